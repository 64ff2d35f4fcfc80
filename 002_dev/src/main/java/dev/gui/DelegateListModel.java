package dev.gui;

import dev.util.collections.BoundList;

import javax.swing.AbstractListModel;

/** List model over a {@link BoundList}, telling its listeners of the elements added to the list. */
public class DelegateListModel extends AbstractListModel {

    static final long serialVersionUID = 1L;

    BoundList fBoundList;

    public int getSize() {
        return fBoundList.size();
    }

    public Object getElementAt(int index) {
        return fBoundList.get(index);
    }

    /**
     * fireIntervalAdded is protected in AbstractListModel; this static method lets other classes
     * in the package fire it. Both indices are inclusive.
     */
    static void fireElementAdded(DelegateListModel model, Object source, int index0, int index1) {
        model.fireIntervalAdded(source, index0, index1);
    }
}
