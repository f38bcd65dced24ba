-- Données de départ AlloMairie (Oracle) : lignes de référence nommées par les constantes des classes métier,
-- le paramètre chargé au démarrage (ID_CHARGER_PARAMETRE=1) et ce qu'il référence, les services, deux utilisateurs,
-- une nomenclature routée vers un service et une voie localisable. Identifiants sous 1000 (hibernate_sequence).
-- Booléens : -1 vrai, 0 faux.
insert into am_statut (idstatut, libstatut) values (0, 'Hors délai');
insert into am_statut (idstatut, libstatut) values (1, 'En cours');
insert into am_statut (idstatut, libstatut) values (2, 'En attente');
insert into am_statut (idstatut, libstatut) values (3, 'Abandonnée');
insert into am_statut (idstatut, libstatut) values (4, 'Supprimée');
insert into am_statut (idstatut, libstatut) values (5, 'Traitée');
insert into am_ficheservetat (idficheservetat, libficheservetat) values (1, 'Non vu');
insert into am_ficheservetat (idficheservetat, libficheservetat) values (2, 'Modifié');
insert into am_ficheservetat (idficheservetat, libficheservetat) values (3, 'Vu');
insert into am_ficheservetat (idficheservetat, libficheservetat) values (4, 'Vu après modif');
insert into am_ficheagendastatut (idficheagendastatut, libficheagendastatut) values (1, 'En cours');
insert into am_ficheagendastatut (idficheagendastatut, libficheagendastatut) values (2, 'Traité');
insert into am_ficheagendastatut (idficheagendastatut, libficheagendastatut) values (3, 'Annulé');
insert into am_ficheagendastatut (idficheagendastatut, libficheagendastatut) values (4, 'En attente');
insert into am_profiltype (idprofiltype, libprofiltype) values (1, 'Gestion des paramètres');
insert into am_profiltype (idprofiltype, libprofiltype) values (2, 'Gestion du thésaurus');
insert into am_profiltype (idprofiltype, libprofiltype) values (3, 'Gestion des documents');
insert into am_profiltype (idprofiltype, libprofiltype) values (4, 'Messages : rendez-vous déplacés');
insert into am_profiltype (idprofiltype, libprofiltype) values (5, 'Messages : fiches initiées traitées');
insert into am_profiltype (idprofiltype, libprofiltype) values (6, 'Messages : fiches sans rdv ni inscription');
insert into am_profiltype (idprofiltype, libprofiltype) values (7, 'Messages : fiches sans service');
insert into am_profiltype (idprofiltype, libprofiltype) values (8, 'Messages : liste d''attente du jour');
insert into am_profiltype (idprofiltype, libprofiltype) values (9, 'Visualisation des connexions');
insert into am_profiltype (idprofiltype, libprofiltype) values (10, 'Gestion des appelants');
insert into am_profiltype (idprofiltype, libprofiltype) values (11, 'Gestion des messages');
insert into am_infotype (idinfotype, libinfotype) values (1, 'Note');
insert into am_infotype (idinfotype, libinfotype) values (2, 'Historique');
insert into am_infotype (idinfotype, libinfotype) values (3, 'Commentaire service');
insert into am_agendatype (idagendatype, libagendatype) values (1, 'Agenda');
insert into am_agendatype (idagendatype, libagendatype) values (2, 'Inscription');
insert into am_agendalien (idagendalien, libagendalien) values (1, 'Sans');
insert into am_agendalien (idagendalien, libagendalien) values (2, 'Arrondissement');
insert into am_agendalien (idagendalien, libagendalien) values (3, 'Secteur école');
insert into am_agendalien (idagendalien, libagendalien) values (4, 'Secteur mairie');
insert into am_agendabordereau (idagendabordereau, libagendabordereau) values (1, 'Complet');
insert into am_agendabordereau (idagendabordereau, libagendabordereau) values (2, 'DPU');
insert into am_appelanttype (idappelanttype, libappelanttype, abonneappelanttype, desabonneappelanttype) values (1, 'CCAS', 0, 0);
insert into am_appelanttype (idappelanttype, libappelanttype, abonneappelanttype, desabonneappelanttype) values (2, 'Ecole', 0, 0);
insert into am_appelanttype (idappelanttype, libappelanttype, abonneappelanttype, desabonneappelanttype) values (3, 'Particulier', -1, 0);
insert into am_destination (iddestination, libdestination) values (1, 'Sans');
insert into am_destination (iddestination, libdestination) values (2, 'Voie');
insert into am_destination (iddestination, libdestination) values (3, 'Ecole');
insert into am_editiontype (ideditiontype, libeditiontype) values (1, 'Edition');
insert into am_editiontype (ideditiontype, libeditiontype) values (2, 'Mail');
insert into am_editiontype (ideditiontype, libeditiontype) values (3, 'Service');
insert into am_interfacepaiement (idinterfacepaiement, libinterfacepaiement) values (1, 'SP PLUS');
insert into am_interfacestatut (idinterfacestatut, libinterfacestatut) values (1, 'Initial');
insert into am_interfacestatut (idinterfacestatut, libinterfacestatut) values (2, 'Interface envoyé');
insert into am_interfacestatut (idinterfacestatut, libinterfacestatut) values (3, 'Erreur');
insert into am_motifappel (idmotifappel, libmotifappel) values (99, 'Défaut');
insert into am_priorite (idpriorite, libpriorite, couleurpriorite) values (1, 'Message', 'EEEEEE');
insert into am_priorite (idpriorite, libpriorite, couleurpriorite) values (2, 'Important', 'FFCC00');
insert into am_priorite (idpriorite, libpriorite, couleurpriorite) values (3, 'Urgent', 'FF0000');
insert into am_priorite (idpriorite, libpriorite, couleurpriorite) values (4, 'Demande appelant', '66CCFF');
insert into am_priorite (idpriorite, libpriorite, couleurpriorite) values (5, 'Pour info', 'CCCCCC');
insert into am_reponsetype (idreponsetype, libreponsetype) values (1, 'Sans');
insert into am_reponsetype (idreponsetype, libreponsetype) values (2, 'Texte');
insert into am_reponsetype (idreponsetype, libreponsetype) values (3, 'Numérique');
insert into am_reponsetype (idreponsetype, libreponsetype) values (4, 'Date');
insert into am_reponsetype (idreponsetype, libreponsetype) values (5, 'Date glissante');
insert into am_reponsetype (idreponsetype, libreponsetype) values (6, 'Heure');
insert into am_secteur (idsecteur, libsecteur) values (1, 'Secteur 1');
insert into am_secteur (idsecteur, libsecteur) values (2, 'Secteur 2');
insert into am_secteur (idsecteur, libsecteur) values (3, 'Secteur 3');
insert into am_secteur (idsecteur, libsecteur) values (4, 'Secteur 4');
insert into am_secteur (idsecteur, libsecteur) values (5, 'Secteur 5');
insert into am_secteur (idsecteur, libsecteur) values (6, 'Secteur 6');
insert into am_secteur (idsecteur, libsecteur) values (7, 'Secteur 7');
insert into am_secteur (idsecteur, libsecteur) values (8, 'Secteur 8');
insert into am_secteurecole (idsecteurecole, libsecteurecole) values ('A', 'Secteur A');
insert into am_secteurecole (idsecteurecole, libsecteurecole) values ('B', 'Secteur B');
insert into am_secteurecole (idsecteurecole, libsecteurecole) values ('C', 'Secteur C');
insert into am_secteurecole (idsecteurecole, libsecteurecole) values ('D', 'Secteur D');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (0, 'Journalier');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (10, 'Lundi');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (20, 'Mardi');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (30, 'Mercredi');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (40, 'Jeudi');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (50, 'Vendredi');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (60, 'Samedi');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (70, 'Dimanche');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (150, 'Quinzaine');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (300, 'Mensuel');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (900, 'Trimestriel');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (1800, 'Semestriel');
insert into am_statfrequence (idstatfrequence, libstatfrequence) values (3600, 'Annuel');
insert into am_urgence (idurgence, liburgence, couleururgence, grasurgence, poidsurgence) values (1, 'Sans', 'EEEEEE', 0, 1);
insert into am_urgence (idurgence, liburgence, couleururgence, grasurgence, poidsurgence) values (4, 'Urgent', 'FF0000', -1, 4);
-- Civilité 3 : inconnue (BsAppelant)
insert into am_civilite (idcivilite, libcivilite, libabregcivilite) values (1, 'Monsieur', 'M.');
insert into am_civilite (idcivilite, libcivilite, libabregcivilite) values (2, 'Madame', 'Mme');
insert into am_civilite (idcivilite, libcivilite, libabregcivilite) values (3, 'Inconnue', '?');
-- Question 1 et réponse 1 de la vue v_fiche_question_reponse_annee
insert into am_question (idquestion, libquestion) values (1, 'Réinscription l''année suivante ?');
insert into am_reponse (idreponse, libreponse) values (1, 'Oui');
insert into am_reponse (idreponse, libreponse) values (2, 'Non');
-- Paramètres d'agenda : 2 arrondissement, 13 piscine, 14 jour, 15 et 16 heures de début et de fin (BsOutils, AgendaParamNbDAO)
insert into am_agendaparam (idagendaparam, libagendaparam) values (2, 'Arrondissement');
insert into am_agendaparam (idagendaparam, libagendaparam) values (3, 'Secteur école');
insert into am_agendaparam (idagendaparam, libagendaparam) values (4, 'Secteur mairie');
insert into am_agendaparam (idagendaparam, libagendaparam) values (13, 'Piscine');
insert into am_agendaparam (idagendaparam, libagendaparam) values (14, 'Jour');
insert into am_agendaparam (idagendaparam, libagendaparam) values (15, 'Heure de début');
insert into am_agendaparam (idagendaparam, libagendaparam) values (16, 'Heure de fin');
-- Thèmes des appels (2 : call-back)
insert into am_theme (numtheme, libtheme, grastheme) values (1, 'Accueil mairie', 0);
insert into am_theme (numtheme, libtheme, grastheme) values (2, 'Rappel (call-back)', 0);
insert into am_imprimanteregroup (idimprimanteregroup, nbpagesimprimanteregroup) values (1, 100);
insert into am_imprimante (idimprimante, libimprimante, idimprimanteregroup) values (1, 'Imprimante bordereaux', 1);
insert into am_delai (iddelai, libdelai, nbmoisdelai, nbjourdelai, nbheuredelai) values (1, '5 jours', 0, 5, 0);
-- Services : 1 opérateurs (Parametre.serviceOperateur), 2 destinataire des fiches, 3 radio
insert into am_service (idservice, libservice, emailservice, mailinfoservice, paramagendaservice, reroutableservice, selectfichesservice, traiterlotservice, visuallservicesservice) values (1, 'Accueil téléphonique', 'accueil@localhost', 0, 0, 0, 0, 0, 0);
insert into am_service (idservice, libservice, emailservice, mailinfoservice, paramagendaservice, reroutableservice, selectfichesservice, traiterlotservice, visuallservicesservice) values (2, 'Voirie', 'voirie@localhost', 0, 0, -1, 0, 0, 0);
insert into am_service (idservice, libservice, emailservice, mailinfoservice, paramagendaservice, reroutableservice, selectfichesservice, traiterlotservice, visuallservicesservice) values (3, 'Radio', 'radio@localhost', 0, 0, 0, 0, 0, 0);
-- Utilisateurs : operateur (mot de passe en base), service (mot de passe de l'annuaire LDAP seulement)
insert into am_utilisateur (idutilisateur, libutilisateur, loginutilisateur, loginbccutilisateur, pwdbccutilisateur, actifutilisateur, idservice) values (1, 'Dupont Marie', 'operateur', 'operateur', 'operateur', -1, 1);
insert into am_utilisateur (idutilisateur, libutilisateur, loginutilisateur, loginbccutilisateur, pwdbccutilisateur, actifutilisateur, idservice) values (2, 'Martin Paul', 'service', null, null, -1, 2);
insert into am_profil (idprofiltype, idutilisateur) values (1, 1);
insert into am_profil (idprofiltype, idutilisateur) values (2, 1);
insert into am_profil (idprofiltype, idutilisateur) values (3, 1);
insert into am_profil (idprofiltype, idutilisateur) values (4, 1);
insert into am_profil (idprofiltype, idutilisateur) values (5, 1);
insert into am_profil (idprofiltype, idutilisateur) values (6, 1);
insert into am_profil (idprofiltype, idutilisateur) values (7, 1);
insert into am_profil (idprofiltype, idutilisateur) values (8, 1);
insert into am_profil (idprofiltype, idutilisateur) values (9, 1);
insert into am_profil (idprofiltype, idutilisateur) values (10, 1);
insert into am_profil (idprofiltype, idutilisateur) values (11, 1);
-- Localisation : commune par défaut, arrondissement, quartier, une voie et son tronçon
insert into am_commune (idcommune, libcommune) values (1, 'Villeneuve');
insert into am_arrondissement (idarrondissement, libarrondissement, idsecteur, idsecteurecole) values (1, '13001 1er arrondissement', 1, 'A');
insert into am_quartier (idquartier, libquartier, idarrondissement) values (1, 'Centre', 1);
insert into am_voietype (idvoietype, libvoietype) values ('RUE', 'Rue');
insert into am_tronconstatut (idtronconstatut, libtronconstatut) values ('P', 'Public');
insert into am_voie (idcommune, idvoie, libvoie, partvoie, coderivolivoie, actifvoie, idvoietype, idtronconstatut) values (1, 1, 'République', 'de la', '0001', -1, 'RUE', 'P');
insert into am_troncon (idtroncon, idcommune, idvoie, bpdgtroncon, bpfgtroncon, bpddtroncon, bpfdtroncon, numseqtroncon, idquartiergauche, idquartierdroit, idtronconstatut) values (1, 1, 1, '1', '99', '2', '100', 1, 1, 1, 'P');
-- Nomenclature : un objet, un problème, routés vers le service 2
insert into am_objet (idobjet, libobjet) values (1, 'Chaussée');
insert into am_probleme (idprobleme, libprobleme) values (1, 'Nid de poule');
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, fraisdossiernomenclature, nbappnomenclature, rechdoublonnomenclature, saisieappnomenclature, saisieappcommnomenclature, saisieappcoordnomenclature, saisiecommentnomenclature, saisieficheinitnomenclature, saisienumficheinitnomenclature, saisieprovnomenclature, saisieservnomenclature, saisiesourcnomenclature, visuappnomenclature, visuappcommnomenclature, iddelai, iddestination, idurgence, idcreateur, dtcreation) values (1, 1, 'Chaussée - Nid de poule', -1, 0, 1, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, -1, -1, 1, 2, 1, 1, to_date('01/01/2024','DD/MM/YYYY'));
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (1, 1, 1, 2, -1, 0);
-- Paramètre de l'application
insert into am_parametre (idparametre, idserviceoperateur, idserviceradio, idutilisateurdefaut, idprioritedefaut, idprioriteurgent, idurgenceurgent, idimprimantebordereaulie, numthemecallback, idagendaparamarrond, idagendaparamsectecole, idagendaparamsectmairie, idappelanttypeabonne, idappelanttypeccas, idappelanttypeecole, idcommunedefaut) values (1, 1, 3, 1, 1, 3, 4, 1, 2, 2, 3, 4, 3, 1, 2, 1);
-- Messagerie : une fiche (objet 1, problème 1) pour l'envoi de courriel
insert into am_fiche (numfiche, dtcreation, idcreateur, idobjet, idprobleme, idstatut, idurgence, supfiche, archfiche) values (800, sysdate, 1, 1, 1, 1, 1, 0, 0);
-- Appels entrants et annuaire des appelants : moyens de communication ; un opérateur sans profil (ni paramètres ni gestion des appelants)
insert into am_communicationtype (idcommunicationtype, libcommunicationtype, emailcommunicationtype) values (700, 'Téléphone', 0);
insert into am_communicationtype (idcommunicationtype, libcommunicationtype, emailcommunicationtype) values (701, 'Courriel', -1);
insert into am_utilisateur (idutilisateur, libutilisateur, loginutilisateur, loginbccutilisateur, pwdbccutilisateur, actifutilisateur, idservice) values (700, 'Durand Luc', 'standard', 'standard', 'standard', -1, 1);
-- Thésaurus : un type de document, un document (son fichier est dans documents/thesaurus/00000900) et un site web, solutions de l'objet 1 / problème 1
insert into am_documenttype (iddocumenttype, libdocumenttype) values (900, 'Fiche pratique');
insert into am_document (iddocument, dtcreation, dtmodif, nomdocument, txtdocument, visibledocument, idcreateur, iddocumenttype, idmodificateur) values (900, to_date('01/01/2024','DD/MM/YYYY'), to_date('01/01/2024','DD/MM/YYYY'), 'reboucher.txt', 'Reboucher un nid de poule', 0, 1, 900, 1);
insert into am_nomensolution (iddocument, idobjet, idprobleme) values (900, 1, 1);
insert into am_siteweb (idsiteweb, libsiteweb, operateursiteweb, urlsiteweb) values (900, 'Voirie en ligne', -1, 'http://localhost/voirie');
insert into am_nomensiteweb (idobjet, idprobleme, idsiteweb) values (1, 1, 900);
-- fiche création : objet 500 et trois problèmes (voie avec questionnaire, voie avec recherche de doublons, école),
-- une voie et son tronçon, une école, une fiche en cours sur la voie (doublon)
insert into am_objet (idobjet, libobjet) values (500, 'Trottoir');
insert into am_objetcond (idobjet, ordreobjetcond, txtobjetcond) values (500, 1, 'Demander si le trottoir est praticable');
insert into am_probleme (idprobleme, libprobleme) values (500, 'Dalle cassée');
insert into am_probleme (idprobleme, libprobleme) values (501, 'Encombrant');
insert into am_probleme (idprobleme, libprobleme) values (502, 'Sortie d''école');
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, fraisdossiernomenclature, nbappnomenclature, rechdoublonnomenclature, saisieappnomenclature, saisieappcommnomenclature, saisieappcoordnomenclature, saisiecommentnomenclature, saisieficheinitnomenclature, saisienumficheinitnomenclature, saisieprovnomenclature, saisieservnomenclature, saisiesourcnomenclature, visuappnomenclature, visuappcommnomenclature, iddelai, iddestination, idurgence, idcreateur, dtcreation) values (500, 500, 'Trottoir - Dalle cassée', -1, 0, 1, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, -1, -1, 1, 2, 1, 1, to_date('01/01/2024','DD/MM/YYYY'));
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, fraisdossiernomenclature, nbappnomenclature, rechdoublonnomenclature, saisieappnomenclature, saisieappcommnomenclature, saisieappcoordnomenclature, saisiecommentnomenclature, saisieficheinitnomenclature, saisienumficheinitnomenclature, saisieprovnomenclature, saisieservnomenclature, saisiesourcnomenclature, visuappnomenclature, visuappcommnomenclature, iddelai, iddestination, idurgence, idcreateur, dtcreation) values (500, 501, 'Trottoir - Encombrant', -1, 0, 1, -1, 0, 0, 0, -1, 0, 0, 0, -1, 0, -1, -1, 1, 2, 1, 1, to_date('01/01/2024','DD/MM/YYYY'));
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, fraisdossiernomenclature, nbappnomenclature, rechdoublonnomenclature, saisieappnomenclature, saisieappcommnomenclature, saisieappcoordnomenclature, saisiecommentnomenclature, saisieficheinitnomenclature, saisienumficheinitnomenclature, saisieprovnomenclature, saisieservnomenclature, saisiesourcnomenclature, visuappnomenclature, visuappcommnomenclature, iddelai, iddestination, idurgence, idcreateur, dtcreation) values (500, 502, 'Trottoir - Sortie d''école', -1, 0, 1, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, -1, -1, 1, 3, 1, 1, to_date('01/01/2024','DD/MM/YYYY'));
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (500, 500, 500, 2, -1, 0);
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (501, 500, 501, 2, -1, 0);
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (502, 500, 502, 2, -1, 0);
insert into am_question (idquestion, libquestion) values (500, 'Dalle dangereuse ?');
insert into am_questionnaire (idquestionnaire, actifquestionnaire, nbrepmaxquestionnaire, nbrepminquestionnaire, ordrequestionnaire, trierepquestionnaire, idobjet, idprobleme, idquestion) values (500, -1, 1, 0, 1, 0, 500, 500, 500);
insert into am_questrep (idquestrep, actifquestrep, defquestrep, ordrequestrep, idquestionnaire, idreponse, idreponsetype) values (500, -1, '', 1, 500, 1, 2);
insert into am_questrep (idquestrep, actifquestrep, defquestrep, ordrequestrep, idquestionnaire, idreponse, idreponsetype) values (501, -1, '', 2, 500, 2, 1);
insert into am_voie (idcommune, idvoie, libvoie, partvoie, coderivolivoie, actifvoie, idvoietype, idtronconstatut) values (1, 500, 'LILAS', 'des', '0500', -1, 'RUE', 'P');
insert into am_troncon (idtroncon, idcommune, idvoie, bpdgtroncon, bpfgtroncon, bpddtroncon, bpfdtroncon, numseqtroncon, idquartiergauche, idquartierdroit, idtronconstatut) values (500, 1, 500, '1', '49', '2', '50', 1, 1, 1, 'P');
insert into am_ecole (idcommune, codeacadecole, actifecole, adresseecole, cpecole, nomecole, typeecole) values (1, '0130500A', -1, '3 RUE DES LILAS', '13001', 'LES LILAS', 'Maternelle');
insert into am_fiche (numfiche, archfiche, supfiche, bpnumvoiefiche, dtcreation, dtmaxfiche, idcreateur, idobjet, idprobleme, idstatut, idurgence, idcommunevoie, idvoie, idarrondissement, visuappfiche, visuappcommfiche) values (500, 0, 0, 10, sysdate, sysdate + 30, 1, 500, 501, 1, 1, 1, 500, 1, -1, -1);
-- Paramètres : une nomenclature de plus, que leurs fiches de saisie rattachent à un thème, un type de paiement, un site web, une édition ou un regroupement
insert into am_objet (idobjet, libobjet) values (550, 'Trottoir');
insert into am_probleme (idprobleme, libprobleme) values (550, 'Dalle descellée');
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, fraisdossiernomenclature, nbappnomenclature, rechdoublonnomenclature, saisieappnomenclature, saisieappcommnomenclature, saisieappcoordnomenclature, saisiecommentnomenclature, saisieficheinitnomenclature, saisienumficheinitnomenclature, saisieprovnomenclature, saisieservnomenclature, saisiesourcnomenclature, visuappnomenclature, visuappcommnomenclature, iddelai, iddestination, idurgence, idcreateur, dtcreation) values (550, 550, 'Trottoir - Dalle descellée', -1, 0, 1, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, -1, -1, 1, 2, 1, 1, to_date('01/01/2024','DD/MM/YYYY'));
-- fiche detail : nomenclature à fiche initiale, routée vers le service 2 et ouverte au service 3 ; un type de document
insert into am_objet (idobjet, libobjet) values (600, 'Eclairage');
insert into am_probleme (idprobleme, libprobleme) values (600, 'Lampadaire éteint');
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, fraisdossiernomenclature, nbappnomenclature, rechdoublonnomenclature, saisieappnomenclature, saisieappcommnomenclature, saisieappcoordnomenclature, saisiecommentnomenclature, saisieficheinitnomenclature, saisienumficheinitnomenclature, saisieprovnomenclature, saisieservnomenclature, saisiesourcnomenclature, visuappnomenclature, visuappcommnomenclature, iddelai, iddestination, idurgence, idcreateur, dtcreation) values (600, 600, 'Eclairage - Lampadaire éteint', -1, 0, 1, 0, 0, 0, 0, -1, 0, -1, 0, -1, 0, -1, -1, 1, 2, 1, 1, to_date('01/01/2024','DD/MM/YYYY'));
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (600, 600, 600, 2, -1, 0);
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (601, 600, 600, 3, 0, 0);
insert into am_documenttype (iddocumenttype, libdocumenttype) values (600, 'Photo');
-- outils (identifiants 650 à 699) : inscriptions 650 basculées vers 651 (653 sans créneau semblable), billetterie du concert 650 (agenda 652, FTP local),
-- édition 650 des attestations, fiches 650 à 655, appelants OUT650 et OUT651, une demande de rappel, une statistique
insert into am_objet (idobjet, libobjet) values (650, 'Activités');
insert into am_probleme (idprobleme, libprobleme) values (650, 'Natation 2025');
insert into am_probleme (idprobleme, libprobleme) values (652, 'Concert');
insert into am_probleme (idprobleme, libprobleme) values (653, 'Attestation');
insert into am_manifestation (idmanifestation, libmanifestation, actifmanifestation, debutenvoimanifestation, finenvoimanifestation, idfrequence, masquefichiersortiemanifestation, serveurftpmanifestation, loginftpmanifestation, mdpftpmanifestation, dossierftpmanifestation) values (650, 'Concert d''été', -1, to_date('01/01/2024','DD/MM/YYYY'), to_date('31/12/2030','DD/MM/YYYY'), 0, 'BIL?.txt', 'localhost', 'billetterie', 'billetterie', '/');
insert into am_agenda (idagenda, libagenda, actifagenda, idagendatype, idservice) values (650, 'Natation 2024', -1, 2, 2);
insert into am_agenda (idagenda, libagenda, actifagenda, idagendatype, idservice) values (651, 'Natation 2025', -1, 2, 2);
insert into am_agenda (idagenda, libagenda, actifagenda, idagendatype, idservice) values (653, 'Natation 2023', -1, 2, 2);
insert into am_agenda (idagenda, libagenda, actifagenda, idagendatype, idservice, codeproduitagenda, idmanifestation) values (652, 'Concert d''été', -1, 1, 2, 'CONCERT650', 650);
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, idagenda) values (650, 650, 'Activités - Natation 2025', -1, 651);
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, idagenda) values (650, 652, 'Activités - Concert', -1, 652);
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature) values (650, 653, 'Activités - Attestation', -1);
insert into am_agendaparamnb (idagendaparamnb, idagenda, nbagendaparamnb) values (650, 650, 10);
insert into am_agendaparamnb (idagendaparamnb, idagenda, nbagendaparamnb) values (651, 651, 10);
insert into am_agendaparamnb (idagendaparamnb, idagenda, nbagendaparamnb, dtrdvagendaparamnb, hdebagendaparamnb) values (652, 652, 100, to_date('20/06/2024','DD/MM/YYYY'), to_date('20/06/2024 20:30','DD/MM/YYYY HH24:MI'));
insert into am_agendaparamnb (idagendaparamnb, idagenda, nbagendaparamnb) values (653, 653, 10);
insert into am_agendaparamvaleur (idagendaparam, idagendaparamvaleur, libagendaparamvaleur) values (2, '650', 'Arrondissement 650');
insert into am_agendaparamvaleur (idagendaparam, idagendaparamvaleur, libagendaparamvaleur) values (13, 'P650', 'Piscine 650');
insert into am_agendaparamvaleur (idagendaparam, idagendaparamvaleur, libagendaparamvaleur) values (14, 'L650', 'Lundi');
insert into am_agendaparamvaleur (idagendaparam, idagendaparamvaleur, libagendaparamvaleur) values (15, '10:50', '10 h 50');
insert into am_agendaparamvaleur (idagendaparam, idagendaparamvaleur, libagendaparamvaleur) values (16, '11:50', '11 h 50');
insert into am_agendaparamvaleurutil (idagendaparam, idagendaparamvaleur, idagendaparamnb) select idagendaparam, idagendaparamvaleur, 650 from am_agendaparamvaleur where idagendaparamvaleur in ('650', 'P650', 'L650', '10:50', '11:50');
insert into am_agendaparamvaleurutil (idagendaparam, idagendaparamvaleur, idagendaparamnb) select idagendaparam, idagendaparamvaleur, 651 from am_agendaparamvaleur where idagendaparamvaleur in ('650', 'P650', 'L650', '10:50', '11:50');
insert into am_fiche (numfiche, idstatut, idobjet, idprobleme, idurgence, idcreateur, dtcreation) values (650, 1, 1, 1, 1, 1, to_date('01/06/2024','DD/MM/YYYY'));
insert into am_fiche (numfiche, idstatut, idobjet, idprobleme, idurgence, idcreateur, dtcreation, datepaiementfiche, referencepaiementfiche) values (651, 5, 650, 652, 1, 1, to_date('01/06/2024','DD/MM/YYYY'), to_date('15/06/2024','DD/MM/YYYY'), 'P651');
insert into am_fiche (numfiche, idstatut, idobjet, idprobleme, idurgence, idcreateur, dtcreation) values (652, 1, 650, 653, 1, 1, to_date('01/06/2024','DD/MM/YYYY'));
insert into am_fiche (numfiche, idstatut, idobjet, idprobleme, idurgence, idcreateur, dtcreation) values (653, 1, 1, 1, 1, 1, to_date('02/01/2020','DD/MM/YYYY'));
insert into am_fiche (numfiche, idstatut, idobjet, idprobleme, idurgence, idcreateur, dtcreation) values (654, 1, 1, 1, 1, 1, to_date('01/06/2024','DD/MM/YYYY'));
insert into am_fiche (numfiche, idstatut, idobjet, idprobleme, idurgence, idcreateur, dtcreation) values (655, 1, 1, 1, 1, 1, to_date('01/06/2024','DD/MM/YYYY'));
insert into am_ficheserv (numfiche, ordreficheserv, idservice, idficheservetat, dtcreation, idcreateur) values (653, 1, 2, 1, to_date('02/01/2020','DD/MM/YYYY'), 1);
insert into am_ficheagenda (idficheagenda, idagendaparamnb, idficheagendastatut, numfiche, nbficheagenda, idcreateur, dtcreation) values (650, 650, 4, 650, 1, 1, to_date('01/06/2024','DD/MM/YYYY'));
insert into am_ficheagenda (idficheagenda, idagendaparamnb, idficheagendastatut, numfiche, nbficheagenda, idcreateur, dtcreation) values (651, 652, 1, 651, 1, 1, to_date('01/06/2024','DD/MM/YYYY'));
insert into am_ficheagenda (idficheagenda, idagendaparamnb, idficheagendastatut, numfiche, nbficheagenda, idcreateur, dtcreation) values (652, 653, 4, 655, 1, 1, to_date('01/06/2024','DD/MM/YYYY'));
insert into am_justificatif (idjustificatif, libjustificatif) values (650, 'Sans justificatif');
insert into am_tarif (idtarif, libtarif) values (650, 'Plein tarif');
insert into am_ficheagendabillet (idbillet, referenceficheagendabillet, prixtarif, idficheagenda, idinterfacestatut, idjustificatif, idmanifestation, idtarif) values (650, 'B650', 20, 651, 1, 650, 650, 650);
insert into am_interfacecategorie (idjustificatif, idmanifestation, categorieinterfaceinterfacecategorie) values (650, 650, 'PLEIN');
insert into am_interfacetarif (concattarifcompl, idmanifestation, tarifinterfaceinterfacetarif) values ('650', 650, 'T1');
insert into am_edition (idedition, libedition, actifedition, decaledition, dtdebedition, aprespaiementedition, traiterficheedition, idimprimantebordereau) values (650, 'Attestation', -1, 0, to_date('01/01/2020','DD/MM/YYYY'), 0, -1, 1);
insert into am_courrier (idcourrier, libcourrier, fichiercourrier, nbpagescourrier, idimprimante) values (650, 'Attestation', 'Courrier.rpt', 1, 1);
insert into am_editioncourrier (idedition, idcourrier, lieneditioncourrier, ordreeditioncourrier) values (650, 650, 0, 1);
insert into am_editionnomen (idobjet, idprobleme, idedition) values (650, 653, 650);
insert into am_bordereau (idbordereau, dtbordereau, liebordereau) values (650, to_date('10/06/2024 14:00','DD/MM/YYYY HH24:MI'), 0);
insert into am_editionfiche (idedition, numfiche, idbordereau, ideditiontype) values (650, 650, 650, 1);
insert into am_appelant (idappelanttype, codeappelant, nomappelant, prenomappelant, adrappelant, cpappelant, villeappelant, idcivilite) values (3, 'OUT650', 'Durand', 'Jean', '1 rue de la République', '13001', 'Villeneuve', 1);
insert into am_appelant (idappelanttype, codeappelant, nomappelant, prenomappelant, adrappelant, cpappelant, villeappelant, idcivilite) values (3, 'OUT651', 'Durand', 'Jeanne', '2 rue de la République', '13001', 'Villeneuve', 2);
insert into am_ficheappelant (idappelanttype, codeappelant, numfiche, dtcreation) values (3, 'OUT650', 654, to_date('01/06/2024','DD/MM/YYYY'));
insert into am_ficheappelant (idappelanttype, codeappelant, numfiche, dtcreation) values (3, 'OUT651', 652, to_date('01/06/2024','DD/MM/YYYY'));
insert into am_callback (refnumcallback, civilitecallback, nomappelcallback, prenomappelcallback, telcallback, emailcallback, objetappelcallback, datedemcallback, heuredemcallback, daterappelcallback, heuredebcallback, heurefincallback, flagcallback) values (650, 'M.', 'Lambert', 'Luc', '612345678', 'luc@localhost', 'Voirie', '03/06/2024', '09:15', '04/06/2024', '10:00', '11:00', 'O');
insert into am_statistique (idstatistique, libstatistique, fichierstatistique, actifstatistique, ordrestatistique, idfrequence, pdfmailstatistique, pdfficstatistique, repficstatistique) values (650, 'Appels du mois', 'Appels.rpt', -1, 1, 300, -1, -1, 'target/statistiques');
-- agendas : un agenda de rendez-vous (400, élément « Guichet ») et un agenda d'inscription (401, élément « Activité »)
-- du service 2, leurs nomenclatures (objet 400), créneaux et séances, justificatifs, tarifs, compléments, un type de paiement,
-- l'interface de paiement en ligne, des fiches et leurs rendez-vous, inscriptions, billet et réservation
insert into am_agendaparam (idagendaparam, libagendaparam) values (400, 'Guichet');
insert into am_agendaparam (idagendaparam, libagendaparam) values (401, 'Activité');
insert into am_agendaparamvaleur (idagendaparam, idagendaparamvaleur, libagendaparamvaleur) values (400, 'A', 'Guichet A');
insert into am_agendaparamvaleur (idagendaparam, idagendaparamvaleur, libagendaparamvaleur) values (400, 'B', 'Guichet B');
insert into am_agendaparamvaleur (idagendaparam, idagendaparamvaleur, libagendaparamvaleur) values (401, 'NAT', 'Natation');
insert into am_agendaparamvaleur (idagendaparam, idagendaparamvaleur, libagendaparamvaleur) values (401, 'DAN', 'Danse');
insert into am_agenda (idagenda, libagenda, actifagenda, idagendatype, idagendalien, idservice, lundiagenda, mardiagenda, mercrediagenda, jeudiagenda, vendrediagenda, samediagenda, dimancheagenda, seljouragenda, selcrenagenda, nbjoursagenda) values (400, 'Urbanisme', -1, 1, 1, 2, -1, -1, -1, -1, -1, -1, -1, -1, -1, 0);
insert into am_agenda (idagenda, libagenda, actifagenda, idagendatype, idagendalien, idservice, lundiagenda, mardiagenda, mercrediagenda, jeudiagenda, vendrediagenda, samediagenda, dimancheagenda, seljouragenda, selcrenagenda, nbjoursagenda) values (401, 'Piscine', -1, 2, 1, 2, -1, -1, -1, -1, -1, -1, -1, -1, -1, 0);
insert into am_agendaparamutil (idagenda, idagendaparam, ordreagendaparamutil, selagendaparamutil) values (400, 400, 1, -1);
insert into am_agendaparamutil (idagenda, idagendaparam, ordreagendaparamutil, selagendaparamutil) values (401, 401, 1, -1);
insert into am_justificatif (idjustificatif, libjustificatif) values (400, 'Pièce d''identité');
insert into am_justificatif (idjustificatif, libjustificatif) values (401, 'Adulte');
insert into am_tarif (idtarif, libtarif) values (400, 'Gratuit');
insert into am_tarif (idtarif, libtarif) values (401, 'Plein tarif');
insert into am_agendajustificatif (idagenda, idjustificatif, ordrejustificatif, prixtarif, idtarif) values (400, 400, 1, 0, 400);
insert into am_agendajustificatif (idagenda, idjustificatif, ordrejustificatif, prixtarif, idtarif) values (401, 401, 1, 12.5, 401);
insert into am_complement (idcomplement, libcomplement, optiongroupe) values (400, 'Bonnet de bain', 0);
insert into am_complement (idcomplement, libcomplement, optiongroupe) values (401, 'Assurance', -1);
insert into am_complementagenda (idagenda, idcomplement, ordrecomplement, prixcomplement) values (401, 400, 1, 2);
insert into am_complementagenda (idagenda, idcomplement, ordrecomplement, prixcomplement) values (401, 401, 2, 5);
insert into am_paiementtype (idpaiementtype, libpaiementtype, nbjourdelaipaiementtype, paiementdifferepaiementtype) values (400, 'Carte bancaire', 0, 0);
update am_interfacepaiement set urlinterfaceinterfacepaiement = 'http://localhost/paiement', urlparametreinterfacepaiement = 'site=400', urlretourinterfacepaiement = 'http://localhost:8080/allomairie/fiche_paiement.do?retour=1', cleinterfaceinterfacepaiement = 'cle' where idinterfacepaiement = 1;
insert into am_objet (idobjet, libobjet) values (400, 'Mairie annexe');
insert into am_probleme (idprobleme, libprobleme) values (400, 'Rendez-vous urbanisme');
insert into am_probleme (idprobleme, libprobleme) values (401, 'Inscription piscine');
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, fraisdossiernomenclature, nbappnomenclature, rechdoublonnomenclature, saisieappnomenclature, saisieappcommnomenclature, saisieappcoordnomenclature, saisiecommentnomenclature, saisieficheinitnomenclature, saisienumficheinitnomenclature, saisieprovnomenclature, saisieservnomenclature, saisiesourcnomenclature, visuappnomenclature, visuappcommnomenclature, iddelai, iddestination, idurgence, idcreateur, dtcreation, idagenda) values (400, 400, 'Mairie annexe - Rendez-vous urbanisme', -1, 0, 1, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, -1, -1, 1, 1, 1, 1, to_date('01/01/2024','DD/MM/YYYY'), 400);
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, fraisdossiernomenclature, nbappnomenclature, rechdoublonnomenclature, saisieappnomenclature, saisieappcommnomenclature, saisieappcoordnomenclature, saisiecommentnomenclature, saisieficheinitnomenclature, saisienumficheinitnomenclature, saisieprovnomenclature, saisieservnomenclature, saisiesourcnomenclature, visuappnomenclature, visuappcommnomenclature, iddelai, iddestination, idurgence, idcreateur, dtcreation, idagenda, idpaiementtype, idinterfacepaiement) values (400, 401, 'Mairie annexe - Inscription piscine', -1, 0, 1, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, -1, -1, 1, 1, 1, 1, to_date('01/01/2024','DD/MM/YYYY'), 401, 400, 1);
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (400, 400, 400, 2, -1, 0);
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (401, 400, 401, 2, -1, 0);
-- créneaux : 400 libre (2 places), 401 complet, 402 et 403 libres ; séances : 410 et 412 natation, 411 danse
insert into am_agendaparamnb (idagendaparamnb, idagenda, dtrdvagendaparamnb, hdebagendaparamnb, hfinagendaparamnb, nbagendaparamnb) values (400, 400, trunc(sysdate) + 1, to_date('01/01/2024 09:00','DD/MM/YYYY HH24:MI'), to_date('01/01/2024 09:30','DD/MM/YYYY HH24:MI'), 2);
insert into am_agendaparamnb (idagendaparamnb, idagenda, dtrdvagendaparamnb, hdebagendaparamnb, hfinagendaparamnb, nbagendaparamnb) values (401, 400, trunc(sysdate) + 1, to_date('01/01/2024 10:00','DD/MM/YYYY HH24:MI'), to_date('01/01/2024 10:30','DD/MM/YYYY HH24:MI'), 1);
insert into am_agendaparamnb (idagendaparamnb, idagenda, dtrdvagendaparamnb, hdebagendaparamnb, hfinagendaparamnb, nbagendaparamnb) values (402, 400, trunc(sysdate) + 2, to_date('01/01/2024 14:00','DD/MM/YYYY HH24:MI'), to_date('01/01/2024 14:30','DD/MM/YYYY HH24:MI'), 3);
insert into am_agendaparamnb (idagendaparamnb, idagenda, dtrdvagendaparamnb, hdebagendaparamnb, hfinagendaparamnb, nbagendaparamnb) values (403, 400, trunc(sysdate) + 3, to_date('01/01/2024 16:00','DD/MM/YYYY HH24:MI'), to_date('01/01/2024 16:30','DD/MM/YYYY HH24:MI'), 3);
insert into am_agendaparamnb (idagendaparamnb, idagenda, nbagendaparamnb) values (410, 401, 10);
insert into am_agendaparamnb (idagendaparamnb, idagenda, nbagendaparamnb) values (411, 401, 5);
insert into am_agendaparamnb (idagendaparamnb, idagenda, nbagendaparamnb) values (412, 401, 10);
insert into am_agendaparamvaleurutil (idagendaparam, idagendaparamvaleur, idagendaparamnb) values (400, 'A', 400);
insert into am_agendaparamvaleurutil (idagendaparam, idagendaparamvaleur, idagendaparamnb) values (400, 'A', 401);
insert into am_agendaparamvaleurutil (idagendaparam, idagendaparamvaleur, idagendaparamnb) values (400, 'B', 402);
insert into am_agendaparamvaleurutil (idagendaparam, idagendaparamvaleur, idagendaparamnb) values (400, 'B', 403);
insert into am_agendaparamvaleurutil (idagendaparam, idagendaparamvaleur, idagendaparamnb) values (401, 'NAT', 410);
insert into am_agendaparamvaleurutil (idagendaparam, idagendaparamvaleur, idagendaparamnb) values (401, 'DAN', 411);
insert into am_agendaparamvaleurutil (idagendaparam, idagendaparamvaleur, idagendaparamnb) values (401, 'NAT', 412);
-- fiches : 400 et 401 rendez-vous (401 occupe le créneau 401), 402 à 405 inscriptions (403 et 405 à payer, 404 inscrite en danse)
insert into am_fiche (numfiche, dtcreation, idcreateur, idobjet, idprobleme, idstatut, idurgence, supfiche, archfiche, visuappfiche, visuappcommfiche) values (400, sysdate, 1, 400, 400, 1, 1, 0, 0, -1, -1);
insert into am_fiche (numfiche, dtcreation, idcreateur, idobjet, idprobleme, idstatut, idurgence, supfiche, archfiche, visuappfiche, visuappcommfiche) values (401, sysdate, 1, 400, 400, 1, 1, 0, 0, -1, -1);
insert into am_fiche (numfiche, dtcreation, idcreateur, idobjet, idprobleme, idstatut, idurgence, supfiche, archfiche, visuappfiche, visuappcommfiche) values (402, sysdate, 1, 400, 401, 1, 1, 0, 0, -1, -1);
insert into am_fiche (numfiche, dtcreation, idcreateur, idobjet, idprobleme, idstatut, idurgence, supfiche, archfiche, visuappfiche, visuappcommfiche) values (403, sysdate, 1, 400, 401, 1, 1, 0, 0, -1, -1);
insert into am_fiche (numfiche, dtcreation, idcreateur, idobjet, idprobleme, idstatut, idurgence, supfiche, archfiche, visuappfiche, visuappcommfiche) values (404, sysdate, 1, 400, 401, 1, 1, 0, 0, -1, -1);
insert into am_fiche (numfiche, dtcreation, idcreateur, idobjet, idprobleme, idstatut, idurgence, supfiche, archfiche, visuappfiche, visuappcommfiche) values (405, sysdate, 1, 400, 401, 1, 1, 0, 0, -1, -1);
insert into am_ficheagenda (idficheagenda, dtcreation, nbficheagenda, idagendaparamnb, idficheagendastatut, idcreateur, numfiche) values (400, sysdate, 1, 401, 1, 1, 401);
insert into am_ficheagenda (idficheagenda, dtcreation, nbficheagenda, idagendaparamnb, idficheagendastatut, idcreateur, numfiche) values (401, sysdate, 2, 411, 1, 1, 404);
insert into am_ficheagenda (idficheagenda, dtcreation, nbficheagenda, idagendaparamnb, idficheagendastatut, idcreateur, numfiche) values (402, sysdate, 1, 412, 1, 1, 403);
insert into am_ficheagenda (idficheagenda, dtcreation, nbficheagenda, idagendaparamnb, idficheagendastatut, idcreateur, numfiche) values (403, sysdate, 1, 412, 1, 1, 405);
insert into am_ficheagenda (idficheagenda, dtcreation, nbficheagenda, idagendaparamnb, idficheagendastatut, idcreateur) values (404, sysdate, 1, 403, 1, 1);
insert into am_ficheagendabillet (idbillet, prixtarif, idficheagenda, idinterfacestatut, idjustificatif, idtarif) values (400, 12.5, 402, 1, 401, 401);
insert into am_ficheagendabillet (idbillet, prixtarif, idficheagenda, idinterfacestatut, idjustificatif, idtarif) values (401, 12.5, 403, 1, 401, 401);
-- vue service d'une fiche : nomenclature routée vers le service 2, re-routable vers le service 450 (avertissement par courriel, un agent actif),
-- motifs de re-routage (451 : réponse obligatoire), un motif de réponse, un intervenant du service 2
insert into am_objet (idobjet, libobjet) values (450, 'Signalisation');
insert into am_probleme (idprobleme, libprobleme) values (450, 'Panneau tombé');
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, fraisdossiernomenclature, nbappnomenclature, rechdoublonnomenclature, saisieappnomenclature, saisieappcommnomenclature, saisieappcoordnomenclature, saisiecommentnomenclature, saisieficheinitnomenclature, saisienumficheinitnomenclature, saisieprovnomenclature, saisieservnomenclature, saisiesourcnomenclature, visuappnomenclature, visuappcommnomenclature, iddelai, iddestination, idurgence, idcreateur, dtcreation) values (450, 450, 'Signalisation - Panneau tombé', -1, 0, 1, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, -1, -1, 1, 2, 1, 1, to_date('01/01/2024','DD/MM/YYYY'));
insert into am_service (idservice, libservice, emailservice, mailinfoservice, paramagendaservice, reroutableservice, selectfichesservice, traiterlotservice, visuallservicesservice) values (450, 'Propreté', 'proprete@localhost', -1, 0, -1, 0, 0, 0);
insert into am_utilisateur (idutilisateur, libutilisateur, loginutilisateur, loginbccutilisateur, pwdbccutilisateur, actifutilisateur, idservice) values (450, 'Leroy Anne', 'proprete', null, null, -1, 450);
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (450, 450, 450, 2, -1, 0);
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (451, 450, 450, 450, 0, 0);
insert into am_motif (idmotif, libmotif, txtobligmotif) values (450, 'Erreur d''affectation', 0);
insert into am_motif (idmotif, libmotif, txtobligmotif) values (451, 'Hors compétence', -1);
insert into am_motifreponse (idmotifreponse, libmotifreponse) values (450, 'Intervention faite');
insert into am_intervenant (idintervenant, libintervenant) values (450, 'Equipe nord');
insert into am_serviceintervenant (idintervenant, idservice) values (450, 2);
-- éditions (identifiants 350 à 399) : la fiche 350 inscrite pour 2 sur le créneau 350 de l'agenda 350 (paramètre arrondissement),
-- statistiques 350 (dépôt dans target/statistiques350 et courriel) et 351 (inactive, son fichier d'état manque)
insert into am_fiche (numfiche, archfiche, supfiche, bpnumvoiefiche, dtcreation, idcreateur, idobjet, idprobleme, idstatut, idurgence, idcommunevoie, idvoie, idarrondissement, visuappfiche, visuappcommfiche, commentfiche) values (350, 0, 0, 35, sysdate, 1, 1, 1, 1, 1, 1, 1, 1, -1, -1, 'Trois meubles');
insert into am_agenda (idagenda, libagenda, actifagenda, idagendatype, idservice, idbordereau) values (350, 'Encombrants 350', -1, 1, 2, 1);
insert into am_agendaparamutil (idagenda, idagendaparam) values (350, 2);
insert into am_agendaparamvaleur (idagendaparam, idagendaparamvaleur, libagendaparamvaleur) values (2, '350', 'Arrondissement 350');
insert into am_agendaparamnb (idagendaparamnb, idagenda, nbagendaparamnb, dtrdvagendaparamnb, hdebagendaparamnb, hfinagendaparamnb) values (350, 350, 10, to_date('20/06/2024','DD/MM/YYYY'), to_date('20/06/2024 08:00','DD/MM/YYYY HH24:MI'), to_date('20/06/2024 12:00','DD/MM/YYYY HH24:MI'));
insert into am_agendaparamvaleurutil (idagendaparam, idagendaparamvaleur, idagendaparamnb) values (2, '350', 350);
insert into am_ficheagenda (idficheagenda, idagendaparamnb, idficheagendastatut, numfiche, nbficheagenda, idcreateur, dtcreation) values (350, 350, 1, 350, 2, 1, sysdate);
insert into am_statistique (idstatistique, libstatistique, fichierstatistique, actifstatistique, ordrestatistique, idfrequence, pdfmailstatistique, pdfficstatistique, repficstatistique, destmailstatistique, sujetmailstatistique, objetmailstatistique) values (350, 'Appels du mois', 'Appels.rpt', -1, 1, 300, -1, -1, 'target/statistiques350', 'stats350@localhost', 'Statistique 350', 'Ci-joint la statistique.');
insert into am_statistique (idstatistique, libstatistique, fichierstatistique, actifstatistique, ordrestatistique, idfrequence, pdfmailstatistique, pdfficstatistique) values (351, 'Ancienne statistique', 'Absent.rpt', 0, 2, 300, -1, -1);
-- nomenclature : un objet et trois problèmes sans nomenclature, une édition ; un agenda de rendez-vous de manifestation,
-- un justificatif, un tarif, un complément et un complément de groupe
insert into am_objet (idobjet, libobjet) values (250, 'Banc public');
insert into am_probleme (idprobleme, libprobleme) values (250, 'Banc cassé');
insert into am_probleme (idprobleme, libprobleme) values (251, 'Banc tagué');
insert into am_probleme (idprobleme, libprobleme) values (252, 'Banc manquant');
insert into am_edition (idedition, libedition, actifedition) values (250, 'Courrier au riverain', -1);
insert into am_manifestation (idmanifestation, libmanifestation, actifmanifestation) values (250, 'Fête du port', 0);
insert into am_agenda (idagenda, libagenda, actifagenda, idagendatype, idmanifestation, nbmaxrdvagenda) values (250, 'Visites du port', -1, 1, 250, 5);
insert into am_justificatif (idjustificatif, libjustificatif) values (250, 'Carte d''étudiant');
insert into am_tarif (idtarif, libtarif) values (250, 'Réduit');
insert into am_complement (idcomplement, libcomplement, optiongroupe) values (250, 'Repas', 0);
insert into am_complement (idcomplement, libcomplement, optiongroupe) values (251, 'Groupe scolaire', -1);
-- recherche et listes : un service qui coche ses fiches et les traite en lot, son agent (mot de passe en base), une nomenclature routée vers lui
insert into am_service (idservice, libservice, emailservice, mailinfoservice, paramagendaservice, reroutableservice, selectfichesservice, traiterlotservice, visuallservicesservice) values (300, 'Propreté', 'proprete@localhost', 0, 0, 0, -1, -1, 0);
insert into am_utilisateur (idutilisateur, libutilisateur, loginutilisateur, loginbccutilisateur, pwdbccutilisateur, actifutilisateur, idservice) values (300, 'Petit Jean', 'lot', null, 'lot', -1, 300);
insert into am_objet (idobjet, libobjet) values (300, 'Déchets');
insert into am_probleme (idprobleme, libprobleme) values (300, 'Dépôt sauvage');
insert into am_nomenclature (idobjet, idprobleme, libnomenclature, actifnomenclature, fraisdossiernomenclature, nbappnomenclature, rechdoublonnomenclature, saisieappnomenclature, saisieappcommnomenclature, saisieappcoordnomenclature, saisiecommentnomenclature, saisieficheinitnomenclature, saisienumficheinitnomenclature, saisieprovnomenclature, saisieservnomenclature, saisiesourcnomenclature, visuappnomenclature, visuappcommnomenclature, iddelai, iddestination, idurgence, idcreateur, dtcreation) values (300, 300, 'Déchets - Dépôt sauvage', -1, 0, 1, 0, 0, 0, 0, -1, 0, 0, 0, -1, 0, -1, -1, 1, 2, 1, 1, to_date('01/01/2024','DD/MM/YYYY'));
insert into am_nomenservice (idnomenservice, idobjet, idprobleme, idservice, defautnomenservice, pourinfonomenservice) values (300, 300, 300, 300, -1, 0);
