/*
 * Carries the data for monitoring one in-transit waybill on a map: the status times, the vehicle's
 * current latitude, longitude, address and speed, the coordinates and addresses of the consignor
 * and consignee, the driver's phone, and an optional nested ExceptionEntity record. All
 * coordinates and speed are Strings, so map code has to parse them before it can use them. Both
 * the outer class and ExceptionEntity are Parcelable. The outer writeToParcel writes its 16
 * strings and then hands the nested record to writeParcelable, and the Parcel constructor reads
 * everything back in that order.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 货主-运单管理-在途运单，地图监控数据
 */

public class OrderMonitorVo extends BaseVo {


	private String driver_coming_time;
	private String load_time;
	private String driver_reach_time;
	private String complete_time;
	private String order_status;
	/**
	 * Coordinates are stored as text, so converting them with Double.parseDouble throws on null or
	 * an empty string, and the caller has to check first.
	 */
	private String current_lat;
	private String current_lng;
	private String current_address;
	private String cart_speed;
	private String consignee_address_lng;
	private String consignee_address_lat;
	private String consignor_address_lng;
	private String consignor_address_lat;
	private String consignee_address;
	private String consignor_address;
	private String driver_tel;

	//异常
	private ExceptionEntity exception;

	public void setDriver_coming_time(String driver_coming_time) {
		this.driver_coming_time = driver_coming_time;
	}

	public String getDriver_tel() {
		return driver_tel;
	}

	public void setDriver_tel(String driver_tel) {
		this.driver_tel = driver_tel;
	}

	public void setLoad_time(String load_time) {
		this.load_time = load_time;
	}

	public void setDriver_reach_time(String driver_reach_time) {
		this.driver_reach_time = driver_reach_time;
	}

	public void setComplete_time(String complete_time) {
		this.complete_time = complete_time;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setCurrent_lat(String current_lat) {
		this.current_lat = current_lat;
	}

	public void setCurrent_lng(String current_lng) {
		this.current_lng = current_lng;
	}

	public void setCurrent_address(String current_address) {
		this.current_address = current_address;
	}

	public void setCart_speed(String cart_speed) {
		this.cart_speed = cart_speed;
	}

	public void setConsignee_address_lng(String consignee_address_lng) {
		this.consignee_address_lng = consignee_address_lng;
	}

	public void setConsignee_address_lat(String consignee_address_lat) {
		this.consignee_address_lat = consignee_address_lat;
	}

	public void setConsignor_address_lng(String consignor_address_lng) {
		this.consignor_address_lng = consignor_address_lng;
	}

	public void setConsignor_address_lat(String consignor_address_lat) {
		this.consignor_address_lat = consignor_address_lat;
	}

	public void setConsignee_address(String consignee_address) {
		this.consignee_address = consignee_address;
	}

	public void setConsignor_address(String consignor_address) {
		this.consignor_address = consignor_address;
	}

	public void setException(ExceptionEntity exception) {
		this.exception = exception;
	}

	public String getDriver_coming_time() {
		return driver_coming_time;
	}

	public String getLoad_time() {
		return load_time;
	}

	public String getDriver_reach_time() {
		return driver_reach_time;
	}

	public String getComplete_time() {
		return complete_time;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getCurrent_lat() {
		return current_lat;
	}

	public String getCurrent_lng() {
		return current_lng;
	}

	public String getCurrent_address() {
		return current_address;
	}

	public String getCart_speed() {
		return cart_speed;
	}

	public String getConsignee_address_lng() {
		return consignee_address_lng;
	}

	public String getConsignee_address_lat() {
		return consignee_address_lat;
	}

	public String getConsignor_address_lng() {
		return consignor_address_lng;
	}

	public String getConsignor_address_lat() {
		return consignor_address_lat;
	}

	public String getConsignee_address() {
		return consignee_address;
	}

	public String getConsignor_address() {
		return consignor_address;
	}

	public ExceptionEntity getException() {
		return exception;
	}

	/**
	 * Creates an object with every field null, to be filled through the setters.
	 */
	public OrderMonitorVo() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the 16 strings in a fixed order that the Parcel constructor must mirror exactly;
	 * exception is written last.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.driver_coming_time);
		dest.writeString(this.load_time);
		dest.writeString(this.driver_reach_time);
		dest.writeString(this.complete_time);
		dest.writeString(this.order_status);
		dest.writeString(this.current_lat);
		dest.writeString(this.current_lng);
		dest.writeString(this.current_address);
		dest.writeString(this.cart_speed);
		dest.writeString(this.consignee_address_lng);
		dest.writeString(this.consignee_address_lat);
		dest.writeString(this.consignor_address_lng);
		dest.writeString(this.consignor_address_lat);
		dest.writeString(this.consignee_address);
		dest.writeString(this.consignor_address);
		dest.writeString(this.driver_tel);
		// writeParcelable records the ExceptionEntity class name and then calls its own
		// writeToParcel, or writes a null marker when exception is null. Flags are passed as 0.
		dest.writeParcelable(this.exception, 0);
	}

