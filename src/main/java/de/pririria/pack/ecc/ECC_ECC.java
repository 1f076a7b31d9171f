package de.pririria.pack.ecc;

import de.pririria.pack.eao.EAO_PluginSigCheck;

import java.math.BigInteger;
import java.security.SecureRandom;

import org.bouncycastle.math.ec.ECAlgorithms;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

/**
 * Base for curves over a prime field. Subclass constructors, or the setters followed by
 * setupEccCurve, must fill the curve data and G before keys, signing or verifying are used.
 * nKeySize is the length of a raw public key and of a signature, each being two field-size values.
 */
public abstract class ECC_ECC implements EAO_PluginSigCheck {

	/* ---  Allgemeines  ------------------------------------------------ */
	// Typenbezeichnung des verwendeten ECCs
	protected String eccType= null;
	// Groesse des Keys in Byte
	protected int nKeySize= -1;

	/* ---  Eckdaten der ECC Kurve  ------------------------------------ */
	// Primzahl 1
	protected BigInteger eccPrime= null;
	// Koeffizient A in y^2 = x^3 + Ax + B
	protected BigInteger eccKoeffA= null;
	// Koeffizient B in y^2 = x^3 + Ax + B
	protected BigInteger eccKoeffB= null;
	// Koeffizient G x-Koordinate (Generator-Punkt: Public-Key Garrantiematerial)
	protected BigInteger eccKooX= null;
	// Koeffizient G y-Koordinate (Generator-Punkt: Public-Key Garrantiematerial)
	protected BigInteger eccKooY= null;
	// Primzahl 2 (Ordnung der zyklischen Untergruppe)
	protected BigInteger eccOrdN= null;
	// Cofaktor
	protected BigInteger eccKoFkt= null;

	/* ---  Definition der ECC Kurve/Parameter  ------------------------ */
	protected ECCurve.Fp eccCurve= null;
	/**
	 * Built from eccPrime, eccKooX and eccKooY. Stays null until setupEccCurve or a subclass
	 * constructor runs.
	 */
	protected ECPoint.Fp eccPointG= null;

	/* ---  Fuer Signaturen  -------------------------------------------- */
	protected ECPoint eccPublicKeyQSign= null;
	/**
	 * Set by createKeys or setPrivateKey; generateSignature needs it.
	 */
	protected BigInteger eccPrivateKeyDSign= null;

	/* ---  Konstanten  ------------------------------------------------- */
	/** Fehleridentifikation interner Konvertierungfehler  */
	public static final String STR_ERR_CVRT= "ECC_ECC-0001";
	/** Fehleridentifikation Parameterlaenge der Signatur  */
	public static final String STR_ERR_BIGINTLEN= "ECC_ECC-0002";

	/** Signatur auf Korrektheit pruesen
	 * @param bytLoad           zu pruefende Daten
	 * @param bytSig            Signatur
	 * @param bytPubKey         Oeffentlicher Schluessel
	 * @return                  true: Signatur ist ok
	 */
	@Override
	public boolean isSigOk(
			byte[] bytLoad,
			byte[] bytSig,
			byte[] bytPubKey			) throws Exception {
		// Null input is answered with false rather than an exception.
		if( bytLoad == null || bytSig == null || bytPubKey == null ) {
			return false;
		}
		// The public key comes as raw X followed by Y with no prefix byte, so its length must
		// equal nKeySize, e.g. 48 for a 192-bit field.
		if( nKeySize != bytPubKey.length ) {
			return false;
		}
		// decodeSignature reads two field-size blocks, so a signature must be exactly this long
		// here.
		if( nKeySize != bytSig.length ) {
			return false;
		}

		// Prefix 4 marks the uncompressed point form that decodePoint expects; for a 192-bit field
		// the result has 49 bytes.
		byte[] bytPubKeyLocal= new byte[1+bytPubKey.length];
		bytPubKeyLocal[0]= 4;
		System.arraycopy(bytPubKey, 0, bytPubKeyLocal, 1, bytPubKey.length);
		// Replaces the stored public key of this instance, so later verify calls use this key.
		setPublicKey(bytPubKeyLocal);
		// bytLoad goes to verify as given; calculateE truncates it to the byte length of the
		// order.
		return verify(bytLoad, bytSig);
	}

