/*
 * Entity keyed by FicheQuestRepPK with an Integer select value, both passed to BaseFicheQuestRep.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseFicheQuestRep;

public class FicheQuestRep extends BaseFicheQuestRep {

	public FicheQuestRep() {
		
	}

	public FicheQuestRep(FicheQuestRepPK _id) {
		
		super(_id);
	}

	public FicheQuestRep(FicheQuestRepPK _id, Integer _select) {
		
		super(_id, _select);
	}

}
