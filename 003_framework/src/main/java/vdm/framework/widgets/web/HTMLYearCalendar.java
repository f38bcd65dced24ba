/*
 * Renders a full year as an HTML table: a header row with the year and optional previous/next
 * links, then the twelve months laid out nbColonnes per row. Each month is an HTMLCalendar held in
 * HTMLcalendars. Most setters store their value and forward it to all twelve months, so styling is
 * set once here. Navigation links, link targets and link style stay on this object only, so the
 * months keep their own link setting, which is off by default. setDate rebuilds the months for a
 * new year.
 */
package vdm.framework.widgets.web;

import vdm.framework.date.BasicDate;

public class HTMLYearCalendar extends AbstractCompositeHTMLWidget {

    private BasicDate date;

    private String headerMonthBgColor;

    private String headerDayBgColor;

    private String dayBgColor;

    private String headerMonthStyle;

    private String headerDayStyle;

    private String dayStyle;

    private int cellWidth;

    private int cellHeight;

    private boolean navigationLinks;
    
    private String linkBefore;
    private String linkAfter;
    private String linkStyle;
    

    private int nbLettresJour;
    
    private String headerYearStyle;
    
    private String headerYearBgColor;

    private boolean afficheAnnee;

    /**
     * Months per table row. The value must be positive, because printWidget computes i %
     * nbColonnes.
     */
    private int nbColonnes;
    /**
     * Index 0 is January through index 11, December. The constructors fill this array before init,
     * whose setters forward into it.
     */
    private HTMLCalendar[] HTMLcalendars;
    
    /**
     * Must run after HTMLcalendars is filled, since most of these setters loop over it. Its
     * setAfficheAnnee(true) forwards to every month and replaces the false set in the constructor
     * loop, so each month shows its year until setAfficheAnnee(false) is called. The empty colours
     * it forwards also replace the months' #FFFFFF defaults.
     */
    private void init()    {
            setDisabled(false);
            setVisible(true);
            setHeaderMonthBgColor("");
            setHeaderDayBgColor("");
            setDayBgColor("");
            setHeaderMonthStyle("");
            setHeaderDayStyle("");
            setDayStyle("");
            setNbLettresJour(3);
           setCellWidth(70);
           setCellHeight(25) ; 
           setNavigationLinks(true);
           setLinkBefore("");
           setLinkAfter("");
           setLinkStyle("");
            setHeaderYearBgColor("");
            setHeaderYearStyle("");
            setAfficheAnnee(true);
            setNbColonnes(3);
    }
    
    public HTMLYearCalendar() {
        super();
        date = new BasicDate();
        HTMLcalendars = new HTMLCalendar[12];
        for (int i = 0 ; i < 12 ; i++)    {
            // Each month is built on the first of month i+1 of the given year, so only the year of
            // the supplied date matters.
            HTMLcalendars[i] = new HTMLCalendar(new BasicDate(date.getYear(), i+1, 1, 0, 0, 0));
            HTMLcalendars[i].setAfficheAnnee(false);
        }
        init();
    }

    public HTMLYearCalendar(BasicDate pDate) {
        super();
        date = pDate;
        HTMLcalendars = new HTMLCalendar[12];
        for (int i = 0 ; i < 12 ; i++)    {
            HTMLcalendars[i] = new HTMLCalendar(new BasicDate(date.getYear(), i+1, 1, 0, 0, 0));
            HTMLcalendars[i].setAfficheAnnee(false);
        }
        init();
    }

    public String printWidget()    {
        StringBuffer strCode = new StringBuffer();
            // visible and disabled are inherited state set through setVisible and setDisabled. A
            // hidden or disabled calendar prints the empty string.
            if ((visible) && (!disabled))    {
                strCode.append("<table border='0' cellpadding='2' cellspacing='2'>");
                strCode.append("<tr><td colspan='" + nbColonnes + "' align='center' bgcolor='" + headerYearBgColor + "' class='" + headerYearStyle + "'>\n");

                if (navigationLinks)
                    strCode.append("<a href='" + escapeAttribute(linkBefore) + "' class='" + linkStyle + "'>&lt;&lt;&lt;</a>\n");
    
                strCode.append("&nbsp;&nbsp;&nbsp;" + date.getYear() + "&nbsp;&nbsp;&nbsp;\n");
    
                if (navigationLinks)
                    strCode.append("<a href='" + escapeAttribute(linkAfter) + "' class='" + linkStyle + "'>&gt;&gt;&gt;</a>\n");
                
                strCode.append("</td></tr>\n");
                
                // A row opens before each index divisible by nbColonnes and closes after the last
                // index of its group. With 3 columns the rows hold months 0–2, 3–5, 6–8 and 9–11;
                // with 2 they hold pairs.
                for (int i = 0 ; i < 12 ; i++)    {
                    if (i % nbColonnes == 0)
                        strCode.append("<tr>");
                    // Each month's table is nested in its own cell and regenerated on every call.
                    strCode.append("<td valign='top'>" + HTMLcalendars[i].printWidget() + "</td>");
                    if (i % nbColonnes == nbColonnes - 1)
                        strCode.append("</tr>");                    
                }
                strCode.append("</table>");
                return strCode.toString();
            }
            return "";
    }

