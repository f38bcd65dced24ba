/*
 * Holds the attributes shared by simple HTML form widgets and turns some of them into attribute
 * text that subclasses paste into their tags from printWidget. Every String field starts as ""
 * rather than null. getEventCode and getHotKeysCode treat that empty string as "not set" and skip
 * the attribute. Each fragment they return begins with a space, so it can be appended straight
 * after the tag name or a previous attribute.
 */
package vdm.framework.widgets.web;

public abstract class AbstractBasicHTMLWidget implements PrintableWidget 
{
	protected String name  ;  	
	protected boolean disabled ;	
	protected String onClick ;	
	protected String onBlur ;	
	protected String onChange ;   	
	protected String onFocus ;	
	protected int tabIndex ;	
	protected String accessKey ;	
	protected boolean visible ; 	
	protected String alt;
	protected String style;
	

	/**
	 * The defaults are empty strings, tabIndex 0 and visible true. A String field later set to
	 * null makes getEventCode or getHotKeysCode throw NullPointerException, since they call equals
	 * on the field.
	 */
	public AbstractBasicHTMLWidget () 
        {
			name = "";
			disabled = false;
			onClick= "";
			onBlur = "";
			onChange = "";
			onFocus = "";
			tabIndex = 0;
			accessKey = "";
			visible = true;
			alt = "";
			style = "";
		}
		
	public String getName() {
		        return name;
	}

	public void setName(String name) {
		        this.name = name;
	}

	public boolean isDisabled() {
		        return disabled;
	}

	public void setDisabled(boolean disabled) {
		        this.disabled = disabled;
	}

	public String getOnBlur() {
		        return onBlur;

	}        


	public String getOnChange() {
       return onChange;
	}


	public String getOnFocus() {
		        return onFocus;
	}
	

	public void setOnFocus(String pOnFocus)
	{
		onFocus = pOnFocus;	 
	}

	public void setOnChange(String pOnChange)
	{
		        onChange = pOnChange;

	}

	public void setOnBlur(String pOnBlur)
	{
		onBlur = pOnBlur;        
	}

	public int getTabIndex() {
	
		return tabIndex;
	}
	
	public void setTabIndex(int pTabIndex)
	{
		tabIndex = pTabIndex;
	}
	
	public void setAccessKey(String pAccessKey)
	{
		accessKey = pAccessKey;
	} 

	public String getAccessKey() {
		
		return accessKey;
	}
	
	public boolean isVisible()
	{
		return visible;
	}
	
	public void setVisible(boolean pVisible)
	{
		visible = pVisible;
	}
	public String getOnClick() {
		return onClick;
	}
	public void setOnClick(String pOnclick) {
		onClick = pOnclick;
	}
	
	//! Retourne le code associé aux divers évènements
	/*
	 This method is used to create the tag associated events (onChange, onClick, onBlur, onFocus).
	*/
	protected String getEventCode()
	{
		// Attributes come out in the fixed order onChange, onClick, onBlur, onFocus. Handler text
		// goes between single quotes as given, so onClick "go()" alone yields " onClick='go()'".
		String str = "";
		    
		if(!onChange.equals(""))
			str += " onChange=\'"+onChange+"\'";
			    
		if(!onClick.equals(""))	
			str += " onClick=\'"+onClick+"\'";
	  
		if(!onBlur.equals(""))	
			str += " onBlur=\'"+onBlur+"\'";
	 
		if(!onFocus.equals(""))	
			str += " onFocus=\'"+onFocus+"\'";
			    
		return str;
	}
	
	// Retourne les attributs tabindex et accesskey
	protected String getHotKeysCode()
	{
		String str = "";
		    
		// Tab index 0 counts as unset. tabIndex 3 with accessKey "s" yields " tabindex='3'
		// accesskey='s'".
		if(tabIndex != 0)
			str += " tabindex=\'"+tabIndex+"\'";
			    
		if(!accessKey.equals(""))	
			str += " accesskey=\'"+accessKey+"\'";

		return str;
	}
	public String getAlt() {
		return alt;
	}
	public void setAlt(String pAlt) {
	  alt = pAlt;
	}
	public String getStyle() {
	          return style;
	}
	public void setStyle(String pStyle) {
		        style = pStyle;
	}
	      
	      

}
