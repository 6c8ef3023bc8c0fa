package com.raltedex.model;

/**
 * The page a list is on, and how many pages and items the server has.
 */
public class PageModel {

    /**
     * Pages start at 1, not 0; resetPage returns here.
     */
    private int page = 1;
    private int page_total;
    private int data_total;

    public void resetPage() {
        page = 1;
    }

    /**
     * Moves to the next page; false, with the page unchanged, when this is the last one.
     */
    public boolean increment() {
        // Before update has run, page_total is 0 and this returns false. On page 2 of 3 it moves
        // to 3 and returns true; on page 3 of 3 it returns false.
        if (page < page_total) {
            page++;
            return true;
        }
        return false;
    }

    /**
     * Only the totals are copied, and the current page stays. A null model changes nothing.
     */
    public void update(PageModel model) {
        if (model != null) {
            page_total = model.getPage_total();
            data_total = model.getData_total();
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public int getData_total() {
        return data_total;
    }

    public void setData_total(int data_total) {
        this.data_total = data_total;
    }
}
