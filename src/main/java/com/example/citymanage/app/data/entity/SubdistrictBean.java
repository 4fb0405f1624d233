/*
 * One option in the top pop-up, built only through the constructor with an id, a name and a
 * selection flag. select has no getter or setter, so code outside the class can neither read it
 * nor change it.
 */
package com.example.citymanage.app.data.entity;

/**
 * 顶部弹窗中的选项（通知类型、区域）
 */
public class SubdistrictBean {
    private String subdistrictId;
    private String subdistrictName;
    private boolean select;

    public SubdistrictBean(String subdistrictId, String subdistrictName, boolean select) {
        this.subdistrictId = subdistrictId;
        this.subdistrictName = subdistrictName;
        this.select = select;
    }

    public String getSubdistrictId() {
        return subdistrictId;
    }

    public String getSubdistrictName() {
        return subdistrictName;
    }
}
