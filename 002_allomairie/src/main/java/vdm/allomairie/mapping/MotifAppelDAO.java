/*
 * Reads the call-reason table through the inherited find method and returns its id and label pairs
 * sorted by label. The current session is opened for the query and closed in the finally block, so
 * each call uses a session of its own. Because two properties are selected, each row is an array
 * of values, not an entity.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseMotifAppelDAO;
import vdm.allomairie.metier.MotifAppel;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class MotifAppelDAO
    extends BaseMotifAppelDAO
{
	public MotifAppelDAO () {
		super();
	}
	
	
	/**
	 * Retourne la liste des motifs d'appel stockés dans la base de données. 
	 * @return Les motifs d'appel de la base de données 
	 */
	public List findAllByLibelle() {
		// Stays null when the query throws, since the catch only logs, so callers must handle null
		// as well as an empty list.
		List motifAppel = null;
		try {
			Session session = HibernateUtil.currentSession();
			motifAppel = find("select motif." + MotifAppel.PROP_ID_MOTIF_APPEL + ", " +
								"motif." + MotifAppel.PROP_LIB_MOTIF_APPEL + " " +
								" from " + MotifAppel.class.getName() + " as motif " + 
								" order by motif." + MotifAppel.PROP_LIB_MOTIF_APPEL,
								session);
		} catch (HibernateException he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();					
			} catch (HibernateException he) {
				Trace.printErr(this, he.getMessage());
				he.printStackTrace();
			}
		}
		return motifAppel;
	}


	
}
