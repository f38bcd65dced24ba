package vdm.allomairie.mapping;

import vdm.allomairie.mapping.base.BaseSecteurEcoleDAO;

/**
 * Class SecteurEcoleDAO. A Data Access Object (DAO) which handle 
 * persistence of the object {@link vdm.allomairie.metier.SecteurEcole} 
 */
public class SecteurEcoleDAO extends BaseSecteurEcoleDAO
{
	/** Constructor. */
    public SecteurEcoleDAO()
    {
    	// Adds nothing of its own; all persistence comes from BaseSecteurEcoleDAO.
    	super();
    }


}
