/*
 * Status display: a centre label whose background colour reflects a status code, framed by two
 * spacer labels, with gaps and texts taken from resource values. The colour is chosen from nStatus
 * when the label is built during initialize, so the one-argument constructor sets the code before
 * initialize runs. As a PropertyChangeListener it takes "ESO_Status_PCE.SetState" events carrying
 * an Integer and passes the value to setNStatus.
 */
package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
  Statusanzeigefeld
 */

public class ESO_Pnl_Status extends ESO_JPanel implements PropertyChangeListener {


    // Konstanten für Status-Property
    public static final int N_STATUS_UNKNOWN = 0,
                            N_STATUS_OK      = 2,
                            N_STATUS_WARN    = 3,
                            N_STATUS_FAIL    = 4;
                            
    private ESO_JLabel eLabStatus = null;
    private int nStatus = 0;

	public ESO_Pnl_Status() {
		super();
		initialize();
	}
    
    public ESO_Pnl_Status(int nNewStatus_arg) {
		super();
		// Set before initialize so that the label is first coloured from this code.
		nStatus = nNewStatus_arg;
		initialize();
	}
    
  /**
   	PropertyChange des Eigenauftrags behandeln
    @param evt PropertyChangeEvent to process
   */
	public synchronized void propertyChange(PropertyChangeEvent evt) {
		if ("ESO_Status_PCE.SetState".equals(evt.getPropertyName())) {
			try {
              // A null or non-Integer new value throws here; the empty catch swallows it and
              // setNStatus is not called.
              Integer nNewStatus = (Integer) evt.getNewValue();
              setNStatus(nNewStatus.intValue());
            }
			catch (Exception e) {
			}
		}
	}    

    public int getNStatus() {
        return nStatus;
	}
    
    public void setNStatus(int nNewStatus_arg) {
	} 

	private void initialize() {
        try {
            BorderLayout bL = new BorderLayout();
            // Gap sizes come from integer resources, not constants.
            bL.setHgap(ESO_ResTexte.getIntMw("ESO_Pnl_Status.INT.LayoutHgap"));
            bL.setVgap(ESO_ResTexte.getIntMw("ESO_Pnl_Status.INT.LayoutVgap"));
            this.setLayout(bL);
            
            // Dummy-Labels, nur als Randabstand west und ost:
            ESO_JLabel jLabDummy = new ESO_JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_Status.STR.LabelDumWest"));
            this.add(jLabDummy,BorderLayout.WEST);
            jLabDummy = new ESO_JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_Status.STR.LabelDumEast"));
            this.add(jLabDummy,BorderLayout.EAST);
            this.add(getELabStatus(), BorderLayout.CENTER);
		}
        catch (Throwable e) {
            e.printStackTrace();
        }
	}

    private ESO_JLabel getELabStatus() {
        if (eLabStatus == null) {
            eLabStatus = new ESO_JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_Status.STR.DefaultStatusText"));
            eLabStatus.setOpaque(true);
        }
        // Example: nStatus 3 selects the warning colour, while 0 or 1 select the unknown colour.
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
            default:
               eLabStatus.setBackground(ESO_ResTexte.getColorMw("ESO_Pnl_Status.COL.DefaultStatusUnknown"));
        }
        return eLabStatus;
    }
}
