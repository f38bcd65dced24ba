package vdm.framework.navigation;

/**
 * Builds page links of the form linkURL + "page=N". Pages are numbered from 1.
 */
public class PageByPageIterator{ 

  /** Crée un nouveau PageIterator initialisé par défaut avec des valeurs (page courante=1, lien commun = "", nombre d'items par page = 1, nombre d'items total = 1).*/
  public PageByPageIterator() {
    // Does not go through setLinkURL, so links start with a bare "page=".
    pageNumber = 1;
    nbItemsByPage = 1;
    linkURL = "";
    nbItems = 1;
    styleActiveLink = "";
    styleInactiveLink = "";
  }

  /** Crée un nouveau PageIterator initialisé avec des valeurs spécifiées en paramètres.*/
  public PageByPageIterator(int pPageNumber, String pLinkURL, int pNbItemsByPage, int pNbItems, String pStyleActiveLink, String pStyleInactiveLink) throws BadLinkURLException {
    pageNumber = pPageNumber;
    nbItemsByPage = pNbItemsByPage;
    // Throws before nbItems and the styles are set, so no object is produced for a bad link.
    setLinkURL(pLinkURL);
    nbItems = pNbItems;
    styleActiveLink = pStyleActiveLink;
    styleInactiveLink = pStyleInactiveLink;
  }
  
  /** retourne le numero de la page courante */
  public int getPageNumber() {
    return pageNumber;
  }

  /** retourne le nombre d'items total */
  public int getNbItems() {
    return nbItems;
  }

  /** retourne le nombre d'items par page */
  public int getNbItemsByPage() {
    return nbItemsByPage;
  }

  /** retourne le lien commun de base */
  public String getLinkURL() {
    return linkURL;
  }

  /** attribut le numero de la page courante */
  public void setPageNumber(int pPageNumber) {
    pageNumber = pPageNumber;
  }

  /** attribut le lien commun de base */
  public void setLinkURL(String pLinkURL) throws BadLinkURLException {
    // The trim only affects the test. The stored value keeps trailing spaces, and they end up
    // before "page=". A null link throws NullPointerException.
    if(pLinkURL.trim().endsWith("&") || pLinkURL.trim().endsWith("?")) {
      linkURL = pLinkURL;
    }
    else {
      throw new BadLinkURLException("BadLinkURLException : le lien commun doit se terminer par '&' ou '?'");
    }
  }

  /** attribut le nombre d'items total */
  public void setNbItems(int pNbItems) {
    nbItems = pNbItems;
  }

  /** attribut le nombre d'items par page */
  public void setNbItemsByPage(int pNbItemsByPage) {
    nbItemsByPage = pNbItemsByPage;
  }

  /** precise s'il y a une page suivante */
  public boolean hasNextLink() {
    // Example: page 2 with 10 per page and 25 items gives 20 < 25, so a next page exists. With 20
    // items it does not.
    if(pageNumber*nbItemsByPage < nbItems)
      return true;
    else
      return false;
  }

  /** precise s'il y a une page precedente */
  public boolean hasPreviousLink() {
    if(pageNumber>1)
      return true;
    else
      return false;
  }

  /** retourne le lien de la page suivante */
  public String nextLink() {
    if(hasNextLink())
      return (linkURL + "page=" + String.valueOf(pageNumber + 1));
    else
      return null;
  }

  /** retourne le lien de la page precedente */
  public String previousLink() {
    if(hasPreviousLink())
      return (linkURL + "page=" + String.valueOf(pageNumber - 1));
    else
      return null;
  }

  /** retourne le lien de la premiere page */
  public String firstLink() {
      return linkURL + "page=1";
  }

  /** retourne le lien de la dernière page */
  public String lastLink() {
    // Rounds up. 25 items at 10 per page gives page 3, and 20 items gives page 2. nbItemsByPage of
    // 0 throws ArithmeticException. 0 items gives page=0.
    if((nbItems % nbItemsByPage) == 0)
      return (linkURL + "page=" + String.valueOf(nbItems/nbItemsByPage));
    else
      return (linkURL + "page=" + String.valueOf((nbItems/nbItemsByPage) + 1));
  }

  /** retourne le lien de la page courante */
  public String currentLink() {
      return linkURL + "page="+pageNumber;
  }

  /** retourne tous les liens disponibles */
  public String[] allLinks() {
    // Same page count as lastLink. 0 items gives an empty array.
    int nbPages;
    if((nbItems % nbItemsByPage) == 0)
      nbPages = nbItems/nbItemsByPage;
    else
      nbPages = (nbItems/nbItemsByPage) + 1;
    String[] links = new String[nbPages];
    for(int i=0; i<nbPages; i++) {
      links[i] = linkURL + "page=" + String.valueOf(i+1);
    }
    return links;
  }

  /** retourne une chaine de caracteres correspondant au html pour afficher tous les liens */
  public String printLinks() {
    // S'il n'y a qu'une seule page, il est inutile d'afficher les liens.
    if(allLinks().length == 1) {
      return "";
    }
    String str = "<table align=\"center\" width=\"90%\" border=\"0\">\n";
    str += "\t<tr>\n";
    str += "\t\t<td width=\"1%\" align=\"center\">\n";
    if(hasPreviousLink())
      str += "\t\t\t<a href=\"" + previousLink() + "\" class=\""+styleActiveLink+"\">&lt;&lt;&nbsp;Précédent</a>\n";
    str += "\t\t</td>\n";
    str += "\t\t<td width=\"98%\" align=\"center\">\n";
    String[] all;
    all = allLinks();
    for(int i=0; i<all.length; i++) {
      // The current page is shown as a plain span in the inactive style, not as a link.
      if(pageNumber == i+1) {
        str += "\t\t\t<span class=\""+styleInactiveLink+"\">["+(i+1)+"]</span>&nbsp;&nbsp;\n";
      }
      else {
        str += "\t\t\t<a href=\""+all[i]+"\" class=\""+styleActiveLink+"\">"+(i+1)+"</a>&nbsp;&nbsp;\n";
      }
    }
    str += "\t\t</td>\n";
    str += "\t\t<td width=\"1%\" align=\"center\">\n";
    if(hasNextLink())
      str += "\t\t\t<a href=\"" + nextLink() + "\" class=\""+styleActiveLink+"\">Suivant&nbsp;&gt;&gt;</a>\n";
    str += "\t\t</td>\n";
    str += "\t</tr>\n";
    str += "</table>\n";
    return str;
  }

  public String getStyleActiveLink() {
    return styleActiveLink;
  }

  public String getStyleInactiveLink() {
    return styleInactiveLink;
  }

  public void setStyleActiveLink(String pStyleActiveLink) {
    styleActiveLink = pStyleActiveLink;
  }

  public void setStyleInactiveLink(String pStyleInactiveLink) {
    styleInactiveLink = pStyleInactiveLink;
  }

  // variables
  private int pageNumber;        // numero de la page courante
  private int nbItemsByPage;     // nombre d'items par page
  private String linkURL;        // lien commun de base
  private int nbItems;           // nombre d'items total
  private String styleActiveLink;
  private String styleInactiveLink;

}
