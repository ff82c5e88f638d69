/*
 * Starts an address search in whichever of three map apps is installed, or lists the installed
 * ones by display name. Each app is detected by isAppInstalled, which asks the PackageManager for
 * its package name. Each go...Serch method builds that app's own URI scheme, with the app name
 * from resources as the source and the address as the search text, and starts it as an activity.
 */
package cn.elvenia.secondhandcar.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.List;

public class MapUtil {
    private static final String BD_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String GD_MAP_PACKAGE = "com.autonavi.minimap";
    private static final String QQ_MAP_PACKAGE = "com.tencent.map";

    private static final String BD_MAP_NAME = "百度地图";
    private static final String GD_MAP_NAME = "高德地图";
    private static final String QQ_MAP_NAME = "腾讯地图";

    /**
     * The preference order is Baidu, then Gaode, then Tencent, and nothing happens when none of
     * them is installed.
     */
    public static void goMapSerch(Activity context, String address) {

        if (MapUtil.isAppInstalled(context, BD_MAP_PACKAGE))
            MapUtil.goBaiduMapSerch(context, address);
        else if (MapUtil.isAppInstalled(context, GD_MAP_PACKAGE))
            MapUtil.goGaodeMapSerch(context, address);
        else if (MapUtil.isAppInstalled(context, QQ_MAP_PACKAGE))
            MapUtil.goQQMapSerch(context, address);
    }

    /**
     * Names come out in the same preference order, and the array is empty when no app is found.
     */
    public static String[] getMapArray(Activity context) {
        List<String> mapArray = new ArrayList<>();
        if (MapUtil.isAppInstalled(context, BD_MAP_PACKAGE))
            mapArray.add(BD_MAP_NAME);
        if (MapUtil.isAppInstalled(context, GD_MAP_PACKAGE))
            mapArray.add(GD_MAP_NAME);
        if (MapUtil.isAppInstalled(context, QQ_MAP_PACKAGE))
            mapArray.add(QQ_MAP_NAME);

        return mapArray.toArray(new String[0]);
    }

    public static void goBaiduMapSerch(Activity context, String address) {
        // This intent carries only the data URI, with no action or package, so finding the
        // activity rests on the baidumap scheme.
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/geocoder?src=" +
                context.getString(R.string.app_name) + "&address=" + address));
        // startActivity throws ActivityNotFoundException when no installed activity handles the
        // URI.
        context.startActivity(intent);
    }

    public static void goGaodeMapSerch(Activity context, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Setting the package confines resolution to the Gaode app.
        intent.setPackage(GD_MAP_PACKAGE);
        intent.setData(Uri.parse("androidamap://poi?sourceApplication=" +
                context.getString(R.string.app_name) + "&keywords=" + address));
        context.startActivity(intent);
    }

    public static void goQQMapSerch(Activity context, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The region, bound and coord_type parameters are sent empty.
        intent.setData(Uri.parse("qqmap://map/search?region=&bound=&coord_type=&referer=" +
                context.getString(R.string.app_name) + "&keyword=" + address));
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo = null;
        try {
            // An absent package throws NameNotFoundException, which is caught and logged. That
            // leaves packageInfo null and the result false.
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

}
