/*
 * Holds one page of a paged list result: the total and page counts, current page number, page
 * size, that page's items and the page numbers to show on a PC page. Setters store values as
 * given, with no checks between fields.
 */
package cn.velmeno.shipper.lib.net.parse;

import java.util.List;

/**
 * 承接分页List结构数据的类
 */
public class DataList {
    /** 总页数 */
    private int pageCount;
    /** 总数 */
    private int total;
    /** 当前页数 */
    private int pageNo;
    /** 数据集合 */
    private List<Object> dataList;
    /** 一页多少条数据 */
    private int pageSize;
    /** PC界面上展示的各分页编号 */
    private List<Integer> showPageIndexs;

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * The list is kept by reference, so later changes made by the caller show through getDataList.
     */
    public void setDataList(List<Object> dataList) {
        this.dataList = dataList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShowPageIndexs(List<Integer> showPageIndexs) {
        this.showPageIndexs = showPageIndexs;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotal() {
        return total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<Integer> getShowPageIndexs() {
        return showPageIndexs;
    }
}
