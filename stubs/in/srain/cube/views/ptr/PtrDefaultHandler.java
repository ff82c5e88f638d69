// Stand-in for the ultra-ptr library (in.srain.cube:ultra-ptr; 1.0.11 lacks setRefreshEnable/getRefreshEnable):
// the usual pull test, true while the content is scrolled to its top.
package in.srain.cube.views.ptr;

import android.view.View;

public abstract class PtrDefaultHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
