package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogPacked;

import java.io.InputStream;
import java.util.Vector;

import javax.swing.JTextArea;

/**
 * This class is a logging thread. It shows either raw string data read from an
 * InputStream, or log entries taken from a Vector or an EAO_LogPacked. The output goes
 * to a JTextArea, an ESO_Tm_Standard or an ESO_TreeModel.
 * 
 **************************************************************************************************/


public class ESO_Thr_Logger extends Thread
{
	//	the data members.....................................................................
	
    /** Input when string-data is requested. */
    private InputStream is = null;
    /** Output when string-data is requested. */
    private JTextArea jTxtArea = null;
    /** Output when objects (ESO_LogEntry-like) are requested. */
    private ESO_Tm_Standard esoTm = null;
    /** Output when objects (ESO_LogEntry-like) are requested. */
    private ESO_TreeModel esoTrm = null;
    /** If not null use this object for the output if ESO_Tm_Standard or ESO_TreeModel 
     * is used. */
    private ESO_Hk_Logger hkLogger = null;
    /** used to stop the execution of the thread */
    private volatile boolean bAbort = false;
    /** used to indicate that the thread was started */
    private volatile boolean bStarted = false;
    /** used to indicate that the thread has finished */
    private volatile boolean bDone = false;
    /** the entries to show */
    private Vector vObjLogInput = null;
    /** this is used to store the number objects that have been shown until now */
    private volatile int nObjShown = 0;
    /** if not null getting from this using nObjShown */
    private EAO_LogPacked eaoLogInput = null;
	
	/** time to sleep between display updates */
	private static final long L_SLEEP = 250L;
	/** time to sleep between display updates if there's more to show */
	private static final long L_SLEEP_SHORT = 50L;
	/** maximum number of bytes shown as text */
	private static final int N_MAX_BYTE_ENTRIES = 16;
	/** amount of equal entries before a dummy entry is shown */
	private static final int N_MAX_EQUAL_ENTRIES = 10;
	/**  time span during which equal entries should be counted */
	private static final long L_EQUAL_ENTRIES_DETECTION_TIME = 1000L;

	//	public settable members..............................................................

	/** time to sleep between display updates */
	public long lSleep = L_SLEEP;
	/** maximum number of bytes shown as text */
	public int nMaxByteEntries = N_MAX_BYTE_ENTRIES;
	/** 
	 * amount of equal entries before a special dummy entry is shown instead of the 
	 * current one
	 */
	public int nMaxEqualEntries = N_MAX_EQUAL_ENTRIES;
	/** 
	 * time span during which equal entries should be counted. If two logentries 
	 * of the same type differ in time more than that the next entries are counted
	 * from the first one again
	 */
	public long lEqualEntriesDetectionTime = L_EQUAL_ENTRIES_DETECTION_TIME;

	//	the constructors.....................................................................

    private ESO_Thr_Logger thisObj = this;

    
    /**
     * @param is_p The InputStream that ought to be read from
     * @param jTxtArea_p The JTextArea, that ought to be filled
     */
	public ESO_Thr_Logger (InputStream is_p, JTextArea jTxtArea_p)
	{
		is = is_p;
		jTxtArea = jTxtArea_p;
		
		init();
	}


    /**
     * @param vLoggerInput_p The vector with the logentrys that have to be shown
     * @param jTxtArea_p The JTextArea, that ought to be filled
     */
	public ESO_Thr_Logger (Vector vLoggerInput_p, JTextArea jTxtArea_p)
	{
		jTxtArea = jTxtArea_p;
		vObjLogInput = vLoggerInput_p;
		
		init();
	}


    /**
     * @param vLoggerInput_p The vector with the logentrys that have to be shown
     * @param eaoLoggerInput_p The EAO_LogPacked with the logentrys that have to be shown
     * @param jTxtArea_p The JTextArea, that ought to be filled
     */	
	public ESO_Thr_Logger (Vector vLoggerInput_p, EAO_LogPacked eaoLoggerInput_p,
		JTextArea jTxtArea_p)
	{
		jTxtArea = jTxtArea_p;
		vObjLogInput = vLoggerInput_p;
		eaoLogInput = eaoLoggerInput_p;
		// With a packed log, the given vector is replaced by an empty one. run copies one packed
		// entry per pass into it, so vector indexes match nObjShown.
		if (eaoLoggerInput_p != null) vObjLogInput = new Vector();
		
		init();
	}


