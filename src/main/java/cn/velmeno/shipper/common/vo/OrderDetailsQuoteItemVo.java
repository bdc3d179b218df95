/*
 * Holds six strings for one quote entry (assess, tel, real_name, quote, quote_id and portrait) and
 * passes them through Parcel. The protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The getters and setters store and return values without checks.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailsQuoteItemVo extends BaseVo {
    private String assess;
    private String tel;
    private String real_name;
    /**
     * Kept as a string, so this class does no numeric conversion on the quoted value.
     */
    private String quote;
    private String quote_id;
    private String portrait;

    public void setAssess(String assess) {
        this.assess = assess;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAssess() {
        return assess;
    }

    public String getTel() {
        return tel;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getQuote() {
        return quote;
    }

    public String getQuote_id() {
        return quote_id;
    }

    public String getPortrait() {
        return portrait;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six values are strings, so these writes must keep the exact order of the reads
        // below. A swap, for instance of quote and quote_id here alone, would not fail but would
        // exchange the two values on the reading side.
        dest.writeString(this.assess);
        dest.writeString(this.tel);
        dest.writeString(this.real_name);
        dest.writeString(this.quote);
        dest.writeString(this.quote_id);
        dest.writeString(this.portrait);
    }

    public OrderDetailsQuoteItemVo() {
    }

    /**
     * Mirrors writeToParcel one read per write; null strings come back as null.
     */
    protected OrderDetailsQuoteItemVo(Parcel in) {
        this.assess = in.readString();
        this.tel = in.readString();
        this.real_name = in.readString();
        this.quote = in.readString();
        this.quote_id = in.readString();
        this.portrait = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild entries; newArray supplies typed arrays.
     */
    public static final Parcelable.Creator<OrderDetailsQuoteItemVo> CREATOR = new Parcelable.Creator<OrderDetailsQuoteItemVo>() {
        @Override
        public OrderDetailsQuoteItemVo createFromParcel(Parcel source) {
            return new OrderDetailsQuoteItemVo(source);
        }

        @Override
        public OrderDetailsQuoteItemVo[] newArray(int size) {
            return new OrderDetailsQuoteItemVo[size];
        }
    };
}
