/*
 * Runs a background thread that polls one log source and passes what it reads to one display
 * target until it is told to stop. The source is either an InputStream, whose available bytes go
 * straight to a JTextArea, or a Vector of log entries, which can be filled one entry per pass from
 * an EAO_LogPacked. Vector entries are read from index nObjShown onward and formatted as timestamp
 * --> text. Each one is then shown in a JTextArea, written into a row of an ESO_Tm_Standard, or
 * added as nodes of an ESO_TreeModel, optionally converted first by an ESO_Hk_Logger. Every
 * constructor stores its arguments and then calls init, which starts the thread and blocks until
 * run has begun; abort stops the loop.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_LogEntry;
import de.pririria.pack.eao.EAO_LogPacked;

import java.io.InputStream;
import java.util.Vector;

import javax.swing.JTextArea;

/**
 * Class for opening an InputStream in a separate thread ('tail -f style')
 *
 */
public class ESO_Thr_Logger extends Thread
{
  /**
   * Pause between passes when nothing is pending; lSleep starts from it, and abort polls with it
   * while waiting.
   */
  private static final long L_SLEEP = 250;
  /**
   * Pause used when more entries are already waiting, and the polling step in init.
   */
  private static final long L_SLEEP_SHORT = 50;
  /**
   * Default for nMaxEqualEntries: how many quick same-type repeats are counted before a
   * placeholder replaces them.
   */
  private static final int N_MAX_EQUAL_ENTRIES = 10;
  /**
   * Default for lEqualEntriesDetectionTime, in milliseconds: the largest gap between same-type
   * entries that still counts as a repeat.
   */
  private static final long L_EQUAL_ENTRIES_DETECTION_TIME = 1000;
  /**
   * Public and read by run on every pass, so changes made after construction, when the thread is
   * already running, apply from the next pass.
   */
  public long lSleep = L_SLEEP;
  public int nMaxEqualEntries = N_MAX_EQUAL_ENTRIES;
  public long lEqualEntriesDetectionTime = L_EQUAL_ENTRIES_DETECTION_TIME;
  private ESO_Thr_Logger thisObj = this;
  private InputStream is = null;
  private JTextArea jTxtArea = null;
  private ESO_Tm_Standard esoTm = null;
  private ESO_TreeModel esoTrm = null;
  private ESO_Hk_Logger hkLogger = null;
  /**
   * Ends the loop; set by abort, or by run itself on any exception.
   */
  private volatile boolean bAbort = false;
  private volatile boolean bStarted = false;
  private volatile boolean bDone = false;
  /**
   * Each element is either an ESO_LogEntry or an EAO_LogEntry; when a packed log is given, this is
   * a private vector that the thread fills itself.
   */
  private Vector vObjLogInput = null;
  /**
   * Index of the next vector entry to show; nObjShown - 1 is the table row written last.
   */
  private volatile int nObjShown = 0;
  private EAO_LogPacked eaoLogInput = null;


  public ESO_Thr_Logger(InputStream isAttachThis, JTextArea jTxtAreaShowIn)
  {
    this.is = isAttachThis;
    this.jTxtArea = jTxtAreaShowIn;
    // init must stay the last step, because the thread it starts reads these fields at once.
    init();
  }


  /**
   * No constructor sets both a stream and a vector, or both a table and a tree, so run's output
   * branches never compete for the same entry.
   */
  public ESO_Thr_Logger(Vector vLoggerInput, JTextArea jTxtAreaShowIn)
  {
    this.jTxtArea = jTxtAreaShowIn;
    this.vObjLogInput = vLoggerInput;
    init();
  }


  /**
   * When a packed log is given, the vLoggerInput argument is replaced by a new empty vector that
   * run fills from the packed log.
   */
  public ESO_Thr_Logger(Vector vLoggerInput, EAO_LogPacked eaoLoggerInput,
                        JTextArea jTxtAreaShowIn)
  {
    this.jTxtArea = jTxtAreaShowIn;
    this.vObjLogInput = vLoggerInput;
    this.eaoLogInput = eaoLoggerInput;
    if (this.eaoLogInput != null)
    {
      this.vObjLogInput = new Vector();
    }
    init();
  }


