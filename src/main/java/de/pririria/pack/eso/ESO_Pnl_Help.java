/*
 * Shows HTML help pages in a non-editable editor pane, with back and next buttons underneath. Two
 * stacks hold the history: the top of urlBackStack is the page on screen, and urlNextStack holds
 * pages left by going back. showHelp starts a fresh history. Clicked links arrive through the
 * hyperlink adapter and push onto the back stack, while actionPerformed moves entries between the
 * two stacks. When a page fails to load, an error text replaces it and both buttons are disabled.
 */
package de.pririria.pack.eso;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.Stack;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.HyperlinkEvent;


public class  ESO_Pnl_Help
extends ESO_JPanel
implements ActionListener
{

  private JLabel                     labNavigate = new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_Help.STR.LabNavigate"));

  private String                     strBorder  = ESO_ResTexte.getStringMw("ESO_Pnl_Help.STR.StrTitleBorder");
  private JLabel                     labLastBuilt = new JLabel(ESO_ResTexte.getStringMw("ESO_Pnl_Help.STR.LabLastBuilt"));
  private JButton                    butNext    = new JButton(ESO_ResTexte.getStringMw("ESO_Pnl_Help.STR.ButNext"));
  private JButton                    butBack    = new JButton(ESO_ResTexte.getStringMw("ESO_Pnl_Help.STR.ButBack"));
  private   ESO_JPanel               panCenter  = new ESO_JPanel();
  private   ImageIcon                imgLogo    = null;
  private   JLabel                   labImage   = null;
  private   ESO_JEditorPane          htmlPane   = null;
  /**
   * History of visited URLs, with the page currently shown on top; going back needs at least two
   * entries.
   */
  private   Stack                    urlBackStack = new Stack();
  /**
   * Pages left by going back, with the one the next button returns to on top. It is cleared
   * whenever a link or a new help page is opened.
   */
  private   Stack                    urlNextStack = new Stack();
  private   String                   strMsgHead = ESO_ResTexte.getStringMw("ESO_Pnl_Help.STR.LabErrorIntro");
  /**
   * Base URL that help keys are resolved against. It stays null if neither the argument nor the
   * working directory yields a URL, and showHelp(String) then ends in its error text.
   */
  private   URL                      urlCodeBase = null;
  private   ESO_JPanel               panSouth   = new ESO_JPanel();
  private   TitledBorder             tibSouth   = null;
  private   JLabel                   labDummy_1 = new JLabel(" ");
  private   JLabel                   labDummy_2 = new JLabel(" ");
  /**
   * Gap sizes read from the resources and used by the outer panel, the centre panel and the
   * navigation panel.
   */
  private static final int  N_GAP_X = ESO_ResTexte.getIntMw("ESO_Pnl_Help.INT.LayoutGapX");
  private static final int  N_GAP_Y = ESO_ResTexte.getIntMw("ESO_Pnl_Help.INT.LayoutGapY");



  public ESO_Pnl_Help(URL urlCodeBase_asR,
                      Component cParent_asR)
  {

    super.setCParent(cParent_asR);
    if (urlCodeBase_asR != null)
    {
      urlCodeBase = urlCodeBase_asR;
    }
    else
    {
      try
      {
        // the working directory is a plain path, so it has to be turned into a file URL
        urlCodeBase = new File(System.getProperty("user.dir")).toURI().toURL();
      }
      catch (Exception ee)
      {
        urlCodeBase = null;
      }
    }

    initialize();
    return;
  }

  
  public void actionPerformed(ActionEvent e)
  {
    Object quelle   = e.getSource();

    if (quelle == butBack)
    {
      try
      {
        // Example: with back stack [A, B], B moves onto the next stack and A is shown. Only one
        // entry is left, so back is disabled while next is enabled.
        if (2<=urlBackStack.size())
        {
          urlNextStack.push(urlBackStack.pop());
          htmlPane.setPage((URL)urlBackStack.peek());
          if (1>=urlBackStack.size())
            {
              butBack.setEnabled(false);
            }
          butNext.setEnabled(true);
        }
        else
        {
          butBack.setEnabled(false);
        }
      }
      catch (Exception ee)
      {
        htmlPane.setText(strMsgHead+"  "+ee);
        butBack.setEnabled(false);
        butNext.setEnabled(false);
      }
    }

    if (quelle == butNext)
    {
      try
      {
        if (urlNextStack.empty() != true)
        {
          // The page is loaded before its entry moves across, so a failed load leaves both stacks
          // as they were. Example: with next [B] and back [A], B is shown, back becomes [A, B],
          // next is empty, and so next is disabled.
          htmlPane.setPage((URL)urlNextStack.peek());
          urlBackStack.push(urlNextStack.pop());
          if (urlNextStack.empty() == true)
          {
            butNext.setEnabled(false);
          }
          butBack.setEnabled(true);
        }
        else
        {
          butNext.setEnabled(false);
        }
      }
      catch (Exception ee)
      {
        htmlPane.setText(strMsgHead+"  "+ee);
        butBack.setEnabled(false);
        butNext.setEnabled(false);
      }
    }
    return;
  }


  public void showHelp(String strKey_asPar)
  {
    String                           strHlp        = "";
    URL                              urlHlp;

    try
    {
      urlBackStack.removeAllElements();
      urlNextStack.removeAllElements();
      butBack.setEnabled(false);
      butNext.setEnabled(false);
      strHlp = urlCodeBase.getPath();
      // The resource value for the key is appended after a slash to the code base URL; the
      // resulting URL is loaded and becomes the only history entry.
      urlHlp = new URL (urlCodeBase.toString()+'/'+ESO_ResTexte.getStringPd(strKey_asPar));
      htmlPane.setPage(urlHlp);
      urlBackStack.push(urlHlp);
    }
    catch (Exception ee)
    {
      strHlp = new String(strMsgHead
          + "\n\r\n\r  " + " Key: " + strKey_asPar
          + "\n\r\n\r  " + " URL: " + urlCodeBase
          + "\n\r\n\r  " + " ERR: " + ee
          );
      htmlPane.setText(strHlp);
      butBack.setEnabled(false);
      butNext.setEnabled(false);
    }

    revalidate();
    repaint();
    return;
  }


  /**
   * Works like showHelp(String), but takes a ready URL, which becomes the single history entry.
   */
  public void showHelp(URL urlToShow_asR)
  {
    String                           strHlp        = "";

    try
    {
      urlBackStack.removeAllElements();
      urlNextStack.removeAllElements();
      butBack.setEnabled(false);
      butNext.setEnabled(false);
      htmlPane.setPage(urlToShow_asR);
      urlBackStack.push(urlToShow_asR);
    }
    catch (Exception ee)
    {
      strHlp = new String(strMsgHead
          + "\n\r\n\r  " + " URL: " + urlToShow_asR
          + "\n\r\n\r  " + ee
          );
      htmlPane.setText(strHlp);
      butBack.setEnabled(false);
      butNext.setEnabled(false);
    }
    

    revalidate();
    repaint();
    return;
  }

  /**
   * The adapter calls this for every hyperlink event, but only activation, that is a click,
   * navigates. Following a link discards the forward history and enables back, since the previous
   * page stays underneath on the stack.
   */
  public void htmlPane_hyperlinkUpdate(javax.swing.event.HyperlinkEvent e)
  {
    if (HyperlinkEvent.EventType.ACTIVATED == e.getEventType())
    {
      try
      {
        urlBackStack.push(e.getURL());
        urlNextStack.removeAllElements();
        butBack.setEnabled(true);
        butNext.setEnabled(false);
        htmlPane.setPage(e.getURL());

      }
      catch (Exception ee)
      {
        htmlPane.setText(strMsgHead+" "+ee);
        butBack.setEnabled(false);
        butNext.setEnabled(false);
      }
    }
    return;
  }


  /**
   * Puts the scrolled help pane in the centre, blank labels east and west as margins, and a titled
   * navigation strip in the south. The strip has back on the left, the hint label in the middle
   * and next on the right. Both buttons start disabled until there is history to move through.
   */
  private void initialize()
  {
    try
    {
      this.setLayout(new BorderLayout(N_GAP_X,N_GAP_Y));
      panCenter.setLayout(new BorderLayout(N_GAP_X,N_GAP_Y));
      this.add(panCenter, BorderLayout.CENTER);
      htmlPane = new ESO_JEditorPane();
      htmlPane.setEditable(false);
      htmlPane.addHyperlinkListener(new ESO_Pnl_Help_htmlPane_hyperlinkAdapter(this));
      panCenter.add(new JScrollPane(htmlPane), BorderLayout.CENTER);

      add(labDummy_1, java.awt.BorderLayout.EAST);
      add(labDummy_2, java.awt.BorderLayout.WEST);
      panSouth.setLayout(new BorderLayout(N_GAP_X,N_GAP_Y));
      this.add(panSouth, BorderLayout.SOUTH);
      tibSouth = new TitledBorder(strBorder);
      tibSouth.setTitleJustification(TitledBorder.CENTER);
      panSouth.setBorder(tibSouth);
      labNavigate.setHorizontalAlignment(JLabel.CENTER);
      panSouth.add(labNavigate, BorderLayout.CENTER);
      panSouth.add(butBack, BorderLayout.WEST);
      butBack.addActionListener(this);
      butBack.setEnabled(false);
      panSouth.add(butNext, BorderLayout.EAST);
      butNext.addActionListener(this);
      butNext.setEnabled(false);

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return;
  }

}
