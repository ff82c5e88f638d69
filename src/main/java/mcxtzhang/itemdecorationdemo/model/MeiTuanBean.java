package mcxtzhang.itemdecorationdemo.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A row of the city/province pickers. spell is the name's first letter, the row's index tag;
 * checked marks the row the user picked.
 */
public class MeiTuanBean extends BaseIndexPinyinBean {

    private String city;
    public boolean checked;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSpell(String spell) {
        setBaseIndexTag(spell);
    }

    @Override
    public String getTarget() {
        return city;
    }
}
