package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_ReqInput;
import de.pririria.pack.eao.EAO_ExchangeByJavaSer;
import de.pririria.pack.eao.EAO_System;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Application layer of type 04. <P>
 * 
 * Packet structure:<br>
 * ^04 - application layer identifier<br>
 * ^<Command> - command tag, responses have the MSB set<br>
 * followed by the serialized client id, server id, text and command
 * parameter.
 */

public class EPOS_AppLayer04 extends EPOS_AL_Base implements EPOS_Finals {
    /**
     * If set, the server id of incoming commands is checked.
     */
    private boolean bServerKnownByClient = true;

    /**
     * Only stored and returned by its getter and setter; nothing else in this class reads it.
     */
    private boolean bServerAutoClose = false;

    /**
     * Input-request object exchanged with the peer: getReqInputToSend puts it into each created
     * PDU's load, and xtractReqInput may replace it with a received copy. While it is null,
     * nothing is sent and nothing is taken over.
     */
    private EAO_ReqInput eaoReqInputObj = null;

    /** Pairs of A.L. command tag and OBIS command id. */
    private static final int[][] N_CMD_TAG_LIST = { { 0x00, -1 }, { 0x00, -2097151744 },
            { 0x0B, -2097151488 }, { 0x01, -2097151733 }, { 0x12, -2097151741 }, { 0x17, -2097151732 },
            { 0x18, -2097151731 }, { 0x43, -2097150973 }, { 0x42, -2097150972 }, { 0x44, -2097150971 },
            { 0x47, -2097150970 }, { 0x46, -2097150969 }, { 0x48, -2097150968 }, { 0x4D, -2097150961 },
            { 0x4C, -2097150960 }, { 0x4E, -2097150959 }, { 0x70, -2097150958 }, { 0x4F, -2097150957 },
            { 0x71, -2097150956 }, { 0x4A, -2097150963 }, { 0x49, -2097150964 }, { 0x4B, -2097150962 },
            { 0x60, -2097150965 }, { 0x61, -2097150966 }, { 0x62, -2097150967 }, { 0x53, -2097150720 },
            { 0x55, -2097150719 }, { 0x5D, -2097150718 }, { 0x50, -2097150717 }, { 0x58, -2097150716 },
            { 0x5C, -2097150707 }, { 0x52, -2097150715 }, { 0x56, -2097150714 }, { 0x5B, -2097150713 },
            { 0x5A, -2097150712 }, { 0x57, -2097150711 }, { 0x59, -2097150710 }, { 0x54, -2097150709 },
            { 0x51, -2097150708 }, { 0x15, -2097151740 }, { 0x0D, -2097151232 }, { 0x10, -2097151231 },
            { 0x0F, -2097151230 }, { 0x11, -2097151229 }, { 0x16, -2097151228 }, { 0x0E, -2097151227 },
            { 0x13, -2097151739 }, { 0x09, -2097151487 }, { 0x03, -2097151738 }, { 0x08, -2097151486 },
            { 0x02, -2097151737 }, { 0x06, -2097151736 }, { 0x05, -2097151485 }, { 0x0C, -2097151484 },
            { 0x7E, -2097151743 }, { 0x7F, -2097151742 }, { 0x0A, -2097151483 }, { 0x04, -2097151735 },
            { 0x07, -2097151734 }, { 0x14, -2097151226 }, };

    /**
     * Classes a received PDU may carry: standard data classes, the URL of the JRE license in the
     * package info, and the own package trees.
     */
    private static final ObjectInputFilter OBJ_INPUT_FILTER = ObjectInputFilter.Config.createFilter(
            "java.net.URL;" + EAO_ExchangeByJavaSer.STR_OBJ_INPUT_FILTER);

    /**
     * Column indexes into each N_CMD_TAG_LIST row: the tag is in column 0, the OBIS id in column
     * 1. Both lookups scan the rows in order and take the first match, so tag 0x00 resolves to -1
     * because the { 0x00, -1 } row comes before { 0x00, -2097151744 }.
     */
    private static final int N_IDX_ALG_CMD = 0x00;

    private static final int N_IDX_OBIS = 0x01;

