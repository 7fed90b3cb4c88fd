/*
 * Pairs a list of Infolist entries with a count String, in a Serializable holder with plain
 * accessors.
 */
package com.solvibex.client.entity;

import java.io.Serializable;
import java.util.List;

public class FileInfoList implements Serializable {

    private static final long serialVersionUID = 1680649838L;

    private List<Infolist> infolist;
    /**
     * Independent of infolist: neither setter changes the other field, so the count may differ
     * from the list size.
     */
    private String num;

    public List<Infolist> getInfolist() {
        return infolist;
    }

    public void setInfolist(List<Infolist> infolist) {
        this.infolist = infolist;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public FileInfoList() {
        super();
    }

    public FileInfoList(List<Infolist> infolist, String num) {
        super();
        this.infolist = infolist;
        this.num = num;
    }

    @Override
    public String toString() {
        return "FileInfoList [infolist = " + infolist + ", num = " + num + "]";
    }
}
