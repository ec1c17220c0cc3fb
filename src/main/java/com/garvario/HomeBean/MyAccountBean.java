/*
 * Value pair for one account record, an amount and a time, both kept as strings and set once in
 * the constructor.
 */
package com.garvario.HomeBean;

//--------- 我的账户记录实体类 ------
public class MyAccountBean {
	private String price;
	private String time;

	public MyAccountBean(String price, String time) {
		super();
		this.price = price;
		this.time = time;
	}

	public String getPrice() {
		return price;
	}

	public String getTime() {
		return time;
	}
}
