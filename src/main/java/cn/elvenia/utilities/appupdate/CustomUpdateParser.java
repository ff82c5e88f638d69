/*
 * Turns the update JSON into an XUpdate UpdateEntity, filling in version, changelog, download URL
 * and size from CustomResult.
 */
package cn.elvenia.utilities.appupdate;

import cn.elvenia.utilities.tools.CommonUtils;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

/**
 * CustomUpdateParser
 * 自定义的升级json结构的解析类（参考CustomResult）
 */
public class CustomUpdateParser implements IUpdateParser {

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        CustomResult result = CommonUtils.getGson().fromJson(json, CustomResult.class);
        if (result != null && result.getUpdateInfo() != null) {
            CustomResult.Info versionInfo = result.getUpdateInfo();
            // An update exists only if the server's code is higher than the installed one:
            // installed 171 against server 172 gives true, and against 171 gives false.
            boolean hasNewVersion = UpdateUtils.getVersionCode(AppUpdate.getApplication()) < versionInfo.versionCode;
            // Mandatory updates are marked not ignorable, the inverse of isMandatory.
            return new UpdateEntity()
                    .setHasUpdate(hasNewVersion)
                    .setIsIgnorable(!result.isMandatory())
                    .setVersionCode(versionInfo.versionCode)
                    .setVersionName(versionInfo.versionName)
                    .setUpdateContent(versionInfo.updateLog)
                    .setDownloadUrl(versionInfo.apkUrl)
                    .setSize(versionInfo.apkSize);
        }
        // Reached when the JSON parses to null or carries no updateInfo.
        return null;
    }

}
