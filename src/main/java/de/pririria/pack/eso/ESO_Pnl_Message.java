package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.InputStream;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

/** Standard-JPanel zur Anzeige von Nachrichten (z.B.
 *  Hinweismeldungen oder Fehlermeldungen).
 *  Die Nachricht besteht ggf aus einer Überschrift 
 *  und einem großem Textfeld; ggf kann auch die URL einer
 *  darzustellenden Datei oder ein <b>ESO_JPanel</b> übergeben werden.
 *  Optional besteht die erst Zeile des Parameter-Strings 
 *  strMsg_asR aus der Überschrift.
 *  Weiterhin kann ein Icon dargestellt werden.
 *  @see javax.swing.JOptionPane 
 */
//=================================================================
public class ESO_Pnl_Message extends ESO_JPanel
{
  // ---------------------------------------------------------------
  /** Kennzeichnet das Fehlen einer Zeichenketten-Komponente
   */
  public static final int N_NOT_FOUND = -1;
    
  // ---------------------------------------------------------------
  /** Zeichen (Delimiter), das bei der Ermittlung der Nachrichten-
   *  Überschrift verwendet wird
   */
  public static final char CHR_MSG_DELIMITER = '\n';
  /** siehe CHR_MSG_DELIMITER
   */
  public static final String STR_MSG_DELIMITER = "\n";

  /** standardüberschrift bei fehlendem Delimiter
   */
  public static final String STR_MSG_DUMMY_HEAD = 
    ESO_ResTexte.getStringMw("ESO_Pnl_Message.STR.DefaultHead");

  /** Standard-Nachricht bei leeren Parametere
   */
  public static final String STR_MSG_DUMMY_BODY = 
    ESO_ResTexte.getStringMw("ESO_Pnl_Message.STR.DefaultBody");
  
  /** Abstand zwischen Icon und Text des Icon-Labels
   */
  private static final int N_ICON_GAP_X = 
    ESO_ResTexte.getIntMw("ESO_Pnl_Message.INT.IconGapX");  
  /** Standard-Breite und Höhe
   */
  private static final int N_PNL_WIDTH  = 
    ESO_ResTexte.getIntMw("ESO_Pnl_Message.INT.PnlWidth");
  /**
   * Width and height together form the scroll pane's preferred size whenever the body is not plain
   * text.
   */
  private static final int N_PNL_HEIGHT = 
    ESO_ResTexte.getIntMw("ESO_Pnl_Message.INT.PnlHeight");
                   
  // ---------------------------------------------------------------
  // Attribute
  // ---------------------------------------------------------------
  /** ggf optionale Nachrichten-Überschrift
   */
  private String strMsgHead = null;
  /** ggf optionale Nachrichten
   */
  private String strMsgBody;
  /**
   * Alternative bodies. In updateScreen a URL takes precedence over a panel, and either one over
   * strMsgBody.
   */
  private URL urlMsgBody = null;
  private ESO_JPanel panMsgBody = null;                  
  /** ggf optionales Mitteilungs-Icon
   */
  private Icon icoImage = null;
  /** Textfeld-Farben
   *  <br>default: ESO_Ui_Controller-Vorgaben
   */
  private Color colFgHead = ESO_Ui_Controller.getColFgHeadline();
  private Color colBgHead = ESO_Ui_Controller.getColBgHeadline();
  private Font fntHead    = ESO_Ui_Controller.getFntHeadline();
  private Color colFgBody = ESO_Ui_Controller.getColFgRemText();
  private Color colBgBody = ESO_Ui_Controller.getColBgRemText();
  private Font fntBody    = ESO_Ui_Controller.getFntLabel();
  /** Zusätzliche Fehlermeldung, die bei Problemen mit den
   *  Nachrichten angezeigt wird                                        
   *  default: keine Zusatznachricht
   */
  private String strErrMsgBody  = null;
   /** eine bei Problemen zu dieseer Fehlermeldung angezeigt werden soll
   *  default: ESO_Ui_Controller-Vorgaben
   */
  private String strErrMsgIntro = 
    ESO_ResTexte.getStringMw("ESO_Pnl_Message.STR.DefaultErrMsgIntro");
  
  // weiterhin Instanziierungen aus dem UI
  JTextPane jTxtMsgPane = new JTextPane();
  /**
   * Outer layout: jPanMsg in the centre, blank labels west and east.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  JLabel jLabIcon = new JLabel();
  /**
   * Inner panel: heading north, body centre, icon west.
   */
  JPanel jPanMsg = new JPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabMsgHead = new JLabel();
  JScrollPane jScrollMsgBody = new JScrollPane();
  /**
   * Shows a text body and the error text of a URL that cannot be loaded. jTxtMsgPane is used only
   * for a loaded URL.
   */
  JTextArea jTxtMsgBody = new JTextArea();
  JLabel jLabDumWest = new JLabel();
  JLabel jLabDumEast = new JLabel();
 
