package de.pririria.pack.ecc;

import java.net.URL;

public class ECC_Info implements ECC_Finals, java.io.Serializable {
  /** Name des Pakets */
  public static String getPackName() {
    return ECC_Finals.PACK_NAME;
  }
  /** Copyright */
  public static String getCopyright() {
    return ECC_Finals.COPYRIGHT;
  }
  /** Datum des letzten Builds */
  public static String getLastbuilt() {
    return ECC_Finals.LASTBUILT;
  }
  /** Verzeichnis aus dem der Code geladen wurde */
  public static String getLoadPath() {
		// strPathCheck first holds the resource name to look up and is then overwritten with the
		// result, so the same name serves as both search key and cut marker.
		String strPathCheck= "ECC_Info.class";

		try {
			ECC_Info pathObj= new ECC_Info();

			// getResource resolves the bare name relative to this class's package, so when found
			// the URL ends with the class-file name.
			URL urlHlp= pathObj.getClass().getResource(strPathCheck);

			if( urlHlp != null ) {
				String strUrl= urlHlp.toString();

				// Cutting at the last occurrence of the file name keeps the directory prefix, e.g.
				// "file:/app/classes/de/pririria/pack/ecc/ECC_Info.class" becomes
				// "file:/app/classes/de/pririria/pack/ecc/".
				strPathCheck= strUrl.substring(
					0,
					strUrl.lastIndexOf(strPathCheck)); 

			} else {
                          // When no resource URL is found, the whole class path is returned
                          // instead, which may hold several entries joined by the path separator.
                          strPathCheck=
                            System.getProperty("java.class.path");
			}

		} catch( Exception exc ) {

                  // Any exception during the lookup yields "?" instead of reaching the caller.
                  return "?";

		}

		return strPathCheck;
	}
  /** JavaName des Pakets */
	public static String getJavaName() {
		ECC_Info pathObj= new ECC_Info();
		// Package name of the runtime class, here de.pririria.pack.ecc.
		return pathObj.getClass().getPackage().getName();
	}
	/** Objekt mit dem Lizenztext (siehe toString)
   */
	public static Object getLicense() {
    // The returned object carries the license text only through toString; callers must convert it
    // to a string to read it.
    return (Object) new ECC_Info();
  }
  /** Prueft, ob das Paket versiegelt ist
   */
	public static boolean isSealed() {
		ECC_Info pathObj= new ECC_Info();
		// Sealing is read from the Package the class loader defined, so the answer depends on how
		// and from where the class was loaded.
		return pathObj.getClass().getPackage().isSealed();
	}
  
  
	@Override
	public String toString() {
		// The text is rebuilt on every call; nothing is cached between calls.
		StringBuilder strbHlp= new StringBuilder();
		strbHlp.append(
"       ECC verwendet gesch\u00fctzte Algorithmen\n" );
		strbHlp.append( "\n");
		strbHlp.append( "\n");
		strbHlp.append(
"###############################################################################\n" );
		strbHlp.append(
"#  (1)  RIPE-MD160                                                            #\n" );
		strbHlp.append(
"###############################################################################\n" );
		strbHlp.append(
" ECC verwendet den Algorithmus 'RIPE-MD160'. Das Verfahren ist unter " +
" 'www.esat.kuleuven.ac.be/~cosicart/ps/AB-9601/' nachzulesen. \n" );
		strbHlp.append(
" Die hier vorgenommene Implementation basiert auf den " +
				"unter 'www.esat.kuleuven.ac.be/~cosicart/ps/AB-9601/'" +
				" ver\u00f6ffentlichten 'C-Quellen'. " +
				"Diese wurden dazu nach Java portiert. Die Rechte der Portierung " +
				"liegen bei Examplesoft.\n" );
		strbHlp.append( "\n" );
		strbHlp.append(
"  Alle Rechte an dem Algorithmus RIPE_MD160 liegen in den Niederlanden bei ...\n" );
		strbHlp.append(
" ... Copyright (c) Katholieke Universiteit Leuven" +
					"     1996, All Rights Reserved\n" );
		strbHlp.append(
" Conditions for use of the RIPEMD-160 Software\n" );
		strbHlp.append(
" The RIPEMD-160 software is freely available for use under the " +
					"terms and conditions described hereunder, which shall be " +
					"deemed to be accepted by any user of the software and " +
					"applicable on any use of the software:\n" );
		strbHlp.append(
" 1. K.U.Leuven Department of Electrical Engineering-ESAT/COSIC shall for " +
					"   all purposes be considered the owner of the RIPEMD-160 software and of " +
					"   all copyright, trade secret, patent or other intellectual property " +
					"   rights therein.\n" );
		strbHlp.append(
" 2. The RIPEMD-160 software is provided on an 'as is' basis without " +
					"   warranty of any sort, express or implied. K.U.Leuven makes no " +
					"   representation that the use of the software will not infringe any " +
					"   patent or proprietary right of third parties. User will indemnify " +
					"   K.U.Leuven and hold K.U.Leuven harmless from any claims or liabilities " +
					"   which may arise as a result of its use of the software. In no " +
					"   circumstances K.U.Leuven R&D will be held liable for any deficiency, " +
					"   fault or other mishappening with regard to the use or performance of " +
					"   the software.\n" );
		strbHlp.append(
" 3. User agrees to give due credit to K.U.Leuven in scientific publications " +
					"   or communications in relation with the use of the RIPEMD-160 software " +
					"   as follows: RIPEMD-160 software written by Antoon Bosselaers, " +
					"   available at http://www.esat.kuleuven.ac.be/~cosicart/ps/AB-9601/.\n" );
		strbHlp.append(
"\n" );
		strbHlp.append(
"\n" );
		strbHlp.append(
"\n" );
		// A second banner section follows with the terms of the Bouncy Castle library that the
		// curve arithmetic uses.
		strbHlp.append(
"###############################################################################\n" );
		strbHlp.append(
"#  (2)  Bouncy-Castle                                                         #\n" );
		strbHlp.append(
"###############################################################################\n" );
		strbHlp.append(
" ECC verwendet Bouncy-Castle. Die Software ist unter " +
				"www.bouncycastle.org zu finden. Es gelten nachfolgende " +
				"Lizenzbedingungen:\n" );
		strbHlp.append( "Copyright (c) 2000-2006 The Legion Of The Bouncy Castle                        (http://www.bouncycastle.org)\n" );
		strbHlp.append( "Permission is hereby granted, free of charge, to any " +
				"person obtaining a copy" );
		strbHlp.append( "of this software and associated documentation files " +
				"(the 'Software'), to deal" );
		strbHlp.append( "in the Software without restriction, including " +
				"without limitation the rights to" );
		strbHlp.append( "use, copy, modify, merge, publish, distribute, " +
				"sublicense, and/or sell copies of" );
		strbHlp.append( "the Software, and to permit persons to whom the " +
				"Software is furnished to do so," );
		strbHlp.append( "subject to the following conditions:\n" );
		strbHlp.append( "The above copyright notice and this permission " +
				"notice shall be included in all" );
		strbHlp.append( "copies or substantial portions of the Software.\n" );
		strbHlp.append( "THE SOFTWARE IS PROVIDED 'AS IS', WITHOUT WARRANTY " +
				"OF ANY KIND, EXPRESS OR" );
		strbHlp.append( "IMPLIED, INCLUDING BUT NOT LIMITED TO THE WARRANTIES " +
				"OF MERCHANTABILITY, FITNESS" );
		strbHlp.append( "FOR A PARTICULAR PURPOSE AND NONINFRINGEMENT. IN NO " +
				"EVENT SHALL THE AUTHORS OR" );
		strbHlp.append( "COPYRIGHT HOLDERS BE LIABLE FOR ANY CLAIM, DAMAGES " +
				"OR OTHER LIABILITY, WHETHER" );
		strbHlp.append( "IN AN ACTION OF CONTRACT, TORT OR OTHERWISE, ARISING " +
				"FROM, OUT OF OR IN" );
		strbHlp.append( "CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER " +
				"DEALINGS IN THE SOFTWARE." );
		// new String copies the builder's contents into an immutable result, so later changes to
		// the builder would not affect it.
		return new String(strbHlp);
	}

}
