package cn.velmeno.shipper.common.vo.Event;

/**
 * 发布货源 选择地址事件
 */
public class PubGoodsSelectAdrEvent {
    private String adrId;

    /**
     * The selected address's adrId, the only field.
     */
    public String getAdrId() {
        return adrId;
    }

    public void setAdrId(String adrId) {
        this.adrId = adrId;
    }
}
