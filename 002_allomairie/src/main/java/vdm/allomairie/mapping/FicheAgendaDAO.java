/*
 * Stores and queries FicheAgenda rows, each tying a fiche (or no fiche) to an AgendaParamNb slot
 * with a booked count and a FicheAgendaStatut, and keeps the summed counts of a slot within that
 * slot's getNb() capacity. Writing methods open a transaction, lock the slot or row with an
 * UPGRADE lock mode, compute sums through the Session-taking finders so they run inside that same
 * transaction, then save and commit. Methods without a Session argument take
 * HibernateUtil.currentSession() and close it in finally; the Session-taking finders leave closing
 * to the caller. Writers return an empty string on success and a message key or HibernateErreur
 * text otherwise.
 */
package vdm.allomairie.mapping;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.LockMode;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.mapping.base.BaseFicheAgendaDAO;
import vdm.allomairie.metier.AgendaParamNb;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.BilletComplement;
import vdm.allomairie.metier.BilletComplementPK;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAgenda;
import vdm.allomairie.metier.FicheAgendaBillet;
import vdm.allomairie.metier.FicheAgendaComplement;
import vdm.allomairie.metier.FicheAgendaComplementPK;
import vdm.allomairie.metier.FicheAgendaStatut;
import vdm.allomairie.metier.FicheInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateErreur;
import vdm.allomairie.util.HibernateUtil;
import vdm.allomairie.util.VoCreneau;
import vdm.framework.util.Trace;

/**
 * find, save, load, update, delete and commitTransaction are not declared in this class and come
 * from BaseFicheAgendaDAO; getInstance is called statically to obtain a FicheAgendaDAO for the
 * nested sum queries.
 */
public class FicheAgendaDAO extends BaseFicheAgendaDAO {

	/**
	 * Lazily filled Class objects for the from clauses: each method checks for null, loads the
	 * class by name with Class.forName and stores it, so later calls reuse it. A missing class
	 * becomes NoClassDefFoundError, an Error that none of the catch blocks in this class
	 * intercept, since they catch Exception or HibernateException.
	 */
	static Class cachedFicheAgendaClass;
	static Class cachedFicheClass;
	static Class cachedFicheAgendaStatutClass;
	static Class cachedAgendaParamNbClass;

