/*
 * Holds a statistics regroup theme record as an abstract serializable base for a concrete
 * subclass: an Integer id, a label, a reference to its StatRegroupType and a raw set of
 * nomenclatures. Identity rests on the id alone. equals compares ids, and hashCode derives a value
 * from the runtime class name and the id and caches it. The id setter clears that cache.
 * Constructors assign their arguments through the setters and then call the overridable initialize
 * hook.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

import vdm.allomairie.metier.StatRegroupType;

/**
 * The nomenclatures field and its accessors use the raw java.util.Set type, and this annotation
 * silences the rawtypes warnings for it.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseStatRegroupTheme  implements Serializable
{

	/**
	 * Bean property names matching the fields without their leading underscore, for code that
	 * refers to properties by string.
	 */
	public static String PROP_ID_STAT_REGROUP_THEME = "idStatRegroupTheme";
	public static String PROP_STAT_REGROUP_TYPE = "statRegroupType";
	public static String PROP_LIB_STAT_REGROUP_THEME = "libStatRegroupTheme";


	// constructors
	public BaseStatRegroupTheme () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseStatRegroupTheme (java.lang.Integer idStatRegroupTheme) {
		this.setIdStatRegroupTheme(idStatRegroupTheme);
		// initialize runs after the id is set, so an overriding subclass can already read it, but
		// subclass field initializers run only after this constructor returns.
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseStatRegroupTheme (
		java.lang.Integer idStatRegroupTheme,
		StatRegroupType statRegroupType,
		java.lang.String libStatRegroupTheme) {

		this.setIdStatRegroupTheme(idStatRegroupTheme);
		this.setStatRegroupType(statRegroupType);
		this.setLibStatRegroupTheme(libStatRegroupTheme);
		initialize();
	}

	protected void initialize () {}



	/**
	 * Cached hash, where Integer.MIN_VALUE marks it as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.Integer _idStatRegroupTheme;

	// fields
	private java.lang.String _libStatRegroupTheme;

	// many to one
	private vdm.allomairie.metier.StatRegroupType _statRegroupType;

	// collections
	private java.util.Set _nomenclatures;



	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.Integer getIdStatRegroupTheme () {
		return _idStatRegroupTheme;
	}

	/**
	 * Set the unique identifier of this class
	 * @param idStatRegroupTheme the new ID
	 */
	public void setIdStatRegroupTheme (java.lang.Integer idStatRegroupTheme) {
		this._idStatRegroupTheme = idStatRegroupTheme;
		// Resetting the cache makes hashCode recompute from the new id on its next call.
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibStatRegroupTheme () {
		return _libStatRegroupTheme;
	}

	public void setLibStatRegroupTheme (java.lang.String libStatRegroupTheme) {
		this._libStatRegroupTheme = libStatRegroupTheme;
	}



	public vdm.allomairie.metier.StatRegroupType getStatRegroupType () {
		return _statRegroupType;
	}

	public void setStatRegroupType (vdm.allomairie.metier.StatRegroupType statRegroupType) {
		this._statRegroupType = statRegroupType;
	}




	public java.util.Set getNomenclatures () {
		return _nomenclatures;
	}

	public void setNomenclatures (java.util.Set nomenclatures) {
		this._nomenclatures = nomenclatures;
	}

	public void addToNomenclatures (Object obj) {
		// The set is created lazily on the first add, so getNomenclatures stays null until then
		// unless a set was assigned.
		if (null == this._nomenclatures) this._nomenclatures = new java.util.HashSet();
		this._nomenclatures.add(obj);
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseStatRegroupTheme)) return false;
		else {
			BaseStatRegroupTheme mObj = (BaseStatRegroupTheme) obj;
			// Two objects are equal only when both ids are non-null and equal, so an object
			// without an id matches nothing.
			if (null == this.getIdStatRegroupTheme() || null == mObj.getIdStatRegroupTheme()) return false;
			else return (this.getIdStatRegroupTheme().equals(mObj.getIdStatRegroupTheme()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id the identity hash is returned and nothing is cached, so the value
			// changes once an id is set.
			if (null == this.getIdStatRegroupTheme()) return super.hashCode();
			else {
				// For an id of 7 the hashed string is the runtime class name followed by ':7',
				// since Integer.hashCode is the int value itself.
				String hashStr = this.getClass().getName() + ":" + this.getIdStatRegroupTheme().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
