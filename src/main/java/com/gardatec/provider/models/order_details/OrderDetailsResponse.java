/*
 * Holds one order's details as Gson maps them from a JSON reply: pickup and destination addresses
 * and coordinates, customer details, money amounts, status codes and a nested package_list. Each
 * field takes the JSON key in its @SerializedName. The setters and getters only store and return
 * values, without checking or computing anything. The nested list holds PackageListItem objects,
 * each with its own PackagesItem entries, giving a category-then-package tree. Absent keys leave
 * numbers at 0 and leave strings and the list null.
 */
package com.gardatec.provider.models.order_details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.ToString;

@ToString
public class OrderDetailsResponse{

	@SerializedName("order_no")
	private String orderNo;

	@SerializedName("service_cat_name")
	private String serviceCatName;

	/**
	 * Service time, service date and the three schedule_order fields are all kept as strings. No
	 * parsing into a date type happens here, so format rules live with the caller.
	 */
	@SerializedName("service_time")
	private String serviceTime;

	/**
	 * flatNo and landmark are kept as separate strings beside the destination address, and this
	 * class does not join them with it.
	 */
	@SerializedName("flat_no")
	private String flatNo;

	@SerializedName("landmark")
	private String landmark;

	@SerializedName("destination_address")
	private String destinationAddress;

	/**
	 * Each point's coordinates arrive as one string, in the same form as in the login reply;
	 * splitting into latitude and longitude is left to callers.
	 */
	@SerializedName("destination_lat_long")
	private String destinationLatLong;

	@SerializedName("pickup_lat_long")
	private String pickupLatLong;

	@SerializedName("customer_profile_image")
	private String customerProfileImage;

	@SerializedName("pickup_address")
	private String pickupAddress;

	/**
	 * All money amounts are doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004 rather
	 * than 0.3. Round before showing or comparing them.
	 */
	@SerializedName("discount")
	private double discount;

	@SerializedName("tip")
	private double tip;

	@SerializedName("customer_contact_no")
	private String customerContactNo;

	@SerializedName("item_total")
	private double itemTotal;

	@SerializedName("tax")
	private double tax;

	@SerializedName("message")
	private String message;

	@SerializedName("promocode_name")
	private String promocodeName;

	/**
	 * Null when the key is missing and empty when the reply sends an empty array; code that
	 * iterates it must handle both.
	 */
	@SerializedName("package_list")
	private List<PackageListItem> packageList;

	/**
	 * totalPay is taken as sent. Nothing here recomputes it from itemTotal, tax, tip, discount or
	 * promoCodeDiscount, so changing one of those does not update it.
	 */
	@SerializedName("total_pay")
	private double totalPay;

	@SerializedName("promo_code_discount")
	private double promoCodeDiscount;

	/**
	 * messageCode and message sit beside the order data, as in the login reply; this class reads
	 * them but gives them no meaning.
	 */
	@SerializedName("message_code")
	private int messageCode;

	@SerializedName("service_date")
	private String serviceDate;

	@SerializedName("customer_name")
	private String customerName;

	/**
	 * orderId is an int, while orderNo above is a string; they are stored separately and never
	 * derived from one another.
	 */
	@SerializedName("order_id")
	private int orderId;

	@SerializedName("customer_id")
	private int customerId;

	/**
	 * Copied from the reply unchanged; setCustomerFcmToken lets code replace it on this object.
	 */
	@SerializedName("customer_fcm_token")
	private String customerFcmToken;

	/**
	 * orderType through providerPaySettleStatus are raw int codes. Because Gson leaves absent ints
	 * at their default, a 0 may be either a sent zero or a missing key.
	 */
	@SerializedName("order_type")
	private int orderType;

	@SerializedName("order_status")
	private int orderStatus;

	@SerializedName("status")
	private int status;

	@SerializedName("order_payment_type")
	private int orderPaymentType;

	@SerializedName("order_payment_status")
	private int orderPaymentStatus;

	@SerializedName("provider_rating_status")
	private int providerRatingStatus;

	@SerializedName("provider_pay_settle_status")
	private int providerPaySettleStatus;

	/**
	 * The combined date-time and the separate date and time strings are three independent fields;
	 * setting one does not update the others.
	 */
	@SerializedName("schedule_order_date_time")
	private String scheduleOrderDateTime;

	@SerializedName("schedule_order_date")
	private String scheduleOrderDate;

	@SerializedName("schedule_order_time")
	private String scheduleOrderTime;

	public void setCustomerContactNo(String customerContactNo){
		this.customerContactNo = customerContactNo;
	}

	public void setCustomerFcmToken(String customerFcmToken){
		this.customerFcmToken = customerFcmToken;
	}

	public void setCustomerId(int customerId){
		this.customerId = customerId;
	}

	public void setCustomerName(String customerName){
		this.customerName = customerName;
	}

	public void setCustomerProfileImage(String customerProfileImage){
		this.customerProfileImage = customerProfileImage;
	}

	public void setDestinationAddress(String destinationAddress){
		this.destinationAddress = destinationAddress;
	}

	public void setDestinationLatLong(String destinationLatLong){
		this.destinationLatLong = destinationLatLong;
	}

