// Fonctions de la messagerie.

// Ajoute le destinataire choisi dans la liste DEST aux destinataires du message.
function ajouterDestinataire(f) {
	var o = f.DEST.options[f.DEST.selectedIndex];
	if (o.value != "" && o.value != "x") {
		f.IDDESTINIT.value += o.value + ";";
		f.DESTINIT.value += o.text + " ; ";
	}
}

// Retire tous les destinataires du message.
function effacerDestinataires(f) {
	f.IDDESTINIT.value = "";
	f.DESTINIT.value = "";
}
