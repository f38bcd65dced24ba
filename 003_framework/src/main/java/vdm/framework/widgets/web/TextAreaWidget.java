/*
 * Renders a multi-line text input as a textarea tag whose rows and cols come from nbLignes and
 * nbColonnes. The stored value is HTML-escaped and placed between the tags. Both constructors
 * register focus and blur handlers that shade the background while the field is being edited.
 */
package vdm.framework.widgets.web;

public class TextAreaWidget extends AbstractBasicHTMLWidget {

  private String value;

  private int nbLignes;

  private int nbColonnes;

  public TextAreaWidget() {
    super();
    value = "";
    // Zero rows and columns until set through the setters.
    nbLignes = 0;
    nbColonnes = 0;
    // Light grey on focus and white again on blur.
    setOnFocus("javascript:this.style.backgroundColor = \"#EEEEEE\";");
    setOnBlur("javascript:this.style.backgroundColor = \"#FFFFFF\";");
  }

  public TextAreaWidget(String pName, String pValue, int pNbLignes, int pNbColonnes) {
    name = pName;
    value = pValue;
    nbLignes = pNbLignes;
    nbColonnes = pNbColonnes;
    setOnFocus("javascript:this.style.backgroundColor = \"#EEEEEE\";");
    setOnBlur("javascript:this.style.backgroundColor = \"#FFFFFF\";");
  }

  public String printWidget() {
    if (!visible) return "";
    // The name is written as given, without escaping.
    StringBuffer strBuff = new StringBuffer("<textarea name=\"" + name + "\" rows=\"" + nbLignes + "\" cols=\"" + nbColonnes + "\"");

    strBuff.append(getEventCode());
    strBuff.append(getHotKeysCode());

    if (disabled) {
      strBuff.append(" disabled");
    }

    // A class attribute is added only when a non-empty style is set.
    if (style != null && !style.equals("")) {
      strBuff.append(" class = \"" + style + "\" ");
    }
    // Escaping the value keeps a stored </textarea> or & from changing the markup that follows.
    strBuff.append(" alt=\"" + getAlt() + "\">" + escapeHtml(value) + "</textarea>\n");
    return strBuff.toString();
  }

  public int getNbColonnes() {
    return nbColonnes;
  }

  public int getNbLignes() {
    return nbLignes;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String pValue) {
    value = pValue;
  }

  public void setNbLignes(int pNbLignes) {
    nbLignes = pNbLignes;
  }

  public void setNbColonnes(int pNbColonnes) {
    nbColonnes = pNbColonnes;
  }

  /**
   * Replaces the five markup characters: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Null
   * returns null.
   */
  private static String escapeHtml(String s) {
    if (s == null) return null;
    StringBuffer out = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

}
