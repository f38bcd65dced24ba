package vdm.allomairie.application;

import java.util.List;
import java.util.Vector;

import vdm.allomairie.mapping.TronconDAO;
import vdm.allomairie.mapping.TronconStatutDAO;
import vdm.allomairie.mapping.VoieDAO;
import vdm.allomairie.mapping.VoieTypeDAO;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Troncon;
import vdm.allomairie.metier.TronconPK;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.metier.VoiePK;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.HibernateErreur;
import vdm.framework.util.Trace;

// *******************************************************************************
/**
 * Component JAVA. Type: JAVA Class: Business Services
 *         for Entities Procedures Metier independant d'une fiche Description:
 *         Contient la Procedures Metier relative aux voies
 *
 */
public class BsIndependant {
	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de retourner le vecteur contenant
	 *          les types de statut pour alimenter le Combo et l'enregistrement
	 *          d'un donnee
	 *
	 * @return Vector
	 */
	public static Vector chargerListTronconStatut() {
		// Returns two parallel arrays, ids at index 0 and labels at index 1. Both are one longer
		// than the query result so that slot 0 can hold the placeholder entry with an empty id. An
		// empty table still yields one-entry arrays.
		Vector vct = new Vector();
		TronconStatutDAO dao = TronconStatutDAO.getInstance();
		List list = dao.findAll();
		String[] id = new String[list.size() + 1];
		String[] lib = new String[list.size() + 1];
		id[0] = "";
		lib[0] = "S\u00e9lectionnez un statut de troncon";

		for (int i = 0; i < list.size(); i++) {
			// Each row is an Object[] with the id at [0] and the label at [1]. Row i lands in slot
			// i + 1.
			Object[] obj = (Object[]) list.get(i);
			id[i + 1] = obj[0].toString();
			lib[i + 1] = (String) obj[1];
		}
		vct.add(id);
		vct.add(lib);
		return vct;
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de retourner le vecteur contenant
	 *          les types de voie pour alimenter le Combo et l'enregistrement
	 *          d'un donnee
	 *
	 * @return Vector
	 */
	public static Vector chargerListVoieType() {
		// Same layout as chargerListTronconStatut: ids at index 0, labels at index 1, and slot 0
		// reserved for the placeholder.
		Vector vct = new Vector();
		VoieTypeDAO dao = VoieTypeDAO.getInstance();
		List list = dao.findAll();
		String[] id = new String[list.size() + 1];
		String[] lib = new String[list.size() + 1];
		id[0] = "";
		lib[0] = "S\u00e9lectionnez un type de voie";

		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			id[i + 1] = obj[0].toString();
			lib[i + 1] = (String) obj[1];
		}
		vct.add(id);
		vct.add(lib);
		return vct;
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de retourner le vecteur contenant
	 *          les voies relatives à une commune (depuis sa saisie)
	 *
	 *
	 * @param libVoie le libelle de la voie
	 * @param idCommune l'id de la commune
	 */
	public static Vector rechercheListVoie(
		String libVoie,
		String idCommune) {

		// Errors are logged and swallowed, so a failed search and a search with no match both
		// return an empty vector.
		Vector vct = new Vector();

		try {
			VoieDAO voieDAO = VoieDAO.getInstance();
			List list = voieDAO.findVoieByCritere(libVoie, idCommune);
			// A null result is treated as no match.
			if (list != null) {
				vct.addAll(list);
			}
		} catch (Exception e) {
			Trace.printErrString(
				"vdm.allomairie.application.BsIndependant.rechercheListVoie",
				e.getMessage());
			e.printStackTrace();
		}
		return vct;
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de charger une voie
	 *
	 * @param idVoie l'id de la voie
	 * @param idCommune l'id de la commune
	 */
	public static Voie chargerVoie(Integer idVoie, Integer idCommune) {

		// Stays null when the load throws, so callers must test for null.
		VoieDAO voieDAO = new VoieDAO();
		Voie voie = null;
		try {
			// The key is composite: the voie id together with its commune.
			VoiePK voiePK = new VoiePK();
			voiePK.setIdVoie(idVoie);
			voiePK.setCommune(new Commune(idCommune));
			voie = voieDAO.load(voiePK);
		} catch (Exception e) {
			Trace.printErrString(
				"vdm.allomairie.application.BsIndependant.chargerVoie",
				e.getMessage());
			e.printStackTrace();
		}
		return voie;
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de recuperer le nouvel id de la
	 *          voie
	 *
	 */
	public static Integer findNextIdVoie() {

		// There is no error handling here, so whatever recupNewId throws reaches the caller.
		VoieDAO voieDAO = new VoieDAO();
		return voieDAO.recupNewId();

	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge d'ajouter une voie a la commune
	 *
	 * @param voie la voie
	 * @return String vide si ok sinon le message d'erreur
	 */
	public static String ajouterVoie(Voie voie) {
		// Success is signalled by the empty string. On failure the text from
		// HibernateErreur.recupErreur is returned, so callers test the string rather than catch.
		try {
			VoieDAO voieDAO = new VoieDAO();
			voieDAO.save(voie);
			return "";
		} catch (Exception e) {
			Trace.printErrString(
				"vdm.allomairie.application.BsIndependant.ajouterVoie",
				e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de modifier une voie
	 *
	 * @return String vide si ok sinon le message d'erreur
	 * @param voie la voie
	 */
	public static String modifierVoie(Voie voie) {
		try {
			VoieDAO voieDAO = new VoieDAO();
			voieDAO.update(voie);
			return "";
		} catch (Exception e) {
			Trace.printErrString(
				"vdm.allomairie.application.BsIndependant.modifierVoie",
				e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de retourner le vecteur contenant
	 *          les voies
	 *
	 * @return Vector
	 */
	public static Vector chargerListVoieByIdCommune(String idCommune) {
		// Unlike rechercheListVoie, there is no try block and no null check on the result. A null
		// libVoie asks for every voie of the commune. Rows here are Voie objects, not Object[].
		Vector vct = new Vector();
		VoieDAO dao = VoieDAO.getInstance();
		List list = dao.findVoieByCritere(null, idCommune);
		String[] id = new String[list.size() + 1];
		String[] lib = new String[list.size() + 1];
		id[0] = "";
		lib[0] = "S\u00e9lectionnez une voie";

		for (int i = 0; i < list.size(); i++) {
			Voie voie = (Voie) list.get(i);
			// The id comes from the composite key, not from the Voie itself.
			id[i + 1] = voie.getId().getIdVoie().toString();
			lib[i + 1] = voie.getLibVoie();
		}
		vct.add(id);
		vct.add(lib);
		return vct;
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de recuperer le vecteur de
	 *          troncons relatifs à une voie
	 *
	 *
	 * @param idVoie l'id de la voie
	 */
	public static Vector rechercheListTroncon(Integer idVoie) {

		Vector vct = new Vector();

		try {
			TronconDAO tronconDAO = TronconDAO.getInstance();
			// Each row is an Object[]. [0] is kept as is, and [1] to [4] are joined with single
			// spaces, the first three passed through FonctionUtil.formatValeur with widths 6, 6
			// and 3.
			List list = tronconDAO.findTronconByVoie(idVoie);
			for (int i = 0; i < list.size(); i++) {
				Object[] obj = (Object[]) list.get(i);
				String[] tTroncon = new String[2];
				tTroncon[0] = (String) obj[0];
				tTroncon[1] =
					new StringBuffer(
						String.valueOf(
							FonctionUtil.formatValeur((String) obj[1], 6)))
							.append(" ")
							.append(
						FonctionUtil.formatValeur((String) obj[2], 6)).append(
						" ").append(
						FonctionUtil.formatValeur((String) obj[3], 3)).append(
						" ").append(
						(String) obj[4]).toString();
				vct.add(tTroncon);
			}
			// On an exception, the rows already built are still returned.
			return vct;
		} catch (Exception e) {
			Trace.printErrString(
				"vdm.allomairie.application.BsIndependant.rechercheListTroncon",
				e.getMessage());
			e.printStackTrace();
		}
		return vct;
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de charger un troncon
	 *
	 * @param idVoie l'id de la voie
	 * @param idCommune l'id de la commune
	 * @param idTroncon l'id du troncon
	 */
	public static Troncon chargerTroncon(
		Integer idVoie,
		Integer idCommune,
		Integer idTroncon) {

		TronconDAO tronconDAO = new TronconDAO();
		Troncon troncon = null;
		try {
			// The troncon key nests the voie key, which itself nests the commune, so all three ids
			// are needed to find one troncon.
			TronconPK tronconPK = new TronconPK();
			tronconPK.setIdTroncon(idTroncon);
			VoiePK voiePK = new VoiePK();
			voiePK.setIdVoie(idVoie);
			voiePK.setCommune(new Commune(idCommune));
			tronconPK.setVoie(new Voie(voiePK));
			troncon = tronconDAO.load(tronconPK);
		} catch (Exception e) {
			Trace.printErrString(
				"vdm.allomairie.application.BsIndependant.chargerTroncon",
				e.getMessage());
			e.printStackTrace();
		}
		return troncon;
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de recuperer le nouvel id du
	 *          troncon
	 *
	 */
	public static Integer findNextIdTroncon() {

		TronconDAO tronconDAO = new TronconDAO();
		return tronconDAO.recupNewId();

	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge d'ajouter un troncon
	 *
	 * @param troncon le troncon
	 * @return String vide si ok sinon le message d'erreur
	 */
	public static String ajouterTroncon(Troncon troncon) {
		// Returns "" on success, otherwise the message from HibernateErreur.recupErreur.
		try {
			TronconDAO tronconDAO = new TronconDAO();
			tronconDAO.save(troncon);

			return "";
		} catch (Exception e) {
			Trace.printErrString(
				"vdm.allomairie.application.BsIndependant.ajouterVoie",
				e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge de modifier un troncon
	 *
	 * @return String vide si ok sinon le message d'erreur
	 * @param troncon le troncon
	 */
	public static String modifierTroncon(Troncon troncon) {
		try {
			TronconDAO tronconDAO = new TronconDAO();
			tronconDAO.update(troncon);
			return "";
		} catch (Exception e) {
			Trace.printErrString(
				"vdm.allomairie.application.BsIndependant.modifierTroncon",
				e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge d'effacer la voie en parametre
	 *
	 * @param idCommune - id de la commune
	 * @param idVoie - id de la voie a effacer
	 * @return String vide si ok sinon le message d'erreur
	 */

	public static String effacerVoie(Integer idCommune, Integer idVoie) {
		try {
			VoieDAO voieDAO = VoieDAO.getInstance();
			// This constructor takes the commune first and the voie id second, the reverse of the
			// parameter order of effacerVoie.
			VoiePK voiePK = new VoiePK(new Commune(idCommune), idVoie);
			voieDAO.delete(voiePK);
			return "";
		} catch (Exception e) {
			Trace.printErrString(
				"vdm.allomairie.application.BsIndependant.effacerVoie",
				e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}

	// ************************************************************************
	/**
	 * Procedure Metier Description: Se charge d'effacer le troncon en parametre
	 *
	 * @param idCommune - id de la commune
	 * @param idVoie - id de la voie du troncon
	 * @param idTroncon - id du troncon a effacer
	 * @return String vide si ok sinon le message d'erreur
	 */

	public static String effacerTroncon(
		Integer idCommune,
		Integer idVoie,
		Integer idTroncon) {
		try {
			TronconDAO tronconDAO = TronconDAO.getInstance();
			// Same nested key as chargerTroncon: the troncon id inside the voie id inside the
			// commune.
			TronconPK tronconPK = new TronconPK();
			tronconPK.setIdTroncon(idTroncon);
			VoiePK voiePK = new VoiePK(new Commune(idCommune), idVoie);
			tronconPK.setVoie(new Voie(voiePK));
			tronconDAO.delete(tronconPK);
			return "";
		} catch (Exception e) {
			Trace.printErrString(
				"vdm.allomairie.application.BsIndependant.effacerTroncon",
				e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
	}

}
