package ihm;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;

import melbeTia.TextZoneText;

import util.ThreadEvent;
import util.ThreadListener;

import caltatec.Recherche;

public class MyKeyListener implements KeyListener, ThreadListener{

    private FenetrePrincipale f;
    private Recherche threadNet;
    private TextZoneText threadTxt;
    private String buff;

    public MyKeyListener(FenetrePrincipale f) {
        this.f=f;

        this.threadNet=new Recherche();
        threadNet.addThreadListener(this);

        this.threadTxt=new TextZoneText(f);
        threadTxt.addThreadListener(this);
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode()==KeyEvent.VK_ENTER) {
           new Thread(threadTxt).start();
        }
        // ctrl+a, ctrl+c and ctrl+v key chars
        if(e.getKeyChar()=='\u0001')f.getJTextArea().selectAll() ;
     if(e.getKeyChar()=='\u0003') {
          
          this.buff=f.getJTextArea().getSelectedText();
          Clipboard clipbd=f.getToolkit().getSystemClipboard();
          StringSelection clipString = new StringSelection(buff);

          clipbd.setContents(clipString,clipString);

          
     }
     if(e.getKeyChar()=='\u0016') f.getJTextArea().replaceRange("", f.getJTextArea().getSelectionStart(),f.getJTextArea().getSelectionEnd());
     
     
    }

    public void keyReleased(KeyEvent e) {
     
    }

    public void keyTyped(KeyEvent e) {
      

    }


    public void FinThread( ThreadEvent e) {
        if(e.getRunnable() instanceof TextZoneText) {
        
            if(threadTxt.getVectorString()!=null) {
                threadNet.setVector(threadTxt.getVectorString());
                new Thread(threadNet).start();
            }
            else System.out.println("vector null");
        }
         if(e.getRunnable() instanceof Recherche) {
             final String resultat=threadNet.getOrthographe();
             SwingUtilities.invokeLater(new Runnable() {
                 public void run() {
                     f.getJLabel().setText(resultat);
                 }
             });
             
        }
    
    }
}
