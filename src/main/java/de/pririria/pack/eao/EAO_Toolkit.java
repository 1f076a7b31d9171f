package de.pririria.pack.eao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 *
 * This is a collection of static elementary Java helper functions for several
 * purposes ...
 *
 */
public class EAO_Toolkit {

	public final static int N_ANZ_ETHERMAC_BYTES = 6;
	public final static int N_ANZ_IPv4_BYTES = 4;

	/* This is for getVTxtLinesParsed */
	public static String[] strDelimiter = {"\n\r", "\r\n"};
	/**
	 * While this is true, getBytReplaced writes a file on every call.
	 */
	public static boolean bLocalDebug = true;

	/**
	 * This is a helper for buffer indexing ... in methods of {@link #addRingBufObj(Object[], int[],
	 * Object, boolean)} and {@link #removeRingBufObj(Object[], int[])}
	 */
	public final static int N_IDX_RINGBUF_IN = 0;
	/** {@link #N_IDX_RINGBUF_IN} */
	public final static int N_IDX_RINGBUF_OUT = 1;

	/** Calculate a CHECKSUM block over a given byte array. */
	public static byte getBCC(byte[] bytIn,
	                          int nBegOfs, int nEndOfs,
	                          boolean bMaskTo7bit)
			throws
			NullPointerException,
			ArrayIndexOutOfBoundsException
	{
		byte bytResult = (byte) 0;
		if (bytIn == null)
			throw new NullPointerException();
		// An empty array returns 0 before the offsets are checked, whatever they are.
		if (bytIn.length == 0)
			return bytResult;
		if (nBegOfs > nEndOfs || nBegOfs < 0 || nBegOfs >= bytIn.length || nEndOfs >= bytIn.length)
			throw new ArrayIndexOutOfBoundsException();
		// The XOR runs over nBegOfs..nEndOfs inclusive. Bytes 0x41 and 0x42 give 0x03.
		for (int n = nBegOfs; n <= nEndOfs; n++)
			bytResult ^= bytIn[n];
		if (bMaskTo7bit)
			bytResult &= 0x7F;
		return bytResult;
	}

	/**
	 * Alternating bit pattern used as the hash for a null object.
	 */
	private final static int N_HC_REPLACEMENT = 0x55555555; // 01010101 ...

	/**
	 * Creates a 64-bit-ID by OR-ing the following values:
	 * <ul><li>Timebase, lower 32 bit</li>
	 * <li>HashCode of the Object (lower 32 bit), shifted by 16 bit</li>
	 * <li>HashCode of the Thread (lower 32 bit), shifted by 32 bit</li></ul>
	 * For a null object the static hashcode
	 * 'EAO_Toolkit.N_HC_REPLACEMENT' is used.
	 */
	public static long createUniqueId(Object obj) {
		long lHcObject, lHcThread, lTimebase;
		long lResult = 0x0000000000000000;
		if (obj == null)
			lHcObject = N_HC_REPLACEMENT;
		else
			lHcObject = (long) obj.hashCode();
		lHcThread = (long) Thread.currentThread().hashCode();
		lTimebase = System.currentTimeMillis();
		// Bit fields overlap: the timebase fills bits 0..31, the object hash bits 16..47 and the
		// thread hash bits 32..63, so bits 16..47 mix two sources. With timebase 0x0000FFFF and
		// object hash 0x00000001, the OR gives 0x000000000001FFFF.
		lResult = ((0xFFFFFFFFL & lTimebase)            ) |
				((0xFFFFFFFFL & lHcObject) << (1 * 16)) |
				((0xFFFFFFFFL & lHcThread) << (2 * 16)) ;
		return lResult;
	}

	/** Running counter for createStrGUId */
	private static long lGuidCounter = 0;

	/** Base id for createStrGUId, created once per class load */
	private static long lGuidBase = createUniqueId(new String("MW"));

	/** Hex string notation of lGuidBase */
	private static String strGuidBase = EAO_String.toHexString(lGuidBase, 10);

