/*
 * Keeps application-wide UI settings (colors, fonts, button captions, icons, maximum view sizes,
 * look and feel and screen-size class) as static state, and broadcasts each change to registered
 * objects. Registered objects are held as weak references in vRegObjects. Each value setter stores
 * its value, calls updateEsoUi on every live registered object with a numeric code naming the
 * setting, and writes the value back through ESO_ResTexte.updateResDyn. The panel background and
 * the label and button fonts are also written into the Swing look-and-feel defaults, after which
 * the tree under cParent and each registered object is refreshed. initNewLnF switches the look and
 * feel, and initUiScreenSize picks the default font set from the screen size.
 */
package de.pririria.pack.eso;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.lang.ref.WeakReference;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

/**
 * Implements ESO_Finals so that the LNF_, SZ_, FNT_ and KEY_ constants used throughout can be
 * referenced without qualification.
 */
public class ESO_Ui_Controller implements ESO_Finals
{
	/**
	 * Registration does not keep the objects reachable. A collected entry stays in the vector
	 * until cleanVregObjects runs, so the setter loops skip null referents. Entries are used both
	 * as ESO_Ui_Globals, when updateEsoUi is called, and as Component, when trees are refreshed.
	 */
	private static Vector vRegObjects = new Vector(); // Weak-Reference Objects.
	private static Component cParent = null; // Parent for the Updating of the Pluggable Look and Feel, 'SwingUtilities.updateComponentTreeUI(cParent)'.
	private static Class classAppMain = null; // Class of the current application.
	/**
	 * One of the LNF_ constants. initNewLnF maps LNF_WIN, LNF_MET and LNF_MOT to specific look and
	 * feels and any other value to the platform look and feel.
	 */
	private static int nLnF = LNF_AUTO; // Current Look and Feel, window, motif, metal or system default.
	/**
	 * Written by initUiScreenSize: set to SZ_AUTO while detecting, then to the resulting class
	 * when that class is one of those it stores.
	 */
	private static int nSz = SZ_AUTO; // Current Screen Size for the Gui.

	// Global Color - Values.
	private static Color colBgGlobal = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgGlobal");
	/**
	 * Each color starts from its resource value. Its setter falls back to the same key when given
	 * null and writes the new color back under that key.
	 */
	private static Color colBgEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgEditable");
	private static Color colFgEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgEditable");
	private static Color colBgNotEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgNotEditable");
	private static Color colFgNotEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgNotEditable");
	private static Color colBgRemText = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgRemText");
	private static Color colFgRemText = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgRemText");
	private static Color colBgIsSelected = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgIsSelected");
	private static Color colFgIsSelected = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgIsSelected");
	private static Color colBgHasFocus = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgHasFocus");
	private static Color colFgHasFocus = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgHasFocus");
	private static Color colBgEnabled = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgEnabled");
	private static Color colFgEnabled = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgEnabled");
	private static Color colBgDisabled = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgDisabled");
	private static Color colFgDisabled = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgDisabled");
	private static Color colBgHeadline = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgHeadline");
	private static Color colFgHeadline = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgHeadline");

	// Globale Fonts - Values.
	private static Font fntLabelDefault = ESO_Finals.FNT_LABEL_DEFAULT_SIZE_4;
	/**
	 * Fallback fonts that setFntLabel, setFntButton and setFntHeadline use when given null.
	 * initUiScreenSize replaces them with the size-2, 4, 6 or 8 set for the screen class.
	 */
	private static Font fntButtonDefault = ESO_Finals.FNT_BUTTON_DEFAULT_SIZE_4;
	private static Font fntHeadlineDefault = ESO_Finals.FNT_HEADLINE_DEFAULT_SIZE_4;

	/**
	 * Fonts in use. They start equal to the size-4 defaults and change only through the three font
	 * setters (also reached from captureValuesFromLaF and initUiScreenSize) and through
	 * reloadFromProperties.
	 */
	private static Font fntLabel = ESO_Finals.FNT_LABEL_DEFAULT_SIZE_4;
	private static Font fntButton = ESO_Finals.FNT_BUTTON_DEFAULT_SIZE_4;
	private static Font fntHeadline = ESO_Finals.FNT_HEADLINE_DEFAULT_SIZE_4;

	// Standard Button - Strings.
	private static String strButOk = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButOk");
	/**
	 * Button captions read from resources. Each setter falls back to its key on null and notifies
	 * registered objects with a code between 300 and 316.
	 */
	private static String strButCancel = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButCancel");
	private static String strButApply = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButApply");
	private static String strButDefault = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButDefault");
	private static String strButYes = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButYes");
	private static String strButNo = ESO_ResTexte.getStringMw(KEY_STR_BUT_NO);
	private static String strButHelp = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButHelp");
	private static String strButLoad = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButLoad");
	private static String strButSave = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButSave");
	private static String strButReject = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButReject");
	private static String strButClose = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButClose");
	private static String strButResave = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButResave");
	private static String strButPrint = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButPrint");
	private static String strButNew = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButNew");
	private static String strButDel = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButDel");
	private static String strButDetails = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButDetails");
	private static String strButNoDetails = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButNoDetails");

	// Standart Icons.
	private static ImageIcon icoDisabled = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Disabled");
	/**
	 * Icons are loaded by resource key. Their setters take a key rather than an icon, and store
	 * the loaded icon's description back under the fixed key.
	 */
	private static ImageIcon icoEnabled = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Enabled");

	private static ImageIcon icoFsysRoot = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16FilesystemRoot");
	private static ImageIcon icoFsysNode = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16FilesystemNode");
	private static ImageIcon icoFsysLeaf = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16FilesystemLeaf");
	private static ImageIcon icoFsysUp = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16FilesystemUp");
	private static ImageIcon icoFsysNewDir = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16FilesystemNewDir");

	private static ImageIcon icoQuestion = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon32Question");
	private static ImageIcon icoWarning = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon32Warning");
	private static ImageIcon icoError = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon32Error");
	private static ImageIcon icoProperties = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon32Properties");

	private static ImageIcon icoTreeError16 = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Error");
	private static ImageIcon icoTreeWarning16 = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Warning");
	private static ImageIcon icoTreeOkay16 = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Okay");
	private static ImageIcon icoTreeComPort16 = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16ComPort");