    /**
     * @param vLoggerInput_p The vector with the logentrys that have to be shown
     * @param jTxtArea_p The JTextArea, that ought to be filled
     * @param nIdxFirstShown_p The (zero based) index of the first entry to show.
     */
	public ESO_Thr_Logger (Vector vLoggerInput_p
		, JTextArea jTxtArea_p
		, int nIdxFirstShown_p)
	{
		jTxtArea = jTxtArea_p;
		vObjLogInput = vLoggerInput_p;
		nObjShown = nIdxFirstShown_p;
		
		init();
	}

    /**
     * @param vLoggerInput_p The vector with the logentrys that have to be shown
     * @param eaoLoggerInput_p The EAO_LogPacked with the logentrys that have to be shown
     * @param jTxtArea_p The JTextArea, that ought to be filled
     * @param nIdxFirstShown_p The (zero based) index of the first entry to show.
     */
	public ESO_Thr_Logger (Vector vLoggerInput_p
		, EAO_LogPacked eaoLoggerInput_p
		, JTextArea jTxtArea_p
		, int nIdxFirstShown_p)
	{
		jTxtArea = jTxtArea_p;
		vObjLogInput = vLoggerInput_p;
		nObjShown = nIdxFirstShown_p;
		eaoLogInput = eaoLoggerInput_p;
		if (eaoLoggerInput_p != null) vObjLogInput = new Vector();
		
		init();
	}


	/** Store the LogEntrys in the table model.
	 * 
 	 * @param vLoggerInput_p The Vector with the entries that ought to be shown
	 * @param tmDest_p the <code>ESO_Tm_Standard</code> to use to store the logentrys
	 * @param hkLogger_p apply this LogHelper if not null
	 */
	public ESO_Thr_Logger (Vector vLoggerInput_p
		, ESO_Tm_Standard tmDest_p
		, ESO_Hk_Logger hkLogger_p)
	{
		esoTm = tmDest_p;
		vObjLogInput = vLoggerInput_p;
		hkLogger = hkLogger_p;

		init();
	}


	/**
	 * @param vLoggerInput_p The vector with the logentrys that have to be shown
 	 * @param eaoLoggerInput_p The EAO_LogPacked with the logentrys that have to be shown
	 * @param tmDest_p the <code>ESO_Tm_Standard</code> to use to store the logentrys
	 * @param hkLogger_p apply this LogHelper if not null
	 */
	public ESO_Thr_Logger (Vector vLoggerInput_p
		, EAO_LogPacked eaoLoggerInput_p
		, ESO_Tm_Standard tmDest_p
		, ESO_Hk_Logger hkLogger_p)
	{
		esoTm = tmDest_p;
		vObjLogInput = vLoggerInput_p;
		hkLogger = hkLogger_p;
		eaoLogInput = eaoLoggerInput_p;
		if (eaoLoggerInput_p != null) vObjLogInput = new Vector();
		
		init();
	}


	/**
	 * @param vLoggerInput_p The Vector with the entries that ought to be shown
	 * @param tmDest_p the <code>ESO_Tm_Standard</code> to use to store the logentrys
	 * @param hkLogger_p apply this LogHelper if not null
	 * @param nIdxFirstShown_p The (zero based) index of the first entry to show.
	 */
	public ESO_Thr_Logger (Vector vLoggerInput_p
		, ESO_Tm_Standard tmDest_p
		, ESO_Hk_Logger hkLogger_p
		, int nIdxFirstShown_p)
	{
		esoTm = tmDest_p;
		vObjLogInput = vLoggerInput_p;
		hkLogger = hkLogger_p;
		nObjShown = nIdxFirstShown_p;

		init();
	}


