// Stand-in for the utilities library's IndexedHashMap: a map that keeps its keys in insertion order and by index.
package utilities.datastructures.map.indexedhashmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class IndexedHashMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	public int getIndexOf(K key) {
		return new ArrayList<>(keySet()).indexOf(key);
	}

	public K getKeyAt(int index) {
		return new ArrayList<>(keySet()).get(index);
	}
}
