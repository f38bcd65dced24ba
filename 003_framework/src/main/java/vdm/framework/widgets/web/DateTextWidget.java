/*
 * Renders a date as three HTML text boxes for day, month and year, returned as one string by
 * printWidget from the field names and values held in the parent class. An invisible widget yields
 * an empty string. A disabled one emits greyed boxes under a DIS-prefixed name, each followed by a
 * hidden input carrying the real field name so the value still reaches the form. An enabled one
 * emits editable boxes, optionally preceded by client-side check functions that each box calls
 * when it loses focus.
 */
package vdm.framework.widgets.web;

public class DateTextWidget extends AbstractDateWidget
{
	/**
	 * Constructeur par défaut.
	 */
	public DateTextWidget() {
		super();

		// Zero marks an unset part of the date; printWidget shows it as an empty box rather than a
		// number.
		dayValue = 0;
		monthValue = 0;
		yearValue = 0;
	}

	/**
	 * Constructeur.
	 * @param dayFieldName			nom du champ jour
	 * @param monthFieldName		nom du champ mois
	 * @param yearFieldName			nom du champ année
	 * @param dayValue				valeur du jour
	 * @param monthValue			valeur du mois
	 * @param yearValue				valeur de l'année
	 */
	public DateTextWidget(String dayFieldName, String monthFieldName,
							String yearFieldName,	int dayValue,
							int monthValue, int yearValue) {

		super(dayFieldName, monthFieldName, yearFieldName,
				dayValue, monthValue, yearValue);
	}


