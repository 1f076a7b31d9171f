/*
 * Shows an EGO_Values data set as a read-only table of index, place and value columns. The base
 * panel calls updateDetails on every refresh. It builds the column headers from resource texts
 * plus the place and value names and units of egoData. It then wraps them with egoData in a new
 * EGO_Pnl_TabVL_prvTabModel, puts that model into a fresh JTable and recolours it. When the source
 * holds min/avg/max data the table gets five columns, otherwise three.
 */
package de.pririria.pack.ego;

import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class EGO_Pnl_TabVL extends EGO_Pnl_TabVal {


	/**
	 * Every key is looked up in res each time updateDetails runs, so each must exist in the bundle
	 * or getString throws a MissingResourceException.
	 */
	private final static String RESKEY_TITLE      = "STR_EGO_PNL_T_VL_TITLE";
	private final static String RESKEY_COL_INDEX  = "STR_EGO_PNL_T_VL_INDEX";
	private final static String RESKEY_COL_PLACE  = "STR_EGO_PNL_T_VL_PLACE";
	private final static String RESKEY_COL_VALUE  = "STR_EGO_PNL_T_VL_VALUE";
	private final static String RESKEY_COL_MIN    = "STR_EGO_PNL_T_VL_MIN";
	private final static String RESKEY_COL_AVG    = "STR_EGO_PNL_T_VL_AVG";
	private final static String RESKEY_COL_MAX    = "STR_EGO_PNL_T_VL_MAX";


    // Klassenobjekte:
    private transient String       strHeadLine[]   = { "Index" };
    /**
     * These initializers run only after the base constructor has already called updateDetails, so
     * once construction ends strHeadLine and tmValues hold these initial values again, while the
     * table built into the inherited jTableValues is kept.
     */
    private transient TableModel   tmValues        = null;


	// Konstruktor:
	public EGO_Pnl_TabVL(EGO_RootNat egoRoot_asR, EGO_Values egoData_asR, ResourceBundle res_asR) {

		// Basis-Konstruktor:
		super(egoRoot_asR, egoData_asR, res_asR);

    }


	// Titel und Einrichten des Fensters:
	protected void updateDetails() {

		// Ergebnis:
        setName(new StringBuffer(String.valueOf(res.getString(RESKEY_TITLE))).append(" ").append(egoData.getName()).toString());

        // nach Daten-Typ unterscheiden:
        if(egoData != null && egoData.getSrcIsMMA() == true){

        	// MMA: Min, Mittel, Max
	        strHeadLine = new String[5];
	        strHeadLine[0] = res.getString(RESKEY_COL_INDEX);
	        strHeadLine[1] = res.getString(RESKEY_COL_PLACE);
	        strHeadLine[2] = res.getString(RESKEY_COL_MIN);
	        strHeadLine[3] = res.getString(RESKEY_COL_AVG);
	        strHeadLine[4] = res.getString(RESKEY_COL_MAX);

        	// Header ergänzen:
        	if(egoData != null){
		        // Appends name and unit in brackets, e.g. a place text "Place" with name "x" and
		        // unit "mm" becomes "Place x [mm ]"; the three value columns all get the same
		        // value name and unit.
		        strHeadLine[1] = new StringBuffer(String.valueOf(strHeadLine[1])).append(" ").append(egoData.getStrPname()).append(" [").append(egoData.getStrPunit()).append(" ]").toString();
		        strHeadLine[2] = new StringBuffer(String.valueOf(strHeadLine[2])).append(" ").append(egoData.getStrVname()).append(" [").append(egoData.getStrVunit()).append(" ]").toString();
		        strHeadLine[3] = new StringBuffer(String.valueOf(strHeadLine[3])).append(" ").append(egoData.getStrVname()).append(" [").append(egoData.getStrVunit()).append(" ]").toString();
		        strHeadLine[4] = new StringBuffer(String.valueOf(strHeadLine[4])).append(" ").append(egoData.getStrVname()).append(" [").append(egoData.getStrVunit()).append(" ]").toString();
    		}


		}else{

        	// Einfache Werten-Liste:

	        strHeadLine = new String[3];
	        strHeadLine[0] = res.getString(RESKEY_COL_INDEX);
	        strHeadLine[1] = res.getString(RESKEY_COL_PLACE);
	        strHeadLine[2] = res.getString(RESKEY_COL_VALUE);

        	// Header ergänzen:
        	if(egoData != null){
        		strHeadLine[1] = new StringBuffer(String.valueOf(strHeadLine[1])).append(" ").append(egoData.getStrPname()).append(" [").append(egoData.getStrPunit()).append(" ]").toString();
        		strHeadLine[2] = new StringBuffer(String.valueOf(strHeadLine[2])).append(" ").append(egoData.getStrVname()).append(" [").append(egoData.getStrVunit()).append(" ]").toString();
			}


		}

        // Daten-Modell einsetzen:
		tmValues = new EGO_Pnl_TabVL_prvTabModel(egoRoot, egoData, res, strHeadLine);

		// A new JTable replaces the previous one on each refresh; the base updateScreen then puts
		// it into the scroll pane, and the colours must be applied again because they belong to
		// this new table.
		jTableValues     = new JTable(tmValues);

        // Hintergrund-Farben:
        super.setColBground(egoRoot.getProperties().colBgInfoPnl);


	}


}
