package de.pririria.pack.epos;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

/**
* Adapter-Klasse fuer die LowLevel EPOS-Schnittstelle <BR>
* Verpackt die Nutzlast in 4-Byte-Bloecke zwischen ESC/STX- und ESC/EOF-Sequenz<BR>
* Nutzdatenbloecke gleich der ESC-Sequenz werden durch eine vorangestellte ESC-Sequenz maskiert
* @see EPOS_LL
*
*/
public class EPOS_LL_Simple implements EPOS_LL
{
   /** Konstanten */

   /** 4* 27 */
   public static final byte BYT_ESC_SEQ[] = {EPOS_LL_Simple.BYT_CMD_ESC, EPOS_LL_Simple.BYT_CMD_ESC, EPOS_LL_Simple.BYT_CMD_ESC, EPOS_LL_Simple.BYT_CMD_ESC};
   /** 4* 1 */
   public static final byte BYT_STX_SEQ[] = {EPOS_LL_Simple.BYT_CMD_STX, EPOS_LL_Simple.BYT_CMD_STX, EPOS_LL_Simple.BYT_CMD_STX, EPOS_LL_Simple.BYT_CMD_STX};
   /** 3* 26, und N_EOF_IDX_COUNT_FILLED mit Anzahl der Fuellbytes */
   public static final byte BYT_EOF_SEQ[] = {EPOS_LL_Simple.BYT_CMD_EOF, EPOS_LL_Simple.BYT_FILLER, EPOS_LL_Simple.BYT_CMD_EOF, EPOS_LL_Simple.BYT_CMD_EOF};          // EOF-Sequenz
   /** Index des Kommando-Bytes im Block nach einer ESC-Sequenz */
   public static final int N_CMD_IDX = 0;
   /** Index des Info-Bytes fuer EOF-Block mit Anzahl der gesetzten Fuellbytes */
   public static final int N_EOF_IDX_COUNT_FILLED = 1;
   /** Startbyte 'STX' */
   public static final byte BYT_CMD_STX   = (byte) 1;
   /** Endbyte 'EOF' fuer letzten Block ! */
   public static final byte BYT_CMD_EOF   = (byte) 26;
   /** Vorspannbyte 'ESC' fuer EOF oder STX */
   public static final byte BYT_CMD_ESC   = (byte) 27;
   /** Fuellbyte fuer den letzten, unvollstaendigen Datenblock */
   public static final byte BYT_FILLER    = (byte) 0;
   /**
    * Every frame part has this size: data blocks, ESC, STX and EOF sequences, and the masking ESC
    * blocks.
    */
   private static final int N_BLOCK_SIZE = 4;

   /**
    * Erzeugen eines LL-Datenframes aus einer AL-Nutzlast
    * @see EPOS_LL_Simple#BYT_ESC_SEQ
    * @see EPOS_LL#createLLFromLoad(byte[], boolean)
    */
   public byte[]
   createLLFromLoad(byte[] bytNlast, boolean bDebug)
   throws EPOS_Exception
   {
      ByteArrayOutputStream bosBuf = null;

      // A null load throws directly and is not wrapped in an EPOS_Exception.
      if (bytNlast == null)
         throw new NullPointerException();
      try
      {
         bosBuf = new ByteArrayOutputStream();
         send(bosBuf, bytNlast);
      }
      catch(Exception e)
      {
         // Write errors are rethrown carrying only their message.
         throw new EPOS_Exception(e.getMessage());
      }
      return(bosBuf.toByteArray());
   }/* end createLLFromLoad(byte[], boolean) */


