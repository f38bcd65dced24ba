/*
 * Renders a date as three select lists, for day, month and year, and when enabled adds a
 * JavaScript function that checks the chosen combination whenever any list changes. When disabled
 * it prints one-option disabled lists followed by hidden inputs, since browsers do not submit
 * disabled controls. The form name and field names are written into the script's element paths, so
 * they must match the surrounding HTML form before printWidget is called.
 */
package vdm.framework.widgets.web;

public class DateSelectWidget extends AbstractDateWidget
{
        private int yearMin;
	private int yearMax;
	private String formName;
        private boolean numericMonth;
	       
        
        public DateSelectWidget()
        {
          // The default range 0 to 3000 gives 3001 year options plus the placeholder unless
          // setYearMin and setYearMax narrow it.
          yearMin = 0;
          yearMax = 3000;
          formName = "";
          numericMonth = false;
        }
        
	/**
	 * Constructor for DateSelectWidget.
	 */
	public DateSelectWidget( String pFormName, String pDayFieldName, String pMonthFieldName, String pYearFieldName, int pDayvalue, int pMonthValue, int pYearValue, int pYearMin, int pYearMax)
	{
          // numericMonth starts false, so months are shown by their French names.
          super(pDayFieldName, pMonthFieldName, pYearFieldName, pDayvalue, pMonthValue, pYearValue);
	  formName = pFormName;
	  yearMin = pYearMin;
	  yearMax = pYearMax;
          numericMonth = false;
        }

