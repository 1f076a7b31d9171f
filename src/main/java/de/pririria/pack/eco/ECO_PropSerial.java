package de.pririria.pack.eco;

/**
 * Das Property der seriellen Schnittstelle.
 * Erbt von ECO_PropProto.
 */
public class ECO_PropSerial extends ECO_PropProto{
  /**
   * ECO_Prop1107 assigns this field in its constructor, since it declares no strOsName of its own.
   */
  public String        strOsName              = "COM1";
  public Integer       nBaud                  = DEFSIO_BAUD;
  public Boolean       bRtsState              = DEFSIO_RTS;
  public Boolean       bDtrState              = DEFSIO_DTR;
  public Integer       nHandshake             = DEFSIO_HANDSHAKE;
  public Integer       nAnzDatBits            = DEFSIO_BITANZ;
  public Integer       nAnzStoBits            = DEFSIO_STOANZ;
  public Integer       nTypParity             = DEFSIO_PARITY;
  // Modem-Elemente
  public Boolean       bUseModem              = DEFSIO_MOD_USE;
  public String        strModemPar            = "STANDARD";
  public String        strModemTel            = "0";
//---------------------------------------------------------


/**
 * Start a new Sio-Prop.
 */
  public ECO_PropSerial(){
    this.strAlias             = "COM-1";
    this.strRemark            = "ECO-Default-Sio";
    this.nNumOfRetries        = this.DEFSIO_NUM_OR;
    // Overrides the ECO_PropProto defaults for retries and protocol with the serial constants.
    this.nProto               = this.DEFSIO_PROTO;
  }


/**
 * Im Prinzip Kloppung, aber so kann man sich die Anzeige per default sparen, wenn man
 * Objekte zur besseren Uebersichtlichkeit in JLists etc packen will.
 */
  public String toString(){
    String strRes = null;
    // Paritaet: 0 = None, 1 = Even, 2 = Odd, 3 = Mark, 4 = Space
    switch( this.nTypParity ){
      case 0:     strRes = "N"; break;
      case 1:     strRes = "E"; break;
      case 2:     strRes = "O"; break;
      case 3:     strRes = "M"; break;
      case 4:     strRes = "S"; break;
      default:    strRes = "?";
    }
    // Example: COM1, baud 9600, 8 data bits, parity 0, 1 stop bit, handshake 1 gives "COM1 [9600,
    // 8-N-1], HS: RTS/CTS".
    strRes = strOsName           + " [" +
             nBaud               + ", " +
             nAnzDatBits         + "-" +
             strRes              + "-" +
             nAnzStoBits         + "]";
    // Handshake: 0 = keiner, 1 = RTS/CTS, 2 = Xon/Xoff
    switch( this.nHandshake ){
      case 0:     strRes += ", HS: No"; break;
      case 1:     strRes += ", HS: RTS/CTS"; break;
      case 2:     strRes += ", HS: Xon/Xoff"; break;
      default:    strRes += ", HS: ?";
    }
    return strRes;
  }
}
