package com.talvefen.shendeng.morelight.settings;

import android.content.Context;

import com.talvefen.shendeng.morelight.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Scanner;

/**
 * Facts about the app for its screens: the country of a calling code, as the country picker lists
 * it, and the suffix that marks a build other than a release after the version name.
 */
public class AppInfo {
    private static final String COUNTRIES = "/mdb/chosecountry/country/countries.json";

    /**
     * The name of the country with this calling code ("+86" or "86"), in Chinese under a Chinese
     * locale and in English otherwise; the code itself when no country has it.
     */
    public static String getCountryName(Context context, String areaCode) {
        String code = areaCode.startsWith("+") ? areaCode : "+" + areaCode;
        String nameKey = "zh".equals(Locale.getDefault().getLanguage()) ? "zh" : "en";
        try (InputStream in = AppInfo.class.getResourceAsStream(COUNTRIES)) {
            JSONArray countries = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < countries.length(); i++) {
                if (code.equals(countries.getJSONObject(i).getString("code"))) {
                    return countries.getJSONObject(i).getString(nameKey);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the country list", e);
        }
        return areaCode;
    }

    /**
     * Empty for a release build, else "-" and the build type.
     */
    public static String getBuildSuffix() {
        return "release".equals(AppConfig.BUILD_TYPE) ? "" : "-" + AppConfig.BUILD_TYPE;
    }
}
