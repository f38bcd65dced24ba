/*
 * Lists destinations as {id, label} pairs sorted by label, taking the thread's current session
 * from HibernateUtil and closing it in a finally block.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseDestinationDAO;
import vdm.allomairie.metier.Destination;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class DestinationDAO extends BaseDestinationDAO {
    /**
     * Filled on first use; its class name serves as the HQL entity name.
     */
    static Class destinationClass;

	public DestinationDAO () {
	}

	/**
	 * Charge la classe dont le nom est passé en paramètre.
	 */
	private static Class forClassName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Recherche dans la BD un ensemble de lignes de la table Destination,
	 * triées par libellé.
	 *
	 * @return l'ensemble demandé.
	 */
	public List findAllByLibelle() {
		List list = null;
		
		try {
			Session session = HibernateUtil.currentSession();
			// Selecting two properties makes each list element an Object[] with the id at index 0
			// and the label at index 1.
			list = find("select dest."
                    + Destination.PROP_ID_DESTINATION
					+ ", dest."
					+ Destination.PROP_LIB_DESTINATION
                    + " from "
                    + ((destinationClass == null) ?
                    (destinationClass = forClassName("vdm.allomairie.metier.Destination"))
                    : destinationClass).getName()
                    + " as dest order by dest."
                    + Destination.PROP_LIB_DESTINATION
					,session);
		}
		catch (HibernateException ex) {
			Trace.  printErr (this, ex.getMessage());
			ex.printStackTrace();
		}
		finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.  printErr (this, e.getMessage());
				e.printStackTrace();
			}
		}
		// Stays null when the query throws a HibernateException, since the error is only logged.
		return list;
	}

}
