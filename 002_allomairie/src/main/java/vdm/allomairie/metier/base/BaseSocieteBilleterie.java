/*
 * Abstract base for a ticketing company keyed by an Integer id. It holds a name, an integer actif
 * value, debutPlage and finPlage strings, and a model string. Unlike the sibling base classes, it
 * has no initialize hook and does not override toString. equals compares only ids, and hashCode
 * derives from the runtime class name and the id, cached until the id changes.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public abstract class BaseSocieteBilleterie implements Serializable {

	public static String PROP_ID_SOCIETE_BILLETERIE = "idSocieteBilleterie";
	/**
	 * Holds nomSocieteBilleterie, the bean name behind getNomSocieteBilleterie, despite the
	 * constant's own name.
	 */
	public static String PROP_LIB_SOCIETE_BILLETERIE = "nomSocieteBilleterie";
	public static String PROP_ACTIF = "actif";
	public static String PROP_DEBUT_PLAGE = "debutPlage";
	public static String PROP_FIN_PLAGE = "finPlage";
	public static String PROP_MODEL = "model";

	public BaseSocieteBilleterie() {
	}

	public BaseSocieteBilleterie(Integer idSocieteBilleterie) {
		setIdSocieteBilleterie(idSocieteBilleterie);
	}

	/**
	 * Assigns each value through its setter. Only setIdSocieteBilleterie affects the cached hash.
	 */
	public BaseSocieteBilleterie(Integer idSocieteBilleterie, String nomSocieteBilleterie, Integer actif, 
			String debutPlage, String finPlage, String model) {
		setIdSocieteBilleterie(idSocieteBilleterie);
		setNomSocieteBilleterie(nomSocieteBilleterie);
		setActif(actif);
		setDebutPlage(debutPlage);
		setFinPlage(finPlage);
		setModel(model);
	}

	/**
	 * Hash cache. Integer.MIN_VALUE marks it as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	private Integer 			idSocieteBilleterie;
	private String 				nomSocieteBilleterie;
	private Integer 			actif;
	/**
	 * debutPlage and finPlage are kept as plain strings. This class neither parses nor compares
	 * them.
	 */
	private String				debutPlage;
	private String				finPlage;
	private String				model;
	
	public Integer getIdSocieteBilleterie() {
		return idSocieteBilleterie;
	}

	public void setIdSocieteBilleterie(Integer idSocieteBilleterie) {
		this.idSocieteBilleterie = idSocieteBilleterie;
		// Clearing the cache makes the next hashCode call rebuild from the new id.
		this.hashCode = Integer.MIN_VALUE;		
	}

	public String getNomSocieteBilleterie() {
		return nomSocieteBilleterie;
	}

	public void setNomSocieteBilleterie(String nomSocieteBilleterie) {
		this.nomSocieteBilleterie = nomSocieteBilleterie;
	}

	public Integer getActif() {
		return actif;
	}

	public void setActif(Integer actif) {
		this.actif = actif;
	}

	public String getDebutPlage() {
		return debutPlage;
	}

	public void setDebutPlage(String debutPlage) {
		this.debutPlage = debutPlage;
	}

	public String getFinPlage() {
		return finPlage;
	}

	public void setFinPlage(String finPlage) {
		this.finPlage = finPlage;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof BaseSocieteBilleterie))
			return false;
		else {
			BaseSocieteBilleterie societeBilleterie = (BaseSocieteBilleterie) obj;
			// Both ids must be non-null. Then Integer.equals decides, so ids 12 and 12 match and a
			// null id never matches.
			if (null == this.getIdSocieteBilleterie() || null == societeBilleterie.getIdSocieteBilleterie()) 
				return false;
			else 
				return (this.getIdSocieteBilleterie().equals(societeBilleterie.getIdSocieteBilleterie()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no id, the identity hash is returned without caching, so the value changes once
			// an id is set.
			if (null == this.getIdSocieteBilleterie())
				return super.hashCode();
			else {
				// Example: id 3 produces the runtime class name followed by ":3", and that
				// string's hash is cached.
				String hashStr = this.getClass().getName() + ":" + this.getIdSocieteBilleterie().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}
}
