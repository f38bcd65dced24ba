/*
 * Renders a single-line input whose type, size, maxlength and escaped value come from the fields.
 * printWidget() uses TEXT, and the protected overload lets other input types share the same
 * markup. A disabled field prints two inputs: a hidden one carrying the value under the real name,
 * and a visible disabled copy under the name with _TEXT appended. Browsers do not submit disabled
 * inputs, so the hidden one keeps the value in the form data.
 */
package vdm.framework.widgets.web;

public class TextFieldWidget extends AbstractBasicHTMLWidget {

  protected String value;

  protected int size;

  protected int maxlength;

  public TextFieldWidget() {
    super();
    value = "";
    // Default width of 15 characters and at most 50 typed characters.
    size = 15;
    maxlength = 50;
    setOnFocus("javascript:this.style.backgroundColor = \"#EEEEEE\";");
    setOnBlur("javascript:this.style.backgroundColor = \"#FFFFFF\";");
  }

  public TextFieldWidget(String pName, String pValue, int pSize, int pMaxlength) {
    super();
    name = pName;
    value = pValue;
    size = pSize;
    maxlength = pMaxlength;
    setOnFocus("javascript:this.style.backgroundColor = \"#EEEEEE\";");
    setOnBlur("javascript:this.style.backgroundColor = \"#FFFFFF\";");
  }

  /**
   * Style is compared with equals in both branches, so it must be non-null when this runs.
   */
  protected String printWidget(String type) {
    if (!visible) return "";
    // With name ville, the hidden input is named ville and the disabled visible one ville_TEXT.
    if (disabled) {
      StringBuffer strBuff = new StringBuffer("<input type=\"HIDDEN\" name=\"" + name + "\" value=\"" + escapeHtml(value) + "\">");
      strBuff.append("<input type=\"" + type + "\" value=\"" + escapeHtml(value) + "\" name=" + name + "_TEXT");
      strBuff.append(" size=\"" + size + "\" maxlength=\"" + maxlength + "\"");
      strBuff.append(getHotKeysCode());
      strBuff.append(getEventCode());
      if (!style.equals("")) {
        strBuff.append(" class=\"" + style + "\" ");
      }
      strBuff.append(" alt=\"" + getAlt() + "\" disabled>\n");
      return strBuff.toString();
    } else {
      // The enabled branch prints one input under the real name.
      StringBuffer strBuff = new StringBuffer("<input type=\"" + type + "\" value=\"" + escapeHtml(value) + "\" name=\"" + name + "\"");
      strBuff.append(" size=\"" + size + "\" maxlength=\"" + maxlength + "\"");
      strBuff.append(getHotKeysCode());
      strBuff.append(getEventCode());
      if (!style.equals("")) {
        strBuff.append(" class=\"" + style + "\" ");
      }
      strBuff.append(" alt=\"" + getAlt() + "\">\n");
      return strBuff.toString();
    }
  }

  public String printWidget() {
    return printWidget("TEXT");
  }

  public int getMaxlength() {
    return maxlength;
  }

  public int getSize() {
    return size;
  }

  public void setSize(int pSize) {
    size = pSize;
  }

  public void setMaxlength(int pMaxlength) {
    maxlength = pMaxlength;
  }

  public void setValue(String pValue) {
    value = pValue;
  }

  public String getValue() {
    return value;
  }

  /**
   * Same escaping as the text area: quotes become &quot; and &#39; so the value cannot close the
   * attribute.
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
