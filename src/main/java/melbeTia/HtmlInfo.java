/*
 * Contract for reading a spelling suggestion and a hit count from page text.
 */
package melbeTia;

public interface HtmlInfo {
	public String getOccurrence(String txt) ;
	public String getOrthographe(String txt );
	
	
}
