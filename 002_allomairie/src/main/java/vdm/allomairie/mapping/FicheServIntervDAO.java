/*
 * Lists the intervenants linked to one service entry of a fiche. The HQL selects the intervenant
 * part of each FicheServInterv composite id, filters on the entry's fiche number and ordre, and
 * sorts by the intervenant label. The session is closed in finally, and a query failure is
 * rethrown unchecked.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseFicheServIntervDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServInterv;
import vdm.allomairie.metier.Intervenant;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheServIntervDAO extends BaseFicheServIntervDAO {

	public List findIntervenant(FicheServ ficheServ) {
		List listNote = null;
		Session session = null;

		try {
			session = HibernateUtil.currentSession();

			// The query projects the intervenant out of the composite id, so the list holds
			// intervenants rather than FicheServInterv link rows.
			StringBuffer reqSql = new StringBuffer("select ficheServInterv.");
			reqSql.append(FicheServInterv.PROP_ID)
					.append(".intervenant ");
			reqSql.append(" from ").append(FicheServInterv.class.getName());
			reqSql.append(" as ficheServInterv");
			reqSql.append(" where ficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ")
					.append(".").append(FicheServ.PROP_ID).append(".fiche")
					.append(".").append(Fiche.PROP_NUM_FICHE);
			reqSql.append("=").append(ficheServ.getId().getFiche().getNumFiche());
			reqSql.append(" and ficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_ID)
					.append(".ordre = ").append(ficheServ.getId().getOrdre());
			// Sorting on the intervenant label gives the caller a list ordered alphabetically by
			// that label.
			reqSql.append(" order by ficheServInterv.").append(FicheServInterv.PROP_ID)
					.append(".intervenant.").append(Intervenant.PROP_LIB_INTERVENANT);
			listNote = find(reqSql.toString(), session);

		} catch (HibernateException ex) {
			// On a HibernateException the trace is printed and the exception is rethrown unchecked.
			ex.printStackTrace();
			throw new RuntimeException(ex);

		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return listNote;
	}

}
