/*
 * Clicking either the avatar row or the avatar image opens a two-entry chooser. The gallery entry
 * starts a pick of an external image, and the camera entry starts a capture into head.jpg in the
 * app's external files directory. onActivityResult turns either result into imagePath and shows
 * the decoded picture. The back control hands the nickname and imagePath to the caller. imagePath
 * stays null until a pick or capture succeeds.
 */
package com.example.sporthealthapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

/**
 * Lets the user edit a nickname and pick an avatar from the gallery or the camera. On back, it
 * returns the nickname and imagePath to the caller through setResult.
 */
public class SettingPersonMsgActivity extends FragmentActivity implements
		View.OnClickListener {
	private TextView backBt;
	private RelativeLayout MSGrl;
	private ImageView MSGiv;
	private EditText nickNameEt;
	private Bitmap bmp;// 头像的bitmap
	public static final int CONSULT_DOC_PICTURE = 1000;// 咨询医生图库
	public static final int CONSULT_DOC_CAMERA = 1001;// 咨询医生相机
	private Uri outputFileUri;
	/**
	 * These two values are both the chooser's item indexes and the request codes, so the order of
	 * the dialog entries must match 0 for gallery and 1 for camera.
	 */
	private int SELECT_PICTURE = 0;
	private int SELECT_CAMERA = 1;
	private String imagePath = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_person_msg);
		initView();
		setOnclick();
	}

	private void initView() {
		MSGrl = (RelativeLayout) findViewById(R.id.settingIMGRl);
		MSGiv = (ImageView) findViewById(R.id.settingIMGIv);
		backBt = (TextView) findViewById(R.id.personMsgBack);
		nickNameEt = (EditText) findViewById(R.id.settingNickname);
	}

	private void setOnclick() {
		MSGrl.setOnClickListener(this);
		MSGiv.setOnClickListener(this);
		backBt.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personMsgBack:// 返回
			Intent setIntent = new Intent();
			// 名字处理
			setIntent.putExtra("name", nickNameEt.getText().toString());
			// 头像处理
			setIntent.putExtra("imagePath", imagePath);
			// The caller receives result code 1, not RESULT_OK (-1).
			setResult(1, setIntent);
			finish();
			break;
		case R.id.settingIMGRl:
		case R.id.settingIMGIv:
			new AlertDialog.Builder(this).setItems(new String[] { "相册", "拍照" },
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (which == SELECT_PICTURE) {
								startActivityForResult(new Intent(Intent.ACTION_PICK,
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI), SELECT_PICTURE);
							} else {
								// The target URI is kept in a field because onActivityResult takes
								// the camera path from it, not from the returned intent. The file
								// name is fixed, so each new photo overwrites the previous one.
								outputFileUri = Uri.fromFile(new File(getExternalFilesDir(null), "head.jpg"));
								startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(
										MediaStore.EXTRA_OUTPUT, outputFileUri), SELECT_CAMERA);
							}
						}
					}).show();
			break;

		default:
			break;
		}
	}

	/** Takes the picked or taken picture's file path and shows the picture. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture keeps the earlier imagePath and the picture already shown.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == SELECT_PICTURE) {
			// Asks the content resolver for the DATA column of the picked content URI; column 0 of
			// the first row is the image's file path.
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			cursor.moveToFirst();
			imagePath = cursor.getString(0);
			cursor.close();
		} else if (requestCode == SELECT_CAMERA) {
			imagePath = outputFileUri.getPath();
		}
		// If the file cannot be decoded, decodeFile returns null and the image view is cleared.
		bmp = BitmapFactory.decodeFile(imagePath);
		MSGiv.setImageBitmap(bmp);
	}
}
