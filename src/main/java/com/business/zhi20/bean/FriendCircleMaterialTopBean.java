/*
 * Lists the categories used as tab titles for the materials. Each entry has an id, a name and a
 * sort value, and entries are serializable so the whole list can travel between screens.
 */
package com.business.zhi20.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 朋友圈素材的分类（页签标题）：list 为分类数组。
 */
public class FriendCircleMaterialTopBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个分类；分类列表整组放进 Intent / Bundle（"type"），所以可序列化。
     */
    public static class ListBean implements Serializable {
        /**
         * id : 分类 id（cat_id）
         * name : 分类名
         * sort : 排序值
         */
        private int id;
        private String name;
        /**
         * Parsed from the response, but no getter in this class exposes it.
         */
        private int sort;

        /**
         * 页面自己在最前面插入的"全部"页签用。
         */
        public ListBean(int id, String name, int sort) {
            this.id = id;
            this.name = name;
            this.sort = sort;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
