package de.pririria.pack.ecc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import de.pririria.pack.est.EST_SmlTools;

/**
 * ECDSA checks as the program makes them: P-192 for the signed TLZ and EDL values (EST_SmlTools with
 * an ECC_ECC_ANSIp192r1 checker, as A4A_ServerCmd_Tools installs it), P-256 with the mode 5 hash for
 * the signed SML parameter requests (as EEC_Io_Basics signs them). A valid signature is accepted,
 * a tampered value or signature is rejected.
 */
public class ECC_ECC_SignatureTest {

    private static final byte[] SERVER_ID = {0x06, 0x45, 0x4d, 0x48, 0x01, 0x02};
    private static final byte[] OBIS_1_8_0 = {0x01, 0x00, 0x01, 0x08, 0x00, (byte) 0xff};

    @After
    public void uninstallCheckers() {
        EST_SmlTools.tlzSigChecker = null;
        EST_SmlTools.edlSigChecker = null;
    }

    /** raw X||Y without the 0x04 prefix byte, as the meters send it */
    private static byte[] rawPublicKey(ECC_ECC signer) {
        byte[] enc = signer.getPublicKey();
        return Arrays.copyOfRange(enc, 1, enc.length);
    }

    @Test
    public void tlzValueP192AcceptsValidRejectsTampered() throws Exception {
        ECC_ECC signer = new ECC_ECC_ANSIp192r1();
        signer.createKeys();
        byte[] pub = rawPublicKey(signer);
        assertEquals(48, pub.length);
        byte[] data = EST_SmlTools.getHashForTlzVal(true, SERVER_ID, 123456789, 0x020000L, -1, 4711L, 250L, 199L);
        byte[] sig = signer.sign(data);

        EST_SmlTools.tlzSigChecker = new ECC_ECC_ANSIp192r1();
        assertTrue(EST_SmlTools.isSigOkForTlzVal(sig, true, SERVER_ID, 123456789, 0x020000L, -1, 4711L, 250L, 199L, pub));
        // another energy value, another second index, a flipped signature byte
        assertFalse(EST_SmlTools.isSigOkForTlzVal(sig, true, SERVER_ID, 123456789, 0x020000L, -1, 4712L, 250L, 199L, pub));
        assertFalse(EST_SmlTools.isSigOkForTlzVal(sig, true, SERVER_ID, 123456790, 0x020000L, -1, 4711L, 250L, 199L, pub));
        byte[] bad = sig.clone();
        bad[5] ^= 0x01;
        assertFalse(EST_SmlTools.isSigOkForTlzVal(bad, true, SERVER_ID, 123456789, 0x020000L, -1, 4711L, 250L, 199L, pub));
        // a key of another length is refused
        assertFalse(EST_SmlTools.isSigOkForTlzVal(sig, true, SERVER_ID, 123456789, 0x020000L, -1, 4711L, 250L, 199L,
                Arrays.copyOf(pub, 47)));
    }

    @Test
    public void edlValueP192SignsTheFirst24BytesOfSha256() throws Exception {
        ECC_ECC signer = new ECC_ECC_ANSIp192r1();
        signer.createKeys();
        byte[] pub = rawPublicKey(signer);
        EST_SmlTools.edlSigChecker = new ECC_ECC_ANSIp192r1();
        byte[] hash = EST_SmlTools.getHashForEdlVal(SERVER_ID, 1700000000, 0x04L, OBIS_1_8_0, -1, (byte) 30, 123456L, 7);
        assertEquals(24, hash.length);
        byte[] sig = signer.sign(hash);

        assertTrue(EST_SmlTools.isSigOkForEdlVal(sig, SERVER_ID, 1700000000, 0x04L, -1, (byte) 30, 123456L, OBIS_1_8_0, 7, pub));
        assertFalse(EST_SmlTools.isSigOkForEdlVal(sig, SERVER_ID, 1700000000, 0x04L, -1, (byte) 30, 123457L, OBIS_1_8_0, 7, pub));
    }

    @Test
    public void p256WithMode5HashAcceptsValidRejectsTampered() throws Exception {
        byte[] request = "SML_SetProcParameter.Req 1-0:0.0.9*255".getBytes("US-ASCII");
        ECC_ECC signer = new ECC_ECC_ANSIp256r1();
        signer.createKeys();
        byte[] pub = rawPublicKey(signer);
        assertEquals(64, pub.length);
        byte[] hash = new ECC_Hash(request).getHashcode(5);
        byte[] sig = signer.sign(hash);
        assertEquals(64, sig.length);

        ECC_ECC checker = new ECC_ECC_ANSIp256r1();
        assertArrayEquals(hash, checker.getBytHash(request));
        assertTrue(checker.isSigOk(hash, sig, pub));
        request[4] ^= 0x20;
        assertFalse(checker.isSigOk(checker.getBytHash(request), sig, pub));
        assertFalse(checker.isSigOk(hash, Arrays.copyOf(sig, 48), pub));
    }

    @Test
    public void mode5IsSha256AndUnknownModesAreRefused() throws Exception {
        // FIPS 180-2 test vector: SHA-256("abc")
        byte[] h = new ECC_Hash("abc").getHashcode(ECC_Hash.N_HTYP_SHA256);
        StringBuilder sb = new StringBuilder();
        for (byte b : h) {
            sb.append(String.format("%02x", b));
        }
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", sb.toString());
        try {
            new ECC_Hash("abc").getHashcode(3);
            org.junit.Assert.fail();
        } catch (Exception e) {
            assertEquals(ECC_Hash.STR_ERR_MODE, e.getMessage());
        }
    }
}
