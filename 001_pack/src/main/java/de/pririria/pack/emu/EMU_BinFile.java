package de.pririria.pack.emu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Sammlung von Hilfsfunktionen fuer Binaerdateien.
 */
public class EMU_BinFile
{
  /**
   * Legt fest, dass eine Dateierweiterung immer ergaenzt wird.
   */
  public static final int EXT_ADD          = 0;
  /**
   * Legt fest, dass eine Dateierweiterung nur ergaenzt wird, wenn der Dateiname kein
   * Suffix besitzt.
   */
  public static final int EXT_ADD_IF_EMPTY = 1;

  /**
   * The largest number of bytes requested by one read call.
   */
  private static final int nBlock  = 32768;


  /**
   * Liest den gesamten Datei-Inhalt in ein Byte-Array ein und liefert dieses zurueck.
   */
  public static byte[] load( String[] strErr, String strFname)
  {
    FileInputStream    fois = null;
    int                rdSum;
    int                nLength;
    int                nBlockSize;
    byte[]             fileData;


    try
    {
      fois = new FileInputStream( strFname);

      // The array size is fixed by available() when the file is opened. Bytes beyond that size are
      // never read.
      nLength    = fois.available();
      fileData   = new byte[nLength];

      nBlockSize = nBlock;
      rdSum   = 0;
      // die naechste Blockgroesse ist die zuletzt gelesene Anzahl
      while ((0 < nBlockSize) && (rdSum < nLength))
      {
        // The last block is clamped so that read never writes past the array. For a length of
        // 70000 the reads are 32768, 32768 and 4464.
        if (nBlockSize > (nLength - rdSum)) {nBlockSize = nLength - rdSum;}
        nBlockSize = fois.read( fileData, rdSum, nBlockSize);
        // At end of stream read returns -1, which stops the loop. The partly filled array is still
        // returned.
        if (0 < nBlockSize) {rdSum += nBlockSize;}
      }
      fois.close();
    }
    catch (Exception e)
    {
      // strErr needs at least one element. It is written only on failure, so a caller should
      // preset it.
      strErr[0] = e.toString();
      fileData  = null;
      if (null != fois) {try {fois.close();} catch (Exception e2) {}}
    }
    return( fileData);
  } // of public static byte[] load( String[] strErr, String strFname)


  /**
   * Schreibt ein Byte-Array in die angegebene Datei und liefert einen 'null'-String
   * zurueck oder sonst die spezifische Fehlermeldung.
   */
  public static String write( byte[] fileData, String strFname,
                              String strErrMsg1, String strErrMsg2)
  {
    String       strFooser;
    FileOutputStream foos = null;


    strFooser = null;
    try
    {
      foos = new FileOutputStream( strFname);
      if (null != foos)
      {
        foos.write( fileData);
        foos.close();
      }
      else {strFooser = strErrMsg1;}
    }
    catch (Exception e)
    {
      strFooser = strErrMsg2 + e.toString();
      if (null != foos) {try {foos.close();} catch (Exception e2) {}}
    }
    return( strFooser);
  } // of public static String write( byte[] fileData, String strFname, String strErrMsg1, String strErrMsg2 )


