package de.pririria.pack.emu;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.Stack;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;

/**
 * StandardHilfe-Seiten-Dialog-Box.
 */
public class EMU_DlgHelp extends JDialog implements ActionListener
{
  private JLabel        labNavigate, labLastBuilt;
  private JButton       butNext, butBack, butClose;
  private JPanel        panCenter;
  private ImageIcon     imgLogo;
  private JLabel        labImage;
  private JEditorPane   htmlPane;

  private Stack         urlBackStack;
  private Stack         urlNextStack;

  private String        strMsgHead;
  private ResourceBundle resKeys;
  private URL           urlCodeBase;

  private JPanel       panSouth;
  private TitledBorder  tibSouth;
  private JLabel        labDummy_1, labDummy_2;

  private static final int    GAP_X      = 20;
  private static final int    GAP_Y      = 20;
  private static final String STR_CLOSE  = "Close";
  private static final String STR_NEXT   = "-->";
  private static final String STR_BACK   = "<--";


  //---------------------------------------------------------------------------
  /**
   * Der Konstruktor.
   *
   * @param frame Frame
   *        der Vater-Dialog
   * @param strTitle String
   *        Ueberschrift
   * @param strLastBuilt String
   *        Aenderungsdatum (bzw. Datum der Generierung)
   * @param strNavigate String
   *        Text, der unten Mitte die Navigationsbuttons kennzeichnet
   * @param strSouthTitle String
   *        Titel, der der Navigations-Button-Umrandung zugefuegt wird
   * @param strMsgHead String
   *        Einleitung eines Fehler-Strings, wenn eine URL nicht ermittelt werden kann
   * @param strClose String
   *        Text des "Close"-Buttons (wenn 'null', der Standard 'Close')
   * @param strBack String
   *        Text des "<--"-Buttons (wenn 'null', der Standard '<--')
   * @param strNext String
   *        Text des "-->"-Buttons (wenn 'null', der Standard '-->')
   * @param nWidth int
   *        die Breite dieser Dialog-Box [Pixel]
   * @param nHeight int
   *        die Hoehe dieser Dialog-Box [Pixel]
   * @param beCodeBase URL
   *        die URL des Programm-Icons
   * @param _urlCodeBase URL
   *        der Code-Pfad als Suchpfad der HTML-Dateien (wenn 'null', wird das
   *        Arbeitsverzeichnis verwendet)
   * @param _resKeys ResourceBundle
   *        das Übersetzungsobjekt fuer die Schluessel der Hilfeseiten
   */
  public EMU_DlgHelp( Frame  frame, String strTitle, String strLastBuilt,
                      String strNavigate, String strSouthTitle, String strMsgHead,
                      String strClose, String strBack, String strNext,
                      int nWidth, int nHeight,
                      URL beCodeBase, URL _urlCodeBase,
                      ResourceBundle _resKeys)
  {
    // The dialog is non-modal, so the parent window stays usable while help is open.
    super( frame);                                                      // kein Modus
    setTitle( strTitle);
    setResizable( true);

    setSize( nWidth, nHeight);
    // The top of urlBackStack is always the page on display. urlNextStack holds the pages left by
    // going back.
    urlBackStack = new Stack();                                   // LIFO zurueck
    urlNextStack = new Stack();                                   // LIFO vorwaerts
    resKeys   = _resKeys;
    if (null != strMsgHead) {this.strMsgHead = strMsgHead;}
    else                    {this.strMsgHead = "";}

    // The fallback is the working directory as a file URL. If that fails, urlCodeBase stays null
    // and showHelp reports the exception in the pane.
    if (null != _urlCodeBase) {urlCodeBase = _urlCodeBase;}
    else
    {
      try
      {
        urlCodeBase = new URL( "file", null, System.getProperty("user.dir"));  // Kennung und Pfad
      }
      catch (Exception e)
      {
        urlCodeBase = null;
      }
    }

    getContentPane().setLayout( new BorderLayout( GAP_X, GAP_Y));

    // Achse Mitte:
    panCenter = new JPanel();
    panCenter.setLayout( new BorderLayout( GAP_X, GAP_Y));
    getContentPane().add( panCenter, BorderLayout.CENTER);

    //   Datum der letzten Uebersetzung:
    String strText;
    if (null == strLastBuilt) {strText = " ";}
    else                      {strText = strLastBuilt;}
    labLastBuilt = new JLabel( strText);
    labLastBuilt.setHorizontalAlignment( SwingConstants.CENTER);
    getContentPane().add( labLastBuilt, BorderLayout.NORTH);

    //   Logo
    imgLogo = new ImageIcon( beCodeBase);
    labImage = new JLabel( imgLogo);
    panCenter.add( labImage, BorderLayout.NORTH);

    //   HTML-Seite
    htmlPane = new JEditorPane();
    htmlPane.setEditable( false);
    htmlPane.addHyperlinkListener( new EMU_DlgHelp_htmlPane_hyperlinkAdapter( this));
    panCenter.add( new JScrollPane( htmlPane), BorderLayout.CENTER);

    //   Dummys
    labDummy_1 = new JLabel( " ");
    getContentPane().add( labDummy_1, BorderLayout.EAST);
    labDummy_2 = new JLabel( " ");
    getContentPane().add( labDummy_2, BorderLayout.WEST);


    // Achse Sued:
    panSouth = new JPanel();
    panSouth.setLayout( new BorderLayout( GAP_X, GAP_Y));
    getContentPane().add( panSouth, BorderLayout.SOUTH);

    //   Titel der Navigationstasten
    if (null == strSouthTitle) {strText = " ";}
    else
    {
      strText = "  " + strSouthTitle + "  ";
    }
    tibSouth = new TitledBorder( strText);
    tibSouth.setTitleJustification( TitledBorder.CENTER);
    panSouth.setBorder( tibSouth);

    //   Navigations-Erklaerungs-Label
    if (null == strNavigate) {strText = " ";}
    else                     {strText = strNavigate;}
    labNavigate = new JLabel( strText);
    labNavigate.setHorizontalAlignment( SwingConstants.CENTER);
    panSouth.add( labNavigate, BorderLayout.SOUTH);

    //   "<---"-Button
    if (null == strBack)   {strText = STR_BACK;}
    else                   {strText = strBack;}
    butBack  = new JButton( strText);
    panSouth.add( butBack, BorderLayout.WEST);
    butBack.addActionListener( this);
    // Back and Next stay disabled until there is history to move through.
    butBack.setEnabled( false);

    //   "Close"-Button
    if (null == strClose) {strText = STR_CLOSE;}
    else                  {strText = strClose;}
    butClose = new JButton( strText);
    panSouth.add( butClose, BorderLayout.CENTER);
    butClose.addActionListener( this);

    //   "-->"-Button
    if (null == strNext) {strText = STR_NEXT;}
    else                 {strText = strNext;}
    butNext  = new JButton( strText);
    panSouth.add( butNext, BorderLayout.EAST);
    butNext.addActionListener( this);
    butNext.setEnabled( false);
  } // of public EMU_DlgHelp( ...)



