/*
 * Tests of the DAOs and their SQL against the Oracle substitute database, with no web layer. The
 * class setup points Hibernate at its configuration and loads the application parameters before
 * any test runs. Tests cover a sequence-generated id through save, load, HQL find and delete, a
 * composite-key profile with its user and service, and the header query that must keep a user with
 * no fiches.
 */
package vdm.allomairie.mapping;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import vdm.allomairie.application.BsMainActionServlet;
import vdm.allomairie.application.BsMessagerie;
import vdm.allomairie.metier.Civilite;
import vdm.allomairie.metier.Message;
import vdm.allomairie.metier.Priorite;
import vdm.allomairie.metier.Profil;
import vdm.allomairie.metier.ProfilType;
import vdm.allomairie.metier.Service;
import vdm.allomairie.metier.Utilisateur;
import vdm.allomairie.util.BooleanUtil;
import vdm.allomairie.util.GlobalConst;
import vdm.allomairie.util.HibernateUtil;

/** Les DAO et le SQL Oracle de l'application sur la base du substitut Oracle. */
public class PersistanceTest {

	@BeforeClass
	public static void base() throws Exception {
		// The configuration path and parameter id are assigned before chargerParametres is called,
		// and its result is kept in GlobalConst.PARAM_APPLI.
		GlobalConst.HIBERNATE_FILE_CONFIG = "/hibernate.cfg.xml";
		GlobalConst.ID_CHARGER_PARAMETRE = new Integer(1);
		GlobalConst.PARAM_APPLI = BsMainActionServlet.chargerParametres();
	}

	@Test
	public void identifiantSimpleGenereParLaSequence() throws Exception {
		CiviliteDAO dao = CiviliteDAO.getInstance();
		Civilite c = new Civilite();
		c.setLibCivilite("Maître");
		c.setLibAbregCivilite("Me");
		Integer id = dao.save(c);
		// Ids drawn from the sequence start at 1000 or above.
		assertTrue(id.intValue() >= 1000);
		assertEquals("Me", dao.load(id).getLibAbregCivilite());
		assertEquals(1, dao.find("from Civilite c where c.libAbregCivilite = 'Me'").size());
		dao.delete(dao.load(id));
		assertTrue(dao.find("from Civilite c where c.libAbregCivilite = 'Me'").isEmpty());
	}

	@Test
	public void cleCompositeEtRelations() throws Exception {
		Utilisateur u = new Utilisateur();
		u.setLogin("persistance");
		u.setLibUtilisateur("Essai Persistance");
		u.setActif(BooleanUtil.TRUE);
		u.setService(new Service(new Integer(2)));
		Integer id = UtilisateurDAO.getInstance().save(u);
		ProfilDAO.getInstance().save(new Profil(new Utilisateur(id), ProfilType.GESTION_PARAMETRES));
		// Closing the session makes the following loads read the database rather than objects the
		// session already holds.
		HibernateUtil.closeSession();

		Profil p = ProfilDAO.getInstance().load(new Profil(new Utilisateur(id), ProfilType.GESTION_PARAMETRES));
		assertEquals(id, p.getUtilisateur().getIdUtilisateur());
		Utilisateur lu = UtilisateurDAO.getInstance().load(id);
		// Service 2 must come back with its label through the user's relation.
		assertEquals("Voirie", lu.getService().getLibService());
		assertTrue(lu.getProfils().contains(ProfilType.GESTION_PARAMETRES));
		ProfilDAO.getInstance().delete(p);
		assertTrue(UtilisateurDAO.getInstance().load(id).getProfils().isEmpty());
	}

	@Test
	public void jointureExterneGardeLesLignesSansCorrespondance() throws Exception {
		// un utilisateur d'un nouveau service, sans fiche : seule sa ligne de messages existe
		Service s = new Service();
		s.setLibService("Sans fiche");
		Utilisateur u = new Utilisateur();
		u.setLogin("radio");
		u.setActif(BooleanUtil.TRUE);
		u.setService(new Service(ServiceDAO.getInstance().save(s)));
		Integer id = UtilisateurDAO.getInstance().save(u);
		Message msg = new Message();
		msg.setCreateur(new Utilisateur(new Integer(1)));
		msg.setPriorite(new Priorite(new Integer(1)));
		msg.setObjet("Essai");
		msg.setDestInit("radio");
		msg.setDtCreation(new java.util.Date());
		msg.setTxtMessage("Texte");
		// An empty string from envoyerMessage means the message went to the user named by "UTIL_"
		// + id.
		assertEquals("", BsMessagerie.envoyerMessage(msg, new String[] { "UTIL_" + id }));
		Vector v = UtilisateurDAO.getInstance().findEnteteInfo(UtilisateurDAO.getInstance().loadCompletById(id));
		// The new user has one message while the count at index 2 is zero, so the outer join kept
		// the row although the user has no fiche.
		assertEquals(new Integer(1), v.get(0));
		assertEquals(new Integer(0), v.get(2));
	}
}
