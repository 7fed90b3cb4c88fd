package com.solvibex.client.net.request;

import java.io.File;

/**
 * 编辑歌单的参数：名称、id、图片地址、介绍与新图片文件。
 */
public class SongSingleInfo implements HttpParam {

    private static final long serialVersionUID = 1L;

    private String name;
    private int id;
    private String picurl;
    private String comment;
    private File picFile;

    public SongSingleInfo(String name, int id, String picurl, String comment, File picFile) {
        this.name = name;
        this.id = id;
        this.picurl = picurl;
        this.comment = comment;
        this.picFile = picFile;
    }

    public File getPicFile() {
        return picFile;
    }
}
