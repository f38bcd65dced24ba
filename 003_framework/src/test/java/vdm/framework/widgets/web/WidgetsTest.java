/*
 * Renders each form and layout widget and checks key fragments of its HTML. The last two tests
 * check that a radio group's disabled state is applied when it prints and can be undone.
 */
package vdm.framework.widgets.web;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import vdm.framework.date.BasicDate;

public class WidgetsTest {

	@Test
	public void chaqueWidgetImprimeSonHTML() {
		// The same option block feeds the select, with value 2 selected, and the left list of the
		// double list.
		BlocOptions services = new BlocOptions();
		services.addOption(new Option("1", "Voirie"));
		services.addOption(new Option("2", "Ecoles"));
		RadioGroupWidget urgence = new RadioGroupWidget("URGENCE");
		urgence.add(new RadioWidget("Oui", "libelle", "URGENCE", "O", true));
		String formulaire = new TextFieldWidget("NOM", "Dupont", 20, 30).printWidget()
				+ new SelectWidget("SERVICE", 1, "2", services).printWidget()
				+ new CheckboxWidget("Rappel", "libelle", "RAPPEL", "O", true).printWidget()
				+ urgence.printWidget()
				+ new HiddenWidget("HIDDEN", "enregistrer").printWidget()
				+ new DateSelectWidget("FORM", "JOUR", "MOIS", "AN", 29, 2, 2024, 2020, 2030).printWidget()
				+ new LogonWidget("identification", "libelle").printWidget();
		assertTrue(formulaire.contains("name=\"NOM\" size=\"20\""));
		assertTrue(formulaire.contains("<option value=\"2\" selected >Ecoles</option>"));
		assertTrue(formulaire.contains("name=\"RAPPEL\" value=\"O\" checked"));
		assertTrue(formulaire.contains("<input type=\"RADIO\" name=\"URGENCE\" value=\"O\" checked"));
		// The year 2024 passed to the date select is printed as the selected option.
		assertTrue(formulaire.contains("<option value=\"2024\" selected>2024</option>"));
		assertTrue(formulaire.contains("name=\"PASSWORD\""));

		String listes = new DoubleListeWidget("CHOISIS", "RESTANTS", services, new BlocOptions(), 5, "FORM").printWidget()
				+ new SimpleListeWidget("FORM", new SelectWidget("LISTE", 5, "", new BlocOptions()), new TextFieldWidget("AJOUT", "", 20, 20), new HiddenWidget("VALEURS", "")).printWidget();
		// The double list's script reaches its lists through the form name passed in, here FORM.
		assertTrue(listes.contains("window.document.FORM.CHOISIS"));
		assertTrue(listes.contains("name=\"AJOUT\""));

		// Month titles are in French: the month calendar prints February 2024, and the year
		// calendar runs through December.
		assertTrue(new HTMLCalendar(new BasicDate(2024, 2, 1, 0, 0, 0)).printWidget().contains("Février 2024"));
		assertTrue(new HTMLYearCalendar(new BasicDate(2024, 2, 1, 0, 0, 0)).printWidget().contains("Décembre 2024"));

		Vector sousOnglets = new Vector();
		sousOnglets.add(new Onglet("Historique", "historique.do", null, 100));
		MenuOnglets onglets = new MenuOnglets(0, 0);
		onglets.addOnglet(new Onglet("Fiche", "fiche.do", sousOnglets, 150));
		onglets.addOnglet(new Onglet("Agenda", "agenda.do", null, 150));
		String html = onglets.printWidget();
		// No class was set on the tab, so the link is printed with an empty class attribute.
		assertTrue(html.contains("<a href=agenda.do class=>&nbsp;&nbsp;Agenda"));
		assertTrue(html.contains("Historique"));
	}

	@Test
	public void groupeDeRadiosDesactiveEnvoieLeSeulChoixCoche() {
		RadioGroupWidget urgence = new RadioGroupWidget("URGENCE");
		urgence.add(new RadioWidget("Oui", "libelle", "URGENCE", "O", true));
		urgence.add(new RadioWidget("Non", "libelle", "URGENCE", "N", false));
		// Once the group is disabled, only the checked radio's value is printed, as a hidden input
		// named after the group, so the form still sends it.
		urgence.setDisabled(true);
		String html = urgence.printWidget();
		assertTrue(html.contains("<input type=\"hidden\" name=\"URGENCE\" value=\"O\">"));
		assertFalse(html.contains("value=\"N\">"));
	}

	@Test
	public void groupeDeRadiosReactiveRendSesRadiosActifs() {
		RadioGroupWidget urgence = new RadioGroupWidget("URGENCE");
		urgence.add(new RadioWidget("Non", "libelle", "URGENCE", "N", false));
		urgence.setDisabled(true);
		// Printing while disabled must not leave the radios disabled: after setDisabled(false)
		// they print as active inputs again.
		urgence.printWidget();
		urgence.setDisabled(false);
		assertTrue(urgence.printWidget().contains("name=\"URGENCE\" value=\"N\""));
	}
}