	// Max View-Size.
	private static int nMaxViewsize_X = ESO_ResTexte.getIntMw("ESO_Ui_Global.INT.MaxViewsize_X");
	/**
	 * Maximum view size. A negative value passed to its setter rereads the resource value, while
	 * zero and positive values are stored as given.
	 */
	private static int nMaxViewsize_Y = ESO_ResTexte.getIntMw("ESO_Ui_Global.INT.MaxViewsize_Y");

	// Initial screen size detection. It runs after the fields above are initialized, so their
	// initializers do not reset the detected class and default fonts.
	static
	{
		// False: the current fonts keep their initial values; only the defaults follow the screen.
		initUiScreenSize(SZ_AUTO, false);
	}

	/**
	 * Registers an object for change notifications and look-and-feel refreshes. Dead entries are
	 * purged first and null is ignored. An instance already present, compared by identity rather
	 * than equals, is not added again, so it receives each notification once. Only a weak
	 * reference is kept, so the caller must keep the object reachable. Once collected, it stops
	 * receiving updates without any error.
	 */
	public synchronized static void addEsoUiObj(ESO_Ui_Globals obj2add)
	{
		cleanVregObjects();
		if (obj2add == null)
			return;
		for (int n = 0; n < vRegObjects.size(); n++)
		{
			WeakReference objWr = (WeakReference) vRegObjects.elementAt(n);
			if (obj2add == objWr.get())
				return;
		}
		vRegObjects.add(new WeakReference(obj2add));
	}

	/**
	 * Removes the entry holding this same instance. addEsoUiObj is the only place entries are
	 * added, and it rejects duplicates, so there is at most one such entry. For null or an
	 * unregistered object, only the purge of dead entries takes effect.
	 */
	public synchronized static void removeEsoUiObj(ESO_Ui_Globals obj2del)
	{
		cleanVregObjects();
		if (obj2del == null)
			return;
		for (int n = 0; n < vRegObjects.size(); n++)
		{
			WeakReference objWr = (WeakReference) vRegObjects.elementAt(n);
			if (obj2del == objWr.get())
			{
				vRegObjects.remove(n);
				return;
			}
		}
	}

	/**
	 * Drops entries whose referent has been garbage collected. It is called at the start of
	 * addEsoUiObj and removeEsoUiObj, so the vector does not grow with dead references as objects
	 * come and go.
	 */
	public synchronized static void cleanVregObjects()
	{
		// Walks from the end so that removing index n does not shift entries still to be visited.
		// A forward loop would skip the element that follows each removal.
		for (int n = vRegObjects.size() - 1; n >= 0; n--)
		{
			WeakReference objWr = (WeakReference) vRegObjects.elementAt(n);
			if (objWr.get() == null)
				vRegObjects.remove(n);
		}
	}

	/**
	 * Adopts the installed look and feel's panel background and its label and button fonts as the
	 * application values. Each one goes through its setter, so listeners, stored resources and the
	 * component trees are updated; this means three tree refreshes. UIDefaults returns null for a
	 * missing key or a value of the wrong type, and the setters turn that null into the resource
	 * color or the screen-size default font.
	 */
	public synchronized static void captureValuesFromLaF()
	{
		setColBgGlobal(UIManager.getLookAndFeelDefaults().getColor("Panel.background"));
		setFntLabel(UIManager.getLookAndFeelDefaults().getFont("Label.font"));
		setFntButton(UIManager.getLookAndFeelDefaults().getFont("Button.font"));
	}

	public static int getLnF()
	{
		return nLnF;
	}

	public static int getUiScreenSize()
	{
		return nSz;
	}

