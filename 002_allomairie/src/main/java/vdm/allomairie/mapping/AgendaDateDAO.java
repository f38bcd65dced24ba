/*
 * Queries the calendar date table through the current Hibernate session, building each query as
 * text from entity class names and property constants. findAllByLibelle lists every date with its
 * label, newest first. findDateNonOuvreRestant lists the dates still to come that are not yet
 * recorded as non-working for a given agenda, oldest first. Both methods run the inherited find,
 * close the session in finally and return null when the query fails.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseAgendaDateDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaDate;
import vdm.allomairie.metier.AgendaNonOuvre;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AgendaDateDAO extends BaseAgendaDateDAO
{
    /**
     * Class caches shared by both methods. Each is resolved by Class.forName on first use and kept
     * for later calls. A missing class is rethrown as NoClassDefFoundError, which neither method's
     * handler catches.
     */
    static Class agendaDateClass;
    static Class agendaNonOuvreClass;
    
    /**
     * Recherche toute les lignes agenda date de la table de façon à ne ramener 
     * qu'une liste d'object comportant DT_AGENDA_DATE et LIB_AGENDA_DATE
     * @return List de AgendaDate chargés
     */
    public List findAllByLibelle()
    {
        Session s = null;
        List aList = null;
        
        try
        {
            s = HibernateUtil.currentSession();

            StringBuffer query = new StringBuffer();

            query.append( "select agenda." ).append( AgendaDate.PROP_DT_AGENDA_DATE );
            query.append( ", agenda." ).append( AgendaDate.PROP_LIB_AGENDA_DATE );
            query.append( " from " );

            Class clazz = agendaDateClass;
            if( clazz == null ) {
                try {
                    clazz = Class.forName( "vdm.allomairie.metier.AgendaDate" );
                } catch( ClassNotFoundException ex ) {throw new NoClassDefFoundError( ex.getMessage() );}
                agendaDateClass = clazz;
            }
            query.append( clazz.getName() );

            query.append( " as agenda " );
            // Descending order puts the latest date first; for example, a row for the 12th comes
            // before a row for the 3rd.
            query.append( " order by agenda." ).append( AgendaDate.PROP_DT_AGENDA_DATE ).append( " desc" );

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

        // Reached only after a HibernateException, while aList is still null, so callers then get
        // null rather than an empty list.
        return aList;
    }

    /**
     * N'affiche que les dates non encore prises dans cette agenda...
     * @param agenda
     */
    public List findDateNonOuvreRestant( Agenda agenda )
    {
        Session s = null;
        
        List aList = null;
        try{
            s=HibernateUtil.currentSession();
            
            StringBuffer query = new StringBuffer();

            query.append( "select agendaDate from " );
        
            Class clazz=agendaDateClass;
            if (clazz==null){
                try{
                    clazz= Class.forName("vdm.allomairie.metier.AgendaDate");
                }catch( ClassNotFoundException ex){ throw new NoClassDefFoundError( ex.getMessage() );}
                agendaDateClass=clazz;
            }
            query.append( clazz.getName() );
            


            query.append( " as agendaDate " );
            // The where clause has two conditions. The not-exists subquery keeps the dates that
            // have no AgendaNonOuvre row for this agenda on the same date, and the later AND keeps
            // only dates from now onward.
            query.append( "where not exists " );
            query.append( " (select nonOuvre." ).append( AgendaNonOuvre.PROP_AGENDA_DATE )
                    .append( "." ).append( AgendaDate.PROP_DT_AGENDA_DATE ).append( " from " );
            
            clazz=agendaNonOuvreClass;
            if (clazz==null){
                try{
                    clazz= Class.forName("vdm.allomairie.metier.AgendaNonOuvre");
                }catch( ClassNotFoundException ex){ throw new NoClassDefFoundError( ex.getMessage() );}
                agendaNonOuvreClass=clazz;
            }
            query.append( clazz.getName() );
            
            query.append( " as nonOuvre " );
            // The agenda id is written straight into the text. A null agenda throws
            // NullPointerException here, which the broad Exception handler logs before null is
            // returned.
            query.append( " WHERE nonOuvre." ).append( AgendaNonOuvre.PROP_AGENDA ).append( "." )
                    .append( Agenda.PROP_ID_AGENDA ).append( "=" ).append( agenda.getIdAgenda() );
            query.append( " AND nonOuvre." ).append( AgendaNonOuvre.PROP_AGENDA_DATE ).append( "." )
                    .append( AgendaDate.PROP_DT_AGENDA_DATE ).append( "=agendaDate." ).append( AgendaDate.PROP_DT_AGENDA_DATE ).append( ")" );        
            // sysDate is left for the database to evaluate. In Oracle it carries the current time
            // of day, so a date stored at midnight today compares below it.
            query.append( " AND agendaDate." ).append( AgendaDate.PROP_DT_AGENDA_DATE ).append( ">=sysDate" );
            query.append( " order by agendaDate." ).append( AgendaDate.PROP_DT_AGENDA_DATE );
            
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
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e1) {
                Trace.printErr( this, e1.getMessage() );
                e1.printStackTrace();
            }
        }

        return aList;
    }
}
