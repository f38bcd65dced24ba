/*
 * Lists caller types with HQL on AppelantType, always selecting id, libellé, abonné and désabonné
 * as values and sorting by libellé. Each method opens the current session, runs its query through
 * the base find, and closes the session in finally. A HibernateException is logged through Trace
 * and the method returns null.
 */
package vdm.allomairie.mapping;

import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseAppelantTypeDAO;
import vdm.allomairie.metier.AppelantType;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class AppelantTypeDAO extends BaseAppelantTypeDAO {

	/**
	 * Find all AppelantType, ordered by Libelle
	 * @return List
	 */
	public List findAllByLibelle() {
		List list = null;
		try {
			Session s = HibernateUtil.currentSession();
	
			StringBuffer sb = new StringBuffer();
			// Four scalar properties are selected, so rows carry these values and not AppelantType
			// objects.
			sb.append("select ap.").append(AppelantType.PROP_ID_APPELANT_TYPE).append(", ap.").append(AppelantType.PROP_LIB_APPELANT_TYPE).append(", ap.").append(AppelantType.PROP_ABONNE).append(", ap.").append(AppelantType.PROP_DESABONNE).append(" ");
			sb.append("from ").append(AppelantType.class.getName()).append(" as ap ");
			sb.append("order by ap.").append(AppelantType.PROP_LIB_APPELANT_TYPE);
			
			list = find(sb.toString(), s);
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
		
		return list;
	}
	
	/**
	 * Liste les types d'appelant triés par libellé, hors types exclus
	 * @param pTypeExclu types d'appelant à exclure
	 * @return List
	 */
	public List findAllByLibelleFiltre(Vector pTypeExclu) {
		List list = null;
		try {
			Session s = HibernateUtil.currentSession();
	
			StringBuffer sb = new StringBuffer();
			sb.append("select ap.").append(AppelantType.PROP_ID_APPELANT_TYPE).append(", ap.").append(AppelantType.PROP_LIB_APPELANT_TYPE).append(", ap.").append(AppelantType.PROP_ABONNE).append(", ap.").append(AppelantType.PROP_DESABONNE).append(" ");
			sb.append("from ").append(AppelantType.class.getName()).append(" as ap ");
			
			String hql = sb.toString();
			// The where keyword is added only when there is something to exclude; an empty vector
			// lists all types.
			if (pTypeExclu.size() > 0) {
				hql += " where ";
			}
			// Each excluded id adds one != test, joined by AND: excluding ids 3 and 5 gives where
			// ap.id!=3 AND ap.id!=5 before the order by. pTypeExclu must be non-null and hold only
			// AppelantType objects, or the cast fails.
			for (int i=0;i<pTypeExclu.size();i++) {
				hql += "ap."+AppelantType.PROP_ID_APPELANT_TYPE+"!="+((AppelantType)pTypeExclu.get(i)).getIdAppelantType();
				if (i+1 < pTypeExclu.size()) {
					hql += " AND ";
				}
			}
			
			hql += " order by ap."+AppelantType.PROP_LIB_APPELANT_TYPE;
			
			list = find(hql , s);
			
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
		
		return list;
	}
	
	/**
	 * Renvoie les types d'appelant où abonnable = true
	 * @return List
	 */
	public List findAllAbonnables() {
		
		List list = null;
		
		try {
			
			Session s = HibernateUtil.currentSession();
			StringBuffer sb = new StringBuffer();
			sb.append("select ap.").append(AppelantType.PROP_ID_APPELANT_TYPE).append(", ");
			sb.append("ap.").append(AppelantType.PROP_LIB_APPELANT_TYPE).append(", ");
			sb.append("ap.").append(AppelantType.PROP_ABONNE).append(", ");
			sb.append("ap.").append(AppelantType.PROP_DESABONNE).append(" ");
			sb.append("from ").append(AppelantType.class.getName()).append(" as ap ");
			// BooleanUtil.TRUE is written inside quotes, so the abonné property is compared with a
			// string literal.
			sb.append("where ap.").append(AppelantType.PROP_ABONNE).append(" = '").append(BooleanUtil.TRUE).append("' ");
			sb.append("order by ap.").append(AppelantType.PROP_LIB_APPELANT_TYPE);
			
			list = find(sb.toString(), s);
			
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
		
		return list;
	}
 
	
}
