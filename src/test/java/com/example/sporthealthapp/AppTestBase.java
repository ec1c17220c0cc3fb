package com.example.sporthealthapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import GarteLin.WebServiceUserAdd;
import webstub.WebServiceStub;

/**
 * Starts the service stand-in on a free port with the seed data for each test and points the
 * app's service url at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected WebServiceStub stub;

	@Before
	public void startService() throws Exception {
		stub = new WebServiceStub(new File("stubs/seed.json"), 0).start();
		System.setProperty("service.url", "http://127.0.0.1:" + stub.getPort() + "/");
		// the screens' now() reads Robolectric's clock, which starts in 1970; the windows they ask for end there
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// the device is a Wi-Fi-only tablet: its Wi-Fi is connected and it has no mobile network info at all
		wifi(true);
		connectivity().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	private static ShadowConnectivityManager connectivity() {
		return shadowOf((ConnectivityManager) ApplicationProvider.getApplicationContext()
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
	}

	/** Connects or disconnects the Wi-Fi, the only network of the device the tests run on. */
	protected static void wifi(boolean connected) {
		connectivity().setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	@After
	public void stopService() {
		stub.stop();
		System.clearProperty("service.url");
	}

	/** Runs the main looper, where the app's worker threads post their results, until cond holds. */
	protected static void waitFor(BooleanSupplier cond) {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Does action and waits for the worker threads it starts to end; the main looper stays paused. */
	protected static void andItsWorkers(Runnable action) {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		action.run();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(t) && t.getName().startsWith("Thread-")) {
				try {
					t.join(10000);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
	}

	/**
	 * Runs the 2 s delay a list waits before fetching up to the task that starts the fetch, and waits
	 * for the fetch, checking that the rows change only once the main thread runs on.
	 */
	protected static void fetch(ListView list) {
		ListAdapter shown = list.getAdapter();
		int count = shown == null ? 0 : shown.getCount();
		andItsWorkers(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
			shadowOf(Looper.getMainLooper()).runOneTask();
		});
		assertEquals(count, shown == null ? 0 : shown.getCount());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static SharedPreferences loginData() {
		return ApplicationProvider.getApplicationContext().getSharedPreferences("loginData", 0);
	}

	/** The id LoginActivity saved for the logged-in user, "" for a guest. */
	protected static String userId() {
		return loginData().getString("userId", "");
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * The image of row to when the view that showed row from is recycled for it, as a list does
	 * with a row scrolled away.
	 */
	protected static Drawable recycledImage(Adapter adapter, int from, int to, int imageId) {
		View row = adapter.getView(to, adapter.getView(from, null, null), null);
		return ((ImageView) row.findViewById(imageId)).getDrawable();
	}

	/** Clicks v and starts the activity that activity then starts, checking it is of type. */
	protected static <T extends Activity> T click(Activity activity, View v, Class<T> type) {
		v.performClick();
		Intent next = nextStarted(activity);
		assertEquals(type.getName(), next.getComponent().getClassName());
		return start(type, next);
	}

	/** Waits for the activity to start another one and returns its intent. */
	protected static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Registers name (password "pw") with the stand-in and logs in through LoginActivity, which
	 * saves the user's id under "loginData"; returns the intent it starts MainActivity with.
	 */
	protected Intent logIn(String name) {
		assertNotNull(new WebServiceUserAdd().GetResult("会员", name, "pw", "", "13800138000", name + "昵称",
				"", "", "", "1").getData());
		return nextStarted(pressLogin(name, "pw"));
	}

	/** Types name and password into a new LoginActivity and presses its login button. */
	protected static LoginActivity pressLogin(String name, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.loginUserID)).setText(name);
		((EditText) login.findViewById(R.id.loginPSWID)).setText(password);
		login.findViewById(R.id.loginID).performClick();
		return login;
	}
}
