/*
 * Keeps an in-memory list of result beans, shared by every caller through static state, and
 * answers lookups on it. These cover the first and last entries, an entry's position class, a
 * stored result for a type, and neighbor paths for stepping between results. Entries persist until
 * deleteList clears them. Several getters index the list directly and throw
 * IndexOutOfBoundsException on an empty list, so callers must add before reading.
 */
package com.example.light_year.view.activity;

import java.util.ArrayList;

public class NewExhibitionEditOneDeposit {
    /**
     * Insertion order matters: the getters below treat index 0 as the first result and the last
     * index as the most recently added one.
     */
    static ArrayList<NewExhibitionEditTwoDeposit.DePositBean> list = new ArrayList<NewExhibitionEditTwoDeposit.DePositBean>();

    //深度风格存入结果路径
    public static void addResultPath(String path, int type, int subType) {
        NewExhibitionEditTwoDeposit.DePositBean depositBean = new NewExhibitionEditTwoDeposit.DePositBean();
        depositBean.setResultPath(path);
        depositBean.setType(type);
        depositBean.setSubType(subType);
        list.add(depositBean);
    }

    //深度文件、风格存入
    public static void addPath(String path, String resultPath, int type, int subType) {
        NewExhibitionEditTwoDeposit.DePositBean bean = new NewExhibitionEditTwoDeposit.DePositBean();
        bean.setPath(path);
        bean.setResultPath(resultPath);
        bean.setType(type);
        bean.setSubType(subType);
        list.add(bean);
    }

    //获取深度文件
    public static String getPath() {
        // Unlike getOneResultPath, there is no size check, so an empty list throws here.
        return list.get(0).getPath();
    }

    //获取第一张结果图----深度风格存入结果图
    public static String getOneResultPath() {
        if (list.size() > 0) {
            return list.get(0).getResultPath();
        }
        return null;
    }

    //获取结果文件
    public static String getLastResultPath() {
        // Reads the most recently added entry and throws on an empty list, as do the two type
        // getters below.
        return list.get(list.size() - 1).getResultPath();
    }

    //获取类型
    public static int getLastResultPathType() {
        return list.get(list.size() - 1).getType();
    }

    //获取子类型
    public static int getLastResultPathSubType() {
        return list.get(list.size() - 1).getSubType();
    }

    //获取LIST的size
    public static int getListSize() {
        return list.size();
    }

    //删除所有数据
    public static void deleteList() {
        if (list.size() > 0) {
            list.clear();
        }
    }

    //判断点击的对象，返回相应 0 1 2
    public static int getSubscript(String resultPath) {
        // j keeps the last matching index, so with duplicate paths the later entry wins. A path
        // not in the list leaves j at 0 and is reported like the first entry, and a null
        // resultPath throws NullPointerException.
        int j = 0;
        for (int i = 0; i < list.size(); i++) {
            if (resultPath.equals(list.get(i).getResultPath())) {
                j = i;
            }
        }
        // With paths a, b, c: "a" gives 0, "b" gives 1 and "c" gives 2. A one-entry list always
        // gives 0, because index 0 is tested before the last index.
        if (j == 0) {
            return j;
        } else if (j == list.size() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    //判断结果图是否已经添加过
    public static String findResultPath(int type, int subType) {
        String path = null;
        // Entries of type 29 are matched by subType instead of type. In both branches the last
        // matching entry wins, and null means nothing matched.
        if (type != 29) {
            for (NewExhibitionEditTwoDeposit.DePositBean bean : list) {
                if (type == bean.getType()) {
                    path = bean.getResultPath();
                }
            }
        } else {
            for (NewExhibitionEditTwoDeposit.DePositBean bean : list) {
                if (subType == bean.subType) {
                    path = bean.getResultPath();
                }
            }
        }
        return path;
    }

    //获取左边结果路径
    public static String leftResultPath(String resultPath) {
        // Same index search as getSubscript: the last match wins and an unknown path falls back to
        // index 0.
        int j = 0;
        for (int i = 0; i < list.size(); i++) {
            if (resultPath.equals(list.get(i).getResultPath())) {
                j = i;
            }
        }
        //如果LIST数组的大小大于2
        if (list.size() > 2) {
            // Index 0 has no earlier entry, so the next one is returned. With a, b, c: "a" gives
            // b, "b" gives a and "c" gives b.
            if (j == 0) {
                return list.get(j + 1).getResultPath();
            } else if (j == list.size() - 1) {
                return list.get(j - 1).getResultPath();
            } else {
                return list.get(j - 1).getResultPath();
            }
            // 如果LIST数组的大小等于2
        } else if (list.size() == 2) {
            if (j == 0) {
                return list.get(1).getResultPath();
            } else if (j == 1) {
                return list.get(0).getResultPath();
            } else {
                return list.get(j - 1).getResultPath();
            }
            //如果LIST数组的大小小于2
        } else {
            // With one entry, its own path is returned; an empty list throws.
            return list.get(0).getResultPath();
        }
    }

    //获取右边结果路径
    public static String rightResultPath(String resultPath) {
        int j = 0;
        for (int i = 0; i < list.size(); i++) {
            if (resultPath.equals(list.get(i).getResultPath())) {
                j = i;
            }
        }

        //如果LIST数组的大小大于2
        if (list.size() > 2) {
            // With a, b, c: "a" gives b, "b" gives c and "c" gives b, so each end returns its only
            // neighbor.
            if (j == 0) {
                return list.get(j + 1).getResultPath();
            } else if (j == list.size() - 1) {
                return list.get(j - 1).getResultPath();
            } else {
                return list.get(j + 1).getResultPath();
            }
            // 如果LIST数组的大小等于2
        } else if (list.size() == 2) {
            if (j == 0) {
                return list.get(1).getResultPath();
            } else if (j == 1) {
                return list.get(0).getResultPath();
            } else {
                return list.get(j + 1).getResultPath();
            }
            //如果LIST数组的大小小于2
        } else {
            return list.get(0).getResultPath();
        }
    }


}
