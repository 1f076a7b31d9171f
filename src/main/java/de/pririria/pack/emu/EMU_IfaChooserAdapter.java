package de.pririria.pack.emu;

import de.pririria.pack.eao.EAO_PropEntry;

import java.util.Vector;

/**
 * This is a class for internal use. It adapts interface EMU_IfaChooser as needed for ALDAVEL Utilities. It does the following:<ul>
 * <li>Checks the id of the given EAO PropEntry</li>
 * <li>Directly returns the Vector of possible choices no matter what is given as argument in method getSubTree(obj)</li>
 * </ul>
 */
public class EMU_IfaChooserAdapter implements EMU_IfaChooser
{
  //********************************************************************
  //********************** P U B L I C  ********************************
  //********************************************************************
  //----------------------------- Konstruktoren ----------------------------
  /** Constructor
   *
   *@param eaoPeDatabase_p The PropEntry within the EAO which holds the information on the input data
   */
  public EMU_IfaChooserAdapter(EAO_PropEntry eaoPeDatabase_p)
  {
    //interner Dateneingang
    if(eaoPeDatabase_p==null){throw new NullPointerException();}
    eaoPeDatabase=eaoPeDatabase_p;

    String strId=eaoPeDatabase.getStrId();
    // Only a PropEntry with exactly this id (case ignored) fills the choice list. Any other id
    // takes the fallback below: an empty list with "-?-" selected.
    if(strId.equalsIgnoreCase("008082020104"))
    {
      //PropEntry ist vorhanden und enthält einen String[]-Array
      try
      {
        // If the value is not a String[], this cast throws. The catch prints the trace and the
        // fallback path runs.
        String arrStrData[] = (String[])eaoPeDatabase.getObjValue();
        nSize = arrStrData.length;
        objArrDatabase = new Object[nSize];
        for(int n=0;n<nSize;n++){objArrDatabase[n]=arrStrData[n];}

        String strDefault=null;
        // The default is tried first as a String[], taking its first element, and then as a plain
        // String.
        try{
          arrStrData=(String[])eaoPeDatabase.getObjValueDefault();
          strDefault=arrStrData[0];
        }catch(Exception exc){}
        if(strDefault==null)
        {
          try{strDefault=(String)eaoPeDatabase.getObjValueDefault();
          }catch(Exception exc){}
        }
        if(strDefault==null)
        {
          // Without a default, the middle entry is preselected: 5 entries give index 2, and 4
          // entries also give index 2. With no entries the index is out of range and the catch
          // leads to the fallback.
          strDefault=objArrDatabase[nSize/2].toString();
        }
        objChoosed=new EMU_ObjChooser(strDefault,true);
        // Current starts equal to the chosen object. Only setChoosed changes the chosen one
        // afterwards.
        objCurrent=objChoosed;
        // This return keeps the fallback below from overwriting the list just built.
        return;
      }catch(Exception exc){exc.printStackTrace();}
    }
    //Diese Zeile wird durchlaufen, falls kein brauchbarer PropEntry vorhanden ist.
    objArrDatabase = new Object[0];
    nSize = 0;
    objChoosed=new EMU_ObjChooser("-?-",true);
    objCurrent=objChoosed;
  }

  //--------------------- Aktive EMU_IfaChooser-Methoden ------------------------
  public Vector getSubTree(EMU_ObjChooser emuObj_p)throws Exception
  {
    // The argument is ignored. Every call builds new chooser objects from the same list, all
    // marked as leaves.
    Vector vResult = new Vector(nSize);
    for(int n=0;n<nSize;n++)
    {
      vResult.add(new EMU_ObjChooser(objArrDatabase[n].toString(),true));
    }
    return vResult;
  }

  /**
   * The list is flat, so there is no parent and no root.
   */
  public EMU_ObjChooser getParent(EMU_ObjChooser emuObj_p)throws Exception
  {
    return null;
  }

  public Vector getRootList()throws Exception
  {
    return new Vector();
  }

  public String getSeparator(EMU_ObjChooser emuObj_p)throws Exception
  {
    return STR_SEPARATOR;
  }


  //---------------------- Aktive EMU_IfaChooserMethoden ------------------------
  public EMU_ObjChooser getChoosed()
  {
    return objChoosed;
  }

  public void setChoosed(EMU_ObjChooser emuObj)throws Exception
  {
    if(emuObj==null){throw new NullPointerException();}
    objChoosed=emuObj;
  }

  public EMU_ObjChooser getCurrent()throws Exception
  {
    return objCurrent;
  }

  public boolean isLeaf(EMU_ObjChooser emuObj)throws Exception
  {
    return true;
  }
  
  public boolean isParentPointer(EMU_ObjChooser emuObj_p)throws Exception
  {
    return false;
  }
  public boolean isSubTreeEditable(EMU_ObjChooser emuObj_p)
  {
    return false;
  }
  
  //********************************************************************
  //*************** P R O T E C T E D  / P R I V A T E *****************
  //********************************************************************

  private EAO_PropEntry eaoPeDatabase = null;
  private Object[] objArrDatabase = null;
  private int nSize = 0;
  private EMU_ObjChooser objChoosed = null;
  private EMU_ObjChooser objCurrent = null;
  
  //------------------------- Konstanten -----------------------------
  /**Separator Character.*/
  private final static String STR_SEPARATOR="\u00ff";
}
/******************************* EOF ***********************************/
