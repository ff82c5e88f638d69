/*
 * Shows a vehicle's violation query result as one list: a summary header row, then one row per
 * violation, or a single empty-state row when there are none. setData copies the summary strings
 * and the violation list into fields and refreshes. getItemCount, getItemViewType and the holders'
 * run methods all read those fields, so they must agree that the header takes position 0. The
 * header's dispose button opens ActivityWebActivity with disposeUrl.
 */
package cn.elvenia.secondhandcar.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.elvenia.secondhandcar.Activities.ActivityWebActivity;
import cn.elvenia.secondhandcar.Tools.BaseActivity;
import cn.elvenia.secondhandcar.model.result.ViolationsInquiryDetailInfo;
import cn.elvenia.ustcar.R;

import java.util.ArrayList;
import java.util.List;

public class ViolationsInquiryDetailAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter and only cleared and refilled, never replaced, so holders always read
     * the current contents.
     */
    private List<ViolationsInquiryDetailInfo.ViolationsInquiryDetailItemInfo> violations = new ArrayList<>();
    private String strCarLicenseNumber;
    private String strTime;
    private String strDeductMarks;
    private String strViolationNumber;
    private String strFine;
    /**
     * Stays false until the first setData, so the list shows no rows before data arrives.
     */
    private boolean showTop;
    private BaseActivity activity;
    private String disposeUrl;

    public ViolationsInquiryDetailAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Every field is reset to an empty string first, so a null result, or a failed earlier one,
     * leaves no values from the previous result. Each getter's value is then stored as returned,
     * which may itself be null.
     */
    public void setData(ViolationsInquiryDetailInfo data) {
        showTop = true;

        strCarLicenseNumber = "";
        strTime = "";
        strDeductMarks = "";
        strViolationNumber = "";
        strFine = "";
        disposeUrl = "";

        violations.clear();

        if (data != null) {
            strCarLicenseNumber = data.getCarLicenseNumber();
            strTime = data.getTime();
            strDeductMarks = data.getDeductMarks();
            strViolationNumber = data.getViolationNumber();
            strFine = data.getFine();
            disposeUrl = data.getDisposeUrl();

            if (data.getViolations() != null) {
                violations.addAll(data.getViolations());
            }
        }

        // With no violations the dispose link is dropped, so TopViewHolder.run hides the button
        // even if the result carried a URL.
        if (violations.isEmpty()) {
            disposeUrl = "";
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header, type 2 the empty-state row and type 3 a violation row. Past
        // position 0 the type depends only on whether the list is empty.
        if (showTop && position == 0) {
            return 1;
        } else if (violations.isEmpty()) {
            return 2;
        } else {
            return 3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());

        if (1 == viewType) {
            return new TopViewHolder(mInflater.inflate(R.layout.item_top_violations_inquiry_detail, parent, false));
        } else if (2 == viewType) {
            return new EmptyViewHolder(mInflater.inflate(R.layout.item_empty_violations_inquiry_detail, parent, false));
        } else {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_violations_inquiry_detail, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopViewHolder) {
            ((TopViewHolder) holder).run(position);
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).run(position);
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).run(position);
        }
    }

    @Override
    public int getItemCount() {
        // Worked counts: with the header and 3 violations, 1 + 3 = 4 rows, where positions 1 to 3
        // map to violations 0 to 2. With the header and no violations, 1 + 1 = 2 rows, the header
        // and the empty row. Before setData the count is 0.
        int count = 0;
        if (showTop) {
            count++;
            if (violations.isEmpty()) {
                count++;
            }
        }

        return count + violations.size();
    }

    private class TopViewHolder extends RecyclerView.ViewHolder {
        private TextView carLicenseNumber;
        private TextView time;
        private TextView deductMarks;
        private TextView violationNumber;
        private TextView fine;
        private TextView dispose;

        public TopViewHolder(View itemView) {
            super(itemView);
            carLicenseNumber = (TextView) itemView.findViewById(R.id.car_license_number);
            time = (TextView) itemView.findViewById(R.id.time);
            deductMarks = (TextView) itemView.findViewById(R.id.deduct_marks);
            violationNumber = (TextView) itemView.findViewById(R.id.violation_number);
            fine = (TextView) itemView.findViewById(R.id.fine);
            dispose = (TextView) itemView.findViewById(R.id.dispose);

            // Set once per holder. It reads disposeUrl at click time, so it always uses the value
            // from the latest setData.
            dispose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ActivityWebActivity.class);
                    intent.putExtra("Web_Url", disposeUrl);
                    activity.pushActivity(intent);
                }
            });
        }

        /**
         * Ignores position and fills the header from the adapter's summary fields.
         */
        public void run(int position) {
            if (TextUtils.isEmpty(disposeUrl)) {
                dispose.setVisibility(View.GONE);
            } else {
                dispose.setVisibility(View.VISIBLE);
            }
            carLicenseNumber.setText(strCarLicenseNumber);
            // The update time is prefixed with its label; a null time shows as the text "null"
            // after the label.
            time.setText("更新时间：" + strTime);
            deductMarks.setText(strDeductMarks);
            violationNumber.setText(strViolationNumber);
            fine.setText(strFine);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView address;
        private TextView cause;
        private TextView deductMarks;
        private TextView fine;

        public ItemViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            address = (TextView) itemView.findViewById(R.id.address);
            cause = (TextView) itemView.findViewById(R.id.cause);
            deductMarks = (TextView) itemView.findViewById(R.id.deduct_marks);
            fine = (TextView) itemView.findViewById(R.id.fine);
        }

        public void run(int position) {
            // Subtracting one turns the adapter position into a list index by skipping the header.
            // Any exception is swallowed, leaving the row with whatever text it had before.
            try {
                if (showTop)
                    position--;
                ViolationsInquiryDetailInfo.ViolationsInquiryDetailItemInfo info = violations.get(position);
                time.setText(info.getTime());
                address.setText(info.getAddress());
                cause.setText(info.getCause());
                deductMarks.setText(info.getDeductMarks());
                // The fine is prefixed with the yuan sign.
                fine.setText("¥ " + info.getFine());
            } catch (Exception e) {
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The empty-state layout is static, so there is nothing to bind.
         */
        public void run(int position) {

        }
    }
}
