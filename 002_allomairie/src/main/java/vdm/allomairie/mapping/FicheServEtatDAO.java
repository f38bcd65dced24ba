/*
 * Declares a FicheServEtat DAO that adds nothing to its base class.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseFicheServEtatDAO;

public class FicheServEtatDAO extends BaseFicheServEtatDAO {

}
