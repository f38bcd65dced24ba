/*
 * Returns each motif as a row of id, label and the PROP_TXT_OBLIG value, ordered by label, opening
 * the current session and closing it in the finally block.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseMotifDAO;
import vdm.allomairie.metier.Motif;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class MotifDAO
    extends BaseMotifDAO
{
	public MotifDAO() {
		super();
	}
	
	public List findAllByLibelle() {
		// Stays null if the query throws, because the catch only logs and does not rethrow.
		List motifs = null;
		try {
			Session session = HibernateUtil.currentSession();
			motifs = find("select motif." + Motif.PROP_ID_MOTIF + ", " +
								"motif." + Motif.PROP_LIB_MOTIF + ", " + 
								"motif." + Motif.PROP_TXT_OBLIG +
								" from " + Motif.class.getName() + " as motif" + 
								" order by motif." + Motif.PROP_LIB_MOTIF,
								session);
		} catch (HibernateException he) {
			Trace.printErr(this, he.getMessage());
			he.printStackTrace();
		} finally {
			try {
				// A failure to close is only logged, so a list already read is still returned.
				HibernateUtil.closeSession();					
			} catch (HibernateException he) {
				Trace.printErr(this, he.getMessage());
				he.printStackTrace();
			}
		}
		return motifs;
	}
	
}
