/*
 * Carries one task point for display and handling: its area, location, scores, status, an optional
 * track and a list of questionnaire options. It is a passive bean whose accessors store and return
 * fields directly, so lists and objects are shared by reference, not copied. Rates, scores, counts
 * and coordinates are kept as Strings, so callers must parse them and handle null or non-numeric
 * text. Serializing an instance also serializes its trace and every Eval in evalList, so those
 * classes must be serializable as well.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;
import java.util.List;

public class TaskEntity implements Serializable {

    /**
     * checkState and isCheck are two separate ints. Setting one leaves the other unchanged.
     */
    private int checkState;
    private String areaId;
    private String groupName;
    private String pointScore;
    /**
     * Kept as text exactly as received; no percentage arithmetic or formatting is done here.
     */
    private String passRate;//合格率
    private String pointScoreRate;//分数百分比
    private String pointNum;//点位数量
    private String pointRate;//点位合格率
    /**
     * Latitude and longitude are strings. A missing value stays null rather than becoming 0.
     */
    private String addrLat;
    private String addrLon;
    private String areaName;
    private String typeName;
    private String inspectInfo;
    private int pointId;
    private int pointTypeId;
    private int evalId;
    private String pointName;
    private String pointAddr;
    /**
     * Codes outside 1 to 5 are not rejected. statusTxt is stored separately and is not derived
     * from status, so the two can disagree if only one is set.
     */
    private int status;//任务状态 1-待执行，2-督查/暂存 3-拒绝通过,4-转办,5-已完成（通过/合格/回复）
    private String statusTxt;//任务状态文本
    private String releaseTime;//发布时间
    /**
     * An int holds at most 2147483647, so larger totals cannot be represented in this field.
     */
    private int fileSize;//文件总大小
    private int seq;//顺序
    private String ode;//唯一标识
    private String district;
    private String evalType;//测评类型
    private String pointType;//点位类别
    /**
     * Written out with the task when non-null. If AMapTrack is not Serializable, serializing the
     * task throws NotSerializableException.
     */
    private AMapTrack trace;//高德轨迹对象
    /**
     * Null until set. getEvalList hands back this same list, so edits made through it change the
     * task.
     */
    private List<Eval> evalList;//问卷选项列表
    private int isCheck;//多选中是否选择 0-未选择，1-已选择
    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPointScore() {
        return pointScore;
    }

    public void setPointScore(String pointScore) {
        this.pointScore = pointScore;
    }

    public String getPassRate() {
        return passRate;
    }

    public void setPassRate(String passRate) {
        this.passRate = passRate;
    }

    public String getPointScoreRate() {
        return pointScoreRate;
    }

    public void setPointScoreRate(String pointScoreRate) {
        this.pointScoreRate = pointScoreRate;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    public String getPointRate() {
        return pointRate;
    }

    public void setPointRate(String pointRate) {
        this.pointRate = pointRate;
    }

    public String getAddrLat() {
        return addrLat;
    }

    public void setAddrLat(String addrLat) {
        this.addrLat = addrLat;
    }

    public String getAddrLon() {
        return addrLon;
    }

    public void setAddrLon(String addrLon) {
        this.addrLon = addrLon;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getInspectInfo() {
        return inspectInfo;
    }

    public void setInspectInfo(String inspectInfo) {
        this.inspectInfo = inspectInfo;
    }

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public int getPointTypeId() {
        return pointTypeId;
    }

    public void setPointTypeId(int pointTypeId) {
        this.pointTypeId = pointTypeId;
    }

    public int getEvalId() {
        return evalId;
    }

    public void setEvalId(int evalId) {
        this.evalId = evalId;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointAddr() {
        return pointAddr;
    }

    public void setPointAddr(String pointAddr) {
        this.pointAddr = pointAddr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusTxt() {
        return statusTxt;
    }

    public void setStatusTxt(String statusTxt) {
        this.statusTxt = statusTxt;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getOde() {
        return ode;
    }

    public void setOde(String ode) {
        this.ode = ode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getEvalType() {
        return evalType;
    }

    public void setEvalType(String evalType) {
        this.evalType = evalType;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public AMapTrack getTrace() {
        return trace;
    }

    public void setTrace(AMapTrack trace) {
        this.trace = trace;
    }

    public List<Eval> getEvalList() {
        return evalList;
    }

    public void setEvalList(List<Eval> evalList) {
        this.evalList = evalList;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Eval is an inner, non-static class. Each instance keeps a hidden reference to the TaskEntity
     * that created it and needs one to be built (task.new Eval()). Serializing an Eval also writes
     * that enclosing task.
     */
    public class Eval implements Serializable {
        /**
         * Inside Eval this field shadows the outer TaskEntity.evalId, so evalId here always means
         * the option's own id.
         */
        private int evalId;
        private String evalInfo;

        public int getEvalId() {
            return evalId;
        }

        public void setEvalId(int evalId) {
            this.evalId = evalId;
        }

        public String getEvalInfo() {
            return evalInfo;
        }

        public void setEvalInfo(String evalInfo) {
            this.evalInfo = evalInfo;
        }
    }
}
