/*
 * A progress panel with a JProgressBar in the centre between two resource labels, plus an optional
 * north row holding an intro label and a message. Values arrive through property change events,
 * direct setNBarValue calls or the EAO_Abort getAbort callback. A value from 0 to 100 shows a
 * determinate bar at that value; anything else switches the bar to indeterminate. Bar updates run
 * on the Swing event thread and are posted with invokeLater when called from another thread. Both
 * abort methods always return false, so no abort is ever requested.
 */
package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Abort;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public  class ESO_Pnl_ProgressBar 
  extends ESO_JPanel 
  implements PropertyChangeListener, EAO_Abort
{
  /**
   * Lets the anonymous Runnable in getAbort call back into this panel.
   */
  private final                  ESO_Pnl_ProgressBar thisBar                    = this;
  private JProgressBar           jProgBar                   = null;
  private ESO_JLabel             eLabIntro                  = null;
  private ESO_JLabel             eLabMessage                = null;
  private ESO_JPanel             ePnlMessage                = null;


	/**
   * This is the default constructor
   */
	public ESO_Pnl_ProgressBar()
	{
		super();
		initialize();
	}


	synchronized public void propertyChange(PropertyChangeEvent e)
	{
    // Only this property name is handled. The new value must be an Integer; a null or wrong-typed
    // value is dropped silently by the empty catch.
    if("ESO_Progress_PCE.SetBarState".equals(e.getPropertyName())) try 
    {  
      final Integer nNewEnd = (Integer) e.getNewValue(); 
      setNBarValue(nNewEnd.intValue());

    } catch (Exception e1) { }
	}


  public boolean getBBarIndeterminate()
  {
    return jProgBar.isIndeterminate();
  }
  

  public void setBBarIndeterminate(boolean bNewOpenEnd)
  {
    // A blank string hides the percentage text while the bar is indeterminate; null makes the
    // painted string fall back to the percentage.
    if(bNewOpenEnd)
      jProgBar.setString(" ");
    else
      jProgBar.setString(null);

    jProgBar.setIndeterminate(bNewOpenEnd);
  }


  public String getStrJustDoing()
  {
    if(eLabMessage == null)
      return null;
    else
      return eLabMessage.getText();
  }


  public void setStrJustDoing(String strNew)
  {
    // null removes the message row; any other text creates the row or replaces its text, as
    // getELabMessage describes.
    getELabMessage(strNew);
  }


  public String getStrJustDoingIntro()
  {
    return getELabIntro().getText();
  }


  public void setStrJustDoingIntro(String strNew)
  {
    // A null intro is rejected; the intro label is created lazily if needed.
    if(strNew == null)
      throw new NullPointerException();

    getELabIntro().setText(strNew);
  }


  public void setNBarValue(int nEnd)
  {
    // Both branches apply the same rule. For example, 42 turns off indeterminate mode if it is on
    // and sets the value 42, while -1 or 150 switches to indeterminate and leaves the last value
    // untouched.
    if(SwingUtilities.isEventDispatchThread())
    {
                                  if((nEnd >= 0) && (100 >= nEnd))
                                  {
                                    if(getBBarIndeterminate()) 
                                      setBBarIndeterminate(false);

                                    jProgBar.setValue(nEnd);
                                  }
                                  else
                                  {
                                    if(!getBBarIndeterminate()) 
                                      setBBarIndeterminate(true);
                                  }
    }
    else
    {
      // Copied into a final local so the anonymous Runnable can capture it.
      final int nEndFin = nEnd;
      SwingUtilities.invokeLater(new Runnable()
                                  {
                                    public void run()
                                    {
                                      if((nEndFin >= 0) && (100 >= nEndFin))
                                      {
                                        if(getBBarIndeterminate()) 
                                          setBBarIndeterminate(false);

                                        jProgBar.setValue(nEndFin);
                                      }
                                      else
                                      {
                                        if(!getBBarIndeterminate()) 
                                          setBBarIndeterminate(true);
                                      }
                                    }
                                  });
    }
  }


	/**
	 * This method initializes jProgBar	
	 * 	
	 * @return javax.swing.JProgressBar	
	 */
	public JProgressBar getJProgBar()
  {
		// Created lazily, once; initialize calls this first, and the bar starts indeterminate with
		// its string painted.
		if(jProgBar == null) 
    {
			jProgBar = new JProgressBar(0, 100);
      jProgBar.setStringPainted(true);

      setBBarIndeterminate(true);
    }
		return jProgBar;
	}


  public boolean getAbort(Object objKtxt, long lProzentDone, String strJustDoing)
	{
    // Only percentages from 0 to 100 reach the bar. Out-of-range values are ignored here rather
    // than switching the bar to indeterminate, and the result is false either way.
    if((long) 0 <= lProzentDone && (long) 100 >= lProzentDone)
    {
      final int nBarEnd = (int) lProzentDone;
      if(SwingUtilities.isEventDispatchThread())
      {
        setNBarValue(nBarEnd);
      }
      else
      {
        final int nBarEnd_Final = nBarEnd;
        SwingUtilities.invokeLater(new Runnable()
                                    {
                                      public void run()
                                      {
                                        thisBar.setNBarValue(nBarEnd_Final);
                                      }
                                    });
      }

      return(false);
    }

    return(false);
  }

  
  /**
   * Does nothing and reports false.
   */
  public boolean setAbort(boolean bWait)
  {
    return(false);
  }


	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
  {
		try {

      // The gaps come from integer resources.
      BorderLayout bL = new BorderLayout();
      bL.setHgap(ESO_ResTexte.getIntMw("ESO_Pnl_ProgressBar.INT.LayoutHgap"));
      bL.setVgap(ESO_ResTexte.getIntMw("ESO_Pnl_ProgressBar.INT.LayoutVgap"));
      setLayout(bL);

      ESO_JLabel jLabDummy = new ESO_JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_ProgressBar.STR.LabelDumWest"));
      add(jLabDummy, BorderLayout.WEST);

      jLabDummy = new ESO_JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_ProgressBar.STR.LabelDumEast"));
      add(jLabDummy, BorderLayout.EAST);

      add(getJProgBar(), BorderLayout.CENTER);

      // Creates the empty message panel, which is added to the layout only once a message is set.
      getEPnlMessage();
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
		}
	}


  private ESO_JPanel getEPnlMessage()
  {
    if(ePnlMessage == null)
      ePnlMessage = new ESO_JPanel();

    // The panel is rebuilt on each call: cleared, then refilled with the intro and message only
    // when a message label exists.
    ePnlMessage.removeAll();
    if(eLabMessage != null)
    {
      ePnlMessage.add(getELabIntro());
      ePnlMessage.add(eLabMessage);
    }

    return(ePnlMessage);
  }

  
  /**
   * Handles three cases. A null text removes the north panel and forgets both label and panel, so
   * the next message builds a fresh panel. An existing label just gets the new text, and null is
   * returned. Otherwise a new label is made, the panel is added at NORTH, and the label is
   * returned.
   */
  private ESO_JLabel getELabMessage(String strNewText)
  {
    if(strNewText == null)
    {
      if(eLabMessage != null)
        remove(getEPnlMessage());
      
      eLabMessage = null;
      ePnlMessage = null;

      return(null);
    }

    if(eLabMessage != null)
    {
      eLabMessage.setText(strNewText);
      return(null);
    }

		eLabMessage = new ESO_JLabel(strNewText);
    add(getEPnlMessage(), BorderLayout.NORTH);

    return(eLabMessage);
  }


  private ESO_JLabel getELabIntro()
  {
    if(eLabIntro == null)
      eLabIntro = new ESO_JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_ProgressBar.STR.IntroMessage"));

    return(eLabIntro);
  }
}
