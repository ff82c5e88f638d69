/*
 * Wraps a page of FinanceCar items; data and its pic, list and paginginator start non-null, so a
 * fresh object can be read without null checks.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class FinanceCarInfo {
    public String code;
    public boolean success;
    public String msg;
    public Car data = new Car();
    public static class Car {
        public String pic = "";
        public List<FinanceCar> list = new ArrayList<>();
        public PaginginatorBean paginginator = new PaginginatorBean();
    }
}
