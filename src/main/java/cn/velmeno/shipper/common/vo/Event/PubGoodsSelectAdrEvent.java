package cn.velmeno.shipper.common.vo.Event;

/**
 * 发布货源 选择地址事件
 */
public class PubGoodsSelectAdrEvent {
    private String adrId;

    /**
     * getPhone and setPhone both read and write adrId, the only field, so the value set here is
     * the selected address's adrId.
     */
    public String getPhone() {
        return adrId;
    }

    public void setPhone(String phone) {
        this.adrId = phone;
    }
}
