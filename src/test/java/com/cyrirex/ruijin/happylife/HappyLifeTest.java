/*
 * Drives the happy-life hub through Robolectric along four paths: its search box into a paged
 * service list, a service detail, an old-people card login and a booking; nearby car parks; the
 * convenience map; and online advice. Each test builds the hub with hub(), clicks through, and
 * follows every screen that a click starts. Results are checked in the test server's tables, in
 * toasts or in the intents that were started. The card holder's state lives in the static
 * GloableParams and carries from one screen to the next, so noOldCard clears it before each test.
 */
package com.cyrirex.ruijin.happylife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.cyrirex.ruijin.AppTestBase;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.ApplyJoinClubActivity;
import com.cyrirex.ruijin.activity.FacilitatePeopleMapActivity;
import com.cyrirex.ruijin.activity.FacilitateProjectDetailsActivity;
import com.cyrirex.ruijin.activity.HappyLiveActivity;
import com.cyrirex.ruijin.activity.HotServeDetailsPageActivity;
import com.cyrirex.ruijin.activity.NeighBorhoodCommitteeActivity;
import com.cyrirex.ruijin.activity.OnLineConsultActivity;
import com.cyrirex.ruijin.activity.ParkMapActivity;
import com.cyrirex.ruijin.activity.ParkingDetailedActivity;
import com.cyrirex.ruijin.activity.RealTimeParkingActivity;
import com.cyrirex.ruijin.activity.SearchRepairActivity;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.view.PickerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Happy life, from its hub: service search and an old-people card booking, parking, the convenience map, advice. */
public class HappyLifeTest extends AppTestBase {

	/**
	 * Runs before every test. A card login left in the static GloableParams by an earlier test
	 * would let the booking skip its login dialog, and would break the assertion that oldInfo
	 * stays null after a wrong password.
	 */
	@Before
	public void noOldCard() {
		GloableParams.oldInfo = null;
		GloableParams.oldId = null;
	}

	/**
	 * setup() takes the hub through create, start and resume, so its views and click listeners are
	 * ready before a test touches them.
	 */
	static HappyLiveActivity hub() {
		return Robolectric.buildActivity(HappyLiveActivity.class).setup().get();
	}

	/** The geo: address the map screen hands to the device's map app. */
	static String geo(ParkMapActivity map) {
		// getNextStartedActivity removes the intent from the shadow's queue, so a second geo()
		// call on the same screen would read a later intent, not this one.
		Intent view = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		return view.getData().toString();
	}

	@Test
	public void searchPagesRefreshesAndBooksAServiceWithTheOldPeopleCard() {
		HappyLiveActivity hub = hub();
		((EditText) hub.findViewById(R.id.et_happy_search)).setText("维修");
		// The keyword typed into the hub is carried into the search screen, whose first page then
		// holds ten rows.
		SearchRepairActivity search = open(hub, R.id.tv_happy_search, SearchRepairActivity.class);
		ListView list = search.findViewById(R.id.lv_search_repair);
		await(() -> rows(list) == 10);
		// Selecting position 10 brings the list's end into view. The test then calls
		// onScrollStateChanged with SCROLL_STATE_IDLE itself, because that call is what asks for
		// the next page. The count goes from 10 to 11, so the second page holds a single row.
		list.setSelection(10);
		await(() -> list.getLastVisiblePosition() == 10);
		search.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> rows(list) == 11);
		// onRefresh goes back to the first page, and the count drops to 10 again, so a refresh
		// replaces the rows instead of adding to them.
		search.onRefresh();
		await(() -> rows(list) == 10);
		((EditText) search.findViewById(R.id.et_topmenu_serach)).setText("空调");
		search.findViewById(R.id.tv_menu_rights).performClick();
		await(() -> rows(list) == 1);

		list.performItemClick(null, 1, 0);
		HotServeDetailsPageActivity detail = next(search, HotServeDetailsPageActivity.class);
		assertEquals("空调维修", text(detail, R.id.tv_hotserve_name));
		detail.findViewById(R.id.btn_hotserve_map).performClick();
		ParkMapActivity map = next(detail, ParkMapActivity.class);
		// The map screen sends the place's coordinates twice, as the geo point and again as the
		// query.
		assertEquals("geo:25.884,116.024?q=25.884,116.024", geo(map));

