/*
 * Adds nothing to its base DAO; saveMultiTable saves subscriber histories through it.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseAppelantHistoAbonDAO;

public class AppelantHistoAbonDAO extends BaseAppelantHistoAbonDAO {
	
}
