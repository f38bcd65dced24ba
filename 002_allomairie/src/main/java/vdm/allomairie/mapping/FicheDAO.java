/*
 * Fiche data access built on Hibernate sessions and on raw Oracle SQL sent through the session's
 * JDBC connection. It covers searching fiches, building the printable lists and the full fiche XML
 * with JDOM, walking the parent/child links between fiches, picking fiches for editions, and
 * locking, saving and updating fiches. The search path runs from findNbBy or findNumAllBy into
 * find, which turns a CriteresFiches into SQL plus an ordered vector of bind values;
 * findListeFichesFop takes that SQL and those values back to build the report, and findListeFiches
 * formats chosen fiches or tasks for display. getElementFiche assembles one fiche's XML from
 * loadCompletById and the private getElement* builders. Most methods take
 * HibernateUtil.currentSession() and close it in finally; saveFiche, updateFiche,
 * findListeFichesLiees(int, Session) and getElementQuestionnaire with keepSession work on a
 * session supplied by the caller, and creerTransaction then commit bracket such work.
 */
package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.LockMode;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;
import org.jdom.Document;
import org.jdom.Element;
import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsListeFiches;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.AgendaParamUtil;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.metier.AgendaParamValeurUtil;
import vdm.allomairie.metier.AgendaType;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Communication;
import vdm.allomairie.metier.Destinataire;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionFiche;
import vdm.allomairie.metier.EditionNomen;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.FicheAppelantAppel;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.FichePrix;
import vdm.allomairie.metier.FicheQuestRep;
import vdm.allomairie.metier.FicheRappel;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.FicheServInterv;
import vdm.allomairie.metier.FicheServRelance;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Intervenant;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.PaiementType;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Provenance;
import vdm.allomairie.metier.QuestRep;
import vdm.allomairie.metier.Question;
import vdm.allomairie.metier.Questionnaire;
import vdm.allomairie.metier.Reponse;
import vdm.allomairie.metier.ReponseType;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.ComparateurGeneriqueDate;
import vdm.allomairie.util.CriteresFiches;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateErreur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * Builds and runs the fiche search as raw SQL using Oracle syntax (nvl, decode, trunc(sysdate),
 * (+) outer joins) on the connection of the current Hibernate session.
 *
 * DAO for fiches that builds the display rows for printing lists of fiches or of their tasks.
 *
 * Builds the XML fiche list for operators and deciders by extending a caller-supplied SQL query
 * with the joins and columns the report reads.
 *
 * The FicheDAO contains additional business related DAO methods, as part of
 * the DAO facade.
 *
 * Data access object (DAO) for domain model
 * class Fiche.
 */
public class FicheDAO extends BaseFicheDAO {


	/**
	 * recherche le nombre de fiches ayant comme criteres ceux en parametre
	 * 
	 * @param operateur
	 * @param criteres
	 * @return Hashmap de 4 objets qui sont : listeFiches = Vecteur du nombre enregistrements resultants listeCriteres =
	 *         String de la recherche effectuee selectQuery = String de la requete effectuee valeurCritereQuery =
	 *         Vecteur des valeurs des parametres de la requete
	 */
	public HashMap findNbBy(boolean operateur, CriteresFiches criteres) {

		// Passing selectEnreg false makes find build a count(distinct ...) query and skip the
		// whole sort block, which is why critereTri 0 is passed. listeFiches then holds a single
		// Integer, the count, read from the column aliased valeur.
		return find(operateur, false, criteres, 0);
	}

	/**
	 * recherche tous les identifiants de fiches correspondant aux criteres en parametre
	 * 
	 * @param operateur
	 * @param criteres
	 * @return Hashmap de 4 objets qui sont : listeFiches = Vecteur des enregistrements resultants listeCriteres =
	 *         String de la recherche effectuee selectQuery = String de la requete effectuee valeurCritereQuery =
	 *         Vecteur des valeurs des parametres de la requete
	 */
	public HashMap findNumAllBy(boolean operateur, CriteresFiches criteres, int critereTri) {

		// Record mode: listeFiches holds Integer fiche numbers for operators, or two-element
		// {numfiche, ordreficheserv} arrays for deciders. critereTri 1 to 11 picks the sort; 0 or
		// any other value leaves orderByClause empty, so the rows come unsorted.
		return find(operateur, true, criteres, critereTri);
	}

