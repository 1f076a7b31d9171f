package de.aldavel.apps.alg.client;

import javax.swing.JButton;

/**
 * Klasse <I>ALG_Thread_Wait</I><BR>
 * <B>Multithread</B>-Wartefuntkion mit anschliessendem Rückkehr-Event.<BR>
 * <BR>
 * Diese Klasse implementiert einen Multithread um die Zeit zu zählen und
 * anschliessend ein Ereignis auszulösen.<BR>
 */
public class ALG_Thread_Wait extends Thread {

   int               nMSeconds;
   JButton           PUB_Ready;

   /**.
    * Konstruktor der Klasse <I>ALG_Thread_Wait</I>.<P>
    *
    * @param nMSeconds_ap: (int) Wartezeit in msec.
    * @param PUB_Ready_ap: (JButton) Button (Trigger) - Handle. Wird benötigt um aus dem Thread
    *          heraus das fertige Ende signalisieren zu können.
    */
   public ALG_Thread_Wait(int nMSeconds_ap, JButton PUB_Ready_ap) {

      super();

      PUB_Ready = PUB_Ready_ap;
      nMSeconds = nMSeconds_ap;
      // run() starts at once. After about nMSeconds ms it clicks PUB_Ready.
      this.start();
   }

   /**
    * Die Methode <I>run</I> führt die Zeitzählung durch und simuliert anschliessend einen Button-Klick (Trigger).<P>
    */
   public void run() {

      try {
         sleep(nMSeconds);
      } catch(InterruptedException ee) {
      }

      // An interrupt only cuts the wait short, and the click still happens. The listeners run on
      // this thread.
      PUB_Ready.doClick();
   } // public void run()

} // class ALG_Thread_Wait
