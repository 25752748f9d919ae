package com.galrivex.fastreader.utils;

/**
 * string 相关的工具类
 */

public class StringUtils {
    /**
     * 方法：判断String是否为空
     *
     * @param content String
     * @return boolean [true：内容为空，false：内容不为空]
     */
    public static boolean isBlank(String content) {
        // Whitespace is not trimmed, so "  " returns false.
        return (content == null || content.length() == 0);
    }

    /**
     * 将数字的每一位转换为藏文数字，非数字字符忽略
     *
     * @param num 数字
     * @return 藏文数字字符串
     */
    public static String getZWNumStr(int num) {
        String result = "";
        // Text built by Java's int-to-decimal conversion, including a leading '-' for negatives.
        String numStr = "" + num;
        for (int i = 0; i < numStr.length(); i++) {
            switch (numStr.charAt(i)) {
                case '0':
                    result = result + "\u0f20";
                    break;
                case '1':
                    result = result + "\u0f21";
                    break;
                case '2':
                    result = result + "\u0f22";
                    break;
                case '3':
                    result = result + "\u0f23";
                    break;
                case '4':
                    result = result + "\u0f24";
                    break;
                case '5':
                    result = result + "\u0f25";
                    break;
                case '6':
                    result = result + "\u0f26";
                    break;
                case '7':
                    result = result + "\u0f27";
                    break;
                case '8':
                    result = result + "\u0f28";
                    break;
                case '9':
                    result = result + "\u0f29";
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