	/**
	 * recherche les fiches ayant comme criteres ceux en parametre
	 * 
	 * @param operateur
	 * @param selectEnreg
	 *            true=vecteur d'enregistrements false=vecteur du nombre d'enregistrements
	 * @param criteres
	 * @return Hashmap de 4 objets qui sont : listeFiches = Vecteur des enregistrements resultants listeCriteres =
	 *         String de la recherche effectuee selectQuery = String de la requete effectuee valeurCritereQuery =
	 *         Vecteur des valeurs des parametres de la requete
	 */
	private HashMap find(boolean operateur, boolean selectEnreg, CriteresFiches criteres, int critereTri) {

		// Select
		String selectClause = "";
		// From
		Vector fromClause = new Vector();
		// Where
		String whereClause = "";
		// Holds the whole " order by ..." text. It stays empty in count mode and for a critereTri
		// outside 1 to 11.
		String orderByClause = "";
		// Join conditions only, each starting with " and ". They are kept apart from whereClause
		// because they carry no "?" placeholder, so vctValeur only has to follow the order in
		// which whereClause gets its placeholders.
		String whereClauseTable = "";
		// The from list starts with the fiche table under alias fiche. Every other table is
		// appended, or prepended for ficheserv in decider mode, when its token in fromClause is
		// turned into SQL near the end of the method.
		String fromClauseTable = "am_fiche fiche";
		// liste des criteres de recherche
		String listeCriteres = "";
		// valeur des parametres
		Vector vctValeur = new Vector();

		// Deciders always work on task rows (ficheserv), so the FICHESERV token is added first.
		// Because of that, the select later returns numfiche and ordreficheserv pairs instead of
		// plain fiche numbers.
		if (!operateur) {
			fromClause.add("FICHESERV");
		}

		// Affichage des criteres de tri des fiches trouvees
		if (selectEnreg) {
			// Each sort key is also added to selectClause because the query is a select distinct,
			// and Oracle only accepts ORDER BY expressions that appear in the select list of a
			// distinct query.
			if (critereTri != 0) {
				if (critereTri == 1) {
					// Every sort ends with the fiche number descending as a tie-breaker. Deciders
					// add the task order ascending after it, so the tasks of one fiche follow each
					// other in sequence.
					orderByClause = new StringBuffer(" order by fiche.dtcreation desc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",fiche.dtcreation").toString();
				} else if (critereTri == 2) {
					// Sort 2 orders only by the tie-breaker, newest fiche number first. No extra
					// select column is needed because the number columns are already selected.
					orderByClause = new StringBuffer(" order by ").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
				} else if (critereTri == 3) {
					// Sorting by caller name outer-joins the fiche's first appelant (earliest
					// dtcreation) and uses the person name, or the company name when there is no
					// person name. Fiches with no appelant keep a null sort key.
					orderByClause = new StringBuffer(" order by trinomraisonapp asc, ").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					// Operators always see the caller name. For deciders the decode returns the
					// name only when the fiche's visuappfiche flag equals BooleanUtil.TRUE, and
					// null otherwise, so the name of a hidden caller is never used as a sort key.
					if (operateur) {
						selectClause = new StringBuffer(selectClause).append(",nvl(triapp.nomappelant, triapp.raisonappelant) as trinomraisonapp").toString();
					} else {
						selectClause = new StringBuffer(selectClause).append(",decode(fiche.visuappfiche,").append(BooleanUtil.TRUE).append(",nvl(triapp.nomappelant, triapp.raisonappelant), null) as trinomraisonapp").toString();
					}
					// These caller tables go straight into fromClauseTable under the aliases
					// trificheapp and triapp instead of going through tokens. That keeps them
					// apart from the ficheappelant and appelant aliases used by the caller-name
					// and subscriber filters.
					fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheappelant trificheapp, am_appelant triapp").toString();
					// The (+) outer joins keep fiches that have no caller. The min(dtcreation)
					// subquery keeps only the first caller row of each fiche, so a fiche with
					// three callers still gives one sort key. The "codeappelant is null" branch
					// lets the empty outer-joined row through.
					whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=trificheapp.numfiche(+) and trificheapp.idappelanttype=triapp.idappelanttype(+) and trificheapp.codeappelant=triapp.codeappelant(+) and (trificheapp.dtcreation=(select min(af.dtcreation) from am_ficheappelant af where af.numfiche=trificheapp.numfiche) or trificheapp.codeappelant is null)").toString();
				} else if (critereTri == 4) {
					// Sort 4 orders by object label, then problem label. Both labels are reached
					// through the nomenclature, so NOMENCLATURE must be present for the OBJET and
					// PROBLEME tokens to produce their tables when the from list is built.
					orderByClause = new StringBuffer(" order by objet.libobjet asc, probleme.libprobleme asc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",objet.libobjet,probleme.libprobleme").toString();
					// The contains checks stop a token from being listed twice when a filter
					// further down asks for the same table.
					if (!fromClause.contains("NOMENCLATURE")) {
						fromClause.add("NOMENCLATURE");
					}
					if (!fromClause.contains("OBJET")) {
						fromClause.add("OBJET");
					}
					if (!fromClause.contains("PROBLEME")) {
						fromClause.add("PROBLEME");
					}
				} else if (critereTri == 5) {
					// Sort 5 uses the street number and then its extension, as stored on the fiche
					// itself, so no extra table is needed.
					orderByClause = new StringBuffer(" order by fiche.bpnumvoiefiche asc, fiche.bpextvoiefiche asc, ").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",fiche.bpnumvoiefiche,fiche.bpextvoiefiche").toString();
				} else if (critereTri == 6) {
					orderByClause = new StringBuffer(" order by trilieu asc, ").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					// nvl takes the street label, or the school address when the fiche has no
					// street. Both tables are outer-joined when the from list is built, so a fiche
					// with neither keeps a null key.
					selectClause = new StringBuffer(selectClause).append(",nvl(voie.libvoie, ecole.adresseecole) as trilieu").toString();
					if (!fromClause.contains("VOIE")) {
						fromClause.add("VOIE");
					}
					if (!fromClause.contains("ECOLE")) {
						fromClause.add("ECOLE");
					}
				} else if (critereTri == 7) {
					orderByClause = new StringBuffer(" order by tristatut asc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					// The status sort key is computed, not read. An ENCOURS fiche whose deadline
					// dtmaxfiche is before today (trunc(sysdate)) sorts with the HORSDELAI id;
					// every other fiche sorts with its stored idstatut. Both ids are written as
					// literals, so no bind value is added.
					selectClause = new StringBuffer(selectClause).append(",(case when fiche.idstatut=").append(Statut.ENCOURS.getIdStatut()).append(" and fiche.dtmaxfiche<trunc(sysdate) then ").append(Statut.HORSDELAI.getIdStatut()).append(" else fiche.idstatut end) as tristatut").toString();
				} else if (critereTri == 8) {
					orderByClause = new StringBuffer(" order by createur.libutilisateur asc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					// The CREATEUR token later inner-joins am_utilisateur on the fiche's
					// idcreateur, so this label comes from the user who created the fiche.
					selectClause = new StringBuffer(selectClause).append(",createur.libutilisateur").toString();
					if (!fromClause.contains("CREATEUR")) {
						fromClause.add("CREATEUR");
					}
				} else if (critereTri == 9) {
					orderByClause = new StringBuffer(" order by prov.libprovenance asc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					// Provenance is outer-joined when the from list is built, so a fiche with no
					// provenance keeps a null key instead of being dropped.
					selectClause = new StringBuffer(selectClause).append(",prov.libprovenance").toString();
					if (!fromClause.contains("PROVENANCE")) {
						fromClause.add("PROVENANCE");
					}
				} else if (critereTri == 10) {
					// For deciders, sort 10 puts the task state idficheservetat first. For
					// operators the order stays the fiche number alone, while the state column is
					// still selected and the task table joined.
					orderByClause = new StringBuffer(" order by ").append(operateur ? "fiche.numfiche desc" : "ficheserv.idficheservetat asc,ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",ficheserv.idficheservetat").toString();
					if (!fromClause.contains("FICHESERV")) {
						fromClause.add("FICHESERV");
					}
				} else if (critereTri == 11) {
					// Sort 11 lists edited tasks (editeficheserv) first because of the descending
					// order, then applies the usual tie-breaker.
					orderByClause = new StringBuffer(" order by ficheserv.editeficheserv desc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",ficheserv.editeficheserv").toString();
					if (!fromClause.contains("FICHESERV")) {
						fromClause.add("FICHESERV");
					}
				}
			}
		}

		// Statuts
		listeCriteres = new StringBuffer(listeCriteres).append("Statut(s) : ").toString();
		// A null statuts array means no status filter, and the summary then reads "Tous".
		if (criteres.getStatuts() != null) {
			Statut[] statuts = criteres.getStatuts();
			// Several statuses are OR-ed inside one outer pair of parentheses. For ENCOURS and
			// TRAITE in operator mode with no service filter this gives " and ((fiche.idstatut=?)
			// or (fiche.idstatut=?))", with the two ids bound in that order; a single status gives
			// " and (fiche.idstatut=?)".
			whereClause = new StringBuffer(whereClause).append(" and ").append(statuts.length > 1 ? "(" : "").toString();
			for (int i = 0; i < statuts.length; i++) {
				listeCriteres = new StringBuffer(listeCriteres).append(i == 0 ? "" : ", ").append(statuts[i].getLibStatut()).toString();
				whereClause = new StringBuffer(whereClause).append(i != 0 && statuts.length > 1 ? " or (" : "(").toString();
				if (statuts[i].equals(Statut.ENCOURS)) {
					// Operators with no service filter test the fiche's own status. In every other
					// case the status is read from the task row instead: a task with no execution
					// date counts as in progress.
					if (operateur && criteres.getServicesDesignes() == null) {
						whereClause = new StringBuffer(whereClause).append("fiche.idstatut=?").toString();
						vctValeur.add(statuts[i].getIdStatut());
					} else {
						whereClause = new StringBuffer(whereClause).append("ficheserv.dtexecficheserv is null").toString();
						if (!fromClause.contains("FICHESERV")) {
							fromClause.add("FICHESERV");
						}
					}

				} else if (statuts[i].equals(Statut.HORSDELAI)) {
					// HORSDELAI is never stored. It is an in-progress fiche, or a task with no
					// execution date, whose deadline is before today, so the id bound here is that
					// of ENCOURS.
					if (operateur && criteres.getServicesDesignes() == null) {
						whereClause = new StringBuffer(whereClause).append("fiche.idstatut=? and fiche.dtmaxfiche<trunc(sysdate)").toString();
						vctValeur.add(Statut.ENCOURS.getIdStatut());
					} else {
						whereClause = new StringBuffer(whereClause).append("ficheserv.dtexecficheserv is null and fiche.dtmaxfiche<trunc(sysdate)").toString();
						if (!fromClause.contains("FICHESERV")) {
							fromClause.add("FICHESERV");
						}
					}
				} else if (statuts[i].equals(Statut.ATTENTE)) {
					// ATTENTE is always tested on the fiche's own status, whatever the mode, since
					// task rows carry no waiting state.
					whereClause = new StringBuffer(whereClause).append("fiche.idstatut=?").toString();
					vctValeur.add(statuts[i].getIdStatut());
				} else if (statuts[i].equals(Statut.ABANDON)) {
					if (operateur && criteres.getServicesDesignes() == null) {
						whereClause = new StringBuffer(whereClause).append("fiche.idstatut=?").toString();
						vctValeur.add(statuts[i].getIdStatut());
					} else {
						// On task rows, an abandoned task is an executed task whose purge flag
						// epurficheserv equals BooleanUtil.TRUE. The flag is written into the SQL
						// as a literal, not bound.
						whereClause = new StringBuffer(whereClause).append("ficheserv.dtexecficheserv is not null and ficheserv.epurficheserv=").append(BooleanUtil.TRUE).toString();
						if (!fromClause.contains("FICHESERV")) {
							fromClause.add("FICHESERV");
						}
					}
				} else if (statuts[i].equals(Statut.SUPPRIME)) {
					// SUPPRIME, like ATTENTE, is always tested on the fiche status with a bound
					// id.
					whereClause = new StringBuffer(whereClause).append("fiche.idstatut=?").toString();
					vctValeur.add(statuts[i].getIdStatut());
				} else if (statuts[i].equals(Statut.TRAITE)) {
					if (operateur && criteres.getServicesDesignes() == null) {
						whereClause = new StringBuffer(whereClause).append("fiche.idstatut=?").toString();
						vctValeur.add(statuts[i].getIdStatut());
					} else {
						// On task rows, a treated task is an executed task whose purge flag is
						// FALSE, the complement of the abandoned test.
						whereClause = new StringBuffer(whereClause).append("ficheserv.dtexecficheserv is not null and ficheserv.epurficheserv=").append(BooleanUtil.FALSE).toString();
						if (!fromClause.contains("FICHESERV")) {
							fromClause.add("FICHESERV");
						}
					}
					// The 30-day limit is appended only inside the TRAITE branch, so within the OR
					// list it narrows only that status. It applies to the fiche's creation date:
					// creation at or after midnight thirty days ago.
					if (criteres.isTraiteMoinsUnMois()) {
						listeCriteres = new StringBuffer(listeCriteres).append(" <= 30 jours").toString();
						whereClause = new StringBuffer(whereClause).append(" and fiche.dtcreation>=trunc(sysdate-30)").toString();
					}
				}
				// Closes the inner parenthesis opened for this status, before the next " or (" or
				// the outer closing.
				whereClause = new StringBuffer(whereClause).append(")").toString();
			}
			whereClause = new StringBuffer(whereClause).append(statuts.length > 1 ? ")" : "").toString();
		} else {
			listeCriteres = new StringBuffer(listeCriteres).append("Tous").toString();
		}
		// Operateur
		if (criteres.getOperateur() != null) {
			// The summary gets the operator's label while the filter binds the operator's user id
			// against the fiche creator.
			listeCriteres = new StringBuffer(listeCriteres).append(" - Opérateur : ").append(criteres.getOperateur().getLibUtilisateur()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.idcreateur=?").toString();
			vctValeur.add(criteres.getOperateur().getIdUtilisateur());
		}
		// N fiche
		if (criteres.getNumFiche() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - N° fiche contenant : ").append(criteres.getNumFiche()).toString();
			// The number filter is a substring match: "%" + value + "%" is bound to LIKE, so the
			// value 12 matches every fiche number containing 12 anywhere.
			whereClause = new StringBuffer(whereClause).append(" and fiche.numfiche like ?").toString();
			vctValeur.add(new StringBuffer("%").append(criteres.getNumFiche()).append("%").toString());
		}
		// Avec rappel service
		if (criteres.isAvecRappelService()) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Avec rappel service").toString();
			// Only tasks flagged for a service callback pass. The TRUE value is written as a
			// literal, so nothing is added to vctValeur.
			whereClause = new StringBuffer(whereClause).append(" and ficheserv.rappelficheserv=").append(BooleanUtil.TRUE).toString();
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}
		// Pour execution, pour information
		if (criteres.isPourExecution() || criteres.isPourInformation()) {
			// The summary reads "Exécution", "Information" or "Exécution, Information". When both
			// are ticked the empty branch adds no condition, because any task matches.
			listeCriteres = new StringBuffer(listeCriteres).append(" - Affectation : ").append(criteres.isPourExecution() ? "Exécution" : "").append(criteres.isPourInformation() ? new StringBuffer(criteres.isPourExecution() ? ", " : "").append("Information").toString() : "").toString();
			// si c'est les 2
			if (criteres.isPourExecution() && criteres.isPourInformation()) {
			} else {
				// pour execution
				whereClause = new StringBuffer(whereClause).append(" and ficheserv.pourinfoficheserv=?").toString();
				// Execution binds FALSE and information binds TRUE to pourinfoficheserv, so a task
				// meant for information has the flag TRUE.
				vctValeur.add(criteres.isPourExecution() ? BooleanUtil.FALSE : BooleanUtil.TRUE);
			}
			// The task table is joined even when both boxes are ticked, so the inner join still
			// drops fiches that have no task at all.
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}
		// Creation
		if (criteres.getDtCreationDeb() != null || criteres.getDtCreationFin() != null) {
			// The summary shows two-digit years (dd/MM/yy), while the bound values use dd/MM/yyyy
			// to match the "DD/MM/YYYY" mask given to to_date.
			listeCriteres = new StringBuffer(listeCriteres).append(" - Création : ").append(criteres.getDtCreationDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtCreationDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtCreationFin() != null ? new StringBuffer(criteres.getDtCreationDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtCreationFin(), "dd/MM/yy")).toString() : "").toString();
			if (criteres.getDtCreationDeb() != null) {
				// The start bound matches from midnight of the start day, since to_date on a
				// day-only string gives 00:00.
				whereClause = new StringBuffer(whereClause).append(" and fiche.dtcreation>=to_date(?,'DD/MM/YYYY')").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtCreationDeb(), "dd/MM/yyyy"));
			}
			if (criteres.getDtCreationFin() != null) {
				// "< to_date(end)+1" keeps the whole end day: Oracle adds one day to the date, so
				// a creation at 23:59 on the end day still matches while midnight of the next day
				// does not.
				whereClause = new StringBuffer(whereClause).append(" and fiche.dtcreation<to_date(?,'DD/MM/YYYY')+1").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtCreationFin(), "dd/MM/yyyy"));
			}
		}
		// Provenance
		if (criteres.getProvenance() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Provenance : ").append(criteres.getProvenance().getLibProvenance()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.idprovenance=?").toString();
			// The provenance id is bound and compared with the fiche's idprovenance; only the
			// label goes into the summary.
			vctValeur.add(criteres.getProvenance().getIdProvenance());
		}
		// Sans rdv, sans inscription
		if (criteres.isSansRdv() || criteres.isSansInscr()) {
			// The summary lists "Sans Rdv", "Sans inscr." or both, comma-separated.
			listeCriteres = new StringBuffer(listeCriteres).append(" - Fiche : ").append(criteres.isSansRdv() ? "Sans Rdv" : "").append(criteres.isSansInscr() ? new StringBuffer(criteres.isSansRdv() ? ", " : "").append("Sans inscr.").toString() : "").toString();
			// si c'est les 2
			if (criteres.isSansRdv() && criteres.isSansInscr()) {
				// Ticking both means the nomenclature has no agenda of either kind, so only its
				// idagenda is tested and am_agenda is not joined.
				whereClause = new StringBuffer(whereClause).append(" and nomen.idagenda is null").toString();
				if (!fromClause.contains("NOMENCLATURE")) {
					fromClause.add("NOMENCLATURE");
				}
			} else {
				// pour rdv
				if (criteres.isSansRdv()) {
					// With one box ticked, the agenda is outer-joined and a fiche passes when its
					// nomenclature has no agenda or an agenda of another type. The AGENDA type id
					// is bound here, so rendez-vous agendas are the ones left out.
					whereClause = new StringBuffer(whereClause).append(" and (agenda.idagenda is null or agenda.idagendatype<>?)").toString();
					vctValeur.add(AgendaType.AGENDA.getIdAgendaType());
					if (!fromClause.contains("NOMENCLATURE")) {
						fromClause.add("NOMENCLATURE");
					}
					if (!fromClause.contains("AGENDA")) {
						fromClause.add("AGENDA");
					}
				} else {
					// pour inscr
					whereClause = new StringBuffer(whereClause).append(" and (agenda.idagenda is null or agenda.idagendatype<>?)").toString();
					// Same test with the INSCR type id, so registration agendas are the ones left
					// out.
					vctValeur.add(AgendaType.INSCR.getIdAgendaType());
					if (!fromClause.contains("NOMENCLATURE")) {
						fromClause.add("NOMENCLATURE");
					}
					if (!fromClause.contains("AGENDA")) {
						fromClause.add("AGENDA");
					}
				}
			}
		}
		// Objet
		if (criteres.getObjet() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Objet : ").append(criteres.getObjet().getLibObjet()).toString();
			// The object and problem filters compare the fiche's own idobjet and idprobleme
			// columns, with no nomenclature join.
			whereClause = new StringBuffer(whereClause).append(" and fiche.idobjet=?").toString();
			vctValeur.add(criteres.getObjet().getIdObjet());
		}
		// Probleme
		if (criteres.getProbleme() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Problème : ").append(criteres.getProbleme().getLibProbleme()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.idprobleme=?").toString();
			vctValeur.add(criteres.getProbleme().getIdProbleme());
		}
		// Sans service designe
		if (criteres.isSansService()) {
			// "Sans service désigné" and a service list exclude each other: only the nomenclature
			// flag saisieservnomenclature=FALSE is tested, and any services in the criteria are
			// ignored.
			listeCriteres = new StringBuffer(listeCriteres).append(" - Sans service désigné").toString();
			whereClause = new StringBuffer(whereClause).append(" and nomen.saisieservnomenclature=").append(BooleanUtil.FALSE).toString();
			if (!fromClause.contains("NOMENCLATURE")) {
				fromClause.add("NOMENCLATURE");
			}
		} else {
			// Service designe
			if (criteres.getServicesDesignes() != null) {
				listeCriteres = new StringBuffer(listeCriteres).append(" - Service : ").toString();
				Service[] services = criteres.getServicesDesignes();
				// One service gives "ficheserv.idservice=?"; several give "in (?,?,...)" with one
				// bound id per placeholder, so three services produce "in (?,?,?)" and three
				// values.
				whereClause = new StringBuffer(whereClause).append(" and ficheserv.idservice").append(services.length > 1 ? " in (" : "=").toString();
				for (int i = 0; i < services.length; i++) {
					listeCriteres = new StringBuffer(listeCriteres).append(i == 0 ? "" : ", ").append(services[i].getLibService()).toString();
					whereClause = new StringBuffer(whereClause).append(i == 0 ? "?" : ",?").toString();
					vctValeur.add(services[i].getIdService());
				}
				whereClause = new StringBuffer(whereClause).append(services.length > 1 ? ")" : "").toString();
				if (!fromClause.contains("FICHESERV")) {
					fromClause.add("FICHESERV");
				}
			}
		}
		// Arrondissement
		if (criteres.getArrondissement() != null) {
			// Arrondissement and quartier are columns of the fiche itself, so both are filtered
			// without a join.
			listeCriteres = new StringBuffer(listeCriteres).append(" - Arrond. : ").append(criteres.getArrondissement().getLibArrondissement()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.idarrondissement=?").toString();
			vctValeur.add(criteres.getArrondissement().getIdArrondissement());
		}
		// Quartier
		if (criteres.getQuartier() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Quartier : ").append(criteres.getQuartier().getLibQuartier()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.idquartier=?").toString();
			vctValeur.add(criteres.getQuartier().getIdQuartier());
		}
		// Secteur
		if (criteres.getSecteur() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Secteur : ").append(criteres.getSecteur().getLibSecteur()).toString();
			// The sector is an attribute of the arrondissement, so the fiche is inner-joined to
			// am_arrondissement and filtered on its idsecteur.
			whereClause = new StringBuffer(whereClause).append(" and arrondissement.idsecteur=?").toString();
			vctValeur.add(criteres.getSecteur().getIdSecteur());
			if (!fromClause.contains("ARRONDISSEMENT")) {
				fromClause.add("ARRONDISSEMENT");
			}
		}
		// B.P.
		if (criteres.getBpNum() != null) {
			// The summary adds " +/-10" when the range option is on.
			listeCriteres = new StringBuffer(listeCriteres).append(" - B.P. : ").append(criteres.getBpNum()).append(criteres.isPlusOuMoinsDix() ? " +/-10" : "").toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.bpnumvoiefiche").append(criteres.isPlusOuMoinsDix() ? " between ? and ?" : "=?").toString();
			if (criteres.isPlusOuMoinsDix()) {
				// With +/-10 the number is matched as a range with both ends included: for bpNum
				// 25 the values 15 and 35 are bound to "between ? and ?".
				vctValeur.add(new Integer(criteres.getBpNum().intValue() - 10));
				vctValeur.add(new Integer(criteres.getBpNum().intValue() + 10));
			} else {
				vctValeur.add(criteres.getBpNum());
			}
		}
		// B.P extension
		if (criteres.getBpExt() != null) {
			// The extension is matched exactly against bpextvoiefiche.
			listeCriteres = new StringBuffer(listeCriteres).append(" - B.P. ext. : ").append(criteres.getBpExt()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.bpextvoiefiche=?").toString();
			vctValeur.add(criteres.getBpExt());
		}
		// Voie
		if (criteres.getVoie() != null) {
			// The long summary, with id, street type, particle, label and commune, is used only
			// when the commune label is filled; otherwise only the street label is shown.
			if (criteres.getVoie().getId().getCommune().getLibCommune() != null && !criteres.getVoie().getId().getCommune().getLibCommune().equals("")) {
				listeCriteres = new StringBuffer(listeCriteres).append(" - Voie : ").append(criteres.getVoie().getId().getIdVoie()).append(" - ").append(criteres.getVoie().getVoieType().getIdVoieType()).append(" ").append(criteres.getVoie().getPart()).append(" ").append(criteres.getVoie().getLibVoie()).append(" (").append(criteres.getVoie().getId().getCommune().getLibCommune()).append(")").append(criteres.isVoiesLimitrophes() ? " (voies limitrophes)" : "").toString();
			} else {
				listeCriteres = new StringBuffer(listeCriteres).append(" - Voie : ").append(criteres.getVoie().getLibVoie()).append(criteres.isVoiesLimitrophes() ? " (voies limitrophes)" : "").toString();
			}
			// For neighbouring streets the plain test is wrapped as "((same street) or (exists
			// ...) or (exists ...))": the opening "((" is written here and the rest of the text,
			// with its closing parentheses, by the next append.
			whereClause = new StringBuffer(whereClause).append(" and ").append(criteres.isVoiesLimitrophes() ? "((" : "").append("fiche.idcommunevoie=? and fiche.idvoie=?").toString();
			// Si aussi les voies limitrophes
			whereClause = new StringBuffer(whereClause).append(criteres
				.isVoiesLimitrophes() ? ") or (exists (select null from am_fiche af,am_voie voiedep,am_troncon troncondep where voiedep.idcommune=troncondep.idcommune and voiedep.idvoie=troncondep.idvoie and troncondep.idcommunedepart=? and troncondep.idvoiedepart=? and af.numfiche=fiche.numfiche and af.idvoie=voiedep.idvoie and af.idcommunevoie=voiedep.idcommune)) or (exists (select null from am_fiche af,am_voie voiearr, am_troncon tronconarr where voiearr.idcommune=tronconarr.idcommune and voiearr.idvoie=tronconarr.idvoie and tronconarr.idcommunearrivee=? and tronconarr.idvoiearrivee=? and af.numfiche=fiche.numfiche and af.idvoie=voiearr.idvoie and af.idcommunevoie=voiearr.idcommune)))" : "").toString();
			// Placeholders in order: commune and street of the plain test, then the chosen street
			// for the subquery keeping fiches whose street has a segment (am_troncon) starting
			// from it, then for the subquery keeping segments ending at it. Without neighbours
			// only the first two are bound.
			vctValeur.add(criteres.getVoie().getId().getCommune().getIdCommune());
			vctValeur.add(criteres.getVoie().getId().getIdVoie());
			// Si aussi les voies limitrophes donc on passe 6 fois
			if (criteres.isVoiesLimitrophes()) {
				vctValeur.add(criteres.getVoie().getId().getCommune().getIdCommune());
				vctValeur.add(criteres.getVoie().getId().getIdVoie());
				vctValeur.add(criteres.getVoie().getId().getCommune().getIdCommune());
				vctValeur.add(criteres.getVoie().getId().getIdVoie());
			}
		}
		// Ecole
		if (criteres.getEcole() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Ecole : ").append(criteres.getEcole().getNom()).toString();
			// A school is identified by the commune id and the academic code together, so two
			// values are bound.
			whereClause = new StringBuffer(whereClause).append(" and fiche.idcommuneecole=? and fiche.codeacadecole=?").toString();
			vctValeur.add(criteres.getEcole().getId().getCommune().getIdCommune());
			vctValeur.add(criteres.getEcole().getId().getCodeAcad());
		}
		// Lib. appelant
		if (criteres.getLibAppelant() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Appelant contient : ").append(criteres.getLibAppelant()).toString();
			// Deciders only match callers on fiches whose visuappfiche is TRUE, the flag being
			// written into the SQL. The name and the company are compared upper-cased against the
			// same "%TEXT%" pattern, which is why the pattern is bound twice.
			whereClause = new StringBuffer(whereClause).append(operateur ? "" : new StringBuffer(" and fiche.visuappfiche=").append(BooleanUtil.TRUE).toString()).append(" and (upper(appelant.nomappelant) like ? or upper(appelant.raisonappelant) like ?)").toString();
			vctValeur.add(new StringBuffer("%").append(criteres.getLibAppelant().toUpperCase()).append("%").toString());
			vctValeur.add(new StringBuffer("%").append(criteres.getLibAppelant().toUpperCase()).append("%").toString());
			if (!fromClause.contains("FICHEAPPELANT")) {
				fromClause.add("FICHEAPPELANT");
			}
			if (!fromClause.contains("APPELANT")) {
				fromClause.add("APPELANT");
			}
		}
		// Abonne
		if (criteres.getAppAbonne() != null) {
			Appelant abonne = criteres.getAppAbonne();
			// The detailed subscriber summary (civility, name, first name, code and type) is used
			// only when the caller type label is filled; otherwise only the name is shown.
			if (abonne.getId().getAppelantType().getLibAppelantType() != null && !abonne.getId().getAppelantType().getLibAppelantType().equals("")) {
				listeCriteres = new StringBuffer(listeCriteres).append(" - Abonné : ").append(abonne.getNom() == null ? (abonne.getRaison() == null ? "" : abonne.getRaison()) : new StringBuffer(abonne.getCivilite() == null ? "" : new StringBuffer(abonne.getCivilite().getLibAbregCivilite()).append(" ").toString()).append(abonne.getNom()).append(" ").append(abonne.getPrenom() == null ? "" : abonne.getPrenom()).toString()).append(" (").append(abonne.getId().getCodeAppelant()).append(" - ").append(abonne.getId().getAppelantType().getLibAppelantType()).append(")").toString();
			} else {
				listeCriteres = new StringBuffer(listeCriteres).append(" - Abonné : ").append(abonne.getNom()).toString();
			}
			// The subscriber is matched on the (type, code) pair stored in am_ficheappelant, so
			// the caller table itself is not joined for this filter.
			whereClause = new StringBuffer(whereClause).append(operateur ? "" : new StringBuffer(" and fiche.visuappfiche=").append(BooleanUtil.TRUE).toString()).append(" and ficheappelant.idappelanttype=? and ficheappelant.codeappelant=?").toString();
			vctValeur.add(abonne.getId().getAppelantType().getIdAppelantType());
			vctValeur.add(abonne.getId().getCodeAppelant());
			if (!fromClause.contains("FICHEAPPELANT")) {
				fromClause.add("FICHEAPPELANT");
			}
		}
		// Commune
		if (criteres.getCommune() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Commune : ").append(criteres.getCommune().getLibCommune()).toString();
			// A commune matches either the commune of the fiche's street or that of its school, so
			// the same id is bound twice.
			whereClause = new StringBuffer(whereClause).append(" and (fiche.idcommunevoie=? or fiche.idcommuneecole=?)").toString();
			vctValeur.add(criteres.getCommune().getIdCommune());
			vctValeur.add(criteres.getCommune().getIdCommune());
		}
		// Source
		if (criteres.getSource() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Source : ").append(criteres.getSource().getLibSource()).toString();
			// The source id is bound and compared with fiche.idsource.
			whereClause = new StringBuffer(whereClause).append(" and fiche.idsource=?").toString();
			vctValeur.add(criteres.getSource().getIdSource());
		}
		// Heure de Création
		if (criteres.getHCreationDeb() != null || criteres.getHCreationFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - H. Création : ").append(criteres.getHCreationDeb() != null ? new StringBuffer(">= ").append(criteres.getHCreationDeb()).toString() : "").append(criteres.getHCreationFin() != null ? new StringBuffer(criteres.getHCreationDeb() != null ? " et " : "").append("<= ").append(criteres.getHCreationFin()).toString() : "").toString();
			if (criteres.getHCreationDeb() != null) {
				// The creation hour is compared as "HH24:MI:SS" text, which orders like a time
				// because every part is zero-padded; the bound text needs the same shape, e.g.
				// "08:30:00", for the comparison to hold.
				whereClause = new StringBuffer(whereClause).append(" and to_char(fiche.dtcreation,'HH24:MI:SS')>=?").toString();
				vctValeur.add(criteres.getHCreationDeb());
			}
			if (criteres.getHCreationFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and to_char(fiche.dtcreation,'HH24:MI:SS')<=?").toString();
				vctValeur.add(criteres.getHCreationFin());
			}
		}
		// Date de modification
		if (criteres.getDtModifDeb() != null || criteres.getDtModifFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Modification : ").append(criteres.getDtModifDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtModifDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtModifFin() != null ? new StringBuffer(criteres.getDtModifDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtModifFin(), "dd/MM/yy")).toString() : "").toString();
			// A modification in the range is either a change of the fiche row (dtmodif) or the
			// creation of a fiche info row. am_ficheinfo is outer-joined, so a fiche without info
			// rows can still match through dtmodif. With both bounds each side of the OR gets its
			// own pair of dates, four values in all.
			if (criteres.getDtModifDeb() != null && criteres.getDtModifFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and ((fiche.dtmodif>=to_date(?,'DD/MM/YYYY')").toString();
				whereClause = new StringBuffer(whereClause).append(" and fiche.dtmodif<to_date(?,'DD/MM/YYYY')+1)").toString();
				whereClause = new StringBuffer(whereClause).append(" or (ficheinfo.dtcreation>=to_date(?,'DD/MM/YYYY')").toString();
				whereClause = new StringBuffer(whereClause).append(" and ficheinfo.dtcreation<to_date(?,'DD/MM/YYYY')+1))").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtModifDeb(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifFin(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifDeb(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifFin(), "dd/MM/yyyy"));
			} else if (criteres.getDtModifDeb() != null) {
				// With a start date only, each side of the OR takes the same start value, so two
				// values are bound.
				whereClause = new StringBuffer(whereClause).append(" and (fiche.dtmodif>=to_date(?,'DD/MM/YYYY')").toString();
				whereClause = new StringBuffer(whereClause).append(" or ficheinfo.dtcreation>=to_date(?,'DD/MM/YYYY'))").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtModifDeb(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifDeb(), "dd/MM/yyyy"));
			} else if (criteres.getDtModifFin() != null) {
				// With an end date only, the "+1" day form keeps the whole end day on both sides,
				// again with two values.
				whereClause = new StringBuffer(whereClause).append(" and (fiche.dtmodif<to_date(?,'DD/MM/YYYY')+1").toString();
				whereClause = new StringBuffer(whereClause).append(" or ficheinfo.dtcreation<to_date(?,'DD/MM/YYYY')+1)").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtModifFin(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifFin(), "dd/MM/yyyy"));
			}
			// FICHEINFO is outer-joined on numfiche when the from list is built.
			if (!fromClause.contains("FICHEINFO")) {
				fromClause.add("FICHEINFO");
			}
		}
		// Execution
		if (criteres.getDtExecDeb() != null || criteres.getDtExecFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Exécution : ").append(criteres.getDtExecDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtExecDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtExecFin() != null ? new StringBuffer(criteres.getDtExecDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtExecFin(), "dd/MM/yy")).toString() : "").toString();
			if (criteres.getDtExecDeb() != null) {
				// Execution dates come from the task row, so the fiche passes when at least one
				// task was executed in the range.
				whereClause = new StringBuffer(whereClause).append(" and ficheserv.dtexecficheserv>=to_date(?,'DD/MM/YYYY')").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtExecDeb(), "dd/MM/yyyy"));
			}
			if (criteres.getDtExecFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and ficheserv.dtexecficheserv<to_date(?,'DD/MM/YYYY')+1").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtExecFin(), "dd/MM/yyyy"));
			}
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}
		// Saisie Execution
		if (criteres.getDtSaisieExecDeb() != null || criteres.getDtSaisieExecFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Saisie Exécution : ").append(criteres.getDtSaisieExecDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtSaisieExecDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtSaisieExecFin() != null ? new StringBuffer(criteres.getDtSaisieExecDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtSaisieExecFin(), "dd/MM/yy")).toString() : "").toString();
			if (criteres.getDtSaisieExecDeb() != null) {
				// The execution entry range tests the task's dtmodif, the time the task row was
				// last changed, and not dtexecficheserv.
				whereClause = new StringBuffer(whereClause).append(" and ficheserv.dtmodif>=to_date(?,'DD/MM/YYYY')").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtSaisieExecDeb(), "dd/MM/yyyy"));
			}
			if (criteres.getDtSaisieExecFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and ficheserv.dtmodif<to_date(?,'DD/MM/YYYY')+1").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtSaisieExecFin(), "dd/MM/yyyy"));
			}
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}
		// Date de modification du service
		if (criteres.getDtModifServiceDeb() != null || criteres.getDtModifServiceFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Modification Service : ").append(criteres.getDtModifServiceDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtModifServiceDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtModifServiceFin() != null ? new StringBuffer(criteres.getDtModifServiceDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtModifServiceFin(), "dd/MM/yy")).toString() : "").toString();
			// Same pattern as the fiche modification range, on the task row's dtmodif or the
			// creation of a task info row, with four values when both bounds are given.
			if (criteres.getDtModifServiceDeb() != null && criteres.getDtModifServiceFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and ((ficheserv.dtmodif>=to_date(?,'DD/MM/YYYY')").toString();
				whereClause = new StringBuffer(whereClause).append(" and ficheserv.dtmodif<to_date(?,'DD/MM/YYYY')+1)").toString();
				whereClause = new StringBuffer(whereClause).append(" or (ficheservinfo.dtcreation>=to_date(?,'DD/MM/YYYY')").toString();
				whereClause = new StringBuffer(whereClause).append(" and ficheservinfo.dtcreation<to_date(?,'DD/MM/YYYY')+1))").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceDeb(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceFin(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceDeb(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceFin(), "dd/MM/yyyy"));
			} else if (criteres.getDtModifServiceDeb() != null) {
				// One bound only: the same date is bound for both sides of the OR.
				whereClause = new StringBuffer(whereClause).append(" and (ficheserv.dtmodif>=to_date(?,'DD/MM/YYYY')").toString();
				whereClause = new StringBuffer(whereClause).append(" or ficheservinfo.dtcreation>=to_date(?,'DD/MM/YYYY'))").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceDeb(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceDeb(), "dd/MM/yyyy"));
			} else if (criteres.getDtModifServiceFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and (ficheserv.dtmodif<to_date(?,'DD/MM/YYYY')+1").toString();
				whereClause = new StringBuffer(whereClause).append(" or ficheservinfo.dtcreation<to_date(?,'DD/MM/YYYY')+1)").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceFin(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceFin(), "dd/MM/yyyy"));
			}
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
			// FICHESERVINFO is outer-joined on the (numfiche, ordreficheserv) pair of the task, so
			// it needs FICHESERV, which is added just above.
			if (!fromClause.contains("FICHESERVINFO")) {
				fromClause.add("FICHESERVINFO");
			}
		}
		// Traitement "service designe en attente"
		if (criteres.getServiceEnAttente() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Service désigné ").append(criteres.getServiceEnAttente().equals(BooleanUtil.TRUE) ? "en attente" : "sans attente").toString();
			// Gives "is not null" when the flag equals TRUE and "is  null" otherwise; the empty
			// "not" leaves a double space, which SQL accepts.
			whereClause = new StringBuffer(whereClause).append(" and ficheserv.numficheattente is ").append(criteres.getServiceEnAttente().equals(BooleanUtil.TRUE) ? "not" : "").append(" null").toString();
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}
		// Equipe designee
		if (criteres.getIntervenant() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Equipe désignée : ").append(criteres.getIntervenant().getLibIntervenant()).toString();
			// The team filter inner-joins am_ficheservinterv on the task key, so only fiches with
			// a task assigned to that team remain.
			whereClause = new StringBuffer(whereClause).append(" and ficheservinterv.idintervenant=?").toString();
			vctValeur.add(criteres.getIntervenant().getIdIntervenant());
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
			if (!fromClause.contains("FICHESERVINTERV")) {
				fromClause.add("FICHESERVINTERV");
			}
		}
		// Motif
		if (criteres.getMotif() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Motif : ").append(criteres.getMotif().getLibMotif()).toString();
			// The reason filter compares the task's idmotif; several tasks of one fiche can each
			// match, and the select distinct keeps one row.
			whereClause = new StringBuffer(whereClause).append(" and ficheserv.idmotif=?").toString();
			vctValeur.add(criteres.getMotif().getIdMotif());
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}
		// Rendez vous
		if (criteres.getDtRdvDeb() != null || criteres.getDtRdvFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Rendez vous : ").append(criteres.getDtRdvDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtRdvDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtRdvFin() != null ? new StringBuffer(criteres.getDtRdvDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtRdvFin(), "dd/MM/yy")).toString() : "").toString();
			if (criteres.getDtRdvDeb() != null) {
				// Appointment dates are read from the créneau (am_agendaparamnb) reached through
				// the fiche's agenda bookings, both inner-joined.
				whereClause = new StringBuffer(whereClause).append(" and agendaparamnb.dtrdvagendaparamnb>=to_date(?,'DD/MM/YYYY')").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtRdvDeb(), "dd/MM/yyyy"));
			}
			if (criteres.getDtRdvFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and agendaparamnb.dtrdvagendaparamnb<to_date(?,'DD/MM/YYYY')+1").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtRdvFin(), "dd/MM/yyyy"));
			}
			if (!fromClause.contains("FICHEAGENDA")) {
				fromClause.add("FICHEAGENDA");
			}
			if (!fromClause.contains("AGENDAPARAMNB")) {
				fromClause.add("AGENDAPARAMNB");
			}
		}
		// Urgence
		if (criteres.getUrgence() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Urgence : ").append(criteres.getUrgence().getLibUrgence()).toString();
			// The urgency id is compared with fiche.idurgence.
			whereClause = new StringBuffer(whereClause).append(" and fiche.idurgence=?").toString();
			vctValeur.add(criteres.getUrgence().getIdUrgence());
		}
		// Fiche editee
		if (criteres.getFicheEdite() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Fiche ").append(criteres.getFicheEdite().equals(BooleanUtil.TRUE) ? "" : "non").append(" éditée").toString();
			// The edited flag is bound as given, so it must use the same values as editeficheserv.
			whereClause = new StringBuffer(whereClause).append(" and ficheserv.editeficheserv=?").toString();
			vctValeur.add(criteres.getFicheEdite());
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}
		// Butee
		if (criteres.getDtButeeDeb() != null || criteres.getDtButeeFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Butée : ").append(criteres.getDtButeeDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtButeeDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtButeeFin() != null ? new StringBuffer(criteres.getDtButeeDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtButeeFin(), "dd/MM/yy")).toString() : "").toString();
			if (criteres.getDtButeeDeb() != null) {
				// The stop date is the fiche deadline dtmaxfiche, with the usual inclusive end
				// day.
				whereClause = new StringBuffer(whereClause).append(" and fiche.dtmaxfiche>=to_date(?,'DD/MM/YYYY')").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtButeeDeb(), "dd/MM/yyyy"));
			}
			if (criteres.getDtButeeFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and fiche.dtmaxfiche<to_date(?,'DD/MM/YYYY')+1").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtButeeFin(), "dd/MM/yyyy"));
			}
		}
		// Relance encours, executee, sans
		if (criteres.isRelanceEncours() || criteres.isRelanceExecutee() || criteres.isSansRelance()) {
			// Summary of the relance choices: "En cours", "Exécutée" and "Sans", comma-separated.
			listeCriteres = new StringBuffer(listeCriteres).append(" - Relance : ").append(criteres.isRelanceEncours() ? "En cours" : "").append(criteres.isRelanceExecutee() ? new StringBuffer(criteres.isRelanceEncours() ? ", " : "").append("Exécutée").toString() : criteres.isSansRelance() ? new StringBuffer(criteres.isRelanceEncours() || criteres.isRelanceExecutee() ? ", " : "").append("Sans").toString() : "").toString();
			// si c'est les 3
			if (criteres.isRelanceEncours() && criteres.isRelanceExecutee() && criteres.isSansRelance()) {
			} else {
				// pour encours / executee / sans
				whereClause = new StringBuffer(whereClause).append(" and (").toString();
				// Each ticked case adds one parenthesised test, joined by " or " inside a single "
				// and (...)". All three cases require an unexecuted task: in progress has a
				// relance with no modification date, executed has a relance with one, none has no
				// relance row. Ticking all three adds nothing.
				if (criteres.isRelanceEncours()) {
					whereClause = new StringBuffer(whereClause).append("(ficheserv.dtexecficheserv is null and ficheservrelance.numrelficheservrelance is not null and ficheservrelance.dtmodif is null)").toString();
				}
				if (criteres.isRelanceExecutee()) {
					whereClause = new StringBuffer(whereClause).append(criteres.isRelanceEncours() ? " or " : "").append("(ficheserv.dtexecficheserv is null and ficheservrelance.numrelficheservrelance is not null and ficheservrelance.dtmodif is not null)").toString();
				}
				if (criteres.isSansRelance()) {
					// "Sans" relies on the outer join to am_ficheservrelance: a task with no
					// relance gives a row whose numrelficheservrelance is null.
					whereClause = new StringBuffer(whereClause).append((criteres.isRelanceEncours() || criteres.isRelanceExecutee()) ? " or " : "").append("(ficheserv.dtexecficheserv is null and ficheservrelance.numrelficheservrelance is null)").toString();
				}
				whereClause = new StringBuffer(whereClause).append(")").toString();
				// The relance table joins on the task key, so FICHESERV is added first.
				if (!fromClause.contains("FICHESERV")) {
					fromClause.add("FICHESERV");
				}
				if (!fromClause.contains("FICHESERVRELANCE")) {
					fromClause.add("FICHESERVRELANCE");
				}
			}
		}
		// Rappel encours operateur, appelant, sans
		if (criteres.isRappelOperateur() || criteres.isRappelAppelant() || criteres.isSansRappel()) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Rappel : ").append(criteres.isRappelOperateur() ? "Opérateur" : "").append(criteres.isRappelAppelant() ? new StringBuffer(criteres.isRappelOperateur() ? ", " : "").append("Appelant").toString() : criteres.isSansRappel() ? new StringBuffer(criteres.isRappelOperateur() || criteres.isRappelOperateur() ? ", " : "").append("Sans").toString() : "").toString();
			// si c'est les 3
			if (criteres.isRappelOperateur() && criteres.isRappelAppelant() && criteres.isSansRappel()) {
			} else {
				// pour operateur / appelant / sans
				whereClause = new StringBuffer(whereClause).append(" and (").toString();
				if (criteres.isRappelOperateur() || criteres.isRappelAppelant()) {
					// Operator and caller callbacks share one test: an open callback (no dtmodif)
					// that is due because the fiche is TRAITE, because its own deadline
					// dtmaxficherappel is past, or because it is older than a service comment
					// (COMMENTSERV info). The status and info type ids are literals.
					whereClause = new StringBuffer(whereClause).append("(ficherappel.numficherappel is not null and ficherappel.dtmodif is null and (fiche.idstatut=").append(Statut.TRAITE.getIdStatut()).append(" or ficherappel.dtmaxficherappel<trunc(sysdate) or (ficherappel.dtcreation<ficheservinfo.dtcreation and ficheservinfo.idinfotype=").append(InfoType.COMMENTSERV.getIdInfoType()).append("))").toString();
					// With only one of the two ticked, the callback's codeappelant decides: not
					// null for a caller callback, null for an operator callback. With both ticked
					// no extra test is added.
					whereClause = new StringBuffer(whereClause).append((criteres.isRappelOperateur() && criteres.isRappelAppelant()) ? "" : new StringBuffer(" and ficherappel.codeappelant is ").append(criteres.isRappelAppelant() ? "not" : "").append(" null").toString()).append(")").toString();
					if (!fromClause.contains("FICHESERV")) {
						fromClause.add("FICHESERV");
					}
					if (!fromClause.contains("FICHESERVINFO")) {
						fromClause.add("FICHESERVINFO");
					}
				}
				// "Sans rappel" is the outer-joined empty row, whose numficherappel is null.
				if (criteres.isSansRappel()) {
					whereClause = new StringBuffer(whereClause).append((criteres.isRappelOperateur() || criteres.isRappelAppelant()) ? " or " : "").append("ficherappel.numficherappel is null").toString();
				}
				whereClause = new StringBuffer(whereClause).append(")").toString();
				// FICHERAPPEL is outer-joined to the fiche, so fiches with no callback stay in the
				// rows for the "sans" case.
				if (!fromClause.contains("FICHERAPPEL")) {
					fromClause.add("FICHERAPPEL");
				}
			}
		}
		// Creation relance
		if (criteres.getDtCreationRelanceDeb() != null || criteres.getDtCreationRelanceFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Création relance : ").append(criteres.getDtCreationRelanceDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtCreationRelanceDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtCreationRelanceFin() != null ? new StringBuffer(criteres.getDtCreationRelanceDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtCreationRelanceFin(), "dd/MM/yy")).toString() : "").toString();
			if (criteres.getDtCreationRelanceDeb() != null) {
				// The relance creation date is that of the am_ficheservrelance row, with the
				// inclusive end day.
				whereClause = new StringBuffer(whereClause).append(" and ficheservrelance.dtcreation>=to_date(?,'DD/MM/YYYY')").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtCreationRelanceDeb(), "dd/MM/yyyy"));
			}
			if (criteres.getDtCreationRelanceFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and ficheservrelance.dtcreation<to_date(?,'DD/MM/YYYY')+1").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtCreationRelanceFin(), "dd/MM/yyyy"));
			}
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
			if (!fromClause.contains("FICHESERVRELANCE")) {
				fromClause.add("FICHESERVRELANCE");
			}
		}
		// Execution relance
		if (criteres.getDtExecRelanceDeb() != null || criteres.getDtExecRelanceFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Exécution relance : ").append(criteres.getDtExecRelanceDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtExecRelanceDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtExecRelanceFin() != null ? new StringBuffer(criteres.getDtExecRelanceDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtExecRelanceFin(), "dd/MM/yy")).toString() : "").toString();
			if (criteres.getDtExecRelanceDeb() != null) {
				// A relance counts as executed on its dtmodif, so the execution range tests that
				// column.
				whereClause = new StringBuffer(whereClause).append(" and ficheservrelance.dtmodif>=to_date(?,'DD/MM/YYYY')").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtExecRelanceDeb(), "dd/MM/yyyy"));
			}
			if (criteres.getDtExecRelanceFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and ficheservrelance.dtmodif<to_date(?,'DD/MM/YYYY')+1").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtExecRelanceFin(), "dd/MM/yyyy"));
			}
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
			if (!fromClause.contains("FICHESERVRELANCE")) {
				fromClause.add("FICHESERVRELANCE");
			}
		}
		// Nomenclature theme
		if (criteres.getNomenTheme() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Thème nomenclature : ").append(criteres.getNomenTheme().getLibNomenTheme()).toString();
			// The theme is an attribute of the nomenclature, which is joined on the fiche's
			// (idobjet, idprobleme) pair.
			whereClause = new StringBuffer(whereClause).append(" and nomen.idnomentheme=?").toString();
			vctValeur.add(criteres.getNomenTheme().getIdNomenTheme());
			if (!fromClause.contains("NOMENCLATURE")) {
				fromClause.add("NOMENCLATURE");
			}
		}
		// recherche doublon nomenclature
		if (criteres.isNomenclatureAvecRechercheDoublons()) {
			// No summary text is added for this filter; TRUE is bound against
			// nomen.rechdoublonnomenclature.
			whereClause = new StringBuffer(whereClause).append(" and nomen.rechdoublonnomenclature=?").toString();
			vctValeur.add(BooleanUtil.TRUE);
			if (!fromClause.contains("NOMENCLATURE")) {
				fromClause.add("NOMENCLATURE");
			}
		}
		// Moyen de communication
		if (criteres.getMoyenCommunication() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Moyen de com. contient : ").append(criteres.getMoyenCommunication()).toString();
			// Deciders need both visibility flags, for the caller and for the caller's
			// communications, set to TRUE. The communication value and the "%text%" pattern are
			// both upper-cased in SQL.
			whereClause = new StringBuffer(whereClause).append(!operateur ? new StringBuffer(" and fiche.visuappfiche=").append(BooleanUtil.TRUE).append(" and fiche.visuappcommfiche=").append(BooleanUtil.TRUE).toString() : "").append(" and UPPER(communication.valeurcommunication) like UPPER(?)").toString();
			vctValeur.add(new StringBuffer("%").append(criteres.getMoyenCommunication()).append("%").toString());
			if (!fromClause.contains("FICHEAPPELANT")) {
				fromClause.add("FICHEAPPELANT");
			}
			if (!fromClause.contains("APPELANT")) {
				fromClause.add("APPELANT");
			}
			if (!fromClause.contains("COMMUNICATION")) {
				fromClause.add("COMMUNICATION");
			}
		}
		// Question
		if (criteres.getQuestion() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Question : ").append(criteres.getQuestion().getLibQuestion()).toString();
			// The view is listed with the alias Question; Oracle matches unquoted names without
			// regard to case, so "question.idquestion" resolves to it.
			if (!fromClause.contains("V_FICHE_QUESTION_REPONSE Question")) {
				fromClause.add("V_FICHE_QUESTION_REPONSE Question");
			}
			whereClause = new StringBuffer(whereClause).append(" and question.idquestion=?").toString();
			vctValeur.add(criteres.getQuestion().getIdQuestion());
		}
		// Reponse liee
		if (criteres.isReponseLiee()) {
			// This only marks the summary; the flag itself changes how the answer filters below
			// are joined.
			listeCriteres = new StringBuffer(listeCriteres).append(" - Réponse liée").toString();
		}
		// Reponse
		if (criteres.getReponse() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Réponse : ").append(criteres.getReponse().getLibReponse()).toString();
			// With reponseLiee the answer is tested on the same view row as the question, so it
			// must be an answer to that question. Otherwise a second copy of the view, alias
			// Reponse, lets the answer come from any question of the fiche.
			if (criteres.isReponseLiee()) {
				if (!fromClause.contains("V_FICHE_QUESTION_REPONSE Question")) {
					fromClause.add("V_FICHE_QUESTION_REPONSE Question");
				}
				whereClause = new StringBuffer(whereClause).append(" and question.idreponse=?").toString();
			} else {
				fromClause.add("V_FICHE_QUESTION_REPONSE Reponse");
				whereClause = new StringBuffer(whereClause).append(" and reponse.idreponse=?").toString();
			}
			vctValeur.add(criteres.getReponse().getIdReponse());
		}
		// Reponse text
		if (criteres.getReponseText() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Réponse saisie contient : ").append(criteres.getReponseText()).toString();
			// The typed answer follows the same rule: on the Question row when linked, on the
			// separate Reponse copy otherwise, compared upper-cased with "%text%".
			if (criteres.isReponseLiee()) {
				if (!fromClause.contains("V_FICHE_QUESTION_REPONSE Question")) {
					fromClause.add("V_FICHE_QUESTION_REPONSE Question");
				}
				whereClause = new StringBuffer(whereClause).append(" and upper(question.libreponse) like upper(?)").toString();
			} else {
				if (!fromClause.contains("V_FICHE_QUESTION_REPONSE Reponse")) {
					fromClause.add("V_FICHE_QUESTION_REPONSE Reponse");
				}
				whereClause = new StringBuffer(whereClause).append(" and upper(reponse.libreponse) like upper(?)").toString();
			}
			vctValeur.add(new StringBuffer("%").append(criteres.getReponseText()).append("%").toString());
		}
		// Etat
		if (criteres.getFicheServEtats() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Etat : ").toString();
			// Task states are OR-ed like the statuses: two states give " and ((
			// ficheserv.idficheservetat=?) or ( ficheserv.idficheservetat=?))" with two ids bound.
			FicheServEtat[] etats = criteres.getFicheServEtats();
			whereClause = new StringBuffer(whereClause).append(" and ").append(etats.length > 1 ? "(" : "").toString();
			for (int i = 0; i < etats.length; i++) {
				listeCriteres = new StringBuffer(listeCriteres).append(i == 0 ? "" : ", ").append(etats[i].getLibFicheServEtat()).toString();
				whereClause = new StringBuffer(whereClause).append(i != 0 && etats.length > 1 ? " or (" : "(").toString();
				whereClause = new StringBuffer(whereClause).append(" ficheserv.idficheservetat=?").toString();
				vctValeur.add(etats[i].getIdFicheServEtat());
				whereClause = new StringBuffer(whereClause).append(")").toString();
			}
			whereClause = new StringBuffer(whereClause).append(etats.length > 1 ? ")" : "").toString();
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}

		// Visu archive
		if (!criteres.isVisuArchive()) {
			// Archived fiches are left out unless visuArchive is set, by binding FALSE against
			// archfiche.
			listeCriteres = new StringBuffer(listeCriteres).append(" - Sans archive").toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.archfiche=?").toString();
			vctValeur.add(BooleanUtil.FALSE);
		} else {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Avec archive").toString();
		}

		// Construction de la requete
		for (int i = 0; i < fromClause.size(); i++) {
			// Operators get the task table appended; deciders get it first in the from list. The
			// join is an inner join in both cases, so fiches without a task drop out whenever this
			// token is present.
			if (((String) fromClause.get(i)).equals("FICHESERV")) {
				if (operateur) {
					fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheserv ficheserv").toString();
				} else {
					fromClauseTable = new StringBuffer("am_ficheserv ficheserv,").append(fromClauseTable).toString();
				}
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=ficheserv.numfiche").toString();
			} else if (((String) fromClause.get(i)).equals("NOMENCLATURE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_nomenclature nomen").toString();
				// The nomenclature is inner-joined on the (idobjet, idprobleme) pair of the fiche.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idobjet=nomen.idobjet and fiche.idprobleme=nomen.idprobleme").toString();
			} else if (((String) fromClause.get(i)).equals("AGENDA") && fromClause.contains("NOMENCLATURE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_agenda agenda").toString();
				// The agenda is outer-joined to the nomenclature, so a nomenclature with no agenda
				// still gives a row with a null agenda id.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and nomen.idagenda=agenda.idagenda(+)").toString();
			} else if (((String) fromClause.get(i)).equals("OBJET") && fromClause.contains("NOMENCLATURE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_objet objet").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and nomen.idobjet=objet.idobjet").toString();
			} else if (((String) fromClause.get(i)).equals("PROBLEME") && fromClause.contains("NOMENCLATURE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_probleme probleme").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and nomen.idprobleme=probleme.idprobleme").toString();
			} else if (((String) fromClause.get(i)).equals("VOIE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_voie voie").toString();
				// Streets have a two-part key (commune, street), both outer-joined so fiches
				// without a street stay.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idcommunevoie=voie.idcommune(+) and fiche.idvoie=voie.idvoie(+)").toString();
			} else if (((String) fromClause.get(i)).equals("ECOLE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ecole ecole").toString();
				// Schools are keyed by (commune, academic code), outer-joined like streets.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idcommuneecole=ecole.idcommune(+) and fiche.codeacadecole=ecole.codeacadecole(+)").toString();
			} else if (((String) fromClause.get(i)).equals("CREATEUR")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_utilisateur createur").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idcreateur=createur.idutilisateur").toString();
			} else if (((String) fromClause.get(i)).equals("PROVENANCE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_provenance prov").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idprovenance=prov.idprovenance(+)").toString();
			} else if (((String) fromClause.get(i)).equals("FICHERAPPEL")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficherappel ficherappel").toString();
				// Callbacks are outer-joined to the fiche, so one row per callback, or one null
				// row when there is none.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=ficherappel.numfiche(+)").toString();
			} else if (((String) fromClause.get(i)).equals("FICHEAPPELANT")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheappelant ficheappelant").toString();
				// Fiche callers are inner-joined: a fiche with several callers gives several rows,
				// which the select distinct collapses.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=ficheappelant.numfiche").toString();
			} else if (((String) fromClause.get(i)).equals("APPELANT") && fromClause.contains("FICHEAPPELANT")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_appelant appelant").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheappelant.idappelanttype=appelant.idappelanttype and ficheappelant.codeappelant=appelant.codeappelant").toString();
			} else if (((String) fromClause.get(i)).equals("FICHESERVRELANCE") && fromClause.contains("FICHESERV")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheservrelance ficheservrelance").toString();
				// The relance and task info tables are outer-joined on the (numfiche,
				// ordreficheserv) pair of each task.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheserv.numfiche=ficheservrelance.numfiche(+) and ficheserv.ordreficheserv=ficheservrelance.ordreficheserv(+)").toString();
			} else if (((String) fromClause.get(i)).equals("FICHESERVINFO") && fromClause.contains("FICHESERV")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheservinfo ficheservinfo").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheserv.numfiche=ficheservinfo.numfiche(+) and ficheserv.ordreficheserv=ficheservinfo.ordreficheserv(+)").toString();
			} else if (((String) fromClause.get(i)).equals("FICHEINFO")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheinfo ficheinfo").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=ficheinfo.numfiche(+)").toString();
			} else if (((String) fromClause.get(i)).equals("FICHEAGENDA")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheagenda ficheagenda").toString();
				// Fiche agenda bookings are inner-joined, so only fiches with a booking remain
				// when this token is used.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=ficheagenda.numfiche").toString();
			} else if (((String) fromClause.get(i)).equals("AGENDAPARAMNB") && fromClause.contains("FICHEAGENDA")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_agendaparamnb agendaparamnb").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and agendaparamnb.idagendaparamnb=ficheagenda.idagendaparamnb").toString();
			} else if (((String) fromClause.get(i)).equals("V_FICHE_QUESTION_REPONSE Question")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",V_FICHE_QUESTION_REPONSE Question").toString();
				// The question/answer view is joined on the fiche number only; the conditions
				// added earlier pick the row.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and question.numfiche=fiche.numfiche").toString();
			} else if (((String) fromClause.get(i)).equals("V_FICHE_QUESTION_REPONSE Reponse")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",V_FICHE_QUESTION_REPONSE Reponse").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and reponse.numfiche=fiche.numfiche").toString();
			} else if (((String) fromClause.get(i)).equals("COMMUNICATION") && fromClause.contains("FICHEAPPELANT") && fromClause.contains("APPELANT")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_communication communication").toString();
				// Communications belong to the caller, so they are joined on the caller's (type,
				// code) pair taken from am_ficheappelant.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheappelant.idappelanttype=communication.idappelanttype").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheappelant.codeappelant=communication.codeappelant").toString();
			} else if (((String) fromClause.get(i)).equals("FICHESERVINTERV") && fromClause.contains("FICHESERV")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheservinterv ficheservinterv").toString();
				// The team table is inner-joined on the task key, so only tasks with an assigned
				// team remain.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheserv.numfiche=ficheservinterv.numfiche and ficheserv.ordreficheserv=ficheservinterv.ordreficheserv").toString();
			} else if (((String) fromClause.get(i)).equals("ARRONDISSEMENT")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_arrondissement arrondissement").toString();
				// The arrondissement table is inner-joined on the fiche's idarrondissement for the
				// sector filter.
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idarrondissement=arrondissement.idarrondissement").toString();
			}
		}

		// With only the defaults, an operator count reads "select count(distinct fiche.numfiche)
		// as valeur from am_fiche fiche where 1=1 and fiche.archfiche=?". A decider count joins
		// numfiche || '-' || ordreficheserv because count(distinct) takes one expression. "where
		// 1=1" lets every later condition start with " and ".
		String selectQuery = new StringBuffer("select ").append(selectEnreg ? "" : "count(").append("distinct ").append(operateur ? "fiche.numfiche" : selectEnreg ? "ficheserv.numfiche,ficheserv.ordreficheserv" : "ficheserv.numfiche || '-' || ficheserv.ordreficheserv").append(selectEnreg ? "" : ") as valeur").append(selectClause).append(" from ").append(fromClauseTable).append(" where 1=1").append(whereClauseTable).append(whereClause).append(orderByClause).toString();

		Trace.printString(new StringBuffer().append(getClass()).append(".find()").toString(), new StringBuffer(" REQUETE : ").append(selectQuery).toString(), GlobalConst.ENABLE_LOG);
		// The bound values are traced comma-separated in bind order, matching the placeholders of
		// the traced query.
		if (GlobalConst.ENABLE_LOG) {
			String params = "";
			for (int i = 0; i < vctValeur.size(); i++) {
				params = new StringBuffer(params).append(i == 0 ? "" : ", ").append(vctValeur.get(i).toString()).toString();
			}
			Trace.printString(new StringBuffer().append(getClass()).append(".find()").toString(), new StringBuffer(" PARAMETRES : ").append(params).toString(), GlobalConst.ENABLE_LOG);
		}

		Vector vctRes = new Vector(0);
		int cpt = 0;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			Session session = HibernateUtil.currentSession();
			// Preparation de la connection
			Connection con = session.connection();
			// The raw SQL runs on the JDBC connection of the current Hibernate session, the same
			// connection the session uses.
			ps = con.prepareStatement(selectQuery);
			// Mise en place de la liste des parametres
			for (int i = 0; i < vctValeur.size(); i++) {
				// JDBC parameters start at 1, hence i + 1; the order of vctValeur is exactly the
				// order in which "?" was appended to whereClause.
				ps.setObject(i + 1, vctValeur.get(i));
			}
			// Execution de la requete
			rs = ps.executeQuery();
			// At most GlobalConst.MAX_NB_FICHES rows are read and later rows are left unread. In
			// count mode the only row holds the count.
			while (rs.next() && cpt < GlobalConst.MAX_NB_FICHES) {
				cpt++;
				// Ajout + selon le type de la requete
				if (selectEnreg) {
					if (operateur) {
						// The column label numfiche is read without its table prefix, which JDBC
						// resolves against the select list.
						vctRes.add(new Integer(rs.getInt("numfiche")));
					} else {
						// Decider rows become two-element Integer arrays {numfiche,
						// ordreficheserv}, the shape findListeFiches reads in decider mode.
						vctRes.add(new Object[] {
							new Integer(rs.getInt("numfiche")), new Integer(rs.getInt("ordreficheserv"))
						});
					}
				} else {
					vctRes.add(new Integer(rs.getInt("valeur")));
				}
			}
			rs.close();
			ps.close();

			// cpt is reused here to count the numbers written into the IN list.
			cpt = 0;
			// Si recherche correspond a nombre d'appelant min
			if (operateur && criteres.getNbrAppelant() != null && vctRes.size() > 0) {
				// The minimum caller count runs as a second query, only in operator mode, where
				// the results are plain fiche numbers. It counts am_ficheappelant rows per fiche
				// and keeps fiches with at least getNbrAppelant() callers.
				Connection con2 = session.connection();
				// The threshold and the fiche numbers are written into the SQL text, not bound:
				// results 10 and 12 with threshold 2 give "... and nbappelant.nb>=2 and
				// fiche.numfiche in(10,12)".
				String sql = new StringBuffer("select fiche.numfiche from am_fiche fiche,(select numfiche,count(*) as nb from am_ficheappelant fa group by numfiche) nbappelant where nbappelant.numfiche=fiche.numfiche ").append(" and nbappelant.nb>=").append(criteres.getNbrAppelant().toString()).toString();
				// Construction de la requete a partir du vecteur de
				// resultats
				for (int j = 0; j < vctRes.size(); j++) {
					if (cpt == 0) {
						sql = new StringBuffer(sql).append(" and fiche.numfiche in(").append(vctRes.get(j)).toString();
					} else {
						sql = new StringBuffer(sql).append(",").append(vctRes.get(j)).toString();
					}
					cpt++;
				}
				// The IN list is closed only if a number was written, which always holds here
				// since vctRes was checked to be non-empty.
				if (cpt > 0) {
					sql = new StringBuffer(sql).append(")").toString();
				}
				// Preparation de la requete
				ps = con2.prepareStatement(sql);
				// Execution de la requete
				rs = ps.executeQuery();
				// Construction du vecteur de resultat
				Vector vctRes2 = new Vector();
				while (rs.next()) {
					vctRes2.add(new Integer(rs.getInt("numfiche")));
				}
				// Filtrage du vecteur de resultat, qui garde le tri de la premiere requete (ses
				// tables ne sont pas dans celle-ci)
				vctRes.retainAll(vctRes2);
			}
		} catch (Exception ex) {
			// Any failure is logged and swallowed; the method still returns the map, with whatever
			// rows were gathered before it.
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				if (rs != null) rs.close();
			} catch (Exception e) {
				Trace.printErr(this, e.getMessage());
			}
			try {
				if (ps != null) ps.close();
			} catch (Exception e) {
				Trace.printErr(this, e.getMessage());
			}
			try {
				// The current Hibernate session is closed here, whatever happened above.
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		// selectQuery and valeurCritereQuery travel together so that findListeFichesFop can
		// rebuild the report from the same filters with the same binds.
		HashMap map = new HashMap();
		map.put("listeFiches", vctRes);
		map.put("listeCriteres", listeCriteres);
		map.put("selectQuery", selectQuery);
		map.put("valeurCritereQuery", vctValeur);
		return map;
	}


	
	/**
	 * Construit la liste des fiches à afficher, soit à partir des numéros de fiches saisis
	 * (operateur), soit à partir des couples numéro de fiche / numéro d'ordre des tâches.
	 * @param operateur
	 * @param listeNumFiche
	 * @param vctListeAfficheNumFiches
	 * @param date
	 * @return un vector contenant la liste des fiches et la liste des fiches non cochables
	 */
	public Vector findListeFiches(boolean operateur, String listeNumFiche, Vector vctListeAfficheNumFiches, Date date)
	{
		// vctListeFiches holds the row maps in query order, and vctListeFichesResult holds the
		// same maps reordered to follow vctListeAfficheNumFiches.
		Vector vctListeFiches = new Vector();
		Vector vctListeFichesResult  = new Vector();
		Vector vctListeFichesUnCheckable = new Vector();
		// Fetched for the decider query, which runs through the base DAO's find(String, Session).
		FicheDAO ficheDAO = getInstance();
		List listeFiches = null;
		// Operator mode reads the fiche numbers typed in listeNumFiche; decider mode reads the
		// (number, order) pairs held in vctListeAfficheNumFiches.
		if (operateur)
		{
			// liste à imprimer après saisie des numéros des fiches
			if (listeNumFiche != null && !listeNumFiche.equals(""))
			{
				try
				{
					Session session = HibernateUtil.currentSession();
					// Columns by index: 0 number, 1 creation date, 2-3 object and problem labels,
					// 4-5 street number and extension, 6-8 street type, particle and label, 9-10
					// street commune id and label, 11 arrondissement id, 12 school address, 13-14
					// school commune id and label, 15 school postcode, 16 Statut, 17 deadline, 18
					// creator label.
					StringBuffer queryString = new StringBuffer("select fiche.").append(Fiche.PROP_NUM_FICHE).append(",");
					queryString.append("fiche.").append(Fiche.PROP_DT_CREATION).append(",");
					queryString.append("fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_BP_NUM_VOIE).append(",");
					queryString.append("fiche.").append(Fiche.PROP_BP_EXT_VOIE).append(",");
					queryString.append("fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_VOIE_TYPE).append(".idVoieType, ");
					queryString.append("fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_PART).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_LIB_VOIE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_ID).append(".commune.").append(Commune.PROP_ID_COMMUNE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_ID).append(".commune.").append(Commune.PROP_LIB_COMMUNE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_ARRONDISSEMENT).append(".").append(Arrondissement.PROP_ID_ARRONDISSEMENT).append(",");
					queryString.append("fiche.").append(Fiche.PROP_ECOLE).append(".").append(Ecole.PROP_ADRESSE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_ECOLE).append(".").append(Ecole.PROP_ID).append(".commune.").append(Commune.PROP_ID_COMMUNE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_ECOLE).append(".").append(Ecole.PROP_ID).append(".commune.").append(Commune.PROP_LIB_COMMUNE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_ECOLE).append(".").append(Ecole.PROP_CP).append(",");
					queryString.append("fiche.").append(Fiche.PROP_STATUT).append(",");
					queryString.append("fiche.").append(Fiche.PROP_DT_MAX).append(",");
					queryString.append("fiche.").append(Fiche.PROP_CREATEUR).append(".").append(Utilisateur.PROP_LIB_UTILISATEUR).append(" ");
					queryString.append("from ").append(Fiche.class.getName()).append(" as fiche ");
					queryString.append(" left join fiche.").append(Fiche.PROP_VOIE).append(" v ");
					queryString.append(" left join fiche.").append(Fiche.PROP_ECOLE).append(" e ");
					queryString.append(" left join fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_ID).append(".commune cv ");
					queryString.append(" left join fiche.").append(Fiche.PROP_ECOLE).append(".").append(Ecole.PROP_ID).append(".commune ce ");
					queryString.append("where");
					queryString.append(" fiche.").append(Fiche.PROP_NUM_FICHE).append(" in (");
					queryString.append(":numFiches)");
					Query query = session.createQuery(queryString.toString());
					// The numbers are bound as a parameter list, so ":numFiches" expands to one
					// placeholder per number parsed from the comma-separated input.
					query.setParameterList("numFiches", parseListeNumFiche(listeNumFiche));
					listeFiches = query.list();
				}
				catch (HibernateException he)
				{
					he.printStackTrace();
				}
				finally
				{
					try
					{
						//Fermeture de la session :
						HibernateUtil.closeSession();
					}
					catch (HibernateException he)
					{
						Trace.printErr(this, he.getMessage());
						he.printStackTrace();
					}
				}
				// transformer la liste de fiches en vector de hashmap pour préparer le formatage affichage
				Iterator iter = listeFiches.iterator();
				while (iter.hasNext())
				{
					Object fiche[] = (Object[])iter.next();
					HashMap temp = new HashMap();
					// numéro de fiche (numéro de télé)
					temp.put("numFiche", FonctionUtil.formatNumFiche(fiche[0].toString()));
					// date de création
					temp.put("dateCreation", DateFormater.getDateTime((Date)fiche[1], "dd/MM/yy"));
					// recherche la tâche associée
					List listTasks = BsFiche.chargerListFicheServByNumFiche(new Integer(fiche[0].toString()));
					FicheServ task = null;
					if (listTasks.size() != 0)
					{
						Iterator itTask = listTasks.iterator();
						task = (FicheServ)itTask.next();
					}
					// résumé (objet et problème de fiche + service)
					temp.put("resume",fiche[2].toString()+" - "+fiche[3].toString()+((task != null) ? " - ("+task.getService().getLibService()+")" : ""));
					// numéro et voie
					temp.put("numero",((fiche[4] != null) ? fiche[4].toString() : "") + ((fiche[5] != null) ? " "+fiche[5].toString() : ""));
					// lieu
					if (fiche[9] != null && fiche[11] != null && fiche[11] != null)
					{
						// id commune
						temp.put("lieu",((fiche[6] != null) ? " "+fiche[6].toString() : "") +
							((fiche[7] != null) ? " "+fiche[7].toString() : "")+
							((fiche[8] != null) ? " "+fiche[8].toString() : "")+
							(((fiche[9] != null) && (fiche[9].toString().equals("13055"))) ?
								" ("+((fiche[11] != null) ? fiche[11].toString() : "")+")" :
								" "+((fiche[10] != null) ? fiche[10].toString() : "")));
					}
					else
					{
						// école
						temp.put("ecole", ((fiche[12] != null && fiche[13] != null) ? fiche[12].toString()+" "+((fiche[13].toString().equals("13055")) ? fiche[15].toString() : fiche[14].toString()) : ""));
					}
					// statut
					String statut = "";
					// The stored status is mapped to its label; HORSDELAI is never stored, so it
					// is derived just after from the deadline.
					if (((Statut)fiche[16]).getIdStatut().equals(Statut.ENCOURS.getIdStatut()) ) {
						statut = Statut.ENCOURS.getLibStatut();
					} else if (((Statut)fiche[16]).getIdStatut().equals(Statut.ABANDON.getIdStatut()) ) {
						statut = Statut.ABANDON.getLibStatut();
					} else if (((Statut)fiche[16]).getIdStatut().equals(Statut.ATTENTE.getIdStatut()) ) {
						statut = Statut.ATTENTE.getLibStatut();
					} else if (((Statut)fiche[16]).getIdStatut().equals(Statut.TRAITE.getIdStatut()) ) {
						statut = Statut.TRAITE.getLibStatut();
					} else if (((Statut)fiche[16]).getIdStatut().equals(Statut.SUPPRIME.getIdStatut()) ) {
						statut = Statut.SUPPRIME.getLibStatut();
					}
					// mettre le statut hors délai si la date limite est dépassée
					String horsDelai = ((fiche[17] != null && (date.compareTo((java.sql.Date)fiche[17]) > 0) && ((Statut)fiche[16]).getIdStatut().equals(Statut.ENCOURS.getIdStatut()))) ? "Hors d\u00e9lai" : "";
					// "Hors délai" is set when the date passed in is strictly after the deadline
					// and the fiche is still ENCOURS; that text then also replaces the status
					// label.
					temp.put("horsDelai", horsDelai);
					temp.put("statut", ((horsDelai.equals("")) ? statut : horsDelai));
					// créateur
					temp.put("createur", fiche[18].toString());
					// récupérer nom d'appelant
					try
					{
						// The caller name is fetched per fiche through
						// BsListeFiches.recupererAppelant with false here and true in the decider
						// branch; a failure there only leaves the key out.
						temp.put("nomAppelant", BsListeFiches.recupererAppelant(false, (Integer)fiche[0]));
					}
					catch (HibernateException he)
					{
						he.printStackTrace();
					}
					vctListeFiches.add(temp);
				}
				// The list is rebuilt in the order of vctListeAfficheNumFiches, since the "in"
				// query returns rows in no set order. Numbers with no loaded fiche are skipped,
				// and each map's formatted number is parsed back to an Integer for the match.
				for (int i=0; i<vctListeAfficheNumFiches.size(); i++)
				{
					Integer numFiche = (Integer)vctListeAfficheNumFiches.get(i);
					// rechercher la fiche dans la liste de fiche par numéro de fiche
					for (int j=0; j<vctListeFiches.size(); j++)
					{
						HashMap map = (HashMap)vctListeFiches.get(j);
						Integer k = new Integer((String)map.get("numFiche"));
						if (numFiche.equals(k))
						{
							vctListeFichesResult.add(map);
							break;
						}
					}
				}
			}
		}
		else
		{
			// liste à imprimer après sélection d'une liste de tâches
			if (vctListeAfficheNumFiches != null && !vctListeAfficheNumFiches.isEmpty())
			{
				// The chosen (number, order) pairs are written into the HQL as literals: pairs
				// (10,1) and (12,2) give " and (( ... = 10 and ... .ordre = 1) or ( ... = 12 and
				// ... .ordre = 2) ) ".
				String listeNumOrdre = " and (";
				for (int i=0; i<vctListeAfficheNumFiches.size(); i++)
				{
					Object[] tabNumOrdreFicheServ = (Object[])vctListeAfficheNumFiches.get(i);
					listeNumOrdre += (((i == 0)?"":"or ")+"( ficheserv."+FicheServ.PROP_ID+".fiche."+ Fiche.PROP_NUM_FICHE +" = "+tabNumOrdreFicheServ[0].toString() +" and ficheserv."+FicheServ.PROP_ID+".ordre = "+tabNumOrdreFicheServ[1]+") ");
				}
				listeNumOrdre += " ) ";
				try
				{
					Session session = HibernateUtil.currentSession();
					// Columns by index: 0 number, 1 task order, 2 creation date, 3-4 object and
					// problem, 5-6 street number and extension, 7-9 street type, particle, label,
					// 10-11 street commune id and label, 12 arrondissement id, 13 school address,
					// 14-15 school commune id and label, 16 school postcode, 17 Statut, 18
					// deadline, 19 task state id, 20 edited flag, 21 provenance label, 22
					// execution date.
					StringBuffer queryString = new StringBuffer("select fiche.").append(Fiche.PROP_NUM_FICHE).append(",");
					queryString.append("ficheserv.").append(FicheServ.PROP_ID).append(".ordre,");
					queryString.append("fiche.").append(Fiche.PROP_DT_CREATION).append(",");
					queryString.append("fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_LIB_OBJET).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_LIB_PROBLEME).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_BP_NUM_VOIE).append(",");
					queryString.append("fiche.").append(Fiche.PROP_BP_EXT_VOIE).append(",");
					queryString.append("fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_VOIE_TYPE).append(".idVoieType, ");
					queryString.append("fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_PART).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_LIB_VOIE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_ID).append(".commune.").append(Commune.PROP_ID_COMMUNE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_ID).append(".commune.").append(Commune.PROP_LIB_COMMUNE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_ARRONDISSEMENT).append(".").append(Arrondissement.PROP_ID_ARRONDISSEMENT).append(",");
					queryString.append("fiche.").append(Fiche.PROP_ECOLE).append(".").append(Ecole.PROP_ADRESSE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_ECOLE).append(".").append(Ecole.PROP_ID).append(".commune.").append(Commune.PROP_ID_COMMUNE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_ECOLE).append(".").append(Ecole.PROP_ID).append(".commune.").append(Commune.PROP_LIB_COMMUNE).append(", ");
					queryString.append("fiche.").append(Fiche.PROP_ECOLE).append(".").append(Ecole.PROP_CP).append(",");
					queryString.append("fiche.").append(Fiche.PROP_STATUT).append(",");
					queryString.append("fiche.").append(Fiche.PROP_DT_MAX).append(",");
					queryString.append("ficheserv.").append(FicheServ.PROP_FICHE_SERV_ETAT).append(".").append(FicheServEtat.PROP_ID_FICHE_SERV_ETAT).append(",");
					queryString.append("ficheserv.").append(FicheServ.PROP_EDITE).append(",");
					queryString.append("fiche.").append(Fiche.PROP_PROVENANCE).append(".").append(Provenance.PROP_LIB_PROVENANCE).append(", ");
					queryString.append("ficheserv.").append(FicheServ.PROP_DT_EXEC).append(" ");
					queryString.append("from ").append(Fiche.class.getName()).append(" as fiche ");
					queryString.append(" left join fiche.").append(Fiche.PROP_VOIE).append(" v ");
					queryString.append(" left join fiche.").append(Fiche.PROP_ECOLE).append(" e ");
					queryString.append(" left join fiche.").append(Fiche.PROP_VOIE).append(".").append(Voie.PROP_ID).append(".commune cv ");
					queryString.append(" left join fiche.").append(Fiche.PROP_ECOLE).append(".").append(Ecole.PROP_ID).append(".commune ce ");
					queryString.append(" left join fiche.").append(Fiche.PROP_PROVENANCE).append(",");
					queryString.append(FicheServ.class.getName()).append(" as ficheserv ");
					queryString.append("where");
					queryString.append(" fiche.").append(Fiche.PROP_NUM_FICHE).append(" = ficheserv.").append(FicheServ.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" ");
					queryString.append(listeNumOrdre);
					// Runs with the open session; each result row is an Object array in the select
					// order above.
					listeFiches = ficheDAO.find(queryString.toString(), session);
				}
				catch (HibernateException he)
				{
					he.printStackTrace();
				}
				finally
				{
					try
					{
						//Fermeture de la session :
						HibernateUtil.closeSession();
					}
					catch (HibernateException he)
					{
						Trace.printErr(this, he.getMessage());
						he.printStackTrace();
					}
				}
				// transformer la liste de fiches en vector de hashmap pour préparer le formatage affichage
				Iterator iter = listeFiches.iterator();
				while (iter.hasNext())
				{
					Object ficheServ[] = (Object[])iter.next();
					HashMap temp = new HashMap();
					// numéro de fiche serv (numéro de télé+numéro d'ordre)
					temp.put("numFiche", FonctionUtil.formatNumFiche(ficheServ[0].toString()));
					// The task order is kept as an Integer so the reordering step below can
					// compare it with the requested pair.
					temp.put("ordreFicheServ", ficheServ[1]);
					// date de création
					temp.put("dateCreation", DateFormater.getDateTime((Date)ficheServ[2], "dd/MM/yy"));
					// résumé (objet et problème de fiche)
					temp.put("resume",ficheServ[3].toString()+" - "+ficheServ[4].toString());
					// numéro et voie
					temp.put("numero",((ficheServ[5] != null) ? ficheServ[5].toString() : "") + ((ficheServ[6] != null) ? " "+ficheServ[6].toString() : ""));
					// lieu
					if (ficheServ[10] != null && ficheServ[11] != null && ficheServ[12] != null)
					{
						// id commune
						temp.put("lieu",((ficheServ[7] != null) ? " "+ficheServ[7].toString() : "") +
							((ficheServ[8] != null) ? " "+ficheServ[8].toString() : "")+
							((ficheServ[9] != null) ? " "+ficheServ[9].toString() : "")+
							(((ficheServ[10] != null) && (ficheServ[10].toString().equals("13055"))) ?
								" ("+ficheServ[12].toString()+")" :
								" "+ficheServ[11].toString()));
					}
					else
					{
						// école
						temp.put("ecole", ((ficheServ[13] != null && ficheServ[14] != null) ? ficheServ[13].toString()+" "+((ficheServ[14].toString().equals("13055")) ? ficheServ[16].toString() : ficheServ[15].toString()) : ""));
					}
					// statut
					temp.put("statut", ficheServ[17].toString());
					// mettre le statut hors délai si la date limite est dépassée
					temp.put("horsDelai", ((ficheServ[18] != null && (date.compareTo((java.sql.Date)ficheServ[18]) > 0) && ((Statut)ficheServ[17]).getIdStatut().equals(Statut.ENCOURS.getIdStatut()))) ? "Hors d\u00e9lai" : "");
					// état associé
					FicheServEtat etat = null;
					// The task state id is mapped to its FicheServEtat constant; an id matching
					// none of the four leaves etat null.
					if (ficheServ[19].equals(FicheServEtat.NONVU.getIdFicheServEtat()))
					{
						etat = FicheServEtat.NONVU;
					}
					else if (ficheServ[19].equals(FicheServEtat.VU.getIdFicheServEtat()))
					{
						etat = FicheServEtat.VU;
					}
					else if (ficheServ[19].equals(FicheServEtat.MODIFIE.getIdFicheServEtat()))
					{
						etat = FicheServEtat.MODIFIE;
					}
					else if (ficheServ[19].equals(FicheServEtat.VUAPRESMODIF.getIdFicheServEtat()))
					{
						etat = FicheServEtat.VUAPRESMODIF;
					}
					temp.put("etat", etat);
					// déjà imprimé
					temp.put("edition", ((ficheServ[20] != null && ((Integer)ficheServ[20]).equals(BooleanUtil.TRUE)) ? "O" : "N"));
					temp.put("provenance", (ficheServ[21] != null) ? ficheServ[21].toString() : "");
					// The execution date is formatted dd/MM/yy, or stored as null when the task is
					// not executed.
					temp.put("dtExec",(ficheServ[22] != null) ? DateFormater.getDateTime((Date)ficheServ[22], "dd/MM/yy") : null);
					// non cochable si la tâche n'a pas été vue ou si elle est déjà exécutée
					if ((!etat.equals(FicheServEtat.VU) && !etat.equals(FicheServEtat.VUAPRESMODIF)) || ficheServ[22] != null)
					{
						// The key is the formatted fiche number, "-", then the task order, for
						// example the formatted number of fiche 10 followed by "-1" for order 1.
						vctListeFichesUnCheckable.add(FonctionUtil.formatNumFiche(ficheServ[0].toString())+"-"+ficheServ[1]);
					}
					// récupérer nom d'appelant
					try
					{
						temp.put("nomAppelant", BsListeFiches.recupererAppelant(true, (Integer)ficheServ[0]));
					}
					catch (HibernateException he)
					{
						he.printStackTrace();
					}
					vctListeFiches.add(temp);
				}
				// Same reordering as in operator mode, but matching the fiche number and the task
				// order together.
				for (int i=0; i<vctListeAfficheNumFiches.size(); i++)
				{
					Object[] tabNumOrdreFicheServ = (Object[])vctListeAfficheNumFiches.get(i);
					Integer numFiche = (Integer)tabNumOrdreFicheServ[0];
					Integer ordreFicheServ = (Integer)tabNumOrdreFicheServ[1];
					// rechercher la fiche dans la liste de fiche par numéro de fiche et numéro d'ordre
					for (int j=0; j<vctListeFiches.size(); j++)
					{
						HashMap map = (HashMap)vctListeFiches.get(j);
						Integer k = new Integer((String)map.get("numFiche"));
						Integer l = (Integer)map.get("ordreFicheServ");
						if (numFiche.equals(k) && ordreFicheServ.equals(l))
						{
							vctListeFichesResult.add(map);
							break;
						}
					}
				}
			}
		}
		// résultat : liste des fiches et liste des fiches non cochables
		Vector vctReturn = new Vector();
		// Element 0 is the ordered list of row maps, element 1 the keys of the rows that must not
		// be ticked; element 1 stays empty in operator mode.
		vctReturn.add(vctListeFichesResult);
		vctReturn.add(vctListeFichesUnCheckable);
		return vctReturn;
	}

	/**
	 * Splits on commas, trims each piece and skips empty ones, so "12, 34,,56" yields [12, 34,
	 * 56]. A non-numeric piece makes Integer.valueOf throw NumberFormatException, which
	 * findListeFiches does not catch.
	 */
	private List parseListeNumFiche(String listeNumFiche)
	{
		List nums = new ArrayList();
		String[] tokens = listeNumFiche.split(",");
		for (int i=0; i<tokens.length; i++)
		{
			String token = tokens[i].trim();
			if (token.length() > 0)
			{
				nums.add(Integer.valueOf(token));
			}
		}
		return nums;
	}




    /**
     * Selectionne les fiches selon leur service
     * pour un opérateur ou un décideur
     * @param Vector avec les valeurs des critères de la requête
     * @param String select de base
     * @param boolean vrai si on est un operateur faux si décideur
     * @return Document xml avec la liste des fiches formatee
     */
    public Document findListeFichesFop
      (Vector vctValeurCritere, String strSelectQuery, boolean operateur) {
        // Initialisation du document
        Document document = new Document(new Element("report"));
        Element root = document.getRootElement();
        // Today as a java.sql.Date, compared with the deadline column to derive "Hors délai" for
        // fiches and tasks.
        java.sql.Date date = new java.sql.Date((new Date()).getTime());
        //Déclaration des variable pour les requetes
        ResultSet rs = null;
        PreparedStatement ps = null;
            try {
                int posFrom, posWhere, posOrder;
                String fromClauseTable, whereClauseTable, orderClause;

                //Découpage de la requete
                posFrom = strSelectQuery.indexOf("from");
                posWhere = strSelectQuery.indexOf("where");
                posOrder = strSelectQuery.indexOf("order");
                fromClauseTable = strSelectQuery.substring(posFrom, posWhere);
                whereClauseTable = strSelectQuery.substring(posWhere, posOrder);
                orderClause = strSelectQuery.substring(posOrder, strSelectQuery.length());

                // Column positions read later: 1 number, 2 creation date, 3-4 object and problem
                // labels, 5 status id, 6 status label, 7 deadline, 8-9 provenance label and bold
                // flag, 10-11 urgency label and bold flag, 12 task order, 13 task state label, 14
                // for-info flag, 15 service comment count.
                String select = "select distinct ";
                // Operators select the fiche number first and deciders the task's fiche number,
                // matching the select of find.
                if (operateur) {
                  select += "fiche.numfiche,";
                } else {
                  select += "ficheserv.numfiche,";
                }
                //Ajout des données de la fiche
                select += "fiche.dtcreation," +
                            "libobjet,libprobleme," +
                            "fiche.idstatut,libstatut tristatut,dtmaxfiche," +
                            "libprovenance,grasprovenance," +
                            "liburgence,grasurgence,";
                //Ajout des données du service
                select += "ficheserv.ordreficheserv,libficheservetat, pourinfoficheserv," +
                            "decode(ficheserv.ordreficheserv,null,'',(select count(*) from am_ficheservinfo " +
                            "where idinfotype=" + InfoType.COMMENTSERV.getIdInfoType() + " "+
                            "and am_ficheServInfo.numfiche=ficheserv.numfiche " +
                            "and am_ficheservinfo.ordreficheserv=ficheserv.ordreficheserv)) ";
                //Ajout du service ou de l'adresse selon si on
                //est opérateur ou décideur
                if (operateur) {
                  // Operators get the service label at position 16, then the execution date at 17
                  // and the purge flag at 18.
                  select += ",libservice";
                } else {
                  // Deciders get, from position 16: school address, school commune (postcode when
                  // the commune id is '13055'), its bold flag ('0' for that id, '-1' otherwise),
                  // street address, street commune (arrondissement label for that id), its bold
                  // flag, plan code; execution date and purge flag follow at 23 and 24.
                  select += ",adresseecole," +
                                "decode(comEcole.idcommune,'13055',cpecole,comEcole.libcommune) communeEcole," +
                                "decode(comEcole.idcommune,'13055','0','-1') grasCommuneEcole," +
                                "trim(nvl(bpnumvoiefiche,'') || nvl(bpextvoiefiche,'') || ' ' || " +
                                "decode(idvoietype,null,'', idvoietype || ' ') || " +
                                "decode(partvoie,null,'',partvoie || ' ') || libvoie) adresseVoie," +
                                "decode(comVoie.idcommune,'13055',libarrondissement,comVoie.libcommune) communeVoie," +
                                "decode(comVoie.idcommune,'13055','0','-1') grasCommuneVoie," +
                                "nvl(codeplanvoie,' ')";
                }
                //Ajout des champs d'exécution et d'épuration
                select += ",dtexecficheserv,epurficheserv";
                //Ajout des champs de tri supplémentaires
                if (orderClause.indexOf("trilieu") != -1) {
                  // The sort expressions of find are selected again when the kept order clause
                  // names them, because the rebuilt select distinct must list every expression it
                  // orders by.
                  select += ",nvl(voie.libvoie, ecole.adresseecole) as trilieu";
                }
                if (orderClause.indexOf("trinomraisonapp") != -1) {
                  // Same visibility rule as in find: for deciders the caller name only counts when
                  // visuappfiche is TRUE.
                  if (operateur) {
                    select +=
                        ",nvl(triapp.nomappelant, triapp.raisonappelant) as trinomraisonapp";
                  } else {
                    select +=
                        ",decode(fiche.visuappfiche," + BooleanUtil.TRUE + "," +
                        "nvl(triapp.nomappelant, triapp.raisonappelant), null) as trinomraisonapp";
                  }
                }

                //On sort l'idficheservetat pour les décideurs
                if (!operateur)
                  select += ", ficheserv.idficheservetat";

                // Ajout des tables dans la clause from
                // Si jointure avec nomenclature pas encore effectuée
                if (fromClauseTable.indexOf("am_nomenclature") == -1) {
                      // Each table is joined only when its name is not already in the kept from
                      // text, so aliases created by find (nomen, objet, probleme, prov, ficheserv)
                      // are reused rather than listed twice.
                      fromClauseTable += ",am_nomenclature nomen";
                     //Liaison entre les tables
                    whereClauseTable += " and fiche.idobjet=nomen.idobjet and " +
                                        "fiche.idprobleme=nomen.idprobleme";
                }
                //Liaison entre les tables Objet et Nomen
                if (fromClauseTable.indexOf("am_objet") == -1) {
                    fromClauseTable += ",am_objet objet";
                    whereClauseTable += " and nomen.idobjet=objet.idobjet";
                }
                //Liaison entre les tables Probleme et Nomen
                if (fromClauseTable.indexOf("am_probleme") == -1) {
                    fromClauseTable += ",am_probleme probleme";
                    whereClauseTable += " and nomen.idprobleme=probleme.idprobleme";
                }
                //Liaison entre les tables Fiche et Statut
                if (fromClauseTable.indexOf("am_statut") == -1) {
                    // Status is inner-joined to read its label, which is selected under the alias
                    // tristatut so that "order by tristatut" copied from sort 7 still resolves.
                    fromClauseTable += ",am_statut statut";
                    whereClauseTable += " and fiche.idstatut=statut.idstatut";
                }
                //Liaison entre les tables Provenance et Fiche
                if (fromClauseTable.indexOf("am_provenance") == -1) {
                    fromClauseTable += ",am_provenance prov";
                    // Provenance and urgency are outer-joined, so fiches without them keep their
                    // rows with null labels.
                    whereClauseTable += " and fiche.idprovenance=prov.idprovenance(+)";
                }
                //Liaison entre les tables Urgence et Fiche
                if (fromClauseTable.indexOf("am_urgence") == -1) {
                    fromClauseTable += ",am_urgence urgence";
                    whereClauseTable += " and fiche.idurgence=urgence.idurgence(+)";
                }

                //Si l'utilisateur est opérateur
                //L'operateur voit les services
                if (operateur) {
                  //Liaison entre les tables Fiche et FicheServ
                  if (fromClauseTable.indexOf("am_ficheserv") == -1) {
                      // Operators get the tasks outer-joined, so a fiche without tasks still gives
                      // one row with a null service label at position 16. When find already joined
                      // am_ficheserv, its inner join stays in force.
                      fromClauseTable += ",am_ficheserv ficheserv";
                      whereClauseTable += " and fiche.numfiche=ficheserv.numfiche(+)";
                  }
                  //Liaison entre les tables FicheServ et Service
                  if (fromClauseTable.indexOf("am_service") == -1) {
                      // The service is outer-joined too; the task order is then added to the order
                      // clause so the services of one fiche come in sequence.
                      fromClauseTable += ",am_service service";
                      whereClauseTable += " and ficheserv.idservice=service.idservice(+)";
                  }
                  //Je rajoute dans le tri l'affichage des services
                  orderClause += ",ficheserv.ordreficheserv";
                }else{
                  //Liaison entre les tables Fiche et Voie
                  if (fromClauseTable.indexOf("am_voie") == -1) {
                      fromClauseTable += ",am_voie voie";
                      whereClauseTable += " and fiche.idcommunevoie=voie.idcommune(+) " +
                                         "and fiche.idvoie=voie.idvoie(+)";
                  }
                  //Liaison entre les tables Fiche et Ecole
                  if (fromClauseTable.indexOf("am_ecole") == -1) {
                      fromClauseTable += ",am_ecole ecole";
                      whereClauseTable += " and fiche.idcommuneecole=ecole.idcommune(+) " +
                                         "and fiche.codeacadecole=ecole.codeacadecole(+)";
                  }
                  //Liaison entre les tables Fiche et Arrondissement
                  if (fromClauseTable.indexOf("am_arrondissement") == -1) {
                      // am_arrondissement is joined here without an alias, and its
                      // libarrondissement feeds the street commune decode.
                      fromClauseTable += ",am_arrondissement";
                      whereClauseTable += " and fiche.idarrondissement=am_arrondissement.idarrondissement(+)";
                  }

                  //Jointure avec les communes de la voie et de l'école
                    fromClauseTable += ",am_commune comVoie,am_commune comEcole";
                    // Two copies of am_commune are always added for deciders, outer-joined to the
                    // street and to the school, to give the ids and labels read by the decode
                    // expressions.
                    whereClauseTable += " and voie.idcommune=comVoie.idcommune(+)";
                    whereClauseTable += " and ecole.idcommune=comEcole.idCommune(+)";
                }
                //Liaison entre les tables Ficheserv et Ficheservetat
                if (fromClauseTable.indexOf("am_ficheservetat") == -1) {
                    fromClauseTable += ",am_ficheservetat ficheservetat";
                    // The task state label is outer-joined, so rows without a task keep a null
                    // state.
                    whereClauseTable += " and ficheserv.idficheservetat=ficheservetat.idficheservetat(+)";
                }

                //Construction de la requete
                String selectFop = select + " " + fromClauseTable + " " + whereClauseTable + " " + orderClause;

                //Affichage de la requête
                Trace.printString(this.getClass() + ".findListeFichesFop()", DateFormater.getDate(new Date(), "dd/MM/yyyy HH:mm:ss:SSS") + " - Début de récupération des données : " + selectFop, GlobalConst.ENABLE_LOG);

                // The report query runs on the JDBC connection of the current session, which the
                // finally block closes.
                Session session = HibernateUtil.currentSession();
                Connection con = session.connection();
                ps = con.prepareStatement(selectFop);
                // Only the kept where part holds placeholders, so the values from find bind in
                // place.
                for (int i=0; i<vctValeurCritere.size(); i++) {
                    ps.setObject(i + 1,vctValeurCritere.get(i));
                }
                rs = ps.executeQuery();

                // Parcours du résultat de la requête
                int cpt = 0; //Compteur total de fiche/ligne à afficher
                int nbFiche = 0; //Compteur total de fiche affichable
                String num = ""; //Stocke le numéro de fiche traité
                Element fiche = null;
                // Reads until MAX_NB_FICHES fiches, not rows, are built; an operator fiche can
                // span several rows, one per task.
                while (rs.next() && (nbFiche < GlobalConst.MAX_NB_FICHES)) {
                    //C'est une ligne de plus
                    cpt++;
                    //L'utilisateur est un opérateur
                    if (operateur) {
                      //Ce n'est plus la même fiche
                      if (!num.equals(rs.getString(1))) {
                        //Ajout de la fiche précédente
                        if (cpt != 1) {
                          // Rows of one fiche are grouped only while they follow each other. A new
                          // number closes the previous fiche element, except on the very first
                          // row, when there is none yet.
                          root.addContent(fiche);
                        }
                        //Création d'une nouvelle fiche
                        fiche = new Element("fiche");

                        //C'est une fiche de plus
                        nbFiche++;

                        //Date
                        fiche.addContent( new Element("date").setText(DateFormater.getDateTime(rs.getDate(2), "dd/MM/yy") ) ) ;
                        //Numéro
                        fiche.addContent( new Element("num").setText(FonctionUtil.formatNumFiche(rs.getString(1))) ) ;
                        //Urgence
                        fiche.addContent( new Element("urgence").setText(rs.getString(10)) );
                        fiche.addContent( new Element("urgenceGras").setText(rs.getString(11)) );
                        //Provenance
                        fiche.addContent( new Element("provenance").setText(rs.getString(8)) );
                        fiche.addContent( new Element("provenanceGras").setText(rs.getString(9)) );
                        //Nomenclature
                        fiche.addContent( new Element("nomenclature").setText(rs.getString(3).toString() + " - " +  rs.getString(4)) );
                        //Statut
                        String statut = rs.getString(6);
                        //On vérifie si la fiche est hors délai
                        String horsDelai = (((rs.getString(7) != null) && (date.compareTo(rs.getDate(7)) > 0)) && (rs.getString(5).equals(Statut.ENCOURS.getIdStatut().toString()))) ? "Hors délai" : "";
                        // The fiche state shows "Hors délai" instead of the status label when the
                        // fiche is ENCOURS (its id compared as text) and today is after its
                        // deadline.
                        fiche.addContent( new Element("etat").setText( (horsDelai.equals("")) ? statut : horsDelai) );
                        //Le service de la fiche est renseigné
                        if (rs.getString(16) != null) {
                            // Only a row with a service label produces a service element; with the
                            // tasks outer-joined, a fiche without tasks gets none.
                            Element service = new Element("service");
                            service.addContent( new Element("nom").setText(rs.getString(16)) );
                            service.addContent( new Element("etat").setText(rs.getString(13)) );

                            //Réponse
                            if (rs.getString(15) == null) {
                              // Position 15 is null when the row has no task order, since decode
                              // returns '' and Oracle treats '' as null, giving an empty reply
                              // flag. Otherwise it is "N" for no service comment and "O" for one
                              // or more.
                              service.addContent( new Element("rep").setText("") );
                            } else if (rs.getInt(15) == 0) {
                              service.addContent( new Element("rep").setText("N") );
                            } else {
                              service.addContent( new Element("rep").setText("O") );
                            }
                            //Pour info
                            service.addContent( new Element("type").setText(rs.getString(14)) );

                            //Gestion de l'état du service
                            String dateExec     = rs.getString(17);
                            // The purge flag text is turned into an Integer to compare with
                            // BooleanUtil.TRUE and FALSE.
                            Integer epurFiche = new Integer(rs.getString(18));
                            // Task status: executed and purged gives SUPPRIME, executed and not
                            // purged gives TRAITE, not executed with a past deadline gives
                            // HORSDELAI, and anything else stays ENCOURS. The tests exclude each
                            // other since they check the execution date both ways.
                            String statutLigne = Statut.ENCOURS.getLibStatut();
                            //Fiche supprimée
                            if ((dateExec != null) && (epurFiche.equals(BooleanUtil.TRUE))) {
                                statutLigne = Statut.SUPPRIME.getLibStatut();
                            }
                            //Fiche traitée
                            if ((dateExec != null) && (epurFiche.equals(BooleanUtil.FALSE))) {
                                statutLigne = Statut.TRAITE.getLibStatut();
                            }
                            //Fiche hors délai
                            if ((dateExec == null) && (rs.getDate(7) != null) && (date.compareTo(rs.getDate(7)) > 0)) {
                                statutLigne = Statut.HORSDELAI.getLibStatut();
                            }

                            //Ajout de l'état
                            service.addContent( new Element("statut").setText(statutLigne) );

                            //On sauvegarde les infos du service dans la fiche
                            fiche.addContent(service);

                          }
                      } else {
                        //Même fiche : ajout d'un service supplémentaire
                        Element service = new Element("service");
                        // Same fiche number as the previous row: only another service element is
                        // added, built exactly like the first one.
                        service.addContent( new Element("nom").setText(rs.getString(16)) );
                        service.addContent( new Element("etat").setText(rs.getString(13)) );

                        //Réponse
                        if (rs.getString(15) == null) {
                            service.addContent( new Element("rep").setText("") );
                        } else if (rs.getInt(15) == 0) {
                            service.addContent( new Element("rep").setText("N") );
                        } else {
                            service.addContent( new Element("rep").setText("O") );
                        }

                        //Pour info
                        service.addContent( new Element("type").setText( rs.getString(14)) );

                        //Gestion de l'état du ficheserv
                        String dateExec     = rs.getString(17);
                        Integer epurFiche = new Integer(rs.getString(18));
                        String statutLigne = Statut.ENCOURS.getLibStatut();
                        //Fiche supprimée
                        if ((dateExec != null) && (epurFiche.equals(BooleanUtil.TRUE))) {
                            statutLigne = Statut.SUPPRIME.getLibStatut();
                        }
                        //Fiche traitée
                        if ((dateExec != null) && (epurFiche.equals(BooleanUtil.FALSE))) {
                            statutLigne = Statut.TRAITE.getLibStatut();
                        }
                        //Fiche hors délai
                        if ((dateExec == null) && (rs.getDate(7) != null) && (date.compareTo(rs.getDate(7)) > 0)) {
                            statutLigne = Statut.HORSDELAI.getLibStatut();
                        }

                        //Ajout de l'état
                        service.addContent( new Element("statut").setText(statutLigne) );

                        //On sauvegarde les infos du service dans la fiche
                        fiche.addContent(service);
                      }
                    //Décideur
                  } else {
                    //Création d'une nouvelle fiche
                    fiche = new Element("fiche");

                    //C'est une fiche de plus
                    nbFiche++;


                    //Date
                    fiche.addContent(new Element("date").setText(DateFormater.getDateTime(rs.getDate(2), "dd/MM/yy")));
                    //Numéro
                    fiche.addContent(new Element("num").setText(FonctionUtil.formatNumFiche(rs.getString(1))));
                    //Urgence
                    fiche.addContent(new Element("urgence").setText(rs.getString(10)));
                    fiche.addContent(new Element("urgenceGras").setText(rs.getString(11)));
                    //Provenance
                    fiche.addContent(new Element("provenance").setText(rs.getString(8)));
                    fiche.addContent(new
                            Element("provenanceGras").setText(rs.getString(9)));
                    //Nomenclature
                    fiche.addContent(new Element("nomenclature").setText(rs.getString(3).toString() + " - " + rs.getString(4)));

                    //Gestion de l'état de la fiche
                    String dateExec = rs.getString(23);
                    // Deciders get one fiche element per task row, added to the report at once.
                    // Its state follows the task's execution date and purge flag at positions 23
                    // and 24, with the same rules as the operator's services.
                    Integer epurFiche = new Integer(rs.getString(24));
                    String statutLigne = Statut.ENCOURS.getLibStatut();
                    //Fiche supprimée
                    if ((dateExec != null) && (epurFiche.equals(BooleanUtil.TRUE))) {
                        statutLigne = Statut.SUPPRIME.getLibStatut();
                    }
                    //Fiche traitée
                    if ((dateExec != null) && (epurFiche.equals(BooleanUtil.FALSE))) {
                        statutLigne = Statut.TRAITE.getLibStatut();
                    }
                    //Fiche hors délai
                    if ((dateExec == null) && (rs.getDate(7) != null) && (date.compareTo(rs.getDate(7)) > 0)) {
                        statutLigne = Statut.HORSDELAI.getLibStatut();
                    }

                    //Ajout de l'état
                    fiche.addContent(new Element("etat").setText(statutLigne));
                    //L'adresse de l'école est renseignée, sinon celle de la voie
                    if (rs.getString(16) != null) {
                      //Adresse
                      fiche.addContent(new Element("adresse").setText(rs.getString(16)) );
                      // The school address wins when it is set; the street address is used only
                      // when there is no school address.
                      fiche.addContent(new Element("commune").setText(rs.getString(17)) );
                      fiche.addContent(new Element("communeGras").setText(rs.getString(18)) );
                    } else if (rs.getString(19) != null) {
                      fiche.addContent(new Element("adresse").setText(rs.getString(19)) );
                      fiche.addContent(new Element("commune").setText(rs.getString(20)) );
                      fiche.addContent(new Element("communeGras").setText(rs.getString(21)) );
                    }
                    //Plan
                    fiche.addContent( new Element("plan").setText(rs.getString(22)) );
                    //Réponse
                    if (rs.getString(15) == null) {
                      fiche.addContent( new Element("rep").setText("") );
                    } else if (rs.getInt(15) == 0) {
                      fiche.addContent( new Element("rep").setText("N") );
                    } else {
                      fiche.addContent( new Element("rep").setText("O") );
                    }
                    //Pour info
                    fiche.addContent( new Element("type").setText(rs.getString(14)) );

                    //Ajout de la fiche sans les services
                    root.addContent(fiche);
                  }
                // Remembers the number so the next row can tell whether it continues the same
                // operator fiche.
                num = rs.getString(1);
            }
            //La dernière fiche de l'opérateur n'est pas encore ajoutée
            if (operateur && fiche != null) {
              // The last operator fiche is only added here, because fiche elements are otherwise
              // added when the next number starts.
              root.addContent(fiche);
            }

            // totalFiche counts fiche elements, not rows.
            root.addContent( new Element("totalFiche").setText(new Integer(nbFiche).toString()));

            //Trace de fin de récupération
            Trace.printString(this.getClass() + ".findListeFichesFop()", DateFormater.getDate(new Date(), "dd/MM/yyyy HH:mm:ss:SSS") + " - Fin de récupération des données", GlobalConst.ENABLE_LOG);

            return document;
        } catch (Exception e) {
          Trace.printErr(this,e.getMessage());
          e.printStackTrace();
          // On any failure the report built so far is returned, and the finally block still
          // releases the statement and the session.
          return document;
        }finally{
        try {
            if (rs != null) rs.close();
        } catch (Exception e) {
            Trace.printErr(this,e.getMessage());
        }
        try {
            if (ps != null) ps.close();
        } catch (Exception e) {
            Trace.printErr(this,e.getMessage());
        }
        try {
            // Ferme la session si elle tjs ouverte
            HibernateUtil.closeSession();
        } catch (HibernateException ex) {
            Trace.printErr(this,ex.getMessage());
            ex.printStackTrace();
        }
      }
    }



	/**
	 * @param ids
	 *            id des parametres de tri des fiches (liste separee par des
	 *            virgules)
	 * @return liste des fiches
	 * 
	 *         Méthode chargeant les fiches dont le statut vaut 5, dont la date
	 *         de paiement est renseignée, dont le statut agenda vaut 1 ou 2 et
	 *         dont le paramètre agenda fait partie de ids
	 */
	public List findListeFichesByIdAgendaParamNb(String ids)
	{

		List list1 = null;
		try
		{

			StringBuffer sb = new StringBuffer("");
			// Each row is an Object array: the fiche number, the fiche agenda's agendaParamNb
			// value, and the fiche agenda id.
			sb.append(
					"SELECT DISTINCT ")
					.append(" fiche.")
					.append(Fiche.PROP_NUM_FICHE)
					.append(", ficheAgenda.")
					.append(FicheAgenda.PROP_AGENDA_PARAM_NB)
					.append(", ficheAgenda.")
					.append(FicheAgenda.PROP_ID_FICHE_AGENDA).append(" FROM ");

			sb.append(Fiche.class.getName()).append(" as fiche ,");

			sb.append(FicheAgenda.class.getName()).append(" as ficheAgenda, ");

			sb.append(FicheAgendaStatut.class.getName()).append(" as statutAgenda, ");

			// The status 5 and agenda status 1 and 2 are literals, as the Javadoc lists. The ids
			// come from formatListeIds, which rebuilds them from parsed numbers, so only digits
			// and commas reach the query.
			sb.append(Statut.class.getName()).append(" as statut ").append(" WHERE ").append(" fiche.").append(Fiche.PROP_NUM_FICHE).append(" = ").append(" ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(" AND ").append(" ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(" in ( 1 , 2 ) ").append(" AND ").append(" fiche.").append(Fiche.PROP_STATUT).append(" = 5").append(" AND ").append(" fiche.").append(Fiche.PROP_DATE_PAIEMENT).append(" is NOT NULL ").append(" AND ").append(" ficheAgenda.").append(FicheAgenda.PROP_AGENDA_PARAM_NB).append(" in (").append(formatListeIds(ids)).append(")");

			// Runs through the base DAO's find without a session argument.
			list1 = find(sb.toString());

		}
		catch (HibernateException e)
		{
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}
		catch (NumberFormatException e)
		{
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}

		// Null when the ids could not be parsed or the query failed; both errors are only logged.
		return list1;
	}

	/**
	 * @param ids
	 *            liste d'identifiants numeriques separes par des virgules
	 * @return liste reconstruite a partir des valeurs numeriques
	 */
	private String formatListeIds(String ids)
	{
		if (ids == null)
		{
			// Null input raises the same exception as a non-numeric token, so the caller handles
			// both in one catch.
			throw new NumberFormatException("null");
		}
		// " 3, 7 " splits into " 3" and " 7 ", each is trimmed and parsed as a long, and the
		// result is rebuilt as "3,7".
		String[] tokens = ids.split(",");
		StringBuffer idList = new StringBuffer();
		for (int i = 0; i < tokens.length; i++)
		{
			if (i > 0)
			{
				idList.append(",");
			}
			idList.append(Long.parseLong(tokens[i].trim()));
		}
		return idList.toString();
	}

	/**
	 * Opens the current session and begins a transaction, returning both so the caller can run
	 * several saves under one transaction and end with commit(Transaction).
	 */
	public Vector creerTransaction()
	{
		Transaction transaction = null;
		Session session = null;
		Vector vct = new Vector();
		try
		{
			// Transaction commune a l'ensemble des objets
			session = HibernateUtil.currentSession();
			// deb transaction
			transaction = session.beginTransaction();

		}
		catch (HibernateException e1)
		{
			// When opening fails, the session is closed and the vector still gets what was
			// obtained, possibly a null session or transaction.
			e1.printStackTrace();
			// fermeture session
			try
			{
				HibernateUtil.closeSession();
			} catch (HibernateException e)
			{
				vdm.framework.util.Trace.printErr(this, e1.getMessage());
				e.printStackTrace();
			}
		}
		// Element 0 is the Session and element 1 the Transaction.
		vct.add(session);
		vct.add(transaction);
		return vct;
	}

	// fin de la transaction
	public void commit(Transaction t) throws HibernateException
	{
		try
		{
			// A failed commit is rolled back and rethrown; the current session is closed in every
			// case, so the pair from creerTransaction cannot be reused afterwards.
			t.commit();
		}
		catch (HibernateException hibernateexception)
		{
			if (t != null)
			{

				t.rollback();
			}
			throw hibernateexception;
		} finally
		{
			// fermeture session
			try
			{
				HibernateUtil.closeSession();
			} catch (HibernateException e)
			{
				vdm.framework.util.Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * Méthode de chargement de la liste des numéros fiches à éditer --
	 * déterminée en fonction des nomenclatures des fiches et des agendas
	 * 
	 * 
	 * @param idEdition
	 * @param borneInf
	 * @param borneSup
	 * @return liste des num fiches qui n'ont pas été mises dans l'édition
	 */

	public List findFicheNonLieAEditer(Integer idEdition, Integer borneInf, Integer borneSup)
	{

		String strQuery = "";
		List listFiche = null;
		StringBuffer sb = null;

		try
		{

			// Fiche numbers to add to one edition: fiches in progress whose nomenclature is listed
			// for that edition, with an agenda status up to TRAITE or no agenda where the
			// nomenclature has none, not yet in the edition, and neither a child (numFicheInit
			// null) nor a parent (no fiche points to them).
			sb = new StringBuffer("SELECT distinct fiche.");
			sb.append(Fiche.PROP_NUM_FICHE);
			sb.append(" FROM ");

			sb.append(Edition.class.getName()).append(" as edition,");

			sb.append(EditionNomen.class.getName()).append(" as en ").append(", ");

			sb.append(Fiche.class.getName()).append(" as fiche, ");

			sb.append(Nomenclature.class.getName()).append(" as nomen, ");

			sb.append(FicheAgenda.class.getName()).append(" as ficheAgenda ").append(" WHERE fiche.").append(Fiche.PROP_STATUT).append("=").append(Statut.ENCOURS.getIdStatut()).append(" AND fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET)
					.append("=nomen.").append(Nomenclature.PROP_ID)
					.append(".objet.").append(Objet.PROP_ID_OBJET).append(" AND fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME)
					.append("=nomen.").append(Nomenclature.PROP_ID)
					.append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(" AND fiche.").append(Fiche.PROP_NUM_FICHE).append("=ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE).append("(+)").append(" AND (ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append("<=").append(FicheAgendaStatut.TRAITE.getIdFicheAgendaStatut()).append(" OR (ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append(" is null and nomen.").append(Nomenclature.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append(" is null))").append(" AND fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET)
					.append("=en.").append(EditionNomen.PROP_ID)
					.append(".nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append(" AND fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME)
					.append("=en.").append(EditionNomen.PROP_ID)
					.append(".nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(" AND edition.").append(Edition.PROP_ID_EDITION).append("=en.").append(EditionNomen.PROP_EDITION).append(".").append(Edition.PROP_ID_EDITION)
					// fiche pas encore rattachee a l'edition
					.append(" AND not exists (SELECT edit.").append(EditionFiche.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" FROM ");

			// The creation window ends decal days plus 1/48 of a day (30 minutes) before now,
			// since Oracle date arithmetic counts in days, and starts at the edition's start date.
			sb.append(EditionFiche.class.getName()).append(" as edit WHERE edit.").append(EditionFiche.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(" AND   edit.").append(EditionFiche.PROP_ID).append(".edition.").append(Edition.PROP_ID_EDITION).append("=edition.").append(Edition.PROP_ID_EDITION).append(")")
					.append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append("<sysdate-").append("edition.").append(Edition.PROP_DECAL).append("-1/48").append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append(">=edition.").append(Edition.PROP_DT_DEB).append(" AND fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append(" is null ").append(" AND not exists (SELECT f.").append(Fiche.PROP_NUM_FICHE).append(" FROM ");

			// Payment rule: an edition that does not wait for payment skips fiches having a zero
			// price line whose nomenclature has a payment type; an edition that waits for payment
			// takes only fiches with a payment reference.
			sb.append(Fiche.class.getName()).append(" as f WHERE f.").append(Fiche.PROP_NUM_FICHE_INIT).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(")").append(" AND edition.").append(Edition.PROP_ID_EDITION).append("=").append(idEdition)
					.append(" AND ((edition.").append(Edition.PROP_EDITER_APRES_PAIMENT).append("=").append(BooleanUtil.FALSE).append(" AND not exists (select v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" from ");

			sb.append(FichePrix.class.getName()).append(" as v ").append(" where v.").append(FichePrix.PROP_ID).append(".prixFiche=0 ").append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("=fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET)
					.append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("=fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME)
					.append(" and v.").append(FichePrix.PROP_ID).append(".fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_PAIEMENT_TYPE).append(".").append(PaiementType.PROP_ID_PAIEMENT_TYPE).append(" is not null ").append(")) ")
					.append(" OR  (edition.").append(Edition.PROP_EDITER_APRES_PAIMENT).append("=").append(BooleanUtil.TRUE).append(" AND fiche.").append(Fiche.PROP_REFERENCE_PAIEMENT).append(" is not null)) ");

			// The range is applied only when both bounds are given, and both ends are included.
			if ((borneInf != null) && (borneSup != null))
			{
				sb.append(" AND fiche.").append(Fiche.PROP_NUM_FICHE).append(">=").append(borneInf).append(" AND fiche.").append(Fiche.PROP_NUM_FICHE).append("<=").append(borneSup);
			}
			sb.append(" ORDER BY fiche.").append(Fiche.PROP_NUM_FICHE);
			strQuery = sb.toString();

			Session session = HibernateUtil.currentSession();

			// The query runs on the current session, which the finally block closes; the list is
			// null if it failed.
			listFiche = find(strQuery, session);

		}
		catch (HibernateException e5)
		{
			e5.printStackTrace();

		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch (HibernateException e6)
			{
				vdm.framework.util.Trace.printErr(this, e6.getMessage());
				e6.printStackTrace();
			}

		}
		return listFiche;
	}

	/**
	 * @param numFiche
	 * @return statut
	 * 
	 *         Méthode retournant le statut de la fiche (en cours, refusee,
	 *         traitee, etc.)
	 */
	public Statut getStatutFiche(Integer numFiche)
	{
		List list1 = null;

		// An empty Statut is returned, not null, when the fiche is missing or the query fails.
		Statut statut = new Statut();
		try
		{
			Session session = HibernateUtil.currentSession();
			StringBuffer sb = new StringBuffer("SELECT fiche.").append(Fiche.PROP_STATUT).append(" FROM ");
			// The number is written into the HQL text and only the fiche's status association is
			// selected.
			sb.append(Fiche.class.getName()).append(" as fiche ").append(" WHERE fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche);
			list1 = find(sb.toString(), session);
			if (list1 != null && list1.size() > 0)
			{
				statut = (Statut) list1.get(0);
			}
		}
		catch (HibernateException e2)
		{
			vdm.framework.util.Trace.printErr(this, e2.getMessage());
			e2.printStackTrace();
		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			} catch (HibernateException e3)
			{
				vdm.framework.util.Trace.printErr(this, e3.getMessage());
				e3.printStackTrace();
			}
		}
		return statut;
	}
	
	/**
	 * @param numFiche
	 *            numero de la fiche
	 * @param s
	 *            session hibernate
	 * @return listeFiche
	 * 
	 *         Méthode retournant les fiches liées à la fiche en tant que fiche
	 *         initiale ou rebours --> à l'aide de la requête SQL - CONNECT BY
	 * 
	 *         CONNECT BY + START WITH (cf doc Oracle)
	 */
	public Vector findListeFichesLiees(int numFiche, Session s)
	{

		// Today, compared with each related fiche's deadline to derive "Hors délai".
		java.sql.Date dateLimite = new java.sql.Date(new Date().getTime());
		ResultSet rs = null;
		PreparedStatement ps = null;
		Vector fichesLieesVector = new Vector();
		Fiche ficheLiee = new Fiche();
		String stat = "";
		// Execute le sql
		String sqlQuery = "";
		try
		{

			Connection con = s.connection();

			// Retrouver le level le plus haut
			sqlQuery = "select numfiche from am_fiche start  with numfiche=? connect BY prior numficheinit = numfiche ORDER SIBLINGS BY numficheinit";
			ps = con.prepareStatement(sqlQuery);
			ps.setInt(1, numFiche);
			rs = ps.executeQuery();
			// Stays 0 when the fiche does not exist, and the walk down then starts from number 0.
			int numFicheMaxLevel = 0;
			while (rs.next())
			{
				numFicheMaxLevel = rs.getInt(1);// numfiche le plus haut
				// level
			}
			rs.close();
			ps.close();

			Trace.printString(getClass() + ".findListeFichesLiees()", " REQUETE : " + sqlQuery, GlobalConst.ENABLE_LOG);

			// parcours de l'arbre depuis la fiche la plus haute
			sqlQuery = "select numfiche,level from am_fiche start  with numfiche=? connect BY prior numfiche = numficheinit ORDER SIBLINGS BY numfiche";
			ps = con.prepareStatement(sqlQuery);
			ps.setInt(1, numFicheMaxLevel);
			rs = ps.executeQuery();
			Trace.printString(getClass() + ".findListeFichesLiees()", " REQUETE : " + sqlQuery, GlobalConst.ENABLE_LOG);
			if (GlobalConst.ENABLE_LOG)
				Trace.printString(getClass() + ".findListeFichesLiees()", " PARAMETRES : " + numFiche, GlobalConst.ENABLE_LOG);
			HashMap m = null;
			while (rs.next())
			{

				// Each related fiche is loaded through the given session to read its creation
				// time, status, nomenclature and creator.
				ficheLiee = load(new Integer(rs.getString(1)), s);
				// constitution vector avec la liste des stats
				m = new HashMap();
				m.put("num", FonctionUtil.formatNumFiche(rs.getString(1)));
				m.put("numFiche", new Integer(rs.getInt(1)));
				m.put("level", new Integer(rs.getInt(2)));
				m.put("date", DateFormater.getDateTime(ficheLiee.getDtCreation(), "dd/MM/yyyy"));
				m.put("heure", DateFormater.getDateTime(ficheLiee.getDtCreation(), "HH:mm:ss"));
				stat = ficheLiee.getStatut().getLibStatut();
				// hors délai : fiche en cours dont la date max est dépassée
				String horsDelai = "";
				// Hors délai requires a past deadline and a status id equal, as text, to that of
				// ENCOURS; the label then replaces the status.
				if ((ficheLiee.getDtMax() != null) && dateLimite.compareTo((java.sql.Date) ficheLiee.getDtMax()) > 0)
				{
					if (ficheLiee.getStatut().getIdStatut().toString().equals(Statut.ENCOURS.getIdStatut().toString()))
					{
						horsDelai = "Hors d\u00e9lai";
					}
				}
				stat = horsDelai.equals("") ? stat : horsDelai;
				m.put("statut", stat);
				m.put("objet", ficheLiee.getNomenclature().getLibNomenclature());
				m.put("createur", ficheLiee.getCreateur().getLibUtilisateur());
				fichesLieesVector.add(m);
			}
		}
		catch (Exception e)
		{
			vdm.framework.util.Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (rs != null) rs.close();
			}
			catch (Exception e)
			{
				vdm.framework.util.Trace.printErr(this, e.getMessage());
			}
			try
			{
				if (ps != null) ps.close();
			}
			catch (Exception e)
			{
				vdm.framework.util.Trace.printErr(this, e.getMessage());
			}
		}
		// The given session is left open for its owner; loadCompletById passes its own and closes
		// it.
		return fichesLieesVector;
	}



    /**
     * Permet de recuperer les fiches liees a une fiche
     * 
     * @param numFiche Le numero de la fiche origine
     * @return vecteur de hashMap<String,Object> : cle :numFiche Value : numero de la fiche
     * 			   cle :level   Value : level de la fiche correspondante
     *         			
     */
    
    @SuppressWarnings("unchecked")
	public Vector findListeFichesLiees(Integer numFiche)
    {
    	java.sql.Date date = new java.sql.Date((new java.util.Date()).getTime());
    	//mis en Vector de HashMAP
    	Vector fichesLieesVector = new Vector();
    	Fiche ficheLiee = new Fiche();
    	String stat = "";
    	PreparedStatement ps = null;
    	ResultSet rs = null;
        try
        {
            // Same two walks as the Session overload, but on the current session, which is closed
            // in the finally block.
            Session session = HibernateUtil.currentSession();
            Connection con = session.connection();
            
            //remontee jusqu'a la fiche racine
            String sqlQuery = "select numfiche from am_fiche"
       		 				+" start  with numfiche=? "
       		 				+"connect BY prior numficheinit = numfiche ORDER SIBLINGS BY numficheinit";
           
            ps = con.prepareStatement(sqlQuery);
            ps.setInt(1, numFiche.intValue());

            rs = ps.executeQuery();

            int numFicheMaxLevel = 0;
            while (rs.next())
            {
                // The last row read is the root of the chain, as in the other overload.
                numFicheMaxLevel = rs.getInt(1);
            }
            rs.close();
            ps.close();
            

            Trace.printString(getClass() + ".findListeFichesLiees()",
                    		 " REQUETE : " + sqlQuery, GlobalConst.ENABLE_LOG);

            
            
            //descente depuis la fiche racine
            sqlQuery = "select numfiche,level from am_fiche"
                        +" start  with numfiche=? "
                        +"connect BY prior numfiche = numficheinit ORDER SIBLINGS BY numfiche";
           
            ps = con.prepareStatement(sqlQuery);
            ps.setInt(1, numFicheMaxLevel);

            rs = ps.executeQuery();

            Trace.printString(getClass() + ".findListeFichesLiees()",
                    		 " REQUETE : " + sqlQuery, GlobalConst.ENABLE_LOG);
            if(GlobalConst.ENABLE_LOG)
    		{

    		    Trace.printString(getClass() + ".findListeFichesLiees()"
    			    , " PARAMETRES : " + numFiche
    			    , GlobalConst.ENABLE_LOG);

            }
            HashMap ficheLieeMap = null;
            while (rs.next())
            {
               
            	// Each related fiche is loaded through the current session to fill its map.
            	ficheLiee = (Fiche) load(new Integer(rs.getString(1)), session);
                ficheLieeMap = new HashMap();
                //num
                ficheLieeMap.put("num",FonctionUtil.formatNumFiche(rs.getString(1)));
                //numFiche
               
                ficheLieeMap.put("numFiche",new Integer(rs.getInt(1)));
                //level
                ficheLieeMap.put("level",new Integer(rs.getInt(2)));

                //date
                ficheLieeMap.put("date",DateFormater.getDateTime(ficheLiee.getDtCreation(),"dd/MM/yyyy"));
                //heure
                ficheLieeMap.put("heure",DateFormater.getDateTime(ficheLiee.getDtCreation(),"HH:mm:ss"));
                //statut
                stat = ficheLiee.getStatut().getLibStatut();
        		//on verifie si elle est hors délai
                String horsDelai = (ficheLiee.getDtMax() != null && 
                		date.compareTo((java.sql.Date) ficheLiee.getDtMax()) > 0 &&
        				ficheLiee.getStatut().getIdStatut().toString().equals(Statut.ENCOURS.getIdStatut().toString())
        				?"Hors d\u00e9lai":"" );
                stat = (horsDelai.equals("")?stat:horsDelai);
            	ficheLieeMap.put("statut",stat);
                
            	//objet
                ficheLieeMap.put("objet",ficheLiee.getNomenclature().getLibNomenclature());
                //createur
                ficheLieeMap.put("createur",ficheLiee.getCreateur().getLibUtilisateur());
                fichesLieesVector.add(ficheLieeMap);
            }
       
        } catch (Exception e)
        {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        } finally
        {
            try
            {
                if (rs != null) rs.close();
            } catch (Exception e)
            {
                Trace.printErr(this, e.getMessage());
            }
            try
            {
                if (ps != null) ps.close();
            } catch (Exception e)
            {
                Trace.printErr(this, e.getMessage());
            }
            try
            {
                HibernateUtil.closeSession();

            } catch (HibernateException e)
            {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
       
        return fichesLieesVector;
    }
    
    
   /**
    * Permet de recuperer les fiches liees (peres ayant des fils, ou fils) en cours,
    * ayant une edition existante et pas encore traitees par l'edition
    *
    * Si les bornes sont renseignees, permet de filtrer par numFiche de fiche
    * 
    * @param borneInf borne inferieure des numFiche
    * @param borneSup borne superieure des numFiche
    * @return un vector contenant le vector des numFiche et le vector des numFiche init
    */
   @SuppressWarnings("unchecked")
public Vector findPereFicheLie(Integer borneInf, Integer borneSup)
   {
     Vector vct = new Vector();
     try
     {
         // HQL returning (numFiche, parent number) for in-progress fiches that are in a
         // parent/child link (a root with at least one child, or any child), have an active
         // edition for their nomenclature whose window covers their creation date, are in no
         // edition yet, and meet the same agenda rule as findFicheNonLieAEditer.
         String query = new StringBuffer("SELECT fiche.").append(Fiche.PROP_NUM_FICHE)
             .append(",fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append(".").append(Fiche.PROP_NUM_FICHE)             
             .append(" FROM ").append(Fiche.class.getName())
             .append(" as  fiche,").append(Nomenclature.class.getName())
             .append(" as nomenclature,").append(FicheAgenda.class.getName())
             .append(" as agenda ")
             //fiche pere ayant des fils, ou fiche fils
             .append(" WHERE (fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append(" is null ")
             .append(" and exists (select fiche2.").append(Fiche.PROP_NUM_FICHE).append(" from ")
             .append(Fiche.class.getName())
             .append(" as fiche2")
             .append(" where fiche2.").append(Fiche.PROP_NUM_FICHE_INIT).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(")")
             .append(" or fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append(" is not null)")
             //existence d'une edition            
             .append(" and exists(select edition.").append(Edition.PROP_ID_EDITION)
             .append(" from ").append(EditionNomen.class.getName())
             .append(" as nomen,").append(Edition.class.getName())
             .append(" as edition ").append(" where ")
             .append(" fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("=nomen.").append(EditionNomen.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET)
             .append(" and fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("=nomen.").append(EditionNomen.PROP_ID).append(".nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append(" and nomen.").append(EditionNomen.PROP_EDITION).append(".").append(Edition.PROP_ID_EDITION).append("=edition.").append(Edition.PROP_ID_EDITION)
             .append(" and edition.").append(Edition.PROP_ACTIF).append("=").append(BooleanUtil.TRUE)
             .append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append("<sysdate-edition.").append(Edition.PROP_DECAL).append("-1/48")
             .append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append(">=edition.").append(Edition.PROP_DT_DEB).append(")")
             //elle ne doit pas avoir déjà été traitée par l'édition
             .append(" and not exists (select edit.").append(EditionFiche.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" from ")
             .append(EditionFiche.class.getName())
             .append(" as edit ")
             .append(" where edit.").append(EditionFiche.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=fiche.").append(Fiche.PROP_NUM_FICHE).append(")")
             //statut de la fiche en cours
             .append(" and fiche.").append(Fiche.PROP_STATUT).append(".").append(Statut.PROP_ID_STATUT).append("=").append(Statut.ENCOURS.getIdStatut()) 
             .append(" and fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET).append("=nomenclature.").append(Nomenclature.PROP_ID).append(".objet.").append(Objet.PROP_ID_OBJET)
             .append(" and fiche.").append(Fiche.PROP_NOMENCLATURE).append(".").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME).append("=nomenclature.").append(Nomenclature.PROP_ID).append(".probleme.").append(Probleme.PROP_ID_PROBLEME)
             .append(" and fiche.").append(Fiche.PROP_NUM_FICHE).append("=agenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE).append("(+)")
             .append(" and (agenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append("<=").append(FicheAgendaStatut.TRAITE.getIdFicheAgendaStatut()).append(" or ")
             .append("(agenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append(" is null and nomenclature.").append(Nomenclature.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append(" is null)) ")
             .toString();
     
         
         
         //rajout du filtre sur les numFiche désirés...
         if(borneInf != null && borneSup != null) {
             // Both bounds are written into the query and included; one bound alone is ignored.
             query += " AND fiche." + Fiche.PROP_NUM_FICHE + ">=" + borneInf + " AND fiche." + Fiche.PROP_NUM_FICHE + "<=" + borneSup;
             
         }
         query += " ORDER BY fiche." + Fiche.PROP_NUM_FICHE;
         //recuperation de tableaux de fiches/ficheInit
         Session session = HibernateUtil.currentSession();           
         List list = find(query,session) ;         
         // The two vectors are aligned by index: vctInit holds the parent number of the fiche at
         // the same position in vctFiche, or null for a root.
         if (list != null)
         {
             Vector vctFiche = new Vector();
             Vector vctInit = new Vector();
             for(int i=0;i<list.size();i++){
             	Object[] tab = (Object[]) list.get(i);
             	if(tab[0]!=null) vctFiche.add(new Integer(tab[0].toString()));
             	else vctFiche.add(null);
             	if(tab[1]!=null) vctInit.add(new Integer(tab[1].toString()));
             	else vctInit.add(null);
             	
             }
             vct.add(vctFiche);
             vct.add(vctInit);
             return vct;
         }
      }catch(Exception e)
      {
          Trace.printErr(this, e.getMessage());
          e.printStackTrace();
      }finally
      {
          try
          {
              HibernateUtil.closeSession();

          }catch(HibernateException e)
          {
              Trace.printErr(this, e.getMessage());
              e.printStackTrace();
          }
      }
      // An empty vector comes back when the query returned null or failed.
      return vct;
   }
   
   /**
    * Permet de récupérer les fils d'une fiche liée
    * 
    * Les fils sont cherchés selon le critère suivant
    * - Les fils ont une edition existante
    * 
    * @param numFiche Numero du père pour lequel on cherche les fils
    * @return un vector contenant les valeurs suivantes :
    *		-FicheID
    *		-FicheID
    *		-etc..
    */
   @SuppressWarnings("unchecked")
public Vector findFilsFicheLie(Integer numFiche)
   {
       Vector vct = new Vector();
       Statement s = null;
       ResultSet rs = null;
       try
       {
           //requete à base de connect by
           String sql = new StringBuffer("SELECT fiche.")
           	.append(Fiche.PROP_NUM_FICHE)
           	.append(" FROM am_fiche fiche ")
           	.append(" WHERE exists(select edition.").append(Edition.PROP_ID_EDITION)
           	.append(" from am_editionnomen nomen,am_edition edition")
           	.append(" where ")
           	.append(" fiche.").append(Objet.PROP_ID_OBJET).append("=nomen.").append(Objet.PROP_ID_OBJET)
           	.append(" and fiche.").append(Probleme.PROP_ID_PROBLEME).append("=nomen.").append(Probleme.PROP_ID_PROBLEME)
           	.append(" and nomen.").append(Edition.PROP_ID_EDITION).append("=edition.").append(Edition.PROP_ID_EDITION)
           	.append(" and edition.actiFedition=").append(BooleanUtil.TRUE)
           	.append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append("<sysdate-edition.decalEdition-1/48") 
           	.append(" AND fiche.").append(Fiche.PROP_DT_CREATION).append(">=edition.dtDebEdition)")
     		.toString();
			
           // START WITH numficheinit = numFiche makes the direct children the starting rows, and
           // CONNECT BY descends to their children, so all descendants are returned but not the
           // fiche itself. Oracle applies the WHERE exists filter after building the hierarchy, so
           // a descendant without an active edition is dropped while its own children are still
           // visited.
           sql = new StringBuffer(sql).append(" START WITH fiche.")	
           	.append(Fiche.PROP_NUM_FICHE_INIT).append("=").append(numFiche)
           	.append(" CONNECT BY PRIOR fiche.").append(Fiche.PROP_NUM_FICHE).append("=fiche.").append(Fiche.PROP_NUM_FICHE_INIT).toString();

           // Children of one parent come in number order, each subtree kept under its parent.
           sql = new StringBuffer(sql).append(" ORDER SIBLINGS BY fiche.").append(Fiche.PROP_NUM_FICHE).toString();
           
           Session session = HibernateUtil.currentSession();
           Connection con = session.connection();

           // A plain Statement is enough because numFiche is already written into the text.
           s = con.createStatement();
           Trace.print(this, sql, GlobalConst.ENABLE_LOG);
           
           rs = s.executeQuery(sql);
           while(rs.next())
           {
               // The label "numFiche" matches the selected column because Oracle returns unquoted
               // names in upper case and JDBC compares labels without regard to case.
               vct.add(new Integer(rs.getInt("numFiche")));
           }
       
       return vct;

       }catch(Exception e)
       {
           Trace.printErr(this, e.getMessage());
           e.printStackTrace();
       }finally
       {
           try
           {
               if (rs != null) rs.close();
           }catch(Exception e)
           {
               Trace.printErr(this, e.getMessage());
           }
           try
           {
               if (s != null) s.close();
           }catch(Exception e)
           {
               Trace.printErr(this, e.getMessage());
           }
           try
           {
               HibernateUtil.closeSession();
           }catch(HibernateException e)
           {
               Trace.printErr(this, e.getMessage());
               e.printStackTrace();
           }
       }
       return vct;
   }
   
   /**
    * Permet de compter le nombre de fiches filles d'une fiche.
    * 
    * @param numFiche Numero de la fiche pour laquelle on compte
    * @return le nombre de fiches filles, -1 en cas d'erreur
    */  
   @SuppressWarnings("unchecked")
public int getNbFilsByNumFiche(Integer numFiche){
	   int nb = -1;
	   List list = null;
	   try{
	       Session session = HibernateUtil.currentSession();
	       // Counts direct children only (fiches whose numFicheInit is this number), not
	       // grandchildren; -1 signals a failure.
	       StringBuffer buffer = new StringBuffer("SELECT count(fiche.").append(Fiche.PROP_NUM_FICHE).append(")")
	       	.append(" FROM ");
	       buffer.append(Fiche.class.getName())
	       	.append(" as fiche ")
	       	.append(" WHERE fiche.").append(Fiche.PROP_NUM_FICHE_INIT).append("=").append(numFiche);
	       list = find(buffer.toString(), session);
	       if(list != null && list.size() > 0){
	    	   // The count comes back as an Integer in the first row of the result.
	    	   nb = ((Integer)list.get(0)).intValue();
	       }
	   }catch (HibernateException e){
	       Trace.printErr(this, e.getMessage());
	       e.printStackTrace();
	   }finally{
	       try{
	           HibernateUtil.closeSession();
	       }catch (HibernateException e){
	           Trace.printErr(this, e.getMessage());
	           e.printStackTrace();
	       }
	   }
	   
	   return nb;
   }
   
   
   



    /**
     * Counts the direct children that are edition candidates: an active edition for their
     * nomenclature, created in the window ending decal days plus 30 minutes ago, and an agenda
     * status up to TRAITE or no agenda where the nomenclature has none. Status and existing
     * edition links are not tested here. Returns -1 on failure.
     */
    public int getNbFilsValableByNumFiche(Integer numFiche) {
        int nb = -1;
        List list = null;
        try {
            Session s = HibernateUtil.currentSession();
            StringBuffer req = new StringBuffer()
                    .append("SELECT count(distinct fiche.")
                    .append(Fiche.PROP_NUM_FICHE)
                    .append(")")
                    .append(" FROM ")
                    .append(Fiche.class.getName()).append(" as fiche,")
                    .append(EditionNomen.class.getName()).append(" as nomen, ")
                    .append(Nomenclature.class.getName()).append(" as nomenclature, ")
                    .append(FicheAgenda.class.getName()).append(" as agenda ")
                    .append(" WHERE fiche.")
                    .append(Fiche.PROP_NUM_FICHE_INIT)
                    .append("=")
                    .append(numFiche)

                    .append(" and fiche.")
                    .append(Fiche.PROP_NOMENCLATURE)
                    .append(".")
                    .append(Nomenclature.PROP_ID)
                    .append(".objet.")
                    .append(Objet.PROP_ID_OBJET)
                    .append("=nomen.")
                    .append(EditionNomen.PROP_ID)
                    .append(".nomenclature.")
                    .append(Nomenclature.PROP_ID)
                    .append(".objet.")
                    .append(Objet.PROP_ID_OBJET)
                    .append(" and fiche.")
                    .append(Fiche.PROP_NOMENCLATURE)
                    .append(".")
                    .append(Nomenclature.PROP_ID)
                    .append(".probleme.")
                    .append(Probleme.PROP_ID_PROBLEME)
                    .append("=nomen.")
                    .append(EditionNomen.PROP_ID)
                    .append(".nomenclature.")
                    .append(Nomenclature.PROP_ID)
                    .append(".probleme.")
                    .append(Probleme.PROP_ID_PROBLEME)
                    .append(" and fiche.")
                    .append(Fiche.PROP_NOMENCLATURE)
                    .append(".")
                    .append(Nomenclature.PROP_ID)
                    .append(".objet.")
                    .append(Objet.PROP_ID_OBJET)
                    .append("=nomenclature.")
                    .append(Nomenclature.PROP_ID)
                    .append(".objet.")
                    .append(Objet.PROP_ID_OBJET)
                    .append(" and fiche.")
                    .append(Fiche.PROP_NOMENCLATURE)
                    .append(".")
                    .append(Nomenclature.PROP_ID)
                    .append(".probleme.")
                    .append(Probleme.PROP_ID_PROBLEME)
                    .append("=nomenclature.")
                    .append(Nomenclature.PROP_ID)
                    .append(".probleme.")
                    .append(Probleme.PROP_ID_PROBLEME)
                    .append(" and nomen.")
                    .append(EditionNomen.PROP_EDITION)
                    .append(".")
                    .append(Edition.PROP_ACTIF)
                    .append("=")
                    .append(BooleanUtil.TRUE)
                    .append(" AND fiche.")
                    .append(Fiche.PROP_DT_CREATION)
                    .append("<sysdate-nomen.")
                    .append(EditionNomen.PROP_EDITION)
                    .append(".")
                    .append(Edition.PROP_DECAL)
                    .append("-1/48")
                    .append(" AND fiche.")
                    .append(Fiche.PROP_DT_CREATION)
                    .append(">=nomen.")
                    .append(EditionNomen.PROP_EDITION)
                    .append(".")
                    .append(Edition.PROP_DT_DEB)

                    .append(" and fiche.")
                    .append(Fiche.PROP_NUM_FICHE)
                    .append("=agenda.")
                    .append(FicheAgenda.PROP_FICHE)
                    .append(".")
                    .append(Fiche.PROP_NUM_FICHE)
                    .append("(+)")
                    .append(" and (agenda.")
                    .append(FicheAgenda.PROP_AGENDA_STATUT)
                    .append(".")
                    .append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT)
                    .append("<=")
                    .append(FicheAgendaStatut.TRAITE.getIdFicheAgendaStatut())
                    .append(" or (agenda.")
                    .append(FicheAgenda.PROP_AGENDA_STATUT)
                    .append(".")
                    .append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT)
                    .append(" is null and nomenclature.")
                    .append(Nomenclature.PROP_AGENDA)
                    .append(".")
                    .append(Agenda.PROP_ID_AGENDA)
                    .append(" is null))");

            // count(distinct) returns one Integer row, read just after.
            list = find(req.toString(), s);
            if (list != null && list.size() > 0)
                nb = ((Integer) list.get(0)).intValue();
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
        return nb;
    }

    public Fiche loadCompletById(Integer numFiche) {
        Fiche fiche = new Fiche();
        Session session = null;
        try {
            session = HibernateUtil.currentSession();
            // The fiche is loaded on the current session; the collection reads below make
            // Hibernate load each lazy collection while that session is open, so the fiche can
            // still be read after closeSession.
            fiche = load(numFiche, session);
            // On init les listes
            boolean ok = fiche.getAppelants().isEmpty();
            ok = fiche.getDocuments().isEmpty();
            ok = fiche.getEditions().isEmpty();
            ok = fiche.getFichequestrep().isEmpty();
            ok = fiche.getFicheserv().isEmpty();
            ok = !ok;
            // Related fiches are computed on the same session, which the Session overload leaves
            // open for the closeSession below.
            fiche.setFichesLiees(findListeFichesLiees(numFiche.intValue(), session));
        } catch (Exception ne) {
            Trace.printErr(this, ne.getMessage());
            ne.printStackTrace();
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        // On failure the fiche may be the empty object created above or a partly loaded one.
        return fiche;
    }

    /**
     * Closes out agenda bookings in batch. Each element of vctFicheAgenda is a Vector: 0 fiche
     * agenda id, 1 fiche number and 4 service id as Strings, 2 execution date, 3 comment text, 5
     * the Utilisateur. Each fiche gets its own transaction, so one failure does not undo the
     * others. The result is "locked|failed", e.g. "|" when all succeed.
     */
    public String traiterFiche(Vector vctFicheAgenda) {
        Session session = null;
        Transaction tx = null;
        String erreurLock = "";
        String erreurMsg = "";
        try {
            session = HibernateUtil.currentSession();
            // Pour chaque fiche
            for (int i = 0; i < vctFicheAgenda.size(); i++) {
                tx = session.beginTransaction();
                // On récupère les données
                Vector vctElts = (Vector) vctFicheAgenda.get(i);
                Integer idFicheAgenda = new Integer((String) vctElts.get(0));
                Integer numFiche = new Integer((String) vctElts.get(1));
                Date dateCreationEtModif = (Date) vctElts.get(2);
                String commentaires = (String) vctElts.get(3);
                Integer idService = new Integer((String) vctElts.get(4));
                Utilisateur utilisateur = (Utilisateur) vctElts.get(5);
                Fiche fiche = null;
                try {
                    // UPGRADE_NOWAIT takes a database row lock and fails at once if another
                    // transaction holds it; that failure leaves fiche null, so the number goes to
                    // the lock list.
                    fiche = (Fiche) session.load(Fiche.class, numFiche, LockMode.UPGRADE_NOWAIT);
                    // Si pas un verrouillage
                    if (fiche.getVerrouilleur() == null) {
                        // Only fiches not held by a user lock (verrouilleur) are processed. The
                        // booking is handled when it is ENCOURS, or when it is ATTENTE while the
                        // fiche is still ENCOURS.
                        FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
                        FicheAgenda ficheAgenda = null;
                        ficheAgenda = ficheAgendaDAO.load(idFicheAgenda, session);
                        // Si la fiche est en cours de traitement
                        if (ficheAgenda.getAgendaStatut().getIdFicheAgendaStatut().equals(FicheAgendaStatut.ENCOURS.getIdFicheAgendaStatut())
                                || (ficheAgenda.getAgendaStatut().getIdFicheAgendaStatut().equals(FicheAgendaStatut.ATTENTE.getIdFicheAgendaStatut())
                                && fiche.getStatut().getIdStatut().equals(Statut.ENCOURS.getIdStatut()))) {
                            // Modification du statut de l'agenda
                            if (ficheAgenda.getAgendaStatut().getIdFicheAgendaStatut().equals(FicheAgendaStatut.ENCOURS.getIdFicheAgendaStatut())) {
                                // Only an ENCOURS booking moves to TRAITE; an ATTENTE booking
                                // keeps its status but still gets the comments below.
                                ficheAgenda.setAgendaStatut(FicheAgendaStatut.TRAITE);
                                ficheAgenda.setDtModif(new Date());
                                ficheAgenda.setModificateur(utilisateur);
                                saveOrUpdate(ficheAgenda, session);
                            }
                            // Ajout du commentaire sur chaque service
                            FicheServDAO ficheServDAO = FicheServDAO.getInstance();
                            // Every task of the fiche for the given service receives the comment
                            // as a COMMENTSERV info row dated now.
                            List listeFicheServ = ficheServDAO.findAllByNumFicheEtIdService(numFiche, idService, session);
                            for (int j = 0; j < listeFicheServ.size(); j++) {
                                FicheServ ficheServ = (FicheServ) listeFicheServ.get(j);
                                FicheServInfo ficheServInfo = new FicheServInfo();
                                ficheServInfo.setCreateur(utilisateur);
                                ficheServInfo.setDtCreation(new Date());
                                ficheServInfo.setFicheServ(ficheServ);
                                ficheServInfo.setInfoType(InfoType.COMMENTSERV);
                                ficheServInfo.setTxtFicheServInfo(commentaires);
                                save(ficheServInfo, session);
                            }
                            List listeFicheAgendaAvecNumFiche = ficheAgendaDAO
                                    .findFicheAgendaByIdFiche(numFiche, idFicheAgenda, session);
                            // Si la fiche a été traitée par tous les
                            // services
                            if (listeFicheAgendaAvecNumFiche.isEmpty()) {
                                // Mise à jour de la date d'exécution des services
                                for (int j = 0; j < listeFicheServ.size(); j++) {
                                    FicheServ ficheServ = (FicheServ) listeFicheServ.get(j);
                                    // The execution date from the caller is stamped on this
                                    // service's tasks, while dtModif gets the current time.
                                    ficheServ.setDtExec(dateCreationEtModif);
                                    ficheServ.setDtModif(new Date());
                                    ficheServ.setModificateur(utilisateur);
                                    saveOrUpdate(ficheServ, session);
                                }
                                // Et on traite la fiche
                                List listeFicheServAvecNumFiche = ficheServDAO
                                        .findAllByNumFicheDateExecPourInfo(numFiche, session);
                                if (listeFicheServAvecNumFiche.isEmpty()) {
                                    fiche.setStatut(Statut.TRAITE);
                                    fiche.setModificateur(utilisateur);
                                    fiche.setDtModif(new Date());
                                    saveOrUpdate(fiche, session);
                                }
                            }
                        }
                        // Commits this fiche alone, before moving to the next one.
                        tx.commit();
                    } else {
                        // A user-locked fiche is reported with the label of the locking user and
                        // left unchanged.
                        erreurLock += (erreurLock.equals("") ? "" : ", ")
                                + FonctionUtil.formatNumFiche(numFiche.toString()) + " verrouillée par "
                                + fiche.getVerrouilleur().getLibUtilisateur();
                    }
                } catch (Exception ex) {
                    // A null fiche means the load with its row lock failed, reported as locked;
                    // any later failure is reported in the error list.
                    if (fiche == null) {
                        erreurLock += (erreurLock.equals("") ? "" : ", ")
                                + FonctionUtil.formatNumFiche(numFiche.toString());
                    } else {
                        erreurMsg += (erreurMsg.equals("") ? "" : ", ")
                                + FonctionUtil.formatNumFiche(numFiche.toString());
                    }
                    // Undoes this fiche's changes only; fiches already committed keep theirs.
                    tx.rollback();
                    // The failed fiche's unflushed changes leave the session, so the next
                    // fiche's commit does not write them.
                    session.clear();
                }
            }
        } catch (Exception e) {
            // A failure outside the per-fiche handling, such as getting the session, returns the
            // translated error text instead of the two lists.
            return HibernateErreur.recupErreur(e);
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErrString("vdm.allomairie.mapping.FicheDAO.traiterFiche", e.getMessage());
                e.printStackTrace();
            }
        }
        // Locked numbers before the "|", failed numbers after it, each list comma-separated.
        return erreurLock + "|" + erreurMsg;
    }

    /**
     * True only when exactly one fiche has this number. False when none is found; a failed query
     * is rethrown.
     */
    public boolean exist(Integer numFiche) {
        boolean trouve = false;
        try {
            Session s = HibernateUtil.currentSession();
            StringBuffer req = new StringBuffer()
                    .append("select count(fiche.")
                    .append(Fiche.PROP_NUM_FICHE)
                    .append(") ")
                    .append(" from ")
                    .append(Fiche.class.getName())
                    .append(" as fiche ")
                    .append(" where fiche.")
                    .append(Fiche.PROP_NUM_FICHE)
                    .append("=")
                    .append(numFiche);

            List list = find(req.toString(), s);

            // The count query always returns one row, so get(0) holds the Integer count.
            int nb = ((Integer) list.get(0)).intValue();
            if (nb == 1) {
                trouve = true;
            }
        } catch (HibernateException e) {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        return trouve;
    }



	/**
	 * Génère l'élément XML d'une fiche.
	 * Retourne un hashmap contenant l'élément fiche ("fiche") et le vecteur
	 * des fiches liées ("fichesLiees").
	 * 
	 * @return 		Le hashmap contenant la fiche et ses fiches liées
	 */
	public HashMap getElementFiche(String idCreneau, Integer numFiche, boolean operateur, Utilisateur utilisateur, boolean appelant, boolean appelantmoyencom, boolean noteService, boolean noteOperateur, boolean document, boolean historique, boolean message, boolean rappel, boolean relance, boolean intervenant) {

		/* On déclare une table de hashage pour retourner le résultat */
		HashMap map = new HashMap();

		/* Elément fiche et vecteur des fiches liées */
		Element fiche = new Element("fiche");
		// Returned under "fichesLiees" and filled from the fiche's related-fiche tree.
		Vector fichesLieesVector = new Vector();

		Date date = new Date();
		// Today's date, used for the "Hors délai" test on the fiche.
		java.sql.Date dateJour = new java.sql.Date(date.getTime());

		try {
			/* On charge une fiche complète */
			Fiche fic = this.loadCompletById(numFiche);

			/* On charge les services complets liés à la fiche */
			StringBuffer hsqlQuery = new StringBuffer("select ficheServ from ");
			// Tasks are loaded in order of their order number, through the base find without a
			// session argument, after loadCompletById has closed its own session.
			hsqlQuery.append(FicheServ.class.getName()).append(" as ficheServ ");
			hsqlQuery.append("where ficheServ.").append(FicheServ.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=");
			hsqlQuery.append(numFiche).append(" ");
			hsqlQuery.append("order by ficheServ.").append(FicheServ.PROP_ID).append(".ordre");
			List listService = this.find(hsqlQuery.toString());

			/* Informations Fiche */
			Element elementNum = new Element("num");
			elementNum.setText(FonctionUtil.formatNumFiche(fic.getNumFiche().toString()));
			fiche.addContent(elementNum);

			Element elementDateCreation = new Element("dateCreation");
			elementDateCreation.setText(DateFormater.getDateTime(fic.getDtCreation(), "dd/MM/yyyy"));
			fiche.addContent(elementDateCreation);

			Element elementHeureCreation = new Element("heureCreation");
			elementHeureCreation.setText(DateFormater.getDateTime(fic.getDtCreation(), "HH:mm:ss"));
			fiche.addContent(elementHeureCreation);

			Element elementCreateur = new Element("createur");
			elementCreateur.setText(fic.getCreateur().getLibUtilisateur());
			fiche.addContent(elementCreateur);

			Element elementProvenance = new Element("provenance");
			// Provenance text and its bold attribute are filled only when the nomenclature asks
			// for a provenance and one is set; the element is added even when empty.
			if (fic.getNomenclature().getSaisieProv().equals(BooleanUtil.TRUE))
				if (fic.getProvenance() != null) {
					elementProvenance.setText(fic.getProvenance().getLibProvenance());
					elementProvenance.setAttribute("gras", (fic.getProvenance().getGras()).toString());
				}
			fiche.addContent(elementProvenance);

			Element elementUrgence = new Element("urgence");
			// Urgency is shown when the nomenclature has an urgency; the label itself is read from
			// the fiche's own urgency.
			if (fic.getNomenclature().getUrgence() != null) {
				elementUrgence.setText(fic.getUrgence().getLibUrgence());
				elementUrgence.setAttribute("gras", (fic.getUrgence().getGras()).toString());
			}
			fiche.addContent(elementUrgence);

			Element elementStatut = new Element("statut");
			String statutLib = "";
			statutLib = fic.getStatut().getLibStatut();

			String libHorsDelai = "";
			// Hors délai replaces the status label when the fiche is ENCOURS and today is after
			// its deadline.
			if (fic.getDtMax() != null && dateJour.compareTo((java.sql.Date) fic.getDtMax()) > 0 && fic.getStatut().getIdStatut().toString().equals(Statut.ENCOURS.getIdStatut().toString())) {
				libHorsDelai = "Hors délai";
			}
			statutLib = (libHorsDelai.equals("")) ? statutLib : libHorsDelai;
			elementStatut.setText(statutLib);
			// The status is bold ("-1") for in-progress and late fiches and plain ("0") otherwise.
			String statutGras = "0";
			if (statutLib.equals(Statut.ENCOURS.getLibStatut()) || statutLib.equals(Statut.HORSDELAI.getLibStatut()))
				statutGras = "-1";
			elementStatut.setAttribute("gras", statutGras);
			fiche.addContent(elementStatut);

			String date1 = DateFormater.getDateTime(fic.getDtMax(), "dd/MM/yyyy");
			Element elementDateMax = new Element("dateMax");
			// DateFormater's "Date non renseignée" text is replaced by an empty string.
			elementDateMax.setText(date1.equals("Date non renseignée") ? "" : date1);
			fiche.addContent(elementDateMax);

			Element elementObjet = new Element("objet");
			elementObjet.setText(fic.getNomenclature().getLibNomenclature());
			fiche.addContent(elementObjet);

			/*
			 * Le détail contient le questionnaire associé à la fiche,
			 * suivi du commentaire découpé pour l'impression
			 */
			Element commentaireElement = new Element("detail");

			/* Questionnaire */
			Element questionnaireElement = this.getElementQuestionnaire(numFiche, false, null, false);
			// The questionnaire goes inside "detail", ahead of the comment text that
			// formatStringPrImpression appends with a width argument of 80.
			commentaireElement.addContent(questionnaireElement);

			Element elt_tmp = FonctionUtil.formatStringPrImpression(commentaireElement, fic.getComment(), "commentaire", 80);
			fiche.addContent(elt_tmp);

			/* Localisation */
			int idDestination = fic.getNomenclature().getDestination().getIdDestination();
			/*
			 * Selon la destination, on renvoi une structure de l'adresse différente.
			 * Une rue sans voie renseignée passe au cas de l'établissement scolaire.
			 */

			switch (idDestination) {
			// Case 2 is the street form; with no street set, control falls into the school case
			// below.
			case 2:
				/* rue */
				if (fic.getVoie() != null) {
					Element adresseElement = new Element("voie");

					/* Comme la voie existe, on forme l'adresse */
					String adresse = "";
					// Address parts are joined with spaces: number 12, extension B, type label t,
					// particle P and label L give "12 B T P L", the type being upper-cased.
					if (fic.getBpNumVoie() != null)
						adresse = adresse.concat(fic.getBpNumVoie().toString()).concat(" ");
					if (fic.getBpExtVoie() != null)
						adresse = adresse.concat(fic.getBpExtVoie().toString()).concat(" ");
					if (fic.getVoie().getVoieType().getLibVoieType() != null)
						adresse = adresse.concat(fic.getVoie().getVoieType().getLibVoieType().toUpperCase()).concat(" ");
					if (fic.getVoie().getPart() != null)
						adresse = adresse.concat(fic.getVoie().getPart().toString()).concat(" ");
					adresse = adresse.concat(fic.getVoie().getLibVoie());

					Element adr = new Element("adresse");
					adr.setText(adresse);
					adresseElement.addContent(adr);

					if (fic.getArrondissement() != null) {
						Element cp = new Element("cp");
						cp.setText(fic.getArrondissement().getLibArrondissement());
						adresseElement.addContent(cp);
					}

					Element commune = new Element("commune");
					commune.setText((fic.getVoie().getId().getCommune()).getLibCommune());
					adresseElement.addContent(commune);

					Element quartier = new Element("quartier");
					String quartierText = "";
					if (fic.getQuartier() != null) {
						quartierText = fic.getQuartier().getLibQuartier();
					}
					quartier.setText(quartierText);
					adresseElement.addContent(quartier);

					Element idVoie = new Element("num");
					idVoie.setText((fic.getVoie().getId().getIdVoie()).toString());
					adresseElement.addContent(idVoie);

					Element codeRivoli = new Element("codeRivoli");
					codeRivoli.setText(fic.getVoie().getCodeRivoli());
					adresseElement.addContent(codeRivoli);

					Element type = new Element("type");
					// The "type" element holds the street's troncon status id.
					type.setText(fic.getVoie().getTronconStatut().getIdTronconStatut());
					adresseElement.addContent(type);

					Element codePlan = new Element("codePlan");
					codePlan.setText((fic.getVoie().getCodePlan()));
					adresseElement.addContent(codePlan);

					elt_tmp = FonctionUtil.formatStringPrImpression(adresseElement, fic.getComLoc(), "localisation", 80);
					fiche.addContent(elt_tmp);
					// The break sits inside the street test, so only a fiche with a street stops
					// here.
					break;
				}
			case 3:
				/* établissement scolaire */
				if (fic.getEcole() != null) {
					Element ecoleElement = new Element("ecole");

					String nom = "";
					if (fic.getEcole().getTypeEcole() != null)
						nom = fic.getEcole().getTypeEcole().concat(" - ");
					nom = nom.concat(fic.getEcole().getNom());
					nom = nom.concat(" (");
					nom = nom.concat(fic.getEcole().getId().getCodeAcad());
					nom = nom.concat(")");

					Element elementNom = new Element("nom");
					elementNom.setText(nom);
					ecoleElement.addContent(elementNom);

					Element elementAdr = new Element("adresse");
					elementAdr.setText(fic.getEcole().getAdresse());
					ecoleElement.addContent(elementAdr);

					Element elementCP = new Element("cp");
					elementCP.setText(fic.getEcole().getCp());
					ecoleElement.addContent(elementCP);

					Element elementCommune = new Element("commune");
					elementCommune.setText(fic.getEcole().getId().getCommune().getLibCommune());
					ecoleElement.addContent(elementCommune);

					elt_tmp = FonctionUtil.formatStringPrImpression(ecoleElement, fic.getComLoc(), "localisation", 80);
					fiche.addContent(elt_tmp);
				}
				// Any destination other than 2 or 3 adds no localisation element.
				break;
			}

			/* Titre par défaut */
			String titre = "Fiche";
			// 1 means no info type has been taken yet; it is replaced by the for-info value of a
			// task of the user's service that fails the title test below.
			int idInfoType = 1;

			/* On va parcourir tous les services... */
			for (int i = 0; i < listService.size(); i++) {

				/* On récupère un service */
				FicheServ ficheServ = (FicheServ) listService.get(i);
				Element serviceElement = new Element("service");

				/* Ordre */
				Element ordre = new Element("ordre");
				ordre.setText((ficheServ.getId().getOrdre()).toString());
				serviceElement.addContent(ordre);

				/* Nom */
				Element nom = new Element("nom");
				nom.setText(ficheServ.getService().getLibService());
				serviceElement.addContent(nom);

				/* Formatage du titre */
				if (operateur == false) {
					// Title rules apply to deciders only, and only to tasks of the user's own
					// service.
					if ((utilisateur.getService().getIdService()).intValue() == (ficheServ.getService().getIdService()).intValue()) {

						int infoServ = (ficheServ.getPourInfo()).intValue();
						int ficheServEtat = (ficheServ.getFicheServEtat()).getIdFicheServEtat().intValue();

						// The first unexecuted task of that service sets the title: -1
						// "Information", 0 "Intervention", overridden by "Modificative" when the
						// task state is MODIFIE or VUAPRESMODIF. Once the title has changed, later
						// tasks only update idInfoType.
						if (ficheServ.getDtExec() == null && titre.equals("Fiche")) {
							if (infoServ == -1) {
								titre = "Fiche Information";
							}
							if (infoServ == 0) {
								titre = "Fiche Intervention";
							}
							if (ficheServEtat == FicheServEtat.MODIFIE.getIdFicheServEtat().intValue() || ficheServEtat == FicheServEtat.VUAPRESMODIF.getIdFicheServEtat().intValue()) {
								titre = "Fiche Modificative";
							}
						} else {
							idInfoType = infoServ;
						}

					}
				}

				/* Type : pour information ou intervention */
				Element pourInfo = new Element("type");
				pourInfo.setText((ficheServ.getPourInfo()).toString());
				serviceElement.addContent(pourInfo);

				String date5 = DateFormater.getDateTime(ficheServ.getDtCreation(), "dd/MM/yyyy");
				Element dateCreation = new Element("creation");
				dateCreation.setText(date5.equals("Date non renseignée") ? "" : date5);
				serviceElement.addContent(dateCreation);

				String date6 = DateFormater.getDateTime(ficheServ.getDtExec(), "dd/MM/yyyy");
				Element dateExec = new Element("execution");
				dateExec.setText(date6.equals("Date non renseignée") ? "" : date6);
				serviceElement.addContent(dateExec);

				/* Etat */
				Element etat = new Element("etat");
				etat.setText(ficheServ.getFicheServEtat().getLibFicheServEtat());
				serviceElement.addContent(etat);

				/* Edité */
				Element edite = new Element("edite");
				edite.setText((ficheServ.getEdite()).toString());
				serviceElement.addContent(edite);

				FicheServ ficheServAttente = ficheServ.getFicheServAttente();
				// A waiting task and a rerouted task both point back to their source task, shown
				// as "order service" with a type attribute.
				if (ficheServAttente != null) {
					Element source = new Element("source");
					source.setAttribute("type", "attente");
					String src = ficheServAttente.getId().getOrdre().toString().concat(" ").concat(ficheServAttente.getService().getLibService());
					source.setText(src);
					serviceElement.addContent(source);
				}

				FicheServ ficheServReRoute = ficheServ.getFicheServReRoute();
				if (ficheServReRoute != null) {
					Element source = new Element("source");
					source.setAttribute("type", "reroute");
					String src = ficheServReRoute.getId().getOrdre().toString().concat(" ").concat(ficheServReRoute.getService().getLibService());
					source.setText(src);
					serviceElement.addContent(source);
				}

				/* On récupère toutes les réponses */
				hsqlQuery = new StringBuffer("select ficheServInfo from ");
				// Service replies are this task's COMMENTSERV info rows, oldest first.
				hsqlQuery.append(FicheServInfo.class.getName()).append(" as ficheServInfo ");
				hsqlQuery.append("where ficheServInfo.").append(FicheServInfo.PROP_FICHE_SERV).append(".").append(FicheServ.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=");
				hsqlQuery.append(numFiche).append(" ");
				hsqlQuery.append("and ficheServInfo.").append(FicheServInfo.PROP_FICHE_SERV).append(".").append(FicheServ.PROP_ID).append(".ordre=").append((ficheServ.getId().getOrdre()).toString()).append(" ");
				hsqlQuery.append("and ficheServInfo.").append(FicheServInfo.PROP_INFO_TYPE).append("=").append(InfoType.COMMENTSERV.getIdInfoType().toString()).append(" ");
				hsqlQuery.append("order by ficheServInfo.").append(FicheServInfo.PROP_DT_CREATION);

				List listFicheServInfo = this.find(hsqlQuery.toString());

				for (int j = 0; j < listFicheServInfo.size(); j++) {
					/* On récupère une réponse */
					FicheServInfo ficheServInfo = (FicheServInfo) listFicheServInfo.get(j);

					Element reponse = new Element("reponse");
					
					Element createur = new Element("createur");
					// The creator label is preceded by one space.
					String lib = new StringBuffer(" ").append(ficheServInfo.getCreateur().getLibUtilisateur()).toString();
					createur.setText(lib);
					reponse.addContent(createur);
					
					Element nomservice = new Element("nom");
					// The name reads "service (order)" so replies can be told apart when one
					// service has several tasks.
					nomservice.setText(ficheServInfo.getFicheServ().getService().getLibService().concat(" (").concat(ficheServInfo.getFicheServ().getId().getOrdre().toString()).concat(")"));
					reponse.addContent(nomservice);

					String date21 = DateFormater.getDateTime(ficheServInfo.getDtCreation(), "dd/MM/yyyy");
					Element date2 = new Element("date");
					date2.setText(date21.equals("Date non renseignée") ? "" : date21);
					reponse.addContent(date2);

					String date22 = DateFormater.getDateTime(ficheServInfo.getDtCreation(), "HH:mm:ss");
					Element heure = new Element("heure");
					heure.setText(date22.equals("Date non renseignée") ? "" : date22);
					reponse.addContent(heure);

					String repServ = ficheServInfo.getTxtFicheServInfo();
					elt_tmp = FonctionUtil.formatStringPrImpression(reponse, repServ, "text", 80);
					serviceElement.addContent(elt_tmp);
				}

				fiche.addContent(serviceElement);

			} // fin boucle service

			/*
			 * Si le titre est resté "Fiche", il dépend du type du
			 * service de l'utilisateur : information ou intervention
			 */
			if (titre.equals("Fiche") && idInfoType != 1) {
				// A decider whose only task for its service is executed with for-info 0 keeps
				// "Fiche" in the loop; idInfoType becomes 0 and the title here becomes "Fiche
				// Intervention".
				if (idInfoType == -1) {
					titre = "Fiche Information";
				}
				if (idInfoType == 0) {
					titre = "Fiche Intervention";
				}
			}
			Element elementTitre = new Element("titre");
			elementTitre.setText(titre);
			fiche.addContent(elementTitre);

			/* Appelants */
			if (appelant) {

				Iterator itFichAppelant = fic.getAppelants().iterator();

				while (itFichAppelant.hasNext()) {

					FicheAppelant ficheAppelant = (FicheAppelant) itFichAppelant.next();

					/* Le gestionnaire d'appelant */
					Appelant appResult = null;

					/*
					 * Selon les droits pour voir l'appelant, je me sers de Hibernate ou
					 * je charge l'appelant complet
					 */
					if (operateur == false && (fic.getVisuAppComm()).intValue() != -1) {
						// Deciders on a fiche whose visuAppComm is not -1 use the caller reached
						// through the fiche link; operators, and deciders when it is -1, load the
						// full caller through AppelantDAO.
						appResult = ficheAppelant.getId().getAppelant();
					} else {
						AppelantDAO daoAppelant = AppelantDAO.getInstance();
						appResult = daoAppelant.loadAppelantCompletByPk((ficheAppelant.getId().getAppelant()).getId());
					}

					Element appelant1 = new Element("appelant");

					/* Code */
					Element code = new Element("code");
					// Each field falls back to an empty string when the caller lacks it.
					code.setText((appResult.getId() == null) ? "" : appResult.getId().getCodeAppelant());
					appelant1.addContent(code);

					/* Civilité */
					Element civilite = new Element("civilite");
					civilite.setText((appResult.getCivilite() == null) ? "" : appResult.getCivilite().getLibCivilite());
					appelant1.addContent(civilite);

					/* Nom */
					Element nomappelant = new Element("nom");
					nomappelant.setText((appResult.getNom() == null) ? "" : appResult.getNom());
					appelant1.addContent(nomappelant);

					/* Prénom */
					Element prenomappelant = new Element("prenom");
					prenomappelant.setText((appResult.getPrenom() == null) ? "" : appResult.getPrenom());
					appelant1.addContent(prenomappelant);

					/* Qualité */
					Element qualiteappelant = new Element("qualite");
					String qualiteresult = "";
					if (appResult.getQual() != null && !" ".equals(appResult.getQual())) {
						// The quality gets a " - " prefix when a name exists: name N and quality Q
						// print as "N" and " - Q". A value of a single space counts as no quality.
						qualiteresult = (appResult.getNom() == null) ? qualiteresult : qualiteresult.concat(" - ");
						qualiteresult = qualiteresult.concat(appResult.getQual());
					}
					qualiteappelant.setText(qualiteresult);
					appelant1.addContent(qualiteappelant);

					/* Raison sociale */
					Element raisonappelant = new Element("raison");
					String raisonresult = "";
					if (appResult.getRaison() != null && !" ".equals(appResult.getRaison())) {
						// The company gets a " - " prefix unless both the name and the quality are
						// null.
						raisonresult = (appResult.getNom() == null && appResult.getQual() == null) ? raisonresult : raisonresult.concat(" - ");
						raisonresult = raisonresult.concat(appResult.getRaison());
					}
					raisonappelant.setText(raisonresult);
					appelant1.addContent(raisonappelant);

					/* Informations adresse */
					Element adr = new Element("adresse");
					adr.setText(appResult.getAdr());
					appelant1.addContent(adr);
					Element cpl1 = new Element("adresse1");
					cpl1.setText(appResult.getCpl1());
					appelant1.addContent(cpl1);
					Element cpl2 = new Element("adresse2");
					cpl2.setText(appResult.getCpl2());
					appelant1.addContent(cpl2);
					Element cp = new Element("cp");
					cp.setText(appResult.getCp());
					appelant1.addContent(cp);
					Element ville = new Element("ville");
					ville.setText(appResult.getVille());
					appelant1.addContent(ville);

					/* Type d'appelant */
					Element type = new Element("type");
					type.setText((appResult.getId().getAppelantType()).getLibAppelantType());
					appelant1.addContent(type);

					/* On va chercher le dernier appel */
					TreeSet listAppel = new TreeSet(new ComparateurGeneriqueDate());
					// The calls are sorted by ComparateurGeneriqueDate and first() is the call
					// shown as the latest; the count comes from the same association.
					listAppel.addAll(ficheAppelant.getFicheAppelantAppels());
					FicheAppelantAppel ficheAppelantAppel = (FicheAppelantAppel) listAppel.first();

					/* Nombre d'appels */
					Element nombre = new Element("nbAppel");
					nombre.setText((new Integer(ficheAppelant.getFicheAppelantAppels().size())).toString());
					appelant1.addContent(nombre);

					/* Date du dernier appel */
					Element dateDernierAppel = new Element("dateDernierAppel");
					dateDernierAppel.setText(DateFormater.getDateTime(ficheAppelantAppel.getDtCreation(), "dd/MM/yyyy HH:mm:ss"));
					appelant1.addContent(dateDernierAppel);

					/* Créateur du dernier appel */
					Element createur = new Element("createurDernierAppel");
					createur.setText(ficheAppelantAppel.getCreateur().getLibUtilisateur());
					appelant1.addContent(createur);

					/* Moyen de communication */
					if (appelantmoyencom) {

						/* Moyen de communication */
						Iterator it = appResult.getMoyensCommunication().iterator();
						// Each communication gives one element holding its value, with the
						// communication type label as an attribute.
						while (it.hasNext()) {

							Communication communication = (Communication) it.next();

							/* Valeur */
							Element valcom = new Element("communication");
							valcom.setText((communication.getId()).getValeurCommunication());

							/* Libellé */
							valcom.setAttribute("libelle", communication.getCommunicationType().getLibCommunicationType());

							appelant1.addContent(valcom);
						}
					}

					/* Fin de l'appelant... */
					fiche.addContent(appelant1);

				}

			} // fin if

			/* On charge les fiches liées */
			fichesLieesVector = fic.getFichesLiees();
			Element fichesLiees = new Element("fichesLiees");
			// Each related fiche prints its number, level in the tree, date, status and object,
			// taken from the maps built by findListeFichesLiees.
			for (int i = 0; i < fichesLieesVector.size(); i++) {
				/* On récupère une fiche liée */
				HashMap binding = (HashMap) fichesLieesVector.get(i);

				/* On génère le xml correspondant */
				Element ficheLiee = new Element("ficheLiee");
				Element numeleFcheLiee = new Element("num");
				numeleFcheLiee.setText(binding.get("num").toString());
				ficheLiee.addContent(numeleFcheLiee);

				Element levelEleFcheLiee = new Element("level");
				levelEleFcheLiee.setText(binding.get("level").toString());
				ficheLiee.addContent(levelEleFcheLiee);

				Element dateEleFcheLiee = new Element("date");
				dateEleFcheLiee.setText(binding.get("date").toString());
				ficheLiee.addContent(dateEleFcheLiee);

				Element statutEleFcheLiee = new Element("statut");
				statutEleFcheLiee.setText(binding.get("statut").toString());
				ficheLiee.addContent(statutEleFcheLiee);

				Element objetEleFcheLiee = new Element("objet");
				objetEleFcheLiee.setText(binding.get("objet").toString());
				ficheLiee.addContent(objetEleFcheLiee);

				fichesLiees.addContent(ficheLiee);
			}
			// On ajoute a la fiche les fiches liees relative à la fiche courante
			fiche.addContent(fichesLiees);

			/* On ajoute les paramètres */
			Element parametresElement = this.getElementParametres(idCreneau, numFiche);
			// The booking parameters are filtered by idCreneau when one is given.
			fiche.addContent(parametresElement);

			/* Les documents liés */
			if (document) {
				// Documents print creation time, creator, text and name.
				Iterator it = fic.getDocuments().iterator();
				Element documentsElement = new Element("documents");
				while (it.hasNext()) {
					vdm.allomairie.metier.Document document1 = (vdm.allomairie.metier.Document) it.next();
					Element documentElement = new Element("document");

					String date31 = DateFormater.getDateTime(document1.getDtCreation(), "dd/MM/yyyy HH:mm:ss");
					Element dateCreati = new Element("dateCreation");
					dateCreati.setText(date31.equals("Date non renseignée") ? "" : date31);
					documentElement.addContent(dateCreati);

					Element cre = new Element("createur");
					cre.setText(document1.getCreateur().getLibUtilisateur());
					documentElement.addContent(cre);

					Element text = new Element("text");
					text.setText(document1.getTxt());
					documentElement.addContent(text);

					Element nom = new Element("nom");
					nom.setText(document1.getNom());
					documentElement.addContent(nom);

					documentsElement.addContent(documentElement);
				}
				fiche.addContent(documentsElement);
			}

			/* Les messages */
			if (message) {
				// Each optional section is built by its own helper, which opens and closes the
				// current session itself.
				Element messageElement = this.getElementMessage(numFiche);
				fiche.addContent(messageElement);
			}

			/* Les relances */
			if (relance) {
				Element relanceElement = this.getElementRelance(numFiche, operateur, utilisateur);
				fiche.addContent(relanceElement);
			}

			/* Les historiques */
			if (historique) {
				Element element = this.getElementHistorique(numFiche);
				fiche.addContent(element);
			}

			/* Les rappels */
			if (rappel) {
				Element rappelElement = this.getElementRappel(numFiche);
				fiche.addContent(rappelElement);
			}

			/* Les notes de services */
			if (noteService) {
				Element element = this.getElementNoteService(numFiche, operateur, utilisateur);
				fiche.addContent(element);
			}

			/* Les intervenants services */
			if (intervenant) {
				Element element = this.getElementIntervenantService(numFiche, operateur, utilisateur);
				fiche.addContent(element);
			}

			/* Les notes opérateurs */
			if (noteOperateur) {
				Element element = this.getElementNoteOperateur(numFiche);
				fiche.addContent(element);
			}

			// On ajoute la fiche à la table de hashage
			map.put("fiche", fiche);
			// On ajoute les liaisons à la table de hashage
			map.put("fichesLiees", fichesLieesVector);

			// The map holds "fiche" (the Element) and "fichesLiees" (the Vector of maps); on
			// failure it comes back without entries.
			return map;
		} catch (Exception exception) {
			Trace.printErr(this, exception.getMessage());
			exception.printStackTrace();
		}

		return map;
	}

	
	
    /**
     * Edition des paramètres de la demande en cours
     */
    private Element getElementParametres(String idCreneau, Integer numFiche)
    {
    	Element parametres=new Element("parametres");
    	try{
	    	StringBuffer sb=new StringBuffer();
	    	
	    	// Groups the fiche's bookings by créneau, parameter value, agenda type, parameter
	    	// order and booking status, summing nbFicheAgenda per group. Columns: 0-2 date and
	    	// hours as text, 3 value label, 4 créneau id, 5 sum, 6 agenda type id, 7 order, 8
	    	// status label.
	    	sb.append("select distinct to_char(creneau.").append(AgendaParamNb.PROP_DT_RDV).append(", 'DD/MM/YYYY'),")
			  .append("to_char(creneau.").append(AgendaParamNb.PROP_HEURE_DEB).append(", 'HH24:MI'),")
			  .append("to_char(creneau.").append(AgendaParamNb.PROP_HEURE_FIN).append(", 'HH24:MI'),")
			  .append("paramValeur.").append(AgendaParamValeur.PROP_LIB_AGENDA_PARAM_VALEUR).append(", ")
			  .append("creneau.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(", ")
			  .append("sum(ficheAgenda.").append(FicheAgenda.PROP_NB_FICHE_AGENDA).append("), ")
			  .append("agenda.").append(Agenda.PROP_AGENDA_TYPE).append(".").append(AgendaType.PROP_ID_AGENDA_TYPE).append(", ")
			  .append("paramUtil.").append(AgendaParamUtil.PROP_ORDRE).append(", ")
			  .append("ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_LIB_FICHE_AGENDA_STATUT).append(" ")
	    	  .append("from ")
	    	  .append(AgendaParamNb.class.getName()).append(" as creneau, ")
			  .append(AgendaParamValeurUtil.class.getName()).append(" as paramValeurUtil, ")
			  .append(AgendaParamValeur.class.getName()).append(" as paramValeur, ")
			  .append(FicheAgenda.class.getName()).append(" as ficheAgenda, ")
			  .append(AgendaParamUtil.class.getName()).append(" as paramUtil, ")
			  .append(AgendaParam.class.getName()).append(" as param, ")
			  .append(Agenda.class.getName()).append(" as agenda ")
			  .append("where ficheAgenda.").append(FicheAgenda.PROP_FICHE).append("=").append(numFiche).append(" and ")
			  .append("creneau.").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append("=ficheAgenda.").append(FicheAgenda.PROP_AGENDA_PARAM_NB).append(" and ")
			  .append("creneau.").append(AgendaParamNb.PROP_AGENDA).append(".").append(Agenda.PROP_ID_AGENDA).append("=agenda.").append(Agenda.PROP_ID_AGENDA).append(" and ")
			  .append("paramUtil.").append(AgendaParamUtil.PROP_ID).append(".agenda.").append(Agenda.PROP_ID_AGENDA).append("=agenda.").append(Agenda.PROP_ID_AGENDA).append(" and ")
			  .append("paramUtil.").append(AgendaParamUtil.PROP_ID).append(".param.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append("=param.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append(" and ")
			  .append("paramValeur.").append(AgendaParamValeur.PROP_ID).append(".agendaParam.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append("=param.").append(AgendaParam.PROP_ID_AGENDA_PARAM).append(" and ");
	    	String chaine=sb.toString();
	    	
	    	// An idCreneau limits the result to one créneau and is bound as a named parameter.
	    	if(idCreneau!=null)
	    		chaine+="creneau."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+"=:idCreneau and ";
	    	
	    	chaine+="creneau."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+"=paramValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamNb."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+" and "+
			  	"paramValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamValeur."+AgendaParamValeur.PROP_ID+".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+"=paramValeur."+AgendaParamValeur.PROP_ID+".agendaParam."+AgendaParam.PROP_ID_AGENDA_PARAM+" and "+
  				"paramValeurUtil."+AgendaParamValeurUtil.PROP_ID+".agendaParamValeur."+AgendaParamValeur.PROP_ID+".idAgendaParamValeur=paramValeur."+AgendaParamValeur.PROP_ID+".idAgendaParamValeur ";
	    	
	    	chaine+="group by to_char(creneau."+AgendaParamNb.PROP_DT_RDV+", 'DD/MM/YYYY'),"+
					"to_char(creneau."+AgendaParamNb.PROP_HEURE_DEB+", 'HH24:MI'),"+
					"to_char(creneau."+AgendaParamNb.PROP_HEURE_FIN+", 'HH24:MI'),"+
					"paramValeur."+AgendaParamValeur.PROP_LIB_AGENDA_PARAM_VALEUR+", "+
					"creneau."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+", "+
					"agenda."+Agenda.PROP_AGENDA_TYPE+"."+AgendaType.PROP_ID_AGENDA_TYPE+", "+
					"paramUtil."+AgendaParamUtil.PROP_ORDRE+", "+
					"ficheAgenda."+FicheAgenda.PROP_AGENDA_STATUT+"."+FicheAgendaStatut.PROP_LIB_FICHE_AGENDA_STATUT+" ";
	    	
	    	// Ordering by créneau, then status, keeps the rows of one (créneau, status) pair
	    	// together, which the loop below relies on.
	    	chaine+="order by creneau."+AgendaParamNb.PROP_ID_AGENDA_PARAM_NB+", "+
					"ficheAgenda."+FicheAgenda.PROP_AGENDA_STATUT+"."+FicheAgendaStatut.PROP_LIB_FICHE_AGENDA_STATUT+", "+
					"paramUtil."+AgendaParamUtil.PROP_ORDRE;
	    	                
	        Session session = HibernateUtil.currentSession();  
			List paramList;
			if(idCreneau!=null)
			{
				Query query=session.createQuery(chaine);
				query.setString("idCreneau", idCreneau);
				paramList=query.list();
			}
			else
				paramList=find( chaine, session );
			// Créneau id and status of the previous row, used to tell when a new pair starts.
			String idCre="",statut="";
			Element rdv=null;
			// un élément rdv/inscription par couple (créneau, statut), complété de ses paramètres
			for (int i=0; i<paramList.size(); i++)
			{
				Object[] obj=(Object[])paramList.get(i);
				// A row that starts a new (créneau, status) pair first adds the element built so
				// far.
				if(i!=0 && (!idCre.equals(obj[4].toString()) || (idCre.equals(obj[4].toString()) && !statut.equals(obj[8].toString()))))
					parametres.addContent(rdv);				
				
				// A row with the same créneau and status as the previous one only adds its
				// parameter value; otherwise a new element is started.
				if(idCre.equals(obj[4].toString()) && (!idCre.equals(obj[4].toString()) || statut.equals(obj[8].toString())))
					rdv.addContent(new Element("parametre").setText(obj[3].toString()));
				else
				{
					// Agenda type "1" gives a "rdv" element with date and hours, any other type an
					// "inscription" without them. Rows (C1,S,a), (C1,S,b), (C2,S,c) yield C1 with
					// parameters a and b, then C2 with c.
					if (obj[6].toString().equals("1"))
					{
						rdv=new Element("rdv");
						rdv.addContent(new Element("date").setText(obj[0].toString()));
						rdv.addContent(new Element("heureDebut").setText(obj[1].toString()));
						rdv.addContent(new Element("heureFin").setText(obj[2].toString()));
					}
					else
						rdv=new Element("inscription");
					// nb is the sum carried by the first row of the pair.
					rdv.addContent(new Element("nb").setText(obj[5].toString()));
					rdv.addContent(new Element("parametre").setText(obj[3].toString()));
					rdv.addContent(new Element("statut").setText(obj[8].toString()));
				}
				idCre=obj[4].toString();
				statut=obj[8].toString();
			}
			// The last element is only added here, since elements are otherwise added when the
			// next pair starts.
			if(rdv!=null)
				parametres.addContent(rdv);
		}catch (HibernateException ex){
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		}finally{
			try {
				HibernateUtil.closeSession();
			}catch(HibernateException e){
				Trace.printErr(this, e.getMessage());				
				e.printStackTrace();
			}
		}		
		return parametres;
    }
    
    
    
    /**
     * Edition des messages attachés à la fiche
     */
    private Element getElementMessage(Integer numFiche)
    {
    	Element messages=new Element("messages");
    	MessageDAO messageDAO=MessageDAO.getInstance();
    	try {
    		Session session = HibernateUtil.currentSession();
    		StringBuffer sb = new StringBuffer()
    			.append("select message.").append(Message.PROP_NUM_MESSAGE).append(" ")
    			.append("from ").append(Message.class.getName()).append(" as message ")
    			.append("where message.").append(Message.PROP_FICHE).append("=").append(numFiche).append(" ")
    			.append("order by message.").append(Message.PROP_DT_CREATION);
			// Message numbers, oldest first.
			List messageList=find(sb.toString(),session );
				
			Message mes;
			Destinataire dest;
			Iterator it;
			String tempDate;
			for (int i=0; i<messageList.size(); i++)
			{
				Integer numMessage=(Integer)messageList.get(i);
				// Each message is loaded in full through MessageDAO to reach its recipients.
				mes=messageDAO.loadCompletById(numMessage);
				Element msg=new Element("message");
				tempDate=DateFormater.getDateTime(mes.getDtCreation(),"dd/MM/yyyy HH:mm:ss");
				msg.addContent(new Element("dateCreation").setText((tempDate.equals("Date non renseignée")) ? "" : tempDate));
				msg.addContent(new Element("createur").setText(mes.getCreateur().getLibUtilisateur()));
				
				for(it=mes.getDestinataires().iterator(); it.hasNext(); )
				{
					dest=(Destinataire)it.next();
					Element destinataire=new Element("destinataire");
					destinataire.setText(dest.getId().getDestinataire().getLibUtilisateur());	
					// gras "Y" marks a recipient with no reception date, "N" one who has received
					// it.
					if(dest.getDtRecep()==null)
						destinataire.setAttribute("gras","Y");
					else
						destinataire.setAttribute("gras","N");
					msg.addContent(destinataire);
				}
				msg.addContent(new Element("objet").setText(mes.getObjet()));
				
				messages.addContent(FonctionUtil.formatStringPrImpression(msg, mes.getTxtMessage(), "text", 80));
			}
    	} catch (HibernateException e){ 
    		Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch(HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
    	return messages;
    }
    
    
    
    /**
     * Edition des relances attachées à la fiche
     */
    private Element getElementRelance(Integer numFiche, boolean operateur, Utilisateur utilisateur)
    {
    	Element relances=new Element("relances");
    	try {
			StringBuffer stringBuffer = new StringBuffer()
					.append("select relance ")
					.append("from ").append(FicheServRelance.class.getName()).append(" as relance ")
					.append("where relance.").append(FicheServRelance.PROP_FICHE_SERV).append(".").append(FicheServ.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche).append(" ");
			// Deciders only see the relances of tasks belonging to their own service; operators
			// see all of them.
			if (!operateur) {
				stringBuffer.append("and relance.").append(FicheServRelance.PROP_FICHE_SERV).append(".").append(FicheServ.PROP_SERVICE).append(".").append(Service.PROP_ID_SERVICE).append("=").append(utilisateur.getService().getIdService()).append(" ");
			}
			stringBuffer.append("order by relance.").append(FicheServRelance.PROP_DT_CREATION);

    		Session session = HibernateUtil.currentSession();
			List relanceList=find(stringBuffer.toString(),session );
				
			FicheServRelance ficheServRelance;
			for (int i=0; i<relanceList.size(); i++)
			{
				ficheServRelance=(FicheServRelance)relanceList.get(i);
				Element relance =new Element("relance");
				String tempDate=DateFormater.getDateTime(ficheServRelance.getDtCreation(),"dd/MM/yyyy HH:mm:ss");
				relance.addContent(new Element("dateCreation").setText((tempDate.equals("Date non renseignée")) ? "" : tempDate));
				relance.addContent(new Element("createur").setText(ficheServRelance.getCreateur().getLibUtilisateur()));
				tempDate=DateFormater.getDateTime(ficheServRelance.getDtModif(),"dd/MM/yyyy HH:mm:ss");
				relance.addContent(new Element("dateModification").setText((tempDate.equals("Date non renseignée")) ? "" : tempDate));
				relance.addContent(new Element("modificateur").setText((ficheServRelance.getModificateur() == null) ? "" : ficheServRelance.getModificateur().getLibUtilisateur()));
				
				// The text of a relance is the label of the service of its task.
				relance.addContent(new Element("text").setText(ficheServRelance.getFicheServ().getService().getLibService()));
				relances.addContent(relance);
			}
    	} catch (HibernateException e){ 
    		Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch(HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
    	return relances;
    }
    
    
    /**
     * Edition des infos historiques attachés à la fiche
     */
    private Element getElementHistorique(Integer numFiche)
    {
    	Element historiques=new Element("historiques");
    	try {
    		Session session = HibernateUtil.currentSession();
    		StringBuffer sb = new StringBuffer()
    			.append("select ficheInfo ")
    			.append("from ").append(FicheInfo.class.getName()).append(" as ficheInfo ")
    			.append("where ficheInfo.").append(FicheInfo.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche).append(" ")
    			.append("and ficheInfo.").append(FicheInfo.PROP_INFO_TYPE).append("=").append(InfoType.HISTO.getIdInfoType().toString()).append(" ")
    			.append("order by ficheInfo.").append(FicheInfo.PROP_DT_CREATION);
			List ficheInfoList=find(sb.toString(),session);
				
			FicheInfo ficheInfo;
			for (int i=0; i<ficheInfoList.size(); i++) {
				ficheInfo = (FicheInfo)ficheInfoList.get(i);
				Element historique =new Element("historique");
				historique.addContent(new Element("createur").setText(ficheInfo.getCreateur().getLibUtilisateur()));
				String tempDate=DateFormater.getDateTime(ficheInfo.getDtCreation(),"dd/MM/yyyy HH:mm:ss");
				historique.addContent(new Element("dateCreation").setText((tempDate.equals("Date non renseignée")) ? "" : tempDate));
				
				// History texts are formatted with a width argument of 70, the other sections with
				// 80.
				historiques.addContent(FonctionUtil.formatStringPrImpression(historique, ficheInfo.getTxtFicheInfo(), "text", 70));
			}
    	} catch (HibernateException e) { 
    		Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch(HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
    	return historiques;
    }



	/**
	 * cette fonction rassemble les notes de service de la fiche
	 * (limitées au service de l'utilisateur s'il n'est pas opérateur),
	 * triées par date de création
	 */
	private Element getElementNoteService(final Integer numFiche, final boolean operateur, final Utilisateur utilisateur)
	{
		Element notesServices=new Element("notesServices"); 
		try
		{
			// récupérer les notes de service de la fiche
			StringBuffer sb = new StringBuffer();
			sb.append("select ficheServInfo from ");
				Class cl = FicheServInfo.class;
			sb.append(cl.getName())
					.append(" as ficheServInfo ")
					.append("where ficheServInfo.")
					.append(FicheServInfo.PROP_FICHE_SERV).append(".")
					.append(FicheServ.PROP_ID).append(".")
					.append("fiche").append(".")
					.append(Fiche.PROP_NUM_FICHE)
					.append("=").append(numFiche).append(" ")
					.append("and ficheServInfo.")
					.append(FicheServInfo.PROP_INFO_TYPE)
					.append("=").append(InfoType.NOTE.getIdInfoType().toString()).append(" ")
					;
			// Deciders only see notes of tasks of their own service.
			if(!operateur)
			{
				sb.append("and ficheServInfo.")
				.append(FicheServInfo.PROP_FICHE_SERV).append(".")
				.append(FicheServ.PROP_SERVICE).append(".")
				.append(Service.PROP_ID_SERVICE)
				.append("=").append(utilisateur.getService().getIdService()).append(" ");
			}
				sb.append("order by ficheServInfo.")
				.append(FicheServInfo.PROP_DT_CREATION) ;
			
			String query = sb.toString();
			Session session = HibernateUtil.currentSession();
			List ficheServInfoList = find(query, session);
			
			for( int i=0; i<ficheServInfoList.size(); i++)
			{
				FicheServInfo ficheServInfo = (FicheServInfo)ficheServInfoList.get(i);
				Element noteService = new Element ("noteService");
				noteService.addContent(new Element ("createur").setText(ficheServInfo.getCreateur().getLibUtilisateur()));
				String tempDate=DateFormater.getDateTime(ficheServInfo.getDtCreation(), "dd/MM/yyyy HH:mm:ss");
				noteService.addContent(new Element("dateCreation").setText(tempDate.equals("Date non renseign\u00e9e") ? "" :tempDate));
				// The name reads "service (order)" for the task the note belongs to.
				noteService.addContent(new Element("nom").setText(ficheServInfo.getFicheServ().getService().getLibService()
						.concat(" (")
						.concat(ficheServInfo.getFicheServ().getId().getOrdre().toString().concat(")"))));
				
				notesServices.addContent(FonctionUtil.formatStringPrImpression (noteService, ficheServInfo.getTxtFicheServInfo(), "text" , 80));
			}
		}
		catch (HibernateException e)
		{
			Trace.printErr(this,e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch(HibernateException e)
			{
				Trace.printErr(this,e.getMessage());
				e.printStackTrace();
			}
		}
		return notesServices;
	}
	
	/**
	 * @param numFiche numéro de la fiche
	 * mise en forme pour edition,
	 * les intervenants sont regroupés par service
	 */
	private Element getElementIntervenantService(final Integer numFiche, final boolean operateur, final Utilisateur utilisateur)
	{
		Element intervenantsServices=new Element("intervenantsServices");
		try
		{
			
			StringBuffer sb = new StringBuffer();
					// Rows: 0 task order, 1 service label, 2 team label, ordered by task order so
					// the teams of one task follow each other.
					sb.append("select")
					.append( " ficheServInterv." ).append( FicheServInterv.PROP_ID).append( ".ficheServ." ).append( FicheServ.PROP_ID ).append( ".ordre," )
					.append( " ficheServ." ).append( FicheServ.PROP_SERVICE ).append( "." ).append( Service.PROP_LIB_SERVICE ).append( "," )
					.append( " ficheServInterv." ).append( FicheServInterv.PROP_ID ).append( "." ).append( "intervenant" ).append( "." ).append( Intervenant.PROP_LIB_INTERVENANT )
					.append(" from ")
				;
				Class cl = FicheServInterv.class;
				sb.append(cl.getName())
					.append(" as ficheServInterv,");
				cl = FicheServ.class;
				sb.append(cl.getName())
					.append(" as ficheServ")
					.append("\twhere")
					.append("\tficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_ID).append(".")
					.append("fiche").append(".").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche)
					.append(" and ")
					.append("  ficheServ.").append(FicheServ.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE)
					.append("=")
					.append(" ficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE)
					.append(" and ")
					.append("  ficheServ.").append(FicheServ.PROP_ID).append(".ordre ")
					.append("= ficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_ID).append(".ordre")
				;
				if(!operateur)
				{
					sb.append(" and ")
					.append("ficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_SERVICE).append(".").append(Service.PROP_ID_SERVICE)
					.append("=").append(utilisateur.getService().getIdService()).append(" ");
				}
				sb.append(" order by")
				.append(" ficheServInterv.").append(FicheServInterv.PROP_ID).append(".ficheServ.").append(FicheServ.PROP_ID).append(".ordre")
				;
			
			String query = sb.toString();
			Session session = HibernateUtil.currentSession();
			List ficheServInfoList = find(query, session);
			
			int i=0;
			String serviceMemo = "";
			String serviceEncour = "";
			if(ficheServInfoList.size()!=0) // si liste non vide
			{
				Object obj[] = (Object[])ficheServInfoList.get(i);
				Element intervenantService=null;
				while (i<ficheServInfoList.size())
					{
					intervenantService = new Element("intervenantService");
					Element service = new Element("service");
					Element nom = new Element ("nom");
					// Rows are grouped by the text "label (order)", and a new group starts when
					// that text changes: rows (1,A,x), (1,A,y), (2,B,z) give one group "A (1)"
					// with x and y and another "B (2)" with z.
					serviceEncour=new StringBuffer().append(obj[1]).append(" (").append(obj[0]).append(")").toString();
					serviceMemo=serviceEncour;
					nom.setText(serviceEncour);
					service.addContent(nom);
					while(i <ficheServInfoList.size()&& serviceMemo.equals(serviceEncour))
					{
						Element intervenant = new Element("intervenant");
						intervenant.addContent(new Element("intervenant").setText(obj[2].toString()));
						service.addContent(intervenant);
					
						// Moves to the next row and computes its group text, which ends the inner
						// loop when it differs.
						i++;
						if ( i<ficheServInfoList.size())
						{
							obj = (Object[])ficheServInfoList.get(i);
							serviceEncour = new StringBuffer().append(obj[1]).append(" (").append(obj[0]).append(")").toString();
						}
					}
					intervenantService.addContent(service);
					intervenantsServices.addContent(intervenantService);
				}
				
			}
		}
		catch (HibernateException e)
		{
			Trace.printErr(this,e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch(HibernateException e)
			{
				Trace.printErr(this,e.getMessage());
				e.printStackTrace();
			}
		}
		
		return intervenantsServices;
	}
	
	/**
	 * création d'un élement contenant les questionnaires de la fiche
	 */
	public Element getElementQuestionnaire(final Integer numFiche, boolean bordereauAgenda, Session theseSession
			, boolean keepSession)
	{
		Element questionnaires = new Element("questionnaires");
		
		String quest="";
		String rep="";
		String libReponse="";
		String ordre="";
		Element question = null;
		Element reponse = null;
		
		try
		{
			// With keepSession the caller's session is used and left open; otherwise the current
			// session is taken and closed in finally.
			Session session =theseSession;
			if(!keepSession)
				session = HibernateUtil.currentSession();
			ReponseType rt = ReponseType.SANS;
			ReponseTypeDAO reponseTypeDAO = ReponseTypeDAO.getInstance();
			// The SANS reply type is loaded so that its label can be compared with each reply
			// label.
			rt=reponseTypeDAO.load(rt.getIdReponseType(), session);
			
			StringBuffer sb = new StringBuffer();
			// Columns: 0 question label, 1 typed value, 2 reply label, 3 order; only selected
			// replies are kept, ordered by questionnaire order, row order and reply order.
			sb.append("select question.").append(Question.PROP_LIB_QUESTION).append(", ")
			.append("ficheQuestRep.").append(FicheQuestRep.PROP_VAL_FICHE_QUEST_REP).append(", ")
			.append("reponse.").append(Reponse.PROP_LIB_REPONSE).append(", ")
			.append("ficheQuestRep.").append(FicheQuestRep.PROP_ORDRE).append(" ")
			.append("from ");
				Class cl = FicheQuestRep.class;
				sb.append(cl.getName())
					.append(" as ficheQuestRep, ");
				cl = Question.class;
				sb.append(cl.getName())
					.append(" as question, ")
					;
				 cl = Reponse.class;
				// When bordereauAgenda is set, the question ids '96' and '97' are left out.
				sb.append(cl.getName())
					.append(" as reponse ")
					.append("where ficheQuestRep.").append(FicheQuestRep.PROP_ID).append(".").append("fiche").append(".").append(Fiche.PROP_NUM_FICHE).append("=").append(numFiche)
					.append(" ")
					.append("and ficheQuestRep.").append(FicheQuestRep.PROP_ID).append(".questRep.").append(QuestRep.PROP_REPONSE).append(".").append(Reponse.PROP_ID_REPONSE)
					.append("=reponse.").append(Reponse.PROP_ID_REPONSE).append(" ")
					.append("and ficheQuestRep.").append(FicheQuestRep.PROP_ID).append(".questRep.").append(QuestRep.PROP_QUESTIONNAIRE).append(".").append(Questionnaire.PROP_QUESTION).append(".").append(Question.PROP_ID_QUESTION)
					.append("=question.").append(Question.PROP_ID_QUESTION).append(" ")
					.append("and ficheQuestRep.").append(FicheQuestRep.PROP_SELECT).append("=").append(BooleanUtil.TRUE).append(" ")
					.append(bordereauAgenda ? new StringBuffer()
					.append("and ").append("question").append(".").append(Question.PROP_ID_QUESTION).append("!= '96' ")
					.append("and ").append("question").append(".").append(Question.PROP_ID_QUESTION).append("!= '97' ").toString():"")
					.append("order by ficheQuestRep.").append(FicheQuestRep.PROP_ID).append(".questRep.").append(QuestRep.PROP_QUESTIONNAIRE).append(".").append(Questionnaire.PROP_ORDRE).append(", ").append("ficheQuestRep.").append(FicheQuestRep.PROP_ORDRE).append(", ")
					.append("ficheQuestRep.").append(FicheQuestRep.PROP_ID).append(".questRep.").append(QuestRep.PROP_ORDRE);
			
			String query = sb.toString();
			List questRepList = find(query, session);
			for(int i=0; i<questRepList.size();i++)
			{
				Object []qr = (Object[])questRepList.get(i);
				// A change of question label closes the previous questionnaire element;
				// consecutive rows with the same label share one.
				if(i!=0 && !quest.equals(qr[0].toString()))
					questionnaires.addContent(question);
					
				if(!quest.equals(qr[0].toString()))
				{
					question = new Element("questionnaire");
					question.setAttribute("question",qr[0].toString());
				}
				reponse = new Element("reponse");
				libReponse=qr[2]==null? "" : qr[2].toString();
				// The order suffix " (n)" is added unless the order is null or "0".
				if(!(qr[3]==null )&&! qr[3].toString().equals("0"))
					ordre = new String(" (").concat(qr[3].toString()).concat(")"); 
				else
					ordre = "";
				rep = qr[1]==null? "" : qr[1].toString() ; 
				// A reply whose label equals the SANS type label prints only the value and suffix;
				// otherwise "label - value (n)", with the dash only when a value exists. Label L,
				// value V, order 2 give "L - V (2)".
				if(libReponse.equals(rt.getLibReponseType()))
					reponse.setText(rep.concat(ordre));
				else
					reponse.setText(libReponse.concat(rep.equals("")? "" : " - ").concat(rep).concat(ordre));
				question.addContent(reponse);
				quest=qr[0].toString();
			}
			if(question!=null)
			{
				// The last questionnaire is only added here, since the loop adds each one when the
				// next label starts.
				questionnaires.addContent(question);
			}
		}
		catch (HibernateException e)
		{
			Trace.printErr(this,e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if(!keepSession)
					HibernateUtil.closeSession();
			}
			catch(HibernateException e)
			{
				Trace.printErr(this,e.getMessage());
				e.printStackTrace();
			}
		}
		return questionnaires;
	}
	
	/**
	 * Cette méthode rassemble toutes les notes opérateurs
	 * de la fiche triées par date de saisie croissantes
	 * Chaque note est formaté
	 */
	private Element getElementNoteOperateur(final Integer numFiche)
	{
		Element notesOperateurs=new Element("notesOperateurs");
		try
		{
			Session session = HibernateUtil.currentSession();
			
			StringBuffer sb = new StringBuffer();
			// Operator notes are the fiche's NOTE info rows, oldest first.
			sb.append("select ficheInfo from ");
				Class cl = FicheInfo.class;
				sb.append(cl.getName())
					.append(" as ficheInfo ")
					.append("where ficheInfo.")
					.append(FicheInfo.PROP_FICHE).append(".")
					.append(Fiche.PROP_NUM_FICHE)
					.append("=").append(numFiche).append(" ")
					.append("and ficheInfo.")
					.append(FicheInfo.PROP_INFO_TYPE)
					.append("=").append(InfoType.NOTE.getIdInfoType().toString()).append(" ")
					.append("order by ficheInfo.")
					.append(FicheInfo.PROP_DT_CREATION)
					;
			
			String query = sb.toString();
			
			List ficheInfoList = find(query, session);
			
			for( int i=0; i<ficheInfoList.size(); i++)
			{
				FicheInfo ficheInfo = (FicheInfo)ficheInfoList.get(i);
				Element noteOperateur = new Element ("noteOperateur");
				noteOperateur.addContent(new Element ("createur").setText(ficheInfo.getCreateur().getLibUtilisateur()));
				String tempDate=DateFormater.getDateTime(ficheInfo.getDtCreation(), "dd/MM/yyyy HH:mm:ss");
				noteOperateur.addContent(new Element("dateCreation").setText(tempDate.equals("Date non renseign\u00e9e") ? "" :tempDate));
				
				notesOperateurs.addContent(FonctionUtil.formatStringPrImpression (noteOperateur, ficheInfo.getTxtFicheInfo(), "text" , 80));
			}
		}
		catch (HibernateException e)
		{
			Trace.printErr(this,e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch(HibernateException e)
			{
				Trace.printErr(this,e.getMessage());
				e.printStackTrace();
			}
		}
		return notesOperateurs;
	}


    private Element getElementRappel(Integer numFiche)
    {
        Element rappels = new Element("rappels");
        try
        {
            Session session = HibernateUtil.currentSession();
            // First query: callbacks attached through a fiche-caller link whose caller has a type.
            // Columns: 0 creation, 1 creator, 2 modification, 3 modifier (left join, so it may be
            // null), 4 the FicheAppelant.
            String query = "select rappel." + FicheRappel.PROP_DT_CREATION + ", " +
                           "rappel." + FicheRappel.PROP_CREATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR + ", " + 
                           "rappel." + FicheRappel.PROP_DT_MODIF + ", " +
                           "rappel." + FicheRappel.PROP_MODIFICATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR + ", " +
                           "rappel." + FicheRappel.PROP_FICHE_APPELANT + " " +
                           "from " + FicheRappel.class.getName() + " as rappel left join rappel." + FicheRappel.PROP_MODIFICATEUR + " " + 
                           "where rappel." + FicheRappel.PROP_FICHE_APPELANT + "." + FicheAppelant.PROP_ID + ".fiche." + Fiche.PROP_NUM_FICHE + "=" + numFiche + " and " +
                           "rappel." + FicheRappel.PROP_FICHE_APPELANT + "." + FicheAppelant.PROP_ID + ".appelant." + Appelant.PROP_ID + ".appelantType is not null " +
                           "order by rappel." + FicheRappel.PROP_DT_CREATION;
            List test = find(query, session);
            Object[] ficheRappel = null;
            Element rappel = null;
            String tempDate = "";
            for (int i = 0; i < test.size(); i++)
            {
                ficheRappel = (Object[]) test.get(i);
                rappel = new Element("rappel");
                tempDate = DateFormater.getDateTime((Date) ficheRappel[0], "dd/MM/yyyy HH:mm:ss");
                rappel.addContent(new Element("dateCreation").setText(tempDate.equals("Date non renseign\u00e9e") ? "" : tempDate));
                rappel.addContent(new Element("createur").setText((String)ficheRappel[1]));
                tempDate = DateFormater.getDateTime((Date) ficheRappel[2], "dd/MM/yyyy HH:mm:ss");
                rappel.addContent(new Element("dateModification").setText(tempDate.equals("Date non renseign\u00e9e") ? "" : tempDate));
                rappel.addContent(new Element("modificateur").setText((String)ficheRappel[3]));
                Appelant appelant = ((FicheAppelant)ficheRappel[4]).getId().getAppelant();
                // Civility M., name N and first name P give "M. N P".
                String identification = (appelant.getCivilite() == null ? "" : appelant.getCivilite().getLibCivilite().concat(" ")).concat(appelant.getNom() == null ? "" : appelant.getNom().concat(" ")).concat(appelant.getPrenom() == null ? "" : appelant.getPrenom()); 
                // Without a name the company is shown as " - R", or nothing when there is no
                // company either.
                identification = appelant.getNom() == null ? appelant.getRaison() == null ? "" : new StringBuffer(" - ").append(appelant.getRaison()).toString() : identification;
                rappel.addContent(new Element("text").setText(identification));
                rappels.addContent(rappel);
            }
            // Rappels rattachés directement à la fiche
            query = "select rappel." + FicheRappel.PROP_DT_CREATION + ", " +
                    "rappel." + FicheRappel.PROP_CREATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR + ", " + 
                    "rappel." + FicheRappel.PROP_DT_MODIF + ", " +
                    "rappel." + FicheRappel.PROP_MODIFICATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR + ", " +
                    "rappel." + FicheRappel.PROP_FICHE + "." + Fiche.PROP_CREATEUR + "." + Utilisateur.PROP_LIB_UTILISATEUR + " " + 
                    "from " + FicheRappel.class.getName() + " as rappel left join rappel." + FicheRappel.PROP_MODIFICATEUR + " " + 
                    "where rappel." + FicheRappel.PROP_FICHE + "." + Fiche.PROP_NUM_FICHE + "=" + numFiche + " and " +
                    "rappel." + FicheRappel.PROP_FICHE_APPELANT + "." + FicheAppelant.PROP_ID + ".appelant." + Appelant.PROP_ID + ".appelantType is null " +
                    "order by rappel." + FicheRappel.PROP_DT_CREATION;
            // Second query: callbacks of the fiche whose caller type is null; their text is the
            // label of the fiche's creator.
            test = find(query, session);
            for (int i = 0; i < test.size(); i++)
            {
                ficheRappel = (Object[]) test.get(i);
                rappel = new Element("rappel");
                tempDate = DateFormater.getDateTime((Date) ficheRappel[0], "dd/MM/yyyy HH:mm:ss");
                rappel.addContent(new Element("dateCreation").setText(tempDate.equals("Date non renseign\u00e9e") ? "" : tempDate));
                rappel.addContent(new Element("createur").setText((String)ficheRappel[1]));
                tempDate = DateFormater.getDateTime((Date) ficheRappel[2], "dd/MM/yyyy HH:mm:ss");
                rappel.addContent(new Element("dateModification").setText(tempDate.equals("Date non renseign\u00e9e") ? "" : tempDate));
                rappel.addContent(new Element("modificateur").setText((String)ficheRappel[3]));
                rappel.addContent(new Element("text").setText((String)ficheRappel[4]));
                rappels.addContent(rappel);
            }
            // Returns from inside the try; the finally block still closes the session.
            return rappels;
        }
        catch (HibernateException e)
        {
            Trace.printErr(this, e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch (HibernateException e)
            {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        return rappels;
    }
    
    public HashMap getNbElement(Integer numFiche)
    {
        HashMap nb = new HashMap();
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            Session session = HibernateUtil.currentSession();
            Connection con = session.connection();
            // One row of scalar subqueries for the fiche. Callbacks are counted whether they point
            // to it by numfiche or by numficheappelant, and the open ones are those with no
            // DTMODIF.
            String sql = "select (select count(*) from am_message where am_message.NUMFICHE = am_fiche.numfiche) messages," +
                         "        (select count(*) from am_document where am_document.NUMFICHE = am_fiche.numfiche) documents," +
                         "       (select count(*) from am_ficheappelant where am_ficheappelant.numfiche=am_fiche.numfiche) appelants," +
                         "\t\t\t\t(select count(*) from am_ficheinfo where numfiche=am_fiche.numfiche and idinfotype=2) historiques," +
                         "\t\t\t\t(select count(*) from am_editionfiche where am_editionfiche.numfiche=am_fiche.numfiche) editions," +
                         "\t\t\t\t(select count(*) from am_ficheinfo where numfiche=am_fiche.numfiche and idinfotype=1) notes," +
                         "\t\t\t\t(select count(*) from am_ficheagenda where numfiche=am_fiche.numfiche) rdvIns," +
                         "\t\t\t\t(select count(*) from am_ficherappel where numfiche=am_fiche.numfiche or numficheappelant=am_fiche.numfiche) rappels," +
                         "\t\t\t\t(select count(*) from am_ficherappel where (numfiche=am_fiche.numfiche or numficheappelant=am_fiche.numfiche) and am_ficherappel.DTMODIF is null) rappelsEncours " + 
                         "from am_fiche where numfiche=?";
            ps = con.prepareStatement(sql);
            ps.setInt(1, numFiche.intValue());
            rs = ps.executeQuery();
            // An unknown fiche returns no row and leaves the map empty.
            if(rs.next())
            {
                nb.put("Messages", new Integer(rs.getInt(1)));
                nb.put("Documents", new Integer(rs.getInt(2)));
                nb.put("Appelants", new Integer(rs.getInt(3)));
                // "Historiques" adds the type 2 info rows to the edition links, so 3 and 1 give 4.
                nb.put("Historiques", new Integer(rs.getInt(4) + rs.getInt(5)));
                nb.put("Notes", new Integer(rs.getInt(6)));
                nb.put("RdvIns", new Integer(rs.getInt(7)));
                nb.put("Rappels", new Integer(rs.getInt(8)));
                nb.put("RappelsEncours", new Integer(rs.getInt(9)));
            }
        }
        catch (Exception ex)
        {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                if (rs != null) rs.close();
            }
            catch (Exception e)
            {
                Trace.printErr(this, e.getMessage());
            }
            try
            {
                if (ps != null) ps.close();
            }
            catch (Exception e)
            {
                Trace.printErr(this, e.getMessage());
            }
            try
            {
                HibernateUtil.closeSession();
            }
            catch (HibernateException e)
            {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        return nb;
    }
    
    /**
     * Fonction qui permet de lock une fiche pour la modifier
     */
    public Fiche lockFiche(Integer numFiche, Utilisateur utilisateur, String numSessionEnCours)
    {
        Fiche fiche = null;
        Fiche ficheLock = null;
        Session session = null;
        Transaction transaction = null;
		Integer testModeConsultation = BooleanUtil.TRUE;
		
        try
        {		
            session = HibernateUtil.currentSession();
            transaction = session.beginTransaction();
            try
            {
                // UPGRADE reads the row with a database lock held until commit, so two users
                // cannot both see the fiche as free at once.
                ficheLock = (Fiche) session.load(Fiche.class, numFiche, LockMode.UPGRADE);
				// The application lock is taken or renewed when nobody holds it, or when the same
				// user in the same web session holds it; otherwise the fiche opens read-only
				// (modeConsultation TRUE).
				if (ficheLock.getVerrouilleur() == null
					|| (utilisateur.getIdUtilisateur().equals(ficheLock.getVerrouilleur().getIdUtilisateur())
					   && ficheLock.getNumSession().equals(numSessionEnCours)))
				{
					ficheLock.setDtVerrou(new Date());
					ficheLock.setVerrouilleur(utilisateur);
	                ficheLock.setNumSession(numSessionEnCours);
					saveOrUpdate(ficheLock, session);
					testModeConsultation = BooleanUtil.FALSE;
				}
                // The commit writes the lock fields and releases the database row lock.
                transaction.commit();
            }
            catch (Exception ex)
            {
                transaction.rollback();
                Trace.printErr(this, ex.getMessage());
                ex.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch (HibernateException e)
            {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
        // The fiche is reloaded in full after the lock transaction ends, on a fresh current
        // session.
        fiche = loadCompletById(numFiche);
		// FALSE when the lock was obtained, TRUE when the fiche is shown read-only.
		fiche.setModeConsultation(testModeConsultation);
        return fiche;
    }

    /**
     * Fonction qui permet de déverrouiller une fiche
     */
    public void unLockFiche(Fiche fiche, Utilisateur utilisateur, String numSessionEnCours)
    {
        Fiche ficheUnLock = null;
        Session session = null;
        Transaction transaction = null;
        try
        {		
            session = HibernateUtil.currentSession();
            transaction = session.beginTransaction();
            try
            {
                // The lock is cleared only when the fiche passed in shows this user and this web
                // session as holder. The values checked are those of the given object; the row is
                // then reloaded with UPGRADE before being cleared.
                if (fiche.getVerrouilleur() != null
                	&& utilisateur.getIdUtilisateur().equals(fiche.getVerrouilleur().getIdUtilisateur())
                	&& fiche.getNumSession().equals(numSessionEnCours))
                {
        	        ficheUnLock = (Fiche) session.load(Fiche.class, fiche.getNumFiche(), LockMode.UPGRADE);
        			if (ficheUnLock != null)
        			{
        				ficheUnLock.setDtVerrou(null);
        				ficheUnLock.setVerrouilleur(null);
        	            ficheUnLock.setNumSession(null);
        				saveOrUpdate(ficheUnLock, session);
        			}
                }
                // Commits even when nothing changed, which ends the transaction either way.
                transaction.commit();
            }
            catch (Exception ex)
            {
                transaction.rollback();
                Trace.printErr(this, ex.getMessage());
                ex.printStackTrace();
            }
        }
        catch (Exception ex)
        {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            try
            {
                HibernateUtil.closeSession();
            }
            catch (HibernateException e)
            {
                Trace.printErr(this, e.getMessage());
                e.printStackTrace();
            }
        }
    }
	
    /**
     * Fonction qui permet de supprimer tous les verrous posés sur les fiches
     */	
	public void supprimeAllVerrous()
	{
        Session session = null;
        Transaction transaction = null;
		try
		{	
			session = HibernateUtil.currentSession();
			transaction = session.beginTransaction();
			try
			{
				Connection con = session.connection();
				Statement st = con.createStatement();
				// "for update nowait" first locks every fiche that has a lock session and fails at
				// once if another transaction holds one of them; the update then does not run and
				// the transaction is rolled back.
				st.executeQuery("select numfiche from am_fiche where numsession is not null for update nowait");
				// Clears the user, date and web session columns of every locked fiche.
				st.executeUpdate("update am_fiche set idutilisateur=null, dtverrou=null, numsession=null where numsession is not null");
				transaction.commit();
				st.close();
			}
			catch (Exception ex)
			{
				transaction.rollback();
				Trace.printErr(this, ex.getMessage());
  	            ex.printStackTrace();
			}
		}
		catch (Exception ex)
		{
  	        Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch (HibernateException e)
			{
  	            Trace.printErr(this, e.getMessage());
  	            e.printStackTrace();
			}
		}
	}
	
    /**
     * Fonction qui permet de supprimer tous les verrous posés sur les fiches
     * associées à une session Web (JSessionId)
     */	
	public boolean supprimeVerrousByHttpSession(String idSession)
	{
		boolean ok = false;
        Session session = null;
        Transaction transaction = null;
		try
		{	
			session = HibernateUtil.currentSession();
			transaction = session.beginTransaction();
			try
			{
				Connection con = session.connection();
				// Same two steps, limited to the fiches locked by one web session id, which is
				// bound as a parameter.
				PreparedStatement psSelect = con.prepareStatement("select numfiche from am_fiche where numsession = ? for update nowait");
				psSelect.setString(1, idSession);
				psSelect.executeQuery();
				PreparedStatement psUpdate = con.prepareStatement("update am_fiche set idutilisateur=null, dtverrou=null, numsession=null where numsession = ?");
				psUpdate.setString(1, idSession);
				psUpdate.executeUpdate();
				transaction.commit();
				// true only once the commit has gone through.
				ok = true;
				psSelect.close();
				psUpdate.close();
			}
			catch (Exception ex)
			{
				transaction.rollback();
				Trace.printErr(this, ex.getMessage());
  	            ex.printStackTrace();
			}
		}
		catch (Exception ex)
		{
  	        Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				HibernateUtil.closeSession();
			}
			catch (HibernateException e)
			{
  	            Trace.printErr(this, e.getMessage());
  	            e.printStackTrace();
			}
		}
		return ok;
	}
	
    /**
     * Fonction qui permet d'enregistrer les informations de la fiche
     */	
	public void saveFiche(Fiche fiche, Utilisateur utilisateur, Date date , Session session)
	{
		FicheServDAO ficheServDAO = FicheServDAO.getInstance();
		FicheQuestRepDAO ficheQuestRepDAO = FicheQuestRepDAO.getInstance();
		Set setFicheServ = null;
		Set setFicheQuestRep = null;
		try
		{
			// Creation and modification fields both get the given user and date, since this saves
			// a new fiche.
			fiche.setModificateur(utilisateur);
			fiche.setDtModif(date);
			fiche.setCreateur(utilisateur);
			fiche.setDtCreation(date);
			// A status set by the caller is kept; only a null status is derived.
			if (fiche.getStatut() == null)
			{
				// Statut déduit des services : en cours si l'un d'eux n'est pas "pour info"
				if (fiche.getNomenclature().getSaisieServ().equals(BooleanUtil.TRUE))
				{
					// Derivation: a nomenclature without service entry gives TRAITE; with service
					// entry but no task, ATTENTE; with tasks, ENCOURS if any task is not for
					// information (pourInfo FALSE), else TRAITE. Two information-only tasks give
					// TRAITE.
					if (fiche.getFicheserv().size() != 0)
					{
						boolean prExecution = false;
						Iterator iterator = fiche.getFicheserv().iterator();
						while (iterator.hasNext())
						{
							FicheServ ficheServ = (FicheServ) iterator.next();
							if (ficheServ.getPourInfo().equals(BooleanUtil.FALSE))
							{
								prExecution = true;
							}
						}
						if (prExecution)
						{
							fiche.setStatut(Statut.ENCOURS);
						}
						else
						{
							fiche.setStatut(Statut.TRAITE);
						}
					}
					else
					{
						fiche.setStatut(Statut.ATTENTE);
					}
				}
				else
				{
					fiche.setStatut(Statut.TRAITE);
				}
			}
			// The fiche is saved before its question replies and tasks, all on the caller's
			// session; no transaction is begun or committed here.
			save(fiche, session);
            setFicheQuestRep = fiche.getFichequestrep();
            if (setFicheQuestRep != null)
            {
                Iterator iterFicheQuestRep = setFicheQuestRep.iterator();
                while (iterFicheQuestRep.hasNext())
                {
                	FicheQuestRep ficheQuestRep = (FicheQuestRep) iterFicheQuestRep.next();
                	ficheQuestRepDAO.save(ficheQuestRep, session);
                }
            }
			// Tasks are not saved for an abandoned fiche.
			if (!fiche.getStatut().getIdStatut().equals(Statut.ABANDON.getIdStatut()))
	        {
	            setFicheServ = fiche.getFicheserv();
	            if (setFicheServ != null)
	            {
	                Iterator iterFicheServ = setFicheServ.iterator();
	                while (iterFicheServ.hasNext())
	                {
	                	FicheServ ficheServ = (FicheServ) iterFicheServ.next();
	                    ficheServ.setCreateur(utilisateur);
	                    ficheServ.setDtCreation(date);
	                    ficheServDAO.save(ficheServ, session);
	                }
	            }
	        }
		}
		catch (HibernateException e)
		{
	        // Errors are logged and not rethrown, so the caller only learns of them when its own
	        // transaction fails.
	        Trace.printErrString("vdm.allomairie.mapping.FicheDAO.saveFiche", e.getMessage());
	        e.printStackTrace();
		}
	}
	
    /**
     * Fonction qui permet de mettre à jour une fiche
     */
	public Fiche updateFiche(Fiche fiche, Utilisateur utilisateur, Date date, Session session)
	{
		FicheServDAO ficheServDAO = FicheServDAO.getInstance();
		FicheQuestRepDAO ficheQuestRepDAO = FicheQuestRepDAO.getInstance();
		Set setFicheQuestRep = null;
		Set setFicheServ = null;
		try
		{
	        fiche.setModificateur(utilisateur);
	        fiche.setDtModif(date);
			// The status is recomputed from the tasks on every update, whatever status the fiche
			// held before.
			if (fiche.getNomenclature().getSaisieServ().equals(BooleanUtil.TRUE))
			{
				if (fiche.getFicheserv().size() != 0)
				{
					boolean prExecution = false;
					Iterator iterator = fiche.getFicheserv().iterator();
					while (iterator.hasNext())
					{
						FicheServ ficheServ = (FicheServ) iterator.next();
						if (ficheServ.getPourInfo().equals(BooleanUtil.FALSE))
						{
							prExecution = true;
						}
					}
					if (prExecution)
					{
						fiche.setStatut(Statut.ENCOURS);
					}
					else
					{
						fiche.setStatut(Statut.TRAITE);
					}
				}
				else
				{
					fiche.setStatut(Statut.ATTENTE);
				}
			}
			else
			{
				fiche.setStatut(Statut.TRAITE);
			}
	        // The fiche is updated first, then each question reply and each task, on the caller's
	        // session.
	        update(fiche,session);
            setFicheQuestRep = fiche.getFichequestrep();
            if (setFicheQuestRep != null)
            {
                Iterator iterFicheQuestRep = setFicheQuestRep.iterator();
                while (iterFicheQuestRep.hasNext())
                {
                	FicheQuestRep ficheQuestRep = (FicheQuestRep) iterFicheQuestRep.next();
                	ficheQuestRepDAO.update(ficheQuestRep, session);
                }
            }
	        setFicheServ = fiche.getFicheserv();
	        if (setFicheServ != null)
	        {
	            Iterator iterFicheServ = setFicheServ.iterator();
	            while (iterFicheServ.hasNext())
	            {
	            	FicheServ ficheServ = (FicheServ) iterFicheServ.next();
	                // Every task gets the modifying user and date, whether or not it changed.
	                ficheServ.setModificateur(utilisateur);
	                ficheServ.setDtModif(date);
	                ficheServDAO.update(ficheServ, session);
	            }
	        }			
		}
		catch (HibernateException e)
		{
	        // Errors are logged and not rethrown; the same fiche object is returned either way.
	        Trace.printErrString("vdm.allomairie.application.BsFiche.updateFiche", e.getMessage());
	        e.printStackTrace();			
		}
		return fiche;
	}
}
