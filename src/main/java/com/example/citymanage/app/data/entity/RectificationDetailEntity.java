/*
 * Pairs a before photo and an after photo for one rectification item, with a status string and the
 * upload progress of the after photo.
 */
package com.example.citymanage.app.data.entity;

/**
 * 整改指标的一组对比照片
 */
public class RectificationDetailEntity {
    private long id;//整改文件id
    private String leftFileUrl;//整改前照片
    private String rightFileUrl;//整改后照片
    /**
     * Read by its last character, so for example "13" ends in 3 and counts as not passed.
     */
    private String status;//以3结尾-未通过
    private int progress;//整改后照片上传进度

    public long getId() {
        return id;
    }

    public String getLeftFileUrl() {
        return leftFileUrl;
    }

    public String getRightFileUrl() {
        return rightFileUrl;
    }

    public String getStatus() {
        return status;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The only setter, so progress is the one field that changes locally while the after photo
     * uploads.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
}
