/*
 * Lets the user price a car's finance plan and confirm it, for either a second-hand car or a new
 * car chosen by an intent extra. goSecondCar or goNewCar start the screen, and setupView then
 * loads either the saved plan (edit mode) or only the car header. When the soft keyboard hides, a
 * changed sell price requests a repurchase range, stored in mMinRepurchase/mMaxRepurchase, and a
 * plan recalculation then fills the payment views and copies the amounts into financePlanParam.
 * confirmPlan checks both prices against that range and uploads financePlanParam, closing the
 * screen on success. Every request has a second-car and a new-car variant picked by
 * currentCarType.
 */
package cn.elvenia.secondhandcar.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.FrescoUtil;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.commonui.SwipeMenuLayout;
import cn.elvenia.secondhandcar.model.params.FinancePlanParam;
import cn.elvenia.secondhandcar.model.result.FinanceEditPlanInfo;
import cn.elvenia.secondhandcar.model.result.FinancePlanInfo;
import cn.elvenia.secondhandcar.model.result.GetRepurchaseInfo;
import cn.elvenia.secondhandcar.model.result.SecondPlanCar;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.secondhandcar.widge.KeyboardChangeListener;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.networks.NetException;
import cn.elvenia.utilities.tools.CarImgUrlUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.wefika.flowlayout.FlowLayout;

public class FinancePlanActivity extends BaseActivity implements KeyboardChangeListener.KeyBoardListener {


    /**
     * Intent extra keys written by goSecondCar/goNewCar and read back in setupView.
     */
    public static final String KEY_IS_EDIT = "key_is_edit";
    public static final String KEY_CAR_TYPE = "key_car_type";
    public static final String KEY_CAR_ID = "key_car_id";
    public static final int REQUEST_CODE = 10241;
    /**
     * Car type values; each network step compares currentCarType against these two to pick its
     * RequestManager endpoint, and any other value makes those steps do nothing.
     */
    public static final int TYPE_SECOND_CAR = 1;
    public static final int TYPE_NEW_CAR = 2;


