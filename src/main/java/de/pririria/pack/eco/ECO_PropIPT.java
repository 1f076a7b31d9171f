package de.pririria.pack.eco;

import de.pririria.pack.eao.EAO_UsrPass;

import java.util.Vector;

/**
 * Properties fuer die IP-Telemetrie.
 * Erbt von ECO_PropProto.
 */
public class ECO_PropIPT extends ECO_PropProto{
// Infos
  public static final int N_DEFAULT_WATCHDOG_TIME = 20;

  /**
   * Default-Wert fuer den Parameter {@link #bFixLine bFixLine}.
   */
  public static final boolean B_DEFAULT_FIX_LINE = true;
//---------------------------------------------------------


  public Vector        vAccounts              = null;

  /**
   * Benutzer und Passwort.
   * @see de.pririria.pack.eao.EAO_UsrPass EAO_UsrPass
   */
  public EAO_UsrPass   eaoUsrPass             = null;

  public String        strDstAddr             = null;

  public String        strSrcAddr             = null;


  /**
   * Legt fest, ob eine feste Leitung verwendet werden soll, oder nicht.
   */
  public boolean       bFixLine               = B_DEFAULT_FIX_LINE;

  /**
   * Watchdog-Wert, nach dem auf alle Faelle eine Alive-Nachricht gesendet wird.<br>
   * Der Wert ist in Sekunden.
   */
  public int           nWatchdogTime          = N_DEFAULT_WATCHDOG_TIME;

  /**
   * Standard-"SC"rambling-Key.
   */
  public byte[]        bytScrambleKey         = getDefaultScrambleKey();
//---------------------------------------------------------


/**
 * Start a new IPT-Prop.
 */
  public ECO_PropIPT(){
    this.strAlias             = "IP-Telemetrie";
    this.strRemark            = "ECO-Default, IP-T-Slave-Parameter";
    // Retries and protocol come from the IPT constants, replacing the ECO_PropProto defaults.
    this.nNumOfRetries        = this.DEFIPT_NUM_OR;
    this.nProto               = this.DEFIPT_PROTO;
  }





  /**
   * Kept private and handed out only as copies, so no caller can change the shared default.
   */
  private static final byte[] BYT_DEFAULT_SCRAMBLE_KEY = new byte[]{
                    0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0
            };

  /**
   * Getter fuer den Standard-Scramblekey.
   * @return eine Kopie des Standard-Scramblekeys
   */
  public static byte[] getDefaultScrambleKey(){
    // A fresh array on every call. Each ECO_PropIPT instance thus gets its own bytScrambleKey, and
    // writing into one key leaves other instances and the default untouched.
    byte[] bytResult = new byte[BYT_DEFAULT_SCRAMBLE_KEY.length];
    System.arraycopy( BYT_DEFAULT_SCRAMBLE_KEY, 0, bytResult, 0, bytResult.length );
    return bytResult;
  }
}
