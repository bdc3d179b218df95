/*
 * Declares a public class in the utils package with no members.
 */
package cn.velmeno.shipper.lib.utils;

public class PhoneNumUtils {
}
