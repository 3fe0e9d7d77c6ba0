package ihm;

import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class DialogProgressBar extends JDialog {

	private static final long serialVersionUID = -1L;
	private JProgressBar jBar=new JProgressBar();
private JLabel l;
	public DialogProgressBar(String txt) {
		// The dialog is non-modal and owned by Swing's shared hidden frame, so showing it does not
		// block the worker thread that builds it.
		super((JFrame) null, false);
		
		GridLayout layout=new GridLayout(2,1);
		Container contentPane = getContentPane();
		contentPane.setLayout(layout);
		setText(txt);
		contentPane.add(getLabel());
		contentPane.add(getProgressBar());
		setSize(300, 100);
		setLocation(200, 200);
		setTitle("Recherche ....");
		 // The dialog is visible as soon as it is built; callers only have to hide and dispose it.
		 setVisible(true);
	}
	    
	   public  JProgressBar  getProgressBar() {
		   if (this.jBar==null) {
			   return new JProgressBar();
		   }
		return this.jBar;
	   } 
	   public JLabel  getLabel() {
		   if (this.l==null) {
			  this.l=new JLabel();
		   }
		return this.l;
	   }
	   public void setText(String txt) {
		  getLabel().setText(txt);
	   }
}