	/**
	 * Counts the FicheAgenda rows of one fiche whose status id equals FicheAgendaStatut.ATTENTE's.
	 * The count comes back as the single element of the result list and is cast to Integer; -1
	 * stays when the query throws a HibernateException (logged, not rethrown) or the list is
	 * empty, so callers can tell a failure from a real zero.
	 */
	public int findNbFicheAgendaEnAttenteByNumFiche(Integer pNumFiche) {

		List resultat = null;
		int nbFicheAgendaEnAttente = -1;
		try {
			Session session = HibernateUtil.currentSession();

			StringBuffer queryString = new StringBuffer("select count(");
			Class classe = null;
			if(cachedFicheAgendaClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheAgendaClass = classe;
			} else {
				classe = cachedFicheAgendaClass;
			}

			// pNumFiche is appended as text, so a null argument yields '=null' in the query, which
			// compares with null and so matches no row.
			queryString.append("agenda." + FicheAgenda.PROP_ID_FICHE_AGENDA)
					   .append(")")
			           .append(" from ")
			           .append(classe.getName())
			           .append(" as agenda ")
			           .append(" where " + "agenda.")
			           .append(FicheAgenda.PROP_FICHE)
			           .append(".")
			           .append(Fiche.PROP_NUM_FICHE)
			           .append("=").append(pNumFiche)
			           .append(" and " + "agenda.")
			           .append(FicheAgenda.PROP_AGENDA_STATUT)
			           .append(".")
			           .append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT)
			           .append("=")
			           .append(FicheAgendaStatut.ATTENTE.getIdFicheAgendaStatut());


			resultat = find(queryString.toString(), session);
			if(resultat.size() > 0){
				nbFicheAgendaEnAttente = ((Integer) resultat.get(0)).intValue();
			}
		} catch (HibernateException e) {
			Trace.printErr(this, e.getMessage());
			e.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException hbne) {
				Trace.printErr(this, hbne.getMessage());
				hbne.printStackTrace();
			}
		}
		return nbFicheAgendaEnAttente;
	}

	/**
	 * Sums nbFicheAgenda over the slot's rows whose status id is below FicheAgendaStatut.ANNULE's
	 * id. With pUneReservation the sum is narrowed to one row, the one with id pIdFicheAgenda and
	 * no fiche attached, so the result is that reservation's own count or null. Without it
	 * pIdFicheAgenda is ignored. The list holds one element, null when no row matches; on
	 * HibernateException the method returns null and still closes the session.
	 */
	public List findSumNbFicheByIdAgendaParamNb(Integer pIdAgendaParamNb, boolean pUneReservation, Integer pIdFicheAgenda) {

		List resultat = null;
		try {
			Session session = HibernateUtil.currentSession();

			StringBuffer queryString = new StringBuffer("select sum (ficheAgenda.");
			Class classe = null;
			if(cachedFicheAgendaClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheAgendaClass = classe;
			} else {
				classe = cachedFicheAgendaClass;
			}

			// The slot association is compared directly with the quoted id text, for instance =
			// '42', and the status association with the ANNULE id using <, so every status
			// numbered below ANNULE counts as booked.
			queryString.append(FicheAgenda.PROP_NB_FICHE_AGENDA)
			           .append(") ")
			           .append("from ")
			           .append(classe.getName())
			           .append(" as ficheAgenda ")
			           .append("where ")
			           .append("ficheAgenda.")
			           .append(FicheAgenda.PROP_AGENDA_PARAM_NB)
			           .append(" = '").append(pIdAgendaParamNb)
			           .append("' ")
			           .append("and ficheAgenda.")
			           .append(FicheAgenda.PROP_AGENDA_STATUT)
			           .append(" < ")
			           .append(FicheAgendaStatut.ANNULE.getIdFicheAgendaStatut()).append(" ")
                       .append((pUneReservation) ? new StringBuffer("and ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(" is null ").toString() : "")
                       .append((pUneReservation) ? new StringBuffer("and ficheAgenda.").append(FicheAgenda.PROP_ID_FICHE_AGENDA).append(" = ").append(pIdFicheAgenda).toString() : "");

			resultat = find(queryString.toString(), session);

		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException hbne) {
				Trace.printErr(this, hbne.getMessage());
				hbne.printStackTrace();
			}
		}
		return resultat;
	}

    /**
     * Same sum as the three-argument variant without its single-reservation filter, but run on the
     * caller's session so it sees the caller's open transaction and slot lock; the session is not
     * closed here. ajouter, ajouterEnCreationDeFiche, controler, modifier,
     * modifierEnCreationDeFiche and basculerAttente read the slot's booked total from it. Returns
     * null when the query throws.
     */
    public List findSumNbFicheByIdAgendaParamNbAvecResa(Integer pIdAgendaParamNb, Session session) {

        List resultat = null;
        try {


            StringBuffer queryString = new StringBuffer("select sum (ficheAgenda.");
            Class classe = null;
            if(cachedFicheAgendaClass == null) {
                try {
                    classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
                } catch(java.lang.ClassNotFoundException exClassNotFound) {
                    throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
                }
                cachedFicheAgendaClass = classe;
            } else {
                classe = cachedFicheAgendaClass;
            }

            queryString.append(FicheAgenda.PROP_NB_FICHE_AGENDA)
                       .append(") ")
                       .append("from ")
                       .append(classe.getName())
                       .append(" as ficheAgenda ")
                       .append("where ")
                       .append("ficheAgenda.")
                       .append(FicheAgenda.PROP_AGENDA_PARAM_NB)
                       .append(" = '").append(pIdAgendaParamNb)
                       .append("' ")
                       .append("and ficheAgenda.")
                       .append(FicheAgenda.PROP_AGENDA_STATUT)
                       .append(" < ")
                       .append(FicheAgendaStatut.ANNULE.getIdFicheAgendaStatut());


            resultat = find(queryString.toString(), session);

        } catch (HibernateException ex) {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        }
        return resultat;
    }

    /**
     * Builds the same query as findSumNbFicheByIdAgendaParamNbAvecResa apart from a trailing
     * space, on the caller's session, which it leaves open.
     */
    public List findSumNbFicheByIdAgendaParamNb(Integer pIdAgendaParamNb, Session session) {

        List resultat = null;
        try {


            StringBuffer queryString = new StringBuffer("select sum (ficheAgenda.");
            Class classe = null;
            if(cachedFicheAgendaClass == null) {
                try {
                    classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
                } catch(java.lang.ClassNotFoundException exClassNotFound) {
                    throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
                }
                cachedFicheAgendaClass = classe;
            } else {
                classe = cachedFicheAgendaClass;
            }

            queryString.append(FicheAgenda.PROP_NB_FICHE_AGENDA)
                       .append(") ")
                       .append("from ")
                       .append(classe.getName())
                       .append(" as ficheAgenda ")
                       .append("where ")
                       .append("ficheAgenda.")
                       .append(FicheAgenda.PROP_AGENDA_PARAM_NB)
                       .append(" = '").append(pIdAgendaParamNb)
                       .append("' ")
                       .append("and ficheAgenda.")
                       .append(FicheAgenda.PROP_AGENDA_STATUT)
                       .append(" < ")
                       .append(FicheAgendaStatut.ANNULE.getIdFicheAgendaStatut()).append(" ");


            resultat = find(queryString.toString(), session);

        } catch (HibernateException ex) {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        }
        return resultat;
    }

    /**
     * Sums the counts of the slot's waitlisted rows: FicheAgenda status ATTENTE, joined to Fiche
     * by fiche number, and fiche status ENCOURS or ATTENTE. A waitlisted row whose fiche has any
     * other status is left out of the total. Opens and closes its own session; the Session
     * overload below builds the identical query for use inside a transaction.
     */
    public List findSumNbFicheEnAttenteByIdAgendaParamNb(Integer pIdAgendaParamNb) {

        List resultat = null;
        try {
            Session session = HibernateUtil.currentSession();

            StringBuffer queryString = new StringBuffer("select sum (");
            Class classe = null;
            if(cachedFicheAgendaClass == null) {
                try {
                    classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
                } catch(java.lang.ClassNotFoundException exClassNotFound) {
                    throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
                }
                cachedFicheAgendaClass = classe;
            } else {
                classe = cachedFicheAgendaClass;
            }

            // Both entities are listed in the from clause and joined in the where clause through
            // fiche-number equality rather than through a path join.
            queryString.append("ficheAgenda." + FicheAgenda.PROP_NB_FICHE_AGENDA)
                       .append(") ")
                       .append("from ")
                       .append(classe.getName())
                       .append(" as ficheAgenda, ");

            Class classeFiche = null;
            if(cachedFicheClass == null) {
                try {
                    classeFiche = Class.forName("vdm.allomairie.metier.Fiche");
                } catch(java.lang.ClassNotFoundException exClassNotFound) {
                    throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
                }
                cachedFicheClass = classeFiche;
            } else {
                classeFiche = cachedFicheClass;
            }

            // The parentheses around the two fiche-status tests keep the or from splitting the
            // whole condition; without them a row matching only the second status test and the
            // agenda-status test would be summed from any slot.
            queryString.append(classeFiche.getName())
                       .append(" as fiche ")
                       .append("where ")
                       .append("ficheAgenda.")
                       .append(FicheAgenda.PROP_AGENDA_PARAM_NB)
                       .append(" = '").append(pIdAgendaParamNb).append("' ")
                       .append("and ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE)
                       .append(" = ").append("fiche.").append(Fiche.PROP_NUM_FICHE).append(" ")
                       .append("and (")
                       .append("fiche.").append(Fiche.PROP_STATUT).append("=").append(Statut.ENCOURS.getIdStatut()).append(" ")
                       .append("or   ")
                       .append("fiche.").append(Fiche.PROP_STATUT).append("=").append(Statut.ATTENTE.getIdStatut()).append(") ")
                       .append("and ficheAgenda." + FicheAgenda.PROP_AGENDA_STATUT).append(" = ").append(FicheAgendaStatut.ATTENTE.getIdFicheAgendaStatut());



            resultat = find(queryString.toString(), session);

        } catch (HibernateException ex) {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException hbne) {
                Trace.printErr(this, hbne.getMessage());
                hbne.printStackTrace();
            }
        }
        return resultat;
    }

    /**
     * Same query as the overload above, run on the caller's session without closing it; ajouter,
     * ajouterEnCreationDeFiche and controler call it only when pInscription is true.
     */
    public List findSumNbFicheEnAttenteByIdAgendaParamNb(Integer pIdAgendaParamNb, Session session) {

        List resultat = null;
        try {

            StringBuffer queryString = new StringBuffer("select sum (");
            Class classe = null;
            if(cachedFicheAgendaClass == null) {
                try {
                    classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
                } catch(java.lang.ClassNotFoundException exClassNotFound) {
                    throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
                }
                cachedFicheAgendaClass = classe;
            } else {
                classe = cachedFicheAgendaClass;
            }

            queryString.append("ficheAgenda." + FicheAgenda.PROP_NB_FICHE_AGENDA)
                       .append(") ")
                       .append("from ")
                       .append(classe.getName())
                       .append(" as ficheAgenda, ");

            Class classeFiche = null;
            if(cachedFicheClass == null) {
                try {
                    classeFiche = Class.forName("vdm.allomairie.metier.Fiche");
                } catch(java.lang.ClassNotFoundException exClassNotFound) {
                    throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
                }
                cachedFicheClass = classeFiche;
            } else {
                classeFiche = cachedFicheClass;
            }

            queryString.append(classeFiche.getName())
                       .append(" as fiche ")
                       .append("where ")
                       .append("ficheAgenda.")
                       .append(FicheAgenda.PROP_AGENDA_PARAM_NB)
                       .append(" = '").append(pIdAgendaParamNb).append("' ")
                       .append("and ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE)
                       .append(" = ").append("fiche.").append(Fiche.PROP_NUM_FICHE).append(" ")
                       .append("and (")
                       .append("fiche.").append(Fiche.PROP_STATUT).append("=").append(Statut.ENCOURS.getIdStatut()).append(" ")
                       .append("or   ")
                       .append("fiche.").append(Fiche.PROP_STATUT).append("=").append(Statut.ATTENTE.getIdStatut()).append(") ")
                       .append("and ficheAgenda." + FicheAgenda.PROP_AGENDA_STATUT).append(" = ").append(FicheAgendaStatut.ATTENTE.getIdFicheAgendaStatut());



            resultat = find(queryString.toString(), session);

        } catch (HibernateException ex) {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        }
        return resultat;
    }

	/**
	 * Returns the ids of FicheAgenda rows created by the given user that have no fiche attached.
	 * The list holds the selected id values, not entities; it is null when the query throws, and
	 * the session is closed either way.
	 */
	public List findReservationByIdUser(Integer pIdUser) {
		List resultat = null;
		try {
			Session session = HibernateUtil.currentSession();

			StringBuffer queryString = new StringBuffer("select ficheAgenda.");
			Class classe = null;
			if(cachedFicheAgendaClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheAgendaClass = classe;
			} else {
				classe = cachedFicheAgendaClass;
			}

			queryString.append(FicheAgenda.PROP_ID_FICHE_AGENDA)
			           .append(" ")
			           .append("from ")
			           .append(classe.getName())
			           .append(" as ficheAgenda ")
			           .append("where ")
			           .append("ficheAgenda.")
			           .append(FicheAgenda.PROP_CREATEUR)
			           .append(" = '").append(pIdUser)
			           .append("' ")
			           .append("and ficheAgenda.")
			           .append(FicheAgenda.PROP_FICHE)
			           .append(" is null ");


			resultat = find(queryString.toString(), session);

		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException hbne) {
				Trace.printErr(this, hbne.getMessage());
				hbne.printStackTrace();
			}
		}
		return resultat;
	}

	/**
	 * Lists the slot's rows that have a fiche, each as an Object[] of id, fiche number, status,
	 * count and fiche status, ordered by fiche number. A null pIdFicheAgendaStatut returns every
	 * status; otherwise the status entity is added and joined, and the status id must equal the
	 * argument.
	 */
	public List findFicheAgendaByIdAgendaParamNb(Integer pIdAgendaParamNb, Integer pIdFicheAgendaStatut) {

		List resultat = null;
		try {
			Session session = HibernateUtil.currentSession();

			StringBuffer queryString = new StringBuffer("select ficheAgenda.");
			Class classe = null;
			if(cachedFicheAgendaClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheAgendaClass = classe;
			} else {
				classe = cachedFicheAgendaClass;
			}

			queryString.append(FicheAgenda.PROP_ID_FICHE_AGENDA)
					   .append(", ")
					   .append("ficheAgenda.")
					   .append(FicheAgenda.PROP_FICHE)
					   .append(".")
					   .append(Fiche.PROP_NUM_FICHE)
					   .append(", ")
					   .append("ficheAgenda.")
					   .append(FicheAgenda.PROP_AGENDA_STATUT)
					   .append(",")
					   .append("ficheAgenda.")
					   .append(FicheAgenda.PROP_NB_FICHE_AGENDA)
					   .append(",")
					   .append("fiche.")
					   .append(Fiche.PROP_STATUT)
					   .append(" ")
					   .append("from ").append(classe.getName()).append(" as ficheAgenda, ");


            Class classeFiche = null;
			if(cachedFicheClass == null) {
				try {
					classeFiche = Class.forName("vdm.allomairie.metier.Fiche");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheClass = classeFiche;
			} else {
				classeFiche = cachedFicheClass;
			}

			queryString.append(classeFiche.getName()).append(" as fiche ");

            // The FicheAgendaStatut entity enters the from clause only when a status filter is
            // given, and the where clause joins it under the same condition; adding one without
            // the other would multiply each row by every status.
            String libelleClasseFicheAgendaStatut = "";
            if (pIdFicheAgendaStatut != null) {
                Class classeFicheAgendaStatut = null;
                if(cachedFicheAgendaStatutClass == null) {
                    try {
                        classeFicheAgendaStatut = Class.forName("vdm.allomairie.metier.FicheAgendaStatut");
                    } catch(java.lang.ClassNotFoundException exClassNotFound) {
                        throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
                    }
                    cachedFicheAgendaStatutClass = classeFicheAgendaStatut;
                } else {
                    classeFicheAgendaStatut = cachedFicheAgendaStatutClass;
                }
                libelleClasseFicheAgendaStatut = new StringBuffer(", ").append(classeFicheAgendaStatut.getName()).append(" as ficheAgendaStatut ").toString();
            }
			queryString.append(libelleClasseFicheAgendaStatut);

			queryString.append("where ");
			queryString.append(" ficheAgenda.")
			           .append(FicheAgenda.PROP_FICHE)
			           .append(".")
			           .append(Fiche.PROP_NUM_FICHE)
		               .append(" = ").append("fiche.").append(Fiche.PROP_NUM_FICHE)
		               .append(" and ficheAgenda.").append(FicheAgenda.PROP_AGENDA_PARAM_NB).append(".").append(AgendaParamNb.PROP_ID_AGENDA_PARAM_NB).append(" = '").append(pIdAgendaParamNb).append("' ")
			           .append(" and ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".")
					   .append(Fiche.PROP_NUM_FICHE).append(" is not null ")
                       .append((pIdFicheAgendaStatut != null) ? new StringBuffer("and ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append(" = ficheAgendaStatut.").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append(" ").toString() : "")
			           .append((pIdFicheAgendaStatut != null) ? new StringBuffer("and ficheAgenda.").append(FicheAgenda.PROP_AGENDA_STATUT).append(".").append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT).append(" = '").append(pIdFicheAgendaStatut).append("' ").toString() : "")
			           .append(" order by ficheAgenda.")
					   .append(FicheAgenda.PROP_FICHE)
					   .append(".")
					   .append(Fiche.PROP_NUM_FICHE);


			resultat = find(queryString.toString(), session);

		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException hbne) {
				Trace.printErr(this, hbne.getMessage());
				hbne.printStackTrace();
			}
		}
		return resultat;
	}

	/**
	 * Creates a FicheAgenda in the slot if capacity allows. The slot row is loaded with
	 * LockMode.UPGRADE first, so other callers that lock the same slot wait for this transaction
	 * before computing their sums, and two requests cannot both count the same last places as
	 * free. The booked total covers rows below ANNULE and, for registrations, the waitlisted count
	 * as well.
	 */
	public String ajouter(Integer pIdAgendaParamNb, Integer pNbFicheAgende, Utilisateur pCreateur, boolean pInscription, Fiche pFiche, HashMap pMapInfosSupplementaires) {

		Session session = null;

		Transaction txFicheAgenda = null;
		try {

			session = HibernateUtil.currentSession();
			txFicheAgenda = session.beginTransaction();


			Class classe = null;
			if(cachedAgendaParamNbClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.AgendaParamNb");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedAgendaParamNbClass = classe;
			} else {
				classe = cachedAgendaParamNbClass;
			}


			AgendaParamNb ficheAgendaParamNb =
				(AgendaParamNb)session.load(classe, pIdAgendaParamNb, LockMode.UPGRADE);


			FicheAgenda ficheAgenda = new FicheAgenda();
			ficheAgenda.setAgendaParamNb(ficheAgendaParamNb);
			ficheAgenda.setCreateur(pCreateur);
			ficheAgenda.setDtCreation(new Date());
			ficheAgenda.setModificateur(pCreateur);
			ficheAgenda.setDtModif(new Date());

            FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
            // Both sums run on this session inside the transaction holding the slot lock. The loop
            // keeps the last list element; since the sum query yields one row, that is the total,
            // and a null total (no matching rows) becomes 0.
            List listSommeElementsPris = ficheAgendaDAO.findSumNbFicheByIdAgendaParamNbAvecResa(pIdAgendaParamNb, session);
            Iterator iterSommeElementsPris = listSommeElementsPris.iterator();
			Integer sommeElementsPris = null;
			while (iterSommeElementsPris.hasNext()) {
				sommeElementsPris = (Integer)iterSommeElementsPris.next();
			}
			sommeElementsPris = (sommeElementsPris != null) ? sommeElementsPris : new Integer(0);


            Integer sommeElementsEnAttente = new Integer(0);
            // The waitlisted total only counts for registrations (pInscription); for other
            // requests it stays 0, so they are checked against booked rows alone.
            if (pInscription) {
                List listSommeElementsEnAttente = ficheAgendaDAO.findSumNbFicheEnAttenteByIdAgendaParamNb(pIdAgendaParamNb, session);
                Iterator iterSommeElementsEnAttente = listSommeElementsEnAttente.iterator();
                while (iterSommeElementsEnAttente.hasNext()) {
                    sommeElementsEnAttente = (Integer) iterSommeElementsEnAttente.next();
                }
                sommeElementsEnAttente = (sommeElementsEnAttente != null) ? sommeElementsEnAttente : new Integer(0);
            }


			// Accepted outright when capacity covers booked plus waitlisted plus the request.
			// Example: capacity 10, booked 6, waitlisted 2, request 2 gives 10 >= 10 and an
			// ENCOURS row; a request of 3 fails this test.
			if (ficheAgendaParamNb.getNb().intValue() >= ((sommeElementsPris.intValue() + sommeElementsEnAttente.intValue()) + pNbFicheAgende.intValue())) {
				ficheAgenda.setNbFicheAgenda(pNbFicheAgende);
                ficheAgenda.setAgendaStatut(FicheAgendaStatut.ENCOURS);
                if (pFiche != null) {
                    ficheAgenda.setFiche(pFiche);
                }
				save(ficheAgenda, session);


            } else if (pInscription && (pFiche != null) && (ficheAgendaParamNb.getNb()
                    .intValue() <= (sommeElementsPris.intValue() + sommeElementsEnAttente.intValue()))) {
                // Reached for a registration with a fiche only when the slot is already full or
                // over, e.g. capacity 10, booked 8, waitlisted 2; the row is then saved as ATTENTE
                // with the full requested count. If places remain but fewer than requested
                // (capacity 10, total 8, request 3), neither branch applies and an error key is
                // returned.
                ficheAgenda.setNbFicheAgenda(pNbFicheAgende);
				ficheAgenda.setAgendaStatut(FicheAgendaStatut.ATTENTE);
				ficheAgenda.setFiche(pFiche);
                save(ficheAgenda, session);
            } else if (pInscription) {
                // Refusal keys start with 'inscription' for registrations and 'agenda' otherwise,
                // with a 'consultation' variant when no fiche is given.
                if (pFiche != null) {
                    return "inscription.nbResaInvalide";
                } else {
                    return "inscription.consultation.nbResaInvalide";
                }
			} else {
                if (pFiche != null) {
                    return "agenda.nbResaInvalide";
                } else {
                    return "agenda.consultation.nbResaInvalide";
                }
			}
            // The billet and complement collections are set to null on the entity before commit;
            // when a map is given, ajouterBillet writes them afterwards from the map.
            ficheAgenda.setBillets(null);
			ficheAgenda.setComplements(null);

			txFicheAgenda.commit();

			// Billets are written after the commit. A failure there does not roll back the
			// reservation, but ajouterBillet rethrows it and the catch below returns its error.
			if (pMapInfosSupplementaires != null) ajouterBillet(ficheAgenda, session, pMapInfosSupplementaires, false);

		} catch (Exception e) {
			// A rollback failure is only printed, so the caller receives recupErreur's text for
			// the original exception.
			if(txFicheAgenda != null) {
				try {
					txFicheAgenda.rollback();
				} catch (HibernateException e1) {
					e1.printStackTrace();
				}
			}
			return HibernateErreur.recupErreur(e);
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErrString("vdm.allomairie.application.mapping.FicheAgendaDAO.ajouterReservation",e.getMessage());
				e.printStackTrace();
			}
		}
		return "";
	}



	/**
	 * Same capacity logic as ajouter, but the fiche is created through BsFiche.creerFiche inside
	 * an accepting branch, after the capacity test, so no fiche is created for a refused request.
	 * The waitlist branch here does not test for a fiche argument, and the refusal keys have no
	 * consultation variant.
	 */
	public String ajouterEnCreationDeFiche(Integer pIdAgendaParamNb, Integer pNbFicheAgende, Utilisateur pCreateur, boolean pInscription, Fiche pFicheACreer, Appelant pAppelant, HashMap pMapInfosSupplementaires) {

        Session session = null;

        Transaction txFicheAgenda = null;
        try {

            session = HibernateUtil.currentSession();
            txFicheAgenda = session.beginTransaction();


            Class classe = null;
            if(cachedAgendaParamNbClass == null) {
                try {
                    classe = Class.forName("vdm.allomairie.metier.AgendaParamNb");
                } catch(java.lang.ClassNotFoundException exClassNotFound) {
                    throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
                }
                cachedAgendaParamNbClass = classe;
            } else {
                classe = cachedAgendaParamNbClass;
            }


            AgendaParamNb ficheAgendaParamNb =
                (AgendaParamNb)session.load(classe, pIdAgendaParamNb, LockMode.UPGRADE);


            FicheAgenda ficheAgenda = new FicheAgenda();
            ficheAgenda.setAgendaParamNb(ficheAgendaParamNb);
            ficheAgenda.setCreateur(pCreateur);
            ficheAgenda.setDtCreation(new Date());
            ficheAgenda.setModificateur(pCreateur);
            ficheAgenda.setDtModif(new Date());

            FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
            List listSommeElementsPris = ficheAgendaDAO.findSumNbFicheByIdAgendaParamNbAvecResa(pIdAgendaParamNb, session);
            Iterator iterSommeElementsPris = listSommeElementsPris.iterator();
            Integer sommeElementsPris = null;
            while (iterSommeElementsPris.hasNext()) {
                sommeElementsPris = (Integer)iterSommeElementsPris.next();
            }
            sommeElementsPris = (sommeElementsPris != null) ? sommeElementsPris : new Integer(0);


            Integer sommeElementsEnAttente = new Integer(0);
            if (pInscription) {
                List listSommeElementsEnAttente = ficheAgendaDAO.findSumNbFicheEnAttenteByIdAgendaParamNb(pIdAgendaParamNb, session);
                Iterator iterSommeElementsEnAttente = listSommeElementsEnAttente.iterator();
                while (iterSommeElementsEnAttente.hasNext()) {
                    sommeElementsEnAttente = (Integer) iterSommeElementsEnAttente.next();
                }
                sommeElementsEnAttente = (sommeElementsEnAttente != null) ? sommeElementsEnAttente : new Integer(0);
            }


            if (ficheAgendaParamNb.getNb().intValue() >= ((sommeElementsPris.intValue() + sommeElementsEnAttente.intValue()) + pNbFicheAgende.intValue())) {
                // The reservation is saved only when creerFiche returns true. When it returns
                // false, the transaction is rolled back and an error is returned.
                boolean erreurLorsDeCreation = BsFiche.creerFiche(pFicheACreer, pAppelant, pCreateur, false);
                if (erreurLorsDeCreation) {
                    ficheAgenda.setNbFicheAgenda(pNbFicheAgende);
                    ficheAgenda.setAgendaStatut(FicheAgendaStatut.ENCOURS);
                    ficheAgenda.setFiche(pFicheACreer);
                    save(ficheAgenda, session);
                } else {
                    throw new HibernateException("creerFiche");
                }

            } else if (pInscription && (ficheAgendaParamNb.getNb()
                    .intValue() <= (sommeElementsPris.intValue() + sommeElementsEnAttente.intValue()))) {
                boolean erreurLorsDeCreation = BsFiche.creerFiche(pFicheACreer, pAppelant, pCreateur, false);
                if (erreurLorsDeCreation) {
                    ficheAgenda.setNbFicheAgenda(pNbFicheAgende);
                    ficheAgenda.setAgendaStatut(FicheAgendaStatut.ATTENTE);
                    ficheAgenda.setFiche(pFicheACreer);
                    save(ficheAgenda, session);
                } else {
                    throw new HibernateException("creerFiche");
                }
            } else if (pInscription) {
                return "inscription.nbResaInvalide";
            } else {
                return "agenda.nbResaInvalide";
            }
            ficheAgenda.setBillets(null);
            ficheAgenda.setComplements(null);

            txFicheAgenda.commit();

            if (pMapInfosSupplementaires != null) ajouterBillet(ficheAgenda, session, pMapInfosSupplementaires, false);

        } catch (Exception e) {
            if(txFicheAgenda != null) {
                try {
                    txFicheAgenda.rollback();
                } catch (HibernateException e1) {
                    e1.printStackTrace();
                }
            }
            return HibernateErreur.recupErreur(e);
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErrString("vdm.allomairie.application.mapping.FicheAgendaDAO.ajouterReservation",e.getMessage());
                e.printStackTrace();
            }
        }
        return "";
	}

    /**
     * Runs the same capacity test as ajouter without saving anything and returns "" when the
     * request would be accepted outright or waitlisted. Unlike ajouter, the waitlist case does not
     * depend on a fiche being given. The result only holds for the moment of the call, so a later
     * ajouter still makes its own check under its own lock.
     */
    public String controler(Integer pIdAgendaParamNb, Integer pNbFicheAgende, Utilisateur pCreateur, boolean pInscription) {

        Session session = null;

        Transaction txFicheAgenda = null;
        try {

            session = HibernateUtil.currentSession();
            txFicheAgenda = session.beginTransaction();


            Class classe = null;
            if(cachedAgendaParamNbClass == null) {
                try {
                    classe = Class.forName("vdm.allomairie.metier.AgendaParamNb");
                } catch(java.lang.ClassNotFoundException exClassNotFound) {
                    throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
                }
                cachedAgendaParamNbClass = classe;
            } else {
                classe = cachedAgendaParamNbClass;
            }


            AgendaParamNb ficheAgendaParamNb =
                (AgendaParamNb)session.load(classe, pIdAgendaParamNb, LockMode.UPGRADE);


            FicheAgenda ficheAgenda = new FicheAgenda();
            ficheAgenda.setAgendaParamNb(ficheAgendaParamNb);
            ficheAgenda.setCreateur(pCreateur);
            ficheAgenda.setDtCreation(new Date());
            ficheAgenda.setModificateur(pCreateur);
            ficheAgenda.setDtModif(new Date());

            FicheAgendaDAO ficheAgendaDAO = FicheAgendaDAO.getInstance();
            List listSommeElementsPris = ficheAgendaDAO.findSumNbFicheByIdAgendaParamNbAvecResa(pIdAgendaParamNb, session);
            Iterator iterSommeElementsPris = listSommeElementsPris.iterator();
            Integer sommeElementsPris = null;
            while (iterSommeElementsPris.hasNext()) {
                sommeElementsPris = (Integer)iterSommeElementsPris.next();
            }
            sommeElementsPris = (sommeElementsPris != null) ? sommeElementsPris : new Integer(0);


            Integer sommeElementsEnAttente = new Integer(0);
            if (pInscription) {
                List listSommeElementsEnAttente = ficheAgendaDAO.findSumNbFicheEnAttenteByIdAgendaParamNb(pIdAgendaParamNb, session);
                Iterator iterSommeElementsEnAttente = listSommeElementsEnAttente.iterator();
                while (iterSommeElementsEnAttente.hasNext()) {
                    sommeElementsEnAttente = (Integer) iterSommeElementsEnAttente.next();
                }
                sommeElementsEnAttente = (sommeElementsEnAttente != null) ? sommeElementsEnAttente : new Integer(0);
            }


            // Example with capacity 10, booked 9, no waitlist: a request of 1 passes the first
            // test; a request of 2 fails both and gets an error key; with booked 10, a
            // registration passes the second test whatever its size.
            if ((ficheAgendaParamNb.getNb().intValue() >= ((sommeElementsPris.intValue() + sommeElementsEnAttente.intValue()) + pNbFicheAgende.intValue())) ||
                (pInscription && (ficheAgendaParamNb.getNb()
                    .intValue() <= (sommeElementsPris.intValue() + sommeElementsEnAttente.intValue())))) {
                return "";

            } else if (pInscription) {
                return "inscription.nbResaInvalide";
            } else {
                return "agenda.nbResaInvalide";
            }

        } catch (Exception e) {
            if(txFicheAgenda != null) {
                try {
                    txFicheAgenda.rollback();
                } catch (HibernateException e1) {
                    e1.printStackTrace();
                }
            }
            return HibernateErreur.recupErreur(e);
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErrString("vdm.allomairie.application.mapping.FicheAgendaDAO.ajouterReservation",e.getMessage());
                e.printStackTrace();
            }
        }
    }




	/**
	 * Deletes the FicheAgenda with the given id through the inherited delete and
	 * commitTransaction, then closes the session. No status or fiche check is made here; any
	 * failure rolls back and comes back as an error string.
	 */
	public String effacerReservation(Integer pIdResa) {

		Session session = null;
		Transaction txFicheAgenda = null;

        try {
			session = HibernateUtil.currentSession();
            txFicheAgenda = session.beginTransaction();

			delete(pIdResa,session);
			commitTransaction(txFicheAgenda);

        } catch (Exception e) {
			if(txFicheAgenda != null) {
				try {
					txFicheAgenda.rollback();
				} catch (HibernateException e1) {
					e1.printStackTrace();
				}
			}
            return HibernateErreur.recupErreur(e);
        } finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErrString("vdm.allomairie.mapping.FicheAgendaDAO.effacerReservation",e.getMessage());
				e.printStackTrace();
			}
		}
		return "";
    }



	/**
	 * Lists a fiche's slots as VoCreneau objects with plain SQL on the session's JDBC connection,
	 * so table and column names are used rather than mapped properties. Values are bound as ?
	 * parameters in the order collected in vctValeur: the fiche number, then the status id if
	 * given, then one or two values per selected element. Failures are logged and whatever rows
	 * were read so far are returned; a fiche with no rows yields an empty vector.
	 */
	public Vector findFicheAgendaByIdFicheAndStatut(Integer pIdFiche, FicheAgendaStatut pFicheAgendaStatut, Vector pEltsSelectionnes) {

		Vector vctFicheAgenda = new Vector();

		String clauseWhere = "";
		Vector vctValeur = new Vector();

		clauseWhere = "ficheAgenda.numfiche = ? ";
		vctValeur.add(pIdFiche);

		// Joins the slot, fiche agenda and status tables by key; without a status argument every
		// status is returned.
		clauseWhere += "and ficheAgenda.idagendaparamnb = agendaParamNb.idagendaparamnb and ficheAgenda.idficheagendastatut = ficheAgendaStatut.idficheagendastatut  ";

		if (pFicheAgendaStatut != null) {
			clauseWhere += "and ficheAgenda.idficheagendastatut = ? ";
			vctValeur.add(pFicheAgendaStatut.getIdFicheAgendaStatut());
		}

		String clauseValeurUtilSelect = "";
		String clauseValeurUtilTri = "";
		String clauseFrom = "";

		// Each selected element adds its own pair of aliases numbered by i, so element 0 uses
		// agendaParamValeurUtil0 and agendaParamValeur0; the filters are combined with and, so the
		// slot must carry a matching value for every element.
		if (pEltsSelectionnes != null && !pEltsSelectionnes.isEmpty()) {

			for (int i = 0; i < pEltsSelectionnes.size(); i++) {

				String couple = (String)pEltsSelectionnes.get(i);

				// Splits 'param-valeur' on dashes: token one goes to tab[0], token two to tab[1],
				// and any later token is appended to tab[1] after a dash, so '3-12-7' gives '3'
				// and '12-7'. A single token '3' leaves tab[1] null and only the parameter is
				// filtered. StringTokenizer skips empty tokens, so '3--7' gives '3' and '7'.
				StringTokenizer st = new StringTokenizer(couple, "-");
				String[] tab = new String[2];
				int j = 0;

				while (st.hasMoreTokens()) {
					tab[Math.min(j, 1)] = (j < 2 ? "" : tab[1] + "-") + st.nextToken();
					j++;
				}

				// Builds the label expression with SQL || concatenation: two elements give
				// agendaParamValeur0.libagendaparamvaleur || ' - ' ||
				// agendaParamValeur1.libagendaparamvaleur, read back as column 9.
				clauseValeurUtilSelect += ((i!=0)?" || ' - ' || ":"") + "agendaParamValeur" + i + ".libagendaparamvaleur ";

				// The matching id expression is used for ordering, so rows with equal date and
				// times sort by value ids, not by labels.
				clauseValeurUtilTri += ((i!=0)?" || ' - ' || ":"") + "agendaParamValeur" + i + ".idagendaparamvaleur ";

				clauseFrom += " , am_agendaparamvaleurutil  agendaParamValeurUtil" + i + " ";

				clauseFrom += " , am_agendaparamvaleur  agendaParamValeur" + i + " ";


				clauseWhere += " and agendaParamNb.idagendaparamnb = agendaParamValeurUtil" + i + ".idagendaparamnb";

				clauseWhere += " and agendaParamValeur" + i + ".idAgendaParamValeur = agendaParamValeurUtil" + i + ".idAgendaParamValeur ";

				clauseWhere += " and agendaParamValeur" + i + ".idagendaparam = agendaParamValeurUtil" + i + ".idagendaParam";

				clauseWhere += " and ( agendaParamValeurUtil" + i + ".idagendaparam = ? ";
				vctValeur.add(tab[0]);

				if (tab[1] != null) {
					clauseWhere += " and agendaParamValeurUtil" + i + ".idAgendaParamValeur = ? ";
					vctValeur.add(tab[1]);
				}

				clauseWhere += ") ";

			}

		}

		// Column 9 is the label expression, or a literal null when nothing is selected. The group
		// by repeats every plain column and, with selections, both the id and label expressions,
		// because the select and order by use them. Rows sort by date, then start and end time
		// compared as HH24:MI text, then the value ids.
		String sqlQuery = new StringBuffer("select ficheAgenda.idagendaparamnb, agendaParamNb.hdebagendaparamnb, agendaParamNb.hfinagendaparamnb, agendaParamNb.dtrdvagendaparamnb, ficheAgenda.idficheagenda, ficheAgenda.idficheagendastatut, ficheAgendaStatut.libficheagendastatut, ficheAgenda.nbficheagenda, ")
				.append((!clauseValeurUtilSelect.equals("")) ? clauseValeurUtilSelect : "null ")
				.append("from ")
				.append("am_agendaparamnb  agendaParamNb, ")
				.append("am_ficheagenda  ficheAgenda, ")
				.append("am_ficheagendastatut  ficheAgendaStatut ")
				.append(clauseFrom)
				.append("where ")
				.append(clauseWhere)
				.append("group by ")
				.append("ficheAgenda.idagendaparamnb, ")
				.append("agendaParamNb.hdebagendaparamnb, ")
				.append("agendaParamNb.hfinagendaparamnb, ")
				.append("agendaParamNb.dtrdvagendaparamnb, ")
				.append("ficheAgenda.idficheagenda, ")
				.append("ficheAgenda.idficheagendastatut, ")
				.append("ficheAgendaStatut.libficheagendastatut, ")
				.append("ficheAgenda.nbficheagenda ")
				.append((!clauseValeurUtilTri.equals("")) ? ", " + clauseValeurUtilTri + "," + clauseValeurUtilSelect : "")
				.append("order by ")
				.append("agendaParamNb.dtrdvagendaparamnb, ")
				.append("agendaParamNb.dtrdvagendaparamnb, ")
				.append("to_char(agendaParamNb.hdebagendaparamnb,'HH24:MI'), ")
				.append("to_char(agendaParamNb.hfinagendaparamnb,'HH24:MI') ")
				.append((!clauseValeurUtilTri.equals("")) ? ", " + clauseValeurUtilTri : "")
				.toString();

        // The query and its bound values are logged only when GlobalConst.ENABLE_LOG is set;
        // values are joined with commas, e.g. '512, 3, 12'.
        vdm.framework.util.Trace.printString(this.getClass() + ".findFicheAgendaByIdFicheAndStatut()", " REQUETE : " + sqlQuery, GlobalConst.ENABLE_LOG);
		if (GlobalConst.ENABLE_LOG) {
			String params = "";
			for (int i = 0; i < vctValeur.size(); i++) {
				params += (i == 0) ? "" : ", ";
				params += vctValeur.get(i).toString();
			}
			vdm.framework.util.Trace.printString(this.getClass() + ".findFicheAgendaByIdFicheAndStatut()", " PARAMETRES : " + params, GlobalConst.ENABLE_LOG);
		}


		try {
			Session session = HibernateUtil.currentSession();

	        java.sql.Connection con = session.connection();
			PreparedStatement ps = con.prepareStatement(sqlQuery);

			for (int i=0;i<vctValeur.size();i++) {
				// setObject binds the Integer fiche and status ids as numbers and the split tokens
				// as strings, leaving any conversion to the database.
				ps.setObject(i+1, vctValeur.get(i));
			}

			ResultSet rs = ps.executeQuery();

			VoCreneau rdvOuInscrip = null;
			while(rs.next()) {
				// rs.getInt returns 0 for SQL null, so a missing id or count is read as 0; the
				// status is a new FicheAgendaStatut built from the id and label columns rather
				// than a loaded entity.
				rdvOuInscrip = new VoCreneau(new Integer(rs.getInt(1)));

				rdvOuInscrip.setHeureDeb(rs.getTime(2));
				rdvOuInscrip.setHeureFin(rs.getTime(3));
				rdvOuInscrip.setDtRdv(rs.getDate(4));
				rdvOuInscrip.setIdFicheAgenda(new Integer(rs.getInt(5)));
				FicheAgendaStatut agendaStatut = new FicheAgendaStatut(new Integer(rs.getInt(6)));
				agendaStatut.setLibFicheAgendaStatut(rs.getString(7));
				rdvOuInscrip.setStatut(agendaStatut);
				rdvOuInscrip.setNbElementsPris(new Integer(rs.getInt(8)));

				rdvOuInscrip.setListeElements(rs.getString(9));

				vctFicheAgenda.add(rdvOuInscrip);
			}

			rs.close();
			ps.close();


		} catch (Exception ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException hbne) {
				Trace.printErr(this, hbne.getMessage());
				hbne.printStackTrace();
			}
		}

		return vctFicheAgenda;
	}




	/**
	 * Returns the fiche's other FicheAgenda entities, excluding pIdFicheAgenda, that are active:
	 * status ENCOURS, or status ATTENTE while the fiche itself is ENCOURS. Runs on the caller's
	 * session and leaves it open; returns null on HibernateException.
	 */
	public List findFicheAgendaByIdFiche(Integer pNumFiche, Integer pIdFicheAgenda, Session pLaSession) {

		List resultat = null;
		try {

			StringBuffer requete = new StringBuffer("select ficheAgenda ");
			Class classe = null;
			if(cachedFicheAgendaClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheAgendaClass = classe;
			} else {
				classe = cachedFicheAgendaClass;
			}

			requete.append("from ")
		           .append(classe.getName())
		           .append(" as ficheAgenda, ");

            Class classeFiche = null;
			if(cachedFicheClass == null) {
				try {
					classeFiche = Class.forName("vdm.allomairie.metier.Fiche");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheClass = classeFiche;
			} else {
				classeFiche = cachedFicheClass;
			}

            requete.append(classeFiche.getName())
		           .append(" as fiche ")
			       .append("where ");
	        // The where clause reads id test and fiche test and (ENCOURS or (ATTENTE and fiche
	        // ENCOURS)); the nested parentheses tie the fiche-status test to the waitlist case
	        // only. A null pIdFicheAgenda gives '!=null', which excludes every row.
	        requete.append(" ficheAgenda.")
	               .append(FicheAgenda.PROP_ID_FICHE_AGENDA)
	               .append("!=").append(pIdFicheAgenda)
		           .append(" and ficheAgenda.")
		           .append(FicheAgenda.PROP_FICHE)
		           .append(".")
				   .append(Fiche.PROP_NUM_FICHE)
		           .append(" = '").append(pNumFiche)
		           .append("' ")
		           .append(" and ficheAgenda.")
		           .append(FicheAgenda.PROP_FICHE)
		           .append(".")
		           .append(Fiche.PROP_NUM_FICHE)
	               .append(" = ")
	               .append("fiche.")
	               .append(Fiche.PROP_NUM_FICHE)
		           .append(" and (ficheAgenda.")
		           .append(FicheAgenda.PROP_AGENDA_STATUT)
		           .append(".")
		           .append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT)
		           .append(" = '")
		           .append(FicheAgendaStatut.ENCOURS.getIdFicheAgendaStatut())
			       .append("' ")
			       .append(" or    (")
			       .append("ficheAgenda.")
			       .append(FicheAgenda.PROP_AGENDA_STATUT)
			       .append(".")
			       .append(FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT)
			       .append(" = '")
			       .append(FicheAgendaStatut.ATTENTE.getIdFicheAgendaStatut())
			       .append("' and fiche.")
			       .append(Fiche.PROP_STATUT)
			       .append(".")
			       .append(Statut.PROP_ID_STATUT)
			       .append("=")
			       .append(Statut.ENCOURS.getIdStatut()).append(")) ");

			resultat = find(requete.toString(), pLaSession);

		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		}
		return resultat;
	}

	/**
	 * Returns the fiche's FicheAgenda entities whose status is any of those in the vector. The
	 * status tests are built before the session is opened, so a null vector throws before any
	 * session work, and an empty vector leaves an empty 'and ( )' group in the query.
	 */
	public List findFicheAgendaByNumFiche(Integer pNumFiche, Vector pFicheAgendaStatut) {
		List resultat = null;

		String libStatuts = "and (";

		// With two statuses x and y the clause reads "and ( ficheAgenda.<status>.<id> = 'x' or
		// ficheAgenda.<status>.<id> = 'y'  )"; the or needs no leading space because each test
		// ends with one.
		for (int i = 0; i < pFicheAgendaStatut.size(); i++) {
			FicheAgendaStatut status = (FicheAgendaStatut)pFicheAgendaStatut.get(i);
			libStatuts +=
			((i != 0) ? "or" : "") +
			" ficheAgenda." + FicheAgenda.PROP_AGENDA_STATUT + "." + FicheAgendaStatut.PROP_ID_FICHE_AGENDA_STATUT + " = '" + status.getIdFicheAgendaStatut() + "' ";
		}
		libStatuts += " )";

		try {
			Session session = HibernateUtil.currentSession();

			StringBuffer queryString = new StringBuffer("select ficheAgenda ");
			Class classe = null;
			if(cachedFicheAgendaClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheAgendaClass = classe;
			} else {
				classe = cachedFicheAgendaClass;
			}

			queryString.append("from ")
			           .append(classe.getName())
			           .append(" as ficheAgenda ")
			           .append("where ");
        	        queryString.append("ficheAgenda.")
        	                   .append(FicheAgenda.PROP_FICHE)
        	                   .append(".")
        	                   .append(Fiche.PROP_NUM_FICHE)
        	                   .append(" = '")
		           .append(pNumFiche)
		           .append("' ").append(libStatuts);


			resultat = find(queryString.toString(), session);

		} catch (HibernateException ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException hbne) {
				Trace.printErr(this, hbne.getMessage());
				hbne.printStackTrace();
			}
		}
		return resultat;
	}

	/**
	 * Sets a new status on one FicheAgenda in its own transaction. The row is loaded with
	 * LockMode.UPGRADE_NOWAIT, so if another transaction holds its lock the load fails at once
	 * instead of waiting, and the error comes back as a string. No capacity check is made here.
	 */
	public String modifierStatutRdvOuInscription(Integer pIdFicheAgenda, FicheAgendaStatut pFicheAgendaStatut, Utilisateur pUtilisateurCourant) {

		Session session = null;
		Transaction txFicheAgenda = null;

		try {
			session = HibernateUtil.currentSession();
			txFicheAgenda = session.beginTransaction();

			Class classe = null;
			if(cachedFicheAgendaClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheAgendaClass = classe;
			} else {
				classe = cachedFicheAgendaClass;
			}

			FicheAgenda ficheAgenda = (FicheAgenda)session.load(classe,
											pIdFicheAgenda, LockMode.UPGRADE_NOWAIT);

			ficheAgenda.setDtModif(new Date());
			ficheAgenda.setModificateur(pUtilisateurCourant);
			ficheAgenda.setAgendaStatut(pFicheAgendaStatut);
			save(ficheAgenda,session);
			txFicheAgenda.commit();

		} catch (Exception e) {
			if(txFicheAgenda != null) {
				try {
					txFicheAgenda.rollback();
				} catch (HibernateException e1) {
					e1.printStackTrace();
				}
			}
			return HibernateErreur.recupErreur(e);
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErrString("vdm.allomairie.mapping.FicheAgendaDAO.modifierStatutRdv",e.getMessage());
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Changes the count or attached fiche of an existing FicheAgenda and records a history
	 * FicheInfo. A null count only attaches pFiche; a count at or above the current one is checked
	 * against the slot; a lower count is accepted without a check, since it only frees places.
	 * With a map, billets are rewritten after commit.
	 */
	public String modifier(Integer pIdFicheAgenda, Integer pNbFicheAgenda, Fiche pFiche, String pLibellePeriode, Utilisateur pCreateur, HashMap pMapInfosSupplementaires) {

		Session session = null;
		Transaction txFicheAgenda = null;

		try {
			session = HibernateUtil.currentSession();
			txFicheAgenda = session.beginTransaction();

			Class classe = null;
			if(cachedFicheAgendaClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheAgendaClass = classe;
			} else {
				classe = cachedFicheAgendaClass;
			}

			FicheAgenda ficheAgenda = (FicheAgenda)session.load(classe,
											pIdFicheAgenda, LockMode.UPGRADE_NOWAIT);

			ficheAgenda.setDtModif(new Date());
			ficheAgenda.setModificateur(pCreateur);

			String libelle = new String("");

			if (pLibellePeriode != null) {
				StringTokenizer st = new StringTokenizer(pLibellePeriode, "|");
				int i = 0;
				// A separator follows every token that has another after it. "A|B" gives
				// "A - B".
				while (st.hasMoreTokens()) {
					libelle = libelle.concat(st.nextToken());
					if (st.hasMoreTokens()) libelle = libelle.concat(" - ");
					i++;
				}
			}

			// The history text receives the old count, the new count and the period label; an
			// absent count is passed as an empty string.
			String histo = FonctionUtil.creerTexteHistorique((ficheAgenda.getNbFicheAgenda() == null) ? "" : ficheAgenda.getNbFicheAgenda().toString(), (pNbFicheAgenda == null) ? "" : pNbFicheAgenda.toString(), libelle);
			if (pNbFicheAgenda == null) {
				if (pFiche != null) {
					ficheAgenda.setFiche(pFiche);
				}

			} else if (ficheAgenda.getNbFicheAgenda().intValue() <= pNbFicheAgenda.intValue()) {
				// Only the increase is added to the slot's booked total. Example: capacity 10,
				// total 8, old 2, new 4: 8 + 2 = 10 passes; new 5 gives 11 and 'erreurNbInvalide'.
				// An equal count adds 0 and passes unless the slot is already over capacity.
				List listSomme = findSumNbFicheByIdAgendaParamNbAvecResa(ficheAgenda.getAgendaParamNb().getIdAgendaParamNb(), session);
				Iterator iterSomme = listSomme.iterator();
				Integer somme = null;
				while (iterSomme.hasNext()) {
					somme = (Integer)iterSomme.next();
				}

                AgendaParamNb agendaParamNb = ficheAgenda.getAgendaParamNb();
                Integer nbAgendaParamNb = agendaParamNb.getNb();
                if ((somme.intValue() + (pNbFicheAgenda.intValue() - ficheAgenda.getNbFicheAgenda().intValue())) > nbAgendaParamNb.intValue()) {
                    return "erreurNbInvalide";
                }
                ficheAgenda.setNbFicheAgenda(pNbFicheAgenda);
                if (pFiche != null) {
                    ficheAgenda.setFiche(pFiche);
                }
			} else {
				ficheAgenda.setNbFicheAgenda(pNbFicheAgenda);
				if (pFiche != null) {
					ficheAgenda.setFiche(pFiche);
				}
			}

            // With a map, the history becomes the period label followed by ' -' and one vctHisto
            // entry, repeated for each entry with no separator between them, and it replaces the
            // count history built above; the map must hold vctHisto. Without a map, the billet and
            // complement collections are set to null on the entity.
            if (pMapInfosSupplementaires != null) {
	            Vector vctHisto = (Vector)pMapInfosSupplementaires.get("vctHisto");
	            String libelleHistoriqueApresModif = "";
	            for (int i = 0; i < vctHisto.size(); i++) {
	                libelleHistoriqueApresModif = libelleHistoriqueApresModif + libelle + " -" + vctHisto.get(i).toString();
	            }
	            histo = libelleHistoriqueApresModif;
			} else {
				ficheAgenda.setBillets(null);
				ficheAgenda.setComplements(null);
			}


            // The FicheInfo is built in every case but saved only when the history text is not
            // empty, in the same transaction as the count change; an empty vctHisto therefore
            // saves no history.
            FicheInfo ficheInfo = new FicheInfo();
            ficheInfo.setCreateur(pCreateur);
            ficheInfo.setDtCreation(new Date());
            ficheInfo.setFiche(pFiche);
            ficheInfo.setInfoType(InfoType.HISTO);
            ficheInfo.setTxtFicheInfo(histo);
			if (!histo.equals("")) {
				FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
				ficheInfoDAO.save(ficheInfo, session);
			}

			txFicheAgenda.commit();

            // ajouterBillet runs with modification true, so the row's stored billets and
            // complements are deleted and written again from the map.
            if (pMapInfosSupplementaires != null) ajouterBillet(ficheAgenda, session, pMapInfosSupplementaires, true);

        } catch (Exception e) {
            if(txFicheAgenda != null) {
                try {
                    txFicheAgenda.rollback();
                } catch (HibernateException e1) {
                    e1.printStackTrace();
                }
            }
            return HibernateErreur.recupErreur(e);
        } finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErrString("vdm.allomairie.mapping.FicheAgendaDAO.modifierRdv",e.getMessage());
				e.printStackTrace();
			}
		}
		return "";
	}

	/**
	 * Like modifier, but creates the fiche through BsFiche.creerFiche and attaches it only when
	 * creerFiche returns true; when it returns false the row keeps its fiche and count, yet its
	 * modification date and user are still updated and committed. In the increase branch the
	 * capacity test runs before creerFiche, so a refused count creates no fiche. No history is
	 * written, and billets are added with modification false.
	 */
	public String modifierEnCreationDeFiche(Integer pIdFicheAgenda, Integer pNbFicheAgenda, Fiche pFicheACreer, String pLibellePeriode, Appelant pAppelant, Utilisateur pCreateur, HashMap pMapInfosSupplementaires) {

		Session session = null;
		Transaction txFicheAgenda = null;

		try {
			session = HibernateUtil.currentSession();
			txFicheAgenda = session.beginTransaction();

			Class classe = null;
			if(cachedFicheAgendaClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheAgendaClass = classe;
			} else {
				classe = cachedFicheAgendaClass;
			}

			FicheAgenda ficheAgenda = (FicheAgenda)session.load(classe,
											pIdFicheAgenda, LockMode.UPGRADE_NOWAIT);

			ficheAgenda.setDtModif(new Date());
			ficheAgenda.setModificateur(pCreateur);
			if (pNbFicheAgenda == null) {
                boolean erreurLorsDeCreation = BsFiche.creerFiche(pFicheACreer, pAppelant, pCreateur, false);
                if (erreurLorsDeCreation) {
                    ficheAgenda.setFiche(pFicheACreer);
                }

			} else if (ficheAgenda.getNbFicheAgenda().intValue() <= pNbFicheAgenda.intValue()) {
				List listSomme = findSumNbFicheByIdAgendaParamNbAvecResa(ficheAgenda.getAgendaParamNb().getIdAgendaParamNb(), session);
				Iterator iterSomme = listSomme.iterator();
				Integer somme = null;
				while (iterSomme.hasNext()) {
					somme = (Integer)iterSomme.next();
				}

                AgendaParamNb agendaParamNb = ficheAgenda.getAgendaParamNb();
                Integer nbAgendaParamNb = agendaParamNb.getNb();
                if ((somme.intValue() + (pNbFicheAgenda.intValue() - ficheAgenda.getNbFicheAgenda().intValue())) > nbAgendaParamNb.intValue()) {
                    return "erreurNbInvalide";
                }
                boolean erreurLorsDeCreation = BsFiche.creerFiche(pFicheACreer, pAppelant, pCreateur, false);
                if (erreurLorsDeCreation) {
                    ficheAgenda.setNbFicheAgenda(pNbFicheAgenda);
                    ficheAgenda.setFiche(pFicheACreer);
                }
			} else {
                boolean erreurLorsDeCreation = BsFiche.creerFiche(pFicheACreer, pAppelant, pCreateur, false);
                if (erreurLorsDeCreation) {
                    ficheAgenda.setNbFicheAgenda(pNbFicheAgenda);
                    ficheAgenda.setFiche(pFicheACreer);
                }
			}

            ficheAgenda.setBillets(null);
            ficheAgenda.setComplements(null);
			update(ficheAgenda,session);

			txFicheAgenda.commit();

			if (pMapInfosSupplementaires != null) ajouterBillet(ficheAgenda, session, pMapInfosSupplementaires, false);

		} catch (Exception e) {
			if(txFicheAgenda != null) {
				try {
					txFicheAgenda.rollback();
				} catch (HibernateException e1) {
					e1.printStackTrace();
				}
			}
			return HibernateErreur.recupErreur(e);
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErrString("vdm.allomairie.mapping.FicheAgendaDAO.modifierRdv",e.getMessage());
				e.printStackTrace();
			}
		}
		return "";
	}


	/**
	 * Tries to move a waitlisted FicheAgenda to ENCOURS with count pNbFicheAgenda. Free places are
	 * capacity minus the booked total; the slot's waitlist is then walked in fiche-number order,
	 * and only rows whose cumulated counts fit in those free places may move. A move is saved with
	 * a history FicheInfo and committed; otherwise one of the error keys is returned.
	 */
	public String basculerAttente(Integer pIdFicheAgenda, Integer pNbFicheAgenda, Fiche pFiche, String pIllustreLibelle, Utilisateur pUtilisateurCourant) {

		Session session = null;
		Transaction txFicheAgenda = null;

		try {
			session = HibernateUtil.currentSession();
			txFicheAgenda = session.beginTransaction();

			Class classe = null;
			if(cachedFicheAgendaClass == null) {
				try {
					classe = Class.forName("vdm.allomairie.metier.FicheAgenda");
				} catch(java.lang.ClassNotFoundException exClassNotFound) {
					throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
				}
				cachedFicheAgendaClass = classe;
			} else {
				classe = cachedFicheAgendaClass;
			}

			FicheAgenda ficheAgenda = (FicheAgenda)session.load(classe,
											pIdFicheAgenda, LockMode.UPGRADE_NOWAIT);

			ficheAgenda.setDtModif(new Date());
			ficheAgenda.setModificateur(pUtilisateurCourant);

			String libelle = new String("");

			if (pIllustreLibelle != null) {
				StringTokenizer st = new StringTokenizer(pIllustreLibelle, "|");
				int i = 0;
				// Joins the label's '|' tokens with ' - ', putting the separator before every
				// token but the first: 'A|B|C' gives 'A - B - C'.
				while (st.hasMoreTokens()) {
					if (i > 0) libelle = libelle.concat(" - ");
					libelle = libelle.concat(st.nextToken());
					i++;
				}
			}

			// Example history: label 'A - B', old count 2, new 3 gives 'Récupération attente - A -
			// B : 2 -> 3'.
			String histo = "Récupération attente - " + libelle + " : " + ((ficheAgenda.getNbFicheAgenda() == null) ? "" : ficheAgenda.getNbFicheAgenda().toString()) + " -> " + ((pNbFicheAgenda == null) ? "" : pNbFicheAgenda.toString());


			List listSomme = findSumNbFicheByIdAgendaParamNbAvecResa(ficheAgenda.getAgendaParamNb().getIdAgendaParamNb(), session);
			Iterator iterSomme = listSomme.iterator();
			Integer somme = null;
			while (iterSomme.hasNext()) {
				somme = (Integer)iterSomme.next();
			}

			// An empty sum (no booked rows) becomes 0 here, so an empty slot has its whole
			// capacity free.
			if (somme == null) somme = new Integer(0);

			AgendaParamNb agendaParamNb = ficheAgenda.getAgendaParamNb();
			Integer nbAgendaParamNb = agendaParamNb.getNb();

			// A slot whose booked total already reaches capacity returns 'erreurNbInvalide'
			// without reading the waitlist.
			if (somme.intValue() < nbAgendaParamNb.intValue()) {


				StringBuffer queryString = new StringBuffer("select ficheAgenda ");
				Class classeAgenda = null;
				if(cachedFicheAgendaClass == null) {
					try {
						classeAgenda = Class.forName("vdm.allomairie.metier.FicheAgenda");
					} catch(java.lang.ClassNotFoundException exClassNotFound) {
						throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
					}
					cachedFicheAgendaClass = classeAgenda;
				} else {
					classeAgenda = cachedFicheAgendaClass;
				}

				queryString.append("from ")
				           .append(classeAgenda.getName())
				           .append(" as ficheAgenda, ");

	            Class classeFiche = null;
				if(cachedFicheClass == null) {
					try {
						classeFiche = Class.forName("vdm.allomairie.metier.Fiche");
					} catch(java.lang.ClassNotFoundException exClassNotFound) {
						throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
					}
					cachedFicheClass = classeFiche;
				} else {
					classeFiche = cachedFicheClass;
				}

	            queryString.append(classeFiche.getName())
			           .append(" as fiche ")
				       .append("where ");
				// Same waitlist filter as findSumNbFicheEnAttenteByIdAgendaParamNb, but returning
				// entities ordered by fiche number, which fixes the queue order used below.
				queryString.append("ficheAgenda.").append(FicheAgenda.PROP_AGENDA_PARAM_NB).append(" = '").append(ficheAgenda.getAgendaParamNb().getIdAgendaParamNb()).append("' ")
				           .append("and ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE)
				           .append(" = ").append("fiche.").append(Fiche.PROP_NUM_FICHE).append(" ")
				           .append("and (")
				           .append("fiche.").append(Fiche.PROP_STATUT).append("=").append(Statut.ENCOURS.getIdStatut()).append(" ")
				           .append("or   ")
				           .append("fiche.").append(Fiche.PROP_STATUT).append("=").append(Statut.ATTENTE.getIdStatut()).append(") ")
						   .append("and ficheAgenda." + FicheAgenda.PROP_AGENDA_STATUT).append(" = ").append(FicheAgendaStatut.ATTENTE.getIdFicheAgendaStatut()).append(" ")
						   .append("order by ficheAgenda.").append(FicheAgenda.PROP_FICHE).append(".").append(Fiche.PROP_NUM_FICHE);

				List listPremierAttente = find(queryString.toString(), session);
				int possibles = nbAgendaParamNb.intValue() - somme.intValue();
				Iterator iterSommeDesEnAttentes = listPremierAttente.iterator();
	            Vector vctResaPossible = new Vector();
				Fiche premierFiche = null;
				int nbEnAttentes = 0;
				int nbAttentes = 0;
                int nbPlacesDispos = 0;
				// Parcours de la file d'attente tant que les places libres couvrent les demandes
				while (iterSommeDesEnAttentes.hasNext()) {
					// Example: capacity 10, booked 7, so possibles is 3; queue A(1), B(1), C(3). A
					// brings the running total to 1 and B to 2, both listed; C brings it to 5 > 3,
					// so nbAttentes is 2, nbPlacesDispos is 3 - 2 = 1, premierFiche is C's fiche,
					// and the walk stops.
					FicheAgenda ficheAgenda2 = (FicheAgenda)iterSommeDesEnAttentes.next();
					nbEnAttentes = nbEnAttentes + ficheAgenda2.getNbFicheAgenda().intValue();

					if (nbEnAttentes <= possibles) {
						vctResaPossible.add(ficheAgenda2.getFiche());
					} else {
						nbAttentes = nbEnAttentes - ficheAgenda2.getNbFicheAgenda().intValue();
						int res = possibles - nbAttentes;
						if (res > 0) nbPlacesDispos = res;
						premierFiche = ficheAgenda2.getFiche();
						break;
					}
				}

				// Membership uses Fiche.equals. A listed row still needs its new count to fit:
				// booked 7 plus a requested 3 passes for capacity 10, while 4 gives
				// 'erreurAttenteNbPlaceInsuffisant'.
				if (vctResaPossible.contains(ficheAgenda.getFiche())) {

					if ((somme.intValue() + pNbFicheAgenda.intValue()) <= nbAgendaParamNb.intValue()) {
                        ficheAgenda.setNbFicheAgenda(pNbFicheAgenda);
						ficheAgenda.setAgendaStatut(FicheAgendaStatut.ENCOURS);
						save(ficheAgenda,session);

			            FicheInfo ficheInfo = new FicheInfo();
			            ficheInfo.setCreateur(pUtilisateurCourant);
			            ficheInfo.setDtCreation(new Date());
			            ficheInfo.setFiche(pFiche);
			            ficheInfo.setInfoType(InfoType.HISTO);
			            ficheInfo.setTxtFicheInfo(histo);
						if (!histo.equals("")) {
							FicheInfoDAO ficheInfoDAO = FicheInfoDAO.getInstance();
							ficheInfoDAO.save(ficheInfo, session);
						}
						// The commit sits inside the success branch; the error returns around it
						// leave through finally, which closes the session.
						txFicheAgenda.commit();

					} else {
						return "erreurAttenteNbPlaceInsuffisant";
					}
				} else {

                    // The first row that did not fit gets 'erreurAttenteNonRecuperableBis-'
                    // followed by the places still left for it, e.g.
                    // 'erreurAttenteNonRecuperableBis-1' for C above; rows further back, or a
                    // first row with no place left, get 'erreurAttenteNonRecuperable'.
                    if (ficheAgenda.getFiche().equals(premierFiche) && nbPlacesDispos > 0) {
                        return
                        new StringBuffer("erreurAttenteNonRecuperableBis")
                            .append("-")
                            .append(new Integer(nbPlacesDispos).toString())
                            .toString();
                    } else {
                        return "erreurAttenteNonRecuperable";
                    }
				}
			} else {
				return "erreurNbInvalide";
			}

		} catch (Exception e) {
			if(txFicheAgenda != null) {
				try {
					txFicheAgenda.rollback();
				} catch (HibernateException e1) {
					e1.printStackTrace();
				}
			}
			return HibernateErreur.recupErreur(e);
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.printErrString("vdm.allomairie.mapping.FicheAgendaDAO.modifierRdv",e.getMessage());
				e.printStackTrace();
			}
		}
		return "";
	}


	/**
	 * Lists waitlisted FicheAgenda rows across every slot of an agenda as Object[4] of Integer:
	 * idficheagenda, numfiche, nbficheagenda, idagendaparamnb. Plain SQL on the alloadm schema
	 * binds the agenda id as its only parameter and appends status ids as literals; the fiche must
	 * be ENCOURS.
	 */
	public Vector findFicheAgendaByIdAgenda(Integer pIdAgenda) {

		Vector vctRes = new Vector(0);
		PreparedStatement ps = null;
		try {
			StringBuffer requete = new StringBuffer();
			requete.append("SELECT fa.idficheagenda, fa.numfiche, fa.nbficheagenda,  apnb.idagendaparamnb ");
			requete.append(" FROM alloadm.am_ficheagenda fa, ");
			requete.append(" alloadm.am_agendaparamnb apnb, ");
			requete.append(" alloadm.am_fiche f, ");
			requete.append(" alloadm.v_fiche_question_reponse_annee fqra ");
			requete.append(" WHERE fa.idagendaparamnb = apnb.idagendaparamnb ");
			requete.append(" and fa.idficheagendastatut = ").append(FicheAgendaStatut.ATTENTE.getIdFicheAgendaStatut());
			requete.append(" AND apnb.idagenda = ?");
			requete.append(" AND fa.numfiche = f.numfiche ");
			requete.append(" AND f.idstatut = ").append(Statut.ENCOURS.getIdStatut());
			// The (+) marks an Oracle outer join on the view, so a fiche with no row in it is kept
			// through the 'idreponse IS NULL' test, while a fiche with rows is kept only for a row
			// whose idreponse is 1.
			requete.append(" AND fa.numfiche = fqra.numfiche(+) ");
			requete.append(" AND (fqra.idreponse = 1");
			requete.append(" OR fqra.idreponse IS NULL)");




			Session session = HibernateUtil.currentSession();
	        java.sql.Connection con = session.connection();
			ps = con.prepareStatement(requete.toString());
			ps.setInt(1, pIdAgenda.intValue());

			ResultSet rs = ps.executeQuery();
			while(rs.next()) {
				vctRes.add( new Object[]{new Integer(rs.getInt("idficheagenda")),new Integer(rs.getInt("numfiche")),new Integer(rs.getInt("nbficheagenda")),new Integer(rs.getInt("idagendaparamnb"))});
			}
			rs.close();
			ps.close();

		} catch (Exception ex) {
			Trace.printErr(this, ex.getMessage());
			ex.printStackTrace();
		} finally {
			try {
				// The statement is closed in the try and again here; this second close covers a
				// failure in executeQuery or while reading, and closing an already closed JDBC
				// statement has no effect.
				if (ps != null) ps.close();
			} catch (Exception e) {
				Trace.printErr(this, e.getMessage());
			}
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException hbne) {
				Trace.printErr(this, hbne.getMessage());
				hbne.printStackTrace();
			}
		}

		return vctRes;
	}


	/**
	 * Saves a FicheAgenda with the caller's status, count and fiche on the given session in its
	 * own transaction, with no capacity check. The slot is still loaded with LockMode.UPGRADE, so
	 * its row stays locked until the commit. The finally block calls HibernateUtil.closeSession()
	 * even though the session came from the caller.
	 */
	public String ajouter(Integer pIdAgendaParamNb, Integer pNbReservation, Utilisateur pUtilisateurCourant, boolean pInscription, Fiche pFiche, FicheAgendaStatut pFicheAgendaStatut, Session pLaSession) {

		Transaction txFicheAgenda = null;
        try {

            txFicheAgenda = pLaSession.beginTransaction();


            Class classe = null;
            if(cachedAgendaParamNbClass == null) {
                try {
                    classe = Class.forName("vdm.allomairie.metier.AgendaParamNb");
                } catch(java.lang.ClassNotFoundException exClassNotFound) {
                    throw new java.lang.NoClassDefFoundError(exClassNotFound.getMessage());
                }
                cachedAgendaParamNbClass = classe;
            } else {
                classe = cachedAgendaParamNbClass;
            }


            AgendaParamNb ficheAgendaParamNb =
                (AgendaParamNb)pLaSession.load(classe, pIdAgendaParamNb, LockMode.UPGRADE);


            FicheAgenda ficheAgendaAjouter = new FicheAgenda();
            ficheAgendaAjouter.setAgendaParamNb(ficheAgendaParamNb);
            ficheAgendaAjouter.setCreateur(pUtilisateurCourant);
            ficheAgendaAjouter.setDtCreation(new Date());
            ficheAgendaAjouter.setModificateur(pUtilisateurCourant);
            ficheAgendaAjouter.setDtModif(new Date());
            ficheAgendaAjouter.setNbFicheAgenda(pNbReservation);
            ficheAgendaAjouter.setAgendaStatut(pFicheAgendaStatut);
            ficheAgendaAjouter.setFiche(pFiche);
            save(ficheAgendaAjouter, pLaSession);

            txFicheAgenda.commit();

        } catch (Exception e) {
            if(txFicheAgenda != null) {
                try {
                    txFicheAgenda.rollback();
                } catch (HibernateException e1) {
                    e1.printStackTrace();
                }
            }
            return HibernateErreur.recupErreur(e);
        } finally {
            try {
                HibernateUtil.closeSession();
            } catch (HibernateException e) {
                Trace.printErrString("vdm.allomairie.application.mapping.FicheAgendaDAO.ajouter",e.getMessage());
                e.printStackTrace();
            }
        }
        return "";
    }


	/**
	 * Changes the status on the caller's session without beginning, committing or closing
	 * anything, so it can join a larger unit of work whose owner commits. Loads with the inherited
	 * load, without a lock mode, and returns an error string only on HibernateException.
	 */
	public String modifierStatutRdvOuInscription(Integer pIdFicheAgenda, FicheAgendaStatut pFicheAgendaStatut, Utilisateur pUtilisateurCourant, Session pLaSession) {

		try {
        	FicheAgenda ficheAgenda = (FicheAgenda)load(pIdFicheAgenda, pLaSession);

        	ficheAgenda.setDtModif(new Date());
        	ficheAgenda.setModificateur(pUtilisateurCourant);
        	ficheAgenda.setAgendaStatut(pFicheAgendaStatut);
        	save(ficheAgenda,pLaSession);
		} catch (HibernateException hbne) {

            Trace.printErrString("vdm.allomairie.mapping.FicheAgendaDAO.modifierStatutRdvOuInscription",hbne.getMessage());
            hbne.printStackTrace();
            return HibernateErreur.recupErreur(hbne);
		}
		return "";
	}



    /**
     * Reads the fiche's price from the V_FICHE_PRIX view by bound fiche number and returns the
     * first row's prixFiche. No row, a SQL null price (getFloat gives 0) or any exception all
     * yield 0.
     */
    public float calculPrixByFiche(Integer pNumFiche) {

	    float prixFiche = 0;

	   	String sqlQuery = "select a.prixFiche as prixFiche from V_FICHE_PRIX a where a.NUMFICHE= ? ";

		PreparedStatement ps = null;
		try {
	        java.sql.Connection con = HibernateUtil.currentSession().connection();
			ps = con.prepareStatement(sqlQuery);
			ps.setInt(1, pNumFiche.intValue());

			ResultSet rs = ps.executeQuery();
			if(rs.next()) {
			    prixFiche = rs.getFloat("prixFiche");
			}

			rs.close();
			ps.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (ps != null) ps.close();
			} catch (Exception e) {
				Trace.printErr(this, e.getMessage());
			}
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException hbne) {
				Trace.printErr(this, hbne.getMessage());
				hbne.printStackTrace();
			}
		}

		return prixFiche;
	}


    /**
     * Writes billets, their complements and group complements from the map, so all three vectors
     * must be present. Any exception is printed and rethrown, so callers return their error.
     */
    private void ajouterBillet(FicheAgenda pFicheAgenda, Session pSession, HashMap pMapInfosSupplementaires, boolean modification) {
		try {
            Vector vctJust = (Vector)pMapInfosSupplementaires.get("vctJustificatifFicheAgenda");

			FicheAgendaBilletDAO ficheAgendaBilletDAO = FicheAgendaBilletDAO.getInstance();

			Vector vctComplement = (Vector)pMapInfosSupplementaires.get("vctComplementFicheAgenda");
			BilletComplementDAO billetComplementDAO = BilletComplementDAO.getInstance();

            // In modification mode the complements are deleted before the billets, because each
            // BilletComplement key holds a FicheAgendaBillet.
            if (modification){
                billetComplementDAO.deleteByIdFicheAgenda(pFicheAgenda.getIdFicheAgenda(), pSession);
				ficheAgendaBilletDAO.deleteByIdFicheAgenda(pFicheAgenda.getIdFicheAgenda(), pSession);
            }


			Vector vctFicheAgendaBillet = new Vector();
            int j = 0;
            for (int i = 0; i < vctJust.size(); i++) {

                FicheAgendaBillet billet = (FicheAgendaBillet)vctJust.get(i);
                billet.setFicheAgenda(pFicheAgenda);
				// The manifestation is reached through fiche, nomenclature and agenda, so the row
				// must have a fiche with that chain set.
				billet.setManifestation(pFicheAgenda.getFiche().getNomenclature().getAgenda().getManifestation());
				ficheAgendaBilletDAO.save(billet);
				vctFicheAgendaBillet.add(billet);
            }

			// Complements pair with billets by position: the j-th complement gets the j-th saved
			// billet. With 3 billets and 2 complements, billet 3 gets none; complements beyond the
			// billet count are ignored. A complement with count 0 still advances j but is not
			// saved.
			for (int i = 0; i < vctFicheAgendaBillet.size(); i++) {

				FicheAgendaBillet billet = (FicheAgendaBillet)vctFicheAgendaBillet.get(i);

				if (j < vctComplement.size()) {

					BilletComplement billetComplement = (BilletComplement)vctComplement.get(j);
					BilletComplementPK billetComplementPk = billetComplement.getId();
					billetComplementPk.setFicheAgendaBillet(billet);

					if (billetComplement.getNombreComplement().intValue() > 0) {
						billetComplementDAO.save(billetComplement);
					}
					j++;
				}
			}

			Vector vctFicheAgendaComplementGroupe = (Vector)pMapInfosSupplementaires.get("vctComplementGroupeFicheAgenda");
            FicheAgendaComplementDAO ficheAgendaComplementDAO = FicheAgendaComplementDAO.getInstance();

            for (int i = 0; i < vctFicheAgendaComplementGroupe.size(); i++) {

				FicheAgendaComplement ficheAgendaComplementGroupe = (FicheAgendaComplement)vctFicheAgendaComplementGroupe.get(i);

				FicheAgendaComplementPK ficheAgendaComplementGroupePk = ficheAgendaComplementGroupe.getId();
				ficheAgendaComplementGroupePk.setFicheAgenda(pFicheAgenda);

                // In modification mode, each group complement already stored is deleted, and then
                // saved again only when its count is above zero. A count set to zero therefore
                // removes it.
                FicheAgendaComplement ficheAgendaComplementStocke = modification ? (FicheAgendaComplement)pSession.get(FicheAgendaComplement.class, ficheAgendaComplementGroupePk) : null;
                if (ficheAgendaComplementStocke != null) {
                    ficheAgendaComplementDAO.delete(ficheAgendaComplementStocke);
				}

				if (ficheAgendaComplementGroupe.getNombreComplement().intValue() > 0) ficheAgendaComplementDAO.save(ficheAgendaComplementGroupe);
			}


		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
    }

    /**
     * Loads a FicheAgenda and calls isEmpty on its complements and billets before the session
     * closes, which makes Hibernate fill any lazily loaded collection so the returned object can
     * be read afterwards. On failure the error is logged and the method returns an empty new
     * FicheAgenda, or the loaded one if the failure came after load.
     */
    public FicheAgenda loadCompletById(Integer id) {

    	FicheAgenda typeAgenda = new FicheAgenda();
        try {
            Session s = HibernateUtil.currentSession();
            typeAgenda =  load(id,s);
            boolean ok=typeAgenda.getComplements().isEmpty();
            ok=typeAgenda.getBillets().isEmpty();
            ok=!ok;
        }
        catch (Exception ex) {
            Trace.printErr(this, ex.getMessage());
            ex.printStackTrace();
        } finally {
            try {
                vdm.allomairie.util.HibernateUtil.closeSession();
            } catch (net.sf.hibernate.HibernateException hbne) {
                Trace.printErr(this, hbne.getMessage());
                hbne.printStackTrace();
            }
        }
        return typeAgenda;
    }

}
