/*
 * Composite key made of a Nomenclature and an Integer ordre. Both parts must be non-null and equal
 * for two keys to be equal. Its hash is built from both parts' hashes and cached. Each setter
 * clears the cache before storing its new value.
 */
package vdm.allomairie.metier.base;

import java.io.Serializable;

public class BaseNomenCondPK  implements Serializable {

		// constructors
		public BaseNomenCondPK () {}
		public BaseNomenCondPK (
			vdm.allomairie.metier.Nomenclature nomenclature,
			java.lang.Integer ordre) {

			this.setNomenclature(nomenclature);
			this.setOrdre(ordre);
		}



		// primary key
		private vdm.allomairie.metier.Nomenclature _nomenclature;
		private java.lang.Integer _ordre;

		public vdm.allomairie.metier.Nomenclature getNomenclature() {
			return _nomenclature;
		}


		public void setNomenclature(vdm.allomairie.metier.Nomenclature nomenclature) {
			// Clearing the cache here makes the next hashCode reflect the new nomenclature.
			this.hashCode = Integer.MIN_VALUE;
			this._nomenclature = nomenclature;
		}


		public java.lang.Integer getOrdre() {
			return _ordre;
		}


		public void setOrdre(java.lang.Integer ordre) {
			this.hashCode = Integer.MIN_VALUE;
			this._ordre = ordre;
		}

		private int hashCode = Integer.MIN_VALUE;

			public boolean equals (java.lang.Object obj) {
				if (null == obj) return false;
				// Only instances of NomenCondPK are accepted. Any other object, including a plain
				// BaseNomenCondPK, returns false.
				if (!(obj instanceof vdm.allomairie.metier.NomenCondPK)) return false;
				else {
					vdm.allomairie.metier.NomenCondPK mObj = (vdm.allomairie.metier.NomenCondPK) obj;
					// A null part on either side returns false, so incomplete keys never match,
					// not even themselves.
					if (null == this.getNomenclature() || null == mObj.getNomenclature()) return false;
					else if (!this.getNomenclature().equals(mObj.getNomenclature())) {
						return false;
					}
					if (null == this.getOrdre() || null == mObj.getOrdre()) return false;
					else if (!this.getOrdre().equals(mObj.getOrdre())) {
						return false;
					}
					return true;
				}
			}

			public int hashCode () {
				if (Integer.MIN_VALUE == this.hashCode) {
					StringBuffer sb = new StringBuffer();
					// If either part is null, the identity hash is returned without caching.
					if (null == this.getNomenclature()) return super.hashCode();
					else sb.append(this.getNomenclature().hashCode()).append(":");
					if (null == this.getOrdre()) return super.hashCode();
					else sb.append(this.getOrdre().hashCode()).append(":");
					// With a nomenclature hash of 5 and ordre 3 the string is "5:3:"; its hash is
					// cached until a setter runs.
					this.hashCode = sb.toString().hashCode();
				}
				return this.hashCode;
			}

}
