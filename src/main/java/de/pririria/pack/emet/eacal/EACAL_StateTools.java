package de.pririria.pack.emet.eacal;

import de.pririria.pack.eca.ECA_Tools;

import java.util.Vector;

/**
 * Provides the "getStateVec()"- Method, which computes the tariff states
 * between two time-stamps from the tables of an EACAL_Store.
 */
public class EACAL_StateTools {

	/**
	 * Walks day by day from the start day to the end day and appends one EACAL_State per action
	 * time-stamp found. Each new state is a clone of the previous one with the kum reset, so
	 * tariffs carry over. A non-null eacalState_ap is itself used and reset as the first state, so
	 * the caller's object is changed. The result is empty if no action falls in the range.
	 */
	public static Vector getStateVec(EACAL_Store eacalStore_ap, long lStartZST_ap, long lEndZST_ap, EACAL_State eacalState_ap) throws EACAL_Exception {

		EACAL_State eacalState = null;
		EACAL_Ktxt eacalKtxt = null;

		if (eacalStore_ap == null)
			throw new EACAL_Exception("0703_EACAL_STTOOL_GVS_NOSU");

		// Only negative stamps are rejected. The order of start and end is not checked here.
		if (lStartZST_ap < 0 || lEndZST_ap < 0)
			throw new EACAL_Exception("0704_EACAL_STTOOL_GVS_ZSTS_NOTOK");

		try {
			
			Vector vecRes = new Vector();
			eacalKtxt = new EACAL_Ktxt();
			long lTempDate = lStartZST_ap;
			
			/*
			 * Handle the intermediate days:
			 */
			eacalKtxt.lLastActionTimeStamp = -1;
			while (lTempDate < ECA_Tools.get0oClock(lEndZST_ap)) { // We don't
																    // know the
																   // times for
																  // "..._ap"
																 // we use...
				eacalKtxt = getDayIndex(eacalStore_ap, eacalKtxt, lTempDate);
				eacalKtxt.bEndOfActions = false;
				while (!eacalKtxt.bEndOfActions) {
					// The stop time is compared with strict less-than. Because TP stamps have 00
					// seconds, a stop of 235959 admits every minute up to 23:59.
					eacalKtxt = getActionIndex(eacalStore_ap, 23, 59, 59, eacalKtxt); // do only the actions of this day

					if (!eacalKtxt.bEndOfActions) {
						// Splits the HHMMSS stamp and puts it on the current day. For example,
						// 143015 gives hour 14, minute 1430 - 1400 = 30 and second 143015 - 143000
						// = 15.
						long lZstSu = ECA_Tools.getDate(ECA_Tools.getDay(lTempDate), ECA_Tools.getMonth(lTempDate), ECA_Tools.getYear(lTempDate), (int)(eacalKtxt.lLastActionTimeStamp / 10000), (int)((eacalKtxt.lLastActionTimeStamp / 100) - (eacalKtxt.lLastActionTimeStamp / 10000) * 100), (int)(eacalKtxt.lLastActionTimeStamp - (eacalKtxt.lLastActionTimeStamp / 100) * 100));

						if (eacalKtxt.nArrIndexAction != null) {

							if (vecRes.size() > 0) {
								eacalState = ((EACAL_State)vecRes.elementAt(vecRes.size() - 1)).getClone();
								eacalState.resetKum();
							} else {
								if (eacalState_ap != null) {
									eacalState = eacalState_ap;
									eacalState.resetKum();
								} else
									eacalState = new EACAL_State();
							}

							for (int i = 0; i < eacalKtxt.nArrIndexAction.length; i++)
								eacalState.setTarif(eacalKtxt.nArrIndexAction[i], lZstSu);
						}

						vecRes.addElement(eacalState);
					}
				}

				lTempDate = ECA_Tools.addOneDay(lTempDate);
				// Reset to -1 so that a stamp of 000000 on the next day still counts as later than
				// the last action.
				eacalKtxt.lLastActionTimeStamp = -1; // make sure that the next day starts with the first action...
			}

			/*
			 * Handle the last day:
			 */
			eacalKtxt = getDayIndex(eacalStore_ap, eacalKtxt, lTempDate);
			eacalKtxt.bEndOfActions = false;
			while (!eacalKtxt.bEndOfActions) {
				// On the last day only stamps strictly before the end time count, so an action
				// exactly at lEndZST_ap is not included.
				eacalKtxt = getActionIndex(eacalStore_ap, ECA_Tools.getHour(lEndZST_ap), ECA_Tools.getMinute(lEndZST_ap), ECA_Tools.getSecond(lEndZST_ap), eacalKtxt); // do only the actions of this day up to the end time

				if (!eacalKtxt.bEndOfActions) {
					long lZstSu = ECA_Tools.getDate(ECA_Tools.getDay(lEndZST_ap), ECA_Tools.getMonth(lEndZST_ap), ECA_Tools.getYear(lEndZST_ap), (int)(eacalKtxt.lLastActionTimeStamp / 10000), (int)((eacalKtxt.lLastActionTimeStamp / 100) - (eacalKtxt.lLastActionTimeStamp / 10000) * 100), (int)(eacalKtxt.lLastActionTimeStamp - (eacalKtxt.lLastActionTimeStamp / 100) * 100));

					if (eacalKtxt.nArrIndexAction != null) {

						if (vecRes.size() > 0) {
							eacalState = ((EACAL_State)vecRes.elementAt(vecRes.size() - 1)).getClone();
							eacalState.resetKum();
						} else {
							if (eacalState_ap != null) {
								eacalState = eacalState_ap;
								eacalState.resetKum();
							} else
								eacalState = new EACAL_State();
						}

						for (int i = 0; i < eacalKtxt.nArrIndexAction.length; i++) {
							eacalState.setTarif(eacalKtxt.nArrIndexAction[i], lZstSu);
						}
					}

					vecRes.addElement(eacalState);
				}
			}

			return vecRes;
		
		} catch (Exception e) {
			// Every exception from the block, including 0701 from getDayIndex, is replaced by this
			// code and its text is dropped.
			throw new EACAL_Exception("0702_EACAL_STTOOL_GVS_ERROR");
		}
	}

