package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseEcoleDAO;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class EcoleDAO extends BaseEcoleDAO {
    static Class ecoleClass;

	public EcoleDAO () {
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
	 * Double les apostrophes d'une valeur insérée dans un littéral de requête.
	 */
	private static String escapeLiteral(String value) {
		// Doubling each quote keeps a value containing an apostrophe from ending the quoted
		// literal; "l'ecole" becomes "l''ecole". A null value throws, so callers check for null
		// first.
		return value.replaceAll("'", "''");
	}

	/**
	 * Recherche dans la BD l'ensemble des lignes de la table Ecole en
	 * utilisant des critères particuliers. Ne sont listées que les écoles
	 * actives.
	 *
	 * @param idCommune : Identifiant Commune (Code Insee)
	 * @param nomEcole : Nom d'un établissement scolaire
	 * @param codeAcad : Code acadèmique d'un établissement scolaire
	 * @param debutEcole : option de recherche sur nomEcole
	 * 					   "on" = on cherche les ecoles commencant par nomEcole 
	 * 					   sinon on cherche les ecoles contenant nomEcole 
	 * @param debutCodeAcad : option de recherche sur le code acadèmique
	 * 					   d'un établissement scolaire
	 * @return l'ensemble des écoles recherchées.
	 */
	public java.util.List findEcoleActiveByCriteres(String idCommune
												   ,String nomEcole
												   ,String codeAcad
												   ,String debutEcole
												   ,String debutCodeAcad) {
		List list = null;
		
		try {
			// This first criterion always limits the search to active schools. Each later
			// criterion is added with "and" only when its parameter is neither null nor empty.
			String critere = "ecole."
							+ Ecole.PROP_ACTIF
							+ " = '"
							+ BooleanUtil.TRUE
							+ "' ";

			// AJOUT DE LA COMMUNE SI COMPLETEE
			if (idCommune != null && !idCommune.equals("")) {
				critere += " and ecole."
						+ Ecole.PROP_ID
						+ ".commune."
						+ Commune.PROP_ID_COMMUNE
						+ "='"
						+ escapeLiteral(idCommune)
						+ "'";
			}
			//AJOUT DU NOM DE L'ECOLE SI COMPLETE
			if (nomEcole != null && !nomEcole.equals("")) {
				// With "on" the pattern is anchored at the start: "pas" gives like upper('pas%'),
				// otherwise upper('%pas%'). Only the pattern goes through upper(), and the column
				// is compared as stored.
				critere += " and ecole."
						+ Ecole.PROP_NOM
						+ " like upper('"
						+ ((debutEcole != null && debutEcole.equals("on"))
							?	escapeLiteral(nomEcole)
							:	"%" 
								+ escapeLiteral(nomEcole))
						+ "%')";
			}
			//AJOUT DU CODE ACADEMIQUE SI COMPLETE
			if (codeAcad != null && !codeAcad.equals("")) {
				// Same start-or-contains rule as the name, applied to the academic code.
				critere += " and ecole."
						+ Ecole.PROP_ID
						+ ".codeAcad"
						+ " like upper('"
						+ ((debutCodeAcad != null && debutCodeAcad.equals("on"))
							?	escapeLiteral(codeAcad)
							:	"%" 
								+ escapeLiteral(codeAcad))
						+ "%')";
			}
			
			
			Session session = HibernateUtil.currentSession();
			// Each row is a seven-element array: academic code, type, name, postcode, address,
			// commune id, commune label. No order is requested.
			list = find("select ecole."
                    + Ecole.PROP_ID
                    + ".codeAcad"
					+ " , "
                    + "ecole."
                    + Ecole.PROP_TYPE_ECOLE
					+ ", "
                    + "ecole."
                    + Ecole.PROP_NOM
					+ ", "
                    + "ecole."
                    + Ecole.PROP_CP
					+ ", "
                    + "ecole."
                    + Ecole.PROP_ADRESSE
					+ ", "
                    + "ecole."
                    + Ecole.PROP_ID
                    + ".commune."
                    + Commune.PROP_ID_COMMUNE
					+ ", "
                    + "ecole."
                    + Ecole.PROP_ID
                    + ".commune."
                    + Commune.PROP_LIB_COMMUNE
                    + " "
                    + "from "
                    +	((ecoleClass == null) ?
                    (ecoleClass = forClassName("vdm.allomairie.metier.Ecole"))
                    : ecoleClass).getName()
                    + " as ecole "
                    + "where "
					+ critere
					,session);
		}
		catch (Exception ex) {
			// Runtime exceptions are also caught, and the method then returns null.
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
	 * Recherche dans la BD l'ensemble des lignes de la table Ecole.
	 * Ne sont listées que les écoles actives, triées par code acadèmique.
	 *
	 * @return l'ensemble des écoles recherchées.
	 */
	public java.util.List findEcoleActive() {
		List list = null;
		
		try {
			Session session = HibernateUtil.currentSession();
			// Returns three columns per school (academic code, postcode, commune id), ordered by
			// academic code.
			list = find("select ecole."
                    + Ecole.PROP_ID
                    + ".codeAcad"
					+ " , "
                    + "ecole."
                    + Ecole.PROP_CP
					+ ", "
                    + "ecole."
                    + Ecole.PROP_ID
                    + ".commune."
                    + Commune.PROP_ID_COMMUNE
                    + " "
                    + "from "
                    + ((ecoleClass == null) ?
                    (ecoleClass = forClassName("vdm.allomairie.metier.Ecole"))
                    : ecoleClass).getName()
                    + " as ecole "
                    + "where ecole."
                    + Ecole.PROP_ACTIF
							+ " = '"
							+ BooleanUtil.TRUE
							+ "' "
					+ "order by ecole."
                    + Ecole.PROP_ID
                    + ".codeAcad"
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

}
