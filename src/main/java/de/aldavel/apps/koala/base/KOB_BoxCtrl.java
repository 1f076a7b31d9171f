/*
 * Switches bits of a box's state mask by sending an SML parameter-set request through the
 * inherited sendAndRecv, and caches the last confirmed mask. addLBoxState and removeLBoxState
 * change bits of the cached mask and pass the result to setBoxToState. setBoxToState builds the
 * request with the static builder, checks the reply's first entry as an attention code, and only
 * then stores the mask. createPuls sets bits, sleeps, then clears them.
 */
package de.aldavel.apps.koala.base;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.est.EST_Finals;
import de.pririria.pack.est.EST_SmlAttention;
import de.pririria.pack.est.EST_SmlFile;
import de.pririria.pack.est.EST_SmlProcParameterSet;
import de.pririria.pack.est.EST_SmlTools;
import de.pririria.pack.est.EST_SmlTree;

/**
 * KOB_BoxCtrl: Steuerung Koala-BoxRef.
 * 
 */

public class KOB_BoxCtrl extends KOB_BoxBase {

    public final static long L_BOX_OFF = 0;
    public final static long L_BOX_3L_PWR_ON = 0xF;
    public final static long L_BOX_AUXPWR_ON = 0x300;
    public final static long L_BOX_AUXMPE_ON = 0x400;

    /**
     * Starts at 0 and changes only after a confirmed exchange, so it may differ from the box's
     * real state until the first successful set.
     */
    private long lBoxState = 0L;


    /**
     * The bits are cleared afterwards even if they were already set before the pulse: with state
     * 0x300 and pulse 0x300 the result is 0. If setting or sleeping throws, the clearing step is
     * skipped.
     */
    public void createPuls( long lPulsToAdd, long lDuration) throws Exception {
        addLBoxState(lPulsToAdd);
        Thread.sleep(lDuration);
        removeLBoxState(lPulsToAdd);
    }
    
    public void addLBoxState( long lStateToAdd) throws Exception {
        setBoxToState(lBoxState | lStateToAdd);
    }

    public void removeLBoxState( long lStateToRemove) throws Exception {
        // Example: state 0x30F with 0xF removed gives 0x30F & ~0xF = 0x300.
        setBoxToState(lBoxState & ~lStateToRemove);
    }

    public long getLBoxState() throws Exception {
        return lBoxState;
    }

    public void setBoxToState( long lNewBoxState) throws Exception {
        EST_SmlFile estSmlReqFile = getSmlReqFileBoxSetRelais( lNewBoxState);

        EST_SmlFile estSmlResFile = super.sendAndRecv( estSmlReqFile);
        if (estSmlResFile == null) {
            throw new Exception(
                KOB_ResTexte.getStringMw("KOB_BoxCtrl.STR.ErrSetState"));
        }
        // The first response entry is cast to an attention without a type check.
        EST_SmlAttention estSmlAttResp = (EST_SmlAttention)(estSmlResFile.getResList(false).firstElement());
        String strErrMsg = EST_SmlTools.chkSmlAttention(estSmlAttResp, 
                                                        EST_SmlTools.BYT_OBIS_ATT_OK);
        if (strErrMsg != null) {
            throw new Exception( 
                KOB_ResTexte.getStringMw("KOB_BoxCtrl.STR.ErrSetState")
                + strErrMsg);
        }

        // Reached only when the attention check returned null, meaning no error text.
        lBoxState = lNewBoxState;
    }

    public static EST_SmlFile getSmlReqFileBoxSetRelais( long lNewRelState) throws Exception {
        EST_SmlProcParameterSet estSmlMsgProcParSet = new EST_SmlProcParameterSet();

        // A new transaction id is taken on every request built.
        estSmlMsgProcParSet.setBytTransactionId(
                EST_SmlTools.getNextTransId());
        estSmlMsgProcParSet.setBRequest(true);
        estSmlMsgProcParSet.setBytServerId(
                EAO_String.toBytArray(
                        KOB_ResTexte.getStringMw("KOB_BoxBase.STR.BoxServerId"),
                        false));
        estSmlMsgProcParSet.addVTreePathEntry(
                EAO_String.toBytArray(
                        KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_RootOfCmds"),
                        true));

        EST_SmlTree estMdRoot;
        estMdRoot = new EST_SmlTree(
                EAO_String.toBytArray(
                        KOB_ResTexte.getStringMw("KOB_Obis.STR.SmlKBS_SetRelState"), true), 
                new Long(lNewRelState),
                EST_Finals.N_VALTYP_SML_INTEGER);

        estSmlMsgProcParSet.setSmlTree( estMdRoot);

        EST_SmlFile estSmlResFile = EST_SmlTools.getSmlReqFileWithOneMsg( estSmlMsgProcParSet,
                null, estSmlMsgProcParSet.getBytServerId(), null, null);

        return estSmlResFile;
    }
}