	/*
	 * This method gets the indices and the actions to be done at the next
	 * action-stamp on the day given previously by the eacalKtxt parameter
	 */
	private static EACAL_Ktxt getActionIndex(EACAL_Store eacalStore_ap, int nStopHour_ap, int nStopMinute_ap, int nStopSecond_ap, EACAL_Ktxt aKtxt_ap) {

		// Finds the next time-stamp after lLastActionTimeStamp and before the stop time among the
		// day's TP and SA entries. It collects every action at that stamp into nArrIndexAction and
		// advances lLastActionTimeStamp. It returns the same object it was given.
		int nHour = -1;
		int nMinute = -1;

		long lTempDateTP = 0;
		long lTempDateSA = 0;
		long lZSTFoundTP = 0; // TimeStampFound at TP ;-)
		long lZSTFoundSA = 0; // TimeStampFound at SA ;-)

		boolean bFoundNewZST_TP = false;
		boolean bFoundNewZST_SA = false;
		boolean bDontCare_SA = false;

		aKtxt_ap.nArrIndexAction = null;

		if (-1 == aKtxt_ap.nIndexTP && aKtxt_ap.nArrIndexSA == null) { // if no TP and no SA found, no action at all
			aKtxt_ap.bEndOfActions = true;
			return aKtxt_ap;
		} else
			aKtxt_ap.bEndOfActions = false; // we have TP or SA, so there's a chance to do actions...

		// For example, 14:30:15 becomes 143015.
		long lStopTime = nStopHour_ap * 10000 + nStopMinute_ap * 100 + nStopSecond_ap;

		// 240000 is above every HHMMSS value of a day, so it marks "nothing found". It also loses
		// every less-than comparison against a real stamp.
		lZSTFoundTP = 240000; // initial value so that everything (<240000)
							 // will be of interest!
		lZSTFoundSA = 240000;

		/*
		 * Process TP first (we'll do the SA-thing later ;-)
		 */

		if (-1 != aKtxt_ap.nIndexTP) {

			bFoundNewZST_TP = false;

			// get the next time-stamp to be found at TPs for this day:
			for (int i = 0; i < eacalStore_ap.ptrTP[aKtxt_ap.nIndexTP].ptrTPElement.length; i++) {

				nHour = eacalStore_ap.ptrTP[aKtxt_ap.nIndexTP].ptrTPElement[i].nHour;
				nMinute = eacalStore_ap.ptrTP[aKtxt_ap.nIndexTP].ptrTPElement[i].nMinute;
				lTempDateTP = (nHour * 10000) + (nMinute * 100);

				// Only the first element in array order that lies after the last action and before
				// the stop time is taken, so the TP elements must be sorted by time for this to be
				// the earliest stamp. TP stamps are built from hour and minute only, so their
				// seconds are always 00.
				if (!bFoundNewZST_TP && lTempDateTP > aKtxt_ap.lLastActionTimeStamp && lTempDateTP < lStopTime) { // only before the
																						   // stop time...

					lZSTFoundTP = lTempDateTP;
					bFoundNewZST_TP = true;
				}
			}

			/*
			 * Now run through the entire TP-array and get all the actions
			 * defined at "lZSTFoundTP":
			 */
			for (int i = 0; i < eacalStore_ap.ptrTP[aKtxt_ap.nIndexTP].ptrTPElement.length; i++) {

				nHour = eacalStore_ap.ptrTP[aKtxt_ap.nIndexTP].ptrTPElement[i].nHour;
				nMinute = eacalStore_ap.ptrTP[aKtxt_ap.nIndexTP].ptrTPElement[i].nMinute;
				lTempDateTP = (nHour * 10000) + (nMinute * 100);

				if ( lZSTFoundTP == lTempDateTP) { // perhaps more than one action for that time-stamp...
					aKtxt_ap = addActionIndex(aKtxt_ap, eacalStore_ap.ptrTP[aKtxt_ap.nIndexTP].ptrTPElement[i].nAction);
				}
			}
		}

		/*
		 * Handle SA if there any given...
		 */

		if (aKtxt_ap.nArrIndexSA != null) {

			bFoundNewZST_SA = false;
			// Starts as true and becomes false only when an SA stamp qualifies, so SA actions are
			// collected only for a real hit.
			bDontCare_SA = true; // set this to "true" at this point in time to avoid usage and get the knowledge back to "false" when finding an element of interest...

			for (int i = 0; i < aKtxt_ap.nArrIndexSA.length; i++) {

				nHour = eacalStore_ap.ptrSA[aKtxt_ap.nArrIndexSA[i]].ptrSAElement.nHour;
				nMinute = eacalStore_ap.ptrSA[aKtxt_ap.nArrIndexSA[i]].ptrSAElement.nMinute;
				lTempDateSA = (nHour * 10000) + (nMinute * 100);

				// take the earliest SA time-stamp after the last action
				// and before the stop time:
				if (lTempDateSA > aKtxt_ap.lLastActionTimeStamp) {
					// Unlike TP, SA takes the minimum over all candidates, so SA entries need no
					// ordering.
					if ( lTempDateSA < lZSTFoundSA && lTempDateSA < lStopTime) {
						lZSTFoundSA = lTempDateSA;
						bFoundNewZST_SA = true;
						bDontCare_SA = false;
					}
				}
			}

			/*
			 * Even there might have been SA's found, we only care about them,
			 * if they defined an action "before" the TP's or at least at the
			 * same time...:
			 */
			if (-1 != aKtxt_ap.nIndexTP && lZSTFoundSA < lZSTFoundTP) {
				// When an SA stamp is strictly earlier than the TP stamp, the TP actions collected
				// above are dropped and only the SA actions at that stamp remain. On equal stamps
				// both sets are kept and merged.
				aKtxt_ap.nArrIndexAction = null; // the TP actions are irrelevant
											    // at this time!
			}

			/*
			 * If TP has been found and the timestamp of this thing is lower
			 * than the precedent SA-search delivered, we don't want to care
			 * about the SA's, they'll have to wait!:
			 */
			if (-1 != aKtxt_ap.nIndexTP && lZSTFoundSA > lZSTFoundTP) { // We only don't care, if lZSTFoundTP has already been set accordingly!
				// An SA stamp later than the TP stamp is skipped for now. Because
				// lLastActionTimeStamp is then set to the TP stamp, the same SA is found again on
				// a later call.
				bDontCare_SA = true;
			}

			/*
			 * Now run through the entire SA-array and get all the actions
			 * defined at "lZSTFoundSA":
			 */
			if (!bDontCare_SA) {
				for (int i = 0; i < aKtxt_ap.nArrIndexSA.length; i++) {

					nHour = eacalStore_ap.ptrSA[aKtxt_ap.nArrIndexSA[i]].ptrSAElement.nHour;
					nMinute = eacalStore_ap.ptrSA[aKtxt_ap.nArrIndexSA[i]].ptrSAElement.nMinute;
					lTempDateSA = (nHour * 10000) + (nMinute * 100);

					if (lZSTFoundSA == lTempDateSA) { // perhaps more than one
														 // action for that
														// time-stamp...
						aKtxt_ap = addActionIndex(aKtxt_ap, eacalStore_ap.ptrSA[aKtxt_ap.nArrIndexSA[i]].ptrSAElement.nAction);
					}
				}
			}
		}

		// check if we had a success with finding something:
		if (!bFoundNewZST_TP && !bFoundNewZST_SA) { // then nothing to do today anymore...
			// No new stamp from either source means the caller's loop for this day ends.
			aKtxt_ap.bEndOfActions = true;
		}

		// The smaller of the two stamps becomes the new last action. When they are equal, both
		// action lists were merged above.
		if (!aKtxt_ap.bEndOfActions) { // avoid settings when end of procedure
									  // recognized!

			// set the next time-stamp (TP || SA):
			if (lZSTFoundTP < lZSTFoundSA)
				aKtxt_ap.lLastActionTimeStamp = lZSTFoundTP;
			else
				aKtxt_ap.lLastActionTimeStamp = lZSTFoundSA;
		}

		return aKtxt_ap;
	}

