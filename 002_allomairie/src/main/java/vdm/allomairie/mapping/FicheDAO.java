package vdm.allomairie.mapping;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.AgendaType;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.CriteresFiches;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * Builds and runs the fiche search as raw SQL using Oracle syntax (nvl, decode, trunc(sysdate),
 * (+) outer joins) on the connection of the current Hibernate session.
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

		// Count form: listeFiches holds a single Integer, the number of matching fiches, or of
		// (fiche, service) pairs outside operateur mode. No sort is applied.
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

		// Key form: listeFiches holds Integer fiche numbers in operateur mode, otherwise
		// Object[]{numfiche, ordreficheserv} pairs. critereTri selects the sort, with 0 meaning
		// none.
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
		String orderByClause = "";
		// whereClauseTable collects only join conditions for the tables in fromClauseTable. It
		// never holds a bind placeholder.
		String whereClauseTable = "";
		String fromClauseTable = "am_fiche fiche";
		// liste des criteres de recherche
		String listeCriteres = "";
		// valeur des parametres
		Vector vctValeur = new Vector();

		// Outside operateur mode the service table is always joined, so each result is one
		// designation of a fiche to a service rather than a fiche.
		if (!operateur) {
			fromClause.add("FICHESERV");
		}

		// Affichage des criteres de tri des fiches trouvees
		if (selectEnreg) {
			// Every sort key that is not already a selected key is added to selectClause. Oracle
			// requires ORDER BY expressions to appear in the select list when DISTINCT is used.
			// Each order ends with the fiche (and service order) keys so rows with equal sort
			// values still come out in a fixed order. Zero or an unknown value leaves the result
			// unsorted.
			if (critereTri != 0) {
				if (critereTri == 1) {
					orderByClause = new StringBuffer(" order by fiche.dtcreation desc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",fiche.dtcreation").toString();
				} else if (critereTri == 2) {
					orderByClause = new StringBuffer(" order by ").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
				} else if (critereTri == 3) {
					// Sorting by caller name outer-joins the fiche's appelants and uses the person
					// name, or the company name when there is no person name. Fiches with no
					// appelant keep a null sort key.
					orderByClause = new StringBuffer(" order by trinomraisonapp asc, ").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					if (operateur) {
						selectClause = new StringBuffer(selectClause).append(",nvl(triapp.nomappelant, triapp.raisonappelant) as trinomraisonapp").toString();
					} else {
						// Outside operateur mode the caller name is null unless visuappfiche is
						// TRUE. The sort then cannot order by a caller the user is not shown.
						selectClause = new StringBuffer(selectClause).append(",decode(fiche.visuappfiche,").append(BooleanUtil.TRUE).append(",nvl(triapp.nomappelant, triapp.raisonappelant), null) as trinomraisonapp").toString();
					}
					fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheappelant trificheapp, am_appelant triapp").toString();
					whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=trificheapp.numfiche(+) and trificheapp.idappelanttype=triapp.idappelanttype(+) and trificheapp.codeappelant=triapp.codeappelant(+) and (exists (select min(af.dtcreation) from am_ficheappelant af where af.idappelanttype=trificheapp.idappelanttype and af.codeappelant=trificheapp.codeappelant and af.numfiche=trificheapp.numfiche) or trificheapp.codeappelant is null)").toString();
				} else if (critereTri == 4) {
					orderByClause = new StringBuffer(" order by objet.libobjet asc, probleme.libprobleme asc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",objet.libobjet,probleme.libprobleme").toString();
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
					orderByClause = new StringBuffer(" order by fiche.bpnumvoiefiche asc, fiche.bpextvoiefiche asc, ").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",fiche.bpnumvoiefiche,fiche.bpextvoiefiche").toString();
				} else if (critereTri == 6) {
					orderByClause = new StringBuffer(" order by trilieu asc, ").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					// voie and ecole are both outer-joined, so a fiche located by school sorts on
					// the school address and a fiche on a voie sorts on the street name.
					selectClause = new StringBuffer(selectClause).append(",nvl(voie.libvoie, ecole.adresseecole) as trilieu").toString();
					if (!fromClause.contains("VOIE")) {
						fromClause.add("VOIE");
					}
					if (!fromClause.contains("ECOLE")) {
						fromClause.add("ECOLE");
					}
				} else if (critereTri == 7) {
					orderByClause = new StringBuffer(" order by tristatut asc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					// ENCOURS fiches past their dtmaxfiche sort as HORSDELAI, matching the status
					// filter.
					selectClause = new StringBuffer(selectClause).append(",(case when fiche.idstatut=").append(Statut.ENCOURS.getIdStatut()).append(" and fiche.dtmaxfiche<trunc(sysdate) then ").append(Statut.HORSDELAI.getIdStatut()).append(" else fiche.idstatut end) as tristatut").toString();
				} else if (critereTri == 8) {
					orderByClause = new StringBuffer(" order by createur.libutilisateur asc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",createur.libutilisateur").toString();
					if (!fromClause.contains("CREATEUR")) {
						fromClause.add("CREATEUR");
					}
				} else if (critereTri == 9) {
					orderByClause = new StringBuffer(" order by prov.libprovenance asc,").append(operateur ? "fiche.numfiche desc" : "ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",prov.libprovenance").toString();
					if (!fromClause.contains("PROVENANCE")) {
						fromClause.add("PROVENANCE");
					}
				} else if (critereTri == 10) {
					// Outside operateur mode the state comes first, then the usual fiche and order
					// keys. In operateur mode the order stays on the fiche number alone.
					orderByClause = new StringBuffer(" order by ").append(operateur ? "fiche.numfiche desc" : "ficheserv.idficheservetat asc,ficheserv.numfiche desc,ficheserv.ordreficheserv asc").toString();
					selectClause = new StringBuffer(selectClause).append(",ficheserv.idficheservetat").toString();
					if (!fromClause.contains("FICHESERV")) {
						fromClause.add("FICHESERV");
					}
				} else if (critereTri == 11) {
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
		// A null status array adds no filter, and the label reads "Tous".
		if (criteres.getStatuts() != null) {
			Statut[] statuts = criteres.getStatuts();
			// The parentheses nest so the OR of statuses stays one AND term. With one status this
			// gives " and (a)"; with two it gives " and ((a) or (b))".
			whereClause = new StringBuffer(whereClause).append(" and ").append(statuts.length > 1 ? "(" : "").toString();
			for (int i = 0; i < statuts.length; i++) {
				listeCriteres = new StringBuffer(listeCriteres).append(i == 0 ? "" : ", ").append(statuts[i].getLibStatut()).toString();
				whereClause = new StringBuffer(whereClause).append(i != 0 && statuts.length > 1 ? " or (" : "(").toString();
				if (statuts[i].equals(Statut.ENCOURS)) {
					// In operateur mode with no designated service, the status is read from
					// fiche.idstatut. Otherwise it is derived per service row: not executed means
					// ENCOURS or HORSDELAI, and executed splits on epurficheserv into ABANDON or
					// TRAITE. ATTENTE and SUPPRIME always test fiche.idstatut. The derived forms
					// bind no value.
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
					if (operateur && criteres.getServicesDesignes() == null) {
						whereClause = new StringBuffer(whereClause).append("fiche.idstatut=? and fiche.dtmaxfiche<trunc(sysdate)").toString();
						// HORSDELAI is not a stored status here. It is ENCOURS with dtmaxfiche
						// before today at midnight, so the ENCOURS id is bound. The sort at
						// critereTri 7 computes the same rule.
						vctValeur.add(Statut.ENCOURS.getIdStatut());
					} else {
						whereClause = new StringBuffer(whereClause).append("ficheserv.dtexecficheserv is null and fiche.dtmaxfiche<trunc(sysdate)").toString();
						if (!fromClause.contains("FICHESERV")) {
							fromClause.add("FICHESERV");
						}
					}
				} else if (statuts[i].equals(Statut.ATTENTE)) {
					whereClause = new StringBuffer(whereClause).append("fiche.idstatut=?").toString();
					vctValeur.add(statuts[i].getIdStatut());
				} else if (statuts[i].equals(Statut.ABANDON)) {
					if (operateur && criteres.getServicesDesignes() == null) {
						whereClause = new StringBuffer(whereClause).append("fiche.idstatut=?").toString();
						vctValeur.add(statuts[i].getIdStatut());
					} else {
						whereClause = new StringBuffer(whereClause).append("ficheserv.dtexecficheserv is not null and ficheserv.epurficheserv=").append(BooleanUtil.TRUE).toString();
						if (!fromClause.contains("FICHESERV")) {
							fromClause.add("FICHESERV");
						}
					}
				} else if (statuts[i].equals(Statut.SUPPRIME)) {
					whereClause = new StringBuffer(whereClause).append("fiche.idstatut=?").toString();
					vctValeur.add(statuts[i].getIdStatut());
				} else if (statuts[i].equals(Statut.TRAITE)) {
					if (operateur && criteres.getServicesDesignes() == null) {
						whereClause = new StringBuffer(whereClause).append("fiche.idstatut=?").toString();
						vctValeur.add(statuts[i].getIdStatut());
					} else {
						whereClause = new StringBuffer(whereClause).append("ficheserv.dtexecficheserv is not null and ficheserv.epurficheserv=").append(BooleanUtil.FALSE).toString();
						if (!fromClause.contains("FICHESERV")) {
							fromClause.add("FICHESERV");
						}
					}
					// The 30-day limit is written inside the TRAITE parentheses, so it restricts
					// only that status. It compares the creation date with today minus 30 days,
					// truncated to midnight.
					if (criteres.isTraiteMoinsUnMois()) {
						listeCriteres = new StringBuffer(listeCriteres).append(" <= 30 jours").toString();
						whereClause = new StringBuffer(whereClause).append(" and fiche.dtcreation>=trunc(sysdate-30)").toString();
					}
				}
				whereClause = new StringBuffer(whereClause).append(")").toString();
			}
			whereClause = new StringBuffer(whereClause).append(statuts.length > 1 ? ")" : "").toString();
		} else {
			listeCriteres = new StringBuffer(listeCriteres).append("Tous").toString();
		}
		// Operateur
		if (criteres.getOperateur() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Opérateur : ").append(criteres.getOperateur().getLibUtilisateur()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.idcreateur=?").toString();
			vctValeur.add(criteres.getOperateur().getIdUtilisateur());
		}
		// N fiche
		if (criteres.getNumFiche() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - N° fiche contenant : ").append(criteres.getNumFiche()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.numfiche like ?").toString();
			// The number is matched as a substring, so "12" also finds "112" and "1203". "%" or
			// "_" in the input act as SQL wildcards.
			vctValeur.add(new StringBuffer("%").append(criteres.getNumFiche()).append("%").toString());
		}
		// Avec rappel service
		if (criteres.isAvecRappelService()) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Avec rappel service").toString();
			whereClause = new StringBuffer(whereClause).append(" and ficheserv.rappelficheserv=").append(BooleanUtil.TRUE).toString();
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}
		// Pour execution, pour information
		if (criteres.isPourExecution() || criteres.isPourInformation()) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Affectation : ").append(criteres.isPourExecution() ? "Exécution" : "").append(criteres.isPourInformation() ? new StringBuffer(criteres.isPourExecution() ? ", " : "").append("Information").toString() : "").toString();
			// si c'est les 2
			if (criteres.isPourExecution() && criteres.isPourInformation()) {
			} else {
				// pour execution
				whereClause = new StringBuffer(whereClause).append(" and ficheserv.pourinfoficheserv=?").toString();
				// A single choice filters pourinfoficheserv, with FALSE for execution and TRUE for
				// information. Both choices add no filter but still join the service table.
				vctValeur.add(criteres.isPourExecution() ? BooleanUtil.FALSE : BooleanUtil.TRUE);
			}
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}
		// Creation
		if (criteres.getDtCreationDeb() != null || criteres.getDtCreationFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Création : ").append(criteres.getDtCreationDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtCreationDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtCreationFin() != null ? new StringBuffer(criteres.getDtCreationDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtCreationFin(), "dd/MM/yy")).toString() : "").toString();
			if (criteres.getDtCreationDeb() != null) {
				whereClause = new StringBuffer(whereClause).append(" and fiche.dtcreation>=to_date(?,'DD/MM/YYYY')").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtCreationDeb(), "dd/MM/yyyy"));
			}
			if (criteres.getDtCreationFin() != null) {
				// The end bound is "< end date + 1" so the whole last day is included, since the
				// columns hold a time of day. For example, an end of 15/03/2024 keeps rows before
				// 16/03/2024 00:00. All the date ranges below use the same form.
				whereClause = new StringBuffer(whereClause).append(" and fiche.dtcreation<to_date(?,'DD/MM/YYYY')+1").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtCreationFin(), "dd/MM/yyyy"));
			}
		}
		// Provenance
		if (criteres.getProvenance() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Provenance : ").append(criteres.getProvenance().getLibProvenance()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.idprovenance=?").toString();
			vctValeur.add(criteres.getProvenance().getIdProvenance());
		}
		// Sans rdv, sans inscription
		if (criteres.isSansRdv() || criteres.isSansInscr()) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Fiche : ").append(criteres.isSansRdv() ? "Sans Rdv" : "").append(criteres.isSansInscr() ? new StringBuffer(criteres.isSansRdv() ? ", " : "").append("Sans inscr.").toString() : "").toString();
			// si c'est les 2
			if (criteres.isSansRdv() && criteres.isSansInscr()) {
				// Both flags together mean the nomenclature has no agenda at all. A single flag
				// keeps fiches with no agenda, or with an agenda of the other type.
				whereClause = new StringBuffer(whereClause).append(" and nomen.idagenda is null").toString();
				if (!fromClause.contains("NOMENCLATURE")) {
					fromClause.add("NOMENCLATURE");
				}
			} else {
				// pour rdv
				if (criteres.isSansRdv()) {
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
				// A single service uses "=?" and several use "in (?,?,...)". Null means no service
				// filter. The array must hold at least one service, since no placeholder is
				// written otherwise.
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
			whereClause = new StringBuffer(whereClause).append(" and arrondissement.idsecteur=?").toString();
			vctValeur.add(criteres.getSecteur().getIdSecteur());
			if (!fromClause.contains("ARRONDISSEMENT")) {
				fromClause.add("ARRONDISSEMENT");
			}
		}
		// B.P.
		if (criteres.getBpNum() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - B.P. : ").append(criteres.getBpNum()).append(criteres.isPlusOuMoinsDix() ? " +/-10" : "").toString();
			// The ±10 search is inclusive at both ends. For example, 25 binds 15 and 35.
			whereClause = new StringBuffer(whereClause).append(" and fiche.bpnumvoiefiche").append(criteres.isPlusOuMoinsDix() ? " between ? and ?" : "=?").toString();
			if (criteres.isPlusOuMoinsDix()) {
				vctValeur.add(new Integer(criteres.getBpNum().intValue() - 10));
				vctValeur.add(new Integer(criteres.getBpNum().intValue() + 10));
			} else {
				vctValeur.add(criteres.getBpNum());
			}
		}
		// B.P extension
		if (criteres.getBpExt() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - B.P. ext. : ").append(criteres.getBpExt()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.bpextvoiefiche=?").toString();
			vctValeur.add(criteres.getBpExt());
		}
		// Voie
		if (criteres.getVoie() != null) {
			if (criteres.getVoie().getId().getCommune().getLibCommune() != null && !criteres.getVoie().getId().getCommune().getLibCommune().equals("")) {
				listeCriteres = new StringBuffer(listeCriteres).append(" - Voie : ").append(criteres.getVoie().getId().getIdVoie()).append(" - ").append(criteres.getVoie().getVoieType().getIdVoieType()).append(" ").append(criteres.getVoie().getPart()).append(" ").append(criteres.getVoie().getLibVoie()).append(" (").append(criteres.getVoie().getId().getCommune().getLibCommune()).append(")").append(criteres.isVoiesLimitrophes() ? " (voies limitrophes)" : "").toString();
			} else {
				listeCriteres = new StringBuffer(listeCriteres).append(" - Voie : ").append(criteres.getVoie().getLibVoie()).append(criteres.isVoiesLimitrophes() ? " (voies limitrophes)" : "").toString();
			}
			// With voies limitrophes, a fiche matches if it is on the chosen voie, or if its voie
			// has a troncon whose departure or arrival is the chosen voie. The three conditions
			// each take (commune, voie), so six values are bound in that order.
			whereClause = new StringBuffer(whereClause).append(" and ").append(criteres.isVoiesLimitrophes() ? "((" : "").append("fiche.idcommunevoie=? and fiche.idvoie=?").toString();
			// Si aussi les voies limitrophes
			whereClause = new StringBuffer(whereClause).append(criteres
				.isVoiesLimitrophes() ? ") or (exists (select null from am_fiche af,am_voie voiedep,am_troncon troncondep where voiedep.idcommune=troncondep.idcommune and voiedep.idvoie=troncondep.idvoie and troncondep.idcommunedepart=? and troncondep.idvoiedepart=? and af.numfiche=fiche.numfiche and af.idvoie=voiedep.idvoie and af.idcommunevoie=voiedep.idcommune)) or (exists (select null from am_fiche af,am_voie voiearr, am_troncon tronconarr where voiearr.idcommune=tronconarr.idcommune and voiearr.idvoie=tronconarr.idvoie and tronconarr.idcommunearrivee=? and tronconarr.idvoiearrivee=? and af.numfiche=fiche.numfiche and af.idvoie=voiearr.idvoie and af.idcommunevoie=voiearr.idcommune)))" : "").toString();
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
			whereClause = new StringBuffer(whereClause).append(" and fiche.idcommuneecole=? and fiche.codeacadecole=?").toString();
			vctValeur.add(criteres.getEcole().getId().getCommune().getIdCommune());
			vctValeur.add(criteres.getEcole().getId().getCodeAcad());
		}
		// Lib. appelant
		if (criteres.getLibAppelant() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Appelant contient : ").append(criteres.getLibAppelant()).toString();
			// Outside operateur mode, a caller can be searched only on fiches where visuappfiche
			// is TRUE. The match ignores case because both columns and the value are uppercased.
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
			if (abonne.getId().getAppelantType().getLibAppelantType() != null && !abonne.getId().getAppelantType().getLibAppelantType().equals("")) {
				listeCriteres = new StringBuffer(listeCriteres).append(" - Abonné : ").append(abonne.getNom() == null ? (abonne.getRaison() == null ? "" : abonne.getRaison()) : new StringBuffer(abonne.getCivilite() == null ? "" : new StringBuffer(abonne.getCivilite().getLibAbregCivilite()).append(" ").toString()).append(abonne.getNom()).append(" ").append(abonne.getPrenom() == null ? "" : abonne.getPrenom()).toString()).append(" (").append(abonne.getId().getCodeAppelant()).append(" - ").append(abonne.getId().getAppelantType().getLibAppelantType()).append(")").toString();
			} else {
				listeCriteres = new StringBuffer(listeCriteres).append(" - Abonné : ").append(abonne.getNom()).toString();
			}
			// Same visibility rule as the caller-name search. The appelant is matched by its
			// two-part key.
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
			// The commune matches either the fiche's voie commune or its school commune, so the id
			// is bound twice.
			whereClause = new StringBuffer(whereClause).append(" and (fiche.idcommunevoie=? or fiche.idcommuneecole=?)").toString();
			vctValeur.add(criteres.getCommune().getIdCommune());
			vctValeur.add(criteres.getCommune().getIdCommune());
		}
		// Source
		if (criteres.getSource() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Source : ").append(criteres.getSource().getLibSource()).toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.idsource=?").toString();
			vctValeur.add(criteres.getSource().getIdSource());
		}
		// Heure de Création
		if (criteres.getHCreationDeb() != null || criteres.getHCreationFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - H. Création : ").append(criteres.getHCreationDeb() != null ? new StringBuffer(">= ").append(criteres.getHCreationDeb()).toString() : "").append(criteres.getHCreationFin() != null ? new StringBuffer(criteres.getHCreationDeb() != null ? " et " : "").append("<= ").append(criteres.getHCreationFin()).toString() : "").toString();
			if (criteres.getHCreationDeb() != null) {
				// Times are compared as 'HH24:MI:SS' strings, so the bound value must use that
				// zero-padded form. For example, "08:30:00" orders correctly but "8:30" does not.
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
			// A modification counts if either the fiche's dtmodif or the creation of any ficheinfo
			// row falls in the range. ficheinfo is outer-joined so fiches without info rows can
			// still match on dtmodif. With both bounds, four values are bound in the order begin,
			// end, begin, end.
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
				whereClause = new StringBuffer(whereClause).append(" and (fiche.dtmodif>=to_date(?,'DD/MM/YYYY')").toString();
				whereClause = new StringBuffer(whereClause).append(" or ficheinfo.dtcreation>=to_date(?,'DD/MM/YYYY'))").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtModifDeb(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifDeb(), "dd/MM/yyyy"));
			} else if (criteres.getDtModifFin() != null) {
				whereClause = new StringBuffer(whereClause).append(" and (fiche.dtmodif<to_date(?,'DD/MM/YYYY')+1").toString();
				whereClause = new StringBuffer(whereClause).append(" or ficheinfo.dtcreation<to_date(?,'DD/MM/YYYY')+1)").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtModifFin(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifFin(), "dd/MM/yyyy"));
			}
			if (!fromClause.contains("FICHEINFO")) {
				fromClause.add("FICHEINFO");
			}
		}
		// Execution
		if (criteres.getDtExecDeb() != null || criteres.getDtExecFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Exécution : ").append(criteres.getDtExecDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtExecDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtExecFin() != null ? new StringBuffer(criteres.getDtExecDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtExecFin(), "dd/MM/yy")).toString() : "").toString();
			if (criteres.getDtExecDeb() != null) {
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
			if (criteres.getDtModifServiceDeb() != null && criteres.getDtModifServiceFin() != null) {
				// Same rule as the fiche modification range, applied to the service row and its
				// ficheservinfo rows. The same four-value order is used.
				whereClause = new StringBuffer(whereClause).append(" and ((ficheserv.dtmodif>=to_date(?,'DD/MM/YYYY')").toString();
				whereClause = new StringBuffer(whereClause).append(" and ficheserv.dtmodif<to_date(?,'DD/MM/YYYY')+1)").toString();
				whereClause = new StringBuffer(whereClause).append(" or (ficheservinfo.dtcreation>=to_date(?,'DD/MM/YYYY')").toString();
				whereClause = new StringBuffer(whereClause).append(" and ficheservinfo.dtcreation<to_date(?,'DD/MM/YYYY')+1))").toString();
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceDeb(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceFin(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceDeb(), "dd/MM/yyyy"));
				vctValeur.add(DateFormater.getDate(criteres.getDtModifServiceFin(), "dd/MM/yyyy"));
			} else if (criteres.getDtModifServiceDeb() != null) {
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
			if (!fromClause.contains("FICHESERVINFO")) {
				fromClause.add("FICHESERVINFO");
			}
		}
		// Traitement "service designe en attente"
		if (criteres.getServiceEnAttente() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Service désigné ").append(criteres.getServiceEnAttente().equals(BooleanUtil.TRUE) ? "en attente" : "sans attente").toString();
			// Only BooleanUtil.TRUE selects "en attente". Any other value selects "sans attente"
			// and tests for null.
			whereClause = new StringBuffer(whereClause).append(" and ficheserv.numficheattente is ").append(criteres.getServiceEnAttente().equals(BooleanUtil.TRUE) ? "not" : "").append(" null").toString();
			if (!fromClause.contains("FICHESERV")) {
				fromClause.add("FICHESERV");
			}
		}
		// Equipe designee
		if (criteres.getIntervenant() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Equipe désignée : ").append(criteres.getIntervenant().getLibIntervenant()).toString();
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
			whereClause = new StringBuffer(whereClause).append(" and fiche.idurgence=?").toString();
			vctValeur.add(criteres.getUrgence().getIdUrgence());
		}
		// Fiche editee
		if (criteres.getFicheEdite() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Fiche ").append(criteres.getFicheEdite().equals(BooleanUtil.TRUE) ? "" : "non").append(" éditée").toString();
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
			listeCriteres = new StringBuffer(listeCriteres).append(" - Relance : ").append(criteres.isRelanceEncours() ? "En cours" : "").append(criteres.isRelanceExecutee() ? new StringBuffer(criteres.isRelanceEncours() ? ", " : "").append("Exécutée").toString() : criteres.isSansRelance() ? new StringBuffer(criteres.isRelanceEncours() || criteres.isRelanceExecutee() ? ", " : "").append("Sans").toString() : "").toString();
			// si c'est les 3
			if (criteres.isRelanceEncours() && criteres.isRelanceExecutee() && criteres.isSansRelance()) {
			} else {
				// pour encours / executee / sans
				whereClause = new StringBuffer(whereClause).append(" and (").toString();
				if (criteres.isRelanceEncours()) {
					// Every relance kind also requires the service to be not yet executed. An
					// executed service row matches none of them.
					whereClause = new StringBuffer(whereClause).append("(ficheserv.dtexecficheserv is null and ficheservrelance.numrelficheservrelance is not null and ficheservrelance.dtmodif is null)").toString();
				}
				if (criteres.isRelanceExecutee()) {
					whereClause = new StringBuffer(whereClause).append(criteres.isRelanceEncours() ? " or " : "").append("(ficheserv.dtexecficheserv is null and ficheservrelance.numrelficheservrelance is not null and ficheservrelance.dtmodif is not null)").toString();
				}
				if (criteres.isSansRelance()) {
					whereClause = new StringBuffer(whereClause).append((criteres.isRelanceEncours() || criteres.isRelanceExecutee()) ? " or " : "").append("(ficheserv.dtexecficheserv is null and ficheservrelance.numrelficheservrelance is null)").toString();
				}
				whereClause = new StringBuffer(whereClause).append(")").toString();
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
					// A pending rappel is a ficherappel row not yet modified whose fiche is
					// TRAITE, whose deadline has passed, or which is older than a COMMENTSERV info
					// on the service. The ids are written as literals, not bound.
					whereClause = new StringBuffer(whereClause).append("(ficherappel.numficherappel is not null and ficherappel.dtmodif is null and (fiche.idstatut=").append(Statut.TRAITE.getIdStatut()).append(" or ficherappel.dtmaxficherappel<trunc(sysdate) or (ficherappel.dtcreation<ficheservinfo.dtcreation and ficheservinfo.idinfotype=").append(InfoType.COMMENTSERV.getIdInfoType()).append("))").toString();
					// When only one kind is asked, it is told apart by codeappelant: not null
					// means appelant, null means operateur. Asking for both adds no test.
					whereClause = new StringBuffer(whereClause).append((criteres.isRappelOperateur() && criteres.isRappelAppelant()) ? "" : new StringBuffer(" and ficherappel.codeappelant is ").append(criteres.isRappelAppelant() ? "not" : "").append(" null").toString()).append(")").toString();
					if (!fromClause.contains("FICHESERV")) {
						fromClause.add("FICHESERV");
					}
					if (!fromClause.contains("FICHESERVINFO")) {
						fromClause.add("FICHESERVINFO");
					}
				}
				// The "sans" case relies on the outer join to ficherappel, so a fiche with no
				// rappel row has a null numficherappel.
				if (criteres.isSansRappel()) {
					whereClause = new StringBuffer(whereClause).append((criteres.isRappelOperateur() || criteres.isRappelAppelant()) ? " or " : "").append("ficherappel.numficherappel is null").toString();
				}
				whereClause = new StringBuffer(whereClause).append(")").toString();
				if (!fromClause.contains("FICHERAPPEL")) {
					fromClause.add("FICHERAPPEL");
				}
			}
		}
		// Creation relance
		if (criteres.getDtCreationRelanceDeb() != null || criteres.getDtCreationRelanceFin() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Création relance : ").append(criteres.getDtCreationRelanceDeb() != null ? new StringBuffer(">= ").append(DateFormater.getDate(criteres.getDtCreationRelanceDeb(), "dd/MM/yy")).toString() : "").append(criteres.getDtCreationRelanceFin() != null ? new StringBuffer(criteres.getDtCreationRelanceDeb() != null ? " et " : "").append("<= ").append(DateFormater.getDate(criteres.getDtCreationRelanceFin(), "dd/MM/yy")).toString() : "").toString();
			if (criteres.getDtCreationRelanceDeb() != null) {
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
			whereClause = new StringBuffer(whereClause).append(" and nomen.idnomentheme=?").toString();
			vctValeur.add(criteres.getNomenTheme().getIdNomenTheme());
			if (!fromClause.contains("NOMENCLATURE")) {
				fromClause.add("NOMENCLATURE");
			}
		}
		// recherche doublon nomenclature
		if (criteres.isNomenclatureAvecRechercheDoublons()) {
			// This filter adds nothing to listeCriteres, so the displayed criteria do not show it.
			whereClause = new StringBuffer(whereClause).append(" and nomen.rechdoublonnomenclature=?").toString();
			vctValeur.add(BooleanUtil.TRUE);
			if (!fromClause.contains("NOMENCLATURE")) {
				fromClause.add("NOMENCLATURE");
			}
		}
		// Moyen de communication
		if (criteres.getMoyenCommunication() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Moyen de com. contient : ").append(criteres.getMoyenCommunication()).toString();
			// Outside operateur mode, the communication must be visible on the fiche through both
			// visuappfiche and visuappcommfiche.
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
			// Oracle treats unquoted aliases case-insensitively, so the alias Question is
			// referenced as question below.
			if (!fromClause.contains("V_FICHE_QUESTION_REPONSE Question")) {
				fromClause.add("V_FICHE_QUESTION_REPONSE Question");
			}
			whereClause = new StringBuffer(whereClause).append(" and question.idquestion=?").toString();
			vctValeur.add(criteres.getQuestion().getIdQuestion());
		}
		// Reponse liee
		if (criteres.isReponseLiee()) {
			// This flag adds only a label here. It decides which view alias the answer filters use
			// below.
			listeCriteres = new StringBuffer(listeCriteres).append(" - Réponse liée").toString();
		}
		// Reponse
		if (criteres.getReponse() != null) {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Réponse : ").append(criteres.getReponse().getLibReponse()).toString();
			// With reponseLiee, the answer is tested on the same view row as the chosen question,
			// so it must be that question's answer. Otherwise a second alias of the view matches
			// any answer on the fiche.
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
			listeCriteres = new StringBuffer(listeCriteres).append(" - Sans archive").toString();
			whereClause = new StringBuffer(whereClause).append(" and fiche.archfiche=?").toString();
			vctValeur.add(BooleanUtil.FALSE);
		} else {
			listeCriteres = new StringBuffer(listeCriteres).append(" - Avec archive").toString();
		}

		// Construction de la requete
		for (int i = 0; i < fromClause.size(); i++) {
			if (((String) fromClause.get(i)).equals("FICHESERV")) {
				if (operateur) {
					fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheserv ficheserv").toString();
				} else {
					// Outside operateur mode the service table is placed first in the FROM list.
					// In operateur mode it is appended after the fiche table.
					fromClauseTable = new StringBuffer("am_ficheserv ficheserv,").append(fromClauseTable).toString();
				}
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=ficheserv.numfiche").toString();
			} else if (((String) fromClause.get(i)).equals("NOMENCLATURE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_nomenclature nomen").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idobjet=nomen.idobjet and fiche.idprobleme=nomen.idprobleme").toString();
			} else if (((String) fromClause.get(i)).equals("AGENDA") && fromClause.contains("NOMENCLATURE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_agenda agenda").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and nomen.idagenda=agenda.idagenda(+)").toString();
			} else if (((String) fromClause.get(i)).equals("OBJET") && fromClause.contains("NOMENCLATURE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_objet objet").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and nomen.idobjet=objet.idobjet").toString();
			} else if (((String) fromClause.get(i)).equals("PROBLEME") && fromClause.contains("NOMENCLATURE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_probleme probleme").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and nomen.idprobleme=probleme.idprobleme").toString();
			} else if (((String) fromClause.get(i)).equals("VOIE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_voie voie").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idcommunevoie=voie.idcommune(+) and fiche.idvoie=voie.idvoie(+)").toString();
			} else if (((String) fromClause.get(i)).equals("ECOLE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ecole ecole").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idcommuneecole=ecole.idcommune(+) and fiche.codeacadecole=ecole.codeacadecole(+)").toString();
			} else if (((String) fromClause.get(i)).equals("CREATEUR")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_utilisateur createur").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idcreateur=createur.idutilisateur").toString();
			} else if (((String) fromClause.get(i)).equals("PROVENANCE")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_provenance prov").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idprovenance=prov.idprovenance(+)").toString();
			} else if (((String) fromClause.get(i)).equals("FICHERAPPEL")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficherappel ficherappel").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=ficherappel.numfiche(+)").toString();
			} else if (((String) fromClause.get(i)).equals("FICHEAPPELANT")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheappelant ficheappelant").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=ficheappelant.numfiche").toString();
			} else if (((String) fromClause.get(i)).equals("APPELANT") && fromClause.contains("FICHEAPPELANT")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_appelant appelant").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheappelant.idappelanttype=appelant.idappelanttype and ficheappelant.codeappelant=appelant.codeappelant").toString();
			} else if (((String) fromClause.get(i)).equals("FICHESERVRELANCE") && fromClause.contains("FICHESERV")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheservrelance ficheservrelance").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheserv.numfiche=ficheservrelance.numfiche(+) and ficheserv.ordreficheserv=ficheservrelance.ordreficheserv(+)").toString();
			} else if (((String) fromClause.get(i)).equals("FICHESERVINFO") && fromClause.contains("FICHESERV")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheservinfo ficheservinfo").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheserv.numfiche=ficheservinfo.numfiche(+) and ficheserv.ordreficheserv=ficheservinfo.ordreficheserv(+)").toString();
			} else if (((String) fromClause.get(i)).equals("FICHEINFO")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheinfo ficheinfo").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=ficheinfo.numfiche(+)").toString();
			} else if (((String) fromClause.get(i)).equals("FICHEAGENDA")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheagenda ficheagenda").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.numfiche=ficheagenda.numfiche").toString();
			} else if (((String) fromClause.get(i)).equals("AGENDAPARAMNB") && fromClause.contains("FICHEAGENDA")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_agendaparamnb agendaparamnb").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and agendaparamnb.idagendaparamnb=ficheagenda.idagendaparamnb").toString();
			} else if (((String) fromClause.get(i)).equals("V_FICHE_QUESTION_REPONSE Question")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",V_FICHE_QUESTION_REPONSE Question").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and question.numfiche=fiche.numfiche").toString();
			} else if (((String) fromClause.get(i)).equals("V_FICHE_QUESTION_REPONSE Reponse")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",V_FICHE_QUESTION_REPONSE Reponse").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and reponse.numfiche=fiche.numfiche").toString();
			} else if (((String) fromClause.get(i)).equals("COMMUNICATION") && fromClause.contains("FICHEAPPELANT") && fromClause.contains("APPELANT")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_communication communication").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheappelant.idappelanttype=communication.idappelanttype").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheappelant.codeappelant=communication.codeappelant").toString();
			} else if (((String) fromClause.get(i)).equals("FICHESERVINTERV") && fromClause.contains("FICHESERV")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_ficheservinterv ficheservinterv").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and ficheserv.numfiche=ficheservinterv.numfiche and ficheserv.ordreficheserv=ficheservinterv.ordreficheserv").toString();
			} else if (((String) fromClause.get(i)).equals("ARRONDISSEMENT")) {
				fromClauseTable = new StringBuffer(fromClauseTable).append(",am_arrondissement arrondissement").toString();
				whereClauseTable = new StringBuffer(whereClauseTable).append(" and fiche.idarrondissement=arrondissement.idarrondissement").toString();
			}
		}

		// The query always returns distinct keys: fiche.numfiche when operateur is true, otherwise
		// one row per (numfiche, ordreficheserv) pair. In count mode the pair is joined into one
		// string because Oracle's count(distinct ...) takes a single expression. For example,
		// (12,1) and (12,2) become '12-1' and '12-2' and count as 2. "where 1=1" lets every join
		// and filter fragment start with " and ".
		String selectQuery = new StringBuffer("select ").append(selectEnreg ? "" : "count(").append("distinct ").append(operateur ? "fiche.numfiche" : selectEnreg ? "ficheserv.numfiche,ficheserv.ordreficheserv" : "ficheserv.numfiche || '-' || ficheserv.ordreficheserv").append(selectEnreg ? "" : ") as valeur").append(selectClause).append(" from ").append(fromClauseTable).append(" where 1=1").append(whereClauseTable).append(whereClause).append(orderByClause).toString();

		Trace.printString(new StringBuffer().append(getClass()).append(".find()").toString(), new StringBuffer(" REQUETE : ").append(selectQuery).toString(), GlobalConst.ENABLE_LOG);
		if (GlobalConst.ENABLE_LOG) {
			String params = "";
			for (int i = 0; i < vctValeur.size(); i++) {
				params = new StringBuffer(params).append(i == 0 ? "" : ", ").append(vctValeur.get(i).toString()).toString();
			}
			Trace.printString(new StringBuffer().append(getClass()).append(".find()").toString(), new StringBuffer(" PARAMETRES : ").append(params).toString(), GlobalConst.ENABLE_LOG);
		}

		Vector vctRes = new Vector(0);
		int cpt = 0;
		try {
			Session session = HibernateUtil.currentSession();
			// Preparation de la connection
			Connection con = session.connection();
			PreparedStatement ps = con.prepareStatement(selectQuery);
			// Mise en place de la liste des parametres
			for (int i = 0; i < vctValeur.size(); i++) {
				ps.setObject(i + 1, vctValeur.get(i));
			}
			// Execution de la requete
			ResultSet rs = ps.executeQuery();
			// Reading stops after GlobalConst.MAX_NB_FICHES rows. In count mode the single count
			// row is read.
			while (rs.next() && cpt < GlobalConst.MAX_NB_FICHES) {
				cpt++;
				// Ajout + selon le type de la requete
				if (selectEnreg) {
					if (operateur) {
						vctRes.add(new Integer(rs.getInt("numfiche")));
					} else {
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

			// cpt is reused here to mark the first element of the IN list.
			cpt = 0;
			// Si recherche correspond a nombre d'appelant min
			if (operateur && criteres.getNbrAppelant() != null && vctRes.size() > 0) {
				Connection con2 = session.connection();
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
				if (cpt > 0) {
					sql = new StringBuffer(sql).append(")").toString();
				}
				// Ajout du orderByClause
				sql = new StringBuffer(sql).append(orderByClause).toString();
				// Preparation de la requete
				PreparedStatement ps2 = con2.prepareStatement(sql);
				// Execution de la requete
				ResultSet rs2 = ps2.executeQuery();
				// Construction du vecteur de resultat
				Vector vctRes2 = new Vector();
				while (rs2.next()) {
					vctRes2.add(new Integer(rs2.getInt("numfiche")));
				}
				// Fermeture de la ressource et mise en place du nouveau
				// vecteur de resultat
				rs2.close();
				ps2.close();
				vctRes = vctRes2;
			}
		} catch (Exception ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				// The Hibernate session is closed after every call, including on failure. Each
				// search therefore gets a fresh session and connection.
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErr(this, e.getMessage());
				e.printStackTrace();
			}
		}
		HashMap map = new HashMap();
		map.put("listeFiches", vctRes);
		map.put("listeCriteres", listeCriteres);
		map.put("selectQuery", selectQuery);
		map.put("valeurCritereQuery", vctValeur);
		return map;
	}

}
