// Fonctions des écrans d'agenda et des onglets Rdv, Inscriptions et Paiement d'une fiche.

// Poste le formulaire avec la méthode demandée.
function envoyer(f, methode) {
	f.HIDDEN.value = methode;
	f.submit();
	return false;
}

// Un clic sur un onglet de la fiche poste le formulaire de l'onglet avec l'identifiant de l'onglet choisi.
function onglets() {
	var liens = document.getElementById("onglets").getElementsByTagName("a");
	for (var i = 0; i < liens.length; i++) {
		liens[i].onclick = function() {
			var f = document.forms[0];
			f.ONBEFOREUNLOAD.value = this.id;
			return envoyer(f, "chargerSurOnBeforeUnload");
		};
	}
}

// Ouvre la fenêtre des justificatifs et tarifs : d'une nouvelle réservation (nombre saisi) ou d'une réservation de la fiche.
function tarifs(f, idAgenda, idFicheAgenda, nb) {
	window.open("fiche_agenda_tarif.do?HIDDEN=charger&idAgenda=" + idAgenda + "&idFicheAgenda=" + idFicheAgenda
		+ "&nbCreneau=" + (nb == null ? f.NEWNBELEMENTS.value : nb), "tarifs", "width=700,height=400,scrollbars=yes");
	return false;
}

// Traite les fiches cochées d'un créneau : ELEMENTS vaut "idFicheAgenda-numFiche|date|heure|motif", séparés par "&".
function traiter(f) {
	var e = "", n = 0, motif = f.MOTIF.value == "" ? "Traité" : f.MOTIF.value;
	for (var i = 0; i < f.elements.length; i++) {
		if (f.elements[i].name == "FICHE" && f.elements[i].checked) {
			e += (n++ > 0 ? "&" : "") + f.elements[i].value + "|" + motif;
		}
	}
	f.ELEMENTS.value = e;
	f.NBNUMFICHE.value = n;
	return envoyer(f, "traiter");
}
