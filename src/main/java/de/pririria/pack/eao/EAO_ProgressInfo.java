/*
 * Serializable record with public fields for a running task's text, its number and two task
 * bounds.
 */
package de.pririria.pack.eao;

import java.io.Serializable;

public class EAO_ProgressInfo
implements Serializable
{
		public String	strTaskRunning	= null;
		public int		nTaskRunning	= 0;
		public int		nBegOfTasks		= 0;
		public int		nEndOfTasks		= 0;
}
