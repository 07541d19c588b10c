/*
 * Drives the government hall under Robolectric: its title tabs, ads and hot services, booking a
 * service for a date and time slot, online consulting, the satisfaction survey, appraisal, the job
 * listings, and creating, editing and deleting resumes. Screens here are mostly started by hand:
 * click records the intent a tap starts, and next takes that intent, which is then passed to
 * start. Results are pushed back with receiveResult. Dialogs are reached through ShadowDialog and
 * ShadowAlertDialog. Date and slot picking is shared through pickDate and pickDateAndSlot. Every
 * submitted form is checked against the row it leaves in server.db.
 */
package com.cyrirex.ruijin.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyrirex.ruijin.AppTestBase;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.ApplyJoinClubActivity;
import com.cyrirex.ruijin.activity.DealWithWorkDetailsActivity;
import com.cyrirex.ruijin.activity.GiveAppraiseActivity;
import com.cyrirex.ruijin.activity.GovernmentOfficeActivity;
import com.cyrirex.ruijin.activity.GovernmentServiceActivity;
import com.cyrirex.ruijin.activity.JobDetailsActivity;
import com.cyrirex.ruijin.activity.JobExperienceActivity;
import com.cyrirex.ruijin.activity.MyJobWantActivity;
import com.cyrirex.ruijin.activity.OnLineConsultActivity;
import com.cyrirex.ruijin.activity.PerfectPersonResumeActivity;
import com.cyrirex.ruijin.activity.PerfectResumeMessageActivity;
import com.cyrirex.ruijin.activity.PreviewPersonalResume;
import com.cyrirex.ruijin.activity.SatisfiedResearchActivity;
import com.cyrirex.ruijin.domain.TWorkExperience;
import com.cyrirex.ruijin.domain.TZwtHelp;
import com.cyrirex.ruijin.server.Db;
import com.cyrirex.ruijin.server.StubServer;
import com.cyrirex.ruijin.view.PickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The government hall: browsing, booking a service, consulting, the survey, the job listings and my resumes. */
public class GovernmentTest extends AppTestBase {

	/**
	 * getNextStartedActivity removes the intent it returns, so each started screen can be read
	 * only once, and a second call sees the next one or null.
	 */
	static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Sets the date in the open date dialog and confirms it. */
	static void pickDate(int year, int month, int day) {
		// Only the most recent dialog is touched, so the date dialog must be the last one opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((DatePicker) dialog.findViewById(R.id.dp_dialog_time)).updateDate(year, month, day);
		// DatePicker months start at 0, so updateDate(year, 0, 1) is January 1 and shows as
		// "year-1-1".
		dialog.findViewById(R.id.tv_age_accomplish).performClick();
	}

	static void tap(View v) {
		// A down and an up at the same point (5, 5) make a tap for views that react to touch
		// events rather than to click listeners.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	GovernmentOfficeActivity hall() {
		// Built through setup so its requests start, then returned only once the hot-services list
		// has an adapter, since tests read its rows right away.
		GovernmentOfficeActivity hall = Robolectric.buildActivity(GovernmentOfficeActivity.class).setup().get();
		await(() -> {
			ListView hot = hall.findViewById(R.id.lv_government_page);
			return hot != null && hot.getAdapter() != null;
		});
		return hall;
	}

	/** Picks a date a year ahead (January 1), then the middle time slot; returns the booking date text. */
	static String pickDateAndSlot(ApplyJoinClubActivity apply) {
		// A year ahead is always in the future, so the picked date is never refused as past.
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		click(apply, R.id.ll_apply_slect_time);
		pickDate(year, 0, 1);
		assertEquals(year + "-1-1", text(apply, R.id.tv_apply_data));
		PickerView slots = apply.findViewById(R.id.pv_apply_sulte);
		// The slots for the new date load after it is picked, so the time row is tapped again
		// until the picker shows.
		await(() -> {
			click(apply, R.id.ll_apply_time);
			return slots.getVisibility() == View.VISIBLE;
		});
		tap(slots);
		return year + "-1-1";
	}

