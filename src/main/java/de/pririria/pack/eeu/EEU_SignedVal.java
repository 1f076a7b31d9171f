package de.pririria.pack.eeu;

import de.pririria.pack.est.EST_SmlListEntry;
import de.pririria.pack.est.EST_SmlTools;

/**
 * This class is intended to hold all relevant data for a signed value which can be found in SML_List elements.
 * @see de.pririria.pack.est.EST_SmlListEntry
 */
public class EEU_SignedVal {

	/** public key; extracted from the public key list entry */
	public byte[] bytPubKey = null;

	// specific signed value infos

	/** signature of this value without the trailing log index bytes */
	public byte[] bytSignature = null;
	/** server id of the SML list */
	public byte[] bytServerId = null;
	/** OBIS code of the signed value */
	public byte[] bytValObis = null;
	/** log index taken from the last two bytes of the signature */
	public int nValLogIndex = 0;
	/** unit of the value */
	public Integer nValUnit = null;
	/** status word of the value */
	public Long lValStatus = null;
	/** time stamp or second index of the value */
	public Integer nValTimestamp = null;
	/** scaler of the value */
	public Integer nValScaler = null;
	/** the value itself */
	public Long lValue = null;

	/**
	 * Method which takes over all necessary data from the passed EST_SmlListEntry object. Passed object
	 * must have signed data.
	 * @param estLE the entry which holds the necessary signed data
	 * @throws Exception couldn't read the entry data
	 */
	public void setByListEntry(EST_SmlListEntry estLE) throws Exception {

		if (null == estLE) {
			throw new NullPointerException();
		}

		byte[] bytValSignature = estLE.getBytSignature();
		bytValObis = estLE.getBytObjName();
		nValUnit = estLE.getNUnit();
		nValScaler = estLE.getNScaler();
		lValue = estLE.getLValue();
		lValStatus = estLE.getLStatus();
		// A null getValTime() throws here and is passed to the caller.
		nValTimestamp = new Integer(estLE.getValTime().getNTimeOrSecIndex());
		
		// If the signature has two bytes or fewer, bytSignature stays null and nValLogIndex stays
		// 0, so isSigOk returns false.
		if ((null != bytValSignature) && (2 < bytValSignature.length)) {									
			// This is a big-endian 16-bit value read from the last two bytes. The 0xFF masks stop
			// sign extension. For example, trailing bytes 0x01 0x2C give 300, and 0x80 0x00 gives
			// 32768 instead of a negative number.
			nValLogIndex = ((0xFF & bytValSignature[bytValSignature.length - 2]) << 8) | (0xFF & bytValSignature[bytValSignature.length - 1]);							
			// remove the two trailing log index bytes
			bytSignature = new byte[bytValSignature.length - 2];
			System.arraycopy(bytValSignature, 0, bytSignature, 0, bytSignature.length);
		}
	}
	
	/**
	 * Checks whether the signature really matches the values of the properties.
	 * Transfers all necessary data to EST_SmlTools.isSigOkForEdlVal().
	 * @return true if the signature matches the data, false otherwise (also if some of the values have not been set)
	 */
	public boolean isSigOk() {
		// Every field must be set. bytPubKey and bytServerId are not filled by setByListEntry and
		// must be assigned by the caller.
		if ((null == bytPubKey) || (null == bytServerId) || (null == bytSignature) || (null == bytValObis) ||
			(null == lValStatus) || (null == lValue) || (null == nValTimestamp) || (null == nValScaler) || (null == nValUnit)) {
			return false;
		}
		// byteValue keeps only the low 8 bits of the unit. For example, 300 becomes 44.
		return EST_SmlTools.isSigOkForEdlVal(bytSignature, bytServerId, nValTimestamp, lValStatus, nValScaler, nValUnit.byteValue(), lValue, bytValObis, nValLogIndex, bytPubKey);
	}
}
