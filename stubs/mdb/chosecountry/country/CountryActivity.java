/*
 * Stand-in for the chosecountry module's country screen (mdb.chosecountry.country), which no
 * registry serves: lists the countries of mdb/chosecountry/country/countries.json on the class path
 * as "name code" rows (Chinese names under a Chinese locale, English ones otherwise) and returns
 * the tapped one with RESULT_OK as the String extras "countryName" (e.g. "China") and
 * "countryNumber" (its calling code, e.g. "+86").
 */
package mdb.chosecountry.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryActivity extends Activity {
    private static final String COUNTRIES = "/mdb/chosecountry/country/countries.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String nameKey = "zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en";
        final List<String> names = new ArrayList<String>();
        final List<String> codes = new ArrayList<String>();
        List<String> rows = new ArrayList<String>();
        try {
            JSONArray countries = new JSONArray(readCountries());
            for (int i = 0; i < countries.length(); i++) {
                names.add(countries.getJSONObject(i).getString(nameKey));
                codes.add(countries.getJSONObject(i).getString("code"));
                rows.add(names.get(i) + " " + codes.get(i));
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the country list", e);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent()
                        .putExtra("countryName", names.get(position))
                        .putExtra("countryNumber", codes.get(position)));
                finish();
            }
        });
        setContentView(list);
    }

    private static String readCountries() throws IOException {
        try (InputStream in = CountryActivity.class.getResourceAsStream(COUNTRIES)) {
            if (in == null) {
                throw new IOException(COUNTRIES + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        }
    }
}