        //! Impression du Widget
	/*
	 * Impression du Widget
	 * Impression sous forme de trois listes
	 */
	public String printWidget()
	{
		StringBuffer strBuff = new StringBuffer("");
   // An invisible widget returns an empty string.
   if ( visible == false ) return strBuff.toString();
   if(disabled == false)
   {
    // Affichage dynamique
    strBuff.append("<script language=\"javascript\">\n");
    strBuff.append("<!--\n");
    // The function name gets dayFieldName as a suffix so several date widgets on one page define
    // distinct functions. All three lists call this same function.
    strBuff.append("function analyzeDate"+dayFieldName+"()\n");
    strBuff.append("{\n");
    strBuff.append("\tvar jour = window.document."+ formName +"."+dayFieldName+".options[window.document."+ formName +"."+dayFieldName+".selectedIndex].value;\n");
    strBuff.append("\tvar mois = window.document."+ formName +"."+monthFieldName+".options[window.document."+ formName +"."+monthFieldName+".selectedIndex].value;\n");
    strBuff.append("\tvar annee = window.document."+ formName +"."+yearFieldName+".options[window.document."+ formName +"."+yearFieldName+".selectedIndex].value;\n");
    // The placeholder day 0 alerts and stops. Days 1 to 28 only need a month from 1 to 12. For 29
    // February, 2023 alerts because 2023%4 is 3, while 2024 passes.
    strBuff.append("\tif(jour <= 0) {\n");
    strBuff.append("\t\talert(jour+' : jour incorrect');\n");
    strBuff.append("\t\treturn;\n");
    strBuff.append("\t}\n\telse if(jour < 29) {\n");
    strBuff.append("\t\tif(mois < 1 || mois > 12) {\n");
    strBuff.append("\t\t\talert('mois incorrect');\n");
    strBuff.append("\t\t\treturn;\n");
    strBuff.append("\t\t}\n");
    strBuff.append("\t}\n\telse if(jour == 29 && mois == 2) {\n");
    strBuff.append("\t\tif((annee%4) != 0) {\n");
    strBuff.append("\t\t\talert(annee+' n\\'est pas bissextile');\n");
    strBuff.append("\t\t\treturn;\n");
    strBuff.append("\t\t}\n");
    strBuff.append("\t}\n");
    strBuff.append("\telse if(jour == 30 && mois == 2) {\n");
    strBuff.append("\t\talert('Février n\\'a pas de jour 30');\n");
    strBuff.append("\t\treturn;\n");
    strBuff.append("\t}\n");
    // Day 31 is rejected for February, April, June, September and November.
    strBuff.append("\telse if(jour == 31 && (mois == 02 || mois == 04 || mois == 06 || mois == 09 || mois == 11)) {\n");
    strBuff.append("\t\talert('le mois sélectionné n\\'a pas de jour 31');\n");
    strBuff.append("\t\treturn;\n");
    strBuff.append("\t}\n");
    strBuff.append("}\n");
    strBuff.append("-->\n");
    strBuff.append("</script>\n");

		// ! Affichage de la liste des jours
		//! Selection de liste
		strBuff.append("<select name=\""+dayFieldName+"\"");
    // Styles CSS
    if(style != null && !style.equals("")) {
		 strBuff.append(" class=\""+style+"\"");
		}
	    strBuff.append(" onChange=\"javascript:analyzeDate"+dayFieldName+"();\"\n");
		strBuff.append(">\n");

		//! Première comme style d'en tête
		strBuff.append("\t<option value=\"0\">---</option>\n");
		// Days 1 to 31 are listed whatever the month; the one equal to dayValue is marked
		// selected, and labels are padded, so 5 shows "05".
		for (int i=1;i<=31; i++)
		{
			if (dayValue == i)
				strBuff.append("\t<option value=\""+i+"\" selected>"+formatField(i)+"</option>\n");
			else
				strBuff.append("\t<option value=\""+i+"\">"+formatField(i)+"</option>\n");
		}
		strBuff.append("</select>\n");
                   
                // Liste des 12 mois
		strBuff.append("<select name=\""+monthFieldName+"\"");
                // Styles CSS
                if( style != null && !style.equals("")) {
		 strBuff.append(" class=\""+style+"\"");
	        }
		// The month list also calls the function named after dayFieldName, so all three lists
		// share one check.
		strBuff.append(" onChange=\"javascript:analyzeDate"+dayFieldName+"();\"\n");
		strBuff.append(">\n");
		String mois[] = {"Janvier", "Février", "Mars", "Avril", "Mai", "Juin", "Juillet", "Août", "Septembre", "Octobre", "Novembre", "Décembre"};
                // With numericMonth the names become "01" to "12" and the placeholder is shorter.
                // Option values stay 1 to 12 in both modes.
                if(numericMonth) {
                  mois[0] = "01";
                  mois[1] = "02";
                  mois[2] = "03";
                  mois[3] = "04";
                  mois[4] = "05";
                  mois[5] = "06";
                  mois[6] = "07";
                  mois[7] = "08";
                  mois[8] = "09";
                  mois[9] = "10";
                  mois[10] = "11";
                  mois[11] = "12";
		  strBuff.append("\t<option value=\"0\">---</option>\n");
                }
                else
		  strBuff.append("\t<option value=\"0\">----------</option>\n");

		
                
                // Value i is labelled mois[i-1], so value 1 shows "Janvier" or "01".
                for (int i=1; i<=12; i++)
                        if (monthValue == i)
                                strBuff.append("\t<option value=\""+i+"\" selected>"+mois[i-1]+"</option>\n");
                        else
                                strBuff.append("\t<option value=\""+i+"\">"+mois[i-1]+"</option>\n");
                           
		strBuff.append("</select>\n");
                   
		strBuff.append("<select name=\""+yearFieldName+"\"");
                // Styles CSS
                if( style != null && !style.equals("")) {
		 strBuff.append(" class=\""+style+"\"");
	        }
		strBuff.append(" onChange=\"javascript:analyzeDate"+dayFieldName+"();\"\n");
		strBuff.append(">\n");
                strBuff.append("\t<option value=\"0\">------</option>\n");
                // When yearMin is greater than yearMax the loop adds nothing, leaving only the
                // placeholder.
                for (int i=yearMin ; i<= yearMax ; i++)
                        if (yearValue == i)
                                strBuff.append("\t<option value=\""+i+"\" selected>"+i+"</option>\n");
                        else
                                strBuff.append("\t<option value=\""+i+"\">"+i+"</option>\n");
                   
		strBuff.append("</select>\n");
   }
   else
   {
    // Listes désactivées : les valeurs sont transmises par des champs cachés
    strBuff.append("<select disabled");
    if( style != null && !style.equals("")) {
		 strBuff.append(" class=\""+style+"\"");
	    }
  		strBuff.append(">\n");
  		// Each disabled list shows only the current value through formatField, so month 3 reads
  		// "03" even without numericMonth, and day 0 reads "00". The hidden input after it carries
  		// the raw value under the field's name for submission.
  		strBuff.append("\t<option value=\""+dayValue+"\">"+formatField(dayValue)+"</option>\n");
  		strBuff.append("</select>\n");
  		strBuff.append("<input type=\"hidden\" name=\""+dayFieldName+"\" value=\""+dayValue+"\">\n");
      strBuff.append("<select disabled");
      if( style != null && !style.equals("")) {
		 strBuff.append(" class=\""+style+"\"");
	    }
      strBuff.append(">\n");
  		strBuff.append("\t<option value=\""+monthValue+"\">"+formatField(monthValue)+"</option>\n");
  		strBuff.append("</select>\n");
  		strBuff.append("<input type=\"hidden\" name=\""+monthFieldName+"\" value=\""+monthValue+"\">\n");
      strBuff.append("<select disabled");
      if( style != null && !style.equals("")) {
		 strBuff.append(" class=\""+style+"\"");
	    }
      strBuff.append(">\n");
  		strBuff.append("\t<option value=\""+yearValue+"\">"+formatField(yearValue)+"</option>\n");
  		strBuff.append("</select>\n");
  		strBuff.append("<input type=\"hidden\" name=\""+yearFieldName+"\" value=\""+yearValue+"\">\n");
   }
		    //! Retourne
		return strBuff.toString();
	}
	
	public String getFormName() {
		return formName;
	}
	
	public void setFormName(String pFormName) {
		formName = pFormName;
	}


        public int getYearMax() {
	        return yearMax;
        }

        public int getYearMin() {
	        return yearMin;
        }

 	public void setYearMax(int pYearMax) {
	        yearMax = pYearMax;
        }

	public void setYearMin(int pYearMin) {
	        yearMin = pYearMin;
        }


        public boolean isNumericMonth() {
        	return numericMonth;
        }

        public void setNumericMonth(boolean b) {
          numericMonth = b;
        }

        /**
         * Returns "" regardless of the inherited name, since the three field names identify the
         * lists.
         */
        public String getName() {
	      return "";
        }
}
