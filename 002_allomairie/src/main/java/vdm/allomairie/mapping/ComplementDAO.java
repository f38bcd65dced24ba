/*
 * Data access for complements: each method builds a query string, runs it on the session from
 * HibernateUtil.currentSession(), logs any failure through Trace and calls
 * HibernateUtil.closeSession() in a finally block. The HQL methods name entity classes in the
 * from-clause and pass the text to the inherited find. The two Vector methods instead build Oracle
 * SQL on table names and read the JDBC result set by hand into Object arrays. The Class objects
 * for Complement and ComplementAgenda are looked up once and kept in static fields shared by every
 * method.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.Complement;
import vdm.allomairie.metier.ComplementAgenda;
import vdm.allomairie.metier.FicheAgendaComplement;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;

public class ComplementDAO extends vdm.allomairie.mapping.base.BaseComplementDAO {

	/**
	 * Filled lazily by the first method that needs the class, and read by later calls, which then
	 * skip Class.forName. The field is written without synchronization, so two first calls may
	 * each do the lookup, and each stores the same Class.
	 */
	static java.lang.Class complementClass = null;
	static java.lang.Class complementAgendaClass = null;
	/**
	 * Méthode findAllByIdAgenda
	 * 
	 * @param idAgenda
	 * @return List
	 */
	public List findAllByIdAgenda(Integer idAgenda) {
		// Stays null when the query throws a HibernateException, so callers get null rather than
		// an empty list on failure.
		List lc = null;
		try {
			Session session = HibernateUtil.currentSession();
			String query = "";
			StringBuffer b = new StringBuffer()
				.append("select cp.").append(Complement.PROP_ID_COMPLEMENT)
				.append(", cp.").append(Complement.PROP_LIB_COMPLEMENT)
				.append(", cpAgenda.").append(ComplementAgenda.PROP_PRIX)
				.append(" from ");
				
			// The fully qualified name from clazz.getName() becomes the HQL from-clause, so the
			// query names the mapped class rather than a table.
			java.lang.Class clazz = complementClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("vdm.allomairie.metier.Complement");
				} catch (java.lang.ClassNotFoundException e) {
					// NoClassDefFoundError is an Error, so it passes the HibernateException catch
					// below and reaches the caller; the finally block still closes the session.
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				complementClass = clazz;
			}
			b.append(clazz.getName())
				.append(" as cp ")
				.append(" ,");
			java.lang.Class clazz2 = complementAgendaClass;
			if (clazz2 == null) {
				try {
					clazz2 = Class.forName("vdm.allomairie.metier.ComplementAgenda");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				complementAgendaClass = clazz2;
			}
			// Joins each complement to its ComplementAgenda row through the composite id's
			// complement and agenda paths, and keeps the rows for one agenda. idAgenda is written
			// into the text rather than bound, so an id of 12 ends the filter with =12. Each
			// result row holds id, label and agenda price, sorted by label.
			query = 
				b.append(clazz2.getName())
					.append(" as cpAgenda ")
					.append(" where cpAgenda.").append(ComplementAgenda.PROP_ID)
					.append(".complement.").append(Complement.PROP_ID_COMPLEMENT)
					.append("=cp.").append(Complement.PROP_ID_COMPLEMENT)
					.append(" and cpAgenda.").append(ComplementAgenda.PROP_ID)
					.append(".agenda.").append(Agenda.PROP_ID_AGENDA)
					.append("=").append(idAgenda)
					.append(" order by cp.").append(Complement.PROP_LIB_COMPLEMENT)
				.toString();
			
			// The finished HQL string and the current session go to the inherited find, whose list
			// becomes the return value.
			lc = this.find(query, session);
		} catch (HibernateException e) {
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				// Runs whether or not the query succeeded; a failure to close is only logged, so
				// the method still returns its value.
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return lc;
	}
	
	/**
	 * Méthode findAllByIdFicheAgenda
	 *
	 * Liste des complements d'une fiche
	 * @param idAgenda
	 * @param idFicheAgenda
	 * @return List
	 */
	public Vector findAllByIdFicheAgenda(Integer idAgenda, Integer idFicheAgenda) {
		// Created up front, so the method never returns null: on any error the caller gets the
		// rows read so far, or an empty Vector.
		Vector lc = new Vector();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			Session session = HibernateUtil.currentSession();
			String query = "";
			// decode(x,null,y,x) gives y when x is null. A complement with no sold quantity in
			// subquery a therefore gets the agenda price as prixTarif and 0 as nbPlace, while one
			// sold at 15.5 keeps 15.5. The (+) is an Oracle outer join on a, so unsold complements
			// still appear. Subquery a sums billet-complement quantities of billets attached to
			// the fiche; a null idFicheAgenda turns that test into 'is null'. Because a groups by
			// complement and price, a complement sold at two prices yields two rows.
			query = new StringBuffer()
				.append("select cp.").append(Complement.PROP_ID_COMPLEMENT).append(" as idComplement")
				.append(", cp.").append(Complement.PROP_LIB_COMPLEMENT).append(" as libComplement")
				.append(", decode(a.").append(FicheAgendaComplement.PROP_PRIX_COMPLEMENT)
					.append(",null,cpAgenda.").append(ComplementAgenda.PROP_PRIX)
					.append(",a.").append(FicheAgendaComplement.PROP_PRIX_COMPLEMENT)
					.append(") as prixTarif")
				// Pb de nbplace egal null clause decode
				.append(", decode(a.").append(FicheAgendaComplement.PROP_NOMBRE_COMPLEMENT).append(",null,0,a.")
				.append(FicheAgendaComplement.PROP_NOMBRE_COMPLEMENT).append(") as nbPlace")
				.append(" from am_Complement cp ")
				.append(" ,am_ComplementAgenda cpAgenda ")
				.append(" ,(select sum(billetComplement.nombreComplement) as nombreComplement,")
					.append("billetComplement.idComplement,")
					.append("billetComplement.prixComplement ")
					.append("from am_BilletComplement billetComplement ")
					.append(" ,am_FicheAgendaBillet ficheAgendaBillet ")
					.append(" where billetComplement.idBillet=ficheAgendaBillet.idBillet ")
					.append(" AND ficheAgendaBillet.idFicheAgenda ")
					.append(idFicheAgenda!=null ? new StringBuffer().append("=").append(idFicheAgenda).toString() : " is null")
					.append(" GROUP BY billetComplement.idComplement,billetComplement.prixComplement) a")
				.append(" where cp.").append(Complement.PROP_ID_COMPLEMENT)
				.append("=cpAgenda.").append(Complement.PROP_ID_COMPLEMENT)
				.append(" and cp.").append(Complement.PROP_ID_COMPLEMENT)
				.append("=a.").append(Complement.PROP_ID_COMPLEMENT).append("(+)")
				.append(" and cp.").append(Complement.PROP_OPTION_GROUPE).append("=").append(BooleanUtil.FALSE)
				.append(" and cpAgenda.").append(Agenda.PROP_ID_AGENDA)
				.append("= ?")
				.append(" order by cpAgenda.ordreComplement")
				.toString();
			
			// A native SQL query needs the JDBC Connection behind the Hibernate session. The
			// result set and statement are closed in finally; the connection itself is not closed
			// here.
			Connection connection = session.connection();
			ps = connection.prepareStatement(query);
			// The only bound parameter is the agenda id matched against cpAgenda. A null idAgenda
			// throws NullPointerException here, which the catch turns into an empty result.
			ps.setInt(1, idAgenda.intValue());
			rs = ps.executeQuery();
			// Each row becomes Object[]{Integer id, String label, Float price, Integer count}. The
			// rows follow cpAgenda.ordreComplement and include only complements whose
			// option-groupe flag equals BooleanUtil.FALSE. getInt and getFloat return 0 for SQL
			// NULL.
			while(rs.next()){
				lc.add(new java.lang.Object[] {
					new Integer(rs.getInt("idComplement")),
					rs.getString("libComplement"),
					new java.lang.Float(rs.getFloat("prixTarif")),
					new Integer(rs.getInt("nbPlace")),
				});
			}
		} catch (Exception e) {
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				// The result set is closed before its statement. If the first close throws, the
				// second is skipped and the error is logged, and closing the session still follows
				// in its own try.
				if (rs != null) rs.close();
				if (ps != null) ps.close();
			} catch (Exception e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
			}
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}

		return lc;
	}
	
	/**
	 * Méthode findAllCommunByIdFicheAgenda
	 *
	 * Liste des complements d'une fiche en option groupee
	 * @param idAgenda
	 * @param idFicheAgenda
	 * @return List
	 */
	public Vector findAllCommunByIdFicheAgenda(Integer idAgenda, Integer idFicheAgenda) {
		// Same query shape, row layout, ordering and error handling as findAllByIdFicheAgenda, but
		// limited to complements whose option-groupe flag equals BooleanUtil.TRUE.
		Vector lc = new Vector();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			Session session = HibernateUtil.currentSession();
			String query = "";
			// Here subquery a sums quantities directly from am_FicheAgendaComplement for the
			// fiche, instead of going through the fiche's billets. A null idFicheAgenda again
			// becomes 'is null'. The decode and (+) rules match the previous method, so unsold
			// complements get the agenda price and 0.
			query = new StringBuffer()
				.append("select cp.").append(Complement.PROP_ID_COMPLEMENT).append(" as idComplement")
				.append(", cp.").append(Complement.PROP_LIB_COMPLEMENT).append(" as libComplement")
				.append(", decode(a.").append(FicheAgendaComplement.PROP_PRIX_COMPLEMENT)
					.append(",null,cpAgenda.").append(ComplementAgenda.PROP_PRIX)
					.append(",a.").append(FicheAgendaComplement.PROP_PRIX_COMPLEMENT)
					.append(") as prixTarif")
				// Pb de nbplace egal null clause decode
				.append(", decode(a.").append(FicheAgendaComplement.PROP_NOMBRE_COMPLEMENT).append(",null,0,a.")
				.append(FicheAgendaComplement.PROP_NOMBRE_COMPLEMENT).append(") as nbPlace")
				.append(" from am_Complement cp ")
				.append(" ,am_ComplementAgenda cpAgenda ")
				.append(" ,(select sum(ficheAgendaComplement.nombreComplement) as nombreComplement,")
					.append("ficheAgendaComplement.idComplement,")
					.append("ficheAgendaComplement.prixComplement ")
					.append("from am_FicheAgendaComplement ficheAgendaComplement ")
					.append(" where ficheAgendaComplement.idFicheAgenda ")
					.append(idFicheAgenda!=null  ? new StringBuffer().append("=").append(idFicheAgenda).toString() : " is null")
					.append(" GROUP BY ficheAgendaComplement.idComplement,ficheAgendaComplement.prixComplement) a")
				.append(" where cp.").append(Complement.PROP_ID_COMPLEMENT)
				.append("=cpAgenda.").append(Complement.PROP_ID_COMPLEMENT)
				.append(" and cp.").append(Complement.PROP_ID_COMPLEMENT)
				.append("=a.").append(Complement.PROP_ID_COMPLEMENT).append("(+)")
				.append(" and cp.").append(Complement.PROP_OPTION_GROUPE).append("=").append(BooleanUtil.TRUE)
				.append(" and cpAgenda.").append(Agenda.PROP_ID_AGENDA)
				.append("= ?")
				.append(" order by cpAgenda.ordreComplement")
				.toString();

			Connection connection = session.connection();
			ps = connection.prepareStatement(query);
			ps.setInt(1, idAgenda.intValue());
			rs = ps.executeQuery();
			while(rs.next()){
				lc.add(new java.lang.Object[] {
					new Integer(rs.getInt("idComplement")),
					rs.getString("libComplement"),
					new java.lang.Float(rs.getFloat("prixTarif")),
					new Integer(rs.getInt("nbPlace")),
				});
			}
		} catch (Exception e) {
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				if (rs != null) rs.close();
				if (ps != null) ps.close();
			} catch (Exception e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
			}
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return lc;
	}

	/**
	 * Méthode findAll
	 * @return List
	 */
	public List findAll() {
		// Null on a HibernateException; otherwise one row of id, label and option-groupe flag per
		// complement.
		List l = null;
		try {
			Session session = HibernateUtil.currentSession();
			
			StringBuffer b = new StringBuffer()
				.append("select comp.").append(Complement.PROP_ID_COMPLEMENT)
				.append(", comp.").append(Complement.PROP_LIB_COMPLEMENT)
				.append(", comp.").append(Complement.PROP_OPTION_GROUPE)
				.append(" from ");
			
			java.lang.Class clazz = complementClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("vdm.allomairie.metier.Complement");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				complementClass = clazz;
			}
			
			// Sorting by label happens in the query, so callers receive the list already ordered.
			l = this.find(b.append(clazz.getName()).append(" as comp order by comp.").append(Complement.PROP_LIB_COMPLEMENT).toString(), session);
		} catch (HibernateException e) {
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return l;
	}

	/**
	 * Méthode findComplementfRestantByIdAgenda
	 * @return List
	 */
	public List findComplementfRestantByIdAgenda(Integer idAgenda) {
		// Null on any failure; otherwise the whole Complement entities not yet attached to the
		// given agenda.
		List l = null;
		try {
			Session session = HibernateUtil.currentSession();

			StringBuffer b = new StringBuffer()
				.append("select complement ")
				.append("from ");
			
			java.lang.Class clazz = complementClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("vdm.allomairie.metier.Complement");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				complementClass = clazz;
			}
			
			// The correlated not-exists subquery ties each ComplementAgenda row back to the outer
			// complement, and any row for idAgenda drops that complement. If agenda 3 holds only
			// complement 7, every complement except 7 is returned, sorted by label.
			StringBuffer b2 = b.append(clazz.getName())
				.append(" as complement ")
				.append("where not exists ")
				.append(" (select complementAgenda.").append(ComplementAgenda.PROP_ID)
				.append(".complement.").append(Complement.PROP_ID_COMPLEMENT)
				.append(" from ");
			
			java.lang.Class clazz2 = complementAgendaClass;
			if (clazz2 == null) {
				try {
					clazz2 = Class.forName("vdm.allomairie.metier.ComplementAgenda");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				complementAgendaClass = clazz2;
			}
			l = this.find( b2 
				.append(clazz2.getName())
				.append(" as complementAgenda ")
				.append(" WHERE complementAgenda.").append(ComplementAgenda.PROP_ID).append(".agenda.").append(Agenda.PROP_ID_AGENDA).append("=").append(idAgenda)
				.append(" AND ").append("	").append("complementAgenda.").append(ComplementAgenda.PROP_ID).append(".complement.").append(Complement.PROP_ID_COMPLEMENT).append("=complement.").append(Complement.PROP_ID_COMPLEMENT)
				.append(") order by complement.").append(Complement.PROP_LIB_COMPLEMENT)
				.toString()
				, session);
		} catch (Exception e) {
			// This method catches every Exception, not only HibernateException, so an unexpected
			// runtime failure also ends in null.
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return l;
	}

	/**
	 * Méthode findAllWithOptionGroupe
	 * @return List
	 */
	public List findAllWithOptionGroupe(boolean optionGroupe) {
		// Null on a HibernateException; otherwise whole Complement entities filtered on their
		// option-groupe flag.
		List l = null;
		try {
			Session session = HibernateUtil.currentSession();

			StringBuffer b = new StringBuffer()
				.append("select complement ")
				.append(" from ");
			
			java.lang.Class clazz = complementClass;
			if (clazz == null) {
				try {
					clazz = Class.forName("vdm.allomairie.metier.Complement");
				} catch (java.lang.ClassNotFoundException e) {
					throw new java.lang.NoClassDefFoundError(e.getMessage());
				}
				complementClass = clazz;
			}
			
			// The boolean becomes BooleanUtil.TRUE or BooleanUtil.FALSE, written into the query as
			// text; true selects complements whose flag equals TRUE. Results are ordered by id,
			// not by label.
			l = this.find(b.append(clazz.getName())
				.append(" as complement ")
				.append(" where complement.").append(Complement.PROP_OPTION_GROUPE)
				.append("=").append((optionGroupe ? BooleanUtil.TRUE : BooleanUtil.FALSE))
				.append(" order by complement.").append(Complement.PROP_ID_COMPLEMENT ).toString(), session);
		} catch (HibernateException e) {
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return l;
	}

}
