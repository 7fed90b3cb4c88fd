/*
 * Groups a list of Ws items with three long values bg, sn and ed and a boolean ls. Each is exposed
 * through a getter and setter pair and set together by an all-field constructor.
 */
package com.solvibex.client.entity.iflytek;

import com.solvibex.client.entity.iflytek.ws.Ws;

import java.io.Serializable;
import java.util.List;

public class SoundResult implements Serializable{

    //生成一个版本序列号
    private static final long serialVersionUID = 659395876L;

    /**
     * Held by reference from the constructor or setter, and null until one of them sets it;
     * toString then prints ws = null.
     */
    private List<Ws> ws;
    private long bg;
    private long sn;
    private boolean ls;
    private long ed;

    public List<Ws> getWs() {
        return ws;
    }

    public void setWs(List<Ws> ws) {
        this.ws = ws;
    }

    public long getBg() {
        return bg;
    }

    public void setBg(long bg) {
        this.bg = bg;
    }

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public boolean getLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }

    public long getEd() {
        return ed;
    }

    public void setEd(long ed) {
        this.ed = ed;
    }

    public SoundResult() {
    }

    /**
     * Arguments run ws, bg, sn, ls, ed, matching the field order. bg, sn and ed are all long, so
     * transposing them compiles silently.
     */
    public SoundResult(List<Ws> ws, long bg, long sn, boolean ls, long ed) {
        this.ws = ws;
        this.bg = bg;
        this.sn = sn;
        this.ls = ls;
        this.ed = ed;
    }

    @Override
    public String toString() {
        return "SoundResult [ws = " + ws + ", bg = " + bg + ", sn = " + sn + ", ls = " + ls + ", ed = " + ed + "]";
    }

}
