/*
 * Entity keyed only by an AgendaParamValeurUtilPK; its constructors add nothing to the base class.
 */
package vdm.allomairie.metier;

public class AgendaParamValeurUtil
	extends vdm.allomairie.metier.base.BaseAgendaParamValeurUtil {

	public AgendaParamValeurUtil() {
		super();
	}

	/**
	 * @param _id
	 */
	public AgendaParamValeurUtil(vdm.allomairie.metier.AgendaParamValeurUtilPK _id) {
		super(_id);
	}

}
