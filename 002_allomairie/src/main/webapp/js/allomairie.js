// Fonctions communes des pages AlloMairie.

// Ferme la fenêtre de l'application.
function closeAlloMairie() {
	window.close();
}

// Demande confirmation avant de quitter. bcc vaut 0 pour un opérateur connecté à la téléphonie,
// qui est alors déconnecté de son poste téléphonique.
function confirmationQuitter(bcc) {
	if (confirm("Voulez-vous quitter AlloMairie ?")) {
		if (bcc == 0 && document.ServeurDde) {
			document.ServeurDde.desassigner();
		}
		window.location.href = "quitter.do";
	}
}
