package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.type.Type;

import vdm.allomairie.mapping.base.BaseVoieDAO;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.TronconStatut;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.metier.VoieType;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Classe de DAO des voies.
 * Hérite du squelette BaseVoieDAO.
 */
public class VoieDAO extends BaseVoieDAO
{
	
	/**
	 * Méthode d'accès à la liste de voies actives par libellé
	 * @param lib libellé recherché
	 * @param idCommune identifiant de commune, ou chaîne vide pour toutes
	 * @param debut "on" pour une recherche en début de libellé
	 * @return liste de lignes (tableaux de valeurs)
	 */
	public List findVoieActiveByLib(String lib, String idCommune, String debut){
		// Returns null when the query fails, because errors are only logged here. The session is
		// closed in finally whatever the outcome.
		Session session = null;
		StringBuffer req;
		List liste = null;
		List valeurs = new ArrayList();
		try {
			/** Initialisation de la requête */
			session = HibernateUtil.currentSession();
			req = new StringBuffer();
			/** Déclaration de esqueleton de requête */
			req.append("select voie.").append(Voie.PROP_ID).append(".idVoie , ");
			req.append("voie.").append(Voie.PROP_CODE_RIVOLI).append(", ");
			req.append("voie.").append(Voie.PROP_VOIE_TYPE).append(".").append(VoieType.PROP_ID_VOIE_TYPE).append(", ");
			req.append("voie.").append(Voie.PROP_PART).append(" ,");
			req.append("voie.").append(Voie.PROP_LIB_VOIE).append(" ,");
			req.append("voie.").append(Voie.PROP_TRONCON_STATUT).append(".").append(TronconStatut.PROP_ID_TRONCON_STATUT).append(", ");
			req.append("voie.").append(Voie.PROP_ID).append(".commune.").append(Commune.PROP_ID_COMMUNE).append(", ");
			req.append("voie.").append(Voie.PROP_ID).append(".commune.").append(Commune.PROP_LIB_COMMUNE).append(" ");
			req.append("from ").append(Voie.class.getName()).append(" as voie ");
			req.append("where ");
			req.append(" voie.").append(Voie.PROP_LIB_VOIE).append(" like UPPER(?) ");
			// With debut "on", "RUE" becomes "RUE%" and matches only at the start of the label.
			// Otherwise it becomes "%RUE%" and matches anywhere. It is added before any commune
			// value, matching the placeholder order.
			valeurs.add(((debut != null && debut.equals("on"))? lib : ("%"+lib)) + "%");
			// The active flag is written into the query as a literal, so it takes no slot in
			// valeurs.
			req.append(" and voie.").append(Voie.PROP_ACTIF).append(" = '").append(BooleanUtil.TRUE).append("' ");
			// An empty idCommune means every commune. The value is added only together with its
			// clause, so placeholders and values stay the same count.
			if (!idCommune.equals("")) {
			    req.append("and voie.").append(Voie.PROP_ID).append(".commune.").append(Commune.PROP_ID_COMMUNE).append(" = ? ");
			    valeurs.add(idCommune);
			}
			
			req.append("order by ").append("voie.").append(Voie.PROP_LIB_VOIE);
			// Every parameter is bound as a string, with one type per value.
			liste = session.find(req.toString(), valeurs.toArray(), typesChaine(valeurs.size()));
		} catch (Exception e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return liste;
	}
	
	/**
	 * Méthode de recup de la liste des voies triée par libellé
	 * @return liste de lignes (tableaux de valeurs)
	 */
	public List findAllByLibelle (){
		Session session = null;
		StringBuffer req;
		List liste = null;
		try {
			session = HibernateUtil.currentSession();
			req = new StringBuffer();
			/** Déclaration de esqueleton de requête */
			req.append("select ");
			// Rows are idVoie, label, commune id, commune label, actif. Inactive roads are
			// included.
			req.append("voie.").append(Voie.PROP_ID).append(".idVoie").append(",");
			req.append("voie.").append(Voie.PROP_LIB_VOIE).append(",");
			req.append("voie.").append(Voie.PROP_ID).append(".commune.").append(Commune.PROP_ID_COMMUNE).append(",");
			req.append("voie.").append(Voie.PROP_ID).append(".commune.").append(Commune.PROP_LIB_COMMUNE).append(",");
			req.append("voie.").append(Voie.PROP_ACTIF);
			req.append(" from ").append(Voie.class.getName());
			req.append(" as voie order by voie.").append(Voie.PROP_LIB_VOIE);
			liste = find(req.toString(),session);
		} catch (HibernateException e) {
			Trace.printErr(this,e.getMessage());
			e.printStackTrace();
		}finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return liste;
	}

	
	
	/**
	 * Méthode d'accès à la liste de voie par critère
	 * @param libVoie partie du libellé recherché
	 * @param idCommune identifiant de commune
	 * @return liste de Voie
	 */
	public List findVoieByCritere(String libVoie, String idCommune)
	{
		// Both criteria are optional. Null or empty values are ignored, and "1=1" lets every added
		// criterion start with AND.
		String select = null;
		String from = null;
		String where = null;
		String order = null;
		Session session = null;
		List liste = null;
		List valeurs = new ArrayList();

		try {
			/** Déclaration de esqueleton de requête */
			select = "select voie";
			from = " from " + Voie.class.getName() + " as voie ";
			where = " where 1=1 ";
			/** Ajout des critères */
			if (libVoie != null && !libVoie.equals("")) {
				where = where + " AND UPPER(voie." + Voie.PROP_LIB_VOIE + ") like UPPER(?)";
				// Contains match: "rue" becomes "%rue%". Case is ignored because both sides are
				// uppercased.
				valeurs.add("%" + libVoie + "%");
			}
			if (idCommune != null && !idCommune.equals("")) {
			  where = where + " AND voie." + Voie.PROP_ID + ".commune." + Commune.PROP_ID_COMMUNE +"=?";
			  valeurs.add(idCommune);
			}
			// Sorted by the active flag first, then by label, so rows are grouped by flag.
			order = " order by voie." + Voie.PROP_ACTIF + ",voie." + Voie.PROP_LIB_VOIE;
			/** Exécution de la requête */
			session = HibernateUtil.currentSession();
			// Returns null if the query fails, since the exception is only logged.
			liste = session.find(select + from + where + order, valeurs.toArray(), typesChaine(valeurs.size()));
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return liste;
	}

	/**
	 * Types Hibernate des paramètres de requête, tous liés comme chaînes
	 * @param nombre nombre de paramètres
	 * @return tableau de types
	 */
	private Type[] typesChaine(int nombre)
	{
		// A count of zero gives an empty array, which suits a query with no parameters.
		Type[] types = new Type[nombre];
		for (int i = 0; i < nombre; i++)
			types[i] = Hibernate.STRING;
		return types;
	}

	/**
	 * Méthode pour récupérer un nouvelId pour l'insertion d'une voie
	 * @return le prochain id voie
	 */
	public Integer recupNewId(){
		// Reads the next value of the Oracle sequence SEQ_ID_VOIE. Every call consumes a value
		// even if no voie is inserted, so ids can have gaps. Returns null if the query fails or
		// yields no row.
		Connection con = null;
		Session session = null;
		String sql = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		Integer idVoie = null; 
	    try{
	        /** Récupération du prochain id de la voie */
	        session = HibernateUtil.currentSession();
	        con = session.connection();
	        sql = "select SEQ_ID_VOIE.nextval as idVoie from dual";
	        ps = con.prepareStatement(sql);
	        rs = ps.executeQuery();
	        if(rs.next())
	            idVoie = new Integer(rs.getInt("idVoie"));
	        rs.close();
	        ps.close();	    	       
	    }
	    catch (Exception e)
	    {
			/** Gestion des erreurs internes */
			Trace.printErr(this,e.getMessage());
			e.printStackTrace();
	    }
	    finally {
	        try {
	            if (rs != null) rs.close();
	        } catch (Exception e) {
	            Trace.printErr(this, e.getMessage());
	            e.printStackTrace();
	        }
	        try {
	            if (ps != null) ps.close();
	        } catch (Exception e) {
	            Trace.printErr(this, e.getMessage());
	            e.printStackTrace();
	        }
	        try {
	            HibernateUtil.closeSession();
	        } catch (HibernateException e) {
	            Trace.printErr(this, e.getMessage());
	            e.printStackTrace();
	        }
	    }
	     return idVoie;
	}
}
