package de.pririria.pack.ego;

import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.emu.EMU_SkalTools;

import java.util.Vector;

/**
 * A single diagram axis. setSkal computes the axis, tick and grid geometry from egoBase,
 * addToDrawing emits it into an EGO_DrawingBox, and the static helpers match, create and
 * auto-scale axes for EGO_Values series.
 */
public class EGO_Axis extends EGO_AxisBase {

	public static final int NOT_FOUND = -1;

	/**
	 * Excluded from serialization.
	 */
	private transient EGO_Base egoBase; // shortcut

	/**
	 * Rows are {coarse intervals, fine intervals per coarse interval}, indexed by the mantissa
	 * span from calcAutoSkal. Row 0 is also the fallback.
	 */
	private static final int[][] N_RASTTABLE = 
			{ {5, 5}, {5, 5}, {4, 10}, {6, 5}, {4, 10}, { 5, 5}, {6, 5}, {7, 5}, {4, 10}, {9, 2} };
	/**
	 * Rows are {coarse intervals per time unit, fine intervals per coarse interval}, indexed by
	 * the N_TIME_* values below. Reordering either one breaks calcAutoTime.
	 */
	private static final int[][] N_RAST_TIME =
			{ {3, 10}, {7, 12}, {12, 4}, {4, 3}, {3, 5}, {5, 6}, {10, 2} };
	public static final int N_TIME_SECONDS = 6;
	public static final int N_TIME_MINUTES = 5;
	public static final int N_TIME_QUARTER = 4;
	public static final int N_TIME_HOUR = 3;
	public static final int N_TIME_DAY = 2;
	public static final int N_TIME_WEEK = 1;
	public static final int N_TIME_MONTH = 0;
	/**
	 * Time values are in seconds, since calcVectSkal multiplies by 1000 for a millisecond
	 * timestamp. The "seconds" unit is a 10-second step, and a month is fixed at 30 days.
	 */
	public static final double D_TIME_SECONDS = 10;
	public static final double D_TIME_MINUTE = 60.;
	public static final double D_TIME_MINUTES = 5. * D_TIME_MINUTE;
	public static final double D_TIME_QUARTER = 15. * D_TIME_MINUTE;
	public static final double D_TIME_HOUR = 60. * D_TIME_MINUTE;
	public static final double D_TIME_DAY = 24. * D_TIME_HOUR;
	public static final double D_TIME_WEEK = 7. * D_TIME_DAY;
	public static final double D_TIME_MONTH = 30. * D_TIME_DAY;

	/**
	 * Character cell in view units. Callers scale it by dRaumMax/dViewMax into room units.
	 */
	private static final int N_CHARSIZE_X = 7;
	private static final int N_CHARSIZE_Y = 15;

	public static final double D_DEFAULT_SKAL = 2.;
	public static final double D_DEFAULT_TIME = 0.5 * D_TIME_HOUR;

	// ------------------------------------------------------------

	public EGO_Axis() {
		super();
		return;
		} // end of constructor EGO_Axis()

	/**
	 * egoBase must be set before setProp, which reads egoBase.vAxBa. setProp runs before setSkal,
	 * so the stored counts are used.
	 */
	public EGO_Axis(int nDir_asVal, String strName_asRef, EGO_Base egoBase_asRef) throws EGO_Exception {
		super(nDir_asVal);
		this.strName = strName_asRef;
		this.egoBase = egoBase_asRef;
		this.setProp();
		this.setSkal(this.nGrobSkalAnz, this.nFeinSkalAnz);
		return;

		} // end of constructor EGO_Axis(nDir_asVal, strName_asRef, egoBase_asRef)