   /**
    * Extrahieren einer AL-Nutzlast aus einem LL-Datenframe
    * @see EPOS_LL#extractLoadFromLL(byte[], boolean)
    */
   public byte[]
   extractLoadFromLL(byte[] bytLL, boolean bDebug)
   throws EPOS_Exception
   {
      ByteArrayInputStream bisBuf;

      if (bytLL == null)
         throw new NullPointerException();
      try
      {
         bisBuf = new ByteArrayInputStream(bytLL);
         // The frame is already in memory, so a short wait is enough. A frame cut before its EOF
         // block yields null instead of an exception.
         return(receive(bisBuf, 10, bDebug, true));
      }
      catch(Exception e)
      {
         throw new EPOS_Exception(e.getMessage());
      }
   }/* end extractLoadFromLL(byte[], boolean) */

   /**
    * Empfangen von Daten aus einer DataStream
    * @param is Inputstream
    * @param nStartTimeout   Wartezeit bis Daten eintreffen [ms]
    * @param nInterTimeout  Wartezeit bis Daten zwichen den Bloecken eintreffen [ms]
    * @param bDebug DEBUG_LL
    * @return Datenlist fuer AL-Layer
    * @throws Exception TimeOut oder /etc
    * @see EPOS_LL#recvLL(InputStream, int, int, boolean)
    */
   public byte[]
   recvLL(InputStream is, int nStartTimeout, int nInterTimeout, boolean bDebug) throws Exception
   {
      // Only nStartTimeout is used, as the wait before each block; nInterTimeout has no effect
      // here.
      return(receive(is, nStartTimeout, bDebug, false));
   } /* end recvLL(InputStream, int, int, boolean) */


    /**
    * Senden von Daten in einem LL-Objekt in eine DataStream
    * @param os Outputstream
    * @param bytToSend Sende-Bytes im LL-Format
    * @param nStartTimeout   Wartezeit bis Daten gesendet
    * @param nInterTimeout  Wartezeit bis Daten zwichen den Bloecken eintreffen [ms]
    * @param bDebug DEBUG_LL
    * @throws Exception TimeOut oder /etc
    * @see EPOS_LL#sendLL(OutputStream, byte[], int, int, boolean)
    */
   public void
   sendLL(OutputStream os, byte[] bytToSend, int nStartTimeout, int nInterTimeout, boolean bDebug) throws Exception
   {
      // Writes the bytes as given. Framing is done by createLLFromLoad, and no timeout is applied.
      os.write(bytToSend);
   }/* end sendLL(OutputStream, byte[], int, int, boolean) */


