/*
 * Static services used by the back-office screens and the scheduled jobs. They turn search results
 * into display beans, purge service fiches by hand, transfer callers, move registrations to
 * another agenda, and above all produce fiche editions and statistics, automatically or manually.
 * Editions and statistics are made by building command lines for an external report generator or
 * PDF reader, running them as processes with a time limit, and reading their console output to get
 * error keys. Two static fields are shared across calls. The first is a printer page pool: each
 * editionFiche run rebuilds it, and rechercheEditionTypeFiche and the linked-fiche pass use it up.
 * The second is a message list that collects problems until envoyerMessageErreur sends them to the
 * parameter-management profile and clears it.
 */
package vdm.allomairie.application;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.LockMode;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.apache.log4j.Logger;

import vdm.allomairie.mapping.AgendaDAO;
import vdm.allomairie.mapping.AgendaParamNbDAO;
import vdm.allomairie.mapping.AgendaParamValeurUtilDAO;
import vdm.allomairie.mapping.AppelantDAO;
import vdm.allomairie.mapping.AppelantTypeDAO;
import vdm.allomairie.mapping.BordereauDAO;
import vdm.allomairie.mapping.CallBackDAO;
import vdm.allomairie.mapping.CommunicationDAO;
import vdm.allomairie.mapping.EditionCourrierDAO;
import vdm.allomairie.mapping.EditionCourrierLieDAO;
import vdm.allomairie.mapping.EditionDAO;
import vdm.allomairie.mapping.EditionFicheDAO;
import vdm.allomairie.mapping.EditionNomenDAO;
import vdm.allomairie.mapping.FicheAgendaDAO;
import vdm.allomairie.mapping.FicheAppelantDAO;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.mapping.FicheInfoDAO;
import vdm.allomairie.mapping.FicheQuestRepDAO;
import vdm.allomairie.mapping.FicheServDAO;
import vdm.allomairie.mapping.FicheServInfoDAO;
import vdm.allomairie.mapping.ImprimanteDAO;
import vdm.allomairie.mapping.ImprimanteRegroupDAO;
import vdm.allomairie.mapping.ManifestationDAO;
import vdm.allomairie.mapping.NomenclatureDAO;
import vdm.allomairie.mapping.ProfilDAO;
import vdm.allomairie.mapping.ProfilTypeDAO;
import vdm.allomairie.mapping.StatistiqueDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantPK;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Bordereau;
import vdm.allomairie.metier.CallBack;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionCourrier;
import vdm.allomairie.metier.EditionFiche;
import vdm.allomairie.metier.EditionFichePK;
import vdm.allomairie.metier.EditionType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.FicheServPK;
import vdm.allomairie.metier.Imprimante;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.NomenclaturePK;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.StatFrequence;
import vdm.allomairie.metier.Statistique;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateErreur;
import vdm.allomairie.util.HibernateUtil;
import vdm.allomairie.util.VoReportCommander;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * All members are static, so the page pool and the message list are shared by every caller of the
 * class.
 */
public class BsOutils
{
	//creation du pool d'imprimante associe a son nombre de pages
	//D'abord l'id de l'imprimante, ensuite le nombre de pages possible pour cette imprimante
	//et enfin le nombre de pages deja utilisees
	private static int[][] pool;
	/**
	 * Holds messages queued by the edition and statistic passes and by verifErreurReportCommander.
	 * envoyerMessageErreur turns the whole list into one internal message and clears it only after
	 * sending, so entries left by a failed send appear again in the next report.
	 */
	private static Vector vctMsgErreur = new Vector();
	/**
     * Nom du logger
     */
    private static final String LOGGER_NAME = "edition";

    /**
     * Classe de logging
     */
    private static final Logger log = Logger.getLogger(LOGGER_NAME);
	/**
	 * Recherche les Fiches Services associees a un objet et un probleme dans une certaine plage de dates pour le service visiteur
	 * @param idObjet - Objet de la Fiche
	 * @param idProbleme - Probleme de la Fiche
	 * @param idService - Service de la Fiche
	 * @param debut - Date de debut
	 * @param fin - Date de fin
	 * @return Vecteur de FicheServ
	 */
	public static Vector rechercheListFicheServ(String idObjet,String idProbleme,String idService,String debut,String fin)
	{
		// The same vector is returned on success and on failure. An exception part-way through
		// leaves the rows converted so far, and a null list gives an empty vector.
		Vector vct = new Vector();
		try
		{
			FicheServDAO servDAO = FicheServDAO.getInstance();
			List list = servDAO.findFicheServByCritere(idObjet,idProbleme,idService,debut,fin);
			if (list!=null)
			{
				for (int i=0;i<list.size();i++)
				{
	   		   		// The row columns are, in order: display order, creation date, fiche number,
	   		   		// the two parts of the summary, due date and service label. Each row becomes a
	   		   		// FicheServ that carries only display strings, with dates shown as a two-digit
	   		   		// year.
	   		   		Object[] obj = (Object[]) list.get(i);
					FicheServ serv = new FicheServ();
		   		   	serv.setOrdreAffichage(obj[0].toString());
		   		   	serv.setDateCreationAffichage(DateFormater.getDateTime((Date)obj[1],"dd/MM/yy"));
		   		   	serv.setNumFicheAffichage(FonctionUtil.formatNumFiche(obj[2].toString()));
		   		   	serv.setResumeAffichage((String)obj[3]+" - "+(String)obj[4]);
		   		   	serv.setDateButeAffichage(DateFormater.getDateTime((Date)obj[5],"dd/MM/yy"));
		   		   	serv.setLibServiceAffichage((String)obj[6]);
	   			   	vct.add(serv);
				}
				return vct;
			}
		}
		catch(Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.rechercheListFicheServ",e.getMessage());
			e.printStackTrace();
		}
		return vct;
	}
	/**
	 * Epuration des fiches services
	 * @param vct : vecteur contenant les fiches a epurer
	 * @param utilCourant - Utilisateur qui epure les fiches
	 * @return chaine - chaine avec les fiches verrouillees et celles deja cloturees
	 */
	public static String epurerFiche(Vector vct, Utilisateur utilCourant)
	{
		// Two comma-separated lists of formatted fiche numbers are built. The first holds fiches
		// that could not be locked or are held by a user; the second holds fiches whose update
		// failed after the lock. They are returned joined by '|', so two locked fiches and no
		// failure give 'a,b|'.
		String erreurLock = "";
		String erreurTraite = "";
		try
		{
			for (int i=0;i<vct.size();i++)
			{
				//Utilisation du debut de la fiche et des fiches serv
				String[] tab = (String[]) vct.get(i);
				Integer numFiche = new Integer (tab[0]);
				Integer ordreFicheServ = new Integer (tab[1]);

				Date date = new Date();
				FicheServDAO servDAO = FicheServDAO.getInstance();
				FicheDAO ficheDAO = FicheDAO.getInstance();
				// A separate session and transaction for each entry means each fiche is committed
				// or rolled back on its own. The DAO returns them as a two-element vector, session
				// first.
				Vector vctTran = ficheDAO.creerTransaction();
				Session s = (Session)vctTran.get(0);
				Transaction transaction = (Transaction)vctTran.get(1);
				Fiche fiche = null;
				try
				{
					// UPGRADE_NOWAIT asks the database for a row lock and fails at once if another
					// transaction holds it. In that case fiche stays null, and the catch reports
					// the number as locked.
					fiche = (Fiche)s.load(Fiche.class,numFiche,LockMode.UPGRADE_NOWAIT);
					// A non-null verrouilleur means a user has the fiche open. Nothing is changed,
					// and the empty transaction is committed only to end it.
					if (fiche.getVerrouilleur()==null)
					{
						FicheServ ficheServ = (FicheServ)servDAO.load(new FicheServPK(new Fiche(numFiche),ordreFicheServ),s);
						// The service is closed by setting its execution date and the purge flag,
						// with the modifier and the modification date set to the same instant.
						ficheServ.setDtExec(date);
						ficheServ.setEpur(BooleanUtil.TRUE);
						ficheServ.setDtModif(date);
						ficheServ.setModificateur(utilCourant);
						servDAO.update(ficheServ,s);

						FicheServInfoDAO servInfoDAO = FicheServInfoDAO.getInstance();
						FicheServInfo servInfo = new FicheServInfo();
						servInfo.setCreateur(utilCourant);
						servInfo.setDtCreation(date);
						servInfo.setFicheServ(ficheServ);
						servInfo.setInfoType(InfoType.COMMENTSERV);
						servInfo.setTxtFicheServInfo("Epuration manuelle");
						servInfoDAO.save(servInfo,s);

						// The count runs in the same session after the update, so the service just
						// purged is no longer counted as active. Zero means no service remains,
						// and the whole fiche is abandoned with a history entry.
						int nbService = servDAO.nbServiceActifPourFiche(ficheServ.getId().getFiche().getNumFiche(),s).intValue();
						if (nbService==0)
						{
	//						Mettre fiche abandonner:
							fiche.setStatut(Statut.ABANDON);
							fiche.setModificateur(utilCourant);
							fiche.setDtModif(date);
							ficheDAO.update(fiche,s);
							FicheInfoDAO infoDAO = FicheInfoDAO.getInstance();
							FicheInfo info = new FicheInfo();
							info.setFiche(fiche);
							info.setDtCreation(date);
							info.setInfoType(InfoType.HISTO);
							info.setTxtFicheInfo("Epuration manuelle");
							info.setCreateur(utilCourant);
							infoDAO.save(info,s);
						}
						ficheDAO.commit(transaction);
					}
					else
					{
	//					fermer la session et la transaction
						erreurLock += (erreurLock.equals("")?"":",")+FonctionUtil.formatNumFiche(numFiche.toString());
						ficheDAO.commit(transaction);
					}
				}
				catch(Exception exception)
				{
					// fiche is still null only when the locked load failed, so the number goes to
					// the lock list. Otherwise the failure happened during the updates, and the
					// number goes to the second list.
					if (fiche==null)
						erreurLock += (erreurLock.equals("")?"":",")+FonctionUtil.formatNumFiche(numFiche.toString());
					else
						erreurTraite += (erreurTraite.equals("")?"":",")+FonctionUtil.formatNumFiche(numFiche.toString());
					transaction.rollback();
				}
			}
		}
		catch (Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.epurerFiche",e.getMessage());
			e.printStackTrace();
			// Only a failure outside the per-entry handling reaches this point. The caller then
			// gets an error key from HibernateErreur instead of the two lists.
			return HibernateErreur.recupErreur(e);
		}
		return erreurLock+"|"+erreurTraite;
	}
	/**
	 * Recherche les Callback dans une certaine plage de dates avec un nom donne
	 * @param dateDemande - Date de demande
	 * @param nom - Nom de l'appelant
	 * @return Vecteur de CallBack
	 */
	public static Vector rechercheListCallback(String dateDemande, String nom)
	{
		Vector vct = new Vector();
		try
		{
			CallBackDAO callBackDAO = CallBackDAO.getInstance();
			List list = callBackDAO.findCallbackByCritere(dateDemande,nom);
			if (list!=null)
			{
				for (int i=0;i<list.size();i++)
				{
	   		   		CallBack call = (CallBack) list.get(i);
	   		   		// Every text field that is null is replaced by an empty string, so the page
	   		   		// can print the bean without null checks. The objects returned by the DAO are
	   		   		// changed directly rather than copied.
	   		   		call.setCivilite((call.getCivilite()!=null?call.getCivilite():""));
	   		   		call.setDateDem((call.getDateDem()!=null?call.getDateDem():""));
	   		   		call.setDateRappel((call.getDateRappel()!=null?call.getDateRappel():""));
	   		   		call.setEmail((call.getEmail()!=null?call.getEmail():""));
	   		   		call.setFlag((call.getFlag()!=null?call.getFlag():""));
	   		   		call.setHeureDeb((call.getHeureDeb()!=null?call.getHeureDeb():""));
	   		   		call.setHeureFin((call.getHeureFin()!=null?call.getHeureFin():""));
	   		   		call.setHeureDem((call.getHeureDem()!=null?call.getHeureDem():""));
	   		   		call.setNomAppel((call.getNomAppel()!=null?call.getNomAppel():""));
	   		   		call.setObjetAppel((call.getObjetAppel()!=null?call.getObjetAppel():""));
	   		   		call.setPrenomAppel((call.getPrenomAppel()!=null?call.getPrenomAppel():""));
	   		   		call.setRefNum(call.getRefNum());
	   		   		call.setTel((call.getTel()!=null?call.getTel():""));
	   			   	vct.add(call);
				}
				return vct;
			}
		}
		catch(Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.rechercheListCallback",e.getMessage());
			e.printStackTrace();
		}
		return vct;
	}

	/**
	 * Recherche les EditionFiche  associees a un numero de fiche et a un numero de bordereau dans une certaine plage de dates
	 * @param numFiche - Numero de la Fiche
	 * @param idBordereau - Id du Bordereau
	 * @param dateEdition - Date d'edition
	 * @param heureDebEdition - Heure Edition Debut
	 * @param heureFinEdition - Heure Edition Fin
	 * @return Vecteur de EditionFiche
	 */
	public static Vector rechercheListFicheEdition(String numFiche,String idBordereau,String dateEdition,String heureDebEdition,String heureFinEdition)
	{
		Vector vct = new Vector();
		try
		{
			EditionFicheDAO ficheDAO = EditionFicheDAO.getInstance();
			List list = ficheDAO.findFicheEditionByCritere(numFiche,idBordereau,dateEdition,heureDebEdition,heureFinEdition);
			if (list!=null)
			{
				for (int i=0;i<list.size();i++)
				{
	   		   		// The columns are, in order: edition label, edition id, edition type,
	   		   		// bordereau date, fiche number, the two summary parts and bordereau number.
	   		   		// The bordereau date keeps its hours and minutes.
	   		   		Object[] obj = (Object[]) list.get(i);
					EditionFiche editionFiche = new EditionFiche();
					editionFiche.setLibEditionAffichage(obj[0].toString());
					editionFiche.setIdEditionAffichage(obj[1].toString());
					editionFiche.setEditionTypeAffichage(obj[2].toString());
					editionFiche.setDateBordereauAffichage(DateFormater.getDateTime((Date)obj[3],"dd/MM/yy à HH:mm"));
					editionFiche.setNumFicheAffichage(FonctionUtil.formatNumFiche(obj[4].toString()));
					editionFiche.setResumeAffichage((String)obj[5]+" - "+(String)obj[6]);
					editionFiche.setNumBordereauAffichage(obj[7].toString());
	   			   	vct.add(editionFiche);
				}
				return vct;
			}
		}
		catch(Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.rechercheListFicheEdition",e.getMessage());
			e.printStackTrace();
		}
		return vct;
	}

