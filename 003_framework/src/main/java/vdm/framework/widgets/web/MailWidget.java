package vdm.framework.widgets.web;

/**
 * MailWidget est un widget permettant d'obtenir automatiquement une saisie
 * pour mail.
 * 
 */

public class MailWidget extends AbstractCompositeHTMLWidget  {

	/** Libellé de l'expéditeur ( From ) */
	protected String libelleExpediteur;

	/** Libellé du destinataire ( To ) */
	protected String libelleDestinataire;
	
	/**  Libellé du sujet du mail ( Subject ) */
	protected String libelleSubject;
	
	/** Libellé du corps du mail */
	protected String libelleCorpsMail;
	
	/** Widget TextField pour l'expéditeur */
	protected TextFieldWidget expediteurTextField;
	
	/** Widget TextField pour le destinataire */
	protected TextFieldWidget destinataireTextField;

	/** Widget TextField pour le sujet */
	protected TextFieldWidget subjectTextField;
	
	/** Widget TextArea pour le corps du mail */
	protected TextAreaWidget corpsMailTextArea;

	/** Widget SubmitWidget pour le bouton valider */
	protected SubmitWidget boutonValider;
	
	/** Widget SubmitWidget pour le bouton annuler */
	protected SubmitWidget boutonAnnuler;
	
	/** Action cliente du formulaire (en général, la page qui suit la saisie du formulaire) */
	protected String action;
	
	/**
	 * @see AbstractCompositeHTMLWidget
	 */
	public MailWidget( 	String pLibelleExpediteur, String pLibelleDestinataire, String pLibelleSubject, 
	                    String pLibelleCorpsMail, TextFieldWidget pExp, TextFieldWidget pDest, 
                          TextFieldWidget pSubj, TextAreaWidget pCorps, SubmitWidget pValider, 
						  SubmitWidget pAnnuler, String pAction) {
	
		// Stores the given widgets and strings by reference, with no defaults. printWidget calls
		// methods on every widget, so none of them may be null when it runs.
		libelleExpediteur = pLibelleExpediteur;
		libelleDestinataire = pLibelleDestinataire;
		libelleSubject = pLibelleSubject;
		libelleCorpsMail = pLibelleCorpsMail;
		expediteurTextField = pExp;
		destinataireTextField = pDest;
		subjectTextField = pSubj;
		corpsMailTextArea = pCorps;
		boutonValider = pValider;
		boutonAnnuler = pAnnuler;
		action = pAction;
	}

