/*
 * Wraps byte payloads in link-layer frames, unwraps them again, and moves frames over a stream.
 * Each frame starts with a type byte (1, 2 or 3) that selects a 1-, 2- or 4-byte big-endian length
 * field counting the whole frame, followed by the payload and a 1-, 2- or 4-byte checksum;
 * setLarge also writes two zero reserved bytes after the length. The set methods build a frame
 * from a payload, and the get methods check size, type and checksum and return only the payload,
 * throwing EPOS_Exception with a coded message on any mismatch; setAuto and getAuto pick the
 * variant by payload size or by the type byte. receive reads one complete frame, header through
 * checksum, from an InputStream and returns it still framed, so its result can go straight to
 * getAuto, while send writes bytes unchanged. All members are static and share no state; debug
 * only switches console tracing.
 */
package de.pririria.pack.epos;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * All methods are static. The frame limits (250, 65000 and 240000000 total bytes) appear as
 * literals in each set, get and receive branch and in the setAuto thresholds, so changing one
 * limit means changing all of them.
 */
public class EPOS_LinkLayer
{

   public EPOS_LinkLayer ()
   {
        //-- keine Instanzbildung nötig! Alles Klassenmethoden ...
   }

   //-----------------------------------------------------------------------------
   //--   Klassenmethoden für die 4 verschiedenen Frametypen (S, M, L, A)
   //-----------------------------------------------------------------------------

   //---------------------------------------------------------------------
   //-- SMALL Frame (LEN = 1 Byte)
   //--
   public static byte[] setSmall (byte[] quell, boolean debug) throws EPOS_Exception 
   {
        byte[] ziel;
        int len, sum;

        // Total frame length is one type byte, one length byte, the payload and one checksum byte;
        // a 2-byte payload gives 5.
        len = 3 + quell.length;
        if (true == debug)
        {
            System.out.println("EPOS-LL-> setSmall (), LEN (inkl.  Frame): "+len);
            System.out.println("EPOS-LL-> setSmall (), LEN (nur Nutzlast): "+quell.length);			
        }
   
        ziel = new byte[len];

        if (250 < len) throw new EPOS_Exception ("0001_EPOS_LLS_SET_NLAST");
        ziel[0] = 1;
        ziel[1] = (byte) len;
        // The bytes are signed, but the & 0xff in the loop keeps the running value equal to the
        // unsigned sum modulo 256, so the sign does not change the stored checksum.
        sum     = ziel[0] + ziel[1];
        if (true == debug) System.out.println ("EPOS-LL-> setSmall (), SUM: "+sum+" (nur header) ...");

        int i = 2;
        for (i=0; i < quell.length; i++)
        {
            ziel[i+2] = quell[i];
            // Because + binds tighter than &, this is (sum + quell[i]) & 0xff, so the sum wraps
            // after every byte. Example: payload 0x10, 0x20 gives header 1+5=6, then 22, then 54,
            // so the frame is 01 05 10 20 36.
            sum       = sum+quell[i] & 0xff;
        }
        if (true == debug) System.out.println ("EPOS-LL-> setSmall (), SUM: "+sum+" (berechnet \ufffdber: "+i+")");

        // After the loop i equals the payload length, so i+2 is the last index, len-1.
        ziel[i+2]    = (byte) sum;
        if (true == debug) System.out.println ("EPOS-LL-> setSmall (), SUM: "+ziel[i+2]+" (als Byte im Frame bei "+(i+2)+" ))");

        return ziel;
   }

