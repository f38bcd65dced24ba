/*
 * Reads and writes FicheServInfo records that belong to one service entry of a fiche. The two
 * lookups build an HQL query that filters on an info type (NOTE or COMMENTSERV) and on the entry's
 * composite key, which is the fiche number plus ordre. Each lookup runs the query through the
 * inherited find on the current Hibernate session and closes that session in finally.
 * ajouterCommentaires instead builds a COMMENTSERV record and hands it to the inherited save. When
 * Hibernate fails, findNote returns null, while findCommentaire and ajouterCommentaires rethrow
 * the error unchecked.
 */
package vdm.allomairie.mapping;

import java.util.Date;
import java.util.List;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;

import vdm.allomairie.mapping.base.BaseFicheServInfoDAO;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.MotifReponse;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.util.Trace;

public class FicheServInfoDAO extends BaseFicheServInfoDAO {

	/**
	 * The key values are appended straight into the query text, so ficheServ must have an id and a
	 * fiche, or a NullPointerException escapes (the finally still closes the session). For fiche
	 * number 12 and ordre 3, the filter ends with "=12 and ficheServInfo.….ordre = 3".
	 */
	public List findNote(FicheServ ficheServ) {
		Session session = null;
		List listNote = null;

		try {
			session = HibernateUtil.currentSession();

			StringBuffer reqSql = new StringBuffer("select ficheServInfo");
			reqSql.append(" from ").append(FicheServInfo.class.getName());
			reqSql.append(" as ficheServInfo");
			reqSql.append(" where ficheServInfo.").append(FicheServInfo.PROP_INFO_TYPE)
					.append(".").append(InfoType.PROP_ID_INFO_TYPE);
			reqSql.append("=").append(InfoType.NOTE.getIdInfoType());
			reqSql.append(" and ficheServInfo.").append(FicheServInfo.PROP_FICHE_SERV)
					.append(".").append(FicheServ.PROP_ID).append(".fiche")
					.append(".").append(Fiche.PROP_NUM_FICHE);
			reqSql.append("=").append(ficheServ.getId().getFiche().getNumFiche());
			reqSql.append(" and ficheServInfo.").append(FicheServInfo.PROP_FICHE_SERV).append(".").append(FicheServ.PROP_ID)
					.append(".ordre = ").append(ficheServ.getId().getOrdre());

			listNote = find(reqSql.toString(), session);

		} catch (HibernateException ex) {
			// Only the trace is printed, so a failed query returns null and callers must check for
			// it.
			ex.printStackTrace();
		} finally {
			try {
				// Closing in finally releases the session whether the query worked or failed; a
				// close error is only logged and never replaces the result.
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return listNote;
	}

	/**
	 * Enregistre en base un commentaire sur la fiche service
	 */
	public void ajouterCommentaires(FicheServ ficheServ, String commentaire, String idMotif, Utilisateur modificateur, Date dtModif) {
		FicheServInfo ficheServInfo = new FicheServInfo();
		ficheServInfo.setCreateur(modificateur);
		ficheServInfo.setDtCreation(dtModif);
		ficheServInfo.setFicheServ(ficheServ);
		ficheServInfo.setInfoType(InfoType.COMMENTSERV);
		ficheServInfo.setTxtFicheServInfo(commentaire);
		// A null or empty idMotif leaves the motif unset, and a non-numeric one throws
		// NumberFormatException from new Integer.
		if (idMotif != null && !idMotif.equals("")) {
			ficheServInfo.setMotifReponse(new MotifReponse(new Integer(idMotif)));
		}
		try {
			save(ficheServInfo);
		} catch (HibernateException ex) {
			// A save failure is printed and rethrown unchecked to the caller.
			ex.printStackTrace();
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * Same query as findNote, but filtered on COMMENTSERV, and a Hibernate failure is rethrown
	 * unchecked after the finally has closed the session.
	 */
	public List findCommentaire(FicheServ ficheServ) {
		Session session = null;
		List listNote = null;

		try {
			session = HibernateUtil.currentSession();

			StringBuffer reqSql = new StringBuffer("select ficheServInfo");
			reqSql.append(" from ").append(FicheServInfo.class.getName());
			reqSql.append(" as ficheServInfo");
			reqSql.append(" where ficheServInfo.").append(FicheServInfo.PROP_INFO_TYPE)
					.append(".").append(InfoType.PROP_ID_INFO_TYPE);
			reqSql.append("=").append(InfoType.COMMENTSERV.getIdInfoType());
			reqSql.append(" and ficheServInfo.").append(FicheServInfo.PROP_FICHE_SERV)
					.append(".").append(FicheServ.PROP_ID).append(".fiche")
					.append(".").append(Fiche.PROP_NUM_FICHE);
			reqSql.append("=").append(ficheServ.getId().getFiche().getNumFiche());
			reqSql.append(" and ficheServInfo.").append(FicheServInfo.PROP_FICHE_SERV).append(".").append(FicheServ.PROP_ID)
					.append(".ordre = ").append(ficheServ.getId().getOrdre());

			listNote = find(reqSql.toString(), session);

		} catch (HibernateException ex) {
			ex.printStackTrace();
			throw new RuntimeException(ex);
		} finally {
			try {
				HibernateUtil.closeSession();
			} catch (HibernateException ex) {
				Trace.printErr(this, ex.getMessage());
				ex.printStackTrace();
			}
		}
		return listNote;
	}

}
