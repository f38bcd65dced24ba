/*
 * Queries and updates FicheServ rows, which link a fiche to the services assigned to it, mostly
 * through HQL strings built by concatenation, plus one plain JDBC query. Several lookups come in
 * pairs. One form opens the current session via HibernateUtil and closes it in finally. The other
 * takes the caller's Session and leaves it open, so it can run inside the caller's own work on
 * that session. Errors are logged through Trace and not rethrown, so callers see a fallback value
 * instead: null lists, -1, false or an empty map.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseFicheServDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Service;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheServDAO extends BaseFicheServDAO {

    /**
     * retourne une liste des services impactés par le filtre de recherche
     * dont la date d'exécution est null
     */
    public List findFicheServByCritere(String in_IdObjet,String in_IdProbleme,String in_IdCamrif,String debut,String fin) {
        // Each row has eight selected values, so Hibernate returns Object arrays in select order.
        // The order is ordre, creation date, fiche number, objet label, probleme label, fiche max
        // date, service label and service id. Callers index into the array by that position.
        List ficheServs = null;
        try {
        	String clause="";
        	
        			clause 	= "select "
						+ "ficheServ."
						+ FicheServ.PROP_ID
						+ ".ordre, "
						+ "ficheServ."
						+ FicheServ.PROP_DT_CREATION
						+ ", "
						+ "ficheServ."
						+ FicheServ.PROP_ID
						+ ".fiche."
						+ Fiche.PROP_NUM_FICHE
						+ ", "
						+ "ficheServ."
						+ FicheServ.PROP_ID
						+ ".fiche."
						+ Fiche.PROP_NOMENCLATURE
						+ "."
						+ Nomenclature.PROP_ID
						+ ".objet."
						+ Objet.PROP_LIB_OBJET
						+ ", "
						+ "ficheServ."
						+ FicheServ.PROP_ID
						+ ".fiche."
						+ Fiche.PROP_NOMENCLATURE
						+ "."
						+ Nomenclature.PROP_ID
						+ ".probleme."
						+ Probleme.PROP_LIB_PROBLEME
						+ ", "
                        + "ficheServ."
                        + FicheServ.PROP_ID
                    	+ ".fiche."
                        + Fiche.PROP_DT_MAX
                    	+ ", "
                        + "ficheServ."
                        + FicheServ.PROP_SERVICE
                        + "."
                        + Service.PROP_LIB_SERVICE
                        + ", "
                        + "ficheServ."
                        + FicheServ.PROP_SERVICE
                        + "."
                        + Service.PROP_ID_SERVICE
                        ;
			clause 	= clause 
						+ " from "
            			+ FicheServ.class.getName() 
						+ " as ficheServ" 
						;         			
                        
        			// The base filter keeps only services whose execution date is null. Every
        			// optional criterion below is ANDed onto it.
        			clause 	= clause 
        						+ " where " 
								+ "ficheServ."
								+ FicheServ.PROP_DT_EXEC
								+ " is null ";

        			// critere objet
        			if (!in_IdObjet.equals(""))
                        {
                        	// An empty string means "no filter" for each criterion. None of the
                        	// five arguments may be null, because equals on null throws a
                        	// NullPointerException. That exception escapes the HibernateException
                        	// catch, although finally still closes the session.
                        	clause = clause
							+ " AND "
							+ "ficheServ."
							+ FicheServ.PROP_ID
							+ ".fiche."
							+ Fiche.PROP_NOMENCLATURE
							+ "."
							+ Nomenclature.PROP_ID
							+ ".objet."
							+ Objet.PROP_ID_OBJET
							+ "=:idObjet";
                        }
        			// critere probleme
        			if (!in_IdProbleme.equals(""))
                        { 
                         	clause = clause
							+ " AND "
							+ "ficheServ."
							+ FicheServ.PROP_ID
							+ ".fiche."
							+ Fiche.PROP_NOMENCLATURE
							+ "."
							+ Nomenclature.PROP_ID
							+ ".probleme."
							+ Probleme.PROP_ID_PROBLEME
							+ "=:idProbleme";
                        }
        			// critere service
        			if (!in_IdCamrif.equals(""))
                        {
                         	clause = clause
							+ " AND "
							+ "ficheServ."
							+ FicheServ.PROP_SERVICE
							+ "."
							+ Service.PROP_ID_SERVICE
							+ "=:idCamrif";
                        }
        			// critere duree debut
		           	if (!debut.equals(""))
                        {
                         	// Both date bounds are strict and use the dd/mm/yyyy pattern at
                         	// midnight. For example, debut 01/03/2005 excludes a row created at
                         	// exactly 00:00 that day, and fin 31/03/2005 excludes every row
                         	// created on the 31st.
                         	clause = clause
							+ " AND "
							+ "ficheServ."
							+ FicheServ.PROP_DT_CREATION
							+ ">to_date(:debut,'dd/mm/yyyy')";
                        }

        			// critere duree fin
		           	if (!fin.equals(""))
                        {
                         	clause = clause
							+ " AND "
							+ "ficheServ."
							+ FicheServ.PROP_DT_CREATION
							+ "<to_date(:fin,'dd/mm/yyyy')";
                        }
					
			// tri par défaut
			clause 	= clause 
						+ " order by "
						+ "ficheServ."
						+ FicheServ.PROP_ID
						+ ".fiche."
						+ Fiche.PROP_NUM_FICHE
						+ ", "
						+ "ficheServ."
						+ FicheServ.PROP_ID
						+ ".ordre";
            
        	// connection
            Session session = HibernateUtil.currentSession();
	
            // The string values are bound as named parameters rather than pasted into the text.
            Query query = session.createQuery(clause);
            // These tests must match the conditions that appended each :name above exactly, so
            // that every named parameter in the query text gets one value and no unused name is
            // bound.
            if (!in_IdObjet.equals(""))
                query.setString("idObjet", in_IdObjet);
            if (!in_IdProbleme.equals(""))
                query.setString("idProbleme", in_IdProbleme);
            if (!in_IdCamrif.equals(""))
                query.setString("idCamrif", in_IdCamrif);
            if (!debut.equals(""))
                query.setString("debut", debut);
            if (!fin.equals(""))
                query.setString("fin", fin);
            ficheServs = query.list();
           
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
        // Null when the query failed, otherwise the list of Object arrays described above, ordered
        // by fiche number and then by ordre.
        return ficheServs;
        }

    /**
     * Uses the caller's session and does not close it.
     */
    public Integer nbServiceActifPourFiche(Integer numFiche, Session in_Session) {
        // retourne le nombre "d'actifs" (non encore servi) pour une fiche donnee
        String sql;

        try {
        	sql ="SELECT count(ficheServ."
				+ FicheServ.PROP_ID
				+ ".fiche."
				+ Fiche.PROP_NUM_FICHE
				+ ")"
				+ " FROM "
				+ FicheServ.class.getName() 
				+ " as ficheServ "
				+" WHERE ficheServ."
					+ FicheServ.PROP_ID
					+ ".fiche."
					+ Fiche.PROP_NUM_FICHE
					+ "=" 
					+ numFiche			
				+" AND ficheServ."
					+ FicheServ.PROP_DT_EXEC
					+" is null";
            List l = this.find(sql, in_Session);
            if (l != null) {
            	// The count comes back as a single row. Going through toString converts it to an
            	// Integer whatever numeric type Hibernate returns for it.
            	return new Integer(l.get(0).toString());            
            }
        } 
        catch (HibernateException ex) {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        }
        // -1 is returned when a HibernateException occurs or find returns null. This keeps a
        // failure distinct from a real count of zero.
        return new Integer(-1);
    }

    /**
     * retourne une liste des services affectes à une fiche 
     */

    public List findAllByNumFiche(Integer numFiche, Session in_Session) {
        List l = null;
        try {
            l = this.find("SELECT ficheServ FROM "
                                  + FicheServ.class.getName() 
                                  + " as ficheServ "
                                  +" WHERE ficheServ."
									+ FicheServ.PROP_ID
									+ ".fiche."
									+ Fiche.PROP_NUM_FICHE
									+ "=" 
                                  + numFiche
                          		, in_Session);
        } catch (HibernateException e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        }
        return l;
    }

    /**
     * Unlike the other single-argument lookups, this overload neither opens nor closes a session
     * here. It relies on the one-argument find of the base class.
     */
    public List findAllByNumFiche(Integer numFiche) {
        List l = null;
        try {
            l = this.find("SELECT ficheServ FROM "
                                  + FicheServ.class.getName() 
                                  + " as ficheServ "
                                  +" WHERE ficheServ."
									+ FicheServ.PROP_ID
									+ ".fiche."
									+ Fiche.PROP_NUM_FICHE
									+ "=" 
                                  + numFiche
                          		);
        } catch (HibernateException e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        }
        return l;
    }


    public List findAllByNumFicheEtIdService(Integer numFiche, Integer idService) {
        List l = null;
        try {
            // connection
            Session session = HibernateUtil.currentSession();
            // Both ids are embedded as quoted literals. For example, numFiche 42 and idService 7
            // produce = '42' and = '7', and the database compares those literals with the
            // properties.
            l = this.find("SELECT ficheServ FROM "
                                  + FicheServ.class.getName() 
                                  + " as ficheServ "
								  + "WHERE "
									  + "ficheServ."
									  + FicheServ.PROP_ID
									  + ".fiche."
									  + Fiche.PROP_NUM_FICHE
									  + " = '"
								  + numFiche
								  + "' "
								  +" and ficheServ." 
									  + FicheServ.PROP_SERVICE
									  + "."
									  + Service.PROP_ID_SERVICE
									  + " = '"
								  + idService
								  + "' "
                          		, session);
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
        return l;
    }
    
    /**
     * Builds the same query as the overload above but runs it on the caller's session, which stays
     * open.
     */
    public List findAllByNumFicheEtIdService(Integer numFiche, Integer idService, Session in_Session) {
        List l = null;
        try {
            l = this.find("SELECT ficheServ FROM "
                                  + FicheServ.class.getName() 
                                  + " as ficheServ "
								  + "WHERE "
									  + "ficheServ."
									  + FicheServ.PROP_ID
									  + ".fiche."
									  + Fiche.PROP_NUM_FICHE
									  + " = '"
								  + numFiche
								  + "' "
								  +" and ficheServ." 
									  + FicheServ.PROP_SERVICE
									  + "."
									  + Service.PROP_ID_SERVICE
									  + " = '"
								  + idService
								  + "' "
                          		,in_Session);
        } catch (HibernateException e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        }
        return l;
    }    

    /**
     * retourne les services d'une fiche non encore exécutés et non "pour information"
     */

    public List findAllByNumFicheDateExecPourInfo(Integer numFiche_i) {
        List l1 = null;
        try {
            // connection
            Session session = HibernateUtil.currentSession();
            // Keeps services that are neither executed (null execution date) nor flagged
            // pour-info. The flag is compared with the quoted value of BooleanUtil.FALSE.
            l1 = this.find(
						 "SELECT ficheServ FROM "
                             + FicheServ.class.getName() 
                             + " as ficheServ "
						 + "WHERE "
							  + "ficheServ."
							  + FicheServ.PROP_ID
							  + ".fiche."
							  + Fiche.PROP_NUM_FICHE
							  + " = '"
						          + numFiche_i
							  + "' "
						 + "and ficheServ." 
							  + FicheServ.PROP_DT_EXEC
							  + " is null "
						 + "and ficheServ."
							  + FicheServ.PROP_POUR_INFO
							  + " = '"
							  + BooleanUtil.FALSE
							  + "' "
                          	, session);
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
        return l1;
    }

    public List findAllByNumFicheDateExecPourInfo(Integer numFiche_i, Session in_Session) {
        List l1 = null;
        try {
            // Builds the same query as the overload above but on the caller's session. No session
            // is opened or closed here.
            l1 = this.find(
						 "SELECT ficheServ FROM "
                             + FicheServ.class.getName() 
                             + " as ficheServ "
						 + "WHERE "
							  + "ficheServ."
							  + FicheServ.PROP_ID
							  + ".fiche."
							  + Fiche.PROP_NUM_FICHE
							  + " = '"
						          + numFiche_i
							  + "' "
						 + "and ficheServ." 
							  + FicheServ.PROP_DT_EXEC
							  + " is null "
						 + "and ficheServ."
							  + FicheServ.PROP_POUR_INFO
							  + " = '"
							  + BooleanUtil.FALSE
							  + "' "
                          	, in_Session);
        } catch (HibernateException e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        }
        return l1;
    }

    /**
     * controle l'existence d'un service pour une fiche 
     * teste sur numFiche et idService
     */

    public boolean existenceServiceFiche(Integer numFiche, Integer idService) {
        List l1  =null;
        boolean trouve=false;
        // Starting at zero means that a failed query or a null result leaves trouve false.
        Integer nb = new Integer(0);
        try {
        	StringBuffer clause = new StringBuffer(); 
        			// Counts the FicheServ rows that match both the service id and the fiche
        			// number. Any count above zero means the link exists.
        			clause
					.append("SELECT count(serv.").append(FicheServ.PROP_SERVICE)
					.append(".").append(Service.PROP_ID_SERVICE)
					.append(")").append(" from ").append(FicheServ.class.getName())
					.append(" as serv ")
					.append(" where serv.").append(FicheServ.PROP_SERVICE)
					.append(".").append(Service.PROP_ID_SERVICE).append("=").append(idService)					
					.append(" and serv.").append(FicheServ.PROP_ID)
					.append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche);					
            // connection
            Session session = HibernateUtil.currentSession();

            l1= this.find(clause.toString(), session);
            
            if (l1!=null)
            	nb = (Integer)l1.get(0);

            if (nb.intValue()>0)
            	trouve = true;
            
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
        return trouve;
    }

    public void setEdite(Integer numFiche, Integer idservice){

			List l = null;
			try {
				// connection
				Session session = HibernateUtil.currentSession();
				String clause = null;
							clause = 
								"SELECT serv FROM "
								+ FicheServ.class.getName()
								+ " as serv "
								+ "WHERE "
									+ "serv."
									+ FicheServ.PROP_SERVICE
									+ "."
									+ Service.PROP_ID_SERVICE
									+ "="
									+ idservice
									+ " "
								+ "and serv."
									+ FicheServ.PROP_ID
									+ ".fiche."
									+ Fiche.PROP_NUM_FICHE
									+ "="
									+ numFiche;
							
							// Selects every FicheServ for the given service and fiche pair.
							// Normally this is one row, but the loop below handles any number.
							l=this.find(
							clause.toString(),session);
							
						for (int i=0;i<l.size();i++){
							FicheServ fs = (FicheServ)l.get(i);
							// Each matching row is marked as edited with BooleanUtil.TRUE and
							// passed to update one at a time.
							fs.setEdite(BooleanUtil.TRUE);
							this.update(fs);
						}
			}
			catch (HibernateException e) {
					Trace.printErr(this, e.getMessage());
					e.printStackTrace();
			}
		    finally {
					try {
						HibernateUtil.closeSession();
					} 
					catch (HibernateException e) {
						Trace.printErr(this, e.getMessage());
						e.printStackTrace();
					}
			}
	}

    /**
     * Returns counts for a fiche under the keys "Notes", "Equipes" and "Relances". The map is
     * empty if the fiche does not exist or the query fails.
     */
    public HashMap getNbElement(Integer numfiche){
       HashMap nb = new HashMap();
       PreparedStatement ps = null;
       ResultSet rs = null;
       try{
       	Session s = HibernateUtil.currentSession();
       	// Uses plain JDBC on the session's connection, because the SQL names the tables directly
       	// instead of mapped classes.
       	Connection con = s.connection();
           
           // One row per fiche holds three scalar subqueries. The notes count is restricted to
           // info rows whose idinfotype is 1.
           String sql = "select "
           				+ " (select count(*) from am_ficheservinfo where numfiche=am_fiche.numfiche and idinfotype=1) notes,"
           				+ " (select count(*) from am_ficheservinterv where numfiche=am_fiche.numfiche) equipes,"
           				+ " (select count(*) from am_ficheservrelance where numfiche=am_fiche.numfiche) relances"
           				+ " from am_fiche"
           				+ " where numfiche=?";

           	// The fiche number is bound as parameter 1. A null numfiche throws inside the try, and
           	// the broad Exception catch logs it.
           	ps = con.prepareStatement(sql);
           	//insertion parametres
           	ps.setInt(1, numfiche.intValue());
           	
           	rs = ps.executeQuery();
           	if (rs.next()) {
           		nb.put("Notes", new Integer(rs.getInt(1)));
           		nb.put("Equipes", new Integer(rs.getInt(2)));
           		nb.put("Relances", new Integer(rs.getInt(3)));
           	}
       }catch (Exception ex){
           Trace.printErr(this, ex.getMessage());
           ex.printStackTrace();
       }finally{
           try {
               // The ResultSet is closed first, then the statement, then the session. Each close
               // has its own try, so one failure does not skip the others. The Connection is not
               // closed directly here.
               if (rs != null) rs.close();
           } catch (Exception e) {
               Trace.printErr(this, e.getMessage());
           }
           try {
               if (ps != null) ps.close();
           } catch (Exception e) {
               Trace.printErr(this, e.getMessage());
           }
           try {
               HibernateUtil.closeSession();
           } catch (HibernateException e) {
               Trace.printErr(this, e.getMessage());
               e.printStackTrace();
           }
       }
       return nb;
    }

}
