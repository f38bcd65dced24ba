package vdm.allomairie.application;

import java.sql.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.LockMode;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.FicheAppelantDAO;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.mapping.FicheInfoDAO;
import vdm.allomairie.mapping.FicheServDAO;
import vdm.allomairie.mapping.FicheServInfoDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.FicheServPK;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.CriteresFiches;
import vdm.allomairie.util.HibernateUtil;

// *******************************************************************************
/**
 * Component JAVA. Type: JAVA Class: Business Services
 *         for Entities Gestion des fiches Gestion du tableau de bord Gestion de
 *         l'accueil Procedures Metier Description: Contient les Procedures
 *         Metier relatives à la gestion du tableau de bord et de l'accueil
 *
 */
public class BsListeFiches {

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de charger les listes de fiches
	 *          liees A une recherche.
	 *
	 * @param operateur : Pour service, true, pour theme, false
	 * @param firstResult : ligne de depart
	 * @param maxResult : nombre d'enregistrement par page
	 * @throws HibernateException : possible erreur génerer
	 *           par le Hibernate
	 */
	public static HashMap chargerListeFiches(
		Vector vctListeNumFiches,
		boolean operateur,
		int firstResult,
		int maxResult)
		throws HibernateException {

		// 2- Contient la fin de la liste des numero de fiches Utile si vctListeFiche != null
		Vector vctListeAfficheNumFiches = new Vector();

		//3- Contient la liste des fiches 
		Vector vctListeFichesResult = new Vector();

		//4- Contient la liste des fiches UnCheckables 
		Vector vctListeFichesUnCheckable = new Vector();

		// Today's date as a java.sql.Date, passed to the query.
		Date date = new Date(new java.util.Date().getTime());

		//6-Contient la liste des fiches et la liste des fiches UnCheckables
		HashMap mapListeFiches = new HashMap();

		// With a null list the map still holds both keys, each mapped to an empty vector.
		if (vctListeNumFiches != null) {
			
			//le retour contient les numeros des fiches limitees par la page en cours
			vctListeAfficheNumFiches =
				filtrePourPageEnCours(
					vctListeNumFiches,
					operateur,
					firstResult,
					maxResult);

			// Only in service mode are the page's numbers Integer; they are joined with commas, so
			// [12, 15, 20] becomes "12,15,20". In theme mode the elements are Object[] pairs and
			// listeNum stays empty, so the DAO works from the vector.
			String listeNum = "", separateur = "";
			if (operateur) {
				for (int i = 0; i < vctListeAfficheNumFiches.size(); i++) {
					listeNum =
						new StringBuffer(String.valueOf(listeNum)).append(
							separateur).append(
							vctListeAfficheNumFiches.get(i)).toString();
					separateur = ",";
				}
			}
			FicheDAO ficheDAO = FicheDAO.getInstance();
			Vector vctReturn =
				ficheDAO.findListeFiches(
					operateur,
					listeNum,
					vctListeAfficheNumFiches,
					date);

			// The DAO result holds the displayable fiches at index 0 and the uncheckable ones at
			// index 1.
			vctListeFichesResult = (Vector) vctReturn.get(0);
			vctListeFichesUnCheckable = (Vector) vctReturn.get(1);
		}
		mapListeFiches.put("listeFiches", vctListeFichesResult);
		mapListeFiches.put(
			"listeFichesUnCheckable",
			vctListeFichesUnCheckable);
		return mapListeFiches;
	}

