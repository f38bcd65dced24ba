/*
 * Renders two side-by-side select lists with four buttons that move options between them in the
 * browser, plus two hidden inputs that carry the resulting contents back with the form.
 * printWidget first writes a script whose function names end with the first select's name, so two
 * such widgets on one page do not clash. It then writes a three-column table: first list, buttons,
 * second list. Each move adds options to the target list, removes them from the source and then
 * calls MAJListe to rewrite both hidden inputs as comma-terminated value strings. Every script
 * reference goes through formName, which must be the name of the enclosing form.
 */
package vdm.framework.widgets.web;

public class DoubleListeWidget extends AbstractCompositeHTMLWidget
{

	/**
	 * Also suffixes every generated script function and names the first hidden input, name_LIST1.
	 */
	private String firstSelectName;
	/**
	 * Also names the second hidden input, name_LIST2.
	 */
	private String secondSelectName;
	/**
	 * Options written into each list when the page is rendered; moves made in the browser change
	 * only the page, not these objects.
	 */
	private BlocOptions firstListe;
	private BlocOptions secondListe;
	/**
	 * Visible row count, applied to both selects.
	 */
	private int size;
	private String formName;
	private String titreListe1;
	private String titreListe2;
	private String styleTitres;
	protected String styleListe;

	/**
	 * Every field starts as an empty string or empty list rather than null, so printWidget can run
	 * before any setter is called.
	 */
	public DoubleListeWidget() {
		firstSelectName = "";
		secondSelectName = "";
		firstListe = new BlocOptions();
		secondListe = new BlocOptions();
		size = 1;
		formName = "";
		titreListe1 = "";
		titreListe2 = "";
		styleTitres = "";
		this.styleListe = "";
	}
	


	public DoubleListeWidget(String pFirstSelectName, String pSecondSelectName,
	                         BlocOptions pFirstListe, BlocOptions pSecondListe,
	                         int pSize, String pFormName) {

		// Runs the default constructor first so titles and styles start empty; the arguments then
		// overwrite the other fields.
		this();

		firstSelectName = pFirstSelectName;
		secondSelectName = pSecondSelectName;
		firstListe = pFirstListe;
		secondListe = pSecondListe;
		size = pSize;
		formName = pFormName;
	}

	public String getFirstSelectName() { return firstSelectName; }
	public void setFirstSelectName(String pFirstSelectName) {
		this.firstSelectName = pFirstSelectName;
	}
	public void setSecondSelectName(String pSecondSelectName) {
		this.secondSelectName = pSecondSelectName;
	}
	public String getSecondSelectName() { return secondSelectName; }
	public void setSize(int pSize) { this.size = pSize; }
	public int getSize() { return size; }
	public void setFormName(String pFormName) { this.formName = pFormName; }
	public String getFormName() { return formName; }
	public void setFirstListe(BlocOptions pFirstListe) {
		firstListe = pFirstListe;
	}
	public BlocOptions getFirstListe() { return firstListe; }
	public void setSecondListe(BlocOptions pSecondListe) {
		this.secondListe = pSecondListe;
	}
	public BlocOptions getSecondListe() { return secondListe; }
	public String getTitreListe1() { return titreListe1; }
	public String getTitreListe2() { return titreListe2; }
	public void setTitreListe2(String pTitreListe2) { titreListe2 = pTitreListe2; }
	public void setTitreListe1(String pTitreListe1) { titreListe1 = pTitreListe1; }
	public void setStyleTitres(String pStyleTitres) { this.styleTitres = pStyleTitres; }
	public String getStyleTitres() { return styleTitres; }


