package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * STAND-IN (stubs/): a small electricity meter for the serial path, so that ECO_SioComApi and the
 * EM7 state machine run for real without a meter. It speaks IEC 62056-21 ("IEC 1107") on one end
 * of a pseudo-terminal pair made with Debian's socat, e.g.
 * <pre>
 *   socat pty,raw,echo=0,link=./COM1 pty,raw,echo=0,link=./METER &amp;
 *   java standin.Iec1107MeterStandIn ./METER ./stubs          (mode C: answers requests)
 *   java standin.Iec1107MeterStandIn ./METER ./stubs MODED    (mode D: pushes its data every 2 s)
 * </pre>
 * and the program opens ./COM1 as port "COM1" (-Dgnu.io.rxtx.SerialPorts=COM1).
 * Its answers are the frames of the KCS_Test.* files in the data folder (STX ... ETX BCC):
 * KCS_Test.VL standard data, KCS_Test.LP load profile (R5 "P.01"), KCS_Test.LB logbook (R5 "P.98"),
 * KCS_Test.R5 any other register read, KCS_Test.W5 write answer, KCS_Test.E2 E2 command answer.
 */
public class Iec1107MeterStandIn implements Runnable {

    static final int SOH = 0x01, STX = 0x02, ETX = 0x03, ACK = 0x06, NAK = 0x15, CR = 0x0D, LF = 0x0A;

    /** identification message: manufacturer "EXA", baud rate character '5' (9600 Bd), device */
    static final String STR_IDENT = "/EXA5KOALA-METER";

    private final InputStream in;
    private final OutputStream out;
    private final File dirData;
    private final boolean bModeD;
    private volatile boolean bStop = false;

    public Iec1107MeterStandIn(InputStream in, OutputStream out, File dirData, boolean bModeD) {
        this.in = in;
        this.out = out;
        this.dirData = dirData;
        this.bModeD = bModeD;
    }

    public void stop() {
        bStop = true;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.out.println("usage: Iec1107MeterStandIn <pty-device> <folder-with-KCS_Test.*> [MODED]");
            System.exit(1);
        }
        File fDev = new File(args[0]);
        Iec1107MeterStandIn meter = new Iec1107MeterStandIn(new FileInputStream(fDev), new FileOutputStream(fDev),
                new File(args[1]), args.length > 2 && "MODED".equalsIgnoreCase(args[2]));
        System.out.println("IEC 62056-21 meter stand-in on " + fDev.getCanonicalPath() + (meter.bModeD ? " (mode D)" : " (mode C)"));
        meter.run();
    }

    public void run() {
        try {
            if (bModeD) {
                runModeD();
            } else {
                runModeC();
            }
        } catch (IOException e) {
            if (!bStop) {
                e.printStackTrace();
            }
        }
    }

    /** mode D: the meter sends its data telegram on its own, without any request */
    private void runModeD() throws IOException {
        while (!bStop) {
            byte[] bytData = getBlock("KCS_Test.VL");
            send(concat((STR_IDENT + "\r\n\r\n").getBytes("ISO-8859-1"), bytData));
            sleep(2000);
        }
    }

    private void runModeC() throws IOException {
        boolean bProgMode = false;
        int b;
        while (!bStop && (b = in.read()) >= 0) {
            if (b == '/') {
                // request message "/?[address]!" CR LF -> identification message
                String strReq = "/" + readUntil(LF);
                log("< " + strReq.trim());
                sleep(200);
                send((STR_IDENT + "\r\n").getBytes("ISO-8859-1"));
                bProgMode = false;
            } else if (b == ACK) {
                // acknowledgement/option select "ACK V Z Y CR LF"
                String strOpt = readUntil(LF);
                log("< ACK " + strOpt.trim());
                if (strOpt.length() >= 3 && strOpt.charAt(2) == '1') {
                    // programming mode: operand P0 with the meter's password request
                    sleep(200);
                    send(frame(SOH, "P0", "(00000000)"));
                    bProgMode = true;
                } else {
                    // data readout: the whole standard data block
                    sleep(200);
                    send(getFrame("KCS_Test.VL"));
                }
            } else if (b == SOH && bProgMode) {
                String strCmd = readFrame();
                log("< SOH " + strCmd);
                String strId = strCmd.length() >= 2 ? strCmd.substring(0, 2) : strCmd;
                sleep(100);
                if ("B0".equals(strId)) {
                    bProgMode = false;
                } else if (strId.startsWith("P")) {
                    send(new byte[] { ACK });
                } else if ("R5".equals(strId) || "R6".equals(strId)) {
                    String strAdr = strCmd.substring(strCmd.indexOf(STX) + 1);
                    if (strAdr.startsWith("P.01")) {
                        send(getFrame("KCS_Test.LP"));
                    } else if (strAdr.startsWith("P.98")) {
                        send(getFrame("KCS_Test.LB"));
                    } else {
                        send(getFrame("KCS_Test.R5"));
                    }
                } else if (strId.startsWith("W")) {
                    send(getFrame("KCS_Test.W5"));
                } else if (strId.startsWith("E")) {
                    send(getFrame("KCS_Test.E2"));
                } else {
                    send(new byte[] { NAK });
                }
            }
            // anything else (break, clean-up bytes, NUL) is ignored, as a meter does
        }
    }

    /** reads the rest of a SOH frame up to ETX (or EOT), then its BCC; returns it without SOH/ETX */
    private String readFrame() throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0 && b != ETX && b != 0x04) {
            sb.append((char) b);
        }
        in.read(); // BCC
        return sb.toString();
    }

    private String readUntil(int nEnd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int b;
        while ((b = in.read()) >= 0) {
            sb.append((char) b);
            if (b == nEnd) {
                break;
            }
        }
        return sb.toString();
    }

    private byte[] getFrame(String strFile) throws IOException {
        return Files.readAllBytes(new File(dirData, strFile).toPath());
    }

    /** the data block of a frame file, without STX, ETX and BCC */
    private byte[] getBlock(String strFile) throws IOException {
        byte[] byt = getFrame(strFile);
        int nBeg = (byt.length > 0 && byt[0] == STX) ? 1 : 0;
        int nEnd = (byt.length >= 2 && byt[byt.length - 2] == ETX) ? byt.length - 2 : byt.length;
        byte[] bytRes = new byte[nEnd - nBeg];
        System.arraycopy(byt, nBeg, bytRes, 0, bytRes.length);
        return bytRes;
    }

    /** SOH/STX frame: start id STX data ETX BCC, the BCC is the XOR of all bytes after the start byte */
    static byte[] frame(int nStart, String strId, String strData) throws IOException {
        byte[] byt = concat(new byte[] { (byte) nStart }, (strId + (char) STX + strData + (char) ETX).getBytes("ISO-8859-1"));
        byte bcc = 0;
        for (int n = 1; n < byt.length; n++) {
            bcc ^= byt[n];
        }
        return concat(byt, new byte[] { bcc });
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private synchronized void send(byte[] byt) throws IOException {
        out.write(byt);
        out.flush();
        log("> " + byt.length + " bytes");
    }

    private void log(String str) {
        System.out.println("meter " + str);
    }

    private static void sleep(long l) {
        try {
            Thread.sleep(l);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
