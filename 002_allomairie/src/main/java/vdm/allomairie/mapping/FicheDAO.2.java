package vdm.allomairie.mapping;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

import vdm.allomairie.application.BsFiche;
import vdm.allomairie.application.BsListeFiches;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.Arrondissement;
import vdm.allomairie.metier.Commune;
import vdm.allomairie.metier.Ecole;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Provenance;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.metier.Voie;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.HibernateUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * DAO for fiches that builds the display rows for printing lists of fiches or of their tasks.
 */
public class FicheDAO extends BaseFicheDAO
{
	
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
		Vector vctListeFiches = new Vector();
		Vector vctListeFichesResult  = new Vector();
		Vector vctListeFichesUnCheckable = new Vector();
		FicheDAO ficheDAO = getInstance();
		List listeFiches = null;
		// In either mode, empty input skips the query and two empty vectors are returned.
		if (operateur)
		{
			// liste à imprimer après saisie des numéros des fiches
			if (listeNumFiche != null && !listeNumFiche.equals(""))
			{
				try
				{
					Session session = HibernateUtil.currentSession();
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
					// The comma-separated text becomes a list of Integers bound as a parameter
					// list. A token that is not an integer raises NumberFormatException, which the
					// HibernateException catch does not handle.
					query.setParameterList("numFiches", parseListeNumFiche(listeNumFiche));
					listeFiches = query.list();
				}
				catch (HibernateException he)
				{
					he.printStackTrace();
				}
				finally
				{
					// The session is closed whatever the query outcome, before the rows are read.
					// The later per-row lookups go through BsFiche and BsListeFiches.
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
					// Column positions follow the select list built above: 0 numFiche, 1
					// dtCreation, 2-3 objet/problème, 4-5 number and extension, 6-10 voie and its
					// commune, 11 arrondissement, 12-15 école, 16 statut, 17 dtMax, 18 créateur.
					// Reordering the select shifts every index read below.
					Object fiche[] = (Object[])iter.next();
					HashMap temp = new HashMap();
					// numéro de fiche (numéro de télé)
					temp.put("numFiche", FonctionUtil.formatNumFiche(fiche[0].toString()));
					// date de création
					temp.put("dateCreation", DateFormater.getDateTime((Date)fiche[1], "dd/MM/yy"));
					// recherche la tâche associée
					List listTasks = BsFiche.chargerListFicheServByNumFiche(new Integer(fiche[0].toString()));
					FicheServ task = null;
					// Only the first task returned is used, and only its service label goes into
					// the resume.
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
					temp.put("horsDelai", horsDelai);
					temp.put("statut", ((horsDelai.equals("")) ? statut : horsDelai));
					// créateur
					temp.put("createur", fiche[18].toString());
					// récupérer nom d'appelant
					try
					{
						// If the caller lookup fails, the row is still added, without a
						// nomAppelant entry.
						temp.put("nomAppelant", BsListeFiches.recupererAppelant(false, (Integer)fiche[0]));
					}
					catch (HibernateException he)
					{
						he.printStackTrace();
					}
					vctListeFiches.add(temp);
				}
				// The result follows the order of vctListeAfficheNumFiches, not the query order.
				// Numbers the query did not return are dropped, and a number listed twice is added
				// twice. In this branch the elements must be Integers and the vector must not be
				// null.
				for (int i=0; i<vctListeAfficheNumFiches.size(); i++)
				{
					Integer numFiche = (Integer)vctListeAfficheNumFiches.get(i);
					// rechercher la fiche dans la liste de fiche par numéro de fiche
					for (int j=0; j<vctListeFiches.size(); j++)
					{
						HashMap map = (HashMap)vctListeFiches.get(j);
						// numFiche holds the formatted string, so the match relies on it parsing
						// back to an Integer.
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
				// Builds one OR group per (numFiche, ordre) pair, written straight into the query
				// text. For (12,1) and (15,2) this gives " and (( ... = 12 and ... ordre = 1) or (
				// ... = 15 and ... ordre = 2) ) ".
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
					// The trailing comma adds FicheServ as a second root entity. It is tied to the
					// fiche only by the where clause below, so each fiche yields one row per
					// matching task.
					queryString.append(" left join fiche.").append(Fiche.PROP_PROVENANCE).append(",");
					queryString.append(FicheServ.class.getName()).append(" as ficheserv ");
					queryString.append("where");
					queryString.append(" fiche.").append(Fiche.PROP_NUM_FICHE).append(" = ficheserv.").append(FicheServ.PROP_ID).append(".fiche.").append(Fiche.PROP_NUM_FICHE).append(" ");
					queryString.append(listeNumOrdre);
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
					// Same layout as the operator branch, shifted by one because index 1 is ordre.
					// Index 17 is statut and 18 is dtMax, then 19 état id, 20 edite, 21 provenance
					// label and 22 dtExec.
					Object ficheServ[] = (Object[])iter.next();
					HashMap temp = new HashMap();
					// numéro de fiche serv (numéro de télé+numéro d'ordre)
					temp.put("numFiche", FonctionUtil.formatNumFiche(ficheServ[0].toString()));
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
					// The état id is matched against the four known FicheServEtat constants.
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
					temp.put("dtExec",(ficheServ[22] != null) ? ficheServ[22].toString() : null);
					// non cochable si la tâche n'a pas été vue ou si elle est déjà exécutée
					if ((!etat.equals(FicheServEtat.VU) && !etat.equals(FicheServEtat.VUAPRESMODIF)) || ficheServ[22] != null)
					{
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
				// Same reordering as the operator branch, but elements are Object[] pairs and both
				// numFiche and ordre must match.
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
		// Index 0 holds the ordered row maps, index 1 the non-selectable keys. That second list
		// stays empty in operator mode.
		vctReturn.add(vctListeFichesResult);
		vctReturn.add(vctListeFichesUnCheckable);
		return vctReturn;
	}

	/**
	 * Splits on commas and trims each token. Empty tokens are skipped, so "12, ,15," gives [12,
	 * 15].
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

}
