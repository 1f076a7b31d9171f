package de.pririria.pack.epos;

import java.io.InputStream;
import java.io.OutputStream;

/**
* EPOS-Interface fuer LowLevel-Transportschicht
* (Muss bei SendRecv mit einem Timeout enden)
* @see EPOS_LL_Simple
*/
public
interface
   EPOS_LL
{

   /**
    * Verpacken einer Load fuer die LowLevel-Schnittstelle (LL->Socket)
    * @param bytNlast zu sendende Load
    * @param bDebug LowLevel-Debug
    * @return ... zu sendende Load im LL-Format
    * @throws EPOS_Exception Fehler
    */
   public byte[]
   createLLFromLoad(byte[] bytNlast, boolean bDebug) throws EPOS_Exception;

   /**
    * Extrahiert eine gekapselte Load (LL->ALager)
    * @param bytLL Frame im LL-Format
    * @param bDebug LowLevel-Debug
    * @return ... gesendetes Byte-Array
    * @throws EPOS_Exception Fehler
    */
   public byte[]
   extractLoadFromLL(byte[] bytLL, boolean bDebug) throws EPOS_Exception;

   /**
    * Empfangen von Daten und extrahieren der Load
    * @param is Inputstream
    * @param nStartTimeout Starttimeout
    * @param nInterTimeout Zeitlimit zwischen Punkten der Verarbeitung (0=n.b.)
    * @param bDebug LowLevel-Debug
    * @return Payload
    * @throws Exception Fehler
    */
   public byte[]
   recvLL(InputStream is, int nStartTimeout, int nInterTimeout, boolean bDebug) throws Exception;

   /**
    * Senden von Daten nach Packen der Load
    * @param os Outputstream
    * @param bytToSend Zu sendende Load
    * @param nStartTimeout Starttimeout
    * @param nInterTimeout Zeitlimit zwischen Punkten der Verarbeitung (0=n.b.)
    * @param bDebug DEBUG_LL
    * @throws Exception Fehler
    */
   public void
   sendLL(OutputStream os, byte[] bytToSend, int nStartTimeout, int nInterTimeout, boolean bDebug) throws Exception;

   /**
    * Senden einer Anfrage und Empfangen der Servantwort
    * @param strDstHost Servername
    * @param nDstPort Serverport
    * @param bytToSend Zu sendende Daten
    * @param bytToSayGoodBye Bytes zum Abmelden (Beenden der Sitzung)
    * @param bBytChainsAreAL TRUE -> bytes... sind AL-Requests
    * @param nStartTimeout Starttimeout
    * @param nInterTimeout Zeitlimit zwischen Punkten der Verarbeitung (0=n.b.)
    * @param bDebug DEBUG_LL
    * @return Antwort-Payload
    * @throws Exception Fehler
    */
   public byte[]
   sendRecvLL
   (
      String strDstHost,
      int nDstPort,
      byte[] bytToSend,
      byte[] bytToSayGoodBye,
      boolean bBytChainsAreAL,
      int nStartTimeout, int
      nInterTimeout,
      boolean bDebug
   )
   throws Exception;

}/* end interface EPOS_LL */
