import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ihm.DialogProgressBar;
import ihm.FenetrePrincipale;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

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

	/*
	 * attend que le label ait affiché n textes, dans un délai d'une minute
	 */
	static void attend(List<String> affichages, int n) throws InterruptedException {
		for (int attente = 0; attente < 600 && affichages.size() < n; attente++) Thread.sleep(100);
	}

	/*
	 * un port de la machine où rien n'écoute
	 */
	static int portLibre() throws IOException {
		ServerSocket libre = new ServerSocket(0);
		int port = libre.getLocalPort();
		libre.close();
		return port;
	}

	/*
	 * vrai quand le dialogue de progression d'une recherche est affiché
	 */
	static boolean dialogueOuvert() {
		for (Window w : Window.getWindows()) {
			if (w instanceof DialogProgressBar && w.isVisible()) return true;
		}
		return false;
	}

	@Test
	public void entreeChercheLaDerniereLigneDansLeMoteur() throws Exception {
		File corpus = File.createTempFile("corpus", ".txt");
		corpus.deleteOnExit();
		FileOutputStream sortie = new FileOutputStream(corpus);
		sortie.write("La maison est grande. Le jardin de la maison est beau.".getBytes("UTF-8"));
		sortie.close();
		int port = portLibre();
		final int ferme = portLibre();
		Process moteur = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"stubs/MoteurRecherche.java", String.valueOf(port), corpus.getPath()).inheritIO().start();
		final ProxySelector reseau = ProxySelector.getDefault();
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
			final List<String> affichages = new Vector<String>();
			label.addPropertyChangeListener("text", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					affichages.add((String) e.getNewValue());
				}
			});

			touche(zone, KeyEvent.VK_ENTER, 0, '\n');
			Thread.sleep(2000);
			assertEquals(aide, label.getText());

			zone.setText("le chat\njardin maison grnde de la maison est beau");
			touche(zone, KeyEvent.VK_ENTER, 0, '\n');
			// une autre ligne est entrée pendant que la première est cherchée
			for (int attente = 0; attente < 6000 && !dialogueOuvert(); attente++) Thread.sleep(10);
			zone.setText("maison & jardin");
			touche(zone, KeyEvent.VK_ENTER, 0, '\n');
			attend(affichages, 2);
			String resultat = affichages.get(0);
			assertTrue(resultat, resultat.contains("jardin   1  <br>"));
			assertTrue(resultat, resultat.contains("<FONT COLOR=#FF0000>jardin maison grande</font>"));
			assertTrue(resultat, resultat.contains("<FONT COLOR=#FF66FF>jardin maison  -1 </font>"));
			assertFalse(resultat, resultat.contains("chat") || resultat.contains("&"));
			resultat = affichages.get(1);
			assertTrue(resultat, resultat.contains("<FONT COLOR=#FF66FF>maison & jardin  -1 </font>"));
			assertFalse(resultat, resultat.contains("beau"));

			// le réseau tombe pour les phrases où est "panne"
			ProxySelector.setDefault(new ProxySelector() {
				public List<Proxy> select(URI uri) {
					return uri.getRawQuery().contains("panne")
							? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", ferme)))
							: reseau.select(uri);
				}
				public void connectFailed(URI uri, SocketAddress adresse, IOException e) {
				}
			});
			zone.setText("maison panne");
			touche(zone, KeyEvent.VK_ENTER, 0, '\n');
			attend(affichages, 3);
			resultat = affichages.get(2);
			assertTrue(resultat, resultat.contains("maison   2  <br>"));
			assertTrue(resultat, resultat.contains("<FONT COLOR=#FF66FF>maison panne  null </font>"));
		} finally {
			moteur.destroy();
			ProxySelector.setDefault(reseau);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
