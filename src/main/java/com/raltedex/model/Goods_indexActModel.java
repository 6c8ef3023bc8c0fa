/*
 * Holds one page of a goods list response: the paging info, the items, the category groups used
 * for filtering and the chosen category id. Tuan_indexActModel extends it and reuses this same
 * shape for deals.
 */
package com.raltedex.model;

import java.util.List;

public class Goods_indexActModel extends BaseActModel {
    private PageModel page;
    private List<GoodsModel> item;
    private List<Bcate_listModel> bcate_list;
    private int cate_id;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<GoodsModel> getItem() {
        return item;
    }

    public void setItem(List<GoodsModel> item) {
        this.item = item;
    }

    public List<Bcate_listModel> getBcate_list() {
        return bcate_list;
    }

    public void setBcate_list(List<Bcate_listModel> bcate_list) {
        this.bcate_list = bcate_list;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }
}
