package de.pririria.pack.epos;

import de.pririria.pack.eao.EAO_System;

import java.io.InputStream;

/**
 * Link-Layer für EPOS.
 *
 * Verpackt eine Nutzlast in einen kleinen, mittleren oder großen Rahmen
 * (Sync, Länge, Nutzlast, Prüfsumme) und packt sie wieder aus.
 */
public class EPOS_LinkLayer extends EPOS_LL_Base {

//PUBLIC=============================================

  /**
  * Erstellt für kleine Links ein Datagram aus Sync, Länge, Nutzdaten nLast und Prüfsumme.<br>
  * @param nLast byte[]
  * @param debug boolean
  * @throws EPOS_Exception
  * @return byte[]
  */
  public static byte[] setSmall (byte[] nLast, boolean debug ) throws EPOS_Exception {

    int i, k, nSum;
    //Länge mini klein
    int nLen = 3 + nLast.length;
    if (debug) {
      EAO_System.println("EPOS-LL-> setSmall (), LEN (inkl.  Frame): "+nLen);
      EAO_System.println("EPOS-LL-> setSmall (), LEN (nur Nutzlast): "+nLast.length);
    }
    byte[] datagram = new byte[nLen];
    //Test der maximalen Größe
    if (250 < nLen) throw new EPOS_Exception("0001_EPOS_LLS_SET_NLAST");

    datagram[0] = 1;
    datagram[1] = (byte)nLen;  //Länge inkl. Frame

    nSum = (datagram[0] + datagram[1]);
    if (debug)
      EAO_System.println("EPOS-LL-> setSmall (), SUM: "+nSum+" (nur header) ...");

    k = 2;
    for (i=0 ; i < nLast.length; i++) {
      datagram[k++] = nLast[i];
      nSum = 0xFF & nSum + nLast[i];  //0xFF & Bitmaske gegen Vorzeichen
    }

    if (debug)
      EAO_System.println("EPOS-LL-> setSmall (), SUM: "+nSum+" (berechnet über: "+i+")");

    datagram[k] =  (byte)nSum;

    if (debug)
      EAO_System.println("EPOS-LL-> setSmall (), SUM: "+datagram[k]+" (als Byte im Frame bei "+k+" ))");

    return datagram;

  }


  /**
  * Extrahiert die Nutzlast einer kleinen Nachricht aus einem Datagram.<br>
  * Es wird kein Versuch unternommen, den Paketanfang zu finden.
  * @param qBuf byte[]
  * @param debug boolean
  * @throws EPOS_Exception
  * @return byte[]
  */
  public static byte[] getSmall ( byte[] qBuf, boolean debug ) throws EPOS_Exception {

    int i, k, nSum, nLen ;
    if (debug) EAO_System.println("EPOS-LL-> getSmall ("+qBuf.length+") ...");
    if (3 > qBuf.length) throw new EPOS_Exception("0002_EPOS_LLS_GET_QBUF");

    //Wie lang
    nLen = qBuf[1];
    nLen = 0xFF & nLen;                //0xFF & Bitmaske gegen Vorzeichen
    nLen -= 3;         //die Nutzlast ist um den Rahmen kleiner
    if (debug) {
      EAO_System.println("EPOS-LL-> getSmall (), LEN (inkl.  Frame): "+(nLen+3));
      EAO_System.println("EPOS-LL-> getSmall (), LEN (nur Nutzlast): "+nLen);
    }
    //Test default-Puffergröße
    if (0 > nLen || 250 < nLen) throw new EPOS_Exception("0003_EPOS_LLS_GET_ZBUF");
    if (qBuf.length < nLen + 3) throw new EPOS_Exception("0002_EPOS_LLS_GET_QBUF");
    byte[] nLast  = new byte[nLen];

    //Sync
    if (1 != qBuf[0]) throw new EPOS_Exception("0004_EPOS_LLS_GET_FRAME");
    nSum = (qBuf[0] + qBuf[1]);  //Sync + Länge addieren
    if (debug)
      EAO_System.println("EPOS-LL-> getSmall (), SUM: "+nSum+" (nur header) ...");
    k = 2;
    for (i=0 ; i < nLen; i++) {
      nLast[i] = qBuf[k++];
      nSum = 0xFF & nSum + nLast[i]; //0xFF & Bitmaske gegen Vorzeichen
    }
    if (debug) {
      EAO_System.println("EPOS-LL-> getSmall (), SUM: "+nSum+" (berechnet über: "+i+")");
      EAO_System.println("EPOS-LL-> getSmall (), SUM: "+qBuf[k]+" (als Byte im Frame bei "+k+" )");
    }

    //Summe
    if ((byte)nSum != qBuf[k]) throw new EPOS_Exception("0005_EPOS_LLS_GET_SUM");

    return nLast;

  }