	//****************************************************************
	/**
	 * Cette methode filtre une liste 'vctFiche' et renvoie une liste contenant
	 * des références vers des numeros de fiches uniquement pour la page affichee
	 * en cour
	 *
	 * @param vctFiche
	 * @param operateur
	 * @param firstResult : numero de la page en cours
	 * @param maxResult : nombre d'enregistrement par page
	 * @return Vector
	 */
	public static Vector filtrePourPageEnCours(
		Vector vctFiche,
		boolean operateur,
		int firstResult,
		int maxResult) {

		//le vecteur à retourner
		Vector vctReturn = new Vector();

		// firstResult is a 1-based page number, not a row offset: with firstResult 2 and maxResult
		// 10, indices 10 to 19 are read. Indices past the end are skipped, so the last page may be
		// short. firstResult must be at least 1, since a negative index passes the size test and
		// then fails in get.
		for (int i = (firstResult -1) * maxResult; i < (firstResult * maxResult); i++) {
			if (i < vctFiche.size()) {
				// Elements are Integer fiche numbers in service mode and Object[] pairs in theme
				// mode. Calling with the wrong mode causes a ClassCastException.
				if (operateur) {
					Integer numFiche = (Integer) vctFiche.get(i);
					vctReturn.add(numFiche);
				} else {
					Object[] tabNumOrdreFiche = (Object[]) vctFiche.get(i);
					vctReturn.add(tabNumOrdreFiche);
				}
			}

		}

		return vctReturn;
	}
	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de charger le nb de fiche relatif
	 *          à la recherche.
	 *
	 * @param operateur boolean true si service, false si theme
	 * @param crit à priori un crteres contenant les infos de base de la
	 *          recherche: idservice, idtheme, idVoie : idtype voie, idcommune,
	 *          idzone, idautreadr, dtdebfiche, dtfinfiche, classement,
	 *          userconnecte
	 */
	public static Integer chargerNbFiches(boolean operateur, CriteresFiches crit) {

		FicheDAO dao = FicheDAO.getInstance();
		HashMap nbFiches = dao.findNbBy(operateur, crit);
		// The count is the first element of "listeFiches"; an empty result counts as 0.
		Vector vctRes = (Vector) nbFiches.get("listeFiches");
		if (vctRes.isEmpty())
			return new Integer(0);
		else
			return ((Integer) vctRes.get(0));
	}
	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de charger toutes les fiches
	 *          accueillant une recherche.
	 *
	 * @param operateur boolean true si service, false si theme
	 */
	public static HashMap chargerNumAllFiches(
		boolean operateur,
		CriteresFiches crit,
		int critereTri) {
		FicheDAO dao = FicheDAO.getInstance();
		HashMap nbFiches = dao.findNumAllBy(operateur, crit, critereTri);
		return nbFiches;
	}

	// ************************************************************************
	/**
	 * Procedure Metier : Description: Se charge d'ajouter les réponses du
	 *          service
	 *
	 *
	 * @param reponse : texte de la réponse
	 * @param utilisateurCourant
	 * @param vctNumFichesServEnSession : fiches et ordre de ficheserv
	 * @param vctNumFichesTotales : fiches et ordre de ficheserv totales dans le
	 *          cas d'une sélection globale, sinon null
	 * @exception HibernateException l'exception pouvant être levee
	 */
	public static void ajouterReponse(
		String reponse,
		Utilisateur utilisateurCourant,
		Vector vctNumFichesServEnSession,
		Vector vctNumFichesTotales)
		throws HibernateException {

		// Both vectors hold Object[] {fiche number, ficheserv order}. Element 0 of each is a
		// marker that is never processed, which is why the loops start at 1.
		FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();
		FicheServInfo ficheServInfo;
		//contiendra la liste finale des fiches à marquer
		Vector vctNumFichesATraite = new Vector();

		// In global-selection mode, the pairs in the session vector are removed from the total
		// list. That list is changed in place, so the caller sees the change too.
		if (vctNumFichesTotales != null) {
			//on récupere les fiches à exclure
			for (int j = 1; j < vctNumFichesServEnSession.size(); j++) {
				Object[] tabNumOrdreFicheServ =
					(Object[]) vctNumFichesServEnSession.get(j);
				//numéro de fiche
				Integer num = (Integer) tabNumOrdreFicheServ[0];
				//numéro d'ordre de fiche serv
				Integer ordre = (Integer) tabNumOrdreFicheServ[1];
				//garder l'integrite du tableau totale
				for (int i = 0; i < vctNumFichesTotales.size(); i++) {
					Integer numFiche =
						(Integer) ((Object[]) vctNumFichesTotales.get(i))[0];
					Integer ordreFicheServ =
						(Integer) ((Object[]) vctNumFichesTotales.get(i))[1];
					if (numFiche.equals(num) && ordreFicheServ.equals(ordre)) {
						vctNumFichesTotales.remove(i);
					}
				}
			}
			//ajout d'un mot clé en premier element, ignore par la boucle de traitement
			vctNumFichesATraite.add("coch\u00e9es");
			//on ajoute le tableau restant des fiches globales
			for (int i = 0; i < vctNumFichesTotales.size(); i++) {
				vctNumFichesATraite.add(vctNumFichesTotales.get(i));
			}
		} else {
			//on traite à partir des numeros de fiches sur la session de la page
			vctNumFichesATraite = vctNumFichesServEnSession;
		}

		// Starts at 1 to skip the marker in both modes.
		for (int i = 1; i < vctNumFichesATraite.size(); i++) {
			ficheServInfo = new FicheServInfo();
			ficheServInfo.setCreateur(utilisateurCourant);
			ficheServInfo.setDtCreation(new java.util.Date());
			Object[] tabNumOrdreFicheServ =
				(Object[]) vctNumFichesATraite.get(i);
			Integer numFiche = (Integer) tabNumOrdreFicheServ[0];
			Integer ordreFicheServ = (Integer) tabNumOrdreFicheServ[1];
			//rechercher si on a le droit d'apporter de la réponse aux fiches à ajouter
			FicheServDAO ficheServDAO = FicheServDAO.getInstance();
			FicheServ ficheServ =
				ficheServDAO.load(
					new FicheServPK(new Fiche(numFiche), ordreFicheServ));
			// A response is saved only for a ficheserv not yet executed and in state VU or
			// VUAPRESMODIF. Other fiches are skipped without any report.
			if (ficheServ.getDtExec() == null
				&& (ficheServ.getFicheServEtat().equals(FicheServEtat.VU)
					|| ficheServ.getFicheServEtat().equals(FicheServEtat.VUAPRESMODIF))) {
				// The ficheserv is referenced by a fresh object holding only its key, not by the
				// loaded one.
				ficheServInfo.setFicheServ(
					new FicheServ(
						new FicheServPK(new Fiche(numFiche), ordreFicheServ)));
				ficheServInfo.setTxtFicheServInfo(reponse);
				ficheServInfo.setInfoType(InfoType.COMMENTSERV);
				ficheServInfoDAO.save(ficheServInfo);
			}
		}
	}

