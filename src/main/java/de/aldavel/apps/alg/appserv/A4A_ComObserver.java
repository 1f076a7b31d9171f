/*
 * Watches one communication run from a separate thread and aborts its EM7_Client when the run is
 * cancelled before it finishes. Every AS_REP_TIME ms it reads bComDone and bRunCom from the shared
 * context: it ends quietly once bComDone is true, and it calls abort() at most once when bRunCom
 * turns false while bComDone is still false.
 */
package de.aldavel.apps.alg.appserv;

import de.pririria.pack.emet.em7.EM7_Client;

import java.util.ResourceBundle;

// ----------------------------------------------------------
//  Observation-Klasse zum ueberwachen der Verarbeitung.
// ----------------------------------------------------------
class A4A_ComObserver extends Thread
{
  private A4A_MainKtxt  a4aKtxt;
  private EM7_Client    comClient;
  private ResourceBundle  res;

  // ------------------------------------
  //  Konstruktor (startet den Thread):
  // ------------------------------------
  A4A_ComObserver(A4A_MainKtxt pA4aKtxt,
      EM7_Client pComClient,
      ResourceBundle pRes)
  {
    a4aKtxt   = pA4aKtxt;
    comClient = pComClient;
    res     = pRes;
    // The thread starts as soon as it is constructed, after all fields have been assigned, so the
    // caller needs no separate start().
    start();
  }

  // ---------------------------------------
  // Run zum Ueberwachen der Kommunikation,
  // bei Unterbrechung wird ggf. der Kommunikations-Client
  // abgebrochen.
  // ---------------------------------------
  public void run()
  {
    boolean bRun  = true;
    boolean bDebug1107  = false;

    if(A4A_MainFinals.DEBUG_LEV_5 <= a4aKtxt.nDebug)
      bDebug1107  = true;

    while(!a4aKtxt.bComDone && bRun)
    {
      try
      {
        sleep(A4A_MainFinals.AS_REP_TIME);
      }
      catch(Exception e) {}

      // Cancelled but not finished means the client is aborted; exceptions from abort() are
      // ignored and the observer stops either way.
      if(!a4aKtxt.bRunCom && !a4aKtxt.bComDone)
      {
        try
        {
          comClient.abort();
        }
        catch(Exception e){}

        bRun = false;
      }
    }
  }
}
