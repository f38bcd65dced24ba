/*
 * Queries services and their links to users, statistics groups, nomenclature entries and parent
 * services, and returns either whole Service entities or distinct id/label rows sorted by label.
 * Each query method takes the current session from HibernateUtil and runs one query. It logs a
 * caught exception through Trace and the stack trace, then closes the session in a finally block.
 * Because the session is closed before the method returns, anything loaded lazily has to be
 * touched inside the method, as loadCompletById does. Most FROM clauses take their entity names
 * from the static Class fields, which loadClass fills on first use, and the two tree walks run
 * native hierarchical SQL over the session's JDBC connection.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseServiceDAO;
import vdm.allomairie.metier.NomenServDelai;
import vdm.allomairie.metier.NomenService;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.StatRegroupService;
import vdm.allomairie.metier.StatService;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Query methods sit here on top of BaseServiceDAO. Its inherited find and load are called with the
 * session each method opens, so they run inside that session.
 */
public class ServiceDAO extends BaseServiceDAO {

	/**
	 * This field and the next four cache Class objects whose fully qualified names serve as entity
	 * names in HQL FROM clauses. Each starts null, is set inside the query expression by the first
	 * method that needs it, and is reused after that.
	 */
	static Class serviceClass;

	static Class statServiceClass;

	static Class nomenServiceClass;

	static Class nomenServDelaiClass;
	
	static Class nomenclatureClass;
	
