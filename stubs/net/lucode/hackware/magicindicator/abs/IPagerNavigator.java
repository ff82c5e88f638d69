// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator, JitPack only):
// what a MagicIndicator drives: the navigator it hosts, told of page changes.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
