// Fonctions de la page de création de fiche et de ses fenêtres de recherche.

// Soumet le formulaire de création à la méthode donnée.
function soumettre(methode) {
	var f = document.forms["frmFicheCreation"];
	f.HIDDEN.value = methode;
	f.submit();
}

// Ouvre une fenêtre de recherche.
function ouvrir(url) {
	window.open(url, "popup", "width=700,height=500,scrollbars=yes,resizable=yes");
}

// Retour de la recherche de voie : champ vaut "idCommune|idVoie".
function choisirVoie(champ) {
	document.forms["frmFicheCreation"].CHAMP.value = champ;
	soumettre("chargerVoie");
}

// Retour de la recherche d'école : champ vaut "idCommune|codeAcad".
function choisirEcole(champ) {
	document.forms["frmFicheCreation"].CHAMP.value = champ;
	soumettre("chargerEcole");
}

// Retour d'une liste déroulante (service, objet ou problème) ou d'un choix dans la page.
function choisirDansListe(methode, id) {
	var f = document.forms["frmFicheCreation"];
	if (methode == "chargerProblemes") {
		f.PROBLEME.value = id;
		soumettre("chargerReste");
		return;
	}
	if (methode == "chargerServices") {
		f.SERVICENOMEN.value = id;
		f.OBJET.value = "";
	} else {
		f.OBJET.value = id;
	}
	f.PROBLEME.value = "";
	soumettre("chargerPage");
}
