/*
 * Builds the data shown by the parameter-administration screens and applies the edits those
 * screens submit to the reference tables. Read methods ask a DAO singleton for rows and turn each
 * row into String arrays. They return a Vector in one of three shapes: a table descriptor (title,
 * headers, widths, rows, key type); two parallel id/label arrays headed by a placeholder entry; or
 * a list of per-record String arrays. Write methods build entity or composite-key objects, hand
 * them to the matching DAO, and return an empty String when the call completes, or the text
 * HibernateErreur.recupErreur gives for the exception once it has been traced. Batch methods take
 * a Vector of arrays whose positions are fixed per method, and no state is kept between calls.
 */
package vdm.allomairie.application;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import vdm.allomairie.mapping.AgendaDAO;
import vdm.allomairie.mapping.AgendaDateDAO;
import vdm.allomairie.mapping.AgendaNonOuvreDAO;
import vdm.allomairie.mapping.AgendaParamDAO;
import vdm.allomairie.mapping.AgendaParamValeurDAO;
import vdm.allomairie.mapping.AppelantTypeDAO;
import vdm.allomairie.mapping.ArrondissementDAO;
import vdm.allomairie.mapping.CiviliteDAO;
import vdm.allomairie.mapping.CommunicationTypeDAO;
import vdm.allomairie.mapping.ComplementDAO;
import vdm.allomairie.mapping.CourrierDAO;
import vdm.allomairie.mapping.DelaiDAO;
import vdm.allomairie.mapping.DocumentTypeDAO;
import vdm.allomairie.mapping.EditionCourrierDAO;
import vdm.allomairie.mapping.EditionCourrierLieDAO;
import vdm.allomairie.mapping.EditionDAO;
import vdm.allomairie.mapping.EditionNomenDAO;
import vdm.allomairie.mapping.ImprimanteDAO;
import vdm.allomairie.mapping.ImprimanteRegroupDAO;
import vdm.allomairie.mapping.IntervenantDAO;
import vdm.allomairie.mapping.JustificatifDAO;
import vdm.allomairie.mapping.ManifestationDAO;
import vdm.allomairie.mapping.MotifAppelDAO;
import vdm.allomairie.mapping.MotifDAO;
import vdm.allomairie.mapping.MotifReponseDAO;
import vdm.allomairie.mapping.NomenSiteWebDAO;
import vdm.allomairie.mapping.NomenThemeDAO;
import vdm.allomairie.mapping.NomenclatureDAO;
import vdm.allomairie.mapping.ObjetCondDAO;
import vdm.allomairie.mapping.ObjetDAO;
import vdm.allomairie.mapping.PaiementTypeDAO;
import vdm.allomairie.mapping.ParametreDAO;
import vdm.allomairie.mapping.PrioriteDAO;
import vdm.allomairie.mapping.ProblemeDAO;
import vdm.allomairie.mapping.ProfilDAO;
import vdm.allomairie.mapping.ProfilTypeDAO;
import vdm.allomairie.mapping.ProvenanceDAO;
import vdm.allomairie.mapping.QuartierDAO;
import vdm.allomairie.mapping.QuestionDAO;
import vdm.allomairie.mapping.ReponseDAO;
import vdm.allomairie.mapping.ServiceDAO;
import vdm.allomairie.mapping.ServiceIntervenantDAO;
import vdm.allomairie.mapping.SiteWebDAO;
import vdm.allomairie.mapping.SocieteBilleterieDAO;
import vdm.allomairie.mapping.SourceDAO;
import vdm.allomairie.mapping.StatFrequenceDAO;
import vdm.allomairie.mapping.StatRegroupServiceDAO;
import vdm.allomairie.mapping.StatRegroupThemeDAO;
import vdm.allomairie.mapping.StatRegroupTypeDAO;
import vdm.allomairie.mapping.StatServiceDAO;
import vdm.allomairie.mapping.StatThemeDAO;
import vdm.allomairie.mapping.StatistiqueDAO;
import vdm.allomairie.mapping.TarifDAO;
import vdm.allomairie.mapping.ThemeDAO;
import vdm.allomairie.mapping.UrgenceDAO;
import vdm.allomairie.mapping.UtilisateurDAO;
import vdm.allomairie.metier.Agenda;
import vdm.allomairie.metier.AgendaDate;
import vdm.allomairie.metier.AgendaNonOuvre;
import vdm.allomairie.metier.AgendaParam;
import vdm.allomairie.metier.AgendaParamUtil;
import vdm.allomairie.metier.AgendaParamValeur;
import vdm.allomairie.metier.AgendaParamValeurPK;
import vdm.allomairie.metier.Complement;
import vdm.allomairie.metier.Courrier;
import vdm.allomairie.metier.Edition;
import vdm.allomairie.metier.EditionCourrier;
import vdm.allomairie.metier.EditionCourrierLie;
import vdm.allomairie.metier.EditionCourrierLiePK;
import vdm.allomairie.metier.EditionCourrierPK;
import vdm.allomairie.metier.EditionNomen;
import vdm.allomairie.metier.Intervenant;
import vdm.allomairie.metier.Justificatif;
import vdm.allomairie.metier.Manifestation;
import vdm.allomairie.metier.NomenSiteWeb;
import vdm.allomairie.metier.NomenTheme;
import vdm.allomairie.metier.Nomenclature;
import vdm.allomairie.metier.NomenclaturePK;
import vdm.allomairie.metier.Objet;
import vdm.allomairie.metier.ObjetCond;
import vdm.allomairie.metier.ObjetCondPK;
import vdm.allomairie.metier.PaiementType;
import vdm.allomairie.metier.Probleme;
import vdm.allomairie.metier.Profil;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.ServiceIntervenant;
import vdm.allomairie.metier.SiteWeb;
import vdm.allomairie.metier.SocieteBilleterie;
import vdm.allomairie.metier.StatRegroupService;
import vdm.allomairie.metier.StatRegroupTheme;
import vdm.allomairie.metier.StatService;
import vdm.allomairie.metier.StatTheme;
import vdm.allomairie.metier.Tarif;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.FonctionUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateErreur;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

/**
 * Holds no fields and every method is static, so calls share nothing except the DAO singletons
 * each method fetches for itself. The few loaders that create their DAO with new instead of
 * getInstance behave the same apart from that.
 */