	/**
	 * Maps a screen-size class to the default font set and returns the class in effect. SZ_AUTO
	 * derives the class from the screen size in pixels; any other value is used as given. With
	 * bChangeActualValues true, the current fonts are reset to the new defaults through their
	 * setters, which also updates the look and feel, the listeners and the resources.
	 */
	public static int initUiScreenSize(int nNewSz, boolean bChangeActualValues)
	{
		boolean bChange = false;

		if (nNewSz == SZ_AUTO)
		{
			// Stored before detection, so nSz reads SZ_AUTO until the check below stores a
			// concrete class.
			nSz = nNewSz;
			Dimension dimScr = Toolkit.getDefaultToolkit().getScreenSize();
			// Width is tested first against upper limits that leave room above each nominal width;
			// height only splits the range below 1300 pixels wide. For example, 1366 x 768 fails
			// the 700, 850 and 1050 tests and the three width-1300 tests, so it gets SZ_1440_0900.
			// 1280 x 1024 gets SZ_1280_1024 because 1024 < 1100. 1280 x 1200 passes no height test
			// and falls through to SZ_1440_0900.
			if (700 > dimScr.width)
				nNewSz = SZ_0640_0480;
			else if (850 > dimScr.width)
				nNewSz = SZ_0800_0600;
			else if (1050 > dimScr.width)
				nNewSz = SZ_1024_0768;
			else if (1300 > dimScr.width && 780 > dimScr.height)
				nNewSz = SZ_1280_0768;
			else if (1300 > dimScr.width && 850 > dimScr.height)
				nNewSz = SZ_1280_0800;
			else if (1300 > dimScr.width && 1100 > dimScr.height)
				nNewSz = SZ_1280_1024;
			else if (1500 > dimScr.width)
				nNewSz = SZ_1440_0900;
			else if (1700 > dimScr.width)
				nNewSz = SZ_1680_1050;
			else
				nNewSz = SZ_1920_1200;
		}

		// Only the classes listed here are written to nSz; any other value leaves nSz as it was.
		if (SZ_0640_0480 == nNewSz || SZ_0800_0600 == nNewSz || SZ_1280_0768 == nNewSz || SZ_1280_0800 == nNewSz || SZ_1280_1024 == nNewSz || SZ_1440_0900 == nNewSz || SZ_1680_1050 == nNewSz || SZ_1920_1200 == nNewSz)
			nSz = nNewSz;

		int nResult;
		// 640 x 480, 800 x 600, 1024 x 768 and 1280 x 800 use the size-2 fonts; 1280 x 1024 and
		// 1440 x 900 use size 4; 1680 x 1050 uses size 6; and 1920 x 1200 uses size 8. Only the
		// defaults change here. The current fonts follow only through bChange.
		switch (nNewSz)
		{
			case SZ_0640_0480:
			case SZ_0800_0600:
			case SZ_1024_0768:
				nResult = nNewSz;
				fntButtonDefault = ESO_Finals.FNT_BUTTON_DEFAULT_SIZE_2;
				fntLabelDefault = ESO_Finals.FNT_LABEL_DEFAULT_SIZE_2;
				fntHeadlineDefault = ESO_Finals.FNT_HEADLINE_DEFAULT_SIZE_2;
				bChange = bChangeActualValues;
				break;
			// A separate case with the same size-2 set as the three cases above.
			case SZ_1280_0800:
				nResult = nNewSz;
				fntButtonDefault = ESO_Finals.FNT_BUTTON_DEFAULT_SIZE_2;
				fntLabelDefault = ESO_Finals.FNT_LABEL_DEFAULT_SIZE_2;
				fntHeadlineDefault = ESO_Finals.FNT_HEADLINE_DEFAULT_SIZE_2;
				bChange = bChangeActualValues;
				break;
			case SZ_1280_1024:
			case SZ_1440_0900:
				nResult = nNewSz;
				fntButtonDefault = ESO_Finals.FNT_BUTTON_DEFAULT_SIZE_4;
				fntLabelDefault = ESO_Finals.FNT_LABEL_DEFAULT_SIZE_4;
				fntHeadlineDefault = ESO_Finals.FNT_HEADLINE_DEFAULT_SIZE_4;
				bChange = bChangeActualValues;
				break;
			case SZ_1680_1050:
				nResult = nNewSz;
				fntButtonDefault = ESO_Finals.FNT_BUTTON_DEFAULT_SIZE_6;
				fntLabelDefault = ESO_Finals.FNT_LABEL_DEFAULT_SIZE_6;
				fntHeadlineDefault = ESO_Finals.FNT_HEADLINE_DEFAULT_SIZE_6;
				bChange = bChangeActualValues;
				break;
			case SZ_1920_1200:
				nResult = nNewSz;
				fntButtonDefault = ESO_Finals.FNT_BUTTON_DEFAULT_SIZE_8;
				fntLabelDefault = ESO_Finals.FNT_LABEL_DEFAULT_SIZE_8;
				fntHeadlineDefault = ESO_Finals.FNT_HEADLINE_DEFAULT_SIZE_8;
				bChange = bChangeActualValues;
				break;
			// Class 4 reaches here after the check above stored it, so it returns 4 and keeps
			// the previous default fonts. Any other value outside 1 to 9 returns the stored class
			// and changes nothing.
			default:
				nResult = nSz;
		}

		// Passing null makes each setter take the default just chosen. setFntButton and
		// setFntLabel each refresh the component trees, while setFntHeadline only notifies
		// listeners and stores the value.
		if (bChange)
		{
			setFntButton(null);
			setFntHeadline(null);
			setFntLabel(null);
		}
		// For SZ_AUTO, the return value is the detected class, not SZ_AUTO.
		return nResult;
	}

	public static Component getCParent()
	{
		return cParent;
	}

	/**
	 * Sets the root whose tree is refreshed after look-and-feel changes. With null, that refresh
	 * is skipped, while registered objects are still refreshed.
	 */
	public static void setCParent(Component cParent_asR)
	{
		cParent = cParent_asR;
	}

	public static Class getClassAppMain()
	{
		return classAppMain;
	}

	public static void setClassAppMain(Class classAppMain_asR)
	{
		classAppMain = classAppMain_asR;
	}

	public static int getNMaxViewsize_X()
	{
		return nMaxViewsize_X;
	}

	/**
	 * A negative input restores the resource value: -1 gives the configured maximum, while 0 is
	 * stored as 0. Live registered objects receive code 400 with the value boxed once as an
	 * Integer and shared among them. The value is then written back under the same key. No
	 * look-and-feel default is involved.
	 */
	public static void setNMaxViewsize_X(int nMaxViewsize_X_asR)
	{
		if (nMaxViewsize_X_asR < 0)
			nMaxViewsize_X = ESO_ResTexte.getIntMw("ESO_Ui_Global.INT.MaxViewsize_X");
		else
			nMaxViewsize_X = nMaxViewsize_X_asR;
		Integer nViewsize = new Integer(nMaxViewsize_X);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(400, nViewsize);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.INT.MaxViewsize_X", nViewsize);
	}

	public static int getNMaxViewsize_Y()
	{
		return nMaxViewsize_Y;
	}

	/**
	 * Mirrors setNMaxViewsize_X for the vertical limit. Negative input restores the resource
	 * value, listeners get code 401, and the value is written back under the Y key.
	 */
	public static void setNMaxViewsize_Y(int nMaxViewsize_Y_asR)
	{
		if (nMaxViewsize_Y_asR < 0)
			nMaxViewsize_Y = ESO_ResTexte.getIntMw("ESO_Ui_Global.INT.MaxViewsize_Y");
		else
			nMaxViewsize_Y = nMaxViewsize_Y_asR;
		Integer nViewsize = new Integer(nMaxViewsize_Y);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(401, nViewsize);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.INT.MaxViewsize_Y", nViewsize);
	}

	public static Color getColBgGlobal()
	{
		return colBgGlobal;
	}

	/**
	 * The only color setter that also touches the look and feel. Null restores the resource color.
	 * The color is put under Panel.background and the trees are refreshed before registered
	 * objects receive code 1, so listeners run against already refreshed components.
	 */
	public static void setColBgGlobal(Color colBgGlobal_asR)
	{
		if (colBgGlobal_asR == null)
			colBgGlobal = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgGlobal");
		else
			colBgGlobal = colBgGlobal_asR;

		updateLnF(true, "Panel.background", colBgGlobal);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(1, colBgGlobal);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.BgGlobal", colBgGlobal);
	}

	public static Color getColBgEditable()
	{
		return colBgEditable;
	}

	/**
	 * Null restores the resource color. Live registered objects receive code 8 and the color is
	 * stored back. No look-and-feel default changes, so the color reaches components only through
	 * updateEsoUi.
	 */
	public static void setColBgEditable(Color colBgEditable_asR)
	{
		if (colBgEditable_asR == null)
			colBgEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgEditable");
		else
			colBgEditable = colBgEditable_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(8, colBgEditable);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.BgEditable", colBgEditable);
	}

