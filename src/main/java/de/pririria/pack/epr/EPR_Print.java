package de.pririria.pack.epr;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Druckt Ereignisobjekte (EPR_Obj)
 */
public class EPR_Print
{
	/**
	 * Seitennummern werden gedruckt.
	 */
	public static final boolean B_PRINT_PAGE_NR = true;
	/**
	 * Seitennummern werden nicht gedruckt.
	 */
	public static final boolean B_NO_PRINT_PAGE_NR = false;
	/**
	 * Druckformat: Querformar
	 */
	public static final int PF_LANDSCAPE = PageFormat.LANDSCAPE;
	/**
	 * Druckformat: Hochformat
	 */
	public static final int PF_PORTRAIT = PageFormat.PORTRAIT;
	/**
	 * Druckformat: Dummy
	 */
	public static final int PF_DUMMY    = Integer.MIN_VALUE;
	
	
	/**
	 * Fehlermeldung
	 */
	public final static String  KEY_STR_EXCEPT_PRINTERROR = "STR_EXCEPT_PRINTERROR";

	/*
	 * interne Variablen
	 */
	private PrinterJob  printerJob;
	private PageFormat  pf;

	private EPR_PageInfo eprPageInfo = null;
	private boolean      showPageDialogEnabled = true;
	private Vector       vecEprObj    = null;
	private ResourceBundle res        = null;
	/*
	 * Ressourcen-Datei
	 */
	private static final String RES_TEXTE = "de/pririria/pack/epr/EPR_Texte";




	/**
	 * Standard-Konstruktor ohne EPR_PageInfo und mit PageFormatDialog<br>  
	 * <dd>
	 * @param vecEprObj_ap   Vector mit Objekten vom Typ EPR_Obj
	 */
	public EPR_Print(Vector vecEprObj_ap)
	{
		this(vecEprObj_ap, null, true);
	}
	
	/**
	 * Erweiterter Konstruktor.<br>  
	 * <dd>
	 * @param vecEprObj_ap               Vector mit Objekten vom Typ EPR_Obj
	 * @param eprPageInfo_ap             Angaben zur Seitengr&ouml;sse bzw. zum Drucken auf Formularen, 
	 *                                   auch Ergebnis der Eingabe im PageFormatDialog
	 * @param showPageDialogEnabled_ap   Wenn true, PageFormatDialog anzeigen, 
	 *                                   sonst wird PageFormat direkt aus EPR_PageInfo genommen.
	 */
	public EPR_Print(Vector vecEprObj_ap, EPR_PageInfo eprPageInfo_ap, boolean showPageDialogEnabled_ap)
	{
		res = ResourceBundle.getBundle(RES_TEXTE);
		vecEprObj = vecEprObj_ap;
		eprPageInfo = eprPageInfo_ap;
		showPageDialogEnabled = showPageDialogEnabled_ap;
		printerJob = PrinterJob.getPrinterJob();
	}




	/**
	 * Drucken anstossen<br>  
	 * <dd>
	 * @param bPrintPageNr_ap Seitennummern werden gedruckt oder nicht. 
	 *                        (B_PRINT_PAGE_NR, B_NO_PRINT_PAGE_NR)
	 */
	public void startPrinting(boolean bPrintPageNr_ap) throws Exception
	{
		// A null or empty list prints nothing, and neither the page dialog nor the print dialog is
		// shown.
		if ( vecEprObj == null )       return;
		if ( vecEprObj.size() == 0 )   return;
		
		Book book = this.makeBook(bPrintPageNr_ap);
		printerJob.setPageable(book);
		
		// printDialog returns false when the user cancels; the method then returns without
		// printing and without an exception.
		if ( printerJob.printDialog() )
		{
			// Any failure while printing is replaced by the localized message from the resource
			// bundle; the original exception is not attached.
			try { printerJob.print(); }
			catch (Exception e)
			{ throw new Exception(res.getString(KEY_STR_EXCEPT_PRINTERROR)); }
		}
	}

	/**
	 * setzt den Wert f&uuml;r die Anzeige des PageFormatDialog.<br>  
	 * <dd>
	 * @param showPageDialogEnabled_ap
	 */
	public void setShowPageDialogEnabled(boolean showPageDialogEnabled_ap)
	{
		showPageDialogEnabled = showPageDialogEnabled_ap;
	}

	/**
	 * gibt die Seiteninformation zur&uuml;ck.<br>  
	 * <dd>
	 * @return EPR_PageInfo
	 */
	public EPR_PageInfo getPageInfo()
	{
		return eprPageInfo;
	}

