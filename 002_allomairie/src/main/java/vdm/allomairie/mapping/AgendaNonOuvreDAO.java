/*
 * Accesses the non-working days recorded for each agenda through the current Hibernate session.
 * loadByAgendaEtDate fetches one record by its composite key. findByDateNonOuvre lists the agendas
 * that are closed on a date given as text. Both methods share the cached AgendaNonOuvre class,
 * close the session in finally and return null when Hibernate fails.
 */
package vdm.allomairie.mapping;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseAgendaNonOuvreDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaDate;
import vdm.allomairie.metier.AgendaNonOuvre;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AgendaNonOuvreDAO extends BaseAgendaNonOuvreDAO
{
/**
 * Resolved with Class.forName on first use by either method and reused after that.
 */
static Class agendaNonOuvreClass;
    
    /**
     * Charge le jour non ouvré d'une agenda à une date donnée
     * @param agenda
     * @param date
     */
    public AgendaNonOuvre loadByAgendaEtDate( Agenda agenda, Date date )
    {
        Session s = null;
        AgendaNonOuvre agendaNonOuvre=null;
        
        try
        {
            s = HibernateUtil.currentSession();

            Class clazz=agendaNonOuvreClass;
            if (clazz==null){
                try{
                    clazz= Class.forName("vdm.allomairie.metier.AgendaNonOuvre");
                }catch( ClassNotFoundException ex){ throw new NoClassDefFoundError( ex.getMessage() );}
                agendaNonOuvreClass=clazz;
            }
            // An AgendaNonOuvre built from the agenda and a new AgendaDate for the date is passed
            // as the identifier, so the entity's own key fields form the lookup. Session.get
            // returns null when no row has that key, and the object it returns is detached once
            // the session is closed below.
            agendaNonOuvre = (AgendaNonOuvre)s.get( clazz, new AgendaNonOuvre( agenda, new AgendaDate( date, "x" ) ) );

            return agendaNonOuvre;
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

        return agendaNonOuvre;
    }
    /**
     * 
     * @param dtAgendaDate
     * @return List de tableau d'object comportant l'idAgenda et le LibAgenda
     */
    public List findByDateNonOuvre( String dtAgendaDate )
    {
        Session s = null;
        List aList = null;
        
        try
        {
            s = HibernateUtil.currentSession();

            StringBuffer query = new StringBuffer();
            // Selects the agenda id and label through the agenda association, giving one row for
            // each agenda closed on that date, sorted by label.
            query.append( "select nonOuvre." ).append( AgendaNonOuvre.PROP_AGENDA).append( "." ).append( Agenda.PROP_ID_AGENDA );
            query.append( ", " ).append( "nonOuvre." ).append( AgendaNonOuvre.PROP_AGENDA).append( "." ).append( Agenda.PROP_LIB_AGENDA );
            query.append( " " ).append( "from " );
            
            Class clazz=agendaNonOuvreClass;
            if (clazz==null){
                try{
                    clazz= Class.forName("vdm.allomairie.metier.AgendaNonOuvre");
                }catch( ClassNotFoundException ex){ throw new NoClassDefFoundError( ex.getMessage() );}
                agendaNonOuvreClass=clazz;
            }
            query.append( clazz.getName() );
            query.append( " as nonOuvre " );
            // The date text is compared with the date property as a quoted literal, so its format
            // has to be one the database accepts for that comparison.
            query.append( "where nonOuvre." ).append( AgendaNonOuvre.PROP_AGENDA_DATE).append( "." ).append( AgendaDate.PROP_DT_AGENDA_DATE );
            // les apostrophes sont doublées pour ne pas sortir du littéral
            query.append( "=" ).append( "'" ).append( dtAgendaDate!=null?dtAgendaDate.replaceAll( "'", "''" ):null ).append( "'" );
            query.append( " order by nonOuvre." ).append( AgendaNonOuvre.PROP_AGENDA).append( "." ).append( Agenda.PROP_LIB_AGENDA );
            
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

        return aList;
    }

}
