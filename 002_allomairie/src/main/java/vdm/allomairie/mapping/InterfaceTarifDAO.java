/*
 * Returns the InterfaceTarif records whose composite id points at a given manifestation, sorted by
 * the concatTarifCompl property of that id. The manifestation id is appended into the HQL as text,
 * and the query runs on the current session, which finally closes. Every Exception is caught and
 * logged. Because of that, any failure, a runtime one included, gives a null result.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseInterfaceTarifDAO;
import vdm.allomairie.metier.InterfaceTarif;
import vdm.allomairie.metier.Manifestation;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class InterfaceTarifDAO extends BaseInterfaceTarifDAO {

	/**
	 * Retourne la liste des tarifs lié au catégorie de la manifestation avec
	 * l'idManifestation, triée sur concatTarifCompl
	 * 
	 * @param idManifestation
	 */
	public List findTarifByIdManifestation(Integer idManifestation) {
		List listTarif = null;
		Session session = null;
		try {
			session = HibernateUtil.currentSession();
			StringBuffer reqSql = new StringBuffer("select interfaceTarif ");
			reqSql.append(" from ");
			reqSql.append(InterfaceTarif.class.getName());
			reqSql.append(" as interfaceTarif ");
			reqSql.append(" where interfaceTarif.");
			reqSql.append(InterfaceTarif.PROP_ID);
			reqSql.append(".manifestation.");
			reqSql.append(Manifestation.PROP_ID_MANIFESTATION);
			reqSql.append("=");
			// The id goes into the text as is: 7 gives "=7", and a null id is appended as the word
			// null.
			reqSql.append(idManifestation);
			reqSql.append(" order by interfaceTarif.");
			reqSql.append(InterfaceTarif.PROP_ID);
			// The sort key is a literal property name of the composite id, not a generated
			// constant, so renaming that property means changing this string by hand.
			reqSql.append(".concatTarifCompl");
			listTarif = find(reqSql.toString(), session);
		} catch (Exception ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return listTarif;
	}

}
