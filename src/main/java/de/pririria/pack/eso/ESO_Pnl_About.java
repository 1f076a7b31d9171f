package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_Info;
import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.emu.EMU_System;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

/**
 * About panel with top text, a centre area holding the top icon, bottom label and license button,
 * and bottom text. The license button opens a dialog listing the modules together with the license
 * text.
 */
public class ESO_Pnl_About
    extends ESO_JPanel  {

	/** Welcher Pack soll behandelt werden ? (besorgt sich
         *  bei Bedarf die Informationen
        */
        private EMU_PackInfo[] packList = null;

	/** Mit welchem TopText soll angemeldet werden ?
         */
	private JLabel jLabTopText = null;

	/** Mit welchem BottomText soll angemeldet werden ?
         */
	private JLabel jLabBottomText = null;

	/** Mit welchem TopIcon soll angemeldet werden ?
         */
	private JLabel jLabTopIcon = null;

	/** Mit welchem BottomIcon soll angemeldet werden ?
         */
	private JLabel jLabBottomIcon = null;

	/** Mit welchem Center-Panel soll angemeldet werden ?
         */
	private ESO_JPanel jPnlCenter = null;

	/** Mit welchem Button-Panel soll angemeldet werden ?
         */
	private ESO_JPanel jPnlButton = null;


	/** Lizenz anzeigen
         */
        private JButton jButLizenz = null;




    /** x/y-Abstand in Layout, konstant, init bei der Deklaration
     */
    private static final int N_GAP_X = ESO_ResTexte.getIntMw("ESO_Pnl_About.INT.LayoutGapX");
    private static final int N_GAP_Y = ESO_ResTexte.getIntMw("ESO_Pnl_About.INT.LayoutGapY");

    /** Groesse der Layout-Dialog-Panels, konstant, init bei der Deklaration
     */
    private static final int N_PNL_WIDTH  = ESO_ResTexte.getIntMw("ESO_Pnl_About.INT.LayoutPnlModLizWidth");
    private static final int N_PNL_HEIGHT = ESO_ResTexte.getIntMw("ESO_Pnl_About.INT.LayoutPnlModLizHeight");

    /** Divider-Location im Split-Panel, konstant, init bei der Deklaration
     */
    private static final int N_SPLIT_DIVIDER_LOCATION = N_PNL_HEIGHT / 2;








  /**
   * This is the default constructor
   */
  public ESO_Pnl_About()
   {
    super();
    initialize();
   } // public ESO_Pnl_About()






  /**
   * Welcher Pack soll behandelt werden ? (besorgt sich
   * bei Bedarf die Informationen
   *
   *
   * @return Welcher Pack soll behandelt werden ? (besorgt sich bei Bedarf die Informationen)
   */
  public EMU_PackInfo[] getPackList()
   {
    return packList;
   } /* getPackList */




  /**
   * Welcher Pack soll behandelt werden ? (besorgt sich
   * bei Bedarf die Informationen
   *
   * @param packListNew Welcher Pack soll behandelt werden ? (besorgt sich bei Bedarf die Informationen)
   */
  public void setPackList(EMU_PackInfo[] packListNew)
   {
    packList = packListNew;
   } /* setPackList */




  /**
   * Mit welchem Top-Text soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @return Das Top-Label.
   */
  public JLabel getJLabTopText()
   {
    return jLabTopText;
   } /* getJLabTopText */




  /**
   * Mit welchem Text soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @return Der Text im Top-Label.
   */
  public String getStrTopText()
   {
    // The labels exist only once initialize() has run. If it failed, these accessors throw
    // NullPointerException.
    return jLabTopText.getText();
   } /* getStrTopText */





  /**
   * Mit welchem Text soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @param strNew Der Top-Label-Text
   */
  public void setStrTopText(String strNew)
   {
    jLabTopText.setText(strNew);
   } /* setStrTopText */




  /**
   * Mit welchem Text und welchem Icon  soll (angemeldet) sichtbar gemacht werden ?
   * Derzeit ohne Wirkung.
   *
   *
   * @param urlNew Das Top-Label-Icon.
   */
  public void setUrlTopText(URL urlNew)
   {
   } /* setUrlTopText */




  /**
   * Mit welchem Bottom-Text soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @return Das Bottom-Label.
   */
  public JLabel getJLabBottomText()
   {
    return jLabBottomText;
   } /* getJLabBottomText */




  /**
   * Mit welchem Text soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @return Der Text im Bottom-Label.
   */
  public String getStrBottomText()
   {
    return jLabBottomText.getText();
   } /* getStrBottomText */





  /**
   * Mit welchem Text soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @param strNew Der Bottom-Label-Text
   */
  public void setStrBottomText(String strNew)
   {
    jLabBottomText.setText(strNew);
   } /* setStrBottomText */




  /**
   * Mit welchem Text und welchem Icon  soll (angemeldet) sichtbar gemacht werden ?
   * Derzeit ohne Wirkung.
   *
   *
   * @param urlNew Das Bottom-Label-Icon.
   */
  public void setUrlBottomText(URL urlNew)
   {
   } /* setUrlBottomText */




  /**
   * Mit welchem Bottom-Icon soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @return Das Bottom-Icon-Label.
   */
  public JLabel getJLabBottomIcon()
   {
    return jLabBottomIcon;
   } /* getJLabBottomIcon */




  /**
   * Mit welchem String soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @return Der String im Bottom-Icon-Label.
   */
  public String getStrBottomIcon()
   {
    return jLabBottomIcon.getText();
   } /* getStrBottomIcon */




  /**
   * Mit welchem String soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @param strNew Der Bottom-Icon-Label-Text
   */
  public void setStrBottomIcon(String strNew)
   {
    jLabBottomIcon.setText(strNew);
   } /* setStrBottomIcon */




  /**
   * Mit welchem String und welchem Icon  soll (angemeldet) sichtbar gemacht werden ?
   * Derzeit ohne Wirkung.
   *
   *
   * @param urlNew Das Bottom-Icon-Label-Icon.
   */
  public void setUrlBottomIcon(URL urlNew)
   {
   } /* setUrlBottomIcon */




  /**
   * Mit welchem Top-Icon soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @return Das Top-Icon-Label.
   */
  public JLabel getJLabTopIcon()
   {
    return jLabTopIcon;
   } /* getJLabTopIcon */




  /**
   * Mit welchem String soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @return Der String im Top-Icon-Label.
   */
  public String getStrTopIcon()
   {
    return jLabTopIcon.getText();
   } /* getStrTopIcon */




  /**
   * Mit welchem String soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @param strNew Der Top-Icon-Label-Text
   */
  public void setStrTopIcon(String strNew)
   {
    jLabTopIcon.setText(strNew);
   } /* setStrTopIcon */




  /**
   * Mit welchem String und welchem Icon  soll (angemeldet) sichtbar gemacht werden ?
   *
   *
   * @param urlNew Das Top-Icon-Label-Icon.
   */
  public void setUrlTopIcon(URL urlNew)
   {
    // A null URL clears the icon. Other URLs replace it with an ImageIcon loaded from that URL.
    if (urlNew == null)
     {
      jLabTopIcon.setIcon(null);
     } // if (urlNew == null)
    else
     {
      try
       {
        ImageIcon icoHlp = new ImageIcon(urlNew);
        jLabTopIcon.setIcon(icoHlp);
       } // try
      catch (Exception ex)
       {
        ex.printStackTrace();
       } // catch (Exception ex)
     } // else: if (urlNew == null)
   } /* setUrlTopIcon */





/**
* @return Button-Lizenz
*/
 public JButton getJButLizenz()
  {
   /** Falls noetig, jetzt noch erzeugen.
    */
   if (jButLizenz == null)
    {
     // The button is created only while the field is null, so its action listener is registered
     // exactly once.
     try
      {
       jButLizenz = new JButton();
       jButLizenz.setText(ESO_ResTexte.getStringMw("ESO_Pnl_About.STR.ButLicense"));
       jButLizenz.addActionListener(new java.awt.event.ActionListener()
        { public void actionPerformed(java.awt.event.ActionEvent e)
           {
            doActionButLizenz();
           } /* actionPerformed */
        } /* ActionListener */ );
      } /* try */
      catch (Throwable e)
       {
        e.printStackTrace();
       } /* catch */
     } /* if */
    return jButLizenz;
  } /* getJButLizenz */




  /**
   * This method initializes this
   * 
   */
  private void initialize()
   {
    try
     {
      BorderLayout borderLayout1 = new BorderLayout();
      
      jLabTopText = new JLabel();
      jLabTopText.setText(" ESO - Acme-Swing-Objects");
      jLabTopText.setHorizontalAlignment(SwingConstants.CENTER);
      jLabTopText.setHorizontalTextPosition(SwingConstants.CENTER);
      
      jLabBottomText = new JLabel();
      this.setLayout(borderLayout1);
      jLabBottomText.setText(" (C) Beispiel GmbH, Musterstadt, 2004 ff. ");
      jLabBottomText.setHorizontalAlignment(SwingConstants.CENTER);
      jLabBottomText.setHorizontalTextPosition(SwingConstants.CENTER);
      borderLayout1.setVgap(N_GAP_X);
      
      this.add(jLabBottomText, "South");
      // getJPnlCenter() creates jLabTopIcon and jLabBottomIcon. Their accessors depend on this
      // call.
      this.add(getJPnlCenter(), BorderLayout.CENTER);
      this.add(jLabTopText, java.awt.BorderLayout.NORTH);
     } /* try */
    catch (Throwable e)
     {
      e.printStackTrace();
     } /* catch */
  } /* initialize */




  /**
   * This method initializes this jPnlCenter
   * 
   */
  private ESO_JPanel getJPnlCenter()
   {
    // Lazily built once. Later calls return the same panel even if an earlier build threw partway
    // through.
    if (jPnlCenter == null)
     {
      try
       {
        java.awt.BorderLayout borderLayout2 = new BorderLayout();
        
        jPnlCenter = new ESO_JPanel();
        jLabTopIcon = new JLabel();
        
        jPnlCenter.setLayout(borderLayout2);
        jLabTopIcon.setHorizontalAlignment(SwingConstants.CENTER);
        jLabTopIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        jPnlCenter.add(jLabTopIcon, BorderLayout.NORTH);
        jLabBottomIcon = new JLabel();
        jLabBottomIcon.setText(" 05-Aug.-2010 ");
        borderLayout2.setVgap(N_GAP_X);
        jLabBottomIcon.setHorizontalAlignment(SwingConstants.CENTER);
        jLabBottomIcon.setHorizontalTextPosition(SwingConstants.CENTER);
        jPnlCenter.add(jLabBottomIcon, java.awt.BorderLayout.SOUTH);
        jPnlCenter.add(getJPnlButton(), java.awt.BorderLayout.CENTER);
       } // try
      catch (java.lang.Throwable e)
       {
        e.printStackTrace();
       } //  catch
     } // if (jPnlCenter == null)
    return jPnlCenter;
   } // getJPnlCenter





  /**
   * This method initializes this jPnlButton
   * 
   */
  private ESO_JPanel getJPnlButton()
   {
    if (jPnlButton == null)
     {
      try
       {
        java.awt.FlowLayout flowLayout3 = new FlowLayout();
        jPnlButton = new ESO_JPanel();
        
        jPnlButton.setLayout(flowLayout3);
        
        // This creates the license button on first use.
        jPnlButton.add(getJButLizenz(), null);
       }
      catch (java.lang.Throwable e)
       {
        e.printStackTrace();
       }
     } // if (jPnlButton == null)

    return jPnlButton;
   } /* getJPnlButton */





  /**
   * Zeigt die Modul-Liste und den Lizenztext in einem Dialog.
   */
  private void doActionButLizenz()
   {
    // Aufrufende Instant gegen Mehrfachaufruf sperren...
    this.jButLizenz.setEnabled(false);

    // Aufrufen...

    if (packList == null)
     {
       // The default list is built on the first click and kept in the field, so later clicks reuse
       // it. Calling setPackList(null) makes the next click rebuild it.
       this.packList = new EMU_PackInfo[3];
       this.packList[0] = EMU_System.getSysInfoJRE();
       this.packList[1] = new EMU_PackInfo(EMU_Info.getPackName(),
                                      EMU_Info.getCopyright(),
		                      EMU_Info.getLastbuilt(),
		                      EMU_Info.getJavaName(),
		                      EMU_Info.getLoadPath(),
		                      EMU_Info.isSealed(),
	         	              EMU_Info.getLicense());
       this.packList[2] = new EMU_PackInfo(ESO_Info.getPackName(),
                                      ESO_Info.getCopyright(),
		                      ESO_Info.getLastbuilt(),
		                      ESO_Info.getJavaName(),
		                      ESO_Info.getLoadPath(),
		                      ESO_Info.isSealed(),
	         	              ESO_Info.getLicense());
     } /* if */
    // The modules panel lists every entry, but the license shown below is taken only from
    // packList[0], which is the JRE entry in the default list.
    ESO_Pnl_Modules pnlModules = new ESO_Pnl_Modules(packList);
    pnlModules.setCParent(super.getCParent());

    ESO_Pnl_License pnlLicense;
    try
     {
      // If getLicense() does not return a URL, or the license panel cannot be built, the catch
      // shows the no-license text under the same title.
      pnlLicense = new ESO_Pnl_License( (URL)packList[0].getLicense()
                                   , ESO_ResTexte.getStringMw("ESO_Pnl_About.STR.LizenztextZu") + packList[0].getName()
                                   );
     } /* try */
    catch (Exception ex)
     {
      pnlLicense = new ESO_Pnl_License(ESO_ResTexte.getStringMw("ESO_Pnl_About.STR.NoLizenztext"),
				       ESO_ResTexte.getStringMw("ESO_Pnl_About.STR.LizenztextZu") +
				       packList[0].getName()
				      );
     } /* catch */

    BorderLayout bordLay1 = new BorderLayout();
    bordLay1.setHgap(N_GAP_X);
    bordLay1.setVgap(N_GAP_Y);
    JPanel panModLiz = new JPanel();
    panModLiz.setLayout(bordLay1);
    JSplitPane panSplit = new JSplitPane();
    // When the license panel has no body, an empty panel keeps the split pane's bottom side
    // filled.
    if (pnlLicense.isBodyAvail() == true)
     {
      panSplit.setBottomComponent(pnlLicense);
     } /* if */
    else {
          panSplit.setBottomComponent(new JPanel());
         } /* else */
    panSplit.setTopComponent(pnlModules);
    panSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
    panModLiz.add(panSplit, BorderLayout.CENTER);
    // The preferred size goes on the outer panel, and the divider is set in pixels to half of that
    // height.
    panModLiz.setPreferredSize(new Dimension(N_PNL_WIDTH,N_PNL_HEIGHT));
    panSplit.setDividerLocation(N_SPLIT_DIVIDER_LOCATION);

    ESO_Dlg_Box dlgBox = ESO_Dlg_Box.createDialog(super.getCParent(), panModLiz, ESO_ResTexte.getStringMw("ESO_Pnl_About.STR.DlgTitelLizenztext"), ESO_Ui_Controller.getStrButOk(), null, null);
    // The button is enabled again only after this call returns normally. An exception anywhere in
    // this method leaves it disabled.
    dlgBox.showAndLocate();

    // Es geht weiter...
    this.jButLizenz.setEnabled(true);
   } /* doActionButLizenz */




} // public class ESO_Pnl_About
