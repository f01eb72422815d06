/*
 * Accepts exactly 11 digits starting with 1, because matches tests the whole string; null is
 * rejected.
 */
package com.peltavan.pcg.utils;

//手机号校验
public class PhoneUtils {

    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
