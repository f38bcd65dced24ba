/*
 * Adds nothing beyond a constructor that calls BaseStatutDAO's; all behaviour is inherited.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseStatutDAO;

public class StatutDAO extends BaseStatutDAO
{

	/**
	 * Constructeur
	 */
	public  StatutDAO() {

		super();

	}   

}
