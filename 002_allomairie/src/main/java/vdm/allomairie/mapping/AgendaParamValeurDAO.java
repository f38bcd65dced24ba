/*
 * Reads the label values of AgendaParamValeur rows that match both a parameter id and a value id,
 * using an HQL query on the session returned by HibernateUtil. The parameter id is written into
 * the query text, while the value id is bound as a string parameter. A HibernateException is
 * logged and printed, and the method then returns null. The session is closed in the finally block
 * in every case.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseAgendaParamValeurDAO;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AgendaParamValeurDAO extends
        BaseAgendaParamValeurDAO {

    /**
     * Filled with AgendaParamValeur.class on first use and kept for later calls; only its name is
     * used, as the entity name in the FROM clause.
     */
    static Class cachedAgendaParamValeurClass;
    /**
     * Retourne une liste.
     * @param idAgendaParam
     * @param idAgendaParamValeur 
     * @return
     */
    public List findAllByAgendaParamValeurUtil(Integer idAgendaParam, String idAgendaParamValeur) {

        List objs = null;

        try {
            Session session = HibernateUtil.currentSession();

            String query = "select agendaParamValeur."+AgendaParamValeur.PROP_LIB_AGENDA_PARAM_VALEUR+" from "
                + ( ( cachedAgendaParamValeurClass != null ) ? cachedAgendaParamValeurClass :
                  ( cachedAgendaParamValeurClass = AgendaParamValeur.class ) ).getName() + " as agendaParamValeur "
                 +"where " 
                 +"agendaParamValeur."+AgendaParamValeur.PROP_ID+".agendaParam = "+idAgendaParam+" "
                 +"and agendaParamValeur."+ AgendaParamValeur.PROP_ID+".idAgendaParamValeur = ?";
                 
            
            // The single "?" placeholder is bound to idAgendaParamValeur as a Hibernate STRING, so
            // the list holds only the selected label column.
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
        // Stays null if the query threw, so callers can receive null as well as an empty list.
        return objs;
    }
    
}
