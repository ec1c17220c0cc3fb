/*
 * Holds one private coaching item as six strings, set once in the constructor and never changed
 * afterwards; being Serializable, a whole item can be put into an Intent extra or Bundle.
 */
package com.garvario.HomeBean;

import java.io.Serializable;

//--------- 会员私教项目数据实体类 ------
public class MemberObeyBean implements Serializable {
	/**
	 * Kept fixed so a passed or stored instance still deserializes after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String category;
	private String imgUrl;
	private String name;
	private String intro;
	private String price;

	public MemberObeyBean(String id, String category, String imgUrl, String name, String intro, String price) {
		super();
		this.id = id;
		this.category = category;
		this.imgUrl = imgUrl;
		this.name = name;
		this.intro = intro;
		this.price = price;
	}
	public String getId() {
		return id;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getName() {
		return name;
	}
	public String getIntro() {
		return intro;
	}
	public String getPrice() {
		return price;
	}
}
