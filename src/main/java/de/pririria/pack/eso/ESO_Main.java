/*
 * Starts a Swing demo window for the package: the constructor hands the frame to
 * ESO_Ui_Controller, applies the look and feel, builds the window, shows an about dialog and then
 * centers and shows the frame. The content pane is an ESO_Pnl_Properties panel holding an
 * ESO_JTree whose root model carries the first demo property set. Below the root sit a node
 * supplied by esoUiEditor, then Zwei, then Drei with Vier to Sieben as its children, then Acht.
 * The panel reports its buttons as property change events, and both OK and closing the window end
 * the process.
 */
package de.pririria.pack.eso;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ESO_Main extends JFrame implements ESO_Finals {

	private JPanel jContentPane = null;

	/**
	 * Payloads for the tree nodes; the third argument decides whether a set builds its own editor
	 * and help text, so Sechs and Acht have neither.
	 */
	private ESO_MainDemoProperties esoMainDemo1 = new ESO_MainDemoProperties ("Eins", null, true);
	private ESO_MainDemoProperties esoMainDemo2 = new ESO_MainDemoProperties ("Zwei", null, true);
	private ESO_MainDemoProperties esoMainDemo3 = new ESO_MainDemoProperties ("Drei", null, true);
	private ESO_MainDemoProperties esoMainDemo4 = new ESO_MainDemoProperties ("Vier", null, true);
	private ESO_MainDemoProperties esoMainDemo5 = new ESO_MainDemoProperties ("Fünf", null, true);
	private ESO_MainDemoProperties esoMainDemo6 = new ESO_MainDemoProperties ("Sechs", null, false);
	private ESO_MainDemoProperties esoMainDemo7 = new ESO_MainDemoProperties ("Sieben", null, true);
	private ESO_MainDemoProperties esoMainDemo8 = new ESO_MainDemoProperties ("Acht", null, false);

	private ESO_K2P_Ui_Properties esoUiEditor = new ESO_K2P_Ui_Properties ();

	private ESO_TreeModel esoTreeModel = null;
	private ESO_JTree esoTree = null;
	private ESO_Pnl_Properties esoPnlProp = null;
	
	private ESO_Main thisMain = null;

	public static void main(String[] args) {
		new ESO_Main ();
	}

	/**
	 * This is the default constructor
	 */
	public ESO_Main() {
		super();
		// The anonymous listener below cannot use this for the frame, so it disposes the window
		// through this field.
		thisMain = this;			// Diese Instanz auch in helper-Objekten bekannt machen!
		ESO_Ui_Controller.setCParent (this);
		// Runs before initialize, so the content pane is built only after the look and feel call.
		ESO_Ui_Controller.initNewLnF (true, ESO_Ui_Controller.getLnF ());
		this.initialize();
		ESO_Dlg_About esoAbout = new ESO_Dlg_About (this, "ESO-About ...");
		esoAbout.showAndLocate ();
		// Centering comes after initialize has set the size, so the frame is centered at its final
		// size.
		setLocationRelativeTo(null);		
		this.show();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setTitle ("ESO_Main - Testprogramm für Paket ESO");
		this.setContentPane(this.getJContentPane());
		this.setSize (this.getJContentPane().getPreferredSize());
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		System.out.println ("ESO_Main, gestartet im Verzeichnis: " + System.getProperty ("user.dir"));
	}

	private JPanel getJContentPane() {
		// Built on the first call only; initialize calls this twice, and the second call returns
		// the same panel.
		if (jContentPane == null) {
			esoPnlProp = new ESO_Pnl_Properties ();													// Hierarchie zwischen Model und View:
																									// Ein Tree ist hierarchisch, er braucht ein Model
			esoTreeModel = new ESO_TreeModel ();													// Oberstes Element in der Hierarchie -> Root
			// A null parent marks this node as the root.
			esoTreeModel.setEsoTreeParent (null);
			esoTreeModel.setObjPayload (esoMainDemo1);
			Vector vHlp = new Vector ();
			vHlp.add (esoUiEditor.getEsoTreeModel (esoTreeModel));									// Erstes Element in der Hierarchie unten drunter
			ESO_TreeModel eTm = new ESO_TreeModel ();
			eTm.setEsoTreeParent (esoTreeModel);
			eTm.setObjPayload (esoMainDemo2);
			vHlp.add (eTm);																			// Zweiter Eintrag
			eTm = new ESO_TreeModel ();														
			eTm.setEsoTreeParent (esoTreeModel);
			eTm.setObjPayload (esoMainDemo3);
			Vector vHl_ = new Vector ();															// Dritter Eintrag mit vier Kindern
			ESO_TreeModel eT_ = new ESO_TreeModel ();
			eT_.setEsoTreeParent (eTm);
			eT_.setObjPayload (esoMainDemo4);
			vHl_.add (eT_);
			eT_ = new ESO_TreeModel ();
			eT_.setEsoTreeParent (eTm);
			eT_.setObjPayload (esoMainDemo5);
			vHl_.add (eT_);
			eT_ = new ESO_TreeModel ();
			eT_.setEsoTreeParent (eTm);
			eT_.setObjPayload (esoMainDemo6);
			vHl_.add (eT_);
			eT_ = new ESO_TreeModel ();
			eT_.setEsoTreeParent (eTm);
			eT_.setObjPayload (esoMainDemo7);
			vHl_.add (eT_);
			// The four children are attached before Drei is added to the root list; the Vector
			// holds references, so the order of these two steps does not matter.
			eTm.setVChildren (vHl_);
			vHlp.add (eTm);
			eTm = new ESO_TreeModel ();
			eTm.setEsoTreeParent (esoTreeModel);
			eTm.setObjPayload (esoMainDemo8);
			vHlp.add (eTm);
			esoTreeModel.setVChildren (vHlp);

			esoTree = new ESO_JTree ();
			esoTree.setEsoTmRoot (esoTreeModel);
			esoPnlProp.setEsoTree (esoTree);
			jContentPane = esoPnlProp;
			jContentPane.addPropertyChangeListener (new PropertyChangeListener () {
				public void propertyChange (PropertyChangeEvent e) {
					System.out.println ("ESO_Main, PCE erhalten: " + e.getPropertyName ());
					if ("ESO_Pnl_Properties.But.Apply".equals (e.getPropertyName ())) {
					}
					// Property names serve as button signals; OK disposes the frame and exits.
					if ("ESO_Pnl_Properties.But.Ok".equals (e.getPropertyName ())) {
						thisMain.dispose ();
						System.exit (0);
					}
				}
			});
		}
		return jContentPane;
	}
}
