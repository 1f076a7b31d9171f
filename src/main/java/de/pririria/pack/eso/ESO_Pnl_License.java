/*
 * Shows license text as a message panel with a title. The URL form defaults to a LICENSE file in
 * the Java home directory, and if that URL cannot be built it shows the exception text instead.
 * The String form takes both title and text from resource strings when they are null.
 */
package de.pririria.pack.eso;

import java.net.URL;


public class  ESO_Pnl_License
    extends ESO_Pnl_Message
{



  public ESO_Pnl_License(URL urlLizenz, String strTitle)
  {
    super(null);
      String strError = null;
      if (strTitle == null)
      {
        strTitle = ESO_ResTexte.getStringMw("ESO_Pnl_License.STR.Title");
      }

      if (urlLizenz == null)
      {
        try
        {
          // Builds a file URL from the java.home property and the platform file separator; whether
          // the file exists is not checked here.
          urlLizenz = new URL ("file", "localhost", System.getProperty("java.home") + System.getProperty("file.separator") + "LICENSE");
        }
        catch (Exception e)
        {
          strError = e.toString();
        }
      }

      super.setMsgHead(strTitle);
      if (strError != null)
      {
          super.setMsgBody(strError);
      }
      else
      {
          super.setMsgBody(urlLizenz);
      }
      return;
    }


  public ESO_Pnl_License(String strLizenz, String strTitle)
  {
    super(null);
      if (strTitle == null)
      {
        strTitle = ESO_ResTexte.getStringMw("ESO_Pnl_License.STR.Title");
      }

      if (strLizenz == null)
      {
        strLizenz = ESO_ResTexte.getStringMw("ESO_Pnl_License.STR.Lizenz");
      }

      super.setMsgHead(strTitle);
      super.setMsgBody(strLizenz);

      return;
    }


}
