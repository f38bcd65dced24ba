/*
 * Provides business services for callers (appelants): searching, loading, saving with change
 * history, reconciling communication means, linking callers to fiches, validating input and
 * building display lists. Saving follows one path. ajouterFicheAppelant or modifierFicheAppelant
 * builds a map from communication-type label to value and passes it to enregistrerAppelant. For an
 * update, enregistrerAppelant loads the stored caller, builds the history text and the
 * subscription history, then saves through saveMultiTable and reconciles communications with
 * modifierCommunication. Many methods accept a nullable Session: when it is null they open the
 * current session and a transaction themselves and commit and close them; when one is given, the
 * caller owns the transaction.
 */
package vdm.allomairie.application;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.AppelantDAO;
import vdm.allomairie.mapping.AppelantTypeDAO;
import vdm.allomairie.mapping.CiviliteDAO;
import vdm.allomairie.mapping.CommunicationDAO;
import vdm.allomairie.mapping.CommunicationTypeDAO;
import vdm.allomairie.mapping.FicheAppelantAppelDAO;
import vdm.allomairie.mapping.FicheAppelantDAO;
import vdm.allomairie.mapping.FicheInfoDAO;
import vdm.allomairie.mapping.MotifAppelDAO;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.AppelantHisto;
import vdm.allomairie.metier.AppelantHistoAbon;
import vdm.allomairie.metier.AppelantPK;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.metier.Civilite;
import vdm.allomairie.metier.Communication;
import vdm.allomairie.metier.CommunicationPK;
import vdm.allomairie.metier.CommunicationType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.FicheAppelantAppel;
import vdm.allomairie.metier.FicheAppelantPK;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.MotifAppel;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.ComparateurGenerique;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateErreur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * Services métier liés aux appelants.
 */
public class BsAppelant {
	

	 /**
	  * Recherche dans la base de données les appelants correspondant à des critères de recherche saisis
	  * par l'utilisateur.
	  * Un vecteur contenant les appelants est retourné.
	  * @param nom Le nom de l'appelant.
	  * @param prenom Le prenom de l'appelant.
	  * @param code code de l'appelant.
	  * @param type Le type de l'appelant.
	  * @return Renvoi un vecteur contenant des appelants.
	  */
	 public static Vector rechercheListAppelant(String nom, String commence, String prenom, String code, Integer type) {
	
		 // The vector starts empty and is returned unchanged when the DAO gives a null list or any
		 // exception is caught, so a failed search looks the same as a search with no hits.
		 Vector vct = new  Vector();
		
		 try {
		 	AppelantDAO appelantDAO = AppelantDAO.getInstance();
			// Each row is an Object[] projection read by position: 0 code, 1 type, 2 nom, 3
			// prenom, 4 raison sociale, 5 civilité; only these properties are set on the built
			// callers.
			List list = appelantDAO.findAppelantByCritere (nom,commence,prenom,code,type) ;
		
			if (list != null) {
				Object[] obj ;
				for (int i = 0; i < list.size(); i++)    {
					obj = (Object[]) list.get(i);
					Appelant appelant = new Appelant();
					AppelantPK appel = new AppelantPK( (AppelantType) obj[1],(String)obj[0]);
					Civilite civil = (Civilite) obj[5];
					appelant.setId(appel);
					appelant.setNom((String) obj[2]);
					appelant.setPrenom( (String ) obj [3]);
					appelant.setRaison((String) obj[4]);
					appelant.setCivilite( civil);
					vct.add(appelant);
		
				}
				// Returns the same vector as the final return; the loop has already filled it.
				return vct;
			}
		
		 } catch (Exception  e) {
		 	// Any exception is logged and swallowed here, not propagated.
		 	Trace.printErrString("vdm.allomairie.application.BsAppelant.rechercheListAppelant",e.getMessage());
		 	e.printStackTrace();
		 }
		
		 return vct;
	 }
	
	 
	/**
	 * chargerDetailAppelant
	 */
	public static Appelant chargerDetailAppelant(Integer type, String code,Session session) throws HibernateException {
		
		
		// With a null session, the DAO variants without a session argument are used; otherwise
		// both the type and the caller are loaded inside the given session, so they belong to the
		// caller's unit of work.
		AppelantTypeDAO daoAppelantType = AppelantTypeDAO.getInstance();
		
		AppelantType appelantType = null;
		
		if (session==null){
			appelantType = daoAppelantType.load(type);
		}else{
			appelantType = daoAppelantType.load(type,session);
		}	

		// The key is built from the loaded type instance, not from a bare id, and passed to the
		// DAO's full-load method.
		AppelantPK pkAppelant = new AppelantPK(appelantType, code);
		AppelantDAO dao = AppelantDAO.getInstance();
		Appelant appelant=null;
		if (session==null){
			appelant = dao.loadAppelantCompletByPk(pkAppelant);
		}else{
			appelant = dao.loadAppelantCompletByPk(pkAppelant,session);
		}

		return appelant;
	}
	