	/** Erzeigt den Hashcode.
	 * @param bytToHash         zu hashende Daten
	 * @return                  Hashwert
	 */
	@Override
	public byte[] getBytHash(byte[] bytToHash) throws Exception {
		byte[] bytHash= (byte [])null;
		// Null input gives null, not an exception.
		if( bytToHash == null ) {
			return null;
		}
		ECC_Hash eccHash= new ECC_Hash(bytToHash);
		bytHash= eccHash.getHashcode(ECC_Hash.N_HTYP_SHA256);
		return bytHash;
	}

	public BigInteger getEccKoeffA() {
		return eccKoeffA;
	}

	public void setEccKoeffA(BigInteger eccKoeffA) {
		this.eccKoeffA= eccKoeffA;
	}

	public BigInteger getEccKoeffB() {
		return eccKoeffB;
	}

	public void setEccKoeffB(BigInteger eccKoeffB) {
		this.eccKoeffB= eccKoeffB;
	}

	public BigInteger getEccKoFkt() {
		return eccKoFkt;
	}

	public void setEccKoFkt(BigInteger eccKoFkt) {
		this.eccKoFkt= eccKoFkt;
	}

	public BigInteger getEccKooX() {
		return eccKooX;
	}

	public void setEccKooX(BigInteger eccKooX) {
		this.eccKooX= eccKooX;
	}

	public BigInteger getEccKooY() {
		return eccKooY;
	}

	public void setEccKooY(BigInteger eccKooY) {
		this.eccKooY= eccKooY;
	}

	public BigInteger getEccOrdN() {
		return eccOrdN;
	}

	public void setEccOrdN(BigInteger eccOrdN) {
		this.eccOrdN= eccOrdN;
	}

	public BigInteger getEccPrime() {
		return eccPrime;
	}

	public void setEccPrime(BigInteger eccPrime) {
		this.eccPrime= eccPrime;
	}

	public String getEccType() {
		return eccType;
	}

	public void setEccType(String eccType) {
		this.eccType= eccType;
	}

	/** Erzeugung Kurven-Parameter nach Initialdaten  --------------! */
	public void setupEccCurve() {

		/* -- a.) Basisgruppe Kurve vorbereiten  ----------------------
		 *      y^2 = x^3 + Ax + B  mod prime (modul GF(prime))
		 */
		eccCurve=
			new ECCurve.Fp(eccPrime, eccKoeffA, eccKoeffB);

		/* -- b.) Punkt der elliptischen Kurve auf der Basis Grp.  ----
		 *   (x,y),  beide Koordinaten liegen innerhalb 0 bis prime-1
		 */
		eccPointG=
			new ECPoint.Fp(eccCurve,
				new ECFieldElement.Fp(this.eccPrime,this.eccKooX),
				new ECFieldElement.Fp(this.eccPrime,this.eccKooY));


	}

	/** Erzeugung Kryptographische Public und Privat Schluessel --------! */
	public void createKeys() {
		SecureRandom random= new SecureRandom();
		// Candidates lie below 2^bitLength of n; zero and values of n or more are drawn again, so
		// the key ends in 1..n-1.
		final int nBitLength= eccOrdN.bitLength();
		
		// loop until we find a value greater than 0,
		// and less than n (order of accss curve generator point G)
		//    0 < dA < eccOrder
		do {
			eccPrivateKeyDSign= new BigInteger(nBitLength, random);
		} while( eccPrivateKeyDSign.equals(ECConstants.ZERO) || (eccPrivateKeyDSign.compareTo(eccOrdN) >= 0) );

		// Needs eccPointG, so the curve must be set up first.
		eccPublicKeyQSign=  eccPointG.multiply(eccPrivateKeyDSign);
	}

