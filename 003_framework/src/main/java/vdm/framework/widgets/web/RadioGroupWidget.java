package vdm.framework.widgets.web;

/**
 * Permet de regrouper un ensemble de RadioBox dans le but de n'en sélectionner qu'un seul.
 *
 */
public class RadioGroupWidget extends AbstractChoiceGroupWidget {
    public RadioGroupWidget() {
        super();
    }

    public RadioGroupWidget(String pName) {
        super(pName);
    }

    /**
     * Renders each radio in its own table row, and nothing when the group is hidden.
     */
    public String printWidget() {
        if (!visible) {
            return "";
        }

        StringBuffer strBuff = new StringBuffer("<table border=\"0\" cellpadding=\"4\">\n");

        for (int i = 0; i < getNombre(); i++) {
            RadioWidget rbw = (RadioWidget) (vctChoice.elementAt(i));

            // Disabling is pushed into each radio only while it is printed, then undone.
            boolean rbwDisabled = rbw.isDisabled();
            if (disabled) {
                rbw.setDisabled(true);
            }

            strBuff.append("\t<tr>\n");
            strBuff.append("\t\t<td>\n");
            strBuff.append("\t\t\t" + rbw.printWidget() + "\n");
            rbw.setDisabled(rbwDisabled);
            strBuff.append("\t\t</td>\n");
            strBuff.append("\t</tr>\n");
        }

        strBuff.append("</table>\n");

        return strBuff.toString();
    }
}
