package vdm.framework.widgets.web;

import java.util.Vector;

/**
 * Menu est un élément graphique de présentation
 * permettant la construction et l'affichage d'un menu composé
 * d'une ligne de titre + une ligne de sous titre relatif au titre
 * sélectionné.
 *
 */
public class Menu extends AbstractCompositeHTMLWidget {
	
   /** indice du titre sélectionné */
   private int titreSelected;
   
   /** indice du sous titre sélectionné */
   private int sousTitreSelected;

	/** liste de MenuTitre */
   private Vector vctMenus = new Vector();
   
   /** style à appliquer sur le titre selectionné */
   private String styleTitreSelected;
   
   /** style à appliquer sur le sous titre selectionné */
   private String styleSousTitreSelected;   

   /** couleur de fond du menu selectionné */
   private String couleurSelected;   

   /** couleur de fond du menu non selectionné */
   private String couleurUnselected;
   
   /** style à appliquer sur le titre non selectionné */
   private String styleTitreUnselected;
   
   /** style à appliquer sur le sous titre non selectionné */
   private String styleSousTitreUnselected;

   /** largeur du menu */
   private int widthPx;   

   /**
    * widthPx stays 0 until setWidthPx is called. Styles and colours start as "", so they print
    * empty rather than null.
    */
   public Menu(int pTitreSelected, int pSousTitreSelected) {	
   
      titreSelected = pTitreSelected;
      sousTitreSelected = pSousTitreSelected;      
      
      styleTitreSelected = "";     
      styleSousTitreSelected = "";
	  couleurSelected = "";
	  couleurUnselected = "";
	  styleTitreUnselected = "";
	  styleSousTitreUnselected = "";
   }

	/**
	 * Colours are hex digits without the leading "#", which printWidget adds; for example
	 * "FFFFFF".
	 */
	public Menu(int pWidthPx, int pTitreSelected, int pSousTitreSelected, String pStyleTitreSelected, String pStyleSousTitreSelected, String pStyleTitreUnselected, String pStyleSousTitreUnselected, String pCouleurSelected, String pCouleurUnselected) {
      widthPx = pWidthPx;
      titreSelected = pTitreSelected;
      sousTitreSelected = pSousTitreSelected;
      styleTitreSelected = pStyleTitreSelected;       
      styleSousTitreSelected = pStyleSousTitreSelected;   
      couleurSelected = pCouleurSelected; 
      couleurUnselected = pCouleurUnselected;
      styleTitreUnselected = pStyleTitreUnselected;       
      styleSousTitreUnselected = pStyleSousTitreUnselected;
        
 	}	

	public void addMenuTitre(MenuTitre menuTitre) {
		vctMenus.add(menuTitre);		
	}

	/**
	 * Returns null when indice is at or past the end of the list.
	 */
	public MenuTitre getMenuTitre(int indice) {
		MenuTitre menu = null;
		
		if (indice < vctMenus.size()) {
		   menu = (MenuTitre)vctMenus.get(indice);
		}
		
		return menu;
	}

	/**
	 * Returns the first title whose text equals titre exactly, or null when none matches.
	 */
	public MenuTitre getMenuTitre(String titre) {
		MenuTitre menu = null;
				
		for (int i=0; i<vctMenus.size();i++) {
			MenuTitre menuTest = (MenuTitre)vctMenus.get(i);
			if (menuTest.getTitre().equals(titre)) {
				menu = menuTest;
				break;
			}
		}
		
		return menu;
		
	}

