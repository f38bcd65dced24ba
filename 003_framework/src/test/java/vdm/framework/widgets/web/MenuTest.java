/*
 * Checks Menu's HTML: the selected title and subtitle print as plain text in their classes, the
 * others print as links, and titles can be found by text or by index.
 */
package vdm.framework.widgets.web;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class MenuTest {

	/**
	 * Three titles are built: the second has two subtitles and the third has an onClick script.
	 * titre and sousTitre pick the selected title and subtitle by index.
	 */
	private static Menu menu(int titre, int sousTitre) {
		Menu menus = new Menu(760, titre, sousTitre, "titre", "soustitre", "lien", "souslien", "FFFFFF", "CCCCCC");
		Vector sous = new Vector();
		sous.add(new MenuTitre("Création", "./fiche_creation.do?HIDDEN=chargerPage", null));
		sous.add(new MenuTitre("Recherche", "./fiche_recherche_charger.do?HIDDEN=charger", null));
		menus.addMenuTitre(new MenuTitre("Accueil", "./accueil.do", null));
		menus.addMenuTitre(new MenuTitre("Fiche", "#", sous));
		menus.addMenuTitre(new MenuTitre("Quitter", "#", "Javascript:confirmationQuitter();", null));
		return menus;
	}

	@Test
	public void selectedTitleIsTextOthersAreLinks() {
		String html = menu(1, 0).printWidget();
		assertTrue(html.contains("class=\"titre\">Fiche</td>"));
		assertTrue(html.contains("<a href=\"./accueil.do\" class=\"lien\">Accueil</a>"));
		assertTrue(html.contains("onClick=\"Javascript:confirmationQuitter();\""));
		assertTrue(html.contains("<td colspan=\"5\">"));
		assertTrue(html.contains("width=\"758\""));
		assertTrue(html.contains("class=\"soustitre\">Création</td>"));
		assertTrue(html.contains("<a href=\"./fiche_recherche_charger.do?HIDDEN=charger\" class=\"souslien\">Recherche</a>"));
	}

	@Test
	public void titleWithoutSubTitlesGivesAnEmptyRow() {
		// Title 0 has no subtitles, so the subtitle row is a single &nbsp; cell and Fiche's
		// subtitles are not printed.
		String html = menu(0, -1).printWidget();
		assertTrue(html.contains("class=\"soustitre\">&nbsp;</td>"));
		assertFalse(html.contains("Création"));
	}

	@Test
	public void findTitleByText() {
		Menu m = menu(0, -1);
		assertEquals("#", m.getMenuTitre("Fiche").getLien());
		assertNull(m.getMenuTitre("Absent"));
		// Index 9 is past the three titles and gives null, just as an unknown text does.
		assertNull(m.getMenuTitre(9));
	}
}