  //---------------------------------------------------------------------------
  /**
   * Button-Handling.
   */
  public void actionPerformed( ActionEvent e)
  {
    Object _obj;

    _obj = e.getSource();

    // Close
    if (_obj == butClose) {dispose();}

    // Back
    if (_obj == butBack)
    {
      try
      {
        // Going back needs the current page plus one earlier page. With [A, B], B moves to
        // urlNextStack, A is shown, and Back turns off because only A remains.
        if (2 <= urlBackStack.size())
        {
          // The stacks are changed before setPage, so a failed load leaves them already shifted.
          urlNextStack.push( urlBackStack.pop() );
          // peek, not pop, keeps the shown page on top of the back stack.
          htmlPane.setPage( (URL) urlBackStack.peek());
          if (1 >= urlBackStack.size())
          {
            butBack.setEnabled ( false );
          }
          butNext.setEnabled ( true );
        }
        else
        {
          // keine vorherige Seite
          butBack.setEnabled( false);
        }
      }
      catch ( Exception exc )
      {
        // After a load failure the error text replaces the page and both directions are disabled.
        // The stacks are left as they are.
        htmlPane.setText( strMsgHead + "  " + exc);
        butBack.setEnabled( false);
        butNext.setEnabled( false);
      }
    }

    // Next
    if (_obj == butNext)
    {
      try
      {
        if (false == urlNextStack.empty())
        {
          // The page is loaded before the stacks move, so a failed load leaves the history
          // unchanged.
          htmlPane.setPage( (URL) urlNextStack.peek());
          urlBackStack.push( urlNextStack.pop());
          if (true == urlNextStack.empty())
          {
            butNext.setEnabled( false);
          }
          butBack.setEnabled( true);
        }
        else
        {
          // keine vorwaertige Seite
          butNext.setEnabled( false);
        }
      }
      catch (Exception exc)
      {
        htmlPane.setText( strMsgHead + "  " + exc);
        butBack.setEnabled( false);
        butNext.setEnabled( false);
      }
    }
  } // of public void actionPerformed( ActionEvent e)



