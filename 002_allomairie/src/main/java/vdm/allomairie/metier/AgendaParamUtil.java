/*
 * Associates an Agenda with an AgendaParam through an AgendaParamUtilPK key, with ordre and sel
 * Integer values; the constructors only delegate to the base class.
 */
package vdm.allomairie.metier;

public class AgendaParamUtil
	extends vdm.allomairie.metier.base.BaseAgendaParamUtil {

	public AgendaParamUtil() {
		super();
	}

	/**
	 * @param _id
	 */
	public AgendaParamUtil(vdm.allomairie.metier.AgendaParamUtilPK _id) {
		super(_id);
	}

	/**
	 * @param _id
	 * @param _ordre
	 * @param _sel
	 */
	public AgendaParamUtil(
		vdm.allomairie.metier.AgendaParamUtilPK _id,
		java.lang.Integer _ordre,
		java.lang.Integer _sel) {
		super(_id, _ordre, _sel);
	}

}