    /**
     * Slots of the three-element load array sent in place of the plain payload: slot 0 holds the
     * flag as Boolean, slot 1 the payload, slot 2 the input-request object or null.
     */
    private static final int N_LOAD_IDX_RESET_OR_DONE = 0x00;

    private static final int N_LOAD_IDX_NLAST = 0x01;

    private static final int N_LOAD_IDX_REQINPUT = 0x02;

    private static final int N_LOAD_SIZE = 0x02 + 1;

    // *********************************** Constructor & Setter & Getter & more:

    public EPOS_AppLayer04() {
        super();
    }

    public EPOS_AppLayer04(boolean bAllowAnonymousClients) {
        super();

        // Allowing anonymous clients turns off the server-id comparison in checkMsg; the
        // no-argument constructor leaves it on.
        this.bServerKnownByClient = !bAllowAnonymousClients;
    }

    // *************************************************** static 'composer':

    /**
     * Add A.L. protocol header to commmand parameter and other data. <BR>
     * The data is written by Java object serialization.
     * 
     * @param bytTypLL
     *            send <code>0</code> (no LinkLayer), <code>-1</code> (1..3), or
     *            type 1, 2, 3.
     */
    public static byte[] setMessage_req(boolean bDebug, byte bytTypLL, String strKtxtId, String strServId,
            String strName, byte bytCmdTag, Object objCmdPar) throws EPOS_Exception {
        // Layout written: byte 4, the tag, then one serialization stream with ktxt id, server id,
        // name and parameter in that order; getMessage_req and xtractAL read the four objects back
        // in this order.
        ByteArrayOutputStream bytOstream = new ByteArrayOutputStream();

        try {
            // write(int) keeps only the low eight bits, so a tag of (byte) 0x92 is stored as the
            // byte 0x92.
            bytOstream.write(4);
            bytOstream.write(bytCmdTag);

            ObjectOutputStream objOstream = new ObjectOutputStream(bytOstream);

            objOstream.writeObject(strKtxtId);
            objOstream.writeObject(strServId);
            objOstream.writeObject(strName);
            objOstream.writeObject(objCmdPar);
        }
        catch (Exception e) {
            // Serialization failures such as a NotSerializableException from the parameter end up
            // here.
            throw new EPOS_Exception("0060_EPOS_A04_SMQ_WRITE", e.toString());
        }

        // The frame is chosen only after the whole body exists, so an unsupported link-layer type
        // fails at this point with 0050.
        return addFrame(bytOstream, bytTypLL, bDebug);
    }

    /**
     * Decode message headers and read message parameter. <BR>
     * Before that, optional strip the link layer (if requested). The server id
     * must match unless the command tag is 2.
     */
    public static Object getMessage_req(String[] strName, String[] strKtxtId, boolean bDebug, String strServId,
            byte bytCmdTag, boolean bStripLL, byte[] bytPacket) throws EPOS_Exception {
        Object objCmdPar = null;
        String strServIdRead = null;
        byte[] bytNlast = (byte[]) null;

        // With bStripLL the packet is first unframed by EPOS_LinkLayer.getAuto; otherwise it must
        // already start with the A.L. header.
        if (bStripLL) {
            bytNlast = EPOS_LinkLayer.getAuto(bytPacket, bDebug);
        }
        else {
            bytNlast = bytPacket;
        }

        ByteArrayInputStream bytIstream = new ByteArrayInputStream(bytNlast);

        // read() returns -1 on an empty array, which casts to byte -1 and so also fails the type
        // check.
        if (4 != (byte) bytIstream.read()) {
            throw new EPOS_Exception("0062_EPOS_A04_GMQ_TYP");
        }
        // The tag must match exactly, MSB included, so a response tag is rejected where a request
        // tag is expected.
        if (bytCmdTag != (byte) bytIstream.read()) {
            throw new EPOS_Exception("0063_EPOS_A04_GMQ_CMD");
        }

        try {
            ObjectInputStream objIstream = new ObjectInputStream(bytIstream);
            // The filter is set before the first readObject, so every object in the body,
            // including those nested in the parameter, is checked against it.
            objIstream.setObjectInputFilter(OBJ_INPUT_FILTER);

            // A non-String in any of the three string slots raises ClassCastException, which the
            // catch below turns into 0061.
            strKtxtId[0] = (String) objIstream.readObject();
            strServIdRead = (String) objIstream.readObject();
            strName[0] = (String) objIstream.readObject();
            objCmdPar = objIstream.readObject();

            // Tag 2 skips the comparison and accepts any server id. The 0064 exception is thrown
            // inside the try, so callers receive it wrapped as 0061 with the 0064 text as detail;
            // a null server id read from the packet also ends as 0061, via NullPointerException.
            if ((2 != bytCmdTag) && !strServIdRead.equals(strServId)) {
                // equal to servId, if not, error
                throw new EPOS_Exception("0064_EPOS_A04_GMQ_SRV");
            }
        }
        catch (Exception e) {
            throw new EPOS_Exception("0061_EPOS_A04_GMQ_READ", e.toString());
        }

        return objCmdPar;
    }

