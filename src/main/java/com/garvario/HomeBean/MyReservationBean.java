/*
 * One reservation order as eight strings fixed by the constructor: a phone number, the time it was
 * added, the hospital, the date, a name, the content, a state and a finish mark. Nothing is parsed
 * or checked, so state and finishMark stay plain text.
 */
package com.garvario.HomeBean;

//--------- 预约订单数据实体类 ------
public class MyReservationBean {
	private String tel1;
	private String addTime;
	private String hospital;
	private String date;
	private String name;
	private String content;
	private String state;
	private String finishMark;

	public MyReservationBean(String tel1, String addTime, String hospital, String date, String name,
			String content, String state, String finishMark) {
		super();
		this.tel1 = tel1;
		this.addTime = addTime;
		this.hospital = hospital;
		this.date = date;
		this.name = name;
		this.content = content;
		this.state = state;
		this.finishMark = finishMark;
	}
	public String getTel1() {
		return tel1;
	}
	public String getAddTime() {
		return addTime;
	}
	public String getHospital() {
		return hospital;
	}
	public String getDate() {
		return date;
	}
	public String getName() {
		return name;
	}
	public String getContent() {
		return content;
	}
	public String getState() {
		return state;
	}
	public String getFinishMark() {
		return finishMark;
	}
}
