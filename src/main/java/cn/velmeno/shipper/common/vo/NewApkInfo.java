/*
 * Carries eight strings, named for a new app package release (version name and code, title,
 * content, force_update, src, md5 and create time), and passes them through Parcel. writeToParcel
 * writes them in declaration order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order. The getters and setters store and return values without
 * checks.
 */
package cn.velmeno.shipper.common.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class NewApkInfo extends BaseVo {
    private String version_name;
    /**
     * Held as a string like every field here, so setting or parceling it performs no numeric
     * check.
     */
    private String version_code;
    private String title;
    private String content;
    private String force_update;
    private String src;
    private String md5;
    private String create_time;

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getVersion_code() {
        return version_code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getForce_update() {
        return force_update;
    }

    public String getSrc() {
        return src;
    }

    public String getMd5() {
        return md5;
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
        // All eight values are strings, so a change in order would not fail but would silently
        // swap values. For example, exchanging only the src and md5 writes here would load the md5
        // into src when the object is read back.
        dest.writeString(this.version_name);
        dest.writeString(this.version_code);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.force_update);
        dest.writeString(this.src);
        dest.writeString(this.md5);
        dest.writeString(this.create_time);
    }

    public NewApkInfo() {
    }

    /**
     * Reads exactly the eight strings written above, in the same order; null strings come back as
     * null.
     */
    protected NewApkInfo(Parcel in) {
        this.version_name = in.readString();
        this.version_code = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.force_update = in.readString();
        this.src = in.readString();
        this.md5 = in.readString();
        this.create_time = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel; newArray
     * supplies typed arrays.
     */
    public static final Parcelable.Creator<NewApkInfo> CREATOR = new Parcelable.Creator<NewApkInfo>() {
        @Override
        public NewApkInfo createFromParcel(Parcel source) {
            return new NewApkInfo(source);
        }

        @Override
        public NewApkInfo[] newArray(int size) {
            return new NewApkInfo[size];
        }
    };
}
