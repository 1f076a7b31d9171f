package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Anmelde-Panel (z.B. Lizenz-Bestaetigung): zeigt Titel, Icon und einen
 * Text (Lizenz) nur lesend, darunter den Benutzernamen.
 * Das Panel wird in einer ESO_Dlg_Box gezeigt; OK/Abbruch gibt die Box.
 */
public class ESO_Pnl_Login extends ESO_JPanel {

  /** Art der Anmeldung: 1 = Lizenz bestaetigen (Benutzername nur anzeigen) */
  private int        nLoginTyp;

  private JLabel     jLabTitle    = new JLabel();
  private JLabel     jLabIcon     = new JLabel();
  private JTextArea  jTextArea    = new JTextArea();
  private JScrollPane jScrollPane = new JScrollPane();
  private JPanel     jPanUser     = new JPanel();
  private JLabel     jLabUserName = new JLabel();
  private JTextField jTxtUserName = new JTextField();

  /**
   * Konstruktor
   *
   * @param nLoginTyp_ap  Art der Anmeldung (1 = Lizenz bestaetigen)
   * @param strTitle_ap   Titel ueber dem Text
   * @param strText_ap    anzuzeigender Text (Lizenz)
   * @param strIcon_ap    Name des Icons (Ressource relativ zu clsRes_ap)
   * @param clsRes_ap     Klasse, ueber die das Icon geladen wird
   */
  public ESO_Pnl_Login(int nLoginTyp_ap, String strTitle_ap, String strText_ap,
                       String strIcon_ap, Class clsRes_ap) {
    nLoginTyp = nLoginTyp_ap;
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    jLabTitle.setText(strTitle_ap);
    jTextArea.setText(strText_ap);
    jTextArea.setCaretPosition(0);
    // Ein fehlendes Icon laesst die Icon-Spalte leer
    try {
      URL urlIcon = clsRes_ap.getResource(strIcon_ap);
      if (urlIcon != null) jLabIcon.setIcon(new ImageIcon(urlIcon));
    } catch (Exception e) {
    }
  }

  public void setLblUserName(String strLbl_ap) {
    jLabUserName.setText(strLbl_ap);
  }

  public void setUserName(String strUserName_ap) {
    jTxtUserName.setText(strUserName_ap);
  }

  /** Fokus auf den Text, damit er mit der Tastatur gerollt werden kann */
  void this_focusGained(FocusEvent e) {
    jTextArea.requestFocus();
  }

  private void jbInit() throws Exception {
    this.setLayout(new BorderLayout(5, 5));
    jLabTitle.setFont(jLabTitle.getFont().deriveFont(Font.BOLD));
    jLabTitle.setHorizontalAlignment(SwingConstants.CENTER);
    jLabIcon.setVerticalAlignment(SwingConstants.TOP);
    jTextArea.setEditable(false);
    jTextArea.setLineWrap(true);
    jTextArea.setWrapStyleWord(true);
    jScrollPane.setViewportView(jTextArea);
    jTxtUserName.setEditable(1 != nLoginTyp);
    jPanUser.setLayout(new BorderLayout(5, 5));
    jPanUser.add(jLabUserName, BorderLayout.WEST);
    jPanUser.add(jTxtUserName, BorderLayout.CENTER);
    this.addFocusListener(new ESO_Pnl_Login_this_focusAdapter(this));
    this.add(jLabTitle, BorderLayout.NORTH);
    this.add(jLabIcon, BorderLayout.WEST);
    this.add(jScrollPane, BorderLayout.CENTER);
    this.add(jPanUser, BorderLayout.SOUTH);
  }
}
