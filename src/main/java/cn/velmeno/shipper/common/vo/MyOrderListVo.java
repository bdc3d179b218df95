/*
 * Holds one page of a listing, made of paging values plus a list of entries, and moves it between
 * Android components through Parcel. Three types do this: the outer object, DataEntity and the
 * nested ExceptionEntity. Each one's writeToParcel appends its fields in a fixed order, and its
 * protected Parcel constructor, reached through the static CREATOR, reads them back in that same
 * order. Nesting follows the types: the outer writeToParcel writes the DataEntity list, and each
 * DataEntity writes its ExceptionEntity, so unparceling rebuilds the whole tree. The setters and
 * getters only store and return fields, with no checks or conversions.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseVo must declare describeContents and writeToParcel, since each override here compiles
 * against it. The paging values mix types: total, current_page and page_size are strings while
 * total_page is an int. An unset total_page therefore reads as 0 rather than null, and the parcel
 * code writes and reads it with writeInt and readInt, not as a string.
 */
public class MyOrderListVo extends BaseVo {
    private String total;
    private int total_page;
    private String current_page;
    private String page_size;
    /**
     * Null when an instance is built with the no-arg constructor and setData is never called;
     * after a Parcel round trip it is a fresh ArrayList, because the Parcel constructor creates
     * one before reading into it.
     */
    private List<DataEntity> data;

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public int getTotal_page() {
        return total_page;
    }

    public String getCurrent_page() {
        return current_page;
    }

