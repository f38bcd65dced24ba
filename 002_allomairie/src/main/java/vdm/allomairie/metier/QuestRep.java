package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseQuestRep;

/** Table metier Question/Reponse dans la base de donnees. */
public class QuestRep extends BaseQuestRep
{
	/** Constructeur simple. */
	public QuestRep ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public QuestRep (
		java.lang.Integer _idQuestRep
	)
	{
		super(
			_idQuestRep
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public QuestRep (
		java.lang.Integer _idQuestRep
	,         Reponse _reponse
	,         Questionnaire _questionnaire
	,         ReponseType _reponseType
	,         java.lang.Integer _ordre
	,         java.lang.Integer _actif)
	{
		// _ordre and _actif are adjacent Integers, so a swap compiles unnoticed. Keep the base
		// constructor's order.
		super(
			_idQuestRep
		,             _reponse
		,             _questionnaire
		,             _reponseType
		,             _ordre
		,             _actif
		);
	}

}
