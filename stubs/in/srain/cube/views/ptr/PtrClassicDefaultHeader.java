// Stand-in for the ultra-ptr library (in.srain.cube:ultra-ptr; 1.0.11 lacks setRefreshEnable/getRefreshEnable):
// the classic header, a line of text telling the pull state and the last update time.
package in.srain.cube.views.ptr;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A bare TextView without the library header's arrow and progress views.
 */
public class PtrClassicDefaultHeader extends TextView {

    /**
     * In memory only, lost with the process; the library keeps these times in SharedPreferences.
     */
    private static final Map<String, Long> LAST_UPDATE = new HashMap<>();
    private String mLastUpdateKey;

    public PtrClassicDefaultHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int pad = (int) (getResources().getDisplayMetrics().density * 16);
        setPadding(0, pad, 0, pad);
    }

    void setLastUpdateTimeKey(String key) {
        mLastUpdateKey = key;
    }

    void onPull(boolean overThreshold) {
        setText((overThreshold ? "释放刷新" : "下拉刷新") + lastUpdateText());
    }

    void onRefreshing() {
        setText("正在刷新...");
    }

    void onComplete() {
        setText("刷新完成");
        if (mLastUpdateKey != null) {
            LAST_UPDATE.put(mLastUpdateKey, System.currentTimeMillis());
        }
    }

    private String lastUpdateText() {
        Long time = mLastUpdateKey == null ? null : LAST_UPDATE.get(mLastUpdateKey);
        if (time == null) {
            return "";
        }
        return "\n上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
