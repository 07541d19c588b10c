/*
 * Exercises the SuiShouPai hub against the test server. It covers guest browsing of exposures and
 * activities, the login prompt on member tabs, reporting a case with a camera and a gallery photo,
 * opening and deleting one's messages, and signing up, voting and ranking in an activity. Failure
 * paths switch an endpoint off through server.down, then clear it and retry. These lists carry one
 * header row, so the helpers shift data indexes by one. Photo answers are fed back through
 * Robolectric's activity-result shadow.
 */
package com.cyrirex.ruijin.snapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.cyrirex.ruijin.AppTestBase;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.ActivitiesDetailActivity;
import com.cyrirex.ruijin.activity.ProcessedActivity;
import com.cyrirex.ruijin.activity.RatingResultActivity;
import com.cyrirex.ruijin.activity.SuiShouPaiActivity;
import com.cyrirex.ruijin.adapter.ActivityAdapter;
import com.cyrirex.ruijin.adapter.ExposeAdapter;
import com.cyrirex.ruijin.adapter.MyExposeAdapter;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.domain.TsspExposure;
import com.cyrirex.ruijin.server.Db;
import com.cyrirex.ruijin.utils.GloableParams;

public class SnapshotTest extends AppTestBase {

	/**
	 * Set by openHub(); each test builds a fresh hub.
	 */
	private SuiShouPaiActivity hub;

	private SuiShouPaiActivity openHub() {
		hub = Robolectric.buildActivity(SuiShouPaiActivity.class).setup().get();
		return hub;
	}

	/** The list's rows once loaded (the header row 0 not counted). */
	private static ListView loaded(Activity a, int id, int rows) {
		// The view is looked up again on every poll because a tab may add it later; the count
		// includes the header, so 10 rows need a count of 11.
		await(() -> a.findViewById(id) != null && ((ListView) a.findViewById(id)).getAdapter() != null
				&& ((ListView) a.findViewById(id)).getAdapter().getCount() == rows + 1);
		return (ListView) a.findViewById(id);
	}

	private static Object row(ListView lv, int i) {
		// With a header view, the list's adapter is Android's header wrapper, so position i + 1 is
		// data row i.
		return lv.getAdapter().getItem(i + 1);
	}

	/** Taps row i of an XListView and opens the screen it started. */
	private <T extends Activity> T tap(Activity from, ListView lv, int i, Class<T> cls) {
		// Position i + 1 passes the header row.
		lv.performItemClick(null, i + 1, 0);
		return next(from, cls);
	}

	/** A picture in the user's gallery (a file the app did not write). */
	private static File galleryPicture() throws Exception {
		// The PNG goes to a temp file that is deleted when the JVM exits; reportACaseWithPhotos
		// later checks that submitting leaves it in place.
		File f = File.createTempFile("gallery", ".png");
		f.deleteOnExit();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A 40 by 30 ARGB bitmap; PNG is lossless, so the quality value of 100 is ignored.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return f;
	}

	/** Clicks the add button, picks the camera (0) or gallery (1) entry, and answers with the picture. */
	private static void addPhoto(Activity a, int button, int which, File gallery) {
		a.findViewById(button).performClick();
		// The add button opens a list dialog, and clickOnItem picks its entry by index, which
		// starts an activity for result.
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		// The started intent is taken back so that receiveResult below matches the screen's
		// request code.
		Intent request = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
		Intent data = new Intent();
		// A camera answer carries the bitmap in the "data" extra and a gallery answer carries a
		// file Uri, as the two Android intents return them.
		if (which == 0) {
			data.putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
		} else {
			data.setData(Uri.fromFile(gallery));
		}
		Shadows.shadowOf(a).receiveResult(request, Activity.RESULT_OK, data);
	}

