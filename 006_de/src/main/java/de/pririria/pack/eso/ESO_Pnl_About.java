package de.pririria.pack.eso;

import de.pririria.pack.emu.EMU_Info;
import de.pririria.pack.emu.EMU_PackInfo;
import de.pririria.pack.emu.EMU_System;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

//###########################################################################################
//############################ ESO_Pnl_About ###############################################
//###########################################################################################

/**
 * Diese Klasse ist die Panel-Klasse, in der die standard Informationen zum
 * Package ESO herangezogen, zusammengestellt und in der Oberflaeche angezeigt
 * werden. U.a. wird eine extra ESO_Dlg_Box mit Standard-Buttons zum Anzeigen
 * erzeugt.
 * <BR>
 * <P>
 * Methods
 * </P>
 * <OL>
 * <LI>doActionButLizenz() - license button is pressed</LI>
 * <LI>getJButLizenz() - getter for jButLizenz</LI>
 * <LI>getJLabBottomIcon() - getter for jLabBottomIcon</LI>
 * <LI>getJLabBottomText() - getter for bottom text JLabel</LI>
 * <LI>getJLabTopIcon() - getter for top icon JLabel</LI>
 * <LI>getJLabTopText() - getter for top text JLabel</LI>
 * <LI>getJPnlButton() - getter for JPanel with license button</LI>
 * <LI>getJPnlCenter() - getter for center JPanel containing the button panel</LI>
 * <LI>getPackList() - getter for information to all known packages</LI>
 * <LI>getStrBottomIcon() - getter for description to bottom icon</LI>
 * <LI>getStrBottomText() - getter for bottom text of main panel</LI>
 * <LI>getStrTopIcon() - getter for description text to top icon</LI>
 * <LI>getStrTopText() - getter for top text of main panel</LI>
 * <LI>initialize() - initializes the panel</LI>
 * <LI>setPackList(EMU_PackInfo[]) - setter for EMU_PackInfo[]</LI>
 * <LI>setStrBottomIcon(String) - setter for bottom icon description text</LI>
 * <LI>setStrBottomText(String) - setter for bottom text</LI>
 * <LI>setStrTopIcon(String) - setter for top icon description text</LI>
 * <LI>setStrTopText(String) - setter for top text</LI>
 * <LI>setUrlBottomIcon(URL) - without effect</LI>
 * <LI>setUrlBottomText(URL) - without effect</LI>
 * <LI>setUrlTopIcon(URL) - setter for top icon image</LI>
 * <LI>setUrlTopText(URL) - without effect</LI>
 * </OL>
 * 
 * @uses EMU_Info
 * @uses EMU_PackInfo
 * @uses EMU_System
 * @uses ESO_Dlg_Box
 * @uses ESO_Ui_Controller
 * @uses ESO_Info
 * @uses ESO_JPanel
 * @uses ESO_Pnl_License
 * @uses ESO_Pnl_Modules
 * @uses ESO_ResTexte
 */
