package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.est.EST_Finals;
import de.pririria.pack.est.EST_MetaBox;

/**
 * <p>
 * Class for device parameter limited to SML uses.
 * </p>
 */
public class KOB_DevParSml extends KOB_DevPar {

	/**
	 * <p>
	 * Class for device parameter limited to sml protocol.
	 * </p>
	 */
	public KOB_DevParSml() {
		// Each subclass passes its own fixed code to KOB_DevPar, and this one differs from the
		// code KOB_DevParUri passes.
		super(KOB_Prop.N_ID_AL_SML_MSGS);
	}

	// Fields.
	private String strOpenClnId = null;
	private String strOpenSrvId = null;
	private String strOpenReqFileId = null;
	private String strOpenUser = null;
	private String strOpenPass = null;

	private String strCmdSrvId = null;
	private String strCmdUser = null;
	private String strCmdPass = null;
	private String strCmd2OpIdUser = null;
	private String strCmd2OpIdPass = null;

	/**
	 * The two timeouts are not exchanged with EST_MetaBox, so they keep these defaults unless
	 * their setters are called.
	 */
	private int nResponseTimeout = EST_Finals.N_SML_RESPONSE_TOUT;
	private int nInterChrTimeout = EST_Finals.N_SML_INTERCHR_TOUT;
	private int nDialect = 0;

	/**
	 * Null means no key. Both setters store null for empty input, so an empty array is never kept
	 * here from the byte setter.
	 */
	private byte[] bytPubKeyForTlzVal = null; // Public key.

	// Methods.

	/**
	 * <p>
	 * Get the value of the field strOpenClnId.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return strOpenClnId - value
	 */
	public String getStrOpenClnId(boolean bAllowNull) {

		// With bAllowNull false, a fresh empty string is returned on each call while the field
		// stays null. With bAllowNull true, the caller must handle null. The getters below follow
		// the same rule.
		if (!bAllowNull && (this.strOpenClnId == null)) {
			return new String(); // Devuelve null como un string vacío si es necesario.
		} else {
			return this.strOpenClnId;
		}
	}

	/**
	 * <p>
	 * Set value for strOpenClnId.
	 * </p>
	 * 
	 * @param strOpenClnId
	 *            - New value.
	 */
	public void setStrOpenClnId(String strOpenClnId) {
		// An empty string is stored as null, so setting "" and reading back with bAllowNull true
		// gives null, not "". The setters below follow the same rule.
		this.strOpenClnId = strOpenClnId;
		if (this.strOpenClnId != null) {
			if (this.strOpenClnId.length() <= 0)
				this.strOpenClnId = null; // Set null on an empty string.
		}
	}

	/**
	 * <p>
	 * Get the value of the field strOpenSrvId.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return strOpenSrvId - value
	 */
	public String getStrOpenSrvId(boolean bAllowNull) {

		if (!bAllowNull && (this.strOpenSrvId == null)) {
			return new String(); // Devuelve null como un string vacío si es necesario.
		} else {
			return this.strOpenSrvId;
		}
	}

	/**
	 * <p>
	 * Set value for strOpenSrvId.
	 * </p>
	 * 
	 * @param strOpenSrvId
	 *            - New value.
	 */
	public void setStrOpenSrvId(String strOpenSrvId) {
		this.strOpenSrvId = strOpenSrvId;
		if (this.strOpenSrvId != null) {
			if (this.strOpenSrvId.length() <= 0)
				this.strOpenSrvId = null; // Set null on an empty string.
		}
	}

	/**
	 * <p>
	 * Get the open request file ID.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return - See above.
	 */
	public String getStrOpenReqFileId(boolean bAllowNull) {

		if (!bAllowNull && (this.strOpenReqFileId == null)) {
			return new String(); // Devuelve null como un string vacío si es necesario.
		} else {
			return this.strOpenReqFileId;
		}
	}

	/**
	 * <p>
	 * Set the open request file ID.
	 * </p>
	 * 
	 * @param strOpenReqFileId
	 *            - See above.
	 */
	public void setStrOpenReqFileId(String strOpenReqFileId) {
		this.strOpenReqFileId = strOpenReqFileId;
		if (this.strOpenReqFileId != null) {
			if (this.strOpenReqFileId.length() <= 0)
				this.strOpenReqFileId = null; // Set null on an empty string.
		}
	}

