/*
 * Holds a SpellBrandInfo in a final field, set once by the constructor and read through its
 * getter.
 */
package cn.elvenia.secondhandcar.event;

import cn.elvenia.secondhandcar.model.result.SpellBrandInfo;

public class SpellBrandEvent {

    private final SpellBrandInfo mBrandInfo;

    public SpellBrandInfo getSpellBrandInfo() {
        return mBrandInfo;
    }

    public SpellBrandEvent(SpellBrandInfo mBrandInfo) {
        this.mBrandInfo = mBrandInfo;
    }
}