    @Bind(R.id.nav_back)
    ImageView navBack;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @Bind(R.id.tv_quasi_new_car)
    TextView tvQuasiNewCar;
    @Bind(R.id.tv_car_name)
    TextView tvCarName;
    @Bind(R.id.tv_time_and_trip)
    TextView tvTimeAndTrip;
    @Bind(R.id.iv_car_pic)
    SimpleDraweeView ivCarPic;
    @Bind(R.id.img_today_tip)
    ImageView imgTodayTip;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_down_payment)
    TextView tvDownPayment;
    @Bind(R.id.tv_month_payment)
    TextView tvMonthPayment;
    @Bind(R.id.ll_car_content)
    LinearLayout llCarContent;
    @Bind(R.id.btnEdit)
    Button btnEdit;
    @Bind(R.id.btnDelete)
    Button btnDelete;
    @Bind(R.id.swipeMenu)
    SwipeMenuLayout swipeMenu;
    @Bind(R.id.edt_sell_price)
    EditText edtSellPrice;
    @Bind(R.id.ll_sell_price)
    LinearLayout llSellPrice;
    @Bind(R.id.tv_buy_back_title)
    TextView tvBuyBackTitle;
    @Bind(R.id.edt_buy_back_price)
    EditText edtBuyBackPrice;
    @Bind(R.id.ll_buy_back_input)
    LinearLayout llBuyBackInput;
    @Bind(R.id.ll_buy_back_price)
    RelativeLayout llBuyBackPrice;
    @Bind(R.id.tv_text_tip_show)
    TextView tvTextTipShow;
    @Bind(R.id.tv_refresh)
    TextView tvRefresh;
    @Bind(R.id.rl_ten_payments)
    RelativeLayout rlTenPayments;
    @Bind(R.id.tv_finance_down_pay)
    TextView tvFinanceDownPay;
    @Bind(R.id.tv_finance_month_pay)
    TextView tvFinanceMonthPay;
    @Bind(R.id.tv_finance_month_pay_number)
    TextView tvFinanceMonthPayNumber;
    @Bind(R.id.fl_label_content)
    FlowLayout flLabelContent;
    @Bind(R.id.tv_month_pay_flag)
    TextView tvMonthPayFlag;
    @Bind(R.id.tv_month_pay_flag_2)
    TextView tvMonthPayFlag2;
    @Bind(R.id.tv_finance_remain_price)
    TextView tvFinanceRemainPrice;
    @Bind(R.id.tv_finance_remain_tip)
    TextView tvFinanceRemainTip;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.view_financeDetail)
    LinearLayout viewFinancecDetail;
    @Bind(R.id.tv_reference_price)
    TextView tvReferencePrice;

    /**
     * Repurchase bounds from the last successful repurchase response, kept as strings; while null
     * or empty, checkBuyBackPrice rejects every buy-back price and asks for the sell price again.
     */
    public String mMaxRepurchase;
    public String mMinRepurchase;

    /**
     * Created in setupView; the four plan amounts are written by the load and refresh callbacks,
     * carId and the two prices by confirmPlan, and the whole object is then uploaded.
     */
    private FinancePlanParam financePlanParam;
    /**
     * Overwritten in setupView, where a missing extra yields TYPE_NEW_CAR, not this initial value.
     */
    private int currentCarType = TYPE_SECOND_CAR;
    private String carId;
    private KeyboardChangeListener keyboardChangeListener;
    /**
     * Sell price text for which a repurchase range was last requested; starting as "" means the
     * first non-empty entry triggers a request, while an empty box matches it and triggers none.
     */
    private String carRetailprice = "";
    private String repurchasePrice = "";
    /**
     * When false, refreshFinancePlan skips the range check and its empty-field toast asks for the
     * wholesale price instead of the repurchase price.
     */
    private boolean isOpenBuyBack = false;
    private boolean isEditType = false;

    /**
     * Puts exactly the three extras setupView reads; goNewCar differs only in the car type value.
     */
    public static void goSecondCar(BaseActivity baseAct, String carId, boolean isEdit) {
        Intent intent = new Intent(baseAct, FinancePlanActivity.class);
        intent.putExtra(KEY_CAR_TYPE, TYPE_SECOND_CAR);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_IS_EDIT, isEdit);
        baseAct.pushActivity(intent);
    }

    public static void goNewCar(BaseActivity baseAct, String carId, boolean isEdit) {
        Intent intent = new Intent(baseAct, FinancePlanActivity.class);
        intent.putExtra(KEY_CAR_TYPE, TYPE_NEW_CAR);
        intent.putExtra(KEY_CAR_ID, carId);
        intent.putExtra(KEY_IS_EDIT, isEdit);
        baseAct.pushActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the layout id is already in place when the base class's
        // onCreate runs.
        mLayoutId = R.layout.activity_finance_plan;
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void setupView(Bundle savedInstanceState) {
        super.setupView(savedInstanceState);
        // Missing extra defaults to TYPE_NEW_CAR here even though the field starts as
        // TYPE_SECOND_CAR.
        currentCarType = getIntent().getIntExtra(KEY_CAR_TYPE, TYPE_NEW_CAR);
        carId = getIntent().getStringExtra(KEY_CAR_ID);
        isEditType = getIntent().getBooleanExtra(KEY_IS_EDIT, false);
        tvToolbarTitle.setText("金融方案");
        // Created before any request is sent so every callback below has an object to write the
        // plan amounts into.
        financePlanParam = new FinancePlanParam();
        // Edit mode loads a saved plan including its payment amounts; otherwise only the car
        // header is loaded and the plan appears after the first refresh.
        if (isEditType) {
            if (currentCarType == TYPE_SECOND_CAR) {
                getEditFinanceData();
            } else if (currentCarType == TYPE_NEW_CAR) {
                getEditNewCarFinanceData();
            }
        } else {
            if (currentCarType == TYPE_SECOND_CAR) {
                getSecondCarInfo();
            } else if (currentCarType == TYPE_NEW_CAR) {
                getNewCarInfo();
            }
        }
        // Registered last; from here on, onKeyboardChange is what recalculates the plan as the
        // user edits the prices.
        keyboardChangeListener = new KeyboardChangeListener(this);
        keyboardChangeListener.setKeyBoardListener(this);
    }

    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if (!isShow) {
            // a changed sell price needs a new repurchase range
            if (!carRetailprice.equals(edtSellPrice.getText().toString().trim())) {
                carRetailprice = edtSellPrice.getText().toString().trim();
                if (currentCarType == TYPE_SECOND_CAR) {
                    getRepurchase(carRetailprice);
                } else if (currentCarType == TYPE_NEW_CAR) {
                    getNewCarRepurchase(carRetailprice);
                }
            }
            // Runs on every keyboard hide with needTip false, so an empty buy-back field returns
            // silently instead of showing a toast.
            if (currentCarType == TYPE_SECOND_CAR) {
                refreshFinancePlan(false);
            } else if (currentCarType == TYPE_NEW_CAR) {
                refreshNewCarFinancePlan(false);
            }
        }
    }

    /**
     * Loads the saved second-car plan and fills the same views a refresh fills, then copies the
     * four amounts into financePlanParam so confirming without a refresh still uploads them.
     */
    private void getEditFinanceData() {
        RequestManager.instance().getFinancePlanCarInfo(carId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                if (e == null && result != null) {
                    // The response is turned back into a string and parsed with Gson into
                    // FinanceEditPlanInfo; all values below come from its data object.
                    FinanceEditPlanInfo baseInfo = new Gson().fromJson(result.toString(), FinanceEditPlanInfo.class);
                    tvCarName.setText(baseInfo.data.carTitle);
                    tvPrice.setText(getString(R.string.format_new_car_guiade_price, baseInfo.data.guidePrice));
                    tvPrice.setVisibility(View.VISIBLE);
                    Uri uri = Uri.parse(baseInfo.data.carFirstImg);
                    // The image is requested at 123 by 94 dp, converted to pixels for the view's
                    // context.
                    FrescoUtil.displayImg(ivCarPic, uri, Tools.dip2px(ivCarPic.getContext(), 123),
                            Tools.dip2px(ivCarPic.getContext(), 94));
                    tvFinanceDownPay.setText(getString(R.string.format_wan, baseInfo.data.sellFirst));
                    tvFinanceMonthPay.setText(getString(R.string.format_yuan, baseInfo.data.sellMonth));
                    tvFinanceMonthPayNumber.setText(getString(R.string.format_stage_, baseInfo.data.periods));
                    // A null or empty tagSign hides the label area; otherwise old labels are
                    // removed first so repeated loads never stack duplicates.
                    if (TextUtils.isEmpty(baseInfo.data.tagSign)) {
                        flLabelContent.setVisibility(View.GONE);
                    } else {
                        flLabelContent.removeAllViews();
                        List<String> labels = CarImgUrlUtils.stringToList(baseInfo.data.tagSign);
                        for (String label : labels) {
                            addLabelView(label);
                        }
                        flLabelContent.setVisibility(View.VISIBLE);
                    }


                    tvFinanceRemainPrice.setText(getString(R.string.format_yuan, baseInfo.data.lastFee));
                    // The literal "三年" is the first format argument, followed by the later monthly
                    // amount and the remaining period count.
                    tvFinanceRemainTip.setText(getString(R.string.format_period_times_price, "三年", baseInfo.data.sellLatermonth, baseInfo.data.periodsLast));


                    financePlanParam.sellFirst = baseInfo.data.sellFirst;
                    financePlanParam.sellMonth = baseInfo.data.sellMonth;
                    financePlanParam.sellLatermonth = baseInfo.data.sellLatermonth;
                    financePlanParam.lastFee = baseInfo.data.lastFee;


                } else {
                    // Also reached when e is null but result is null, in which case the error
                    // toast is given a null exception.
                    Tools.showErrorToast(FinancePlanActivity.this, e);
                }
            }
        });
    }

    /**
     * New-car counterpart of getEditFinanceData: same parsing and view updates, different
     * endpoint.
     */
    private void getEditNewCarFinanceData() {
        RequestManager.instance().getNewCarFinancePlanCarInfo(carId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                if (e == null && result != null) {
                    FinanceEditPlanInfo baseInfo = new Gson().fromJson(result.toString(), FinanceEditPlanInfo.class);
                    tvCarName.setText(baseInfo.data.carTitle);
                    tvPrice.setText(getString(R.string.format_new_car_guiade_price, baseInfo.data.guidePrice));
                    tvPrice.setVisibility(View.VISIBLE);
                    Uri uri = Uri.parse(baseInfo.data.carFirstImg);
                    FrescoUtil.displayImg(ivCarPic, uri, Tools.dip2px(ivCarPic.getContext(), 123),
                            Tools.dip2px(ivCarPic.getContext(), 94));
                    tvFinanceDownPay.setText(getString(R.string.format_wan, baseInfo.data.sellFirst));
                    tvFinanceMonthPay.setText(getString(R.string.format_yuan, baseInfo.data.sellMonth));
                    tvFinanceMonthPayNumber.setText(getString(R.string.format_stage_, baseInfo.data.periods));
                    if (TextUtils.isEmpty(baseInfo.data.tagSign)) {
                        flLabelContent.setVisibility(View.GONE);
                    } else {
                        flLabelContent.removeAllViews();
                        List<String> labels = CarImgUrlUtils.stringToList(baseInfo.data.tagSign);
                        for (String label : labels) {
                            addLabelView(label);
                        }
                        flLabelContent.setVisibility(View.VISIBLE);
                    }


                    tvFinanceRemainPrice.setText(getString(R.string.format_yuan, baseInfo.data.lastFee));
                    tvFinanceRemainTip.setText(getString(R.string.format_period_times_price, "三年", baseInfo.data.sellLatermonth, baseInfo.data.periodsLast));




                    financePlanParam.sellFirst = baseInfo.data.sellFirst;
                    financePlanParam.sellMonth = baseInfo.data.sellMonth;
                    financePlanParam.sellLatermonth = baseInfo.data.sellLatermonth;
                    financePlanParam.lastFee = baseInfo.data.lastFee;


                } else {
                    Tools.showErrorToast(FinancePlanActivity.this, e);
                }
            }
        });
    }

    /**
     * Loads only the header (title, guide price, image) when no saved plan exists; a failed
     * request shows nothing.
     */
    private void getSecondCarInfo() {
        RequestManager.instance().getSecondCarPlanInfo(carId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                // Returns when the views were already cleared by unbind, so a response arriving
                // after the screen closed touches no null field.
                if (tvCarName == null
                        || tvPrice == null
                        || ivCarPic == null) {
                    return;
                }
                if (e == null && result != null) {
                    SecondPlanCar baseInfo = new Gson().fromJson(result.toString(), SecondPlanCar.class);
                    tvCarName.setText(baseInfo.data.carTitle);
                    tvPrice.setText(getString(R.string.format_new_car_guiade_price, baseInfo.data.guidePrice));
                    tvPrice.setVisibility(View.VISIBLE);
                    Uri uri = Uri.parse(baseInfo.data.carFirstImg);
                    FrescoUtil.displayImg(ivCarPic, uri, Tools.dip2px(ivCarPic.getContext(), 123),
                            Tools.dip2px(ivCarPic.getContext(), 94));

                }
            }
        });
    }


    /**
     * New-car counterpart of getSecondCarInfo, parsing the same SecondPlanCar shape.
     */
    private void getNewCarInfo() {
        RequestManager.instance().getNewCarPlanInfo(carId, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                if (tvCarName == null
                        || tvPrice == null
                        || ivCarPic == null) {
                    return;
                }
                if (e == null && result != null) {
                    SecondPlanCar baseInfo = new Gson().fromJson(result.toString(), SecondPlanCar.class);
                    tvCarName.setText(baseInfo.data.carTitle);
                    tvPrice.setText(getString(R.string.format_new_car_guiade_price, baseInfo.data.guidePrice));
                    tvPrice.setVisibility(View.VISIBLE);
                    Uri uri = Uri.parse(baseInfo.data.carFirstImg);
                    FrescoUtil.displayImg(ivCarPic, uri, Tools.dip2px(ivCarPic.getContext(), 123),
                            Tools.dip2px(ivCarPic.getContext(), 94));

                }
            }
        });
    }

    /**
     * Requests the allowed repurchase range for the given sell price, shows it in tvReferencePrice
     * and stores both bounds; on failure the previously stored bounds stay.
     */
    private void getRepurchase(String sellPrice) {
        RequestManager.instance().getRepurchase(carId, sellPrice, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                // Guards against a response arriving after unbind cleared the view.
                if (tvReferencePrice == null) {

                    return;
                }
                if (e == null && result != null) {
                    GetRepurchaseInfo baseInfo = new Gson().fromJson(result.toString(), GetRepurchaseInfo.class);
                    tvReferencePrice.setText(getString(R.string.format_repurchase_price, baseInfo.data.minRepurchase, baseInfo.data.maxRepurchase));
                    // The range check in a refresh or confirm uses whatever bounds are stored when
                    // it runs; they only change here, inside the callback.
                    mMinRepurchase = baseInfo.data.minRepurchase;
                    mMaxRepurchase = baseInfo.data.maxRepurchase;

                }
            }
        });
    }

    /**
     * New-car counterpart of getRepurchase, writing the same two bounds.
     */
    private void getNewCarRepurchase(String sellPrice) {
        RequestManager.instance().getNewCarRepurchase(carId, sellPrice, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                if (tvReferencePrice == null) {

                    return;
                }
                if (e == null && result != null) {
                    GetRepurchaseInfo baseInfo = new Gson().fromJson(result.toString(), GetRepurchaseInfo.class);
                    tvReferencePrice.setText(getString(R.string.format_repurchase_price, baseInfo.data.minRepurchase, baseInfo.data.maxRepurchase));
                    mMinRepurchase = baseInfo.data.minRepurchase;
                    mMaxRepurchase = baseInfo.data.maxRepurchase;

                }
            }
        });
    }

    /**
     * Recalculates a second-car plan from the two input boxes; the buy-back price must be
     * non-empty, while the sell price is sent as is, even when empty.
     */
    private void refreshFinancePlan(boolean needTip) {
        String sellPrice = edtSellPrice.getText().toString().trim();
        String buyBackPrice = edtBuyBackPrice.getText().toString().trim();
        if (TextUtils.isEmpty(buyBackPrice)) {
            if (needTip) {
                if (isOpenBuyBack) {
                    Tools.showToast(FinancePlanActivity.this, "请输入回购价格");
                } else {
                    Tools.showToast(FinancePlanActivity.this, "请输入批发价格");
                }

            }
            return;
        }
        // With isOpenBuyBack false the range check is skipped, so any non-empty buy-back text goes
        // straight to the request.
        if (isOpenBuyBack && !checkBuyBackPrice(mMinRepurchase, mMaxRepurchase, buyBackPrice)) {
            return;
        }
        // On success the response updates the payment views and financePlanParam exactly as the
        // edit load does; on failure an error toast is shown.
        RequestManager.instance().getFinancePlan(carId, sellPrice, buyBackPrice, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                if (e == null && result != null) {
                    FinancePlanInfo baseInfo = new Gson().fromJson(result.toString(), FinancePlanInfo.class);
                    tvFinanceDownPay.setText(getString(R.string.format_wan, baseInfo.data.sellFirst));
                    tvFinanceMonthPay.setText(getString(R.string.format_yuan, baseInfo.data.sellMonth));
                    tvFinanceMonthPayNumber.setText(getString(R.string.format_stage_, baseInfo.data.periods));
                    if (TextUtils.isEmpty(baseInfo.data.tagSign)) {
                        flLabelContent.setVisibility(View.GONE);
                    } else {
                        flLabelContent.removeAllViews();
                        List<String> labels = CarImgUrlUtils.stringToList(baseInfo.data.tagSign);
                        for (String label : labels) {
                            addLabelView(label);
                        }
                        flLabelContent.setVisibility(View.VISIBLE);
                    }


                    tvFinanceRemainPrice.setText(getString(R.string.format_yuan, baseInfo.data.lastFee));
                    tvFinanceRemainTip.setText(getString(R.string.format_period_times_price, "三年", baseInfo.data.sellLatermonth, baseInfo.data.periodsLast));


                    financePlanParam.sellFirst = baseInfo.data.sellFirst;
                    financePlanParam.sellMonth = baseInfo.data.sellMonth;
                    financePlanParam.sellLatermonth = baseInfo.data.sellLatermonth;
                    financePlanParam.lastFee = baseInfo.data.lastFee;

                }else{
                    Tools.showErrorToast(FinancePlanActivity.this,e);
                }
            }
        });
    }

    /**
     * Inclusive range test on parsed doubles. Example: min "8", max "10": "9.5" and "10" pass,
     * "10.01" fails with a toast. Missing bounds fail with a toast asking to re-enter the sell
     * price; text that parseDouble cannot read, such as "abc", throws NumberFormatException.
     */
    private boolean checkBuyBackPrice(String minRepurchase, String maxRepurchase, String editRepurchase) {
        if (!TextUtils.isEmpty(minRepurchase) && !TextUtils.isEmpty(maxRepurchase)) {
            double min = Double.parseDouble(minRepurchase);
            double max = Double.parseDouble(maxRepurchase);
            double edit = Double.parseDouble(editRepurchase);
            if (edit < min || edit > max) {
                Tools.showToast(FinancePlanActivity.this, "您的回购价不在合理区间，请重新填写！");
                return false;
            }
        } else {
            Tools.showToast(FinancePlanActivity.this, "请重新输入出售价");
            return false;
        }

        return true;
    }

    /**
     * New-car variant; unlike refreshFinancePlan it always runs the range check and always asks
     * for the repurchase price when the box is empty.
     */
    private void refreshNewCarFinancePlan(boolean needTip) {
        String buyBackPrice = edtBuyBackPrice.getText().toString().trim();
        String sellPrice = edtSellPrice.getText().toString().trim();
        if (TextUtils.isEmpty(buyBackPrice)) {
            if (needTip) {
                Tools.showToast(FinancePlanActivity.this, "请输入回购价格");
            }
            return;
        }
        if (!checkBuyBackPrice(mMinRepurchase, mMaxRepurchase, buyBackPrice)) {
            return;
        }
        RequestManager.instance().getNewCarFinancePlan(carId, sellPrice, buyBackPrice, new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                if (e == null && result != null) {
                    FinancePlanInfo baseInfo = new Gson().fromJson(result.toString(), FinancePlanInfo.class);
                    tvFinanceDownPay.setText(getString(R.string.format_wan, baseInfo.data.sellFirst));
                    tvFinanceMonthPay.setText(getString(R.string.format_yuan, baseInfo.data.sellMonth));
                    tvFinanceMonthPayNumber.setText(getString(R.string.format_stage_, baseInfo.data.periods));
                    if (TextUtils.isEmpty(baseInfo.data.tagSign)) {
                        flLabelContent.setVisibility(View.GONE);
                    } else {
                        flLabelContent.removeAllViews();
                        List<String> labels = CarImgUrlUtils.stringToList(baseInfo.data.tagSign);
                        for (String label : labels) {
                            addLabelView(label);
                        }
                        flLabelContent.setVisibility(View.VISIBLE);
                    }


                    tvFinanceRemainPrice.setText(getString(R.string.format_yuan, baseInfo.data.lastFee));
                    tvFinanceRemainTip.setText(getString(R.string.format_period_times_price, "三年", baseInfo.data.sellLatermonth, baseInfo.data.periodsLast));


                    financePlanParam.sellFirst = baseInfo.data.sellFirst;
                    financePlanParam.sellMonth = baseInfo.data.sellMonth;
                    financePlanParam.sellLatermonth = baseInfo.data.sellLatermonth;
                    financePlanParam.lastFee = baseInfo.data.lastFee;

                } else {
                    Tools.showErrorToast(FinancePlanActivity.this, e);
                }
            }
        });
    }

    /**
     * Adds one label chip to flLabelContent; the inflated root must be a TextView because of the
     * cast below.
     */
    private void addLabelView(String label) {
        // The parent is passed only so the layout's params resolve; attachToRoot false leaves
        // adding the view to the addView call at the end.
        View view = LayoutInflater.from(this).inflate(R.layout.item_flag_finance_order, flLabelContent, false);
        // Replaces the inflated params with FlowLayout params carrying a 6 dp margin on every
        // side.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = Tools.dip2px(getApplicationContext(), 6);
        params.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(params);
        TextView tvLabel = (TextView) view;
        tvLabel.setText(label);
        flLabelContent.addView(view);
    }


    /**
     * One handler for the three bound views; the tap on refresh passes needTip true so an empty
     * buy-back field gets a toast.
     */
    @OnClick({R.id.tv_refresh, R.id.btn_confirm, R.id.nav_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nav_back:
                popActivity();
                break;
            case R.id.tv_refresh:
                if (currentCarType == TYPE_SECOND_CAR) {
                    refreshFinancePlan(true);
                } else if (currentCarType == TYPE_NEW_CAR) {
                    refreshNewCarFinancePlan(true);
                }
                break;
            case R.id.btn_confirm:
                confirmPlan();
                break;
        }
    }

    /**
     * Validation order: carId is set, sell price must be non-empty, buy-back price must be
     * non-empty, then it must lie within the stored range; the first failure toasts and returns
     * without a request.
     */
    private void confirmPlan() {
        // The plan amounts already in financePlanParam come from the last successful load or
        // refresh; if none succeeded they keep whatever FinancePlanParam holds initially.
        financePlanParam.carId = carId;

        if (TextUtils.isEmpty(edtSellPrice.getText().toString().trim())) {
            Tools.showToast(FinancePlanActivity.this, "请输入出售价格");
            return;
        }else{
            financePlanParam.carRetailprice = edtSellPrice.getText().toString().trim();
        }
        if (TextUtils.isEmpty(edtBuyBackPrice.getText().toString().trim())) {
            Tools.showToast(FinancePlanActivity.this, "请输入回购价格");
            return;
        }else{
            financePlanParam.repurchasePrice = edtBuyBackPrice.getText().toString().trim();
        }

        if(!checkBuyBackPrice(mMinRepurchase,mMaxRepurchase,edtBuyBackPrice.getText().toString().trim())){
            return;
        }

        if(currentCarType == TYPE_SECOND_CAR){
            RequestManager.instance().confirmUploadFinancePlan(financePlanParam, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object result, NetException e) {
                    // Success is judged only by a null exception; the result is not read.
                    if(e == null){
                        Tools.showToast(FinancePlanActivity.this,"确认金融方案成功");
                        // Closes the screen after the success toast; the new-car branch below
                        // behaves the same with its own endpoint.
                        popActivity();
                    }else{
                        Tools.showErrorToast(FinancePlanActivity.this,e);
                    }
                }
            });
        }else if(currentCarType == TYPE_NEW_CAR){
            RequestManager.instance().confirmUploadNewCarFinancePlan(financePlanParam, new RequestManager.NetRequestHandler() {
                @Override
                public void onEnd(Object result, NetException e) {
                    if(e == null){
                        Tools.showToast(FinancePlanActivity.this,"确认金融方案成功");
                        popActivity();
                    }else{
                        Tools.showErrorToast(FinancePlanActivity.this,e);
                    }
                }
            });
        }

    }
}
