/*
 * Summary of a violation query: plate, time, total deducted points, violation count, total fine,
 * the violation items and a handling URL, with every scalar kept as a string.
 * ViolationsInquiryDetail2Info.getViolationsInquiryDetailInfo builds it and stores the totals and
 * count as decimal text such as "6".
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

public class ViolationsInquiryDetailInfo {
    /**
     车牌号
     查询时间
     扣分数
     违章数
     罚款

     violations

     address - 地址
     cause - 违章原因
     deductMarks - 扣分
     fine - 罚款
     time - 违章时间
     */
    private String carLicenseNumber;
    /**
     * That builder sets it from the response update_time, not from the time of any single
     * violation.
     */
    private String time;
    /**
     * Sum of the parsed point values of all items, as text.
     */
    private String deductMarks;
    /**
     * Number of entries in violations, as text.
     */
    private String violationNumber;
    /**
     * Sum of the parsed fines of all items, as text.
     */
    private String fine;
    /**
     * Empty but not null when getViolationsInquiryDetailInfo builds it from a response without
     * records.
     */
    private List<ViolationsInquiryDetailItemInfo> violations;
    private String disposeUrl;

    public String getCarLicenseNumber() {
        return carLicenseNumber;
    }

    public void setCarLicenseNumber(String carLicenseNumber) {
        this.carLicenseNumber = carLicenseNumber;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDeductMarks() {
        return deductMarks;
    }

    public void setDeductMarks(String deductMarks) {
        this.deductMarks = deductMarks;
    }

    public String getViolationNumber() {
        return violationNumber;
    }

    public void setViolationNumber(String violationNumber) {
        this.violationNumber = violationNumber;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public String getDisposeUrl() {
        return disposeUrl;
    }

    public void setDisposeUrl(String disposeUrl) {
        this.disposeUrl = disposeUrl;
    }

    public List<ViolationsInquiryDetailItemInfo> getViolations() {
        return violations;
    }

    public void setViolations(List<ViolationsInquiryDetailItemInfo> violations) {
        this.violations = violations;
    }


    /**
     * One violation holding the record's raw text; deductMarks and fine may be non-numeric,
     * because the builder keeps the text even when summing it fails.
     */
    public static class ViolationsInquiryDetailItemInfo {
        private String address;
        private String cause;
        private String deductMarks;
        private String fine;
        private String time;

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

        public String getCause() {
            return cause;
        }

        public void setCause(String cause) {
            this.cause = cause;
        }

        public String getDeductMarks() {
            return deductMarks;
        }

        public void setDeductMarks(String deductMarks) {
            this.deductMarks = deductMarks;
        }

        public String getFine() {
            return fine;
        }

        public void setFine(String fine) {
            this.fine = fine;
        }
    }

}
