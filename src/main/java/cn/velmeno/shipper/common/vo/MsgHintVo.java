/*
 * Parcelable model for a pushed message hint, nested four levels deep. MsgHintVo holds a
 * DataEntity, which holds a SourceEntity, which holds a SrcEntity carrying an order number and
 * order status. Each level writes its child with writeParcelable and reads it back with
 * readParcelable using the child class's loader, so every nested class needs its own CREATOR.
 * Within each class, the Parcel constructor must read fields in exactly the order writeToParcel
 * writes them.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgHintVo extends BaseVo {

    /**
     * May be null: writeParcelable records a null marker for it, and readParcelable then returns
     * null.
     */
    private DataEntity data;
    /**
     * A plain int, so it reads back as 0 when it was never set.
     */
    private int time;
    private String sign;

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public DataEntity getData() {
        return data;
    }

    public int getTime() {
        return time;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is data, time, sign, and the Parcel constructor below reads the same sequence.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.time);
        dest.writeString(this.sign);
    }

    public MsgHintVo() {
    }

    protected MsgHintVo(Parcel in) {
        // The DataEntity class loader lets the parcel find the nested class by the name written
        // with it. time and sign are then read in write order.
        this.data = in.readParcelable(DataEntity.class.getClassLoader());
        this.time = in.readInt();
        this.sign = in.readString();
    }

    /**
     * Android uses this to rebuild a MsgHintVo from a parcel.
     */
    public static final Parcelable.Creator<MsgHintVo> CREATOR = new Parcelable.Creator<MsgHintVo>() {
        @Override
        public MsgHintVo createFromParcel(Parcel source) {
            return new MsgHintVo(source);
        }

        @Override
        public MsgHintVo[] newArray(int size) {
            return new MsgHintVo[size];
        }
    };

    /**
     * Message payload: type strings, a command, an int id and the SourceEntity it came from,
     * parcelled as a child of MsgHintVo.
     */
    public static class DataEntity extends BaseVo {

        private String dtype;
        private SourceEntity source;
        private String msgtype;
        private String cmd;
        /**
         * An int, so an unset id is 0 rather than null after parcelling.
         */
        private int msgid;

        public void setDtype(String dtype) {
            this.dtype = dtype;
        }

        public void setSource(SourceEntity source) {
            this.source = source;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setMsgid(int msgid) {
            this.msgid = msgid;
        }

        public String getDtype() {
            return dtype;
        }

        public SourceEntity getSource() {
            return source;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public String getCmd() {
            return cmd;
        }

        public int getMsgid() {
            return msgid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.dtype);
            // This child sits between the strings, so the constructor must read source second.
            // Moving it on one side only shifts every field after it.
            dest.writeParcelable(this.source, flags);
            dest.writeString(this.msgtype);
            dest.writeString(this.cmd);
            dest.writeInt(this.msgid);
        }

        public DataEntity() {
        }

        /**
         * Mirrors the write order: dtype, source, msgtype, cmd, msgid.
         */
        protected DataEntity(Parcel in) {
            this.dtype = in.readString();
            this.source = in.readParcelable(SourceEntity.class.getClassLoader());
            this.msgtype = in.readString();
            this.cmd = in.readString();
            this.msgid = in.readInt();
        }

        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable
                .Creator<DataEntity>() {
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
         * Source of a message: a SrcEntity plus a raw data string. The child is written first,
         * then the string.
         */
        public static class SourceEntity extends BaseVo {

            private SrcEntity src;
            private String data;

            public void setSrc(SrcEntity src) {
                this.src = src;
            }

            public void setData(String data) {
                this.data = data;
            }

            public SrcEntity getSrc() {
                return src;
            }

            public String getData() {
                return data;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The child goes first; the constructor below depends on that.
                dest.writeParcelable(this.src, flags);
                dest.writeString(this.data);
            }

            public SourceEntity() {
            }

            protected SourceEntity(Parcel in) {
                // Reads src before data, matching writeToParcel.
                this.src = in.readParcelable(SrcEntity.class.getClassLoader());
                this.data = in.readString();
            }

            public static final Parcelable.Creator<SourceEntity> CREATOR = new Parcelable
                    .Creator<SourceEntity>() {
                @Override
                public SourceEntity createFromParcel(Parcel source) {
                    return new SourceEntity(source);
                }

                @Override
                public SourceEntity[] newArray(int size) {
                    return new SourceEntity[size];
                }
            };

            /**
             * Innermost level: order number and order status as strings, written and read in that
             * order.
             */
            public static class SrcEntity extends BaseVo {

                private String order_sn;
                private String order_status;

                public void setOrder_sn(String order_sn) {
                    this.order_sn = order_sn;
                }

                public void setOrder_status(String order_status) {
                    this.order_status = order_status;
                }

                public String getOrder_sn() {
                    return order_sn;
                }

                public String getOrder_status() {
                    return order_status;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.order_sn);
                    dest.writeString(this.order_status);
                }

                public SrcEntity() {
                }

                protected SrcEntity(Parcel in) {
                    this.order_sn = in.readString();
                    this.order_status = in.readString();
                }

                /**
                 * SourceEntity's readParcelable goes through this to rebuild the innermost object.
                 */
                public static final Parcelable.Creator<SrcEntity> CREATOR = new Parcelable
                        .Creator<SrcEntity>() {
                    @Override
                    public SrcEntity createFromParcel(Parcel source) {
                        return new SrcEntity(source);
                    }

                    @Override
                    public SrcEntity[] newArray(int size) {
                        return new SrcEntity[size];
                    }
                };
            }
        }
    }
}
