/*
 * Pairs an answer's display text with a solution string. Only the solution has a setter, so it is
 * the one part that can change after construction.
 */
package com.example.citymanage.app.data.entity;

/**
 * 国检测评问题的答案
 */
public class GJAnswer {
    private String answer;//答案文字，如“符合”、“不符合”
    private String solution;//选择类型："true"-已选，"false"-未选；文件类型：数量

    public String getAnswer() {
        return answer;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
