/*
 * Maps order state labels to their query codes. getCode compares the label exactly, so 已支付 gives
 * "2", while an unknown label or null gives null.
 */
package com.valdezo.app.utils;

/**
 * 订单状态：名称与查询用的编码，"0"为全部
 *
 */
public enum OrderStateEnum {

	ALL("全部", "0"), UNPAID("待支付", "1"), PAID("已支付", "2"), CANCELED("已取消", "3");

	private String name;
	private String code;

	private OrderStateEnum(String name, String code) {
		this.name = name;
		this.code = code;
	}

	public static String getCode(String name) {
		for (OrderStateEnum state : values()) {
			if (state.name.equals(name)) {
				return state.code;
			}
		}
		return null;
	}
}
