/*
 * Subclass of BaseStatistique that forwards its constructors to the base and adds two display
 * strings kept only on the object.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseStatistique;

public class Statistique extends BaseStatistique {
	
	/**
	 * No constructor sets either display field, so both start null until their setters run. They
	 * are separate from the Integer actif passed to the base, and nothing here keeps the two in
	 * step.
	 */
	private String actifAffichage;

	private String dateDebutAffichage;

	public Statistique() {
		super();
	}

	public Statistique(Integer _idStatistique) {
		super(_idStatistique);
	}

	public Statistique(Integer _idStatistique, Imprimante _imprimante,
			StatFrequence _frequence, Integer _ordre, Integer _pdfMail,
			String _fichier, Integer _actif, Integer _pdfFic, Integer _nbcopies,
			String _libStatistique) {
		super(_idStatistique, _imprimante, _frequence, _ordre, _pdfMail,
				_fichier, _actif, _pdfFic, _nbcopies, _libStatistique);
	}

	public String getActifAffichage() {
		return actifAffichage;
	}

	public void setActifAffichage(String actifAffichage) {
		this.actifAffichage = actifAffichage;
	}

	public String getDateDebutAffichage() {
		return dateDebutAffichage;
	}

	public void setDateDebutAffichage(String dateDebutAffichage) {
		this.dateDebutAffichage = dateDebutAffichage;
	}

}
