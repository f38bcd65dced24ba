/*
 * Serves as a static layer between the screens and the DAOs for agendas: it builds combo-box data,
 * creates time slots and their parameter values, maintains agenda parameters, closed dates,
 * justificatifs and complements, and handles reservations. Most list loaders return a Vector
 * holding two parallel String arrays, ids then labels, and reserve the first slots for a prompt.
 * Slot creation is a two-step flow: chargerListValeurUtilCreneauxACreer produces "id-value"
 * strings that ajouterCreneaux and ajouterCreneauxInscription later split and save. Most write
 * methods return an empty string on success or the text from HibernateErreur.recupErreur on
 * failure. traiterFicheAgendaParTraitementFiche is the only method here that opens its own session
 * and transactions.
 */
package vdm.allomairie.application;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.AgendaBordereauDAO;
import vdm.allomairie.mapping.AgendaDAO;
import vdm.allomairie.mapping.AgendaDateDAO;
import vdm.allomairie.mapping.AgendaJustificatifDAO;
import vdm.allomairie.mapping.AgendaLienDAO;
import vdm.allomairie.mapping.AgendaNonOuvreDAO;
import vdm.allomairie.mapping.AgendaParamDAO;
import vdm.allomairie.mapping.AgendaParamNbDAO;
import vdm.allomairie.mapping.AgendaParamUtilDAO;
import vdm.allomairie.mapping.AgendaParamValeurDAO;
import vdm.allomairie.mapping.AgendaParamValeurUtilDAO;
import vdm.allomairie.mapping.BilletComplementDAO;
import vdm.allomairie.mapping.ComplementAgendaDAO;
import vdm.allomairie.mapping.ComplementDAO;
import vdm.allomairie.mapping.FicheAgendaBilletDAO;
import vdm.allomairie.mapping.FicheAgendaComplementDAO;
import vdm.allomairie.mapping.FicheAgendaDAO;
import vdm.allomairie.mapping.FicheAgendaStatutDAO;
import vdm.allomairie.mapping.FicheDAO;
import vdm.allomairie.mapping.FicheServDAO;
import vdm.allomairie.mapping.FicheServInfoDAO;
import vdm.allomairie.mapping.JustificatifDAO;
import vdm.allomairie.mapping.ManifestationDAO;
import vdm.allomairie.mapping.NomenclatureDAO;
import vdm.allomairie.mapping.PaiementTypeDAO;
import vdm.allomairie.mapping.TarifDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaDate;
import vdm.allomairie.metier.AgendaJustificatif;
import vdm.allomairie.metier.AgendaJustificatifPK;
import vdm.allomairie.metier.AgendaNonOuvre;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.AgendaParamUtil;
import vdm.allomairie.metier.AgendaParamUtilPK;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.metier.AgendaParamValeurPK;
import vdm.allomairie.metier.AgendaParamValeurUtil;
import vdm.allomairie.metier.AgendaParamValeurUtilPK;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Complement;
import vdm.allomairie.metier.ComplementAgenda;
import vdm.allomairie.metier.ComplementAgendaPK;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Justificatif;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.HibernateErreur;
import vdm.allomairie.util.HibernateUtil;
import vdm.allomairie.util.VoCreneau;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * Has no fields and every method is static. Each call fetches its DAO through getInstance, so
 * calls share no state inside this class.
 */
public class BsAgenda {

	/**
	 * charger une liste permettant d'afficher tous les agendas actifs
	 * @param vctService 
	 * @return
	 */
	public static Vector chargerListAgenda(Vector vctService) {
		// Both arrays are one longer than the query result. Index 0 holds an empty id and the
		// prompt, and DAO row i goes to index i+1, with cell 0 (the id, turned to text) and cell 1
		// (the label). With two active agendas the arrays have length 3 and the prompt comes
		// first.
		Vector vct = new Vector();

		AgendaDAO agendaDAO = AgendaDAO.getInstance();
		List list = agendaDAO.findAllActifs(vctService);
		String[] id = new String[list.size()+1];
		String[] lib = new String[list.size()+1];	
		id[0] = "";
		lib[0] = "Sélectionnez un agenda";
		for (int i=0;i<list.size();i++) {
			Object[] obj = (Object[])list.get(i);
			id[i+1] = obj[0].toString();
			lib[i+1] = (String)obj[1];
		}
		vct.add(id);
		vct.add(lib);

		return vct;
	}

	/**
	 * charger une liste permettant d'afficher tous les agendas d'inscription actifs
	 * @param vctService 
	 * @return
	 */
	public static Vector chargerListAgendaInscription(Vector vctService) {
		// Uses the same id/label layout as chargerListAgenda, with rows taken from the
		// inscription-agenda query for the given services instead of from all active agendas.
		Vector vct = new Vector();

		AgendaDAO agendaDAO = AgendaDAO.getInstance();
		List list = agendaDAO.findAllInscriptionActifs(vctService);
		String[] id = new String[list.size()+1];
		String[] lib = new String[list.size()+1];	
		id[0] = "";
		lib[0] = "Sélectionnez un agenda";
		for (int i=0;i<list.size();i++) {
			Object[] obj = (Object[])list.get(i);
			id[i+1] = obj[0].toString();
			lib[i+1] = (String)obj[1];
		}
		vct.add(id);
		vct.add(lib);

		return vct;
	}

	/**
	 * charger une liste de paramètre d'un agenda 
	 * @param idAgenda
	 * @return liste de paramètre 
	 */
	public static Vector chargerListElementsByAgenda(Integer idAgenda) {
		// Each row from the DAO pairs a parameter id with an integer flag. The flag counts as true
		// only if it equals BooleanUtil.TRUE, and it is written onto the fully loaded AgendaParam
		// through setTous. This costs one extra load query per row, and the results keep the DAO's
		// row order.
		Vector vct= new Vector();
		AgendaParamUtilDAO agendaParamUtilDAO = AgendaParamUtilDAO.getInstance();
		List list = agendaParamUtilDAO.findAllByAgenda(idAgenda);
		Iterator iterator = list.iterator();
		while (iterator.hasNext()){
			Object[] tab = (Object[]) iterator.next();
			Integer idAgendaParam = (Integer) tab[0];
			boolean tous = ((Integer)tab[1]).equals(BooleanUtil.TRUE);
			AgendaParamDAO agendaParamDAO =AgendaParamDAO.getInstance(); 
			AgendaParam agendaParam = agendaParamDAO.loadCompletById(idAgendaParam);
			agendaParam.setTous(tous);
			vct.add(agendaParam);
		}
		
		return vct;
	}

	/**
	 *charger la liste des créneaux d'un agenda selon les critères
	 */
	public static Vector chargerListAgendaParamNbByCriteres(Integer idAgenda, String dateDeb, String dateFin, String heureDeb, String heureFin,  Integer nb, Vector vctJours, Vector vctEltSelectionnes, String disponible, Integer idUser, Nomenclature nomenclature, Appelant appelant, Fiche fiche) {
		// The empty Vector created first is replaced by the DAO's result. All criteria are passed
		// through unchanged, so any filtering on empty or null criteria happens in
		// AgendaParamNbDAO.
		Vector vctCreneaux = new Vector();
		AgendaParamNbDAO agendaParamNbDAO = AgendaParamNbDAO.getInstance();
		vctCreneaux = agendaParamNbDAO.findAllByCriteres(idAgenda, dateDeb, dateFin, heureDeb, heureFin, nb, vctJours, vctEltSelectionnes, disponible, idUser,nomenclature, appelant,fiche );
		return vctCreneaux;	
	}

