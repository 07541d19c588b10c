/*
 * Drives the e-building hub under Robolectric: its banner, then the open-affairs, contact,
 * development, service and dynamic-news screens, then the consult form. It checks the rows each
 * screen shows and the advice row the consult leaves on the test server. Each test builds its own
 * hub, and the field only keeps the latest one. List rows are counted past one header row, so data
 * row 0 sits at adapter position 1.
 */
package com.cyrirex.ruijin.services;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.MainPictureDetailsActivity;
import com.cyrirex.ruijin.activity.OnLineConsultActivity;
import com.cyrirex.ruijin.domain.TDjContact;
import com.cyrirex.ruijin.domain.TDjPublicParty;
import com.cyrirex.ruijin.ebuilding.EBuildDevelopActivity;
import com.cyrirex.ruijin.ebuilding.EBuildDynamicActivity;
import com.cyrirex.ruijin.ebuilding.EBuildOpenActivity;
import com.cyrirex.ruijin.ebuilding.EBuildOpenWayActivity;
import com.cyrirex.ruijin.ebuilding.EBuildingActivity;

public class EBuildingTest extends ServiceTestBase {

	private EBuildingActivity hub;

	/**
	 * Reads adapter position index + 1 so that the header row is skipped, and casts the item to
	 * TDjPublicParty; a row of another type throws ClassCastException.
	 */
	private static String title(ListView list, int index) {
		return ((TDjPublicParty) list.getItemAtPosition(index + 1)).getTitle();
	}

	@Test
	public void bannerOpenServicesWaysDevelopmentAndDynamicNews() {
		hub = Robolectric.buildActivity(EBuildingActivity.class).setup().get();
		// The banner's first page is looked up below by view id 0, so the test first waits until
		// ll_eviewGroup holds its three children.
		await(() -> ((ViewGroup) hub.findViewById(R.id.ll_eviewGroup)).getChildCount() == 3);
		View banner = hub.findViewById(R.id.vp_emain_pager);
		// The height is the window width times 216/360 in integer arithmetic; a 720-pixel window,
		// for example, gives 720 * 216 / 360 = 432.
		assertEquals(hub.getWindowWidth() * 216 / 360, banner.getLayoutParams().height);
		banner.findViewById(0).performClick();
		assertEquals("党员先锋岗挂牌", text(next(hub, MainPictureDetailsActivity.class), R.id.tv_picture_title));

		EBuildOpenActivity open = open(hub, R.id.ll_ebuild_open, EBuildOpenActivity.class);
		ListView list = open.findViewById(R.id.xv_ebuild_list);
		awaitRows(list, 5);
		// Reporting an idle scroll makes the screen ask for its next page, which takes the list
		// from 5 to 6 rows.
		open.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		awaitRows(list, 6);
		tapRow(list, 5);
		assertEquals("第二季度党费已全部收缴。", text(next(open, MainPictureDetailsActivity.class), R.id.tv_picture_context));

		ListView ways = open(hub, R.id.ll_contact, EBuildOpenWayActivity.class).findViewById(R.id.xv_ebuild_list);
		awaitRows(ways, 2);
		// Position 2 is the second contact, because position 0 is the header.
		assertEquals("党务公开信箱", ((TDjContact) ways.getItemAtPosition(2)).getTitle());

		EBuildDevelopActivity develop = open(hub, R.id.ll_ebuild_develop, EBuildDevelopActivity.class);
		list = develop.findViewById(R.id.xv_ebuild_list);
		awaitRows(list, 2);
		assertEquals("党建发展", text(develop, R.id.tv_menu_centre));
		assertEquals("入党申请流程", title(list, 0));
		// The service entry opens the same EBuildDevelopActivity class with other rows, so only
		// the first title tells the two entries apart.
		list = open(hub, R.id.ll_ebuild_service, EBuildDevelopActivity.class).findViewById(R.id.xv_ebuild_list);
		awaitRows(list, 2);
		assertEquals("党员组织关系转接", title(list, 0));

		EBuildDynamicActivity dynamic = open(hub, R.id.ll_ebuild_dynamic, EBuildDynamicActivity.class);
		ViewGroup tabs = dynamic.findViewById(R.id.ll_ebuild_tabs);
		ListView news = dynamic.findViewById(R.id.xv_ebuild_list);
		awaitRows(news, 2);
		// a tab chosen before the last one's answer came back lists only its own rows
		tabs.getChildAt(1).performClick();
		tabs.getChildAt(0).performClick();
		// The test waits for at least two rows and then asserts exactly two, which shows that the
		// late answer for tab 1 added nothing to tab 0's list.
		await(() -> rows(news) >= 2);
		assertEquals(2, rows(news));
		tabs.getChildAt(1).performClick();
		awaitRows(news, 1);
		assertEquals("党员志愿者清扫街巷", title(news, 0));
		tapRow(news, 0);
		assertEquals("五十名党员参加清扫。", text(next(dynamic, MainPictureDetailsActivity.class), R.id.tv_picture_context));
	}

	@Test
	public void bannerLoopEndsWithTheScreen() {
		loopsEndWith(EBuildingActivity.class);
	}

	@Test
	public void consultSentAsEBuildingOpinion() {
		// The stored advice is looked up under userId "1", so the test logs in before the hub is
		// built.
		login();
		hub = Robolectric.buildActivity(EBuildingActivity.class).setup().get();
		OnLineConsultActivity consult = open(hub, R.id.ll_ebuild_consult, OnLineConsultActivity.class);
		((EditText) consult.findViewById(R.id.et_online_name)).setText("张明");
		((EditText) consult.findViewById(R.id.et_online_phone)).setText("13800000001");
		((EditText) consult.findViewById(R.id.et_online_context)).setText("支部活动室开放时间？");
		consult.findViewById(R.id.btn_online_submit).performClick();
		// Waiting for the consult screen to finish puts the database lookup after the submit has
		// been handled.
		await(consult::isFinishing);
		Map<String, Object> row = server.db.find("tb_djAdvice", "userId", "1");
		assertEquals("支部活动室开放时间？", row.get("content"));
	}
}
