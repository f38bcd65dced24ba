/*
 * Lists the agenda link reference rows. findAll builds a query from the AgendaLien class name and
 * property constants, runs it with the inherited find on the current Hibernate session and closes
 * that session in finally. The rows carry only the id and the label, sorted by id.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseAgendaLienDAO;
import vdm.allomairie.metier.AgendaLien;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AgendaLienDAO extends BaseAgendaLienDAO
{
    /**
     * Set to the AgendaLien class on the first call of findAll and reused after that. A
     * ClassNotFoundException becomes NoClassDefFoundError, which the HibernateException handler
     * lets through.
     */
    static Class agendaLienClass;
    
    public List findAll()
    {
        Session s = null;
        List aList = null;
        
        try
        {
            s = HibernateUtil.currentSession();

            StringBuffer query = new StringBuffer();
            query.append( "select agendaLien." ).append( AgendaLien.PROP_ID_AGENDA_LIEN );
            query.append( ", agendaLien." ).append( AgendaLien.PROP_LIB_AGENDA_LIEN );
            query.append( " from " );
            
            Class clazz=agendaLienClass;
            if (clazz==null){
                try{
                    clazz= Class.forName("vdm.allomairie.metier.AgendaLien");
                }catch( ClassNotFoundException ex){ throw new NoClassDefFoundError( ex.getMessage() );}
                agendaLienClass=clazz;
            }
            query.append( clazz.getName() );
            query.append( " as agendaLien" );
            query.append( " order by agendaLien." ).append( AgendaLien.PROP_ID_AGENDA_LIEN );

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
}
