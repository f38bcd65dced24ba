/*
 * Queries EditionCourrierLie rows, which tie a courrier to an edition, for two uses. The first
 * gives the file and order of the linked courriers of editions with a given actif flag. The second
 * gives the header data of the linked courriers that apply to a set of fiches: file, order,
 * printer group id, printer label and page count. Both queries are HQL text built from
 * property-name constants, with class names resolved through the static caches.
 * findAllFichierByActif opens and closes the current session itself, while findEnteteLie calls the
 * base-class find without a session argument, and Hibernate errors are logged and yield null.
 */
package vdm.allomairie.mapping;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseEditionCourrierLieDAO;
import vdm.allomairie.metier.Courrier;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionCourrierLie;
import vdm.allomairie.metier.EditionNomen;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.Imprimante;
import vdm.allomairie.metier.ImprimanteRegroup;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class EditionCourrierLieDAO extends BaseEditionCourrierLieDAO {

	/**
	 * Class caches shared by all instances and filled on first use by Class.forName; if two
	 * threads race, each only repeats the same lookup and stores the same Class.
	 */
	static Class cachedEditionCourrierLieClass;
	static Class cachedFicheClass;
	static Class cachedEditionNomenClass;
	
	public List findAllFichierByActif(Integer actif) {
		List result = null;
		try {
			Session session = HibernateUtil.currentSession();
			// Each result row has two columns, courrier file then order, so Hibernate returns
			// Object[] elements; distinct removes repeated pairs, for example the same courrier at
			// the same order linked to two editions with that actif value.
			StringBuffer whereString = new StringBuffer().append("select distinct lie.").append(EditionCourrierLie.PROP_ID).append(".courrier.").append(Courrier.PROP_FICHIER).append(", lie.").append(EditionCourrierLie.PROP_ORDRE).append(" from  ");
			Class mappedClass = EditionCourrierLieDAO.cachedEditionCourrierLieClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.EditionCourrierLie");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionCourrierLieDAO.cachedEditionCourrierLieClass = mappedClass;
			}
			whereString.append(mappedClass.getName()).append(" as lie ").append(" where ");
			// actif is written into the text through its toString, so a null Integer puts the word
			// null into the query.
			whereString.append("lie.").append(EditionCourrierLie.PROP_ID).append(".edition.").append(Edition.PROP_ACTIF).append("=").append(actif);
			whereString.append(" order by lie.").append(EditionCourrierLie.PROP_ORDRE);
	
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
	
	/**
	 * A null vector throws NullPointerException at size(), which the HibernateException catch does
	 * not take; an empty vector returns an empty list rather than null.
	 */
	public List findEnteteLie(Vector vctNumFiche) {
		List result = null;
		try {

			// The three aliases are joined through where conditions, not mapped associations: a
			// fiche matches an EditionNomen when both share the same objet and probleme ids, and
			// that EditionNomen's edition must be the edition of the linked courrier. Rows come
			// back as Object[] of file, order, printer group id, printer label and page count,
			// sorted by order.
			StringBuffer whereString = new StringBuffer().append("select distinct lie.").append(EditionCourrierLie.PROP_ID).append(".courrier.").append(Courrier.PROP_FICHIER)
																.append(", lie.").append(EditionCourrierLie.PROP_ORDRE)
																.append(", lie.").append(EditionCourrierLie.PROP_ID).append(".courrier.").append(Courrier.PROP_IMPRIMANTE).append(".").append(Imprimante.PROP_IMPRIMANTE_REGROUP).append(".").append(ImprimanteRegroup.PROP_ID_IMPRIMANTE_REGROUP)
																.append(", lie.").append(EditionCourrierLie.PROP_ID).append(".courrier.").append(Courrier.PROP_IMPRIMANTE).append(".").append(Imprimante.PROP_LIB_IMPRIMANTE)
																.append(", lie.").append(EditionCourrierLie.PROP_ID).append(".courrier.").append(Courrier.PROP_NB_PAGES).append(" from  ");
			Class mappedClass = EditionCourrierLieDAO.cachedEditionCourrierLieClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.EditionCourrierLie");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionCourrierLieDAO.cachedEditionCourrierLieClass = mappedClass;
			}
			whereString.append(mappedClass.getName()).append(" as lie ").append(", ");
			mappedClass = EditionCourrierLieDAO.cachedFicheClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.Fiche");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionCourrierLieDAO.cachedFicheClass = mappedClass;
			}
			whereString.append(mappedClass.getName()).append(" as fiche ").append(", ");
			mappedClass = EditionCourrierLieDAO.cachedEditionNomenClass;
			if (mappedClass == null) {
				try {
					mappedClass = Class.forName("vdm.allomairie.metier.EditionNomen");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				EditionCourrierLieDAO.cachedEditionNomenClass = mappedClass;
			}
			whereString.append(mappedClass.getName()).append(" as nomen ").append(" where ");
			// meme nomenclature 
			whereString.append("fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("=nomen.").append(EditionNomen.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET);
			whereString.append(" and fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("=nomen.").append(EditionNomen.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME);
			whereString.append(" and nomen.").append(EditionNomen.PROP_EDITION).append(".").append(Edition.PROP_ID_EDITION).append("=lie.").append(EditionCourrierLie.PROP_ID).append(".edition.").append(Edition.PROP_ID_EDITION);
				
			// The numbers are written into the query as text, e.g. [12, 15] gives "in (12,15)".
			// With an empty vector no fiche is given, so no header is returned.
			if (vctNumFiche.size()==0)
				return new ArrayList();
			if (vctNumFiche.size()>0)
				 whereString.append(" and fiche.").append(Fiche.PROP_NUM_FICHE).append(" in (").append(vctNumFiche.get(0));
			for (int i = 1 ; i < vctNumFiche.size() ; i++ ) {
				whereString.append(",").append(vctNumFiche.get(i));
			}
			if (vctNumFiche.size()>0)
				 whereString.append(") ");
			
			whereString.append(" order by lie.").append(EditionCourrierLie.PROP_ORDRE);
	
			// Unlike findAllFichierByActif, this uses the find overload that takes no session, and
			// this method calls no closeSession.
			result = find(whereString.toString());
		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		}
		return result;
	}
	
}
