/*
 * Holds one supervision item in full: text, occurrence time, media, receivers, where it happened
 * and the criteria it concerns. supType decides the location: 0 means a chosen point with its id,
 * name, address and duty person, and 1 means the point name was typed by hand. The class and each
 * nested type implement Serializable, because Java serialization fails on any field value that
 * does not. SubInfo is the only type with a constructor, so criteria can be built locally, for
 * example new SubInfo(12, name).
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 督办详情
 */
public class SuperviseDetailEntity implements Serializable {
    private long supId;//督办id
    private int supType;//0-选择点位，1-手动输入点位名称
    private String title;
    private String content;
    /**
     * Kept as a String; any parsing has to use the pattern given beside the field.
     */
    private String occurTime;//发生时间 yyyy-MM-dd HH:mm:ss
    private FilesBean files;//图片和视频
    private List<ReceiversBean> receivers;//接收人
    /**
     * A primitive long, so it reads 0 when no point was set.
     */
    private long pointId;
    private String pointName;
    private String pointAddr;//点位地址
    private String dutyPerson;//责任人
    private String dutyPhone;//责任人电话
    private String occurredName;//发生地点名称
    private String occurredAddr;//发生地点地址
    /**
     * Primitive doubles, so a missing coordinate reads 0.0 rather than null, unlike the boxed
     * Double in PointMapEntity.
     */
    private double addrLat;//发生地点纬度
    private double addrLon;//发生地点经度
    private List<SubInfo> subList;//测评指标

    public long getSupId() {
        return supId;
    }

    public int getSupType() {
        return supType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public FilesBean getFiles() {
        return files;
    }

    public List<ReceiversBean> getReceivers() {
        return receivers;
    }

    public long getPointId() {
        return pointId;
    }

    public String getPointName() {
        return pointName;
    }

    public String getPointAddr() {
        return pointAddr;
    }

    public String getDutyPerson() {
        return dutyPerson;
    }

    public String getDutyPhone() {
        return dutyPhone;
    }

    public String getOccurredName() {
        return occurredName;
    }

    public String getOccurredAddr() {
        return occurredAddr;
    }

    public double getAddrLat() {
        return addrLat;
    }

    public double getAddrLon() {
        return addrLon;
    }

    public List<SubInfo> getSubList() {
        return subList;
    }

    /**
     * Keeps media in two lists of MediaInfo, one for pictures and one for videos.
     */
    public static class FilesBean implements Serializable {
        private List<MediaInfo> pictures;
        private List<MediaInfo> videos;

        public List<MediaInfo> getPictures() {
            return pictures;
        }

        public List<MediaInfo> getVideos() {
            return videos;
        }
    }

    /**
     * One receiver, with id, name, gender code and portrait address.
     */
    public static class ReceiversBean implements Serializable {
        private long receiverId;
        private String receiverName;
        private int receiverGender;//0-女，1-男
        private String portrait;//头像地址

        public long getReceiverId() {
            return receiverId;
        }

        public String getReceiverName() {
            return receiverName;
        }

        public int getReceiverGender() {
            return receiverGender;
        }

        public String getPortrait() {
            return portrait;
        }
    }

    /**
     * 测评指标
     */
    public static class SubInfo implements Serializable {
        private long subId;
        private String subName;

        /**
         * The only constructor, so a SubInfo has to be created with both an id and a name.
         */
        public SubInfo(long subId, String subName) {
            this.subId = subId;
            this.subName = subName;
        }

        public long getSubId() {
            return subId;
        }

        public String getSubName() {
            return subName;
        }
    }
}
