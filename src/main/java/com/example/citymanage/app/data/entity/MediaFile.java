/*
 * Describes a notice attachment by URL, file name and a type code where 3 marks an attachment. All
 * three fields can be set, but only the URL and the name have getters.
 */
package com.example.citymanage.app.data.entity;

/**
 * 通知附件
 */
public class MediaFile {
    private int fileType;//3-附件
    private String fileUrl;
    private String fileName;

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