	/**
	 * Récupère dans la requête la valeur saisie pour chaque type de communication.
	 * @param request javax.servlet.http.HttpServletRequest
	 * @return les valeurs indexées par libellé de type de communication
	 */
	public static HashMap recupTypeCom(HttpServletRequest request)  {
	
	 	// The map gets one entry per communication type known to the DAO, keyed by the type label.
	 	// The value is the request parameter named after that label, or "" when the parameter is
	 	// absent. An absent field therefore reads as empty, which modifierCommunication treats as
	 	// a request to delete an existing communication of that type.
	 	HashMap map = new HashMap();
		CommunicationTypeDAO typeDAO = CommunicationTypeDAO.getInstance();
		// This initial instance is only a placeholder; the loop overwrites it with each type from
		// the list.
		CommunicationType type = new CommunicationType();
		List list = typeDAO.findAllObjectById();
		for(int i =0 ; i < list.size();i++){
			type = (CommunicationType)list.get(i);
			if(request.getParameter(type.getLibCommunicationType()) !=null)
			map.put(type.getLibCommunicationType(),request.getParameter(type.getLibCommunicationType()).toString()) ;
			else
			map.put(type.getLibCommunicationType(),"") ;
		}
	
	 return map;
	}
	/**
	 * Met à jour les moyens de communication de l'appelant à partir des valeurs saisies.
	 * @param appelant vdm.allomairie.metier.Appelant
	 * @param utilCourant l'utilisateur courant
	 * @param map les valeurs indexées par libellé de type de communication
	 * @param s la session Hibernate
	 * @return vdm.allomairie.metier.Appelant
	 */
	public static Appelant modifierCommunication(Appelant appelant, Utilisateur utilCourant, HashMap map,Session s) throws HibernateException   {
		
		
		
		// For each communication type, the method looks up the caller's existing communication of
		// that type by label and reads the new value from the map, using "" if the label is
		// missing. It then takes one of three branches: change, delete or add. Nothing happens
		// when the value is unchanged, or when there is no existing entry and the value is empty.
		// Every DAO call uses the session s, so the work joins the caller's transaction.
		CommunicationTypeDAO typeDAO = CommunicationTypeDAO.getInstance();
	 	CommunicationType type = new CommunicationType();
	 	List list = typeDAO.findAllObjectById(s);
		// Used only when the caller has no communication set at all; new communications collect
		// here and the set is installed on the caller after the loop.
		TreeSet treeSet = new TreeSet(new ComparateurGenerique());
		boolean testPrAjouterLeSet = false;
	 	for (int i=0;i<list.size();i++){
	 		try{
	 			type = (CommunicationType)list.get(i);
	 			Communication com = new Communication();
	 		
		 		CommunicationDAO comDAO = CommunicationDAO.getInstance();
		 		// find stays false when the set is null or empty; com is then the fresh instance
		 		// created above and is not read by the delete or change branches.
		 		boolean find =  false;
				/*********** recherche de la valeur suivant le type ****************/
				if( appelant.getMoyensCommunication() != null && !appelant.getMoyensCommunication().isEmpty()){
			 		Iterator iter = appelant.getMoyensCommunication().iterator();
			 		while(iter.hasNext()){
			 			com = (Communication)iter.next();
			 			// Matching is by label string, and only the first match counts because of
			 			// the break.
			 			if(com.getCommunicationType().getLibCommunicationType().equals(type.getLibCommunicationType())){
							find = true;
							break;
						}
					}
				}
				
				String valCom = "";
				// A label that is missing from the map gives "", the same as an empty input.
				if( map.get(type.getLibCommunicationType()) != null){
					valCom = map.get(type.getLibCommunicationType()).toString();
				}
				/************* Modification ********************/
				if(find && !valCom.equals("")  && !valCom.equals(com.getId().getValeurCommunication())){
					CommunicationPK newComPK= new CommunicationPK();
					newComPK.setAppelant(appelant);
					newComPK.setValeurCommunication(valCom);
					Communication newCom = new Communication();
					newCom.setId(newComPK);
					newCom.setCommunicationType(com.getCommunicationType());
					newCom.setCreateur(com.getCreateur());
					newCom.setDtCreation(com.getDtCreation());
					newCom.setDtModif(new Date());
					newCom.setModificateur(utilCourant);
					
					
					
				 	/**** suppression du set ***/
					appelant.getMoyensCommunication().remove(com);
					
					
					
					/**** insertion des modifications ***/
					comDAO.save(newCom,s);
					appelant.getMoyensCommunication().add(newCom);
					
				/************* Suppression ********************/
				}else if(find && valCom.equals("")){
					appelant.getMoyensCommunication().remove(com);
					
				 	comDAO.delete(com,s);
				 	
				 	
				 	
				/************* Ajout ********************/		
				}else if( !find && !valCom.equals("") ){
					CommunicationPK newComPK= new CommunicationPK();
					newComPK.setAppelant(appelant);
					newComPK.setValeurCommunication(valCom);
					Communication newCom = new Communication();
					newCom.setId(newComPK);
					newCom.setCommunicationType(type);
					newCom.setCreateur(utilCourant);
					newCom.setDtCreation(new Date());
					newCom.setDtModif(new Date());
					newCom.setModificateur(utilCourant);
					// Before inserting, the set is scanned for an entry with the same key (same
					// caller and same value), for example the same number already stored under
					// another type. If one is found, com points at it and that entity is retyped
					// and updated instead of inserting a second row with an equal key.
					boolean flag=false;
					if(appelant.getMoyensCommunication()!=null){
						Iterator iter1 = appelant.getMoyensCommunication().iterator();
						while(iter1.hasNext()){
							com = (Communication)iter1.next();
							if(com.getId().equals(newCom.getId())){
								flag=true;
								break;
							}
						}
					
					}
					// When flag is true, com is the matching entry left by the loop above, not the
					// instance from the type lookup.
					if(flag){
						com.setCommunicationType(type);
						com.setDtModif(new Date());
						com.setModificateur(utilCourant);
					 	comDAO.update(com,s);
					}else{
					 	comDAO.save(newCom,s);
					}
					/**** insertion dans le set ***/
					if(appelant.getMoyensCommunication()!=null){
						appelant.getMoyensCommunication().add(newCom);
					}else{
					
							treeSet.add(newCom);
							testPrAjouterLeSet = true;
						
					}
					
				}
 			} catch(HibernateException e)  {
				e.printStackTrace();
				throw e ;
			}
			
	 	}
	 	
	 	// The set is replaced only if something was collected, so a caller with a null set and
	 	// nothing to add keeps a null set.
	 	if(testPrAjouterLeSet){
	 		appelant.setMoyensCommunication(treeSet);
	 	}
		
	 	return appelant;
	}		
	/**
	 * Enregistrement d'un appelant, avec son historique et ses moyens de communication.
	 * Si aucune session n'est fournie, une transaction propre est ouverte.
	 * @return une chaîne vide, ou le code de l'erreur de la base
	 */
	public static String enregistrerAppelant(Appelant appelant, boolean insert,Utilisateur utilCourant, Date date, HashMap map,Session session) {
	
		// commit marks that this method opened the session and the transaction itself, and is
		// therefore responsible for rolling them back and closing them.
		AppelantDAO appelantDAO = AppelantDAO.getInstance();
		Transaction transaction=null;
		boolean commit = false;
		
		try {
			
			// For an insert, old, histo and histoAbon stay as freshly constructed objects and are
			// still passed to saveMultiTable.
			Appelant old = new Appelant();
			AppelantHisto histo = new AppelantHisto();
			AppelantHistoAbon histoAbon = new AppelantHistoAbon();
			
			// For an update, the stored state is loaded before anything is saved, within the given
			// session if there is one, so the history compares previous values with the new ones.
			if (!insert){
				old = BsAppelant.chargerDetailAppelant(appelant.getId().getAppelantType().getIdAppelantType(),
									  	  	  	  	   appelant.getId().getCodeAppelant(),
									  	  	  	  	   session);
				
				histo = enregistrerAppelantHisto(old, appelant, utilCourant, date,map,session);
				
	 			histoAbon = enregistrerAppelantHistoAbonn(old, appelant, utilCourant, date);
	 			// The loaded old instance has the same key as appelant. Flushing writes pending
	 			// work, and clearing detaches everything, so the session holds only one instance
	 			// for that key when appelant is saved. With no session, old came from the DAO's
	 			// own session and this step is skipped.
	 			if(session!=null){
	 				session.flush();
					session.clear();
	 			}
			}
		
			// The caller row is saved before communications are reconciled, because each
			// communication key references the caller.
			if (session==null){
				session = HibernateUtil.currentSession();
				//ouverture de la transaction
				transaction = session.beginTransaction();
				commit=true;
				appelantDAO.saveMultiTable(appelant, histo, histoAbon,insert,session);
				 // modifierCommunication returns the same caller, possibly with a newly installed
				 // communication set.
				 appelant = modifierCommunication(appelant, utilCourant, map,session);
	 		
				transaction.commit();
			}else{
				// With a provided session there is no commit here; the outer code commits or rolls
				// back.
				appelantDAO.saveMultiTable(appelant, histo, histoAbon,insert,session);
				appelant = modifierCommunication(appelant, utilCourant, map,session);
			}			
			  
		} catch (HibernateException e) {
			// Hibernate failures are logged and not rethrown; the error code is returned.
			Trace.printErrString("vdm.allomairie.application.BsAppelant.enregistrerAppelant",e.getMessage());
			e.printStackTrace();
			try{
				// The rollback happens only if this method began the transaction; a provided
				// transaction is left to its owner.
				if(commit){
					transaction.rollback();
					
				}
			}catch(HibernateException e1){
				Trace.printErrString("vdm.allomairie.application.BsAppelant.enregistrerAppelant",e1.getMessage());
				e1.printStackTrace();
			}
			// ajouterFicheAppelant and modifierFicheAppelant test the returned string and turn a
			// non-empty one back into a HibernateException.
			return HibernateErreur.recupErreur(e);
		}finally{
			try{
				// Only a session opened by this method is closed; a provided session stays open
				// for the caller.
				if(commit){
					HibernateUtil.closeSession();
				}	
			}catch(HibernateException e){
				Trace.printErrString("vdm.allomairie.application.BsAppelant.enregistrerAppelant",e.getMessage());
				e.printStackTrace() ;
			}
		}
		
		// An empty string signals success.
		return "";
	}
	
	
	/**
	 * Génération d'un code appelant
	 * @return String
	 */
	public static String genererCodeAppelant(Session session) {
	
		// The string returned by the DAO is left-padded with zeros to 8 characters, for example
		// "457" becomes "00000457". Codes of 8 characters or more are left unchanged.
		AppelantDAO appelantDAO = AppelantDAO.getInstance();
		String code = appelantDAO.findLastCodeAppelant(session);
		
		for (int i = code.length(); i < 8; i++)
			code = new StringBuffer("0").append(code).toString() ;
			

		return code;
	}
		
	
	/**
	 * Construit la liste (libellé, valeur) des moyens de communication de l'appelant pour l'affichage.
	 * @param appelant vdm.allomairie.metier.Appelant
	 * @return un vecteur alternant libellé et valeur
	 */
	public static Vector chargerMoyensComPourAffichage(Appelant appelant,String exclu,String gestionAppelant) {
	

	 	// The result is a flat vector alternating label and value, two elements per communication
	 	// type in DAO order; for example, 3 types give 6 elements. The value is "" when the caller
	 	// has no communication of that type.
	 	Vector vct = new Vector();
		CommunicationTypeDAO typeDAO = CommunicationTypeDAO.getInstance();
	 	List list = typeDAO.findAllObjectById();
	 	for (int i=0;i<list.size();i++){
	 		CommunicationType type = (CommunicationType)list.get(i);
	 		String lib = type.getLibCommunicationType();
	 		String val = "";
	 		
			/*********** recherche de la valeur suivant le type ****************/
			if( appelant.getMoyensCommunication() != null && !appelant.getMoyensCommunication().isEmpty()){
		 		Iterator iter = appelant.getMoyensCommunication().iterator();
		 		while(iter.hasNext()){
		 			Communication com = (Communication)iter.next();
		 			// Types are compared by equality here, not by label. With no break, the last
		 			// communication of a type in iteration order supplies the value.
		 			if(type.equals(com.getCommunicationType())){
						val = com.getId().getValeurCommunication();
					}
				}
			}
			vct.add(lib);
			vct.add(val);
	 	}
	 	return vct;
	}
	
