/*
 * Holds a status record made of an integer id and a label, with equality and hashing tied to the
 * id alone. Each constructor runs its setters and then the initialize hook, and
 * setIdFicheAgendaStatut clears the cached hash so hashCode follows the current id.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseFicheAgendaStatut  implements Serializable {

	public static String PROP_ID_FICHE_AGENDA_STATUT = "idFicheAgendaStatut";
	public static String PROP_LIB_FICHE_AGENDA_STATUT = "libFicheAgendaStatut";


	// constructors
	public BaseFicheAgendaStatut () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFicheAgendaStatut (Integer _idFicheAgendaStatut) {
		setIdFicheAgendaStatut(_idFicheAgendaStatut);
		initialize();
	}

	/**
	 * Constructor for required fields
	 */
	public BaseFicheAgendaStatut (
		Integer _idFicheAgendaStatut,
		String _libFicheAgendaStatut) {

		setIdFicheAgendaStatut(_idFicheAgendaStatut);
		setLibFicheAgendaStatut(_libFicheAgendaStatut);
		initialize();
	}

	/**
	 * Empty hook called last by each constructor, after the setters, so an override sees the
	 * values passed in.
	 */
	protected void initialize () {}



	/**
	 * Cached hash value; Integer.MIN_VALUE marks it as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer _idFicheAgendaStatut;




	private String _libFicheAgendaStatut;








	/**
	 * Return the unique identifier of this class
	 */
	public Integer getIdFicheAgendaStatut () {
		return _idFicheAgendaStatut;
	}

	/**
	 * Set the unique identifier of this class
	 * @param _idFicheAgendaStatut the new ID
	 */
	public void setIdFicheAgendaStatut (Integer _idFicheAgendaStatut) {
		this._idFicheAgendaStatut = _idFicheAgendaStatut;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getLibFicheAgendaStatut () {
		return _libFicheAgendaStatut;
	}

	public void setLibFicheAgendaStatut (String _libFicheAgendaStatut) {
		this._libFicheAgendaStatut = _libFicheAgendaStatut;
	}





	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheAgendaStatut)) return false;
		else {
			BaseFicheAgendaStatut mObj = (BaseFicheAgendaStatut) obj;
			// Either id null gives false, so objects without an id never compare equal.
			if (null == this.getIdFicheAgendaStatut() || null == mObj.getIdFicheAgendaStatut()) return false;
			else return (this.getIdFicheAgendaStatut().equals(mObj.getIdFicheAgendaStatut()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getIdFicheAgendaStatut()) return super.hashCode();
			else {
				// For id 7 the string is the runtime class name followed by ":7", and its hash is
				// stored until the id changes. A null id returns the identity hash without caching
				// it.
				String hashStr = this.getClass().getName() + ":" + this.getIdFicheAgendaStatut().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
