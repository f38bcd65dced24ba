/*
 * Renders an HTML select from a BlocOptions list, marking as selected every option whose value
 * equals selectedValue. When disabled, the select has no name because browsers do not submit
 * disabled controls, and a hidden input carries selectedValue under that name instead. Option
 * values, labels and the hidden value pass through escapeHtml, and an invisible widget prints an
 * empty string.
 */
package vdm.framework.widgets.web;

/**
 * Une liste déroulante défini dans un formulaire par:<br>
 * type: combo
 * name: le nom du champs
 * value: la valeur du champs.
 * option: les option de la liste sous la forme "valeur,label".
 * size: le nombre de valeur visible.
 *
 */
public class SelectWidget extends AbstractBasicHTMLWidget {
    private int size;
    /**
     * Compared with each option value by equals; null selects nothing and leaves the hidden field
     * empty.
     */
    private String selectedValue;
    /**
     * Adds the multiple attribute; only one selectedValue is held, so only options sharing that
     * value are preselected.
     */
    private boolean multiple;
    private BlocOptions options;

    /**
     * Starts with a single visible row, no selection and an empty option list.
     */
    public SelectWidget() {
        super();

        size = 1;
        selectedValue = "";
        multiple = false;
        options = new BlocOptions();
    }

    /**
     * multiple keeps its false default and pOptions is stored as given; a null list must be
     * replaced through setOptions before printing, as the minute and month subclasses do in init.
     */
    public SelectWidget(String pName, int pSize, String pSelectedValue, BlocOptions pOptions) {
        super();

        this.name = pName;
        this.size = pSize;
        this.selectedValue = pSelectedValue;
        this.options = pOptions;
    }

    public String printWidget() {
        StringBuffer strBuff = new StringBuffer("");

        if (!visible) {
            return strBuff.toString();
        }

        if (disabled) {
            // On affiche le select désactivé
            strBuff.append("<select disabled size=\"" + size + "\"");

            if (multiple) {
                strBuff.append(" multiple ");
            }

            if (!style.equals("")) {
                strBuff.append(" class=\"" + style + "\" ");
            }

            strBuff.append(getEventCode());
            strBuff.append(getHotKeysCode());

            strBuff.append(" alt=\"" + getAlt() + "\">\n");

            for (int i = 0; i < options.getNombreOptions(); i++) {
                Option opt = options.getOption(i);
                strBuff.append("\t<option value=\"" + escapeHtml(opt.getValue()) + "\"");

                if ((selectedValue != null) && (selectedValue.equals(opt.getValue()))) {
                    strBuff.append(" selected ");
                }

                strBuff.append(">" + escapeHtml(opt.getText()) + "</option>\n");
            }

            strBuff.append("</select>\n");

            // On affiche une case cachée par contre puisque sinon valeur
            // du champs n'est pas retourné.
            strBuff.append("<input type=\"hidden\" name=\"" + name + "\" value=\"" + (selectedValue == null ? "" : escapeHtml(selectedValue)) + "\">");
        } else {
            // Enabled form: the select carries the name itself and no hidden field is added.
            strBuff.append("<select name=\"" + name + "\" size=\"" + size + "\"");

            if (multiple) {
                strBuff.append(" multiple ");
            }

            if (!style.equals("")) {
                strBuff.append(" class=\"" + style + "\" ");
            }

            strBuff.append(getEventCode());
            strBuff.append(getHotKeysCode());

            strBuff.append(" alt=\"" + getAlt() + "\">\n");

            for (int i = 0; i < options.getNombreOptions(); i++) {
                Option opt = options.getOption(i);

                strBuff.append("\t<option value=\"" + escapeHtml(opt.getValue()) + "\"");

                if ((selectedValue != null) && (selectedValue.equals(opt.getValue()))) {
                    strBuff.append(" selected ");
                }

                strBuff.append(">" + escapeHtml(opt.getText()) + "</option>\n");
            }

            strBuff.append("</select>\n");
        }

        return strBuff.toString();
    }

    /**
     * Replaces &, <, >, double and single quotes with entities so text cannot end the attribute or
     * tag, e.g. a"b becomes a&quot;b; other characters pass through and null returns null.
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

    public BlocOptions getOptions() {
        return options;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Replaces the whole list; the previous BlocOptions is dropped, not merged.
     */
    public void setOptions(BlocOptions options) {
        this.options = options;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public void setMultiple(boolean pMultiple) {
        this.multiple = pMultiple;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    /**
     * The value must match an option value exactly, including case and padding.
     */
    public void setSelectedValue(String selectedValue) {
        this.selectedValue = selectedValue;
    }
}
