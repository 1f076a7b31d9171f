package de.pririria.pack.eao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.server.UID;
import java.util.Vector;

/**
 * Static toolkit for EAO.
 */

public class EAO_Toolkit {
    /**
     * Hash value used by createUniqueId when the source object is null.
     */
    private static final int N_HC_REPLACEMENT = 0x55555555;
    /**
     * Initial size of temporary buffer for object cloning using serialization (50 KB).
     */
    private static final int N_COPYBUF_SIZE = 50 * 1024;
    
    private static long lGuidCounter = 0;
    /**
     * Build an xor check-sum of the content in an array.
     *
     * @param bytIn the byte-array containing the data
     * @param nBegOfs int first position in the array
     * @param nEndOfs int last position in the array
     * @param bMaskTo7bit true to mask eventually occuring eighth bit
     * @return the check-sum
     * @throws NullPointerException if bytIn==null
     * @throws ArrayIndexOutOfBoundsException if nBegOfs &lt; 0 || nBegOfs &gt; nEndOfs || nBegOfs &gt;= bytIn.length || nEndOfs &gt;= bytIn.length
     */
    public static byte getBCC(byte[] bytIn, int nBegOfs, int nEndOfs,
            boolean bMaskTo7bit)
    {
        byte bytResult = 0;

        if(bytIn == null)
        {
            throw new NullPointerException();
        }
        // An empty array returns 0 before the offset check, so any offsets pass for it.
        if(bytIn.length == 0)
        {
            return bytResult;
        }
        if(
            nBegOfs > nEndOfs
            || nBegOfs < 0
            || nBegOfs >= bytIn.length
            || nEndOfs >= bytIn.length
        )
        {
            throw new ArrayIndexOutOfBoundsException();
        }

        // Both offsets are inclusive. Example: bytes 0x02, 0x41, 0x03 over 0..2 give 0x40.
        for(int n = nBegOfs; n <= nEndOfs; n++)
        {
            bytResult ^= bytIn[n];
        }

        if(true == bMaskTo7bit)
        {
            // Clears only bit 7 of the result, e.g. 0x81 becomes 0x01.
            bytResult = (byte)(0x7f & bytResult);
        }

        return bytResult;
    }

    /**
     * Creates an id of 64 bits from the current time, the hash code of the object and the hash code of the current thread.
     *
     * @param objSource the object triggering the creation of the id.
     * @return long the id
     */
    public static long createUniqueId(Object objSource) {
        long   lHcObject;
        long   lHcThread;
        long   lTimebase;
        long   lResult;

        if(null == objSource)
        {
            lHcObject = N_HC_REPLACEMENT;
        }
        else
        {
            // hashCode is sign-extended to long; the masks below keep only its low 32 bits.
            lHcObject = objSource.hashCode();
        }
        lHcThread = Thread.currentThread().hashCode();
        // Bit layout: time in bits 0 to 31, object hash in 16 to 47, thread hash in 32 to 63.
        // Overlapping bits are merged, so different inputs can give the same id.
        lTimebase = System.currentTimeMillis();
        // the parts overlap and are combined by or
        lResult =
                ((lTimebase & 0xFFFFFFFFL) << 0)  |
                ((lHcObject & 0xFFFFFFFFL) << 16) |
                ((lHcThread & 0xFFFFFFFFL) << 32) ;
        return lResult;
    }

    /**
     * @return unique identifier as string but without any ':' or '-' in it
     */
    public static String createStrGUId() {
        // A java.rmi.server.UID is unique only with respect to the host that generates it.
        String strHlpUid = new UID().toString();

        strHlpUid = EAO_String.getStrWithoutEsc(strHlpUid, ':');
        strHlpUid = EAO_String.getStrWithoutEsc(strHlpUid, '-');

        return strHlpUid;
    }

    /**
     * Use object serialization to get a deep copy of an object.
     *
     * If anything goes wrong, the streams are closed and the exception is rethrown; the input object remains unmodified.
     *
     * @param objSrc Object the object to make a copy of (or clone).
     *
     * @return an object being a 1:1-copy of objSrc, or null if objSrc is null
     * @throws java.lang.Exception if anything goes wrong
     */
    public static Object getCopy(Serializable objSrc)
        throws java.lang.Exception {
        //
        // nota bene!
        // this method clones serializable variables of objSrc only
        //

        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        ByteArrayOutputStream bos = null;
        ByteArrayInputStream bis = null;

        // A null source returns early, before any stream is created.
        if (objSrc == null) {
            return null;
        }

        try {
            // This is only the initial capacity; the buffer grows for larger objects.
            bos = new ByteArrayOutputStream(N_COPYBUF_SIZE);
            oos =  new ObjectOutputStream(bos);
            oos.writeObject(objSrc);
            bis =  new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bis);

            // Byte-array streams hold no system resources, so leaving them open on success
            // releases nothing.
            return ois.readObject();
        } catch (Exception e) {
            if (ois != null)
                ois.close();
            if (bis != null)
                bis.close();
            if (oos != null)
                oos.close();
            if (bos != null)
                bos.close();

            throw e;
        }
    }

    /**
     * Lists all directories beginning at a given starting point.
     *
     *
     * @param fileToStart File
     * @return File[]
     */
    public static File[] getFileDirList(File fileToStart)
    {
        if (null == fileToStart)
        {
            // A null start means the JVM working directory.
            fileToStart = new File(System.getProperty("user.dir"));
        }

        Vector vResult =  new Vector();
        // listFiles returns null when the path is not a directory or cannot be read; the result is
        // then an empty array.
        File[] fileList = fileToStart.listFiles();
        int    n        = 0;

        if (null != fileList)
        {
            for (n = 0; n < fileList.length; n++)
            {
                File file = fileList[n];

                if (true == file.isDirectory())
                {
                    // Pre-order: each directory comes before its subdirectories. The start
                    // directory itself is never included.
                    vResult.add(file);

                    File[] fileChildren = getFileDirList(file);
                    int    nN           = 0;

                    for (nN = 0; nN < fileChildren.length; nN++)
                    {
                        vResult.add(fileChildren[nN]);
                    }
                }
            }
        }

        n        = vResult.size();
        fileList = new File[n];

        for (n = 0; n < fileList.length; n++)
        {
            fileList[n] = (File)vResult.elementAt(n);
        }

        return fileList;
    }

    /**
     * Lists all directories beginning at a given starting point.
     *
     *
     * @param strFileToStart String
     * @return String[]
     */
    public static String[] getStrDirList(String strFileToStart)
    {
        if (null == strFileToStart)
        {
            strFileToStart = System.getProperty("user.dir");
        }

        // Same order as getFileDirList; a null argument also means the working directory.
        File[]   fileList = getFileDirList(new File(strFileToStart));
        String[] strResult = new String[fileList.length];
        int      n         = 0;

        for (n = 0; n < strResult.length; n++)
        {
            // Paths are absolute even when strFileToStart is relative.
            strResult[n] = fileList[n].getAbsolutePath();
        }
        return strResult;
    }

}
