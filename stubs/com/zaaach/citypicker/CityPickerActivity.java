/*
 * Stand-in for citypicker's picker screen (com.zaaach.citypicker), which no registry serves: lists
 * the cities of com/zaaach/citypicker/cities.json by pinyin, one android.R.layout.simple_list_item_1
 * row each, and returns the tapped city's name as the String extra "picked_city" with RESULT_OK.
 */
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zaaach.citypicker.b.a_2;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows only a plain sorted list, unlike citypicker's own picker screen, which also has a search
 * box and a letter index bar for jumping through the list.
 */
public class CityPickerActivity extends Activity {
    private static final String KEY_PICKED_CITY = "picked_city";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<City> cities = new a_2(this).getAllCities();
        Collections.sort(cities, new Comparator<City>() {
            @Override
            public int compare(City x, City y) {
                return x.getPinyin().compareTo(y.getPinyin());
            }
        });
        List<String> names = new ArrayList<String>();
        for (City city : cities) {
            names.add(city.getName());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, cities.get(position).getName()));
                finish();
            }
        });
        setContentView(list);
    }
}