	/**
	 * <p>
	 * Get the open request user.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return - See above.
	 */
	public String getStrOpenUser(boolean bAllowNull) {

		if (!bAllowNull && (this.strOpenUser == null)) {
			return new String(); // Devuelve null como un string vacío si es necesario.
		} else {
			return this.strOpenUser;
		}
	}

	/**
	 * <p>
	 * Set the open request user.
	 * </p>
	 * 
	 * @param strOpenUser
	 *            - See getter.
	 */
	public void setStrOpenUser(String strOpenUser) {
		this.strOpenUser = strOpenUser;
		if (this.strOpenUser != null) {
			if (this.strOpenUser.length() <= 0)
				this.strOpenUser = null; // Set null on an empty string.
		}
	}

	/**
	 * <p>
	 * Get the open request password.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return - See above.
	 */
	public String getStrOpenPass(boolean bAllowNull) {

		if (!bAllowNull && (this.strOpenPass == null)) {
			return new String(); // Devuelve null como un string vacío si es necesario.
		} else {
			return this.strOpenPass;
		}
	}

	/**
	 * <p>
	 * Set the open request password.
	 * </p>
	 * 
	 * @param strOpenPass
	 *            - See getter.
	 */
	public void setStrOpenPass(String strOpenPass) {
		this.strOpenPass = strOpenPass;
		if (this.strOpenPass != null) {
			if (this.strOpenPass.length() <= 0)
				this.strOpenPass = null; // Set null on an empty string.
		}
	}

	/**
	 * <p>
	 * Get the value of strCmd2OpIdUser.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return - See above.
	 */
	public String getStrCmd2OpIdUser(boolean bAllowNull) {

		if (!bAllowNull && (this.strCmd2OpIdUser == null)) {
			return new String(); // Devuelve null como un string vacío si es necesario.
		} else {
			return this.strCmd2OpIdUser;
		}
	}

	/**
	 * <p>
	 * Set the value of strCmd2OpIdUser.
	 * </p>
	 * 
	 * @param strCmd2OpIdUser
	 *            - See getter.
	 */
	public void setStrCmd2OpIdUser(String strCmd2OpIdUser) {
		this.strCmd2OpIdUser = strCmd2OpIdUser;
		if (this.strCmd2OpIdUser != null) {
			if (this.strCmd2OpIdUser.length() <= 0)
				this.strCmd2OpIdUser = null; // Set null on an empty string.
		}
	}

	/**
	 * <p>
	 * Get the value of strCmd2OpIdPass.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return - See above.
	 */
	public String getStrCmd2OpIdPass(boolean bAllowNull) {

		if (!bAllowNull && (this.strCmd2OpIdPass == null)) {
			return new String(); // Devuelve null como un string vacío si es necesario.
		} else {
			return this.strCmd2OpIdPass;
		}
	}

	/**
	 * <p>
	 * Set the value of strCmd2OpIdPass.
	 * </p>
	 * 
	 * @param strCmd2OpIdPass
	 *            - See getter.
	 */
	public void setStrCmd2OpIdPass(String strCmd2OpIdPass) {
		this.strCmd2OpIdPass = strCmd2OpIdPass;
		if (this.strCmd2OpIdPass != null) {
			if (this.strCmd2OpIdPass.length() <= 0)
				this.strCmd2OpIdPass = null; // Set null on an empty string.
		}
	}

	/**
	 * <p>
	 * Get the the value of strCmdSrvId.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return strCmdSrvId - See above.
	 */
	public String getStrCmdSrvId(boolean bAllowNull) {

		if (!bAllowNull && (this.strCmdSrvId == null)) {
			return new String(); // Devuelve null como un string vacío si es necesario.
		} else {
			return this.strCmdSrvId;
		}
	}

