/*
 * Subclass of BaseStatFrequence that forwards its constructors to the base and predefines thirteen
 * shared frequencies, each created with the id-only constructor and so carrying no label.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseStatFrequence;

public class StatFrequence extends BaseStatFrequence {

	/**
	 * Ids are not consecutive. JOURNALIER is 0, the seven weekday constants step by 10 from LUNDI
	 * at 10 to DIMANCHE at 70, and the longer periods use 150, 300, 900, 1800 and 3600. A new
	 * constant must pick an id not already used here.
	 */
	public static final StatFrequence JOURNALIER = new StatFrequence(new Integer(0));
	public static final StatFrequence LUNDI = new StatFrequence(new Integer(10));
	public static final StatFrequence MARDI = new StatFrequence(new Integer(20));
	public static final StatFrequence MERCREDI = new StatFrequence(new Integer(30));
	public static final StatFrequence JEUDI = new StatFrequence(new Integer(40));
	public static final StatFrequence VENDREDI = new StatFrequence(new Integer(50));
	public static final StatFrequence SAMEDI = new StatFrequence(new Integer(60));
	public static final StatFrequence DIMANCHE = new StatFrequence(new Integer(70));
	public static final StatFrequence QUINZAINE = new StatFrequence(new Integer(150));
	public static final StatFrequence MENSUEL = new StatFrequence(new Integer(300));
	public static final StatFrequence TRIMESTRIEL = new StatFrequence(new Integer(900));
	public static final StatFrequence SEMESTRIEL = new StatFrequence(new Integer(1800));
	public static final StatFrequence ANNUEL = new StatFrequence(new Integer(3600));

	public StatFrequence() {
		super();
	}

	public StatFrequence(Integer _idStatFrequence) {
		super(_idStatFrequence);
	}

	public StatFrequence(Integer _idStatFrequence, String _libStatFrequence) {
		super(_idStatFrequence, _libStatFrequence);
	}
}
