// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, JitPack only):
// the legend under the chart: a colour square and the label of each data set.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
