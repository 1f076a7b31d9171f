package de.pririria.pack.eso;

import de.pririria.pack.eao.EAO_Tree;

import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
* Die Klasse fuehrt ein Tree-Modell (TM) konkret innerhalb eines Knotens(-EAO).
* Der Knoten (auch Blatt) ist ueber das Element payload gegeben. Nachfaenger
* oder Geschwister sind im vector children abgelegt. Jeder Knoten verweisst auf
* seinen parent (eine Ebene zurueck. Der root-Knoten hat keinen Vorfahren (hat
* nur Knoten die ihn als parent hinterlegt haben).
*
*/
public class ESO_TreeModel implements ESO_Finals, TreeModel
{
/**
* Same as "this"
*/
    private ESO_TreeModel thisObj = this;
/**
* as link to the parent component
*/
    private ESO_TreeModel esoTreeParent = null;
/**
* as vector of child - components inherited of this class / model.
*/
    private Vector vChildren = null;
/**
* the node - object
*/
    private EAO_Tree eaoTree = null;
/**
* some unique id
*/
    private long lUniqueId = getLNextUniqueId();
/**
* payload for the node.
*/
    private Object objPayload = null;
/**
* the next unique id to offer
*/
    private static long lNextUniqueId = 1;
/**
*the name given to the node
*/
    private String strName = null;
/**
* internally we hold a TM listener in order to handly parallel TM handling
*/
    private Vector vTmListener = new Vector();
    
    //als park-helper drinnen halten um eine anzahl an (parallelen) laufenden
    //internen anfragen an das tm zu halten.
    //gleich 0 bedeutet, gerade arbeiten wir nicht an Datenuebermittlung
    //Tasks.
    private volatile int nInternalWaitingTasks = 0;

    private synchronized void changeWaitingTasks(int nDelta)
    {
        nInternalWaitingTasks += nDelta;
    }


/**
* Default - Konstruktor
*/
    public ESO_TreeModel()
    {
    };

/**
* special construction: if passed object is instance of EAO_Tree (or inherited
* class) we recursive walk through all children. All new created children nodes
* are added to the structure.
*/
    public ESO_TreeModel(EAO_Tree eaoTree)
    {
        if (eaoTree == null)
           return;

        //store current node as payload
        setObjPayload(eaoTree);
        
        //as children add the requested node-components
        if (eaoTree.getTreeChildren() != null)
        {
            Vector vHlp = eaoTree.getTreeChildren();
            //build child-components
            for (int n = 0; n < vHlp.size(); n++)
            {
                // Each EAO_Tree child becomes its own ESO_TreeModel, built depth first before it
                // is linked here. This node has no parent yet and its listener list is still
                // empty, so addChild notifies no one during construction.
                ESO_TreeModel esoTm = new ESO_TreeModel(
                                            (EAO_Tree)vHlp.elementAt(n));
                esoTm.setEsoTreeParent(this);
                addChild(this, esoTm);
            }
        }
    };


/**
* return if node is the root
*/
    public boolean isRoot()
    {
        if (esoTreeParent == null)
            return true;
        return false;
    }

/**
* return if node has children --> is called node
*/
    public boolean isNode()
    {
        // A node counts as a node as soon as its child vector exists, even when it is empty, so
        // removing all children does not make it a leaf again.
        if (vChildren != null)
            return true;
        return false;
    }

/**
* return if node has no children --> is called a leave
*/
    public boolean isLeaf()
    {
        return !isNode();
    }
    
/**
* put actual state. especially the background handling like parallel
* work
*/
    public boolean isReady()
    {
        // The counter rises for each notification posted to the event dispatch thread and falls
        // once that task has run, so true means none is pending.
        if (nInternalWaitingTasks == 0)
            return true;
        return false;
    }

/**
* get the link to the parent component
*/
    public ESO_TreeModel getEsoTreeParent()
    {
        return esoTreeParent;
    }

/**
* set the link to the parent component
*/
    public void setEsoTreeParent(ESO_TreeModel esoTreeParent)
    {
        this.esoTreeParent = esoTreeParent;
    }

/**
* return vector of children
*/
    public Vector getVChildren()
    {
        return vChildren;
    }

/**
* set as vector of child - components inherited of this class / model.
* defaults to null.
*/
    public void setVChildren(Vector children)
    {
        this.vChildren = children;
        // The structure change is posted to the event dispatch thread using the root's listeners,
        // even when called on that thread.
        fireTreeStructureChanged(this);
    }

/**
* expand vChildren in case a child is a node. all nodes simply are reported
* one earlier in the final vector.
*/
    public synchronized Vector getVChildrenExpanded()
    {
        // Preorder listing: children A (holding A1 and A2) and B give [A, A1, A2, B]. Returns
        // null, not an empty vector, when this node has no child vector.
        Vector vResult = null;

        if (vChildren != null)
        {
           vResult = new Vector();

           for (int n = 0; n < vChildren.size(); n++)
           {
               ESO_TreeModel esoTm = (ESO_TreeModel)(vChildren.elementAt(n));
               vResult.add(esoTm);                      //add child
               if (esoTm.getVChildren() != null)        //get subvector if not null
               {
                   vResult.addAll(esoTm.getVChildrenExpanded());
               }
           }
        }

        return vResult;
    }

/**
* The payload is an Object. We return it as object and not as some typed
* instance.
*/
    public Object getObjPayload()
    {
        return objPayload;
    }

/**
* we try to interprete the payload as instance of PropsMeta in order to store
* the name internally.
*/
    public void setObjPayload(Object objPayload)
    {
        this.objPayload = objPayload;

        //try instance of
        try
        {
            // Only an ESO_PropsMeta payload sets the name and posts a change event. Any other
            // payload, or null, throws here and is ignored, keeping the previous name.
            ESO_PropsMeta ePm = (ESO_PropsMeta)objPayload;
            this.strName = ePm.getPropsName();
            //enforce recheck...
            valueForPathChanged(getTreePath(), thisObj);
        }
        catch (Exception E)
        {
        }
    }

/**
* gives the unique id of this object
*/
    public long getLUniqueId()
    {
        return lUniqueId;
    }

    public static synchronized long getLNextUniqueId()
    {
        // Returns the current value, then increments, so the first call yields 1; class-level
        // synchronization gives concurrent callers distinct ids.
        return lNextUniqueId++;
    }

/**
* analysis the tree model positions and generate a path to the class
*/
    public synchronized TreePath getTreePath()
    {
        Vector vHlp = new Vector();
        ESO_TreeModel esoTm = null;
        esoTm = this;
        //collect
        do
        {
            vHlp.add(esoTm);
            esoTm = esoTm.getEsoTreeParent();
        }
        while (esoTm != null);

        //create object array
        Object[] objHlp = new Object[vHlp.size()];

        //get outside
        for (int n = 0; n < vHlp.size(); n++)
        {
            // Collected leaf first, then reversed so index 0 is the root: C under B under R is
            // gathered as [C, B, R] and yields the path [R, B, C].
            objHlp[n] = vHlp.elementAt(vHlp.size() - 1 - n);
        }

        return new TreePath(objHlp);
    }

/**
* gives the tree-model-listener list to other classes. this is useful to
* send arbitrary tm-events
*/
    public Vector getVTmListener()
    {
        return vTmListener;
    }

/*
* override obejct standards
*/
    public String toString()
    {
        if (strName != null)
           return strName;

        // Falls back to Object.toString when no name was taken from an ESO_PropsMeta payload.
        return super.toString();
    }

/**
* Adds a child to the receiver at the end of the current list of children.
* and inform listeners.
*
*/
    public synchronized void addChild(Object objGenerating, ESO_TreeModel newChild)
    {
        insertChild(objGenerating, newChild, null);
    }

/**
* Adds a child to the receiver at the end of the current list of children.
* The child (new node) is created with the given parameter (payload).
*
* We place the node into model and inform listeners about this.
*/
    public ESO_TreeModel addChild(Object objGenerating_, Object objPayload_)
    {
        //create a new child
        ESO_TreeModel esoNewChild = new ESO_TreeModel();
        //with given object as payload
        esoNewChild.setObjPayload(objPayload_);
        //and place node into model
        addChild(objGenerating_, esoNewChild);
        //return new child
        return esoNewChild;
    }

/**
* insert a child before the node at the given tree path (append to this node
* if the path is null) and inform listeners.
*/
    public synchronized void insertChild(Object objGenerating, ESO_TreeModel newChild, TreePath tPinsertPos)
    {
        // Notifications always go to the root's listener list, not to this node's.
        ESO_TreeModel esoTmInsertPos;
        Vector vNodesChildren;
        int nAddedChildIdx;

        //we need access to the tree model listeners
        Vector vTmLroot = ((ESO_TreeModel)getRoot()).getVTmListener();


        if (tPinsertPos != null)
        {
            // The path's last node must have a parent; the new node goes into that parent's child
            // list in front of it. If it is missing from that list, the new node goes to index 0.
            esoTmInsertPos = (ESO_TreeModel)tPinsertPos.getLastPathComponent();
            //and current node pos
            ESO_TreeModel esoTmNode = esoTmInsertPos.getEsoTreeParent();
            //get the list
            vNodesChildren = esoTmNode.getVChildren();
            //add before this pos.
            nAddedChildIdx = vNodesChildren.indexOf(esoTmInsertPos);

            //paranoia: if no position, add at 0
            if (nAddedChildIdx < 0)
                nAddedChildIdx = 0;
        }
        else
        {
            // Without a path the child is appended to this node, and the child vector is created
            // on first use.
            esoTmInsertPos = this;
            vNodesChildren = vChildren;
            if (vNodesChildren == null)
               vNodesChildren = new Vector();
            vChildren = vNodesChildren;
            nAddedChildIdx = vNodesChildren.size();
        }

        //link new child
        newChild.setEsoTreeParent(tPinsertPos != null ? esoTmInsertPos.getEsoTreeParent() : this);

        //and place child into model
        vNodesChildren.insertElementAt(newChild, nAddedChildIdx);


        //create tree path (lead to generating object)
        TreePath tP = newChild.getEsoTreeParent().getTreePath();

        //create treepath for newly added child
        TreePath tPChild = newChild.getTreePath();

        /*ok, direct reaction to events*/
        Object[] objListOfAddedObj = {newChild};
        // The event carries the parent's path and the index the child was placed at.
        int[] nIdxListOfAddedObj = {nAddedChildIdx};


        /**
        * when called on the event dispatch thread, inform the listeners
        * directly; otherwise hand the notification over to the event
        * dispatch thread.
        */
        if (SwingUtilities.isEventDispatchThread())
        {
            // On the event dispatch thread listeners are called at once; a failing listener gets
            // its stack trace printed and the loop goes on with the next.
            for (int n = 0; n < vTmLroot.size(); n++)
            {
                try
                {
                    TreeModelListener tmL = (TreeModelListener)vTmLroot.elementAt(n);
                    // After treeNodesInserted, listeners that are also ESO_TreeModelListener are
                    // asked to show the new child; for any other listener the cast fails and is
                    // ignored.
                    tmL.treeNodesInserted(new TreeModelEvent(objGenerating,
                                                                tP,
                                                                nIdxListOfAddedObj,
                                                                objListOfAddedObj));
                    //optional, inform tree-listener new node
                    try
                    {
                        ((ESO_TreeModelListener)tmL).showNode(tPChild);
                    }
                    catch (Exception ex)
                    {//silent ignore
                    }
                }
                catch (Exception e)
                {//debug output
                    e.printStackTrace();
                }
            }//end for
        }
        else
        {
            // Off that thread the counter is raised now and lowered once the posted task has run,
            // so isReady reports false meanwhile.
            changeWaitingTasks(1);
            // The listener vector itself is shared, so listeners added or removed before the task
            // runs are seen by it.
            Vector finVecTmL = vTmLroot;
            Object finObjGen = objGenerating;
            int[] finIdxList = nIdxListOfAddedObj;
            Object[] finObjList = objListOfAddedObj;
            TreePath finTp = tP;
            TreePath finTpChild = tPChild;

            try
            {
                SwingUtilities
                .invokeLater(new Runnable()
                {
                    public void run()
                    {
                        add();
                        changeWaitingTasks(-1);
                    }

                    synchronized private void add()
                    {
                        for (int nN = 0;
                                 nN < finVecTmL.size();
                                 nN++)
                        {
                            try
                            {
                                TreeModelListener tML =
                                        (TreeModelListener)finVecTmL.elementAt(nN);
                                tML.treeNodesInserted(new TreeModelEvent(finObjGen,
                                                                        finTp,
                                                                        finIdxList,
                                                                        finObjList));
                                //optional, inform tree-listener new node
                                try
                                {
                                    ((ESO_TreeModelListener)tML).showNode(finTpChild);
                                }
                                catch (Exception ex)
                                {//silent ignore
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
            catch (Exception ex)
            {//debug output
            ex.printStackTrace();
            }
        }//end if event dispatch thread...
    }

/**
* add new child with given payload at given treepath
*/
    public synchronized ESO_TreeModel insertChild(Object objGenerating_, Object objChild_, TreePath tPinsertPos_)
    {
        //create a new child
        ESO_TreeModel esoNewChild = new ESO_TreeModel();
        //with given object as payload
        esoNewChild.setObjPayload(objChild_);
        //and place node into model
        insertChild(objGenerating_, esoNewChild, tPinsertPos_);
        //return new child
        return esoNewChild;
    }

/**
* remove the given child and inform listeners
*/
    public void removeChild(Object objGenerating, ESO_TreeModel oldChild)
    {
        //we need access to the tree model listeners
        Vector vTmLroot = ((ESO_TreeModel)getRoot()).getVTmListener();
        //position of the child to remove
        int nN = vChildren.indexOf(oldChild);
        //paranoia
        if (nN < 0)
            return;

        //remove the child
        vChildren.remove(oldChild);


        /**
        * when called on the event dispatch thread, inform the listeners
        * directly; otherwise hand the notification over to the event
        * dispatch thread.
        */
        if (SwingUtilities.isEventDispatchThread())
        {
            // On the event dispatch thread the removal event carries the root path and no child
            // indices, and a structure change for the whole tree is posted afterwards.
            for (int n = 0; n < vTmLroot.size(); n++)
            {
                try
                {
                    TreeModelListener tmL = (TreeModelListener)vTmLroot.elementAt(n);
                    tmL.treeNodesRemoved(new TreeModelEvent(objGenerating,
                                                                ((ESO_TreeModel)getRoot()).getTreePath()));
                }
                catch (Exception e)
                {//debug output
                    e.printStackTrace();
                }
            }//end for

            //inform about the structural changes
            ((ESO_TreeModel)getRoot()).fireTreeStructureChanged(this);
        }
        else
        {
            // Off that thread the event instead carries this node's path, the former index and the
            // removed child, and no structure change follows.
            changeWaitingTasks(1);
            Vector finVecTmL = vTmLroot;
            Object finObjGen = objGenerating;
            ESO_TreeModel finOldChild = oldChild;
            int finNn = nN;


            SwingUtilities
            .invokeLater(new Runnable()
            {
                public void run()
                {
                    remove();
                    changeWaitingTasks(-1);
                }

                synchronized private void remove()
                {
                    for (int n = 0;
                             n < finVecTmL.size();
                             n++)
                    {
                        try
                        {
                            TreeModelListener tmL =
                                    (TreeModelListener)finVecTmL.elementAt(n);
                            // This is the outer node's path, computed when the task runs.
                            tmL.treeNodesRemoved(new TreeModelEvent(finObjGen,
                                                                    getTreePath(),
                                                                    new int[]{finNn},
                                                                    new Object[]{finOldChild}));
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }//end not-event-dispatch thread
    }

/**
* remove all instances below this level
*/
    public void removeAllChildren(Object objGenerating)
    {
        if (vChildren != null)
        {
            // Walks backwards so each removal does not shift the children still to visit.
            for (int n = vChildren.size()-1; n >= 0; n--)
            {
                removeChild(objGenerating, (ESO_TreeModel)vChildren.elementAt(n));
            }
        }
    }
    
/**
* rempove object at requested position
*/
    public void removeChildAt(Object objGenerating, TreePath tPdeletePos)
    {
        // The path's last component must be a direct child of this node; otherwise nothing is
        // removed and no event is sent.
        removeChild(objGenerating, (ESO_TreeModel)tPdeletePos.getLastPathComponent());
    }

/**
* general inform tm listeners about changes in structure.
*/
    public void fireTreeStructureChanged(Object objGenerating)
    {
        final Vector vTmLroot = ((ESO_TreeModel)getRoot()).getVTmListener();

        // Posted even on the event dispatch thread, so listeners see the change only after the
        // current event has finished.
        changeWaitingTasks(1);
        Vector finVecTmL = vTmLroot;
        Object finObjGen = objGenerating;

        SwingUtilities
        .invokeLater(new Runnable()
        {
            public void run()
            {
                inform();
                changeWaitingTasks(-1);
            }

            synchronized private void inform()
            {
                for (int n = 0;
                         n < finVecTmL.size();
                         n++)
                {
                    try
                    {
                        TreeModelListener tmL =
                                (TreeModelListener)finVecTmL.elementAt(n);
                        tmL.treeStructureChanged(new TreeModelEvent(finObjGen, getTreePath()));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

/**
* de: Fuege einen neuen Tree - Listener zur Ereignisliste hinzu, so dass alle Aenderungen am Baum
*     angenigt werden.
*
* en: Add a new tree - listener to the list of events. From the moment the new listener is inserted,
*     all changes is communicated to all.
*
*/
    public void addTreeModelListener(TreeModelListener tmListener)
    {
        // Duplicates are kept and would be notified twice. This class notifies only the root's
        // list, so a listener added to a non-root node receives none of its events.
        vTmListener.add(tmListener);
    }

/**
* de: Loesche einen gegebenen Listener von der Eregnisliste, so dass dieser keine Nachrichten
*     mehr erhaelt.
*
* en: Remove a previously added listener from the list of events. From the moment the new listener is
*     removed, it doesn't get any messages anymore. If parameter passed is null, remove all listener
*     from the list.
*
*/
    public void removeTreeModelListener(TreeModelListener tmListener)
    {
        // Null clears the whole list; otherwise only the first matching entry is removed.
        if (tmListener == null)
           vTmListener.removeAllElements();
        else
           vTmListener.remove(tmListener);
    }

/**
* de: Diese Methode liefert das Kindelement des Parent-Elementes mit der
*     festgelegten Position innerhalb der Liste.
*
* en: returns the child of parent at index position. Return null in case of error.
*
*/
    public Object getChild(Object objParent, int nIndex)
    {
        // Returns null for a null or non-ESO_TreeModel parent, a negative or too large index, or a
        // parent without a child vector.
        if (objParent == null)
           return null;

        if (nIndex < 0)
           return null;

        try
        {
            Vector vHlp = ((ESO_TreeModel)objParent).getVChildren();
            return vHlp.elementAt(nIndex);
        }
        catch (Exception e)
        {
            return null;
        }
    }

/**
* de: Liefere die Anzahl der Kindelemente, des gegebenen Parentelementes.
*
* en: returns the children count of parent. parent must be in tree.
*
*/
    public int getChildCount(Object objParent)
    {
        //paranoia, return no child at null
        if (objParent == null)
           return 0;

        try
        {
            // A parent without a child vector, or one that is not an ESO_TreeModel, counts as
            // having no children.
            Vector vHlp = ((ESO_TreeModel)objParent).getVChildren();
            return vHlp.size();
        }
        catch (Exception e)
        {
            return 0;
        }
    }

/**
* de: Liefere die Position eines gegebenen Kindelementes im Parent.
*
* en: retrun index of child in parent. -1 if parent does not contain the child.
*
*/
    public int getIndexOfChild(Object objParent, Object objChild)
    {
        if (objParent == null)
           return -1;

        if (objChild == null)
           return -1;

        try
        {
            Vector vHlp = ((ESO_TreeModel)objParent).getVChildren();

            if (vHlp != null)
            {
                for (int n = 0; n < vHlp.size(); n++)
                {
                    // Matches by identity, not equals, so an equal but distinct object is not
                    // found.
                    if (objChild == vHlp.elementAt(n))
                       return n;
                }

                return -1;
            }
            else
               return -1;
        }
        catch (Exception e)
        {
            return -1;
        }
    }

/**
* de: Liefere den Root-Eintrag in unserem Baum.
*
* en: Get the root of our tree: walk up the parents to the top most element.
*
*/
    public Object getRoot()
    {
        // Recurses up the parent links; the topmost node is the one without a parent.
        if (esoTreeParent != null)
           return esoTreeParent.getRoot();
        
        return this;
    }

/**
* de: Ist der gegebene Wert ein Blatt in unserem Baum, ja oder nein?
*
* en: return true if a given tree element is a leaf in our tree.
*
*/
    public boolean isLeaf(Object obj)
    {
        // Null and objects that are not ESO_TreeModel are reported as non-leaves.
        if (obj == null)
           return false;
        
        if (this == obj)
           return isLeaf();
        else
        {
            try
            {
                return ((ESO_TreeModel)obj).isLeaf();
            }
            catch (Exception e)
            {
                return false;
            }
        }
    }

/**
* Informs the listeners of the root of a changed treePath and <B>objNew</B>
* the object tree-path has changed to.
* <P>
* We emit treeNodesChanged on the event dispatch thread.
*
* @param treePath TreePath
* @param objNew Object
*/
    public void valueForPathChanged(final TreePath treePath, final Object objNew)
    {
        final Vector vTmLroot = ((ESO_TreeModel)getRoot()).getVTmListener();

        // Always posted to the event dispatch thread; the counter stays raised until the task has
        // run.
        changeWaitingTasks(1);
        SwingUtilities
        .invokeLater(new Runnable()
        {
            public void run()
            {
                inform();
                changeWaitingTasks(-1);
            }

            synchronized private void inform()
            {
                for (int n = 0;
                         n < vTmLroot.size();
                         n++)
                {
                    try
                    {
                        TreeModelListener tmL =
                                (TreeModelListener)vTmLroot.elementAt(n);
                        // The event names the parent path and the node's index there; for the
                        // root it carries the root path without children.
                        TreePath tPParent = treePath.getParentPath();
                        tmL.treeNodesChanged(tPParent == null
                                ? new TreeModelEvent(this, treePath, null, null)
                                : new TreeModelEvent(this,
                                                     tPParent,
                                                     new int[]{getIndexOfChild(tPParent.getLastPathComponent(), treePath.getLastPathComponent())},
                                                     new Object[]{treePath.getLastPathComponent()}));
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

}
