package vdm.allomairie.util;

/**
 * <p>Titre : Allo Mairie !</p>
 * <p>Description : Objet utilise pour contenir les criteres de recherche des messages</p>
*/

public class CriteresMessages {
  /**
   * Message sort codes run from 0 to 6, with SANS_TRI as 0; the class holds no other state.
   */
  public static final int SANS_TRI = 0;
  public static final int TRI_PAR_DATE_ENVOI = 1;
  public static final int TRI_PAR_ETAT = 2;
  public static final int TRI_PAR_EXPEDITEUR = 3;
  public static final int TRI_PAR_DESTINATAIRE = 4;
  public static final int TRI_PAR_PRIORITE = 5;
  public static final int TRI_PAR_OBJET = 6;

  public CriteresMessages() {
  }
}
