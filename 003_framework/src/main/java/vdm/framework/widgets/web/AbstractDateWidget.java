/*
 * Keeps the names of the three fields and the day, month and year numbers of a date entered
 * through separate lists, plus a CSS class and a jsControl flag. Subclasses override printWidget
 * to render the lists and use formatField for two-digit labels. The base printWidget returns an
 * empty string.
 */
package vdm.framework.widgets.web;

/**
 *
 * Cette classe représente plusieurs listes déroulantes cumulant les valeurs d'une date jour, mois, année.
 *
 */
public abstract class AbstractDateWidget extends AbstractCompositeHTMLWidget 
{
	protected String dayFieldName ;	
	protected String monthFieldName;	
	protected String yearFieldName;	
	protected int dayValue;	
	protected int monthValue;	
	protected int yearValue;	
	protected boolean jsControl;	
	protected String style;


	/**
	 * The default names are "DAY", "MONTH" and "YEAR". The int values stay 0, which matches no
	 * real option, so a subclass list keeps its placeholder.
	 */
	public AbstractDateWidget() 
	{
			dayFieldName = "DAY";
			monthFieldName = "MONTH";
			yearFieldName = "YEAR";
			style="";
			jsControl = true;
		}

		/**
		 * Constructor for AbstractDateWidget.
		 */
		public AbstractDateWidget( String pDayFieldName, String pMonthFieldName, String pYearFieldName, int pDayvalue, int pMonthValue, int pYearValue )
		{
			// jsControl is not assigned here, so it keeps the Java default false, while the
			// no-argument constructor sets it true.
			dayFieldName = pDayFieldName;
			monthFieldName = pMonthFieldName;
			yearFieldName = pYearFieldName;
			dayValue = pDayvalue;
			monthValue = pMonthValue;
			yearValue = pYearValue;
			style="";
			
		}

    	public String  printWidget() {
    		return "";
    		}

		public String  getDayFieldName() {
			return dayFieldName  ;
		}
		
		public String  getMonthFieldName() {
			return monthFieldName  ;
		}

		public String  getYearFieldName() {
			return yearFieldName  ;
		}

		
		public void setYearFieldName(String pYearFieldName) {
			yearFieldName=pYearFieldName;
		}

		public void setMonthFieldName(String pMonthFieldName) {
			monthFieldName = pMonthFieldName;
		}

		public void setDayFieldName(String pDayFieldName) {
			dayFieldName = pDayFieldName;
		}

		public int getDayValue() {
			return dayValue;
		}
	
		public int getMonthValue() {
			return monthValue;
		}

		public int getYearValue() {
			return yearValue;
		}
	
		public void setYearValue (int pYearValue) {
			yearValue= pYearValue;
		}

		public void setMonthValue (int pMonthValue) {
			monthValue = pMonthValue;
		}
	
		public void setDayValue (int pDayValue) {
			dayValue= pDayValue;
		}
	
		//! Formate une variable 
		/*
		 * Formate une variable 
		 * Transforme un entier inférieur à 10 en string et rajoute un 0 devant
		 * 5 --> 05
		 * 9 --> 09
		 * 15 --> 15
		 * 135 --> 135
		 */
		protected String formatField(int value)
		{
			// Any value below 10, including 0 and negatives, gets a "0" prefix: 0 gives "00", 7
			// gives "07", -3 gives "0-3", and 2024 stays "2024".
			if(value < 10)
				return new String("0"+String.valueOf(value));
			else
				return String.valueOf(value);
		}
		
		public void setStyle(String pStyle) {
		 style = pStyle;
		}
		
		public String getStyle() {
		return style;
		}
  public boolean getJsControl() {
   return jsControl;
  }
  public void setJsControl(boolean pJsControl) {
   jsControl = pJsControl;
  }
}
