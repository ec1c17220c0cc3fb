/*
 * Drives the member centre screens end to end under Robolectric against the stub service. Each
 * test logs a user in, seeds or edits rows in the stub's tables, starts an activity and works its
 * views with clicks and typed text. It then checks toasts, the intents that were started, and what
 * the booking service stored. The booking services are also called directly, both to seed bookings
 * and to read bills back. Async loads are awaited with waitFor, and the main looper is idled or
 * advanced so posted work and delays run; MyReservationActivity's paging state is read by
 * reflection on its bean and pageIndex fields.
 */
package com.example.sporthealthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.garvario.HomeBean.MemberObeyBean;
import com.garvario.ListviewAdapter.MemberObeyCourseAdapter;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import GarteLin.WebServiceBookAdd;
import GarteLin.WebServiceBookSearch;

/** The member centre and the booking service behind it. */
public class MemberTest extends AppTestBase {

	/**
	 * Looks the id up under the window's decor view, so the whole screen is searched.
	 */
	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static Spinner hospitals(Activity activity) {
		Spinner spinner = (Spinner) activity.findViewById(R.id.hospitalSpinner);
		// The spinner fills asynchronously, so this waits until it holds three entries; callers
		// then select or submit only against a loaded list.
		waitFor(() -> spinner.getCount() == 3);
		return spinner;
	}

	private static String checkUp(String user) {
		// Books a check-up for user with a fixed hospital, time, complaint, name and phone, and
		// returns the order number the service assigned.
		return new WebServiceBookAdd().GetResult(user, "0", "", "广州市第一人民医院", "2030-01-02 09:30", "腰痛", "张三",
				"13800138000", "", "").getData().getOrderNo();
	}

	private static List<WebServiceBookSearch.WebBeanBookSearch.data> search(String user, String orderNo, String category,
			String start, String end, String pageIndex, String pageSize) {
		// Returns the data list of a booking search; empty strings leave the matching filter
		// unset.
		return new WebServiceBookSearch().GetResult(user, orderNo, category, start, end, pageIndex, pageSize, "").getData();
	}

	/** Picks the date and time in the picker dialog and returns what it wrote back. */
	private static String pickTime(Activity activity, int id) {
		// The click opens the date-time dialog; its positive button accepts the default choice.
		activity.findViewById(id).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the dialog's write-back reach the view before its text is read.
		shadowOf(Looper.getMainLooper()).idle();
		return text(activity, id);
	}

