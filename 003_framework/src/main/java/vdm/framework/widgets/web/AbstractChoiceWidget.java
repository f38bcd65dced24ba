package vdm.framework.widgets.web;

/**
 * Adds the label, the label's CSS class, the submitted value and the checked state of one choice
 * to the basic widget; subclasses such as CheckboxWidget render them.
 */
public abstract class AbstractChoiceWidget extends AbstractBasicHTMLWidget
{
	protected String libelle;
	protected String classLibelle ;
	protected String value;
	protected boolean checked;

	public AbstractChoiceWidget()
	{
		libelle = "";
	        value = "";
	        classLibelle = "";
		checked = false;
		
	}
	


	/**
	 * The base constructor runs first, so events, style and the other inherited fields keep their
	 * empty defaults; only the inherited name is set here.
	 */
	public AbstractChoiceWidget(String pLibelle, String pClassLibelle, String pName, String pValue, boolean pChecked)
	{
		libelle = pLibelle;
		classLibelle = pClassLibelle;
		name = pName;
		value = pValue;
		checked = pChecked;
	}
	public String  getValue()
	{
		return value;
	}
	
	public boolean isChecked()
	{
		return checked;
	}
	
	public void setValue(String pValue)
	{
		value=pValue;
	}
	public void setChecked(boolean pChecked)
	{
		checked = pChecked;
	}
	
	public String getLibelle() {
		return libelle;
	}
	
	public void setLibelle(String pLibelle) {
		libelle = pLibelle;	
	}
	
	public String getClassLibelle() {
		return classLibelle;
	}
	
	public void setClassLibelle(String classLibelle) {
		this.classLibelle = classLibelle;
	}
	

	
}
