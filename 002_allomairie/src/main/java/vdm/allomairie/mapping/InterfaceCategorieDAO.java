/*
 * Returns the InterfaceCategorie records whose composite id points at a given manifestation,
 * sorted by the label of the justificatif held in that same id. The query text is built by
 * appending the id as a literal, and it runs on the current session, which finally always closes.
 * Every Exception is caught, not only Hibernate ones. Because of that, any failure, a runtime
 * error included, is logged and returns null.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseInterfaceCategorieDAO;
import vdm.allomairie.metier.InterfaceCategorie;
import vdm.allomairie.metier.Justificatif;
import vdm.allomairie.metier.Manifestation;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class InterfaceCategorieDAO extends BaseInterfaceCategorieDAO {

	/**
	 * Retourne la liste des justificatifs lié au catégorie de la manifestation
	 * avec l'idManifestation, triée sur le libellé du justificatif
	 * 
	 * @param idManifestation
	 */
	public List findJustificatifByIdManifestation(Integer idManifestation) {
		List listJustificatif = null;
		Session session = null;
		try {
			session = HibernateUtil.currentSession();
			StringBuffer reqSql = new StringBuffer("select interfaceCategorie ");
			reqSql.append(" from ");
			reqSql.append(InterfaceCategorie.class.getName());
			reqSql.append(" as interfaceCategorie ");
			reqSql.append(" where interfaceCategorie.");
			reqSql.append(InterfaceCategorie.PROP_ID);
			reqSql.append(".manifestation.");
			reqSql.append(Manifestation.PROP_ID_MANIFESTATION);
			reqSql.append("=");
			// The id is appended as text, so an id of 7 gives "…manifestation.<id property>=7",
			// and a null id is appended as the word null.
			reqSql.append(idManifestation);
			reqSql.append(" order by interfaceCategorie.");
			reqSql.append(InterfaceCategorie.PROP_ID);
			reqSql.append(".justificatif.");
			reqSql.append(Justificatif.PROP_LIB_JUSTIFICATIF);
			listJustificatif = find(reqSql.toString(), session);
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
		return listJustificatif;
	}

}
