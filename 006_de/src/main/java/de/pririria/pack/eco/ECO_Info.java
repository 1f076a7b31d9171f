package de.pririria.pack.eco;

import java.net.URL;

/**
 * Unlike the ECC variant, getLicense here always returns null, so callers must handle that.
 */
public class ECO_Info implements ECO_Finals {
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
    try
    {
      URL urlHlp = (new ECO_Info()).getClass().getResource("ECO_Info.class");
      // A found resource is cut before the class file name, leaving the package directory or jar
      // prefix; otherwise the class path list is returned instead.
      if (urlHlp != null)
           return urlHlp.toString().substring(0, urlHlp.toString().lastIndexOf("ECO_Info.class"));
      else return System.getProperty("java.class.path");
    }
    catch (Exception excHlp)
    { return "?";
    }
  }
  /** @return The Java-name of the BUILD. */
  public static String getJavaName()
  { return (new ECO_Info()).getClass().getPackage().getName();
  }
  /** @return The current license of the BUILD. */
  public static Object getLicense()
  { return null;
  }
  /** @return Is the BUILD sealed or not. */
  public static boolean isSealed()
  { return (new ECO_Info()).getClass().getPackage().isSealed();
  }
} // class ECO_Info