	public void setDiscount(double discount){
		this.discount = discount;
	}

	public void setFlatNo(String flatNo){
		this.flatNo = flatNo;
	}

	public void setItemTotal(double itemTotal){
		this.itemTotal = itemTotal;
	}

	public void setLandmark(String landmark){
		this.landmark = landmark;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setOrderId(int orderId){
		this.orderId = orderId;
	}

	public void setOrderNo(String orderNo){
		this.orderNo = orderNo;
	}

	public void setOrderPaymentStatus(int orderPaymentStatus){
		this.orderPaymentStatus = orderPaymentStatus;
	}

	public void setOrderPaymentType(int orderPaymentType){
		this.orderPaymentType = orderPaymentType;
	}

	public void setOrderStatus(int orderStatus){
		this.orderStatus = orderStatus;
	}

	public void setOrderType(int orderType){
		this.orderType = orderType;
	}

	/**
	 * Stores the given list reference itself, so later changes the caller makes to that list show
	 * through getPackageList.
	 */
	public void setPackageList(List<PackageListItem> packageList){
		this.packageList = packageList;
	}

	public void setPickupAddress(String pickupAddress){
		this.pickupAddress = pickupAddress;
	}

	public void setPickupLatLong(String pickupLatLong){
		this.pickupLatLong = pickupLatLong;
	}

	public void setPromoCodeDiscount(double promoCodeDiscount){
		this.promoCodeDiscount = promoCodeDiscount;
	}

	public void setPromocodeName(String promocodeName){
		this.promocodeName = promocodeName;
	}

	public void setProviderPaySettleStatus(int providerPaySettleStatus){
		this.providerPaySettleStatus = providerPaySettleStatus;
	}

	public void setProviderRatingStatus(int providerRatingStatus){
		this.providerRatingStatus = providerRatingStatus;
	}

	public void setScheduleOrderDate(String scheduleOrderDate){
		this.scheduleOrderDate = scheduleOrderDate;
	}

	public void setScheduleOrderDateTime(String scheduleOrderDateTime){
		this.scheduleOrderDateTime = scheduleOrderDateTime;
	}

	public void setScheduleOrderTime(String scheduleOrderTime){
		this.scheduleOrderTime = scheduleOrderTime;
	}

	public void setServiceCatName(String serviceCatName){
		this.serviceCatName = serviceCatName;
	}

	public void setServiceDate(String serviceDate){
		this.serviceDate = serviceDate;
	}

	public void setServiceTime(String serviceTime){
		this.serviceTime = serviceTime;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public void setTax(double tax){
		this.tax = tax;
	}

	public void setTip(double tip){
		this.tip = tip;
	}

	public void setTotalPay(double totalPay){
		this.totalPay = totalPay;
	}

	public String getOrderNo(){
		return orderNo;
	}

	public String getServiceCatName(){
		return serviceCatName;
	}

	public String getServiceTime(){
		return serviceTime;
	}

	public String getFlatNo(){
		return flatNo;
	}

	public String getLandmark(){
		return landmark;
	}

	public String getDestinationAddress(){
		return destinationAddress;
	}

	public String getDestinationLatLong(){
		return destinationLatLong;
	}

	public String getPickupLatLong(){
		return pickupLatLong;
	}

	public String getCustomerProfileImage(){
		return customerProfileImage;
	}

	public String getPickupAddress(){
		return pickupAddress;
	}

	public double getDiscount(){
		return discount;
	}

	public double getTip(){
		return tip;
	}

	public String getCustomerContactNo(){
		return customerContactNo;
	}

	public double getItemTotal(){
		return itemTotal;
	}

	public double getTax(){
		return tax;
	}

	public String getMessage(){
		return message;
	}

	public String getPromocodeName(){
		return promocodeName;
	}

	/**
	 * Returns the stored list, not a copy, so a caller that modifies it changes this object's
	 * contents.
	 */
	public List<PackageListItem> getPackageList(){
		return packageList;
	}

	public double getTotalPay(){
		return totalPay;
	}

	public double getPromoCodeDiscount(){
		return promoCodeDiscount;
	}

	public int getMessageCode(){
		return messageCode;
	}

	public String getServiceDate(){
		return serviceDate;
	}

	public String getCustomerName(){
		return customerName;
	}

	public int getOrderId(){
		return orderId;
	}

	public int getCustomerId(){
		return customerId;
	}

	public String getCustomerFcmToken(){
		return customerFcmToken;
	}

	public int getOrderType(){
		return orderType;
	}

	public int getOrderStatus(){
		return orderStatus;
	}

	public int getStatus(){
		return status;
	}

	public int getOrderPaymentType(){
		return orderPaymentType;
	}

	public int getOrderPaymentStatus(){
		return orderPaymentStatus;
	}

	public int getProviderRatingStatus(){
		return providerRatingStatus;
	}

	public int getProviderPaySettleStatus(){
		return providerPaySettleStatus;
	}

	public String getScheduleOrderDateTime(){
		return scheduleOrderDateTime;
	}

	public String getScheduleOrderDate(){
		return scheduleOrderDate;
	}

	public String getScheduleOrderTime(){
		return scheduleOrderTime;
	}
}
