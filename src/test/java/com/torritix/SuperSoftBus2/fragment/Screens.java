package com.torritix.SuperSoftBus2.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.constant.AppPathConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

/** The bus search tests' way around the screens: hosting a tab, waiting for searches and worker threads. */
public final class Screens {
	private Screens() {
	}

	/** Shows a tab the way MainActivity's tab listener does, in a plain activity, with no search history yet. */
	public static <F extends Fragment> F host(F fragment) {
		new File(AppPathConstant.PROJECT_SD_COMMON_PATH).mkdirs();
		for (String history : new String[] { AppPathConstant.BUSLINE_HISTORY_DATA, AppPathConstant.BUSSTOP_HISTORY_DATA,
				AppPathConstant.START_HISTORY_DATA, AppPathConstant.END_HISTORY_DATA }) {
			new File(history).delete();
		}
		Activity activity = Robolectric.setupActivity(Activity.class);
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	/** Runs the main looper until the condition holds: searches post their answers, backend calls run on threads. */
	public static void await(BooleanSupplier done) {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out");
	}

	public static void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** The next screen the app started. */
	public static Intent started() {
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		return intent;
	}

	public static <A extends Activity> A open(Class<A> type, Intent intent) {
		A activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	public static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static void click(ListView list, int position) {
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
	}

	/** No connected network: the map searches answer rCode 27. */
	public static void offline() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}
}
