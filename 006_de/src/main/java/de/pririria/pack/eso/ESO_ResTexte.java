/*
 * Converts between text values held in resource bundles and Swing objects: colours are stored as
 * "r.g.b", fonts as "family~style~size" and icons as resource file names. The public Na, Mw and Pd
 * getters pick a bundle and its default bundle, then delegate to the private getColor, getFont and
 * getIcon. Those look the text up through the inherited getString and parse it. They return fixed
 * fallbacks for a null key, an empty key or a value that cannot be parsed. The updateResDyn
 * overloads encode Color and Font in the same text formats that parseColor and parseFont read.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_ResTexte;

import java.awt.Color;
import java.awt.Font;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

public class ESO_ResTexte extends EAO_ResTexte implements ESO_Finals {
    /**
     * Runs when the class is initialized, so the ESO_Default bundle is registered with the parent
     * class before any getter here is used.
     */
    private static ResourceBundle resDefEso = EAO_ResTexte.addBundle(ResourceBundle.getBundle("de/pririria/pack/eso/ESO_Default"));

    /**
     * Returned for a null key; COL_NO_KEY covers empty keys and values that fail to parse.
     */
    private static final Color COL_NULL_KEY = new Color(0, 0, 0);
    private static final Color COL_NO_KEY = new Color(64, 64, 64);

    /**
     * Separates red, green and blue, as in "64.64.64".
     */
    private static final char CHR_COL_DELIMITER = '.';

    private static final Font FNT_NULL_KEY = new Font("Dialog", Font.PLAIN, 12);
    private static final Font FNT_NO_KEY = new Font("Dialog", Font.PLAIN, 12);

    /**
     * Separates family, style and size, as in "Dialog~0~12".
     */
    private static final char CHR_FNT_DELIMITER = '~';


    /**
     * Both objects are constructed and then dropped, so any effect of init comes from their
     * constructors alone.
     */
    public static synchronized void init() {
        new ESO_Tk();

        new ESO_Ui_Controller();
    }


    /**
     * The cast to String picks the String overload; a bare null would be ambiguous between the
     * Color, Font and String versions.
     */
    public static synchronized void updateResDyn(String strKey, Color colVal) {
        if (colVal == null) {
            updateResDyn(strKey, (String) null);
        } else {
            updateResDyn(strKey, getColorAsString(colVal));
        }
    }


    public static synchronized void updateResDyn(String strKey, Font fntVal) {
        if (fntVal == null) {
            updateResDyn(strKey, (String) null);
        } else {
            updateResDyn(strKey, getFontAsString(fntVal));
        }
    }


    /**
     * The Na, Mw and Pd variants differ only in which bundle and default bundle they pass on.
     */
    public static Color getColorNa(String strKey) {
        return getColor(strKey, resNa, resDefaultNa);
    }


    public static Color getColorMw(String strKey) {
        return getColor(strKey, resMw, resDefaultMw);
    }


    public static Color getColorPd(String strKey) {
        return getColor(strKey, resPd, resDefaultPd);
    }


    public static Font getFontNa(String strKey) {
        return getFont(strKey, resNa, resDefaultNa);
    }


    public static Font getFontMw(String strKey) {
        return getFont(strKey, resMw, resDefaultMw);
    }


    public static Font getFontPd(String strKey) {
        return getFont(strKey, resPd, resDefaultPd);
    }


    public static ImageIcon getIconNa(String strKey) {
        return getIcon(strKey, resNa, resDefaultNa);
    }


    public static ImageIcon getIconMw(String strKey) {
        return getIcon(strKey, resMw, resDefaultMw);
    }


    public static ImageIcon getIconPd(String strKey) {
        return getIcon(strKey, resPd, resDefaultPd);
    }


    /**
     * Example: for "Dialog~1~14" the first '~' is at index 6, giving name "Dialog"; the next '~'
     * is at 8, giving style "1"; the rest, "14", is the size. A missing delimiter makes indexOf
     * return -1, so substring throws. Non-digits make parseInt throw. Both exceptions reach the
     * caller.
     */
    public static Font parseFont(String str2parse) throws Exception {
        int nHlp;
        String strName;
        int nProp;
        int nSize;
        int n;
        String strHlp;

        try {
            n = 0;

            nHlp = str2parse.indexOf(CHR_FNT_DELIMITER);
            strName = str2parse.substring(n, nHlp);
            n = nHlp + 1;

            nHlp = str2parse.indexOf(CHR_FNT_DELIMITER, n);
            strHlp = str2parse.substring(n, nHlp);
            n = nHlp + 1;
            nProp = Integer.parseInt(strHlp);

            // Everything after the second '~' is the size, so a third '~' makes parseInt fail.
            strHlp = str2parse.substring(n);
            nSize = Integer.parseInt(strHlp);

            return new Font(strName, nProp, nSize);
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Uses the family name, which parseFont later passes to the Font constructor as the font name;
     * Font.BOLD (1) at size 14 gives "Dialog~1~14".
     */
    public static String getFontAsString(Font fnt2parse) {
        return new String(new StringBuffer(String.valueOf(fnt2parse.getFamily())).append(CHR_FNT_DELIMITER)
                                                                                 .append(fnt2parse.getStyle())
                                                                                 .append(CHR_FNT_DELIMITER)
                                                                                 .append(fnt2parse.getSize())
                                                                                 .toString());
    }


    /**
     * Example: "255.128.0" splits at the dots into 255, 128 and 0. Components outside 0 to 255
     * make the Color constructor throw IllegalArgumentException, which propagates just as missing
     * dots or non-digits do.
     */
    public static Color parseColor(String str2parse) throws Exception {
        int nHlp;
        int nR;
        int nG;
        int nB;
        int n;
        String strHlp;

        try {
            n = 0;

            nHlp = str2parse.indexOf(CHR_COL_DELIMITER);
            strHlp = str2parse.substring(n, nHlp);
            n = nHlp + 1;
            nR = Integer.parseInt(strHlp);

            nHlp = str2parse.indexOf(CHR_COL_DELIMITER, n);
            strHlp = str2parse.substring(n, nHlp);
            n = nHlp + 1;
            nG = Integer.parseInt(strHlp);

            strHlp = str2parse.substring(n);
            nB = Integer.parseInt(strHlp);

            return new Color(nR, nG, nB);
        } catch (Exception e) {
            throw e;
        }
    }


    public static String getColorAsString(Color col2parse) {
        return new String(new StringBuffer(String.valueOf(col2parse.getRed())).append(CHR_COL_DELIMITER)
                                                                              .append(col2parse.getGreen())
                                                                              .append(CHR_COL_DELIMITER)
                                                                              .append(col2parse.getBlue())
                                                                              .toString());
    }


    /**
     * getString sits inside the try, so a failed lookup also yields COL_NO_KEY rather than an
     * exception.
     */
    private static Color getColor(String strKey, ResourceBundle res, ResourceBundle resDef) {
        if (strKey == null) {
            return COL_NULL_KEY;
        }

        if (strKey.length() <= 0) {
            return COL_NO_KEY;
        }

        try {
            return parseColor(getString(strKey, res, resDef));
        } catch (Exception e) {
            return COL_NO_KEY;
        }
    }


    /**
     * Same fallback scheme as getColor, with the font constants.
     */
    private static Font getFont(String strKey, ResourceBundle res, ResourceBundle resDef) {
        if (strKey == null) {
            return FNT_NULL_KEY;
        }

        if (strKey.length() <= 0) {
            return FNT_NO_KEY;
        }

        try {
            return parseFont(getString(strKey, res, resDef));
        } catch (Exception e) {
            return FNT_NO_KEY;
        }
    }


    /**
     * Tries four sources in turn and returns the first URL found: resources of the class returned
     * by getClassAppMain, the system class loader, resources of this class, then a file under the
     * working directory. A null or empty key returns null.
     */
    private static ImageIcon getIcon(String strKey, ResourceBundle res, ResourceBundle resDef) {
        String strFilename = null;
        ESO_ResTexte esoResTexte = new ESO_ResTexte();
        URL urlSrc = null;

        if (strKey == null) {
            return null;
        }

        if (strKey.length() <= 0) {
            return null;
        }

        // Called outside any try, so an exception from the lookup reaches the caller.
        strFilename = getString(strKey, res, resDef);

        try {
            // Class.getResource resolves a name without a leading '/' relative to that class's
            // package. Any exception here, for example if getClassAppMain returns null, is
            // swallowed and the next source is tried.
            urlSrc = ESO_Ui_Controller.getClassAppMain().getClass().getResource(strFilename);

            if (urlSrc != null) {
                return new ImageIcon(urlSrc, strFilename);
            }

            urlSrc = ClassLoader.getSystemResource(strFilename);

            if (urlSrc != null) {
                return new ImageIcon(urlSrc, strFilename);
            }
        } catch (Exception e) {
        }

        try {
            // Resolves relative to this class's package, de/pririria/pack/eso.
            urlSrc = esoResTexte.getClass().getResource(strFilename);

            if (urlSrc != null) {
                return new ImageIcon(urlSrc, strFilename);
            }
        } catch (Exception e) {
        }

        try {
            // Example: with user.dir "/home/app" and a value of "img/x.png", the path becomes
            // "/home/app/img/x.png". ImageIcon does not throw for an unreadable file, so this step
            // returns an icon whenever the URL can be built.
            urlSrc = new URL("file"
                    , "localhost"
                    , new StringBuffer(String.valueOf(System.getProperty("user.dir")))
                                         .append(System.getProperty("file.separator"))
                                         .append(strFilename)
                                         .toString());

            if (urlSrc == null) {
                return null;
            }

            return new ImageIcon(urlSrc, strFilename);
        } catch (Exception e) {
            // Reached when the URL cannot be built; the icon is then null.
            e.printStackTrace();
            return null;
        }
    }
}
