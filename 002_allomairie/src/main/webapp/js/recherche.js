// Fonctions des pages de recherche et des listes de fiches.

// Poste le formulaire de recherche à la méthode donnée, après avoir copié le libellé choisi de chaque
// liste dans son champ caché (libs, déclaré par la page : nom de la liste -> nom du champ du libellé).
function envoyer(f, methode) {
	for (var l in libs) {
		var s = f.elements[l];
		f.elements[libs[l]].value = s.selectedIndex > 0 ? s.options[s.selectedIndex].text : "";
	}
	f.HIDDEN.value = methode;
	f.submit();
}

// Ouvre une fenêtre de choix ou de traitement.
function ouvrir(url) {
	window.open(url, "popup", "width=700,height=500,scrollbars=yes,resizable=yes");
}

// Retour de la fenêtre de choix par libellé : champ est la liste (SERVICENOMEN, SERVICE, OBJET, PROBLEME).
function choisirDansListe(champ, id) {
	var f = document.forms["frmFicheRecherche"];
	f.elements[champ].value = id;
	envoyer(f, "chargerListeDeroulantesAvecDependances");
}

// Retour de la recherche de voie : champ vaut "idCommune|idVoie", libelle le nom de la voie.
function choisirVoie(champ, libelle) {
	var f = document.forms["frmFicheRecherche"], t = champ.split("|");
	f.IDCOMMUNEVOIE.value = t[0];
	f.IDVOIE.value = t[1];
	f.VOIESEL.value = libelle;
}

// Retour de la recherche d'école : champ vaut "idCommune|codeAcad", libelle le nom de l'école.
function choisirEcole(champ, libelle) {
	var f = document.forms["frmFicheRecherche"], t = champ.split("|");
	f.ECOLECOMMUNE.value = t[0];
	f.CODEACAD.value = t[1];
	f.ECOLESEL.value = libelle;
}
