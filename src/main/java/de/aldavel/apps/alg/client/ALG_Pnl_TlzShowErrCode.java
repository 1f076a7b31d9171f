/*
 * Swing panel that lists error codes in a two-column table of code and comment inside a titled
 * scroll pane. The constructor stores the context, builds the center panel, scroll pane and table
 * through lazy getters, then fills the table; setErrorCodes refills it later. Each comment is read
 * from a second bundle under a fixed prefix plus the code, with "???" when no entry exists. A null
 * code string detaches the table and leaves the scroll pane empty.
 */
package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_JLabel;
import de.pririria.pack.eso.ESO_JPanel;
import de.pririria.pack.eso.ESO_JTable;
import de.pririria.pack.eso.ESO_Mtr_TableCellRenderer;
import de.pririria.pack.ett.ETT_SmlTools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.AncestorEvent;

public class ALG_Pnl_TlzShowErrCode extends ESO_JPanel
{

	private ESO_JPanel 		jPnlCenter	= null;
	private ESO_JTable 		ejTable		= null;
	private JScrollPane 	jScrPnTable = null;

	private ALG_MainKtxt	algKtxt 	= null;
	private ResourceBundle 	res			= null;
	private ResourceBundle 	resEPROF	= null;
	public ALG_Pnl_TlzShowErrCode(ALG_MainKtxt  algKtxt_ap)
	{
		this(algKtxt_ap,null);
	}
	/**
	 * With a null context the constructor returns at once: the panel stays empty and no bundle,
	 * getter or table work happens.
	 */
	public ALG_Pnl_TlzShowErrCode(ALG_MainKtxt  algKtxt_ap, String strErrorCode_ap)
	{
		super();		
		
		if(algKtxt_ap==null)
		{
			return;
		}
		
		algKtxt = algKtxt_ap;
		initialize();
		buildTable(strErrorCode_ap);

	}
	private void initialize()
	{		
		if(algKtxt==null)
		{
			throw new java.lang.NullPointerException();
		}
		
		res 	= algKtxt.res_na;
		// Comment texts come from this fixed bundle path, not from the context bundle.
		resEPROF= ResourceBundle.getBundle("de/pririria/pack/emet/eprof/EPROF_Texte");
		
		this.setLayout(new BorderLayout());		
		this.add(getJPnlCenter(), BorderLayout.CENTER);
		
		// initialize also runs from ancestorAdded: registered once only.
		this.removeAncestorListener(this);
		this.addAncestorListener(this);
		
		return;
	}
	/**
	 * The lazy getters build each component once and return the same instance afterwards; if
	 * construction throws, the error is printed and the field can stay null.
	 */
	private ESO_JPanel getJPnlCenter() 
	{
		if (jPnlCenter == null) 
		{
			try
			{
				BorderLayout 		borderLayout 	= new BorderLayout();						
				// The title is the context bundle text plus a colon.
				TitledBorder	jPnlDrainage_Border	= new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(178, 178, 178)),new StringBuffer(String.valueOf(res.getString("ALG_Pnl_TlzShowErrCode.STR.FEHLERCODE"))).append(":").toString());	
				jPnlCenter = new ESO_JPanel();
				jPnlCenter.setLayout(borderLayout);
				jPnlCenter.setBorder(jPnlDrainage_Border);				
				jPnlCenter.add(getJScrPnTable(), BorderLayout.CENTER);
			}
			catch(Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jPnlCenter;
	}
	private JScrollPane getJScrPnTable() 
	{
		if (jScrPnTable == null) 
		{			
			try
			{
				jScrPnTable = new JScrollPane();
				jScrPnTable.getViewport().add(getJTable(), null);	
			}
			catch(Throwable e)
			{
				e.printStackTrace();
			}
		}
		return jScrPnTable;
	}
	
	private ESO_JTable getJTable()
	{
		if (ejTable == null) 
		{
			try
			{				
				ejTable = new ESO_JTable();
			}
			catch(Throwable e)
			{
				e.printStackTrace();
			}
		}
		return ejTable;
	}	
	
	
	public void this_propertyChange(PropertyChangeEvent e)
	{}
	
	/**
	 * Runs initialize again each time the panel is shown. The re-added center panel is the same
	 * instance, and AWT moves a component that is already in the container instead of adding it
	 * twice.
	 */
	public void ancestorAdded(AncestorEvent e)
	{
		this.initialize();
	}
	public void ancestorRemoved(AncestorEvent e)
	{
		
	}
	public void ancestorMoved(AncestorEvent e)
	{
		
	}
	public void setErrorCodes(String strErrCodes_ap)
	{
		buildTable(strErrCodes_ap);	
	}

	/**
	 * Builds a fresh model of label cells on each call, so earlier rows are dropped.
	 */
	private void buildTable(String strErrCode_ap)
	{		
		String 			strArrHeader[]	= null;
		ESO_JLabel 		lbl2ArrData[][]	= null;
		String			strArrErrCode[] = null;
		String			strHlp			= null;
		
		// Null input detaches the table; a later non-null call attaches it again.
		if(strErrCode_ap == null)
		{
			jScrPnTable.getViewport().remove(ejTable);
			return;
		}
		
		strArrHeader	= new String[2];
		strArrHeader[0] = res.getString("Alg_Pnl_TlzShowErrCode.STR.ErrorCode");
		strArrHeader[1] = res.getString("Alg_Pnl_TlzShowErrCode.STR.Comment");
				
		// One row is made per entry in the array returned by getStrErrCode.
		strArrErrCode 	= ETT_SmlTools.getStrErrCode(strErrCode_ap);
		
		
		lbl2ArrData = new ESO_JLabel[strArrErrCode.length][2]; 		

		for(int i=0;i<strArrErrCode.length;i++)
		{				
			lbl2ArrData[i][0] =new ESO_JLabel(strArrErrCode[i]);
			lbl2ArrData[i][0].setOpaque(true);
			lbl2ArrData[i][0].setHorizontalAlignment(SwingConstants.CENTER);
			
			try
			{
				// The key is the prefix plus the code; for example, code 12 looks up
				// EPROF_Default.STR.ERRCODE_SML_COMMENT_12.
				strHlp = resEPROF.getString(new StringBuffer("EPROF_Default.STR.ERRCODE_SML_COMMENT_").append(strArrErrCode[i]).toString());
			}
			catch(Exception eee)
			{
				strHlp = "???";
			}
			
			lbl2ArrData[i][1] =new ESO_JLabel(strHlp);
			lbl2ArrData[i][1].setOpaque(true);
			lbl2ArrData[i][1].setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		
		// The table is detached before the new model is set and attached again afterwards.
		jScrPnTable.getViewport().remove(ejTable);
		
		
		ALG_Dlg_TableModel myModel = new ALG_Dlg_TableModel(lbl2ArrData,strArrHeader,0);
		
		ejTable.setModel(myModel);
		// The renderer is set on each column the new model reports, which is two here, after the
		// model is installed.
		for(int i=0;i<ejTable.getModel().getColumnCount();i++)
		{
			ejTable.getColumnModel().getColumn(i).setCellRenderer(new ESO_Mtr_TableCellRenderer());
		}
		
		jScrPnTable.getViewport().add(ejTable, null);
		
		
	}
	

}