	/*
	 * method returns a pointer to the structure-array for the next searches at
	 * day- level (TP's and the actions only...):
	 */

	private static EACAL_Ktxt getDayIndex(EACAL_Store eacalStore_ap, EACAL_Ktxt aKtxt_ap, long lDateOfDay_ap) throws Exception {

		// Sets up eacalKtxt for one day. A JP element matching day and month selects the WP, and
		// the WP gives the TP for the weekday. A matching VT, then a matching VTJ, overrides that
		// TP, so VTJ wins. Within each table the last match in array order wins. nIndexTP and
		// nIndexWP are not reset here, so they keep the previous day's values unless a step below
		// sets them.
		int nTPIndex;

		// reset the VT-, VTJ- and SA-indices (the WP-index is kept):
		aKtxt_ap.nIndexVT = -1;
		aKtxt_ap.nIndexVTJ = -1;
		aKtxt_ap.nArrIndexSA = null;

		// set the weekday:
		aKtxt_ap.nIndexWeekDay = ECA_Tools.getWeekday(lDateOfDay_ap) - 1;

		// First check out if we'll use a JP or the WP:

		if (eacalStore_ap.getJPCount() > 0) {
			for (int i = 0; i < eacalStore_ap.getJPCount(); i++) { // get all JP's one by one...
				for (int j = 0; j < eacalStore_ap.getJPElementCount(i); j++) { // get all elements of that JP...
					if (ECA_Tools.getDay(lDateOfDay_ap) == eacalStore_ap.ptrJP[i].ptrJPElement[j].nDay && ECA_Tools.getMonth(lDateOfDay_ap) == eacalStore_ap.ptrJP[i].ptrJPElement[j].nMonth) { // found an element for the day...
						aKtxt_ap.nIndexJP = i;
						aKtxt_ap.nIndexJPElement = j;

						// as there are elements in the JP, find proper WP:
						try {
							aKtxt_ap.nIndexWP = eacalStore_ap.getWPIndex(eacalStore_ap.ptrJP[aKtxt_ap.nIndexJP].ptrJPElement[aKtxt_ap.nIndexJPElement].nWPNr);
						} catch (Exception ae) {
							throw new EACAL_Exception("0701_EACAL_STTOOL_GDI_ERROR", ae.toString());
						}
					}
				}
			}
		}

		/*
		 * Used a WP? Then do it yet:
		 */
		if (-1 != aKtxt_ap.nIndexWP) {

			// get relevant TP first:
			try {
				nTPIndex = eacalStore_ap.getTPIndex(eacalStore_ap.ptrWP[aKtxt_ap.nIndexWP].ptrWPElement.nTPNr[aKtxt_ap.nIndexWeekDay]);
				aKtxt_ap.nIndexTP = nTPIndex;
                                aKtxt_ap.nIndexTPElement = 0;
			} catch (Exception ae) {
				throw new EACAL_Exception("0701_EACAL_STTOOL_GDI_ERROR", ae.toString());
			}
		}

		// Now overwrite thing with some other settings... here's VT:
		if (eacalStore_ap.getVTCount() > 0) { // do this for each EACAL-element in the EACALStore_ap (only ONE should match anyway ;-)
			for (int i = 0; i < eacalStore_ap.getVTCount(); i++) {
				if (ECA_Tools.getDay(lDateOfDay_ap) == eacalStore_ap.ptrVT[i].ptrVTElement.nDay && ECA_Tools.getMonth(lDateOfDay_ap) == eacalStore_ap.ptrVT[i].ptrVTElement.nMonth) { // matches!:
					try {
						nTPIndex = eacalStore_ap.getTPIndex(eacalStore_ap.ptrVT[i].ptrVTElement.nTPNr);
						aKtxt_ap.nIndexTP = nTPIndex;
         	                                aKtxt_ap.nIndexTPElement = 0;
					} catch (Exception ae) {
						throw new EACAL_Exception("0701_EACAL_STTOOL_GDI_ERROR", ae.toString());
					}
					aKtxt_ap.nIndexVT = i;
				}
			}
		}

		// ...and for VTJ:
		if (eacalStore_ap.getVTJCount() > 0) { // do this for each EACAL-element in the EACALStore_ap (only ONE should match anyway ;-)
			for (int i = 0; i < eacalStore_ap.getVTJCount(); i++) {
				if (ECA_Tools.getDay(lDateOfDay_ap) == eacalStore_ap.ptrVTJ[i].ptrVTJElement.nDay && ECA_Tools.getMonth(lDateOfDay_ap) == eacalStore_ap.ptrVTJ[i].ptrVTJElement.nMonth && ECA_Tools.getYear(lDateOfDay_ap) == eacalStore_ap.ptrVTJ[i].ptrVTJElement.nYear) { // matches!:
					try {
						nTPIndex = eacalStore_ap.getTPIndex(eacalStore_ap.ptrVTJ[i].ptrVTJElement.nTPNr);
						aKtxt_ap.nIndexTP = nTPIndex;
                                                aKtxt_ap.nIndexTPElement = 0;
					} catch (Exception ae) {
						throw new EACAL_Exception("0701_EACAL_STTOOL_GDI_ERROR", ae.toString());
					}
					aKtxt_ap.nIndexVTJ = i;
				}
			}
		}

		/*
		 * SA is yet another tricky thing...
		 */

		if (eacalStore_ap.getSACount() > 0) { // do this for each action which is given...:
			for (int i = 0; i < eacalStore_ap.getSACount(); i++) {

				// Periodical codes: 0 is once, on the full date; 1 is daily; 2 is weekly on the
				// matching weekday index; 3 is monthly; 4 is yearly. One SA can match more than
				// one of these branches.
				if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexPeriodicalArray == 0 && ECA_Tools.getDay(lDateOfDay_ap) == eacalStore_ap.ptrSA[i].ptrSAElement.nDay && ECA_Tools.getMonth(lDateOfDay_ap) == eacalStore_ap.ptrSA[i].ptrSAElement.nMonth && // once and date matches...
						ECA_Tools.getYear(lDateOfDay_ap) == eacalStore_ap.ptrSA[i].ptrSAElement.nYear) {
					aKtxt_ap = addSAIndex(aKtxt_ap, i);
				}

				if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexPeriodicalArray == 1) { // every day
					aKtxt_ap = addSAIndex(aKtxt_ap, i);
				}

				if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexPeriodicalArray == 2 && (ECA_Tools.getWeekday(lDateOfDay_ap) - 1) == eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray) { // do that for today if it fits the weekday...
					aKtxt_ap = addSAIndex(aKtxt_ap, i);
				}

