/*
 * Holds a statistique record as an abstract serializable base. It has an Integer id, text fields
 * for fichier, repFic, mail addressing and the label, Integer fields such as ordre, nbcopies,
 * pdfMail, pdfFic and actif, a start Date, and references to an Imprimante and a StatFrequence.
 * Only the id takes part in equals and hashCode, so only setIdStatistique clears the cached hash,
 * and every other setter is a plain assignment. The required-fields constructor assigns ten
 * values, while objetMail, sujetMail, destMail, repFic and dtDeb stay null until set.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseStatistique  implements Serializable
{

	/**
	 * One property name constant per field, named after the property without its underscore.
	 */
	public static String PROP_SUJET_MAIL = "sujetMail";
	public static String PROP_DEST_MAIL = "destMail";
	public static String PROP_FREQUENCE = "frequence";
	public static String PROP_PDF_MAIL = "pdfMail";
	public static String PROP_ORDRE = "ordre";
	public static String PROP_OBJET_MAIL = "objetMail";
	public static String PROP_DT_DEB = "dtDeb";
	public static String PROP_ID_STATISTIQUE = "idStatistique";
	public static String PROP_REP_FIC = "repFic";
	public static String PROP_ACTIF = "actif";
	public static String PROP_NBCOPIES = "nbcopies";
	public static String PROP_PDF_FIC = "pdfFic";
	public static String PROP_IMPRIMANTE = "imprimante";
	public static String PROP_FICHIER = "fichier";
	public static String PROP_LIB_STATISTIQUE = "libStatistique";


	// constructors
	public BaseStatistique () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseStatistique (java.lang.Integer idStatistique) {
		// The setter also resets the cache, which is already at its initial value here.
		this.setIdStatistique(idStatistique);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseStatistique (
		java.lang.Integer idStatistique,
		vdm.allomairie.metier.Imprimante imprimante,
		vdm.allomairie.metier.StatFrequence frequence,
		java.lang.Integer ordre,
		java.lang.Integer pdfMail,
		java.lang.String fichier,
		java.lang.Integer actif,
		java.lang.Integer pdfFic,
		java.lang.Integer nbcopies,
		java.lang.String libStatistique) {

		// Each value goes through its setter, and initialize runs last so an override sees all ten
		// values.
		this.setIdStatistique(idStatistique);
		this.setImprimante(imprimante);
		this.setFrequence(frequence);
		this.setOrdre(ordre);
		this.setPdfMail(pdfMail);
		this.setFichier(fichier);
		this.setActif(actif);
		this.setPdfFic(pdfFic);
		this.setNbcopies(nbcopies);
		this.setLibStatistique(libStatistique);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached id-based hash, where MIN_VALUE means it must be recomputed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idStatistique;

	// fields
	private java.lang.Integer _ordre;
	/**
	 * These are Integer rather than int, so each can be null, for example after the primary-key
	 * constructor.
	 */
	private java.lang.Integer _pdfMail;
	private java.lang.String _fichier;
	private java.lang.String _objetMail;
	/**
	 * The setter stores the given Date reference and the getter returns it, so changing that Date
	 * object elsewhere changes this record's value.
	 */
	private java.util.Date _dtDeb;
	private java.lang.String _sujetMail;
	private java.lang.String _repFic;
	private java.lang.Integer _actif;
	private java.lang.Integer _pdfFic;
	private java.lang.Integer _nbcopies;
	private java.lang.String _libStatistique;
	private java.lang.String _destMail;

	// many to one
	private vdm.allomairie.metier.Imprimante _imprimante;
	private vdm.allomairie.metier.StatFrequence _frequence;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdStatistique () {
		return _idStatistique;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idStatistique the new ID
	 */
	public void setIdStatistique (java.lang.Integer idStatistique) {
		this._idStatistique = idStatistique;
		// Only the id affects hashCode, so this is the single setter that clears the cache.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.Integer getOrdre () {
		return _ordre;
	}

	public void setOrdre (java.lang.Integer ordre) {
		this._ordre = ordre;
	}



	public java.lang.Integer getPdfMail () {
		return _pdfMail;
	}

	public void setPdfMail (java.lang.Integer pdfMail) {
		this._pdfMail = pdfMail;
	}



	public java.lang.String getFichier () {
		return _fichier;
	}

	public void setFichier (java.lang.String fichier) {
		this._fichier = fichier;
	}



	public java.lang.String getObjetMail () {
		return _objetMail;
	}

	public void setObjetMail (java.lang.String objetMail) {
		this._objetMail = objetMail;
	}



	public java.util.Date getDtDeb () {
		return _dtDeb;
	}

	public void setDtDeb (java.util.Date dtDeb) {
		this._dtDeb = dtDeb;
	}



	public java.lang.String getSujetMail () {
		return _sujetMail;
	}

	public void setSujetMail (java.lang.String sujetMail) {
		this._sujetMail = sujetMail;
	}



	public java.lang.String getRepFic () {
		return _repFic;
	}

	public void setRepFic (java.lang.String repFic) {
		this._repFic = repFic;
	}



	public java.lang.Integer getActif () {
		return _actif;
	}

	public void setActif (java.lang.Integer actif) {
		this._actif = actif;
	}



	public java.lang.Integer getPdfFic () {
		return _pdfFic;
	}

	public void setPdfFic (java.lang.Integer pdfFic) {
		this._pdfFic = pdfFic;
	}



	public java.lang.Integer getNbcopies () {
		return _nbcopies;
	}

	public void setNbcopies (java.lang.Integer nbcopies) {
		// There is no range check, so any Integer is accepted, including null, zero or a negative
		// value.
		this._nbcopies = nbcopies;
	}



	public java.lang.String getLibStatistique () {
		return _libStatistique;
	}

	public void setLibStatistique (java.lang.String libStatistique) {
		this._libStatistique = libStatistique;
	}



	public java.lang.String getDestMail () {
		return _destMail;
	}

	public void setDestMail (java.lang.String destMail) {
		this._destMail = destMail;
	}



	public vdm.allomairie.metier.Imprimante getImprimante () {
		return _imprimante;
	}

	public void setImprimante (vdm.allomairie.metier.Imprimante imprimante) {
		// Changing the printer or the frequence leaves equality unchanged, because both equals and
		// hashCode use only the id.
		this._imprimante = imprimante;
	}



	public vdm.allomairie.metier.StatFrequence getFrequence () {
		return _frequence;
	}

	public void setFrequence (vdm.allomairie.metier.StatFrequence frequence) {
		this._frequence = frequence;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Any BaseStatistique subclass passes the type test, and the ids decide the result.
		if (!(obj instanceof BaseStatistique)) return false;
		else {
			BaseStatistique mObj = (BaseStatistique) obj;
			// The result is false if either id is null.
			if (null == this.getIdStatistique() || null == mObj.getIdStatistique()) return false;
			else return (this.getIdStatistique().equals(mObj.getIdStatistique()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Records without an id fall back to the identity hash, which is not cached.
			if (null == this.getIdStatistique()) return super.hashCode();
			else {
				// For example, id 42 hashes the runtime class name followed by ':42'.
				String hashStr = this.getClass().getName() + ":" + this.getIdStatistique().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Defers to Object.toString, which gives the class name and the identity hash in hex.
		return super.toString();
	}


}
