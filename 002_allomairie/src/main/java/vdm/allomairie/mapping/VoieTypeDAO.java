package vdm.allomairie.mapping;

import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseVoieTypeDAO;
import vdm.allomairie.metier.VoieType;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

/**
 * Classe de DAO des types de voie.
 * Hérite du squelette BaseVoieTypeDAO.
 */
public class VoieTypeDAO extends BaseVoieTypeDAO
{
	/**
	 * Méthode de recup de la liste complète des type de voies
	 * @return liste de lignes (identifiant, libellé)
	 */
	public List findAll()
	{
		// Replaces the inherited findAll. Callers get (id, label) rows ordered by label instead of
		// VoieType objects, and never see a HibernateException. The result is null on failure.
		Session session = null;
		StringBuffer req;
		List liste = null;

		try
		{
			session = HibernateUtil.currentSession();
			req = new StringBuffer();

			/** Déclaration du squelette de requête */
			req.append("select ");
			req.append("voieType." + VoieType.PROP_ID_VOIE_TYPE);
			req.append(", voieType." + VoieType.PROP_LIB_VOIE_TYPE);
			req.append(" from ").append(VoieType.class.getName());
			req.append(" as voieType ");
			/** Tri par libelle */
			req.append(" order by voieType.").append(VoieType.PROP_LIB_VOIE_TYPE);

			/** Exécution de  la requête */
			liste = find(req.toString(), session);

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
		return liste;
	}
}
