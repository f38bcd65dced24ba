package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseAppelant;

/**
 * Classe Appelant. Cette classe contient tous les champs de la table Appelant. Elle contient aussi d'autres
 * objets du metier et des méthodes ne provenant pas de table.
 *
 */
public class Appelant
	extends BaseAppelant
	implements Cloneable
	{
	// nombre d'appels au service d'un appelant
	private int nbAppel;
	// communications associées à l'appelant
	private Communication[] listeCommunication;
	// créateur de la fiche appelant (table fiche)
	private Utilisateur createurDernierAppel;
	// date du dernier appel
	private Date dateDernierAppel;

	/**
	 * Constructeur de la classe <strong>Appelant</strong>.
	 */
	public Appelant()
		{
		// Leaves the key and every field unset; nbAppel starts at 0 and the communications array
		// at null.
		super();
		}

	/**
	 * Constructeur de la classe <strong>Appelant</strong>.
	 * La clé de l'objet y est définie.
	 * @param _id identifiant de l'appelant
	 */
	public Appelant(AppelantPK _id)
		{
		// Sets only the key; the required fields and the three extra fields here stay unset.
		super(_id);
		}

	/**
	 * Constructeur de la classe <strong>Appelant</strong>.
	 * Tous les champs otbligatoires sont définis avec ce constructeur.
	 *
	 * @param _id identifiant de l'appelant
	 * @param _createur identifiant de l'utilisateur créateur
	 * @param _modificateur identifiant de l'utilisateur modificateur
	 * @param _dtCreation date de création
	 * @param _dtModif date de modification
	 * @param _actifCCAS actif/inactif CCAS
	 * @param _abon abonné / non abonné
	 */
	public Appelant(
		AppelantPK _id,
		Utilisateur _createur,
		Utilisateur _modificateur,
		java.util.Date _dtCreation,
		java.util.Date _dtModif,
		java.lang.Integer _actifCCAS,
		java.lang.Integer _abon)
		{
		// Two Utilisateur and two Date arguments sit side by side, so swapping creator and
		// modifier, or the two dates, still compiles. The fields declared in this class stay at 0
		// and null.
		super(_id, _createur, _modificateur, _dtCreation, _dtModif, _actifCCAS, _abon);
		}

	/**
	 * Retourne le champ <i>nbAppel</i>.
	 * @return nombre d'appels enregistrés
	 */
	public int getNbAppel()
		{
		return nbAppel;
		}

	/**
	 * Définit le champ <i>nbAppel</i>.
	 * @param nbAppel nombre d'appels enregistrés
	 */
	public void setNbAppel(int nbAppel)
		{
		this.nbAppel = nbAppel;
		}

	/**
	 * Retourne la liste des communications d'un appelant.
	 * @return liste des communications d'un appelant
	 */
	public Communication[] getListeCommunication()
		{
		return listeCommunication;
		}

	/**
	 * Définit la liste des communications d'un appelant.
	 * @param listeCommunication liste des communications d'un appelant
	 */
	public void setListeCommunication(Communication[] listeCommunication)
		{
		this.listeCommunication = listeCommunication;
		}

	/**
	 * Retourne la taille de la liste des communications d'un appelant.
	 * @return taille de la liste des communications d'un appelant
	 */
	public int getSizeListeCommunication()
		{
		// The array must have been set first; while the field is still null this throws
		// NullPointerException. An empty array gives 0.
		return listeCommunication.length;
		}


	/**
	 * Retourne le champ <i>createurDernierAppel</i>.
	 * @return créateur de la fiche lors du dernier appel
	 */
	public Utilisateur getCreateurDernierAppel()
		{
		return createurDernierAppel;
		}

	/**
	 * Définit le champ <i>createurDernierAppel</i>.
	 * @param createurDernierAppel créateur de la fiche lors du dernier appel
	 */
	public void setCreateurDernierAppel(Utilisateur createurDernierAppel)
		{
		this.createurDernierAppel = createurDernierAppel;
		}

	/**
	 * Retourne le champ <i>dateDernierAppel</i>.
	 * @return date du dernier appel
	 */
	public Date getDateDernierAppel()
		{
		return dateDernierAppel;
		}

	/**
	 * Définit le champ <i>dateDernierAppel</i>.
	 * @param dateDernierAppel date du dernier appel
	 */
	public void setDateDernierAppel(Date dateDernierAppel)
		{
		this.dateDernierAppel = dateDernierAppel;
		}



	/**
	 * Duplique l'objet <strong>Appelant</strong>.
	 * @return Object Une copie de l'objet <strong>Appelant</strong>.
	 */
	public Object clone()
		{
		// Builds a new Appelant field by field instead of calling super.clone(). Only the key is
		// duplicated. The communications array is handed over as the same array object, so
		// changing its elements through the copy also changes the original.
		Appelant appelant = new Appelant();
		appelant.setAbon( getAbon() );
		appelant.setActifCCAS( getActifCCAS() );
		appelant.setAdr( getAdr() );
		appelant.setCivilite( getCivilite() );
		appelant.setCp( getCp() );
		appelant.setCpl1( getCpl1() );
		appelant.setCpl2( getCpl2() );
		appelant.setCreateur( getCreateur() );
		appelant.setCreateurDernierAppel( getCreateurDernierAppel() );
		appelant.setDateDernierAppel( getDateDernierAppel() );
		appelant.setDtCreation( getDtCreation() );
		appelant.setDtModif( getDtModif() );
		appelant.setDtNaissanceCCAS( getDtNaissanceCCAS() );
		appelant.setFiches( getFiches() );
		appelant.setHistoriques( getHistoriques() );
		appelant.setHistoriquesAbon( getHistoriquesAbon() );
		// getId() must not be null here, otherwise this throws NullPointerException. The copy gets
		// a fresh key object from AppelantPK.clone().
		appelant.setId( (AppelantPK) getId().clone() );
		appelant.setListeCommunication( getListeCommunication() );
		appelant.setModificateur( getModificateur() );
		appelant.setMoyensCommunication( getMoyensCommunication() );
		appelant.setNbAppel( getNbAppel() );
		appelant.setNom( getNom() );
		appelant.setNomjfCCAS( getNomjfCCAS() );
		appelant.setPrenom( getPrenom() );
		appelant.setQual( getQual() );
		appelant.setRaison( getRaison() );
		appelant.setVille( getVille() );
		return appelant;
		}
	}
