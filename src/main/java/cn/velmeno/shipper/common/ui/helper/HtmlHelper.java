/*
 * Wraps text in an HTML font tag that colors it orange; str is inserted unescaped.
 */
package cn.velmeno.shipper.common.ui.helper;

public final class HtmlHelper {

	private HtmlHelper() {

	}

	public static String setStrOrange(String str) {
		return "<font color=\"#fe8100\">" + str + "</font>";
	}
}