public class BsParametres {

/**
* Constructeur de BsParametres
*/
public BsParametres() {

}

/**
* Retourne les paramètres à afficher dans la liste déroulante
* (utilisé dans les écrans dans le cadre du menu Paramètre)
* @param param
*/
public static Vector chargerListeParametre(String param) {
	// Every branch fills this Vector in the same order: element 0 is the title, element 1 a
	// String[] of column headers, element 2 a String[] of column widths, element 3 a Vector of row
	// arrays, and element 4 the key-type name. Each row array holds the record key at position 0
	// and the visible cells after it, so a row has one more entry than there are headers. A param
	// that matches no branch returns this Vector empty. A null param throws NullPointerException
	// at the first equals call.
	Vector vct = new Vector();
	// Branches are chosen by case-sensitive String.equals, so "objet" matches nothing and the
	// empty Vector comes back.
	if (param.equals("Objet")) {
		vct.addElement("Objets de la nomenclature");
		vct.addElement(new String[]{"Objet"});
		vct.addElement(new String[]{"95%"});
		// The finder returns Object[] rows with the Integer id in column 0 and the label in column
		// 1. The id is turned into text so that the key and the cells share the String[] row type.
		// For example, a row {5, "X"} becomes {"5", "X"}, with "5" as the hidden key and "X" under
		// the single header. A null id column would throw NullPointerException at toString.
		ObjetDAO dao = ObjetDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			String[] ligne = {"" + ((Integer)obj[0]).toString() ,(String)obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		// "Integer" tells the caller that the keys at position 0 of each row are integer ids
		// written as text. Only the AgendaDate branch ends with "Date" instead.
		vct.addElement("Integer");
	}
	else if (param.equals("Probleme")) {
		vct.addElement("Problèmes de la nomenclature");
		vct.addElement(new String[]{"Problème"});
		vct.addElement(new String[]{"95%"});
		ProblemeDAO dao = ProblemeDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			String[] ligne = {"" + ((Integer)obj[0]).toString() ,(String)obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Question")) {
		vct.addElement("Questions de la nomenclature");
		vct.addElement(new String[]{"Question"});
		vct.addElement(new String[]{"95%"});
		// Questions, like several other branches further down, come from findAll rather than a
		// by-label finder, so the row order is whatever that finder returns.
		QuestionDAO dao = QuestionDAO.getInstance();
		List list = dao.findAll();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			String[] ligne = {"" + ((Integer)obj[0]).toString() ,(String)obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Reponse")) {
		vct.addElement("Réponses de la nomenclature");
		vct.addElement(new String[]{"Réponse"});
		vct.addElement(new String[]{"95%"});
		ReponseDAO dao = ReponseDAO.getInstance();
		List list = dao.findAll();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			String[] ligne = {"" + ((Integer)obj[0]).toString() ,(String)obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("NomenTheme")) {
		vct.addElement("Thèmes de la nomenclature");
		vct.addElement(new String[]{"Thème"});
		vct.addElement(new String[]{"95%"});
		NomenThemeDAO dao = NomenThemeDAO.getInstance();
		List list = dao.findAll();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			String[] ligne = {"" + ((Integer)obj[0]).toString() ,(String)obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("SiteWeb")) {
		vct.addElement("Sites web de la nomenclature");
		vct.addElement(new String[]{"Libellé","Adresse"});
		vct.addElement(new String[]{"20%", "75%"});
		SiteWebDAO dao = SiteWebDAO.getInstance();
		List list = dao.findAll();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// Site-web rows carry three entries: key, label (column 1) and address (column 2).
			// These match the two headers Libellé and Adresse.
			String[] ligne = {"" + ((Integer)obj[0]).toString() ,(String)obj[1], (String)obj[2] };
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Utilisateur") )	{
		vct.addElement("Utilisateurs");
		vct.addElement(new String[]{"Pseudo","Service","Actif"});
		vct.addElement(new String[]{"45%", "45%", "5%"});
		UtilisateurDAO dao = UtilisateurDAO.getInstance();
		// This finder returns four columns per user: id, pseudo, service label and an Integer
		// active flag. The flag becomes the third visible cell.
		List list = dao.findAllByServiceAndLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// The active flag is rendered as read-only HTML text: an input element named actif, of
			// checkbox type, disabled, which gets a trailing checked attribute only when obj[3]
			// equals BooleanUtil.TRUE. Any other Integer value yields the same element without
			// checked. A null flag throws NullPointerException because equals is called on the
			// flag itself. The same builder pattern, with other names and columns, produces every
			// checkbox cell below.
			String[] ligne = {"" + ((Integer)obj[0]).toString() ,(String)obj[1], (String)obj[2],
												new StringBuffer("<input name=\"actif\" type=\"checkbox\" disabled=\"true\"")
												.append(((Integer)obj[3]).equals(BooleanUtil.TRUE) ? " checked" : "")
												.append(">").toString() } ;
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Intervenant") ){
		vct.addElement("Intervenants des services");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"95%"});
		IntervenantDAO dao = IntervenantDAO.getInstance();
		List list = dao.findAll();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			String[] ligne = {"" + ((Integer)obj[0]).toString() ,(String)obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Motif")) {
		vct.addElement("Motifs de re-routage des services");
		vct.addElement(new String[]{"Libellé","Commentaire"});
		vct.addElement(new String[]{"90%", "10%"});
		MotifDAO dao = MotifDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// The label comes from column 1. The second visible cell is a disabled checkbox named
			// oblig whose checked state follows whether column 2 equals BooleanUtil.TRUE.
			String[] ligne = {"" + ((Integer)obj[0]).toString(), (String) obj[1],
						new StringBuffer("<input name=\"oblig\" type=\"checkbox\" disabled=\"true\"")
						.append(((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "")
						.append(">").toString() };
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Civilite")) {
		vct.addElement("Civilités des appelants");
		vct.addElement(new String[]{"Libellé","Libellé abrégé"});
		vct.addElement(new String[]{"50%", "45%"});
		CiviliteDAO dao = CiviliteDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			String[] ligne = {"" + ((Integer)obj[0]).toString(), (String) obj[1], (String) obj[2] };
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("AppelantType")) {
		vct.addElement("Types des appelants");
		vct.addElement(new String[]{"Libellé","Abonnable", "Désabonnable"});
		vct.addElement(new String[]{"75%", "10%", "10%"});
		AppelantTypeDAO dao = AppelantTypeDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);

			// Two independent checkboxes are built per row. abonnable follows column 2 and
			// desabonnable follows column 3, and each is compared with BooleanUtil.TRUE on its
			// own. This gives a four-entry row for the three headers.
			String[] ligne = {"" + ((Integer)obj[0]).toString(), (String) obj[1],
							new StringBuffer("<input name=\"abonnable\" type=\"checkbox\" disabled=\"true\"")
							.append(((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "")
							.append(">").toString(),
							new StringBuffer("<input name=\"desabonnable\" type=\"checkbox\" disabled=\"true\"")
							.append(((Integer)obj[3]).equals(BooleanUtil.TRUE) ? " checked" : "")
							.append(">").toString()};

			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("CommunicationType")) {
		vct.addElement("Types de moyen de communication des appelants");
		vct.addElement(new String[]{"Libellé","Email"});
		vct.addElement(new String[]{"90%", "5%"});
		CommunicationTypeDAO dao = CommunicationTypeDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// The email checkbox follows column 2. The row is key, label, checkbox, matching the
			// Libellé and Email headers.
			String[] ligne = {"" + ((Integer)obj[0]).toString() ,(String)obj[1],
								new StringBuffer("<input name=\"email\" type=\"checkbox\" disabled=\"true\"")
								.append(((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "")
								.append(">").toString() };

			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Provenance")) {
		vct.addElement("Provenances");
		vct.addElement(new String[]{"Libellé","Gras"});
		vct.addElement(new String[]{"90%", "5%"});
		ProvenanceDAO dao = ProvenanceDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// The gras checkbox follows column 2. The same column layout reappears in the Theme
			// branch, with the id shown as an extra visible cell.
			String[] ligne = {"" + ((Integer)obj[0]).toString(), (String) obj[1],
								new StringBuffer("<input name=\"gras\" type=\"checkbox\" disabled=\"true\"")
								.append(((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "")
								.append(">").toString() } ;
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("DocumentType") ) {
		vct.addElement("Types de documents");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"95%"});
		DocumentTypeDAO dao = DocumentTypeDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// Document types need only key and label. The widths array holds a single "95%" entry,
			// as in the other one-column branches.
			String[] ligne = {"" + ((Integer)obj[0]).toString(), (String) obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Delai") ) {
		vct.addElement("Délais");
		vct.addElement(new String[]{"Libellé", "Nb mois", "Nb jours", "Nb heures"});
		vct.addElement(new String[]{"65%", "10%", "10%", "10%"});
		DelaiDAO dao = DelaiDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// Columns 2 to 4 are Integer counts of months, days and hours, each written with
			// toString. For example, {2, "X", 1, 0, 12} becomes {"2", "X", "1", "0", "12"}. A null
			// count throws NullPointerException.
			String[] ligne = {"" + ((Integer)obj[0]).toString(), (String) obj[1],  ((Integer)obj[2]).toString(),
											((Integer)obj[3]).toString(),
											((Integer)obj[4]).toString()};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Source")) {
		vct.addElement("Sources");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"95%"});
		SourceDAO dao = SourceDAO.getInstance();
		List list = dao.findAll();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// Sources come from findAll and produce two-entry rows: key and label.
			String[] ligne = {"" + ((Integer)obj[0]).toString(), (String) obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Urgence")) {
		vct.addElement("Urgences");
		vct.addElement(new String[]{"Libellé","Couleur","Gras","Poids"});
		vct.addElement(new String[]{"65%", "15%", "5%", "10%"});
		UrgenceDAO dao = UrgenceDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// The cast binds before ==, so a null colour in column 2 is detected and replaced with
			// "", which keeps the row free of null cells. Column 3 drives the gras checkbox and
			// column 4, the weight, is written as text. A row {1, "X", null, TRUE, 3} becomes
			// {"1", "X", "", checked box, "3"}.
			String[] ligne = {"" + ((Integer)obj[0]).toString(), (String) obj[1], (String) obj[2] == null ? "" : (String) obj[2],
								new StringBuffer("<input name=\"gras\" type=\"checkbox\" disabled=\"true\"")
								.append(((Integer)obj[3]).equals(BooleanUtil.TRUE) ? " checked" : "")
								.append(">").toString(),  ((Integer)obj[4]).toString() };
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("MotifAppel")) {
		vct.addElement("Motifs appel");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"100%"});
		MotifAppelDAO motifAppelDAO = MotifAppelDAO.getInstance();
		// Call-reason rows use a "100%" width for their single column, where most one-column
		// branches use "95%".
		List list = motifAppelDAO.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			String[] ligne = {"" + ((Integer) obj[0]).toString(), (String) obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("MotifReponse")) {
		vct.addElement("Motifs réponse");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"100%"});
		MotifReponseDAO motifReponseDAO = MotifReponseDAO.getInstance();
		// Reply-reason rows mirror the call-reason branch, with their own DAO and title.
		List list = motifReponseDAO.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			String[] ligne = {"" + ((Integer) obj[0]).toString(), (String) obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Imprimante")) {
		vct.addElement("Imprimantes");
		vct.addElement(new String[]{"Libellé","Regroupement", "Nb pages"});
		vct.addElement(new String[]{"65%", "15%", "15%"});
		ImprimanteDAO dao = ImprimanteDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// Printer rows hold key, label, and then columns 2 and 3 as text. This fills the three
			// headers Libellé, Regroupement and Nb pages.
			String[] ligne = {"" + ((Integer)obj[0]).toString(), (String) obj[1], ((Integer)obj[2]).toString(),
									((Integer)obj[3]).toString() };
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Theme")) {
		vct.addElement("Thèmes des appels");
		vct.addElement(new String[]{"Identifiant","Libellé","Gras"});
		vct.addElement(new String[]{"45%", "45%", "5%"});
		ThemeDAO dao = ThemeDAO.getInstance();
		// Themes come from findAllById, the only finder here named for ordering by id.
		List list = dao.findAllById();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// The id is placed twice: once as the hidden key and once as the visible Identifiant
			// cell. The row therefore has four entries for three headers. For example, {7, "X",
			// TRUE} becomes {"7", "7", "X", checked box}.
			String[] ligne = {"" + ((Integer)obj[0]).toString(), "" + ((Integer)obj[0]).toString(), (String) obj[1],
								new StringBuffer("<input name=\"gras\" type=\"checkbox\" disabled=\"true\"")
								.append(((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "")
								.append(">").toString() };
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Priorite")) {
		vct.addElement("Priorités");
		vct.addElement(new String[]{"Libellé","Couleur"});
		vct.addElement(new String[]{"60%", "35%"});
		PrioriteDAO dao = PrioriteDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i=0; i<list.size(); i++) {
			Object[] obj = (Object[])list.get(i);
			// A null colour in column 2 is replaced with "", as in the Urgence branch.
			String[] ligne = {"" + ((Integer)obj[0]).toString(), (String) obj[1], (String) obj[2] == null ? "" : (String) obj[2]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Courrier")) {
		vct.addElement("Courriers des éditions");
		vct.addElement(new String[]{"Libellé","Fichier"});
		vct.addElement(new String[]{"45%","50%"});
		CourrierDAO dao = CourrierDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Letter rows hold key, label and file name (column 2), each read from the finder as
			// given.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1], (String) obj[2]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("StatRegroupType")) {
		vct.addElement("Types de regroupement des statistiques");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"95%"});
		StatRegroupTypeDAO dao = StatRegroupTypeDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Grouping-type rows are plain key and label. The chargerListRegroupementType dropdown
			// reads the same DAO finder.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Statistique")) {
		vct.addElement("Statistiques");
		vct.addElement(new String[]{"Libellé", "Fichier", "Actif", "Ordre", "Fréquence", "Date début"});
		vct.addElement(new String[]{"30%", "40%", "5%", "5%", "5%", "10%"});
		StatistiqueDAO dao = StatistiqueDAO.getInstance();
		// Statistics are read through findAllByFreqOrdre and shown in the order that finder
		// returns.
		List list = dao.findAllByFreqOrdre();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// A seven-entry row for six headers. It holds the key, label (column 1), file (column
			// 2), an actif checkbox from column 3, column 4 as text, column 5 as given, and the
			// Date in column 6. DateFormater writes that date with two-digit day, month and year
			// separated by slashes.
			String[] ligne = { 
								"" + ((Integer)obj[0]).toString(), 
								(String) obj[1], 
								(String) obj[2],
								new StringBuffer("<input name=\"actif\" type=\"checkbox\" disabled=\"true\"")
								.append(((Integer)obj[3]).equals(BooleanUtil.TRUE) ? " checked" : "")
								.append(">").toString(),
								((Integer)obj[4]).toString(), 
								(String) obj [5], 
								DateFormater.getDateTime((Date) obj[6], "dd/MM/yy")
							};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("StatRegroupService")) {
		vct.addElement("Services regroupés des statistiques");
		vct.addElement(new String[]{"Libellé", "Regroupement"});
		vct.addElement(new String[]{"50%", "45%"});
		StatRegroupServiceDAO dao = StatRegroupServiceDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Service-group rows hold key, label and the group text from column 2, for the Libellé
			// and Regroupement headers.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1], (String) obj[2]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("StatRegroupTheme")) {
		vct.addElement("Nomenclatures regroupées des statistiques");
		vct.addElement(new String[]{"Libellé", "Regroupement"});
		vct.addElement(new String[]{"50%", "45%"});
		StatRegroupThemeDAO dao = StatRegroupThemeDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Same three-entry layout as the service groups, drawn from StatRegroupThemeDAO.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1], (String) obj[2]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("AgendaDate")) {
		vct.addElement("Dates non ouvrées des agendas");
		vct.addElement(new String[]{"Date", "Libellé"});
		vct.addElement(new String[]{"25%", "70%"});
		AgendaDateDAO dao = AgendaDateDAO.getInstance();
		List list = dao.findAllByLibelle();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Non-working-date rows have no integer id. The key is the date itself, formatted with
			// a four-digit year, while the visible cell uses a two-digit year, so the key keeps
			// the full year. A caller acting on a row must turn the key text back into a Date.
			String[] ligne = { DateFormater.getDateTime((Date) obj[0], "dd/MM/yyyy"), 
					DateFormater.getDateTime((Date) obj[0], "dd/MM/yy"), (String) obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		// "Date" marks that the row keys of this table are formatted dates rather than integer
		// ids.
		vct.addElement("Date");
	}
	else if (param.equals("Service")){
		vct.addElement("Services");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"95%"});
		ServiceDAO dao = ServiceDAO.getInstance();
		List list = dao.findAll();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Service rows here come from the same ServiceDAO.findAll that feeds
			// chargerListServices.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Edition")){
		vct.addElement("Editions");
		vct.addElement(new String[]{"Libellé", "Actif"});
		vct.addElement(new String[]{"90%", "5%"});
		EditionDAO dao = EditionDAO.getInstance();
		List list = dao.findAll();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// The actif checkbox follows column 2. The row has three entries for the two headers.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1],
								new StringBuffer("<input name=\"actif\" type=\"checkbox\" disabled=\"true\"")
									.append(((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "")
									.append(">").toString()
								};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("AgendaParam")){
		vct.addElement("Paramètres des agendas");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"95%"});
		AgendaParamDAO dao = AgendaParamDAO.getInstance();
		List list = dao.findAll();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Agenda parameters list only key and label. Their values are managed through
			// chargerListValeurAgendaParam and the related write methods.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1]};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Agenda")) {
		vct.addElement("Agendas");
		vct.addElement(new String[]{"Libellé", "Type", "Actif"});
		vct.addElement(new String[]{"80%", "10%", "5%"});
		AgendaDAO dao = AgendaDAO.getInstance();
		List list = dao.findAll();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Agenda rows hold key, label, the type text from column 2 as given, and an actif
			// checkbox from column 3.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1], (String) obj[2],
					new StringBuffer("<input name=\"actif\" type=\"checkbox\" disabled=\"true\"")
						.append(((Integer)obj[3]).equals(BooleanUtil.TRUE) ? " checked" : "")
						.append(">").toString()
					};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("PaiementType")) {
		vct.addElement("Type de paiement");
		vct.addElement(new String[]{"Libellé" , "Paiement différé"});
		vct.addElement(new String[]{"90%", "10%"});
		PaiementTypeDAO paiementTypeDAO = PaiementTypeDAO.getInstance();
		List list = paiementTypeDAO.findAll();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// The checkbox named paiementDiffere follows column 2, under the Paiement différé
			// header.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1],
									new StringBuffer("<input name=\"paiementDiffere\" type=\"checkbox\" disabled=\"true\"")
									.append(((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "")
									.append(">").toString()};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Tarif")) {
		vct.addElement("Tarifs");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"100%"});
		TarifDAO tarifDAO = TarifDAO.getInstance();
		List list = tarifDAO.findAll();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Tariffs have only key and label. The single column has a "100%" width.
			String[] ligne = { "" + ((Integer) obj[0]).toString(), (String) obj[1] };
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Justificatif")) {
		vct.addElement("Justificatifs");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"100%"});
		JustificatifDAO justificatifDAO = JustificatifDAO.getInstance();
		List list = justificatifDAO.findAll();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Justificatif rows follow the same two-entry layout as the Tarif branch.
			String[] ligne = { "" + ((Integer) obj[0]).toString(), (String) obj[1] };
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Complement")) {
		vct.addElement("Complements");
		vct.addElement(new String[]{"Libellé", "Option de groupe"});
		vct.addElement(new String[]{"90%", "10%"});
		ComplementDAO complementDAO = ComplementDAO.getInstance();
		List list = complementDAO.findAll();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// The checkbox, named actif, reflects column 2 and sits under the Option de groupe
			// header.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1],
									new StringBuffer("<input name=\"actif\" type=\"checkbox\" disabled=\"true\"")
									.append(((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "")
									.append(">").toString()};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("SocieteBilleterie")) {
		vct.addElement("Sociétés de billeterie");
		vct.addElement(new String[]{"Société de billeterie", "Actif"});
		vct.addElement(new String[]{"90%", "10%"});
		SocieteBilleterieDAO societeBilleterieDAO = SocieteBilleterieDAO.getInstance();
		List list = societeBilleterieDAO.findAll();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// The checkbox named actif follows column 2 for each ticketing company.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1],
									new StringBuffer("<input name=\"actif\" type=\"checkbox\" disabled=\"true\"")
									.append(((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "")
									.append(">").toString()};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Manifestation")) {
		vct.addElement("Manifestations");
		vct.addElement(new String[]{"Libellé", "Actif"});
		vct.addElement(new String[]{"90%", "10%"});
		ManifestationDAO manifestationDAO = ManifestationDAO.getInstance();
		List list = manifestationDAO.findAll();
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			// Event rows reuse the actif checkbox pattern on column 2.
			String[] ligne = { "" + ((Integer)obj[0]).toString(), (String) obj[1],
									new StringBuffer("<input name=\"actif\" type=\"checkbox\" disabled=\"true\"")
									.append(((Integer)obj[2]).equals(BooleanUtil.TRUE) ? " checked" : "")
									.append(">").toString()};
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	else if (param.equals("Quartier")){
		vct.addElement("Quartier");
		vct.addElement(new String[]{"Libellé"});
		vct.addElement(new String[]{"100%"});
		QuartierDAO dao = QuartierDAO.getInstance();
		// Calls the same QuartierDAO finder that chargerListQuartierParArrondissements uses, here
		// with an empty-string argument.
		List list = dao.findAll("");
		Vector vctligne = new Vector();
		for (int i = 0; i < list.size(); i++) {
			Object[] obj = (Object[]) list.get(i);
			String[] ligne = { "" + ((Integer) obj[0]).toString(), (String) obj[1] };
			vctligne.addElement(ligne);
		}
		vct.addElement(vctligne);
		vct.addElement("Integer");
	}
	return vct;
}

/**
* Efface un parametre et renvoi un message d'erreur si c'est impossible
* de le supprimer
* @param param
* @param id
* @param type
*/
public static String effacerListeParam(String param, String id, String type) {
	// The DAO is fetched outside the try block. Everything after it runs inside, so a null id,
	// which throws NullPointerException at toString, ends up as the returned error text.
	ParametreDAO parametreDAO = ParametreDAO.getInstance();
		try	{
			// Works in two steps. loadMultiDAO turns the param, type and id triple into a loaded
			// object, and deleteMultiTable removes that object. If the load throws, nothing is
			// passed to the delete.
			Object obj = parametreDAO.loadMultiDAO(param, type, id.toString());
			parametreDAO.deleteMultiTable(obj);
			return "";
		}
		catch (Exception e)	{
			// Failure path shared by every write method here. The message is traced under the
			// method's name, the stack trace is printed, and HibernateErreur.recupErreur turns the
			// exception into the String returned to the screen.
			Trace.printErrString("vdm.allomairie.application.BsParametres.effacerListeParam", e.getMessage());
			e.printStackTrace();
			return HibernateErreur.recupErreur(e);
		}
}

/**
* Ajoute un paramètre dans une table de référence
* @param param
* @param obj
*/
public static String ajouterSaisieParam(String param, Object obj) {
	try	{
		ParametreDAO parametreDAO = ParametreDAO.getInstance();
		// The object is handed to saveMultiTable unchanged. The caller must already have built the
		// entity of the right mapped class.
		parametreDAO.saveMultiTable(obj);
		return "";
	}
	catch (Exception e)	{
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterSaisieParam", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Insère un paramètre dans une table de référence
* @param param
* @param obj
*/
public static String insertSaisieParam(String param, Object obj) {
	try	{
		ParametreDAO parametreDAO = ParametreDAO.getInstance();
		// Identical to ajouterSaisieParam except that the DAO's insertMultiTable is called instead
		// of saveMultiTable.
		parametreDAO.insertMultiTable(obj);
		return "";
	}
	catch (Exception e)	{
		Trace.printErrString("vdm.allomairie.application.BsParametres.insertSaisieParam", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Obtenir la liste des services
* @return Vector
*/

public static Vector chargerListServices()	{
	// Returns two parallel arrays, ids then labels, each one slot longer than the DAO list. Slot 0
	// is a placeholder with an empty id and a prompt label, and record i sits at slot i + 1. For
	// example, three services give arrays of length four. An empty list still yields the
	// placeholder alone. Every dropdown builder below follows this layout unless noted.
	Vector vct = new Vector();
	ServiceDAO serviceDAO = ServiceDAO.getInstance();
	List list = serviceDAO.findAll();
	String idService[] = new String[list.size() + 1];
	String libService[] = new String[list.size() + 1];
	idService[0] = "";
	libService[0] = "Sélectionnez un service";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		// obj[0].toString() accepts any id type, unlike the Integer casts in
		// chargerListeParametre. A null id still throws NullPointerException.
		idService[i + 1] = obj[0].toString();
		libService[i + 1] = (String) obj[1];
	}
	vct.add(idService);
	vct.add(libService);
	return vct;
}

/**
* Obtenir la liste des services ayant une nomenclature
* @return Vector
*/
public static Vector chargerListServicesAvecNomenclatures()	{
	Vector vct = new Vector();
	ServiceDAO serviceDAO = ServiceDAO.getInstance();
	// Same two-array layout as chargerListServices. Only the finder differs.
	List list = serviceDAO.findServiceNomenclature();
	String idService[] = new String[list.size() + 1];
	String libService[] = new String[list.size() + 1];
	idService[0] = "";
	libService[0] = "Sélectionnez un service";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idService[i + 1] = obj[0].toString();
		libService[i + 1] = (String) obj[1];
	}
	vct.add(idService);
	vct.add(libService);
	return vct;
}
/**
 * Same placeholder-headed id/label arrays, fed from StatRegroupTypeDAO.findAllByLibelle with its
 * own prompt.
 */
public static Vector chargerListRegroupementType() {
	Vector vct = new Vector();
	StatRegroupTypeDAO dao = StatRegroupTypeDAO.getInstance();
	List list = dao.findAllByLibelle();
	String id[] = new String[list.size() + 1];
	String lib[] = new String[list.size() + 1];
	id[0] = "";
	lib[0] = "Sélectionnez un Type de regroupement";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		id[i + 1] = obj[0].toString();
		lib[i + 1] = (String) obj[1];
	}
	vct.add(id);
	vct.add(lib);
	return vct;
}

/**
* Obtenir la liste des profils restant d'un utilisateur
* @return Vector
* @param Integer idUtil
*/
public static Vector chargerListProfilRestant(Integer idUtil)	{
	Vector vct = new Vector();
	ProfilTypeDAO profil = ProfilTypeDAO.getInstance();
	// This finder returns ProfilType entities rather than Object[] rows, so ids and labels are
	// read through their getters.
	List list = profil.findProfilsRestant(idUtil);
	String idProfil[] = new String[list.size() + 1];
	String libProfil[] = new String[list.size() + 1];
	idProfil[0] = "";
	libProfil[0] = "Sélectionnez un Profil";
	for (int i = 0; i < list.size(); i++) {
		ProfilType obj = (ProfilType) list.get(i);
		idProfil[i + 1] = obj.getIdProfilType().toString();
		libProfil[i + 1] = obj.getLibProfilType();
	}
	vct.add(idProfil);
	vct.add(libProfil);
	return vct;
}

/**
* Obtenir la liste des profils d'un utilisateur
* @return Vector
* @param Integer idUtil
*/
public static Vector chargerListProfilUtil(Integer idUtil) {
	Vector vct = new Vector();
	UtilisateurDAO utilDao = UtilisateurDAO.getInstance();
	// loadCompletById is used so the user's profile collection can be walked. A null result throws
	// NullPointerException at getProfils.
	Utilisateur util = utilDao.loadCompletById(idUtil);
	// The loop count comes from size() and the elements from the iterator, in the collection's own
	// order. The collection holds ProfilType objects directly. No placeholder is added: each entry
	// is a two-cell array {id, label}.
	Iterator it = util.getProfils().iterator();
	for (int i = 0; i < util.getProfils().size(); i++) {
		ProfilType obj = (ProfilType) it.next();
		String tab[] = new String[2];
		tab[0] = obj.getIdProfilType().toString();
		tab[1] = obj.getLibProfilType();
		vct.addElement(tab);
	}
	return vct;
}

/**
* Effacer un profil à un utilisateur (en paramètre)
* @return String
* @param Vector vct
*/
public static String effacerProfilUtilisateur(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element must be an Integer[] laid out as {idUtilisateur, idProfil}. Any other
			// array type throws ClassCastException, which becomes the returned error text.
			Integer  tab[] = (Integer[]) vct.get(i);
			Integer idUtilisateur = tab[0];
			Integer idProfil = tab[1];
			ProfilDAO profilDAO = ProfilDAO.getInstance();	
			// The Profil link is built from ProfilType and Utilisateur objects that carry only
			// their ids, and nothing is loaded first. The loop stops at the first exception, so
			// earlier pairs have already gone to delete and later ones are never reached.
			Profil profil = new Profil();
			profil.setProfilType(new ProfilType(idProfil));
			profil.setUtilisateur(new Utilisateur(idUtilisateur));
			profilDAO.delete(profil);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerProfilUtilisateur", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Ajouter un profil à un utilisateur (en paramètre)
* @return String
* @param Integer idProfil, Integer idUtilisateur
*/
public static String ajouterProfilUtilisateur(Integer idProfil, Integer idUtilisateur) {
	try 
	{
		UtilisateurDAO utilDao = UtilisateurDAO.getInstance();
		// Unlike the delete, both sides are loaded before the Profil link is saved. An unknown id
		// therefore fails at load time, before save is called.
		Utilisateur util = utilDao.load(idUtilisateur);
		ProfilTypeDAO profilTypeDao = ProfilTypeDAO.getInstance();
		ProfilType profilType = profilTypeDao.load(idProfil);
		ProfilDAO profilDao = ProfilDAO.getInstance();	
		Profil profil = new Profil();
		profil.setProfilType(profilType);
		profil.setUtilisateur(util);
		profilDao.save(profil);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterProfilUtilisateur", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/** 
* Obtenir un objet par le DAO du paramètre donné
* @return Object
* @param Integer id, String param
*/
public static Object chargerParametre(Integer id, String param) {

	// Picks the DAO at run time. The class name is GlobalConst.ADRESSE_PACKAGE_MAPPING, a dot,
	// param and GlobalConst.SUFFIXE_DAO, so param must match a mapping class name exactly,
	// including case. Any failure returns an empty String instead of null: an unknown class, a
	// missing method, or an exception inside load wrapped in InvocationTargetException. Callers
	// must check the type before casting the result.
	Class daoClass = null;
	try
	{
		daoClass = Class.forName(GlobalConst.ADRESSE_PACKAGE_MAPPING + "." + param + GlobalConst.SUFFIXE_DAO);

		Class mainArgType[] = new Class[] { Integer.class };
		// A null parameter-type array means a no-argument getInstance. Because getInstance is
		// static, Method.invoke ignores the daoClass receiver passed to it.
		Method mInstance = daoClass.getMethod("getInstance", null);
		// load must be declared with exactly an Integer parameter. A load(int) or load(Object)
		// would not be found, and the empty String would be returned.
		Method mLoad = daoClass.getMethod("load", mainArgType);
		Object argsArray[] = new Object[] { id };
		// getInstance is invoked first to obtain the singleton, then load is invoked on it with
		// the id wrapped in a one-element argument array.
		Object obj = mLoad.invoke(mInstance.invoke(daoClass, null), argsArray);
		return  obj;
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.chargerParametre", e.getMessage());
		e.printStackTrace();
		// The failure value is an empty String rather than null. A caller casting it straight to
		// an entity type would get ClassCastException.
		return "";
	}
}
/** 
* Obtenir un objet par le DAO du paramètre donné
* @param Date id, String param
*/
public static Object chargerParametre(Date id, String param) {

	Class daoClass = null;
	try
	{
		// Same reflective lookup as the Integer overload. The only difference is that load is
		// resolved with a java.util.Date parameter, for DAOs keyed by a date.
		daoClass = Class.forName(GlobalConst.ADRESSE_PACKAGE_MAPPING + "." + param + GlobalConst.SUFFIXE_DAO);

		Class mainArgType[] = new Class[] { Date.class };
		Method mInstance = daoClass.getMethod("getInstance", null);
		Method mLoad = daoClass.getMethod("load", mainArgType);
		Object argsArray[] = new Object[] { id };
		Object obj = mLoad.invoke(mInstance.invoke(daoClass, null), argsArray);
		return  obj;
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.chargerParametre", e.getMessage());
		e.printStackTrace();
		return "";
	}
}


/**
* Obtenir la liste des conditions de saisi d'un objet
* @return Vector
* @param Integer id
*/
public static Vector chargerConditionObjet(Integer id) {
	// Rows are {idObjet, ordre, txt}, read through the condition's composite key. Their positions
	// match the first three entries that modifierConditionObjet reads from each array. A null
	// result from loadCompletById throws at getConditions.
	Vector vct = new Vector();
	ObjetDAO objDao = ObjetDAO.getInstance();
	Objet objet = objDao.loadCompletById(id);
	Iterator it = objet.getConditions().iterator();
	for (int i = 0; i < objet.getConditions().size(); i++) {
		ObjetCond obj = (ObjetCond) it.next();
		String tab[] = new String[3];
		tab[0] = obj.getId().getObjet().getIdObjet().toString();
		tab[1] = obj.getId().getOrdre().toString();
		tab[2] = obj.getTxt();
		vct.addElement(tab);
	}
	return vct;
}

/**
* Ajouter une condition à un objet
* @return String
* @param String txtCondition, Integer ordre, Integer idObjet
*/
public static String ajouterConditionObjet(String txtCondition, Integer ordre, Integer idObjet) {
	try {
		ObjetDAO objDao = ObjetDAO.getInstance();
		Objet objet = objDao.load(idObjet);
		ObjetCondDAO condDao = ObjetCondDAO.getInstance();
		// A condition is keyed by its objet and its ordre together, so ordre is part of the
		// identity, not a plain attribute. The objet is loaded first, and an unknown idObjet fails
		// before any save.
		ObjetCondPK condPK = new ObjetCondPK();
		condPK.setObjet(objet);
		condPK.setOrdre(ordre);
		ObjetCond newCond = new ObjetCond();
		newCond.setId(condPK);
		newCond.setTxt(txtCondition);
		condDao.save(newCond);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterConditionObjet", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Effacer une condition à un objet
* @return String
* @param Vector vct
*/
public static String effacerConditionObjet(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element must be an Integer[] {idObjet, ordre}. The objet is loaded so the key
			// can be built from a real entity before delete is called with that key.
			Integer  tab[] = (Integer[]) vct.get(i);
			ObjetDAO objetDao = ObjetDAO.getInstance();
			Objet objet = objetDao.load(tab[0]);
			ObjetCondDAO condDao = ObjetCondDAO.getInstance();
			ObjetCondPK condPK = new ObjetCondPK();
			condPK.setObjet(objet);
			condPK.setOrdre(tab[1]);
			condDao.delete(condPK);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerConditionObjet", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Modifier une condition à un objet
* @return String
* @param Vector vct
*/
public static String modifierConditionObjet(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element is a String[] {idObjet, new ordre, text, old ordre}, and the numbers
			// are parsed with new Integer. Non-numeric text throws NumberFormatException, which is
			// returned as error text.
			String tabCond[] = (String[]) vct.get(i);
			ObjetDAO objDao = ObjetDAO.getInstance();
			Objet objet = objDao.load(new Integer(tabCond[0]));
			ObjetCondDAO condDao = ObjetCondDAO.getInstance();
			ObjetCondPK condPK = new ObjetCondPK();
			condPK.setObjet(objet);
			condPK.setOrdre(new Integer(tabCond[1]));
			ObjetCond newCond = new ObjetCond();
			newCond.setId(condPK);
			newCond.setTxt(tabCond[2]);
			// Because ordre belongs to the key, a changed ordre cannot be saved by a plain update
			// of the same key. updateCond receives the old key together with the new condition.
			// For example, {"4", "2", "X", "1"} moves the condition from (4, 1) to (4, 2). {"4",
			// "2", "X", "2"} only rewrites the text through update.
			if (!new Integer(tabCond[3]).equals(new Integer(tabCond[1]))) {
				ObjetCondPK condOldPK = new ObjetCondPK();
				condOldPK.setObjet(objet);
				condOldPK.setOrdre(new Integer(tabCond[3]));
				condDao.updateCond(condOldPK ,newCond);
			}
			else
				condDao.update(newCond);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.modifierConditionObjet", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Obtenir la liste des questions
* @return Vector
*/
public static Vector chargerListQuestion()	{
	Vector vct = new Vector();
	QuestionDAO dao = QuestionDAO.getInstance();
	// Question dropdown using the shared placeholder-headed two-array layout, filled from
	// QuestionDAO.findAll.
	List list = dao.findAll();
	String id[] = new String[list.size() + 1];
	String lib[] = new String[list.size() + 1];
	id[0] = "";
	lib[0] = "Sélectionnez une question";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		id[i + 1] = obj[0].toString();
		lib[i + 1] = (String) obj[1];
	}
	vct.add(id);
	vct.add(lib);
	return vct;
}

/**
* Obtenir la liste des reponses
* @return Vector
*/
public static Vector chargerListReponse()	{
	Vector vct = new Vector();
	ReponseDAO dao = ReponseDAO.getInstance();
	// Reply dropdown built exactly like chargerListQuestion, from ReponseDAO.findAll.
	List list = dao.findAll();
	String id[] = new String[list.size() + 1];
	String lib[] = new String[list.size() + 1];
	id[0] = "";
	lib[0] = "Sélectionnez une réponse";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		id[i + 1] = obj[0].toString();
		lib[i + 1] = (String) obj[1];
	}
	vct.add(id);
	vct.add(lib);
	return vct;
}

/**
* Obtenir la liste des services restants pour un service
* @return Vector
* @param Integer idService
*/
public static Vector chargerListServiceRestant(Integer idService)	{
	Vector vct = new Vector();
	ServiceDAO service = ServiceDAO.getInstance();
	// This finder returns Service entities, read through getIdService and getLibService rather
	// than through array columns.
	List list = service.findServiceRestant(idService);
	String idServ[] = new String[list.size() + 1];
	String libServ[] = new String[list.size() + 1];
	idServ[0] = "";
	libServ[0] = "Sélectionnez un Service";
	for (int i = 0; i < list.size(); i++) {
		Service obj = (Service) list.get(i);
		idServ[i + 1] = obj.getIdService().toString();
		libServ[i + 1] = obj.getLibService();
	}
	vct.add(idServ);
	vct.add(libServ);
	return vct;
}

/**
* Obtenir la liste des services d'un regroupement
* @return Vector
* @param Integer idRegroup
*/
public static Vector chargerListServiceRegroup(Integer idRegroup) {
	Vector vct = new Vector();
	StatRegroupServiceDAO dao = StatRegroupServiceDAO.getInstance();
	// Walks the group's services after a complete load. Each entry is {idService, label}, with no
	// placeholder.
	StatRegroupService regroup = dao.loadCompletById(idRegroup);
	Iterator it = regroup.getServices().iterator();
	for (int i = 0; i < regroup.getServices().size(); i++) {
		Service obj = (Service) it.next();
		String tab[] = new String[2];
		tab[0] = obj.getIdService().toString();
		tab[1] = obj.getLibService();
		vct.addElement(tab);
	}
	return vct;
}

/**
* Ajouter un service dans un regroupement
* @return String
* @param Integer idService, Integer idRegroup
*/
public static String ajouterServiceRegroup(Integer idService, Integer idRegroup) {
	try 
	{
		StatRegroupServiceDAO regroupDao = StatRegroupServiceDAO.getInstance();
		// The group and the service are loaded before the StatService link is saved. An unknown id
		// therefore fails at load, with nothing saved.
		StatRegroupService regroup = regroupDao.load(idRegroup);
		ServiceDAO serviceDao = ServiceDAO.getInstance();
		Service service = serviceDao.load(idService);
		StatServiceDAO dao = StatServiceDAO.getInstance();
		StatService statService = new StatService();
		statService.setService(service);
		statService.setStatRegroupService(regroup);
		dao.save(statService);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterServiceRegroup", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}


/**
* Effacer un service d'un regroupement
* @return String
* @param Vector vct
*/
public static String effacerServiceRegroup(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element must be an Integer[] with the group id first and the service id second:
			// {idStatRegroupService, idService}. The link is rebuilt from id-only objects.
			Integer  tab[] = (Integer[]) vct.get(i);
			Integer idStatRegroupService = tab[0];
			Integer idService = tab[1];
			StatServiceDAO statServiceDAO = StatServiceDAO.getInstance();	
			StatService statService = new StatService();
			statService.setService(new Service(idService));
			statService.setStatRegroupService(new StatRegroupService(idStatRegroupService));
			statServiceDAO.delete(statService);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerServiceRegroup", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Obtenir la liste des objets restants d'un thème de regroupement
* @return Vector
* @param Integer idStatRegroupTheme, Integer idProbleme
*/
public static Vector chargerListObjetRestant(Integer idStatRegroupTheme, Integer idProbleme)	{
	Vector vct = new Vector();
	NomenclatureDAO nomen = NomenclatureDAO.getInstance();
	// Labels use obj[1].toString() instead of a String cast, so a label column of any type is
	// accepted. A null label still throws NullPointerException.
	List list = nomen.findObjetRestantStatRegroupTheme(idStatRegroupTheme, idProbleme);
	String idObjet[] = new String[list.size() + 1];
	String libObjet[] = new String[list.size() + 1]; 
	idObjet[0] = "";
	libObjet[0] = "Sélectionnez un objet";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idObjet[i + 1] = obj[0].toString();
		libObjet[i + 1] = obj[1].toString();
	}
	vct.add(idObjet);
	vct.add(libObjet);
	return vct;
}

/**
* Obtenir la liste des objets restants d'une édition
* @return Vector
* @param Integer idEdition, Integer idProbleme
*/
public static Vector chargerListObjetRestantEdition(Integer idEdition, Integer idProbleme)	{
	Vector vct = new Vector();
	NomenclatureDAO nomen = NomenclatureDAO.getInstance();
	// Same dropdown as chargerListObjetRestant, except that the finder excludes by edition rather
	// than by statistics theme.
	List list = nomen.findObjetRestantEdition(idEdition, idProbleme);
	String idObjet[] = new String[list.size() + 1];
	String libObjet[] = new String[list.size() + 1]; 
	idObjet[0] = "";
	libObjet[0] = "Sélectionnez un objet";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idObjet[i + 1] = obj[0].toString();
		libObjet[i + 1] = obj[1].toString();
	}
	vct.add(idObjet);
	vct.add(libObjet);
	return vct;
}



/**
* Obtenir la liste des problemes restants d'un thème de regroupement
* @return Vector
* @param Integer idStatRegroupTheme, Integer idObjet
*/
public static Vector chargerListProblemeRestant(Integer idStatRegroupTheme, Integer idObjet)	{
	Vector vct = new Vector();
	NomenclatureDAO nomen = NomenclatureDAO.getInstance();
	// Problem-side counterpart of chargerListObjetRestant: the fixed argument is the objet and the
	// listed items are problems.
	List list = nomen.findProblemeRestantStatRegroupTheme(idStatRegroupTheme, idObjet);
	String idProbleme[] = new String[list.size() + 1];
	String libProbleme[] = new String[list.size() + 1]; 
	idProbleme[0] = "";
	libProbleme[0] = "Sélectionnez un problème";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idProbleme[i + 1] = obj[0].toString();
		libProbleme[i + 1] = obj[1].toString();
	}
	vct.add(idProbleme);
	vct.add(libProbleme);
	return vct;
}

/**
* Obtenir la liste des problemes restants d'une édition
* @return Vector
* @param Integer idEdition, Integer idObjet
*/
public static Vector chargerListProblemeRestantEdition(Integer idEdition, Integer idObjet)	{
	Vector vct = new Vector();
	NomenclatureDAO nomen = NomenclatureDAO.getInstance();
	// Problem-side counterpart of chargerListObjetRestantEdition, restricted by edition and objet.
	List list = nomen.findProblemeRestantEdition(idEdition, idObjet);
	String idProbleme[] = new String[list.size() + 1];
	String libProbleme[] = new String[list.size() + 1]; 
	idProbleme[0] = "";
	libProbleme[0] = "Sélectionnez un problème";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idProbleme[i + 1] = obj[0].toString();
		libProbleme[i + 1] = obj[1].toString();
	}
	vct.add(idProbleme);
	vct.add(libProbleme);
	return vct;
}

/**
* Charger la liste des tables de nomenclature d'un thème de regroupement
* @return Vector
* @param Integer idRegroupTheme
*/
public static Vector chargerListThemeRegroup (Integer idRegroupTheme) {
	Vector vct = new Vector();
	StatRegroupThemeDAO dao = StatRegroupThemeDAO.getInstance();
	// Rows are {idObjet, idProbleme, objet label, problem label}, all read through each
	// Nomenclature's composite key. No placeholder is added.
	StatRegroupTheme regroup = dao.loadCompletById(idRegroupTheme);
	Iterator it = regroup.getNomenclatures().iterator();
	for (int i = 0; i < regroup.getNomenclatures().size(); i++) {
		Nomenclature obj = (Nomenclature) it.next();
		String tab[] = new String[4];
		tab[0] = obj.getId().getObjet().getIdObjet().toString();
		tab[1] = obj.getId().getProbleme().getIdProbleme().toString();
		tab[2] = obj.getId().getObjet().getLibObjet();
		tab[3] = obj.getId().getProbleme().getLibProbleme();
		vct.addElement(tab);
	}
	return vct;
}


/**
* Charger la liste des tables de nomenclature d'une édition
* @return Vector
* @param Edition edition
*/
public static Vector chargerListThemeEdition (Edition edition)
{
	Vector vct = new Vector();
	// No DAO is used. The rows come from whatever nomenclatures the supplied Edition holds, and
	// chargerEdition returns one obtained with loadCompletById. The row layout matches
	// chargerListThemeRegroup.
	Iterator it = edition.getNomenclatures().iterator();
	for (int i = 0; i < edition.getNomenclatures().size(); i++) {
		Nomenclature obj = (Nomenclature) it.next();
		String tab[] = new String[4];
		tab[0] = obj.getId().getObjet().getIdObjet().toString();
		tab[1] = obj.getId().getProbleme().getIdProbleme().toString();
		tab[2] = obj.getId().getObjet().getLibObjet();
		tab[3] = obj.getId().getProbleme().getLibProbleme();
		vct.addElement(tab);
	}
	return vct;
}

/**
* Ajouter une nomenclature à un thème de stat
* @return String
* @param Integer idObjet, Integer idProbleme, Integer idStatRegroupTheme
*/
public static String ajouterThemeRegroup (Integer idObjet, Integer idProbleme, Integer idStatRegroupTheme)	{
	try	{
		// Loads objet, problem and group, builds the NomenclaturePK from the loaded objet and
		// problem, and loads the Nomenclature by that key. The StatTheme link is saved last, so
		// any missing piece stops the method before the save.
		ObjetDAO objDao = ObjetDAO.getInstance();
		Objet objet = objDao.load(idObjet);
		ProblemeDAO probDao = ProblemeDAO.getInstance();
		Probleme probleme = probDao.load(idProbleme);
		StatRegroupThemeDAO regroupDao = StatRegroupThemeDAO.getInstance();
		StatRegroupTheme regroup = regroupDao.load(idStatRegroupTheme);
		StatThemeDAO themeDao = StatThemeDAO.getInstance();
		StatTheme theme = new StatTheme();
		NomenclaturePK nomenPK = new NomenclaturePK();
		nomenPK.setObjet(objet);
		nomenPK.setProbleme(probleme);
		NomenclatureDAO nomenDao = NomenclatureDAO.getInstance();
		Nomenclature nomen = nomenDao.load(nomenPK);
		theme.setNomenclature(nomen);
		theme.setStatRegroupTheme(regroup);
		themeDao.save(theme);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterThemeRegroup", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Effacer une nomenclature d'un theme de stat
* @return String
* @param Vector vct
*/

public static String effacerThemeRegroup (Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element must be an Integer[] {idStatRegroupTheme, idObjet, idProbleme}. The
			// NomenclaturePK constructor takes the Probleme first and the Objet second, so
			// positions 2 and 1 are passed in that order. For example, {3, 12, 7} deletes the link
			// between group 3 and the key (Probleme 7, Objet 12).
			Integer  tab[] = (Integer[]) vct.get(i);
			Integer idStatRegroupTheme = tab[0];
			Integer idObjet = tab[1];
			Integer idProbleme = tab[2];
			StatThemeDAO statThemeDAO = StatThemeDAO.getInstance();	
			StatTheme statTheme = new StatTheme();
			statTheme.setStatRegroupTheme(new StatRegroupTheme(idStatRegroupTheme));
			NomenclaturePK nomenPK = new NomenclaturePK(new Probleme(idProbleme), new Objet(idObjet)); 
			statTheme.setNomenclature(new Nomenclature(nomenPK));
			statThemeDAO.delete(statTheme);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerThemeRegroup", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Ajouter une nomenclature à une édition
* @return String
* @param Integer idObjet, Integer idProbleme, Integer idEdition
*/
public static String ajouterThemeEdition (Integer idObjet, Integer idProbleme, Integer idEdition)	{
	try	{
		// Follows the same load-then-link sequence as ajouterThemeRegroup. Here an EditionNomen
		// row ties the loaded Nomenclature to the loaded Edition.
		ObjetDAO objDao = ObjetDAO.getInstance();
		Objet objet = objDao.load(idObjet);
		ProblemeDAO probDao = ProblemeDAO.getInstance();
		Probleme probleme = probDao.load(idProbleme);
		NomenclaturePK nomenPK = new NomenclaturePK();
		nomenPK.setObjet(objet);
		nomenPK.setProbleme(probleme);
		NomenclatureDAO nomenDao = NomenclatureDAO.getInstance();
		Nomenclature nomen = nomenDao.load(nomenPK);
		EditionDAO editionDao = EditionDAO.getInstance();
		Edition edition = editionDao.load(idEdition);
		EditionNomenDAO editNomenDao = EditionNomenDAO.getInstance();
		EditionNomen editNomen = new EditionNomen();
		editNomen.setEdition(edition);
		editNomen.setNomenclature(nomen);
		editNomenDao.save(editNomen);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterThemeEdition", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Effacer une nomenclature d'une édition
* @return String
* @param Vector vct
*/
public static String effacerThemeEdition (Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element must be an Integer[] {idEdition, idObjet, idProbleme}. As in
			// effacerThemeRegroup, the problem id goes first into the NomenclaturePK constructor.
			Integer  tab[] = (Integer[]) vct.get(i);
			Integer idEdition = tab[0];
			Integer idObjet = tab[1];
			Integer idProbleme = tab[2];
			EditionNomenDAO editionNomenDAO = EditionNomenDAO.getInstance();
			EditionNomen editionNomen = new EditionNomen();
			editionNomen.setEdition(new Edition(idEdition));
			NomenclaturePK nomenPK = new NomenclaturePK(new Probleme(idProbleme), new Objet(idObjet));
			editionNomen.setNomenclature(new Nomenclature(nomenPK));
			editionNomenDAO.delete(editionNomen);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerThemeEdition", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Ajouter une nomenclature à un thème d'appel
* @return String
* @param Integer idObjet, Integer idProbleme, Integer idTheme
*/
public static String ajouterNomenTheme (Integer idObjet, Integer idProbleme, Integer idTheme) {
	try
	{
		// The theme is an attribute of the Nomenclature itself, not a separate link row. Assigning
		// a nomenclature to a theme therefore replaces any theme it had, and saveOrUpdate writes
		// the changed nomenclature back.
		NomenThemeDAO nomenThemeDAO = NomenThemeDAO.getInstance();
		NomenTheme nomenTheme = (NomenTheme) nomenThemeDAO.load(idTheme);
		NomenclaturePK nomenPK = new NomenclaturePK(new Probleme(idProbleme), new Objet(idObjet));
		NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
		Nomenclature nomen = nomenDAO.load(nomenPK);
		nomen.setNomenTheme(nomenTheme);
		nomenDAO.saveOrUpdate(nomen);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterNomenTheme", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Ajouter une nomenclature à un site web
* @return String
* @param Integer idObjet, Integer idProbleme, Integer idSiteWeb
*/
public static String ajouterNomenSiteWeb (Integer idObjet, Integer idProbleme, Integer idSiteWeb) {
	try {
		// The link is built from id-only SiteWeb, Probleme and Objet objects, with no load
		// beforehand. Unknown ids surface only when the DAO saves.
		NomenSiteWebDAO nomenSiteWebDAO = NomenSiteWebDAO.getInstance();
		NomenSiteWeb nomenSiteWeb = new NomenSiteWeb();
		nomenSiteWeb.setSiteWeb(new SiteWeb(idSiteWeb));
		nomenSiteWeb.setNomenclature(new Nomenclature(
											new NomenclaturePK(new Probleme(idProbleme), new Objet(idObjet)))
										);
		nomenSiteWebDAO.save(nomenSiteWeb);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterNomenSiteWeb", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Effacer une nomenclature à un thème d'appel
* @return String
* @param Vector vct
*/
public static String effacerNomenTheme (Vector vct) {
	try	{
		for (int i = 0; i < vct.size(); i++) {
			// Each element must be an Integer[] {idObjet, idProbleme}. Removing a nomenclature
			// from its theme sets the theme to null and saves it back; the nomenclature itself is
			// kept.
			Integer  tab[] = (Integer[]) vct.get(i);
			Integer idObjet = tab[0];
			Integer idProbleme = tab[1];
			NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
			NomenclaturePK nomenPK = new NomenclaturePK(new Probleme(idProbleme), new Objet(idObjet));
			Nomenclature nomen = (Nomenclature) nomenDAO.load(nomenPK);
			nomen.setNomenTheme(null);
			nomenDAO.saveOrUpdate(nomen);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerNomenTheme", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Effacer une nomenclature à un site web
* @return String
* @param Vector vct
*/
public static String effacerNomenSiteWeb (Vector vct) {
	try	{
		// The DAO is fetched once, before the loop. Each element must be an Integer[] {idObjet,
		// idProbleme, idSiteWeb}, turned into an id-only NomenSiteWeb for delete.
		NomenSiteWebDAO nomenSiteWebDAO = NomenSiteWebDAO.getInstance();
		for (int i = 0; i < vct.size(); i++) {
			Integer  tab[] = (Integer[]) vct.get(i);
			NomenSiteWeb nomenSiteWeb = new NomenSiteWeb(
											new Nomenclature(
												new NomenclaturePK(
													new Probleme(tab[1]), 
													new Objet(tab[0])
													)
												),
										new SiteWeb(tab[2])
										);
			nomenSiteWebDAO.delete(nomenSiteWeb);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerNomenTheme", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Ajouter une date non ouvrée
* @return String
* @param Date idDate, Integer idAgenda
*/
public static String ajouterAgendaDate (Date idDate, Integer idAgenda) {
	try {
		// An AgendaNonOuvre row pairs an agenda with a non-working date. Both sides are given as
		// id-only objects, and nothing is loaded before the save.
		AgendaNonOuvreDAO nonOuvreDAO = AgendaNonOuvreDAO.getInstance();
		AgendaDate agendaDate = new AgendaDate(idDate);
		Agenda agenda = new Agenda(idAgenda);
		AgendaNonOuvre nonOuvre = new AgendaNonOuvre(agenda, agendaDate);
		nonOuvreDAO.save(nonOuvre);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterAgendaDate", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Effacer une date d'un agenda
* @return String
* @param Vector vct
*/
public static String effacerDateAgenda (Vector vct) {
	try	{
		for (int i = 0; i < vct.size(); i++) {
			// Each element is a String[] {idAgenda, date text}. The id is parsed with new Integer
			// and the date text converted by FonctionUtil.formatDate. A parse failure becomes the
			// returned error text, and earlier elements have already been passed to delete.
			String  tab[] = (String[]) vct.get(i);
			Integer idAgenda = new Integer(tab[0]);
			String dtAgendaDate = tab[1];
			AgendaNonOuvreDAO nonOuvreDAO  = AgendaNonOuvreDAO.getInstance();
			AgendaNonOuvre nonOuvre = new AgendaNonOuvre(
					new Agenda(idAgenda), new AgendaDate(FonctionUtil.formatDate(dtAgendaDate)));
			nonOuvreDAO.delete(nonOuvre);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerDateAgenda", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}
/**
* Obtenir la liste des nomenclatures sans theme
* @return Vector
*/
public static Vector chargerListNomenSansTheme()	{
	//On retourne un vecteur de 2 tableaux :
	// - le premier contient la liste des codes (idObjet_idProbleme)
	// - le second contient la liste des libelles
	Vector vct = new Vector();
	// Each finder row supplies the objet and problem ids in columns 0 and 1 and their labels in
	// columns 2 and 3. For example, {12, 7, "A", "B"} gives the code "12_7" and the label "A - B".
	// Splitting the code on "_" recovers the two ids.
	NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
	List list = nomenDAO.findNomenSansTheme();
	String idNomen[] = new String[list.size() + 1];
	String libNomen[] = new String[list.size() + 1];
	idNomen[0] = "";
	libNomen[0] = "Sélectionnez une nomenclature";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idNomen[i + 1] = obj[0].toString() + "_" + obj[1].toString();
		libNomen[i + 1] = obj[2].toString() + " - " + obj[3].toString();
	}
	vct.add(idNomen);
	vct.add(libNomen);
	return vct;
}

/**
* Obtenir la liste des nomenclatures
* @return Vector
*/
public static Vector chargerListNomenclature()	{
	//On retourne un vecteur de 2 tableaux :
	// - le premier contient la liste des codes (idObjet_idProbleme)
	// - le second contient la liste des libelles
	Vector vct = new Vector();
	NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
	// Same code and label construction as chargerListNomenSansTheme, but over every nomenclature
	// the finder returns.
	List list = nomenDAO.findAllNomenclature();
	String idNomen[] = new String[list.size() + 1];
	String libNomen[] = new String[list.size() + 1];
	idNomen[0] = "";
	libNomen[0] = "Sélectionnez une nomenclature";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idNomen[i + 1] = obj[0].toString() + "_" + obj[1].toString();
		libNomen[i + 1] = obj[2].toString() + " - " + obj[3].toString();
	}
	vct.add(idNomen);
	vct.add(libNomen);
	return vct;
}

/**
* Obtenir la liste des nomenclatures du theme donné
* @return Vector
* @param idTheme
*/
public static Vector chargerListNomenDuTheme(Integer idTheme)	{
	//On retourne une liste :
	// - chaque élément est un tableau qui contient le code et le libelle
	Vector vct = new Vector();
	NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
	// No placeholder here. Each entry is a two-cell array {"idObjet_idProbleme", "objet -
	// problème"}, built like the dropdown codes above.
	List list = nomenDAO.findNomenByTheme(idTheme);
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		String[] ligne = new String[2];
		ligne[0] = obj[0].toString() + "_" + obj[1].toString();
		ligne[1] = obj[2].toString() + " - " + obj[3].toString();
		vct.add(ligne);
	}
	return vct;
}

/**
* Obtenir la liste des nomenclatures du site web donné
* @return Vector
* @param idSiteWeb
*/
public static Vector chargerListNomenDuSiteWeb(Integer idSiteWeb)	{
	//On retourne une liste :
	// - chaque élément est un tableau qui contient le code et le libelle
	Vector vct = new Vector();
	NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
	// Same two-cell entries as chargerListNomenDuTheme, filtered by site web instead of theme.
	List list = nomenDAO.findNomenBySiteWeb(idSiteWeb);
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		String[] ligne = new String[2];
		ligne[0] = obj[0].toString() + "_" + obj[1].toString();
		ligne[1] = obj[2].toString() + " - " + obj[3].toString();
		vct.add(ligne);
	}
	return vct;
}


/**
* Obtenir la liste des agendas restants d'une date non ouvrée
* @return Vector
* @param String dtAgendaDate
*/
public static Vector chargerListAgendaRestant(String dtAgendaDate)	{
	//On retourne un vecteur de 2 tableaux : les codes et les libelles
	Vector vct = new Vector();
	AgendaDAO agendaDAO = AgendaDAO.getInstance();
	// The date text is passed to the finder unchanged, so its format must be the one
	// AgendaDAO.findByAgendaRestant expects.
	List list = agendaDAO.findByAgendaRestant(dtAgendaDate);
	String idObjet[] = new String[list.size() + 1];
	String libObjet[] = new String[list.size() + 1]; 
	idObjet[0] = "";
	libObjet[0] = "Sélectionnez un agenda";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idObjet[i + 1] = obj[0].toString();
		libObjet[i + 1] = obj[1].toString();
	}
	vct.add(idObjet);
	vct.add(libObjet);
	return vct;
}

/**
* Obtenir la liste des agendas d'une date non ouvrée donnée
* @return Vector
* @param String dtAgendaDate
*/
public static Vector chargerListAgendaDate(String dtAgendaDate)	{
	//On retourne une liste :
	// - chaque élément est un tableau qui contient le code et le libelle
	Vector vct = new Vector();
	AgendaNonOuvreDAO nonOuvreDAO = AgendaNonOuvreDAO.getInstance();
	// Each entry is {column 0, column 1} as text, taken from the non-working-day finder for the
	// given date text. No placeholder is added.
	List list = nonOuvreDAO.findByDateNonOuvre(dtAgendaDate);
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		String[] ligne = new String[2];
		ligne[0] = obj[0].toString();
		ligne[1] = obj[1].toString();
		vct.add(ligne);
	}
	return vct;
}

/**
* Obtenir la liste des délais
* @return Vector
*/
public static Vector chargerDelai()	{
	//On retourne un vecteur de 2 tableaux :
	// - le premier contient la liste des codes des délais
	// - le second contient la liste des libelles
	Vector vct = new Vector();
	DelaiDAO delaiDAO = DelaiDAO.getInstance();
	// Delay dropdown using the shared placeholder-headed layout. The same finder,
	// findAllByLibelle, feeds the Delai table in chargerListeParametre.
	List list = delaiDAO.findAllByLibelle();
	String idDelai[] = new String[list.size() + 1];
	String libDelai[] = new String[list.size() + 1];
	idDelai[0] = "";
	libDelai[0] = "Sélectionnez un délai";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idDelai[i + 1] = obj[0].toString();
		libDelai[i + 1] = (String) obj[1];
	}
	vct.add(idDelai);
	vct.add(libDelai);
	return vct;
}

/**
 * Obtenir la liste des services pour servicesParents 
 * @return Vector
* @param Integer idServiceExempte
*/
public static Vector chargerListServiceParent(Integer idServiceExempte) {
	Vector vct = new Vector();
	ServiceDAO serviceDAO = ServiceDAO.getInstance();
	// The finder receives the service to leave out, so a parent list built for a service does not
	// offer that service itself.
	List list = serviceDAO.findAllExempte(idServiceExempte);
	String idService[] = new String[list.size() + 1];
	String libService[] = new String[list.size() + 1];
	idService[0] = "";
	libService[0] = "Sélectionnez un Service";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idService[i + 1] = obj[0].toString();
		libService[i + 1] = (String) obj[1];
	}
	vct.add(idService);
	vct.add(libService);
	return vct;
}

/**
* Obtenir la liste des intervenants restants de ce service
* @return Vector
* @param Integer idService
*/
public static Vector chargerListIntervenantRestant(Integer idService)	{
	Vector vct = new Vector();
	IntervenantDAO intervenant = IntervenantDAO.getInstance();
	// This finder returns Intervenant entities, read through their getters.
	List list = intervenant.findIntervenantsRestant(idService);
	String idInter[] = new String[list.size() + 1];
	String libInter[] = new String[list.size() + 1];
	idInter[0] = "";
	libInter[0] = "Sélectionnez un intervenant";
	for (int i = 0; i < list.size(); i++) {
		Intervenant obj = (Intervenant) list.get(i);
		idInter[i + 1] = obj.getIdIntervenant().toString();
		libInter[i + 1] = obj.getLibIntervenant();
	}
	vct.add(idInter);
	vct.add(libInter);
	return vct;
}

/**
* Ajouter un intervenant au service
* @return String
* @param Integer idIntervenant, Integer idService
*/
public static String ajouterIntervenantService(Integer idIntervenant, Integer idService) {
	try {
		// Loads the service and the intervenant before saving the ServiceIntervenant link. An
		// unknown id fails before any save.
		ServiceDAO serviceDao = ServiceDAO.getInstance();
		Service util = serviceDao.load(idService);
		IntervenantDAO intervenantDao = IntervenantDAO.getInstance();
		Intervenant intervenant = intervenantDao.load(idIntervenant);
		ServiceIntervenantDAO servDao = ServiceIntervenantDAO.getInstance();
		ServiceIntervenant serv = new ServiceIntervenant();
		serv.setIntervenant(intervenant);
		serv.setService(util);
		servDao.save(serv);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterIntervenantService", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Obtenir la liste des intervenants du service en param
* @return Vector
* @param Integer idService
*/
public static Vector chargerListIntervenantService(Integer idService) {
	Vector vct = new Vector();
	ServiceDAO serviceDao = ServiceDAO.getInstance();
	// Walks the service's intervenants after a complete load. Each entry is {idIntervenant,
	// label}, with no placeholder.
	Service service = serviceDao.loadCompletById(idService);
	Iterator it = service.getIntervenants().iterator();
	for (int i = 0; i < service.getIntervenants().size(); i++) {
		Intervenant obj = (Intervenant) it.next();
		String tab[] = new String[2];
		tab[0] = obj.getIdIntervenant().toString();
		tab[1] = obj.getLibIntervenant();
		vct.addElement(tab);
	}
	return vct;
}


/**
* Effacer un intervenant d'un service
* @return String
* @param Vector vct
*/
public static String effacerIntervenantService(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element must be an Integer[] with the service id first: {idService,
			// idIntervenant}. This is the reverse of the argument order of
			// ajouterIntervenantService.
			Integer  tab[] = (Integer[]) vct.get(i);
			Integer idService = tab[0];
			Integer idIntervenant = tab[1];
			ServiceIntervenantDAO serviceIntervenantDAO = ServiceIntervenantDAO.getInstance();	
			ServiceIntervenant serviceIntervenant = new ServiceIntervenant();
			serviceIntervenant.setIntervenant(new Intervenant(idIntervenant));
			serviceIntervenant.setService(new Service(idService));
			serviceIntervenantDAO.delete(serviceIntervenant);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerIntervenantService", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Obtenir la liste des courriers restants de cette edition
* @return Vector
* @param Integer idEdition
*/
public static Vector chargerListCourrierRestant(Integer idEdition) {
	Vector vct = new Vector();
	CourrierDAO courrier = CourrierDAO.getInstance();
	// This finder returns Courrier entities for the edition, and they are read through their
	// getters.
	List list = courrier.findCourriersRestant(idEdition);
	String idCourrier[] = new String[list.size() + 1];
	String libCourrier[] = new String[list.size() + 1];
	idCourrier[0] = "";
	libCourrier[0] = "Sélectionnez un courrier";
	for (int i = 0; i < list.size(); i++) {
		Courrier obj = (Courrier) list.get(i);
		idCourrier[i + 1] = obj.getIdCourrier().toString();
		libCourrier[i + 1] = obj.getLibCourrier();
	}
	vct.add(idCourrier);
	vct.add(libCourrier);
	return vct;
}

/**
* Obtenir la liste des courriers liés restants de cette edition
* @return Vector
* @param Integer idEdition
*/
public static Vector chargerListCourrierLieRestant(Integer idEdition) {
	Vector vct = new Vector();
	CourrierDAO courrier = CourrierDAO.getInstance();
	// Same as chargerListCourrierRestant, using the finder for linked letters.
	List list = courrier.findCourriersLieRestant(idEdition);
	String idCourrier[] = new String[list.size() + 1];
	String libCourrier[] = new String[list.size() + 1];
	idCourrier[0] = "";
	libCourrier[0] = "Sélectionnez un courrier";
	for (int i = 0; i < list.size(); i++) {
		Courrier obj = (Courrier) list.get(i);
		idCourrier[i + 1] = obj.getIdCourrier().toString();
		libCourrier[i + 1] = obj.getLibCourrier();
	}
	vct.add(idCourrier);
	vct.add(libCourrier);
	return vct;
}

/**
* Obtenir la liste des courriers de cette edition
* @return Vector
* @param Edition edition
*/
public static Vector chargerListCourrierEdition(Edition edition) {
	Vector vct = new Vector();
	// Rows are {idCourrier, label, ordre, lien flag}. The flag is "on" when the key's lien equals
	// BooleanUtil.TRUE and "" otherwise. "on" is the value an HTML checkbox submits when checked
	// without a value attribute. A null ordre or lien throws NullPointerException.
	Iterator it = edition.getCourriers().iterator();
	for (int i = 0; i < edition.getCourriers().size(); i++) {
		EditionCourrier obj = (EditionCourrier) it.next();
		String tab[] = new String[4];
		tab[0] = obj.getId().getCourrier().getIdCourrier().toString();
		tab[1] = obj.getId().getCourrier().getLibCourrier();
		tab[2] = obj.getOrdre().toString();
		if (obj.getId().getLien().equals(BooleanUtil.TRUE)) {
			tab[3] = "on";
		} else {
			tab[3] = "";
		}
		vct.addElement(tab);
	}
	return vct;
}
/**
 * Obtenir la liste des courriers liés de cette edition
 * @param Edition edition
 */
public static Vector chargerListCourrierLieEdition(Edition edition) {
	Vector vct = new Vector();
	// Linked letters have no lien in their key, so rows have three cells: {idCourrier, label,
	// ordre}.
	Iterator it = edition.getCourrierslies().iterator();
	for (int i = 0; i < edition.getCourrierslies().size(); i++) {
		EditionCourrierLie obj = (EditionCourrierLie) it.next();
		String tab[] = new String[3];
		tab[0] = obj.getId().getCourrier().getIdCourrier().toString();
		tab[1] = obj.getId().getCourrier().getLibCourrier();
		tab[2] = obj.getOrdre().toString();
		vct.addElement(tab);
	}
	return vct;
}

/**
* Ajouter un courrier à l'edition 
* @return String
* @param Integer idCourrier, Integer idEdition, Integer ordre, Integer lien
*/
public static String ajouterCourrierEdition(Integer idCourrier, Integer idEdition, Integer ordre, Integer lien) {
	try {
		EditionDAO editionDao = EditionDAO.getInstance();
		Edition edition = editionDao.load(idEdition);
		CourrierDAO courrierDao = CourrierDAO.getInstance();
		Courrier courrier = courrierDao.load(idCourrier);
		EditionCourrierDAO dao = EditionCourrierDAO.getInstance();
		
		// The key is (edition, courrier, lien), and ordre is the only non-key field. The same
		// letter can therefore sit twice in one edition under two different lien values.
		EditionCourrierPK editPK =new EditionCourrierPK();
		editPK.setEdition(edition);
		editPK.setCourrier(courrier);
		editPK.setLien(lien);
		EditionCourrier newEditionCourrier = new EditionCourrier();
		newEditionCourrier.setId(editPK);
		newEditionCourrier.setOrdre(ordre);
		dao.save(newEditionCourrier);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterCourrierEdition", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}
/**
 * Ajouter un courrier lié à l'edition 
 * @param Integer idCourrier, Integer idEdition, Integer ordre
 */
public static String ajouterCourrierLieEdition(Integer idCourrier, Integer idEdition, Integer ordre) {
	try {
		EditionDAO editionDao = EditionDAO.getInstance();
		Edition edition = editionDao.load(idEdition);
		CourrierDAO courrierDao = CourrierDAO.getInstance();
		Courrier courrier = courrierDao.load(idCourrier);
		EditionCourrierLieDAO dao = EditionCourrierLieDAO.getInstance();
		
		// Linked letters are keyed by (edition, courrier) only, so each letter can appear at most
		// once per edition in this table.
		EditionCourrierLiePK editPK =new EditionCourrierLiePK();
		editPK.setEdition(edition);
		editPK.setCourrier(courrier);
		EditionCourrierLie newEditionCourrierLie = new EditionCourrierLie();
		newEditionCourrierLie.setId(editPK);
		newEditionCourrierLie.setOrdre(ordre);
		dao.save(newEditionCourrierLie);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterCourrierLieEdition", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Effacer un courrier d'une edition
* @return String
* @param Vector vct
*/
public static String effacerCourrierEdition(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element must be an Integer[] {idEdition, idCourrier, lien}. The lien is
			// required because it is part of the key that identifies the row to delete.
			Integer  tab[] = (Integer[]) vct.get(i);
			Integer idEdition = tab[0];
			Integer idCourrier = tab[1];
			Integer lien = tab[2];
			EditionCourrierDAO editionCourrierDAO = EditionCourrierDAO.getInstance();	
			EditionCourrierPK editPK = new EditionCourrierPK();
			editPK.setEdition(new Edition(idEdition));
			editPK.setCourrier(new Courrier(idCourrier));
			editPK.setLien(lien);
			editionCourrierDAO.delete(editPK);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerCourrierEdition", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
 * Effacer un courrier lié d'une edition
 * @param Vector vct
 */
public static String effacerCourrierLieEdition(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element must be an Integer[] {idEdition, idCourrier}. Both entities are loaded
			// to build the key, so an unknown id stops the loop with error text.
			Integer  tab[] = (Integer[]) vct.get(i);
			EditionDAO editionDao = EditionDAO.getInstance();
			Edition edition = editionDao.load(tab[0]);
			CourrierDAO courrierDao = CourrierDAO.getInstance();
			Courrier courrier = courrierDao.load(tab[1]);
			EditionCourrierLieDAO dao = EditionCourrierLieDAO.getInstance();
			EditionCourrierLiePK editPK = new EditionCourrierLiePK();
			editPK.setEdition(edition);
			editPK.setCourrier(courrier);
			dao.delete(editPK);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerCourrierLieEdition", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Modifier un courrier à une edition
* @return String
* @param Vector vct {idEdition, idCourrier, ordre, lien, ancien lien }
*/
public static String modifierCourrierEdition(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			Integer tab[] = (Integer[]) vct.get(i);
			Integer idEdition = tab[0];
			Integer idCourrier = tab[1];
			Integer ordre = tab[2];
			Integer lien = tab[3];
			Integer oldLien = tab[4];
			
			EditionCourrierDAO editDao = EditionCourrierDAO.getInstance();
			// The key is built with the old lien so that it addresses the row as it is currently
			// stored.
			EditionCourrierPK editPK = new EditionCourrierPK();
			editPK.setCourrier(new Courrier(idCourrier));
			editPK.setEdition(new Edition(idEdition));
			editPK.setLien(oldLien);
			// Compares the old and new lien in a null-safe way: two nulls count as equal. If lien
			// is unchanged, only ordre is updated. If it changed, the old row is deleted and a new
			// one saved, because lien belongs to the key. For example, lien 1 with oldLien 0
			// deletes (edition, courrier, 0) and saves (edition, courrier, 1) with the new ordre.
			if (lien == null ? oldLien == null : lien.equals(oldLien)) {
				EditionCourrier editionCourrier = new EditionCourrier(editPK);
				editionCourrier.setOrdre(ordre);
				editDao.update(editionCourrier);
			} else {
				editDao.delete(editPK);
				EditionCourrierPK newEditPK = new EditionCourrierPK();
				newEditPK.setCourrier(new Courrier(idCourrier));
				newEditPK.setEdition(new Edition(idEdition));
				newEditPK.setLien(lien);
				EditionCourrier editionCourrier = new EditionCourrier(newEditPK);
				editionCourrier.setOrdre(ordre);
				editDao.save(editionCourrier);
			}
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.modifierCourrierEdition", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
 * Modifier un courrier lié à une edition
 * @param Vector vct 
 * 			[{idEdition, idCourrier, ordre }, {...}, ...]
 */
public static String modifierCourrierLieEdition(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element is a String[] {idEdition, idCourrier, ordre}, parsed with new Integer.
			// Edition and letter are loaded, then saveOrUpdate writes the new ordre under their
			// unchanged key.
			String tab[] = (String[]) vct.get(i);
			EditionDAO editionDao = EditionDAO.getInstance();
			Edition edition = editionDao.load(new Integer(tab[0]));
			CourrierDAO courrierDao = CourrierDAO.getInstance();
			Courrier courrier = courrierDao.load(new Integer(tab[1]));
			EditionCourrierLieDAO editDao = EditionCourrierLieDAO.getInstance();
			EditionCourrierLiePK editPK = new EditionCourrierLiePK();
			editPK.setEdition(edition);
			editPK.setCourrier(courrier);
			EditionCourrierLie newEditCour = new EditionCourrierLie();
			newEditCour.setId(editPK);
			newEditCour.setOrdre(new Integer(tab[2]));
			editDao.saveOrUpdate(newEditCour);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.modifierCourrierLieEdition", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Obtenir la liste des valeurs de ce paramètre d'agenda
* @return Vector
* @param Integer idAgendaParam
*/
public static Vector chargerListValeurAgendaParam(Integer idAgendaParam) {
	Vector vct = new Vector();
	AgendaParamDAO paramDao = AgendaParamDAO.getInstance();
	// Rows are {idAgendaParam, value id, value label}. The value id is already a String in the
	// key. These positions are the ones modifierValeurAgendaParam and, for the first two,
	// effacerValeurAgendaParam read back.
	AgendaParam param = paramDao.loadCompletById(idAgendaParam);
	Iterator it = param.getValeurs().iterator();
	for (int i = 0; i < param.getValeurs().size(); i++) {
		AgendaParamValeur obj = (AgendaParamValeur) it.next();
		String tab[] = new String[3];
		tab[0] = obj.getId().getAgendaParam().getIdAgendaParam().toString();
		tab[1] = obj.getId().getIdAgendaParamValeur().toString();
		tab[2] = obj.getLibAgendaParamValeur();
		vct.addElement(tab);
	}
	return vct;
}

/**
* Ajouter une valeur à un paramètre d'agenda
* @return String
* @param String idValeur, String libValeur, Integer idAgendaParam
*/
public static String ajouterValeurAgendaParam(String idValeur, String libValeur, Integer idAgendaParam) {
	try {
		AgendaParamDAO agendaDao = AgendaParamDAO.getInstance();
		AgendaParam agenda = agendaDao.load(idAgendaParam);
		AgendaParamValeurDAO valDao = AgendaParamValeurDAO.getInstance();
		// A value is keyed by its parent parameter together with a caller-supplied String id, so
		// the same id may exist under different parameters.
		AgendaParamValeurPK valPK = new AgendaParamValeurPK();
		valPK.setAgendaParam(agenda);
		valPK.setIdAgendaParamValeur(idValeur);
		AgendaParamValeur newVal = new AgendaParamValeur();
		newVal.setId(valPK);
		newVal.setLibAgendaParamValeur(libValeur);
		valDao.save(newVal);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterValeurAgendaParam", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Effacer une valeur d'un paramètre d'agenda
* @return String
* @param Vector vct
*/
public static String effacerValeurAgendaParam(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element is a String[] {idAgendaParam, value id}. The parameter is loaded from
			// the parsed first entry, and the second entry is used as given in the key.
			String  tab[] = (String[]) vct.get(i);
			AgendaParamDAO agendaDao = AgendaParamDAO.getInstance();
			AgendaParam agenda = agendaDao.load(new Integer(tab[0].toString()));
			AgendaParamValeurDAO valDao = AgendaParamValeurDAO.getInstance();
			AgendaParamValeurPK valPK = new AgendaParamValeurPK();
			valPK.setAgendaParam(agenda);
			valPK.setIdAgendaParamValeur(tab[1]);
			valDao.delete(valPK);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerValeurAgendaParam", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Modifier une valeur d'un paramètre d'agenda
* @return String
* @param Vector vct
*/
public static String modifierValeurAgendaParam(Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element is a String[] {idAgendaParam, value id, new label}. The key comes from
			// the first two entries, and saveOrUpdate writes tab[2] as the label.
			String  tab[] = (String[]) vct.get(i);
			AgendaParamDAO agendaDao = AgendaParamDAO.getInstance();
			AgendaParam agenda = agendaDao.load(new Integer(tab[0]));
			AgendaParamValeurDAO valDao = AgendaParamValeurDAO.getInstance();
			AgendaParamValeurPK valPK = new AgendaParamValeurPK();
			valPK.setAgendaParam(agenda);
			valPK.setIdAgendaParamValeur(tab[1]);

			AgendaParamValeur newVal = new AgendaParamValeur();
			newVal.setId(valPK);
			newVal.setLibAgendaParamValeur(tab[2]);
			valDao.saveOrUpdate(newVal);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.modifierValeurAgendaParam", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}

/**
* Obtenir la liste des paramètres restants de cet agenda
* @return Vector
* @param Agenda agenda
*/
public static Vector chargerListAgendaParamRestant(Agenda agenda) {
	Vector vct = new Vector();
	AgendaParamDAO paramDao = AgendaParamDAO.getInstance();
	// The finder takes the whole Agenda and returns AgendaParam entities, read through their
	// getters.
	List list = paramDao.findParametreRestant(agenda);
	String idParam[] = new String[list.size() + 1];
	String libParam[] = new String[list.size() + 1];
	idParam[0] = "";
	libParam[0] = "Sélectionnez un paramètre";
	for (int i = 0; i < list.size(); i++) {
		AgendaParam obj = (AgendaParam) list.get(i);
		idParam[i + 1] = obj.getIdAgendaParam().toString();
		libParam[i + 1] = obj.getLibAgendaParam();
	}
	vct.add(idParam);
	vct.add(libParam);
	return vct;
}

/**
* Obtenir la liste des paramètres pour cet agenda
* @return Vector
* @param Agenda agenda
*/
public static Vector chargerListAgendaParam(Agenda agenda) {
	Vector vct = new Vector();
	// Rows are {idParam, label, ordre, "on" or ""}, where "on" marks getSel equal to
	// BooleanUtil.TRUE. No DAO is used: the parameters come from the supplied Agenda.
	Iterator it = agenda.getParams().iterator();
	for (int i = 0; i < agenda.getParams().size(); i++) {
		AgendaParamUtil obj = (AgendaParamUtil) it.next();
		String tab[] = new String[4];
		tab[0] = obj.getId().getParam().getIdAgendaParam().toString();
		tab[1] = obj.getId().getParam().getLibAgendaParam();
		tab[2] = obj.getOrdre().toString();
		if (obj.getSel().equals(BooleanUtil.TRUE)) {
			tab[3] = "on";
		} else {
			tab[3] = "";
		}
		vct.addElement(tab);
	}
	return vct;
}

/**
 * Retourne la liste des types d'appelant, hors types exclus donnés
 * @param vctTypeExclu
 */
public static Vector chargerListAppelantTypeFiltre(Vector vctTypeExclu) {
	// Initialisation
	Vector vct = new Vector();
	// No placeholder here, so the arrays are exactly as long as the finder's list, and an empty
	// result gives two zero-length arrays. The exclusion Vector is passed to the finder untouched.
	AppelantTypeDAO dao = AppelantTypeDAO.getInstance();		
	List list = dao.findAllByLibelleFiltre(vctTypeExclu);
	String id[] = new String[list.size()];
	String lib[] = new String[list.size()];
	// Alimentation du tableau
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		id[i] = obj[0].toString();
		lib[i] = (String) obj[1];
	}
	// Retour de la liste
	vct.add(id);
	vct.add(lib);
	return vct;
}
/**
* Obtenir la liste des types d'appelant
* @param idSupp, libSupp (si besoin)                        
*/
public static Vector chargerListAppelantType (Integer idSupp, String libSupp){
	Vector vct = new Vector();		//Initialisation
	AppelantTypeDAO dao = AppelantTypeDAO.getInstance();		
	List list = dao.findAllByLibelle();
	// Slot 0 is filled from the caller's idSupp and libSupp instead of a fixed prompt. A null
	// idSupp therefore throws NullPointerException at toString.
	String id[] = new String[list.size() + 1];
	String lib[] = new String[list.size() + 1];
	id[0] = idSupp.toString();
	lib[0] = libSupp;
	for (int i = 0; i < list.size(); i++) {			// Alimentation du tableau
		Object[] obj = (Object[])list.get(i);
		id[i + 1] = obj[0].toString();
		lib[i + 1] = (String) obj[1];
	}
	vct.add(id);
	vct.add(lib);			// Retour de la liste
	return vct;
}
/**
* Obtenir une édition
* @param Integer idEdition                         
*/
public static Edition chargerEdition(Integer idEdition) {
	// A fresh empty Edition is the fallback. If loadCompletById throws, callers get that empty
	// object rather than null. If it returns null, null is passed on.
	Edition edition = new Edition();
	try {
		EditionDAO editionDAO = EditionDAO.getInstance();
		edition = editionDAO.loadCompletById(idEdition);
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.chargerEdition", e.getMessage());
		e.printStackTrace();
	}	
	return edition;
}

/**
* Obtenir la liste des utilisateurs d'un service donné
* @param Service serv
*/
public static Vector chargerListUtilisateurs(Service serv) {
	Vector vct = new Vector();
	UtilisateurDAO utilisateurDAO = UtilisateurDAO.getInstance();
	// serv must be non-null, because its id is read before the query.
	List list = utilisateurDAO.findAllByService(serv.getIdService());
	String idOperateur[] = new String[list.size() + 1];
	String libOperateur[] = new String[list.size() + 1];
	idOperateur[0] = "";
	libOperateur[0] = "Sélectionnez un opérateur";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idOperateur[i + 1] = obj[0].toString();
		libOperateur[i + 1] = (String) obj[1];
	}
	vct.add(idOperateur);
	vct.add(libOperateur);
	return vct;
} 

/**
* Obtenir la liste des arrondissements
*/
public static Vector chargerListArrondissements() {
	Vector vct = new Vector();
	// Standard placeholder-headed dropdown of arrondissements from ArrondissementDAO.findAll.
	ArrondissementDAO arrondissementDAO = ArrondissementDAO.getInstance();
	List list = arrondissementDAO.findAll();
	String idArrondissement[] = new String[list.size() + 1];
	String libArrondissement[] = new String[list.size() + 1];
	idArrondissement[0] = "";
	libArrondissement[0] = "Sélectionnez un arrondissement";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idArrondissement[i + 1] = obj[0].toString();
		libArrondissement[i + 1] = (String) obj[1];
	}
	vct.add(idArrondissement);
	vct.add(libArrondissement);
	return vct;
}

/**
* Obtenir la liste des quartiers pour l'arrondissement donné
*/
public static Vector chargerListQuartierParArrondissements(String arrondissement) {
	Vector vct = new Vector();
	QuartierDAO quartierDAO = QuartierDAO.getInstance();
	// The arrondissement text is passed straight to the finder, which the Quartier table branch
	// calls with an empty string.
	List list = quartierDAO.findAll(arrondissement);
	String idQuartier[] = new String[list.size() + 1];
	String libQuartier[] = new String[list.size() + 1];
	idQuartier[0] = "";
	libQuartier[0] = "Sélectionnez un quartier";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idQuartier[i + 1] = obj[0].toString();
		libQuartier[i + 1] = (String) obj[1];
	}
	vct.add(idQuartier);
	vct.add(libQuartier);
	return vct;
}

/**
* Obtenir la liste des imprimantes
*/
public static Vector chargerListImprimantes()	{
	Vector vct = new Vector();
	ImprimanteDAO dao = ImprimanteDAO.getInstance();
	// Printer dropdown built from the same finder as the Imprimante table branch.
	List list = dao.findAllByLibelle();
	String id[] = new String[list.size() + 1];
	String lib[] = new String[list.size() + 1];
	id[0] = "";
	lib[0] = "Sélectionnez une imprimante";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		id[i + 1] = obj[0].toString();
		lib[i + 1] = (String) obj[1];
	}
	vct.add(id);
	vct.add(lib);
	return vct;
}

/**
* Obtenir la liste des regroupements d'imprimantes
*/
public static Vector chargerListImprimanteRegroup()	{
	Vector vct = new Vector();
	ImprimanteRegroupDAO dao = ImprimanteRegroupDAO.getInstance();
	List list = dao.findAllByLibelle();
	String id[] = new String[list.size() + 1];
	String lib[] = new String[list.size() + 1];
	id[0] = "";
	lib[0] = "Sélectionnez un regroupement";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		id[i + 1] = obj[0].toString();
		// The label joins column 0, column 1 in parentheses and the word pages. For example,
		// {"R1", 50} gives the id "R1" and the label "R1 (50 pages)". A null column prints as
		// "null" through string concatenation.
		lib[i + 1] = obj[0] + " (" + obj[1] + " pages)";
	}
	vct.add(id);
	vct.add(lib);
	return vct;
}

/**
* Obtenir la liste des fréquences pour les statistiques
*/
public static Vector chargerListFrequences() {
	Vector vct = new Vector();
	StatFrequenceDAO dao = StatFrequenceDAO.getInstance();
	// Frequency dropdown using the shared placeholder-headed layout, filled from
	// StatFrequenceDAO.findAllById.
	List list = dao.findAllById();
	String id[] = new String[list.size() + 1];
	String lib[] = new String[list.size() + 1];
	id[0] = "";
	lib[0] = "Sélectionnez une fréquence";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		id[i + 1] = obj[0].toString();
		lib[i + 1] = (String) obj[1];
	}
	vct.add(id);
	vct.add(lib);
	return vct;
}

/**
* Obtenir la liste des fichiers Crystal Report (.rpt) d'un répertoire donné
* @param String repertoire
*/
public static Vector chargerListFichiers(String repertoire)	{
	Vector vct = new Vector();
	// Lists the directory and keeps entries whose name ends in ".rpt". The test is case-sensitive,
	// so ".RPT" is skipped. Order follows File.listFiles, which guarantees none. Each kept name
	// serves as both id and label after the placeholder slot.
	File currentDrive = new File(repertoire);
	File [] files = currentDrive.listFiles();
	Vector vctFilesName = new Vector();
	for (int i = 0; i < files.length; i++) {
		if (files[i].getName().endsWith(".rpt"))
		  vctFilesName.addElement(files[i].getName()); 
	}
	String filesName[] = new String[vctFilesName.size()+1];
	String filesId[] = new String[vctFilesName.size()+1];
	filesId[0] = "";
	filesName[0] = "Sélectionnez un fichier crystal report";
	for (int i = 0; i<vctFilesName.size(); i++) {
		filesId[i+1] = vctFilesName.get(i).toString();
	  	filesName[i+1] = vctFilesName.get(i).toString();
	}
	vct.add(filesId);
	vct.add(filesName);
  	return vct;
}

/**
* Obtenir la liste des fichiers .rpt et .pdf des répertoires donnés
* @param String repertoireReport
* @param String repertoirePDF     
*/
public static Vector chargerListFichiers(String repertoireReport, String repertoirePDF)	{
	// Report files come first, then PDF files, after one placeholder. For example, two .rpt and
	// three .pdf names give arrays of length six, and PDF name i lands at slot i + 2 + 1.
	Vector vct = new Vector();
	// Liste des fichiers disponibles au format Crystal Report
	File currentDriveReport = new File(repertoireReport);
	File [] filesReport = currentDriveReport.listFiles();
	Vector vctFilesNameReport = new Vector();
	for (int i = 0; i < filesReport.length; i++) {
		if (filesReport[i].getName().endsWith(".rpt"))
		  vctFilesNameReport.addElement(filesReport[i].getName()); 
	}
	// Liste des fichiers disponibles au format PDF
	File currentDrivePDF= new File(repertoirePDF);
	File [] filesPDF = currentDrivePDF.listFiles();
	Vector vctFilesNamePDF = new Vector();
	for (int i = 0; i < filesPDF.length; i++) {
		if (filesPDF[i].getName().endsWith(".pdf"))
		  vctFilesNamePDF.addElement(filesPDF[i].getName()); 
	}
	// Retour de la liste
	String filesName[] = new String[vctFilesNameReport.size() + vctFilesNamePDF.size() + 1];
	String filesId[] = new String[vctFilesNameReport.size() + vctFilesNamePDF.size() + 1];
	filesId[0] = "";
	filesName[0] = "Sélectionnez un fichier";
	for (int i = 0; i<vctFilesNameReport.size(); i++) {
		filesId[i+1] = vctFilesNameReport.get(i).toString();
	  	filesName[i+1] = vctFilesNameReport.get(i).toString();
	}
	for (int i = 0; i<vctFilesNamePDF.size(); i++) {
		// The offset of report count plus one places the PDF names right after the report names.
		filesId[i + vctFilesNameReport.size() + 1] = vctFilesNamePDF.get(i).toString();
	  	filesName[i + vctFilesNameReport.size() + 1] = vctFilesNamePDF.get(i).toString();
	}
	vct.add(filesId);
	vct.add(filesName);
  	return vct;
}


/**
* Ajouter du type de paiment à une nomenclature existante
* @param idObjet, idProbleme, idPaiementType
*/
public static String ajouterPaiementType(Integer idObjet, Integer idProbleme, Integer idPaiementType) {
	try {
		// Loads the payment type and the nomenclature, then stores the type on the nomenclature. A
		// nomenclature therefore holds one payment type, and adding another replaces it.
		PaiementTypeDAO paiementTypeDAO = PaiementTypeDAO.getInstance();
		PaiementType paiementType = paiementTypeDAO.load(idPaiementType);
		NomenclaturePK nomenPK = new NomenclaturePK(new Probleme(idProbleme), new Objet(idObjet));
		NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
		Nomenclature nomen = nomenDAO.load(nomenPK);
		nomen.setPaiementType(paiementType);
		nomenDAO.saveOrUpdate(nomen);
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.ajouterPaiementType", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}
/**
* Obtenir un type de paiement
* @param Integer idPaiementType                         
*/
public static PaiementType chargerPaiementType(Integer idPaiementType) {
	// The DAO is created with its constructor rather than getInstance. Any failure leaves the
	// result null, so callers must test for null.
	PaiementTypeDAO paiementTypeDAO = new PaiementTypeDAO();
	PaiementType paiementType = null;
	try {
		paiementType = (PaiementType) paiementTypeDAO.load(idPaiementType);
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametre.chargerPaiementType", e.getMessage());
		e.printStackTrace();
	}
	return paiementType;
}
/**
* Obtenir la liste des nomenclatures sans type de paiment
* @return Vector
*/
public static Vector chargerListNomenSansPaiementType()	{
	//On retourne un vecteur de 2 tableaux :
	// - le premier contient la liste des codes (idObjet_idProbleme)
	// - le second contient la liste des libellés
	Vector vct = new Vector();
	// Same code and label construction as chargerListNomenSansTheme, listing nomenclatures with no
	// payment type.
	NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
	List list = nomenDAO.findNomenSansPaiementType();
	String idNomen[] = new String[list.size() + 1];
	String libNomen[] = new String[list.size() + 1];
	idNomen[0] = "";
	libNomen[0] = "Sélectionnez une nomenclature";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idNomen[i+1] = obj[0].toString() + "_" + obj[1].toString();
		libNomen[i+1] = (String) obj[2].toString() + " - " + obj[3].toString();
	}
	vct.add(idNomen);
	vct.add(libNomen);
	return vct;
}
/**
* Obtenir la liste des nomenclatures du type de paiment donné
* @param idPaiementType
*/
public static Vector chargerListNomenDuPaiementType(Integer idPaiementType)	{
	//On retourne une liste :
	// - chaque élément est un tableau qui contient le code et le libelle
	Vector vct = new Vector();
	NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
	// Each entry is {"idObjet_idProbleme", "objet - problème"} for the given payment type, with no
	// placeholder.
	List list = nomenDAO.findNomenByPaiementType(idPaiementType);
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		String[] ligne = new String[2];
		ligne[0] = obj[0].toString() + "_" + obj[1].toString();
		ligne[1] = obj[2].toString() + " - " + obj[3].toString();
		vct.add(ligne); 
	}
	return vct;
}
/**
* Effacer une nomenclature à un type de paiement
* @param Vector vct
*/
public static String effacerNomenPaiementType (Vector vct) {
	try {
		for (int i = 0; i < vct.size(); i++) {
			// Each element must be an Integer[] {idObjet, idProbleme}. The payment type is cleared
			// to null and the nomenclature saved back; the nomenclature itself is kept.
			Integer  tab[] = (Integer[]) vct.get(i);
			Integer idObjet = tab[0];
			Integer idProbleme = tab[1];
			NomenclatureDAO nomenDAO = NomenclatureDAO.getInstance();
			NomenclaturePK nomenPK = new NomenclaturePK(new Probleme(idProbleme), new Objet(idObjet));
			Nomenclature nomen = (Nomenclature) nomenDAO.load(nomenPK);
			nomen.setPaiementType(null);
			nomenDAO.saveOrUpdate(nomen);
		}
		return "";
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametres.effacerNomenPaiementType", e.getMessage());
		e.printStackTrace();
		return HibernateErreur.recupErreur(e);
	}
}
/**
* Obtenir un tarif
* @param Integer idTarif                         
*/
public static Tarif chargerTarif(Integer idTarif) {
	// Same pattern as chargerPaiementType: the DAO comes from its constructor, and null is
	// returned when the load throws.
	TarifDAO tarifDAO = new TarifDAO();
	Tarif tarif = null;
	try {
		tarif = (Tarif) tarifDAO.load(idTarif);
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametre.chargerTarif", e.getMessage());
		e.printStackTrace();
	}
	return tarif;
}
/**
 * Obtenir un justificatif
 * @param Integer idJustificatif
 */
public static Justificatif chargerJustificatif(Integer idJustificatif) {
	// Returns null if loading the justificatif throws. The error is traced and the stack trace
	// printed first.
	JustificatifDAO justificatifDAO = new JustificatifDAO();
	Justificatif justificatif = null;
	try {
		justificatif = (Justificatif) justificatifDAO.load(idJustificatif);
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametre.chargerJustificatif", e.getMessage());
		e.printStackTrace();
	}
	return justificatif;
}
/**
 * Obtenir un complement
 * @param Integer idComplement
 */
public static Complement chargerComplement(Integer idComplement) {
	// Returns null if loading the complement throws, after tracing the error.
	ComplementDAO complementDAO = new ComplementDAO();
	Complement complement = null;
	try {
		complement = (Complement) complementDAO.load(idComplement);
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametre.chargerComplement", e.getMessage());
		e.printStackTrace();
	}
	return complement;
}
/**
 * Obtenir une société de billeterie
 * @param Integer idSocieteBilleterie
 */
public static SocieteBilleterie chargerSocieteBilleterie(Integer idSocieteBilleterie) {
	// Returns null if loading the ticketing company throws, after tracing the error.
	SocieteBilleterieDAO societeBilleterieDAO = new SocieteBilleterieDAO();
	SocieteBilleterie societeBilleterie = null;
	try {
		societeBilleterie = (SocieteBilleterie) societeBilleterieDAO.load(idSocieteBilleterie);
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametre.chargerSocieteBilleterie", e.getMessage());
		e.printStackTrace();
	}
	return societeBilleterie;
}
/**
 * Obtenir une manifestation
 * @param Integer idManifestation
 */
public static Manifestation chargerManifestation(Integer idManifestation) {
	// Returns null if loading the event throws, after tracing the error.
	ManifestationDAO manifestationDAO = new ManifestationDAO();
	Manifestation manifestation = null;
	try {
		manifestation = (Manifestation) manifestationDAO.load(idManifestation);
	}
	catch (Exception e) {
		Trace.printErrString("vdm.allomairie.application.BsParametre.chargerManifestation", e.getMessage());
		e.printStackTrace();
	}
	return manifestation;
}

/**
 * Obtenir la liste des sociétés de billeterie
 */
public static Vector chargerListSocieteBilleterie()	{
	Vector vct = new Vector();
	// Placeholder-headed dropdown of ticketing companies, read from the same findAll as the
	// SocieteBilleterie table branch.
	SocieteBilleterieDAO dao = SocieteBilleterieDAO.getInstance();
	List list = dao.findAll();
	String idService[] = new String[list.size() + 1];
	String libService[] = new String[list.size() + 1];
	idService[0] = "";
	libService[0] = "Sélectionnez une société de billeterie";
	for (int i = 0; i < list.size(); i++) {
		Object[] obj = (Object[])list.get(i);
		idService[i + 1] = obj[0].toString();
		libService[i + 1] = (String) obj[1];
	}
	vct.add(idService);
	vct.add(libService);
	return vct;
}
}
