package de.pririria.pack.eco;

import java.io.DataOutputStream;
import java.io.FileOutputStream;

/**
 * Hilfsklasse zum Auf- und Abbau einer Modemverbindung ueber ein {@link de.pririria.pack.eco.ECO_Modem ECO_Modem}
 * und einen {@link de.pririria.pack.eco.ECO_Sio ECO_Sio}.<p>
 * Name und Telefon-nummer des Empfaenger-Modems werden haendisch gespeichert.<p>
 * Ausserdem ist der Log-File-Dateiname haendisch und modem-spezifisch.
 * @see ECO_SioComApi
 */
public class ECO_ModemHelper implements ECO_Finals{

// Attributes
  /**
   * Referenz auf das ECO_Modem
   * @see de.pririria.pack.eco.ECO_Modem ECO_Modem
   */
  protected ECO_Modem         ecoModem          = null;

  /**
   * Bezeichnung der Modem-Parameter des Empfaengers
   */
  protected String            strModPar         = null;

  /**
   * Telefon-nummer des Empfaengers
   */
  protected String            strModTel         = null;

  /**
   * Log-Stream des Modems.
   */
  protected DataOutputStream  logStream         = null;

  /**
   * Referenz auf den haendischen {@link de.pririria.pack.eco.ECO_Sio ECO_Sio}.
   */
  protected ECO_Sio           ecoSio            = null;

  /**
   * Haendisch gesetzter Port, falls {@link de.pririria.pack.eco.ECO_Sio ECO_Sio} == null.<p>
   * <code>getPort()</code> liefert den Namen des vorhandenen ECO_Sio, sonst diesen Wert.
   */
  protected String            strPort           = null;

  /**
   * Haendisch gesetzter LogFile-Dateiname des Modems.
   */
  protected String            strModLogFileName = "MODEM.LOG";



// Fehlertexte des Helpers
  private static final String ERR_SIO_GLOBAL       = "ECO_ModemHelper.STR.0000_SioError";
  private static final String ERR_MODEM_NULL       = "ECO_ModemHelper.STR.0001_ParModemNull";
  private static final String ERR_MODPAR_NULL      = "ECO_ModemHelper.STR.0002_ParNameNull";
  private static final String ERR_MODTEL_NULL      = "ECO_ModemHelper.STR.0003_NumberNull";
//---------------------------------------------------------



// Constructoren
  /**
   * Default-Constructor
   */
  public ECO_ModemHelper(){
  }


  /**
   * Erzeugt einen {@link de.pririria.pack.eco.ECO_ModemHelper ECO_ModemHelper} mit dem Modem newModem
   * @param newModem      Modem-Parameter (Referenz!)
   */
  public ECO_ModemHelper( ECO_Modem newModem ) throws ECO_Exception{
    // A null modem is refused, so a helper built here always has ecoModem set. The default
    // constructor leaves it null, and runConnect then creates one.
    if( newModem == null )
      throw new ECO_Exception( ERR_MODEM_NULL );
    this.ecoModem = newModem;
  }
//---------------------------------------------------------



// Getter/Setter
  /** Getter von ecoModem
   * @return ecoModem
   */
  public ECO_Modem getEcoModem(){
    return this.ecoModem;
  }


  /** Setter von ecoModem
   * @param newModem      neuer Modem-Parameter (Referenz!)
   * @see de.pririria.pack.eco.ECO_Modem ECO_Modem
   */
  public void setEcoModem( ECO_Modem newModem ) throws ECO_Exception{
    // Null is refused here too, so this setter cannot clear the modem.
    if( newModem == null )
      throw new ECO_Exception( ERR_MODEM_NULL );
    this.ecoModem = newModem;
  }


  /** Getter von 'strModPar
   * @return ECO_Modem-Parametername des Modems, was kommuniziert werden soll.
   * @see de.pririria.pack.eco.ECO_Modem ECO_Modem
   */
  public String getModPar(){
    return this.strModPar;
  }


