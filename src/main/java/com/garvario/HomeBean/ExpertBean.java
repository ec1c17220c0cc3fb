/*
 * Holds one expert's display and booking data as six strings: name, sex, specialty text, image
 * URL, id and category. The constructor fills every field at once, and the setters change single
 * fields later. ExpertAdapter reads these getters both to fill a list row and to build the extras
 * for the reservation screen.
 */
package com.garvario.HomeBean;

//--------- 专家首页数据实体类 ------
public class ExpertBean {
	private String Name;
	private String Sex;
	private String goodAt;
	private String imgurl;
	private String expertId;
	private String category;
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getGoodAt() {
		return goodAt;
	}
	public void setGoodAt(String goodAt) {
		this.goodAt = goodAt;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	
	
	public String getExpertId() {
		return expertId;
	}
	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}
	
	/**
	 * The argument order is name, sex, goodAt, imgurl, expertId, category. All six are strings, so
	 * swapped arguments still compile.
	 */
	public ExpertBean(String name, String sex, String goodAt, String imgurl,
			String expertId, String category) {
		super();
		Name = name;
		Sex = sex;
		this.goodAt = goodAt;
		this.imgurl = imgurl;
		this.expertId = expertId;
		this.category = category;
	}
	
}
