/*
 * Static helpers for binary files. They read a whole file or URL into a byte array, write or
 * append bytes, rename a file to a backup name and check whether a file exists. Errors are turned
 * into strings instead of exceptions: load returns null and puts the message into strResult[0],
 * while write and makeBak return null on success or an error text on failure. makeBak builds the
 * backup name with setFilename, whose mode constants decide whether an extension is always
 * appended or only when none is present.
 */
package de.pririria.pack.emu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;


public class EMU_BinFile {



  /**
   * With EXT_ADD the extension is always appended. With EXT_ADD_IF_EMPTY it is appended only when
   * the file-name part has no dot. setFilename matches the second mode as the literal 1.
   */
  public static final int   EXT_ADD         = 0;
  public static final int   EXT_ADD_IF_EMPTY= 1;




  /**
   * Largest number of bytes one read call may fill, here 32768.
   */
  private static final int  nBlock          = 32767+1;














  /**
   * Passing null for strErrSec means a SecurityException reports its own message.
   */
  public static byte[]  load                           ( String[] strResult, URL urlName )
   {return load                                        (  strResult, urlName, null );}

  /**
   * Reads everything from the stream that urlName opens, and the finally block closes the stream
   * on both success and failure. strResult is written only on failure, so it must have at least
   * one element then. A SecurityException gives strErrSec if one is supplied, otherwise the
   * exception's message, or its toString when the message is null or empty.
   */
  public static byte[]  load                           ( String[] strResult, URL urlName,
                                                         String strErrSec )
  {
    try{
    InputStream is = urlName.openStream();
    try {
    // The stream is read until its end.
    return is.readAllBytes();
    }
    finally
    {
      is.close();
    }
    }
    
     
    catch( SecurityException e )
    {
      if ( strErrSec != null )
        strResult[ 0 ] = strErrSec;
      else
      {
        String strHlp = e.getMessage();
        if ( strHlp != null && strHlp.length() > 0 )
          strResult[ 0 ] = e.getMessage();
        else
          strResult[ 0 ] = e.toString();
      }
      return null;
    }
    
    catch( Exception e )
    {
      String strHlp = e.getMessage();
      if ( strHlp != null && strHlp.length() > 0 )
        strResult[ 0 ] = e.getMessage();
      else
        strResult[ 0 ] = e.toString();
      return null;
    }

  }


  public static byte[]  load                           ( String[] strResult, String strName )
   {return load                                        ( strResult, strName, null );}

  /**
   * The array is sized from available(), which for a local file is the number of bytes left. The
   * loop fills it in chunks and stops when it is full or read returns no bytes. For 70000 bytes
   * the reads are 32768, 32768 and 4464.
   */
  public static byte[]  load                           ( String[] strResult, String strName,
                                                         String strErrSec )
  {
    try{
    FileInputStream fis = new FileInputStream( strName );
    try {
    int nAnzahl = fis.available();
    
    byte[] bytResult = new byte[ nAnzahl ];
    int n = nBlock;
    int nDone = 0;

    // read in blocks of at most nBlock bytes
    while ( n > 0 && nDone < nAnzahl )
    {
      if ( n > nAnzahl - nDone )
        n = nAnzahl - nDone;
      n = fis.read ( bytResult, nDone, n );
      if ( n > 0 )
        nDone += n;
    }
    fis.close();
    
    return bytResult;
    }
    finally
    {
      fis.close();
    }
    }
    
    catch( SecurityException e )
    {
      if ( strErrSec != null )
        strResult[ 0 ] = strErrSec;
      else
        strResult[ 0 ] = e.getMessage();
      return null;
    }
    
    catch( Exception e )
    {
      String strHlp = e.getMessage();
      if ( strHlp != null && strHlp.length() > 0 )
        strResult[ 0 ] = e.getMessage();
      else
        strResult[ 0 ] = e.toString();
      return null;
    }

  }







  /**
   * These two overloads overwrite the file. Only the full overload can append.
   */
  public static String write                           ( byte[] bytToSave, String strName,
                                                         String strErrOpen, String strErrSave )
   {return write                                       ( bytToSave, strName,
                                                         strErrOpen, strErrSave,
                                                         null, false );}

  public static String write                           ( byte[] bytToSave, String strName,
                                                         String strErrOpen, String strErrSave,
                                                         String strErrSec )
   {return write                                       ( bytToSave, strName,
                                                         strErrOpen, strErrSave,
                                                         strErrSec, false );}

  /**
   * Returns null when all bytes are written. With bAppend true the file is opened in append mode,
   * otherwise it is truncated. The finally block closes the stream even when write fails, and a
   * failure is reported through the catch blocks below.
   */
  public static String write                           ( byte[] bytToSave, String strName,
                                                         String strErrOpen, String strErrSave,
                                                         String strErrSec, boolean bAppend )
  {
    String strResult = null;

    try {

    FileOutputStream fos;
    if ( bAppend )
      fos = new FileOutputStream ( strName, true );
    else
      fos = new FileOutputStream ( strName );
    try {
    fos.write( bytToSave );
    }
    finally
    {
      fos.close();
    }
    return strResult;
    }

     
    catch( SecurityException e )
    {
      if ( strErrSec != null )
        return strErrSec;
      else
      {
        String strHlp = e.getMessage();
        if ( strHlp != null && strHlp.length() > 0 )
          return strHlp;
        else
          return e.toString();
      }
    }

    catch( Exception e )
    {
      String strHlp = e.getMessage();
      if ( strHlp != null && strHlp.length() > 0 )
        return strHlp;
      else
        return e.toString();
    }
  }







