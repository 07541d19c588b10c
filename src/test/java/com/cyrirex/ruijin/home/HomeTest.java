/*
 * Covers the app's start-up: a first launch through the guide, later launches through the splash,
 * the home banners and tiles, logging in again from a saved login, and the update check. openMain
 * builds the home screen and waits for its banner adapter, which arrives only with the banner
 * data. classOf turns a started intent back into a class, so each tile's target can be built too.
 * Server tables are changed partway through tests to steer which path a screen takes next.
 */
package com.cyrirex.ruijin.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyrirex.ruijin.AppTestBase;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.GuidePageActivity;
import com.cyrirex.ruijin.activity.LeadGuideActivity;
import com.cyrirex.ruijin.activity.LoginActivity;
import com.cyrirex.ruijin.activity.MainActivity;
import com.cyrirex.ruijin.activity.MainPictureDetailsActivity;
import com.cyrirex.ruijin.activity.PersonalDetailsActivity;
import com.cyrirex.ruijin.activity.SelectPageActivity;
import com.cyrirex.ruijin.service.UpdateAppService;
import com.cyrirex.ruijin.utils.GloableParams;

public class HomeTest extends AppTestBase {

	/**
	 * The pager gets its adapter only after the banners load. Until then getCount cannot be read,
	 * so callers rely on this wait.
	 */
	static MainActivity openMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewPager pager = main.findViewById(R.id.vp_main_pager);
		await(() -> pager.getAdapter() != null);
		return main;
	}

	@Test
	public void firstLaunchShowsTheGuideThenHomeAndLaterLaunchesTheSplash() {
		// On a first launch the select screen leads to the guide. Clicking btn_page_ti on the last
		// of its three pages reaches home.
		SelectPageActivity select = Robolectric.buildActivity(SelectPageActivity.class).setup().get();
		LeadGuideActivity guide = next(select, LeadGuideActivity.class);
		ViewPager pager = guide.findViewById(R.id.vp_page_pager);
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
		pager.setCurrentItem(2);
		guide.findViewById(R.id.btn_page_ti).performClick();
		next(guide, MainActivity.class);

		// A second launch in the same test takes the splash path, so the first launch must have
		// been recorded by then.
		SelectPageActivity again = Robolectric.buildActivity(SelectPageActivity.class).setup().get();
		GuidePageActivity splash = next(again, GuidePageActivity.class);
		next(splash, MainActivity.class);

		// with no guide pictures on the server the guide goes straight on to the splash
		server.db.table("pageImage").clear();
		next(Robolectric.buildActivity(LeadGuideActivity.class).setup().get(), GuidePageActivity.class);
	}

	@Test
	public void bannerLoopEndsWithTheHomeScreen() {
		loopsEndWith(MainActivity.class);
	}

	@Test
	public void homeShowsBannersAndEachTileOpensItsModule() {
		MainActivity main = openMain();
		ViewPager pager = main.findViewById(R.id.vp_main_pager);
		// Four banners are expected, and the first one's theme appears in tv_main_theme.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals("社区服务中心开放日", ((TextView) main.findViewById(R.id.tv_main_theme)).getText().toString());
		// The banner pages are found by id 0 here, which is the first page's view.
		pager.findViewById(0).performClick();
		MainPictureDetailsActivity detail = next(main, MainPictureDetailsActivity.class);
		assertEquals("社区服务中心开放日", ((TextView) detail.findViewById(R.id.tv_picture_title)).getText().toString());

		// tiles and modules are parallel arrays: the tile at index i must start the class named at
		// index i, relative to com.cyrirex.ruijin.
		int[] tiles = { R.id.ll_main_government, R.id.ll_mian_live, R.id.ll_main_culture, R.id.ll_main_healthy,
				R.id.ll_main_suishoupai, R.id.ll_main_love, R.id.ll_main_building, R.id.ll_main_company,
				R.id.ll_look_news };
		String[] modules = { "activity.GovernmentOfficeActivity", "activity.HappyLiveActivity",
				"xculture.XCultureMainActivity", "jhealthy.HealthyMainActivity", "activity.SuiShouPaiActivity",
				"alove.ALovePorchMainActivity", "ebuilding.EBuildingActivity", "qcompany.QCompanyMainActivity",
				"looknews.LookNewsActivity" };
		for (int i = 0; i < tiles.length; i++) {
			main.findViewById(tiles[i]).performClick();
			Intent started = Shadows.shadowOf(main).getNextStartedActivity();
			assertEquals("com.cyrirex.ruijin." + modules[i], started.getComponent().getClassName());
			// Each started screen is also built through setup, so a tile whose target crashes
			// while starting fails this test.
			Robolectric.buildActivity(classOf(started), started).setup();
		}

		// With no user, the right menu icon opens the login screen. After login() the same icon
		// opens personal details.
		main.findViewById(R.id.iv_menu_right).performClick();
		assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		login();
		main.findViewById(R.id.iv_menu_right).performClick();
		next(main, PersonalDetailsActivity.class);
	}

	@SuppressWarnings("unchecked")
	private static Class<Activity> classOf(Intent intent) {
		try {
			return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	@Test
	public void aNewLaunchLogsInAgainFromTheSavedLogin() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.et_login_user)).setText("13800000001");
		((TextView) login.findViewById(R.id.et_login_pass)).setText("123456");
		login.findViewById(R.id.ll_login_button).performClick();
		await(() -> GloableParams.user != null);

		// With the user cleared, the home screen logs in again by itself from the saved login and
		// ends up with the same mobile.
		GloableParams.user = null;
		openMain();
		await(() -> GloableParams.user != null);
		assertEquals("13800000001", GloableParams.user.getMobile());

		GloableParams.user = null;
		// Clearing the "remuser" preferences removes the saved login. openMain still has a user at
		// once, taken from the cached user.
		RuntimeEnvironment.getApplication().getSharedPreferences("remuser", Context.MODE_PRIVATE).edit().clear().commit();
		openMain();
		assertNotNull("restored from the cached user", GloableParams.user);
	}

	@Test
	public void anOlderVersionDownloadsTheNewOneAndTheCurrentOneIsToldSo() {
		MainActivity main = openMain();
		// The server lists version 1.1, so the home screen offers an update. Its positive button
		// starts UpdateAppService.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] started = new Intent[1];
		await(() -> (started[0] = Shadows.shadowOf(main).getNextStartedService()) != null);
		Intent service = started[0];
		assertEquals(UpdateAppService.class.getName(), service.getComponent().getClassName());
		UpdateAppService update = Robolectric.buildService(UpdateAppService.class, service).create().get();
		// onStartCommand is called directly because buildService(...).create() does not deliver
		// the start intent.
		update.onStartCommand(service, 0, 1);
		Intent[] install = new Intent[1];
		await(() -> (install[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		// The install intent points at the downloaded file, which must not be empty.
		assertTrue(new File(install[0].getData().getPath()).length() > 0);

		// Once the 1.1 row is deleted, opening home again shows the new_no toast instead of the
		// update dialog.
		server.db.delete("version", "versionNo", "1.1");
		ShadowToast.reset();
		openMain();
		await(() -> main.getString(R.string.new_no).equals(ShadowToast.getTextOfLatestToast()));
	}
}
