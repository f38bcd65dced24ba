/*
 * Agenda-status DAO that adds nothing to what BaseFicheAgendaStatutDAO provides.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseFicheAgendaStatutDAO;

public class FicheAgendaStatutDAO extends BaseFicheAgendaStatutDAO {

}
