// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, JitPack only):
// the description label of a chart; this stand-in draws no description text.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
