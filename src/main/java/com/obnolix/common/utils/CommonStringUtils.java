package com.obnolix.common.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import java.text.DecimalFormat;

public class CommonStringUtils {
    /**
     * 字符串为空时，设置默认为""，防止NullPointerException
     *
     * @param str
     * @return
     */
    public static String checkNull(String str) {
        // Null and empty both map to ""; any non-empty string is returned unchanged.
        return str == null || str.length() <= 0 ? "" : str;
    }

    /***
     * 判断是否为空
     * @param str
     * @return true:空  false:非空
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() <= 0;
    }

    /**
     * int to string
     */
    public static String replaceIntToString(int param) {
        return param + "";
    }

    /**
     * string to int
     */
    public static int replaceStringToInt(String param) {
        // Returns 0 for null or for input checkDigit rejects. An accepted string outside int range
        // still makes Integer.valueOf throw NumberFormatException.
        return param != null && RegexUtils.checkDigit(param) ? Integer.valueOf(param).intValue() : 0;
    }

    public static Float replaceStringToFloat(String param) {
        // Returns a boxed Float; 0f for null or for input checkDecimals rejects.
        return param != null && RegexUtils.checkDecimals(param) ? Float.valueOf(param) : 0f;
    }

    /**
     * 添加前景色
     *
     * @param mContext Context  上下文
     * @param tv       TextView  赋值的控件
     * @param content  String  内容
     * @param start    int  变色的开始位置
     * @param end      int  变色的结束位置
     * @param colorId  int 颜色资源id
     */
    public static void addForeColorSpan(Context mContext, TextView tv, String content, int start, int end, int colorId) {
        if (isEmpty(content))
            return;
        // Clearing and then appending replaces any earlier text. For empty content the method
        // returns first, and the TextView keeps its old text.
        tv.setText("");
        SpannableString spStr = new SpannableString(content);
        ForegroundColorSpan foreSpan = new ForegroundColorSpan(mContext.getResources().getColor(colorId));
        // start and end index into content, and out-of-range values make setSpan throw.
        // EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge uncoloured.
        spStr.setSpan(foreSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spStr);
    }

    /**
     * 添加点击事件
     *
     * @param mContext  Context 上下文
     * @param tv        TextView 赋值的控件
     * @param content   String 内容
     * @param start     int 变色的字体开始位置
     * @param end       int 变色的字体结束位置
     * @param colorId   int 颜色资源id
     * @param clickSpan ClickableSpan 点击响应事件
     */
    public static void addClickableSpan(Context mContext, TextView tv, String content, int start, int end, int colorId, ClickableSpan clickSpan) {
        if (isEmpty(content))
            return;
        tv.setText("");
        SpannableString spStr = new SpannableString(content);
        // The click span only responds to taps if tv has a movement method set, such as
        // LinkMovementMethod.
        spStr.setSpan(clickSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(colorId)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spStr);
    }

    public static void addTextAppearanceSpan(TextView tv, String content, int start, int end, TextAppearanceSpan appearanceSpan) {
        if (isEmpty(content))
            return;
        tv.setText("");
        SpannableString spStr = new SpannableString(content);
        spStr.setSpan(appearanceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(spStr);
    }

    /**
     * Keeps at most three decimals and drops trailing zeros: 2.50 gives "2.5", 3.14159 gives
     * "3.142". The object must be a Number, or format throws IllegalArgumentException.
     */
    public static String cutString(Object object) {
        DecimalFormat decimalFormat = new DecimalFormat("#.###");
        return decimalFormat.format(object);
    }

}
