/*
 * Lets the user pick a billing period within the time span of a loaded EPROF_Store and the SU span
 * of an EACAL_Store, both taken from the shared context algKtxt.clKtxt. Each time
 * this_ancestorAdded runs, it checks both stores and shows their spans in read-only fields. It
 * then proposes the overlap of the two spans, or a period already stored in the context, and
 * limits the two editable timestamp fields to that period. Editing either field fires two
 * property-change events and enables Apply and Reject through setState(99). Apply checks the
 * entered bounds against the profile and writes them back to the context, while Reject restores
 * the last proposed or applied bounds. Both then fire a second pair of events and return to
 * setState(1).
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eao.EAO_Timestamp;
import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emet.eacal.EACAL_Store;
import de.pririria.pack.emet.eprof.EPROF_BuildStore_Tlz;
import de.pririria.pack.emet.eprof.EPROF_Store;
import de.pririria.pack.eso.ESO_Dlg_ErrorMsg;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_Tf_Timestamp;
import de.pririria.pack.eso.ESO_Ui_Controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class ALG_Pnl_ChsBllBrds extends ESO_JPanel {

   private ESO_JPanel pnlCenter = null;
   private ESO_JPanel pnlLP = null;
   private ESO_JPanel pnlLPvon = null;
   private JLabel lblLPvon = null;
   private JTextField txtfLPvon = null;
   private ESO_JPanel pnlLPbis = null;
   private JTextField txtfLPbis = null;
   private JLabel lblLPbis = null;
   private ESO_JPanel pnlSU = null;
   private ESO_JPanel pnlSUvon = null;
   private JLabel lblSUvon = null;
   private JTextField txtfSUvon = null;
   private ESO_JPanel pnlSUbis = null;
   private JLabel lblSUbis = null;
   private JTextField txtfSUbis = null;
   private ESO_JPanel pnlBB = null;
   private ESO_JPanel pnlBBvon = null;
   private JLabel lblBBvon = null;
   /**
    * Editable start field and the EAO_Timestamp last pushed into it by attach or Reject;
    * handleButApply reads the field itself, not this object.
    */
   private ESO_Tf_Timestamp ecaZstTxtfBBvon = null;
   private EAO_Timestamp eaoTsBBvon = null;
   private ESO_JPanel pnlBBbis = null;
   private JLabel lblBBbis = null;
   /**
    * Editable end field and its last pushed EAO_Timestamp, handled the same way as the start pair.
    */
   private ESO_Tf_Timestamp ecaZstTxtfBBbis = null;
   private EAO_Timestamp eaoTsBBbis = null;
   private ESO_JPanel pnlButtons = null;
   private JButton butApply = null;
   private JButton butReject = null;

   /**
    * Read in the constructor and again on every attach, so labels built in initialize use the
    * bundle present at construction while error texts use the current one.
    */
   ResourceBundle res;

   ALG_MainKtxt algKtxt;
   ALG_Dlg_Tools algDlgTools;
   /**
    * Either the context's objLoadProf or, for a usable Tlz profile, a filtered copy of it;
    * handleButApply validates against whichever is held here.
    */
   EPROF_Store eprofStore;
   EACAL_Store eacalStore;

	/**
	 * Proposed or last applied billing bounds; handleButReject restores the fields to these, and
	 * they stay -1 until the first attach gets past all checks.
	 */
	long lBillStartDate;
	long lBillEndDate;
	/**
	 * Profile and SU spans read on attach; -1 means the bound is not known.
	 */
	long lProfStart;
	long lProfEnd;
	long lSuStart;
	long lSuEnd;
	
	/**
	 * A single listener instance shared by the panel itself and both timestamp fields.
	 */
	PropertyChangeListener pcl = null;

	/**
	 * Patterns for ECA_Sprintf: the date-only and time-only ones are used separately in the gap
	 * message of handleButApply, the combined one for the read-only span fields, and the widest
	 * one for the two editable fields.
	 */
	private final static String STR_FORMAT_DATE = "%D.%M.%Y";
	private final static String STR_FORMAT_TIME = "%h:%m:%s";
	private final static String STR_FORMAT_DATETIME = "%D.%M.%Y  %h:%m:%s";
	private final static String STR_FORMAT_ECATXTFLD = "%D.%M.%Y   %h:%m:%s";

	/**
	 * res must be set before initialize, which reads every label text from it; any exception is
	 * only printed, which can leave a half-built panel.
	 */
	public ALG_Pnl_ChsBllBrds(ALG_MainKtxt algKtxt_ap) {
	   super();
	   try {
	      algKtxt = algKtxt_ap;
	      res = algKtxt_ap.res_na;

	      initialize();
	   }
	   catch (Exception ex) {
	      ex.printStackTrace();
	   }
	}

	/**
	 * Rebuilds the panel's whole state from the context each time it is called; nothing in this
	 * class calls it directly. The four guards below share one pattern: show an error, put the
	 * error text into all six fields and lock the panel with setState(0).
	 */
	void this_ancestorAdded(AncestorEvent e) {

		res = algKtxt.res_na;

      
      // Reset first so spans from an earlier attach cannot survive into this one when a store is
      // now missing.
      lProfStart	= -1;
      lProfEnd	= -1;
      lSuStart	= -1;
      lSuEnd	= -1;
      
      if(algKtxt.clKtxt.objLoadProf != null) {
         eprofStore = algKtxt.clKtxt.objLoadProf;
         lProfStart  = eprofStore.lZstStart;
         lProfEnd    = eprofStore.lZstEnd;
      }
      else eprofStore = null;

      if(eprofStore == null) {
         ESO_Dlg_ErrorMsg.showError(this,new StringBuffer(res.getString("STR_PCBB_KEIN_LASTGANG_GELADEN")).append("!").toString(),res.getString("STR_PCBB_FEHLER"));
			txtfLPvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfLPbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfSUvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfSUbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
			ecaZstTxtfBBvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			ecaZstTxtfBBbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
	      setState(0);
	      return;
      }
      
      // A profile store that exists but is flagged empty is refused the same way as a missing one.
      if(eprofStore.bIsEmpty) {
         ESO_Dlg_ErrorMsg.showError(this,res.getString("ALG_Pnl_ChsBllBrds.STR.NoRPsAvail"),res.getString("STR_PCBB_FEHLER"));
         txtfLPvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfLPbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfSUvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfSUbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
			ecaZstTxtfBBvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			ecaZstTxtfBBbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
	      setState(0);
	      return;
      }
      
      if(algKtxt.clKtxt.objCalendar != null) {
         eacalStore = algKtxt.clKtxt.objCalendar;
         lSuStart    = eacalStore.lSuStart;
         lSuEnd      = eacalStore.lSuStop;
      }
      else eacalStore = null;

      if(eacalStore == null) {
         ESO_Dlg_ErrorMsg.showError(this,new StringBuffer(res.getString("STR_PCBB_KEIN_SU_GELADEN")).append("!").toString(),res.getString("STR_PCBB_FEHLER"));
			txtfLPvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfLPbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfSUvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfSUbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
			ecaZstTxtfBBvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			ecaZstTxtfBBbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
	      setState(0);
	      return;
      }

      // A Tlz profile is only usable when bTlzHasRefTimeBase is set; otherwise the panel is locked
      // like in the cases above.
      if(eprofStore.bIsTlz && !eprofStore.bTlzHasRefTimeBase) {
         ESO_Dlg_ErrorMsg.showError(this,
                                              new StringBuffer(res.getString("STR_PCBB_KEINE_ZST_VORHANDEN")).append("!").toString(),
                                              res.getString("STR_PCBB_FEHLER"));
			txtfLPvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfLPbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfSUvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			txtfSUbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
			ecaZstTxtfBBvon.setText(new String(res.getString("STR_PCBB_FEHLER")));
			ecaZstTxtfBBbis.setText(new String(res.getString("STR_PCBB_FEHLER")));
			setState(0);
			return;
      }

      // For a usable Tlz profile the span comes from the result of delRpWithNoZST on getClone();
      // that result replaces only this panel's eprofStore, not the context's objLoadProf. If it
      // throws, the trace is printed and the method returns without touching fields or state.
      if(eprofStore.bIsTlz && eprofStore.bTlzHasRefTimeBase) {
          try {
            eprofStore = EPROF_BuildStore_Tlz.delRpWithNoZST(eprofStore.getClone());
            lProfStart = eprofStore.lZstStart;
            lProfEnd   = eprofStore.lZstEnd;

         }
         catch(Exception ee) {
            ee.printStackTrace();
            return;
         }
            
      }

      
      // A -1 bound shows a placeholder instead of a formatted date.
      if(-1 != lProfStart)
         txtfLPvon.setText(new String(ECA_Sprintf.toString(lProfStart,STR_FORMAT_DATETIME)));
      else
         txtfLPvon.setText("--.--.-- , --:--:--");

      if(-1 != lProfEnd)
         txtfLPbis.setText(new String(ECA_Sprintf.toString(lProfEnd,STR_FORMAT_DATETIME)));
      else
         txtfLPbis.setText("--.--.-- , --:--:--");

      // A calendar store without its own SU bound falls back to the profile bound, both on screen
      // and in lSuStart/lSuEnd, so the overlap below reduces to the profile span on that side.
      if(-1 != eacalStore.lSuStart)
         txtfSUvon.setText(new String(ECA_Sprintf.toString(eacalStore.lSuStart,STR_FORMAT_DATETIME)));
      else {
         txtfSUvon.setText(new String(ECA_Sprintf.toString(lProfStart,STR_FORMAT_DATETIME)));
         lSuStart = lProfStart;
      }

      if(-1 != eacalStore.lSuStop)
         txtfSUbis.setText(new String(ECA_Sprintf.toString(eacalStore.lSuStop,STR_FORMAT_DATETIME)));
      else {
         txtfSUbis.setText(new String(ECA_Sprintf.toString(lProfEnd,STR_FORMAT_DATETIME)));
         lSuEnd = lProfEnd;
      }
      
      // The proposal is the overlap of both spans, that is, the later start and the earlier end.
      // Example: profile 1000..5000 and SU 2000..9000 give 2000..5000.
      if(lProfStart >= lSuStart)
         lBillStartDate = lProfStart;
      else
         lBillStartDate = lSuStart;

      if(lProfEnd <= lSuEnd)
         lBillEndDate = lProfEnd;
      else
         lBillEndDate = lSuEnd;

      // A period already stored in the context wins over the computed overlap, provided both
      // stamps pass isValid and neither is -1; an earlier Apply therefore survives re-attaching.
      if(		EAO_Timestamp.isValid(algKtxt.clKtxt.eaoTsBillStart)
      		&&	EAO_Timestamp.isValid(algKtxt.clKtxt.eaoTsBillEnd)
      		&&	((-1) != algKtxt.clKtxt.eaoTsBillStart.getLTimestamp())
      		&&	((-1) != algKtxt.clKtxt.eaoTsBillEnd.getLTimestamp())
      	) {
         lBillStartDate = algKtxt.clKtxt.eaoTsBillStart.getLTimestamp();
         lBillEndDate   = algKtxt.clKtxt.eaoTsBillEnd.getLTimestamp();
      }

      // Fields become editable, but Apply and Reject stay off until a field reports a change.
      setState(1);
      
      // Both fields get the same lower and upper limits on their data model, the proposed start
      // and end. Fresh EAO_Timestamp objects with empty input disallowed are pushed so that the
      // fields show the proposal.
      eaoTsBBvon = new EAO_Timestamp(lBillStartDate);
      eaoTsBBvon.setBEmptyAllowed(false);
      ecaZstTxtfBBvon.setStrFormat(STR_FORMAT_ECATXTFLD);
      ecaZstTxtfBBvon.getEsoDm().setLLowerLimit(lBillStartDate);
      ecaZstTxtfBBvon.getEsoDm().setLUpperLimit(lBillEndDate);
      ecaZstTxtfBBvon.setLTimestamp(eaoTsBBvon);

      eaoTsBBbis = new EAO_Timestamp(lBillEndDate);
      eaoTsBBbis.setBEmptyAllowed(false);
      ecaZstTxtfBBbis.setStrFormat(STR_FORMAT_ECATXTFLD);
      ecaZstTxtfBBbis.getEsoDm().setLLowerLimit(lBillStartDate);
      ecaZstTxtfBBbis.getEsoDm().setLUpperLimit(lBillEndDate);
      ecaZstTxtfBBbis.setLTimestamp(eaoTsBBbis);

      // The proposal is written back at once, so the context holds a billing period even if Apply
      // is never pressed.
      algKtxt.clKtxt.eaoTsBillStart = new EAO_Timestamp(lBillStartDate);
      algKtxt.clKtxt.eaoTsBillEnd   = new EAO_Timestamp(lBillEndDate);

   }


	/**
	 * Reacts only to the value-change event of the timestamp fields; any other event reaching the
	 * shared listener, including the ones this panel fires itself, does not match and is ignored.
	 * Nothing in this class calls it directly.
	 */
	void this_propertyChange(PropertyChangeEvent e) {
      if(e.getPropertyName().equals("ESO_Tf_Timestamp.Val.Changed")) {

         // Two notifications with null old and new values; the standard property-change support
         // delivers these, because it only suppresses equal non-null values.
         firePropertyChange(new StringBuffer("A").append("n").append("_")
         	.append("A").append("L").append("G").append("_").append("D")
         	.append("l").append("g").append("_").append("W").append("i")
         	.append("z").append("z").append("M").append("a").append("i")
         	.append("n").append("-").append(">").append("B").append("u")
         	.append("s").append("y").toString(),	null,null
         	);
         firePropertyChange(new StringBuffer("S").append("T").append("R")
         	.append("_").append("P").append("C").append("E").append("_")
         	.append("A").append("L").append("G").append("_").append("P")
         	.append("N").append("L").append("_").append("C").append("H")
         	.append("S").append("B").append("L").append("L").append("B")
         	.append("R").append("D").append("S").append("_").append("B")
         	.append("U").append("S").append("Y").toString()
         	,null		,null
         	);
           
         // Enables both buttons and moves focus to Apply.
         setState(99);
      }
	}

   /**
    * Discards edits by resetting both fields to lBillStartDate/lBillEndDate, which hold the
    * proposal from the last attach or the last applied period; the context is left unchanged.
    */
   public void handleButReject() {

      eaoTsBBvon = new EAO_Timestamp(lBillStartDate);
      eaoTsBBvon.setBEmptyAllowed(false);
      ecaZstTxtfBBvon.setLTimestamp(eaoTsBBvon);
      
      eaoTsBBbis = new EAO_Timestamp(lBillEndDate);
      eaoTsBBbis.setBEmptyAllowed(false);
      ecaZstTxtfBBbis.setLTimestamp(eaoTsBBbis);

      // Built the same way as the pair at the end of handleButApply, so listeners get one signal
      // for both outcomes.
      firePropertyChange(new StringBuffer("A").append("n").append("_")
      	.append("A").append("L").append("G").append("_").append("D")
      	.append("l").append("g").append("_").append("W").append("i")
      	.append("z").append("z").append("M").append("a").append("i")
      	.append("n").append("-").append(">").append("R").append("e")
      	.append("a").append("d").append("y").toString()
      	,null
      	,null
      	);
      firePropertyChange(new StringBuffer("S").append("T").append("R")
      	.append("_").append("P").append("C").append("E").append("_")
      	.append("A").append("L").append("G").append("_").append("P")
      	.append("N").append("L").append("_").append("C").append("H")
      	.append("S").append("B").append("L").append("L").append("B")
      	.append("R").append("D").append("S").append("_").append("R")
      	.append("E").append("A").append("D").append("Y").toString()
      	,null
      	,null
      	);

      // Buttons go off again until the next edit.
      setState(1);

   }


   /**
    * Checks run in a fixed order, and each failure shows an error and returns, leaving
    * lBillStartDate/End and the context untouched. The order is: day-in-month of start, then of
    * end, start inside the profile span, end inside it, end strictly after start, and finally
    * whether each bound falls between two profile timestamps.
    */
   public void handleButApply() {
      int nTmpDayVon,nTmpMonthVon,nTmpYearVon;
      int nTmpDayBis,nTmpMonthBis,nTmpYearBis;
      long lDateTimeVon,lDateTimeBis;

      // Each getLTimestamp call reads the field again; day, month and year are split out for the
      // check in ALG_Dlg_Tools.
      nTmpDayVon   = ECA_Tools.getDay(ecaZstTxtfBBvon.getLTimestamp());
      nTmpMonthVon = ECA_Tools.getMonth(ecaZstTxtfBBvon.getLTimestamp());
      nTmpYearVon  = ECA_Tools.getYear(ecaZstTxtfBBvon.getLTimestamp());
         
      // A failing check beeps before the error dialog.
      if(!ALG_Dlg_Tools.checkDateOnLastDayInMonthWithYear(nTmpDayVon,nTmpMonthVon,nTmpYearVon)) {
         java.awt.Toolkit.getDefaultToolkit().beep();
         ESO_Dlg_ErrorMsg.showError(this,                                                        
                                               new StringBuffer(res.getString("STR_PCBB_ERR_TAGIMMONAT_VON")).append("!").toString(),
                                               res.getString("STR_PCBB_FEHLER"));
         return;
      }

      nTmpDayBis   = ECA_Tools.getDay(ecaZstTxtfBBbis.getLTimestamp());
      nTmpMonthBis = ECA_Tools.getMonth(ecaZstTxtfBBbis.getLTimestamp());
      nTmpYearBis  = ECA_Tools.getYear(ecaZstTxtfBBbis.getLTimestamp());
         
      if(!ALG_Dlg_Tools.checkDateOnLastDayInMonthWithYear(nTmpDayBis,nTmpMonthBis,nTmpYearBis)) {
         java.awt.Toolkit.getDefaultToolkit().beep();                    
         ESO_Dlg_ErrorMsg.showError(this,                                                        
                                               new StringBuffer(res.getString("STR_PCBB_ERR_TAGIMMONAT_BIS")).append("!").toString(),
                                               res.getString("STR_PCBB_FEHLER"));
         return;
      }
         
      // These raw stamps are used for all further checks and become the new period if every check
      // passes.
      lDateTimeVon = ecaZstTxtfBBvon.getLTimestamp();
      lDateTimeBis = ecaZstTxtfBBbis.getLTimestamp();      

      // The span comes from eprofStore, which for a Tlz profile is the filtered copy made on
      // attach; both ends are inclusive.
      if((lDateTimeVon >= eprofStore.lZstStart) && (lDateTimeVon <= eprofStore.lZstEnd)) {
         if((lDateTimeBis <= eprofStore.lZstEnd) && (lDateTimeBis >= eprofStore.lZstStart)) {
            // Equal start and end are refused as well.
            if(lDateTimeBis > lDateTimeVon) {
            
               Object[] objArr = null;

               // A start lying strictly between two profile timestamps is refused, and the message
               // offers the neighbouring stamps as choices. A null result or a TRUE first slot
               // lets the value pass.
               objArr = getPrevNextTimStmp(lDateTimeVon,eprofStore);
               
               if(((objArr != null) && (!((Boolean)objArr[0]).booleanValue())))
               {
                  String strTimePrev = ECA_Sprintf.toString(((Long)objArr[1]).longValue(),STR_FORMAT_TIME);
                  String strDatePrev = ECA_Sprintf.toString(((Long)objArr[1]).longValue(),STR_FORMAT_DATE);
                  String strTimeNext = ECA_Sprintf.toString(((Long)objArr[2]).longValue(),STR_FORMAT_TIME);
                  String strDateNext = ECA_Sprintf.toString(((Long)objArr[2]).longValue(),STR_FORMAT_DATE);

                  ESO_Dlg_ErrorMsg.showError(this,
                                                       new StringBuffer(res.getString("STR_PCBB_KEIN_MESSWERT_VON_ZST")).append(".")
                  	.append("\n").append(res.getString("STR_PCBB_AUSWAHL")).append(":").append("\n").append(strDatePrev)
                  	.append(", ").append(strTimePrev).append("  ")
                  	.append(res.getString("STR_PCBB_ODER")).append("  ")
                  	.append(strDateNext).append(", ").append(strTimeNext)
                  	.toString(),
                  	res.getString("STR_PCBB_FEHLER")
                  	);

                  return;
               }

               // Same gap test for the end, run only after the start has passed.
               objArr = getPrevNextTimStmp(lDateTimeBis,eprofStore);
               
               if(((objArr != null) && (!((Boolean)objArr[0]).booleanValue())))
               {
                  String strTimePrev = ECA_Sprintf.toString(((Long)objArr[1]).longValue(),STR_FORMAT_TIME);
                  String strDatePrev = ECA_Sprintf.toString(((Long)objArr[1]).longValue(),STR_FORMAT_DATE);
                  String strTimeNext = ECA_Sprintf.toString(((Long)objArr[2]).longValue(),STR_FORMAT_TIME);
                  String strDateNext = ECA_Sprintf.toString(((Long)objArr[2]).longValue(),STR_FORMAT_DATE);

                  ESO_Dlg_ErrorMsg.showError(this,
                                                       new StringBuffer(res.getString("STR_PCBB_KEIN_MESSWERT_BIS_ZST")).append(".")
                  	.append("\n").append(res.getString("STR_PCBB_AUSWAHL")).append(":").append("\n").append(strDatePrev)
                  	.append(", ").append(strTimePrev).append("  ")
                  	.append(res.getString("STR_PCBB_ODER")).append("  ")
                  	.append(strDateNext).append(", ").append(strTimeNext)
                  	.toString(),
                  	res.getString("STR_PCBB_FEHLER")
                  	);

                  return;
               }

               // Only here do the accepted values become the baseline that Reject restores.
               lBillStartDate = lDateTimeVon;
               lBillEndDate   = lDateTimeBis;
            }
            else {
               ESO_Dlg_ErrorMsg.showError(this,new StringBuffer(res.getString("STR_PCBB_ENDE_ABR_ZEITR_MUSS_HINTER_START_LIEGEN")).append("!").toString(),res.getString("STR_PCBB_FEHLER"));
               return;
            }
         }
         else {
            ESO_Dlg_ErrorMsg.showError(this,new StringBuffer(res.getString("STR_PCBB_ENDE_ABR_ZEITR_AUSSERHALB_LP")).append("!").toString(),res.getString("STR_PCBB_FEHLER"));
            return;
         }
      }
      else {
         ESO_Dlg_ErrorMsg.showError(this,new StringBuffer(res.getString("STR_PCBB_START_ABR_ZEITR_AUSSERHALB_LP")).append("!").toString(),res.getString("STR_PCBB_FEHLER"));
         return;
      }
      // Written to the shared context before the events fire, so listeners reacting to them can
      // already read the new period.
      algKtxt.clKtxt.eaoTsBillStart = new EAO_Timestamp(lBillStartDate);
      algKtxt.clKtxt.eaoTsBillEnd   = new EAO_Timestamp(lBillEndDate);

      firePropertyChange(new StringBuffer("A").append("n").append("_")
      	.append("A").append("L").append("G").append("_").append("D")
      	.append("l").append("g").append("_").append("W").append("i")
      	.append("z").append("z").append("M").append("a").append("i")
      	.append("n").append("-").append(">").append("R").append("e")
      	.append("a").append("d").append("y").toString()
      	,null
      	,null
      	);
      firePropertyChange(new StringBuffer("S").append("T").append("R")
      	.append("_").append("P").append("C").append("E").append("_")
      	.append("A").append("L").append("G").append("_").append("P")
      	.append("N").append("L").append("_").append("C").append("H")
      	.append("S").append("B").append("L").append("L").append("B")
      	.append("R").append("D").append("S").append("_").append("R")
      	.append("E").append("A").append("D").append("Y").toString()
      	,null
      	,null
      	);

      // Buttons go off until the next edit; fields stay editable, with the limits set on the last
      // attach.
      setState(1);
   }


	/**
	 * Builds the widget tree: three titled groups stacked in a three-row grid, each with a from
	 * row and a to row, and the button bar at the bottom. The profile and SU fields are read-only;
	 * only the two billing fields accept input. Listeners are attached after every widget they
	 * touch exists.
	 */
	private void initialize() {

		this.butApply = new JButton();
		this.butApply.setText(ESO_Ui_Controller.getStrButApply());
		this.butApply.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				handleButApply();
			}
		});

		this.butReject = new JButton();
		this.butReject.setText(ESO_Ui_Controller.getStrButReject());
		this.butReject.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				handleButReject();
			}
		});


		this.pnlButtons = new ESO_JPanel();
		this.pnlButtons.add(this.butReject, null);
		this.pnlButtons.add(this.butApply, null);

		this.lblLPvon = new JLabel();
		this.lblLPvon.setText(new StringBuffer(res.getString("STR_PCBB_VON")).append(":").toString());
		this.lblLPvon.setPreferredSize(new Dimension(50, 27));

		this.txtfLPvon = new JTextField();
		this.txtfLPvon.setPreferredSize(new Dimension(300, 27));
		this.txtfLPvon.setHorizontalAlignment(SwingConstants.CENTER);
		this.txtfLPvon.setEditable(false);

		this.pnlLPvon = new ESO_JPanel();
		FlowLayout flowLayoutLPvon = new FlowLayout();
		flowLayoutLPvon.setAlignment(FlowLayout.LEFT);
		this.pnlLPvon.setLayout(flowLayoutLPvon);
		this.pnlLPvon.add(this.lblLPvon, null);
		this.pnlLPvon.add(this.txtfLPvon, null);

		this.lblLPbis = new JLabel();
		this.lblLPbis.setText(new StringBuffer(res.getString("STR_PCBB_BIS")).append(":").toString());
		this.lblLPbis.setPreferredSize(new Dimension(50, 27));

		this.txtfLPbis = new JTextField();
		this.txtfLPbis.setPreferredSize(new Dimension(300, 27));
		this.txtfLPbis.setHorizontalAlignment(SwingConstants.CENTER);
		this.txtfLPbis.setEditable(false);

		this.pnlLPbis = new ESO_JPanel();
		FlowLayout flowLayoutLPbis = new FlowLayout();
		flowLayoutLPbis.setAlignment(FlowLayout.LEFT);
		this.pnlLPbis.setLayout(flowLayoutLPbis);
		this.pnlLPbis.add(this.lblLPbis, null);
		this.pnlLPbis.add(this.txtfLPbis, null);

		// The row count is set after the layout is attached to the panel; GridLayout reads it when
		// laying out, so this order has no effect.
		GridLayout gridLayoutLP = new GridLayout();
		this.pnlLP = new ESO_JPanel();
		this.pnlLP.setLayout(gridLayoutLP);
		this.pnlLP.setBorder(BorderFactory.createTitledBorder(null, res.getString("STR_PCBB_LASTGANG"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		gridLayoutLP.setRows(2);
		this.pnlLP.add(this.pnlLPvon, null);
		this.pnlLP.add(this.pnlLPbis, null);

		this.lblSUvon = new JLabel();
		this.lblSUvon.setText(new StringBuffer(res.getString("STR_PCBB_VON")).append(":").toString());
		this.lblSUvon.setPreferredSize(new Dimension(50, 27));

		this.txtfSUvon = new JTextField();
		this.txtfSUvon.setPreferredSize(new Dimension(300, 27));
		this.txtfSUvon.setHorizontalAlignment(SwingConstants.CENTER);
		this.txtfSUvon.setEditable(false);

		this.pnlSUvon = new ESO_JPanel();
		FlowLayout flowLayout2 = new FlowLayout();
		flowLayout2.setAlignment(FlowLayout.LEFT);
		this.pnlSUvon.setLayout(flowLayout2);
		this.pnlSUvon.add(this.lblSUvon, null);
		this.pnlSUvon.add(this.txtfSUvon, null);

		this.lblSUbis = new JLabel();
		this.lblSUbis.setText(new StringBuffer(res.getString("STR_PCBB_BIS")).append(":").toString());
		this.lblSUbis.setPreferredSize(new Dimension(50, 27));

		this.txtfSUbis = new JTextField();
		this.txtfSUbis.setPreferredSize(new Dimension(300, 27));
		this.txtfSUbis.setHorizontalAlignment(SwingConstants.CENTER);
		this.txtfSUbis.setEditable(false);

		this.pnlSUbis = new ESO_JPanel();
		FlowLayout flowLayout4 = new FlowLayout();
		flowLayout4.setAlignment(FlowLayout.LEFT);
		this.pnlSUbis.setLayout(flowLayout4);
		this.pnlSUbis.add(this.lblSUbis, null);
		this.pnlSUbis.add(this.txtfSUbis, null);

		GridLayout gridLayoutSU = new GridLayout();
		gridLayoutSU.setRows(2);
		this.pnlSU = new ESO_JPanel();
		this.pnlSU.setLayout(gridLayoutSU);
		this.pnlSU.setBorder(BorderFactory.createTitledBorder(null, res.getString("STR_PCBB_TARIF-SCHALTPROGRAMM"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		this.pnlSU.add(this.pnlSUvon, null);
		this.pnlSU.add(this.pnlSUbis, null);


		lblBBvon = new JLabel();
		lblBBvon.setText(new StringBuffer(res.getString("STR_PCBB_VON")).append(":").toString());
		lblBBvon.setPreferredSize(new Dimension(50, 27));

		this.ecaZstTxtfBBvon = new ESO_Tf_Timestamp();
		this.ecaZstTxtfBBvon.setPreferredSize(new Dimension(300, 27));
       this.ecaZstTxtfBBvon.setEditable(true);

		this.pnlBBvon = new ESO_JPanel();
		FlowLayout flowLayout1 = new FlowLayout();
		flowLayout1.setAlignment(FlowLayout.LEFT);
		this.pnlBBvon.setLayout(flowLayout1);
		this.pnlBBvon.add(this.lblBBvon, null);
		this.pnlBBvon.add(this.ecaZstTxtfBBvon, null);

		this.lblBBbis = new JLabel();
		this.lblBBbis.setText(new StringBuffer(res.getString("STR_PCBB_BIS")).append(":").toString());
		this.lblBBbis.setPreferredSize(new Dimension(50, 27));

     	this.ecaZstTxtfBBbis = new ESO_Tf_Timestamp();
		this.ecaZstTxtfBBbis.setPreferredSize(new Dimension(300, 27));
       this.ecaZstTxtfBBbis.setEditable(true);

		this.pnlBBbis = new ESO_JPanel();
		FlowLayout flowLayout3 = new FlowLayout();
		flowLayout3.setAlignment(FlowLayout.LEFT);
		this.pnlBBbis.setLayout(flowLayout3);
		this.pnlBBbis.add(this.lblBBbis, null);
		this.pnlBBbis.add(this.ecaZstTxtfBBbis, null);

		GridLayout gridLayoutBB = new GridLayout();
		this.pnlBB = new ESO_JPanel();
		this.pnlBB.setLayout(gridLayoutBB);
		this.pnlBB.setBorder(BorderFactory.createTitledBorder(null, res.getString("STR_PCBB_ABRECHNUNGSZEITRAUM"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
		gridLayoutBB.setRows(2);
		this.pnlBB.add(this.pnlBBvon, null);
		this.pnlBB.add(this.pnlBBbis, null);

		GridLayout gridLayoutCenter = new GridLayout();
		this.pnlCenter = new ESO_JPanel();
		this.pnlCenter.setLayout(gridLayoutCenter);
		gridLayoutCenter.setRows(3);
		this.pnlCenter.add(this.pnlLP, null);
		this.pnlCenter.add(this.pnlSU, null);
		this.pnlCenter.add(this.pnlBB, null);

		this.setLayout(new BorderLayout());
		this.add(this.pnlCenter, "Center");
		this.add(this.pnlButtons, "South");


		// Ancestor events drive the refresh from the context.
		this.addAncestorListener(new ALG_Pnl_ChsBllBrds_this_ancestorAdapter(this));


	  	// The same instance is registered on the panel and on both timestamp fields, so field
	  	// changes and this panel's own events reach it alike.
	  	this.pcl = new ALG_Pnl_ChsBllBrds_this_propertyChangeAdapter(this);
		this.addPropertyChangeListener(pcl);

		this.ecaZstTxtfBBvon.addPropertyChangeListener(this.pcl);
		this.ecaZstTxtfBBbis.addPropertyChangeListener(this.pcl);

		// -1 marks every bound as unknown until the first attach.
		lBillStartDate	= -1;
		lBillEndDate	= -1;

		lProfStart		= -1;
		lProfEnd			= -1;

		lSuStart			= -1;
		lSuEnd			= -1;

      // F1 opens this panel's help topic only when the context has a help dialog; otherwise the
      // key does nothing.
      super.setKeyBinding("F1", new AbstractAction() {
      													public void actionPerformed(ActionEvent e) {
      														if(algKtxt.emuDlgHelp != null)
      														algKtxt.emuDlgHelp.showHelp("STR_HLP_ALG_Pnl_ChsBllBrds");
      													}
      	});
	}


	/**
	 * Three states drive the controls: 0 locks everything after a failed attach, 1 allows editing
	 * but no Apply or Reject, and 99 allows both after an edit. Any other number leaves the
	 * controls as they are.
	 */
	public void setState (int nStateNr) {
		switch(nStateNr){
			case 0:
				this.butApply.setEnabled(false);
				this.butReject.setEnabled(false);
				this.ecaZstTxtfBBvon.setEnabled(false);
				this.ecaZstTxtfBBbis.setEnabled(false);

				break;
			case 1:
				this.butApply.setEnabled(false);
				this.butReject.setEnabled(false);
				this.ecaZstTxtfBBvon.setEnabled(true);
				this.ecaZstTxtfBBbis.setEnabled(true);

				break;

			case 99:
				this.butApply.setEnabled(true);
				this.butApply.requestFocus();
				this.butReject.setEnabled(true);
				this.ecaZstTxtfBBvon.setEnabled(true);
				this.ecaZstTxtfBBbis.setEnabled(true);

				break;
			default:

		}
	}

   // Returns {TRUE} if lZst_ap is a profile timestamp, {FALSE, previous, next} if it lies between two, otherwise null.
   private java.lang.Object[] getPrevNextTimStmp(long lZst_ap,EPROF_Store eprofStore_ap) {
      // With no store there is no answer; handleButApply treats null as no objection.
      if(eprofStore_ap == null) {
         return null;
	  }
	  
      java.lang.Object[] objRes = new java.lang.Object[3];
      // Only the first vector element is read, as an array of timestamps; the gap search finds the
      // enclosing pair correctly only when these ascend.
      long lArrZstProf[] 	= (long[]) eprofStore_ap.vecProfile.elementAt(0);
      long lTempTime			= 0;
      // The first gap is measured from lZstStart rather than from the array's first element.
      long lPrevTime			= eprofStore_ap.lZstStart;
      
      // Example with stamps 1000, 1900, 2800 and lZstStart 1000. A query of 1900 returns {TRUE} at
      // the second element. A query of 2000 fails the gap test against 1000..1000 and 1000..1900,
      // then returns {FALSE, 1900, 2800}. A query of 3000 runs off the end and returns null.
      for(int i = 0; i < lArrZstProf.length; i++) {
         lTempTime = lArrZstProf[i];
         
         // An exact hit fills only the first slot; slots 1 and 2 stay null.
         if(lTempTime == lZst_ap) {
            objRes[0] = new java.lang.Boolean(true);
            return objRes;
         }
         
         // Both ends are exclusive, so a query equal to lPrevTime is never reported as a gap.
         if((lZst_ap > lPrevTime) && (lZst_ap < lTempTime)) {
            objRes[0] = new java.lang.Boolean(false);
            objRes[1] = new java.lang.Long(lPrevTime);
            objRes[2] = new java.lang.Long(lTempTime);
            return objRes;
         }
      
         lPrevTime = lTempTime;
      }

      // Queries at or above the last timestamp, or at or below lZstStart without an exact hit, end
      // up here.
      return null;
   }


}
