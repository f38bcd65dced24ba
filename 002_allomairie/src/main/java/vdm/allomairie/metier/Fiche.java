/*
 * Extends BaseFiche with four extra in-memory properties (linked fiches, consultation mode,
 * duplicate value, note) and a hand-written clone. The clone builds a new Fiche field by field
 * through getters and setters rather than calling super.clone, so Cloneable only advertises the
 * method.
 */
package vdm.allomairie.metier;

import java.util.Date;
import java.util.Vector;

import vdm.allomairie.metier.base.BaseFiche;

public class Fiche extends BaseFiche implements Cloneable {

	/**
	 * Untyped Vector; nothing here constrains what its elements are.
	 */
	private Vector fichesLiees;
	private Integer modeConsultation;
	private Integer doublon;
	private String note;
	
	public Fiche() {
		
	}

	public Fiche(Integer numFiche) {
		
		super(numFiche);
	}

	public Fiche(Integer numFiche, Nomenclature nomenclature, Utilisateur createur, Utilisateur modificateur, Statut statut, Source source, Date dtCreation, Integer supFiche, Integer visuApp, Date dtModif, Integer visuAppComm, Integer archFiche) {
		
		super(numFiche, nomenclature, createur, modificateur, statut, source, dtCreation, supFiche, visuApp, dtModif, visuAppComm, archFiche);
	}

	public Vector getFichesLiees() {
		return fichesLiees;
	}

	public void setFichesLiees(Vector fichesLiees) {
		this.fichesLiees = fichesLiees;
	}

	public Integer getModeConsultation() {
		return modeConsultation;
	}

	public void setModeConsultation(Integer modeConsultation) {
		this.modeConsultation = modeConsultation;
	}

	public Integer getDoublon() {
		return doublon;
	}

	public void setDoublon(Integer doublon) {
		this.doublon = doublon;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Override de la méthode clone de l'object
	 */
	public Object clone() {
		// Only the fields set below carry over: the four extra properties and base values such as
		// dtCreation, createur, modificateur and nomenclature are left as the no-arg constructor
		// leaves them.
		Fiche fiche = new Fiche();

		// Each getter's result goes straight into the setter, so any mutable value may end up
		// shared by the original and the copy.
		fiche.setNumFiche(this.getNumFiche());
		fiche.setSource(this.getSource());
		fiche.setStatut(this.getStatut());
		fiche.setUrgence(this.getUrgence());
		fiche.setProvenance(this.getProvenance());
		fiche.setNumFicheInit(this.getNumFicheInit());
		fiche.setVisuApp(this.getVisuApp());
		fiche.setVisuAppComm(this.getVisuAppComm());
		fiche.setDtMax(this.getDtMax());
		fiche.setComment(this.getComment());
		fiche.setComLoc(this.getComLoc());
		fiche.setBpNumVoie(this.getBpNumVoie());
		fiche.setBpExtVoie(this.getBpExtVoie());
		fiche.setQuartier(this.getQuartier());
		fiche.setArrondissement(this.getArrondissement());
		fiche.setFichequestrep(this.getFichequestrep());
		fiche.setReferencePaiement(this.getReferencePaiement());
		fiche.setDatePaiement(this.getDatePaiement());

		return fiche;
	}
}
