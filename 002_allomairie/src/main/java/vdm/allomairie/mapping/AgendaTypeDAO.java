/*
 * Adds no members to the inherited base agenda-type DAO.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseAgendaTypeDAO;

public class AgendaTypeDAO extends
        BaseAgendaTypeDAO {

}
