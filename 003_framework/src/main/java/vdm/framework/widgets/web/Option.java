/*
 * Pairs the value sent with the form with the text shown to the user; SelectWidget matches its
 * selected value against value, not text.
 */
package vdm.framework.widgets.web;

/**
 * Une option de liste.
 *
 */
public class Option {
    private String value;
    private String text;

    public Option() {
        text = "";
        value = "";
    }

    public Option(String pValue, String pText) {
        text = pText;
        value = pValue;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public void setText(String pText) {
        text = pText;
    }

    public void setValue(String pValue) {
        value = pValue;
    }
}
