/*
 * Province entry for an address picker: a name plus its cities, each city holding a list of
 * district names. The picker shows only the province name through getPickerViewText.
 */
package com.peltavan.pcg.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * 省市区数据(province.json)：[{"name":"","city":[{"name":"","area":[""]}]}]
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The accessors are named for a city list, while the field and its JSON key are city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    // 选择器显示的省份名称
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    /**
     * One city inside a province; it has no picker text of its own.
     */
    public static class CityBean {
        private String name;
        /**
         * District names as plain strings, in the order the data lists them.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