	/**
	 * chargerHistoriqueAppelant
	 */
	public static Vector chargerHistoriqueAppelant(Integer type, String code)  throws HibernateException {
		
		// The key uses a new AppelantType that carries only the id, and the DAO loads the caller
		// with its history. Each row is a String[4]: user label, date as dd/MM/yy, time, and
		// history text, in the collection's iteration order.
		AppelantDAO appelantDAO = AppelantDAO.getInstance();
		AppelantPK appelantPK = new AppelantPK(new AppelantType(type), code);
		Appelant appelant = appelantDAO.chargerHistoriqueAppelant(appelantPK);
		
		Vector vct = new Vector();
		AppelantHisto histo ; 
		
		for (Iterator it = appelant.getHistoriques().iterator(); it.hasNext();){
		
			histo = (AppelantHisto) it.next();
			String[] ligne = new String[4];
			
			ligne[0]=histo.getCreateur().getLibUtilisateur();
			ligne[1] = DateFormater.getDateTime(histo.getDtCreation(), "dd/MM/yy");
			ligne[2] = DateFormater.getTime(histo.getDtCreation());
			ligne[3] = histo.getTxtAppelantHisto();
			vct.add(ligne);
		}
		
		return vct;
		
	}
	
	/**
	 * chargerHistoriqueAbonAppelant
	 */
	public static Vector chargerHistoriqueAbonAppelant(Integer type, String code)  throws HibernateException {
		
		// Same row layout as chargerHistoriqueAppelant, but the fourth cell is a fixed message
		// derived from the subscription flag.
		AppelantDAO appelantDAO = AppelantDAO.getInstance();
		AppelantPK appelantPK = new AppelantPK(new AppelantType(type), code);
		Appelant appelant = appelantDAO.chargerHistoriqueAbonAppelant(appelantPK);
		
		Vector vct = new Vector();
		AppelantHistoAbon abon ; 
		
		for (Iterator it = appelant.getHistoriquesAbon().iterator(); it.hasNext();){
		
			abon = (AppelantHistoAbon) it.next();
			String[] ligne = new String[4];
			
			ligne[0]=abon.getCreateur().getLibUtilisateur();
			ligne[1] = DateFormater.getDateTime(abon.getDtCreation(), "dd/MM/yy");
			ligne[2] = DateFormater.getTime(abon.getDtCreation());
			// The flag holds the previous abon value (see enregistrerAppelantHistoAbonn), so a
			// previous TRUE means the caller has just been unsubscribed.
			if (abon.getAbonAppelantHistoAbon().equals(BooleanUtil.TRUE))
				ligne[3] = "l'appelant à été désabonné";
			else
				ligne[3] = "l'appelant à été abonné";
			vct.add(ligne);
		}
		
		return vct;
		
	}
	
