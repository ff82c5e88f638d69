package cn.elvenia.secondhandcar.model.result;

public class CarShiBieReportInfo {

    /**
     * title : test
     * content : <p>adaasdasdasasd</p>
     */

    public String title;
    /**
     * content holds HTML markup, as the sample shows, not plain text.
     */
    public String content;
}
