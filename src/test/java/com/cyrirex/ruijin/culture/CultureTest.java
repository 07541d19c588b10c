/*
 * Drives the culture module's screens under Robolectric, from the main culture screen through
 * buildings, the culture centre, tickets, the sport club, the study guide and the course screens.
 * Each test starts a screen, waits with await for its list or text to fill from the server, and
 * taps rows or buttons to move to the next screen. The helpers main, row and ptr reach a screen
 * and its list. The tests then check server.db to see what a visit, vote, booking or form left
 * behind. Adding a URL key to server.down makes that request fail until the set is cleared, so
 * each test can check a screen's failure handling before letting the request succeed.
 */
package com.cyrirex.ruijin.culture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ruijin.AppTestBase;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.CourseDetailActivity;
import com.cyrirex.ruijin.activity.FeatureDetailActivity;
import com.cyrirex.ruijin.activity.XCulStopClassActivity;
import com.cyrirex.ruijin.activity.XCultureteseActivity;
import com.cyrirex.ruijin.adapter.CaseDetailAdapter;
import com.cyrirex.ruijin.domain.CaseDetail;
import com.cyrirex.ruijin.culturecenter.*;
import com.cyrirex.ruijin.server.Db;
import com.cyrirex.ruijin.sportclub.*;
import com.cyrirex.ruijin.studyguide.*;
import com.cyrirex.ruijin.xculture.*;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The culture module's jobs, from XCultureMainActivity through the real screens against the stand-in. */
public class CultureTest extends AppTestBase {

	/**
	 * Builds the culture main screen through its whole start-up cycle, so its views and first
	 * request exist before a test touches them.
	 */
	private static XCultureMainActivity main() {
		return Robolectric.buildActivity(XCultureMainActivity.class).setup().get();
	}

	/** Taps the list row and builds the screen it starts. */
	private static <T extends Activity> T row(Activity from, AdapterView<?> list, int position, Class<T> cls) {
		// Clicks at the adapter position with a null view. The next started intent is then turned
		// into a running screen by next, so the screen's click handler must start exactly one
		// activity of class cls.
		list.performItemClick(null, position, 0);
		return next(from, cls);
	}