  /**
   * nIdxFirstShown skips earlier entries; run clamps it to the size of the source.
   */
  public ESO_Thr_Logger(Vector vLoggerInput, JTextArea jTxtAreaShowIn,
                        int nIdxFirstShown)
  {
    this.jTxtArea = jTxtAreaShowIn;
    this.vObjLogInput = vLoggerInput;
    this.nObjShown = nIdxFirstShown;
    init();
  }


  public ESO_Thr_Logger(Vector vLoggerInput, EAO_LogPacked eaoLoggerInput,
                        JTextArea jTxtAreaShowIn, int nIdxFirstShown)
  {
    this.jTxtArea = jTxtAreaShowIn;
    this.vObjLogInput = vLoggerInput;
    this.nObjShown = nIdxFirstShown;
    this.eaoLogInput = eaoLoggerInput;
    if (this.eaoLogInput != null)
    {
      this.vObjLogInput = new Vector();
    }
    init();
  }


  /**
   * Konstruktor
   * Vorsicht: Die Tabelle muss ausreichend mit Leereinträgen
   * initiallisiert sein
   *
   */
  public ESO_Thr_Logger(Vector vLoggerInput, ESO_Tm_Standard tmDest,
                        ESO_Hk_Logger hkLogger)
  {
    // Table mode: each shown entry is written into row nObjShown - 1.
    this.esoTm = tmDest;
    this.vObjLogInput = vLoggerInput;
    this.hkLogger = hkLogger;
    init();
  }


  /**
   * dito, mit eaoLogInput
   *
   */
  public ESO_Thr_Logger(Vector vLoggerInput, EAO_LogPacked eaoLoggerInput,
                        ESO_Tm_Standard tmDest, ESO_Hk_Logger hkLogger)
  {
    this.esoTm = tmDest;
    this.vObjLogInput = vLoggerInput;
    this.hkLogger = hkLogger;
    this.eaoLogInput = eaoLoggerInput;
    if (this.eaoLogInput != null)
    {
      this.vObjLogInput = new Vector();
    }
    init();
  }


  /**
   * Vorsicht: Die Tabelle muss ausreichend mit Leereinträgen
   * initiallisiert sein
   *
   */
  public ESO_Thr_Logger(Vector vLoggerInput, ESO_Tm_Standard tmDest,
                        ESO_Hk_Logger hkLogger, int nIdxFirstShown)
  {
    this.esoTm = tmDest;
    this.vObjLogInput = vLoggerInput;
    this.hkLogger = hkLogger;
    this.nObjShown = nIdxFirstShown;
    init();
  }


  /**
   * dito, mit eaoLogInput
   *
   */
  public ESO_Thr_Logger(Vector vLoggerInput, EAO_LogPacked eaoLoggerInput,
                        ESO_Tm_Standard tmDest, ESO_Hk_Logger hkLogger,
                        int nIdxFirstShown)
  {
    this.esoTm = tmDest;
    this.vObjLogInput = vLoggerInput;
    this.hkLogger = hkLogger;
    this.nObjShown = nIdxFirstShown;
    this.eaoLogInput = eaoLoggerInput;
    if (this.eaoLogInput != null)
    {
      this.vObjLogInput = new Vector();
    }
    init();
  }


  /**
   * Konstruktor
   * TreeModel ansprechen
   *
   */
  public ESO_Thr_Logger(Vector vLoggerInput, ESO_TreeModel trmDest,
                        ESO_Hk_Logger hkLogger)
  {
    // Tree mode: each shown entry becomes a new node under the model, with its children below it.
    this.esoTrm = trmDest;
    this.vObjLogInput = vLoggerInput;
    this.hkLogger = hkLogger;
    init();
  }


  /**
   * dito, mit eaoLogInput
   *
   */
  public ESO_Thr_Logger(Vector vLoggerInput, EAO_LogPacked eaoLoggerInput,
                        ESO_TreeModel trmDest, ESO_Hk_Logger hkLogger)
  {
    this.esoTrm = trmDest;
    this.vObjLogInput = vLoggerInput;
    this.hkLogger = hkLogger;
    this.eaoLogInput = eaoLoggerInput;
    if (this.eaoLogInput != null)
    {
      this.vObjLogInput = new Vector();
    }
    init();
  }


