/*
 * Carries a result code, a count and a list of song entries typed as LikeSongs.MySongs, so search
 * results reuse that nested type instead of declaring their own. It is filled through setters or
 * the constructor and read back through getters and toString.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;
import java.util.List;

public class SearchSongList implements Serializable{

    //生成一个版本序列号
    private static final long serialVersionUID = 593433573L;

    private int code;
    /**
     * Stored apart from list, so it need not equal list.size().
     */
    private int list_count;
    private List<LikeSongs.MySongs> list;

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

    public List<LikeSongs.MySongs> getList() {
        return list;
    }

    public void setList(List<LikeSongs.MySongs> list) {
        this.list = list;
    }

    public SearchSongList(int code, List<LikeSongs.MySongs> list, int list_count) {
        this.code = code;
        this.list_count = list_count;
        this.list = list;
    }

    public SearchSongList() {
    }

    @Override
    public String toString() {
        return "SearchSongList [code = " + code + ", list_count = " + list_count + ", list = " + list + "]";
    }

}
