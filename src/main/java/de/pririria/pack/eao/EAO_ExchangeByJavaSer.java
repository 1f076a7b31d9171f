package de.pririria.pack.eao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class EAO_ExchangeByJavaSer implements EAO_Exchange
{
  /**
   * Filter-Muster fuer gelesene Objekte: nur Klassen aus Standard-Datenpaketen und dem eigenen Paketbaum
   */
  public static final String STR_OBJ_INPUT_FILTER =
    "java.lang.*;java.util.*;java.math.*;java.sql.*;de.pririria.**;de.aldavel.**;!*";
  private boolean bAbort = false;
  /**
   * <B>true</B>, sobald die laufende Konvertierung beendet ist
   */
  private boolean bDone = false;

  public Vector convToVec( byte[] bytInput, EAO_Abort objToInform ) throws Exception
  {
    Vector vResult = null;

    try
    {
      bDone = false;
      bAbort = false;

      // byteArray enthaelt einen serialisierten Vector
      ByteArrayInputStream bytIstream = new ByteArrayInputStream( bytInput );
      ObjectInputStream objIstream = new ObjectInputStream( bytIstream );
      // nur Klassen aus Standard-Datenpaketen und dem eigenen Paketbaum zulassen
      objIstream.setObjectInputFilter( ObjectInputFilter.Config.createFilter( STR_OBJ_INPUT_FILTER ) );

      vResult = (Vector) objIstream.readObject();
      bDone = true;
      return vResult;

    } // try
    catch ( Exception e )
    {
      bDone = true;
      if ( e.getMessage() != null )
        throw new Exception( EAO_ResTexte.getStringMw( "EAO_ExchangeByJavaSer.STR.ErrConvToVecDetails" ) + e.getMessage() );
      else
      {
        e.printStackTrace();
        throw new Exception( EAO_ResTexte.getStringMw( "EAO_ExchangeByJavaSer.STR.ErrConvToVecDetails" ) + e.toString() );
      } // else

    } // catch

  } // convToVec(byte[],EAO_Abort)

  public byte[] convToByt( Vector vInput, EAO_Abort objToInform )
    throws Exception
  {
    byte[] bytResult = null;

    try
    {
      bDone = false;
      bAbort = false;

      ByteArrayOutputStream bytOstream = new ByteArrayOutputStream();

      // Vector serialisiert in den Byte-Stream schreiben
      ObjectOutputStream objOstream = new ObjectOutputStream( bytOstream );
      objOstream.writeObject( vInput );
      bytResult = bytOstream.toByteArray();

      bDone = true;
      return bytResult;

    } // try
    catch ( Exception e )
    {
      bDone = true;
      if ( e.getMessage() != null )
        throw new Exception( EAO_ResTexte.getStringMw( "EAO_ExchangeByJavaSer.STR.ErrConvToBytDetails" ) + e.getMessage() );
      else
      {
        e.printStackTrace();
        throw new Exception( EAO_ResTexte.getStringMw( "EAO_ExchangeByJavaSer.STR.ErrConvToBytDetails" ) + e.toString() );
      } // else

    } // catch

  } // convToByt(Vector,EAO_Abort)

  public String getStrConvModeHelp()
  {
    return EAO_ResTexte.getStringMw( "EAO_ExchangeByJavaSer.STR.MsgConvModeHelp" );
  }

  public String getStrConvModeName()
  {
    return EAO_ResTexte.getStringMw( "EAO_ExchangeByJavaSer.STR.MsgConvModeName" );
  }

  public int getNConvMode()
  {
    return -2113928192;
  }

  public boolean isBIndeterminate()
  {
    return true;
  }

  /**
   * Wird hier nie abgebrochen.
   *
   * @return immer <B>false</B>
   */
  public boolean getAbort( Object objKtxt, long lPercentDone, String whoToReport )
  {
    return false;
  }

  /**
   * Fordert den Abbruch an.
   *
   * @param <b>bWait:</b> Fordert Programmteil zum Warten auf dessen
   * Fertigstellung auf.
   *
   * @return <b>bDone:</b> ob die Konvertierung bereits beendet ist.
   */
  public boolean setAbort( boolean bWait )
  {
    this.bAbort = true;
    return this.bDone;
  }

}
