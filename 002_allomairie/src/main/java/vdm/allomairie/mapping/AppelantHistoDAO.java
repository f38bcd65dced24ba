/*
 * Adds nothing to its base DAO; saveMultiTable saves plain histories through it.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseAppelantHistoDAO;

public class AppelantHistoDAO extends BaseAppelantHistoDAO {

}
