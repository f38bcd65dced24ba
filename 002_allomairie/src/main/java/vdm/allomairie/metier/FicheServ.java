/*
 * Extends BaseFicheServ, keyed by a Fiche and an order number, with six display strings, an
 * Integer connected value read through isConnected, and a partial clone. The display strings are
 * independent of the base fields and must be filled by the caller.
 */
package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseFicheServ;
import vdm.allomairie.util.BooleanUtil;

public class FicheServ extends BaseFicheServ {

	/**
	 * Compared with BooleanUtil.FALSE by isConnected, so it must be set before that call.
	 */
	private Integer connected;
	private String numFicheAffichage;
	private String dateButeAffichage;
	private String resumeAffichage;
	private String dateCreationAffichage;
	private String ordreAffichage;
	private String libServiceAffichage;
	
	public FicheServ() {
		
	}

	public FicheServ(FicheServPK _id) {
		
		super(_id);
	}

	public FicheServ(FicheServPK _id, Utilisateur _modificateur, Service _service, FicheServEtat _ficheServEtat, Motif _motif, Utilisateur _createur, Integer _edite, Integer _epur, Date _dtCreation, Integer _pourInfo) {
		
		super(_id, _modificateur, _service, _ficheServEtat, _motif, _createur, _edite, _epur, _dtCreation, _pourInfo);
	}

	public String getNumFicheAffichage() {
		return numFicheAffichage;
	}

	public void setNumFicheAffichage(String numFicheAffichage) {
		this.numFicheAffichage = numFicheAffichage;
	}

	public String getDateButeAffichage() {
		return dateButeAffichage;
	}

	public void setDateButeAffichage(String dateButeAffichage) {
		this.dateButeAffichage = dateButeAffichage;
	}

	public String getResumeAffichage() {
		return resumeAffichage;
	}

	public void setResumeAffichage(String resumeAffichage) {
		this.resumeAffichage = resumeAffichage;
	}

	public String getDateCreationAffichage() {
		return dateCreationAffichage;
	}

	public void setDateCreationAffichage(String dateCreationAffichage) {
		this.dateCreationAffichage = dateCreationAffichage;
	}

	public String getOrdreAffichage() {
		return ordreAffichage;
	}

	public void setOrdreAffichage(String ordreAffichage) {
		this.ordreAffichage = ordreAffichage;
	}

	public String getLibServiceAffichage() {
		return libServiceAffichage;
	}

	public void setLibServiceAffichage(String libServiceAffichage) {
		this.libServiceAffichage = libServiceAffichage;
	}

	/**
	 * Override de la méthode clone de l'object
	 */
	public Object clone() {
		// The copy gets only the four values below; its key, service, creator, motif and all
		// display and connected fields are left as the no-arg constructor leaves them.
		FicheServ ficheServ = new FicheServ();

		ficheServ.setFicheServEtat(this.getFicheServEtat());
		ficheServ.setDtExec(this.getDtExec());
		ficheServ.setRappelFicheServ(this.getRappelFicheServ());
		ficheServ.setDtPrevue(this.getDtPrevue());

		return ficheServ;
	}

	public Integer getConnected() {
		return connected;
	}

	public void setConnected(Integer connected) {
		this.connected = connected;
	}
	public boolean isConnected() {
		// A null connected throws NullPointerException here; every value other than
		// BooleanUtil.FALSE, including unexpected ones, counts as connected.
		if (connected.equals(BooleanUtil.FALSE)) { 
			return false;
		} else {
			return true;
		}
	}
	
}