	public static Color getColFgEditable()
	{
		return colFgEditable;
	}

	/**
	 * Same pattern as the editable background: null restores the resource color and listeners
	 * receive code 9.
	 */
	public static void setColFgEditable(Color colFgEditable_asR)
	{
		if (colFgEditable_asR == null)
			colFgEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgEditable");
		else
			colFgEditable = colFgEditable_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(9, colFgEditable);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.FgEditable", colFgEditable);
	}

	public static Color getColBgNotEditable()
	{
		return colBgNotEditable;
	}

	/**
	 * Null restores the resource color; listeners receive code 10, and the color is then stored
	 * under the same key.
	 */
	public static void setColBgNotEditable(Color colBgNotEditable_asR)
	{
		if (colBgNotEditable_asR == null)
			colBgNotEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgNotEditable");
		else
			colBgNotEditable = colBgNotEditable_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(10, colBgNotEditable);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.BgNotEditable", colBgNotEditable);
	}

	public static Color getColFgNotEditable()
	{
		return colFgNotEditable;
	}

	/**
	 * Null restores the resource color; listeners receive code 11.
	 */
	public static void setColFgNotEditable(Color colFgNotEditable_asR)
	{
		if (colFgNotEditable_asR == null)
			colFgNotEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgNotEditable");
		else
			colFgNotEditable = colFgNotEditable_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(11, colFgNotEditable);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.FgNotEditable", colFgNotEditable);
	}

	public static Color getColBgRemText()
	{
		return colBgRemText;
	}

	/**
	 * Null restores the resource color; listeners receive code 2 and the color is written back.
	 */
	public static void setColBgRemText(Color colBgRemText_asR)
	{
		if (colBgRemText_asR == null)
			colBgRemText = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgRemText");
		else
			colBgRemText = colBgRemText_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(2, colBgRemText);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.BgRemText", colBgRemText);
	}

	public static Color getColFgRemText()
	{
		return colFgRemText;
	}

	/**
	 * Null restores the resource color; listeners receive code 3.
	 */
	public static void setColFgRemText(Color colFgRemText_asR)
	{
		if (colFgRemText_asR == null)
			colFgRemText = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgRemText");
		else
			colFgRemText = colFgRemText_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(3, colFgRemText);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.FgRemText", colFgRemText);
	}

	public static Color getColBgIsSelected()
	{
		return colBgIsSelected;
	}

	/**
	 * Null restores the resource color; listeners receive code 6, then the value is stored back.
	 */
	public static void setColBgIsSelected(Color colBgIsSelected_asR)
	{
		if (colBgIsSelected_asR == null)
			colBgIsSelected = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgIsSelected");
		else
			colBgIsSelected = colBgIsSelected_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(6, colBgIsSelected);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.BgIsSelected", colBgIsSelected);
	}

	public static Color getColFgIsSelected()
	{
		return colFgIsSelected;
	}

	/**
	 * Null restores the resource color; listeners receive code 7.
	 */
	public static void setColFgIsSelected(Color colFgIsSelected_asR)
	{
		if (colFgIsSelected_asR == null)
			colFgIsSelected = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgIsSelected");
		else
			colFgIsSelected = colFgIsSelected_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(7, colFgIsSelected);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.FgIsSelected", colFgIsSelected);
	}

	public static Color getColBgEnabled()
	{
		return colBgEnabled;
	}

	/**
	 * Null restores the resource color; listeners receive code 14 and the value is stored under
	 * the same key.
	 */
	public static void setColBgEnabled(Color colBgEnabled_asR)
	{
		if (colBgEnabled_asR == null)
			colBgEnabled = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgEnabled");
		else
			colBgEnabled = colBgEnabled_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(14, colBgEnabled);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.BgEnabled", colBgEnabled);
	}

	public static Color getColFgEnabled()
	{
		return colFgEnabled;
	}

	/**
	 * Null restores the resource color; listeners receive code 15.
	 */
	public static void setColFgEnabled(Color colFgEnabled_asR)
	{
		if (colFgEnabled_asR == null)
			colFgEnabled = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgEnabled");
		else
			colFgEnabled = colFgEnabled_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(15, colFgEnabled);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.FgEnabled", colFgEnabled);
	}

	public static Color getColBgDisabled()
	{
		return colBgDisabled;
	}

	/**
	 * Null restores the resource color; listeners receive code 16.
	 */
	public static void setColBgDisabled(Color colBgDisabled_asR)
	{
		if (colBgDisabled_asR == null)
			colBgDisabled = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgDisabled");
		else
			colBgDisabled = colBgDisabled_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(16, colBgDisabled);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.BgDisabled", colBgDisabled);
	}

	public static Color getColFgDisabled()
	{
		return colFgDisabled;
	}

	/**
	 * Null restores the resource color; listeners receive code 17, then the value is written back.
	 */
	public static void setColFgDisabled(Color colFgDisabled_asR)
	{
		if (colFgDisabled_asR == null)
			colFgDisabled = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgDisabled");
		else
			colFgDisabled = colFgDisabled_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(17, colFgDisabled);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.FgDisabled", colFgDisabled);
	}

	public static Color getColBgHasFocus()
	{
		return colBgHasFocus;
	}

	/**
	 * Null restores the resource color; listeners receive code 4.
	 */
	public static void setColBgHasFocus(Color colBgHasFocus_asR)
	{
		if (colBgHasFocus_asR == null)
			colBgHasFocus = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgHasFocus");
		else
			colBgHasFocus = colBgHasFocus_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(4, colBgHasFocus);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.BgHasFocus", colBgHasFocus);
	}

	public static Color getColFgHasFocus()
	{
		return colFgHasFocus;
	}

	/**
	 * Null restores the resource color; listeners receive code 5.
	 */
	public static void setColFgHasFocus(Color colFgHasFocus_asR)
	{
		if (colFgHasFocus_asR == null)
			colFgHasFocus = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgHasFocus");
		else
			colFgHasFocus = colFgHasFocus_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(5, colFgHasFocus);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.FgHasFocus", colFgHasFocus);
	}

	public static Color getColBgHeadline()
	{
		return colBgHeadline;
	}

