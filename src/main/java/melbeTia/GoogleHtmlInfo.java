/*
 * Fetches a search results page for a quoted phrase and pulls a spelling suggestion and an
 * approximate hit count from its visible text.
 */
package melbeTia;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.htmlparser.Parser;
import org.htmlparser.util.ParserException;
import org.htmlparser.visitors.TextExtractingVisitor;

public class GoogleHtmlInfo implements HtmlInfo{

	
	
	
	public String getOrthographe(String txt ){
		  String tag="orthographe : ";
		
		    int val=txt.indexOf(tag);
		  
		    // Returns the text after the suggestion tag up to the next double space, or null if
		    // either one is missing.
		    if ( val==-1) return null;
		    int val1=txt.indexOf("  ",val+tag.length());
		    if ( val1==-1) return null;

		return txt.substring(val+tag.length(), val1);
	}
	/*
	 * récupère le texte visible de la page html de Google
	 */
	public String getGoogle(String txt ) throws ParserException, UnsupportedEncodingException {
	   
	    // Quoting the phrase before encoding asks for an exact-phrase search.
	    Parser parser = new Parser ("http://www.google.fr/search?hl=fr&q="+URLEncoder.encode("\""+txt+"\"", "UTF-8")+"&btnG=Rechercher&meta=");
	    TextExtractingVisitor visitor=new TextExtractingVisitor();
	    
	    parser.visitAllNodesWith (visitor);
		return visitor.getExtractedText();
	}
	
	

	public String getOccurrence(String txt) {
	
	    String tag="environ";
	   
	    int val=txt.indexOf(tag);
	  
	    // The string "-1", not null, marks a missing count; Recherche tests for that value.
	    if ( val==-1) return "-1";
	    int val1=txt.indexOf("pour",val);
	    if ( val1==-1) return "-1";
	return txt.substring(val+tag.length(), val1);
	}
    
}