  /**
  * Erstellt für mittlere Links ein Datagram aus Sync, Länge, Nutzdaten nLast und Prüfsumme.<br>
  * @param nLast byte[]
  * @param debug boolean
  * @throws EPOS_Exception
  * @return byte[]
  */
  public static byte[] setMedium ( byte[] nLast, boolean debug ) throws EPOS_Exception {

    int i, k, nSum, nHlp;
    //Länge mittel
    int nLen = 5 + nLast.length;
    if (debug) {
      EAO_System.println("EPOS-LL-> setMedium (), LEN (inkl.  Frame): "+nLen);
      EAO_System.println("EPOS-LL-> setMedium (), LEN (nur Nutzlast): "+nLast.length);
    }
    byte[] datagram = new byte[nLen];
    //Test der maximalen Puffergröße
    if (65000 < nLen) throw new EPOS_Exception("0011_EPOS_LLM_SET_NLAST");

    datagram[0] = 2;
    nHlp = nLen;
    datagram[1] = (byte)(nHlp >> 8);
    datagram[2] = (byte)nHlp;

    nSum = datagram[0] & 0xFF + datagram[1] & 0xFF + datagram[2] & 0xFF;
    if (debug)
      EAO_System.println("EPOS-LL-> setMedium (), SUM: "+nSum+" (nur header) ...");

    k = 3;
    for (i=0 ; i < nLast.length; i++) {
      datagram[k++] = nLast[i];
      nSum = 0xFF & nSum + nLast[i];  //0xFF & Bitmaske gegen Vorzeichen
    }
    if (debug)
      EAO_System.println("EPOS-LL-> setMedium (), SUM: "+nSum+" (berechnet über: "+i+")");

    nHlp = nSum;

    datagram[k++] = (byte)(nHlp >> 8);
    datagram[k]   = (byte)nHlp;

    if (debug)
      EAO_System.println("EPOS-LL-> setMedium (), SUM: "+datagram[k]+" (als Byte im Frame bei "+k+" ))");

    return datagram;

  }


