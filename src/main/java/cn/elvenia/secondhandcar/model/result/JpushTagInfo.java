/*
 * Wraps a phone number, a tag set and an id in an envelope that also carries errorCode.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.HashSet;
import java.util.Set;

public class JpushTagInfo {

    public String code;
    public boolean success;
    public String msg;
    public Tag data;
    public String errorCode;

    public static class Tag {

        public String phoneNum = "";
        /**
         * A Set, so duplicate tags collapse, and HashSet keeps no order.
         */
        public Set<String> userTags = new HashSet<>();
        public String rangId = "";
    }
}
