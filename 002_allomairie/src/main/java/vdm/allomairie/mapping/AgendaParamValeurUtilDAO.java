/*
 * Runs HQL lookups over AgendaParamValeurUtil rows and their linked AgendaParamUtil, AgendaParam
 * and AgendaParamValeur entities, building each query by string concatenation. Entity names come
 * from static Class fields that are filled lazily and shared by all methods and instances. Three
 * methods open the session through HibernateUtil and close it in finally. The session overload
 * uses the caller's session and leaves it open, and findAllByIdAgendaParamNbIdAgendaParam calls
 * the inherited find(query) without handling the session. On a HibernateException each method logs
 * through Trace, prints the stack trace and returns null.
 */
package vdm.allomairie.mapping;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.type.Type;

import vdm.allomairie.mapping.base.BaseAgendaParamValeurUtilDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.AgendaParamUtil;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.metier.AgendaParamValeurUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AgendaParamValeurUtilDAO extends
                                        BaseAgendaParamValeurUtilDAO {

    /**
     * Static caches, each set to its entity class the first time a query needs it;
     * cachedAgendaParamUtilClass is shared by the two methods that join AgendaParamUtil.
     */
    static Class cachedAgendaParamValeurUtilClass, cachedAgendaParamUtilClass ;
    static Class cachedAgendaParamClass;
    static Class cachedAgendaParamValeurClass;
    
    /**
     * Retourne une liste.
     * @param idAgendaParamNb
     * @param idAgenda
     * @return
     * 
     */
    public List findAllByIdAgendaParamNb(Integer idAgendaParamNb, Integer idAgenda) {

        // Returns distinct triples of (parameter id, value id, ordre) for one AgendaParamNb. Rows
        // are ordered by the ordre of the matching AgendaParamUtil.
        List objs = null;

        try {
            Session session = HibernateUtil.currentSession();

            // Value-util rows are joined to param-util rows by equal parameter ids, and ids are
            // quoted into the text. When idAgenda is null the agenda filter is left out:
            // idAgendaParamNb=5 with idAgenda=null matches param-util rows of every agenda.
            String query = "select distinct agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamValeur."+AgendaParamValeur.PROP_ID+
            				".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+" , "+
            		"agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamValeur."+AgendaParamValeur.PROP_ID+
            						".idAgendaParamValeur, " +
            		"agendaParamUtil."+AgendaParamUtil.PROP_ORDRE+" " +
            		"from "	+ ( ( cachedAgendaParamValeurUtilClass != null ) ? cachedAgendaParamValeurUtilClass :
                ( cachedAgendaParamValeurUtilClass = AgendaParamValeurUtil.class ) ).getName() + " as agendaParamValeurUtil, "+
             		(( cachedAgendaParamUtilClass != null ) ? cachedAgendaParamUtilClass :
 	                ( cachedAgendaParamUtilClass = AgendaParamUtil.class ) ).getName() + " as agendaParamUtil "+
			"where "+
			"agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamValeur."+AgendaParamValeur.PROP_ID+
            						".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+
            					" = agendaParamUtil."+AgendaParamUtil.PROP_ID+".param."+AgendaParam.PROP_ID_AGENDA_PARAM+
            		" and "+
            		"agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+
            			".agendaParamNb."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+" = '"+idAgendaParamNb+"'"+
            		(idAgenda != null ? "and agendaParamUtil."+AgendaParamUtil.PROP_ID+".agenda."+Agenda.PROP_ID_AGENDA+" = '"+idAgenda+"'" : "" ) +				                      	        		
            		"order by agendaParamUtil."+AgendaParamUtil.PROP_ORDRE ;
           
            // Uses the inherited find on the current session; the finally block below then closes
            // that session.
            objs = find(query, session);
        } catch ( HibernateException he ) {
        	
        	Trace.printErr(this, he.getMessage());
        	
        	he.printStackTrace();
        } finally {
					try {
						HibernateUtil.closeSession();
					} catch (HibernateException he) {
						Trace.printErrString("vdm.allomairie.application.BsAgenda.modifierCreneau", he.getMessage());
						he.printStackTrace();

					}
        }
        return objs;
    }
    
    /**
     * 
     * Retourne une liste, sur une session passée en paramètre
     * @param idAgendaParamNb
     * @param session
     * @return
     */
    public List findAllByIdAgendaParamNb(Integer idAgendaParamNb, Session session) {

        List objs = null;

        try {
            
        	// Same filter on AgendaParamNb as the first overload, but with no distinct, no join to
        	// AgendaParamUtil, no agenda filter and no ordering, so only (parameter id, value id)
        	// pairs come back.
        	String query = "select agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamValeur."+AgendaParamValeur.PROP_ID+
			".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+" , "+
			"agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamValeur."+AgendaParamValeur.PROP_ID+
				".idAgendaParamValeur " +
			"from "	+ ( ( cachedAgendaParamValeurUtilClass != null ) ? cachedAgendaParamValeurUtilClass :
          ( cachedAgendaParamValeurUtilClass = AgendaParamValeurUtil.class ) ).getName() + " as agendaParamValeurUtil "+
			"where "+
			"agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+
				".agendaParamNb."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+" = '"+idAgendaParamNb+"'" ;
        	
            // Runs on the caller's session and never closes it, so the caller must close it. This
            // lets the method be used inside a larger unit of work.
            objs = find(query, session);
        } catch ( HibernateException he ) {
        	
        	Trace.printErr(this, he.getMessage());	
        	he.printStackTrace();
        }
        return objs;
    }

    /**
     * Returns the AgendaParamNb ids of value-util rows whose parameter id equals idAgendaParam and
     * whose value id equals the bound string idAgendaParamValeur.
     */
    public List findAllByIdAgendaParamIdAgendaParamValeur(Integer idAgendaParam, String idAgendaParamValeur  ) {
        List objs = null;

        try {
            Session session = HibernateUtil.currentSession();
            String query = "select agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamNb."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+" from "+ 
          			         (( cachedAgendaParamValeurUtilClass != null ) ? cachedAgendaParamValeurUtilClass :
                			        ( cachedAgendaParamValeurUtilClass = AgendaParamValeurUtil.class ) ).getName() + " as agendaParamValeurUtil "+
                			"where " +
		                	"agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+
		                		".agendaParamValeur."+AgendaParamValeur.PROP_ID+
		                			".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+" = '"+idAgendaParam+"' "+ 
		                    "and agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+
		                    		".agendaParamValeur."+AgendaParamValeur.PROP_ID+
		                    			".idAgendaParamValeur  = ? ";
            objs = session.find(query, idAgendaParamValeur, Hibernate.STRING);

        } catch ( HibernateException he ) {
        	
        	Trace.printErr(this, he.getMessage());

        	he.printStackTrace();
        } finally {
        	try {
				HibernateUtil.closeSession();
			} catch (HibernateException he) {
				Trace.printErrString("vdm.allomairie.application.BsAgenda.modifierCreneau", he.getMessage());
				he.printStackTrace();

			}
        }
        return objs;
    }
 
    /**
     * 
     * 
     * @param vctEltSelectionnes
     * @param idAgenda
     * @return
     */
    public List findAllByIdAgendaParamIdAgendaParamValeurEtAgenda(Vector vctEltSelectionnes , Integer idAgenda) {

        // Builds one block of aliases per selected element (agendaparamI, agendaparamvaleurI,
        // agendaparamutilI) and lists them all in FROM. Each result row therefore holds two
        // columns per element. Every block is tied to the same idAgenda.
        List objs = null;
        String selectFields="select ";
        String from="from ";
        String where="where ";
        List values = new ArrayList();
        List types = new ArrayList();
        
        for(int i=0; i <vctEltSelectionnes.size(); i++){
        	
        	// chaque élément est de la forme "idAgendaParam-idAgendaParamValeur"
        	String couple = (String)vctEltSelectionnes.get(i);
        	// StringTokenizer skips empty tokens, so "-A" yields tab[0] = "A". Tokens after the
        	// second are joined back onto tab[1] with '-'.
        	StringTokenizer st = new StringTokenizer(couple,"-");
        	// tab[1] stays null when the element has a single token, for example "3"; that null
        	// decides whether a value-id clause is added further down.
        	String tab[]= new String[2];
        	int k=0;
        	while(st.hasMoreTokens()){
        		String tok=(String)st.nextToken();
        		if(k<2){
        			tab[k]=tok;
        			k++;
        		} else {
        			tab[1]+="-"+tok;
        		}
        	}
        	
        	// Every element except the last is followed by ", ", so the select and from lists end
        	// without a trailing comma.
        	selectFields+="agendaparamvaleur"+i+"."+AgendaParamValeur.PROP_ID+".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+
        					", "+
        					"agendaparamvaleur"+i+"."+AgendaParamValeur.PROP_ID+".idAgendaParamValeur"+
        					(i != vctEltSelectionnes.size()-1 ?", ": " ");
        	from+=( cachedAgendaParamClass != null ? cachedAgendaParamClass : ( cachedAgendaParamClass = AgendaParam.class ) ).getName() + " as agendaparam"+i+", "+ 
					  ( cachedAgendaParamValeurClass != null ? cachedAgendaParamValeurClass : ( cachedAgendaParamValeurClass = AgendaParamValeur.class ) ).getName() + " as agendaparamvaleur"+i+", "+
					  ( cachedAgendaParamUtilClass	 != null ? cachedAgendaParamUtilClass :   ( cachedAgendaParamUtilClass = AgendaParamUtil.class ) ).getName() 	+ " as agendaparamutil"+i+
					  			" "+ (i != vctEltSelectionnes.size()-1 ?", ": " ");
        	where+=	(i == 0 ? " " : "and ")+
        			"agendaparamutil"+i+"."+AgendaParamUtil.PROP_ID+".agenda."+Agenda.PROP_ID_AGENDA+" = '"+idAgenda+"' "+
        			"and "+"agendaparamutil"+i+"."+AgendaParamUtil.PROP_ID+".param."+AgendaParam.PROP_ID_AGENDA_PARAM+" = agendaparam"+i+"."+AgendaParam.PROP_ID_AGENDA_PARAM+" "+
        			"and "+"agendaparam"+i+"."+AgendaParam.PROP_ID_AGENDA_PARAM+" = agendaparamvaleur"+i+"."+AgendaParamValeur.PROP_ID+".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+" "+
        			"and "+"agendaparamvaleur"+i+"."+AgendaParamValeur.PROP_ID+".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+" = ? ";
        	// Values and types must be added in the same order as the "?" placeholders in the
        	// where clause: first the parameter id, then the value id if present. For example,
        	// ["3-A", "7"] gives values ["3","A","7"] and three STRING types.
        	values.add(tab[0]);
        	types.add(Hibernate.STRING);
        	// Without a value id the element matches on the parameter id alone, so any value of
        	// that parameter can satisfy it.
        	if(tab[1] !=null) {
        		where+=	"and "+"agendaparamvaleur"+i+"."+AgendaParamValeur.PROP_ID+".idAgendaParamValeur = ? ";
        		values.add(tab[1]);
        		types.add(Hibernate.STRING);
        	}
        }
        String sql = selectFields+from+where;
        
        try {
            Session session = HibernateUtil.currentSession();
            // The types list is turned into a Type[] because session.find takes parallel arrays of
            // values and Hibernate types.
            objs = session.find(sql, values.toArray(), (Type[]) types.toArray(new Type[types.size()]));

        } catch ( HibernateException he ) {
        	
        	Trace.printErr(this, he.getMessage());

        	he.printStackTrace();
        } finally {	 	
        	try {
				HibernateUtil.closeSession();
			} catch (HibernateException he) {
				Trace.printErrString("vdm.allomairie.application.BsAgenda.modifierCreneau", he.getMessage());
				he.printStackTrace();

			}
        }
        return objs;
    }

    /**
     * Retourne une liste, correspondant à un idAgendaParamNb et à un idAgendaParam.
     * @param idAgendaParamNb
     * @param idAgendaParam
     * 
     * @return
     * 
     */
    public List findAllByIdAgendaParamNbIdAgendaParam(Integer idAgendaParamNb, Integer idAgendaParam) {

        // Returns the value ids recorded for one AgendaParamNb under a single parameter; both ids
        // are quoted directly into the query.
        List objs = null;

        try {
            String query = "select agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+
			                ".agendaParamValeur."+AgendaParamValeur.PROP_ID+".idAgendaParamValeur "+
			               "from "+ ( ( cachedAgendaParamValeurUtilClass != null ) ? cachedAgendaParamValeurUtilClass :
		                ( cachedAgendaParamValeurUtilClass = AgendaParamValeurUtil.class ) ).getName() + " as agendaParamValeurUtil "+
		            "where " +
		            	" agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamValeur."+AgendaParamValeur.PROP_ID+
		                	".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+" = '"+idAgendaParam+"' "+ 
		                " and agendaParamValeurUtil."+AgendaParamValeurUtil.PROP_ID+
		                	".agendaParamNb."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+" = '"+idAgendaParamNb+"'";
		                        	
            // Uses the inherited find(query), so no session is opened or closed in this method.
            objs = find(query);

        } catch ( HibernateException he ) {
        	
        	Trace.printErr(this, he.getMessage());
        	
        	he.printStackTrace();
        } 
        return objs;
    }
}
