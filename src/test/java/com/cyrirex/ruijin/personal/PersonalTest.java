/*
 * Drives the personal centre under Robolectric, logged in as user 1, and checks each action both
 * on screen and in the rows of server.db, the in-process server's tables. Every test starts from
 * the hub built in openHub and reaches the other screens through clicks whose started intents are
 * captured. The small helpers do the recurring steps: clicking and reading the next intent,
 * filling fields, counting list rows below the refresh header, confirming the latest alert,
 * reading a table's size under the db lock, and cycling an activity so it reloads. Adding a URL
 * key to server.down makes the next requests for it fail, as the net_faild toasts that follow
 * show, and clearing it lets them succeed again.
 */
package com.cyrirex.ruijin.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrirex.ruijin.AppTestBase;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.*;
import com.cyrirex.ruijin.alove.ALoveExerciseActivity;
import com.cyrirex.ruijin.convert.ConvertActivity;
import com.cyrirex.ruijin.convert.ConvertDetailActivity;
import com.cyrirex.ruijin.convert.ConvertListActivity;
import com.cyrirex.ruijin.adapter.MyInviteListAdapter;
import com.cyrirex.ruijin.domain.TJob;
import com.cyrirex.ruijin.domain.ZJob;
import com.cyrirex.ruijin.gpersonal.*;
import com.cyrirex.ruijin.server.Db;
import com.cyrirex.ruijin.service.UpdateAppService;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.wheelview.WheelView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The personal centre, every job reached from PersonalDetailsActivity, logged in as seed user 1. */
public class PersonalTest extends AppTestBase {
	/**
	 * Kept alongside the activity so restart can take the hub through its lifecycle again after a
	 * message is read.
	 */
	private ActivityController<PersonalDetailsActivity> hubCtl;
	private PersonalDetailsActivity hub;

	@Before
	public void openHub() {
		// The login must come before the hub is built, because setup() runs onCreate through
		// onResume and the hub shows the user's name and points from then on.
		login();
		hubCtl = Robolectric.buildActivity(PersonalDetailsActivity.class).setup();
		hub = hubCtl.get();
	}

	/**
	 * The shadow hands back the intent and drops it from its queue, so a second call gets the next
	 * started activity, or null once none is left.
	 */
	static Intent clicked(Activity from, int id) {
		from.findViewById(id).performClick();
		return shadowOf(from).getNextStartedActivity();
	}

	static void type(Dialog d, int id, String text) {
		((EditText) d.findViewById(id)).setText(text);
	}

	static ListView list(Activity a) {
		// Every "my" list screen here keeps its list under this one id, so a single lookup serves
		// all of them.
		return (ListView) a.findViewById(R.id.xv_my_xListView);
	}

	/** Data rows of a list with one refresh header. */
	static int rows(Activity a) {
		ListView l = list(a);
		// Returns -1 while no adapter is set, so an await on a count keeps waiting; otherwise one
		// is taken off for the header, so an adapter count of 11 gives 10 rows.
		return l.getAdapter() == null ? -1 : l.getAdapter().getCount() - 1;
	}

	static void confirm() {
		// Throws if no alert dialog has been shown; idling the main looper lets the work posted by
		// the click run before the caller checks anything.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	int count(String table) {
		// The size is read while holding the same server.db monitor that the table edits elsewhere
		// in these tests hold.
		synchronized (server.db) {
			return server.db.table(table).size();
		}
	}

	static void restart(ActivityController<?> c) {
		// Goes through onRestart, onStart and onResume as if the user came back to the screen, so
		// whatever those steps reload is shown afresh.
		c.pause().stop().restart().start().resume();
	}

