/*
 * Serializable pair of a series name and integer series id.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class CarSeriesInfo implements Serializable {
    public String seryName;
    public int seryId;
}