	public List findAllConnectes() {
		// The list stays null if the query throws, so callers get null rather than an empty list
		// on error.
		List list = null;
		Session s;
		try {
			s = HibernateUtil.currentSession();

			// Two columns are selected, so each row is an Object[] holding the service id and then
			// its label. The service is reached through the user's service property, so only
			// services with at least one user whose actif flag equals BooleanUtil.TRUE appear.
			// distinct collapses the many users of one service into one row.
			list = this.find("select distinct util." + Utilisateur.PROP_SERVICE
					+ "." + Service.PROP_ID_SERVICE + ", " + "util."
					+ Utilisateur.PROP_SERVICE + "." + Service.PROP_LIB_SERVICE
					+ " " + "from Utilisateur as util " + "where " + "util."
					+ Utilisateur.PROP_ACTIF + "=" + BooleanUtil.TRUE + " "
					+ "order by util." + Utilisateur.PROP_SERVICE + "."
					+ Service.PROP_LIB_SERVICE, s);

		} catch (HibernateException e) {
			// Only HibernateException is caught here, and anything else propagates once the
			// finally block has closed the session.
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				// This runs on success and failure alike, so the session from currentSession is
				// closed before the list is returned.
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		return list;
	}


	public List findAllConnectesSaufPC(boolean selectUtil) {
		List list = null;
		Session s;
		Parametre param = GlobalConst.PARAM_APPLI;
		try {
			s = HibernateUtil.currentSession();

			// With selectUtil true, each row is a whole Utilisateur entity, one per active user,
			// with no distinct. With false, each row is an Object[] of service id and label, as in
			// findAllConnectes. In both cases users of the service returned by getServiceOperateur
			// are left out by comparing service ids, and rows are ordered by service label.
			list = this.find("select "
					+ ( selectUtil 
							? "util"
							: ("distinct util." + Utilisateur.PROP_SERVICE
									+ "." + Service.PROP_ID_SERVICE + ", " + "util."
									+ Utilisateur.PROP_SERVICE + "." + Service.PROP_LIB_SERVICE))
					+ " "
					+ "from Utilisateur as util " + "where " + "util."
					+ Utilisateur.PROP_ACTIF + "=" + BooleanUtil.TRUE + " "
					+ " and util." + Utilisateur.PROP_SERVICE + "."
					+ Service.PROP_ID_SERVICE + "!="
					+ param.getServiceOperateur().getIdService()
					+ " order by util." + Utilisateur.PROP_SERVICE + "."
					+ Service.PROP_LIB_SERVICE, s);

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
		return list;
	}
	

	public List findAll() {

		Session s;
		List list = null;
		try {
			s = HibernateUtil.currentSession();

			// Lists every service, whether or not it has users, as distinct id/label Object[] rows
			// sorted by label. The entity name comes from serviceClass, which is loaded on the
			// first call.
			list = this.find("select distinct "
					+ "service."
					+ Service.PROP_ID_SERVICE
					+ ", "
					+ "service."
					+ Service.PROP_LIB_SERVICE
					+ " "
					+ "from "
					+ (serviceClass == null ? (serviceClass = ServiceDAO.loadClass("vdm.allomairie.metier.Service"))
							.getName()
							: serviceClass.getName())
					+ " as service "
					+ " order by service." + Service.PROP_LIB_SERVICE, s);
		}

		catch (HibernateException e) {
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

		return list;

	}

	public List findServiceRestant(Integer idStatRegroupService) {

		Session s;
		List list = null;
		try {
			s = HibernateUtil.currentSession();

			// Returns the Service entities that have no StatService row in the given group. The
			// correlated not exists subquery matches a stat row on both the group id and the outer
			// service's id. The id is written into the query text rather than bound. Example: if
			// group 7 holds services 1 and 3 out of services 1 to 4, the result is services 2 and
			// 4, ordered by label.
			list = this.find("select service from "
					+ (serviceClass == null ? (serviceClass = ServiceDAO.loadClass("vdm.allomairie.metier.Service"))
							.getName()
							: serviceClass.getName())
					+ " as service "
					+ "where not exists "
					+ " (select stat."
					+ StatService.PROP_SERVICE
					+ "."
					+ Service.PROP_ID_SERVICE
					+ " from "
					+ (statServiceClass == null ? (statServiceClass = ServiceDAO.loadClass("vdm.allomairie.metier.StatService"))
							.getName()
							: statServiceClass.getName())
					+ " as stat "
					+ " WHERE stat."
					+ StatService.PROP_STAT_REGROUP_SERVICE
					+ "."
					+ StatRegroupService.PROP_ID_STAT_REGROUP_SERVICE
					+ "="
					+ idStatRegroupService
					+ " AND stat."
					+ StatService.PROP_SERVICE
					+ "."
					+ Service.PROP_ID_SERVICE
					+ "=service."
					+ Service.PROP_ID_SERVICE
					+ ")"
					+ " order by service."
					+ Service.PROP_LIB_SERVICE, s);

		} catch (Exception e) {
			// Any Exception is caught here, unlike the methods above. A NoClassDefFoundError from
			// loadClass is an Error, so it still propagates.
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

		return list;

	}

	public List findAllExempte(Integer idServicePctParent) {

		List list = null;
		try {

			// The query is built before any session is opened.
			String req = "select distinct " + "service."
					+ Service.PROP_ID_SERVICE + ", " + "service."
					+ Service.PROP_LIB_SERVICE + " " + "from "
					+ (serviceClass == null ? (serviceClass = ServiceDAO.loadClass("vdm.allomairie.metier.Service"))
							.getName()
							: serviceClass.getName()) + " as service ";

			// With a null id no where clause is added and every service is returned. Otherwise
			// only that one service is removed: id 12 drops service 12 and keeps all the others.
			if (idServicePctParent != null) {
				req += " where service." + Service.PROP_ID_SERVICE + "!="
						+ idServicePctParent;
			}
			req += " order by service." + Service.PROP_LIB_SERVICE;

			Session s = HibernateUtil.currentSession();
			list = this.find(req, s);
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

		return list;
	}

	public List findAllExempteComplet(Integer idServicePctParent) {

		List list = null;
		try {

			// Uses the same optional exclusion as findAllExempte, but selects whole Service
			// entities instead of id/label pairs.
			String req = "select distinct service from "
					+ (serviceClass == null ? (serviceClass = ServiceDAO.loadClass("vdm.allomairie.metier.Service"))
							.getName()
							: serviceClass.getName()) + " as service ";

			if (idServicePctParent != null) {
				req += " where service." + Service.PROP_ID_SERVICE + "!="
						+ idServicePctParent;
			}
			req += " order by service." + Service.PROP_LIB_SERVICE;

			Session s = HibernateUtil.currentSession();
			list = this.find(req, s);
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

		return list;
	}

	public Service loadCompletById(Integer idService) {
		// This is the value returned when currentSession or load throws, so a failed lookup yields
		// an empty Service rather than null.
		Service o = new Service();
		try {
			Session s = HibernateUtil.currentSession();

			o = this.load(idService, s);

			// force le chargement des intervenants avant la fermeture de la session
			boolean toto = o.getIntervenants().isEmpty();
			toto = !toto;

		} catch (Exception e) {
			// Exception is caught broadly, so if touching the intervenants fails, the already
			// loaded service is still returned, possibly with that collection uninitialized.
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

		return o;
	}

	public List findServiceRestant(Integer idObjet, Integer idProbleme) {

		Session s;
		List list = null;
		try {
			s = HibernateUtil.currentSession();

			// Returns the services with no NomenService row for the nomenclature whose composite
			// id holds objet idObjet and probleme idProbleme. The subquery navigates
			// nomenclature.id.objet and id.probleme and ties back to the outer service. Example:
			// if that objet/probleme pair is assigned to services 2 and 5, every other service is
			// returned, ordered by label.
			list = this.find("select service from "
					+ (serviceClass == null ? (serviceClass = ServiceDAO.loadClass("vdm.allomairie.metier.Service"))
							.getName()
							: serviceClass.getName())
					+ " as service "
					+ "where not exists "
					+ " (select nomenService."
					+ NomenService.PROP_SERVICE
					+ "."
					+ Service.PROP_ID_SERVICE
					+ " from "
					+ (nomenServiceClass == null ? (nomenServiceClass = ServiceDAO
							.loadClass("vdm.allomairie.metier.NomenService"))
							.getName()
							: nomenServiceClass.getName())
					+ " as nomenService "
					+ " WHERE nomenService."
					+ NomenService.PROP_NOMENCLATURE
					+ "."
					+ Nomenclature.PROP_ID
					+ ".objet."
					+ Objet.PROP_ID_OBJET
					+ "="
					+ idObjet
					+ " AND nomenService."
					+ NomenService.PROP_NOMENCLATURE
					+ "."
					+ Nomenclature.PROP_ID
					+ ".probleme."
					+ Probleme.PROP_ID_PROBLEME
					+ "="
					+ idProbleme
					+ " AND nomenService."
					+ NomenService.PROP_SERVICE
					+ "."
					+ Service.PROP_ID_SERVICE
					+ "=service."
					+ Service.PROP_ID_SERVICE
					+ ")"
					+ " order by service." + Service.PROP_LIB_SERVICE, s);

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

		return list;

	}

	public List findDelaiServiceRestant(Integer idObjet, Integer idProbleme) {

		Session s;
		List list = null;
		try {
			s = HibernateUtil.currentSession();

			// This is the same anti-join, made against NomenServDelai. Its composite id holds both
			// the nomenclature and the service, so the matches on objet, probleme and service all
			// go through delai.id.
			list = this.find("select service from "
					+ (serviceClass == null ? (serviceClass = ServiceDAO.loadClass("vdm.allomairie.metier.Service"))
							.getName()
							: serviceClass.getName())
					+ " as service "
					+ "where not exists "
					+ " (select delai."
					+ NomenServDelai.PROP_ID + ".service."
					+ Service.PROP_ID_SERVICE + " from "
					+ (nomenServDelaiClass == null ? (nomenServDelaiClass = ServiceDAO
							.loadClass("vdm.allomairie.metier.NomenServDelai"))
							.getName()
							: nomenServDelaiClass.getName()) + " as delai "
					+ " WHERE delai." + NomenServDelai.PROP_ID
					+ ".nomenclature." + Nomenclature.PROP_ID
					+ ".objet." + Objet.PROP_ID_OBJET + "=" + idObjet + " AND delai."
					+ NomenServDelai.PROP_ID + ".nomenclature."
					+ Nomenclature.PROP_ID + ".probleme."
					+ Probleme.PROP_ID_PROBLEME + "=" + idProbleme
					+ " AND delai." + NomenServDelai.PROP_ID
					+ ".service." + Service.PROP_ID_SERVICE
					+ "=service." + Service.PROP_ID_SERVICE + ")"
					+ " order by service." + Service.PROP_LIB_SERVICE, s);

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

		return list;

	}

	public List findServiceNomenclature() {

		Session s;
		List list = null;
		try {
			s = HibernateUtil.currentSession();

			// This is a theta-style join: both entities are listed after from and their ids are
			// equated, which keeps only services referenced by at least one NomenService. distinct
			// collapses a service linked to several nomenclature entries into one id/label row.
			list = this
					.find(
							"select distinct service."
								+ Service.PROP_ID_SERVICE
								+ ", "
								+ "service."
								+ Service.PROP_LIB_SERVICE
								+ " "
								+ "from "
								+ (serviceClass == null ? (serviceClass = ServiceDAO
										.loadClass("vdm.allomairie.metier.Service"))
										.getName()
										: serviceClass.getName())
								+ " as service, "
								+ (nomenServiceClass == null ? (nomenServiceClass = ServiceDAO
										.loadClass("vdm.allomairie.metier.NomenService"))
										.getName()
										: nomenServiceClass.getName())
								+ " as nomenservice "
								+ "where "
								+ "service."
								+ Service.PROP_ID_SERVICE
								+ " = nomenservice."
								+ NomenService.PROP_SERVICE
								+ "."
								+ Service.PROP_ID_SERVICE
								+ " order by service."
								+ Service.PROP_LIB_SERVICE,
							s);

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
		return list;
	}

	public List findServiceNomenclatureActive() {

		Session s;
		List list = null;
		try {
			s = HibernateUtil.currentSession();

			// Nomenclature is added as a third entity, matched to the link on both parts of its
			// composite id, objet and probleme. The row is kept only when that nomenclature's
			// actif flag equals BooleanUtil.TRUE, so a service appears if any one of its links
			// points to an active entry.
			list = this
					.find(
							"select distinct service."
								+ Service.PROP_ID_SERVICE
								+ ", " 
								+ "service."
								+ Service.PROP_LIB_SERVICE 
								+ " "
								+ "from "
								+ (serviceClass == null ? (serviceClass = ServiceDAO
										.loadClass("vdm.allomairie.metier.Service"))
										.getName()
										: serviceClass.getName())
								+ " as service, "
								+ (nomenServiceClass == null ? (nomenServiceClass = ServiceDAO
										.loadClass("vdm.allomairie.metier.NomenService"))
										.getName()
										: nomenServiceClass.getName())
								+ " as nomenservice, "
								+ (nomenclatureClass == null ? (nomenclatureClass = ServiceDAO
										.loadClass("vdm.allomairie.metier.Nomenclature"))
										.getName()
										: nomenclatureClass.getName())
								+ " as nomen " 										
								+ "where "
								+ "service."
								+ Service.PROP_ID_SERVICE
								+ " = nomenservice."
								+ NomenService.PROP_SERVICE
								+ "."
								+ Service.PROP_ID_SERVICE
								+ " "
								+ "and nomen."
								+ Nomenclature.PROP_ID
								+ ".objet."
								+ Objet.PROP_ID_OBJET
								+ " = nomenservice."
								+ NomenService.PROP_NOMENCLATURE
								+ "."
								+ Nomenclature.PROP_ID
								+ ".objet."
								+ Objet.PROP_ID_OBJET
								+ " "
								+ "and nomen."
								+ Nomenclature.PROP_ID
								+ ".probleme."
								+ Probleme.PROP_ID_PROBLEME
								+ " = nomenservice."
								+ NomenService.PROP_NOMENCLATURE
								+ "."
								+ Nomenclature.PROP_ID
								+ ".probleme."
								+ Probleme.PROP_ID_PROBLEME
								+ " "
								+ "and nomen."
								+ Nomenclature.PROP_ACTIF
								+ " = " 
								+ BooleanUtil.TRUE
								+ " "
								+ "order by service."
								+ Service.PROP_LIB_SERVICE,s);	
	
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
		return list;
	}

	public List findServiceNomenclatureByLib(String libService, String debuterpar, boolean isActif) {

		Session s;
		List list = null;
		try {
			s = HibernateUtil.currentSession();
			// Only debuterpar equal to "on" gives a prefix pattern, and null or any other value
			// gives a contains pattern. Example: libService "eau" gives "eau%" with "on" and
			// "%eau%" otherwise. A null libService is concatenated as the text null, and a % or _
			// typed in libService acts as a wildcard.
			String motif = (debuterpar != null && debuterpar.equals("on") ? libService : "%"+ libService)+"%";
			// Session.find is called directly, with the pattern bound as one String parameter for
			// the ?. UPPER on both sides makes the match case-insensitive. isActif true adds the
			// same active-nomenclature filter as findServiceNomenclatureActive, while false
			// accepts links to any nomenclature entry.
			list = s.find("select distinct service."
					+ Service.PROP_ID_SERVICE + ", " + "service."
					+ Service.PROP_LIB_SERVICE + " " + "from "
					+ (serviceClass == null ? (serviceClass = ServiceDAO.loadClass("vdm.allomairie.metier.Service")).getName()
							: serviceClass.getName()) + " as service, "
					+ (nomenServiceClass == null ? (nomenServiceClass = ServiceDAO.loadClass("vdm.allomairie.metier.NomenService")).getName()
							: nomenServiceClass.getName()) + " as nomenservice, "
					+ (nomenclatureClass == null ? (nomenclatureClass = ServiceDAO.loadClass("vdm.allomairie.metier.Nomenclature")).getName()
							: nomenclatureClass.getName()) + " as nomen " + "where " 
					+ " service."
					+ Service.PROP_ID_SERVICE + " = nomenservice."
					+ NomenService.PROP_SERVICE + "."
					+ Service.PROP_ID_SERVICE + " "
					+ "and UPPER(service."
					+ Service.PROP_LIB_SERVICE
					+  ") like UPPER(?)  "
					+ " and nomen."
					+ Nomenclature.PROP_ID + ".objet."
					+ Objet.PROP_ID_OBJET
					+ " = nomenservice."
					+ NomenService.PROP_NOMENCLATURE
							+ "."
					+ Nomenclature.PROP_ID
					+ ".objet."
					+ Objet.PROP_ID_OBJET
					+ " "
					+ " and nomen."
					+ Nomenclature.PROP_ID
					+ ".probleme."
					+ Probleme.PROP_ID_PROBLEME
					+ " = nomenservice."
					+ NomenService.PROP_NOMENCLATURE
					+ "."
					+ Nomenclature.PROP_ID
					+ ".probleme."
					+ Probleme.PROP_ID_PROBLEME
					+ " "
					+ (isActif 
						? (" and nomen." + Nomenclature.PROP_ACTIF + " = "
							+ BooleanUtil.TRUE
							+ " ") 
						: "")
					+ "order by service."
					+ Service.PROP_LIB_SERVICE, motif, Hibernate.STRING);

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
		return list;
	}

	public List findServiceByLib(String libService, String debuterpar) {


		Session s;
		List list = null;
		try {
			s = HibernateUtil.currentSession();
			// The pattern is built by the same rule as in findServiceNomenclatureByLib.
			String motif = (debuterpar != null && debuterpar.equals("on") ? libService : "%"+ libService)+"%";

			// Searches all services, linked to a nomenclature or not, by label alone.
			list = s.find("select distinct service."
					+ Service.PROP_ID_SERVICE + ", " + "service."
					+ Service.PROP_LIB_SERVICE + " " + "from "
					+ (serviceClass == null ? (serviceClass = ServiceDAO.loadClass("vdm.allomairie.metier.Service")).getName()
							: serviceClass.getName()) + " as service "
					+ "where " 
					+ " UPPER(service."
					+ Service.PROP_LIB_SERVICE
					+  ") like UPPER(?)  "
					+ "order by service."
					+ Service.PROP_LIB_SERVICE, motif, Hibernate.STRING);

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
		return list;
	}
	
	public List findServiceByIdServiceParent(Integer idService) {


		Session s;
		List list = null;
		try {
			s = HibernateUtil.currentSession();

			// Returns only direct children, that is, rows whose parent's id equals idService. The
			// id is written between quotes as a literal in the query text. Deeper descendants come
			// from findServicesFils.
			list = this.find("select distinct service."
					+ Service.PROP_ID_SERVICE + ", " + "service."
					+ Service.PROP_LIB_SERVICE + " " + "from "
					+ (serviceClass == null ? (serviceClass = ServiceDAO.loadClass("vdm.allomairie.metier.Service")).getName()
							: serviceClass.getName()) + " as service "
					+ "where " 
					 + "service."
					+ Service.PROP_SERVICE_PARENT
					+  "."
					+ Service.PROP_ID_SERVICE
					+ " = '"
					+ idService+"'  "
					+ "order by service."
					+ Service.PROP_LIB_SERVICE, s);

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
		return list;
	}
	
	public List findServiceByLibByIdParent(String libService, Integer idService, String debuterpar) {


		Session s;
		List list = null;
		try {
			s = HibernateUtil.currentSession();
			String motif = (debuterpar != null && debuterpar.equals("on") ? libService : "%"+ libService)+"%";

			// Combines the direct-children filter of findServiceByIdServiceParent with the label
			// pattern. Only the label is bound; the parent id stays in the text.
			list = s.find("select distinct service."
					+ Service.PROP_ID_SERVICE + ", " + "service."
					+ Service.PROP_LIB_SERVICE + " " + "from "
					+ (serviceClass == null ? (serviceClass = ServiceDAO.loadClass("vdm.allomairie.metier.Service")).getName()
							: serviceClass.getName()) + " as service "
					+ "where " 
					 + " service."
					+ Service.PROP_SERVICE_PARENT
					+  "."
					+ Service.PROP_ID_SERVICE
					+ " = '"
					+ idService+"' "
					+ " and UPPER(service."
					+ Service.PROP_LIB_SERVICE
					+  ") like UPPER(?)  "
					+ "order by service."
					+ Service.PROP_LIB_SERVICE, motif, Hibernate.STRING);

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
		return list;
	}
	
	
	 public Vector findServicesFils(Integer id_service){
	           
	        // The vector is returned empty rather than null when the query fails, unlike the List
	        // methods above.
	        Vector vct = new Vector();
	        PreparedStatement ps = null;
	        ResultSet rs = null;
	        try {
	            // This is native Oracle-style SQL on table am_service. start with picks the given
	            // service, and connect by prior then adds, level after level, the rows whose
	            // IDSERVICEPARENT equals an IDSERVICE already reached. The start service is
	            // therefore part of the result. Example: if 1 is the parent of 2 and 2 is the
	            // parent of 5, id 1 yields 1, 2 and 5.
	            String sql = "select service.IDSERVICE  " +
                "from am_service service  " +
                "start with service.IDSERVICE=? " +
                "connect BY prior service.IDSERVICE=service.IDSERVICEPARENT";
	  
	            Service service;
	            
	            Session session = HibernateUtil.currentSession();
	            // The JDBC connection belongs to the Hibernate session, which is why the finally
	            // block closes the result set and statement before it closes the session.
	            Connection con = session.connection();
	            ps = con.prepareStatement(sql);
	            ps.setObject(1,id_service);
	            rs = ps.executeQuery();
	            while(rs.next()){
	                // The id column is read as a string and parsed back to an Integer. Each id is
	                // then loaded through the same open session, costing one load per service in
	                // the subtree.
	                service = this.load(new Integer(rs.getString(1)),session);
	                vct.add(service);
	            }               
	        
	        } catch (Exception e) {
	            Trace.printErr(this, e.getMessage());
	            e.printStackTrace();
	        } finally {
	            try {
	                // Close failures are only logged, so the session below is still closed.
	                if (rs != null) rs.close();
	                if (ps != null) ps.close();
	            } catch (Exception e) {
	                Trace.printErr(this, e.getMessage());
	            }
	            try {
	                HibernateUtil.closeSession();
	            } catch (HibernateException e) {
	                Trace.printErr(this, e.getMessage());
	                e.printStackTrace();
	            }
	        }
	        return vct;
	    } 
	 
	  /**
	   * Runs the same tree walk but collects only the Integer ids, without loading entities. The
	   * session serves only for its connection.
	   */
	  public Vector findIdServicesFils(Integer id_service){
	            
	         Vector vct = new Vector();
	         PreparedStatement ps = null;
	         ResultSet rs = null;
	         try {
	           String sql = "select service.IDSERVICE  " +
	           	"from am_service service  " +
	           	"start with service.IDSERVICE=? " +
	           	"connect BY prior service.IDSERVICE=service.IDSERVICEPARENT";
	           
	           Session session = HibernateUtil.currentSession();
	           Connection con = session.connection();
	           ps = con.prepareStatement(sql);
	           ps.setObject(1,id_service);
	           rs = ps.executeQuery();
	           while(rs.next()){
	        	   vct.add(new Integer(rs.getString(1)));
	           }               
	         
	         } catch (Exception e) {
	        	 Trace.printErr(this, e.getMessage());
	        	 e.printStackTrace();
	         } finally {
	        	 try {
	        		 if (rs != null) rs.close();
	        		 if (ps != null) ps.close();
	        	 } catch (Exception e) {
	        		 Trace.printErr(this, e.getMessage());
	        	 }
	        	 try {
	        		 HibernateUtil.closeSession();
	        	 } catch (HibernateException e) {
	        		 Trace.printErr(this, e.getMessage());
	        		 e.printStackTrace();
	        	 }
	         }
	         return vct;
	     } 
	

	/**
	 * Wraps the checked ClassNotFoundException in the unchecked NoClassDefFoundError, which lets
	 * the class fields be filled inline inside string concatenations. None of the catch blocks
	 * above handle an Error, so a missing class propagates to the caller once the finally block
	 * has closed the session.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