  /** Setter von 'strModPar
   * @param strNew      neuer ECO_Modem-Parametername des Modems, was kommuniziert werden soll (Referenz!)
   * @see de.pririria.pack.eco.ECO_Modem ECO_Modem
   */
  public void setModPar( String strNew ) throws ECO_Exception{
    // Null is refused. runConnect only calls this for non-null arguments, so passing null there
    // keeps the stored name.
    if( strNew == null )
      throw new ECO_Exception( ERR_MODPAR_NULL );
    this.strModPar = strNew;
  }


  /** Getter von 'strModTel'
   * @return Telefon-nummer des Modems als String, was kommuniziert werden soll.
   * @see de.pririria.pack.eco.ECO_Modem ECO_Modem
   */
  public String getModTel(){
    return this.strModTel;
  }


  /** Setter von 'strModTel'
   * @param strNew      neue Telefon-nummer des Modems, was kommuniziert werden soll (Referenz!)
   * @see de.pririria.pack.eco.ECO_Modem ECO_Modem
   */
  public void setModTel( String strNew ) throws ECO_Exception{
    // Null is refused. runConnect skips this call for a null number, so the stored number stays.
    if( strNew == null )
      throw new ECO_Exception( ERR_MODTEL_NULL );
    this.strModTel = strNew;
  }


  /** Getter von 'strModLogFileName'
   * @return LogFileName des Modems, was kommuniziert werden soll.
   * @see de.pririria.pack.eco.ECO_Modem ECO_Modem
   */
  public String getModLogFileName(){
    return this.strModLogFileName;
  }


  /** Setter von 'strModLogFileName'
   * @param strNew      neuer LogFileName des Modems, was kommuniziert werden soll (Referenz!)
   * @see de.pririria.pack.eco.ECO_Modem ECO_Modem
   */
  public void setModLogFileName( String strNew ){
    this.strModLogFileName = strNew;
  }


  /** Getter von ecoSio
   * @return ecoSio
   */
  public ECO_Sio getEcoSio(){
    return this.ecoSio;
  }


  /** Setter von ecoSio
   * @param ecoSioNew     neuer SIO
   */
  public void setEcoSio( ECO_Sio ecoSioNew ){
    // Detaching closes the old Sio first. Close errors are ignored, so the reference is cleared
    // either way.
    if( ecoSioNew == null && this.ecoSio != null ){
      try{ this.ecoSio.sioClose(); }catch(Exception e ){}
    }
    this.ecoSio = ecoSioNew;
  }


  /** Getter von Port
   * @return der aktuelle Port.
   */
  public String getPort(){
    // An attached Sio wins over strPort, so the two can differ until the Sio is dropped.
    if( this.ecoSio != null )
      return this.ecoSio.getOsName();
    return this.strPort;
  }


