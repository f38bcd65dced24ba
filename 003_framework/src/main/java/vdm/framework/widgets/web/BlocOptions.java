/*
 * Keeps an ordered list of Option entries, built one by one or converted from a Vector of IWrapper
 * objects.
 */
package vdm.framework.widgets.web;

import java.util.Vector;

import vdm.framework.generic.IWrapper;

public class BlocOptions {
	
	private Vector vctOptions;

	/**
	 * Constructor for BlocOptions.
	 */
	public BlocOptions() 
	{
		vctOptions = new Vector();
	}

	public BlocOptions(Vector vct) 
	{
		this();
		// Every element must be an IWrapper or the cast throws ClassCastException. Its numeric id
		// becomes the option value via String.valueOf, its text the label, and the input order is
		// kept.
		for(int i=0;i<vct.size();i++)
		{
		  IWrapper wrp = (IWrapper) vct.elementAt(i);
		  Option opt = new Option(String.valueOf(wrp.getId()), wrp.getText());
		  this.addOption(opt);
		}
	}
	

	public boolean addOption(Option pOption) 
	{
		return vctOptions.add(pOption);
	}


	public boolean removeOption(Option pOption)
	{
		return vctOptions.remove(pOption);
	}
		
	
	public int getNombreOptions()
	{
		 return vctOptions.size();
	}


	public  Option getOption(int index )
	{
		// Any index outside 0 to size-1 returns null instead of throwing.
		if ( index >= 0 && index <= getNombreOptions() - 1)
		  return (Option) vctOptions.elementAt( index) ;
		else
		  return null;
	}

}
