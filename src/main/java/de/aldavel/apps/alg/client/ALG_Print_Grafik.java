/*
 * Builds the list of printable objects for one diagram page and hands it to EPR_Print, either on a
 * separate thread or in the calling thread. Callers set logos, title, date font and the diagram
 * object through the setters, then call startPrinting. startPrinting gets the list from
 * makePrintObjects, which adds the header area, a date line and finally the diagram. Items on the
 * right get X position Integer.MAX_VALUE - 1, and the separator lines run from 0 to
 * Integer.MAX_VALUE. Page info returned by a print in the calling thread is kept for getPageInfo
 * and passed into the next EPR_Print.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eca.ECA_Sprintf;
import de.pririria.pack.eca.ECA_Tools;
import de.pririria.pack.epr.EPR_Obj;
import de.pririria.pack.epr.EPR_ObjImg;
import de.pririria.pack.epr.EPR_ObjLine;
import de.pririria.pack.epr.EPR_ObjStr;
import de.pririria.pack.epr.EPR_PageInfo;
import de.pririria.pack.epr.EPR_Print;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;

/************************************************************************
 *  Klasse: ALG_Print_Grafik
 -----------------------------------------------------------------------
 *  Klasse zum generischen Drucken von Darstellungen.
 ***********************************************************************/

