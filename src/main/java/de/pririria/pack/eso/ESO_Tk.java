package de.pririria.pack.eso;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.JTextArea;

/**************************************************************************************************
 * 
 * 
 * This class contains helpers for view and screen sizes used by other classes.
 * 
 **************************************************************************************************/


public class ESO_Tk implements ESO_Finals
{
	//	public settable members..............................................................

	/** default JTextArea width */
	public static int nMinViewsize_X = ESO_ResTexte.getIntMw("ESO_Tk.INT.MinViewsize_X");
	/** default JTextArea height */
	public static int nMinViewsize_Y = ESO_ResTexte.getIntMw("ESO_Tk.INT.MinViewsize_Y");
	/** default char width */
	public static int nChrWidth = ESO_ResTexte.getIntMw("ESO_Tk.INT.ChrWidth_at10cpi");
	/** default char height */
	public static int nChrHeight = ESO_ResTexte.getIntMw("ESO_Tk.INT.ChrHeight_at10cpi");
	/** percentage of the screen height subtracted on Windows */
	public static int nWinScreenHeightReduction = 
		ESO_ResTexte.getIntMw("ESO_Tk.INT.WindowsScreenHeightReduction");
	/** the current os */
	public static String strOsName = System.getProperty("os.name");
	

	/**
	 * @param c_p Tries to get the prefered size for this component
	 * 
	 * @return the preferred size of this component
	 */
	public static Dimension getPreferredSize (JComponent c_p)
	{
		int nMaxChrPerLine = 0;
		int nMaxLines = 0;
		int nLineEndIdx = 0;
		
		try
		{
			JTextArea jTxtArea = (JTextArea)c_p;
			
			nMaxLines = jTxtArea.getLineCount();
			for (int n = 0; n < nMaxLines; n++)
			{
				int nHlp = nLineEndIdx;

				// Line lengths are differences of end offsets, which include the newline, so each
				// line except the last counts one extra character.
				nLineEndIdx = jTxtArea.getLineEndOffset(n);
				nHlp = nLineEndIdx - nHlp;
				if (nHlp > nMaxChrPerLine) nMaxChrPerLine = nHlp;
			}
			
			int nSize_X = nMaxChrPerLine * nChrWidth;
			int nSize_Y = nMaxLines * nChrHeight;
			
			if (nSize_X > ESO_Ui_Controller.getNMaxViewsize_X())
			{
				nSize_X = ESO_Ui_Controller.getNMaxViewsize_X();
			}
			// The maximum is applied before the minimum, so the minimum wins if it is the larger
			// of the two.
			if (nSize_X < nMinViewsize_X)
			{
				nSize_X = nMinViewsize_X;
			}
			if (nSize_Y > ESO_Ui_Controller.getNMaxViewsize_Y())
			{
				nSize_Y = ESO_Ui_Controller.getNMaxViewsize_Y();
			}
			if (nSize_Y < nMinViewsize_Y)
			{
				nSize_Y = nMinViewsize_Y;
			}
			
			return new Dimension(nSize_X, nSize_Y);
		}
		catch (Exception e)
		{
			return new Dimension(nMinViewsize_X, nMinViewsize_Y);
		}
	}

	
	/**
	 * @return the size of the screen in pixels. On Windows the height is reduced by
	 * nWinScreenHeightReduction percent.
	 */
	public static Dimension getScreenSize ()
	{	
		Dimension dimResult = Toolkit.getDefaultToolkit().getScreenSize();
		
		// The os.name test is a case-insensitive substring match.
		if (strOsName.toUpperCase().indexOf("WINDOWS") >= 0)
		{
			int nReductionInPixel = nWinScreenHeightReduction;
			// Multiplying before dividing keeps integer precision. For example, 5 percent of 1080
			// gives 5*1080/100 = 54 pixels.
			nReductionInPixel *= dimResult.height;
			nReductionInPixel /= 100;
			dimResult.height -= nReductionInPixel;
		}
		return dimResult;
	}
	
}