	/**
	 * Creates a GloballyUniqueId (GUID/GUId) string from the hex string
	 * notations of the static base id, the current timebase and a running
	 * counter.
	 */
	public static synchronized String createStrGUId() {
		String strHlpUid = EAO_String.toHexString(System.currentTimeMillis(), 11);
		// The counter is post-incremented, so the first call uses 0.
		String strResult = EAO_String.toHexString(lGuidCounter++, 11);
		strResult = new String(strGuidBase + strHlpUid + strResult);
		return strResult;
	}

	/** Standard-Puffergröße <b>50 * 1024</b> */
	private final static int N_COPYBUF_SIZE = 51200;

	/**
	 * Creates a deep copy of the in argument (low level criterion:
	 * <code>serializable</code>).
	 * Used internal mechanism is stream serialization.
	 *
	 * @param	objSrc the Source object, possibly null or of not
	 *      	serializable
	 *
	 * @throws 	Exception the reason can be wrapped exception
	 *          NotSerializableException
	 */
	public static Object getCopy(Serializable objSrc)
			throws Exception
	{
		ObjectOutputStream oos = null;
		ObjectInputStream  ois = null;
		ByteArrayOutputStream bos = null;
		ByteArrayInputStream  bis = null;

		if (objSrc == null)
			return null;

		try {
			/* Kopieren ..
			*/
			bos = new ByteArrayOutputStream(N_COPYBUF_SIZE);
			// Serializing and reading back into memory gives a copy that shares no objects with
			// the source. Both objects must be Serializable.
			oos = new ObjectOutputStream(bos);
			oos.writeObject(objSrc);

			bis = new ByteArrayInputStream(bos.toByteArray());
			ois = new ObjectInputStream(bis);

			return ois.readObject();
		}
		catch (Exception e)
		{
			if (ois != null)
				ois.close();
			if (bis != null)
				bis.close();
			if (oos != null)
				oos.close();
			if (bos != null)
				bos.close();
			// The original exception is rethrown after the streams are closed.
			throw e;
		}
	}

	/**
	 * Lists all directories below <code>fileToStart</code> recursively;
	 * in case of null the current working directory is used.
	 */
	public static File[] getFileDirList(File fileToStart) {
		File[] fileResult;
		File[] fileList;

		if (fileToStart == null)
			fileToStart = new File(System.getProperty("user.dir"));

		Vector vResult = new Vector();
		fileList = fileToStart.listFiles();
		// listFiles returns null for a non-directory or on an I/O error, which yields an empty
		// result.
		if (fileList != null)
		for (int n = 0; n < fileList.length; n++) {
			File file = fileList[n];
			if (file.isDirectory()) {
				vResult.add(file);
				// Depth first: each directory is followed directly by all of its descendants.
				File[] fileChildren = getFileDirList(file);
				for (int nN = 0; nN < fileChildren.length; nN++)
					vResult.add(fileChildren[nN]);
			}
		}

		int nN = vResult.size();
		fileResult = new File[nN];
		for (int n = 0; n < fileResult.length; n++)
			fileResult[n] = (File) vResult.elementAt(n);

		return fileResult;
	}

	/**
	 * Wrapper for
	 * <p><code>getFileDirList(new File(fileToStart));</code></p>
	 * creates list of absolute pathes
	 */
	public static String[] getStrDirList(String fileToStart) {
		if (fileToStart == null)
			fileToStart = System.getProperty("user.dir");
		File[] fileList = getFileDirList(new File(fileToStart));
		String[] strResult = new String[fileList.length];
		for (int n = 0; n < strResult.length; n++)
			strResult[n] = fileList[n].getAbsolutePath();
		return strResult;
	}

	/**
	 * Marker for 'not found' as returned by {@link String#indexOf(String)}.
	 */
	private final static int N_UNUSED = -1;

