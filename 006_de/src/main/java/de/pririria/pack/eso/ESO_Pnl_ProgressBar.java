package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Abort;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Dieses Panel enthält einen Fortschrittsbalken.<BR>
 * Es lassen sich unterschiedliche Ermittlungsverfahren integrieren:<BR>
 * <DL>
 *   <DD>- Verwendung von PropertyChangeEvents:<BR>
 *   Als PCE.Name muß "ESO_Progress_PCE.SetBarState" eingetragen werden.<BR>
 *   Als PCE.Value  ist dann ein Integer-Objekt mit dem Fortschritts-Prozentwert zu übergeben.
 * </DL>
 * <DL>
 *   <DD>- Verwendung der Implementierung von EAO_Abort<BR>
 *   Der gewünschte Wert muß übergeben werden.
 * </DL>
 * Die übergebenen Werte werden, soweit möglich, auf die neue Bildschirm-Anzeige (Fortschritts-Balken) gesetzt.<BR>
 * Als Zusatz gibts noch ein paar Labels.
 */

public class ESO_Pnl_ProgressBar
    extends ESO_JPanel
    implements PropertyChangeListener,
    EAO_Abort {
  /**
   * Referenced from the Runnable in getAbort.
   */
  private final ESO_Pnl_ProgressBar thisBar = this;


  private JProgressBar jProgBar = null;
  private ESO_JLabel eLabIntro = null;
  private ESO_JLabel eLabMessage = null;
  private ESO_JPanel ePnlMessage = null;

  /**
   * Default-Konstruktor.
   */
  public ESO_Pnl_ProgressBar() {
    super();
    initialize();
  }

  /**
   * Implementiert PropertyChangeListener.
   * @param e PropertyChangeEvent
   * Name: "ESO_Progress_PCE.SetBarState", Wert (muss Integer sein): Int. Prozentwert
   */
  public synchronized void propertyChange(PropertyChangeEvent e) {
    // Only this property name is handled. A null or non-Integer value throws inside the try and is
    // silently ignored.
    if ("ESO_Progress_PCE.SetBarState".equals(
        e.getPropertyName())) {
      try {
        Integer nNewEnd = (Integer) e.getNewValue();
        setNBarValue(nNewEnd.intValue());
      } catch (Exception e2) {
      }
    }
  }

  /**
   * Fragt nach dem Status "Ablauf wird nicht angezeigt".<BR>
   * @return true: nicht sinnvoll anzeigbar
   */
  public boolean getBBarIndeterminate() {
    // jProgBar exists once initialize has called getJProgBar.
    return jProgBar.isIndeterminate();
  }

  /**
   * Logt, ob Ablauf angezeigt wird.<BR>
   * bNewOpenEnd = true bedeutet, dass der Fortschritt nicht korrekt angezeigt werden kann.
   * @param bNewOpenEnd boolean
   */
  public void setBBarIndeterminate(boolean bNewOpenEnd) {
    if (bNewOpenEnd) {
      // With string painting on, a blank string hides the percentage while indeterminate. null
      // restores the default percentage text.
      jProgBar.setString(" ");
    } else {
      jProgBar.setString(null);
    }
    jProgBar.setIndeterminate(bNewOpenEnd);
  }

  /**
   * Fragt nach der eigentlichen Aktivität, die gerade in Arbeit ist.
   * @return String
   */
  public String getStrJustDoing() {
    if (eLabMessage == null) {
      return null;
    }
    return eLabMessage.getText();
  }

  /**
   * Setzt die eigentliche Aktivität, die gerade in Arbeit ist.
   * @param strNew String Null löscht die Anzeige
   */
  public void setStrJustDoing(String strNew) {
    this.getELabMessage(strNew);
  }

  /**
   * Fragt nach dem Zusatz für "was hier gerade so läuft:"-Anzeige.<BR>
   * @return String
   */
  public String getStrJustDoingIntro() {
    return getELabIntro().getText();
  }

  /**
   * Setzt den Zusatz für "was hier gerade so läuft:"-Anzeige.<BR>
   * @param strNew String Nicht null
   */
  public void setStrJustDoingIntro(String strNew) {
    if (strNew == null) {
      throw new NullPointerException();
    }
    getELabIntro().setText(strNew);
  }

  /**
   * Setzt den Wert des Prozentbalkens (Bildschirm-Bereich).
   * @param nEnd int
   */
  public void setNBarValue(int nEnd) {
    // Swing components are touched only on the event dispatch thread. Calls from other threads are
    // queued, so the value shows up later. Values outside 0..100 are clamped by the bar's model.
    if (SwingUtilities.isEventDispatchThread()) {
      jProgBar.setValue(nEnd);
    } else {
      final int nEndFin = nEnd;
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          jProgBar.setValue(nEndFin);
        }
      });
    }
  }

  /**
   * Die Fortschrittsanzeige in Balkenform.
   * @return JProgressBar
   */
  public JProgressBar getJProgBar() {
    if (jProgBar == null) {
      // Range 0..100 matches the percentage values.
      jProgBar = new JProgressBar(0, 100);
      jProgBar.setStringPainted(true);
      // The bar starts indeterminate. Setting a value does not change that;
      // setBBarIndeterminate(false) must be called for the value to show.
      setBBarIndeterminate(true);
    }
    return jProgBar;
  }


  /**
   * Implementiert EAO_Abort.
   * @param objKtxt Prozess ID
   * @param lProzentDone Fortschritt in Prozent, wird auf den Fortschritsbalken umgesetzt
   * @param strJustDoing String
   * @return immer false
   */
  public boolean getAbort(Object objKtxt, long lProzentDone, String strJustDoing) {

    int nBarEnd;
    final int nBarEnd_Final;

    // Values outside 0..100 are ignored. The method always returns false, so it never requests an
    // abort.
    if ( (0L <= lProzentDone) &&
        (100L >= lProzentDone)) {
      nBarEnd = (int) lProzentDone;

      if (SwingUtilities.isEventDispatchThread()) {
        setNBarValue(nBarEnd);
      } else {
        nBarEnd_Final = nBarEnd;
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            thisBar.setNBarValue(nBarEnd_Final);
          }
        });
      }
    }

    return false;
  }

  /**
   * Always returns false and has no effect.
   */
  public boolean setAbort(boolean bWait) {
    return false;
  }


  private void initialize() {
    try {

      BorderLayout bL = new BorderLayout();
      bL.setHgap(ESO_ResTexte.getIntMw(
          "ESO_Pnl_ProgressBar.INT.LayoutHgap"));
      bL.setVgap(ESO_ResTexte.getIntMw(
          "ESO_Pnl_ProgressBar.INT.LayoutVgap"));
      this.setLayout(bL);
      ESO_JLabel jLabDummy = new ESO_JLabel(
          ESO_ResTexte.getStringMw("ESO_Pnl_ProgressBar.STR.LabelDumWest"));
      this.add(jLabDummy, BorderLayout.WEST);
      jLabDummy = new ESO_JLabel(
          ESO_ResTexte.getStringMw("ESO_Pnl_ProgressBar.STR.LabelDumEast"));
      this.add(jLabDummy, BorderLayout.EAST);
      this.add(getJProgBar(), BorderLayout.CENTER);
      // Creates the message panel empty. It is only added to the layout once a message text is
      // set.
      this.getEPnlMessage();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  /**
   * Rebuilds the contents on every call: the intro and message labels are present only while a
   * message label exists.
   */
  private ESO_JPanel getEPnlMessage() {
    if (ePnlMessage == null) {
      ePnlMessage = new ESO_JPanel();
    }
    ePnlMessage.removeAll();
    if (eLabMessage != null) {
      ePnlMessage.add(getELabIntro());
      ePnlMessage.add(eLabMessage);
    }
    return ePnlMessage;
  }

  /**
   * With null text, the panel is removed and both label and panel are discarded. The remove must
   * come before ePnlMessage is nulled, so it acts on the instance actually added. Existing text is
   * updated in place. Returns a label only when it is newly created.
   */
  private ESO_JLabel getELabMessage(String strNewText) {
    if (strNewText == null) {
      if (eLabMessage != null) {
        this.remove(getEPnlMessage());
      }
      eLabMessage = null;
      ePnlMessage = null;
      return null;
    } else if (eLabMessage != null) {
      eLabMessage.setText(strNewText);
      return null;
    } else {
      eLabMessage = new ESO_JLabel(strNewText);
      this.add(getEPnlMessage(), BorderLayout.NORTH);
    }
    return eLabMessage;
  }

  private ESO_JLabel getELabIntro() {
    if (eLabIntro == null) {
      eLabIntro = new ESO_JLabel(
          ESO_ResTexte.getStringMw("ESO_Pnl_ProgressBar.STR.IntroMessage"));
    }
    return eLabIntro;
  }
}
