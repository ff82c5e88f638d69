package mcxtzhang.itemdecorationdemo.model;

import cn.elvenia.secondhandcar.model.result.NewBrandInfo;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A row of the A-Z brand list: a brand, or the letter header of its section (isHead). Rows are
 * indexed by the brand's spell (its first letter), so a header and the brands of its letter sort
 * together, the header first.
 */
public class BrandBean extends BaseIndexPinyinBean {

    private NewBrandInfo newBrandInfo;
    private boolean isHead;

    public BrandBean(NewBrandInfo newBrandInfo, boolean isHead) {
        this.newBrandInfo = newBrandInfo;
        this.isHead = isHead;
    }

    public NewBrandInfo getNewBrandInfo() {
        return newBrandInfo;
    }

    public boolean isHead() {
        return isHead;
    }

    @Override
    public String getTarget() {
        return newBrandInfo.spell;
    }
}
