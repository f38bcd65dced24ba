/*
 * Provides three static string helpers with no shared state: literal replacement of every
 * occurrence, case-insensitive wrapping of every occurrence in marker strings, and splitting a
 * phrase into words on delimiter characters.
 */
package vdm.framework.string;

import java.util.StringTokenizer;

public class StringUtil {
    
    /**
     * Walks left to right, adding each prefix and the replacement to chaineFinale and cutting the
     * used text off chaineInitiale. Because of this, replacement text is never searched again.
     * When nothing matches, chaineFinale stays empty and the input comes back unchanged.
     */
    public static String replaceAll(String chaineInitiale, String chaineARemplacer, String chaineDeRemplacement) {
        
        
        int i;
        String chaineFinale;
        
        chaineFinale = "";
        
        i = chaineInitiale.indexOf(chaineARemplacer);
        while(i!=-1) {
            chaineFinale = chaineFinale + chaineInitiale.substring(0,i) + chaineDeRemplacement;
            chaineInitiale = chaineInitiale.substring(i+chaineARemplacer.length());
            i = chaineInitiale.indexOf(chaineARemplacer);
            if(i==-1) {
                chaineFinale = chaineFinale + chaineInitiale;
            }
        }
        if(chaineFinale.equals("")) {
            return chaineInitiale;
        } else {
            return chaineFinale;
        }
        
        
    }
    
    /**
     * Searches a lowercased copy but copies the text from the original, so matching ignores case
     * while each match keeps its own spelling. For example, ("Hello World", "o", "[", "]") gives
     * "Hell[o] W[o]rld".
     */
    public static String insertAllInLowerCase(String chaineInitiale, String chaineATrouver, String chaineAInsererAvant, String chaineAInsererApres) {
        
        
        int i;
        String chaineFinale;
        String chaineATraiter;
        String chaineARechercher;
        
        chaineFinale = "";
        chaineATraiter = chaineInitiale.toLowerCase();
        chaineARechercher = chaineATrouver.toLowerCase();
        
        i = chaineATraiter.indexOf(chaineARechercher);
        while(i!=-1) {
            chaineFinale = chaineFinale + chaineInitiale.substring(0,i) + chaineAInsererAvant + chaineInitiale.substring(i,i+chaineARechercher.length()) + chaineAInsererApres;
            chaineATraiter = chaineATraiter.substring(i+chaineARechercher.length());
            chaineInitiale = chaineInitiale.substring(i+chaineARechercher.length());
            i = chaineATraiter.indexOf(chaineARechercher);
            if(i==-1) {
                chaineFinale = chaineFinale + chaineInitiale;
            }
        }
        if(chaineFinale.equals("")) {
            return chaineInitiale;
        } else {
            return chaineFinale;
        }
        
        
    }
    
	/**
	 * Each character of delim separates words, and runs of delimiters give no empty entries. For
	 * example, getWords("a,,b", ",") returns {"a", "b"}.
	 */
	public static String[] getWords(String phrase, String delim)
	{
		StringTokenizer stk = new StringTokenizer(phrase, delim);
		String[] words = new String[stk.countTokens()];
		int cpt = 0;
		while(stk.hasMoreTokens())
		{
			words[cpt] = stk.nextToken();
			cpt++;
		}
		return words;
	}    
    
}
