/*
 * Holds one national-check question with its answer options, preset remarks and the user's own
 * remark, plus flags for local storage. The id is a boxed Long and so can be null, unlike the
 * primitive evalId and questionId that tie the row to an evaluation and a question. questionType
 * decides how each GJAnswer's solution string is read. The update flag records whether the
 * question was changed locally.
 */
package com.example.citymanage.app.data.entity;

import java.util.List;

/**
 * 国检测评问题，本地保存在数据库中（GJQuestionDao）
 */
public class GJQuestion {
    private Long id;//本地数据库主键
    private long evalId;//测评id
    private long questionId;
    /**
     * Only 0 means a choice question; any other value, for example 1 or 2, means a file question,
     * and GJAnswer.solution then holds a count instead of "true" or "false".
     */
    private int questionType;//0-选择，其他-文件
    private String content;//问题内容
    private String standard;//测评标准
    /**
     * Differs from remarks below by one letter: this field is what the user entered, while remarks
     * is the hint text.
     */
    private String remark;//填写的备注
    private String remarks;//提示说明
    private List<GJAnswer> answerList;
    private List<Remark> remarkList;//预设备注
    private boolean update;//本地是否修改过

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getEvalId() {
        return evalId;
    }

    public void setEvalId(long evalId) {
        this.evalId = evalId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<GJAnswer> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<GJAnswer> answerList) {
        this.answerList = answerList;
    }

    public List<Remark> getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(List<Remark> remarkList) {
        this.remarkList = remarkList;
    }

    /**
     * The boolean getter uses the get prefix, not is, so callers must use getUpdate.
     */
    public boolean getUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
