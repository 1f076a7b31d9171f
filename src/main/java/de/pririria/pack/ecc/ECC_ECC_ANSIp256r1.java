package de.pririria.pack.ecc;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

/**
 *  ECC_ECC_ANSIp256r1
 *
 *   ECC Standard Feld GP(256) nach NIST
 */
public class ECC_ECC_ANSIp256r1 extends ECC_ECC {

	/**
	 * Sets all curve data and builds the curve and G here, so no setupEccCurve call is needed.
	 * nKeySize 64 is two 32-byte values, for raw X||Y or R||S. A equals the prime minus 3.
	 */
	public ECC_ECC_ANSIp256r1() {
		super();
		eccType= new String("ANSIp256r1");
		nKeySize= 64;
		
		// primes 1
		eccPrime=
			new BigInteger(
				"ffffffff00000001000000000000000000000000ffffffffffffffffffffffff",16);
		// Koeffizient A in y^2 = x^3 + Ax + B
		eccKoeffA=
			new BigInteger(
				"ffffffff00000001000000000000000000000000fffffffffffffffffffffffc",16);
		// Koeffizient B in y^2 = x^3 + Ax + B
		eccKoeffB=
			new BigInteger(
				"5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b",16);
		// Koeffizient G x-Koordinate
		eccKooX=
			new BigInteger(
				"6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296",16);
		// Koeffizient G y-Koordinate
		eccKooY=
			new BigInteger(
				"4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5",16);
		// order of n
		eccOrdN=
			new BigInteger(
				"ffffffff00000000ffffffffffffffffbce6faada7179e84f3b9cac2fc632551",16);
		// Kofaktor
		eccKoFkt= new BigInteger("1");

		// Definition der ECC Kurve und Groesse des Schluessels
		eccCurve= new ECCurve.Fp(eccPrime, eccKoeffA, eccKoeffB);
		// Both coordinates of G are taken modulo the same field prime as the curve.
		eccPointG= new ECPoint.Fp(eccCurve,
						new ECFieldElement.Fp(this.eccPrime,this.eccKooX),
						new ECFieldElement.Fp(this.eccPrime,this.eccKooY));


}
}
