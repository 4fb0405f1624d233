/*
 * Describes an already uploaded file that is sent to the server: OSS key, file name, type code and
 * the id of the original file. Only the key has a getter; the other fields only have setters.
 */
package com.example.citymanage.app.data.entity;

/**
 * 提交给服务器的已上传文件
 */
public class PostFileBean {
    private String key;//OSS文件key
    private String name;//文件名
    private int type;//1-图片，2-视频
    private long fileId;//回复所对应的原文件id

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }
}
