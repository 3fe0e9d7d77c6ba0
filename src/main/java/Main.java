/*
 * Sets the HTTP user agent used for page fetches, then opens the main window.
 */
import ihm.FenetrePrincipale;

public class Main {
	public static void main(String[] args) {
		System.setProperty("http.agent", "lynx (compatible; MSIE 6.0; linux)");
		new FenetrePrincipale("Dico").setVisible(true);
	}
}
