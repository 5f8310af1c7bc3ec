/*
 * Holds one shared yyyy-MM-dd format used both to show and to parse dates.
 */
package com.valdezo.app.utils;

import java.text.SimpleDateFormat;

/**
 * 时间格式
 *
 */
public class TimeUtils {

	public static final SimpleDateFormat DATE_FORMAT_DATE = new SimpleDateFormat("yyyy-MM-dd");
}
