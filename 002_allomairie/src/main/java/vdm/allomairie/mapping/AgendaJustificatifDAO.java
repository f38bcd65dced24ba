/*
 * Reads which justificatifs an agenda offers. findJustificatifByIdAgenda returns the
 * AgendaJustificatif entities of one agenda through an HQL query on the current Hibernate session.
 * findAllByIdFicheAgenda instead runs native Oracle SQL over the session's JDBC connection,
 * joining justificatif, tarif and the agenda's justificatif rows with the tickets of one fiche,
 * and turns each result row into an Object array. Each method closes the session in finally, after
 * any JDBC result set and statement.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseAgendaJustificatifDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaJustificatif;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.Justificatif;
import vdm.allomairie.metier.Tarif;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AgendaJustificatifDAO extends BaseAgendaJustificatifDAO {
/**
 * Filled with the AgendaJustificatif class on the first call of findJustificatifByIdAgenda and
 * reused after that.
 */
static Class agendaJustificatifClass;

     /**
     * Recherche la liste des justificatifs liés à une agenda
     * @param idAgenda
     * @return liste des justificatifs sur une agenda
     */
    public List findJustificatifByIdAgenda( Integer idAgenda ) 
    {
        Session s = null;
        String sQuery = "";

        try
       {
            s = HibernateUtil.currentSession();

            List aList = null;

            StringBuffer queryBuffer = new StringBuffer(
                    "select agendaJustificatif " + " from " );
            Class clazz = agendaJustificatifClass;
            if( clazz == null ) {
                try {
                    clazz = Class.forName( "vdm.allomairie.metier.AgendaJustificatif" );
                } catch( ClassNotFoundException ex ) {throw new NoClassDefFoundError( ex.getMessage() );}
                agendaJustificatifClass = clazz;
            }
            queryBuffer.append( clazz.getName() ).append(" as agendaJustificatif ");
            // The agenda is reached through the composite id of AgendaJustificatif, so the filter
            // reads id.agenda followed by the agenda id property. Results follow the ordre
            // property.
            queryBuffer.append(" where agendaJustificatif.").append( AgendaJustificatif.PROP_ID ).append( ".agenda." ).append( Agenda.PROP_ID_AGENDA ).append( "=" ).append( idAgenda );
            queryBuffer.append(" order by agendaJustificatif.").append( AgendaJustificatif.PROP_ORDRE );
            sQuery = queryBuffer.toString();
            aList = find( sQuery, s );

            return aList;
       }
        catch ( Exception t )
        {
            Trace.printErr( this, t.getMessage() );
            t.printStackTrace();
        }
        finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException t) {
                Trace.printErr( this, t.getMessage() );
                t.printStackTrace();
            }
        }
        // Reached only when the session or the query failed. This includes runtime exceptions such
        // as NullPointerException, because the handler catches Exception.
        return null;
    }
    
    /** 
     * Récupère la liste des justificatifs proposés pour une agenda, complétée par les places
     * si la fiche est fournie.
     * @param idAgenda
     * @param idFicheAgenda
     */
    public Vector findAllByIdFicheAgenda(Integer idAgenda , Integer idFicheAgenda)
    {
        Vector vct = new Vector();
        Session s = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String sQuery = "";

        try
        {
            s = HibernateUtil.currentSession();
            sQuery = "";

            
            StringBuffer queryBuffer = new StringBuffer();
            queryBuffer.append("select ");
            queryBuffer.append( "justificatif." ).append( Justificatif.PROP_ID_JUSTIFICATIF ).append( " as idJustificatif" );
            queryBuffer.append( ", justificatif." ).append( Justificatif.PROP_LIB_JUSTIFICATIF ).append( " as libJustificatif" );
            queryBuffer.append( ", tarif." ).append( Tarif.PROP_ID_TARIF ).append( " as idTarif" );
            queryBuffer.append( ", tarif." ).append( Tarif.PROP_LIB_TARIF ).append( " as libTarif" );
            // Oracle decode treats null as matching null. So the ticket's own price is used when
            // the fiche has a ticket for this justificatif, and the agenda's price otherwise.
            queryBuffer.append( ", decode(ficheAgendaBillet.prixtarif,null,agendaJustificatif.prixtarif,ficheAgendaBillet.prixtarif) as prixTarif");
            queryBuffer.append( ",agendaJustificatif.ordreJustificatif as ordreJustificatif ");
            // count on the ticket id counts only matched tickets. Through the (+) outer joins
            // below, a justificatif with no ticket for this fiche still appears, with nbPlace 0.
            queryBuffer.append( ", count(ficheAgendaBillet.idBillet) as nbPlace" );
            queryBuffer.append( " from am_Justificatif justificatif " );
            queryBuffer.append( " ,am_Tarif tarif ");
            queryBuffer.append( " ,am_AgendaJustificatif agendaJustificatif " );
            queryBuffer.append(" ,am_FicheAgendaBillet ficheAgendaBillet ");
            queryBuffer.append( " where justificatif." ).append( Justificatif.PROP_ID_JUSTIFICATIF ).append( "=agendaJustificatif." ).append( Justificatif.PROP_ID_JUSTIFICATIF );
            queryBuffer.append( " and justificatif." ).append( Justificatif.PROP_ID_JUSTIFICATIF ).append( "=ficheAgendaBillet." ).append( Justificatif.PROP_ID_JUSTIFICATIF ).append("(+)");
            // With an id, the outer join is limited to that fiche's tickets, for example "=5".
            // With null, it becomes an "is null" condition on the joined column instead of an
            // equality.
            queryBuffer.append(" and ficheAgendaBillet." ).append( FicheAgenda.PROP_ID_FICHE_AGENDA ).append("(+)").append( idFicheAgenda!=null?new StringBuffer("=").append( idFicheAgenda ).toString():" is null");
            // The agenda id is the only bind parameter; the fiche id above is written into the
            // text.
            queryBuffer.append(" and agendaJustificatif." ).append( Agenda.PROP_ID_AGENDA ).append( "= ?");
            queryBuffer.append(" and tarif." ).append( Tarif.PROP_ID_TARIF ).append( "=agendaJustificatif." ).append( Tarif.PROP_ID_TARIF );
            queryBuffer.append(" group by justificatif." ).append( Justificatif.PROP_ID_JUSTIFICATIF );
            queryBuffer.append( ", justificatif." ).append( Justificatif.PROP_LIB_JUSTIFICATIF );
            queryBuffer.append( ", tarif." ).append( Tarif.PROP_ID_TARIF );
            queryBuffer.append( ", tarif." ).append( Tarif.PROP_LIB_TARIF );
            // Both prices are in the group by, so tickets of one justificatif sold at different
            // prices give one row per price, each with its own count.
            queryBuffer.append( ",ficheAgendaBillet.prixtarif ");
            queryBuffer.append( ",agendaJustificatif.prixtarif ");
            queryBuffer.append( ",agendaJustificatif.ordreJustificatif ");
            queryBuffer.append( " order by agendaJustificatif.ordreJustificatif");
            sQuery = queryBuffer.toString();
            
            Connection con = s.connection();
            // A null idAgenda fails on intValue when bound just below; the Exception handler logs
            // it and the still empty Vector is returned.
            ps = con.prepareStatement( sQuery );
            // positionne l'idAgenda
            ps.setInt( 1, idAgenda.intValue() );
            
            rs = ps.executeQuery();
            
            while ( rs.next() )
            {
                // Layout of each row by index: 0 justificatif id, 1 its label, 2 tarif id, 3 tarif
                // label, 4 price as a Float, 5 nbPlace. A SQL null in a number column reads as 0
                // through getInt and getFloat.
                vct.add(new Object[]
                {
                    new Integer( rs.getInt( "idJustificatif" ) ), rs.getString( "libJustificatif" ),
                    new Integer( rs.getInt( "idTarif" ) ), rs.getString( "libTarif" ),new Float( rs.getFloat( "prixTarif" ) ),
                    new Integer( rs.getInt( "nbPlace" ) )
                });
            }
            
            return vct;
        }
        catch (Exception e)
        {
            Trace.printErr( this, e.getMessage() );
            e.printStackTrace();
        }
        finally {
            try {
                // The result set and the statement are closed before the session whose connection
                // they use, each in its own try, so one failed close does not skip the next.
                if ( rs != null ) rs.close();
            } catch (Exception e2) {
                Trace.printErr( this, e2.getMessage() );
            }
            try {
                if ( ps != null ) ps.close();
            } catch (Exception e2) {
                Trace.printErr( this, e2.getMessage() );
            }
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e1) {
                Trace.printErr( this, e1.getMessage() );
                e1.printStackTrace();
            }
        }

        // After a failure inside the loop, the Vector keeps the rows already added, so the result
        // can be partial rather than empty.
        return vct;
    }
}