  /**
   * Passes null for strErrSec, so a SecurityException is reported as strErrEx followed by its
   * message.
   */
  public static String makeBak                         ( String strName, int nMode,
                                                         String strExt,
                                                         String strErrDel, String strErrRen, String strErrEx )
   {return makeBak                                     ( strName, nMode, strExt,
                                                         strErrDel, strErrRen, strErrEx,
                                                         null );}

  /**
   * Renames strName to a backup name derived by setFilename. Null is returned both when the file
   * does not exist and on success. strErrRen covers a source that is not writable, a backup name
   * equal to the source, and a failed rename. strErrDel covers an old backup that cannot be
   * removed. Other exceptions give strErrEx followed by their message.
   */
  public static String makeBak                         ( String strName, int nMode,
                                                         String strExt,
                                                         String strErrDel, String strErrRen, String strErrEx,
                                                         String strErrSec )
  {
    String strBakName = null;

    File fOld = null;
    File fBak = null;


     try {
     
     
     fOld = new File( strName );
     if ( fOld == null )
       return null;
       
     
     else if ( !fOld.exists() )
       return null;

     
     else if ( !fOld.canWrite() )
       return strErrRen;

      
     // For "data.txt" with EXT_ADD and "bak" the backup becomes "data.txt.bak". With
     // EXT_ADD_IF_EMPTY that name already has an extension, so it stays unchanged and the equality
     // check returns strErrRen.
     strBakName = setFilename ( strName, nMode, null, strExt );
     if ( strBakName.equals( strName ) )
       return strErrRen;
     fBak = new File( strBakName );

     // remove an old backup before renaming
     if ( fBak.exists() )
     {
       if ( !fBak.canWrite() )
         return strErrDel;
       else if ( !fBak.delete() )
         return strErrDel;
     }

      
     // renameTo can fail, for example across file systems, and that is reported as strErrRen.
     if ( fOld.renameTo( fBak ) )
       return null;
     else
       return strErrRen;

     }
     
     catch( SecurityException e )
     {
       // A supplied strErrSec is returned alone, without the strErrEx prefix that the other error
       // paths add.
       if ( strErrSec != null )
         return strErrSec;

       String strHlp = e.getMessage();
       if ( strHlp != null && strHlp.length() > 0 )
         return ( strErrEx + strHlp );
       else
         return ( strErrEx + e.toString() );
     }

     catch( Exception e )
     {
       String strHlp = e.getMessage();
       if ( strHlp != null && strHlp.length() > 0 )
         return ( strErrEx + strHlp );
       else
         return ( strErrEx + e.toString() );
     }


  }



  /**
   * Any exception, such as a null name or a SecurityException, is reported as false.
   */
  public static boolean exists                         ( String strName )
  {
    File fChk = null;
    try
    {
      fChk = new File( strName );
      if ( fChk == null )
       return false;
      else if ( !fChk.exists() )
       return false;
      else
       return true;
    }
    catch( Exception e )
    {
      return false;
    }
  }





  /**
   * Returns null as soon as strPath is non-null. A null or empty extension, or an unknown mode,
   * returns strName unchanged. The dot is added only when strExt does not already start with one,
   * so "a" with "txt" and "a" with ".txt" both give "a.txt".
   */
  public static String setFilename                     ( String strName,
                                                         int    nMode,
                                                         String strPath,
                                                         String strExt )
  {
    int nSep = -1;
    int nExt =  -1;


    if ( strPath != null )
      return null;
      

    if ( strExt == null || strExt.length() <= 0 )
    {
       
    }
    else
    {
      switch( nMode )
      {
        case EXT_ADD:
        {

           if( '.' == strExt.charAt(0) ) strName = new StringBuffer( String.valueOf( strName ) ).append( strExt ).toString();
           else strName = new StringBuffer( String.valueOf( strName ) ).append( "." ).append( strExt ).toString();

	}
        break;
        // With the separator '/', "dir/file.txt" has its last dot after the last separator and
        // stays unchanged. "dir.x/file" has its last dot before the separator, so "bak" turns it
        // into "dir.x/file.bak". The separator is the platform's File.separatorChar.
        case 1:
        {

          nSep = strName.lastIndexOf( File.separatorChar );
          nExt = strName.lastIndexOf( '.' );

          // append only if the file name part has no extension yet
          if ( ( nSep >= 0 && nExt <= nSep )
            || ( nSep < 0 && nExt < 0 ) )
          {

            if( '.' == strExt.charAt(0) ) strName = new StringBuffer( String.valueOf( strName ) ).append( strExt ).toString();
            else strName = new StringBuffer( String.valueOf( strName ) ).append( "." ).append( strExt ).toString();

          }
        }
        break;
        default:
      }
    }

     return strName;

  }


}
