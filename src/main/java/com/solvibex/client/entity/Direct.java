package com.solvibex.client.entity;

import java.io.Serializable;

/**
 * 首页直达入口：名称与图标资源。
 */
public class Direct implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private int img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
