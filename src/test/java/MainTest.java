import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ihm.FenetrePrincipale;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/*
 * Tests des travaux de la fenêtre "Dico", ouverte comme le fait Main ; il faut un écran (xvfb-run).
 */
public class MainTest {

	@After
	public void ferme() {
		for (Frame f : Frame.getFrames()) f.dispose();
	}

	/*
	 * ouvre la fenêtre par Main et la retourne
	 */
	static FenetrePrincipale ouvre() {
		Main.main(new String[0]);
		for (Frame f : Frame.getFrames()) {
			if (f instanceof FenetrePrincipale && f.isDisplayable()) return (FenetrePrincipale) f;
		}
		throw new AssertionError("pas de fenêtre ouverte");
	}

	/*
	 * envoie à la zone de texte une touche pressée, avec le caractère que donne un clavier
	 */
	static void touche(final JTextArea zone, final int code, final int modificateurs, final char caractere) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				zone.dispatchEvent(new KeyEvent(zone, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modificateurs, code, caractere));
			}
		});
	}

	@Test
	public void ouvreLaFenetreDico() {
		FenetrePrincipale f = ouvre();
		assertTrue(f.isVisible());
		assertEquals("Dico", f.getTitle());
		String aide = f.getJLabel().getText();
		assertTrue(aide, aide.startsWith("<html>") && aide.contains("#FF0000") && aide.contains("#FF66FF"));
		assertTrue(f.getJTextArea().isEditable());
	}

	@Test
	public void ctrlAEtCtrlCCopientToutLeTexte() throws Exception {
		JTextArea zone = ouvre().getJTextArea();
		zone.setText("la maison\nest grande");
		touche(zone, KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK, '\u0001');
		touche(zone, KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK, '\u0003');
		Clipboard presse = Toolkit.getDefaultToolkit().getSystemClipboard();
		assertEquals("la maison\nest grande", presse.getData(DataFlavor.stringFlavor));
	}

	@Test
	public void ctrlVRemplaceLaSelection() throws Exception {
		JTextArea zone = ouvre().getJTextArea();
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("grande"), null);
		zone.setText("la petite maison");
		zone.select(3, 9);
		touche(zone, KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK, '\u0016');
		assertEquals("la grande maison", zone.getText());
	}

	@Test
	public void entreeChercheLaDerniereLigneDansLeMoteur() throws Exception {
		File corpus = File.createTempFile("corpus", ".txt");
		corpus.deleteOnExit();
		FileOutputStream sortie = new FileOutputStream(corpus);
		sortie.write("La maison est grande. Le jardin de la maison est beau.".getBytes("UTF-8"));
		sortie.close();
		ServerSocket libre = new ServerSocket(0);
		int port = libre.getLocalPort();
		libre.close();
		Process moteur = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/MoteurRecherche.java", String.valueOf(port), corpus.getPath()).inheritIO().start();
		try {
			for (int essai = 0; ; essai++) {
				try {
					new Socket("127.0.0.1", port).close();
					break;
				} catch (IOException e) {
					if (essai == 300) throw e;
					Thread.sleep(100);
				}
			}
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(port));
			FenetrePrincipale f = ouvre();
			JTextArea zone = f.getJTextArea();
			JLabel label = f.getJLabel();
			String aide = label.getText();

			touche(zone, KeyEvent.VK_ENTER, 0, '\n');
			Thread.sleep(2000);
			assertEquals(aide, label.getText());

			zone.setText("le chat\njardin maison grnde");
			touche(zone, KeyEvent.VK_ENTER, 0, '\n');
			for (int attente = 0; attente < 600 && label.getText().equals(aide); attente++) Thread.sleep(100);
			String resultat = label.getText();
			assertTrue(resultat, resultat.contains("jardin   1  <br>"));
			assertTrue(resultat, resultat.contains("<FONT COLOR=#FF0000>jardin maison grande</font>"));
			assertTrue(resultat, resultat.contains("<FONT COLOR=#FF66FF>jardin maison  -1 </font>"));
			assertFalse(resultat, resultat.contains("chat"));
		} finally {
			moteur.destroy();
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