	/**
	 * Creation de l'historique.
	 * 
	 * 
	 * @param old l'appelant avant modification
	 * @param appelant l'appelant modifié
	 * @param utilCourant l'utilisateur courant
	 * @param date la date de l'historique
	 * @param map les valeurs de communication saisies
	 * @param session la session Hibernate
	 */
	public static AppelantHisto enregistrerAppelantHisto(Appelant old,  Appelant appelant, Utilisateur utilCourant, Date date,HashMap map, Session session) {
		
		// The history record is attached to the loaded previous instance and stamped with the
		// current user and the given date. Its text concatenates one creerTexteHistorique result
		// per field, each comparing the old and new values under a label. Null fields are turned
		// into "" before comparison.
		AppelantHisto histo = new AppelantHisto();
		
		try {
			histo.setAppelant(old);
			histo.setCreateur(utilCourant);
			histo.setDtCreation(date);
			
			String txt = "";
			
			CiviliteDAO civiliteDAO = CiviliteDAO.getInstance();
			Civilite oldCivilite = null;
			Civilite newCivilite = null;
	//		Cacul de la civilité de l'appelant pour l'historique
			if (session==null){
				if (old.getCivilite() != null) oldCivilite = civiliteDAO.load(old.getCivilite().getIdCivilite());
				if (appelant.getCivilite() != null) newCivilite = civiliteDAO.load(appelant.getCivilite().getIdCivilite());
			}else{
				if (old.getCivilite() != null) oldCivilite = civiliteDAO.load(old.getCivilite().getIdCivilite(),session);
				if (appelant.getCivilite() != null) newCivilite = civiliteDAO.load(appelant.getCivilite().getIdCivilite(),session);
			}	
			
			
			// The null test is on the caller's civilité reference, and the label is taken from the
			// reloaded instance.
			txt = new StringBuffer(txt).append(FonctionUtil.creerTexteHistorique(old.getCivilite() == null ? "" : oldCivilite.getLibAbregCivilite(),
																				appelant.getCivilite() == null ? "" : newCivilite.getLibAbregCivilite(),
																				"Civilité")).toString();
			txt = new StringBuffer(txt).append(FonctionUtil.creerTexteHistorique(old.getNom() == null ? "" : old.getNom(),
																				appelant.getNom() == null ? "" : appelant.getNom(),
																				"Nom")).toString();
			txt = new StringBuffer(txt).append(FonctionUtil.creerTexteHistorique(old.getPrenom() == null ? "" : old.getPrenom(),
																				appelant.getPrenom() == null ? "" : appelant.getPrenom(),
																				"Prénom")).toString();
			txt = new StringBuffer(txt).append(FonctionUtil.creerTexteHistorique(old.getQual() == null ? "" : old.getQual(),
																				appelant.getQual() == null ? "" : appelant.getQual(),
																				"Qualité")).toString();
			txt = new StringBuffer(txt).append(FonctionUtil.creerTexteHistorique(old.getRaison() == null ? "" : old.getRaison(),
																				appelant.getRaison() == null ? "" : appelant.getRaison(),
																				"Raison sociale")).toString();
			
			// The address is compared as one string, adr + " " + cpl1 + " " + cpl2. For example,
			// adr "1 rue A" with empty complements gives "1 rue A  ", so a change to any of the
			// three parts appears as a single "Adresse" change.
			String oldAdr = old.getAdr() == null ? "" : old.getAdr();
			oldAdr = new StringBuffer(oldAdr).append(" ").append(old.getCpl1() == null ? "" : old.getCpl1()).toString();
			oldAdr = new StringBuffer(oldAdr).append(" ").append(old.getCpl2() == null ? "" : old.getCpl2()).toString();
			String newAdr = appelant.getAdr() == null ? "" : appelant.getAdr();
			newAdr = new StringBuffer(newAdr).append(" ").append(appelant.getCpl1() == null ? "" : appelant.getCpl1()).toString();
			newAdr = new StringBuffer(newAdr).append(" ").append(appelant.getCpl2() == null ? "" : appelant.getCpl2()).toString();
			
			txt = new StringBuffer(txt).append(FonctionUtil.creerTexteHistorique(oldAdr,
																				newAdr,
																				"Adresse")).toString();
			txt = new StringBuffer(txt).append(FonctionUtil.creerTexteHistorique(old.getCp() == null ? "" : old.getCp(),
                                                                                	appelant.getCp() == null ? "" : appelant.getCp(),
                                                                                	"Code postal")).toString();
			txt = new StringBuffer(txt).append(FonctionUtil.creerTexteHistorique(old.getVille() == null ? "" : old.getVille(),
                                                                                	appelant.getVille() == null ? "" : appelant.getVille(),
                                                                                	"Ville")).toString();
			
			// Communication changes come last and are compared against the map of new values, not
			// against appelant's set.
			txt = new StringBuffer(txt).append(histoCommunication(old,map,session)).toString();
			
			histo.setTxtAppelantHisto(txt);
			
		}catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAppelant.enregistrerAppelantHisto",e.getMessage());
		 	e.printStackTrace();
		}
			