   /**
    * Reverses setSmall: checks buffer size, length range, type byte and checksum, then copies only
    * the payload into a new array.
    */
   public static byte[] getSmall (byte[] quell, boolean debug) throws EPOS_Exception
   {
        byte[] ziel;
        int len, sum;
        if (true == debug) System.out.println ("EPOS-LL-> getSmall ("+quell.length+") ...");
        // A buffer of 3 bytes or fewer is rejected, so a frame with an empty payload is not
        // accepted here.
        if (3 >= quell.length)   throw new EPOS_Exception ("0002_EPOS_LLS_GET_QBUF");
        // The length byte is read unsigned and counts the whole frame; subtracting the 3 framing
        // bytes leaves the payload size.
        len = (int) (quell[1] & 0xff) - 3;
        if (true == debug)
        {
            System.out.println("EPOS-LL-> getSmall (), LEN (inkl.  Frame): "+(len+3));
            System.out.println("EPOS-LL-> getSmall (), LEN (nur Nutzlast): "+len);			
        }

        if (0 > len || 250 < len) throw new EPOS_Exception ("0003_EPOS_LLS_GET_ZBUF");
        // The buffer may be longer than the frame; bytes after the checksum are ignored.
        if (len + 3 > quell.length) throw new EPOS_Exception ("0002_EPOS_LLS_GET_QBUF");
        ziel = new byte[len];
        if (1 != quell[0])
                                 throw new EPOS_Exception ("0004_EPOS_LLS_GET_FRAME");

        sum = quell[0] + quell[1];
        if (true == debug) System.out.println ("EPOS-LL-> getSmall (), SUM: "+sum+" (nur header) ...");

        int i, k;
        for (k=0, i=2; k < len; k++, i++)
        {
            ziel[k] = quell[i];
            sum     = sum+ quell[i] & 0xff;
        }
        if (true == debug)
        {
			System.out.println ("EPOS-LL-> getSmall (), SUM: "+sum+" (berechnet \ufffdber: "+k+")");
			System.out.println ("EPOS-LL-> getSmall (), SUM: "+quell[i]+" (als Byte im Frame bei "+(i)+" )");
        }
        // Only the low 8 bits are compared, matching the (byte)sum that setSmall stores; after the
        // loop i points at the checksum byte, index len+2.
        if (((byte)sum) != quell[i]) throw new EPOS_Exception ("0005_EPOS_LLS_GET_SUM");
        return ziel; 
   }

   //---------------------------------------------------------------------
   //-- MEDIUM Frame (LEN = 2 Byte)
   //--
   public static byte[] setMedium (byte[] quell, boolean debug) throws EPOS_Exception 
   {
        byte[] ziel;

        int len;
        int sum;

        // Total is the type byte, 2 length bytes, the payload and 2 checksum bytes.
        len = 5 + quell.length;
        if (true == debug)
        {
            System.out.println("EPOS-LL-> setMedium (), LEN (inkl.  Frame): "+len);
            System.out.println("EPOS-LL-> setMedium (), LEN (nur Nutzlast): "+quell.length);			
        }
   
        ziel = new byte[len];

        if (65000 < len) throw new EPOS_Exception ("0011_EPOS_LLM_SET_NLAST");
        ziel[0] = 2;
        // The length is stored high byte first: 300 total bytes become 0x01, 0x2C.
        ziel[1] = (byte) (len >> 8);
        ziel[2] = (byte) len;
        // Because + binds tighter than &, this evaluates as ziel[0] & (0xff + ziel[1]) & (0xff +
        // ziel[2]) & 0xff; getMedium uses the identical expression, so the two lines must be
        // changed together.
        sum     = (int) ziel[0] & 0xff + (int) ziel[1] & 0xff + (int) ziel[2] & 0xff;
        if (true == debug) System.out.println ("EPOS-LL-> setMedium (), SUM: "+sum+" (nur header) ...");

        int i;
        for (i=0; i < quell.length; i++)
        {
            ziel[i+3] = quell[i];
            // As in setSmall, the running value is masked to 0..255 after each payload byte.
            sum       = sum+quell[i] & 0xff;
        }
        if (true == debug) System.out.println ("EPOS-LL-> setMedium (), SUM: "+sum+" (berechnet \ufffdber: "+i+")");

        // i becomes payload length + 3, the first of the two checksum bytes, written high byte
        // then low byte, the order getMedium reads them in.
        i += 3;                            //-- Prüfsumme hinter der Nutzlast
        ziel[i++] = (byte) (sum >> 8);
        ziel[i]   = (byte) sum;
        if (true == debug) System.out.println ("EPOS-LL-> setMedium (), SUM: "+ziel[i]+" (als Byte im Frame bei "+i+" ))");

        return ziel;
   }

