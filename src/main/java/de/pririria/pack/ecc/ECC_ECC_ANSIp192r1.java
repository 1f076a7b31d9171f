package de.pririria.pack.ecc;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.math.ec.ECPoint;

/**
 *   ECC Standard Feld GP(192)  NIST
 */
public class ECC_ECC_ANSIp192r1 extends ECC_ECC {

	/**
	 * Sets all curve data and builds the curve and G here, so no setupEccCurve call is needed.
	 * nKeySize 48 is two 24-byte values. A equals the prime minus 3, as the final hex digits c and
	 * f show.
	 */
	public ECC_ECC_ANSIp192r1() {
		super();
		eccType= new String("ANSIp192r1");
		nKeySize= 48;
		
		// primes 1
		eccPrime=
			new BigInteger(
				"fffffffffffffffffffffffffffffffeffffffffffffffff",16);
		// Koeffizient A in y^2 = x^3 + Ax + B
		eccKoeffA=
			new BigInteger(
				"fffffffffffffffffffffffffffffffefffffffffffffffc",16);
		// Koeffizient B in y^2 = x^3 + Ax + B
		eccKoeffB=
			new BigInteger(
				"64210519e59c80e70fa7e9ab72243049feb8deecc146b9b1",16);
		// Koeffizient G x-Koordinate
		eccKooX=
			new BigInteger(
				"188da80eb03090f67cbf20eb43a18800f4ff0afd82ff1012",16);
		// Koeffizient G y-Koordinate
		eccKooY=
			new BigInteger(
				"07192b95ffc8da78631011ed6b24cdd573f977a11e794811",16);
		// order of n
		eccOrdN=
			new BigInteger(
				"ffffffffffffffffffffffff99def836146bc9b1b4d22831",16);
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
