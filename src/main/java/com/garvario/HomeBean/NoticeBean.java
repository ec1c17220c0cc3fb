/*
 * One notice row: time, image address, title and link strings, fixed at construction; the link is
 * what NoticeAdapter passes on when the row is tapped.
 */
package com.garvario.HomeBean;

//--------- 公告列表数据实体类 ------
public class NoticeBean {
	private String time;
	private String imgUrl;
	private String title;
	private String link;

	public NoticeBean(String time, String imgUrl, String title, String link) {
		super();
		this.time = time;
		this.imgUrl = imgUrl;
		this.title = title;
		this.link = link;
	}

	public String getTime() {
		return time;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}
}