   public static byte[] getMedium (byte[] quell, boolean debug) throws EPOS_Exception
   {
        byte[] ziel;
        int len, sum;
        if (true == debug) System.out.println ("EPOS-LL-> getMedium ("+quell.length+") ...");
        // At least 6 bytes are needed, so a 5-byte frame with an empty payload is rejected.
        if (5 >= quell.length)   throw new EPOS_Exception ("0012_EPOS_LLM_GET_QBUF");
        // Both length bytes are masked to unsigned before combining; subtracting 5 framing bytes
        // gives the payload size.
        len = (((int) quell[1] & 0xff) << 8 | ((int) quell[2] & 0xff))-5;
        if (true == debug)
        {
            System.out.println("EPOS-LL-> getMedium (), LEN (inkl.  Frame): "+(len+5));
            System.out.println("EPOS-LL-> getMedium (), LEN (nur Nutzlast): "+len);			
        }

        if (0 > len || 65000 < len) throw new EPOS_Exception ("0013_EPOS_LLM_GET_ZBUF");
        if (len + 5 > quell.length) throw new EPOS_Exception ("0012_EPOS_LLM_GET_QBUF");
        ziel = new byte[len];
        if (2 != quell[0])
                                 throw new EPOS_Exception ("0014_EPOS_LLM_GET_FRAME");

        sum = (int) quell[0] & 0xff + (int) quell[1] & 0xff + (int) quell[2] & 0xff;
        if (true == debug) System.out.println ("EPOS-LL-> getMedium (), SUM: "+sum+" (nur header) ...");

        int i, k;
        for (k=0, i=3; k < len; k++, i++)
        {
            ziel[k] = quell[i];
            sum     = sum+ quell[i] & 0xff;
        }
        if (true == debug)
        {
			System.out.println ("EPOS-LL-> getMedium (), SUM: "+sum+" (berechnet \ufffdber: "+k+")");
			System.out.println ("EPOS-LL-> getMedium (), SUM: "+quell[i]+" (als Byte im Frame bei "+(i)+" )");
        }

        // Operands are evaluated left to right, so quell[i++] reads the high checksum byte and
        // quell[i] the next, low byte; the pair must equal the whole int sum.
        if ((((int) quell[i++] & 0xff) << 8 | ((int) quell[i] & 0xff)) != sum)
                                 throw new EPOS_Exception ("0015_EPOS_LLM_GET_SUM");
        return ziel; 
   }

