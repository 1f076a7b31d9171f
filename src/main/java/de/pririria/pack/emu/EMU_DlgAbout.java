package de.pririria.pack.emu;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Standard-"Über ..." - Dialog-Box.
 */
public class EMU_DlgAbout extends JDialog implements ActionListener
{
  private JLabel     labCopyright, labComment, labLastBuilt, labDummy_1, labDummy_2, labDummy_3, labDummy_4;
  private JButton    butOkay;
  private JPanel     panCenter;
  private ImageIcon  imgLogo;
  private JLabel     labImage;

  private static final int    GAP_X      = 20;
  private static final int    GAP_Y      = 20;
  private static final String STR_OK     = "Okay";


  //---------------------------------------------------------------------------
  /**
   * Konstruktor.
   *
   * @param frame Frame
   *        der Vater-Dialog
   * @param strTitle String
   *        Ueberschrift
   * @param strComment String
   *        Kommentar (wenn 'null', dann leere Zeile)
   * @param strLastBuilt String
   *        Aenderungsdatum bzw. Datum der Generierung (wenn 'null', dann leere Zeile)
   * @param strCopyright String
   *        Copyright-Vermerk (wenn 'null', dann leere Zeile)
   * @param strOk String
   *        Text des "Okay"-Buttons (wenn 'null', der Standard 'Okay')
   * @param nWidth int
   *        die Breite dieser Dialog-Box [Pixel]
   * @param nHeight int
   *        die Hoehe dieser Dialog-Box [Pixel]
   * @param beCodeBase URL
   *        die URL des Programm-Icons
   */
  public EMU_DlgAbout( Frame frame, String strTitle, String strComment,
                       String strLastBuilt, String strCopyright, String strOk,
                       int nWidth, int nHeight, URL beCodeBase)
  {
    // The dialog is modal, so input to the parent is blocked until the OK button disposes it.
    super( frame, strTitle, true);
    setResizable( false);
    setSize( nWidth, nHeight);
    // The outer layout puts the comment at NORTH, the logo panel at CENTER, the spacers at EAST
    // and WEST and the button at SOUTH.
    getContentPane().setLayout( new BorderLayout( GAP_X, GAP_Y));


    // Achse Mitte:
    panCenter = new JPanel();
    panCenter.setLayout( new BorderLayout( GAP_X, GAP_Y));
    getContentPane().add( panCenter, BorderLayout.CENTER);

    //   Logo
    imgLogo  = new ImageIcon(beCodeBase);
    labImage = new JLabel( imgLogo);
    panCenter.add( labImage, BorderLayout.NORTH);

    //   Kommentar
    String strText;
    if (null == strComment) {strText = " ";}
    else                    {strText = strComment;}
    labComment   = new JLabel( strText);
    labComment.setHorizontalAlignment( SwingConstants.CENTER);
    // The comment sits in the outer pane, above the whole logo panel.
    getContentPane().add( labComment, BorderLayout.NORTH);

    //   Datum der letzten Übersetzung:
    if (null == strLastBuilt) {strText = " ";}
    else                      {strText = strLastBuilt;}
    labLastBuilt = new JLabel( strText);
    labLastBuilt.setHorizontalAlignment( SwingConstants.CENTER);
    panCenter.add( labLastBuilt, BorderLayout.CENTER);

    //   Copyright
    if (null == strCopyright) {strText = " ";}
    else                      {strText = strCopyright;}
    labCopyright = new JLabel( strText);
    labCopyright.setHorizontalAlignment( SwingConstants.CENTER);
    panCenter.add( labCopyright, BorderLayout.SOUTH);

    //   Dummys
    labDummy_1   = new JLabel( " ");
    panCenter.add( labDummy_1, BorderLayout.EAST);
    labDummy_2   = new JLabel( " ");
    panCenter.add( labDummy_2, BorderLayout.WEST);
    // The wider spacers in the outer pane set the horizontal margin around the centre panel.
    labDummy_3   = new JLabel( "     ");
    getContentPane().add( labDummy_3, BorderLayout.EAST);
    labDummy_4   = new JLabel( "     ");
    getContentPane().add( labDummy_4, BorderLayout.WEST);


    // Achse Süd:
    //   OK-Button
    if (null == strOk) {strText = STR_OK;}
    else               {strText = strOk;}
    butOkay = new JButton( strText);
    getContentPane().add( butOkay, BorderLayout.SOUTH);
    butOkay.addActionListener( this);
  } // of public EMU_DlgAbout(...)



  //---------------------------------------------------------------------------
  /**
   * Verarbeitung des "OK"-Buttons.
   */
  public void actionPerformed( ActionEvent e)
  {
    // Only the OK button closes the dialog, which also ends the modal block.
    if (e.getSource() == butOkay) {dispose();}
  }

} // of public class EMU_DlgAbout
