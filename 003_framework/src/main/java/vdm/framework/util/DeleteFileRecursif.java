package vdm.framework.util;

import java.io.File;

/**
 * Suppression d'un fichier ou d'un répertoire et de tout son contenu.
 */
public class DeleteFileRecursif {

	/**
	 * @param pFile fichier ou répertoire à supprimer
	 * @return true si la suppression a réussi
	 */
	public static boolean delete(File pFile) {
		File[] fils = pFile.listFiles();
		if (fils != null) {
			for (int i = 0; i < fils.length; i++) {
				delete(fils[i]);
			}
		}
		return pFile.delete();
	}
}
