/*
 * Computes MD5 as a 32-character lowercase hex string, from a stream read to its end or from a
 * string's bytes. If hashing fails, the result is whatever was built so far, usually an empty
 * string.
 */
package com.business.zhi20.httplib.utils;

import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    public static String md5(InputStream inputStream){
        StringBuilder builder = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[1024*8];
            int len;
            // Stops when read returns 0 or -1. The stream is not closed here, so the caller still
            // owns it.
            while((len=inputStream.read(bytes))>0){
                digest.update(bytes,0,len);
            }

            byte[] digests = digest.digest();
            for (int i =0;i<digests.length;i++){
                int j=digests[i]&0xff;
                // Pads single-digit values so that every byte takes two characters; for example
                // 0x0a becomes "0a", not "a".
                if (Integer.toHexString(j).length()==1){
                    builder.append("0");
                }
                builder.append(Integer.toHexString(j));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return builder.toString();
    }

    public static String md5(String content) {
        StringBuilder builder = new StringBuilder();
        try {
            // Algorithm names are matched case-insensitively, so "md5" selects the same digest as
            // "MD5".
            MessageDigest digest = MessageDigest.getInstance("md5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android, so the
            // digest depends on that encoding.
            byte[] bytes = digest.digest(content.getBytes());
            for (int i = 0; i < bytes.length; i++) {
                int c = bytes[i] & 0xFF;
                if (Integer.toHexString(c).length() == 1) {
                    builder.append("0");
                }
                builder.append(Integer.toHexString(c));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
