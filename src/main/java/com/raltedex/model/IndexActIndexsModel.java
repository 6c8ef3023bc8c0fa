/*
 * Describes one entry on the home screen and the ids needed to open it: a name, an image, a
 * numeric type and a nested DataBean of target ids.
 */
package com.raltedex.model;

/**
 * A home entry; name is "中文/English", type 11 lists deals and 12 goods.
 */
public class IndexActIndexsModel {
    /**
     * Both languages share one string separated by a slash, so split on "/" to show just one of
     * them.
     */
    private String name;
    private int type;
    private String img;
    private DataBean data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Target ids for the entry; an id that is never set keeps the int default 0, so a 0 here
     * cannot be told apart from an id that was left out.
     */
    public static class DataBean {
        private int cate_id;
        private int tid;
        private int qid;
        private int bid;

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public int getQid() {
            return qid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }
    }
}