	/**
	 * @return Retourne le code HTML du widget.
	 */
	public String printWidget() {

		StringBuffer strBuff = new StringBuffer("");

		// A hidden widget produces no markup at all, not even the validation script.
		if(!visible) return strBuff.toString();

		if(disabled) {
			// Browsers do not submit disabled controls, so this visible copy gets a DIS prefix and
			// the real name goes on the hidden input; for example, a day field named jour gives a
			// disabled DISjour and a hidden jour.
			strBuff.append("<input type=\"text\" name=\"DIS"+dayFieldName+"\" size=\"2\" maxlength=\"2\" disabled");
			if(dayValue == 0) {
				strBuff.append(" value=\"\"");
			} else {
				strBuff.append(" value=\""+formatField(dayValue)+"\"");
			}
			if(style != null && !style.equals("")) {
				strBuff.append(" class=\""+style+"\"");
			}
			strBuff.append(">\n");
			// Unlike the visible box, the hidden value always goes through formatField, even when
			// the day is 0.
			strBuff.append("<input type=\"hidden\" name=\""+dayFieldName+
							"\" value=\""+formatField(dayValue)+"\">");
			
			strBuff.append("<input type=\"text\" name=\"DIS"+monthFieldName+"\" size=\"2\" maxlength=\"2\" disabled");
			if(monthValue == 0) {
				strBuff.append(" value=\"\"");
			} else {
				strBuff.append(" value=\""+formatField(monthValue)+"\"");
			}
			if(style != null && !style.equals("")) {
				strBuff.append(" class=\""+style+"\"");
			}
			strBuff.append(">\n");
			strBuff.append("<input type=\"hidden\" name=\""+monthFieldName+
							"\" value=\""+formatField(monthValue)+"\">");

			// The year box takes four characters, against two for day and month.
			strBuff.append("<input type=\"text\" name=\"DIS"+yearFieldName+"\" size=\"4\" maxlength=\"4\" disabled");
			if(yearValue == 0) {
				strBuff.append(" value=\"\"");
			} else {
				strBuff.append(" value=\""+formatField(yearValue)+"\"");
			}
			if(style != null && !style.equals("")) {
				strBuff.append(" class=\""+style+"\"");
			}
			strBuff.append(">\n");
			strBuff.append("<input type=\"hidden\" name=\""+yearFieldName+
							"\" value=\""+formatField(yearValue)+"\">");

		} else {

			// The script defines valideDay, valideMonth and valideYear, which the onBlur
			// attributes added below call. Both the script and those attributes depend on
			// getJsControl, so the functions exist whenever a box refers to them.
			if(getJsControl()) {
				strBuff.append("<script language=\"JavaScript\">\n");
					strBuff.append("<!--\n");
					strBuff.append("function valideDay(day) {\n");
					strBuff.append("	if(isNaN(day.value)) {\n");
					strBuff.append("		alert('Saisissez une valeur numérique');\n");
					strBuff.append("		return;\n");
					strBuff.append("	}\n");
					// Only the range 1 to 31 is checked, whatever the month. On failure the
					// function alerts and returns, leaving the typed text in place.
					strBuff.append("	if(eval(day.value) < 1 || eval(day.value) > 31) {\n");
					strBuff.append("		alert('Jour incorrect');\n");
					strBuff.append("		return;\n");
					strBuff.append("	}\n");
					strBuff.append("}\n");
					strBuff.append("function valideMonth(month) {\n");
					strBuff.append("	if(isNaN(month.value)) {\n");
					strBuff.append("		alert('Saisissez une valeur numérique');\n");
					strBuff.append("		return;\n");
					strBuff.append("	}\n");
					strBuff.append("	if(eval(month.value) < 1 || eval(month.value) > 12) {\n");
					strBuff.append("		alert('Mois incorrect');\n");
					strBuff.append("		return;\n");
					strBuff.append("	}\n");
					strBuff.append("}\n");
					strBuff.append("function valideYear(year) {\n");
					strBuff.append("	if(isNaN(year.value)) {\n");
					strBuff.append("		alert('Saisissez une valeur numérique');\n");
					strBuff.append("		return;\n");
					strBuff.append("	}\n");
					// Only negative years are rejected, so 0 and any value up to four digits pass.
					strBuff.append("	if(eval(year.value) < 0) {\n");
					strBuff.append("		alert('Année incorrecte');\n");
					strBuff.append("		return;\n");
					strBuff.append("	}\n");
					strBuff.append("}\n");
					strBuff.append("-->\n");
				strBuff.append("</script>\n");
			}

			// Editable boxes carry the real field names directly, so no hidden copies are needed
			// here.
			strBuff.append("<input type=\"text\" name=\""+dayFieldName+"\" size=\"2\" maxlength=\"2\"");
			if(dayValue == 0) {
				strBuff.append(" value=\"\"");
			} else {
				strBuff.append(" value=\""+formatField(dayValue)+"\"");
			}
			if(getJsControl()) {
				strBuff.append(" onBlur=\"javascript:valideDay(this);\"");
			}
			if(style != null && !style.equals("")) {
				strBuff.append(" class=\""+style+"\"");
			}
			strBuff.append(">\n");


			strBuff.append("<input type=\"text\" name=\""+monthFieldName+"\" size=\"2\" maxlength=\"2\"");
			if(monthValue == 0) {
				strBuff.append(" value=\"\"");
			} else {
				strBuff.append(" value=\""+formatField(monthValue)+"\"");
			}
			if(getJsControl()) {
				strBuff.append(" onBlur=\"javascript:valideMonth(this);\"");
			}
			if(style != null && !style.equals("")) {
				strBuff.append(" class=\""+style+"\"");
			}
			strBuff.append(">\n");

			strBuff.append("<input type=\"text\" name=\""+yearFieldName+"\" size=\"4\" maxlength=\"4\"");
			if(yearValue == 0) {
				strBuff.append(" value=\"\"");
			} else {
				strBuff.append(" value=\""+formatField(yearValue)+"\"");
			}
			if(getJsControl()) {
				strBuff.append(" onBlur=\"javascript:valideYear(this);\"");
			}
			if(style != null && !style.equals("")) {
				strBuff.append(" class=\""+style+"\"");
			}
			strBuff.append(">\n");
		}

		return strBuff.toString();
	}


	/**
	 * @return Retourne une chaine vide.
	 */
	public String getName() {
		// The widget has no name of its own; the form fields are named by the three field names.
		return "";
	}
}
