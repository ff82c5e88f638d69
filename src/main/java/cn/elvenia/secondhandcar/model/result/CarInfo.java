/*
 * Car listing record with private fields behind getter and setter pairs; it extends BaseInfo, so
 * each instance also carries code, success, data and msg. Prices and mileage are doubles, the
 * plate date, sale time and create time are java.util.Date values, and the image URLs are a list
 * of strings. Each setter writes one field and each getter reads it back with no checks, so null
 * and any number pass through unchanged.
 */
package cn.elvenia.secondhandcar.model.result;

import java.util.Date;
import java.util.List;

public class CarInfo extends BaseInfo {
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
     * Holds whatever list reference is passed in; the getter returns that same list, so changes a
     * caller makes to it show up in this record.
     */
    private List<String> ImgUrl;
    private int BrandId;
    private int SeriesId;
    private int ModelId;
    private double Price;
    private double LowPrice;
    private double NewPrice;
    private double Mileage;
    private Date CardDate;
    private int Color;
    private int Status;
    private int Output;
    private int ModelStatus;
    private int SaleType;
    private Date SaleTime;
    private Date CreateTime;
    private int OrigCarId;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        // The field Id and the parameter id differ only in letter case, so the plain assignment
        // writes the field without needing this.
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
     * Takes an int that widens to double, so a value set here is always whole: setPrice(12) stores
     * 12.0, and a fractional price cannot come through this method.
     */
    public void setPrice(int price) {
        Price = price;
    }

    public double getLowPrice() {
        return LowPrice;
    }

    /**
     * Same int-to-double widening as setPrice: 9 is stored as 9.0.
     */
    public void setLowPrice(int lowPrice) {
        LowPrice = lowPrice;
    }

    public double getNewPrice() {
        return NewPrice;
    }

    /**
     * Also widens an int, so only whole new prices can be set here.
     */
    public void setNewPrice(int newPrice) {
        NewPrice = newPrice;
    }

    public double getMileage() {
        return Mileage;
    }

    /**
     * The int parameter widens into the double field, so 20000 is stored as 20000.0.
     */
    public void setMileage(int mileage) {
        Mileage = mileage;
    }

    public Date getCardDate() {
        return CardDate;
    }

    /**
     * Stores the given Date itself, not a copy, so later changes to that Date object change this
     * record too.
     */
    public void setCardDate(Date cardDate) {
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

    public int getOutput() {
        return Output;
    }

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

    public Date getSaleTime() {
        return SaleTime;
    }

    /**
     * Like setCardDate, this keeps the caller's Date instance, as does setCreateTime.
     */
    public void setSaleTime(Date saleTime) {
        SaleTime = saleTime;
    }

    public Date getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Date createTime) {
        CreateTime = createTime;
    }

    public int getOrigCarId() {
        return OrigCarId;
    }

    public void setOrigCarId(int origCarId) {
        OrigCarId = origCarId;
    }
}
