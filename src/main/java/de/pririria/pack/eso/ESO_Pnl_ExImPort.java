package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Abort;
import de.pririria.pack.eao.EAO_Exchange;
import de.pririria.pack.eao.EAO_ExchangeCb;
import de.pririria.pack.eao.EAO_String;
import de.pririria.pack.eao.EAO_System;
import de.pririria.pack.eao.EAO_Thr_Exchange;
import de.pririria.pack.emu.EMU_BinFile;
import de.pririria.pack.emu.EMU_IfaChooser;
import de.pririria.pack.emu.EMU_IfaChooserFilter;
import de.pririria.pack.emu.EMU_IfaChooserNew;
import de.pririria.pack.emu.EMU_LocDirNew;
import de.pririria.pack.emu.EMU_LocFileChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class ESO_Pnl_ExImPort extends ESO_JPanel implements 
  ESO_Finals, EAO_Abort
{
  /**
   * This is read when an import starts, so a change affects the next run only. Exports do not use
   * it.
   */
  public long lRecvTimeout= L_RECV_TIMEOUT;

  /**
   This value is used for timeout whenever data is received.
  */
  public static final long L_RECV_TIMEOUT= 2000;

  private final ESO_Pnl_ExImPort thisObj= this;
  private Component cpParent= null;
  /**
   Will be closed if cancel was pressed.
  */
  private JDialog jDlgToClose= null;

  /**
   Helpfile-name, initialized from constructor.
  */
  private String strHelp= null;

  /**
   A vector to collect transformers. Will be presented by jCboExchange to choose.
  */
  private Vector vExchange= new Vector();
  /**
   A reference to the last set EAO_ExchangeCb.
  */
  private EAO_ExchangeCb eaoExchangeCb= null;
  /**
   True if eaoExchangeCb was taken from the selected transformer.
  */
  private boolean bExchangeCbAuto= false;

  /**
   * When null, this panel imports. When non-null, it must be a Vector to export. After a
   * successful run it holds the worker's result.
   */
  private Object objLoad= null;
  /**
   True if this panel exports, fixed at construction.
  */
  private boolean bExport= false;
  private EMU_IfaChooser emuChooser= null;
  private EMU_IfaChooserNew emuChooserNew= null;

  private String strDefaultExtension= null;
  private String strDefaultName= null;

  private Vector vChooserFilter= new Vector();

  private EAO_Thr_Exchange eaoWorker= null;

  private boolean bCloseAllowed= true;
  private boolean bHelpAllowed= false;

  private JButton butAction= null;
  private JButton butClose= null;
  private JButton butHelp= null;
  private JButton butChooser= null;

  private ESO_JPanel ePnlButtons= null;

  private JComboBox jCboExchange= null;
  private ESO_JPanel ePnlCtrl= null;
  private ESO_JPanel ePnlExIm= null;
  private ESO_JTextField tFSrcDstName= null;
  private ESO_JPanel ePnlSrcDst= null;
  private ESO_Pnl_ProgressBar ePnlProgBar= null;

  /**
   * Creates the export/import panel.
   * @param eaoEx EAO_Exchange used to exchange data.
   * @param objLoad To get used for save use a Vector as incoming object. If null load will get used.
   * @param emuChooser EMU_IfaChooser sample for selecting filename e.g. new EMU_LocFileChooser() or new EMU_LocDirChooser().
   * @param objChooserStart Object to specify a start position for chooser-dialog, used as default name.
   * @param emuChooserNew EMU_IfaChooserNew (e.g. new EMU_LocDirNew()).
   * @throws Exception
   */
  public ESO_Pnl_ExImPort(Component cpParent, JDialog jDlgToClose, String strHelp, EAO_Exchange eaoEx, Object objLoad, EMU_IfaChooser emuChooser, Object objChooserStart, EMU_IfaChooserNew emuChooserNew) throws Exception
  {
    super();
    this.cpParent= cpParent;
    this.jDlgToClose= jDlgToClose;
    this.strHelp= strHelp;
    // jCboExchange does not exist yet, so only vExchange is filled here. getJCboExchange later
    // builds the combo from it.
    this.setTransformer(eaoEx);
    this.objLoad= objLoad;
    this.bExport= (objLoad != null);
    this.emuChooser= emuChooser;
    this.emuChooserNew= emuChooserNew;
    try
    {
      // This runs before initialize(), so tFSrcDstName is still null. setStrDefaultName stores
      // strDefaultName before it touches the field, and this catch also absorbs a non-String
      // objChooserStart.
      this.setStrDefaultName((String)objChooserStart);
    }
    catch(Exception e)
    {//- May fail, ignore -//
    }
    this.initialize();
  }

  /**
   * Get method to fetch the loaded object.<br>
   * Only interesting for load-actions.
   * @return Loaded object or null.
   */
  public Object getObjLoad()
  {return this.objLoad;}

  /**
   * Get the used start-position for the Chooser-dialog.
   * @return String with the used start-position for the Chooser-dialog.
   */
  public String getStrChooserStart()
  {
    String strResult= null;

    strResult= EAO_String.getStrPathname(null, this.tFSrcDstName.getText());
    // When the typed text has no path part, this falls back to the path of the default name.
    if(strResult.length() <= 0)
    {
      if(this.strDefaultName != null)
      {strResult= EAO_String.getStrPathname(null, this.strDefaultName);}
    }

    return strResult;
  }

  /**
   * Get the user-chosen filename.
   * @return String with the user chosen file, empty if no file was choosen.
   */
  public String getStrChoosedName()
  {return EAO_String.getStrFilename(null, this.tFSrcDstName.getText());}

  /**
   * Accessor for the default extension of a file as String.
   * @return Default-extension as String.
   */
  public String getStrDefaultExtension()
  {return this.strDefaultExtension;}

  /**
   * Set the default to use as extension if file will be stored.
   * @param strNewDefaultExt Default extension with leading ".".
   */
  public void setStrDefaultExtension(String strNewDefaultExt)
  {this.strDefaultExtension= strNewDefaultExt;}

  /**
   * Accessor for the current default-Name.
   * @return Default-name currently used.
   */
  public String getStrDefaultName()
  {return this.strDefaultName;}

  /**
   * Accessor for strDefaultName.
   * @param strNewDefaultName Name to set as default.
   */
  public void setStrDefaultName(String strNewDefaultName)
  {
    String strHlp= null;

    if(strNewDefaultName != null)
    {
      //- Check if new name provides path-name -//
      strHlp= EAO_String.getStrPathname(EAO_System.STR_FILE_SEPARATOR, strNewDefaultName);
      // The check uses reference inequality: the whole new name is kept only when a path part was
      // found and a different String object came back.
      if(strHlp != null && strHlp.length() > 0 && strHlp != strNewDefaultName)
      {
        //- Complete name -//
        strHlp= strNewDefaultName;
      }
      else
      {
        //- Check if default provides path-name -//
        strHlp= EAO_String.getStrPathname(EAO_System.STR_FILE_SEPARATOR, this.strDefaultName);
        // The old default has a path part. strHlp keeps that path, and the new name is appended to
        // it below.
        if(strHlp != null && strHlp.length() > 0 && strHlp != this.strDefaultName)
        {//- Add name -//
        }
        else
        {
          //- Use this name as default -//
          strHlp= strNewDefaultName;
        }
      }
      // This is true only in the branch that kept the old default's path. For example, the old
      // path "/data/" with the new name "b" gives "/data/b".
      if(strHlp != strNewDefaultName)
      {strHlp+= strNewDefaultName;}
      // The extension is added at most once, and only if setStrDefaultExtension was called before
      // this. Setting the extension later does not change a name stored earlier.
      if(this.strDefaultExtension != null && 
        !strHlp.endsWith(this.strDefaultExtension))
      {
        //- Add extension -//
        strHlp+= this.strDefaultExtension;
      }
    }
    else
    {strHlp= "";}

    this.strDefaultName= strHlp;
    this.tFSrcDstName.setText(strHlp);
    this.updateButAction();
  }

  /**
   * Accessor for the Vector of added transformers.
   * @return Vector
   */
  public Vector getVExchange()
  {return this.vExchange;}

  /**
   * Method to set the used transformer.<br>
   * All previously added transformers will removed.
   * @param eaoNewEx EAO_Exchange to use.
   * @see #addTransformer(EAO_Exchange)
   */
  public void setTransformer(EAO_Exchange eaoNewEx)
  {
    // This replaces all transformers, even when eaoNewEx is null, but the combo model is rebuilt
    // only for a non-null one.
    this.vExchange.removeAllElements();
    if(eaoNewEx != null)
    {
      this.vExchange.add(eaoNewEx);
      if(this.jCboExchange != null)
      {this.jCboExchange.setModel(new DefaultComboBoxModel(this.vExchange));}
    }
  }

  /**
   * Method to add a transformer-object.<br>
   * It will be shown in a list where it is possible to choose which one is used as transformer.
   * @param eaoNewEx EAO_Exchange to use.
   * @see #setTransformer(EAO_Exchange)
   */
  public void addTransformer(EAO_Exchange eaoNewEx)
  {
    if(eaoNewEx != null)
    {
      // Null transformers are ignored. The combo is rebuilt from the whole vector each time.
      this.vExchange.add(eaoNewEx);
      if(this.jCboExchange != null)
      {this.jCboExchange.setModel(new DefaultComboBoxModel(this.vExchange));}
    }
  }

  /**
   * Get the callback for ExchangeCb-actions.
   * @return EaoExchangeCb actually used by the object.
   */
  public EAO_ExchangeCb getEaoExchangeCb()
  {return this.eaoExchangeCb;}

  /**
   * Set the callback called by the exchange-process.
   * @param eaoNewExCb EaoExchangeCb to set.
   */
  public void setEaoExchangeCb(EAO_ExchangeCb eaoNewExCb)
  {
    this.eaoExchangeCb= eaoNewExCb;
    this.bExchangeCbAuto= false;
  }

  /**
   * Method to add a filter which could use to select the correct files.
   * @param objNew_asR EMU_IfaChooserFilter to add.
   */
  public void addFilter(EMU_IfaChooserFilter objNew_asR)
  {this.vChooserFilter.add(objNew_asR);}


  /**
   * Method to remove all added filters.
   */
  public void clrFilter()
  {this.vChooserFilter.removeAllElements();}

  /**
   * Is it allowed to close o.k. ?
   * @return true if closis allowed.
   */
  public boolean isBCloseAllowed()
  {return this.bCloseAllowed;}


  /**
   * Specifies if it is allowed in principle to close
   * the dialog. Default is true.
   * @param closeAllowed allow dialog-close if true, else deny.
   */
  public void setBCloseAllowed(boolean closeAllowed)
  {
    this.bCloseAllowed= closeAllowed;
    if(this.butClose != null)
    {this.butClose.setVisible(closeAllowed);}
  }

  /**
   * Is it allowed to call the help ?
   * @return true for allow it.
   */
  public boolean isBHelpAllowed()
  {
    return this.bHelpAllowed;
  }


  /**
   * Specifies if it is allowed in principle to call the
   * help. Default is false.
   * @param helpAllowed allow help if true, else deny.
   */
  public void setBHelpAllowed(boolean helpAllowed)
  {
    this.bHelpAllowed= helpAllowed;
    if(this.butHelp != null)
    {this.butHelp.setVisible(helpAllowed);}
  }

  /**
   * <b>ATTENTION : This method may be called from a worker-thread !</b>
   * @bImplementDoc
   * @see de.pririria.pack.eao.EAO_Abort#getAbort(java.lang.Object, long, java.lang.String)
   */
  public boolean getAbort(Object objKtxt, long lPercentDone, String strJustDoing)
  {
    Exception eResult= null;

    this.ePnlProgBar.setNBarValue((int)lPercentDone);

    if(100 == lPercentDone)
    {
      // The worker can report 100 before the assignment to eaoWorker in doActionCalledByButAction
      // has returned, so this waits in 100 ms steps until the field is set, since the result is
      // read from it below.
      while(this.eaoWorker == null)
      {
        try
        {Thread.sleep(100);}
        catch(Exception ex1)
        {}
      }

      this.runOnEdt(new Runnable()
      {public void run()
       {
         thisObj.butAction.setEnabled(true);
         thisObj.butAction.setVisible(true);
         thisObj.butChooser.setEnabled(true);
         thisObj.butClose.setText(ESO_Ui_Controller.getStrButClose());
         thisObj.ePnlProgBar.setBBarIndeterminate(false);
       }});

      // A context that is not an Exception throws ClassCastException here; it is caught and
      // eResult stays null.
      try
      {eResult= (Exception)objKtxt;}
      catch(Exception ex1)
      {}

      // On success, objLoad is replaced by the worker's result, and "Done" is always fired on the
      // event dispatch thread.
      if(eResult == null && this.eaoWorker != null &&
         this.eaoWorker.getEResult() == null)
      {
        this.objLoad= this.eaoWorker.getVecResult();

        this.runOnEdt(new Runnable()
        {public void run()
         {
           thisObj.firePropertyChange("ESO_Pnl_ExImPort.Done", null, null);
         }});

        // This clears the worker so that a later call, or the close button, does not act on a
        // finished run.
        this.eaoWorker= null;

        return true;
      }
    }

    // Below 100 percent, or after a failed finish, the worker's own error decides whether the run
    // ends here.
    if(eResult == null && this.eaoWorker != null)
    {eResult= this.eaoWorker.getEResult();}

    // On any error, the message and "Closed" always go to the event dispatch thread, then the
    // worker is dropped.
    if(eResult != null)
    {
      // This final copy is needed because the anonymous Runnable can only capture final locals.
      final Exception eResFin= eResult;

      //- Show message and fire properties-change -//
      this.runOnEdt(new Runnable()
      {public void run()
       {
         ESO_Dlg_ErrorMsg.showError(cpParent, ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.ErrorMsgDetails") + eResFin.getMessage(), ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.ErrorMsgTitle"));
         thisObj.firePropertyChange("ESO_Pnl_ExImPort.Closed", null, null);
       }});

      this.eaoWorker= null;
      return true;
    }

    // With no result and no error, the exchange simply continues.
    return false;
  }


  /**
   * We never abort exchange, just return false.
   * @bImplementDoc
   * @see de.pririria.pack.eao.EAO_Abort#setAbort(boolean)
   */
  public boolean setAbort(boolean bWait)
  {return false;}

  /**
   * Send the close-event.
   */
  public void sendPceClose()
  {
    firePropertyChange("ESO_Pnl_ExImPort.Closed", null, null);
  }

  /**
   * Runs r directly on the event dispatch thread, else queues it there.
   */
  private void runOnEdt(Runnable r)
  {
    if(SwingUtilities.isEventDispatchThread())
    {r.run();}
    else
    {SwingUtilities.invokeLater(r);}
  }

  /**
   * Initialize all components shown by this class.
   */
  private void initialize()
  {
    try
    {
      // This tries a Frame owner, then a JDialog owner. A failing cast is swallowed, and when both
      // succeed the second assignment wins.
      if(this.emuChooser == null && this.emuChooserNew == null)
      {
        try
        {
          this.emuChooserNew= new EMU_LocDirNew(new ESO_Dlg_Input((Frame)this.getParent(), ESO_ResTexte.getStringMw("ESO_Dlg_ExImPort.STR.DlgTitleNewFolder"), ESO_ResTexte.getStringMw("ESO_Dlg_ExImPort.STR.MsgNewFolder"), ESO_ResTexte.getStringMw("ESO_Dlg_ExImPort.STR.LabelNewFolder"), null, ESO_Ui_Controller.getStrButCancel(), ESO_Ui_Controller.getStrButOk(), ESO_Ui_Controller.getStrButHelp()));
        }
        catch(Exception e)
        {}
        try
        {
          this.emuChooserNew= new EMU_LocDirNew(new ESO_Dlg_Input((JDialog)this.getParent(), ESO_ResTexte.getStringMw("ESO_Dlg_ExImPort.STR.DlgTitleNewFolder"), ESO_ResTexte.getStringMw("ESO_Dlg_ExImPort.STR.MsgNewFolder"), ESO_ResTexte.getStringMw("ESO_Dlg_ExImPort.STR.LabelNewFolder"), null, ESO_Ui_Controller.getStrButCancel(), ESO_Ui_Controller.getStrButOk(), ESO_Ui_Controller.getStrButHelp()));
        }
        catch(Exception e)
        {}
      }
      if(this.emuChooser == null)
      {this.emuChooser= new EMU_LocFileChooser();}

      // getEPnlExIm must run before updateButAction, because it creates butAction and
      // tFSrcDstName, which updateButAction dereferences.
      this.setLayout(new BorderLayout());

      this.add(this.getEPnlExIm(), BorderLayout.SOUTH);

      this.updateButAction();
    }
    catch (Throwable e)
    {e.printStackTrace();}
  }

  /**
   * Panel containing buttons to control class action.
   * @return ESO_JPanel containing the buttons.
   */
  private ESO_JPanel getEPnlButtons()
  {
    if(this.ePnlButtons == null)
    {
      FlowLayout fL= new FlowLayout();
      fL.setHgap(ESO_ResTexte.getIntMw("ESO_Pnl_ExImPort.INT.FlowLayoutHgap"));
      this.ePnlButtons= new ESO_JPanel(fL);
      this.ePnlButtons.add(this.getButAction());
      this.ePnlButtons.add(this.getButHelp());
      this.ePnlButtons.add(this.getButClose());
    }
    return this.ePnlButtons;
  }

  /**
   * Panel containing the whole export/import-class.
   * @return ESO_JPanel containing all components.
   */
  private ESO_JPanel getEPnlExIm()
  {
    if(this.ePnlExIm == null)
    {
      BorderLayout bL= new BorderLayout();
      bL.setHgap(ESO_ResTexte.getIntMw("ESO_Pnl_ExImPort.INT.BorderLayoutHgap"));
      bL.setVgap(ESO_ResTexte.getIntMw("ESO_Pnl_ExImPort.INT.BorderLayoutVgap"));
      this.ePnlExIm= new ESO_JPanel(bL);

      this.ePnlExIm.add(this.getEPnlSrcDst(), BorderLayout.NORTH);
      this.ePnlExIm.add(this.getEPnlProgBar(), BorderLayout.CENTER);
      this.ePnlExIm.add(this.getEPnlCtrl(), BorderLayout.SOUTH);
    }

    return this.ePnlExIm;
  }

  private ESO_JPanel getEPnlProgBar()
  {
    if(this.ePnlProgBar == null)
    {
      this.ePnlProgBar= new ESO_Pnl_ProgressBar();
      this.ePnlProgBar.setBBarIndeterminate(false);
      this.ePnlProgBar.setNBarValue(0);
    }
    
    return this.ePnlProgBar;
  }

  private ESO_JPanel getEPnlSrcDst()
  {
    if(this.ePnlSrcDst == null)
    {
      BorderLayout bL= new BorderLayout();
      bL.setHgap(ESO_ResTexte.getIntMw("ESO_Pnl_ExImPort.INT.FlowLayoutHgap"));
      this.ePnlSrcDst= new ESO_JPanel(bL);

      TitledBorder tB;
      // The title shows the source name in import mode (objLoad is null) and the destination name
      // in export mode.
      if(this.objLoad == null)
      {tB= new TitledBorder(BorderFactory.createEtchedBorder(), ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.IntroSrcName"));}
      else
      {tB= new TitledBorder(BorderFactory.createEtchedBorder(), ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.IntroDstName"));}
      this.ePnlSrcDst.setBorder(tB);

      this.ePnlSrcDst.add(this.getTFSrcDstName(), BorderLayout.CENTER);

      this.ePnlSrcDst.add(this.getButChooser(), BorderLayout.EAST);
    }

    return this.ePnlSrcDst;
  }

  private ESO_JTextField getTFSrcDstName()
  {
    if(this.tFSrcDstName == null)
    {
      this.tFSrcDstName= new ESO_JTextField();

      this.tFSrcDstName.addKeyListener(new KeyListener()
      {
        public void keyPressed(KeyEvent e)
        {}
        // The key listener and focus listener keep butAction in step with the text, including
        // pasted or cleared text.
        public void keyReleased(KeyEvent e)
        {thisObj.updateButAction();}
        public void keyTyped(KeyEvent e)
        {}
      });

      this.tFSrcDstName.addFocusListener(new FocusListener()
      {
        public void focusGained(FocusEvent e)
        {}
        public void focusLost(FocusEvent e)
        {thisObj.updateButAction();}
      });

      this.tFSrcDstName.addActionListener(new ActionListener()
      {
        // Enter in the field starts the action directly. doActionCalledByButAction therefore
        // checks the enabled state itself.
        public void actionPerformed(ActionEvent e)
        {thisObj.doActionCalledByButAction();}
      });
    }

    return this.tFSrcDstName;
  }

  /**
   * Panel containing all controll-stuff.
   * @return ESO_JPanel containing all stuff.
   */
  private ESO_JPanel getEPnlCtrl()
  {
    if(this.ePnlCtrl == null)
    {
      BorderLayout bL= new BorderLayout();
      bL.setHgap(ESO_ResTexte.getIntMw("ESO_Pnl_ExImPort.INT.BorderLayoutHgap"));
      bL.setVgap(ESO_ResTexte.getIntMw("ESO_Pnl_ExImPort.INT.BorderLayoutVgap"));
      this.ePnlCtrl= new ESO_JPanel(bL);
      this.ePnlCtrl.add(this.getJCboExchange(), BorderLayout.NORTH);
      this.ePnlCtrl.add(this.getEPnlButtons(), BorderLayout.SOUTH);
    }

    return this.ePnlCtrl;
  }

  /**
   * Method to get the Choice used to transform data for export and to retransfrom it for import.
   * @return Created Choice.
   */
  private JComboBox getJCboExchange()
  {
    //- Setup selecting for exchange -//
    if(this.jCboExchange == null)
    {this.jCboExchange= new JComboBox(this.vExchange);}

    return this.jCboExchange;
  }

  /**
   * Enable the action-button if a name is specified, disable it otherwise.
   */
  private void updateButAction()
  {
    if(this.tFSrcDstName.getText() != null &&
       this.tFSrcDstName.getText().length() > 0)
    {
      this.butAction.setEnabled(true);
    }
    else
    {
      this.butAction.setEnabled(false);
    }
  }

  /**
   * The button used to call the help.
   * @return JButton to call the help.
   */
  private JButton getButHelp()
  {
    if(this.butHelp == null)
    {
      this.butHelp = new JButton(ESO_Ui_Controller.getStrButHelp());

      this.butHelp.addActionListener(new ActionListener()
                                     {public void actionPerformed(ActionEvent e)
                                      {thisObj.doActionCalledByButHelp();}});
    }

    // Visibility follows bHelpAllowed at the time of this call. In this class that happens once,
    // while the constructor builds the panel; setBHelpAllowed updates it later.
    this.butHelp.setVisible(this.bHelpAllowed);

    return this.butHelp;
  }

  /**
   * The button used to "close" the export-/import-process.
   * @return JButton to "close" the export-/import-process.
   */
  private JButton getButClose()
  {
    if(this.butClose == null)
    {
      this.butClose= new JButton(ESO_Ui_Controller.getStrButClose());

      this.butClose.addActionListener(new ActionListener()
                                     {public void actionPerformed(ActionEvent e)
                                      {thisObj.doActionCalledByButClose();}});
    }

    // The same as for help: bCloseAllowed is read here, and setBCloseAllowed updates it later.
    this.butClose.setVisible(this.bCloseAllowed);

    return this.butClose;
  }

  private JButton getButAction()
  {
    if(this.butAction == null)
    {
      // The label follows the same rule: import when objLoad is null, export otherwise.
      if(this.objLoad == null)
      {this.butAction= new JButton(ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.ButActionImport"));}
      else
      {this.butAction= new JButton(ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.ButActionExport"));}

      this.butAction.addActionListener(new ActionListener()
      {public void actionPerformed(ActionEvent e)
       {thisObj.doActionCalledByButAction();}});

      // The button starts disabled and is enabled by updateButAction once the name field is not
      // empty.
      this.butAction.setEnabled(false);
    }

    return this.butAction;
  }

  /**
   * The button used to open the chooser-dialog for the source/destination name.
   * @return JButton to open the chooser-dialog.
   */
  private JButton getButChooser()
  {
    if(this.butChooser == null)
    {
      this.butChooser= new JButton(ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.ButChooser"));

      this.butChooser.addActionListener(new ActionListener()
      {public void actionPerformed(ActionEvent e)
       {thisObj.doActionCalledByButChooser();}});
    }

    return this.butChooser;
  }

  /**
   * Help-button action, does nothing.
   */
  private void doActionCalledByButHelp()
  {return;}

  /**
   * Close the slectiondialog, leave all as it was.
   */
  private void doActionCalledByButClose()
  {
    if(this.jDlgToClose != null)
    {this.jDlgToClose.dispose();}

    // This aborts a running worker without waiting and drops the reference, so a later getAbort
    // finds no worker.
    if(this.eaoWorker != null)
    {
      this.eaoWorker.setAbort(false);
      this.eaoWorker= null;
    }
    // "Closed" is fired on cancel as well, after the dialog is disposed.
    firePropertyChange("ESO_Pnl_ExImPort.Closed", null, null);
  }

  /**
   * Put a chooser on screen to select a place and file
   * and put the choosed path into the name field.
   */
  private void doActionCalledByButChooser()
  {
    ESO_Dlg_Chooser eDlgChooser= null;
    String strResult= null;
    String strStart= null;

    ESO_Dlg_Input esoInput= null;

    strStart= this.tFSrcDstName.getText();
    if(strStart == null || strStart.length() <= 0)
    {
      if(this.strDefaultName != null)
      {strStart= this.strDefaultName;}
    }

    // This tries the parent as a Frame, then as a JDialog. The attempt with the wrong cast fails
    // and leaves the values from the other.
    try
    {
      //-- Create input-dialog and chooser for a Frame parent -//
      esoInput= new ESO_Dlg_Input((Frame)this.cpParent, ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.AskNewDirTitle"), ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.AskNewDirMsgText"), ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.AskNewDirLabChoosed"), null, ESO_Ui_Controller.getStrButApply(), ESO_Ui_Controller.getStrButReject(), null);

      eDlgChooser= new ESO_Dlg_Chooser((Frame)this.cpParent, null, strStart, ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.AskChooserTitle"));

      for(int n= 0; n < this.vChooserFilter.size(); n++)
      {eDlgChooser.addFilter((EMU_IfaChooserFilter)this.vChooserFilter.elementAt(n));}
    }
    catch(Exception e)
    {/* May fail, ignore */}

    try
    {
      //-- Create input-dialog and chooser for a JDialog parent -//
      esoInput= new ESO_Dlg_Input((JDialog)this.cpParent, ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.AskNewDirTitle"), ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.AskNewDirMsgText"), ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.AskNewDirLabChoosed"), null, ESO_Ui_Controller.getStrButApply(), ESO_Ui_Controller.getStrButReject(), null);

      eDlgChooser= new ESO_Dlg_Chooser((JDialog)this.cpParent, null, strStart, ESO_ResTexte.getStringMw("ESO_Pnl_ExImPort.STR.AskChooserTitle"));

      for(int n= 0; n < this.vChooserFilter.size(); n++)
      {eDlgChooser.addFilter((EMU_IfaChooserFilter)this.vChooserFilter.elementAt(n));}
    }
    catch(Exception e)
    {/* May fail, ignore */}
    eDlgChooser.setLocationRelativeTo(this);
    // Creating new directories is offered only when exporting.
    if(this.bExport)
    {eDlgChooser.setNewDirChooser(new EMU_LocDirNew(esoInput));}
    //- At last show chooser -//
    eDlgChooser.showAndLocate();


    if(eDlgChooser.isOkay())
    {
      strResult= eDlgChooser.getChoosedPath();
      this.tFSrcDstName.setText(strResult);
      // The caret is reset so the start of a long path stays visible.
      this.tFSrcDstName.setCaretPosition(0);
      this.updateButAction();
    }
  }

  /**
   * This method starts up either the export or import-process,
   * according to the choosed objLoad.
   */
  private void doActionCalledByButAction()
  {
    String strSrcDstName= null;
    EAO_Exchange eaoExchange= null;

    // This guard matters because the field's Enter action bypasses the disabled button.
    if(!this.butAction.isEnabled())
    {return;}

    strSrcDstName= this.tFSrcDstName.getText();

    if(strSrcDstName != null && strSrcDstName.length() > 0)
    {
      // This switches the UI to running mode: the action button is hidden and Close becomes
      // Cancel. getAbort restores it at 100 percent.
      this.butAction.setEnabled(false);
      this.butAction.setVisible(false);
      this.butChooser.setEnabled(false);
      this.butClose.setText(ESO_Ui_Controller.getStrButCancel());

      if(this.jCboExchange != null)
      {
        eaoExchange= (EAO_Exchange)this.jCboExchange.getSelectedItem();
        // If no callback was set, the selected transformer is used as callback when it implements
        // EAO_ExchangeCb. A callback taken this way follows the selected transformer on later runs.
        if(this.eaoExchangeCb == null || this.bExchangeCbAuto)
        {
          this.eaoExchangeCb= null;
          this.bExchangeCbAuto= false;
          try
          {
            this.eaoExchangeCb= (EAO_ExchangeCb)this.jCboExchange.getSelectedItem();
            this.bExchangeCbAuto= (this.eaoExchangeCb != null);
          }
          catch(Exception e)
          {}
        }
      }

      // Import passes the receive timeout. Export passes objLoad as a Vector together with the
      // callback.
      if(!this.bExport)
      {this.eaoWorker= new EAO_Thr_Exchange(eaoExchange, this, strSrcDstName, this.lRecvTimeout);}
      else
      {
        // The default extension is applied to the export target only, not to import sources.
        if(this.strDefaultExtension != null)
        {strSrcDstName= EMU_BinFile.setFilename(strSrcDstName, 1, null, this.strDefaultExtension);}
        this.eaoWorker= new EAO_Thr_Exchange(eaoExchange, this, (Vector)this.objLoad, strSrcDstName, true, this.eaoExchangeCb);
      }

      this.ePnlProgBar.setBBarIndeterminate(eaoExchange.isBIndeterminate());
    }
  }
}
