/*
 * Holds one error text and renders it as an HTML script block that shows the text in a JavaScript
 * alert, or as an empty string when there is no text.
 */
package vdm.framework.erreur;

import vdm.framework.string.StringParser;

public class PopUpErreur
{

	/**
	 * Can be null through the constructor or the setter, and showPopUpErreur treats null the same
	 * as empty.
	 */
	private String texte;

	//--------------------------------------------------------
	public PopUpErreur()
	//-------------------------------------------------------- 	
	{
               texte = "";
  	}
	
	//--------------------------------------------------------
	public PopUpErreur(String pTexte)
	//-------------------------------------------------------- 	
	{
               texte = pTexte;
  	}

	//--------------------------------------------------------
	public String getTexte()
	//-------------------------------------------------------- 	
	{
          return texte;
   }
   
	//--------------------------------------------------------
	public  void setTexte(String pTexte)
	//-------------------------------------------------------- 	
	{
          texte = pTexte;
   }

	//--------------------------------------------------------
	public  String showPopUpErreur()
	//-------------------------------------------------------- 	
	{
       String code = "";
       // Null or empty text returns "", so nothing is written into the page.
       if ((texte != null) && (!texte.equals("")))
       {
        code =  "<script language=\"javascript\">\n";
        // The text sits inside a single-quoted JavaScript string, so it passes through
        // StringParser.insertBackSlash before being inserted.
        code =  code + "alert('" + StringParser.insertBackSlash(texte) +  "')";
        code =  code + "</script>\n";
      }
      return code;
   }
}
