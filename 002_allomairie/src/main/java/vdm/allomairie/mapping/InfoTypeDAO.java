/*
 * Adds only an explicit no-argument constructor to the inherited InfoType access.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseInfoTypeDAO;

public class InfoTypeDAO extends BaseInfoTypeDAO {

	/**
	 * Constructor
	 */
	public InfoTypeDAO() {
		super();
	}

}