    public String getPage_size() {
        return page_size;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One entry in the page. Its writeToParcel and Parcel constructor handle 18 values in this
     * order: twelve strings from order_sn to is_exception, then the exception object, then three
     * strings from cancel_time to goods_delivery_date, then the ints quote_person_count and
     * is_expire.
     */
    public static class DataEntity extends BaseVo{
        private String order_sn;
        private String consignee_address;
        private String consignor_address;
        private String order_status;
        private String order_quote_status;
        private String order_assign_status;
        private String goods_attr_desc;
        private String goods_name;
        private String volume;
        private String weight;
        private String is_assessed;
        private String is_exception;
        /**
         * May be null; writeParcelable records the null and readParcelable returns null for it, so
         * a missing record comes back as null after the round trip.
         */
        private ExceptionEntity exception;
        private String cancel_time;
        private String create_time;
        private String goods_delivery_date;
        /**
         * Primitive, so it reads as 0 when never set, unlike the string fields, which stay null.
         */
        private int quote_person_count;

        private int is_expire;

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setConsignee_address(String consignee_address) {
            this.consignee_address = consignee_address;
        }

        public int getIs_expire() {
            return is_expire;
        }

        public void setIs_expire(int is_expire) {
            this.is_expire = is_expire;
        }

        public void setConsignor_address(String consignor_address) {
            this.consignor_address = consignor_address;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrder_quote_status(String order_quote_status) {
            this.order_quote_status = order_quote_status;
        }

        public void setOrder_assign_status(String order_assign_status) {
            this.order_assign_status = order_assign_status;
        }

        public void setGoods_attr_desc(String goods_attr_desc) {
            this.goods_attr_desc = goods_attr_desc;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setIs_assessed(String is_assessed) {
            this.is_assessed = is_assessed;
        }

        public void setIs_exception(String is_exception) {
            this.is_exception = is_exception;
        }

        public void setException(ExceptionEntity exception) {
            this.exception = exception;
        }

        public void setCancel_time(String cancel_time) {
            this.cancel_time = cancel_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setGoods_delivery_date(String goods_delivery_date) {
            this.goods_delivery_date = goods_delivery_date;
        }

        public void setQuote_person_count(int quote_person_count) {
            this.quote_person_count = quote_person_count;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getConsignee_address() {
            return consignee_address;
        }

        public String getConsignor_address() {
            return consignor_address;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_quote_status() {
            return order_quote_status;
        }

        public String getOrder_assign_status() {
            return order_assign_status;
        }

        public String getGoods_attr_desc() {
            return goods_attr_desc;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getVolume() {
            return volume;
        }

        public String getWeight() {
            return weight;
        }

        public String getIs_assessed() {
            return is_assessed;
        }

        public String getIs_exception() {
            return is_exception;
        }

        public ExceptionEntity getException() {
            return exception;
        }

        public String getCancel_time() {
            return cancel_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getGoods_delivery_date() {
            return goods_delivery_date;
        }

        public int getQuote_person_count() { return quote_person_count; }

        /**
         * Leaves every string and the exception null and both ints 0 until the setters are called.
         */
        public DataEntity() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Parcel is read by position, so every write here must line up with a read in
            // DataEntity(Parcel). If a field were added only here, say between weight and
            // is_assessed, the reader would load that new value into is_assessed and shift each
            // later field by one slot.
            dest.writeString(this.order_sn);
            dest.writeString(this.consignee_address);
            dest.writeString(this.consignor_address);
            dest.writeString(this.order_status);
            dest.writeString(this.order_quote_status);
            dest.writeString(this.order_assign_status);
            dest.writeString(this.goods_attr_desc);
            dest.writeString(this.goods_name);
            dest.writeString(this.volume);
            dest.writeString(this.weight);
            dest.writeString(this.is_assessed);
            dest.writeString(this.is_exception);
            // writeParcelable writes the class name ahead of the object's own fields, which is why
            // the reading side must pass a class loader; the 0 passes no write flags.
            dest.writeParcelable(this.exception, 0);
            dest.writeString(this.cancel_time);
            dest.writeString(this.create_time);
            dest.writeString(this.goods_delivery_date);
            // Both trailing values are ints, so swapping these two lines without swapping the
            // reads would not fail; it would silently exchange quote_person_count and is_expire.
            dest.writeInt(this.quote_person_count);
            dest.writeInt(this.is_expire);
        }

        /**
         * Only CREATOR, subclasses and the package can build an entity from a Parcel this way; the
         * reads mirror writeToParcel one for one.
         */
        protected DataEntity(Parcel in) {
            this.order_sn = in.readString();
            this.consignee_address = in.readString();
            this.consignor_address = in.readString();
            this.order_status = in.readString();
            this.order_quote_status = in.readString();
            this.order_assign_status = in.readString();
            this.goods_attr_desc = in.readString();
            this.goods_name = in.readString();
            this.volume = in.readString();
            this.weight = in.readString();
            this.is_assessed = in.readString();
            this.is_exception = in.readString();
            // ExceptionEntity's class loader resolves the class name stored by writeParcelable and
            // finds its CREATOR.
            this.exception = in.readParcelable(ExceptionEntity.class.getClassLoader());
            this.cancel_time = in.readString();
            this.create_time = in.readString();
            this.goods_delivery_date = in.readString();
            this.quote_person_count = in.readInt();
            this.is_expire = in.readInt();
        }

        /**
         * Android looks this static field up by name when unparceling, for example from readList
         * in the outer constructor. createFromParcel delegates to the Parcel constructor, and
         * newArray supplies correctly typed arrays.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                return new DataEntity[size];
            }
        };

        /**
         * A record of four strings, parceled in the order etype, exception_desc, desc,
         * detail_desc. Any string left null is written as null and read back as null.
         */
        public static class ExceptionEntity extends BaseVo{
            private String etype;
            private String exception_desc;
            private String desc;
            private String detail_desc;

            public void setEtype(String etype) {
                this.etype = etype;
            }

            public void setException_desc(String exception_desc) {
                this.exception_desc = exception_desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setDetail_desc(String detail_desc) {
                this.detail_desc = detail_desc;
            }

            public String getEtype() {
                return etype;
            }

            public String getException_desc() {
                return exception_desc;
            }

            public String getDesc() {
                return desc;
            }

            public String getDetail_desc() {
                return detail_desc;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Must stay in step with the reads in ExceptionEntity(Parcel); all four values are
                // strings, so a mismatch swaps values without any error.
                dest.writeString(this.etype);
                dest.writeString(this.exception_desc);
                dest.writeString(this.desc);
                dest.writeString(this.detail_desc);
            }

            public ExceptionEntity() {
            }

            protected ExceptionEntity(Parcel in) {
                this.etype = in.readString();
                this.exception_desc = in.readString();
                this.desc = in.readString();
                this.detail_desc = in.readString();
            }

            public static final Parcelable.Creator<ExceptionEntity> CREATOR = new Parcelable.Creator<ExceptionEntity>() {
                @Override
                public ExceptionEntity createFromParcel(Parcel source) {
                    return new ExceptionEntity(source);
                }

                @Override
                public ExceptionEntity[] newArray(int size) {
                    return new ExceptionEntity[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Outer order: total, then total_page as an int, then current_page and page_size, then the
        // data list last.
        dest.writeString(this.total);
        dest.writeInt(this.total_page);
        dest.writeString(this.current_page);
        dest.writeString(this.page_size);
        // writeList writes each element as a generic value tagged with its type, so every
        // DataEntity's own writeToParcel runs once per element.
        dest.writeList(this.data);
    }

    public MyOrderListVo() {
    }

    protected MyOrderListVo(Parcel in) {
        this.total = in.readString();
        this.total_page = in.readInt();
        this.current_page = in.readString();
        this.page_size = in.readString();
        // readList adds into the list it is given rather than returning a new one, so this must be
        // created first; as a result, data is a non-null list after unparceling.
        this.data = new ArrayList<DataEntity>();
        // the list elements are app classes, so the app's class loader is needed to find them
        in.readList(this.data, DataEntity.class.getClassLoader());
    }

    /**
     * Entry point Android uses to rebuild the page, for instance when it is read from an Intent
     * extra or a Bundle.
     */
    public static final Parcelable.Creator<MyOrderListVo> CREATOR = new Parcelable.Creator<MyOrderListVo>() {
        @Override
        public MyOrderListVo createFromParcel(Parcel source) {
            return new MyOrderListVo(source);
        }

        @Override
        public MyOrderListVo[] newArray(int size) {
            return new MyOrderListVo[size];
        }
    };
}
