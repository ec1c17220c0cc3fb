/*
 * Robolectric tests drive the expert pages, the reservation and chat screens, the question tab of
 * MainActivity and the expert booking service calls against the stub service seeded for each test.
 * They check the rows shown, the dialogs and toasts raised, the intents started and the rows
 * stored. Lists are read through their wrapped adapter, so header and footer views are left out of
 * row counts and item lookups. Stub rows are edited between steps to set up what the next fetch
 * returns.
 */
package com.example.sporthealthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.garvario.HomeBean.ExpertBean;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import GarteLin.WebServiceExpertBookedSearch;
import GarteLin.WebServiceExpertBooking;
import GarteLin.WebServiceMsgAdd;
import GarteLin.WebServiceUserAdd;
import webstub.WebServiceStub;

/** Experts, chat and questions, and the expert bookings behind them. */
public class ExpertTest extends AppTestBase {

	/** An expert page's list, once the pager has laid that page out. */
	private static ListView page(ExpertActivity expert, int id) {
		// Pending main-thread tasks run before the lookup, so a page the pager builds lazily has
		// its view attached when it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) expert.findViewById(id);
	}

	private static ListAdapter adapter(ListView list) {
		ListAdapter a = list.getAdapter();
		// A list with a header or footer wraps its adapter in a HeaderViewListAdapter; unwrapping
		// keeps the footer view out of counts and getItem positions.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static int rows(ListView list) {
		// A list with no adapter yet counts as zero rows, which lets waitFor poll before the first
		// load has arrived.
		return adapter(list) == null ? 0 : adapter(list).getCount();
	}

