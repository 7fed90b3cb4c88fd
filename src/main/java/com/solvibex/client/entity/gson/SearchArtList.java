/*
 * Carries a result code, a count and a list of artist entries. The element type, ArtInfo, is
 * nested in ArtList and reused here rather than declared again. Instances are filled through
 * setters or the constructor and read back through getters and toString.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

public class SearchArtList implements Serializable{

    //生成一个版本序列号
    private static final long serialVersionUID = 593433573L;

    private int code;
    private int list_count;
    private List<ArtList.ArtInfo> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getListCount() {
        return list_count;
    }

    public void setListCount(int list_count) {
        this.list_count = list_count;
    }

    public List<ArtList.ArtInfo> getList() {
        return list;
    }

    public void setList(List<ArtList.ArtInfo> list) {
        this.list = list;
    }

    public SearchArtList() {
    }

    /**
     * Takes code, list and list_count in that order and keeps the given list by reference.
     */
    public SearchArtList(int code,List<ArtList.ArtInfo> list,int list_count) {
        this.code = code;
        this.list_count = list_count;
        this.list = list;
    }

    @Override
    public String toString() {
        return "SearchArtList [code = " + code + ", list_count = " + list_count + ", list = " + list + "]";
    }

}