	/**
	 * setSkal runs first, so changed counts or egoBase margins take effect here. Draw order is
	 * axis line, arrow, unit, remark, then ticks and labels.
	 */
	public void addToDrawing(EGO_DrawingBox drwBox) throws EGO_Exception {
		// z = 0
		int nFsumme = 0;
		// erst alles neu setzen
		this.setSkal(this.nGrobSkalAnz, this.nFeinSkalAnz);
		Vector vecSkalTexte = this.calcVectSkal(); // incl. nGrobSkalAnz+1

		// Achse selbst
		EGO_Dot3d[] dotList = new EGO_Dot3d[2];
		dotList[0] = this.dotBeg;
		dotList[1] = this.dotEnd;
		drwBox.addLine(new EGO_Line(dotList, this.colAxis));
		// Pfeil
		if (this.bArow) {
			dotList = new EGO_Dot3d[3];
			dotList[0] = this.dotPfBeg;
			dotList[1] = this.dotEnd;
			dotList[2] = this.dotPfEnd;
			drwBox.addLine(new EGO_Line(dotList));
			} // end if then Pfeil
		// Achsename
		if (this.bUnit) {
			drwBox.addText(new EGO_Text(this.strUnit, this.dotUnitTxt, this.nUnitTxtTyp, this.nUnitTxtDir, this.colText));
			} // end if then Achsenbezeichnung
		// remark
		if (this.strRem != null) {
			// The remark is drawn only when nDirProp is 1 or 2.
			if (EGO_Finals.AXISDIR_X == this.nDirProp || EGO_Finals.AXISDIR_Y == this.nDirProp) {
				drwBox.addText(new EGO_Text(this.strRem, this.dotRemTxt, EGO_Finals.SKALTYP_MIOB, EGO_Finals.SKALDIR_NORMAL, this.colText));
				} // end if then nur für x und y-Achse
			} // end if then remark
		// Skala
		int nNextGrobBegX = this.nGrobSkalBegX;
		int nNextGrobBegY = this.nGrobSkalBegY;
		int nNextGrobBegZ = this.nGrobSkalBegZ;

		int nNextGrobEndX = this.nGrobSkalEndX;
		int nNextGrobEndY = this.nGrobSkalEndY;
		int nNextGrobEndZ = this.nGrobSkalEndZ;

		int nNextTextX = this.dotSkalTxt.nX;
		int nNextTextY = this.dotSkalTxt.nY;
		int nNextTextZ = this.dotSkalTxt.nZ;

		// Runs nGrobSkalAnz + 1 times. The break below stops before advancing, so fine ticks
		// appear only between coarse ticks.
		for (int nG = 0; nG <= this.nGrobSkalAnz; nG++) {
			// Grob-Kreuz noch weg
			if (nNextGrobBegX == this.nXkreuz
					|| nNextGrobBegY == this.nYkreuz
					|| nNextGrobBegZ == this.nZkreuz) {
				// nichts machen
				}
			// Grob-Skala-Strich
			else { // else if -- if then Anfangs-Teilstrich
				EGO_Dot3d dotHlpGbeg = new EGO_Dot3d(nNextGrobBegX, nNextGrobBegY, nNextGrobBegZ);
				EGO_Dot3d dotHlpGend = new EGO_Dot3d(nNextGrobEndX, nNextGrobEndY, nNextGrobEndZ);
				dotList = new EGO_Dot3d[2];
					dotList[0] = dotHlpGbeg;
					dotList[1] = dotHlpGend;
				drwBox.addLine(new EGO_Line(dotList, this.colSkal));
				// Grob-Gitter
				if (this.bGrid) {
					// Grid positions are computed from nG, not accumulated, so a skipped tick does
					// not shift later grid lines.
					int nNextGridBegX = this.nGridBegX + (nG * this.nGrobSkalDeltaX);
					int nNextGridBegY = this.nGridBegY + (nG * this.nGrobSkalDeltaY);
					int nNextGridBegZ = this.nGridBegZ + (nG * this.nGrobSkalDeltaZ);

					int nNextGridEndX = this.nGridEndX + (nG * this.nGrobSkalDeltaX);
					int nNextGridEndY = this.nGridEndY + (nG * this.nGrobSkalDeltaY);
					int nNextGridEndZ = this.nGridEndZ + (nG * this.nGrobSkalDeltaZ);

					dotHlpGbeg = new EGO_Dot3d(nNextGridBegX, nNextGridBegY, nNextGridBegZ);
					dotHlpGend = new EGO_Dot3d(nNextGridEndX, nNextGridEndY, nNextGridEndZ);
					dotList = new EGO_Dot3d[2];
						dotList[0] = dotHlpGbeg;
						dotList[1] = dotHlpGend;
					drwBox.addLine(new EGO_Line(dotList, this.fGridTyp, 1, this.colGrid));
					// Unterbrechung
					drwBox.addLine(null);
					} // end if then Grob-Gitter
				} // end else if -- if then Grob-Skala-Strich
			// Grob-Skala-Text
			int nTxtBezug = this.nSkalTyp;
			int nX = 0;
			// Text
			this.strSkalTxt = (String) vecSkalTexte.elementAt(nG);
			// Only for nDirProp 1 or -1, the first label uses anchor 0 and is moved left by
			// nGrLaen.
			if (0 == nG && (EGO_Finals.AXISDIR_X_INV == this.nDirProp || EGO_Finals.AXISDIR_X == this.nDirProp)) {
				nTxtBezug = EGO_Finals.SKALTYP_LIOB;
				nX = -this.egoBase.nGrLaen;
				strSkalTxt = strSkalTxt + "  ";
				} // end if then Anfang x-/y-Skala Text
			else if (this.nGrobSkalAnz == nG && (EGO_Finals.AXISDIR_X_INV == this.nDirProp || EGO_Finals.AXISDIR_X == this.nDirProp)) {
				nTxtBezug = EGO_Finals.SKALTYP_REOB;
				nX = -nNextTextX + this.dotEnd.nX;
				strSkalTxt = "  " + strSkalTxt;
				} // end elseif Ende x-/y-Skala Text
			else if (EGO_Finals.AXISDIR_X_INV == this.nDirProp || EGO_Finals.AXISDIR_X == this.nDirProp) {
				strSkalTxt = " " + strSkalTxt + " ";
				} // end else x-/y-Skala Text: Leerzeichen vor und hinter Zahl geben
			EGO_Dot3d dotTxtPos = new EGO_Dot3d(nNextTextX + nX, nNextTextY, nNextTextZ);
			drwBox.addText(new EGO_Text(strSkalTxt, dotTxtPos, nTxtBezug, this.nSkalDir, this.colText));

			if (nG == this.nGrobSkalAnz) break;

			// weitere Grob-Skala-Strich
			// und zugeh. Fein-Skala-Strich
			nNextGrobBegX += this.nGrobSkalDeltaX;
			nNextGrobBegY += this.nGrobSkalDeltaY;
			nNextGrobBegZ += this.nGrobSkalDeltaZ;

			nNextGrobEndX += this.nGrobSkalDeltaX;
			nNextGrobEndY += this.nGrobSkalDeltaY;
			nNextGrobEndZ += this.nGrobSkalDeltaZ;

			nNextTextX += this.nGrobSkalDeltaX;
			nNextTextY += this.nGrobSkalDeltaY;
			nNextTextZ += this.nGrobSkalDeltaZ;
			
			// nFsumme counts fine positions from the crossing point across all intervals. With
			// nFeinSkalAnz 5, coarse ticks sit at positions 0, 5, 10 and fine ticks at 1 to 4 and
			// 6 to 9. This increment skips the coarse position.
			nFsumme++;

			for (int nF=1; nF < this.nFeinSkalAnz; nF++) {

				// Fein-Skala-Strich
				int nNextFeinBegX = this.nFeinSkalBegX + (nFsumme * this.nFeinSkalDeltaX);
				int nNextFeinBegY = this.nFeinSkalBegY + (nFsumme * this.nFeinSkalDeltaY);
				int nNextFeinBegZ = this.nFeinSkalBegZ + (nFsumme * this.nFeinSkalDeltaZ);

				int nNextFeinEndX = this.nFeinSkalEndX + (nFsumme * this.nFeinSkalDeltaX);
				int nNextFeinEndY = this.nFeinSkalEndY + (nFsumme * this.nFeinSkalDeltaY);
				int nNextFeinEndZ = this.nFeinSkalEndZ + (nFsumme * this.nFeinSkalDeltaZ);

				EGO_Dot3d dotHlpFbeg = new EGO_Dot3d(nNextFeinBegX, nNextFeinBegY, nNextFeinBegZ);
				EGO_Dot3d dotHlpFend = new EGO_Dot3d(nNextFeinEndX, nNextFeinEndY, nNextFeinEndZ);
				dotList = new EGO_Dot3d[2];
					dotList[0] = dotHlpFbeg;
					dotList[1] = dotHlpFend;
				drwBox.addLine(new EGO_Line(dotList, this.colSkal));
				// neue Strich-Position
				nFsumme++;
				} // end for Fein-Skala-Strich

			} // end for and Skala

		// fertig
		return;

		} // end of method addToDrawing()


	/**
	 * Writes the axis name, start value and unit as one text. Nothing happens if drwBox or
	 * dotToStart is null.
	 */
	public void addToOrigin(EGO_DrawingBox drwBox,
							EGO_Dot3d dotToStart) {
		EGO_Text oriText = null;
		String strOut = null;

		// z = 0
		if (null == drwBox || null == dotToStart) return;

		strOut = this.strName.trim();
		if (this.bSkalIsTime) {
			strOut += ": " + ECA_Sprintf.toString(this.dBeg, "%D.%M.%Y %h:%m:%s") + " [" + this.strUnit + "]";
			}
		else { // else if then Datum
			strOut += ": " + this.dBeg + " [" + this.strUnit + "]";
			} // end else Datum

		EGO_Dot3d dotTxt = null;
		dotTxt = new EGO_Dot3d(dotToStart.nX, dotToStart.nY, dotToStart.nZ);

		oriText = new EGO_Text(strOut, dotTxt, EGO_Finals.SKALTYP_LIUN, EGO_Finals.SKALDIR_NORMAL, this.colText);
		drwBox.addText(oriText);

		return;

		} // end of method addToOrigin()


	public void adjust() throws EGO_Exception {
		double[] dHlpSkal = new double[2];
		int[] nHlpGrid = new int[2];
		String[] strHlp = new String[1];
		int nExpHlp = 0;
		double dHlp = 0.;
		boolean bAutoPrv = this.bAuto;

		// An empty range is widened. Time gets plus or minus half an hour. Numbers get plus or
		// minus 2 * 10^e, where e is the truncated log10 of |dBeg|, so 350 becomes 150 to 550.
		if (this.dBeg == this.dEnd) {
			if (this.bSkalIsTime) {
				this.dBeg -= .5 * D_TIME_HOUR;
				this.dEnd += .5 * D_TIME_HOUR;
				}
			else {
				if (0 < this.dBeg) {
					nExpHlp = (int) (Math.log(this.dBeg) / Math.log(10.));
					}
				else {
					nExpHlp = (int) (Math.log(-this.dBeg) / Math.log(10.));
					} // end else 0 < this.dBeg
				this.dBeg -= ( D_DEFAULT_SKAL * Math.pow(10., (double)nExpHlp) );
				this.dEnd += ( D_DEFAULT_SKAL * Math.pow(10., (double)nExpHlp) );
				} // end else Number
			// Forces one auto pass for this call without changing the bAuto field.
			bAutoPrv = true; // do it just once
			} // end if then adjust
		// adjust even if auto changed

		if (bAutoPrv) {
			dHlpSkal[0] = this.dBeg;
			dHlpSkal[1] = this.dEnd;
			nHlpGrid[0] = this.nGrobSkalAnz;
			nHlpGrid[1] = this.nFeinSkalAnz;
			// On false the previous limits and counts stay.
			if (this.calcAutoSkal(dHlpSkal, nHlpGrid, this.bSkalIsTime, this.bLog)) {
				this.dBeg = dHlpSkal[0];
				this.dEnd = dHlpSkal[1];
				this.nGrobSkalAnz = nHlpGrid[0];
				this.nFeinSkalAnz = nHlpGrid[1];
				} // end if then neue Skala
			} // end if then auto
		if (this.bAutoUnit) {
			dHlpSkal[0] = this.dBeg;
			dHlpSkal[1] = this.dEnd;
			strHlp[0] = this.strUnit;
			if (this.calcAutoUnit(dHlpSkal, strHlp, this.bSkalIsTime, this.bLog, this.nSkalSizeMant)) {
				this.dBeg = dHlpSkal[0];
				this.dEnd = dHlpSkal[1];
				this.strUnit = strHlp[0];
				} // end if then neue Skala
			} // end if then auto
		// Rebuilds the geometry from the possibly new counts, and also updates egoBase.nNutz*.
		this.setSkal(this.nGrobSkalAnz, this.nFeinSkalAnz);

		return;
		} // end of method adjust()