  /**
  * Extrahiert die Nutzlast einer mittleren Nachricht aus einem Datagram.<br>
  * Es wird kein Versuch unternommen, den Paketanfang zu finden.
  * @param qBuf byte[]
  * @param debug boolean
  * @throws EPOS_Exception
  * @return byte[]
  */
  public static byte[] getMedium ( byte[] qBuf, boolean debug ) throws EPOS_Exception {

    int i, k, nSum, nLen, nHlp ;
    if (debug) EAO_System.println("EPOS-LL-> getMedium ("+qBuf.length+") ...");
    if (5 >= qBuf.length) throw new EPOS_Exception("0012_EPOS_LLM_GET_QBUF");

    //Wie lang
    nHlp = qBuf[1];
    nLen = (0xFF & nHlp) << 8;    //0xFF & Bitmaske gegen Vorzeichen
    nHlp = qBuf[2];
    nLen = nLen | (0xFF & nHlp);    //0xFF & Bitmaske gegen Vorzeichen
    nLen = nLen - 5; //die Nutzlast ist um den Rahmen kleiner
    if (debug) {
      EAO_System.println("EPOS-LL-> getMedium (), LEN (inkl.  Frame): "+(nLen+5));
      EAO_System.println("EPOS-LL-> getMedium (), LEN (nur Nutzlast): "+nLen);
    }
    //Test, ob Puffer so groß ist
    if (0 > nLen || 65000 < nLen) throw new EPOS_Exception("0013_EPOS_LLM_GET_ZBUF");
    if (qBuf.length < nLen + 5) throw new EPOS_Exception("0012_EPOS_LLM_GET_QBUF");
    byte[] nLast  = new byte[nLen];

    //Sync
    if (2 != qBuf[0]) throw new EPOS_Exception("0014_EPOS_LLM_GET_FRAME");
    nSum = qBuf[0] & 0xFF + qBuf[1] & 0xFF + qBuf[2] & 0xFF; //Sync + Länge
    if (debug)
      EAO_System.println("EPOS-LL-> getMedium (), SUM: "+nSum+" (nur header) ...");

    k = 3;
    for (i=0 ; i < nLen; i++) {
      nLast[i] = qBuf[k++];
      nSum = 0xFF & nSum + nLast[i];  //0xFF & Bitmaske gegen Vorzeichen
    }
    if (debug) {
      EAO_System.println("EPOS-LL-> getMedium (), SUM: "+nSum+" (berechnet über: "+i+")");
      EAO_System.println("EPOS-LL-> getMedium (), SUM: "+qBuf[k]+" (als Byte im Frame bei "+k+" )");
    }

    //Summe
    nHlp = 0xFF & qBuf[k++];
    nHlp =  (int) (nHlp << 8);
    nHlp = nHlp | (0xFF & qBuf[k]);
    if (nHlp != nSum) throw new EPOS_Exception("0015_EPOS_LLM_GET_SUM");

    return nLast;

  }


  /**
  * Erstellt für große links ein Datagram aus Sync und Nutzdaten nLast.
  * @param nLast byte[]
  * @param debug boolean
  * @throws EPOS_Exception
  * @return byte[]
  */
  public static byte[] setLarge (byte[] nLast, boolean debug) throws EPOS_Exception {

    int i, nSum, k, nLen;

    //Länge groß
    nLen = 11 + nLast.length;
    if (debug) {
      EAO_System.println("EPOS-LL-> setLarge (), LEN (inkl.  Frame): "+nLen);
      EAO_System.println("EPOS-LL-> setLarge (), LEN (nur Nutzlast): "+nLast.length);
    }
    byte[] datagram = new byte[nLen];

    //Test der Puffergröße
    if (240000000 < nLen) throw new EPOS_Exception("0021_EPOS_LLL_SET_NLAST");

    datagram[0] = 3;

    datagram[1] = (byte)(nLen >> 24);
    datagram[2] = (byte)(nLen >> 16);
    datagram[3] = (byte)(nLen >> 8);
    datagram[4] = (byte)nLen;

    datagram[5] = 0;
    datagram[6] = 0;


    nSum = datagram[0] & 0xFF + datagram[1] & 0xFF + datagram[2] & 0xFF + datagram[3] & 0xFF + datagram[4] & 0xFF + datagram[5] & 0xFF + datagram[6] & 0xFF;
    if (debug)
      EAO_System.println("EPOS-LL-> setLarge (), SUM: "+nSum+" (nur header) ...");

    k = 7;
    for (i=0 ; i < nLast.length; i++) {
      datagram[k++] = nLast[i];
      nSum = 0xFF & nSum + nLast[i];  //0xFF & Bitmaske gegen Vorzeichen
    }
    if (debug)
      EAO_System.println("EPOS-LL-> setLarge (), SUM: "+nSum+" (berechnet über: "+k+")");

    datagram[k++] = (byte)(nSum >> 24);
    datagram[k++] = (byte)(nSum >> 16);
    datagram[k++] = (byte)(nSum >> 8);
    datagram[k] = (byte)nSum;

    if (debug)
      EAO_System.println("EPOS-LL-> setLarge (), SUM: "+datagram[k]+" (als Byte im Frame bei "+k+" ))");

    return datagram;

  }


