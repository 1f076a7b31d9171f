/*
 * Builds a status bar: two fixed labels from resource texts sit west and east, and a central
 * label's background colour comes from the status code. initialize picks that colour through
 * getELabStatus, using nStatus as it stands when the constructor runs. propertyChange takes only
 * "ESO_Status_PCE.SetState" events and passes their Integer value on to setNStatus.
 */
package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ESO_Pnl_Status extends ESO_JPanel
							implements PropertyChangeListener {
	/**
	 * getELabStatus paints any code other than 2, 3 or 4 with the unknown colour.
	 */
	public static final int N_STATUS_UNKNOWN = 0;
	public static final int N_STATUS_OK = 2;
	public static final int N_STATUS_WARN = 3;
	public static final int N_STATUS_FAIL = 4;
	
	/** Hier stehen die Textangaben */
	private ESO_JLabel eLabStatus = null;
	private int nStatus = N_STATUS_UNKNOWN;

	public ESO_Pnl_Status() {
		super();
		initialize();
	}

	public ESO_Pnl_Status(int nNewStatus) {
		super();
		// nStatus has to be set before initialize, because that is where the colour is chosen; for
		// example, new ESO_Pnl_Status(N_STATUS_WARN) starts with the warning colour.
		nStatus = nNewStatus;
		initialize();
	}
	/**
	 * Reagiert auf "ESO_Status_PCE.SetState" und reicht den neuen
	 * Status an setNStatus weiter.
	 */
	@Override
	public synchronized void propertyChange(PropertyChangeEvent e) {
		// Es geht nur ein Befehl ... Was anderes gibt's nicht
		if ("ESO_Status_PCE.SetState".equals(e.getPropertyName())) {
			try {
				// A new value that is not an Integer throws ClassCastException, and a null one
				// throws NullPointerException; both are swallowed below.
				Integer nNewStatus = (Integer) e.getNewValue();
				setNStatus(nNewStatus.intValue());
			} catch (Exception e1) {
				// Ignorieren
			}
		}
		return;
	}

	/**
	 * Returns the nStatus.
	 * @return int
	 */
	public int getNStatus() {
		return nStatus;
	}

	// Noch ohne Wirkung
	public void setNStatus(int nNewStatus) {
	}

	/**
	 * initialize the class.
	 */
	private void initialize() {
		try {
			BorderLayout bL = new BorderLayout();
			bL.setHgap(ESO_ResTexte.getIntMw("ESO_Pnl_Status.INT.LayoutHgap"));
			bL.setVgap(ESO_ResTexte.getIntMw("ESO_Pnl_Status.INT.LayoutVgap"));
			setLayout(bL);

			ESO_JLabel jLabDummy = new ESO_JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_Status.STR.LabelDumWest"));
			this.add(jLabDummy, BorderLayout.WEST);
			jLabDummy = new ESO_JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_Status.STR.LabelDumEast"));
			this.add(jLabDummy, BorderLayout.EAST);
			this.add(this.getELabStatus(), BorderLayout.CENTER);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	// Zeigt den Statustext MIT Farbe an
	private ESO_JLabel getELabStatus() {
		if (eLabStatus == null) {
			eLabStatus = new ESO_JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_Status.STR.DefaultStatusText"));
			// A JLabel paints its background only when it is opaque, so without this call the
			// status colour would never show.
			eLabStatus.setOpaque(true);
		}
		// The label is created once, but its colour is set again on every call from the current
		// nStatus.
		switch (nStatus) {
			case N_STATUS_OK:
				eLabStatus.setBackground(ESO_ResTexte.getColorMw("ESO_Pnl_Status.COL.DefaultStatusOk"));
				break;
			case N_STATUS_WARN:
				eLabStatus.setBackground(ESO_ResTexte.getColorMw("ESO_Pnl_Status.COL.DefaultStatusWarning"));
				break;
			case N_STATUS_FAIL:
				eLabStatus.setBackground(ESO_ResTexte.getColorMw("ESO_Pnl_Status.COL.DefaultStatusFail"));
				break;
			case N_STATUS_UNKNOWN:
			default:
				eLabStatus.setBackground(ESO_ResTexte.getColorMw("ESO_Pnl_Status.COL.DefaultStatusUnknown"));
				break;
		}
		return(eLabStatus);
	}
}
