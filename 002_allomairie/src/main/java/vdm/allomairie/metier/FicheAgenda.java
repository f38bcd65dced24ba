/*
 * Agenda entry of a Fiche; constructors pass id, status, creator, modifier, AgendaParamNb, fiche,
 * creation and modification dates and a count straight to BaseFicheAgenda without checks.
 */
package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseFicheAgenda;

public class FicheAgenda extends BaseFicheAgenda {

	public FicheAgenda() {
		
	}

	public FicheAgenda(Integer _idFicheAgenda) {
		
		super(_idFicheAgenda);
	}

	public FicheAgenda(Integer _idFicheAgenda, FicheAgendaStatut _agendaStatut, Utilisateur _createur, Utilisateur _modificateur, AgendaParamNb _agendaParamNb, Fiche _fiche, Date _dtCreation, Date _dtModif, Integer _nbFicheAgenda) {
		
		super(_idFicheAgenda, _agendaStatut, _createur, _modificateur, _agendaParamNb, _fiche, _dtCreation, _dtModif, _nbFicheAgenda);
	}

}
