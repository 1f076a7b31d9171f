/*
 * Abstract Swing panel that shows one JTable inside a scroll pane and rebuilds it on demand. The
 * constructor stores root, data and resources and calls jbInit, which lays out the scroll pane and
 * runs updateScreen. revalidateContent reruns updateScreen later. updateScreen lets updateDetails,
 * overridden in subclasses, set the title and replace jTableValues, then shows that table in the
 * viewport.
 */
package de.pririria.pack.ego;

import de.pririria.pack.eso.ESO_JPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ResourceBundle;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

public abstract class EGO_Pnl_TabVal extends ESO_JPanel{


	// Klassenobjekte:
	ResourceBundle      res         = null;
    EGO_RootNat         egoRoot     = null;
	EGO_Values          egoData     = null;

    // Daten-Verwendungs-Optionen:
    boolean             bIsLife     = false;




	// Konstanten:
	private final static String RESKEY_TITLE = "STR_EGO_PNL_T_VAL_TITLE";


	// Deklarationen für GUI:
	BorderLayout borderLayout1 = new BorderLayout();
	JTable       jTableValues    = new JTable();
	JScrollPane  jScrollValues   = new JScrollPane();

	// Konstruktoren:
    public EGO_Pnl_TabVal(EGO_RootNat egoRoot_asR, EGO_Values egoData_asR, ResourceBundle res_asR) {

        egoRoot = egoRoot_asR;
        egoData = egoData_asR;
        res     = res_asR;
        bIsLife = true;
        try {
            // This runs before any subclass field initializers, so an overriding updateDetails
            // sees those fields still null; exceptions from setup are only printed.
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    // Funktionen:
	public void revalidateContent(EGO_Values egoData_asR){
		// A null argument keeps the current data and only rebuilds the view.
		if(egoData_asR != null) egoData = egoData_asR;
		updateScreen();
	}


	// Einrichten des Fensters:
	void jbInit() throws Exception {

		// GUI erzeugen:
		this.setLayout(borderLayout1);
		this.add(jScrollValues,  BorderLayout.CENTER);

		// Fenster-Details aktualisieren:
		updateScreen();

	}

	// Fenster-Inhalt aktualisieren:
	private void updateScreen() {

		// Details aktualisieren:
		updateDetails();

		// Controls neu zusammen häkeln:
		jScrollValues.setViewportView(jTableValues);

	}



	// Titel und Einrichten des Fensters:
	protected void updateDetails() {

		// Ergebnis:
		setName(res.getString(RESKEY_TITLE));

	}


    // Hintergrund-Farben:
    // muss aus erbenden Klassen aufgerufen werden:
	protected void setColBground(Color colBground){

		// Farb-Zuweisungen:
		setBackground(colBground);

		// dann Objekte bearbeiten:

		// Daten:
		jTableValues.setBackground(colBground);
        // With EGO_Pnl_TabVL_prvTabModel column 0 reports String, which resolves to the table's
        // Object renderer, a DefaultTableCellRenderer, so the cast holds; centring and background
        // then apply to all cells of this table.
        DefaultTableCellRenderer defTabCR = (DefaultTableCellRenderer)jTableValues.getDefaultRenderer(jTableValues.getColumnClass(0));
  		defTabCR.setBackground(colBground);
  		defTabCR.setHorizontalAlignment(SwingConstants.CENTER);

		JTableHeader jTabHeader  = jTableValues.getTableHeader();
		jTabHeader.setBackground(colBground);


		// Scrollbar:
		jScrollValues.getViewport().setBackground(colBground);

	}
}
