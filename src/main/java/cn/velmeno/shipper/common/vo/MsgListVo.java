/*
 * Parcelable page of messages handled as one unit. It holds paging values, a list of user messages
 * and a list of system messages. Each list is written with writeList and read back into a fresh
 * ArrayList with the element class's loader, so UserMessageEntity and SysMessageEntity each need
 * their own CREATOR. Every class here keeps one rule: the Parcel constructor reads fields in
 * exactly the order writeToParcel writes them.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MsgListVo extends BaseVo {

    private String total;
    /**
     * The only int among the paging values. total, current_page and page_size stay strings, so a
     * caller that needs numbers must parse them.
     */
    private int total_page;

    private String current_page;

    private String page_size;

    /**
     * Either list may be null on a freshly built object, but not after unparcelling, because the
     * Parcel constructor always assigns a new ArrayList before reading.
     */
    private List<UserMessageEntity> user_message;
    private List<SysMessageEntity> sys_message;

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

    public void setUser_message(List<UserMessageEntity> user_message) {
        this.user_message = user_message;
    }

    public void setSys_message(List<SysMessageEntity> sys_message) {
        this.sys_message = sys_message;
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

    public List<UserMessageEntity> getUser_message() {
        return user_message;
    }

    public List<SysMessageEntity> getSys_message() {
        return sys_message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Paging fields come first, then user_message, then sys_message, matching the
        // constructor's reads.
        dest.writeString(this.total);
        dest.writeInt(this.total_page);
        dest.writeString(this.current_page);
        dest.writeString(this.page_size);
        // writeList passes each element through writeValue, which for Parcelable elements records
        // the class name and then calls its writeToParcel.
        dest.writeList(this.user_message);
        dest.writeList(this.sys_message);
    }

    public MsgListVo() {
    }

    /**
     * Reads the scalars first in write order, then the two lists.
     */
    protected MsgListVo(Parcel in) {
        this.total = in.readString();
        this.total_page = in.readInt();
        this.current_page = in.readString();
        this.page_size = in.readString();
        // readList adds into the list it is given, so an empty list is created first. The class
        // loader lets the parcel find UserMessageEntity by its written name.
        this.user_message = new ArrayList<UserMessageEntity>();
        in.readList(this.user_message, UserMessageEntity.class.getClassLoader());
        // Same pattern for system messages, read after the user list as written.
        this.sys_message = new ArrayList<SysMessageEntity>();
        in.readList(this.sys_message, SysMessageEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<MsgListVo> CREATOR = new Parcelable
            .Creator<MsgListVo>() {
        @Override
        public MsgListVo createFromParcel(Parcel source) {
            return new MsgListVo(source);
        }

        @Override
        public MsgListVo[] newArray(int size) {
            return new MsgListVo[size];
        }
    };

    /**
     * One user message: ids, content, viewed flag, terminal type, order number, message text,
     * type, creation time, order status and exception flag. All eleven fields are strings.
     */
    public static class UserMessageEntity extends BaseVo {

        /**
         * Declared first but parcelled last: writeToParcel puts order_status and is_exception
         * after create_time.
         */
        private String order_status;
        private String is_exception;

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setIs_exception(String is_exception) {
            this.is_exception = is_exception;
        }

        private String id;
        private String user_id;
        private String content;
        private String is_viewed;
        private String terminal_type;
        private String order_sn;
        private String message;
        private String mtype;
        private String create_time;

        public void setId(String id) {
            this.id = id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIs_viewed(String is_viewed) {
            this.is_viewed = is_viewed;
        }

        public void setTerminal_type(String terminal_type) {
            this.terminal_type = terminal_type;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getId() {
            return id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getContent() {
            return content;
        }

        public String getIs_viewed() {
            return is_viewed;
        }

        public String getTerminal_type() {
            return terminal_type;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getMessage() {
            return message;
        }

        public String getMtype() {
            return mtype;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getIs_exception() {
            return is_exception;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eleven strings in a fixed order, with the two status fields at the end. The
            // constructor below must mirror this sequence exactly.
            dest.writeString(this.id);
            dest.writeString(this.user_id);
            dest.writeString(this.content);
            dest.writeString(this.is_viewed);
            dest.writeString(this.terminal_type);
            dest.writeString(this.order_sn);
            dest.writeString(this.message);
            dest.writeString(this.mtype);
            dest.writeString(this.create_time);
            dest.writeString(this.order_status);
            dest.writeString(this.is_exception);
        }

        public UserMessageEntity() {
        }

        /**
         * Reads the eleven strings in write order; a field missing from either side shifts all
         * later values.
         */
        protected UserMessageEntity(Parcel in) {
            this.id = in.readString();
            this.user_id = in.readString();
            this.content = in.readString();
            this.is_viewed = in.readString();
            this.terminal_type = in.readString();
            this.order_sn = in.readString();
            this.message = in.readString();
            this.mtype = in.readString();
            this.create_time = in.readString();
            this.order_status = in.readString();
            this.is_exception = in.readString();
        }

        /**
         * MsgListVo's readList reaches this through the class loader to rebuild each user list
         * element.
         */
        public static final Parcelable.Creator<UserMessageEntity> CREATOR = new Parcelable
                .Creator<UserMessageEntity>() {
            @Override
            public UserMessageEntity createFromParcel(Parcel source) {
                return new UserMessageEntity(source);
            }

            @Override
            public UserMessageEntity[] newArray(int size) {
                return new UserMessageEntity[size];
            }
        };
    }

    /**
     * One system message: id, content, type, link URL, expiry time and creation time, all strings.
     */
    public static class SysMessageEntity extends BaseVo {

        private String id;
        private String content;
        private String mtype;
        private String url;
        private String expire_time;
        private String create_time;

        public void setId(String id) {
            this.id = id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMtype(String mtype) {
            this.mtype = mtype;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getMtype() {
            return mtype;
        }

        public String getUrl() {
            return url;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getCreate_time() {
            return create_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the constructor below. All six are strings, so a swap would not
            // throw but would put values in the wrong fields.
            dest.writeString(this.id);
            dest.writeString(this.content);
            dest.writeString(this.mtype);
            dest.writeString(this.url);
            dest.writeString(this.expire_time);
            dest.writeString(this.create_time);
        }

        public SysMessageEntity() {
        }

        /**
         * Mirrors writeToParcel: id, content, mtype, url, expire_time, create_time.
         */
        protected SysMessageEntity(Parcel in) {
            this.id = in.readString();
            this.content = in.readString();
            this.mtype = in.readString();
            this.url = in.readString();
            this.expire_time = in.readString();
            this.create_time = in.readString();
        }

        /**
         * Looked up when the sys_message list in MsgListVo is unparcelled.
         */
        public static final Parcelable.Creator<SysMessageEntity> CREATOR = new Parcelable
                .Creator<SysMessageEntity>() {
            @Override
            public SysMessageEntity createFromParcel(Parcel source) {
                return new SysMessageEntity(source);
            }

            @Override
            public SysMessageEntity[] newArray(int size) {
                return new SysMessageEntity[size];
            }
        };
    }
}
