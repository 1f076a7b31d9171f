/*
 * Holds data sources paired with their visualisation settings in two parallel vectors whose shared
 * index serves as ID. Entries are added only by the constructor, which rejects null arguments with
 * an EGO_Exception, so ID_MAIN is the only ID that resolves.
 */
package de.pririria.pack.ego;

import java.util.Vector;

/**
 * Klasse dient der Sammlung von verschiedenen Daten-Schauen
 */
class EGO_SrcData {

// Konstanten:
public final static int ID_MAIN  = 0;
public final static int NOT_FOUND = -1;



// Daten:
private Vector vecData = new Vector();

// Objekte:
private Vector vecVisu = new Vector();

// Konstruktoren: hier nur mit echtem Inhalt!!
EGO_SrcData(EGO_SrcTyp egoSrc_asR, EGO_ValuesVisu egoVaVi_asR) throws EGO_Exception{
    if(       null == egoSrc_asR
          || null == egoVaVi_asR){
                throw new EGO_Exception("2250_EGO_SrcData_null");
    }
    EGO_ValuesVisu egoVaVi = new EGO_ValuesVisu();
    // The settings are stored as a fresh EGO_ValuesVisu filled by copyFrom, while the source
    // object itself is stored as passed.
    egoVaVi.copyFrom(egoVaVi_asR);
    vecVisu.add(egoVaVi);
    vecData.add(egoSrc_asR);
}

// Funktionen:

// liefert die ID (Index) für die Daten-Quelle, oder -1:
public int getId(EGO_SrcTyp egoSrc_asR){
    // Vector.indexOf matches by equals, giving the first matching ID or -1.
    int n = vecData.indexOf(egoSrc_asR);
    if(NOT_FOUND == n ){
        return NOT_FOUND;
    }else{
        return n;
    }
}

public EGO_SrcTyp getSrcData(int nId){
    // Out-of-range IDs, negatives included, return null instead of throwing.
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


// noch: ...
public int getLength(){
    return 0;
}
public double getElementAt(int n){
    return 0.0;
}

public double getMaxPlace(){
    return 0.0;
}

public double getMinPlace(){
    return 0.0;

}


}