	/** The categories of an expert list's rows, e.g. ["运动专家", ...]. */
	private static List<String> categories(ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < rows(list); i++) {
			// Each item is cast to ExpertBean, so this works only on the expert lists.
			out.add(((ExpertBean) adapter(list).getItem(i)).getCategory());
		}
		return out;
	}

	private static View row(ListView list, int position) {
		// A fresh row view is built for position with no recycled view, so its texts come only
		// from that item.
		return adapter(list).getView(position, null, list);
	}

	private static String dialogTitle() {
		// Null when no dialog has been shown yet, so waitFor conditions can compare the title
		// without checking for a dialog first.
		return ShadowAlertDialog.getLatestAlertDialog() == null ? null
				: String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/** The 咨询 tab of MainActivity. */
	private static View questionTab(MainActivity main) {
		main.findViewById(R.id.id_vip_tv).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The tag is the form FragmentPagerAdapter gives its fragments, here pager homeVp at
		// position 1.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.homeVp + ":1").getView();
	}

	@Test
	public void expertPagesSearchTheCurrentPageRestoreWhenClearedAndPageUp() {
		ExpertActivity expert = start(ExpertActivity.class, new Intent());
		ListView all = page(expert, R.id.allListview);
		// The first page arrives from a worker thread, so the test waits for rows instead of
		// asserting at once; ten rows is one page.
		waitFor(() -> rows(all) > 0);
		assertEquals(10, rows(all));
		assertTrue(categories(all).contains("运动专家") && categories(all).contains("健康专家"));
		assertTrue(!categories(all).contains("客服"));
		expert.findViewById(R.id.expSportID).performClick();
		ListView sport = page(expert, R.id.expSportListview);
		ListView health = page(expert, R.id.expHealthListview);
		assertEquals(10, rows(sport));
		assertTrue(categories(sport).stream().allMatch("运动专家"::equals));
		assertTrue(categories(health).stream().allMatch("健康专家"::equals));

		EditText search = (EditText) expert.findViewById(R.id.expertSearchEt);
		search.setText("李");
		// The search applies only to the page on screen: the sport page shrinks to one match while
		// the all page keeps its ten rows.
		expert.findViewById(R.id.expertSearchOK).performClick();
		waitFor(() -> rows(sport) == 1);
		assertEquals("李强", text(row(sport, 0), R.id.expSportNameID));
		assertEquals(10, rows(all));
		search.setSelection(1);
		// Deleting the only character empties the field, which the screen takes as a reset back to
		// the full first page of ten.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		waitFor(() -> rows(sport) == 10);
		assertEquals("", search.getText().toString());

		// the footer of the list asks for the next page
		ListAdapter withFooter = sport.getAdapter();
		// The last adapter position is the footer view; clicking it asks for the next page, and
		// idleFor runs the 2 s delay the list waits before fetching.
		withFooter.getView(withFooter.getCount() - 1, null, sport).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The second page adds two rows to the ten, and the last of them is checked by name at
		// index 11.
		waitFor(() -> rows(sport) == 12);
		assertEquals("孙浩", ((ExpertBean) adapter(sport).getItem(11)).getName());
		withFooter.getView(withFooter.getCount() - 1, null, sport).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// A page that comes back empty raises the no-more-data toast and leaves the rows as they
		// were; the health page is untouched by either request.
		waitFor(() -> "暂无更多的数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, rows(sport));
		assertEquals(10, rows(health));

		// a swipe to another page while a page loads leaves the page to the list it was pulled from
		expert.findViewById(R.id.allExperts).performClick();
		// The all page's footer starts its next-page load, then the tab switches to health before
		// the rows arrive.
		all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		expert.findViewById(R.id.expHealthID).performClick();
		// The arriving page still lands in the all list, 10 + 10 = 20, and the health list now on
		// screen keeps its 10.
		waitFor(() -> rows(all) == 20);
		assertEquals(10, rows(health));
	}

	@Test
	public void reservationOffersLoginToAGuestAndOpensTheChatForAUser() {
		// Editing the stub's row before the activity starts makes the first fetch return the HTML
		// good-at text and an image url for that expert.
		stub.find("experts", "ExpertId", "1001").addProperty("GoodAt", "<p>擅长跑步训练与speed play</p>");
		stub.find("experts", "ExpertId", "1001").addProperty("Imgurl", "http://127.0.0.1/img/1001.png");
		ExpertActivity expert = start(ExpertActivity.class, new Intent());
		ListView all = page(expert, R.id.allListview);
		waitFor(() -> rows(all) > 0);
		// A view recycled from row 0 to row 1 shows no drawable, so an image set for row 0 does
		// not stay on row 1.
		assertNull(recycledImage(adapter(all), 0, 1, R.id.expsSportIMGID));
		// The row shows the good-at text with its HTML tags stripped, and the same stripped text
		// is passed on as the goodAt extra of the detail intent.
		assertEquals("擅长跑步训练与speed play", text(row(all, 0), R.id.expGoodAtID));
		row(all, 0).findViewById(R.id.expLL).performClick();
		assertEquals("擅长跑步训练与speed play", nextStarted(expert).getStringExtra("goodAt"));
		row(all, 1).findViewById(R.id.expLL).performClick();
		// Row 1's intent is kept so the same reservation screen can be opened twice, once as a
		// guest and once as a logged-in user.
		Intent shown = nextStarted(expert);
		ReservationActivity guest = start(ReservationActivity.class, shown);
		assertEquals("姓名：李娜", text(guest.getWindow().getDecorView(), R.id.reservationNameID));
		// The introduction text is shown indented by eight spaces.
		assertEquals("        擅长营养配餐与体重管理", text(guest.getWindow().getDecorView(), R.id.itroductionTv));
		guest.findViewById(R.id.reservationBt).performClick();
		// A guest pressing the reservation button gets a login dialog; item 0 of its list starts
		// LoginActivity.
		waitFor(() -> "登录后才能享有该功能，是否登陆？".equals(dialogTitle()));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(LoginActivity.class.getName(), nextStarted(guest).getComponent().getClassName());

		// Logging in saves the user id under loginData, so a new instance built from the same
		// intent now opens the chat with the expert's id and name.
		logIn("rita");
		ReservationActivity user = start(ReservationActivity.class, shown);
		user.findViewById(R.id.reservationBt).performClick();
		Intent chat = nextStarted(user);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("1002", chat.getStringExtra("expertId"));
		assertEquals("李娜", chat.getStringExtra("name"));
	}

	@Test
	public void chatShowsTheTwoSidesOfThisPairSendsAndRefusesAnEmptyMessage() {
		// A second user is registered first so that a message between someone else and expert 1001
		// exists; other + "" turns the Long id into the string the service takes.
		Long other = new WebServiceUserAdd().GetResult("会员", "other", "pw", "", "", "", "", "", "", "1").getData().getUserId();
		logIn("sam");
		// One message goes from the other user to the expert and one from the expert to the
		// logged-in user; only the second belongs to this pair, so one row is expected.
		new WebServiceMsgAdd().GetResult(other + "", "1001", "别人的消息", "");
		new WebServiceMsgAdd().GetResult("1001", userId(), "你好，有什么可以帮你？", "");
		Intent intent = new Intent().putExtra("name", "张伟").putExtra("imgurl", "").putExtra("expertId", "1001");
		ChatActivity chat = start(ChatActivity.class, intent);
		assertEquals("张伟", text(chat.getWindow().getDecorView(), R.id.chatFromName));
		ListView list = (ListView) chat.findViewById(R.id.message_chat_listview);
		waitFor(() -> rows(list) == 1);
		View theirs = row(list, 0);
		// A row from the expert shows the from container; the row sent below hides it and fills
		// the to content instead.
		assertEquals(View.VISIBLE, theirs.findViewById(R.id.chart_from_container).getVisibility());
		assertEquals("你好，有什么可以帮你？", text(theirs, R.id.chatfrom_content));

		EditText input = (EditText) chat.findViewById(R.id.input_sms);
		// Whitespace-only input is refused with a toast before any service call, so the toast is
		// checked at once without waiting.
		input.setText("  ");
		chat.findViewById(R.id.send_sms).performClick();
		assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
		input.setText("膝盖疼");
		chat.findViewById(R.id.send_sms).performClick();
		// A sent message is added as a second row and the input field is cleared.
		waitFor(() -> rows(list) == 2);
		View mine = row(list, 1);
		assertEquals(View.GONE, mine.findViewById(R.id.chart_from_container).getVisibility());
		assertEquals("膝盖疼", text(mine, R.id.chatto_content));
		assertEquals("", input.getText().toString());
		// Index 2 comes after the two messages this test added through the service, so this row is
		// the one sent from the chat screen, from the user to the expert.
		JsonObject sent = stub.rows("messages").get(2);
		assertEquals(userId() + ">1001", WebServiceStub.str(sent, "UserIdFrom") + ">" + WebServiceStub.str(sent, "UserIdTo"));
		// The service refuses a sender id it does not know and reports it in msg.
		assertEquals("用户不存在", new WebServiceMsgAdd().GetResult("999", "1001", "x", "").getMsg());
	}

	@Test
	public void questionAskedInMainIsInTheHistoryAndItsAnswerLeadsToTheExpert() {
		MainActivity main = start(MainActivity.class, logIn("quinn"));
		// The question is first submitted with content only, to reach the incomplete-input toast;
		// only then is the title filled.
		View view = questionTab(main);
		((EditText) view.findViewById(R.id.questionsEditID)).setText("每天跑多少合适？");
		view.findViewById(R.id.questionReferID).performClick();
		waitFor(() -> "请检查你的标题和内容是否都完整填写".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) view.findViewById(R.id.questionsTitleID)).setText("跑量");
		view.findViewById(R.id.questionReferID).performClick();
		// With both fields filled the submit opens the history screen and clears the title field.
		assertEquals(QuestionAndAnwserActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		assertEquals("", text(view, R.id.questionsTitleID));

		// The last stored question is the one just asked; adding answer fields to it in the stub
		// makes the history show it as answered.
		JsonObject asked = stub.rows("questions").get(stub.rows("questions").size() - 1);
		asked.addProperty("AnswerTitle", "循序渐进");
		asked.addProperty("AnswerContent", "每周跑量增加不超过一成。");
		asked.addProperty("AnswerTime", "2030-01-02T08:09:10.000");
		asked.addProperty("Expert", "李娜");
		view.findViewById(R.id.questionHistryID).performClick();
		QuestionAndAnwserActivity history = start(QuestionAndAnwserActivity.class, nextStarted(main));
		ListView list = (ListView) history.findViewById(R.id.questionListview);
		waitFor(() -> rows(list) > 0);
		View row = row(list, 0);
		assertEquals("跑量", text(row, R.id.title));
		// The answer text is shown after a fixed answer prefix.
		assertEquals("答:每周跑量增加不超过一成。", text(row, R.id.anwser));
		row.findViewById(R.id.questionLL).performClick();
		QuestionContentActivity content = start(QuestionContentActivity.class, nextStarted(history));
		// The stored time, with its T separator and milliseconds, is shown as date and time
		// separated by two spaces and without milliseconds.
		assertEquals("2030-01-02  08:09:10", text(content.getWindow().getDecorView(), R.id.expertTime));
		content.findViewById(R.id.expertName).performClick();
		Intent reservation = nextStarted(content);
		// Clicking the expert's name finds the expert by the answer's Expert name and opens the
		// reservation screen with that expert's id and good-at text.
		assertEquals(ReservationActivity.class.getName(), reservation.getComponent().getClassName());
		assertEquals("1002", reservation.getStringExtra("expertId"));
		assertEquals("擅长营养配餐与体重管理", reservation.getStringExtra("goodAt"));
		stub.find("experts", "ExpertId", "1002").addProperty("Name", "李丽"); // no expert of the answer's name now
		content.findViewById(R.id.expertName).performClick();
		// The rename leaves no expert matching the answer's name, so the second click gives the
		// not-found toast instead of an intent.
		waitFor(() -> "未找到该专家".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void askingNeedsLoginAndANetwork() {
		stub.table("version").remove(0); // no update offer among the dialogs
		// A guest submitting from the tab gets the login dialog even though both fields are empty,
		// so the login check comes before the field check.
		View tab = questionTab(start(MainActivity.class, new Intent()));
		tab.findViewById(R.id.questionReferID).performClick();
		waitFor(() -> "登录才能享有该功能，是否登陆？".equals(dialogTitle()));

		tab = questionTab(start(MainActivity.class, logIn("nora")));
		// The Wi-Fi goes down after login, so the submit stops at the network dialog and the
		// stub's questions stay at the 3 it was seeded with.
		wifi(false);
		((EditText) tab.findViewById(R.id.questionsTitleID)).setText("跑量");
		((EditText) tab.findViewById(R.id.questionsEditID)).setText("每天跑多少合适？");
		tab.findViewById(R.id.questionReferID).performClick();
		waitFor(() -> "亲，请检查你的网络是否已连接".equals(dialogTitle()));
		assertEquals(3, stub.rows("questions").size());
	}

	@Test
	public void expertBookingsAreListedWithTheExpertAndTheUser() {
		// The bookings below go straight through the service classes with no screen involved.
		logIn("bea");
		String other = String.valueOf(new WebServiceUserAdd().GetResult("会员", "ned", "pw", "", "", "", "", "", "", "1")
				.getData().getUserId());
		// Code "0000" marks a booking the service accepted.
		assertEquals("0000", new WebServiceExpertBooking().GetResult(userId(), "1002", "2030-01-02 09:30", "减脂", "").getCode());
		assertEquals("0000", new WebServiceExpertBooking().GetResult(other, "1001", "2030-01-03 10:00", "", "").getCode());
		// An unknown expert id is refused, and the reason comes back in msg.
		assertEquals("专家不存在", new WebServiceExpertBooking().GetResult(userId(), "9", "2030-01-02 09:30", "", "").getMsg());
		List<WebServiceExpertBookedSearch.WebBeanExpertBookedSearch.data> booked =
				new WebServiceExpertBookedSearch().GetResult(userId(), "").getData();
		// The search for the logged-in user returns only that user's booking, not the other
		// user's.
		assertEquals(1, booked.size());
		// The expert's name and category and the user's name and phone are joined onto the
		// booking; 13800138000 is the phone logIn registers each user with.
		assertEquals("李娜 健康专家 bea 13800138000 减脂 2030-01-02 09:30",
				booked.get(0).getExpertName() + " " + booked.get(0).getExpertCategory() + " " + booked.get(0).getUserName()
						+ " " + booked.get(0).getUserTel() + " " + booked.get(0).getBookingMark() + " "
						+ booked.get(0).getBookingTime());
	}
}
