/*
 * Parcelable summary of one order for a list row. It holds order number, status as an int, start
 * and end addresses, goods name, weight and volume as doubles, and order time. writeToParcel and
 * the Parcel constructor handle the eight fields in the same order, and CREATOR rebuilds instances
 * from a parcel.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class MyOrderListItemInfo extends BaseVo {
    private String orderNum;

    /**
     * An int status that is 0 when never set.
     */
    private int orderStatus;

    private String goodsStartAdr;

    private String goodsEndAdr;

    private String goodsName;

    /**
     * A double, so it is parcelled with writeDouble and reads back as 0.0 when unset.
     */
    private double goodsWight;

    private double goodsVolume;

    private String orderTime;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getGoodsStartAdr() {
        return goodsStartAdr;
    }

    public void setGoodsStartAdr(String goodsStartAdr) {
        this.goodsStartAdr = goodsStartAdr;
    }

    public String getGoodsEndAdr() {
        return goodsEndAdr;
    }

    public void setGoodsEndAdr(String goodsEndAdr) {
        this.goodsEndAdr = goodsEndAdr;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsWight() {
        return goodsWight;
    }

    public void setGoodsWight(double goodsWight) {
        this.goodsWight = goodsWight;
    }

    public double getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(double goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mixed types in a fixed order: string, int, three strings, two doubles, string. The
        // constructor must match, because reading an int or double where a string was written
        // misreads every later value.
        dest.writeString(this.orderNum);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.goodsStartAdr);
        dest.writeString(this.goodsEndAdr);
        dest.writeString(this.goodsName);
        dest.writeDouble(this.goodsWight);
        dest.writeDouble(this.goodsVolume);
        dest.writeString(this.orderTime);
    }

    public MyOrderListItemInfo() {
    }

    /**
     * Reads the eight values in write order, with goodsWight before goodsVolume, both as doubles.
     */
    protected MyOrderListItemInfo(Parcel in) {
        this.orderNum = in.readString();
        this.orderStatus = in.readInt();
        this.goodsStartAdr = in.readString();
        this.goodsEndAdr = in.readString();
        this.goodsName = in.readString();
        this.goodsWight = in.readDouble();
        this.goodsVolume = in.readDouble();
        this.orderTime = in.readString();
    }

    /**
     * Android uses this to rebuild the object, and newArray to size typed arrays.
     */
    public static final Parcelable.Creator<MyOrderListItemInfo> CREATOR = new Parcelable
            .Creator<MyOrderListItemInfo>() {
        @Override
        public MyOrderListItemInfo createFromParcel(Parcel source) {
            return new MyOrderListItemInfo(source);
        }

        @Override
        public MyOrderListItemInfo[] newArray(int size) {
            return new MyOrderListItemInfo[size];
        }
    };
}
