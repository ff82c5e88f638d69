// Stand-in for the ultra-ptr library (in.srain.cube:ultra-ptr; 1.0.11 lacks setRefreshEnable/getRefreshEnable):
// the callback a PtrFrameLayout asks before a pull and tells when a refresh starts.
package in.srain.cube.views.ptr;

import android.view.View;

public interface PtrHandler {

    /** Asked when the user starts pulling down; true lets the pull go on. */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    /** Called once the refresh starts; the caller ends it with PtrFrameLayout.refreshComplete(). */
    void onRefreshBegin(PtrFrameLayout frame);
}