	/**
 	 * @param vLoggerInput_p The vector with the logentrys that have to be shown
 	 * @param eaoLoggerInput_p The EAO_LogPacked with the logentrys that have to be shown
	 * @param tmDest_p the <code>ESO_Tm_Standard</code> to use to store the logentrys
	 * @param hkLogger_p apply this LogHelper if not null
	 * @param nIdxFirstShown_p The (zero based) index of the first entry to show.
	 */
	public ESO_Thr_Logger (Vector vLoggerInput_p
		, EAO_LogPacked eaoLoggerInput_p
		, ESO_Tm_Standard tmDest_p
		, ESO_Hk_Logger hkLogger_p
		, int nIdxFirstShown_p)
	{
		esoTm = tmDest_p;
		vObjLogInput = vLoggerInput_p;
		hkLogger = hkLogger_p;
		nObjShown = nIdxFirstShown_p;
		eaoLogInput = eaoLoggerInput_p;
		if (eaoLoggerInput_p != null) vObjLogInput = new Vector();
		
		init();
	}


	/** Store the LogEntrys in the model for Trees.
	 * 
 	 * @param vLoggerInput_p The Vector with the entries that ought to be shown
	 * @param trmDest_p the <code>ESO_TreeModel</code> to use to store the logentrys
	 * @param hkLogger_p apply this LogHelper if not null
	 */
	public ESO_Thr_Logger (Vector vLoggerInput_p
		, ESO_TreeModel trmDest_p
		, ESO_Hk_Logger hkLogger_p)
	{
		esoTrm = trmDest_p;
		vObjLogInput = vLoggerInput_p;
		hkLogger = hkLogger_p;

		init();
	}


	/**
 	 * @param vLoggerInput_p The vector with the logentrys that have to be shown
   	 * @param eaoLoggerInput_p The EAO_LogPacked with the logentrys that have to be shown
	 * @param trmDest_p the <code>ESO_TreeModel</code> to use to store the logentrys
	 * @param hkLogger_p apply this LogHelper if not null
	 */
	public ESO_Thr_Logger (Vector vLoggerInput_p
		, EAO_LogPacked eaoLoggerInput_p
		, ESO_TreeModel trmDest_p
		, ESO_Hk_Logger hkLogger_p)
	{
		esoTrm = trmDest_p;
		vObjLogInput = vLoggerInput_p;
		hkLogger = hkLogger_p;
		eaoLogInput = eaoLoggerInput_p;
		if (eaoLoggerInput_p != null) vObjLogInput = new Vector();
		
		init();
	}


	/**
	 * @param vLoggerInput_p The Vector with the entries that ought to be shown
	 * @param trmDest_p the <code>ESO_TreeModel</code> to use to store the logentrys
	 * @param hkLogger_p apply this LogHelper if not null
	 * @param nIdxFirstShown_p The (zero based) index of the first entry to show.
	 */
	public ESO_Thr_Logger (Vector vLoggerInput_p
		, ESO_TreeModel trmDest_p
		, ESO_Hk_Logger hkLogger_p
		, int nIdxFirstShown_p)
	{
		esoTrm = trmDest_p;
		vObjLogInput = vLoggerInput_p;
		hkLogger = hkLogger_p;
		nObjShown = nIdxFirstShown_p;

		init();
	}


	/**
 	 * @param vLoggerInput_p The vector with the logentrys that have to be shown
  	 * @param eaoLoggerInput_p The EAO_LogPacked with the logentrys that have to be shown
	 * @param trmDest_p the <code>ESO_TreeModel</code> to use to store the logentrys
	 * @param hkLogger_p apply this LogHelper if not null
	 * @param nIdxFirstShown_p The (zero based) index of the first entry to show.
	 */
	public ESO_Thr_Logger (Vector vLoggerInput_p
		, EAO_LogPacked eaoLoggerInput_p
		, ESO_TreeModel trmDest_p
		, ESO_Hk_Logger hkLogger_p
		, int nIdxFirstShown_p)
	{
		esoTrm = trmDest_p;
		vObjLogInput = vLoggerInput_p;
		hkLogger = hkLogger_p;
		nObjShown = nIdxFirstShown_p;
		eaoLogInput = eaoLoggerInput_p;
		if (eaoLoggerInput_p != null) vObjLogInput = new Vector();
		
		init();
	}


