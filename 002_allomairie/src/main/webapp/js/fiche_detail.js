// Fonctions des onglets d'une fiche.

// Poste le premier formulaire de la page avec la méthode demandée.
function envoyer(methode) {
	var f = document.forms[0];
	f.HIDDEN.value = methode;
	f.submit();
	return false;
}

// Un clic sur un onglet enregistre l'onglet quitté : son formulaire est posté avec l'identifiant de
// l'onglet choisi dans ONBEFOREUNLOAD.
function ongletsFiche() {
	var liens = document.getElementById("onglets").getElementsByTagName("a");
	for (var i = 0; i < liens.length; i++) {
		liens[i].onclick = function() {
			var f = document.forms[0];
			f.ONBEFOREUNLOAD.value = this.id;
			return envoyer("chargerSurOnBeforeUnload");
		};
	}
}

// Déverrouille la fiche puis ferme sa fenêtre.
function fermerFiche(url) {
	var r = new XMLHttpRequest();
	r.open("GET", url, false);
	r.send(null);
	window.close();
	return false;
}
