// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, JitPack only):
// the mark under the tab titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /** The bounds of every title, in the navigator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
