/*
 * Carries one page of order rows together with paging state. page tells which page this is and how
 * many there are, and list holds the rows as ListBean entries whose money, status and time fields
 * are all unparsed strings.
 */
package com.raltedex.model;

import java.util.List;

/**
 * One page of a card's top-up orders.
 */
public class CardDingDanModel extends BaseActModel {
    /**
     * Paging info for this response; it can be passed to PageModel.update so a list screen picks
     * up the new totals.
     */
    private PageModel page;
    private List<ListBean> list;

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order row; every field is a string, so amounts such as pay_money and had_money must be
     * parsed before any arithmetic or comparison.
     */
    public static class ListBean {
        private String order_sn;
        private String pay_money;
        private String had_money;
        private String payment;
        private String pay_status;
        private String create_time;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getHad_money() {
            return had_money;
        }

        public void setHad_money(String had_money) {
            this.had_money = had_money;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
