/*
 * Holds an edition entry whose key, Bordereau and EditionType are passed up to BaseEditionFiche,
 * and adds seven String fields that carry text prepared for display. The display fields are plain
 * bean properties with no link to the base fields: nothing here fills them from the Bordereau or
 * the key, so whoever builds the object must set each one and keep it in step. Three constructors
 * cover an empty bean, a key-only instance and one with key, Bordereau and EditionType.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseEditionFiche;

public class EditionFiche extends BaseEditionFiche {

	/**
	 * Display-only text fields; no constructor reads or writes them, so each stays null until its
	 * setter is called.
	 */
	private String idEditionAffichage;
	private String libEditionAffichage;
	private String editionTypeAffichage;
	private String dateBordereauAffichage;
	private String numFicheAffichage;
	private String resumeAffichage;
	private String numBordereauAffichage;
	
	public EditionFiche() {
		
	}

	public EditionFiche(EditionFichePK _id) {
		super(_id);
	}

	public EditionFiche(EditionFichePK _id, Bordereau _bordereau, EditionType _editiontype) {
		super(_id, _bordereau, _editiontype);
	}

	public String getIdEditionAffichage() {
		return idEditionAffichage;
	}

	public void setIdEditionAffichage(String idEditionAffichage) {
		this.idEditionAffichage = idEditionAffichage;
	}

	public String getLibEditionAffichage() {
		return libEditionAffichage;
	}

	public void setLibEditionAffichage(String libEditionAffichage) {
		this.libEditionAffichage = libEditionAffichage;
	}

	public String getEditionTypeAffichage() {
		return editionTypeAffichage;
	}

	public void setEditionTypeAffichage(String editionTypeAffichage) {
		this.editionTypeAffichage = editionTypeAffichage;
	}

	public String getDateBordereauAffichage() {
		return dateBordereauAffichage;
	}

	public void setDateBordereauAffichage(String dateBordereauAffichage) {
		this.dateBordereauAffichage = dateBordereauAffichage;
	}

	public String getNumFicheAffichage() {
		return numFicheAffichage;
	}

	public void setNumFicheAffichage(String numFicheAffichage) {
		this.numFicheAffichage = numFicheAffichage;
	}

	public String getResumeAffichage() {
		return resumeAffichage;
	}

	public void setResumeAffichage(String resumeAffichage) {
		this.resumeAffichage = resumeAffichage;
	}

	public String getNumBordereauAffichage() {
		return numBordereauAffichage;
	}

	public void setNumBordereauAffichage(String numBordereauAffichage) {
		this.numBordereauAffichage = numBordereauAffichage;
	}
	
}
