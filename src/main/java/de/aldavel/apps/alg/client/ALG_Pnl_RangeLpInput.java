/*
 * Swing panel for entering a read time range and, when the resource's protocol value is 4 or 5
 * (the TLZ case), a reference time base and a hex public key as well; it moves these values
 * between its sub-panels and the shared ABA_ResLink. Being added to a visible hierarchy triggers
 * ancestorAdded, which chooses the sub-panels from the protocol, loads the stored values into them
 * and, once per class load, asks the user to confirm local time. Being removed triggers
 * ancestorRemoved, which writes the entered values back to resLink. checkData is used for
 * validation, and reference-time events from pnlRefInput are forwarded into the time-range panel.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_TimeBase;
import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.aldavel.apps.alg.base.ABA_ResLink;
import de.aldavel.apps.alg.base.ABA_ResPar;

import java.awt.Color;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
*	ALG_Pnl_RangeLpInput.java - Panel zur Eingabe von Zeitstempel und optional Protokollparametern 
*   			für LP, TLZ und WM Reader.
*/
public class ALG_Pnl_RangeLpInput extends ESO_JPanel implements AncestorListener
{
/**
 * Source of the resource bundle, parent frame and sub-panel context; stays null if the constructor
 * got no context.
 */
private ALG_MainKtxt		algKtxt	= null;
private ALG_Pnl_LpZstInput		pnlZstInput = null;
private ALG_Pnl_TlzSiZstRefInput	pnlRefInput = null;
private ALG_Pnl_TlZPubKeyInput	pnlPubKeyInput = null;
/**
 * Single listener routing to this_propertyChange, registered on this panel and on pnlRefInput.
 */
private PropertyChangeListener	pcl = null;
/** Referenz auf die gewählte Ressource */
private ABA_ResLink		resLink = null;
private ResourceBundle	res = null;
/**
 * Set on every ancestorAdded from the protocol; until then it is false, so checkData and
 * ancestorRemoved skip all TLZ fields.
 */
private boolean		bIsTlz = false;
/**
 * Static, so the local-time confirmation is shared by every instance and appears at most once
 * while the class stays loaded.
 */
private static boolean	bDlgOffsZtcLocShown = false;

/**
* Länge Public Key als Hex-String (entspricht 48 Byte)
**/
static public final int N_SIZE_PUBKEY = 96;


/**
*  Panel zur Eingabe von Zeitstempel und optional Protokollparametern für LP, TLZ und WM Reader.
*
* @param algKtxt_ap	alg Kontext
* @param resLink_ap	Referenz auf die gewählte Ressource
*/
public ALG_Pnl_RangeLpInput(ALG_MainKtxt algKtxt_ap, ABA_ResLink resLink_ap)
{
	// Without a context the panel is left empty: initialize never runs and all sub-panels stay
	// null.
	if( algKtxt_ap == null )
		return;
	
	this.algKtxt = algKtxt_ap;
	this.resLink = resLink_ap;
	this.res = algKtxt.res_na;
	initialize();
}


/** Prüft Eingabefelder. Bei Fehler schon Fehlermeldung.
*	@return TRUE bei gültigen Angaben*/
public boolean checkData()
{
	// The time range is checked first; the key is looked at only if the range passes.
	if(!pnlZstInput.checkData())
		return false;

	try {
		// A null key counts as no key and passes; only a non-null key must have exactly
		// N_SIZE_PUBKEY characters.
		if( bIsTlz )
		{
			if( pnlPubKeyInput.getPublicKey() != null )
			{
				// A key of valid length is converted and stored in resLink here already, not only
				// on removal.
				if( pnlPubKeyInput.getPublicKey().length() == N_SIZE_PUBKEY )
						resLink.bytPubKeyForTlz=EAO_String.toBytArray(pnlPubKeyInput.getPublicKey());
				else	{
					// The message key is built from the constant, so it ends in "96"; the message
					// also reports the actual length, e.g. "=> 95" for a 95-character entry.
					ESO_Dlg_ErrorMsg.showMessage(this,
						(res.getString("ALG_PNL_RANGELPINPUT.STR.WARN_PUBKEY_NO"+N_SIZE_PUBKEY)
						+"\r\n"
						+
						res.getString("ALG_PNL_RANGELPINPUT.STR.AKTUELL")
						+" => "
						+pnlPubKeyInput.getPublicKey().length()
						+" "
						+res.getString("ALG_PNL_RANGELPINPUT.STR.ZEICHEN")+"."	
						)
						,
						res.getString("ALG_PNL_RANGELPINPUT.STR.FEHLER")+"! "
						+res.getString("ALG_PNL_RANGELPINPUT.STR.PUBKEY"),
						null,
						0
					);
					return false;
				}
			}
		}
		return true;
	}
	catch (Exception ee)
	{
		// Any exception while reading or converting the key is shown with its text and makes the
		// check fail.
		ESO_Dlg_ErrorMsg.showMessage(this,
			(res.getString("ALG_PNL_RANGELPINPUT.STR.CHECK_PUBKEY")+":")+"\n"+ee.toString()
			,
			res.getString("ALG_PNL_RANGELPINPUT.STR.FEHLER")+"! "
			+res.getString("ALG_PNL_RANGELPINPUT.STR.PUBKEY"),
			null,
			0
		);
		return false;
	}
}


/**
 * Only events from pnlRefInput count; the manual button and a time-base change push the reference
 * times into the range panel, the auto button clears them with null. Events from other sources,
 * including this panel's own, are ignored.
 */
public void this_propertyChange(PropertyChangeEvent e)
{
	if( e.getSource()==pnlRefInput )
	{
		if( e.getPropertyName().equals("ALG_Pnl_TlzRefSiZstInput.Pce.ButManPressed") )
			pnlZstInput.setTimebaseSiZst(pnlRefInput.getTimes());
		if( e.getPropertyName().equals("ALG_Pnl_TlzSiZstRefInput.Pce.ButAutoPressed") )
			pnlZstInput.setTimebaseSiZst(null);
		if( e.getPropertyName().equals("ALG_Pnl_TlzSiZstRefInput.Pce.TimeBaseChanged") )
			pnlZstInput.setTimebaseSiZst(pnlRefInput.getTimes());
	}
}


/**
* Wenn Panel eingebunden wird, werden aktuelle Einstellungen (Parameter, Ts...) an die TLZ oder LP 
*	Elemente weitergereicht
**/
public void	ancestorAdded(AncestorEvent e)
{
ABA_ResPar	abaResPar=null;
boolean		bOk=false;

	if( resLink == null )
		return;
	
	// objResPara is cast directly, so it must hold an ABA_ResPar; protocol values 4 and 5 select
	// the TLZ layout.
	abaResPar = (ABA_ResPar)resLink.objResPara;
	// Diskriminierung am Protokoll
	if(    (abaResPar.nProtocol == 5)
		    	|| (abaResPar.nProtocol == 4) )
	    	bIsTlz = true;
	else bIsTlz = false;
	
	
	// Children are removed and re-added on each call, so the layout always matches the current
	// protocol; non-TLZ resources show only the time-range panel, without the reference-time
	// chooser.
	if( bIsTlz )
	{
		// Nur aktive Komponenten!!
		removeAll();
		add(pnlZstInput,  null);
		add(pnlRefInput,  null);
		add(pnlPubKeyInput,  null);
		pnlZstInput.showPnlChoSiZst(true);
	}
	else	{
		// Nur aktive Komponenten!!
		removeAll();
		add(pnlZstInput,  null);
		pnlZstInput.showPnlChoSiZst(false);
	}
	this.repaint();

	// Ts werden immer weitergereicht	
	if( resLink.eaoTsReadStart 		!= null )
		pnlZstInput.setTsVon( new EAO_Timestamp(resLink.eaoTsReadStart) );
	else if( bIsTlz )
			pnlZstInput.setTsVon( new EAO_Timestamp(0) );
	// The end mirrors the start: a stored value is copied into a new timestamp; without one, TLZ
	// gets -1 (the start gets 0), and other protocols keep what the sub-panel already holds.
	if( resLink.eaoTsReadEnd 		!= null )
		pnlZstInput.setTsBis( new EAO_Timestamp(resLink.eaoTsReadEnd) );
	else if( bIsTlz )
			pnlZstInput.setTsBis( new EAO_Timestamp(-1) );
			
	// TLZ-Gedöns
	if( bIsTlz )
	{
		// With no stored time base the non-ZST option is selected and the reference times are
		// cleared; otherwise a new EAO_TimeBase is built from the stored time and reference.
		if( resLink.eaoTbForTlz == null )
		{
			pnlZstInput.setSiNotZstSelected(true);
			pnlZstInput.setTimebaseSiZst(null);
		}
		else	pnlZstInput.setTimebaseSiZst( 
							new EAO_TimeBase(	resLink.eaoTbForTlz.getEaoTsTime(), 
									resLink.eaoTbForTlz.getEaoTsRef() )
					);
		// The reference panel receives the stored time base even when it is null.
		if( this.pnlRefInput != null )
			this.pnlRefInput.setTimes(resLink.eaoTbForTlz);
		// Stored key bytes are shown as hex; conversion errors are printed and the field is left
		// unchanged.
		if( (pnlPubKeyInput != null) && (resLink.bytPubKeyForTlz != null) )
		{
			try	{
				pnlPubKeyInput.setPublicKey(EAO_String.toHexString(resLink.bytPubKeyForTlz));
			}		
			catch (Exception ee)	{ee.printStackTrace();}
		}
		if( resLink.bResIsFile ) {
			pnlZstInput.setEnabled(false);	// don't edit if dump...
		}
	}
	this.repaint();

	// OFFS - falsch eingestellt? Einmalig bestätigen lassen, bis Ja gewählt wird
	if( bIsTlz && !bDlgOffsZtcLocShown )
	{
		// The flag is set before the loop, so other instances skip the dialog even while this one
		// runs.
		bDlgOffsZtcLocShown = true;
		ALG_Dlg_CheckLocTime algDlgCheckLocTime = new ALG_Dlg_CheckLocTime(algKtxt, algKtxt.frParent, res.getString("ALG_Dlg_CheckLocTime.STR.TITLE"));
		bOk = false;
		do {
			// The dialog size comes from resource strings parsed as integers; the loop repeats
			// until showMessage returns true.
			algDlgCheckLocTime.showAndLocate(
					Integer.valueOf( res.getString("ALG_Dlg_CheckLocTime.INT.SizeX") ).intValue(),
					Integer.valueOf( res.getString("ALG_Dlg_CheckLocTime.INT.SizeY") ).intValue());
			bOk =	ESO_Dlg_ErrorMsg.showMessage( this,
				(res.getString("ALG_Dlg_CheckLocTime.IsCorrect_1")+".")
				+"\n\n    "
				+algDlgCheckLocTime.getStrTime()
				+"\n\n"
				+res.getString("ALG_Dlg_CheckLocTime.IsCorrect_2")+"!"
				,
				res.getString("ALG_Dlg_CheckLocTime.Confirm"),
				1,
				2
				);
		} while( !bOk );
	
		// The offset is read only after the user confirms.
		resLink.lOffsUtcLocForTlz = algDlgCheckLocTime.getOffsUtcLoc();
	}

	
	return;
}

public void	ancestorRemoved(AncestorEvent e)
{
	if( resLink == null )
		return;

	// Timestamps are written back for every protocol, before the TLZ-only fields.
	resLink.eaoTsReadStart	= pnlZstInput.getTsVon();
	resLink.eaoTsReadEnd		= pnlZstInput.getTsBis();

	// TLZ-Gedöns
	resLink.bUseOffsUtcLocForTlz = false;

	// The local-offset flag is reset on each removal and set again only for TLZ when no reference
	// time base was chosen; non-TLZ resources lose any stored time base.
	if( bIsTlz )
	{
		resLink.eaoTbForTlz = pnlRefInput.getTimes();
		if( resLink.eaoTbForTlz == null )
			resLink.bUseOffsUtcLocForTlz = true;
	}
	else	resLink.eaoTbForTlz = null;	// kein Datentransfer

	// If key conversion throws, the method returns with bytPubKeyForTlz and bUsePubKeyTlz
	// unchanged, but the timestamps are already saved.
	try	{
		if( bIsTlz )
		{
			if( pnlPubKeyInput.getPublicKey() == null )
				resLink.bytPubKeyForTlz = null;
			else	{
				resLink.bytPubKeyForTlz = EAO_String.toBytArray(pnlPubKeyInput.getPublicKey());	// HEX-String => BinÄR!
			}
			resLink.bUsePubKeyTlz = pnlPubKeyInput.getPubKeyCheckEnabled();
		}
	}	
	catch (Exception ee)
	{
		return;
	}
	return;
}	

public void	ancestorMoved(AncestorEvent e)
{
}


