// Fonctions de la vue d'un service de la fiche.

// Valide le traitement du service. Un re-routage demande un motif, et une réponse si le motif est marqué (c).
// Avant l'envoi, affiche l'avertissement préparé par l'action pour le service re-routé, ou pour les services
// en attente de celui-ci quand la date d'exécution est saisie (variable avertissements de la page).
function validerService() {
	var f = document.forms[0];
	if (f.REROUTAGE.value != "") {
		var motif = f.MOTIF.options[f.MOTIF.selectedIndex].text;
		if (f.MOTIF.value == "") {
			alert("Sélectionnez un motif de re-routage.");
			return false;
		}
		if (motif.indexOf("(c)") == motif.length - 3 && f.REPONSE.value == "") {
			alert("Ce motif de re-routage demande une réponse.");
			return false;
		}
		if (avertissements[f.REROUTAGE.value]) alert(avertissements[f.REROUTAGE.value]);
	} else if (f.DATEEXEC.value != "" && avertissements.exec != "") {
		alert(avertissements.exec);
	}
	return envoyer("valider");
}
