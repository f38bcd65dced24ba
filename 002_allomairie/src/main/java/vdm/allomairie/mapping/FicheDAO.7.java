package vdm.allomairie.mapping;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import vdm.allomairie.mapping.base.BaseFicheDAO;
import vdm.allomairie.metier.Appelant;
import vdm.allomairie.metier.Communication;
import vdm.allomairie.metier.Fiche;
import vdm.allomairie.metier.FicheAppelant;
import vdm.allomairie.metier.FicheAppelantAppel;
import vdm.allomairie.metier.FicheServ;
import vdm.allomairie.metier.FicheServEtat;
import vdm.allomairie.metier.FicheServInfo;
import vdm.allomairie.metier.InfoType;
import vdm.allomairie.metier.Statut;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.ComparateurGeneriqueDate;
import vdm.allomairie.util.FonctionUtil;
import vdm.framework.date.DateFormater;
import vdm.framework.util.Trace;

public class FicheDAO extends BaseFicheDAO {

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
		// Replaced by the fiche's own vector below, so this empty vector is returned only if that
		// step is not reached.
		Vector fichesLieesVector = new Vector();

		Date date = new Date();
		java.sql.Date dateJour = new java.sql.Date(date.getTime());

		try {
			/* On charge une fiche complète */
			Fiche fic = this.loadCompletById(numFiche);

			/* On charge les services complets liés à la fiche */
			StringBuffer hsqlQuery = new StringBuffer("select ficheServ from ");
			// numFiche is an Integer, so only digits are put into the query; services come ordered
			// by their ordre within the fiche.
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
			// The provenance element is always added; it stays empty unless the nomenclature asks
			// for a provenance and one is set.
			if (fic.getNomenclature().getSaisieProv().equals(BooleanUtil.TRUE))
				if (fic.getProvenance() != null) {
					elementProvenance.setText(fic.getProvenance().getLibProvenance());
					elementProvenance.setAttribute("gras", (fic.getProvenance().getGras()).toString());
				}
			fiche.addContent(elementProvenance);

			Element elementUrgence = new Element("urgence");
			if (fic.getNomenclature().getUrgence() != null) {
				elementUrgence.setText(fic.getUrgence().getLibUrgence());
				elementUrgence.setAttribute("gras", (fic.getUrgence().getGras()).toString());
			}
			fiche.addContent(elementUrgence);

			Element elementStatut = new Element("statut");
			String statutLib = "";
			statutLib = fic.getStatut().getLibStatut();

			String libHorsDelai = "";
			// The status shows "Hors délai" only for a fiche still ENCOURS whose max date is
			// strictly earlier than the current moment; every other status is shown as stored.
			if (fic.getDtMax() != null && dateJour.compareTo((java.sql.Date) fic.getDtMax()) > 0 && fic.getStatut().getIdStatut().toString().equals(Statut.ENCOURS.getIdStatut().toString())) {
				libHorsDelai = "Hors délai";
			}
			statutLib = (libHorsDelai.equals("")) ? statutLib : libHorsDelai;
			elementStatut.setText(statutLib);
			String statutGras = "0";
			// Bold ("-1") is given only when the shown label equals the ENCOURS or HORSDELAI
			// label, so the literal "Hors délai" above must match Statut.HORSDELAI's label to be
			// bold.
			if (statutLib.equals(Statut.ENCOURS.getLibStatut()) || statutLib.equals(Statut.HORSDELAI.getLibStatut()))
				statutGras = "-1";
			elementStatut.setAttribute("gras", statutGras);
			fiche.addContent(elementStatut);

			String date1 = DateFormater.getDateTime(fic.getDtMax(), "dd/MM/yyyy");
			Element elementDateMax = new Element("dateMax");
			// When the formatter yields the "Date non renseignée" placeholder, the element is left
			// empty instead.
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
			commentaireElement.addContent(questionnaireElement);

			// The detail element, holding the questionnaire, gets the comment cut into lines of 80
			// characters, and the element returned is what goes into the fiche.
			Element elt_tmp = FonctionUtil.formatStringPrImpression(commentaireElement, fic.getComment(), "commentaire", 80);
			fiche.addContent(elt_tmp);

			/* Localisation */
			int idDestination = fic.getNomenclature().getDestination().getIdDestination();
			/*
			 * Selon la destination, on renvoi une structure de l'adresse différente.
			 * Une rue sans voie renseignée passe au cas de l'établissement scolaire.
			 */

			switch (idDestination) {
			// The break sits inside the if: a street destination without a voie falls through to
			// the school case, so moving the break out would drop that fallthrough.
			case 2:
				/* rue */
				if (fic.getVoie() != null) {
					Element adresseElement = new Element("voie");

					/* Comme la voie existe, on forme l'adresse */
					String adresse = "";
					// Parts are joined with single spaces, the type in upper case: number 12,
					// extension "B", type "rue", part "de la", voie "Paix" gives "12 B RUE de la
					// Paix".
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
					type.setText(fic.getVoie().getTronconStatut().getIdTronconStatut());
					adresseElement.addContent(type);

					Element codePlan = new Element("codePlan");
					codePlan.setText((fic.getVoie().getCodePlan()));
					adresseElement.addContent(codePlan);

					elt_tmp = FonctionUtil.formatStringPrImpression(adresseElement, fic.getComLoc(), "localisation", 80);
					fiche.addContent(elt_tmp);
					break;
				}
			case 3:
				/* établissement scolaire */
				if (fic.getEcole() != null) {
					Element ecoleElement = new Element("ecole");

					// The school name reads "type - name (academic code)", without the "type - "
					// prefix when the type is null.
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
				break;
			}

			/* Titre par défaut */
			String titre = "Fiche";
			// 1 is a sentinel meaning no matching service has set a type; real pourInfo values are
			// -1 (information) and 0 (intervention).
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
					// With operateur false, utilisateur must be non-null, since its service is
					// read here.
					if ((utilisateur.getService().getIdService()).intValue() == (ficheServ.getService().getIdService()).intValue()) {

						int infoServ = (ficheServ.getPourInfo()).intValue();
						int ficheServEtat = (ficheServ.getFicheServEtat()).getIdFicheServEtat().intValue();

						// Only the first service of the user's own service that is not yet
						// executed sets the title; a modified state then overrides information or
						// intervention with "Fiche Modificative".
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
							// Reached for executed services and for any later match once the title
							// is set; the last such service decides idInfoType.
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
				if (ficheServAttente != null) {
					Element source = new Element("source");
					source.setAttribute("type", "attente");
					// The source text is the other service's ordre and label, e.g. "2 Voirie".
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
				hsqlQuery.append(FicheServInfo.class.getName()).append(" as ficheServInfo ");
				// Responses are limited to this fiche and this service ordre, to the COMMENTSERV
				// type only, oldest first.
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
					// The creator label starts with a space, e.g. " Martin".
					String lib = new StringBuffer(" ").append(ficheServInfo.getCreateur().getLibUtilisateur()).toString();
					createur.setText(lib);
					reponse.addContent(createur);
					
					Element nomservice = new Element("nom");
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
						appResult = ficheAppelant.getId().getAppelant();
					} else {
						AppelantDAO daoAppelant = AppelantDAO.getInstance();
						appResult = daoAppelant.loadAppelantCompletByPk((ficheAppelant.getId().getAppelant()).getId());
					}

					Element appelant1 = new Element("appelant");

					/* Code */
					Element code = new Element("code");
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
						// The " - " separator is added only when a name precedes it: with nom
						// "Durand" and qualite "Président", the text is " - Président".
						qualiteresult = (appResult.getNom() == null) ? qualiteresult : qualiteresult.concat(" - ");
						qualiteresult = qualiteresult.concat(appResult.getQual());
					}
					qualiteappelant.setText(qualiteresult);
					appelant1.addContent(qualiteappelant);

					/* Raison sociale */
					Element raisonappelant = new Element("raison");
					String raisonresult = "";
					if (appResult.getRaison() != null && !" ".equals(appResult.getRaison())) {
						// Raison gets " - " when either nom or qual is non-null, even if qual is a
						// single space and so was left out above.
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
					listAppel.addAll(ficheAppelant.getFicheAppelantAppels());
					// The first element in the comparator's order is taken as the last call; an
					// appelant with no calls makes first() throw, and the whole method then
					// returns an empty map.
					FicheAppelantAppel ficheAppelantAppel = (FicheAppelantAppel) listAppel.first();

					/* Nombre d'appels */
					Element nombre = new Element("nbAppel");
					// The count uses the original collection, not the TreeSet, which drops calls
					// the comparator ranks as equal.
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
			// Each binding must hold non-null "num", "level", "date", "statut" and "objet"
			// entries, or toString() throws and an empty map is returned.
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
			fiche.addContent(parametresElement);

			/* Les documents liés */
			if (document) {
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

			return map;
		} catch (Exception exception) {
			// Any failure is traced and swallowed; the map returned then has no "fiche" and no
			// "fichesLiees" key.
			Trace.printErr(this, exception.getMessage());
			exception.printStackTrace();
		}

		return map;
	}
}
