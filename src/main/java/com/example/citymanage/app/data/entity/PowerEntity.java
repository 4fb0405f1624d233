/*
 * Holds the logged-in user's feature switches as plain int fields, each read and written through a
 * matching getter and setter with no checks or conversion. Every switch is independent: nothing
 * here derives one flag from another, and an instance that was never filled holds 0 in every
 * field. Most switches are documented as 0 to hide and 1 to show, but the evaluation-remark flag
 * uses 1 and 2, so 0 means neither for it. The class is Serializable without a serialVersionUID,
 * so adding, removing or retyping a field changes the computed serial version, and copies
 * serialized earlier no longer read back.
 */
package com.example.citymanage.app.data.entity;

import java.io.Serializable;

public class PowerEntity implements Serializable {
    private int remarks_required;//评价备注是否必填：1-必填，2-非必填
    /**
     * A general login permission stored as a raw int. No set of values is defined here, so its
     * meaning comes from the code that reads it.
     */
    private int power;//登录用户权限
    private int supervicePower;//督查任务权限
    private int tracePower;//人员定位功能权限
    private int cameraPower;//现场拍照权限
    /**
     * Checked apart from notpassPhotoState, so turning one on does not turn on the other. Both
     * start at 0, which hides the button.
     */
    private int passPhotoState;//是否显示已通过状态下的现场拍照按钮 0-不显示，1-显示
    private int notpassPhotoState;//是否显示未通过（稍后处理）状态下的现场拍照按钮 0-不显示，1-显示

    //测评功能权限
    private int point_confirm_replace;//测评任务未通过点位是否可执行确认替换操作
    private int field_camera;//网格员采集任务现场拍照
    private int field_trace;//网格员采集任务轨迹记录
    private int point_replace;//城市测评任务不出可替换，是否显示替换操作 0-不显示，1-显示
    private int supervise_save;//督查任务是否存在暂存操作 0-不显示，1-显示
    private int supervise_reply;//督查任务是否存在回复操作 0-不显示，1-显示
    private int supervise_withdraw;//督查任务是否存在撤回操作 0-不显示，1-显示
    /**
     * Sending and replying each have their own camera switch, so supervise_send_camera tells
     * nothing about supervise_reply_camera.
     */
    private int supervise_send_camera;//督查任务发送督查任务是否打开相机 0-不显示，1-显示

    private int supervise_reply_camera;//督查任务回复督查任务是否打开相机 0-不显示，1-显示
    /**
     * field_watermark, point_watermark, address_watermark and china_watermark are four separate
     * ints that this class never combines. Any rule that one watermark depends on another must be
     * kept by the caller.
     */
    private int field_watermark;//网格员采集现场拍照是否携带水印地址 0-不显示，1-显示
    private int field_photo;//采集任务采集界面是否可以打开相机 0-不显示，1-显示
    private int field_update_name;//采集任务是否可以修改点位名称 0-不显示，1-显示
    private int field_photo_all;//采集任务采集界面是否可以预览所有相关图片 0-不显示，1-显示
    private int questionnaire_view;//采集任务是否允许写问卷 0-不显示，1-显示
    /**
     * Like every switch here, it stays 0 (not shown) until a setter or deserialization puts in
     * another value.
     */
    private int headman_examination;//组长是否可以审核 0-不显示，1-显示
    private int qr_code_state;//是否显示关注二维码小程序 0-不显示，1-显示

    private int point_camera;//城市测评任务是否显示拍照按钮 0-不显示，1-显示
    private int point_watermark;//城市测评任务是否携带水印 0-不显示，1-显示
    private int point_audit;//城市测评任务是否显示审核 0-不显示，1-显示
    private int point_qualified;//城市测评任务是否显示合格按钮 0-不显示，1-显示
    private int address_watermark;//水印是否显示地址 0-不显示，1-显示
    private int china_watermark;//水印是否显示水印 0-不显示，1-显示
    private int notice_camera;//点位通知是否可以现场拍照 0-不显示，1-显示
    private int evaluation_camera;//测评任务中督查记录是否可以现场拍照 0-不显示，1-显示
    private int supervise_camera;//督查任务是否可以现场拍照 0-不显示，1-显示
    private int supervise_trace;//督查任务是否可以轨迹记录 0-不显示，1-显示
    private int china_camera;//网格员任务是否可以现场拍照 0-不显示，1-显示
    private int china_trace;//网格员任务是否可以轨迹记录 0-不显示，1-显示

    /**
     * Each accessor returns or stores the exact int given, so out-of-range values such as 5 or -1
     * pass through untouched.
     */
    public int getSupervise_send_camera() {
        return supervise_send_camera;
    }

    public void setSupervise_send_camera(int supervise_send_camera) {
        this.supervise_send_camera = supervise_send_camera;
    }

    public int getSupervise_reply_camera() {
        return supervise_reply_camera;
    }

    public void setSupervise_reply_camera(int supervise_reply_camera) {
        this.supervise_reply_camera = supervise_reply_camera;
    }

    public int getPoint_confirm_replace() {
        return point_confirm_replace;
    }

    public void setPoint_confirm_replace(int point_confirm_replace) {
        this.point_confirm_replace = point_confirm_replace;
    }

    public int getFieldPower() {
        return fieldPower;
    }

