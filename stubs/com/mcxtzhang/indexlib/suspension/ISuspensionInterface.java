// Stand-in for the SuspensionIndexBar library (com.github.mcxtzhang:SuspensionIndexBar, JitPack only):
// what a list row tells about the section it belongs to.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    /** Whether the row's section title is shown. */
    boolean isShowSuspension();

    /** The section tag of the row, e.g. its first letter. */
    String getSuspensionTag();
}
