package vdm.framework.widgets.web;

import java.util.Vector;

/**
 *
 * Cette classe abstraite doit être derivée par les classes gérant des groupes de choix
 * comme les boutons radios et les checkbox.
 * L'impression du widget doit être forcément implementé puisque la gestion d'une ou plusieurs colonnes n'est pas générique.
 *
 */
public  abstract class AbstractChoiceGroupWidget extends AbstractCompositeHTMLWidget 
{
	protected String  name;
	protected Vector vctChoice ;

	/**
	 * Constructor for AbstractChoiceGroupWidget.
	 */
	public AbstractChoiceGroupWidget() 
	{
		// This constructor leaves name null.
		vctChoice = new Vector();
	}

	public AbstractChoiceGroupWidget(String pName) 
	{
		name = pName ;
		vctChoice = new Vector();
	}


	/**
	 * Duplicates are accepted, and Vector.add always returns true.
	 */
	public boolean add(AbstractChoiceWidget pAbstractChoiceWidget) 
	{
		return vctChoice.add(pAbstractChoiceWidget);
	}

	public boolean remove(AbstractChoiceWidget pAbstractChoiceWidget)
	{
		// Removes only the first equal entry and returns false when it is absent.
		return vctChoice.remove(pAbstractChoiceWidget);
	}

	public AbstractChoiceWidget getWidget(int index)
	{
		// An index outside 0 to getNombre()-1 throws ArrayIndexOutOfBoundsException.
		return (AbstractChoiceWidget) vctChoice.elementAt(index);
	} 
                                         
	public int getNombre()
	{
		return vctChoice.size();
	}

	public void setName(String pName) {
		name = pName;
	}


	public String getName() 
	{
		return name;
	}
}
