/*
 * Wraps a list of vehicle type options, each an id and a desc string, stored and returned without
 * copying.
 */
package cn.velmeno.shipper.common.vo;

import java.util.List;

/**
 * 车型列表
 */
public class CarTypethVo {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Both values are kept as strings; any numeric use of id needs parsing.
     */
    public static class DataEntity {
        private String id;
        private String desc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
