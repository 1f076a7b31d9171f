package de.pririria.pack.emu;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;

/**
 *<li> ProgressDialog on base of EMU_PnlProgBar
 *
 *<p>
 *<li> pnlProBar (= EMU_Pnl_ProgBar) is used
 *<p>
 */
public class EMU_Dlg_ProgBar extends JDialog {

//.....
/* mwXxx   = (Instance-) member with write and read capability
 * m_rXxx  = (Instance-) member with exclusive write (p) capability
 * mrXxx   = (Instance-) member with read and exclusive pointer write capability
 * mnwXxx  = (Instance-) member who is neither read nor write capable
 *
 * mmwXxx  = member of subordinate member, been treated like mwXxx
 * mmrXxx  = member of subordinate membern been treated like mrXxx
 *
 * mcnwXxx = member of subordinate member instance been treated like conwXxx
 *
 * mpwXxx  = (Instance-) pointer with write capability
 * mprXxx  = (Instance-) pointer, read only
 *
 * cwXxx   = (Class-) member with write and read capability
 * cpwXxx  = (Class-) pointer with exclusiv write capability
 * csXxx   = (Class-) combo box with choice method
 * conwXxx = constant member, who cannot be changed
 *
 * als:
 * _ap  = calling parameter
 * _pd  = pointer designator
 * _rs  = result
 * _asp = calling parameter as pointer
 *        arise a huge copy overhead
 * _asv = calling parameter as value
 * _asr = calling parameter as reference
 *        sometimes desired by Java
 *
 * _ap/_rs   = Object
 * _apa/_rsa = Object-Array
 * _ph/_ph   = primitive data type (int, long, char, ...)
 * _pha      = primitive data type array
 */
//..... Members

// Integer
	private transient int             nMode              = EMU_Finals.PROGBAR_MODE_STD;

// String

	private transient String          strTitle           = "";
	private transient String          strHead            = "";
	private transient String          strTodo            = "";
	private transient String          strBase            = "";
	private transient String          strAbo             = null;

// Object

	private transient EMU_Pnl_ProgBar  pnlProBar = null;

// Instance of containig class

	private transient EMU_Dlg_ProgBar  dlgProBar = null;

//..... GUI

// Object, Components of JFrame-Layout

	BorderLayout                      borderLayout2 = new BorderLayout();

//..... Constructors

  /**
	 * standard Constructor of class EMU_Dlg_ProgBar
	 *
	 * @param  frParent      the parents frame
	 * @param  nMode_asVal   mode of panel
	 * @param  strTitl_asRef  title of the bar
	 * @param  strHead_asRef  the headline of the bar
	 * @param  strTodo_asRef  the todo information of bar
	 * @param  strBase_asRef  basic information of bar
	 * @param  strAbo_asRef   the aborted button´s caption of bar
	 */
  public EMU_Dlg_ProgBar(Frame frParent, int nMode_asVal, String strTitl_asRef, String strHead_asRef, String strTodo_asRef, String strBase_asRef, String strAbo_asRef) {

    // The parent frame goes to JDialog first, as Java requires. All other setup is shared with the
    // dialog-parent constructor through mwInit.
    super(frParent);
		mwInit(nMode_asVal, strTitl_asRef, strHead_asRef, strTodo_asRef, strBase_asRef, strAbo_asRef);
  }

  /**
	 * standard Constructor of class EMU_Dlg_ProgBar
	 *
	 * @param  jDlgParent    the parent dialog
	 * @param  nMode_asVal   mode of panel
	 * @param  strTitl_asRef  title of the bar
	 * @param  strHead_asRef  the headline of the bar
	 * @param  strTodo_asRef  the todo information of bar
	 * @param  strBase_asRef  basic information of bar
	 * @param  strAbo_asRef   the aborted button´s caption of bar
	 */
  public EMU_Dlg_ProgBar(JDialog jDlgParent, int nMode_asVal, String strTitl_asRef, String strHead_asRef, String strTodo_asRef, String strBase_asRef, String strAbo_asRef) {

    super(jDlgParent);
		mwInit(nMode_asVal, strTitl_asRef, strHead_asRef, strTodo_asRef, strBase_asRef, strAbo_asRef);
  }

//..... Methods

