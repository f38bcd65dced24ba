/*
 * Reads which parameters an agenda uses. findAllByAgenda queries the AgendaParamUtil rows of one
 * agenda on the current Hibernate session and returns, for each, the parameter id and the
 * selection value, ordered by the usage order property. The session is closed in finally, and a
 * failed query yields null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseAgendaParamUtilDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AgendaParamUtilDAO extends BaseAgendaParamUtilDAO
{
    /**
     * Filled with the AgendaParamUtil class on first use and reused after that. A
     * ClassNotFoundException turns into NoClassDefFoundError, which gets past the
     * HibernateException handler.
     */
    static Class agendaParamUtilClass;
    
    /**
     * Sélectionne les AgendaParamUtil sur une agenda donnée avec uniquement l'id de l'agenda_param et la sélection
     * @param idAgenda
     * @return Liste de AgendaParamUtil chargés sur une agenda
     */
    public List findAllByAgenda( Integer idAgenda )
    {
        Session s = null;
        List aList = null;
        
        try
        {
            s = HibernateUtil.currentSession();

            StringBuffer query = new StringBuffer();

            query.append( "select agendaParamUtil." ).append( AgendaParamUtil.PROP_ID ).append( ".param." )
                    .append( AgendaParam.PROP_ID_AGENDA_PARAM).append( ", " ).append( "agendaParamUtil." ).append( AgendaParamUtil.PROP_SEL ).append( " " ).append( "from " );
            Class clazz=agendaParamUtilClass;
            if (clazz==null){
                try{
                    clazz= Class.forName("vdm.allomairie.metier.AgendaParamUtil");
                }catch( ClassNotFoundException ex){ throw new NoClassDefFoundError( ex.getMessage() );}
                agendaParamUtilClass=clazz;
            }
            query.append( clazz.getName() );
            
            query.append( " as agendaParamUtil " );
            // The agenda id is written between quotes, so it reaches the database as a text
            // literal, compared with the agenda id reached through the composite id of
            // AgendaParamUtil.
            query.append( "where " ).append( "agendaParamUtil." ).append( AgendaParamUtil.PROP_ID ).append( ".agenda." )
                    .append( Agenda.PROP_ID_AGENDA).append( " = '" ).append( idAgenda ).append( "' " );
            query.append( "order by agendaParamUtil." ).append( AgendaParamUtil.PROP_ORDRE );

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
                Trace.printErrString("vdm.allomairie.application.BsAgenda.modifierCreneau", e1.getMessage());
                e1.printStackTrace();
            }
        }

        // Reached only after a HibernateException, while aList is still null.
        return aList;
    }
}