	/**
	 * Null restores the resource color; listeners receive code 12 and the value is stored back.
	 */
	public static void setColBgHeadline(Color colBgHeadline_asR)
	{
		if (colBgHeadline_asR == null)
			colBgHeadline = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgHeadline");
		else
			colBgHeadline = colBgHeadline_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(12, colBgHeadline);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.BgHeadline", colBgHeadline);
	}

	public static Color getColFgHeadline()
	{
		return colFgHeadline;
	}

	/**
	 * Null restores the resource color; listeners receive code 13.
	 */
	public static void setColFgHeadline(Color colFgHeadline_asR)
	{
		if (colFgHeadline_asR == null)
			colFgHeadline = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgHeadline");
		else
			colFgHeadline = colFgHeadline_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(13, colFgHeadline);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.COL.FgHeadline", colFgHeadline);
	}

	public static Font getFntLabelDefault()
	{
		return fntLabelDefault;
	}

	public static Font getFntButtonDefault()
	{
		return fntButtonDefault;
	}

	public static Font getFntHeadlineDefault()
	{
		return fntHeadlineDefault;
	}

	public static Font getFntLabel()
	{
		return fntLabel;
	}

	/**
	 * Null takes the screen-size default rather than a stored resource value. The new font is
	 * written under 33 component keys. All of them share one FontUIResource, so each key holds the
	 * same instance.
	 */
	public static void setFntLabel(Font fntLabel_asR)
	{
		if (fntLabel_asR == null)
			fntLabel = fntLabelDefault;
		else
			fntLabel = fntLabel_asR;
		// Swing UI delegates replace a component's font during a refresh only when that font is
		// null or a UIResource. The wrapper therefore lets refreshed components pick up the new
		// font, while fonts set explicitly on a component are kept.
		FontUIResource fntNew = new FontUIResource(fntLabel);

		updateLnF(false, "Panel.font", fntNew);
		updateLnF(false, "Label.font", fntNew);
		updateLnF(false, "TextArea.font", fntNew);
		updateLnF(false, "TextField.font", fntNew);
		updateLnF(false, "FormattedTextField.font", fntNew);
		updateLnF(false, "TextPane.font", fntNew);
		updateLnF(false, "EditorPane.font", fntNew);
		updateLnF(false, "PasswordField.font", fntNew);
		updateLnF(false, "CheckBox.font", fntNew);
		updateLnF(false, "MenuBar.font", fntNew);
		updateLnF(false, "Menu.font", fntNew);
		updateLnF(false, "MenuItem.font", fntNew);
		updateLnF(false, "CheckBoxMenuItem.font", fntNew);
		updateLnF(false, "RadioButtonMenuItem.font", fntNew);
		updateLnF(false, "PopupMenu.font", fntNew);
		updateLnF(false, "RadioButton.font", fntNew);
		updateLnF(false, "ToggleButton.font", fntNew);
		updateLnF(false, "ComboBox.font", fntNew);
		updateLnF(false, "Tree.font", fntNew);
		updateLnF(false, "Viewport.font", fntNew);
		updateLnF(false, "ProgressBar.font", fntNew);
		updateLnF(false, "ToolBar.font", fntNew);
		updateLnF(false, "ColorChooser.font", fntNew);
		updateLnF(false, "Spinner.font", fntNew);
		updateLnF(false, "TableHeader.font", fntNew);
		updateLnF(false, "OptionPane.font", fntNew);
		updateLnF(false, "ScrollPane.font", fntNew);
		updateLnF(false, "DesktopIcon.font", fntNew);
		updateLnF(false, "ToolTip.font", fntNew);
		updateLnF(false, "List.font", fntNew);
		updateLnF(false, "Table.font", fntNew);
		updateLnF(false, "TabbedPane.font", fntNew);
		// The last put carries the refresh, so the trees are rebuilt once for all keys above
		// rather than once per key.
		updateLnF(true, "TitledBorder.font", fntNew);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(100, fntLabel);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.FNT.Label", fntLabel);
	}

	public static Font getFntButton()
	{
		return fntButton;
	}

	/**
	 * Null takes the screen-size default. Only Button.font is put into the look and feel, with an
	 * immediate refresh, before listeners receive code 101.
	 */
	public static void setFntButton(Font fntButton_asR)
	{
		if (fntButton_asR == null)
			fntButton = fntButtonDefault;
		else
			fntButton = fntButton_asR;
		FontUIResource fntNew = new FontUIResource(fntButton);

		updateLnF(true, "Button.font", fntNew);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(101, fntButton);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.FNT.Button", fntButton);
	}

	public static Font getFntHeadline()
	{
		return fntHeadline;
	}

	/**
	 * Null takes the screen-size default. No look-and-feel key is written, so the font reaches
	 * components only through listeners, which receive code 102.
	 */
	public static void setFntHeadline(Font fntHeadline_asR)
	{
		if (fntHeadline_asR == null)
			fntHeadline = fntHeadlineDefault;
		else
			fntHeadline = fntHeadline_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(102, fntHeadline);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.FNT.Headline", fntHeadline);
	}

	public static String getStrButOk()
	{
		return strButOk;
	}

	/**
	 * Null restores the resource caption; listeners receive code 300 and the caption is stored
	 * back under the same key.
	 */
	public static void setStrButOk(String strButOk_asR)
	{
		if (strButOk_asR == null)
			strButOk = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButOk");
		else
			strButOk = strButOk_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(300, strButOk);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButOk", strButOk);
	}

	public static String getStrButCancel()
	{
		return strButCancel;
	}

	/**
	 * Null restores the resource caption; listeners receive code 301.
	 */
	public static void setStrButCancel(String strButCancel_asR)
	{
		if (strButCancel_asR == null)
			strButCancel = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButCancel");
		else
			strButCancel = strButCancel_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(301, strButCancel);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButCancel", strButCancel);
	}

	public static String getStrButApply()
	{
		return strButApply;
	}

	/**
	 * Null restores the resource caption; listeners receive code 303.
	 */
	public static void setStrButApply(String strButApply_asR)
	{
		if (strButApply_asR == null)
			strButApply = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButApply");
		else
			strButApply = strButApply_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(303, strButApply);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButApply", strButApply);
	}

	public static String getStrButDefault()
	{
		return strButDefault;
	}

