/*
 * Lists document types as {id, label} pairs sorted by label, taking the thread's current session
 * from HibernateUtil and closing it in a finally block.
 */
package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseDocumentTypeDAO;
import vdm.allomairie.metier.DocumentType;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class DocumentTypeDAO extends BaseDocumentTypeDAO {
    /**
     * Filled on first use; its class name serves as the HQL entity name.
     */
    static Class documentTypeClass;

	public DocumentTypeDAO () {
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
	 * Recherche dans la BD un ensemble de lignes de la table DOCUMENT_TYPE 
	 *
	 * @return l'ensemble demandé.
	 */
	public List findAllByLibelle() {
		List list = null;
		
		try {
			Session session = HibernateUtil.currentSession();
			// Selecting two properties makes each list element an Object[] with the id at index 0
			// and the label at index 1.
			list = find("select doc."
                    + DocumentType.PROP_ID_DOCUMENT_TYPE
					+ ", doc."
                    + DocumentType.PROP_LIB_DOCUMENT_TYPE
                    + " from "
                    + ((documentTypeClass == null) ?
                    (documentTypeClass = forClassName("vdm.allomairie.metier.DocumentType"))
                    : documentTypeClass).getName()
                    + " as doc order by doc."
                    + DocumentType.PROP_LIB_DOCUMENT_TYPE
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