	// ************************************************************************
	/**
	 * Procedure Metier : Description: Se charge d'ajouter des notes à des
	 *          fiches
	 *
	 *
	 * @param note : texte de la note
	 * @param utilisateurCourant
	 * @param vctNumFichesEnSession : numeros de fiches en session
	 * @param vctNumFichesTotales : numeros de fiches totales dans le
	 *          cas d'une sélection globale, sinon null
	 * @exception HibernateException l'exception pouvant être levee
	 */
	public static void ajouterNote(
		String note,
		Utilisateur utilisateurCourant,
		Vector vctNumFichesEnSession,
		Vector vctNumFichesTotales)
		throws HibernateException {

		// Here the session vector holds numbers as String, converted to Integer, with element 0
		// skipped as in ajouterReponse. The total list holds Integer and has no marker, so the
		// final loop starts at 0.
		FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
		FicheInfo ficheInfo;
		//contiendra la liste finale des fiches à marquer
		Vector vctNumFichesATraite = new Vector();

		if (vctNumFichesTotales != null) {
			//on récupere les fiches à exclure
			for (int j = 1; j < vctNumFichesEnSession.size(); j++) {
				if (vctNumFichesTotales
					.contains(
						new Integer((String) vctNumFichesEnSession.get(j)))) {
					// remove(Object) drops only the first equal Integer. The total list is changed
					// in place.
					vctNumFichesTotales.remove(
						new Integer((String) vctNumFichesEnSession.get(j)));
				}
			}
			//on ajoute le tableau restant des fiches globales
			for (int i = 0; i < vctNumFichesTotales.size(); i++) {
				vctNumFichesATraite.add(vctNumFichesTotales.get(i));
			}
		} else {
			//on traite à partir des numeros de fiches sur la session de la page
			for (int i = 1; i < vctNumFichesEnSession.size(); i++) {
				vctNumFichesATraite.add(
					new Integer((String) vctNumFichesEnSession.get(i)));
			}
		}

		// One note is saved per fiche, each with its own creation date.
		for (int i = 0; i < vctNumFichesATraite.size(); i++) {
			Integer numFiche = (Integer) vctNumFichesATraite.get(i);
			ficheInfo = new FicheInfo();
			ficheInfo.setCreateur(utilisateurCourant);
			ficheInfo.setDtCreation(new java.util.Date());
			ficheInfo.setFiche(new Fiche(numFiche));
			ficheInfo.setTxtFicheInfo(note);
			ficheInfo.setInfoType(InfoType.NOTE);
			ficheInfoDAO.save(ficheInfo);
		}
	}

