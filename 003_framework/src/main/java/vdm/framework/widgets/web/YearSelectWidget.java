/*
 * Builds a select whose options are every year from yearMin to yearMax inclusive, with each year
 * as both value and label.
 */
package vdm.framework.widgets.web;

public class YearSelectWidget extends SelectWidget {

  private int yearMin = 1900;

  private int yearMax = 2100;

  public YearSelectWidget() {
    super();
    init();
  }

  public YearSelectWidget(String pName, int pSize, String pSelectedValue, int pYearMin, int pYearMax) {
    // Null options are passed up and then replaced by init.
    super(pName, pSize, pSelectedValue, null);
    yearMin = pYearMin;
    yearMax = pYearMax;
    init();
  }

  private void init() {
    BlocOptions years = new BlocOptions();
    // Both bounds are inclusive, so 2000 to 2002 gives three options; a minimum above the maximum
    // gives none.
    for (int i = yearMin; i <= yearMax; i++) {
      years.addOption(new Option(String.valueOf(i), String.valueOf(i)));
    }
    setOptions(years);
  }

}
