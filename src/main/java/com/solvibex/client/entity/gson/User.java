/*
 * Holds one user's record: a mobile value typed as Object, a long uid, nickname, uname, a portrait
 * URL string and a long hasuserreg. It has getters, setters, an empty constructor and an all-field
 * constructor.
 */
package com.solvibex.client.entity.gson;

import java.io.Serializable;

public class User implements Serializable{

    //生成一个版本序列号
    private static final long serialVersionUID = 1644019157L;

    /**
     * Typed as Object, so any value can be stored, and callers must cast after getMobile. toString
     * prints it through its own toString, or as null.
     */
    private Object mobile;
    private long uid;
    private String nickname;
    private String uname;
    private String portraiturl;
    private long hasuserreg;

    public Object getMobile() {
        return mobile;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPortraiturl() {
        return portraiturl;
    }

    public void setPortraiturl(String portraiturl) {
        this.portraiturl = portraiturl;
    }

    public long getHasuserreg() {
        return hasuserreg;
    }

    public void setHasuserreg(long hasuserreg) {
        this.hasuserreg = hasuserreg;
    }

    public User() {
    }

    /**
     * Arguments follow the field order. uid and hasuserreg are both long, so swapping them
     * compiles without error.
     */
    public User(Object mobile, long uid, String nickname, String uname, String portraiturl, long hasuserreg) {
        this.mobile = mobile;
        this.uid = uid;
        this.nickname = nickname;
        this.uname = uname;
        this.portraiturl = portraiturl;
        this.hasuserreg = hasuserreg;
    }

    @Override
    public String toString() {
        return "Data [mobile = " + mobile + ", uid = " + uid + ", nickname = " + nickname + ", uname = " + uname + ", portraiturl = " + portraiturl + ", hasuserreg = " + hasuserreg + "]";
    }

}
