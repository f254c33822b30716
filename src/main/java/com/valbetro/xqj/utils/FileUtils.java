/*
 * Declares an empty utility class with no members.
 */
package com.valbetro.xqj.utils;

public class FileUtils {
}