		// the card login refuses a wrong password, then lets the holder book
		for (String pass : new String[] { "000000", "888888" }) {
			// Toasts are cleared on each round, so the await below can only end on a toast raised
			// by this attempt.
			ShadowToast.reset();
			detail.findViewById(R.id.btn_hotserve_order).performClick();
			AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			((EditText) login.findViewById(R.id.et_old_card)).setText("JLK0001");
			((EditText) login.findViewById(R.id.et_old_pass)).setText(pass);
			login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Waits for either outcome: a toast from a refused login, or oldInfo set by an
			// accepted one.
			await(() -> ShadowToast.getTextOfLatestToast() != null || GloableParams.oldInfo != null);
			// Only the first password is checked for refusal. The second must succeed, and the
			// oldId assertion after the loop confirms that it did.
			if (pass.startsWith("0")) {
				assertEquals("卡号或密码错误", ShadowToast.getTextOfLatestToast());
				assertNull(GloableParams.oldInfo);
			}
		}
		// The oldId set by the card login is later stored as the order's userId.
		assertEquals("501", GloableParams.oldId);
		// An accepted login sends the detail screen straight on to the join form, which is already
		// filled from the card holder's record.
		ApplyJoinClubActivity apply = next(detail, ApplyJoinClubActivity.class);
		assertEquals("王秀英", text(apply, R.id.et_joinclub_name));
		assertEquals("JLK0001", text(apply, R.id.tv_old_card_num));

		apply.findViewById(R.id.ll_applyioin_type).performClick();
		// The service-type chooser is a popup window on the application, not a dialog. The test
		// waits for it, then picks the second entry in its grid.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		GridView services = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.gv_select_service_dialog);
		services.performItemClick(null, 1, 0);
		assertEquals("助浴服务", text(apply, R.id.et_joinclub_type));

