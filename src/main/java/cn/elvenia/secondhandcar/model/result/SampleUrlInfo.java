/*
 * Holds five strings behind getters and setters. None has an initializer, so each getter returns
 * null until its setter runs.
 */
package cn.elvenia.secondhandcar.model.result;

public class SampleUrlInfo {
    private String questionUrl;
    private String sampleUrl;
    private String checkBrand;
    private String payUrl;
    private String dealerGift;

    /**
     * Accessors add no checks or conversions; passing null to a setter stores null.
     */
    public String getQuestionUrl() {
        return questionUrl;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public String getSampleUrl() {
        return sampleUrl;
    }

    public void setSampleUrl(String sampleUrl) {
        this.sampleUrl = sampleUrl;
    }

    public String getCheckBrand() {
        return checkBrand;
    }

    public void setCheckBrand(String checkBrand) {
        this.checkBrand = checkBrand;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getDealerGift() {
        return dealerGift;
    }

    public void setDealerGift(String dealerGift) {
        this.dealerGift = dealerGift;
    }
}
