package cn.elvenia.secondhandcar.Tools;

/**
 * A key and its value, e.g. a price range key and its label; only the value is ever read.
 */
public class BaseEntry<K, V> {
    private final V value;

    public BaseEntry(K key, V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }
}
