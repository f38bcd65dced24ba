/*
 * Holds one information entry attached to a FicheServ as a serializable bean: key, creation date,
 * free text, and links to an Utilisateur creator, an InfoType, the owning FicheServ and an
 * optional MotifReponse. Constructors assign through the setters and then call the empty
 * initialize() hook. equals and hashCode use only idFicheServInfo, and setIdFicheServInfo clears
 * the cached hash when the key changes.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;
import java.util.Date;

import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.MotifReponse;
import vdm.allomairie.metier.Utilisateur;

public abstract class BaseFicheServInfo implements Serializable {

	public static String PROP_DT_CREATION = "dtCreation";
	public static String PROP_ID_FICHE_SERV_INFO = "idFicheServInfo";
	public static String PROP_FICHE_SERV = "ficheServ";
	public static String PROP_TXT_FICHE_SERV_INFO = "txtFicheServInfo";
	public static String PROP_CREATEUR = "createur";
	public static String PROP_INFO_TYPE = "infoType";
	public static String PROP_MOTIF_REPONSE = "motifReponse";


	// constructors
	public BaseFicheServInfo() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheServInfo(Integer _idFicheServInfo) {
		setIdFicheServInfo(_idFicheServInfo);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFicheServInfo(
		Integer _idFicheServInfo,
		Utilisateur _createur,
		InfoType _infoType,
		FicheServ _ficheServ,
		Date _dtCreation) {

		// Sets the key first, then the required links and the date, then initialize();
		// txtFicheServInfo and motifReponse stay null here.
		setIdFicheServInfo(_idFicheServInfo);
		setCreateur(_createur);
		setInfoType(_infoType);
		setFicheServ(_ficheServ);
		setDtCreation(_dtCreation);
		initialize();
	}

	protected void initialize() {}



	/**
	 * Cached hash; Integer.MIN_VALUE means it must be computed on the next hashCode call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idFicheServInfo;

	// fields
	private Date _dtCreation;
	private String _txtFicheServInfo;

	// many to one
	private Utilisateur _createur;
	private InfoType _infoType;
	private FicheServ _ficheServ;
	private MotifReponse _motifReponse;




	/**
	 * Return the unique identifier of this class
	 */
	public Integer getIdFicheServInfo () {
		return _idFicheServInfo;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setIdFicheServInfo (Integer _idFicheServInfo) {
		this._idFicheServInfo = _idFicheServInfo;
		// Clearing the cache matters when the key is set after creation, which the no-argument
		// constructor leaves to the caller.
		this.hashCode = Integer.MIN_VALUE;
	}




	public Date getDtCreation () {
		return _dtCreation;
	}

	public void setDtCreation (Date _dtCreation) {
		this._dtCreation = _dtCreation;
	}



	public String getTxtFicheServInfo () {
		return _txtFicheServInfo;
	}

	public void setTxtFicheServInfo (String _txtFicheServInfo) {
		this._txtFicheServInfo = _txtFicheServInfo;
	}



	public Utilisateur getCreateur () {
		return _createur;
	}

	public void setCreateur (Utilisateur _createur) {
		this._createur = _createur;
	}



	public InfoType getInfoType () {
		return _infoType;
	}

	public void setInfoType (InfoType _infoType) {
		this._infoType = _infoType;
	}



	public FicheServ getFicheServ () {
		return _ficheServ;
	}

	public void setFicheServ (FicheServ _ficheServ) {
		this._ficheServ = _ficheServ;
	}



	public MotifReponse getMotifReponse () {
		return _motifReponse;
	}

	public void setMotifReponse (MotifReponse _motifReponse) {
		this._motifReponse = _motifReponse;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheServInfo)) return false;
		else {
			BaseFicheServInfo mObj = (BaseFicheServInfo) obj;
			// Requires both keys; any null key gives false, and the text, links and dates play no
			// part in equality.
			if (null != this.getIdFicheServInfo() && null != mObj.getIdFicheServInfo()) {
				return (this.getIdFicheServInfo().equals(mObj.getIdFicheServInfo()));
			}
		}
		return false;
	}

	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// An object without a key reports its identity hash and caches nothing, so it rehashes
			// by key once one is set.
			if (null == this.getIdFicheServInfo()) return super.hashCode();
			else {
				// For example, key 8 in class X gives the string "X:8", whose String hash is
				// stored in the cache.
				String hashStr = this.getClass().getName() + ":" + this.getIdFicheServInfo().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
