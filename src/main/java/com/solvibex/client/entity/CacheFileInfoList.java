/*
 * Pairs a list of CacheFileInfo entries with a count held as a String, in a Serializable holder
 * with plain accessors.
 */
package com.solvibex.client.entity;

import java.io.Serializable;
import java.util.List;

public class CacheFileInfoList implements Serializable {

    private static final long serialVersionUID = 624392868L;

    private List<CacheFileInfo> infolist;
    /**
     * Kept apart from infolist: setting the list never updates this count, so the two can disagree
     * unless the caller sets both.
     */
    private String num;

    public List<CacheFileInfo> getInfolist() {
        return infolist;
    }

    public void setInfolist(List<CacheFileInfo> infolist) {
        this.infolist = infolist;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public CacheFileInfoList() {
        super();
    }

    public CacheFileInfoList(List<CacheFileInfo> infolist, String num) {
        super();
        this.infolist = infolist;
        this.num = num;
    }

    @Override
    public String toString() {
        return "CacheFileInfoList [infolist = " + infolist + ", num = " + num + "]";
    }
}
