package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseAppelantPK;

/**
 * Classe AppelantPK.
 * Cette classe contient tous les champs de la table AppelantPK. Elle est dérivé de la classe générée <strong>BaseAppelantPK</strong>.
 *
 */
public class AppelantPK
	extends BaseAppelantPK
	implements Cloneable
	{
	/**
	 * Constructeur de la classe <strong>AppelantPK</strong>.
	 */
	public AppelantPK()
		{
		super();
		}

	/**
	 * Constructeur de la classe <strong>AppelantPK</strong>.
	 * La clé de l'objet y est définie.
	 *
	 * @param _appelantType type d'appelant
	 * @param _codeAppelant code de l'appelant
	 */
	public AppelantPK(
		AppelantType _appelantType,
		java.lang.String _codeAppelant)
		{
		super(_appelantType, _codeAppelant);
		}

	/**
	 * Duplique l'objet <strong>AppelantPK</strong>.
	 * @return Object Une copie de l'objet <strong>AppelantPK</strong>.
	 */
	public Object clone()
		{
		// Builds a separate key holding the same type and code, so setting a part on the copy
		// leaves the original key unchanged. The AppelantType object itself is not cloned here.
		AppelantPK appelantPK = new AppelantPK();
		appelantPK.setAppelantType(getAppelantType());
		appelantPK.setCodeAppelant(getCodeAppelant());
		return appelantPK;
		}
	}
