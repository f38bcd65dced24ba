/*
 * Writes the HTML for a login form as a string. printWidget builds a table with a USER text field,
 * a PASSWORD field and one submit control, reading the label, style and size fields set through
 * the setters. modeCompact chooses the layout. When it is true, the submit control sits in a third
 * cell beside the two fields. When it is false, the control gets its own row below them. Among the
 * string values, only loginValue goes through encodeAttribute before it is written.
 */
package vdm.framework.widgets.web;

/**
 * LogonWidget permet d'obtenir une page de LOGON pour une application.
 * 
 */


public class LogonWidget extends AbstractCompositeHTMLWidget {
	private String action = "";
	private String classLibelle = "";
	/**
	 * size and maxlength are applied to both the USER and the PASSWORD inputs.
	 */
	private int size = 20;
	private int maxlength = 30;
	private String libelleLogin;
	private String libellePassword;
	private String libelleBoutonValider;
	private String loginValue = "";
	private String imagePath;
	private String imagePathRollOver;
	private String alt = "";
	private String inputStyle;
	private String alignementBoutonValider;
	private int cellpadding;
	/**
	 * False by default, which puts the submit control on a row of its own.
	 */
	private boolean modeCompact;

	public LogonWidget() {
		super();
		libelleLogin = "User :";
		libellePassword = "Password :";
		libelleBoutonValider = "Valider";	
		imagePath = "";
		imagePathRollOver = "";
		inputStyle = "";
		cellpadding = 5;
		alignementBoutonValider = "left";
		modeCompact = false;
	}
	
	/**
	 * this() runs first so every default is in place, and then only action and classLibelle are
	 * overwritten.
	 */
	public LogonWidget(String pAction, String pClassLibelle) {
		this();
		action = pAction;
		classLibelle = pClassLibelle;		
	}
	
	public String printWidget() {
		
		// An invisible widget writes nothing, so callers can concatenate its result without
		// checking. The disabled flag is read separately, and it adds the disabled attribute to
		// both inputs.
		if(!visible) { return ""; }
		
		StringBuffer strBuff = new StringBuffer("\t" + "<table border=\"0\" align=\"center\" cellpadding=\"" + cellpadding + "\"" + ">" + "\n");

		// The onSubmit handler switches the page cursor to the wait cursor while the POST is in
		// flight.
		strBuff.append("\t" + "<form name=\"MAINFORM\" method=\"POST\" action=\"" + action + "\" onSubmit='window.document.body.style.cursor = \"wait\";'" + ">" + "\n");
		strBuff.append("\t\t" + "<tr>" + "\n");
		strBuff.append("\t\t\t" + "<td class=\"" + classLibelle + "\" align=\"right\">" + libelleLogin + "</td>" + "\n");
		
		// The tab indexes fix keyboard order as login (1), then password (2), then the submit
		// control (3).
		strBuff.append("\t\t\t" + "<td align=\"left\"><input tabindex=\"1\" class=\"" + inputStyle + "\" type=\"text\" name=\"USER\" size=\"" + size + "\" value=\"" + encodeAttribute(loginValue) + "\" maxlength=\"" + maxlength + "\"");
		
		if(disabled) { strBuff.append(" disabled"); }
		
		strBuff.append("></td>" + "\n");
		
		// In compact mode the control's cell has rowspan 2 on the first row. That is why the
		// password row below is written with only two cells.
		if (modeCompact) {
			strBuff.append("\t\t\t" + "<td rowspan=\"2\"  align=\"" + alignementBoutonValider + "\">");
			// An image input is used only when imagePath is non-null and non-empty. Otherwise a
			// text submit button labelled libelleBoutonValider is written.
			if (imagePath != null && !imagePath.equals("")) {
				strBuff.append("<input tabindex=\"3\" type=\"image\" src=\"" + imagePath + "\" border=\"0\"");
				// A rollover is added only when its own path is also set. It swaps the image src
				// on mouse-over and restores imagePath on mouse-out.
				if (imagePathRollOver != null && !imagePathRollOver.equals("")) {
					strBuff.append("onMouseOver=\"javascript:this.src='" + 
						imagePathRollOver + "'\" onMouseOut=\"javascript:this.src='" + 
						imagePath + "'\"");
				}				
			} else {
				strBuff.append("<input tabindex=\"3\" type=\"submit\" value=\"" + libelleBoutonValider + "\"");				
			}

			// The alt attribute is added whichever kind of control was chosen.
			strBuff.append(" alt=\"" + getAlt() + "\"></td>" + "\n");
		}

		strBuff.append("\t\t" + "</tr>" + "\n");

		strBuff.append("\t\t" + "<tr>" + "\n");
		strBuff.append("\t\t\t" + "<td class=\"" + classLibelle + "\" align=\"right\">" + libellePassword + "</td>" + "\n");
		// The password input has no value attribute, so it always renders empty.
		strBuff.append("\t\t\t" + "<td align=\"left\"><input tabindex=\"2\" class=\"" + inputStyle + "\" type=\"password\" name=\"PASSWORD\" size=\"" + size + "\" maxlength=\"" + maxlength + "\"");
		
		if(disabled) { strBuff.append(" disabled"); }
		
		strBuff.append("></td>" + "\n");
		strBuff.append("\t\t" + "</tr>" + "\n");

		// The separate row starts with an empty cell, so the control lines up under the input
		// column rather than the label column.
		if (!modeCompact) {
			strBuff.append("\t\t" + "<tr>" + "\n");
			strBuff.append("\t\t\t" + "<td></td>");
			strBuff.append("\t\t\t" + "<td  align=\"" + alignementBoutonValider + "\">");
			if (imagePath != null && !imagePath.equals("")) {
				strBuff.append("<input tabindex=\"3\" type=\"image\" src=\"" + imagePath + "\" border=\"0\"");
				if (imagePathRollOver != null && !imagePathRollOver.equals("")) {
					strBuff.append("onMouseOver=\"javascript:this.src='" + 
						imagePathRollOver + "'\" onMouseOut=\"javascript:this.src='" + 
						imagePath + "'\"");
				}				
			} else {
				strBuff.append("<input tabindex=\"3\" type=\"submit\" value=\"" + libelleBoutonValider + "\"");				
			}
	
			strBuff.append(" alt=\"" + getAlt() + "\"></td>" + "\n");

			strBuff.append("\t\t" + "</tr>" + "\n");
		}
		
		strBuff.append("\t" + "</form>" + "\n");
		strBuff.append("</table>" + "\n");

		return strBuff.toString();

	}

