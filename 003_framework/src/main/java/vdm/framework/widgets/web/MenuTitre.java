/*
 * Holds the data of one menu entry: a title, a link, an onclick script, an id, four CSS class
 * names for selected and unselected titles and sub-titles, and a Vector of sub-menus. The class
 * renders nothing itself; it only keeps these values behind getters and setters.
 */
package vdm.framework.widgets.web;

import java.util.Vector;

/**
 * Cette classe permet de modéliser un menu, ayant un titre et une liste de sous menu.
 *
 */
public class MenuTitre {
    private String titre;
    private String lien;
    private String id;
    /**
     * Raw Vector, so callers cast its elements themselves.
     */
    private Vector sousMenus;
    private String styleTitreSelected;
    private String styleSousTitreSelected;
    private String styleTitreUnselected;
    private String styleSousTitreUnselected;
    /**
     * Script text for a click handler, kept apart from lien so an entry can have both.
     */
    private String onClic;

    /**
     * Every string starts empty and the sub-menu list empty, so no getter returns null until a
     * setter supplies one.
     */
    public MenuTitre() {
        this.titre = "";
        this.lien = "";
        this.onClic = "";
        this.id = "";
        this.styleTitreSelected = "";
        this.styleSousTitreSelected = "";
        this.styleTitreUnselected = "";
        this.styleSousTitreUnselected = "";
        this.sousMenus = new Vector();
    }

    /**
     * Keeps a reference to the given Vector, so later changes by the caller show here, and a null
     * list stays null; onClic, id and the styles start empty.
     */
    public MenuTitre(String pTitre, String pLien, Vector pSousMenus) {
        this.titre = pTitre;
        this.lien = pLien;
        this.onClic = "";
        this.id = "";
        this.styleTitreSelected = "";
        this.styleSousTitreSelected = "";
        this.styleTitreUnselected = "";
        this.styleSousTitreUnselected = "";
        this.sousMenus = pSousMenus;
    }

    /**
     * Same as the three-argument form but with the click script stored in onClic.
     */
    public MenuTitre(String pTitre, String pLien, String pOnClick, Vector pSousMenus) {
        this.titre = pTitre;
        this.lien = pLien;
        this.onClic = pOnClick;
        this.id = "";
        this.styleTitreSelected = "";
        this.styleSousTitreSelected = "";
        this.styleTitreUnselected = "";
        this.styleSousTitreUnselected = "";
        this.sousMenus = pSousMenus;
    }

    public Vector getSousMenus() {
        return sousMenus;
    }

    public String getTitre() {
        return titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public void setSousMenus(Vector sousMenus) {
        this.sousMenus = sousMenus;
    }

    public String getLien() {
        return lien;
    }

    public void setLien(String lien) {
        this.lien = lien;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getOnClic() {
        return onClic;
    }

    public void setOnClic(String onClic) {
        this.onClic = onClic;
    }
}
