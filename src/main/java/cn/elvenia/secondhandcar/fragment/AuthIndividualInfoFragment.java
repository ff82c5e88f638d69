/*
 * A form for an individual seller's verification: name, shop, region, street, other contact,
 * wechat number, and two photos (ID card and license). setupView fills the form from the host
 * InfoAuthActivity's AuthStatusInfo when its store type is "0". click sends taps to the city
 * picker, the gallery picker or submission, and onActivityResult writes the chosen city or photo
 * back. The photo values live in cardImg and licenseImg, and only setCardImg and setLicenseImg
 * change them, which keeps the preview, the add and close buttons and the submitted value in step.
 * The host must be InfoAuthActivity, since two methods cast getActivity() to it.
 */
package cn.elvenia.secondhandcar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.InfoAuthActivity;
import cn.elvenia.secondhandcar.Activities.NewSelectCityActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.FrescoImageLoader;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.model.params.InfoAuthParam;
import cn.elvenia.secondhandcar.model.result.AuthStatusInfo;
import cn.elvenia.ustcar.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yancy.gallerypick.config.GalleryConfig;

import java.io.File;
import java.util.ArrayList;

public class AuthIndividualInfoFragment extends BaseFragment {

    @Bind(R.id.real_name)
    EditText        realName;
    @Bind(R.id.car_shop)
    EditText        carShop;
    @Bind(R.id.street)
    EditText        street;
    @Bind(R.id.other_contact)
    EditText        otherContact;
    @Bind(R.id.wechat_number)
    EditText        wechatNumber;
    @Bind(R.id.id_card)
    SimpleDraweeView idCard;
    @Bind(R.id.id_card_close)
    View            idCardClose;
    @Bind(R.id.add_id_card)
    View            addIdCard;
    @Bind(R.id.license)
    SimpleDraweeView license;
    @Bind(R.id.license_close)
    View            licenseClose;
    @Bind(R.id.add_license)
    View            addLicense;
    @Bind(R.id.submit)
    View            submit;

    @Bind(R.id.region)
    TextView region;

    /**
     * Built once in initPhotoGallery during setupView and shared by both the ID card picker and
     * the license picker.
     */
    private GalleryConfig galleryConfig;
    /**
     * Holds either an http URL or a local file path, or null or empty when no photo is chosen. It
     * is read by getCardImg when the form is submitted.
     */
    private String        cardImg;
    private String        licenseImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout id is assigned before delegating to BaseFragment.onCreateView so that it is
        // already in place when that call runs.
        mLayoutId = R.layout.fragment_auth_individual_info;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        // initPhotoGallery runs before any click can reach Tools.selectImage, so galleryConfig is
        // set by the time a picker opens.
        initPhotoGallery();

        // These locals shadow the fields. They stay null when there is no status or the store type
        // differs, so the two setters below then reset both photo slots to their empty state.
        String cardImg = null;
        String licenseImg = null;
        AuthStatusInfo authStatusInfo = ((InfoAuthActivity) getActivity()).getAuthStatusInfo();
        // TextUtils.equals also accepts a null store type. Only records with type "0" fill the
        // form, and any other type leaves every field blank.
        if (authStatusInfo != null && TextUtils.equals("0", authStatusInfo.getStoreType())) {
            cardImg = authStatusInfo.getCardImg();
            licenseImg = authStatusInfo.getLicenseImg();

            realName.setText(authStatusInfo.getUserName());
            carShop.setText(authStatusInfo.getStoreName());
            region.setText(authStatusInfo.getStoreArea());
            street.setText(authStatusInfo.getStoreAddress());
            otherContact.setText(authStatusInfo.getOtherContact());
            wechatNumber.setText(authStatusInfo.getWxCode());
        }

