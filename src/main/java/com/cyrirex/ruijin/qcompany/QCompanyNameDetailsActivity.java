/*
 * A company-name pre-check form that is either shown read-only from a passed TQytCheckName or
 * filled in and sent to NetUtils.saveCompanyName. The candidate names are kept in two places that
 * must stay in step: nameList, which backs the list view, and the static names and i pair, which
 * submit validates and sends. fillData clears the statics each time the screen opens, because they
 * outlive the activity. In "show" mode it also fills the fields from the record and locks the
 * form. After a successful send, RESULT_OK tells the caller to reload.
 */
package com.cyrirex.ruijin.qcompany;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.adapter.CopyOfQCompanyUpdateNAmesAdapter;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TQytCheckName;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 企业名称预审: "sign" "show" shows the pre-check put as "checkname" with its names; "add" fills a new
 * one and sends it. The names list is edited by CopyOfQCompanyUpdateNAmesAdapter, which keeps
 * names ("A;B;") and their count i up to date.
 */
public class QCompanyNameDetailsActivity extends BasicActivity implements View.OnClickListener {

	/**
	 * The candidate names, each followed by ";".
	 */
	public static String names = "";
	/**
	 * How many candidate names there are.
	 */
	public static int i = 0;
	/**
	 * Checked against i before each add: once i reaches 5, a sixth name is refused with a toast.
	 */
	private static final int MAX_NAMES = 5;