  //---------------------------------------------------------------------------
  /**
   * Anzeige dieses Dialogs, mit der Hilfseite mit dem angegebenen Zugriffsschluessel.
   *
   * @param strKey String
   *        der Schluessel fuer die Uebesetzungstabelle
   */
  public void showHelp( String strKey)
  {
    String strFile = "";
    URL    apURL   = null;


    try
    {
      // Every call starts a fresh history containing only the requested page.
      urlBackStack.removeAllElements();
      urlNextStack.removeAllElements();
      butBack.setEnabled ( false );
      butNext.setEnabled ( false );

      strFile = urlCodeBase.getPath();
      // The page URL is the code base path, "/" and the file name looked up under strKey. For
      // example "/opt/app" and "help.html" give "/opt/app/help.html". A missing key throws and is
      // shown as an error.
      apURL   = new URL( urlCodeBase, strFile + "/" + resKeys.getString( strKey ) );
      htmlPane.setPage( apURL);
      // The page is pushed only after it loaded, so a failed start leaves the history empty.
      urlBackStack.push( apURL);
    }

    catch ( Exception e )
    {
      String s = new String( strMsgHead + "\n\r\n\r  "
                              + " Key: " + strKey + "\n\r\n\r  "
                              + e
                            );
      htmlPane.setText( s );
      butBack.setEnabled ( false );
      butNext.setEnabled ( false );
    }
    // The dialog is shown even after an error, so the message is visible.
    show();
  } // of public void showHelp( String strKey)



  //---------------------------------------------------------------------------
  /**
   * Hyperlink wurde aktiviert.
   */
  void htmlPane_hyperlinkUpdate ( HyperlinkEvent event )
  {
    // Only clicks are handled. Hover events such as ENTERED and EXITED are ignored.
    if ( HyperlinkEvent.EventType.ACTIVATED == event.getEventType () )
    {
      try
      {
        // The link target becomes the top of the back stack before it is loaded, matching the rule
        // that the top is the page on display.
        urlBackStack.push( event.getURL() );
        urlNextStack.removeAllElements();
        butBack.setEnabled ( true );
        butNext.setEnabled ( false );
        htmlPane.setPage( event.getURL() );
      }
      catch ( Exception e )
      {
        htmlPane.setText ( strMsgHead + " " + e );
        butBack.setEnabled ( false );
        butNext.setEnabled ( false );
      }
    }
  }



} // of public class EMU_DlgHelp