    /**
     * Applies the same entity replacement HTMLCalendar uses. Escaping the apostrophe matters here
     * because these hrefs are quoted with single quotes.
     */
    private static String escapeAttribute(String s) {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0 ; i < s.length() ; i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
        public String getHeaderYearBgColor() {
                return headerYearBgColor;
        }

        public void setHeaderYearBgColor(String headerYearBgColor) {
                this.headerYearBgColor = headerYearBgColor;
        }

        public String getHeaderYearStyle() {
                return headerYearStyle;
        }

        public void setHeaderYearStyle(String headerYearStyle) {
                this.headerYearStyle = headerYearStyle;
        }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public String getDayBgColor() {
        return dayBgColor;
    }

    public String getDayStyle() {
        return dayStyle;
    }

    public String getHeaderDayBgColor() {
        return headerDayBgColor;
    }

    public String getHeaderDayStyle() {
        return headerDayStyle;
    }

    public String getHeaderMonthBgColor() {
        return headerMonthBgColor;
    }

    public String getHeaderMonthStyle() {
        return headerMonthStyle;
    }

    public String getLinkAfter() {
        return linkAfter;
    }

    public String getLinkBefore() {
        return linkBefore;
    }

    public String getLinkStyle() {
        return linkStyle;
    }

    public boolean isNavigationLinks() {
        return navigationLinks;
    }

    public int getNbLettresJour() {
        return nbLettresJour;
    }

    /**
     * Forwards to each month, so HTMLCalendar's 0 to 5 range for weekday abbreviations applies
     * here too.
     */
    public void setNbLettresJour(int nbLettresJour) {
        this.nbLettresJour    = nbLettresJour;
        for (int i = 0 ; i < 12 ; i++)    {
            HTMLcalendars[i].setNbLettresJour(nbLettresJour);
        }
    }

    /**
     * Affects only the year header; the months' own navigation links are not touched.
     */
    public void setNavigationLinks(boolean navigationLinks) {
        this.navigationLinks = navigationLinks;
    }

    public void setLinkStyle(String linkStyle) {
        this.linkStyle = linkStyle;
    }

    public void setLinkBefore(String linkBefore) {
        this.linkBefore = linkBefore;
    }

    public void setLinkAfter(String linkAfter) {
        this.linkAfter = linkAfter;
    }

    public void setHeaderMonthStyle(String headerMonthStyle) {
        this.headerMonthStyle = headerMonthStyle;
        for (int i = 0 ; i < 12 ; i++)
            HTMLcalendars[i].setHeaderMonthYearStyle(headerMonthStyle);
    }

    public void setHeaderMonthBgColor(String headerMonthBgColor) {
        this.headerMonthBgColor = headerMonthBgColor;
        for (int i = 0 ; i < 12 ; i++)
            HTMLcalendars[i].setHeaderMonthYearBgColor(headerMonthBgColor);
    }

    public void setHeaderDayStyle(String headerDayStyle) {
        this.headerDayStyle = headerDayStyle;
        for (int i = 0 ; i < 12 ; i++)
            HTMLcalendars[i].setHeaderDayStyle(headerDayStyle);
    }

    public void setHeaderDayBgColor(String headerDayBgColor) {
        this.headerDayBgColor = headerDayBgColor;
        for (int i = 0 ; i < 12 ; i++)
            HTMLcalendars[i].setHeaderDayBgColor(headerDayBgColor);
    }

    public void setDayStyle(String dayStyle) {
        this.dayStyle = dayStyle;
        for (int i = 0 ; i < 12 ; i++)
            HTMLcalendars[i].setDayStyle(dayStyle);
    }

    public void setDayBgColor(String dayBgColor) {
        this.dayBgColor = dayBgColor;
        for (int i = 0 ; i < 12 ; i++)
            HTMLcalendars[i].setDayBgColor(dayBgColor);
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
        for (int i = 0 ; i < 12 ; i++)
            HTMLcalendars[i].setCellWidth(cellWidth);
    }

    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
        for (int i = 0 ; i < 12 ; i++)
            HTMLcalendars[i].setCellHeight(cellHeight);
    }
    /**
     * Returns the array field itself. Changes made to a returned month show in the next
     * printWidget, but later forwarding setters overwrite them.
     */
    public HTMLCalendar[] getHTMLcalendars() {
        return HTMLcalendars;
    }
    public boolean isAfficheAnnee() {
        return afficheAnnee;
    }
    public int getNbColonnes() {
        return nbColonnes;
    }
    public void setNbColonnes(int nbColonnes) {
        this.nbColonnes = nbColonnes;
    }
    
    public void setAfficheAnnee(boolean afficheAnnee) {
        this.afficheAnnee = afficheAnnee;
        for (int i = 0 ; i < 12 ; i++)    {
            HTMLcalendars[i].setAfficheAnnee(afficheAnnee);
        }
    }

    /**
     * Prints a sample year to standard error, with three-letter day names and two months per row.
     */
    public static void main(String[] args){
        HTMLYearCalendar y = new HTMLYearCalendar();
        y.setNbLettresJour(3);
        y.setCellHeight(20);
        y.setCellWidth(30);
        y.setAfficheAnnee(false);
        y.setNbColonnes(2);
        System.err.println(y.printWidget());
        
    }

    public BasicDate getDate() {
        return date;
    }

    /**
     * Rebuilds every month for the new year. Each month's grid is regenerated, so per-cell edits
     * are lost, while forwarded widths, colours and styles persist in each month's fields.
     */
    public void setDate(BasicDate date) {
        this.date = date;
        for (int i = 0 ; i < 12 ; i++)    {
            HTMLcalendars[i].setDate(new BasicDate(date.getYear(), i+1, 1, 0, 0, 0));
        }

    }
}
