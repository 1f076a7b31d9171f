package de.aldavel.apps.alg.client;

import de.pririria.pack.efx.EFX_Export;
import de.pririria.pack.emet.ecosem.ECOSEM_Export;
import de.pririria.pack.emet.eprof.EPROF_Export;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.etarif.ETARIF_Store;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_Dlg_Export;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Export des Tools ALG <BR>
 */

public class ALG_Export implements EFX_Export {

    /**
     * Verweis auf das zentrale Hauptobjekt <br>
     */
    private ALG_MainKtxt algMainKtxt = null;

    /**
     * Attribut: Handelt es sich um einen Lp-Export ? (default: nein) <br>
     */
    private boolean bIsLp = false;

    /**
     * Exportdialog <br>
     */
    private ESO_Dlg_Export algDlgExport = null;

    /**
     * Konstruktor. Der Dialog wird erst beim ersten Export angelegt <br>
     */
    public ALG_Export(ALG_MainKtxt algMainKtxt) {

        // The export dialog is not created here. runExport creates it on first use and reuses it
        // after that.
        this.algMainKtxt = algMainKtxt;
    }

    /**
     * Export-Dialog zeigen <br>
     * 
     * @param bIsLp boolean: Handelt es sich um einen Lp-Export oder nicht ?
     */
    public void runExport(boolean bIsLp) {

        // Modus merken
        this.bIsLp = bIsLp;

        // Den Dialog nur einmal anlegen und danach wiederverwenden
        if( algDlgExport == null) {

            // her damit
            algDlgExport = new ESO_Dlg_Export(
                    algMainKtxt.frParent,
                    new StringBuffer(String.valueOf(ESO_ResTexte.getStringPd("STR_ProgName")))
                        .append(ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_TitLP")).toString(),
                    true, this, algMainKtxt.res_mw);
        }
        // X und Y des Dialogs holen...
        int nX = ESO_ResTexte.getIntMw("ALG_Export.INT.DlgExpo_SizeX");
        int nY = ESO_ResTexte.getIntMw("ALG_Export.INT.DlgExpo_SizeY");

        // Je nachdem, ob ein Last-Profil oder die Tarifdaten exportiert werden,
        // ein anderer Titel
        if( bIsLp) {
            // The dialog is shared between the load-profile and tariff modes, so the title is set
            // again on every call. This replaces the LP title given at construction when the
            // tariff mode is chosen.
            algDlgExport.setTitle(new StringBuffer(String.valueOf(ESO_ResTexte.getStringPd("STR_ProgName")))
                    .append(ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_TitLP")).toString());
        } else {
            algDlgExport.setTitle(new StringBuffer(String.valueOf(ESO_ResTexte.getStringPd("STR_ProgName")))
                    .append(ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_TitAW")).toString());
        }
        // Der Filter fuer BIN ist nur beim Lp-Export verfuegbar
        algDlgExport.setFilterBinEnabled(bIsLp);

        // und dann mal los...
        algDlgExport.setModal(true);
        // The dialog size is read from the resources on every call. Because the dialog is modal,
        // this call does not return until the dialog is closed.
        algDlgExport.showAndLocate(nX, nY);
    }

    /**
     * Zielverzeichnis des Exports <br>
     */
    public Object getDstDir(Object objUserData) {

        // kein Zielverzeichnis vorgeben
        return null;
    }

    /**
     * Namen der Quelldaten <br>
     * 
     * @param objUserData (Object): Carrier fuer externe Daten
     * 
     * @return String[]: Namensaufzaehlung
     */
    public Object getSrcNames(Object objUserData) {

        // There is always exactly one source. It is the load-profile name in LP mode, or the fixed
        // resource name DlgExpo_STD otherwise.
        String[] strResult = new String[1]; // entweder Lp oder Tarifdaten

        // Namensgebung je nachdem, welcher Export gewaehlt wurde
        if( bIsLp) {

            // Wenn noch nichts da ist, koennen wir
            // auch nichts zurueckgeben
            if( algMainKtxt.clKtxt.strLoadProf == null) {
                // With no load profile loaded, this returns null rather than an empty array.
                return null;
            }
            strResult[0] = algMainKtxt.clKtxt.strLoadProf;

        } else {

            // Standardname fuer die Tarifdaten
            strResult[0] = ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_STD");
        }
        return strResult;
    }

    /**
     * fordert uns auf, Daten fuer einen Export zur Verfuegung zu stellen <br>
     * 
     * @param objUserData (Object): Carrier fuer externe Daten
     * @param strName (String): Name des Datenobjektes
     * @param nVecMode (int): Schreibweise (0: Text, 1: binaer)
     * 
     * @return Vector: Array der Daten (String oder byte[])
     */
    public Vector getSrcData(Object objUserData, String strName, int nVecMode) {

        Vector vResult = null; // im Fehlerfall

        /*
         * Sind wir dafuer zustaendig? Der Name muss eindeutig auf unsere Daten zeigen
         */
        if( strName == null) {
            return null;
        }
        // Only the name that getSrcNames hands out in the current mode is accepted. Any other name
        // returns null, and no error dialog is shown.
        if( bIsLp) {
            if( !strName.equals(algMainKtxt.clKtxt.strLoadProf)) {
                return null;
            }
        } else {
            if( !strName.equals(ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_STD"))) {
                return null;
            }
        }

        /*
         * Arbeiten wir nun mit binaeren Daten oder ASCII
         */
        try {
            // A mode of 0 means text and 1 means binary. Any other value throws below, which shows
            // the error dialog and returns null.
            switch (nVecMode) {

                case 0:

                    // Textformat
                    if( bIsLp) {

                        vResult = EPROF_Export.getExportVec((EPROF_Store) algMainKtxt.clKtxt
                                .objLoadProf, ResourceBundle
                                .getBundle("de/pririria/pack/emet/eprof/EPROF_Texte"));

                    } else {

                        vResult = ECOSEM_Export.getExportVec(((ETARIF_Store) algMainKtxt.clKtxt
                                .objTarifStorage).vecCosemObj, ResourceBundle
                                .getBundle("de/pririria/pack/emet/ecosem/ECOSEM_Texte"));
                    }
                    break;

                // Binary output exists only in LP mode. Binary in tariff mode returns null without
                // throwing, so no error dialog appears.
                case 1:

                    // Binaerformat gibt es nur fuer den Lp
                    if( bIsLp) {

                        vResult = new Vector();
                        // The binary result is a Vector holding a single element, the value from
                        // getExportBin.
                        vResult.add(EPROF_Export.getExportBin((EPROF_Store) algMainKtxt.clKtxt.objLoadProf));

                    } else {

                        // Format BIN? nix...
                        vResult = null;
                        break;
                    }
                    break;

                default:

                    // undefinierter Modus
                    throw new Exception(ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_TYP"));
            }

            // Wenn wir bis hierhin gekommen sind, dann ist doch nirgendwo eine
            // Exception passiert
            return vResult;

        } catch (Exception e) {

            // Fehlerdialog
            if( bIsLp) {

                // The dialog title depends on the mode. The message is DlgExpo_MSG, a space, then
                // the exception message.
                ESO_Dlg_ErrorMsg
                        .showMessage(
                                algMainKtxt.frParent,
                                new StringBuffer(String.valueOf(ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_MSG")))
                                        .append(" ").append(e.getMessage()).toString(),
                                new StringBuffer(String.valueOf(ESO_ResTexte.getStringPd("STR_ProgName")))
                                        .append(ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_ERRLP"))
                                        .toString(), ESO_Ui_Controller.getStrButOk(), 0);

            } else {

                ESO_Dlg_ErrorMsg.showMessage(algMainKtxt.frParent, new StringBuffer(String.valueOf(ESO_ResTexte
                                .getStringMw("ALG_Export.STR.DlgExpo_MSG"))).append(" ").append(
                                        e.getMessage()).toString(), new StringBuffer(String.valueOf(ESO_ResTexte
                                        .getStringPd("STR_ProgName"))).append(
                                        ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_ERRAW"))
                                        .toString(), ESO_Ui_Controller.getStrButOk(),
                                0);
            }

            // nix zurueckgeben
            return null;
        }
    }

    /**
     * wird verwendet, um nachzufragen, ob das Ziel schon existiert oder noch nicht <br>
     * 
     * @param objUserData (Object): Carrier fuer externe Daten
     * @param strSrcName (String): Name der Quelldaten
     * @param strDstName (String): Name der Zieldatei
     * @param strDstDir (String): Zielverzeichnis
     * 
     * @return boolean: ist bereits vorhanden oder nicht
     */
    public boolean isDstExisting(Object objUserData, String strSrcName, String strDstName,
            String strDstDir) {

        // ohne Namen kein Ziel
        if( strDstName == null || strSrcName == null) {
            // strDstDir may be null. In that case File(null, name) resolves the name on its own,
            // relative to the working directory.
            return false;
        }

        // Sind wir dafuer zustaendig?
        if( bIsLp) {
            // This is the same ownership check as in getSrcData. Sources in the other mode are
            // never reported as existing.
            if( !strSrcName.equals(algMainKtxt.clKtxt.strLoadProf)) {
                return false;
            }
        } else {
            if( !strSrcName.equals(ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_STD"))) {
                return false;
            }
        }

        // Dann muss es wohl weitergehen ...
        return (new File(strDstDir, strDstName)).exists();

    } // isDstExisting(...)

} // class