		return histo;
	}
	/**
 	* Creation de l'historique d'un abonnement.
 	* 
 	* 
 	* @param old l'appelant avant modification
 	* @param appelant l'appelant modifié
 	* @param utilCourant l'utilisateur courant
 	* @param date la date de l'historique
 	*/
	public static AppelantHistoAbon enregistrerAppelantHistoAbonn(Appelant old,  Appelant appelant, Utilisateur utilCourant, Date date) {
		
		// The flag receives the old abon value only when it differs from the new one, and stays
		// null when nothing changed. For example, old TRUE and new FALSE store TRUE. A null abon
		// on either side raises an exception that is logged, leaving the record without caller or
		// creator.
		AppelantHistoAbon histoAbon = new AppelantHistoAbon();
		
		try {
		
			Integer abonHisto = null;
			if (appelant.getAbon().intValue() != old.getAbon().intValue())
				abonHisto = old.getAbon();
	
			histoAbon.setAbonAppelantHistoAbon(abonHisto);
			histoAbon.setAppelant(old);
			histoAbon.setCreateur(utilCourant);
			histoAbon.setDtCreation(date);
			
		}catch (Exception e) {
			Trace.printErrString("vdm.allomairie.application.BsAppelant.enregistrerAppelantHisto",e.getMessage());
		 	e.printStackTrace();
		}
			
		return histoAbon;
	}
	/**
 	* Creation de l'historique d'une communication.
 	* 
 	* 
 	* @param old l'appelant avant modification
 	* @param map les valeurs de communication saisies
 	* @param session la session Hibernate
 	*/
	public static String histoCommunication(Appelant old,HashMap map,Session session){
		
		// For each type, the old value comes from the last matching communication in old's set (""
		// if none). Only labels present in the map produce text, and the maps built in this class
		// contain every type.
		String txt = "";
		CommunicationTypeDAO typeDAO = CommunicationTypeDAO.getInstance();
	 	List list = null;
	 	
	    if(session == null){
	    	list = typeDAO.findAllObjectById();
	    }else{
	    	list = typeDAO.findAllObjectById(session);
	    }
	    
	 	for (int i=0;i<list.size();i++){
	 		
				String valComOld = "";
				
				CommunicationType type = (CommunicationType)list.get(i);
				// old's communication set is iterated without a null check; an exception here
				// propagates to enregistrerAppelantHisto, which logs it.
				Iterator iter = old.getMoyensCommunication().iterator();
						
				while(iter.hasNext()){
					Communication com = (Communication)iter.next();
					if(type.equals(com.getCommunicationType())){
						valComOld = com.getId().getValeurCommunication();
					}	
	 			}
				if(map.get(type.getLibCommunicationType()) != null){
					txt = new StringBuffer(txt).append(FonctionUtil.creerTexteHistorique(valComOld,
																						map.get(type.getLibCommunicationType()).toString(),
																						type.getLibCommunicationType())).toString();
	 			}
	 			
	 	}
	 	
		
	return txt;
	}
	
	/**
	 * chargerAppelant
	 */
	public static Appelant chargerAppelant(Integer type, String code) {
		
		// If loading the type fails, the error is logged and the key is built with a null type.
		// Loading uses the DAO's own session.
		AppelantTypeDAO daoAppelantType = AppelantTypeDAO.getInstance();
		
		AppelantType appelantType = null;
		
		try {
			appelantType = daoAppelantType.load(type);
		} catch (HibernateException e) {
			Trace.printErrString("vdm.allomairie.application.BsAppelant.chargerAppelant",e.getMessage());
		 	e.printStackTrace();
		}
	
		AppelantPK pkAppelant = new AppelantPK(appelantType, code);
		AppelantDAO dao = AppelantDAO.getInstance();
		Appelant appelant = dao.loadAppelantCompletByPk(pkAppelant);
		// The array form of the communications is what ajouterFicheAppelant, modifierFicheAppelant
		// and controle read.
		Communication [] listeCommunication = dao.getCommunication(appelant);
		appelant.setListeCommunication(listeCommunication);
	
		return appelant;
	}
	
	/**
	 * Delegates to the DAO, which returns the callers linked to the given fiche number.
	 */
	public static Appelant[] chargerAppelantByFiche(Integer numFiche) {
		FicheAppelantDAO ficheAppelantDAO = FicheAppelantDAO.getInstance();
		Appelant[] app = ficheAppelantDAO.findAppelantByFiche(numFiche);
		return app;
	}
	
	/**
	 * Cette méthode permet de nitialiser un objet appelant.
	 * L'appelant est de type abonné par défaut.
	 * @return vdm.allomairie.metier.Appelant L'appelant nitialisé.
	 */
	public static Appelant initAppelant() {
	
		// Builds a new caller with the subscriber type from the application parameters, an empty
		// Civilite, abon and actifCCAS set to FALSE, and a default city. It gets one communication
		// slot per type, each with value "" and a key pointing at this caller, so forms have a
		// field for every type and controle reads empty strings rather than nulls.
		Appelant appelant = new Appelant();
		AppelantPK appPK = new AppelantPK();
		appPK.setAppelantType(new AppelantType(GlobalConst.PARAM_APPLI.getAppelantTypeAbonne().getIdAppelantType()));
		appelant.setId(appPK);
		appelant.setCivilite(new Civilite());
		appelant.setAbon(BooleanUtil.FALSE);
		appelant.setActifCCAS(BooleanUtil.FALSE);
		appelant.setVille("Marseille");
		CommunicationTypeDAO communicationTypeDAO = CommunicationTypeDAO.getInstance();
		List list = communicationTypeDAO.findAllObjectById();
		Communication[] listeCommunication = new Communication[list.size()];
		for (int i=0;i<list.size();i++) {
			CommunicationType communicationType = (CommunicationType)list.get(i);
			Communication com = new Communication();
			com.setCommunicationType(communicationType);
			CommunicationPK comPK = new CommunicationPK();
			comPK.setAppelant(appelant);
			comPK.setValeurCommunication("");
			com.setId(comPK);
			listeCommunication[i] = com;
		}
		appelant.setListeCommunication(listeCommunication);
		return appelant;
	}
	
	/**
	 * Ajouter un appelant lors de la saisi des données d'accueil
	 * @param appelant
	 * @param fiche
	 * @param utilisateur
	 * @param date
	 * @param session
	 * @param idMotifAppel
	 * @param complementMotifAppel
	 * @param newFiche
	 */
	public static void ajouterFicheAppelant(	Appelant appelant, 
																				Fiche fiche, 
																				Utilisateur utilisateur, 
																				Date date, 
																				Session session, 
																				Integer idMotifAppel, 
																				String complementMotifAppel,
																				boolean newFiche) {
		
		// Same ownership rule as enregistrerAppelant: commit is true only when this method opened
		// the session and the transaction.
		boolean commit = false;
		FicheAppelantDAO ficheAppelantDAO = FicheAppelantDAO.getInstance();
		FicheAppelantAppelDAO ficheAppelantAppelDAO = FicheAppelantAppelDAO.getInstance();
		Transaction transaction=null;
		try {
			if(session == null){
				session = HibernateUtil.currentSession();
				//ouverture de la transaction
				transaction = session.beginTransaction();
				commit = true;
			}
			
			// The map has the same shape recupTypeCom produces, so an empty slot for an existing
			// communication leads to its deletion in modifierCommunication.
			HashMap map = new HashMap();
			Communication[] com = appelant.getListeCommunication();
			for(int i=0; i<com.length; i++ ) {
				map.put(com[i].getCommunicationType().getLibCommunicationType(), com[i].getId().getValeurCommunication());
			}
			
			appelant.setDtModif(date);
			appelant.setModificateur(utilisateur);
			
			// A non-null code means an existing caller, which is updated. A null code means a new
			// caller: a code is generated in the same session, creation fields are set and the
			// caller is inserted. A non-empty error string becomes an exception so the catch below
			// handles it.
			if (appelant.getId().getCodeAppelant() != null) {
				String retour = enregistrerAppelant(appelant, false, utilisateur, date, map, session);
				if (!retour.equals("")) throw new HibernateException(retour);
			} else {
				appelant.getId().setCodeAppelant(genererCodeAppelant(session)); 
				appelant.setDtCreation(date);
				appelant.setCreateur(utilisateur);
				String retour = enregistrerAppelant(appelant, true, utilisateur, date, map , session);
				if (!retour.equals("")) throw new HibernateException(retour);
			}
			
			
			// The fiche history note is written only for a fiche that is not new, with the same
			// fixed text in the update and the insert case.
			if(!newFiche) {
			FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
			FicheInfo ficheInfo = new FicheInfo();
			ficheInfo.setFiche(fiche);
			ficheInfo.setInfoType(InfoType.HISTO);
			ficheInfo.setDtCreation(new Date());
			ficheInfo.setCreateur(utilisateur);
			ficheInfo.setTxtFicheInfo("Ajout d'un nouvel appelant.");
			ficheInfoDAO.save(ficheInfo, session);		
			}
			
			FicheAppelant ficheAppelant = new FicheAppelant();
			FicheAppelantPK ficheAppelantPK = new FicheAppelantPK();
			ficheAppelantPK.setAppelant(appelant);
			ficheAppelantPK.setFiche(fiche);
			ficheAppelant.setId(ficheAppelantPK);
			ficheAppelant.setCreateur(utilisateur);
			ficheAppelant.setDtCreation(date);
			ficheAppelantDAO.save(ficheAppelant, session);
			
			
			// Records the call: the given motif id, or MotifAppel.DEFAUT when none is given. The
			// complement text is set only when it is non-null.
			FicheAppelantAppel ficheAppelantAppel = new FicheAppelantAppel();
			ficheAppelantAppel.setAppelant(appelant);
			ficheAppelantAppel.setCreateur(utilisateur);
			ficheAppelantAppel.setDtCreation(date);
			ficheAppelantAppel.setFiche(fiche);
			if (idMotifAppel != null)
				ficheAppelantAppel.setMotifAppel(new MotifAppel(idMotifAppel));
			else
				ficheAppelantAppel.setMotifAppel(MotifAppel.DEFAUT);	
			if (complementMotifAppel != null)
				ficheAppelantAppel.setTxtFicheAppelantAppel(complementMotifAppel);
			ficheAppelantAppelDAO.save(ficheAppelantAppel, session);
			

			
			// Commits only a transaction this method owns; a provided session is committed by its
			// owner.
			if (commit) transaction.commit();
			
		} catch (HibernateException e) {
			Trace.printErrString("vdm.allomairie.application.BsAppelant.ajouterFicheAppelant",e.getMessage());
			e.printStackTrace();
			// With a provided session, the error is rethrown as a RuntimeException carrying only
			// the message, so the outer code can roll back. With an owned session, it is rolled
			// back and swallowed, so the outer code gets no signal.
			if(!commit) throw new RuntimeException(e.getMessage());
			try{
				if(commit){
					transaction.rollback();
				}
			}catch(HibernateException e1){
				Trace.printErrString("vdm.allomairie.application.BsAppelant.ajouterFicheAppelant",e1.getMessage());
				e1.printStackTrace();
				
			}
		}finally{	
			try{
				if(commit){
					HibernateUtil.closeSession();
				}
			}catch(HibernateException e){
				Trace.printErrString("vdm.allomairie.application.BsAppelant.ajouterFicheAppelant",e.getMessage());
				e.printStackTrace() ;
			}
		}
	}
	
	/**
	 * Each caller is saved as an update in the given session, and the first error stops the loop.
	 * With a null session, every enregistrerAppelant call commits on its own, so callers saved
	 * earlier stay committed and the error is only logged.
	 */
	public static void modifierFicheAppelant(Appelant[] listeAppelant, Fiche fiche, Utilisateur utilisateur, Date date, Session session) {
		
		try {
			HashMap map = null;
			for(int i=0; i<listeAppelant.length; i++) {
				Appelant appelant = listeAppelant[i];
				map = new HashMap();
				Communication[] com = appelant.getListeCommunication();
				for(int j=0; j<com.length; j++ ) {
					map.put(com[j].getCommunicationType().getLibCommunicationType(), com[j].getId().getValeurCommunication());
				}               
				String retour = enregistrerAppelant(appelant, false, utilisateur, date, map, session);
				if (!retour.equals("")) throw new HibernateException(retour);
			}
			
		} catch (HibernateException e) {
			Trace.printErrString("vdm.allomairie.application.BsAppelant.modifierFicheAppelant",e.getMessage());
			e.printStackTrace();
			if (session != null) throw new RuntimeException(e.getMessage());
		}
	}
	
	
 	/**
 	 * Returns the first failing rule's message, or "" if all pass. Each later rule runs only while
 	 * erreur is still empty, so at most one message is returned. The messages contain a backslash
 	 * before each apostrophe.
 	 */
 	public static String controle(Appelant appelant, Nomenclature nomenclature) {
 			  		  
 
 		String erreur = new String("");
 		
 	  	// Le champ civilité/nom/raison sociale est obligatoire si le paramètre 
 	  	// "saisieAppelant" est à "OUI" excepté le type de CCAS et ECOLE pour lesquels la raison sociale ou les noms
 	  	// sont facultatifs.
 		if (nomenclature.getSaisieApp().equals(BooleanUtil.TRUE) && 
 			!appelant.getId().getAppelantType().equals(AppelantType.CCAS) &&
 			!appelant.getId().getAppelantType().equals(AppelantType.ECOLE) &&
 			(appelant.getCivilite() == null || appelant.getCivilite().equals("") || appelant.getNom() == null || appelant.getNom().equals(""))&&
 			(appelant.getRaison() == null || appelant.getRaison().equals(""))){
							
			erreur = new String("Vous devez saisir le couple Civilité/Nom ou la Raison sociale de l\\'appelant");

		 }
 		// Si on doit saisir un nom/prénom et qu'on a choisi "inconnue" alors la saisie n'est pas correcte!
 		if (!appelant.getId().getAppelantType().equals(AppelantType.CCAS) &&
 			!appelant.getId().getAppelantType().equals(AppelantType.ECOLE) &&
 			erreur.equals("") &&
 			(appelant.getCivilite() == null || appelant.getCivilite().equals("") || appelant.getCivilite().getIdCivilite().equals(new Integer(3))) &&
 			appelant.getNom() != null && !appelant.getNom().equals("")){
			erreur = new String("Vous devez saisir le couple Civilité/Nom ou la Raison sociale de l\\'appelant");
		}
 		
 		// Si la case "Adresse" est cochée, les champs adresse, cp et ville doivent être renseignés
 		if (erreur.equals("")) {
 			// Applies only when saisieAppCoord is TRUE; adr, cp and ville must all be non-empty.
 			if (nomenclature.getSaisieAppCoord().equals(BooleanUtil.TRUE) &&  
 				(appelant.getAdr().equals("") || appelant.getCp().equals("") || appelant.getVille().equals(""))) 
 			{
 				erreur = new String("Adresse incomplète (ligne d\\'adresse, code postal et ville doivent être renseignés) !");
 			}
 		}
 			
 		// Si la case "Coordonnee" est cochée, au moins un moyen de communication doit être renseigné
 		if (erreur.equals("") && nomenclature.getSaisieAppComm().equals(BooleanUtil.TRUE)) {
 			// At least one non-empty value in listeCommunication is required; a caller fresh from
 			// initAppelant, with all values "", fails this rule.
 			boolean com = false;
 			Communication[] communication = appelant.getListeCommunication();
 			for (int i=0; i<communication.length; i++) {
 				if (!communication[i].getId().getValeurCommunication().equals("")) com = true;
 			}
 			
 			if (!com)
 				erreur = new String("Vous devez saisir au moins un moyen de communication pour l\\'appelant !");
 		}
 		
		return erreur;

 	}
 	
 	public static List chargerAppelantAppel(Integer numFiche, Appelant appelant) {
 		
 		// For each call record with a motif, the motif is loaded to fill its label in place (""
 		// when the stored label is null). A failed load leaves that label unchanged. The same list
 		// is returned, now mutated.
 		FicheAppelantAppelDAO ficheAppelantAppelDAO = FicheAppelantAppelDAO.getInstance();
		List list = ficheAppelantAppelDAO.findAppelantAppel(numFiche, appelant.getId().getAppelantType().getIdAppelantType(), appelant.getId().getCodeAppelant());
		Iterator iterator = list.iterator();
		
		MotifAppelDAO motifAppelDAO = MotifAppelDAO.getInstance();
		while (iterator.hasNext()) {
			FicheAppelantAppel ficheAppelantAppel = (FicheAppelantAppel)iterator.next();
			if (ficheAppelantAppel.getMotifAppel() != null) {
				try {
					MotifAppel motifAppel = motifAppelDAO.load(ficheAppelantAppel.getMotifAppel().getIdMotifAppel());
					ficheAppelantAppel.getMotifAppel().setLibMotifAppel(motifAppel.getLibMotifAppel() != null ? motifAppel.getLibMotifAppel() : "");
				} catch (HibernateException e) {
					e.printStackTrace();
				}				
			}
		}
		return list;
 	}
 	
 	/**
 	 * Always uses its own session and transaction. A failure is rolled back and logged but not
 	 * rethrown, and the session is closed in the finally block.
 	 */
 	public static void ajouterFicheAppelantAppel(FicheAppelantAppel ficheAppelantAppel) {
		
		FicheAppelantAppelDAO ficheAppelantAppelDAO = FicheAppelantAppelDAO.getInstance();
		Session session = null;
		Transaction transaction=null;
		
		try {
			
			session = HibernateUtil.currentSession();
			transaction = session.beginTransaction();
			ficheAppelantAppelDAO.save(ficheAppelantAppel, session);
			transaction.commit();
					
				
		} catch (HibernateException e) {
			Trace.printErrString("vdm.allomairie.application.BsAppelant.ajouterFicheAppelantAppel",e.getMessage());
		 	e.printStackTrace();
			try{
				transaction.rollback();
			}catch(HibernateException e1){
				Trace.printErrString("vdm.allomairie.application.BsAppelant.ajouterFicheAppelantAppel",e1.getMessage());
		 		e1.printStackTrace();
			}
		}finally{	
			try{
				HibernateUtil.closeSession();
			}catch(HibernateException e){
				Trace.printErrString("vdm.allomairie.application.BsAppelant.ajouterFicheAppelantAppel",e.getMessage());
		 		e.printStackTrace() ;
			}
		}
	}
 	
	/**
	 * Delegates the existence check to the DAO.
	 */
	public static boolean isExiste(Appelant appelant) {
		AppelantDAO appelantDAO = AppelantDAO.getInstance();
		return appelantDAO.isExiste(appelant);
	}
	
	/**
	 * Delegates to the DAO the check for an existing link between this caller and the fiche.
	 */
	public static boolean isExisteById(Appelant appelant, Fiche fiche) {
		FicheAppelantDAO ficheAppelantDAO = FicheAppelantDAO.getInstance();
		return ficheAppelantDAO.isExisteById(appelant, fiche);
	}
	
	/**
	 * Delegates to the DAO the check for a caller on the fiche matching by name or raison sociale.
	 */
	public static boolean isExisteByNomOrRaisonSociale(Appelant appelant, Fiche fiche) {
		FicheAppelantDAO ficheAppelantDAO = FicheAppelantDAO.getInstance();
		return ficheAppelantDAO.isExisteByNomOrRaisonSociale(appelant, fiche);
	}
	
	/**
	 * Returns null when the load fails; the error is logged.
	 */
	public static AppelantType getAppelantType(Integer idAppelantType) {
		AppelantTypeDAO appelantTypeDAO = AppelantTypeDAO.getInstance();
		AppelantType appelantType = null;
		try{
			appelantType = appelantTypeDAO.load(idAppelantType);
		}catch(HibernateException e) {
			Trace.printErrString("vdm.allomairie.application.BsAppelant.getAppelantType",e.getMessage());
			e.printStackTrace();
		}
		return(appelantType);
	}
	
	/**
	 * Charge la civilite d'un appelant.
	 * 
	 * @param idCivilite
	 * @return la civilite d'un appelant.
	 */
	public static Civilite chargerCiviliteAppelant(Integer idCivilite) {
	
		// Returns null when the load fails; the error is only printed.
		CiviliteDAO civiliteDAO = CiviliteDAO.getInstance();
		Civilite civilite = null;
		try {
			civilite = civiliteDAO.load(idCivilite);
		}catch(HibernateException e)   {
		 	e.printStackTrace();
		}
	
		return civilite;
	}
	
	/**
	 * Builds two parallel arrays, ids and labels, stored as vector elements 0 and 1. Index 0 holds
	 * the placeholder "" with a prompt, so each motif is shifted by one; for example, 2 motifs
	 * give arrays of length 3. A failed DAO call leaves only the placeholder.
	 */
	public static Vector chargerListMotifAppel() {
	
		Vector vct = new Vector();
		
		MotifAppelDAO motifAppelDAO = MotifAppelDAO.getInstance();
		List list = null;
	   	try {
			list = motifAppelDAO.findAll();
		} catch (HibernateException e) {
			e.printStackTrace();
			list = new Vector();
		}
		String[] id = new String[list.size() + 1];
		String[] lib = new String[list.size() + 1];
		id[0] = "";
		lib[0] = "Sélectionnez un motif";
		for (int i=0; i<list.size(); i++) {
			MotifAppel motifAppel = (MotifAppel)list.get(i);
			id[i + 1] = motifAppel.getIdMotifAppel().toString();
			lib[i + 1] = motifAppel.getLibMotifAppel();		
		}
	  	
	  	vct.add(id);
	  	vct.add(lib);
		return vct;		
	}
}
