/*
 * Walks the app from its launcher through the guide pager to the home screen against StubServer,
 * waiting for each screen's pager adapter before capturing it. Each capture lays out the whole
 * window and draws it into a PNG named after the activity under target/screens. It then prints
 * every visible, non-empty text in tree order.
 */
package com.cyrirex.ruijin;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.activity.LeadGuideActivity;
import com.cyrirex.ruijin.activity.MainActivity;
import com.cyrirex.ruijin.activity.SelectPageActivity;

/**
 * The start command (see README): launches the manifest's launcher, SelectPageActivity, against the server
 * stand-in and follows the app through the guide to the home screen, saving a picture of each screen it reaches
 * under target/screens/ and printing what each shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity select = Robolectric.buildActivity(SelectPageActivity.class).setup().get();
		Activity guide = follow(select);
		ViewPager pager = guide.findViewById(R.id.vp_page_pager);
		await(() -> pager.getAdapter() != null);
		show(guide);
		// Moves to the guide's last page before tapping its button, as a user would reach it.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		guide.findViewById(R.id.btn_page_ti).performClick();
		Activity main = follow(guide);
		ViewPager banner = main.findViewById(R.id.vp_main_pager);
		await(() -> banner.getAdapter() != null);
		show(main);
	}

	private static Activity follow(Activity from) {
		Intent[] next = new Intent[1];
		await(() -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null);
		String name = next[0].getComponent().getClassName();
		// Only two screens are expected here: any class other than the guide is built as
		// MainActivity.
		Class<? extends Activity> cls = name.equals(LeadGuideActivity.class.getName()) ? LeadGuideActivity.class
				: MainActivity.class;
		return Robolectric.buildActivity(cls, next[0]).setup().get();
	}

	private static void show(Activity activity) throws Exception {
		// let the pictures arrive
		long end = System.currentTimeMillis() + 1500;
		// The looper keeps running while the 1.5 s pass, so pictures loaded in the background can
		// be set before drawing.
		await(() -> System.currentTimeMillis() > end);
		View root = activity.getWindow().getDecorView();
		int w = activity.getResources().getDisplayMetrics().widthPixels;
		int h = activity.getResources().getDisplayMetrics().heightPixels;
		// Measured and laid out at the display size, so the drawn bitmap matches the screen.
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		File png = new File(dir, activity.getClass().getSimpleName() + ".png");
		// try-with-resources closes the file even when compressing fails.
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		List<String> texts = new ArrayList<>();
		collect(root, texts);
		// Each screen's block starts with its name and picture path, then has one indented line
		// per text.
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + png.getPath() + ")");
		for (String t : texts) {
			System.out.println("   " + t);
		}
	}

	private static void collect(View v, List<String> texts) {
		// Hidden or gone views are skipped together with all their children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
