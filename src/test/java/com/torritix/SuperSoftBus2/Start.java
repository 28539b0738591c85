package com.torritix.SuperSoftBus2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritix.SuperSoftBus2.activity.Shell;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The start (README): the host's part of launching the app as Android does. With the backend and the CA-SIM card
 * stand-ins running, it starts the manifest's launcher activity and each activity the app starts after it, lets the
 * app's timers and threads run until no new screen comes for 10 s, then prints the visible texts of the screen it
 * settled on and writes a picture of it to target/start.png. -Dstart=loggedin begins with a card that was paired
 * and logged in on an earlier run; otherwise it is a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start {

	@Test
	public void start() throws Exception {
		BackendServer.start();
		Shell.fresh();
		if ("loggedin".equals(System.getProperty("start"))) {
			Shell.loggedIn("乘客0001");
		}
		Application app = RuntimeEnvironment.getApplication();
		Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// the app's clock runs with real time, so its timers and the card's threads keep their pace
		for (int quiet = 0; quiet < 200; quiet++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				screen = open(next);
				quiet = -1;
			}
		}
		View root = screen.getWindow().getDecorView();
		Dialog dialog = ShadowDialog.getLatestDialog();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(root);
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(shot);
		root.draw(canvas);
		if (dialog != null && dialog.isShowing()) {
			View d = dialog.getWindow().getDecorView();
			System.out.println("Dialog:");
			print(d);
			canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
			d.draw(canvas);
		}
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}

	@SuppressWarnings("unchecked")
	private static Activity open(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The texts of the shown views, in drawing order. */
	private static void print(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			CharSequence text = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (text != null && text.length() > 0) {
				System.out.println("  " + text.toString().replace('\n', ' '));
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				print(g.getChildAt(i));
			}
		}
	}
}
