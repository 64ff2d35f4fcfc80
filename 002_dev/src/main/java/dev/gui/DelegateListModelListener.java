package dev.gui;

import dev.util.collections.ContainerListener;

import java.util.Collection;

/**
 * A listener which passes additions to the bound list on to the listeners registered
 * with the delegate model.
 */
class DelegateListModelListener implements ContainerListener
{
	/** The model we're listening to */
	final DelegateListModel owner;

	/**
	 * Simple Constructor requiring a model as the argument.
	 */
	DelegateListModelListener(DelegateListModel m)
	{
		owner = m;
	}


	/**
	 * Invoked when an element has been added.
	 */
	public void elementAdded(Object newElement,
													 Object cont)
	{
		int ndx = owner.fBoundList.indexOf(newElement);
		DelegateListModel.fireElementAdded(owner, owner, ndx, ndx);
	}


	/**
	 * Invoked when one or more elements have been added to the set.
	 *
	 * @param   c  Collection containing the value(s) that were added to the set
	 */
	public void elementsAdded(Collection c,
														Object cont)
	{
		if (!c.isEmpty())
		{
			int ndx = owner.fBoundList.indexOf(c.iterator().next());
			DelegateListModel.fireElementAdded(owner, owner, ndx, ndx + c.size() - 1);
		}
	}


	/**
	 * Invoked when an element has been removed.
	 */
	public void elementRemoved(Object oldElement,
														 Object cont)
	{
	}


	/**
	 * Invoked when one or more elements have been removed from the set.
	 *
	 * @param   c  Collection containing the value(s) that were removed from the set
	 */
	public void elementsRemoved(Collection c,
															Object cont)
	{
	}
}
