package com.cyrirex.ruijin.government;

import static com.cyrirex.ruijin.government.GovernmentTest.click;
import static com.cyrirex.ruijin.government.GovernmentTest.next;
import static com.cyrirex.ruijin.government.GovernmentTest.pickDate;
import static com.cyrirex.ruijin.government.GovernmentTest.rows;
import static com.cyrirex.ruijin.government.GovernmentTest.start;
import static com.cyrirex.ruijin.government.GovernmentTest.text;
import static com.cyrirex.ruijin.government.GovernmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.cyrirex.ruijin.AppTestBase;
import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.JobExperienceActivity;
import com.cyrirex.ruijin.activity.PerfectPersonResumeActivity;
import com.cyrirex.ruijin.activity.PerfectResumeMessageActivity;
import com.cyrirex.ruijin.activity.PreviewPersonalResume;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** My resumes: list, preview, create (with a work experience and the education picker), edit, delete. */
public class ResumeTest extends AppTestBase {

	PerfectResumeMessageActivity mine() {
		login();
		PerfectResumeMessageActivity mine = start(PerfectResumeMessageActivity.class, new Intent().putExtra("job_predeter", "2"));
		ListView list = mine.findViewById(R.id.xv_perfectresume_list);
		await(() -> rows(list) == 1);
		return mine;
	}

	@Test
	public void resumeIsCreatedWithAWorkExperienceAndAnEducation() {
		PerfectResumeMessageActivity mine = mine();
		click(mine, R.id.btn_addressdress);
		PerfectPersonResumeActivity form = start(PerfectPersonResumeActivity.class, next(mine));
		type(form, R.id.et_prefectperson_name, "李华");
		type(form, R.id.et_prefectperson_nation, "汉族");
		type(form, R.id.et_prefectperson_certificate, "360781199205080024");
		assertEquals("1992-05-08", text(form, R.id.tv_prefect_agea));
		type(form, R.id.et_prefectperson_communist, "团员");
		type(form, R.id.et_prefectperson_cellphone, "13900000002");
		type(form, R.id.et_prefectperson_census, "江西瑞金");
		type(form, R.id.et_prefectperson_live, "瑞金市沙洲坝镇");
		click(form, R.id.ll_prefect_culture);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_up).performClick();
		assertEquals("本科", text(form, R.id.tv_prefect_schooling));

		click(form, R.id.btn_prefectperson_increased);
		Intent add = next(form);
		JobExperienceActivity exp = start(JobExperienceActivity.class, add);
		type(exp, R.id.et_job_companyname, "红都电力工程公司");
		type(exp, R.id.et_job_trade_position, "电工");
		click(exp, R.id.tv_job_start_time);
		pickDate(2015, 6, 1);
		click(exp, R.id.tv_job_end_time);
		pickDate(2019, 5, 30);
		click(exp, R.id.btn_job_preview);
		shadowOf(form).receiveResult(add, 0, shadowOf(exp).getResultIntent());
		assertEquals(1, ((ListView) form.findViewById(R.id.lv_prefect_work)).getAdapter().getCount());

		click(form, R.id.btn_prefect_refer);
		await(form::isFinishing);
		Map<String, Object> saved = server.db.find("resume", "userName", "李华");
		assertEquals("本科", saved.get("educationalLevel"));
		assertEquals("1992-05-08", saved.get("birthday"));
		assertEquals("2015-7-1~2019-6-30", ((Map<?, ?>) ((List<?>) saved.get("wes")).get(0)).get("workTime"));
	}

	@Test
	public void resumeIsPreviewedEditedAndDeleted() {
		PerfectResumeMessageActivity mine = mine();
		ListView list = mine.findViewById(R.id.xv_perfectresume_list);
		list.performItemClick(null, 1, 0);
		PreviewPersonalResume preview = start(PreviewPersonalResume.class, next(mine));
		assertEquals("172.0", text(preview, R.id.et_personalheart_height));
		assertEquals("65.0", text(preview, R.id.et_personalheart_weight));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		PerfectPersonResumeActivity form = start(PerfectPersonResumeActivity.class, next(mine));
		assertEquals("张三", text(form, R.id.et_prefectperson_name));
		type(form, R.id.et_prefectperson_hope, "出纳");
		click(form, R.id.btn_prefect_refer);
		await(form::isFinishing);
		assertEquals("出纳", server.db.find("resume", "rId", 1).get("expectPosts"));

		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		await(() -> rows(list) == 0);
		assertNull(server.db.find("resume", "rId", 1));
	}
}
