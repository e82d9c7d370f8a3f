/*
 * Adds a letter group to CityBean's id and name, sets all three in the constructor, and defines
 * equality and hashing by id alone.
 */
package com.talvevex.waqudao.bean;

/**
 * 城市定位列表中的城市(assets 的 city.js)：id 即 areaid，pinyin 为所在的字母分组
 */
public class City extends CityBean {

    private String pinyin;

    public City(String areaid, String name, String pinyin) {
        this.id = areaid;
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getAreaid() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, so City("101", "A", "A") equals City("101", "B", "B"). hashCode uses
        // the same id, which keeps hashed sets and maps consistent with equals.
        return o instanceof City && id.equals(((City) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
