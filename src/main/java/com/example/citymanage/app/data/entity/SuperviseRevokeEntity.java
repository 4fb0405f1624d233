/*
 * A supervision reply that can be withdrawn. It holds the original content, the reply text and the
 * files, where each FileBean pairs an original file with its reply file. Serializable down to
 * FileBean.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 待撤回的督办回复
 */
public class SuperviseRevokeEntity implements Serializable {
    private long supId;//督办id
    private String content;//督办内容
    private String replayContent;//回复内容
    private List<FileBean> fileList;//督办文件及对应的回复文件

    public long getSupId() {
        return supId;
    }

    public String getContent() {
        return content;
    }

    public String getReplayContent() {
        return replayContent;
    }

    public List<FileBean> getFileList() {
        return fileList;
    }

    public static class FileBean implements Serializable {
        private long fileId;
        private int fileType;//1-图片，2-视频
        private String fileUrl;//督办文件地址
        private String rFileUrl;//回复文件地址

        public long getFileId() {
            return fileId;
        }

        public int getFileType() {
            return fileType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        /**
         * The getter keeps the field's lowercase r as getrFileUrl, so callers have to use exactly
         * that name.
         */
        public String getrFileUrl() {
            return rFileUrl;
        }
    }
}
