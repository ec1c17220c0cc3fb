/*
 * Holds one news entry: a time string plus three titles, each paired with an int image value.
 * Values are stored and returned unchanged, and nothing here checks or loads the image values.
 */
package com.garvario.HomeBean;

//--------- 最新信息首页数据实体类 ------
public class NewsBean {
	private String time;
	private int imagePhth1;
	private int imagePhth2;
	private int imagePhth3;
	private String title1;
	private String title2;
	private String title3;

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public int getImagePhth1() {
		return imagePhth1;
	}
	public void setImagePhth1(int imagePhth1) {
		this.imagePhth1 = imagePhth1;
	}
	public int getImagePhth2() {
		return imagePhth2;
	}
	public void setImagePhth2(int imagePhth2) {
		this.imagePhth2 = imagePhth2;
	}
	public int getImagePhth3() {
		return imagePhth3;
	}
	public void setImagePhth3(int imagePhth3) {
		this.imagePhth3 = imagePhth3;
	}
	public String getTitle1() {
		return title1;
	}
	public void setTitle1(String title1) {
		this.title1 = title1;
	}
	public String getTitle2() {
		return title2;
	}
	public void setTitle2(String title2) {
		this.title2 = title2;
	}
	public String getTitle3() {
		return title3;
	}
	public void setTitle3(String title3) {
		this.title3 = title3;
	}


	/**
	 * Each title comes right before its image value. For example ("t", "A", 5, "B", 6, "C", 7)
	 * gives title1 "A" with imagePhth1 5 and title3 "C" with imagePhth3 7. The fields are assigned
	 * in a different order, but each one is matched by name.
	 */
	public NewsBean(String time, String title1, int imagePhth1, String title2,
			int imagePhth2, String title3, int imagePhth3) {
		super();
		this.time = time;
		this.imagePhth1 = imagePhth1;
		this.imagePhth2 = imagePhth2;
		this.imagePhth3 = imagePhth3;
		this.title1 = title1;
		this.title2 = title2;
		this.title3 = title3;
	}



}