	//****************************************************************
	/**
	 * Recuperer les appelant d'une fiche pour une requete d'un theme ou d'un service
	 * 
	 * @param service : mode recherche d'un service ou mode d'un theme
	 * @param numFiche : fiche concerné par la récuperation des appelants
	 * @return ListeAppelant
	 * @throws HibernateException
	 */
	public static String recupererAppelant(boolean service, int numFiche)
		throws HibernateException {
		FicheAppelantDAO ficheAppelantDAO =
			FicheAppelantDAO.getInstance();
		List listeAppelant =
			ficheAppelantDAO.findByNumFiche(service, numFiche);
		// Rows are Object[] {nom, raison sociale, nombre d'appels, visuApp}.
		Iterator iter = listeAppelant.iterator();
		String nom = "", raisonSociale = "";
		Integer nbAppels = new Integer(0);
		Integer visuApp = null;
		String liste = "", separator = "";
		int compteur = 0;
		while (iter.hasNext()) {
			Object[] tab = (Object[]) iter.next();
			nom = (String) tab[0];
			raisonSociale = (String) tab[1];
			visuApp = (Integer) tab[3];
			// In theme mode every caller is shown; in service mode only those with visuApp TRUE.
			if (visuApp.equals(BooleanUtil.TRUE) || !service) {
				// A caller shows its nom, or its raison sociale when nom is null, followed by the
				// call count when above 1, e.g. "X (3)".
				Integer nbAppelsVisible = (Integer) tab[2];
				//affichage de l'appelant
				liste =
					new StringBuffer(String.valueOf(liste)).append(
						separator).append(
						(nom == null && raisonSociale != null)
							? raisonSociale
							: nom).append(
						(nbAppelsVisible.intValue() > 1)
							? new StringBuffer(" (").append(nbAppelsVisible).append(
								")").toString()
							: "").toString();
				//appelant suivant
				if (compteur == 0) {
					// Only the first shown caller is bolded. After it, compteur is 1 and the
					// separator becomes " / ".
					liste = new StringBuffer("<b>").append(liste).append("</b>").toString();
					++compteur;
					separator = " / ";
				}
			} else {
				// Calls of hidden callers are added up for the summary below.
				nbAppels =
					new Integer(nbAppels.intValue() + ((Integer) tab[2]).intValue());
			}
		}
		// This depends only on the visuApp of the last row. When it is FALSE in service mode, the
		// whole list is replaced by a summary: 2 rows and 5 calls give "2 appelants / 5 appels".
		// With no rows an empty string is returned.
		if (listeAppelant.size() > 0 && visuApp.equals(BooleanUtil.FALSE) && service) {
			liste =
				new StringBuffer(String.valueOf(listeAppelant.size())).append(
					" appelant").append(
					(listeAppelant.size() > 1) ? "s" : "").append(
					" / ").append(
					nbAppels).append(
					" appel").append(
					(nbAppels.intValue() > 1) ? "s" : "").toString();
		}
		return liste;
	}