    /**
    * Senden von Daten und Empfangen der Antwortdaten
    * @param strDstHost Name des Servers
    * @param nDstPort Portnummer des Servers
    * @param bytToSend Zu sendende Daten
    * @param bytToSayGoodBye Byte-Array mit LL-Daten fuer den Abschied (kann null oder 0-Bytes sein)
    * @param bBytChainsAreAL Bytes sind AL-Daten, wenn true
    * @param nStartTimeout   Wartezeit bis Daten eintreffen [ms]
    * @param nInterTimeout  Wartezeit bis Daten zwichen den Bloecken eintreffen [ms]
    * @param bDebug DEBUG_LL
    * @see EPOS_LL#sendRecvLL(String, int, byte[], byte[], boolean, int, int, boolean)
    */
   public byte[]
   sendRecvLL
   (
      String strDstHost,
      int nDstPort,
      byte[] bytToSend,
      byte[] bytToSayGoodBye,
      boolean bBytChainsAreAL,
      int nStartTimeout,
      int nInterTimeout,
      boolean bDebug
   )
   throws Exception
   {
      byte bytResponse[]   = null;
      Socket           sckAs    = null;
      String           strResult= null;

      if (strDstHost == null)
         throw new NullPointerException();

      // TCP-Connection herstellen

      sckAs = EPOS_SockClient.newSockClient
      (
         strDstHost,
         nDstPort,
         nStartTimeout
      );
      if(sckAs != null)
      {
         try
         {
             // Eigentliche Nutzdaten senden

            if (bBytChainsAreAL)
               bytToSend = createLLFromLoad(bytToSend, bDebug);

            // Both timeout arguments receive nStartTimeout.
            sendLL
            (
               sckAs.getOutputStream(),
               bytToSend,
               nStartTimeout,
               nStartTimeout,
               bDebug
            );

            // Antwort empfangen

            byte[] bytFrame = recvLL
            (
               sckAs.getInputStream(),
               nStartTimeout,
               nStartTimeout,
               bDebug
            );

            // Retries once with double the wait if nothing complete arrived. For example, 2000 ms
            // per block first, then 4000 ms.
            if (bytFrame == null)
               bytFrame = recvLL
               (
                  sckAs.getInputStream(),
                  nStartTimeout * 2,
                  nStartTimeout * 2,
                  bDebug
               );

            // Keine Antwort wird als Fehler gemeldet

            if (bytFrame != null)
            {
               // recvLL returns the raw frame with its markers, so with bBytChainsAreAL the frame
               // is decoded a second time, from memory, to get the load.
               if (bBytChainsAreAL)
                  bytResponse = extractLoadFromLL(bytFrame, bDebug);
               else
                  bytResponse = bytFrame;
            }
            else
               strResult = EPOS_ResTexte.getStringMw("EPOS_LL_Simple.STR.ErrSendRecvGotNoResponse");
         }
         catch(Exception ee)
         {
            if (bDebug)
            {
               System.out.println(EPOS_ResTexte.getStringMw("EPOS_LL_Simple.STR.ErrSendRecvIntroStacktrace"));
               ee.printStackTrace();
            }
            strResult = EPOS_ResTexte.getStringMw("EPOS_LL_Simple.STR.ErrSendRecvIntroException") + ee.getMessage();
         }

         // Nun die Verbindung sauber beenden

         try
         {
            // The goodbye is sent even after a failed exchange. Errors while sending it or closing
            // the socket are dropped and never replace strResult.
            if
            (
               (bytToSayGoodBye != null) &&
               (bytToSayGoodBye.length > 0)
            )
            {
               if (bBytChainsAreAL)
               {
                  bytToSayGoodBye = createLLFromLoad(bytToSayGoodBye, bDebug);
               }
               sendLL
               (
                  sckAs.getOutputStream(),
                  bytToSayGoodBye,
                  nStartTimeout,
                  nStartTimeout,
                  bDebug
               );
            }
            sckAs.close();
         }
         catch(Exception e)
         {
            try
            {
               sckAs.close();
            }
            catch(Exception e2)
            {
            }
         }
         sckAs = null;
      }
      else
         strResult = EPOS_ResTexte.getStringMw("EPOS_LL_Simple.STR.ErrSendRecvGotNoSocket");

      // Errors are thrown only after the socket has been closed.
      if(strResult != null)
      {
         if(bDebug)
            System.out.println(strResult);
         throw new EPOS_Exception(strResult);
      }
      return(bytResponse);
   }/* end sendRecvLL(String, int, byte[], byte[], boolean, int, int, boolean) */

