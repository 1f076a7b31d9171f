package de.pririria.pack.est;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogEntryHelper;
import de.pririria.pack.eao.EAO_PropEntry;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_Toolkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

/** Encodes and decodes SML messages.
 */
public class EST_SmlCoder_05566_101 implements EST_SmlCoder, EST_Finals {

	//
	//	static fields
	//

	/** The SML type for a list
	 */
	private static final byte[] BYT_SMLTYPE_LIST			=	{(byte) 0x70};
	/** The SML type for an optional field
	 */
	private static final byte[] BYT_SMLTYPE_OPTIONAL		=	{(byte) 0x01};
	/** The SML type for an octet string
	 */
	private static final byte[] BYT_SMLTYPE_OCTETSTR		=	new byte[1];
	/** The SML type for a boolean
	 */
	private static final byte[] BYT_SMLTYPE_BOOLEAN			=	{(byte) 0x42};
	/** The SML type for an 8 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_INT8			=	{(byte) 0x52};
	/** The SML type for a 16 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_INT16			=	{(byte) 0x53};
	/** The SML type for a 24 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_INT24			=	{(byte) 0x54};
	/** The SML type for a 32 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_INT32			=	{(byte) 0x55};
	/** The SML type for a 40 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_INT40			=	{(byte) 0x56};
	/** The SML type for a 48 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_INT48			=	{(byte) 0x57};
	/** The SML type for a 56 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_INT56			=	{(byte) 0x58};
	/** The SML type for a 64 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_INT64			=	{(byte) 0x59};
	/** The SML type for an unsigned 8 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_UINT8			=	{(byte) 0x62};
	/** The SML type for an unsigned 16 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_UINT16			=	{(byte) 0x63};
	/** The SML type for an unsigned 24 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_UINT24			=	{(byte) 0x64};
	/** The SML type for an unsigned 32 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_UINT32			=	{(byte) 0x65};
	/** The SML type for an unsigned 40 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_UINT40			=	{(byte) 0x66};
	/** The SML type for an unsigned 48 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_UINT48			=	{(byte) 0x67};
	/** The SML type for an unsigned 56 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_UINT56			=	{(byte) 0x68};
	/** The SML type for an unsigned 64 bit integer
	 */
	private static final byte[] BYT_SMLTYPE_UINT64			=	{(byte) 0x69};
	/** The value at the end of a message
	 */
	private static final byte[] BYT_SMLMSG_END				=	new byte[1];

	//
	//	fields
	//

	/** The codepage (i.e. character set) to use for optional <code>Strings</code>.
	 * No exception-handling is done for the case a codepage is used, which is no codepage on the current platform.
	 */
	private String strCodepage =	EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.CharsetName");

	/** The current CRC16 value during export
	 */
	private transient long lCrc16Export =	0;

	/** Is CRC16 export on?
	 */
	private transient boolean bCrc16ExportOn =	false;

	/** The recursive level of the current export call
	 */
	private transient int nExportRekLevel =	0;

	/** The current CRC16 value during import
	 */
	private transient long lCrc16Import =	0;

	/** Is CRC16 import on?
	 */
	private transient boolean bCrc16ImportOn =	false;

	/** The CRC16 calculated for the last imported message (upper 16 bit) and the CRC16 read from it (lower 16 bit)
	 */
	private transient int nLastImpCrc16 =	0;

	/** The recursive level of the current import call
	 */
	private transient int nImportRekLevel =	0;

	/** The index of the last read message/field in the last big List
	 * from which something was read by <code>get{Val|SmlMsg|SmlList|ValTime}...()</code>
	 * before an error occured in get...()
	 */
	private transient int nLastIdxUsed =	0;

	/** The size of a message id in bytes
	 */
	private static final int N_MSGID_SIZE =	4;

	/** The bit of a message id which marks a response
	 */
	private static final long L_MSGID_MASK_RES =	1L;

	/** The field type of a list
	 */
	private static final int N_TYPE_LIST =	112;

	/** The field type of a boolean
	 */
	private static final int N_TYPE_BOOL =	64;

	/** The field type of an octet string
	 */
	private static final int N_TYPE_OSTR =	0;

	/** The field type of an integer
	 */
	private static final int N_TYPE_INT =	80;

	/** The field type of an unsigned
	 */
	private static final int N_TYPE_UINT =	96;

	/** How many of the last read TL fields are kept for {@link #getLastErrorLog}
	 */
	private static final int N_DEBUG_LAST_TLFIELD_SIZE =	50;

	/** Ring buffer of the last read TL fields
	 */
	private transient EST_SmlCoder_05566_101_TlField[] estLastTlFields =	null;

	/** The next index to write in <code>estLastTlFields</code>
	 */
	private transient int nLastTlFieldsIdx =	0;

	/** The current read index in the source <code>byte[]</code> during import
	 */
	private transient int nSrcBytIdx =	0;

	//
	//	EST_SmlCoder implementation
	//

	/** Getter for property strCodepage.
	 * @return Value of property strCodepage.
	 */
	public String getStrCodepage() {
		return this.strCodepage;
	}

	/** Setter for property strCodepage.
	 * @param strNewCodepage New value of property strCodepage.
	 */
	public void setStrCodepage(String strNewCodepage) {
		this.strCodepage = strNewCodepage;
	}

	/** Returns a <code>EAO_LogEntry</code> with a description of the last read fields.
	 * This is a tree.
	 * @return a tree resp. the root of a tree describing the last read fields or null if nothing was imported yet
	 */
	public EAO_LogEntry getLastErrorLog() {
		// Stays null until the first importMsg call creates the ring buffer.
		if (this.estLastTlFields == null) return null;

		final EAO_LogEntry eaoLeRes =	new EAO_LogEntryHelper(EST_ResTexte.getStringMw("EST_SmlCoder.STR.RootOfErrorLog"));
		eaoLeRes.setLogEntryType(4);
		final int[] nIdxList =	new int[this.estLastTlFields.length];
		int nN = 0;
		// Lists fields newest first: from the slot before the next write position down to 0, then
		// from the end of the array backwards. With nLastTlFieldsIdx 3 the order starts 2, 1, 0,
		// 49, 48.
		for (int n = this.nLastTlFieldsIdx - 1; n >= 0; n--) {
			nIdxList[nN++] = n;
		}
		for (int n = this.estLastTlFields.length - 1; n >= this.nLastTlFieldsIdx; n--) {
			nIdxList[nN++] = n;
		}
		for (int n = 0; n < nIdxList.length; n++) {
			nN = nIdxList[n];
			// Slots that were never written are null and are left out of the tree.
			if (nN >= 0 && nN < this.estLastTlFields.length && this.estLastTlFields[nN] != null) {
				String strLogMsg =	EST_ResTexte.getStringMw("EST_SmlCoder.STR.ErrLogEntry_A") + this.estLastTlFields[nN].nBegIdx;
				EAO_LogEntry eaoLeMsg =	new EAO_LogEntryHelper(strLogMsg);
				eaoLeMsg.setLogEntryType(1);
				eaoLeRes.addTreeChild(eaoLeMsg);
				if (this.estLastTlFields[nN].bEndOfMsg) {
					strLogMsg =	EST_ResTexte.getStringMw("EST_SmlCoder.STR.ErrLogEntry_EndOfMsg");
				} else {
					strLogMsg =	EST_ResTexte.getStringMw("EST_SmlCoder.STR.ErrLogEntry_B")
						+ EAO_String.toHexString(this.estLastTlFields[nN].nType,2) + EST_ResTexte.getStringMw("EST_SmlCoder.STR.ErrLogEntry_C")
						+ this.estLastTlFields[nN].nSize + EST_ResTexte.getStringMw("EST_SmlCoder.STR.ErrLogEntry_D")
						+ this.estLastTlFields[nN].nRead + EST_ResTexte.getStringMw("EST_SmlCoder.STR.ErrLogEntry_E");
				}
				EAO_LogEntry eaoLeDet =	new EAO_LogEntryHelper(strLogMsg);
				eaoLeDet.setLogEntryType(1);
				eaoLeMsg.addTreeChild(eaoLeDet);
				if (this.estLastTlFields[nN].bytRead != null) {
					eaoLeDet =	new EAO_LogEntryHelper(this.estLastTlFields[nN].bytRead);
					eaoLeDet.setLogEntryType(8);
					eaoLeMsg.addTreeChild(eaoLeDet);
				}
			}
		}

		return eaoLeRes;
	}

	/** Returns true if the given SML_MsgId is a request.
	 * @param lToCheck (in) the SML_MsgId to check
	 * @return true if the <code>lToCheck</code> is a request, false if not
	 * @throws Exception declared by the interface
	 */
	public boolean isRequest(long lToCheck) throws Exception {
		// Bit 0 set marks a response: 0x0101 is a response, 0x0100 a request.
		if (L_MSGID_MASK_RES == (L_MSGID_MASK_RES & lToCheck)) {
			return false;
		} else {
			return true;
		}
	}

	/** Sets the bit for request or response.
	 * @param lMsgId (in) the SML_MsgId to change
	 * @param bNewState (in) true=request, false=response
	 * @return the new <code>lMsgId</code>
	 * @throws Exception declared by the interface
	 */
	public long setRequest(long lMsgId, boolean bNewState) throws Exception {
		// Only bit 0 changes: 0x0100 turned into a response becomes 0x0101, and back.
		if (bNewState) {
			// switch to request
			lMsgId =	lMsgId & ~L_MSGID_MASK_RES;
		} else {
			// switch to response
			lMsgId =	lMsgId | L_MSGID_MASK_RES;
		}

		return lMsgId;
	}

	/** Removes the information if this is a request/response information.
	 * @param lMsgIdToChange (in) the message id to convert
	 * @return the message id without request/response information
	 */
	public long stripMsgIdResponse(long lMsgIdToChange) {
		// Clears bit 0 only, e.g. 0x0501 becomes 0x0500.
		return ~L_MSGID_MASK_RES & lMsgIdToChange;
	}

	/** Compares 2 message ids.
	 * @param bytToCheck_1 (in) a SMLMSG_ID
	 * @param bytToCheck_2 (in) a SMLMSG_ID to which <code>bytToCheck_1</code> is compared to
	 * @return true if the 2 messages ids are equal (will ignore request/response bit), false if they are not
	 * @throws Exception if one of the 2 parameters isn't a valid message id
	 * @throws NullPointerException if one of the parameters is null
	 */
	public boolean isMsgIdEqual(byte[] bytToCheck_1, byte[] bytToCheck_2) throws Exception {
		if (bytToCheck_1 == null || bytToCheck_2 == null) {
			throw new NullPointerException();
		}
		// A message id is exactly 4 bytes, with byte 3 the lowest.
		if (N_MSGID_SIZE != bytToCheck_1.length || N_MSGID_SIZE != bytToCheck_2.length) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrNotAMessageId"));
		}
		// compare lowest byte without request/response bit
		if ((0x00FF & ((~L_MSGID_MASK_RES) & (long) bytToCheck_1[3])) != (0x00FF & ((~L_MSGID_MASK_RES) & (long) bytToCheck_2[3]))) {
			return false;
		}
		// check highest 3 byte
		if (bytToCheck_1[0] != bytToCheck_2[0] || bytToCheck_1[1] != bytToCheck_2[1] || bytToCheck_1[2] != bytToCheck_2[2]) {
			return false;
		}

