/*
 * Product display holder with an int image value, a name and a price, read through getters only.
 */
package com.garvario.HomeBean;

//--------- 产品展示数据实体类 ------
public class ThingShowBean {
	private int imagePath;
	private String name;
	private String price;

	public int getImagePath() {
		return imagePath;
	}

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
