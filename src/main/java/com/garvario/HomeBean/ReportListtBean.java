/*
 * One report row: title, time and link strings fixed at construction; ReportListAdapter opens the
 * link when the row is tapped.
 */
package com.garvario.HomeBean;

//--------- 体检报告列表数据实体类 ------
public class ReportListtBean {
	private String title;
	private String time;
	private String link;

	public ReportListtBean(String title, String time, String link) {
		super();
		this.title = title;
		this.time = time;
		this.link = link;
	}

	public String getTitle() {
		return title;
	}

	public String getTime() {
		return time;
	}

	public String getLink() {
		return link;
	}
}
