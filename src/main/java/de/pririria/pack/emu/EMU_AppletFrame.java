/*
 * Runs a JApplet inside a plain JFrame, with the frame serving as both the applet's stub and its
 * context. The constructor places the applet in the content pane, connects the stub, calls init,
 * shows the window and then calls start. getParameter answers from a two-row table of keys and
 * values, plus one fixed key. The code base and document base are both the working directory as a
 * file URL. The remaining context services return null or do nothing.
 */
package de.pririria.pack.emu;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Container;
import java.awt.Image;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JApplet;
import javax.swing.JFrame;


public class EMU_AppletFrame extends JFrame implements AppletStub, AppletContext {



  /**
   * getParameter answers this key with the key itself, whatever strArgList holds, so an applet can
   * tell it runs inside this frame.
   */
  public final static String FINAL_VAF = "EMU_VIRTUAL_APPLET_FRAME";






  /**
   * The table passed to the constructor is kept by reference, not copied. Row 1 needs at least as
   * many entries as row 0.
   */
  public  String[][]        strArgList      = null;





  public EMU_AppletFrame ( JApplet  applet,
                           Image    icon,
                           String   titel,
                           int      size_x,
                           int      size_y,
                           String[][] strArgList_asRef )
  {



    
    strArgList = strArgList_asRef;

    // Closing the window does nothing by itself, so the frame neither hides, disposes nor exits
    // unless other code does it.
    setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );

    if ( titel == null )
      setTitle ( "PRIRIRIA-Utilities zeigen: " + applet.getClass().getName() );
    else
      setTitle ( titel );

    setSize  ( size_x, size_y );

    if ( icon != null )
      setIconImage( icon );

    Container cP = getContentPane();
    cP.add( applet );

    // The stub must be set before init, so that calls to getParameter or getCodeBase made during
    // init already reach this frame.
    applet.setStub( this );
    applet.init();

    show();

    applet.start();
  }





  /**
   * A null key gives null, and the fixed key FINAL_VAF is checked before the table. The keys are
   * scanned in order, so with duplicate keys the first one wins. A missing table or a key that is
   * not found gives null.
   */
  public String getParameter   ( String strKey )
  {
    if ( strKey == null )
      return null;

    if ( strKey.equals ( FINAL_VAF ) )
      return FINAL_VAF;
      
    if ( strArgList == null )
      return null;

    // row 0 holds the keys, row 1 the values
    int n;
    for ( n=0; n<strArgList[ 0 ].length; n++ )
      if ( strKey.equals ( strArgList[ 0 ][ n ] ) )
        return strArgList[ 1 ][ n ];

    return null;

  }




   public boolean         isActive            ()                    {return true;}
   public AppletContext   getAppletContext    ()                    {return this;}
   public void            appletResize        ( int width, int height ) {}





   /**
    * The document base is the same URL as the code base.
    */
   public URL     getDocumentBase          ()        {return getCodeBase();}
   public URL     getCodeBase              ()
   {
     URL erg = null;
     try{
       // The file URL is built from the user.dir property. If it cannot be formed, the whole JVM
       // exits with status 1.
       erg = new URL("file", null, System.getProperty("user.dir")); 
     }
     catch( MalformedURLException e )    {System.exit(1);}
    return erg;
   }


   
   /**
    * Audio clips, images, other applets, streams, status text and document display are not
    * supported here.
    */
   public AudioClip        getAudioClip             ( URL url )                   {return null;}
   public Image            getImage                 ( URL url )                   {return null;}
   public Applet           getApplet                ( String name )               {return null;}
   public Enumeration      getApplets               ()                            {return null;}
   public void            showDocument             ( URL url )                   {return;}
   public void            showDocument             ( URL url, String target )    {return;}
   public void            showStatus               ( String status )             {return;}
   public InputStream        getStream                ( String key )                {return null;}
   public Iterator        getStreamKeys            ()                            {return null;}
   public void            setStream                ( String key, InputStream strm ) {return;}

}