  /**
   * TreeModel ansprechen, ab Index nIdxFirstShown
   *
   */
  public ESO_Thr_Logger(Vector vLoggerInput, ESO_TreeModel trmDest,
                        ESO_Hk_Logger hkLogger, int nIdxFirstShown)
  {
    this.esoTrm = trmDest;
    this.vObjLogInput = vLoggerInput;
    this.hkLogger = hkLogger;
    this.nObjShown = nIdxFirstShown;
    init();
  }


  /**
   * dito, mit eaoLogInput
   *
   */
  public ESO_Thr_Logger(Vector vLoggerInput, EAO_LogPacked eaoLoggerInput,
                        ESO_TreeModel trmDest, ESO_Hk_Logger hkLogger,
                        int nIdxFirstShown)
  {
    this.esoTrm = trmDest;
    this.vObjLogInput = vLoggerInput;
    this.hkLogger = hkLogger;
    this.nObjShown = nIdxFirstShown;
    this.eaoLogInput = eaoLoggerInput;
    if (this.eaoLogInput != null)
    {
      this.vObjLogInput = new Vector();
    }
    init();
  }


  /**
   * Index of the next entry to show, which is the start index plus the number of entries consumed
   * so far.
   */
  public int getNObjShown()
  {
    return this.nObjShown;
  }


  public boolean getBDone()
  {
    return this.bDone;
  }