  /** Setter von Port
   * @param strNewPort    der neue Port
   */
  public void setPort( String strNewPort ) throws Exception{
    // A null port closes and detaches the Sio and clears the fallback name.
    if( strNewPort == null ){
      this.setEcoSio(null);
      this.strPort = null;
      return;
    }
    if( this.ecoSio != null ){
      // Only a changed name closes the attached Sio and renames it. The next runConnect reopens it
      // because it is then not open.
      if( !strNewPort.equals( this.ecoSio.getOsName() )){
        this.ecoSio.sioClose();
        this.ecoSio.setOsName( strNewPort );
      }
    }
    // strPort is updated even while a Sio is attached, so it stays the fallback once the Sio is
    // removed.
    this.strPort = new String( strNewPort );
  }
//---------------------------------------------------------








/**
 * Verbindet sich mit dem gespeicherten Modem
 * @param strNewPar     Parameter-Name
 * @param strNewTel     Telefon-nummer/das Ziel
 * @param strNewPort    x-belieb. Port
 */
  public void runConnect( String strNewPar, String strNewTel, String strNewPort, boolean bClose) throws ECO_Exception{
    // Records whether this call opened the port. On failure only a port opened here is closed, and
    // one opened by the caller stays open.
    boolean bSioOpened = false;
    try{
      // Null arguments keep the values stored earlier.
      if( strNewPar  != null ) this.setModPar( strNewPar );
      if( strNewTel  != null ) this.setModTel( strNewTel );
      if( strNewPort != null ) this.setPort  ( strNewPort );
      if( ecoModem == null )
        ecoModem = new ECO_Modem( null );
      ecoModem.setStrModemPar( strModPar );
      ecoModem.setStrModemTel( strModTel );


      // A new ECO_SioComApi is created only when none is attached. It takes strPort as both OS
      // name and alias.
      if( ecoSio == null ){
        ecoSio = new ECO_SioComApi();
        ecoSio.setOsName( strPort );
        ecoSio.setAlias( strPort );
      }
      // The log stream is opened once and reused on later calls, so changing strModLogFileName
      // afterwards has no effect. FileOutputStream truncates an existing file. A null file name
      // skips creating a log.
      if( logStream == null && strModLogFileName != null ){
        logStream = new DataOutputStream(new FileOutputStream(strModLogFileName));
      }
      ecoSio.setLogStream( logStream );
      if( !ecoSio.isOpen() ){
        ecoSio.sioOpen();
        bSioOpened = true;
      }
      // The line settings are copied from the modem on every call, so a changed modem takes effect
      // even on a port that stayed open.
      ecoSio.setBaudrate   ( new Integer( ecoModem.getBaudrate   () ) );
      ecoSio.setHandshake  ( new Integer( ecoModem.getHandshake  () ) );
      ecoSio.setAnzDatBits ( new Integer( ecoModem.getAnzDatBits () ) );
      ecoSio.setParity     ( new Integer( ecoModem.getParity     () ) );
      ecoSio.setAnzStoBits ( new Integer( ecoModem.getAnzStoBits () ) );
      ecoSio.setSendTimeout(              ecoModem.getSendTout   ()   );
      ecoSio.setRecvTimeout(              ecoModem.getRecvTout   ()   );
      // Init runs before connect on the same Sio.
      ecoModem.runInit( ecoSio );
      ecoModem.runConnect( ecoSio );
      // With bClose false the port stays open, for example for a later runHangUp.
      if( bClose )
        ecoSio.sioClose();
    }catch( Exception e ){
      // Every failure is rethrown as ECO_Exception with ERR_SIO_GLOBAL plus the original message.
      // Close errors are swallowed so the original cause is the one reported.
      if( ecoSio != null && bSioOpened ){
         try{ ecoSio.sioClose(); }catch(Exception e2){};
      }
      e.printStackTrace();
      throw new ECO_Exception( ERR_SIO_GLOBAL + " -> " + e.getMessage() );
    }
  }
//---------------------------------------------------------







/**
 * Bricht eine Modemverbindung ab.
 */
  public void runHangUp( boolean bClose ) throws ECO_Exception{
    boolean bSioOpened = false;
    try{
      // Without a modem or a Sio this does nothing and returns normally.
      if( ecoModem != null &&  ecoSio  != null ){
        // A closed port is reopened, as in runConnect, and closed again on failure only if opened
        // here.
        if( !ecoSio.isOpen() ){
          ecoSio.sioOpen();
          bSioOpened = true;
        }
        ecoModem.runHangUp( ecoSio );
        if( bClose )
          ecoSio.sioClose();
      }
    }catch( Exception e ){
      if( ecoSio != null && bSioOpened ){
         try{ ecoSio.sioClose(); }catch(Exception e2){};
      }
      e.printStackTrace();
      throw new ECO_Exception( ERR_SIO_GLOBAL + " -> " + e.getMessage() );
    }
  }
//---------------------------------------------------------

}
