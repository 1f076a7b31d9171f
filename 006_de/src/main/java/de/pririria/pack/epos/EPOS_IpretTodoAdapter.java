package de.pririria.pack.epos;

import java.util.Vector;

/**
* Basis-Klasse fuer einen Auftrag zur EPOS-Verarbeitung im Interpreter
* @see EPOS_Finals
*/
public
abstract class
   EPOS_IpretTodoAdapter
implements
   EPOS_IpretTodo
{
   /** Properties **/

   private Vector          vCommands   = new Vector();

 /** Standard (incl. Setter / Getter) **/

   /**
   * Defaultkonstruktor
   */
   public EPOS_IpretTodoAdapter()
   {
   }/* end EPOS_IpretTodoAdapter() */


   /**
   * Konstruktor fuer Uebergabe des auszufuehrenden Kommandos
   * @param nNewCmd EPOS-Kommando (EPOS_Finals.EPOSCMD_*)
   * @see EPOS_Finals
   */
   public EPOS_IpretTodoAdapter(int nNewCmd)
   {
      setNCommand(nNewCmd);
   }/* end EPOS_IpretTodoAdapter(int) */

   /**
   * Prueft, ob das EPOS-Kommando in der Auftragsliste enthalten ist
   * @param nCmd EPOS-Kommando
   * @return true, wenn nCmd enthalten ist
   */
   public boolean
   hasNCommand(int nCmd)
   {
      // Linear scan. The list holds only Integer objects because only the setters below add to it.
      for(int n=0; n<vCommands.size(); n++)
         if (nCmd == ((Integer) vCommands.elementAt(n)).intValue())
            return(true);
      return(false);
   }/* end hasNCommand(int) */

   /**
   * Setzt das auszufuehrende Kommando, eine bereits vorhandene Liste wird geloescht
   * @param nNewCmd EPOS-Kommando
   * @see EPOS_Finals
   */
   public void
   setNCommand(int nNewCmd)
   {
      // Clears the list so that the given command becomes the only entry.
      vCommands.removeAllElements();
      vCommands.add(new Integer(nNewCmd));
   }/* end setNCommand(int) */

   /**
   * Fuegt ein Kommando an den vorhandenen Auftrag an
   * @param nNewCmd auszufuehrendes EPOS-Kommando
   * @see EPOS_Finals
   */
   public void
   addNCommand(int nNewCmd)
   {
      // Appends without a duplicate check, so the same command can appear more than once.
      vCommands.add(new Integer(nNewCmd));
   }/* end addNCommand(int) */

}/* end class EPOS_IpretTodoAdapter */