   //---------------------------------------------------------------------
   //-- LARGE Frame (LEN = 4 Byte + 2 Byte RFU)
   //--
   public static byte[] setLarge (byte[] quell, boolean debug) throws EPOS_Exception 
   {
        byte[] ziel;
        int len;
        int sum;

        // 7 header bytes (type, 4 length bytes, 2 reserved) plus 4 checksum bytes make the 11.
        len = 11 + quell.length;
        if (true == debug)
        {
            System.out.println("EPOS-LL-> setLarge (), LEN (inkl.  Frame): "+len);
            System.out.println("EPOS-LL-> setLarge (), LEN (nur Nutzlast): "+quell.length);			
        }
   
        ziel = new byte[len];

        if (240000000 < len) throw new EPOS_Exception ("0021_EPOS_LLL_SET_NLAST");
        ziel[0] = 3;                       //-- Start
        ziel[1] = (byte) (len >> 24);      //-- Länge in 4 Bytes
        ziel[2] = (byte) (len >> 16);
        ziel[3] = (byte) (len >> 8);
        ziel[4] = (byte) len;    
        ziel[5] = 0x00;                    //-- RFU
        ziel[6] = 0x00;                    //-- RFU
        // Same operator precedence as in setMedium; getLarge repeats this expression exactly, so
        // both must stay identical.
        sum     = (int) ziel[0] & 0xff + (int) ziel[1] & 0xff + (int) ziel[2] & 0xff + (int) ziel[3] & 0xff + (int) ziel[4] & 0xff + (int) ziel[5] & 0xff + (int) ziel[6] & 0xff;
        if (true == debug) System.out.println ("EPOS-LL-> setLarge (), SUM: "+sum+" (nur header) ...");
     
        int i = 7;
        for (i=0; i < quell.length; i++)
        {
            ziel[i+7] = quell[i];
            sum       = sum+quell[i] & 0xff;
        }
        // i is now payload length + 7, the index of the first of four checksum bytes, which are
        // written most significant first.
        i += 7;                            //-- Prüfsumme hinter der Nutzlast
        if (true == debug) System.out.println ("EPOS-LL-> setLarge (), SUM: "+sum+" (berechnet \ufffdber: "+i+")");

        ziel[i++] = (byte) (sum >> 24);
        ziel[i++] = (byte) (sum >> 16);
        ziel[i++] = (byte) (sum >> 8);
        ziel[i]   = (byte) sum;
        if (true == debug) System.out.println ("EPOS-LL-> setLarge (), SUM: "+ziel[i]+" (als Byte im Frame bei "+i+" ))");

        return ziel;
   }

   /**
    * Reverses setLarge with the same checks as getSmall, using the 4-byte length and the 4-byte
    * checksum.
    */
   public static byte[] getLarge (byte[] quell, boolean debug) throws EPOS_Exception
   {
        byte[] ziel;
        int len, sum;
        if (true == debug) System.out.println ("EPOS-LL-> getLarge ("+quell.length+") ...");
        if (11 >= quell.length)   throw new EPOS_Exception ("0022_EPOS_LLL_GET_QBUF");
        // A top length byte of 0x80 or more yields a negative int here, which the range check
        // below rejects.
        len = (((int) quell[1] & 0xff) << 24 | ((int) quell[2] & 0xff) << 16 | ((int) quell[3] & 0xff) << 8 | ((int) quell[4] & 0xff))-11;
        if (true == debug)
        {
            System.out.println("EPOS-LL-> getLarge (), LEN (inkl.  Frame): "+(len+11));
            System.out.println("EPOS-LL-> getLarge (), LEN (nur Nutzlast): "+len);			
        }

        if (0 > len || 240000000 < len) throw new EPOS_Exception ("0023_EPOS_LLL_GET_ZBUF");
        if (len + 11 > quell.length) throw new EPOS_Exception ("0022_EPOS_LLL_GET_QBUF");
        ziel = new byte[len];
        if (3 != quell[0])
                                 throw new EPOS_Exception ("0024_EPOS_LLL_GET_FRAME");

        // The reserved bytes 5 and 6 are not checked for zero; they only enter this start value.
        sum = (int) quell[0] & 0xff + (int) quell[1] & 0xff + (int) quell[2] & 0xff + (int) quell[3] & 0xff + (int) quell[4] & 0xff + (int) quell[5] & 0xff + (int) quell[6] & 0xff;
        if (true == debug) System.out.println ("EPOS-LL-> getLarge (), SUM: "+sum+" (nur header) ...");

        int i, k;
        for (k=0, i=7; k < len; k++, i++)
        {
            ziel[k] = quell[i];
            sum     = sum+ quell[i] & 0xff;
        }
        if (true == debug)
        {
			System.out.println ("EPOS-LL-> getLarge (), SUM: "+sum+" (berechnet \ufffdber: "+i+")");
			System.out.println ("EPOS-LL-> getLarge (), SUM: "+quell[i]+" (als Byte im Frame bei "+(i)+" )");
        }

        // The four checksum bytes are rebuilt big-endian, advancing i left to right, and must
        // equal sum exactly.
        if ((((((int) quell[i++] & 0xff) << 8 | ((int) quell[i++] & 0xff)) << 8 | ((int) quell[i++] & 0xff)) << 8 | ((int) quell[i] & 0xff)) != sum)
                                 throw new EPOS_Exception ("0025_EPOS_LLL_GET_SUM");
        return ziel; 
   }


