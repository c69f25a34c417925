package com.taltavik.cache;

import java.lang.reflect.Array;
import java.util.ArrayList;

/**
 * Growable list; iterator() hands out the project's cursor-style KeyIterator.
 */
public class ObjectList<E> {
    private ArrayList<E> items = new ArrayList<>();

    public void add(E item) {
        items.add(item);
    }

    public E get(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public boolean remove(Object item) {
        return items.remove(item);
    }

    public void clear() {
        items.clear();
    }

    public KeyIterator<E> iterator() {
        return new KeyIterator<E>(items.iterator());
    }

    /**
     * The array's component type is the closest class shared by all elements, so a list of strings
     * can be cast to String[]; an empty list gives an empty Object[].
     */
    public Object[] toArray() {
        Class<?> type = items.isEmpty() ? Object.class : items.get(0).getClass();
        for (E item : items) {
            // Climbs the superclass chain until the type holds every element; Object holds any
            // non-null element, so the climb stops there at the latest. Example: an Integer
            // followed by a Long gives Number[].
            while (!type.isInstance(item)) {
                type = type.getSuperclass();
            }
        }
        // The array already has the list's size, so it is filled in place and returned.
        return items.toArray((Object[]) Array.newInstance(type, items.size()));
    }
}
