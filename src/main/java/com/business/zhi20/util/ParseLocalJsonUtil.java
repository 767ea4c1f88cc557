package com.business.zhi20.util;

import android.content.Context;

import com.business.zhi20.bean.JsonBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the province / city / district tree from the asset province.json into the three column
 * lists of an address picker. The asset is a JSON array of provinces:
 * [{"name":"广东省","city":[{"name":"广州市","area":["荔湾区","越秀区"]}]}].
 */
public class ParseLocalJsonUtil {

    public static final String PROVINCE_FILE_NAME = "province.json";

    private final Context context;

    public ParseLocalJsonUtil(Context context) {
        this.context = context;
    }

    /**
     * Fills the lists in place, one entry per province in file order: provinces gets the province,
     * cities its city names, and districts one district list per city. A province without cities,
     * or a city without districts, gets a single "" entry, so every column has a first row.
     * Nothing is added when the asset is missing or malformed.
     */
    public void initJsonData(ArrayList<JsonBean> provinces, ArrayList<ArrayList<String>> cities,
                             ArrayList<ArrayList<ArrayList<String>>> districts) {
        String json = JsonReadUtil.getJsonStr(context, PROVINCE_FILE_NAME);
        JSONArray provinceArray;
        try {
            provinceArray = new JSONArray(json);
        } catch (JSONException e) {
            MLog.e("ParseLocalJsonUtil", "cannot parse " + PROVINCE_FILE_NAME + ": " + e);
            return;
        }
        for (int i = 0; i < provinceArray.length(); i++) {
            JSONObject province = provinceArray.optJSONObject(i);
            if (province == null) {
                continue;
            }
            ArrayList<String> cityNames = new ArrayList<>();
            ArrayList<ArrayList<String>> cityDistricts = new ArrayList<>();
            JSONArray cityArray = province.optJSONArray("city");
            if (cityArray != null) {
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject city = cityArray.optJSONObject(j);
                    if (city == null) {
                        continue;
                    }
                    cityNames.add(city.optString("name"));
                    ArrayList<String> areaNames = new ArrayList<>();
                    JSONArray areaArray = city.optJSONArray("area");
                    if (areaArray != null) {
                        for (int k = 0; k < areaArray.length(); k++) {
                            areaNames.add(areaArray.optString(k));
                        }
                    }
                    if (areaNames.isEmpty()) {
                        areaNames.add("");
                    }
                    cityDistricts.add(areaNames);
                }
            }
            if (cityNames.isEmpty()) {
                cityNames.add("");
                ArrayList<String> areaNames = new ArrayList<>();
                areaNames.add("");
                cityDistricts.add(areaNames);
            }
            provinces.add(new JsonBean(province.optString("name")));
            cities.add(cityNames);
            districts.add(cityDistricts);
        }
    }
}
