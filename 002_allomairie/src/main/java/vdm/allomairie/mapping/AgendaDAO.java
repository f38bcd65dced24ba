/*
 * Runs Hibernate queries over agendas, their time slots (AgendaParamNb), the parameter values
 * attached to those slots and the records booked on them (FicheAgenda), and returns row lists of
 * Object arrays, id vectors, or JDOM documents rooted at "report". Most methods assemble the query
 * text in a StringBuffer, put fully qualified entity names from the lazily resolved static Class
 * fields into the FROM clause, and run it through the inherited find helpers or a session from
 * HibernateUtil, closing that session in a finally block. In most methods a HibernateException is
 * logged through Trace and swallowed, so callers get null, -1 or a partly built document rather
 * than an exception. enregistrerDuplicata instead rolls back and rethrows.
 * findCreneauFopSortByParameter returns slot ids as Strings, which is the element type
 * findFicheFop casts its creneauList entries to.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import org.jdom.Document;
import org.jdom.Element;

import vdm.allomairie.mapping.base.BaseAgendaDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaBordereau;
import vdm.allomairie.metier.AgendaDate;
import vdm.allomairie.metier.AgendaNonOuvre;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.AgendaParamUtil;
import vdm.allomairie.metier.AgendaParamUtilPK;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.metier.AgendaParamValeurUtil;
import vdm.allomairie.metier.AgendaType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * The load, save, find and commitTransaction helpers come from BaseAgendaDAO. Methods that call
 * find(query) without a session leave session handling to that helper. The others take
 * HibernateUtil.currentSession and always call HibernateUtil.closeSession in finally, so any
 * session opened before the call is closed as a side effect.
 */
public class AgendaDAO extends BaseAgendaDAO {

	/**
	 * Each static Class field is resolved with Class.forName the first time a query needs it and
	 * is then reused, and only its getName() is read. A ClassNotFoundException is rethrown as
	 * NoClassDefFoundError, an Error, which passes through every HibernateException catch block
	 * below. This field is used by every query over Agenda.
	 */
	private static Class agendaClass = null;
	
	/**
	 * Entity class for the links between a slot and a parameter value, used by findAllCreneaux and
	 * findAgendaFop.
	 */
	private static Class paramValeurUtilClass = null;
	
	/**
	 * Entity class for slots, used by findAllCreneaux, findAgendaFop and findNbFicheEnAttente.
	 */
	private static Class paramNbClass = null;
	
	/**
	 * Entity class for non-working days, used only by the subquery in findByAgendaRestant.
	 */
	private static Class nonOuvreClass = null;
	
	/**
	 * Entity class for parameter values, used only by findAgendaFop.
	 */
	private static Class paramValeurClass = null;
	
	/**
	 * Entity class for the links between an agenda and a parameter, used only by findAgendaFop.
	 */
	private static Class paramUtilClass = null;
	
	/**
	 * Entity class for parameters, used only by findAgendaFop.
	 */
	private static Class paramClass = null;
	
	/**
	 * Entity class for booked records, used by findAgendaFop, findFicheFop and
	 * findNbFicheEnAttente.
	 */
	private static Class ficheAgendaClass = null;
	
	/**
	 * Returns rows of [id, label, agenda type label] for active agendas of type AGENDA, sorted by
	 * label, or null if Hibernate fails. When vctService holds Service objects, only agendas of
	 * those services are kept.
	 */
	public List findAllActifs(Vector vctService) {
		List lstResult = null;
		try {
			StringBuffer sbdQuery = new StringBuffer();
			sbdQuery.append("select ");
			sbdQuery.append("agenda.").append(Agenda.PROP_ID_AGENDA);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_LIB_AGENDA);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_AGENDA_TYPE);
			sbdQuery.append(".").append(AgendaType.PROP_LIB_AGENDA_TYPE);
			sbdQuery.append(" ");
			sbdQuery.append("from ");
			if (agendaClass == null) {
				try {
					agendaClass = Class.forName("vdm.allomairie.metier.Agenda");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			sbdQuery.append(agendaClass.getName()).append(" as agenda ");
			sbdQuery.append("where ");
			sbdQuery.append("agenda.").append(Agenda.PROP_AGENDA_TYPE);
			sbdQuery.append(" = ");
			sbdQuery.append(AgendaType.AGENDA.getIdAgendaType());
			sbdQuery.append(" ");
			sbdQuery.append("and agenda.").append(Agenda.PROP_ACTIF);
			sbdQuery.append(" = ").append(BooleanUtil.TRUE);
			sbdQuery.append(" ");
			
			// The IN list is opened on the first service and closed only when the vector is
			// non-empty, so a null or empty vector adds no service filter at all. For example,
			// services 3 and 7 produce " and agenda.<service> in (3,7)".
			if (vctService != null) {
				for (int i = 0 ; i < vctService.size() ; i ++) {
					Service srv = (Service) vctService.get(i);
					if (i == 0) {
						sbdQuery.append(" and ");
						sbdQuery.append("agenda.").append(Agenda.PROP_SERVICE);
						sbdQuery.append(" in ").append("(").append(srv.getIdService());
					} else {
						sbdQuery.append(",").append(srv.getIdService());
					}
				}
				if (vctService.size() > 0) {
					sbdQuery.append(")");
				}
			}
			
			sbdQuery.append(" order by agenda.").append(Agenda.PROP_LIB_AGENDA);
			// No session is passed here, so opening and closing one is left to the inherited find.
			lstResult = find(sbdQuery.toString());
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} 
		return lstResult;
	} 	
	
