package melbeTia;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.htmlparser.Parser;
import org.htmlparser.util.ParserException;
import org.htmlparser.visitors.TextExtractingVisitor;

public class GoogleHtmlInfo implements HtmlInfo{

	
	
	
	/**
	 * Returns the text between "orthographe : " and the next double space, e.g. "orthographe :
	 * maison  suite" gives "maison", or null if either marker is missing.
	 */
	public String getOrthographe(String txt ){
		  String tag=new String("orthographe : ");
		
		    int val=txt.indexOf(tag);
		  
		    if ( val==-1) return null;
		    int val1=txt.indexOf("  ",val+tag.length());
		    if ( val1==-1) return null;

		    String orthographe=txt.substring(val+tag.length(), val1);
		    
		return orthographe;
	}
	/*
	 * récupère le tex visible de la page html de Google
	 */
	public String getGoogle(String txt ) throws ParserException, UnsupportedEncodingException {
	   
	    org.htmlparser.Parser parser;
	    String textInPage;
	    // The words are wrapped in quotes so the search is for the exact phrase.
	    parser = new Parser ("http://www.google.fr/search?hl=fr&q="+URLEncoder.encode("\""+txt+"\"", "UTF-8")+"&btnG=Rechercher&meta=");
	    TextExtractingVisitor visitor=new TextExtractingVisitor();
	    
	    parser.visitAllNodesWith (visitor);
	    textInPage = visitor.getExtractedText();
		return textInPage;
	}
	
	

	/**
	 * Returns the text between "environ" and the next "pour", with its spaces, e.g. " 1 230 ", or
	 * "-1" if either marker is missing.
	 */
	public String getOccurrence(String txt) {
	
	    String tag=new String("environ");
	   
	    int val=txt.indexOf(tag);
	  
	    if ( val==-1) return "-1";
	    int val1=txt.indexOf("pour",val);
	    if ( val1==-1) return "-1";
	    String occurrence=txt.substring(val+tag.length(), val1);

	return occurrence;
	}
    
}
