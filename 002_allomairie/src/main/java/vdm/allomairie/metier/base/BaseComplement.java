/*
 * Holds a complement with an Integer key, a String label and an Integer optionGroupe, exposed
 * through getters and setters. The key alone drives equals and hashCode; the hash comes from the
 * runtime class name and key and is cached until setIdComplement clears it. There is no initialize
 * hook, so constructors only run their setters.
 */
package vdm.allomairie.metier.base;

public abstract class BaseComplement implements java.io.Serializable {

	public static String PROP_ID_COMPLEMENT = "idComplement";
	public static String PROP_LIB_COMPLEMENT = "libComplement";
        public static String PROP_OPTION_GROUPE = "optionGroupe";


	// constructors
	public BaseComplement () {
	}

	/**
	 * Constructor for primary key
	 */
	public BaseComplement (java.lang.Integer _idComplement) {
		this.setIdComplement(_idComplement);
	}

	/**
	 * Constructor for required fields
	 */
	public BaseComplement (
		java.lang.Integer _idComplement,
		java.lang.String _libComplement,
                java.lang.Integer _optionGroupe) {

		this.setIdComplement(_idComplement);
		this.setLibComplement(_libComplement);
                // optionGroupe is part of the required-fields constructor yet plays no part in
                // equality or hashing.
                this.setOptionGroupe(_optionGroupe);
	}


	// primary key
	private java.lang.Integer idComplement;

	// fields
	private java.lang.String libComplement;
        private java.lang.Integer optionGroupe;

	private int hashCode = Integer.MIN_VALUE;

	// primary key methods


	public java.lang.Integer getIdComplement () {
		return idComplement;
	}

	public void setIdComplement (java.lang.Integer _idComplement) {
		this.idComplement = _idComplement;
		this.hashCode = Integer.MIN_VALUE;
	}




	public java.lang.String getLibComplement () {
		return libComplement;
	}

	public void setLibComplement (java.lang.String _libComplement) {
		this.libComplement = _libComplement;
	}






	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseComplement)) return false;
		else {
			BaseComplement mObj = (BaseComplement) obj;
			if (null != this.getIdComplement() && null != mObj.getIdComplement()) {
				// Instances with the same non-null key are equal whatever their label or
				// optionGroupe.
				return (this.getIdComplement().equals(mObj.getIdComplement()));
			}
		}

		return false;
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdComplement()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getIdComplement().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

        
        /**
         * Plain accessor pair for optionGroupe, placed after the identity methods; the value may
         * be null.
         */
        public java.lang.Integer getOptionGroupe () {
		return optionGroupe;
	}

	public void setOptionGroupe (java.lang.Integer _optionGroupe) {
		this.optionGroupe = _optionGroupe;
	}


}
