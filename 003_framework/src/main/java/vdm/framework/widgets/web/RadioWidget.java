package vdm.framework.widgets.web;

/**
 * Un bouton radio. Défini dans un formulaire par:<br>
 * Type: "radio"
 * name: le nom du champs.
 * value : la valeur du champs
 * checked: 1 si le champs est sélectionné
 *
 */
public class RadioWidget extends AbstractChoiceWidget {
    public RadioWidget() {
    }

    public RadioWidget(String pLibelle, String pClassLibelle, String pName, String pValue, boolean pChecked) {
        super(pLibelle, pClassLibelle, pName, pValue, pChecked);
    }

    public String printWidget() {
        StringBuffer strBuff = new StringBuffer("");

        if (!visible) {
            return strBuff.toString();
        }

        // The browser does not submit a disabled radio. So the visible one loses its name, and for
        // the checked one a hidden field sends the value under that name instead.
        if (disabled) {
            if (checked) {
                strBuff.append("<input type=\"hidden\" name=\"" + name + "\" value=\"" + escapeHtml(value) + "\">\n");
            }
            strBuff.append("<input type=\"RADIO\" value=\"" + escapeHtml(value) + "\"");
        } else {
            strBuff.append("<input type=\"RADIO\" name=\"" + name + "\" value=\"" + escapeHtml(value) + "\"");
        }

        if (checked) {
            strBuff.append(" checked");
        }

        strBuff.append(getEventCode());
        strBuff.append(getHotKeysCode());

        strBuff.append(" alt=\"" + getAlt() + "\">&nbsp;<span class=\"" + classLibelle + "\">" + libelle + "</span>\n");

        return strBuff.toString();
    }

    /**
     * Turns &, <, >, double and single quotes into entities, so a value stays inside its quoted
     * attribute. Null comes back as null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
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
}
