/*
 * One bus departure read from a JSON object in the ticket query reply. Every field is copied as a
 * string in the constructor and only read afterwards through getters.
 */
package com.valdezo.app.bean;

import org.json.JSONObject;

/**
 * 车次
 *
 */
public class QueryBusCodeModel {

	private String leaveTime;// 发车时间
	private String remainSeats;// 剩余座位数
	private String startDepotName;// 起点站点
	private String firstDepotName;// 起始站点
	private String arrivalDepotName;// 到达站
	private String endDepotName;// 终点站
	private String stopFlag;// 车次标识：0可订，1订票时限，2已发车
	private String fullPrice;// 全票价

	/**
	 * optString never returns a Java null and gives an empty string for a missing key. Numbers
	 * such as seats or price are kept as text, e.g. 12 becomes "12".
	 */
	public QueryBusCodeModel(JSONObject bus) {
		leaveTime = bus.optString("leaveTime");
		remainSeats = bus.optString("remainSeats");
		startDepotName = bus.optString("startDepotName");
		firstDepotName = bus.optString("firstDepotName");
		arrivalDepotName = bus.optString("arrivalDepotName");
		endDepotName = bus.optString("endDepotName");
		stopFlag = bus.optString("stopFlag");
		fullPrice = bus.optString("fullPrice");
	}

	public String getLeaveTime() {
		return leaveTime;
	}

	public String getRemainSeats() {
		return remainSeats;
	}

	public String getStartDepotName() {
		return startDepotName;
	}

	public String getFirstDepotName() {
		return firstDepotName;
	}

	public String getArrivalDepotName() {
		return arrivalDepotName;
	}

	public String getEndDepotName() {
		return endDepotName;
	}

	public String getStopFlag() {
		return stopFlag;
	}

	public String getFullPrice() {
		return fullPrice;
	}
}
