/*
 * Holds one text item with its 3D position, type and direction, plus optional colours, font and a
 * private draw-box object and int. Every constructor chains to the four-argument one and then sets
 * only its extra fields, so anything not passed stays null or 0. The two-argument form uses
 * EGO_Finals.SKALTYP_LIUN and EGO_Finals.SKALDIR_NORMAL.
 */
package de.pririria.pack.ego;

import java.awt.Color;
import java.awt.Font;

/**
 * EGOscope Texte
 *
 */
public class EGO_Text
{

  public EGO_Dot3d dotPos;
  public String    strText;
  public int       nTxtTyp;
  public int       nTxtDir;
  public Color     colFground;
  public Color     colBground;
  public Font      fntText;
  /**
   * Opaque reference and int stored for the caller; this class does not read them.
   */
  public Object    objPrivatDrwBox;
  public int       nPrivatDrwBox;

  /**
   * Shortest form, with default type and direction and no colours or font.
   */
  public EGO_Text (String strText_asRef, EGO_Dot3d dotPos_asRef)
  {
    this (strText_asRef, dotPos_asRef, EGO_Finals.SKALTYP_LIUN, EGO_Finals.SKALDIR_NORMAL);
  }

  /**
   * Base constructor that all others call first, so their extra assignments come after it.
   */
  public EGO_Text (String strText_asRef, EGO_Dot3d dotPos_asRef, int nSkalTxtTyp_asVal, int nSkalTxtDir_asVal)
  {
    strText = strText_asRef;
    dotPos  = dotPos_asRef;
    nTxtTyp = nSkalTxtTyp_asVal;
    nTxtDir = nSkalTxtDir_asVal;
  }

  /**
   * Sets only the foreground colour; the background stays null.
   */
  public EGO_Text (String strText_asRef, EGO_Dot3d dotPos_asRef, int nSkalTxtTyp_asVal, int nSkalTxtDir_asVal, Color colFground_asRef)
  {
    this (strText_asRef, dotPos_asRef, nSkalTxtTyp_asVal, nSkalTxtDir_asVal);
    colFground = colFground_asRef;
  }

  public EGO_Text (String strText_asRef, EGO_Dot3d dotPos_asRef, int nSkalTxtTyp_asVal, int nSkalTxtDir_asVal, Color colFground_asRef, Color colBground_asRef)
  {
    this (strText_asRef, dotPos_asRef, nSkalTxtTyp_asVal, nSkalTxtDir_asVal);
    colFground = colFground_asRef;
    colBground = colBground_asRef;
  }

  /**
   * Sets only the font; both colours stay null.
   */
  public EGO_Text (String strText_asRef, EGO_Dot3d dotPos_asRef, int nSkalTxtTyp_asVal, int nSkalTxtDir_asVal, Font fntText_asRef)
  {
    this (strText_asRef, dotPos_asRef, nSkalTxtTyp_asVal, nSkalTxtDir_asVal);
    fntText = fntText_asRef;
  }

  public EGO_Text (String strText_asRef, EGO_Dot3d dotPos_asRef, int nSkalTxtTyp_asVal, int nSkalTxtDir_asVal, Font fntText_asRef, Color colFground_asRef)
  {
    this (strText_asRef, dotPos_asRef, nSkalTxtTyp_asVal, nSkalTxtDir_asVal);
    colFground = colFground_asRef;
    fntText = fntText_asRef;
  }

  public EGO_Text (String strText_asRef, EGO_Dot3d dotPos_asRef, int nSkalTxtTyp_asVal, int nSkalTxtDir_asVal, Font fntText_asRef, Color colFground_asRef, Color colBground_asRef)
  {
    this (strText_asRef, dotPos_asRef, nSkalTxtTyp_asVal, nSkalTxtDir_asVal);
    colBground = colBground_asRef;
    colFground = colFground_asRef;
    fntText = fntText_asRef;
  }

  /**
   * The only constructor that fills the draw-box fields.
   */
  public EGO_Text (String strText_asRef, EGO_Dot3d dotPos_asRef, int nSkalTxtTyp_asVal, int nSkalTxtDir_asVal, Font fntText_asRef, Color colFground_asRef, Color colBground_asRef, Object objPrvDrwBox_asRef, int nPrvDrwBox_asVal)
  {
    this (strText_asRef, dotPos_asRef, nSkalTxtTyp_asVal, nSkalTxtDir_asVal);
    colBground      = colBground_asRef;
    colFground      = colFground_asRef;
    fntText         = fntText_asRef;
    objPrivatDrwBox = objPrvDrwBox_asRef;
    nPrivatDrwBox   = nPrvDrwBox_asVal;
  }
}
