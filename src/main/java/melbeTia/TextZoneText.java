package melbeTia;

import ihm.FenetrePrincipale;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTextArea;

import util.ThreadEvent;
import util.UtilThreadListener;

public class TextZoneText extends UtilThreadListener implements Runnable {
    private Vector<String> v;
    private FenetrePrincipale f;

    public TextZoneText( FenetrePrincipale f) {
        this.f=f;
    }

    protected JTextArea getZoneText() {
        return  this.f.getJTextArea();
    }

    /*
     * découpe la dernière ligne de la zone de texte en mots
     * puis prévient les listeners
     */
    public void run() {
      
        // This runs on a worker thread and reads the text area from there.
        this.v=tokenizeDernierLigne(getZoneText().getText());
        // Listeners are notified on this same worker thread, before run returns.
        this.threadChanged(new ThreadEvent(this));
    }

    public Vector<String> getVectorString() {
        return  this.v;
    }


    /*
     * retourne un vector des mots de la dernière ligne de la chaine
     * @param: une chaine de text
     */
    private Vector<String> tokenizeDernierLigne(String input){
        // A null text gives a null vector, which the listener reports without starting a search.
        if(input==null) return null;
        
        StringTokenizer t;
        String ligne=null;
        Vector<String> v=new Vector<String>();
        //on découpe  par ligne et l'on récupère la dernière ligne
        t = new StringTokenizer( input ,"\n");
        while(t.hasMoreTokens()){
            ligne=t.nextToken();
        }
        // Empty text gives an empty vector, not null.
        if(ligne==null) return v;
        //on parse la derniere ligne afin d'y trouver des mots
        t=new StringTokenizer(ligne);
        while(t.hasMoreTokens()) {
            v.addElement(t.nextToken());
        }
        return v;
    }
}
