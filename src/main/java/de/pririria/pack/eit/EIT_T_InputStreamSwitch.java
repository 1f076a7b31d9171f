package de.pririria.pack.eit;

import java.io.IOException;
import java.io.InputStream;

/**
 *  Diese Klasse fasst zwei InputStreams zusammen und leitet je
 *  nach Einstellung auf den einen bzw. den anderen Stream weiter.
 *  
 *  Das Flag 'flgRaw' steuert...<br>
 *  true ==> read wird an den Roh-Stream 'inRaw' weitergeleitet.<br>
 *  false ==> read wird an den Stream 'in' weitergeleitet.<br> 
 *  
 */
public class EIT_T_InputStreamSwitch extends InputStream
{
   private InputStream in = null;
   private InputStream inRaw = null;
   
   private boolean flgRaw = true;
   
   protected EIT_T_InputStreamSwitch(InputStream in)
   {
       this.in = in;
   }

   public EIT_T_InputStreamSwitch(InputStream inRaw, InputStream in)
   {
       this.in = in;
       this.inRaw = inRaw;
   }

   public int read()
   throws IOException
   {
       if (flgRaw)
           return inRaw.read();
       else
           return in.read();
   }

   public int read(byte[] b, int off, int len)
   throws IOException
   {
       if (flgRaw)
           return inRaw.read(b,off,len);
       else
           return in.read(b,off,len);
   }

   public boolean isFlgRaw() {
       return flgRaw;
   }

   public void setFlgRaw(boolean flgRaw) {
       this.flgRaw = flgRaw;
   }

   public int available()
   throws IOException
   {
       if (flgRaw)
           return inRaw.available();
       else  
           return in.available();
   }

   public void close()
   throws IOException
   {
       in.close();
       inRaw.close();
   }

   public boolean markSupported()
   { return false; }

   public int read(byte[] b)
   throws IOException
   {     return read(b, 0, b.length);}

   public void reset()
   throws IOException
   { in.reset(); }

   public long skip(long n)
   throws IOException
   {
       if (flgRaw)
           return inRaw.skip(n);
       else
           return in.skip(n);
   }
}
