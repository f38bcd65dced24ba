/*
 * Renders a submit or reset button, or an image input when an image path is set, as a single input
 * tag; nothing is printed when it is not visible.
 */
package vdm.framework.widgets.web;

public class SubmitWidget extends AbstractBasicHTMLWidget {

  public static String TYPE_SUBMIT = "submit";

  public static String TYPE_RESET = "reset";

  protected String type;

  protected String texte;

  protected String imagePath;

  protected boolean disabled;

  protected boolean visible;

  protected String alt = "";

  public SubmitWidget() {
    // Defaults are a visible, enabled submit button labelled Valider with no image.
    type = TYPE_SUBMIT;
    disabled = false;
    visible = true;
    texte = "Valider";
    imagePath = "";
  }

  public SubmitWidget(String pType) {
    type = pType;
    disabled = false;
    visible = true;
    texte = "Valider";
    imagePath = "";
  }

  public String printWidget() {

    if (!visible) return "";
    StringBuffer strBuff = new StringBuffer("<input type=\"");

    // A non-empty image path takes precedence, and type and texte are then ignored.
    if (imagePath != null && !imagePath.equals("")) {
      strBuff.append("image\" src=\"" + imagePath + "\"");
    } else {
      strBuff.append(type + "\" value=\"" + texte + "\"");
    }
    // A disabled button gets the disabled attribute and no alt attribute.
    if (disabled) {
      strBuff.append(" disabled>");
    } else {
      strBuff.append(" alt=\"" + getAlt() + "\">");
    }
    return strBuff.toString();
  }

  public boolean isDisabled() {
    return disabled;
  }

  public void setDisabled(boolean pDisabled) {
    disabled = pDisabled;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setVisible(boolean pVisible) {
    visible = pVisible;
  }

  public String getImagePath() {
    return imagePath;
  }

  public String getTexte() {
    return texte;
  }

  public void setImagePath(String pImagePath) {
    imagePath = pImagePath;
  }

  public void setTexte(String pTexte) {
    texte = pTexte;
  }

  public String getType() {
    return type;
  }

  public void setType(String pType) {
    type = pType;
  }

  public String getAlt() {
    return alt;
  }

  public void setAlt(String pAlt) {
    alt = pAlt;
  }

  /**
   * Always an empty name, so the printed tag carries no name attribute.
   */
  public String getName() {
    return "";
  }

}