  /**
  * Extrahiert die Nutzlast einer großen Nachricht aus einem Datagram.<br>
  * Es wird kein Versuch unternommen, den Paketanfang zu finden.
  * @param qBuf byte[]
  * @param debug boolean
  * @throws EPOS_Exception
  * @return byte[]
  */
  public static byte[] getLarge ( byte[] qBuf, boolean debug ) throws EPOS_Exception {

    int i, k, nSum, nLen, nHlp ;
    if (debug) EAO_System.println("EPOS-LL-> getLarge ("+qBuf.length+") ...");
    if (11 >= qBuf.length) throw new EPOS_Exception("0022_EPOS_LLL_GET_QBUF");

    //Wie lang
    nHlp = qBuf[1];
    nLen = (0xFF & nHlp) << 24;   //0xFF & Bitmaske gegen Vorzeichen
    nHlp = qBuf[2];
    nLen = nLen | ((0xFF & nHlp) << 16);  //0xFF & Bitmaske gegen Vorzeichen
    nHlp = qBuf[3];
    nLen = nLen | ((0xFF & nHlp) << 8);  //0xFF & Bitmaske gegen Vorzeichen
    nHlp = qBuf[4];
    nLen = nLen | (0xFF & nHlp);  //0xFF & Bitmaske gegen Vorzeichen
    nLen = nLen - 11; //die Nutzlast ist um den Rahmen kleiner

    if (debug) {
      EAO_System.println("EPOS-LL-> getLarge (), LEN (inkl.  Frame): "+(nLen+11));
      EAO_System.println("EPOS-LL-> getLarge (), LEN (nur Nutzlast): "+nLen);
    }
    //Test, ob Puffer so groß ist
    if (0 > nLen || 240000000 < nLen) throw new EPOS_Exception("0023_EPOS_LLL_GET_ZBUF");
    if (qBuf.length < nLen + 11) throw new EPOS_Exception("0022_EPOS_LLL_GET_QBUF");
    byte[] nLast  = new byte[nLen];

    //Sync
    if (3 != qBuf[0]) throw new EPOS_Exception("0024_EPOS_LLL_GET_FRAME");
    nSum = qBuf[0] & 0xFF + qBuf[1] & 0xFF + qBuf[2] & 0xFF + qBuf[3] & 0xFF + qBuf[4] & 0xFF + qBuf[5] & 0xFF + qBuf[6] & 0xFF; //Sync + Länge
    if (debug)
      EAO_System.println("EPOS-LL-> getLarge (), SUM: "+nSum+" (nur header) ...");

    k = 7;
    for (i=0 ; i < nLen; i++) {
      nLast[i] = qBuf[k++];
      nSum = 0xFF & nSum + nLast[i]; //0xFF & Bitmaske gegen Vorzeichen
    }
    if (debug) {
      EAO_System.println("EPOS-LL-> getLarge (), SUM: "+nSum+" (berechnet über: "+k+")");
      EAO_System.println("EPOS-LL-> getLarge (), SUM: "+qBuf[k]+" (als Byte im Frame bei "+k+" )");
    }
    //Summe
    nHlp = 0xFF & qBuf[k++];
    nHlp =  (int) (nHlp << 8);
    nHlp = nHlp | (0xFF & qBuf[k++]);
    nHlp =  (int) (nHlp << 8);
    nHlp = nHlp | (0xFF & qBuf[k++]);

    nHlp =  (int) (nHlp << 8);                 //hier letzten Durchgang
    nHlp = nHlp | (0xFF & qBuf[k]);

    if (nHlp != nSum) throw new EPOS_Exception("0025_EPOS_LLL_GET_SUM");

    return nLast;

  }


//Zusatzfunktionen
//=============================================