  // ---------------------------------------------------------------
  // Methoden
  // ---------------------------------------------------------------
  /** Konstruktor: Komplettübernahme in einem String:
   *  <ul>
   *  <li>1 zeile = Head
   *  <li>Ab 2. Zeile Body
   *  </ul>
   *  Ist kein Delimiter (= STR_MSG_DELIMITER) im String
   *  so wird eine default-Überschrift erstellt und der komplette
   *  String als Body-Text benutzt.
   *  Wurde kein String übergeben, so wird eine default-Nachricht
   *  verwendet.
   */
  public ESO_Pnl_Message(String strMsg_asR)
  {
    super();
    // Meldung bearbeiten
    setMessage(strMsg_asR);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      // jbInit has to run after the message fields are set. It writes placeholder texts and then
      // calls updateScreen, which replaces them with the current head and body. An exception here
      // is only printed, and the panel stays partly built.
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  

  // ---------------------------------------------------------------
  /** Konstruktor mit explizit übergebenem String für Body und Head
   *  @param strMsgBody_asR Nchricht (darf null sein)
   *  @param strMsgHead_asR Überschrift (darf null sein)
   */
  public ESO_Pnl_Message(String strMsgBody_asR, 
                         String strMsgHead_asR)
  {
    super();
    // ggf übergebene Elemente übernehmen
    strMsgBody = strMsgBody_asR;
    // Nothing is split or defaulted here. A null head hides the heading, and a null body leaves
    // the body area empty. Drawing happens only in jbInit.
    strMsgHead = strMsgHead_asR;
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  

  // ---------------------------------------------------------------
  /** Konstruktor mit explizit übergebenem String für Body und Head,
   *  sowie einem String für den Icon-Namen
   *  @param strMsgBody_asR Nchricht (darf null sein)
   *  @param strMsgHead_asR Überschrift (darf null sein)
   *  @param strIcoName_asR String, zur Bestimmung der Icon-URL
   *  @see #setIcon(String,Class)
   */
  public ESO_Pnl_Message(String strMsgBody_asR, 
                         String strMsgHead_asR, 
                         String strIcoName_asR)
  {
    // Head and body are joined with the delimiter and split again by setMessage. The string
    // therefore always contains a newline and the default head is never used. A head that itself
    // contains a newline is cut there, and its remainder moves into the body.
    super();
    // ggf übergebene Elemente übernehmen
    prvInit((new StringBuffer(strMsgHead_asR != null ? strMsgHead_asR : ""))
            .append(STR_MSG_DELIMITER)
            .append(strMsgBody_asR != null ? strMsgBody_asR : "").toString(), 
            null, strIcoName_asR, null);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  

  // ---------------------------------------------------------------
  /** Konstruktor mit explizit übergebenem String für Body und Head,
   *  sowie einem String für den Icon-Namen
   *  @param strMsgBody_asR Nchricht (darf null sein)
   *  @param strMsgHead_asR Überschrift (darf null sein)
   *  @param strIcoName_asR String, zur Bestimmung der Icon-URL
   *  @param classSrc_asR zur Bezugnahme auf einen anderen Ort 
   *                 in der Ressource-Datei.
   *  @see #setIcon(String,Class)
   */
  public ESO_Pnl_Message(String strMsgBody_asR, 
                         String strMsgHead_asR, 
                         String strIcoName_asR, 
                         Class classSrc_asR)
  {
    // Same join and split as in the constructor without classSrc_asR.
    super();
    // ggf übergebene Elemente übernehmen
    prvInit((new StringBuffer(strMsgHead_asR != null ? strMsgHead_asR : ""))
            .append(STR_MSG_DELIMITER)
            .append(strMsgBody_asR != null ? strMsgBody_asR : "").toString(), 
            null, strIcoName_asR, classSrc_asR);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  

  // ---------------------------------------------------------------
  /** Konstruktor mit explizit übergebenem String für Body und Head,
   *  sowie Icon
   *  @param strMsgBody_asR Nchricht (darf null sein)
   *  @param strMsgHead_asR Überschrift (darf null sein)
   *  @param icoImgage_asR Icon
   */
  public ESO_Pnl_Message(String strMsgBody_asR, 
                         String strMsgHead_asR,
                         Icon icoImgage_asR)
  {
    super();
    // ggf übergebene Elemente übernehmen
    strMsgBody = strMsgBody_asR;
    strMsgHead = strMsgHead_asR;
    icoImage  = icoImgage_asR;
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  
    
  // ---------------------------------------------------------------
  /** Konstruktor: übernimmt Komplettnachricht in einem String
   *               und ein Icon (als URL)
   *  @param strMsg_asR String mit vollständiger Nachricht
   * @see #setMessage
   * @see #setIcon(URL)
   */
  public ESO_Pnl_Message(String strMsg_asR,
                         URL urlIco_asR)
  {
    super();
    // Nachrichten bearbeiten
    prvInit(strMsg_asR, urlIco_asR, "", null);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  

  //---------------------------------------------------------------
  /** Konstruktor: übernimmt Komplettnachricht in einem String
   *               und ein Icon (::String::)
   *  @param strMsg_asR String mit vollständiger Nachricht
   *  @param strIco_asR String mit einem Dateinamen, der auf ein Icon 
   *                    verweist. Diese Parameter wird an setIcon übergeben
   *  @param classSrc_asR zur Bezugnahme auf einen anderen Ort 
   *                 in der Ressource-Datei.
   * @see #setMessage
   * @see #setIcon(String,Class)
   */
  public ESO_Pnl_Message(String strMsg_asR, 
                         String strIco_asR, 
                         Class classSrc_asR)
  {
    super();
    // NAchrichten bearbeiten
    prvInit(strMsg_asR, null, strIco_asR, classSrc_asR);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  

  //---------------------------------------------------------------
  /** Konstruktor: Url-Parameter für Nachrichtseite (Body) und
   *               einer (zusätzlichen) Überschrift
   *  @param urlMsg_asR URL des darzustellenden Textes
   *  @param strMsgHead_asR zusätzliche Überschrift
   *  @see #setMsgBody(URL)
   *  @see #setMsgHead(String)
   */
  public ESO_Pnl_Message(URL urlMsg_asR, 
                         String strMsgHead_asR)
  {
    super();
    // The URL is stored without being opened. It is loaded in updateScreen, and a failure there
    // shows the error text instead.
    prvInit(urlMsg_asR, strMsgHead_asR, null, "", null);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  
    
  //---------------------------------------------------------------
  /** Konstruktor: Url-Parameter für Nachrichtseite (Body) und
   *               einer (zusätzlichen) Überschrift und Icon
   *  @param urlMsg_asR URL des darzustellenden Textes
   *  @param strMsgHead_asR zusätzliche Überschrift
   *  @param urlIco_asR URL des bildschirmrelevanten Icon
   *  @see #setMsgBody(URL)
   *  @see #setMsgHead(String)
   *  @see #setIcon(URL)
   */
  public ESO_Pnl_Message(URL urlMsg_asR, String strMsgHead_asR,
                         URL urlIco_asR)
  {
    super();
    prvInit(urlMsg_asR, strMsgHead_asR, urlIco_asR, "", null);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  
    
  //---------------------------------------------------------------
  /** Konstruktor: Url-Parameter für Nachrichtseite (Body) und
   *               einer (zusätzlichen) Überschrift und Icon
   *  @param urlMsg_asR URL des darzustellenden Textes
   *  @param strMsgHead_asR zusätzliche Überschrift
   *  @param strIco_asR String-Parameter für das bildschirmrelevante Icon
   *  @param classSrc_asR zur Bezugnahme auf einen anderen Ort 
   *                 in der Ressource-Datei.
   *  @see #setMsgBody(URL)
   *  @see #setMsgHead(String)
   *  @see #setIcon(String,Class classSrc_asR)
   */
  public ESO_Pnl_Message(URL urlMsg_asR, 
                         String strMsgHead_asR, 
                         String strIco_asR, 
                         Class classSrc_asR)
  {
    super();
    prvInit(urlMsg_asR, strMsgHead_asR, null, strIco_asR, classSrc_asR);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  
    
  //---------------------------------------------------------------
  /** Konstruktor: ESO_JPanel-Parameter als Nachrichtseite (Body) und
   *               einer (zusätzlichen) Überschrift
   *  @param panMsg_asR Panel, das als Nachricht angezeigt werden soll
   *  @param strMsgHead_asR zusätzliche Überschrift
   *  @see #setMsgBody(URL)
   *  @see #setMsgHead(String)
   */
  public ESO_Pnl_Message(ESO_JPanel panMsg_asR, 
                         String strMsgHead_asR)
  {
    super();
    // With both icon arguments null, prvInit sets no icon and triggers no redraw; jbInit draws the
    // panel.
    prvInit(panMsg_asR, strMsgHead_asR, null, null, null);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  
    
  //---------------------------------------------------------------
  /** Konstruktor: Url-Parameter für Nachrichtseite (Body) und
   *               einer (zusätzlichen) Überschrift und Icon
   *  @param panMsg_asR Panel, das als Nachricht angezeigt werden soll
   *  @param strMsgHead_asR zusätzliche Überschrift
   *  @param urlIco_asR URL des bildschirmrelevanten Icon
   *  @see #setMsgBody(URL)
   *  @see #setMsgHead(String)
   *  @see #setIcon(URL)
   */
  public ESO_Pnl_Message(ESO_JPanel panMsg_asR, String strMsgHead_asR,
                         URL urlIco_asR)
  {
    super();
    prvInit(panMsg_asR, strMsgHead_asR, urlIco_asR, "", null);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  
    
  //---------------------------------------------------------------
  /** Konstruktor: Url-Parameter für Nachrichtseite (Body) und
   *               einer (zusätzlichen) Überschrift und Icon
   *  @param panMsg_asR Panel, das als Nachricht angezeigt werden soll
   *  @param strMsgHead_asR zusätzliche Überschrift
   *  @param strIco_asR String-Parameter für das bildschirmrelevante Icon
   *  @param classSrc_asR zur Bezugnahme auf einen anderen Ort 
   *                 in der Ressource-Datei.
   *  @see #setMsgBody(URL)
   *  @see #setMsgHead(String)
   *  @see #setIcon(String,Class classSrc_asR)
   */
  public ESO_Pnl_Message(ESO_JPanel panMsg_asR, 
                         String strMsgHead_asR, 
                         String strIco_asR, 
                         Class classSrc_asR)
  {
    super();
    prvInit(panMsg_asR, strMsgHead_asR, null, strIco_asR, classSrc_asR);
    // Bildschirmelemente aus dem UI aufbauen
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }  
    
 //-----------------------------------------------------------------
  /** Liefert ggf das ESO_JPanel, das anstelle des Body-Textes
   *  angezeigt wird. Falls kein Panel gesetzt ist, wird 'null' geliefert.
   *  @return ESO_JPanel zur optionalen Anzeige im Body-Bereich
   */
  public ESO_JPanel getPanMsgBody()
  {
    return panMsgBody;
  }
  
  // ---------------------------------------------------------------
  /** Mehtode zur Übergabe der Nachricht als String.
   *  ggf Übernahme der Überschrift (bis zum ersten 
   *  <code>\n</code>), falls ein <code>\n</code> gefunden wird 
   *  <li> Alles hinter dem <code>\n</code> wird dann als 
   *       Rest-String verbucht.
   *  <li> 
   *  <li> Falls kein <code>\n</code> gefunden wird, wird die 
   *       default-Überschrift (@see #STR_MSG_DUMMY_HEAD) eingesetzt 
   *       und der komplette String wird die Nachricht.
   *  <li> 
   *  <li> Wurde kein String übergeben, wir default-Nachricht
   *       (@see #STR_MSG_DUMMY_BODY) eingesetzt.
   *  <li> 
   *  @param strMsg_asR String zur Nachrichtenübergabe.
   */
  public void setMessage(String strMsg_asR)
  {
    // Only head and text body are replaced here. A URL or panel body set earlier stays in place
    // and is still what updateScreen shows.
    int nIndex = 0;
    // String auf null ?
    if (strMsg_asR != null)
    {
      // String existiert, also erst einmal !nach! dem
      // ersten ggf vorhandenen delimiter ('\n') suchen
      nIndex = strMsg_asR.indexOf(CHR_MSG_DELIMITER);
      // indexOf reports a missing character as -1, the value of N_NOT_FOUND.
      if(N_NOT_FOUND != nIndex)
      {
        // The head is the text before the first newline. Any later newlines stay in the body.
        strMsgHead = strMsg_asR.substring(0, nIndex);
        // For "Title\nText" the head is "Title" and the body is "Text".
        strMsgBody = strMsg_asR.substring(nIndex + 1, strMsg_asR.length());
      }
      else
      {
        // kein Delimiter, daher default-Überschrift 
        // und kompletter String ist die Meldung
        strMsgHead = STR_MSG_DUMMY_HEAD;
        // An empty string also lands here, which gives the default head and an empty body.
        strMsgBody = strMsg_asR;
      }
    }
    else
    {
      // Übergabeparameter war unbenutzbar,
      // default-Vorgaben aufbauen
      strMsgBody = STR_MSG_DUMMY_BODY;
      // Null input gets both default texts, so the panel is never empty.
      strMsgHead = STR_MSG_DUMMY_HEAD;
    }
    // und darstellen
    updateScreen();
  }  

  // ---------------------------------------------------------------
  /** Methode zur Übergabe einer neuer Nachrichten-Komponente
   *  als String (Body)
   *  @param strNew_asR String zur Nachrichtenübergabe.
   */
   public void setMsgBody(String strNew_asR)
   {
    // Nachricht setzen
    strMsgBody = strNew_asR;
    // Bildschirm-Elemente setzen
    updateScreen();
  }
  
  // ---------------------------------------------------------------
  /** Methode zur Abfrage der Nachrichten-Komponente.
   *  @return (expliziter) Nachrichtentext 
   *  oder 'null' falls nicht existent
   */
   public String getMsgBody()
   {
    return strMsgBody;     
  }
  
  // ---------------------------------------------------------------
  /** Methode zur Übergabe einer neuer Nachrichten-Komponente
   *  als URL
   *  @param urlNew_asR Nachrichten-URL.
   */
  public void setMsgBody(URL urlNew_asR)
  {
    // Nachricht setzen
    urlMsgBody = urlNew_asR;
    // Bildschirm-Elemente setzen
    updateScreen();
  }

  // ---------------------------------------------------------------
  /** Methode zur Abfrage der Nachrichten-URL-Komponente.
   *  @return Nachrichten-URL oder 'null' falls nicht existent
   */
  public URL getMsgBodyURL()
  {
    return urlMsgBody;
  }


    // ---------------------------------------------------------------
  /** Methode zur Änderung des Textes der globalen Überschrift
   *  @param strNew_asR String mit neuem Überschrifts-Text
   */
  public void setMsgHead(String strNew_asR)
  {
    // neue Überschrift übernehmen
    strMsgHead = strNew_asR;
    // Bildschirm-Elemente setzen
    updateScreen();
  }

  // ---------------------------------------------------------------
  /** Methode zur Abfrage der Überschrift.
   *  @return Text der Überschrift oder 'null'
   */
  public String getMsgHead()
  {
    return strMsgHead;
  }

  // ---------------------------------------------------------------
  /** Icon als URL. Ist kein Bild zu laden,wird kein Bild angezeigt
   *  @param urlIcon_asR URL des bildschirmrelevanten Icon
   *  @see #setIcon(Icon)
   */
  public void setIcon(URL urlIcon_asR)
  {
    Icon icoHlp;
    // Any exception thrown while creating the icon leaves the panel without an icon.
    try
    {
      // Diverse Exceptions werden durch das nachfolgende
      // im ICon-catch abgefangen
      icoHlp = new ImageIcon(urlIcon_asR);
    }
    catch(Exception e)
    {
      icoHlp = null;
    }
    // Icon bzw kein Ico setzen
    setIcon(icoHlp);
  }
  
  // ---------------------------------------------------------------
  /** Icon-Anzeige durch einen String
   *  @param strIcon_asR String mit einem Dateinamen, der auf ein Icon verweist
   *  @param classSrc_asR zur Bezugnahme auf einen anderen Ort 
   *                 in der Ressource-Datei.
   *  @see #setIcon(URL)
   */
  public void setIcon(String strIcon_asR, Class classSrc_asR)
  {
    java.net.URL urlIcon = null;

    try
    {
      // Zuerst wird die per Parameter übergebene Klasse
      // auf ein im jar enthaltenes Icon überprüft.
      // das Icon sollte ein Ordnerstruktur enthalten
      // z.B. template/Icon1.gif
      if(classSrc_asR != null)
      {
         // A relative name resolves against the package of classSrc_asR, and a name starting with
         // '/' resolves against the classpath root. A null name makes getResource throw, which the
         // catch below turns into no URL.
         urlIcon = classSrc_asR.getResource(strIcon_asR);
      }
      else
      {
        // ohne übergebene Klasse
        // wird die aktuelle Klasse überprüft
        urlIcon = getClass().getResource(strIcon_asR);
      }
      if(null == urlIcon)
      {
        // Falls back to the class of the containing component. During construction the panel has
        // no parent yet, so getParent() is null. The resulting exception is caught below and the
        // lookup yields no URL.
        urlIcon = getParent().getClass().getResource(strIcon_asR);
      }
    }
    // Diverse Exceptions werden durch das nachfolgende
    // im ICon-catch abgefangen
    catch(Exception e)
    {
      urlIcon = null;
    }
    // Icon bzw kein Ico setzen
    setIcon(urlIcon);    
  }
  
  // ---------------------------------------------------------------
  /** Neues Üicon wird eingesetzt und das Panele neu gezeichnet.
   *  @param icoNew_asR Neues Icon
   *  @see #setIcon(URL)
   */
  public void setIcon(Icon icoNew_asR)
  {
    // A null icon hides the icon label on the redraw.
    icoImage = icoNew_asR;
    // neu Zeichnen
    updateScreen();
  }

  // ---------------------------------------------------------------
  /** Methode zur Abfrage des Icons.
   * @return Icon
   */
  public Icon getIcon()
  {
    return icoImage;
  }

  // ------------------------------------------------------------------
    /** Methode zur expliziten Festlegung der Vordergrundfarbe
     *  der Komponente für die Überschrift
     *  @param colNew_asR Farbe der Überschrift
     */
    public void setColFgHead(Color colNew_asR)
    {
        colFgHead = colNew_asR;
        updateScreen();
    }
    // ------------------------------------------------------------------
    /** Methode zur Abfrage der Vordergrundfarbe
     *  der Komponente für die Überschrift.
     *  @return Farbe der Überschrift
     */
    public Color getColFgHead()
    {
        return colFgHead;
    }

    // ------------------------------------------------------------------
    /** Methode zur expliziten Festlegung der Hintergrundfarbe
     *  der Komponente für die Überschrift
     *  @param colNew_asR Farbe des Hintergrundfarbe der Überschrift
     */
    public void setColBgHead(Color colNew_asR)
    {
        colBgHead = colNew_asR;
        updateScreen();
    }
    // ------------------------------------------------------------------
    /** Methode zur Abfrage der Hintergrundfarbe
     *  der Komponente für die Überschrift.
     *  @return Hintergrundfarbe der Überschrift
     */
    public Color getColBgHead()
    {
        return colBgHead;
    }

    // ------------------------------------------------------------------
    /** Methode zur expliziten Festlegung der Vordergrundfarbe
     *  der Komponente für die Nachricht
     *  @param colNew_asR Vordergrundfarbe der Komponente für die Nachricht
     */
    public void setColFgBody(Color colNew_asR)
    {
        colFgBody = colNew_asR;
        updateScreen();
    }
    // ------------------------------------------------------------------
    /** Methode zur Abfrage der Vordergrundfarbe
     *  der Komponente für die Nachricht
     *  @return Vordergrundfarbe der Komponente für die Nachricht
     */
    public Color getColFgBody()
    {
        return colFgBody;
    }

    // ------------------------------------------------------------------
    /** Methode zur expliziten Festlegung der Hintergrundfarbe
     *  der Komponente für die Nachricht
     *  @param colNew_asR Hintergrundfarbe der Komponente für die Nachricht 
     */
    public void setColBgBody(Color colNew_asR)
    {
        colBgBody = colNew_asR;
        updateScreen();
    }
    // ------------------------------------------------------------------
    /** Methode zur Abfrage der Hintergrundfarbe der Komponente für die Nachricht
     *  @return Backgroundfarbe der Komponente für die Nachricht
     */
    public Color getColBgBody()
    {
        return colBgBody;
    }

  // ------------------------------------------------------------------
  /** Methode zur Übergabe eines Textes für Fehlerfälle bei der URL 
   *  @param strNew_asR Zusatz bei Problemen mit der URL
   */
  public void setErrMsgBody(String strNew_asR)
  {
    // Not redrawn here. The text is used only the next time updateScreen fails to load a URL body.
    strErrMsgBody = strNew_asR;
  }

  // ------------------------------------------------------------------
  /** Methode zur Abfrage des Textes für Fehlerfälle bei der URL 
   *  @return Zusatz bei Problemen mit der URL
   */
  public String getErrMsgBody()
  {
    return strErrMsgBody;
  }

  // ------------------------------------------------------------------
  /** Methode zur Übergabe einer Nachricht, die bei Problemen mit dem
   *  Anzeigen der Nachricht als Einleitung angezeigt werden soll.
   *  Wird dann zusammen mit der spezifischen Fehlermeldung angezeigt.
   *  @param strNew_asR Allgemeine Fehlermeldung
   */
  public void setErrMsgIntro(String strNew_asR)
  {
    // Not redrawn here either. It takes effect on the next failed URL load.
    strErrMsgIntro = strNew_asR;
  }

  // ------------------------------------------------------------------
  /** Methode zur Abfrage der Nachricht, die bei Problemen mit dem
   *  Anzeigen der Nachricht als Einleitung angezeigt wird.
   *  Wird dann zusammen mit der spezifischen Fehlermeldung angezeigt.
   *  @return Fehlermeldung
   */
  public String getErrMsgIntro()
  {
    return strErrMsgIntro;
  }

  // ------------------------------------------------------------------
  /** Abfrage, ob die Daten aktuell angezeigt werden können
   *  bzw. ob das Panel in diesem Moment korrekt aufgebaut wurde.
   *  @return boolean, der angibt, ob Infos angezeigt werden konnten
   */
  public boolean isBodyAvail()
  {
    if(strMsgBody != null)
    {
      // Es wurde explizit eine String vergeben
      // der zwangsweise gelesen werden konnte
      return true;
    }
    else
    {
      // der String strMsgBody ist 'null',
      // wenn eine Url vorliegt
      if(urlMsgBody != null)
      {
        // Opens the URL on every call just to test that it can be read. The stream is closed at
        // once, and any exception counts as unavailable.
        try
        {
          // testen, ob die Datei verfügbar ist
          InputStream is = urlMsgBody.openStream();
          is.close();
          // konnte gelesen werden
          return true;
        }
        catch(Exception e)
        {
          // konnte nicht gelesen werden
          return false;
        }
      }
      // der String strMsgBody ist 'null',
      // wenn ein Panel vorliegt
      if(panMsgBody != null)
      {
        // A panel counts as available without any further check.
        return true;
      }
      // String ist 'null' und
      // es wurde keine URL oder Panele übergeben,
      // damit ist das Panel nicht anzeigbar
      return false;
    }
  }

  // ------------------------------------------------------------------
  /** Mehtode zum Update der Anzeige nach Änderung
   * der ESO-Ui-Voreinstellungen (Farben)
   */
  public void updateEsoUi()
  {
    // Hintergrundfarben...
    setBackground(ESO_Ui_Controller.getColBgGlobal());
    if(panMsgBody != null)
    {
      // The caller's panel has its background overwritten as well.
      panMsgBody.setBackground(ESO_Ui_Controller.getColBgGlobal());
    }
    if(jPanMsg != null)
    {
      jPanMsg.setBackground(ESO_Ui_Controller.getColBgGlobal());
    }
    if(jLabIcon != null)
    {
      jLabIcon.setBackground(ESO_Ui_Controller.getColBgRemText());
    }
    if(jTxtMsgPane != null)
    {
      jTxtMsgPane.setBackground(ESO_Ui_Controller.getColBgGlobal());
    }
    if(jLabMsgHead != null)
    {
      jLabMsgHead.setBackground(ESO_Ui_Controller.getColBgGlobal());
    }
    if(jScrollMsgBody != null)
    {
      jScrollMsgBody.setBackground(ESO_Ui_Controller.getColBgGlobal());
    }
    if(jTxtMsgBody != null)
    {
      jTxtMsgBody.setBackground(ESO_Ui_Controller.getColBgGlobal());
    }
    if(jLabDumWest != null)
    {
      jLabDumWest.setBackground(ESO_Ui_Controller.getColBgGlobal());
    }
    if(jLabDumEast != null)
    {
      jLabDumEast.setBackground(ESO_Ui_Controller.getColBgGlobal());
    }
    // Textfeld-Farben
    colBgBody = ESO_Ui_Controller.getColBgRemText();
    // These text colours, and the one above, are only stored. They reach the heading and text area
    // on the next updateScreen, which any setter triggers.
    colFgBody = ESO_Ui_Controller.getColFgRemText();
    colBgHead = ESO_Ui_Controller.getColBgHeadline();
    colFgHead = ESO_Ui_Controller.getColFgHeadline();
  }

  // ---------------------------------------------------------------
  /** Grundinitialisierung der Bildschirm-Elemente;
   */
  //---------------------------------------------------------------
  void jbInit() throws Exception
  {
    // Ten pixels between the outer regions: margins, message panel.
    borderLayout1.setHgap(10);
    borderLayout1.setVgap(10);
    setLayout(borderLayout1);
    jPanMsg.setLayout(borderLayout2);
    // JLabel is transparent by default. Opacity is needed for colBgHead to show.
    jLabMsgHead.setOpaque(true);
    jLabMsgHead.setHorizontalAlignment(SwingConstants.CENTER);
    jLabMsgHead.setHorizontalTextPosition(SwingConstants.CENTER);
    // Placeholder only. The updateScreen call at the end overwrites it whenever a head is set.
    jLabMsgHead.setText(STR_MSG_DUMMY_HEAD);
    jScrollMsgBody.setBorder(null);
    jTxtMsgBody.setWrapStyleWord(true);
    jTxtMsgBody.setLineWrap(true);
    jTxtMsgBody.setRequestFocusEnabled(false);
    jTxtMsgBody.setText(STR_MSG_DUMMY_BODY);
    jTxtMsgBody.setEditable(false);
    // A single blank gives each side label a width, and together with the 10-pixel gaps this forms
    // the left and right margins.
    jLabDumWest.setText(" ");
    jLabDumEast.setText(" ");

    add(jPanMsg, BorderLayout.CENTER);
    add(jLabDumWest, BorderLayout.WEST);
    add(jLabDumEast, BorderLayout.EAST);

    // jetzt noch den Bildschirm füllen
    updateScreen ();
  }

  // ---------------------------------------------------------------
  /** PRIVATE. Standard: Neuaufbau des Bildschirms nach
   *         Parameteränderung.
   */
  private void updateScreen()
  {
    // nun müssen noch die Darstellungsattribute gesetzt 
    // und der Bildschirm neu aufgebaut werden
    boolean bAutoSize = false;
    
    // die Textfeld-Farben
    if(colFgHead != null)
    {
      // A null colour or font leaves the component's current setting unchanged, here and in the
      // checks below.
      jLabMsgHead.setForeground(colFgHead);
    }
    if(colBgHead != null)
    {
      jLabMsgHead.setBackground(colBgHead);
    }
    if(fntHead != null)
    {
      jLabMsgHead.setFont(fntHead);
    }
    if(colFgBody != null)
    {
      jTxtMsgBody.setForeground(colFgBody);
    }
    if(colBgBody != null)
    {
      jTxtMsgBody.setBackground(colBgBody);
    }
    if(fntBody != null)
    {
      jTxtMsgBody.setFont(fntBody);
    }
        
    // bisherige Elemente rausnehmen
    jPanMsg.remove(jLabIcon);
    // All three parts are removed and only the ones present are added back, so hidden parts stay
    // out of the layout. This matters when a setter ran before jbInit. At that point jPanMsg still
    // had JPanel's default FlowLayout, which ignores the BorderLayout constraint. The parts only
    // get registered with borderLayout2 when they are added here again. Removing a component that
    // is not a child has no effect.
    jPanMsg.remove(jLabMsgHead);
    jPanMsg.remove(jScrollMsgBody);
    // Als erstes den Nachrichten-Body testen 
    // (wegen Scroll-Pane: Rest wird scrollbar)
    if ((strMsgBody != null) && 
	(urlMsgBody == null) && 
	(panMsgBody == null))
    {
      // Text-Nachricht existiert
      jTxtMsgBody.setText(strMsgBody);
      // Puts the caret at the start so a long message is shown from its first line and not
      // scrolled to where setText left the caret.
      jTxtMsgBody.setCaretPosition(0);
      jTxtMsgBody.setVisible(true);
      jScrollMsgBody.setViewportView(jTxtMsgBody);
      jPanMsg.add(jScrollMsgBody, BorderLayout.CENTER);
      // Only a plain text body is sized from its content. URL, panel and error bodies get the
      // fixed size below.
      bAutoSize = true;
    }
    else
    {
      // Nachricht per Text ist nicht vorhanden
      jTxtMsgBody.setVisible(false);
      // es gibt eine Text-URL
      if(urlMsgBody != null)
      {
        // setPage throws IOException when the document cannot be read. The catch then shows the
        // problem in jTxtMsgBody instead of the pane.
        try
        {
          // Großes Textfeld mit den
          // dann folgenden Nachrichten füllen
          jTxtMsgPane.setPage(urlMsgBody);
          jTxtMsgPane.setEditable(false);
          // Textfeld-Farben
          jTxtMsgPane.setBackground(colBgBody);
          jTxtMsgPane.setForeground(colFgBody);
          try
          {
            jTxtMsgPane.setFont(fntBody);
          }
          catch(Exception e)
          {
            // Fehler beim Setzen der Schrift werden ignoriert
          }
          jScrollMsgBody.setViewportView(jTxtMsgPane);
        }
        catch (Exception e)
        {
          // Wenn ein Problem mit der Datei auftritt,
          // dann wird ein Text angezeigt,
          // der das Problem beschreibt
          if (strErrMsgBody != null)
          {
            // The caller's text replaces the exception's description. The intro is prefixed
            // without any separator.
            jTxtMsgBody.setText(strErrMsgIntro + strErrMsgBody);
          }
          else
          {
            // Without a caller text, the exception's toString is shown, which includes its class
            // name.
            jTxtMsgBody.setText(strErrMsgIntro + e);
          }
          jTxtMsgBody.setCaretPosition(0);
          jTxtMsgBody.setVisible(true);
          jScrollMsgBody.setViewportView(jTxtMsgBody);
        }
        // Added in both cases, holding either the loaded page or the error text.
        jPanMsg.add(jScrollMsgBody, BorderLayout.CENTER);
      }
      else if(panMsgBody != null)
      {
        // A panel body is always wrapped in the scroll pane and gets the fixed size, not its own
        // preferred size.
        jScrollMsgBody.setViewportView(panMsgBody);
        jPanMsg.add(jScrollMsgBody, BorderLayout.CENTER);
      }
    }
    // Als zweites den Nachrichten-Head setzen
    // und ggf anzeigen
    if (strMsgHead != null)
    {
      // h = Überschrift-der-Message
      jLabMsgHead.setText(strMsgHead);
      jLabMsgHead.setVisible(true);
      // The heading is added only when present, so a null head takes no space.
      jPanMsg.add(jLabMsgHead, BorderLayout.NORTH);
    }
    else
    {
      // keine Überschrift, 
      // daher wird sie inaktiv gesetzt
      jLabMsgHead.setVisible(false);
    }
    // Als letztes das Icon, das seinen Änderungs-
    // wunsch bereits per setIcon(..) signalisiert hat,
    // ggf auch anzeigen.
    if (icoImage != null)
    {
      jLabIcon.setIcon(icoImage);
      jLabIcon.setVisible(true);
      jLabIcon.setOpaque(true);
      // Uses the body background so the icon column matches the text area.
      jLabIcon.setBackground(colBgBody);
      jLabIcon.setIconTextGap(N_ICON_GAP_X);
      jLabIcon.setVerticalAlignment(SwingConstants.TOP);
      // Blank als Text, damit der Icon-Abstand wirkt
      jLabIcon.setText(" ");
      // The icon sits left of both heading and body inside jPanMsg.
      jPanMsg.add(jLabIcon, BorderLayout.WEST);
    }
    else
    {
     // kein Icon anzuzeigen,
     // also inaktiv setzen
      jLabIcon.setVisible(false);
    }
    // Nachrichtengröße in Abhängigkeit
    // der Nachricht einstellen
    if(bAutoSize == true)
    {
      // The preferred size is derived from the text area by ESO_Tk. If the panel ends up smaller,
      // the scroll pane scrolls.
      jScrollMsgBody.setPreferredSize(ESO_Tk.getPreferredSize(jTxtMsgBody));
    }
    else
    {
      // Fixed size from the resource values, used for URL, panel and error bodies.
      jScrollMsgBody.setPreferredSize(new Dimension(N_PNL_WIDTH, 
                                                    N_PNL_HEIGHT));
    }
  }

  // ---------------------------------------------------------------
  /** PRIVATE. Weiterleitung der Übergabe-Parameter an Detail-Methoden
   */
  private void prvInit(String strMsg_asR, URL urlIco_asR,
                       String strIco_asR, Class classSrc_asR)
  {
    // initiale Attribut-Übergaben
    setMessage(strMsg_asR);
    // A URL icon wins. Otherwise the name is looked up, and a failed lookup still ends in
    // setIcon(Icon) and a redraw.
    if (urlIco_asR != null)
    {
      setIcon(urlIco_asR);
    }
    else
    {
      setIcon(strIco_asR, classSrc_asR);
    }
  }

  // ---------------------------------------------------------------
  /** PRIVATE. Weiterleitung der Übergabe-Parameter an Detail-Methoden
   */
  private void prvInit(URL urlMsg_asR, String strMsgHead_asR,
                       URL urlIco_asR, String strIco_asR, Class classSrc_asR)
  {
    // initiale Attribut-Übergaben
    // einzeln für Übergabe-Parameter
    urlMsgBody = urlMsg_asR;
    // Fields are assigned directly, so no redraw happens until an icon setter or jbInit runs.
    strMsgHead = strMsgHead_asR;
    // A null icon name still passes through setIcon(String,Class), and so always ends in a redraw.
    if (urlIco_asR != null)
    {
      setIcon(urlIco_asR);
    }
    else
    {
      setIcon(strIco_asR, classSrc_asR);
    }
  }

  // ---------------------------------------------------------------
  /** PRIVATE. Weiterleitung der Übergabe-Parameter an Detail-Methoden
   */
  private void prvInit(ESO_JPanel panMsg_asR, String strMsgHead_asR,
                       URL urlIco_asR, String strIco_asR, 
                       Class classSrc_asR)
  {
    // initiale Attribut-Übergaben
    // einzeln für Übergabe-Parameter
    panMsgBody = panMsg_asR;
    strMsgHead = strMsgHead_asR;
    // With both icon arguments null no setter runs, so nothing is drawn until jbInit.
    if (urlIco_asR != null)
    {
      setIcon(urlIco_asR);
    }
    // es muss nur ein Parameter (UrlIcon ODER StrIco)
    // vorhanden sein.
    else if (strIco_asR != null)
    {
      setIcon(strIco_asR, classSrc_asR);
    }
  }

  // ***************************************************************
} // Ende der Klasse ESO_Pnl_Message
