/*
 * Fills in and submits a dealer form inside InfoAuthActivity, made of text fields, a region picker
 * and two image slots, idCard and license. setupView builds the gallery config and then prefills
 * the form from the activity's saved status when that status has store type "1". Clicks open the
 * city picker or the image picker, clear an image, or gather everything into an InfoAuthParam for
 * the activity's submit. Picker results return through onActivityResult, keyed by request code.
 * The two image setters are the only path that changes image state, so the stored string and the
 * placeholder views stay in step.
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

public class AuthCarDealerInfoFragment extends BaseFragment {
    @Bind(R.id.real_name)
    EditText realName;
    @Bind(R.id.car_shop)
    EditText carShop;
    @Bind(R.id.region)
    TextView region;
    @Bind(R.id.street)
    EditText street;
    @Bind(R.id.other_contact)
    EditText otherContact;
    @Bind(R.id.wechat_number)
    EditText wechatNumber;
    @Bind(R.id.id_card)
    SimpleDraweeView idCard;
    @Bind(R.id.id_card_close)
    View idCardClose;
    @Bind(R.id.add_id_card)
    View addIdCard;
    @Bind(R.id.license)
    SimpleDraweeView license;
    @Bind(R.id.license_close)
    View licenseClose;
    @Bind(R.id.add_license)
    View addLicense;
    @Bind(R.id.submit)
    View submit;
    private GalleryConfig galleryConfig;
    /**
     * Each holds either an http URL or a local file path, and null or empty means no image. Only
     * the setters assign them.
     */
    private String cardImg;
    private String licenseImg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLayoutId = R.layout.fragment_auth_car_dealer_info;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();

        // Must come first, because the image clicks pass galleryConfig to Tools.selectImage.
        initPhotoGallery();
        // The cast ties this fragment to InfoAuthActivity, and any other host throws
        // ClassCastException here.
        AuthStatusInfo authStatusInfo = ((InfoAuthActivity) getActivity()).getAuthStatusInfo();
        // These locals shadow the fields and stay null unless the form is prefilled. In that case
        // the setters below put both image slots into their empty state.
        String cardImg = null;
        String licenseImg = null;
        // TextUtils.equals tolerates a null store type. A status with type "2" leaves every field
        // blank.
        if (authStatusInfo != null && TextUtils.equals("1", authStatusInfo.getStoreType())) {
            cardImg = authStatusInfo.getCardImg();
            licenseImg = authStatusInfo.getLicenseImg();
            realName.setText(authStatusInfo.getUserName());
            carShop.setText(authStatusInfo.getStoreName());
            region.setText(authStatusInfo.getStoreArea());
            street.setText(authStatusInfo.getStoreAddress());
            otherContact.setText(authStatusInfo.getOtherContact());
            wechatNumber.setText(authStatusInfo.getWxCode());
        }
        setCardImg(cardImg);
        setLicenseImg(licenseImg);
    }

    @OnClick({R.id.region, R.id.id_card, R.id.id_card_close, R.id.license, R.id.license_close, R.id.submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.region:
                // 0x00ff03 is the request code that onActivityResult matches to update the region
                // text.
                NewSelectCityActivity.goActivity(this, 0x00ff03, false);
                break;
            case R.id.id_card:
                // Request code 200 sends the picked image to setCardImg, and 201, used for the
                // license click below, sends it to setLicenseImg.
                Tools.selectImage(null, this, galleryConfig, 119, 200);
                break;
            case R.id.id_card_close:
                // Clearing goes through the setter so that the close button hides and the add
                // placeholder reappears.
                setCardImg(null);
                break;
            case R.id.license:
                Tools.selectImage(null, this, galleryConfig, 119, 201);
                break;
            case R.id.license_close:
                setLicenseImg(null);
                break;
            case R.id.submit:


                // Built from trimmed field text and the current image strings, which may be null,
                // URLs or local paths. Nothing is validated before the activity receives the
                // param.
                InfoAuthParam param = new InfoAuthParam();
                param.setStoreType("1");
                param.setUserName(realName.getText().toString().trim());
                param.setStoreName(carShop.getText().toString().trim());
                param.setStoreArea(region.getText().toString().trim());
                param.setStoreAddress(this.street.getText().toString().trim());
                param.setOtherContact(otherContact.getText().toString().trim());
                param.setWxCode(wechatNumber.getText().toString().trim());
                param.setCardImg(getCardImg());
                param.setLicenseImg(getLicenseImg());

                // Exceptions from the cast or from submit are caught and ignored, so the click
                // simply ends.
                try {
                    ((InfoAuthActivity) getActivity()).submit(param);
                } catch (Exception e) {
                }
                break;
        }
    }

    private void initPhotoGallery() {


        // Configures single-image picking with the camera hidden. Images load through Fresco, and
        // files are shared through the named FileProvider authority.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new FrescoImageLoader(getContext()))
                .provider("cn.elvenia.ustcar.fileprovider")   // fileprovider
                .multiSelect(false)
                .crop(false, 1, 1, 500, 500)
                .isShowCamera(false)
                .filePath("/Gallery/Pictures")
                .build();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker reports success with resultCode 1001 and puts the chosen paths under
        // "SelectorImageList". Only the first path is used, which matches multiSelect(false).
        switch (requestCode) {
            case 200:
                if (resultCode == 1001) {
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("SelectorImageList");
                    // An absent or empty list returns early and leaves the current image
                    // unchanged.
                    if (stringArrayListExtra == null || stringArrayListExtra.size() == 0) return;

                    setCardImg(stringArrayListExtra.get(0));
                }
                break;

            case 201:
                if (resultCode == 1001) {
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("SelectorImageList");
                    if (stringArrayListExtra == null || stringArrayListExtra.size() == 0) return;

                    setLicenseImg(stringArrayListExtra.get(0));
                }
                break;


            case 0x00ff03:
                // The extras are joined with a space, so "X" and "Y" give "X Y". An extra that is
                // missing appears as the text "null".
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    String pro = data.getStringExtra("PRONAME");
                    String city = data.getStringExtra("CITYNAME");
                    region.setText(pro + " " + city);
                }
                break;
            default:
                break;
        }

    }

    /**
     * These return whatever the matching setter last stored, and submit reads them.
     */
    public String getCardImg() {
        return cardImg;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    /**
     * Empty or null hides the close button, shows the add placeholder and clears the image.
     * Otherwise a string that starts with "http" loads as a URL and any other string loads as a
     * file path, so "/x/a.jpg" becomes a file Uri.
     */
    public void setCardImg(String cardImg) {
        if (TextUtils.isEmpty(cardImg)) {
            idCardClose.setVisibility(View.GONE);
            addIdCard.setVisibility(View.VISIBLE);
            idCard.setImageURI(null);
        } else {
            idCardClose.setVisibility(View.VISIBLE);
            addIdCard.setVisibility(View.GONE);
            try {
                Uri uri;
                if (cardImg.startsWith("http")) {
                    uri = Uri.parse(cardImg);
                } else {
                    uri = Uri.fromFile(new File(cardImg));
                }
                idCard.setImageURI(uri);
            } catch (Exception ex) {
            }
        }


        // The string is stored even if loading failed above or the value is empty, so getCardImg
        // always returns the last value set.
        this.cardImg = cardImg;
    }


    /**
     * Follows the same rules as setCardImg, applied to the license views and the licenseImg field.
     */
    public void setLicenseImg(String licenseImg) {

        if (TextUtils.isEmpty(licenseImg)) {
            licenseClose.setVisibility(View.GONE);
            addLicense.setVisibility(View.VISIBLE);
            license.setImageURI(null);
        } else {
            licenseClose.setVisibility(View.VISIBLE);
            addLicense.setVisibility(View.GONE);
            try {
                Uri uri;
                if (licenseImg.startsWith("http")) {
                    uri = Uri.parse(licenseImg);
                } else {
                    uri = Uri.fromFile(new File(licenseImg));
                }
                license.setImageURI(uri);
            } catch (Exception ex) {
            }
        }
        this.licenseImg = licenseImg;
    }
}
