package de.aldavel.apps.alg.client;

import de.pririria.pack.epr.EPR_Print;

/************************************************************************
 *  Klasse: ALG_Print_Grafik_Thread
 -----------------------------------------------------------------------
 *  Klasse zum Ausdruck eines Diagramms in einem Thread.
 ***********************************************************************/

class ALG_Print_Grafik_Thread extends Thread
{  //######################################################################

private EPR_Print eprPrint;

//----------------------------------------------------------------------
public ALG_Print_Grafik_Thread (EPR_Print eprPrint_ar)
{
	// The field must be assigned before start(), so that run() sees the print job.
	eprPrint = eprPrint_ar;
	
	//Thread starten
	start();
}

//----------------------------------------------------------------------
public void run ()
{
	// Any exception from printing is written to the error output here. The caller gets no result and no page info.
	try {
		eprPrint.startPrinting (false);
	}
	catch (Exception e) {
		e.printStackTrace();
	}
}



}  //######################################################################