   /**
    * Empfangen von Daten aus einer DataStream
    * @param is Inputstream
    * @param nTimeout   Wartezeit bis Daten eintreffen [ms]
    * @param bDebug DEBUG_LL
    * @param bExtractLoad Extrahiere Load
    * @return Datenlist fuer AL-Layer, null bei TimeOut
    * @throws Exception Lesefehler oder Protokollfehler
    * @see EPOS_LL_Simple#BYT_ESC_SEQ
    * @see EPOS_LL_Simple#BYT_EOF_SEQ
    */
   public static byte[]
   receive(InputStream is, int nTimeout, boolean bDebug, boolean bExtractLoad) throws Exception
   {
      byte[]         bytHlp         = null;
      byte[]         bytResult      = null;
      boolean        bDone          = false;
      boolean        bNextIsCmd     = false;
      int            nRead          = 0;
      int            nAvail         = 0;
      int            nTime          = 0;
      int            nCountFilled   = 0;
      ByteArrayOutputStream bosBuf= null;

      // A negative timeout is rejected with the same exception as a null stream.
      if((is == null) || (nTimeout < 0))
         throw new NullPointerException();

      bytHlp = new byte[N_BLOCK_SIZE];
      while(!bDone)
      {
         // TimeOut wartet bis vollstaendiger Block da ist !

         nTime = 0;
         nAvail = is.available();
         // Waits in 10 ms steps until a whole block is available. Any growth in available bytes
         // resets the timer, so nTimeout limits idle time, not total time.
         while(N_BLOCK_SIZE > nAvail)
         {
            if (nTime > nTimeout)
               break;
            try
            {
               Thread.sleep(10);
            }
            catch(Exception e)
            {
            }
            nTime += 10;

            // Wenn noch was kommt, Timeout-Timer zuruecksetzen

            if (nAvail != is.available())
            {
               nAvail = is.available();
               nTime = 0;
            }
         }
         // On timeout, null is returned and the blocks already read in this call are lost.
         if (N_BLOCK_SIZE > nAvail)
         {
            if (bDebug)
               System.out.println("EPOS-LL_Simple-> Recv-Block <- TIMEOUT! ");
            return(null);
         }
         if(bDebug)
            System.out.println("EPOS-LL_Simple -> Recv-Block -> AVAIL: " + N_BLOCK_SIZE + " (" + is.available() + "), Timeout: " + nTimeout + " [ms]");

         // Nun einen Block einlesen und Nutzdaten ausfiltern

         nRead = is.read(bytHlp, 0, N_BLOCK_SIZE);
         if(bDebug)
            System.out.println("EPOS-LL_Simple-> Recv-Block <-  READ: " + nRead + " (" + is.available()+")");
         // available() promised a full block, so a shorter read counts as a protocol error.
         if(nRead != N_BLOCK_SIZE)
            throw new EPOS_Exception("0041_EPOS_RCV_READ");
         if (bNextIsCmd == true)
         {
            // Block nach einer ESC-Sequenz enthaelt ein Kommando
            bNextIsCmd = false;
            // In raw mode (bExtractLoad false) command blocks are copied too, so the returned
            // frame keeps all markers.
            if (bExtractLoad == false)
            {
               if (bosBuf != null)
                  bosBuf.write(bytHlp);
            }
            switch(bytHlp[N_CMD_IDX])
            {
               case BYT_CMD_STX:
               {
                  // A second STX inside an open frame is an error. Blocks before the first STX are
                  // skipped because bosBuf is still null.
                  if (bosBuf != null)
                     throw new Exception(EPOS_ResTexte.getStringMw("EPOS_LL_Simple.STR.ErrStxInsideMessage"));
                  bosBuf = new ByteArrayOutputStream();
                  if (bExtractLoad == false)
                  {
                     // Restores the ESC sequence that was not stored while bosBuf was null, so the
                     // raw frame again begins with ESC then STX.
                     bosBuf.write(BYT_ESC_SEQ);
                     bosBuf.write(bytHlp);
                  }
                  break;
               }
               case BYT_CMD_EOF:
               {
                  if (bosBuf == null)
                     throw new Exception(EPOS_ResTexte.getStringMw("EPOS_LL_Simple.STR.ErrEofWithoutStx"));
                  bDone = true;
                  // The filler count is checked and applied only in extract mode.
                  nCountFilled = bytHlp[N_EOF_IDX_COUNT_FILLED];
                  break;
               }
               case BYT_CMD_ESC:
                  // Maskierter Nutzdatenblock gleich der ESC-Sequenz
                  if ((bExtractLoad == true) && (bosBuf != null))
                     bosBuf.write(bytHlp);
                  break;
               default:
               {
                  throw new Exception(EPOS_ResTexte.getStringMw("EPOS_LL_Simple.STR.ErrUnknownCmd"));
               }
            }
         }
         else
         {
            // In extract mode ESC sequences are dropped; in raw mode they are kept.
            if (Arrays.equals(bytHlp, BYT_ESC_SEQ) == true)
            {
               bNextIsCmd = true;
               if (bExtractLoad == false)
               {
                  if (bosBuf != null)
                     bosBuf.write(bytHlp);
               }
            }
            else
            {
               if (bosBuf != null)
                  bosBuf.write(bytHlp);
            }
         }
       }
      if (bExtractLoad == true)
      {
         // The filler count must be 0 to 3 and no larger than the collected bytes. For example, 8
         // collected bytes with a count of 3 give a 5-byte load.
         if
         (
            (nCountFilled < 0) ||
            (nCountFilled >= N_BLOCK_SIZE) ||
            (nCountFilled > bosBuf.size())
         )
            throw new EPOS_Exception("0042_EPOS_RCV_FILL");
         bytResult = new byte[bosBuf.size() - nCountFilled];
      }
      else
         bytResult = new byte[bosBuf.size()];
      System.arraycopy(bosBuf.toByteArray(), 0, bytResult, 0, bytResult.length);
      if(bDebug)
         System.out.println("EPOS-LL_Simple-> Recv-Block <-  DONE: " + bytResult.length);
      return(bytResult);
   }/* end receive(InputStream, int, boolean, boolean) */


