/*
 * Asks the user for one line of text, with an optional message panel on top, a caption label in
 * the middle and a text field at the bottom. Pressing Enter in a non-empty field fires the
 * property change ESO_All_Panels.Action.OK for listeners, and getInput then reads the field. When
 * the panel is added to a hierarchy or gains focus, the field can take the focus and select its
 * text.
 */
package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;

import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public class  ESO_Pnl_Input
extends ESO_JPanel
implements AncestorListener, FocusListener
{

  private   ESO_JPanel               ePnlMsg        = null;
  private   ESO_JTextField           eTfEdi         = null;
  /**
   * Caption text; null hides the label.
   */
  private   String                   strLabel       = null;
  private   ESO_JLabel               eLabel         = null;
  /**
   * Last text set or read. getETfEdi copies it into the field, and null clears the field.
   */
  private   String                   strInput       = null;
  /**
   * When true, the field takes focus even if it already holds text; when false, only an empty
   * field takes it.
   */
  private   boolean                  bFocusAllowed  = false;






  public ESO_Pnl_Input(ESO_JPanel ePnlMsg_asR,
      String strLab_asR)
  {
    ePnlMsg = ePnlMsg_asR;
    strLabel = strLab_asR;
    initialize();
    return;
  }

  public ESO_Pnl_Input(String strMsg_asR,
                                String strLab_asR,
                                URL urlIco_asR)
    {
      // Delegates to the private constructor only to build the message panel. Label and layout are
      // set here, after it returns, because that constructor does neither.
      this(strMsg_asR, urlIco_asR, "", null);
      strLabel = strLab_asR;
      initialize();
      return;
    }
    

  public ESO_Pnl_Input(String strMsg_asR,
                                String strLab_asR,
                                String strIco_asR,
                                Class classSrc_asR)
    {
      this(strMsg_asR,(URL)null, strIco_asR, classSrc_asR);
      strLabel = strLab_asR;
      initialize();
      return;
    }

    
  public boolean isBFocusAllowed()
  {
    return bFocusAllowed;
  }




  public void setBFocusAllowed(boolean focusAllowed)
  {
    bFocusAllowed = focusAllowed;
    return;
  }


  public String getInput()
  {
    strInput = eTfEdi.getText();
    return strInput;
  }


  /**
   * Updates only the field's text; a non-null value also centres the text and puts the caret at
   * the start.
   */
  public void setInput(String strNew_asR)
  {
    strInput = strNew_asR;
    this.getETfEdi();
    return;
  }


  public String getLabel()
  {
    return strLabel;
  }


  public void setLabel(String strNew_asR)
  {
    strLabel = strNew_asR;
    getELabel();
    return;
  }

  public ESO_JPanel getMessage()
  {
    return ePnlMsg;
  }

  /**
   * Replaces the message panel in the north slot; passing null just removes the old one.
   */
  public void setMessage(ESO_JPanel ePnlNew_asR)
  {
    if (ePnlMsg != null)
    {
      this.remove(ePnlMsg);
    }
    ePnlMsg = ePnlNew_asR;
    if (ePnlMsg != null)
    {
      this.add(ePnlMsg, BorderLayout.NORTH);
    }
    return;
  }


  public void focusGained(FocusEvent e)
  {
    String strHlp = eTfEdi.getText();
    if ( strHlp==null || strHlp.length()<=0 || bFocusAllowed )
    {
      eTfEdi.requestFocus();
      // Selecting from 0 to Integer.MAX_VALUE marks the whole text, because the end is clamped to
      // the text length.
      eTfEdi.select(0,Integer.MAX_VALUE);
    }
    return;
  }

  public void focusLost(FocusEvent e)
  {
    return;
  }


  /**
   * Passes null as the event, which focusGained never reads.
   */
  public void ancestorAdded(AncestorEvent e)
  {
    focusGained(null);
    return;
  }


  public void ancestorRemoved(AncestorEvent e)
  {
    return;
  }

  public void ancestorMoved(AncestorEvent e)
  {
    return;
  }


  private void initialize()
  {
    this.setLayout(new BorderLayout());
    this.add(getELabel(), BorderLayout.CENTER);
    this.add(getETfEdi(), BorderLayout.SOUTH);
    this.setMessage(ePnlMsg);
    this.addAncestorListener(this);
    this.addFocusListener(this);

    return;
  }




  private ESO_JLabel getELabel()
  {
    if (eLabel == null)
    {
      eLabel = new ESO_JLabel();
    }
    if (strLabel != null)
    {
      eLabel.setText(strLabel);
      eLabel.setVisible(true);
    }
    else
    {
      eLabel.setVisible(false);
    }
    return eLabel;
  }


  private ESO_JTextField getETfEdi()
  {
    if (eTfEdi == null)
    {
      eTfEdi = new ESO_JTextField();
      eTfEdi.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e)
        {
          doActionCalledByETf();
        }
      });
    }
    if (strInput != null)
    {
      eTfEdi.setText(strInput);
      eTfEdi.setCaretPosition(0);
      eTfEdi.setHorizontalAlignment(SwingConstants.CENTER);
    }
    else
    {
      eTfEdi.setText("");
    }
    return eTfEdi;
  }


  /**
   * Builds only the message panel, from an icon URL if one is given, otherwise from an icon name
   * and class. The public constructors then set the label and call initialize.
   */
  private ESO_Pnl_Input(String strMsg_asR, URL urlIco_asR, String strIco_asR, Class classSrc_asR)
  {
    if (urlIco_asR != null)
    {
      ePnlMsg = new ESO_Pnl_Message(strMsg_asR,urlIco_asR);
    }
    else
    {
      ePnlMsg = new ESO_Pnl_Message(strMsg_asR,strIco_asR, classSrc_asR);
    }
    return;
}




  private void doActionCalledByETf()
  {
    if (eTfEdi.getText().length()>0)
    {
      // Both values are null, and Component suppresses the event only when old and new values are
      // equal and non-null, so listeners still receive it.
      firePropertyChange("ESO_All_Panels.Action.OK",null,null);
    }
    return;
  }
}
