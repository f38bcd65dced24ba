/*
 * Reads, for editions whose actif flag equals the given value, the distinct pairs of courrier file
 * and order stored on EditionCourrier rows, through an HQL query built by appending property-name
 * constants. The query runs on the thread's current Hibernate session, which the finally block
 * closes whatever happens; a Hibernate failure is logged and the method returns null instead of a
 * list.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseEditionCourrierDAO;
import vdm.allomairie.metier.Courrier;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionCourrier;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class EditionCourrierDAO extends BaseEditionCourrierDAO {

	/**
	 * Mapped class looked up once by name and reused by later calls; a failed lookup is rethrown
	 * as NoClassDefFoundError, an Error that the HibernateException catch does not take.
	 */
	static Class cachedEditionCourrierClass;
	
	public List findAllFichierByActif(Integer actif) {
		List result = null;
		try {
			Session session = HibernateUtil.currentSession();
			StringBuffer whereString = new StringBuffer().append("select distinct editionCourrier.").append(EditionCourrier.PROP_ID).append(".courrier.").append(Courrier.PROP_FICHIER).append(", editionCourrier.").append(EditionCourrier.PROP_ORDRE).append(" from  ");
			Class mappedClass = EditionCourrierDAO.cachedEditionCourrierClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.EditionCourrier");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionCourrierDAO.cachedEditionCourrierClass = mappedClass;
			}
			whereString.append(mappedClass.getName()).append(" as editionCourrier ").append(" where ");
			whereString.append("editionCourrier.").append(EditionCourrier.PROP_ID).append(".edition.").append(Edition.PROP_ACTIF).append("=").append(actif);
			whereString.append(" order by editionCourrier.").append(EditionCourrier.PROP_ORDRE);
	
			result = find(whereString.toString(), session);
		} catch (HibernateException ex) {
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
		return result;
	}
}
