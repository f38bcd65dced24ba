package vdm.allomairie.application;

import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.ArrondissementDAO;
import vdm.allomairie.mapping.CommuneDAO;
import vdm.allomairie.mapping.IntervenantDAO;
import vdm.allomairie.mapping.NomenThemeDAO;
import vdm.allomairie.mapping.NomenclatureDAO;
import vdm.allomairie.mapping.QuestionDAO;
import vdm.allomairie.mapping.ReponseDAO;
import vdm.allomairie.mapping.ServiceDAO;
import vdm.allomairie.mapping.ServiceIntervenantDAO;
import vdm.allomairie.mapping.UrgenceDAO;
import vdm.allomairie.mapping.UtilisateurDAO;
import vdm.allomairie.metier.Intervenant;
import vdm.allomairie.metier.Service;
import vdm.framework.util.Trace;

/**
 * Description : Cette classe charge les listes d'objet.
 */
public class BsRechercheMultiCriteres {

	/**
	 * Description : Cette methode permet de charger la liste des operateur.
	 * 
	 * @return La liste des operateurs
	 */
	public static Vector chargerListUtilisateurs(Service serv) {

		Vector vct = new Vector();
		List list = null;
		//	Initialiser le DAO

		UtilisateurDAO utilisateurDAO = UtilisateurDAO.getInstance();
		// serv must not be null, since its id selects the users.
		list = utilisateurDAO.findAllByService(serv.getIdService());

		// Both arrays get one extra slot for the placeholder at index 0, so row i lands at i + 1;
		// 3 users give arrays of length 4, and an empty result still yields the placeholder alone.
		String idOperateur[] = new String[list.size() + 1];
		String libOperateur[] = new String[list.size() + 1];

		// The empty id marks the "nothing selected" entry; the two arrays stay parallel, index for
		// index.
		idOperateur[0] = "";
		libOperateur[0] = "Sélectionnez un opérateur";

		for (int i = 0; i < list.size(); i++) {
			// Each row is an Object[] with the id at position 0, turned into text with toString,
			// and the label at position 1, which must be a String or the cast fails.
			Object obj[] = (Object[]) list.get(i);
			idOperateur[i + 1] = obj[0].toString();
			libOperateur[i + 1] = (String) obj[1];
		}
		// The returned Vector holds the ids at element 0 and the labels at element 1; keep that
		// order.
		vct.add(idOperateur);
		vct.add(libOperateur);
		return vct;
	}

