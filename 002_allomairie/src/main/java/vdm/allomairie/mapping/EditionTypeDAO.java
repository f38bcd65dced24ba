package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseEditionTypeDAO;

/**
 * DAO for EDITION_TYPE class
 * 
 */
public class EditionTypeDAO extends BaseEditionTypeDAO {
}
