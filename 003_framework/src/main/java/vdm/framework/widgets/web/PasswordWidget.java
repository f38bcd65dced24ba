package vdm.framework.widgets.web;

/**
 * Un champ de mot de passe.
 * Défini dans un formulaire par:<br>
 * type: "PASSWORD"
 * value: la valeur du champs.
 * length: longueur du champs
 * maxlength: nombre de caractères maximum à saisir.
 *
 */
public class PasswordWidget extends TextFieldWidget {
    public PasswordWidget() {
    }

    public PasswordWidget(String pName, int pSize, int pMaxlength) {
        // This constructor starts with an empty value, so no password is written back into the
        // page.
        super(pName, "", pSize, pMaxlength);
    }

    public String printWidget() {
        return printWidget("PASSWORD");
    }
}
