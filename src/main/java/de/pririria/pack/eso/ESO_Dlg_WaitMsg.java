package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Abort;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

// Shows a msg dialog window with optional progress bar.
// The class implements classes EAO_Abort and ActionListener for use with ESO_Pnl_ProgressBar
// and for waiting functionality.

public class ESO_Dlg_WaitMsg extends ESO_Dlg_Box implements ActionListener, EAO_Abort {
	/**
	 * Reference used by the Runnable in getAbort to dispose this dialog.
	 */
	private ESO_Dlg_WaitMsg										thisObj = this;

	protected ESO_Pnl_WaitMsg									ePnlWait = null;
	protected ESO_Pnl_ProgressBar							ePnlProgBar = null;
	protected ESO_JPanel											ePnlContent = null;
	private int							         			nWaitBeforeShow = 0;
	private Timer															sTimer = null;

	// Constructor for a wait dialog with a wait message only.
	public ESO_Dlg_WaitMsg(Frame frParent_asR, String strTitle_asR) {
		super(frParent_asR,null, strTitle_asR, null, null, null);
		initialize();
	}

	public ESO_Dlg_WaitMsg(JDialog dlgParent_asR, String strTitle_asR) {
		super(dlgParent_asR,null, strTitle_asR, null, null, null);
		initialize();
	}

	// Constructor for a wait dialog with a progress bar.
	public ESO_Dlg_WaitMsg(Frame frame_asR, String strTitle_asR, String strProgBar_asR) {
		super(frame_asR,null,strTitle_asR,null,null,null);
		// Must come before initialize, because getEPnlContent only adds the progress bar if it
		// already exists.
		getEPnlProgBar();
		initialize();
	}

	public ESO_Dlg_WaitMsg(JDialog dlgParent_asR, String strTitle_asR, String strProgBar_asR) {
		super(dlgParent_asR,null,strTitle_asR,null,null,null);
		getEPnlProgBar();
		initialize();
	}

	// Get nWaitBeforeShow
	public int getNWaitBeforeShow(){
		return nWaitBeforeShow;
	}

	// Set waiting time delay before showing dialog in msec
	public void setNWaitBeforeShow(int waitBeforeShow){
		nWaitBeforeShow = waitBeforeShow ;
	}

	/**
	 * The delay is in milliseconds. Zero or less shows at once; otherwise a one-shot timer calls
	 * actionPerformed, and this call returns without blocking.
	 */
	public void showAndLocate(){
		// If no waiting, then show
		if(nWaitBeforeShow <= 0)
			super.showAndLocate();
		// else start timer for waiting
		else{
			sTimer = new Timer(nWaitBeforeShow,this);
			sTimer.setRepeats(false);
			sTimer.start();
		}
	}

	public void actionPerformed(ActionEvent e){
		super.showAndLocate();
	}

	/**
	 * Stopping the timer keeps a pending delayed show from opening the dialog after it was
	 * disposed.
	 */
	synchronized public void dispose(){
		if(sTimer != null)
			sTimer.stop();
		super.dispose();
	}

	/**
	 * Without a progress bar this always returns false. A null context, a null message and 100
	 * percent together signal completion, and the dispose is queued on the event thread.
	 */
	public boolean getAbort(Object objKtxt_asR, long lPercentDone_asV, String strMsgToShow_asR) {
		boolean bResult = false;

		// Forward percentage done and message to progress bar panel
		if(ePnlProgBar != null)
			bResult = ePnlProgBar.getAbort(objKtxt_asR,lPercentDone_asV,strMsgToShow_asR);

		// If finished, dispose this
		if(null == objKtxt_asR && null == strMsgToShow_asR && 100 == lPercentDone_asV)
	  	SwingUtilities.invokeLater(new Runnable(){
	  		public void run() {
	  			thisObj.dispose();
	  		}
	  	});

	  return(bResult);
	}

	/**
	 * Any abort request closes the dialog and returns true, whatever bWait_asV is.
	 */
	public boolean setAbort(boolean bWait_asV) {
		dispose();
		return(true);
	}

	// Get ePnlProgBar creating it, if necessary.
	public ESO_Pnl_ProgressBar getEPnlProgBar() {
		// Create it if does not yet exist
		if(ePnlProgBar == null)
			ePnlProgBar = new ESO_Pnl_ProgressBar();
		return(ePnlProgBar);
	}

	// Initialize the dialog box.
	private void initialize() {
	  // Throwables are printed and construction continues.
	  try {
			super.setPanToShow(getEPnlContent());
			super.pack();
			super.setModal(true);
			// The window's close button does nothing, so the dialog ends only through dispose.
			super.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		}
		catch(Throwable e) {
			e.printStackTrace();
		}
	}

	// Get ePnlContent.
	private	ESO_JPanel getEPnlContent() {
		// With a progress bar, the wait panel goes in the center and the bar south. Otherwise the
		// wait panel is the whole content.
		if(ePnlProgBar != null && ePnlContent == null) {
			BorderLayout	bL = new BorderLayout();
			bL.setHgap(ESO_ResTexte.getIntMw("ESO_Dlg_WaitMsg.INT.LayoutHgap"));
			bL.setVgap(ESO_ResTexte.getIntMw("ESO_Dlg_WaitMsg.INT.LayoutVgap"));
			ePnlContent = new  ESO_JPanel(bL);
			ePnlContent.add(getEPnlWait(),BorderLayout.CENTER);
			ePnlContent.add(getEPnlProgBar(),BorderLayout.SOUTH);
		}
		else{
			ePnlContent = getEPnlWait();
		}
		return(ePnlContent);
	}

	// Get ePnlWait creating it, if necessary.
	private ESO_JPanel getEPnlWait() {
		// Create it if does not yet exist
		if(ePnlWait == null)
			ePnlWait = new ESO_Pnl_WaitMsg();
		return(ePnlWait);
	}

}
