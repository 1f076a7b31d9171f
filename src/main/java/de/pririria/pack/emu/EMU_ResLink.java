/*
 * Holds one link to a resource: an alias, whether it is a file or reached by host and port, its
 * name and a free parameter object. Reading the name of a file link converts both slash kinds to
 * the platform separator. isAliasUnique compares an alias with those of every link in a Vector,
 * and setAliasIfUnique assigns it only when that check passes.
 */
package de.pririria.pack.emu;

import java.io.File;
import java.io.Serializable;
import java.util.Vector;

/**
 * <p>Titel:Stores and represents resource links.</p>
 * <p>Beschreibung: Stores data necessatry to link to a resource file or virtual resources.</p>
 *
 */
public class EMU_ResLink implements Serializable
{
  //---------------------------------------------------------------------------
  // Attributes
  //---------------------------------------------------------------------------

  public String strResAlias = "";

  public boolean bResIsFile = true;

  public int nResPort = 21100;

  public Object objResPara = null;

  //---------------------------------------------------------------------------
  public static final boolean   B_DEF_RESISFILE = true;
  public static final String  STR_DEF_RESHOST   = "localhost";
  public static final String  STR_DEF_RESFILE   = "..\\data\\";

  public static final int N_DEF_RESPORT   = 21100;

  /**
   * Starts as STR_DEF_RESHOST; getStrResName rewrites separators only while bResIsFile is true.
   */
  private String strResName = EMU_ResLink.STR_DEF_RESHOST;

  //---------------------------------------------------------------------------
  // Konstruktor
  //---------------------------------------------------------------------------

  public EMU_ResLink() { super(); }

  public EMU_ResLink(String strAlias, boolean bIsFile, String strName, int nPort)
  {
    // A null alias or name throws NullPointerException here, since both are copied into new String
    // objects.
    this.strResAlias = new String(strAlias);
    this.bResIsFile  = bIsFile;
    this.strResName  = new String(strName);
    this.nResPort    = nPort;
  }

  //---------------------------------------------------------------------------
  // get/set
  //---------------------------------------------------------------------------

  public String getStrResName()
  {
    if (this.bResIsFile)
    {
      String strResult=this.strResName;
      // For example ..\data\ becomes ../data/ where the separator is '/'.
      strResult = strResult.replace('\\',File.separatorChar);
      strResult = strResult.replace('/',File.separatorChar);
      return strResult;
    }
    else return this.strResName;
  }

  public void setStrResName(String strNew)
  {
    this.strResName = strNew;
  }

  //---------------------------------------------------------------------------
  /**
   * setAliasIfUnique
   *
   * @param strAlias String
   * @param vResList Vector
   * @return boolean
   */
  public boolean setAliasIfUnique(String strAlias,Vector vResList)
  //---------------------------------------------------------------------------
  {
    if (this.isAliasUnique(strAlias,vResList))
    {
      this.strResAlias = strAlias;
      return true;
    }
    else return false;
  }

  //---------------------------------------------------------------------------
  /**
   * isAliasUnique
   *
   * @param strAlias String
   * @param vResList Vector
   * @return boolean
   */
  public boolean isAliasUnique(String strAlias,Vector vResList)
  //---------------------------------------------------------------------------
  {
    // A null alias is never unique; a null or empty list accepts any other alias.
    if (null==strAlias) return false;

    if (vResList!=null)
    {
      int n;
      for (n=0;n<vResList.size();n++)
      {
        // Every element must be an EMU_ResLink or the cast throws; a list holding this link makes
        // its own current alias count as a duplicate.
        EMU_ResLink emuRl =(EMU_ResLink)vResList.elementAt(n);
        if (strAlias.equals(emuRl.strResAlias)) break;
      }
      // n stays below the size only after a match: "A" against aliases B, A stops at n=1 and
      // returns false.
      if (n<vResList.size()) return false;
    }

    // Kein Duplikat gefunden oder keine Liste vorhanden
    return true;
  }


  //---------------------------------------------------------------------------
  // toString
  //---------------------------------------------------------------------------
  public String toString()
  {
    // A null alias falls back to Object's class-and-hash text.
    if (null != this.strResAlias) return (this.strResAlias);
    else                          return (super.toString());
  }

} // Class
