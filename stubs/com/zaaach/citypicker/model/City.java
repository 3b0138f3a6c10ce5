/*
 * Stand-in for citypicker's city (com.zaaach.citypicker), which no registry serves: id, name and
 * the pinyin the picker sorts by.
 */
package com.zaaach.citypicker.model;

public class City {
    private String id;
    private String name;
    private String pinyin;

    public City() {
    }

    public City(String id, String name, String pinyin) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