   //---------------------------------------------------------------------
   //-- AUTO Frame (Frametyp richtet sich nach der Nutzlast)
   //--
   public static byte[] setAuto (byte[] quell, boolean debug) throws EPOS_Exception
   {
        int len = quell.length;

        // The thresholds keep each total within its frame limit: 246+3=249, 64994+5=64999,
        // 239999988+11=239999999. A 246-byte payload goes into a small frame and a 247-byte
        // payload into a medium one.
        if (len < 247) return setSmall (quell, debug);
        if (len < 64995) return setMedium (quell, debug);
        if (len < 239999989) return setLarge (quell, debug);
        throw new EPOS_Exception ("0031_EPOS_LLA_SET_NLAST");
   }

   public static byte[] getAuto (byte[] quell, boolean debug) throws EPOS_Exception
   {
		// The type byte alone picks the parser; each get method then applies its own, larger
		// minimum length.
		if (3 <= quell.length)
		{
			switch (quell[0])
			{
				case 1: return getSmall (quell, debug);
				case 2: return getMedium (quell, debug);
				case 3: return getLarge (quell, debug);
				default: throw new EPOS_Exception ("0032_EPOS_LLA_GET_FRAME");
			}
		} else throw new EPOS_Exception ("0033_EPOS_LLA_STP_QBUF");
   }

   //-----------------------------------------------------------------------------
   //--   Klassenmethoden für den effektiven Datenaustausch zwischen Stack und
   //--   Schnittstelle (InputStream / OutputStream)
   //-----------------------------------------------------------------------------

