/*
 * Key of a QuestRep and a Fiche, passed unchanged to BaseFicheQuestRepPK.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFicheQuestRepPK;

public class FicheQuestRepPK extends BaseFicheQuestRepPK {

	public FicheQuestRepPK() {
		
	}

	public FicheQuestRepPK(QuestRep _questRep, Fiche _fiche) {
		
		super(_questRep, _fiche);
	}

}
