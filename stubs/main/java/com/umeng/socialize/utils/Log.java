// Plain stand-in for the Umeng share SDK: its log switch.
package com.umeng.socialize.utils;

public class Log {

    public static boolean LOG = false;
}
