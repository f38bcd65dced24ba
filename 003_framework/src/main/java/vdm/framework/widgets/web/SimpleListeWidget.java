/*
 * Renders a client-side list editor made of a text field, an add control, a select list with
 * remove-one and remove-all controls, and a hidden field. printWidget first writes a script block
 * defining five JavaScript functions, then a one-row table whose controls call those functions.
 * Each call passes the three child widgets, looked up by name under window.document.MAIN. Every
 * add or remove rewrites the hidden field with all option values, so the list reaches the server
 * through that field. When an image path is set, the matching plain button is replaced by an image
 * link that makes the same call.
 */
package vdm.framework.widgets.web;

public class SimpleListeWidget extends AbstractCompositeHTMLWidget {

  private String formName = "";

  /**
   * The names of the select, text and hidden widgets are written into every generated call, so
   * replacing any of them changes which form fields the script works on.
   */
  private SelectWidget selectWidget = new SelectWidget();

  private TextFieldWidget textField = new TextFieldWidget();

  private HiddenWidget hiddenWidget = new HiddenWidget();

  /**
   * Null prints a plain button; any other value is used as the img src of a link that makes the
   * same call. The two fields below work the same way.
   */
  private String imageAjouterListePath = null;

  private String imageSupprimerItem = null;

  private String imageSupprimerTout = null;

  public SimpleListeWidget() {
  }

  public SimpleListeWidget(String pFormName, SelectWidget pSelectWidget, TextFieldWidget pTextFieldWidget, HiddenWidget pHiddenWidget) {
    // The arguments replace the defaults set by the field initializers and must be non-null, since
    // printWidget calls methods on each of them.
    this();
    formName = pFormName;
    selectWidget = pSelectWidget;
    textField = pTextFieldWidget;
    hiddenWidget = pHiddenWidget;
  }

  public String printWidget() {
    // A hidden widget prints nothing, not even the script block.
    if (!visible) {
      return "";
    }
    StringBuffer strBuff = new StringBuffer("<script language=\"javascript\">\n");

    strBuff.append("<!--\n");
    // text_match returns -1 when no option text equals the typed text, and only then is a new
    // option appended. In both cases the text field is cleared and refocused.
    strBuff.append("function ajoute_item(liste, texte, hidden) {\n");
    strBuff.append("\tif(text_match(texte, liste) == -1) {\n");
    strBuff.append("\t\tliste.options[liste.length]= new Option(texte.value, texte.value);\n");
    strBuff.append("\t\tmaj(liste, hidden);\n");
    strBuff.append("\t} else {\n");
    strBuff.append("\t\talert(\"L'élément ''\"+texte.value+\"'' existe déjà dans la liste !\");\n");
    strBuff.append("\t}\n");
    strBuff.append("\ttexte.value = \"\";\n");
    strBuff.append("\ttexte.focus();\n");
    strBuff.append("}\n\n");
    strBuff.append("function delete_item(liste, hidden) {\n");
    // index -1 : aucune option selectionnee
    strBuff.append("\tif(liste.selectedIndex == -1) {\n");
    strBuff.append("\t\talert('Vous devez sélectionner une ligne');\n");
    strBuff.append("\t} else {\n");
    // Assigning null to an option slot removes that option from the select.
    strBuff.append("\t\tliste.options[liste.selectedIndex] = null;\n");
    strBuff.append("\t\tmaj(liste, hidden);\n");
    strBuff.append("\t}\n");
    strBuff.append("}\n\n");
    strBuff.append("function delete_all(liste, hidden) {\n");
    // The length is read once before the loop because each removal at index 0 shifts the rest
    // down; with 3 options, the loop removes index 0 three times.
    strBuff.append("\ttaille = liste.length;\n");
    strBuff.append("\tfor (i=0; i<taille; i++) {\n");
    strBuff.append("\t\tliste.options[0] = null;\n");
    strBuff.append("\t}\n");
    strBuff.append("\tmaj(liste, hidden);\n");
    strBuff.append("}\n\n");
    // Joins every option value with a trailing comma, so options a and b give "a,b," and an empty
    // list gives an empty string.
    strBuff.append("function maj(liste, hidden) {\n");
    strBuff.append("\ti = 0;\n");
    strBuff.append("\tstr = \"\";\n");
    strBuff.append("\twhile(i < liste.length) {\n");
    strBuff.append("\t\tstr += liste.options[i].value + \",\";\n");
    strBuff.append("\t\ti++;\n");
    strBuff.append("\t}\n");
    strBuff.append("\thidden.value = str;\n");
    strBuff.append("}\n\n");
    // Compares the lowercased typed text with each option's display text and returns the first
    // matching index. An empty text always yields -1.
    strBuff.append("function text_match(texte, liste) { \n");
    strBuff.append("\tif (texte.value != \"\") {\n");
    strBuff.append("\t\tfor (i=0; i<liste.length; i++) {\n");
    strBuff.append("\t\t\tif (texte.value.toLowerCase() == liste[i].text.toLowerCase()) {\n");
    strBuff.append("\t\t\t\treturn i;\n");
    strBuff.append("\t\t\t}\n");
    strBuff.append("\t\t}\n");
    strBuff.append("\t}\n");
    strBuff.append("\treturn -1;\n");
    strBuff.append("}\n");
    strBuff.append("-->\n");
    strBuff.append("</script>\n\n");

    strBuff.append("<table cellpadding=\"10\" border=\"0\">\n");
    strBuff.append("\t<tr>\n");
    strBuff.append("\t\t<td valign=\"top\">\n");
    strBuff.append("\t\t\t" + textField.printWidget() + "\n");
    strBuff.append("\t\t</td>\n");
    strBuff.append("\t\t<td valign=\"top\">\n");
    // Add control, placed between the text field and the list.
    if (imageAjouterListePath == null) {
      strBuff.append("<input type=\"button\" name=\"AJOUTER\" value=\"  >  \" onClick='javascript:ajoute_item(window.document.MAIN." + selectWidget.getName() + ", window.document.MAIN." + textField.getName() + ", window.document.MAIN." + hiddenWidget.getName()
          + ");'>\n");
    } else {
      strBuff.append("\t\t\t<a href='javascript:ajoute_item(window.document.MAIN." + selectWidget.getName() + ", window.document.MAIN." + textField.getName() + ", window.document.MAIN." + hiddenWidget.getName() + ");'><img src=\"" + imageAjouterListePath + "\" border=\"0\"></a>\n");
    }
    strBuff.append("\t\t\t</td>\n");
    strBuff.append("\t\t<td>\n");
    strBuff.append("\t\t\t" + selectWidget.printWidget() + "\n");
    strBuff.append("\t\t\t<br>\n");
    if (imageSupprimerItem == null) {
      strBuff.append("\t\t\t<input type=\"button\" name=\"SUPPRIMER\" value=\" Suppr. élément \" onClick='javascript:delete_item(window.document.MAIN." + selectWidget.getName() + ", window.document.MAIN." + hiddenWidget.getName() + ");'>\n");
    } else {
      strBuff.append("\t\t\t<a href='javascript:delete_item(window.document.MAIN." + selectWidget.getName() + ", window.document.MAIN." + hiddenWidget.getName() + ");'><img src=\"" + imageSupprimerItem + "\" border=\"0\"></a>\n");
    }
    strBuff.append("\t\t\t<br>\n");
    if (imageSupprimerTout == null) {
      strBuff.append("\t\t\t<input type=\"button\" name=\"SUPPRIMERTOUT\" value=\" Vider la liste \" onClick='javascript:delete_all(window.document.MAIN." + selectWidget.getName() + ", window.document.MAIN." + hiddenWidget.getName() + ");'>\n");
    } else {
      strBuff.append("\t\t\t<a href='javascript:delete_all(window.document.MAIN." + selectWidget.getName() + ", window.document.MAIN." + hiddenWidget.getName() + ");'><img src=\"" + imageSupprimerTout + "\" border=\"0\"></a>\n");
    }

    // The hidden field is printed after the list controls; its value is overwritten by maj on each
    // change.
    strBuff.append("\t\t\t" + hiddenWidget.printWidget() + "\n");
    strBuff.append("\t\t</td>\n");
    strBuff.append("\t</tr>\n");
    strBuff.append("</table>\n");

    return strBuff.toString();
  }

