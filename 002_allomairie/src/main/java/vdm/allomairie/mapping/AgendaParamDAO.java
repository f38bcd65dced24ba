/*
 * Reads agenda parameters through the current Hibernate session. findAll lists the id and label of
 * every parameter. loadCompletById loads one parameter with its values collection filled.
 * findParametreRestant lists the parameters not yet linked to a given agenda through
 * AgendaParamUtil. Each method closes the session in finally and logs the exceptions it catches
 * instead of throwing them.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseAgendaParamDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AgendaParamDAO extends BaseAgendaParamDAO
{
    /**
     * Set to the AgendaParam class by findAll on its first call. findParametreRestant names its
     * entities directly and does not use it.
     */
    static Class agendaParamClass;
    
    /**
     * Renvoi une liste d'object comportant ID_AGENDA_PARAM et LIB_AGENDA_PARAM
     * correspondant à tout les enregistrements de la table
     * @return List de AgendaParam chargés
     */
    public List findAll()
    {
        Session s = null;
        List aList = null;
        
        try
        {
            s = HibernateUtil.currentSession();

            StringBuffer query = new StringBuffer();
            query.append( "select agenda." ).append( AgendaParam.PROP_ID_AGENDA_PARAM);
            query.append( ", agenda." ).append( AgendaParam.PROP_LIB_AGENDA_PARAM);
            query.append( " from " );
            
            Class clazz=agendaParamClass;
            if (clazz==null){
                try{
                    clazz= Class.forName("vdm.allomairie.metier.AgendaParam");
                }catch( ClassNotFoundException ex){ throw new NoClassDefFoundError( ex.getMessage() );}
                agendaParamClass=clazz;
            }
            query.append( clazz.getName() );
            query.append( " as agenda" );
            query.append( " order by agenda." ).append( AgendaParam.PROP_LIB_AGENDA_PARAM );

            aList = find( query.toString(), s );

            return aList;
        }
        catch (HibernateException e)
        {
            Trace.printErr( this, e.getMessage() );
            e.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch (HibernateException e1)
            {
                Trace.printErr( this, e1.getMessage() );
                e1.printStackTrace();
            }
        }

        // Reached only after a HibernateException, while aList is still null.
        return aList;
    }
    
    /**
     * Charge complètement un object AgendaParam avec les valeurs possibles
     * @param idAgendaParam
     */
    public AgendaParam loadCompletById( Integer idAgendaParam )
    {
        // Starts as a blank AgendaParam. If load throws, this blank object is returned instead of
        // null; if only the access to the values fails, the loaded object is returned.
        AgendaParam agenda = new AgendaParam();
        Session s = null;

        try {
            s = HibernateUtil.currentSession();

            // The isEmpty call on the values collection below has to run while the session is
            // still open. Once closeSession runs in finally, a collection not yet loaded can no
            // longer be fetched.
            agenda = load( idAgendaParam, s );

            // force le rappel des valeurs par initialisation d'une des collections
            boolean ok = agenda.getValeurs().isEmpty();
            ok = !ok;
        } catch (Exception e1) {
            Trace.printErr( this, e1.getMessage() );
            e1.printStackTrace();
        }
        finally
        {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErr( this, e.getMessage() );
                e.printStackTrace();
            }
        }
        
        return agenda;
    }

    /**
     * Liste des paramètres non encore mis en oeuvre...
     * @param agenda
     */
    public List findParametreRestant( Agenda agenda )
    {
        Session s = null;
        List aList = null;
        
        try
        {
            s = HibernateUtil.currentSession();

            StringBuffer query = new StringBuffer();

            // Entities are named by the short names AgendaParam and AgendaParamUtil rather than by
            // resolved class names, which relies on Hibernate's auto-import of unqualified class
            // names.
            query.append( "select agendaParam from " )
                    .append( "AgendaParam" )
                    .append( " as agendaParam where not exists " );
            // The subquery looks for a usage row that links this agenda to the candidate parameter
            // through the composite id of AgendaParamUtil, and not exists keeps the parameters
            // with no such row. For example, with parameters 1, 2 and 3 and only 2 used by the
            // agenda, the query returns 1 and 3.
            query.append( " (select util." ).append( AgendaParamUtil.PROP_ID ).append( ".param." )
                    .append( AgendaParam.PROP_ID_AGENDA_PARAM )
                    .append( " from " ).append( "AgendaParamUtil" ).append( " as util " );
            // A null agenda throws NullPointerException here; the Exception handler catches it and
            // the method returns null.
            query.append( " WHERE util." ).append( AgendaParamUtil.PROP_ID ).append( ".agenda." )
                    .append( Agenda.PROP_ID_AGENDA ).append( "=" ).append( agenda.getIdAgenda() );
            query.append( " AND util." ).append( AgendaParamUtil.PROP_ID ).append( ".param." )
                    .append( AgendaParam.PROP_ID_AGENDA_PARAM).append( "=agendaParam." )
                    .append( AgendaParam.PROP_ID_AGENDA_PARAM ).append( ")" );        
            query.append( " order by agendaParam." ).append( AgendaParam.PROP_LIB_AGENDA_PARAM );
            
            aList = find( query.toString(), s );

            return aList;
        }
        catch (Exception e)
        {
            Trace.printErr( this, e.getMessage() );
            e.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch (HibernateException e1)
            {
                Trace.printErr( this, e1.getMessage() );
                e1.printStackTrace();
            }
        }

        return aList;
    }
}