	/**
	 * Description : Cette methode permet de charger la liste de services ayant une
	 * nomenclature.
	 * 
	 * @return La liste des services
	 */
	public static Vector chargerListServicesAvecNomenclatures() {

		Vector vct = new Vector();
		List list = null;
		//	Initialiser le DAO

		ServiceDAO serviceDAO = ServiceDAO.getInstance();

		list = serviceDAO.findServiceNomenclature();

		String idService[] = new String[list.size() + 1];
		String libService[] = new String[list.size() + 1];

		idService[0] = "";
		libService[0] = "Sélectionnez un service";

		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			idService[i + 1] = obj[0].toString();
			libService[i + 1] = (String) obj[1];
		}
		vct.add(idService);
		vct.add(libService);
		return vct;
	}

	/**
	 * Description : Cette methode permet de charger la liste des objets par
	 * critere.
	 * 
	 * @param idService -
	 *                 l'id du service
	 * @return La liste des objets
	 */
	public static Vector chargerListObjetCritere(String idService) {

		Vector vct = new Vector();
		List list = null;

		NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
		// The objects are filtered on the service only; the second criterion is passed empty.
		list = nomenDAO.findAllObjetByCritere(idService, "");

		String idObjet[] = new String[list.size() + 1];
		String libObjet[] = new String[list.size() + 1];

		idObjet[0] = "";
		libObjet[0] = "Sélectionnez un Objet";

		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			idObjet[i + 1] = obj[0].toString();
			libObjet[i + 1] = (String) obj[1];
		}
		vct.add(idObjet);
		vct.add(libObjet);
		return vct;
	}

	/**
	 * Description : Cette methode permet de charger la liste des problemes par
	 * objet.
	 * 
	 * @param idObjet -
	 *                 l'id de l'objet
	 * @return La liste des problemes par objet
	 */
	public static Vector chargerListProblemeCritere(String idService, String idObjet) {

		Vector vct = new Vector();
		List list = null;

		NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
		// Problems are filtered on both the service and the object.
		list = nomenDAO.findAllProblemeByCritere(idService, idObjet);

		String idProbleme[] = new String[list.size() + 1];
		String libProbleme[] = new String[list.size() + 1];

		idProbleme[0] = "";
		libProbleme[0] = "Sélectionnez un Probleme";

		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			idProbleme[i + 1] = obj[0].toString();
			libProbleme[i + 1] = (String) obj[1];
		}
		vct.add(idProbleme);
		vct.add(libProbleme);
		return vct;
	}

	/**
	 * Description : Cette methode permet de charger la liste des arrondissements.
	 * 
	 * @return La liste des arrondissements
	 */
	public static Vector chargerListArrondissements() {

		Vector vct = new Vector();
		List list = null;
		//	Initialiser le DAO

		ArrondissementDAO arrondissementDAO = ArrondissementDAO.getInstance();
		list = arrondissementDAO.findAll();

		String idArrondissement[] = new String[list.size() + 1];
		String libArrondissement[] = new String[list.size() + 1];

		idArrondissement[0] = "";
		libArrondissement[0] = "Sélectionnez un arrondissement";

		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			idArrondissement[i + 1] = obj[0].toString();
			libArrondissement[i + 1] = (String) obj[1];
		}
		vct.add(idArrondissement);
		vct.add(libArrondissement);
		return vct;
	}

	/**
	 * Description : Cette methode permet de charger la liste de services par
	 * idServiceParent.
	 * 
	 * @param idServ -
	 *                 idService parent
	 * @return La liste des services enfants
	 */
	public static Vector chargerListServicesByIdParent(Integer idServ) {

		Vector vct = new Vector();
		List list = null;
		Service serviceParent = null;
		//	Initialiser le DAO

		ServiceDAO serviceDAO = ServiceDAO.getInstance();

		try {
			// A failed load is only logged, leaving serviceParent null, yet both branches below
			// read it, so idServ must name an existing service.
			serviceParent = serviceDAO.load(idServ);
		} catch (HibernateException ex) {
			Trace.printErr(BsRechercheMultiCriteres.class, ex.getMessage());
			ex.printStackTrace();
		}
		
		list = serviceDAO.findServiceByIdServiceParent(idServ);

		// With children, index 0 holds the parent, index 1 the "00" entry meaning all services,
		// and the children start at 2; 3 children give arrays of length 5.
		if (list.size() != 0) {
			String idService[] = new String[list.size() + 2];
			String libService[] = new String[list.size() + 2];
	
			idService[0] = serviceParent.getIdService().toString();
			libService[0] = serviceParent.getLibService();
			// "00" is a fixed id that does not come from the query results.
			idService[1] = "00";
			libService[1] = "TOUS LES SERVICES";
			
			for (int i = 0; i < list.size(); i++) {
				Object obj[] = (Object[]) list.get(i);
				idService[i + 2] = obj[0].toString();
				libService[i + 2] = (String) obj[1];
			}
	
			vct.add(idService);
			vct.add(libService);
			return vct;
		} else {
			// Without children the arrays hold only the parent, with neither an empty placeholder
			// nor a "00" entry.
			String idService[] = new String[1];
			String libService[] = new String[1];
			
			idService[0] = serviceParent.getIdService().toString();
			libService[0] = serviceParent.getLibService();
			
			vct.add(idService);
			vct.add(libService);
			return vct;
		}
		
	}

	/**
	 * Description : Cette methode permet de charger la liste de services par
	 * idServiceParent.
	 * 
	 * @param idServ -
	 *                 idService parent
	 * @return Le service parent suivi des services enfants
	 */
	public static Service[] chargerServicesByIdParent(Integer idServ) {

		List list = null;
		Service serviceParent = null;
		//	Initialiser le DAO

		ServiceDAO serviceDAO = ServiceDAO.getInstance();

		list = serviceDAO.findServiceByIdServiceParent(idServ);
		
		// Slot 0 holds the parent and slots 1 to n the children in query order.
		Service tabService[] = new Service[list.size() + 1];

		// A failed load is only logged, so slot 0 can end up null; the same holds for each child
		// slot below.
		try {
			serviceParent = serviceDAO.load(idServ);
		} catch (HibernateException e) {
			e.printStackTrace();
		}
		
		tabService[0] = serviceParent;
		
		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			
			Service service = null;
			
			try {
				// Each child is reloaded as a full Service from its id; obj[0] must print as an
				// integer or new Integer throws NumberFormatException.
				service = serviceDAO.load(new Integer(obj[0].toString()));
			} catch (HibernateException e) {
				e.printStackTrace();
			}
			
			tabService[i + 1] = service;
		}

		return tabService;
	}	
	
	/**
	 * Description : Cette methode permet de charger la liste de services.
	 * 
	 * @return La liste des services
	 */
	public static Vector chargerListServices() {

		Vector vct = new Vector();
		List list = null;
		//	Initialiser le DAO

		ServiceDAO serviceDAO = ServiceDAO.getInstance();
		list = serviceDAO.findAll();

		// Two fixed entries precede the services: the empty placeholder and "00" for no designated
		// service, so n services give n + 2 slots.
		String idService[] = new String[list.size() + 2];
		String libService[] = new String[list.size() + 2];

		idService[0] = "";
		libService[0] = "Sélectionnez un service";
		// Index 1 carries the fixed "00" id, so the services from the query start at index 2.
		idService[1] = "00";
		libService[1] = "SANS SERVICE DESIGNE";
		
		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			idService[i + 2] = obj[0].toString();
			libService[i + 2] = (String) obj[1];
		}

		vct.add(idService);
		vct.add(libService);
		return vct;
	}

	/**
	 * Description : Cette methode permet de charger la liste des communes.
	 * 
	 * @return La liste des communes
	 */
	public static Vector chargerListCommunes() {

		Vector vct = new Vector();
		List list = null;
		//	Initialiser le DAO

		CommuneDAO communeDAO = CommuneDAO.getInstance();
		list = communeDAO.findAll();

		String idCommune[] = new String[list.size() + 1];
		String libCommune[] = new String[list.size() + 1];

		idCommune[0] = "";
		libCommune[0] = "Sélectionnez une commune";

		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			idCommune[i + 1] = obj[0].toString();
			libCommune[i + 1] = (String) obj[1];
		}
		vct.add(idCommune);
		vct.add(libCommune);
		return vct;
	}

	/**
	 * Description : Cette methode permet de charger la liste des intervenants.
	 * 
	 * @return La liste des intervenants
	 */
	public static Vector chargerListIntervenants(boolean operateur, String idService) {

		Vector vct = new Vector();
		List list = null;
		// The two branches read different row shapes: the full list gives an id column and a label
		// column, while the per-service list carries an Intervenant entity at position 1.
		if (operateur) {
			//	Initialiser le DAO

			IntervenantDAO intervenantDAO = IntervenantDAO.getInstance();
			list = intervenantDAO.findAll();

			String idIntervenant[] = new String[list.size() + 1];
			String libIntervenant[] = new String[list.size() + 1];

			idIntervenant[0] = "";
			libIntervenant[0] = "Sélectionnez un intervenant";

			for (int i = 0; i < list.size(); i++) {
				Object obj[] = (Object[]) list.get(i);
				idIntervenant[i + 1] = obj[0].toString();
				libIntervenant[i + 1] = (String) obj[1];
			}
			vct.add(idIntervenant);
			vct.add(libIntervenant);
			return vct;
		} else {
			//	Initialiser le DAO

			ServiceIntervenantDAO serviceIntervenantDAO = ServiceIntervenantDAO.getInstance();
			// idService is used only in this branch; it is ignored when operateur is true.
			list = serviceIntervenantDAO.findAllByIdService(idService);

			String idIntervenant[] = new String[list.size() + 1];
			String libIntervenant[] = new String[list.size() + 1];

			idIntervenant[0] = "";
			libIntervenant[0] = "Sélectionnez un intervenant";

			for (int i = 0; i < list.size(); i++) {
				Object obj[] = (Object[]) list.get(i);
				// Here the label is read from the Intervenant entity, not from a text column.
				Intervenant intervenant = (Intervenant) obj[1];
				idIntervenant[i + 1] = intervenant.getIdIntervenant().toString();
				libIntervenant[i + 1] = intervenant.getLibIntervenant();
			}
			vct.add(idIntervenant);
			vct.add(libIntervenant);
			return vct;
		}
	}

	/**
	 * Description : Cette methode permet de charger la liste des urgences.
	 * 
	 * @return La liste des urgences
	 */
	public static Vector chargerListUrgences() {

		Vector vct = new Vector();
		List list = null;
		//	Initialiser le DAO

		UrgenceDAO urgenceDAO = UrgenceDAO.getInstance();
		list = urgenceDAO.findAll();

		String idUrgence[] = new String[list.size() + 1];
		String libUrgence[] = new String[list.size() + 1];

		idUrgence[0] = "";
		libUrgence[0] = "Sélectionnez une urgence";

		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			idUrgence[i + 1] = obj[0].toString();
			libUrgence[i + 1] = (String) obj[1];
		}
		vct.add(idUrgence);
		vct.add(libUrgence);
		return vct;
	}

	/**
	 * Description : Cette methode permet de charger la liste des themes.
	 * 
	 * @return La liste des themes
	 */
	public static Vector chargerListNomenThemes() {

		Vector vct = new Vector();
		List list = null;
		//	Initialiser le DAO

		NomenThemeDAO nomenThemeDAO = NomenThemeDAO.getInstance();
		list = nomenThemeDAO.findAll();

		String idNomenTheme[] = new String[list.size() + 1];
		String libNomenTheme[] = new String[list.size() + 1];

		idNomenTheme[0] = "";
		libNomenTheme[0] = "Sélectionnez un thème";

		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			idNomenTheme[i + 1] = obj[0].toString();
			libNomenTheme[i + 1] = (String) obj[1];
		}
		vct.add(idNomenTheme);
		vct.add(libNomenTheme);
		return vct;
	}

	/**
	 * Description : Cette methode permet de charger la liste des questions.
	 * 
	 * @return La liste des questions
	 */
	public static Vector chargerListQuestions() {

		Vector vct = new Vector();
		List list = null;
		//	Initialiser le DAO

		QuestionDAO questionDAO = QuestionDAO.getInstance();
		list = questionDAO.findAll();

		String idQuestion[] = new String[list.size() + 1];
		String libQuestion[] = new String[list.size() + 1];

		idQuestion[0] = "";
		libQuestion[0] = "Sélectionnez une question";

		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			idQuestion[i + 1] = obj[0].toString();
			libQuestion[i + 1] = (String) obj[1];
		}
		vct.add(idQuestion);
		vct.add(libQuestion);
		return vct;
	}

	/**
	 * Description : Cette methode permet de charger la liste des réponses.
	 * 
	 * @return La liste des réponses
	 */
	public static Vector chargerListReponses() {

		Vector vct = new Vector();
		List list = null;
		//	Initialiser le DAO

		ReponseDAO reponseDAO = ReponseDAO.getInstance();
		list = reponseDAO.findAll();

		String idReponses[] = new String[list.size() + 1];
		String libReponses[] = new String[list.size() + 1];

		idReponses[0] = "";
		libReponses[0] = "Sélectionnez une réponse";

		for (int i = 0; i < list.size(); i++) {
			Object obj[] = (Object[]) list.get(i);
			idReponses[i + 1] = obj[0].toString();
			libReponses[i + 1] = (String) obj[1];
		}
		vct.add(idReponses);
		vct.add(libReponses);
		return vct;
	}
}
