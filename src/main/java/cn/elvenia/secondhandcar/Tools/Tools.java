package cn.elvenia.secondhandcar.Tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Activities.InfoAuthActivity;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.DisplayUtil;
import cn.elvenia.utilities.tools.MD5Util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * App-wide helpers: toasts, progress HUD, units, text and number formats, dates, request signing
 * and image picking.
 */
public final class Tools {

    /**
     * Shared parser for replies; same date format as RequestManager's own Gson.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private Tools() {
    }

    // ---------------------------------------------------------------- toasts and HUD

    public static void showToast(Context context, String text) {
        ToastSet.showText(context, text);
    }

    /**
     * Shows the server's message of a failed request; without one, the kind of failure.
     */
    public static void showErrorToast(Context context, NetException exception) {
        if (exception == null) {
            return;
        }
        String msg = exception.getMessage();
        if (isBlank(msg)) {
            if (exception.getCode() == NetException.NET_ERROR_NET) {
                msg = "网络错误";
            } else if (exception.getCode() == NetException.NET_ERROR_JSON) {
                msg = "JSON错误";
            } else {
                msg = "错误代码:" + exception.getCode();
            }
        }
        showToast(context, msg);
    }

    /**
     * A spinning HUD, not yet shown.
     */
    public static KProgressHUD createHUD(Context context) {
        return KProgressHUD.create(context);
    }

    public static KProgressHUD showHUD(Context context) {
        return createHUD(context).show();
    }

    // ---------------------------------------------------------------- units

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(context, dpValue);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- text

    public static String trimText(String text) {
        return text == null ? "" : text.trim();
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    public static boolean matcherMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static String URLDecode(String text) {
        if (text == null) {
            return null;
        }
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * Number without trailing zeros: 5.0 gives "5", 12.50 gives "12.5".
     */
    public static String subZeroAndDot(double value) {
        String s = BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
        return "-0".equals(s) ? "0" : s;
    }

    /**
     * value rounded half-up to scale decimals, always showing them: (3.456, 2) gives "3.46".
     */
    public static String reservedDecimal(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * A price in yuan shown in units of ten thousand: 125000 gives "12.5万".
     */
    public static String priceFormat(double price) {
        return subZeroAndDot(BigDecimal.valueOf(price).movePointLeft(4).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "万";
    }

    /**
     * A mileage in kilometres shown in units of ten thousand: 35000 gives "3.5万公里".
     */
    public static String milesFormat(double mileage) {
        return subZeroAndDot(BigDecimal.valueOf(mileage).movePointLeft(4).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()) + "万公里";
    }

    /**
     * Label of a price range key "min-max" (in ten thousands): "" or "-" gives "不限价格", "0-3"
     * gives "3万以下", "60-" gives "60万以上", "8-12" gives "8-12万".
     */
    public static String getPriceSection(String key) {
        String[] parts = (key == null ? "" : key).split("-", -1);
        String min = parts[0].trim();
        String max = parts.length > 1 ? parts[1].trim() : "";
        boolean noMin = min.length() == 0 || isZero(min);
        if (noMin && max.length() == 0) {
            return "不限价格";
        }
        if (noMin) {
            return max + "万以下";
        }
        if (max.length() == 0) {
            return min + "万以上";
        }
        return min + "-" + max + "万";
    }

    private static boolean isZero(String number) {
        try {
            return Double.parseDouble(number) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Sets text followed, gapDp to its right, by the drawable drawn at the text's height.
     */
    public static void addImage(Context context, TextView textView, String text, int drawableRes, int gapDp) {
        String content = text == null ? "" : text;
        Drawable icon = ContextCompat.getDrawable(context, drawableRes);
        if (icon == null) {
            textView.setText(content);
            return;
        }
        int gap = dip2px(context, gapDp);
        int height = (int) textView.getTextSize();
        int width = icon.getIntrinsicHeight() > 0
                ? icon.getIntrinsicWidth() * height / icon.getIntrinsicHeight() : height;
        Drawable drawable = new InsetDrawable(icon, gap, 0, 0, 0);
        drawable.setBounds(0, 0, width + gap, height);
        SpannableString spannable = new SpannableString(content + " ");
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), content.length(), content.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    // ---------------------------------------------------------------- dates

    /**
     * Milliseconds since the epoch, used as a unique file name.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * "yyyy-MM-dd[ HH:mm:ss]" to "yyyy年MM月dd日"; text that is not such a date comes back as it
     * is.
     */
    public static String DateToYMR(String date) {
        Date d = ConverToDate(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(d);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null when it is neither.
     */
    public static Date ConverToDate(String date) {
        if (isBlank(date)) {
            return null;
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(date.trim());
            } catch (ParseException e) {
                // next pattern
            }
        }
        return null;
    }

    public static String dateFormat(Date date) {
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * Whether a "yyyy-MM-dd..." time falls on today.
     */
    public static boolean compareDate(String time) {
        if (time == null || time.length() < 10) {
            return false;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        return today.equals(time.substring(0, 10));
    }

    // ---------------------------------------------------------------- requests

    /**
     * MD5 of the parameters sorted by name and joined as "k=v&k2=v2". The map is not changed.
     */
    public static String getRequestSign(HashMap<String, String> map) {
        return MD5Util.md5(getRequestMapParam(new TreeMap<String, String>(map)));
    }

    /**
     * The parameters as "k=v&k2=v2", in the map's own order.
     */
    public static String getRequestMapParam(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- screens and windows

    public static void goInfoAuth(BaseActivity activity) {
        activity.pushActivity(new Intent(activity, InfoAuthActivity.class));
    }

    /**
     * Opens the picker with config once storage may be read; otherwise asks for that permission
     * with permissionCode. Either activity or fragment is given; the picker's result
     * (requestCode) goes to that one.
     */
    public static void selectImage(Activity activity, Fragment fragment, GalleryConfig config,
                                   int permissionCode, int requestCode) {
        Activity host = activity != null ? activity : fragment.getActivity();
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                if (activity != null) {
                    ActivityCompat.requestPermissions(activity, permissions, permissionCode);
                } else {
                    fragment.requestPermissions(permissions, permissionCode);
                }
                return;
            }
        }
        GalleryPick pick = GalleryPick.getInstance().setGalleryConfig(config);
        if (activity != null) {
            pick.open(activity, requestCode);
        } else {
            pick.open(fragment, requestCode);
        }
    }

    /**
     * Gives the filler view the status bar's height and the colour, for screens drawn under a
     * transparent status bar.
     */
    public static void setStatusBarFill(Activity activity, View view, int color) {
        if (view == null) {
            return;
        }
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            lp.height = height;
            view.setLayoutParams(lp);
        }
        view.setBackgroundColor(color);
    }

    /**
     * Dims the whole window (1.0 restores it), as behind a popup.
     */
    public static void backgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha < 1f) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * True when v is an EditText and the touch lies outside it, so the keyboard should close.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        return !(event.getX() > left && event.getX() < left + v.getWidth()
                && event.getY() > top && event.getY() < top + v.getHeight());
    }
}
