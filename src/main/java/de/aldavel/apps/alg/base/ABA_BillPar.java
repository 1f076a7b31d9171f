package de.aldavel.apps.alg.base;

import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eprof.EPROF_Store;

import java.io.Serializable;

//#######################################################################################################
//#######################################################################################################
public class ABA_BillPar implements Serializable {

//==> BasisKlassenVariablen-Declarationen, für interne Algorithmen-Parameter
// ====

  public EACAL_Store eacalStore = null;  // Kalender-Parameter zum Einlesen des Kalenders
  public EPROF_Store eprofStore = null;  // Parameter zum Einlesen des Lastprofils

  /**
   * Billing period bounds; they stay null until a caller sets them, since the constructor leaves
   * every field at its default.
   */
  public EAO_Timestamp eaoTsBillStart = null;
  public EAO_Timestamp eaoTsBillEnd   = null;

// Parameter zum Verkürzen des Zeitbereichs für die Berechnung auf einen von den Eingangsdaten einzecshränkten Stückel

  public EAO_Timestamp eaoTsReadStart = null;
  /**
   * Nothing here keeps the read window inside the billing window; each pair is set on its own.
   */
  public EAO_Timestamp eaoTsReadEnd   = null;

  public EAO_TimeBase eaoTbForTlz = null; // local time base for presenting timestamps
  public byte bytPubKeyForTlz[] = null; // foreign public key for timestampsagain local time base
  /**
   * The public key in bytPubKeyForTlz is only meant to apply when this switch is true; a key left
   * set while the switch is false stays inert.
   */
  public boolean bUsePubKeyTlz = false; // switch for timestamp conversion

  public long lOffsUtcLocForTlz=0;
  /**
   * Companion switch for lOffsUtcLocForTlz, so an offset of 0 can be told apart from no offset at
   * all.
   */
  public boolean bUseOffsUtcLocForTlz=false;







//#######################################################################################################
  public ABA_BillPar() {
    super();
  }

} // class
