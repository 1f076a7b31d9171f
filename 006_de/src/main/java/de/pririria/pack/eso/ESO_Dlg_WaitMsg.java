/*
 * Shows a modal wait dialog whose content is a wait-message panel, with a progress bar placed
 * below it when a three-argument constructor is used. Those constructors create the progress bar
 * before initialize(), because getEPnlContent() chooses the layout by whether that bar already
 * exists. showAndLocate() either displays the dialog at once or arms a one-shot Swing timer whose
 * firing reaches actionPerformed(), and dispose() stops that timer. As an EAO_Abort it forwards
 * getAbort() progress reports to the bar and closes itself on a final report.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Abort;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

public class ESO_Dlg_WaitMsg
	extends ESO_Dlg_Box
	implements ActionListener, EAO_Abort
{
	/**
	 * Lets the anonymous Runnable in getAbort() reach this dialog.
	 */
	private ESO_Dlg_WaitMsg thisObj = this;
	protected ESO_Pnl_WaitMsg ePnlWait = null;	
	protected ESO_Pnl_ProgressBar ePnlProgBar = null;
	protected ESO_JPanel ePnlContent = null;
	/**
	 * Delay in milliseconds before the dialog appears; zero or less shows it immediately, and it
	 * must be set before showAndLocate() to take effect.
	 */
	private int nWaitBeforeShow = 0;
	private javax.swing.Timer sTimer = null;



	public ESO_Dlg_WaitMsg(final Frame frParent_asR, final String strTitle_asR)
	{
		super(frParent_asR, null, strTitle_asR, null, null, null);
	
		initialize();		
	}
	public ESO_Dlg_WaitMsg(final JDialog dlgParent_asR, final String strTitle_asR)
	{
		super(dlgParent_asR, null, strTitle_asR, null, null, null);

		initialize();		  
	}
	public ESO_Dlg_WaitMsg(
		final Frame frame_asR, 
		final String strTitle_asR, 
		final String strProgBar_asR)
	{
		super(frame_asR, null, strTitle_asR, null, null, null);
			
		getEPnlProgBar();
			
		initialize();
	}
	public ESO_Dlg_WaitMsg(
		final JDialog dlgParent_asR, 
		final String strTitle_asR,
		final String strProgBar_asR)
	{
		super(dlgParent_asR, null, strTitle_asR, null, null, null);

		getEPnlProgBar();
        
		initialize();        
	}
	
	
		public int getNWaitBeforeShow() 
		{
			return nWaitBeforeShow;
		}
		
		public void setNWaitBeforeShow(int waitBeforeShow) 
		{
			this.nWaitBeforeShow = waitBeforeShow;
		}	

	public void showAndLocate()
	{
	    if(nWaitBeforeShow <= 0)
	    {
	        super.showAndLocate();
	    }
	    else
		{
		    // Example: with a delay of 500, the dialog appears half a second later unless
		    // dispose() stopped the timer first, so a task that ends sooner never shows it.
		    sTimer = new javax.swing.Timer(nWaitBeforeShow,this); 
		    sTimer.setRepeats(false); 
    		sTimer.start();
		}
	}
	
	public void actionPerformed(final ActionEvent e)
	{
		super.showAndLocate();
	}
	
	public synchronized void dispose()
	{
	    // Stopping the pending timer keeps a delayed show from firing after the dialog was
	    // disposed.
	    if(sTimer != null)
			sTimer.stop();
	    
		super.dispose();
	}


	public boolean getAbort(
		final Object objKtxt, 
		final long lPercentDone, 
		final String strMsgToShow)
	{
		boolean bResult = false;
		
		if(ePnlProgBar != null)
		{
			bResult = ePnlProgBar.getAbort(objKtxt, lPercentDone, strMsgToShow);
		}
			
		// A report with no context, no message and exactly 100 percent is treated as the end
		// signal; the dispose is queued on the event thread rather than run on the caller's
		// thread.
		if(objKtxt == null && strMsgToShow == null && 100 == lPercentDone) 
		{

			SwingUtilities.invokeLater(new Runnable() 
				{
					public void run() 
					{
						thisObj.dispose();
					}
				}
			);		
		}
			
		return bResult;
	}

	public boolean setAbort(final boolean bWait_asR)
	{
		dispose();

		return true;
	}

	public ESO_Pnl_ProgressBar getEPnlProgBar()
	{
		if(ePnlProgBar == null)
		{
			ePnlProgBar = new ESO_Pnl_ProgressBar();
		}
		return ePnlProgBar;
	}



	private void initialize()
	{
		try
		{
			super.setPanToShow(getEPnlContent());
			
			super.pack();
			super.setModal(true);
			// The window close button does nothing, so the dialog has to be closed in code,
			// through dispose(), setAbort() or the final getAbort() report.
			super.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
				
		}
		catch(Throwable e)
		{
			e.printStackTrace();	
		}
	}
	
				
	private ESO_JPanel getEPnlContent()
	{
		// With a progress bar, the wait panel goes in the center and the bar south, separated by
		// gaps read from resource values.
		if(ePnlProgBar != null && ePnlContent == null)
		{
			final BorderLayout bL = new BorderLayout();
			bL.setHgap(ESO_ResTexte.getIntMw("ESO_Dlg_WaitMsg.INT.LayoutHgap"));
			bL.setVgap(ESO_ResTexte.getIntMw("ESO_Dlg_WaitMsg.INT.LayoutVgap"));
			
			ePnlContent = new ESO_JPanel(bL);
			ePnlContent.add(getEPnlWait(), BorderLayout.CENTER);
			ePnlContent.add(getEPnlProgBar(), BorderLayout.SOUTH);
		}
		else
			ePnlContent = getEPnlWait();
		return ePnlContent;
	}
	
	private ESO_JPanel getEPnlWait()
	{
		if(ePnlWait == null)
			ePnlWait = new ESO_Pnl_WaitMsg();
		return ePnlWait;
	}
}
