/*
 * Holds one tab for MenuOnglets: a title, a link target, a pixel width and a Vector of sub-tabs,
 * which MenuOnglets casts to Onglet when it prints them.
 */
package vdm.framework.widgets.web;

import java.util.Vector;

/**
 * Un onglet, possédant un titre, un lien, une largeur et une liste de sous onglets.
 *
 */
public class Onglet {
    private String titre;
    private String lien;
    private Vector sousOnglets;
    /**
     * Whole tab width; MenuOnglets takes 22 pixels of it for the corner images.
     */
    private int widthPx;

    /**
     * Defaults to a 150-pixel width and an empty sub-tab list, which MenuOnglets renders as a row
     * without cells.
     */
    public Onglet() {
        titre = "";
        lien = "";
        sousOnglets = new Vector();
        widthPx = 150;
    }

    public Onglet(String pTitre, String pLien, Vector pSousOnglets, int pWidthPx) {
        titre = pTitre;
        lien = pLien;
        sousOnglets = pSousOnglets;
        widthPx = pWidthPx;
    }

    public Vector getSousOnglets() {
        return sousOnglets;
    }

    public String getTitre() {
        return titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public void setSousOnglets(Vector sousOnglets) {
        this.sousOnglets = sousOnglets;
    }

    public String getLien() {
        return lien;
    }

    public void setLien(String lien) {
        this.lien = lien;
    }

    public void setWidthPx(int widthPx) {
        this.widthPx = widthPx;
    }

    public int getWidthPx() {
        return widthPx;
    }
}