	/**
	 * charger les réservation d'un agenda d'un type donnée
	 */
	public static Vector chargerListReservationByAgendaType(Integer idAgendaType, Integer idUser ) {
		// Each reservation row is read by position: 0 slot id, 1 capacity, 2 appointment date, 3
		// and 4 start and end times, 5 fiche_agenda id, 6 its count, and 7 the agenda id. For
		// every row this method runs further queries for objet/problème, element labels, taken
		// count and waiting count, so the cost grows with the number of reservations.
		Vector vctReservations= new Vector(); 
		AgendaParamNbDAO agendaParamNbDAO = AgendaParamNbDAO.getInstance();
		List listReservations = agendaParamNbDAO.findReservationByTypeAgenda(idAgendaType, idUser);
		Iterator iterReservations = listReservations.iterator();
		while (iterReservations.hasNext()){
			Object[] objCreneaux = (Object[]) iterReservations.next();
			VoCreneau reservations = null;
			reservations = new VoCreneau((Integer)objCreneaux[0]);
			reservations.setNb((Integer)objCreneaux[1]);
			reservations.setHeureDeb((Date)objCreneaux[3]);
			reservations.setHeureFin((Date)objCreneaux[4]);
			reservations.setDtRdv((Date)objCreneaux[2]);
			reservations.setIdFicheAgenda((Integer)objCreneaux[5]);
			reservations.setNbFicheAgenda((Integer)objCreneaux[6]);
			

			//récupération des objets/problèmes de l'agenda
			Integer idAgenda = (Integer)objCreneaux[7];
			NomenclatureDAO nomenclatureDAO = NomenclatureDAO.getInstance();
			List listObjetProbleme = nomenclatureDAO.findObjetsProblemesByIdAgenda(idAgenda,BooleanUtil.TRUE);
			
			// When the agenda has several objet/problème rows, only a shared objet survives. If
			// every row has the same objet id, that id is kept and problème is set to 0. Otherwise
			// both are set to 0. Example: rows (4,1) and (4,2) give objet 4 and problème 0, while
			// rows (4,1) and (5,2) give 0 and 0.
			if (listObjetProbleme.size()>1){
				Object[] firstRow=null;
				boolean testObjet = true;
				for (int i=0;i<listObjetProbleme.size();i++){
					// firstRow is taken at i == 0, so row 0 is compared with itself and testObjet
					// can only turn false on a later row.
					if (i==0){
						firstRow = (Object[])listObjetProbleme.get(i);
					}
					Object[] row = (Object[])listObjetProbleme.get(i);
					if (!((Integer)row[0]).equals((Integer)firstRow[0])){
						testObjet = false;
					}
				}
				if (testObjet){
					reservations.setIdObjet((Integer)firstRow[0]);
					reservations.setIdProbleme(new Integer(0));
				}
				else{
					reservations.setIdObjet(new Integer(0));
					reservations.setIdProbleme(new Integer(0));
				}
			}
			else{
				// This branch handles zero or one row. With one row, its objet and problème are
				// copied as they are. With none, this method leaves both fields as VoCreneau
				// already holds them.
				Iterator iterator = listObjetProbleme.iterator();
				while (iterator.hasNext()){
					Object[] tab = (Object[]) iterator.next();
					reservations.setIdObjet((Integer)tab[0]);
					reservations.setIdProbleme((Integer)tab[1]);
				}
			}	
			
			//récupération de la liste des éléments d'un créneau
			String listeElts = "";

			AgendaParamValeurUtilDAO agendaParamValeurUtilDAO = AgendaParamValeurUtilDAO.getInstance();
			List listCoupleIdNbIdValeur = agendaParamValeurUtilDAO.findAllByIdAgendaParamNb((Integer)objCreneaux[0],idAgenda);
			Iterator iterCoupleIdNbIdValeur = listCoupleIdNbIdValeur.iterator();
			int cpt = 0;
			while (iterCoupleIdNbIdValeur.hasNext()){
				Object[] objCoupleIdNbIdValeur = (Object[]) iterCoupleIdNbIdValeur.next();
				AgendaParamValeurDAO agendaParamValeurDAO = AgendaParamValeurDAO.getInstance();
				List listLibelleFromValeur = agendaParamValeurDAO.findAllByAgendaParamValeurUtil((Integer)objCoupleIdNbIdValeur[0],(String)objCoupleIdNbIdValeur[1]);
				Iterator iterLibelleFromValeur = listLibelleFromValeur.iterator();
				while (iterLibelleFromValeur.hasNext()){
					String lib = (String)iterLibelleFromValeur.next();
					listeElts = listeElts + (listLibelleFromValeur.size()<=cpt?(" - "):("")) + lib;
					cpt++;
				}	
			}	
			reservations.setListeElements(listeElts);			
			
			//récupération du nombre de réservation pour un créneau
			FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
			// The second argument tells the DAO whether a user is given. Only in that case is the
			// reservation's own fiche_agenda id passed as the third argument, otherwise null.
			List listSommeElementsPris = ficheAgendaDAO.findSumNbFicheByIdAgendaParamNb((Integer)objCreneaux[0],(idUser!=null),(idUser!=null)?(reservations.getIdFicheAgenda()):(null));
			Iterator iterSommeElementsPris = listSommeElementsPris.iterator();
			// If the query returns several sums, the last one is kept. If it returns none, the
			// field is left alone and the null check after the waiting-list loop sets it to 0.
			while (iterSommeElementsPris.hasNext()){
				Integer somme = (Integer) iterSommeElementsPris.next();
				reservations.setNbElementsPris(somme);
			}

			// en attente
			List listSommeElementsEnAttente = ficheAgendaDAO.findSumNbFicheEnAttenteByIdAgendaParamNb((Integer)objCreneaux[0]);
			Iterator iterSommeElementsEnAttente = listSommeElementsEnAttente.iterator();
			while (iterSommeElementsEnAttente.hasNext()){
				Integer somme = (Integer) iterSommeElementsEnAttente.next();
				reservations.setNbElementsEnAttente(somme);
				// A null sum is turned into 0 here. An empty result never enters this loop and
				// leaves nbElementsEnAttente as it was, unlike nbElementsPris, which is set to 0
				// after the loop.
				if (reservations.getNbElementsEnAttente()==null){
					reservations.setNbElementsEnAttente(new Integer(0));
				}
			}
			if (reservations.getNbElementsPris()==null){
				reservations.setNbElementsPris(new Integer(0));
			}
	
			// Remaining places are capacity minus places taken. Example: capacity 10 with 3 taken
			// gives 7. No lower bound is applied, so more taken than capacity gives a negative
			// count.
			reservations.setNbElementsRestants(new Integer(reservations.getNb().intValue()-reservations.getNbElementsPris().intValue()));			
			vctReservations.add(reservations);
		}
		return vctReservations;
	}