  /**
  * Erstellt ein Datagram aus der Nutzlast nLast und w\u00E4hlt dabei den
  * kleinsten passenden Rahmen (klein, mittel oder gro\u00DF).<br>
  * @param nLast byte[]
  * @param debug boolean
  * @throws EPOS_Exception
  * @return byte[]
  */
  public static byte[] setAuto (byte[] nLast, boolean debug) throws EPOS_Exception {

    int nData;

    nData = nLast.length;

    if (247 > nData) {
        return (EPOS_LinkLayer.setSmall(nLast, debug));
    } else if (64995 > nData) {
        return (EPOS_LinkLayer.setMedium(nLast, debug));
    } else if (239999989 > nData) {
        return (EPOS_LinkLayer.setLarge(nLast, debug));
    } else {
        throw new EPOS_Exception("0031_EPOS_LLA_SET_NLAST");
    } //if

  }


  /**
  * Extrahiert die Nutzlast einer Nachricht beliebiger Länge.<br>
  * Der Rahmen wird anhand des Sync-Bytes gew\u00E4hlt.<br>
  * Bytes, die nach dem Rahmen angeh\u00E4ngt sind, werden ignoriert.
  * @param qBufIn byte[]
  * @param debug boolean
  * @throws EPOS_Exception
  * @return byte[]
  */
  public static byte[] getAuto (byte[] qBufIn, boolean debug) throws EPOS_Exception {

    if (3 <= qBufIn.length) {
      switch (qBufIn[0]) {
        case 1:
          return (EPOS_LinkLayer.getSmall(qBufIn, debug));
        case 2:
          return (EPOS_LinkLayer.getMedium(qBufIn, debug));
        case 3:
          return (EPOS_LinkLayer.getLarge(qBufIn, debug));
        default:
          throw new EPOS_Exception("0032_EPOS_LLA_GET_FRAME");
      } //switch
    } else {
      throw new EPOS_Exception("0033_EPOS_LLA_STP_QBUF");
    } //if

  }


////////////////////////////////////////////////////////////////
// LOGISCHE NACHSTE SCHICHT DER EMBEDDED CONCEPT
////////////////////////////////////////////////////////////////

