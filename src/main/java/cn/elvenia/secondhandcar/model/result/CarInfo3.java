/*
 * Car listing record with private fields behind getter and setter pairs; it extends BaseInfo, so
 * each instance also carries code, success, data and msg. Prices, mileage and Output are doubles,
 * while the plate date, sale time and create time are kept as plain strings with no parsing or
 * format check. Setters assign without validation, so null or any number is stored as given.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.List;

public class CarInfo3 extends BaseInfo {
    /*
    * @Id int 汽车id
    * @Title string 标题
    * @UserName string 姓名
    * @UserId int 用户id
    * @PhoneNum string 手机号
    * @CityCode string *城市拼音
    * @CityName string 城市
    * @ImgUrl List<String> *汽车图片
    * @BrandId int 品牌id
    * @SeriesId int 车系id
    * @ModelId int 车型id
    * @Price decimal 价格
    * @LowPrice decimal 最低价格
    * @NewPrice decimal 新车价格
    * @Mileage decimal 汽车里程
    * @CardDate datetime 上牌时间
    * @Color int 颜色
    * @Status int 时间状态（0=正常，1=过期）
    * @Output int 排量
    * @ModelStatus int 车型（0=普通，1=强卖）
    * @SaleType int 汽车状态（2边根不，0=在售，1=售罄，2=增量）
    * @SaleTime datetime SaleTime
    * @CreateTime datetime CreateTime
    * @OrigCarId int  原车id
    */
    private int Id;
    private String Title;
    private String UserName;
    private int UserId;
    private String PhoneNum;
    private String CityCode;
    private String CityName;
    /**
     * Holds the caller's list reference; getImgUrl hands back that same list, so edits made
     * through either side affect this record.
     */
    private List<String> ImgUrl;
    private int BrandId;
    private int SeriesId;
    private int ModelId;
    private double Price;
    private double LowPrice;
    private double NewPrice;
    private double Mileage;
    /**
     * Dates stay as text, so ordering records by date means parsing these strings first; a plain
     * string compare matches date order only when both use one zero-padded, year-first format.
     */
    private String CardDate;
    private int Color;
    private int Status;
    private double Output;
    private int ModelStatus;
    private int SaleType;
    private String SaleTime;
    private String CreateTime;
    private int OrigCarId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        // The field Id and the parameter id differ only in letter case, so the assignment reaches
        // the field without this.
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getPhoneNum() {
        return PhoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        PhoneNum = phoneNum;
    }

    public String getCityCode() {
        return CityCode;
    }

    public void setCityCode(String cityCode) {
        CityCode = cityCode;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public List<String> getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        ImgUrl = imgUrl;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public int getSeriesId() {
        return SeriesId;
    }

    public void setSeriesId(int seriesId) {
        SeriesId = seriesId;
    }

    public int getModelId() {
        return ModelId;
    }

    public void setModelId(int modelId) {
        ModelId = modelId;
    }

    public double getPrice() {
        return Price;
    }

    /**
     * The int argument widens to double: setPrice(7) stores 7.0, so a price with a fractional part
     * cannot be set through this method.
     */
    public void setPrice(int price) {
        Price = price;
    }

    public double getLowPrice() {
        return LowPrice;
    }

    /**
     * Same widening as setPrice, so a value set here is always whole.
     */
    public void setLowPrice(int lowPrice) {
        LowPrice = lowPrice;
    }

    public double getNewPrice() {
        return NewPrice;
    }

    /**
     * Also takes an int, so only whole new prices pass through.
     */
    public void setNewPrice(int newPrice) {
        NewPrice = newPrice;
    }

    public double getMileage() {
        return Mileage;
    }

    /**
     * 20000 becomes 20000.0; no fractional mileage can be set through this setter.
     */
    public void setMileage(int mileage) {
        Mileage = mileage;
    }

    public String getCardDate() {
        return CardDate;
    }

    public void setCardDate(String cardDate) {
        CardDate = cardDate;
    }

    public int getColor() {
        return Color;
    }

    public void setColor(int color) {
        Color = color;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public double getOutput() {
        return Output;
    }

    /**
     * Output is a double yet this setter takes int, so setOutput(2) stores 2.0 and a value like
     * 1.5 cannot be passed in.
     */
    public void setOutput(int output) {
        Output = output;
    }

    public int getModelStatus() {
        return ModelStatus;
    }

    public void setModelStatus(int modelStatus) {
        ModelStatus = modelStatus;
    }

    public int getSaleType() {
        return SaleType;
    }

    public void setSaleType(int saleType) {
        SaleType = saleType;
    }

    public String getSaleTime() {
        return SaleTime;
    }

    /**
     * SaleTime and CreateTime are likewise stored as the given text.
     */
    public void setSaleTime(String saleTime) {
        SaleTime = saleTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getOrigCarId() {
        return OrigCarId;
    }

    public void setOrigCarId(int origCarId) {
        OrigCarId = origCarId;
    }
}