	/**
	 * Reads the fields in the same order writeToParcel wrote them. A swapped pair of strings would
	 * not throw; the values would simply land in the wrong fields.
	 */
	protected OrderMonitorVo(Parcel in) {
		this.driver_coming_time = in.readString();
		this.load_time = in.readString();
		this.driver_reach_time = in.readString();
		this.complete_time = in.readString();
		this.order_status = in.readString();
		this.current_lat = in.readString();
		this.current_lng = in.readString();
		this.current_address = in.readString();
		this.cart_speed = in.readString();
		this.consignee_address_lng = in.readString();
		this.consignee_address_lat = in.readString();
		this.consignor_address_lng = in.readString();
		this.consignor_address_lat = in.readString();
		this.consignee_address = in.readString();
		this.consignor_address = in.readString();
		this.driver_tel = in.readString();
		// The class loader is used to resolve the class name written at the matching write step; a
		// written null comes back as null.
		this.exception = in.readParcelable(ExceptionEntity.class.getClassLoader());
	}

	/**
	 * Android finds this public static final CREATOR field by name when it unparcels an
	 * OrderMonitorVo.
	 */
	public static final Parcelable.Creator<OrderMonitorVo> CREATOR = new Parcelable.Creator<OrderMonitorVo>() {
		@Override
		public OrderMonitorVo createFromParcel(Parcel source) {
			return new OrderMonitorVo(source);
		}

		@Override
		public OrderMonitorVo[] newArray(int size) {
			return new OrderMonitorVo[size];
		}
	};

	/**
	 * Describes one exception event with its own time, position and address as eight Strings. It
	 * implements Parcelable itself so the outer class can nest it with
	 * writeParcelable/readParcelable.
	 */
	public static class ExceptionEntity implements Parcelable {
		private String etype;
		private String exception_desc;
		private String desc;
		private String detail_desc;
		private String create_time;
		private String lat;
		private String lng;
		private String address;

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

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}

		public void setAddress(String address) {
			this.address = address;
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

		public String getCreate_time() {
			return create_time;
		}

		public String getLat() {
			return lat;
		}

		public String getLng() {
			return lng;
		}

		public String getAddress() {
			return address;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The order of these eight writes must match the reads in the Parcel constructor below.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(this.etype);
			dest.writeString(this.exception_desc);
			dest.writeString(this.desc);
			dest.writeString(this.detail_desc);
			dest.writeString(this.create_time);
			dest.writeString(this.lat);
			dest.writeString(this.lng);
			dest.writeString(this.address);
		}

		/**
		 * Creates an empty record whose fields stay null until the setters fill them.
		 */
		public ExceptionEntity() {
		}

		/**
		 * Reads the eight strings back in the write order; it is reached through CREATOR when the
		 * outer class calls readParcelable.
		 */
		protected ExceptionEntity(Parcel in) {
			this.etype = in.readString();
			this.exception_desc = in.readString();
			this.desc = in.readString();
			this.detail_desc = in.readString();
			this.create_time = in.readString();
			this.lat = in.readString();
			this.lng = in.readString();
			this.address = in.readString();
		}

		/**
		 * Used by readParcelable in the outer constructor to rebuild the nested record after the
		 * class name has been resolved.
		 */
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