    /**
     * Add A.L. protocol header to commmand parameter and other data. <BR>
     * The data is written by Java object serialization.
     */
    public static byte[] setMessage_res(boolean bDebug, byte bytTypLL, String strKtxtId, String strServId,
            String strResult, byte bytCmdTag, Object objCmdPar) throws EPOS_Exception {
        // Same layout as setMessage_req, with the result text as the third object; callers pass a
        // tag that already carries the response MSB.
        ByteArrayOutputStream bytOstream = new ByteArrayOutputStream();

        try {
            bytOstream.write(4);
            bytOstream.write(bytCmdTag);

            ObjectOutputStream objOstream = new ObjectOutputStream(bytOstream);

            objOstream.writeObject(strKtxtId);
            objOstream.writeObject(strServId);
            objOstream.writeObject(strResult);
            objOstream.writeObject(objCmdPar);
        }
        catch (Exception e) {
            throw new EPOS_Exception("0070_EPOS_A04_SMS_WRITE", e.toString());
        }

        return addFrame(bytOstream, bytTypLL, bDebug);
    }

    /**
     * Decode message headers and read message parameter. <BR>
     * Before that, optional strip the link layer (if requested). Server id and
     * ktxt id must match unless the command tag is -126.
     */
    public static Object getMessage_res(String[] strResult, boolean bDebug, String strKtxtId, String strServId,
            byte bytCmdTag, boolean bStripLL, byte[] bytPacket) throws EPOS_Exception {
        Object objCmdPar = null;
        String strServIdRead = null;
        String strKtxtIdRead = null;
        byte[] bytNlast = (byte[]) null;

        if (bStripLL) {
            bytNlast = EPOS_LinkLayer.getAuto(bytPacket, bDebug);
        }
        else {
            bytNlast = bytPacket;
        }

        ByteArrayInputStream bytIstream = new ByteArrayInputStream(bytNlast);

        if (4 != (byte) bytIstream.read()) {
            throw new EPOS_Exception("0072_EPOS_A04_GMS_TYP");
        }

        // The tag is kept as int first, so end of stream (-1) is reported as 0076 instead of being
        // taken for a 0xFF tag.
        int nCmdRecv = bytIstream.read();

        if (nCmdRecv == -1) {
            throw new EPOS_Exception("0076_EPOS_A04_GMS_UCD");
        }
        // Compared as bytes: an expected tag of (byte) 0x92 matches the read value 146 after the
        // cast.
        if (bytCmdTag != (byte) nCmdRecv) {
            throw new EPOS_Exception("0073_EPOS_A04_GMS_CMD");
        }

        try {
            ObjectInputStream objIstream = new ObjectInputStream(bytIstream);
            objIstream.setObjectInputFilter(OBJ_INPUT_FILTER);

            strKtxtIdRead = (String) objIstream.readObject();
            strServIdRead = (String) objIstream.readObject();
            strResult[0] = (String) objIstream.readObject();
            objCmdPar = objIstream.readObject();

            // -126 is 0x82, the response form of tag 0x02, matching the tag-2 exception in
            // getMessage_req. For every other tag both ids must match, and as above the 0074 and
            // 0075 exceptions are rewrapped by the catch as 0071.
            if (-126 != bytCmdTag) {
                if (!strServIdRead.equals(strServId)) {
                    throw new EPOS_Exception("0074_EPOS_A04_GMS_SRV");
                }
                if (!strKtxtIdRead.equals(strKtxtId)) {
                    throw new EPOS_Exception("0075_EPOS_A04_GMS_CKX");
                }
            }
        }
        catch (Exception e) {
            throw new EPOS_Exception("0071_EPOS_A04_GMS_READ", e.toString());
        }

        return objCmdPar;
    }