	/**
	 * Buch der Seiten erzeugen<br>
	 * <dd>
	 * entsprechend dem Querformat- bzw. Hochformat-Flag werden aufeinanderfolgende 
	 * Seiten in Bl&ouml;cke zusammengefasst.<br>
	 * <dd>
	 * Ein Buch ist eine Gruppe von Seiten, bei dem jede Seite sein spezifischer
	 * Seiten-Renderer sein kann. 
	 * 
	 * @return Buch mit den Seiten
	 */
	private Book makeBook(boolean bPrintPageNr_ap)
	{
		int nPageOri     = -1;
		int nPageOri_Old = -1;
		int nPageCount     = 0;
		int nPageCount_Old = 0;
		  
		Book book = new Book();

		if ( vecEprObj == null )       return(book);
		if ( vecEprObj.size() == 0 )   return(book);

		EPR_Obj eprObj;
		// Starts from the printer's default page, then applies the stored page info so the page
		// dialog opens with those values.
		pf = printerJob.defaultPage();
		
		if (eprPageInfo != null)
		{
			eprPageInfo.setPageinfoToPageformat(pf);
		}
		
		if (showPageDialogEnabled)
		{
		  // If the dialog is cancelled, pageDialog returns the format passed in unchanged.
		  pf = printerJob.pageDialog(pf);
		}
		
		if (eprPageInfo == null)
		{
			eprPageInfo = new EPR_PageInfo();
		}
		// Writes the final format back, so getPageInfo reports what was actually used; the page
		// info is created here if none was given.
		eprPageInfo.getPageinfoFromPageformat(pf);
		
		int      nPageOri_Default = pf.getOrientation();

		EPR_Ktxt eprKtxt = new EPR_Ktxt();
		
		eprKtxt.nLastPage = 1;
		
		eprObj     = (EPR_Obj)vecEprObj.elementAt(0);
		nPageOri   = eprObj.getPageOrientation();
		
		// PF_DUMMY on the first object means the format's own orientation; later objects with
		// PF_DUMMY inherit the previous one.
		if ( nPageOri == PF_DUMMY )
		{
			nPageOri = nPageOri_Default;
		}
		
		pf.setOrientation(nPageOri);

		nPageOri_Old = nPageOri;
		eprKtxt.nLastStartPos_X = 0;
		eprKtxt.nLastStartPos_Y = 0;
		eprKtxt.nLastEndPos_X   = 0;
		eprKtxt.nLastEndPos_Y   = 0;
		eprKtxt.dImageableWidth  = pf.getImageableWidth();
		eprKtxt.dImageableHeight = pf.getImageableHeight();

		EPR_Printable eprPrintable = new EPR_Printable(vecEprObj, bPrintPageNr_ap);

		if (bPrintPageNr_ap)
		{
			// Reserves room for the page number line: twice the font size, so the 10 pt font takes
			// 20 units off the height.
			eprKtxt.dImageableHeight -= ( 2 * eprPrintable.getFontPageNr().getSize());
		}

		eprKtxt = eprObj.layoutPages( eprKtxt.nLastPage, eprKtxt);
		nPageCount = eprKtxt.nLastPage;

		for ( int i=1 ;  i < vecEprObj.size() ;  i++ )
		{
			eprObj   = (EPR_Obj)vecEprObj.elementAt(i);
			nPageOri = eprObj.getPageOrientation();
			
			if ( nPageOri == PF_DUMMY )
			{
				nPageOri = nPageOri_Old;
			}

			// Each orientation change closes a block of pages with one printable and one format.
			// E.g. with a block end at 3 and a new end at 5, the block appended here gets 5 - 3 =
			// 2 pages.
			if ( nPageOri_Old != nPageOri )
			{
				nPageOri_Old = nPageOri;
				
				eprPrintable.setLastPage(nPageCount);

				book.append( eprPrintable, pf, (nPageCount - nPageCount_Old) );
				
				nPageCount_Old = nPageCount;
				
				// The format already appended keeps its own orientation, so the next block works
				// on a copy.
				pf = (PageFormat) pf.clone();
				pf.setOrientation(nPageOri);

				eprKtxt.dImageableWidth  = pf.getImageableWidth();
				eprKtxt.dImageableHeight = pf.getImageableHeight();
				eprKtxt.nLastStartPos_X = 0;
				eprKtxt.nLastStartPos_Y = 0;
				eprKtxt.nLastEndPos_X   = 0;
				eprKtxt.nLastEndPos_Y   = 0;
				// A new block always starts on a new page, with layout positions reset to the top
				// left.
				eprKtxt.nLastPage++;
				nPageCount++;
				
				eprPrintable = new EPR_Printable(vecEprObj, bPrintPageNr_ap);
				if (bPrintPageNr_ap)
				{
					eprKtxt.dImageableHeight -= ( 2 * eprPrintable.getFontPageNr().getSize());
				}
			}
			
			eprKtxt = eprObj.layoutPages( eprKtxt.nLastPage, eprKtxt );
			nPageCount = eprKtxt.nLastPage;
		}
		
		eprPrintable.setLastPage(nPageCount);
		book.append( eprPrintable, pf, (nPageCount - nPageCount_Old) );
		// A single static total for every printable, used for the "(n/total)" page numbers.
		EPR_Printable.nMaxPages = nPageCount;

		return(book);
	}

}
