/*
 * Shows the given file names in a scrolling JList and republishes every selection change as the
 * property change EMU_PnlList_ElementSelected, whose new value is the selected element or null.
 * Events run JList, EMU_Pnl_List_jList_listSelectionAdapter, jList_valueChanged,
 * firePropertyChange, so a parent listening for that name learns the chosen entry.
 */
package de.pririria.pack.emu;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;

public class EMU_Pnl_List extends JPanel {

	/*
	Membervariablen
	*******************************************************************************************************/
	private BorderLayout borderLayout1 = new BorderLayout();

	private DefaultListModel dlmFiles;

	/* Konstruktor und Methoden
	*******************************************************************************************************/
	//Construct the panel
	public EMU_Pnl_List(String[] strArrFileNames_ap) {
		try {
			strArrFileNames = strArrFileNames_ap;
			jbInit();
			// showList uses the model and list created in jbInit, so it must come second; an
			// exception is only printed and leaves a partly built panel.
			showList();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//Component initialization
	void jbInit() throws Exception{
		// Anbinden...
		this.setLayout(borderLayout1);

		// Anlagen
		jList = new JList();
		dlmFiles = new DefaultListModel();
		jScroll = new JScrollPane();

		// Listener
		jList.addListSelectionListener(new EMU_Pnl_List_jList_listSelectionAdapter(this));

		this.add(jScroll, BorderLayout.CENTER);
		jScroll.getViewport().add(jList, null);
	}

	private void showList() {
		// Sicherheit
		dlmFiles.removeAllElements();

		// With a null array the model is never installed, so the list keeps its initial empty
		// model.
		if (strArrFileNames != null) {
			// Zuladen
			for (int i=0;i<strArrFileNames.length;i++)
				dlmFiles.addElement(strArrFileNames[i]);
			// Aktualisieren
			jList.setModel(dlmFiles);
			jList.ensureIndexIsVisible(0);
			}
	}

	void jList_valueChanged(ListSelectionEvent e) {
		// Veraenderte Auswahl
		firePropertyChange("EMU_PnlList_ElementSelected", new String(), jList.getSelectedValue());
	}


	/*
	Membervariablen
	*******************************************************************************************************/
	private JScrollPane jScroll;
	private JList jList;
	private String[] strArrFileNames = null;

}
