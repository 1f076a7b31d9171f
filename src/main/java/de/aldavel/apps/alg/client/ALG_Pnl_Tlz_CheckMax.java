/*
 * Swing panel where the user picks either a SecIdx or a timestamp, plus one measurement from the
 * loaded profile, and sees the stored rows just before, at and just after that point, each with
 * its value and signature status. Construction goes on only when the context carries a load
 * profile. initialize builds the west input column and the center table through lazy getters, and
 * those getters also create every input field, so they must run before any field is used. A radio
 * button sets the mode. The timestamp field's property-change event then stores the chosen SecIdx
 * or time in nSecIdx_Cho or lZst_Cho and enables search, and jButSearchActionPerformed hands these
 * to buildTable, which reads eprofStore through getTableHeader and getTableData. tick, the
 * callback handed to ALG_Thread_Ticker, shows the current time and its distance to the entered
 * point, and the ancestor callbacks stop and recreate that thread.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_TimeHelper;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.ecosem.ECOSEM_LogName;
import de.pririria.pack.emet.eprof.EPROF_MathData;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.emet.eprof.EPROF_Tools;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JLabel;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTable;
import de.pririria.pack.eso.ESO_JTextField;
import de.pririria.pack.eso.ESO_Mtr_TableCellRenderer;
import de.pririria.pack.eso.ESO_Tf_Timestamp;
import de.aldavel.apps.alg.base.ABA_ResLink;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class ALG_Pnl_Tlz_CheckMax extends ESO_JPanel implements ALG_Ifc_Ticker {
  
	/**
	 * Lazily created containers and fields; each one is null until its getter has run once, and
	 * initialize is what triggers those getters through getJPnlWest and getJPnlCenter.
	 */
	private ESO_JPanel jPnlWest = null;
	private ESO_JPanel jPnlZstSiCho = null;
	private javax.swing.ButtonGroup radGroup = null;
	private javax.swing.JRadioButton jRadButSi = null;
	private javax.swing.JRadioButton jRadButZst = null;
	private ESO_JPanel jPnlTimeInput = null;
	private ESO_Tf_Timestamp etfTimeInput = null;
	private ESO_JPanel jPnlSiOrZst = null;
	private ESO_JTextField etfSiOrZst = null;
	private ESO_JPanel jPnlTimeNow = null;
	private ESO_JTextField etfTimeNow = null;
	private ESO_JPanel jPnlDiffTime = null;
	private ESO_JTextField etfDiffTime = null;
	private ESO_JPanel jPnlCho = null;
	private JComboBox jComboCho = null;
	private ESO_JPanel jPnlBut = null;
	private JButton jButSearch = null;
	private ESO_JPanel jPnlCenter = null;
	private ESO_JTable ejTable = null;
	private JScrollPane jScrPnTable = null;
	private ALG_MainKtxt algKtxt = null; 
	private EPROF_Store eprofStore = null;
	private ResourceBundle res = null;								// welches Resourcebundle soll benutzt werden?
	/**
	 * SecIdx taken from the input field in the type-40 branch of this_propertyChange; only its low
	 * 31 bits are kept, so it is never negative.
	 */
	private int nSecIdx_Cho = 0;
	/**
	 * Time taken from the input field in the other branch of this_propertyChange; it is only set
	 * for new values greater than zero.
	 */
	private long lZst_Cho = 0;
	/**
	 * Mode flag set by the radio buttons: true makes getTableData search the Si array with
	 * nSecIdx_Cho, false makes it search the time array with lZst_Cho.
	 */
	private boolean bChoSiNotZst = false;
	/**
	 * Stays null when initialize returns early, which also makes ancestorAdded do nothing.
	 */
	private ALG_Thread_Ticker threadTicker = null;
	
	//-----------
	private EAO_TimeBase eaoTB = null;
	 
	
	/**
	 * Erzeugt das Panel für den übergebenen Kontext
	 */
	public ALG_Pnl_Tlz_CheckMax(ALG_MainKtxt algKtxt_ap) {
		// With a null context or a context without objLoadProf the panel stays empty: no layout,
		// no fields and no ticker, so the ancestor callbacks find threadTicker null.
		super();
		
		if (algKtxt_ap == null){
			return;
		}
		
		if (algKtxt_ap.clKtxt.objLoadProf == null) {
			return;
		}
		
		this.algKtxt = algKtxt_ap;
		initialize();
		
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// Holds the loaded resource link when the profile itself carries no time base.
		ABA_ResLink abaResLink = null;
		
		// These checks repeat the constructor's guards, so initialize can only run with a context
		// that has a load profile.
		if (algKtxt == null) {
			throw new NullPointerException();
		}
		if (algKtxt.clKtxt.objLoadProf == null) {
			throw new NullPointerException();
		}
		
		this.res = algKtxt.res_na;
		
		// Empty profile: only the west column is built, because getJPnlWest is what creates the
		// combo box, radio buttons, time field and button disabled right after; eprofStore is
		// still null here, so the combo box has no entries.
		if (algKtxt.clKtxt.objLoadProf.bIsEmpty) {
			this.setLayout(new BorderLayout());
			this.add(getJPnlWest(), BorderLayout.WEST);
			this.jComboCho.setEnabled(false);
			this.jRadButSi.setEnabled(false);
			this.jRadButZst.setEnabled(false);
			this.etfTimeInput.setEnabled(false);
			this.jButSearch.setEnabled(false);
			ESO_Dlg_ErrorMsg.showMessage(this.algKtxt.frParent, this.res.getString("ALG_Pnl_Tlz_CheckMax.STR.NoRPsAvail"), this.res.getString("ALG_Pnl_Tlz_CheckMax.STR.Note"), JOptionPane.OK_OPTION, JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// The panel keeps the result of getClone in eprofStore; every later read, and the lazy
		// assignment of eprofCalcStore, goes through this object.
		this.eprofStore = algKtxt.clKtxt.objLoadProf.getClone();
		// Only a profile flagged bIsTlz is accepted here; any other profile ends initialize with
		// an exception.
		if (!this.eprofStore.bIsTlz) {
			throw new NullPointerException();
		}
		
		// Prefer the profile's own time base; otherwise take the one stored in the vLdProfs entry
		// at index nLdRead.
		if (algKtxt.clKtxt.objLoadProf != null  && algKtxt.clKtxt.objLoadProf.eaoTbTlz != null) {
			eaoTB = algKtxt.clKtxt.objLoadProf.eaoTbTlz;
		}
		else {
			//-------------
			abaResLink = (ABA_ResLink) algKtxt.clKtxt.vLdProfs.get(algKtxt.nLdRead);
			eaoTB = abaResLink.eaoTbForTlz;
		}
		
		
		// Without a time base the panel is left without children and without a ticker, since tick
		// and this_propertyChange both depend on eaoTB.
		if (this.eaoTB == null) {
			return; 
		}
		
		//---------
		this.setLayout(new BorderLayout());
		this.add(getJPnlWest(), BorderLayout.WEST);
		this.add(getJPnlCenter(), BorderLayout.CENTER);
		// Registering the panel itself lets ancestorAdded and ancestorRemoved control the ticker
		// thread.
		this.addAncestorListener(this);
		
		// getJComboCho has already filled the list from getObisPower, so an empty list means the
		// profile has no matching measurement.
		if (this.jComboCho.getItemCount() > 0) {
			this.jComboCho.setSelectedIndex(0);
		}
		// Search stays off until this_propertyChange has accepted a value from the time field.
		this.jButSearch.setEnabled(false);
		
		//---
		this.threadTicker = new ALG_Thread_Ticker(1000, this);
		
		
	}

	/**
	 * This method initializes jPnlWest	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JPanel	
	 */
	private ESO_JPanel getJPnlWest() {
		// The calls below also create every child field as a side effect. Any Throwable is only
		// printed, which can leave jPnlWest or some of its fields half built.
		if(jPnlWest == null) {
			try {
				GridLayout gridLayoutPnlWest = new GridLayout();
				// Seven rows, one per sub-panel added below; the add order sets the top-to-bottom
				// order on screen.
				gridLayoutPnlWest.setRows(7);
				TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.VORGABEN")).append(":").toString());
				jPnlWest = new ESO_JPanel();
				jPnlWest.setLayout(gridLayoutPnlWest);
				jPnlWest.setBorder(titledBorder);
				jPnlWest.add(getJPnlZstSiCho(), null);
				jPnlWest.add(getJPnlTimeInput(), null);
				jPnlWest.add(getJPnlSiOrZst(), null);
				jPnlWest.add(getJPnlTimeNow(), null);
				jPnlWest.add(getJPnlDiffTime(), null);
				jPnlWest.add(getJPnlCho(), null);
				jPnlWest.add(getJPnlBut(), null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jPnlWest;
	}
	
	/**
	 * This method initializes jPnlCenter	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JPanel	
	 */
	private ESO_JPanel getJPnlCenter() {
		// Wraps the table's scroll pane in a titled border; buildTable later swaps the table in
		// and out of that scroll pane's viewport.
		if(jPnlCenter == null) {
			try {
				BorderLayout borderLayout = new BorderLayout();
				TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.LEISTUNGSMITTELWERTE")).append(":").toString());
				jPnlCenter = new ESO_JPanel();
				jPnlCenter.setLayout(borderLayout);
				jPnlCenter.setBorder(titledBorder);
				jPnlCenter.add(getJScrPnTable(), BorderLayout.CENTER);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jPnlCenter;
	}
	
	/**
	 * This method initializes jScrPnTable	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrPnTable() {
		if(jScrPnTable == null) {
			try {
				jScrPnTable = new JScrollPane();
				// The table goes straight into the viewport so that buildTable and the action
				// handlers can remove it and add it again.
				jScrPnTable.getViewport().add(getJTable(), null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jScrPnTable;
	}
	
	/**
	 * This method initializes ejTable	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JTable	
	 */
	private ESO_JTable getJTable() {
		if(ejTable == null) {
			try {
				ejTable = new ESO_JTable();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return ejTable;
	}
	
	/**
	 * This method initializes jPnlZstSiCho	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JPanel	
	 */
	private ESO_JPanel getJPnlZstSiCho() {
		// The time-stamp button is added before the Si button, so it appears first in the flow
		// layout.
		if(jPnlZstSiCho == null) {
			try {
				FlowLayout flowLayout = new FlowLayout();
				TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.WAHL_VORGABE")).append(":").toString());
				jPnlZstSiCho = new ESO_JPanel();
				jPnlZstSiCho.setLayout(flowLayout);
				jPnlZstSiCho.setBorder(titledBorder);
				jPnlZstSiCho.add(getRadBut_ZST(), null);
				jPnlZstSiCho.add(getRadBut_SI(), null);
				// The group makes the two radio buttons exclusive. No button is selected at first,
				// so the time field and combo box stay disabled until the user clicks one.
				if (this.radGroup == null) {
					this.radGroup = new javax.swing.ButtonGroup();
					this.radGroup.add(this.jRadButSi);
					this.radGroup.add(this.jRadButZst);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jPnlZstSiCho;
	}
	
	/**
	 * This method initializes jPnlTimeInput	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JPanel	
	 */
	private ESO_JPanel getJPnlTimeInput() {
		if(jPnlTimeInput == null) {
			try {
				FlowLayout flowLayout = new FlowLayout();
				// This title is swapped by the radio handlers: VORGABE_ZST in time mode,
				// VORGABE_SI in SecIdx mode.
				TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.VORGABE_ZST")).append(":").toString());
				jPnlTimeInput = new ESO_JPanel();
				jPnlTimeInput.setLayout(flowLayout);
				jPnlTimeInput.setBorder(titledBorder);
				jPnlTimeInput.add(getEtfTimeInput(), null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jPnlTimeInput;
	}
	
	/**
	 * This method initializes jPnlSiOrZst	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JPanel	
	 */
	private ESO_JPanel getJPnlSiOrZst() {
		if(jPnlSiOrZst == null) {
			try {
				FlowLayout flowLayout = new FlowLayout();
				// Output field title, also swapped by the radio handlers: it reads SI while a time
				// is entered and ZST while a SecIdx is entered.
				TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SI")).append(":").toString());
				jPnlSiOrZst = new ESO_JPanel();
				jPnlSiOrZst.setLayout(flowLayout);
				jPnlSiOrZst.setBorder(titledBorder);
				jPnlSiOrZst.add(getEtfSiOrZst(), null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jPnlSiOrZst;
	}
	
	/**
	 * This method initializes jPnlTimeNow	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JPanel	
	 */
	private ESO_JPanel getJPnlTimeNow() {
		if(jPnlTimeNow == null) {
			try {
				FlowLayout flowLayout = new FlowLayout();
				TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.AKTUELLE_ZEIT")).append(":").toString());
				jPnlTimeNow = new ESO_JPanel();
				jPnlTimeNow.setLayout(flowLayout);
				jPnlTimeNow.setBorder(titledBorder);
				jPnlTimeNow.add(getEtfTimeNow(), null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jPnlTimeNow;
	}
	
	/**
	 * This method initializes jPnlDiffTime	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JPanel	
	 */
	private ESO_JPanel getJPnlDiffTime() {
		if(jPnlDiffTime == null) {
			try {
				FlowLayout flowLayout = new FlowLayout();
				TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.DIFF_ZEIT")).append(":").toString());
				jPnlDiffTime = new ESO_JPanel();
				jPnlDiffTime.setLayout(flowLayout);
				jPnlDiffTime.setBorder(titledBorder);
				jPnlDiffTime.add(getEtfDiffTime(), null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jPnlDiffTime;
	}
	
/**
	 * This method initializes jPnlCho	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JPanel	
	 */
	private ESO_JPanel getJPnlCho() {
		if(jPnlCho == null) {
			try {
				FlowLayout flowLayout = new FlowLayout();
				TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.AUSWAHL_MESSGR")).append(":").toString());
				jPnlCho = new ESO_JPanel();
				jPnlCho.setLayout(flowLayout);
				jPnlCho.setBorder(titledBorder);
				jPnlCho.add(getJComboCho(), null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jPnlCho;
	}
	
	/**
	 * This method initializes jPnlBut	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JPanel	
	 */
	private ESO_JPanel getJPnlBut() {
		if(jPnlBut == null) {
			try {
				BorderLayout borderLayout = new BorderLayout();
				// Border with an empty title, only to frame the search button like the other rows.
				TitledBorder titledBorder = new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), null);
				jPnlBut = new ESO_JPanel();
				jPnlBut.setLayout(borderLayout);
				jPnlBut.setBorder(titledBorder);
				jPnlBut.add(getJButSearch(), null);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return jPnlBut;
	}
	
	/**
	 * This method initializes etfTimeInput	
	 * 	
	 * @return de.pririria.pack.eso.ESO_Tf_Timestamp	
	 */
	private ESO_Tf_Timestamp getEtfTimeInput() {
		// Temporary start value for the time field: a timestamp of 0 with empty input not allowed.
		EAO_Timestamp eaoTsHlp = null;
		if(etfTimeInput == null) {
			etfTimeInput = new ESO_Tf_Timestamp();
			etfTimeInput.setPreferredSize(new java.awt.Dimension(200, 27));
			// Each value change of the field reaches this_propertyChange, which filters on the
			// property name and the source.
			etfTimeInput.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e){
					ALG_Pnl_Tlz_CheckMax.this.this_propertyChange(e);	// Referenz auf die this_propertyChange-Methode übertragen
				}
			});
			
			//---
			eaoTsHlp = new EAO_Timestamp(0L);
			eaoTsHlp.setBEmptyAllowed(false);
			etfTimeInput.setTimestamp(eaoTsHlp);
			// Kept disabled until one of the radio buttons is chosen.
			etfTimeInput.setEnabled(false);
			
		}
		return etfTimeInput;
	}
	
	/**
	 * This method initializes etfSiOrZst	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JTextField	
	 */
	private ESO_JTextField getEtfSiOrZst() {
		if(etfSiOrZst == null) {
			etfSiOrZst = new ESO_JTextField();
			etfSiOrZst.setPreferredSize(new java.awt.Dimension(200, 27));
			etfSiOrZst.setHorizontalAlignment(JTextField.CENTER);
			// Read-only: the field only shows the SecIdx or time derived in this_propertyChange.
			etfSiOrZst.setEditable(false);
		}
		return etfSiOrZst;
	}
	
	/**
	 * This method initializes etfTimeNow	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JTextField	
	 */
	private ESO_JTextField getEtfTimeNow() {
		if(etfTimeNow == null) {
			etfTimeNow = new ESO_JTextField();
			etfTimeNow.setPreferredSize(new java.awt.Dimension(200, 27));
			etfTimeNow.setHorizontalAlignment(JTextField.CENTER);
			// Read-only; tick rewrites it with the current system time.
			etfTimeNow.setEditable(false);
		}
		return etfTimeNow;
	}
	
	/**
	 * This method initializes etfDiffTime	
	 * 	
	 * @return de.pririria.pack.eso.ESO_JTextField	
	 */
	private ESO_JTextField getEtfDiffTime() {
		if(etfDiffTime == null) {
			etfDiffTime = new ESO_JTextField();
			etfDiffTime.setPreferredSize(new java.awt.Dimension(200, 27));
			etfDiffTime.setHorizontalAlignment(JTextField.CENTER);
			// Read-only; tick writes the distance between the entered point and now, in the form
			// built by getStrDiffTime.
			etfDiffTime.setEditable(false);
		}
		return etfDiffTime;
	}
	
	/**
	 * This method initializes jRadButZst	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadBut_ZST() {
		if(this.jRadButZst == null) {
			this.jRadButZst = new javax.swing.JRadioButton();
			this.jRadButZst.setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.ZST"));
			jRadButZst.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jRadButZstActionPerformed(e);
				}
			});
		}
		return this.jRadButZst;
	}
	
	/**
	 * This method initializes jRadButSi	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRadBut_SI() {
		if(this.jRadButSi == null) {
			this.jRadButSi = new javax.swing.JRadioButton();
			this.jRadButSi.setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SI"));
			this.jRadButSi.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					jRadButSiActionPerformed(e);
				}
			});
		}
		return this.jRadButSi;
	}
	
	/**
	 * This method initializes jComboCho	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboCho() {
		String[] strArrCont = (String[])null;
		int i = 0;
	
		if(this.jComboCho == null) {
			this.jComboCho = new JComboBox();
			this.jComboCho.setPreferredSize(new java.awt.Dimension(200, 27));
			// Items are the OBIS strings returned by getObisPower; a null result leaves the list
			// empty.
			strArrCont = getObisPower();
			
			if (strArrCont != null) {
				for (i=0; i < strArrCont.length; i++) {
					this.jComboCho.addItem(strArrCont[i]);
				}
			}
			//------
			this.jComboCho.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					jComboChoActionPerformed(e);
				}
			});
			// Enabled by either radio button handler.
			this.jComboCho.setEnabled(false);
		}
		return this.jComboCho;
	}
	
	/**
	 * This method initializes jButSearch	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButSearch() {
		if(this.jButSearch == null) {
			this.jButSearch = new javax.swing.JButton();
			this.jButSearch.setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SUCHEN"));
			// jButSearchActionPerformed reads the combo's selected item, so the button only makes
			// sense once the list has an entry.
			jButSearch.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jButSearchActionPerformed(e);
				}
			});
		}
		return this.jButSearch;
	}
	
/**
 * liefert die OBIS-Codes der Leistungsmessgrößen des Profils
 * 
 * @return OBIS-Codes oder null
 */
	private String[] getObisPower() {
		// Builds a list of the calc store's OBIS strings that pass two filters: group A must be at
		// least 1, and EPROF_Tools.isMessArt must accept group D with 1000 and the profile's
		// nKzSystem.
		String[] strArrRes = (String[])null;
		ECOSEM_LogName ecosemLogName = null;
		Vector vecTmp = new Vector();
		int i = 0;
		
		// Returns null for a missing or empty store, and for any exception; if no code passes the
		// filters, it returns a zero-length array instead.
		if (this.eprofStore == null) { return null; }
		if (this.eprofStore.bIsEmpty) { return null; }
		
		try {
			// The calc store is computed on first use with the arguments 1, 1 and kept on
			// eprofStore, so getTableHeader and getTableData reuse it.
			if (this.eprofStore.eprofCalcStore == null) {
				this.eprofStore.eprofCalcStore = EPROF_MathData.getCalcStore(this.eprofStore, 1, 1);
			}
			
			for (i=0; i<this.eprofStore.eprofCalcStore.strArrOBIS.length; i++) {
				ecosemLogName = new ECOSEM_LogName(this.eprofStore.eprofCalcStore.strArrOBIS[i]);
				if (ecosemLogName.get_A() >= 1) {
					if (EPROF_Tools.isMessArt(ecosemLogName.get_D(), 1000, this.eprofStore.nKzSystem)) {
						vecTmp.addElement(new String(this.eprofStore.eprofCalcStore.strArrOBIS[i]));
					}
				}
			}
			
			//--- Liste entstanden
			strArrRes = new String[vecTmp.size()];
			for (i=0; i<strArrRes.length; i++) {
				strArrRes[i] = (String)vecTmp.elementAt(i);
			}
			
			return strArrRes;
		} 
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * liefert die Spaltenüberschriften der Tabelle
	 * 
	 * @param strObis_ap					OBIS-Code der Wertespalte
	 * @return Spaltenüberschriften oder null
	 */
	private String[] getTableHeader(String strObis_ap) {
		// Returns four headers in the same order as the label columns built by getTableData: Si,
		// time, value with unit, signature.
		String[] strArrRes = (String[])null;
		String strNameColObis = null;
		int i = 0;
		
		if (this.eprofStore == null) { return null; }
		
		try {
			if (this.eprofStore.eprofCalcStore == null) {
				this.eprofStore.eprofCalcStore = EPROF_MathData.getCalcStore(this.eprofStore, 1, 1);
			}
		
			// The unit comes from strArrUnit at the same index as the matching OBIS string; if
			// several entries match, the last one wins. For example, a match on "1.8.0" with unit
			// "kWh" gives "1.8.0 [kWh]".
			for (i=0; i<this.eprofStore.eprofCalcStore.strArrOBIS.length; i++) {
				if (this.eprofStore.eprofCalcStore.strArrOBIS[i].equals(strObis_ap)) {
					// If no OBIS string matches, strNameColObis stays null and the value column
					// header is null.
					strNameColObis = new String(new StringBuffer(strObis_ap).append(" [").append(this.eprofStore.eprofCalcStore.strArrUnit[i]).append("]").toString());
				}
			}
			
			strArrRes = new String[4];
			strArrRes[0] = this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SI");
			strArrRes[1] = this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.ZST");
			strArrRes[2] = strNameColObis;
			strArrRes[3] = this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SIGNAT");
			return strArrRes;
		} 
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 
	 * @param strObis_ap					interessierender OBIS-Code
	 * @param nSecIdx_ap					interessierender SecIdx
	 * @param lZst_ap						interessierende Zeit
	 * @param bChoSiNotZst_ap			telegraphiert die Art der Eingabe von Benutzer:
	 * 												true -> SecIdx wurde vom Benutzer gewählt
	 * 												false -> der Benutzer hat eine Zeit gewählt
	 * @return Tabellenzeilen (davor, gleich, danach) oder null
	 */
	private ESO_JLabel[][] getTableData(String strObis_ap, int nSecIdx_ap, long lZst_ap, boolean bChoSiNotZst_ap) {
		// Returns up to three rows: the last earlier entry, the matching entry and the first later
		// entry, each as four labels. It returns null if the OBIS code is not in the calc store or
		// any exception occurs, and a zero-row array if no entry qualifies.
		ESO_JLabel[][] lbl2ArrRes = (ESO_JLabel[][])null;
		ESO_JLabel[] lblArrTmp = (ESO_JLabel[])null;
		int nIdxStoreCol = -1;
		int nIdxStore_Equal = -1;
		int nIdxStore_Pre = -1;
		int nIdxStore_Post = -1;
		long[] lArrSi = (long[])null;
		long[] lArrZst = (long[])null;
		double[][] d2ArrVal = (double[][])null;
		int[] nArrSignatOK_1 = (int[])null;
		int[] nArrSignatOK_2 = (int[])null;
		int[] nArrSignatOK_Use = (int[])null;
		Vector vecTmp = new Vector();
		long[] lArrHlp = (long[])null;
		long lHlp = -1;
		int i = 0;
		ECOSEM_LogName ecosemLogName = null;
		
		if (this.eprofStore == null) { return null; }
		
		try {
			if (this.eprofStore.eprofCalcStore == null) {
				this.eprofStore.eprofCalcStore = EPROF_MathData.getCalcStore(this.eprofStore, 1, 1);
			}
			
			//------
			nIdxStoreCol = -1;
			// Column of the measurement in dbl2ArrMathProf; the first match is used.
			for (i=0; i<this.eprofStore.eprofCalcStore.strArrOBIS.length; i++) {
				if (this.eprofStore.eprofCalcStore.strArrOBIS[i].equals(strObis_ap)) {
					nIdxStoreCol = i;
					break;
				}
			}
			if (nIdxStoreCol == -1) {
				return null;
			}
			
			//-----------------
			lArrSi = (long[])this.eprofStore.vecTLZSpecial.elementAt(0);
			lArrZst = (long[])this.eprofStore.vecProfile.elementAt(0);
			d2ArrVal = this.eprofStore.eprofCalcStore.dbl2ArrMathProf;
			// Elements 1 and 3 act as presence markers. When one is null, the matching signature
			// array (element 2 or 4) is not read and stays null.
			if (this.eprofStore.vecTLZSpecial.elementAt(1) == null) {
				nArrSignatOK_1 = (int[])null;
			}
			else {
				nArrSignatOK_1 = (int[])this.eprofStore.vecTLZSpecial.elementAt(2);
			}
			if (this.eprofStore.vecTLZSpecial.elementAt(3) == null) {
				nArrSignatOK_2 = (int[])null;
			}
			else {
				nArrSignatOK_2 = (int[])this.eprofStore.vecTLZSpecial.elementAt(4);
			}
			
			//----- eigentlichen Signaturfeldler bestimmen
			ecosemLogName = new ECOSEM_LogName(strObis_ap);
			// Group C values 1, 5 and 8 select the first signature array; every other C value
			// selects the second.
			if ((ecosemLogName.get_C() == 1) 
				|| (ecosemLogName.get_C() == 5) 
				|| (ecosemLogName.get_C() == 8)) {
				nArrSignatOK_Use = nArrSignatOK_1;
			}
			else {
				nArrSignatOK_Use = nArrSignatOK_2;
			}
			
			//------
			if (bChoSiNotZst_ap) {
				// Choosing the array and the key together keeps the search below the same for both
				// modes; the int SecIdx is widened to long for the comparison.
				lArrHlp = lArrSi;
				lHlp = nSecIdx_ap;
			}
			else {
				lArrHlp = lArrZst;
				lHlp = lZst_ap;
			}
			
			
			//------		Array durchsuchen
			nIdxStore_Equal = -1;
			nIdxStore_Pre = -1;
			nIdxStore_Post = -1;
			// Entries equal to -1 are skipped. Equal and Pre keep the last matching index and Post
			// keeps the first. Example: for {3, -1, 5, 7, 9} and key 6, Pre = 2, Post = 3 and
			// Equal stays -1; for key 5, Equal = 2 and Pre = 0.
			for (i=0; i<lArrHlp.length; i++) {
				if (lArrHlp[i] == -1){
					continue;
				}
				if (lArrHlp[i] == lHlp) {
					nIdxStore_Equal = i;
				}
				if (lArrHlp[i] < lHlp) {
					nIdxStore_Pre = i;
				}
				if (lArrHlp[i] > lHlp) {
					if (nIdxStore_Post == -1) {
						nIdxStore_Post = i;
					}
				}
			}
			
			//------	-> Werte ermitteln
			if (nIdxStore_Pre != -1) {
				lblArrTmp = new ESO_JLabel[4];
				lblArrTmp[0] = new ESO_JLabel();
				// The first column always shows the Si array entry padded to 10 digits, even when
				// the search ran on times.
				lblArrTmp[0].setText(formatLong2String(lArrSi[nIdxStore_Pre], 10, '0'));
				lblArrTmp[0].setBackground(Color.YELLOW);
				lblArrTmp[0].setOpaque(true);
				lblArrTmp[0].setHorizontalAlignment(JLabel.CENTER);
				lblArrTmp[1] = new ESO_JLabel();
				// A time of -1 is shown as "-----" instead of being formatted.
				if (lArrZst[nIdxStore_Pre] == -1L) {
					lblArrTmp[1].setText( "-----");
				}
				else {
					lblArrTmp[1].setText(EAO_TimeHelper.getStrTimestamp(lArrZst[nIdxStore_Pre], false));
				}
				lblArrTmp[1].setBackground(Color.YELLOW);
				lblArrTmp[1].setOpaque(true);
				lblArrTmp[1].setHorizontalAlignment(JLabel.CENTER);
				lblArrTmp[2] = new ESO_JLabel();
				lblArrTmp[2].setText(Double.toString(d2ArrVal[nIdxStoreCol][nIdxStore_Pre]));
				lblArrTmp[2].setBackground(Color.YELLOW);
				lblArrTmp[2].setOpaque(true);
				lblArrTmp[2].setHorizontalAlignment(JLabel.CENTER);
				//----- ggf. mit 0 besetzte Werte ausnullen
				if (this.eprofStore.eprofCalcStore.bDontUseIdx0[nIdxStoreCol] && (nIdxStore_Pre == 0)) { lblArrTmp[2].setText("---"); }
				lblArrTmp[3] = new ESO_JLabel();
				// Signature cell: no array gives white KEINE_SIGNAT; -1 gives yellow, 0 green, 1
				// red. Any other value leaves the label's text and background as created.
				if (nArrSignatOK_Use == null) {
					lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.KEINE_SIGNAT"));
					lblArrTmp[3].setBackground(Color.WHITE);
				}
				else {
					if (nArrSignatOK_Use[nIdxStore_Pre] == -1) {
						lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.KEIN_SIGNAT_CHECK"));
						lblArrTmp[3].setBackground(Color.YELLOW);
					}
					if (nArrSignatOK_Use[nIdxStore_Pre] == 0) {
						lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SIGNAT_OK"));
						lblArrTmp[3].setBackground(Color.GREEN);
					}
					if (nArrSignatOK_Use[nIdxStore_Pre] == 1) {
						lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SIGNAT_FAIL"));
						lblArrTmp[3].setBackground(Color.RED);
					}
				}
				lblArrTmp[3].setOpaque(true);
				lblArrTmp[3].setHorizontalAlignment(JLabel.CENTER);
				vecTmp.add(lblArrTmp);
			}
			
			// Same cell layout as the before row, but green throughout to mark the exact match.
			if (nIdxStore_Equal != -1) {
				lblArrTmp = new ESO_JLabel[4];
				lblArrTmp[0] = new ESO_JLabel();
				lblArrTmp[0].setText(formatLong2String(lArrSi[nIdxStore_Equal], 10, '0'));
				lblArrTmp[0].setBackground(Color.GREEN);
				lblArrTmp[0].setOpaque(true);
				lblArrTmp[0].setHorizontalAlignment(JLabel.CENTER);
				lblArrTmp[1] = new ESO_JLabel();
				if (lArrZst[nIdxStore_Equal] == -1L) {
					lblArrTmp[1].setText( "-----");
				}
				else {
					lblArrTmp[1].setText(EAO_TimeHelper.getStrTimestamp(lArrZst[nIdxStore_Equal], false));
				} 
				lblArrTmp[1].setBackground(Color.GREEN);
				lblArrTmp[1].setOpaque(true);
				lblArrTmp[1].setHorizontalAlignment(JLabel.CENTER);
				lblArrTmp[2] = new ESO_JLabel();
				lblArrTmp[2].setText(Double.toString(d2ArrVal[nIdxStoreCol][nIdxStore_Equal]));
				lblArrTmp[2].setBackground(Color.GREEN);
				lblArrTmp[2].setOpaque(true);
				lblArrTmp[2].setHorizontalAlignment(JLabel.CENTER);
				//----- ggf. mit 0 besetzte Werte ausnullen
				if (this.eprofStore.eprofCalcStore.bDontUseIdx0[nIdxStoreCol] && (nIdxStore_Equal == 0)) { lblArrTmp[2].setText("---"); }
				lblArrTmp[3] = new ESO_JLabel();
				if (nArrSignatOK_Use == null) {
					lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.KEINE_SIGNAT"));
					lblArrTmp[3].setBackground(Color.WHITE);
				}
				else {
					if (nArrSignatOK_Use[nIdxStore_Equal] == -1) {
						lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.KEIN_SIGNAT_CHECK"));
						lblArrTmp[3].setBackground(Color.YELLOW);
					}
					if (nArrSignatOK_Use[nIdxStore_Equal] == 0) {
						lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SIGNAT_OK"));
						lblArrTmp[3].setBackground(Color.GREEN);
					}
					if (nArrSignatOK_Use[nIdxStore_Equal] == 1) {
						lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SIGNAT_FAIL"));
						lblArrTmp[3].setBackground(Color.RED);
					}
				}
				lblArrTmp[3].setOpaque(true);
				lblArrTmp[3].setHorizontalAlignment(JLabel.CENTER);
				vecTmp.add(lblArrTmp);
			}
			
			// The after row uses the first later index found by the search, again in yellow.
			if (nIdxStore_Post != -1) {
				lblArrTmp = new ESO_JLabel[4];
				lblArrTmp[0] = new ESO_JLabel();
				lblArrTmp[0].setText(formatLong2String(lArrSi[nIdxStore_Post], 10, '0'));
				lblArrTmp[0].setBackground(Color.YELLOW);
				lblArrTmp[0].setOpaque(true);
				lblArrTmp[0].setHorizontalAlignment(JLabel.CENTER);
				lblArrTmp[1] = new ESO_JLabel();
				if (lArrZst[nIdxStore_Post] == -1L) {
					lblArrTmp[1].setText("-----");
				}
				else {
					lblArrTmp[1].setText(EAO_TimeHelper.getStrTimestamp(lArrZst[nIdxStore_Post], false));
				}
				lblArrTmp[1].setBackground(Color.YELLOW);
				lblArrTmp[1].setOpaque(true);
				lblArrTmp[1].setHorizontalAlignment(JLabel.CENTER);
				lblArrTmp[2] = new ESO_JLabel();
				lblArrTmp[2].setText(Double.toString(d2ArrVal[nIdxStoreCol][nIdxStore_Post]));
				lblArrTmp[2].setBackground(Color.YELLOW);
				lblArrTmp[2].setOpaque(true);
				lblArrTmp[2].setHorizontalAlignment(JLabel.CENTER);
				//----- ggf. mit 0 besetzte Werte ausnullen
				if (this.eprofStore.eprofCalcStore.bDontUseIdx0[nIdxStoreCol] && (nIdxStore_Post == 0)) { lblArrTmp[2].setText("---"); }
				lblArrTmp[3] = new ESO_JLabel();
				if (nArrSignatOK_Use == null) {
					lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.KEINE_SIGNAT"));
					lblArrTmp[3].setBackground(Color.WHITE);
				}
				else {
					if (nArrSignatOK_Use[nIdxStore_Post] == -1) {
						lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.KEIN_SIGNAT_CHECK"));
						lblArrTmp[3].setBackground(Color.YELLOW);
					}
					if (nArrSignatOK_Use[nIdxStore_Post] == 0) {
						lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SIGNAT_OK"));
						lblArrTmp[3].setBackground(Color.GREEN);
					}
					if (nArrSignatOK_Use[nIdxStore_Post] == 1) {
						lblArrTmp[3].setText(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SIGNAT_FAIL"));
						lblArrTmp[3].setBackground(Color.RED);
					}
				}
				lblArrTmp[3].setOpaque(true);
				lblArrTmp[3].setHorizontalAlignment(JLabel.CENTER);
				vecTmp.add(lblArrTmp);
			}
			
			//-----
			lbl2ArrRes = new ESO_JLabel[vecTmp.size()][4];
			for (i=0; i<vecTmp.size(); i++) {
				lblArrTmp = (ESO_JLabel[])vecTmp.elementAt(i);
				lbl2ArrRes[i][0] = lblArrTmp[0];
				lbl2ArrRes[i][1] = lblArrTmp[1];
				lbl2ArrRes[i][2] = lblArrTmp[2];
				lbl2ArrRes[i][3] = lblArrTmp[3];
			}
			
			return lbl2ArrRes;
		} 
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * liefert den Wert als String, links mit chFillChar_ap auf nLength_ap Stellen aufgefüllt
	 * 
	 * @param lValue_ap
	 * @param nLength_ap
	 * @param chFillChar_ap
	 * @return aufgefüllter String
	 */
	private String formatLong2String(long lValue_ap, int nLength_ap, char chFillChar_ap) {
		// Left-pads with the fill character up to nLength_ap; longer values are returned
		// unchanged. Example: 42, 10, '0' gives "0000000042".
		String strResult = new String(String.valueOf(lValue_ap));
		
		for (int i=strResult.length(); i<nLength_ap; i++) {
			strResult = new StringBuffer(String.valueOf(chFillChar_ap)).append(strResult).toString();
		}
		return strResult;
	}
	
	/**
	 * Suchen: baut die Tabelle mit der aktuellen Vorgabe auf
	 * 
	 * @param e
	 */
	public void jButSearchActionPerformed(ActionEvent e) {
		// Uses the values stored by this_propertyChange and the current mode, not the text fields.
		// A combo box with no selection would make getSelectedItem return null here.
		buildTable(this.jComboCho.getSelectedItem().toString(), this.nSecIdx_Cho, this.lZst_Cho, this.bChoSiNotZst);
	}
	
	/**
	 * Vorgabe per Zeitstempel gewählt
	 * 
	 * @param e
	 */
	public void jRadButZstActionPerformed(ActionEvent e) {
		EAO_Timestamp eaoTsHlp = null;
		// Switching to time mode resets the input to a zero timestamp shown with a date-time
		// format, clears the output field, hides the table and disables search until a new value
		// arrives.
		this.bChoSiNotZst = false;
		this.jPnlTimeInput.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.VORGABE_ZST")).append(":").toString()));
		this.jPnlSiOrZst.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.SI")).append(":").toString()));
		this.etfSiOrZst.setText("");
		
		//----
		eaoTsHlp = new EAO_Timestamp(0L);
		eaoTsHlp.setBEmptyAllowed(false);
		this.etfTimeInput.setEnabled(true);
		this.etfTimeInput.setTimestamp(eaoTsHlp);
		this.etfTimeInput.setStrFormat("%D.%M.%Y    %h:%m:%s");
		this.etfTimeInput.updateView();
		this.jComboCho.setEnabled(true);
		// Removing the table from the viewport hides the old result until the next search.
		this.jScrPnTable.getViewport().remove(this.ejTable);
		this.jButSearch.setEnabled(false);
	}
	
	/**
	 * Vorgabe per SecIdx gewählt
	 * 
	 * @param e
	 */
	public void jRadButSiActionPerformed(ActionEvent e) {
		EAO_Timestamp eaoTsHlp = null;
		// Switching to SecIdx mode resets the input to a zero timestamp with an empty format and
		// shows "-----" in the field.
		this.bChoSiNotZst = true;
		this.jPnlTimeInput.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.VORGABE_SI")).append(":").toString()));
		this.jPnlSiOrZst.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.white, new Color(178, 178, 178)), new StringBuffer(this.res.getString("ALG_PNL_TLZ_CHECKMAX.STR.ZST")).append(":").toString()));
		this.etfSiOrZst.setText("");
		
		//--------
		eaoTsHlp = new EAO_Timestamp(0);
		eaoTsHlp.setBEmptyAllowed(false);
		this.etfTimeInput.setEnabled(true);
		this.etfTimeInput.setTimestamp(eaoTsHlp);
		// The format is cleared and the view updated before the text is set, so the "-----"
		// written afterwards is what stays visible.
		this.etfTimeInput.setStrFormat("");
		this.etfTimeInput.updateView();
		this.etfTimeInput.setText("-----");
		this.jComboCho.setEnabled(true);
		this.jScrPnTable.getViewport().remove(this.ejTable);
		this.jButSearch.setEnabled(false);
	}
	
	/**
	 * andere Messgröße gewählt: Tabelle ausblenden
	 * 
	 * @param e
	 */
	public void jComboChoActionPerformed(ActionEvent e) {
		// A different measurement invalidates the shown rows, so the table is hidden until the
		// next search; the entered value and the search button stay as they are.
		this.jScrPnTable.getViewport().remove(this.ejTable);
	}
	
	/**
	 * baut die Tabelle für den OBIS-Code und die Vorgabe auf
	 * 
	 * @param strObis_ap
	 * @param nSecIdx_ap
	 * @param lzst_ap
	 * @param bChoSiNotZst_ap
	 */
	public void buildTable(String strObis_ap, int nSecIdx_ap, long lzst_ap, boolean bChoSiNotZst_ap) {
		String[] strArrHeader = (String[])null;
		ESO_JLabel[][] lbl2ArrData = (ESO_JLabel[][])null;
		
		// Header and data are both computed from eprofStore; either can be null when the lookup
		// fails, and both go unchecked into ALG_Dlg_TableModel.
		strArrHeader = getTableHeader(strObis_ap);
		lbl2ArrData = getTableData(strObis_ap, nSecIdx_ap, lzst_ap, bChoSiNotZst_ap);
		
		// The table is removed, given its new model and renderers, then added back to the viewport
		// so the scroll pane shows the new content.
		this.jScrPnTable.getViewport().remove(this.ejTable);
		ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(lbl2ArrData, strArrHeader, 0);
		this.ejTable.setModel(myModel);
		// Each column gets a new ESO_Mtr_TableCellRenderer, since the cells hold the coloured
		// ESO_JLabel objects built by getTableData.
		for (int i=0; i<this.ejTable.getModel().getColumnCount(); i++) {
			this.ejTable.getColumnModel().getColumn(i).setCellRenderer(new ESO_Mtr_TableCellRenderer());
		
		}
		
		this.jScrPnTable.getViewport().add(this.ejTable, null);
	}
	
	/**
	 * liefert die Differenz lZstTime_ap - lZstRef_ap als "Tage   hh:mm:ss"
	 * 
	 * @param lZstRef_ap
	 * @param lZstTime_ap
	 * @return Differenz als String
	 */
	private String getStrDiffTime(long lZstRef_ap, long lZstTime_ap) {
		String strRes = null;
		long lDelta = 0;
		long lHlp = 0;
		long lDay = 0;
		long lHour = 0;
		long lMin = 0;
		long lSec = 0;
		boolean bIsNeg = false;
		
		// Works on the absolute difference in milliseconds and adds a "- " prefix when the time
		// lies before the reference. Example: 90061000 ms gives 1 day, 1 h, 1 min, 1 s, so "1
		// 01:01:01". Leftover milliseconds are dropped.
		lDelta = lZstTime_ap - lZstRef_ap;
		if (lDelta < 0) {
			bIsNeg = true;
			lDelta = lDelta* -1;
		}
		
		lHlp = lDelta;
		// 1000*60*60*24 is 86400000, which fits in an int; the quotient is a long because lHlp is
		// long.
		lDay = lHlp/(1000*60*60*24);
		lHlp = lHlp - (lDay*1000*60*60*24);
		lHour = lHlp/(1000*60*60);
		lHlp = lHlp - (lHour*1000*60*60);
		lMin = lHlp/(1000*60);
		lHlp = lHlp - (lMin*1000*60);
		lSec = lHlp/(1000);
		
		strRes = new String(new StringBuffer((Long.toString(lDay))).append("   ").append(fillWith_0(Long.toString(lHour), 2)).append(":").append(fillWith_0(Long.toString(lMin), 2)).append(":").append(fillWith_0(Long.toString(lSec), 2)).toString());
		
		if (bIsNeg) {
			strRes = new StringBuffer("- ").append(strRes).toString();
		}
		return strRes;
	}
	
	/**
	 * liefert einen String, der auf nLen_ap mit Nullen aufgefüllt ist
	 * 
	 * @param str_ap
	 * @param nLen_ap
	 * @return aufgefüllter String
	 */
	private String fillWith_0(String str_ap, int nLen_ap) {
		// Null stays null and a length below 1 leaves the string unchanged; otherwise zeros are
		// prepended, so "7" with length 2 becomes "07".
		if (str_ap == null) { 
			return null;
		}
		
		if (nLen_ap < 1) {
			return str_ap;
		}
		
		for (int i=str_ap.length(); i<nLen_ap; i++) {
			str_ap = new StringBuffer("0").append(str_ap).toString();
		}
		
		return str_ap;
	}


	/**
	 * siehe Interface ALG_Ifc_Ticker.tick()
	 */
	public synchronized void tick() {
		// Writes the current time to etfTimeNow, then computes the difference between the entered
		// point and now; synchronized so calls on the same panel do not overlap.
		long lZstNow = 0;
		long lZstHlp = 0;
		String strZstNow = null;
	
		lZstNow = ECA_Tools.getSystemZst();
		strZstNow = ECA_Sprintf.toString(lZstNow, "%D.%M.%y %h:%m:%s");
		this.etfTimeNow.setText(strZstNow);
		
		//----- Differenz zwischen Vorgabe und Jetzt bestimmen
		if (this.etfTimeInput.getTimestamp().getNType() == 40) {
			if (this.etfTimeInput.getTimestamp().getLTimestamp() >= 0) {
				try {
					lZstHlp = this.eaoTB.getEaoTsTimeForRef(this.etfTimeInput.getTimestamp()).getLTimestamp();
				}
				catch (Exception ee) {
					throw new NullPointerException();
				}
			}
		}
		else {
			//---- time
			lZstHlp = this.etfTimeInput.getTimestamp().getLTimestamp(); 
		}
		
		// The difference is only shown for a positive input value, so after a reset to 0 the field
		// keeps its last text.
		if (this.etfTimeInput.getTimestamp().getLTimestamp() > 0) {
			this.etfDiffTime.setText(getStrDiffTime(lZstHlp, lZstNow));
		}
	}

	/**
	 * übernimmt eine geänderte Vorgabe aus dem Eingabefeld und zeigt den
	 * zugehörigen Zeitstempel bzw. SecIdx an
	 * 
	 * @param e
	 */
	public void this_propertyChange(PropertyChangeEvent e){
		EAO_Timestamp eaoTsSi = null;
		EAO_Timestamp eaoTsZst = null;
		EAO_TimeBase eaoTbHlp = null;
		
	// Only the time field's own value-change event is handled; everything else is ignored.
	if(e.getPropertyName().equals("ESO_Tf_Timestamp.Val.Changed")) {
			if (e.getSource() == this.etfTimeInput) {
				if ((this.etfTimeInput.getTimestamp().getNType() == 40)) {
					// Type 40: the low 31 bits of the value become the SecIdx, for example
					// 0x100000005 gives 5. The matching time from eaoTB is shown in the output
					// field.
					this.nSecIdx_Cho = (int)(0x7FFFFFFF & this.etfTimeInput.getTimestamp().getLTimestamp());
					try {
						eaoTsZst = this.eaoTB.getEaoTsTimeForRef(this.etfTimeInput.getTimestamp());
					}
					catch (Exception ee) {
						throw new NullPointerException();
					}
					this.etfSiOrZst.setText(ECA_Sprintf.toString(eaoTsZst.getLTimestamp(), "%D.%M.%y %h:%m:%s"));
					// A new value hides the old table and enables search with the new selection.
					this.jScrPnTable.getViewport().remove(this.ejTable);
					this.jButSearch.setEnabled(true);
				}
				else {
					// Other types: the new value must be a Long, and only values above zero are
					// used. They are stored in lZst_Cho and converted to a SecIdx.
					if (((Long)(e.getNewValue())).longValue() > 0) {
						this.lZst_Cho = this.etfTimeInput.getLTimestamp();
						// The conversion uses a new time base built from eaoTB's reference and
						// time timestamps, not eaoTB itself.
						eaoTbHlp = new EAO_TimeBase(this.eaoTB.getEaoTsRef(), this.eaoTB.getEaoTsTime());
						try {
							eaoTsSi = eaoTbHlp.getEaoTsTimeForRef(this.etfTimeInput.getTimestamp());
						}
						catch (Exception ee){
							throw new NullPointerException();
						}
						
						// Shows the low 31 bits of the converted value as the SecIdx; the table is
						// hidden and search enabled as in the other branch.
						this.etfSiOrZst.setText(Integer.toString((int)(0x7FFFFFFF &eaoTsSi.getLTimestamp())));
						this.jScrPnTable.getViewport().remove(this.ejTable);
						this.jButSearch.setEnabled(true);
					}
				}
			}
		}
	}

	/**
	 * Methode, die aufgerufen wird, sobald das Panel einem sichtbaren Eltern-Container hinzugefügt wird.
	 */
	public void ancestorAdded(AncestorEvent e) {
		// Only when initialize has created a ticker: the old thread is killed and a new one built
		// with the same arguments, so each addition to a parent starts from a fresh ticker.
		if (this.threadTicker != null) {
			this.threadTicker.kill();
			this.threadTicker = new ALG_Thread_Ticker(1000, this);
		}
	}

	/**
	 * wird aufgerufen, wenn das Panel entfernt wird
	 * 
	 * (a) Thread killen
	 */
	public void ancestorRemoved(AncestorEvent e) {
		// Stops the ticker while the panel has no parent; ancestorAdded recreates it when the
		// panel is shown again.
		if (threadTicker != null) {
			this.threadTicker.kill();
		}
	}

	/**
	 * Methode, die aufgerufen wird, sobald mein Eltern-Panel verschoben wird.
	 */
	public void ancestorMoved(AncestorEvent event) {
		//nicht notwendig	
	}

}
