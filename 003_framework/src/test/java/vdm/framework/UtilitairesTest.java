/*
 * Checks the framework's small helpers through their public results: date naming and formatting,
 * string helpers, phonetic matching, reversible encoding, page links and wrapper lookup. The last
 * two tests check that bad input raises an exception.
 */
package vdm.framework;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

import vdm.framework.crypto.Crypto;
import vdm.framework.date.BasicDate;
import vdm.framework.date.DateFormater;
import vdm.framework.generic.IWrapper;
import vdm.framework.generic.WrapperManager;
import vdm.framework.navigation.BadLinkURLException;
import vdm.framework.navigation.PageByPageIterator;
import vdm.framework.string.PhoneticTransformer;
import vdm.framework.string.StringUtil;

public class UtilitairesTest {

	@Test
	public void utilitaires() throws Exception {
		// 29 February 2024 is a Thursday, so this one date covers the leap day, the French day and
		// month names and a 24-hour time.
		BasicDate d = new BasicDate(2024, 2, 29, 15, 30, 0);
		assertEquals("Jeudi", d.getDayAlpha());
		assertEquals("29-02-2024 15:30:00", DateFormater.getDateTime(d));
		assertEquals("jeudi 29 février 2024", DateFormater.getDateComplete(d));
		assertEquals("Le <b>Chat</b>", StringUtil.insertAllInLowerCase("Le Chat", "chat", "<b>", "</b>"));
		assertEquals("a-b-c", StringUtil.replaceAll("a b c", " ", "-"));
		assertEquals(3, StringUtil.getWords("un, deux  trois", ", ").length);
		assertEquals(PhoneticTransformer.transform("Philippe"), PhoneticTransformer.transform("Filipe"));
		assertEquals("AlloMairie", Crypto.decode(Crypto.encode("AlloMairie")));

		// From page 2, the next link appends page=3 to a base ending in '?', and the current page
		// is printed inside a span of the inactive class.
		PageByPageIterator pages = new PageByPageIterator(2, "liste.do?", 10, 25, "actif", "inactif");
		assertEquals("liste.do?page=3", pages.nextLink());
		assertTrue(pages.printLinks().contains("<span class=\"inactif\">[2]</span>"));

		Vector v = new Vector();
		v.add(new IWrapper() {
			public String getId() {
				return "1";
			}

			public String getText() {
				return "Voirie";
			}
		});
		assertEquals("Voirie", WrapperManager.findWrapperInVectorById(v, "1").getText());
	}

	@Test
	public void dateChiffreeGardeLHeureDeLApresMidi() {
		BasicDate d = new BasicDate(2024, 2, 29, 15, 30, 0);
		// The time is 15:30, so a round trip that lost the afternoon hour would not compare equal.
		assertEquals(d.getDate(), Crypto.decodeDate(Crypto.encodeDate(d.getDate())));
	}

	@Test(expected = BadLinkURLException.class)
	public void lienSansSeparateurRefuse() throws Exception {
		// A base link with no '?' separator is refused when the iterator is built.
		new PageByPageIterator(1, "liste.do", 10, 25, "", "");
	}

	@Test(expected = Exception.class)
	public void identifiantInconnuRefuse() throws Exception {
		WrapperManager.findWrapperInVectorById(new Vector(), "1");
	}
}