  /**
   * Liest ein LL-PDU vom Socket-Stream.
   * @param is InputStream
   * @param nTimeout int     Wartezeit in Millisekunden
   * @param bDebug boolean       debug Level
   * @throws Exception
   * @return byte[]              null bei Timeout
   */
  @Override
  public byte[] receive (InputStream         is,
                         int        nTimeout,
                         boolean     bDebug) throws Exception {

    int         n               =  0;
    int         nTime           =  0;
    int         nHeadReceived   =  0;
    int         nRead           =  0;
    int         nLen            =  0;
    byte[]      bytAllReceived = null;
    byte[]      bytHeader       = null;

    if (bDebug) EAO_System.println("EPOS-LL-> RecvBeg -> T-OUT: "+nTimeout+" [ms]");

    bytHeader = new byte[11];  //Default-Wert für den Header

    //Warte bis mind. 3 Bytes da sind.
    //Wenn inzwischen etwas empfangen wird, beginnt die Wartezeit von vorn.
    nTime = 0;
    n = is.available();
    while ((3 > n) && (nTime <= nTimeout)) {

      //Kurz schlagfen
      try {
        Thread.sleep (10);
      } catch (Exception eSleep) {}

      nTime += 10;

      //Reset
      if(n != is.available()) {
        n = is.available();
        nTime = 0;
      }

    } //while

    if(nTime >= nTimeout) return null;

    if (bDebug) EAO_System.println("EPOS-LL-> Recv-HD -> FRAME: 3 ("+is.available()+"), Timeout: "+nTimeout+" [ms]");

    nRead = is.read(bytHeader, 0, 1);  //Frame

    if (bDebug) EAO_System.println("EPOS-LL-> Recv-HD <- FRAME: "+nRead+" ("+is.available()+")");
    if (1 != nRead) throw new EPOS_Exception("0041_EPOS_RCV_READ"); //Read stimmt nicht

    //Frame?
    switch (bytHeader[0]) {
      case 1:             //kleiner Link

          //genug bytes?
          if (1 > is.available()) throw new EPOS_Exception("0043_EPOS_RCV_TIME");

          //Länge
          nRead = is.read(bytHeader, 1, 1);   //Länge lesen

          if (bDebug) EAO_System.println("EPOS-LL-> Recv-LS <- LEN: "+nRead+" ("+is.available()+")");

          if (1 != nRead) throw new EPOS_Exception("0041_EPOS_RCV_READ");

          //nLen (ohne L2-Header lesen!)
          nHeadReceived = 2;  //Sync(1) + L\u00E4nge(1)
          nLen = ((bytHeader[1] & 0xFF)); //unsigned
          nLen = nLen - nHeadReceived; //ohne Header

          break;

      case 2:       //mittlerer Link

          //genug bytes?
          if (2 > is.available()) throw new EPOS_Exception("0043_EPOS_RCV_TIME");

          //Länge
          nRead = is.read(bytHeader, 1, 2);   //Länge lesen

          if (bDebug) EAO_System.println("EPOS-LL-> Recv-LM <- LEN: "+nRead+" ("+is.available()+")");

          if (2 != nRead) throw new EPOS_Exception("0041_EPOS_RCV_READ");

          //nLen (ohne L2-Header lesen!)
          nHeadReceived = 3;  //Sync(1) + L\u00E4nge(2)
          nLen = ((bytHeader[1] & 0xFF)); //unsigned
          nLen = ((nLen << 8) | (bytHeader[2] & 0xFF));
          nLen = nLen - nHeadReceived; //ohne Header

                break;

      case 3:         //großer Link

          //genug bytes?
          nTime = 0;
          while ((6 > is.available()) && (nTime <= nTimeout)) {
            try {
              Thread.sleep (10);
            } catch (Exception eSleep) {}
            nTime += 10;
          }
          if (6 > is.available()) throw new EPOS_Exception("0043_EPOS_RCV_TIME");

          //Länge
          nRead = is.read(bytHeader, 1, 6);   //Länge lesen

          if (bDebug) EAO_System.println("EPOS-LL-> Recv-LL <- LEN: "+nRead+" ("+is.available()+")");

          if (6 != nRead) throw new EPOS_Exception("0041_EPOS_RCV_READ");

          //nLen (ohne L2-Header lesen!)
          nHeadReceived = 7;  //Sync(1) + L\u00E4nge(4) + 2
          nLen = ((bytHeader[1] & 0xFF)); //unsigned
          nLen = ((nLen << 8) | (bytHeader[2] & 0xFF));
          nLen = ((nLen << 8) | (bytHeader[3] & 0xFF));
          nLen = ((nLen << 8) | (bytHeader[4] & 0xFF));
          nLen = nLen - nHeadReceived; //ohne Header

                break;

      default:                       //Rahmen wie erkennen?

          throw new EPOS_Exception("0042_EPOS_RCV_FRAME");

    } //switch

    if (bDebug) EAO_System.println("EPOS-LL-> Recv-DA -> zu lesen: "+nLen+" ("+is.available()+")");

    //Test der Länge (maximale Rahmengröße wie beim Erstellen)
    if (0 > nLen || 240000000 - nHeadReceived < nLen) throw new EPOS_Exception("0042_EPOS_RCV_FRAME");

    //alloziere
    bytAllReceived = new byte[nHeadReceived+nLen];

    //gelesene daten zum allgemeinen array
    for(n=0; n<nHeadReceived; n++)
        bytAllReceived[n]=bytHeader[n];

    //rest lesen
    nTime = 0; nRead = 0;
    while ((nRead < nLen) && (nTime <= nTimeout)) {

      if(1 <= is.available()) {
        n = is.read(bytAllReceived, nHeadReceived+nRead, nLen-nRead);
        nRead += n;

        if(n > 0) nTime = 0; //reset

        if (bDebug) EAO_System.println("EPOS-LL-> Recv-DA <-  gelesen: "+nRead+" ("+is.available()+")");

      }

      //nicht busy
      try {
        Thread.sleep (10);
      } catch (Exception eSleep) {}

      nTime += 10;

    } //while

    if (bDebug) EAO_System.println("EPOS-LL-> Recv-DA <- End-Read: "+nRead+", soll: "+nLen+", avail: "+is.available());

    //Vollständig gelesen?
    if (nRead != nLen) throw new EPOS_Exception("0043_EPOS_RCV_TIME");

    return bytAllReceived;

  }


////////////////////////////////////////////////////////////////
// LOGISCHE VORIGE SCHICHT DER EMBEDDED CONCEPT
////////////////////////////////////////////////////////////////

