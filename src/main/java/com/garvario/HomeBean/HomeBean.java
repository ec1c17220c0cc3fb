package com.garvario.HomeBean;

/**
 * One row of the home list: the image that the home configuration gives for it.
 */
public class HomeBean {
	private String imagePath;

	public HomeBean(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}
}
