/*
 * Holds one record of eight strings (lat, lng, two descriptions, create_time, exception_desc,
 * etype and remark) plus a list of image strings, and passes it through Parcel. writeToParcel
 * writes the strings and then the list, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in that same order. The getters and setters store and return values
 * without parsing or checks.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetailsErrorVo extends BaseVo {
    /**
     * Coordinates are kept as strings; this class neither parses nor range-checks them.
     */
    private String lat;
    private String lng;
    private String desc;
    private String detail_desc;
    private String create_time;
    private String exception_desc;
    private String etype;
    private String remark;
    /**
     * Null until set; the parcel code writes and reads it as a string list, so only strings
     * survive the round trip.
     */
    private List<String> image;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail_desc(String detail_desc) {
        this.detail_desc = detail_desc;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setException_desc(String exception_desc) {
        this.exception_desc = exception_desc;
    }

    public void setEtype(String etype) {
        this.etype = etype;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetail_desc() {
        return detail_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getException_desc() {
        return exception_desc;
    }

    public String getEtype() {
        return etype;
    }

    public List<String> getImage() {
        return image;
    }

    public OrderDetailsErrorVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel is positional, so these nine writes must match the nine reads in the Parcel
        // constructor one for one.
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.desc);
        dest.writeString(this.detail_desc);
        dest.writeString(this.create_time);
        dest.writeString(this.exception_desc);
        dest.writeString(this.etype);
        // remark is written after etype even though its getter and setter are declared first; the
        // read of remark sits at the same position.
        dest.writeString(this.remark);
        // writeStringList stores a count and then each string; a null list is read back as null,
        // while a non-null list comes back as a new ArrayList.
        dest.writeStringList(this.image);
    }

    protected OrderDetailsErrorVo(Parcel in) {
        this.lat = in.readString();
        this.lng = in.readString();
        this.desc = in.readString();
        this.detail_desc = in.readString();
        this.create_time = in.readString();
        this.exception_desc = in.readString();
        this.etype = in.readString();
        this.remark = in.readString();
        // createStringArrayList builds the list from the stored count, so no list needs to exist
        // beforehand.
        this.image = in.createStringArrayList();
    }

    /**
     * Android looks up this static field by name to rebuild the record; createFromParcel delegates
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<OrderDetailsErrorVo> CREATOR = new Parcelable.Creator<OrderDetailsErrorVo>() {
        @Override
        public OrderDetailsErrorVo createFromParcel(Parcel source) {
            return new OrderDetailsErrorVo(source);
        }

        @Override
        public OrderDetailsErrorVo[] newArray(int size) {
            return new OrderDetailsErrorVo[size];
        }
    };
}
