/*
 * Plain holder for profile contact fields: email, fax, a street address, and province, city and
 * district, each stored twice, as a value and a matching _name field. Every field is a String that
 * stays null until its setter runs, and getters return the stored value as is.
 */
package cn.velmeno.shipper.common.vo;

/**
 * 个人资料
 */
public class PersonalInfoVo {
    private String email;
    private String address;
    private String fax;
    /**
     * Each region level has two setters, so updating one of a pair leaves the other unchanged; set
     * both together to keep them consistent.
     */
    private String province;
    private String province_name;
    private String city;
    private String city_name;
    private String district;
    private String district_name;

    /**
     * Getter names with underscores, such as getProvince_name, map to properties with the same
     * underscores.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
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
}
