/*
 * Static helpers read a whole local file or URL resource into a byte array, write a byte array to
 * a file, rename a file to a backup name and append an extension to a file name. None of them
 * throws to the caller. The load methods return null and put an error text into strResult[0];
 * write and makeBak return the error text, or null on success. Each overload that takes strErrSec
 * puts that text, when it is not null, in place of the SecurityException message. makeBak builds
 * its backup name through setFilename, so its nMode uses the same EXT_ADD / EXT_ADD_IF_EMPTY
 * values.
 */
package de.pririria.pack.emu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class EMU_BinFile {
                                  /** KONSTANTEN           */
  public final static int      EXT_ADD                            = 0;
  public final static int      EXT_ADD_IF_EMPTY                   = 1;
  /**
   * Largest number of bytes the path-based load methods ask for in one read call (32768).
   */
  private final static int     nBlock                             = 32 * 1024;

                                  /** Methoden             */
  public static byte[] load (String[] strResult, URL urlName) {
    // Opens the URL and reads the stream to its end. On any exception the method returns null and
    // stores the exception message in strResult[0], or its toString() when the message is null or
    // empty, so strResult needs at least one element. On success strResult is not touched, so
    // callers must test the returned array, not the slot.
    InputStream  is    = null;
    byte[]       bytResult = null;

    try {
      is      = urlName.openStream();
      // Reads until the end of the stream; the finally block closes it.
      bytResult = is.readAllBytes();

    } catch (SecurityException se)  {
      // Here a SecurityException yields the same text as any other exception; only the strErrSec
      // overload treats it differently.
      String strHlp  = se.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        strResult[0] = se.getMessage();
      }
      else {
        strResult[0] = se.toString();
      }

      return null;
    } catch (Exception ex)  {
      String strHlp  = ex.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        strResult[0] = ex.getMessage();
      }
      else {
        strResult[0] = ex.toString();
      }

      return null;
    } finally {
      // This runs on the success path and on both error paths. A failing close is ignored, so it
      // never replaces the returned data or the message already stored.
      if ( is != null ) {
        try {
          is.close();
        } catch (Exception ex) {
        }
      }
    }

    return bytResult;
  }

  public static byte[] load (String[] strResult, URL urlName, String strErrSec) {
    // Works like the two-argument URL loader, except that a non-null strErrSec becomes the
    // reported text for a SecurityException; other exceptions still report their own message.
    InputStream  is      = null;
    byte[]       bytResult = null;

    try {
      is      = urlName.openStream();
      // Reads until the end of the stream; the finally block closes it.
      bytResult = is.readAllBytes();

    } catch (SecurityException se)  {
      if ( strErrSec != null ) {
        strResult[0] = strErrSec;
      }
      else {
        String strHlp  = se.getMessage();

        if ( strHlp != null  &&  strHlp.length() > 0 ) {
          strResult[0] = se.getMessage();
        }
        else {
          strResult[0] = se.toString();
        }
      }

      return null;
    } catch (Exception ex)  {
      String strHlp  = ex.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        strResult[0] = ex.getMessage();
      }
      else {
        strResult[0] = ex.toString();
      }

      return null;
    } finally {
      if ( is != null ) {
        try {
          is.close();
        } catch (Exception ex) {
        }
      }
    }
    return bytResult;
  }

  public static byte[] load (String[] strResult, String strName) {
    // The array is sized once from available() right after opening, then filled in chunks of at
    // most nBlock bytes. An empty file gives a zero-length array, not null.
    FileInputStream  fis      = null;
    byte[]           bytResult = null;
    int              nAnzahl   = 0;
    int              nHlp      = nBlock;
    int              nDone     = 0;

    try {
      fis       = new FileInputStream(strName);
      nAnzahl   = fis.available();
      bytResult = new byte[ nAnzahl ];

      // Example with 70000 available bytes: the loop requests 32768, then 32768, then 4464 after
      // the clamp below, and stops when nDone reaches 70000.
      while ( nHlp > 0  &&  nDone < nAnzahl ) {
        if ( nHlp > (nAnzahl - nDone) ) {
          nHlp = nAnzahl - nDone;
        }

        // read may deliver fewer bytes than requested. At end of stream it returns -1, which
        // leaves nDone unchanged and ends the loop through the nHlp > 0 test.
        nHlp = fis.read(bytResult, nDone, nHlp);

        if ( nHlp > 0 ) {
          nDone += nHlp;
        }
      }

      // The stream is closed here and again in finally; the second close of an already closed
      // stream has no effect.
      fis.close();

    } catch (SecurityException se)  {
      // This handler stores getMessage() without the toString() fallback, so strResult[0] can end
      // up null here.
      strResult[0] = se.getMessage();

      return null;
    } catch (Exception ex)  {
      String strHlp  = ex.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        strResult[0] = ex.getMessage();
      }
      else {
        strResult[0] = ex.toString();
      }

      return null;
    } finally {
      if ( fis != null ) {
        try {
          fis.close();
        } catch (Exception ex) {
        }
      }
    }

    return bytResult;
  }

  public static byte[] load (String[] strResult, String strName, String strErrSec) {
    // Same chunked read as the two-argument path loader; a non-null strErrSec replaces the
    // SecurityException message.
    FileInputStream  fis      = null;
    byte[]           bytResult = null;
    int              nAnzahl   = 0;
    int              nHlp      = nBlock;
    int              nDone     = 0;

    try {
      fis       = new FileInputStream(strName);
      nAnzahl   = fis.available();
      bytResult = new byte[ nAnzahl ];

      while ( nHlp > 0  &&  nDone < nAnzahl ) {
        if ( nHlp > (nAnzahl - nDone) ) {
          nHlp = nAnzahl - nDone;
        }

        nHlp = fis.read(bytResult, nDone, nHlp);

        if ( nHlp > 0 ) {
          nDone += nHlp;
        }
      }

      fis.close();

    } catch (SecurityException se)  {
      if ( strErrSec != null ) {
        strResult[0] = strErrSec;
      }
      else {
        strResult[0] = se.getMessage();
      }

      return null;
    } catch (Exception ex)  {
      String strHlp  = ex.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        strResult[0] = ex.getMessage();
      }
      else {
        strResult[0] = ex.toString();
      }

      return null;
    } finally {
      if ( fis != null ) {
        try {
          fis.close();
        } catch (Exception ex) {
        }
      }
    }

    return bytResult;
  }

  public static String write(byte[] bytToSave, String strName, String strErrOpen, String strErrSave) {
    // Creates or truncates strName and writes the whole array in one call. Returns null on
    // success; otherwise returns the exception message, or toString() when the message is empty.
    FileOutputStream fos      = null;
    String           strResult = null;

    try {
      fos = new FileOutputStream(strName);

      if ( fos != null ) {
        fos.write(bytToSave);
        fos.close();
      }
      else {
        strResult = strErrOpen;
      }
    } catch (SecurityException se)  {
      String strHlp  = se.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        strResult = se.getMessage();
      }
      else {
        strResult = se.toString();
      }
    } catch (Exception ex)  {
      String strHlp  = ex.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        strResult = ex.getMessage();
      }
      else {
        strResult = ex.toString();
      }
    } finally {
      // The stream is closed again after the explicit close in the try block; errors from this
      // close are discarded.
      if ( fos != null ) {
        try {
          fos.close();
        } catch (Exception ex) {
        }
      }
    }
    return strResult;
  }

  public static String write(byte[] bytToSave, String strName, String strErrOpen, String strErrSave, String strErrSec) {
    // Same as the four-argument write; a SecurityException reports strErrSec when it is not null.
    FileOutputStream fos      = null;
    String           strResult = null;

    try {
      fos = new FileOutputStream(strName);

      if ( fos != null ) {
        fos.write(bytToSave);
        fos.close();
      }
      else {
        strResult = strErrOpen;
      }
    } catch (SecurityException se)  {
      if ( strErrSec != null ) {
        strResult = strErrSec;
      }
      else {
        String strHlp  = se.getMessage();

        if ( strHlp != null  &&  strHlp.length() > 0 ) {
          strResult = se.getMessage();
        }
        else {
          strResult = se.toString();
        }
      }
    } catch (Exception ex)  {
      String strHlp  = ex.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        strResult = ex.getMessage();
      }
      else {
        strResult = ex.toString();
      }
    } finally {
      if ( fos != null ) {
        try {
          fos.close();
        } catch (Exception ex) {
        }
      }
    }
    return strResult;
  }

  public static String makeBak(String strName, int nMode, String strExt, String strErrDel, String strErrRen, String strErrEx) {
    // Renames an existing file to the name produced by setFilename. It returns null on success and
    // also when strName does not exist, since then there is nothing to back up. Example:
    // "data.bin" with EXT_ADD and "bak" is renamed to "data.bin.bak".
    String strBakName = null;
    File   fOld       = null;
    File   fBak       = null;

    try {
      fOld = new File(strName);

      if ( fOld == null  ||  !fOld.exists() ) {
        return null;
      }

      // A read-only original is reported with strErrRen, the same text as a failed rename.
      if ( !fOld.canWrite() ) {
        return strErrRen;
      }

      // The path argument is null, so setFilename never takes its branch that returns null for a
      // path.
      strBakName = EMU_BinFile.setFilename(strName, nMode, null, strExt);
      fBak       = new File(strBakName);

      // An existing backup is removed first, because File.renameTo onto an existing target depends
      // on the platform.
      if ( fBak.exists() ) {
        if ( !fBak.canWrite() ) {
          return strErrDel;
        }

        if ( !fBak.delete() ) {
          return strErrDel;
        }
      }

      if ( !fOld.renameTo(fBak) ) {
        return strErrRen;
      }
    }
    catch (SecurityException se) {
      String strHlp  = se.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        // The detail is appended directly to strErrEx, so any separator text must already be part
        // of strErrEx.
        return strErrEx + strHlp;
      }
      else {
        return strErrEx + se.toString();
      }
    }
    catch (Exception ex) {
      String strHlp  = ex.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        return strErrEx + strHlp;
      }
      else {
        return strErrEx + ex.toString();
      }
    }
    return null;
  }

  public static String makeBak(String strName, int nMode, String strExt, String strErrDel, String strErrRen, String strErrEx, String strErrSec) {
    // Same steps as the six-argument makeBak; a non-null strErrSec is returned alone in place of
    // strErrEx plus the detail.
    String strBakName = null;
    File   fOld       = null;
    File   fBak       = null;

    try {
      fOld = new File(strName);

      if ( fOld == null  ||  !fOld.exists() ) {
        return null;
      }

      if ( !fOld.canWrite() ) {
        return strErrRen;
      }

      strBakName = EMU_BinFile.setFilename(strName, nMode, null, strExt);
      fBak       = new File(strBakName);

      if ( fBak.exists() ) {
        if ( !fBak.canWrite() ) {
          return strErrDel;
        }

        if ( !fBak.delete() ) {
          return strErrDel;
        }
      }

      if ( !fOld.renameTo(fBak) ) {
        return strErrRen;
      }
    }
    catch (SecurityException se) {
      if ( strErrSec != null ) {
        return strErrSec;
      }
      else {
        String strHlp  = se.getMessage();

        if ( strHlp != null  &&  strHlp.length() > 0 ) {
          return strErrEx + strHlp;
        }
        else {
          return strErrEx + se.toString();
        }
      }
    }
    catch (Exception ex) {
      String strHlp  = ex.getMessage();

      if ( strHlp != null  &&  strHlp.length() > 0 ) {
        return strErrEx + strHlp;
      }
      else {
        return strErrEx + ex.toString();
      }
    }
    return null;
  }

  public static boolean exists(String strName) {
    // Returns true only when File.exists() is true. Any exception, including the
    // NullPointerException from new File(null), gives false.
    File fChk = null;

    try {
      fChk = new File(strName);

      if ( fChk == null  ||  !fChk.exists() ) {
        return false;
      }
      else {
        return true;
      }
    }
    catch (Exception ex) {
    }

    return false;
  }

  public static String setFilename(String strName, int nMode, String strPath, String strExt) {
    // Returns strName unchanged when strExt is null or empty or when nMode is neither constant. A
    // leading dot in strExt is not doubled, so "log" and ".log" both turn "x" into "x.log".
    String strFilename = strName;
    int    nSep        = EMU_Finals.NOT_FOUND;
    int    nExt        = EMU_Finals.NOT_FOUND;

    if ( strPath != null ) {
      return null;
    }

    if ( strExt != null  &&  strExt.length() > 0 ) {
      switch (nMode) {
        case EXT_ADD:
        {
          if ( '.' == strExt.charAt(0) ) {
            strFilename = new StringBuffer(String.valueOf(strFilename)).append( strExt ).toString();
          }
          else {
            strFilename = new StringBuffer(String.valueOf(strFilename)).append( "." ).append( strExt ).toString();
          }

          break;
        }

        case EXT_ADD_IF_EMPTY:
        {
          nSep = strFilename.lastIndexOf(File.separatorChar);
          nExt = strFilename.lastIndexOf('.');

          // The extension is added only when no dot follows the last separator. Example with '/'
          // as separator: "/tmp/a.b/file" has its dot before the separator and becomes
          // "/tmp/a.b/file.bak", while "file.txt" has no separator and a dot at 4 and stays
          // unchanged.
          if ( (nSep >= 0  &&  nExt <= nSep) ||
               (nSep < 0  &&  nExt < 0) )
          {
            if ( '.' == strExt.charAt(0) ) {
              strFilename = new StringBuffer(String.valueOf(strFilename)).append( strExt ).toString();
            }
            else {
              strFilename = new StringBuffer(String.valueOf(strFilename)).append( "." ).append( strExt ).toString();
            }
          }

          break;
        }
      }
    }

    return strFilename;
  }

}