	/**
	 * 
	 * @return the number of objects currently shown 
	 */

	public int getNObjShown ()
	{
		return nObjShown;
	}


	/**
	 * 
	 * @return true if the thread has finished 
	 */

	public boolean getBDone ()
	{
		return bDone;
	}


    /**
     * The Kernel of this thread.
     */
	@Override
	public void run ()
	{
		int n = -1;
		String strHlp = null;
		ESO_LogEntry esoLogEntry = null;
		EAO_LogEntry eaoLogEntry = null;
		ESO_LogEntry esoLogEntryOld = null;
		int nEqualEntries = 0;
		boolean bDummyShown = false;
		long lLastEntryTime = -1L;
		long lCurrentTime = 0L;
		Vector vHlp = null;
		ESO_TreeModel esoTrmHlp = null;
		ESO_LogEntry esoLeChild = null;
		int[] nLogPath = new int[1];

		// init() polls this flag, so the constructor does not return until run has begun.
		bStarted = true;
		if (vObjLogInput != null)
		{
			// A start index beyond the input is clamped to its size. With a packed log the vector
			// is padded up to the start index, so the next copied entry lands at nObjShown.
			if (eaoLogInput != null)
			{
				if (nObjShown > eaoLogInput.size()) nObjShown = eaoLogInput.size();
				vObjLogInput.setSize(nObjShown);
			}
			else if (nObjShown > vObjLogInput.size()) nObjShown = vObjLogInput.size();
		}
		else
		{
			nObjShown = 0;
		}
		while (bAbort == false)
		{
			try
			{
				strHlp = null;
				eaoLogEntry = null;
				esoLogEntry = null;

				if (is != null)
				{
					// Only bytes already available are read, so the loop never waits on the
					// stream. The text is decoded with the platform default charset.
					n = is.available();
					if (n > 0)
					{
						byte bytBuf[] = new byte[n];
						n = is.read(bytBuf);
						if (n > 0) strHlp = new String(bytBuf, 0, n);
					}
				}

				// One entry is copied per pass, at index nObjShown, which is also the next index
				// read below.
				if ((eaoLogInput != null) && (nObjShown < eaoLogInput.size()))
				{
					nLogPath[0] = nObjShown;
					vObjLogInput.add(eaoLogInput.getLogEntry(nLogPath));
				}
				if ((vObjLogInput != null) && (nObjShown < vObjLogInput.size()))
				{
					try
					{
						// Input may hold ESO_LogEntry or EAO_LogEntry objects. A failed cast falls
						// back to wrapping the element in ESO_LogEntryHelper.
						esoLogEntry = (ESO_LogEntry) vObjLogInput.elementAt(nObjShown);
					}
					catch (Exception e)
					{
						eaoLogEntry = (EAO_LogEntry) vObjLogInput.elementAt(nObjShown);
						esoLogEntry = new ESO_LogEntryHelper(eaoLogEntry);
					}

					// The counter advances even if the entry is suppressed below, so the table row
					// for a dropped entry stays unset.
					nObjShown++;
					strHlp = esoLogEntry.getStrLogEntryTimestamp() + " --> "
						+ esoLogEntry.getStrLogEntry(nMaxByteEntries);
					// Line breaks are flattened so each entry takes exactly one line in the text
					// area.
					strHlp = strHlp.replace('\n', ' ');
					strHlp = strHlp.replace('\r', ' ');
					strHlp = strHlp + "\n";

					// A run of the same type counts up while entries arrive within
					// lEqualEntriesDetectionTime ms of each other. With defaults 10 and 1000, the
					// 12th entry of a fast run becomes the dummy, and later ones are dropped until
					// the type changes or a gap resets the count.
					if (	(esoLogEntryOld != null)
						&&	(esoLogEntryOld.getLogEntryType() == esoLogEntry.getLogEntryType()))
					{
						lCurrentTime = System.currentTimeMillis();
						if(lEqualEntriesDetectionTime >= (lCurrentTime - lLastEntryTime))
						{
							nEqualEntries++;
						}
						else
						{
							nEqualEntries = 0;
						}
						lLastEntryTime = lCurrentTime;
							
						//entries of type 100 are never suppressed
						if(EAO_LogEntry.N_TYPE_IO_EVENT == esoLogEntry.getLogEntryType())
						{
							// Type 100 resets the count, so those entries are never replaced or
							// dropped.
							nEqualEntries = 0;
						}	
										
						if(nEqualEntries > nMaxEqualEntries)
						{
							if(!bDummyShown)
							{
								bDummyShown = true;
								esoLogEntry = 
									new ESO_LogEntryHelper(ESO_ResTexte.getStringMw(
										"ESO_Thr_Logger.STR.DummyIfTooMuchEqualEntries"));
								// The dummy is given type 3, which differs from the counted type
								// only if that type is not 3.
								esoLogEntry.setLogEntryType(EAO_LogEntry.N_TYPE_WARNING);
							}
							else
							{
								// A null entry skips table and tree output only. The text area
								// still gets strHlp built above.
								esoLogEntry = null;
							}
						}
						else
						{
							bDummyShown = false;
						}
					}
					else
					{
						esoLogEntryOld = esoLogEntry;
						bDummyShown = false;
						nEqualEntries = 0;
						lLastEntryTime = System.currentTimeMillis();
					}
				}

				if ((strHlp != null) && (jTxtArea != null))
				{
					jTxtArea.append(strHlp);
				}

				if ((esoLogEntry != null) && (esoTm != null))
				{
					// Clearing the previous entry means table output never reaches the equal-entry
					// branch, so nothing is suppressed there.
					esoLogEntryOld = null;
					Object objHlp = null;
					// nObjShown was already incremented, so the row is the entry's zero-based
					// index in the input.
					n = nObjShown - 1;

					strHlp = esoLogEntry.getStrLogEntryTimestamp();
					if (hkLogger != null)
					{
						objHlp = hkLogger.getObjToShow(strHlp, 0);
						if  (objHlp != null)
						{
							esoTm.setValueAt(objHlp, n, 0);
						}
						else
						{
							esoTm.setValueAt("", n, 0);
						}
						objHlp = hkLogger.getObjToShow(esoLogEntry, 1);
						if  (objHlp != null)
						{
							esoTm.setValueAt(objHlp, n, 1);
						}
						else
						{
							esoTm.setValueAt("", n, 1);
						}
						// Column 2 shows only the first tree child. Other children are not put in
						// the table.
						vHlp = esoLogEntry.getTreeChildren();
						if(	(vHlp != null)	&& (vHlp.size() > 0))
						{
							try
							{
								esoLeChild = (ESO_LogEntry)(vHlp.elementAt(0));
							}
							catch (Exception e)
							{
								esoLeChild = new ESO_LogEntryHelper(
									(EAO_LogEntry)(vHlp.elementAt(0)));
							}
							objHlp = hkLogger.getObjToShow(esoLeChild, 2);
							if  (objHlp != null)
							{
								esoTm.setValueAt(objHlp, n, 2);
							}
							else
							{
								esoTm.setValueAt("", n, 2);
							}
						}
					}
					else
					{
						esoTm.setValueAt(strHlp, n, 0);
						esoTm.setValueAt(esoLogEntry, n, 1);
						vHlp = esoLogEntry.getTreeChildren();
						if(	(vHlp != null)	&& (vHlp.size() > 0))
						{
							try
							{
								esoLogEntry = (ESO_LogEntry)(vHlp.elementAt(0));
							}
							catch (Exception e)
							{
								esoLogEntry = new ESO_LogEntryHelper(
									(EAO_LogEntry)(vHlp.elementAt(0)));
							}
							esoTm.setValueAt(esoLogEntry, n, 2);
						}
					}
				}

				if ((esoLogEntry != null) && (esoTrm != null))
				{
					Object objHlp = null;
					n = nObjShown - 1;

					esoTrmHlp = null;
					if (hkLogger != null)
					{
						// The hook gets column -1 for the root node and -2, -3, ... for children,
						// so child n is asked with -(n+2).
						objHlp = hkLogger.getObjToShow(esoLogEntry, -1);
						if  (objHlp != null)
						{
							esoTrmHlp = esoTrm.addChild (this
								, objHlp);
							vHlp = esoLogEntry.getTreeChildren();
							if (vHlp != null)
							{
								for (n = 0; n < vHlp.size(); n++)
								{
									try
									{
										esoLeChild = (ESO_LogEntry)(vHlp.elementAt(n));
									}
									catch (Exception e)
									{
										esoLeChild = new ESO_LogEntryHelper(
											(EAO_LogEntry)(vHlp.elementAt(n)));
									}
									objHlp = hkLogger.getObjToShow(esoLeChild, -1 - (n + 1));
									// A null from the hook stops adding the remaining children of
									// this entry.
									if (objHlp == null) break;
									esoTrmHlp.addChild(this
										, objHlp);
								}
							}
						}
					}
					else
					{
						esoTrmHlp = esoTrm.addChild(this, esoLogEntry);
						vHlp = esoLogEntry.getTreeChildren();
						if (vHlp != null)
						{
							for (n = 0; n < vHlp.size(); n++)
							{
								esoTrmHlp.addChild(this
									, vHlp.elementAt(n));
							}
						}
					}
				}

				// The loop sleeps briefly while input is still waiting and uses the longer lSleep
				// once it has caught up.
				if ((vObjLogInput == null)
					|| (nObjShown >= ((eaoLogInput != null) ? eaoLogInput.size() : vObjLogInput.size())))
				{
					sleep(lSleep);
				}
				else
				{
					sleep(L_SLEEP_SHORT);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				bAbort = true;
			}
		}

		bDone = true;
	}


	/**
	 * Notify thread to abort, and maybe wait until it is marked as done.
	 * 
	 * @param bWaitUntilDone_p if true, wait until all entries are shown and the
	 * thread is done
	 * 
	 * @return true if the thread is done or wasn't running
	 */
	public boolean abort (boolean bWaitUntilDone_p)
	{
		// A thread that never started or has already ended counts as done.
		if ((isAlive() == true) && (bStarted == true))
		{
			if (bWaitUntilDone_p)
			{
				try
				{
					if (vObjLogInput != null)
					{
						// With a packed log, progress is measured against the packed size, because
						// the local vector only grows as entries are copied.
						if (eaoLogInput != null)
						{
							while ((nObjShown < eaoLogInput.size()) && (bDone == false))
							{
								sleep(L_SLEEP);
							}
						}
						else
						{
							while ((nObjShown < vObjLogInput.size()) && (bDone == false))
							{
								sleep(L_SLEEP);
							}
						}
					}
				}
				catch (Exception e)	{
				}
				// The abort flag is set only after all input has been shown or the thread has ended,
				// so waiting can last as long as the backlog takes at one entry per pass.
				bAbort = true;
				try
				{
					while (bDone == false)
					{
						sleep(L_SLEEP);
					}
				}
				catch (Exception e)	{
				}
			}
			else
			{
				// Without waiting, the return value is usually false, because run finishes its
				// current pass first.
				bAbort = true;
			}

			// Interrupts while waiting are swallowed, so this can return false if the wait was cut
			// short.
			return bDone;
		}

		return true;
	}


	private void init ()
	{
		// The thread starts inside the constructor, so every field that run reads must be assigned
		// before init() is called.
		start();
		while (bStarted == false)
		{
			try
			{
				sleep(L_SLEEP_SHORT);
			}
			catch (Exception e)	{
			}
		}
	}

}
