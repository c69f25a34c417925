/*
 * Wraps an Iterator in a cursor: advance() moves to the next element and reports whether there was
 * one, and current() then returns that element.
 */
package com.taltavik.cache;

import java.util.Iterator;

public class KeyIterator<E> {

    private Iterator<E> source;
    private E current;

    public KeyIterator(Iterator<E> iterator) {
        this.source = iterator;
    }

    public boolean advance() {
        if (source.hasNext()) {
            current = source.next();
            return true;
        }
        return false;
    }

    public E current() {
        return current;
    }
}