  /**
	 * handles the "done", "reset" and "set" events of the progress panel
	 */
  public void this_propertyChange(PropertyChangeEvent e) {

		// Program

    if(e.getPropertyName().equals(EMU_Finals.PCL_PNLPROGBAR_DONE)) {
			// Hiding is queued on the Swing event thread, so the dialog is hidden there whichever
			// thread fired the event.
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					dlgProBar.hide();
				}
			});
    }

    // The new value must be an Integer; any other type, or null, throws here. It is copied into a
    // final local so the queued Runnable can capture it.
    if(e.getPropertyName().equals(EMU_Finals.PCL_PNLPROGBAR_RESET) && pnlProBar != null) {
			final int   n = ((Integer) (e.getNewValue())).intValue();
			EventQueue.invokeLater(new Runnable()          {
				public void run() {	pnlProBar.setBarReset(n);	}
			});
		}

    // Same rule as the reset event: the new value must be a non-null Integer, read before the
    // update is queued.
    if(e.getPropertyName().equals(EMU_Finals.PCL_PNLPROGBAR_SET) && pnlProBar != null) {
			final int  n = ((Integer) (e.getNewValue())).intValue();
			EventQueue.invokeLater(new Runnable()          {
				public void run() {	pnlProBar.setBarStatus(n);	}
			});
		}
    return;
  }

  //----- public Methods

  /**
	 * see also {@link de.pririria.pack.emu.EMU_Pnl_ProgBar#setAutoBar(long, double, String)}
	 *
   * @param   nTime100 interval length
	 * @param   dFactor factor
	 * @param   strBase base text or null
	 */
	public void setAutoBar(long nTime100, double dFactor, String strBase) {
		// There is no null check here. pnlProBar is set by mwInit in both constructors and never
		// cleared.
		pnlProBar.setAutoBar(nTime100, dFactor, strBase);
	}

  /**
	 * reset the Progress Bar to default = 0
	 */
  public void setBarReset() {

		// Program

    if(pnlProBar != null)
      pnlProBar.setBarReset(0);
  }

  /**
	 * set the status of the Progress Bar
	 */
  public void setBarStatus(int newBarStatus) {

		// Program

    if(pnlProBar != null)
      pnlProBar.setBarStatus(newBarStatus);
  }

  /**
	 * deliver Status of the ProgressBar
	 */
  public int getBarStatus() {

		// Program

    if(pnlProBar != null)
      return pnlProBar.getBarStatus();
    else
      return -1;
  }

  /**
	 * deliver corresponding PropertyChangeListener of class EMU_Dlg_ProgBar
	 */
  public PropertyChangeListener getPropertyChangeListener() {return(new EMU_Dlg_ProgBar_this_propertyChangeAdapter(this));}

  /**
   * This delegates to the panel without a null check, like setAutoBar. Only getBarStatus has a
   * fallback, -1.
   */
  public boolean isAborted() {

		// Program

		return pnlProBar.isAborted();
	}

  //----- private Methods

  /**
	 * first initialize of class EMU_Dlg_ProgBar
	 */
	private void mwInit(int nMode_asVal, String strTitl_asRef, String strHead_asRef, String strTodo_asRef, String strBase_asRef, String strAbo_asRef) {

		// Instance variables

		nMode        = nMode_asVal;

		// jbInit measures strTitle, strHead, strBase and strTodo to size the dialog, so they must
		// be assigned before it runs.
		strTitle     = strTitl_asRef;
		strHead      = strHead_asRef;
		strTodo      = strTodo_asRef;
		strBase      = strBase_asRef;
		strAbo       = strAbo_asRef;

		// The anonymous Runnable in this_propertyChange reaches the dialog through this field.
		dlgProBar    = this;

		// create Instances

		pnlProBar    = new EMU_Pnl_ProgBar(nMode_asVal, strHead_asRef, strTodo_asRef, strBase_asRef, strAbo_asRef);

		// Program

		setModal(true);
		// A null title leaves JDialog's default title in place.
		if (strTitle != null)
			setTitle(strTitle);
    // Any exception from jbInit is printed and swallowed. The constructor then returns a dialog
    // whose layout or size may be incomplete.
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
	}

  //----- GUI- Designer Methods

  /**
	 * component initialization
   * <p>
	 * all component´s initializing process are realized here
	 *
	 * @exception  Exception when a component can´t get correct initialized
	 */
  private void jbInit() throws Exception {

		// local Variables

		int                  n = 0;
		// The width starts at a 330 px minimum. A string wider than the current width sets it to
		// that string's width plus 20. Example: a 400 px title gives 420. A later 410 px head
		// leaves 420, because it is compared against the padded value.
		int                  nWidth = 330;

		FontRenderContext    foReKtxt = null;
		Font                 fo = null;
		Rectangle2D          re2 = null;

		// Program

		// create components and listener

    getContentPane().setLayout(borderLayout2);
    getContentPane().add(pnlProBar, BorderLayout.CENTER);
    pnlProBar.addPropertyChangeListener(new EMU_Dlg_ProgBar_this_propertyChangeAdapter(this));

		// dynamic calculated dialog width related to text strings

		foReKtxt = new FontRenderContext(null, false, false);
		// This font serves only for measuring. The render context has an identity transform, no
		// antialiasing and integer metrics.
		fo = new Font("Dialog", Font.BOLD | Font.ITALIC, 14);

		re2 = fo.getStringBounds(strTitle != null ? strTitle : "", foReKtxt);
		// The cast drops the fractional part of the measured width.
		n = (int) re2.getWidth();
		if(n > nWidth)
			nWidth = n + 20;

		re2 = fo.getStringBounds(strHead, foReKtxt);
		n = (int) re2.getWidth();
		if(n > nWidth)
			nWidth = n + 20;

		re2 = fo.getStringBounds(strBase, foReKtxt);
		n = (int) re2.getWidth();
		if(n > nWidth)
			nWidth = n + 20;

		re2 = fo.getStringBounds(strTodo, foReKtxt);
		n = (int) re2.getWidth();
		if(n > nWidth)
			nWidth = n + 20;

		// correct dialog width related to screen width

		n = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		// The width is clamped to the screen. Example: 1300 px on a 1280 px screen becomes 1270.
		if(nWidth > n)
			nWidth = n - 10;

		// Only the width is computed; the height is always 230.
		setSize(nWidth, 230);
		// This must come after setSize so centring over the parent uses the final size.
		setLocationRelativeTo(getParent());

		updateScreen();
  }

  /**
	 * component state will updated
   * <p>
	 * dependent on actual state of the model
	 */
  private void updateScreen() {
	}

} // class EMU_Dlg_ProgBar  -   End
// de/pririria/pack/emu/EMU_Dlg_ProgBar