   /**
    * Senden von Daten aus in einer DataStream
    * Sendedaten werden mit Begin/EndSequenz versehen
    * @param os Outputstream
    * @param bytToSend Zu sendendes Byte-Array
    * @throws Exception Fehler
    * @see EPOS_LL_Simple#BYT_ESC_SEQ
    * @see EPOS_LL_Simple#BYT_EOF_SEQ
    */
   public static void
   send(OutputStream os, byte[] bytToSend) throws Exception
   {
      byte[]   bytBlock = null;
      int      n        = 0;
      int      nSend    = 0;
      int      nCountFilled = 0;


      if((os == null) || (bytToSend == null))
         throw new NullPointerException();

      bytBlock = new byte[N_BLOCK_SIZE];

      // Niemals bei fuellbytes was anderes als @BYT_FILLER setzen, sonst ist es aus !

      os.write(BYT_ESC_SEQ);
      os.write(BYT_STX_SEQ);
      // An empty load produces only the ESC/STX head and the ESC/EOF tail with a filler count of
      // 0, which is 16 bytes in all.
      while(nSend < bytToSend.length)
      {
         // Vollstaendigen Block fuellen

         n = 0;
         while((n < N_BLOCK_SIZE) && (nSend < bytToSend.length))
            bytBlock[n++] = bytToSend[nSend++];

         // Letzten Block komplettieren

         if (N_BLOCK_SIZE != n)
         {
            while(n < N_BLOCK_SIZE)
            {
               bytBlock[n++] = BYT_FILLER;
               nCountFilled++;
            }
         }

         // Wenn ein Block der ESC-Sequenz gleicht -> ESC-Sequenz voranstellen

         if (Arrays.equals(bytBlock, BYT_ESC_SEQ))
            os.write(BYT_ESC_SEQ);
         // A data block equal to the ESC sequence was preceded by one more ESC sequence. The
         // receiver then reads it through the BYT_CMD_ESC case as data, not as a command.
         os.write(bytBlock);
      }
      // This ESC sequence makes the receiver treat the following block as a command, here EOF.
      os.write(BYT_ESC_SEQ);

      // Ende-Block

      for(n=0; n<N_BLOCK_SIZE; n++)
         bytBlock[n] = BYT_EOF_SEQ[n];
      // The EOF block's second byte holds the number of fillers in the last data block, from 0 to
      // 3. For example, a 5-byte load is sent as blocks of 4 and 1+3, so this byte is 3.
      bytBlock[N_EOF_IDX_COUNT_FILLED] = (byte)  nCountFilled;
      os.write(bytBlock);
   } /* end send(OutputStream, byte[]) */

} /* end class EPOS_LL_Simple */