	public String printWidget() {
		if(!visible) return "";

		StringBuffer strBuff = new StringBuffer("<script language=\"javascript\">\n");

		strBuff.append("<!--\n");
		strBuff.append("function versDroite"+firstSelectName+"() {\n");
		strBuff.append("	if(window.document."+formName+"."+firstSelectName+".selectedIndex == -1) {\n");
		strBuff.append("		alert('Vous devez sélectionner une ligne');\n");
		strBuff.append("	} else {\n");
		// The value and text are read through selectedIndex and copied before the removal;
		// removing first would shift the index onto another option.
		strBuff.append("		ajouter"+firstSelectName+"(window.document."+formName+"."+secondSelectName+", window.document."+formName+"."+firstSelectName+".options[window.document."+formName+"."+firstSelectName+".selectedIndex].value, window.document."+formName+"."+firstSelectName+".options[window.document."+formName+"."+firstSelectName+".selectedIndex].text);\n");
		strBuff.append("		retirer"+firstSelectName+"(window.document."+formName+"."+firstSelectName+", window.document."+formName+"."+firstSelectName+".selectedIndex);\n");
		strBuff.append("		MAJListe"+firstSelectName+"();\n");
		strBuff.append("	}\n");
		strBuff.append("}\n\n");

		strBuff.append("function versDroiteTous"+firstSelectName+"() {\n");
		// The length is read once. All options are copied first, then removed from the last index
		// down, because removing index i shifts later options down; with three options, removal
		// goes 2, 1, 0.
		strBuff.append("	var taille = window.document."+formName+"."+firstSelectName+".options.length;\n");
		strBuff.append("	for(i = 0; i < taille; i++) {\n");
		strBuff.append("		ajouter"+firstSelectName+"(window.document."+formName+"."+secondSelectName+", window.document."+formName+"."+firstSelectName+".options[i].value, window.document."+formName+"."+firstSelectName+".options[i].text);\n");
		strBuff.append("	}\n");
		strBuff.append("	for(i = taille-1; i >= 0; i--) {\n");
		strBuff.append("		retirer"+firstSelectName+"(window.document."+formName+"."+firstSelectName+", i);\n");
		strBuff.append("	}\n");
		strBuff.append("	MAJListe"+firstSelectName+"();\n");
		strBuff.append("}\n");

		strBuff.append("function versGauche"+firstSelectName+"(select) {\n");
		strBuff.append("	if(window.document."+formName+"."+secondSelectName+".selectedIndex == -1) {\n");
		strBuff.append("		alert('Vous devez sélectionner une ligne');\n");
		strBuff.append("	} else {\n");
		strBuff.append("		ajouter"+firstSelectName+"(window.document."+formName+"."+firstSelectName+", window.document."+formName+"."+secondSelectName+".options[window.document."+formName+"."+secondSelectName+".selectedIndex].value, window.document."+formName+"."+secondSelectName+".options[window.document."+formName+"."+secondSelectName+".selectedIndex].text);\n");
		strBuff.append("		retirer"+firstSelectName+"(window.document."+formName+"."+secondSelectName+", window.document."+formName+"."+secondSelectName+".selectedIndex);\n");
		strBuff.append("		MAJListe"+firstSelectName+"();\n");
		strBuff.append("	}\n");
		strBuff.append("}\n\n");

		strBuff.append("function versGaucheTous"+firstSelectName+"() {\n");
		strBuff.append("	var taille = window.document."+formName+"."+secondSelectName+".length;\n");
		strBuff.append("	for(i = 0; i < taille; i++) {\n");
		strBuff.append("		ajouter"+firstSelectName+"(window.document."+formName+"."+firstSelectName+", window.document."+formName+"."+secondSelectName+".options[i].value, window.document."+formName+"."+secondSelectName+".options[i].text);\n");
		strBuff.append("	}\n");
		strBuff.append("	for(i = taille-1; i >= 0; i--) {\n");
		strBuff.append("		retirer"+firstSelectName+"(window.document."+formName+"."+secondSelectName+", i);\n");
		strBuff.append("	}\n");
		strBuff.append("	MAJListe"+firstSelectName+"();\n");
		strBuff.append("}\n");

		strBuff.append("function retirer"+firstSelectName+"(select, index) {\n");
		// Assigning null to an entry of options removes that option from the select.
		strBuff.append("	select.options[index] = null;\n");
		strBuff.append("}\n\n");

		strBuff.append("function ajouter"+firstSelectName+"(select, value, text) {\n");
		// Appends at the end of the target list; the Option constructor takes text first, then
		// value.
		strBuff.append("	select.options[select.length]= new Option(text, value);\n");
		strBuff.append("}\n\n");

		// Rebuilds both hidden inputs from the current options. Each value is followed by a comma,
		// so values A and B give "A,B," and an empty list gives "".
		strBuff.append("function MAJListe"+firstSelectName+"() {\n");
		strBuff.append("	i = 0;\n");
		strBuff.append("	str = \"\";\n");
		strBuff.append("	while(i < window.document."+formName+"."+firstSelectName+".length) {\n");
		strBuff.append("		str += window.document."+formName+"."+firstSelectName+".options[i].value + \",\";\n");
		strBuff.append("		i++;\n");
		strBuff.append("	}\n");
		strBuff.append("	window.document."+formName+"."+firstSelectName+"_LIST1.value = str;\n");
		strBuff.append("	i = 0;\n");
		strBuff.append("	str = \"\";\n");
		strBuff.append("	while(i < window.document."+formName+"."+secondSelectName+".length) {\n");
		strBuff.append("	str += window.document."+formName+"."+secondSelectName+".options[i].value + \",\";\n");
		strBuff.append("	i++;\n");
		strBuff.append("	}\n");
		strBuff.append("	window.document."+formName+"."+secondSelectName+"_LIST2.value = str;\n");
		strBuff.append("}\n");

		strBuff.append("-->\n");
		strBuff.append("</script>\n\n\n");

		strBuff.append("<table>\n");
		strBuff.append("<tr><td class=\""+styleTitres+"\">\n");
		strBuff.append(titreListe1 + "<br>");

		strBuff.append("	<select name=\""+firstSelectName+"\" size=\""+size+"\"");
		if(disabled) {
			strBuff.append(" disabled");
		}

		// Only this style is checked for null, because the public setter can set it to null.
		if(styleListe != null) {
			if(!styleListe.equals("")) {
				strBuff.append(" class=\""+styleListe+"\"");
			}
		}
		strBuff.append(">\n");

		// Builds the same comma-terminated string as MAJListe, so the hidden input matches the
		// list before any move. Values are joined raw and escaped only when written.
		String values = "";
		for(int i = 0; i < firstListe.getNombreOptions(); i++) {
			Option opt = firstListe.getOption(i);
				// Values and labels are escaped so quotes or angle brackets in them cannot end the
				// attribute or open a tag.
				strBuff.append("		<option value=\""+escapeHtml(opt.getValue())+"\">"+escapeHtml(opt.getText())+"</option>\n");
			values += opt.getValue()+",";
		}
		strBuff.append("	</select>\n");
		strBuff.append("	<input type=\"hidden\" name=\""+firstSelectName+"_LIST1\" value=\""+escapeHtml(values)+"\">\n");

		strBuff.append("</td><td>\n");
		strBuff.append("<table><tr><td align=\"center\">\n");
		// Buttons in order: >> moves all right, > moves the selection right, < moves the selection
		// left, << moves all left. When the widget is disabled they are disabled along with the
		// selects.
		strBuff.append("<input type=\"button\" name=\"BUT0\" value=\" >> \" onClick=\"javascript:versDroiteTous"+firstSelectName+"();\"");
		if(disabled) {
			strBuff.append(" disabled");
		}
		strBuff.append(">\n");
		strBuff.append("</td></tr><tr><td align=\"center\">\n");
		strBuff.append("<input type=\"button\" name=\"BUT1\" value=\"  >  \" onClick=\"javascript:versDroite"+firstSelectName+"();\"");
		if(disabled) {
			strBuff.append(" disabled");
		}
		strBuff.append(">\n");
		strBuff.append("</td></tr><tr><td align=\"center\">\n");
		strBuff.append("<input type=\"button\" name=\"BUT2\" value=\"  <  \" onClick=\"javascript:versGauche"+firstSelectName+"();\"");
		if(disabled) {
			strBuff.append(" disabled");
		}
		strBuff.append(">\n");
		strBuff.append("</td></tr><tr><td align=\"center\">\n");
		strBuff.append("<input type=\"button\" name=\"BUT3\" value=\" << \" onClick=\"javascript:versGaucheTous"+firstSelectName+"();\"");
		if(disabled) {
			strBuff.append(" disabled");
		}
		strBuff.append(">\n");
		// The title cells always get a class attribute, which is empty when no title style is set.
		strBuff.append("</td></tr></table></td><td class=\""+styleTitres+"\">\n");

		strBuff.append(titreListe2 + "<br>");
		strBuff.append("	<select name=\""+secondSelectName+"\" size=\""+size+"\"");
		if(disabled) {
			strBuff.append(" disabled");
		}
		if(styleListe != null) {
			if(!styleListe.equals("")) {
				strBuff.append(" class=\""+styleListe+"\"");
			}
		}
		strBuff.append(">\n");

		values = "";
		for(int i = 0; i < secondListe.getNombreOptions(); i++) {
			Option opt = secondListe.getOption(i);
			strBuff.append("		<option value=\""+escapeHtml(opt.getValue())+"\">"+escapeHtml(opt.getText())+"</option>\n");
			values += opt.getValue()+",";
		}
		strBuff.append("	</select>\n");
		// The second hidden input is named after the second select, so a form reads both lists
		// under different names.
		strBuff.append("<input type=\"hidden\" name=\""+secondSelectName+"_LIST2\" value=\""+escapeHtml(values)+"\">\n");

		strBuff.append("</td></tr></table>\n");

		return strBuff.toString();
	}

	/**
	 * Escapes the five characters that could end an attribute or start markup; for example, a"b
	 * becomes a&quot;b. A null input comes back null, and concatenation then writes the text null.
	 */
	private static String escapeHtml(String s) {
		if(s == null) return null;
		StringBuffer out = new StringBuffer(s.length());
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch(c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}

	public String getStyleListe() {
		return styleListe;
	}
	
	public void setStyleListe(String pStyleListe) {
		styleListe = pStyleListe;
	}
	
	
	/**
	 * @return une chaine vide.
	 */
	public String getName() {
		// The widget has no name of its own; the form reads the two select names and their _LIST1
		// and _LIST2 hidden inputs.
		return "";
	}
}