	/**
	 * Supprime les EditionFiche choisies
	 * @param vct : vecteur contenant les fiches a epurer
	 * @param utilCourant - Utilisateur qui epure les fiches d'edition
	 * @return String - Erreur
	 */
	public static String supprimeFicheEdition(Vector vct, Utilisateur utilCourant)
	{
		// The whole deletion is delegated to EditionFicheDAO, with one timestamp shared by every
		// entry. The returned string is the DAO's error text.
		Date date = new Date();
		EditionFicheDAO ficheDAO = EditionFicheDAO.getInstance();
		String erreur = ficheDAO.supprimeFicheEdition(vct,utilCourant,date);
		return erreur;
	}

	/**
	 * Transfert les appel de l'ancien appelant vers le nouveau
	 * @param idAppelantOld : Id de l'ancien appelant
	 * @param idAppelantNew : Id du nouvel appelant
	 * @param utilCourant - Utilisateur qui transfert les fiches
	 * @return Vector - resultat du transfert suivi de l'erreur
	 */
	public static Vector transfertAppelant(String idAppelantOld,String idAppelantNew,Utilisateur utilCourant)
	{
		FicheAppelantDAO ficheAppelantDAO = FicheAppelantDAO.getInstance();
		String er = "";
		Vector vct = new Vector();
		try
		{
			// The first three elements of the DAO result are copied and the error string is added
			// as a fourth, so a successful call returns four elements with an empty last one.
			Vector vctFiche = ficheAppelantDAO.transfertAppelant(idAppelantOld,idAppelantNew,utilCourant);
			vct.add(vctFiche.get(0));
			vct.add(vctFiche.get(1));
			vct.add(vctFiche.get(2));
		}
		catch (HibernateException e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.transfertAppelant",e.getMessage());
			e.printStackTrace();
			// On a Hibernate failure nothing is copied and the vector holds only the error key.
			// Callers therefore read the last element rather than rely on the size.
			er = HibernateErreur.recupErreur(e);
		}
		vct.add(er);
		return vct;
	}
	/**
	 * Charge le nom de l'appelant
	 * @param idAppelant : Id de l'appelant
	 * @return String - Nom de l'appelant, vide en cas d'erreur
	 */
	public static String loadNomAppelant(String idAppelant)
	{
		AppelantDAO appelantDAO = AppelantDAO.getInstance();
		AppelantTypeDAO appelantTypeDAO = AppelantTypeDAO.getInstance();
		// idAppelant has the form code_typeId. The part before the first underscore is the caller
		// code, and the second part must parse as an integer. A value without an underscore, or
		// with a non-numeric type, throws here before the try block.
		String codeAppelant = idAppelant.split("_")[0];
		Integer idAppelantType = new Integer(idAppelant.split("_")[1].toString());
		try
		{
			Appelant appelant = (Appelant)appelantDAO.load(new AppelantPK(new AppelantType(idAppelantType),codeAppelant));
			AppelantType appelantType = (AppelantType)appelantTypeDAO.load(appelant.getId().getAppelantType().getIdAppelantType());
			// The civility abbreviation appears only when a last name exists, and ' - ' separates
			// name and company only when both exist. For example, civility C, name N, first name
			// P, no company, code X and type label T give 'C N P (X - T)'.
			String nom = (appelant.getNom()!=null?(appelant.getCivilite()!=null?appelant.getCivilite().getLibAbregCivilite():""):"")
			 +" "+(appelant.getNom()!=null?appelant.getNom():"")+" "+(appelant.getPrenom()!=null?appelant.getPrenom():"")+(appelant.getNom()!=null && appelant.getRaison()!=null?" - ":"")+(appelant.getRaison()!=null?appelant.getRaison():"")+" (" + appelant.getId().getCodeAppelant()+" - "+appelantType.getLibAppelantType()+")";
			return nom;
		}
		catch (HibernateException e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.loadNomAppelant",e.getMessage());
			e.printStackTrace();
			// Only Hibernate failures are caught, and they give an empty name.
			return "";
		}
	}
	/**
	 * Charge la liste des statistiques pour un frequence et un statut donne
	 * @param idFrequence - Id de la frequence de la statistique
	 * @param idActif - Actif de la statistique
	 * @return Vector - Liste
	 */
	public static Vector chargerListStatistique(String idFrequence, String idActif)
	{
		Vector vct = new Vector();
		StatistiqueDAO statistiqueDAO = StatistiqueDAO.getInstance();
		// There is no exception handling here, so a DAO failure reaches the caller.
		List list = statistiqueDAO.findAllByFreqAndActif(idFrequence,idActif);
		for (int i=0;i<list.size();i++)
		{
   		   		// The columns used are 0 id, 1 label, 3 active flag, 4 order, 5 frequency label
   		   		// and 6 start date. When the active flag equals BooleanUtil.TRUE it becomes the
   		   		// text 'checked' for the page.
   		   		Object[] obj = (Object[]) list.get(i);
				Statistique stat = new Statistique();
				stat.setIdStatistique((Integer)obj[0]);
				stat.setLibStatistique(obj[1].toString());
				stat.setActifAffichage((new Integer(obj[3].toString()).equals(BooleanUtil.TRUE)?"checked":""));
				stat.setOrdre((Integer)obj[4]);
				// The frequency is built with a null id and only its label, which is enough for
				// display.
				stat.setFrequence(new StatFrequence(null,(String)obj[5]));
				stat.setDateDebutAffichage(DateFormater.getDateTime((Date)obj[6],"dd/MM/yy"));
	   			vct.add(stat);
		}
		return vct;
	}

