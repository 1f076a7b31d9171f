package de.pririria.pack.esm;

/**
 * Informationen über das ESM-Paket.<br>
 */
/** public-Class**/
public class ESM_Info implements ESM_Finals
{

   /**
    * Get the packet's name.<br>
    * @return The name of the packet
    */
   public static String getPackName()
   {
      return PACK_NAME;
   }

  
   /**
    * Get the packet's copyright.<br>
    * @return A CopyrightInformation for the packet
    */
   public static String getCopyright()
   {
      return COPYRIGHT;
   }


   /**
    * Date of building of the packet.
    * @return Date of building (String)
    */
   public static String getLastbuilt()
   {
      return LASTBUILT;
   }


   /**
    * Get the path from which the packet was loaded, i.e. whether we have
    * a JAR-file or a class-path.
    * @return The path/name of the JAR-file from which the classloader got the packet; "?" if failed
    */
   public static String getLoadPath()
   {
      String strHlp;
      try
      {
         java.net.URL urlHlp;
         // The resource name is resolved relative to this class's package, so the URL points at
         // the class file itself, inside a JAR or a directory.
         urlHlp = new ESM_Info().getClass().getResource("ESM_Info.class");
         if(null != urlHlp)
         {
            int nEnd;
            nEnd = urlHlp.toString().lastIndexOf("ESM_Info.class");
            // Cuts only the class file name and keeps the package path and trailing slash, e.g.
            // jar:file:/lib/x.jar!/de/pririria/pack/esm/ESM_Info.class becomes
            // jar:file:/lib/x.jar!/de/pririria/pack/esm/.
            strHlp = urlHlp.toString().substring(0, nEnd);
         }
         else
         {
            // The fallback is the whole class path, which can list several entries.
            strHlp = System.getProperty("java.class.path");
         }
      }
      catch(Exception e)
      {
         strHlp = "?";
      }
      return strHlp;
   }


   /**
    * Get the packet's java-name, which can be used for Class.forName(...).<br>
    * @return Packet's name (String)
    */
   public static String getJavaName()
   {
      return new ESM_Info().getClass().getPackage().getName();
   }


   /**
    * Possible license-information to be returned.
    * @return Future license-information; currently <code>null</code>
    */
   public static Object getLicense()
   {
      return null;
   }


   /**
    * Whether the packet has been loaded sealed, i.e. from a JAR-file with
    * Sealed set to "true" in the manifest-file.<br>
    * @return If the packet has been loaded as sealed (cannot be <i>extended</i>)
    */
   public static boolean isSealed()
   {
      return new ESM_Info().getClass().getPackage().isSealed();
   }
}