	/**
	 * Width is the larger of the unit text, counted as 1 + length / 2 characters, and the widest
	 * label. Both are scaled from view to room units, and the label width also gets two nGrLaen
	 * and nTxRand. The result is stored in nSpaceX_Left.
	 */
	public int calcBoundsX_Left() {
		int nMaxAnz   = 0;
		int nWidth    = 0;
		Vector vecSkalTexte = null;

		// Skala-Text
		vecSkalTexte = this.calcVectSkal();
		// Anz Zeichen
		for (int n=0; n < vecSkalTexte.size(); n++) {
			String strTst = (String) vecSkalTexte.elementAt(n);
			int nTstAnz = strTst.length();
			if (nTstAnz > nMaxAnz) {
				nMaxAnz = nTstAnz;
				}
			} // end for Anz Zeichen

		// Unit-Text
		if (null != this.strUnit) {
			int nTstAnz = 1 + this.strUnit.length() / 2;
			nWidth = nTstAnz * EGO_Axis.N_CHARSIZE_X;
			nWidth = (int) ((double)nWidth * this.egoBase.dRaumMax_X / this.egoBase.dViewMax_X);
			} // end if Unit-Text
		
		// Skala-Text
		int nSkalWidth = nMaxAnz * EGO_Axis.N_CHARSIZE_X;
		nSkalWidth = (int) ((double)nSkalWidth * this.egoBase.dRaumMax_X / this.egoBase.dViewMax_X);
		nSkalWidth = nSkalWidth + 2 * this.egoBase.nGrLaen + this.egoBase.nTxRand;
		if (nSkalWidth > nWidth)
			nSpaceX_Left = nSkalWidth;
		else // else if then nSkalWidth > nWidth
			nSpaceX_Left = nWidth;
		return nSpaceX_Left;
		} // end of method calcBoundsX_Left
	

	/**
	 * The height is doubled to make room for the unit and remark lines.
	 */
	public int calcBoundsY_Bottom() {
		int nHeight = this.calcBoundsY_Line() + (int) (3. * this.egoBase.dRaumMax_Y / this.egoBase.dViewMax_Y);
		nHeight *= 2; // für die Achsenbezeichnung und die Remark
		this.nSpaceY_Bottom = nHeight + 2 * this.egoBase.nGrLaen + this.egoBase.nTxRand;
		return this.nSpaceY_Bottom;
		} // end of method calcBoundsY_Bottom()


	/**
	 * Returns 0 and leaves nSpaceY_Top unchanged unless nDirProp equals nID.
	 */
	public int calcBoundsY_Top() {
		int nHeight = this.calcBoundsY_Line() + (int) (3. * this.egoBase.dRaumMax_Y / this.egoBase.dViewMax_Y);
		// nur wenn Richtung und ID übereinstimmen
		if (this.nDirProp != this.nID) return 0;
		this.nSpaceY_Top = nHeight + 2 * this.egoBase.nGrLaen + this.egoBase.nTxRand;
		return this.nSpaceY_Top;
		} // end of method calcBoundsY_Top()


	/**
	 * One 15-unit text line scaled into room units.
	 */
	public int calcBoundsY_Line() {
		return (int) ((double)EGO_Axis.N_CHARSIZE_Y * this.egoBase.dRaumMax_Y / this.egoBase.dViewMax_Y);
		} // end of method calcBoundsY_Line()


	public void copyFrom(EGO_Axis egoAxis) {
		super.copyFrom(egoAxis);
		return;
		} // end of method copyFrom()


	public void setSkalMax(double dNew_asV) {
		this.dEnd = dNew_asV;
		} // end of method setSkalMax()


	public double getSkalMax() {
		return this.dEnd;
		} // end of method getSkalMax()


	public void setSkalMin(double dNew_asV) {
		this.dBeg = dNew_asV;
		} // end of method setSkalMin()


	public double getSkalMin() {
		return this.dBeg;
		} // end of method getSkalMin()


	/**
	 * Linear value-to-screen mapping, only for nDirProp 1 or 2. For width 800, left 50 and range 0
	 * to 40, the value 10 maps to 50 + 800 / 40 * 10 = 250. Logarithmic axes return 0.
	 */
	public int getSkalScreen(double dBezug) {
		int nScreen = 0;
		int nSkal = 1;
		int nOffset = 0;
		double dSkal = this.dEnd - this.dBeg;

		if (EGO_Finals.AXISDIR_X == this.nDirProp) {
			nSkal = this.egoBase.nScreenWidth;
			nOffset = this.egoBase.nScreenLeft;
			} // end if x-Skala
		if (EGO_Finals.AXISDIR_Y == this.nDirProp) {
			nSkal = this.egoBase.nScreenHeigth;
			nOffset = this.egoBase.nScreenTop;
			} // end if y-Skala
		// z-Skala braucht man nicht
		if (!this.bLog) {
			nScreen = (int) ( (double) nOffset + ( ( (double)nSkal ) / dSkal * (dBezug - this.dBeg) ) );
			} // end if bLog

		return nScreen;
		} // end of method getSkalScreen(dBezug)


	/**
	 * The inverse of getSkalScreen: 250 maps back to 0 + 40 / 800 * 200 = 10. Logarithmic axes
	 * return 0.
	 */
	public double getSkalVal(int nBase) {
		double dVal = 0.;
		double dSkal = 1.;
		int nScreen = 1;
		int nOffset = 0;

		dSkal = this.dEnd - this.dBeg;
		if (EGO_Finals.AXISDIR_X == this.nDirProp) {
			nScreen = this.egoBase.nScreenWidth;
			nOffset = this.egoBase.nScreenLeft;
			} // end if x-Skala
		if (EGO_Finals.AXISDIR_Y == this.nDirProp) {
			nScreen = this.egoBase.nScreenHeigth;
			nOffset = this.egoBase.nScreenTop;
			} // end if y-Skala
		// z-Skala braucht man nicht
		if (!this.bLog) {
			dVal = this.dBeg + (dSkal / (double)nScreen) * (nBase - nOffset);
			} // end if bLog

		return dVal;
		} // end of method getSkalVal(nBase)


