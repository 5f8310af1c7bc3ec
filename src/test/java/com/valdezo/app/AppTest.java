/*
 * Base for Robolectric tests that drive the app's screens against a StubServer created fresh for
 * each test. AsyncTask work runs inline, and the helpers idle the main looper after each action,
 * so a network callback has finished before the next assertion. Screen changes are checked through
 * the next started intent. follow then launches that intent, so a test can walk from screen to
 * screen as a user does.
 */
package com.valdezo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.guizhou.app.R;
import com.valdezo.stub.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The app on Robolectric, talking to the stub server; helpers act as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer();
		// Running tasks directly on the calling thread makes doInBackground synchronous, while the
		// posted progress and result still wait on the main looper until idle runs them.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		// A new server is made before each test, so data changed by one test does not carry into
		// the next.
		server.stop();
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup drives create, start and resume, so any request sent in onCreate is already out,
		// and idle then delivers its reply.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent());
	}

	/** The screen that the app opened last, or null. */
	protected static Intent opened(Activity from) {
		// Each call takes one started intent off the queue, so calling again after a single launch
		// returns null.
		return shadowOf(from).getNextStartedActivity();
	}

	protected static Intent assertOpened(Activity from, Class<?> screen) {
		Intent intent = opened(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
		// The recorded intent itself is launched, so the extras the first screen passed reach the
		// new one.
		return start(screen, assertOpened(from, screen));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Topbar button: 0 left, 2 right. */
	protected static void topbar(Activity activity, int button) {
		((ViewGroup) activity.findViewById(R.id.topbar)).getChildAt(button).performClick();
		idle();
	}

	protected static void item(Activity activity, int position) {
		((ListView) activity.findViewById(android.R.id.list)).performItemClick(null, position, position);
		idle();
	}

	protected static void dialogButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		// Searches from the decor view so both overloads share one lookup.
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static List<String> rows(Activity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(android.R.id.list)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each item's toString is taken, which for ArrayAdapter lists is the row string
			// itself.
			rows.add(adapter.getItem(i).toString());
		}
		return rows;
	}

	protected static String toast() {
		// Only the latest toast is returned, so a test checks right after each action that should
		// show one.
		return ShadowToast.getTextOfLatestToast();
	}
}