	/** Privaten Schluessel als byte[] ----------------------------------*/
	public byte[] getPrivateKey() throws Exception {
		return integerToBytes(eccPrivateKeyDSign);
	}
	/** Privaten Schluessel setzen --------------------------------------*/
	public void setPrivateKey(byte[] encoded) {
		eccPrivateKeyDSign= new BigInteger(1, encoded);
	}
	/** Oeffentlichen Schluessel als byte[] -----------------------------*/
	public byte[] getPublicKey() {
		return eccPublicKeyQSign.getEncoded();
	}
	/** Oeffentlichen Schluessel setzen ---------------------------------*/
	public void setPublicKey(byte[] encoded) {
		eccPublicKeyQSign= (ECPoint.Fp)eccCurve.decodePoint(encoded);
	}

	/* *********************************************************************
	 * Berechnet Hash:
	 *   -  hash in BigInteger
	 */
	private BigInteger calculateE(BigInteger n, byte[] message) {
		// If the order has more bits than the message, the whole message is read as an unsigned
		// number. Otherwise only its leading bitLength/8 bytes are used. Example: a 256-bit order
		// keeps the first 32 bytes of a 64-byte message, and a 20-byte message stays whole.
		if( n.bitLength() > message.length * 8 ) {
			return new BigInteger(1, message);
		} else {
			byte[] trunc= new byte[n.bitLength() / 8];
			System.arraycopy(message, 0, trunc, 0, trunc.length);
			return new BigInteger(1, trunc);
		}
	}

	/* *********************************************************************
	 * Erzeugen der Signatur/Paar
	 */
	private BigInteger[] generateSignature(byte[] message) {
		// Etwas mit Zufall
		SecureRandom random= new SecureRandom();
		final BigInteger n= eccOrdN;
		final BigInteger e= calculateE(n, message);
		BigInteger r= null;
		BigInteger s= null;
		final int nBitLength= n.bitLength();

		// Schleife um fuer die Signatur passende r und s zu finden
		while( true ) {

			// Ein r errechnen:
			BigInteger k= null;
			// Ein Hilfsrandwert als Zufallsgenerator fuer
			// die Partitionsberechnung als k berechnen
			// k != 0
			do {
				// Zero and values of n or more are rejected for k.
				k= new BigInteger(nBitLength, random);
			} while( k.equals(ECConstants.ZERO) || (k.compareTo(n) >= 0) );
			
			// k*G und x-Koordinate des Punktes nehmen (r)
			// r= x-Koordinate  k*G als r
			ECPoint p= eccPointG.multiply(k);
			BigInteger x= p.getX().toBigInteger();
			// A zero r cannot be used, so a new k is drawn.
			r=  x.mod(n);
			if( r.equals(ECConstants.ZERO) ) {
				continue;
			}
			
			/* ******************************************************************/
			/* 3.) s zu seiner Integer Partition errechnen                               */
			//  s=  (k^-1) * ( e + dA * r) mod n ;
			final BigInteger d= eccPrivateKeyDSign;
			// A zero s is rejected below, and the loop starts over with a new k.
			s=	k.modInverse(n).
						multiply(
							e.add(
								d.multiply(r))).mod(n);
			if( !s.equals(ECConstants.ZERO) ) {
				final BigInteger[] res= new BigInteger[2];
				res[0]= r;
				res[1]= s;
				return res;
			}

		}

	}

	/** Bytelaenge im Feld
	 */
	public int getByteLength() {
		// Rounds bits up to whole bytes: 192 gives 24, 256 gives 32, 521 gives 66.
		return (eccCurve.getFieldSize() + 7) / 8;
	}

	/* ------------------------------------------------------------------
	 * Die hoechste bit-Nummer im Feld
	 */
	public int getMaxBit() {
		return eccCurve.getFieldSize();
	}

