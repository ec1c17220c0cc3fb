/*
 * Robolectric tests that drive the login, registration and main screens against the stub web
 * service held in the inherited stub field, and check the toasts, dialogs, started intents, saved
 * login data and stored service rows. The helpers come from AppTestBase: logIn, pressLogin,
 * loginData, nextStarted, waitFor and wifi. Results that depend on a service call are awaited with
 * waitFor on a condition rather than asserted at once.
 */
package com.example.sporthealthapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import webstub.WebServiceStub;

/** Log in, register, the main screen. */
public class StartTest extends AppTestBase {

	@Test
	public void committedIdsAreTheResourceTablesIds() throws Exception {
		// Checks each public field of every nested R class against the id the resource table gives
		// for the same type and name, e.g. R.id.loginID against getIdentifier("loginID", "id",
		// package).
		Application app = ApplicationProvider.getApplicationContext();
		Resources res = app.getResources();
		int pinned = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field f : type.getFields()) {
				int found = res.getIdentifier(f.getName(), type.getSimpleName(), app.getPackageName());
				// getIdentifier returns 0 when no resource has that name, so fields the table does
				// not know are skipped rather than failed.
				if (found != 0) {
					assertEquals(type.getSimpleName() + "/" + f.getName(), f.getInt(null), found);
					pinned++;
				}
			}
		}
		// Requiring more than 50 matches keeps the test from passing when the lookup finds nothing
		// at all.
		assertTrue(pinned > 50);
	}

	@Test
	public void loginSavesTheUserAndOpensMain() {
		// logIn returns the intent the login screen started, which must target MainActivity.
		Intent main = logIn("alice");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("alice", loginData().getString("user", ""));
		// Only non-emptiness is checked, because the id is whatever the stub assigned.
		assertFalse(loginData().getString("userId", "").isEmpty());
	}

	@Test
	public void wrongPasswordShowsTheServicesMessage() {
		// Logging in first leaves "bob" saved, which is why the fresh login screen below shows it
		// already filled in.
		logIn("bob");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("bob", ((EditText) login.findViewById(R.id.loginUserID)).getText().toString());
		((EditText) login.findViewById(R.id.loginPSWID)).setText("wrong");
		login.findViewById(R.id.loginID).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A refused login must leave the login screen open.
		assertFalse(login.isFinishing());
	}

	@Test
	public void guestTriesWithoutLoginAndRegistrationOpens() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.registerID).performClick();
		// nextStarted takes the next intent the activity started, so the two taps are checked in
		// order.
		assertEquals(RegisterActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		login.findViewById(R.id.tryTv).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		// Trying the app without an account must not save a user id; the default "" is returned
		// when none is stored.
		assertEquals("", loginData().getString("userId", ""));
	}

	/**
	 * Builds a fresh registration screen, fills the four fields and taps OK without waiting;
	 * callers wait on the toast or the row count themselves, and get the activity back to check
	 * whether it finished.
	 */
	private RegisterActivity fillRegistration(String name, String pwd, String confirm, String tel) {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) reg.findViewById(R.id.regNameEt)).setText(name);
		((EditText) reg.findViewById(R.id.regPswEt)).setText(pwd);
		((EditText) reg.findViewById(R.id.affirmPswEt)).setText(confirm);
		((EditText) reg.findViewById(R.id.telEt)).setText(tel);
		reg.findViewById(R.id.registerOK).performClick();
		return reg;
	}

	@Test
	public void registerStoresTheMemberWithTheBirthdayPicked() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		reg.findViewById(R.id.BirthdayTv).performClick();
		// The birthday tap opened a date picker, which is the latest dialog shown.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so 4 is May and the label reads 1990年5月6日.
		picker.updateDate(1990, 4, 6);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TextView birthday = (TextView) reg.findViewById(R.id.BirthdayTv);
		waitFor(() -> "1990年5月6日".equals(birthday.getText().toString()));

		((EditText) reg.findViewById(R.id.regNameEt)).setText("carol");
		((EditText) reg.findViewById(R.id.regPswEt)).setText("pw1");
		((EditText) reg.findViewById(R.id.affirmPswEt)).setText("pw1");
		((EditText) reg.findViewById(R.id.telEt)).setText("13912345678");
		reg.findViewById(R.id.registerOK).performClick();
		// A successful registration finishes the screen.
		waitFor(reg::isFinishing);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// Row 0 is carol, because the users table holds only her (see the size check below).
		assertEquals("1990年5月6日", WebServiceStub.str(stub.rows("users").get(0), "Birthday"));
		assertEquals("pw1", WebServiceStub.str(stub.rows("users").get(0), "Password"));

		// Registering the same name again must be refused.
		RegisterActivity again = fillRegistration("carol", "pw2", "pw2", "13912345678");
		waitFor(() -> "注册失败，亲，请试着重新注册！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
		assertEquals(1, stub.rows("users").size());
		// Logging in with the first password still works, showing the refused attempt did not
		// replace the stored pw1.
		assertEquals(MainActivity.class.getName(), nextStarted(pressLogin("carol", "pw1")).getComponent().getClassName());
	}

	@Test
	public void registerRefusesMismatchAndBadPhoneWithoutCallingTheService() {
		// The passwords "a" and "b" differ, and the mismatch is reported ahead of the empty phone.
		fillRegistration("dave", "a", "b", "");
		waitFor(() -> "密码不一致".equals(ShadowToast.getTextOfLatestToast()));
		// "12345" is too short for a phone number, so it is refused even though the passwords
		// match.
		fillRegistration("dave", "a", "a", "12345");
		waitFor(() -> "请填入正确的电话号码！".equals(ShadowToast.getTextOfLatestToast()));
		// Neither attempt may leave a user row.
		assertEquals(0, stub.rows("users").size());
	}

	@Test
	public void mainTabsSwitchPagesAndImagesAndBackAsksTwice() {
		// A bare Intent starts the main screen with no extras.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.homeVp);
		assertEquals(4, pager.getAdapter().getCount());
		TextView question = (TextView) main.findViewById(R.id.id_vip_tv);
		question.performClick();
		assertEquals(1, pager.getCurrentItem());
		// Choosing the question tab moves the pager to page 1 and swaps its icon to question2.
		assertEquals(R.drawable.question2, shadowOf(question.getBackground()).getCreatedFromResId());
		main.findViewById(R.id.id_sportShop_tv).performClick();
		assertEquals(3, pager.getCurrentItem());
		// Leaving for the shop tab (page 3) puts the question icon back to question1.
		assertEquals(R.drawable.question1, shadowOf(question.getBackground()).getCreatedFromResId());

		// The first back press is consumed (true) and only warns with a toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void updateCheckDownloadsTheNewerPackageFromTheService() throws Exception {
		// A temp folder holds a copy of the seed data and an apk file with known bytes, so a
		// second stub can offer the update.
		File dir = Files.createTempDirectory("seed").toFile();
		Files.copy(new File("stubs/seed.json").toPath(), new File(dir, "seed.json").toPath());
		byte[] apk = "new package".getBytes("UTF-8");
		Files.write(new File(dir, "SportHealth.apk").toPath(), apk);
		WebServiceStub updates = new WebServiceStub(new File(dir, "seed.json"), 0).start();
		// Points the app at this stub; the port is the one getPort reports.
		System.setProperty("service.url", "http://127.0.0.1:" + updates.getPort() + "/");
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
			// The update offer appears without user action once the main screen is set up.
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("软件更新", shadowOf(offer).getTitle().toString());
			offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Intent install = nextStarted(main);
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The installed file must hold exactly the bytes served, proving the whole package was
			// downloaded.
			assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		} finally {
			// Stopping in finally frees the server even when an assertion fails.
			updates.stop();
		}
	}

	@Test
	public void withoutNetworkMainSaysSoAndTheReceiverTellsOfChanges() {
		wifi(false);
		ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		// Makes the Wi-Fi entry the active network, in whatever state wifi(false) left it.
		shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
		Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
		// The no-network dialog is already shown when setup returns.
		assertEquals("亲，请检查你的网络是否正常链接", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// Sending the connectivity broadcast makes the receiver report the change with a toast.
		ApplicationProvider.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> "网络已断开，请检查网络设置".equals(ShadowToast.getTextOfLatestToast()));
	}
}
