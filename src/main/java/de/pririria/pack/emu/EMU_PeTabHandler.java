package de.pririria.pack.emu;

import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.eao.EAO_PropEntry;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Vector;

/**
 * Imlementiert das EMU-Interface für Parameterengine-EAOs, die eine tabulare Anordnung haben.
 *
 * Daneben kann diese Klasse bei Festlegung eines zu verwendenden EAO-Austauschers auch auf serialisierte
 * Parameterengine-Tabellen zugreifen.
 */
public class EMU_PeTabHandler implements EMU_IfaTableHandler {
    //** Enthält das zum Handling verwendete EAO-Objekt */
    private EAO_PropEntry eaoPeTab = null;
    //** Hält den Inhalt als Array, so wie er traditionell importiert/exportiert wird */
    private byte[] bytRawContent = null;
    //** Konvertiert zwischen Array of Byte und Vektor */
    private EAO_Exchange eaoTransformer = null;
    //** Enthält die Column-Namen die aktuell beim Handling Anwendung finden bzw. gefüllt werden */
    private Vector vNamesInUse = null;
    //** Enthält die Column-Typen, die aktuell beim Handling Anwendung finden bzw. gefüllt werden */
    private Vector vTypesInUse = null;
    //** Enthält die Daten der Tabelle (je Spalte ein Array), wird in getBytRawContent() serialisiert */
    private Vector vDataInUse = null;
    //** Enthält Informationen darüber, ob dieses Interface geschriebene daten für die Ein- UND Ausgabe vorsieht
    //** oder ausschliesslich für die Eingabe */
    private boolean bIsEditable = false;
    //** Hilfsvariablen, die für Zugriff verwendet werden */
    private int nAnzRows = 0;
    private int nAnzCols = 0;
    //** Cached die Überschriften der Tabellen */
    private String[] strHeadlines = new String[0];

    /**
     * baut den PE-Zugriffshandler für eine EAO-Instanz auf.
     * @param eaoPeTab EAO-Eintrag mit gültig formatierter Parameter-Engine
     * @param bIsEditable Betriebsmodus, ob die Daten geändert werden können pder nicht
     * @throws Exception Wenn das EAO-Format sich nicht als kompatibel erweist
     */
    public EMU_PeTabHandler(EAO_PropEntry eaoPeTab, boolean bIsEditable) throws Exception {
        setEaoPeTab(eaoPeTab);
        setBIsEditable(bIsEditable);
    }

    /**
     * Nutze einen serialisierten PE-Tabbelen-Stream, der mit der gegebenen
     * Austauschfunktion entpackt wird.
     *
     * @param bytRaw Array of byte mit enthaltender Tabelle, kann auch null sein.
     *
     * @param eaoTransformerIn Funktionsaustauscher, geht in die Member-Variable über.
     * @param bIsEditable Betriebsmodus, ob die Daten geändert werden können pder nicht
     */
    public EMU_PeTabHandler(byte[] bytRaw, EAO_Exchange eaoTransformerIn, boolean bIsEditable) throws Exception {
        // The transformer is set first so that setBytRawContent can unpack at once. While the
        // bytes are still null, setEaoTransformer only stores the transformer.
        setEaoTransformer(eaoTransformerIn);
        setBytRawContent(bytRaw);
        setBIsEditable(bIsEditable);
    }

    //* Ueberschriebene Methoden aus EMU_IfaTableHandler */

    public boolean getBIsEditable() {
		return bIsEditable;
	}

	public void setBIsEditable(boolean isEditable) {
		this.bIsEditable = isEditable;
	}

