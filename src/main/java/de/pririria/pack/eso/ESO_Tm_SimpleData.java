package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_String;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * ESO_Tm_SimpleData.java
 * <DL>
 * 	<DT>Beschreibung:</DT>
 * 	<DD>
 * noetige Einstellungen
 * <ul>
 * 	<li>ByteArray mit Inhalt</li>
 * 	<li>Vector f√ºr die Spaltenueberschriften</li>
 * </ul>
 * 	</DD>
 * </DL>
 */
public class ESO_Tm_SimpleData extends ESO_TableModel {

	/**
	 * This has the same value as N_NOT_AVAILABLE and marks nMaxAnz as unlimited.
	 */
	public static final int N_UNSET = -1;

	public static final int N_NOT_AVAILABLE = -1;
	
	/******************************************************************************
	 * Konstanten
	 *****************************************************************************/
	/** Spaltenindex */
	public static final int N_COL_INDEX = 0;
	/** Spaltenindex */
	public static final int N_COL_ASCII = 1;
	/** Spaltenindex */
	public static final int N_COL_HEX = 2;
	/** Spaltenindex */
	public static final int N_COL_CTRL = 3;
	
	/** Spaltenzahl bei Hexdump */
	public static final int N_HEXDUMP_COL_COUNT = 10;
	
	/** Anzahl der Lueckenspalten bei Hexdump */
	public static final int N_HEXDUMP_COL_GAP = 1;
	
	/** Anzeigemode senkrecht */
	public static final int N_MODE_VERTICAL = 0;
	/** Anzeigemode waagerecht */
	public static final int N_MODE_HORIZONTAL = 1;
	/** Anzeigemode Hexdump */
	public static final int N_MODE_HEXDUMP = 2;

	/******************************************************************************
	 * Felder
	 *****************************************************************************/
	/** Feld, das das Objekt explizit repraesentiert */
	private byte[] bytSrc = new byte[0];

	private Color[] colBgSrc = null;
	private Color[] colFgSrc = null;

	private Color colBgHeadline = null;
	private Color colFgHeadline = null;
	
	private Color colBgGapColumn = null;
	
	private Font fntSrc = null;
	private Font fntHeadline = null;
	
	/** Feld, das maximale Anz Eintraege enthalten darf */
	private int nMaxAnz = N_UNSET;
	
	/** Spaltennamen */
	private Vector vColNames = new Vector();
	
	/** Spaltennamen ausserhalb des Hexdump */
	private Vector vCallerColNames = vColNames;
	
	/** Soll der Index mit angezeigt werden */
	private boolean bShowIndex = false;
	
	/** Anzeigemode, siehe Konstantenfelder */
	private int nMode = N_MODE_VERTICAL;

	private ESO_Tm_SimpleData thisObj = this;
	
	/**
	 * This holds one name per byte value 0x00..0x1F, 32 entries indexed directly by the byte
	 * value. Every lookup checks 0 <= n < 32 first. The names are loaded once, when the class is
	 * initialised.
	 */
	private static final String[] strCtrlCodes = {
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_00" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_01" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_02" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_03" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_04" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_05" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_06" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_07" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_08" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_09" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_0A" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_0B" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_0C" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_0D" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_0E" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_0F" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_10" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_11" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_12" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_13" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_14" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_15" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_16" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_17" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_18" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_19" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_1A" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_1B" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_1C" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_1D" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_1E" ),
		ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.CTRL_CODE_1F" )
	};
	
	/******************************************************************************
	 * Methoden
	 *****************************************************************************/
	/**
	 * Standardkonstruktor
	 */
	public ESO_Tm_SimpleData(){
		setVColNames( null );
	}
	
	/**
	 * Konstruktor zum Anzeigen eines byte Arrays
	 * @param	bytSrc		anzuzeigendes byte Array
	 */
	public ESO_Tm_SimpleData( byte[] bytSrc ){
		setBytEntries( bytSrc );
		setVColNames( null );
	}
	
