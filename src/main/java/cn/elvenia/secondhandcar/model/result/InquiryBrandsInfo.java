/*
 * Holds five fields and makes them Parcelable by writing them in a fixed order and reading them
 * back through CREATOR in that same order.
 */
package cn.elvenia.secondhandcar.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class InquiryBrandsInfo implements Parcelable{

    public String name;
    public String pinyin;
    public int id;
    public int is_engine;
    public int status;


    /**
     * The write order of name, pinyin, id, is_engine and status must match createFromParcel
     * exactly; a new field goes at the same position in both, or every later value lands in the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeInt(this.id);
        dest.writeInt(this.is_engine);
        dest.writeInt(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InquiryBrandsInfo> CREATOR = new Creator<InquiryBrandsInfo>() {
        @Override
        public InquiryBrandsInfo createFromParcel(Parcel source) {
            InquiryBrandsInfo inquiryBrandsInfo = new InquiryBrandsInfo();
            inquiryBrandsInfo.name = source.readString();
            inquiryBrandsInfo.pinyin = source.readString();
            inquiryBrandsInfo.id = source.readInt();
            inquiryBrandsInfo.is_engine = source.readInt();
            inquiryBrandsInfo.status = source.readInt();

            return inquiryBrandsInfo;
        }

        @Override
        public InquiryBrandsInfo[] newArray(int size) {
            return new InquiryBrandsInfo[size];
        }
    };
}
