/*
 * Shows a read-only, word-wrapping comment text in a scroll pane with an optional icon on the
 * left, coloured from ESO_Ui_Controller. The constructor first builds the component tree through
 * getters that create each part once, then updateEsoUi applies the colours. That step needs the
 * text area, scroll pane and text panel to exist already. The default text is held in strComment
 * but reaches the text area only through setStrComment.
 */
package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Swing implementation of a Comment Panel
 *
 * Shows a Comment text in a specific colour scheme,
 * in a readonly mode, optionally shows an icon
 */

public class ESO_Pnl_Comment extends ESO_JPanel {

  /**
   * Default text and icon are fetched from the resource texts and the UI controller when the panel
   * is constructed.
   */
  private String strComment = ESO_ResTexte.getStringMw("ESO_Pnl_Comment.STR.DummyKommentartext");
  private ImageIcon icoComment = ESO_Ui_Controller.getIcoProperties();
  private JLabel jLabHelp = new JLabel();
  private JTextArea jTextArea = null;
  private JScrollPane jScrollPane = null;
  private JPanel jPanWithText = null;
  private JLabel jLabSpace = new JLabel(" ");

/**
 * Construct new Comment Panel
 */
  public ESO_Pnl_Comment() {
    // initialize must run before updateEsoUi, which dereferences the components the getters
    // create.
    try  {
      initialize();
      updateEsoUi();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public String getStrComment() {
    return strComment;
  }

  /**
   * Updates both the stored string and the displayed text; the text area must already exist.
   */
  public void setStrComment(String strComment) {
    this.strComment = strComment;
    jTextArea.setText(strComment);
  }

  public ImageIcon getIcoComment() {
    return icoComment;
  }

  /**
   * Removing first keeps the label from being added twice; removing a component that is not a
   * child does nothing, and a null icon leaves the label out so the text fills the width.
   */
  public void setIcoComment(ImageIcon icoComment) {
    this.icoComment = icoComment;
    jLabHelp.setIcon(icoComment);
    remove(jLabHelp);
    if (icoComment != null){
      add(jLabHelp, BorderLayout.WEST);
    }
  }

  /**
   * Public so the colours can be applied again after the scheme changes; the spacer label shares
   * the text background, forming a coloured margin left of the text.
   */
  public void updateEsoUi(){
    jTextArea.setBackground(ESO_Ui_Controller.getColBgRemText());
    jTextArea.setForeground(ESO_Ui_Controller.getColFgRemText());

    jLabHelp.setBackground(ESO_Ui_Controller.getColBgRemText());
    jLabHelp.setForeground(ESO_Ui_Controller.getColFgRemText());

    jScrollPane.setBackground(ESO_Ui_Controller.getColBgGlobal());
    jPanWithText.setBackground(ESO_Ui_Controller.getColBgGlobal());

    jLabSpace.setBackground(ESO_Ui_Controller.getColBgRemText());

    jScrollPane.setBorder(null);
  }

  /**
   * Preferred size is fixed at 500 by 60; the icon label is added even when the icon is null, and
   * only setIcoComment removes it.
   */
  private void initialize() {
    this.setLayout(new BorderLayout());
    this.setPreferredSize(new Dimension(500, 60));
    jLabHelp.setIcon(icoComment);
    jLabHelp.setHorizontalAlignment(SwingConstants.CENTER);
    jLabHelp.setVerticalAlignment(SwingConstants.TOP);
    jLabHelp.setOpaque(true);                               // in order to set background colour
    // Opaque for the same reason, so its background colour shows.
    jLabSpace.setOpaque(true);
    this.add(jLabHelp, BorderLayout.WEST);
    this.add(getJPanWithText(), BorderLayout.CENTER);
  }

  /**
   * Created once, and later calls return the same instance. It is not editable and wraps at word
   * boundaries, so long comments need no horizontal scrolling.
   */
  private JTextArea getJTextArea() {
    if (jTextArea == null) {
      try {
        jTextArea = new JTextArea();
        jTextArea.setEditable(false);
        jTextArea.setLineWrap(true);
        jTextArea.setWrapStyleWord(true);
      }
      catch (java.lang.Throwable e) {
        e.printStackTrace();
      }
    }
    return jTextArea;
  }

  private JScrollPane getJScrollPane() {
    if (jScrollPane == null) {
      try {
        jScrollPane = new JScrollPane();
        jScrollPane.setViewportView(getJTextArea());
        jScrollPane.setBorder(null);
      }
      catch (java.lang.Throwable e) {
        e.printStackTrace();
      }
    }
    return jScrollPane;
  }

  /**
   * Places the scroll pane in the centre and the one-space spacer label at the west edge, left of
   * the text.
   */
  private JPanel getJPanWithText() {
    if (jPanWithText == null) {
      try {
        jPanWithText = new JPanel();
        jPanWithText.setLayout(new BorderLayout());
        jPanWithText.add(getJScrollPane(), BorderLayout.CENTER);
        jPanWithText.add(jLabSpace, BorderLayout.WEST);
      }
      catch (java.lang.Throwable e) {
        e.printStackTrace();
      }
    }
    return jPanWithText;
  }

} // class ESO_Pnl_Comment
