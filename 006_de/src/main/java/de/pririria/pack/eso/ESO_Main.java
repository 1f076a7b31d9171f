/*
 * Starts a Swing demo window for the ESO package. Eight demo property sets and one UI-settings set
 * are created as fields, then linked into a tree of ESO_TreeModel nodes that is handed, inside an
 * ESO_JTree, to an ESO_Pnl_Properties panel, which becomes the frame's content pane. The
 * constructor registers the frame with ESO_Ui_Controller and sets up the look-and-feel, builds the
 * window, shows the about dialog and then shows the frame centred. The program ends on window
 * close or when the panel fires its Ok property change.
 */
package de.pririria.pack.eso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Hauptklasse eines ESO-Paketes
 *
 */
public class ESO_Main
extends      JFrame
implements   ESO_Finals {

    //############## ATTRIBUTEN ################################################

    private JPanel				      jContentPane = null;
    /**
     * Each demo set carries its name and a help flag; "Sechs" and "Acht" pass false, so their
     * getPropsHelp() returns null and they build no ESO_Pnl_PropEditor.
     */
    private ESO_MainDemoProperties  esoMainDemo1 =
                new ESO_MainDemoProperties("Eins" , null, true ) ;
    private ESO_MainDemoProperties  esoMainDemo2 =
                new ESO_MainDemoProperties("Zwei" , null, true ) ;
    private ESO_MainDemoProperties  esoMainDemo3 =
                new ESO_MainDemoProperties("Drei" , null, true ) ;
    private ESO_MainDemoProperties  esoMainDemo4 =
                new ESO_MainDemoProperties("Vier" , null, true ) ;
    private ESO_MainDemoProperties  esoMainDemo5 =
                new ESO_MainDemoProperties("Fünf" , null, true ) ;
    private ESO_MainDemoProperties  esoMainDemo6 =
                new ESO_MainDemoProperties("Sechs", null, false) ;
    private ESO_MainDemoProperties  esoMainDemo7 =
                new ESO_MainDemoProperties("Sieben", null, true ) ;
    private ESO_MainDemoProperties  esoMainDemo8 =
                new ESO_MainDemoProperties("Acht" , null, false) ;
    /**
     * Contributes a ready-made subtree of three nodes (colors, fonts, text) through
     * getEsoTreeModel().
     */
    private ESO_K2P_Ui_Properties  esoUiEditor =
                new ESO_K2P_Ui_Properties () ;
    private ESO_TreeModel           esoTreeModel = null ;
    private ESO_JTree               esoTree       = null ;
    private ESO_Pnl_Properties      esoPnlProp    = null ;
    /**
     * Lets the anonymous listener in getJContentPane() reach the frame; it is set in the
     * constructor before initialize() runs.
     */
    private ESO_Main                thisMain      = null ;

    //############## HAUPTPROGRAMM #############################################

    /**
     * Haupt-Startmethode.
     * @param args java.lang.String[]
     */
    public static void main(String args[]) {
        // The constructor shows the window itself, so the instance is not kept.
        new ESO_Main();
    }

    //########## METHODEN ######################################################

    /**
     * Initialisierung der Hauptklasse
     */
    private void initialize() {
        this.setTitle("ESO_Main - Testprogramm für Paket ESO");
        this.setContentPane(getJContentPane());
        this.setSize(this.getJContentPane().getPreferredSize());
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0) ;
            }
        });
        System.out.println(
            "ESO_Main, gestartet im Verzeichnis: "+
            System.getProperty ("user.dir"));
    }

    /**
     * This method initializes jContentPane
     *
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if(jContentPane == null) {
            esoPnlProp   = new ESO_Pnl_Properties () ;
            esoTreeModel = new ESO_TreeModel () ;
            // The root has no parent and carries esoMainDemo1; the finished tree is Eins → {UI
            // settings, Zwei, Drei → {Vier, Fünf, Sechs, Sieben}, Acht}.
            esoTreeModel.setEsoTreeParent(null) ;
            esoTreeModel.setObjPayload(esoMainDemo1) ;
            Vector vHlp = new Vector () ;
            vHlp.add (esoUiEditor.getEsoTreeModel(esoTreeModel)) ;
            ESO_TreeModel eTm, eT_ ;
            eTm = new ESO_TreeModel () ;
            // Parent links and child vectors are set separately, so every node needs both its
            // parent set and its entry added to the parent's vector.
            eTm.setEsoTreeParent(esoTreeModel) ;
            eTm.setObjPayload(esoMainDemo2) ;
            vHlp.add(eTm);
            eTm = new ESO_TreeModel () ;
            eTm.setEsoTreeParent(esoTreeModel) ;
            eTm.setObjPayload(esoMainDemo3) ;
            Vector vHl_ = new Vector () ;
            eT_ = new ESO_TreeModel () ;
            eT_.setEsoTreeParent(eTm);
            eT_.setObjPayload(esoMainDemo4);
            vHl_.add(eT_);
            eT_ = new ESO_TreeModel () ;
            eT_.setEsoTreeParent(eTm);
            eT_.setObjPayload(esoMainDemo5);
            vHl_.add(eT_);
            eT_ = new ESO_TreeModel () ;
            eT_.setEsoTreeParent(eTm);
            eT_.setObjPayload(esoMainDemo6);
            vHl_.add(eT_);
            eT_ = new ESO_TreeModel () ;
            eT_.setEsoTreeParent(eTm);
            eT_.setObjPayload(esoMainDemo7);
            vHl_.add(eT_);
            eTm.setVChildren(vHl_) ;
            vHlp.add(eTm) ;
            eTm = new ESO_TreeModel () ;
            eTm.setEsoTreeParent(esoTreeModel) ;
            eTm.setObjPayload(esoMainDemo8) ;
            vHlp.add(eTm) ;
            esoTreeModel.setVChildren(vHlp) ;
            esoTree = new ESO_JTree () ;
            esoTree.setEsoTmRoot(esoTreeModel) ;
            esoPnlProp.setEsoTree(esoTree) ;
            // The properties panel itself is the content pane, so its property changes reach the
            // listener below.
            jContentPane = esoPnlProp ;
            jContentPane.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent e) {
                    System.out.println("ESO_Main, PCE erhalten: "+e.getPropertyName());
                    if("ESO_Pnl_Properties.But.Apply".equals(e.getPropertyName())) {

                    }
                    // Ok disposes the frame and then ends the whole program.
                    if("ESO_Pnl_Properties.But.Ok".equals(e.getPropertyName())) {
                        // ganzes Programm beenden.
                        thisMain.dispose() ;
                        System.exit(0);
                    }
                }
            });
        }
        return jContentPane;
    } //.. private JPanel getJContentPane()

    //############## KONSTRUKTOR ###############################################

    /**
     * Default oS-Konstruktor
     * VORSICHT: UNTERKLASSEN beachten!!!
     * Unbedingt initialize() aufrufen!!!
     */
    public ESO_Main() {
        // Must come first, because the Ok listener calls thisMain.dispose().
        thisMain = this;
        ESO_Ui_Controller.setCParent (this) ;
        // Runs before initialize(), so the components built there are created after the
        // look-and-feel setup.
        ESO_Ui_Controller.
            initNewLnF(true, ESO_Ui_Controller.getLnF());
        this.initialize();
        // The about dialog appears before the main frame becomes visible.
        ESO_Dlg_About esoAbout = new ESO_Dlg_About (this, "ESO-About ...") ;
        esoAbout.showAndLocate();
        // A null argument centres the frame on the screen.
        this.setLocationRelativeTo(null) ;
        this.show() ;
    }

} // CLASS ESO_Main