   /**
    * Writes two rows. The first holds each title with a "|" cell between neighbours, so n titles
    * take 2n - 1 cells. The second is one cell of that span, holding a nested table of the
    * selected title's sub titles that is 2 pixels narrower; for example 600 gives 598.
    * titreSelected must index an existing title, because it is read with elementAt, which throws
    * ArrayIndexOutOfBoundsException on an empty menu or an out-of-range index.
    */
   public String printWidget() {  
   	StringBuffer code = new StringBuffer("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"" + widthPx + "\">\n<tr>\n");
	
   	// Partie TITRE de menu
	for (int i = 0; i < vctMenus.size(); i++)
	{
		MenuTitre menu = (MenuTitre)vctMenus.elementAt(i);
		// The selected title is plain text and the others are links. onClick and id are written
		// only when non-empty. A non-empty style on the entry overrides the menu-wide style.
		if (i == titreSelected) { 
			code.append("<td bgcolor=\"#" + couleurSelected + "\" align=\"center\" class=\"" + (menu.getStyleTitreSelected().equals("") ? styleTitreSelected : menu.getStyleTitreSelected()) + "\">" + menu.getTitre() + "</td>\n");
		} else {
			 code.append("<td bgcolor=\"#" + couleurUnselected + "\" align=\"center\"><a href=\"" + menu.getLien() + "\"" + (menu.getOnClic().equals("") ? "" : " onClick=\"" + menu.getOnClic() + "\"") + (menu.getId().equals("") ? "" : " id=\"" + menu.getId() + "\"") + " class=\"" + (menu.getStyleTitreUnselected().equals("") ? styleTitreUnselected : menu.getStyleTitreUnselected()) + "\">" + menu.getTitre() + "</a></td>\n");
		}
	    
		// Separator cells reuse styleTitreSelected and the unselected colour.
		if (i != vctMenus.size() -1)  		
		  code.append("<td bgcolor=\"#" + couleurUnselected + "\" align=\"center\" class=\"" + styleTitreSelected + "\">|</td>\n");
	}

	// Partie SOUS TITRE de menu (entraine la fermeture du tableau de menu 'Titre')	    
	code.append("</tr>\n<tr bgcolor=\"#" + couleurSelected + "\">\n");
	// ex: <td colspan="7">(2 x 4) -1<td>
	code.append("<td colspan=\"" + ((vctMenus.size() * 2) - 1) + "\">\n");

	// on récupère le menu sélectionné.
	MenuTitre menuCourant = (MenuTitre)vctMenus.elementAt(titreSelected);

	code.append("<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"" + (widthPx - 2) + "\"><tr>\n");
	
	// création du sous menu		
	Vector vctSousTitres = menuCourant.getSousMenus();
	
	// When sub menus are null, a single non-breaking-space cell is written so the row is not
	// empty. An empty Vector produces no cells at all.
	if (vctSousTitres != null)	{
		for (int i = 0;i < vctSousTitres.size() ; i++) {
			MenuTitre menu = (MenuTitre)vctSousTitres.elementAt(i);

			// When sousTitreSelected matches no index, every sub title is written as a link.
			if (i == sousTitreSelected ) {				
				code.append("<td align=\"center\" class=\"" + (menu.getStyleSousTitreSelected().equals("") ? styleSousTitreSelected : menu.getStyleSousTitreSelected()) + "\">" + menu.getTitre() + "</td>\n");
			} else {
				 code.append("<td align=\"center\"><a href=\"" + menu.getLien() + "\"" + (menu.getOnClic().equals("") ? "" : " onClick=\"" + menu.getOnClic() + "\"") + (menu.getId().equals("") ? "" : " id=\"" + menu.getId() + "\"") + " class=\"" + (menu.getStyleSousTitreUnselected().equals("") ? styleSousTitreUnselected : menu.getStyleSousTitreUnselected()) + "\">" + menu.getTitre() + "</a></td>\n");
			}

			if (i != vctSousTitres.size() -1) {
		  	 	code.append("<td align=\"center\" class=\"" + styleSousTitreSelected + "\">|</td>\n");
			}
		}
	}else{//Si le titre selectionne ne contient pas de sous titre on remplace la ligne de sous titre par une ligne vide
			code.append("<td align=\"center\" class=\"" + styleSousTitreSelected + "\">&nbsp;</td>\n");
	}	
	code.append("</tr></table>\n");
	    		
	code.append("</td>\n");
	code.append("</tr></table>\n");

	return code.toString();
   }

	/**
	 * @see vdm.framework.widgets.web.HTMLWidget#setDisabled(boolean)
	 */
	public boolean isDisabled() {
		// Always false, and setDisabled ignores its argument, so the menu is never rendered
		// disabled.
		return false;
	}

	/**
	 * @see vdm.framework.widgets.web.HTMLWidget#setDisabled(boolean)
	 */
	public void setDisabled(boolean pDisabled) {
	}

	/**
	 * @see vdm.framework.widgets.web.HTMLWidget#setVisible(boolean)
	 */
	public boolean isVisible() {
		// Always true, and setVisible does nothing. printWidget has no visibility check, so the
		// menu always renders.
		return true;
	}

	/**
	 * @see vdm.framework.widgets.web.HTMLWidget#setVisible(boolean)
	 */
	public void setVisible(boolean pVisible) {
	}
	
	public int getSousTitreSelected() {
		return sousTitreSelected;
	}

	public int getTitreSelected() {
		return titreSelected;
	}

	public void setSousTitreSelected(int sousTitreSelected) {
		this.sousTitreSelected = sousTitreSelected;
	}

	public void setTitreSelected(int titreSelected) {
		this.titreSelected = titreSelected;
	}

	public void setStyleTitreSelected(String styleTitreSelected) {
		this.styleTitreSelected = styleTitreSelected;
	}

	public String getStyleTitreSelected() {
		return styleTitreSelected;
	}

	public void setStyleSousTitreSelected(String styleSousTitreSelected) {
		this.styleSousTitreSelected = styleSousTitreSelected;
	}

	public String getStyleSousTitreSelected() {
		return styleSousTitreSelected;
	}

	public void setCouleurSelected(String couleurSelected) {
		this.couleurSelected = couleurSelected;
	}

	public String getCouleurSelected() {
		return couleurSelected;
	}

	public void setCouleurUnselected(String couleurUnselected) {
		this.couleurUnselected = couleurUnselected;
	}

	public String getCouleurUnselected() {
		return couleurUnselected;
	}

	public void setStyleTitreUnselected(String styleTitreUnselected) {
		this.styleTitreUnselected = styleTitreUnselected;
	}

	public String getStyleTitreUnselected() {
		return styleTitreUnselected;
	}

	public void setStyleSousTitreUnselected(String styleSousTitreUnselected) {
		this.styleSousTitreUnselected = styleSousTitreUnselected;
	}

	public String getStyleSousTitreUnselected() {
		return styleSousTitreUnselected;
	}
	
	public void setWidthPx(int widthPx) {
		this.widthPx = widthPx;
	}
	
	public int getWidthPx() {
		return widthPx;
	}
	
  /**
   * @see vdm.framework.widgets.web.HTMLWidget#getName()
   */
  public String getName() {
    return "";
  }

}
