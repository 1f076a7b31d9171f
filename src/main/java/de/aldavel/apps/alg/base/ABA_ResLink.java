/*
 * Extends the inherited resource link with per-resource read-window, timestamp-conversion and
 * billing settings. Both constructors let the superclass set up the link, then attach a new
 * ABA_ResPar whose alias is taken from strResAlias. ABA_ClKtxt seeds its vLdProfs and vSuProgs
 * vectors with one default instance, and its delResEntry methods match entries by strResAlias.
 */
package de.aldavel.apps.alg.base;

import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.emu.EMU_ResLink;

//#######################################################################################################
//#######################################################################################################
/** Resource-Link-Klasse */

public class ABA_ResLink extends EMU_ResLink {

  /**
   * Values for nCmdModifier, which selects what is read; new links start with the profile.
   */
  public final static int N_CMD_MODIFIER_PROFILE = 0; // read ppf
  public final static int N_CMD_MODIFIER_PTB_LOG = 1; // read PTB log

  public EAO_Timestamp eaoTsReadStart = null;
  public EAO_Timestamp eaoTsReadEnd   = null;
  public byte bytPubKeyForTlz[] = null; // foreign public key for timestampsagain local time base
  public boolean bUsePubKeyTlz = false; // switch for timestamp conversion
  public EAO_TimeBase eaoTbForTlz = null; // local time base for presenting timestamps
  public long lOffsUtcLocForTlz=0;
  public boolean bUseOffsUtcLocForTlz=false;
  public int nCmdModifier = N_CMD_MODIFIER_PROFILE;
  public Object objReadPar = null;
  public int nObisDefaultMedium = 1;
  public int nObisDefaultChannel = 0;

  public ABA_BillPar abaBillPar = null; // private billing properties

//#######################################################################################################
  public ABA_ResLink() {
    super();
    // The alias is read once here, so a later reassignment of strResAlias does not reach the
    // ABA_ResPar.
    objResPara = new ABA_ResPar();
    ((ABA_ResPar)objResPara).strAlias = strResAlias;
  }

  public ABA_ResLink(String strAlias, boolean bIsFile, String strName, int nPort) {
    super(strAlias, bIsFile, strName, nPort);
    objResPara = new ABA_ResPar();
    ((ABA_ResPar)objResPara).strAlias = strResAlias;
  }

//#######################################################################################################
} // class
