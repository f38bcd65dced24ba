/*
 * Adds nothing to BaseStatServiceDAO, so every operation is inherited from it.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseStatServiceDAO;

public class StatServiceDAO extends BaseStatServiceDAO {

}
