/*
 * Holds static strings shared across the app: WeChat pay credentials, a ticket-query switch, time
 * suffixes, client version and phone-type values, the base server address, and endpoint URLs.
 * Every endpoint is built by joining SERVICE_URL with an action path. Because all of these are
 * compile-time constant expressions, the joined strings are inlined into the classes that use
 * them, so changing SERVICE_URL only takes effect in code that is recompiled. CHANGE_PWD and
 * PASSWORD_CHANGE resolve to the same string. The last block of short keys names request
 * parameters rather than URLs.
 */
package com.valdezo.app.config;

/**
 * 存放静态常量
 * 
 */
public class Constants {
	
	/** 为当前app拿到微信支付权限的应用ID */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
  //微信商户号
    public static final String MCH_ID = "YOUR_MCH_ID";
  //api key
    public static final String API_KEY = "YOUR_API_KEY";

	/** 查询汽车票总开启开关 */
	public static final String IS_VALID = "1";
	/** 查询客车号拼接时间后缀 */
	public static final String TICKET_TIME_BEFORE = " 07:00:00";
	/**
	 * Together with TICKET_TIME_BEFORE, this forms the end of a daily time window when joined to a
	 * date string. The leading space is needed so that a date followed directly by the suffix
	 * reads as "date 23:59:00".
	 */
	public static final String TICKET_TIME_AFTER = " 23:59:00";
	/** 产品服务器地址 */
	 public static final String SERVICE_URL = "https://203.0.113.10/";
	/** 后台存放的版本信息-注册时使用 */
	public static final String VERSION = "1.0.0";
	/** 手机类型-android */
	public static final String PHONE_ANDROID = "android";
	/** 手机类型-ios */
	public static final String PHONE_IOS = "ios";
	/** 持卡人信息录入好，服务器返回的地址 */
	public static final String ANDROID_PAYMENT_CALL_BACK = SERVICE_URL + "com/valdezo/pris/html5/payment/androidPaymentCallBack.action";
	/** 提交持卡人信息到中心的地址 */
	public static final String TO_UPMP = SERVICE_URL + "com/valdezo/pris/html5/payment/toUpmp.action";
	/** 微信预支付配置地址 */
	public static final String TRADENO_NOTIFYURL = SERVICE_URL + "com/valdezo/pris/payment/wechatpay/wechatGetOrderId.action";

