/*
 * Finds an IWrapper by id in an untyped Vector, throwing instead of returning null when it is
 * absent.
 */
package vdm.framework.generic;

import java.util.Vector;

public class WrapperManager {
	public static IWrapper findWrapperInVectorById(Vector vct, String id) throws Exception {
		if(vct == null)
			throw new Exception("WrapperManager.findWrapperInVectorById : le vecteur est null");
		for(int i = 0; i <  vct.size(); i++) {
			IWrapper tmp = (IWrapper) vct.elementAt(i);
			// Elements with a null id are skipped, and a null search id never matches.
			if(tmp.getId() != null && tmp.getId().equals(id))
				return tmp;
		}
		throw new Exception("WrapperManager.findWrapperInVectorById : IWrapper introuvable dans le vecteur, id invalide");
	}
}