	/**
	 * Puts this axis itself into egoBase_Dst.vAxBa. An entry with the same nID is removed and this
	 * axis is appended, so it moves to the end. Setting n to the size ends the loop after the
	 * first match.
	 */
	public void getProp(EGO_Base egoBase_Dst) {
		EGO_AxisBase dstAxBa = null;
		boolean bFound = false;

		// Such-Loop
		for (int n=0; n < egoBase_Dst.vAxBa.size(); n++) {
			dstAxBa = (EGO_AxisBase) egoBase_Dst.vAxBa.elementAt(n);
			if (this.nID == dstAxBa.nID) {
				egoBase_Dst.vAxBa.removeElementAt(n);
				egoBase_Dst.vAxBa.add(this);
				bFound = true;
				n = egoBase_Dst.vAxBa.size();
				} // end if this.nID
			} // end for Such-Loop

		// Loop-Ausgang
		// nicht gefunden
		if (!bFound) {
			egoBase_Dst.vAxBa.add(this);
			} // end if bFound

		return;
		} // end of method getProp()


	/**
	 * Copies only the first stored entry whose nID matches. Without a match, nothing changes.
	 */
	public void setProp() {
		EGO_AxisBase srcAxBa = null;

		// Such-Loop
		for (int n=0; n < this.egoBase.vAxBa.size(); n++) {
			srcAxBa = (EGO_AxisBase) this.egoBase.vAxBa.elementAt(n);
			if (this.nID == srcAxBa.nID) {
				this.copyFrom(srcAxBa);
				n = this.egoBase.vAxBa.size();
				} // end if this.nID
			} // end for Such-Loop

		return;
		} // end of method setProp()


	/**
	 * Stores both counts, then lays out line, arrow, ticks, grid and text anchors for nDirProp 1
	 * (x) or 2 (y). Every call overwrites the usable range nNutz* in the shared egoBase.
	 */
	public void setSkal(int nGrobSkalAnz_asVal,
						int nFeinSkalAnz_asVal) throws EGO_Exception {
		this.nGrobSkalAnz = nGrobSkalAnz_asVal;
		this.nFeinSkalAnz = nFeinSkalAnz_asVal;
		double dAnz = this.nGrobSkalAnz * this.nFeinSkalAnz;
		int nHlp = 0;

		switch (this.nDirProp) {
			case EGO_Finals.AXISDIR_X:
				// Basis: liegende Achse
				this.nXkreuz = this.egoBase.nXkreuz;
				this.nYkreuz = this.egoBase.nYkreuz + this.nOfsY_Bottom;
				this.nZkreuz = this.egoBase.nZkreuz;

				// normal (außen)/auto (innen)
				if (this.nID == this.nDirProp)
					nHlp = (int) (this.egoBase.dRaumMax_X * this.egoBase.dLiRand);
				else // else if then nID == ...
					nHlp = this.egoBase.nLiRand - this.egoBase.nGrLaen;

				// nHlp is the start of the line. The axis whose nID equals nDirProp starts at
				// fraction dLiRand of the room width. Other x axes start at nLiRand - nGrLaen.
				this.dotBeg = new EGO_Dot3d(nHlp,  
											this.nYkreuz,
											0);
				this.dotEnd = new EGO_Dot3d(this.egoBase.nReRand,
											this.nYkreuz,
											0);
				this.dotPfBeg = new EGO_Dot3d(this.egoBase.nReRand - this.egoBase.nPfLaen,
										this.nYkreuz - this.egoBase.nPfBrei,
										0);
				this.dotPfEnd = new EGO_Dot3d(this.egoBase.nReRand - this.egoBase.nPfLaen,
										this.nYkreuz + this.egoBase.nPfBrei,
										0);

// Feinskala
				this.nFeinSkalDeltaX = (int) (0.5 + ((double)this.egoBase.nReRand - (double)this.nXkreuz - (double)this.egoBase.nSkRand ) / dAnz);
				// nFeinSkalDeltaX above rounds half up. For nReRand 900, nXkreuz 100, nSkRand 20
				// and counts 4 x 10, it gives (int)(0.5 + 780 / 40) = 20.
				this.nFeinSkalDeltaY = 0;
				this.nFeinSkalDeltaZ = 0;

				// Feinskala - X-Achse
				this.nFeinSkalBegX = this.nXkreuz;
				this.nFeinSkalBegY = this.dotBeg.nY - this.egoBase.nFeLaen;
				this.nFeinSkalBegZ = this.dotBeg.nZ;
			
				this.nFeinSkalEndX = this.nXkreuz;
				this.nFeinSkalEndY = this.dotBeg.nY + this.egoBase.nFeLaen;
				this.nFeinSkalEndZ = this.dotBeg.nZ;

				// Grobskala
				this.nGrobSkalDeltaX = this.nFeinSkalDeltaX * this.nFeinSkalAnz;
				// The coarse step is an exact multiple of the fine step, so coarse ticks lie on
				// the fine grid. Here that is 20 * 10 = 200.
				this.nGrobSkalDeltaY = 0;
				this.nGrobSkalDeltaZ = 0;

				// Grobskala - X-Achse
				this.nGrobSkalBegX = this.nXkreuz;
				this.nGrobSkalBegY = this.dotBeg.nY - this.egoBase.nGrLaen;
				this.nGrobSkalBegZ = this.dotBeg.nZ;
			
				this.nGrobSkalEndX = this.nXkreuz;
				this.nGrobSkalEndY = this.dotBeg.nY + this.egoBase.nGrLaen;
				this.nGrobSkalEndZ = this.dotBeg.nZ;

				// Grid - X-Achse
				this.nGridBegX = this.nXkreuz;
				this.nGridBegY = this.dotBeg.nY - this.egoBase.nGrLaen;
				this.nGridBegZ = this.dotBeg.nZ;
			
				this.nGridEndX = this.nXkreuz;
				this.nGridEndY = this.egoBase.nObRand + this.egoBase.nSkRand;
				this.nGridEndZ = this.dotBeg.nZ;

				// Skalentext - x
				this.dotSkalTxt = new EGO_Dot3d(this.nGrobSkalEndX,
											this.nGrobSkalEndY + this.egoBase.nTxRand,
											this.nGrobSkalEndZ);
				// Achsenbezeichnung - x
				this.dotUnitTxt = new EGO_Dot3d(this.dotEnd.nX,
											this.dotSkalTxt.nY + this.calcBoundsY_Line(),
											this.dotEnd.nZ);
				// Remark - x
				this.dotRemTxt = new EGO_Dot3d((this.dotEnd.nX - this.nXkreuz) / 2, // nach rechts
											this.dotUnitTxt.nY,
											this.dotUnitTxt.nZ);

// Nutzbereich
				this.egoBase.nNutzBegX = this.nGrobSkalBegX;
				// Continuing the example, the usable x range ends at 100 + 4 * 200 = 900.
				this.egoBase.nNutzEndX = this.egoBase.nNutzBegX + (this.nGrobSkalAnz * this.nGrobSkalDeltaX);

				break;
			case EGO_Finals.AXISDIR_Y:
				// Basis: stehende Achse
				this.nXkreuz = this.egoBase.nXkreuz - this.nOfsX_Left;
				this.nYkreuz = this.egoBase.nYkreuz;
				this.nZkreuz = this.egoBase.nZkreuz;
				// normal (außen)/auto (innen)
				if (this.nID == this.nDirProp)
					nHlp = (int) (this.egoBase.dRaumMax_Y * (1. - this.egoBase.dUnRand) );
				else // else if then nID == ...
					nHlp = this.egoBase.nYkreuz + this.egoBase.nGrLaen;

				// The y axis whose nID equals nDirProp starts at fraction 1 - dUnRand of the room
				// height. Other y axes start nGrLaen below the shared crossing.
				this.dotBeg = new EGO_Dot3d(this.nXkreuz,  
											nHlp,
											0);
				this.dotEnd = new EGO_Dot3d(this.nXkreuz,
											this.egoBase.nObRand,
											0);
				this.dotPfBeg = new EGO_Dot3d(this.nXkreuz - this.egoBase.nPfBrei,
										this.egoBase.nObRand + this.egoBase.nPfLaen,
										0);
				this.dotPfEnd = new EGO_Dot3d(this.nXkreuz + this.egoBase.nPfBrei,
										this.egoBase.nObRand + this.egoBase.nPfLaen,
										0);

				// Achsenbezeichnung - y
				this.dotUnitTxt = new EGO_Dot3d(this.dotEnd.nX,
											this.dotEnd.nY - this.egoBase.nTxRand,
											this.dotEnd.nZ);
						
// Feinskala
				this.nFeinSkalDeltaX = 0;
				// The step is negative, so ticks run from nYkreuz toward nObRand.
				this.nFeinSkalDeltaY = (int) (0.5 - ((double)this.nYkreuz - (double)this.egoBase.nObRand - (double)this.egoBase.nSkRand) / dAnz);
				this.nFeinSkalDeltaZ = 0;

				// Feinskala - Y-Achse
				this.nFeinSkalBegX = this.dotBeg.nX - this.egoBase.nFeLaen;
				this.nFeinSkalBegY = this.nYkreuz;
				this.nFeinSkalBegZ = this.dotBeg.nZ;
			
				this.nFeinSkalEndX = this.dotBeg.nX + this.egoBase.nFeLaen;
				this.nFeinSkalEndY = this.nYkreuz;
				this.nFeinSkalEndZ = this.dotBeg.nZ;

				// Grobskala
				this.nGrobSkalDeltaX = 0;
				this.nGrobSkalDeltaY = this.nFeinSkalDeltaY * this.nFeinSkalAnz;
				this.nGrobSkalDeltaZ = 0;

				// Grobskala - Y-Achse
				this.nGrobSkalBegX = this.dotBeg.nX - this.egoBase.nGrLaen;
				this.nGrobSkalBegY = this.nYkreuz;
				this.nGrobSkalBegZ = this.dotBeg.nZ;
			
				this.nGrobSkalEndX = this.dotBeg.nX + this.egoBase.nGrLaen;
				this.nGrobSkalEndY = this.nYkreuz;
				this.nGrobSkalEndZ = this.dotBeg.nZ;

				// Grid - Y-Achse
				this.nGridBegX = this.dotBeg.nX + this.egoBase.nGrLaen;
				this.nGridBegY = this.nYkreuz;
				this.nGridBegZ = this.dotBeg.nZ;
			
				this.nGridEndX = this.egoBase.nReRand - this.egoBase.nSkRand;
				this.nGridEndY = this.nYkreuz;
				this.nGridEndZ = this.dotBeg.nZ;

				// Skalentext - y
				this.dotSkalTxt = new EGO_Dot3d(this.nGrobSkalBegX - this.egoBase.nTxRand,
											this.nGrobSkalBegY,
											this.nGrobSkalBegZ);
				// Remark - y
				this.dotRemTxt = new EGO_Dot3d(this.dotSkalTxt.nX,
											(this.dotBeg.nY - this.dotEnd.nY) / 2, // nach oben
											this.dotEnd.nZ);
				
// Nutzbereich
				this.egoBase.nNutzEndY = this.nGrobSkalBegY;
				// The step is negative, so nNutzBegY ends up numerically smaller than nNutzEndY.
				this.egoBase.nNutzBegY = this.egoBase.nNutzEndY + (this.nGrobSkalAnz * this.nGrobSkalDeltaY);

				break;
			default: // z
				// Any direction other than 1 or 2 throws, including z.
				throw new EGO_Exception("2150"+"_"+"EGO_Axis"+"_"+"noDir");
			} // end switch nDirProp

		return;

		} // end of method setSkal(nGrobSkalAnz_asVal, nFeinSkalAnz_asVal)