	/**
	 * <p>
	 * Set the value of strCmdSrvId.
	 * </p>
	 * 
	 * @param strCmdSrvId
	 *            - See above.
	 */
	public void setStrCmdSrvId(String strCmdSrvId) {
		this.strCmdSrvId = strCmdSrvId;
		if (this.strCmdSrvId != null) {
			if (this.strCmdSrvId.length() <= 0)
				this.strCmdSrvId = null; // Set null on an empty string.
		}
	}

	/**
	 * <p>
	 * Get the the value of strCmdUser.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return strCmdUser - See above.
	 */
	public String getStrCmdUser(boolean bAllowNull) {

		if (!bAllowNull && (this.strCmdUser == null)) {
			return new String(); // Devuelve null como un string vacío si es necesario.
		} else {
			return this.strCmdUser;
		}
	}

	/**
	 * <p>
	 * Set the value of strCmdUser.
	 * </p>
	 * 
	 * @param strCmdUser
	 *            - See above.
	 */
	public void setStrCmdUser(String strCmdUser) {
		this.strCmdUser = strCmdUser;
		if (this.strCmdUser != null) {
			if (this.strCmdUser.length() <= 0)
				this.strCmdUser = null; // Set null on an empty string.
		}
	}

	/**
	 * <p>
	 * Get the the value of strCmdPass.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return strCmdPass - See above.
	 */
	public String getStrCmdPass(boolean bAllowNull) {

		if (!bAllowNull && (this.strCmdPass == null)) {
			return new String(); // Devuelve null como un string vacío si es necesario.
		} else {
			return this.strCmdPass;
		}
	}

	/**
	 * <p>
	 * Set the value of strCmdPass.
	 * </p>
	 * 
	 * @param strCmdPass
	 *            - See above.
	 */
	public void setStrCmdPass(String strCmdPass) {
		this.strCmdPass = strCmdPass;
		if (this.strCmdPass != null) {
			if (this.strCmdPass.length() <= 0)
				this.strCmdPass = null; // Set null on an empty string.
		}
	}

	/**
	 * <p>
	 * Get the response timeout.
	 * </p>
	 * 
	 * @return - See above.
	 */
	public int getNResponseTimeout() {
		return this.nResponseTimeout;
	}

	/**
	 * <p>
	 * Set the response timeout.
	 * </p>
	 * 
	 * @param responseTimeout
	 *            - See above.
	 */
	public void setNResponseTimeout(int responseTimeout) {
		this.nResponseTimeout = responseTimeout;
	}

	/**
	 * <p>
	 * Get the inter-character timeout.
	 * </p>
	 * 
	 * @return - See above.
	 */
	public int getNInterChrTimeout() {
		return this.nInterChrTimeout;
	}

	/**
	 * <p>
	 * Set the inter-character timeout.
	 * </p>
	 * 
	 * @param interChrTimeout
	 *            - See above.
	 */
	public void setNInterChrTimeout(int interChrTimeout) {
		this.nInterChrTimeout = interChrTimeout;
	}

	/**
	 * <p>
	 * Get / set the dialect for SML communication.
	 * </p>
	 * 
	 * @return - See above.
	 */
	public int getNDialect() {
		return nDialect;
	}

	/**
	 * <p>
	 * Get / set the dialect for SML communication.
	 * </p>
	 * 
	 * @param newDialect
	 *            - See above.
	 */
	public void setNDialect(int newDialect) {
		nDialect = newDialect;
	}

	/**
	 * <p>
	 * Get the public key as hex string with prefix "0x".
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty string replaces null.
	 * @return - See above.
	 */
	public String getStrPubKeyForTlzVal(boolean bAllowNull) {

		// There are three cases. With no key and bAllowNull false the result is an empty string.
		// With no key and bAllowNull true it is null. Otherwise it is the hex text of the stored
		// bytes with "0x" in front.
		if (!bAllowNull && (this.bytPubKeyForTlzVal == null)) {
			return new String(); // Return an empty string instead of null.
		} else if (this.bytPubKeyForTlzVal == null) {
			return null; // Return null.
		} else {
			return new String("0x" + EAO_String.toHexString(this.bytPubKeyForTlzVal));
		}
	}

