package cn.elvenia.secondhandcar.model.params;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Base of the request-parameter objects: their public fields become request parameters.
 */
public class BaseParam {

    /**
     * Every public, non-static field (own and inherited) under its own name, as
     * String.valueOf(value); a Date as yyyy-MM-dd. Null fields are left out.
     */
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<String, String>();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(this);
                if (value == null) {
                    continue;
                }
                if (value instanceof Date) {
                    map.put(field.getName(), new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format((Date) value));
                } else {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
