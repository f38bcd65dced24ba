/*
 * Subclass of BaseSiteWeb whose constructors forward nothing, an id, or an id with label, url and
 * operateur value to the base.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseSiteWeb;

public class SiteWeb extends BaseSiteWeb {

	public SiteWeb() {
		super();
	}

	public SiteWeb(Integer _idSiteWeb) {
		super(_idSiteWeb);
	}

	public SiteWeb(Integer _idSiteWeb, String _libSiteWeb, String _url, Integer _operateur) {
		super(_idSiteWeb, _libSiteWeb, _url, _operateur);
	}
}
