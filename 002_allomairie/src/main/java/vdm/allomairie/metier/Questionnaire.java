/*
 * Adds nothing to BaseQuestionnaire. Its three constructors pass the base nothing, an id alone, or
 * the id with question, nomenclature, answer-count bounds, flags and order.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseQuestionnaire;

public class Questionnaire extends BaseQuestionnaire {

	public Questionnaire() {
		super();
	}

	public Questionnaire(Integer _idQuestionnaire) {
		super(_idQuestionnaire);
	}

	public Questionnaire(Integer _idQuestionnaire, Question _question,
			Nomenclature _nomenclature, Integer _nbRepMin, Integer _actif,
			Integer _trieRep, Integer _ordre, Integer _nbRepMax) {
		super(_idQuestionnaire, _question, _nomenclature, _nbRepMin, _actif,
				_trieRep, _ordre, _nbRepMax);
	}
}
