/*
 * Walks the love-porch screens: the porch and its tiles, claiming a wish through the message form,
 * publishing a wish with a photo, the paged scenery, youth, activity and my-porch lists,
 * enrolment, and handing a wish to an applicant. Tests begin with login() where a screen needs a
 * user, then follow started screens with next(). The helpers at the end click with a main-looper
 * idle, so posted work runs before assertions, and check refused submits. Outcomes are read back
 * from the server's tables by id, through Db.text so that numbers compare as text.
 */
package com.cyrirex.ruijin.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyrirex.ruijin.AppTestBase;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.ColoursDetailActivity;
import com.cyrirex.ruijin.activity.LoveManagerActivity;
import com.cyrirex.ruijin.activity.PlotManServiceActivity;
import com.cyrirex.ruijin.activity.MainPictureDetailsActivity;
import com.cyrirex.ruijin.alove.*;
import com.cyrirex.ruijin.server.Db;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class LoveTest extends AppTestBase {

	@Test
	public void porchShowsBannerAndOpensTilesAskingLoginWhereNeeded() {
		ALovePorchMainActivity porch = start(ALovePorchMainActivity.class, null);
		// Waits until ll_aloveGroup holds three children after the banners load, then checks that
		// the pager was given a real height.
		await(() -> ((ViewGroup) porch.findViewById(R.id.ll_aloveGroup)).getChildCount() == 3);
		assertTrue(porch.findViewById(R.id.vp_alove_pager).getLayoutParams().height > 0);
		porch.findViewById(0).performClick(); // the first slide
		assertEquals("爱心门庭：一起做志愿者", next(porch, MainPictureDetailsActivity.class).getIntent().getStringExtra("title"));
		// Before login, the wish tile starts nothing and shows a dialog instead. The brand tile
		// needs no login.
		click(porch, R.id.ll_xlove_wish);
		assertNull(shadowOf(porch).getNextStartedActivity());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		click(porch, R.id.ll_xlove_brand);
		next(porch, ColoursSceneryActivity.class);
		login();
		click(porch, R.id.ll_xlove_wish);
		ALoveManagerActivity manager = next(porch, ALoveManagerActivity.class);
		await(() -> ((ViewPager) manager.findViewById(R.id.view_pager)).getAdapter() != null);
		// The manager screen's pager holds two pages.
		assertEquals(2, ((ViewPager) manager.findViewById(R.id.view_pager)).getAdapter().getCount());
		click(porch, R.id.ll_xlove_plot_man);
		next(porch, ALovePlotManActivity.class);
		click(porch, R.id.ll_aloove_activity);
		next(porch, ForeshowActivity.class);
	}

	@Test
	public void claimAWishThroughTheFormAndSeeItAmongMyClaims() {
		login();
		ALoveManagerActivity manager = start(ALoveManagerActivity.class, null);
		click(manager, R.id.tv_xlove_my_get);
		ALoveSuperActivity toClaim = next(manager, ALoveSuperActivity.class);
		// loaded waits for exactly this count, so a list that loads more or fewer rows times out.
		ListView list = loaded(toClaim, R.id.list_view, 6); // the wishes of others
		// clickRow builds the row's view through the adapter, so an item-click listener that reads
		// the clicked view gets a real one.
		clickRow(list, 1);
		ALoveShopDetailsActivity details = next(toClaim, ALoveShopDetailsActivity.class);
		assertEquals("一双冬季棉鞋", text(details, R.id.tv_shop_title));
		click(details, R.id.btn_shop_apply);
		ALoveOnlineMessActivity form = next(details, ALoveOnlineMessActivity.class);
		type(form, R.id.et_message_name, "张三");
		type(form, R.id.et_message_phone, "13800000001");
		// An address without an @ is refused first with please_mail. Then an empty message is
		// refused with please_enter_table, and a five-digit phone with please_phone. Each refusal
		// also asserts that the form stays open.
		type(form, R.id.et_message_mailbox, "zs-example");
		type(form, R.id.et_message_liu, "我家有一双新棉鞋");
		submitRefused(form, R.id.btn_message_submit, R.string.please_mail);
		type(form, R.id.et_message_mailbox, "zs@example.com");
		type(form, R.id.et_message_liu, "");
		submitRefused(form, R.id.btn_message_submit, R.string.please_enter_table);
		type(form, R.id.et_message_liu, "我家有一双新棉鞋");
		type(form, R.id.et_message_phone, "12345");
		submitRefused(form, R.id.btn_message_submit, R.string.please_phone);
		type(form, R.id.et_message_phone, "13800000001");
		click(form, R.id.btn_message_submit);
		await(form::isFinishing);
		// The accepted application is stored as mId 5, linked to wish 2 and user 1.
		Map<String, Object> mess = server.db.find("wishMess", "mId", 5);
		assertEquals("2", Db.text(mess.get("wId")));
		assertEquals("1", Db.text(mess.get("userId")));
		click(manager, R.id.tv_my_get_wish);
		loaded(next(manager, ALoveSuperActivity.class), R.id.list_view, 2);
	}

	@Test
	public void publishAWishWithAPhotoAndFindItAmongMyWishes() throws Exception {
		login();
		ALoveWishActivity mine = start(ALoveWishActivity.class, new Intent().putExtra("love", "wish"));
		// The user has two wishes before publishing and three after.
		loaded(mine, R.id.list_view, 2);
		click(mine, R.id.tv_send_wish);
		ALoveCreeatShopActivity create = next(mine, ALoveCreeatShopActivity.class);
		type(create, R.id.tv_create_title, "一本绘本");
		// pickDate confirms the date dialog with the date it already shows.
		pickDate(create, R.id.tv_create_start);
		pickDate(create, R.id.tv_create_end);
		type(create, R.id.et_create_type, "13800000001");
		type(create, R.id.et_create_desction, "孩子想要一本绘本");
		// The submit is refused with select_photo until a photo has been chosen.
		submitRefused(create, R.id.btn_create_submit, R.string.select_photo);
		click(create, R.id.tv_create_photo);
		// The album entry starts an activity for a result. The test writes an 8x8 PNG into the
		// cache and answers that request with the file's uri and RESULT_OK.
		ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
		File png = new File(create.getCacheDir(), "wish.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(png)));
		click(create, R.id.btn_create_submit);
		await(create::isFinishing);
		Map<String, Object> wish = server.db.find("wish", "title", "一本绘本");
		assertEquals("1", Db.text(wish.get("publisher")));
		// The stored endTime1 must equal the text that the end field shows.
		assertEquals(text(create, R.id.tv_create_end), wish.get("endTime1"));
		// The wish's pic value must be the key of an upload the server received.
		assertTrue(server.db.uploads.containsKey(wish.get("pic")));
		loaded(start(ALoveWishActivity.class, new Intent().putExtra("love", "wish")), R.id.list_view, 3);
	}

	@Test
	public void colouredSceneryAndYouthVolunteersPageAndOpenDetails() throws Exception {
		ColoursSceneryActivity colours = start(ColoursSceneryActivity.class, null);
		PullToRefreshListView pull = colours.findViewById(R.id.list_view);
		await(() -> rows(pull.getRefreshableView()) == 12);
		emptiedAtOnceByAPullFromTheTop(pull, "colours_url", 12);
		pull(pull, PullToRefreshBase.Mode.PULL_FROM_END);
		// The first pull from the end adds two rows (12 to 14). The next pull finds nothing and
		// says so in a toast.
		await(() -> rows(pull.getRefreshableView()) == 14);
		pull(pull, PullToRefreshBase.Mode.PULL_FROM_END);
		await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		clickRow(pull.getRefreshableView(), 14); // header row first: the last team
		assertEquals("心理疏导志愿队", text(next(colours, ColoursDetailActivity.class), R.id.tv_title));
		ALovePlotManActivity youth = start(ALovePlotManActivity.class, null);
		PullToRefreshListView pull2 = youth.findViewById(R.id.list_view);
		await(() -> rows(pull2.getRefreshableView()) == 12);
		emptiedAtOnceByAPullFromTheTop(pull2, "alove_brandl_url", 12);
		pull(pull2, PullToRefreshBase.Mode.PULL_FROM_END);
		// A page from the end takes the youth list from 12 to 15 rows.
		await(() -> rows(pull2.getRefreshableView()) == 15);
		// With the header at position 0, position 13 is the thirteenth team, the first on the
		// second page.
		clickRow(pull2.getRefreshableView(), 13);
		assertEquals("环卫青年志愿服务队", text(next(youth, ALovePlotManDetailActivity.class), R.id.tv_menu_centre));
	}

	/** A pull from the top empties the list at once and tells it; a failed reload leaves it empty, the next one fills it. */
	private void emptiedAtOnceByAPullFromTheTop(PullToRefreshListView pull, String url, int rows) {
		server.down.add(url);
		pull(pull, PullToRefreshBase.Mode.PULL_FROM_START);
		// Checked straight after the pull and before settle, so the list must be told it is empty
		// synchronously, not after the reload.
		assertTrue(knowsItsRows(pull.getRefreshableView()));
		settle();
		// The forced failure leaves the list empty instead of restoring the old rows.
		assertEquals(0, rows(pull.getRefreshableView()));
		server.down.clear();
		pull(pull, PullToRefreshBase.Mode.PULL_FROM_START);
		await(() -> rows(pull.getRefreshableView()) == rows);
	}

	@Test
	public void activitiesPageOnAfterAFailedPageAndAFailedRefreshCloses() {
		// Six copies of active row 1 make a second page: ten rows on the first page, twelve after
		// paging.
		for (int i = 0; i < 6; i++) {
			server.db.insert("active", "aId", row("active", "aId", 1));
		}
		ALoveExerciseActivity all = start(ALoveExerciseActivity.class, new Intent().putExtra("exercise", "activity"));
		ListView list = all.findViewById(R.id.xv_alove_wish);
		await(() -> rows(list) == 10);
		// A failed page load shows the connection toast. Scrolling to the end again then loads the
		// remaining rows.
		server.down.add("alove_activity_url");
		scrollToEnd(list);
		awaitToast("连接服务器失败");
		server.down.clear();
		scrollToEnd(list);
		await(() -> rows(list) == 12);
		server.down.add("alove_activity_url");
		// A refresh that fails must still show refreshing and then stop.
		pullDown(list);
		assertTrue(refreshing(list));
		await(() -> !refreshing(list));
	}

	@Test
	public void bannersStopWhenTheirScreensClose() {
		loopsEndWith(ALovePorchMainActivity.class);
		ActivityController<ALoveManagerActivity> manager = Robolectric.buildActivity(ALoveManagerActivity.class).setup();
		// Reads the screen's private handler; messages with what 1 drive the banner's ticks.
		Handler tick = ReflectionHelpers.getField(manager.get(), "handler");
		await(() -> tick.hasMessages(1));
		manager.pause().stop().destroy();
		// After destroy, no banner tick is left pending.
		assertFalse(tick.hasMessages(1));
	}

	@Test
	public void tabbedScreensKeepTheirTabsWhenMadeAnew() {
		login();
		Class<?>[] hosts = { ForeshowActivity.class, ALoveVoluntaryBrandActivity.class, LoveManagerActivity.class,
				PlotManServiceActivity.class };
		for (Class<?> host : hosts) {
			ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(host.asSubclass(FragmentActivity.class)).setup();
			List<Map<String, Integer>> shown = new ArrayList<>();
			// add always returns true, so every poll records a snapshot. The wait ends once the
			// latest snapshot has at least two loaded tabs. After recreate, the test waits until
			// the new screen shows the same rows under the same tags.
			await(() -> shown.add(tabRows(screen.get())) && shown.get(shown.size() - 1).size() >= 2);
			screen.recreate();
			await(() -> shown.get(shown.size() - 1).equals(tabRows(screen.get())));
		}
	}

	/** The rows of each tab's list, by the tab's tag; a tab whose list has not loaded yet is left out. */
	private static Map<String, Integer> tabRows(FragmentActivity a) {
		// Each fragment's list is looked up by list_view first, then by xv_alove_wish. A fragment
		// that is null or has no view is skipped.
		Map<String, Integer> out = new HashMap<>();
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			View page = f == null ? null : f.getView();
			ListView list = page == null ? null : page.findViewById(R.id.list_view) != null
					? (ListView) page.findViewById(R.id.list_view) : (ListView) page.findViewById(R.id.xv_alove_wish);
			if (list != null && list.getAdapter() != null) {
				out.put(f.getTag(), rows(list));
			}
		}
		return out;
	}

	@Test
	public void publicWishesAreEveryonesAndAFailedClaimListSaysSo() {
		login();
		LoveManagerActivity wishes = start(LoveManagerActivity.class, new Intent().putExtra("love", "wish"));
		ListView all = wishes.findViewById(R.id.xv_alove_wish);
		// All eight wishes are listed, not just the user's own.
		await(() -> rows(all) == 8);
		server.down.add("alove_wish_url");
		// A failing claim list shows the net_faild toast.
		start(ALoveWishClaimActivity.class, new Intent().putExtra("love", "wish"));
		awaitToast(wishes.getString(R.string.net_faild));
		// A brand detail started with no extras has no contact, so btn_brand_we toasts
		// no_constacts.
		ALoveBrandDetailsActivity unnamed = start(ALoveBrandDetailsActivity.class, new Intent());
		click(unnamed, R.id.btn_brand_we);
		assertEquals(unnamed.getString(R.string.no_constacts), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void previewActivityThenEnrolOnce() {
		login();
		ForeshowActivity preview = start(ForeshowActivity.class, null);
		ListView all = loaded(preview, R.id.list_view, 6);
		clickRow(all, 4); // 儿童安全知识讲座, enrolling
		ALoveExerciseDetailsActivity details = next(preview, ALoveExerciseDetailsActivity.class);
		click(details, R.id.btn_exercise_enroll);
		ALoveOnlineMessActivity form = next(details, ALoveOnlineMessActivity.class);
		type(form, R.id.et_message_name, "张三");
		type(form, R.id.et_message_phone, "13800000001");
		// A missing message is refused with please_enter_table.
		submitRefused(form, R.id.btn_message_submit, R.string.please_enter_table);
		type(form, R.id.et_message_liu, "带孩子一起来");
		click(form, R.id.btn_message_submit);
		await(form::isFinishing);
		// Enrolling raises active 5's personCount to 21.
		assertEquals("21", Db.text(server.db.find("active", "aId", 5).get("personCount")));
		// Submitting the same form intent again is refused with a toast and adds no second
		// enrolment.
		ALoveOnlineMessActivity again = start(ALoveOnlineMessActivity.class, form.getIntent());
		type(again, R.id.et_message_name, "张三");
		type(again, R.id.et_message_phone, "13800000001");
		type(again, R.id.et_message_liu, "再报一次");
		click(again, R.id.btn_message_submit);
		await(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
		click(preview, R.id.tv_my);
		// tv_my switches the pager to page 1.
		assertEquals(1, ((ViewPager) preview.findViewById(R.id.view_pager)).getCurrentItem());
		ALoveExerciseActivity myActivities = start(ALoveExerciseActivity.class, new Intent().putExtra("exercise", "myactivity"));
		ListView my = myActivities.findViewById(R.id.xv_alove_wish);
		await(() -> rows(my) == 2);
		clickRow(my, 2); // header row first
		assertEquals("儿童安全知识讲座", text(next(myActivities, ALoveExerciseDetailsActivity.class), R.id.tv_exercise_title));
	}

	@Test
	public void myPorchShopHandsAWishToOneApplicant() {
		login();
		ALoveMyPorchActivity porch = start(ALoveMyPorchActivity.class, null);
		click(porch, R.id.ll_proch_info);
		ALoveMyShopActivity shop = next(porch, ALoveMyShopActivity.class);
		clickRow(loaded(shop, R.id.list_view, 2), 1); // 一套画笔, after the header row
		ALoveMyShopListActivity applications = next(shop, ALoveMyShopListActivity.class);
		ListView list = loaded(applications, R.id.list_view, 2);
		clickRow(list, 1);
		((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
		await(() -> "已确认领取".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("3", Db.text(server.db.find("wish", "wId", 7).get("refState")));
		assertEquals("1", Db.text(server.db.find("wishMess", "mId", 3).get("refState")));
		assertEquals("2", Db.text(server.db.find("wishMess", "mId", 2).get("refState")));
		// the rest of my porch, and the two orphan hosts, show their lists when started as their callers start them
		int[] tiles = { R.id.ll_porch_wish, R.id.ll_porch_organize, R.id.ll_activity_apply, R.id.ll_porch_shop };
		// The first four screens are reached through the porch tiles. The last two are started
		// directly with love set to mywish.
		Class<?>[] screens = { ALoveWishClaimActivity.class, ALoveVoluntaryBrandActivity.class, ALoveExerciseActivity.class,
				ALoveSupermarketActivity.class, LoveManagerActivity.class, PlotManServiceActivity.class };
		for (int i = 0; i < screens.length; i++) {
			Activity screen;
			if (i < tiles.length) {
				click(porch, tiles[i]);
				screen = next(porch, screens[i].asSubclass(Activity.class));
			} else {
				screen = start(screens[i].asSubclass(Activity.class), new Intent().putExtra("love", "mywish"));
			}
			// A screen's list is found under list_view or under xv_alove_wish.
			ListView shown = screen.findViewById(R.id.list_view) != null ? (ListView) screen.findViewById(R.id.list_view)
					: (ListView) screen.findViewById(R.id.xv_alove_wish);
			await(() -> rows(shown) > 0);
		}
	}

	@Test
	public void myPorchListsPageToTheirEndAndRefresh() throws Exception {
		login();
		for (int i = 0; i < 10; i++) { // ten more wishes of mine, each with an application of mine
			Map<String, Object> wish = server.db.insert("wish", "wId", Map.of("publisher", 1, "title", "心愿" + i, "refState", 1));
			server.db.insert("wishMess", "mId", Map.of("wId", wish.get("wId"), "userId", 1, "refState", 0));
		}
		ALoveMyPorchActivity porch = start(ALoveMyPorchActivity.class, null);
		int[] tiles = { R.id.ll_proch_info, R.id.ll_porch_wish, R.id.ll_porch_shop };
		Class<?>[] screens = { ALoveMyShopActivity.class, ALoveWishClaimActivity.class, ALoveSupermarketActivity.class };
		String[] urls = { "alove_shoplist_url", "alove_wish_url", "alove_shoplist_url" };
		for (int i = 0; i < tiles.length; i++) {
			click(porch, tiles[i]);
			Activity screen = next(porch, screens[i].asSubclass(Activity.class));
			// With ten more wishes, each first page fills to exactly 10. A scroll to the end loads
			// more rows, and a second scroll toasts data_all_load.
			ListView list = loaded(screen, R.id.list_view, 10);
			scrollToEnd(list);
			await(() -> rows(list) > 10);
			// Cleared so that awaitToast cannot match the toast from an earlier screen.
			ShadowToast.reset();
			scrollToEnd(list);
			awaitToast(screen.getString(R.string.data_all_load));
			refreshReplacesOnlyOnSuccess(list, urls[i]);
		}
	}

	// ---- helpers ----

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs the work that the click posted before the caller asserts
		// anything.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void submitRefused(Activity a, int button, int message) {
		click(a, button);
		assertEquals(a.getString(message), ShadowToast.getTextOfLatestToast());
		// A refused submit must leave the form open.
		assertTrue(!a.isFinishing());
	}

	private static void pickDate(Activity a, int id) {
		click(a, id);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_age_accomplish).performClick();
	}

	private static ListView loaded(Activity a, int id, int count) {
		ListView list = a.findViewById(id);
		await(() -> rows(list) == count);
		return list;
	}

	private static void clickRow(ListView list, int position) {
		// The adapter's own id for the row is passed, so listeners that use the id see the real
		// value.
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
	}

}