	/**
	 * Builds the same query as findAllActifs, but for agendas of type INSCR. The same rules apply
	 * to vctService: a null or empty vector means no service filter.
	 */
	public List findAllInscriptionActifs(Vector vctService) {
		List lstResult = null;
		try {
			StringBuffer sbdQuery = new StringBuffer();
			sbdQuery.append("select ");
			sbdQuery.append("agenda.").append(Agenda.PROP_ID_AGENDA);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_LIB_AGENDA);
			sbdQuery.append(", "); 
			sbdQuery.append("agenda.").append(Agenda.PROP_AGENDA_TYPE);
			sbdQuery.append(".").append(AgendaType.PROP_LIB_AGENDA_TYPE);
			sbdQuery.append(" ");			
			sbdQuery.append("from ");			
			if (agendaClass == null) {
				try {
					agendaClass = Class.forName("vdm.allomairie.metier.Agenda");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			sbdQuery.append(agendaClass.getName()).append(" as agenda ");						
			sbdQuery.append("where ");
			sbdQuery.append("agenda.").append(Agenda.PROP_AGENDA_TYPE);
			sbdQuery.append(" = ");
			sbdQuery.append(AgendaType.INSCR.getIdAgendaType());
			sbdQuery.append(" ");
			sbdQuery.append("and agenda.").append(Agenda.PROP_ACTIF);
			sbdQuery.append(" = ").append(BooleanUtil.TRUE);
			sbdQuery.append(" ");
			
			if (vctService != null) {
				for (int i = 0 ; i < vctService.size() ; i ++) {
					Service srv = (Service) vctService.get(i);
					if (i == 0) {
						sbdQuery.append(" and ");
						sbdQuery.append("agenda.").append(Agenda.PROP_SERVICE);
						sbdQuery.append(" in ").append("(").append(srv.getIdService());
					} else {
						sbdQuery.append(",").append(srv.getIdService());
					}
				}
				if (vctService.size() > 0) {
					sbdQuery.append(")");
				}
			}

			sbdQuery.append(" order by agenda.").append(Agenda.PROP_LIB_AGENDA);
			lstResult = find(sbdQuery.toString());
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} 
		return lstResult;
	} 	
	
	/**
	 * Returns every agenda whatever its type or active flag, as rows of [id, label, type label,
	 * active flag]. Rows are sorted first by the active flag and then by label.
	 */
	public List findAll() {		
		List lstResult = null;
		Session session = null;
		try {
			session = HibernateUtil.currentSession();
			
			StringBuffer sbdQuery = new StringBuffer();
			sbdQuery.append("select ");
			sbdQuery.append("agenda.").append(Agenda.PROP_ID_AGENDA);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_LIB_AGENDA);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_AGENDA_TYPE);
			sbdQuery.append(".").append(AgendaType.PROP_LIB_AGENDA_TYPE);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_ACTIF);
			sbdQuery.append(" ");
			sbdQuery.append("from ");
			if (agendaClass == null) {
				try {
					agendaClass = Class.forName("vdm.allomairie.metier.Agenda");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			sbdQuery.append(agendaClass.getName()).append(" as agenda ");
			sbdQuery.append("order by agenda.").append(Agenda.PROP_ACTIF);
			sbdQuery.append(",agenda.").append(Agenda.PROP_LIB_AGENDA);
			
			// The query runs in the session opened above, which is closed in finally even when the
			// query fails.
			lstResult = find(sbdQuery.toString(), session);
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return lstResult;
	} 	
	
	/**
	 * Loads one agenda with its params, non-working days, justificatifs and complements
	 * collections already read. Every exception is caught and logged. If load fails, the fresh
	 * empty Agenda created above is returned. If reading a collection fails, the loaded agenda is
	 * returned with that collection possibly not read.
	 */
	public Agenda loadCompletById(Integer idAgenda) {
		Agenda agenda = new Agenda();
		try {
			Session s = HibernateUtil.currentSession();
			
			agenda = load(idAgenda, s);	
			// touch the collections so they are loaded before the session is closed
			boolean isEmpty = agenda.getParams().isEmpty();
			isEmpty = agenda.getNonOuvres().isEmpty();
			isEmpty = agenda.getJustificatifs().isEmpty();
			isEmpty = agenda.getComplements().isEmpty();
			isEmpty = ! isEmpty;
		} catch (Exception e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return agenda;
	}	
	
	/**
	 * Saves the new agenda and copies the old agenda's parameter links onto it in one transaction.
	 * Any exception rolls the transaction back, if one was started, and is rethrown to the caller.
	 */
	public void enregistrerDuplicata(Agenda agenda, Integer idOldAgenda) throws Exception {
		Transaction tx = null;
		Session s = null;

		try {
			Agenda oldAgendaComplet = new Agenda();
			// chargerCompletById opens and closes its own session. That happens before the session
			// below is opened, so the old agenda's parameter links are detached objects by the
			// time they are saved again.
			oldAgendaComplet = chargerCompletById(idOldAgenda);

			s = HibernateUtil.currentSession();
			tx = s.beginTransaction();
			// The new agenda is saved first because each copied link's composite key
			// (AgendaParamUtilPK) refers to it.
			save(agenda, s);
			
			// The loop reuses the old agenda's own AgendaParamUtil objects. Each one's id is
			// replaced with (new agenda, same parameter) and it is saved in the new session. The
			// loop counts up to size() while advancing the iterator, so it relies on the
			// collection not changing during the loop.
			if (!oldAgendaComplet.getParams().isEmpty()) {
				Iterator itr = oldAgendaComplet.getParams().iterator();
				for (int k = 0; k < oldAgendaComplet.getParams().size(); k++) {
					AgendaParamUtil oldAgendaParamUtil = (AgendaParamUtil) itr.next();
					oldAgendaParamUtil.setId(new AgendaParamUtilPK(agenda, oldAgendaParamUtil.getId().getParam()));
					AgendaParamUtilDAO daoAgendaParamUtil = AgendaParamUtilDAO.getInstance();
					daoAgendaParamUtil.save(oldAgendaParamUtil, s);
				}
			}
			// The commit goes through the inherited commitTransaction. Anything it throws reaches
			// the rollback below.
			commitTransaction(tx);
		} catch (Exception exc) {
			// tx is still null if the failure came before beginTransaction, for instance while
			// loading the old agenda, so there is nothing to roll back.
			if (tx != null) {
				tx.rollback();
			}
			throw exc;
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}	
	}
	
	/**
	 * Works like loadCompletById, but does not catch anything: a failure in load, in reading the
	 * collections or in closeSession propagates to enregistrerDuplicata.
	 */
	private Agenda chargerCompletById(Integer idAgenda) throws Exception {
		try {
			Session s = HibernateUtil.currentSession();
			Agenda agenda = load(idAgenda, s);
			agenda.getParams().isEmpty();
			agenda.getNonOuvres().isEmpty();
			agenda.getJustificatifs().isEmpty();
			agenda.getComplements().isEmpty();
			return agenda;
		} finally {
			HibernateUtil.closeSession();
		}
	}
	
	/**
	 * Returns the seven day-of-week properties of one agenda, from Monday to Sunday in that order,
	 * as a single Object array per matching row. It returns null on a Hibernate error.
	 */
	public List findAllJours(Integer idAgenda) {
		List lstResult = null;
		Session session = null;
		try {
			session = HibernateUtil.currentSession();
			
			StringBuffer sbdQuery = new StringBuffer();
			sbdQuery.append("select ");
			sbdQuery.append("agenda.").append(Agenda.PROP_LUNDI);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_MARDI);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_MERCREDI);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_JEUDI);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_VENDREDI);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_SAMEDI);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_DIMANCHE);
			sbdQuery.append(" ");
			sbdQuery.append("from ");
			if (agendaClass == null) {
				try {
					agendaClass = Class.forName("vdm.allomairie.metier.Agenda");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			sbdQuery.append(agendaClass.getName()).append(" as agenda ");
			sbdQuery.append("where ").append("agenda.").append(Agenda.PROP_ID_AGENDA);
			// The id is written into the query text inside quotes. A null idAgenda is therefore
			// written as 'null'.
			sbdQuery.append(" = ").append("'").append(idAgenda).append("' ");
			
			lstResult = find(sbdQuery.toString(), session);
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return lstResult;
	} 	
	
	/**
	 * Returns distinct [start, end] time pairs, formatted HH24:MI, for the slots of idAgenda that
	 * have both times set and have a value for every AgendaParam in vctAgendaElements.
	 * vctAgendaElements must not be null, because the loop runs before the try block. An empty
	 * vector adds no join, so every timed slot of the agenda counts.
	 */
	public List findAllCreneaux(Integer idAgenda, Vector vctAgendaElements) {
		List lstResult = null;
		String stWhere = "";
		String stFrom = "";
		
		// Each parameter k adds its own alias agendaParamValeurUtilk to the FROM clause. It is
		// joined to the slot and restricted to that parameter's id. For example, two parameters
		// give agendaParamValeurUtil0 and agendaParamValeurUtil1, and a slot must have a linked
		// value for both.
		for (int k = 0; k < vctAgendaElements.size(); k++) {
			AgendaParam param = (AgendaParam) vctAgendaElements.get(k);
			
			stFrom = new StringBuffer(stFrom).append(" , ").toString();
			if (paramValeurUtilClass == null) {
				try {
					paramValeurUtilClass = Class.forName("vdm.allomairie.metier.AgendaParamValeurUtil");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			stFrom = new StringBuffer(stFrom).append(paramValeurUtilClass.getName()).append(" as agendaParamValeurUtil").append(k).append(" ").toString();
			
			stWhere = new StringBuffer(stWhere).append(" and agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(" = agendaParamValeurUtil").append(k).append(".").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).toString();
			stWhere = new StringBuffer(stWhere).append(" and ( agendaParamValeurUtil").append(k).append(".").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.").append(AgendaParamValeur.PROP_ID).append(".agendaParam.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append(" = '").append(param.getIdAgendaParam()).append("' )").toString();
		}
		
		Session session = null;
		try {
			session = HibernateUtil.currentSession();
			
			StringBuffer sbdQuery = new StringBuffer();
			// to_char formats the times in the database. Both distinct and order by then work on
			// the strings, and for zero-padded 24-hour text lexical order matches time order
			// ("09:30" sorts before "14:00").
			sbdQuery.append("select distinct to_char(agendaParamNb.").append(AgendaParamNb.PROP_HEURE_DEB).append(",'HH24:MI'), ");
			sbdQuery.append("to_char(agendaParamNb.").append(AgendaParamNb.PROP_HEURE_FIN).append(",'HH24:MI') ").append(" from ");
			if (paramNbClass == null) {
				try {
					paramNbClass = Class.forName("vdm.allomairie.metier.AgendaParamNb");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			sbdQuery.append(paramNbClass.getName()).append(" as agendaParamNb ").append(stFrom).append(" where ");
			sbdQuery.append("agendaParamNb.").append(AgendaParamNb.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append(" = '").append(idAgenda).append("' ");
			sbdQuery.append("and agendaParamNb.").append(AgendaParamNb.PROP_HEURE_DEB).append(" is not null ");
			sbdQuery.append("and agendaParamNb.").append(AgendaParamNb.PROP_HEURE_FIN).append(" is not null ");
			sbdQuery.append(stWhere).append("order by to_char(agendaParamNb.").append(AgendaParamNb.PROP_HEURE_DEB).append(",'HH24:MI'), to_char(agendaParamNb.").append(AgendaParamNb.PROP_HEURE_FIN).append(",'HH24:MI')");

			lstResult = find(sbdQuery.toString(), session);
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return lstResult;
	} 	
	
	/**
	 * Returns [id, label] of the active AGENDA-type agendas that have no non-working-day entry on
	 * dtAgenda, sorted by label. dtAgenda is bound as the string parameter :dtAgenda and is not
	 * concatenated into the query.
	 */
	public List findByAgendaRestant(String dtAgenda) {		
		List lstResult = null;
		Session session = null;
		try {
			session = HibernateUtil.currentSession();
			
			StringBuffer sbdQuery = new StringBuffer();
			sbdQuery.append("select ");
			sbdQuery.append("agenda.").append(Agenda.PROP_ID_AGENDA);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_LIB_AGENDA);
			sbdQuery.append(" ");
			sbdQuery.append("from ");
			if (agendaClass == null) {
				try {
					agendaClass = Class.forName("vdm.allomairie.metier.Agenda");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			sbdQuery.append(agendaClass.getName()).append(" as agenda ");
			// The correlated subquery matches a non-working-day row both on the date and on the
			// outer agenda's id, so a closure belonging to another agenda does not exclude this
			// one.
			sbdQuery.append("where not exists ");
			sbdQuery.append("(select nonOuvre.").append(AgendaNonOuvre.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA);
			sbdQuery.append(" from ");
			if (nonOuvreClass == null) {
				try {
					nonOuvreClass = Class.forName("vdm.allomairie.metier.AgendaNonOuvre");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			sbdQuery.append(nonOuvreClass.getName()).append(" as nonOuvre ");
			sbdQuery.append("where nonOuvre.").append(AgendaNonOuvre.PROP_AGENDA_DATE).append(".").append(AgendaDate.PROP_DT_AGENDA_DATE).append("=").append(":dtAgenda");
			sbdQuery.append(" and nonOuvre.").append(AgendaNonOuvre.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append("=agenda.").append(Agenda.PROP_ID_AGENDA);
			sbdQuery.append(")");
			sbdQuery.append(" and agenda.").append(Agenda.PROP_AGENDA_TYPE).append("=");
			sbdQuery.append( AgendaType.AGENDA.getIdAgendaType() );
			sbdQuery.append(" and agenda.").append(Agenda.PROP_ACTIF).append("=");
			sbdQuery.append( BooleanUtil.TRUE );			
			
			sbdQuery.append(" order by agenda.").append(Agenda.PROP_LIB_AGENDA);

			lstResult = session.createQuery(sbdQuery.toString()).setString("dtAgenda", dtAgenda).list();
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return lstResult;
	} 	
	
	
	/**
	 * Builds the slot report for the agenda idAgendaParRef. Under the root, a "titre" holds the
	 * agenda label, and each slot of creneauList gets a "bordereau" with its date, times,
	 * capacity, booked records, totals and parameter values. A Hibernate error stops the loop, and
	 * the document built so far is returned.
	 */
	public Document findAgendaFop(String reportName, String idAgendaParRef, Vector creneauList) {
		Document docFop = new Document(new Element("report"));
		Element racineFop = docFop.getRootElement();
		Element bordereauFop = null;
		
		Session session = null;
		try {
			session = HibernateUtil.currentSession();
			
			FicheDAO ficheDAO = FicheDAO.getInstance();
			
			// Slot ids are passed through String.valueOf, so creneauList entries may be of any
			// type whose string form is the id.
			for (int i=0;i<creneauList.size(); i++) {
				StringBuffer sbdQuery = new StringBuffer();
				sbdQuery.append("select ");
				sbdQuery.append("creneau.").append(AgendaParamNb.PROP_AGENDA).append(".").append(Agenda.PROP_LIB_AGENDA);
				sbdQuery.append(", ");
				sbdQuery.append("creneau.").append(AgendaParamNb.PROP_NB);
				sbdQuery.append(", ");
				sbdQuery.append("to_char(creneau.").append(AgendaParamNb.PROP_DT_RDV).append(", 'DD/MM/YYYY'),");
				sbdQuery.append("to_char(creneau.").append(AgendaParamNb.PROP_HEURE_DEB).append(", 'HH24:MI'),");
				sbdQuery.append("to_char(creneau.").append(AgendaParamNb.PROP_HEURE_FIN).append(", 'HH24:MI'),");
				sbdQuery.append("param.").append(AgendaParam.PROP_LIB_AGENDA_PARAM);
				sbdQuery.append(", ");
				sbdQuery.append("paramValeur.").append(AgendaParamValeur.PROP_LIB_AGENDA_PARAM_VALEUR);
				sbdQuery.append(", ");
				sbdQuery.append("creneau.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
				sbdQuery.append(" ");
				sbdQuery.append("from ");
				if (paramNbClass == null) {
					try {
						paramNbClass = Class.forName("vdm.allomairie.metier.AgendaParamNb");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				sbdQuery.append(paramNbClass.getName()).append(" as creneau, ");		
				if (paramValeurUtilClass == null) {
					try {
						paramValeurUtilClass = Class.forName("vdm.allomairie.metier.AgendaParamValeurUtil");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				sbdQuery.append(paramValeurUtilClass.getName()).append(" as paramValeurUtil, ");	
				if (paramValeurClass == null) {
					try {
						paramValeurClass = Class.forName("vdm.allomairie.metier.AgendaParamValeur");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				sbdQuery.append(paramValeurClass.getName()).append(" as paramValeur, ");
				if (paramUtilClass == null) {
					try {
						paramUtilClass = Class.forName("vdm.allomairie.metier.AgendaParamUtil");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				sbdQuery.append(paramUtilClass.getName()).append(" as paramUtil, ");
				if (paramClass == null) {
					try {
						paramClass = Class.forName("vdm.allomairie.metier.AgendaParam");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				sbdQuery.append(paramClass.getName()).append(" as param ");
				
				// The named parameter :idAgendaParRef appears twice but is bound once. The join
				// through paramUtil keeps only parameters attached to this agenda.
				sbdQuery.append("where creneau.").append(AgendaParamNb.PROP_AGENDA).append("=").append(":idAgendaParRef").append(" and ");
				sbdQuery.append("creneau.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append("=").append(":idCreneau").append(" and ");
				sbdQuery.append("paramUtil.").append(AgendaParamUtil.PROP_ID).append(".agenda=").append(":idAgendaParRef").append(" and ");
				sbdQuery.append("paramUtil.").append(AgendaParamUtil.PROP_ID).append(".param.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append("=param.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append(" and ");
				sbdQuery.append("paramValeur.").append(AgendaParamValeur.PROP_ID).append(".agendaParam.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append("=param.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append(" and ");
				sbdQuery.append("creneau.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append("=paramValeurUtil.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamNb.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(" and ");
				sbdQuery.append("paramValeurUtil.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.").append(AgendaParamValeur.PROP_ID).append(".agendaParam.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append("=paramValeur.").append(AgendaParamValeur.PROP_ID).append(".agendaParam.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append(" and ");
				sbdQuery.append("paramValeurUtil.").append(AgendaParamValeurUtil.PROP_ID).append(".agendaParamValeur.").append(AgendaParamValeur.PROP_ID).append(".idAgendaParamValeur=paramValeur.").append(AgendaParamValeur.PROP_ID).append(".idAgendaParamValeur ");
				sbdQuery.append("order by creneau.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
				
				// The query returns one row for each parameter value attached to the slot. The
				// columns are: 0 agenda label, 1 slot capacity, 2 date as DD/MM/YYYY, 3 start, 4
				// end, 5 parameter label, 6 value label, 7 slot id.
				List creneau = session.createQuery(sbdQuery.toString())
						.setString("idAgendaParRef", idAgendaParRef)
						.setString("idCreneau", String.valueOf(creneauList.get(i)))
						.list();
				
				for (int k=0; k < creneau.size(); k++) {
					Object[] stCreneau = (Object []) creneau.get(k);
					
					// The title is taken only from the first row of the first slot. If that slot
					// returns no rows, the document gets no "titre" element at all.
					if (i == 0 && k == 0) {
						racineFop.addContent(new Element("titre").setText(stCreneau[0].toString()));
					}
					
					// The header and the list of booked records are built once per slot, from its
					// first row. Later rows of the same slot only add a "parametre" element to the
					// same bordereauFop.
					if (k == 0) {
						bordereauFop = new Element("bordereau");
						bordereauFop.addContent(new Element("date").setText(stCreneau[2].toString()));
						bordereauFop.addContent(new Element("heureDebut").setText(stCreneau[3].toString()));
						bordereauFop.addContent(new Element("heureFin").setText(stCreneau[4].toString()));
						bordereauFop.addContent(new Element("nbElementTotal").setText(stCreneau[1].toString()));
						
						int nbFiche = 0;
						int nbElementPris = 0;
		
						StringBuffer sbdQuery2 = new StringBuffer();
						sbdQuery2.append("select ficheAgenda.").append(FicheAgenda.PROP_FICHE);
						sbdQuery2.append(", ");
						sbdQuery2.append("ficheAgenda.").append(FicheAgenda.PROP_NB_FICHE_AGENDA);
						sbdQuery2.append(" ");
						sbdQuery2.append("from ");		
						if (ficheAgendaClass == null) {
							try {
								ficheAgendaClass = Class.forName("vdm.allomairie.metier.FicheAgenda");
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
						}
						sbdQuery2.append(ficheAgendaClass.getName()).append(" as ficheAgenda ");
						sbdQuery2.append("where ficheAgenda.").append(FicheAgenda.PROP_AGENDA_PARAM_NB);
						// The slot id is written into the text. Only bookings whose status id is
						// below ANNULE's and that have a linked record are kept, ordered by record
						// number.
						sbdQuery2.append("=").append(stCreneau[7].toString());
						sbdQuery2.append(" and ").append("ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT);
						sbdQuery2.append("<").append(FicheAgendaStatut.ANNULE.getIdFicheAgendaStatut());
						sbdQuery2.append(" and ").append("ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(" is not null ");
						sbdQuery2.append("order by ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE);
		
						List ficheCreneau = find(sbdQuery2.toString(), session);
		
						for (int l=0; l < ficheCreneau.size(); l++) {
							Object[] fiche = (Object[]) ficheCreneau.get(l);
							nbFiche++;
							// nbFiche counts bookings, and nbElementPris adds up their quantities.
							// For example, bookings with quantities 2, 1 and 4 give nbIntervention
							// 3 and nbElementPris 7.
							nbElementPris += ((Integer)fiche[1]).intValue();
							Fiche f = (Fiche) fiche[0];
							
							Element ficheFop = new Element("fiche");
							ficheFop.addContent(new Element("num").setText(FonctionUtil.formatNumFiche(f.getNumFiche().toString())));
							
							String nb = fiche[1].toString();
							ficheFop.addContent(new Element("nb").setText(nb));
							
							// The district comes from the record's arrondissement label, or else
							// from its school's postal code, or else it is the empty string.
							String arrond = null;
							if (f.getArrondissement() != null) {
								arrond = f.getArrondissement().getLibArrondissement();
							}
							if (arrond == null && f.getEcole() != null) {
								arrond = f.getEcole().getCp();
							}							
							arrond = (arrond == null) ? "" : arrond;
							ficheFop.addContent(new Element("arrond").setText(arrond));
							
							// The town comes from the street's commune, or else from the school's
							// commune. The map code is taken only from the street. Both default to
							// the empty string.
							String ville = null;
							String plan = null;
							if (f.getVoie() != null) {
								ville = f.getVoie().getId().getCommune().getLibCommune();
								plan = f.getVoie().getCodePlan();
							} 
							if (ville == null && f.getEcole() != null) {
								ville = f.getEcole().getId().getCommune().getLibCommune();
							}
							ville = (ville == null) ? "" : ville;
							ficheFop.addContent(new Element("ville").setText(ville));
							
							plan = (plan == null) ? "" : plan;
							ficheFop.addContent(new Element("plan").setText(plan));
							
							// With a named street the address is "number extension type part
							// label", each part skipped when null; for example 12 and "B" give "12
							// B " followed by the rest. Otherwise a school gives "academy code -
							// type name " in adresse and the school address in adresse2. A record
							// with neither leaves both empty.
							String adr = "";
							String adr2 = "";
							if (f.getVoie() != null && f.getVoie().getLibVoie() != null) {
								if (f.getBpNumVoie() != null) {
									adr = adr.concat(f.getBpNumVoie().toString()).concat(" "); 
								}
								if (f.getBpExtVoie() != null) {
									adr = adr.concat(f.getBpExtVoie().toString()).concat(" "); 
								}
								if (f.getVoie().getVoieType().getIdVoieType() != null) {
									adr = adr.concat(f.getVoie().getVoieType().getIdVoieType().toString()).concat(" ");
								}
								if (f.getVoie().getPart() != null) {
									adr = adr.concat(f.getVoie().getPart().toString()).concat(" ");
								}
								adr = adr.concat(f.getVoie().getLibVoie());
							} else {
								if (f.getEcole() != null) {
									if (f.getEcole().getId().getCodeAcad() != null) {
										adr = adr.concat(f.getEcole().getId().getCodeAcad()).concat(" - "); 
									}
									if (f.getEcole().getTypeEcole() != null) {
										adr = adr.concat(f.getEcole().getTypeEcole()).concat(" ");
									}
									if (f.getEcole().getNom() != null) {
										adr = adr.concat(f.getEcole().getNom()).concat(" ");
									}
									adr2 = f.getEcole().getAdresse();
								}
							}
							ficheFop.addContent(new Element("adresse").setText(adr));
							ficheFop.addContent(new Element("adresse2").setText(adr2));
							
							ficheFop.addContent(new Element("complementAdresse").setText(f.getComLoc()));
		
							// The second flag is true only when reportName equals the DPU
							// bordereau label; every other report passes false.
							if (reportName.equals(AgendaBordereau.DPU.getLibAgendaBordereau()) ) {
								ficheFop.addContent(ficheDAO.getElementQuestionnaire(f.getNumFiche(), true, session, true));
							} else {
								ficheFop.addContent(ficheDAO.getElementQuestionnaire(f.getNumFiche(), false, session, true));
							}
							
							ficheFop.addContent(new Element("commentaire").setText(f.getComment()));
		
							bordereauFop.addContent(ficheFop);
						}
						
						bordereauFop.addContent(new Element("nbIntervention").setText(new Integer(nbFiche).toString()));
						bordereauFop.addContent(new Element("nbElementPris").setText(new Integer(nbElementPris).toString()));
					}
					
					Element paramFop = new Element("parametre");
					paramFop.setText(stCreneau[6].toString());
					paramFop.setAttribute("libelle", stCreneau[5].toString());
					
					bordereauFop.addContent(paramFop);
				}
				// A slot is added only if its query returned rows and its bookings total more than
				// zero. Checking size() first prevents reading the bordereau left over from a
				// previous slot when this slot has no rows.
				if (creneau.size() > 0 && new Integer(bordereauFop.getChildText("nbElementPris")).intValue() > 0 ) {
					racineFop.addContent(bordereauFop);
				}
			}
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return docFop;
	} 
	
	
	/**
	 * Builds a "report" document with one "fiche" element for each non-cancelled booked record of
	 * every slot id in creneauList. Each element is taken from FicheDAO.getElementFiche. A
	 * Hibernate error stops the loop, and the document built so far is returned.
	 */
	public Document findFicheFop(boolean operateur, Utilisateur utilisateur, Vector creneauList) {
		Document docFop = new Document(new Element("report"));
		Element racineFop = docFop.getRootElement();
		FicheDAO ficheDAO = FicheDAO.getInstance();
		
		try {
			for (int i=0;i<creneauList.size(); i++) {
				// Entries must be Strings. Any other type throws a ClassCastException, which the
				// HibernateException catch below does not handle.
				String idCreneau = (String) creneauList.get(i);
			
				StringBuffer sbdQuery2 = new StringBuffer();
				sbdQuery2.append("select ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE);
				sbdQuery2.append(" ");
				sbdQuery2.append("from ");
				if (ficheAgendaClass == null) {
					try {
						ficheAgendaClass = Class.forName("vdm.allomairie.metier.FicheAgenda");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				sbdQuery2.append(ficheAgendaClass.getName()).append(" as ficheAgenda ");
				sbdQuery2.append("where ficheAgenda.").append(FicheAgenda.PROP_AGENDA_PARAM_NB);
				sbdQuery2.append("=").append(":idCreneau");
				sbdQuery2.append(" and ").append("ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT);
				sbdQuery2.append("<").append(FicheAgendaStatut.ANNULE.getIdFicheAgendaStatut());
				sbdQuery2.append(" and ").append("ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(" is not null");
						
				List ficheCreneau = null;
				// A session is opened and closed around each slot's query only. It is already
				// closed when getElementFiche runs, so this method holds no session during those
				// calls.
				Session session = HibernateUtil.currentSession();
				try {
					ficheCreneau = session.createQuery(sbdQuery2.toString()).setString("idCreneau", idCreneau).list();
				} finally {
					HibernateUtil.closeSession();
				}
		
				for (int j=0; j < ficheCreneau.size(); j++) {
					Integer numFiche = (Integer) ficheCreneau.get(j);
					
					// Only the map entry keyed "fiche" is used from getElementFiche's result. Each
					// record is appended in the order the query returned it, which has no order
					// by.
					Element fiche = (Element) ficheDAO.getElementFiche(idCreneau, numFiche , operateur, utilisateur,
							true, true, false, false, false, false, false, false, false, false).get("fiche");
					
					racineFop.addContent(fiche);
				}
			}
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} 
		return docFop;
	} 

	/**
	 * Returns the ids of the slots of idAgenda on daterdv (given as YYYY-MM-DD) that match every
	 * entry of vctValeurUtil. The ids are returned as Strings, found with plain SQL over the am_
	 * tables through the session's JDBC connection. vValeur collects the bind values in the same
	 * order as the ? placeholders appear in stCondition.
	 */
	public Vector findCreneauFopSortByParameter(String idAgenda, String daterdv, Vector vctValeurUtil) {
		Vector vCreneau = new Vector();
		String stConditionTri = "";
		String stCondition = "";
		String stTable = "";
		Vector vValeur = new Vector();
		
		// The first two placeholders are always the agenda id and the date, so vValeur starts with
		// those two values.
		stCondition = new StringBuffer(stCondition).append("agendaParamNb.idagenda = ? ").toString();
		vValeur.add(idAgenda);
		stCondition = new StringBuffer(stCondition).append("and agendaParamNb.dtrdvagendaparamnb = to_date(?,'YYYY-MM-DD') ").toString();
		vValeur.add(daterdv);
			
		if (vctValeurUtil != null && ! vctValeurUtil.isEmpty()) {
			for (int i = 0; i < vctValeurUtil.size(); i++) {
				// each entry is "idAgendaParam-idAgendaParamValeur", the value part being optional
				String stValeurs = (String) vctValeurUtil.get(i);
				StringTokenizer st = new StringTokenizer(stValeurs , "-");
			  	// StringTokenizer skips empty tokens, so "4-17" gives param 4 and value 17, "4"
			  	// gives only param 4, and "-17" gives param 17. Tokens after the second are
			  	// joined back onto the value with '-'.
			  	String[] stValeur = new String[2];
			  	int hop = 0;
			  	while ( st.hasMoreTokens()) {
			  		stValeur[Math.min(hop, 1)] = (hop < 2 ? "" : stValeur[1] + "-") + st.nextToken();
			  		hop = hop + 1;
			  	}
				// Each entry i adds a value-link alias and a value alias. The sort key joins the
				// value ids with ' - ' using SQL concatenation. With two or more entries the sort
				// is therefore on text, and "100 - 5" sorts before "17 - 5". With a single entry
				// it sorts on the bare column.
				stConditionTri = new StringBuffer(stConditionTri).append((i == 0) ? "" : " || ' - ' || ").append("agendaParamValeur").append(i).append(".idagendaparamvaleur ").toString();
				stTable = new StringBuffer(stTable).append(" , ").append("am_agendaparamvaleurutil ").append(" agendaParamValeurUtil").append(i).append(" ").toString();
				stTable = new StringBuffer(stTable).append(" , ").append("am_agendaparamvaleur ").append(" agendaParamValeur").append(i).append(" ").toString();
				stCondition = new StringBuffer(stCondition).append(" and agendaParamNb.idagendaparamnb = agendaParamValeurUtil").append(i).append(".idagendaparamnb").toString();
				stCondition = new StringBuffer(stCondition).append(" and agendaParamValeur").append(i).append(".idAgendaParamValeur = agendaParamValeurUtil").append(i).append(".idAgendaParamValeur ").toString();
				stCondition = new StringBuffer(stCondition).append(" and agendaParamValeur").append(i).append(".idagendaparam = agendaParamValeurUtil").append(i).append(".idagendaParam").toString();
				// The parameter id is always bound. The value condition is added only when the
				// entry had a value part, so "4" accepts any value of parameter 4, while "4-17"
				// requires value 17.
				stCondition = new StringBuffer(stCondition).append(" and agendaParamValeurUtil").append(i).append(".idagendaparam = ? ").toString();
				vValeur.add(stValeur[0]);
				if (stValeur[1] != null) {
					stCondition = new StringBuffer(stCondition).append(" and agendaParamValeurUtil").append(i).append(".idAgendaParamValeur = ? ").toString();
					vValeur.add(stValeur[1]);					
				}
			}
		}
		// For the single entry "4-17", the FROM clause is am_agendaparamnb plus
		// agendaParamValeurUtil0 and agendaParamValeur0. The query ends with "order by
		// agendaParamValeur0.idagendaparamvaleur", and the bind values are [idAgenda, daterdv,
		// "4", "17"].
		String stSQL = new StringBuffer("select agendaParamNb.idagendaparamnb from ").append("am_agendaparamnb ").append(" agendaParamNb ").append(stTable).append("where ").append(stCondition).append((stConditionTri.equals("")) ? "" : " order by " + stConditionTri).toString();
		
		Trace.printString(new StringBuffer().append(this.getClass()).append(".findCreneauFopSortByParameter()").toString(), new StringBuffer(" REQUETE : ").append(stSQL).toString(), GlobalConst.ENABLE_LOG);
		// The bind values are joined and logged only when ENABLE_LOG is set. The query text itself
		// is passed to Trace with the same flag.
		if (GlobalConst.ENABLE_LOG) {
			String tmp = "";
	    	for (int i = 0; i < vValeur.size(); i++) {
	    		tmp = new StringBuffer(tmp).append((i == 0) ? "" : ", ").append(vValeur.get(i).toString()).toString();
	    	}
			Trace.printString(new StringBuffer().append(this.getClass()).append(".findCreneauFopSortByParameter()").toString(), new StringBuffer(" PARAMETRES : ").append(tmp).toString(), GlobalConst.ENABLE_LOG);
	    }
		
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
		  	Session session = HibernateUtil.currentSession();
		  	Connection con = session.connection();
		  	ps = con.prepareStatement(stSQL);
		  	// JDBC parameters are numbered from 1, so vValeur index j fills placeholder j + 1.
		  	// Every value is a String, and setObject leaves any conversion to the driver and
		  	// database.
		  	for (int j = 0; j < vValeur.size(); j++) {
		  		ps.setObject((j + 1), vValeur.get(j));
		  	}
		  	rs = ps.executeQuery();
		  	while(rs.next()) {
		  		vCreneau.addElement(rs.getString(1));		  	
		  	}		  
		  	// The result set and statement are closed here and again in finally. Closing an
		  	// already closed JDBC ResultSet or Statement has no effect. The Connection is not
		  	// closed here; it is left to the session that closeSession closes.
		  	rs.close();
		  	ps.close();
		  	return vCreneau;		  	
		} catch (Exception e) {
			Trace.printErr(this, e.getMessage());
	    	e.printStackTrace();
		} finally  {
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
					ps.close();
				}
			} catch (Exception e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		// This line is reached only after an exception. It returns the ids read before the
		// failure, which may be none.
		return vCreneau;
	}
	
	
	/**
	 * Counts distinct record numbers with a booking in status ATTENTE on any slot of idAgenda. It
	 * returns -1 on a Hibernate error or an empty result, and 0 when nothing is waiting.
	 */
	public int findNbFicheEnAttente(Integer idAgenda) {
		List lstQuery = null;
		int iNbFiche = -1;
		String stQuery = null;

			try {
				StringBuffer sbdQuery = new StringBuffer();
				sbdQuery.append("select count(distinct ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE).append(")");
				sbdQuery.append("from ");
				if (agendaClass == null) {
					try {
						agendaClass = Class.forName("vdm.allomairie.metier.Agenda");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				sbdQuery.append(agendaClass.getName()).append(" as agenda, ");
				if (ficheAgendaClass == null) {
					try {
						ficheAgendaClass = Class.forName("vdm.allomairie.metier.FicheAgenda");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				sbdQuery.append(ficheAgendaClass.getName()).append(" as ficheAgenda, ");

				if (paramNbClass == null) {
					try {
						paramNbClass = Class.forName("vdm.allomairie.metier.AgendaParamNb");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				sbdQuery.append(paramNbClass.getName()).append(" as param ");
					   
				sbdQuery.append(" where agenda.").append(Agenda.PROP_ID_AGENDA);
				// idAgenda is concatenated into the query text, so a null id is written as =null.
				sbdQuery.append("=").append(idAgenda);				
				sbdQuery.append(" and agenda.").append(Agenda.PROP_ID_AGENDA);
				sbdQuery.append("=param.").append(AgendaParamNb.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA);
				sbdQuery.append(" and param.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
				sbdQuery.append("=ficheAgenda.").append(FicheAgenda.PROP_AGENDA_PARAM_NB).append(".").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB);
			    sbdQuery.append(" and (ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append("=").append(FicheAgendaStatut.ATTENTE.getIdFicheAgendaStatut()).append(")");
			    stQuery = sbdQuery.toString();
			    
				lstQuery = find(stQuery);
				
				// A count query yields a single row whose value is read as an Integer.
				if (lstQuery.size() > 0) {
					iNbFiche =((Integer) lstQuery.get(0)).intValue();
				}
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			} 
		return iNbFiche;
	} 		
	
	/**
	 * Returns [id, label, active flag] for every INSCR-type agenda, active or not, sorted by
	 * label. It returns null on a Hibernate error.
	 */
	public List findAllInscription() {		
		List lstResult = null;
		try {
			StringBuffer sbdQuery = new StringBuffer();
			sbdQuery.append("select ");
			sbdQuery.append("agenda.").append(Agenda.PROP_ID_AGENDA);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_LIB_AGENDA);
			sbdQuery.append(", ");
			sbdQuery.append("agenda.").append(Agenda.PROP_ACTIF);
			sbdQuery.append(" ");
			sbdQuery.append("from ");
			if (agendaClass == null) {
				try {
					agendaClass = Class.forName("vdm.allomairie.metier.Agenda");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			sbdQuery.append(agendaClass.getName()).append(" as agenda ");
			sbdQuery.append("where ");
			sbdQuery.append("agenda.").append(Agenda.PROP_AGENDA_TYPE);
			sbdQuery.append(" = ");
			sbdQuery.append(AgendaType.INSCR.getIdAgendaType());
			sbdQuery.append(" ");
			sbdQuery.append("order by agenda.").append(Agenda.PROP_LIB_AGENDA);
			
			lstResult = find(sbdQuery.toString());
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} 
		return lstResult;
	} 	

	/**
	 * Takes a comma-separated list of manifestation ids and returns distinct [agenda id,
	 * manifestation] rows. An empty string returns null without querying. A null string, or one
	 * with only blank tokens, also returns null, because lstIds stays empty.
	 */
	public List findListAgendasByManifestations(String idsManifestation) {
		List result = null;
		StringBuffer sbdQuery = null;
		try {
			if (!"".equals(idsManifestation)) {
				sbdQuery = new StringBuffer();
				sbdQuery.append("select distinct ");
				sbdQuery.append(" agenda.").append(Agenda.PROP_ID_AGENDA);
				sbdQuery.append(" ,").append("agenda.").append(Agenda.PROP_MANIFESTATION);
				sbdQuery.append(" from ");
				if (agendaClass == null) {
					try {
						agendaClass = Class.forName("vdm.allomairie.metier.Agenda");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				sbdQuery.append(agendaClass.getName()).append(" as agenda ");
				sbdQuery.append(" where ");
				sbdQuery.append(" agenda.").append(Agenda.PROP_MANIFESTATION);
				sbdQuery.append(" in (:idsManifestation)");
				List lstIds = new ArrayList();
				if (idsManifestation != null) {
					// Tokens are trimmed and blanks dropped, so " 3, ,8" gives ["3", "8"].
					// setParameterList then expands :idsManifestation into one bound value per id.
					StringTokenizer stIds = new StringTokenizer(idsManifestation, ",");
					while (stIds.hasMoreTokens()) {
						String stId = stIds.nextToken().trim();
						if (stId.length() > 0) {
							lstIds.add(stId);
						}
					}
				}
				if (!lstIds.isEmpty()) {
					Session session = HibernateUtil.currentSession();
					try {
						result = session.createQuery(sbdQuery.toString()).setParameterList("idsManifestation", lstIds).list();
					} finally {
						HibernateUtil.closeSession();
					}
				}
			}
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}
		return result;
	}
}