	/**
	 * Konstruktor zum Anzeigen eines byte Arrays
	 * @param	bytSrc	anzuzeigendes byte Array
	 * @param	nMode	Darstellungsart
	 */
	public ESO_Tm_SimpleData( byte[] bytSrc, int nMode ){
		setBytEntries( bytSrc );
		setVColNames( null );
		// Any int is stored. Modes other than the three constants give zero rows and columns.
		setNmode( nMode );
	}
	
	/**
	 * Konstruktor zum Anzeigen eines byte Arrays
	 * @param	bytSrc	anzuzeigendes byte Array
	 * @param	nMode	Darstellungsart
	 * @param	nMaxAnz	maximale Anzahl Eintraege
	 */
	public ESO_Tm_SimpleData( byte[] bytSrc, int nMode, int nMaxAnz ){
		setBytEntries( bytSrc );
		setVColNames( null );
		setNmode( nMode );
		setNMaxAnz( nMaxAnz );
	}

	/**
	 * Konstruktor mit den wichtigsten Parametern
	 * @param	bytSrc		Darzustellendes ByteArray
	 * @param	vColNames	Spaltennamen
	 * @param	bEditable	Tabelle editierbar ?
	 */
	public ESO_Tm_SimpleData( byte[] bytSrc, Vector vColNames, boolean bEditable ){
		// Zuerst Spaltennamen
		setVColNames( vColNames );
		// Dann Inhalt
		setBytEntries( bytSrc );
		// Individualisieren
		setEditable( bEditable );
	}
	
	/**
	 * Methode zum Holen des byte Arrays
	 * @return	Array mit byte Eintraegen
	 */
	public byte[] getBytEntries(){
		return bytSrc;
	}
	
	/**
	 * Methode zum Setzen des byte Arrays
	 * @param	bytSrc	byte Array
	 */
	public void setBytEntries( byte[] bytSrc ){
		// The caller's array is stored without copying, so later changes to it show up without any
		// table event. A null array makes the count methods return 0 through their catch blocks.
		this.bytSrc = bytSrc;
		
		// A structure event is needed because row and column counts depend on the array length.
		fireTableStructureChanged();
	}
	
	/**
	 * Accessormethode
	 * @return	Vektor mit Spaltennamen
	 */
	public Vector getVColNames(){
		return vColNames;
	}
	