	/**
	 * The culture-centre lists are wrapped in a pull-to-refresh view, so rows and clicks must go
	 * to the inner ListView that getRefreshableView returns.
	 */
	private static ListView ptr(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.list_view)).getRefreshableView();
	}

	@Test
	public void buildingsArePagedAndAVisitIsCounted() {
		// Buildings load in pages of 10. This table holds 12, so page 2 adds 2 rows, and a third
		// stop at the bottom has nothing left to fetch.
		XCultureMainActivity main = main();
		ListView list = (ListView) main.findViewById(R.id.xv_xculture_xListView);
		await(() -> rows(list) == 10);
		// stopping at the bottom loads page 2; at the end the screen says all is loaded
		list.layout(0, 0, 480, 20000);
		main.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> rows(list) == 12);
		list.layout(0, 0, 480, 20000);
		main.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// After the 12 rows, the next stop at the bottom finds no more data and shows the
		// data_all_load text instead of loading.
		assertEquals(main.getString(R.string.data_all_load), ShadowToast.getTextOfLatestToast());

		XCultureBuildingDetailsActivity detail = row(main, list, 2, XCultureBuildingDetailsActivity.class);
		assertEquals("文化楼2号", text(detail, R.id.tv_menu_centre));
		// Opening building 2 counts one visit, and the screen shows the count the server returns,
		// which is 21 for this row.
		await(() -> text(detail, R.id.tv_building_count).contains("21"));
		assertEquals(21L, Db.asLong(row("xwhBuild", "bId", 2).get("vistorCount")));

		// The all-buildings screen pages the same table and opens the same detail screen from its
		// rows.
		XCultureBuildAllActivity all = open(main, R.id.tv_xculture_all, XCultureBuildAllActivity.class);
		ListView allList = (ListView) all.findViewById(R.id.xv_xculture_practice);
		await(() -> rows(allList) == 10);
		row(all, allList, 1, XCultureBuildingDetailsActivity.class);
	}

	@Test
	public void listsAskForOnePageAtATimeAndWaitForTheirFirstPage() {
		// Copies of row 1 fill both tables past two full pages: 13 more buildings for pages of 10,
		// and 8 more trainings for the practice list's pages of 8.
		for (int i = 0; i < 13; i++) {
			server.db.insert("xwhBuild", "bId", row("xwhBuild", "bId", 1));
		}
		for (int i = 0; i < 8; i++) {
			server.db.insert("xwhTraining", "tId", row("xwhTraining", "tId", 1));
		}
		onePageAtATime(XCultureMainActivity.class, R.id.xv_xculture_xListView, "xculture_humanity_url", 10);
		onePageAtATime(XCultureBuildAllActivity.class, R.id.xv_xculture_practice, "xculture_humanity_url", 10);
		onePageAtATime(XCulturePracticeActivity.class, R.id.xv_xculture_practice, "xculture_PracticePlace_url", 8);
	}

	/** A stop at the bottom before the first page has come does nothing; two stops while the next page loads ask for it once. */
	private void onePageAtATime(Class<? extends Activity> cls, int id, String url, int size) {
		// With the URL in server.down, the first page cannot arrive, so the scroll stops that
		// follow happen before any rows exist.
		server.down.add(url);
		Activity screen = start(cls, new Intent());
		ListView list = screen.findViewById(id);
		settle();
		// This stop comes while the list is empty and must not start a load. A load here would
		// leave more than 2 * size rows at the end.
		scrollStops(list);
		server.down.clear();
		// The first page is fetched only once the request is allowed again, by pulling down.
		pullDown(list);
		await(() -> rows(list) == size);
		list.layout(0, 0, 480, 20000);
		// Two stops at the bottom while page 2 is still in flight must send one request. With size
		// 10, one request gives 20 rows, and a second would give 30.
		scrollStops(list);
		scrollStops(list);
		settle();
		assertEquals(2 * size, rows(list));
	}

	@Test
	public void caseVoteNeedsLoginAndIsStored() {
		CultureCenterActivity centre = open(main(), R.id.ll_xculture_center, CultureCenterActivity.class);
		CaseSendActivity cases = open(centre, R.id.ll_case, CaseSendActivity.class);
		// Case lists show 10 rows per page, and this table has 12 cases, so page 2 brings 2.
		await(() -> rows(ptr(cases)) == 10);
		// the second page fails at first and is asked for again on the next pull
		PullToRefreshListView pull = cases.findViewById(R.id.list_view);
		// The first pull for page 2 fails with a toast. The pull after that must ask for the same
		// page again, not skip it.
		server.down.add("casesend");
		pull(pull, PullToRefreshBase.Mode.PULL_FROM_END);
		awaitToast("获取数据失败");
		server.down.clear();
		pull(pull, PullToRefreshBase.Mode.PULL_FROM_END);
		await(() -> rows(ptr(cases)) == 12);
		// Without a login, tapping a case shows a dialog and starts no screen.
		ptr(cases).performItemClick(null, 1, 0);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(Shadows.shadowOf(cases).getNextStartedActivity());

		login();
		CaseSendDetailActivity detail = row(cases, ptr(cases), 1, CaseSendDetailActivity.class);
		ListView items = (ListView) detail.findViewById(R.id.list_view);
		// Case 1 has three items to vote on.
		await(() -> rows(items) == 3);
		// a row's view reused for an item not voted for can be voted again
		CaseDetail voted = copy((CaseDetail) items.getItemAtPosition(1), "userChoose", 1);
		CaseDetailAdapter reused = new CaseDetailAdapter(detail, Arrays.asList(voted, copy(voted, "userChoose", 0)), "1", "3");
		assertTrue(reused.getView(1, reused.getView(0, null, items), items).findViewById(R.id.iv_zan).isEnabled());
		// A vote on the first item raises its count to 2 and stores a caseVote row under user id
		// "1" for case 1.
		items.getAdapter().getView(0, null, items).findViewById(R.id.iv_zan).performClick();
		awaitToast("投票成功");
		assertEquals(2L, Db.asLong(row("caseItem", "tId", 1).get("count")));
		assertEquals("1", Db.text(row("caseVote", "tId", "1").get("userId")));
	}

	@Test
	public void centrePagesAndMyNeedForm() {
		CultureCenterActivity centre = open(main(), R.id.ll_xculture_center, CultureCenterActivity.class);
		PeopleGymActivity gym = open(centre, R.id.ll_people, PeopleGymActivity.class);
		// The gym screen and its notice show text loaded from the server, so each wait is on a
		// substring of that text.
		await(() -> text(gym, R.id.tv_desc).contains("6:00-22:00"));
		PeopleNoticeActivity notice = open(gym, R.id.tv_menu_right, PeopleNoticeActivity.class);
		await(() -> text(notice, R.id.tv_desc).contains("身份证"));
		CultureTeamActivity team = open(centre, R.id.ll_team, CultureTeamActivity.class);
		await(() -> text(team, R.id.tv_desc).contains("合唱团"));
		// the needs form refuses a bad phone and an empty field, then stores
		MyNeedActivity need = open(team, R.id.tv_my_need, MyNeedActivity.class);
		// A five-digit phone fails the phone check before the other fields are looked at. A valid
		// phone then fails on the still-empty birthday, address and content.
		type(need, R.id.et_name, "张三");
		type(need, R.id.et_phone, "12345");
		need.findViewById(R.id.btn_commit).performClick();
		assertEquals("请检查电话号码是否录入正确", ShadowToast.getTextOfLatestToast());
		type(need, R.id.et_phone, "13912345678");
		need.findViewById(R.id.btn_commit).performClick();
		assertEquals("请检查信息是否录入完整", ShadowToast.getTextOfLatestToast());
		((TextView) need.findViewById(R.id.tv_birthday)).setText("1990-5-6");
		// Birthday is set straight on the TextView, and the form then takes it as filled.
		type(need, R.id.et_loc, "瑞金路1号");
		type(need, R.id.et_content, "想参加合唱团");
		need.findViewById(R.id.btn_commit).performClick();
		// A stored need closes the form, and the row is found by the mobile number typed in.
		await(need::isFinishing);
		assertEquals("想参加合唱团", row("myNeed", "mobile", "13912345678").get("mess"));
	}

	/** Books from the movie list; too many tickets, an empty field and a sold-out answer are refused. */
	@Test
	public void ticketsAreBookedAndSeatsGoDown() {
		// Booking needs a logged-in user, so login comes before the screens are opened.
		login();
		CultureCenterActivity centre = open(main(), R.id.ll_xculture_center, CultureCenterActivity.class);
		XCultureCenterActivity tickets = open(centre, R.id.ll_ticket, XCultureCenterActivity.class);
		assertEquals("我的文化券", text(tickets, R.id.tv_menu_centre));
		await(() -> rows(ptr(tickets)) == 10);
		XCultureMovieActivity movie = row(tickets, ptr(tickets), 1, XCultureMovieActivity.class);
		// The movie shows 5 seats left.
		assertEquals("5", text(movie, R.id.tv_movie_bill));
		XCulturePredetermineActivity book = open(movie, R.id.btn_movie_submit, XCulturePredetermineActivity.class);
		// The ticket count starts at 1, as 6 - 4 = 2 below shows, so five adds ask for 6 seats.
		// That is more than the 5 left, and submit shows kill_less.
		for (int i = 0; i < 5; i++) {
			book.findViewById(R.id.btn_predeter_add).performClick();
		}
		book.findViewById(R.id.btn_predeter_submit).performClick();
		assertEquals(book.getString(R.string.kill_less), ShadowToast.getTextOfLatestToast());
		// Four removals bring the count to 2, within the 5 seats.
		for (int i = 0; i < 4; i++) {
			book.findViewById(R.id.btn_predeter_minus).performClick();
		}
		type(book, R.id.et_predeter_name, "李四");
		type(book, R.id.et_predeter_tel, "13912345678");
		book.findViewById(R.id.btn_predeter_submit).performClick();
		assertEquals(book.getString(R.string.please_enter_table), ShadowToast.getTextOfLatestToast());
		// Without remarks, submit showed please_enter_table. With remarks filled, submit opens a
		// confirm dialog, and its positive button sends the order.
		type(book, R.id.et_predeter_remarks, "两张");
		book.findViewById(R.id.btn_predeter_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("预定成功");
		// The seats left fall from 5 to 3, and the order stores counts "2".
		assertEquals(3L, Db.asLong(row("xwhMove", "cId", 1).get("leavIngCount")));
		assertEquals("2", row("movieOrder", "mId", "1").get("counts"));

		// shows: the last seats go meanwhile, so the server refuses
		tickets.findViewById(R.id.tv_show_tab).performClick();
		await(() -> rows(ptr(tickets)) == 10);
		XCultureShowDetailsActivity show = row(tickets, ptr(tickets), 1, XCultureShowDetailsActivity.class);
		assertEquals("演出1", text(show, R.id.tv_show_title));
		XCulturePredetermineActivity book2 = open(show, R.id.btn_show_submit, XCulturePredetermineActivity.class);
		// The seats are zeroed in server.db after the show screen has loaded its count. The screen
		// still offers the booking, and only the server's answer refuses it, leaving no showOrder
		// row.
		row("xwhShow", "cId", 1).put("leavIngCount", 0L);
		type(book2, R.id.et_predeter_name, "李四");
		type(book2, R.id.et_predeter_tel, "13912345678");
		type(book2, R.id.et_predeter_remarks, "一张");
		book2.findViewById(R.id.btn_predeter_submit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitToast("余票不足，预定失败");
		assertNull(row("showOrder", "mId", 1));
	}

	@Test
	public void sportClubTeamNeedAndRecentGames() {
		SportClubActivity club = open(main(), R.id.ll_sport_club, SportClubActivity.class);
		SportTeamActivity team = open(club, R.id.ll_sport_team_recommend, SportTeamActivity.class);
		await(() -> text(team, R.id.tv_desc).contains("篮球队"));
		// no team on the server: the screen says the data could not be had
		List<Map<String, Object>> teams;
		// The server reads server.db from another thread, so the table is copied and cleared while
		// holding the lock on server.db.
		synchronized (server.db) {
			teams = new ArrayList<>(server.db.table("sportTeam"));
			server.db.table("sportTeam").clear();
		}
		// A fresh team screen finds no team rows and toasts the failure text. The rows are put
		// back afterwards so later screens have data.
		start(SportTeamActivity.class, new Intent());
		awaitToast("获取数据失败");
		synchronized (server.db) {
			server.db.table("sportTeam").addAll(teams);
		}
		// The sport needs form has the same fields as the culture one and is stored in its own
		// table under the phone.
		SportMyNeedActivity need = open(team, R.id.tv_my_need, SportMyNeedActivity.class);
		type(need, R.id.et_name, "王五");
		type(need, R.id.et_phone, "13700000000");
		((TextView) need.findViewById(R.id.tv_birthday)).setText("1988-1-2");
		type(need, R.id.et_loc, "瑞金路2号");
		type(need, R.id.et_content, "想打篮球");
		need.findViewById(R.id.btn_commit).performClick();
		await(need::isFinishing);
		assertEquals("想打篮球", row("sportNeed", "mobile", "13700000000").get("mess"));

		SportRecentActivity games = open(club, R.id.ll_sport_game, SportRecentActivity.class);
		await(() -> rows(ptr(games)) == 10);
		// Position 2 of recent games opens the shared detail screen titled with that game's name.
		EightStudyDetailActivity game = row(games, ptr(games), 2, EightStudyDetailActivity.class);
		assertEquals("近期赛事2", text(game, R.id.tv_menu_centre));
	}

	@Test
	public void studyGuideListsOpenTheirDetails() {
		StudyGuideActivity guide = open(main(), R.id.ll_xculture_practice, StudyGuideActivity.class);
		AloveSchoolActivity school = open(guide, R.id.ll_alove_school, AloveSchoolActivity.class);
		WinterActivity winter = open(school, R.id.ll_winter, WinterActivity.class);
		// The winter event plan list holds 3 rows, and its row 1 opens the detail titled 寒假活动12.
		CultureEventActivity events = open(winter, R.id.ll_event_plan, CultureEventActivity.class);
		await(() -> rows(ptr(events)) == 3);
		assertEquals("寒假活动12", text(row(events, ptr(events), 1, EightStudyDetailActivity.class), R.id.tv_menu_centre));

		SummerActivity summer = open(school, R.id.ll_summer, SummerActivity.class);
		InfoAndVideoActivity infos = open(summer, R.id.ll_infoorvideo, InfoAndVideoActivity.class);
		await(() -> rows(ptr(infos)) == 10);
		assertEquals("暑假信息1", text(row(infos, ptr(infos), 1, InfoAndVideoDetailActivity.class), R.id.tv_menu_centre));

		EightStudyActivity bases = open(guide, R.id.ll_base_study, EightStudyActivity.class);
		// The study bases list holds 8 rows, and its row 3 opens 学习基地3.
		await(() -> rows(ptr(bases)) == 8);
		EightStudyDetailActivity base = row(bases, ptr(bases), 3, EightStudyDetailActivity.class);
		assertEquals("学习基地3", text(base, R.id.tv_menu_centre));
	}

	@Test
	public void coursesShortcutsWaitForTheCoursesAndDetailsOpenEmptyWithoutTheirItem() {
		// With the course request failing, neither shortcut tile starts a screen, because the
		// course list they point into never arrives.
		server.down.add("all_classes_url");
		XCulStopClassActivity none = start(XCulStopClassActivity.class, new Intent());
		settle();
		none.findViewById(R.id.kecheng1).performClick();
		none.findViewById(R.id.kecheng2).performClick();
		assertNull(Shadows.shadowOf(none).getNextStartedActivity());
		server.down.clear();
		synchronized (server.db) {
			// An empty course table loads without error. Then the class detail and movie screens,
			// started with no extras, show empty text rather than failing.
			server.db.table("allClasses").clear();
		}
		start(XCulStopClassActivity.class, new Intent());
		settle();
		assertEquals("", text(start(XCultureClassDetailsActivity.class, new Intent()), R.id.tv_xclass_time));
		assertEquals("", text(start(XCultureMovieActivity.class, new Intent()), R.id.tv_movie_bill));
	}

	@Test
	public void coursesFestivalFeaturedAndResidentSignUp() {
		XCulStopClassActivity courses = open(main(), R.id.ll_xculture_course, XCulStopClassActivity.class);
		AdapterView<?> grid = (AdapterView<?>) courses.findViewById(R.id.grid_view);
		// The course grid shows four tiles once the adapter is set. Tile 0 is the festival, 1 the
		// featured courses, and 3 the resident classes.
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);

		LernfestActivity fest = row(courses, grid, 0, LernfestActivity.class);
		ListView festList = (ListView) fest.findViewById(R.id.view_pager).findViewById(R.id.list_view);
		await(() -> rows(festList) == 2);
		assertEquals("读书节开幕预告", text(row(fest, festList, 0, CourseDetailActivity.class), R.id.tv_title));
		// the shortcut tile opens the same two tabs
		ListView shortcut = (ListView) open(courses, R.id.kecheng1, LernfestActivity.class).findViewById(R.id.list_view);
		await(() -> rows(shortcut) == 2);

		XCultureteseActivity featured = row(courses, grid, 1, XCultureteseActivity.class);
		ListView featuredList = (ListView) featured.findViewById(R.id.kecheng_list);
		await(() -> rows(featuredList) == 2);
		assertEquals("茶艺特色课", text(row(featured, featuredList, 1, FeatureDetailActivity.class), R.id.tv_menu_centre));

		XCultureClassActivity resident = row(courses, grid, 3, XCultureClassActivity.class);
		ListView residentList = (ListView) resident.findViewById(R.id.kecheng_list);
		await(() -> rows(residentList) == 2);
		XCultureClassDetailsActivity detail = row(resident, residentList, 0, XCultureClassDetailsActivity.class);
		// Signing up without a login shows a dialog. After login, the same button opens the
		// sign-up form.
		detail.findViewById(R.id.btn_xclass_submit).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		login();
		XCultureClassPredetermineActivity form = open(detail, R.id.btn_xclass_submit, XCultureClassPredetermineActivity.class);
		type(form, R.id.et_xclass_name, "赵六");
		type(form, R.id.tv_xclass_type, "13612345678");
		// Name and phone alone leave birthday and sex empty, so submit refuses with
		// please_enter_table.
		form.findViewById(R.id.btn_xclass_submit).performClick();
		assertEquals(form.getString(R.string.please_enter_table), ShadowToast.getTextOfLatestToast());
		((TextView) form.findViewById(R.id.et_xclass_birth)).setText("1950-3-4");
		// Choosing woman stores sex "0". The order keeps the class id "131" of the resident class
		// opened above.
		form.findViewById(R.id.tv_xclass_woman).performClick();
		form.findViewById(R.id.btn_xclass_submit).performClick();
		awaitToast("报名成功");
		Map<String, Object> order = row("classOrder", "mobile", "13612345678");
		assertEquals("131", order.get("cId"));
		assertEquals("0", order.get("sex"));
	}
}
