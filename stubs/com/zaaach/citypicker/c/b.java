/*
 * Stand-in for citypicker's place-name helper (com.zaaach.citypicker), which no registry serves,
 * under the app's names: a(city, district) makes the short name the picker lists from a located
 * city and district: a county ("…县") stands for itself, otherwise the city does, without its
 * trailing 县 or 市 ("北京市", "朝阳区" gives "北京"). Names without such a suffix stay whole.
 */
package com.zaaach.citypicker.c;

public class b {

    public static String a(String city, String district) {
        if (district != null && district.endsWith("县")) {
            return district.substring(0, district.length() - 1);
        }
        if (city != null && city.endsWith("市")) {
            return city.substring(0, city.length() - 1);
        }
        return city;
    }
}
