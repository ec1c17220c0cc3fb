/*
 * One bill entry as five strings (time, price, name, order number and payment status), set only
 * through the constructor and read through getters, with no setters.
 */
package com.garvario.HomeBean;

//--------- 我的账单实体类 ------
public class MyBillBean {
	private String time;
	private String price;
	private String name;
	private String orderNo;
	private String payStatus;

	public MyBillBean(String time, String price, String name, String orderNo, String payStatus) {
		super();
		this.time = time;
		this.price = price;
		this.name = name;
		this.orderNo = orderNo;
		this.payStatus = payStatus;
	}

	public String getTime() {
		return time;
	}

	public String getPrice() {
		return price;
	}

	public String getName() {
		return name;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPayStatus() {
		return payStatus;
	}
}
