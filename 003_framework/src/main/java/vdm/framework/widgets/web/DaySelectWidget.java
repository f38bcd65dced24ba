/*
 * Fills a select list with the seven weekdays in French, Monday to Sunday. Both constructors call
 * init after the parent constructor, so the options are set once the parent state exists.
 */
package vdm.framework.widgets.web;

public class DaySelectWidget extends SelectWidget {
    /**
     * Constructeur par défaut.
     */
    public DaySelectWidget() {
        super();
        init();
    }


    /**
     * Constructeur.
     */
    public DaySelectWidget(String pName, int pSize, String pSelectedValue) {
        super(pName, pSize, pSelectedValue, null);
        init();
    }

    /*
     * Initialise les options du widget
     */
    private void init() {
        BlocOptions days = new BlocOptions();

        // Values are two-digit strings with a leading zero, Monday being "01" and Sunday "07".
        days.addOption(new Option("01", "Lundi"));
        days.addOption(new Option("02", "Mardi"));
        days.addOption(new Option("03", "Mercredi"));
        days.addOption(new Option("04", "Jeudi"));
        days.addOption(new Option("05", "Vendredi"));
        days.addOption(new Option("06", "Samedi"));
        days.addOption(new Option("07", "Dimanche"));

        setOptions(days);
    }
}
