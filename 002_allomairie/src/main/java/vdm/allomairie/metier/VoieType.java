/*
 * Subclass of BaseVoieType keyed by a String id; its constructors forward nothing, the id, or the
 * id with its label.
 */
package vdm.allomairie.metier;

import vdm.allomairie.metier.base.BaseVoieType;

public class VoieType extends BaseVoieType {

	public VoieType() {
		super();
	}

	public VoieType(String _idVoieType) {
		super(_idVoieType);
	}

	public VoieType(String _idVoieType, String _libVoieType) {
		super(_idVoieType, _libVoieType);
	}
}
