/*
 * Holds one recommended item: a time string, a title, a link string and an already decoded Bitmap.
 * All four are set by the constructor and can be changed through setters. The bean keeps a
 * reference to the Bitmap, so that image stays in memory for as long as the bean is reachable.
 */
package com.garvario.HomeBean;

import android.graphics.Bitmap;

//--------- 推荐首页数据实体类 ------
public class ReconmendBean {
	private String time;
	private Bitmap imagePhth;

	private String title1;
	private String link;

	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public Bitmap getImagePhth() {
		return imagePhth;
	}
	public void setImagePhth(Bitmap imagePhth) {
		this.imagePhth = imagePhth;
	}
	public String getTitle1() {
		return title1;
	}
	public void setTitle1(String title1) {
		this.title1 = title1;
	}
	
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public ReconmendBean(String time, Bitmap imagePhth,
			String title1, String link) {
		super();
		this.time = time;
		this.imagePhth = imagePhth;
		this.title1 = title1;
		this.link = link;
	}
}
