/*
 * Groups the point overview: counts by result in AllInfo, the areas that can be chosen in
 * SelectAre, and the area ranking in Ranking. All three nested types are static and expose getters
 * only.
 */
package com.example.citymanage.app.data.entity;

import java.util.List;

/**
 * 点位全览
 */
public class PanoramicInfo {
    private AllInfo allInfo;
    private List<SelectAre> selectAre;
    private List<Ranking> ranking;

    public AllInfo getAllInfo() {
        return allInfo;
    }

    public List<SelectAre> getSelectAre() {
        return selectAre;
    }

    public List<Ranking> getRanking() {
        return ranking;
    }

    /**
     * 区域排名
     */
    public static class Ranking {
        private String areaName;

        public String getAreaName() {
            return areaName;
        }
    }

    /**
     * 点位统计
     */
    public static class AllInfo {
        /**
         * total is stored on its own. Nothing here checks that pass, jbpass, nopass and notdo add
         * up to it; for example, 4 + 3 + 2 + 1 should give 10.
         */
        private int total;//总数
        private int pass;//合格
        private int jbpass;//基本合格
        private int nopass;//不合格
        private int notdo;//未进行

        public int getTotal() {
            return total;
        }

        public int getPass() {
            return pass;
        }

        public int getJbpass() {
            return jbpass;
        }

        public int getNopass() {
            return nopass;
        }

        public int getNotdo() {
            return notdo;
        }
    }

    /**
     * 可选区域
     */
    public static class SelectAre {
        /**
         * areId is a String, not a number, so compare it with equals.
         */
        private String areId;
        private String areName;

        public String getAreId() {
            return areId;
        }

        public String getAreName() {
            return areName;
        }
    }
}
