/*
 * Value object for an agenda slot: it extends AgendaParamNb, whose id it receives at construction.
 * It adds the agenda record's id and count, its status, object and problem ids, and a tariff text,
 * each kept as given through plain accessors.
 */
package vdm.allomairie.util;

import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.FicheAgendaStatut;

public class VoCreneau extends AgendaParamNb { 
	
	private Integer idFicheAgenda;
	private Integer nbFicheAgenda;
	private FicheAgendaStatut statut;
	private Integer idObjet;
	private Integer idProbleme;
	private String infoTarifs;
	
	/**
	 * The only constructor passes the id to the parent; every added field stays null until its
	 * setter is called.
	 */
	public VoCreneau(Integer _idAgendaParamNb ) {
		super( _idAgendaParamNb );
		
	}
	
	public Integer getIdFicheAgenda() {
		return idFicheAgenda;
	}

	public void setIdFicheAgenda(Integer idFicheAgenda) {
		this.idFicheAgenda = idFicheAgenda;
	}
	
	public Integer getNbFicheAgenda() {
		return nbFicheAgenda;
	}

	public void setNbFicheAgenda(Integer nbFicheAgenda) {
		this.nbFicheAgenda = nbFicheAgenda;
	}

	public FicheAgendaStatut getStatut() {
		return statut;
	}

	public void setStatut(FicheAgendaStatut statut) {
		this.statut = statut;
	}

	public Integer getIdObjet() {
		return idObjet;
	}

	public void setIdObjet(Integer idObjet) {
		this.idObjet = idObjet;
	}

	public Integer getIdProbleme() {
		return idProbleme;
	}

	public void setIdProbleme(Integer idProbleme) {
		this.idProbleme = idProbleme;
	}

	
	public String getInfoTarifs() {
		return infoTarifs;
	}

	public void setInfoTarifs(String infoTarifs) {
		this.infoTarifs = infoTarifs;
	}
	
	
}
