/*
 * Computes 20-byte RIPEMD-160 or 32-byte SHA-256 digests over a byte array or a string's bytes,
 * plus a simple additive checksum, and offers a command-line entry point that hashes one file. An
 * instance holds a single input source set by its constructor, and getHashcode picks the algorithm
 * by mode. SHA-256 goes to java.security.MessageDigest, while RIPEMD-160 goes to getHashRipeMd160.
 * That method copies the input in 1024-byte chunks, passes each full 64-byte block to
 * compressRipeMd160, then pads the tail and appends the bit length. main loads a file through
 * EMU_BinFile.load, hashes it in RIPEMD-160 mode and prints the digest as hex followed by its
 * checksum.
 */
package de.pririria.pack.ecc;

import de.pririria.pack.emu.EMU_BinFile;

public class ECC_Hash {

    /**
     * Modes accepted by getHashcode: this one and N_HTYP_SHA256; any other value throws STR_ERR_MODE.
     */
    public static final int N_HTYP_MD160 = 0;
    /**
     * SHA-256 (32 bytes), the hash of the ECDSA checks (ECC_ECC.getBytHash, EEC_Io_Basics): the
     * EDL values use its first 24 bytes.
     */
    public static final int N_HTYP_SHA256 = 5;
    /**
     * Message of the exception getHashcode throws when the instance was built from a null string
     * or a null array.
     */
    public static final String STR_ERR_NO_SRC = "ECC_Hash-0001";
    /**
     * Message of the exception getHashcode throws for a mode other than N_HTYP_MD160 or
     * N_HTYP_SHA256.
     */
    public static final String STR_ERR_MODE = "ECC_Hash-0002";
    /**
     * Value getChecksum returns for a null array instead of throwing.
     */
    public static final int N_ERR_CHECKSUM = 0xeeeeeeee;
    
    /**
     * Input set by the String constructor. When it is non-null, it wins: getHashcode re-derives
     * bytToUse from it on every call.
     */
    private String strToUse = null;
    /**
     * Input set by the byte[] constructor, and also the buffer getHashcode fills from strToUse.
     * The array is stored by reference, so changing it after construction changes the next digest.
     */
    private byte[] bytToUse = null;
    
    public ECC_Hash (String strToUse_asR) {
        strToUse = strToUse_asR;
    }
    
    public ECC_Hash (byte[] bytToUse_asR) {
        bytToUse = bytToUse_asR;
    }
    
    /**
     * Returns a new digest of the stored input: 20 bytes for N_HTYP_MD160 and 32 bytes for
     * N_HTYP_SHA256. It throws Exception with STR_ERR_NO_SRC when there is no input, or
     * STR_ERR_MODE for an unknown mode. The no-input check comes before the mode check, so a null
     * source reports STR_ERR_NO_SRC even when the mode is also invalid. An empty array or empty
     * string is valid input and still yields a full-length digest.
     */
    public byte[] getHashcode (int nMode)
    throws Exception {
    byte[] bytResult = (byte[])null;
        
        if ((strToUse == null)
        &&  (bytToUse == null)) {
            throw new Exception(STR_ERR_NO_SRC);
        } else {
            if (strToUse != null) {
                // String.getBytes() without arguments encodes with the platform default charset,
                // so a string with non-ASCII characters can give different bytes, and so a
                // different digest, on different platforms.
                bytToUse = strToUse.getBytes();
            }
            switch (nMode) {
            case N_HTYP_MD160:
                bytResult = getHashRipeMd160(bytToUse);
                break;
            case N_HTYP_SHA256:
                // MessageDigest.getInstance can throw NoSuchAlgorithmException, which passes out
                // through the declared throws Exception.
                bytResult = java.security.MessageDigest.getInstance("SHA-256").digest(bytToUse);
                break;
            default:
            	throw new Exception(STR_ERR_MODE);
            }
        }
    return bytResult;
    }
    
    /**
     * Adds the bytes as signed Java values in int arithmetic, with no masking. For example, {0x01,
     * (byte)0xFF} sums 1 + (-1) = 0, and {0x7F, 0x01} sums 128. A very long array wraps the int
     * silently. An empty array returns 0, and null returns N_ERR_CHECKSUM.
     */
    public static int getChecksum (byte[] bytToCheck) {
    int nSum = 0;
        
        if (bytToCheck == null) {
            return N_ERR_CHECKSUM;
        }
        for (int n=0; n<bytToCheck.length; n++) {
            nSum = nSum + bytToCheck[n];
        }
    return nSum;
    }
    
    /**
     * Command-line check: takes exactly one file path, exits with status 1 on a wrong argument
     * count, a failed load or a hashing exception, and exits 0 after printing the RIPEMD-160
     * digest and its checksum.
     */
    public static void main (String[] args) {
    byte[] bytCode = (byte[])null;
    byte[] bytFile = (byte[])null;
    String[] strResult = new String[1];
    byte[] bytStr = new byte[2];
        
        System.out.println("ECC_Hash, Stand: "
        +" 09-Februar-2004 "
        );
        if (1 != args.length) {
            System.out.println(
            " --> Aufruf fehlerhaft: 'java ECC_Hash <file_to_test>'");
            System.exit (1);
        }
        // strResult is a one-element holder passed to EMU_BinFile.load. main treats a null
        // strResult[0] together with a non-null array as a successful load, and prints
        // strResult[0] as the error text otherwise.
        bytFile = EMU_BinFile.load(strResult, args[0]);
        if ((strResult[0] == null)
        &&  (bytFile != null)) {
            System.out.println(" --> Berechnung gestartet ...");
            try {
            ECC_Hash objThis = new ECC_Hash(bytFile);
            
                // Always uses the RIPEMD-160 mode, so the printed digest has 20 bytes; SHA-256 is
                // not reachable from the command line.
                bytCode = objThis.getHashcode(ECC_Hash.N_HTYP_MD160);
            } catch (Exception e) {
                e.printStackTrace();
                System.exit(1);
            }
            System.out.println(" --> Berechnung liefert:");
            if (bytCode != null) {
                System.out.print("     ");
                for (int n=0; n<bytCode.length; n++) {
                // Splits the byte into its high and low nibble and maps each to an uppercase hex
                // digit by ASCII offset: 0-9 add 48 ('0') and 10-15 add 55 ('A' is 65). For
                // example, byte 0xA7 gives nH = 10 → 65 'A' and nL = 7 → 55 '7', printed as "A7 ".
                int nH = (bytCode[n] & 0x00f0) >> 4;
                int nL = (bytCode[n] & 0x000f);
                
                    if (nH >= 10) {
                        nH = nH + 55;
                    } else {
                        nH = nH + 48;
                    }
                    if (nL >= 10) {
                        nL = nL + 55;
                    } else {
                        nL = nL + 48;
                    }
                    bytStr[0] = (byte)nH;
                    bytStr[1] = (byte)nL;
                    
                    System.out.print(
                    new String(bytStr, 0, bytStr.length) + " ");
                }
                System.out.println(" ");
                System.out.print(
                " --> mit Pruefsumme:");
                // The checksum printed here is taken over the 20 digest bytes, not over the file
                // contents.
                System.out.println(getChecksum(bytCode));
                System.out.println(" ");
                System.out.println(" ");
            } else {
                System.out.println("     Ergebnis 'null'!");
                System.out.println("     Fehler: "+strResult[0]);
            }
        } else {
            System.out.println(" --> Dateiladen fehlerhaft:");
            System.out.println("     "+strResult[0]);
            System.exit(1);
        }
        System.exit(0);
    }
    
