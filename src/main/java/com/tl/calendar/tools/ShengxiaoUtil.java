/*
 * Works out the zodiac animal and the five-element name for a year, and can translate both into
 * Tibetan text. getWxsx calls getWuxin and getShengxiao, and for language "zw" passes their
 * Chinese results through the two lookup maps; it then joins element and animal into one string.
 * The two animal tables differ only in the final character of each value, and type chooses between
 * them.
 */
package com.tl.calendar.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 生肖 
 */
public class ShengxiaoUtil {

    public static void main(String[] args) {


    }

    /**
     * 获取年份对应的五行与生肖，language为"zw"时转换为藏文
     *
     * @param year
     * @param language 
     * @param type
     * @return 五行与生肖
     */
    public static String getWxsx(int year, String language, int type) {

        // Both parts come from the year alone: the element from its last digit and the animal from
        // a 12-year cycle. The pair is also printed to standard output.
        String wx = getWuxin(year);
        String sx = getShengxiao(year);
        System.out.println(wx + sx);

        // language must not be null, since equals is called on it; any value other than "zw"
        // leaves the Chinese text as is.
        if (language.equals("zw")) {
            wx = parseWxZw(wx);
            sx = parseSxZw(sx, type);
        }
        if (language.equals("en")) {

        }
        // A part that had no mapping, or came from a negative year, joins in as an empty string.
        String wxsx = wx + sx;
        return wxsx;
    }

    /**
     * 根据年份获取生肖，年份小于0时返回空串
     */
    public static String getShengxiao(int y) {
        String s = "";
        // Returning early also keeps the modulo below from giving a negative array index.
        if (y < 0)
            return s;
        // Index is (y + 8) % 12; for 2020 that is 2028 % 12 = 0, the first entry.
        int start = -8; //以此年份作为鼠年起点

        String[] sx = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
        int a = (y - start) % sx.length;

        s = sx[a];
        return s;
    }

    /**
     * 根据年份尾数获取五行
     *
     * @param year
     * @return
     */
    public static String getWuxin(int year) {

        // Indexed by the year's last digit, with each element covering two consecutive digits;
        // 2020 % 10 = 0 gives the first entry. Java's % keeps the sign, so a negative year not
        // ending in 0 gives a negative index.
        String[] wuxin = {"金", "金", "水", "水", "木", "木", "火", "火", "土", "土"};

        int a = year % 10;
        String wx = wuxin[a];
        return wx;
    }

    public static String parseWxZw(String wx) {
        // The map is rebuilt on every call; an element name not in it returns an empty string.
        Map<String, String> map = new HashMap<>();
        map.put("金", "\u0f63\u0f95\u0f42\u0f66\u0f0b");
        map.put("水", "\u0f46\u0f74\u0f0b");
        map.put("木", "\u0f64\u0f72\u0f44\u0f0b");
        map.put("火", "\u0f58\u0f7a\u0f0b");
        map.put("土", "\u0f66\u0f0b");
        String zw = "";
        if (map.containsKey(wx)) {
            zw = map.get(wx);
        }
        return zw;

    }

    public static String parseSxZw(String sx, int type) {
        Map<String, String> map = new HashMap<>();
        // Only type 1 selects the first table; every other value uses the second.
        if (type == 1) {
            map.put("鼠", "\u0f56\u0fb1\u0f72\u0f0d");
            map.put("牛", "\u0f42\u0fb3\u0f44\u0f0d");
            map.put("虎", "\u0f66\u0f9f\u0f42\u0f0d");
            map.put("兔", "\u0f61\u0f7c\u0f66\u0f0d");
            map.put("龙", "\u0f60\u0f56\u0fb2\u0f74\u0f42\u0f0d");
            map.put("蛇", "\u0f66\u0fa6\u0fb2\u0f74\u0f63\u0f0d");
            map.put("马", "\u0f62\u0f9f\u0f0d");
            map.put("羊", "\u0f63\u0f74\u0f42\u0f0d");
            map.put("猴", "\u0f66\u0fa4\u0fb2\u0f7a\u0f63\u0f0d");
            map.put("鸡", "\u0f56\u0fb1\u0f0d");
            map.put("狗", "\u0f41\u0fb1\u0f72\u0f0d");
            map.put("猪", "\u0f55\u0f42\u0f0d");
        }else {
            map.put("鼠", "\u0f56\u0fb1\u0f72\u0f0b");
            map.put("牛", "\u0f42\u0fb3\u0f44\u0f0b");
            map.put("虎", "\u0f66\u0f9f\u0f42\u0f0b");
            map.put("兔", "\u0f61\u0f7c\u0f66\u0f0b");
            map.put("龙", "\u0f60\u0f56\u0fb2\u0f74\u0f42\u0f0b");
            map.put("蛇", "\u0f66\u0fa6\u0fb2\u0f74\u0f63\u0f0b");
            map.put("马", "\u0f62\u0f9f\u0f0b");
            map.put("羊", "\u0f63\u0f74\u0f42\u0f0b");
            map.put("猴", "\u0f66\u0fa4\u0fb2\u0f7a\u0f63\u0f0b");
            map.put("鸡", "\u0f56\u0fb1\u0f0b");
            map.put("狗", "\u0f41\u0fb1\u0f72\u0f0b");
            map.put("猪", "\u0f55\u0f42\u0f0b");
        }
        String zw = "";
        // Unknown input, including the empty string getShengxiao returns for negative years, maps
        // to an empty string.
        if (map.containsKey(sx)) {
            zw = map.get(sx);
        }
        return zw;

    }


}
