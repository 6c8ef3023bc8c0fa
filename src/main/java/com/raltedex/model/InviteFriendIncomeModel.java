/*
 * Holds one page of income earned from invited friends. It pairs the paging info and a single
 * overall total with per-friend rows of name, amount and time.
 */
package com.raltedex.model;

import java.util.List;

public class InviteFriendIncomeModel extends BaseActModel {
    private PageModel page;
    /**
     * The total is a string that sits beside the paged rows, so it must be parsed before any
     * comparison or arithmetic.
     */
    private String all_money;
    private List<ListBean> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public String getAll_money() {
        return all_money;
    }

    public void setAll_money(String all_money) {
        this.all_money = all_money;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One income row; money is a string, so parse it before adding rows together.
     */
    public static class ListBean {
        private String user_name;
        private String money;
        private String create_time;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
