/*
 * Holds what was already uploaded for a price criterion: one photo URL, a comma-separated list of
 * further photo URLs (for example "a.jpg,b.jpg" splits into two), and the price and unit as
 * strings.
 */
package com.example.citymanage.app.data.entity;

/**
 * 价格测评标准已上传的内容
 */
public class PriceTaskUploadEntity {
    private String fileUrl1;//单张照片
    private String fileUrl2;//多张照片，逗号分隔
    private String criterionPrice;//价格
    private String unit;//价格单位

    public String getFileUrl1() {
        return fileUrl1;
    }

    public String getFileUrl2() {
        return fileUrl2;
    }

    public String getCriterionPrice() {
        return criterionPrice;
    }

    public String getUnit() {
        return unit;
    }
}
