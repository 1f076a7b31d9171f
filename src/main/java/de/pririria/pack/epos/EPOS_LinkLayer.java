/*
 * Builds and parses length-prefixed frames that carry a checksum, reads one frame from a stream
 * and runs one request and response over a TCP socket. Frames come in three sizes: type 1 with one
 * length byte, type 2 with two, and type 3 with four length bytes plus two zero bytes. Each header
 * is followed by the payload and a checksum of 1, 2 or 4 bytes, and the length field counts the
 * whole frame. setAuto and getAuto pick the size from the payload length or the type byte. receive
 * returns a raw frame for getAuto, and sendRecvLL chains framing, sending, receiving, unframing
 * and closing.
 */
package de.pririria.pack.epos;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;


/**
 * Every framing and transfer method is static and keeps no state; the instance methods required by
 * EPOS_LL only delegate to them. The three message constants are the only shared fields.
 */
public class EPOS_LinkLayer implements EPOS_LL
  {
  /**
   * The messages are looked up once when the class loads. sendRecvLL throws the socket message
   * when no connection is made and the read message when no frame arrives even after its retry. It
   * puts the exception message in front of a caught exception's own message.
   */
  private static final String TXTMSG_LL_SOCKET= EPOS_ResTexte.getStringMw("EPOS_LinkLayer.STR.OpenSocketFails");
  private static final String TXTMSG_LL_RECV = EPOS_ResTexte.getStringMw("EPOS_LinkLayer.STR.ReadSocketFails");
  private static final String TXTMSG_LL_EXCEP= EPOS_ResTexte.getStringMw("EPOS_LinkLayer.STR.SocketException");





  /**
   * Builds the small frame {1, total length, payload..., sum}, where total = payload + 3. For
   * example, payload {0x10, 0x20} gives total 5 and sum 1+5+16+32 = 54, so the frame is {1, 5,
   * 0x10, 0x20, 54}.
   */
  public static byte[] setSmall (byte [] bytNlast, boolean bDebug)
                                   throws EPOS_Exception {
  int   i, nSum, nLen;


    nLen = 3 + bytNlast.length;
    if (bDebug) System.out.println ("EPOS-LL-> setSmall (), LEN (inkl.  Frame): "
       +nLen);
    if (bDebug) System.out.println ("EPOS-LL-> setSmall (), LEN (nur Nutzlast): "
       +bytNlast.length);

    byte[] bytDatagram                             = new byte[nLen];


    // The limit applies to the whole frame, so payloads of up to 247 bytes pass. setAuto already
    // switches to medium frames at 247.
    if (250 < nLen) throw new EPOS_Exception ("0001_EPOS_LLS_SET_NLAST");

    bytDatagram[0] = 1;
    bytDatagram[1] = (byte) nLen;
    // A total above 127 is a negative byte here, but the loop masks to 8 bits and the final byte
    // cast keeps only the low 8 bits, so the stored sum is the same.
    nSum = (int) bytDatagram[0] + (int) bytDatagram[1];
    if (bDebug) System.out.println ("EPOS-LL-> setSmall (), SUM: "
       +nSum+" (nur header) ...");

    int nDst = 2;
    for (i = 0; i < bytNlast.length; i++)
      {
      bytDatagram[nDst++] = bytNlast[i];
      nSum = (nSum
               +(int) bytNlast[i])
               &0xFF;
      }

    if (bDebug) System.out.println ("EPOS-LL-> setSmall (), SUM: "
       +nSum+" (berechnet über: "
       +i+")");

    // After the loop, nDst equals 2 + payload length, which is the last index of the frame.
    bytDatagram[nDst] = (byte) nSum;
    if (bDebug) System.out.println ("EPOS-LL-> setSmall (), SUM: "
       +bytDatagram[nDst]+" (als Byte im Frame bei "
       +nDst+" ))");
	     
    return bytDatagram;
  }

  
  /**
   * Reverses setSmall and returns only the payload. The length is checked against the range and
   * the buffer size before the array is allocated, and the type byte and checksum are checked
   * after that.
   */
  public static byte[] getSmall (byte[] bytSmallPacket, boolean bDebug)
                                  throws EPOS_Exception {
  int         i, nLen, nSum;
  byte[]      bytNlast;

    if (bDebug) System.out.println ("EPOS-LL-> getSmall ("
       +bytSmallPacket.length+") ...");
    // The buffer must hold at least 3 bytes, as a frame with an empty payload has.
    if (3>bytSmallPacket.length)
      throw new EPOS_Exception ("0002_EPOS_LLS_GET_QBUF");

    nLen = bytSmallPacket[1];
    // Masking reads the length byte as unsigned, so totals of 128 to 250 stay positive.
    // Subtracting 3 gives the payload length; for example, a length byte of 5 gives 2 payload
    // bytes. A length byte below 3 goes negative and is rejected below.
    nLen = nLen
           &0xFF;
    nLen = nLen
	   -3;
    if (bDebug) System.out.println ("EPOS-LL-> getSmall (), LEN (inkl.  Frame): "
       +(nLen+3));
    if (bDebug) System.out.println ("EPOS-LL-> getSmall (), LEN (nur Nutzlast): "
       +nLen);

    if ((0 > nLen) || (250 < nLen)) throw new EPOS_Exception ("0003_EPOS_LLS_GET_ZBUF");
    // The buffer may be longer than the declared frame; bytes after the checksum are ignored.
    if (bytSmallPacket.length < nLen+3)
      throw new EPOS_Exception ("0002_EPOS_LLS_GET_QBUF");

    bytNlast                                     = new byte[nLen];

    if (1 != bytSmallPacket[0])
      throw new EPOS_Exception ("0004_EPOS_LLS_GET_FRAME");

    nSum = (int) bytSmallPacket[0] + (int) bytSmallPacket[1];
    if (bDebug) System.out.println ("EPOS-LL-> getSmall (), SUM: "
       +nSum+" (nur header) ...");

    int nSrc = 2;
    for (i=0; i<nLen; i++)
      {
      bytNlast[i]=bytSmallPacket[nSrc++];
      nSum = (nSum
               +(int) bytNlast[i])
               & 0xFF;
      }

    if (bDebug) System.out.println ("EPOS-LL-> getSmall (), SUM: "
       +nSum+" (berechnet über: "
       +i+")");
    if (bDebug) System.out.println ("EPOS-LL-> getSmall (), SUM: "
       +bytSmallPacket[nSrc]+" (als Byte im Frame bei "
       +nSrc+" )");

    // nSum is cast to byte because the stored checksum is a signed byte, while nSum is an int from
    // 0 to 255.
    if ((byte)nSum != bytSmallPacket[nSrc])
      throw new EPOS_Exception ("0005_EPOS_LLS_GET_SUM");

    return bytNlast;
  }




  /**
   * Builds {2, length high, length low, payload..., sum high, sum low} with total = payload + 5,
   * up to 65000. For example, payload {1, 2, 3} gives length bytes 0, 8. The header sum is 2 & 255
   * & 263 & 255 = 2, and adding 1+2+3 gives a checksum of 8, so the frame is {2, 0, 8, 1, 2, 3, 0,
   * 8}.
   */
  public static byte[] setMedium (byte [] bytNlast, boolean bDebug)
                                   throws EPOS_Exception {
  int   i, nSum, nLen;


    nLen = 5 + bytNlast.length;

    if (bDebug) System.out.println ("EPOS-LL-> setMedium (), LEN (inkl.  Frame): "
       +nLen);
    if (bDebug) System.out.println ("EPOS-LL-> setMedium (), LEN (nur Nutzlast): "
       +bytNlast.length);

    byte[] bytDatagram                             = new byte[nLen];


    if (65000 < nLen)
       throw new EPOS_Exception ("0011_EPOS_LLM_SET_NLAST");

    bytDatagram[0] = 2;
    // The length is stored big-endian.
    bytDatagram[1] = (byte) (nLen>>8);
    bytDatagram[2] = (byte) nLen;

    // header part of the sum, evaluated the same way in getMedium
    nSum = ((int) bytDatagram[0])
           &(0xff+(int) bytDatagram[1])
           &(0xff+(int) bytDatagram[2])
           &0xff;

    if (bDebug) System.out.println ("EPOS-LL-> setMedium (), SUM: "
       +nSum+" (nur header) ...");

    int nDst = 3;
    for (i=0; i< bytNlast.length; i++)
      {
      bytDatagram[nDst++] = bytNlast[i];
      nSum = (nSum
              +(int) bytNlast[i])
              &0xFF;
      }

    if (bDebug) System.out.println ("EPOS-LL-> setMedium (), SUM: "
       +nSum+" (berechnet über: "
       +i+")");

    // The header sum and every loop step are masked to 0..255, so the high checksum byte is always
    // 0 and the low byte carries the sum.
    bytDatagram[nDst++] = (byte) (nSum>>8);
    bytDatagram[nDst] = (byte) nSum;
    if (bDebug) System.out.println ("EPOS-LL-> setMedium (), SUM: "
       +bytDatagram[nDst]+" (als Byte im Frame bei "
       +nDst+" ))");
	     
    return bytDatagram;
  }

  /**
   * Reverses setMedium and returns only the payload. It uses the same order of checks as getSmall:
   * range, buffer size, type byte, checksum.
   */
  public static byte[] getMedium (byte[] bytMediumPacket, boolean bDebug)
                                   throws EPOS_Exception {
  int         i, nHlp, nLen, nSum;
  byte[]      bytNlast;

    if (bDebug) System.out.println ("EPOS-LL-> getMedium ("
       +bytMediumPacket.length+") ...");
    // More than 5 bytes are required, so a medium frame must carry at least one payload byte to
    // pass.
    if (5>=bytMediumPacket.length)
      throw new EPOS_Exception ("0012_EPOS_LLM_GET_QBUF");

    nHlp = bytMediumPacket[1];
    // Both length bytes are masked before they are combined, so totals above 32767 are not read as
    // negative.
    nLen = (nHlp
            &0xFF)
           <<8;
    nHlp = bytMediumPacket[2];
    nLen = nLen
           |(nHlp
             &0xFF);

    nLen = nLen
           -5;
    if (bDebug) System.out.println ("EPOS-LL-> getMedium (), LEN (inkl.  Frame): "
       +(nLen+5));
    if (bDebug) System.out.println ("EPOS-LL-> getMedium (), LEN (nur Nutzlast): "
       +nLen);

    if ((0 > nLen) || (65000 < nLen))
      throw new EPOS_Exception ("0013_EPOS_LLM_GET_ZBUF");
    if (bytMediumPacket.length < nLen+5)
      throw new EPOS_Exception ("0012_EPOS_LLM_GET_QBUF");

    bytNlast                                     = new byte[nLen];

    if (2 != bytMediumPacket[0])
      throw new EPOS_Exception ("0014_EPOS_LLM_GET_FRAME");

    nSum = ((int) bytMediumPacket[0])
           &(0xff+(int) bytMediumPacket[1])
           &(0xff+(int) bytMediumPacket[2])
           &0xff;
    if (bDebug) System.out.println ("EPOS-LL-> getMedium (), SUM: "
       +nSum+" (nur header) ...");

    int nSrc = 3;
    for (i=0; i< nLen; i++)
      {
      bytNlast[i]=bytMediumPacket[nSrc++];
      nSum = (nSum
              +(int) bytNlast[i])
              &0xFF;
      }

    if (bDebug) System.out.println ("EPOS-LL-> getMedium (), SUM: "
       +nSum+" (berechnet über: "
       +i+")");
    if (bDebug) System.out.println ("EPOS-LL-> getMedium (), SUM: "
       +bytMediumPacket[nSrc]+" (als Byte im Frame bei "
       +nSrc+" )");

    // Both checksum bytes are combined into an int and compared with the computed sum. Because
    // nSum is at most 255, a nonzero high byte always fails the check.
    nHlp = (bytMediumPacket[nSrc++]
            &0xFF)
           <<8;
    nHlp = nHlp
           | (bytMediumPacket[nSrc]
              &0xFF);
    if (nHlp != nSum)
      throw new EPOS_Exception ("0015_EPOS_LLM_GET_SUM");

    return bytNlast;
  }




  /**
   * Builds {3, four length bytes, 0, 0, payload..., four checksum bytes} with total = payload +
   * 11, up to 240000000. For example, a 70000-byte payload gives total 70011 = 0x0001117B, stored
   * as 0x00, 0x01, 0x11, 0x7B.
   */
  public static byte[] setLarge (byte [] bytNlast, boolean bDebug)
                                   throws EPOS_Exception {
  int   i, nSum, nLen;


    nLen = 11 + bytNlast.length;
    if (bDebug) System.out.println ("EPOS-LL-> setLarge (), LEN (inkl.  Frame): "
       +nLen);
    if (bDebug) System.out.println ("EPOS-LL-> setLarge (), LEN (nur Nutzlast): "
       +bytNlast.length);

    byte[] bytDatagram                             = new byte[nLen];


    if (240000000 < nLen)
       throw new EPOS_Exception ("0021_EPOS_LLL_SET_NLAST");

    bytDatagram[0] = 3;
    // Bytes 1 to 4 hold the length big-endian, and bytes 5 and 6 are zero. All seven header bytes
    // go into the header sum.
    bytDatagram[1] = (byte) (nLen>>24);
    bytDatagram[2] = (byte) (nLen>>16);
    bytDatagram[3] = (byte) (nLen>>8);
    bytDatagram[4] = (byte) nLen;
    bytDatagram[5] = (byte) 0;
    bytDatagram[6] = (byte) 0;

    // header part of the sum, evaluated the same way in getLarge
    nSum = ((int) bytDatagram[0])
           &(0xff+(int) bytDatagram[1])
           &(0xff+(int) bytDatagram[2])
           &(0xff+(int) bytDatagram[3])
           &(0xff+(int) bytDatagram[4])
           &(0xff+(int) bytDatagram[5])
           &(0xff+(int) bytDatagram[6])
           &0xff;
    if (bDebug) System.out.println ("EPOS-LL-> setLarge (), SUM: "
       +nSum+" (nur header) ...");

    int nDst = 7;
    for (i=0; i< bytNlast.length; i++)
      {
      bytDatagram[nDst++] = bytNlast[i];
      nSum = (nSum
               +(int) bytNlast[i])
               & 0xFF;
      }

    if (bDebug) System.out.println ("EPOS-LL-> setLarge (), SUM: "
       +nSum+" (berechnet über: "
       +nDst+")");

    // nSum stays within 0..255, so the top three checksum bytes are always 0.
    bytDatagram[nDst++] = (byte) (nSum>>24);
    bytDatagram[nDst++] = (byte) (nSum>>16);
    bytDatagram[nDst++] = (byte) (nSum>>8);
    bytDatagram[nDst] = (byte) nSum;
    if (bDebug) System.out.println ("EPOS-LL-> setLarge (), SUM: "
       +bytDatagram[nDst]+" (als Byte im Frame bei "
       +nDst+" ))");

    return bytDatagram;
  }


  /**
   * Reverses setLarge and returns only the payload. More than 11 bytes are required, so at least
   * one payload byte is needed. Bytes 5 and 6 go into the sum but are not otherwise checked.
   */
  public static byte[] getLarge (byte[] bytLargePacket, boolean bDebug)
                                   throws EPOS_Exception {
  int         i, nHlp, nLen, nSum;
  byte[]      bytNlast;

    if (bDebug) System.out.println ("EPOS-LL-> getLarge ("
       +bytLargePacket.length+") ...");
    if (11>=bytLargePacket.length)
      throw new EPOS_Exception ("0022_EPOS_LLL_GET_QBUF");

    // The four masked bytes are assembled big-endian. A top byte of 0x80 or more gives a negative
    // int, which is rejected by the range check below.
    nHlp = bytLargePacket[1];
    nLen = (nHlp
            &0xFF)
           <<24;

    nHlp = bytLargePacket[2];
    nLen = nLen
           |((nHlp
              &0xFF)
              <<16);

    nHlp = bytLargePacket[3];
    nLen = nLen
           |((nHlp
              &0xFF)
              <<8);

    nHlp = bytLargePacket[4];
    nLen = nLen
           |(nHlp
             &0xFF);

    nLen = nLen
           -11;
    if (bDebug) System.out.println ("EPOS-LL-> getLarge (), LEN (inkl.  Frame): "
       +(nLen+11));
    if (bDebug) System.out.println ("EPOS-LL-> getLarge (), LEN (nur Nutzlast): "
       +nLen);

    if ((0 > nLen) || (240000000 < nLen))
      throw new EPOS_Exception ("0023_EPOS_LLL_GET_ZBUF");
    if (bytLargePacket.length < nLen+11)
      throw new EPOS_Exception ("0022_EPOS_LLL_GET_QBUF");

    bytNlast                                     = new byte[nLen];

    if (3 != bytLargePacket[0])
      throw new EPOS_Exception ("0024_EPOS_LLL_GET_FRAME");

    nSum = ((int) bytLargePacket[0])
           &(0xff+(int) bytLargePacket[1])
           &(0xff+(int) bytLargePacket[2])
           &(0xff+(int) bytLargePacket[3])
           &(0xff+(int) bytLargePacket[4])
           &(0xff+(int) bytLargePacket[5])
           &(0xff+(int) bytLargePacket[6])
           &0xff;
    if (bDebug) System.out.println ("EPOS-LL-> getLarge (), SUM: "
       +nSum+" (nur header) ...");

    int nSrc = 7;
    for (i=0; i< nLen; i++)
      {
      bytNlast[i]=bytLargePacket[nSrc++];
      nSum = (nSum
              +(int) bytNlast[i])
              &0xFF;
      }

    if (bDebug) System.out.println ("EPOS-LL-> getLarge (), SUM: "
       +nSum+" (berechnet über: "
       +nSrc+")");
    if (bDebug) System.out.println ("EPOS-LL-> getLarge (), SUM: "
       +bytLargePacket[nSrc]+" (als Byte im Frame bei "
       +nSrc+" )");

    // The four checksum bytes are read big-endian and compared as an int with the 8-bit computed
    // sum.
    nHlp = (bytLargePacket[nSrc++]
            &0xFF)
           <<8;
    nHlp = nHlp
           | (bytLargePacket[nSrc++]
              &0xFF);
    nHlp = nHlp<<8;
    nHlp = nHlp
           | (bytLargePacket[nSrc++]
              &0xFF);
    nHlp = nHlp<<8;
    nHlp = nHlp
           | (bytLargePacket[nSrc]
              &0xFF);
    if (nHlp != nSum)
      throw new EPOS_Exception ("0025_EPOS_LLL_GET_SUM");

    return bytNlast;
  }


  /**
   * Picks the smallest frame by payload size: below 247 bytes it builds a small frame, below 64995
   * a medium one, and below 239999989 a large one. Each bound keeps the total within that type's
   * limit; for example, a 1000-byte payload becomes a 1005-byte medium frame. Larger payloads
   * throw.
   */
  public static byte[] setAuto (byte [] bytNlast, boolean bDebug)
                                 throws EPOS_Exception {
  byte [] bytDatagram;
  int     nSize;

    nSize = bytNlast.length;

    if (239999989 > nSize)
      {
      if (247  > nSize)
        bytDatagram = setSmall (bytNlast, bDebug);
      else
        {
        if (64995 > nSize)
          bytDatagram = setMedium (bytNlast, bDebug);
        else
          bytDatagram = setLarge (bytNlast, bDebug);
        }
      }
    else
      throw new EPOS_Exception ("0031_EPOS_LLA_SET_NLAST");

    return bytDatagram;
  }


  /**
   * The first byte selects the parser. The 3-byte minimum here only guards the dispatch; each
   * parser then applies its own stricter length check.
   */
  public static byte[] getAuto (byte[] bytBufIn, boolean bDebug)
                                 throws EPOS_Exception {
  byte[] bytNlast = null;

    if (3 <= bytBufIn.length)
      {
      switch (bytBufIn[0])
        {
        case 3:
          bytNlast = getLarge (bytBufIn, bDebug);
          break;
        case 2:
          bytNlast = getMedium (bytBufIn, bDebug);
          break;
        case 1:
          bytNlast = getSmall (bytBufIn, bDebug);
          break;
        default:
          throw new EPOS_Exception ("0032_EPOS_LLA_GET_FRAME");
        }
      }
    else
      throw new EPOS_Exception ("0033_EPOS_LLA_STP_QBUF");
 
    return bytNlast;
  }


  /**
   * Reads exactly one frame and returns it whole, with header and checksum, ready for getAuto. It
   * returns null without consuming anything when fewer than 3 bytes arrive in time. It also
   * returns null, with the interrupt flag restored, if the thread is interrupted while waiting.
   * Missing or bad frame bytes throw instead.
   */
  public static byte[] receive (InputStream is, int nTimeout, boolean bDebug)
       throws EPOS_Exception, IOException {
  int        n,  nRead, nTime, nHeadReceived, nLen;
  byte[]     bytHeader, bytAllReceived;
 
    nHeadReceived=0;
    nRead=0;
    nLen=0;
    nTime=0;
    bytHeader = new byte[11];

    nTime = 0;
    n=is.available();
    // The stream is polled every 10 ms. The timer restarts whenever the available count changes,
    // so nTimeout bounds the silence between arrivals rather than the total wait.
    while ((3 > n)
           &&(nTime<=nTimeout))
      {
      try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return null; }
      nTime = nTime+10;
      if (n != is.available())
        {
        n=is.available();
        nTime = 0;
        }
      }
    if (3<=n)
      {
      if (bDebug) System.out.println ("EPOS-LL-> "
       +"Recv-HD -> FRAME: "+3
       +" ("+is.available()
       +"), Timeout: "+nTimeout+" [ms]");
 
      nRead = is.read (bytHeader, 0, 1);
 
      if (bDebug) System.out.println ("EPOS-LL-> "
       +"Recv-HD <- FRAME: "+nRead
       +" ("+is.available()+")");
 
      if (1 == nRead)
        {
        switch (bytHeader[0])
          {
          // At least 3 bytes were available before the type byte was read, so the one small or two
          // medium length bytes are already there and need no wait.
          case 1:
 
            if (1<=is.available())
              {
              nRead = is.read (bytHeader, 
                               1, 
                               1);
 
              if (bDebug) System.out.println ("EPOS-LL-> "
                +"Recv-LS <- LEN: "+nRead
                +" ("+is.available()+")");
 
              if (1 == nRead)
                {
                nHeadReceived = 2;
 
                nLen = (int) bytHeader[1];
                nLen = nLen
                       &0xFF;
                // nLen becomes the number of bytes still to read, which is the payload plus the
                // checksum. A total of 5 leaves 3 bytes.
                nLen = nLen
                       -nHeadReceived;
                }
              else
                throw new EPOS_Exception ("0041_EPOS_RCV_READ");
              }
            else
              throw new EPOS_Exception ("0043_EPOS_RCV_TIME");
            break;
 
          case 2:
 
            if (2<=is.available())
              {
              nRead = is.read (bytHeader, 
                               1, 
                               2);
 
              if (bDebug) System.out.println ("EPOS-LL-> "
                +"Recv-LM <- LEN: "+nRead
                +" ("+is.available()+")");
 
              if (2 == nRead)
                {
                nHeadReceived = 3;
                nLen = (((int) bytHeader[1]
                         &0xFF)
                        <<8);
                nLen = nLen
                       |((int) bytHeader[2]
                         &0xFF);
                // For medium frames, the remaining count is total - 3, which is the payload plus 2
                // checksum bytes.
                nLen = nLen
                       -nHeadReceived;
                }
              else
                throw new EPOS_Exception ("0041_EPOS_RCV_READ");
              }
            else
              throw new EPOS_Exception ("0043_EPOS_RCV_TIME");
            break;
 
          case 3:
 
            // A large header needs 6 more bytes: the 4 length bytes and the 2 zero bytes. They may
            // arrive after the first 3 bytes, so they are awaited as those were.
            nTime = 0;
            while ((6 > is.available())
                   &&(nTime<=nTimeout))
              {
              try { Thread.sleep(10); } catch (Exception e) {}
              nTime = nTime+10;
              }
            if (6<=is.available())
              {
              nRead = is.read (bytHeader, 
                               1, 
                               6);
 
              if (bDebug) System.out.println ("EPOS-LL-> "
                +"Recv-LL <- LEN: "+nRead
                +" ("+is.available()+")");
 
              if (6 == nRead)
                {
                nHeadReceived = 7;
                // The length is taken from header bytes 1 to 4; bytes 5 and 6 are kept only to be
                // copied into the frame. The remaining count is total - 7, which is the payload
                // plus 4 checksum bytes.
                nLen = (((int) bytHeader[1]
                         &0xFF)
                        <<8);
                nLen = nLen
                       |((int) bytHeader[2]
                         &0xFF);
                nLen = nLen
                       <<8;
                nLen = nLen
                       |((int) bytHeader[3]
                         &0xFF);
                nLen = nLen
                       <<8;
                nLen = nLen
                       |((int) bytHeader[4]
                         &0xFF);
                nLen = nLen
                       -nHeadReceived;
                }
              else
                throw new EPOS_Exception ("0041_EPOS_RCV_READ");
              }
            else
              throw new EPOS_Exception ("0043_EPOS_RCV_TIME");
            break;
 
          default:
            throw new EPOS_Exception ("0042_EPOS_RCV_FRAME");
          }
 
        if (bDebug) System.out.println ("EPOS-LL-> "
          +"Recv-DA -> zu lesen: "
          +nLen+" ("+is.available()+")");
 
        // The declared total is checked against the same per-type limits the parsers use before
        // any buffer is allocated. A negative remainder means the declared total is shorter than
        // the header.
        if ((0 > nLen)
            ||(nHeadReceived+nLen > (1 == bytHeader[0] ? 250
                                     : (2 == bytHeader[0] ? 65000 : 240000000))))
          throw new EPOS_Exception ("0042_EPOS_RCV_FRAME");

        // The header is copied into the result so that the returned array is the complete frame.
        bytAllReceived = new byte[nHeadReceived+nLen];
        for (n=0; n<nHeadReceived; n++)
          bytAllReceived[n] = bytHeader[n];

        nTime = 0;
        nRead = 0;
        // Bytes are read as they arrive. Any progress restarts the timer, and each pass sleeps 10
        // ms.
        while ((nRead < nLen)
               &&(nTime <= nTimeout))
          {
          if (1<=is.available())
            {
            n=is.read (bytAllReceived, nHeadReceived+nRead, nLen-nRead);
            nRead += n;
            if (n>0) nTime=0;
            if (bDebug) System.out.println ("EPOS-LL-> "
              +"Recv-DA <-  gelesen: "
              +nRead+" ("+is.available()+")");
            }
          try { Thread.sleep(10); } catch (Exception e) {}
          nTime=nTime+10;
          }

        if (bDebug) System.out.println ("EPOS-LL-> "
          +"Recv-DA <- End-Read: "
          +nRead+", soll: "+nLen
          +", avail: "+is.available());

        // A frame left short when the silence limit runs out throws a timeout instead of being
        // returned partly filled.
        if (nRead != nLen) throw new EPOS_Exception ("0043_EPOS_RCV_TIME");

        }
      else
        throw new EPOS_Exception ("0041_EPOS_RCV_READ");
      }
    else
      bytAllReceived = null;

    return bytAllReceived;
  }


  /**
   * Writes the bytes as given in a single write; any framing must be done by the caller.
   */
  public static void send (OutputStream os, byte[] bytToSend,
                           int nTimeout, boolean bDebug)
              throws IOException {

    os.write (bytToSend);

  }


  /**
   * Builds the frame for the EPOS_LL interface by delegating to setAuto.
   */
  public byte[] createLLFromLoad (byte[] bytNlast, boolean bDebug)
                                   throws EPOS_Exception {
  byte[] bytDatagram;

    bytDatagram = setAuto (bytNlast, bDebug);

    return bytDatagram;
  }

  /**
   * Expects a complete frame, such as one from recvLL, and returns its payload.
   */
  public byte[] extractLoadFromLL (byte[] bytNlast, boolean bDebug)
                                    throws EPOS_Exception {
  byte[] bytResponse;

    bytResponse = getAuto (bytNlast, bDebug);

    return bytResponse;
  }


  /**
   * Uses the start timeout as the silence limit for the whole frame read by receive.
   */
  public byte[] recvLL (InputStream is, 
                        int nStartTimeout, int nInterTimeout,
                        boolean bDebug)
         throws Exception {

    return receive (is, nStartTimeout, bDebug);
  }


  public void sendLL (OutputStream os, byte[] bytToSend,
                      int nStartTimeout, int nInterTimeout,
                      boolean bDebug)
       throws Exception {

    send (os, bytToSend, nStartTimeout, bDebug);
  }



  /**
   * Runs one exchange: it connects, optionally frames the request, sends it, receives a reply,
   * optionally unframes it, sends an optional goodbye and closes. Any failure becomes an
   * EPOS_Exception thrown only after the socket is closed. With bBytChainsAreAL set, the request
   * and goodbye are framed and the reply is unframed; otherwise the raw bytes pass through
   * unchanged.
   */
  public byte[] sendRecvLL (String strDstHost, int nDstPort,
                            byte[] bytToSend, byte[] bytToSayGoodBye,
                            boolean bBytChainsAreAL,
                            int nStartTimeout, int nInterTimeout,
                            boolean bDebug)
                                   throws Exception {
  String      strResult;
  Object      objResult;
  boolean     bResult;

  Socket      sckAs;
  byte[]      bytResponse, bytFrame;

    bResult = false;
    objResult = null;
    strResult = null;
    sckAs = null;
    bytResponse = null;

    // A null socket means no connection was made; that case skips the exchange and is reported
    // below.
    sckAs = EPOS_SockClient.newSockClient (strDstHost, nDstPort, nStartTimeout);

    if (null != sckAs)
      {
      try
        {
        if (bBytChainsAreAL)
          bytToSend = setAuto (bytToSend, bDebug);

        send (sckAs.getOutputStream(), bytToSend, nStartTimeout, bDebug);

        bytFrame = receive (sckAs.getInputStream(), 
                            nStartTimeout, bDebug);
        // A null result means nothing arrived within the silence limit, so one more attempt is
        // made with double the limit; for example, 500 ms and then 1000 ms.
        if (null == bytFrame)
          {
          bytFrame = receive (sckAs.getInputStream(), 
                              2*nStartTimeout, bDebug);
          }

        if (null != bytFrame)
          {
          if (bBytChainsAreAL)
            bytResponse = getAuto (bytFrame, bDebug);
          else
            bytResponse = bytFrame;

          bResult = true;
          }
        else
          strResult = TXTMSG_LL_RECV;
        }
      catch (Exception ee) 
        {
        if (bDebug) System.out.println (TXTMSG_LL_EXCEP+"Stacktrace ...");
        if (bDebug) ee.printStackTrace ();
        // Exceptions are not thrown here, so the goodbye and close below still run. The text is
        // kept and thrown at the end.
        strResult = TXTMSG_LL_EXCEP+ee.getMessage();
        }


      // This block runs after success and after failure alike, so the socket is closed in every
      // case where it was opened. The goodbye is framed the same way as the request.
      try
        {
        if (null != bytToSayGoodBye)
          {
          if (bBytChainsAreAL)
            bytToSayGoodBye = setAuto (bytToSayGoodBye, bDebug);

          send (sckAs.getOutputStream(), bytToSayGoodBye, 
                nStartTimeout, bDebug);
          }

        sckAs.close ();
        }
      catch (Exception e)
        {
        // If the goodbye or the close failed, a second close is attempted and its failure ignored,
        // so cleanup never replaces the first error.
        try { sckAs.close (); } catch (Exception ec) {}
        }

      sckAs = null;
      }
    else
      strResult = TXTMSG_LL_SOCKET;

    // The error is raised only after cleanup, so callers receive either the reply payload or an
    // exception.
    if (null != strResult)
      {
      if (bDebug) System.out.println (strResult);
      throw new EPOS_Exception (strResult);
      }

    return bytResponse;
  }

  }