	/**
	 * Accessormethode
	 * @param	vNewColNames	neue Spaltennamen
	 */
	public void setVColNames( Vector vNewColNames ){
		// Null restores the four default headings in the order index, ASCII, HEX, CTRL. A given
		// vector is kept by reference.
		if( vNewColNames == null ){
			vColNames = new Vector();
			vColNames.add( ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.ColHeadline_Index" ) );
			vColNames.add( ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.ColHeadline_ASCII" ) );
			vColNames.add( ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.ColHeadline_HEX" ) );
			vColNames.add( ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.ColHeadline_CTRL" ) );
		} else {
			vColNames = vNewColNames;
		}
		vCallerColNames = vColNames;
		
		fireTableStructureChanged();
	}
	
	/**
	 * Accessormethode
	 * @return	Anzeigemode
	 */
	public int getNmode(){
		return nMode;
	}
	
	/**
	 * Setzt den Anzeigemode:
	 * 	0: vertikal ( byte pro Zeile ),
	 * 	1: horizontal ( byte pro Spalte ),
	 * 	2: Hexdump,
	 * 	sonst: unbekannt
	 * @param	nNewMode	neuer Modus
	 */
	public void setNmode( int nNewMode ){
		nMode = nNewMode;
		if( nMode != N_MODE_HEXDUMP ){
			vColNames = vCallerColNames;
		}
		fireTableStructureChanged();
	}
	
	/**
	 * Accessormethode
	 * @return	Anzahl maximaler Eintraege, <code>N_UNSET</code> wenn unbegrenzt
	 */
	public int getNMaxAnz(){
		return nMaxAnz;
	}
	
	/**
	 * Accessormethode
	 * @param	nNewAnz	neue Anzahl maximaler Eintraege (3: drei, -1: unbegrenzt)
	 */
	public void setNMaxAnz( int nNewAnz ){
		// Any negative value means unlimited. A value of 0 is kept and gives zero columns in
		// horizontal mode and zero rows in vertical and hexdump mode.
		if( nNewAnz < 0 ){
			nMaxAnz = N_UNSET;
		} else {
			nMaxAnz = nNewAnz;
		}

		fireTableStructureChanged();
	}
	
	/**
	 * Entscheidet, ob der Index angezeigt wird
	 * @return	sofern Index angezeigt werden soll
	 */
	public boolean hasShowIndex(){
		return bShowIndex;
	}
	
	/**
	 * Aendert die Anzeige betreffend den Index
	 * @param	bNew	soll Index angezeigt werden
	 */
	public void setShowIndex( boolean bNew ){
		bShowIndex = bNew;
		fireTableStructureChanged();
	}

	/**
	 * @return the colBgGapColumn
	 */
	public Color getColBgGapColumn() {
		return colBgGapColumn;
	}

	/**
	 * @param colBgGapColumn the colBgGapColumn to set
	 */
	public void setColBgGapColumn(Color colBgGapColumn) {
		this.colBgGapColumn = colBgGapColumn;
		// The style setters fire only a data event, since the row and column counts do not change.
		fireTableDataChanged();
	}

	/**
	 * @return the colBgHeadline
	 */
	public Color getColBgHeadline() {
		return colBgHeadline;
	}

	/**
	 * @param colBgHeadline the colBgHeadline to set
	 */
	public void setColBgHeadline(Color colBgHeadline) {
		this.colBgHeadline = colBgHeadline;
		fireTableDataChanged();
	}

	/**
	 * @return the colBgSrc
	 */
	public Color[] getColBgSrc() {
		return colBgSrc;
	}

	/**
	 * @param colBgSrc the colBgSrc to set
	 */
	public void setColBgSrc(Color[] colBgSrc) {
		this.colBgSrc = colBgSrc;
		fireTableDataChanged();
	}

	/**
	 * @return the colFgHeadline
	 */
	public Color getColFgHeadline() {
		return colFgHeadline;
	}

	/**
	 * @param colFgHeadline the colFgHeadline to set
	 */
	public void setColFgHeadline(Color colFgHeadline) {
		this.colFgHeadline = colFgHeadline;
		fireTableDataChanged();
	}

	/**
	 * @return the colFgSrc
	 */
	public Color[] getColFgSrc() {
		return colFgSrc;
	}

	/**
	 * @param colFgSrc the colFgSrc to set
	 */
	public void setColFgSrc(Color[] colFgSrc) {
		this.colFgSrc = colFgSrc;
		fireTableDataChanged();
	}

	/**
	 * @return the fntHeadline
	 */
	public Font getFntHeadline() {
		return fntHeadline;
	}

	/**
	 * @param fntHeadline the fntHeadline to set
	 */
	public void setFntHeadline(Font fntHeadline) {
		this.fntHeadline = fntHeadline;
		fireTableDataChanged();
	}

	/**
	 * @return the fntSrc
	 */
	public Font getFntSrc() {
		return fntSrc;
	}

	/**
	 * @param fntSrc the fntSrc to set
	 */
	public void setFntSrc(Font fntSrc) {
		this.fntSrc = fntSrc;
		fireTableDataChanged();
	}

	/**
	 * Liefert den Index des Byte Arrays ( bytSrc ), der der Zelle ( nRow<br> nCol )
	 * entspricht. Ist kein Arrayeintrag vorhanden, so wird <code>-1</code> zurueckgeliefert
	 * @param	nRow	Reihe der Zelle
	 * @param	nCol	Spalte der Zelle
	 * @return	Arrayeintrag oder -1
	 */
	public int getBytArrIndex( int nRow, int nCol ){
		try{
			int nBytArrCol;
			
			switch( nMode ){
			// When the data is truncated, the last visible column holds the "..." marker instead
			// of a byte. Example: nMaxAnz 5 with 8 bytes gives columns 0..4, showing bytes 0..3
			// and the marker in column 4. With nMaxAnz at N_UNSET the test compares against column
			// -2 and never matches.
			case N_MODE_HORIZONTAL:
				// Zelle ist letzte Zelle und es sind zu Viele Eintraege
				if( nCol == ( nMaxAnz - 1 ) && nMaxAnz < bytSrc.length ){
					return -1;
				} else {
					if( ! bShowIndex ){
						// Without the index row, row numbers are shifted so the switch always
						// reads 0 as index, 1 as ASCII, 2 as HEX and 3 as CTRL.
						nRow++;
					}
					
					switch( nRow ){
					case 0:
						// Index
						return -1;
					case 1:
						// ASCII
					case 3:
						// CTRL
					case 2:
						// HEX
						if( nCol < bytSrc.length ){
							return nCol;
						} else {
							return -1;
						}
					default:
						return -1;
					}
				}
			// The same rule applies per row in vertical mode: the last of nMaxAnz rows shows "..."
			// when more bytes exist.
			case N_MODE_VERTICAL:
				// Zelle ist letzte Zelle und es sind zu Viele Eintraege
				if( nRow == ( nMaxAnz - 1 ) && nMaxAnz < bytSrc.length ){
					return -1;
				} else {
					// Korrektur bei nicht existierendem Index
					if( ! bShowIndex ){
						// Columns are shifted the same way, so 0 is index, 1 ASCII, 2 HEX and 3
						// CTRL, matching the N_COL_ constants.
						nCol++;
					}

					switch( nCol ){
					case 1:
						// ASCII
					case 2:
						// HEX
					case 3:
						// CTRL
						if( nRow < bytSrc.length ){
							return nRow;
						} else {
							return -1;
						}
					case 0:
						// Index
					default:
						return -1;
					}
				}
			case N_MODE_HEXDUMP:
				// Korrektur bei nicht existierendem Index
				if( bShowIndex ){
					// Es existiert ein Index, also ist der Spaltensprung nicht noetig
					if( nCol == 0 ){
						// Index
						return -1;
					} else {
						// nCol zu nBytArrCol korrigieren
						nBytArrCol = nCol - 1;
					}
				} else {
					// Sonst: nCol ist schon nBytArrCol (keine Korrektur notwendig)
					nBytArrCol = nCol;
				}

				// Def.: nRow = nBytArrRow
				int nBytArrRow = nRow;
				
				// In hexdump mode, once the index column is removed, columns 0..9 are the hex of
				// one byte each, 10 is the gap and 11..20 are the ASCII of the same ten bytes.
				// Example with the index shown: nCol 13 gives nBytArrCol 12, minus 10 minus 1
				// gives 1, so row 2 maps to byte 2*10+1 = 21.
				if( N_HEXDUMP_COL_COUNT <= nBytArrCol ){
					if( ( N_HEXDUMP_COL_COUNT + N_HEXDUMP_COL_GAP ) > nBytArrCol ){
						// Luecke
						return -1;
					}
					// ASCII-Spalten rechts der Luecke
					nBytArrCol = nBytArrCol - N_HEXDUMP_COL_COUNT - N_HEXDUMP_COL_GAP;
					int nBytArrIdx1 = ( nBytArrRow * N_HEXDUMP_COL_COUNT ) + nBytArrCol;
					if( nBytArrIdx1 < bytSrc.length ){
						return nBytArrIdx1;
					} else {
						return -1;
					}
				}

				// HEX-Spalten links der Luecke
				int nBytArrIdx = ( nBytArrRow * N_HEXDUMP_COL_COUNT ) + nBytArrCol;
				if( nBytArrIdx < bytSrc.length ){
					return nBytArrIdx;
				} else {
					return -1;
				}
			default:
				return -1;
			}
		} catch( Exception exc ){
			// Alle nicht vorhersehbaren Exceptions
			return -1;
		}
	}

	/**
	 * @see ESO_TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		try{
			switch( nMode ){
			case N_MODE_HORIZONTAL:
				if( N_UNSET == nMaxAnz ){
					return bytSrc.length;
				} else if( nMaxAnz <= bytSrc.length ){
					return nMaxAnz;
				} else {
					return bytSrc.length;
				}
			case N_MODE_VERTICAL:
				if( bShowIndex ){
					return vColNames.size();
				} else {
					// Element 0 of vColNames is the index heading, so hiding the index drops one
					// column. getColumnName skips element 0 in the same way.
					return vColNames.size() - 1;
				}
			case N_MODE_HEXDUMP:
				// In hexdump mode vColNames is rebuilt on every call: one backslash heading when
				// the index is shown, ten digits, one empty heading per gap column, then ten
				// digits. Names given to setVColNames are replaced here and are restored when the
				// mode changes back.
				vColNames = new Vector();
				// Nur wenn Index angezeigt werden soll
				if( bShowIndex ){
					vColNames.add( "\\" );
				}
				// The literal 10 matches N_HEXDUMP_COL_COUNT, which the index arithmetic uses, so
				// the header count and the column mapping have to stay equal.
				for( int n=0; n<10; n++ ){
					vColNames.add( Integer.toString( n ) );
				} // for .. add Spaltennamen
				for( int n=0; n<N_HEXDUMP_COL_GAP; n++ ){
					vColNames.add( "" );
				} // for .. add Spaltennamen
				for( int n=0; n<10; n++ ){
					vColNames.add( Integer.toString( n ) );
				} // for .. add Spaltennamen
				return vColNames.size();
			default:
				return 0;
			}
		} catch( Exception exc ){
			return 0;
		} // try .. catch .. 
	} // getColumnCount()

	/**
	 * @see ESO_TableModel#getRowCount()
	 */
	public int getRowCount() {
		try{
			// This local copy makes every comparison below see one value of the field.
			int nMaxAnz = this.nMaxAnz;
			
			switch( nMode ){
			case N_MODE_HORIZONTAL:
				// Wegen Index
				if( bShowIndex ){
					// Only the index, ASCII and HEX rows are counted: 3 rows with the index, 2
					// without.
					return 3;
				} else {
					return 2;
				} // if .. else .. Index ja nein
				
			case N_MODE_VERTICAL:
				if( N_UNSET == nMaxAnz ){
					return bytSrc.length;
				} else if( nMaxAnz <= bytSrc.length ){
					return nMaxAnz;
				} else {
					return bytSrc.length;
				} // wenn weniger Daten vorhanden sind als nMaxAnz
			case N_MODE_HEXDUMP:
				// There is one row per ten bytes plus one, always. 25 bytes give 3 rows, 20 bytes
				// also give 3 with the last row empty, and an empty array gives 1.
				int n = bytSrc.length / N_HEXDUMP_COL_COUNT;
				// Das plus 1 beruecksichtigt die ueberlaeufigen Reihen
				n++;
				// Here nMaxAnz limits rows, not bytes, and no "..." cell is produced.
				if( N_UNSET == nMaxAnz ){
					return n;
				} else if( nMaxAnz <= n ){
					return nMaxAnz;
				} else {
					return n;
				} // wenn weniger Daten vorhanden sind als nMaxAnz
			default:
				return 0;
			} // Switch .. Modus .. Horizontal, Vertikal, etc.
		} catch( Exception exc ){
			return 0;
		} // try .. catch .. 
	} // getRowCount()

	/**
	 * @see ESO_TableModel#getValueAt(int, int)
	 */
	public Object getValueAt( int nRow, int nCol ){
		try{
			// Rueckgabe
			Object objRes;

			switch( nMode ){
			case N_MODE_HORIZONTAL:
				// Zelle ist letzte Zelle und es sind zu Viele Eintraege
				if( nCol == ( nMaxAnz - 1 ) && nMaxAnz < bytSrc.length ){
					objRes = getObjToRenderAsHeadline( new String( "..." ) );
				} else {
					// Korrektur bei nicht existierendem Index
					if( ! bShowIndex ){
						nRow++;
					}
					
					switch( nRow ){
					case 0:
						// Index
						objRes = getObjToRenderAsHeadline( Integer.toString( nCol ) );
						break;
					case 1:
						// ASCII
					case 3:
						// CTRL
						int n = bytSrc[ nCol ];
						// Java bytes are signed, so values 128..255 arrive negative and end in the
						// empty branch. Values 32..127 are shown as characters and 0..31 by their
						// control-code name.
						if( 32 <= n && 127 >= n ){
							objRes = getObjToRenderAsCell( Character.toString( (char)( bytSrc[ nCol ] ) ), nCol );
						} else {
							if( 0 <= n && 32 > n ){
								objRes = getObjToRenderAsCell( strCtrlCodes[n], nCol );
							} else {
								objRes = getObjToRenderAsCell( "", nCol );
							}
							
						}
						break;
					case 2:
						// HEX
						objRes = getObjToRenderAsCell( EAO_String.toHexString( bytSrc[ nCol ] ), nCol );
						break;
					default:
						objRes = getObjToRenderAsCell( "", nCol );
						break;
					} // switch Reihe 0, 1, 2
				} // if .. nCol == nMaxAnz -1
				break;
			case N_MODE_VERTICAL:
				// Zelle ist letzte Zelle und es sind zu Viele Eintraege
				if( nRow == ( nMaxAnz - 1 ) && nMaxAnz < bytSrc.length ){
					objRes = getObjToRenderAsHeadline( new String( "..." ) );
				} else {
					// Korrektur bei nicht existierendem Index
					if( ! bShowIndex ){
						nCol++;
					}
					
					switch( nCol ){
					case 0:
						// Index
						objRes = getObjToRenderAsHeadline( Integer.toString( nRow ) );
						break;
					case 1:
						// ASCII
						int n = bytSrc[ nRow ];
						if( 32 <= n && 127 >= n ){
							objRes = getObjToRenderAsCell( Character.toString( (char)( bytSrc[ nRow ] ) ), nRow );
						} else {
							objRes = getObjToRenderAsCell( "", nRow );
						}
						break;
					case 2:
						// HEX
						objRes = getObjToRenderAsCell( EAO_String.toHexString( bytSrc[ nRow ] ), nRow );
						break;
					// This reuses the n declared in case 1, because all cases of a switch share
					// one scope.
					case 3:
						// CTRL
						n = bytSrc[ nRow ];
						if( 0 <= n && 32 > n ){
							objRes = getObjToRenderAsCell( strCtrlCodes[n], nRow );
						} else {
							objRes = getObjToRenderAsCell( "", nRow );
						}
						break;
					default:
						objRes = getObjToRenderAsCell( "", nRow );
						break;
					} // switch Spalte 0, 1, 2, 
				} // if .. nCol == nMaxAnz -1
				break;
			case N_MODE_HEXDUMP:
				int nBytArrCol;
				if( bShowIndex ) {
					
					if( 0 == nCol ){
						// nCol ist NULL, dann ist es wohl der Index
						objRes = getObjToRenderAsHeadline( Integer.toString( nRow ) );
						return objRes;
					} else {
						// nCol ist groesser NULL
						nBytArrCol = nCol - 1;
					}
				} else {
					nBytArrCol = nCol;
				}

				// Def.: nRow = nBytArrRow
				int nBytArrRow = nRow;
				
				// This uses the same column layout as getBytArrIndex. Both methods have to change
				// together, or callers of getBytArrIndex get a byte other than the one shown in
				// the cell.
				if( N_HEXDUMP_COL_COUNT <= nBytArrCol ){
					if( ( N_HEXDUMP_COL_COUNT + N_HEXDUMP_COL_GAP ) > nBytArrCol ){
						objRes = getObjToRenderAsGap( "" );
						return objRes;
					} else {
						// Spalte auf den Wert bringen, den sie ohne die Luecke haette
						nBytArrCol = nBytArrCol - N_HEXDUMP_COL_COUNT - N_HEXDUMP_COL_GAP;
						int nBytArrIdx1 = ( nBytArrRow * N_HEXDUMP_COL_COUNT ) + nBytArrCol;
						// ASCII-Darstellung
						if( nBytArrIdx1 < bytSrc.length ){
							int n = bytSrc[ nBytArrIdx1 ];
							if( 32 <= n && 127 >= n ){
								objRes = getObjToRenderAsCell( Character.toString( (char)( n ) ), nBytArrIdx1 );
							} else {
								objRes = getObjToRenderAsCell( "", nBytArrIdx1 );
							}
						} else {
							// Positions past the end of the array give a plain empty string,
							// without cell colours.
							objRes = new String();
						}
						return objRes;
					}
				}
					
				// HEX-Darstellung links der Luecke
				int nBytArrIdx = ( nBytArrRow * N_HEXDUMP_COL_COUNT ) + nBytArrCol;
				if( nBytArrIdx < bytSrc.length ){
					objRes = getObjToRenderAsCell( EAO_String.toHexString( bytSrc[ nBytArrIdx ] ), nBytArrIdx );
				} else {
					objRes = new String();
				}
				break;
			default:
				// Unknown modes go to the catch block, which returns the out-of-bounds text.
				throw new Exception();
			} // switch .. Modus .. Horizontal, Vertikal, etc.
			// Rueckgabe
			return objRes;
			
		} catch( Exception exc ){
			/**
			 * @exception	ArrayIndexOutOfBounds
			 * 				Spalte ( Vektor ) ist nicht mehr vorhanden,
			 * 				bespielsweise bei Umbau Nbenspaltenindex
			 * 				oder Scrollerei
			 */
			return new String( ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.RowColOutOfBounds" ) );
		} // try .. catch .. ohne Parameter
	} // getValueAt ( int nRow, int nCol )


	/**
	 * @see ESO_TableModel#isCellEditable(int, int)
	 */
	public boolean isCellEditable( int nRow, int nCol ){
		// The bounds use the byte count and the heading count in every mode, not the grid that is
		// displayed.
		try{
			// Abbruch, falls Reihe nicht existieren
			if( nRow >= bytSrc.length ){
				return false;
			} // if .. Reihenzahl
			// Abbruch, falls Spalte nicht existieren
			if( nCol >= vColNames.size() ){
				return false;
			} // if .. Reihenzahl
			return isEditable();
		} catch( Exception exc ){
			return false;
		}
	} // isCellEditable( int, int )


	
	/**
	 * @see ESO_TableModel#getColumnName(int)
	 */
	public String getColumnName( int nCol ){
		try{
			if( bShowIndex || nMode == N_MODE_HEXDUMP ){
				return (String)( vColNames.elementAt( nCol ) );
			} else {
				return (String)( vColNames.elementAt( ++nCol ) );
			}
		} catch( Exception exc ){
			return new String( ESO_ResTexte.getStringMw( "ESO_Tm_SimpleData.STR.ColOutOfBounds" ) );
		} // try .. catch
	} // getColumnName

	/**
	 * Erzeugt und liefert ein Objekt, das den String als Headline darstellt,
	 * sofern Schriftart, Vorder- oder Hintergrundfarbe eingestellt sind. Andernfalls
	 * wird der String direkt zurueckgegeben.
	 * @param	strToRender		Darzustellender String
	 * @return	Objekt, das den String so darstellen kann, wie es vorgeschrieben ist
	 */
	private Object getObjToRenderAsHeadline( String strToRender ){
		// The result is a JLabel only when some headline style is set, otherwise the bare String,
		// so renderers receive either type.
		if( strToRender == null ){
			strToRender = new String();
		}
		
		// Keine Eigenschaften gesetzt -> String direkt zurueck
		if( colBgHeadline == null && colFgHeadline == null && fntHeadline == null ){
			return strToRender;
		}
		
		// Ansonsten JLabel
		JLabel jLabResult= new JLabel( strToRender );
		jLabResult.setHorizontalAlignment( SwingConstants.CENTER );
		
		if( fntHeadline != null ){
			jLabResult.setFont( fntHeadline );
		}
		
		if( colBgHeadline != null ){
			// A JLabel is not opaque by default, so without this the background colour would not
			// be painted.
			jLabResult.setOpaque( true );
			jLabResult.setBackground( colBgHeadline );
		}
		
		if( colFgHeadline != null ){
			jLabResult.setForeground( colFgHeadline );
		}
		
		return jLabResult;
		
	} // Ende getObjToRenderAsHeadline

	/**
	 * Erzeugt und liefert ein Objekt, das den String als Datenzelle darstellt,
	 * sofern Schriftart, Vorder- oder Hintergrundfarbe fuer den Index eingestellt sind.
	 * Andernfalls wird der String direkt zurueckgegeben.
	 * @param	strToRender		Darzustellender String
	 * @param	nIdx			Index im byte Array, nach dem die Farben gewaehlt werden
	 * @return	Objekt, das den String so darstellen kann, wie es vorgeschrieben ist
	 */
	private Object getObjToRenderAsCell( String strToRender, int nIdx ){
		Color colBg = null;
		Color colFg = null;
		
		if( strToRender == null ){
			strToRender = new String();
		}

		// Colours are chosen per byte index. An array shorter than the data, or a null entry,
		// leaves the remaining bytes with the default look.
		if( colBgSrc != null && nIdx < colBgSrc.length ){
			colBg = colBgSrc[ nIdx ];
		}
		
		if( colFgSrc != null && nIdx < colFgSrc.length ){
			colFg = colFgSrc[ nIdx ];
		}
		
		// Keine Eigenschaften gesetzt -> String direkt zurueck
		if( colBg == null && colFg == null && fntSrc == null ){
			return strToRender;
		}
		
		// Ansonsten JLabel
		JLabel jLabResult= new JLabel( strToRender );
		jLabResult.setHorizontalAlignment( SwingConstants.CENTER );
		
		if( fntSrc != null ){
			jLabResult.setFont( fntSrc );
		}
		
		if( colBg != null ){
			jLabResult.setOpaque( true );
			jLabResult.setBackground( colBg );
		}
		
		if( colFg != null ){
			jLabResult.setForeground( colFg );
		}
		
		return jLabResult;
		
	} // Ende getObjToRenderAsCell

	/**
	 * Erzeugt und liefert ein Objekt, das den String als Lueckenspalte darstellt,
	 * sofern eine Hintergrundfarbe fuer die Luecke eingestellt ist. Andernfalls
	 * wird der String direkt zurueckgegeben.
	 * @param	strToRender		Darzustellender String
	 * @return	Objekt, das den String so darstellen kann, wie es vorgeschrieben ist
	 */
	private Object getObjToRenderAsGap( String strToRender ){
		if( strToRender == null ){
			strToRender = new String();
		}
		
		// Only a set gap colour turns the gap cell into a JLabel.
		if( colBgGapColumn != null ){
			JLabel jLabResult= new JLabel( strToRender );
			jLabResult.setOpaque( true );
			jLabResult.setBackground( colBgGapColumn );
			return jLabResult;
		}
		
		return strToRender;
		
	} // Ende getObjToRenderAsGap

	
} // class ESO_Tm_SimpleData
