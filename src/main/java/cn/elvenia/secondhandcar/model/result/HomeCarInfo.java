/*
 * Wraps a pic string and a FinanceCar list, both created up front so a fresh object has no null
 * data.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.ArrayList;
import java.util.List;

public class HomeCarInfo {
    public String code;
    public boolean success;
    public String msg;
    public Car data = new Car();

    public static class Car {
        public String pic = "";
        public List<FinanceCar> list = new ArrayList<>();
    }
}
