/*
 * Associates a Nomenclature with a StatRegroupTheme as a record whose identity is the pair of both
 * references. equals accepts only StatTheme objects whose two references are both present and
 * equal. hashCode hashes a string made of the two references' hash codes and caches it until
 * either setter runs.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseStatTheme  implements Serializable
{

	/**
	 * Property names for code that addresses properties by string.
	 */
	public static String PROP_ID = "id";
	public static String PROP_STAT_REGROUP_THEME = "statRegroupTheme";


	// constructors
	public BaseStatTheme () {
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseStatTheme (
		vdm.allomairie.metier.Nomenclature nomenclature,
		vdm.allomairie.metier.StatRegroupTheme statRegroupTheme) {

		this.setNomenclature(nomenclature);
		this.setStatRegroupTheme(statRegroupTheme);
		initialize();
	}

	protected void initialize () {}



	private int hashCode = Integer.MIN_VALUE;

	// many to one
	private vdm.allomairie.metier.Nomenclature _nomenclature;
	private vdm.allomairie.metier.StatRegroupTheme _statRegroupTheme;



	public vdm.allomairie.metier.Nomenclature getNomenclature () {
		return _nomenclature;
	}

	public void setNomenclature (vdm.allomairie.metier.Nomenclature nomenclature) {
		this._nomenclature = nomenclature;
		// The nomenclature is half of the identity, so the cached hash must be recomputed.
		this.hashCode = Integer.MIN_VALUE;
	}




	public vdm.allomairie.metier.StatRegroupTheme getStatRegroupTheme () {
		return _statRegroupTheme;
	}

	public void setStatRegroupTheme (vdm.allomairie.metier.StatRegroupTheme statRegroupTheme) {
		this._statRegroupTheme = statRegroupTheme;
		this.hashCode = Integer.MIN_VALUE;
	}



	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only objects of the StatTheme class pass this test.
		if (!(obj instanceof vdm.allomairie.metier.StatTheme)) return false;
		else {
			vdm.allomairie.metier.StatTheme mObj = (vdm.allomairie.metier.StatTheme) obj;
			// The nomenclature is checked first, then the theme, and the first null or mismatch
			// returns false.
			if (null == this.getNomenclature() || null == mObj.getNomenclature()) return false;
			else if (!this.getNomenclature().equals(mObj.getNomenclature())) return false;
			if (null == this.getStatRegroupTheme() || null == mObj.getStatRegroupTheme()) return false;
			else if (!this.getStatRegroupTheme().equals(mObj.getStatRegroupTheme())) return false;
			return true;
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// If either reference is null, the identity hash is returned and nothing is cached.
			if (null == this.getNomenclature()) return super.hashCode();
			else sb.append(this.getNomenclature().hashCode()).append(":");
			if (null == this.getStatRegroupTheme()) return super.hashCode();
			else sb.append(this.getStatRegroupTheme().hashCode()).append(":");
			// For example, part hashes 3 and -8 give the string '3:-8:', whose String hash is
			// cached.
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
