package de.aldavel.apps.alg.client;

import de.pririria.pack.eso.ESO_JPanel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Begrüßungs-Panel für den Wizzard
 */
public class ALG_Pnl_WizzHello extends ESO_JPanel 
{
	private JLabel jLabel1 = new JLabel();
	private GridLayout gridLayout1 = new GridLayout();
	private JPanel jPanel1 = new JPanel();
	private FlowLayout flowLayout1 = new FlowLayout();
	private JTextArea jTextArea1 = new JTextArea();

	private ResourceBundle res=null;
	private ALG_MainKtxt algKtxt = null;
	private String[] strArrInfo = null;

  /**
   * Konstruktor des Begrüßungs-Panels.
   * 
   * Es werden der ALG_MainKtxt-Kontext und die anzuzeigenden Schritte übergeben.
   * Anschließend wird die Init.-Methode aufgerufen.
   * 
   * @param algKtxt_ap Kontext, der das ResourceBundle liefert.
   * @param strArrInfo_ap ResourceBundle-Schlüssel der anzuzeigenden Schritte, darf null sein
   */
	public ALG_Pnl_WizzHello(ALG_MainKtxt algKtxt_ap, String[] strArrInfo_ap) 
	{
		// Any failure in jbInit, such as a null context or a missing resource key, is only
		// printed. The panel then stays partly built.
		try {
          
		  algKtxt = algKtxt_ap;
		  strArrInfo = strArrInfo_ap;
        
		  jbInit();
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}
    /**
     * Methode baut das Pnl 'hello' auf, welches den Benutzer
     * über die noch ausstehenden Aufgaben informiert bzw.
     * anweist, was er noch zu tun hat. Desweiteren ist der Text
     * mehrsprachig ausgelegt.
     * 
     * Die Methode wird vom Konstruktor (ALG_Pnl_WizzHello) aufgerufen.
     * 
     * @exception Exception
     */
	private void jbInit() throws Exception 
	{
		String strInfo2Show = null;
      
		res = algKtxt.res_na;
      
		// Style 1 is Font.BOLD.
		jLabel1.setFont(new Font("Dialog", 1, 22));
		jLabel1.setForeground(Color.red);
		jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel1.setText(" "+res.getString("STR_PWZH_AUTOPILOT"));
		// Two equal rows in one column. Whatever is added first fills the top half.
		gridLayout1.setRows(2);
		gridLayout1.setColumns(1);
		this.setLayout(gridLayout1);
		this.setForeground(SystemColor.control);
		flowLayout1.setAlignment(FlowLayout.CENTER);
		jPanel1.setLayout(flowLayout1);
		// Inside the FlowLayout the text area keeps its preferred size and is centred instead of
		// stretched.
		jPanel1.add(jTextArea1, null);
		jTextArea1.setEditable(false);
		// Matching the panel background makes the read-only text look like plain label text.
		jTextArea1.setBackground(jPanel1.getBackground());
      
		// With null steps the area starts empty, and only the closing hint below appears.
		if (strArrInfo != null)
		{
        strInfo2Show = new String(res.getString("STR_PWZH_LIST_TO_DO")+"\r\n"+"\r\n");
        
        for (int i=0; i<strArrInfo.length; i++)
        {
          // Each entry is a resource key, and numbering starts at 1. Two keys give "Schritt 1:"
          // and "Schritt 2:" lines.
          strInfo2Show += "Schritt "+(i+1)+":   "+res.getString(strArrInfo[i])+"\r\n";
        }
        
        jTextArea1.setText(strInfo2Show);
		}
      
		// Appended after setText, so the hint shows whether or not steps were listed.
		jTextArea1.append(new String("\r\n\r\n"+res.getString("STR_PWZH_BITTE_TASTE_WEITER_BETAETIGEN")));
      
		// The label must be added before the panel so it takes the top grid row.
		this.add(jLabel1, null);
		this.add(jPanel1, null);
   
	}
}
