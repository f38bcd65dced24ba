/*
 * Contract for objects exposing a string id and a text.
 */
package vdm.framework.generic;

public interface IWrapper {

  public abstract String getId();

  public abstract String getText();
}