	private ImageView iv_menu_left;
	private ImageView iv_menu_right;
	private TextView tv_menu_centre;
	private EditText et_checkname_apply, et_checkname_mobile, et_checkname_fund, et_checkname_place,
			et_checkname_scope, et_checkname_investors, et_checkname_newname;
	private RadioButton rb_checkname_man, rb_checkname_woman;
	private CheckBox cb_checkname_before;
	private LinearLayout ll_checkname_add;
	private Button btn_checkname_submit;
	private NoScrollListView lv_checkname_names;
	/**
	 * Holds the split record names in "show" mode and the names added with the button otherwise;
	 * the list adapter displays it.
	 */
	private List<String> nameList = new ArrayList<String>();
	private CopyOfQCompanyUpdateNAmesAdapter adapter;
	/**
	 * Only "show" is tested in this class, so any other value, "add" included, leaves the form
	 * editable here.
	 */
	private String sign;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_qcompanyname);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		et_checkname_apply = (EditText) findViewById(R.id.et_checkname_apply);
		et_checkname_mobile = (EditText) findViewById(R.id.et_checkname_mobile);
		et_checkname_fund = (EditText) findViewById(R.id.et_checkname_fund);
		et_checkname_place = (EditText) findViewById(R.id.et_checkname_place);
		et_checkname_scope = (EditText) findViewById(R.id.et_checkname_scope);
		et_checkname_investors = (EditText) findViewById(R.id.et_checkname_investors);
		et_checkname_newname = (EditText) findViewById(R.id.et_checkname_newname);
		rb_checkname_man = (RadioButton) findViewById(R.id.rb_checkname_man);
		rb_checkname_woman = (RadioButton) findViewById(R.id.rb_checkname_woman);
		cb_checkname_before = (CheckBox) findViewById(R.id.cb_checkname_before);
		ll_checkname_add = (LinearLayout) findViewById(R.id.ll_checkname_add);
		btn_checkname_submit = (Button) findViewById(R.id.btn_checkname_submit);
		lv_checkname_names = (NoScrollListView) findViewById(R.id.lv_checkname_names);
		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		tv_menu_centre.setText(R.string.qcompany_checkname);
		iv_menu_right.setVisibility(View.GONE);
		sign = getIntent().getStringExtra("sign");
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		findViewById(R.id.btn_checkname_addname).setOnClickListener(this);
		btn_checkname_submit.setOnClickListener(this);
	}

	@Override
	protected void fillData() {
		// The statics survive from one form to the next, so without this reset the names of an
		// earlier form would be counted and sent with this one.
		names = "";
		i = 0;
		if ("show".equals(sign)) {
			TQytCheckName checkName = (TQytCheckName) getIntent().getSerializableExtra("checkname");
			et_checkname_apply.setText(checkName.getApplyName());
			et_checkname_mobile.setText(checkName.getMobile());
			et_checkname_fund.setText(checkName.getFund());
			et_checkname_place.setText(checkName.getRegistPlace());
			et_checkname_scope.setText(checkName.getBusinesScope());
			et_checkname_investors.setText(checkName.getInvestors());
			// Sex "1" checks the woman button. Any other value only unchecks it, which leaves the
			// man button in its layout state.
			rb_checkname_woman.setChecked("1".equals(checkName.getSex()));
			cb_checkname_before.setChecked("1".equals(checkName.getIsBefore()));
			// Splitting "A;B;" gives ["A", "B"], because split drops trailing empty strings. In
			// show mode only nameList is filled, and names and i stay empty.
			nameList.addAll(Arrays.asList(checkName.getCompanyName().split(";")));
			setReadOnly();
		}
		// The adapter is built after nameList is filled. The add button calls notifyDataSetChanged
		// on this same adapter after each append.
		adapter = new CopyOfQCompanyUpdateNAmesAdapter(this, nameList, sign);
		lv_checkname_names.setAdapter(adapter);
	}

	/**
	 * A pre-check already sent is only shown: nothing can be edited, added or sent.
	 */
	private void setReadOnly() {
		View[] fields = { et_checkname_apply, et_checkname_mobile, et_checkname_fund, et_checkname_place,
				et_checkname_scope, et_checkname_investors, rb_checkname_man, rb_checkname_woman, cb_checkname_before };
		for (View field : fields) {
			// Disabled fields keep their values visible while refusing edits; the new-name row and
			// the submit button are hidden instead.
			field.setEnabled(false);
		}
		ll_checkname_add.setVisibility(View.GONE);
		btn_checkname_submit.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.btn_checkname_addname:
			// The text is trimmed, so a name made only of spaces counts as empty.
			String name = et_checkname_newname.getText().toString().trim();
			if (MyTextUtils.isEmpty(name)) {
				showToast(R.string.must_not_null);
			} else if (i >= MAX_NAMES) {
				showToast(R.string.qcompany_names_full);
			} else {
				// All three stores change together: nameList for display, names for sending, and i
				// for the cap. For example, adding A and then B makes names "A;B;" and i 2.
				nameList.add(name);
				names = names + name + ";";
				i++;
				et_checkname_newname.setText("");
				adapter.notifyDataSetChanged();
			}
			break;
		case R.id.btn_checkname_submit:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks the required fields and the mobile format on the UI thread before any network call.
	 * GloableParams.user must be set, which QCompanyMainActivity ensures before it opens the add
	 * form.
	 */
	private void submit() {
		String apply = et_checkname_apply.getText().toString().trim();
		String mobile = et_checkname_mobile.getText().toString().trim();
		// names, not nameList, is checked here, so only names added with the button count toward
		// the required list.
		if (MyTextUtils.isEmpty(apply, mobile, names)) {
			showToast(R.string.must_not_null);
			return;
		}
		if (!MyTextUtils.isMobileNO(mobile)) {
			showToast(R.string.qcompany_bad_mobile);
			return;
		}
		// The execute arguments are positional: 0 is the user id, 1 the applicant, 2 the sex ("1"
		// for woman, else "0"), 3 the mobile, 4 the joined names, 5 to 8 fund, place, scope and
		// investors, and 9 isBefore as "1" or "0". doInBackground forwards them in that order.
		new AsyncTask<String, Integer, CommonListJson<TQytCheckName>>() {

			@Override
			protected void onPreExecute() {
				pd.setMessage(getString(R.string.data_upload));
				pd.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonListJson<TQytCheckName> result) {
				// The progress dialog closes whatever the outcome. Only a successful answer sets
				// RESULT_OK and closes the form; otherwise the entered data stays on screen.
				pd.dismiss();
				if (result == null) {
					showToast(R.string.net_faild);
				} else {
					showToast(result.getMessage());
					if (result.getSuccess()) {
						setResult(RESULT_OK);
						finish();
					}
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonListJson<TQytCheckName> doInBackground(String... params) {
				return NetUtils.saveCompanyName(QCompanyNameDetailsActivity.this, params[0], params[1], params[2],
						params[3], params[4], params[5], params[6], params[7], params[8], params[9]);
			}
		}.execute(GloableParams.user.getUserId(), apply, rb_checkname_woman.isChecked() ? "1" : "0", mobile, names,
				et_checkname_fund.getText().toString().trim(), et_checkname_place.getText().toString().trim(),
				et_checkname_scope.getText().toString().trim(), et_checkname_investors.getText().toString().trim(),
				cb_checkname_before.isChecked() ? "1" : "0");
	}
}