	/**
	 * For each direction, the first matching series sets the axis and later ones only widen it. A
	 * series can match both places and values. Null or empty input returns before adjust.
	 */
	public void setValues(Vector vecValues) throws EGO_Exception {
		EGO_Values egoValues = null;
		boolean bFirstPlaces = true;
		boolean bFirstValues = true;

		// Prüfung
		if (null == vecValues || vecValues.size() <= 0) return;

		// Loop
		for (int n=0; n < vecValues.size(); n++) {
			egoValues = (EGO_Values) vecValues.elementAt(n);
			// Orte
			if (this.nID == egoValues.getAxisIdForPlaces()) {
				if (bFirstPlaces) {
					bFirstPlaces = false;
					EGO_Axis.linkAxisOnPlaces(this, egoValues);
					} // end if then bFirst
				else { // else if then bFirst
					EGO_Axis.linkAxisOnAddPlaces(this, egoValues);
					} // end else not bFirst
				} // end if then nID
			// Werte
			if (this.nID == egoValues.getAxisIdForValues()) {
				if (bFirstValues) {
					bFirstValues = false;
					EGO_Axis.linkAxisOnValues(this, egoValues);
					} // end if then bFirst
				else { // else if then bFirst
					EGO_Axis.linkAxisOnAddValues(this, egoValues);
					} // end not bFirst
				} // end if then nID
			} // end for Loop

		// Abschluß
		this.adjust();
		return;

		} // end of method setValues(vecValues)


	//--- Klassen-Methoden ---------------------------------------

	public static EGO_Axis getAxisForValues(Vector vecAxis, EGO_Values egoValues) {
		// Returns the first axis matching unit, format and time flag. The auto flag and name are
		// also required to match if the series asks for it. Non-auto axes must also match the
		// limits exactly. An exception counts as no match for that axis.
		EGO_Axis egoAxis = null;
		
		// Prüfung
		if (null == vecAxis || null == egoValues) return null;

		// Loop
		for (int n=0; n < vecAxis.size(); n++) {
			egoAxis = (EGO_Axis) vecAxis.elementAt(n);
			try {
				if ( egoValues.getStrVunit().trim().equals(egoAxis.strUnit.trim())
						&& egoValues.getStrVform().trim().equals(egoAxis.strSkalFrm.trim())
						&& egoValues.isTimeOnValues() == egoAxis.bSkalIsTime
						&& (!egoValues.egoVaBa.bNewAxisIfAuto || egoValues.getFitValues() == egoAxis.bAuto)
						&& (!egoValues.egoVaBa.bNewAxisIfName || egoValues.getStrVname().trim().equals(egoAxis.strName.trim()))
						&& (egoAxis.bAuto
								||
							(egoValues.getMinValue() == egoAxis.dBeg && egoValues.getMaxValue() == egoAxis.dEnd)
							) ) {
					break;
					}
				// Reset so that a final non-matching axis does not leak out as the result.
				egoAxis = null;
				}
			catch (Exception e) {
				egoAxis = null;
				} // end catch
			} // end for
		
		// fertig
		return egoAxis;
		}


	/**
	 * Same rules as getAxisForValues, using the place attributes.
	 */
	public static EGO_Axis getAxisForPlaces(Vector vecAxis, EGO_Values egoValues) {
		EGO_Axis egoAxis = null;
		
		// Prüfung
		if (null == vecAxis || null == egoValues) return null;

		// Loop
		for (int n=0; n < vecAxis.size(); n++) {
			egoAxis = (EGO_Axis) vecAxis.elementAt(n);
			try {
				if ( egoValues.getStrPunit().trim().equals(egoAxis.strUnit.trim())
					&& egoValues.getStrPform().trim().equals(egoAxis.strSkalFrm.trim())
					&& egoValues.isTimeOnPlaces() == egoAxis.bSkalIsTime
					&& (!egoValues.egoVaBa.bNewAxisIfAuto || egoValues.getFitPlaces() == egoAxis.bAuto)
					&& (!egoValues.egoVaBa.bNewAxisIfName || egoValues.getStrPname().trim().equals(egoAxis.strName.trim()))
					&& (egoAxis.bAuto
							||
						(egoValues.getMinPlace() == egoAxis.dBeg && egoValues.getMaxPlace() == egoAxis.dEnd)
						) ) {
					break;
					}
				egoAxis = null;
				}
			catch (Exception e) {
				egoAxis = null;
				} // end catch
			} // end for
		
		// fertig
		return egoAxis;
		}