  /**
   * Verpackt die Nutzlast bytNlast als LL-Daten.
   * @param bytNlast byte[]
   * @param bDebug boolean
   * @throws EPOS_Exception
   * @return byte[]
   */
  @Override
  public byte[] createLLFromLoad (byte[] bytNlast, boolean bDebug) throws EPOS_Exception {

    //Datenl\u00E4nge bestimmen
    return EPOS_LinkLayer.setAuto(bytNlast, bDebug);

  }

  /**
   * Extrahiert LL-konforme Daten zur\u00FCck.
   * @param bytNlast byte[]
   * @param bDebug boolean
   * @throws EPOS_Exception
   * @return byte[]
   */
  @Override
  public byte[] extractLoadFromLL (byte[] bytNlast, boolean bDebug) throws EPOS_Exception {

    return EPOS_LinkLayer.getAuto(bytNlast, bDebug);

  }

  /**
   * Sendet LL-PDU und erh\u00E4lt sie
   * @param strDstHost String
   * @param nDstPort int
   * @param bytToSend byte[]            kann null sein, dann wird keine Nachricht geschickt
   * @param bytToSayGoodBye  byte[]     kann null sein
   * @param bBytChainsAreAL boolean     werden die Byte-Ketten als Nutzlast ein- und ausgepackt?
   * @param nSendTimeout int            Timeout zum Senden in Millisekunden
   * @param nRecvTimeout int            Timeout zum Empfangen in Millisekunden
   * @param bDebug boolean              debug-Level
   * @throws Exception
   * @return byte[]
   */
  @Override
  public byte[] sendRecvLL (String        strDstHost,
                            int           nDstPort,
                            byte[]        bytToSend,
                            byte[]        bytToSayGoodBye,
                            boolean       bBytChainsAreAL,
                            int           nSendTimeout,
                            int           nRecvTimeout,
                            boolean       bDebug) throws Exception {

    byte[] bytResponse = null;

    //Test auf verb\u00FCrgte Eingabe-Daten
    if(null == bytToSend) return null;

    //schlie\u00DFe goodbye ein
    if(null != bytToSayGoodBye && true==bBytChainsAreAL)
      bytToSayGoodBye = this.setAuto(bytToSayGoodBye, bDebug);

    //schlie\u00DFe payload ein
    if(true==bBytChainsAreAL) bytToSend = setAuto(bytToSend, bDebug);

    //Uebertrage
    bytResponse = super.sendRecvLL(strDstHost, //Hostname
                                   nDstPort,   //Port
                                   bytToSend,  //Daten
                                   bytToSayGoodBye,   //Abschiedsgru\u00DF
                                   nSendTimeout,      //Timeout zum Senden
                                   nRecvTimeout,      //Timeout zum Empfangen
                                   bDebug);

    //teste Empfang
    if(null == bytResponse)
          return null;

    //Extrahiere Nutzlast
    if(true==bBytChainsAreAL)
      bytResponse = getAuto(bytResponse, bDebug);

    //fertig
    return bytResponse;

  }



} //EPOS_LinkLayer
