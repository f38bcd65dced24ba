/*
 * Extends the base agenda entity with one extra text property, nbFicheAffichage, which is kept
 * only in this subclass; every constructor passes its other arguments straight to the base class.
 */
package vdm.allomairie.metier;

public class Agenda extends vdm.allomairie.metier.base.BaseAgenda {
	/**
	 * Null until setNbFicheAffichage is called, since no constructor sets it.
	 */
	private String nbFicheAffichage;
	public Agenda() {
		super();
	}

	public Agenda (java.lang.Integer idAgenda)
	{
		super(idAgenda);
	}
	/**
	 * Arguments go to the base constructor in exactly this order, and the weekday flags follow the
	 * parameter list rather than calendar order; most are Integer, so swapping two of them still
	 * compiles.
	 */
	public Agenda (java.lang.Integer idAgenda, vdm.allomairie.metier.Question question, 
    vdm.allomairie.metier.Service service, vdm.allomairie.metier.AgendaLien agendaLien, 
    vdm.allomairie.metier.AgendaType agendaType, java.lang.Integer actif, java.lang.Integer nbMaxRdv,
    java.lang.String libAgenda, java.lang.String libRest, java.lang.String libPos, java.lang.String libPris,
   java.lang.Integer element,java.lang.Integer lundi,
    java.lang.Integer vendredi,java.lang.Integer selJour, java.lang.Integer mardi, java.lang.Integer samedi


    ,java.lang.Integer selCren,
     java.lang.Integer jeudi,java.lang.Integer fiche,java.lang.Integer dimanche,java.lang.Integer dossier,
     java.lang.Integer mercredi) {
		super(
			idAgenda,
			 question,
			 service,
			 agendaLien,
			 agendaType,
			actif,
			nbMaxRdv,
			libAgenda,
			libRest,
			libPos,
			libPris,
			element,
			lundi,
			vendredi,
			selJour,
			mardi,
			samedi
			,selCren,
			jeudi,fiche,
			dimanche,
			dossier,
			mercredi

				);
	}

	public String getNbFicheAffichage() {
		return nbFicheAffichage;
	}

	public void setNbFicheAffichage(String string) {
		nbFicheAffichage = string;
	}

}
