/*
 * Models the data of a form: a list of named, selectable options and a personal-information
 * section made of typed groups of rows. Each PersonalInformationBean group has an int type, a
 * typeName and a list of InfoBean rows. A row holds either a name, key, value string and
 * valuesType, or a key and an AddressBean with province, city, district and contact address. The
 * constructor used decides which fields a row fills, and the rest keep their defaults until a
 * setter is called.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 开店员信息表格需要数据
 */

public class DealersInfoRegistrationInfo {
    private List<DealersInfoRegistrationBean> dealersInfoRegistrationBean;
    private PersonalInformationBean personalInformationBean;

    /**
     * Each option is a name plus a selection flag, both given to the constructor. setSelect
     * changes the flag afterwards.
     */
    public static class DealersInfoRegistrationBean {
        private String name;
        private boolean isSelect;

        public DealersInfoRegistrationBean(String name, boolean isSelect) {
            this.name = name;
            this.isSelect = isSelect;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

    public static class PersonalInformationBean {
        private int type;
        private String typeName;
        private List<InfoBean> infoBeanList;

        /**
         * The list is stored as the same reference the caller passes, not a copy, so later changes
         * to that list show through this group. A null argument leaves infoBeanList null.
         */
        public PersonalInformationBean(int type, String typeName, List<InfoBean> infoBeanList) {
            this.type = type;
            this.typeName = typeName;
            this.infoBeanList = infoBeanList;
        }


        public List<InfoBean> getInfoBeanList() {
            return infoBeanList;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setInfoBeanList(List<InfoBean> infoBeanList) {
            this.infoBeanList = infoBeanList;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        /**
         * A row's kind is not stored in its own field. It shows only through which constructor
         * filled it, and valuesType is kept as a free string in every case.
         */
        public static class InfoBean {
            private String name;
            private String key;
            private String values;
            private String valuesType;
            private boolean isShow;
            /**
             * isShowTishi is an int rather than a boolean, and no constructor sets it, so every
             * row starts at 0 until setIsShowTishi is called.
             */
            private int isShowTishi;
            private AddressBean addressBean;

            /**
             * For an address row, name and values stay null and isShow stays false, so getName and
             * getValues return null for it.
             */
            public InfoBean(String key, AddressBean addressBean, String valuesType) {
                this.key = key;
                this.addressBean = addressBean;
                this.valuesType = valuesType;
            }

            /**
             * For a plain row, addressBean stays null and isShow stays false.
             */
            public InfoBean(String name, String key, String values, String valuesType) {
                this.name = name;
                this.key = key;
                this.values = values;
                this.valuesType = valuesType;
            }

            /**
             * Works like the four-argument form but also sets isShow. Passing false gives a row
             * identical to one built without it.
             */
            public InfoBean(String name, String key, String values, String valuesType, boolean isShow) {
                this.name = name;
                this.key = key;
                this.values = values;
                this.valuesType = valuesType;
                this.isShow = isShow;
            }

            public AddressBean getAddressBean() {
                return addressBean;
            }

            public int getIsShowTishi() {
                return isShowTishi;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getValues() {
                return values;
            }

            public String getValuesType() {
                return valuesType;
            }

            public boolean isShow() {
                return isShow;
            }

            public void setAddressBean(AddressBean addressBean) {
                this.addressBean = addressBean;
            }

            public void setIsShowTishi(int isShowTishi) {
                this.isShowTishi = isShowTishi;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShow(boolean show) {
                isShow = show;
            }

            public void setValues(String values) {
                this.values = values;
            }

            public void setValuesType(String valuesType) {
                this.valuesType = valuesType;
            }

            /**
             * Every field is public, and the single constructor sets all eight. There is no
             * no-argument constructor, so any code creating an AddressBean must supply all of
             * them.
             */
            public static class AddressBean {
                public String name;
                /**
                 * province_id and city_id sit beside the province and city text, and nothing here
                 * keeps each number and its text in agreement.
                 */
                public int province_id;
                public String province;
                public int city_id;
                public String city;
                public String district;
                public String contact_address;
                /**
                 * isShowT is a separate flag from the isShow of the enclosing row; changing one
                 * does not affect the other.
                 */
                public boolean isShowT;

                public AddressBean(String name, int province_id, String province, int city_id, String city, String district, String contact_address, boolean isShowT) {
                    this.name = name;
                    this.province_id = province_id;
                    this.province = province;
                    this.city_id = city_id;
                    this.city = city;
                    this.district = district;
                    this.contact_address = contact_address;
                    this.isShowT = isShowT;
                }

                public String getCity() {
                    return city;
                }

                public int getCity_id() {
                    return city_id;
                }

                public String getContact_address() {
                    return contact_address;
                }

                public String getDistrict() {
                    return district;
                }

                public String getName() {
                    return name;
                }

                public String getProvince() {
                    return province;
                }

                public int getProvince_id() {
                    return province_id;
                }

                public boolean isShowT() {
                    return isShowT;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setCity_id(int city_id) {
                    this.city_id = city_id;
                }

                public void setContact_address(String contact_address) {
                    this.contact_address = contact_address;
                }

                public void setDistrict(String district) {
                    this.district = district;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                public void setProvince_id(int province_id) {
                    this.province_id = province_id;
                }

                public void setShowT(boolean showT) {
                    isShowT = showT;
                }
            }
        }
    }
}
