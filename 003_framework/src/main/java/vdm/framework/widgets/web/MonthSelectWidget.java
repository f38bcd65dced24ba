/*
 * Fills a SelectWidget with the twelve months, values "01" to "12" and French month names as
 * labels. Selection compares strings, so "3" selects nothing while "03" selects Mars.
 */
package vdm.framework.widgets.web;

/**
 * Un select qui affiche les mois de l'année.
 *
 */
public class MonthSelectWidget extends SelectWidget {
    public MonthSelectWidget() {
        init();
    }

    public MonthSelectWidget(String pName, int pSize, String pSelectedValue) {
        // Options start null here; init installs the months before the widget can be printed.
        super(pName, pSize, pSelectedValue, null);
        init();
    }

    private void init() {
        BlocOptions months = new BlocOptions();

        months.addOption(new Option("01", "Janvier"));
        months.addOption(new Option("02", "Février"));
        months.addOption(new Option("03", "Mars"));
        months.addOption(new Option("04", "Avril"));
        months.addOption(new Option("05", "Mai"));
        months.addOption(new Option("06", "Juin"));
        months.addOption(new Option("07", "Juillet"));
        months.addOption(new Option("08", "Août"));
        months.addOption(new Option("09", "Septembre"));
        months.addOption(new Option("10", "Octobre"));
        months.addOption(new Option("11", "Novembre"));
        months.addOption(new Option("12", "Décembre"));

        setOptions(months);
    }
}
