package vdm.allomairie.application;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.AppelantDAO;
import vdm.allomairie.mapping.AppelantTypeDAO;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantPK;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Civilite;

/**
 * Classe contenant les services liés à la recherche d'appelants
 */
public class BsAppel {

	/**
	 * Charge la liste des appelants correspondant à un numéro
	 * @param num Le numéro de téléphone
	 * @return Un vecteur de Appelant contenant les appelants
	 * @throws HibernateException
	 */
	public static Vector chargerAppelants(String num) throws HibernateException{

		// Returns an empty vector when no caller matches the number.
		Vector vctAppelants = new Vector();
		
		AppelantDAO dao =  AppelantDAO.getInstance();
		List listAppelants = dao.findAppelantsByNumero(num);
			
		// Each row is an Object[] in the order code, type id, civility, name, first name, raison,
		// qual; the key is built from tuple[1] and tuple[0].
		for(Iterator it = listAppelants.iterator() ; it.hasNext() ; ) {
			Object[] tuple = (Object[])it.next();
			Appelant appelant = new Appelant();
			AppelantPK appel = new AppelantPK (new AppelantType((Integer) tuple[1]), (String) tuple[0] );
			appelant.setId(appel);
			appelant.setCivilite((Civilite)tuple[2]);
			appelant.setNom((String)tuple[3]);
			appelant.setPrenom((String)tuple[4]);
			appelant.setRaison((String)tuple[5]);
			appelant.setQual((String)tuple[6]);
			vctAppelants.add(appelant);
		}
		return vctAppelants;
	}

	/**
	 * Charge le détail sur un appelant
	 * @param type Identifiant du type d'appelant
	 * @param code Code de l'appelant
	 * @return L'appelant chargé
	 * @throws HibernateException
	 */
	public static Appelant chargerDetailAppelant(Integer type, String code) throws HibernateException {
		
		AppelantTypeDAO daoAppelantType = AppelantTypeDAO.getInstance();
		// The key holds the loaded AppelantType entity rather than the bare id.
		AppelantType appelantType = daoAppelantType.load(type);		
		AppelantPK pkAppelant = new AppelantPK(appelantType, code);
		
		AppelantDAO dao =  AppelantDAO.getInstance();
		Appelant appelant = dao.loadAppelantCompletByPk(pkAppelant);
		
		return appelant;
	}
}