	@Test
	public void guestBrowsesExposuresAndActivities() {
		server.down.add("sui_allavtivity_url"); // the activities do not come at first
		openHub();
		// Exposures load even with the activities endpoint down; row 0 is the newest case.
		ListView exposes = loaded(hub, R.id.xv_fragment_expose, 10);
		TsspExposure newest = (TsspExposure) row(exposes, 0);
		// a row's view reused for a case without a picture shows none
		assertNull(reusedPicture(new ExposeAdapter(hub, Arrays.asList(newest, copy(newest, "before", null))), exposes,
				R.id.img_item_pic));
		assertEquals("太仓路乱停车", newest.getDesction());

		// Opening the case sends a count update for eId 12, which arrives after the screen opens,
		// so it is polled until it reads 37.
		ProcessedActivity detail = tap(hub, exposes, 0, ProcessedActivity.class);
		assertEquals("太仓路乱停车", text(detail, R.id.tv_processed_context));
		await(() -> Db.asLong(server.db.find("sspExposure", "eId", 12).get("vistorCount")) == 37);
		// the detail opens also when the count cannot be updated
		server.down.add("sui_update_url");
		ProcessedActivity again = tap(hub, exposes, 0, ProcessedActivity.class);
		settle();
		assertEquals("太仓路乱停车", text(again, R.id.tv_processed_context));

		// The activities tab opens while its endpoint is still down, so the list stays empty until
		// the pulls below.
		hub.findViewById(R.id.layout_fragment_activity).performClick();
		ListView failed = hub.findViewById(R.id.xv_fragment_activities);
		settle();
		// The list is brought to rest at its top before the pull, so the refresh starts at once
		// and then ends on the failure.
		scrollStops(failed);
		pullDown(failed);
		assertTrue(refreshing(failed));
		await(() -> !refreshing(failed));
		// The toast is compared with the app's net_faild string rather than a literal.
		assertEquals(hub.getString(R.string.net_faild), ShadowToast.getTextOfLatestToast());
		server.down.clear();
		// With server.down cleared, the second pull fetches the ten activities.
		pullDown(failed);
		ListView activities = loaded(hub, R.id.xv_fragment_activities, 10);
		TSspActive first = (TSspActive) row(activities, 0);
		assertNull(reusedPicture(new ActivityAdapter(hub, Arrays.asList(first, copy(first, "pic", null))), activities,
				R.id.img_activities_pic));
		// Data row 1 is an activity under voting; a guest sees its two candidates but no votes
		// left, only the login hint.
		ActivitiesDetailActivity active = tap(hub, activities, 1, ActivitiesDetailActivity.class);
		assertEquals("文明养犬随手拍", text(active, R.id.tv_activity_detail_title));
		assertEquals("评选中", text(active, R.id.tv_activity_detail_state));
		await(() -> ((ListView) active.findViewById(R.id.lv_activity_candidates)).getCount() == 2);
		assertEquals("登录后可投票", text(active, R.id.tv_activity_votes_left));
	}

