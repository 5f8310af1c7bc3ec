/*
 * Whole-string format checks. For example, 55000 fails the six-digit zip rule, and lisi@example
 * fails the email rule because no dotted domain part follows it.
 */
package com.valdezo.app.utils;

/**
 * 格式校验
 *
 */
public class commonUtils {

	/** 邮政编码：六位数字 */
	public static boolean isZipNo(String zipString) {
		return zipString.matches("[0-9]{6}");
	}

	/** 邮箱：名称@域名 */
	public static boolean isEmail(String email) {
		return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}
}
