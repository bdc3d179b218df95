package cn.velmeno.shipper.lib.utils;

import android.text.Html;

/**
 * 将HTML文本转为可显示的样式文本
 */
public class HtmlUtils {

    public static CharSequence encode(String str) {
        return str == null ? "" : Html.fromHtml(str);
    }
}
