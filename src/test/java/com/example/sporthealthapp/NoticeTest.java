/*
 * Tests the home list, the notice menu and its category lists, reports and web-page screens under
 * Robolectric against the stub service. Lists are read through rows(), which unwraps XListView's
 * header/footer adapter, and titles() maps rows to NoticeBean titles. Lists wait 2 s before
 * fetching, so tests advance the main looper with afterDelay and await row counts with
 * waitForRows. Notices are seeded through WebServiceNoticeAdd. Pulls are simulated with raw touch
 * events or by calling the screens' IXListViewListener callbacks.
 */
package com.example.sporthealthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garvario.HomeBean.HomeBean;
import com.garvario.HomeBean.NoticeBean;
import com.garvario.fragment.RecommendFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import GarteLin.WebServiceNoticeAdd;
import GarteLin.WebServiceNoticeSearchByTime;
import GarteLin.WebServiceNoticeUpdate;
import me.maxwin.view.XListView;

/** Home rows, the notice menu and lists, reports, web pages. */
public class NoticeTest extends AppTestBase {

	/** The rows a list shows (XListView wraps the adapter between its header and footer). */
	private static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// A plain adapter is returned as is; a null adapter comes back as null.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < rows(list).getCount(); i++) {
			// Every row is cast to NoticeBean, so this only suits notice lists.
			titles.add(((NoticeBean) rows(list).getItem(i)).getTitle());
		}
		return titles;
	}

	private static void waitForRows(ListView list, int count) {
		// The null check comes first because rows() returns null before an adapter is set, and
		// getCount would then throw.
		waitFor(() -> list.getAdapter() != null && rows(list).getCount() == count);
	}

	/** Runs the 2 s delay the lists wait before fetching. */
	private static void afterDelay() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
	}

	/** Checks that the screen's worker left the page to the main thread, which then loads url. */
	private static void assertLoadedOnTheMainThread(WebView page, String url) {
		// No URL before idling shows that the load was posted, not run on the worker; after idling
		// the page holds url.
		assertNull(shadowOf(page).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
	}

	/** Removes the seeded notices whose titles start with prefix and returns their category. */
	private String removeSeeded(String prefix) {
		String category = null;
		// Walks backwards so removing row i does not shift rows not yet visited. Returns the
		// category of the last match removed, or null when none match.
		for (int i = stub.table("notices").size() - 1; i >= 0; i--) {
			if (stub.rows("notices").get(i).get("Title").getAsString().startsWith(prefix)) {
				category = stub.rows("notices").get(i).get("Category").getAsString();
				stub.table("notices").remove(i);
			}
		}
		return category;
	}

	/** Hands the list one step of a drag, as the framework does when no row takes it. */
	private static void touch(View v, int action, float y) {
		// The event is at x 10 and the given y, with down and event times of 0.
		v.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}
	private static void addNotice(String category, String title, String time, String toUser) {
		// The test expects code "0000". The link is built from the title, so tests can predict a
		// row's URL.
		assertEquals("0000", new WebServiceNoticeAdd().GetResult(category, title, "", "http://127.0.0.1/notice/" + title,
				"1", time, "1", "", "", toUser, "").getCode());
	}

	@Test
	public void homeRowsComeFromConfigHomeAndOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		ListView home = (ListView) main.findViewById(R.id.homeListview);
		waitForRows(home, 5);
		assertEquals("http://127.0.0.1/img/home1.png", ((HomeBean) home.getAdapter().getItem(0)).getImagePath());
		// Position 0 opens notices, 2 opens experts; 3 and 4 each show a not-yet-enabled toast,
		// giving two toasts.
		home.performItemClick(null, 0, 0);
		assertEquals(NoticeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		home.performItemClick(null, 2, 2);
		assertEquals(ExpertActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		home.performItemClick(null, 3, 3);
		home.performItemClick(null, 4, 4);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("功能尚未开启", ShadowToast.getTextOfLatestToast());

		home.performItemClick(null, 1, 1); // a guest is asked to log in
		ShadowAlertDialog ask = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("登录才能享有该功能，是否登陆？", ask.getTitle().toString());
		ask.clickOnItem(0);
		assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		// Choosing to log in also finishes the home screen.
		assertTrue(main.isFinishing());

		// logIn returns the intent the logged-in home screen is started with; row 1 then opens the
		// member centre.
		MainActivity member = Robolectric.buildActivity(MainActivity.class, logIn("hana")).setup().get();
		ListView rows = (ListView) member.findViewById(R.id.homeListview);
		waitForRows(rows, 5);
		rows.performItemClick(null, 1, 1);
		assertEquals(MemberActivity.class.getName(), nextStarted(member).getComponent().getClassName());
	}

	@Test
	public void noticeListPullsNewerAndOlderAndARowOpensItsLink() {
		NoticeActivity menu = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		ThingShowActivity shows = click(menu, menu.findViewById(R.id.showID), ThingShowActivity.class);
		XListView list = (XListView) shows.findViewById(R.id.thinglistview);
		waitForRows(list, 20); // one page of the 22 seeded, newest first
		assertEquals("产品展示 第22期", titles(list).get(0));
		assertEquals("产品展示 第3期", titles(list).get(19));

		// This notice is newer than every seeded one, so a refresh puts it on top.
		addNotice("产品展示", "新品上架", "2015-02-12 08:00:00", "");
		// Down at y 10 and up at y 400 drags the list 390 px, enough to trigger the refresh.
		touch(list, MotionEvent.ACTION_DOWN, 10); // pull down
		touch(list, MotionEvent.ACTION_MOVE, 400);
		touch(list, MotionEvent.ACTION_UP, 400);
		afterDelay();
		waitForRows(list, 21);
		assertEquals("新品上架", titles(list).get(0));

		HeaderViewListAdapter all = (HeaderViewListAdapter) list.getAdapter();
		// The footer is the last item of the wrapped adapter; clicking it loads the next page: 21
		// + 2 older = 23.
		all.getView(all.getCount() - 1, null, list).performClick(); // the footer asks for more
		afterDelay();
		waitForRows(list, 23);
		assertEquals("[产品展示 第2期, 产品展示 第1期]", titles(list).subList(21, 23).toString());

		rows(list).getView(0, null, list).findViewById(R.id.NoticeLL).performClick();
		Intent web = nextStarted(shows);
		assertEquals("http://127.0.0.1/notice/新品上架", web.getStringExtra("notice"));
		Activity[] page = new Activity[1];
		// The page is built inside andItsWorkers; the one-slot array carries it out of the lambda.
		andItsWorkers(() -> page[0] = Robolectric.buildActivity(NoticeWebActivity.class, web).create().get());
		assertLoadedOnTheMainThread((WebView) page[0].findViewById(R.id.noticeWeb), "http://127.0.0.1/notice/新品上架");
	}

	@Test
	public void eachListAndTheRecommendTabLoadTheirOwnCategory() {
		NoticeActivity menu = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		// Each entry holds the menu row id, the screen it opens, its list id and the newest seeded
		// title expected on top.
		Object[][] lists = { { R.id.newsID, NewsActivity.class, R.id.newsListview, "资讯 第4期" },
				{ R.id.sportWaysID, HealthWordsActivity.class, R.id.healthWordsListview1, "运动处方 第4期" },
				{ R.id.foodEditID, FoodEditActivity.class, R.id.foodEditlistview, "膳食建议 第4期" },
				{ R.id.healthWordsID, HealthyWordsActivity.class, R.id.healthywordslistview, "健康寄语 第4期" } };
		for (Object[] l : lists) {
			@SuppressWarnings("unchecked")
			Activity screen = click(menu, menu.findViewById((Integer) l[0]), (Class<Activity>) l[1]);
			ListView list = (ListView) screen.findViewById((Integer) l[2]);
			waitForRows(list, 4);
			assertEquals(l[3], titles(list).get(0));
		}

		ListView recommend = (ListView) recommendTab().getView().findViewById(R.id.reconmendListview);
		waitForRows(recommend, 4);
		assertEquals("推荐阅读 第4期", titles(recommend).get(0));
	}

	/** MainActivity's recommend tab, which the pager makes when it is shown. */
	private static Fragment recommendTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		((ViewPager) main.findViewById(R.id.homeVp)).setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		// The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" naming.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.homeVp + ":2");
	}

	@Test
	public void listsRecoverFromAFailedOrEmptyStartAndPageBackOverAnEmptyDay() {
		// Each entry holds the screen, its list id and the title prefix of that category's seeded
		// notices.
		Object[][] lists = { { FoodEditActivity.class, R.id.foodEditlistview, "膳食建议" },
				{ ThingShowActivity.class, R.id.thinglistview, "产品展示" }, { NewsActivity.class, R.id.newsListview, "资讯" },
				{ PersonEditActivity.class, R.id.personEditlistview, "定制处方" },
				{ HealthWordsActivity.class, R.id.healthWordsListview1, "运动处方" },
				{ HealthyWordsActivity.class, R.id.healthywordslistview, "健康寄语" },
				{ RecommendFragment.class, R.id.reconmendListview, "推荐阅读" } };
		for (Object[] l : lists) {
			// The category is read from the rows it removes, so each list starts with an empty
			// table.
			String category = removeSeeded((String) l[2]);
			// The screen starts with wifi off so its first load fails; wifi comes back before any
			// retry.
			wifi(false);
			Object[] screen = new Object[1];
			andItsWorkers(() -> screen[0] = l[0] == RecommendFragment.class ? recommendTab()
					: start((Class<? extends Activity>) l[0], new Intent()));
			shadowOf(Looper.getMainLooper()).idle();
			wifi(true);
			XListView list = (XListView) (screen[0] instanceof Activity ? ((Activity) screen[0]).getWindow().getDecorView()
					: ((Fragment) screen[0]).getView()).findViewById((Integer) l[1]);
			XListView.IXListViewListener pull = (XListView.IXListViewListener) screen[0];
			// After the failed start there is still no adapter.
			assertNull(list.getAdapter());
			// A refresh on the empty table sets an adapter with zero rows.
			pull.onRefresh(); // the first load again, which finds nothing
			andItsWorkers(NoticeTest::afterDelay);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, rows(list).getCount());

			// Trace: 03-10 alone → load more on an empty list loads it first. 03-11 and 03-08 are
			// added; a refresh puts 03-11 on top. The first load more finds 03-09 empty; the next
			// one reaches 03-08.
			addNotice(category, "三月十日", "2015-03-10 08:00:00", "");
			pull.onLoadMore(); // an empty list takes the first load again
			fetch(list);
			addNotice(category, "三月十一日", "2015-03-11 08:00:00", "");
			addNotice(category, "三月八日", "2015-03-08 12:00:00", "");
			pull.onRefresh();
			fetch(list);
			pull.onLoadMore(); // the day before 三月十日 holds nothing
			fetch(list);
			pull.onLoadMore();
			fetch(list);
			// The screen class heads the failure message, to tell which list broke.
			assertEquals(l[0] + "", "[三月十一日, 三月十日, 三月八日]", titles(list).toString());
		}
	}

	@Test
	public void personEditListsPublicAndTheUsersOwnNoticesOnly() {
		logIn("ivy");
		// The logged-in user's id, read from the loginData preferences.
		String me = ApplicationProvider.getApplicationContext().getSharedPreferences("loginData", 0).getString("userId", "");
		// The time is stored unpadded; the row shows it as 2015-03-20 10:00:00. The notice for
		// user 999 stays hidden, leaving 5 rows.
		addNotice("私人定制处方", "给我的处方", "2015-3-20 10:00", me);
		addNotice("私人定制处方", "给别人的处方", "2015-03-21 10:00:00", "999");
		PersonEditActivity edit = Robolectric.buildActivity(PersonEditActivity.class).setup().get();
		ListView list = (ListView) edit.findViewById(R.id.personEditlistview);
		waitForRows(list, 5);
		assertEquals("给我的处方", titles(list).get(0));
		assertEquals("2015-03-20 10:00:00", ((NoticeBean) rows(list).getItem(0)).getTime());
		assertFalse(titles(list).contains("给别人的处方"));
	}

	@Test
	public void noticeUpdateMovesANoticeOutOfItsWindowAndRefusesAnUnknownOne() {
		WebServiceNoticeSearchByTime search = new WebServiceNoticeSearchByTime();
		String from = "2015-02-02 09:00:00", to = "2015-02-03 09:00:00";
		// Three notices of this category fall in the window; moving notice 5 to 2015-1-1 leaves
		// two, and an unknown id gets an error message.
		assertEquals(3, search.GetResult("0", "产品展示", from, to, "", "", "").getData().size());
		WebServiceNoticeUpdate update = new WebServiceNoticeUpdate();
		assertEquals("0000", update.GetResult("5", "", "", "", "", "", "2015-1-1", "", "").getCode());
		assertEquals(2, search.GetResult("0", "产品展示", from, to, "", "", "").getData().size());
		assertEquals("公告不存在", update.GetResult("999", "", "", "", "", "", "", "", "").getMsg());
	}

	@Test
	public void reportRowsListTheTitlesReportsAndOpenTheirLink() {
		logIn("rita");
		ReportActivity reports = Robolectric.buildActivity(ReportActivity.class).setup().get();
		ReportListActivity list = click(reports, reports.findViewById(R.id.reportGU), ReportListActivity.class);
		assertEquals("骨质疏松风险", ((TextView) list.findViewById(R.id.reportTitle)).getText().toString());
		ListView rows = (ListView) list.findViewById(R.id.reportList);
		waitForRows(rows, 2);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.reportListLL).performClick();
		// Row 0 opens its report link in the "notice" extra.
		assertEquals("http://127.0.0.1/notice/report3_2.html", nextStarted(list).getStringExtra("notice"));
	}

	@Test
	public void personMessageAndAboutUsShowTheirPages() throws Exception {
		Activity[] person = new Activity[1];
		andItsWorkers(() -> person[0] = Robolectric.buildActivity(PersonMessageActivity.class).create().get());
		assertLoadedOnTheMainThread((WebView) person[0].findViewById(R.id.personWebview), "http://127.0.0.1/notice/person.html");

		NoticeActivity menu = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		aboutUsActivity about = click(menu, menu.findViewById(R.id.aboutUsID), aboutUsActivity.class);
		String url = shadowOf((WebView) about.findViewById(R.id.usWebview)).getLastLoadedUrl();
		// The about page is served by the stub on its port; fetching it checks that its content is
		// really there.
		assertEquals("http://127.0.0.1:" + stub.getPort() + "/download/about.html", url);
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("关于我们"));
		}
	}
}
