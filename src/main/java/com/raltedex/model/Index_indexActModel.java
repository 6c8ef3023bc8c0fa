/*
 * Holds the home screen response: the banner images in advs and the entry tiles in indexs. Either
 * list stays null if it is never set.
 */
package com.raltedex.model;

import java.util.List;

public class Index_indexActModel extends BaseActModel {
    private List<IndexActAdvsModel> advs;
    private List<IndexActIndexsModel> indexs;

    public List<IndexActAdvsModel> getAdvs() {
        return advs;
    }

    public void setAdvs(List<IndexActAdvsModel> advs) {
        this.advs = advs;
    }

    public List<IndexActIndexsModel> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<IndexActIndexsModel> indexs) {
        this.indexs = indexs;
    }
}
