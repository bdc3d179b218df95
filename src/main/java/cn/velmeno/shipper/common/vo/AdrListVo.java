/*
 * Holds one page of addresses as a total string plus a list of DataEntity rows. Each DataEntity
 * carries a contact name and phone, three province, city and district field pairs and a street
 * address. A DataEntity can be written to and read back from an Android Parcel. Getter and setter
 * names keep the field underscores, so bean-based mappers see properties named exactly like the
 * fields, such as address_id.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 地址列表（一页）
 */
public class AdrListVo {
    /**
     * Stored as a String, so any numeric use needs parsing first.
     */
    private String total;
    /**
     * Null until set; no empty list is created here.
     */
    private List<DataEntity> data;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * 一条地址
     */
    public static class DataEntity extends BaseVo {
        private String address_id;
        private String name;
        private String tel;
        private String province;
        private String province_name;
        private String city;
        private String city_name;
        private String district;
        private String district_name;
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * The no-argument constructor lets mappers create an empty row and fill it through
         * setters.
         */
        public DataEntity() {
        }

        /**
         * Reads the ten strings in exactly the order writeToParcel writes them; adding or
         * reordering a field means changing both methods together, or every later field shifts.
         */
        protected DataEntity(Parcel in) {
            this.address_id = in.readString();
            this.name = in.readString();
            this.tel = in.readString();
            this.province = in.readString();
            this.province_name = in.readString();
            this.city = in.readString();
            this.city_name = in.readString();
            this.district = in.readString();
            this.district_name = in.readString();
            this.address = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no special objects such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address_id);
            dest.writeString(this.name);
            dest.writeString(this.tel);
            dest.writeString(this.province);
            dest.writeString(this.province_name);
            dest.writeString(this.city);
            dest.writeString(this.city_name);
            dest.writeString(this.district);
            dest.writeString(this.district_name);
            dest.writeString(this.address);
        }

        /**
         * Android looks up this static CREATOR to rebuild DataEntity objects and arrays from a
         * parcel; createFromParcel delegates to the Parcel constructor.
         */
        public static final Parcelable.Creator<DataEntity> CREATOR = new Parcelable.Creator<DataEntity>() {
            @Override
            public DataEntity createFromParcel(Parcel source) {
                return new DataEntity(source);
            }

            @Override
            public DataEntity[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new DataEntity[size];
            }
        };
    }
}
