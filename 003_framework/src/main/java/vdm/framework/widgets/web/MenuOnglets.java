/*
 * Builds an HTML table of tabs: each Onglet added through addOnglet becomes three cells in the top
 * row, and the tab whose index equals titreSelected is drawn in couleurSelected without a link
 * while the others link to their lien. A second row, also in couleurSelected, lists the sub-tabs
 * of that selected tab, and sousTitreSelected picks the one shown unlinked. The indexes, styles,
 * colours and width are plain fields read only when printWidget runs, so setters may be called in
 * any order before printing.
 */
package vdm.framework.widgets.web;

import java.util.Vector;

/**
 * Un tableau d'onglets.
 *
 */
public class MenuOnglets extends AbstractCompositeHTMLWidget {
    /**
     * Tabs in insertion order; the position of each is the index that titreSelected is compared
     * to.
     */
    private Vector vctOnglets;
    /**
     * Total table width in pixels; whatever the tabs do not use goes to a trailing filler cell.
     */
    private int widthPx;
    /**
     * Zero-based index of the selected tab.
     */
    private int titreSelected;
    /**
     * Zero-based index among the selected tab's sub-tabs; a value matching none leaves every
     * sub-tab linked.
     */
    private int sousTitreSelected;

    private String styleTitreSelected;
    private String styleSousTitreSelected;
    /**
     * Colours are written right after a '#', so they are given without it, e.g. FFFFFF.
     */
    private String couleurSelected;
    private String couleurUnselected;
    private String styleTitreUnselected;
    private String styleSousTitreUnselected;

    /**
     * Leaves all styles and colours empty and the width at 600 pixels, so setters are needed for a
     * coloured result.
     */
    public MenuOnglets(int pTitreSelected, int pSousTitreSelected) {
        vctOnglets = new Vector();
        titreSelected = pTitreSelected;
        sousTitreSelected = pSousTitreSelected;

        styleTitreSelected = "";
        styleSousTitreSelected = "";
        couleurSelected = "";
        couleurUnselected = "";
        styleTitreUnselected = "";
        styleSousTitreUnselected = "";
        widthPx = 600;
    }

    public MenuOnglets(int pWidthPx, int pTitreSelected, int pSousTitreSelected, String pStyleTitreSelected, String pStyleSousTitreSelected, String pStyleTitreUnselected, String pStyleSousTitreUnselected, String pCouleurSelected, String pCouleurUnselected) {
        widthPx = pWidthPx;
        vctOnglets = new Vector();
        titreSelected = pTitreSelected;
        sousTitreSelected = pSousTitreSelected;
        styleTitreSelected = pStyleTitreSelected;
        styleSousTitreSelected = pStyleSousTitreSelected;
        couleurSelected = pCouleurSelected;
        couleurUnselected = pCouleurUnselected;
        styleTitreUnselected = pStyleTitreUnselected;
        styleSousTitreUnselected = pStyleSousTitreUnselected;
    }

    public void addOnglet(Onglet onglet) {
        vctOnglets.add(onglet);
    }

    public String printWidget() {
        StringBuffer code = new StringBuffer("<table border=0 cellpadding=0 cellspacing=0 width=" + widthPx + ">\n<tr>\n");

        int widthOnglets = 0;

        for (int i = 0; i < vctOnglets.size(); i++) {
            Onglet onglet = (Onglet) vctOnglets.elementAt(i);
            // Sums the tab widths for the filler cell computed after the loop.
            widthOnglets += onglet.getWidthPx();

            // The selected tab gets no anchor, while every other tab wraps its title in a link to
            // getLien().
            if (i == titreSelected) {
                code.append("<td bgcolor=#" + couleurSelected + "><img src=images/gc.gif width=11 height=24></td>\n");
                // The middle cell takes the tab width minus 22 pixels, the two 11-pixel corner
                // images on either side; a 150-pixel tab gives a 128-pixel title cell.
                code.append("<td width=" + (onglet.getWidthPx() - 22) + " bgcolor=#" + couleurSelected + " align=center class=" + styleTitreSelected + ">&nbsp;&nbsp;" + onglet.getTitre() + "&nbsp;&nbsp;</td>\n");
                code.append("<td bgcolor=#" + couleurSelected + "><img src=images/dt.gif width=11 height=24></td>\n");
            } else {
                code.append("<td bgcolor=#" + couleurUnselected + "><img src=images/gc.gif width=11 height=24></td>\n");
                code.append("<td width=" + (onglet.getWidthPx() - 22) + " bgcolor=#" + couleurUnselected + " align=center ><a href=" + onglet.getLien() + " class=" + styleTitreUnselected + ">&nbsp;&nbsp;" + onglet.getTitre() + "&nbsp;&nbsp;</a></td>\n");
                code.append("<td bgcolor=#" + couleurUnselected + "><img src=images/dt.gif width=11 height=24></td>\n");
            }
        }

        // The filler takes what the tabs leave, e.g. 600 minus three 150-pixel tabs gives 150.
        code.append("<td width=" + (widthPx - widthOnglets) + ">&nbsp;</td>\n");

        code.append("</tr>\n");
        code.append("<tr bgcolor=#" + couleurSelected + ">\n");
        // Spans three cells per tab plus the filler, e.g. 10 for three tabs, so the sub-tab row
        // runs under all of them.
        code.append("<td colspan=" + ((vctOnglets.size() * 3) + 1) + ">\n");

        // With no tabs added, or titreSelected outside the list, elementAt throws
        // ArrayIndexOutOfBoundsException here.
        Onglet ongletCourant = (Onglet) vctOnglets.elementAt(titreSelected);
        code.append("<table width=" + widthPx + "><tr>\n");

        Vector vctSousTitres = ongletCourant.getSousOnglets();
        // A null sub-tab list yields one empty cell; an empty list yields a row with no cells.
        if (vctSousTitres != null) {
            for (int i = 0; i < vctSousTitres.size(); i++) {
                Onglet onglet = (Onglet) vctSousTitres.elementAt(i);

                if (i == sousTitreSelected) {
                    code.append("<td height=24 align=center class=" + styleSousTitreSelected + ">&nbsp;&nbsp;" + onglet.getTitre() + "&nbsp;&nbsp;</td>\n");
                } else {
                    code.append("<td height=24 align=center><a href=" + onglet.getLien() + " class=" + styleSousTitreUnselected + ">&nbsp;&nbsp;" + onglet.getTitre() + "&nbsp;&nbsp;</a></td>\n");
                }
                // A '|' separator cell follows every sub-tab but the last, styled with
                // styleSousTitreSelected whatever the selection.
                if (i != vctSousTitres.size() - 1) {
                    code.append("<td height=24 align=center class=" + styleSousTitreSelected + ">|</td>\n");
                }
            }
        } else {
            code.append("<td></td>\n");
        }

        code.append("</tr></table>\n");
        code.append("</td>\n");

        code.append("</tr></table>\n");

        return code.toString();
    }

    /**
     * Disabling and hiding have no effect: these getters return fixed values and the setters
     * ignore their argument.
     */
    public boolean isDisabled() {
        return false;
    }

    public void setDisabled(boolean pDisabled) {
    }

    public boolean isVisible() {
        return true;
    }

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
     * The menu emits no form field, so its name is always the empty string.
     */
    public String getName() {
        return "";
    }
}