	/**
	 * The new ID is one more than that of the last element, which assumes IDs ascend by position.
	 * An empty vecAxis makes lastElement throw NoSuchElementException.
	 */
	public static int getIdForValuesOrNew(Vector vecAxis,
											EGO_Values egoValues,
											EGO_Base egoBase) throws EGO_Exception {
		EGO_Axis egoAxis = null;
		int nID = EGO_Axis.NOT_FOUND; // nicht vergeben

		// Prüfung
		if (null == vecAxis || null == egoValues) return nID;

		egoAxis = getAxisForValues(vecAxis, egoValues);
		if (null != egoAxis) return egoAxis.nID;

		// else if then nicht gefunden - neue Achse anlegen
		nID = ((EGO_Axis)vecAxis.lastElement()).nID + 1;
		// The unit passed as name is replaced by linkAxisOnValues.
		egoAxis = new EGO_Axis(egoValues.getAxisDirForValues(), egoValues.getStrVunit(), egoBase);
		egoAxis.nID = nID;
		EGO_Axis.linkAxisOnValues(egoAxis, egoValues);
		vecAxis.addElement(egoAxis);
		
		// fertig
		return nID;
		}


	public static int getIdForPlacesOrNew(Vector vecAxis,
											EGO_Values egoValues,
											EGO_Base egoBase) throws EGO_Exception {
		EGO_Axis egoAxis = null;
		int nID = EGO_Axis.NOT_FOUND; // nicht vergeben

		// Prüfung
		if (null == vecAxis || null == egoValues) return nID;

		egoAxis = getAxisForPlaces(vecAxis, egoValues);
		if (null != egoAxis) return egoAxis.nID;

		// else if then nicht gefunden - neue Achse anlegen
		nID = ((EGO_Axis)vecAxis.lastElement()).nID + 1;
		egoAxis = new EGO_Axis(egoValues.getAxisDirForPlaces(), egoValues.getStrPunit(), egoBase);
		egoAxis.nID = nID;
		EGO_Axis.linkAxisOnPlaces(egoAxis, egoValues);
		vecAxis.addElement(egoAxis);

		// fertig
		return nID;
		}


	/**
	 * copyFrom runs first so the series fields below override the stored properties. A null name
	 * becomes "?".
	 */
	public static void linkAxisOnValues(EGO_Axis egoAxis, EGO_Values egoValues) throws EGO_Exception { // normal
		EGO_AxisBase hlpAxBa = egoValues.getEgoVaxba();
		if (null != hlpAxBa) egoAxis.copyFrom(hlpAxBa);
		egoAxis.dBeg = egoValues.getMinValue();
		egoAxis.dEnd = egoValues.getMaxValue();
		egoAxis.bSkalIsTime = egoValues.isTimeOnValues();
		egoAxis.strSkalFrm = egoValues.getStrVform();
		egoAxis.strUnit = egoValues.getStrVunit();
		egoAxis.bGrid = egoValues.getGridEnabledValues();
		egoAxis.bAuto = egoValues.getFitValues();
		egoAxis.strRem = egoValues.getStrVrem();
		egoAxis.setSkal(egoValues.getGridGrobValues(), egoValues.getGridFeinValues());

		// Name
		if (null != egoValues.getStrVname())
			egoAxis.strName = egoValues.getStrVname().trim();
		else // else if then name != null
			egoAxis.strName = "?";

		// fertig
		return;
		} // end of static method linkAxisOnValues


	/**
	 * Only auto axes widen their limits. A differing series name appends ", ..." once.
	 */
	public static void linkAxisOnAddValues(EGO_Axis egoAxis, EGO_Values egoValues) throws EGO_Exception { // auto
		if (egoAxis.bAuto) {
			if (egoAxis.dBeg > egoValues.getMinValue()) egoAxis.dBeg = egoValues.getMinValue();
			if (egoAxis.dEnd < egoValues.getMaxValue()) egoAxis.dEnd = egoValues.getMaxValue();
			} // end if bAuto
		if (  egoAxis.strName.equals(null != egoValues.getStrVname() ? egoValues.getStrVname().trim() : "?")
				|| egoAxis.strName.endsWith(", ..."))
			;
		else // else if then strName.equals
			egoAxis.strName += ", ...";

		// fertig
		return;
		} // end of static method linkAxisOnAddValues


	/**
	 * Same as linkAxisOnValues, using the place attributes.
	 */
	public static void linkAxisOnPlaces(EGO_Axis egoAxis, EGO_Values egoValues) throws EGO_Exception { // normal
		EGO_AxisBase hlpAxBa = egoValues.getEgoPaxba();
		if (null != hlpAxBa) egoAxis.copyFrom(hlpAxBa);
		egoAxis.dBeg = egoValues.getMinPlace();
		egoAxis.dEnd = egoValues.getMaxPlace();
		egoAxis.bSkalIsTime = egoValues.isTimeOnPlaces();
		egoAxis.setSkal(egoValues.getGridGrobPlaces(), egoValues.getGridFeinPlaces());
		egoAxis.strSkalFrm = egoValues.getStrPform();
		egoAxis.strUnit = egoValues.getStrPunit();
		egoAxis.bGrid = egoValues.getGridEnabledPlaces();
		egoAxis.bAuto = egoValues.getFitPlaces();
		egoAxis.strRem = egoValues.getStrPrem();
		
		// Name
		if (null != egoValues.getStrPname())
			egoAxis.strName = egoValues.getStrPname().trim();
		else // else if then name != null
			egoAxis.strName = "?";

		// fertig
		return;
		} // end of static method linkAxisOnPlaces()


	public static void linkAxisOnAddPlaces(EGO_Axis egoAxis, EGO_Values egoValues) throws EGO_Exception { // auto
		if (egoAxis.bAuto) {
			if (egoAxis.dBeg > egoValues.getMinPlace()) egoAxis.dBeg = egoValues.getMinPlace();
			if (egoAxis.dEnd < egoValues.getMaxPlace()) egoAxis.dEnd = egoValues.getMaxPlace();
			} // end if bAuto
		if (  egoAxis.strName.equals(null != egoValues.getStrPname() ? egoValues.getStrPname().trim() : "?")
				|| egoAxis.strName.endsWith(", ...") )
			;
		else // else if then strName.equals
			egoAxis.strName += ", ...";

		// fertig
		return;
		} // end of static method linkAxisOnAddPlaces()


	/**
	 * Copies the axis settings into every series bound to it. Limits are copied only for non-auto
	 * axes, so auto series keep their own ranges.
	 */
	public static void linkValuesOnAxis(EGO_Axis egoAxis, Vector vecValues) throws EGO_Exception { // Werte
		EGO_Values egoValues = null;

		if (null == egoAxis || null == vecValues) return;

		for (int n=0; n < vecValues.size(); n++) {
			egoValues = (EGO_Values) vecValues.elementAt(n);
			if (egoAxis.nID == egoValues.getAxisIdForValues()) {
				egoValues.setEgoVaxba(egoAxis);
				egoValues.setGridGrobValues(egoAxis.nGrobSkalAnz);
				egoValues.setGridFeinValues(egoAxis.nFeinSkalAnz);
				egoValues.setStrVform(egoAxis.strSkalFrm);
				egoValues.setStrVunit(egoAxis.strUnit);
				egoValues.setGridEnabledValues(egoAxis.bGrid);
				egoValues.setStrVrem(egoAxis.strRem);
				egoValues.setFitValues(egoAxis.bAuto);
				if (!egoAxis.bAuto) {
					egoValues.setMinValue(egoAxis.dBeg);
					egoValues.setMaxValue(egoAxis.dEnd);
					} // end if bAuto
				} // end if egoAxis.nID == egoValues.getAxisIdForValues()
			} // end for

		// fertig
		return;

		} // end of static method linkValuesOnAxis