	/**
	 * Escapes the five characters that can break an HTML attribute; for example a"b becomes
	 * a&quot;b. A null value is returned unchanged.
	 */
	private static String encodeAttribute(String pValue) {
		if (pValue == null) {
			return pValue;
		}
		// The buffer starts at the input length and grows when entities are added. For example,
		// "a&b" (3 chars) becomes "a&amp;b" (7 chars).
		StringBuffer sb = new StringBuffer(pValue.length());
		for (int i = 0; i < pValue.length(); i++) {
			char c = pValue.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public String getAction() {
		return action;
	}

	public String getClassLibelle() {
		return classLibelle;
	}

	public String getLibelleBoutonValider() {
		return libelleBoutonValider;
	}

	public String getLibelleLogin() {
		return libelleLogin;
	}

	public String getLibellePassword() {
		return libellePassword;
	}

	public int getMaxlength() {
		return maxlength;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int pSize) {
		this.size = pSize;
	}

	public void setMaxlength(int pMaxlength) {
		this.maxlength = pMaxlength;
	}

	public void setLibellePassword(String pLibellePassword) {
		this.libellePassword = pLibellePassword;
	}

	public void setLibelleLogin(String pLibelleLogin) {
		this.libelleLogin = pLibelleLogin;
	}

	public void setLibelleBoutonValider(String pLibelleBoutonValider) {
		this.libelleBoutonValider = pLibelleBoutonValider;
	}

	public void setClassLibelle(String pClassLibelle) {
		this.classLibelle = pClassLibelle;
	}

	public void setAction(String pAction) {
		this.action = pAction;
	}

	public String getLoginValue() {
		return loginValue;
	}

	public void setLoginValue(String pLoginValue) {
		this.loginValue = pLoginValue;
	}

	/**
	 * @see vdm.framework.widgets.web.HTMLWidget#getName()
	 */
	public String getName() {
		// The widget always reports an empty name. The form fields it writes use the fixed names
		// USER and PASSWORD.
		return "";
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagePathRollOver() {
		return imagePathRollOver;
	}

	public void setImagePathRollOver(String imagePathRollOver) {
		this.imagePathRollOver = imagePathRollOver;
	}

	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public String getInputStyle() {
		return inputStyle;
	}

	public void setInputStyle(String inputStyle) {
		this.inputStyle = inputStyle;
	}

	public String getAlignementBoutonValider() {
		return alignementBoutonValider;
	}

	public int getCellpadding() {
		return cellpadding;
	}

	public void setCellpadding(int cellpadding) {
		this.cellpadding = cellpadding;
	}

	public void setAlignementBoutonValider(String alignementBoutonValider) {
		this.alignementBoutonValider = alignementBoutonValider;
	}

	public boolean isModeCompact() {
		return modeCompact;
	}

	public void setModeCompact(boolean modeCompact) {
		this.modeCompact = modeCompact;
	}

}