				if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexPeriodicalArray == 3) { // monthly, has to be set in that case!!!:

					// fixed day of the month:
					if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 0 && ECA_Tools.getDay(lDateOfDay_ap) == eacalStore_ap.ptrSA[i].ptrSAElement.nDay) {
						aKtxt_ap = addSAIndex(aKtxt_ap, i);
					}

					// Weekday index 7 means a plain day of the month. FirstLast code 2 matches day
					// 1, 1 matches day 2, 3 matches the last day minus one, and 4 matches the last
					// day.
					if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray == 7) { // day:
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 2 && 1 == ECA_Tools.getDay(lDateOfDay_ap)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 1 && 2 == ECA_Tools.getDay(lDateOfDay_ap)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 3 && ECA_Tools.getLastDayOfMonth(lDateOfDay_ap) - 1 == ECA_Tools.getDay(lDateOfDay_ap)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}

						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 4 && ECA_Tools.getLastDayOfMonth(lDateOfDay_ap) == ECA_Tools.getDay(lDateOfDay_ap)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
					}

					if (-1 != eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray && eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray != 7) {
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 2 && ECA_Tools.getDay(lDateOfDay_ap) == ECA_Tools.getFirstWeekdayOfMonth(lDateOfDay_ap, eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
						// The weekday seven days after the first one in the month. For example, a
						// first Monday on the 3rd gives the 10th.
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 1 && ECA_Tools.getDay(lDateOfDay_ap) == 7 + (ECA_Tools.getFirstWeekdayOfMonth(lDateOfDay_ap, eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray))) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 3 && ECA_Tools.getDay(lDateOfDay_ap) == ECA_Tools.getLastWeekdayOfMonth(lDateOfDay_ap, eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray) - 7) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 4 && ECA_Tools.getDay(lDateOfDay_ap) == ECA_Tools.getLastWeekdayOfMonth(lDateOfDay_ap, eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
					}
				}

				// Same codes as monthly, but the first and second matches apply only in January,
				// and the last and second-last only in December.
				if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexPeriodicalArray == 4) { // yearly is complex!:
					// fixed day and month:
					if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 0 && ECA_Tools.getDay(lDateOfDay_ap) == eacalStore_ap.ptrSA[i].ptrSAElement.nDay && ECA_Tools.getMonth(lDateOfDay_ap) == eacalStore_ap.ptrSA[i].ptrSAElement.nMonth) {
						aKtxt_ap = addSAIndex(aKtxt_ap, i);
					}

					if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray == 7) { // day:
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 2 && 1 == ECA_Tools.getDay(lDateOfDay_ap) && 1 == ECA_Tools.getMonth(lDateOfDay_ap)) {
			 				aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 1 && 2 == ECA_Tools.getDay(lDateOfDay_ap) && 1 == ECA_Tools.getMonth(lDateOfDay_ap)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 3 && 30 == ECA_Tools.getDay(lDateOfDay_ap) && 12 == ECA_Tools.getMonth(lDateOfDay_ap)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}

						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 4 && 31 == ECA_Tools.getDay(lDateOfDay_ap) && 12 == ECA_Tools.getMonth(lDateOfDay_ap)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
					}

					if (-1 != eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray && eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray != 7) {
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 2 && ECA_Tools.getMonth(lDateOfDay_ap) == 1 && ECA_Tools.getDay(lDateOfDay_ap) == ECA_Tools.getFirstWeekdayOfMonth(lDateOfDay_ap, eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 1 && 1 == ECA_Tools.getMonth(lDateOfDay_ap) && ECA_Tools.getDay(lDateOfDay_ap) == 7 + (ECA_Tools.getFirstWeekdayOfMonth(lDateOfDay_ap, eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray))) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 3 && ECA_Tools.getMonth(lDateOfDay_ap) == 12 && ECA_Tools.getDay(lDateOfDay_ap) == ECA_Tools.getLastWeekdayOfMonth(lDateOfDay_ap, eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray) - 7) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
						if (eacalStore_ap.ptrSA[i].ptrSAElement.nIndexFirstLastArray == 4 && ECA_Tools.getMonth(lDateOfDay_ap) == 12 && ECA_Tools.getDay(lDateOfDay_ap) == ECA_Tools.getLastWeekdayOfMonth(lDateOfDay_ap, eacalStore_ap.ptrSA[i].ptrSAElement.nIndexWeekdayArray)) {
							aKtxt_ap = addSAIndex(aKtxt_ap, i);
						}
					}
				}
			}
			return aKtxt_ap;
		} else {
			return aKtxt_ap; // no special action required...
		}
	}

	/*
	 * method to add an index to be used for actions from SA:
	 */
	private static EACAL_Ktxt addSAIndex(EACAL_Ktxt aKtxt_ap, int nSAIndex_ap) {

		int[] nArrTemp;

		// Grows by one element per hit. Order of addition is kept and duplicates are not filtered.
		if (aKtxt_ap.nArrIndexSA != null) { // further hit: grow the array by one
			nArrTemp = new int[aKtxt_ap.nArrIndexSA.length + 1];

			for (int i = 0; i < aKtxt_ap.nArrIndexSA.length; i++) {
				nArrTemp[i] = aKtxt_ap.nArrIndexSA[i];
			}
			nArrTemp[nArrTemp.length - 1] = nSAIndex_ap;
			aKtxt_ap.nArrIndexSA = nArrTemp;
			return aKtxt_ap;
		} else { // The first hit at SA
			aKtxt_ap.nArrIndexSA = new int[1];
			aKtxt_ap.nArrIndexSA[0] = nSAIndex_ap;
			return aKtxt_ap;
		}
	}

	/*
	 * method to add an action to be used for actions:
	 */
	private static EACAL_Ktxt addActionIndex(EACAL_Ktxt aKtxt_ap, int nActionIndex_ap) {

		int[] nArrTemp;

		// Same growth as addSAIndex. TP actions come before SA actions when both are kept at one
		// stamp.
		if (aKtxt_ap.nArrIndexAction != null) { // further hit: grow the array by one
			nArrTemp = new int[aKtxt_ap.nArrIndexAction.length + 1];

			for (int i = 0; i < aKtxt_ap.nArrIndexAction.length; i++) {
				nArrTemp[i] = aKtxt_ap.nArrIndexAction[i];
			}
			nArrTemp[nArrTemp.length - 1] = nActionIndex_ap;
			aKtxt_ap.nArrIndexAction = nArrTemp;
			return aKtxt_ap;
		} else { // The first action hit
			aKtxt_ap.nArrIndexAction = new int[1];
			aKtxt_ap.nArrIndexAction[0] = nActionIndex_ap;
			return aKtxt_ap;
		}
	}
}
