/*
 * Drives the enterprise service hub under Robolectric against the same in-process server, checking
 * screens and server.db rows. The hub's tabs refill one shared list with floor contents, leases,
 * registrations or name pre-checks, and its buttons open the pre-check form and the enquiry
 * screen. Each test logs in first and then calls openHub, so the hub loads that user's data when
 * it is built.
 */
package com.cyrirex.ruijin.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.MainPictureDetailsActivity;
import com.cyrirex.ruijin.activity.ServiceAskActivity;
import com.cyrirex.ruijin.adapter.QCompanyNameAdapter;
import com.cyrirex.ruijin.domain.TQytCheckName;
import com.cyrirex.ruijin.domain.TQytCompanyRegist;
import com.cyrirex.ruijin.domain.TQytRen;
import com.cyrirex.ruijin.qcompany.QCompanyMainActivity;
import com.cyrirex.ruijin.qcompany.QCompanyNameDetailsActivity;

public class CompanyTest extends ServiceTestBase {

	private QCompanyMainActivity hub;
	/**
	 * This one list is reloaded by every tab of the hub.
	 */
	private ListView list;

	private void openHub() {
		hub = Robolectric.buildActivity(QCompanyMainActivity.class).setup().get();
		list = hub.findViewById(R.id.xv_qcompany_list);
	}

	@Test
	public void floorContentLeasesAndRegistrations() {
		login();
		openHub();
		awaitRows(list, 2);
		tapRow(list, 0);
		MainPictureDetailsActivity floor = next(hub, MainPictureDetailsActivity.class);
		assertEquals("创业大厦入驻企业", text(floor, R.id.tv_picture_title));

		hub.findViewById(R.id.tv_qcompany_lease).performClick();
		awaitRows(list, 2);
		TQytRen lease = (TQytRen) list.getItemAtPosition(1);
		assertEquals("13800000001", lease.getMobile());
		// a row's view reused for an unhandled lease shows no deal time
		QCompanyNameAdapter reused = new QCompanyNameAdapter(hub, Arrays.asList(copy(lease, "state", 1), copy(lease, "state", 0)));
		View row = reused.getView(1, reused.getView(0, null, list), list);
		assertEquals("", ((TextView) row.findViewById(R.id.tv_company_dealtime)).getText().toString());

		hub.findViewById(R.id.tv_qcompany_register).performClick();
		awaitRows(list, 1);
		assertEquals("瑞金红都科技有限公司", ((TQytCompanyRegist) list.getItemAtPosition(1)).getCompanyName());
	}

	@Test
	public void namePreCheckShownThenNewOneSentAndListed() {
		login();
		openHub();
		hub.findViewById(R.id.tv_qcompany_checkname).performClick();
		awaitRows(list, 1);
		tapRow(list, 0);
		QCompanyNameDetailsActivity shown = next(hub, QCompanyNameDetailsActivity.class);
		assertEquals("张三", text(shown, R.id.et_checkname_apply));
		// A shown pre-check lists its two names and locks the applicant field.
		assertEquals(2, ((ListView) shown.findViewById(R.id.lv_checkname_names)).getCount());
		assertFalse(shown.findViewById(R.id.et_checkname_apply).isEnabled());

		hub.findViewById(R.id.btn_qcompany_addname).performClick();
		// The intent that started the form is kept to build the form and later to answer the hub's
		// request.
		Intent add = Shadows.shadowOf(hub).getNextStartedActivity();
		QCompanyNameDetailsActivity form = Robolectric.buildActivity(QCompanyNameDetailsActivity.class, add).setup().get();
		type(form, R.id.et_checkname_apply, "张明");
		type(form, R.id.et_checkname_mobile, "13800000001");
		// Each name is added on its own, and the stored companyName ends every name with ";", so
		// two names give "A;B;".
		for (String name : new String[] { "瑞金1+1文化有限公司", "瑞金象湖网络有限公司" }) {
			type(form, R.id.et_checkname_newname, name);
			form.findViewById(R.id.btn_checkname_addname).performClick();
		}
		form.findViewById(R.id.btn_checkname_submit).performClick();
		await(form::isFinishing);
		// Index 0 is the pre-check the user already had, so the new one is index 1.
		List<Map<String, Object>> mine = server.db.where("qytCheckName", "userId", "1");
		assertEquals("瑞金1+1文化有限公司;瑞金象湖网络有限公司;", mine.get(1).get("companyName"));

		// Answering the hub with RESULT_OK makes it reload, and the new pre-check appears at
		// position 2.
		Shadows.shadowOf(hub).receiveResult(add, Activity.RESULT_OK, null);
		awaitRows(list, 2);
		assertEquals("张明", ((TQytCheckName) list.getItemAtPosition(2)).getApplyName());
	}

	@Test
	public void enquirySentAfterEmptyAndBadPhoneRefused() {
		login();
		openHub();
		hub.findViewById(R.id.tv_qcompany_ask).performClick();
		ServiceAskActivity ask = next(hub, ServiceAskActivity.class);
		await(() -> "企业服务咨询".equals(text(ask, R.id.tv_ebuilddetails_title)));
		// with no enquiry text on the server the form still opens, without a header
		synchronized (server.db) {
			// With qytSingleContent empty the enquiry screen still opens, with an empty title.
			server.db.table("qytSingleContent").clear();
		}
		ServiceAskActivity bare = start(ServiceAskActivity.class, new Intent());
		settle();
		assertEquals("", text(bare, R.id.tv_ebuilddetails_title));

		type(ask, R.id.et_name, "王五");
		ask.findViewById(R.id.btn_lease_submit).performClick();
		// A missing phone or text is refused before the number is checked.
		assertEquals("请检查信息是否录入完整", ShadowToast.getTextOfLatestToast());
		type(ask, R.id.et_tel, "12345");
		type(ask, R.id.et_content, "C++ 培训 100% & 场地租赁");
		ask.findViewById(R.id.btn_lease_submit).performClick();
		// A 5-digit number is refused and nothing reaches qytAsk.
		assertEquals("请检查号码是否正确", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.db.table("qytAsk").size());

		type(ask, R.id.et_tel, "13800000005");
		ask.findViewById(R.id.btn_lease_submit).performClick();
		await(ask::isFinishing);
		// The text with +, % and & is stored unchanged.
		assertEquals("C++ 培训 100% & 场地租赁", server.db.table("qytAsk").get(0).get("content"));
	}
}
