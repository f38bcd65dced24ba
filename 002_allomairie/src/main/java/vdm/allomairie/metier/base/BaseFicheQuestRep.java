/*
 * Models a record keyed by a composite FicheQuestRepPK that carries a select value, an order and a
 * text value. Equality delegates to the key's equals, and hashCode hashes the runtime class name
 * with the key's hash, caching it until setId replaces the key.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseFicheQuestRep  implements Serializable {

	public static String PROP_SELECT = "select";
	public static String PROP_VAL_FICHE_QUEST_REP = "valFicheQuestRep";
	public static String PROP_ORDRE = "ordre";
	public static String PROP_ID = "id";


	// constructors
	public BaseFicheQuestRep () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheQuestRep (vdm.allomairie.metier.FicheQuestRepPK _id) {
		setId(_id);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFicheQuestRep (
		vdm.allomairie.metier.FicheQuestRepPK _id,
		java.lang.Integer _select) {

		setId(_id);
		setSelect(_select);
		// Only the key and select are set before the hook runs; ordre and the text stay null until
		// their setters are called.
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the cached hash as absent.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private vdm.allomairie.metier.FicheQuestRepPK _id;

	private java.lang.Integer _ordre;

	private java.lang.Integer _select;



	private java.lang.String _valFicheQuestRep;







	/**
	 * Return the unique identifier of this class
	 */
	public vdm.allomairie.metier.FicheQuestRepPK getId () {
		return _id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _id the new ID
	 */
	public void setId (vdm.allomairie.metier.FicheQuestRepPK _id) {
		this._id = _id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.lang.Integer getOrdre () {
		return _ordre;
	}

	public void setOrdre (java.lang.Integer _ordre) {
		this._ordre = _ordre;
	}

	public java.lang.Integer getSelect () {
		return _select;
	}

	public void setSelect (java.lang.Integer _select) {
		this._select = _select;
	}

	public java.lang.String getValFicheQuestRep () {
		return _valFicheQuestRep;
	}

	public void setValFicheQuestRep (java.lang.String _valFicheQuestRep) {
		this._valFicheQuestRep = _valFicheQuestRep;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheQuestRep)) return false;
		else {
			BaseFicheQuestRep mObj = (BaseFicheQuestRep) obj;
			// A null key on either side gives false; otherwise FicheQuestRepPK.equals decides.
			if (null == this.getId() || null == mObj.getId()) return false;
			else return (this.getId().equals(mObj.getId()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// No key means the identity hash, returned uncached; with a key, the string
			// "className:keyHash" is hashed once and kept.
			if (null == this.getId()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		// Object.toString, which prints the class name and the overridden hashCode in hex.
		return super.toString();
	}


}