		// Next year keeps the chosen date in the future on whatever day the test runs. Month 0 is
		// January because DatePicker months are zero-based. For year Y, the stored orderTime reads
		// Y-1-1, with a one-based month and no padding.
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		apply.findViewById(R.id.ll_apply_slect_time).performClick();
		Dialog date = ShadowDialog.getLatestDialog();
		((DatePicker) date.findViewById(R.id.dp_dialog_time)).updateDate(year, 0, 1);
		date.findViewById(R.id.tv_age_accomplish).performClick();
		PickerView slots = apply.findViewById(R.id.pv_apply_sulte);
		// The time-slot picker is clicked again on every poll until it shows, because it may
		// appear only after the date dialog's result has been handled.
		await(() -> {
			apply.findViewById(R.id.ll_apply_time).performClick();
			return slots.getVisibility() == View.VISIBLE;
		});
		// A down and an up at the same point (5, 5) act as a tap that picks a slot, which the form
		// needs before it will submit.
		slots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		slots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		apply.findViewById(R.id.btn_joinclub_submit).performClick();
		// The await polls this same list, so the list must reflect rows that the server adds after
		// this call.
		List<Map<String, Object>> orders = server.db.table("tb_lshOrder");
		await(() -> orders.size() == 1);
		assertEquals("501", orders.get(0).get("userId"));
		assertEquals("王秀英", orders.get(0).get("userName"));
		assertEquals("助浴服务", orders.get(0).get("orderContent"));
		assertEquals(year + "-1-1", orders.get(0).get("orderTime"));
	}

	@Test
	public void nearbyCarParksLeadToDetailShareAndMap() {
		// A fixed GPS fix is installed as the last known location, and the parking screen measures
		// car-park distances from it.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(25.8860);
		here.setLongitude(116.0280);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		RealTimeParkingActivity parking = open(hub(), R.id.ll_happy_parking, RealTimeParkingActivity.class);
		ListView list = parking.findViewById(R.id.lv_realtime);
		await(() -> rows(list) == 3);// the railway station is farther than 5 km

		// Position 0 is the car park named in the assertion below.
		list.performItemClick(null, 0, 0);
		ParkingDetailedActivity detail = next(parking, ParkingDetailedActivity.class);
		assertEquals("红都广场停车场", text(detail, R.id.tv_parkingdetailed_address));
		detail.findViewById(R.id.ll_park_share).performClick();
		// The share dialog's ll_hotservice_Wefri entry starts a chooser. The real send intent sits
		// inside it under EXTRA_INTENT, which is why the test unwraps it.
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_hotservice_Wefri).performClick();
		Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text starts with the car park's name and its street address.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("红都广场停车场 红都大道18号"));

		detail.findViewById(R.id.ll_park_navigation).performClick();
		// A one-element array lets the lambda keep the intent it polled, because a lambda can only
		// capture effectively final locals.
		Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
		// geoconv answers BD-09 x = longitude, y = latitude: they arrive under their own keys
		assertEquals(25.892, next[0].getDoubleExtra("latitude", 0), 0.001);
		assertEquals(116.035, next[0].getDoubleExtra("longitude", 0), 0.001);
		// The map screen is built from the navigation intent itself, because its extras carry the
		// converted coordinates.
		ParkMapActivity map = Robolectric.buildActivity(ParkMapActivity.class, next[0]).setup().get();
		// Only a prefix is checked, since the converted point is not a round number.
		assertTrue(geo(map).startsWith("geo:25.89"));
	}

	@Test
	public void convenienceMapCategoriesPlacesDetailAndMap() {
		// each list's first load fails; a pull from the top loads it
		server.down.add("all_facilitate_url");
		FacilitatePeopleMapActivity categories = open(hub(), R.id.ll_happy_map, FacilitatePeopleMapActivity.class);
		PullToRefreshListView pull = categories.findViewById(R.id.xv_facilitate_list);
		ListView list = pull.getRefreshableView();
		// settle() lets the forced failure of the first load play out before server.down is
		// cleared. Otherwise the failure might hit the pull instead.
		settle();
		server.down.clear();
		pull(pull, PullToRefreshBase.Mode.PULL_FROM_START);
		// A successful pull from the start fills ten rows and makes iv_facilitatepeoplemap
		// visible.
		await(() -> rows(list) == 10 && categories.findViewById(R.id.iv_facilitatepeoplemap).getVisibility() == View.VISIBLE);
		// The places screen's first load is failed the same way before that screen opens.
		server.down.add("user_map_url");
		list.performItemClick(null, 1, 0);// the first row, under the refresh header
		FacilitateProjectDetailsActivity places = next(categories, FacilitateProjectDetailsActivity.class);
		PullToRefreshListView placePull = places.findViewById(R.id.xv_facilitate_xListView);
		ListView placeList = placePull.getRefreshableView();
		settle();
		server.down.clear();
		pull(placePull, PullToRefreshBase.Mode.PULL_FROM_START);
		await(() -> rows(placeList) == 10);
		// Position 2 is the second place below the header, so its name and phone both carry a 2.
		placeList.performItemClick(null, 2, 0);
		NeighBorhoodCommitteeActivity neighbour = next(places, NeighBorhoodCommitteeActivity.class);
		assertEquals("象湖镇第2社区居委会", text(neighbour, R.id.tv_neigh_name));
		assertEquals("0797-2600002", text(neighbour, R.id.tv_mobile));
		neighbour.findViewById(R.id.iv_neighbor_maps).performClick();
		assertEquals("geo:25.882,116.022?q=25.882,116.022", geo(next(neighbour, ParkMapActivity.class)));
	}

	@Test
	public void onlineAdviceIsStoredAndAnEmptyQuestionRefused() {
		// A login is needed because the stored advice carries the logged-in user's id, "1".
		login();
		OnLineConsultActivity consult = open(hub(), R.id.ll_happy_consult, OnLineConsultActivity.class);
		((EditText) consult.findViewById(R.id.et_online_name)).setText("张三");
		((EditText) consult.findViewById(R.id.et_online_phone)).setText("13800000001");
		// Submitting with no question gives the must_not_null toast and stores nothing.
		consult.findViewById(R.id.btn_online_submit).performClick();
		assertEquals(consult.getString(R.string.must_not_null), ShadowToast.getTextOfLatestToast());
		((EditText) consult.findViewById(R.id.et_online_context)).setText("小区路灯坏了找谁修？");
		consult.findViewById(R.id.btn_online_submit).performClick();
		List<Map<String, Object>> advice = server.db.table("tb_lshAdvice");
		await(() -> advice.size() == 1);
		assertEquals("小区路灯坏了找谁修？", advice.get(0).get("content"));
		assertEquals("1", advice.get(0).get("userId"));
		// The screen finishes itself only after a successful submit.
		await(consult::isFinishing);
	}
}