	/**
	 * <p>
	 * Insert external <b>human readable</b> key.
	 * </p>
	 * 
	 * @param strNewPubKey
	 *            - New key.
	 * @throws Exception
	 *             - See call {@link EAO_String#toBytArray(String, boolean) }.
	 */
	public void setBytPubKeyForTlzVal(String strNewPubKey) throws Exception {
		// Only the empty string is turned into null here, and a null argument is passed on to
		// toBytArray as it is.
		if (strNewPubKey != null && strNewPubKey.length() <= 0) {
			this.bytPubKeyForTlzVal = null; // Avoid empty space.
		} else {
			// The field is assigned only after toBytArray returns, so if that call throws, the
			// previous key stays in place.
			this.bytPubKeyForTlzVal = EAO_String.toBytArray(strNewPubKey, true);
		}
	}

	/**
	 * <p>
	 * Get the public key as byte array.
	 * </p>
	 * 
	 * @param bAllowNull
	 *            - Allow null; otherwise an empty array replaces null.
	 * @return - See above.
	 */
	public byte[] getBytPubKeyForTlzVal(boolean bAllowNull) {

		// The stored array itself is returned, not a copy, so changes made by the caller alter the
		// kept key.
		if (!bAllowNull && (this.bytPubKeyForTlzVal == null)) {
			return new byte[0]; // Return an empty array instead of null.
		} else {
			return this.bytPubKeyForTlzVal; // Return null or filled.
		}
	}

	/**
	 * <p>
	 * Insert external key as byte array.
	 * </p>
	 * <p>
	 * No length control is applied here.
	 * </p>
	 * 
	 * @param bytNewPubKey
	 *            - New key.
	 */
	public void setBytPubKeyForTlzVal(byte[] bytNewPubKey) {
		if (bytNewPubKey != null) {
			if (bytNewPubKey.length <= 0)
				bytNewPubKey = null; // Avoid empty space.
		}
		// The caller's array is kept as passed, without copying, so later changes to it by the
		// caller show up here.
		this.bytPubKeyForTlzVal = bytNewPubKey;
	}

	/**
	 * <p>
	 * Get data from MetaBox.
	 * </p>
	 * 
	 * @param estMb
	 *            - See above.
	 */
	public void getFromMetaBox(EST_MetaBox estMb) {

		// A null box leaves every field unchanged.
		if (estMb == null)
			return;

		// No encryption and no limits applied.
		this.strOpenReqFileId = estMb.strReqFileId;
		this.strOpenClnId = estMb.strOpenClnId;
		this.strOpenSrvId = estMb.strOpenSrvId;

		this.strOpenUser = estMb.strOpenUser;
		this.strOpenPass = estMb.strOpenPass;

		this.strCmdSrvId = estMb.strCmdSrvId;

		this.strCmdUser = estMb.strCmdUser;
		this.strCmdPass = estMb.strCmdPass;

		this.strCmd2OpIdUser = estMb.strCmd2OpIdUser;
		this.strCmd2OpIdPass = estMb.strCmd2OpIdPass;

		this.nDialect = estMb.nDialect;
	}

	/**
	 * <p>
	 * Set data into MetaBox.
	 * </p>
	 * 
	 * @param estMb
	 *            - See above.
	 */
	public void setIntoMetaBox(EST_MetaBox estMb) {

		// A null box is ignored and nothing is written.
		if (estMb == null)
			return;

		// The box field strReqFileId pairs with strOpenReqFileId, while the other names match on
		// both sides.
		estMb.strReqFileId = this.strOpenReqFileId;
		estMb.strOpenClnId = this.strOpenClnId;
		estMb.strOpenSrvId = this.strOpenSrvId;

		estMb.strOpenUser = this.strOpenUser;
		estMb.strOpenPass = this.strOpenPass;

		estMb.strCmdSrvId = this.strCmdSrvId;

		estMb.strCmdUser = this.strCmdUser;
		estMb.strCmdPass = this.strCmdPass;

		estMb.strCmd2OpIdUser = this.strCmd2OpIdUser;
		estMb.strCmd2OpIdPass = this.strCmd2OpIdPass;

		// The timeouts and the public key are not written into the box. A round trip through a
		// MetaBox therefore carries only the strings above and the dialect.
		estMb.nDialect = this.nDialect;
	}
}
