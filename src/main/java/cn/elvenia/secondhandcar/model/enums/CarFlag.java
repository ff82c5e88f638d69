/*
 * Wraps the car-kind codes "0", "1" and "2" as constants; getFlag() returns the code as a string,
 * not the ordinal.
 */
package cn.elvenia.secondhandcar.model.enums;

/**
 * 车的标识：0-标识普通二手车 1-标识金融二手车  2-标识新车金融
 */
public enum CarFlag {
    NORMAL_CAR("0"), FINANCE_SECOND_CAR("1"), FINANCE_NEW_CAR("2");

    private String flag = "";
    CarFlag(String flag){
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
