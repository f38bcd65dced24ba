/*
 * Shows a drop-down list for picking an hour of the day. Both constructors build the parent first
 * and then call init, which puts the 24 hour choices into one BlocOptions. init then hands that
 * block to setOptions.
 */
package vdm.framework.widgets.web;

/**
 * HourSelectWidget est un élément graphique de formulaire permettant de saisir
 * une heure. L'utilisateur accède à la sélection de cette heure à partir d'une liste de choix.
 * 
 */

public class HourSelectWidget extends SelectWidget{
	
	public HourSelectWidget() {
	    super();
	    init();
	}
	
	public HourSelectWidget(String pName, int pSize, String pSelectedValue) {
	    // null is passed as the fourth argument, and the hour choices are supplied by init right
	    // after.
	    super(pName, pSize ,pSelectedValue, null);
        init();
	}
	
	private void init(){
		BlocOptions options = new BlocOptions();
	    
	  // Each option's value is the hour without padding, and its label is padded to two digits.
	  // For example, hour 7 is stored as "7" and shown as "07". Choices run from 0 to 23 in order.
	  options.addOption(new Option("0","00"));
		options.addOption(new Option("1","01"));
		options.addOption(new Option("2","02"));
		options.addOption(new Option("3","03"));
		options.addOption(new Option("4","04"));
		options.addOption(new Option("5","05"));
		options.addOption(new Option("6","06"));
		options.addOption(new Option("7","07"));
		options.addOption(new Option("8","08"));
		options.addOption(new Option("9","09"));
		options.addOption(new Option("10","10"));
		options.addOption(new Option("11","11"));
		options.addOption(new Option("12","12"));
		options.addOption(new Option("13","13"));
		options.addOption(new Option("14","14"));
		options.addOption(new Option("15","15"));
		options.addOption(new Option("16","16"));
		options.addOption(new Option("17","17"));
		options.addOption(new Option("18","18"));
		options.addOption(new Option("19","19"));
		options.addOption(new Option("20","20"));
		options.addOption(new Option("21","21"));
		options.addOption(new Option("22","22"));
		options.addOption(new Option("23","23"));
	    setOptions(options);
	}
}
