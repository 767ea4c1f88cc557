package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of makerCenterHomepage: the learning-centre tiles of the maker home page, in the order the
 * screen lays them out.
 */
public class MakerCenterHomeInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One tile: its category id, title and cover picture.
     */
    public static class ListBean {

        private int id;
        private String name;
        private String cover;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }
    }
}