	/**
	 * Null restores the resource caption; listeners receive code 305 and the value is written
	 * back.
	 */
	public static void setStrButDefault(String strButDefault_asR)
	{
		if (strButDefault_asR == null)
			strButDefault = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButDefault");
		else
			strButDefault = strButDefault_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(305, strButDefault);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButDefault", strButDefault);
	}

	public static String getStrButYes()
	{
		return strButYes;
	}

	/**
	 * Null restores the resource caption; listeners receive code 306.
	 */
	public static void setStrButYes(String strButYes_asR)
	{
		if (strButYes_asR == null)
			strButYes = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButYes");
		else
			strButYes = strButYes_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(306, strButYes);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButYes", strButYes);
	}

	public static String getStrButNo()
	{
		return strButNo;
	}

	/**
	 * The key comes from the KEY_STR_BUT_NO constant, which is used both to reread the caption on
	 * null and to store it back. Listeners receive code 307.
	 */
	public static void setStrButNo(String strButNo_asR)
	{
		if (strButNo_asR == null)
			strButNo = ESO_ResTexte.getStringMw(KEY_STR_BUT_NO);
		else
			strButNo = strButNo_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(307, strButNo);
		}

		ESO_ResTexte.updateResDyn(KEY_STR_BUT_NO, strButNo);
	}

	public static String getStrButHelp()
	{
		return strButHelp;
	}

	/**
	 * Null restores the resource caption; listeners receive code 308.
	 */
	public static void setStrButHelp(String strButHelp_asR)
	{
		if (strButHelp_asR == null)
			strButHelp = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButHelp");
		else
			strButHelp = strButHelp_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(308, strButHelp);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButHelp", strButHelp);
	}

	public static String getStrButLoad()
	{
		return strButLoad;
	}

	/**
	 * Null restores the resource caption; listeners receive code 309.
	 */
	public static void setStrButLoad(String strButLoad_asR)
	{
		if (strButLoad_asR == null)
			strButLoad = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButLoad");
		else
			strButLoad = strButLoad_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(309, strButLoad);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButLoad", strButLoad);
	}

	public static String getStrButSave()
	{
		return strButSave;
	}

	/**
	 * Null restores the resource caption; listeners receive code 310.
	 */
	public static void setStrButSave(String strButSave_asR)
	{
		if (strButSave_asR == null)
			strButSave = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButSave");
		else
			strButSave = strButSave_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(310, strButSave);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButSave", strButSave);
	}

	public static String getStrButReject()
	{
		return strButReject;
	}

	/**
	 * Null restores the resource caption; listeners receive code 304, which lies between the Close
	 * and Apply codes rather than after Save.
	 */
	public static void setStrButReject(String strButReject_asR)
	{
		if (strButReject_asR == null)
			strButReject = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButReject");
		else
			strButReject = strButReject_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(304, strButReject);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButReject", strButReject);
	}

	public static String getStrButClose()
	{
		return strButClose;
	}

	/**
	 * Null restores the resource caption; listeners receive code 302.
	 */
	public static void setStrButClose(String strButClose_asR)
	{
		if (strButClose_asR == null)
			strButClose = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButClose");
		else
			strButClose = strButClose_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(302, strButClose);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButClose", strButClose);
	}

	public static String getStrButResave()
	{
		return strButResave;
	}

	/**
	 * Null restores the resource caption; listeners receive code 311.
	 */
	public static void setStrButResave(String strButResave_asR)
	{
		if (strButResave_asR == null)
			strButResave = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButResave");
		else
			strButResave = strButResave_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(311, strButResave);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButResave", strButResave);
	}

	public static String getStrButPrint()
	{
		return strButPrint;
	}

	/**
	 * Null restores the resource caption; listeners receive code 314.
	 */
	public static void setStrButPrint(String strButPrint_asR)
	{
		if (strButPrint_asR == null)
			strButPrint = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButPrint");
		else
			strButPrint = strButPrint_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(314, strButPrint);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButPrint", strButPrint);
	}

	public static String getStrButNew()
	{
		return strButNew;
	}

	/**
	 * Null restores the resource caption; listeners receive code 312.
	 */
	public static void setStrButNew(String strButNew_asR)
	{
		if (strButNew_asR == null)
			strButNew = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButNew");
		else
			strButNew = strButNew_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(312, strButNew);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButNew", strButNew);
	}

	public static String getStrButDel()
	{
		return strButDel;
	}

	/**
	 * Null restores the resource caption; listeners receive code 313.
	 */
	public static void setStrButDel(String strButDel_asR)
	{
		if (strButDel_asR == null)
			strButDel = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButDel");
		else
			strButDel = strButDel_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(313, strButDel);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButDel", strButDel);
	}

	public static String getStrButDetails()
	{
		return strButDetails;
	}

	/**
	 * Null restores the resource caption; listeners receive code 315.
	 */
	public static void setStrButDetails(String strButDetails_asR)
	{
		if (strButDetails_asR == null)
			strButDetails = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButDetails");
		else
			strButDetails = strButDetails_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(315, strButDetails);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButDetails", strButDetails);
	}

	public static String getStrButNoDetails()
	{
		return strButNoDetails;
	}

	/**
	 * Null restores the resource caption; listeners receive code 316, the highest caption code.
	 */
	public static void setStrButNoDetails(String strButNoDetails_asR)
	{
		if (strButNoDetails_asR == null)
			strButNoDetails = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButNoDetails");
		else
			strButNoDetails = strButNoDetails_asR;

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(316, strButNoDetails);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.ButNoDetails", strButNoDetails);
	}

	public static ImageIcon getIcoDisabled()
	{
		return icoDisabled;
	}

	/**
	 * Takes a resource key, not an icon. Null loads from the default key, and any other string is
	 * looked up as a key of its own. Listeners receive code 200 with the loaded icon.
	 */
	public static void setStrIcoDisabled(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoDisabled = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Disabled");
		else
			icoDisabled = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(200, icoDisabled);
		}

		// What is stored under the default key is the loaded icon's description, not the key that
		// was passed in.
		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16Disabled", icoDisabled.getDescription());
	}

	public static ImageIcon getIcoEnabled()
	{
		return icoEnabled;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 201, and the icon
	 * description is stored under the default key.
	 */
	public static void setStrIcoEnabled(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoEnabled = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Enabled");
		else
			icoEnabled = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(201, icoEnabled);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16Enabled", icoEnabled.getDescription());
	}

	public static ImageIcon getIcoFsysRoot()
	{
		return icoFsysRoot;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 202.
	 */
	public static void setStrIcoFsysRoot(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoFsysRoot = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16FilesystemRoot");
		else
			icoFsysRoot = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(202, icoFsysRoot);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16FilesystemRoot", icoFsysRoot.getDescription());
	}

	public static ImageIcon getIcoFsysNode()
	{
		return icoFsysNode;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 203, then the
	 * description is stored.
	 */
	public static void setStrIcoFsysNode(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoFsysNode = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16FilesystemNode");
		else
			icoFsysNode = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(203, icoFsysNode);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16FilesystemNode", icoFsysNode.getDescription());
	}

	public static ImageIcon getIcoFsysLeaf()
	{
		return icoFsysLeaf;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 204.
	 */
	public static void setStrIcoFsysLeaf(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoFsysLeaf = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16FilesystemLeaf");
		else
			icoFsysLeaf = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(204, icoFsysLeaf);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16FilesystemLeaf", icoFsysLeaf.getDescription());
	}

	public static ImageIcon getIcoFsysUp()
	{
		return icoFsysUp;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 205.
	 */
	public static void setStrIcoFsysUp(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoFsysUp = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16FilesystemUp");
		else
			icoFsysUp = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(205, icoFsysUp);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16FilesystemUp", icoFsysUp.getDescription());
	}

	public static ImageIcon getIcoFsysNewDir()
	{
		return icoFsysNewDir;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 206.
	 */
	public static void setStrIcoFsysNewDir(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoFsysNewDir = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16FilesystemNewDir");
		else
			icoFsysNewDir = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(206, icoFsysNewDir);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16FilesystemNewDir", icoFsysNewDir.getDescription());
	}

	public static ImageIcon getIcoQuestion()
	{
		return icoQuestion;
	}

	/**
	 * Takes a resource key for the larger question icon; null loads the default. Listeners receive
	 * code 207.
	 */
	public static void setStrIcoQuestion(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoQuestion = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon32Question");
		else
			icoQuestion = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(207, icoQuestion);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon32Question", icoQuestion.getDescription());
	}

	public static ImageIcon getIcoWarning()
	{
		return icoWarning;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 208.
	 */
	public static void setStrIcoWarning(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoWarning = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon32Warning");
		else
			icoWarning = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(208, icoWarning);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon32Warning", icoWarning.getDescription());
	}

	public static ImageIcon getIcoError()
	{
		return icoError;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 209.
	 */
	public static void setStrIcoError(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoError = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon32Error");
		else
			icoError = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(209, icoError);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon32Error", icoError.getDescription());
	}

	public static ImageIcon getIcoProperties()
	{
		return icoProperties;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 210.
	 */
	public static void setStrIcoProperties(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoProperties = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon32Properties");
		else
			icoProperties = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(210, icoProperties);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon32Properties", icoProperties.getDescription());
	}

	public static ImageIcon getIcoTreeOkay16()
	{
		return icoTreeOkay16;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 211.
	 */
	public static void setStrIcoTreeOkay16(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoTreeOkay16 = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Okay");
		else
			icoTreeOkay16 = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(211, icoTreeOkay16);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16Okay", icoTreeOkay16.getDescription());
	}

	public static ImageIcon getIcoTreeWarning16()
	{
		return icoTreeWarning16;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 212.
	 */
	public static void setStrIcoTreeWarning16(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoTreeWarning16 = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Warning");
		else
			icoTreeWarning16 = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(212, icoTreeWarning16);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16Warning", icoTreeWarning16.getDescription());
	}

	public static ImageIcon getIcoTreeError16()
	{
		return icoTreeError16;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 213.
	 */
	public static void setStrIcoTreeError16(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoTreeError16 = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16Error");
		else
			icoTreeError16 = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(213, icoTreeError16);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16Error", icoTreeError16.getDescription());
	}

	public static ImageIcon getIcoTreeComPort16()
	{
		return icoTreeComPort16;
	}

	/**
	 * Takes a resource key; null loads the default icon. Listeners receive code 214, the highest
	 * icon code.
	 */
	public static void setStrIcoTreeComPort16(String strIconNew_asR)
	{
		if (strIconNew_asR == null)
			icoTreeComPort16 = ESO_ResTexte.getIconMw("ESO_Ui_Global.STR.Icon16ComPort");
		else
			icoTreeComPort16 = ESO_ResTexte.getIconMw(strIconNew_asR);

		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
			if (objHlp != null)
				((ESO_Ui_Globals) objHlp).updateEsoUi(214, icoTreeComPort16);
		}

		ESO_ResTexte.updateResDyn("ESO_Ui_Global.STR.Icon16ComPort", icoTreeComPort16.getDescription());
	}

	/**
	 * Rereads the colors, current fonts and captions directly into the fields, bypassing the
	 * setters. Registered objects are not notified and no look-and-feel default changes.
	 * updateLnF() is the method that pushes the reloaded background and the label and button fonts
	 * into the look and feel. Icons and view sizes keep their current values.
	 */
	public synchronized static void reloadFromProperties()
	{
		colBgGlobal = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgGlobal");
		colBgEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgEditable");
		colFgEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgEditable");
		colBgNotEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgNotEditable");
		colFgNotEditable = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgNotEditable");
		colBgHasFocus = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgHasFocus");
		colFgHasFocus = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgHasFocus");
		colBgIsSelected = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgIsSelected");
		colFgIsSelected = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgIsSelected");
		colBgRemText = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgRemText");
		colFgRemText = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgRemText");
		colBgHeadline = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.BgHeadline");
		colFgHeadline = ESO_ResTexte.getColorMw("ESO_Ui_Global.COL.FgHeadline");

		// Fonts come from the keys the font setters write, not from the screen-size defaults, so a
		// font chosen earlier survives a reload.
		fntButton = ESO_ResTexte.getFontMw("ESO_Ui_Global.FNT.Button");
		fntHeadline = ESO_ResTexte.getFontMw("ESO_Ui_Global.FNT.Headline");
		fntLabel = ESO_ResTexte.getFontMw("ESO_Ui_Global.FNT.Label");

		strButApply = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButApply");
		strButCancel = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButCancel");
		strButDefault = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButDefault");
		strButHelp = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButHelp");
		strButLoad = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButLoad");
		strButNo = ESO_ResTexte.getStringMw(KEY_STR_BUT_NO);
		strButOk = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButOk");
		strButSave = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButSave");
		strButYes = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButYes");
		strButReject = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButReject");
		strButClose = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButClose");
		strButResave = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButResave");
		strButPrint = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButPrint");
		strButNew = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButNew");
		strButDetails = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButDetails");
		strButNoDetails = ESO_ResTexte.getStringMw("ESO_Ui_Global.STR.ButNoDetails");
	}

	/**
	 * Reapplies the panel background, the label font under the same 33 keys setFntLabel uses, and
	 * the button font into the installed look-and-feel defaults. Every put except the last defers
	 * the refresh, so the trees are refreshed once at the end. initNewLnF calls this method
	 * because installing a look and feel brings a fresh defaults table without these values.
	 */
	public static void updateLnF()
	{
		updateLnF(false, "Panel.background", colBgGlobal);
		FontUIResource fntNew = new FontUIResource(fntLabel);
		updateLnF(false, "Panel.font", fntNew);
		updateLnF(false, "Label.font", fntNew);
		updateLnF(false, "TextArea.font", fntNew);
		updateLnF(false, "TextField.font", fntNew);
		updateLnF(false, "FormattedTextField.font", fntNew);
		updateLnF(false, "TextPane.font", fntNew);
		updateLnF(false, "EditorPane.font", fntNew);
		updateLnF(false, "PasswordField.font", fntNew);
		updateLnF(false, "CheckBox.font", fntNew);
		updateLnF(false, "MenuBar.font", fntNew);
		updateLnF(false, "Menu.font", fntNew);
		updateLnF(false, "MenuItem.font", fntNew);
		updateLnF(false, "CheckBoxMenuItem.font", fntNew);
		updateLnF(false, "RadioButtonMenuItem.font", fntNew);
		updateLnF(false, "PopupMenu.font", fntNew);
		updateLnF(false, "RadioButton.font", fntNew);
		updateLnF(false, "ToggleButton.font", fntNew);
		updateLnF(false, "ComboBox.font", fntNew);
		updateLnF(false, "Tree.font", fntNew);
		updateLnF(false, "Viewport.font", fntNew);
		updateLnF(false, "ProgressBar.font", fntNew);
		updateLnF(false, "ToolBar.font", fntNew);
		updateLnF(false, "ColorChooser.font", fntNew);
		updateLnF(false, "Spinner.font", fntNew);
		updateLnF(false, "TableHeader.font", fntNew);
		updateLnF(false, "OptionPane.font", fntNew);
		updateLnF(false, "ScrollPane.font", fntNew);
		updateLnF(false, "DesktopIcon.font", fntNew);
		updateLnF(false, "ToolTip.font", fntNew);
		updateLnF(false, "List.font", fntNew);
		updateLnF(false, "Table.font", fntNew);
		updateLnF(false, "TabbedPane.font", fntNew);
		updateLnF(false, "TitledBorder.font", fntNew);

		fntNew = new FontUIResource(fntButton);
		updateLnF(true, "Button.font", fntNew);
	}

	/**
	 * Installs the look and feel chosen by nNewLnF. With bUpdate true, updateLnF() then reapplies
	 * this class's background and fonts and refreshes the trees. With bUpdate false, the trees are
	 * refreshed with the new look and feel's own values, so the stored colors and fonts are not
	 * shown through its defaults. Any exception is printed rather than thrown.
	 */
	public synchronized static void initNewLnF(boolean bUpdate, int nNewLnF)
	{
		// Stored before the switch, so getLnF reports the requested value even if setLookAndFeel
		// throws.
		nLnF = nNewLnF;
		try
		{
			switch (nNewLnF)
			{
				case (LNF_WIN):
					// Loaded by class name. Where this look and feel is unavailable,
					// setLookAndFeel throws, the previous look and feel stays installed, and the
					// outer catch prints the error.
					UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
					break;
				case (LNF_MET):
					UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
					break;
				case (LNF_MOT):
					UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
					break;
				default:
					// LNF_AUTO and any unrecognized value get the platform's own look and feel.
					UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
					break;
			}

			if (!bUpdate)
			{
				if (cParent != null)
					SwingUtilities.updateComponentTreeUI(cParent);
				for (int n = 0; n < vRegObjects.size(); n++)
				{
					// Each entry has its own try, so an entry that throws, such as one that is not
					// a Component, is printed and skipped without stopping the loop.
					try
					{
						SwingUtilities.updateComponentTreeUI((Component) ((WeakReference) vRegObjects.elementAt(n)).get());
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				// Performs its own single refresh at its last put, so no separate tree update is
				// needed on this branch.
				updateLnF();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Writes into the installed look and feel's own defaults table rather than the developer layer
	 * used by UIManager.put, so a later look-and-feel switch discards the value until updateLnF()
	 * reapplies it. With bUpdate false only the put happens, which lets callers batch several keys
	 * before one refresh.
	 */
	private synchronized static void updateLnF(boolean bUpdate, Object objKey, Object objVal)
	{
		UIManager.getLookAndFeelDefaults().put(objKey, objVal);
		if (!bUpdate)
			return;

		// cParent is refreshed first, then each live registered object. An object inside cParent's
		// tree is therefore refreshed a second time.
		if (cParent != null)
			SwingUtilities.updateComponentTreeUI(cParent);
		for (int n = 0; n < vRegObjects.size(); n++)
		{
			Object objHlp = null;

			// Any failure while reading or refreshing one entry is printed and the loop moves on
			// to the next entry.
			try
			{
				objHlp = ((WeakReference) vRegObjects.elementAt(n)).get();
				if (objHlp != null)
					SwingUtilities.updateComponentTreeUI((Component) objHlp);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// objHlp is still null when the failure happened while reading the entry, so the
				// message shows the vector element. Otherwise it shows the component whose refresh
				// failed.
				if (objHlp == null)
					System.out.println("ESO_Ui_Controller, Error in 'updateLnF', Weak-Reference: " + vRegObjects.elementAt(n));
				else
					System.out.println("ESO_Ui_Controller, Error in 'updateLnF', Component: " + objHlp);
			}
		}
	}
}
