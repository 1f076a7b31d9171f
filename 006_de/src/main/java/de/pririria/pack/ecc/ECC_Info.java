package de.pririria.pack.ecc;

import java.net.URL;

/**
 * Static build information; the methods create a throwaway instance only to reach getClass().
 */
public class ECC_Info implements ECC_Finals {
  // p u b l i c  --------------------------------------------------------------

  /** @return The name of the BUILD. */
  public static String getPackName()
  { return PACK_NAME;
  }
  /** @return The copyright of the BUILD. */
  public static String getCopyright()
  { return COPYRIGHT;
  }
  /** @return The last-built date of the BUILD. */
  public static String getLastbuilt()
  { return LASTBUILT;
  }
  /** @return The path of the BUILD. */
  public static String getLoadPath()
  {
    // Any exception becomes "?", so this method reports a failure rather than throwing.
    try
    {
      // getResource with a bare name resolves relative to this class's package, so the URL ends in
      // ECC_Info.class. Cutting at its last occurrence keeps the prefix:
      // file:/app/classes/de/pririria/pack/ecc/ECC_Info.class gives
      // file:/app/classes/de/pririria/pack/ecc/.
      URL urlHlp = (new ECC_Info()).getClass().getResource("ECC_Info.class");
      // A null URL falls back to the whole class path, a path list rather than a URL, so callers
      // can receive either format.
      if (urlHlp != null)
           return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("ECC_Info.class"));
      else return System.getProperty("java.class.path");
    }
    catch (Exception excHlp)
    { return "?";
    }
  }
  /** @return The Java-name of the BUILD. */
  public static String getJavaName()
  { return (new ECC_Info()).getClass().getPackage().getName();
  }
  /** @return The current license of the BUILD. */
  public static Object getLicense()
  { return new ECC_Info();
  }
  /** @return Is the BUILD sealed or not. */
  public static boolean isSealed()
  { return (new ECC_Info()).getClass().getPackage().isSealed();
  }
  public String toString(){
	  // This is the algorithm and license notice that getLicense exposes through a new instance;
	  // the text is fixed and depends on no state.
	  return new String(" ECC verwendet gesch\u00fctzte Algorithmen\n\n ECC verwendet den Algorithmus 'RIPE-MD160'. Das " +
			  	"Verfahren ist unter  'www.esat.kuleuven.ac.be/~cosicart/ps/AB-9601/' nachzulesen. \n Die" +
			  	" hier vorgenommene Implementation basiert auf den unter 'www.esat.kuleuven.ac.be/~cosicart/" +
			  	"ps/AB-9601/' ver\u00f6ffentlichten 'C-Quellen'. Diese wurden dazu nach Java portiert." +
			  	" Die Rechte der Portierung liegen bei Musterfirma.\n\n" +
				"  Alle Rechte an dem Algorithmus RIPE_MD160 liegen in den" +
				" Niederlanden bei ...\n ... Copyright (c) " +
				"Katholieke Universiteit Leuven     1996, All Rights Reserved\n" +
				"" +
				" Conditions for use of the RIPEMD-160 Software\n" +
				" The RIPEMD-160 software is freely available for use under the" +
				" terms and conditions described hereunder, which shall be deemed to be " +
				"accepted by any user of the software and applicable on any use of the " +
				"software:\n" +
				" 1. K.U.Leuven Department of Electrical Engineering-ESAT/COSIC shall for " +
				"   all purposes be considered the owner of the RIPEMD-160 software and of " +
				"   all copyright, trade secret, patent or other intellectual property " +
				"   rights therein.\n" +
				" 2. The RIPEMD-160 software is provided on an 'as is' basis without " +
				"   warranty of any sort, express or implied. K.U.Leuven makes no " +
				"   representation that the use of the software will not infringe any " +
				"   patent or proprietary right of third parties. User will indemnify " +
				"   K.U.Leuven and hold K.U.Leuven harmless from any claims or liabilities " +
				"   which may arise as a result of its use of the software. In no " +
				"   circumstances K.U.Leuven R&D will be held liable for any deficiency, " +
				"   fault or other mishappening with regard to the use or performance of " +
				"   the software.\n" +
				" 3. User agrees to give due credit to K.U.Leuven in scientific publications " +
				"   or communications in relation with the use of the RIPEMD-160 software " +
				"   as follows: RIPEMD-160 software written by Max Mustermann, " +
				"   available at http://www.esat.kuleuven.ac.be/~cosicart/ps/AB-9601/.\n");
  }
} // class ECC_Info
