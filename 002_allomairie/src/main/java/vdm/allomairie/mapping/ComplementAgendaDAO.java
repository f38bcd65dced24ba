/*
 * Inherits every operation from BaseComplementAgendaDAO without adding or overriding any.
 */
package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseComplementAgendaDAO;

public class ComplementAgendaDAO extends BaseComplementAgendaDAO {

}
