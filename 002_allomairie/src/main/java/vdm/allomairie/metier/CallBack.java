package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseCallBack;

/**
 * Classe CallBack.
 * Cette classe contient tous les champs de la table CallBack. Elle est dérivé de la classe générée <strong>BaseCallBack</strong>.
 *
 */
public class CallBack 
	extends BaseCallBack
	{
	/**
	 * Constructeur de la classe <strong>CallBack</strong>.
	 */
	public CallBack()
		{
		// Leaves the request number and every field unset.
		super();
		}

	/**
	 * Constructeur de la classe <strong>CallBack</strong>.
	 * La clé de l'objet y est définie.
	 * @param _refNum identifiant de la demande de rappel
	 */
	public CallBack(java.lang.Integer _refNum)
		{
		// Only the key is set here; this class offers no constructor taking the other fields.
		super(_refNum);
		}

	}
