/*
 * Serializable pair of a brand name and integer brand id, so instances can go through Java
 * serialization.
 */
package cn.elvenia.secondhandcar.model.result;

import java.io.Serializable;

public class CarBrandInfo implements Serializable {
    public String brandName;
    public int brandId;
}