	/** 登陆接口 */
	public static final String PERSON_LOGIN = SERVICE_URL + "com/valdezo/pris/openapi/personLogin.action";
	/** 查询城市接口-查询所有城市 */
	public static final String CITY_QUERY_ALL = SERVICE_URL + "com/valdezo/pris/openapi/cityQueryAll.action";
	/** 查询城市接口-根据ID查询城市 */
	public static final String CITY_QUERY_BY_ID = SERVICE_URL + "com/valdezo/pris/openapi/cityQueryById.action";
	/** 根据站点名称查询就近站点 */
	public static final String DEPOT_QUERY_BY_NAME = SERVICE_URL + "com/valdezo/pris/openapi/depotQueryByName.action";
	/** 查询汽车票 */
	public static final String QUERY_ALL_TICKET = SERVICE_URL + "com/valdezo/pris/openapi/queryAllTicket.action" ; 
    /** 订单创建 */
	public static final String ADD_ORDER = SERVICE_URL + "com/valdezo/pris/openapi/addOrder.action";
	/** 查询票务服务-查询当前起始站 */
	public static final String QUERY_START_STATION = SERVICE_URL + "com/valdezo/pris/openapi/queryStartStation.action";
	/** 查询票务服务-查询预定日期 */
	public static final String QUERY_PRE_DATE = SERVICE_URL + "com/valdezo/pris/openapi/queryPreDate.action";
	/** 联系人保存 */
	public static final String GUEST_CREATE = SERVICE_URL + "com/valdezo/pris/openapi/newTCommonguest.action";
	/** 修改联系人 */
	public static final String MODIFY_COMMON_GUEST = SERVICE_URL + "com/valdezo/pris/openapi/modifyTCommonguest.action";
	/** 删除联系人接口 */
	public static final String DELETE_COMMEN_GUEST = SERVICE_URL + "com/valdezo/pris/openapi/delTCommonguest.action";
	/** 密码重置接口 */
	public static final String PASSWORD_FIND = SERVICE_URL + "com/valdezo/pris/openapi/findPassword.action";
	/** 支付产品服务-支付公司查询 */
	public static final String QUERY_PAY_COMPANY = SERVICE_URL + "com/valdezo/pris/openapi/queryPayCompany.action";
	/** 订单查询 */
	public static final String ORDER_DETAIL_QUERY = SERVICE_URL + "com/valdezo/pris/openapi/orderDetail.action";
	/** 订单查询二维码接口 */
	public static final String ORDER_INFO_QR = SERVICE_URL + "com/valdezo/pris/openapi/queryOrderByNo.action";
	/** 订单取消 */
	public static final String ORDER_CANCEL = SERVICE_URL + "com/valdezo/pris/openapi/orderCancel.action";
	/** 在线支付接口 */
	public static final String PAY_ONLINE = SERVICE_URL + "com/valdezo/pris/openapi/payOnline.action";
	/** 订单列表查询 */
	public static final String ORDER_LIST_QUERY = SERVICE_URL + "com/valdezo/pris/openapi/orderquery.action";
	/** 密码修改接口 */
	public static final String PASSWORD_CHANGE = SERVICE_URL + "com/valdezo/pris/openapi/passwordChange.action";
	/** 提交疑问信息 */
	public static final String QUESTION_CREATE = SERVICE_URL + "com/valdezo/pris/openapi/newTQuestion.action";
	/** 疑问问题列表查询 */
	public static final String QUESTION_LIST_QUERY = SERVICE_URL + "com/valdezo/pris/openapi/queryTQuestion.action";
	/** 疑问问题详情查询 */
	public static final String QUESTION_DETAIL = SERVICE_URL + "com/valdezo/pris/openapi/detailTQuestion.action";
	/** 注册-用户名验证接口 */
	public static final String USER_NAME_CHECK = SERVICE_URL + "com/valdezo/pris/openapi/checkUserName.action";
	/** 注册 */
	public static final String PERSON_REGISTER = SERVICE_URL + "com/valdezo/pris/openapi/registerPersonal.action";
	/** 修改密码接口 */
	public static final String CHANGE_PWD = SERVICE_URL + "com/valdezo/pris/openapi/passwordChange.action";
	/** 个人资料修改接口 */
	public static final String CHANGE_PERSON_DETAIL = SERVICE_URL + "com/valdezo/pris/openapi/modifyPersonalData.action";
	/** 个人资料查询接口 */
	public static final String PERSON_DETAIL = SERVICE_URL + "com/valdezo/pris/openapi/detailPersonalData.action";
	/** 查询常用联系人列表接口 */
	public static final String QUERY_GUEST_LIST = SERVICE_URL + "com/valdezo/pris/openapi/queryTCommonguest.action";
	/** 查询汽车票余票信息 */
	 public static final String QUERY_TICKET_BY_BCBH = SERVICE_URL + "/com/valdezo/pris/openapi/queryTicketByBcbh.action";
	 /** 用户中心预览单据接口相关参数key*/
	 //出发站点
	 public static final String ORIGIN = "origin";
	 //到达站点
	 public static final String REACH_PLACES = "reach_places";
	 //预定日期
	 public static final String DEPARTURE_DATE = "departure_date";
	 //返程日期
	 public static final String END_DATE = "end_date";
	 /** 查询票价明细价格明细 */
	 public static final String QUERY_TICKET_MSG = SERVICE_URL + "/com/valdezo/pris/grzx/order/orderBudgetBus.action";
	 //查询常用联系人列表
	 public static final String QUERY_T_COMMONGUEST = SERVICE_URL + "/com/valdezo/pris/openapi/queryTCommonguest.action";
}