	/**
	 * récupérer la liste des rendez vous d'un agenda pour une fiche
	 * @param idFiche
	 * @return
	 */
	public static Vector chargerListRdvOuInscripByIdFiche(Integer idFiche, Vector vctEltsSelectionnes) {
		// Passes null as the status argument and the caller's selected elements unchanged, then
		// returns the DAO's Vector as it is.
		Vector vctRdvInscrip = new Vector();

		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		vctRdvInscrip = ficheAgendaDAO.findFicheAgendaByIdFicheAndStatut(idFiche, null, vctEltsSelectionnes);
		return vctRdvInscrip;
	} 
	/**
	 * ajouter les créneaux possibles dans la table agendaParamNb et agendaPararmValeurUtil
	 * @param vctAgendaParamNb vecteur contenant les objets de type agendaParamNb
	 * @param vctListeValeurUtilCreneauxACreer vecteur contenant le couple paramètre valeur lié au créneau
	 * @return
	 */
	public static String ajouterCreneaux(Vector vctAgendaParamNb, Vector vctListeValeurUtilCreneauxACreer) {
		// The loops run over every pairing of a slot with a value vector. For each pairing, save
		// is called on the slot, and each couple of that value vector is linked to the id that
		// this save returns. With 2 slots and 3 value vectors, save runs 6 times. Any exception
		// stops the loop and is returned as text. Saves that already ran are not undone by this
		// method.
		try {
			//parcours des créneaux à créer
			for (int i=0;i<vctAgendaParamNb.size();i++) {
				for (int ji=0;ji<vctListeValeurUtilCreneauxACreer.size();ji++) {
					AgendaParamNb agendaParamNb = (AgendaParamNb)vctAgendaParamNb.get(i);
					AgendaParamNbDAO agendaParamNbDAO = AgendaParamNbDAO.getInstance();
					Integer idAgendaParamNb = agendaParamNbDAO.save(agendaParamNb);
					AgendaParamValeurUtilDAO agendaParamValeurUtilDAO = AgendaParamValeurUtilDAO.getInstance();
					Vector vctValeurs = (Vector)vctListeValeurUtilCreneauxACreer.get(ji);
					for (int j=0;j<vctValeurs.size();j++){
						String couple = (String)vctValeurs.get(j);
						// Each couple has the form "idParam-valeur", as built by
						// chargerListValeurUtilCreneauxACreer. Example: "12-B" gives param 12 and
						// value "B". The id part must parse as an Integer; tokens after the second
						// are joined back onto the value with '-'. Any such exception ends the
						// loop and comes back as the error message. A couple with no '-' leaves
						// tab[1] null.
						StringTokenizer st = new StringTokenizer(couple, "-");
						String[] tab = new String[2];
						int k = 0;
						while (st.hasMoreTokens()) {
							tab[Math.min(k, 1)] = (k < 2 ? "" : tab[1] + "-") + st.nextToken();
							k++;
						}
						AgendaParamValeurUtil agendaParamValeurUtil = new AgendaParamValeurUtil();
						// The composite key nests AgendaParam, built from the parsed param id and
						// value, inside AgendaParamValeurPK, which receives the same value text
						// again. This sits next to a stub AgendaParamNb that holds only the id
						// just returned by save.
						agendaParamValeurUtil.setId(new AgendaParamValeurUtilPK(new AgendaParamValeur(new AgendaParamValeurPK(new AgendaParam(new Integer(tab[0]),tab[1]),tab[1])),new AgendaParamNb(idAgendaParamNb)));
						agendaParamValeurUtilDAO.save(agendaParamValeurUtil);
					}	
				}
			}	 
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.ajouterCreneaux", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	} 

	/**
	 * ajouter les créneaux possibles dans la table agendaParamNb et agendaPararmValeurUtil
	 * @param vctAgendaParamNb vecteur contenant les objets de type agendaParamNb
	 * @param vctListeValeurUtilCreneauxACreer vecteur contenant le couple paramètre valeur lié au créneau
	 * @return
	 */
	public static String ajouterCreneauxInscription(Vector vctAgendaParamNb, Vector vctListeValeurUtilCreneauxACreer) {
		// Unlike ajouterCreneaux, this pairs slot ji with value vector ji one to one, and the loop
		// length comes from the value vectors. If vctAgendaParamNb is shorter, get throws an index
		// exception, which the catch turns into the returned message. The couple splitting is the
		// same as in ajouterCreneaux.
		try {
			for (int ji=0;ji<vctListeValeurUtilCreneauxACreer.size();ji++) {
				AgendaParamNb agendaParamNb = (AgendaParamNb)vctAgendaParamNb.get(ji);
				AgendaParamNbDAO agendaParamNbDAO = AgendaParamNbDAO.getInstance();
				Integer idAgendaParamNb = agendaParamNbDAO.save(agendaParamNb);
				AgendaParamValeurUtilDAO agendaParamValeurUtilDAO = AgendaParamValeurUtilDAO.getInstance();
				Vector vctValeurs = (Vector)vctListeValeurUtilCreneauxACreer.get(ji);
				for (int j=0;j<vctValeurs.size();j++){
					String couple = (String)vctValeurs.get(j);
					StringTokenizer st = new StringTokenizer(couple, "-");
					String[] tab = new String[2];
					int k = 0;
					while (st.hasMoreTokens()) {
						tab[Math.min(k, 1)] = (k < 2 ? "" : tab[1] + "-") + st.nextToken();
						k++;
					}
					AgendaParamValeurUtil agendaParamValeurUtil = new AgendaParamValeurUtil();
					agendaParamValeurUtil.setId(new AgendaParamValeurUtilPK(new AgendaParamValeur(new AgendaParamValeurPK(new AgendaParam(new Integer(tab[0]),tab[1]),tab[1])),new AgendaParamNb(idAgendaParamNb)));
					agendaParamValeurUtilDAO.save(agendaParamValeurUtil);
				}	
			}
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.ajouterCreneaux", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	} 
	
	/**
	 * ajouter ou modifier un agenda de la table agenda
	 * @param agenda
	 * @return
	 */
	public static String ajouterSaisieAgenda(Agenda agenda) {

		// saveOrUpdate lets Hibernate decide between insert and update from the agenda's
		// identifier, so the same call serves both new and existing agendas.
		try {
			AgendaDAO agendaDAO = AgendaDAO.getInstance();
			agendaDAO.saveOrUpdate(agenda);

		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.ajouterSaisieAgenda", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}
	
	/**
	 * charger une liste permettant d'afficher tous les liens d'agendas 
	 * @return
	 */
	public static Vector chargerListAgendaLien() {
		// Uses the same id/label array layout as chargerListAgenda, over every agenda link
		// returned by findAll, with a link-selection prompt at index 0.
		Vector vct = new Vector();

		AgendaLienDAO dao = AgendaLienDAO.getInstance();
		List list = dao.findAll();
		String[] id = new String[list.size()+1];
		String[] lib = new String[list.size()+1];	
		id[0] = "";
		lib[0] = "Sélectionnez un lien";
		for (int i=0;i<list.size();i++) {
			Object[] obj = (Object[])list.get(i);
			id[i+1] = obj[0].toString();
			lib[i+1] = (String)obj[1];
		}
		vct.add(id);
		vct.add(lib);

		return vct;
	}
	
	
	/**
	 * charger une liste permettant d'afficher tous les bordereaux 
	 * @return
	 */
	public static Vector chargerListAgendaBordereau() {
		// Uses the same array layout, over bordereaux in the order findAllByLibelle returns them,
		// with its own prompt at index 0.
		Vector vct = new Vector();

		AgendaBordereauDAO dao = AgendaBordereauDAO.getInstance();
		List list = dao.findAllByLibelle();
		String[] id = new String[list.size()+1];
		String[] lib = new String[list.size()+1];	
		id[0] = "";
		lib[0] = "Sélectionnez un bordereau";
		for (int i=0;i<list.size();i++) {
			Object[] obj = (Object[])list.get(i);
			id[i+1] = obj[0].toString();
			lib[i+1] = (String)obj[1];
		}
		vct.add(id);
		vct.add(lib);

		return vct;
	}
	
	/**
	 * ajouter un paramètre à l'agenda
	 */
	public static String ajouterParametreAgenda(Integer idAgendaParam, Integer ordre, Integer selection, Integer idAgenda){

		// Loads the agenda and the parameter so the AgendaParamUtil key refers to persistent
		// objects, then stores ordre and the selection flag. This uses save, while
		// modifierParametreAgenda writes the same key shape with saveOrUpdate.
		try {
			//charger l'agenda
			AgendaDAO agendaDao = AgendaDAO.getInstance();
			Agenda agenda = agendaDao.load(idAgenda);
			
			//charger parametre
			AgendaParamDAO agendaParamDao = AgendaParamDAO.getInstance();
			AgendaParam agendaParam = agendaParamDao.load(idAgendaParam);
			
			AgendaParamUtilDAO dao = AgendaParamUtilDAO.getInstance();
			
			AgendaParamUtilPK agendaPK = new AgendaParamUtilPK();
			agendaPK.setAgenda(agenda);
			agendaPK.setParam(agendaParam);
			
			
			AgendaParamUtil newParam = new AgendaParamUtil();
			newParam.setId(agendaPK);
			newParam.setOrdre(ordre);
			newParam.setSel(selection);
			dao.save(newParam);
			
		}catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.ajouterParametreAgenda", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}
	
	/**
	 * modifier un paramètre de l'agenda
	 */
	public static String modifierParametreAgenda(Vector vct){

		// Each element is a String array of agenda id, param id, ordre and sel, in that order, and
		// all four are parsed as Integer. A non-numeric cell throws and ends the loop with the
		// error text. Rows handled before it are not rolled back by this method.
		try {
			for (int i=0; i<vct.size();i++){
				String[] tab = (String[]) vct.get(i);

				//charger l'agenda
				AgendaDAO agendaDao = AgendaDAO.getInstance();
				Agenda agenda = agendaDao.load(new Integer(tab[0].toString()));
				
				//charger parametre
				AgendaParamDAO agendaParamDao = AgendaParamDAO.getInstance();
				AgendaParam agendaParam = agendaParamDao.load(new Integer(tab[1].toString()));
				
				AgendaParamUtilDAO dao = AgendaParamUtilDAO.getInstance();
				
				AgendaParamUtilPK agendaPK = new AgendaParamUtilPK();
				agendaPK.setAgenda(agenda);
				agendaPK.setParam(agendaParam);
				
				AgendaParamUtil newParam = new AgendaParamUtil();
				newParam.setId(agendaPK);
				newParam.setOrdre(new Integer(tab[2].toString()));
				newParam.setSel(new Integer(tab[3].toString()));
				dao.saveOrUpdate(newParam);			
			}

		}catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.modifierParametreAgenda", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}

	/**
	 * charger une liste de date restant afin de les afficher dans la comboBox
	 */
	public static Vector chargerListAgendaNonOuvreRestant(Agenda agenda) {
		// The id of each entry is the date's own toString text, not the dd/MM/yyyy form. The label
		// joins the formatted date, two spaces and the date's label. An agenda with no remaining
		// dates yields arrays of length 1 holding just the prompt.
		Vector vct = new Vector();
		AgendaDateDAO agendaDao = AgendaDateDAO.getInstance();
		List list = agendaDao.findDateNonOuvreRestant(agenda);
		String[] idDate = new String[list.size()+1];
		String[] libDate = new String[list.size()+1];	
		idDate[0] = "";
		libDate[0] = "Sélectionnez une date";
		for (int i=0;i<list.size();i++) {
			AgendaDate obj = (AgendaDate)list.get(i);
			idDate[i+1] = obj.getDtAgendaDate().toString();
			libDate[i+1] = DateFormater.getDateTime(obj.getDtAgendaDate(),"dd/MM/yyyy")+"  "+obj.getLibAgendaDate();
		}
		vct.add(idDate);
		vct.add(libDate);

		return vct;
	}
	
	/**
	 * charger une liste de date déja prise afin de les afficher dans un tableau
	 */
	public static Vector chargerListAgendaNonOuvre(Agenda agenda) {
		// Returns an empty Vector when the agenda's non-working collection is null or empty.
		// Otherwise each AgendaDate becomes a two-cell row of the dd/MM/yyyy date and its label.
		// The for loop's bound comes from size() while the iterator advances once per pass, so the
		// two stay in step.
		Vector vct = new Vector();
	
		if (agenda.getNonOuvres()==null||agenda.getNonOuvres().isEmpty()){
			return vct;
		}
		else {
			Iterator it = agenda.getNonOuvres().iterator();
			for (int i=0;i<agenda.getNonOuvres().size();i++) {
				AgendaDate obj = (AgendaDate)it.next();
				String[] ligne = new String[2];				
				ligne[0] = DateFormater.getDateTime(obj.getDtAgendaDate(),"dd/MM/yyyy");
				ligne[1] = obj.getLibAgendaDate();
				vct.addElement(ligne);
			}
		}
		
		return vct;
	}

	
	/**
	 * calculDateMinRDV treats a null result as a date that is open for the agenda.
	 */
	public static AgendaNonOuvre chargerAgendaNonOuvre(Agenda agenda, Date date){
		AgendaNonOuvreDAO agendaNonOuvreDAO = AgendaNonOuvreDAO.getInstance();
		AgendaNonOuvre agendaNonOuvre=agendaNonOuvreDAO.loadByAgendaEtDate(agenda, date);
		return agendaNonOuvre;
	}
	
	/**
	 * ajouter une date non ouvré à l'agenda
	 */
	public static String ajouterNonOuvreAgenda(Date idAgendaDate, Integer idAgenda){

		// Loads the agenda and the date before linking them, so both must already exist. A failing
		// load ends the method with the error text and nothing is saved.
		try {
			//charger l'agenda
			AgendaDAO agendaDao = AgendaDAO.getInstance();
			Agenda agenda = agendaDao.load(idAgenda);
			
			//charger la date
			AgendaDateDAO agendaDateDao = AgendaDateDAO.getInstance();
			AgendaDate agendaDate = agendaDateDao.load(idAgendaDate);
			
			//finaliser l'ajout
			AgendaNonOuvreDAO dao = AgendaNonOuvreDAO.getInstance();
			AgendaNonOuvre date = new AgendaNonOuvre();
			date.setAgenda(agenda);
			date.setAgendaDate(agendaDate);

			dao.save(date);
		}catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.ajouterNonOuvreAgenda", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}

	/**
	 * supprimer des paramètres à l'agenda
	 */
	public static String effacerParametreAgenda(Vector vct){

		// Each element here is an Integer array {agenda id, param id}, not the String array used
		// by modifierParametreAgenda. The delete goes through the same AgendaParamUtilPK built
		// from the two loaded objects.
		try {
			for (int i=0; i<vct.size();i++){
				Integer[] tab = (Integer[]) vct.get(i);

				//charger l'agenda
				AgendaDAO agendaDao = AgendaDAO.getInstance();
				Agenda agenda = agendaDao.load(tab[0]);
				
				//charger parametre
				AgendaParamDAO agendaParamDao = AgendaParamDAO.getInstance();
				AgendaParam agendaParam = agendaParamDao.load(tab[1]);
				
				AgendaParamUtilDAO dao = AgendaParamUtilDAO.getInstance();
				
				AgendaParamUtilPK agendaPK = new AgendaParamUtilPK();
				agendaPK.setAgenda(agenda);
				agendaPK.setParam(agendaParam);
				
				dao.delete(agendaPK);
			}

		}catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.effacerParametreAgenda", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}
	
	/**
	 * supprimer des dates non ouvrées à l'agenda
	 */
	public static String effacerNonOuvreAgenda(Vector vct){

		// Each element is a String array of agenda id and date text. The date text is converted
		// through FonctionUtil.formatDate. The AgendaNonOuvre handed to delete is built from
		// id-only stubs and is not loaded first.
		try {
			for (int i=0; i<vct.size();i++){
				String[] tab = (String[]) vct.get(i);
				Integer idAgenda = new Integer(tab[0]);
				String idAgendaDate = tab[1];
				
				AgendaNonOuvreDAO agendaNonOuvreDAO = AgendaNonOuvreDAO.getInstance();
				AgendaNonOuvre agendaNonOuvre = new AgendaNonOuvre();
				agendaNonOuvre.setAgenda(new Agenda(idAgenda));
				agendaNonOuvre.setAgendaDate(new AgendaDate(FonctionUtil.formatDate(idAgendaDate)));
				agendaNonOuvreDAO.delete(agendaNonOuvre);
			}

		}catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.effacerNonOuvreAgenda", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}
	
	/**
	 * charger un l'agenda complet
	 */
	public static Agenda chargerAgendaComplet(Integer idAgenda){
		// On any exception the new empty Agenda made above is returned, not null, so callers
		// cannot detect failure by a null check. Only the log tells them.
		Agenda agenda = new Agenda();
		
		try {
			AgendaDAO agendaDao = AgendaDAO.getInstance();
			agenda = agendaDao.loadCompletById(idAgenda);
		}catch (Exception e){
			Trace.printErrString("vdm.allomairie.application.BsAgenda.chargerAgenda", e.getMessage());
			e.printStackTrace();
		}
		return agenda;
	}
	
	/**
	 * charger un l'agenda
	 */
	public static Agenda chargerAgenda(Integer idAgenda){
		// Behaves like chargerAgendaComplet but uses the plain load, and also falls back to an
		// empty Agenda on error.
		Agenda agenda = new Agenda();
		
		try {
			AgendaDAO agendaDao = AgendaDAO.getInstance();
			agenda = agendaDao.load(idAgenda);
		}catch (Exception e){
			Trace.printErrString("vdm.allomairie.application.BsAgenda.chargerAgenda", e.getMessage());
			e.printStackTrace();
		}
		return agenda;
	}
	

	/**
	 * charger AgendaParamNb à partir de son id
	 */
	public static AgendaParamNb chargerAgendaParamNb(Integer idAgendaParamNb){
		// Unlike chargerAgenda, a failed load here yields null, because the variable starts as
		// null.
		AgendaParamNbDAO agendaParamNbDAO = AgendaParamNbDAO.getInstance();
		AgendaParamNb agendaParamNb = null;
		try{
			agendaParamNb = agendaParamNbDAO.load(idAgendaParamNb);
		}catch (Exception e){
			Trace.printErrString("vdm.allomairie.application.BsAgenda.chargerAgendaParamNb", e.getMessage());
			e.printStackTrace();
		}
		return agendaParamNb;
	}
	
	/**
	 * The whole duplication is done by enregistrerDuplicata. This method only turns an exception
	 * into the usual error text.
	 */
	public static String ajouterDuplicageAgenda(Agenda agenda, Integer idDuplicata) {
		try {
			AgendaDAO agendaDAO = AgendaDAO.getInstance();
			agendaDAO.enregistrerDuplicata(agenda, idDuplicata);
		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.ajouterDuplicageAgenda", e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}
	
	/**
	 * supprimer un créneau
	 */
	public static String effacerCreneau(Integer idCreneau){

		// Returns the DAO's string as it is. No exception handling or logging is added here.
		AgendaParamNbDAO agendaParamNbDAO = AgendaParamNbDAO.getInstance();
		return agendaParamNbDAO.effacerCreneau(idCreneau);
	}

	/**
	 * modifier un créneau
	 */
	public static String modifierCreneau(Integer idCreneau, Integer nbAgendaParamNb){

		// Forwards the slot id and its new capacity. The result string comes straight from
		// AgendaParamNbDAO.modifierCreneau.
		AgendaParamNbDAO agendaParamNbDAO = AgendaParamNbDAO.getInstance();
		return agendaParamNbDAO.modifierCreneau(idCreneau, nbAgendaParamNb);
	}
	
	/**
	 * modifier un rdv ou une inscription
	 */
	public static String modifierRdvOuInscription(Integer idRdv, Integer nbFicheAgenda, Fiche fiche, String libelle, Utilisateur utilisateurCourant, HashMap map){
		// Passes the HashMap through untouched. Its contents are interpreted only by
		// FicheAgendaDAO.modifier.
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		return ficheAgendaDAO.modifier(idRdv, nbFicheAgenda, fiche, libelle, utilisateurCourant, map);
	
	}
	
	/**
	 * modifier le statut d'un rdv ou d'une inscription
	 */
	public static String modifierStatutRdvOuInscription(Integer idFicheAgenda, FicheAgendaStatut ficheAgendaStatut, Utilisateur utilisateurCourant){
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		return ficheAgendaDAO.modifierStatutRdvOuInscription(idFicheAgenda, ficheAgendaStatut, utilisateurCourant);
	}

	
	/**
	 * Pour l'ajout de créneaux
	 * @param vctEltSelectionnes : liste associée au créneau à créer
	 * @param idAgenda
	 * @return
	 */
	public static Vector chargerListValeurUtilCreneauxACreer(Vector vctEltSelectionnes, Integer idAgenda) {

		// Each DAO row is a flat array of alternating param id and value cells, joined pairwise
		// with '-'. Example: a row of 12, "B", 15, "C" becomes the vector "12-B", "15-C". Cells
		// are read two at a time, so a row with an odd cell count would throw on its last cell.
		Vector vctValeurs = new Vector();

		AgendaParamValeurUtilDAO agendaParamValeurUtilDAO = AgendaParamValeurUtilDAO.getInstance();
		List list = agendaParamValeurUtilDAO.findAllByIdAgendaParamIdAgendaParamValeurEtAgenda(vctEltSelectionnes,idAgenda );
		Iterator iterator = list.iterator();
		while (iterator.hasNext()){
			Object[] tab = (Object[]) iterator.next();
			Vector vctIdAgendaParamIdAgendaParamValeur = new Vector();
			for (int i=0;i<tab.length;i+=2){
				vctIdAgendaParamIdAgendaParamValeur.add(tab[i].toString()+"-"+tab[i+1].toString());
			}
			vctValeurs.add(vctIdAgendaParamIdAgendaParamValeur);
		}
		return vctValeurs;
	}

	
	/**
	 * charger la liste des jours utilisés par un agenda
	 * @return
	 */
	public static Vector chargerListJours(Integer idAgenda) {
		// Each row holds seven flags, Monday to Sunday at indexes 0 to 6. Every flag equal to
		// BooleanUtil.TRUE adds that day, so two rows flagging the same day add it twice. Example:
		// a single row with Monday and Friday set gives ids " ", "tous", "lundi", "vendredi". The
		// prompt id is a single space, not empty.
		Vector vctJoursRetournes = new Vector();

		AgendaDAO agendaDAO = AgendaDAO.getInstance();
		List list = agendaDAO.findAllJours(idAgenda);

		// Stocker dans chaque vecteur les jours qui ont une disponibilité
		Vector vctJoursId = new Vector();
		Vector vctJoursLib = new Vector();
		for (int i=0;i<list.size();i++) {
			Object[] obj = (Object[])list.get(i);
			if (obj[0].equals(BooleanUtil.TRUE)){
				vctJoursId.add("lundi");
				vctJoursLib.add("Lundi");
			}
			if (obj[1].equals(BooleanUtil.TRUE)){
				vctJoursId.add("mardi");
				vctJoursLib.add("Mardi");		
			}
			if  (obj[2].equals(BooleanUtil.TRUE)){
				vctJoursId.add("mercredi");
				vctJoursLib.add("Mercredi");
			}
			if (obj[3].equals(BooleanUtil.TRUE)){
				vctJoursId.add("jeudi");
				vctJoursLib.add("Jeudi");	
			}
			if (obj[4].equals(BooleanUtil.TRUE)){
				vctJoursId.add("vendredi");
				vctJoursLib.add("Vendredi");
			}
			if (obj[5].equals(BooleanUtil.TRUE)){
				vctJoursId.add("samedi");
				vctJoursLib.add("Samedi");	
			}
			if (obj[6].equals(BooleanUtil.TRUE)){
				vctJoursId.add("dimanche");
				vctJoursLib.add("Dimanche");	
			}
		}
		
		String[] id = new String[vctJoursId.size()+2];
		String[] lib = new String[vctJoursLib.size()+2];	
		id[0] = " ";
		lib[0] = "Sélectionnez un jour";
		id[1] = "tous";
		lib[1] = "Tous";
		for (int i=0;i<vctJoursId.size();i++) {
			id[i+2] = vctJoursId.get(i).toString();
			lib[i+2] = vctJoursLib.get(i).toString();
		}
		vctJoursRetournes.add(id);
		vctJoursRetournes.add(lib);

		return vctJoursRetournes;
	}


	/**
	 * charger une liste de créneaux horaires en fonction des elements sélectionnés et affiché
	 * @param idAgenda 
	 * @param vctAgendaElements 
	 * @return
	 */
	public static Vector chargerListCreneauxHoraires(Integer idAgenda, Vector vctAgendaElements) {
		// Both id and label of each slot are the two time columns joined by '-', so they are
		// identical. Two leading entries, the prompt and "tous", make the arrays two longer than
		// the result.
		Vector vct = new Vector();

		AgendaDAO agendaDAO = AgendaDAO.getInstance();
		List list = agendaDAO.findAllCreneaux(idAgenda,vctAgendaElements);
		String[] id = new String[list.size()+2];
		String[] lib = new String[list.size()+2];
		id[0] = "";
		lib[0] = "Sélectionnez un créneau";
		id[1] = "tous";
		lib[1] = "Tous";
		for (int i=0;i<list.size();i++) {
			Object[] creneau = (Object[])list.get(i);
			id[i+2] = creneau[0].toString()+"-"+creneau[1].toString();
			lib[i+2] = creneau[0].toString()+"-"+creneau[1].toString();
		}
		vct.add(id);
		vct.add(lib);

		return vct;
	}

	/**
	 * ajouter une réservation
	 */
	public static String ajouterReservation(Integer id, Integer nbFicheAgenda, Utilisateur utilisateurCourant, boolean inscription, Fiche fiche, HashMap map){
		
		// A null fiche means a new reservation through ajouter, which then receives that null
		// fiche. A non-null fiche updates through modifier with an empty libelle, and the boolean
		// inscription is not passed on that path.
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		return (fiche==null)?
					(ficheAgendaDAO.ajouter(id, nbFicheAgenda, utilisateurCourant, inscription, fiche, map))
				:(ficheAgendaDAO.modifier(id,nbFicheAgenda,fiche,"",utilisateurCourant, map));
	}
	
	/**
	 * ajouter une réservation en création de fiche
	 */
	public static String ajouterReservationEnCreationDeFiche(Integer id, Integer nbFicheAgenda, Utilisateur utilisateur, boolean inscription, Fiche fiche,Appelant appelant, HashMap map){
		// Always delegates to modifierEnCreationDeFiche with an empty libelle. The inscription
		// flag is accepted but not forwarded.
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		return ficheAgendaDAO.modifierEnCreationDeFiche(id,nbFicheAgenda,fiche,"", appelant , utilisateur , map);
	}
	
	/**
	 * ajouter un rdv ou inscription
	 */
	public static String ajouterRdvOuInscription(Integer idAgendaParamNb, Integer nbFicheAgenda, Utilisateur utilisateur, boolean inscription, Fiche fiche, HashMap map){
		// Unlike ajouterReservation, this always goes through ajouter, whether or not a fiche is
		// given.
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		return ficheAgendaDAO.ajouter(idAgendaParamNb, nbFicheAgenda, utilisateur, inscription, fiche, map);
	}
	
	/**
	 * ajouter un rdv ou inscription
	 * utilisé lors de la création de fiche
	 */
	public static String ajouterRdvOuInscriptionEnCreationDeFiche(Integer idAgendaParamNb, Integer nbFicheAgenda, Utilisateur utilisateur, boolean inscription, Fiche fiche,Appelant appelant,  HashMap map){
		// The creation-time variant passes the appelant along to ajouterEnCreationDeFiche.
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		return ficheAgendaDAO.ajouterEnCreationDeFiche(idAgendaParamNb, nbFicheAgenda, utilisateur, inscription, fiche,appelant, map);
	}
	
	/**
	 * charger les disponibilités d'un agenda par semaine en fonction d'une date de semaine
	 */
	public static String chargerSemaineAvecDispo(Integer idAgenda, Date date, String heureDeb,String heureFin, Vector vctJours, Vector vctEltSelectionnes ) {	
		// Returns the DAO's String for the week containing the given date. How it is built and
		// formatted is decided entirely by getSemaineAvecDispo.
		AgendaParamNbDAO agendaParamNbDAO = AgendaParamNbDAO.getInstance();
		return agendaParamNbDAO.getSemaineAvecDispo(idAgenda,date, heureDeb,heureFin, vctJours , vctEltSelectionnes);
	}
	
	/**
	 * supprimer une réservation
	 */
	public static String effacerReservation(Integer idResa){
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		return ficheAgendaDAO.effacerReservation(idResa);
	}
	
	/**
	 * supprimer une réservation si elle est celle de l'utilisateur, sinon "valInvalide"
	 */
	public static String effacerReservation(Integer idResa, Utilisateur utilisateur){
		// Loads the fiche_agenda and compares its creator with the given user through
		// utilisateur.equals. Only a match deletes. Any other case returns "valInvalide" and
		// nothing is removed.
		return utilisateur.equals(chargerFicheAgenda(idResa).getCreateur()) ? effacerReservation(idResa) : "valInvalide";
	}
	
	/**
	 * charger la liste des fiches_agenda par rapport à un agendaParamNb
	 * @param idAgendaParamNb
	 * @return
	 */
	public static Vector chargerFicheAgendaByIdAgendaParamNb(Integer idAgendaParamNb, Integer idFicheAgendaStatut){
		// Rows are read by position: 0 fiche_agenda id, 1 fiche id, 2 fiche_agenda status, 3
		// count, 4 fiche status. Ids go through toString before Integer parsing, so any numeric
		// column type works. The FicheAgenda and Fiche objects built here carry only these fields.
		Vector vctFicheAgenda = new Vector();
		
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		List listeFicheAgenda = ficheAgendaDAO.findFicheAgendaByIdAgendaParamNb(idAgendaParamNb, idFicheAgendaStatut);
		for (int i=0; i<listeFicheAgenda.size();i++){
			Object[] tab = (Object[]) listeFicheAgenda.get(i);
			Fiche fiche =  new Fiche(new Integer(tab[1].toString()));
			fiche.setStatut((Statut)tab[4]);
			FicheAgenda ficheAgenda = new FicheAgenda(new Integer(tab[0].toString()));
			ficheAgenda.setFiche(fiche);
			ficheAgenda.setAgendaStatut((FicheAgendaStatut)tab[2]);
			ficheAgenda.setNbFicheAgenda(new Integer(tab[3].toString()));
			vctFicheAgenda.add(ficheAgenda);
		}
		return vctFicheAgenda; 
	}

	/**
	 * charger les différents statut des fiches_agenda
	 */
	public static Vector chargerListFicheAgendaStatut() {
		// The first entry has an empty id and the label "Tous" rather than a selection prompt. If
		// findAll throws, the exception is only printed and list stays null.
		Vector vct = new Vector();

		FicheAgendaStatutDAO ficheAgendaStatutDAO = FicheAgendaStatutDAO.getInstance();
		List list = null;
		try {
			list = ficheAgendaStatutDAO.findAll();
		} catch (HibernateException e) {
			e.printStackTrace();
		}
		String[] id = new String[list.size()+1];
		String[] lib = new String[list.size()+1];	
		id[0] = "";
		lib[0] = "Tous";
		for (int i=0;i<list.size();i++) {
			FicheAgendaStatut ficheAgendaStatut = (FicheAgendaStatut)list.get(i);
			id[i+1] = ficheAgendaStatut.getIdFicheAgendaStatut().toString();
			lib[i+1] = ficheAgendaStatut.getLibFicheAgendaStatut();
		}
		vct.add(id);
		vct.add(lib);

		return vct;
	}
	
	/**
	 * Traiter une ou plusieurs fiche_agenda
	 */
	public static String traiterFicheAgenda(Vector vctFicheAgenda){
		// All processing is done by FicheDAO.traiterFiche. The returned string is that method's
		// result.
		FicheDAO ficheDAO = FicheDAO.getInstance();
		return ficheDAO.traiterFiche(vctFicheAgenda);
	}
	
	/**
	 * Traiter une ou plusieurs fiche_agenda 
	 * par traitement de la fiche
	 * @param vctFicheAgenda
	 * @return
	 */
	public static String traiterFicheAgendaParTraitementFiche(Vector vctFicheAgenda){
		// Each element is processed in its own transaction. A failure rolls back just that
		// element and lists its fiche number in erreurMsg, and the loop moves on. Elements whose status
		// is not ENCOURS are committed unchanged. The shared session is closed in the finally
		// block whatever happens.
		Session session = null;
		Transaction transaction = null;
		String erreurLock="";
		String erreurMsg="";

		try{
			session = HibernateUtil.currentSession();
			for (int i=0; i<vctFicheAgenda.size();i++){
				transaction = session.beginTransaction();
				// Each element is a Vector read by position: 0 fiche_agenda id as text, 1 fiche
				// number as text, 3 comment, 4 service id as text, 5 the acting Utilisateur. Index
				// 2 is not read. These parses run outside the inner try, so a bad number reaches
				// the outer catch, which returns the error text instead of the "|" format.
				Vector vctElts = (Vector) vctFicheAgenda.get(i);
				Integer idFicheAgenda = new Integer((String)vctElts.get(0));
				Integer numFiche = new Integer((String)vctElts.get(1));
				String commentaires = (String)vctElts.get(3);
				Integer idService = new Integer((String)vctElts.get(4));
				Utilisateur utilisateur = (Utilisateur)vctElts.get(5);

				try{
					FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
					FicheAgenda ficheAgenda = null;
					ficheAgenda = ficheAgendaDAO.load(idFicheAgenda, session);
					// The work applies only to a fiche_agenda whose status id equals the ENCOURS
					// id. It moves to TRAITE with the acting user and current time, then each
					// fiche_serv found for the fiche number and service gets a COMMENTSERV info
					// holding the same comment. All of this runs in the element's own transaction.
					if (ficheAgenda.getAgendaStatut().getIdFicheAgendaStatut().equals(FicheAgendaStatut.ENCOURS.getIdFicheAgendaStatut())
								&& ficheAgenda.getAgendaStatut().getIdFicheAgendaStatut().equals(FicheAgendaStatut.ENCOURS.getIdFicheAgendaStatut())){
								
							//basculer en traité
							ficheAgenda.setAgendaStatut(FicheAgendaStatut.TRAITE);
							ficheAgenda.setDtModif(new Date());
							ficheAgenda.setModificateur(utilisateur);
							ficheAgendaDAO.saveOrUpdate(ficheAgenda, session);
		
							//sElectionner les fiche_serv
							FicheServDAO ficheServDAO = FicheServDAO.getInstance();
							List listeFicheServ = ficheServDAO.findAllByNumFicheEtIdService(numFiche, idService, session);
							for (int j=0;j<listeFicheServ.size();j++){
								FicheServ ficheServ = (FicheServ)listeFicheServ.get(j);
								// créer un commentaire associé à chacun des fiches_serv
								FicheServInfoDAO ficheServInfoDAO = FicheServInfoDAO.getInstance();
								FicheServInfo ficheServInfo = new FicheServInfo();
								ficheServInfo.setCreateur(utilisateur);
								ficheServInfo.setDtCreation(new Date());
								ficheServInfo.setFicheServ(ficheServ);
								ficheServInfo.setInfoType(InfoType.COMMENTSERV);
								ficheServInfo.setTxtFicheServInfo(commentaires);
								ficheServInfoDAO.save(ficheServInfo, session);
							}
						}
					transaction.commit();
				}catch (Exception exception){
					// FonctionUtil.formatNumFiche formats the fiche number for the failure list. A
					// comma goes before every number except the first.
					erreurMsg += (erreurMsg.equals("") ? "" : ", ") + FonctionUtil.formatNumFiche(numFiche.toString());
					transaction.rollback();
				}
			}
		}
		catch (Exception e){
			return HibernateErreur.recupErreur(e);
		}
		finally{
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErrString("vdm.allomairie.application.BsAgenda.traiterFicheAgendaParTraitementFiche", e.getMessage());
				e.printStackTrace();
			}
		}
		// erreurLock is not filled in this method, so a run where every element succeeds returns "|",
		// and one where some fail returns "|" followed by their comma-separated fiche numbers.
		return new StringBuffer(erreurLock).append("|").append(erreurMsg).toString();
	}

	/**
	 * calculer la date minimal d'un rendez-vous en fonction d'un nombre de jour minimum défini dans l'agenda
	 * @param agenda
	 * @param nbJour
	 * @return
	 */
	public static Calendar calculDateMinRDV(Agenda agenda, Integer nbJour){
		// Counts nbJour open days forward from today, never counting today itself. A day counts
		// only if its weekday flag on the agenda is -1 and no AgendaNonOuvre row exists for that
		// agenda and date. Example: run on a Friday with nbJour 2, Monday to Friday flagged -1 and
		// no closed dates. Saturday and Sunday are skipped, Monday counts 1 and Tuesday counts 2,
		// so Tuesday is returned. The time of day is kept from now. nbJour 0 returns today
		// unchanged, and so does an agenda with no weekday flag at -1, where no day can count.
		Date dateTrouve = new Date();
		Integer nbJoursAgenda = (Integer) nbJour;
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateTrouve);
		
		// These match java.util.Calendar's DAY_OF_WEEK numbering, where Sunday is 1 and Saturday
		// is 7, so jourEnCours can be compared with them directly.
		int dimanche = 1;
		int lundi = 2;
		int mardi = 3;
		int mercredi = 4;
		int jeudi = 5;
		int vendredi = 6;
		int samedi = 7;
		
		if (agenda.getLundi().intValue() != -1 && agenda.getMardi().intValue() != -1 && agenda.getMercredi().intValue() != -1 && agenda.getJeudi().intValue() != -1
				&& agenda.getVendredi().intValue() != -1 && agenda.getSamedi().intValue() != -1 && agenda.getDimanche().intValue() != -1)
			return calendar;
		for(int i=0; i<nbJoursAgenda.intValue(); i ++){
			boolean trouve=false;
			// Calendar is lenient by default, so adding one to DAY_OF_MONTH at the end of a month
			// rolls into the next month. For example, the 31st plus one becomes the 1st of the
			// following month.
			while (!(trouve)){
				//jour suivant
				calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)+1);
				
				//Vérifier que le jour de la semaine est ouvert dans l'agenda
				int jourEnCours = calendar.get(Calendar.DAY_OF_WEEK);
				int jourRecupere = 0;
				if (jourEnCours == dimanche){
					jourRecupere = agenda.getDimanche();
				}
				if (jourEnCours == lundi){
					jourRecupere = agenda.getLundi();
				}
				if (jourEnCours == mardi){
					jourRecupere = agenda.getMardi();
				}
				if (jourEnCours == mercredi){
					jourRecupere = agenda.getMercredi();
				}
				if (jourEnCours == jeudi){
					jourRecupere =  agenda.getJeudi();
				}
				if (jourEnCours == vendredi){
					jourRecupere =  agenda.getVendredi();
				}
				if (jourEnCours == samedi){
					jourRecupere = agenda.getSamedi();
				}
				// Each weekday that is flagged open costs one chargerAgendaNonOuvre query before
				// it counts, while days whose flag is not -1 are skipped without touching the
				// database.
				if (jourRecupere == -1) {
					AgendaNonOuvre agendaNonOuvre = null;
					agendaNonOuvre = chargerAgendaNonOuvre(agenda, calendar.getTime());
					// vérifier que la date ne soit pas non ouvrée pour l'agenda
					if (agendaNonOuvre==null){
						trouve = true;
					}
	
				}
			}
		}
		return calendar;
	}
	
	/**
	 * mettre en attente ou sortir de l'attent une réservation
	 */
	public static String basculerAttente(Integer idRdv, Integer nbFicheAgenda, Fiche fiche, String libelle, Utilisateur utilisateurCourant){
		// Whether the reservation goes on hold or comes off it is decided inside
		// FicheAgendaDAO.basculerAttente. This method only forwards the arguments.
		FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
		return ficheAgendaDAO.basculerAttente(idRdv, nbFicheAgenda, fiche, libelle, utilisateurCourant);
	}
	
	/**
	 * compter les justificatifs rattachés à l'agenda
	 * @param idAgenda
	 * @return
	 */
	public static Integer findNbJustificatifByIdAgenda(Integer idAgenda){
		// Counts the rows returned rather than asking for a count. A null list gives 0, the same
		// as an empty one.
		Integer nbJustificatif = new Integer(0);
		JustificatifDAO justificatifDAO = JustificatifDAO.getInstance();
		List list = justificatifDAO.findAllByIdAgenda(idAgenda);
		if (list!=null){
			nbJustificatif = new Integer(list.size());
		}
		return nbJustificatif;
	}

	
	/**
	 * charger une liste de complement tarif rattachés à l'agenda
	 */
	public static Vector chargerListComplementTarifByIdAgenda(Integer idAgenda) {
		// Copies each row into a Vector, and the cast makes any row that is not an Object array
		// throw ClassCastException. Row cells are passed on unread.
		Vector vct = new Vector();

		ComplementDAO complementDAO = ComplementDAO.getInstance();
		List list = complementDAO.findAllByIdAgenda(idAgenda);
		for (int i=0;i<list.size();i++) {
			vct.add((Object[])list.get(i));
		}
		return vct;
	}

	/**
	 * Charger la liste des complements tarifs correspondants à une fiche_agenda
	 * @param idFicheAgenda
	 * @param idAgenda
	 * @return complement qté tarif
	 */
	public static Vector chargerListComplementTarifByIdFicheAgenda(Integer idFicheAgenda, Integer idAgenda) {
		// Returns the DAO's Vector directly. The cells of each entry are defined by
		// ComplementDAO.findAllByIdFicheAgenda.
		ComplementDAO complementDAO = ComplementDAO.getInstance();
		Vector vct = complementDAO.findAllByIdFicheAgenda(idFicheAgenda,idAgenda);
		return vct;
	}

	public static Vector chargerListComplementCommunByIdFicheAgenda(Integer idFicheAgenda, Integer idAgenda) {
		// Same shape as chargerListComplementTarifByIdFicheAgenda, but uses the DAO query for
		// common complements.
		ComplementDAO complementDAO = ComplementDAO.getInstance();
		Vector vct = complementDAO.findAllCommunByIdFicheAgenda(idFicheAgenda, idAgenda);
		return vct;
	}
	
	/**
	 *charger une liste de justificatifs rattachés à l'agenda
	 */
	public static Vector chargerListJustificatifByIdFicheAgenda(Integer idFicheAgenda, Integer idAgenda) {
		// Copies the DAO rows as Object arrays into a new Vector, keeping their order.
		Vector vct = new Vector();

		AgendaJustificatifDAO dao = AgendaJustificatifDAO.getInstance();
		List list = dao.findAllByIdFicheAgenda(idFicheAgenda, idAgenda);
		for (int i=0;i<list.size();i++) {
			vct.add((Object[])list.get(i));
		}
		return vct;
	}
	

	/**
	 * Renseigner les informations de tarifs (billets, complements, communs) de chaque rendez-vous
	 * @param vctRdv
	 * @return rendez-vous avec infos tarifs
	 */
	public static Vector chargerListInfoBillets(Vector vctRdv) {
		// For each reservation, the text lines of billets, then billet complements, then common
		// complements are joined with no separator and stored on that VoCreneau through
		// setInfoTarifs. The input objects themselves are modified, and the returned Vector holds
		// the same instances.
		Vector vct = new Vector();
		FicheAgendaComplementDAO ficheAgendaComplementDAO = FicheAgendaComplementDAO.getInstance();
		FicheAgendaBilletDAO ficheAgendaBilletDAO = FicheAgendaBilletDAO.getInstance();
		BilletComplementDAO billetComplementDAO = BilletComplementDAO.getInstance();
		
		for (int i=0;i<vctRdv.size();i++) {
			VoCreneau voCreneau = (VoCreneau)vctRdv.get(i);
			String ligne = "";
			Vector vctJustif = ficheAgendaBilletDAO.findListFicheAgendaBilletInfoTarif(voCreneau.getIdFicheAgenda());
			for (int j=0; j<vctJustif.size();j++){
				ligne = ligne+(String)vctJustif.get(j);
			}
			Vector vctComplement = billetComplementDAO.findListBilletComplementInfoTarif(voCreneau.getIdFicheAgenda());
			for (int j=0; j<vctComplement.size();j++){
				ligne = ligne+(String)vctComplement.get(j);
			}
			Vector vctCommun = ficheAgendaComplementDAO.findListFicheAgendaComplementInfoTarif(voCreneau.getIdFicheAgenda());
			for (int j=0; j<vctCommun.size();j++){
				ligne = ligne+(String)vctCommun.get(j);
			}
			voCreneau.setInfoTarifs(ligne);
			vct.add(voCreneau);
		}
		return vct;
	}
	
	
	/**
	 * charger une liste de justificatif rattaché à l'agenda
	 */
	public static Vector chargerListJustificatifByIdAgenda(Integer idAgenda) {
		// The cast makes each entry an AgendaJustificatif, in the order findJustificatifByIdAgenda
		// returns them.
		Vector vct = new Vector();
		AgendaJustificatifDAO agendaJustificatifDAO = AgendaJustificatifDAO.getInstance();
		List list = agendaJustificatifDAO.findJustificatifByIdAgenda(idAgenda);
		for (int i=0;i<list.size();i++) {
			vct.add((AgendaJustificatif)list.get(i));
		}
		return vct;
	}
	
	/**
	 * Charger la liste des justificatifs rattachés à l'agenda 
	 * ainsi que la qté et le tarif associé
	 * @param idAgenda
	 * @param idFicheAgenda
	 * @return objet justificatif qté tarif
	 */
	public static Vector chargerListJustificatifAndTarif(Integer idAgenda, Integer idFicheAgenda) {
		// Returns the DAO's Vector as it is. It is documented as holding each justificatif with
		// its quantity and tariff.
		AgendaJustificatifDAO agendaJustificatifDAO = AgendaJustificatifDAO.getInstance();
		Vector vct = agendaJustificatifDAO.findAllByIdFicheAgenda(idAgenda, idFicheAgenda);
		return vct;
	}
	

	/**
	 * charger une liste de justificatifs d'un RDV
	 */
	public static Vector chargerListJustificatifByIdAgenda(Integer idAgenda, Integer idFicheAgenda) {
		// This overload takes a fiche_agenda id as well and returns the DAO rows as Object arrays,
		// while the one-argument version returns AgendaJustificatif objects.
		Vector vct = new Vector();

		AgendaJustificatifDAO agendaJustificatifDAO = AgendaJustificatifDAO.getInstance();
		List list = agendaJustificatifDAO.findAllByIdFicheAgenda(idAgenda, idFicheAgenda);
		for (int i=0;i<list.size();i++) {
			vct.add((Object[])list.get(i));
		}
		return vct;
	}
	
	/**
	 *charger une liste de justificatifs restants afin de les afficher dans la comboBox
	 */
	public static Vector chargerListJustificatifRestant(Integer idAgenda) {
		// Uses the same array layout as the other loaders. The justificatifs offered are those the
		// DAO reports as not yet attached, with a prompt at index 0.
		Vector vct = new Vector();

		JustificatifDAO justificatifDAO = JustificatifDAO.getInstance();
		List list = justificatifDAO.findJustificatifRestant(idAgenda);
		String[] idJustificatif = new String[list.size()+1];
		String[] libJustificatif = new String[list.size()+1];	
		idJustificatif[0] = "";
		libJustificatif[0] = "Sélectionnez un justificatif";
		for (int i=0;i<list.size();i++) {
			Justificatif obj = (Justificatif)list.get(i);
			idJustificatif[i+1] = obj.getIdJustificatif().toString();
			libJustificatif[i+1] = obj.getLibJustificatif();
		}
		vct.add(idJustificatif);
		vct.add(libJustificatif);

		return vct;
	}
	
	/**
	 * ajouter un justificatif à l'agenda
	 */
	public static String ajouterAgendaJustificatif(AgendaJustificatif agendaJustificatif) {
		// Uses save, so the AgendaJustificatif must arrive with its key already set by the caller.
		try {
			AgendaJustificatifDAO dao = AgendaJustificatifDAO.getInstance();
			dao.save(agendaJustificatif);

		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.ajouterAgendaJustificatif", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}
	

	/**
	 * supprimer des justificatifs 
	 */
	public static String effacerAgendaJustificatif(Integer idAgenda, Vector vct){

		// vct holds justificatif ids as strings. Each one is loaded by its composite key with the
		// agenda and then deleted. The first failure stops the loop, and earlier deletions are not
		// undone by this method.
		try {
			AgendaJustificatifDAO dao = AgendaJustificatifDAO.getInstance();
			for (int i=0; i<vct.size();i++){
				AgendaJustificatifPK agendaJustificatifPK = new AgendaJustificatifPK();
				agendaJustificatifPK.setJustificatif(new Justificatif(new Integer((String)vct.get(i))));
				agendaJustificatifPK.setAgenda(new Agenda(idAgenda));
				AgendaJustificatif agendaJustificatif = dao.load(agendaJustificatifPK);
				dao.delete(agendaJustificatif);
			}

		}catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.effacerAgendaJustificatif", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}

	/**
	 * charger une fiche_agenda à partir de son id
	 */
	public static FicheAgenda chargerFicheAgenda(Integer idFicheAgenda){
		// On failure the empty FicheAgenda made above is returned, not null. effacerReservation
		// then reads its creator during the ownership check.
		FicheAgenda ficheAgenda = new FicheAgenda();
		
		try {
			FicheAgendaDAO FicheAgenda1 = FicheAgendaDAO.getInstance();
			ficheAgenda = FicheAgenda1.load(idFicheAgenda);
			
		}catch (Exception e){
			Trace.printErrString("vdm.allomairie.application.BsAgenda.chargerFicheAgenda", e.getMessage());
			e.printStackTrace();
		}
		return ficheAgenda;
	}
	
	/**
	 *charger une liste de complements restants afin de les afficher dans la comboBox
	 */
	public static Vector chargerListComplementRestantsByIdAgenda(Integer idAgenda) {
		// Uses the same array layout, listing complements the DAO reports as not yet attached to
		// the agenda, with a prompt at index 0.
		Vector vct = new Vector();

		ComplementDAO complementDAO = ComplementDAO.getInstance();
		List list = complementDAO.findComplementfRestantByIdAgenda(idAgenda);
		String[] idComplement = new String[list.size()+1];
		String[] libComplement = new String[list.size()+1];	
		idComplement[0] = "";
		libComplement[0] = "Sélectionnez un complement";
		for (int i=0;i<list.size();i++) {
			Complement obj = (Complement)list.get(i);
			idComplement[i+1] = obj.getIdComplement().toString();
			libComplement[i+1] = obj.getLibComplement();
		}
		vct.add(idComplement);
		vct.add(libComplement);

		return vct;
	}

	/**
	 *charger une liste de complements rattachés à l'agenda
	 */
	public static Vector chargerListAgendaComplement(Agenda agenda) {
		// The agenda's complements collection must be non-null, because unlike
		// chargerListAgendaNonOuvre there is no null check here. The iteration order is that of
		// the collection.
		Vector vct = new Vector();

		Iterator it = agenda.getComplements().iterator();
		while(it.hasNext()){
			ComplementAgenda complementAgenda = (ComplementAgenda)it.next();
			vct.add(complementAgenda);
		}
		
		return vct;
	}

	/**
	 * ajouter un complement à l'agenda
	 */
	public static String ajouterComplementAgenda(ComplementAgenda complementAgenda) {
		// Uses save with the key the caller set on the ComplementAgenda. Errors come back as text.
		try {
			ComplementAgendaDAO complementAgendaDAO = ComplementAgendaDAO.getInstance();
			complementAgendaDAO.save(complementAgenda);

		} catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.ajouterComplementAgenda", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}
	

	/**
	 * supprimer des complements 
	 */
	public static String effacerComplementAgenda(Integer idAgenda, Vector vct){

		// vct holds complement ids as strings. Each ComplementAgenda is loaded through its
		// composite key and then deleted, and the loop stops at the first failure.
		try {
			ComplementAgendaDAO dao = ComplementAgendaDAO.getInstance();
			for (int i=0; i<vct.size();i++){
				ComplementAgendaPK complementAgendaPK = new ComplementAgendaPK();
				complementAgendaPK.setAgenda(new Agenda(idAgenda));
				complementAgendaPK.setComplement(new Complement(new Integer((String)vct.get(i))));
				ComplementAgenda complementAgenda = dao.load(complementAgendaPK);
				dao.delete(complementAgenda);
			}

		}catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAgenda.effacerComplementAgenda", e.getMessage());	
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
		return "";	
	}

	/**
	 * charger une liste de tarif afin de les afficher dans la comboBox
	 */
	public static Vector chargerListTarif() {
		// Uses the same id/label layout over all tariffs, with the id from cell 0 and the label
		// from cell 1 of each row.
		Vector vct = new Vector();

		TarifDAO tarifDAO = TarifDAO.getInstance();
		List list = tarifDAO.findAll();
		String[] id = new String[list.size()+1];
		String[] lib = new String[list.size()+1];	
		id[0] = "";
		lib[0] = "Sélectionnez un tarif";
		for (int i=0;i<list.size();i++) {
			Object[] obj = (Object[])list.get(i);
			id[i+1] = obj[0].toString();
			lib[i+1] = (String)obj[1];
		}
		vct.add(id);
		vct.add(lib);
		return vct;
	}

	/**
	 * charger une liste de manifestation afin de les afficher dans la comboBox
	 */
	public static Vector chargerListManifestations() {
		// Uses the same id/label layout over all manifestations, with a manifestation prompt at
		// index 0.
		Vector vct = new Vector();

		ManifestationDAO manifestationDAO = ManifestationDAO.getInstance();
		List list = manifestationDAO.findAll();
		String[] id = new String[list.size()+1];
		String[] lib = new String[list.size()+1];	
		id[0] = "";
		lib[0] = "Sélectionnez une manifestation";
		for (int i=0;i<list.size();i++) {
			Object[] obj = (Object[])list.get(i);
			id[i+1] = obj[0].toString();
			lib[i+1] = (String)obj[1];
		}
		vct.add(id);
		vct.add(lib);
		return vct;
	}
	
	/**
	 * charger une liste de type de paiement d'un agenda
	 * @param idAgenda
	 * @return
	 */
	public static Vector chargerListPaiementTypeByIdAgenda(Integer idAgenda) {
		// Unlike the combo loaders, this copies the DAO list straight into the Vector with no
		// prompt entry and no conversion.
		Vector vct = new Vector();

		PaiementTypeDAO paiementTypeDAO = PaiementTypeDAO.getInstance();
		List list = paiementTypeDAO.findAllByIdAgenda(idAgenda);
		vct.addAll(list);
		return vct;
	}
}