    /**
     * Hashes the whole array in one pass. The input is copied into bytTodo up to 1024 bytes at a
     * time, and only complete 64-byte blocks are compressed inside the loop. Every chunk except
     * the last is exactly 1024 bytes, so a partial block can only remain in the final chunk. After
     * the loop, that remainder is padded into nY with a 0x80 marker byte and the 64-bit bit
     * length, then compressed. A null argument throws NullPointerException at the first length
     * read.
     */
    private byte[] getHashRipeMd160 (byte[] bytToUse) {
    byte[] bytResult = new byte[20];
    // Chunk buffer of 16 blocks of 64 bytes. Its contents after the last iteration are read again
    // by the tail-padding code, so it must not be cleared after the loop.
    byte[] bytTodo = new byte[64*16];
    // Five 32-bit chaining words, replaced by a new array on each compressRipeMd160 call.
    int[] nMDbuf = new int[5];
    int[] nX = new int[16];
    // Final padded block. It starts all zero because Java zero-initialises arrays, which the
    // XOR-based filling below relies on.
    int[] nY = new int[16];
    int nI, nJ, n;
    long lnHelp = 0;
    int nDone = 0;
    int nRestTodo = bytToUse.length;
    
        // The five chaining words start from the algorithm's fixed initial values.
        nMDbuf[0] = 0x67452301;
        nMDbuf[1] = 0xefcdab89;
        nMDbuf[2] = 0x98badcfe;
        nMDbuf[3] = 0x10325476;
        nMDbuf[4] = 0xc3d2e1f0;
        
        int lswlen = 0;
        int mswlen = 0;
        
        while (nDone < bytToUse.length) {
            nRestTodo = bytToUse.length - nDone;
            if ((64*16) < nRestTodo) {
                nRestTodo = 64*16;
            }
            // Copies the next chunk, then zero-fills the rest of the buffer so bytes from a
            // previous, longer chunk cannot leak into the tail.
            for (n=0; n<nRestTodo; n++) {
                bytTodo[n] = bytToUse[n+nDone];
            }
            for (; n<bytTodo.length; n++) {
                bytTodo[n] = 0;
            }
            // nRestTodo >> 6 counts the complete 64-byte blocks in this chunk. For example, 70
            // bytes gives one block, leaving 6 bytes for padding.
            for (nI=0; nI<(nRestTodo>>6); nI++) {
                for (nJ=0; nJ<16; nJ++) {
                    n = 64*nI+4*nJ;
                    // Builds each 32-bit message word little-endian: byte n is the lowest byte and
                    // n+3 the highest. Masking with 0xff stops sign extension of negative bytes
                    // from setting the upper bits.
                    nX[nJ] =((bytTodo[n+3] & 0xff) << 24)
                    |       ((bytTodo[n+2] & 0xff) << 16)
                    |       ((bytTodo[n+1] & 0xff) << 8)
                    |       (bytTodo[n+0] & 0xff);
                }
                nMDbuf = compressRipeMd160(nMDbuf, nX);
            }
            // lnHelp accumulates the total byte count, which ends equal to bytToUse.length.
            // Because a Java array holds at most Integer.MAX_VALUE elements, mswlen ends as 0 and
            // lswlen is never negative.
            lnHelp = lnHelp + (long)nRestTodo;
            lswlen = (int)(lnHelp & 0xffffffffL);
            mswlen = (int)(lnHelp >>> 32);
            nDone = nDone + nRestTodo;
        }
        // Start of the unprocessed partial block inside bytTodo: the length rounded down to 64
        // within the 1024-byte chunk. For a 70-byte input, 70 & 0x3c0 = 64.
        int nOffset = (lswlen & 0x000003c0);
        
        // Packs the leftover lswlen mod 64 bytes little-endian into nY. For 70 bytes, the 6 bytes
        // bytTodo[64..69] fill nY[0] and the lower two bytes of nY[1].
        for (n=0; n<(lswlen & 0x0000003f); n++) {
            nY[(n >>> 2)] = nY[(n >>> 2)] 
            	^ (bytTodo[n+nOffset] & 0xff) << 8*(n & 3);
        }
        // Sets the 0x80 marker in the byte right after the data. For 70 bytes, the word index is
        // (70 >>> 2) & 0xf = 1 and the shift is 8*(70 & 3)+7 = 23, so nY[1] gets 0x00800000, which
        // is byte 6 of the block.
        nY[(lswlen >>> 2) & 0xf] = nY[(lswlen >>> 2) & 0xf]
        	^ 1 << (8*(lswlen & 3) + 7);
        
        // Words 14 and 15 must hold the length, so when more than 55 data bytes remain (the marker
        // then sits in byte 56 or later), this block is compressed as it is and a fresh zero block
        // carries the length. For example, 60 leftover bytes need two final compressions, while 55
        // need one.
        if ((lswlen & 0x0000003f) > 55) {
            nMDbuf = compressRipeMd160(nMDbuf, nY);
            for (n=0; n<nY.length; n++) {
                nY[n] = 0;
            }
        }
        // Bit count as two little-endian 32-bit words: the low word is lswlen*8, and the high word
        // takes the 3 bits shifted out plus mswlen*8. For 70 bytes this gives 560 and 0.
        nY[14] = (lswlen << 3);
        nY[15] = (lswlen >> 29) | (mswlen << 3);
        nMDbuf = compressRipeMd160(nMDbuf, nY);
        
        // Serialises each chaining word little-endian, so word n fills bytResult[4n..4n+3] with
        // its lowest byte first.
        for (n=0; n<nMDbuf.length; n++) {
            bytResult[4*n+3] = (byte)((nMDbuf[n] & 0xff000000) >>> 24);
            bytResult[4*n+2] = (byte)((nMDbuf[n] & 0x00ff0000) >>> 16);
            bytResult[4*n+1] = (byte)((nMDbuf[n] & 0x0000ff00) >>> 8);
            bytResult[4*n+0] = (byte)((nMDbuf[n] & 0x000000ff));
        }
    return bytResult;
    }
    
