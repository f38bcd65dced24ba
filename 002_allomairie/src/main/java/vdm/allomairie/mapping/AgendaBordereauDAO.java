/*
 * Reads the bordereau reference rows for selection lists. findAllByLibelle builds a query from the
 * entity class name and property constants and runs it with the inherited find on the current
 * Hibernate session. It closes that session in finally on every path. The query selects only the
 * id and the label, not whole entities, sorted by label.
 */
package vdm.allomairie.mapping;

import java.util.ArrayList;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseAgendaBordereauDAO;
import vdm.allomairie.metier.AgendaBordereau;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AgendaBordereauDAO extends BaseAgendaBordereauDAO
{
/**
 * Holds the AgendaBordereau class, filled lazily on the first call so that later calls skip
 * Class.forName.
 */
static Class agendaBordereauClass;
    
    /**
     * Recherche toute les lignes agenda bordereau de la table de façon à ne ramener 
     * qu'une liste d'object comportant ID_AGENDA_BORDEREAU et LIB_AGENDA_BORDEREAU
     * @return List de AgendaBordereau chargés
     */
    public List findAllByLibelle()
    {
        Session s = null;
        List aList = null;
        
        try
        {
            s = HibernateUtil.currentSession();

            StringBuffer query = new StringBuffer();

            query.append( "select bord." ).append( AgendaBordereau.PROP_ID_AGENDA_BORDEREAU );
            query.append( ", bord." ).append( AgendaBordereau.PROP_LIB_AGENDA_BORDEREAU );
            query.append( " from " );
            
            Class clazz=agendaBordereauClass;
            if (clazz==null){
                try{
                    // A missing class is rethrown as NoClassDefFoundError, an Error that the
                    // HibernateException handler below does not catch, so it leaves the method
                    // after finally has closed the session.
                    clazz= Class.forName("vdm.allomairie.metier.AgendaBordereau");
                }catch( ClassNotFoundException ex){ throw new NoClassDefFoundError( ex.getMessage() );}
                agendaBordereauClass=clazz;
            }
            query.append( clazz.getName() );
            
            query.append( " as bord " );
            query.append( " order by bord." ).append( AgendaBordereau.PROP_LIB_AGENDA_BORDEREAU );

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

        // Reached only after a HibernateException, so the result is then an empty list.
        return new ArrayList();
    }
}
