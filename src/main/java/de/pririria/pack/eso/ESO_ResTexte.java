package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_ResTexte;

import java.awt.Color;
import java.awt.Font;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class ESO_ResTexte
    extends EAO_ResTexte
    implements ESO_Finals
{
	/**
	 * default resources of this package
	 */
	private static ResourceBundle resDefEso = EAO_ResTexte.addBundle(ResourceBundle.getBundle("de/pririria/pack/eso/ESO_Default"));

	/**
	 * default-color when the key is null
	 */
	private final static Color COL_NULL_KEY = new Color(000,000,000);

	/**
	 * default-color when the key is empty or no color is found
	 */
	private final static Color COL_NO_KEY = new Color(64,64,64);


	/**
	 * single char to use as delimiter in a string representation of a color
	 */
	private final static char CHR_COL_DELIMITER = '.';

	/**
	 * default-font when the key is null
	 */
	private final static Font FNT_NULL_KEY = new Font("Dialog", Font.PLAIN, 12);

	/**
	 * default-font when the key is empty or no font is found
	 */
	private final static Font FNT_NO_KEY = new Font("Dialog", Font.PLAIN, 12);


	/**
	 * single char to use as delimiter in a string representation of a font
	 */
	private final static char CHR_FNT_DELIMITER = '~';

	/**
	 * The created objects are not kept; only the construction of ESO_Tk and ESO_Ui_Controller is
	 * needed.
	 */
	public static synchronized void init()
	{
		new ESO_Tk();
	    new ESO_Ui_Controller();
	}

	public static synchronized void updateResDyn(String strKey, Color colVal)
	{
		if (colVal == null)
		{
			// The cast selects the String overload. Without it, a bare null would be ambiguous
			// among the Color, Font and String overloads.
			updateResDyn(strKey, (String)null);
		}
		else
		{
			// Stored in the same form that parseColor reads, for example Color(255,128,0) becomes
			// "255.128.0".
			updateResDyn(strKey, getColorAsString(colVal));
		}
	}

	public static synchronized void updateResDyn(String strKey, Font fntVal)
	{
		if (fntVal == null)
		{
			updateResDyn(strKey, (String)null);
		}
		else
		{
			// Stored as family~style~size, for example "Dialog~1~12" for Dialog, BOLD, 12.
			updateResDyn(strKey, getFontAsString(fntVal));
		}
	}

	/**
	 * The Na, Mw and Pd variants differ only in the bundle pair they read from.
	 */
	public static Color getColorNa(String strKey)
	{
		return (getColor(strKey, resNa,resDefaultNa));
	}

	public static Color getColorMw(String strKey)
	{
		return (getColor(strKey, resMw,resDefaultMw));
	}

	public static Color getColorPd(String strKey)
	{
		return (getColor(strKey, resPd,resDefaultPd));
	}

    public static Font getFontNa(String strKey) {
        return (getFont(strKey, resNa, resDefaultNa));
    }

    public static Font getFontMw(String strKey) {
        return (getFont(strKey, resMw, resDefaultMw));
    }

    public static Font getFontPd(String strKey) {
        return (getFont(strKey, resPd, resDefaultPd));
    }

    public static ImageIcon getIconNa(String strKey)
    {
        return (getIcon(strKey, resNa, resDefaultNa));
    }
    public static ImageIcon getIconMw(String strKey) {
        return (getIcon(strKey, resMw, resDefaultMw));
    }

    public static ImageIcon getIconPd(String strKey) {
        return (getIcon(strKey, resPd, resDefaultPd));
    }

    /**
     * parses a font quo String and returns the corresponding font-object
     * <p>
     * i.e.: a valid String string could be: "Dialog~1~12"
     *
     * @param str2parse             the string to parse
     * @throws Exception            string does not describe a valid font
     * @see #parseColor
     * @see #getFontAsString
     */
    public static Font parseFont(String str2parse)
            throws Exception {
        String strHlp, strName;
        Font fHlp = null;
        int nProp, nSize, nHlp, n;



        // The first "~" ends the name, the second ends the style, and the rest is the size. A
        // missing delimiter or non-numeric part throws, and so does a null input. Family names
        // containing "~" cannot be read back.
        try
        {
            nHlp=str2parse.indexOf(CHR_FNT_DELIMITER);
            strName = str2parse.substring(0, nHlp); // font name
            n=nHlp+1;
            nHlp=str2parse.indexOf(CHR_FNT_DELIMITER, n);
            strHlp = str2parse.substring(n, nHlp);
            n=nHlp+1;
            nProp = Integer.parseInt(strHlp); // font style
            strHlp = str2parse.substring(n);
            nSize = Integer.parseInt(strHlp); // font size
            fHlp = new Font(strName, nProp, nSize);
        }
        catch (Exception e)
        {
        	throw (e);
        }

        return fHlp;
    }

    /**
     * turns a font-object into a quo string representation
     * <p>
     * family, style and size are separated by the sign "~"
     *
     * @param fnt2parse font to transform
     * @see #getColorAsString
     * @see #parseFont
     */
    public static String getFontAsString(Font fnt2parse) {
        String strRet = null;

        // Uses getFamily, so parseFont rebuilds the font by its family name.
        strRet = new String(fnt2parse.getFamily() + CHR_FNT_DELIMITER + fnt2parse.getStyle() + CHR_FNT_DELIMITER + fnt2parse.getSize());

        return (strRet);
    }

	/**
	 * parses a color quo String and returns the corresponding color-object
	 * <p>
	 * i.e.: a valid String could be: 255.255.255
	 *
	 * @param str2parse             the string to parse
	 * @throws Exception            string does not describe a valid color
	 * @see #parseFont
	 * @see #getColorAsString
	 */
	public static Color parseColor(String str2parse)
	        throws Exception
	{
		String   strHlp;
		int      nR, nG, nB;
		Color    colRes               = null;
		int      n = 0;
		int      nHlp = 0;

		try
		{
			nHlp = str2parse.indexOf(CHR_COL_DELIMITER);
			strHlp = str2parse.substring(0, nHlp);
			n = nHlp + 1;
			nR = Integer.parseInt(strHlp);
			nHlp = str2parse.indexOf(CHR_COL_DELIMITER, n);
			strHlp = str2parse.substring(n, nHlp);
			n = nHlp + 1;
			nG = Integer.parseInt(strHlp);
			strHlp = str2parse.substring(n);
			nB = Integer.parseInt(strHlp);
			colRes = new Color(nR, nG, nB);
		}
		catch (Exception e)
		{
			throw (e);
		}

		return (colRes);
	}

	/**
	 * turns a color-object into a quo string representation
	 * <p>
	 * only for convenience application are used the sign "." and
	 * not a full blank
	 *
	 * @param col2parse color to transform
	 * @see #getFontAsString
	 * @see #parseColor
	 */
	public static String getColorAsString(Color col2parse)
	{
		String strRet = null;

		strRet = new String(col2parse.getRed() + "" + CHR_COL_DELIMITER +
		                    col2parse.getGreen() + "" + CHR_COL_DELIMITER +
		                    col2parse.getBlue()
		);

		return (strRet);
	}

	private static Color getColor(String strKey, ResourceBundle res, ResourceBundle resDef)
	{
		// A null key gives black. An empty key, or any failure in lookup or parsing, gives dark
		// grey (64,64,64).
		if (strKey == null)
		{
			return (COL_NULL_KEY);
		}

		if (strKey.length() <= 0)
		{
			return (COL_NO_KEY);
		}

		try
		{
			return (parseColor(getString(strKey, res, resDef)));
		}
		catch (Exception e)
		{
			return (COL_NO_KEY);
		}
	}

    private static Font getFont(String strKey, ResourceBundle res, ResourceBundle resDef) {
        // A null key, an empty key or a failure all give the same Dialog plain 12, so callers
        // cannot tell these cases apart.
        if (strKey == null) {
            return (FNT_NULL_KEY);
        }

        if (strKey.length() <= 0) {
            return (FNT_NO_KEY);
        }

        try {
            return (parseFont(getString(strKey, res, resDef)));
        } catch (Exception e) {
            return (FNT_NO_KEY);
        }
    }


    private static ImageIcon getIcon(String strKey, ResourceBundle res, ResourceBundle resDef)
    {
        String    strFilename;
        ImageIcon  ii = null;
        ESO_ResTexte  esoResTexte = new ESO_ResTexte();
	    URL        urlSrc = null;
        Class      cls = null;


        strFilename = null;
        // A null or empty key returns null without any lookup.
        if (strKey == null)
        {
            return (null);
        }

        if (strKey.length() <= 0)
        {
            return (null);
        }

		strFilename = getString(strKey, res, resDef);
		// Search order: the main application class, then the system class loader, then this class,
		// and finally a file under user.dir. An exception in the first step also skips the second.
		try
		{
			cls = ESO_Ui_Controller.getClassAppMain().getClass();
			urlSrc  = cls.getResource(strFilename);
			if (urlSrc != null)
			{
				return (new ImageIcon(urlSrc, strFilename));
			}
			urlSrc  = ClassLoader.getSystemResource(strFilename);
			if (urlSrc != null)
			{
				return (new ImageIcon(urlSrc, strFilename));
			}
		}
		catch (Exception e)
		{
			/*
			 * is really no problem ... let's see if getResource brings it to
			 * gether
			 */
		}

		try
		{
			urlSrc  = esoResTexte.getClass().getResource(strFilename);
			if (urlSrc != null)
			{
				return (new ImageIcon(urlSrc, strFilename));
			}
		}
		catch (Exception e)
		{
			/*
			 * is really no problem ... let's see if the working directory
			 * brings it together
			 */
		}

        try {
        	// Last resort: null results only if building the URL or the icon throws.
        	urlSrc = new URL("file", "localhost", System.getProperty("user.dir") + System.getProperty("file.separator") + strFilename);
		    ii = new ImageIcon(urlSrc, strFilename);
        } catch (Exception e) {
        	ii = null;
     		e.printStackTrace();
        }

        return (ii);
    }
}