	@Test
	public void memberCentreShowsNicknameReminderAndOpensEachRow() {
		logIn("mem");
		checkUp(userId());
		// The seeded booking is marked processed before the screen starts, and the test then waits
		// for the reminder view to become visible.
		stub.rows("books").get(0).addProperty("Status", "已处理");
		MemberActivity member = start(MemberActivity.class, new Intent());
		assertEquals("mem", text(member, R.id.userNickNameID));
		waitFor(() -> member.findViewById(R.id.MRwarmming).getVisibility() == View.VISIBLE);
		// rows and screens are parallel arrays: clicking rows[i] must start screens[i], so a new
		// row needs its class at the same index.
		int[] rows = { R.id.reportID, R.id.obeyID, R.id.appointmentID, R.id.customMadeID, R.id.person_msg,
				R.id.myReservation, R.id.videoCentreID, R.id.service };
		Class<?>[] screens = { ReportActivity.class, MemberObeyActivity.class, ChooseHospitalActivity.class,
				PersonEditActivity.class, MeInfoActivity.class, MyReservationActivity.class, VedioActivity.class,
				MyServiceActivity.class };
		for (int i = 0; i < rows.length; i++) {
			member.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(member).getComponent().getClassName());
		}
	}

	@Test
	public void avatarOpensPersonSettingWhereTheGalleryPicksTheAvatarAndNickname() throws Exception {
		logIn("ava");
		MemberActivity member = start(MemberActivity.class, new Intent());
		member.findViewById(R.id.userIMGID).performClick();
		// The avatar is opened for a result, so the intent is taken from that queue and later
		// answered with the setting screen's result.
		Intent open = shadowOf(member).getNextStartedActivityForResult().intent;
		assertEquals(SettingPersonMsgActivity.class.getName(), open.getComponent().getClassName());
		SettingPersonMsgActivity setting = start(SettingPersonMsgActivity.class, open);
		setting.findViewById(R.id.settingIMGIv).performClick();
		// Item 0 of the avatar dialog leads to a gallery pick, checked as ACTION_PICK below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		ContentValues image = new ContentValues();
		image.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
		Uri picked = setting.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		// the gallery's file for that image, at the path the media store gave it
		Cursor stored = setting.getContentResolver().query(picked, new String[] { MediaStore.Images.Media.DATA }, null,
				null, null);
		stored.moveToFirst();
		// A real 30x20 PNG is written at the media store's path so the screen has an image to
		// decode; the size is checked on the avatar.
		File png = new File(stored.getString(0));
		png.getParentFile().mkdirs();
		ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
		// Returns the picked image's Uri to the setting screen as a successful gallery result.
		shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		((EditText) setting.findViewById(R.id.settingNickname)).setText("小飞");
		// Going back finishes the screen, and its result code and intent are then handed to the
		// member centre.
		setting.findViewById(R.id.personMsgBack).performClick();
		assertTrue(setting.isFinishing());
		shadowOf(member).receiveResult(open, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
		assertEquals("小飞", text(member, R.id.userNickNameID));
		BitmapDrawable avatar = (BitmapDrawable) ((ImageView) member.findViewById(R.id.userIMGID)).getDrawable();
		// Comparing "width x height" checks that the avatar bitmap was decoded from the picked
		// 30x20 file.
		assertEquals("30x20", avatar.getBitmap().getWidth() + "x" + avatar.getBitmap().getHeight());
	}

	@Test
	public void courseIsShownAndBookedAsMemberServiceBill() {
		logIn("obey");
		// Items 1 and 3 get image URLs; the rest keep what the stub seeded.
		stub.find("bookItems", "Id", "1").addProperty("ImgUrl", "http://127.0.0.1/img/course1.png");
		stub.find("bookItems", "Id", "3").addProperty("ImgUrl", "http://127.0.0.1/img/subject3.png");
		MemberObeyActivity obey = start(MemberObeyActivity.class, new Intent());
		ViewGroup pager = (ViewGroup) obey.findViewById(R.id.obeyViewPager);
		ListView[] courses = new ListView[1];
		// The pager builds its lists asynchronously, so each pass scans the children for the one
		// backed by MemberObeyCourseAdapter; the one-slot array lets the lambda hand the list out.
		waitFor(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				if (((ListView) pager.getChildAt(i)).getAdapter() instanceof MemberObeyCourseAdapter) {
					courses[0] = (ListView) pager.getChildAt(i);
				}
			}
			return courses[0] != null;
		});
		Adapter adapter = courses[0].getAdapter();
		assertEquals(2, adapter.getCount());
		assertNull(recycledImage(adapter, 0, 1, R.id.obeyCourseIv));
		assertNull(recycledImage((Adapter) ReflectionHelpers.getField(obey, "RSadapter"), 0, 1, R.id.obeyIv));
		// A null convertView makes the adapter inflate a fresh row.
		View row = adapter.getView(0, null, courses[0]);
		assertEquals("篮球基础课", text(row, R.id.obeyCourseName));
		row.findViewById(R.id.obeyCourseRL).performClick();
		Intent open = nextStarted(obey);
		assertEquals("篮球基础课", ((MemberObeyBean) open.getSerializableExtra("data")).getName());

		MemberObeyContentActivity content = start(MemberObeyContentActivity.class, open);
		assertEquals("¥199", text(content, R.id.MOCprice));
		// The picked value must match the pattern yyyy-MM-dd HH:mm.
		assertTrue(pickTime(content, R.id.MOCtime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		((EditText) content.findViewById(R.id.MOCtel)).setText("1380013");
		// A seven-digit number is refused with a phone-format toast, so no booking is sent.
		content.findViewById(R.id.MOCbuy).performClick();
		waitFor(() -> "电话号码格式错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) content.findViewById(R.id.MOCtel)).setText("13800138000");
		content.findViewById(R.id.MOCbuy).performClick();
		waitFor(content::isFinishing);
		assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
		// Bills are searched by category only; the joined string checks item, price, pay way,
		// booker name (the login name) and pay status in one comparison.
		WebServiceBookSearch.WebBeanBookSearch.data bill = search(userId(), "", "会员服务", "", "", "", "").get(0);
		assertEquals("篮球基础课 199 在线支付 obey 未支付",
				String.join(" ", bill.getItemName(), bill.getPrice(), bill.getPayway(), bill.getName(), bill.getPayStatus()));
	}

	@Test
	public void checkUpIsBookedAndListedInMyReservationsPageByPage() {
		logIn("hos");
		ChooseHospitalActivity choose = start(ChooseHospitalActivity.class, new Intent());
		// Index 1 is the hospital the last list row shows further down.
		hospitals(choose).setSelection(1);
		pickTime(choose, R.id.hospitalTime);
		((EditText) choose.findViewById(R.id.editContent)).setText("体检");
		((EditText) choose.findViewById(R.id.reservationName)).setText("李四");
		((EditText) choose.findViewById(R.id.Tel1)).setText("13900139000");
		choose.findViewById(R.id.reservationOKBt).performClick();
		Intent open = nextStarted(choose);
		assertEquals(MyReservationActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		// Eleven more bookings make twelve; with the first page holding 10 (asserted below), the
		// second page holds the last 2.
		for (int i = 0; i < 11; i++) {
			checkUp(userId());
		}
		List<JsonObject> books = stub.rows("books");
		for (int i = 0; i < books.size(); i++) {
			// Each booking gets a distinct AddTime by index, 10:00 to 10:11, so the list order is
			// fixed. The form booking is index 0 (10:00) and shows up as the 12th row, newest
			// first.
			books.get(i).addProperty("AddTime", String.format("2030-01-01 10:%02d:00", i));
		}
		MyReservationActivity mine = start(MyReservationActivity.class, open);
		ListView list = (ListView) mine.findViewById(R.id.MRListview);
		waitFor(() -> list.getAdapter() != null);
		Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(10, rows.getCount());
		// onLoadMore waits 2 s before fetching, so the looper is advanced past it before waiting
		// for 12 rows.
		mine.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> rows.getCount() == 12);
		View last = rows.getView(11, null, list);
		assertEquals("广东省人民医院 李四 未处理", text(last, R.id.MRhospital) + " " + text(last, R.id.MRname) + " "
				+ text(last, R.id.MRstate));
		// past the last page: an empty page ends the paging and keeps the list
		Object page2 = ReflectionHelpers.getField(mine, "bean");
		mine.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The bean field being replaced shows the third request came back; pageIndex staying at 2
		// and 12 rows show that the empty page changed nothing.
		waitFor(() -> ReflectionHelpers.getField(mine, "bean") != page2);
		waitFor(() -> (int) ReflectionHelpers.getField(mine, "pageIndex") == 2);
		assertEquals(12, rows.getCount());
	}

	@Test
	public void myReservationsStartEmptyThenListABookingAndStopAtAnEmptyPage() {
		logIn("none");
		MyReservationActivity mine = start(MyReservationActivity.class, new Intent());
		// The progress bar hiding marks the first, empty load as done.
		waitFor(() -> mine.findViewById(R.id.MRpb).getVisibility() == View.GONE);
		checkUp(userId());
		mine.onLoadMore(); // an empty list takes the first load again
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ListView list = (ListView) mine.findViewById(R.id.MRListview);
		waitFor(() -> list.getAdapter() != null);
		Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(1, rows.getCount());
		// the service no longer has the booking: the next page comes back empty and ends the paging
		stub.table("books").remove(0);
		Object first = ReflectionHelpers.getField(mine, "bean");
		mine.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> ReflectionHelpers.getField(mine, "bean") != first);
		// pageIndex stays at 1 because the empty page ends the paging.
		waitFor(() -> (int) ReflectionHelpers.getField(mine, "pageIndex") == 1);
		assertEquals(1, rows.getCount());
	}

	@Test
	public void checkUpScreenAsksForMissingFieldsOrRightNumbersAndFailsWhenTheServiceRefuses() {
		logIn("chk");
		ChooseHospitalActivity choose = start(ChooseHospitalActivity.class, new Intent());
		// Waits for the hospitals to load but leaves the default selection.
		hospitals(choose);
		// An empty form gives the fill-in-your-details toast.
		choose.findViewById(R.id.reservationOKBt).performClick();
		waitFor(() -> "请完善您的信息".equals(ShadowToast.getTextOfLatestToast()));
		pickTime(choose, R.id.hospitalTime);
		((EditText) choose.findViewById(R.id.editContent)).setText("   ");
		((EditText) choose.findViewById(R.id.reservationName)).setText("王五");
		((EditText) choose.findViewById(R.id.Tel1)).setText("13900139000");
		choose.findViewById(R.id.reservationOKBt).performClick();
		waitFor(() -> "提交失败，请试着重新提交".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(choose.isFinishing());
		assertEquals(0, stub.rows("books").size());
		// The service checks on its own as well: an empty booking time is answered with an error
		// message instead of an order.
		assertEquals("预约时间不能为空", new WebServiceBookAdd().GetResult(userId(), "2", "在线支付", "", "", "", "王五",
				"13900139000", "", "").getMsg());

		// a bad second number is told before the booking is sent
		((EditText) choose.findViewById(R.id.editContent)).setText("体检");
		((EditText) choose.findViewById(R.id.Tel2)).setText("0203");
		choose.findViewById(R.id.reservationOKBt).performClick();
		waitFor(() -> "请输入正确的电话号码".equals(ShadowToast.getTextOfLatestToast()));

		// no hospital to pick: the form is not complete
		while (stub.table("hospitals").size() > 0) {
			stub.table("hospitals").remove(0);
		}
		ChooseHospitalActivity none = start(ChooseHospitalActivity.class, new Intent());
		// With zero hospitals, a non-null adapter is the only sign that loading finished.
		waitFor(() -> ((Spinner) none.findViewById(R.id.hospitalSpinner)).getAdapter() != null);
		pickTime(none, R.id.hospitalTime);
		((EditText) none.findViewById(R.id.editContent)).setText("体检");
		((EditText) none.findViewById(R.id.reservationName)).setText("王五");
		((EditText) none.findViewById(R.id.Tel1)).setText("13900139000");
		none.findViewById(R.id.reservationOKBt).performClick();
		waitFor(() -> "请完善您的信息".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void meInfoLoadsSavesWithAPhoneCheckAndAsksAGuestToLogIn() {
		logIn("info");
		MeInfoActivity info = start(MeInfoActivity.class, new Intent());
		// The form counts as loaded once the stub's nickname for this user shows.
		waitFor(() -> "info昵称".equals(((EditText) info.findViewById(R.id.nickName)).getText().toString()));
		((EditText) info.findViewById(R.id.phone)).setText("12345");
		info.findViewById(R.id.ok).performClick();
		waitFor(() -> "请填入正确的电话号码".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) info.findViewById(R.id.phone)).setText("13912345678");
		((EditText) info.findViewById(R.id.company)).setText("体育局");
		info.findViewById(R.id.ok).performClick();
		waitFor(info::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The save writes phone and company into the stub's first user row.
		JsonObject user = stub.rows("users").get(0);
		assertEquals("13912345678 体育局", user.get("Tel").getAsString() + " " + user.get("Company").getAsString());

		// Clearing the login preferences turns the next screen's user into a guest, who gets the
		// log-in dialog; item 0 opens LoginActivity.
		loginData().edit().clear().commit();
		MeInfoActivity guest = start(MeInfoActivity.class, new Intent());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());
	}

	@Test
	public void videoRowOpensItsLinkInVideoWeb() {
		logIn("vid");
		VedioActivity video = start(VedioActivity.class, new Intent());
		ListView list = (ListView) video.findViewById(R.id.vedioLsitview);
		waitFor(() -> list.getAdapter() != null);
		// The first row's link travels as the "video" extra and is the URL the web view loads.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("游泳换气练习", text(row, R.id.videoNameID));
		row.findViewById(R.id.videoLL).performClick();
		Intent open = nextStarted(video);
		assertEquals("http://127.0.0.1/video/v2.html", open.getStringExtra("video"));
		VideoWebActivity web = start(VideoWebActivity.class, open);
		assertEquals("http://127.0.0.1/video/v2.html",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.videoWebview)).getLastLoadedUrl());
	}

	@Test
	public void serviceRowOpensChatWithThatExpert() {
		logIn("svc");
		// Gives expert 1007 an image URL; the list is expected to show three experts.
		stub.find("experts", "ExpertId", "1007").addProperty("Imgurl", "http://127.0.0.1/img/1007.png");
		MyServiceActivity service = start(MyServiceActivity.class, new Intent());
		ListView list = (ListView) service.findViewById(R.id.MSlistview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		assertNull(recycledImage(list.getAdapter(), 0, 1, R.id.MSimage));
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.MSrl).performClick();
		Intent chat = nextStarted(service);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat is opened with the row's displayed name and a customer-service category.
		assertEquals(text(row, R.id.MSname) + " 客服", chat.getStringExtra("name") + " " + chat.getStringExtra("category"));
	}
}