    public byte[] getBytRawContent() throws Exception {
        // Live table data is serialized only with a transformer and in editable mode. Otherwise
        // the bytes last passed in are returned unchanged, whatever cell or row edits happened
        // since.
        if ((eaoTransformer!=null) && (bIsEditable)) {
            //** Serialisierungs-Array anlegen aus Row, Typ, Data */
            Vector vRoot = new Vector();
            // The order names, types, data at indices 0, 1 and 2 must match what setBytRawContent
            // reads back.
            vRoot.insertElementAt(vNamesInUse, 0);
            vRoot.insertElementAt(vTypesInUse, 1);
            vRoot.insertElementAt(vDataInUse, 2);
            //** Serialisiere Array in Array of Byte */
            return eaoTransformer.convToByt(vRoot, null);
        } else {
            return bytRawContent;
        }
    }

    public void setBytRawContent(byte[] bytNewContent) throws Exception {
        // The bytes are kept even if unpacking below fails. Without a transformer, or with null
        // bytes, names, types, data and counts stay as they were.
        bytRawContent = bytNewContent;
        //** entpacke Array neu in Member-Variable */
        if ((eaoTransformer!=null) && (bytNewContent!=null)) {

            try {
                Vector vRoot = eaoTransformer.convToVec(bytNewContent, null);
                vNamesInUse = (Vector) vRoot.elementAt(0);
                vTypesInUse = (Vector) vRoot.elementAt(1);
                vDataInUse = (Vector) vRoot.elementAt(2);

                //** Prüfe Integritaet des Eingelesenen */
                if ((vNamesInUse==null) || (vTypesInUse==null) || (vDataInUse==null)) {
                    throw new Exception(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrPeFormatNoLoad"));
                }

                nAnzCols = vNamesInUse.size();
                // Column 0 may be an Object[] or a primitive array; its length is taken as the row
                // count of every column.
                if (nAnzCols>0)
                    nAnzRows = Array.getLength(vDataInUse.elementAt(0));
                else
                    nAnzRows = 0;

                strHeadlines = new String[nAnzCols];
                for (int n=0; n<nAnzCols; n++) strHeadlines[n] = (String) vNamesInUse.elementAt(n);

            } catch (Exception e) {
                e.printStackTrace();
                // The thrown message is the ErrorIntro resource followed by the cause's message;
                // the stack trace is printed first.
                throw new Exception(new StringBuffer(String.valueOf(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrorIntro"))).append(e.getMessage()).toString());
            }
        }
    }

    public EAO_Exchange getEaoTransformer() {
        return eaoTransformer;
    }

    public void setEaoTransformer(EAO_Exchange eaoNewTrafo) throws Exception {
        // Any stored bytes are unpacked again with the new transformer, replacing names, types,
        // data, counts and headlines.
        eaoTransformer = eaoNewTrafo;
        //** Da sich die Konvertierungsfunktionen ändern, muss komplett neu konvertiert werden! */
        setBytRawContent(bytRawContent);
    }

    public EAO_PropEntry getEaoPeTab() {
        return eaoPeTab;
    }

    public void setEaoPeTab(EAO_PropEntry eaoPeTab) throws Exception {
        // A null entry is rejected before the try block, so it surfaces as NullPointerException,
        // not as the wrapped Exception.
        if (eaoPeTab == null) throw new NullPointerException();
        this.eaoPeTab = eaoPeTab;
        try {
            //** Unter-Einträge des EAO-Objekts */
            Vector vEle = eaoPeTab.getVectorValue();
            //** ID des aktuell geprüften Unter-Eintrags */
            String strEle = null;
            vNamesInUse = null;
            vTypesInUse = null;
            vDataInUse = null;
            for (int n=0; n<vEle.size(); n++) {
                strEle = ((EAO_PropEntry)vEle.elementAt(n)).getStrId();
                // Only the first sub-entry with this ID is read. Its value vector must hold names,
                // types and data at 0, 1 and 2.
                if ("0-128:129.0.2*0".equals(strEle)) {
                    //** Muss ein Vector ans der PE-Engine sein */
                    vNamesInUse = (Vector) ((EAO_PropEntry)vEle.elementAt(n)).getVectorValue().elementAt(0);
                    vTypesInUse = (Vector) ((EAO_PropEntry) vEle.elementAt(n)).getVectorValue().elementAt(1);
                    vDataInUse = (Vector) ((EAO_PropEntry) vEle.elementAt(n)).getVectorValue().elementAt(2);

                    break;
                }
            }

            //** Prüfe Integritaet des Eingelesenen */
            if ((vNamesInUse==null) || (vTypesInUse==null) || (vDataInUse==null)) {
                // This is reached when no sub-entry carries the ID, because the three vectors were
                // reset to null above.
                throw new Exception(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrPeFormatNoLoad"));
            }

            nAnzCols = vNamesInUse.size();
            // Column 0 may be an Object[] or a primitive array; its length is taken as the row
            // count of every column.
            if (nAnzCols>0)
                nAnzRows = Array.getLength(vDataInUse.elementAt(0));
            else
                nAnzRows = 0;

            strHeadlines = new String[nAnzCols];
            for (int n=0; n<nAnzCols; n++) strHeadlines[n] = (String) vNamesInUse.elementAt(n);

        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(new StringBuffer(String.valueOf(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrorIntro"))).append(e.getMessage()).toString());
        }

    }

    public int getNumOfCols() {
        return nAnzCols;
    }

    public int getNumOfRows() {
        return nAnzRows;
    }

    public Object getCellAt (int nRow, int nCol) throws Exception {
        // Valid indices run from 0 to the count minus one; the message shows the counts as
        // exclusive upper bounds.
        if ((nRow<0) || (nCol<0) || (nAnzRows<=nRow) || (nAnzCols<=nCol))
            throw new Exception(new StringBuffer(String.valueOf(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrCellIndexOutOfRange"))).
                    append(nRow).append(" <> [0..").append(nAnzRows).append("], ").append(nCol).append(" <> [0..").append(nAnzCols).append("]").
                    toString());

        //** Temp. Cache für Objekt */
        Object objList = vDataInUse.elementAt(nCol);

        try { //** Refenrenz-Typen */
            // A column is either an Object[] or one primitive array type. Each failed cast throws
            // ClassCastException and the next type is tried. Primitive values come back as new
            // wrappers, so changing the result does not touch the table. Types such as byte[] or
            // short[] end in DataTypeUnsupported.
            return ((Object[]) objList)[nRow];
        } catch (Exception e) {
            try { //** Primitive Typen */
                return new Integer(((int[]) objList)[nRow]);
            } catch (Exception e1) {
                try {
                    return new Long(((long []) objList)[nRow]);
                } catch (Exception e2) {
                    try {
                        return new Float(((float []) objList)[nRow]);
                    } catch (Exception e3) {
                        try {
                            return new Double(((double []) objList)[nRow]);
                            } catch (Exception e4) {
                            try {
                                return new Boolean(((boolean []) objList)[nRow]);
                                } catch (Exception e5) {
                                try {
                                    return new Character(((char []) objList)[nRow]);
                                    }
                                    catch (Exception e6)
                                    {
                                throw new Exception(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.DataTypeUnsupported"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
    }

    public void setCellAt (int nRow, int nCol, Object objNew) throws Exception {
        if ((nRow<0) || (nCol<0) || (nAnzRows<=nRow) || (nAnzCols<=nCol))
            throw new Exception(new StringBuffer(String.valueOf(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrCellIndexOutOfRange"))).
                    append(nRow).append(" <> [0..").append(nAnzRows).append("], ").append(nCol).append(" <> [0..").append(nAnzCols).append("]").
                    toString());

        //** Temp. Cache für Objekt */
        Object objList = vDataInUse.elementAt(nCol);

        try { //** Refenrenz-Typen */
            ((Object[]) objList)[nRow] = objNew;
            return ;
        } catch (Exception e) {
            // For each primitive type the matching wrapper is tried first, then a String parsed as
            // that type. A different wrapper, such as a Long for an int column, is not converted
            // and ends in DataTypeUnsupported.
            try { //** Primitive Typen, auch als Wrapper verschachtelt und aus Texteingabe */
                ((int[]) objList)[nRow] = ((Integer) objNew).intValue();
                return ;
            } catch (Exception e1) {
               try {
                   ((int[]) objList)[nRow] = Integer.parseInt((String)objNew);
                   return ;
               } catch (Exception e2) {
                   try {
                       ((long []) objList)[nRow] = ((Long) objNew).longValue();
                       return ;
                       }
                   catch (Exception e3) {
                       try {
                        ((long []) objList)[nRow] = Long.parseLong((String)objNew);
                        return ;
                        }
                    catch (Exception e4)
                        {
                           try
                           {
                          ((float []) objList)[nRow] = ((Float) objNew).floatValue();
                          return ;
                        }
                           catch (Exception e5) {
                            try
                              {
                                ((float[]) objList)[nRow] = Float.parseFloat((String) objNew);
                                return;
                            }
                            catch (Exception e6) {
                                try {
                                    ((double[]) objList)[nRow] = ((Double) objNew).doubleValue();
                                    return;
                                } catch (Exception e7) {
                                     try {
                                       ((double[]) objList)[nRow] = Double.parseDouble((String) objNew);
                                       return ;
                                    } catch (Exception e8) {
                                                     try {
                                                         ((boolean []) objList)[nRow] = ((Boolean) objNew).booleanValue();
                                                         return ;
                                                         } catch (Exception e9) {
                                                             try {
                                                                 ((boolean []) objList)[nRow] = (new Boolean((String)objNew)).booleanValue();
                                                                 return ;
                                                             }
                                                          catch (Exception e10) {
                                                               try {
                                                                   ((char []) objList)[nRow] = ((Character) objNew).charValue();
                                                                   return;
                                                               }
                                                               catch (Exception e11) {
                                                                   try {
                                                                       ((char[]) objList)[nRow] = ((String) objNew).charAt(0);
                                                                       return;

                                                                   }
                                                                   catch (Exception e12)
                                                                   {
                                                                       throw new Exception(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.DataTypeUnsupported"));
                                                                   }
                                                               }
                                                            }
                                                         }
                                                     }
                                                 }
                                             }
                                         }
                                     }
                                 }
                     }
                }
            }
    }

    public void deleteRows(int nRowFirst, int nCountToDelete) throws Exception {
        // A start outside [0, rows) deletes nothing.
        if ((nRowFirst>=getNumOfRows()) || (nRowFirst<0))
            return; //** Keine Loesch-Aktion */
        // Example: 10 rows, first 7, count 5. The count is cut to 3, the new length is 7 and the
        // tail copy is empty.
        if (nRowFirst+nCountToDelete>getNumOfRows())
            nCountToDelete = getNumOfRows()-nRowFirst;
        if (nCountToDelete<=0)
            return;

        //** Loesche JEDERSPALTE UND gehe hart vor! */
        for (int nCol=0; nCol<getNumOfCols(); nCol++) {
            //** Schreibe Array meines entsprechenden Feldtyps im "Becher" */
            Object objOri = vDataInUse.elementAt(nCol);
            int nNewLength = getNumOfRows() - nCountToDelete;
            // Building the array from the old component type keeps int[], double[] and the like
            // primitive, which getCellAt and setCellAt rely on to pick the conversion.
            Object objNew = Array.newInstance(objOri.getClass().getComponentType(), nNewLength);
            //** KopiereErste/Letzte-Orientiert-Hälften in neues Array */
            System.arraycopy(objOri, 0, objNew, 0, nRowFirst);
            System.arraycopy(
                    objOri,
                    nRowFirst + nCountToDelete,
                    objNew, nRowFirst,
                    nNewLength - nRowFirst);
            //** Writeback des entstandenen Arrays */
            vDataInUse.setElementAt(objNew, nCol);
        }
        // The row count changes only after the loop, so every column is shortened by the same
        // amount.
        nAnzRows = nAnzRows - nCountToDelete;
    }

    public void insertEmptyRows(int nRowBefore, int nNumOfRowsToInsert) throws Exception {
        //** Prüfe: Wenn nRowBefore>numOfRows --> Anhängen an Ende */
        if (nRowBefore>getNumOfRows())
            nRowBefore = getNumOfRows();
        //** Wenn nRowBefore<0: --> Anhängen an den Anfang */
        if (nRowBefore<0)
            nRowBefore = 0;
        //** Wenn nNumOfRowsToInsert<=0 keine neuen Einträge */
        if (nNumOfRowsToInsert<=0)
            return;

        //** Mache JEDERSPALTE schmal/dick, teile vor gegebener Zeile mittig und lass Feld offen */
        for (int nCol=0; nCol<getNumOfCols(); nCol++) {
            //** Schreibe Array meines entsprechenden Feldtyps im "Becher" */
            Object objOri = vDataInUse.elementAt(nCol);
            int nNewLength = getNumOfRows() + nNumOfRowsToInsert;
            Object objNew = Array.newInstance(objOri.getClass().getComponentType(), nNewLength);
            //** KopiereErste/Letzte-Orientiert-Hälften in neues Array */
            System.arraycopy(objOri, 0, objNew, 0, nRowBefore);
            System.arraycopy(
                    objOri,
                    nRowBefore,
                    objNew, nRowBefore + nNumOfRowsToInsert,
                    getNumOfRows() - nRowBefore);
            //** Writeback des entstandenen Arrays */
            vDataInUse.setElementAt(objNew, nCol);
        }
        // The row count changes only after the loop, because every column's new length and tail
        // copy are computed from getNumOfRows().
        nAnzRows = nAnzRows + nNumOfRowsToInsert;
    }
  public Object getCellMetaAt(int nRow,int nCol)
  {
            //** Nicht implementiert */
						return null;
    }

    public void deleteCols(int nColFirst, int nCountToDelete) throws Exception {
        //** Nicht implementiert */
    }

    public void insertEmptyCols(int nColBefore, int nNumOfColsToInsert) throws Exception {
        //** Nicht implementiert */
    }

    public boolean isCellNotFinal(int nRow, int nCol) throws Exception {
        // Every valid cell gives the same answer, the editable flag.
        if ((nRow<0) || (nCol<0) || (nAnzRows<=nRow) || (nAnzCols<=nCol))
            throw new Exception(new StringBuffer(String.valueOf(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrCellIndexOutOfRange"))).
                    append(nRow).append(" <> [0..").append(nAnzRows).append("], ").append(nCol).append(" <> [0..").append(nAnzCols).append("]").
                    toString());

        //** Alle Zellen sind editierbar, sofern bIsEditable gesetzt ist */
        return bIsEditable;
    }

    public void setCellNotFinal(int nRow, int nCol, boolean bNewState) throws Exception {
        //** Nicht implementiert */
        throw new Exception(new StringBuffer(String.valueOf(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrSetCellNotFinalNotImplemented"))).
                append(nRow).append(" <> [0..").append(nAnzRows).append("], ").append(nCol).append(" <> [0..").append(nAnzCols).append("]").
                toString());

    }

    public String getStrHeadline(int nCol) throws Exception {
        if ((nCol<0) || (nAnzCols<=nCol))
            throw new Exception(new StringBuffer(String.valueOf(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrColIndexOutOfRange"))).
                    append(nCol).append(" <> [0..").append(nAnzCols).append("]").
                    toString());

    	return strHeadlines[nCol];
    }

    public void setStrHeadline(int nCol, String strHeadline) throws Exception {
        if ((nCol<0) || (nAnzCols<=nCol))
            throw new Exception(new StringBuffer(String.valueOf(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrColIndexOutOfRange"))).
                    append(nCol).append(" <> [0..").append(nAnzCols).append("]").
                    toString());
        if (strHeadline==null) throw new NullPointerException();
        strHeadlines[nCol] = strHeadline;
        vNamesInUse.setElementAt(strHeadline, nCol);
    }

    public void appendCells(Object[][] objNewRows) throws Exception {
        //** Fuage die Daten ans Ende an */
        insertCells(objNewRows, getNumOfRows());
    }

    public Object[][] getCells(int[] nSelectedRows) throws Exception {
        // getCellAt range-checks every index. A repeated index returns the same row more than
        // once, and primitive cells come back boxed.
        if (nSelectedRows==null) throw new NullPointerException();
        int nNewRows = nSelectedRows.length;
        int nNewCols = getNumOfCols();
        //** locale Kopie der zu liefernden Objekte */
        Object[][] objResult = new Object[nNewRows][nNewCols];
        for (int nRows=0; nRows<nNewRows; nRows++) {
            for (int nCols=0; nCols<nNewCols; nCols++)
                objResult[nRows][nCols] = getCellAt(nSelectedRows[nRows],nCols);
        }
        return objResult;
    }

    public void insertCells(Object[][] objNewRows, int nInsertPosition) throws Exception {
        if ((objNewRows==null) || (objNewRows.length<=0) || (objNewRows[0]==null))
            return;

        //** Setze nInsertPosition auf [0..numOfRows] */
        if (nInsertPosition<0) nInsertPosition = 0;
        // Any position at or past the end appends.
        if (nInsertPosition>=getNumOfRows()) nInsertPosition = getNumOfRows();

        // Space for all rows is made before any value is written. A value that setCellAt rejects
        // leaves the inserted rows holding array defaults.
        int nNewRows = objNewRows.length;
        int nNewCols = objNewRows[0].length;
        // Only the first row's length is compared with the table's column count.
        if (nNewCols!=getNumOfCols())
             throw new Exception(EMU_ResTexte.getStringMw("EMU_PeTabHandler.STR.ErrInsertRows_NumOfCols"));

        //** Mache Platz für neue Daten */
        insertEmptyRows(nInsertPosition, nNewRows);

        //** Fuage neue Daten ein */
        for (int nRows=0; nRows<nNewRows; nRows++) {
            for (int nCols=0; nCols<nNewCols; nCols++)
                setCellAt(nInsertPosition, nCols, objNewRows[nRows][nCols]);
            nInsertPosition++;
        }
    }

    public void deleteCells(int[] nSelectedRows) throws Exception {
        if (nSelectedRows==null) return ;

        //** Nimm eine Kopie damit man die gegebenen Eingabe-Parameter nicht verändert */
        int[] nLocalSelRows = new int[nSelectedRows.length];
        System.arraycopy(nSelectedRows, 0, nLocalSelRows, 0, nSelectedRows.length);

        //** Sortiere Array der Selektierten Zeilen in aufsteigender Reihenfolge */
        Arrays.sort(nLocalSelRows);
        //** Prüfe, ob die Selektion ununterbrochen ist; davon haengt ab, ob Zeile für Zeile
        //** oder in einem Schritt über deleteRows() geloescht wird */
        int nCount=1;
        // In the sorted copy the selection is one block exactly when every step is +1. [4,5,6]
        // gives 3, equal to the length, and is deleted in one call; [4,6,7] gives 2 and goes row
        // by row. An empty array takes the row-by-row path, which then deletes nothing.
        for (int n=1; n<nLocalSelRows.length; n++)
            if (1+nLocalSelRows[n-1] == nLocalSelRows[n])
                nCount++;
        if (nCount != nLocalSelRows.length) {
            //** Gehe Triviallösmethode an und loesche Zeile für Zeile von unten nach oben,
            //** damit sich die Indexe der noch zu loeschenden Zeilen nicht verschieben */
            for (int n=nLocalSelRows.length-1; n>=0; n--) {
                // deleteRows ignores indices outside the table, so such selections are skipped.
                deleteRows(nLocalSelRows[n],1);
            }
        } else {
            //** Nutze die mächtigere deleteRows()-Methode */
            deleteRows(nLocalSelRows[0], nCount);
        }

    }

}
