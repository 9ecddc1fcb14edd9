// Stand-in for android.support.v4.util.SimpleArrayMap (support library 25): a map kept in
// insertion order with index access (keyAt/valueAt).
package android.support.v4.util;

import java.util.ArrayList;

public class SimpleArrayMap<K, V> {
    final ArrayList<K> mKeys = new ArrayList<>();
    final ArrayList<V> mValues = new ArrayList<>();

    public int indexOfKey(Object key) {
        return mKeys.indexOf(key);
    }

    public V get(Object key) {
        int index = mKeys.indexOf(key);
        return index >= 0 ? mValues.get(index) : null;
    }

    public V put(K key, V value) {
        int index = mKeys.indexOf(key);
        if (index >= 0) {
            return mValues.set(index, value);
        }
        // New keys are appended, so keyAt follows insertion order, while the library orders
        // entries by key hash code.
        mKeys.add(key);
        mValues.add(value);
        return null;
    }

    public V remove(Object key) {
        int index = mKeys.indexOf(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public V removeAt(int index) {
        mKeys.remove(index);
        return mValues.remove(index);
    }

    public boolean containsKey(Object key) {
        return mKeys.contains(key);
    }

    public K keyAt(int index) {
        return mKeys.get(index);
    }

    public V valueAt(int index) {
        return mValues.get(index);
    }

    public int size() {
        return mKeys.size();
    }

    public boolean isEmpty() {
        return mKeys.isEmpty();
    }

    public void clear() {
        mKeys.clear();
        mValues.clear();
    }
}