	/**
	 * Splits a <code>byte</code>-Array into a vector with <code>String</code>-Entries.
	 * Each entry keeps its trailing delimiter; a rest without delimiter
	 * becomes the last entry. Replacements of <code>eaoPeReplaceList</code>
	 * are applied before.
	 *
	 * @param	strDelimiterList    String list with possible delimiters,
	 *              In case of null, a default list from static
	 *              {@link #strDelimiter}.
	 *
	 */
	public static Vector getVTxtLinesParsed(byte[] bytSrc, String[] strDelimiterList,
	                                        EAO_PropEntry[] eaoPeReplaceList)
	{
		Vector vResult = new Vector();
		int nHlp, nSrcIdx = 0;

		if (bytSrc == null)
			return vResult;

		bytSrc = getBytReplaced(bytSrc, eaoPeReplaceList);

		// Bytes are decoded with the platform default charset, after the replacements.
		String strSrc = new String(bytSrc);

		if (strDelimiterList == null || strDelimiterList.length <= 0)
			strDelimiterList = strDelimiter;

		/* get indices of contained delimiters
		*/
		int nHlpIdx[] = new int[strDelimiterList.length];
		nHlp = 0;
		// Delimiters that occur nowhere in the text are dropped here, so the loop below searches
		// only those that occur.
		for (int n = 0; n < nHlpIdx.length; n++) {
			nHlpIdx[n] = strSrc.indexOf(strDelimiterList[n]);
			if (N_UNUSED < nHlpIdx[n])
				nHlp++;
		}

		/* reduce lists to detected delimiters
		*/
		int[]    nDelIdx  = new int[nHlp];
		String[] strDelList = new String[nHlp];
		nHlp = 0;
		for (int n = 0; n < nHlpIdx.length; n++) {
			if (N_UNUSED < nHlpIdx[n]) {
				nDelIdx[nHlp]      = nHlpIdx[n];
				strDelList[nHlp++] = strDelimiterList[n];
			}
		}

		while (nSrcIdx < strSrc.length()) {
			String strHlp;

			/* searching for following delimiters ..
			*/
			for (int n = 0; n < nDelIdx.length; n++)
				nDelIdx[n] = strSrc.indexOf(strDelList[n], nSrcIdx);

			/* take the nearest delimiter found ...
			*/
			nHlp = 0;
			for (int n = 1; n < nDelIdx.length; n++) {
				// The strict < keeps the earlier list entry on a tie, and found delimiters win
				// over unfound ones at index 0.
				if (nDelIdx[n] != N_UNUSED && (nDelIdx[nHlp] == N_UNUSED || nDelIdx[n] < nDelIdx[nHlp]))
					nHlp = n;
			}

			/* accept .. single detected one !
			*/
			if (nDelIdx.length == 0 || N_UNUSED == nDelIdx[nHlp])
				strHlp = new String(strSrc.substring(nSrcIdx));
			else
				strHlp = new String(strSrc.substring(nSrcIdx, nDelIdx[nHlp]) + strDelList[nHlp]);
			vResult.add(strHlp);
			// Each entry includes its delimiter, so advancing by its length lands just past that
			// delimiter.
			nSrcIdx += strHlp.length();
		}

		return vResult;
	}

