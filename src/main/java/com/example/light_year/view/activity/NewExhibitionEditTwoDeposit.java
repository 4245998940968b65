/*
 * Keeps in memory every result made during one visit, so a type already processed can be shown
 * again without a new run. addPath stores video results with their source, and addResultPath
 * stores image results with a subType. findResultPath scans the whole list and returns the newest
 * match. All of this is static state shared by every caller until deleteList empties it.
 */
package com.example.light_year.view.activity;

import java.util.ArrayList;

/**
 * Static store of the results made on one visit to NewExhibitionActivity for every type except
 * 17 and 20 (those live in NewExhibitionEditOneDeposit), so a type already done is shown again
 * without a new run. Entries stay until deleteList() is called.
 */
public class NewExhibitionEditTwoDeposit {

    /**
     * Entries are appended in call order and removed only by deleteList, so an older result for a
     * type stays here after a newer one is added.
     */
    static ArrayList<DePositBean> list = new ArrayList<>();

    /**
     * One stored result: the source it came from (video results only), the result, and its type
     * and subType (-1 when the type has none; only type 29 has one).
     */
    public static class DePositBean {
        private String path;
        private String resultPath;
        private int type;
        /**
         * Beans made by addPath never set this, so video entries keep -1.
         */
        int subType = -1;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getResultPath() {
            return resultPath;
        }

        public void setResultPath(String resultPath) {
            this.resultPath = resultPath;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSubType() {
            return subType;
        }

        public void setSubType(int subType) {
            this.subType = subType;
        }

        @Override
        public String toString() {
            return "{type=" + type + ", subType=" + subType + ", resultPath=" + resultPath + "}";
        }
    }

    /**
     * Stores a video result with its source. Video types have no subType.
     */
    public static void addPath(String path, String resultPath, int type) {
        DePositBean bean = new DePositBean();
        bean.setPath(path);
        bean.setResultPath(resultPath);
        bean.setType(type);
        list.add(bean);
    }

    /**
     * Stores an image result.
     */
    public static void addResultPath(String resultPath, int type, int subType) {
        DePositBean bean = new DePositBean();
        bean.setResultPath(resultPath);
        bean.setType(type);
        bean.setSubType(subType);
        list.add(bean);
    }

    /**
     * The stored result for the type (for type 29 also for the subType, each age being its own
     * result); the newest wins. null when there is none.
     */
    public static String findResultPath(int type, int subType) {
        // The loop runs to the end instead of returning early, so the last matching entry wins:
        // with two type-5 entries, the second one's result is returned.
        String resultPath = null;
        for (DePositBean bean : list) {
            // The subType is compared only for type 29; for any other type an entry matches on
            // type alone, whatever subType was asked for.
            if (bean.getType() == type && (type != 29 || bean.subType == subType)) {
                resultPath = bean.getResultPath();
            }
        }
        return resultPath;
    }

    public static ArrayList<DePositBean> getList() {
        // This is the live list, so whatever a caller changes in it changes the store.
        return list;
    }

    public static void deleteList() {
        list.clear();
    }
}