	@Test
	public void centreShowsUserAndSignsInOnceADay() {
		// The unread figure arrives after setup returns, so it is awaited, not read at once; it
		// drops to 2 once a message has been read.
		await(() -> "3".equals(text(hub, R.id.tv_person_hong)));
		assertEquals("张明", text(hub, R.id.tv_personal_neckname));
		assertEquals("120.0", text(hub, R.id.tv_personal_integral));
		hub.findViewById(R.id.tv_person_sign).performClick();
		// Signing in adds 5 points, turning 120.0 into 125.
		await(() -> "125".equals(text(hub, R.id.tv_personal_integral)));
		assertEquals("签到成功!", ShadowToast.getTextOfLatestToast());
		// A second hub for the same user is refused the sign-in, and awardCount stays at 125, so
		// only one sign-in a day adds points.
		PersonalDetailsActivity again = Robolectric.buildActivity(PersonalDetailsActivity.class).setup().get();
		again.findViewById(R.id.tv_person_sign).performClick();
		await(() -> "您今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(125L, Db.asLong(row("user", "userId", 1).get("awardCount")));
		Intent exercise = clicked(hub, R.id.ll_person_exercise);
		assertEquals(ALoveExerciseActivity.class.getName(), exercise.getComponent().getClassName());
		assertEquals("myactivity", exercise.getStringExtra("exercise"));
	}

	@Test
	public void profileIsEditedWithPhotosAndABadIdNumberIsRefused() throws Exception {
		// The heart screen is built with the intent the hub's row started, so it gets that
		// intent's extras; the controller is kept for the restart at the end.
		ActivityController<PersonalHeartActivity> heartCtl = Robolectric.buildActivity(PersonalHeartActivity.class,
				clicked(hub, R.id.rl_personal_heart)).setup();
		PersonalHeartActivity heart = heartCtl.get();
		assertEquals("310101198503120011", text(heart, R.id.tv_personal_capacity));
		EditUserInfoActivity edit = open(heart, R.id.tv_menu_right, EditUserInfoActivity.class);
		type(edit, R.id.et_edituser_name, "张明明");
		edit.findViewById(R.id.et_edituser_sex).performClick();
		Dialog sex = ShadowDialog.getLatestDialog();
		View picker = sex.findViewById(R.id.ll_setmovment_pv);
		// A drag from y 50 to y 400 on the picker moves the sex choice; the result is read back
		// later as sex 1, shown as 男.
		long t = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 400, 0));
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 400, 0));
		sex.findViewById(R.id.tv_set_up).performClick();
		edit.findViewById(R.id.ll_edituser_age).performClick();
		Dialog age = ShadowDialog.getLatestDialog();
		((DatePicker) age.findViewById(R.id.dp_dialog_time)).updateDate(1986, 4, 5);
		age.findViewById(R.id.tv_age_accomplish).performClick();
		edit.findViewById(R.id.ll_edituser_selectcity).performClick();
		Dialog city = ShadowDialog.getLatestDialog();
		((WheelView) city.findViewById(R.id.wv_wheelcity_country)).setCurrentItem(1);
		city.findViewById(R.id.tv_city_accomplish).performClick();
		type(edit, R.id.et_edituser_address, "新罗区中山路1号");
		// A 14-digit ID number is refused with a toast and the screen stays open; the 18-digit one
		// typed next is accepted.
		type(edit, R.id.tv_edituser_capacity, "35080219860505");
		edit.findViewById(R.id.tv_menu_right).performClick();
		assertEquals(edit.getString(R.string.people_number_style_error), ShadowToast.getTextOfLatestToast());
		type(edit, R.id.tv_edituser_capacity, "350802198605050018");
		// avatar: album, then the crop's picture; ID photo: a picture from the user's gallery
		File gallery = new File(Environment.getExternalStorageDirectory(), "DCIM_id.png");
		// A 40 by 30 PNG in external storage serves as the picture the album returns; it must
		// still exist after saving.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(gallery));
		// a cancelled camera starts no crop; a crop that gives back no picture changes nothing
		// (the camera itself cannot start here: its file:// output is refused by this Android)
		edit.findViewById(R.id.head_edit_sculpture).performClick();
		// The first dialog is left with give_up, and the cancelled camera result that follows must
		// start no crop.
		ShadowDialog.getLatestDialog().findViewById(R.id.give_up).performClick();
		cameraAnswers(edit, Activity.RESULT_CANCELED);
		assertNull(shadowOf(edit).getNextStartedActivity());
		pickFromAlbum(edit, R.id.head_edit_sculpture, Uri.fromFile(gallery));
		// A crop that returns an intent with no "data" bitmap leaves the avatar unchanged.
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
		pickFromAlbum(edit, R.id.head_edit_sculpture, Uri.fromFile(gallery));
		Intent crop = shadowOf(edit).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		// This crop returns a 150 by 150 bitmap under "data", which becomes the avatar uploaded on
		// save.
		shadowOf(edit).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
		// The ID photo is picked without a crop step.
		pickFromAlbum(edit, R.id.iv_edituser_image, Uri.fromFile(gallery));
		edit.findViewById(R.id.tv_menu_right).performClick();
		// The save runs after the click returns, and the screen finishing marks its end.
		await(edit::isFinishing);
		Map<String, Object> user = row("user", "userId", 1);
		assertEquals("张明明", user.get("userName"));
		assertEquals(1L, Db.asLong(user.get("sex")));
		assertEquals("1986-5-5", user.get("birthday"));
		assertEquals("福建省 | 龙岩市 | 新罗区", user.get("address"));
		assertEquals("350802198605050018", user.get("idCards"));
		assertTrue(((String) user.get("pic")).startsWith("upload/"));
		assertTrue(((String) user.get("idCard")).startsWith("upload/"));
		assertTrue("the gallery photo stays", gallery.exists());
		// Restarting the heart screen makes it show the saved name and sex without being built
		// again.
		restart(heartCtl);
		await(() -> "张明明".equals(text(heart, R.id.tv_personal_nackname)));
		assertEquals("男", text(heart, R.id.tv_personal_sex));
	}

	@Test
	public void shippingAddressesAreAddedEditedAndDeleted() {
		PersonalHeartActivity heart = open(hub, R.id.rl_personal_heart, PersonalHeartActivity.class);
		AddressListActivity addresses = open(heart, R.id.btn_personalheart_manage, AddressListActivity.class);
		// The user starts with two saved addresses.
		await(() -> rows(addresses) == 2);
		addresses.findViewById(R.id.tv_menu_right).performClick();
		Dialog form = ShadowDialog.getLatestDialog();
		type(form, R.id.et_address_name, "张明");
		type(form, R.id.et_address_mobile, "1380000");
		type(form, R.id.et_address_city, "江西省 | 赣州市 | 瑞金市");
		type(form, R.id.et_address_street, "象湖镇");
		form.findViewById(R.id.tv_address_keep).performClick();
		// A 7-digit mobile is refused with please_phone and the form stays open, so the next
		// attempt uses the same dialog.
		assertEquals(addresses.getString(R.string.please_phone), ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_address_mobile, "13800000009");
		form.findViewById(R.id.tv_address_keep).performClick();
		await(() -> rows(addresses) == 3);
		// the first row is address 1
		list(addresses).getAdapter().getView(1, null, list(addresses)).findViewById(R.id.tv_address_edit).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		type(edit, R.id.et_address_street, "红都大道9号");
		edit.findViewById(R.id.tv_address_keep).performClick();
		// Only the street is changed, and the saved row for address 1 shows it.
		await(() -> "红都大道9号".equals(row("shoppingAddress", "saId", 1).get("street")));
		list(addresses).getAdapter().getView(1, null, list(addresses)).findViewById(R.id.tv_address_delete).performClick();
		// Deleting asks first, and nothing is removed until the positive button is pressed.
		confirm();
		await(() -> rows(addresses) == 2 && row("shoppingAddress", "saId", 1) == null);
	}

	@Test
	public void settingsChangePasswordFeedbackUpdateAndLogout() {
		SetUpActivity setup = open(hub, R.id.iv_menu_right, SetUpActivity.class);
		type(setup, R.id.et_setup_feedback, "希望增加夜间服务");
		setup.findViewById(R.id.btn_setup_feedback).performClick();
		// The feedback is written as one new row of the feedback table.
		await(() -> count("feedback") == 1);
		setup.findViewById(R.id.ll_setup_update).performClick();
		// The update check answers after the click, so the alert is awaited before it is
		// confirmed.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		confirm();
		assertEquals(UpdateAppService.class.getName(),
				shadowOf(setup.getApplication()).getNextStartedService().getComponent().getClassName());
		PersonRevisePasswordActivity password = open(setup, R.id.ll_setup_password, PersonRevisePasswordActivity.class);
		type(password, R.id.et_revise_oldpass, "000000");
		type(password, R.id.et_revise_newpass, "abcdef");
		type(password, R.id.et_revise_configpass, "abcdef");
		password.findViewById(R.id.tv_revise_submit).performClick();
		// A wrong old password is refused with a toast; the new and confirm fields keep their text
		// for the retry.
		await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(password, R.id.et_revise_oldpass, "123456");
		password.findViewById(R.id.tv_revise_submit).performClick();
		await(() -> "abcdef".equals(row("user", "userId", 1).get("passWord")));
		// Logging in again with the new password both proves the change and refills
		// GloableParams.user, and the remembered username is stored, so logout has both to clear.
		GloableParams.user = NetUtils.userLogin(setup, "13800000001", "abcdef").getRows();
		setup.getSharedPreferences("remuser", Context.MODE_PRIVATE).edit().putString("username", "13800000001").commit();
		setup.findViewById(R.id.btn_setup_logout).performClick();
		// Logout sets result code 1, clears the user and empties the remuser preferences.
		assertEquals(1, shadowOf(setup).getResultCode());
		assertNull(GloableParams.user);
		assertTrue(setup.getSharedPreferences("remuser", Context.MODE_PRIVATE).getAll().isEmpty());
		// The hub finishes itself when SetUpActivity answers with result code 1.
		shadowOf(hub).receiveResult(new Intent(hub, SetUpActivity.class), 1, null);
		assertTrue(hub.isFinishing());
	}

	@Test
	public void messagesAndConsultationsAreReadAndDeleted() {
		MyMessageListActivity messages = open(hub, R.id.rl_personal_mymessage, MyMessageListActivity.class);
		// User 1 has ten messages.
		await(() -> rows(messages) == 10);
		// Position 1 is the first data row, below the header.
		list(messages).performItemClick(null, 1, 0);
		MyMessageDetailsActivity message = next(messages, MyMessageDetailsActivity.class);
		assertEquals("系统通知12", text(message, R.id.tv_ebuilddetails_title));
		// Opening a message marks it seen on the server, which is why the hub's unread figure
		// falls from 3 to 2 after its restart.
		await(() -> Db.asLong(row("userMess", "mId", 12).get("isSee")) == 1);
		// An intent with no extras still opens the details, with an empty title.
		assertEquals("", text(start(MyMessageDetailsActivity.class, new Intent()), R.id.tv_ebuilddetails_title));
		restart(hubCtl);
		await(() -> "2".equals(text(hub, R.id.tv_person_hong)));
		// A long press at position 1 followed by confirm deletes message 12, leaving 9 rows.
		list(messages).getOnItemLongClickListener().onItemLongClick(list(messages), null, 1, 0);
		confirm();
		await(() -> row("userMess", "mId", 12) == null && rows(messages) == 9);

		// seed user 2 has a replied government consultation and an e-building one
		GloableParams.user = NetUtils.userLogin(hub, "13800000002", "654321").getRows();
		MyDiscussActivity advice = open(hub, R.id.rl_personal_consult, MyDiscussActivity.class);
		await(() -> rows(advice) == 2);
		list(advice).performItemClick(null, 2, 0);
		ConsultDetailsActivity reply = next(advice, ConsultDetailsActivity.class);
		assertEquals("身份证、房屋租赁合同和一寸照片两张。", text(reply, R.id.tv_mydiscuss_context));
		// Deleting the row at position 1 empties tb_djAdvice and leaves one row.
		list(advice).getOnItemLongClickListener().onItemLongClick(list(advice), null, 1, 0);
		confirm();
		await(() -> count("tb_djAdvice") == 0 && rows(advice) == 1);
	}

	@Test
	public void bookingsAreListedCancelledAndRated() {
		// a booking made in the government hall
		assertTrue(NetUtils.saveGovernmentOrder(hub, "张明", "13800000001", "", "1", "1", "2027-01-15", "0", "1").getSuccess());
		PredetermineClassifyActivity classify = open(hub, R.id.rl_personal_predetermine, PredetermineClassifyActivity.class);
		MyPredetermineActivity government = open(classify, R.id.ll_predeter_government, MyPredetermineActivity.class);
		// The booking made just before through NetUtils is the only one listed.
		await(() -> rows(government) == 1);
		list(government).performItemClick(null, 1, 0);
		MyPredetermineDetailsActivity details = next(government, MyPredetermineDetailsActivity.class);
		assertEquals("2027-01-15", text(details, R.id.tv_mypredeter_data));
		details.findViewById(R.id.tv_menu_right).performClick();
		// tv_menu_right on the details cancels the booking; the screen finishes and the
		// tb_zwtOrder row is gone.
		await(() -> details.isFinishing() && count("tb_zwtOrder") == 0);
		// a happy-life booking made with the old-people card this user holds
		assertTrue(NetUtils.saveOrder(hub, "王秀英", "501", "13900000501", "", "1", "2027-01-15", "0", "1").getSuccess());
		MyPredetermineActivity happy = open(classify, R.id.ll_predeter_happy, MyPredetermineActivity.class);
		await(() -> rows(happy) == 1);
		EnjoyCultureActivity culture = open(classify, R.id.ll_predetermint_culture, EnjoyCultureActivity.class);
		// The culture list has three bookings; the first cannot be rated and shows
		// personal_only_used instead.
		await(() -> rows(culture) == 3);
		list(culture).getOnItemLongClickListener().onItemLongClick(list(culture), null, 1, 0);
		assertEquals(culture.getString(R.string.personal_only_used), ShadowToast.getTextOfLatestToast());
		list(culture).getOnItemLongClickListener().onItemLongClick(list(culture), null, 2, 0);
		// A long press on the second row opens the rating screen for it.
		PublishDiscussActivity rate = next(culture, PublishDiscussActivity.class);
		rate.findViewById(R.id.rb_publish_satisfieds).performClick();
		rate.findViewById(R.id.btn_publish_submit).performClick();
		// rb_publish_satisfieds is stored as satisfaction 2 on order 1001.
		await(() -> Db.asLong(row("movieOrder", "oId", 1001).get("satisfaction")) == 2);
		// cancelling the booking of the full show gives its two tickets back and opens it again
		list(culture).performItemClick(null, 3, 0);
		MyPredetermineDetailsActivity show = next(culture, MyPredetermineDetailsActivity.class);
		assertEquals("2015-12-02 19:30:00", text(show, R.id.tv_mypredeter_time));
		show.findViewById(R.id.tv_menu_right).performClick();
		// The show goes from full back to two tickets left and state 0.
		await(() -> show.isFinishing() && Db.asLong(row("xwhShow", "cId", 2).get("leavIngCount")) == 2);
		assertEquals(0L, Db.asLong(row("xwhShow", "cId", 2).get("state")));
	}

	@Test
	public void resumesJobsInvitationsCollectionsAndEmployment() {
		ResumeMessageActivity resume = open(hub, R.id.rl_personal_resume, ResumeMessageActivity.class);
		// The applied and invited counts come after setup, so the first is awaited.
		await(() -> "2".equals(text(resume, R.id.tv_resume_position_count)));
		assertEquals("2", text(resume, R.id.tv_resume_invite_count));
		resume.findViewById(R.id.rl_resume_my).performClick();
		// rl_resume_my starts a screen with job_predeter set to "2".
		assertEquals("2", shadowOf(resume).getNextStartedActivity().getStringExtra("job_predeter"));
		PersonResumeApplyActivity applied = open(resume, R.id.rl_resume_position, PersonResumeApplyActivity.class);
		await(() -> rows(applied) == 2);
		list(applied).performItemClick(null, 1, 0);
		PersonJobDetails job = next(applied, PersonJobDetails.class);
		await(() -> "窗口办事员".equals(text(job, R.id.tv_job_position)));
		assertEquals("09:00-17:30", text(job, R.id.tv_job_time));
		PersonResumeInviteActivity invites = open(resume, R.id.rl_resume_invite, PersonResumeInviteActivity.class);
		await(() -> rows(invites) == 2);
		TJob invited = (TJob) list(invites).getItemAtPosition(1);
		// The two-row adapter holds the invite and a copy with a null pic; the check on
		// iv_invite_img when the second row reuses the first row's view expects null.
		assertNull(reusedPicture(new MyInviteListAdapter(invites, Arrays.asList(invited, copy(invited, "pic", null))),
				list(invites), R.id.iv_invite_img));
		list(invites).performItemClick(null, 1, 0);
		PersonInviteDetailsActivity invite = next(invites, PersonInviteDetailsActivity.class);
		assertEquals("2026-12-22", text(invite, R.id.tv_invite_date));

		PersonCollectActivity collect = open(hub, R.id.ll_person_collect, PersonCollectActivity.class);
		await(() -> rows(collect) == 2);
		list(collect).performItemClick(null, 1, 0);
		// Tapping a saved job passes its id, 102, as jobdetails.
		assertEquals("102", shadowOf(collect).getNextStartedActivity().getStringExtra("jobdetails"));
		swipe(list(collect), 1);
		// A sideways swipe on the row removes the collection both from the list and from
		// zwtJobCollect.
		await(() -> rows(collect) == 1 && row("zwtJobCollect", "key", "1_102") == null);

		PersonEmploymentActivity employ = open(hub, R.id.ll_person_employment, PersonEmploymentActivity.class);
		await(() -> rows(employ) == 1);
		list(employ).performItemClick(null, 1, 0);
		Intent show = shadowOf(employ).getNextStartedActivity();
		assertEquals("show", show.getStringExtra("job"));
		// An employment row opens in "show" mode with the ZJob, job 101, as a serializable extra.
		assertEquals(101, ((ZJob) show.getSerializableExtra("joblist")).jId);
	}

	@Test
	public void myJobListsAskAgainForAFailedPageAndCloseAFailedRefresh() {
		for (int i = 0; i < 10; i++) {
			// Ten more copies of user 1's application and invitation rows make 12 of each with the
			// two seeded ones, so the lists need a second page.
			server.db.insert("jobApply", "id", row("jobApply", "userId", 1));
			server.db.insert("jobInvite", "id", row("jobInvite", "userId", 1));
		}
		failedPageComesNext(start(PersonResumeApplyActivity.class, new Intent()), "user_resumelist_url");
		failedPageComesNext(start(PersonResumeInviteActivity.class, new Intent()), "user_resumeinvitelist_url");
		refreshReplacesOnlyOnSuccess(list(start(PersonCollectActivity.class, new Intent())), "goverment_collectlist_url");
		refreshReplacesOnlyOnSuccess(list(start(PersonEmploymentActivity.class, new Intent())), "goverment_employlist_url");
	}

	/** A second page that fails is asked for again at the next stop at the bottom (12 rows in all). */
	private void failedPageComesNext(Activity screen, String url) {
		await(() -> rows(screen) == 10);
		// Clearing old toasts keeps an earlier net_faild toast from satisfying the wait.
		ShadowToast.reset();
		server.down.add(url);
		scrollToEnd(list(screen));
		awaitToast(screen.getString(R.string.net_faild));
		// After the failed page the next scroll to the end must ask for it again, bringing the 10
		// rows to 12.
		server.down.clear();
		scrollToEnd(list(screen));
		await(() -> rows(screen) == 12);
		// The refresh check runs on the same screen and list after paging.
		refreshReplacesOnlyOnSuccess(list(screen), url);
	}

	/** Swipes the list row at position across the list. */
	static void swipe(ListView list, int position) {
		// The list is laid out at 480 by 800 by hand so its children exist and have positions to
		// touch.
		list.layout(0, 0, 480, 800);
		// Child views are indexed from the first visible row, not from the adapter's start.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// Touching the vertical middle keeps the whole swipe inside the chosen row.
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The finger goes from x 20 to x 400 in three steps over 150 ms on one y, a sideways
		// swipe.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 400, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 400, y, 0));
	}

	@Test
	public void pointsGoodsAreExchangedUntilPointsRunShort() {
		ConvertActivity shop = open(hub, R.id.ll_convert, ConvertActivity.class);
		ListView goods = ptr(shop);
		// At least six goods must load before the first and fourth can be exchanged.
		await(() -> goods.getAdapter() != null && goods.getAdapter().getCount() >= 6);
		exchange(goods, 0);
		// The dialog after an exchange has a commit button and no cancel button, which tells it
		// apart from the confirm dialog.
		await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit) != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) == null);
		// The first exchange brings awardCount down to 70.
		assertEquals(70L, Db.asLong(row("user", "userId", 1).get("awardCount")));
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
		exchange(goods, 3);
		// The fourth item costs more than the points left and is refused with a toast.
		await(() -> "积分不足，无法兑换".equals(ShadowToast.getTextOfLatestToast()));
		// an exchange elsewhere, or a pull from the top, empties the goods at once, and the list is told
		server.down.add("convert_list_url");
		shop.sendBroadcast(new Intent(ConvertActivity.REFRESH_ACTION));
		ShadowLooper.idleMainLooper();
		// The goods are emptied and the list told so before the failed reload returns.
		assertTrue(knowsItsRows(goods));
		settle();
		server.down.clear();
		PullToRefreshListView pull = shop.findViewById(R.id.list_view);
		pull(pull, PullToRefreshBase.Mode.PULL_FROM_START);
		// A pull from the top with the server up fills the goods again.
		await(() -> goods.getAdapter().getCount() >= 6);
		server.down.add("convert_list_url");
		pull(pull, PullToRefreshBase.Mode.PULL_FROM_START);
		// A failed pull empties the goods at once as well.
		assertTrue(knowsItsRows(goods));
		settle();
		server.down.clear();
		ConvertListActivity records = open(shop, R.id.tv_menu_right_second, ConvertListActivity.class);
		ListView list = ptr(records);
		// The records screen lists at least three exchanges.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
		open(shop, R.id.tv_menu_right, ConvertDetailActivity.class);
		// rules with no text on the server leave the page empty
		synchronized (server.db) {
			// The rules table is emptied under the server.db lock; a rules page then opened must
			// load without throwing.
			server.db.table("convertRule").clear();
		}
		start(ConvertDetailActivity.class, new Intent());
		settle();
	}

	static ListView ptr(Activity a) {
		// The pull-to-refresh view wraps the real ListView, whose header count exchange has to
		// allow for.
		return ((PullToRefreshListView) a.findViewById(R.id.list_view)).getRefreshableView();
	}

	/** Taps "exchange" on a goods row (its position among the data rows) and confirms. */
	static void exchange(ListView goods, int index) {
		int headers = goods.getHeaderViewsCount();
		// Data index plus header count gives the adapter position, so with one header index 3 is
		// position 4; the second tv_commit confirms the exchange.
		goods.getAdapter().getView(index + headers, null, goods).findViewById(R.id.tv_commit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
	}
}
