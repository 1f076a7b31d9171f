package de.pririria.pack.eso;

import de.pririria.pack.efx.EFX_Abort;
import de.pririria.pack.efx.EFX_Exchange;
import de.pririria.pack.emu.EMU_Dlg_ProgBar;

import java.awt.EventQueue;
import java.util.Vector;

import javax.swing.JComponent;

/**
 * Führt den Export der Daten aus. Wird extra als Thread gestartet!
 */
class ESO_Pnl_Export_Runner extends JComponent implements Runnable, EFX_Abort {
    /**
     * The export runs on its own thread, started at the end of the constructor. The outcome goes
     * into the caller's one-element array: null means success, otherwise error text.
     */
    Thread objRunner = null;
    EMU_Dlg_ProgBar progBar = null;
    String[] strResult = null;
    String strDst = null;
    Vector vToExport = null;
    EFX_Exchange objExporter = null;
    
    ESO_Pnl_Export_Runner ( EMU_Dlg_ProgBar proBar_asR, String[] strResult_asR,
            String strDst_asR, Vector vToExport_asR,
            EFX_Exchange objExporter_asR) {
        super();
        progBar    = proBar_asR;
        strResult  = strResult_asR; 
        // Cleared before the thread starts, so a stale error cannot be read as this run's result.
        strResult[0] = null;
        strDst     = strDst_asR;
        vToExport  = vToExport_asR;
        objExporter= objExporter_asR;
        
        // The progress dialog learns of progress only through this component's property changes.
        addPropertyChangeListener(progBar.getPropertyChangeListener());      
        // Started last, so run sees all fields set.
        objRunner = new Thread(this);
        objRunner.start();
    }

    // ------------------------------------------------------------------------
    // Implementation of Interface java.lang.Runnable
    //-------------------------------------------------------------------------
    /**
     * Schreibt die Daten in das Ziel.
     */
    public void run() {
        final int nProBar = 1;
        try {
            EventQueue.invokeAndWait( new Runnable() { // Thread-Safety !!
                public void run() {
                    firePropertyChange( "EMU_Pnl_ProgBar_Reset", null, new Integer(nProBar));
                }
            });
        } catch (Exception e_ex) {
            // Fehler beim Zurücksetzen des Fortschrittsbalkens werden ignoriert.
        }
        try {
            objExporter.save(strDst, vToExport, this);
        } catch (Exception ee) {
            // Any exception from save becomes the error text shown to the user.
            strResult[0] = ee.toString();
        }

        try {
            // Sent on the event thread and waited for. It is also sent after a failure, so the
            // dialog always gets completion.
            EventQueue.invokeAndWait( new Runnable() { // Thread-Safety !!
                public void run() {
                    firePropertyChange( "EMU_Pnl_ProgBar_Done", null, new Integer(101));
                }
            });
        } catch (Exception e_ex) {
            // Wir hoffen, daß trotzdem alles seinen normalen Gang ....
        }
    }


    // ------------------------------------------------------------------------
    // Implementation of Interface de.pririria.pack.efx.EFX_Abort
    //-------------------------------------------------------------------------
    /**
     * Callback aus der Export-Methode. Meldet den Fortschritt und fragt den Abbruch ab.
     * @param nDone bisheriger Fortschritt
     * @return boolean true = User hat Abbruch gesagt.
     */
    public boolean getAbort ( int nDone) {
        // 0 wird als 1 gemeldet
        if (nDone == 0) {
            // Keeps the bar above 0, matching the reset value of 1.
            nDone = 1;
        }
        try {
            final int nDone_FINAL = nDone;
            // Waits until the event thread has delivered the update, then reads the dialog's abort
            // flag.
            EventQueue.invokeAndWait( new Runnable() { // Thread-Safety !!
                public void run() {
                    firePropertyChange("EMU_Pnl_ProgBar_Set", null, new Integer(nDone_FINAL)); 
                }
            });
        } catch(Exception e_ex) {
            // Fehler beim Aktualisieren des Fortschrittsbalkens werden ignoriert.
        }
        return progBar.isAborted();
    }
 
    public boolean getAbort (Object objKtxt, long lPercentDone, String strJustDoing) {
        // The percent value is cast to int; the context and the status text are ignored.
        return( getAbort ( (int) lPercentDone));
    }

    /**
     * Ein aktives Setzen des Abbruchs wird nicht unterstützt.
     */
    public boolean setAbort ( boolean bWait) {
        return ( false);
    }    
}
