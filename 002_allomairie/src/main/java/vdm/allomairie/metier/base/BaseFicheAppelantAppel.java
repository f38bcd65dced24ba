/*
 * Models a record identified by an integer id that links an Appelant, a Fiche, a MotifAppel and
 * the creating Utilisateur, with a creation date and a text set only through its setter. The
 * six-argument constructor fills every field but the text, then runs the initialize hook. Equality
 * and hashing depend only on the id, and the hash is cached until setIdFicheAppelantAppel replaces
 * it.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseFicheAppelantAppel  implements Serializable {

	/**
	 * Property names as spelled in the getters and setters, e.g. "motifAppel" for getMotifAppel.
	 */
	public static String PROP_APPELANT = "appelant";
	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_FICHE = "fiche";
	public static String PROP_ID_FICHE_APPELANT_APPEL = "idFicheAppelantAppel";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_TXT_FICHE_APPELANT_APPEL = "txtFicheAppelantAppel";
	public static String PROP_MOTIF_APPEL = "motifAppel";


	// constructors
	public BaseFicheAppelantAppel () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheAppelantAppel (java.lang.Integer idFicheAppelantAppel) {
		setIdFicheAppelantAppel(idFicheAppelantAppel);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFicheAppelantAppel (
		java.lang.Integer idFicheAppelantAppel,
		vdm.allomairie.metier.Utilisateur createur,
		vdm.allomairie.metier.Appelant appelant,
		vdm.allomairie.metier.Fiche fiche,
		vdm.allomairie.metier.MotifAppel motifAppel,
		java.util.Date dtCreation) {

		setIdFicheAppelantAppel(idFicheAppelantAppel);
		setCreateur(createur);
		setAppelant(appelant);
		setFiche(fiche);
		setMotifAppel(motifAppel);
		setDtCreation(dtCreation);
		// Called after all six setters, so an override sees the passed values;
		// txtFicheAppelantAppel is still null here.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash; Integer.MIN_VALUE marks it unset, and setIdFicheAppelantAppel restores that
	 * mark.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer idFicheAppelantAppel;

	private java.util.Date dtCreation;

	private java.lang.String txtFicheAppelantAppel;

	private vdm.allomairie.metier.Utilisateur createur;

	private vdm.allomairie.metier.Appelant appelant;

	private vdm.allomairie.metier.Fiche fiche;

	private vdm.allomairie.metier.MotifAppel motifAppel;










	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdFicheAppelantAppel () {
		return idFicheAppelantAppel;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idFicheAppelantAppel the new ID
	 */
	public void setIdFicheAppelantAppel (java.lang.Integer idFicheAppelantAppel) {
		this.idFicheAppelantAppel = idFicheAppelantAppel;
		// Resetting here keeps hashCode in step with the new id; the other setters leave it alone
		// because the hash ignores their fields.
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.util.Date getDtCreation () {
		return dtCreation;
	}

	public void setDtCreation (java.util.Date dtCreation) {
		this.dtCreation = dtCreation;
	}

	public java.lang.String getTxtFicheAppelantAppel () {
		return txtFicheAppelantAppel;
	}

	public void setTxtFicheAppelantAppel (java.lang.String txtFicheAppelantAppel) {
		this.txtFicheAppelantAppel = txtFicheAppelantAppel;
	}

	public vdm.allomairie.metier.Utilisateur getCreateur () {
		return createur;
	}

	public void setCreateur (vdm.allomairie.metier.Utilisateur createur) {
		this.createur = createur;
	}

	public vdm.allomairie.metier.Appelant getAppelant () {
		return appelant;
	}

	public void setAppelant (vdm.allomairie.metier.Appelant appelant) {
		this.appelant = appelant;
	}

	public vdm.allomairie.metier.Fiche getFiche () {
		return fiche;
	}

	public void setFiche (vdm.allomairie.metier.Fiche fiche) {
		this.fiche = fiche;
	}

	public vdm.allomairie.metier.MotifAppel getMotifAppel () {
		return motifAppel;
	}

	public void setMotifAppel (vdm.allomairie.metier.MotifAppel motifAppel) {
		this.motifAppel = motifAppel;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheAppelantAppel)) return false;
		else {
			BaseFicheAppelantAppel mObj = (BaseFicheAppelantAppel) obj;
			// A null id on either side yields false; any subclass of this base with the same id
			// compares equal.
			if (null == this.getIdFicheAppelantAppel() || null == mObj.getIdFicheAppelantAppel()) return false;
			else return (this.getIdFicheAppelantAppel().equals(mObj.getIdFicheAppelantAppel()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id the identity hash is returned uncached; once an id exists, id 12 gives
			// the hash of the class name plus ":12", stored for later calls.
			if (null == this.getIdFicheAppelantAppel()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdFicheAppelantAppel().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


}
