/*
 * Stand-in for citypicker's city store (com.zaaach.citypicker), which no registry serves, under
 * the app's names: the cities come from com/zaaach/citypicker/cities.json on the class path, and
 * a(name) finds those a place name begins with, by name or pinyin ("北京市" and "Beijing" both find
 * 北京); no match, or no name, gives an empty list.
 */
package com.zaaach.citypicker.b;

import android.content.Context;

import com.zaaach.citypicker.model.City;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class a_2 {
    private static final String CITIES = "/com/zaaach/citypicker/cities.json";

    /** The context is the caller's screen; the list itself is a class-path file. */
    public a_2(Context context) {
    }

    public List<City> a(String name) {
        List<City> found = new ArrayList<City>();
        if (name == null || name.trim().isEmpty()) {
            return found;
        }
        String key = name.trim().toLowerCase(Locale.ROOT);
        for (City city : getAllCities()) {
            if (key.startsWith(city.getName()) || key.startsWith(city.getPinyin())) {
                found.add(city);
            }
        }
        return found;
    }

    public List<City> getAllCities() {
        List<City> cities = new ArrayList<City>();
        try (InputStream in = a_2.class.getResourceAsStream(CITIES)) {
            if (in == null) {
                throw new IOException(CITIES + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                cities.add(new City(o.getString("id"), o.getString("name"), o.getString("pinyin")));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the city list", e);
        }
        return cities;
    }
}