	/**
	 * Renders the form around a two-column table. The sender and recipient rows appear only when
	 * their widgets are visible; the subject, body and button rows are always written. Every field
	 * is read at render time, so a setter takes effect on the next call.
	 */
	public String printWidget(){
		// The action is written as given into the form's action attribute, and the form is always
		// named MAIL.
		StringBuffer strBuff = new StringBuffer("<form name=\"MAIL\" method=\"POST\" action=\"" + action + "\">");
		
		strBuff.append("<table border=\"0\" cellpadding=\"5\" align=\"center\">\n");
	
		// A hidden sender widget drops the whole row, label included, not just the input.
		if (expediteurTextField.isVisible()){
			strBuff.append("\t<tr>\n");
			strBuff.append("\t\t<td align=\"right\">\n");
			strBuff.append("\t\t\t" + libelleExpediteur + "\n");
			strBuff.append("\t</td>\n");
			strBuff.append("\t<td align=\"left\">\n");
			strBuff.append("\t\t\t" + expediteurTextField.printWidget() + "\n");	
			strBuff.append("\t\t</td>\n");
			strBuff.append("\t</tr>\n");
		}		
	
		if (destinataireTextField.isVisible()){	
			strBuff.append("\t<tr>\n");
			strBuff.append("\t\t<td align=\"right\">\n");
			strBuff.append("\t\t\t" + libelleDestinataire + "\n");
			strBuff.append("\t</td>\n");
			strBuff.append("\t<td align=\"left\">\n");
			strBuff.append("\t\t\t" + destinataireTextField.printWidget() + "\n");
			strBuff.append("\t\t</td>\n");
			strBuff.append("\t</tr>\n");	
		}
		
		// The subject and body rows are always written, with the subject and body labels.
		strBuff.append("\t<tr>\n");
		strBuff.append("\t\t<td align=\"right\">\n");
		strBuff.append("\t\t\t" + libelleSubject + "\n");
		strBuff.append("\t\t</td>\n");
		strBuff.append("\t\t<td align=\"left\">\n");
		strBuff.append("\t\t\t" + subjectTextField.printWidget() + "\n");
		strBuff.append("\t\t</td>\n");
		strBuff.append("\t</tr>\n");		

		strBuff.append("\t<tr>\n");
		strBuff.append("\t\t<td align=\"right\">\n");
		strBuff.append("\t\t\t" + libelleCorpsMail + "\n");
		strBuff.append("\t\t</td>\n");
		strBuff.append("\t\t<td align=\"left\">\n");
		strBuff.append("\t\t\t" + corpsMailTextArea.printWidget() + "\n");
		strBuff.append("\t\t</td>\n");
		strBuff.append("\t</tr>\n");
	
		// Both buttons share one centered cell spanning the two columns, separated by six
		// non-breaking spaces, with Valider first.
		strBuff.append("\t<tr>\n");
		strBuff.append("\t\t<td colspan=\"2\" align=\"center\">\n");
		strBuff.append("\t\t\t" + boutonValider.printWidget() + "\n");
		strBuff.append("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
		strBuff.append("\t\t\t" + boutonAnnuler.printWidget() + "\n");
		strBuff.append("\t\t</td>\n"); 
		strBuff.append("\t</tr>\n");
	
		strBuff.append("</table>\n");
		strBuff.append("</form>\n");
		return strBuff.toString();	
	}

	/**
	 * Retourne l'action affectée au widget par son constructeur
	 */
	public String getAction() {
		return action;
	}

	/**
	 * Retourne le SubmitWidget 'bouton valider' du MailWidget
	 */
	public SubmitWidget getBoutonValider() {
		// Returns the held widget itself, so changes made to it show up in the next printWidget
		// output.
		return boutonValider;
	}

	/**
	 * Retourne le SubmitWidget 'bouton annuler' du MailWidget
	 */
	public SubmitWidget getBoutonAnnuler() {
		return boutonAnnuler;
	}

	/**
	 * Retourne le TextAreaWidget 'corps du mail' du MailWidget
	 */
	public TextAreaWidget getCorpsMailTextArea() {
		return corpsMailTextArea;
	}

	/**
	 * Retourne le TextFieldWidget 'destinataire' du MailWidget
	 */
	public TextFieldWidget getDestinataireTextField() {
		return destinataireTextField;
	}

	/**
	 * Retourne le TextFieldWidget 'expéditeur' du MailWidget
	 */
	public TextFieldWidget getExpediteurTextField() {
		return expediteurTextField;
	}

	/**
	 * Retourne le libellé du TextAreaWidget 'corps du mail'
	 */
	public String getLibelleCorpsMail() {
		return libelleCorpsMail;
	}

	/**
	 * Retourne le libellé du TextFieldWidget 'destinataire'
	 */
	public String getLibelleDestinataire() {
		return libelleDestinataire;
	}

	/**
	 * Retourne le libellé du TextFieldWidget 'expéditeur'
	 */
	public String getLibelleExpediteur() {
		return libelleExpediteur;
	}
	
	/**
	 * Retourne le libellé du sujet du mail	 
	 */
	public String getLibelleSubject() {
		return libelleSubject;
	}

	/**
	 * Retourne le TextFieldWidget contenant le sujet du mail
	 */
	public TextFieldWidget getSubjectTextField() {
		return subjectTextField;
	}

	/**
	 * Assigne le TextFieldWidget pour le sujet du mail
	 */
	public void setSubjectTextField(TextFieldWidget subjectTextField) {
		this.subjectTextField = subjectTextField;
	}

	/**
	 * Assigne le libellé servant pour le sujet du mail
	 */
	public void setLibelleSubject(String libelleSubject) {
		this.libelleSubject = libelleSubject;
	}

	/**
	 * Assigne le libellé servant devant à l'expéditeur
	 */
	public void setLibelleExpediteur(String libelleExpediteur) {
		this.libelleExpediteur = libelleExpediteur;
	}

	/**
	 * Assigne le libellé servant devant au destinataire
	 */
	public void setLibelleDestinataire(String libelleDestinataire) {
		this.libelleDestinataire = libelleDestinataire;
	}

	/**
	 * Assigne le libellé servant devant au corps du mail
	 */
	public void setLibelleCorpsMail(String libelleCorpsMail) {
		this.libelleCorpsMail = libelleCorpsMail;
	}

	/**
	 * Assigne le TextFieldWidget pour l'expéditeur
	 */
	public void setExpediteurTextField(TextFieldWidget expediteurTextField) {
		this.expediteurTextField = expediteurTextField;
	}

	/**
	 * Assigne le TextFieldWidget pour le destinataire
	 */
	public void setDestinataireTextField(TextFieldWidget destinataireTextField) {
		this.destinataireTextField = destinataireTextField;
	}

	/**
	 * Assigne le TextAreaWidget pour le corps du mail
	 */
	public void setCorpsMailTextArea(TextAreaWidget corpsMailTextArea) {
		this.corpsMailTextArea = corpsMailTextArea;
	}

	/**
	 * Assigne le SubmitWidget 'valider'
	 */
	public void setBoutonValider(SubmitWidget boutonValider) {
		this.boutonValider = boutonValider;
	}

	/**
	 * Assigne le SubmitWidget 'annuler'
	 */
	public void setBoutonAnnuler(SubmitWidget boutonAnnuler) {
		this.boutonAnnuler = boutonAnnuler;
	}

	/**
	 * Assigne l'action
	 */
	public void setAction(String action) {
		this.action = action;
	}

  /**
   * The composite writes no input of its own; only the inner widgets write inputs.
   */
  public String getName() {
    return "";
  }

}
