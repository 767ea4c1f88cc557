/*
 * Builds a key=value&key=value string from a map, sorted by key with String.compareTo, which
 * orders by UTF-16 code units. Values can be URL-encoded. Example: {b:"2", a:"1"} gives "a=1&b=2".
 */
package com.business.zhi20.httplib.utils;

import com.google.gson.GsonBuilder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ASCIISortUtil {
    /**
     * 将Map参数按key排序(ASCII排序)，并拼接成键值对字符串，可选URL编码
     *
     * @param params 参数
     * @return 拼接后的字符串
     */
    public static String formatQueryParaMap(Map<String, String> params, boolean isEncode) {

        String buff = "";
        try {
            List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(params.entrySet());
            // 对所有传入参数按照字段名从小到大排序
            // 构造URL 键值对的形式
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {

                public int compare(Map.Entry<String, String> o1,
                                   Map.Entry<String, String> o2) {

                    return (o1.getKey()).toString().compareTo(
                            o2.getKey());
                }
            });

            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < infoIds.size(); i++) {

                Map.Entry<String, String> item = infoIds.get(i);
                // Entries with null or empty keys are left out.
                if (item.getKey() != null && !"".equals(item.getKey())) {

                    String key = item.getKey();
                    Object val = item.getValue();
                    // Gson serializes the value, and only values whose JSON starts with a quote,
                    // which means non-null strings, are appended. A null value serializes to null
                    // and is dropped.
                    String val2 = new GsonBuilder().create().toJson(val);
                    if (isEncode) {
                        // URLEncoder turns spaces into +, which are then rewritten as %20. A
                        // literal + is already %2B and stays as it is, so "a b+c" becomes
                        // "a%20b%2Bc".
                        val = URLEncoder.encode(val.toString(), "UTF-8").toString().replace("+", "%20");
                    }

                    if (val2.startsWith("\"")) {
                        sb.append(key + "=" + val + "&");
                    }

                }
            }

            buff = sb.toString();
            String test = buff;
            // Removes the trailing &. An empty result stays empty.
            if (buff != null && !"".equals(buff)) {
                buff = test.substring(0, test.length() - 1);
            }
        } catch (Exception e) {
            // Any failure, including an unsupported encoding, comes out as an unchecked exception
            // carrying only the original message.
            throw new RuntimeException(e.getMessage());
        }
        return buff;
    }
}
