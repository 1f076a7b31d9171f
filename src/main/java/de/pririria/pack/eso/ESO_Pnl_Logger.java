package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogPacked;
import de.pririria.pack.eao.EAO_Thread;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Panel for showing one or two application Logger(s),
 * either as text area, table or tree.
 * 
 * @see	ESO_JPanel
 * @see	java.beans.PropertyChangeListener
 */
public class ESO_Pnl_Logger
						extends ESO_JPanel
						implements PropertyChangeListener 
{
	/**
	 * Log modes; SIMPLE modes build only the left side, DOUBLE modes put left and right side by
	 * side in a split pane. Any other value makes initialize() leave the centre area empty.
	 */
	public static final int	N_LOGMODE_SIMPLE_TXT =	0;
	public static final int	N_LOGMODE_DOUBLE_TXT =	1;
	public static final int	N_LOGMODE_SIMPLE_OBJ =	2;
	public static final int	N_LOGMODE_DOUBLE_OBJ =	3;
	
	public static final int	N_LOG_COL_TIMESTAMP = 	0;
	public static final int	N_LOG_COL_CMD = 		1;
	public static final int	N_LOG_COL_RES = 		2;
	
	public static final int	N_LOG_TREE_FIRST_ENTRY =	-1;
	
	/* ENDE Konstanten ***************************************************************************** */
	
	private JSplitPane		jPanLogger = null;
	
	private ESO_JPanel 		ePnlLeft = null;
	private ESO_JPanel 		ePnlRight = null;
	
	private JScrollPane		jSpaLeft = null;
	private JScrollPane		jSpaRight = null;
	
	private JTextArea		jTxtLeft = null;
	private JTextArea		jTxtRight = null;

	private String			strTitle =			null;
	private String			strTitleLeft =		null;
	private String			strTitleRight =		null;
	
	private JLabel			jLabTitle =			null;
	private JLabel			jLabTitleLeft =		null;
	private JLabel			jLabTitleRight =	null;
	
	private Vector			vLogTabColNamesLeft = null;
	private Vector			vLogTabColNamesRight = null;
	private ESO_JTable		jTabLeft =			null;
	private ESO_JTable		jTabRight =			null;
	
	private ESO_Tm_Standard		esoTmLeft =				null;
	private ESO_Tm_Standard		esoTmRight =			null;
	
	private ESO_JTree			jTreeLeft =				null;
	private ESO_JTree			jTreeRight =			null;
	
	private ESO_TreeModel		esoTrmLeft =			null;
	private ESO_TreeModel		esoTrmRight =			null;
	
	volatile ESO_Thr_Logger			thrLogLeft =			null;
	volatile ESO_Thr_Logger			thrLogRight =			null;
	
	private InputStream		isLeft =				null;
	private InputStream		isRight =				null;
	
	private ESO_Hk_Logger	hkLogLeft =				null;
	private ESO_Hk_Logger	hkLogRight =			null;
	
	Vector					vLoggerInLeft =			null;
	Vector					vLoggerInRight =		null;
	
	private EAO_LogPacked		eaoLoggerInLeft =		null;
	private EAO_LogPacked		eaoLoggerInRight =		null;
	
	/**
	 * Count of entries of the left source already shown; a new logger thread starts from here, so
	 * stop then start resumes instead of repeating. Reset to 0 whenever the source is replaced or
	 * cleared.
	 */
	int						nIdxLoggerInLeftShown =	0;
	int						nIdxLoggerInRightShown = 0;
	
	/**
	 * Stays N_LOGMODE_UNKNOWN only until a constructor sets it; it is never changed afterwards.
	 */
	private int				nLogMode = 				-1;
	
	private static final int	N_LOGMODE_UNKNOWN =	-1;
	
	/* ENDE Felder ********************************************************************************* */


	public ESO_Pnl_Logger()
	{
	    super();

	    nLogMode = N_LOGMODE_SIMPLE_OBJ;	//  Default mode.

	    initialize();
	}
	
	public ESO_Pnl_Logger(int nMode)
	{
	    super();

	    nLogMode = nMode;

	    initialize();
	}

	public ESO_Pnl_Logger(int nMode, String strTitle)
	{
	    super();

	    nLogMode = nMode;
	    this.strTitle = strTitle;

	    initialize();
	}
	
	/**
	 * Re-fires property changes from the tables and trees as this panel's own, so listeners only
	 * need to register on the panel.
	 */
	public void propertyChange(PropertyChangeEvent e)
	{ firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue()); }

	public int getNLogMode()
	{ return nLogMode; }

	/**
	 * True while a running logger has not yet shown every entry of its vector, e.g. 12 entries and
	 * 9 shown. A side with no thread or no vector never counts as updating.
	 */
	public boolean isUpdating()
	{
		if(	(thrLogLeft != null)	
			&&
			(vLoggerInLeft != null)
			&&
			(vLoggerInLeft.size() > thrLogLeft.getNObjShown())	)
		{
			return true;
		}
		
		if(	(thrLogRight != null)	
			&&
			(vLoggerInRight != null)
			&&
			(vLoggerInRight.size() > thrLogRight.getNObjShown())	)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * A side without a tree model counts as ready, so with no trees this is always true.
	 */
	public boolean isTrmReady()
	{
		if(	(esoTrmLeft != null)	&&
			(!esoTrmLeft.isReady())	)
		{
			return false;
		}
		
		if(	(esoTrmRight != null)	&&
			(!esoTrmRight.isReady())	)
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Start a relevant logging task.
	 * If Left or right Logger CAN be visualized as a JTable, but ONLY JTextArea is set, this one is used.
	 * Definitely NO doubling of output destinations.
	 * Means, for SINGLE mode, visualize left page ONLY. For DOUBLE mode, visualize left AND/OR right page.
	 *
	 * @throws	Exception
	 */
	public void startLog()
	throws Exception
	{
		// Only one run at a time: a thread on either side blocks a new start, even if the other
		// side is idle.
		if(	(thrLogLeft != null)	||
			(thrLogRight != null)	)
		{
			throw new Exception(	ESO_ResTexte.getStringMw(	"ESO_Pnl_Logger.STR.Err_LoggerAlwaysRunning")	);
		}
		
		// Each side picks its view by precedence tree, then table, then text area. The text modes
		// read the InputStreams, the object modes read the vector or packed log from the stored
		// shown index.
		switch(nLogMode)
		{
			case ESO_Pnl_Logger.N_LOGMODE_SIMPLE_TXT:
				thrLogLeft =	new ESO_Thr_Logger(isLeft, jTxtLeft);
				break;
			case ESO_Pnl_Logger.N_LOGMODE_DOUBLE_TXT:
				thrLogLeft =	new ESO_Thr_Logger(isLeft, jTxtLeft);
				thrLogRight =	new ESO_Thr_Logger(isRight, jTxtRight);
				break;
			case ESO_Pnl_Logger.N_LOGMODE_SIMPLE_OBJ:
				if(jTreeLeft != null)
				{	thrLogLeft =	
						new ESO_Thr_Logger(	vLoggerInLeft, 
											eaoLoggerInLeft, 
											esoTrmLeft, 
											hkLogLeft, 
											nIdxLoggerInLeftShown	);	}
				else if(jTabLeft != null)
				{	thrLogLeft =	
						new ESO_Thr_Logger(	vLoggerInLeft, 
											eaoLoggerInLeft, 
											esoTmLeft, 
											hkLogLeft, 
											nIdxLoggerInLeftShown	);	}
				else
				{	thrLogLeft =	new ESO_Thr_Logger(	vLoggerInLeft, 
														eaoLoggerInLeft, 
														jTxtLeft, 
														nIdxLoggerInLeftShown	);	}
				break;
			case ESO_Pnl_Logger.N_LOGMODE_DOUBLE_OBJ:
				if(jTreeLeft != null)
				{	thrLogLeft =	
						new ESO_Thr_Logger(	vLoggerInLeft, 
											eaoLoggerInLeft, 
											esoTrmLeft, 
											hkLogLeft, 
											nIdxLoggerInLeftShown	);	}
				else if(jTabLeft != null)
				{	thrLogLeft =	
						new ESO_Thr_Logger(	vLoggerInLeft, 
											eaoLoggerInLeft, 
											esoTmLeft, 
											hkLogLeft, 
											nIdxLoggerInLeftShown	);	}
				else
				{	thrLogLeft =	new ESO_Thr_Logger(	vLoggerInLeft, 
														eaoLoggerInLeft, 
														jTxtLeft, 
														nIdxLoggerInLeftShown	);	}
				
				if(jTreeRight != null)
				{	thrLogRight =	
						new ESO_Thr_Logger(	vLoggerInRight, 
											eaoLoggerInRight, 
											esoTrmRight, 
											hkLogRight, 
											nIdxLoggerInRightShown	);	}
				else if(jTabRight != null)
				{	thrLogRight =	
						new ESO_Thr_Logger(	vLoggerInRight, 
											eaoLoggerInRight, 
											esoTmRight, 
											hkLogRight, 
											nIdxLoggerInRightShown	);	}
				else
				{	thrLogRight =	new ESO_Thr_Logger(	vLoggerInRight, 
														eaoLoggerInRight, 
														jTxtRight, 
														nIdxLoggerInRightShown	);	}
				break;
			default:
				throw new Exception(	ESO_ResTexte.getStringMw(	"ESO_Pnl_Logger.STR.Err_UnknownLogMode")	);
		}
	}
	
	/**
	 * The left logger must be running, otherwise this throws even if the right one runs. The shown
	 * counts are saved so a later startLog continues from there.
	 */
	public void stopLog()
	throws Exception
	{
		if(thrLogLeft == null)
		{
			throw new Exception(	ESO_ResTexte.getStringMw(	"ESO_Pnl_Logger.STR.Err_NoLoggerToStop")	);
		}
		
		thrLogLeft.abort(true);
		nIdxLoggerInLeftShown =	thrLogLeft.getNObjShown();
		thrLogLeft =	null;
		
		if(thrLogRight != null)
		{
			thrLogRight.abort(true);
			nIdxLoggerInRightShown =	thrLogRight.getNObjShown();
			thrLogRight =	null;
		}
	}
	
	/**
	 * Unlike stopLog this blocks the caller, polling every 100 ms until each thread reports done,
	 * and only then reads the final shown count.
	 */
	public void abortLog()
	throws Exception
	{
		if(thrLogLeft == null)
		{
			throw new Exception(	ESO_ResTexte.getStringMw(	"ESO_Pnl_Logger.STR.Err_NoLoggerToStop")	);
		}
		
		thrLogLeft.abort(false);
		
		while(!thrLogLeft.getBDone())
		{
			// An interrupt is swallowed and the wait continues.
			try
			{ Thread.sleep(100); }
			catch(Exception eIgnore)
			{ ; } // IGNORE ?!
		}
		
		nIdxLoggerInLeftShown =	thrLogLeft.getNObjShown();
		thrLogLeft =	null;
		
		if(thrLogRight != null)
		{
			thrLogRight.abort(false);
			
			while(!thrLogRight.getBDone())
			{
				try
				{ Thread.sleep(100); }
				catch(Exception eIgnore)
				{ ; } // IGNORE ?!
			}
			
			nIdxLoggerInRightShown =	thrLogRight.getNObjShown();
			thrLogRight =	null;
		}
	}
	
	/**
	 * Flush relevant log messages and STOP logging task.
	 */
	public void flushLog()
	throws Exception
	{
		startLog();
		
		EAO_Thread.invoke(new EAO_Thread()
		{
			public void runJob()
			{
				while(isLogging())
				{
					try
					{ Thread.sleep(100); }
					catch(Exception eIgnore)
					{ ; } // IGNORE ?!
					
					// Counts running sides, then subtracts each side that has caught up. Example:
					// both running, left at 20 of 20 and right at 15 of 18 gives 2 - 1 = 1, so it
					// keeps waiting. A running side with no vector never subtracts, so the job
					// runs until logging is stopped elsewhere.
					int	nShallStop =	0;
					ESO_Thr_Logger	thrLeft =	thrLogLeft;
					ESO_Thr_Logger	thrRight =	thrLogRight;
					if(thrLeft != null)
					{	nIdxLoggerInLeftShown =	thrLeft.getNObjShown();
						++nShallStop;
					}
					if(thrRight != null)
					{	nIdxLoggerInRightShown =	thrRight.getNObjShown();
						++nShallStop;
					}
					
					if(	(thrLogLeft != null)	&&
						(vLoggerInLeft != null)	&&
						(nIdxLoggerInLeftShown >= vLoggerInLeft.size())	)
					{	--nShallStop;	}
					
					if(	(thrLogRight != null)	&&
						(vLoggerInRight != null)	&&
						(nIdxLoggerInRightShown >= vLoggerInRight.size())	)
					{	--nShallStop;	}
					
					if(nShallStop == 0)
					{
						// abortLog clears the thread fields, which ends the while loop. Its
						// exceptions are dropped because nothing here can report them.
						try
						{ abortLog(); }
						catch(Exception eIgnore)
						{
							//  IGNORE
						}
					}
				}
			}
		});
	}
	
	public boolean isLogging()
	{  if(	(thrLogRight != null)	||	(thrLogLeft != null)	)
	   { return true; }
	   else
	   { return false; }  }

	/**
	 * Clears ALL log entries in panel's GUI presentation and the LoggerIn object Vector(s).
	 */
	public void clrLog()
	{
		if(esoTrmLeft != null)
		{	esoTrmLeft.removeAllChildren(this);	}
		
		if(esoTrmRight != null)
		{	esoTrmRight.removeAllChildren(this);	}
		
		if(jTxtLeft != null)
		{	jTxtLeft.setText(null);	}
		
		if(jTxtRight != null)
		{	jTxtRight.setText(null);	}

		if(vLoggerInLeft != null)
		{	vLoggerInLeft.removeAllElements();	}
		
		if(vLoggerInRight != null)
		{	vLoggerInRight.removeAllElements();	}		

		if(jTreeLeft != null)
		{	jTreeLeft.closeOpenedDetails();	}
		
		if(jTreeRight != null)
		{	jTreeRight.closeOpenedDetails();	}
		
		nIdxLoggerInLeftShown =	0;
		nIdxLoggerInRightShown =	0;
		
		// Re-applies the tree, table or text view so the display matches the current
		// configuration.
		adjustLogTreeLeft();
		adjustLogTreeRight();
	}
	
	public Vector getVLoggerInLeft()
	{  return vLoggerInLeft;  }

	public void setVLoggerInLeft(Vector vNew)
	{  
		// Old tree nodes are only removed if they came from a previous vector or packed log.
		if(	(esoTrmLeft != null)	&&
			((vLoggerInLeft != null) || (eaoLoggerInLeft != null))	)
		{	esoTrmLeft.removeAllChildren(this);	}
		
		vLoggerInLeft =	vNew;
		eaoLoggerInLeft =	null;

		// The old shown index refers to the previous vector, so the new one is read from its
		// start.
		nIdxLoggerInLeftShown =	0;

		adjustLogTreeLeft();
	}

	public Vector getVLoggerInRight()
	{  return vLoggerInRight;  }

	public void setVLoggerInRight(Vector vNew)
	{  
		if(	(esoTrmRight != null)	&&
			((vLoggerInRight != null) || (eaoLoggerInRight != null))	)
		{	esoTrmRight.removeAllChildren(this);	}
		
		vLoggerInRight =	vNew;
		eaoLoggerInRight =	null;

		nIdxLoggerInRightShown =	0;

		adjustLogTreeRight();
	}

	public EAO_LogPacked getEaoLoggerInLeft()
	{  return eaoLoggerInLeft;  }

	public void setEaoLoggerInLeft(EAO_LogPacked eaoNewLog)
	{
		if(	(esoTrmLeft != null)	&&
			((vLoggerInLeft != null) || (eaoLoggerInLeft != null))	)
		{	esoTrmLeft.removeAllChildren(this);	}
		
		// Switching to a packed log drops the vector source; both are handed to the logger thread,
		// so keeping the old vector would mix the two sources.
		vLoggerInLeft =	null;
		
		nIdxLoggerInLeftShown =	0;
		
		eaoLoggerInLeft =	eaoNewLog;
		
		adjustLogTreeLeft();
	}

	public EAO_LogPacked getEaoLoggerInRight()
	{  return eaoLoggerInRight;  }

	public void setEaoLoggerInRight(EAO_LogPacked eaoNewLog)
	{
		if(	(esoTrmRight != null)	&&
			((vLoggerInRight != null) || (eaoLoggerInRight != null))	)
		{	esoTrmRight.removeAllChildren(this);	}
		
		vLoggerInRight =	null;
		
		nIdxLoggerInRightShown =	0;
		
		eaoLoggerInRight =	eaoNewLog;
		
		adjustLogTreeRight();
	}
	public InputStream getIsLeft()
	{  return isLeft;  }

	public void setIsLeft(InputStream isNew)
	{  isLeft = isNew;  }

	public InputStream getIsRight()
	{  return isRight;  }

	public void setIsRight(InputStream isNew)
	{  isRight = isNew;  }
	
	public ESO_Hk_Logger getHkLogLeft()
	{  return hkLogLeft;  }

	public void setHkLogLeft(ESO_Hk_Logger hkNew)
	{  hkLogLeft = hkNew;  }

	public ESO_Hk_Logger getHkLogRight()
	{  return hkLogRight;  }

	public void setHkLogRight(ESO_Hk_Logger hkNew)
	{  hkLogRight = hkNew;  }
	
	/**
	 * @return	strTitle
	 *	The title string shown on top of the whole panel.
	 */
	public String getStrTitle()
	{	return strTitle;	}
	
	/**
	 * @param	strTitle
	 *	The title string shown on top of the whole panel.
	 */
	public void setStrTitle(String strTitle)
	{	this.strTitle = strTitle;
		adjustJLabTitle();	}
	
	/**
	 * @return	strTitleLeft
	 *	The title string for GUI representation of the Left LoggerOut.
	 */
	public String getStrTitleLeft()
	{	return strTitleLeft;	}
	
	/**
	 * @param	strTitle
	 *	The title string for GUI representation of the Left LoggerOut.
	 */
	public void setStrTitleLeft(String strTitle)
	{	strTitleLeft = strTitle;
		adjustJLabTitleLeft();	}
	
	/**
	 * @return	strTitleRight
	 *	The title string for GUI representation of the Right LoggerOut.
	 */
	public String getStrTitleRight()
	{	return strTitleRight;	}
	
	/**
	 * @param	strTitle
	 *	The title string for GUI representation of the Right LoggerOut.
	 */
	public void setStrTitleRight(String strTitle)
	{	strTitleRight = strTitle;
		adjustJLabTitleRight();	}
	
	/**
	 * The column names used in the GUI for simple Loggers, when used as a table.
	 * 
	 * @return	vLogTabColNamesLeft
	 */
	public Vector getVLogTabColNamesLeft()
	{	return vLogTabColNamesLeft;	}
	
	/**
	 * Setting the column names used in the GUI for simple Loggers, when used as a table.
	 * Must be set BEFORE launch of LoggerProcess.
	 * 
	 * @param vNew
	 * 		Vector( String, ...)
	 */
	public void setVLogTabColNamesLeft(Vector vNew)
	{	vLogTabColNamesLeft =	vNew;	
		adjustLogTabLeft();	}
	
	/**
	 * The column names used in the GUI for simple Loggers, when used as a table.
	 * 
	 * @return	vLogTabColNamesRight
	 */
	public Vector getVLogTabColNamesRight()
	{	return vLogTabColNamesRight;	}
	
	/**
	 * Setting the column names used in the GUI for simple Loggers, when used as a table.
	 * Must be set BEFORE launch of LoggerProcess.
	 * 
	 * @param vNew
	 * 		Vector( String, ...)
	 */
	public void setVLogTabColNamesRight(Vector vNew)
	{	vLogTabColNamesRight =	vNew;	
		adjustLogTabRight();	}

	/**
	 * @return  esoTrmLeft
	 */
	public ESO_TreeModel getEsoTrmLeft()
	{  return esoTrmLeft;  }

	/**
	 * @param  esoTrmNew
	 */
	public void setEsoTrmLeft(ESO_TreeModel esoTrmNew)
	{  esoTrmLeft = esoTrmNew;
	   adjustLogTreeLeft();  }

	/**
	 * Create a generic tree model using the text (and optional icon) passed.
	 * 
	 * @param  strNew
	 * 			(String)
	 * @param  icoNew
	 * 			(ImageIcon), optional.
	 */
	public void setEsoTrmLeft(String strNew, ImageIcon icoNew)
	{  
		// A null text removes the tree model, and the left side falls back to the table or the
		// text area.
		if(strNew != null)
		{
			esoTrmLeft =	new ESO_TreeModel();
			if(icoNew != null)
			{	esoTrmLeft.setObjPayload(new JLabel(strNew, icoNew, SwingConstants.LEADING));	}
			else
			{	esoTrmLeft.setObjPayload(new JLabel(strNew));	}
		}
		else
		{  esoTrmLeft =	null;  }
		
		// Routed through the plain setter so the view is adjusted as well.
		setEsoTrmLeft(esoTrmLeft);  
	}

	/**
	 * @return  esoTrmRight
	 */
	public ESO_TreeModel getEsoTrmRight()
	{  return esoTrmRight;  }

	/**
	 * @param  esoTrmNew
	 */
	public void setEsoTrmRight(ESO_TreeModel esoTrmNew)
	{  esoTrmRight = esoTrmNew;
	   adjustLogTreeRight();  }

	/**
	 * Create a generic tree model using the text (and optional icon) passed.
	 * 
	 * @param  strNew
	 * 			(String)
	 * @param  icoNew
	 * 			(ImageIcon), optional.
	 */
	public void setEsoTrmRight(String strNew, ImageIcon icoNew)
	{  
		// A null text removes the tree model, and the right side falls back to the table or the
		// text area.
		if(strNew != null)
		{
			esoTrmRight =	new ESO_TreeModel();
			if(icoNew != null)
			{	esoTrmRight.setObjPayload(new JLabel(strNew, icoNew, SwingConstants.LEADING));	}
			else
			{	esoTrmRight.setObjPayload(new JLabel(strNew));	}
		}
		else
		{  esoTrmRight =	null;  }
		
		// Routed through the plain setter so the view is adjusted as well.
		setEsoTrmRight(esoTrmRight);  
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		try
		{
			this.setLayout(new BorderLayout());
		
			// The title label goes to NORTH; the log views take CENTER below.
			adjustJLabTitle();
			
			switch(nLogMode)
			{
				// In SIMPLE modes the right components are never created, so jSpaRight stays null
				// and the right-side adjust methods return early.
				case	ESO_Pnl_Logger.N_LOGMODE_SIMPLE_TXT:
				case	ESO_Pnl_Logger.N_LOGMODE_SIMPLE_OBJ:
					this.add(getEPnlLeft(), BorderLayout.CENTER);
					break;
				case	ESO_Pnl_Logger.N_LOGMODE_DOUBLE_TXT:
				case	ESO_Pnl_Logger.N_LOGMODE_DOUBLE_OBJ:
					this.add(getJPanLogger(), BorderLayout.CENTER);
					break;
				default:
					throw new Exception(	ESO_ResTexte.getStringMw(	"ESO_Pnl_Logger.STR.Err_UnknownMode")	);
			}
		}
		catch(Throwable e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * This method initializes jPanLogger
	 * 
	 * @return	javax.swing.JSplitPane
	 */
	private JSplitPane getJPanLogger()
	{
		if(jPanLogger == null)
		{
			jPanLogger = new JSplitPane(javax.swing.JSplitPane.HORIZONTAL_SPLIT, getEPnlLeft(), getEPnlRight());
			// Extra width is shared equally between the two sides when resizing.
			jPanLogger.setResizeWeight(0.5);
		}
		
		return jPanLogger;
	}

	/**
	 * This method initializes ePnlLeft
	 * 
	 * @return	ESO_JPanel
	 */
	private ESO_JPanel getEPnlLeft()
	{
		if(ePnlLeft == null)
		{
			ePnlLeft =	new ESO_JPanel(new BorderLayout());
			ePnlLeft.add(getJSpaLeft(), BorderLayout.CENTER);
		}
		
		// Runs on every call, so a left title set before the panel existed is applied once it is
		// built.
		adjustJLabTitleLeft();
		
		return ePnlLeft;
	}

	/**
	 * This method initializes ePnlRight
	 * 
	 * @return	ESO_JPanel
	 */
	private ESO_JPanel getEPnlRight()
	{
		if(ePnlRight == null)
		{
			ePnlRight =	new ESO_JPanel(new BorderLayout());
			ePnlRight.add(getJSpaRight(), BorderLayout.CENTER);
		}
		
		adjustJLabTitleRight();
			
		return ePnlRight;
	}

	/**
	 * This method initializes jSpaLeft
	 * 
	 * @return	javax.swing.JScrollPane
	 */
	private JScrollPane getJSpaLeft()
	{
		if(jSpaLeft == null)
		{
			jSpaLeft =	new JScrollPane(getJTxtLeft());
		}
		
		return jSpaLeft;
	}

	/**
	 * This method initializes jSpaRight
	 * 
	 * @return	javax.swing.JScrollPane
	 */
	private JScrollPane getJSpaRight()
	{
		if(jSpaRight == null)
		{
			jSpaRight =	new JScrollPane(getJTxtRight());
		}
		
		return jSpaRight;
	}

	/**
	 * This method initializes jTxtLeft
	 * 
	 * @return	javax.swing.JTextArea
	 */
	private JTextArea getJTxtLeft()
	{
		if(jTxtLeft == null)
		{
			jTxtLeft =	new JTextArea();
			jTxtLeft.setEditable(false);
		}
		
		return jTxtLeft;
	}

	/**
	 * This method initializes jTxtRight
	 * 
	 * @return	javax.swing.JTextArea
	 */
	private JTextArea getJTxtRight()
	{
		if(jTxtRight == null)
		{
			jTxtRight =	new JTextArea();
			jTxtRight.setEditable(false);
		}
		
		return jTxtRight;
	}
	
	private JLabel adjustJLabTitle()
	{
		// A null title removes the label, so no empty headline bar is left.
		if(strTitle == null)
		{	if(jLabTitle != null)
			{	this.remove(jLabTitle);
				jLabTitle =	null;
			}
		}
		else
		{
			if(jLabTitle == null)
			{	jLabTitle =	new JLabel(strTitle);
				this.add(jLabTitle, BorderLayout.NORTH);
			}
			else
			{	jLabTitle.setText(strTitle);	}
			
			jLabTitle.setHorizontalAlignment(SwingConstants.CENTER);
			jLabTitle.setOpaque(true);
			jLabTitle.setBackground(ESO_Ui_Controller.getColBgHeadline());
			jLabTitle.setForeground(ESO_Ui_Controller.getColFgHeadline());
			jLabTitle.setFont(ESO_Ui_Controller.getFntHeadline());
		}
		
		return jLabTitle;
	}
	
	private JLabel adjustJLabTitleLeft()
	{
		// A null title removes the left label.
		if(strTitleLeft == null)
		{	if(jLabTitleLeft != null)
			{	ePnlLeft.remove(jLabTitleLeft);
				jLabTitleLeft =	null;
			}
		}
		else
		{
			if(jLabTitleLeft == null)
			{	jLabTitleLeft =	new JLabel(strTitleLeft);
				// The label is only attached once the left panel exists.
				if(ePnlLeft != null)
				{	ePnlLeft.add(jLabTitleLeft, BorderLayout.NORTH);	}
			}
			else
			{	jLabTitleLeft.setText(strTitleLeft);	}
			
			jLabTitleLeft.setHorizontalAlignment(SwingConstants.CENTER);
			jLabTitleLeft.setOpaque(true);
			jLabTitleLeft.setBackground(ESO_Ui_Controller.getColBgHeadline());
			jLabTitleLeft.setForeground(ESO_Ui_Controller.getColFgHeadline());
			jLabTitleLeft.setFont(ESO_Ui_Controller.getFntHeadline());
		}
		
		return jLabTitleLeft;
	}
	
	private JLabel adjustJLabTitleRight()
	{
		// A null title removes the right label.
		if(strTitleRight == null)
		{	if(jLabTitleRight != null)
			{	if(ePnlRight != null)
				{	ePnlRight.remove(jLabTitleRight);	}
				jLabTitleRight =	null;
			}
		}
		else
		{
			if(jLabTitleRight == null)
			{	jLabTitleRight =	new JLabel(strTitleRight);
				// The label is only attached once the right panel exists.
				if(ePnlRight != null)
				{	ePnlRight.add(jLabTitleRight, BorderLayout.NORTH);	}
			}
			else
			{	jLabTitleRight.setText(strTitleRight);	}
			
			jLabTitleRight.setHorizontalAlignment(SwingConstants.CENTER);
			jLabTitleRight.setOpaque(true);
			jLabTitleRight.setBackground(ESO_Ui_Controller.getColBgHeadline());
			jLabTitleRight.setForeground(ESO_Ui_Controller.getColFgHeadline());
			jLabTitleRight.setFont(ESO_Ui_Controller.getFntHeadline());
		}
		
		return jLabTitleRight;
	}

	/**
	 * Display the column names in the GUI of jTabLeft.
	 */
	private void adjustLogTabLeft()
	{
		// While the left logger runs, its view is not swapped; column name changes only take
		// effect before the next start.
		if(thrLogLeft != null)
		{	return;	}
		
		//  Check for application specific logging column names (if applicable).
		if(vLogTabColNamesLeft == null)
		{	jSpaLeft.setViewportView(getJTxtLeft());
			jTabLeft = null; 
			esoTmLeft = null;
		}
		else
		{
			// Starts with an empty row vector; the logger thread fills it. One renderer is set per
			// named column, so the column count equals the number of names.
			esoTmLeft =	new ESO_Tm_Standard(new Vector(), vLogTabColNamesLeft, false);
			jTabLeft =	new ESO_JTable(esoTmLeft);
			jTabLeft.setAutoScrolling(true);
			jTabLeft.addPropertyChangeListener(this);
			for(int n = 0; n < vLogTabColNamesLeft.size(); n++)
			{
				jTabLeft.getColumnModel().getColumn(n).setCellRenderer(new ESO_Mtr_TableCellRenderer());
			}
			jSpaLeft.setViewportView(jTabLeft);
		}
	}
	
	
	/**
	 * Display the column names in the GUI of jTabRight.
	 * Does nothing while the right logger runs or when the right GUI part is not used.
	 */
	private void adjustLogTabRight()
	{
		if(thrLogRight != null)
		{	return;	}
		
		if(jSpaRight == null)
		{	return;	}
		
		//  Check for application specific logging column names (if applicable).
		if(vLogTabColNamesRight == null)
		{	jSpaRight.setViewportView(getJTxtRight());
			jTabRight = null;
			esoTmRight = null;
		}
		else
		{
			esoTmRight =	new ESO_Tm_Standard(new Vector(), vLogTabColNamesRight, false);
			jTabRight =		new ESO_JTable(esoTmRight);
			jTabRight.setAutoScrolling(true);
			jTabRight.addPropertyChangeListener(this);
			for(int n = 0; n < vLogTabColNamesRight.size(); n++)
			{
				jTabRight.getColumnModel().getColumn(n).setCellRenderer(new ESO_Mtr_TableCellRenderer());
			}
			jSpaRight.setViewportView(jTabRight);
		}
	}
	
	
	/**
	 * Shows the left tree model, or falls back to table / text view if none is set.
	 */
	private void adjustLogTreeLeft()
	{
		// While the left logger runs, its view is not swapped.
		if(thrLogLeft != null)
		{	return;	}
		
		//  Check for tree model (if applicable).
		if(esoTrmLeft != null)
		{
			// An existing tree showing this model is kept and only told that its structure
			// changed. A new tree is created the first time and whenever the model was replaced.
			if(	(jTreeLeft == null)	||	(jTreeLeft.getModel() != esoTrmLeft)	)
			{
				jTreeLeft =	new ESO_JTree(esoTrmLeft);
				jTreeLeft.adjustCellHeight(null);
				jTreeLeft.addPropertyChangeListener(this);
				jTreeLeft.setCellRenderer(new ESO_Mtr_TreeCellRenderer());
				jTreeLeft.setCellEditor(new ESO_Mte_TreeCellEditor());
				jSpaLeft.setViewportView(jTreeLeft);
			}
			else
			{	esoTrmLeft.fireTreeStructureChanged(this);	}
		}
		else
		{	if(jTreeLeft != null)
			{	jTreeLeft.closeOpenedDetails();	}
			// With no tree model the table or text view takes over.
			jTreeLeft =	null;
			
			adjustLogTabLeft();
		}
	}
	
	
	/**
	 * Shows the right tree model, or falls back to table / text view if none is set.
	 * Does nothing while the right logger runs or when the right GUI part is not used.
	 */
	private void adjustLogTreeRight()
	{
		// While the right logger runs, its view is not swapped.
		if(thrLogRight != null)
		{	return;	}
		
		if(jSpaRight == null)
		{	return;	}
		
		//  Check for tree model (if applicable).
		if(esoTrmRight != null)
		{
			// An existing tree showing this model is kept and only told that its structure
			// changed. A new tree is created the first time and whenever the model was replaced.
			if(	(jTreeRight == null)	||	(jTreeRight.getModel() != esoTrmRight)	)
			{
				jTreeRight =	new ESO_JTree(esoTrmRight);
				jTreeRight.adjustCellHeight(null);
				jTreeRight.addPropertyChangeListener(this);
				jTreeRight.setCellRenderer(new ESO_Mtr_TreeCellRenderer());
				jTreeRight.setCellEditor(new ESO_Mte_TreeCellEditor());
				jSpaRight.setViewportView(jTreeRight);
			}
			else
			{	esoTrmRight.fireTreeStructureChanged(this);	}
		}
		else
		{	if(jTreeRight != null)
			{	jTreeRight.closeOpenedDetails();	}
			// With no tree model the table or text view takes over.
			jTreeRight =	null;
			
			adjustLogTabRight();
		}
	}
	
}