    public void setFieldPower(int fieldPower) {
        this.fieldPower = fieldPower;
    }

    /**
     * Declared after its accessors, which Java allows. It is serialized like every other instance
     * field.
     */
    private int fieldPower;//采集任务通用权限

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getSupervicePower() {
        return supervicePower;
    }

    public void setSupervicePower(int supervicePower) {
        this.supervicePower = supervicePower;
    }

    public int getTracePower() {
        return tracePower;
    }

    public void setTracePower(int tracePower) {
        this.tracePower = tracePower;
    }

    public int getCameraPower() {
        return cameraPower;
    }

    public void setCameraPower(int cameraPower) {
        this.cameraPower = cameraPower;
    }

    public int getField_trace() {
        return field_trace;
    }

    public void setField_trace(int field_trace) {
        this.field_trace = field_trace;
    }

    public int getPoint_replace() {
        return point_replace;
    }

    public void setPoint_replace(int point_replace) {
        this.point_replace = point_replace;
    }

    public int getSupervise_reply() {
        return supervise_reply;
    }

    public void setSupervise_reply(int supervise_reply) {
        this.supervise_reply = supervise_reply;
    }

    public int getField_camera() {
        return field_camera;
    }

    public void setField_camera(int field_camera) {
        this.field_camera = field_camera;
    }

    public int getNotice_camera() {
        return notice_camera;
    }

    public void setNotice_camera(int notice_camera) {
        this.notice_camera = notice_camera;
    }

    public int getChina_watermark() {
        return china_watermark;
    }

    public void setChina_watermark(int china_watermark) {
        this.china_watermark = china_watermark;
    }

    public int getSupervise_trace() {
        return supervise_trace;
    }

    public void setSupervise_trace(int supervise_trace) {
        this.supervise_trace = supervise_trace;
    }

    public int getPoint_camera() {
        return point_camera;
    }

    public void setPoint_camera(int point_camera) {
        this.point_camera = point_camera;
    }

    public int getSupervise_camera() {
        return supervise_camera;
    }

    public void setSupervise_camera(int supervise_camera) {
        this.supervise_camera = supervise_camera;
    }

    public int getPoint_watermark() {
        return point_watermark;
    }

    public void setPoint_watermark(int point_watermark) {
        this.point_watermark = point_watermark;
    }

    public int getChina_camera() {
        return china_camera;
    }

    public void setChina_camera(int china_camera) {
        this.china_camera = china_camera;
    }

    public int getPoint_qualified() {
        return point_qualified;
    }

    public void setPoint_qualified(int point_qualified) {
        this.point_qualified = point_qualified;
    }

    public int getEvaluation_camera() {
        return evaluation_camera;
    }

    public void setEvaluation_camera(int evaluation_camera) {
        this.evaluation_camera = evaluation_camera;
    }

    public int getChina_trace() {
        return china_trace;
    }

    public void setChina_trace(int china_trace) {
        this.china_trace = china_trace;
    }

    public int getPoint_audit() {
        return point_audit;
    }

    public void setPoint_audit(int point_audit) {
        this.point_audit = point_audit;
    }

    public int getField_watermark() {
        return field_watermark;
    }

    public void setField_watermark(int field_watermark) {
        this.field_watermark = field_watermark;
    }

    public int getAddress_watermark() {
        return address_watermark;
    }

    public void setAddress_watermark(int address_watermark) {
        this.address_watermark = address_watermark;
    }

    public int getSupervise_save() {
        return supervise_save;
    }

    public void setSupervise_save(int supervise_save) {
        this.supervise_save = supervise_save;
    }

    public int getField_photo() {
        return field_photo;
    }

    public void setField_photo(int field_photo) {
        this.field_photo = field_photo;
    }

    public int getField_update_name() {
        return field_update_name;
    }

    public void setField_update_name(int field_update_name) {
        this.field_update_name = field_update_name;
    }

    public int getField_photo_all() {
        return field_photo_all;
    }

    public void setField_photo_all(int field_photo_all) {
        this.field_photo_all = field_photo_all;
    }

    public int getQuestionnaire_view() {
        return questionnaire_view;
    }

    public void setQuestionnaire_view(int questionnaire_view) {
        this.questionnaire_view = questionnaire_view;
    }

    public int getRemarks_required() {
        return remarks_required;
    }

    public void setRemarks_required(int remarks_required) {
        this.remarks_required = remarks_required;
    }

    public int getHeadman_examination() {
        return headman_examination;
    }

    public void setHeadman_examination(int headman_examination) {
        this.headman_examination = headman_examination;
    }

    public int getSupervise_withdraw() {
        return supervise_withdraw;
    }

    public void setSupervise_withdraw(int supervise_withdraw) {
        this.supervise_withdraw = supervise_withdraw;
    }

    public int getPassPhotoState() {
        return passPhotoState;
    }

    public void setPassPhotoState(int passPhotoState) {
        this.passPhotoState = passPhotoState;
    }

    public int getNotpassPhotoState() {
        return notpassPhotoState;
    }

    public void setNotpassPhotoState(int notpassPhotoState) {
        this.notpassPhotoState = notpassPhotoState;
    }

    public int getQr_code_state() {
        return qr_code_state;
    }

    public void setQr_code_state(int qr_code_state) {
        this.qr_code_state = qr_code_state;
    }
}
