/*
 * Holds the form values for an annual-inspection agency order as a plain bean, each value a string
 * set and read through its own accessor pair.
 */
package cn.elvenia.secondhandcar.model.params;

/**
 * 年检代办订单：服务类型、城市、联系人、预约时间、车牌、地址，以及保单两张和行驶证的图片地址
 */
public class AtYearCheckSubmitParam {
    /**
     * The class does not extend BaseParam, and its fields are private, so BaseParam.toMap, which
     * reads only public fields, would find nothing here.
     */
    private String title;
    private String cityId;
    private String type;
    private String name;
    private String phone;
    /**
     * date and timeQuantum are stored as given; no format is checked here.
     */
    private String date;
    private String timeQuantum;
    private String carNo;
    private String address;
    /**
     * The three image fields take any string, null included; nothing here checks that a path is
     * set.
     */
    private String baodan1Path;
    private String baodan2Path;
    private String xingshizhengPath;

    public String getTitle() {
        return title;
    }

    /**
     * Setters only store the value, with no trimming, validation or null check.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTimeQuantum() {
        return timeQuantum;
    }

    public void setTimeQuantum(String timeQuantum) {
        this.timeQuantum = timeQuantum;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBaodan1Path() {
        return baodan1Path;
    }

    public void setBaodan1Path(String baodan1Path) {
        this.baodan1Path = baodan1Path;
    }

    public String getBaodan2Path() {
        return baodan2Path;
    }

    public void setBaodan2Path(String baodan2Path) {
        this.baodan2Path = baodan2Path;
    }

    public String getXingshizhengPath() {
        return xingshizhengPath;
    }

    public void setXingshizhengPath(String xingshizhengPath) {
        this.xingshizhengPath = xingshizhengPath;
    }
}
