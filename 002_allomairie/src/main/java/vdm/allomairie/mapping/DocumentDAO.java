/*
 * Reads and loads Document entities with HQL built by concatenating PROP_ name constants and
 * argument values, and offers helpers that begin, commit or roll back a transaction. Most finders
 * take HibernateUtil's current session and close it in a finally block, so the documents they
 * return are detached; findNomDocumentById instead runs in a session the caller supplies and
 * leaves it open. The transaction helpers share that current session: creerTransaction returns it
 * with a new transaction, and commit or unCommit end the transaction and close the session. Lookup
 * errors are logged and yield null or an empty Document instead of an exception.
 */
package vdm.allomairie.mapping;

import java.util.Date;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.Transaction;

import vdm.allomairie.mapping.base.BaseDocumentDAO;
import vdm.allomairie.metier.Document;
import vdm.allomairie.metier.DocumentType;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.NomenSolution;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class DocumentDAO extends BaseDocumentDAO {
    /**
     * The three Class fields are filled on first use and supply the fully qualified entity names
     * written after "from".
     */
    static Class documentClass;
    static Class nomenSolutionClass;
    static Class utilisateurClass;

	public DocumentDAO () {
	}

	/**
	 * Charge la classe dont le nom est passé en paramètre.
	 */
	private static Class forClassName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			// NoClassDefFoundError is an Error, so a missing class is not caught by handlers
			// limited to HibernateException, while finally blocks still close the session.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Recherche dans la BD un ensemble de lignes de la table Document qui
	 * peuvent être des solutions pour le couple (objet,probleme) passé en
	 * paramètre et qui n'ont pas encore été utilisées pour ce couple.
	 *
	 * @param idObjet identifiant de l'objet demandé
	 * @param idProbleme identifiant du probleme demandé
	 *
	 * @return l'ensemble demandé.
	 */
	public List findSolutionRestant(Integer idObjet, Integer idProbleme) {
		List list = null;
        
		try {
			Session session = HibernateUtil.currentSession();
			// Keeps documents with no fiche that are not linked through NomenSolution to the
			// nomenclature of this objet and probleme, sorted by text. For example, a document
			// already recorded as a solution for objet 3 and probleme 5 is left out for (3, 5) but
			// still listed for (3, 6).
			list = find("select doc"
                    + " from "
                    + ((documentClass == null) ?
                    (documentClass = forClassName("vdm.allomairie.metier.Document"))
                    : documentClass).getName()
                    + " as doc "
                    + "where not exists "
                    + " (select nomenSolution." 
                    + NomenSolution.PROP_ID
					+ ".document."
					+ Document.PROP_ID_DOCUMENT
                    + " from "
                    + ((nomenSolutionClass == null) ?
                    (nomenSolutionClass = forClassName("vdm.allomairie.metier.NomenSolution"))
                    : nomenSolutionClass).getName()
                    + " as nomenSolution "
					+ " WHERE nomenSolution."
					+ NomenSolution.PROP_ID
					+ ".nomenclature."
					+ Nomenclature.PROP_ID
					+ ".objet."
					+ Objet.PROP_ID_OBJET
					+ "="
					+ idObjet
					+ " AND nomenSolution."
					+ NomenSolution.PROP_ID
					+ ".nomenclature."
					+ Nomenclature.PROP_ID
					+ ".probleme."
					+ Probleme.PROP_ID_PROBLEME
					+ "="
					+ idProbleme
					+ " AND nomenSolution."
					+ NomenSolution.PROP_ID
                    + ".document."
                    + Document.PROP_ID_DOCUMENT
                    + "=doc."
                    + Document.PROP_ID_DOCUMENT
					+ ")"
					+ " AND doc."
                    + Document.PROP_FICHE
                    + "."
                    + Fiche.PROP_NUM_FICHE
					+ " is null "
					+ " order by doc."
                    + Document.PROP_TXT
					,session);
		}
		catch (Exception ex) {
			// Any exception, not only HibernateException, is logged here and the method returns
			// null.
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
		return list;
	}

	/**
	 * Recherche dans la BD un ensemble de lignes de la table Document
	 *
	 * @return l'ensemble demandé.
	 */
	public List findAll() {
		List list = null;
		
		try {
			Session session = HibernateUtil.currentSession();
			// Returns every document entity ordered by name, or null if the query fails.
			list = find("select doc "
                    + " from "
                    + ((documentClass == null) ?
                    (documentClass = forClassName("vdm.allomairie.metier.Document"))
                    : documentClass).getName()
                    + " as doc "
                    + " order by doc."
                    + Document.PROP_NOM
					,session);
		}
		catch (Exception ex) {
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
		return list;
	}

	/**
	 * Recherche dans la BD un objet particulier.
	 *
	 * @param idDocument identifiant du document à rechercher.
	 *
	 * @return l'objet demandé.
	 */
	public Document loadCompletById(Integer idDocument) {
		Document document = new Document();
		
		try {
			Session s = HibernateUtil.currentSession();
			document = load(idDocument,s);
			
			//Test de la relation entre Document et Nomenclature
			boolean ok = document.getNomenclatures().isEmpty();
			ok = !ok;
		}
		catch (Exception ex) {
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
		// If load throws, the empty Document created at the start is returned, so the result is
		// never null.
		return document;
	}

	/**
	 * Recherche dans la BD un objet particulier.
	 *
	 * @param idDocument identifiant du document à rechercher.
	 *
	 * @return l'objet demandé.
	 */
	public Document loadPartielById(Integer idDocument) {
		Document document = new Document();
		
		try {
			Session s = HibernateUtil.currentSession();
			
			// Projects eleven columns instead of loading the entity; indexes 0 to 10 of each
			// Object[] row follow this select order, so adding or moving a column means shifting
			// the casts below.
			List list = find("select doc."
                    + Document.PROP_ID_DOCUMENT
					+ ",doc."
                    + Document.PROP_DOCUMENT_TYPE
					+ ",doc."
                    + Document.PROP_FICHE
                    + "."
                    + Fiche.PROP_NUM_FICHE
					+ ",doc."
                    + Document.PROP_NOM
					+ ",doc."
                    + Document.PROP_SRC
					+ ",doc."
                    + Document.PROP_SRC_EMAIL
					+ ",doc."
                    + Document.PROP_SRC_TEL1
					+ ",doc."
                    + Document.PROP_SRC_TEL2
					+ ",doc."
                    + Document.PROP_TXT
					+ ",doc."
                    + Document.PROP_VALIDITE
					+ ",doc."
                    + Document.PROP_VISIBLE
					+ " from "
                    + ((documentClass == null) ?
                    (documentClass = forClassName("vdm.allomairie.metier.Document"))
                    : documentClass).getName()
                    + " as doc "
					+ " where doc."
                    + Document.PROP_ID_DOCUMENT
					+ "="
					+ idDocument
					,s);
			
			// With no matching row the empty Document from the start is returned.
			if (list.size() > 0) {
				Object[] obj = (Object[])list.get(0);
				
				document.setIdDocument((Integer) obj[0]);
				// Selecting the documentType association yields the DocumentType entity itself,
				// not its id.
				document.setDocumentType((DocumentType)obj[1]);
                // The fiche is left unset when the document has none, and is otherwise rebuilt
                // from its number alone.
                if (obj[2] != null) {
                    document.setFiche(new Fiche((Integer)obj[2]));
                }
				document.setNom((String) obj[3]);
				document.setSrc((String) obj[4]);
				document.setSrcEmail((String) obj[5]);
				document.setSrcTel1((String) obj[6]);
				document.setSrcTel2((String) obj[7]);
				document.setTxt((String) obj[8]);
                if (obj[9] != null) {
                    document.setValidite((Date) obj[9]);
                }
				document.setVisible((Integer) obj[10]);
				
				NomenSolutionDAO solutionDAO = NomenSolutionDAO.getInstance();
				// Runs in the same session s, before the finally block closes it.
				document.setNomenclatures(solutionDAO.findNomenByDocument(idDocument,s));
				
			}
		}
		catch (Exception ex) {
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
		return document;
	}

	/**
	 * Recherche dans la BD un ensemble de lignes de la table Document qui
	 * correspondent au numéro de fiche passé en paramètre.
	 *
	 * @param numFiche le numéro de fiche demandé.
	 *
	 * @return l'ensemble demandé.
	 */
	public List findDocumentByNumFiche(Integer numFiche
									  ,boolean operateur
                                      ,Integer idService) {
		List list = null;
			
		try {
            // The query is built in pieces so that a non-operator query adds the Utilisateur alias
            // util to the from clause and the filter that uses it to the where clause; both depend
            // on the same operateur test.
            String sql = "select doc "
                    + " from "
                    + ((documentClass == null) ?
                    (documentClass = forClassName("vdm.allomairie.metier.Document"))
                    : documentClass).getName()
                    + " as doc  ";
			
			if (!operateur) {
                sql += ","
                    + ((utilisateurClass == null) ?
                    (utilisateurClass = forClassName("vdm.allomairie.metier.Utilisateur"))
                    : utilisateurClass).getName()
                    + " as util";
			}
			
			sql += " where doc."
                + Document.PROP_FICHE
                + "."
                + Fiche.PROP_NUM_FICHE
				+ "="
				+ numFiche;
			
			// For a non-operator, util is joined to the document's creator, and a document is kept
			// when it is visible or its creator belongs to idService. For example, with idService
			// 4 a non-visible document made by a user of service 4 is listed, one made by a user
			// of service 2 is not.
			if (!operateur) {
                sql += " AND (doc."
                    + Document.PROP_VISIBLE
					+ "="
                    + BooleanUtil.TRUE
					+ " or   util."
                    + Utilisateur.PROP_SERVICE
                    + "."
                    + Service.PROP_ID_SERVICE
					+ "="
					+ idService
					+ ")"
					+ " AND doc."
                    + Document.PROP_CREATEUR
                    + "."
                    + Utilisateur.PROP_ID_UTILISATEUR
					+ "=util."
                    + Utilisateur.PROP_ID_UTILISATEUR;
			}
			
			// Oldest creation date first, as order by is ascending by default.
			sql += " order by doc."
                + Document.PROP_DT_CREATION;

			Session session = HibernateUtil.currentSession();
			list = find(sql,session);
		}
		catch (HibernateException e) {
			Trace.  printErr (this, e.getMessage());
			e.printStackTrace();
		}
		finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.  printErr (this, e.getMessage());
				e.printStackTrace();
			}
		}
		return list;
	}
	
	/**
	 * Créé une transaction Hibernate intégrant une session courante
	 *
	 * @return vecteur contenant la session et la transaction créée 
	 */
	public Vector creerTransaction() {
		Transaction t = null;
		Session s = null;
		Vector vct = new Vector();
		
		try {
			s = HibernateUtil.currentSession();
			t=s.beginTransaction();
		}

		catch (HibernateException e) {
			e.printStackTrace();
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e1) {
				Trace.  printErr (this, e.getMessage());
				e1.printStackTrace();
			}
		}
		// Both elements are added even after a failure, so index 1 is null when beginTransaction
		// threw and the session has then already been closed; index 0 is the session, index 1 the
		// transaction.
		vct.add(s);
		vct.add(t);
		
		return vct;
	}
	
	/**
	 * Valide la transaction passée en paramètre et ferme ensuite la session
	 * associée.
     *
     * @param t Transaction Hibernate.
	 */
	public void commit(Transaction t) throws HibernateException {
		try {
			// A failed commit is rolled back and the HibernateException rethrown; the finally
			// block closes the current session whether the commit succeeds or not.
			t.commit();
		} catch (HibernateException e) {
			// Rollback Transaction
			if (t != null) {
				t.rollback();
			}
			throw e;
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException e) {
				Trace.  printErr (this, e.getMessage());
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Annule la transaction passée en paramètre et
	 * ferme ensuite la session associée.
     *
     * @param t Transaction Hibernate.
	 */
	public void unCommit(Transaction t) {
		// Nothing is rolled back or closed when t is null; a failing rollback is logged, not
		// thrown, and the session is still closed.
		if (t != null) {
			try {
					t.rollback();

			} catch (HibernateException e) {
				Trace.  printErr (this, e.getMessage());
				e.printStackTrace();
			}
			finally {
				try {
					HibernateUtil.closeSession();
				} catch (HibernateException e) {
					Trace.  printErr (this, e.getMessage());
					e.printStackTrace();
				}
				
			}
		}
	}
	/**
	 * Recherche dans la BD un objet particulier.
	 *
	 * @param idDocument identifiant du document à rechercher.
	 *
	 * @return le nom demandé.
	 */
	public String findNomDocumentById(Integer idDocument, Session s) {
		// Uses the caller's session and leaves it open; returns null when no document has this id
		// or the query fails.
		String nom = null;;
		
		try {
			
			List list = find("select doc."
                    + Document.PROP_NOM
					+ " from "
                    + ((documentClass == null) ?
                    (documentClass = forClassName("vdm.allomairie.metier.Document"))
                    : documentClass).getName()
                    + " as doc "
					+ " where doc."
                    + Document.PROP_ID_DOCUMENT
					+ "="
					+ idDocument
					,s);
			
			if (list !=null && list.size() > 0) {
				// A single-property select yields the value itself, not an Object[], hence the
				// direct String cast.
				nom = (String)list.get(0);
			}
		}
		catch (HibernateException e) {
			Trace.  printErr (this, e.getMessage());
			e.printStackTrace();
		}
		return nom;
	}

}