	public static void linkPlacesOnAxis(EGO_Axis egoAxis, Vector vecValues) throws EGO_Exception { // Orte
		EGO_Values egoValues = null;

		if (null == egoAxis || null == vecValues) return;

		for (int n=0; n < vecValues.size(); n++) {
			egoValues = (EGO_Values) vecValues.elementAt(n);
			if (egoAxis.nID == egoValues.getAxisIdForPlaces()) {
				egoValues.setEgoPaxba(egoAxis);
				egoValues.setGridGrobPlaces(egoAxis.nGrobSkalAnz);
				egoValues.setGridFeinPlaces(egoAxis.nFeinSkalAnz);
				egoValues.setStrPform(egoAxis.strSkalFrm);
				egoValues.setStrPunit(egoAxis.strUnit);
				egoValues.setGridEnabledPlaces(egoAxis.bGrid);
				egoValues.setStrPrem(egoAxis.strRem);
				egoValues.setFitPlaces(egoAxis.bAuto);
				if (!egoAxis.bAuto) {
					egoValues.setMinPlace(egoAxis.dBeg);
					egoValues.setMaxPlace(egoAxis.dEnd);
					} // end if bAuto
				} // end if egoAxis.nID == egoValues.getAxisIdForPlaces()
			} // end for

		// fertig
		return;

		} // end of static method linkPlacesOnAxis


	// Stellt die automatische Skalierung für Grob-und Feinraster auf geradzahlige Werte dar
	// die xxxAnz-Parameter sind Input und Output
	public static boolean calcAutoSkal(double[] dGrenzen,
										int[] nTeilung,
										boolean bIsTime,
										boolean bIsLog) {
		boolean bSwap = false;
		double dBeg = 0.;
		double dEnd = 0.;
		int nExpEnd = 0;
		int nExpBeg = 0;
		int nRastIndex = 0;

		// Prüfung
		if (bIsTime) return EGO_Axis.calcAutoTime(dGrenzen, nTeilung, bIsLog);

		// else if then time
		// Vorbereitung
		dBeg = dGrenzen[0];
		dEnd = dGrenzen[1];
		if (dEnd < dBeg) {
			dBeg = dGrenzen[1];
			dEnd = dGrenzen[0];
			bSwap = true; // nur gültig für numerische Skala
			} // end if dEnd < dBeg

		// Grob-und Fein-Berechnung
		try {
			// Normalisierung nach Exponent
			// Fälle abfangen
			if (0. == dEnd) dEnd = Float.MIN_VALUE;
			if (0. == dBeg) dBeg = Float.MIN_VALUE;
			if (0 < dBeg) {nExpBeg = (int) (Math.log(dBeg) / Math.log(10.));}
			else {nExpBeg = (int) (Math.log(-dBeg) / Math.log(10.));}
			if (0 < dEnd) {nExpEnd = (int) (Math.log(dEnd) / Math.log(10.));}
			else {nExpEnd = (int) (Math.log(-dEnd) / Math.log(10.));}
			// ceil and floor
			double dNormBeg = dBeg * Math.pow(10., (double)-nExpBeg);
			double dNormEnd = dEnd * Math.pow(10., (double)-nExpEnd);
			int nNormEnd = (int) dNormEnd;
			// A fractional non-negative end mantissa goes up by one after truncation. An exact
			// integer is kept as is.
			if (0 != dNormEnd - nNormEnd) { // do not add 1 if dNormEnd exactly integer
				if (0 <= nNormEnd) nNormEnd++;
				} // end if 0 != dNormEnd-(double)nNormEnd
			int nNormBeg = (int) dNormBeg;
			// A fractional negative begin mantissa goes down by one. A positive one stays
			// truncated toward zero.
			if (0 != dNormBeg - nNormBeg) { // do not subtract 1 if dNormBeg exactly integer
				if (0 > nNormBeg) nNormBeg--;
				} // end if 0 != dNormBeg-(double)nNormBeg)
			// zurück auf originale Größenordnung
			dBeg = (double) nNormBeg * Math.pow(10., (double)nExpBeg);
			dEnd = (double) nNormEnd * Math.pow(10., (double)nExpEnd);

			// - Korrektur und Rundung bei verschiedenen Exponenten
			if (nExpBeg != nExpEnd) {
				if (0. <= dBeg) {
					dBeg = 0.;
					nNormBeg = 0;
					}
				else if (nExpEnd > nExpBeg) {
					dBeg = -1. * Math.pow(10., (double)nExpEnd);
					nNormBeg = -1;
					}
				else if (0. >= dEnd) {
					dEnd = 0.;
					nNormEnd = 0;
					}
				else { // else if then 0. >= dEnd
					dEnd = 1. * Math.pow(10., (double)nExpBeg);
					nNormEnd = 1;
					} // end else alles positiv
				} // end if then nExpBeg != nExpEnd

			// Tabellenindex möglichst klein machen
			if (nNormBeg < nNormEnd) {nRastIndex = nNormEnd - nNormBeg;}
			else {nRastIndex = nNormBeg - nNormEnd;}
			if (EGO_Axis.N_RASTTABLE.length <= nRastIndex) nRastIndex = 0; // Default 5/5

			// auf und zurück
			if (bSwap) {
				dGrenzen[1] = dBeg;
				dGrenzen[0] = dEnd;
				} // end if bSwap
			else { // else if bSwap
				dGrenzen[0] = dBeg;
				dGrenzen[1] = dEnd;
				} // end else Normalreihenfolge

			nTeilung[0] = EGO_Axis.N_RASTTABLE[nRastIndex][0];
			nTeilung[1] = EGO_Axis.N_RASTTABLE[nRastIndex][1];

			// fertig
			return true;
			} // end try Teilberechnung
		catch (Exception e) {
			return false;
			} // end catch Teilberechnung

		} // end of static method calcAutoSkal


