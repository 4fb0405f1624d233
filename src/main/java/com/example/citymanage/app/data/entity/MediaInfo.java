/*
 * Describes one picture or video. fileUrl can hold either a network address or a local path, and
 * fileKey holds the OSS key. The class is Serializable, which SuperviseDetailEntity.FilesBean
 * needs because it holds lists of it. fileKey and fileName have no setters.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 图片或视频文件
 */
public class MediaInfo implements Serializable {
    private long fileId;
    private int fileType;//1-图片，2-视频
    private String fileUrl;//文件地址（网络地址或本地路径）
    private String fileKey;//OSS文件key
    private String fileName;

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileKey() {
        return fileKey;
    }

    public String getFileName() {
        return fileName;
    }
}
