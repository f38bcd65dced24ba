/*
 * Adds only an explicit no-argument constructor to the inherited InterfaceStatut access.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseInterfaceStatutDAO;

public class InterfaceStatutDAO extends BaseInterfaceStatutDAO {

	/**
	 * Constructor
	 */
	public InterfaceStatutDAO() {
		super();
	}

}
