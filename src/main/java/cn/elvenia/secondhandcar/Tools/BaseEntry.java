package cn.elvenia.secondhandcar.Tools;

/**
 * An unchangeable key and value, e.g. a price range key and its label.
 */
public class BaseEntry<K, V> {
    private final K key;
    private final V value;

    public BaseEntry(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }
}