public class ALG_Print_Grafik
{  //######################################################################


/* Resource-String-Bundles */
private ResourceBundle res = null;

/* Attribute Daten */
private Image imgLeftLogo = null;
private Image imgRightLogo = null;

private String strPrintTitle = null;										// Druck, Daten-Titel
private Font fontPrintTitle = null;
private Color colorPrintTitle = null;
/**
 * Spacing unit for the title: the title starts three times this value to the right of the left
 * logo's width, or to the right of 0 without a left logo.
 */
private int nDistTitleFromLogo = 0;

/**
 * When false, logos, title and separator lines are left out, and the date line moves up to Y
 * offset 0.
 */
private boolean bPrintTitlearea = true;									// Bereich, in dem Titel, Logo.. ausgegeben werden

private String strPrintDaTi = null;										// Druck, Daten-Zeitstempel
private Font fontPrintDate = null;
private Color colorPrintDate = null;

/**
 * Added last to the object list; while it is null, makePrintObjects returns null and startPrinting
 * prints nothing.
 */
private EPR_Obj eprobjDiag = null;
private EPR_Print eprPrint = null;
private Vector vecPrintObj = null;

/**
 * Format for the system time, applied through ECA_Sprintf.
 */
private String strFormatPrintDate = "%D.%M.%Y / %h:%m";					// Druck, default Format
/**
 * Prefix put before the date label; addTextPrintdate(null) drops it.
 */
private String strTextPrintDate = "(c) Example Company 2002";				// Druck, default Text

/**
 * Vertical gap between the title position and the date line.
 */
private static final int nOffsLine = 5;

/**
 * Holds either N_USE_THREAD or N_USE_NO_THREAD.
 */
private int nUseThread = 0;
/**
 * Passed into each new EPR_Print and replaced only after a successful print in the calling thread;
 * threaded printing never updates it.
 */
private EPR_PageInfo eprPageInfo = null;
private boolean showPageDialogEnabled = true;

private static final String RESKEY_PRINT_DRUCKDATUM = "STR_ALGPPRNGRAF_DATUM";
private static final int N_USE_THREAD    = 1;			// benutze Thread
private static final int N_USE_NO_THREAD = 2;			// benutze keinen Thread




//----------------------------------------------------------------------
/* Konstruktoren */
public ALG_Print_Grafik (ResourceBundle res_ap)
{
	// Defaults: no page info, page dialog shown, threaded printing.
	this (res_ap, null, true, N_USE_THREAD);
}

public ALG_Print_Grafik (ResourceBundle res_ap, EPR_PageInfo eprPageInfo_ap, boolean showPageDialogEnabled_ap)
{
	this (res_ap, eprPageInfo_ap, showPageDialogEnabled_ap, N_USE_THREAD );
}

public ALG_Print_Grafik (ResourceBundle res_ap, EPR_PageInfo eprPageInfo_ap, boolean showPageDialogEnabled_ap, int nUsePrintThread_ap)
{
	res = res_ap;
	eprPageInfo = eprPageInfo_ap;
	showPageDialogEnabled = showPageDialogEnabled_ap;
	// Any value other than N_USE_NO_THREAD, e.g. 0 or 7, selects threaded printing.
	if ( (nUsePrintThread_ap == N_USE_NO_THREAD))
		nUseThread = N_USE_NO_THREAD;
	else
		nUseThread = N_USE_THREAD;
}

//----------------------------------------------------------------------
public void setPrintDateProps (Font fontPrintDate_ap, Color colorPrintDate_ap)
{
	fontPrintDate = fontPrintDate_ap;
	colorPrintDate = colorPrintDate_ap;
}

public void setPrintTitle (String strPrintTitle_ap, Font fontPrintTitle_ap, Color colorPrintTitle_ap, int nDistTitleFromLogo_ap)
{
	strPrintTitle = strPrintTitle_ap;
	fontPrintTitle = fontPrintTitle_ap;
	colorPrintTitle = colorPrintTitle_ap;
	nDistTitleFromLogo = nDistTitleFromLogo_ap;
}

public String getPrintTitle ()
{
	return strPrintTitle;
}

public void setLeftLogo (Image imgLogo_ap)
{
	imgLeftLogo = imgLogo_ap;
}

public Image getLeftLogo ()
{
	return imgLeftLogo;
}

public void setRightLogo (Image imgLogo_ap)
{
	imgRightLogo = imgLogo_ap;
}

public Image getRightLogo ()
{
	return imgRightLogo;
}

public void setEprObjDiag (EPR_Obj eprobj_ap)
{
	eprobjDiag = eprobj_ap;
}

public void setTitleareaEnabled (boolean bPrintTitlearea_ap)
{
	bPrintTitlearea = bPrintTitlearea_ap;
}

// Format-String siehe ECA_Sprintf
public void setFormatPrintZst (String strFormat_ap)
{
	strFormatPrintDate = strFormat_ap;
}

// ohne Systemzeit
public void addTextPrintdate (String str_ap)
{
	// Replaces only the prefix; the label and the formatted system time are still appended.
	strTextPrintDate = str_ap;
}


// Startet Druckvorgang
public void startPrinting ()
{
	// Vector mit Zeichenobjekten erstellen
	Vector vecPrintObj = new Vector();
    try {
        // If building the objects throws, nothing is printed.
        vecPrintObj = makePrintObjects(vecPrintObj);
    } catch (Exception e) {
        e.printStackTrace();
        return;
    }
    // A null list means no diagram object was set.
    if (vecPrintObj == null)
		return;

	//neuen Druckvorgang starten
    eprPrint = new EPR_Print (vecPrintObj, eprPageInfo, showPageDialogEnabled);
    // In thread mode the call returns at once and eprPageInfo keeps its old value; only the other
    // path stores the job's page info for getPageInfo.
    if (nUseThread == N_USE_THREAD)
    	new ALG_Print_Grafik_Thread (eprPrint);
    else {
        try {
        	eprPrint.startPrinting (false);
        	// Seiteninfos merken
        	eprPageInfo = eprPrint.getPageInfo ();
        }
        catch (Exception e) {
            // Errors here are only written to standard output, and eprPageInfo keeps its previous
            // value.
            System.out.println ("***** ALG_Print_Grafik --> startPrinting () --> Fehler: " + e.toString () + " *************");
        }
    }
}

//Methode liefert Seiteninfos des aktuellen Druckjobs zurueck
public EPR_PageInfo getPageInfo ()
{
	return eprPageInfo;
}

// erzeugt die druckbaren zeichenobjekte aus der diagrammdarstellung
public Vector makePrintObjects (Vector vec_ap) {
	// Appends in drawing order: left logo, right logo, title, two separator lines, date line,
	// diagram; the filled vector is returned.
	int nLogoMaxHeight = 0;
	int nPosTemp_X = 0;
	int nPosTemp_Y = 0;
	int nPosTitle_Y = 0;
	boolean bLeftLogoIsHeigher = false;
	EPR_ObjImg eprObjImg = null;
	EPR_ObjLine eprObjLine = null;
	EPR_ObjStr eprObjStr = null;

	ImageIcon icoLeftLogo = null;
	ImageIcon icoRightLogo = null;

	if (eprobjDiag == null)
		return null;

	// Systemzeit fuer Zeitstempel holen und gemaess Format-String umwandeln
	String strDateTime = ECA_Sprintf.toString (ECA_Tools.getSystemZst(), strFormatPrintDate);

	if (vec_ap == null)
		vec_ap = new Vector();

	// This one value is passed as orientation to every object created here.
	int nPageOrientation = Integer.MIN_VALUE;

	// Ausgabebereich fuer Titel/Logos ist manuell ein-/ausschaltbar
	if (bPrintTitlearea) {
		if (imgLeftLogo != null) {
			icoLeftLogo = new ImageIcon (imgLeftLogo);
			nLogoMaxHeight = icoLeftLogo.getIconHeight();
		}
		else bLeftLogoIsHeigher = false;
	
		if (imgRightLogo != null) {
			icoRightLogo = new ImageIcon (imgRightLogo);
			// nLogoMaxHeight ends as the taller logo's height, and bLeftLogoIsHeigher records
			// which logo that is; on equal heights the left counts as higher. Example: left 40,
			// right 60 gives a maximum of 60 and false, so the left logo gets Y 60 - 40 = 20 and
			// the right logo Y 0.
			if (nLogoMaxHeight < icoRightLogo.getIconHeight ()) {
				nLogoMaxHeight = icoRightLogo.getIconHeight ();
				bLeftLogoIsHeigher = false;
			}
			else bLeftLogoIsHeigher = true;
		}
		else bLeftLogoIsHeigher = true;

		if (imgLeftLogo != null) {
			//TL-Logo :
			nPosTemp_X = 0;
			if (bLeftLogoIsHeigher)
				nPosTemp_Y = 0;
			else nPosTemp_Y = nLogoMaxHeight - icoLeftLogo.getIconHeight ();
			
			eprObjImg = new EPR_ObjImg (imgLeftLogo, nPosTemp_X, nPosTemp_Y, false, nPageOrientation);
			vec_ap.addElement (eprObjImg);
		}
		if (imgRightLogo != null) {
			//TR-Logo :
			nPosTemp_X = Integer.MAX_VALUE - 1;
			if (!bLeftLogoIsHeigher)
				nPosTemp_Y = 0;
			else nPosTemp_Y = nLogoMaxHeight - icoRightLogo.getIconHeight ();

			eprObjImg = new EPR_ObjImg (imgRightLogo, nPosTemp_X, nPosTemp_Y, false, nPageOrientation);
			vec_ap.addElement (eprObjImg);
		}
		
		if (strPrintTitle != null) {
			//Titel-String :
			if (imgLeftLogo != null)
				nPosTemp_X = (icoLeftLogo.getIconWidth() + (3 * nDistTitleFromLogo));
			else nPosTemp_X = (3 * nDistTitleFromLogo);
			FontRenderContext frc = new FontRenderContext (null, false, false);
			Rectangle2D rect2D = fontPrintTitle.getStringBounds (strPrintTitle, frc);
			// Y starts at the title's text height and is raised to the taller logo's height.
			// Example: text height 14 with logos 40 and 60 gives 60.
			nPosTemp_Y = (int) rect2D.getHeight();
			if ((imgLeftLogo != null) || (imgRightLogo != null)) {
				if (bLeftLogoIsHeigher) {
					if (icoLeftLogo.getIconHeight () >= nPosTemp_Y)
						nPosTemp_Y = icoLeftLogo.getIconHeight ();
				}
				else {
					if (icoRightLogo.getIconHeight () >= nPosTemp_Y)
						nPosTemp_Y = icoRightLogo.getIconHeight ();
				}
			}
			// Without a title, nPosTitle_Y stays 0, so both separator lines and the date line are
			// placed at offset 0 even when logos are drawn.
			nPosTitle_Y = nPosTemp_Y;
			eprObjStr = new EPR_ObjStr (strPrintTitle, nPosTemp_X, nPosTemp_Y, false, fontPrintTitle, colorPrintTitle, nPageOrientation);
			vec_ap.addElement (eprObjStr);
		}

		//Obere Trennlinie : (horizontal)
		eprObjLine = new EPR_ObjLine (0, nPosTitle_Y, Integer.MAX_VALUE, nPosTitle_Y, false, 0, 5, Color.black, nPageOrientation);
		vec_ap.addElement (eprObjLine);
		//Mittlere Trennlinie : (horizontal)
		eprObjLine = new EPR_ObjLine (0, nPosTitle_Y, Integer.MAX_VALUE, nPosTitle_Y, false, 0, 6, Color.black, nPageOrientation);
		vec_ap.addElement (eprObjLine);

	}
	else {
		// Ausgabebereich ausgeschaltet:
		nPosTitle_Y = 0;
	}

	// Ausgabebereich fuer Datum/Zeit ist nicht ausschaltbar
	strDateTime = res.getString (RESKEY_PRINT_DRUCKDATUM) + ": " + strDateTime;
	// The result reads prefix, comma, label from RESKEY_PRINT_DRUCKDATUM, colon, formatted time.
	if (strTextPrintDate != null)
		strDateTime = strTextPrintDate + ", " + strDateTime;
	// fontPrintDate has no default, so setPrintDateProps must be called before printing. Y is
	// nPosTitle_Y + 5 + font size, e.g. 60 + 5 + 10 = 75.
	eprObjStr = new EPR_ObjStr (strDateTime, Integer.MAX_VALUE - 1, nPosTitle_Y + nOffsLine + fontPrintDate.getSize(), false, fontPrintDate, colorPrintDate, nPageOrientation);
	vec_ap.addElement (eprObjStr);

	//Darstellung hinzufuegen
	vec_ap.addElement (eprobjDiag);

	return vec_ap;
}



}  //######################################################################
