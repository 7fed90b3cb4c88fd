/*
 * Wraps a list of Cache entries and a separate count String in a Serializable holder with plain
 * accessors.
 */
package com.solvibex.client.entity;

import java.io.Serializable;
import java.util.List;

public class CacheList implements Serializable {

    private static final long serialVersionUID = 1802476794L;

    private List<Cache> cachelist;
    /**
     * Not derived from cachelist; neither setter touches the other field, and both accept null.
     */
    private String num;

    public List<Cache> getCachelist() {
        return cachelist;
    }

    public void setCachelist(List<Cache> cachelist) {
        this.cachelist = cachelist;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public CacheList() {
        super();
    }

    public CacheList(List<Cache> cachelist, String num) {
        super();
        this.cachelist = cachelist;
        this.num = num;
    }

    @Override
    public String toString() {
        return "CacheList [cachelist = " + cachelist + ", num = " + num + "]";
    }
}
