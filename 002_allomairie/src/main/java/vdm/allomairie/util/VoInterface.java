/*
 * Carries one ticket with three code strings beside it; the accessors store and return values as
 * given, with no checks, so any field may be null.
 */
package vdm.allomairie.util;

import vdm.allomairie.metier.FicheAgendaBillet;

/**
 * VO associant un billet à ses codes produit, tarif et catégorie
 *
 */
public class VoInterface {
	private static final long serialVersionUID = 1L;
	/**
	 * Only the reference is kept, so later changes to the ticket object are seen through
	 * getBillet.
	 */
	private FicheAgendaBillet billet;
	private String codeProduit;
	private String codeTarif;
	private String codeCategorie;
	
	public FicheAgendaBillet getBillet() {
		return billet;
	}
	public void setBillet(FicheAgendaBillet billet) {
		this.billet = billet;
	}
	public String getCodeTarif() {
		return codeTarif;
	}
	public void setCodeTarif(String codeTarif) {
		this.codeTarif = codeTarif;
	}
	public String getCodeCategorie() {
		return codeCategorie;
	}
	public void setCodeCategorie(String codeCategorie) {
		this.codeCategorie = codeCategorie;
	}
	public String getCodeProduit() {
		return codeProduit;
	}
	public void setCodeProduit(String codeProduit) {
		this.codeProduit = codeProduit;
	}
	
}
