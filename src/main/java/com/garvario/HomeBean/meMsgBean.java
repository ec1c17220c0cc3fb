package com.garvario.HomeBean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class meMsgBean implements Serializable {
	private transient Bitmap bitmap;
	private String nickName;
	
	/**
	 * The Bitmap reference and the nickname are stored exactly as passed. Either one may be null.
	 * A Bitmap is not serializable, so only the nickname is serialized.
	 */
	public meMsgBean(Bitmap bitmap, String nickName) {
		super();
		this.bitmap = bitmap;
		this.nickName = nickName;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
