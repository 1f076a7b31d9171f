package de.pririria.pack.ego;

import java.util.Vector;

/**
 * Klasse dient der Sammlung von verschiedenen Daten-Schauen,
 * hier: Listen mit Werten und Positionen
 */
class EGO_SrcDataVL {

// Konstanten:
public final static int ID_MAIN  = 0;
public final static int NOT_FOUND = -1;




// Daten:
private Vector vecData = new Vector();
private Vector vecStart = new Vector();
private Vector vecStep = new Vector();

// Objekte:
private Vector vecVisu = new Vector();
/**
 * Holds the first combined index of each source, e.g. lengths 4 and 3 give [0, 4], with nLength 7.
 */
private Vector vecIdex = new Vector();

// SuperDaten:
private int nLength = 0;
private double dMinPlace = 0;
private double dMaxPlace = 0;
// Konstruktoren: hier nur mit echtem Inhalt!!
EGO_SrcDataVL(         EGO_SrcTyp egoSrc_asR,
                            double dStart_asV,
                            double dStep_asV,
                            EGO_ValuesVisu egoVaVi_asR) throws EGO_Exception{
// Fehlerabfrage:
    if(       null == egoSrc_asR
          || null == egoVaVi_asR){
                throw new EGO_Exception("2250_EGO_SrcData_null");
    }

    EGO_ValuesVisu egoVaVi = new EGO_ValuesVisu();
    egoVaVi.copyFrom(egoVaVi_asR);
    vecVisu.add(egoVaVi);
    vecData.add(egoSrc_asR);
    vecStart.add(new Double(dStart_asV));
    vecStep.add(new Double(dStep_asV));

    // Basis-Werte:
    nLength = egoSrc_asR.getLength();
    vecIdex.add(new Integer(0));
    dMinPlace = Math.min(dStart_asV, dStart_asV + (dStep_asV * (double)nLength));
    // The bound lies one step past the last place, e.g. start 10, step 2 and 5 values give places
    // 10..18 with max 20. A negative step puts that bound below the start.
    dMaxPlace = Math.max(dStart_asV, dStart_asV + (dStep_asV * (double)nLength));
}

// Funktionen:
/**
 * ergänzt einen Datensatz und gibt die ID des neuen Elements zurück
 * @return int Index des neuen Elementes
  */
public int addData(         EGO_SrcTyp egoSrc_asR,
                            double dStart_asV,
                            double dStep_asV,
                            EGO_ValuesVisu egoVaVi_asR) throws EGO_Exception{
// Fehlerabfrage:
    if(       null == egoSrc_asR
          || null == egoVaVi_asR){
                throw new EGO_Exception("2250_EGO_SrcData_null");
    }

    EGO_ValuesVisu egoVaVi = new EGO_ValuesVisu();
    egoVaVi.copyFrom(egoVaVi_asR);
    vecVisu.add(egoVaVi);
    vecData.add(egoSrc_asR);
    vecStart.add(new Double(dStart_asV));
    vecStep.add(new Double(dStep_asV));

    // Basis-Werte aufbereiten:
    nLength += egoSrc_asR.getLength();
    // Index-Liste ergänzen:
    EGO_SrcTyp egoSrcTyp = (EGO_SrcTyp)vecData.elementAt(vecData.size() -2);
    int nDie = ((Integer)vecIdex.elementAt(vecIdex.size() -1)).intValue();
    nDie += egoSrcTyp.getLength();
    vecIdex.add(new Integer(nDie));
    // Grenzen anpassen:
    if(dMinPlace > dStart_asV){
        dMinPlace = dStart_asV;
    };
    if(dMaxPlace < dStart_asV){
        dMaxPlace = dStart_asV;
    };
    double dHlp = dStart_asV  + (dStep_asV * (double)egoSrc_asR.getLength());

    if(dMinPlace > dHlp){
        dMinPlace = dHlp;
    };
    if(dMaxPlace < dHlp){
        dMaxPlace = dHlp;
    };


// Ids are the position of the source in insertion order, with the first one at ID_MAIN.
return vecData.size() -1;

}

// liefert die ID (Index) für die Daten-Quelle, oder -1:
public int getId(EGO_SrcTyp egoSrc_asR){
    int n = vecData.indexOf(egoSrc_asR);
    if(NOT_FOUND == n ){
        return NOT_FOUND;
    }else{
        return n;
    }
}

public EGO_SrcTyp getSrcData(int nId){
    if(nId < 0 || nId >= vecData.size() ){
        return null;
    }else{
        return (EGO_SrcTyp)vecData.elementAt(nId);
    }
}

public EGO_ValuesVisu getSrcVisu(int nId){
    if(nId < 0 || nId >= vecVisu.size() ){
        return null;
    }else{
        return (EGO_ValuesVisu)vecVisu.elementAt(nId);
    }
}


// als Liste:
public int getLength(){
    System.out.println("GET_LENGTH: " + nLength);
    return nLength;
}
public double getValueFromIndex(int n){
    // Out-of-range indices give 0.0, which cannot be told apart from a real 0.0 value.
    if(n < 0 || nLength <= n ){
        return 0.0;
    }else{
        // Index finden:
        int nId = getIdFromIndex(n);
        // Converts a combined index to a local one, e.g. with starts [0, 4] index 5 is element 1
        // of source 1.
        int nIdex = n- ((Integer)vecIdex.elementAt(nId)).intValue();

        System.out.println("GET_VALUE: " + n + ", " + nId + ", " + nIdex);
        return ((EGO_SrcTyp)vecData.elementAt(nId)).getElementAt(nIdex);
    }
}

public double getMaxPlace(){
    return dMaxPlace;
}

public double getMinPlace(){
    return dMinPlace;
}

// findet Liste Wert an Stelle:
public int getIndexFromPlace(double dBezug, boolean bLog){
    int nResult = -1;

    // Grenzen:
    if(dBezug <= getMinPlace()){
        return 0;
    }
    if(dBezug >= getMaxPlace()){
        return getLength() -1;
    }

    for(int n=0; n < vecData.size(); n++){
        double dOffset = ((Double)vecStart.elementAt(n)).doubleValue();
        double dDelta = ((Double)vecStep.elementAt(n)).doubleValue();
        int nAnz = ((EGO_SrcTyp)vecData.elementAt(n)).getLength();
        // Adding half a step rounds to the nearest place, e.g. start 10, step 2, place 13.2 gives
        // (13.2-10+1)/2 = 2.1, so local index 2.
        double dHlp = dBezug - dOffset + (dDelta / 2.0);
        nResult = (int)(dHlp / dDelta);
        // Places past the last element but still inside this source's span belong to its last element.
        if(nAnz == nResult && dBezug < dOffset + (dDelta * (double)nAnz)){
            nResult = nAnz -1;
        }
        // Sources are tried in insertion order, so where ranges overlap the one added first wins.
        if(0 <= nResult
           && nAnz > nResult){
            // Treffer
            nResult += ((Integer)vecIdex.elementAt(n)).intValue();
            return nResult;
        };
    }

    // Reached when the place lies inside the bounds but in a gap between sources.
    return NOT_FOUND;

}


public double getPlaceFromIndex(int n){
    if(n < 0 || nLength <= n ){
        return 0.0;
    }else{
        // Index finden:
        int nId = getIdFromIndex(n);
        int nIdex = n- ((Integer)vecIdex.elementAt(nId)).intValue();

        System.out.println("GET_PLACE: " + n + ", " + nId + ", " + nIdex);
        double dOffset = ((Double)vecStart.elementAt(nId)).doubleValue();
        double dDelta = ((Double)vecStep.elementAt(nId)).doubleValue();
        return dOffset + (dDelta * nIdex);
    }
}



// mehr:
public double getSrcDelta(int nId){
    // No bounds check, so an unknown id makes Vector.elementAt throw.
    return ((Double)vecStep.elementAt(nId)).doubleValue();
}


public double getSrcOffset(int nId){
    return ((Double)vecStart.elementAt(nId)).doubleValue();
}

/**
 * Linear search relying on ascending start indices; an index at or past the last start maps to the
 * last source.
 */
private int getIdFromIndex(int nIndex){

    // finden:
    int n = 1;
    int nResult = 0;
    for(n=1; n < vecIdex.size(); n++){
        if(nIndex < ((Integer)vecIdex.elementAt(n)).intValue()){
            return ( n-1);
        }
        nResult = n;
    }
    return nResult;
}

}