    // ************************************************************* Setter/Getter:
    @Override
    public boolean getBServerAutoClose() throws EPOS_Exception {
        return this.bServerAutoClose;
    }

    @Override
    public void setBServerAutoClose(boolean bNewState) throws EPOS_Exception {
        this.bServerAutoClose = bNewState;
    }

    @Override
    public EAO_ReqInput getReqInputCallBack() throws EPOS_Exception {
        return this.eaoReqInputObj;
    }

    @Override
    public void setReqInputCallBack(EAO_ReqInput eaoNewObj) throws EPOS_Exception {
        this.eaoReqInputObj = eaoNewObj;
    }

    @Override
    public boolean getBServerKnownByClient() throws EPOS_Exception {
        return this.bServerKnownByClient;
    }

    @Override
    public void setBServerKnownByClient(boolean bNewState) throws EPOS_Exception {
        // checkMsg reads this switch on each call, so a change applies to the next command
        // checked.
        this.bServerKnownByClient = bNewState;
    }

    // ***************************************** interface-methods:

    /**
     * Check server id and client id of the command. <P>
     * 
     * Returns an error text, or <code>null</code> if the command is valid.
     */
    @Override
    public String checkMsg(EPOS_Cmd eposCmd, String strServerId, String strClientId, boolean bDebug)
            throws EPOS_Exception {
        // A null command or a null expected server id produces an error text, not an exception.
        if ((null == eposCmd) || (null == strServerId)) {
            return EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrCheckReq_Null");
        }

        // A null server id inside the command becomes a NullPointerException, so it is reported as
        // EPOS_Exception rather than as a mismatch text.
        if (bServerKnownByClient) {
            try {
                String strHlp = eposCmd.getStrServerId();

                if (null == strHlp) {
                    throw new NullPointerException();
                }

                if (!strHlp.equals(strServerId)) {
                    return EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrCheckReq_ServerId");
                }
            }
            catch (Exception e) {
                e.printStackTrace();

                throw new EPOS_Exception(e.getMessage());
            }
        }

        try {
            // This return comes after the server check, so a server-id mismatch is still reported
            // when no client id is given.
            if (null == strClientId) {
                // no client id to check
                return null;
            }

            String strHlp = eposCmd.getStrClientId();

            if (null == strHlp) {
                throw new NullPointerException();
            }

            if (!strHlp.equals(strClientId)) {
                return EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrCheckReq_ClientId");
            }
        }
        catch (Exception e) {
            e.printStackTrace();

            throw new EPOS_Exception(e.getMessage());
        }

        return null;
    }

    /**
     * See interface description.
     */
    @Override
    public String checkPDU(byte[] bytNlast, boolean bDebug) throws EPOS_Exception {
        // At least two bytes are needed: the type byte and the command tag.
        if ((null == bytNlast) || (0 >= bytNlast.length) || (1 >= bytNlast.length)) {
            return EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrCheckPDU_Size");
        }
        else if (4 != bytNlast[0]) {
            // toHexString works on the sign-extended int, so a first byte 0x84 appears as ffffff84
            // in the text.
            return EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrCheckPDU_TypeNot04") + Integer.toHexString(bytNlast[0]);
        }

        return null;
    }

