/*
 * Stand-in for the web search engine that the program queries (GoogleHtmlInfo.getGoogle): it is
 * not that service. Its whole index is one plain text file, the corpus.
 *
 * Started without a build, with the JDK's source launcher:
 *     java stubs/MoteurRecherche.java PORT CORPUS
 * it listens on 127.0.0.1:PORT until stopped. The program reaches it through the JDK's proxy
 * settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so a request line holds the whole
 * URL, e.g. GET http://www.google.fr/search?hl=fr&q=%22la+maison+%22&btnG=Rechercher&meta= HTTP/1.1
 * A plain ServerSocket reads it.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public class MoteurRecherche {

	private final List<String> mots;
	private final TreeSet<String> vocabulaire;

	private MoteurRecherche(String corpus) {
		this.mots = decoupe(corpus);
		this.vocabulaire = new TreeSet<String>(mots);
	}

	public static void main(String[] args) throws IOException {
		MoteurRecherche moteur = new MoteurRecherche(
				new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
		try (ServerSocket serveur = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress())) {
			System.out.println("MoteurRecherche : 127.0.0.1:" + serveur.getLocalPort());
			while (true) {
				try (Socket s = serveur.accept()) {
					moteur.repond(s);
				} catch (IOException e) {
					System.err.println(e);
				}
			}
		}
	}

	/*
	 * lit une requête GET, sous forme proxy ou simple, et renvoie la page de résultats de q
	 */
	private void repond(Socket s) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
		String ligne = in.readLine();
		if (ligne == null) return;
		String entete;
		while ((entete = in.readLine()) != null && !entete.isEmpty()) {
		}
		String[] parties = ligne.split(" ");
		String cible = parties.length > 1 ? parties[1] : "";
		if (cible.startsWith("http://")) cible = cible.substring(Math.max(cible.indexOf('/', 7), 7));
		String q = null;
		if (cible.startsWith("/search?")) {
			for (String parametre : cible.substring(8).split("&")) {
				if (parametre.startsWith("q=")) q = URLDecoder.decode(parametre.substring(2), "UTF-8");
			}
		}
		String statut = q == null ? "404 Not Found" : "200 OK";
		byte[] corps = (q == null ? "<html><body>introuvable</body></html>"
				: page(q.replace("\"", "").trim())).getBytes(StandardCharsets.UTF_8);
		OutputStream out = s.getOutputStream();
		out.write(("HTTP/1.1 " + statut + "\r\nContent-Type: text/html; charset=UTF-8\r\nContent-Length: "
				+ corps.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
		out.write(corps);
		out.flush();
	}

	/*
	 * la page de résultats d'une phrase : son nombre d'occurrences dans le corpus,
	 * puis une orthographe proposée quand un mot n'y est pas
	 */
	private String page(String phrase) {
		List<String> recherche = decoupe(phrase);
		int n = compte(recherche);
		String texte = n > 0
				? "Résultats 1 - " + Math.min(n, 10) + " sur un total d'environ " + n + " pour " + html(phrase)
				: "Aucun document ne correspond aux termes de recherche spécifiés (" + html(phrase) + ").";
		String orthographe = orthographe(recherche);
		if (orthographe != null) texte = texte + "<br>Essayez avec cette orthographe : " + html(orthographe) + "&nbsp;&nbsp;";
		return "<html><body><p>" + texte + "</p></body></html>";
	}

	/*
	 * les mots d'un texte, en minuscules, sans la ponctuation
	 */
	private static List<String> decoupe(String texte) {
		List<String> l = new ArrayList<String>();
		for (String mot : texte.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
			if (!mot.isEmpty()) l.add(mot);
		}
		return l;
	}

	/*
	 * combien de fois la suite de mots se trouve dans le corpus
	 */
	private int compte(List<String> phrase) {
		int n = 0;
		for (int i = 0; !phrase.isEmpty() && i + phrase.size() <= mots.size(); i++) {
			if (mots.subList(i, i + phrase.size()).equals(phrase)) n++;
		}
		return n;
	}

	/*
	 * la phrase où chaque mot absent du corpus est remplacé par le mot du corpus le plus proche,
	 * à deux modifications au plus ; null si aucun mot n'est remplacé
	 */
	private String orthographe(List<String> phrase) {
		List<String> corrigee = new ArrayList<String>();
		boolean change = false;
		for (String mot : phrase) {
			String proche = mot;
			int meilleure = 3;
			if (!vocabulaire.contains(mot)) {
				for (String v : vocabulaire) {
					int d = distance(mot, v);
					if (d < meilleure) {
						meilleure = d;
						proche = v;
					}
				}
			}
			change = change || !proche.equals(mot);
			corrigee.add(proche);
		}
		return change ? String.join(" ", corrigee) : null;
	}

	/*
	 * distance d'édition (insertion, suppression, remplacement d'une lettre)
	 */
	private static int distance(String a, String b) {
		int[] precedente = new int[b.length() + 1];
		for (int j = 0; j <= b.length(); j++) precedente[j] = j;
		for (int i = 1; i <= a.length(); i++) {
			int[] ligne = new int[b.length() + 1];
			ligne[0] = i;
			for (int j = 1; j <= b.length(); j++) {
				int remplace = precedente[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1);
				ligne[j] = Math.min(remplace, Math.min(precedente[j], ligne[j - 1]) + 1);
			}
			precedente = ligne;
		}
		return precedente[b.length()];
	}

	private static String html(String texte) {
		return texte.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