	// Umformulierung der obigen Funktion für Zeitachse
	public static boolean calcAutoTime(double[] dGrenzen,
										int[] nTeilung,
										boolean bIsLog) {
		boolean bSwap = false;
		double dBeg = 0.;
		double dEnd = 0.;
		double dDelta = 0.;
		double dHlp = 0.;
		int nRastIndex = 0;

		// Prüfung
		if (bIsLog) return false; // bei log kein auto

		// Vorbereitung
		dBeg = dGrenzen[0];
		dEnd = dGrenzen[1];
		if (dEnd < dBeg) {
			dBeg = dGrenzen[1];
			dEnd = dGrenzen[0];
			bSwap = true;
			} // end if dEnd < dBeg

		// ganzzahlige Stunden-und Tages-Grenzen
		try {
			// Intervall anpassen
			dDelta = dEnd - dBeg;

			// Intervall-Tabellenindex
			if (dDelta >= D_TIME_MONTH)
				nRastIndex = N_TIME_MONTH;
			else if (dDelta >= D_TIME_WEEK)
				nRastIndex = N_TIME_WEEK;
			else if (dDelta >= D_TIME_DAY)
				nRastIndex = N_TIME_DAY;
			else if (dDelta >= D_TIME_HOUR)
				nRastIndex = N_TIME_HOUR;
			else if (dDelta >= D_TIME_QUARTER)
				nRastIndex = N_TIME_QUARTER;
			else if (dDelta >= D_TIME_MINUTES)
				nRastIndex = N_TIME_MINUTES;
			else // else if then kleiner als N_TIME_MINUTES
				nRastIndex = N_TIME_SECONDS;

			// Grenzen auf volle Raster-Einheiten bringen
			int nHlp = 0;
			switch (nRastIndex) {
				case N_TIME_WEEK:
					// If both limits already lie on a unit boundary, no unit is added. Otherwise
					// one extra unit is added to the rounded span. dEnd is always rebuilt as dBeg
					// plus the span.
					if (dBeg == ECA_Tools.getWeekBeginDouble(dBeg) && dEnd == ECA_Tools.getWeekBeginDouble(dEnd))
						dHlp = 0.;
					else // else if then bGleich
						dHlp = D_TIME_WEEK;
					dDelta = ECA_Tools.getWeekBeginDouble(dDelta);
					dDelta += dHlp;
					nHlp = (int) (dDelta / D_TIME_WEEK);
					dBeg = ECA_Tools.getWeekBeginDouble(dBeg);
					dEnd = dBeg + dDelta;
					break;
				case N_TIME_DAY:
					if (dBeg == ECA_Tools.get0oClockDouble(dBeg) && dEnd == ECA_Tools.get0oClockDouble(dEnd))
						dHlp = 0.;
					else // else if then bGleich
						dHlp = D_TIME_DAY;
					dDelta = ECA_Tools.get0oClockDouble(dDelta);
					dDelta += dHlp;
					nHlp = (int) (dDelta / D_TIME_DAY);
					dBeg = ECA_Tools.get0oClockDouble(dBeg);
					dEnd = dBeg + dDelta;
					break;
				case N_TIME_HOUR:
					if (dBeg == ECA_Tools.getFullHourDouble(dBeg) && dEnd == ECA_Tools.getFullHourDouble(dEnd))
						dHlp = 0.;
					else // else if then bGleich
						dHlp = D_TIME_HOUR;
					dBeg = ECA_Tools.getFullHourDouble(dBeg);
					dDelta = ECA_Tools.getFullHourDouble(dEnd - dBeg);
					dDelta += dHlp;
					nHlp = (int) (dDelta / D_TIME_HOUR);
					dEnd = dBeg + dDelta;
					break;
				case N_TIME_QUARTER:
					if (dBeg == ECA_Tools.getQuarterDouble(dBeg) && dEnd == ECA_Tools.getQuarterDouble(dEnd))
						dHlp = 0.;
					else // else if then bGleich
						dHlp = D_TIME_QUARTER;
					dDelta = ECA_Tools.getQuarterDouble(dDelta);
					dDelta += dHlp;
					nHlp = (int) (dDelta / D_TIME_QUARTER);
					dBeg = ECA_Tools.getQuarterDouble(dBeg);
					dEnd = dBeg + dDelta;
					break;
				case N_TIME_MINUTES:
					if (dBeg == ECA_Tools.getMinutesDouble(dBeg, 5) && dEnd == ECA_Tools.getMinutesDouble(dEnd, 5))
						dHlp = 0.;
					else // else if then bGleich
						dHlp = D_TIME_MINUTES;
					dDelta = ECA_Tools.getMinutesDouble(dDelta, 5);
					dDelta += dHlp;
					nHlp = (int) (dDelta / D_TIME_MINUTES);
					dBeg = ECA_Tools.getMinutesDouble(dBeg, 5);
					dEnd = dBeg + dDelta;
					break;
				case N_TIME_SECONDS:
					if (dBeg == ECA_Tools.getSecondsDouble(dBeg, 10) && dEnd == ECA_Tools.getSecondsDouble(dEnd, 10))
						dHlp = 0.;
					else // else if then bGleich
						dHlp = D_TIME_SECONDS;
					dDelta = ECA_Tools.getSecondsDouble(dDelta, 10);
					dDelta += dHlp;
					nHlp = (int) (dDelta / D_TIME_SECONDS);
					dBeg = ECA_Tools.getSecondsDouble(dBeg, 10);
					dEnd = dBeg + dDelta;
					break;
				// Month spans always get one extra month added, and they are aligned only to
				// midnight.
				case N_TIME_MONTH:
				default:
					dDelta = ECA_Tools.get0oClockDouble(dDelta);
					dDelta += D_TIME_MONTH;
					nHlp = (int) (dDelta / D_TIME_MONTH);
					dBeg = ECA_Tools.get0oClockDouble(dBeg);
					dEnd = dBeg + dDelta;
					break;
				} // end switch nRastIndex

			// auf und zurück
			if (bSwap) {
				dGrenzen[1] = dBeg;
				dGrenzen[0] = dEnd;
				} // end if bSwap
			else { // else if bSwap
				dGrenzen[0] = dBeg;
				dGrenzen[1] = dEnd;
				} // end else Normalreihenfolge

			// The coarse count scales with the number of units. In the hour row {4, 3}, a rounded
			// span of 3 hours gives nHlp = 3 and 12 coarse intervals with 3 fine steps each.
			nTeilung[0] = EGO_Axis.N_RAST_TIME[nRastIndex][0] * nHlp;
			nTeilung[1] = EGO_Axis.N_RAST_TIME[nRastIndex][1];

			// fertig
			return true;
			} // end try
		catch (Exception e) {
			return false;
			} // end catch

		} // end of static method calcAutoTime


	/**
	 * Results are written back only when EMU_SkalTools reports success.
	 */
	public static boolean calcAutoUnit(double[] dGrenzen,
										String[] strUnit,
										boolean bIsTime,
										boolean bIsLog,
										int nAnzMant) {

		EMU_SkalTools emuSkal = new EMU_SkalTools();
		boolean bResult = false;

		emuSkal.dBeg = dGrenzen[0];
		emuSkal.dEnd = dGrenzen[1];
		emuSkal.bIsTime = bIsTime;
		emuSkal.bIsLog = bIsLog;
		emuSkal.strUnit = strUnit[0];
		if ((bResult = emuSkal.calcAutoUnit(nAnzMant))) {
			dGrenzen[0] = emuSkal.dBeg;
			dGrenzen[1] = emuSkal.dEnd;
			strUnit[0] = emuSkal.strUnit;
			} // end if then neuer Bereich

		// fertig
		return bResult;
		} // end of static method calcAutoUnit


	private Vector calcVectSkal() {
		double dSkalValNext = 0.;
		double dSkalValStart = 0.;
		double dSkalValDelta = 0.;
		Vector vecSkalTexte = new Vector();
		long lTimestamp = 0;

		// Labels are evenly spaced. The vector holds nGrobSkalAnz + 1 entries, one per coarse tick
		// including both ends.
		dSkalValDelta = (this.dEnd - this.dBeg) / (double) this.nGrobSkalAnz;
		dSkalValStart = this.dBeg;
		for (int nG = 0; nG <= this.nGrobSkalAnz; nG++) {
			dSkalValNext = dSkalValStart + (nG * dSkalValDelta);
			if (this.bSkalIsTime) {
				// The cast applies to dSkalValNext alone, so fractions of a second are dropped
				// before scaling to milliseconds.
				lTimestamp = (long) dSkalValNext * 1000L;
				this.strSkalTxt = ECA_Sprintf.toString(lTimestamp, this.strSkalFrm);
				} // end if Zeit
			else { // not Zeit
				if (this.bModulo && 0. != this.dModulo) {
					// The int cast truncates toward zero. With dModulo 360, 370 becomes 10 while
					// -30 stays -30.
					dSkalValNext -= ((int)(dSkalValNext / this.dModulo)) * this.dModulo; // Bsp.: Winkel: hier keine negativen Werte innerhalb berechtigt
					} // end if bModulo
				this.strSkalTxt = EGO_Sprintf.asSkal(dSkalValNext, this.strSkalFrm);
				} // end else not Zeit
			vecSkalTexte.add(this.strSkalTxt);
			} // end for and Skala
		return vecSkalTexte;
		}


	} // end of class EGO_Axis


// end of file