    /**
     * Return <code>true</code>, if it is a correct Bye PDU.
     */
    @Override
    public boolean hasPDU_reqBye(byte[] bytNlast, boolean bDebug) throws EPOS_Exception {
        String strError = checkPDU(bytNlast, bDebug);

        if (null != strError) {
            throw new EPOS_Exception(strError);
        }

        // The MSB is masked off, so both the request tag 0x00 and its response form 0x80 count as
        // Bye.
        if (0 == (0x7f & bytNlast[1])) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Get the disconnection PDU.
     */
    @Override
    public byte[] getPDU_reqBye() throws EPOS_Exception {
        // Returns the constant array itself rather than a copy.
        return STD_PDU_AL_04_BYE;
    }

    /**
     * Return <code>true</code>, if it is a correct Quit PDU.
     */
    @Override
    public boolean hasPDU_reqQuit(byte[] bytNlast, boolean bDebug) throws EPOS_Exception {
        String strError = checkPDU(bytNlast, bDebug);

        if (null != strError) {
            throw new EPOS_Exception(strError);
        }

        // With the MSB masked off, both 0x7F and 0xFF count as Quit.
        if (127 == (0x7f & bytNlast[1])) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Get the quit/remove-my-connection PDU.
     */
    @Override
    public byte[] getPDU_reqQuit() throws EPOS_Exception {
        return STD_PDU_AL_04_QUIT;
    }

    /**
     * Convert A.L. command tag into its OBIS command id.
     * 
     * @param objALcmd
     *            command tag as <code>Byte</code>, the MSB is ignored.
     * 
     * @return OBIS command id, or <code>-1</code> if the tag is unknown.
     */
    public int getObisForALcmd(Object objALcmd) throws EPOS_Exception {
        Byte bytAlCmd = null;

        // A null tag throws, whereas an unknown tag is only signalled by the return value -1.
        if (null == objALcmd) {
            throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrGetObisForAL_null"));
        }

        try {
            // Anything other than a Byte fails this cast and is reported with the type error text.
            bytAlCmd = (Byte) objALcmd;
        }
        catch (Exception e) {
            throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrGetObisForAL_type"));
        }

        // Masking makes a response tag resolve to its request's id: (byte) 0x92 becomes 0x12,
        // which yields -2097151741.
        byte bytCmd = (byte) (0x7f & bytAlCmd.intValue());

        for (int n = 0; n < N_CMD_TAG_LIST.length; n++) {
            if (bytCmd == N_CMD_TAG_LIST[n][N_IDX_ALG_CMD]) {
                return N_CMD_TAG_LIST[n][N_IDX_OBIS];
            }
        }

        return -1;
    }

    /**
     * Convert an OBIS command id into an A.L. command tag.
     * 
     * @return command tag as <code>Byte</code>, or <code>null</code> if the
     *         OBIS command id is unknown.
     */
    public Object getALcmdForObis(int nCmdAsObis) throws EPOS_Exception {
        // Reverse lookup by the first matching OBIS id; the tags in the table are all at most
        // 0x7F, so createAL_resPDU adds the response MSB itself.
        for (int n = 0; n < N_CMD_TAG_LIST.length; n++) {
            if (nCmdAsObis == N_CMD_TAG_LIST[n][N_IDX_OBIS]) {
                return new Byte((byte) N_CMD_TAG_LIST[n][N_IDX_ALG_CMD]);
            }
        }

        return null;
    }

    /**
     * Return the client id contained in the given PDU.
     */
    public String getStrClientId(byte[] bytNlast, boolean bDebug) throws EPOS_Exception {
        // Decoding the whole PDU also runs xtractReqInput, so asking for the client id can replace
        // the stored input-request object.
        EPOS_Cmd objResult = xtractAL(bytNlast, bDebug);

        try {
            return objResult.getStrClientId();
        }
        catch (Exception e) {
            e.printStackTrace();

            throw new EPOS_Exception(e.getMessage());
        }
    }

    /**
     * Return the response at <code>nIdx</code>. If a request is given, its
     * command must match the command of the response.
     */
    @Override
    public EPOS_Response getResponse(EPOS_Response[] eposResList, int nIdx, EPOS_Request eposReq)
            throws EPOS_Exception {
        // The index is only checked against the length; a null slot is rejected separately below.
        if ((null == eposResList) || (nIdx >= eposResList.length)) {
            throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrGetResponseParameter"));
        }

        EPOS_Response eposRes = eposResList[nIdx];

        if (null == eposRes) {
            throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrGetResponseParameter"));
        }

        if (null != eposReq) {
            byte bytCmdReq = 0;
            byte bytCmdRes = 0;

            try {
                // An unknown OBIS id makes getALcmdForObis return null; byteValue then throws, and
                // the catch reports it as EPOS_Exception.
                Byte byteCmd = (Byte) getALcmdForObis(eposReq.getNCmdId());

                bytCmdReq = byteCmd.byteValue();

                byteCmd = (Byte) getALcmdForObis(eposRes.getNCmdId());

                bytCmdRes = byteCmd.byteValue();
            }
            catch (Exception e) {
                e.printStackTrace();

                throw new EPOS_Exception(e.getMessage());
            }

            // Only the low seven bits of the response tag are compared, so 0x92 would count as the
            // same command as 0x12.
            if (bytCmdReq != (bytCmdRes & 0x7f)) {
                // not the same command
                throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrResCmdDoesntMatchReqCmd"));
            }
        }  // else: request not needed

        return eposRes;
    }

    /**
     * See interface description.
     */
    @Override
    public byte[] createAL_reqPDU(EPOS_Request[] eposReqList, boolean bDebug) throws EPOS_Exception {
        Object[] objLoad = new Object[N_LOAD_SIZE];

        // Exactly one request per PDU; an empty or longer list is rejected.
        if ((null == eposReqList) || (1 != eposReqList.length)) {
            throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrCreateALreqPDU_ReqList"));
        }

        // Timing fields from the base class: the end stamp is set to -1 first and written only on
        // success, so it stays -1 after a failed build.
        lLastBegCreateReq = System.currentTimeMillis();
        lLastEndCreateReq = -1;

        try {
            EPOS_Request eposReq = eposReqList[0];

            // The parameter sent is this load array, not the request's payload alone; xtractAL
            // unpacks it again on the receiving side.
            objLoad[N_LOAD_IDX_RESET_OR_DONE] = new Boolean(eposReq.getBFlag());
            objLoad[N_LOAD_IDX_NLAST] = eposReq.getObjLoad();
            objLoad[N_LOAD_IDX_REQINPUT] = getReqInputToSend(bDebug);

            // Link-layer type 0 returns the PDU unframed. An unknown OBIS id makes getALcmdForObis
            // return null, and the byteValue call turns that into an EPOS_Exception via the catch.
            byte[] bytResult = setMessage_req(bDebug, (byte) 0, eposReq.getStrClientId(), eposReq.getStrServerId(),
                    eposReq.getStrText(), ((Byte) getALcmdForObis(eposReq.getNCmdId())).byteValue(), objLoad);

            lLastEndCreateReq = System.currentTimeMillis();

            return bytResult;
        }
        catch (Exception e) {
            e.printStackTrace();

            throw new EPOS_Exception(e.getMessage());
        }
    }

    /**
     * See interface description.
     */
    @Override
    public EPOS_Request[] xtractAL_reqList(byte[] bytNlast, boolean bDebug) throws EPOS_Exception {
        EPOS_Cmd objContent = null;
        EPOS_Request[] objResult = (EPOS_Request[]) null;
        EPOS_ReqAdapter eposReq = null;

        lLastBegXtractReq = System.currentTimeMillis();
        lLastEndXtractReq = -1;

        // xtractAL throws on malformed input before the result array is made, leaving
        // lLastEndXtractReq at -1.
        objContent = xtractAL(bytNlast, bDebug);

        // The list always has one element, matching the one-request rule of createAL_reqPDU.
        objResult = new EPOS_Request[1];
        eposReq = new EPOS_ReqAdapter(objContent);
        objResult[0] = eposReq;

        lLastEndXtractReq = System.currentTimeMillis();

        return objResult;
    }

    /**
     * See interface description.
     */
    @Override
    public byte[] createAL_resPDU(EPOS_Response[] eposResList, boolean bDebug) throws EPOS_Exception {
        Object[] objLoad = new Object[N_LOAD_SIZE];

        if ((null == eposResList) || (1 != eposResList.length)) {
            throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrCreatALreqPDU_ReqList"));
        }

        lLastBegCreateRes = System.currentTimeMillis();
        lLastEndCreateRes = -1;

        try {
            EPOS_Response eposRes = eposResList[0];

            // Same load layout as for requests, so xtractAL handles both directions alike.
            objLoad[N_LOAD_IDX_RESET_OR_DONE] = new Boolean(eposRes.getBFlag());
            objLoad[N_LOAD_IDX_NLAST] = eposRes.getObjLoad();
            objLoad[N_LOAD_IDX_REQINPUT] = getReqInputToSend(bDebug);

            // set MSB to mark a response
            byte bytResCmd = (byte) (0xffffff80 | ((Byte) getALcmdForObis(eposRes.getNCmdId())).byteValue());

            // bytResCmd ORs 0x80 into the tag: OBIS id -2097151741 gives tag 0x12, which is sent
            // as (byte) 0x92, i.e. -110.
            byte[] bytResult = setMessage_res(bDebug, (byte) 0, eposRes.getStrClientId(), eposRes.getStrServerId(),
                    eposRes.getStrText(), bytResCmd, objLoad);

            lLastEndCreateRes = System.currentTimeMillis();

            return bytResult;
        }
        catch (Exception e) {
            e.printStackTrace();

            throw new EPOS_Exception(e.getMessage());
        }
    }

    /**
     * See interface description.
     */
    @Override
    public EPOS_Response[] xtractAL_resList(byte[] bytNlast, boolean bDebug) throws EPOS_Exception {
        EPOS_Cmd objContent = null;
        EPOS_Response[] objResult = (EPOS_Response[]) null;
        EPOS_ResAdapter eposRes = null;

        lLastBegXtractRes = System.currentTimeMillis();
        lLastEndXtractRes = -1;

        // Same decoding as for requests; only the adapter class wrapping the command differs.
        objContent = xtractAL(bytNlast, bDebug);

        objResult = new EPOS_Response[1];
        eposRes = new EPOS_ResAdapter(objContent);
        objResult[0] = eposRes;

        lLastEndXtractRes = System.currentTimeMillis();

        return objResult;
    }

    // ---------------------------------------------------------- worker methods

    /**
     * Decode a PDU into a command. <BR>
     * The command parameter is unpacked from the load array; the contained
     * input request is taken over if suitable.
     */
    private EPOS_Cmd xtractAL(byte[] bytNlast, boolean bDebug) throws EPOS_Exception {
        Object objCmdPar = (Object) null;
        Object[] objLoad = (Object[]) null;
        byte bytCommand = 0x00;
        String strServId = null;
        String strClientId = null;
        String strText = null;
        Boolean bResetOrDone = null;
        EPOS_Cmd objResult = null;

        // Same two-byte minimum as checkPDU. Only the type byte is checked; the tag is taken as
        // read.
        if ((null == bytNlast) || (1 >= bytNlast.length)) {
            throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrXtractAL_Size"));
        }

        ByteArrayInputStream bytIstream = new ByteArrayInputStream(bytNlast);

        if (4 != (byte) bytIstream.read()) {
            throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrXtractAL_Type"));
        }

        // Unlike getMessage_req/res, no expected tag is compared, so an unknown tag shows up only
        // as OBIS id -1.
        bytCommand = (byte) bytIstream.read();

        try {
            ObjectInputStream objIstream = new ObjectInputStream(bytIstream);
            objIstream.setObjectInputFilter(OBJ_INPUT_FILTER);

            // The first string is read as the client id because createAL_reqPDU and
            // createAL_resPDU pass the client id in the ktxt-id slot of the setMessage methods.
            strClientId = (String) objIstream.readObject();
            strServId = (String) objIstream.readObject();
            strText = (String) objIstream.readObject();
            objCmdPar = objIstream.readObject();

            // Unpacking the load is best effort, and failures are only printed. If the parameter
            // is not an Object[], objCmdPar keeps the whole object and the flag stays null; if
            // only the flag cast fails, objCmdPar stays the whole array.
            try {
                objLoad = (Object[]) objCmdPar;
                bResetOrDone = (Boolean) objLoad[N_LOAD_IDX_RESET_OR_DONE];
                objCmdPar = objLoad[N_LOAD_IDX_NLAST];

                // Runs after flag and payload have been taken, so a bad input-request slot cannot
                // lose them.
                xtractReqInput(objLoad[N_LOAD_IDX_REQINPUT], bDebug);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (Exception e) {
            throw new EPOS_Exception(EPOS_ResTexte.getStringMw("EPOS_AppLayer04.STR.ErrXtractAL_Read") + e.getMessage());
        }

        objResult = new EPOS_CmdAdapter();

        try {
            objResult.setStrClientId(strClientId);
            objResult.setStrServerId(strServId);
            objResult.setStrText(strText);
            objResult.setObjLoad(objCmdPar);
            objResult.setBFlag(bResetOrDone);
            // The tag still has its MSB here, and getObisForALcmd masks it off, so a request and
            // its response get the same OBIS id.
            objResult.setNCmdId(getObisForALcmd(new Byte(bytCommand)));
        }
        catch (Exception e) {
            e.printStackTrace();

            throw new EPOS_Exception(e.getMessage());
        }

        return objResult;
    }

    /**
     * Take over the received input request if it has the same id as the own
     * one or if it is in state 1.
     */
    private void xtractReqInput(Object objRi, boolean bDebug) {
        // Without its own input-request object this layer takes nothing over, even a received
        // object in state 1.
        if ((null == eaoReqInputObj) || (null == objRi)) {
            // ignore
            return;
        }

        EAO_ReqInput eaoRi;

        try {
            // An object of another type is silently ignored.
            eaoRi = (EAO_ReqInput) objRi;
        }
        catch (Exception e) {
            return;
        }

        if (bDebug) {
            EAO_System.println("'EPOS_AppLayer04->xtractReqInput: " + eaoRi.getLUniqueId() + ", " + eaoRi.getNState());
        }

        // A matching id takes over the received copy whatever its state; otherwise only state 1
        // replaces the own object, and any other state leaves it unchanged.
        if (eaoRi.getLUniqueId() == eaoReqInputObj.getLUniqueId()) {
            eaoReqInputObj = eaoRi;

            return;
        }

        if (1 == eaoRi.getNState()) {
            eaoReqInputObj = eaoRi;

            return;
        }
    }

    /**
     * Return the own input request if it is in state 1, 2 or 3, otherwise
     * <code>null</code>.
     */
    private EAO_ReqInput getReqInputToSend(boolean bDebug) {
        if (null == eaoReqInputObj) {
            return null;
        }

        if (bDebug) {
            EAO_System.println("'EPOS_AppLayer04->...InputToSend: " + eaoReqInputObj.getLUniqueId() + ", " + eaoReqInputObj.getNState());
        }

        // States 1, 2 and 3 are sent; with any other state the object stays local and slot 2 of
        // the load is null.
        if (1 == eaoReqInputObj.getNState()) {
            return eaoReqInputObj;
        }
        else if ((2 == eaoReqInputObj.getNState()) || (3 == eaoReqInputObj.getNState())) {
            return eaoReqInputObj;
        }

        return null;
    }

    /**
     * Put the payload + header into the link layer frame.
     * 
     * @param bytTypLinkLayer
     *            <code>0</code> no frame, <code>-1</code> automatic,
     *            <code>1</code>, <code>2</code>, <code>3</code> small, medium,
     *            large frame.
     * 
     * @throws EPOS_Exception
     *             for an unknown link layer type
     */
    private static byte[] addFrame(ByteArrayOutputStream bytOstream, byte bytTypLinkLayer, boolean bDebug)
            throws EPOS_Exception {
        // Any value other than 0, -1, 1, 2 or 3 reaches the default branch and throws 0050.
        switch (bytTypLinkLayer) {
        case 0:
            return bytOstream.toByteArray();

        case -1:
            return EPOS_LinkLayer.setAuto(bytOstream.toByteArray(), bDebug);

        case 1:
            return EPOS_LinkLayer.setSmall(bytOstream.toByteArray(), bDebug);

        case 2:
            return EPOS_LinkLayer.setMedium(bytOstream.toByteArray(), bDebug);

        case 3:
            return EPOS_LinkLayer.setLarge(bytOstream.toByteArray(), bDebug);

        default:
            throw new EPOS_Exception("0050_EPOS_A04_SCL_FRAME");
        }
    }

}