	/** Generiert aus der Partitionsberechnungzahl 
	 *  einen festen Bytearray
	 */
	public byte[] integerToBytes(BigInteger s) throws Exception {
		int qLength= getByteLength();
		// toByteArray adds a leading zero sign byte when the top bit of the field width is set,
		// making the array one byte longer than qLength.
		boolean highBit= s.testBit(getMaxBit()-1);
		byte[] bytes= s.toByteArray();
	
		// Drops the sign byte: a 192-bit value with its top bit set gives 25 bytes, of which the
		// last 24 are kept.
		if (highBit && 1 == bytes.length-qLength) {
		   byte[] tmp= new byte[qLength];
		   System.arraycopy(bytes, bytes.length - qLength, tmp, 0, qLength);			
		   return tmp;
		}
		
		// Shorter values get leading zeros up to the fixed width, e.g. 23 bytes become 24.
		if (qLength > bytes.length) {
		  byte[] tmp= new byte[qLength];
		  System.arraycopy(bytes, 0, tmp, qLength - bytes.length, bytes.length);
		  return tmp;
		}
		
		// Values wider than the field do not fit into qLength bytes.
		if( qLength < bytes.length ) {
			throw new Exception(STR_ERR_CVRT);
		}
		
		return bytes;
	
	}
	/** Wandelt Byte Array in BigInt
	 */
	public BigInteger bytesToInteger(byte[] data) {
		// Remove extra byte (if present) to 
		// ensure that value interpreted as positive
		int qLength= getByteLength();
		// A set top bit would make BigInteger read the value as negative, so a zero byte is put in
		// front.
		final boolean highBit= (data[0] & 0x80) == 0x80;

		if (highBit) {
		   // Copies qLength bytes, so data must hold at least that many.
		   byte[] tmp= new byte[qLength+1];
		   System.arraycopy(data, 0, tmp, 1, qLength);			
		   return new BigInteger(tmp);
		} else {
		   return new BigInteger(data);
		}
	}

	/* ******************************************************************
	 *  Codiert den BigInteger Wert der Signaturpaarberechnung vom
	 *  beiden großen Zahlen in ein Array von 2 * Feldlaenge Bytes
	 */
	public byte[] encodeSignature(BigInteger[] signBigInt) throws Exception {

		// Exactly R and S are expected.
		if( signBigInt.length != 2 ) {
			throw new Exception(STR_ERR_BIGINTLEN);
		}
		
		int byteLength= getByteLength();
		// R und S auf die Länge der Feldgrösse Bringen
		byte[] temp1= integerToBytes(signBigInt[0]);
		byte[] temp2= integerToBytes(signBigInt[1]);

		// Rueckgabe Result in einem Byte-Array
		byte[] signature= new byte[2 * byteLength];
		// Kopieren in Byte Rueckgabe-Array
		System.arraycopy(temp1, 0, signature, 0, byteLength);
		// Layout R||S with byteLength bytes each, e.g. 48 bytes for a 192-bit field, matching
		// nKeySize.
		System.arraycopy(temp2, 0, signature, byteLength, byteLength);

		return signature;
	}
	/** Alternative mit dem BigIntegers       ----------------------------!
	 */
	public byte[] encodeSignature(BigInteger signR, BigInteger signS) throws Exception {
		int byteLength= getByteLength();
		// R und S auf die Länge der Feldgrösse Bringen
		byte[] temp1= integerToBytes(signR);
		byte[] temp2= integerToBytes(signS);

		// Rueckgabe Result in einem Byte-Array
		byte[] signature= new byte[2 * byteLength];
		// Kopieren in Byte Rueckgabe-Array
		System.arraycopy(temp1, 0, signature, 0, byteLength);
		// Same layout as the array form.
		System.arraycopy(temp2, 0, signature, byteLength, byteLength);

		return signature;
	}

	/** Public Key Codierung vorbereiten   -----------------------------!
	 */
	public byte[] encodePublicKey(BigInteger Wx, BigInteger Wy) throws Exception {
		final int byteLength= getByteLength();
		final byte[] byteWx= integerToBytes(Wx);
		final byte[] byteWy= integerToBytes(Wy);

		// Layout 4||X||Y, e.g. 49 bytes for a 192-bit field. X and Y take the lengths that
		// integerToBytes returns.
		final byte[] publicKey= new byte[2 * byteLength + 1];

		// Rueckgabe Result in einem Byte-Array
		publicKey[0]= 4;
		// Kopieren in Byte Rueckgabe-Array
		System.arraycopy(byteWx, 0, publicKey, 1, byteWx.length);
		System.arraycopy(byteWy, 0, publicKey, byteWx.length+1, byteWy.length);

		return publicKey;
	}

