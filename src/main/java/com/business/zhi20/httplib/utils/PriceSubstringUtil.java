package com.business.zhi20.httplib.utils;

/**
 * Amounts come from the server in fen (1/100 yuan); screens show them in yuan with two decimals.
 */
public class PriceSubstringUtil {

    /**
     * Fen to yuan text with two decimals, without the "¥" sign: 12345 gives "123.45", 5 gives
     * "0.05", 100 gives "1.00" and -250 gives "-2.50".
     */
    public static String fenToYuan(long price) {
        String sign = price < 0 ? "-" : "";
        // Math.abs(Long.MIN_VALUE) stays negative; no amount comes near it.
        long fen = Math.abs(price);
        long cents = fen % 100;
        return sign + (fen / 100) + "." + (cents < 10 ? "0" : "") + cents;
    }
}