		return true;
	}

	/** Overloaded long version of {@link #isMsgIdEqual(byte[],byte[])}.
	 * @param lToCheck_1 (in) a SMLMSG_ID
	 * @param lToCheck_2 (in) a SMLMSG_ID to which <code>lToCheck_1</code> is compared to
	 * @return true if the 2 messages ids are equal (will ignore request/response bit), false if they are not
	 */
	public boolean isMsgIdEqual(long lToCheck_1, long lToCheck_2) {
		// Equal when the ids differ at most in bit 0, e.g. 0x0100 and 0x0101.
		if (stripMsgIdResponse(lToCheck_1) == stripMsgIdResponse(lToCheck_2)) {
			return true;
		} else {
			return false;
		}
	}

	/** Gives the specific implementation class of a <code>EST_SmlMsg</code> to an already created SmlMsg.
	 * Will create a new object and copy the values of <code>smlMsgSrc</code> into it.
	 * @param smlMsgSrc (in) the SML message to convert
	 * @return the specific implementation class
	 * @throws NullPointerException if <code>smlMsgSrc</code> is null
	 * @throws Exception if there is no specific implementation for the message id of <code>smlMsgSrc</code>
	 */
	public EST_SmlMsg getSmlMessage(EST_SmlMsg smlMsgSrc) throws Exception {
		EST_SmlMsg smlMsgResult =	null;

		if (smlMsgSrc == null) {
			throw new NullPointerException();
		}

		long lMsgId =	smlMsgSrc.getLMessageId();
		// A response id maps to the same class as its request, e.g. 0x0101 and 0x0100 both give
		// EST_SmlOpen.
		lMsgId =	stripMsgIdResponse(lMsgId);

		if (lMsgId == 0x0100L) {
			smlMsgResult =	new EST_SmlOpen(smlMsgSrc);
		}

		if (lMsgId == 0x0200L) {
			smlMsgResult =	new EST_SmlClose(smlMsgSrc);
		}

		if (lMsgId == 0xFF00L) {
			smlMsgResult =	new EST_SmlAttention(smlMsgSrc,false);
		}

		if (lMsgId == 0x0500L) {
			smlMsgResult =	new EST_SmlProcParameterGet(smlMsgSrc);
		}

		if (lMsgId == 0x0600L) {
			smlMsgResult =	new EST_SmlProcParameterSet(smlMsgSrc);
		}

		if (lMsgId == 0x0300L) {
			smlMsgResult =	new EST_SmlProfilePack(smlMsgSrc);
		}
		if (lMsgId == 0x0400L) {
			smlMsgResult =	new EST_SmlProfileList(smlMsgSrc);
		}

		if (lMsgId == 0x0700L) {
			smlMsgResult =	new EST_SmlList(smlMsgSrc);
		}

		// Any id without a match here, e.g. 0x0800, is rejected with its stripped value in the
		// message.
		if (smlMsgResult == null) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrMsgIdNotSupported") + EAO_String.toHexString(lMsgId));
		}

		return smlMsgResult;
	}

	/** Imports a <code>byte[]</code> from <code>nIdxBegOfMsg</code> on until the "end-of-message".
	 * @param bytMsg (in) the input <code>byte[]</code>
	 * @param nIdxBegOfMsg (in) the index where to start the evaluation in <code>bytMsg</code>
	 * @return the resulting <code>EST_SmlMsg</code>
	 * @throws Exception if the message couldn't be imported/parsed
	 */
	public EST_SmlMsg importSmlMsg(byte[] bytMsg, int nIdxBegOfMsg) throws Exception {
		if (bytMsg == null) {
			throw new NullPointerException();
		}
		// nIdxBegOfMsg must point at a byte inside bytMsg; an empty array is always rejected.
		if (nIdxBegOfMsg < 0 || nIdxBegOfMsg >= bytMsg.length) {
			throw new ArrayIndexOutOfBoundsException();
		}

		final EST_DefaultSmlMsg estSmlMsg =	new EST_DefaultSmlMsg();
		estSmlMsg.setCoder(this);
		// Level 0 starts a fresh run, so state left by an earlier message is cleared inside
		// importMsg.
		final int[][] nIdxList =	importMsg(bytMsg,nIdxBegOfMsg,0,0);
		final int[] nIdxBody =	getBodyIdxList(nIdxList);
		// nLastImpCrc16 is read only after importMsg, which filled it when it passed the end
		// marker.
		estSmlMsg.setContent(bytMsg,nIdxList,nIdxBody, this.nLastImpCrc16);

		return estSmlMsg;
	}

	/** All parameters must not be null.
	 * @param etToExport (in) the <code>EST_Tree</code> which is to be transformed into SML byte[]
	 * @param osToUse (in) the <code>OutputStream</code> the new bytes are written to
	 * @return all new bytes from <code>etToExport</code> this method has added to <code>osToUse</code>
	 * @throws Exception in case of an error
	 * @throws NullPointerException if one of the parameters is null
	 */
	public byte[] exportTree(EST_Tree etToExport, OutputStream osToUse) throws Exception {
		if (osToUse == null || etToExport == null) {
			throw new NullPointerException();
		}

		// Only a root node (no parent) starts a new CRC run and resets the level; nested calls
		// carry on the caller's run.
		if (etToExport.getTreeParent() == null) {
			this.lCrc16Export =	EAO_Toolkit.calcCRC16_B_Init();
			this.bCrc16ExportOn =	true;
			this.nExportRekLevel =	0;
		}

		final ByteArrayOutputStream os =	new ByteArrayOutputStream();
		final Vector vEle =	etToExport.getTreeChildren();
		int nEle;
		if (vEle != null && vEle.size() > 0) {
			nEle =	vEle.size();
		} else {
			nEle =	0;
		}

		// The list TL carries the child count, so a node with a null or empty children vector
		// writes a list of length 0.
		byte[] bytTlField =	EST_SmlCoder_05566_101_TlField.createTlField(BYT_SMLTYPE_LIST,nEle);
		os.write(bytTlField);
		// Bytes enter the CRC only at level 0. Deeper calls write into a separate buffer, and the
		// level-0 caller adds those bytes as one load further down, so each byte is summed exactly
		// once.
		if (this.bCrc16ExportOn && this.nExportRekLevel == 0) {
			this.lCrc16Export =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Export,bytTlField);
		}

		if (nEle == 0) {
			final byte[] bytHlp =	os.toByteArray();
			osToUse.write(bytHlp);
			return bytHlp;
		} else {
			for (int n = 0; n < vEle.size(); n++) {
				Thread.yield();
				final EST_Tree etEle =	(EST_Tree) vEle.elementAt(n);
				final Vector vHlp =	etEle.getTreeChildren();
				byte[] bytLoad;
				if (vHlp != null) {
					final ByteArrayOutputStream bosList =	new ByteArrayOutputStream();
					// Raising the level around the recursive call keeps the nested call from
					// updating the CRC itself.
					this.nExportRekLevel++;
					exportTree(etEle,bosList);
					this.nExportRekLevel--;
					// The nested output already starts with its own list TL, so no TL is written
					// for this element.
					bytTlField =	null;
					bytLoad =	bosList.toByteArray();
				} else {
					// The end marker element writes the end byte and stops. Later siblings are not
					// exported, and the bytes so far go to osToUse.
					if (etEle != null && EST_ResTexte.getStringMw("EST_Obis.STR.SmlMsgEnd").equals(etEle.getStrObjId())) {
						os.write(BYT_SMLMSG_END);
						final byte[] bytHlp =	os.toByteArray();
						osToUse.write(bytHlp);
						return bytHlp;
					}
					if (etEle != null && EST_ResTexte.getStringMw("EST_Obis.STR.SmlMsgCrc").equals(etEle.getStrObjId())) {
						// The CRC is taken and the run switched off before this element is
						// written. It therefore covers every byte written before this element but
						// not the element itself.
						long lCrc16 =	EAO_Toolkit.calcCRC16_B_Exit(this.lCrc16Export);
						this.bCrc16ExportOn =	false;
						// Swaps the two bytes, e.g. 0xA1B2 becomes 0xB2A1, the same swap importMsg
						// applies to the calculated value.
						lCrc16 =	(lCrc16 & 0xFF00) >> 8 | (lCrc16 & 0x00FF) << 8;
						etEle.setPayloadAsUnsigned(lCrc16);
					}
					// Payload type numbers match the ones importMsg's sibling reader builds trees
					// with: 4 boolean, 26 octet string, 12 list, 2 integer, 29 unsigned.
					switch (etEle.getPayloadType()) {
						case EST_Finals.N_VALTYP_SML_BOOLEAN: {
							if (etEle.isPayloadValid()) {
								bytTlField =	BYT_SMLTYPE_BOOLEAN;
								bytLoad =	new byte[1];
								if (etEle.getPayloadAsBoolean()) {
									bytLoad[0] =	0x01;
								}
							} else {
								bytTlField =	BYT_SMLTYPE_OPTIONAL;
								bytLoad =	null;
							}
							break;
						}
						case EST_Finals.N_VALTYP_SML_OCTET_STRING: {
							// An absent octet string gets an octet string TL of length 0 with no
							// load, rather than BYT_SMLTYPE_OPTIONAL.
							if (etEle.isPayloadValid()) {
								bytLoad =	etEle.getPayloadAsOctetStr();
							} else {
								bytLoad =	null;
							}
							int nHlp;
							if (bytLoad != null) {
								nHlp =	bytLoad.length;
							} else {
								nHlp =	0;
							}
							bytTlField =	EST_SmlCoder_05566_101_TlField.createTlField(BYT_SMLTYPE_OCTETSTR,nHlp);
							break;
						}
						case EST_Finals.N_VALTYP_SML_LIST_OF: {
							if (etEle.isPayloadValid()) {
								final ByteArrayOutputStream bosList =	new ByteArrayOutputStream();
								this.nExportRekLevel++;
								exportTree(etEle,bosList);
								this.nExportRekLevel--;
								bytTlField =	null;
								bytLoad =	bosList.toByteArray();
							} else {
								bytTlField =	BYT_SMLTYPE_OPTIONAL;
								bytLoad =	null;
							}
							break;
						}
						case EST_Finals.N_VALTYP_SML_INTEGER: {
							if (etEle.isPayloadValid()) {
								bytTlField =	BYT_SMLTYPE_INT64;
								long lHlp =	etEle.getPayloadAsInteger();
								// Picks the smallest two's complement width that holds the value:
								// 127 gives 52 7F, 200 gives 53 00 C8, -129 gives 53 FF 7F. The 48
								// and 56 bit widths are never used; anything beyond 40 bits goes
								// out as 8 bytes.
								if (0x80 > lHlp && -0x80 <= lHlp) {
									bytTlField =	BYT_SMLTYPE_INT8;
									bytLoad =	new byte[1];
									bytLoad[0] =	(byte) lHlp;
								} else if (0x8000 > lHlp && -0x8000 <= lHlp) {
									bytTlField =	BYT_SMLTYPE_INT16;
									bytLoad =	new byte[2];
									bytLoad[0] =	(byte) (lHlp >> 8);
									bytLoad[1] =	(byte) lHlp;
								} else if (0x800000 > lHlp && -0x800000 <= lHlp) {
									bytTlField =	BYT_SMLTYPE_INT24;
									bytLoad =	new byte[3];
									bytLoad[0] =	(byte) (lHlp >> 16);
									bytLoad[1] =	(byte) (lHlp >> 8);
									bytLoad[2] =	(byte) lHlp;
								} else if (0x80000000L > lHlp && -0x80000000L <= lHlp) {
									bytTlField =	BYT_SMLTYPE_INT32;
									bytLoad =	new byte[4];
									bytLoad[0] =	(byte) (lHlp >> 24);
									bytLoad[1] =	(byte) (lHlp >> 16);
									bytLoad[2] =	(byte) (lHlp >> 8);
									bytLoad[3] =	(byte) lHlp;
								} else if (0x8000000000L > lHlp && -0x8000000000L <= lHlp) {
									bytTlField =	BYT_SMLTYPE_INT40;
									bytLoad =	new byte[5];
									bytLoad[0] =	(byte) (lHlp >> 32);
									bytLoad[1] =	(byte) (lHlp >> 24);
									bytLoad[2] =	(byte) (lHlp >> 16);
									bytLoad[3] =	(byte) (lHlp >> 8);
									bytLoad[4] =	(byte) lHlp;
								} else {
									bytTlField =	BYT_SMLTYPE_INT64;
									bytLoad =	new byte[8];
									bytLoad[0] =	(byte) (lHlp >> 56);
									bytLoad[1] =	(byte) (lHlp >> 48);
									bytLoad[2] =	(byte) (lHlp >> 40);
									bytLoad[3] =	(byte) (lHlp >> 32);
									bytLoad[4] =	(byte) (lHlp >> 24);
									bytLoad[5] =	(byte) (lHlp >> 16);
									bytLoad[6] =	(byte) (lHlp >> 8);
									bytLoad[7] =	(byte) lHlp;
								}
							} else {
								bytTlField =	BYT_SMLTYPE_OPTIONAL;
								bytLoad =	null;
							}
							break;
						}
						case EST_Finals.N_VALTYP_SML_UNSIGNED: {
							if (etEle.isPayloadValid()) {
								bytTlField =	BYT_SMLTYPE_UINT64;
								long lHlp =	etEle.getPayloadAsUnsigned();
								// Unsigned values use the smallest width too: 255 gives 62 FF, 256
								// gives 63 01 00. A negative long fails every 0 <= test and is
								// written as the 8 bytes of its bit pattern.
								if (0x100L > lHlp && 0x0L <= lHlp) {
									bytTlField =	BYT_SMLTYPE_UINT8;
									bytLoad =	new byte[1];
									bytLoad[0] =	(byte) lHlp;
								} else if (0x10000L > lHlp && 0x0L <= lHlp) {
									bytTlField =	BYT_SMLTYPE_UINT16;
									bytLoad =	new byte[2];
									bytLoad[0] =	(byte) (lHlp >> 8);
									bytLoad[1] =	(byte) lHlp;
								} else if (0x1000000L > lHlp && 0x0L <= lHlp) {
									bytTlField =	BYT_SMLTYPE_UINT24;
									bytLoad =	new byte[3];
									bytLoad[0] =	(byte) (lHlp >> 16);
									bytLoad[1] =	(byte) (lHlp >> 8);
									bytLoad[2] =	(byte) lHlp;
								} else if (0x100000000L > lHlp && 0x0L <= lHlp) {
									bytTlField =	BYT_SMLTYPE_UINT32;
									bytLoad =	new byte[4];
									bytLoad[0] =	(byte) (lHlp >> 24);
									bytLoad[1] =	(byte) (lHlp >> 16);
									bytLoad[2] =	(byte) (lHlp >> 8);
									bytLoad[3] =	(byte) lHlp;
								} else if (0x10000000000L > lHlp && 0x0L <= lHlp) {
									bytTlField =	BYT_SMLTYPE_UINT40;
									bytLoad =	new byte[5];
									bytLoad[0] =	(byte) (lHlp >> 32);
									bytLoad[1] =	(byte) (lHlp >> 24);
									bytLoad[2] =	(byte) (lHlp >> 16);
									bytLoad[3] =	(byte) (lHlp >> 8);
									bytLoad[4] =	(byte) lHlp;
								} else {
									bytTlField =	BYT_SMLTYPE_UINT64;
									bytLoad =	new byte[8];
									bytLoad[0] =	(byte) (lHlp >> 56);
									bytLoad[1] =	(byte) (lHlp >> 48);
									bytLoad[2] =	(byte) (lHlp >> 40);
									bytLoad[3] =	(byte) (lHlp >> 32);
									bytLoad[4] =	(byte) (lHlp >> 24);
									bytLoad[5] =	(byte) (lHlp >> 16);
									bytLoad[6] =	(byte) (lHlp >> 8);
									bytLoad[7] =	(byte) lHlp;
								}
							} else {
								bytTlField =	BYT_SMLTYPE_OPTIONAL;
								bytLoad =	null;
							}
							break;
						}
						default: {
							// An unknown payload type is accepted only when the payload is absent,
							// and is then written as the optional marker.
							if (etEle.isPayloadValid()) {
								throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnknownDataType"));
							} else {
								bytTlField =	BYT_SMLTYPE_OPTIONAL;
								bytLoad =	null;
							}
						}
					}
				}
				// bytTlField is null only after a nested list, whose bytes already contain their
				// own TL.
				if (bytTlField != null) {
					os.write(bytTlField);
					if (this.bCrc16ExportOn && this.nExportRekLevel == 0) {
						this.lCrc16Export =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Export,bytTlField);
					}
				}
				if (bytLoad != null) {
					os.write(bytLoad);
					if (this.bCrc16ExportOn && this.nExportRekLevel == 0) {
						this.lCrc16Export =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Export,bytLoad);
					}
				}
			}
		}

		final byte[] bytHlp =	os.toByteArray();
		osToUse.write(bytHlp);
		return bytHlp;
	}

	/** All parameters must not be null.
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nIdxLine (in) the line of {@link de.pririria.pack.est.EST_SmlMsg#getIdxList EST_SmlMsg.getIdxList()}
	 * @return the Object in bytRaw or null if nIdxLine has a null value or an empty load
	 * @throws Exception if nIdxLine contains a wrong type
	 */
	public byte[] getValAsOctStr(byte[] bytRaw, int[] nIdxLine) throws Exception {
		if (bytRaw == null || nIdxLine == null) {
			throw new NullPointerException();
		}
		if (5 != nIdxLine.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// Type 0 whose load end equals its TL start is a field that importMsg stored with size 0
		// or below. It reads back as null, not as an empty array.
		if (0 == nIdxLine[0] && nIdxLine[2] == nIdxLine[4]) {
			// empty element
			return null;
		}
		if (N_TYPE_OSTR != nIdxLine[0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAnOctStr") + getStrErrDetails(bytRaw,nIdxLine));
		}
		// [3] and [4] are both inclusive, so a load of bytes 11 to 12 has length 2.
		final int nLength =	nIdxLine[4] - nIdxLine[3] + 1;
		if (nLength <= 0) {
			return null;
		} else {
			final byte[] bytResult =	new byte[nLength];
			for (int n = 0; n < bytResult.length; n++) {
				bytResult[n] =	bytRaw[n+nIdxLine[3]];
			}
			return bytResult;
		}
	}

	/** All parameters must not be null.
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nIdxLine (in) the line of {@link EST_SmlMsg#getIdxList EST_SmlMsg.getIdxList()}
	 * @return the Object in bytRaw or null if nIdxLine has a null value
	 * @throws Exception if nIdxLine contains a wrong type or if the length of the input value is wrong
	 */
	public Boolean getValAsBoolean(byte[] bytRaw, int[] nIdxLine) throws Exception {
		if (bytRaw == null || nIdxLine == null) {
			throw new NullPointerException();
		}
		if (5 != nIdxLine.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nIdxLine[0] && nIdxLine[2] == nIdxLine[4]) {
			// empty element
			return null;
		}
		if (N_TYPE_BOOL != nIdxLine[0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotABoolean") + getStrErrDetails(bytRaw,nIdxLine));
		}
		final int nLength =	nIdxLine[4] - nIdxLine[3] + 1;
		if (1 != nLength) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrLengthOfBooleanNotOne") + getStrErrDetails(bytRaw,nIdxLine));
		}
		Boolean bResult;
		// Any nonzero byte reads as true; exportTree writes 0x01 for true and 0x00 for false.
		if (bytRaw[nIdxLine[3]] == 0x00) {
			// false
			bResult =	new Boolean(false);
		} else {
			// true
			bResult =	new Boolean(true);
		}
		return bResult;
	}

	/** All parameters must not be null.
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nIdxLine (in) the line of {@link EST_SmlMsg#getIdxList EST_SmlMsg.getIdxList()}
	 * @return the Object in bytRaw or null if nIdxLine has a null value
	 * @throws Exception if nIdxLine contains a wrong type or if nIdxLine has a length lower than 1
	 */
	public Long getValAsInteger(byte[] bytRaw, int[] nIdxLine) throws Exception {
		if (bytRaw == null || nIdxLine == null) {
			throw new NullPointerException();
		}
		if (5 != nIdxLine.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		long lValInteger =	0;
		if (0 == nIdxLine[0] && nIdxLine[2] == nIdxLine[4]) {
			// empty element
			return null;
		}
		if (N_TYPE_INT != nIdxLine[0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAnInteger") + getStrErrDetails(bytRaw,nIdxLine));
		}
		final int nLength =	nIdxLine[4] - nIdxLine[3] + 1;
		if (nLength <= 0) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrMinLengthOfIntegerNot1") + getStrErrDetails(bytRaw,nIdxLine));
		}
		// Big-endian two's complement, e.g. bytes FF 38: the first byte gives -1, then -256 | 0x38
		// = -200. A load longer than 8 bytes shifts its leading bytes out of the long.
		for (int n = 0; n < nLength; n++) {
			int nSrcIdx =	n + nIdxLine[3];
			// A line pointing past the end of bytRaw is reported as unexpected end of input rather
			// than as an index exception.
			if (nSrcIdx >= bytRaw.length) {
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnexpectedEndOfInput") + bytRaw.length + ", " + getStrErrDetails(bytRaw,nIdxLine));
			}
			if (n > 0) {
				lValInteger =	lValInteger << 8;
				lValInteger =	lValInteger | (0x00FF & (long) bytRaw[nSrcIdx]);
			} else {
				// the first byte carries the sign
				lValInteger =	(long) bytRaw[nSrcIdx];
				if (0x0080 <= lValInteger) {
					lValInteger =	0xFF00 | lValInteger;
				}
			}
		}

		return new Long(lValInteger);
	}

	/** All parameters must not be null.
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nIdxLine (in) the line of {@link EST_SmlMsg#getIdxList EST_SmlMsg.getIdxList()}
	 * @return the Object in bytRaw or null if nIdxLine has a null value
	 * @throws Exception if nIdxLine contains a wrong type or if nIdxLine has a length lower than 1
	 */
	public Long getValAsUnsigned(byte[] bytRaw, int[] nIdxLine) throws Exception {
		if (bytRaw == null || nIdxLine == null) {
			throw new NullPointerException();
		}
		if (5 != nIdxLine.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		long lValInteger =	0;
		if (0 == nIdxLine[0] && nIdxLine[2] == nIdxLine[4]) {
			// empty element
			return null;
		}
		if (N_TYPE_UINT != nIdxLine[0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAnUnsigned") + getStrErrDetails(bytRaw,nIdxLine));
		}
		final int nLength =	nIdxLine[4] - nIdxLine[3] + 1;
		if (nLength <= 0) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrMinLengthOfUnsignedNot1") + getStrErrDetails(bytRaw,nIdxLine));
		}
		for (int n = 0; n < nLength; n++) {
			int nSrcIdx =	n + nIdxLine[3];
			if (nSrcIdx >= bytRaw.length) {
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnexpectedEndOfInput") + bytRaw.length + ", " + getStrErrDetails(bytRaw,nIdxLine));
			}
			// Big-endian, e.g. bytes 01 2C give 300. With 8 bytes and the top bit set the result
			// is a negative long, and more than 8 bytes lose their leading bytes.
			lValInteger =	lValInteger << 8;
			lValInteger =	lValInteger | (0x00FF & (long) bytRaw[nSrcIdx]);
		}

		return new Long(lValInteger);
	}

	/** All parameters must not be null.
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nIdxLine (in) the line of {@link EST_SmlMsg#getIdxList EST_SmlMsg.getIdxList()}
	 * @return the <code>EAO_PropEntry</code> in bytRaw or null if nIdxLine has a null value
	 * @throws Exception if the type of the element has a wrong type
	 */
	public EAO_PropEntry getValAsSmlValue(byte[] bytRaw, int[] nIdxLine) throws Exception {
		EAO_PropEntry eaoPeRes =	null;
		if (bytRaw == null || nIdxLine == null) {
			throw new NullPointerException();
		}
		if (5 != nIdxLine.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nIdxLine[0] && nIdxLine[2] == nIdxLine[4]) {
			// empty element
			return null;
		}
		// The type in [0] picks the getter. Each getter returns null only for the type 0 empty
		// case already ruled out above, so the unboxing calls below do not meet null.
		switch (nIdxLine[0]) {
			case N_TYPE_OSTR: {
				eaoPeRes =	new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlValue"),getValAsOctStr(bytRaw,nIdxLine));
				break;
			}
			case N_TYPE_BOOL: {
				eaoPeRes =	new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlValue"),getValAsBoolean(bytRaw,nIdxLine).booleanValue());
				break;
			}
			case N_TYPE_INT: {
				eaoPeRes =	new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlValue"),getValAsInteger(bytRaw,nIdxLine).longValue());
				break;
			}
			case N_TYPE_UINT: {
				eaoPeRes =	new EAO_PropEntry(EST_ResTexte.getStringMw("EST_Obis.STR.TypeSmlValue"),getValAsUnsigned(bytRaw,nIdxLine).longValue(),0L,true,true);
				break;
			}
			default: {
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlValueUnknownType") + getStrErrDetails(bytRaw,nIdxLine));
			}
		}

		return eaoPeRes;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a <code>EST_SmlProfilePackValue</code>.
	 * <ul>
	 *   <li>{@code List (2 entries)
	 *	   <li>»Value« SmlValue</li>
	 *	   <li>»Signature« OstrVal : byte[]</li>
	 *	 </ul>
	 * <li> + and subclass of EST_SmlObj
	 * </ul>}
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> value/entry (a "List" of 2 entries=lines starting at this line, also see the definition above)
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public EST_SmlProfilePackValue getValAsSmlValueEntry(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		EST_SmlProfilePackValue estSmlValEntry =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		// Only a type 0 field without load counts as absent. A list of size 0 is not absent and
		// goes on to the type check below.
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList]));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		if (2 != nSize) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlValEntryNeeds2ListEle") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList]));
		}
		// Set before the fields are read. The entry spans exactly three lines (list, value,
		// signature), so it ends at +2. The value must be a single-line field, because
		// getValAsSmlValue rejects a list.
		this.nLastIdxUsed =	nIdxBegList+2;
		EAO_PropEntry eaoPeValue;
		try {
			eaoPeValue =	getValAsSmlValue(bytRaw,nRawIdxList[nIdxBegList+1]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlProfValueEntryForVal") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList+1]));
		}
		byte[] bytSignature;
		try {
			bytSignature =	getValAsOctStr(bytRaw,nRawIdxList[nIdxBegList+2]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlProfValueEntryForSig") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList+2]));
		}
		estSmlValEntry =	new EST_SmlProfilePackValue(eaoPeValue,bytSignature);

		return estSmlValEntry;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a <code>EST_SmlListEntry</code>.
	 * <ul>
	 *   <li>{@code List (7 entries)
	 *	   <li>»Channel / object name« OctetStr : byte[]</li>
	 *	   <li>»Status« Unsigned : Long</li>
	 *	   <li>»Time« Time : EST_SmlTime</li>
	 *	   <li>»Unit« Unsigned : Long</li>
	 *	   <li>»Scaler« Integer : Long</li>
	 *	   <li>»Value« SmlValue</li>
	 *	   <li>»Signature« OstrVal : byte[]</li>
	 *	 </ul>
	 * <li> + and subclasses of EST_SmlObj
	 * </ul>}
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> value/entry (a "List" of 7 entries=lines starting at this line, also see the definition above)
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public EST_SmlListEntry getValAsSmlListEntry(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		EST_SmlListEntry estSmlLentry =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList]));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		if (7 != nSize) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlListEntryNeeds7ListEle") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList]));
		}
		byte[] bytObjName;
		try {
			bytObjName =	getValAsOctStr(bytRaw,nRawIdxList[nIdxBegList+1]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlListEntryForName") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList+1]));
		}
		Long lStatus;
		try {
			lStatus =	getValAsUnsigned(bytRaw,nRawIdxList[nIdxBegList+2]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlListEntryForStatus") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList+2]));
		}
		// Name and status are one line each, so the time starts at +3. A time spans 3 or 6 lines
		// and leaves nLastIdxUsed on its last line; all later fields are counted from there.
		// Example for an entry at line 10 with a plain time: time 13 to 15, unit 16, scaler 17,
		// value 18, signature 19.
		this.nLastIdxUsed =	nIdxBegList+3;
		EST_SmlTime estValTime;
		try {
			estValTime =	getValAsSmlTime(bytRaw,nRawIdxList,this.nLastIdxUsed);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlListEntryForValTime") + getStrErrDetails(bytRaw,nRawIdxList[this.nLastIdxUsed]));
		}
		// getValAsSmlTime() has moved nLastIdxUsed to the last line of the time
		Long lUnit;
		try {
			lUnit =	getValAsUnsigned(bytRaw,nRawIdxList[this.nLastIdxUsed+1]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlListEntryForUnit") + getStrErrDetails(bytRaw,nRawIdxList[this.nLastIdxUsed+1]));
		}
		Long lScaler;
		try {
			lScaler =	getValAsInteger(bytRaw,nRawIdxList[this.nLastIdxUsed+2]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlListEntryForScaler") + getStrErrDetails(bytRaw,nRawIdxList[this.nLastIdxUsed+2]));
		}
		EAO_PropEntry eaoPeValue;
		try {
			eaoPeValue =	getValAsSmlValue(bytRaw,nRawIdxList[this.nLastIdxUsed+3]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlListEntryForVal") + getStrErrDetails(bytRaw,nRawIdxList[this.nLastIdxUsed+3]));
		}
		byte[] bytSignature;
		try {
			bytSignature =	getValAsOctStr(bytRaw,nRawIdxList[this.nLastIdxUsed+4]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlListEntryForSig") + getStrErrDetails(bytRaw,nRawIdxList[this.nLastIdxUsed+4]));
		}
		// Leaves nLastIdxUsed on the signature line, the last line of this entry, so
		// getValAsSmlList can start the next entry one line later.
		this.nLastIdxUsed =	this.nLastIdxUsed+4;
		estSmlLentry =	new EST_SmlListEntry();
		estSmlLentry.setBytObjName(bytObjName);
		estSmlLentry.setBytSignature(bytSignature);
		estSmlLentry.setEaoPeValue(eaoPeValue);
		estSmlLentry.setLScaler(lScaler);
		estSmlLentry.setLStatus(lStatus);
		estSmlLentry.setLUnit(lUnit);
		estSmlLentry.setValTime(estValTime);

		return estSmlLentry;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a List of <code>EST_SmlListEntry</code>s.
	 * <ul>
	 *   <li>{@code List (0 to n entries)
	 *	   <li>»Entry 1« Special : EST_SmlListEntry (see {@link #getValAsSmlListEntry} for the details)</li>
	 *	   <li>»Entry 2« Special : EST_SmlListEntry (see {@link #getValAsSmlListEntry} for the details)</li>
	 *	   <li>...</li>
	 *	   <li>»Entry n« Special : EST_SmlListEntry (see {@link #getValAsSmlListEntry} for the details)</li>
	 *	 </ul>
	 * <li> + EST_SmlListEntry and the subclasses of EST_SmlObj}
	 * </ul>
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> list
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public Vector getValAsSmlList(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		Vector vList =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList]));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		// Starts on the list line so the first entry is read from the line right after it.
		this.nLastIdxUsed =	nIdxBegList;
		// An empty list (size 0) gives an empty Vector, whereas an absent one already returned
		// null above.
		vList =	new Vector();
		for (int n = 1; n <= nSize; n++) {
			Thread.yield();
			// Each entry leaves nLastIdxUsed on its own last line, so the next entry starts one
			// line later. n only counts entries, not lines.
			vList.add(getValAsSmlListEntry(bytRaw,nRawIdxList,this.nLastIdxUsed+1));
		}

		return vList;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a List of <code>EST_SmlProfilePackValue</code>s.
	 * <ul>
	 *   <li>{@code List (0 to n entries)
	 *	   <li>»Entry 1« Special : EST_SmlProfilePackValue (see {@link #getValAsSmlValueEntry} for the details)</li>
	 *	   <li>»Entry 2« Special : EST_SmlProfilePackValue (see {@link #getValAsSmlValueEntry} for the details)</li>
	 *	   <li>...</li>
	 *	   <li>»Entry n« Special : EST_SmlProfilePackValue (see {@link #getValAsSmlValueEntry} for the details)</li>
	 *	 </ul>
	 * <li> + EST_SmlProfilePackValue and the subclasses of EST_SmlObj}
	 * </ul>
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> list
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public Vector getValAsSmlValueList(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		Vector vValueList =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList]));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		this.nLastIdxUsed =	nIdxBegList;
		vValueList =	new Vector();
		for (int n = 1; n <= nSize; n++) {
			Thread.yield();
			vValueList.add(getValAsSmlValueEntry(bytRaw,nRawIdxList,this.nLastIdxUsed+1));
		}

		return vValueList;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a <code>EST_SmlProfilePackHeader</code>.
	 * <ul>
	 *   <li>{@code List (3 entries)
	 *	   <li>»ObjName« OctStrVal : byte[]</li>
	 *	   <li>»Unit« Unsigned : Long</li>
	 *	   <li>»Scaler« Integer : Long</li>
	 *	 </ul>
	 * <li> + and subclass of EST_SmlObj
	 * </ul>}
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> value/entry (a "List" of 3 entries=lines starting at this line, also see the definition above)
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public EST_SmlProfilePackHeader getValAsSmlProfHeaderEntry(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		EST_SmlProfilePackHeader estHeader =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList]));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		if (3 != nSize) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlHeaderEntryNeeds3ListEle") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList]));
		}
		// Four lines, the list plus three single-line fields, so the entry ends at +3.
		this.nLastIdxUsed =	nIdxBegList+3;
		byte[] bytObjName;
		try {
			bytObjName =	getValAsOctStr(bytRaw,nRawIdxList[nIdxBegList+1]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlHeaderEntryForObjName") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList+1]));
		}
		Long lUnit;
		try {
			lUnit =	getValAsUnsigned(bytRaw,nRawIdxList[nIdxBegList+2]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlHeaderEntryForUnit") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList+2]));
		}
		Long lScaler;
		try {
			lScaler =	getValAsInteger(bytRaw,nRawIdxList[nIdxBegList+3]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlHeaderEntryForScaler") + getStrErrDetails(bytRaw,nRawIdxList[nIdxBegList+3]));
		}

		estHeader =	new EST_SmlProfilePackHeader(bytObjName,lUnit,lScaler);

		return estHeader;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a <code>EST_SmlProfilePackPeriod</code>.
	 * <ul>
	 *   <li>{@code List (4 entries)
	 *	   <li>»TimeStart« EST_SmlTime : EST_SmlTime</li>
	 *	   <li>»Status« Unsigned : Long</li>
	 *	   <li>»Period« list of {@link de.pririria.pack.est.EST_SmlProfilePackValue EST_SmlProfilePackValue}</li>
	 *	   <li>»Signature« OstrVal : byte[]</li>
	 *	 </ul>
	 * <li> + and subclasses of EST_SmlObj
	 * </ul>}
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> value/entry (a "List" of 4 entries=lines starting at this line, also see the definition above)
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public EST_SmlProfilePackPeriod getValAsSmlProfPeriodEntry(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		EST_SmlProfilePackPeriod estPeriod =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		if (4 != nSize) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPeriodEntryNeedsFourListEntries"));
		}
		EST_SmlTime estValTime;
		try {
			// getValAsSmlTime leaves nLastIdxUsed on the last time line. The status follows
			// directly and the value list one line later.
			estValTime =	getValAsSmlTime(bytRaw,nRawIdxList,nIdxBegList+1);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPeriodEntryForValTime"));
		}
		Long lStatus;
		try {
			lStatus =	getValAsUnsigned(bytRaw,nRawIdxList[this.nLastIdxUsed+1]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPeriodEntryForStatus"));
		}
		Vector vValEntries;
		try {
			// getValAsSmlValueList puts nLastIdxUsed on the list line and each entry moves it on.
			// Afterwards it holds the last line of the last entry, or the list line when the list
			// is empty.
			vValEntries =	getValAsSmlValueList(bytRaw,nRawIdxList,this.nLastIdxUsed+2);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPeriodEntryForValList"));
		}
		byte[] bytSignature;
		try {
			bytSignature =	getValAsOctStr(bytRaw,nRawIdxList[this.nLastIdxUsed+1]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPeriodEntryForSignature"));
		}
		this.nLastIdxUsed =	this.nLastIdxUsed+1;
		estPeriod =	new EST_SmlProfilePackPeriod(estValTime,lStatus,vValEntries,bytSignature);

		return estPeriod;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a <code>EST_SmlTime</code>.
	 * <ul>
	 *   <li>{@code List (2 entries)
	 *	   <li>»TimeTag« Unsigned : Long</li>
	 *	   <li>TimeVal (depending on the tag)</li>
	 *	 </ul>
	 * <ol>
	 *   <li>tag 3
	 *	   <ul>
	 *	     <li>»LocalTimeStamp« Local Timestamp : List</li>
	 *	     <ol>
	 *		   <li>Unsigned</li>
	 *		   <li>Integer</li>
	 *		   <li>Integer</li>
	 *		 </ol>
	 *	   </ul>
	 *   </li>
	 *   <li>any other tag
	 *	   <ul>
	 *	     <li>»Time« Unsigned : Long</li>
	 *	   </ul>
	 *   </li>
	 * </ol>}
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> value/entry (a "List" of 2 entries starting at this line, also see the definition above)
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public EST_SmlTime getValAsSmlTime(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		EST_SmlTime estSmlTime =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		if (2 != nSize) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTimeNeedsTwoListEntries"));
		}
		int nTag;
		try {
			// An absent tag makes getValAsUnsigned return null. The NullPointerException from
			// intValue() is caught below and reported as a tag error. Tags beyond the int range
			// keep only their low 32 bits.
			nTag =	getValAsUnsigned(bytRaw,nRawIdxList[nIdxBegList+1]).intValue();
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTimeEntryForTag"));
		}
		// A time with tag 3 spans six lines (list, tag, list of 3, three values); any other tag
		// spans three (list, tag, value). nLastIdxUsed is set to the last of them before anything
		// is read, so callers count on from there even after an error.
		if (0x03 == nTag) {
			this.nLastIdxUsed =	nIdxBegList+5;
		} else {
			this.nLastIdxUsed =	nIdxBegList+2;
		}
		int nValue;
		int nLocalOfs;
		int nSeasonOfs;
		try {
			if (0x03 == nTag) {
				// List of (3)
				if (N_TYPE_LIST != nRawIdxList[nIdxBegList+2][0]) {
					// wrong type
					throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
				}
				if (3 != nRawIdxList[nIdxBegList+2][1]) {
					throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTimestampLocalSize"));
				}
				nValue =	getValAsUnsigned(bytRaw,nRawIdxList[nIdxBegList+3]).intValue();
				nLocalOfs =	getValAsInteger(bytRaw,nRawIdxList[nIdxBegList+4]).intValue();
				nSeasonOfs =	getValAsInteger(bytRaw,nRawIdxList[nIdxBegList+5]).intValue();
			} else {
				nValue =	getValAsUnsigned(bytRaw,nRawIdxList[nIdxBegList+2]).intValue();
				nLocalOfs =	0;
				nSeasonOfs =	0;
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTimeEntryForValue"));
		}
		if (0x03 == nTag) {
			estSmlTime =	new EST_SmlTime(nTag,nValue,nLocalOfs,nSeasonOfs);
		} else {
			estSmlTime =	new EST_SmlTime(nTag,nValue);
		}

		return estSmlTime;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a <code>EST_SmlTree</code>.
	 * <ul>
	 *   <li>{@code List (3 entries)
	 *	   <li>»TreeName« OctStrVal : byte[]</li>
	 *	   <li>»Parameter« + : EST_SmlProcParValue</li>
	 *	   <li>»ChildList« list of {@link de.pririria.pack.est.EST_SmlTree EST_SmlTree} or OptionalField</li>
	 *	 </ul>
	 * <li> + and subClasses of EST_SmlObj
	 * </ul>}
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> value/entry (a "List" of 3 entries=lines starting at this line, also see the definition above)
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public EST_SmlTree getValAsSmlTree(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		EST_SmlTree estSmlTree =	null;
		byte[] bytTreeName;
		EST_SmlProcParValue estPpTreeVal =	null;
		Vector vChildren =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		if (3 != nSize) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTreeNeedsThreeListEntries"));
		}
		// Preset to the parameter line. If the parameter is absent it is a single line, and
		// getValAsSmlProcPar returns without moving nLastIdxUsed, so the increment below lands on
		// the child list at +3. A present parameter moves nLastIdxUsed on to its own last line
		// instead.
		this.nLastIdxUsed =	nIdxBegList+2;
		try {
			bytTreeName =	getValAsOctStr(bytRaw,nRawIdxList[nIdxBegList+1]);
		} catch (Exception e) {
			throw new Exception(EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTreeEntryForObjName"),e));
		}
		try {
			estPpTreeVal =	getValAsSmlProcPar(bytRaw,nRawIdxList,nIdxBegList+2);
		} catch (Exception e) {
			throw new Exception(EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTreeEntryForObjName"),e));
		}
		try {
			// Steps from the last parameter line to the child list line. With a tag-1 parameter
			// that is +5: list, name, parameter list, tag, value, child list.
			this.nLastIdxUsed++;
			final int n =	this.nLastIdxUsed;
			// An absent child list leaves vChildren null, so no children are set on the tree. A
			// list of size 0 gives an empty Vector instead.
			if (0 != nRawIdxList[n][0]
				|| nRawIdxList[n][2] != nRawIdxList[n][4]) {
				if (N_TYPE_LIST != nRawIdxList[n][0]) {
					// wrong type
					throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
				}
				final int nHlp =	nRawIdxList[n][1];
				vChildren =	new Vector();
				for (int i = 0; i < nHlp; i++) {
					Thread.yield();
					// Each child leaves nLastIdxUsed on its own last line, so the next child
					// starts one line later. Children nest to any depth through this recursion.
					vChildren.add(getValAsSmlTree(bytRaw,nRawIdxList,this.nLastIdxUsed+1));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTreeEntryForChildList"));
		}
		estSmlTree =	new EST_SmlTree(bytTreeName,estPpTreeVal);
		if (vChildren != null) estSmlTree.setTreeChildren(vChildren);

		return estSmlTree;
	}

	/** Same as {@link #getValAsSmlTreePath}.
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> list
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public Vector getValAsOctStrList(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		return getValAsSmlTreePath(bytRaw,nRawIdxList,nIdxBegList);
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a List of <code>OctStrVal</code>s.
	 * <ul>
	 *   <li>{@code List (0 to n entries)
	 *	   <li>»OctStrVal« OctetStr : byte[]</li>
	 *	   <li>»OctStrVal« OctetStr : byte[]</li>
	 *	   <li>...</li>
	 *	   <li>»OctStrVal« OctetStr : byte[]</li>
	 *	 </ul>
	 * <li> + and sub OstrVal}
	 * </ul>}
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> list
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public Vector getValAsSmlTreePath(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		Vector vTreePath =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		this.nLastIdxUsed =	nIdxBegList;
		vTreePath =	new Vector();
		for (int n = 1; n <= nSize; n++) {
			Thread.yield();
			// Every element is one octet string line, so element n is simply line nIdxBegList + n.
			// A nested list here makes getValAsOctStr throw.
			vTreePath.add(getValAsOctStr(bytRaw,nRawIdxList[nIdxBegList+n]));
			// Ends on the last element line, or on the list line itself for an empty list.
			this.nLastIdxUsed =	nIdxBegList+n;
		}

		return vTreePath;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a <code>EST_SmlProcParValue</code> and any <code>EST_SmlObj</code>.
	 * <ul>
	 *   <li>{@code a ChoiceList (2 entries=lines)
	 *	   <li>»ChoiceTag« Unsigned : Long</li>
	 *	   <li>»ChoiceValue« any (type according to tag-value)</li>
	 *	 </ul>
	 * <ul>Defined ChoiceTag (values with any)
	 *   <li>01 SmlValue</li>
	 *   <li>02 SmlPerEntry</li>
	 *   <li>03 SmlTupEntry</li>
	 *   <li>04 SmlTime</li>
	 * </ul>
	 * <li> + {@link de.pririria.pack.est.EST_SmlProcParValue EST_SmlProcParValue} and it's types; + all other needed SML objects
	 * </ul>}
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> list
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public EST_SmlProcParValue getValAsSmlProcPar(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		EST_SmlProcParValue estSmlPpValue =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		if (2 != nSize) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlProcParValNeedsTwoListEntries"));
		}
		// With tag 1 the entry is three lines (list, tag, value) and ends at +2. Tags 2 to 4 hand
		// +2 to a nested getter, which moves nLastIdxUsed on to that value's own last line.
		this.nLastIdxUsed =	nIdxBegList+2;
		int nTag;
		try {
			nTag =	getValAsUnsigned(bytRaw,nRawIdxList[nIdxBegList+1]).intValue();
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlProcParValEntryForTag"));
		}
		try {
			switch (nTag) {
				case 0x01: {
					final EAO_PropEntry eaoPeValue =	getValAsSmlValue(bytRaw,nRawIdxList[nIdxBegList+2]);
					estSmlPpValue =	new EST_SmlProcParValue(eaoPeValue);
					break;
				}
				case 0x02: {
					final EST_SmlPeriodEntry estSmlPentry =	getValAsSmlPerEntry(bytRaw,nRawIdxList,nIdxBegList+2);
					estSmlPpValue =	new EST_SmlProcParValue(estSmlPentry);
					break;
				}
				case 0x03: {
					final EST_SmlTupelEntry estSmlTentry =	getValAsSmlTupEntry(bytRaw,nRawIdxList,nIdxBegList+2);
					estSmlPpValue =	new EST_SmlProcParValue(estSmlTentry);
					break;
				}
				case 0x04: {
					final EST_SmlTime estSmlTime =	getValAsSmlTime(bytRaw,nRawIdxList,nIdxBegList+2);
					estSmlPpValue =	new EST_SmlProcParValue(estSmlTime);
					break;
				}
				default: throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlProcParValUnknownTag") + nTag);
			}
		} catch (Exception e) {
			throw new Exception(EAO_String.getStrErrorMsg(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlProcParValEntryForContent"),e));
		}

		return estSmlPpValue;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a <code>EST_SmlPeriodEntry</code>.
	 * <ul>
	 *   <li>{@code List (5 entries)
	 *	   <li>»ObjName« OctetStr : byte[]</li>
	 *	   <li>»Unit« Unsigned : Long</li>
	 *	   <li>»Scaler« Integer : Long</li>
	 *	   <li>»Value« SmlValue : EAO_PropEntry</li>
	 *	   <li>»Signature« OctetStr : byte[]</li>
	 *	 </ul>
	 * <li> + and subclasses of EST_SmlObj
	 * </ul>}
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> list (a "List" of 5 entries=lines starting at this line, also see the definition above)
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public EST_SmlPeriodEntry getValAsSmlPerEntry(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		EST_SmlPeriodEntry estSmlPentry =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		if (5 != nSize) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPerEntryNeedsFiveListEntries"));
		}
		// Six lines, the list plus five single-line fields, so the entry ends at +5. It is set
		// before reading so list loops can go on from it.
		this.nLastIdxUsed =	nIdxBegList+5;
		byte[] bytName;
		try {
			bytName =	getValAsOctStr(bytRaw,nRawIdxList[nIdxBegList+1]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPeriodEntryForObjName"));
		}
		Long lUnit;
		try {
			lUnit =	getValAsUnsigned(bytRaw,nRawIdxList[nIdxBegList+2]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPeriodEntryForUnit"));
		}
		Long lScaler;
		try {
			lScaler =	getValAsInteger(bytRaw,nRawIdxList[nIdxBegList+3]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPeriodEntryForScaler"));
		}
		EAO_PropEntry eaoPeVal;
		try {
			eaoPeVal =	getValAsSmlValue(bytRaw,nRawIdxList[nIdxBegList+4]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPeriodEntryForSmlValue"));
		}
		byte[] bytSig;
		try {
			bytSig =	getValAsOctStr(bytRaw,nRawIdxList[nIdxBegList+5]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlPeriodEntryForSignature"));
		}
		estSmlPentry =	new EST_SmlPeriodEntry();
		estSmlPentry.setBytObjName(bytName);
		estSmlPentry.setLUnit(lUnit);
		estSmlPentry.setLScaler(lScaler);
		estSmlPentry.setEaoPeValue(eaoPeVal);
		estSmlPentry.setBytSignature(bytSig);

		return estSmlPentry;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a <code>EST_SmlTupelEntry</code>.
	 * <ul>
	 *   <li>{@code List (23 entries)
	 *	   <li>»ServerId« OctetStr : byte[]</li>
	 *	   <li>»SecIndex« TimeVal : EST_SmlTime</li>
	 *	   <li>»Status« Unsigned : Long</li>
	 *	   <li>»Unit PA+R1R4« Unsigned : Long</li>
	 *	   <li>»Scaler PA+R1R4« Integer : Long</li>
	 *	   <li>»Value PA+R1R4« integer : Long</li>
	 *	   <li>»Unit R1« Unsigned : Long</li>
	 *	   <li>»Scaler R1« Integer : Long</li>
	 *	   <li>»Value R1« integer : Long</li>
	 *	   <li>»Unit R4« Unsigned : Long</li>
	 *	   <li>»Scaler R4« Integer : Long</li>
	 *	   <li>»Value R4« integer : Long</li>
	 *	   <li>»Signature PAp+R1p+R4p+« OctetStr : byte[]</li>
	 *	   <li>»Unit mA« Unsigned : Long</li>
	 *	   <li>»Scaler mA« Integer : Long</li>
	 *	   <li>»Value mA« integer : Long</li>
	 *	   <li>»Unit R2« Unsigned : Long</li>
	 *	   <li>»Scaler R2« Integer : Long</li>
	 *	   <li>»Value R2« integer : Long</li>
	 *	   <li>»Unit R3« Unsigned : Long</li>
	 *	   <li>»Scaler R3« Integer : Long</li>
	 *	   <li>»Value R3« integer : Long</li>
	 *	   <li>»Signature mAp+R2p+R3p+« OctetStr : byte[]</li>
	 *	 </ul>
	 * <li> + EST_SmlTime and the subclasses of EST_SmlObj
	 * </ul>}
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the line of <code>nRawIdxList</code> to use for <i>this</i> list (a "List" of 23 entries=lines starting at this line, also see the definition above)
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public EST_SmlTupelEntry getValAsSmlTupEntry(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		EST_SmlTupelEntry estSmlTentry =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		if (23 != nSize) {
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryNeeds23ListEntries"));
		}
		byte[] bytSrvId;
		try {
			bytSrvId =	getValAsOctStr(bytRaw,nRawIdxList[nIdxBegList+1]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForObjName"));
		}
		EST_SmlTime estSmlTime;
		try {
			estSmlTime =	getValAsSmlTime(bytRaw,nRawIdxList,nIdxBegList+2);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForSmlTime"));
		}
		// Fields after the time are counted from the time's last line, because a time spans 3 or 6
		// lines. n then advances one line per single-line field.
		int n =	this.nLastIdxUsed+1;
		Long lStatus;
		try {
			lStatus =	getValAsUnsigned(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForStatus"));
		}
		Long lUnit_pA;
		try {
			lUnit_pA =	getValAsUnsigned(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForUnitPA"));
		}
		Long lScaler_pA;
		try {
			lScaler_pA =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForScalerPA"));
		}
		Long lValue_pA;
		try {
			lValue_pA =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForValuePA"));
		}
		Long lUnit_R1;
		try {
			lUnit_R1 =	getValAsUnsigned(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForUnitR1"));
		}
		Long lScaler_R1;
		try {
			lScaler_R1 =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForScalerR1"));
		}
		Long lValue_R1;
		try {
			lValue_R1 =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForValueR1"));
		}
		Long lUnit_R4;
		try {
			lUnit_R4 =	getValAsUnsigned(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForUnitR4"));
		}
		Long lScaler_R4;
		try {
			lScaler_R4 =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForScalerR4"));
		}
		Long lValue_R4;
		try {
			lValue_R4 =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForValueR4"));
		}
		byte[] bytSig_pA_R1_R4;
		try {
			bytSig_pA_R1_R4 =	getValAsOctStr(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForSigPAR1R4"));
		}
		Long lUnit_mA;
		try {
			lUnit_mA =	getValAsUnsigned(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForUnitMA"));
		}
		Long lScaler_mA;
		try {
			lScaler_mA =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForScalerMA"));
		}
		Long lValue_mA;
		try {
			lValue_mA =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForValueMA"));
		}
		Long lUnit_R2;
		try {
			lUnit_R2 =	getValAsUnsigned(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForUnitR2"));
		}
		Long lScaler_R2;
		try {
			lScaler_R2 =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForScalerR2"));
		}
		Long lValue_R2;
		try {
			lValue_R2 =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForValueR2"));
		}
		Long lUnit_R3;
		try {
			lUnit_R3 =	getValAsUnsigned(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForUnitR3"));
		}
		Long lScaler_R3;
		try {
			lScaler_R3 =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForScalerR3"));
		}
		Long lValue_R3;
		try {
			lValue_R3 =	getValAsInteger(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForValueR3"));
		}
		byte[] bytSig_mA_R2_R3;
		try {
			bytSig_mA_R2_R3 =	getValAsOctStr(bytRaw,nRawIdxList[n++]);
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrSmlTupelEntryForSigMAR2R3"));
		}
		// n stands one past the second signature, so n - 1 is the last line of this entry.
		this.nLastIdxUsed =	n-1;
		estSmlTentry =	new EST_SmlTupelEntry();
		estSmlTentry.setBytServerId(bytSrvId);
		estSmlTentry.setEstSecIndex(estSmlTime);
		estSmlTentry.setLStatus(lStatus);
		estSmlTentry.setLUnit_pA(lUnit_pA);
		estSmlTentry.setLScaler_pA(lScaler_pA);
		estSmlTentry.setLValue_pA(lValue_pA);
		estSmlTentry.setLUnit_R1(lUnit_R1);
		estSmlTentry.setLScaler_R1(lScaler_R1);
		estSmlTentry.setLValue_R1(lValue_R1);
		estSmlTentry.setLUnit_R4(lUnit_R4);
		estSmlTentry.setLScaler_R4(lScaler_R4);
		estSmlTentry.setLValue_R4(lValue_R4);
		estSmlTentry.setBytSig_pA_R1_R4(bytSig_pA_R1_R4);
		estSmlTentry.setLUnit_mA(lUnit_mA);
		estSmlTentry.setLScaler_mA(lScaler_mA);
		estSmlTentry.setLValue_mA(lValue_mA);
		estSmlTentry.setLUnit_R2(lUnit_R2);
		estSmlTentry.setLScaler_R2(lScaler_R2);
		estSmlTentry.setLValue_R2(lValue_R2);
		estSmlTentry.setLUnit_R3(lUnit_R3);
		estSmlTentry.setLScaler_R3(lScaler_R3);
		estSmlTentry.setLValue_R3(lValue_R3);
		estSmlTentry.setBytSig_mA_R2_R3(bytSig_mA_R2_R3);

		return estSmlTentry;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a List of {@link #getValAsSmlProfHeaderEntry EST_SmlProfilePackHeader}s.
	 * <ul>
	 *   <li>{@code List (0 to n entries)
	 *	   <li>»Entry 1« Special : {@link de.pririria.pack.est.EST_SmlProfilePackHeader EST_SmlProfilePackHeader}</li>
	 *	   <li>»Entry 2« Special : {@link de.pririria.pack.est.EST_SmlProfilePackHeader EST_SmlProfilePackHeader}</li>
	 *	   <li>...</li>
	 *	   <li>»Entry n« Special : {@link de.pririria.pack.est.EST_SmlProfilePackHeader EST_SmlProfilePackHeader}</li>
	 *	 </ul>
	 * <li> + EST_SmlProfilePackHeader and the subclasses of EST_SmlObj}
	 * </ul>
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the index in <code>nRawIdxList</code> to start with the import
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public Vector getValAsSmlProfHeaderList(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		Vector vHeader =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		this.nLastIdxUsed =	nIdxBegList;
		vHeader =	new Vector();
		for (int n = 0; n < nSize; n++) {
			Thread.yield();
			// Same line counting as in getValAsSmlList: each header entry ends on its own last
			// line, and the next one starts after it.
			vHeader.add(getValAsSmlProfHeaderEntry(bytRaw,nRawIdxList,this.nLastIdxUsed+1));
		}

		return vHeader;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a List of {@link #getValAsSmlProfPeriodEntry EST_SmlProfilePackPeriod}s.
	 * <ul>
	 *   <li>{@code List (0 to n entries)
	 *	   <li>»Entry 1« Special : {@link de.pririria.pack.est.EST_SmlProfilePackPeriod EST_SmlProfilePackPeriod}</li>
	 *	   <li>»Entry 2« Special : {@link de.pririria.pack.est.EST_SmlProfilePackPeriod EST_SmlProfilePackPeriod}</li>
	 *	   <li>...</li>
	 *	   <li>»Entry n« Special : {@link de.pririria.pack.est.EST_SmlProfilePackPeriod EST_SmlProfilePackPeriod}</li>
	 *	 </ul>
	 * <li> + EST_SmlProfilePackPeriod and the subclasses of EST_SmlObj}
	 * </ul>
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the index in <code>nRawIdxList</code> to start with the import
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public Vector getValAsSmlProfPeriodList(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		Vector vPeriod =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		this.nLastIdxUsed =	nIdxBegList;
		vPeriod =	new Vector();
		for (int n = 0; n < nSize; n++) {
			Thread.yield();
			vPeriod.add(getValAsSmlProfPeriodEntry(bytRaw,nRawIdxList,this.nLastIdxUsed+1));
		}

		return vPeriod;
	}

	/** This method will check the format of the input (i.e. <code>bytRaw</code> and <code>nRawIdxList</code>)
	 * and then parse the value for a List of {@link #getValAsSmlPerEntry EST_SmlPeriodEntry}s.
	 * <ul>
	 *   <li>{@code List (0 to n entries)
	 *	   <li>»Entry 1« Special : {@link de.pririria.pack.est.EST_SmlPeriodEntry EST_SmlPeriodEntry}</li>
	 *	   <li>»Entry 2« Special : {@link de.pririria.pack.est.EST_SmlPeriodEntry EST_SmlPeriodEntry}</li>
	 *	   <li>...</li>
	 *	   <li>»Entry n« Special : {@link de.pririria.pack.est.EST_SmlPeriodEntry EST_SmlPeriodEntry}</li>
	 *	 </ul>
	 * <li> + EST_SmlPeriodEntry and the subclasses of EST_SmlObj}
	 * </ul>
	 * @param bytRaw (in) the <code>byte[]</code> with the result of {@link #importSmlMsg}
	 * @param nRawIdxList (in) the result of {@link #importSmlMsg} for <code>bytRaw</code> respectivly {@link EST_SmlMsg#getIdxList()}
	 * @param nIdxBegList (in) the index in <code>nRawIdxList</code> to start with the import
	 * @return the result
	 * @throws Exception if the line(s) or parameter(s) doesn't match the list of entries given above
	 */
	public Vector getValAsSmlPeriodList(byte[] bytRaw, int[][] nRawIdxList, int nIdxBegList) throws Exception {
		Vector vPeriod =	null;
		if (bytRaw == null || nRawIdxList == null) {
			throw new NullPointerException();
		}
		if (nIdxBegList >= nRawIdxList.length) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (0 == nRawIdxList[nIdxBegList][0]
			&& nRawIdxList[nIdxBegList][2] == nRawIdxList[nIdxBegList][4]) {
			// empty element
			return null;
		}
		if (N_TYPE_LIST != nRawIdxList[nIdxBegList][0]) {
			// wrong type
			throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrFieldTypeNotAListOf"));
		}
		final int nSize =	nRawIdxList[nIdxBegList][1];
		this.nLastIdxUsed =	nIdxBegList;
		vPeriod =	new Vector();
		for (int n = 0; n < nSize; n++) {
			Thread.yield();
			vPeriod.add(getValAsSmlPerEntry(bytRaw,nRawIdxList,this.nLastIdxUsed+1));
		}

		return vPeriod;
	}

	/** Returns the last index which was parsed by the last <code>get...()</code> method.
	 * This method is only some kind of extension because <code>nRawIdxList</code> doesn't
	 * describe the complete SML message so there is no index to the next value/line in
	 * <code>nRawIdxList</code> available otherwise.
	 * @return the index Used
	 */
	public int getNLastIdxUsed() {
		return this.nLastIdxUsed;
	}

	//
	//	private methods
	//

	/** Reads a tree of SML fields from an <code>InputStream</code>.
	 * @param is (in) the input
	 * @param nListCount (in) the number of fields to read, -1 to start a new message
	 * @return the tree read
	 * @throws Exception if the input can't be parsed
	 */
	private EST_Tree importTree(InputStream is, int nListCount) throws Exception {
		boolean bFinished =	false;
		byte[] bytLastTlField =	null;
		byte[] bytNextTlField =	null;
		byte[] bytLastLoad =	null;
		byte[] bytNextLoad =	null;
		EST_Tree estTreeLastEle =	null;
		if (is == null) {
			throw new NullPointerException();
		}
		if (-1 == nListCount) {
			this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Init();
			this.bCrc16ImportOn =	true;
			this.nImportRekLevel =	0;
			for (int n = 0; n < this.estLastTlFields.length; n++) {
				this.estLastTlFields[n] =	null;
			}
		}
		final EST_Tree estTree =	new EST_DefaultTree();
		while (!bFinished) {
			Thread.yield();
			EST_SmlCoder_05566_101_TlField estTlField =	null;
			int n;
			for (n = this.estLastTlFields.length - 2; n >= 0; n--) {
				this.estLastTlFields[n+1] =	this.estLastTlFields[n];
			}
			this.estLastTlFields[0] =	estTlField;
			byte[] bytValOctetStr =	null;
			boolean bValBoolean =	false;
			long lValInteger =	0;
			bytNextTlField =	estTlField.bytRead;
			if (estTlField.bEndOfMsg) {
				bFinished =	true;
				if (this.bCrc16ImportOn && estTreeLastEle != null) {
					this.bCrc16ImportOn =	false;
					long lCrc16 =	EAO_Toolkit.calcCRC16_B_Exit(this.lCrc16Import);
					lCrc16 =	(lCrc16 & 0xFF00L) >> 8 | (lCrc16 & 0x00FFL) << 8;
					lCrc16 =	estTreeLastEle.getPayloadAsUnsigned() & 0xFFFFFFFFL | lCrc16 << 32;
					estTreeLastEle.setPayloadAsUnsigned(lCrc16);
				}
				return estTree;
			}
			if (nListCount > 0) {
				nListCount--;
			}
			EST_Tree estTreeHlp;
			switch (estTlField.nType) {
				case N_TYPE_OSTR: {
					if (estTlField.nSize > 0) {
						bytValOctetStr =	new byte[estTlField.nSize];
						for (n = 0; n < bytValOctetStr.length; n++) {
							if (is.available() <= 0) {
								throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnexpectedEndOfInput"));
							}
							bytValOctetStr[n] =	(byte) is.read();
						}
						estTreeHlp =	new EST_DefaultTree(STR_OBIS_TYPE_OSTR,EST_Finals.N_VALTYP_SML_OCTET_STRING,bytValOctetStr);
						bytNextLoad =	bytValOctetStr;
						break;
					}
					estTreeHlp =	new EST_DefaultTree(STR_OBIS_TYPE_OSTR,EST_Finals.N_VALTYP_SML_OCTET_STRING,null);
					break;
				}
				case N_TYPE_BOOL: {
					if (estTlField.nSize > 0) {
						if (is.available() > 0) {
							bytNextLoad =	new byte[1];
							bytNextLoad[0] =	(byte) is.read();
							if (bytNextLoad[0] == 0) {
								bValBoolean =	false;
							} else {
								bValBoolean =	true;
							}
							estTreeHlp =	new EST_DefaultTree(STR_OBIS_TYPE_BOOL,EST_Finals.N_VALTYP_SML_BOOLEAN,new Boolean(bValBoolean));
							break;
						}
						throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnexpectedEndOfInput"));
					}
					estTreeHlp =	new EST_DefaultTree(STR_OBIS_TYPE_BOOL,EST_Finals.N_VALTYP_SML_BOOLEAN,null);
					break;
				}
				case N_TYPE_INT: {
					if (estTlField.nSize > 0) {
						bytNextLoad =	new byte[estTlField.nSize];
						for (n = 0; n < estTlField.nSize; n++) {
							bytNextLoad[n] =	(byte) is.read();
							if (is.available() <= 0) {
								throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnexpectedEndOfInput"));
							}
							if (n > 0) {
								lValInteger =	lValInteger << 8;
								lValInteger =	lValInteger | (0x00FF & (long) bytNextLoad[n]);
							} else {
								lValInteger =	(long) bytNextLoad[n];
								if (0x0080 <= lValInteger) {
									lValInteger =	0xFF00 | lValInteger;
								}
							}
						}
						estTreeHlp =	new EST_DefaultTree(STR_OBIS_TYPE_LONG,EST_Finals.N_VALTYP_SML_INTEGER,new Long(lValInteger));
						break;
					}
					estTreeHlp =	new EST_DefaultTree(STR_OBIS_TYPE_LONG,EST_Finals.N_VALTYP_SML_INTEGER,null);
					break;
				}
				case N_TYPE_UINT: {
					if (estTlField.nSize > 0) {
						bytNextLoad =	new byte[estTlField.nSize];
						for (n = 0; n < estTlField.nSize; n++) {
							bytNextLoad[n] =	(byte) is.read();
							if (is.available() <= 0) {
								throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnexpectedEndOfInput"));
							}
							lValInteger =	lValInteger << 8;
							lValInteger =	lValInteger | (0x00FF & (long) bytNextLoad[n]);
						}
						estTreeHlp =	new EST_DefaultTree(STR_OBIS_TYPE_ULONG,EST_Finals.N_VALTYP_SML_UNSIGNED,new Long(lValInteger));
						break;
					}
					estTreeHlp =	new EST_DefaultTree(STR_OBIS_TYPE_ULONG,EST_Finals.N_VALTYP_SML_UNSIGNED,null);
					break;
				}
				case N_TYPE_LIST: {
					if (this.bCrc16ImportOn && bytLastTlField != null) {
						this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytLastTlField);
						bytLastTlField =	null;
					}
					if (this.bCrc16ImportOn && bytLastLoad != null) {
						this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytLastLoad);
						bytLastLoad =	null;
					}
					if (this.bCrc16ImportOn && bytNextTlField != null) {
						this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytNextTlField);
						bytNextTlField =	null;
					}
					if (estTlField.nSize > 0) {
						this.nImportRekLevel++;
						estTreeHlp =	importTree(is,estTlField.nSize);
						this.nImportRekLevel--;
						estTreeHlp.setPayloadAsListOf(estTreeHlp.getTreeChildren());
						if (EST_DefaultSmlMsg.class == (Object) estTreeHlp.getClass()) {
							return estTreeHlp;
						}
						break;
					}
					estTreeHlp =	new EST_DefaultTree(STR_OBIS_TYPE_LIST_OF,EST_Finals.N_VALTYP_SML_LIST_OF,null);
					break;
				}
				default: {
					throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnknownDataType"));
				}
			}
			estTree.addTreeChild(estTreeHlp);
			estTreeLastEle =	estTreeHlp;
			if (1 == this.nImportRekLevel) {
				// fields of the top list are added one field late, so the last one (the CRC) stays out
				if (this.bCrc16ImportOn && bytLastTlField != null) {
					this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytLastTlField);
					bytLastTlField =	null;
				}
				if (this.bCrc16ImportOn && bytLastLoad != null) {
					this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytLastLoad);
					bytLastLoad =	null;
				}
				bytLastTlField =	bytNextTlField;
				bytNextTlField =	null;
				bytLastLoad =	bytNextLoad;
				bytNextLoad =	null;
			} else {
				if (this.bCrc16ImportOn && bytNextTlField != null) {
					this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytNextTlField);
					bytNextTlField =	null;
				}
				if (this.bCrc16ImportOn && bytNextLoad != null) {
					this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytNextLoad);
					bytNextLoad =	null;
				}
			}
			if (nListCount == 0) {
				bFinished =	true;
			}
		}
		return estTree;
	}

	/** Parses the fields of a message into lines of {type, size, index of TL field, index of load begin, index of load end}.
	 * @param bytMsg (in) the message
	 * @param nIdxBegOfMsg (in) where to start in <code>bytMsg</code>
	 * @param nRekLevel (in) the recursive level, 0 or lower to start a new message
	 * @param nListCount (in) the number of fields to read, 0 to read until the end of the message
	 * @return the index lines of all fields read
	 * @throws Exception if the message can't be parsed
	 */
	private int[][] importMsg(byte[] bytMsg, int nIdxBegOfMsg, int nRekLevel, int nListCount) throws Exception {
		boolean bFinished =	false;
		byte[] bytLastTlField =	null;
		byte[] bytNextTlField =	null;
		byte[] bytLastLoad =	null;
		byte[] bytNextLoad =	null;
		// Only the top call (nRekLevel 0 or below) resets the CRC run, nLastImpCrc16, nSrcBytIdx
		// and the ring buffer. Recursive calls pass this.nImportRekLevel, which is at least 1
		// there, so one message shares a single CRC run.
		if (nRekLevel <= 0) {
			this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Init();
			this.bCrc16ImportOn =	true;
			this.nImportRekLevel =	0;
			nRekLevel =	0;
			this.nLastImpCrc16 =	0;
			this.nSrcBytIdx =	0;
			this.estLastTlFields =	new EST_SmlCoder_05566_101_TlField[N_DEBUG_LAST_TLFIELD_SIZE];
			this.nLastTlFieldsIdx =	0;
		}
		final Vector vResArr =	new Vector();
		// nSrcBytIdx is shared by all recursion levels. After a nested call returns it points just
		// behind the nested list's last byte, and the outer call goes on reading from there.
		this.nSrcBytIdx =	nIdxBegOfMsg;
		while (!bFinished) {
			Thread.yield();
			final int nIdxBegTl =	this.nSrcBytIdx;
			// The constructor parses the TL at nSrcBytIdx. nRead is the number of TL bytes taken,
			// so the load starts right after them.
			final EST_SmlCoder_05566_101_TlField estTlField =	new EST_SmlCoder_05566_101_TlField(bytMsg,this.nSrcBytIdx);
			this.nSrcBytIdx +=	estTlField.nRead;
			int nIdxBegLoad =	this.nSrcBytIdx;
			int nIdxEndLoad =	this.nSrcBytIdx;
			// ring buffer for getLastErrorLog()
			if (N_DEBUG_LAST_TLFIELD_SIZE <= this.nLastTlFieldsIdx) {
				this.nLastTlFieldsIdx =	0;
			}
			// nLastTlFieldsIdx is the next slot to write. It wraps to 0 once it reaches
			// N_DEBUG_LAST_TLFIELD_SIZE, so the buffer always holds the last 50 fields read.
			this.estLastTlFields[this.nLastTlFieldsIdx++] =	estTlField;
			// A field of size 0 or below points load start and end at its own TL byte. The
			// getters' empty-element test (type 0 and [2] == [4]) depends on this.
			if (estTlField.nSize <= 0) {
				nIdxBegLoad =	nIdxBegTl;
				nIdxEndLoad =	nIdxBegTl;
			}
			bytNextTlField =	estTlField.bytRead;
			// Line layout: [0] type, [1] size, [2] TL start, [3] load start, [4] load end
			// inclusive. For a list the size is its element count. Lines are in depth-first order:
			// a list line is followed at once by the lines of all its elements.
			final Integer[] nResArrLine =	new Integer[5];
			nResArrLine[0] =	new Integer(estTlField.nType);
			nResArrLine[1] =	new Integer(estTlField.nSize);
			nResArrLine[2] =	new Integer(nIdxBegTl);
			nResArrLine[3] =	new Integer(nIdxBegLoad);
			nResArrLine[4] =	new Integer(nIdxEndLoad);
			vResArr.add(nResArrLine);
			bytNextLoad =	null;
			// The end marker does not count towards nListCount; only real fields do.
			if (!estTlField.bEndOfMsg) {
				if (nListCount > 0) {
					nListCount--;
				}
				switch (estTlField.nType) {
					case N_TYPE_OSTR:
					case N_TYPE_BOOL:
					case N_TYPE_INT:
					case N_TYPE_UINT: {
						if (estTlField.nSize > 0) {
							// A size larger than the bytes left fails here, before the load array
							// is allocated, so a corrupt length cannot force a large allocation.
							if (estTlField.nSize > bytMsg.length - this.nSrcBytIdx) {
								throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnexpectedEndOfInput"));
							}
							bytNextLoad =	new byte[estTlField.nSize];
							for (int n = 0; n < bytNextLoad.length; n++) {
								if (this.nSrcBytIdx >= bytMsg.length) {
									throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnexpectedEndOfInput"));
								}
								bytNextLoad[n] =	bytMsg[this.nSrcBytIdx];
								this.nSrcBytIdx++;
							}
							// Example: TL at 10, one TL byte, size 2. The load is bytes 11 to 12,
							// so [3] is 11 and [4] is 12.
							nResArrLine[4] =	new Integer(this.nSrcBytIdx - 1);
						}
						break;
					}
					case N_TYPE_LIST: {
						// A list first flushes any held-back field and then adds its own TL
						// straight away. Its load is the nested fields, which the recursive call
						// adds, so nothing is held back after a list.
						if (this.bCrc16ImportOn && bytLastTlField != null) {
							this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytLastTlField);
							bytLastTlField =	null;
						}
						if (this.bCrc16ImportOn && bytLastLoad != null) {
							this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytLastLoad);
							bytLastLoad =	null;
						}
						if (this.bCrc16ImportOn && bytNextTlField != null) {
							this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytNextTlField);
							bytNextTlField =	null;
						}
						if (estTlField.nSize > 0) {
							// every element of the list needs at least one byte
							if (estTlField.nSize > bytMsg.length - this.nSrcBytIdx) {
								throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnexpectedEndOfInput"));
							}
							this.nImportRekLevel++;
							// The recursive call reads exactly nSize fields, or stops earlier at
							// an end marker.
							final int[][] nHlpArr =	importMsg(bytMsg,this.nSrcBytIdx,this.nImportRekLevel,estTlField.nSize);
							this.nImportRekLevel--;
							// For a list, [4] is the last byte of its whole content, nested lists
							// included.
							nResArrLine[4] =	new Integer(this.nSrcBytIdx - 1);
							// Nested lines are appended right after the list's own line, which
							// gives the depth-first order that the getters count lines by.
							for (int n = 0; n < nHlpArr.length; n++) {
								final Integer[] nHlpArrLine =	new Integer[5];
								nHlpArrLine[0] =	new Integer(nHlpArr[n][0]);
								nHlpArrLine[1] =	new Integer(nHlpArr[n][1]);
								nHlpArrLine[2] =	new Integer(nHlpArr[n][2]);
								nHlpArrLine[3] =	new Integer(nHlpArr[n][3]);
								nHlpArrLine[4] =	new Integer(nHlpArr[n][4]);
								vResArr.add(nHlpArrLine);
							}
						}
						break;
					}
					default: {
						throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnknownDataType") + estTlField.toString());
					}
				}
				if (1 == this.nImportRekLevel) {
					// fields of the top list are added one field late, so the last one (the CRC) stays out
					if (this.bCrc16ImportOn && bytLastTlField != null) {
						this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytLastTlField);
						bytLastTlField =	null;
					}
					if (this.bCrc16ImportOn && bytLastLoad != null) {
						this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytLastLoad);
						bytLastLoad =	null;
					}
					// Holds this field back for one round. When the next field is the end marker,
					// the loop stops before these bytes are added, so they never enter the
					// checksum.
					bytLastTlField =	bytNextTlField;
					bytNextTlField =	null;
					bytLastLoad =	bytNextLoad;
					bytNextLoad =	null;
				} else {
					// Below level 1 every field is added to the CRC as soon as it is read. This is
					// how the bytes of a nested list reach the sum, field by field and in stream
					// order.
					if (this.bCrc16ImportOn && bytNextTlField != null) {
						this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytNextTlField);
						bytNextTlField =	null;
					}
					if (this.bCrc16ImportOn && bytNextLoad != null) {
						this.lCrc16Import =	EAO_Toolkit.calcCRC16_B_Next(this.lCrc16Import,bytNextLoad);
						bytNextLoad =	null;
					}
				}
				// At the top call nListCount starts at 0 and is never decremented, so that loop
				// ends after its first field, the outer list. The recursive call for the outer
				// list is the one that meets the end marker.
				if (nListCount == 0) {
					bFinished =	true;
				}
				continue;
			}
			bFinished =	true;
			// The end marker is accepted only directly inside the outer list, at level 1. At any
			// other depth the message counts as cut short.
			if (1 != this.nImportRekLevel) {
				throw new Exception(EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.ErrUnexpectedEndOfMsg"));
			}
			if (this.bCrc16ImportOn) {
				this.bCrc16ImportOn =	false;
				long lCrc16 =	EAO_Toolkit.calcCRC16_B_Exit(this.lCrc16Import);
				// Swaps the two bytes of the calculated CRC, e.g. 0xA1B2 becomes 0xB2A1, before it
				// is stored next to the received value.
				lCrc16 =	(lCrc16 & 0xFF00L) >> 8 | (lCrc16 & 0x00FFL) << 8;
				this.lCrc16Import =	lCrc16;
				// calculated CRC in the upper, received CRC (the line before the end marker) in the lower 16 bit
				this.nLastImpCrc16 =	(int) lCrc16 << 16;
				// Takes the line just before the end marker's line at this level as the received
				// CRC. It must be an unsigned field, otherwise getValAsUnsigned throws and the
				// whole import fails. Example: calculated 0x1234 and received 0xABCD give
				// nLastImpCrc16 0x1234ABCD.
				int n =	vResArr.size() - 2;
				final Integer[] nHlpArrLine =	(Integer[]) vResArr.elementAt(n);
				final int[] nIdxArrLine =	new int[5];
				nIdxArrLine[0] =	nHlpArrLine[0];
				nIdxArrLine[1] =	nHlpArrLine[1];
				nIdxArrLine[2] =	nHlpArrLine[2];
				nIdxArrLine[3] =	nHlpArrLine[3];
				nIdxArrLine[4] =	nHlpArrLine[4];
				n =	getValAsUnsigned(bytMsg,nIdxArrLine).intValue();
				// The mask keeps the received value to 16 bits so it cannot spill into the
				// calculated half.
				this.nLastImpCrc16 |=	n & 0xFFFF;
			}
			break;
		}
		final Object[] objHlpArr =	vResArr.toArray();
		int[][] nResArr;
		if (objHlpArr != null && objHlpArr.length > 0) {
			nResArr =	new int[objHlpArr.length][5];
			for (int n = 0; n < nResArr.length; n++) {
				final Integer[] nResArrLine =	(Integer[]) objHlpArr[n];
				nResArr[n][0] =	nResArrLine[0];
				nResArr[n][1] =	nResArrLine[1];
				nResArr[n][2] =	nResArrLine[2];
				nResArr[n][3] =	nResArrLine[3];
				nResArr[n][4] =	nResArrLine[4];
			}
			return nResArr;
		}
		nResArr =	new int[0][5];
		return nResArr;
	}

	/** Returns the indices of the lines from the message body on which aren't nested inside a list of the body.
	 * @param nEleIdxList (in) the result of {@link #importMsg}
	 * @return the indices of the body elements
	 * @throws Exception in case of an error
	 */
	private int[] getBodyIdxList(int[][] nEleIdxList) throws Exception {
		// Scanning starts at line 7; the seven lines before it are never returned.
		final int N_IDX_SML_MSG_BODY =	7;
		if (nEleIdxList == null) {
			throw new NullPointerException();
		}
		final Vector vHlp =	new Vector();
		int nNextBlocked =	0;
		int n;
		// The scan does not stop at the end of the body, so every later top-level line up to the
		// end of nEleIdxList is returned as well. Fewer than 8 lines give an empty array.
		for (n = N_IDX_SML_MSG_BODY; n < nEleIdxList.length; n++) {
			Thread.yield();
			final int[] nIdxLine =	nEleIdxList[n];
			final int nType =	nIdxLine[0];
			final int nSize =	nIdxLine[1];
			// nNextBlocked counts the lines still inside a list that has already been collected.
			// Only lines met while it is 0 are returned.
			if (nNextBlocked == 0) {
				vHlp.add(new Integer(n));
			}
			// the elements of a list are skipped
			if (N_TYPE_LIST == nType) {
				// A top-level list blocks nSize + 1 lines and the decrement below takes its own
				// line off again. A list inside a block adds its nSize to the lines still blocked.
				// Example from line 7: uint kept; list of 2 kept (blocked 2); uint skipped (1);
				// list of 1 skipped (1 + 1 - 1 = 1); uint skipped (0); the next line is kept.
				if (nNextBlocked == 0) {
					nNextBlocked =	nNextBlocked + nSize + 1;
				} else {
					nNextBlocked +=	nSize;
				}
			}
			if (nNextBlocked > 0) {
				nNextBlocked--;
			}
		}
		final int[] nBodyIdxList =	new int[vHlp.size()];
		for (n = 0; n < nBodyIdxList.length; n++) {
			nBodyIdxList[n] =	(Integer) vHlp.elementAt(n);
		}
		return nBodyIdxList;
	}

	/** Creates a description of a field for error messages.
	 * @param bytRaw (in) the raw message
	 * @param nIdxLine (in) the index line of the field
	 * @return the description
	 * @throws Exception in case of an error
	 */
	private String getStrErrDetails(byte[] bytRaw, int[] nIdxLine) throws Exception {
		if (bytRaw == null || nIdxLine == null) {
			throw new NullPointerException();
		}
		// The dump runs from the TL start to the load end, so the TL bytes appear with the load. A
		// line whose end lies before its start gives an empty dump.
		int nLength =	nIdxLine[4] - nIdxLine[2] + 1;
		if (nLength <= 0) {
			nLength =	0;
		}
		final byte[] bytLoad =	new byte[nLength];
		for (int n = 0; n < bytLoad.length; n++) {
			bytLoad[n] =	bytRaw[n + nIdxLine[2]];
		}
		final String strResult =	EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.IntroType")
			+ EAO_String.toHexString(nIdxLine[0],1)
			+ EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.IntroBegIdx") + nIdxLine[3]
			+ EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.IntroEndIdx") + nIdxLine[4]
			+ EST_ResTexte.getStringMw("EST_SmlCoder_05566_101.STR.IntroLoad")
			+ EAO_String.toHexString(bytLoad);
		return strResult;
	}
}
