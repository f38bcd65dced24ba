package vdm.allomairie.application;

import java.util.List;

import net.sf.hibernate.HibernateException;

import vdm.allomairie.mapping.ParametreDAO;
import vdm.allomairie.mapping.ThemeDAO;
import vdm.allomairie.metier.Parametre;
import vdm.allomairie.metier.Theme;
import vdm.allomairie.util.GlobalConst;

// *******************************************************************************
/**
 * Component JAVA. Type: JAVA Class: Business Services
 *         for Entities This class retrieve a Parametre object and the list of themes
 *
 */
public class BsMainActionServlet {

	/**
	 * find the parametre
	 * @return Parametre 
	 * @throws HibernateException l'exception pouvant être levee
	 */
	public static Parametre chargerParametres() throws HibernateException {

		Parametre params = null;

		ParametreDAO parametreDAO = ParametreDAO.getInstance();

		// Always loads the single row with id GlobalConst.ID_CHARGER_PARAMETRE. A load failure
		// reaches the caller.
		params = parametreDAO.load( GlobalConst.ID_CHARGER_PARAMETRE );

		return params;
	}

	/**
	 * Lister les themes lies aux appels 
	 * @return un Theme[] 
	 * @throws HibernateException l'exception pouvant être levee
	 */
	public static Theme[] chargerThemesAppels() throws HibernateException {

		ThemeDAO themeDAO = ThemeDAO.getInstance();
		List listThemes = themeDAO.findAll();

		// The typed array is sized to the list, so an empty table gives an empty array.
		return (Theme[]) listThemes.toArray(new Theme[listThemes.size()]);

	}
	
}
