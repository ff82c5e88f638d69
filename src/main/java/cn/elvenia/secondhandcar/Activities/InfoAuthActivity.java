/*
 * Lets a user submit identity verification either as an individual or as a car dealer, with each
 * form in its own fragment under a two-tab indicator. On setup, authStatus asks the server for the
 * current status: success picks the starting tab from the stored store type, while any error ends
 * the screen after a dialog or a toast. submit validates the form, then runs a chain on the UI
 * thread: upload the ID card image if it is a local path, then the license image likewise, then
 * post the form in lastSubmit. One progress HUD is passed down that chain and dismissed wherever
 * it stops.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.fragment.AuthCarDealerInfoFragment;
import cn.elvenia.secondhandcar.fragment.AuthIndividualInfoFragment;
import cn.elvenia.secondhandcar.model.params.InfoAuthParam;
import cn.elvenia.secondhandcar.model.result.AuthStatusInfo;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.net.OSSClientUtil;
import cn.elvenia.secondhandcar.net.OSSUtils;
import cn.elvenia.secondhandcar.net.PhotoEntry;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.reflect.Type;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class InfoAuthActivity extends BaseActivity {

    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * Opens this screen through the caller's pushActivity instead of starting it directly.
     */
    public static void startAc(BaseActivity bActivity) {
        Intent intent = new Intent(bActivity, InfoAuthActivity.class);
        bActivity.pushActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout id is set before super.onCreate so it is in place while the base class
        // creates the screen.
        mLayoutId = R.layout.activity_info_auth;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("信息认证");
        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });
        // The tabs and fragments are not built here; they appear only after authStatus gets a
        // successful reply.
        authStatus();
    }

    /**
     * Builds the two-tab indicator and selects position as its starting tab. It is called right
     * after initFragment with the same index, so the highlighted tab matches the fragment on
     * screen.
     */
    private void initMagicIndicator(final int position) {
        final String[] strs = new String[]{"独立个人(无店)", "企业车商(有店)"};
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenWidth = dm.widthPixels;
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return strs.length;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Both titles get the same weight, half the screen width in pixels (integer
                // division), so with adjust mode on they share the row equally.
                return screenWidth / 2;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#989898"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#fda01c"));
                simplePagerTitleView.setText(strs[index]);
                simplePagerTitleView.setTextSize(14);
                // Tapping a title swaps the fragment first, then moves the indicator to that index
                // without a smooth transition.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initFragment(index);
                        fragmentContainerHelper.handlePageSelected(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the underline uses the fixed line width set next: 45 dp
                // converted to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 45));
                indicator.setColors(Color.parseColor("#fda01c"));
                return indicator;
            }
        });
        // Adjust mode spreads the titles across the indicator's width by their weights instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);
        fragmentContainerHelper.handlePageSelected(position, false);
    }

    /**
     * Shows the fragment for position (0 individual, 1 car dealer) inside R.id.content, creating
     * it on first use and hiding the other. Example: initFragment(1) on a fresh screen adds the
     * dealer fragment; a later initFragment(0) hides it and adds the individual one; going back to
     * 1 only shows the existing dealer fragment again. Any other position only hides both.
     */
    private void initFragment(int position) {
        // The fields can be null while the fragment manager still holds the fragments, for
        // instance after the activity is recreated. They are therefore first looked up by tag, so
        // that a second copy is not added.
        if (authIndividualInfoFragment == null)
            authIndividualInfoFragment = (AuthIndividualInfoFragment) getSupportFragmentManager().findFragmentByTag("authIndividualInfo");
        if (authCarDealerInfoFragment == null)
            authCarDealerInfoFragment = (AuthCarDealerInfoFragment) getSupportFragmentManager().findFragmentByTag("authCarDealerInfo");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding both before showing one keeps at most one of the two forms visible in the
        // container.
        hideFragment(ft);
        switch (position) {
            case 0:
                if (authIndividualInfoFragment == null) {
                    authIndividualInfoFragment = new AuthIndividualInfoFragment();
                    ft.add(R.id.content, authIndividualInfoFragment, "authIndividualInfo");
                } else {
                    ft.show(authIndividualInfoFragment);
                }
                break;
            case 1:
                if (authCarDealerInfoFragment == null) {
                    authCarDealerInfoFragment = new AuthCarDealerInfoFragment();
                    ft.add(R.id.content, authCarDealerInfoFragment, "authCarDealerInfo");
                } else {
                    ft.show(authCarDealerInfoFragment);
                }
                break;
        }
        ft.commit();
    }

    private AuthIndividualInfoFragment authIndividualInfoFragment;
    private AuthCarDealerInfoFragment authCarDealerInfoFragment;

    /**
     * Adds a hide step for each form fragment that exists; null fields are skipped.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (authIndividualInfoFragment != null)
            ft.hide(authIndividualInfoFragment);
        if (authCarDealerInfoFragment != null)
            ft.hide(authCarDealerInfoFragment);
    }

    /**
     * Returns the status parsed from an authStatus reply, or null if none has been parsed yet.
     */
    public AuthStatusInfo getAuthStatusInfo() {
        return authStatusInfo;
    }

    private AuthStatusInfo authStatusInfo;

    /**
     * Shows a non-cancellable HUD, fetches the verification status and decides what the screen
     * shows next.
     */
    public void authStatus() {
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();
        RequestManager.instance().authStatus(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object loader, NetException error) {
                // If the activity is already finishing, the reply is dropped without touching the
                // HUD or the views.
                if (isFinishing()) return;
                hud.dismiss();
                if (error == null) {
                    // Parse failures, including a null reply, are swallowed. This leaves
                    // authStatusInfo unchanged (null on the first call), which falls through to
                    // the individual tab.
                    try {
                        Type type = new TypeToken<BaseResult<AuthStatusInfo>>() {
                        }.getType();
                        BaseResult<AuthStatusInfo> result = Tools.gson.fromJson(loader.toString(), type);
                        authStatusInfo = result.data;
                    } catch (Exception e) {
                    }
                    // Store type "1" opens on the car dealer tab; any other value, or no parsed
                    // status, opens on the individual tab.
                    if (authStatusInfo != null && TextUtils.equals("1", authStatusInfo.getStoreType())) {
                        initFragment(1);
                        initMagicIndicator(1);
                    } else {
                        initFragment(0);
                        initMagicIndicator(0);
                    }
                } else if (error.getCode() == 100) {
                    new AlertDialog.Builder(InfoAuthActivity.this)
                            .setTitle("审核中")
                            .setMessage(error.getMessage())
                            .setPositiveButton("确定", null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    popActivity();
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else if (error.getCode() == 101) {
                    new AlertDialog.Builder(InfoAuthActivity.this)
                            .setTitle("已通过")
                            .setMessage(error.getMessage())
                            .setPositiveButton("确定", null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    popActivity();
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    // Any other error shows a toast and closes the screen without showing a form.
                    Tools.showErrorToast(InfoAuthActivity.this, error);
                    popActivity();
                }
            }
        });
    }

    /**
     * Checks the fields in order and stops at the first empty one with a toast: user name, store
     * name, store area, store address, card image, and for store type "1" also the license image.
     * The HUD is shown only after all checks pass, so a validation failure never leaves a HUD up.
     */
    public void submit(final InfoAuthParam authParam) {
        if (TextUtils.isEmpty(authParam.getUserName())) {
            ToastSet.showText(this, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(authParam.getStoreName())) {
            ToastSet.showText(this, "请输入车行名称");
            return;
        }
        if (TextUtils.isEmpty(authParam.getStoreArea())) {
            ToastSet.showText(this, "请选择车行所在地区");
            return;
        }
        if (TextUtils.isEmpty(authParam.getStoreAddress())) {
            ToastSet.showText(this, "请输入车行详细地址");
            return;
        }
        if (TextUtils.isEmpty(authParam.getCardImg())) {
            ToastSet.showText(this, "请选择身份证照片");
            return;
        }
        // The license image is required only for store type "1". For other types, an empty license
        // goes straight from the card step to the final post.
        if (TextUtils.equals("1", authParam.getStoreType())) {
            if (TextUtils.isEmpty(authParam.getLicenseImg())) {
                ToastSet.showText(this, "请选择营业执照照片");
                return;
            }
        }
        final KProgressHUD hud = Tools.createHUD(this);
        hud.setCancellable(false);
        hud.show();
        String img = authParam.getCardImg();
        // local paths are uploaded first; values already starting with "http" are used as-is
        if (!TextUtils.isEmpty(img) && !img.startsWith("http")) {
            PhotoEntry photoEntry = new PhotoEntry();
            photoEntry.localFilePath = img;
            // The object key is built from the user folder and the current time.
            photoEntry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.USER_FOLDER, Tools.getCurrentTime());
            OSSClientUtil.getInstance(getApplicationContext()).ossUploadPhoto(photoEntry, new OSSClientUtil.PhotoUploadResponseListener() {
                @Override
                public void onUploadSuccess(List<String> objectKeyList) {
                }

                @Override
                public void onUploadSuccess(final String imgUrl, String objKey) {
                    // Upload results are handed to the UI thread before they touch the activity,
                    // the HUD or the next step; the isFinishing check then drops results for a
                    // closing screen.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            // The uploaded URL replaces the local path in authParam, so lastSubmit
                            // sends a remote address.
                            authParam.setCardImg(imgUrl);
                            uploadLicenseImg(authParam, hud);
                        }
                    });
                }

                @Override
                public void onUploadFailure(PutObjectRequest request, String errorCode, String errorMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            // On failure the chain stops here: the HUD is dismissed and the user
                            // stays on the form to try again.
                            hud.dismiss();
                            Tools.showToast(InfoAuthActivity.this, "图片上传失败");
                        }
                    });
                }
            });
        } else {
            uploadLicenseImg(authParam, hud);
        }
    }

    /**
     * Second stage of the chain, following the same pattern as the card upload but for the license
     * image. It ends in lastSubmit whether the upload succeeds or is skipped.
     */
    private void uploadLicenseImg(final InfoAuthParam authParam, final KProgressHUD hud) {
        String img1 = authParam.getLicenseImg();
        if (!TextUtils.isEmpty(img1) && !img1.startsWith("http")) {
            PhotoEntry photoEntry = new PhotoEntry();
            photoEntry.localFilePath = img1;
            photoEntry.OSSObjectKey = OSSUtils.getObjectKey(OSSUtils.USER_FOLDER, Tools.getCurrentTime());
            OSSClientUtil.getInstance(getApplicationContext()).ossUploadPhoto(photoEntry, new OSSClientUtil.PhotoUploadResponseListener() {
                @Override
                public void onUploadSuccess(List<String> objectKeyList) {
                }

                @Override
                public void onUploadSuccess(final String imgUrl, String objKey) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            authParam.setLicenseImg(imgUrl);
                            lastSubmit(authParam, hud);
                        }
                    });
                }

                @Override
                public void onUploadFailure(PutObjectRequest request, String errorCode, String errorMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) return;
                            hud.dismiss();
                            Tools.showToast(InfoAuthActivity.this, "图片上传失败");
                        }
                    });
                }
            });
        } else {
            lastSubmit(authParam, hud);
        }
    }

    /**
     * Final stage: posts the completed parameters and ends the HUD passed down from submit.
     */
    private void lastSubmit(InfoAuthParam authParam, final KProgressHUD hud) {
        RequestManager.instance().authCarDealerInfo(authParam, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object loader, NetException error) {
                if (isFinishing()) return;
                hud.dismiss();
                if (error == null) {
                    // msg stays empty if the reply cannot be parsed; the dialog is still shown,
                    // and dismissing it still closes the screen.
                    String msg = "";
                    try {
                        Type type = new TypeToken<BaseResult<Object>>() {
                        }.getType();
                        BaseResult<Object> result = Tools.gson.fromJson(loader.toString(), type);
                        msg = result.msg;
                    } catch (Exception e) {
                    }
                    new AlertDialog.Builder(InfoAuthActivity.this)
                            .setTitle("审核中")
                            .setMessage(msg)
                            .setPositiveButton("确定", null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    popActivity();
                                }
                            })
                            .setCancelable(false)
                            .show();
                } else {
                    // On a server error only a toast is shown; the screen stays open with the form
                    // filled, so submit can be called again.
                    Tools.showErrorToast(InfoAuthActivity.this, error);
                }
            }
        });
    }
}
