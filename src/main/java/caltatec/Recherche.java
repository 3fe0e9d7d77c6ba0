/*
 * Runs web lookups for the words of one line on a worker thread and builds an HTML report from
 * them. A caller sets the word vector, starts run in a thread, and reads the report with
 * getOrthographe() once listeners are told the run has finished. While it works, a progress dialog
 * is shown, and label and bar updates are posted to the Swing event thread.
 */
package caltatec;

import ihm.DialogProgressBar;

import java.util.Vector;

import javax.swing.SwingUtilities;

import melbeTia.GoogleHtmlInfo;

import util.ThreadEvent;
import util.UtilThreadListener;

public class Recherche extends UtilThreadListener implements Runnable {

    private Vector<String> v;
    private GoogleHtmlInfo google;
    private String correction="";
    private DialogProgressBar dia;
    private String mot;
    private int valeur=0;

    public Recherche() {
        this.google=new GoogleHtmlInfo();
        
    }
    public synchronized void setVector(Vector<String> v) {
        this.v=v;
    }
    /*
     * @param v est un vector de chaine
     */
    public Recherche( Vector<String> v) {
        this.v=v;
        this.google=new GoogleHtmlInfo();
    }

    /**
     * Synchronized with setVector, so a new vector waits until a running search ends; a null or
     * empty vector returns without notifying listeners.
     */
    public synchronized void run() {
      if(v==null || v.size()==0 ) return;
      this.correction=getOrthographe(null,4,0);
      threadChanged(new ThreadEvent(this));
   
      
    }

    private String getOrthographe(String txt,int nbMots, int posMots ) {
       
    	dia=new DialogProgressBar("");
    	 int init=0;
    	int val=v.size();
    	valeur=0;
    	// Counts the queries for the progress maximum. For six words and nbMots 4, this loop adds
    	// 4 twice (init 8), and the next loop adds 4+3+2+1, giving 18 queries and a maximum of 17,
    	// which valeur++ reaches on the last query.
    	while ((val)> nbMots  ) {
    		
    	     init=init+nbMots;
    	     val=val-1;
    	}
    	for(int j=nbMots ;j>0;j--) { 
    		 init=init+j;
    	}
    	dia.getProgressBar().setMaximum(init-1);
    	dia.getProgressBar().setMinimum(0);
    	dia.getProgressBar().setValue(valeur);
       
        if(txt==null)txt="<html>";
        String orthographe=null;
        String  textgoogle=null;
        String occurrence=null;
        mot="";
        int n=-1;
        // Each start position n queries growing phrases: for words a b c d e, n=0 queries a, a b,
        // a b c and a b c d.
        while(n <v.size() ){
        	n=n+1;
        
            for (int i =n + posMots; i <( n +posMots+nbMots) ; i++) {
                if (i < v.size()) {
                    try {
                            mot=mot+v.elementAt(i) + " ";
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                	dia.setText(mot);
                                	dia.getProgressBar().setValue(valeur++);
                                	
                                }
                            });
                            // If any of these calls throws, both results are left null, so the
                            // phrase lands in the pink branch below.
                            textgoogle=this.google.getGoogle(mot);
                            orthographe=this.google.getOrthographe(textgoogle);
                            occurrence=this.google.getOccurrence(textgoogle);
                           
                    }
                    catch (Exception e) {
                            System.out.println(e);
                            orthographe=null;
                            occurrence=null;
                    }

                     
               
                    // Red marks a spelling suggestion, pink marks a missing hit count, and plain
                    // text shows the count otherwise.
                    if (orthographe !=null) {
                    	txt=txt +mot+" " +"<FONT COLOR=#FF0000>"+orthographe+"</font><br>";
                       
                    }else{ if ((occurrence==null || occurrence.equals("-1")) && orthographe==null) {
                    	txt=txt +"<FONT COLOR=#FF66FF>" + mot+" " +occurrence+" </font><br>";
                       
                    }else if((!occurrence.equals("-1")) && orthographe==null) {
                    	txt=txt + mot+" "+occurrence+" <br>";
                    	}
                        
                      }
                

                } else {
                	// Pushes i past the loop bound, so the loop stops once the window runs off the
                	// end of the vector.
                	i=n +posMots+nbMots+1;
                   
                }


            }
            txt=txt+"<br>";
           mot="";
        }
        dia.setVisible(false);
	     dia.dispose();
        return txt+"</html>";
    }

    public String getOrthographe() {
    	return this.correction;
        
    }
    

}