    /**
     * Processes one 64-byte block given as 16 little-endian words, and returns a new five-word
     * state without modifying nOldMDbuf. Two independent lines of 80 steps start from the same
     * state: aa..ee on the left and aaa..eee on the right. Each step adds a boolean function of
     * three registers, one message word and a round constant, rotates left, adds a fourth
     * register, and rotates one more register left by 10. Each rotation is written as (x << s) |
     * (x >>> (32 - s)), and every addition wraps modulo 2^32.
     */
    private int[] compressRipeMd160 (int[] nOldMDbuf, int[] nX) {
    int[] nMDbuf = new int[5];
    int aa = nOldMDbuf[0];
    int bb = nOldMDbuf[1];
    int cc = nOldMDbuf[2];
    int dd = nOldMDbuf[3];
    int ee = nOldMDbuf[4];
    int aaa = nOldMDbuf[0];
    int bbb = nOldMDbuf[1];
    int ccc = nOldMDbuf[2];
    int ddd = nOldMDbuf[3];
    int eee = nOldMDbuf[4];

     /* Round 1 */
           aa += (bb ^ cc ^ dd) + nX[0];
      // Left round 1 uses the plain XOR of three registers with message words 0 to 15 in order,
      // and adds no constant.
      aa = ((aa << 11)|(aa >>> 21)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += (aa ^ bb ^ cc) + nX[1];
      ee = ((ee << 14)|(ee >>> 18)) + dd; bb = (bb << 10)|(bb >>> 22);
     dd += (ee ^ aa ^ bb) + nX[2];
      dd = ((dd << 15)|(dd >>> 17)) + cc; aa = (aa << 10)|(aa >>> 22);
     cc += (dd ^ ee ^ aa) + nX[3];
      cc = ((cc << 12)|(cc >>> 20)) + bb; ee = (ee << 10)|(ee >>> 22);
     bb += (cc ^ dd ^ ee) + nX[4];
      bb = ((bb << 5)|(bb >>> 27)) + aa;  dd = (dd << 10)|(dd >>> 22);
     aa += (bb ^ cc ^ dd) + nX[5];
      aa = ((aa << 8)|(aa >>> 24)) + ee;  cc = (cc << 10)|(cc >>> 22);
     ee += (aa ^ bb ^ cc) + nX[6];
      ee = ((ee << 7)|(ee >>> 25)) + dd;  bb = (bb << 10)|(bb >>> 22);
     dd += (ee ^ aa ^ bb) + nX[7];
      dd = ((dd << 9)|(dd >>> 23)) + cc;  aa = (aa << 10)|(aa >>> 22);
     cc += (dd ^ ee ^ aa) + nX[8];
      cc = ((cc << 11)|(cc >>> 21)) + bb; ee = (ee << 10)|(ee >>> 22);
     bb += (cc ^ dd ^ ee) + nX[9];
      bb = ((bb << 13)|(bb >>> 19)) + aa; dd = (dd << 10)|(dd >>> 22);
     aa += (bb ^ cc ^ dd) + nX[10];
      aa = ((aa << 14)|(aa >>> 18)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += (aa ^ bb ^ cc) + nX[11];
      ee = ((ee << 15)|(ee >>> 17)) + dd; bb = (bb << 10)|(bb >>> 22);
     dd += (ee ^ aa ^ bb) + nX[12];
      dd = ((dd << 6)|(dd >>> 26)) + cc;  aa = (aa << 10)|(aa >>> 22);
     cc += (dd ^ ee ^ aa) + nX[13];
      cc = ((cc << 7)|(cc >>> 25)) + bb;  ee = (ee << 10)|(ee >>> 22);
     bb += (cc ^ dd ^ ee) + nX[14];
      bb = ((bb << 9)|(bb >>> 23)) + aa;  dd = (dd << 10)|(dd >>> 22);
     aa += (bb ^ cc ^ dd) + nX[15];
      aa = ((aa << 8)|(aa >>> 24)) + ee;  cc = (cc << 10)|(cc >>> 22);

     /* Round 2 */
     ee += ((aa & bb) | ((~aa) & (cc))) + nX[7] + 0x5a827999;
      // Left round 2 uses a bitwise select: bits of the first register choose between the second
      // and the third. Each step adds 0x5a827999, and the message words are taken in a permuted
      // order.
      ee = ((ee << 7)|(ee >>> 25)) + dd;  bb = (bb << 10)|(bb >>> 22);
     dd += ((ee & aa) | ((~ee) & (bb))) + nX[4] + 0x5a827999;
      dd = ((dd << 6)|(dd >>> 26)) + cc;  aa = (aa << 10)|(aa >>> 22);
     cc += ((dd & ee) | ((~dd) & (aa))) + nX[13] + 0x5a827999;
      cc = ((cc << 8)|(cc >>> 24)) + bb;  ee = (ee << 10)|(ee >>> 22);
     bb += ((cc & dd) | ((~cc) & (ee))) + nX[1] + 0x5a827999;
      bb = ((bb << 13)|(bb >>> 19)) + aa; dd = (dd << 10)|(dd >>> 22);
     aa += ((bb & cc) | ((~bb) & (dd))) + nX[10] + 0x5a827999;
      aa = ((aa << 11)|(aa >>> 21)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += ((aa & bb) | ((~aa) & (cc))) + nX[6] + 0x5a827999;
      ee = ((ee << 9)|(ee >>> 23)) + dd;  bb = (bb << 10)|(bb >>> 22);
     dd += ((ee & aa) | ((~ee) & (bb))) + nX[15] + 0x5a827999;
      dd = ((dd << 7)|(dd >>> 25)) + cc;  aa = (aa << 10)|(aa >>> 22);
     cc += ((dd & ee) | ((~dd) & (aa))) + nX[3] + 0x5a827999;
      cc = ((cc << 15)|(cc >>> 17)) + bb; ee = (ee << 10)|(ee >>> 22);
     bb += ((cc & dd) | ((~cc) & (ee))) + nX[12] + 0x5a827999;
      bb = ((bb << 7)|(bb >>> 25)) + aa;  dd = (dd << 10)|(dd >>> 22);
     aa += ((bb & cc) | ((~bb) & (dd))) + nX[0] + 0x5a827999;
      aa = ((aa << 12)|(aa >>> 20)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += ((aa & bb) | ((~aa) & (cc))) + nX[9] + 0x5a827999;
      ee = ((ee << 15)|(ee >>> 17)) + dd; bb = (bb << 10)|(bb >>> 22);
     dd += ((ee & aa) | ((~ee) & (bb))) + nX[5] + 0x5a827999;
      dd = ((dd << 9)|(dd >>> 23)) + cc;  aa = (aa << 10)|(aa >>> 22);
     cc += ((dd & ee) | ((~dd) & (aa))) + nX[2] + 0x5a827999;
      cc = ((cc << 11)|(cc >>> 21)) + bb; ee = (ee << 10)|(ee >>> 22);
     bb += ((cc & dd) | ((~cc) & (ee))) + nX[14] + 0x5a827999;
      bb = ((bb << 7)|(bb >>> 25)) + aa;  dd = (dd << 10)|(dd >>> 22);
     aa += ((bb & cc) | ((~bb) & (dd))) + nX[11] + 0x5a827999;
      aa = ((aa << 13)|(aa >>> 19)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += ((aa & bb) | ((~aa) & (cc))) + nX[8] + 0x5a827999;
      ee = ((ee << 12)|(ee >>> 20)) + dd; bb = (bb << 10)|(bb >>> 22);

     /* Round 3 */
     dd += ((ee | (~aa)) ^ bb) + nX[3] + 0x6ed9eba1;
      // Left round 3 uses (x | ~y) ^ z with constant 0x6ed9eba1.
      dd = ((dd << 11)|(dd >>> 21)) + cc; aa = (aa << 10)|(aa >>> 22);
     cc += ((dd | (~ee)) ^ aa) + nX[10] + 0x6ed9eba1;
      cc = ((cc << 13)|(cc >>> 19)) + bb; ee = (ee << 10)|(ee >>> 22);
     bb += ((cc | (~dd)) ^ ee) + nX[14] + 0x6ed9eba1;
      bb = ((bb << 6)|(bb >>> 26)) + aa;  dd = (dd << 10)|(dd >>> 22);
     aa += ((bb | (~cc)) ^ dd) + nX[4] + 0x6ed9eba1;
      aa = ((aa << 7)|(aa >>> 25)) + ee;  cc = (cc << 10)|(cc >>> 22);
     ee += ((aa | (~bb)) ^ cc) + nX[9] + 0x6ed9eba1;
      ee = ((ee << 14)|(ee >>> 18)) + dd; bb = (bb << 10)|(bb >>> 22);
     dd += ((ee | (~aa)) ^ bb) + nX[15] + 0x6ed9eba1;
      dd = ((dd << 9)|(dd >>> 23)) + cc;  aa = (aa << 10)|(aa >>> 22);
     cc += ((dd | (~ee)) ^ aa) + nX[8] + 0x6ed9eba1;
      cc = ((cc << 13)|(cc >>> 19)) + bb; ee = (ee << 10)|(ee >>> 22);
     bb += ((cc | (~dd)) ^ ee) + nX[1] + 0x6ed9eba1;
      bb = ((bb << 15)|(bb >>> 17)) + aa; dd = (dd << 10)|(dd >>> 22);
     aa += ((bb | (~cc)) ^ dd) + nX[2] + 0x6ed9eba1;
      aa = ((aa << 14)|(aa >>> 18)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += ((aa | (~bb)) ^ cc) + nX[7] + 0x6ed9eba1;
      ee = ((ee << 8)|(ee >>> 24)) + dd;  bb = (bb << 10)|(bb >>> 22);
     dd += ((ee | (~aa)) ^ bb) + nX[0] + 0x6ed9eba1;
      dd = ((dd << 13)|(dd >>> 19)) + cc; aa = (aa << 10)|(aa >>> 22);
     cc += ((dd | (~ee)) ^ aa) + nX[6] + 0x6ed9eba1;
      cc = ((cc << 6)|(cc >>> 26)) + bb;  ee = (ee << 10)|(ee >>> 22);
     bb += ((cc | (~dd)) ^ ee) + nX[13] + 0x6ed9eba1;
      bb = ((bb << 5)|(bb >>> 27)) + aa;  dd = (dd << 10)|(dd >>> 22);
     aa += ((bb | (~cc)) ^ dd) + nX[11] + 0x6ed9eba1;
      aa = ((aa << 12)|(aa >>> 20)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += ((aa | (~bb)) ^ cc) + nX[5] + 0x6ed9eba1;
      ee = ((ee << 7)|(ee >>> 25)) + dd;  bb = (bb << 10)|(bb >>> 22);
     dd += ((ee | (~aa)) ^ bb) + nX[12] + 0x6ed9eba1;
      dd = ((dd << 5)|(dd >>> 27)) + cc;  aa = (aa << 10)|(aa >>> 22);

     /* Round 4 */
     cc += ((dd & aa) | ((ee) & (~aa))) + nX[1] + 0x8f1bbcdc;
      // Left round 4 selects with the third register as selector: bits of z choose x where set and
      // y where clear. The constant is 0x8f1bbcdc.
      cc = ((cc << 11)|(cc >>> 21)) + bb; ee = (ee << 10)|(ee >>> 22);
     bb += ((cc & ee) | ((dd) & (~ee))) + nX[9] + 0x8f1bbcdc;
      bb = ((bb << 12)|(bb >>> 20)) + aa; dd = (dd << 10)|(dd >>> 22);
     aa += ((bb & dd) | ((cc) & (~dd))) + nX[11] + 0x8f1bbcdc;
      aa = ((aa << 14)|(aa >>> 18)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += ((aa & cc) | ((bb) & (~cc))) + nX[10] + 0x8f1bbcdc;
      ee = ((ee << 15)|(ee >>> 17)) + dd; bb = (bb << 10)|(bb >>> 22);
     dd += ((ee & bb) | ((aa) & (~bb))) + nX[0] + 0x8f1bbcdc;
      dd = ((dd << 14)|(dd >>> 18)) + cc; aa = (aa << 10)|(aa >>> 22);
     cc += ((dd & aa) | ((ee) & (~aa))) + nX[8] + 0x8f1bbcdc;
      cc = ((cc << 15)|(cc >>> 17)) + bb; ee = (ee << 10)|(ee >>> 22);
     bb += ((cc & ee) | ((dd) & (~ee))) + nX[12] + 0x8f1bbcdc;
      bb = ((bb << 9)|(bb >>> 23)) + aa;  dd = (dd << 10)|(dd >>> 22);
     aa += ((bb & dd) | ((cc) & (~dd))) + nX[4] + 0x8f1bbcdc;
      aa = ((aa << 8)|(aa >>> 24)) + ee;  cc = (cc << 10)|(cc >>> 22);
     ee += ((aa & cc) | ((bb) & (~cc))) + nX[13] + 0x8f1bbcdc;
      ee = ((ee << 9)|(ee >>> 23)) + dd;  bb = (bb << 10)|(bb >>> 22);
     dd += ((ee & bb) | ((aa) & (~bb))) + nX[3] + 0x8f1bbcdc;
      dd = ((dd << 14)|(dd >>> 18)) + cc; aa = (aa << 10)|(aa >>> 22);
     cc += ((dd & aa) | ((ee) & (~aa))) + nX[7] + 0x8f1bbcdc;
      cc = ((cc << 5)|(cc >>> 27)) + bb;  ee = (ee << 10)|(ee >>> 22);
     bb += ((cc & ee) | ((dd) & (~ee))) + nX[15] + 0x8f1bbcdc;
      bb = ((bb << 6)|(bb >>> 26)) + aa;  dd = (dd << 10)|(dd >>> 22);
     aa += ((bb & dd) | ((cc) & (~dd))) + nX[14] + 0x8f1bbcdc;
      aa = ((aa << 8)|(aa >>> 24)) + ee;  cc = (cc << 10)|(cc >>> 22);
     ee += ((aa & cc) | ((bb) & (~cc))) + nX[5] + 0x8f1bbcdc;
      ee = ((ee << 6)|(ee >>> 26)) + dd;  bb = (bb << 10)|(bb >>> 22);
     dd += ((ee & bb) | ((aa) & (~bb))) + nX[6] + 0x8f1bbcdc;
      dd = ((dd << 5)|(dd >>> 27)) + cc;  aa = (aa << 10)|(aa >>> 22);
     cc += ((dd & aa) | ((ee) & (~aa))) + nX[2] + 0x8f1bbcdc;
      cc = ((cc << 12)|(cc >>> 20)) + bb; ee = (ee << 10)|(ee >>> 22);

     /* Round 5 */
     bb += (cc ^ (dd | (~ee))) + nX[4] + 0xa953fd4e;
      // Left round 5 uses x ^ (y | ~z) with constant 0xa953fd4e. The left line's final registers
      // are now fixed and are only read at the end.
      bb = ((bb << 9)|(bb >>> 23)) + aa;  dd = (dd << 10)|(dd >>> 22);
     aa += (bb ^ (cc | (~dd))) + nX[0] + 0xa953fd4e;
      aa = ((aa << 15)|(aa >>> 17)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += (aa ^ (bb | (~cc))) + nX[5] + 0xa953fd4e;
      ee = ((ee << 5)|(ee >>> 27)) + dd;  bb = (bb << 10)|(bb >>> 22);
     dd += (ee ^ (aa | (~bb))) + nX[9] + 0xa953fd4e;
      dd = ((dd << 11)|(dd >>> 21)) + cc; aa = (aa << 10)|(aa >>> 22);
     cc += (dd ^ (ee | (~aa))) + nX[7] + 0xa953fd4e;
      cc = ((cc << 6)|(cc >>> 26)) + bb;  ee = (ee << 10)|(ee >>> 22);
     bb += (cc ^ (dd | (~ee))) + nX[12] + 0xa953fd4e;
      bb = ((bb << 8)|(bb >>> 24)) + aa;  dd = (dd << 10)|(dd >>> 22);
     aa += (bb ^ (cc | (~dd))) + nX[2] + 0xa953fd4e;
      aa = ((aa << 13)|(aa >>> 19)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += (aa ^ (bb | (~cc))) + nX[10] + 0xa953fd4e;
      ee = ((ee << 12)|(ee >>> 20)) + dd; bb = (bb << 10)|(bb >>> 22);
     dd += (ee ^ (aa | (~bb))) + nX[14] + 0xa953fd4e;
      dd = ((dd << 5)|(dd >>> 27)) + cc;  aa = (aa << 10)|(aa >>> 22);
     cc += (dd ^ (ee | (~aa))) + nX[1] + 0xa953fd4e;
      cc = ((cc << 12)|(cc >>> 20)) + bb; ee = (ee << 10)|(ee >>> 22);
     bb += (cc ^ (dd | (~ee))) + nX[3] + 0xa953fd4e;
      bb = ((bb << 13)|(bb >>> 19)) + aa; dd = (dd << 10)|(dd >>> 22);
     aa += (bb ^ (cc | (~dd))) + nX[8] + 0xa953fd4e;
      aa = ((aa << 14)|(aa >>> 18)) + ee; cc = (cc << 10)|(cc >>> 22);
     ee += (aa ^ (bb | (~cc))) + nX[11] + 0xa953fd4e;
      ee = ((ee << 11)|(ee >>> 21)) + dd; bb = (bb << 10)|(bb >>> 22);
     dd += (ee ^ (aa | (~bb))) + nX[6] + 0xa953fd4e;
      dd = ((dd << 8)|(dd >>> 24)) + cc;  aa = (aa << 10)|(aa >>> 22);
     cc += (dd ^ (ee | (~aa))) + nX[15] + 0xa953fd4e;
      cc = ((cc << 5)|(cc >>> 27)) + bb;  ee = (ee << 10)|(ee >>> 22);
     bb += (cc ^ (dd | (~ee))) + nX[13] + 0xa953fd4e;
      bb = ((bb << 6)|(bb >>> 26)) + aa;  dd = (dd << 10)|(dd >>> 22);

    /* Parallel Round 1 */
           aaa += (bbb ^ (ccc | (~ddd))) + nX[5] + 0x50a28be6;
      // The right line applies the boolean functions in the reverse order of the left line, so its
      // round 1 uses x ^ (y | ~z), with its own message order and constant 0x50a28be6.
      aaa = ((aaa << 8)|(aaa >>> 24)) + eee;  ccc = (ccc << 10)|(ccc >>> 22);
     eee += (aaa ^ (bbb | (~ccc))) + nX[14] + 0x50a28be6;
      eee = ((eee << 9)|(eee >>> 23)) + ddd;  bbb = (bbb << 10)|(bbb >>> 22);
     ddd += (eee ^ (aaa | (~bbb))) + nX[7] + 0x50a28be6;
      ddd = ((ddd << 9)|(ddd >>> 23)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);
     ccc += (ddd ^ (eee | (~aaa))) + nX[0] + 0x50a28be6;
      ccc = ((ccc << 11)|(ccc >>> 21)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += (ccc ^ (ddd | (~eee))) + nX[9] + 0x50a28be6;
      bbb = ((bbb << 13)|(bbb >>> 19)) + aaa; ddd = (ddd << 10)|(ddd >>> 22);
     aaa += (bbb ^ (ccc | (~ddd))) + nX[2] + 0x50a28be6;
      aaa = ((aaa << 15)|(aaa >>> 17)) + eee; ccc = (ccc << 10)|(ccc >>> 22);
     eee += (aaa ^ (bbb | (~ccc))) + nX[11] + 0x50a28be6;
      eee = ((eee << 15)|(eee >>> 17)) + ddd; bbb = (bbb << 10)|(bbb >>> 22);
     ddd += (eee ^ (aaa | (~bbb))) + nX[4] + 0x50a28be6;
      ddd = ((ddd << 5)|(ddd >>> 27)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);
     ccc += (ddd ^ (eee | (~aaa))) + nX[13] + 0x50a28be6;
      ccc = ((ccc << 7)|(ccc >>> 25)) + bbb;  eee = (eee << 10)|(eee >>> 22);
     bbb += (ccc ^ (ddd | (~eee))) + nX[6] + 0x50a28be6;
      bbb = ((bbb << 7)|(bbb >>> 25)) + aaa;  ddd = (ddd << 10)|(ddd >>> 22);
     aaa += (bbb ^ (ccc | (~ddd))) + nX[15] + 0x50a28be6;
      aaa = ((aaa << 8)|(aaa >>> 24)) + eee;  ccc = (ccc << 10)|(ccc >>> 22);
     eee += (aaa ^ (bbb | (~ccc))) + nX[8] + 0x50a28be6;
      eee = ((eee << 11)|(eee >>> 21)) + ddd; bbb = (bbb << 10)|(bbb >>> 22);
     ddd += (eee ^ (aaa | (~bbb))) + nX[1] + 0x50a28be6;
      ddd = ((ddd << 14)|(ddd >>> 18)) + ccc; aaa = (aaa << 10)|(aaa >>> 22);
     ccc += (ddd ^ (eee | (~aaa))) + nX[10] + 0x50a28be6;
      ccc = ((ccc << 14)|(ccc >>> 18)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += (ccc ^ (ddd | (~eee))) + nX[3] + 0x50a28be6;
      bbb = ((bbb << 12)|(bbb >>> 20)) + aaa; ddd = (ddd << 10)|(ddd >>> 22);
     aaa += (bbb ^ (ccc | (~ddd))) + nX[12] + 0x50a28be6;
      aaa = ((aaa << 6)|(aaa >>> 26)) + eee;  ccc = (ccc << 10)|(ccc >>> 22);

     /* Parallel Round 2 */
     eee += ((aaa & ccc) | ((bbb) & (~ccc))) + nX[6] + 0x5c4dd124;
      // Right round 2 uses the same z-selector function as left round 4, with constant 0x5c4dd124.
      eee = ((eee << 9)|(eee >>> 23)) + ddd;  bbb = (bbb << 10)|(bbb >>> 22);
     ddd += ((eee & bbb) | ((aaa) & (~bbb))) + nX[11] + 0x5c4dd124;
      ddd = ((ddd << 13)|(ddd >>> 19)) + ccc; aaa = (aaa << 10)|(aaa >>> 22);
     ccc += ((ddd & aaa) | ((eee) & (~aaa))) + nX[3] + 0x5c4dd124;
      ccc = ((ccc << 15)|(ccc >>> 17)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += ((ccc & eee) | ((ddd) & (~eee))) + nX[7] + 0x5c4dd124;
      bbb = ((bbb << 7)|(bbb >>> 25)) + aaa;  ddd = (ddd << 10)|(ddd >>> 22);
     aaa += ((bbb & ddd) | ((ccc) & (~ddd))) + nX[0] + 0x5c4dd124;
      aaa = ((aaa << 12)|(aaa >>> 20)) + eee; ccc = (ccc << 10)|(ccc >>> 22);
     eee += ((aaa & ccc) | ((bbb) & (~ccc))) + nX[13] + 0x5c4dd124;
      eee = ((eee << 8)|(eee >>> 24)) + ddd;  bbb = (bbb << 10)|(bbb >>> 22);
     ddd += ((eee & bbb) | ((aaa) & (~bbb))) + nX[5] + 0x5c4dd124;
      ddd = ((ddd << 9)|(ddd >>> 23)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);
     ccc += ((ddd & aaa) | ((eee) & (~aaa))) + nX[10] + 0x5c4dd124;
      ccc = ((ccc << 11)|(ccc >>> 21)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += ((ccc & eee) | ((ddd) & (~eee))) + nX[14] + 0x5c4dd124;
      bbb = ((bbb << 7)|(bbb >>> 25)) + aaa;  ddd = (ddd << 10)|(ddd >>> 22);
     aaa += ((bbb & ddd) | ((ccc) & (~ddd))) + nX[15] + 0x5c4dd124;
      aaa = ((aaa << 7)|(aaa >>> 25)) + eee;  ccc = (ccc << 10)|(ccc >>> 22);
     eee += ((aaa & ccc) | ((bbb) & (~ccc))) + nX[8] + 0x5c4dd124;
      eee = ((eee << 12)|(eee >>> 20)) + ddd; bbb = (bbb << 10)|(bbb >>> 22);
     ddd += ((eee & bbb) | ((aaa) & (~bbb))) + nX[12] + 0x5c4dd124;
      ddd = ((ddd << 7)|(ddd >>> 25)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);
     ccc += ((ddd & aaa) | ((eee) & (~aaa))) + nX[4] + 0x5c4dd124;
      ccc = ((ccc << 6)|(ccc >>> 26)) + bbb;  eee = (eee << 10)|(eee >>> 22);
     bbb += ((ccc & eee) | ((ddd) & (~eee))) + nX[9] + 0x5c4dd124;
      bbb = ((bbb << 15)|(bbb >>> 17)) + aaa; ddd = (ddd << 10)|(ddd >>> 22);
     aaa += ((bbb & ddd) | ((ccc) & (~ddd))) + nX[1] + 0x5c4dd124;
      aaa = ((aaa << 13)|(aaa >>> 19)) + eee; ccc = (ccc << 10)|(ccc >>> 22);
     eee += ((aaa & ccc) | ((bbb) & (~ccc))) + nX[2] + 0x5c4dd124;
      eee = ((eee << 11)|(eee >>> 21)) + ddd; bbb = (bbb << 10)|(bbb >>> 22);

     /* Parallel Round 3 */
     ddd += ((eee | (~aaa)) ^ bbb) + nX[15] + 0x6d703ef3;
      // Right round 3 uses (x | ~y) ^ z like left round 3, but with constant 0x6d703ef3 and a
      // different word order.
      ddd = ((ddd << 9)|(ddd >>> 23)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);
     ccc += ((ddd | (~eee)) ^ aaa) + nX[5] + 0x6d703ef3;
      ccc = ((ccc << 7)|(ccc >>> 25)) + bbb;  eee = (eee << 10)|(eee >>> 22);
     bbb += ((ccc | (~ddd)) ^ eee) + nX[1] + 0x6d703ef3;
      bbb = ((bbb << 15)|(bbb >>> 17)) + aaa; ddd = (ddd << 10)|(ddd >>> 22);
     aaa += ((bbb | (~ccc)) ^ ddd) + nX[3] + 0x6d703ef3;
      aaa = ((aaa << 11)|(aaa >>> 21)) + eee; ccc = (ccc << 10)|(ccc >>> 22);
     eee += ((aaa | (~bbb)) ^ ccc) + nX[7] + 0x6d703ef3;
      eee = ((eee << 8)|(eee >>> 24)) + ddd;  bbb = (bbb << 10)|(bbb >>> 22);
     ddd += ((eee | (~aaa)) ^ bbb) + nX[14] + 0x6d703ef3;
      ddd = ((ddd << 6)|(ddd >>> 26)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);
     ccc += ((ddd | (~eee)) ^ aaa) + nX[6] + 0x6d703ef3;
      ccc = ((ccc << 6)|(ccc >>> 26)) + bbb;  eee = (eee << 10)|(eee >>> 22);
     bbb += ((ccc | (~ddd)) ^ eee) + nX[9] + 0x6d703ef3;
      bbb = ((bbb << 14)|(bbb >>> 18)) + aaa; ddd = (ddd << 10)|(ddd >>> 22);
     aaa += ((bbb | (~ccc)) ^ ddd) + nX[11] + 0x6d703ef3;
      aaa = ((aaa << 12)|(aaa >>> 20)) + eee; ccc = (ccc << 10)|(ccc >>> 22);
     eee += ((aaa | (~bbb)) ^ ccc) + nX[8] + 0x6d703ef3;
      eee = ((eee << 13)|(eee >>> 19)) + ddd; bbb = (bbb << 10)|(bbb >>> 22);
     ddd += ((eee | (~aaa)) ^ bbb) + nX[12] + 0x6d703ef3;
      ddd = ((ddd << 5)|(ddd >>> 27)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);
     ccc += ((ddd | (~eee)) ^ aaa) + nX[2] + 0x6d703ef3;
      ccc = ((ccc << 14)|(ccc >>> 18)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += ((ccc | (~ddd)) ^ eee) + nX[10] + 0x6d703ef3;
      bbb = ((bbb << 13)|(bbb >>> 19)) + aaa; ddd = (ddd << 10)|(ddd >>> 22);
     aaa += ((bbb | (~ccc)) ^ ddd) + nX[0] + 0x6d703ef3;
      aaa = ((aaa << 13)|(aaa >>> 19)) + eee; ccc = (ccc << 10)|(ccc >>> 22);
     eee += ((aaa | (~bbb)) ^ ccc) + nX[4] + 0x6d703ef3;
      eee = ((eee << 7)|(eee >>> 25)) + ddd;  bbb = (bbb << 10)|(bbb >>> 22);
     ddd += ((eee | (~aaa)) ^ bbb) + nX[13] + 0x6d703ef3;
      ddd = ((ddd << 5)|(ddd >>> 27)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);

     /* Parallel Round 4 */
     ccc += ((ddd & eee) | ((~ddd) & (aaa))) + nX[8] + 0x7a6d76e9;
      // Right round 4 uses the x-selector function of left round 2, with constant 0x7a6d76e9.
      ccc = ((ccc << 15)|(ccc >>> 17)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += ((ccc & ddd) | ((~ccc) & (eee))) + nX[6] + 0x7a6d76e9;
      bbb = ((bbb << 5)|(bbb >>> 27)) + aaa;  ddd = (ddd << 10)|(ddd >>> 22);
     aaa += ((bbb & ccc) | ((~bbb) & (ddd))) + nX[4] + 0x7a6d76e9;
      aaa = ((aaa << 8)|(aaa >>> 24)) + eee;  ccc = (ccc << 10)|(ccc >>> 22);
     eee += ((aaa & bbb) | ((~aaa) & (ccc))) + nX[1] + 0x7a6d76e9;
      eee = ((eee << 11)|(eee >>> 21)) + ddd; bbb = (bbb << 10)|(bbb >>> 22);
     ddd += ((eee & aaa) | ((~eee) & (bbb))) + nX[3] + 0x7a6d76e9;
      ddd = ((ddd << 14)|(ddd >>> 18)) + ccc; aaa = (aaa << 10)|(aaa >>> 22);
     ccc += ((ddd & eee) | ((~ddd) & (aaa))) + nX[11] + 0x7a6d76e9;
      ccc = ((ccc << 14)|(ccc >>> 18)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += ((ccc & ddd) | ((~ccc) & (eee))) + nX[15] + 0x7a6d76e9;
      bbb = ((bbb << 6)|(bbb >>> 26)) + aaa;  ddd = (ddd << 10)|(ddd >>> 22);
     aaa += ((bbb & ccc) | ((~bbb) & (ddd))) + nX[0] + 0x7a6d76e9;
      aaa = ((aaa << 14)|(aaa >>> 18)) + eee; ccc = (ccc << 10)|(ccc >>> 22);
     eee += ((aaa & bbb) | ((~aaa) & (ccc))) + nX[5] + 0x7a6d76e9;
      eee = ((eee << 6)|(eee >>> 26)) + ddd;  bbb = (bbb << 10)|(bbb >>> 22);
     ddd += ((eee & aaa) | ((~eee) & (bbb))) + nX[12] + 0x7a6d76e9;
      ddd = ((ddd << 9)|(ddd >>> 23)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);
     ccc += ((ddd & eee) | ((~ddd) & (aaa))) + nX[2] + 0x7a6d76e9;
      ccc = ((ccc << 12)|(ccc >>> 20)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += ((ccc & ddd) | ((~ccc) & (eee))) + nX[13] + 0x7a6d76e9;
      bbb = ((bbb << 9)|(bbb >>> 23)) + aaa;  ddd = (ddd << 10)|(ddd >>> 22);
     aaa += ((bbb & ccc) | ((~bbb) & (ddd))) + nX[9] + 0x7a6d76e9;
      aaa = ((aaa << 12)|(aaa >>> 20)) + eee; ccc = (ccc << 10)|(ccc >>> 22);
     eee += ((aaa & bbb) | ((~aaa) & (ccc))) + nX[7] + 0x7a6d76e9;
      eee = ((eee << 5)|(eee >>> 27)) + ddd;  bbb = (bbb << 10)|(bbb >>> 22);
     ddd += ((eee & aaa) | ((~eee) & (bbb))) + nX[10] + 0x7a6d76e9;
      ddd = ((ddd << 15)|(ddd >>> 17)) + ccc; aaa = (aaa << 10)|(aaa >>> 22);
     ccc += ((ddd & eee) | ((~ddd) & (aaa))) + nX[14] + 0x7a6d76e9;
      ccc = ((ccc << 8)|(ccc >>> 24)) + bbb;  eee = (eee << 10)|(eee >>> 22);

     /* Parallel Round 5 */
      bbb += (ccc ^ ddd ^ eee) + nX[12];
      // Right round 5 uses plain XOR and adds no constant, mirroring left round 1.
      bbb = ((bbb << 8)|(bbb >>> 24)) + aaa;  ddd = (ddd << 10)|(ddd >>> 22);
     aaa += (bbb ^ ccc ^ ddd) + nX[15];
      aaa = ((aaa << 5)|(aaa >>> 27)) + eee;  ccc = (ccc << 10)|(ccc >>> 22);
     eee += (aaa ^ bbb ^ ccc) + nX[10];
      eee = ((eee << 12)|(eee >>> 20)) + ddd; bbb = (bbb << 10)|(bbb >>> 22);
     ddd += (eee ^ aaa ^ bbb) + nX[4];
      ddd = ((ddd << 9)|(ddd >>> 23)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);
     ccc += (ddd ^ eee ^ aaa) + nX[1];
      ccc = ((ccc << 12)|(ccc >>> 20)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += (ccc ^ ddd ^ eee) + nX[5];
      bbb = ((bbb << 5)|(bbb >>> 27)) + aaa;  ddd = (ddd << 10)|(ddd >>> 22);
     aaa += (bbb ^ ccc ^ ddd) + nX[8];
      aaa = ((aaa << 14)|(aaa >>> 18)) + eee; ccc = (ccc << 10)|(ccc >>> 22);
     eee += (aaa ^ bbb ^ ccc) + nX[7];
      eee = ((eee << 6)|(eee >>> 26)) + ddd;  bbb = (bbb << 10)|(bbb >>> 22);
     ddd += (eee ^ aaa ^ bbb) + nX[6];
      ddd = ((ddd << 8)|(ddd >>> 24)) + ccc;  aaa = (aaa << 10)|(aaa >>> 22);
     ccc += (ddd ^ eee ^ aaa) + nX[2];
      ccc = ((ccc << 13)|(ccc >>> 19)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += (ccc ^ ddd ^ eee) + nX[13];
      bbb = ((bbb << 6)|(bbb >>> 26)) + aaa;  ddd = (ddd << 10)|(ddd >>> 22);
     aaa += (bbb ^ ccc ^ ddd) + nX[14];
      aaa = ((aaa << 5)|(aaa >>> 27)) + eee;  ccc = (ccc << 10)|(ccc >>> 22);
     eee += (aaa ^ bbb ^ ccc) + nX[0];
      eee = ((eee << 15)|(eee >>> 17)) + ddd; bbb = (bbb << 10)|(bbb >>> 22);
     ddd += (eee ^ aaa ^ bbb) + nX[3];
      ddd = ((ddd << 13)|(ddd >>> 19)) + ccc; aaa = (aaa << 10)|(aaa >>> 22);
     ccc += (ddd ^ eee ^ aaa) + nX[9];
      ccc = ((ccc << 11)|(ccc >>> 21)) + bbb; eee = (eee << 10)|(eee >>> 22);
     bbb += (ccc ^ ddd ^ eee) + nX[11];
      bbb = ((bbb << 11)|(bbb >>> 21)) + aaa; ddd = (ddd << 10)|(ddd >>> 22);

            // Each new word mixes three rotated positions: an old chaining word, a left-line
            // register and a right-line register. ddd is reused as a temporary for word 0 and
            // stored last, after words 1 to 4 have been computed from the unchanged inputs.
            ddd = ddd + cc + nOldMDbuf[1]; /* final result for MDbuf[0] */
            nMDbuf[1] = nOldMDbuf[2] + dd + eee;
            nMDbuf[2] = nOldMDbuf[3] + ee + aaa;
            nMDbuf[3] = nOldMDbuf[4] + aa + bbb;
            nMDbuf[4] = nOldMDbuf[0] + bb + ccc;
            nMDbuf[0] = ddd;
     
    return nMDbuf;
    }
}
