/*
 * One video row that VedioActivity builds from a notice: the time, the image address, the notice
 * title as video name and the link to play, all fixed at construction.
 */
package com.garvario.HomeBean;

//--------- 视频学练数据实体类 ------
public class VideoBean {
	private String time;
	private String imagePath;
	private String videoName;
	private String link;

	public VideoBean(String time, String imagePath, String videoName, String link) {
		super();
		this.time = time;
		this.imagePath = imagePath;
		this.videoName = videoName;
		this.link = link;
	}
	public String getTime() {
		return time;
	}
	public String getImagePath() {
		return imagePath;
	}
	public String getVideoName() {
		return videoName;
	}
	public String getLink() {
		return link;
	}
}
