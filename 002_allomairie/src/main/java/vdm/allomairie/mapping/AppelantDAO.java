/*
 * Reads and writes callers (Appelant) through Hibernate, mostly with HQL built by string
 * concatenation and once with a raw JDBC query for the next caller code. Six public methods open
 * the current session from HibernateUtil, run a query or a load, and close the session in a
 * finally block. A HibernateException there is logged through Trace and not thrown, so callers get
 * a default or partly filled result. The overloads that take a Session leave it open for the
 * caller, and saveMultiTable passes HibernateException on. Collections are touched while the
 * session is open, and getCommunication later flattens one of them into an array with one slot per
 * communication type.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseAppelantDAO;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantHisto;
import vdm.allomairie.metier.AppelantHistoAbon;
import vdm.allomairie.metier.AppelantPK;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Communication;
import vdm.allomairie.metier.CommunicationPK;
import vdm.allomairie.metier.CommunicationType;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AppelantDAO extends BaseAppelantDAO {

	/**
	 * Double les apostrophes d'une valeur insérée dans un littéral HQL
	 * @param valeur
	 * @return la valeur échappée, ou null si la valeur est null
	 */
	private static String echapperQuotes(String valeur) {
		if (valeur == null) {
			return null;
		}
		// Each single quote is written twice, which is the HQL escape inside a quoted literal:
		// O'Neil becomes O''Neil, so the quote no longer ends the literal that callers wrap around
		// the value.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < valeur.length(); i++) {
			char c = valeur.charAt(i);
			sb.append(c);
			if (c == '\'') {
				sb.append('\'');
			}
		}
		return sb.toString();
	}

	/**
	 * Charge un appelant par son moyen de communication
	 * @param pNumMoyenCom
	 * @return liste des appelants abonnés ayant ce moyen de communication
	 */
	public List findAppelantsByNumero(String pNumMoyenCom) {
		
		// Stays null if the query fails, so callers must handle a null list as well as an empty
		// one.
		List list = null;
		try {
			Session s = HibernateUtil.currentSession();
	
			StringBuffer sb = new StringBuffer();
			// Seven scalar properties are selected rather than the entity, so each row carries
			// these values and not an Appelant object.
			sb.append("select appel.").append(Appelant.PROP_ID).append(".codeAppelant, ");
			sb.append("appel.").append(Appelant.PROP_ID).append(".appelantType.").append(AppelantType.PROP_ID_APPELANT_TYPE).append(", ");
			sb.append("appel.").append(Appelant.PROP_CIVILITE).append(", ");
			sb.append("appel.").append(Appelant.PROP_NOM).append(", ");
			sb.append("appel.").append(Appelant.PROP_PRENOM).append(", ");
			sb.append("appel.").append(Appelant.PROP_RAISON).append(", ");
			sb.append("appel.").append(Appelant.PROP_QUAL).append(" ");
			sb.append("from ").append(" ").append(Appelant.class.getName()).append(" as appel");
			// The left join keeps callers whose civilité is null; Communication is added as a
			// second root and joined by hand in the where clause.
			sb.append(" left join appel.").append(Appelant.PROP_CIVILITE).append(", ");
			sb.append(" ").append(Communication.class.getName()).append(" as com ");
			sb.append("where ");
			sb.append("appel.").append(Appelant.PROP_ABON).append(" = ").append(BooleanUtil.TRUE).append(" ");
			// Both parts of the composite key, type id and code, must match, so each communication
			// is paired only with its own caller.
			sb.append("and appel.").append(Appelant.PROP_ID).append(".appelantType.").append(AppelantType.PROP_ID_APPELANT_TYPE).append(" ");
			sb.append("= com.").append(Communication.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(".appelantType.").append(AppelantType.PROP_ID_APPELANT_TYPE).append("  ");
			sb.append("and appel.").append(Appelant.PROP_ID).append(".codeAppelant ");
			sb.append("= com.").append(Communication.PROP_ID).append(".appelant.").append(Appelant.PROP_ID).append(".codeAppelant ");
			// The number must match exactly after quote escaping, and only subscribed callers
			// (abon equal to BooleanUtil.TRUE) are returned.
			sb.append("and com.").append(Communication.PROP_ID).append(".valeurCommunication = '").append(echapperQuotes(pNumMoyenCom)).append("'");
			
			list = find(sb.toString(), s);
			
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				// Closed in finally so the session is released whether or not the query fails.
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		
		return list;
	}
	
	/**
	 * Charge un appelant !
	 * On charge ses moyens de communication
	 * @param pId
	 * @return retourne appelant avec sa liste de communication
	 */
	public Appelant loadAppelantCompletByPk(AppelantPK pId) {

		// If load throws, this fresh Appelant is what gets returned, so a failure yields an empty
		// object rather than null.
		Appelant appelant = new Appelant();
		
		try {
			Session s = HibernateUtil.currentSession();
		
			appelant = load(pId, s);
			// Calling isEmpty touches the communication collection while the session is still
			// open, so a lazily mapped set is filled before closeSession runs.
			boolean test = appelant.getMoyensCommunication().isEmpty();
			test = !test;
			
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
		
		return appelant;
	}
	
	/**
	 * Charge un appelant !
	 * On charge ses moyens de communication
	 * @param pId
	 * @param s
	 * @return retourne appelant avec sa liste de communication
	 */
	public Appelant loadAppelantCompletByPk(AppelantPK pId, Session s) {

		Appelant appelant = new Appelant();
		
		// Unlike the one-argument version, this one never closes the session; the caller owns it
		// and must close it.
		try {
			appelant = load(pId, s);
			boolean test = appelant.getMoyensCommunication().isEmpty();
			test = !test;
			
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		}
		
		return appelant;
	}
	
	/**
	 * Méthode permettant de charger l'historique abonné et non abonné d'un appelant
	 * @param pId
	 * @return appelant avec ses historiques
	 */
	public Appelant chargerHistoriqueAppelant(AppelantPK pId) {

		Appelant appelant = new Appelant();
		
		try {
			Session s = HibernateUtil.currentSession();
		
			appelant = load(pId, s);
			// Both history collections, plain and subscriber, are touched before the session is
			// closed.
			boolean test = appelant.getHistoriques().isEmpty();
			test = appelant.getHistoriquesAbon().isEmpty();
			test = !test;
			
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
		
		return appelant;
	}
	
	/**
	 * Méthode permettant de charger l'historique abonné d'un appelant
	 * @param pId
	 * @return appelant avec son historique abonné
	 */
	public Appelant chargerHistoriqueAbonAppelant(AppelantPK pId) {

		Appelant appelant = new Appelant();
		
		try {
			Session s = HibernateUtil.currentSession();
		
			appelant = load(pId, s);
			// Only the subscriber history is touched here, so only it is sure to be filled once
			// the session closes.
			boolean test = appelant.getHistoriquesAbon().isEmpty();
			test = !test;
			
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
		
		return appelant;
	}
	

	
	/**
	 * Find Appelants By Critere
	 * @return List
	 */
	public List findAppelantByCritere(String pNom, String pCommenceParNom, String pPrenom, String pCode, Integer pType) {
		List list = null;
		try {
			
			Session s = HibernateUtil.currentSession();
	
			StringBuffer sb = new StringBuffer();
			
			sb.append("select appel.").append(Appelant.PROP_ID).append(".codeAppelant, ");
			sb.append("appel.").append(Appelant.PROP_ID).append(".appelantType,");
			sb.append("appel.").append(Appelant.PROP_NOM).append(", ");
			sb.append("appel.").append(Appelant.PROP_PRENOM).append(", ");
			sb.append("appel.").append(Appelant.PROP_RAISON).append(",");
			sb.append("appel.").append(Appelant.PROP_CIVILITE).append(" ");
			sb.append("from ").append(" ").append(Appelant.class.getName()).append(" as appel ");
			sb.append(" left join appel.").append(Appelant.PROP_CIVILITE).append(" ");
			sb.append("where appel.").append(Appelant.PROP_ABON).append("=").append(BooleanUtil.TRUE);
			
			String hql = sb.toString();
			
			// pNom, pPrenom and pCode must not be null because equals is called on them; an empty
			// string drops that criterion.
			if (!pNom.equals("")) {
				// The value on selects a prefix match and anything else a contains match: with
				// pNom dup, on gives like upper('dup%') on both nom and raison, otherwise like
				// upper('%dup%').
				if (pCommenceParNom.equals("on")) {
					hql += " AND (upper(appel."+Appelant.PROP_NOM+") like upper('"+echapperQuotes(pNom)+"%')"+
					" OR upper(appel."+Appelant.PROP_RAISON+") like upper('"+echapperQuotes(pNom)+"%')) ";
				} else {
					hql += " AND (upper(appel."+Appelant.PROP_NOM+") like upper('%"+echapperQuotes(pNom)+"%')"+
					" OR upper(appel."+Appelant.PROP_RAISON+") like upper('%"+echapperQuotes(pNom)+"%')) ";
				}
			}
			if (!pPrenom.equals("")) {
				if (pCommenceParNom.equals("on")) {
					hql += " AND upper(appel."+Appelant.PROP_PRENOM+") like upper('"+echapperQuotes(pPrenom)+"%') ";
				} else {
					hql += " AND upper(appel."+Appelant.PROP_PRENOM+") like upper('%"+echapperQuotes(pPrenom)+"%') ";
				}
			}
			if (!pCode.equals("")) {
				// The code is always a contains match, and it is case-sensitive since no upper is
				// applied.
				hql += " AND appel."+Appelant.PROP_ID+".codeAppelant like '%"+echapperQuotes(pCode)+"%' ";
			}
			// A negative pType turns the type filter off; pType must not be null.
			if (pType.intValue() >= 0) {
				hql += " AND appel."+Appelant.PROP_ID+".appelantType."+AppelantType.PROP_ID_APPELANT_TYPE+"="+pType;
			}
			// Results are sorted by nom, then raison, then prénom.
			hql += " order by appel."+Appelant.PROP_NOM+", appel."+Appelant.PROP_RAISON+", appel."+Appelant.PROP_PRENOM;
			
			list = find(hql, s);
			
	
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
		
		return list;
	}

	/**
	 * Récupère la prochaine valeur de la séquence des codes appelant
	 * @return String code appelant
	 */
	public String findLastCodeAppelant(Session pSession) {
		
		// True only when this method opened the session itself, so it closes only that session and
		// never one passed in by the caller.
		boolean isSessionOuverte = false;
		
		String max = "";
		try {
			// The query draws the next value of the sequence seq_codeappelant, so every call uses
			// up a new number.
			String sql = "select seq_codeappelant.nextval from dual";
			
			Session s;
			if (pSession == null) {	
				s = HibernateUtil.currentSession();
				isSessionOuverte = true;
			} else {
				s = pSession;
			}	
			
			// The sequence is read with plain JDBC on the session's connection, not through HQL.
			Connection conn = s.connection();
			Statement select;
			select = conn.createStatement();
			ResultSet result = null;
			try {
				result = select.executeQuery(sql);
				// One row is expected; if several came back, the last one would be kept.
				while (result.next()) {
					max = result.getString(1);
				}
			} finally {
				// The nested finally closes the statement even if closing the result set throws.
				try {
					if (result != null) {
						result.close();
					}
				} finally {
					select.close();
				}
			}
			// Any exception skips this return, logs, and falls through to return the empty string
			// unless a value was already read.
			return max;
		} catch (Exception e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				if (isSessionOuverte) {
					HibernateUtil.closeSession();	
				}				
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return max;
	}

	/**
	 * A creation saves only the Appelant and ignores both histories; an update also saves each
	 * history that carries data. Everything runs in the caller's session, so the transaction and
	 * the closing are the caller's job.
	 */
	public void saveMultiTable (Appelant pAppelant, AppelantHisto pHisto, AppelantHistoAbon pHistoAbon, boolean pIsCreation, Session pSession) throws HibernateException {
		try { 
			
			if (pIsCreation) {
				
				save(pAppelant,pSession);
			} else {
				// On this path pHisto and pHistoAbon must be non-null even when nothing is to be
				// recorded, because their getters are called.
				update(pAppelant, pSession);
				
				// Enregistre l'historique s'il n'est pas null et non vide
				if (pHisto.getTxtAppelantHisto() != null && !pHisto.getTxtAppelantHisto().equals("")) {
					AppelantHistoDAO histoDAO = AppelantHistoDAO.getInstance();
					histoDAO.save(pHisto, pSession);
				}
				
				// Enregistre l'historique abonné s'il n'est pas null
				if (pHistoAbon.getAbonAppelantHistoAbon() != null) {
					AppelantHistoAbonDAO histoAbonDAO = AppelantHistoAbonDAO.getInstance();
					histoAbonDAO.save(pHistoAbon, pSession);
				}
			}			
						
		} catch (HibernateException ex) {
			throw ex;
		}
	}
	
	/**
	 * A partir d'un appelant donné, récupère ses moyens de communication
	 * Puis les range dans un objet Communication[], un par type de communication
	 * @param appelant
	 * @return Communication
	 */
	public Communication[] getCommunication(Appelant appelant){
		CommunicationTypeDAO communicationTypeDAO = CommunicationTypeDAO.getInstance();
		List list = communicationTypeDAO.findAllObjectById();
		// The type list fixes the array's length and order. Example: with types phone (id 1) and
		// fax (id 2), and a caller holding only phone 0102, the result is phone with value 0102,
		// then fax with an empty value.
		Communication[] listeCommunication = new Communication[list.size()]; 
		
		//Pour chaque type de communication
		for (int i=0; i < list.size(); i++) {
				
			CommunicationType communicationType = (CommunicationType)list.get(i);
			Communication com= new Communication();
			
			com.setCommunicationType(communicationType);
			CommunicationPK comPK = new CommunicationPK();
			comPK.setAppelant(appelant);
			
			// Stays empty when the caller has no communication of this type, so every slot still
			// gets a value.
			String valeur = "";
			// rechercher la valeur de ce moyen de communication 
			Iterator iter = appelant.getMoyensCommunication().iterator();
			while (iter.hasNext()) {
				Communication moyenDeCom = (Communication)iter.next();
				// Si on a trouve le bon type, on stocke la valeur
				if (moyenDeCom.getCommunicationType().getIdCommunicationType().intValue() == communicationType.getIdCommunicationType().intValue() ){
					valeur = moyenDeCom.getId().getValeurCommunication();
				}
			}
			
			comPK.setValeurCommunication(valeur);
			com.setId(comPK);
			
			//On met la communication dans la liste
			listeCommunication[i] = com;
		
		}
		return listeCommunication;
	}
	
	/**
	 * Permet de savoir si l'appelant passé en paramètre existe déjà
	 * dans la table des abonnés (true) ou non (false)
	 * @param pAppelant
	 * @return true si l'appelant existe déjà
	 */
	public boolean isExiste(Appelant pAppelant) {
		
		// Stays false on error, so a failed query reads as a caller that does not exist.
		boolean existe = false;
		
		try {
			
			Session s = HibernateUtil.currentSession();
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT appelant from ").append(Appelant.class.getName()).append(" as appelant ");
			sb.append("where appelant.").append(Appelant.PROP_ABON).append("=").append(BooleanUtil.TRUE.toString()).append(" ");
			// When a nom is given, nom and prénom must both match, ignoring case; a null prénom is
			// matched with is null.
			if (pAppelant.getNom() != null && !pAppelant.getNom().equals("")) {
				sb.append("and UPPER(appelant.").append(Appelant.PROP_NOM).append(")=UPPER('").append(echapperQuotes(pAppelant.getNom())).append("') ");
				if (pAppelant.getPrenom() != null) {
					sb.append("and UPPER(appelant.").append(Appelant.PROP_PRENOM).append(")=UPPER('").append(echapperQuotes(pAppelant.getPrenom())).append("') ");
				} else {
					sb.append("and appelant.").append(Appelant.PROP_PRENOM).append(" is null ");
				}
			}
			// Without a nom the caller is matched on raison alone; this test is the exact
			// complement of the one above, so exactly one branch applies.
			if (pAppelant.getNom() == null || pAppelant.getNom().equals("")) {
				sb.append("and UPPER(appelant.").append(Appelant.PROP_RAISON).append(") = UPPER('").append(echapperQuotes(pAppelant.getRaison())).append("') ");
			}
			
			List listeAppelant = find(sb.toString(), s);
			// Any match among subscribed callers is enough, however many there are.
			if (listeAppelant != null && listeAppelant.size()>0) {
				existe = true;
			}
	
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
		
		return existe;
		
	}
	
}
