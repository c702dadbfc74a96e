/*
 * Pads short labels with scaled full-width spaces so that labels with different character counts
 * take up the same width, which lets a column of labels line up. The three alignment methods share
 * one algorithm and differ only in what follows it: a full-width colon, a colon plus the following
 * text, or nothing. isDoubleOrFloat is a separate regex check on a numeric string.
 */
package com.pelvilia.CharacterClient.util;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;

import java.util.regex.Pattern;

public class AlignTextUtil {

    /**
     * 将对应的TV左对齐
     *
     * @param str 要左对齐的字符串
     * @param len 对齐的长度 当等于默认长度时与setText的效果相同
     * @return 对齐后的字符串
     */
    public static SpannableStringBuilder alignStrWithColon(String str, int len) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Empty or null input gives an empty builder, so the colon and any trailing text are
        // dropped as well.
        if (TextUtils.isEmpty(str))
            return ssb;
        // Lengths are counted in UTF-16 char units. A len not larger than the char count takes the
        // plain path. A single char also takes it, because it has no gap between characters to
        // spread space over.
        char[] chars = str.toCharArray();
        //默认或未等分
        if (chars.length >= len || chars.length == 1) {
            ssb.append(str).append("：");
            return ssb;
        }
        //计算空格数目用于等分长度
        int spaceCount = len - chars.length;
        //每个字后面需要插入的空格
        float intervalLength = (float) spaceCount / (chars.length - 1);
        //字符长度
        int charLen = chars.length;
        //缩放比率
        float textScaleX = intervalLength;
        // Each of the chars.length - 1 gaps gets one U+3000 space scaled horizontally by
        // intervalLength, so the gaps add up to len - chars.length character widths. Example: 3
        // full-width chars with len 4 gives spaceCount 1 and interval 0.5, so two half-width gaps
        // and a total width of 4. Two chars with len 4 give one gap scaled 2.0.
        for (int i = 0; i < charLen; i++) {
            ssb.append(chars[i]);
            if (i != charLen - 1) {
                //插入空格
                SpannableString ss = new SpannableString("\u3000");
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the scale on this one space, so text appended
                // next to it is not stretched.
                ss.setSpan(new ScaleXSpan(textScaleX), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss);
            }
        }
        // No gap follows the last character, so the colon sits right after it.
        ssb.append("：");
        return ssb;
    }

    /**
     * 将对应的TV左对齐(与右侧内容对齐)
     *
     * @param str      要左对齐的字符串
     * @param len      对齐的长度 当等于默认长度时与setText的效果相同
     * @param otherStr str右侧的内容
     * @return 对齐后的字符串
     */
    public static SpannableStringBuilder alignStrWithColon(String str, int len, String otherStr) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (TextUtils.isEmpty(str))
            return ssb;
        char[] chars = str.toCharArray();
        //默认或未等分
        if (chars.length >= len || chars.length == 1) {
            // Works like the two-argument form, but otherStr is placed after the colon so the
            // caption and its value share one builder.
            ssb.append(str).append("：").append(otherStr);
            return ssb;
        }
        //计算空格数目用于等分长度
        int spaceCount = len - chars.length;
        //每个字后面需要插入的空格
        float intervalLength = (float) spaceCount / (chars.length - 1);
        //字符长度
        int charLen = chars.length;
        //缩放比率
        float textScaleX = intervalLength;
        for (int i = 0; i < charLen; i++) {
            ssb.append(chars[i]);
            if (i != charLen - 1) {
                //插入空格
                SpannableString ss = new SpannableString("\u3000");
                ss.setSpan(new ScaleXSpan(textScaleX), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss);
            }
        }
        ssb.append("：").append(otherStr);
        return ssb;
    }

    /**
     * 将对应的TV左对齐
     *
     * @param str 要左对齐的字符串
     * @param len 对齐的长度 当等于默认长度时与setText的效果相同
     * @return 对齐后的字符串
     */
    public static SpannableStringBuilder alignStr(String str, int len) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (TextUtils.isEmpty(str))
            return ssb;
        char[] chars = str.toCharArray();
        //默认或未等分
        if (chars.length >= len || chars.length == 1) {
            // The short paths return the text unchanged, with no colon added.
            ssb.append(str);
            return ssb;
        }
        //计算空格数目用于等分长度
        int spaceCount = len - chars.length;
        //每个字后面需要插入的空格
        float intervalLength = (float) spaceCount / (chars.length - 1);
        //字符长度
        int charLen = chars.length;
        //缩放比率
        float textScaleX = intervalLength;
        for (int i = 0; i < charLen; i++) {
            ssb.append(chars[i]);
            if (i != charLen - 1) {
                //插入空格
                SpannableString ss = new SpannableString("\u3000");
                ss.setSpan(new ScaleXSpan(textScaleX), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(ss);
            }
        }
        return ssb;
    }

    /**
     * 判断是否为数字
     */
    public static boolean isDoubleOrFloat(String value) {
        // Accepts an optional leading + or - followed by digits with at most one dot, and at least
        // one digit. The pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("^[-\\+]?(\\d+\\.?\\d*|\\.\\d+)$");
        return pattern.matcher(value).matches();
    }
}
