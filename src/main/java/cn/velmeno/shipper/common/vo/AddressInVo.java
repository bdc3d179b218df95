/*
 * Parcelable value object for an address, its details, and a contact name and mobile number, all
 * strings. writeToParcel and the Parcel constructor handle the four fields in the same order, and
 * CREATOR relies on that order to rebuild instances.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressInVo extends BaseVo {
    private String address;

    private String addressDetails;

    private String linkNane;

    private String linkMobile;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public String getLinkNane() {
        return linkNane;
    }

    public void setLinkNane(String linkNane) {
        this.linkNane = linkNane;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    @Override
    public String toString() {
        // Replaces the JSON form from BaseVo with a hand-built string; a null field prints as the
        // text null.
        return "AddressInVo{" +
                "address='" + address + '\'' +
                ", addressDetails='" + addressDetails + '\'' +
                ", linkNane='" + linkNane + '\'' +
                ", linkMobile='" + linkMobile + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must stay address, addressDetails, linkNane, linkMobile to match the Parcel
     * constructor. Reordering a field, or adding one on only one side, shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.address);
        dest.writeString(this.addressDetails);
        dest.writeString(this.linkNane);
        dest.writeString(this.linkMobile);
    }

    public AddressInVo() {
    }

    protected AddressInVo(Parcel in) {
        this.address = in.readString();
        this.addressDetails = in.readString();
        this.linkNane = in.readString();
        this.linkMobile = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size typed arrays.
     */
    public static final Parcelable.Creator<AddressInVo> CREATOR = new Parcelable.Creator<AddressInVo>() {
        @Override
        public AddressInVo createFromParcel(Parcel source) {
            return new AddressInVo(source);
        }

        @Override
        public AddressInVo[] newArray(int size) {
            return new AddressInVo[size];
        }
    };
}
