/*
 * Logging facade in which every method has an empty body, so all tags, messages, throwables and
 * format objects passed in are discarded.
 */
package com.evtelix.content.lrs;

/**
 *
 * Simple Logger class
 */

public class Logger {
    public static void v(String tag, String message) {
    }

    public static void w(String tag, String message){
    }

    public static void e(String tag, String message){
    }

    public static void e(String tag, String message, Throwable e){
    }

    public static void d(String tag, String message) {
    }
    public static void d(String tag, String message, Object object) {
    }

    public static void i(String tag, String message){
    }
}