public class ESO_Pnl_About
    extends ESO_JPanel {
    /** private reference to the array holding all known packages. */
    private EMU_PackInfo[] packList = null;

    /** private references to label components in the panel. */
    private JLabel jLabTopText = null;

    private JLabel jLabBottomText = null;

    private JLabel jLabTopIcon = null;

    private JLabel jLabBottomIcon = null;

    /** private references to panel components in the panel. */
    private ESO_JPanel jPnlCenter = null;

    private ESO_JPanel jPnlButton = null;

    /** private reference to the Button showing the license information. */
    private JButton jButLizenz = null;

    /** private static final constant for the Standard horizontal Gap between components (e.g., panels). */
    private static final int N_GAP_X = ESO_ResTexte.getIntMw("ESO_Pnl_About.INT.LayoutGapX");

    /** private static final constant for the Standard vertical Gap between components (e.g., panels). */
    private static final int N_GAP_Y = ESO_ResTexte.getIntMw("ESO_Pnl_About.INT.LayoutGapY");

    /** private static final constant for the Standard width of pnlModules and pnlLicense. */
    private static final int N_PNL_WIDTH = ESO_ResTexte.getIntMw("ESO_Pnl_About.INT.LayoutPnlModLizWidth");

    /** private static final constant for the Standard height of pnlModules and pnlLicense. */
    private static final int N_PNL_HEIGHT = ESO_ResTexte.getIntMw("ESO_Pnl_About.INT.LayoutPnlModLizHeight");

    /** private static final constant for the initial divider position of the JSplitPane. */
    private static final int N_SPLIT_DIVIDER_LOCATION = N_PNL_HEIGHT / 2;

    /**
     * public constructor to create a panel initializes with default parameters.
     */
    public ESO_Pnl_About() {
        // All labels and sub-panels are created here. The text and icon getters and setters depend
        // on them and throw NullPointerException if initialize failed partway, since it only
        // prints the exception.
        initialize();
    }

    /**
     * public getter for the array holding all known packages.
     * 
     * @return parameter array with EMU_PackInfo information.
     */
    public EMU_PackInfo[] getPackList() {
        return packList;
    }

    /**
     * public setter for the array holding all known packages.
     * 
     * @param ai_parPackList array containing all information to packages to be
     *            added to the array.
     */
    public void setPackList(EMU_PackInfo[] ai_parPackList) {
        // The array is stored as given, not copied. Later changes to its elements show up in the
        // next license dialog.
        packList = ai_parPackList;
    }

    /**
     * public getter for the JLabel holding top text.
     * 
     * @return reference to the JLabel holding top text.
     */
    public JLabel getJLabTopText() {
        return jLabTopText;
    }

    /**
     * public getter for the String holding top text.
     * 
     * @return String holding top text.
     */
    public String getStrTopText() {
        // This returns the label's current text, including any change made through getJLabTopText.
        return jLabTopText.getText();
    }

    /**
     * public setter for the text to be shown as top text.
     * 
     * @param ai_parTopText to be shown as top text.
     */
    public void setStrTopText(final String ai_parTopText) {
        jLabTopText.setText(ai_parTopText);
    }

    /**
     * public setter for the top text as resource; has no effect.
     * 
     * @param ai_parTopText ignored.
     */
    public void setUrlTopText(final URL ai_parTopText) {
    }

    /**
     * public getter for the JLabel holding bottom text.
     * 
     * @return reference to the JLabel holding bottom text.
     */
    public JLabel getJLabBottomText() {
        return jLabBottomText;
    }

    /**
     * public getter for the String holding bottom text.
     * 
     * @return String holding bottom text.
     */
    public String getStrBottomText() {
        return jLabBottomText.getText();
    }

    /**
     * public setter for the text to be shown as bottom text.
     * 
     * @param ai_parBottomText to be shown as bottom text.
     */
    public void setStrBottomText(final String ai_parBottomText) {
        jLabBottomText.setText(ai_parBottomText);
    }

    /**
     * public setter for the bottom text as resource; has no effect.
     * 
     * @param ai_parBottomText ignored.
     */
    public void setUrlBottomText(final URL ai_parBottomText) {
    }

    /**
     * public getter for the JLabel holding bottom icon text.
     * 
     * @return reference to the JLabel holding bottom icon text.
     */
    public JLabel getJLabBottomIcon() {
        return jLabBottomIcon;
    }

    /**
     * public getter for the String holding bottom icon text.
     * 
     * @return String holding bottom icon text.
     */
    public String getStrBottomIcon() {
        return jLabBottomIcon.getText();
    }

    /**
     * public setter for the text to be shown as bottom icon text.
     * 
     * @param ai_parBottomIcon to be shown as bottom icon text.
     */
    public void setStrBottomIcon(final String ai_parBottomIcon) {
        jLabBottomIcon.setText(ai_parBottomIcon);
    }

    /**
     * public setter for the bottom icon as resource; has no effect.
     * 
     * @param ai_parBottomIcon ignored.
     */
    public void setUrlBottomIcon(final URL ai_parBottomIcon) {
    }

    /**
     * public getter for the JLabel holding top icon text to Top-Icon.
     * 
     * @return Reference to the Top-Icon label.
     */
    public JLabel getJLabTopIcon() {
        return jLabTopIcon;
    }

    /**
     * public getter for the String describing top icon in center panel.
     * 
     * @return String holding icon String describing top icon.
     */
    public String getStrTopIcon() {
        return jLabTopIcon.getText();
    }

    /**
     * public setter for the String describing top icon in center panel.
     * 
     * @param ai_parIconText String holding icon String describing top icon.
     */
    public void setStrTopIcon(final String ai_parIconText) {
        jLabTopIcon.setText(ai_parIconText);
    }

    /**
     * public setter for the Icon version of field in top icon as resource.
     * 
     * @param ai_parIconT to be taken as icon in top icon, null removes the icon.
     */
    public void setUrlTopIcon(final URL ai_parIconT) {
        if (ai_parIconT == null) {
            jLabTopIcon.setIcon(null);
        } else {
            try {
                // An exception while creating the icon is only printed, and the previously set
                // icon remains.
                final ImageIcon icoHlp = new ImageIcon(ai_parIconT);
                jLabTopIcon.setIcon(icoHlp);
            } catch (final Exception exLocal) {
                exLocal.printStackTrace();
            }
        }
    }

    /**
     * This method initializes jButLizenz field for ESO_Pnl_About.
     * 
     * @return JButton jButLizenz for ESO_Pnl_About.
     */
    public JButton getJButLizenz() {
        // The button is created only once. Every later call returns the same instance, so the
        // action listener is registered a single time. getJPnlButton calls this during initialize,
        // so the button exists before doActionButLizenz can run.
        if (jButLizenz == null) {
            try {
                jButLizenz = new JButton();
                jButLizenz.setText(ESO_ResTexte.getStringMw("ESO_Pnl_About.STR.ButLicense"));
                jButLizenz.addActionListener(new java.awt.event.ActionListener() {
                    @Override
                    public void actionPerformed(final java.awt.event.ActionEvent e) {
                        doActionButLizenz();
                    }
                });
            } catch (final java.lang.Throwable exLocal) {
                exLocal.printStackTrace();
            }
        }
        return jButLizenz;
    }

    /**
     * method initializing the panel.
     */
    private void initialize() {
        try {
            final BorderLayout borderLayout = new BorderLayout();
            jLabTopText = new JLabel();
            jLabTopText.setText(" ESO - Acme-Swing-Objects"); // Top-Text
            jLabTopText.setHorizontalAlignment(SwingConstants.CENTER);
            jLabTopText.setHorizontalTextPosition(SwingConstants.CENTER);
            jLabBottomText = new JLabel();
            setLayout(borderLayout);
            jLabBottomText.setText(" (C) Acme GmbH, Musterstadt, 2004 ff. "); // Bottom-Text
            jLabBottomText.setHorizontalAlignment(SwingConstants.CENTER);
            jLabBottomText.setHorizontalTextPosition(SwingConstants.CENTER);
            borderLayout.setVgap(N_GAP_X);
            add(jLabBottomText, BorderLayout.SOUTH);
            // getJPnlCenter also creates jLabTopIcon and jLabBottomIcon. The icon accessors work
            // only after this call.
            add(getJPnlCenter(), BorderLayout.CENTER);
            add(jLabTopText, BorderLayout.NORTH);
        } catch (final java.lang.Throwable exLocal) {
            exLocal.printStackTrace();
        }
    }

    /**
     * This method initializes jPnlCenter field for ESO_Pnl_About.
     * 
     * @return ESO_JPanel jPnlCenter for ESO_Pnl_About.
     */
    private ESO_JPanel getJPnlCenter() {
        if (jPnlCenter == null) {
            try {
                final java.awt.BorderLayout borderLayout1 = new BorderLayout();
                jPnlCenter = new ESO_JPanel();
                jLabTopIcon = new JLabel();
                jPnlCenter.setLayout(borderLayout1);
                jLabTopIcon.setHorizontalAlignment(SwingConstants.CENTER);
                jLabTopIcon.setHorizontalTextPosition(SwingConstants.CENTER);
                jPnlCenter.add(jLabTopIcon, java.awt.BorderLayout.NORTH);
                jLabBottomIcon = new JLabel();
                jLabBottomIcon.setText(" 12-M\u00e4rz-2007 ");
                borderLayout1.setVgap(N_GAP_X);
                jLabBottomIcon.setHorizontalAlignment(SwingConstants.CENTER);
                jLabBottomIcon.setHorizontalTextPosition(SwingConstants.CENTER);
                jPnlCenter.add(jLabBottomIcon, BorderLayout.SOUTH);
                jPnlCenter.add(getJPnlButton(), java.awt.BorderLayout.CENTER);
            } catch (final java.lang.Throwable exLocal) {
                exLocal.printStackTrace();
            }
        }
        return jPnlCenter;
    }

    /**
     * This method initializes jPnlButton field for ESO_Pnl_About.
     * 
     * @return ESO_JPanel jPnlButton for ESO_Pnl_About.
     */
    private ESO_JPanel getJPnlButton() {
        // Both this panel and jPnlCenter are cached. Repeated calls never add the button twice.
        if (jPnlButton == null) {
            try {
                final java.awt.FlowLayout flowLayout = new java.awt.FlowLayout();
                jPnlButton = new ESO_JPanel();
                jPnlButton.setLayout(flowLayout);
                jPnlButton.add(getJButLizenz());
            } catch (final java.lang.Throwable exLocal) {
                exLocal.printStackTrace();
            }
        }
        return jPnlButton;
    }

    /**
     * method connected to the Button ButLizenz in this dialog. Shows a dialog
     * with the known modules and the license information of the first package.
     */
    private void doActionButLizenz() {
        // The button stays disabled while the dialog is built and shown, so a second click cannot
        // open another dialog. It is enabled again only after showAndLocate returns. An exception
        // thrown before that point leaves it disabled.
        jButLizenz.setEnabled(false);
        // Without a list from setPackList, a default list is built once and kept in the field.
        // Later clicks reuse it, and getPackList returns it from then on.
        if (packList == null) {
            // The default order is fixed: index 0 is the JRE info, 1 is EMU and 2 is ESO. Index 0
            // decides which license is shown.
            packList = new EMU_PackInfo[3];
            packList[0] = EMU_System.getSysInfoJRE();
            packList[1] = new EMU_PackInfo(EMU_Info.getPackName(), EMU_Info.getCopyright(), EMU_Info.getLastbuilt(),
                                           EMU_Info.getJavaName(),
                                           EMU_Info.getLoadPath(),
                                           EMU_Info.isSealed(),
                                           EMU_Info.getLicense());
            packList[2] = new EMU_PackInfo(ESO_Info.getPackName(), ESO_Info.getCopyright(), ESO_Info.getLastbuilt(),
                                           ESO_Info.getJavaName(),
                                           ESO_Info.getLoadPath(),
                                           ESO_Info.isSealed(),
                                           ESO_Info.getLicense());
        } // End if (packList == null)
        final ESO_Pnl_Modules pnlModules = new ESO_Pnl_Modules(packList);
        // The modules panel gets the same parent as this panel, which the dialog below also uses.
        pnlModules.setCParent(super.getCParent());
        ESO_Pnl_License pnlLicense;
        try {
            // The license is cast to URL. A license object of another type throws
            // ClassCastException, which the catch below turns into the fallback panel. The license
            // and name always come from packList[0], so with the default list the JRE entry is
            // shown.
            pnlLicense = new ESO_Pnl_License((URL) packList[0].getLicense(),
                                             ESO_ResTexte.getStringMw("ESO_Pnl_About.STR.LizenztextZu") + packList[0].getName());
        } catch (final Exception exLocal) {
            // This fallback also reads packList[0]. An empty array set through setPackList
            // therefore fails here too, and that exception is not caught. A non-null, non-empty
            // list is required.
            pnlLicense = new ESO_Pnl_License(ESO_ResTexte.getStringMw("ESO_Pnl_About.STR.NoLizenztext"),
                                             ESO_ResTexte.getStringMw("ESO_Pnl_About.STR.LizenztextZu")
                                                             + packList[0].getName());
        }
        final BorderLayout panModLizLayout = new BorderLayout();
        panModLizLayout.setHgap(N_GAP_X);
        panModLizLayout.setVgap(N_GAP_Y);
        final JPanel panModLiz = new JPanel();
        panModLiz.setLayout(panModLizLayout);
        final JSplitPane panSplit = new JSplitPane();
        // When the license panel reports no body, an empty JPanel takes its place. The split pane
        // then still has a bottom component, and the modules list stays in the top half.
        if (pnlLicense.isBodyAvail()) {
            panSplit.setBottomComponent(pnlLicense);
        } else {
            panSplit.setBottomComponent(new JPanel());
        }
        panSplit.setTopComponent(pnlModules);
        panSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
        panModLiz.add(panSplit, java.awt.BorderLayout.CENTER);
        // The preferred size is set on the wrapping panel, not on the split pane. It fixes the
        // initial size of the content handed to the dialog.
        panModLiz.setPreferredSize(new Dimension(N_PNL_WIDTH, N_PNL_HEIGHT));
        // The divider starts at half the preferred height, using integer division. A height of 401
        // gives 200 pixels for the modules panel.
        panSplit.setDividerLocation(N_SPLIT_DIVIDER_LOCATION);
        // The dialog is created with only the OK button text and the title from the resources.
        final ESO_Dlg_Box dlgBox = ESO_Dlg_Box.createDialog(super.getCParent(), panModLiz,
                                                            ESO_ResTexte.getStringMw("ESO_Pnl_About.STR.DlgTitelLizenztext"),
                                                            ESO_Ui_Controller.getStrButOk(),
                                                            null,
                                                            null);
        dlgBox.showAndLocate();
        jButLizenz.setEnabled(true);
    }
}
