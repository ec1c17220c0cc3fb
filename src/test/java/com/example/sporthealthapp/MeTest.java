/*
 * Robolectric tests of the me tab of MainActivity, the setting screens for the password and for
 * feedback, and the money bag with its lists of account records and bills, run against the stub
 * service with users logged in through AppTestBase. Rows are added through the service classes and
 * then edited in the stub, mostly their AddTime, to control which time window each list fetch
 * returns. The paging test calls each list's refresh and load-more callbacks directly and uses
 * fetch to step over the 2 s delay before each request.
 */
package com.example.sporthealthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import GarteLin.WebServiceAccountAdd;
import GarteLin.WebServiceBookAdd;
import GarteLin.WebServiceUserAdd;
import me.maxwin.view.XListView;
import webstub.WebServiceStub;

/** The me tab, settings, money bag and bills, and AccountAdd. */
public class MeTest extends AppTestBase {

	/**
	 * This Activity overload sits beside the base class's View version, so screens can be read
	 * without going through their decor view.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void fill(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * The adapter count includes the list's header and footer views, so both are subtracted to
	 * count only data rows.
	 */
	private static int rows(ListView list) {
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The times of the rows a list shows, top first. */
	private static List<String> times(ListView list) {
		List<String> times = new ArrayList<>();
		for (int i = 0; i < rows(list); i++) {
			// The row items share no type visible here, so getTime is called by reflection;
			// positions are shifted past the header views.
			times.add(ReflectionHelpers.callInstanceMethod(list.getAdapter().getItem(list.getHeaderViewsCount() + i), "getTime"));
		}
		return times;
	}

	/** Adds an account record or a 会员服务 bill (by table) for the logged-in user at time. */
	private void addAt(String table, String time) {
		// Account records get amount 1 and bills use the first seeded book item, both for the
		// logged-in user.
		if ("accounts".equals(table)) {
			new WebServiceAccountAdd().GetResult(userId(), "1", "充值", "");
		} else {
			new WebServiceBookAdd().GetResult(userId(), WebServiceStub.str(stub.rows("bookItems").get(0), "Id"), "现金", "",
					"2026-01-05", "", "amy", "13800138000", "", "");
		}
		// The new row is the last in its table, and its AddTime is overwritten so the list's time
		// windows see it at the given time.
		stub.rows(table).get(stub.table(table).size() - 1).addProperty("AddTime", time);
	}

	/** The view of main's 我的 tab, after its tab button is clicked. */
	private static View meTab(MainActivity main) {
		// Clicking the tab button switches the pager; idling lets the fragment at position 3
		// create its view before it is read.
		main.findViewById(R.id.id_sportShop_tv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Fragment me = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.homeVp + ":3");
		return me.getView();
	}

	@Test
	public void meTabShowsGuestOrUserAndItsRowsAndLogOut() {
		MainActivity guest = start(MainActivity.class, new Intent());
		View tab = meTab(guest);
		// A guest sees the guest label, and the money-bag row opens a login dialog whose item 0
		// starts LoginActivity.
		assertEquals("账号:游客", ((TextView) tab.findViewById(R.id.meNameID)).getText().toString());
		tab.findViewById(R.id.moneyLL).performClick();
		assertEquals("您尚未登录,是否选择登录?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

		MainActivity main = start(MainActivity.class, logIn("meg"));
		tab = meTab(main);
		assertEquals("用户名:meg", ((TextView) tab.findViewById(R.id.meNameID)).getText().toString());
		// The ID row shows the id LoginActivity saved.
		assertEquals("ID:" + loginData().getString("userId", ""), ((TextView) tab.findViewById(R.id.meNumID)).getText().toString());
		Class<?>[] opened = { MeInfoActivity.class, SettingActivity.class, MoneyBayActivity.class };
		int[] rows = { R.id.meMsgRL, R.id.settingLL, R.id.moneyLL };
		// Each row click must start its matching activity, the two arrays paired by index.
		for (int i = 0; i < rows.length; i++) {
			tab.findViewById(rows[i]).performClick();
			assertEquals(opened[i].getName(), nextStarted(main).getComponent().getClassName());
		}
		tab.findViewById(R.id.logoutID).performClick();
		assertEquals("是否注销?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		// Confirming logout starts LoginActivity, finishes main and sets both saved login values
		// to empty strings; the "x" defaults show they are set, not removed.
		assertTrue(main.isFinishing());
		assertEquals("", loginData().getString("user", "x"));
		assertEquals("", loginData().getString("userId", "x"));
	}

	private UpdatePasswordActivity changePassword(String oldPwd, String newPwd, String confirm) {
		SettingActivity setting = start(SettingActivity.class, new Intent());
		// The password screen is reached by clicking the setting screen's button, so that path is
		// checked as well.
		UpdatePasswordActivity update = click(setting, setting.findViewById(R.id.upDatePW), UpdatePasswordActivity.class);
		fill(update, R.id.oldPassword, oldPwd);
		fill(update, R.id.newPassword, newPwd);
		fill(update, R.id.confirmPassword, confirm);
		update.findViewById(R.id.UPok).performClick();
		return update;
	}

	@Test
	public void settingChangesThePasswordAndTheNewOneLogsIn() {
		logIn("pat");
		UpdatePasswordActivity update = changePassword("pw", "pw2", "pw2");
		// A successful change finishes the screen only after the service replies, so the test
		// waits for it.
		waitFor(update::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		LoginActivity login = start(LoginActivity.class, new Intent());
		// Only the new password is typed; the name field is left as the login screen fills it.
		fill(login, R.id.loginPSWID, "pw2");
		login.findViewById(R.id.loginID).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
	}

	@Test
	public void passwordMismatchAndWrongOldPasswordAreToldAndChangeNothing() {
		logIn("pia");
		changePassword("pw", "new1", "new2");
		// The mismatch is caught on the screen before any service call, so the toast is there at
		// once.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		UpdatePasswordActivity update = changePassword("bad", "new1", "new1");
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A wrong old password keeps the screen open and leaves the stored password as it was.
		assertFalse(update.isFinishing());
		assertEquals("pw", WebServiceStub.str(stub.rows("users").get(0), "Password"));
	}

	@Test
	public void helpSendsFeedbackAndItsLinkOpensTheSite() {
		SettingActivity setting = start(SettingActivity.class, new Intent());
		HelpActivity help = click(setting, setting.findViewById(R.id.help), HelpActivity.class);
		ReconmendWebActivity web = click(help, help.findViewById(R.id.vaeCN), ReconmendWebActivity.class);
		// Tapping the link opens the web screen, whose WebView is checked for the url it last
		// loaded.
		assertEquals("http://www.company.example/",
				shadowOf((WebView) web.findViewById(R.id.reconmendWebview)).getLastLoadedUrl());

		fill(help, R.id.MyAdvice, "多些游泳课");
		fill(help, R.id.helpMsg, "13800138000");
		help.findViewById(R.id.helpOk).performClick();
		waitFor(help::isFinishing);
		// Submitting stores the advice and the contact as Content and Tel of a new feedback row
		// and finishes the screen.
		assertEquals("谢谢您宝贵的意见或建议", ShadowToast.getTextOfLatestToast());
		JsonObject stored = stub.rows("feedbacks").get(0);
		assertEquals("多些游泳课", WebServiceStub.str(stored, "Content"));
		assertEquals("13800138000", WebServiceStub.str(stored, "Tel"));
	}

	@Test
	public void feedbackIsRefusedOnlyWhenBothFieldsAreEmpty() {
		HelpActivity help = start(HelpActivity.class, new Intent());
		help.findViewById(R.id.helpOk).performClick();
		waitFor(() -> "请完善你的填入的内容,意见或建议或qq等".equals(ShadowToast.getTextOfLatestToast()));
		// With both fields empty a toast is shown and nothing is stored; the contact field alone
		// is then enough for a feedback row.
		assertEquals(0, stub.rows("feedbacks").size());

		fill(help, R.id.helpMsg, "qq 12345");
		help.findViewById(R.id.helpOk).performClick();
		waitFor(help::isFinishing);
		assertEquals("qq 12345", WebServiceStub.str(stub.rows("feedbacks").get(0), "Tel"));
	}

	@Test
	public void moneyBagListsTheUsersAccountsWithMoreAndRefresh() {
		logIn("max");
		String userId = loginData().getString("userId", "");
		String other = new WebServiceUserAdd().GetResult("会员", "ola", "pw", "", "", "", "", "", "", "")
				.getData().getUserId().toString();
		// A non-numeric amount is refused, with msg naming the value.
		assertEquals("金额不是数字：十元", new WebServiceAccountAdd().GetResult(userId, "十元", "充值", "").getMsg());
		// A record for another user, which must not show in this user's list.
		new WebServiceAccountAdd().GetResult(other, "99", "充值", "");
		for (int i = 1; i <= 12; i++) {
			// Twelve records of amounts 1 to 12, each of which must get an order number.
			assertFalse(new WebServiceAccountAdd().GetResult(userId, String.valueOf(i), "充值", "").getData()
					.getOrderNo().isEmpty());
		}
		// the accounts were added i minutes ago, the 12th newest
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		List<JsonObject> stored = stub.rows("accounts");
		for (int i = 1; i <= 12; i++) {
			// Index 0 holds the other user's record, so indices 1 to 12 are this user's; record i
			// is set 13 - i minutes back, e.g. amount 12 one minute ago and amount 1 twelve
			// minutes ago.
			stored.get(i).addProperty("AddTime", format.format(new Date(System.currentTimeMillis() - (13 - i) * 60000L)));
		}

		MoneyBayActivity bag = start(MoneyBayActivity.class, new Intent());
		MyAccountActivity accounts = click(bag, bag.findViewById(R.id.myAccount), MyAccountActivity.class);
		ListView list = (ListView) accounts.findViewById(R.id.MMAlistview);
		// The first page holds ten rows, newest first.
		waitFor(() -> rows(list) == 10);
		// Position 1 is the first data row after the header and shows amount 12, the newest.
		View first = list.getAdapter().getView(1, null, list);
		assertEquals("12", ((TextView) first.findViewById(R.id.MMAPrice)).getText().toString());

		// Load more asks for older records after the 2 s delay and adds the remaining two.
		accounts.onLoadMore();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> rows(list) == 12);
		// A record added now is newer than every row shown; refresh fetches it and puts it at the
		// top.
		new WebServiceAccountAdd().GetResult(userId, "50", "充值", "");
		accounts.onRefresh();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> rows(list) == 13);
		View added = list.getAdapter().getView(1, null, list);
		assertEquals("50", ((TextView) added.findViewById(R.id.MMAPrice)).getText().toString());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void accountsAndBillsStartEmptyThenPageBackOverAnEmptyDay() {
		logIn("amy");
		Object[][] lists = { { MyAccountActivity.class, R.id.MMAlistview, R.id.MMApb, "accounts" },
				{ MyBillActivity.class, R.id.MBlistview, R.id.MBpb, "books" } };
		for (Object[] l : lists) {
			// A one-element array lets the lambda hand the started activity back out.
			Activity[] screen = new Activity[1];
			// andItsWorkers waits for the first load's worker thread while the main looper stays
			// paused; the idle that follows lets its result reach the screen.
			andItsWorkers(() -> screen[0] = start((Class<? extends Activity>) l[0], new Intent()));
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = (ListView) screen[0].findViewById((Integer) l[1]);
			XListView.IXListViewListener pull = (XListView.IXListViewListener) screen[0];
			// nothing yet: the bar goes and an empty list shows
			assertEquals(View.GONE, screen[0].findViewById((Integer) l[2]).getVisibility());
			assertNotNull(list.getAdapter());

			addAt((String) l[3], "2015-03-10 08:00:00");
			// With no rows yet, load more repeats the first load and picks up the single row just
			// added.
			pull.onLoadMore(); // an empty list takes the first load again
			fetch(list);
			assertEquals(1, rows(list));
			// One row a day newer and one 44 hours older than the first are added; refresh picks
			// up only the newer one.
			addAt((String) l[3], "2015-03-11 08:00:00");
			addAt((String) l[3], "2015-03-08 12:00:00");
			pull.onRefresh();
			fetch(list);
			// Each load-more steps its window back from the oldest row shown; the first finds
			// nothing, and the second, reaching further back, finds the 44-hour-older row.
			pull.onLoadMore(); // the day before 03-10 holds nothing
			fetch(list);
			pull.onLoadMore();
			fetch(list);
			// Three rows, newest first, show both windows were walked without losing or repeating
			// a row.
			assertEquals("[2015-03-11 08:00:00, 2015-03-10 08:00:00, 2015-03-08 12:00:00]", times(list).toString());

			// a start without network, then a refresh, takes the first load
			wifi(false);
			// Wi-Fi is off only while the new screen starts and its first load runs; after it is
			// back, refresh brings all three rows.
			andItsWorkers(() -> screen[0] = start((Class<? extends Activity>) l[0], new Intent()));
			shadowOf(Looper.getMainLooper()).idle();
			wifi(true);
			ListView again = (ListView) screen[0].findViewById((Integer) l[1]);
			((XListView.IXListViewListener) screen[0]).onRefresh();
			fetch(again);
			assertEquals(3, rows(again));
		}
	}

	@Test
	public void myBillListsMemberServiceBookingsAndOpensOneByOrderNo() {
		logIn("bea");
		String userId = loginData().getString("userId", "");
		// This booking has no book item, only a hospital and a checkup, and is not expected among
		// the bills; the second one, with the first seeded item, gives the single row.
		new WebServiceBookAdd().GetResult(userId, "", "", "一院", "2026-01-05", "体检", "bea", "13800138000", "", "");
		JsonObject item = stub.rows("bookItems").get(0);
		String orderNo = new WebServiceBookAdd().GetResult(userId,
				WebServiceStub.str(item, "Id"), "现金", "", "2026-01-05", "", "bea", "13800138000", "", "")
				.getData().getOrderNo();

		MoneyBayActivity bag = start(MoneyBayActivity.class, new Intent());
		MyBillActivity bills = click(bag, bag.findViewById(R.id.myBill), MyBillActivity.class);
		ListView list = (ListView) bills.findViewById(R.id.MBlistview);
		waitFor(() -> rows(list) == 1);
		// Position 1 skips the header view; the row shows the book item's name.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(WebServiceStub.str(item, "Name"), ((TextView) row.findViewById(R.id.MBname)).getText().toString());

		row.findViewById(R.id.MBll).performClick();
		Intent next = nextStarted(bills);
		// The row click passes the order number returned when that booking was added.
		assertEquals(orderNo, next.getStringExtra("orderNo"));
		MyBillContentActivity content = start(MyBillContentActivity.class, next);
		waitFor(() -> text(content, R.id.MOCname).equals(WebServiceStub.str(item, "Name")));
		assertEquals("联系方式：13800138000", text(content, R.id.MBCtel));

		// an order the service no longer has
		stub.table("books").remove(stub.table("books").size() - 1);
		MyBillContentActivity gone = start(MyBillContentActivity.class, next);
		// With the booking removed from the stub the detail load fails, giving the failure toast
		// and hiding the progress bar.
		waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, gone.findViewById(R.id.MBCpb).getVisibility());
	}
}