	/**
	 * Edition des statistiques (en automatique)
	 *
	 */
	public static void editionStatistique()
	{
		Vector vct = new Vector();
		StatistiqueDAO statDAO = StatistiqueDAO.getInstance();

		// Active statistics come as rows holding the id and then the frequency id. The chain below
		// keeps those whose frequency matches today and collects their ids.
		List list = statDAO.findActifsByFreqOrdre();
		Date dateCourante = new Date();
		// Calendar.getInstance gives the current moment. DAY_OF_WEEK runs from 1 for Sunday to 7
		// for Saturday, so 2 is Monday, and months count from 0.
		Calendar cal = Calendar.getInstance();
		for (int i=0;i<list.size();i++)
		{
	   		Object[] obj = (Object[]) list.get(i);
			Integer idFrequence = (Integer)obj[1];
			boolean ok = false;
			// Daily statistics run every day except Monday, and weekday frequencies run only on
			// their own day. Fortnightly ones run on the 1st and 16th, and monthly ones on the
			// 1st. Quarterly ones run on the 1st of months 0, 3, 6 and 9, half-yearly ones on the
			// 1st of months 0 and 6, and yearly ones on the 1st of month 0.
			if (idFrequence.equals(StatFrequence.JOURNALIER.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK)!=2)
				ok = true;
			else if (idFrequence.equals(StatFrequence.LUNDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK)==2)
				ok = true;
			else if (idFrequence.equals(StatFrequence.MARDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK)==3)
				ok = true;
			else if (idFrequence.equals(StatFrequence.MERCREDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK)==4)
				ok = true;
			else if (idFrequence.equals(StatFrequence.JEUDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK)==5)
				ok = true;
			else if (idFrequence.equals(StatFrequence.VENDREDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK)==6)
				ok = true;
			else if (idFrequence.equals(StatFrequence.SAMEDI.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK)==7)
				ok = true;
			else if (idFrequence.equals(StatFrequence.DIMANCHE.getIdStatFrequence()) && cal.get(Calendar.DAY_OF_WEEK)==1)
				ok = true;
			else if (idFrequence.equals(StatFrequence.QUINZAINE.getIdStatFrequence()) && (cal.get(Calendar.DATE)==1 || cal.get(Calendar.DATE)==16))
				ok = true;
			else if (idFrequence.equals(StatFrequence.MENSUEL.getIdStatFrequence()) && cal.get(Calendar.DATE)==1)
				ok = true;
			else if (idFrequence.equals(StatFrequence.TRIMESTRIEL.getIdStatFrequence()) && cal.get(Calendar.DATE)==1 && (cal.get(Calendar.MONTH)==0 || cal.get(Calendar.MONTH)==3 || cal.get(Calendar.MONTH)==6 || cal.get(Calendar.MONTH)==9))
				ok = true;
			else if (idFrequence.equals(StatFrequence.SEMESTRIEL.getIdStatFrequence()) && cal.get(Calendar.DATE)==1 && (cal.get(Calendar.MONTH)==0 || cal.get(Calendar.MONTH)==6))
				ok = true;
			else if (idFrequence.equals(StatFrequence.ANNUEL.getIdStatFrequence()) && cal.get(Calendar.DATE)==1 && cal.get(Calendar.MONTH)==0)
				ok = true;
			if (ok)
			{
			   	vct.add((Integer) obj[0]);
			}
		}
		// Today's date is passed as dd/MM/yyyy with auto set to true, so the period bounds are
		// computed for the period that has just ended. An empty id list still runs the file check.
		editionStatistique(vct,DateFormater.getDateTime(dateCourante,"dd/MM/yyyy"),true);
	}
	/**
	 * Edition des statistiques (en manuelle a partir d'un ecran)
	 * @param vct - Vector contenant la liste des ids des statistiques a editer
	 * @param date - Date du jour
	 * @param auto 	-	booleen, edition automatique si true sinon lancer depuis IHM
	 * @return Erreur
	 */
	public static Vector editionStatistique(Vector vct, String date, boolean auto)
	{
		String er = "";
		Vector vctErr = new Vector();
		try
		{
			// Every active statistic file must exist before anything runs. A single missing file
			// stops the whole batch, sends the queued messages and returns the single key
			// fichierStatistiqueAbsent.
			er += verifExistenceFichierStatistique();
			if (!er.equals(""))
			{
				vctMsgErreur.add(er);
				envoyerMessageErreur(auto,"Statistique");
				vctErr.add("fichierStatistiqueAbsent");
				return vctErr;
			}
			StatistiqueDAO statistiqueDAO = StatistiqueDAO.getInstance();
			for (int i=0;i<vct.size();i++)
			{
				// Ids may be any objects and are reparsed from their text. A failing load sends
				// control to the catch, which ends the batch but keeps the errors from statistics
				// already run.
				Statistique stat = (Statistique)statistiqueDAO.load(new Integer(vct.get(i).toString()));
				String[] param = (String[])null;
				// A daily statistic gets one date parameter, the start of its period. Other
				// frequencies get both a start and an end.
				if (stat.getFrequence().getIdStatFrequence().equals(StatFrequence.JOURNALIER.getIdStatFrequence()))
					param = new String[]{traitementDateReportDeb(stat.getFrequence().getIdStatFrequence(),date,auto)};
				else
				{
					// A stored start date replaces the computed start, so the report runs from
					// that fixed day up to the computed end of the latest period.
					if (stat.getDtDeb()!=null)
					{
						param = new String[]{DateFormater.getDateTime(stat.getDtDeb(),"dd/MM/yyyy"),traitementDateReportFin(stat.getFrequence().getIdStatFrequence(),date,auto)};
					}
					else
					{
					param = new String[]{traitementDateReportDeb(stat.getFrequence().getIdStatFrequence(),date,auto),traitementDateReportFin(stat.getFrequence().getIdStatFrequence(),date,auto)};
					}
				}
				VoReportCommander report = new VoReportCommander();
				report.setPathType(GlobalConst.PATH_STATISTIQUE);
				report.setFichier(stat.getFichier());
				//Envoi vers l'imprimante
				if (stat.getImprimante()!=null)
				{
					// Copies and printer are set only when the statistic has a printer. Otherwise
					// the report's printer stays null, and creerCommandeReport adds no print
					// options.
					report.setNbCopies(stat.getNbcopies());
					report.setImprimante(stat.getImprimante().getLibImprimante());
				}
				report.setParametres(param);
				report.setDestinataireMail(stat.getDestMail());
				report.setSubjectMail(stat.getSujetMail());
				report.setObjectMail(stat.getObjetMail());
				// The mail format follows the pdfMail flag: BooleanUtil.TRUE gives pdf, and any
				// other value gives xls.
				report.setExportFormat((stat.getPdfMail().equals(BooleanUtil.TRUE)?"pdf":"xls"));
				// When the mail and file formats are equal and a directory is set, this single run
				// also keeps its exported file there (depot). Otherwise this run handles mail and
				// print only, and a second run below produces the file.
				report.setRepFichier(stat.getRepFic());
//				Envoi vers un repertoire donne
				if (stat.getPdfMail().equals(stat.getPdfFic()) && stat.getRepFic()!=null)
					report.setDepot(true);
				else
					report.setDepot(false);
				// creerCommandeReport returns the command line and then the path of the file it
				// exports. The path is empty when nothing is exported.
				Vector vctResult = creerCommandeReport(report,"statistique");
				String cmd = (String)vctResult.get(0);
				String fichier = (String)vctResult.get(1);
				log.info("editionStatistique -> " + masquerMotDePasse(cmd));
				// Runs the command within the statistic time limit. A non-empty result is an error
				// or warning key from verifErreurReportCommander; it is collected and the batch
				// goes on.
				er = executeCommande(cmd,GlobalConst.DELAI_MAX_STATISTIQUE,null);
				if (!er.equals(""))
					vctErr.add(er);
				// When the formats differ and a directory is set, a second run exports in the file
				// format. Mail and printer are cleared so it only writes the file, and fichier
				// then points at this second export.
				if (!stat.getPdfMail().equals(stat.getPdfFic()) && stat.getRepFic()!=null)
				{
					report.setExportFormat(stat.getPdfFic().equals(BooleanUtil.TRUE)?"pdf":"xls");
					report.setDepot(true);
					report.setDestinataireMail(null);
					report.setImprimante(null);
					Vector vctResult2 = creerCommandeReport(report,"statistique");
					String cmd2 = (String)vctResult2.get(0);
					fichier = (String)vctResult2.get(1);
					log.info("editionStatistique -> " + masquerMotDePasse(cmd2));
					er = executeCommande(cmd2,GlobalConst.DELAI_MAX_STATISTIQUE,null);
					if (!er.equals(""))
						vctErr.add(er);

				}
				// When a file should have been kept, the path must be non-empty and point to an
				// existing file. Otherwise a key is queued, with a readable message naming the
				// statistic and the directory.
				if (report.isDepot() && report.isDepot())
				{
					if (!fichier.equals(""))
					{
						File fich = new File(fichier);
						if (!fich.isFile())
						{
							vctErr.add("report.erreur.fichierStatistiqueAbsent");
							vctMsgErreur.add("Fichier de dépot de la statistique \""+stat.getFichier()+"\" non présent dans le repertoire de dépot \""+stat.getRepFic()+"\"");
						}
					}
					else
					{
						vctErr.add("report.erreur.resultatStatistiqueAbsent");
						vctMsgErreur.add("Fichier de statistique \""+stat.getFichier()+"\" n'as pas été généré correctement");
					}
				}
			}
		}
		catch(Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.editionStatistique",e.getMessage());
			e.printStackTrace();
			log.error("editionStatistique -> Erreur "+e.toString());
			vctErr.add("reportStatistique");
		}
		// Problems from this batch, including report output captured by
		// verifErreurReportCommander, are sent as one message in both automatic and manual mode.
		if (vctMsgErreur.size()>0)
		envoyerMessageErreur(auto,"Statistique");
		return vctErr;
	}
	/**
	 * Creation de la commande pour imprimer sur le reseau un document pdf
	 * avec le lecteur Adobe
	 * @param report - Vo contenant les informations
	 * @return String - commande
	 */
	private static String imprimerPDF(VoReportCommander report)
	{
		final String ADOBE_READER_PRINT_COMMAND = "/t";
		final String QUOTE = "\"";
		final String SPACE = " ";
		// The PDF is always taken from the application's PDF document directory, not from the
		// report directories, and no parameters are passed to it.
		String fichier = GlobalConst.PATH_APPLI + "/" + GlobalConst.PATH_DOCUMENT + "/" + GlobalConst.PATH_PDF + "/" + report.getFichier();
		// The command is the reader path, the print switch, then the quoted file and the quoted
		// printer name, separated by spaces.
		String cmd = GlobalConst.PATH_ACROBAT_READER + SPACE + ADOBE_READER_PRINT_COMMAND + SPACE
					+ QUOTE + fichier + QUOTE + SPACE + QUOTE + report.getImprimante() + QUOTE;
		Trace.printString("vdm.allomairie.application.BsOutils.imprimerPDF","impression PDF :" + cmd,GlobalConst.ENABLE_LOG);
		return cmd;
	}
	/**
	 * Masque le mot de passe du report commander dans une commande destinee aux traces
	 * @param cmd - commande report commander
	 * @return String - commande sans le mot de passe
	 */
	private static String masquerMotDePasse(String cmd)
	{
		// Rebuilds the exact login fragment that creerCommandeReport writes and replaces the
		// password after it with four asterisks. If the fragment is absent, the command is
		// returned unchanged.
		String login = " login=" + GlobalConst.INSTANCE_REPORT_COMMANDER + ":" + GlobalConst.LOGIN_REPORT_COMMANDER + ":";
		return cmd.replace(login + GlobalConst.PWD_REPORT_COMMANDER, login + "****");
	}
	/**
	 * Creation de la commande pour lancer le report commander
	 * @param report - Vo contenant les informations
	 * @param typeEtat - Type d'etat (edition ou statistique)
	 * @return Vector - commande et fichier genere
	 */
	private static Vector creerCommandeReport(VoReportCommander report,String typeEtat)
	{
		String cmd = "";
		String fichier = "";
		Vector vct = new Vector();
		// The exported file name is the report file name without its last extension, then ' du '
		// and the parameters joined with ' au ', then ' le ' with a timestamp and the export
		// format. For example, report etat.rpt with parameter 123 in pdf gives 'etat du 123 le
		// <yyyyMMdd à HHmmss>.pdf'.
		fichier = report.getFichier();
		// The report file name must contain a dot: without one, lastIndexOf returns -1 and
		// substring throws.
		fichier = fichier.substring(0,fichier.lastIndexOf("."));
		String[] param = report.getParametres();
		if (param.length>0)
			fichier += " du ";
		for (int i=0;i<param.length;i++)
		{
			if (i!=0)
				fichier += " au ";
			// A parameter written as day/month/year is rewritten as year, month and day with no
			// separators, giving yyyyMMdd. A parameter without a slash, such as a fiche number, is
			// copied as it is.
			String[] date = param[i].split("/");
			if (date.length>1)
				fichier += date[2]+date[1]+date[0];
			else
				fichier +=param[i];
		}
		fichier += " le "+ DateFormater.getDateTime(new Date(),"yyyyMMdd à HHmmss");
		fichier += "." + report.getExportFormat();
		// The report path is built from the application directory, the document directory and the
		// sub-directory given by pathType.
		cmd = GlobalConst.PATH_REPORT_COMMANDER + " report=\"" + GlobalConst.PATH_APPLI+"/"+GlobalConst.PATH_DOCUMENT+"/"+report.getPathType()+"/" + report.getFichier()+"\"";
		cmd += " login=" + GlobalConst.INSTANCE_REPORT_COMMANDER + ":" + GlobalConst.LOGIN_REPORT_COMMANDER + ":" + GlobalConst.PWD_REPORT_COMMANDER;

		// A non-null printer turns on printing with the stored copy count. An empty printer name
		// prints without naming a printer.
		if (report.getImprimante()!=null)
		{
			cmd += " copies=" + report.getNbCopies() + " print papersource=7";
			if (!report.getImprimante().equals(""))
				cmd += " printer=\"" + report.getImprimante()+"\"";
		}
		// Statistics with a target directory export there, and a missing directory is created one
		// level deep with mkdir. The returned path then points into that directory, and removefile
		// is added unless the file is to be kept.
		if (typeEtat.equals("statistique") && report.getRepFichier()!=null && !report.getRepFichier().equals(""))
		{
			File rep = new File(report.getRepFichier());
			if (!rep.isDirectory())
				rep.mkdir();
			cmd += " exportFormat="+report.getExportFormat()+ " exportFile=\""+report.getRepFichier()+"/"+fichier+"\"";
			fichier = rep.getPath()+"/"+fichier;
			if (!report.isDepot())
				cmd += " removefile ";
		}
		else if (report.getDestinataireMail()!=null)
		{
			// Otherwise, a mail recipient means the report is exported into the temp directory
			// under the document directory; the edition methods delete those files after sending.
			// With neither a directory nor a recipient, nothing is exported and the returned path
			// is empty.
			File rep = new File(GlobalConst.PATH_APPLI+"/"+GlobalConst.PATH_DOCUMENT+"/temp/");
			if (!rep.isDirectory())
				rep.mkdir();
			cmd += " exportFormat="+report.getExportFormat()+ " exportFile=\""+rep.toString()+"/"+fichier+"\"";
			fichier = rep.getPath()+"/"+fichier;
			if (!report.isDepot())
				cmd += " removefile ";
		}
		else
			fichier = "";

		// Mail options are written only for statistics; editions send their files through
		// FonctionUtil.sendMail instead. Recipients are split on ';', and each one gets its own
		// emrecipient option.
		if (typeEtat.equals("statistique") && report.getDestinataireMail()!=null)
		{
			cmd += " emsender=\""+GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE+"\"" + " emserver=" +  GlobalConst.SERVEUR_SMTP;
			String[] dest = report.getDestinataireMail().split(";");
			if (dest.length!=0)
			{
				for (int i=0;i<dest.length;i++)
					cmd += " emrecipient=\""+dest[i]+"\"";
			}
			else
				cmd += " emrecipient=\""+report.getDestinataireMail()+"\"";
			cmd += " emsubject=\""+report.getSubjectMail()+"\"" + " emtext=\""+report.getObjectMail()+"\" ";
		}
		// Each parameter is quoted and added in order after the parameters keyword.
		if (report.getParametres()!=null && param.length>0)
		{
			cmd += " parameters ";
			for (int i=0;i<param.length;i++)
				cmd += " \"" + param[i] + "\" ";
		}
		//dernier parametre : FALSE en cas d'impression, "1" sinon
		if (report.getImprimante()!=null && !report.getImprimante().equals(""))
			cmd += " \""+BooleanUtil.FALSE+"\" ";
		else
			cmd += " \"1\" ";
		// Both trace outputs go through masquerMotDePasse, so these logs carry the masked login
		// fragment instead of the password.
		Trace.printString("vdm.allomairie.application.BsOutils.creerCommandeReport","commande reportCommander: " + masquerMotDePasse(cmd),GlobalConst.ENABLE_LOG);
		log.info("creerCommandeReport -> cmd " + masquerMotDePasse(cmd));
		// Index 0 holds the command and index 1 the path of the exported file.
		vct.add(cmd);
		vct.add(fichier);
		return vct;
	}
	/**
	 * Execute une commande DOS
	 * @param cmd - commande dos a executer
	 * @param delaiMax - temps maximum
	 * @param numFiche - numero de la fiche concernee, ou null
	 * @return erreur contenu dans la sortie dos
	 */
	private static String executeCommande(String cmd,int delaiMax,Integer numFiche) throws Exception
	{
		Process p = null;
		BufferedReader br = null;
		try
		{
			// The child process is started without waiting. The loop below checks it every half
			// second until it ends or the delay runs out.
			Runtime r = Runtime.getRuntime();
			p = r.exec(cmd);
			Date dtCourant = new Date();
			// delaiMax is in milliseconds and is added to the start time. For example, a delay of
			// 60000 allows about 120 checks before giving up.
			Date dtFin = new Date(dtCourant.getTime()+delaiMax);
			int exitValue = 0;
			try{//exitValue ne leve pas d'exception si le processus est termine
			   // exitValue throws IllegalThreadStateException while the process is still running.
			   // Any exit code, including a failure code, is stored as 0 here, which only means
			   // the process has ended.
			   exitValue = p.exitValue();
			   exitValue = 0;
			}catch(Exception ex){
			 exitValue = -1;// processus non termine
			}
			while(exitValue!=0 && dtCourant.before(dtFin))//tant que le processus n'est pas termine et que le delai n'est pas depasse
			{
				Thread.sleep(500);
				dtCourant = new Date();
				try{//exitValue ne leve pas d'exception si le processus est termine
				   exitValue = p.exitValue();
				   exitValue = 0;
				}catch(Exception ex){
				 exitValue = -1;// processus non termine
				}
			}
			// Only standard output is read, and br.ready returns only what is already buffered.
			// Output written after this point, or on the error stream, is not seen.
			InputStream iS = p.getInputStream();
			br = new BufferedReader(new InputStreamReader(iS));

            String erreur = "";

            while(br.ready())
            {
            	// Each line is stored with a trailing newline. verifErreurReportCommander relies
            	// on this to cut out the line holding the error.
            	erreur += br.readLine()+"\n";
            }
            // The fiche number is prefixed only when there is output, so the queued message says
            // which fiche produced it.
            if (!erreur.equals("") && numFiche!=null)
            	erreur = "Fiche n° "+numFiche+" \n" + erreur;
			// A process still running after the delay is destroyed here, and its partial output is
			// analysed like any other output.
			p.destroy();
			Trace.printString("vdm.allomairie.application.BsOutils.executeCommande","fin de l'execution de la commande DOS",GlobalConst.ENABLE_LOG);
			return verifErreurReportCommander(erreur);
		}
		catch(Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.executeCommande",e.getMessage());
			e.printStackTrace();
			// Failures are rethrown, so the catch of the calling edition or statistic pass decides
			// the error key.
			throw e;
		}
		finally
		{
			// The reader is closed and the process destroyed again, even after a failure.
			// Destroying a process that has already ended has no effect.
			if (br!=null)
				br.close();
			if (p!=null)
				p.destroy();
		}
	}
  /**
   * Redefini la date pour les statistiques (date de debut)
   * @param idFrequence - Id de la Frequence
   * @param dateForm - date envoye par le VO
   * @param auto - vrai si ce n'est pas manuel
   * @return String contenant la nouvelle date
   */
	private static String traitementDateReportDeb(Integer idFrequence, String dateForm, boolean auto)
	{
		// dateForm is parsed with FonctionUtil.formatDate. The default Calendar is lenient, so a
		// day or month outside its range rolls into the neighbouring month or year; for example,
		// day 1 minus 1 becomes the last day of the previous month.
		Date date = FonctionUtil.formatDate(dateForm);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if (idFrequence.equals(StatFrequence.JOURNALIER.getIdStatFrequence()))
		{
			// Daily: auto uses the day before, and manual uses the given day itself.
			if (auto)
				cal.set(Calendar.DAY_OF_MONTH,cal.get(Calendar.DAY_OF_MONTH)-1);
		}
		else if (idFrequence.equals(StatFrequence.LUNDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.MARDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.MERCREDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.JEUDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.VENDREDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.SAMEDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.DIMANCHE.getIdStatFrequence()))
		{
			// Weekly periods cover seven days. Auto goes back 7 days from the run day, since the
			// period ends the day before. Manual goes back 6 days, so the given day is the last
			// day of the period.
			if (auto)
				cal.set(Calendar.DAY_OF_MONTH,cal.get(Calendar.DAY_OF_MONTH)-7);
			else
				cal.set(Calendar.DAY_OF_MONTH,cal.get(Calendar.DAY_OF_MONTH)-6);
		}
		else if (idFrequence.equals(StatFrequence.QUINZAINE.getIdStatFrequence()))
		{
			// Fortnights run from day 1 to 15 and from day 16 to the end of the month. Auto
			// returns the fortnight before the current one: a run on day 1 gives day 16 of the
			// previous month, and a run on day 16 gives day 1 of the same month. Manual returns
			// the start of the fortnight containing the date.
			if (cal.get(Calendar.DATE)<=15)
			{
				if (auto)
				{
					cal.set(Calendar.MONTH,cal.get(Calendar.MONTH)-1);
					cal.set(Calendar.DATE,16);
				}
				else
					cal.set(Calendar.DATE,1);
			}
			else
			{
				if (auto)
					cal.set(Calendar.DATE,1);
				else
					cal.set(Calendar.DATE,16);
			}
		}
		else if (idFrequence.equals(StatFrequence.MENSUEL.getIdStatFrequence()))
		{
			// Monthly: day 1 of the previous month when auto, and day 1 of the given month when
			// manual.
			if (auto)
				cal.set(Calendar.MONTH,cal.get(Calendar.MONTH)-1);
			cal.set(Calendar.DATE,1);
		}
		//TRIMESTRIEL
		else if (idFrequence.equals(StatFrequence.TRIMESTRIEL.getIdStatFrequence()))
		{
			// Quarters start at month indices 0, 3, 6 and 9. Auto picks the previous quarter's
			// start, going back a year from the first quarter, while manual picks the current
			// quarter's start. For example, month 4 gives month 0 when auto and month 3 when
			// manual, then day 1.
			if (cal.get(Calendar.MONTH)>=0 && cal.get(Calendar.MONTH)<=2)
			{
				if (auto)
				{
					cal.set(Calendar.YEAR,cal.get(Calendar.YEAR)-1);
					cal.set(Calendar.MONTH,9);
				}
				else
					cal.set(Calendar.MONTH,0);
			}
			else if (cal.get(Calendar.MONTH)>=3 && cal.get(Calendar.MONTH)<=5)
			{
				if (auto)
					cal.set(Calendar.MONTH,0);
				else
					cal.set(Calendar.MONTH,3);
			}
			else if (cal.get(Calendar.MONTH)>=6 && cal.get(Calendar.MONTH)<=8)
			{
				if (auto)
					cal.set(Calendar.MONTH,3);
				else
					cal.set(Calendar.MONTH,6);
			}
			else
			{
				if (auto)
					cal.set(Calendar.MONTH,6);
				else
					cal.set(Calendar.MONTH,9);
			}
			cal.set(Calendar.DATE,1);
		}
		else if (idFrequence.equals(StatFrequence.SEMESTRIEL.getIdStatFrequence()))
		{
			// Half-years start at months 0 and 6. Auto takes the previous half, so a date in
			// months 0 to 5 gives month 6 of the previous year.
			if (cal.get(Calendar.MONTH)>=0 && cal.get(Calendar.MONTH)<=5)
			{
				if (auto)
				{
					cal.set(Calendar.YEAR,cal.get(Calendar.YEAR)-1);
					cal.set(Calendar.MONTH,6);
				}
				else
					cal.set(Calendar.MONTH,0);
			}
			else
			{
				if (auto)
					cal.set(Calendar.MONTH,0);
				else
					cal.set(Calendar.MONTH,6);
			}
			cal.set(Calendar.DATE,1);
		}
		else if (idFrequence.equals(StatFrequence.ANNUEL.getIdStatFrequence()))
		{
			// Yearly: the first day of month 0 of the previous year when auto, and of the given
			// year when manual.
			if (auto)
				cal.set(Calendar.YEAR,cal.get(Calendar.YEAR)-1);
			cal.set(Calendar.MONTH,0);
			cal.set(Calendar.DATE,1);
		}
		// The result has the same dd/MM/yyyy form as the input and becomes the first report
		// parameter.
		return DateFormater.getDateTime(cal.getTime(),"dd/MM/yyyy");
	}
  /**
   * Redefini la date pour les statistiques (date de fin)
   * @param idFrequence - Id de la Frequence
   * @param dateForm - date envoye par le VO
   * @param auto - vrai si ce n'est pas manuel
   * @return String contenant la nouvelle date
   */
	private static String traitementDateReportFin(Integer idFrequence, String dateForm, boolean auto)
	{
		// Computes the last day of the period whose start traitementDateReportDeb returns for the
		// same arguments. Day 0 is used throughout; with a lenient Calendar it means the last day
		// of the previous month. The daily frequency is not handled and returns the input date,
		// but daily statistics only receive a start date.
		Date date = FonctionUtil.formatDate(dateForm);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		if (idFrequence.equals(StatFrequence.LUNDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.MARDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.MERCREDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.JEUDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.VENDREDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.SAMEDI.getIdStatFrequence()) || idFrequence.equals(StatFrequence.DIMANCHE.getIdStatFrequence()))
		{
			// Weekly: the day before the run when auto, and the given day itself when manual.
			if (auto)
				cal.set(Calendar.DAY_OF_MONTH,cal.get(Calendar.DAY_OF_MONTH)-1);
		}
		else if (idFrequence.equals(StatFrequence.QUINZAINE.getIdStatFrequence()))
		{
			// Auto: a run on days 1 to 15 ends on the last day of the previous month, and a run
			// from day 16 ends on day 15. Manual: the end of the fortnight holding the date,
			// either day 15 or the last day of the month.
			if (cal.get(Calendar.DATE)<=15)
			{
				if (auto)
					cal.set(Calendar.DATE,0);
				else
					cal.set(Calendar.DATE,15);
			}
			else
			{
				if (auto)
					cal.set(Calendar.DATE,15);
				else
				{
					cal.set(Calendar.MONTH,cal.get(Calendar.MONTH)+1);
					cal.set(Calendar.DATE,0);
				}
			}
		}
		else if (idFrequence.equals(StatFrequence.MENSUEL.getIdStatFrequence()))
		{
			// Day 1 is set before the month changes. With the month unchanged (auto), day 0 gives
			// the last day of the previous month. With the month moved forward (manual), it gives
			// the last day of the given month, for example 30 for month index 3.
			cal.set(Calendar.DATE,1);
			if (!auto)
				cal.set(Calendar.MONTH,cal.get(Calendar.MONTH)+1);
			cal.set(Calendar.DATE,0);
		}
		else if (idFrequence.equals(StatFrequence.TRIMESTRIEL.getIdStatFrequence()))
		{
			// Auto moves to the start of the current quarter and manual to the start of the next
			// one; day 0 then steps back to the last day of the quarter before. For example, month
			// 4 in auto mode gives month 3, and day 0 of it is day 31 of month 2.
			cal.set(Calendar.DATE,1);
			if (cal.get(Calendar.MONTH)>=0 && cal.get(Calendar.MONTH)<=2)
			{
				if (auto)
					cal.set(Calendar.MONTH,0);
				else
					cal.set(Calendar.MONTH,3);
			}
			else if (cal.get(Calendar.MONTH)>=3 && cal.get(Calendar.MONTH)<=5)
			{
				if (auto)
					cal.set(Calendar.MONTH,3);
				else
					cal.set(Calendar.MONTH,6);
			}
			else if (cal.get(Calendar.MONTH)>=6 && cal.get(Calendar.MONTH)<=8)
			{
				if (auto)
					cal.set(Calendar.MONTH,6);
				else
					cal.set(Calendar.MONTH,9);
			}
			else
			{
				if (auto)
					cal.set(Calendar.MONTH,9);
				else
				{
					cal.set(Calendar.YEAR,cal.get(Calendar.YEAR)+1);
					cal.set(Calendar.MONTH,0);
				}
			}
			cal.set(Calendar.DATE,0);
		}
		else if (idFrequence.equals(StatFrequence.SEMESTRIEL.getIdStatFrequence()))
		{
			// The same pattern with half-years: month 0 or 6 for auto, the start of the next half
			// for manual, then day 0.
			cal.set(Calendar.DATE,1);
			if (cal.get(Calendar.MONTH)>=0 && cal.get(Calendar.MONTH)<=5)
			{
				if (auto)
					cal.set(Calendar.MONTH,0);
				else
					cal.set(Calendar.MONTH,6);
			}
			else
			{
				if (auto)
					cal.set(Calendar.MONTH,6);
				else
				{
					cal.set(Calendar.YEAR,cal.get(Calendar.YEAR)+1);
					cal.set(Calendar.MONTH,0);
				}
			}
			cal.set(Calendar.DATE,0);
		}
		else if (idFrequence.equals(StatFrequence.ANNUEL.getIdStatFrequence()))
		{
			// Auto gives the last day of month 11 of the previous year. Manual first moves a year
			// ahead and so gives the last day of month 11 of the given year.
			cal.set(Calendar.DATE,1);
			if (!auto)
				cal.set(Calendar.YEAR,cal.get(Calendar.YEAR)+1);
			cal.set(Calendar.MONTH,0);
			cal.set(Calendar.DATE,0);
		}
		return DateFormater.getDateTime(cal.getTime(),"dd/MM/yyyy");
	}
	/**
	 * Edition des fiches automatiquement
	 *
	 */
	public static void editionFiche()
	{
		// Scheduled entry point: no number bounds, the application's default user, and auto mode.
		editionFiche(null,null, GlobalConst.PARAM_APPLI.getUtilisateurDefaut(),true);
	}
	/**
	 * Edition des fiches lier et non lier automatiquement
	 * @param borneInf - Borne inferieure
	 * @param borneSup - Borne superieure
	 * @param utilCourant - Utilisateur courant
	 * @param auto - Vrai si edition automatique
	 * @return Vector - Erreur et la liste des ids des bordereaux contenants les fiches
	 */
	public static Vector editionFiche(Integer borneInf,Integer borneSup,Utilisateur utilCourant,boolean auto)
	{
		Vector vctRetour = new Vector();
		Vector vctBord = new Vector();
		String er = "";
		String erRetour = "";
		// Generic error key returned when the file check fails or an unexpected exception occurs.
		String idErreur = "report.erreur.erreur";
		try
		{
//			Verification des fichiers indiques dans la table EDITION_COURRIER
			er += verifExistenceFichierEtat();
			if (er.equals(""))
			{
				// The page pool is rebuilt on every run, so page limits apply per run. It must
				// exist before editionFicheNonLie and editionFicheLie run, because both use it
				// through rechercheEditionTypeFiche.
				pool = creerPoolImprimante();
				// Unlinked fiches are edited first, then linked families. Each pass returns its
				// last error and the bordereau ids it created, and a non-empty error from the
				// linked pass replaces one from the unlinked pass.
				Vector vctNonLie = editionFicheNonLie(borneInf,borneSup,utilCourant);
				er = (String)vctNonLie.get(0);
				if (!er.equals(""))
					erRetour = er;
				vctBord.addAll((Vector)vctNonLie.get(1));

				Trace.printString("vdm.allomairie.application.BsOutils.editionFiche", "fin de l'edition des fiches non liées",GlobalConst.ENABLE_LOG);
				Vector vctLie = editionFicheLie(borneInf,borneSup,utilCourant);
				er = (String)vctLie.get(0);
				if (!er.equals(""))
					erRetour = er;
				vctBord.addAll((Vector)vctLie.get(1));
				Trace.printString("vdm.allomairie.application.BsOutils.editionFiche", "fin de l'edition des fiches liées",GlobalConst.ENABLE_LOG);

			}
			else
			{
				vctMsgErreur.add(er);
				erRetour = idErreur;
			}
			// Queued messages are sent once, after both passes, whatever the mode.
			if (vctMsgErreur.size()>0)
			envoyerMessageErreur(auto,"Edition");
		}
		catch(Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.editionFiche",e.getMessage());
			e.printStackTrace();
			erRetour = idErreur;
		}
		// The result holds the error key at index 0 (empty on success) and, at index 1, all
		// bordereau ids in creation order.
		vctRetour.add(erRetour);
		vctRetour.add(vctBord);
		return vctRetour;
	}
	/**
	 * Edition des fiches lier
	 * @param borneInf - Borne inferieure
	 * @param borneSup - Borne superieure
	 * @param utilCourant - Utilisateur courant
	 * @return Vector - 0 : erreur et 1: liste des ids des bordereaux contenants les fiches
	 */
	private static Vector editionFicheLie(Integer borneInf,Integer borneSup,Utilisateur utilCourant)
	{
		FicheDAO ficheDAO = FicheDAO.getInstance();
		Date date = new Date();
		String er = "";
		Integer idBord = null;
		Vector vctEdition = new Vector();
		String erRetour="";
		Vector vctBord = new Vector();
		try
		{
			EditionDAO editionDAO = EditionDAO.getInstance();
			EditionFicheDAO editionFicheDAO = EditionFicheDAO.getInstance();
			FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();

	//		Premiere chose:
	//		recherche des fiches peres de la plage selectionnee
	//		Puis verification que les fiches filles sont incluses dans la selection
			Vector vctTemp = ficheDAO.findPereFicheLie(borneInf,borneSup);
			Vector vctNumFiche = (Vector)vctTemp.get(0);
			Vector vctInit = (Vector)vctTemp.get(1);
			Vector listFiche = new Vector();
			for (int i=0;i<vctInit.size();i++)
			{
				Integer numInit = (Integer)vctInit.get(i);
				// A fiche with no parent heads a family and is kept once, even if it appears
				// twice.
				if (numInit==null)
				{
					if (!listFiche.contains(vctNumFiche.get(i)))
						listFiche.add(vctNumFiche.get(i));
				}
				else if (!vctNumFiche.contains(vctInit.get(i)))
				{
					// A child whose parent is outside the selection cannot be edited. The checks
					// only choose the reason for the message, in this order: parent already
					// edited, parent not in progress, parent waiting in an agenda, parent below
					// the lower bound, otherwise a generic reason. A child whose parent is in the
					// selection is handled with that parent's family.
					Statut statut = ficheDAO.getStatutFiche(numInit);
					if (editionFicheDAO.getNbEditionEditeByNumFiche(numInit)>0)
						vctMsgErreur.add("Sélection n° fiche fils "+vctNumFiche.get(i)+" impossible ! Fiche père n° "+numInit+" déjà éditée \n");
					else if (!statut.getIdStatut().equals(Statut.ENCOURS.getIdStatut()))
						vctMsgErreur.add("Sélection n° fiche fils " + vctNumFiche.get(i)+ " impossible !"+" Fiche père n° "+numInit+ " en état "+statut.getLibStatut()+"\n");
					else if (ficheAgendaDAO.findNbFicheAgendaEnAttenteByNumFiche(numInit)>0)
						vctMsgErreur.add("Sélection n° fiche fils " + vctNumFiche.get(i)+ " impossible !"+" Fiche père n° "+numInit+ " en attente dans l'agenda\n");
					else if (borneInf!=null && numInit.intValue()<borneInf.intValue())
						vctMsgErreur.add("Sélection n° fiche fils " + vctNumFiche.get(i)+ " impossible ! Fiche père n° "+numInit+ " non inclus dans les bornes choisis\n");
					else
						vctMsgErreur.add("Sélection n° fiche fils " + vctNumFiche.get(i)+ " impossible ! Fiche père n° "+numInit+ " non éditable\n");
					// An unplaced child makes the whole call report the generic error key, but the
					// other families are still edited.
					erRetour = "report.erreur.erreur";
				}
			}
			log.info("editionFicheLie -> Nombre de Pere "+listFiche.size());

			// Each family is handled as a unit: either all its members are queued or none are.
			for (int i=0;i<listFiche.size();i++)
			{
				//liste fiche fils-pere
				Integer numFichePere = (Integer)listFiche.get(i);
				Vector vctFiche = new Vector();
				vctFiche.add(numFichePere);
				// The family holds the parent first, then its children as returned by
				// findFilsFicheLie.
				List listFils = ficheDAO.findFilsFicheLie(numFichePere);
				for (int j=0;j<listFils.size();j++)
					vctFiche.add((Integer)listFils.get(j));
				log.info("editionFicheLie -> Nombre de fils "+listFils.size());
//				Sauvegarde du pool pour gerer le nombre de page par imprimante
				int[][] poolFamille = copierPoolImprimante(pool);
				int nbEditionFamille = vctEdition.size();
//				Verification des conditions
				boolean testReussi = true;
				for (int j=0;j<vctFiche.size();j++)
				{
					Integer numFiche = (Integer)vctFiche.get(j);
					// Every member must have all its children valid, no earlier edition, status in
					// progress and no waiting agenda entry. Each failed check adds its own
					// message, so one family can report several reasons.
					if (ficheDAO.getNbFilsByNumFiche(numFiche)!=ficheDAO.getNbFilsValableByNumFiche(numFiche))
					{
						vctMsgErreur.add("Sélection n° fiche père "+vctFiche.get(0)+" impossible !"+" les fils de la fiche n° "+numFiche+" ne sont pas valable \n");
						testReussi = false;
						erRetour = "report.erreur.erreur";
					}
					if (editionFicheDAO.getNbEditionEditeByNumFiche(new Integer(vctFiche.get(j).toString()))>0)
					{
						vctMsgErreur.add("Sélection n° fiche père "+vctFiche.get(0)+" impossible !"+" Fiche père ou fils n° "+vctFiche.get(j)+" déjà éditée \n");
						testReussi = false;
						erRetour = "report.erreur.erreur";
					}
//					Verification du statut
					Statut statut = ficheDAO.getStatutFiche(new Integer(vctFiche.get(j).toString()));
					if (!statut.getIdStatut().equals(Statut.ENCOURS.getIdStatut()))
					{
						vctMsgErreur.add("Sélection n° fiche père " + vctFiche.get(0)+ " impossible !"+" Fiche père ou fils n° "+vctFiche.get(j)+" en état "+statut.getLibStatut()+"\n");
						testReussi = false;
						erRetour = "report.erreur.erreur";
					}
					if (ficheAgendaDAO.findNbFicheAgendaEnAttenteByNumFiche(new Integer(vctFiche.get(j).toString()))>0)
					{
						vctMsgErreur.add("Sélection n° fiche père " + vctFiche.get(0)+ " impossible !"+" Fiche père ou fils n° "+vctFiche.get(j)+" en liste d'attente \n");
						testReussi = false;
						erRetour = "report.erreur.erreur";
					}
				}
				Integer intType = null;
				String destinataireMail = "";
//				liste courrier
				Vector vctCourriers = new Vector();
				if (testReussi)
				{
					// For each member and each of its linked editions, rechercheEditionTypeFiche
					// chooses answer-driven mail, service mail or paper, and reserves printer
					// pages for paper. A member with no usable result fails the whole family.
					for (int j=0;j<vctFiche.size();j++)
					{
						Integer numFiche = (Integer)vctFiche.get(j);
						EditionNomenDAO editionNomenDAO = EditionNomenDAO.getInstance();
						List listEdition = editionNomenDAO.findEditionLieByNumFiche(numFiche);
						for (int x=0;x<listEdition.size();x++)
						{
							Integer idEdition = (Integer)listEdition.get(x);
							Edition edition = (Edition)editionDAO.loadCompletById(idEdition);
							String[] tab = rechercheEditionTypeFiche(edition,numFiche,BooleanUtil.TRUE);
							if (tab[0]!=null)
							{
								//le type et le destinataire de la premiere edition valent pour toute la famille
								if (intType==null)
								{
									intType = new Integer(tab[0]);
									destinataireMail = tab[1];
								}

								// Each queued entry is a map with the keys numFiche, edition,
								// type, destinataireMail, fichePere ('true' for the parent) and
								// later entete. These keys are read back when the queue is
								// processed.
								HashMap mapEdition = new HashMap();
								mapEdition.put("numFiche",numFiche);
								mapEdition.put("edition",edition);
								mapEdition.put("type",intType);
								mapEdition.put("destinataireMail",destinataireMail);
								if (numFiche.equals(numFichePere))
									mapEdition.put("fichePere","true");
								else
									mapEdition.put("fichePere","false");
								vctCourriers.add(mapEdition);
							}
							else
							{
								testReussi = false;
								erRetour = "report.erreur.erreur";
							}
						}
					}
				}
				if (testReussi)
				{
//					Entetes de lettres de la famille
					EditionCourrierLieDAO editionCourrierLieDAO = EditionCourrierLieDAO.getInstance();
					// Header rows for the family hold: column 0 file, 2 printer group id, 3
					// printer label and 4 page count. Their type, edition and parent flag come
					// from the first queued letter of the family.
					List listEditionCourrierLie = editionCourrierLieDAO.findEnteteLie(vctFiche);
					for (int j=0;j<listEditionCourrierLie.size();j++)
					{
						Object[] obj = (Object[])listEditionCourrierLie.get(j);
						Integer idImprim = (Integer)obj[2];
						String libImprim = (String)obj[3];
						Integer nbPages = (Integer)obj[4];
						HashMap map = new HashMap();
						HashMap mapEdition = (HashMap)vctCourriers.get(0);
						Integer type = (Integer)mapEdition.get("type");
						//Gestion du pool : verification du nombre de pages et de l'imprimante
						if (EditionType.EDITION.getIdEditionType().equals(type))
						{
							// Headers count against the page pool only when the family goes to
							// paper. For example, a group allowing 200 pages with 198 already used
							// refuses a 3-page header.
							if (verifierPoolImprimante(pool,idImprim,nbPages))
							{
								ajouterPoolImprimante(pool,idImprim,nbPages);
							}
							else
							{
								testReussi = false;
								vctMsgErreur.add("Maximum de page atteint pour l'imprimante '"+libImprim+"' associée à l'édition '"+((Edition)mapEdition.get("edition")).getLibEdition()+"'.\nLe reste des fiches non éditées sera pris en compte lors de la prochaine exécution");
								erRetour = "report.erreur.erreur";
							}
						}
						// Header entries are keyed to the parent number and come before the
						// family's letters in the queue.
						if (testReussi)
						{
							map.put("numFiche",numFichePere);
							map.put("fichePere",(String)mapEdition.get("fichePere"));
							map.put("fichier",(String)obj[0]);
							map.put("entete","true");
							map.put("edition",(Edition)mapEdition.get("edition"));
							map.put("type",type);
							map.put("destinataireMail",(String)mapEdition.get("destinataireMail"));
							map.put("imprimante",libImprim);
							vctEdition.add(map);
						}
					}
				}
				if (testReussi)
				{
					for (int j=0;j<vctCourriers.size();j++)
					{
						HashMap mapEdition = (HashMap)vctCourriers.get(j);
						mapEdition.put("entete","false");
						vctEdition.add(mapEdition);
					}
				}
				else
				{
					// Undo for a failed family: the saved copy replaces the current pool, and
					// setSize drops everything queued since the save, header entries included.
					pool = poolFamille;
					vctEdition.setSize(nbEditionFamille);
				}
			}
			// When nothing is queued, there is no bordereau, no transaction and no printing.
			if (vctEdition.size()>0)
			{
				// One transaction creates a single linked bordereau for all families and an
				// EditionFiche for each non-header entry. It is committed before any external
				// command runs, so the records stay even if printing or mailing fails later.
				Vector vct = ficheDAO.creerTransaction();
				Session s = (Session)vct.get(0);
				Transaction t = (Transaction)vct.get(1);
				Integer numFichePere = null;

				// Creation du bordereau lie
				BordereauDAO bordereauDAO = BordereauDAO.getInstance();
				Bordereau bordereau = new Bordereau();
				bordereau.setDtBordereau(date);
				bordereau.setLieBordereau(BooleanUtil.TRUE);
				idBord = (Integer)bordereauDAO.save(bordereau,s);
				vctBord.add(idBord);
				for (int i=0;i<vctEdition.size();i++)
				{
					HashMap mapEdition = (HashMap)vctEdition.get(i);
					Integer numFiche = (Integer)mapEdition.get("numFiche");
					Integer type = (Integer)mapEdition.get("type");
					String entete = (String)mapEdition.get("entete");
					// Header entries are not recorded as editions; only letters are.
					if (entete!=null && !entete.equals("true"))
					{
						Edition edition = (Edition)mapEdition.get("edition");
						// Enregistrement de l'edition dans la table edition courrier
						EditionFiche editionFiche = new EditionFiche();
						editionFiche.setBordereau(new Bordereau(idBord));
						editionFiche.setEditiontype(new EditionType(type));
						editionFiche.setId(new EditionFichePK(edition,new Fiche(numFiche)));
						editionFicheDAO.save(editionFiche,s);
						// Traitement de la fiche
						if (edition.getTraiterFiche().equals(BooleanUtil.TRUE))
						{
							traiterFicheApresEdition(numFiche,type,edition,date,utilCourant,s);
						}
					}
				}
				ficheDAO.commit(t);

	///////////////////// Impression bordereau pour fiche liee///////////////
				VoReportCommander report = new VoReportCommander();
				report.setPathType(GlobalConst.PATH_BORDEREAUX);
				//Recherche de l'imprimante pour les bordereaux suivant la table de parametres
				ImprimanteDAO imprimanteDAO = ImprimanteDAO.getInstance();
				// The linked bordereau always prints on the printer set in the application
				// parameters, as one copy, with the bordereau id as its only parameter.
				Imprimante imprimante_bordereau = (Imprimante)imprimanteDAO.load(GlobalConst.PARAM_APPLI.getImprimanteBordereauLie().getIdImprimante());
				report.setImprimante(imprimante_bordereau.getLibImprimante());
				report.setNbCopies(new Integer(1));
				report.setFichier(GlobalConst.FICHIER_BORDEREAU_LIE);
				report.setExportFormat("pdf");
				report.setParametres(new String[]{idBord.toString()});
				String cmd = (String)creerCommandeReport(report,"edition").get(0);
				int delaiMax = GlobalConst.DELAI_MAX_EDITION;
				log.info("editionFicheLie -> Bordereau "+idBord+" imprimante '"+imprimante_bordereau.getLibImprimante()+"'");
				er = executeCommande(cmd,delaiMax,null);
				if (!er.equals(""))
					erRetour = er;

				// The same report object is reused for every entry below, so each branch sets
				// printer, depot and recipient again before building a command.
				report.setPathType(GlobalConst.PATH_EDITION);
				Vector vctDestMail = new Vector();
				Vector vctMail = new Vector();
				// numFichePere follows the last entry flagged as parent. Families are queued one
				// after another, so it names the family of the entries that follow.
				numFichePere = null;
//				Parcours de toutes les fiches a editer
				for (int i=0;i<vctEdition.size();i++)
				{
					HashMap mapEdition = (HashMap)vctEdition.get(i);
					Integer numFiche = (Integer)mapEdition.get("numFiche");
					Integer type = (Integer)mapEdition.get("type");
					Edition edition = (Edition)mapEdition.get("edition");
					String destinataireMail = (String)mapEdition.get("destinataireMail");
					String imprimante = (String)mapEdition.get("imprimante");
					String fichePere = (String)mapEdition.get("fichePere");

					if (fichePere.equals("true"))
						numFichePere = numFiche;

					// Letter entries: every linked courrier of the edition is produced with the
					// fiche number as its parameter. Header entries are handled in the else branch
					// with the parent number.
					if (mapEdition.get("entete")==null || !mapEdition.get("entete").toString().equals("true"))
					{
						//edition du pere ou fils
						Iterator itCourrier = edition.getCourriers().iterator();
						while (itCourrier.hasNext())
						{
	//						Traitement des fichiers matches avec l'edition.
							EditionCourrier courrier = (EditionCourrier)itCourrier.next();
							if (courrier.getId().getLien().equals(BooleanUtil.TRUE))
							{
								report.setFichier(courrier.getId().getCourrier().getFichier());
								report.setParametres(new String[]{numFiche.toString()});

								String extension = FonctionUtil.extensionDeFichier(report.getFichier());
								extension = extension.toUpperCase();
//								Edition de lettres
								if (!EditionType.EDITION.getIdEditionType().equals(type))
								{
//									Envoi vers Email
									report.setImprimante(null);
									report.setDepot(true);
									report.setDestinataireMail(destinataireMail);
									String fichierReport = "";
									if (extension.equals(".PDF"))
									{
//										Pas de generation de fichier par report commander
										fichierReport = GlobalConst.PATH_APPLI + "/" + GlobalConst.PATH_DOCUMENT + "/" + GlobalConst.PATH_PDF + "/" + report.getFichier();
										er = "";
									}
									else
									{
										Vector vctReport = creerCommandeReport(report,"edition");
										cmd = (String)vctReport.get(0);
										fichierReport = (String)vctReport.get(1);
										er = executeCommande(cmd,delaiMax,numFiche);
									}
									if (!er.equals(""))
										erRetour = er;
									// Mails are grouped by parent. vctDestMail holds parent
									// numbers at the same index as the mail arrays in vctMail, so
									// a later file for the same family is added to that mail's
									// attachments and its body gets one more line.
									int pos = vctDestMail.indexOf(numFichePere);
									if (pos!=-1)
									{
										//les fichiers pres sont concatenes dans un meme mail pour un meme emetteur et le pere et avec le meme intitule
										Object[] mail = (Object[])vctMail.get(pos);
										mail[4] = mail[4] + "\n Fiche n° "+numFiche+" - "+edition.getLibEdition();
										File[] arrayFile = (File[])mail[5];
										File[] newArray = new File[arrayFile.length+1];
										for (int j=0;j<arrayFile.length;j++)
											newArray[j]=arrayFile[j];
										newArray[arrayFile.length]=new File(fichierReport);
										mail[5] = newArray;
										vctMail.setElementAt(mail,pos);
									}
									else
									{
										File[] arrayFile = new File[1];
										arrayFile[0]=new File(fichierReport) ;
										vctDestMail.add(numFichePere);
										// Layout of the mail array read when sending: 0 sender, 1
										// recipient, 2 empty field, 3 subject, 4 body, 5
										// attachments, 6 SMTP server.
										Object[] mail = {GlobalConst.EMETTEUR_MAIL_SANS_REPONSE,
														destinataireMail,
														"",
														GlobalConst.OBJET_MAIL_EDITION,
														GlobalConst.TXT_MAIL_EDITION+" Fiche n° "+numFiche+" - "+edition.getLibEdition(),
														arrayFile,
														GlobalConst.SERVEUR_SMTP};
										vctMail.add(mail);
										log.info("editionFicheLie -> " + edition.getLibEdition() + " Mail pour '" + destinataireMail + "' Fiche " +numFiche);
									}
								}
	//							Edition normale
								else
								{
	//									Envoi vers papier
									report.setImprimante(courrier.getId().getCourrier().getImprimante().getLibImprimante());
									report.setDepot(false);
									report.setDestinataireMail(null);
									log.info(new StringBuffer("editionFicheLie -> ").append(edition.getLibEdition()).append(" Imprimante '").append(report.getImprimante()).append("' Fiche ").append(numFiche).toString());
									if (extension.equals(".PDF"))
									{
										cmd = imprimerPDF(report);
										er = executeCommande(cmd,GlobalConst.DELAI_MAX_PDF,numFiche);
									}
									else
									{
										Vector vctReport = creerCommandeReport(report,"edition");
										cmd = (String)vctReport.get(0);
										er = executeCommande(cmd,delaiMax,numFiche);
									}
									if (!er.equals(""))
										erRetour = er;
								}
							}
						}
					}
					else
					{
						// Header entry: the stored header file is produced with the parent number.
						// For mail it joins the parent's grouped mail without adding a body line;
						// for paper it prints on the printer read with the header row.
						report.setFichier((String)mapEdition.get("fichier"));
						report.setParametres(new String[]{numFichePere.toString()});

						String extension = FonctionUtil.extensionDeFichier(report.getFichier());
						extension = extension.toUpperCase();
						if (!EditionType.EDITION.getIdEditionType().equals(type))
						{
//							Envoi vers Email
							report.setImprimante(null);
							report.setDepot(true);
							report.setDestinataireMail(destinataireMail);
							String fichierReport = "";
							if (extension.equals(".PDF"))
							{
//									Pas de generation de fichier par report commander
								fichierReport = GlobalConst.PATH_APPLI+"/"+GlobalConst.PATH_DOCUMENT+"/"+GlobalConst.PATH_PDF+"/"+report.getFichier();
								er = "";
							}
							else
							{
								Vector vctReport = creerCommandeReport(report,"edition");
								cmd = (String)vctReport.get(0);
								fichierReport = (String)vctReport.get(1);
								er = executeCommande(cmd,delaiMax,numFichePere);
							}
							if (!er.equals(""))
								erRetour = er;
							int pos = vctDestMail.indexOf(numFichePere);
							if (pos!=-1)
							{
								//les fichiers pres sont concatenes dans un meme mail pour un meme emetteur et le pere et avec le meme intitule
								Object[] mail = (Object[])vctMail.get(pos);
								File[] arrayFile = (File[])mail[5];
								File[] newArray = new File[arrayFile.length+1];
								for (int j=0;j<arrayFile.length;j++)
									newArray[j]=arrayFile[j];
								newArray[arrayFile.length]=new File(fichierReport);
								mail[5] = newArray;
								vctMail.setElementAt(mail,pos);
							}
							else
							{
								File[] arrayFile = new File[1];
								arrayFile[0]=new File(fichierReport) ;
								vctDestMail.add(numFichePere);
								Object[] mail = {GlobalConst.EMETTEUR_MAIL_SANS_REPONSE,
												destinataireMail,
												"",
												GlobalConst.OBJET_MAIL_EDITION,
												GlobalConst.TXT_MAIL_EDITION,
												arrayFile,
												GlobalConst.SERVEUR_SMTP};
								vctMail.add(mail);
								log.info("editionFicheLie -> " + edition.getLibEdition() + " Mail pour '" + destinataireMail + "' Fiche " +numFiche);
							}
						}
	//							Edition normale
						else
						{
	//								Envoi vers papier
						//	Entete de lettre pour les fiches lie
							report.setImprimante(imprimante);
							report.setDepot(false);
							report.setDestinataireMail(null);
							log.info(new StringBuffer("editionFicheLie -> ").append(edition.getLibEdition()).append(" Imprimante '").append(report.getImprimante()).append("' Fiche ").append(numFiche).toString());
							if (extension.equals(".PDF"))
							{
								cmd = imprimerPDF(report);
								er = executeCommande(cmd,GlobalConst.DELAI_MAX_PDF,numFichePere);
							}
							else
							{
								Vector vctReport = creerCommandeReport(report,"edition");
								cmd = (String)vctReport.get(0);
								er = executeCommande(cmd,delaiMax,numFichePere);
							}
							if (!er.equals(""))
								erRetour = er;
						}
					}
				}
				// Grouped mails are sent only after every entry has been produced. The grouping
				// key is the parent number alone, so the recipient used is the one from the first
				// mail created for that parent.
				for (int i=0;i<vctMail.size();i++)
				{
					Object[] mail = (Object[])vctMail.get(i);
					FonctionUtil.sendMail((String)mail[0],
                                                                         (String)mail[1],
                                                                         (String)mail[2],
                                                                         GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,
                        									 (String)mail[3],
                                                                         (String)mail[4]+GlobalConst.TXT_FIN_MAIL_EDITION+GlobalConst.TXT_MAIL_SANS_REPONSE,
                                                                         (File[])(File[])mail[5],
                                                                         (String)mail[6]);
					// Only attachments in the temp directory are deleted; PDF files taken from the
					// PDF directory stay in place.
					File[] arrayFile = (File[])mail[5];
					for (int j=0;j<arrayFile.length;j++)
					{
						//Suppression dans le repertoire .doc/temp des fichiers concatenes
						if (arrayFile[j].exists() && arrayFile[j].getParent().equals(new File(GlobalConst.PATH_APPLI + "/" + GlobalConst.PATH_DOCUMENT + "/temp/").getPath()))
							arrayFile[j].delete();
					}
				}
			}
		}
		catch (HibernateException e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.editionFicheLie",e.getMessage());
			e.printStackTrace();
			// Hibernate failures give a key prefixed with oracle.erreur. followed by the
			// translated error. Other failures give the generic report key.
			erRetour = "oracle.erreur."+HibernateErreur.recupErreur(e);
			log.error("editionFicheLie -> Erreur " + e.toString());
		}
		catch(Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.editionFicheLie",e.getMessage());
			e.printStackTrace();
			erRetour = "report.erreur.erreur";
			log.error("editionFicheLie -> Erreur " + e.toString());
		}
		// Same two-element result as editionFicheNonLie: the error key, then the bordereau ids, of
		// which this pass creates at most one.
		Vector vctRetour = new Vector();
		vctRetour.add(erRetour);
		vctRetour.add(vctBord);
		return vctRetour;
	}
	/**
	 * Edition des fiches non lier
	 * @param borneInf - Borne inferieure
	 * @param borneSup - Borne superieure
	 * @param utilCourant - Utilisateur courant
	 * @return Vector - 0 : erreur et 1: liste des ids des bordereaux contenants les fiches
	 */
	private static Vector editionFicheNonLie(Integer borneInf,Integer borneSup,Utilisateur utilCourant)
	{
		EditionDAO editionDAO = EditionDAO.getInstance();
		Date date = new Date();
		String er = "";
		String erRetour = "";
		Vector vctBordImprim = new Vector();
		Vector retour = new Vector();
		try
		{
			// Each unlinked edition with fiches inside the bounds is handled separately and gets
			// its own bordereau.
			List listEdition = editionDAO.findEditionNonLie(borneInf,borneSup);
			log.info("editionFicheNonLie -> nombre edition " + listEdition.size());
			for (int i=0;i<listEdition.size();i++)
			{
				Vector vctFiche = new Vector();
				//Sauvegarde de l'etat avant edition
				int[][] poolEdition = copierPoolImprimante(pool);
				FicheDAO ficheDAO = FicheDAO.getInstance();
				Integer idEdition = (Integer)listEdition.get(i);
				Edition edition = (Edition)editionDAO.loadCompletById(idEdition);
	//			recherche des fiches a editer pour une edition (pour les non lies)
				List listFiche = ficheDAO.findFicheNonLieAEditer(edition.getIdEdition(),borneInf,borneSup);
				log.info(new StringBuffer("editionFicheNonLie -> ").append(edition.getLibEdition()).append(" => nombre de fiche ").append(listFiche.size()).toString());
				for (int j=0;j<listFiche.size();j++)
				{
					Integer numFiche = (Integer) listFiche.get(j);
					// Types are chosen per fiche against the unlinked courriers (lien FALSE).
					// Paper fiches reserve pages as they are accepted, so a fiche that no longer
					// fits is skipped with a message and left for a later run.
					String[] tab = rechercheEditionTypeFiche(edition,numFiche,BooleanUtil.FALSE);
					if (tab[0]!=null)
						vctFiche.add(new String[]{numFiche.toString(),tab[0],tab[1]});
					else
						erRetour = "report.erreur.erreur";
				}
				if (vctFiche.size()>0)
				{
					// One transaction per edition records the bordereau and every EditionFiche,
					// and processes the fiches when the edition requires it. It is committed
					// before the external commands run.
					Vector vct = ficheDAO.creerTransaction();
					Session s = (Session)vct.get(0);
					Transaction t = (Transaction)vct.get(1);

					BordereauDAO bordereauDAO = BordereauDAO.getInstance();
					Bordereau bordereau = new Bordereau();
					bordereau.setDtBordereau(date);
					bordereau.setLieBordereau(BooleanUtil.FALSE);
					// save returns the generated id. It is used for every EditionFiche of this
					// edition and as the bordereau report parameter.
					Integer idBord = (Integer)bordereauDAO.save(bordereau,s);// obtiens l'id du bordereau
					vctBordImprim.add(idBord);
					Vector vctFicheMail = new Vector();
					Vector vctFicheImprime = new Vector();
					for (int j=0;j<vctFiche.size();j++)
					{
						//on recupere les info de la fiche en cours que l'on edite
						String[] tab = (String[])vctFiche.get(j);
						Integer numFiche = new Integer(tab[0]);	//tab ayant 0 -> numero de la fiche
						Integer type = new Integer(tab[1]);		// 1 -> le type de l'edition
	//------------------------------------------- Appliquer sur la fiche -------------------------------
						EditionFicheDAO editionFicheDAO = EditionFicheDAO.getInstance();
						EditionFiche editionFiche = new EditionFiche();
						editionFiche.setBordereau(new Bordereau(idBord));// mise en forme des informations du bordereau
						editionFiche.setEditiontype(new EditionType(type));
						editionFiche.setId(new EditionFichePK(edition,new Fiche(numFiche)));
						editionFicheDAO.save(editionFiche,s);
						// Traitement de la fiche
						if (edition.getTraiterFiche().equals(BooleanUtil.TRUE))
						{
							traiterFicheApresEdition(numFiche,type,edition,date,utilCourant,s);
						}
						// Fiches are split by type: paper on one side, mail and service on the
						// other.
						if (!EditionType.EDITION.getIdEditionType().equals(type))
							vctFicheMail.add(vctFiche.get(j));
						else
							vctFicheImprime.add(vctFiche.get(j));
	//----------------------------------------------------------------------------------------------------
					}
	//				Enregistrement de l'edition pour les bordereaux
					ficheDAO.commit(t);

					VoReportCommander report = new VoReportCommander();
					report.setPathType(GlobalConst.PATH_BORDEREAUX);
					// The bordereau prints on the printer attached to the edition.
					report.setImprimante(edition.getImprimanteBordereau().getLibImprimante());

					report.setNbCopies(new Integer(1));
					report.setFichier(GlobalConst.FICHIER_BORDEREAU);
					report.setExportFormat("pdf");
					report.setParametres(new String[]{idBord.toString()});
					String cmd = (String)creerCommandeReport(report,"edition").get(0);
					int delaiMax = GlobalConst.DELAI_MAX_EDITION;
					log.info("editionFicheNonLie -> Bordereau "+idBord+" imprimante '"+report.getImprimante()+"'");
					er = executeCommande(cmd,delaiMax,null);
					if (!er.equals(""))
						erRetour = er;

					report.setPathType(GlobalConst.PATH_EDITION);
	//				Traitement des courriers
					Iterator itCourrier = edition.getCourriers().iterator();

					// nbFichiers counts the edition's unlinked courriers and sets the size of each
					// fiche's attachment array.
					int nbFichiers = 0;
					while (itCourrier.hasNext())
					{
						EditionCourrier courrier = (EditionCourrier)itCourrier.next();
						if (courrier.getId().getLien().equals(BooleanUtil.FALSE))
							nbFichiers++;
					}
					itCourrier = edition.getCourriers().iterator();
					File[] arrayFile = new File[nbFichiers];
					// Paper: for each unlinked courrier in turn, every paper fiche is printed, so
					// output is grouped by courrier rather than by fiche.
					if (vctFicheImprime.size()!=0)
					{
						while (itCourrier.hasNext())
						{
	//						Traitement des fichiers matches avec l'edition.
							EditionCourrier courrier = (EditionCourrier)itCourrier.next();
							if (courrier.getId().getLien().equals(BooleanUtil.FALSE))
							{
								String extension = FonctionUtil.extensionDeFichier(courrier.getId().getCourrier().getFichier());
								for (int j=0;j<vctFicheImprime.size();j++)
								{
		//							Edition normale
									String[] tab = (String[])vctFicheImprime.get(j);
									Integer numFiche = new Integer(tab[0]);
									report.setFichier(courrier.getId().getCourrier().getFichier());
									report.setParametres(new String[]{numFiche.toString()});
									report.setImprimante(courrier.getId().getCourrier().getImprimante().getLibImprimante());
									report.setDestinataireMail(null);
				//									Envoi vers papier
									log.info(new StringBuffer("editionFicheNonLie -> ").append(edition.getLibEdition()).append(" Imprimante '").append(report.getImprimante()).append("' fiche ").append(numFiche).toString());
									if (extension.toUpperCase().equals(".PDF"))
									{
										cmd = imprimerPDF(report);
										er = executeCommande(cmd,GlobalConst.DELAI_MAX_PDF,numFiche);
									}
									else
									{
										Vector vctReport = creerCommandeReport(report,"edition");
										cmd = (String)vctReport.get(0);
										er = executeCommande(cmd,delaiMax,numFiche);
									}
									if (!er.equals(""))
										erRetour = er;
								}
							}
						}
					}
					// Mail: one mail per fiche, holding every unlinked courrier of the edition. A
					// failed export is left out of the attachments, and its error is kept.
					for (int j=0;j<vctFicheMail.size();j++)
					{
	//									Envoi vers Email
						String[] tab = (String[])vctFicheMail.get(j);
						Integer numFiche = new Integer(tab[0]);// numero de la fiche pour laquelle l'edition concerne
						String destinataireMail = tab[2];
						int compt = 0;
						boolean mail = false;
						arrayFile = new File[nbFichiers];
						itCourrier = edition.getCourriers().iterator();
						while (itCourrier.hasNext())// parcours tout les courriers lies a cette edition
						{
	//						Traitement des fichiers matches avec l'edition.
							EditionCourrier courrier = (EditionCourrier)itCourrier.next();
							if (courrier.getId().getLien().equals(BooleanUtil.FALSE))// le courrier n'est pas une lettre liée
							{
								String extension = FonctionUtil.extensionDeFichier(courrier.getId().getCourrier().getFichier());
								report.setFichier(courrier.getId().getCourrier().getFichier());
								report.setParametres(new String[]{numFiche.toString()});
								report.setImprimante(null);
								report.setDepot(true);
								report.setDestinataireMail(destinataireMail);
	//									Envoi vers Email
								String fichierReport = "";
								if (extension.toUpperCase().equals(".PDF"))
								{
	//								Pas de generation de fichier par report commander
									fichierReport = GlobalConst.PATH_APPLI + "/" + GlobalConst.PATH_DOCUMENT + "/" + GlobalConst.PATH_PDF + "/" + report.getFichier();
									er = "";
								}
								else
								{
									Vector vctReport = creerCommandeReport(report,"edition");
									cmd = (String)vctReport.get(0);
									fichierReport = (String)vctReport.get(1);
									er = executeCommande(cmd,delaiMax,numFiche);
								}
								if (!er.equals(""))
									erRetour = er;
								else
								{
									// Only successful exports are attached, and compt counts them.
									arrayFile[compt] = new File(fichierReport);
									compt++;
								}
								mail = true;
							}
						}
						log.info(new StringBuffer("editionFicheNonLie -> ").append(edition.getLibEdition()).append(" Mail pour '").append(destinataireMail).append("' Fiche ").append(numFiche).toString());
						// mail becomes true as soon as one unlinked courrier exists, even if every
						// export failed. The attachment array is trimmed to the files actually
						// produced; for example, three courriers with one failure give two
						// attachments.
						if (mail)
						{
							File[] arrayMail = new File[compt];
							System.arraycopy(arrayFile,0,arrayMail,0,compt);
							arrayFile = arrayMail;
							FonctionUtil.sendMail(GlobalConst.EMETTEUR_MAIL_SANS_REPONSE,destinataireMail,"",GlobalConst.EMETTEUR_MAIL_AVEC_REPONSE,GlobalConst.OBJET_MAIL_EDITION,GlobalConst.TXT_MAIL_EDITION+"\n"+"Fiche n° "+numFiche+" - "+edition.getLibEdition()+GlobalConst.TXT_FIN_MAIL_EDITION+GlobalConst.TXT_MAIL_SANS_REPONSE,arrayFile,GlobalConst.SERVEUR_SMTP);
							//Suppression dans le repertoire .doc/temp des fichiers report commander
							for (int k=0;k<arrayFile.length;k++)
							{
								if (arrayFile[k].exists() && arrayFile[k].getParent().equals(new File(GlobalConst.PATH_APPLI + "/" + GlobalConst.PATH_DOCUMENT + "/temp/").getPath()))
									arrayFile[k].delete();
							}
						}
						else
							log.error(new StringBuffer("editionFicheNonLie -> ").append(edition.getLibEdition()).append(" Erreur Mail non envoyé pour '").append(destinataireMail).append("' Fiche ").append(numFiche).toString());
					}
				}
				else
					pool = poolEdition;
			}
		}
		catch(HibernateException e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.editionFicheNonLie",e.getMessage());
			e.printStackTrace();
			erRetour = "oracle.erreur."+HibernateErreur.recupErreur(e);
			log.error("editionFicheNonLie -> Erreur " + e.toString());
		}
		catch(Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.editionFicheNonLie",e.getMessage());
			e.printStackTrace();
			erRetour = "report.erreur.erreur";
			log.error("editionFicheNonLie -> Erreur " + e.getMessage());
		}
		retour.add(erRetour);
		retour.add(vctBordImprim);
		return retour;
	}
	/**
	 * Envoi les messages d'erreur pour un automate
	 * @param auto : vrai si traitement automatique
	 * @param type - type - Edition ou Statistique
	 */
	private static void envoyerMessageErreur(boolean auto,String type)
	{
		try
		{
			Message message = new Message();
			Date date = new Date();
			message.setDtCreation(date);
			message.setCreateur(GlobalConst.PARAM_APPLI.getUtilisateurDefaut());
			// Subject and text name the kind of run, add ' automatique' for scheduled runs, and
			// give the current date and time.
			message.setObjet("Problème "+type+(auto?" automatique" : "")+" du "+DateFormater.getDateTime(date,"dd/MM/yyyy à HH:mm"));
			String msg = "";
			// Each queued entry is numbered from 1 and placed under a line of asterisks.
			for (int i=0;i<vctMsgErreur.size();i++)
			{
				msg += "Erreur "+(i+1) + " :\n***********\n"+(String)vctMsgErreur.get(i)+"\n";
			}
			message.setTxtMessage(type+(auto?" automatique" : "")+" du "+DateFormater.getDateTime(date,"dd/MM/yyyy à HH:mm")+"\n\n"+msg);
			message.setPriorite(GlobalConst.PARAM_APPLI.getPrioriteUrgent());

			ProfilTypeDAO profilTypeDAO = ProfilTypeDAO.getInstance();
			// The recipients are every user holding the parameter-management profile type, and the
			// profile label is shown as the initial recipient.
			ProfilType profilType = (ProfilType)profilTypeDAO.load(ProfilType.GESTION_PARAMETRES.getIdProfilType());
			message.setDestInit(profilType.getLibProfilType());

			Vector vctDestinataires = new Vector();
			ProfilDAO profilDAO = ProfilDAO.getInstance();
			List listDest = profilDAO.findUtilisateurByProfil(profilType.getIdProfilType());
			for (int i=0;i<listDest.size();i++)
			{
				Integer idUtil = (Integer)listDest.get(i);
				vctDestinataires.add(new Utilisateur(idUtil));
			}
			BsCommun.envoyerMessage(message,vctDestinataires);
			Trace.printString("vdm.allomairie.application.BsOutils.envoieMailErreur",message.getTxtMessage(),GlobalConst.ENABLE_LOG);
			// The queue is cleared only after BsCommun.envoyerMessage returns. A failure leaves
			// the entries for the next report.
			vctMsgErreur.clear();
		}
		catch (Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.envoieMailErreur",e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Traite une fiche après l'édition
	 * @param numFiche - Numéro de la fiche
	 * @param type - Type d'édition
	 * @param edition - Edition
	 * @param date - Date
	 * @param utilCourant - Utilisateur
	 * @param s - Session
	 */
	private static void traiterFicheApresEdition(Integer numFiche,Integer type,Edition edition,Date date,Utilisateur utilCourant,Session s)
	{
		FicheDAO ficheDAO = FicheDAO.getInstance();
		try
		{
			// Locks the fiche row without waiting, inside the edition's session. If the row is
			// locked elsewhere, or a user has the fiche open (verrouilleur set), the fiche is left
			// unchanged. Errors are only logged, so the caller still commits the edition record.
			Fiche fiche = (Fiche)s.load(Fiche.class,numFiche,LockMode.UPGRADE_NOWAIT);
			if (fiche.getVerrouilleur()==null)
			{
				// The status is set to processed only if it is not already, but the history
				// comment is written every time.
				if (!fiche.getStatut().getIdStatut().equals(Statut.TRAITE.getIdStatut()))
				{
					fiche.setStatut(Statut.TRAITE);
					fiche.setDtModif(date);
					fiche.setModificateur(utilCourant);
					ficheDAO.update(fiche,s);
				}
				FicheInfoDAO infoDAO = FicheInfoDAO.getInstance();
				FicheInfo info = new FicheInfo();
				info.setCreateur(utilCourant);
				info.setDtCreation(date);
				info.setFiche(fiche);
				info.setInfoType(InfoType.COMMENTSERV);
				info.setTxtFicheInfo("Fiche traitée après édition '"+edition.getLibEdition() +"'");
				infoDAO.save(info,s);
				FicheServDAO servDAO = FicheServDAO.getInstance();
				List listServ = servDAO.findAllByNumFiche(numFiche,s);
				for (int x=0;x<listServ.size();x++)
				{
					FicheServ serv = (FicheServ)listServ.get(x);
				//	Verifie si traitee ou abandonnee
					if (serv.getDtExec()==null)
					{
						serv.setDtModif(date);
						serv.setModificateur(utilCourant);
						serv.setDtExec(date);
						servDAO.save(serv,s);
						FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();
						FicheServInfo ficheServInfo = new FicheServInfo();
						ficheServInfo.setCreateur(utilCourant);
						ficheServInfo.setDtCreation(new Date());
						ficheServInfo.setFicheServ(serv);
						ficheServInfo.setInfoType(InfoType.COMMENTSERV);
						ficheServInfo.setTxtFicheServInfo("Fiche traitée après édition '"+edition.getLibEdition() +"'");
						ficheServInfoDAO.save(ficheServInfo,s);
					}
				}
			}
		}
		catch(Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.traiterFicheApresEdition",e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Retourne le type d'edition
	 * @param edition - Edition
	 * @param numFiche - Numero de la Fiche
	 * @param isCourrierLie - courriers lies ou non a prendre en compte
	 * @return String[] - type de l'edition et adresse mail, tableau vide en cas d'erreur
	 */
	private static String[] rechercheEditionTypeFiche(Edition edition, Integer numFiche, Integer isCourrierLie)
	{
		// Returns {type id, address}, or a two-element array of nulls when the fiche cannot be
		// edited now. The rules are tried in this order, and the first match returns:
		// answer-driven mail, service mail, paper.
		Integer type = null;
		// Answer-driven mail applies when the edition names a question and an answer and the fiche
		// carries that answer. The first caller's e-mail is then used. A missing address is
		// reported and ends the method without trying the other rules.
		if (edition.getQuestionMail()!=null && edition.getReponseMail()!=null)
		{
			FicheQuestRepDAO repDAO = FicheQuestRepDAO.getInstance();
			if (repDAO.nbFicheQuestRepByNumFiche(numFiche,edition.getQuestionMail().getIdQuestion(),edition.getReponseMail().getIdReponse())>0)
			{
				FicheAppelantDAO ficheAppelantDAO = FicheAppelantDAO.getInstance();
				List listAppelant = ficheAppelantDAO.findFirstAppelantByNumFiche(numFiche);
				if (listAppelant.size()>0)
				{
					Object[] obj = (Object[])listAppelant.get(0);
					CommunicationDAO comDAO = CommunicationDAO.getInstance();
					String email = comDAO.findEmailByAppelant(obj[0].toString(),new Integer(obj[1].toString()));
					if (email!=null)
					{
//					Edition Mail:
						type = EditionType.MAIL.getIdEditionType();
						return new String[]{type.toString(),email};
					}
				}
				vctMsgErreur.add("Adresse Mail non renseignée de l'appelant pour la fiche '"+numFiche+" de l'édition '"+edition.getLibEdition()+"'\n");
				return new String[2];
			}
		}
		// Service mail applies when the edition has an address and its mail start date is already
		// past. type is still null at this point on every path.
		if (type==null && edition.getMail()!=null && edition.getDtMail()!=null && edition.getDtMail().before(new Date()))
		{
//		Edition Mail:
			type = EditionType.SERVICE.getIdEditionType();
			return new String[]{type.toString(),edition.getMail()};
		}
		if (type==null)
		{
			FicheAppelantDAO ficheAppelantDAO = FicheAppelantDAO.getInstance();
			List listAppelant = ficheAppelantDAO.findAdresseAppelantByNumFiche(numFiche);
			if (listAppelant.size()>0)
			{
				// The caller address row must have no null or empty column, and an incomplete
				// address is reported. When no address row exists, the fiche is skipped without a
				// message.
				Object[] adr = (Object[])listAppelant.get(0);
				boolean adrValable = true;
				for (int x = 0; x<adr.length;x++)
					if (adr[x]==null || adr[x].toString().equals(""))
						adrValable = false;
				if (adrValable)
				{
//				Edition papier
					Iterator itCourrier = edition.getCourriers().iterator();
					while (itCourrier.hasNext())
					{
//						Traitement des fichiers matches avec l'edition.
						EditionCourrier courrier = (EditionCourrier)itCourrier.next();
						// Only the first courrier whose link flag matches isCourrierLie is
						// checked. If its printer group still has room for its pages, they are
						// reserved in the shared pool and paper is chosen. Otherwise the limit
						// message is queued once and the fiche is skipped. An edition with no
						// matching courrier gives no type.
						if (courrier.getId().getLien().equals(isCourrierLie))
						{
							//Gestion du pool : verification du nombre de pages et de l'imprimante
							if (verifierPoolImprimante(pool,courrier.getId().getCourrier().getImprimante().getImprimanteRegroup().getIdImprimanteRegroup(),courrier.getId().getCourrier().getNbPages()))
							{
								pool = ajouterPoolImprimante(pool,courrier.getId().getCourrier().getImprimante().getImprimanteRegroup().getIdImprimanteRegroup(),courrier.getId().getCourrier().getNbPages());
								type = EditionType.EDITION.getIdEditionType();
								return new String[]{type.toString(),""};
							}
							else
							{
								String er = "Maximum de page atteint pour l'imprimante '"+courrier.getId().getCourrier().getImprimante().getLibImprimante()+"' associée à l'édition '"+edition.getLibEdition()+"'.\nLe reste des fiches non éditées sera pris en compte lors de la prochaine exécution";
								if (!vctMsgErreur.contains(er))
									vctMsgErreur.add(er);
								return new String[2];
							}
						}
					}
				}
				else
				{
					vctMsgErreur.add("Adresse incomplète pour la fiche '"+numFiche+"' de l'édition '"+edition.getLibEdition()+"'\n");
					return new String[2];
				}
			}
		}
		return new String[2];
	}
	/**
	 * Verifie s'il est possible de rajouter une edition dans une imprimante donne
	 * @param poolImprim - pool des imprimantes
	 * @param idImprim - id du regroupement d'imprimantes
	 * @param nbCopie - nombre de pages a envoyer vers l'imprimante
	 * @return bool - true s'il est possible de rajoute il ne depasse pas trop le maximum de pages pour une imprimante
	 */
	private static boolean verifierPoolImprimante(int[][] poolImprim, int idImprim,int nbCopie)
	{
		// Finds the first column whose id matches and checks that used pages plus requested pages
		// stay within the maximum. With a maximum of 100 and 95 used, 5 pages fit and 6 do not. An
		// id missing from the pool is refused.
		for (int i=0;i<poolImprim[0].length;i++)
		{
			if (poolImprim[0][i]==idImprim)
			{
				if (poolImprim[1][i]>=poolImprim[2][i]+nbCopie)
					return true;
				else
					return false;
			}
		}
		return false;
	}
	/**
	 * Ajoute un nombre de pages a une imprimante du pool
	 * @param poolImprim - pool des imprimantes
	 * @param idImprim - id du regroupement d'imprimantes
	 * @param nbCopie - nombre de pages a envoyer vers l'imprimante
	 * @return pool - le pool des imprimantes apres ajout
	 */
	private static int[][] ajouterPoolImprimante(int[][] poolImprim, int idImprim,int nbCopie)
	{
		// Adds the pages to every column with that id and changes the array in place; the array
		// returned is the one passed in.
		for (int i=0;i<poolImprim[0].length;i++)
		{
			if (poolImprim[0][i]==idImprim)
			{
				poolImprim[2][i] += nbCopie;
			}
		}
		return poolImprim;
	}
	/**
	 * Copie le pool des imprimantes pour pouvoir le restaurer
	 * @param poolImprim - pool des imprimantes
	 * @return pool - copie du pool
	 */
	private static int[][] copierPoolImprimante(int[][] poolImprim)
	{
		if (poolImprim==null)
			return null;
		// Each row is cloned, so changes to the copy do not reach the original. This is what lets
		// the editions restore the pool after a failed family or edition.
		int[][] copie = new int[poolImprim.length][];
		for (int k=0;k<poolImprim.length;k++)
			copie[k] = (int[])poolImprim[k].clone();
		return copie;
	}
	/**
	 * Construit le pool pour tous les imprimantes
	 */
	private static int[][] creerPoolImprimante()
	{
        ImprimanteRegroupDAO imprimanteRegroupDAO = ImprimanteRegroupDAO.getInstance();
        List listImprim = imprimanteRegroupDAO.findAllByLibelle();
		// Creates one column per printer group returned by findAllByLibelle, taking column 0 of
		// each row as the group id and column 1 as its page maximum. Used pages start at 0.
		int[][] poolImprim = new int[3][listImprim.size()];
		for (int x=0;x<listImprim.size();x++)
		{
			Object[] obj = (Object[])listImprim.get(x);
			poolImprim[0][x] = new Integer(obj[0].toString()).intValue();
			poolImprim[1][x] = new Integer(obj[1].toString()).intValue();
			poolImprim[2][x] = 0;//0 pages initiales
		}
		return poolImprim;
	}
	/**
	 * Verification de l'existence des fichiers etats
	 * @return - erreur le cas echeans
	 */
	private static String verifExistenceFichierEtat()
	{
		String mailFichier = "";
		String repEdition = GlobalConst.PATH_APPLI+"/"+GlobalConst.PATH_DOCUMENT+"/"+GlobalConst.PATH_EDITION+"/";
		String repPdf = GlobalConst.PATH_APPLI+"/"+GlobalConst.PATH_DOCUMENT+"/"+GlobalConst.PATH_PDF+"/";
		String repEditionBordereaux = GlobalConst.PATH_APPLI+"/"+GlobalConst.PATH_DOCUMENT+"/"+GlobalConst.PATH_BORDEREAUX+"/";
		try
		{
			EditionCourrierDAO editionCourrierDAO = EditionCourrierDAO.getInstance();
			// Active letter files ending in .pdf, in any case, must be in the PDF directory, and
			// all others in the edition directory. Each missing file adds one line.
			List list = editionCourrierDAO.findAllFichierByActif(BooleanUtil.TRUE);
			for (int i=0;i<list.size();i++)
			{
		   		Object[] obj = (Object[])list.get(i);
				String fichierRpt = (String) obj[0];
				String extension = FonctionUtil.extensionDeFichier(fichierRpt);
				extension = extension.toUpperCase();
				if (extension.equals(".PDF"))
					fichierRpt = repPdf + fichierRpt;
				else
					fichierRpt = repEdition+fichierRpt;
			   	File file = new File(fichierRpt);
			   	if (!file.isFile())
			   		mailFichier += "Le fichier '"+fichierRpt+"' n'est pas présent dans le répertoire \n";
			}
			// The same check for the files of linked letters.
			EditionCourrierLieDAO lieDAO = EditionCourrierLieDAO.getInstance();
			List listLie = lieDAO.findAllFichierByActif(BooleanUtil.TRUE);
			for (int i=0;i<listLie.size();i++)
			{
		   		Object[] obj = (Object[])listLie.get(i);
				String fichierRpt = (String) obj[0];
				String extension = FonctionUtil.extensionDeFichier(fichierRpt);
				extension = extension.toUpperCase();
				if (extension.equals(".PDF"))
					fichierRpt = repPdf + fichierRpt;
				else
					fichierRpt = repEdition+fichierRpt;
			   	File file = new File(fichierRpt);
			   	if (!file.isFile())
			   		mailFichier += "Le fichier '"+fichierRpt+"' n'est pas présent dans le répertoire \n";
			}
			// Both bordereau templates must be in the bordereaux directory.
			File file = new File(repEditionBordereaux+GlobalConst.FICHIER_BORDEREAU);
			if (!file.isFile())
				mailFichier += "Le fichier '"+GlobalConst.FICHIER_BORDEREAU+"' n'est pas présent dans le répertoire '"+ repEditionBordereaux +"'\n";
			file = new File(repEditionBordereaux+GlobalConst.FICHIER_BORDEREAU_LIE);
			if (!file.isFile())
				mailFichier += "Le fichier '"+GlobalConst.FICHIER_BORDEREAU_LIE+"' n'est pas présent dans le répertoire '"+ repEditionBordereaux +"'\n";
			// The result is empty when no file is missing. After an exception, whatever was
			// gathered before it is returned.
			return mailFichier;
		}
		catch (Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.verifExistenceFichierEtat",e.getMessage());
			e.printStackTrace();
		}
		return mailFichier;
	}
	/**
	 * Verification de l'existence des fichiers etats Statistiques
	 * @return - erreur le cas echeans
	 */
	private static String verifExistenceFichierStatistique()
	{
		String mailFichier = "";
		String repEdition = GlobalConst.PATH_APPLI+"/"+GlobalConst.PATH_DOCUMENT+"/"+GlobalConst.PATH_STATISTIQUE+"/";
		try
		{
			StatistiqueDAO statistiqueDAO = StatistiqueDAO.getInstance();
			List list = statistiqueDAO.findAllFichierByActif(BooleanUtil.TRUE);
			for (int i=0;i<list.size();i++)
			{
		   		Object[] obj = (Object[])list.get(i);
				String fichierRpt = (String) obj[0];
			   	// Uses exists rather than isFile, so a directory with the expected name also
			   	// passes.
			   	File file = new File(repEdition+fichierRpt);
			   	if (!file.exists())
			   		mailFichier += "Le fichier '"+fichierRpt+"' n'est pas présent dans le répertoire '"+ repEdition + "'\n";
			}
			return mailFichier;
		}
		catch (Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.verifExistenceFichierStatistique",e.getMessage());
			e.printStackTrace();
		}
		return mailFichier;
	}
	/**
	 * Verification des erreurs du report commander
	 * @param er: sortie console du report commander
	 * @return String - cle d'erreur ou d'avertissement, vide si aucune anomalie
	 */
	private static String verifErreurReportCommander(String er)
	{
		// Turns report output into a key: 'report.erreur.erreur', 'report.erreur.warning' or
		// empty. 'Error' is searched for first, and the line holding it decides the case; if the
		// output also confirms that the mail was sent or the report printed, the error becomes a
		// warning. Output without 'Error' but with 'Invalid' gives a warning. In both cases the
		// whole output is queued.
		String debErr = "report.erreur.";
		String lblErreur = "Error";
		String lblWarning = "Invalid";
		int pos = -1;
		pos = er.indexOf(lblErreur);
		if(pos>=0)
		{
			Trace.printString("vdm.allomairie.application.BsOutils.verifErreurReportCommander","Sortie concole report commanderer :" + er, GlobalConst.ENABLE_LOG);
			// The end of the line is found because executeCommande ends every line with a newline.
			int fin = er.indexOf("\n", pos);
			String ligne = er.substring(pos,fin);
			vctMsgErreur.add(er);
			if (ligne.indexOf("E-mail")>=0)
			{
				if(er.indexOf("Report sent to e-mail recipients")==-1)
					return (debErr+"erreur");
				else
					return (debErr+"warning");
			}
			else if(ligne.indexOf("printer")>=0)
			{
				// For printer errors, a note is added to the queued output saying that the file
				// deposit or the mail may also have failed.
				vctMsgErreur.set(vctMsgErreur.size()-1,vctMsgErreur.get(vctMsgErreur.size()-1)+"\nAttention l'erreur à pu empêcher le dépôt du fichier ou l'envoi du mail");
				if(er.indexOf("Report printed")==-1)
					return (debErr+"erreur");
				else
					return (debErr+"warning");
			}
			else if(ligne.indexOf("Could not open report")>=0)
				return (debErr+"erreur");
			else
				return (debErr+"erreur");
		}
		pos = -1;
		pos = er.indexOf(lblWarning);
		if(pos>=0)
		{
			vctMsgErreur.add(er);
			return (debErr+"warning");
		}
		return "";
	}

	public static Vector rechercheListInscriptionActif()
	{
		Vector vct = new Vector();
		try
		{
			// Lists active registration agendas, each with the number of fiches waiting, counted
			// with one extra query per agenda.
			AgendaDAO agendaDAO = AgendaDAO.getInstance();
			List list = agendaDAO.findAllInscriptionActifs(null);
			if (list!=null)
			{
				for (int i=0;i<list.size();i++)
				{
	   		   		Object[] obj = (Object[]) list.get(i);
					Agenda agenda = new Agenda();
		   		   	agenda.setIdAgenda(new Integer(obj[0].toString()));
		   		   	agenda.setLibAgenda(obj[1].toString());

		   		   	int nb = agendaDAO.findNbFicheEnAttente(agenda.getIdAgenda());
		   		   	agenda.setNbFicheAffichage(new Integer(nb).toString());

	   			   	vct.add(agenda);
				}
				return vct;
			}
		}
		catch(Exception e)
		{
			Trace.printErrString("vdm.allomairie.application.BsOutils.rechercheListInscription",e.getMessage());
			e.printStackTrace();
		}
		return vct;
	}
	/**
	 * Charge la liste des agendas
	 * @return Vector
	 */
	public static Vector chargerListAllInscription()
	{
		Vector vct = new Vector();
		AgendaDAO agendaDAO = AgendaDAO.getInstance();
		List list = agendaDAO.findAllInscription();
		// A first entry with id -1 serves as the selection prompt, and the DAO rows follow
		// unchanged.
		vct.add(new String[]{"-1","Sélectionnez une inscription",""});
		for (int i=0;i<list.size();i++)
		{
			Object[] obj = (Object[])list.get(i);
			vct.add(obj);
		}
		return vct;
	}
	/**
	 * Bascule les fiches en liste d'attente pour une inscription vers une autre inscription
	 * @param vct : vecteur contenant les ids des fiches a basculer
	 * @param utilCourant - Utilisateur qui modifie les fiches
	 * @return String avec les fiches non modifiees
	 */
	public static String basculeInscription(Vector vct, Utilisateur utilCourant)
	{
		String er = "";
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		NomenclatureDAO nomenclatureDAO = NomenclatureDAO.getInstance();
		AgendaParamValeurUtilDAO paramValeurUtilDAO = AgendaParamValeurUtilDAO.getInstance();
		AgendaParamNbDAO paramNbDAO = AgendaParamNbDAO.getInstance();
		FicheDAO ficheDAO = FicheDAO.getInstance();
		Integer idAgenda = null;
		Integer idSuccesseur = null;
		// Each entry is an Integer pair: the source agenda id, then the successor agenda id.
		for (int i=0;i<vct.size();i++)
		{
			Integer[] tab = (Integer[])vct.get(i);
			idAgenda = tab[0];
			idSuccesseur = tab[1];
			NomenclaturePK nomenPK = null;
			Integer problemeSuccesseur = null;
			Integer objetSuccesseur = null;
			// The successor's first objet and probleme pair becomes the new nomenclature of every
			// fiche moved.
			List listObjetProbleme = nomenclatureDAO.findObjetsProblemesByIdAgenda(idSuccesseur, null);
			if (listObjetProbleme.size()>0)
			{
				objetSuccesseur = (Integer)((Object[])listObjetProbleme.get(0))[0];
				problemeSuccesseur = (Integer)((Object[])listObjetProbleme.get(0))[1];
			}
			// Each row holds the fiche-agenda id, the fiche number, its count value and its
			// parameter-set id.
			Vector vctFiche = ficheAgendaDAO.findFicheAgendaByIdAgenda(idAgenda);
			for (int j=0;j<vctFiche.size();j++)
			{
				Transaction transaction = null;
				Object[] obj = (Object[])vctFiche.get(j);
				Integer idFicheAgenda = (Integer)obj[0];
				Integer numFiche = (Integer)obj[1];
				Integer nbFicheAgenda = (Integer)obj[2];
				Integer idAgendaParamNb = (Integer)obj[3];
				try
				{
					//recherche des ids des parametres
					String arrond = null;
					String piscine = null;
					String jour = null;
					String hdeb = null;
					String hfin = null;
					List list = null;
					// Five parameter values of the current parameter set are read by parameter id.
					// A missing value stays null and is passed as null to the search.
					list = paramValeurUtilDAO.findAllByIdAgendaParamNbIdAgendaParam(idAgendaParamNb,new Integer(2));
					if (list.size()>0)
						arrond = (String)list.get(0);
					list = paramValeurUtilDAO.findAllByIdAgendaParamNbIdAgendaParam(idAgendaParamNb,new Integer(13));
					if (list.size()>0)
						piscine = (String)list.get(0);
					list = paramValeurUtilDAO.findAllByIdAgendaParamNbIdAgendaParam(idAgendaParamNb,new Integer(14));
					if (list.size()>0)
						jour = (String)list.get(0);
					list = paramValeurUtilDAO.findAllByIdAgendaParamNbIdAgendaParam(idAgendaParamNb,new Integer(15));
					if (list.size()>0)
						hdeb = (String)list.get(0);
					list = paramValeurUtilDAO.findAllByIdAgendaParamNbIdAgendaParam(idAgendaParamNb,new Integer(16));
					if (list.size()>0)
						hfin = (String)list.get(0);
					Integer newAgendaParamNb = null;
					// Looks for a parameter set of the successor with the same values. Without
					// one, the fiche is not moved and its number is added to the result, separated
					// by '|'.
					list = paramNbDAO.findNewAgendaParamNbInscription(idSuccesseur,arrond,piscine,jour,hdeb,hfin);
					if (list.size()>0)
					{
						newAgendaParamNb = (Integer)list.get(0);
						//Lancements de transaction
						Vector vctTran = ficheDAO.creerTransaction();
						Session session = (Session)vctTran.get(0);
						transaction = (Transaction)vctTran.get(1);
						//Annuler l'ancienne agenda
						er += ficheAgendaDAO.modifierStatutRdvOuInscription(idFicheAgenda,FicheAgendaStatut.ANNULE,utilCourant,session);
						//Ajouter dans la fiche le nouvelle objet-probleme
						Fiche fiche = (Fiche)ficheDAO.load(numFiche,session);
						nomenPK = new NomenclaturePK();
						nomenPK.setObjet(new Objet(objetSuccesseur));
						nomenPK.setProbleme(new Probleme(problemeSuccesseur));
						fiche.setNomenclature(new Nomenclature(nomenPK));
						ficheDAO.save(fiche,session);
						//ajouter dans l'inscription la fiche en liste d'attente, ajouter valide les modifications et ferme la session
						ficheAgendaDAO.ajouter(newAgendaParamNb,nbFicheAgenda,utilCourant,true,fiche,FicheAgendaStatut.ATTENTE,session);
					}
					else
					{
						er += (er.equals("")?"":"|")+FonctionUtil.formatNumFiche(numFiche.toString());
					}
				}
				catch(Exception e)
				{
					// On any failure the transaction is rolled back and the method returns the
					// text from HibernateErreur.recupErreur at once. The remaining fiches and
					// agendas are not processed, and the list of unmoved fiches built so far is
					// not returned.
					er += (er.equals("")?"":"|")+FonctionUtil.formatNumFiche(numFiche.toString());
					if (transaction!=null)
					{
						try
						{
							transaction.rollback();
						}
						catch (HibernateException e1)
						{
							e1.printStackTrace();
						}
					}
					return HibernateErreur.recupErreur(e);
				}
				finally
				{
					try
					{
						// The thread's session is closed after every fiche, whether it was moved,
						// skipped or failed.
						HibernateUtil.closeSession();
					}
					catch (HibernateException e)
					{
						Trace.printErrString("vdm.allomairie.application.BsOutils.basculeInscription",e.getMessage());
						e.printStackTrace();
					}
				}
			}
		}
		// Empty when every fiche was moved and the status changes returned no text.
		return er;
	}
	/**
	 * Charge la liste des manifestations
	 * @return Vector - liste des manifestations
	 */
	public static Vector chargerListManifestations()
	{
        ManifestationDAO manifestationDAO = ManifestationDAO.getInstance();
        List list = manifestationDAO.findAll();
        Vector vctligne = new Vector();
        for(int i=0;i<list.size();i++)
        {
        	Object[] obj = (Object[])list.get(i);
	        // Each row becomes display strings: the id, the label, ' checked' when active, the
	        // start and end dates with a two-digit year, and column 6.
	        String[] ligne = {((Integer)obj[0]).toString(),
	        			(String)obj[1],
	        			((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "",
	        			DateFormater.getDateTime((Date)obj[3],"dd/MM/yy"),
	        			DateFormater.getDateTime((Date)obj[4],"dd/MM/yy"),
	        			(String)obj[6]};
	        vctligne.addElement(ligne);
        }
        return vctligne;
	}
}