	/** Decodiert ein Byte-Array von 2 * Feldlaenge Bytes       ----!
	 *  in die beiden großen Zahlen der Signatur
	 */
	public BigInteger[] decodeSignature(byte[] signature) {
		BigInteger[] resBigInt= new BigInteger[2];
		// R und S ermitteln
		int byteLength= getByteLength();

		byte[] temp1= new byte[byteLength];
		// signature must hold at least 2*byteLength bytes; any bytes beyond that are ignored.
		System.arraycopy(signature, 0, temp1, 0, byteLength);
		resBigInt[0]= bytesToInteger(temp1);

		byte[] temp2= new byte[byteLength];
		System.arraycopy(signature, byteLength, temp2, 0, byteLength);
		resBigInt[1]= bytesToInteger(temp2);

		return resBigInt;
	}

	/** Erzeugung Signatur                          -----------------!
	 */
	public BigInteger[] sign_BigInteger(byte[] hash) {
		// hash passes unchanged; calculateE does the truncation.
		return generateSignature(hash);
	}
	
	/** Erzeugung Signatur                          -----------------!
	 */
	public byte[] sign(byte[] hash) throws Exception {
	  BigInteger[] resultSign= generateSignature(hash);
	  return encodeSignature(resultSign);
	}	

	/** Pruefung Signatur                           -----------------!
	 */
	private boolean verifySignature(
			byte[] message,	BigInteger r, BigInteger s	) {

		final BigInteger n= eccOrdN;
		final BigInteger e= calculateE(n, message);

		// 1 <= r <= n-1  ist ok
		if( r.compareTo(ECConstants.ONE) < 0
			|| (r.compareTo(n) >= 0) ) {
			// Values outside 1..n-1 are refused before modInverse, which cannot invert s = 0.
			return false;
		}

		// 1 <= s <= n-1	ist ok
		if( s.compareTo(ECConstants.ONE) < 0
			|| (s.compareTo(n) >= 0) ) {
			return false;
		}

		{
			/* 1) c: = s^-1 mod n */
			final BigInteger c= s.modInverse(n);
			/* 2) u1:= e * c mod n */
			final BigInteger u1= (e.multiply(c)).mod(n);
			/* 3) u2:= r * c mod n */
			final BigInteger u2= (r.multiply(c)).mod(n);
			/* 4) R:= u1*G + u2*Q in ECC eliptischer Kurve */
			final ECPoint G= eccPointG;
			final ECPoint Q= eccPublicKeyQSign;
			// Computes u1*G + u2*Q in one pass. Q must come from setPublicKey or createKeys.
			final ECPoint x= ECAlgorithms.shamirsTrick(G,u1,Q,u2);
			/* 5) v:= R_x mod n */
			final BigInteger v= (x.getX().toBigInteger()).mod(n);
			/* 6) r=v ?  */
			return v.equals(r);
		}

	}

	/** Pruefung Signatur als Interface-Aufruf        ----------------!
	 *  SigPartitionen der Signaturwerte in BigInt wie aus der
	 *  oben stehenden Sign Methode geliefert
	 *
	 * @param dataHash dataToHash
	 * @param resBigInt getSigPartitions
	 * @return true wenn Signatur ok
	 */
	public boolean verify_BigInteger(byte[] dataHash,
																	BigInteger[] resBigInt) {
		// resBigInt must hold R at index 0 and S at index 1, as sign_BigInteger returns them.
		return verifySignature(dataHash, resBigInt[0], resBigInt[1]);
	}

	/** Pruefung Signatur aus Byte uebergabewerten    ----------------!
	 *  Bytewerte einer Signatur
	 */
	public boolean verify(byte[] dataHash, byte[] signature) {
		BigInteger[] resBigInt= decodeSignature(signature);
		return verifySignature(dataHash, resBigInt[0], resBigInt[1]);
	}

}
