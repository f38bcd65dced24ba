package vdm.framework.widgets.web;

/**
 * Cette classe représente un ensemble de case à cocher.
 *
 */
public class CheckboxGroupWidget extends AbstractChoiceGroupWidget
{
	public CheckboxGroupWidget() 
	{
	}

	public CheckboxGroupWidget(String pName) 
	{
		super(pName);
	}


	//! Impression du groupe de cases à cocher
	public String printWidget()
	{
		// A hidden group yields an empty string, not an empty table.
		if ( visible == false ) return "";
		
		StringBuffer strBuff = new StringBuffer("<table border=\"0\" cellpadding=\"4\">\n");
		CheckboxWidget cbw;
		for (int i=0; i< getNombre(); i++)
		{
			// Every entry must be a CheckboxWidget, or this cast throws ClassCastException.
			cbw = (CheckboxWidget) vctChoice.elementAt(i);
				                
        // Disabling is pushed into the child only while it is printed, then undone.
        boolean cbwDisabled = cbw.isDisabled();
        if (disabled == true) cbw.setDisabled(true);
				strBuff.append("\t<tr>\n");
				strBuff.append("\t\t<td>\n");
				strBuff.append("\t\t\t"+cbw.printWidget()+"\n");
				cbw.setDisabled(cbwDisabled);
				strBuff.append("\t\t</td>\n");
				strBuff.append("\t</tr>\n");
		}
		strBuff.append("</table>\n");
				
                    		
		return strBuff.toString();
	}
}