  /**
   * Fuegt an den angegebenen Dateinamen die Suffix-Zeichenfolge an und benennt die
   * angegebene Datei (ueber 'java.io.File') entsprechend um.<BR>
   * Gibt es bereits eine Datei mit dem neuen Namen, wird diese vor dem Umbenennen
   * der angegebenen Datei geloescht.
   *
   * @param strFname String
   *        der Dateiname (Rechner-Pfad und -Name) der zu sichernden Datei
   * @param nExtMode int
   *        Festlegung ueber Parameter-Wert, wie die Erweiterung ergaenzt wird.<BR>
   *        [EXT_ADD, EXT_ADD_IF_EMPTY]
   * @param strExt String
   *        die Dateinamens-Erweiterung
   * @param strErrMsg1 String
   *        die Fehlermeldung, wenn die vorhandene Sicherungsdatei nicht geschrieben
   *        bzw. geloescht werden kann
   * @param strErrMsg2 String
   *        die Fehlermeldung, falls die zu sichernde Datei nicht geschrieben
   *        bzw. umbenannt werden kann
   * @param strErrMsg3 String
   *        die Einleitung der Fehlermeldung bei einer Ausnahme
   * @return String
   *        'null', wenn die Umbenennung erfolgreich war; ansonsten der Fehlertext
   */
  public static String makeBak(  String strFname, int nExtMode, String strExt,
                                 String strErrMsg1, String strErrMsg2, String strErrMsg3)
  {
    File   fSrc, fDst;
    String strErrMsg;
    String strVal;


    strErrMsg = null;
    fSrc      = null;
    fDst      = null;
    try
    {
      fSrc = new File( strFname);
      // A missing source file is not an error: null is returned and nothing is renamed.
      if ((null != fSrc) && (true == fSrc.exists()))
      {
        if (true != fSrc.canWrite())
        {
          strErrMsg = strErrMsg2;
        }
        else
        {
          // strPath is passed as null, so setFilename never returns null here.
          strVal = setFilename( strFname, nExtMode, null, strExt);
          fDst = new File( strVal);
          if (true == fDst.exists())
          {
            if (true != fDst.canWrite())
            {
              strErrMsg = strErrMsg1;
            }
            else
            {
              // An existing backup is deleted first, because renameTo can fail when the target
              // already exists on some platforms.
              if (false == fDst.delete())
              {
                strErrMsg = strErrMsg1;
              }
            }
          }
          // The rename runs only if no earlier step set an error.
          if (null == strErrMsg)
          {
            if (false == fSrc.renameTo( fDst))
            {
              strErrMsg = strErrMsg2;
            }
          }
        } // of else
      }
    }
    catch (Exception e)
    {
      strErrMsg = new String( strErrMsg3 + e.toString());
    }
    return( strErrMsg);
  } // of public static String makeBak(  String strFname, int nExtMode, String strExt, String strErrMsg1, String strErrMsg2, String strErrMsg3)



  /**
   * Logische Abfrage, ob die angegebene Datei existiert.<BR>
   * <I>true</I> oder <I>false</I> werden zurueck geliefert.
   */
  public static boolean exists( String strFname)
  {
    boolean bExists;
    File    f;


    bExists = false;
    try
    {
      f = null;
      // new File(null) throws, and the empty catch turns that into false.
      f = new File( strFname);
      if ((null != f) && (true == f.exists()))
      {
        bExists = true;
      }
    }
    catch (Exception e) {}
    return( bExists);
  }


  /**
   * Fuegt an den angegebenen Dateinamen die Suffix-Zeichenfolge an und liefert das
   * Ergebnis zurück.
   *
   * @param strFname String
   *        der Dateiname (Rechner-Pfad und -Name) der zu sichernden Datei
   * @param nExtMode int
   *        Festlegung ueber Parameter-Wert, wie die Erweiterung ergaenzt wird.<BR>
   *        [EXT_ADD, EXT_ADD_IF_EMPTY]
   * @param strPath String
   *        wenn nicht 'null', wird 'null' zurueckgeliefert
   * @param strExt String
   *        die Dateinamens-Erweiterung
   * @return String
   *        Ersatz-Dateiname
   */
  public static String setFilename( String strFname,    int nExtMode,
                                    String strPath, String strExt)
  {
    int  nS, nP;
    String strRet;

    //---------------------------------------------
    // Pfad-Ersatz wird nicht unterstuetzt:
    nS = -1;
    nP = -1;
    // Any non-null strPath makes the result null.
    if (null != strPath)
    {
      return( null);
    }

    //---------------------------------------------
    // Erweiterung ergaenzen:
    if (null != strExt)
    {
      switch (nExtMode)
      {
        case EXT_ADD:
          strRet = strFname + "." + strExt;
          break;

        case EXT_ADD_IF_EMPTY:
          // A suffix is added only when the last dot is not in the final path component.
          // "dir.x/file" gains the extension; "data.txt" and "dir/.cfg" stay unchanged.
          nS = strFname.lastIndexOf( File.separatorChar);
          nP = strFname.lastIndexOf( '.');
          if ((  (0 <= nS) && (nP <= nS)) ||
              ((0 >  nS) && (0 >  nP))   )
          {
            strRet = strFname + "." + strExt;
          }
          else
          {
            strRet = strFname;
          }
          break;

        // An unknown mode leaves the name unchanged.
        default:
          strRet = strFname;
          break;
      } // of switch (nExtMode)
    } // of if (null != strExt)
    else
    {
      strRet = strFname;
    }

    return( strRet);
  } // of public static String setFilename( String strFname, int nExtMode, String strPath, String strExt)

} // of public class EMU_BinFile
