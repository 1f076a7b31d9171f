/*
 * Drives one reusable export dialog for four kinds of data: load profile, special tuples, bill and
 * symbol logbook. It also serves as the EFX_Export callback object that the dialog calls back
 * into. runExport stores the chosen type in fields and then shows the dialog. The dialog then asks
 * getSrcNames for the single source offered, getSrcData for its content and isDstExisting before
 * writing. All three callbacks read nExpType and bIsLp, so they answer for whichever type the
 * latest runExport call selected.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.efx.EFX_Export;
import de.pririria.pack.emet.ecosem.ECOSEM_Export;
import de.pririria.pack.emet.eprof.EPROF_Export;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_Dlg_Export;
import de.pririria.pack.eso.ESO_ResTexte;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

///////////////////////////////////////////////////////////////////////////////
/**
*
* Export handler for load profile, special tuple, bill and symbol logbook data.
*
*/

public class ALG_Export implements EFX_Export {

	/**
	 * Type codes for runExport. getSrcData picks its exporter by comparing against them, and any
	 * other value produces no data in mode 0.
	 */
	public static final int N_EXPORT_LP    = 1;
	public static final int N_EXPORT_TLZ_SONDTUPL = 2;
	public static final int N_EXPORT_BILL = 3;
	public static final int N_EXPORT_SYM2LOG = 4;

    // reference to main context object
    private ALG_MainKtxt algMainKtxt = null;
    /**
     * True only for load profile export. It decides which source name the callbacks accept and
     * whether binary output is enabled.
     */
    private boolean bIsLp = false;
    /**
     * Type from the latest runExport call, and -1 before the first call.
     */
    private int nExpType = -1;
    /**
     * Built on the first runExport and reused, so later calls only retitle, resize and reshow it.
     */
    private ESO_Dlg_Export algDlgExport = null;


	public ALG_Export(ALG_MainKtxt algMainKtxt_ap) {
		super();
		algMainKtxt = algMainKtxt_ap;
	}// --- end of constructor -----------------------------------------------




