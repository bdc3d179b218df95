/*
 * Parcelable row for a message list. Its string fields hold the order, status, viewed and
 * exception flags, times, and system-message ids, and an int msgType sits beside the string mtype.
 * The fields are declared in two places in the class, but only the order in writeToParcel matters.
 * The Parcel constructor reads the same twelve values in that order.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgListItemVo extends BaseVo {

    private String is_exception;
    private String order_status;
    /**
     * The default "1" holds only for objects made with the no-arg constructor. The Parcel
     * constructor overwrites it with whatever was written, null included.
     */
    private String is_viewed = "1";

    public String getIs_exception() {
        return is_exception;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setIs_exception(String is_exception) {
        this.is_exception = is_exception;
    }

    public String getSys_id() {
        return sys_id;
    }

    public void setSys_id(String sys_id) {
        this.sys_id = sys_id;
    }

    public String getUserMsg_id() {
        return userMsg_id;
    }

    public void setUserMsg_id(String userMsg_id) {
        this.userMsg_id = userMsg_id;
    }

    public String getSys_url() {
        return sys_url;
    }

    public void setSys_url(String sys_url) {
        this.sys_url = sys_url;
    }

    public String getIs_viewed() {
        return is_viewed;
    }

    public void setIs_viewed(String is_viewed) {
        this.is_viewed = is_viewed;
    }

    /**
     * Same rule as is_viewed: the "0" default applies to new objects, while parcelling carries the
     * current value.
     */
    private String mtype = "0";

    private String create_time;

    private String message;

    private String order_sn;

    private String expire_time;

    private int msgType;

    /**
     * These three are written last, after msgType, whatever their declaration position.
     */
    private String sys_url;
    private String sys_id;
    private String userMsg_id;

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public MsgListItemVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is is_viewed, mtype, create_time, message, order_sn, order_status,
        // is_exception, expire_time, msgType, sys_url, sys_id, userMsg_id. msgType is the only
        // int, so putting it in a different place on either side throws off every read after it.
        dest.writeString(this.is_viewed);
        dest.writeString(this.mtype);
        dest.writeString(this.create_time);
        dest.writeString(this.message);
        dest.writeString(this.order_sn);
        dest.writeString(this.order_status);
        dest.writeString(this.is_exception);
        dest.writeString(this.expire_time);
        dest.writeInt(this.msgType);
        dest.writeString(this.sys_url);
        dest.writeString(this.sys_id);
        dest.writeString(this.userMsg_id);
    }

    /**
     * Rebuilds an item in writeToParcel's order; CREATOR below calls it.
     */
    protected MsgListItemVo(Parcel in) {
        this.is_viewed = in.readString();
        this.mtype = in.readString();
        this.create_time = in.readString();
        this.message = in.readString();
        this.order_sn = in.readString();
        this.order_status = in.readString();
        this.is_exception = in.readString();
        this.expire_time = in.readString();
        this.msgType = in.readInt();
        this.sys_url = in.readString();
        this.sys_id = in.readString();
        this.userMsg_id = in.readString();
    }

    public static final Parcelable.Creator<MsgListItemVo> CREATOR = new Parcelable.Creator<MsgListItemVo>() {
        @Override
        public MsgListItemVo createFromParcel(Parcel source) {
            return new MsgListItemVo(source);
        }

        @Override
        public MsgListItemVo[] newArray(int size) {
            return new MsgListItemVo[size];
        }
    };
}
