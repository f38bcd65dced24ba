/*
 * Fills a SelectWidget with twelve choices in five-minute steps. Values are unpadded ("0", "5", up
 * to "55") while labels are two-digit ("00", "05"), so a selected value must be given as "5", not
 * "05", to match.
 */
package vdm.framework.widgets.web;

/**
 * Un select affichant plusieurs minutes.
 *
 */
public class MinuteSelectWidget extends SelectWidget {
    public MinuteSelectWidget() {
        init();
    }

    public MinuteSelectWidget(String pName, int pSize, String pSelectedValue) {
        // Passes null options because init replaces them right after.
        super(pName, pSize, pSelectedValue, null);
        init();
    }

    private void init() {
        BlocOptions minutes = new BlocOptions();

        minutes.addOption(new Option("0", "00"));
        minutes.addOption(new Option("5", "05"));
        minutes.addOption(new Option("10", "10"));
        minutes.addOption(new Option("15", "15"));
        minutes.addOption(new Option("20", "20"));
        minutes.addOption(new Option("25", "25"));
        minutes.addOption(new Option("30", "30"));
        minutes.addOption(new Option("35", "35"));
        minutes.addOption(new Option("40", "40"));
        minutes.addOption(new Option("45", "45"));
        minutes.addOption(new Option("50", "50"));
        minutes.addOption(new Option("55", "55"));

        setOptions(minutes);
    }
}