  public void run()
  {
    // Reference entry for the repeat check; a new reference is taken whenever the type changes.
    ESO_LogEntry esoLogEntryOld = null;
    int nEqualEntries = 0;
    boolean bDummyShown = false;
    long lLastEntryTime = -1;
    long lCurrentTime = 0;
    // Single-element index path handed to getLogEntry and reused on every pass.
    int[] nLogPath = new int[1];

    // Set before anything else so that init can return to the constructor's caller.
    this.bStarted = true;

    if (this.vObjLogInput != null)
    {
      // When eaoLogInput is used, the vector is new and empty at this point; it is padded up to
      // nIdxFirstShown, clamped to the packed log's size, so the next copied entry lands there.
      if (this.eaoLogInput != null)
      {
        if (this.nObjShown > this.eaoLogInput.size())
        {
          this.nObjShown = this.eaoLogInput.size();
        }
        this.vObjLogInput.setSize(this.nObjShown);
      }
      else if (this.nObjShown > this.vObjLogInput.size())
      {
        // Without a packed log the start index is clamped to the vector's current size; for
        // example, a start of 50 on a 20-entry vector begins at 20.
        this.nObjShown = this.vObjLogInput.size();
      }
    }
    else
    {
      // Stream mode has no entry index, so counting starts at zero.
      this.nObjShown = 0;
    }

    while (! this.bAbort)
    {
      try
      {
        String strHlp = null;
        EAO_LogEntry eaoLogEntry = null;
        ESO_LogEntry esoLogEntry = null;

        if (this.is != null)
        {
          // Reads only what is available, so the loop never blocks on the stream; the bytes are
          // decoded with the platform default charset.
          int n = this.is.available();

          if (n > 0)
          {
            byte[] bytBuf = new byte[n];
            this.is.read(bytBuf);
            strHlp = new String(bytBuf);
          }
        }

        // Copies at most one entry per pass; because the vector then holds exactly nObjShown
        // elements, add places the copy at index nObjShown, where the next block reads it.
        if ((this.eaoLogInput != null) &&
            (this.nObjShown < this.eaoLogInput.size()))
        {
          nLogPath[0] = this.nObjShown;
          this.vObjLogInput.add(this.eaoLogInput.getLogEntry(nLogPath));
        }

        if ((this.vObjLogInput != null) &&
            (this.nObjShown < this.vObjLogInput.size()))
        {
          try
          {
            // Elements that are not ESO_LogEntry are cast to EAO_LogEntry and wrapped; if that
            // cast fails too, the exception reaches the outer catch and ends the thread.
            esoLogEntry =
                      (ESO_LogEntry)this.vObjLogInput.elementAt(this.nObjShown);
          }
          catch (Exception e)
          {
            esoLogEntry = new ESO_LogEntryHelper(
                          (EAO_LogEntry)this.vObjLogInput.elementAt(this.nObjShown));
          }
          this.nObjShown++;

          strHlp = esoLogEntry.getStrLogEntryTimestamp() + " --> " +
                   esoLogEntry.getStrLogEntry();

          // Line breaks inside the entry are flattened so each entry takes exactly one display
          // line.
          strHlp = strHlp.replace('\n', ' ');
          strHlp = strHlp.replace('\r', ' ');
          strHlp += '\n'; // sicherstellen dass ich newline fuer's Display hab

          // Bei vielen gleichen Einträgen kommt u.U. nicht jeder Entry zur
          // Anzeige, sondern ein "Zu viele gleiche Einträge" Placeholder.
          if ((esoLogEntryOld != null) &&
              (esoLogEntryOld.getLogEntryType() ==
               esoLogEntry.getLogEntryType()))
          {
            // With the defaults, same-type entries 100 ms apart raise the counter from 1 to 10 on
            // the second through eleventh entry; the twelfth (11 > 10) becomes the placeholder,
            // and later ones become null until a gap over 1000 ms resets the counter or the type
            // changes.
            lCurrentTime = System.currentTimeMillis();
            if (this.lEqualEntriesDetectionTime >= (lCurrentTime - lLastEntryTime))
            {
              nEqualEntries++;
            }
            else
            {
              nEqualEntries = 0;
            }
            lLastEntryTime = lCurrentTime;

            if (nEqualEntries > this.nMaxEqualEntries)
            {
              if (! bDummyShown)
              {
                bDummyShown = true;
                esoLogEntry = new ESO_LogEntryHelper(ESO_ResTexte.getStringMw(
                              "ESO_Thr_Logger.STR.DummyIfTooMuchEqualEntries"));
                esoLogEntry.setLogEntryType(3);
              }
              else
              {
                // A null entry skips table and tree output, but strHlp was already built from the
                // original entry, so the text area still receives every line.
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
            // There is no reference yet, or the type changed: this entry becomes the new reference
            // and the count restarts.
            esoLogEntryOld = esoLogEntry;
            bDummyShown = false;
            nEqualEntries = 0;
            lLastEntryTime = System.currentTimeMillis();
          }
        }

        if ((strHlp != null) && (this.jTxtArea != null))
        {
          this.jTxtArea.append(strHlp);
        }

        if ((esoLogEntry != null) && (this.esoTm != null))
        {
          // Clearing the reference sends every table-mode entry through the else branch above, so
          // repeats are never collapsed and each index fills its own row.
          esoLogEntryOld = null;
          // Row of the entry just consumed; the table must already have this many rows, as the
          // constructor note says.
          int n = this.nObjShown - 1;

          strHlp = esoLogEntry.getStrLogEntryTimestamp();

          if (this.hkLogger != null)
          {
            // The hook gets the timestamp string for column 0, the entry for column 1 and its
            // first child for column 2; a null result blanks the cell.
            Object objHlp = this.hkLogger.getObjToShow(strHlp, 0);

            if (objHlp != null)
            {
              this.esoTm.setValueAt(objHlp, n, 0);
            }
            else
            {
              this.esoTm.setValueAt("", n, 0);
            }
            objHlp = this.hkLogger.getObjToShow(esoLogEntry, 1);

            if (objHlp != null)
            {
              this.esoTm.setValueAt(objHlp, n, 1);
            }
            else
            {
              this.esoTm.setValueAt("", n, 1);
            }

            Vector vHlp = esoLogEntry.getTreeChildren();

            if ((vHlp != null) && (vHlp.size() > 0))
            {
              ESO_LogEntry esoLeChild;

              try
              {
                esoLeChild = (ESO_LogEntry)vHlp.elementAt(0);
              }
              catch (Exception e)
              {
                esoLeChild = new ESO_LogEntryHelper(
                             (EAO_LogEntry)vHlp.elementAt(0));
              }

              objHlp = this.hkLogger.getObjToShow(esoLeChild, 2);

              if (objHlp != null)
              {
                this.esoTm.setValueAt(objHlp, n, 2);
              }
              else
              {
                this.esoTm.setValueAt("", n, 2);
              }
            }
          }
          else
          {
            // Without a hook, the cells get the raw timestamp, the entry and its first child.
            this.esoTm.setValueAt(strHlp, n, 0);
            this.esoTm.setValueAt(esoLogEntry, n, 1);
            Vector vHlp = esoLogEntry.getTreeChildren();
            if ((vHlp != null) && (vHlp.size() > 0))
            {
              try
              {
                // esoLogEntry is reused for the child; the tree branch below never sees it, since
                // no constructor sets both models.
                esoLogEntry = (ESO_LogEntry)vHlp.elementAt(0);
              }
              catch (Exception e)
              {
                esoLogEntry = new ESO_LogEntryHelper(
                              (EAO_LogEntry)vHlp.elementAt(0));
              }
              this.esoTm.setValueAt(esoLogEntry, n, 2);
            }
          }
        }

        if ((esoLogEntry != null) && (this.esoTrm != null))
        {
          int n = this.nObjShown - 1;
          ESO_TreeModel esoTrmHlp = null;

          if (this.hkLogger != null)
          {
            // Kind -1 asks the hook for the top node; the children use -2, -3 and so on, and the
            // first null result stops adding children.
            Object objHlp = this.hkLogger.getObjToShow(esoLogEntry, -1);

            if (objHlp != null)
            {
              // addChild returns the new node, and the children are attached under it.
              esoTrmHlp = this.esoTrm.addChild(this, objHlp);

              Vector vHlp = esoLogEntry.getTreeChildren();
              if (vHlp != null)
              {
                for (n = 0; n < vHlp.size(); n++)
                {
                  ESO_LogEntry esoLeChild;

                  try
                  {
                    esoLeChild = (ESO_LogEntry)vHlp.elementAt(n);
                  }
                  catch (Exception e)
                  {
                    esoLeChild = new ESO_LogEntryHelper(
                                 (EAO_LogEntry)vHlp.elementAt(n));
                  }

                  objHlp = this.hkLogger.getObjToShow(esoLeChild, -1 - (n+1));

                  if (objHlp != null)
                  {
                    esoTrmHlp.addChild(this, objHlp);
                  }
                  else
                  {
                    // Nix über Kinder sagen, wenn keine gefunden werden... :-)
                    break;
                  }
                }
              }
            }
          }
          else
          {
            // Without a hook, the entry and its raw children become nodes directly.
            esoTrmHlp = this.esoTrm.addChild(this, esoLogEntry);
            Vector vHlp = esoLogEntry.getTreeChildren();
            if (vHlp != null)
            {
              for (n = 0; n < vHlp.size(); n++)
              {
                esoTrmHlp.addChild(this, vHlp.elementAt(n));
              }
            }
          }
        }

        // After a copy and its display the internal vector's size equals nObjShown, so for a
        // packed log the second test is what selects the short pause while entries remain.
        if (((this.vObjLogInput != null) && (this.nObjShown < this.vObjLogInput.size())) ||
            ((this.eaoLogInput != null) && (this.nObjShown < this.eaoLogInput.size())))
        {
          Thread.sleep(L_SLEEP_SHORT);
        }
        else
        {
          Thread.sleep(this.lSleep);
        }
      }
      catch (Exception e)
      {
        // Any failure, including an interrupt during sleep, ends the loop instead of retrying.
        e.printStackTrace();

        this.bAbort = true;
      }
    }

    // Set only after the loop exits; abort waits on it.
    this.bDone = true;
  }


  /**
   * Returns true when the thread is not alive or has not started; with bWaitUntilDone false it
   * only raises the flag and returns whatever bDone holds at that moment.
   */
  public boolean abort(boolean bWaitUntilDone)
  {
    if ((this.isAlive()) && (this.bStarted))
    {
      if (bWaitUntilDone)
      {
        if (this.vObjLogInput != null)
        {
          try
          {
            // Gives the thread time to show every entry already in the vector before stopping; an
            // interrupt ends this wait early.
            while (this.nObjShown < this.vObjLogInput.size())
            {
              Thread.sleep(L_SLEEP);
            }
          }
          catch (Exception e)
          {
          }
        }

        this.bAbort = true;

        try
        {
          // Waits for run to leave its loop, which can take up to one sleep period.
          while (! this.bDone)
          {
            Thread.sleep(L_SLEEP);
          }
        }
        catch (Exception e)
        {
        }
      }
      else
      {
        this.bAbort = true;
      }

      return this.bDone;
    }
    else
    {
      return true;
    }
  }


  /**
   * Starts the thread and spins in steps of L_SLEEP_SHORT until run sets bStarted, so the
   * constructor returns only once the loop is running.
   */
  private void init()
  {
    this.start();
    while (! this.bStarted)
    {
      try
      {
        Thread.sleep(L_SLEEP_SHORT);
      }
      catch (Exception e)
      {
      }
    }
  }
}
