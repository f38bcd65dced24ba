/*
 * Adds nothing to BaseStatThemeDAO, so every operation is inherited from it.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseStatThemeDAO;

public class StatThemeDAO extends BaseStatThemeDAO {
}
