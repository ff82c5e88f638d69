/*
 * Holds a stored violation query (plate, engine, car type, order number, raw result JSON and
 * handling URL) and turns it into a ViolationsInquiryDetailInfo summary.
 * getViolationsInquiryDetailInfo parses resultJson into the private ViolationsResponse. When its
 * status is "0", it maps each ViolationRecord to an item and sums points and fines along the way.
 * The private classes serve only as parse targets for that method.
 */
package cn.elvenia.secondhandcar.model.result;

import android.text.TextUtils;

import cn.elvenia.secondhandcar.Tools.Tools;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ViolationsInquiryDetail2Info {
    private String numberPlate;
    private String engine;
    private String carType;
    private String orderNo;
    /**
     * Raw response text, parsed again on every call to getViolationsInquiryDetailInfo; nothing is
     * cached.
     */
    private String resultJson;
    private String dealUrl;
    public String getNumberPlate() {
        return numberPlate;
    }
    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }
    public String getEngine() {
        return engine;
    }
    public void setEngine(String engine) {
        this.engine = engine;
    }
    public String getCarType() {
        return carType;
    }
    public void setCarType(String carType) {
        this.carType = carType;
    }
    public String getOrderNo() {
        return orderNo;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public String getResultJson() {
        return resultJson;
    }
    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }
    public String getDealUrl() {
        return dealUrl;
    }
    public void setDealUrl(String dealUrl) {
        this.dealUrl = dealUrl;
    }


    /**
     * Returns null when the text cannot be parsed, parses to nothing, or reports a status other
     * than "0"; otherwise returns a new summary built from the parsed records.
     */
    public ViolationsInquiryDetailInfo getViolationsInquiryDetailInfo() {
        String json = getResultJson();
        ViolationsResponse violationsResponse = null;
        // Any parse exception is swallowed, which leaves violationsResponse null so the method
        // falls through to return null.
        try {
            violationsResponse = Tools.gson.fromJson(json, ViolationsResponse.class);
        } catch (Exception e) {
        }
        // TextUtils.equals treats a null status as unequal, so a missing status also returns null.
        // Example: status "1" returns null even when records are present.
        if (violationsResponse != null && TextUtils.equals("0", violationsResponse.getStatus())) {
            List<ViolationsInquiryDetailInfo.ViolationsInquiryDetailItemInfo> violations = new ArrayList<ViolationsInquiryDetailInfo.ViolationsInquiryDetailItemInfo>();
            int mark = 0;
            int fine = 0;
            List<ViolationRecord> tempList = violationsResponse.getLists();
            // A missing lists array yields an empty item list, a count of "0" and totals of "0".
            if (tempList != null) {
                for (ViolationRecord temp : tempList) {
                    ViolationsInquiryDetailInfo.ViolationsInquiryDetailItemInfo item = new ViolationsInquiryDetailInfo.ViolationsInquiryDetailItemInfo();
                    item.setTime(temp.getTime());
                    item.setFine(temp.getFine());
                    item.setDeductMarks(temp.getPoint());
                    item.setCause(temp.getViolationType());
                    item.setAddress(temp.getAddress());
                    // Integer.valueOf throws on null, blank or decimal text such as "200.5"; that
                    // record then adds nothing to the total, while its item keeps the raw text.
                    // Example: points "3", "x" and "2" sum to 5.
                    try {
                        mark += Integer.valueOf(temp.getPoint());
                    } catch (Exception e) {
                    }
                    try {
                        fine += Integer.valueOf(temp.getFine());
                    } catch (Exception e) {
                    }
                    violations.add(item);
                }
            }

            // Counts every record, including those whose points or fine failed to parse.
            int num = violations.size();
            ViolationsInquiryDetailInfo info = new ViolationsInquiryDetailInfo();
            // The plate comes from this object rather than the response, while the time is the
            // response's update_time.
            info.setCarLicenseNumber(numberPlate);
            info.setViolationNumber(String.valueOf(num));
            info.setTime(violationsResponse.getUpdateTime());
            info.setFine(String.valueOf(fine));
            info.setDeductMarks(String.valueOf(mark));
            info.setViolations(violations);
            // dealUrl is passed through unchanged as the dispose URL.
            info.setDisposeUrl(dealUrl);
            return info;
        }
        return null;
    }

    /**
     * Parse target for resultJson: status decides success, the update_time key maps to updateTime,
     * and lists holds the records.
     */
    private class ViolationsResponse {
        private String status;

        @SerializedName("update_time")
        private String updateTime;

        private List<ViolationRecord> lists;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public List<ViolationRecord> getLists() {
            return lists;
        }

        public void setLists(List<ViolationRecord> lists) {
            this.lists = lists;
        }
    }

    /**
     * One violation as text; the violation_type key maps to violationType, and fine and point stay
     * strings that the caller sums.
     */
    private class ViolationRecord {
        private String time;
        private String address;
        private String fine;
        private String point;
        @SerializedName("violation_type")
        private String violationType;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFine() {
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getViolationType() {
            return violationType;
        }

        public void setViolationType(String violationType) {
            this.violationType = violationType;
        }
    }
}
