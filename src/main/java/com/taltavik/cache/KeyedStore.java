/*
 * Thin wrapper over a HashMap that adds array snapshots of the keys and values and a cursor-style
 * key iterator. As with HashMap, iteration order is unspecified.
 */
package com.taltavik.cache;

import com.taltavik.game.ArrayUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class KeyedStore<K, V> {
    private HashMap<K, V> map = new HashMap<>();

    public V get(K key) {
        return map.get(key);
    }

    /**
     * Replaces the value of an existing key.
     */
    public void put(K key, V value) {
        if(map.containsKey(key)) {
        }
        map.put(key, value);
    }

    public V remove(K key) {
        return map.remove(key);
    }

    public boolean containsKey(K key) {
        return map.containsKey(key);
    }

    /**
     * Copies the values into a new Object array in the map's iteration order; later changes to the
     * store do not affect the array.
     */
    public Object[] values() {
        Collection<V> mapVals = map.values();
        Iterator<V> it = mapVals.iterator();
        Object[] vals = new Object[map.size()];
        int cnt = 0;
        while (it.hasNext()) {
            if (cnt >= vals.length) {
                vals = ArrayUtils.resizeObjectArray(vals, 1);
            }
            vals[cnt++] = it.next();
        }
        return vals;
    }

    /**
     * The cursor reads the live key set, so changing the store while iterating can make HashMap's
     * iterator throw ConcurrentModificationException.
     */
    public KeyIterator<K> keyIterator() {
        return new KeyIterator<K>(map.keySet().iterator());
    }

    public Object[] keys() {
        Set<K> keySet = map.keySet();
        Iterator<K> it = keySet.iterator();
        Object[] keys = new Object[map.size()];
        int cnt = 0;
        while (it.hasNext()) {
            keys[cnt++] = it.next();
        }
        return keys;
    }

    public void clear() {
        map.clear();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
