/*
 * Holds three strings, name, code and id, and makes them Parcelable.
 */
package cn.elvenia.secondhandcar.model.result;

import android.os.Parcel;
import android.os.Parcelable;

public class InsuranceCompanyInfo implements Parcelable{
    public String name;
    public String code;
    public String id;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, code, name, which differs from the declaration order; createFromParcel reads in
     * this same order, and both must change together or values shift into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
    }
    public static final Creator<InsuranceCompanyInfo> CREATOR = new Creator<InsuranceCompanyInfo>() {
        @Override
        public InsuranceCompanyInfo createFromParcel(Parcel source) {
            InsuranceCompanyInfo insuranceCompanyInfo = new InsuranceCompanyInfo();
            insuranceCompanyInfo.id = source.readString();
            insuranceCompanyInfo.code = source.readString();
            insuranceCompanyInfo.name = source.readString();

            return insuranceCompanyInfo;
        }

        @Override
        public InsuranceCompanyInfo[] newArray(int size) {
            return new InsuranceCompanyInfo[size];
        }
    };
}
