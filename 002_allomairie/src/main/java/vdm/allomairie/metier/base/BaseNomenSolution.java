/*
 * Link between a nomenclature and a document, keyed on the pair. The setters for either part reset
 * the cached hash, and equals and hashCode both use the nomenclature first and then the document,
 * so the two agree once both parts are set.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that links a nomenclature to a document.
 *
 */
public abstract class BaseNomenSolution  implements Serializable
{

	public static String PROP_ID = "id";
	public static String PROP_DOCUMENT = "document";


	// constructors
	public BaseNomenSolution ()
	{
		initialize();
	}

	/**
	 * Both key parts are in place before initialize runs.
	 */
	public BaseNomenSolution (vdm.allomairie.metier.Nomenclature nomenclature, vdm.allomairie.metier.Document document)
	{
		this.setNomenclature(nomenclature);
		this.setDocument(document);
		initialize();
	}

	/**
	 * Empty hook called last by each constructor.
	 */
	protected void initialize () {}



	/**
	 * The sentinel Integer.MIN_VALUE signals that the hash must be recomputed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// composite primary key
	private vdm.allomairie.metier.Nomenclature _nomenclature;
	private vdm.allomairie.metier.Document _document;



	public vdm.allomairie.metier.Nomenclature getNomenclature ()
	{
		return _nomenclature;
	}

	/**
	 * Set the composite primary key
	 * @param nomenclature the NomenSolution's composite key
	 */
	public void setNomenclature (vdm.allomairie.metier.Nomenclature nomenclature)
	{
		this._nomenclature = nomenclature;
		this.hashCode = Integer.MIN_VALUE;
	}



	/**
	 * Return the value of document
	 */
	public vdm.allomairie.metier.Document getDocument ()
	{
		return _document;
	}

	/**
	 * Set the value of document
	 * @param document the new value
	 */
	public void setDocument (vdm.allomairie.metier.Document document)
	{
		// Resetting the cache here matters because the document is part of the key and feeds
		// hashCode.
		this._document = document;
		this.hashCode = Integer.MIN_VALUE;
	}



	public boolean equals (Object obj)
	{
		if (null == obj) return false;
		// Accepts only a NomenSolution; the nomenclatures must match before the documents are
		// compared, and a null part on either side returns false.
		if (!(obj instanceof vdm.allomairie.metier.NomenSolution)) return false;
		else {
		vdm.allomairie.metier.NomenSolution mObj = (vdm.allomairie.metier.NomenSolution) obj;
			if (null == this.getNomenclature() || null == mObj.getNomenclature()) return false;
			else if (!this.getNomenclature().equals(mObj.getNomenclature())) { return false; }
			if (null == this.getDocument() || null == mObj.getDocument()) return false;
			else if (!this.getDocument().equals(mObj.getDocument())) { return false; }
			return true;
		}
	}

	public int hashCode ()
	{
		if (Integer.MIN_VALUE == this.hashCode) {
			StringBuffer sb = new StringBuffer();
			// Without both parts, the identity hash comes back uncached. Given part hashes 4 and
			// 15, the string "4:15:" is built and its String hash is kept until a setter clears
			// it.
			if (null == this.getNomenclature()) return super.hashCode();
			else sb.append(this.getNomenclature().hashCode()).append(":");
			if (null == this.getDocument()) return super.hashCode();
			else sb.append(this.getDocument().hashCode()).append(":");
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}


	/**
	 * Gives Object's identity text, without the key values.
	 */
	public String toString ()
	{
		return super.toString();
	}


}