   public static byte[] receive (InputStream rcv, int timeout, boolean debug) throws EPOS_Exception, IOException
   {
		int i = 0, i_nicedone = 0, i_sll = 0, i_srm = 0, i_zwto = 0;
		byte[] quell = new byte[11];
		int len = 0, Timeout = 0;

		//-- Warte maximal timeout ms, bis MIN 3 Bytes anliegen
		Timeout = 0;
		len = rcv.available();
		// Timeout counts idle time: each 10 ms pass adds 10, but any change in available() resets
		// it, so slowly arriving bytes keep the wait going until 3 are present or nothing new
		// arrives for timeout ms.
		while ( 3 > len && Timeout <= timeout )
		{
			try { Thread.sleep (10);} catch (Exception e) {}
			Timeout += 10;
			if (len != rcv.available())
			{
				len  = rcv.available();
				Timeout = 0;
			}
		}
		// A null result means no frame start was seen in time; no exception is thrown in that
		// case.
		if (Timeout>=timeout) return null;

		i = 0;
		if (true == debug) System.out.println ("Recv-HD -> FRAME: 3 ("+rcv.available()+"), Timeout: "+timeout+" [ms]");
		// quell only holds the header, at most 7 bytes. Apart from the rest of a large header,
		// the header bytes must already be available, since a short read raises 0041.
		int counter = rcv.read (quell, 0, 1);
		//-- Lies Header
		if (true == debug) System.out.println ("Recv-HD <- FRAME: "+counter+" ("+rcv.available()+")");
		if (counter != 1 ) throw new EPOS_Exception ("0041_EPOS_RCV_READ");

		switch (quell[0])
		{
			case 1:                       counter = rcv.read (quell, 1, 1);      //-- LEN: read 1 Byte
										  if (true == debug) System.out.println ("Recv-LS <- LEN: "+counter+" ("+rcv.available()+")");
										  if (counter != 1 ) throw new EPOS_Exception ("0041_EPOS_RCV_READ");
										  i = 2;                                 //-- Header-Länge
										  // len is what remains after the 2 header bytes, the
										  // payload plus one checksum byte; a length byte of 5
										  // gives len 3 and a 5-byte frame.
										  len = (int) (quell[1] & 0xff) - i;
										  if (len < 0 || len > 250 - i) throw new EPOS_Exception ("0042_EPOS_RCV_FRAME");
										  break;
			case 2:                       counter = rcv.read (quell, 1, 2);      //- LEN: read 2 Bytes
										  if (true == debug) System.out.println ("Recv-LM <- LEN: "+counter+" ("+rcv.available()+")");
										  if (counter != 2 ) throw new EPOS_Exception ("0041_EPOS_RCV_READ");
										  i = 3;                                //-- Header-Länge
										  // What remains after the 3 header bytes is the payload
										  // plus 2 checksum bytes.
										  len =(((int) quell[1] & 0xff) << 8 | ((int) quell[2] & 0xff))-i;  //-- Erstes Byte ist High,
										  if (len < 0 || len > 65000 - i) throw new EPOS_Exception ("0042_EPOS_RCV_FRAME");
										  break;                                //-- Zweites Byte ist Low Byte.
			case 3:                       counter = 0;                           //- LEN: read 6 Bytes
										  // Keeps reading until all 6 bytes (4 length, 2 reserved)
										  // are in, since one read may return fewer; a read of 0
										  // or -1 ends the loop and leads to 0041.
										  while (counter < 6) { int n = rcv.read (quell, 1+counter, 6-counter); if (n <= 0) break; counter += n; }
										  if (true == debug) System.out.println ("Recv-LL <- LEN: "+counter+" ("+rcv.available()+")");
										  if (counter != 6 ) throw new EPOS_Exception ("0041_EPOS_RCV_READ");
										  i = 7;                                //-- Header-Länge
										  // What remains after the 7 header bytes is the payload
										  // plus 4 checksum bytes; a top length byte of 0x80 or
										  // more gives a negative len, rejected below.
										  len = ( ( ( (((int) quell[1] & 0xff) << 8 | ((int) quell[2] & 0xff) ) << 8 | ((int) quell[3] & 0xff )) << 8 | ((int) quell[4] & 0xff )) ) - i;
										  if (len < 0 || len > 240000000 - i) throw new EPOS_Exception ("0042_EPOS_RCV_FRAME");
										  break;
			default:                      throw new EPOS_Exception ("0042_EPOS_RCV_FRAME");
		}

		//-- Lies den Rest des Frame ein ...
		if (true == debug) System.out.println ("Recv-DA -> zu lesen: "+len+" ("+rcv.available()+")");
		// ziel holds the complete frame with its header, so getAuto can parse it directly.
		byte[] ziel = new byte[i+len];
		for (int k=0; k < i; k++) ziel[k] = quell[k];
		Timeout = 0;
		counter = 0;
		// Timeout resets whenever a read delivers bytes, so timeout limits the time without
		// progress, not the total time; each pass sleeps 10 ms, even after a successful read.
		while ( counter < len && Timeout <= timeout)
		{
			//-- Jetzt den Rest lesen ...
			int Tlen = rcv.read (ziel, i+counter, len-counter);
			// A negative count means end of stream; the loop stops and the length check below
			// throws 0041.
			if (Tlen < 0) break;
			counter += Tlen;
			if (Tlen>0) Timeout = 0;
			if (true == debug) System.out.println ("Recv-DA <-  gelesen: "+counter+" ("+rcv.available()+")");
			try { Thread.sleep (10);} catch (Exception e) {}
			Timeout += 10;
		}
		if (true == debug) System.out.println ("Recv-DA <- End-Read: "+counter+", soll: "+len+", avail: "+rcv.available());
		if (counter != len ) throw new EPOS_Exception ("0041_EPOS_RCV_READ");

		return ziel;

   }

   /**
    * Writes buf in one call exactly as given and adds no framing of its own, so a frame built by a
    * set method goes out unchanged.
    */
   public static void send (OutputStream out, byte[] buf, int bufsize, boolean debug) throws IOException
   {
   		out.write (buf);
   }

}