        // Called in every case so that the add and close buttons start in a state that matches the
        // photo value, even when nothing was saved.
        setCardImg(cardImg);
        setLicenseImg(licenseImg);
    }

    @OnClick({R.id.region, R.id.id_card, R.id.id_card_close, R.id.license, R.id.license_close, R.id.submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.region:
                // The request code passed here is matched in onActivityResult to read back the
                // chosen province and city.
                NewSelectCityActivity.goActivity(this, 65283, false);
                break;
            case R.id.id_card:
                // Request codes 200 and 201 are what onActivityResult uses to tell an ID card pick
                // from a license pick.
                Tools.selectImage(null, AuthIndividualInfoFragment.this, galleryConfig, 119, 200);
                break;
            case R.id.id_card_close:
                setCardImg(null);
                break;
            case R.id.license:
                Tools.selectImage(null, AuthIndividualInfoFragment.this, galleryConfig, 119, 201);
                break;
            case R.id.license_close:
                setLicenseImg(null);
                break;
            case R.id.submit:
                // Collects the trimmed text of every field plus the current photo values. Store
                // type is fixed to "0", the same value setupView filters on, so a record saved
                // from this form is prefilled here next time.
                InfoAuthParam param = new InfoAuthParam();
                param.setStoreType("0");
                param.setUserName(realName.getText().toString().trim());
                param.setStoreName(carShop.getText().toString().trim());
                param.setStoreArea(region.getText().toString().trim());
                param.setStoreAddress(street.getText().toString().trim());
                param.setOtherContact(otherContact.getText().toString().trim());
                param.setWxCode(wechatNumber.getText().toString().trim());
                param.setCardImg(getCardImg());
                param.setLicenseImg(getLicenseImg());
                try {
                    ((InfoAuthActivity) getActivity()).submit(param);
                } catch (Exception e) {

                }

                break;
        }
    }

    private void initPhotoGallery() {
        // Builds single-image selection with the camera entry hidden, using Fresco for thumbnails
        // and the app's file provider authority.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new FrescoImageLoader(getContext()))
                .provider("cn.elvenia.ustcar.fileprovider")
                .multiSelect(false)
                .crop(false, 1, 1, 500, 500)
                .isShowCamera(false)
                .filePath("/Gallery/Pictures")
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A pick returns result code 1001 with the paths in "SelectorImageList". Only the first
        // path is used because multiSelect is off, and an empty or missing list leaves the current
        // photo unchanged.
        if (requestCode == 200) {
            if (resultCode == 1001) {
                ArrayList<String> list = data.getStringArrayListExtra("SelectorImageList");
                if (list == null || list.size() == 0) return;

                setCardImg(list.get(0));
            }
        } else if (requestCode == 201) {
            if (resultCode == 1001) {
                ArrayList<String> list = data.getStringArrayListExtra("SelectorImageList");
                if (list == null || list.size() == 0) return;

                setLicenseImg(list.get(0));
            }

        }else if (requestCode == 65283) {
            // The region text joins the two extras with a space, so PRONAME "Zhejiang" and
            // CITYNAME "Hangzhou" display as "Zhejiang Hangzhou". The submit step sends that same
            // string as the store area.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) return;
                String provinceName = data.getStringExtra("PRONAME");
                String cityName = data.getStringExtra("CITYNAME");
                region.setText(provinceName + " " + cityName);
            }
        }
    }

    public String getCardImg() {
        return cardImg;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    /**
     * An empty or null value hides the close button, shows the add button and clears the preview.
     * Otherwise a value starting with "http" is parsed as a URL, and anything else is treated as a
     * local path, so "/sdcard/a.jpg" becomes a file URI. The field is assigned last and stores the
     * value exactly as given.
     */
    public void setCardImg(String newImg) {
        if (TextUtils.isEmpty(newImg)) {
            idCardClose.setVisibility(View.GONE);
            addIdCard.setVisibility(View.VISIBLE);
            idCard.setImageURI(null);
        } else {
            idCardClose.setVisibility(View.VISIBLE);
            addIdCard.setVisibility(View.GONE);
            try {
                Uri uri = newImg.startsWith("http") ? Uri.parse(newImg) : Uri.fromFile(new File(newImg));
                idCard.setImageURI(uri);
            } catch (Exception e) {
            }
        }

        cardImg = newImg;
    }

    /**
     * Mirrors setCardImg for the license photo, using the license preview and its own add and
     * close buttons.
     */
    public void setLicenseImg(String newImg) {
        if (TextUtils.isEmpty(newImg)) {
            licenseClose.setVisibility(View.GONE);
            addLicense.setVisibility(View.VISIBLE);
            license.setImageURI(null);
        } else {
            licenseClose.setVisibility(View.VISIBLE);
            addLicense.setVisibility(View.GONE);
            try {
                Uri uri = newImg.startsWith("http") ? Uri.parse(newImg) : Uri.fromFile(new File(newImg));
                license.setImageURI(uri);
            } catch (Exception e) {
            }
        }

        licenseImg = newImg;
    }
}
