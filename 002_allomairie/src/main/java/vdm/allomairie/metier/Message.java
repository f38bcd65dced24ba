package vdm.allomairie.metier;

import java.util.Date;

import vdm.allomairie.metier.base.BaseMessage;
import vdm.allomairie.util.FonctionUtil;
import vdm.framework.date.DateFormater;

/** Table metier message dans la base de donnees. */
public class Message extends BaseMessage
{
	/** Constructeur simple. */
	public Message ()
	{
		super();
	}

	/** Constructeur en fournissant une cle primaire. */
	public Message (
		java.lang.Integer _numMessage
	)
	{
		super(
			_numMessage
		);
	}

	/** Constructeur en fournissant une cle primaire et les attributs de la classe seulement. */
	public Message (
		java.lang.Integer _numMessage
	,         Priorite _priorite
	,         Utilisateur _createur
	,         Date _dtCreation
	,         java.lang.String _objet
	,         java.lang.String _destInit
	,         java.lang.String _txtMessage)
	{
		super(
			_numMessage
		,             _priorite
		,             _createur
		,             _dtCreation
		,             _objet
		,             _destInit
		,             _txtMessage
		);
	}

	/** Renvoie la date d'envoi du message pour affichage. */
	public String getDateEnvoiAffichage ()
	{
		// Returns an empty string rather than null when there is no creation date, so the view can
		// print the result directly. The pattern is day/month/four-digit year.
		return ((getDtCreation() != null) ?
				   DateFormater.getDate(getDtCreation(), "dd/MM/yyyy") : "");
	}

	/** Renvoie l'heure d'envoi du message pour affichage. */
	public String getHeureEnvoiAffichage ()
	{
		// Same empty fallback; 24-hour clock with seconds.
		return ((getDtCreation() != null) ?
				   DateFormater.getDate(getDtCreation(), "HH:mm:ss") : "");
	}

	/** Renvoie le numero de fiche du message pour affichage. */
	public String getNumFicheAffichage ()
	{
		// Empty when the message has no fiche; otherwise the fiche number is passed as text
		// through FonctionUtil.formatNumFiche.
		return ((getFiche() != null) ?
				   FonctionUtil.formatNumFiche(getFiche().getNumFiche().toString()) : "");
	}

}
