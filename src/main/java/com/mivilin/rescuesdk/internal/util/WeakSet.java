package com.mivilin.rescuesdk.internal.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Compares by identity (==), not equals, and holds members weakly. Cleared references are removed
 * lazily during add, remove, isEmpty and iteration. There is no locking.
 */
public class WeakSet<T> implements Iterable<T>
{
    ArrayList<WeakReference<T>> references = new ArrayList<WeakReference<T>>();

    /**
     * Adds a reference to the set
     *
     * @param t a possibly null object
     * @return true if the object was added, false if it was already in the set
     */
    public boolean add(T t)
    {
        Iterator<WeakReference<T>> iter = references.iterator();
        while (iter.hasNext())
        {
            T saved = iter.next().get();
            // When t is null, this matches the first cleared entry and returns false. If there is
            // none, a null entry is added, which iteration skips.
            if (saved == t)
            {
                return false;
            }

            if (saved == null)
            {
                iter.remove();
            }
        }

        references.add(new WeakReference<T>(t));
        return true;
    }

    public void clear()
    {
        references.clear();
    }

    /**
     * A set is empty if all of the references are null
     *
     * @return true if there are no valid references in the set
     */
    public boolean isEmpty()
    {
        Iterator<WeakReference<T>> iter = references.iterator();
        while (iter.hasNext())
        {
            T saved = iter.next().get();
            if (saved != null)
            {
                return false;
            }

            // Only cleared entries before the first live one are removed; the rest stay until a
            // later scan.
            iter.remove();
        }

        return true;
    }

    @Override
    public Iterator<T> iterator()
    {
        return new WeakSetIterator();
    }

    /**
     * Removes a weak reference from the set
     *
     * @param t the possibly null object to remove
     * @return true if the object was found and removed
     */
    public boolean remove(T t)
    {
        Iterator<WeakReference<T>> iter = references.iterator();
        while (iter.hasNext())
        {
            T saved = iter.next().get();
            if (saved == t)
            {
                iter.remove();
                return true;
            }

            if (saved == null)
            {
                // Cleared entries seen before the match are removed; those after it remain.
                iter.remove();
            }
        }

        return false;
    }

    /**
     * Walks the live list, so entries added during iteration can be seen. next() without a
     * preceding true hasNext() returns null.
     */
    public class WeakSetIterator implements Iterator<T>
    {
        private int index = 0;

        private T nextItem;

        @Override
        public boolean hasNext()
        {
            // On removal the index is not advanced, so the loop reads the element that shifted
            // into this slot.
            while (nextItem == null && index < references.size())
            {
                nextItem = references.get(index).get();
                if (nextItem == null)
                {
                    // drop references whose object has been garbage collected
                    references.remove(index);
                }
                else
                {
                    index++;
                }
            }

            return nextItem != null;
        }

        @Override
        public T next()
        {
            T item = nextItem;
            nextItem = null;
            return item;
        }

        @Override
        public void remove()
        {
            // Members can be removed only through WeakSet.remove.
            throw new UnsupportedOperationException();
        }
    }
}
