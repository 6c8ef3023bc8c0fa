package com.raltedex.model;

import java.util.List;

/**
 * A category group: id is the category's own id, cate_id its top category's id. bcate_type holds
 * the sub-categories, the first entry being the group's own category.
 */
public class Bcate_listModel {
    private int id;
    /**
     * cate_id points at the top category, so it differs from id for any group below the top level.
     */
    private int cate_id;
    private String name;
    private String logo_default;
    private String logo_touch;
    /**
     * Entries are Bcate_listModel too, with their own id and cate_id. This field is null until
     * set, so check it before iterating.
     */
    private List<Bcate_listModel> bcate_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo_default() {
        return logo_default;
    }

    public void setLogo_default(String logo_default) {
        this.logo_default = logo_default;
    }

    public String getLogo_touch() {
        return logo_touch;
    }

    public void setLogo_touch(String logo_touch) {
        this.logo_touch = logo_touch;
    }

    public List<Bcate_listModel> getBcate_type() {
        return bcate_type;
    }

    public void setBcate_type(List<Bcate_listModel> bcate_type) {
        this.bcate_type = bcate_type;
    }
}