	//************************************************************************************
	/**
	 * traitement en masse pour des fiches servs
	 *
	 * @param dateExec date de traitement
	 * @param reponse
	 * @param utilisateur
	 * @param vector fiches (Vector de Integer)
	 *
	 * @return Vector des numeros de fiches creees apres la date de traitement
	 */
	public static Vector traiterFiches(java.util.Date dateExec, String reponse, Utilisateur utilisateur, Vector vector) {

		//-------------------------------------- declarations

		Session session = null;
		Transaction transaction = null;

		Fiche fiche;
		FicheServ ficheServ;
		Iterator iterator;

		Service service = utilisateur.getService();

		Vector vctNumFicheReturn = new Vector();

		boolean testFicheServEpur, testDtExecNull;

		//-------------------------------------- traitement


		try {
			// The session is closed in the finally block whatever happens.
			session = HibernateUtil.currentSession();

			//for each fiches
			int max = vector.size();
			for (int i = 0; i < max; i++) {

				// Each fiche gets its own transaction, so a failure on one rolls back only that
				// fiche.
				transaction = session.beginTransaction();

				Integer numFiche = (Integer) vector.get(i);
				fiche = null;

				// UPGRADE_NOWAIT asks for a row lock without waiting. If another session holds it,
				// the load fails and the catch rolls back. The fiche is then skipped, the error is
				// printed, and it does not appear in the returned vector.
				try {
					// enregistrement du verrou
					fiche = (Fiche) session.load(Fiche.class, numFiche,
						LockMode.UPGRADE_NOWAIT);

					// A fiche with a verrouilleur set is left unchanged, though its empty
					// transaction is still committed.
					if (fiche.getVerrouilleur() == null) {

						// Fiches created after dateExec are not touched; their numbers are
						// returned to the caller instead.
						if (!dateExec.before(fiche.getDtCreation())) {

							iterator = fiche.getFicheserv().iterator();

							//for each ficheserverv in fiche
							while (iterator.hasNext()) {
								// Only ficheservs of the user's service that are neither waiting
								// nor executed are closed.
								ficheServ = (FicheServ) iterator.next();

								//traitement de la ficheserv si en traitement
								if (ficheServ.getService().getIdService().equals(service.getIdService()) && ficheServ.getFicheServAttente() == null && ficheServ.getDtExec() == null) {

									// new date d'execution
									ficheServ.setDtExec(dateExec);

									// A null or empty response sets dtExec without saving any
									// text.
									if (reponse != null && !reponse.equals("")) {

										// si  reponse non vide creer la reponse de ficheserv
										FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();
										FicheServInfo ficheServInfo = new FicheServInfo();

										ficheServInfo.setCreateur(utilisateur);
										ficheServInfo.setDtCreation(new java.util.Date());
										ficheServInfo.setFicheServ(ficheServ);
										ficheServInfo.setInfoType(InfoType.COMMENTSERV);
										ficheServInfo.setTxtFicheServInfo(reponse);

										// Saved through the same session, so it commits or rolls
										// back with the fiche.
										ficheServInfoDAO.save(ficheServInfo, session);

									}

									// ************************************
									//     recherche du statut de la fiche
									//*************************************

									Iterator iterPrStatut = fiche.getFicheserv().iterator();
									// The status is computed over non-pourInfo ficheservs. Any
									// with no dtExec gives ENCOURS; otherwise any with epur TRUE
									// gives ABANDON; otherwise TRAITE. For example, two ficheservs
									// with one still open give ENCOURS.
									testDtExecNull = true;
									testFicheServEpur = true;
									while (iterPrStatut.hasNext()) {
										FicheServ ficheServTemp = (FicheServ) iterPrStatut.next();
										// la fiche serv en cours n'est pas incluse
										if (!ficheServTemp.getId().equals(ficheServ.getId())) {
											//les fiches servs pour informations ne sont pas inclus
											if (ficheServTemp.getPourInfo().equals(BooleanUtil.FALSE)) {
												if (ficheServTemp.getDtExec() == null) {
													testDtExecNull = false;
												}
												if (ficheServTemp.getEpur().equals(BooleanUtil.TRUE)) {
													testFicheServEpur = false;
												}
											}
										}
									}

									//ficherServ courante,les fiches servs pour informations ne sont pas inclus
									if (ficheServ.getPourInfo().equals(BooleanUtil.FALSE)) {
										// The current ficheserv has just received dtExec, so it
										// can only push toward ABANDON or TRAITE here.
										if (ficheServ.getDtExec() == null) {
											testDtExecNull = false;
										}
										if (ficheServ.getEpur().equals(BooleanUtil.TRUE)) {
											testFicheServEpur = false;
										}
									}

									// The status is recomputed for every closed ficheserv. The
									// last computation, made once all matching ficheservs are
									// closed, is the one committed.
									if (!testDtExecNull) {
										fiche.setStatut(Statut.ENCOURS);
									}
									else
										if (!testFicheServEpur) {
											fiche.setStatut(Statut.ABANDON);
										}
										else
											fiche.setStatut(Statut.TRAITE);

									//************** fin du traitement du statut de la fiche

								}

							}
							//for each ficheserv in fiche
						}
						else
							vctNumFicheReturn.add(numFiche);
					}

					// Changes to the loaded fiche and its ficheservs are written by the session on
					// this commit, with no explicit save.
					transaction.commit();

				} catch (Exception e) {
					//si probleme de verrouillage de la fiche ou de son chargement
					e.printStackTrace();
					transaction.rollback();
					HibernateUtil.closeSession();
					session = HibernateUtil.currentSession();
				}
			}

			//for each fiches

			return vctNumFicheReturn;

		} catch (Exception e) {
			// An error outside a single fiche is only printed; the numbers gathered so far are
			// still returned.
			e.printStackTrace();

		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				e.printStackTrace();
			}
		}

		return vctNumFicheReturn;

	}

}
