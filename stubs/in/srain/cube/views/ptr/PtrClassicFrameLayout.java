// Stand-in for the ultra-ptr library (in.srain.cube:ultra-ptr; 1.0.11 lacks setRefreshEnable/getRefreshEnable):
// the PtrFrameLayout with the classic text header, which remembers the last update time per key.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;

public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The header shows the last update time kept under this object's class name. */
    public void setLastUpdateTimeRelateObject(Object object) {
        mHeader.setLastUpdateTimeKey(object.getClass().getName());
    }

    public PtrClassicDefaultHeader getHeader() {
        return mHeader;
    }
}
