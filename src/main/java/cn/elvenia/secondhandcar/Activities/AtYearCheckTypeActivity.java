/*
 * Lets a logged-in user pick one of three annual inspection services, choose a province and city
 * in a three-column picker, and go on to the matching submit screen. A service button first checks
 * login and sends a logged-out user to the login screen. Otherwise it shows the picker from cached
 * lists, or fetches the area data for that service type when nothing is cached yet. The fetch
 * callback turns the response into aligned province, city and price lists, stores them in that
 * service's own fields, and then opens the picker.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.elvenia.secondhandcar.Constants;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.ToastSet;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.logic.MainLogic;
import cn.elvenia.secondhandcar.model.result.AtYearCheckCityRes;
import cn.elvenia.secondhandcar.model.result.AtYearCheckProvinceRes;
import cn.elvenia.secondhandcar.model.result.BaseResult;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AtYearCheckTypeActivity extends BaseActivity {
    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;

    /**
     * The three lists of one service line up by index: dabiaoCity.get(p) holds the cities of
     * dabiaoProvince.get(p), and dabiaoPrice.get(p).get(c) holds the one price entry of that city.
     * They stay null until a load succeeds.
     */
    private List<AtYearCheckProvinceRes> dabiaoProvince;
    private List<List<AtYearCheckCityRes>> dabiaoCity;
    private List<List<List<IPickerViewData>>> dabiaoPrice;
    /**
     * The type constants pick which cache to use and are also sent as the type of the area
     * request. In every branch, any value other than DABIAO or GREEN_CHANEL falls through to the
     * door-car lists.
     */
    private final int DABIAO = 2;

    private List<AtYearCheckProvinceRes> greenChannelProvince;
    private List<List<AtYearCheckCityRes>> greenChannelCity;
    private List<List<List<IPickerViewData>>> greenChannelPrice;
    private final int GREEN_CHANEL = 3;

    private List<AtYearCheckProvinceRes> doorCarProvince;
    private List<List<AtYearCheckCityRes>> doorCarCity;
    private List<List<List<IPickerViewData>>> doorCarPrice;
    private final int DOOR_CAR = 1;

    public static void startAc(Context context) {
        Intent intent = new Intent(context, AtYearCheckTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mLayoutId is set before super.onCreate so the value is already in place during that
        // call.
        mLayoutId = R.layout.activity_at_year_check_type;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        tvToolbarTitle.setText("车辆年检服务选择");
        tvToolbarTitle.setTextColor(getResources().getColor(R.color.font1));
        // The right toolbar text becomes visible and opens the notice page from Constants in
        // NewWebActivity.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.font1));
        tvRight.setText("须知");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewWebActivity.startAc(AtYearCheckTypeActivity.this, Constants.getUrlAtYearCheckNotice());
            }
        });
        navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });
    }

    /**
     * The View argument is not read. A null or empty province cache means no load has succeeded
     * yet, so this fetches. Otherwise it reopens the picker from the cache without a network call.
     */
    public void dabiao(View view) {
        if (MainLogic.instance().getDataManager().isLogin()) {
            if (dabiaoProvince == null || dabiaoProvince.isEmpty()) {
                getAtYearCheckCity(DABIAO);
            } else {
                showPickerView(DABIAO);
            }
        } else {
            Intent intent = new Intent(this, NewLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same flow as dabiao, with the green-channel cache and type.
     */
    public void greenChannel(View view) {
        if (MainLogic.instance().getDataManager().isLogin()) {
            if (greenChannelProvince == null || greenChannelProvince.isEmpty()) {
                getAtYearCheckCity(GREEN_CHANEL);
            } else {
                showPickerView(GREEN_CHANEL);
            }
        } else {
            Intent intent = new Intent(this, NewLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Same flow as dabiao, with the door-car cache and type.
     */
    public void doorCar(View view) {
        if (MainLogic.instance().getDataManager().isLogin()) {
            if (doorCarProvince == null || doorCarProvince.isEmpty()) {
                getAtYearCheckCity(DOOR_CAR);
            } else {
                showPickerView(DOOR_CAR);
            }
        } else {
            Intent intent = new Intent(this, NewLoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * The cached lists are copied into final locals, so a later reload that replaces the fields
     * leaves a picker already on screen working on its own lists.
     */
    private void showPickerView(final int type) {
        final List<AtYearCheckProvinceRes> provinceList;
        final List<List<AtYearCheckCityRes>> cityList;
        List<List<List<IPickerViewData>>> priceList;
        if (type == DABIAO) {
            provinceList = dabiaoProvince;
            cityList = dabiaoCity;
            priceList = dabiaoPrice;
        } else if (type == GREEN_CHANEL) {
            provinceList = greenChannelProvince;
            cityList = greenChannelCity;
            priceList = greenChannelPrice;

        } else {
            provinceList = doorCarProvince;
            cityList = doorCarCity;
            priceList = doorCarPrice;
        }
        // When nothing is loaded for this type, nothing is shown.
        if (provinceList == null || provinceList.isEmpty()) {
            return;
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                AtYearCheckProvinceRes province = provinceList.get(options1);
                // Only the first two columns are used here; the price column index is ignored. The
                // area text joins the names with no separator, so province "A" and city "B" give
                // "AB". The city's id, not the province's, is passed on.
                AtYearCheckCityRes city = cityList.get(options1).get(option2);
                AtYearCheckTypeActivity ac = AtYearCheckTypeActivity.this;
                String area = province.getProvince() + city.getCity();
                String areaId = city.getId();
                if (type == DABIAO) {
                    AtYearCheckSubmitActivity.startAcDabiao(ac, area, areaId);
                } else if (type == GREEN_CHANEL) {
                    AtYearCheckSubmitActivity.startAcGreenChanel(ac, area, areaId);
                } else {
                    AtYearCheckSubmitActivity.startAcDoorCar(ac, area, areaId);
                }
            }
        }).setTitleText("请选择所在地区").setDividerColor(Color.parseColor("#cccccc")).setTextColorCenter(Color.parseColor("#333333")).setContentTextSize(16).setCancelColor(Color.parseColor("#f9b40e")).setSubmitColor(Color.parseColor("#f9b40e")).build();
        // setPicker links the columns by index, so the second and third lists must hold one entry
        // per province and one per city, as getAtYearCheckCity builds them.
        pickerView.setPicker(provinceList, cityList, priceList);//三级选择器
        pickerView.show();
    }

    private void getAtYearCheckCity(final int type) {
        // The HUD is dismissed when the callback runs for a live screen, whether or not the
        // request failed.
        final KProgressHUD hud = Tools.showHUD(this);
        RequestManager.instance().getAtYearCheckCity(type, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object jsonobject, NetException error) {
                // While the screen is finishing, the callback returns at once and no cache is set.
                if (isFinishing()) {
                    return;
                }
                hud.dismiss();
                if (error == null) {
                    try {
                        // The TypeToken keeps the full generic BaseResult<ArrayList<...>> type for
                        // Gson, which a plain class literal would lose. A null parse result
                        // returns with no toast.
                        Type resultType = new TypeToken<BaseResult<ArrayList<AtYearCheckProvinceRes>>>() {
                        }.getType();
                        BaseResult<ArrayList<AtYearCheckProvinceRes>> response = Tools.gson.fromJson(jsonobject.toString(), resultType);
                        if (response == null) {
                            return;
                        }
                        ArrayList<AtYearCheckProvinceRes> provinceList = response.data;
                        if (provinceList == null || provinceList.isEmpty()) {
                            ToastSet.showText(AtYearCheckTypeActivity.this, "加载失败");
                            return;
                        }
                        List<List<AtYearCheckCityRes>> cityList = new ArrayList<>();
                        List<List<List<IPickerViewData>>> priceList = new ArrayList<>();
                        // cityList and priceList are built in provinceList order. A single
                        // province with no cities aborts the whole load with a failure toast.
                        // Because the fields are assigned only after this loop, they stay unset
                        // and the next tap fetches again.
                        for (int i = 0; i < provinceList.size(); i++) {
                            List<AtYearCheckCityRes> cities = provinceList.get(i).getCityList();
                            if (cities == null || cities.isEmpty()) {
                                ToastSet.showText(AtYearCheckTypeActivity.this, "加载失败");
                                return;
                            }
                            cityList.add(cities);
                            List<List<IPickerViewData>> prices = new ArrayList<>();
                            priceList.add(prices);
                            for (int j = 0; j < cities.size(); j++) {
                                // Each city gets a one-item third column holding its price with 元
                                // appended, so price "150" shows as "150元". priceString is final
                                // so the anonymous IPickerViewData can read it later.
                                List<IPickerViewData> price = new ArrayList<>();
                                final String priceString = cities.get(j).getPrice();
                                price.add(new IPickerViewData() {
                                    @Override
                                    public String getPickerViewText() {
                                        return priceString + "元";
                                    }
                                });
                                prices.add(price);
                            }
                        }
                        if (type == DABIAO) {
                            dabiaoProvince = provinceList;
                            dabiaoCity = cityList;
                            dabiaoPrice = priceList;
                        } else if (type == GREEN_CHANEL) {
                            greenChannelProvince = provinceList;
                            greenChannelCity = cityList;
                            greenChannelPrice = priceList;
                        } else {
                            doorCarProvince = provinceList;
                            doorCarCity = cityList;
                            doorCarPrice = priceList;
                        }
                        showPickerView(type);
                    } catch (Exception e) {
                        ToastSet.showText(AtYearCheckTypeActivity.this, "加载失败");
                    }
                } else {
                    Tools.showErrorToast(AtYearCheckTypeActivity.this, error);
                }
            }
        });
    }
}
