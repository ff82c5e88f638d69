/*
 * Shows the signed-in user's avatar, nickname, gender and age, and lets each one be changed.
 * onResume calls getUserInfo, which reloads the profile from the server, caches it in the data
 * manager and redraws the views. A successful gender or avatar change calls getUserInfo again, and
 * returning from UserInfoEditActivity reaches it through onResume. The avatar path runs takePhoto,
 * onActivityResult, uploadOssPhoto to object storage, uploadPhotoUrl to the server, and then
 * getUserInfo. Nickname and age are edited in UserInfoEditActivity, which receives the current
 * value in the intent; gender is saved directly on this screen.
 */
package cn.elvenia.secondhandcar.Activities.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.NewLoginActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoImageLoader;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.PicSelectPopupWindow;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.UserInfoResult;
import cn.elvenia.secondhandcar.net.OSSClientUtil;
import cn.elvenia.secondhandcar.net.OSSUtils;
import cn.elvenia.secondhandcar.net.PhotoEntry;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.yancy.gallerypick.config.GalleryConfig;

import java.util.List;

public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.sdv_avar)
    SimpleDraweeView sdvAvar;
    @Bind(R.id.img_avar_right)
    ImageView imgAvarRight;
    @Bind(R.id.rl_avar)
    RelativeLayout rlAvar;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.img_nick_right)
    ImageView imgNickRight;
    @Bind(R.id.rl_nick)
    RelativeLayout rlNick;
    @Bind(R.id.cb_sex_woman)
    CheckBox cbSexWoman;
    @Bind(R.id.ll_lady)
    LinearLayout llLady;
    @Bind(R.id.cb_sex_man)
    CheckBox cbSexMan;
    @Bind(R.id.ll_sir)
    LinearLayout llSir;
    @Bind(R.id.rl_sex)
    RelativeLayout rlSex;
    @Bind(R.id.tv_age_name)
    TextView tvAgeName;
    @Bind(R.id.img_age_right)
    ImageView imgAgeRight;
    @Bind(R.id.rl_age)
    RelativeLayout rlAge;

    private PicSelectPopupWindow popupWindow;
    /**
     * Built once in setupView and passed to every takePhoto call.
     */
    private GalleryConfig galleryConfig;
    /**
     * Holds the latest profile: first the cached copy from the data manager, then the server copy
     * once getUserInfo's request succeeds. onViewClicked reads name and age from it to fill the
     * edit screen.
     */
    private UserInfoResult userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate runs, so the base class already has it.
        mLayoutId = R.layout.activity_user_info;
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // The boxes only display gender. Their checked state is set in getUserInfo from the server
        // value, and a new value is saved by tapping the llSir or llLady rows.
        cbSexMan.setClickable(false);
        cbSexWoman.setClickable(false);
        initGalleryConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume also picks up changes saved in UserInfoEditActivity after it
        // closes.
        getUserInfo();
    }

    @OnClick({R.id.nav_back, R.id.rl_avar, R.id.rl_nick, R.id.ll_sir, R.id.ll_lady, R.id.rl_age})
    public void onViewClicked(View view) {
        // The intent is built on every click, but only the nickname and age branches use it.
        Intent intent = new Intent(UserInfoActivity.this, UserInfoEditActivity.class);
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.rl_avar:
                takePhoto();
                break;
            case R.id.rl_nick:
                intent.putExtra(UserInfoEditActivity.INTENT_EDIT_TYPE, UserInfoEditActivity.EDIT_NICKNAME);
                // Passes the current value so the editor can fill its text field and keep saving
                // disabled until the text differs from it.
                intent.putExtra(UserInfoEditActivity.INTENT_EDIT_VALUE, userInfo.data.name);
                pushActivity(intent);
                break;
            case R.id.ll_sir:
                saveGender(true);
                break;
            case R.id.ll_lady:
                saveGender(false);
                break;
            case R.id.rl_age:
                intent.putExtra(UserInfoEditActivity.INTENT_EDIT_TYPE, UserInfoEditActivity.EDIT_AGE);
                // The editor takes its value as a string, so the int age is converted; for
                // example, age 25 is sent as "25".
                intent.putExtra(UserInfoEditActivity.INTENT_EDIT_VALUE, String.valueOf(userInfo.data.age));
                pushActivity(intent);
                break;
        }
    }

    private void saveGender(boolean male) {
        final KProgressHUD hud = Tools.showHUD(this);

        // Encodes the choice with the same codes that getUserInfo reads back into the boxes.
        int gender = male ? 1 : 2;
        // Only gender is set here: the name is null and the age argument is -1.
        // UserInfoEditActivity likewise passes -1 for gender when it saves age or nickname.
        RequestManager.instance().updateUserInfo2(null, gender, -1, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                // The HUD is dismissed first, so it clears on both success and failure. The boxes
                // change only after the refresh, not before the server answers.
                hud.dismiss();
                Tools.showErrorToast(UserInfoActivity.this, e);
                if (e == null) {
                    getUserInfo();
                }
            }
        });
    }

    public void takePhoto() {
        // The last argument, 1995, is the request code that onActivityResult checks.
        Tools.selectImage(this, null, galleryConfig, 119, 1995);
    }

    /**
     * 图片选择模块的初始化
     */
    private void initGalleryConfig() {
        // Single selection with a 1:1 crop and no camera entry. This lets onActivityResult take
        // the first returned path as the avatar.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new FrescoImageLoader())
                .provider("cn.elvenia.ustcar.fileprovider")
                .multiSelect(false)
                .crop(true, 1f, 1f, 500, 500)
                .isShowCamera(false)
                .filePath("/Gallery/Pictures")
                .build();
    }

    /**
     * 上传图片到OSS,成功/失败回调
     *
     * @param localFilePath 本地图片地址
     */
    private void uploadOssPhoto(String localFilePath) {
        PhotoEntry tEntry = new PhotoEntry();
        tEntry.localFilePath = localFilePath;
        // The object key combines the user folder with the current time.
        tEntry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.USER_FOLDER, Tools.getCurrentTime());
        OSSClientUtil.getInstance(this).ossUploadPhoto(tEntry, new OSSClientUtil.PhotoUploadResponseListener() {
            @Override
            public void onUploadSuccess(final String imgUrl, final String objectKey) {
                // runOnUiThread moves the follow-up onto the main thread. uploadPhotoUrl and the
                // view updates it leads to therefore run there, whatever thread calls the
                // listener.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadPhotoUrl(imgUrl);
                    }
                });
            }

            @Override
            public void onUploadSuccess(List<String> rmotelUrl) {

            }

            @Override
            public void onUploadFailure(PutObjectRequest request, String imgUrl, String errorMessage) {
                // The failure only shows a message; the avatar view keeps the image it last
                // loaded.
                Tools.showToast(UserInfoActivity.this, errorMessage + "图片上传失败");
            }
        });
    }

    private void uploadPhotoUrl(final String url) {
        // Sends the uploaded image's URL to the server as the new avatar. Only when that succeeds
        // does getUserInfo reload the profile and show the new image.
        RequestManager.instance().updateHeadIcon(url, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object data, NetException e) {
                if (e == null) {
                    getUserInfo();
                } else {
                    Tools.showErrorToast(UserInfoActivity.this, e);
                }
            }
        });
    }

    private void getUserInfo() {
        // When the user is signed out, the screen opens login instead of loading. It loads again
        // from onResume on return.
        if (!MainLogic.instance().getDataManager().isLogin()) {
            NewLoginActivity.goLogin(UserInfoActivity.this);
        } else {
            userInfo = MainLogic.instance().getDataManager().getUserInfoResult();
            // The cached profile supplies the id to fetch. If there is no cached profile, no
            // request is made and the views keep what they show.
            if (userInfo != null) {
                RequestManager.instance().getUserInfo(String.valueOf(userInfo.data.id), new RequestManager.NetRequestHandler() {
                    @Override
                    public void onEnd(Object data, NetException e) {
                        // On a network error or an empty reply, the views keep their last values
                        // and no message is shown.
                        if (e != null || data == null) {
                            return;
                        }
                        // The reply is parsed as JSON with Gson and stored in the data manager
                        // before the views are updated.
                        UserInfoResult result = new Gson().fromJson(data.toString(), UserInfoResult.class);
                        MainLogic.instance().getDataManager().setUserInfoResult(result);
                        if (result != null) {
                            userInfo = result;
                            sdvAvar.setImageURI(Uri.parse(result.data.headicon));
                            tvNickName.setText(result.data.name);
                            // 1 = male, 2 = female, anything else = unset
                            switch (result.data.gender) {
                                case 1:
                                    cbSexWoman.setChecked(false);
                                    cbSexMan.setChecked(true);
                                    break;
                                case 2:
                                    cbSexWoman.setChecked(true);
                                    cbSexMan.setChecked(false);
                                    break;
                                default:
                                    cbSexWoman.setChecked(false);
                                    cbSexMan.setChecked(false);
                                    break;
                            }
                            // Age is stored as a number and shown as its decimal text.
                            tvAgeName.setText(String.valueOf(result.data.age));
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled. Result codes other than 1001 and 1003 fall through
        // with no effect.
        if (requestCode == 1995) {
            switch (resultCode) {
                case 1001:
                    // The picker was set to single selection, so the first path is the chosen,
                    // cropped image.
                    List<String> photoList = data.getStringArrayListExtra("SelectorImageList");
                    uploadOssPhoto(photoList.get(0));
                    break;
                case 1003:
                    Tools.showToast(this, "选择图片失败");
                    break;
            }
        }

    }
}
