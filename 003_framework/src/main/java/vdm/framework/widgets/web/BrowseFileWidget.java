/*
 * Renders an HTML file-upload input carrying a name, a display size, a CSS class and the inherited
 * event attributes.
 */
package vdm.framework.widgets.web;

public class BrowseFileWidget extends AbstractBasicHTMLWidget
{  
        private int size;
	            
	public BrowseFileWidget()
	{
		this.name = "";
		this.style = "";
		this.size = 0;
	}
	


        public BrowseFileWidget(String pName, int pSize)
	{
		name = pName;
		size = pSize;
		style = "";
	}
        

	public String printWidget()
	{
		// Only name, size, style and events are written; size 0 still prints size="0".
		StringBuffer code = new StringBuffer("<input type=\"FILE\" name=\""+name+"\" size=\""+size+"\" class=\""+style+"\"");
		code.append(getEventCode()+">");
			    
		    //! Retourne
		return code.toString();
	}

        public int getSize() {
	        return size;
        }
        
        public void setSize(int size) {
	        this.size = size;
        }
}