	public void runExport(int nExpType_ap) {

        // Stored before the dialog is shown, because the dialog's callbacks read it when they
        // build the source list and the data.
        nExpType = nExpType_ap;

        if(nExpType_ap==N_EXPORT_LP) {
            bIsLp=true;
        }else {
            bIsLp=false;
        }

        // create only once
        if(algDlgExport==null) {
            // The dialog is always created with the load profile title. The type checks below then
            // overwrite it for each of the four known types, including on this first call.
            algDlgExport = new ESO_Dlg_Export(  algMainKtxt.frParent,
                                                ESO_ResTexte.getStringPd("STR_ProgName") + ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_TitLP"),
                                                true, // is modal
                                                (EFX_Export)this, // export handling object
                                                algMainKtxt.res_mw //ressource object
                                            );
        }
            // Dialog size comes from resources and is read again on every call.
            int nX = ESO_ResTexte.getIntMw("ALG_Export.INT.DlgExpo_SizeX");
            int nY = ESO_ResTexte.getIntMw("ALG_Export.INT.DlgExpo_SizeY");

        if(nExpType_ap==N_EXPORT_LP) {
            algDlgExport.setTitle(  ESO_ResTexte.getStringPd("STR_ProgName") +
                                    ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_TitLP"));
        }
        if(nExpType_ap==N_EXPORT_TLZ_SONDTUPL) {
            algDlgExport.setTitle(  ESO_ResTexte.getStringPd("STR_ProgName") +
                                    ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_TitTST"));
        }

        if(nExpType_ap==N_EXPORT_BILL) {
            algDlgExport.setTitle(  ESO_ResTexte.getStringPd("STR_ProgName") +
                                    ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_TitAW"));
        }

        if(nExpType_ap==N_EXPORT_SYM2LOG) {
            algDlgExport.setTitle(  ESO_ResTexte.getStringPd("STR_ProgName") +
                                    ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_TitSYML"));
        }

            // The binary filter is enabled only for load profiles, matching getSrcData, where mode
            // 1 returns data only when bIsLp is set.
            algDlgExport.setFilterBinEnabled(bIsLp);

            algDlgExport.setModal(true);

	        algDlgExport.showAndLocate(nX, nY);

	}// --- end of method runExport---------------------------------




    ///////////////////////////////////////////////////////////////////////////
    // EFX_Export
    // Este metodo es un metodo de interfaz
    public Object getDstDir(Object objUserData) {
		return(null);
	}// -- end of getDstDir





    ///////////////////////////////////////////////////////////////////////////
    // EFX_Export
    // Returns the names of the sources available for export.
    // Diese Methode ist Teil des Interface fuer ESO_Dlg_Export
    public Object getSrcNames(Object objUserData) {

		// Exactly one source is offered. For a load profile it is the loaded profile name; every
		// other type shares one fixed resource text.
		String[] strResult = new String[1];

		if( bIsLp ) {
			// With no profile name there is nothing to offer, so null is returned instead of an
			// array holding null.
			if( algMainKtxt.clKtxt.strLoadProf == null )
				return( null );
			strResult[0] = algMainKtxt.clKtxt.strLoadProf;
		} else {
			strResult[0] = ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_STD");
		}

		return (Object)strResult;
	}// --- end of method getSrcNames ------------------------------





    ///////////////////////////////////////////////////////////////////////////
    // EFX_Export
    // Diese Methode ist Teil des Interface fuer ESO_Dlg_Export
    public Vector getSrcData(Object objUserData, String strName, int nVecMode) {

		Vector vResult = null;
		long[] lArrZst = (long[])null;
		long[] lArrSi = (long[])null;
		ALG_TablWorker_Sym2Log algTablWorker_Sym2Log = null;

		// The requested name must equal the one getSrcNames offered for the current type. Any
		// other name returns null without an error dialog.
		if( strName == null )
			return( null );

		if( bIsLp ) {
			if( !strName.equals(algMainKtxt.clKtxt.strLoadProf) )
				return( null );
		} else {
			if( !strName.equals(ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_STD")) )
				return( null );
		}
		try {

			// Mode 0 builds the text export for the current type and mode 1 the binary load
			// profile. Any other mode throws and ends in the error dialog below.
			switch( nVecMode ) {
				case( 0 ):
					// alles in einem Aufwasch
					if(nExpType==N_EXPORT_LP) {
	                        // An empty profile is reported through the catch block as an error
	                        // instead of exporting an empty result.
	                        if(algMainKtxt.clKtxt.objLoadProf.bIsEmpty){
						        throw new Exception(algMainKtxt.res_na.getString("Alg_Export.STR.NoRPsAvail"));
	                        }
						vResult = EPROF_Export.getLpExportVec(
									algMainKtxt.clKtxt.objLoadProf,
									ResourceBundle.getBundle(
										"de/pririria/pack/emet/eprof/EPROF_Texte"));
					}
					if(nExpType==N_EXPORT_TLZ_SONDTUPL) {
						vResult = EPROF_Export.getTlzSondTuplExportVec(
									algMainKtxt.clKtxt.objLoadProf,
									ResourceBundle.getBundle(
										"de/pririria/pack/emet/eprof/EPROF_Texte"));
					}

					if(nExpType==N_EXPORT_SYM2LOG) {
						algTablWorker_Sym2Log = new ALG_TablWorker_Sym2Log(algMainKtxt, (Vector)algMainKtxt.objLogBook, algMainKtxt.frParent);
						vResult = algTablWorker_Sym2Log.getExportVec();
					}

					if(nExpType==N_EXPORT_BILL) {
						lArrZst = (long[])null;
						lArrSi = (long[])null;
						// Arrays are passed only for TLZ profiles, taken from element 0 of
						// vecProfile and of vecTLZSpecial. Otherwise both reach ECOSEM_Export as
						// null.
						if( algMainKtxt.clKtxt.objLoadProf.bIsTlz ) {
							lArrZst = (long[])algMainKtxt.clKtxt.objLoadProf.vecProfile.elementAt(0);
							lArrSi = (long[])algMainKtxt.clKtxt.objLoadProf.vecTLZSpecial.elementAt(0);
						}
						vResult = ECOSEM_Export.getExportVec(
									algMainKtxt.clKtxt.objTarifStorage.vecCosemObj,
									lArrZst,
									lArrSi,
									ResourceBundle.getBundle(
										"de/pririria/pack/emet/ecosem/ECOSEM_Texte"));
					}

					break;

				case( 1 ):
					// alles in einem Aufwasch
					if( bIsLp == true ) {
							vResult = new Vector();
							vResult.add( EPROF_Export.getExportBin(
									algMainKtxt.clKtxt.objLoadProf) );
					} else
							vResult = null;
					break;

				default:
					throw new Exception(
						ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_TYP"));
			}
			return( vResult );

		} catch(Exception e)  {
			// Each type shows the same message prefix followed by the exception text, under its
			// own title. Control then falls through to return null.
			if(nExpType==N_EXPORT_LP) {
				ESO_Dlg_ErrorMsg.showMessage(algMainKtxt.frParent, ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_MSG") +
								" " + e.getMessage(),
							ESO_ResTexte.getStringPd("STR_ProgName") + ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_ERRLP"),
							ESO_Ui_Controller.getStrButOk(),
							0);
				}
			if(nExpType==N_EXPORT_TLZ_SONDTUPL) {
				ESO_Dlg_ErrorMsg.showMessage(algMainKtxt.frParent, ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_MSG") +
								" " + e.getMessage(),
							ESO_ResTexte.getStringPd("STR_ProgName") + ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_ERRTST"),
							ESO_Ui_Controller.getStrButOk(),
							0);
				}

			if(nExpType==N_EXPORT_BILL) {
				ESO_Dlg_ErrorMsg.showMessage(algMainKtxt.frParent, ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_MSG") +
								" " + e.getMessage(),
							ESO_ResTexte.getStringPd("STR_ProgName") + ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_ERRAW"),
							ESO_Ui_Controller.getStrButOk(),
							0);
				}
			if(nExpType==N_EXPORT_SYM2LOG) {
				ESO_Dlg_ErrorMsg.showMessage(algMainKtxt.frParent, ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_MSG") +
								" " + e.getMessage(),
							ESO_ResTexte.getStringPd("STR_ProgName") + ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_SYML"),
							ESO_Ui_Controller.getStrButOk(),
							0);
				}
		}
		return( null );
	}// --- end of method getSrcData ----------------------------




    ///////////////////////////////////////////////////////////////////////////
    // EFX_Export
    // This method belongs to the interface for ESO_Dlg_Export
    public boolean isDstExisting(Object objUserData,
                                 String strSrcName,
                                 String strDstName,
                                 String strDstDir)
	{

		// Without a source or destination name there is nothing to compare, so no clash is
		// reported.
		if( ( strDstName == null ) || ( strSrcName == null ) )
			return(false);

		// Uses the same source-name test as getSrcData, so a name the dialog did not get from
		// getSrcNames never counts as existing.
		if( bIsLp ) {
			if( !strSrcName.equals(algMainKtxt.clKtxt.strLoadProf) )
				return( false );
		} else {
			if( !strSrcName.equals(ESO_ResTexte.getStringMw("ALG_Export.STR.DlgExpo_STD")) )
				return( false );
		}
		// The check joins strDstDir and the name. With a null directory, java.io.File resolves the
		// name alone against the working directory.
		return( new File( strDstDir, strDstName ).exists() );
	}// --- end of method isDstExisting -----------------------------------------------------


};