	@Test
	public void hallShowsTabsAdsHotServicesAndATabServiceOpensItsDetail() {
		GovernmentOfficeActivity hall = hall();
		ViewGroup titles = hall.findViewById(R.id.view_linear);
		// The title bar has five children, with 户籍办理 at index 1. The ads pager holds 3 pages and
		// the hot list 10 services.
		assertEquals(5, titles.getChildCount());
		assertEquals("户籍办理", ((TextView) titles.getChildAt(1)).getText().toString());
		ViewPager ads = hall.findViewById(R.id.vp_view_pager);
		await(() -> ads.getAdapter() != null);
		assertEquals(3, ads.getAdapter().getCount());
		assertEquals(10, ((ListView) hall.findViewById(R.id.lv_government_page)).getAdapter().getCount());

		titles.getChildAt(3).performClick();
		ViewGroup pager = hall.findViewById(R.id.viewpager_goverment);
		// Title 3's page lists 3 services, starting with 低保申请.
		ListView tab = tab(pager, "低保申请");
		assertEquals(3, rows(tab));
		tab.performItemClick(null, 1, 0);
		DealWithWorkDetailsActivity detail = start(DealWithWorkDetailsActivity.class, next(hall));
		assertEquals("低保申请", text(detail, R.id.tv_dealwith_title));
		// By Java precedence, 16 * 37 % 50 is 592 % 50 = 42, so the wait ends when service 16's
		// vistorCount reaches 3 + 42 + 1 = 46. The final + 1 is the visit that opening the detail
		// adds.
		await(() -> Db.asLong(server.db.find("zwtHelp", "hId", 16).get("vistorCount")) == 3 + 16 * 37 % 50 + 1);

		click(detail, R.id.iv_menu_right);
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_hotservice_Wefri).performClick();
		// The share choice starts a chooser, and the intent it wraps carries a text that starts
		// with the service name.
		Intent send = next(detail).getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("低保申请"));

		// the last title tapped again while its page shows: a pull to refresh reloads that page
		titles.getChildAt(4).performClick();
		ListView last = tab(pager, "生育登记");
		// A second tap on the title already showing, followed by onRefresh, reloads that page. Its
		// list is emptied at once and then refilled with its 2 services.
		titles.getChildAt(4).performClick();
		hall.onRefresh();
		assertEquals(0, rows(last));
		await(() -> rows(last) == 2);
	}

	@Test
	public void adLoopEndsWithTheHall() {
		loopsEndWith(GovernmentOfficeActivity.class);
	}

	@Test
	public void hallCopesWithItsTitlesOrItsJobCheckFailing() {
		login();
		// When the titles fail to load, the hall toasts net_faild. When the job check fails
		// instead, the job button still opens the job list.
		server.down.add("government_title_url");
		GovernmentOfficeActivity bare = Robolectric.buildActivity(GovernmentOfficeActivity.class).setup().get();
		awaitToast(bare.getString(R.string.net_faild));
		server.down.clear();
		server.down.add("government_myjob_url");
		GovernmentOfficeActivity hall = hall();
		click(hall, R.id.ll_goverment_job_wanted);
		assertEquals(MyJobWantActivity.class.getName(), next(hall).getComponent().getClassName());
	}

	/** Waits for the hall's page whose list starts with the service named first. */
	static ListView tab(ViewGroup pager, String first) {
		// A one-element array lets the lambda store the list it finds. The pager's pages are
		// scanned because more than one page may be attached at a time, and the page asked for is
		// the one whose position 1 holds the named service.
		ListView[] tab = new ListView[1];
		await(() -> {
			for (int i = 0; i < pager.getChildCount(); i++) {
				ListView list = pager.getChildAt(i).findViewById(R.id.lv_viewpage_two);
				if (list != null && rows(list) > 0 && first.equals(((TZwtHelp) list.getItemAtPosition(1)).getName())) {
					tab[0] = list;
				}
			}
			return tab[0] != null;
		});
		return tab[0];
	}

	@Test
	public void serviceIsBookedFromItsDetailOnAFreeSlot() {
		login();
		Map<String, Object> row = server.db.find("zwtHelp", "hId", 13);
		// The server row goes through GSON to JSON and back into a TZwtHelp, the form the detail
		// screen takes in its goverInfo extra.
		TZwtHelp help = StubServer.GSON.fromJson(StubServer.GSON.toJson(row), TZwtHelp.class);
		DealWithWorkDetailsActivity detail = start(DealWithWorkDetailsActivity.class, new Intent().putExtra("goverInfo", help));
		click(detail, R.id.btn_dealwith_bacolor);
		ApplyJoinClubActivity apply = start(ApplyJoinClubActivity.class, next(detail));
		assertEquals("养老保险参保登记", text(apply, R.id.et_joinclub_type));

		pickDateAndSlot(apply);
		// The slot shows 未约满 because no order holds it yet.
		assertEquals("14:30-16:00(未约满)", text(apply, R.id.tv_apply_time));
		type(apply, R.id.et_card_number, "360781199003150012");
		// another date drops the time picked for the first; a day without slots offers none
		List<Map<String, Object>> slots;
		synchronized (server.db) {
			// Emptying zwtTime under the lock on server.db means the next date has no slots. The
			// rows are restored afterwards.
			slots = new ArrayList<>(server.db.table("zwtTime"));
			server.db.table("zwtTime").clear();
		}
		click(apply, R.id.ll_apply_slect_time);
		pickDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 2);
		// Picking January 2 must clear the time chosen for January 1, so submit finds a field
		// empty and tapping the time row toasts that the day has no slots.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		click(apply, R.id.btn_joinclub_submit);
		assertEquals(apply.getString(R.string.please_enter_table), ShadowToast.getTextOfLatestToast());
		click(apply, R.id.ll_apply_time);
		assertEquals("当天无预约时间!", ShadowToast.getTextOfLatestToast());
		synchronized (server.db) {
			server.db.table("zwtTime").addAll(slots);
		}
		String date = pickDateAndSlot(apply);
		click(apply, R.id.btn_joinclub_submit);
		await(apply::isFinishing);
		// The order stores the date as text, the slot without its state suffix, and the logged-in
		// user's name 张明, which the form never typed.
		Map<String, Object> order = server.db.find("tb_zwtOrder", "hId", "13");
		assertEquals(date, order.get("orderTime"));
		assertEquals("14:30-16:00", order.get("systemCode"));
		assertEquals("张明", order.get("userName"));
	}

	@Test
	public void onlineBookingPicksTheServiceFirstAndRefusesBadPhoneMissingIdAndFullSlot() {
		login();
		GovernmentOfficeActivity hall = hall();
		click(hall, R.id.ll_government_work);
		ApplyJoinClubActivity apply = start(ApplyJoinClubActivity.class, next(hall));
		click(apply, R.id.ll_applyioin_type);
		Intent pickIntent = next(apply);
		GovernmentServiceActivity pick = start(GovernmentServiceActivity.class, pickIntent);
		ListView list = pick.findViewById(R.id.xv_government_xListView);
		// The service picker first lists 4 categories. Category 1 then pages its services 10 at a
		// time, reaching 12.
		await(() -> rows(list) == 4);
		// the registry's services page to their end; a search typed then lists its hits from page 1
		list.performItemClick(null, 1, 0);
		await(() -> rows(list) == 10);
		scrollToEnd(list);
		await(() -> rows(list) == 12);
		// Eight more services named 户口事项 under category 1 bring the hits for 户口 to 11.
		for (int i = 1; i <= 8; i++) {
			Map<String, Object> more = new HashMap<>();
			more.put("hcId", 1);
			more.put("name", "户口事项" + i);
			server.db.insert("zwtHelp", "hId", more);
		}
		type(pick, R.id.et_search_input, "户口");
		await(() -> rows(list) == 10);
		// the search's second page holds its last hit, not the registry's page 2
		scrollToEnd(list);
		await(() -> rows(list) == 11);
		for (int i = 1; i <= 11; i++) {
			assertTrue(((TZwtHelp) list.getItemAtPosition(i)).getName().contains("户口"));
		}
		list.performItemClick(null, 2, 0);
		assertTrue(pick.isFinishing());
		// The picker finishes with a result intent, which is handed back by hand so the booking
		// screen shows the chosen service 户口迁出.
		shadowOf(apply).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		assertEquals("户口迁出", text(apply, R.id.et_joinclub_type));

		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		// Two orders for service "2" on January 1 with syCode "3" fill that slot, so it shows 已约满.
		for (int i = 0; i < 2; i++) {
			Map<String, Object> taken = new HashMap<>();
			taken.put("hId", "2");
			taken.put("orderTime", year + "-1-1");
			taken.put("syCode", "3");
			server.db.insert("tb_zwtOrder", "id", taken);
		}
		pickDateAndSlot(apply);
		assertEquals("14:30-16:00(已约满)", text(apply, R.id.tv_apply_time));
		type(apply, R.id.et_joinclub_phone, "12345");
		click(apply, R.id.btn_joinclub_submit);
		assertEquals(apply.getString(R.string.please_phone), ShadowToast.getTextOfLatestToast());
		type(apply, R.id.et_joinclub_phone, "13800000001");
		click(apply, R.id.btn_joinclub_submit);
		assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
		type(apply, R.id.et_card_number, "360781199003150012");
		click(apply, R.id.btn_joinclub_submit);
		// The phone and id checks come first. Only then does the server refuse the full slot, and
		// the screen stays open with still just the 2 orders.
		await(() -> "该时段已约满，请选择其他时间".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(apply.isFinishing());
		assertEquals(2, server.db.table("tb_zwtOrder").size());
	}

	@Test
	public void consultAndSurveyAreSentAndEmptyOnesRefused() {
		login();
		GovernmentOfficeActivity hall = hall();
		click(hall, R.id.ll_government_online);
		OnLineConsultActivity consult = start(OnLineConsultActivity.class, next(hall));
		type(consult, R.id.et_online_name, "张明");
		type(consult, R.id.et_online_phone, "13800000001");
		click(consult, R.id.btn_online_submit);
		// An empty question is refused with must_not_null. The sent one is stored under user id
		// "1".
		assertEquals(consult.getString(R.string.must_not_null), ShadowToast.getTextOfLatestToast());
		type(consult, R.id.et_online_context, "户口迁入需要哪些材料？");
		click(consult, R.id.btn_online_submit);
		await(consult::isFinishing);
		assertEquals("户口迁入需要哪些材料？", server.db.find("tb_zwtAdvisory", "userId", "1").get("content"));

		click(hall, R.id.ll_goverment_research);
		SatisfiedResearchActivity survey = start(SatisfiedResearchActivity.class, next(hall));
		click(survey, R.id.btn_satisfied_submit);
		assertEquals(survey.getString(R.string.please_write_wan), ShadowToast.getTextOfLatestToast());
		type(survey, R.id.et_satisfued_survey, "办事很快");
		((RatingBar) survey.findViewById(R.id.room_ratingbar)).setRating(4);
		click(survey, R.id.rb_satisfied_satisfied);
		click(survey, R.id.btn_satisfied_submit);
		await(survey::isFinishing);
		Map<String, Object> answer = server.db.find("zwtSatisfied", "userId", "1");
		assertEquals(4, answer.get("star"));
		assertEquals(2, answer.get("state"));
	}

	@Test
	public void appraisalIsSentWhileItsProgressShows() {
		login();
		GiveAppraiseActivity appraise = start(GiveAppraiseActivity.class, new Intent());
		click(appraise, R.id.iv_giveapptaise_true);
		// The progress dialog shows as soon as the tap is made and is dismissed before the screen
		// finishes.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		await(appraise::isFinishing);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("0", Db.text(server.db.find("zwtAppraise", "userId", "1").get("appraiseState")));
	}

	@Test
	public void jobIsCollectedUncollectedSharedAndAppliedForWithAResume() {
		login();
		GovernmentOfficeActivity hall = hall();
		click(hall, R.id.ll_goverment_job_wanted);
		MyJobWantActivity jobs = start(MyJobWantActivity.class, next(hall));
		ListView list = jobs.findViewById(R.id.xv_myjobwant_list);
		await(() -> rows(list) == 10);
		list.performItemClick(null, 1, 0);
		Intent open = next(jobs);
		JobDetailsActivity job = start(JobDetailsActivity.class, open);
		// A job screen started with no extras shows an empty title.
		assertEquals("", text(start(JobDetailsActivity.class, new Intent()), R.id.tv_job_title)); // no job handed over
		assertEquals("前台接待", text(job, R.id.tv_job_title));
		click(job, R.id.iv_jobdetails_share);
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_hotservice_qq).performClick();
		Intent send = next(job).getParcelableExtra(Intent.EXTRA_INTENT);
		// The QQ share wraps a text holding the job's html5/PositionView.html page.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("html5/PositionView.html"));

		click(job, R.id.btn_jobdetails_bacolor);
		PerfectResumeMessageActivity resumes = start(PerfectResumeMessageActivity.class, next(job));
		ListView mine = resumes.findViewById(R.id.xv_perfectresume_list);
		await(() -> rows(mine) == 1);
		// Picking the one resume sends the application and closes the list. The jobApply row for
		// job 12 later holds resume id "1".
		mine.performItemClick(null, 1, 0);
		await(resumes::isFinishing);

		click(job, R.id.iv_jobdetails_collect);
		// The collect tap is stored only by the time the screen is left, so the wait follows the
		// back tap.
		click(job, R.id.iv_jobdetails_left);
		await(() -> server.db.find("zwtJobCollect", "jId", 12) != null);
		JobDetailsActivity again = start(JobDetailsActivity.class, open);
		click(again, R.id.iv_jobdetails_collect);
		// On the reopened job screen, two more taps and leaving end with no collection row for job
		// 12.
		click(again, R.id.iv_jobdetails_collect);
		click(again, R.id.iv_jobdetails_left);
		await(() -> server.db.find("zwtJobCollect", "jId", 12) == null);
		Map<String, Object> sent = server.db.find("jobApply", "jId", 12);
		assertNotNull(sent);
		assertEquals("1", Db.text(sent.get("rId")));
	}

	PerfectResumeMessageActivity mine() {
		login();
		// The job_predeter extra is passed as "2", and the list waits for the user's single
		// resume.
		PerfectResumeMessageActivity mine = start(PerfectResumeMessageActivity.class, new Intent().putExtra("job_predeter", "2"));
		ListView list = mine.findViewById(R.id.xv_perfectresume_list);
		await(() -> rows(list) == 1);
		return mine;
	}

	@Test
	public void resumeIsCreatedWithAWorkExperienceAndAnEducation() throws Exception {
		PerfectResumeMessageActivity mine = mine();
		click(mine, R.id.btn_addressdress);
		PerfectPersonResumeActivity form = start(PerfectPersonResumeActivity.class, next(mine));
		type(form, R.id.et_prefectperson_name, "李华");
		type(form, R.id.et_prefectperson_nation, "汉族");
		type(form, R.id.et_prefectperson_certificate, "360781199205080024");
		// The birthday comes from the ID number's digits at index 6 to 13: 19920508 gives
		// 1992-05-08.
		assertEquals("1992-05-08", text(form, R.id.tv_prefect_agea));
		type(form, R.id.et_prefectperson_communist, "团员");
		type(form, R.id.et_prefectperson_cellphone, "13900000002");
		type(form, R.id.et_prefectperson_census, "江西瑞金");
		type(form, R.id.et_prefectperson_live, "瑞金市沙洲坝镇");
		click(form, R.id.ll_prefect_culture);
		// Confirming the education dialog as it opens picks 本科.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_up).performClick();
		assertEquals("本科", text(form, R.id.tv_prefect_schooling));

		click(form, R.id.btn_prefectperson_increased);
		Intent add = next(form);
		JobExperienceActivity exp = start(JobExperienceActivity.class, add);
		type(exp, R.id.et_job_companyname, "红都电力工程公司");
		type(exp, R.id.et_job_trade_position, "电工");
		// an end picked first is dropped by a later start that is not before it
		click(exp, R.id.tv_job_end_time);
		// The end date June 30, 2019 (month 5) is picked first. A start of January 1, 2020 is not
		// before it, so the end is cleared and no_year is toasted.
		pickDate(2019, 5, 30);
		click(exp, R.id.tv_job_start_time);
		pickDate(2020, 0, 1);
		assertEquals("", text(exp, R.id.tv_job_end_time));
		assertEquals(exp.getString(R.string.no_year), ShadowToast.getTextOfLatestToast());
		click(exp, R.id.tv_job_start_time);
		pickDate(2015, 6, 1);
		click(exp, R.id.tv_job_end_time);
		pickDate(2019, 5, 30);
		click(exp, R.id.btn_job_preview);
		// Preview returns the experience as the screen's result, which is passed back to the form,
		// so the work list then holds one entry.
		shadowOf(form).receiveResult(add, 0, shadowOf(exp).getResultIntent());
		assertEquals(1, ((ListView) form.findViewById(R.id.lv_prefect_work)).getAdapter().getCount());
		File gallery = new File(Environment.getExternalStorageDirectory(), "DCIM_me.png");
		// A 40 by 30 PNG is written where the album pick can read it.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(gallery));
		// A cancelled camera answer starts no crop screen. The album pick after it sets the head
		// photo.
		cameraAnswers(form, Activity.RESULT_CANCELED);
		assertNull("a cancelled photo is not cropped", shadowOf(form).getNextStartedActivity());
		pickFromAlbum(form, R.id.head_prefect_sculpture, Uri.fromFile(gallery));

		click(form, R.id.btn_prefect_refer);
		await(form::isFinishing);
		assertTrue("the picked photo stays", gallery.exists());
		Map<String, Object> saved = server.db.find("resume", "userName", "李华");
		// The uploaded photo is stored under an upload/ path, and the work time joins the two
		// dates with ~ as 2015-7-1~2019-6-30.
		assertTrue(((String) saved.get("pic")).startsWith("upload/"));
		assertEquals("本科", saved.get("educationalLevel"));
		assertEquals("1992-05-08", saved.get("birthday"));
		assertEquals("2015-7-1~2019-6-30", ((Map<?, ?>) ((List<?>) saved.get("wes")).get(0)).get("workTime"));
	}

	@Test
	public void resumeIsPreviewedEditedAndDeleted() {
		// Removing wes gives a resume with no work experiences, which preview and edit must still
		// open.
		row("resume", "rId", 1).remove("wes"); // a resume without work experiences
		PerfectResumeMessageActivity mine = mine();
		ListView list = mine.findViewById(R.id.xv_perfectresume_list);
		list.performItemClick(null, 1, 0);
		PreviewPersonalResume preview = start(PreviewPersonalResume.class, next(mine));
		// Height and weight show as decimals, 172.0 and 65.0.
		assertEquals("172.0", text(preview, R.id.et_personalheart_height));
		assertEquals("65.0", text(preview, R.id.et_personalheart_weight));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		// Long-press menu item 0 opens the resume in the form for editing, and item 1 deletes it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		PerfectPersonResumeActivity form = start(PerfectPersonResumeActivity.class, next(mine));
		assertEquals("张三", text(form, R.id.et_prefectperson_name));
		click(form, R.id.btn_prefectperson_increased);
		TWorkExperience work = new TWorkExperience();
		work.setCompanyName("红都电力工程公司");
		work.setWorkTime("2015-7-1~2019-6-30");
		// The experience screen is not run here. Its result is handed to the form directly, with a
		// TWorkExperience in the tWorkExperience extra.
		shadowOf(form).receiveResult(next(form), 0, new Intent().putExtra("tWorkExperience", work));
		assertEquals(1, ((ListView) form.findViewById(R.id.lv_prefect_work)).getAdapter().getCount());
		type(form, R.id.et_prefectperson_hope, "出纳");
		click(form, R.id.btn_prefect_refer);
		await(form::isFinishing);
		assertEquals("出纳", server.db.find("resume", "rId", 1).get("expectPosts"));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Deleting empties the list and removes resume 1 from server.db.
		await(() -> rows(list) == 0);
		assertNull(server.db.find("resume", "rId", 1));
	}
}
