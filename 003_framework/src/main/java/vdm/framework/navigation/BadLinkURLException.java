/*
 * Checked exception thrown when a pagination base link does not end with '&' or '?'.
 */
package vdm.framework.navigation;

public class BadLinkURLException extends Exception {

  public BadLinkURLException() {
    this("BadLinkURLException : Mauvais format pour lien de base de la navigation");
  }

  public BadLinkURLException(String message) {
    super(message);
  }
}
