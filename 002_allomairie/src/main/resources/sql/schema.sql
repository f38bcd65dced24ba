-- Schéma AlloMairie (Oracle) : tables, clés primaires et étrangères générées des mappings Hibernate
-- (SchemaExport, Oracle9Dialect), not null sur les champs des constructeurs "required fields" des classes Base* (sauf ceux
-- que le code laisse vides : fiche.idsource, ficheagenda.numfiche, idmodificateur de ficheserv, ficherappel et
-- ficheservrelance, ficheserv.idmotif, l'appelant de ficherappel (idappelanttype, codeappelant, numficheappelant),
-- ficheinfo.txtficheinfo, message.objetmessage), puis séquences et vues lues par le SQL du code
create table am_agendabordereau (
   idagendabordereau number(10,0) not null,
   libagendabordereau varchar2(255) not null,
   primary key (idagendabordereau)
);
create table am_urgence (
   idurgence number(10,0) not null,
   couleururgence varchar2(255),
   grasurgence number(10,0),
   liburgence varchar2(255),
   poidsurgence number(10,0),
   primary key (idurgence)
);
create table am_motifappel (
   idmotifappel number(10,0) not null,
   libmotifappel varchar2(255) not null,
   primary key (idmotifappel)
);
create table am_probleme (
   idprobleme number(10,0) not null,
   libprobleme varchar2(255) not null,
   primary key (idprobleme)
);
create table am_ficheinfo (
   idficheinfo number(10,0) not null,
   dtcreation date not null,
   txtficheinfo varchar2(4000),
   idcreateur number(10,0) not null,
   numfiche number(10,0) not null,
   idinfotype number(10,0) not null,
   primary key (idficheinfo)
);
create table am_agendaparamnb (
   idagendaparamnb number(10,0) not null,
   dtrdvagendaparamnb date,
   hdebagendaparamnb date,
   hfinagendaparamnb date,
   nbagendaparamnb number(10,0),
   idagenda number(10,0),
   primary key (idagendaparamnb)
);
create table am_imprimanteregroup (
   idimprimanteregroup number(10,0) not null,
   nbpagesimprimanteregroup number(10,0) not null,
   primary key (idimprimanteregroup)
);
create table am_justificatif (
   idjustificatif number(10,0) not null,
   libjustificatif varchar2(255) not null,
   primary key (idjustificatif)
);
create table am_provenance (
   idprovenance number(10,0) not null,
   grasprovenance number(10,0) not null,
   libprovenance varchar2(255) not null,
   primary key (idprovenance)
);
create table am_statregrouptype (
   idstatregrouptype number(10,0) not null,
   libstatregrouptype varchar2(255) not null,
   primary key (idstatregrouptype)
);
create table am_nomensolution (
   iddocument number(10,0) not null,
   idobjet number(10,0) not null,
   idprobleme number(10,0) not null,
   primary key (iddocument, idobjet, idprobleme)
);
create table am_editioncourrier (
   idedition number(10,0) not null,
   idcourrier number(10,0) not null,
   lieneditioncourrier number(10,0) not null,
   ordreeditioncourrier number(10,0) not null,
   primary key (idedition, idcourrier, lieneditioncourrier)
);
create table am_profiltype (
   idprofiltype number(10,0) not null,
   libprofiltype varchar2(255) not null,
   primary key (idprofiltype)
);
create table am_reponsetype (
   idreponsetype number(10,0) not null,
   libreponsetype varchar2(255),
   primary key (idreponsetype)
);
create table am_statistique (
   idstatistique number(10,0) not null,
   actifstatistique number(10,0) not null,
   destmailstatistique varchar2(255),
   dtdebstatistique date,
   fichierstatistique varchar2(255) not null,
   libstatistique varchar2(255) not null,
   nbcopiesstatistique number(10,0) not null,
   objetmailstatistique varchar2(255),
   ordrestatistique number(10,0) not null,
   pdfficstatistique number(10,0) not null,
   pdfmailstatistique number(10,0) not null,
   repficstatistique varchar2(255),
   sujetmailstatistique varchar2(255),
   idfrequence number(10,0) not null,
   idimprimante number(10,0) not null,
   primary key (idstatistique)
);
create table am_utilisateur (
   idutilisateur number(10,0) not null,
   actifutilisateur number(10,0),
   dtderconnutilisateur date,
   libutilisateur varchar2(255),
   loginutilisateur varchar2(255),
   loginbccutilisateur varchar2(255),
   pwdbccutilisateur varchar2(255),
   idservice number(10,0),
   primary key (idutilisateur)
);
create table am_siteweb (
   idsiteweb number(10,0) not null,
   libsiteweb varchar2(255),
   operateursiteweb number(10,0),
   urlsiteweb varchar2(255),
   primary key (idsiteweb)
);
create table am_nomenservice (
   idnomenservice number(10,0) not null,
   defautnomenservice number(10,0),
   pourinfonomenservice number(10,0),
   idcommune number(10,0),
   idnomenserviceparent number(10,0),
   idobjet number(10,0),
   idprobleme number(10,0),
   idservice number(10,0),
   primary key (idnomenservice)
);
create table am_nomensiteweb (
   idobjet number(10,0) not null,
   idprobleme number(10,0) not null,
   idsiteweb number(10,0) not null,
   primary key (idobjet, idprobleme, idsiteweb)
);
create table am_appelant (
   idappelanttype number(10,0) not null,
   codeappelant varchar2(255) not null,
   abonappelant number(10,0) not null,
   actifccasappelant number(10,0) not null,
   adrappelant varchar2(255),
   cpappelant varchar2(255),
   cpl1appelant varchar2(255),
   cpl2appelant varchar2(255),
   dtcreation date not null,
   dtmodif date not null,
   dtnaissanceccasappelant date,
   nomappelant varchar2(255),
   nomjfccasappelant varchar2(255),
   prenomappelant varchar2(255),
   qualappelant varchar2(255),
   raisonappelant varchar2(255),
   villeappelant varchar2(255),
   idcivilite number(10,0),
   idcreateur number(10,0) not null,
   idmodificateur number(10,0) not null,
   primary key (idappelanttype, codeappelant)
);
create table am_paiementtype (
   idpaiementtype number(10,0) not null,
   libpaiementtype varchar2(255) not null,
   nbjourdelaipaiementtype number(10,0),
   paiementdifferepaiementtype number(10,0) not null,
   primary key (idpaiementtype)
);
create table am_nomenservdelai (
   idobjet number(10,0) not null,
   idprobleme number(10,0) not null,
   idservice number(10,0) not null,
   iddelai number(10,0),
   primary key (idobjet, idprobleme, idservice)
);
create table am_nomenclature (
   idobjet number(10,0) not null,
   idprobleme number(10,0) not null,
   actifnomenclature number(10,0) not null,
   dtcreation date not null,
   dtmodif date not null,
   fraisdossiernomenclature float,
   libnomenclature varchar2(255) not null,
   nbappnomenclature number(10,0),
   rechdoublonnomenclature number(10,0) not null,
   saisieappnomenclature number(10,0) not null,
   saisieappcommnomenclature number(10,0) not null,
   saisieappcoordnomenclature number(10,0) not null,
   saisiecommentnomenclature number(10,0) not null,
   saisieficheinitnomenclature number(10,0) not null,
   saisienumficheinitnomenclature number(10,0) not null,
   saisieprovnomenclature number(10,0) not null,
   saisieservnomenclature number(10,0) not null,
   saisiesourcnomenclature number(10,0) not null,
   visuappnomenclature number(10,0) not null,
   visuappcommnomenclature number(10,0) not null,
   idagenda number(10,0),
   idcreateur number(10,0) not null,
   iddelai number(10,0),
   iddelaiagenda number(10,0),
   iddelaiepur number(10,0),
   iddestination number(10,0) not null,
   idinterfacepaiement number(10,0),
   idmodificateur number(10,0) not null,
   idnomentheme number(10,0),
   idpaiementtype number(10,0),
   idurgence number(10,0),
   primary key (idobjet, idprobleme)
);
create table am_nomentheme (
   idnomentheme number(10,0) not null,
   libnomentheme varchar2(255),
   primary key (idnomentheme)
);
create table am_courrier (
   idcourrier number(10,0) not null,
   fichiercourrier varchar2(255),
   libcourrier varchar2(255),
   nbpagescourrier number(10,0),
   idimprimante number(10,0),
   primary key (idcourrier)
);
create table am_agendajustificatif (
   idagenda number(10,0) not null,
   idjustificatif number(10,0) not null,
   ordrejustificatif number(10,0) not null,
   prixtarif float not null,
   idtarif number(10,0),
   primary key (idagenda, idjustificatif)
);
create table am_agendatype (
   idagendatype number(10,0) not null,
   libagendatype varchar2(255),
   primary key (idagendatype)
);
create table am_editionfiche (
   idedition number(10,0) not null,
   numfiche number(10,0) not null,
   idbordereau number(10,0) not null,
   ideditiontype number(10,0) not null,
   primary key (idedition, numfiche)
);
create table am_source (
   idsource number(10,0) not null,
   libsource varchar2(255),
   primary key (idsource)
);
create table am_secteurecole (
   idsecteurecole varchar2(255) not null,
   libsecteurecole varchar2(255),
   primary key (idsecteurecole)
);
create table am_communication (
   idappelanttype number(10,0) not null,
   codeappelant varchar2(255) not null,
   valeurcommunication varchar2(255) not null,
   dtcreation date not null,
   dtmodif date not null,
   idcommunicationtype number(10,0) not null,
   idcreateur number(10,0) not null,
   idmodificateur number(10,0) not null,
   primary key (idappelanttype, codeappelant, valeurcommunication)
);
create table am_question (
   idquestion number(10,0) not null,
   libquestion varchar2(255),
   primary key (idquestion)
);
create table am_editionnomen (
   idobjet number(10,0) not null,
   idprobleme number(10,0) not null,
   idedition number(10,0) not null,
   primary key (idobjet, idprobleme, idedition)
);
create table am_civilite (
   idcivilite number(10,0) not null,
   libabregcivilite varchar2(255) not null,
   libcivilite varchar2(255) not null,
   primary key (idcivilite)
);
create table am_edition (
   idedition number(10,0) not null,
   actifedition number(10,0) not null,
   aprespaiementedition number(10,0),
   decaledition number(10,0) not null,
   dtdebedition date not null,
   dtmailedition date,
   libedition varchar2(255) not null,
   mailedition varchar2(255),
   traiterficheedition number(10,0) not null,
   idimprimantebordereau number(10,0) not null,
   idquestionmail number(10,0),
   idreponsemail number(10,0),
   primary key (idedition)
);
create table am_appelanthistoabon (
   idappelanthistoabon number(10,0) not null,
   abonappelanthistoabon number(10,0) not null,
   dtcreation date not null,
   idappelanttype number(10,0) not null,
   codeappelant varchar2(255) not null,
   idcreateur number(10,0) not null,
   primary key (idappelanthistoabon)
);
create table am_nomencond (
   idobjet number(10,0) not null,
   idprobleme number(10,0) not null,
   ordrenomencond number(10,0) not null,
   txtnomencond varchar2(4000) not null,
   primary key (idobjet, idprobleme, ordrenomencond)
);
create table am_ficheservinterv (
   numfiche number(10,0) not null,
   ordreficheserv number(10,0) not null,
   idintervenant number(10,0) not null,
   primary key (numfiche, ordreficheserv, idintervenant)
);
create table am_document (
   iddocument number(10,0) not null,
   dtcreation date,
   dtmodif date,
   nomdocument varchar2(255),
   srcdocument varchar2(255),
   srcemaildocument varchar2(255),
   srctel1document varchar2(255),
   srctel2document varchar2(255),
   txtdocument varchar2(4000),
   validitedocument date,
   visibledocument number(10,0),
   idcreateur number(10,0),
   iddocumenttype number(10,0),
   numfiche number(10,0),
   idmodificateur number(10,0),
   primary key (iddocument)
);
create table am_commune (
   idcommune number(10,0) not null,
   libcommune varchar2(255) not null,
   primary key (idcommune)
);
create table am_ficheservinfo (
   idficheservinfo number(10,0) not null,
   dtcreation date not null,
   txtficheservinfo varchar2(4000),
   idcreateur number(10,0) not null,
   numfiche number(10,0) not null,
   ordreficheserv number(10,0) not null,
   idinfotype number(10,0) not null,
   idmotifreponse number(10,0),
   primary key (idficheservinfo)
);
create table am_interfacestatut (
   idinterfacestatut number(10,0) not null,
   libinterfacestatut varchar2(255) not null,
   primary key (idinterfacestatut)
);
create table am_voie (
   idcommune number(10,0) not null,
   idvoie number(10,0) not null,
   actifvoie number(10,0),
   codeplanvoie varchar2(255),
   coderivolivoie varchar2(255),
   libvoie varchar2(255),
   partvoie varchar2(255),
   idtronconstatut varchar2(255),
   idvoietype varchar2(255),
   primary key (idcommune, idvoie)
);
create table am_infotype (
   idinfotype number(10,0) not null,
   libinfotype varchar2(255) not null,
   primary key (idinfotype)
);
create table am_ficheagendabillet (
   idbillet number(10,0) not null,
   prixtarif float not null,
   referenceficheagendabillet varchar2(255),
   idficheagenda number(10,0),
   idinterfacestatut number(10,0),
   idjustificatif number(10,0),
   idmanifestation number(10,0),
   idtarif number(10,0),
   primary key (idbillet)
);
create table am_service (
   idservice number(10,0) not null,
   emailservice varchar2(255),
   libservice varchar2(255),
   mailinfoservice number(10,0),
   numfaxservice varchar2(255),
   numtelservice varchar2(255),
   paramagendaservice number(10,0),
   reroutableservice number(10,0),
   selectfichesservice number(10,0),
   traiterlotservice number(10,0),
   visuallservicesservice number(10,0),
   iddelaiepur number(10,0),
   idserviceparent number(10,0),
   primary key (idservice)
);
create table am_agendanonouvre (
   idagenda number(10,0) not null,
   dtagendadate date not null,
   primary key (idagenda, dtagendadate)
);
create table am_statut (
   idstatut number(10,0) not null,
   libstatut varchar2(255) not null,
   primary key (idstatut)
);
create table am_fiche (
   numfiche number(10,0) not null,
   archfiche number(10,0) not null,
   bpextvoiefiche varchar2(255),
   bpnumvoiefiche number(10,0),
   comlocfiche varchar2(4000),
   commentfiche varchar2(4000),
   datepaiementfiche date,
   dtcreation date not null,
   dtmaxfiche date,
   dtmodif date not null,
   dtverrou date,
   numsession varchar2(255),
   referencepaiementfiche varchar2(255),
   supfiche number(10,0) not null,
   visuappfiche number(10,0) not null,
   visuappcommfiche number(10,0) not null,
   idarrondissement number(10,0),
   idcreateur number(10,0) not null,
   idcommuneecole number(10,0),
   codeacadecole varchar2(255),
   idmodificateur number(10,0) not null,
   idobjet number(10,0) not null,
   idprobleme number(10,0) not null,
   numficheinit number(10,0),
   idprovenance number(10,0),
   idquartier number(10,0),
   idsource number(10,0),
   idstatut number(10,0) not null,
   idurgence number(10,0),
   idutilisateur number(10,0),
   idcommunevoie number(10,0),
   idvoie number(10,0),
   primary key (numfiche)
);
create table am_ficheappelantappel (
   idficheappelantappel number(10,0) not null,
   dtcreation date not null,
   txtficheappelantappel varchar2(4000),
   idappelanttype number(10,0) not null,
   codeappelant varchar2(255) not null,
   idcreateur number(10,0) not null,
   numfiche number(10,0) not null,
   idmotifappel number(10,0) not null,
   primary key (idficheappelantappel)
);
create table am_motif (
   idmotif number(10,0) not null,
   libmotif varchar2(255) not null,
   txtobligmotif number(10,0) not null,
   primary key (idmotif)
);
create table am_appelanttype (
   idappelanttype number(10,0) not null,
   abonneappelanttype number(10,0) not null,
   desabonneappelanttype number(10,0) not null,
   libappelanttype varchar2(255) not null,
   primary key (idappelanttype)
);
create table am_destinataire (
   nummessage number(10,0) not null,
   idutilisateur number(10,0) not null,
   dtrecepdestinataire date,
   msgsupdestinataire number(10,0),
   primary key (nummessage, idutilisateur)
);
create table am_documenttype (
   iddocumenttype number(10,0) not null,
   libdocumenttype varchar2(255),
   primary key (iddocumenttype)
);
create table am_profil (
   idprofiltype number(10,0) not null,
   idutilisateur number(10,0) not null,
   primary key (idprofiltype, idutilisateur)
);
create table am_secteur (
   idsecteur number(10,0) not null,
   libsecteur varchar2(255),
   primary key (idsecteur)
);
create table am_fichequestrep (
   idquestrep number(10,0) not null,
   numfiche number(10,0) not null,
   ordrefichequestrep number(10,0),
   selectfichequestrep number(10,0) not null,
   valfichequestrep varchar2(255),
   primary key (idquestrep, numfiche)
);
create table am_interfacetarif (
   concattarifcompl varchar2(255) not null,
   idmanifestation number(10,0) not null,
   tarifinterfaceinterfacetarif varchar2(255) not null,
   primary key (concattarifcompl, idmanifestation)
);
create table am_motifreponse (
   idmotifreponse number(10,0) not null,
   libmotifreponse varchar2(255) not null,
   primary key (idmotifreponse)
);
create table am_editiontype (
   ideditiontype number(10,0) not null,
   libeditiontype varchar2(255) not null,
   primary key (ideditiontype)
);
create table am_message (
   nummessage number(10,0) not null,
   destinitlmessage varchar2(4000) not null,
   dtcreation date not null,
   objetmessage varchar2(255),
   txtmessage varchar2(4000) not null,
   idcreateur number(10,0) not null,
   numfiche number(10,0),
   idpriorite number(10,0) not null,
   primary key (nummessage)
);
create table am_delai (
   iddelai number(10,0) not null,
   libdelai varchar2(255),
   nbheuredelai number(10,0),
   nbjourdelai number(10,0),
   nbmoisdelai number(10,0),
   primary key (iddelai)
);
create table am_interfacecategorie (
   idjustificatif number(10,0) not null,
   idmanifestation number(10,0) not null,
   categorieinterfaceinterfacecategorie varchar2(255) not null,
   primary key (idjustificatif, idmanifestation)
);
create table am_complementagenda (
   idagenda number(10,0) not null,
   idcomplement number(10,0) not null,
   ordrecomplement number(10,0) not null,
   prixcomplement float not null,
   primary key (idagenda, idcomplement)
);
create table am_agendalien (
   idagendalien number(10,0) not null,
   libagendalien varchar2(255) not null,
   primary key (idagendalien)
);
create table am_ficheagenda (
   idficheagenda number(10,0) not null,
   dtcreation date not null,
   dtmodif date not null,
   nbficheagenda number(10,0) not null,
   idagendaparamnb number(10,0) not null,
   idficheagendastatut number(10,0) not null,
   idcreateur number(10,0) not null,
   numfiche number(10,0),
   idmodificateur number(10,0) not null,
   primary key (idficheagenda)
);
create table am_ficheserv (
   numfiche number(10,0) not null,
   ordreficheserv number(10,0) not null,
   dtcreation date not null,
   dtexecficheserv date,
   dtmodif date,
   dtprevueficheserv date,
   editeficheserv number(10,0) not null,
   epurficheserv number(10,0) not null,
   pourinfoficheserv number(10,0) not null,
   rappelficheserv number(10,0),
   idcreateur number(10,0) not null,
   numficheattente number(10,0),
   ordreficheservattente number(10,0),
   idficheservetat number(10,0) not null,
   numfichereroute number(10,0),
   ordreficheservreroute number(10,0),
   idmodificateur number(10,0),
   idmotif number(10,0),
   idservice number(10,0) not null,
   primary key (numfiche, ordreficheserv)
);
create table am_quartier (
   idquartier number(10,0) not null,
   libquartier varchar2(255),
   idarrondissement number(10,0),
   primary key (idquartier)
);
create table am_priorite (
   idpriorite number(10,0) not null,
   couleurpriorite varchar2(255),
   libpriorite varchar2(255) not null,
   primary key (idpriorite)
);
create table am_billetcomplement (
   idbillet number(10,0) not null,
   idcomplement number(10,0) not null,
   nombrecomplement number(10,0),
   prixcomplement float,
   primary key (idbillet, idcomplement)
);
create table am_editioncourrierlie (
   idedition number(10,0) not null,
   idcourrier number(10,0) not null,
   ordreeditioncourrierlie number(10,0) not null,
   primary key (idedition, idcourrier)
);
create table am_agendaparamutil (
   idagenda number(10,0) not null,
   idagendaparam number(10,0) not null,
   ordreagendaparamutil number(10,0),
   selagendaparamutil number(10,0),
   primary key (idagenda, idagendaparam)
);
create table am_statregroupservice (
   idstatregroupservice number(10,0) not null,
   libstatregroupservice varchar2(255),
   idstatregrouptype number(10,0),
   primary key (idstatregroupservice)
);
create table am_intervenant (
   idintervenant number(10,0) not null,
   libintervenant varchar2(255) not null,
   primary key (idintervenant)
);
create table am_ficheagendacomplement (
   idficheagenda number(10,0) not null,
   idcomplement number(10,0) not null,
   nombrecomplement number(10,0) not null,
   prixcomplement float not null,
   primary key (idficheagenda, idcomplement)
);
create table am_tarif (
   idtarif number(10,0) not null,
   libtarif varchar2(255) not null,
   primary key (idtarif)
);
create table am_objet (
   idobjet number(10,0) not null,
   libobjet varchar2(255) not null,
   primary key (idobjet)
);
create table am_serviceintervenant (
   idintervenant number(10,0) not null,
   idservice number(10,0) not null,
   primary key (idintervenant, idservice)
);
create table am_arrondissement (
   idarrondissement number(10,0) not null,
   libarrondissement varchar2(255) not null,
   idsecteur number(10,0) not null,
   idsecteurecole varchar2(255) not null,
   primary key (idarrondissement)
);
create table am_questionnaire (
   idquestionnaire number(10,0) not null,
   actifquestionnaire number(10,0),
   nbrepmaxquestionnaire number(10,0),
   nbrepminquestionnaire number(10,0),
   ordrequestionnaire number(10,0),
   trierepquestionnaire number(10,0),
   idobjet number(10,0),
   idprobleme number(10,0),
   idquestion number(10,0),
   primary key (idquestionnaire)
);
create table am_agendaparamvaleurutil (
   idagendaparam number(10,0) not null,
   idagendaparamvaleur varchar2(255) not null,
   idagendaparamnb number(10,0) not null,
   primary key (idagendaparam, idagendaparamvaleur, idagendaparamnb)
);
create table am_parametre (
   idparametre number(10,0) not null,
   idagendaparamarrond number(10,0) not null,
   idagendaparamsectecole number(10,0) not null,
   idagendaparamsectmairie number(10,0) not null,
   idappelanttypeabonne number(10,0) not null,
   idappelanttypeccas number(10,0) not null,
   idappelanttypeecole number(10,0) not null,
   idcommunedefaut number(10,0) not null,
   idimprimantebordereaulie number(10,0) not null,
   idprioritedefaut number(10,0) not null,
   idprioriteurgent number(10,0) not null,
   idserviceoperateur number(10,0) not null,
   idserviceradio number(10,0) not null,
   numthemecallback number(10,0) not null,
   idurgenceurgent number(10,0) not null,
   idutilisateurdefaut number(10,0) not null,
   primary key (idparametre)
);
create table am_statservice (
   idservice number(10,0) not null,
   idstatregroupservice number(10,0) not null,
   primary key (idservice, idstatregroupservice)
);
create table am_interfacepaiement (
   idinterfacepaiement number(10,0) not null,
   cleinterfaceinterfacepaiement varchar2(255),
   libinterfacepaiement varchar2(255) not null,
   urlinterfaceinterfacepaiement varchar2(255),
   urlparametreinterfacepaiement varchar2(255),
   urlretourinterfacepaiement varchar2(255),
   primary key (idinterfacepaiement)
);
create table am_objetcond (
   idobjet number(10,0) not null,
   ordreobjetcond number(10,0) not null,
   txtobjetcond varchar2(4000) not null,
   primary key (idobjet, ordreobjetcond)
);
create table am_statfrequence (
   idstatfrequence number(10,0) not null,
   libstatfrequence varchar2(255),
   primary key (idstatfrequence)
);
create table am_reponse (
   idreponse number(10,0) not null,
   libreponse varchar2(255),
   primary key (idreponse)
);
create table am_troncon (
   idtroncon number(10,0) not null,
   idcommune number(10,0) not null,
   idvoie number(10,0) not null,
   bpddtroncon varchar2(255),
   bpdgtroncon varchar2(255),
   bpfdtroncon varchar2(255),
   bpfgtroncon varchar2(255),
   numseqtroncon number(10,0),
   idquartierdroit number(10,0),
   idquartiergauche number(10,0),
   idtronconstatut varchar2(255),
   idcommunearrivee number(10,0),
   idvoiearrivee number(10,0),
   idcommunedepart number(10,0),
   idvoiedepart number(10,0),
   primary key (idtroncon, idcommune, idvoie)
);
create table am_ecole (
   idcommune number(10,0) not null,
   codeacadecole varchar2(255) not null,
   actifecole number(10,0),
   adresseecole varchar2(255),
   cpecole varchar2(255),
   nomecole varchar2(255),
   typeecole varchar2(255),
   primary key (idcommune, codeacadecole)
);
create table am_societebilleterie (
   idsocietebilleterie number(10,0) not null,
   actifsocietebilleterie number(10,0),
   debutplagesocietebilleterie varchar2(255),
   finplagesocietebilleterie varchar2(255),
   modelsocietebilleterie varchar2(255),
   nomsocietebilleterie varchar2(255),
   primary key (idsocietebilleterie)
);
create table am_ficheappelant (
   idappelanttype number(10,0) not null,
   codeappelant varchar2(255) not null,
   numfiche number(10,0) not null,
   dtcreation date not null,
   idcreateur number(10,0) not null,
   primary key (idappelanttype, codeappelant, numfiche)
);
create table am_ficheservrelance (
   numrelficheservrelance number(10,0) not null,
   dtcreation date not null,
   dtmodif date,
   idcreateur number(10,0) not null,
   numfiche number(10,0) not null,
   ordreficheserv number(10,0) not null,
   idmodificateur number(10,0),
   primary key (numrelficheservrelance)
);
create table am_nomeninfo (
   idnomeninfo number(10,0) not null,
   dtcreation date,
   txtnomeninfo varchar2(4000),
   idcreateur number(10,0),
   idobjet number(10,0),
   idprobleme number(10,0),
   primary key (idnomeninfo)
);
create table am_manifestation (
   idmanifestation number(10,0) not null,
   actifmanifestation number(10,0),
   adressemailmanifestation varchar2(255),
   cheminreseaumanifestation varchar2(255),
   debutenvoimanifestation date,
   dossierftpmanifestation varchar2(255),
   finenvoimanifestation date,
   libmanifestation varchar2(255) not null,
   loginftpmanifestation varchar2(255),
   masquefichiersortiemanifestation varchar2(255) not null,
   mdpftpmanifestation varchar2(255),
   serveurftpmanifestation varchar2(255),
   idfrequence number(10,0) not null,
   idsocietebilleterie number(10,0) not null,
   primary key (idmanifestation)
);
create table am_imprimante (
   idimprimante number(10,0) not null,
   libimprimante varchar2(255) not null,
   idimprimanteregroup number(10,0) not null,
   primary key (idimprimante)
);
create table am_ficherappel (
   numficherappel number(10,0) not null,
   dtcreation date not null,
   dtmaxficherappel date,
   dtmodif date,
   idcreateur number(10,0) not null,
   numfiche number(10,0) not null,
   idappelanttype number(10,0),
   codeappelant varchar2(255),
   numficheappelant number(10,0),
   idmodificateur number(10,0),
   primary key (numficherappel)
);
create table am_appelanthisto (
   idappelanthisto number(10,0) not null,
   dtcreation date not null,
   txtappelanthisto varchar2(4000) not null,
   idappelanttype number(10,0) not null,
   codeappelant varchar2(255) not null,
   idcreateur number(10,0) not null,
   primary key (idappelanthisto)
);
create table am_stattheme (
   idobjet number(10,0) not null,
   idprobleme number(10,0) not null,
   idstatregrouptheme number(10,0) not null,
   primary key (idobjet, idprobleme, idstatregrouptheme)
);
create table am_statregrouptheme (
   idstatregrouptheme number(10,0) not null,
   libstatregrouptheme varchar2(255) not null,
   idstatregrouptype number(10,0) not null,
   primary key (idstatregrouptheme)
);
create table am_agendadate (
   dtagendadate date not null,
   libagendadate varchar2(255) not null,
   primary key (dtagendadate)
);
create table am_agenda (
   idagenda number(10,0) not null,
   actifagenda number(10,0) not null,
   codeproduitagenda varchar2(255),
   dimancheagenda number(10,0) not null,
   dossieragenda number(10,0) not null,
   elementagenda number(10,0) not null,
   ficheagenda number(10,0) not null,
   heureediteagenda date,
   jeudiagenda number(10,0) not null,
   libagenda varchar2(255) not null,
   libposagenda varchar2(255) not null,
   libprisagenda varchar2(255) not null,
   librestagenda varchar2(255) not null,
   lundiagenda number(10,0) not null,
   mardiagenda number(10,0) not null,
   mercrediagenda number(10,0) not null,
   nbjoursagenda number(10,0),
   nbmaxrdvagenda number(10,0) not null,
   samediagenda number(10,0) not null,
   selcrenagenda number(10,0) not null,
   seljouragenda number(10,0) not null,
   vendrediagenda number(10,0) not null,
   idagendalien number(10,0) not null,
   idagendatype number(10,0) not null,
   idbordereau number(10,0),
   idmanifestation number(10,0),
   idquestion number(10,0) not null,
   idservice number(10,0) not null,
   primary key (idagenda)
);
create table am_voietype (
   idvoietype varchar2(255) not null,
   libvoietype varchar2(255),
   primary key (idvoietype)
);
create table am_tronconstatut (
   idtronconstatut varchar2(255) not null,
   libtronconstatut varchar2(255),
   primary key (idtronconstatut)
);
create table am_ficheservetat (
   idficheservetat number(10,0) not null,
   libficheservetat varchar2(255) not null,
   primary key (idficheservetat)
);
create table am_agendaparamvaleur (
   idagendaparam number(10,0) not null,
   idagendaparamvaleur varchar2(255) not null,
   libagendaparamvaleur varchar2(255),
   primary key (idagendaparam, idagendaparamvaleur)
);
create table am_agendaparam (
   idagendaparam number(10,0) not null,
   libagendaparam varchar2(255),
   primary key (idagendaparam)
);
create table am_bordereau (
   idbordereau number(10,0) not null,
   dtbordereau date not null,
   liebordereau number(10,0) not null,
   primary key (idbordereau)
);
create table am_ficheagendastatut (
   idficheagendastatut number(10,0) not null,
   libficheagendastatut varchar2(255) not null,
   primary key (idficheagendastatut)
);
create table am_callback (
   refnumcallback number(10,0) not null,
   civilitecallback varchar2(255),
   datedemcallback varchar2(255),
   daterappelcallback varchar2(255),
   emailcallback varchar2(255),
   flagcallback varchar2(255),
   heuredebcallback varchar2(255),
   heuredemcallback varchar2(255),
   heurefincallback varchar2(255),
   nomappelcallback varchar2(255),
   objetappelcallback varchar2(255),
   prenomappelcallback varchar2(255),
   telcallback varchar2(255),
   primary key (refnumcallback)
);
create table am_communicationtype (
   idcommunicationtype number(10,0) not null,
   emailcommunicationtype number(10,0) not null,
   libcommunicationtype varchar2(255) not null,
   primary key (idcommunicationtype)
);
create table am_complement (
   idcomplement number(10,0) not null,
   libcomplement varchar2(255) not null,
   optiongroupe number(10,0) not null,
   primary key (idcomplement)
);
create table am_questrep (
   idquestrep number(10,0) not null,
   actifquestrep number(10,0),
   defquestrep varchar2(255),
   forcemaxquestrep number(10,0),
   forceminquestrep number(10,0),
   maxquestrep varchar2(255),
   minquestrep varchar2(255),
   ordrequestrep number(10,0),
   prixquestrep float,
   iddelaimax number(10,0),
   iddelaimin number(10,0),
   idquestionnaire number(10,0),
   idreponse number(10,0),
   idreponsetype number(10,0),
   primary key (idquestrep)
);
create table am_destination (
   iddestination number(10,0) not null,
   libdestination varchar2(255),
   primary key (iddestination)
);
create table am_theme (
   numtheme number(10,0) not null,
   grastheme number(10,0) not null,
   libtheme varchar2(255) not null,
   primary key (numtheme)
);
alter table am_ficheinfo add constraint FKD1D1F6D82784AF03 foreign key (idinfotype) references am_infotype;
alter table am_ficheinfo add constraint FKD1D1F6D8895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_ficheinfo add constraint FKD1D1F6D88FC93137 foreign key (numfiche) references am_fiche;
alter table am_agendaparamnb add constraint FKD1A8D6A2F0ABA8E7 foreign key (idagenda) references am_agenda;
alter table am_nomensolution add constraint FK33015E1B50379336 foreign key (iddocument) references am_document;
alter table am_nomensolution add constraint FK33015E1B4443976C foreign key (idobjet, idprobleme) references am_nomenclature;
alter table am_editioncourrier add constraint FK2443CE58F37F0443 foreign key (idedition) references am_edition;
alter table am_editioncourrier add constraint FK2443CE586E5AEC8 foreign key (idcourrier) references am_courrier;
alter table am_statistique add constraint FK4EF930DB5ED9F383 foreign key (idimprimante) references am_imprimante;
alter table am_statistique add constraint FK4EF930DB7A51068D foreign key (idfrequence) references am_statfrequence;
alter table am_utilisateur add constraint FKDAD5BBF0DA4AD53A foreign key (idservice) references am_service;
alter table am_nomenservice add constraint FK32FA19D3988C1A5 foreign key (idnomenserviceparent) references am_nomenservice;
alter table am_nomenservice add constraint FK32FA19D34443976C foreign key (idobjet, idprobleme) references am_nomenclature;
alter table am_nomenservice add constraint FK32FA19D39CAD38E5 foreign key (idcommune) references am_commune;
alter table am_nomenservice add constraint FK32FA19D3DA4AD53A foreign key (idservice) references am_service;
alter table am_nomensiteweb add constraint FK39E225CBE132E132 foreign key (idsiteweb) references am_siteweb;
alter table am_nomensiteweb add constraint FK39E225CB4443976C foreign key (idobjet, idprobleme) references am_nomenclature;
alter table am_appelant add constraint FKB93EA112CAB397E2 foreign key (idcivilite) references am_civilite;
alter table am_appelant add constraint FKB93EA112A657FFF1 foreign key (idmodificateur) references am_utilisateur;
alter table am_appelant add constraint FKB93EA112895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_appelant add constraint FKB93EA112DD2F0EB4 foreign key (idappelanttype) references am_appelanttype;
alter table am_nomenservdelai add constraint FK5C958ABB4443976C foreign key (idobjet, idprobleme) references am_nomenclature;
alter table am_nomenservdelai add constraint FK5C958ABBDA4AD53A foreign key (idservice) references am_service;
alter table am_nomenservdelai add constraint FK5C958ABB62C3A538 foreign key (iddelai) references am_delai;
alter table am_nomenclature add constraint FKEF9808AA6E6B69CF foreign key (idnomentheme) references am_nomentheme;
alter table am_nomenclature add constraint FKEF9808AAA671F744 foreign key (iddelaiagenda) references am_delai;
alter table am_nomenclature add constraint FKEF9808AA62C3A538 foreign key (iddelai) references am_delai;
alter table am_nomenclature add constraint FKEF9808AAF0ABA8E7 foreign key (idagenda) references am_agenda;
alter table am_nomenclature add constraint FKEF9808AA59A3A1BA foreign key (idurgence) references am_urgence;
alter table am_nomenclature add constraint FKEF9808AA24A94800 foreign key (idpaiementtype) references am_paiementtype;
alter table am_nomenclature add constraint FKEF9808AA7FE88813 foreign key (iddestination) references am_destination;
alter table am_nomenclature add constraint FKEF9808AA61ADE5C0 foreign key (iddelaiepur) references am_delai;
alter table am_nomenclature add constraint FKEF9808AA895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_nomenclature add constraint FKEF9808AA635D43AB foreign key (idobjet) references am_objet;
alter table am_nomenclature add constraint FKEF9808AAA657FFF1 foreign key (idmodificateur) references am_utilisateur;
alter table am_nomenclature add constraint FKEF9808AADA02DA29 foreign key (idinterfacepaiement) references am_interfacepaiement;
alter table am_nomenclature add constraint FKEF9808AAE0E653C1 foreign key (idprobleme) references am_probleme;
alter table am_courrier add constraint FK5D5D03605ED9F383 foreign key (idimprimante) references am_imprimante;
alter table am_agendajustificatif add constraint FK6CCC11F2F0ABA8E7 foreign key (idagenda) references am_agenda;
alter table am_agendajustificatif add constraint FK6CCC11F25F1F518E foreign key (idjustificatif) references am_justificatif;
alter table am_agendajustificatif add constraint FK6CCC11F263A36347 foreign key (idtarif) references am_tarif;
alter table am_editionfiche add constraint FK9A720F328FC93137 foreign key (numfiche) references am_fiche;
alter table am_editionfiche add constraint FK9A720F32F37F0443 foreign key (idedition) references am_edition;
alter table am_editionfiche add constraint FK9A720F328A4214F2 foreign key (idbordereau) references am_bordereau;
alter table am_editionfiche add constraint FK9A720F325843B9FD foreign key (ideditiontype) references am_editiontype;
alter table am_communication add constraint FK4E49F103A657FFF1 foreign key (idmodificateur) references am_utilisateur;
alter table am_communication add constraint FK4E49F10397A80A00 foreign key (idappelanttype, codeappelant) references am_appelant;
alter table am_communication add constraint FK4E49F1032227F055 foreign key (idcommunicationtype) references am_communicationtype;
alter table am_communication add constraint FK4E49F103895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_editionnomen add constraint FK9AE5AAAAF37F0443 foreign key (idedition) references am_edition;
alter table am_editionnomen add constraint FK9AE5AAAA4443976C foreign key (idobjet, idprobleme) references am_nomenclature;
alter table am_edition add constraint FKCCFEBCABC4EF1B38 foreign key (idquestionmail) references am_question;
alter table am_edition add constraint FKCCFEBCAB900E38A foreign key (idimprimantebordereau) references am_imprimante;
alter table am_edition add constraint FKCCFEBCABF173954A foreign key (idreponsemail) references am_reponse;
alter table am_appelanthistoabon add constraint FK90A17FFB97A80A00 foreign key (idappelanttype, codeappelant) references am_appelant;
alter table am_appelanthistoabon add constraint FK90A17FFB895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_nomencond add constraint FKEF9860C44443976C foreign key (idobjet, idprobleme) references am_nomenclature;
alter table am_ficheservinterv add constraint FKAF04E95A66FC2DC9 foreign key (idintervenant) references am_intervenant;
alter table am_ficheservinterv add constraint FKAF04E95A4067F976 foreign key (numfiche, ordreficheserv) references am_ficheserv;
alter table am_document add constraint FKA6AEE7CE77659770 foreign key (iddocumenttype) references am_documenttype;
alter table am_document add constraint FKA6AEE7CE895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_document add constraint FKA6AEE7CE8FC93137 foreign key (numfiche) references am_fiche;
alter table am_document add constraint FKA6AEE7CEA657FFF1 foreign key (idmodificateur) references am_utilisateur;
alter table am_ficheservinfo add constraint FK5F8CA6EE4067F976 foreign key (numfiche, ordreficheserv) references am_ficheserv;
alter table am_ficheservinfo add constraint FK5F8CA6EECB42149A foreign key (idmotifreponse) references am_motifreponse;
alter table am_ficheservinfo add constraint FK5F8CA6EE2784AF03 foreign key (idinfotype) references am_infotype;
alter table am_ficheservinfo add constraint FK5F8CA6EE895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_voie add constraint FKCAAEB9C8A76BD06A foreign key (idvoietype) references am_voietype;
alter table am_voie add constraint FKCAAEB9C83A8B27D foreign key (idtronconstatut) references am_tronconstatut;
alter table am_voie add constraint FKCAAEB9C89CAD38E5 foreign key (idcommune) references am_commune;
alter table am_ficheagendabillet add constraint FKC144F62C5F1F518E foreign key (idjustificatif) references am_justificatif;
alter table am_ficheagendabillet add constraint FKC144F62C5825E8EB foreign key (idmanifestation) references am_manifestation;
alter table am_ficheagendabillet add constraint FKC144F62C63A36347 foreign key (idtarif) references am_tarif;
alter table am_ficheagendabillet add constraint FKC144F62CDE2767F1 foreign key (idinterfacestatut) references am_interfacestatut;
alter table am_ficheagendabillet add constraint FKC144F62C6E88874E foreign key (idficheagenda) references am_ficheagenda;
alter table am_service add constraint FKB3CA8DA2CAEB8A64 foreign key (idserviceparent) references am_service;
alter table am_service add constraint FKB3CA8DA261ADE5C0 foreign key (iddelaiepur) references am_delai;
alter table am_agendanonouvre add constraint FK723C8B551750BE4A foreign key (dtagendadate) references am_agendadate;
alter table am_agendanonouvre add constraint FK723C8B55F0ABA8E7 foreign key (idagenda) references am_agenda;
alter table am_fiche add constraint FK8A44372AD07B82D2 foreign key (idquartier) references am_quartier;
alter table am_fiche add constraint FK8A44372AFDAF4F6 foreign key (idsource) references am_source;
alter table am_fiche add constraint FK8A44372AA657FFF1 foreign key (idmodificateur) references am_utilisateur;
alter table am_fiche add constraint FK8A44372A10185CCE foreign key (idstatut) references am_statut;
alter table am_fiche add constraint FK8A44372A895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_fiche add constraint FK8A44372A59A3A1BA foreign key (idurgence) references am_urgence;
alter table am_fiche add constraint FK8A44372A5724A97C foreign key (idprovenance) references am_provenance;
alter table am_fiche add constraint FK8A44372A71429A99 foreign key (idarrondissement) references am_arrondissement;
alter table am_fiche add constraint FK8A44372AB2387788 foreign key (idutilisateur) references am_utilisateur;
alter table am_fiche add constraint FK8A44372A95FC9FDD foreign key (idcommuneecole, codeacadecole) references am_ecole;
alter table am_fiche add constraint FK8A44372A390122C7 foreign key (numficheinit) references am_fiche;
alter table am_fiche add constraint FK8A44372A4443976C foreign key (idobjet, idprobleme) references am_nomenclature;
alter table am_fiche add constraint FK8A44372A5908E92A foreign key (idcommunevoie, idvoie) references am_voie;
alter table am_ficheappelantappel add constraint FKAAF1D89F895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_ficheappelantappel add constraint FKAAF1D89F8FC93137 foreign key (numfiche) references am_fiche;
alter table am_ficheappelantappel add constraint FKAAF1D89F16346794 foreign key (idmotifappel) references am_motifappel;
alter table am_ficheappelantappel add constraint FKAAF1D89F97A80A00 foreign key (idappelanttype, codeappelant) references am_appelant;
alter table am_destinataire add constraint FK68300A482EA071C1 foreign key (nummessage) references am_message;
alter table am_destinataire add constraint FK68300A48B2387788 foreign key (idutilisateur) references am_utilisateur;
alter table am_profil add constraint FKCFD765AFB2387788 foreign key (idutilisateur) references am_utilisateur;
alter table am_profil add constraint FKCFD765AFF80F6D1 foreign key (idprofiltype) references am_profiltype;
alter table am_fichequestrep add constraint FKC7D9C9A58FC93137 foreign key (numfiche) references am_fiche;
alter table am_fichequestrep add constraint FKC7D9C9A5D75D1E96 foreign key (idquestrep) references am_questrep;
alter table am_interfacetarif add constraint FKAF206A5C5825E8EB foreign key (idmanifestation) references am_manifestation;
alter table am_message add constraint FK7671C6F4D7633BAB foreign key (idpriorite) references am_priorite;
alter table am_message add constraint FK7671C6F4895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_message add constraint FK7671C6F48FC93137 foreign key (numfiche) references am_fiche;
alter table am_interfacecategorie add constraint FK849BD7115F1F518E foreign key (idjustificatif) references am_justificatif;
alter table am_interfacecategorie add constraint FK849BD7115825E8EB foreign key (idmanifestation) references am_manifestation;
alter table am_complementagenda add constraint FKAE9C16530ED4D81 foreign key (idcomplement) references am_complement;
alter table am_complementagenda add constraint FKAE9C165F0ABA8E7 foreign key (idagenda) references am_agenda;
alter table am_ficheagenda add constraint FK9725CBB6895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_ficheagenda add constraint FK9725CBB6A657FFF1 foreign key (idmodificateur) references am_utilisateur;
alter table am_ficheagenda add constraint FK9725CBB65B4B0C3A foreign key (idagendaparamnb) references am_agendaparamnb;
alter table am_ficheagenda add constraint FK9725CBB6BABB24C1 foreign key (idficheagendastatut) references am_ficheagendastatut;
alter table am_ficheagenda add constraint FK9725CBB68FC93137 foreign key (numfiche) references am_fiche;
alter table am_ficheserv add constraint FKD1D66240A657FFF1 foreign key (idmodificateur) references am_utilisateur;
alter table am_ficheserv add constraint FKD1D6624063472374 foreign key (idmotif) references am_motif;
alter table am_ficheserv add constraint FKD1D66240895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_ficheserv add constraint FKD1D66240E92D20FA foreign key (idficheservetat) references am_ficheservetat;
alter table am_ficheserv add constraint FKD1D662408FC93137 foreign key (numfiche) references am_fiche;
alter table am_ficheserv add constraint FKD1D6624063AA43C0 foreign key (numficheattente, ordreficheservattente) references am_ficheserv;
alter table am_ficheserv add constraint FKD1D66240DA4AD53A foreign key (idservice) references am_service;
alter table am_ficheserv add constraint FKD1D6624036DDADB6 foreign key (numfichereroute, ordreficheservreroute) references am_ficheserv;
alter table am_quartier add constraint FK26F2D76A71429A99 foreign key (idarrondissement) references am_arrondissement;
alter table am_billetcomplement add constraint FKCD4E94FF27FD7D1 foreign key (idbillet) references am_ficheagendabillet;
alter table am_billetcomplement add constraint FKCD4E94F30ED4D81 foreign key (idcomplement) references am_complement;
alter table am_editioncourrierlie add constraint FK2EAB1530F37F0443 foreign key (idedition) references am_edition;
alter table am_editioncourrierlie add constraint FK2EAB15306E5AEC8 foreign key (idcourrier) references am_courrier;
alter table am_agendaparamutil add constraint FKAD13570E4E806 foreign key (idagendaparam) references am_agendaparam;
alter table am_agendaparamutil add constraint FKAD13570F0ABA8E7 foreign key (idagenda) references am_agenda;
alter table am_statregroupservice add constraint FK6EF6A3501B56A017 foreign key (idstatregrouptype) references am_statregrouptype;
alter table am_ficheagendacomplement add constraint FKC0F5C65C30ED4D81 foreign key (idcomplement) references am_complement;
alter table am_ficheagendacomplement add constraint FKC0F5C65C6E88874E foreign key (idficheagenda) references am_ficheagenda;
alter table am_serviceintervenant add constraint FK324FE2E2DA4AD53A foreign key (idservice) references am_service;
alter table am_serviceintervenant add constraint FK324FE2E266FC2DC9 foreign key (idintervenant) references am_intervenant;
alter table am_arrondissement add constraint FKC69E1D31D9767F24 foreign key (idsecteur) references am_secteur;
alter table am_arrondissement add constraint FKC69E1D319AED4C26 foreign key (idsecteurecole) references am_secteurecole;
alter table am_questionnaire add constraint FK4F602ED0D75CFE01 foreign key (idquestion) references am_question;
alter table am_questionnaire add constraint FK4F602ED04443976C foreign key (idobjet, idprobleme) references am_nomenclature;
alter table am_agendaparamvaleurutil add constraint FK3FC0E5715B4B0C3A foreign key (idagendaparamnb) references am_agendaparamnb;
alter table am_agendaparamvaleurutil add constraint FK3FC0E57178C6968D foreign key (idagendaparam, idagendaparamvaleur) references am_agendaparamvaleur;
alter table am_parametre add constraint FK6B6F74DC722D6B2B foreign key (idappelanttypeabonne) references am_appelanttype;
alter table am_parametre add constraint FK6B6F74DC7D0F1546 foreign key (idappelanttypeccas) references am_appelanttype;
alter table am_parametre add constraint FK6B6F74DC54FE57EA foreign key (idagendaparamarrond) references am_agendaparam;
alter table am_parametre add constraint FK6B6F74DCDF265721 foreign key (idagendaparamsectecole) references am_agendaparam;
alter table am_parametre add constraint FK6B6F74DCEFD33327 foreign key (idserviceoperateur) references am_service;
alter table am_parametre add constraint FK6B6F74DCE59F7301 foreign key (idserviceradio) references am_service;
alter table am_parametre add constraint FK6B6F74DC132C8022 foreign key (idagendaparamsectmairie) references am_agendaparam;
alter table am_parametre add constraint FK6B6F74DC24EFF696 foreign key (idappelanttypeecole) references am_appelanttype;
alter table am_parametre add constraint FK6B6F74DCB4B262AC foreign key (idprioriteurgent) references am_priorite;
alter table am_parametre add constraint FK6B6F74DC96F84C06 foreign key (idprioritedefaut) references am_priorite;
alter table am_parametre add constraint FK6B6F74DC93297B48 foreign key (numthemecallback) references am_theme;
alter table am_parametre add constraint FK6B6F74DC639F5C0 foreign key (idcommunedefaut) references am_commune;
alter table am_parametre add constraint FK6B6F74DC5C0BC17B foreign key (idurgenceurgent) references am_urgence;
alter table am_parametre add constraint FK6B6F74DCBE709ABE foreign key (idimprimantebordereaulie) references am_imprimante;
alter table am_parametre add constraint FK6B6F74DCF8766E23 foreign key (idutilisateurdefaut) references am_utilisateur;
alter table am_statservice add constraint FK47FD424EECE2CB8 foreign key (idstatregroupservice) references am_statregroupservice;
alter table am_statservice add constraint FK47FD424EDA4AD53A foreign key (idservice) references am_service;
alter table am_objetcond add constraint FK9F0F63B5635D43AB foreign key (idobjet) references am_objet;
alter table am_troncon add constraint FKFEB1CA7265907E3D foreign key (idcommunedepart, idvoiedepart) references am_voie;
alter table am_troncon add constraint FKFEB1CA723A8B27D foreign key (idtronconstatut) references am_tronconstatut;
alter table am_troncon add constraint FKFEB1CA723BB7A527 foreign key (idcommunearrivee, idvoiearrivee) references am_voie;
alter table am_troncon add constraint FKFEB1CA7286761EFA foreign key (idquartierdroit) references am_quartier;
alter table am_troncon add constraint FKFEB1CA724C7F5D37 foreign key (idquartiergauche) references am_quartier;
alter table am_troncon add constraint FKFEB1CA7255929215 foreign key (idcommune, idvoie) references am_voie;
alter table am_ecole add constraint FK8A3392F79CAD38E5 foreign key (idcommune) references am_commune;
alter table am_ficheappelant add constraint FK5343F78997A80A00 foreign key (idappelanttype, codeappelant) references am_appelant;
alter table am_ficheappelant add constraint FK5343F7898FC93137 foreign key (numfiche) references am_fiche;
alter table am_ficheappelant add constraint FK5343F789895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_ficheservrelance add constraint FKFDE21B28A657FFF1 foreign key (idmodificateur) references am_utilisateur;
alter table am_ficheservrelance add constraint FKFDE21B284067F976 foreign key (numfiche, ordreficheserv) references am_ficheserv;
alter table am_ficheservrelance add constraint FKFDE21B28895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_nomeninfo add constraint FKEF9B1650895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_nomeninfo add constraint FKEF9B16504443976C foreign key (idobjet, idprobleme) references am_nomenclature;
alter table am_manifestation add constraint FKCE83B3537A51068D foreign key (idfrequence) references am_statfrequence;
alter table am_manifestation add constraint FKCE83B35311E3AC58 foreign key (idsocietebilleterie) references am_societebilleterie;
alter table am_imprimante add constraint FKF4CE821B11997349 foreign key (idimprimanteregroup) references am_imprimanteregroup;
alter table am_ficherappel add constraint FKB3D8A900A657FFF1 foreign key (idmodificateur) references am_utilisateur;
alter table am_ficherappel add constraint FKB3D8A900895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_ficherappel add constraint FKB3D8A9008FC93137 foreign key (numfiche) references am_fiche;
alter table am_ficherappel add constraint FKB3D8A90088509E96 foreign key (idappelanttype, codeappelant, numficheappelant) references am_ficheappelant;
alter table am_appelanthisto add constraint FK3E603FBB895C22B4 foreign key (idcreateur) references am_utilisateur;
alter table am_appelanthisto add constraint FK3E603FBB97A80A00 foreign key (idappelanttype, codeappelant) references am_appelant;
alter table am_stattheme add constraint FK7B7903A24443976C foreign key (idobjet, idprobleme) references am_nomenclature;
alter table am_stattheme add constraint FK7B7903A24F75808C foreign key (idstatregrouptheme) references am_statregrouptheme;
alter table am_statregrouptheme add constraint FKBBFABD241B56A017 foreign key (idstatregrouptype) references am_statregrouptype;
alter table am_agenda add constraint FKB59F437FDA4AD53A foreign key (idservice) references am_service;
alter table am_agenda add constraint FKB59F437FEF818C4D foreign key (idagendalien) references am_agendalien;
alter table am_agenda add constraint FKB59F437FD75CFE01 foreign key (idquestion) references am_question;
alter table am_agenda add constraint FKB59F437F5825E8EB foreign key (idmanifestation) references am_manifestation;
alter table am_agenda add constraint FKB59F437F8A4214F2 foreign key (idbordereau) references am_agendabordereau;
alter table am_agenda add constraint FKB59F437FEF856CA1 foreign key (idagendatype) references am_agendatype;
alter table am_agendaparamvaleur add constraint FK9C0404EFE4E806 foreign key (idagendaparam) references am_agendaparam;
alter table am_questrep add constraint FK2DD4732EF1771ECD foreign key (idreponsetype) references am_reponsetype;
alter table am_questrep add constraint FK2DD4732ED9026468 foreign key (idquestionnaire) references am_questionnaire;
alter table am_questrep add constraint FK2DD4732EA5455113 foreign key (idreponse) references am_reponse;
alter table am_questrep add constraint FK2DD4732E4D79552C foreign key (iddelaimax) references am_delai;
alter table am_questrep add constraint FK2DD4732E4D79561A foreign key (iddelaimin) references am_delai;
-- Séquences : hibernate_sequence pour les identifiants natifs (les lignes de seed.sql restent sous 1000),
-- les autres lues par le code (select <séquence>.nextval from dual)
create sequence hibernate_sequence start with 1000;
create sequence SEQ_NUM_MESSAGE start with 1000;
create sequence SEQ_ID_VOIE start with 1000;
create sequence SEQ_ID_TRONCON start with 1000;
create sequence seq_codeappelant start with 1000;
-- Réponses cochées de chaque fiche : question, réponse et valeur saisie (recherche avancée des fiches)
create view V_FICHE_QUESTION_REPONSE as
select fqr.numfiche, q.idquestion, qr.idreponse, fqr.valfichequestrep libreponse
from am_fichequestrep fqr, am_questrep qr, am_questionnaire q
where qr.idquestrep = fqr.idquestrep and q.idquestionnaire = qr.idquestionnaire and fqr.selectfichequestrep = -1;
-- Réponse de chaque fiche à la question 1 (réinscription l'année suivante, réponse 1 = oui) :
-- bascule des listes d'attente d'une inscription vers la suivante
create view v_fiche_question_reponse_annee as
select numfiche, idreponse from V_FICHE_QUESTION_REPONSE where idquestion = 1;
-- Prix à payer de chaque fiche : billets, compléments des billets et compléments groupés
-- de ses réservations non annulées (statut 3)
create view V_FICHE_PRIX as
select numfiche, sum(prix) prixfiche from (
select fa.numfiche, 0 prix from am_ficheagenda fa where fa.idficheagendastatut <> 3
union all
select fa.numfiche, b.prixtarif from am_ficheagenda fa, am_ficheagendabillet b
where b.idficheagenda = fa.idficheagenda and fa.idficheagendastatut <> 3
union all
select fa.numfiche, bc.nombrecomplement * bc.prixcomplement from am_ficheagenda fa, am_ficheagendabillet b, am_billetcomplement bc
where b.idficheagenda = fa.idficheagenda and bc.idbillet = b.idbillet and fa.idficheagendastatut <> 3
union all
select fa.numfiche, c.nombrecomplement * c.prixcomplement from am_ficheagenda fa, am_ficheagendacomplement c
where c.idficheagenda = fa.idficheagenda and fa.idficheagendastatut <> 3
) group by numfiche;
-- Arrondissements de chaque commune, par les quartiers gauche et droit des tronçons de ses voies
create view V_ARRONDISSEMENT_PAR_COMMUNE as
select t.idcommune, a.idarrondissement, a.libarrondissement
from am_troncon t, am_quartier q, am_arrondissement a
where q.idquartier in (t.idquartiergauche, t.idquartierdroit) and a.idarrondissement = q.idarrondissement;
-- Compteurs de l'entête : messages non lus de chaque destinataire
create view vm_msg as
select d.idutilisateur, count(*) nbnonlus, max(d.nummessage) maxnummessage
from am_destinataire d
where d.dtrecepdestinataire is null and nvl(d.msgsupdestinataire, 0) = 0
group by d.idutilisateur;
-- Rappels à faire de chaque opérateur : non faits, et fiche traitée, date dépassée ou commentaire du service postérieur
create view vm_ope as
select r.idcreateur, count(*) nbrappel
from am_ficherappel r, am_fiche f
where f.numfiche = r.numfiche and r.dtmodif is null
and (f.idstatut = 5 or r.dtmaxficherappel < trunc(sysdate)
or exists (select 1 from am_ficheservinfo i where i.numfiche = r.numfiche and i.idinfotype = 3 and i.dtcreation > r.dtcreation))
group by r.idcreateur;
-- Lignes de service de chaque service désigné, comptées comme les listes de l'entête les montrent : lignes non exécutées
-- de fiches non archivées, hors rdv et inscriptions ; non vues, urgentes non vues (urgence « urgent » des paramètres),
-- modifiées, relances en cours
create view vm_serv as
select s.idservice, count(distinct s.numfiche || '-' || s.ordreficheserv) nbencours,
count(distinct case when s.idficheservetat = 1 then s.numfiche || '-' || s.ordreficheserv end) nbnonvues,
count(distinct case when s.idficheservetat = 1 and f.idurgence = p.idurgenceurgent then s.numfiche || '-' || s.ordreficheserv end) nbnonvuesurgentes,
max(case when s.idficheservetat = 1 and f.idurgence = p.idurgenceurgent then f.dtcreation end) dtcreationmaxnonvuesurgentes,
count(distinct case when s.idficheservetat = 2 then s.numfiche || '-' || s.ordreficheserv end) nbmodifiees,
count(distinct case when r.dtmodif is null and r.numrelficheservrelance is not null then s.numfiche || '-' || s.ordreficheserv end) nbrelances,
max(case when r.dtmodif is null then r.numrelficheservrelance end) numrelmaxrelances
from am_ficheserv s, am_fiche f, am_nomenclature n, am_ficheservrelance r, am_parametre p
where f.numfiche = s.numfiche and s.dtexecficheserv is null and f.archfiche = 0
and n.idobjet = f.idobjet and n.idprobleme = f.idprobleme and n.idagenda is null
and r.numfiche(+) = s.numfiche and r.ordreficheserv(+) = s.ordreficheserv
and p.idparametre = 1
group by s.idservice;