	/**
	 * A list of {@link EAO_PropEntry}-obj.
	 * @param eaoPeReplaceList will be conversed by string substitution into target array
	 */
	public static byte[] getBytReplaced(byte[] bytSrc, EAO_PropEntry[] eaoPeReplaceList) {

		byte[] bytResult = (byte[]) null;
		if (bytSrc == null)
			return bytResult;

		// With no replacement list, the caller's own array is returned, not a new one.
		bytResult = bytSrc;
		if (eaoPeReplaceList == null)
			return bytResult;

		String strResult = new String(bytResult);

		for (int n = 0; n < eaoPeReplaceList.length; n++) {
			EAO_PropEntry eaoPeKw = eaoPeReplaceList[n];
			String strKw = eaoPeKw.getStrId();
			String strContent = eaoPeKw.getStrValue();
			// replaceAll treats the id as a regular expression and the value as a replacement
			// string in which $ and \ are special. The replacements run in list order, so later
			// ones see the output of earlier ones.
			strResult = strResult.replaceAll(strKw, strContent);
		}

		bytResult = strResult.getBytes();

		// While bLocalDebug is set, every call writes its result to EAO_Toolkit_getBytReplaced.txt
		// in the working directory. Write errors are only printed.
		if (bLocalDebug) {
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream("EAO_Toolkit_getBytReplaced.txt");
			fos.write(bytResult);
			fos.close();

		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null)
				try { fos.close(); } catch (Exception e2) { }
		}
		}

		return bytResult;
	}

	/**
	 * @param bOverwrite  In case of <code>false</code> this method can block the call
	 *            immanently in endless loop ...
	 */
	public static synchronized boolean addRingBufObj(Object[] objRingBuf, int[] nBufIndices, Object objToStore, boolean bOverwrite)
			throws Exception
	{
		boolean bResult = false;

		if (objRingBuf == null || nBufIndices == null)
			throw new NullPointerException();
		if (2 != nBufIndices.length)
			throw new Exception(EAO_ResTexte.getStringMw("EAO_Toolkit.STR.ErrLengthOfArrIndices"));

		if (objRingBuf.length <= 0 )
			return bResult;
		if (objToStore == null)
			return bResult;

		/* jump into buffered list ...
		*/
		int nSize = objRingBuf.length;
		int nIn   = nBufIndices[N_IDX_RINGBUF_IN];

		// A non-null slot is occupied and a null slot is free, which is why null objects are
		// refused above.
		if (objRingBuf[nIn] != null) {

			// Polls every 50 ms and returns only after another thread has emptied this slot
			// through removeRingBufObj.
			if (! bOverwrite) {
				/* wait for empty
				 */
				while (objRingBuf[nIn] != null) {
					EAO_Toolkit.class.wait(50);
					nIn = nBufIndices[N_IDX_RINGBUF_IN];
				}

			} else { /* will be overwritten !
				  * Skip last entry ...
				  */
				removeRingBufObj(objRingBuf, nBufIndices);
				nIn = nBufIndices[N_IDX_RINGBUF_IN];
			}
		}

		objRingBuf[nIn] = objToStore;

		/* re-adjust circular index
		*/
		if (++nIn >= nSize)
			nIn = 0;
		nBufIndices[N_IDX_RINGBUF_IN] = nIn;

		// Only a stored object returns true.
		bResult = true;
		return bResult;
	}

	/**
	 * @param nBufIndices Array is given from caller.
	 */
	public static synchronized Object removeRingBufObj(Object[] objRingBuf, int[] nBufIndices)
			throws Exception
	{
		Object objResult = null;

		if (objRingBuf == null || nBufIndices == null)
			throw new NullPointerException();
		if (2 != nBufIndices.length)
			throw new Exception(EAO_ResTexte.getStringMw("EAO_Toolkit.STR.ErrLengthOfArrIndices"));

		if (objRingBuf.length <= 0)
			return objResult;

		/* jump into buffered list ...
		 */
		int nSize = objRingBuf.length;
		int nOut  = nBufIndices[N_IDX_RINGBUF_OUT];

		// An empty slot at the out index returns null and leaves the out index where it is; it
		// only advances after a real take.
		if (objRingBuf[nOut] != null) {
			objResult    = objRingBuf[nOut];
			objRingBuf[nOut] = null;
			nOut++;
		}

		/* re-adjust circular index
		*/
		if (nOut >= nSize)
			nOut = 0;
		nBufIndices[N_IDX_RINGBUF_OUT] = nOut;

		return objResult;
	}

	/** CRC-Tabelle oder doch BlackBox ;-) */
	private final static int[] N_CRC16_LIST_A = {
		0x0000, 0xC0C1, 0xC181, 0x0140, 0xC301, 0x03C0, 0x0280, 0xC241,
		0xC601, 0x06C0, 0x0780, 0xC741, 0x0500, 0xC5C1, 0xC481,
		0x0440, 0xCC01, 0x0CC0, 0x0D80, 0xCD41, 0x0F00, 0xCFC1,
		0xCE81, 0x0E40, 0x0A00, 0xCAC1, 0xCB81, 0x0B40, 0xC901,
		0x09C0, 0x0880, 0xC841, 0xD801, 0x18C0, 0x1980, 0xD941,
		0x1B00, 0xDBC1, 0xDA81, 0x1A40, 0x1E00, 0xDEC1, 0xDF81,
		0x1F40, 0xDD01, 0x1DC0, 0x1C80, 0xDC41, 0x1400, 0xD4C1,
		0xD581, 0x1540, 0xD701, 0x17C0, 0x1680, 0xD641, 0xD201,
		0x12C0, 0x1380, 0xD341, 0x1100, 0xD1C1, 0xD081, 0x1040,
		0xF001, 0x30C0, 0x3180, 0xF141, 0x3300, 0xF3C1, 0xF281,
		0x3240, 0x3600, 0xF6C1, 0xF781, 0x3740, 0xF501, 0x35C0,
		0x3480, 0xF441, 0x3C00, 0xFCC1, 0xFD81, 0x3D40, 0xFF01,
		0x3FC0, 0x3E80, 0xFE41, 0xFA01, 0x3AC0, 0x3B80, 0xFB41,
		0x3900, 0xF9C1, 0xF881, 0x3840, 0x2800, 0xE8C1, 0xE981,
		0x2940, 0xEB01, 0x2BC0, 0x2A80, 0xEA41, 0xEE01, 0x2EC0,
		0x2F80, 0xEF41, 0x2D00, 0xEDC1, 0xEC81, 0x2C40, 0xE401,
		0x24C0, 0x2580, 0xE541, 0x2700, 0xE7C1, 0xE681, 0x2640,
		0x2200, 0xE2C1, 0xE381, 0x2340, 0xE101, 0x21C0, 0x2080,
		0xE041, 0xA001, 0x60C0, 0x6180, 0xA141, 0x6300, 0xA3C1,
		0xA281, 0x6240, 0x6600, 0xA6C1, 0xA781, 0x6740, 0xA501,
		0x65C0, 0x6480, 0xA441, 0x6C00, 0xACC1, 0xAD81, 0x6D40,
		0xAF01, 0x6FC0, 0x6E80, 0xAE41, 0xAA01, 0x6AC0, 0x6B80,
		0xAB41, 0x6900, 0xA9C1, 0xA881, 0x6840, 0x7800, 0xB8C1,
		0xB981, 0x7940, 0xBB01, 0x7BC0, 0x7A80, 0xBA41, 0xBE01,
		0x7EC0, 0x7F80, 0xBF41, 0x7D00, 0xBDC1, 0xBC81, 0x7C40,
		0xB401, 0x74C0, 0x7580, 0xB541, 0x7700, 0xB7C1, 0xB681,
		0x7640, 0x7200, 0xB2C1, 0xB381, 0x7340, 0xB101, 0x71C0,
		0x7080, 0xB041, 0x5000, 0x90C1, 0x9181, 0x5140, 0x9301,
		0x53C0, 0x5280, 0x9241, 0x9601, 0x56C0, 0x5780, 0x9741,
		0x5500, 0x95C1, 0x9481, 0x5440, 0x9C01, 0x5CC0, 0x5D80,
		0x9D41, 0x5F00, 0x9FC1, 0x9E81, 0x5E40, 0x5A00, 0x9AC1,
		0x9B81, 0x5B40, 0x9901, 0x59C0, 0x5880, 0x9841, 0x8801,
		0x48C0, 0x4980, 0x8941, 0x4B00, 0x8BC1, 0x8A81, 0x4A40,
		0x4E00, 0x8EC1, 0x8F81, 0x4F40, 0x8D01, 0x4DC0, 0x4C80,
		0x8C41, 0x4400, 0x84C1, 0x8581, 0x4540, 0x8701, 0x47C0,
		0x4680, 0x8641, 0x8201, 0x42C0, 0x4380, 0x8341, 0x4100,
		0x81C1, 0x8081, 0x4040
	};

	/**
	 * CRC-Tabelle oder doch BlackBox ;-)
	 */
	private final static int[] N_CRC16_LIST_B = {
		0x0000, 0x1189, 0x2312, 0x329B, 0x4624, 0x57AD, 0x6536, 0x74BF,
		0x8C48, 0x9DC1, 0xAF5A, 0xBED3, 0xCA6C, 0xDBE5, 0xE97E, 0xF8F7,
		0x1081, 0x0108, 0x3393, 0x221A, 0x56A5, 0x472C, 0x75B7, 0x643E,
		0x9CC9, 0x8D40, 0xBFDB, 0xAE52, 0xDAED, 0xCB64, 0xF9FF, 0xE876,
		0x2102, 0x308B, 0x0210, 0x1399, 0x6726, 0x76AF, 0x4434, 0x55BD,
		0xAD4A, 0xBCC3, 0x8E58, 0x9FD1, 0xEB6E, 0xFAE7, 0xC87C, 0xD9F5,
		0x3183, 0x200A, 0x1291, 0x0318, 0x77A7, 0x662E, 0x54B5, 0x453C,
		0xBDCB, 0xAC42, 0x9ED9, 0x8F50, 0xFBEF, 0xEA66, 0xD8FD, 0xC974,
		0x4204, 0x538D, 0x6116, 0x709F, 0x0420, 0x15A9, 0x2732, 0x36BB,
		0xCE4C, 0xDFC5, 0xED5E, 0xFCD7, 0x8868, 0x99E1, 0xAB7A, 0xBAF3,
		0x5285, 0x430C, 0x7197, 0x601E, 0x14A1, 0x0528, 0x37B3, 0x263A,
		0xDECD, 0xCF44, 0xFDDF, 0xEC56, 0x98E9, 0x8960, 0xBBFB, 0xAA72,
		0x6306, 0x728F, 0x4014, 0x519D, 0x2522, 0x34AB, 0x0630, 0x17B9,
		0xEF4E, 0xFEC7, 0xCC5C, 0xDDD5, 0xA96A, 0xB8E3, 0x8A78, 0x9BF1,
		0x7387, 0x620E, 0x5095, 0x411C, 0x35A3, 0x242A, 0x16B1, 0x0738,
		0xFFCF, 0xEE46, 0xDCDD, 0xCD54, 0xB9EB, 0xA862, 0x9AF9, 0x8B70,
		0x8408, 0x9581, 0xA71A, 0xB693, 0xC22C, 0xD3A5, 0xE13E, 0xF0B7,
		0x0840, 0x19C9, 0x2B52, 0x3ADB, 0x4E64, 0x5FED, 0x6D76, 0x7CFF,
		0x9489, 0x8500, 0xB79B, 0xA612, 0xD2AD, 0xC324, 0xF1BF, 0xE036,
		0x18C1, 0x0948, 0x3BD3, 0x2A5A, 0x5EE5, 0x4F6C, 0x7DF7, 0x6C7E,
		0xA50A, 0xB483, 0x8618, 0x9791, 0xE32E, 0xF2A7, 0xC03C, 0xD1B5,
		0x2942, 0x38CB, 0x0A50, 0x1BD9, 0x6F66, 0x7EEF, 0x4C74, 0x5DFD,
		0xB58B, 0xA402, 0x9699, 0x8710, 0xF3AF, 0xE226, 0xD0BD, 0xC134,
		0x39C3, 0x284A, 0x1AD1, 0x0B58, 0x7FE7, 0x6E6E, 0x5CF5, 0x4D7C,
		0xC60C, 0xD785, 0xE51E, 0xF497, 0x8028, 0x91A1, 0xA33A, 0xB2B3,
		0x4A44, 0x5BCD, 0x6956, 0x78DF, 0x0C60, 0x1DE9, 0x2F72, 0x3EFB,
		0xD68D, 0xC704, 0xF59F, 0xE416, 0x90A9, 0x8120, 0xB3BB, 0xA232,
		0x5AC5, 0x4B4C, 0x79D7, 0x685E, 0x1CE1, 0x0D68, 0x3FF3, 0x2E7A,
		0xE70E, 0xF687, 0xC41C, 0xD595, 0xA12A, 0xB0A3, 0x8238, 0x93B1,
		0x6B46, 0x7ACF, 0x4854, 0x59DD, 0x2D62, 0x3CEB, 0x0E70, 0x1FF9,
		0xF78F, 0xE606, 0xD49D, 0xC514, 0xB1AB, 0xA022, 0x92B9, 0x8330,
		0x7BC7, 0x6A4E, 0x58D5, 0x495C, 0x3DE3, 0x2C6A, 0x1EF1, 0x0F78
	};

	/* Startvorgang
	*/
	public static long calcCRC16_B_Init() {
		long lCrc16 = 0x0000FFFF;

		return lCrc16;
	}

	/** Folgeblock dazurechnen ..
	 * Upper 32 bit: count of processed bytes, lower 32 bit: CRC value.
	 */
	public static long calcCRC16_B_Next(long lCrc16, byte[] bytToCheck)
	{
		// A null block returns 0, which resets both the count and the running CRC.
		if (bytToCheck == null)
			return 0;

		int nCrc16 = (int) lCrc16;
		// The upper 32 bits hold the byte count carried between calls; Init starts it at 0.
		int nCrcIdx = (int)   (lCrc16 >> 32);

		for (int n = 0; n < bytToCheck.length; n++) {
			// The byte sign-extends to int, but the & 0xFF keeps only the low 8 bits of the XOR,
			// so negative bytes still index 0..255.
			nCrc16 = (nCrc16 >> 8) ^ N_CRC16_LIST_B[(nCrc16 ^ bytToCheck[n]) & 0xFF];
			// Keeps the state in 16 bits even if the passed-in state carried higher bits, so the
			// arithmetic >> behaves like an unsigned shift.
			nCrc16 &= 0xFFFF; // Byte-Truncation mit Arithm. Rechtsshift !
			nCrcIdx++;
		}

		lCrc16 = (((long)nCrcIdx) << 32) | (((long)nCrc16) & 0xFFFFFFFFL);

		return lCrc16;
	}

	public static int calcCRC16_B_Exit(long lCrc16)
	{
		int nCrc16 = 0x0000FFFF;
		// Casting to int drops the byte count in the upper 32 bits. The first assignment has no
		// effect.
		nCrc16 = (int) lCrc16;
		nCrc16 ^= 0xFFFF;

		return nCrc16;
	}

	/**
	 * Same result as Init, then Next over all blocks, then Exit: start 0xFFFF, final XOR 0xFFFF.
	 */
	public static int calcCRC16_B(byte[] bytToCheck) {
		int nCrc16 = 0x0000FFFF;

		if (bytToCheck == null)
			return 0;

		for (int n = 0; n < bytToCheck.length; n++) {
			nCrc16 = (nCrc16 >> 8) ^ N_CRC16_LIST_B[(nCrc16 ^ bytToCheck[n]) & 0xFF];
			nCrc16 &= 0xFFFF; /* Byte-Truncation mit Arithm. Rechtsshift ! */
		}

		nCrc16 ^= 0xFFFF;

		return nCrc16;
	}

	/**
	 * Starts at 0 with no final XOR. The >>> keeps the sign out of the state, and table values
	 * stay within 16 bits, so the result does too.
	 */
	public static int calcCRC16_A(byte[] bytToCheck) {
		int nCrc16 = 0;

		// A null array gives 0, the same as an empty array.
		if (bytToCheck == null)
			return 0;

		for (int n = 0; n < bytToCheck.length; n++) {
			/* unsigned Shift */
			nCrc16 = (nCrc16 >>> 8) ^ N_CRC16_LIST_A[(nCrc16 ^ bytToCheck[n]) & 0xFF];
		}

		return nCrc16;
	}

	/**
	 * Takes and removes first element from container <code>v</code>.
	 * Container 'empty' if {@link java.util.Vector#size()} == 0
	 * @return null: Container is null or 'empty'
	 */
	public static synchronized Object xtractFirstElement(Vector v) {
		// A stored null element also comes back as null, the same as for an empty or null
		// container.
		if (v == null || v.size() <= 0)
			return null;

		Object objResult = v.firstElement();
		v.remove(0);
		return objResult;
	}

	/** Checkt, ob dieser Block die Länge einer Ethernet-MAC hat */
	public static boolean isEtherMacLike(byte[] bytIn) {
		if (bytIn == null)
			return false;
		if (N_ANZ_ETHERMAC_BYTES == bytIn.length)
			return true;
		return false;
	}

	/**
	 * Checkt, ob in diesem String SEHR wahrscheinlich ne IP-Adresse drin ist
	 * Chance minimieren, indem anz punkte =! 3 dann gleich false ...
	 */
	public static boolean isIpAdrLike(String strIn) {
		final char CHR_DOT      = '.';

		if (strIn == null)
			return false;

		int nIdx = 0, nDotAnz = 0;
		while (nIdx >= 0 && nIdx < strIn.length()) {
			nIdx = strIn.indexOf(CHR_DOT, nIdx);
			if (nIdx > 0)
				nDotAnz++;
			if (nIdx >= 0)
				nIdx++;
		}

		if (N_ANZ_IPv4_BYTES - 1 == nDotAnz)
			return true;
		return false;
	}

    /**
     * creates standard textual notation of byte array ...
     *
     * @param bNullAllowed in case of null input return null instead of an error text
     */
    public static String toStringEtherMac(byte[] bytIn, boolean bNullAllowed) {

        String strResult;

        if (bytIn == null) {
            if (bNullAllowed)
                return null;
            else
                return EAO_ResTexte.getStringMw("EAO_Toolkit.STR.IsNull");
        }

        // Only the length is checked; any six bytes are formatted as a MAC.
        if (isEtherMacLike(bytIn)) {
            strResult = new StringBuffer
                            (String.valueOf(EAO_String.toHexString(bytIn[0]))).append(":")
                            .append(EAO_String.toHexString(bytIn[1])).append(":")
                            .append(EAO_String.toHexString(bytIn[2])).append(":")
                            .append(EAO_String.toHexString(bytIn[3])).append(":")
                            .append(EAO_String.toHexString(bytIn[4])).append(":")
                            .append(EAO_String.toHexString(bytIn[5])).toString();
        }
        else
            strResult = EAO_ResTexte.getStringMw("EAO_Toolkit.STR.NoEtherMac");

        return strResult;
    }

    /** Converts one octet value, rejecting values outside 0..255. */
    private static byte toBytIpv4Octet(int nOctet) throws Exception {
        if (nOctet < 0 || nOctet > 255)
            throw new Exception();
        return (byte) nOctet;
    }

    /**
     * Converts the dotted text notation into the byte array of the IP-Adresse.
     *
     * @param strIpv4 in dotted format
     */
    public static byte[] toBytIpv4Adr(String strIpv4) throws Exception {
        final char CHR_DOT      = '.';

        // A null input throws outside the try, so it is not wrapped.
        if (strIpv4 == null)
            throw new NullPointerException();

        try {

            byte[] bytResult = new byte[N_ANZ_IPv4_BYTES];
            int nHlp, nIdxBeg, nIdxEnd;

            nIdxBeg = 0;
            nIdxEnd = strIpv4.indexOf(CHR_DOT);
            // A missing dot makes indexOf return -1 and substring throw. The catch below turns
            // this into the format error with the input appended.
            nHlp = Integer.parseInt(strIpv4.substring(nIdxBeg, nIdxEnd));
            // Values outside 0..255 are rejected as a format error; "255" becomes (byte) -1.
            bytResult[0] = toBytIpv4Octet(nHlp);

            nIdxBeg = nIdxEnd + 1;
            nIdxEnd = strIpv4.indexOf(CHR_DOT, nIdxBeg);
            nHlp = Integer.parseInt(strIpv4.substring(nIdxBeg, nIdxEnd));
            bytResult[1] = toBytIpv4Octet(nHlp);

            nIdxBeg = nIdxEnd + 1;
            nIdxEnd = strIpv4.indexOf(CHR_DOT, nIdxBeg);
            nHlp = Integer.parseInt(strIpv4.substring(nIdxBeg, nIdxEnd));
            bytResult[2] = toBytIpv4Octet(nHlp);

            nIdxBeg = nIdxEnd + 1;
            // An extra segment such as "4.5" fails to parse here and is reported as a format
            // error.
            nHlp = Integer.parseInt(strIpv4.substring(nIdxBeg));
            bytResult[3] = toBytIpv4Octet(nHlp);

            return bytResult;
        }
        catch (Exception e) {
            throw new Exception(EAO_ResTexte.getStringMw("EAO_Toolkit.STR.ErrIPv4Format")
                                + strIpv4);
        }
    }

    /**
     * Reads a complete File in a static way ...
     *
     * @param strFilename with path
     * @throws Exception <a href="../io/FileNotFoundException.html">FileNotFoundException</a>
     */
    public static byte[] readFile(String strFilename)
        throws Exception
    {
        FileInputStream fis = null;
        byte[] bytRawData;

        if (strFilename == null)
            throw new NullPointerException();

        try {
            fis = new FileInputStream(strFilename);
            // The array is sized from available() at open time.
            bytRawData = new byte[fis.available()];
            int nRead = 0, nHlp;
            while (nRead < bytRawData.length
                   && (nHlp = fis.read(bytRawData, nRead, bytRawData.length - nRead)) > 0)
                nRead += nHlp;
            fis.close();
        } catch (Exception e) {
            if (fis != null)
                fis.close();
            throw e;
        }

        return bytRawData;
    }
}
