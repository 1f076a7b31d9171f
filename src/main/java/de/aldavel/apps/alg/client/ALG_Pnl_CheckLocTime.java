/*
 * Shows the current time shifted by a whole-hour user offset, so the user can check and correct
 * the local time. A ticker object is created with this panel and the value 1000, and tick rewrites
 * a read-only text field from ECA_Tools.getSystemZst plus lOffsByUserr. The minus and plus buttons
 * move the offset one hour at a time within ±12 hours. getOffsUtcLoc returns the default time
 * zone's offset plus the user offset, and getStrTime returns the text last written. A new ticker
 * is created when the panel gains an ancestor, and the current one is killed when the panel is
 * removed.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTextField;
import de.pririria.pack.eso.ESO_Pnl_Message;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.event.AncestorEvent;

public class ALG_Pnl_CheckLocTime  
     extends ESO_JPanel
     implements ALG_Ifc_Ticker
{
	private ESO_JPanel    jPnlCenter = null;
	private ESO_Pnl_Message jPnlTextToUser = null;
	private ESO_JPanel    jPnlTime   = null;
	private ESO_JTextField jTfTime   = null;
	private JButton       jButPlus1h = null;
	private JButton       jButMinus1h= null;
	private ALG_Thread_Ticker threadTicker = null;
	
	
	/**
	 * lZstSystem is the last system time read by tick. lOffsByUserr is the user's correction in
	 * milliseconds, kept by the button handlers as a multiple of 3600000 between -43200000 and
	 * 43200000.
	 */
	private long          lZstSystem = 0;
	private long          lOffsByUserr=0;
	
	/**
	 * Must be non-null; res is taken from its res_na bundle in initialize.
	 */
	private ALG_MainKtxt  algKtxt = null;
	private ResourceBundle res    = null;
	

	/**
	 * Creates the panel for the given context
	 */
	public ALG_Pnl_CheckLocTime( ALG_MainKtxt algKtxt_ap )
	{
		super();
		
		algKtxt = algKtxt_ap;
		
		// initialize throws NullPointerException when algKtxt_ap is null, so construction fails
		// there.
		this.initialize();
		

	}

	/**
	 * This method initializes this
	 *
	 * @return void
	 */
	private void initialize()
	{
		
		if ( algKtxt == null  ) throw new NullPointerException();
		res = algKtxt.res_na;

		this.setLayout(new BorderLayout());
		// getJPnlCenter builds its children only once. Adding the same component again on a later
		// initialize leaves one copy, since AWT first removes a component from its old parent.
		this.add(getJPnlCenter(), java.awt.BorderLayout.CENTER);
		
		// initialize also runs from ancestorAdded. The panels are reused and a new ticker is
		// created each time, so the one before is killed first; ancestorRemoved kills the current one.
		if ( threadTicker != null ) threadTicker.kill();
		threadTicker = new ALG_Thread_Ticker( 1000, this );
		
		// Registered once only, however often initialize runs.
        this.removeAncestorListener(this);
        this.addAncestorListener(this);
	}

	
	/**
	 * This method initializes jPnlCenter	
	 * 	
	 * @return ESO_JPanel
	 */
	private ESO_JPanel getJPnlCenter()
	{
		// Built lazily. On any Throwable the stack trace is printed and the returned panel may be
		// incomplete or null.
		if ( jPnlCenter == null )
		{
			try
			{
				// Two rows, one column: the message above the time row.
				GridLayout layGridHlp = new GridLayout();
				layGridHlp.setRows(2);
				layGridHlp.setColumns(1);
				
				jPnlCenter = new ESO_JPanel();
				jPnlCenter.setLayout(layGridHlp);
				jPnlCenter.add(getJPnlTextToUser(), null);
				jPnlCenter.add(getJPnlTime(), null);
				
			}
			catch ( Throwable thrawException )
			{
				thrawException.printStackTrace();
			}
		}
		return jPnlCenter;
	}

	/**
	 * This method initializes jPnlTextToUser	
	 * 	
	 * @return ESO_Pnl_Message
	 */
	private ESO_Pnl_Message getJPnlTextToUser()
	{
		if ( jPnlTextToUser == null )
		{
			try
			{
				// If the key is missing, the field stays null and null is returned to the caller.
				jPnlTextToUser = new ESO_Pnl_Message( res.getString( "ALG_Pnl_CkeckLocTime.STR.PleaseCheckTime" ) );
			}
			catch ( Throwable thrawException )
			{
				thrawException.printStackTrace();
			}
		}
		return jPnlTextToUser;
	}

	/**
	 * This method initializes jPnlTime	
	 * 	
	 * @return ESO_JPanel
	 */
	private ESO_JPanel getJPnlTime()
	{
		if ( jPnlTime == null )
		{
			try
			{
				FlowLayout layHlp = new FlowLayout();
				layHlp.setAlignment(FlowLayout.CENTER);
				jPnlTime = new ESO_JPanel();
				jPnlTime.setLayout(layHlp);


				// tick is called as soon as the field exists, so it shows a time right away; tick
				// uses only jTfTime and lOffsByUserr.
				if ( jTfTime == null )
				{
					jTfTime = new ESO_JTextField();
					jTfTime.setPreferredSize(new Dimension(200, 27));
					jTfTime.setHorizontalAlignment(JTextField.CENTER);
					
					this.tick();
				}

				if ( jButMinus1h == null )
				{
					jButMinus1h = new JButton();

					jButMinus1h.setText(res.getString( "ALG_Pnl_CkeckLocTime.STR.Minus1h" ));

					jButMinus1h.setEnabled(true);

					// Each anonymous listener forwards to the public handler below, which keeps
					// the offset limits.
					jButMinus1h.addActionListener(
							            new java.awt.event.ActionListener() {
							                 public void actionPerformed(java.awt.event.ActionEvent e) {
							                     jButMinus1hActionPerformed(e);
							                 }
							             }
					);

				}

				if ( jButPlus1h == null )
				{
					jButPlus1h = new JButton();

					jButPlus1h.setText( res.getString( "ALG_Pnl_CkeckLocTime.STR.Plus1h" ) );

					jButPlus1h.setEnabled(true);

					jButPlus1h.addActionListener(
							            new java.awt.event.ActionListener() {
							                 public void actionPerformed(java.awt.event.ActionEvent e) {
							                     jButPlus1hActionPerformed(e);
							                 }
							             }
					);

				}

				
				// The order of adding sets the left-to-right order under FlowLayout: minus, time,
				// plus.
				jPnlTime.add(jButMinus1h, null);
				jPnlTime.add(jTfTime, null);
				jPnlTime.add(jButPlus1h, null);

				
			}
			catch ( Throwable thrawException )
			{
				thrawException.printStackTrace();
			}
		}
		return jPnlTime;
	}

		
	public void this_propertyChange(PropertyChangeEvent e)
	{
		
	}

	
	//--------------------------------------------------------
	// Implementation of Interface AncestorListener
	//--------------------------------------------------------
	public void ancestorAdded( AncestorEvent e)
	{
		// Runs initialize again each time the panel gains an ancestor. This replaces the ticker
		// and re-registers the listener, while the child panels stay as first built.
		this.initialize();
	}
	
	public void ancestorRemoved( AncestorEvent e)
	{
		// Stops the current ticker when the panel leaves the hierarchy; the reference is kept
		// until the next initialize replaces it.
		if ( threadTicker != null ) threadTicker.kill();
	}
	
	public void ancestorMoved( AncestorEvent e)
	{
		
	}
	
	//--------------------------------------------------------
	// Stundenkorrektur durch den Benutzer, begrenzt auf +/- 12 h
	//--------------------------------------------------------
	
	public void jButMinus1hActionPerformed(ActionEvent e)
	{
	
		// Any step down makes a step up possible again.
		jButPlus1h.setEnabled( true );
		
		lOffsByUserr -= (1*60*60*1000);
		
		// At -43200000 ms (-12 h) the button is disabled, so the offset never goes lower. Example:
		// starting from 0, twelve presses reach this value.
		if ( lOffsByUserr == (-12*60*60*1000) )  jButMinus1h.setEnabled( false );
		
		// Redraws at once with the new offset, without waiting for the ticker.
		this.tick();
			
	
	}
	
	public void jButPlus1hActionPerformed(ActionEvent e)
	{
		
		jButMinus1h.setEnabled( true );
		
		lOffsByUserr += (1*60*60*1000);
		
		// Mirror of the minus case: after twelve presses from 0 the offset is 43200000 and plus is
		// disabled.
		if ( lOffsByUserr == (12*60*60*1000) )  jButPlus1h.setEnabled( false );
		
		this.tick();
	
	}
	

	//--------------------------------------------------------
	// Nun mein "Public Interface"
	//--------------------------------------------------------
	public long   getOffsUtcLoc()
	{
		long          lRes= 0;
		GregorianCalendar calHlp= null;
		
		calHlp = new GregorianCalendar();
		
		// getOffset for the current instant includes daylight saving. Example: a zone at UTC+1 in
		// summer gives 7200000, and with a user offset of -3600000 the method returns 3600000.
		lRes = calHlp.getTimeZone().getOffset( System.currentTimeMillis() );
		
		lRes += lOffsByUserr;
		
		return lRes;
	}
	
	public String getStrTime()
	{
		
		// Returns the text tick wrote last, time and date together, not a fresh reading.
		return	jTfTime.getText();
	}
	
	//--------------------------------------------------------
	// Implementation of Interface Ticker
	//--------------------------------------------------------	
	public synchronized void tick()
	{
		
		// tick is synchronized, so calls from different threads update lZstSystem and the field
		// one at a time.
		String strZstNow = null;
		long   lZstByUser= 0;
		
	
		
		lZstSystem = ECA_Tools.getSystemZst();
		// Both the time and the date are formatted from the shifted value. Example: 23:30 plus
		// 3600000 ms falls on the next day, so near midnight the shown date can differ from the
		// system date.
		lZstByUser = lZstSystem + lOffsByUserr;
				
		
		strZstNow = new StringBuffer( ECA_Sprintf.toString( lZstByUser, "%h:%m:%s" ) ).
                                                       append( "    (Datum  " ).
                                                       append( ECA_Sprintf.toString( lZstByUser, "%D.%M.%y" ) ).
                                                       append( ")" ).toString();
		
		jTfTime.setText( strZstNow );
		
		// Nein soll nichts änderbar sein ...
		jTfTime.setEditable( false );
		
		
	}	
	
	
}
