/*
 * Builds the main window: an editable text area on top and, below it, a scrolling HTML label that
 * starts with usage help and later shows search results. The text area carries a MyKeyListener
 * that starts the word and web search threads, and those threads reach the area and the label
 * through the lazy getJTextArea and getJLabel getters.
 */
package ihm;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

public class FenetrePrincipale extends JFrame {

	private static final long serialVersionUID = -1L;


	private JSplitPane sp0;

	private JSplitPane sp1;

	private JPanel pp;

	private JTextArea txt;
	private JScrollPane areaScrollPane; 
	private JLabel afficheHtml;
	private JList lst;

	public FenetrePrincipale(String title) {
		super(title);
		init();
	}

	private void init() {

		setLocation(100, 100);
		setSize(600, 700);
		getContentPane().add(createJPanel());
		// Closing the window ends the whole program, including any search thread still running.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public JLabel getJLabel() {
		if (this.afficheHtml == null) {
			 // Built once with the help text; search results later replace that text through
			 // setText.
			 afficheHtml = new JLabel(getInfo());
		}
		return afficheHtml;
	}
	public JList getListe() {
		if (this.lst == null) {
			 lst = new JList();
		}
		return lst;
	}

	private JScrollPane getJlabelscroll() {
		areaScrollPane = new JScrollPane();
		areaScrollPane.setViewportView(getJLabel());
		return areaScrollPane;
	}
	/**
	 * This method initializes sp0
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane createJSplitPane0() {
		if (sp0 == null) {
			// Java evaluates the arguments left to right, so the text pane is built before
			// getJlabelscroll reassigns areaScrollPane to the label pane.
			sp0 = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
					createJSplitPane1(), getJlabelscroll());
			
		}
		return sp0;
	}

	/**
	 * This method initializes sp1
	 * 
	 * @return javax.swing.JSplitPane
	 */
	private JSplitPane createJSplitPane1() {
		if (sp1 == null) {
			// The right side is left empty, so this split shows only the text area.
			sp1 = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
					 createJScrollPane(), null);

		} 
		return sp1;
	}

	/**
	 * This method initializes pp
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel createJPanel() {
		if (pp == null) {
			pp = new JPanel();
			pp.setLayout(new BorderLayout());
			pp.add(createJSplitPane0(), BorderLayout.CENTER);
		}
		return pp;
	}
    
public JTextArea getJTextArea() {
		if (this.txt == null) {
			txt = new JTextArea();
			// Because of the lazy check, the listener and its search objects are created only
			// once.
			txt.addKeyListener(new MyKeyListener(this));
			txt.setEditable(true);
		}
		return txt;
	}
	/**
	 * This method initializes areaScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane createJScrollPane() {
		if (txt == null) {
			areaScrollPane = new JScrollPane();
			areaScrollPane.setViewportView(getJTextArea());
			areaScrollPane.setPreferredSize(new Dimension(400, 500));
		}

		return areaScrollPane;

	}
	private String getInfo() {
		 // The red and pink colors here match the ones Recherche writes into its results.
		 return "<html> pour transférer le texte de cette application vers une autre<br>" +
		 		"l'on utilise le presse papier de l'os ctrl a pour tout sélectionner puis controle c<br>" +
		 		"afin de copier le texte  dans le presse papier <br>" +
		 		"pour récupérer le texte ,utiliser le menu coller du programme destinataire<br>" +
		 		"ce programme n'effectue des recherches que sur la dernière ligne<br>" +
		 		"<br><FONT COLOR=#FF0000>les propositions de cette couleur sont les subjections de Google pour l'orthographe</font>" +
		 		"<br><FONT COLOR=#FF66FF> les infos de cette couleur n'ont pas trouvé d'occurence dans Google</font>" +
		 		"<br>\tles infos de cette couleur affichent le nombre d'occurences du ou des mots référencés dans le moteur de recherche<br>" +
		 		"<br></html>";
	}

}