  /*********************************************************************** Main pour Test *******************************************************************************/
  public static void main(String[] args) {
    // Builds a sample widget and prints its markup to standard error for manual inspection.
    SelectWidget sel = new SelectWidget("maListe", 10, "", new BlocOptions());
    TextFieldWidget txf = new TextFieldWidget("monTexte", "value", 30, 30);
    SimpleListeWidget smpl = new SimpleListeWidget("MAFORM", sel, txf, new HiddenWidget("HIDDEN", ""));
    System.err.println(smpl.printWidget());
  }

  /***************************** accesseurs ***********************************/

  public String getFormName() {
    return formName;
  }

  public void setFormName(String formName) {
    this.formName = formName;
  }

  public TextFieldWidget getTextField() {
    return textField;
  }

  public void setTextField(TextFieldWidget textField) {
    this.textField = textField;
  }

  public SelectWidget getSelectWidget() {
    return selectWidget;
  }

  public void setSelectWidget(SelectWidget selectWidget) {
    this.selectWidget = selectWidget;
  }

  public HiddenWidget getHiddenWidget() {
    return hiddenWidget;
  }

  public void setHiddenWidget(HiddenWidget hiddenWidget) {
    this.hiddenWidget = hiddenWidget;
  }

  public String getImageAjouterListePath() {
    return imageAjouterListePath;
  }

  public void setImageAjouterListePath(String imageAjouterListePath) {
    this.imageAjouterListePath = imageAjouterListePath;
  }

  public String getImageSupprimerItem() {
    return imageSupprimerItem;
  }

  public void setImageSupprimerItem(String imageSupprimerItem) {
    this.imageSupprimerItem = imageSupprimerItem;
  }

  public String getImageSupprimerTout() {
    return imageSupprimerTout;
  }

  public void setImageSupprimerTout(String imageSupprimerTout) {
    this.imageSupprimerTout = imageSupprimerTout;
  }

}
