/*
 * Holds a city, a phone number and a list of named contacts, each with several phone numbers.
 * Unlike most of these params, it doesn't extend BaseParam.
 */
package cn.elvenia.secondhandcar.model.params;

import java.util.ArrayList;
import java.util.List;

public class ConstactParam {


    public String city;
    public String phoneNum = "";
    public List<Constact> people = new ArrayList<>();

    public static class Constact{
        public String name = "";
        public List<String> phone = new ArrayList<>();
    }
}
