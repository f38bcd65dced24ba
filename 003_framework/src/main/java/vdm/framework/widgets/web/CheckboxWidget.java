package vdm.framework.widgets.web;

 public class CheckboxWidget extends AbstractChoiceWidget
 {
 	
 	public CheckboxWidget()
 	{
 	}
 	
 	public CheckboxWidget(String pLibelle, String pClassLibelle, String pName, String pValue, boolean pChecked) 
 	{
 	 super(pLibelle, pClassLibelle, pName, pValue, pChecked); 	
  }
 	
 	
  //! Impression de la checkbox
 	public String printWidget()
 	{
 		// A hidden checkbox yields an empty string. Otherwise the order is name, value, disabled,
 		// checked, events, hot keys and alt. The label follows inside a span after a non-breaking
 		// space.
 		if(visible == false) return "";
 		    
 		    //! Code de la case à cocher
 		StringBuffer strBuff = new StringBuffer("<input type=\"CHECKBOX\" name=\""+name+"\" value=\""+escapeAttribute(value)+"\"");
		
		if(disabled == true)
                  strBuff.append(" disabled");
                if(checked==true)
                  strBuff.append(" checked");
		
 		    
 		    //! Evènements
 		strBuff.append(getEventCode());	
 		    
 		    //! Raccourcis clavier
 		strBuff.append(getHotKeysCode());
 		    
 		    //! Libelle
 		strBuff.append(" alt=\""+escapeAttribute(getAlt())+"\">&nbsp;<span class=\""+ classLibelle +"\">"+libelle +"</span>\n");
 		    
 		    //! Retourne
 		return strBuff.toString();
 	}

 	/**
 	 * Null gives an empty string. Every '&' is escaped, so text that is already escaped gets
 	 * escaped again: "&amp;" becomes "&amp;amp;", and a"b becomes a&quot;b.
 	 */
 	private static String escapeAttribute(String s)
 	{
 		if (s == null) return "";
 		StringBuffer out = new StringBuffer(s.length());
 		for (int i = 0; i < s.length(); i++)
 		{
 			char c = s.charAt(i);
 			switch (c)
 			{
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
 }
