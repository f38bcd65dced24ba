package vdm.allomairie.metier.base;

import java.io.Serializable;

/**
 * This is an object that contains the composite key of a destinataire.
 */
public  class BaseDestinatairePK
	implements Serializable
{
	/**
	 * Integer.MIN_VALUE marks the cached hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// fields
	private vdm.allomairie.metier.Message _message;
	private vdm.allomairie.metier.Utilisateur _destinataire;


	// constructors
	public BaseDestinatairePK () {}
	
	public BaseDestinatairePK (
		vdm.allomairie.metier.Message message,
		vdm.allomairie.metier.Utilisateur destinataire)
	{
		this.setMessage(message);
		this.setDestinataire(destinataire);
	}


	/**
	 * Return the message value
	 */
	public vdm.allomairie.metier.Message getMessage () {
		return _message;
	}

	/**
	 * Set the message value
	 * @param message the new message value
	 */
	public void setMessage (vdm.allomairie.metier.Message message) {
		// Both key parts feed the hash, so each setter clears the cache.
		this.hashCode = Integer.MIN_VALUE;
		this._message = message;
	}



	/**
	 * Return the destinataire value
	 */
	public vdm.allomairie.metier.Utilisateur getDestinataire () {
		return _destinataire;
	}

	/**
	 * Set the destinataire value
	 * @param destinataire the new destinataire value
	 */
	public void setDestinataire (vdm.allomairie.metier.Utilisateur destinataire) {
		this.hashCode = Integer.MIN_VALUE;
		this._destinataire = destinataire;
	}



	/**
	 * Compares both key parts; a missing part on either side makes the keys unequal.
	 */
	public boolean equals (Object obj)
	{
		if (obj == null) { return false; }
		else if (!(obj instanceof vdm.allomairie.metier.DestinatairePK)) { return false; }
		else {
			// Only DestinatairePK instances can compare equal; a null message or destinataire on
			// either side yields false.
			vdm.allomairie.metier.DestinatairePK mObj = (vdm.allomairie.metier.DestinatairePK) obj;
			if (null == this.getMessage() || null == mObj.getMessage()) return false;
			else if (!this.getMessage().equals(mObj.getMessage())) return false;
			else if (null == this.getDestinataire() || null == mObj.getDestinataire()) return false;
			else if (!this.getDestinataire().equals(mObj.getDestinataire())) return false;
			
			return true;
		}
	}


	/**
	 * Returns a hash code value for this object.
	 * {@link java.lang.Object#hashCode()}
	 */
	public int hashCode ()
	{
		if(Integer.MIN_VALUE == this.hashCode)
		{
			// Part hashes are joined with ":" and the string is hashed. For hashes 17 and 3, the
			// string is "17:3:".
			StringBuffer sb = new StringBuffer();
			
			// If either part is null, the identity hash is returned uncached, so the value changes
			// once both parts are set.
			if (null == this.getMessage()) return super.hashCode();
			else {
				sb.append(this.getMessage().hashCode());
				sb.append(":");
			}
			
			if (null == this.getDestinataire()) return super.hashCode();
			else {
				sb.append(this.getDestinataire().hashCode());
				sb.append(":");
			}
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}

}
