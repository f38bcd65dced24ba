package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.Profil;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 *
 * Class DataAcessObject ProfilDAO 
 *  
 */
public class ProfilDAO extends vdm.allomairie.mapping.base.BaseProfilDAO {

	/**
	 * Constructeur de la classe
	 */
	public ProfilDAO() {
		super();
	}

	/**
	* Fournit les utilisateurs affectés à un profile donné <p>
	*
	* Requête définie :<p>
	* Cherche les id_utilisateurs associés à un id_profil_type<p>
	*
	* Paramètre(s)<p>
	* un id_profil_type<p>
	*
	* @param idProfilType id profil type
	*
	* @return la liste des utilisateurs
	*/
	public List findUtilisateurByProfil(Integer idProfilType) {
		List sol = null;
		try {
			Session sess = HibernateUtil.currentSession();
			// Returns only user ids, not Utilisateur entities, in no set order. An unknown profile
			// type gives an empty list, and a failed query gives null.
			sol = find(
				new StringBuffer("select profil.").append(Profil.PROP_UTILISATEUR).append(".").append(Utilisateur.PROP_ID_UTILISATEUR).append(
				" from ").append(Profil.class.getName()).append(" as profil ").append(
				" where profil.").append(Profil.PROP_PROFIL_TYPE).append(".").append(ProfilType.PROP_ID_PROFIL_TYPE).append("=").append(idProfilType).
				toString(),
				sess);
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return sol;
	}

}
