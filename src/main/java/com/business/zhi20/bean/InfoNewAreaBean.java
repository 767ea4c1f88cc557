/*
 * Three-level region tree for picking an address: provinces hold cities, cities hold districts,
 * and every level pairs a name with a code. A picker can take the province list as its first
 * column, each province's child list as its second and each city's child list as its third,
 * keeping matching indices across the three. Any child list is null when its key is absent from
 * the JSON, so a caller walking the tree must check each level.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 省市区三级数据（信息采集选地址用）：list 为省，每个省的 child 为市，每个市的 child 为区县；
 * 每一级都带名称和代码。
 */
public class InfoNewAreaBean {

    private List<ListBean> list;
    private String error_msg;
    private boolean status;

    public List<ListBean> getList() {
        return list;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * 省
     */
    public static class ListBean {
        private String province_code;
        private String province_name;
        private List<ChildBeanX> child;

        /**
         * 选择器第一列显示的文字：省名。
         */
        public String getPickerViewText() {
            // Returns the same value as getProvince_name, giving the picker a display string for
            // the first column.
            return province_name;
        }

        public String getProvince_code() {
            return province_code;
        }

        public String getProvince_name() {
            return province_name;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        /**
         * 市
         */
        public static class ChildBeanX {
            private String city_code;
            private String city_name;
            private List<ChildBean> child;

            public String getCity_code() {
                return city_code;
            }

            public String getCity_name() {
                return city_name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /**
             * 区县
             */
            public static class ChildBean {
                private String district_code;
                private String district_name;

                public String getDistrict_code() {
                    return district_code;
                }

                public String getDistrict_name() {
                    return district_name;
                }
            }
        }
    }
}
