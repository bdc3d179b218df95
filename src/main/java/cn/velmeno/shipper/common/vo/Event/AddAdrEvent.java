/*
 * Event object carrying one boolean status flag, false until setStatus is called.
 */
package cn.velmeno.shipper.common.vo.Event;

/**
 * 添加地址事件
 */
public class AddAdrEvent {

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
