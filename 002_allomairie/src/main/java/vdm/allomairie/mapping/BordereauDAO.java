/*
 * Inherits every operation from BaseBordereauDAO without adding or overriding any.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseBordereauDAO;

public class BordereauDAO extends BaseBordereauDAO {

}
