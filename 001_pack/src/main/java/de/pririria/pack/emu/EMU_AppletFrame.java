package de.pririria.pack.emu;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

import javax.swing.JApplet;
import javax.swing.JFrame;

/**
 * Virtualiere einen Applet-Container.
 */
public class EMU_AppletFrame extends JFrame implements AppletStub, AppletContext
{
  /**
   * When getParameter is asked for this name it returns the name itself, even when strArgList is
   * null.
   */
  public  static final String FINAL_VAF = "EMU_VIRTUAL_APPLET_FRAME";
  /**
   * Row 0 holds parameter names and row 1 the values at the same index. Row 1 must be at least as
   * long as row 0.
   */
  public  String [][] strArgList = null;

  //---------------------------------------------------------------------------
  /**
   * Konstruktor.<BR>
   *
   * @param app            JApplet
   *                       das anzuzeigende Applet selbst
   * @param icon           Image
   *                       Frame-Icon (darf 'null' sein)
   * @param title          String
   *                       Applet-Überschrift (darf 'null' sein)
   * @param lWidth         int
   *                       Anfangs-Breite in Pixeln
   * @param lHeight        int
   *                       Anfangs-Höhe [Pixel]
   * @param strArgList     String[][]
   *                       Ersatz für Kommandozeile mit 2 Zeilen, Name und zugeordneter Wert,
   *                       beides Strings.
   */
  public EMU_AppletFrame( JApplet app, Image icon, String title, int lWidth, int lHeight, String strArgList[][])
  {
    this.strArgList = strArgList;

    // Closing the window ends the whole JVM, not just the applet.
    addWindowListener( new WindowAdapter()
                         {
                           public void windowClosing( WindowEvent e) {System.exit( 0);}
                         }
                     );

    if (null == title)
    {
      setTitle( "Acme-Utilities zeigen: " + app.getClass().getName());
    }
    else
    {
      setTitle( (String) title);
    }
    setSize( lWidth, lHeight);
    if (null != icon)
    {
      setIconImage( icon);
    }

    // The stub is set before init so that getParameter already works inside init. The frame is
    // shown before start, in the order a browser would use.
    getContentPane().add( app);

    app.setStub( this);
    app.init();
    show();
    app.start();
  }


  //---------------------------------------------------------------------------
  /**
   * Anstelle der Kommandozeilen-Argumente wird eine Tabelle mit Werten
   * herangezogen. Falls dieser Wert nicht existiert, wird 'null' zurueckgeliefert.
   */
  public String getParameter( String strName)
  {
    if (null == strName)                  {return( null);}
    else if (true == strName.equals( FINAL_VAF)) {return( FINAL_VAF);}
    else if (null == strArgList)          {return( null);}
    else
    {
      // The lookup is case-sensitive and the first matching name wins, so later duplicates are
      // never returned.
      for (int i = 0; i < strArgList[0].length; i++)
      {
        if (true == strName.equals( strArgList[0][i]))
        {
          return( strArgList[1][i]);
        }
      } // of for (int i = 0; i < strArgList[0].length; i++)
    } // of else
    return( null);
  } // of getParameter()
  public boolean      isActive()                        {return( true);}
  public AppletContext getAppletContext()               {return( this);}
  public void         appletResize( int width, int height) {}
  /**
   * Both the document base and the code base are the working directory as a file URL.
   */
  public URL          getDocumentBase()                 {return(getCodeBase());}
  public URL          getCodeBase()
  {
    URL url = null;
    try
    {
      url = new URL( "file", null, System.getProperty( "user.dir"));
    }
    catch (MalformedURLException e)
    {
      // A malformed URL terminates the JVM with status 1 instead of returning null.
      System.exit( 1);
    }
    return( url);
  }
  /**
   * Media, other applets and status or document display are not supported here. They return null
   * or do nothing.
   */
  public AudioClip    getAudioClip( URL url)            {return( null);}
  public Image        getImage( URL url)                {return( null);}
  public Applet       getApplet( String name)           {return( null);}
  public Enumeration  getApplets()                      {return( null);}
  public void         showDocument( URL url)            {}
  public void         showDocument( URL url, String target) {}
  public void         showStatus( String status)        {}

} // of public class EMU_AppletFrame