	@Test
	public void guestIsAskedToLogInForTheOtherTabs() {
		openHub();
		// A guest tapping the message tab gets the sui_must_login dialog, the tab group stays on
		// rb_ssp_main and the message list is never added.
		hub.findViewById(R.id.rb_ssp_message).performClick();
		assertEquals(hub.getString(R.string.sui_must_login),
				Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(R.id.rb_ssp_main, ((RadioGroup) hub.findViewById(R.id.rg_ssp_tabs)).getCheckedRadioButtonId());
		assertNull(hub.findViewById(R.id.xv_suishoupai_message));
	}

	@Test
	public void reportACaseWithPhotos() throws Exception {
		login();
		// Storage is marked mounted before the hub opens, since the photo steps below run with it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		openHub();
		hub.findViewById(R.id.rb_ssp_photo).performClick();
		RadioGroup categories = (RadioGroup) hub.findViewById(R.id.radio_group);
		// The four category buttons come from the server, so they are awaited before one is
		// checked.
		await(() -> categories.getChildCount() == 4);
		type(hub, R.id.et_case_loc, "瑞金二路50号");
		type(hub, R.id.et_comment, "门口堆放建筑垃圾");
		// Each submit hits one gap in turn, first no category and then no picture, each with its
		// own toast.
		hub.findViewById(R.id.img_cuo).performClick();
		awaitToast("请选择案件分类");
		// RadioGroup.check takes a view id, not an index.
		categories.check(1);
		hub.findViewById(R.id.img_cuo).performClick();
		awaitToast("案件图片不能为空");

		// The stored report later holds one "before" picture and a "door" picture found among the
		// server's uploads.
		addPhoto(hub, R.id.btn_jiaru, 0, null);
		File gallery = galleryPicture();
		addPhoto(hub, R.id.btn_housenum_jiaru, 1, gallery);
		// signed out meanwhile: asked to log in
		TUser held = GloableParams.user;
		GloableParams.user = null;
		hub.findViewById(R.id.img_cuo).performClick();
		assertEquals(hub.getString(R.string.sui_must_login),
				Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The user is put back so that the later submits go out as the signed-in user.
		GloableParams.user = held;
		// a refused report keeps what was typed
		Map<String, Object> category = row("sspCategory", "ajId", 2);
		// Removing category 2 makes the server refuse the report; the edit holds server.db's
		// monitor, and the row is put back the same way below.
		synchronized (server.db) {
			server.db.table("sspCategory").remove(category);
		}
		hub.findViewById(R.id.img_cuo).performClick();
		awaitToast("请把表单填写完整");
		assertEquals("门口堆放建筑垃圾", text(hub, R.id.et_comment));
		synchronized (server.db) {
			server.db.table("sspCategory").add(category);
		}
		hub.findViewById(R.id.img_cuo).performClick();
		// With the category back, the same filled form goes through and is stored.
		awaitToast("发布成功");

		Map<String, Object> stored = server.db.find("sspExposure", "desction", "门口堆放建筑垃圾");
		assertEquals("张明", stored.get("userName"));
		assertEquals("瑞金二路50号", stored.get("publishAddr"));
		assertEquals("2", Db.text(stored.get("ajId")));
		assertEquals(1, ((List<?>) stored.get("before")).size());
		assertNotNull(server.db.uploads.get(((List<?>) stored.get("door")).get(0)));
		assertTrue("the gallery picture stays", gallery.exists());
		// the hub shows the My tab, which lists the new case first
		assertEquals(R.id.rb_ssp_my, ((RadioGroup) hub.findViewById(R.id.rg_ssp_tabs)).getCheckedRadioButtonId());
		// Five own cases, with the new one first.
		ListView mine = loaded(hub, R.id.xv_fragment_myexpose, 5);
		TsspExposure mineFirst = (TsspExposure) row(mine, 0);
		assertEquals("门口堆放建筑垃圾", mineFirst.getDesction());
		// For this adapter the row without a picture has an empty "before" list rather than null.
		assertNull(reusedPicture(new MyExposeAdapter(hub, Arrays.asList(mineFirst, copy(mineFirst, "before", List.of()))),
				mine, R.id.img_item_pics));
	}

	@Test
	public void myMessagesOpenAndDelete() {
		login();
		openHub();
		// my messages do not come at first: nothing pages, a pull to refresh that fails closes again
		server.down.add("sui_message_url");
		hub.findViewById(R.id.rb_ssp_message).performClick();
		ListView failed = hub.findViewById(R.id.xv_suishoupai_message);
		awaitToast(hub.getString(R.string.net_faild));
		scrollStops(failed);
		pullDown(failed);
		assertTrue(refreshing(failed));
		await(() -> !refreshing(failed));
		server.down.clear();
		pullDown(failed);
		// Four messages and the header give an adapter count of 5, the figure the delete checks
		// use below.
		ListView messages = loaded(hub, R.id.xv_suishoupai_message, 4);
		// the activity a message is about cannot be fetched
		ShadowToast.reset();
		server.down.add("sui_allavtivity_url");
		// Position 2 is the second message, which is about an activity; with the activities
		// endpoint down only the error toast shows.
		messages.performItemClick(null, 2, 0);
		awaitToast(hub.getString(R.string.net_faild));
		server.down.clear();

		ProcessedActivity expose = tap(hub, messages, 0, ProcessedActivity.class);
		assertEquals("南昌路店铺占道经营", text(expose, R.id.tv_processed_context));
		ActivitiesDetailActivity active = tap(hub, messages, 1, ActivitiesDetailActivity.class);
		assertEquals("最美街巷摄影征集", text(active, R.id.tv_activity_detail_title));

		// the first row (the header row 0 may be scrolled off); kept while the server cannot be reached
		View delete = messages.getChildAt(1 - messages.getFirstVisiblePosition()).findViewById(R.id.img_suihoupai_delete);
		server.down.add("sui_messagedelete_url");
		delete.performClick();
		awaitToast(hub.getString(R.string.net_faild));
		// While the delete fails the count stays at 5, four messages and the header.
		assertEquals(5, messages.getAdapter().getCount());
		server.down.clear();
		delete.performClick();
		// Once the server answers, one message is gone, leaving 4 with the header.
		await(() -> messages.getAdapter().getCount() == 4);
		// signed out meanwhile: a delete asks to log in
		GloableParams.user = null;
		// The row is looked up again because the first message shown has changed since the delete.
		messages.getChildAt(1 - messages.getFirstVisiblePosition()).findViewById(R.id.img_suihoupai_delete).performClick();
		assertEquals(hub.getString(R.string.sui_must_login), ShadowToast.getTextOfLatestToast());
		// Message 5 is gone from the server, and the signed-out tap removed no other row of user
		// 1.
		assertNull(server.db.find("sspMessage", "mId", 5));
		assertEquals(4, server.db.where("sspMessage", "userId", 1).size());
	}

	@Test
	public void activitySignUpVoteAndResults() throws Exception {
		login();
		openHub();
		hub.findViewById(R.id.layout_fragment_activity).performClick();
		ListView activities = loaded(hub, R.id.xv_fragment_activities, 10);

		// sign up with works
		ActivitiesDetailActivity signUp = tap(hub, activities, 0, ActivitiesDetailActivity.class);
		// The work's picture comes from the gallery entry, item 1, of the add dialog.
		addPhoto(signUp, R.id.iv_activity_works_add, 1, galleryPicture());
		type(signUp, R.id.et_activity_works, "弄堂口的梧桐树");
		signUp.findViewById(R.id.btn_activity_signup).performClick();
		awaitToast("报名成功");
		Map<String, Object> work = server.db.find("sspWorks", "desction", "弄堂口的梧桐树");
		// The stored work ties activity 1 to user 1, both read as text.
		assertEquals("1", Db.text(work.get("aId")));
		assertEquals("1", Db.text(work.get("userId")));

		// vote: two votes, then none left
		ActivitiesDetailActivity vote = tap(hub, activities, 1, ActivitiesDetailActivity.class);
		ListView candidates = (ListView) vote.findViewById(R.id.lv_activity_candidates);
		// Candidates and the votes-left label both load from the server, so they are awaited
		// together; this member starts with 2 votes.
		await(() -> candidates.getCount() == 2 && "剩余票数：2".equals(text(vote, R.id.tv_activity_votes_left)));
		// The candidate list has no header, so positions 0 and 1 are the two candidates
		// themselves.
		candidates.performItemClick(null, 0, 0);
		await(() -> "剩余票数：1".equals(text(vote, R.id.tv_activity_votes_left)));
		candidates.performItemClick(null, 0, 0);
		await(() -> "剩余票数：0".equals(text(vote, R.id.tv_activity_votes_left)));
		// A third vote, for the other candidate, is refused with the toast.
		candidates.performItemClick(null, 1, 0);
		awaitToast("您的票数已用完");
		// Both votes went to work 1; work 2's count shows that the refused vote was not stored.
		assertEquals(7, Db.asLong(server.db.find("sspWorks", "vId", 1).get("voteCount")));
		assertEquals(3, Db.asLong(server.db.find("sspWorks", "vId", 2).get("voteCount")));

		// results, most votes first
		vote.findViewById(R.id.btn_activity_result).performClick();
		// Robolectric does not launch started activities, so the results screen is built from the
		// intent the detail screen sent.
		Intent next = Shadows.shadowOf(vote).getNextStartedActivity();
		RatingResultActivity result = Robolectric.buildActivity(RatingResultActivity.class, next).setup().get();
		// Two ranked rows, and row 0, holding the most votes, has 7.
		ListView ranked = loaded(result, R.id.xv_ratingresult, 2);
		assertEquals(7, ((TSspActive) row(ranked, 0)).getVoteCount());
		assertEquals("李芳", ((TSspActive) row(ranked, 0)).getTitle());
	}
}
