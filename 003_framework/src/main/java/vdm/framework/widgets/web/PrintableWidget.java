package vdm.framework.widgets.web;

/**
 * Un template est composé de plusieurs type de widget (ie: CheckBox, RadionButton, Select, Combo, Tab, Label, ...)
 * Pour pouvoir afficher une certaine collection de Widget dans une page, il faut donc avoir une collection de tous ces
 * Widget à afficher.
 *
 * Un widget peut être une classe composite ou pas.
 */
public interface PrintableWidget {
    /**
     * Imprime la représentation graphique du Widget.
     * Si le Widget est un widget composite alors la méthode print affichera tous les widgets y étant inclus.
     */
    String printWidget();

    /**
     * printWidget reads the disabled and visibility state. In the implementations here, a hidden
     * widget prints as an empty string.
     */
    boolean isDisabled();

    void setDisabled(boolean pDisabled);

    boolean isVisible();

    void setVisible(boolean pVisible);

    /**
     * Name of the submitted form field.
     */
    String getName();

    void setName(String pName);
}
