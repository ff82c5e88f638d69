package cn.elvenia.secondhandcar.logic;

/**
 * 回调.
 */
public interface OnNext<T> {
    /**
     * 结果返回.
     * @param t 泛型对象.
     */
    void OnFinish(T t);

}
