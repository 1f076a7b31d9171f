/*
 * Advances a progress panel over a given total time on a thread it starts in its constructor. The
 * thread sleeps 333 ms per round and posts every panel change through SwingUtilities.invokeLater,
 * while it reads the abort flag and status directly. Percent steps run until the time is used up.
 * Then the bar is parked at 50 and the panel pulses its base text colours and rotates arrows until
 * the user aborts or the status goes above 100.
 */
package de.pririria.pack.emu;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

//*****************************************************************************
//
// Class EMU_Pnl_ProgBarAuto
// Worker for EMU_Pnl_ProgBar
//
//*****************************************************************************
class EMU_Pnl_ProgBarAuto extends JComponent implements Runnable
{
  private Thread thrWorker = null;
  private EMU_Pnl_ProgBar objBar = null;

  private long   nTimeMax;  // Max Gesamtzeit in ms
  private String strBezug;  // Updatetext (optional)

  private static final long N_STD_SLEEP = 333L;

  // Konstruktor
  //---------------------------------------------------------------------------
  EMU_Pnl_ProgBarAuto(EMU_Pnl_ProgBar objBar_asR,long nTime100_asV,double dFactor_asV,String strBezug_asR)
  //---------------------------------------------------------------------------
  {
    super();

    this.objBar   = objBar_asR;
    // Total time in ms, truncated: 5000 with factor 1.5 gives 7500.
    this.nTimeMax = (long)(nTime100_asV * dFactor_asV);
    this.strBezug = strBezug_asR;

    // Thread 'worker'
    thrWorker = new Thread(this);
    thrWorker.start();
  }

  // Run-Methode
  //---------------------------------------------------------------------------
  public void run()
  //---------------------------------------------------------------------------
  {
    long   nDelta;
    boolean bAllowTxtChange = false;
    boolean  bOverAllLoops = false;
    // Above 100 ms one percent lasts nTimeMax/100 ms, e.g. 7500 gives 75; shorter totals skip the
    // percent phase and pulse once 1000 ms have passed.
    if (100L < nTimeMax)
    {
      // Delta nur zu Prozentualer Ermittlung
      nDelta = nTimeMax / 100L;
      if (strBezug!=null) bAllowTxtChange = true;
    }
    else
    {
      // Gesamtzeit zu klein: gleich Animation
      nDelta = 1000L;
      bAllowTxtChange = false;
      bOverAllLoops = true;
    }

    long nBegTime = System.currentTimeMillis();  // Start
    int  nPercentDone = 1;  // Start
    boolean  bToggle = false;

    final int n = nPercentDone;
    SwingUtilities.invokeLater(new Runnable()
      {public void run()
        {objBar.setBarStatus  (n);}}
      );

    // Stops when aborted or when the status exceeds 100; a status of exactly 100 keeps it running.
    while (!objBar.isAborted() && 100>=objBar.getBarStatus())
    {
      try {Thread.sleep(N_STD_SLEEP);} catch(Exception e) {}

      long nTime   = System.currentTimeMillis();

      if ( nTime - nBegTime  > nDelta )
      {
        // Percent is elapsed time divided by nDelta, e.g. 3000 ms at 75 ms per percent gives 40;
        // in pulse mode the clock restarts instead, so each pulse waits another nDelta.
        if (!bOverAllLoops)
          nPercentDone = (int) ((nTime - nBegTime) / nDelta );
        else
          nBegTime= nTime;

        if (bOverAllLoops)
        {
          // Toggeln anzeigen (durch Farbpulsen)
          bToggle = !bToggle;

          final boolean bHlp = bToggle;
          SwingUtilities.invokeLater(new Runnable()
            {public void run()
              {
                objBar.setBarBaseTxtCol(bHlp);
                objBar.setBarArrowMode(true);
              }
              }
            );
        }
        else
        {
          if (100 > nPercentDone)
          {
            // Ausgabe des veraenderten Wertes in %
            final int nN = nPercentDone;
            SwingUtilities.invokeLater(new Runnable()
              {public void run()
                {
                  objBar.setBarArrowMode(false);
                  objBar.setBarStatus(nN);
                }
                }
              );
          }
          else
          {
            // Wenn jetzt ueber 100%
            // dann alles =50% Balken und Animation
            nBegTime = System.currentTimeMillis();
            // nDelta is left as the percent step, so after overflow pulses follow that step rather
            // than 1000 ms; with 75 ms that is every 333 ms round.
            nPercentDone = 50;
            bOverAllLoops = true;

            final int nN = nPercentDone;
            SwingUtilities.invokeLater(new Runnable()
              {public void run()
                {objBar.setBarStatus(nN);}}
              );

            // The flag is true only when a worker text was given and the total exceeded 100 ms.
            if (bAllowTxtChange)
            {
              bAllowTxtChange = false;  // Nur Einmal !!
              final String strHlp = strBezug;
              SwingUtilities.invokeLater(new Runnable()
                {public void run()
                {objBar.setBarBaseTxt(strBezug);}}
                );
            }
          }
        }
      }
    }
  } // Run

} // EMU_Pnl_ProgBarAuto
