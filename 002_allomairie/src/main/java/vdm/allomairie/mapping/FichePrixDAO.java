/*
 * Price DAO whose behaviour all comes from BaseFichePrixDAO, with nothing added.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseFichePrixDAO;

public class FichePrixDAO extends BaseFichePrixDAO {
}
