package de.pririria.pack.eit;

import java.io.IOException;
import java.io.OutputStream;

/**
 *  Diese Klasse fasst zwei OutputStreams zusammen und leitet je
 *  nach Einstellung auf den einen bzw. den anderen Stream weiter
 *  (Gegenstueck zu EIT_T_InputStreamSwitch).
 *  
 *  Das Flag 'flgRaw' steuert...<br>
 *  true ==> write wird an den Roh-Stream 'outRaw' weitergeleitet.<br>
 *  false ==> write wird an den Stream 'out' weitergeleitet.<br> 
 *  
 */
public class EIT_T_OutputStreamSwitch extends OutputStream
{
   private OutputStream out = null;
   private OutputStream outRaw = null;
   
   private boolean flgRaw = true;
   
   public EIT_T_OutputStreamSwitch(OutputStream outRaw, OutputStream out)
   {
       this.out = out;
       this.outRaw = outRaw;
   }

   public void write(int b)
   throws IOException
   {
       if (flgRaw)
           outRaw.write(b);
       else
           out.write(b);
   }

   public void write(byte[] b, int off, int len)
   throws IOException
   {
       if (flgRaw)
           outRaw.write(b,off,len);
       else
           out.write(b,off,len);
   }

   public boolean isFlgRaw() {
       return flgRaw;
   }

   public void setFlgRaw(boolean flgRaw) {
       this.flgRaw = flgRaw;
   }

   public void flush()
   throws IOException
   {
       if (flgRaw)
           outRaw.flush();
       else
           out.flush();
   }

   public void close()
   throws IOException
   {
       out.close();
       outRaw.close();
   }
}
