/*
 * Mutable holder for one axis: a name, start and end longs, two scale ints and a format string.
 */
package de.aldavel.apps.alg.client;

class ALG_Dlg_Prof_Grafik_AxisParams
{
  public String strAxisName = null;
  public long   lStartZST   = 0;
  public long   lEndZST     = 0;
  public int    nSkalGrob   = 0;
  public int    nSkalFein   = 0;
  public String strZeitFormat = null;
}
