/*
 * Holds the persistent state of a billet: an Integer key, a float price, a reference string,
 * references to its agenda entry, justificatif, tarif, interface status and manifestation, and a
 * lazily created set of complement tariffs. Unlike BaseFiche and BaseFicheAgenda, it has no
 * initialize() hook, and its constructors only call setters. Identity rests on idBillet alone,
 * with a hash that is cached until the key changes.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseFicheAgendaBillet  implements Serializable{

	// constructors
	public BaseFicheAgendaBillet () {}
	
	/**
	 * Constructor for primary key
	 */
	public BaseFicheAgendaBillet (java.lang.Integer idBillet) {
		// Setting the key through the setter keeps the hash cache in step with it.
		this.setIdBillet(idBillet);
	}
	
	/**
	 * Constructor for required fields
	 */
	public BaseFicheAgendaBillet (
		java.lang.Integer idBillet,
		float prix) {

		// The required price parameter is stored as prixTarif. Because that field is a primitive
		// float, an instance built by another constructor holds 0.0 there instead of null.
		this.setIdBillet(idBillet);
		this.setPrixTarif(prix);
	}

	/**
	 * PROP_ID is "idBillet", matching getIdBillet, and PROP_COMPLEMENTS_TARIF is
	 * "complementTarifs". Each constant names a property that has accessors in this class.
	 */
	public static String PROP_ID = "idBillet";
	public static String PROP_PRIX_TARIF = "prixTarif";
	public static String PROP_REFERENCE = "reference";	
	public static String PROP_FICHE_AGENDA = "ficheAgenda";
	public static String PROP_JUSTIFICATIF = "justificatif";
	public static String PROP_TARIF = "tarif";
	public static String PROP_INTERFACE_STATUT = "interfaceStatut";
	public static String PROP_MANIFESTATION = "manifestation";
	public static String PROP_COMPLEMENTS_TARIF = "complementTarifs";

	// private fields
	private int hashCode = Integer.MIN_VALUE;
	
	// primary key
	private java.lang.Integer idBillet;
	
	// fields
	private float prixTarif;
	private String reference;
	
	// many to one
	private vdm.allomairie.metier.FicheAgenda ficheAgenda;
	private vdm.allomairie.metier.Justificatif justificatif;
	private vdm.allomairie.metier.Tarif tarif;
	private vdm.allomairie.metier.InterfaceStatut interfaceStatut;
	private vdm.allomairie.metier.Manifestation manifestation;
	
	// collections
	private java.util.Set complementTarifs;

	/**
	 * Return the unique identifier of this class
	 */
	 public java.lang.Integer getIdBillet () {
		return idBillet;
	}
	
	/**
	 * Set the unique identifier of this class
	 * @param idBillet the new ID
	 */
	public void setIdBillet (java.lang.Integer idBillet) {
		this.idBillet = idBillet;
		// Clears the cached hash, so hashCode follows the new key.
		this.hashCode = Integer.MIN_VALUE;
	}
	
	 public float getPrixTarif() {
		return prixTarif;
	}
	
	public void setPrixTarif (float prixTarif) {
		this.prixTarif = prixTarif;
	}
	
	 public String getReference() {
		return reference;
	}
	
	 public void setReference (String reference) {
		this.reference = reference;
	}
	
	 public vdm.allomairie.metier.FicheAgenda getFicheAgenda() {
		return ficheAgenda;
	}
	
	 public void setFicheAgenda (vdm.allomairie.metier.FicheAgenda ficheAgenda) {
		this.ficheAgenda = ficheAgenda;
	}
	
	 public vdm.allomairie.metier.Justificatif getJustificatif() {
		return justificatif;
	}
	
	 public void setJustificatif(vdm.allomairie.metier.Justificatif justificatif) {
		this.justificatif = justificatif;
	}
	
	public vdm.allomairie.metier.Tarif getTarif () {
		return tarif;
	}
	
	 public void setTarif(vdm.allomairie.metier.Tarif tarif) {
		this.tarif = tarif;
	}
	
	public vdm.allomairie.metier.InterfaceStatut getInterfaceStatut () {
		return interfaceStatut;
	}
	
	 public void setInterfaceStatut(vdm.allomairie.metier.InterfaceStatut interfaceStatut) {
		this.interfaceStatut = interfaceStatut;
	}
	
	public vdm.allomairie.metier.Manifestation getManifestation () {
		return manifestation;
	}
	
	 public void setManifestation(vdm.allomairie.metier.Manifestation manifestation) {
		this.manifestation = manifestation;
	}
	
	public java.util.Set getComplementTarifs () {
		return complementTarifs;
	}
	
	 public void setComplementTarifs (java.util.Set complementTarifs) {
		// Keeps the caller's set object, so a later addToComplementTarifs adds into it.
		this.complementTarifs = complementTarifs;
	}
	
	public void addToComplementTarifs (Object obj) {
		// Lazily creates a HashSet, so the first add works without a prior setter.
		if (null == this.complementTarifs) this.complementTarifs = new java.util.HashSet();
		complementTarifs.add(obj);
	}
	
	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof BaseFicheAgendaBillet)) return false;
		else {
			BaseFicheAgendaBillet mObj = (BaseFicheAgendaBillet) obj;
			// Only the keys decide equality. A null key on either side gives false.
			if ((null == this.getIdBillet()) || (null == mObj.getIdBillet())) return false;
			else return (this.getIdBillet().equals(mObj.getIdBillet()));
		}
	}
	
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without a key, the identity hash is returned and nothing is cached.
			if (null == this.getIdBillet()) return super.hashCode();
			else {
				// With key 3 in a subclass X, the string is "X:3". Its String hash is stored until
				// setIdBillet resets it.
				String hashStr = this.getClass().getName() + ":" + 
				this.getIdBillet().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}
}
