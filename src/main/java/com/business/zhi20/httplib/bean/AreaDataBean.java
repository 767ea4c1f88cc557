/*
 * Four-level region tree of provinces, cities, districts and streets, each level a list of id and
 * name entries nested under the level above. Any children list is null when its key is missing, so
 * walking the tree needs a null check at each level.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：省市区数据
 */
public class AreaDataBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 省
     */
    public static class ListBean {
        private int id;
        private String name;
        private List<ChildrenBeanXX> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildrenBeanXX> getChildren() {
            return children;
        }

        /**
         * 市
         */
        public static class ChildrenBeanXX {
            private int id;
            private String name;
            /**
             * Only the city level has getPickerViewText; provinces, districts and streets offer
             * just getName.
             */
            private List<ChildrenBeanX> children;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            /**
             * The text the city picker shows for this entry.
             */
            public String getPickerViewText() {
                return name;
            }

            /**
             * 区县
             */
            public static class ChildrenBeanX {
                private int id;
                private String name;
                /**
                 * To reach streets, go list, then children three times:
                 * list.get(0).getChildren().get(1).getChildren().get(2).getChildren() gives the
                 * streets of the first province's second city's third district.
                 */
                private List<ChildrenBean> children;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                /**
                 * 街道
                 */
                public static class ChildrenBean {
                    private int id;
                    private String name;

                    public int getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }
        }
    }
}