	////////////////////////////////////////////////////////////////////////////////////
	//                         Internes
	////////////////////////////////////////////////////////////////////////////////////
private void	initialize()
{	
GridLayout	gridLayout=null;
TitledBorder	titledBorder1=null;
TitledBorder	titledBorder2=null;
TitledBorder	titledBorder3=null;
	
	// Three etched borders, one per sub-panel, titled from the resource bundle.
	titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("ALG_PNL_RANGELPINPUT.STR.AUSLZEITRAUM")+":");
	titledBorder2 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("ALG_PNL_RANGELPINPUT.STR.REFSIZST")+":");
	titledBorder3 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),res.getString("ALG_PNL_RANGELPINPUT.STR.PUBKEY")+":");
	
	// One column and three rows, one row per sub-panel.
	gridLayout = new GridLayout();
	gridLayout.setColumns( 1 );
	gridLayout.setRows( 3 );
	this.setLayout(gridLayout);

		pcl =
			new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent e) {
					this_propertyChange(e);
					}
			};
		this.addPropertyChangeListener(pcl);

	pnlZstInput = new ALG_Pnl_LpZstInput(algKtxt, true);
	pnlZstInput.setBorder(titledBorder1);
	pnlRefInput = new ALG_Pnl_TlzSiZstRefInput(algKtxt);
	pnlRefInput.setBorder(titledBorder2);
	pnlRefInput.addPropertyChangeListener(pcl);
	pnlPubKeyInput = new ALG_Pnl_TlZPubKeyInput(algKtxt);
	pnlPubKeyInput.setBorder(titledBorder3);


	// All three sub-panels are added at first; ancestorAdded rebuilds the set for the actual
	// protocol.
	this.add(pnlZstInput, null);
	this.add(pnlRefInput, null);
	this.add(pnlPubKeyInput, null);

	// Registering itself makes being shown and hidden drive loading and saving.
	this.addAncestorListener(this);
	
}	// END private void	initialize()

}
