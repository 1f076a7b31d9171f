package de.aldavel.apps.alg.appserv;

import de.pririria.pack.emet.em7.EM7_Client;

import java.util.ResourceBundle;

// ----------------------------------------------------------
//  Auslesung im Hintergrund (Kommando REQ_PROF von A4A_Tools):
//  liest mit EM7_Client nach a4aKtxt.ecoProp1107 den Lastgang,
//  legt Rohdaten bzw. Fehlermeldung im Kontext ab.
//  A4A_ComObserver bricht den Client ab, wenn bRunCom vorher
//  zurueckgesetzt wird (Kommando GET_PROF mit Abbruch).
// ----------------------------------------------------------
class A4A_RunCom extends Thread
{
  private A4A_MainKtxt  a4aKtxt;
  private ResourceBundle  res;

  // ------------------------------------
  //  Konstruktor (startet den Thread):
  // ------------------------------------
  A4A_RunCom(A4A_MainKtxt pA4aKtxt,
      ResourceBundle pRes)
  {
    a4aKtxt   = pA4aKtxt;
    res     = pRes;
    a4aKtxt.bComDone = false;
    start();
  }

  // ---------------------------------------
  //  Run: Auslesen, Ergebnis ablegen
  // ---------------------------------------
  public void run()
  {
    byte[] bytData  = null;
    String strError = null;

    try
    {
      EM7_Client comClient = new EM7_Client(a4aKtxt.ecoProp1107);
      new A4A_ComObserver(a4aKtxt, comClient, res);
      bytData = comClient.getLprof(a4aKtxt.ecoProp1107.lReadStart,
          a4aKtxt.ecoProp1107.lReadEnde, true, true);
    }
    catch(Exception e)
    {
      strError = e.toString();
    }
    // abgebrochen: Abbruchmeldung statt Daten
    if(!a4aKtxt.bRunCom)
    {
      bytData  = null;
      strError = res.getString("STR_IPR_CS_ABORT");
    }

    // Ergebnis zuerst ablegen, dann freigeben (GET_PROF liest es, sobald bRunCom false ist)
    a4aKtxt.bytDatLastReadout = bytData;
    a4aKtxt.strErrLastReadout = strError;
    a4aKtxt.bComDone  = true;
    a4aKtxt.bRunCom   = false;
  }
}
