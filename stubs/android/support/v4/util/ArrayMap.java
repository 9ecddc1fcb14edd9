// Stand-in for android.support.v4.util.ArrayMap (support library 25): a SimpleArrayMap that is a
// java.util.Map.
package android.support.v4.util;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {
    @Override
    public boolean containsValue(Object value) {
        return mValues.contains(value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        for (Map.Entry<? extends K, ? extends V> e : map.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public Set<K> keySet() {
        // keySet, values and entrySet return copies, so changes through them leave the map
        // untouched, unlike the library's live views.
        return new LinkedHashSet<>(mKeys);
    }

    @Override
    public java.util.Collection<V> values() {
        return new java.util.ArrayList<>(mValues);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        Set<Map.Entry<K, V>> set = new LinkedHashSet<>();
        for (int i = 0; i < size(); i++) {
            set.add(new AbstractMap.SimpleEntry<>(keyAt(i), valueAt(i)));
        }
        return set;
    }
}
