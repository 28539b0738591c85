package com.torritix.SuperSoftBus2.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.PointsCalls;

/** Shared by the points, bills and ads tests: the seeded backend, opening screens and waiting for their replies. */
final class ScoreSupport {

	/** The backend with its seed; the app speaks for the seeded card. */
	static BackendServer server() throws Exception {
		BackendServer s = BackendServer.start();
		MyApplication.getInstance().cardId = PointsCalls.CARD;
		return s;
	}

	static <T extends Activity> T open(Class<T> screen) {
		return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Idles the main looper until the condition holds: the screens' requests answer on worker threads. */
	static void until(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 20000; ; Thread.sleep(20)) {
			shadowOf(getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
	}

	static void untilToast(String text) throws InterruptedException {
		until(() -> ShadowToast.showedToast(text));
	}

	static int rows(ListView lv) {
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
	}

	/** Row i as the screen's adapter draws it. */
	static View row(ListView lv, int i) {
		return lv.getAdapter().getView(i, null, lv);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The message of the latest dialog (a CusDialog), or "" while none shows. */
	static String dialogText() {
		Dialog d = ShadowDialog.getLatestDialog();
		View msg = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_msg);
		return msg == null ? "" : ((TextView) msg).getText().toString();
	}
}
