/*
 * Waits for a credit report by polling the server. The fragment is itself the Runnable posted
 * through CommonTask: first when the view is set up, and again after each failed check. Each run
 * sends creditTimeJudge; a success opens FinancePlanConfirmActivity with data from the host
 * intent, while an error is toasted and the poll is rescheduled. Destroying the view cancels any
 * pending run, and the complete button closes the host activity.
 */
package cn.elvenia.secondhandcar.Activities.credit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elvenia.secondhandcar.Activities.FinancePlanConfirmActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.Tools.BaseFragment;
import cn.elvenia.secondhandcar.Tools.Tools;
import cn.elvenia.secondhandcar.net.RequestManager;
import cn.elvenia.ustcar.R;
import cn.elvenia.utilities.concurrent.CommonTask;
import cn.elvenia.utilities.networks.NetException;

public class CreditWaitReportFragment extends BaseFragment implements Runnable {

    private final int mTotalInterval = 60;
    @Bind(R.id.btn_complete)
    Button btnComplete;

    public static CreditWaitReportFragment newInstance() {
        CreditWaitReportFragment fragment10 = new CreditWaitReportFragment();
        Bundle args = new Bundle();
        fragment10.setArguments(args);
        return fragment10;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mLayoutId = R.layout.activity_personal_credit_11;
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void setupView() {
        super.setupView();
        startTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        popActivity();
    }

    /**
     * The delay is 30 * 1000L = 30,000 ms, and the long suffix keeps the product a long. With
     * repeated errors the checks run near 30, 60 and 90 s after setup, plus the time each request
     * takes.
     */
    private void startTimer() {
        CommonTask.postDelay(this, 30 * 1000L);
    }

    /**
     * Uses the same delay as startTimer and is called from the callback to schedule the next
     * check.
     */
    private void continueTimer() {
        CommonTask.postDelay(this, 30 * 1000L);
    }

    /**
     * Cancels by the same Runnable instance that was posted, which is this fragment, so no
     * separate handle is kept.
     */
    private void stopTimer() {
        CommonTask.cancel(this);
    }

    @Override
    public void run() {
        judgeCreditTime();
    }

    private void judgeCreditTime() {
        RequestManager.instance().creditTimeJudge(new RequestManager.NetRequestHandler() {
            @Override
            public void onEnd(Object result, NetException e) {
                // A response with no exception means the report is ready. The car id, car flag and
                // business id are read from the host intent under the same keys that
                // PersonalCreditActivity defines. Polling goes on only while the view exists and
                // the report is not ready.
                if (getActivity() == null || getView() == null) {
                    return;
                }
                // An error reschedules the poll before it is toasted, so polling continues
                // whatever the error code is.
                if (e != null) {
                    continueTimer();
                }
                if (e == null) {
                    String carId = getActivity().getIntent().getStringExtra("key_car_id");
                    String flageCar = getActivity().getIntent().getStringExtra("key_car_flag");
                    String businessId = getActivity().getIntent().getStringExtra("key_businessId");
                    // Requires the host to be a BaseActivity, or the cast throws.
                    FinancePlanConfirmActivity.goActivity((BaseActivity) getActivity(), carId, flageCar, businessId);
                } else if (e.getCode() == 101) {
                    Tools.showErrorToast(getActivity(), e);
                } else if (e.getCode() == 102) {
                    Tools.showErrorToast(getActivity(), e);
                } else {
                    Tools.showErrorToast(getActivity(), e);
                }
            }
        });
    }

}
