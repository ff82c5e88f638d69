/*
 * Cancellable handle that NetUtil returns for each request it starts.
 */
package cn.elvenia.utilities.networks;

public interface NetOperation {
    void cancel();
}
