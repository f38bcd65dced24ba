/*
 * Count entry tied to an Agenda, extended with five display values held only here: an element
 * list, taken, remaining and waiting counts, and a gap text.
 */
package vdm.allomairie.metier;

public class AgendaParamNb
	extends vdm.allomairie.metier.base.BaseAgendaParamNb {

	public AgendaParamNb() {
		super();
	}

	/**
	 * @param _idAgendaParamNb
	 */
	public AgendaParamNb(java.lang.Integer _idAgendaParamNb) {
		super(_idAgendaParamNb);
	}

	/**
	 * @param _idAgendaParamNb
	 * @param _agenda
	 * @param _nb
	 */
	public AgendaParamNb(
		java.lang.Integer _idAgendaParamNb,
		vdm.allomairie.metier.Agenda _agenda,
		java.lang.Integer _nb) {
		super(_idAgendaParamNb, _agenda, _nb);
	}

	/**
	 * No constructor passes or sets any of these five fields, so each stays null until its setter
	 * runs.
	 */
	private String listeElements;
	private Integer nbElementsPris;
	private Integer nbElementsRestants;
	private Integer nbElementsEnAttente;
	/**
	 * Kept as a String rather than a number, unlike the counts above.
	 */
	private String ecart;

	public String getListeElements() {
		return listeElements;
	}

	public void setListeElements(String listeElements) {
		this.listeElements = listeElements;
	}
	public Integer getNbElementsPris() {
		return nbElementsPris;
	}

	public void setNbElementsPris(Integer nbElementsPris) {
		this.nbElementsPris = nbElementsPris;
	}

	public Integer getNbElementsRestants() {
		return nbElementsRestants;
	}

	public void setNbElementsRestants(Integer nbElementsRestants) {
		this.nbElementsRestants = nbElementsRestants;
	}
	
	public Integer getNbElementsEnAttente() {
		return nbElementsEnAttente;
	}

	/**
	 * Whatever the parameter's name, the argument is stored in nbElementsEnAttente and read back
	 * by getNbElementsEnAttente.
	 */
	public void setNbElementsEnAttente(Integer nbElementsSurCompte) {
		this.nbElementsEnAttente = nbElementsSurCompte;
	}
	
	public String getEcart() {
		return ecart;
	}

	public void setEcart(String ecart) {
		this.ecart = ecart;
	}

}
