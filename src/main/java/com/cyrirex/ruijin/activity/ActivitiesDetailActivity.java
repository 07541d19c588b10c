/*
 * Shows one photo-contest activity passed in through the "activitys" extra and switches its
 * sections by refState. The state decides which requests run: state 1 opens the sign-up form, and
 * state 2 loads the candidate list and the user's remaining votes. Sign-up collects a trimmed
 * description and up to five picked or captured image files in works, then runs two calls in a row
 * on a background thread. A vote refreshes both the list and the remaining-vote count when the
 * server accepts it. The data requests and the vote and sign-up actions read the logged-in user
 * from GloableParams.user and stop early, or show a prompt, when it is null.
 */
package com.cyrirex.ruijin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.CandidateListAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.TSspActive;
import com.cyrirex.ruijin.utils.BitmapUtils;
import com.cyrirex.ruijin.utils.DensityUtil;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.utils.PhotoUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 随手拍活动详情 ("activitys" TSspActive). By refState: 1 sign up with works (description and up to 5
 * photos), 2 vote for a candidate, 2 and 3 see the results.
 */
public class ActivitiesDetailActivity extends BasicActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
	 * a camera capture from a gallery pick.
	 */
	private final int CAMERA = 1;
	private final int IMAGE_CODE = 2;
	private ImageView iv_menu_left, iv_menu_right, img_activity_detail_pic, iv_activity_works_add;
	private TextView tv_menu_centre, tv_activity_detail_title, tv_activity_detail_state,
			tv_activity_detail_desc, tv_activity_votes_left;
	private LinearLayout ll_activity_signup, ll_activity_vote, ll_activity_works_pics;
	private EditText et_activity_works;
	private Button btn_activity_signup, btn_activity_result;
	private ListView lv_activity_candidates;
	private CandidateListAdapter adapter;
	/**
	 * Read once in initView; fillData, every request and the results screen all use it, so a
	 * missing extra fails on first use.
	 */
	private TSspActive active;
	/**
	 * Image files picked for the sign-up, in the order added; addWork caps it at five, and a
	 * successful sign-up clears it together with the thumbnails.
	 */
	private List<File> works = new ArrayList<File>();

	@Override
	protected void initView() {
		setContentView(R.layout.activity_activities_detail);
		active = (TSspActive) getIntent().getSerializableExtra("activitys");
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		img_activity_detail_pic = (ImageView) findViewById(R.id.img_activity_detail_pic);
		tv_activity_detail_title = (TextView) findViewById(R.id.tv_activity_detail_title);
		tv_activity_detail_state = (TextView) findViewById(R.id.tv_activity_detail_state);
		tv_activity_detail_desc = (TextView) findViewById(R.id.tv_activity_detail_desc);
		ll_activity_signup = (LinearLayout) findViewById(R.id.ll_activity_signup);
		et_activity_works = (EditText) findViewById(R.id.et_activity_works);
		ll_activity_works_pics = (LinearLayout) findViewById(R.id.ll_activity_works_pics);
		iv_activity_works_add = (ImageView) findViewById(R.id.iv_activity_works_add);
		btn_activity_signup = (Button) findViewById(R.id.btn_activity_signup);
		ll_activity_vote = (LinearLayout) findViewById(R.id.ll_activity_vote);
		tv_activity_votes_left = (TextView) findViewById(R.id.tv_activity_votes_left);
		lv_activity_candidates = (ListView) findViewById(R.id.lv_activity_candidates);
		btn_activity_result = (Button) findViewById(R.id.btn_activity_result);

		iv_menu_left.setImageResource(R.drawable.top_icon_l);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setText(R.string.ssp_activity_detail);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		iv_activity_works_add.setOnClickListener(this);
		btn_activity_signup.setOnClickListener(this);
		btn_activity_result.setOnClickListener(this);
		lv_activity_candidates.setOnItemClickListener(this);
	}

	@Override
	protected void fillData() {
		tv_activity_detail_title.setText(active.getTitle());
		tv_activity_detail_desc.setText(active.getDesction());
		// With no picture, the image view keeps whatever the layout gives it.
		if (active.getPic() != null) {
			ImageLoader.getInstance().displayImage(getString(R.string.image_url) + active.getPic(),
					img_activity_detail_pic, options);
		}
		// 活动状态 0未开始，1进行中，2比赛，3已结束
		int[] states = { R.string.activity_notstart, R.string.activity_carryon, R.string.activity_compare,
				R.string.activity_end };
		// The guard keeps an unknown state from indexing past the array; for example refState 2
		// shows activity_compare, while 7 leaves the state text as the layout set it.
		if (active.getRefState() >= 0 && active.getRefState() < states.length) {
			tv_activity_detail_state.setText(states[active.getRefState()]);
		}
		// Sign-up only while running (1), voting only in state 2, and results from 2 on; refState
		// 0 therefore shows only the title, the state and the description.
		ll_activity_signup.setVisibility(active.getRefState() == 1 ? View.VISIBLE : View.GONE);
		ll_activity_vote.setVisibility(active.getRefState() == 2 ? View.VISIBLE : View.GONE);
		btn_activity_result.setVisibility(active.getRefState() >= 2 ? View.VISIBLE : View.GONE);
		// The candidate list and the vote count are fetched only when voting is open, so the list
		// stays empty in the other states.
		if (active.getRefState() == 2) {
			loadCandidates();
			loadVoteSize();
		}
	}

	private void loadCandidates() {
		new AsyncTask<String, Integer, CommonListJson<TSspActive>>() {
			@Override
			protected CommonListJson<TSspActive> doInBackground(String... params) {
				// Asks for page "1" with up to 50 rows; more candidates than that are not shown.
				return NetUtils.activityVoteresult(ActivitiesDetailActivity.this, params[0], "1", "50", "1");
			}

			@Override
			protected void onPostExecute(CommonListJson<TSspActive> result) {
				// A null result means the request failed; a non-null result without success leaves
				// the list as it was, with no message.
				if (result == null) {
					showToast(R.string.net_faild);
				} else if (result.getSuccess()) {
					// A new adapter is built on every load, so after a vote the list shows fresh
					// counts rather than patched rows.
					adapter = new CandidateListAdapter(ActivitiesDetailActivity.this, result.getRows());
					lv_activity_candidates.setAdapter(adapter);
				}
			}
		}.execute(active.getaId() + "");
	}

	private void loadVoteSize() {
		// A guest gets a prompt in place of the count, and no request is made.
		if (GloableParams.user == null) {
			tv_activity_votes_left.setText(R.string.ssp_vote_login);
			return;
		}
		new AsyncTask<String, Integer, CommonJson<TSspActive>>() {
			@Override
			protected CommonJson<TSspActive> doInBackground(String... params) {
				return NetUtils.voteSize(ActivitiesDetailActivity.this, params[0], params[1]);
			}

			@Override
			protected void onPostExecute(CommonJson<TSspActive> result) {
				// The text is only replaced on success, so a failed refresh keeps the last known
				// count.
				if (result != null && result.getSuccess()) {
					tv_activity_votes_left.setText(getString(R.string.ssp_votes_left, result.getRows().getLeftCount()));
				}
			}
		}.execute(active.getaId() + "", GloableParams.user.getUserId());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Voting needs a logged-in user; the login dialog is shown instead of sending anything.
		if (GloableParams.user == null) {
			DialogUtil.createUserLoginDialog(this, R.string.sui_must_login);
			return;
		}
		// Sends the candidate's vId, the user id and the activity id; items exist only after
		// loadCandidates has set the adapter, so adapter is non-null whenever a row can be
		// clicked.
		new AsyncTask<String, Integer, CommonJson<TSspActive>>() {
			@Override
			protected CommonJson<TSspActive> doInBackground(String... params) {
				return NetUtils.exposeVote(ActivitiesDetailActivity.this, params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(CommonJson<TSspActive> result) {
				if (result == null) {
					showToast(R.string.net_faild);
					return;
				}
				// The server's message is shown for both an accepted and a refused vote.
				showToast(result.getMessage());
				if (result.getSuccess()) {
					// Both reloads run so that the candidate totals and the remaining-vote count
					// match the vote just cast.
					loadCandidates();
					loadVoteSize();
				}
			}
		}.execute(adapter.getItem(position).getvId() + "", GloableParams.user.getUserId(), active.getaId() + "");
	}

	private void signUp() {
		// Checks run in order—login, then a non-empty trimmed description, then at least one
		// image—and the first failure shows its toast and stops.
		if (GloableParams.user == null) {
			DialogUtil.createUserLoginDialog(this, R.string.sui_must_login);
			return;
		}
		final String desction = et_activity_works.getText().toString().trim();
		if (TextUtils.isEmpty(desction)) {
			showToast(R.string.please_enter_table);
			return;
		}
		if (works.size() == 0) {
			showToast(R.string.ssp_works_empty);
			return;
		}
		new AsyncTask<String, Integer, CommonJson<TSspActive>>() {
			@Override
			protected void onPreExecute() {
				// The progress dialog stays up through both background calls and is dismissed in
				// onPostExecute whatever the outcome.
				pd.setMessage(getString(R.string.data_loading));
				pd.show();
			}

			@Override
			protected CommonJson<TSspActive> doInBackground(String... params) {
				// 先判断当前登录用户是否已经报过名了
				CommonJson<TSspActive> check = NetUtils.uploadWorks(ActivitiesDetailActivity.this, params[0], params[1]);
				// If the first call fails or is refused, its own result is returned, so
				// onPostExecute shows that message and the upload is never attempted.
				if (check == null || !check.getSuccess()) {
					return check;
				}
				// Uploads the collected files together with the description captured before the
				// task started.
				return NetUtils.upSuiActivityInfo(ActivitiesDetailActivity.this, params[0], works, desction, params[1]);
			}

			@Override
			protected void onPostExecute(CommonJson<TSspActive> result) {
				// Dismissed first so that every branch below, null result included, removes the
				// dialog.
				pd.dismiss();
				if (result == null) {
					showToast(R.string.net_faild);
					return;
				}
				showToast(result.getMessage());
				if (result.getSuccess()) {
					// On success the form is reset and the sign-up section hidden, so the same
					// works cannot be sent again from this screen.
					works.clear();
					ll_activity_works_pics.removeAllViews();
					et_activity_works.setText("");
					ll_activity_signup.setVisibility(View.GONE);
				}
			}
		}.execute(active.getaId() + "", GloableParams.user.getUserId());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		case R.id.iv_activity_works_add:
			// The first entry of R.array.select opens the camera; any other entry opens a picker
			// for any image type.
			new AlertDialog.Builder(this).setItems(R.array.select, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
					} else {
						Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
						intent.setType("image/*");
						startActivityForResult(intent, IMAGE_CODE);
					}
				}
			}).show();
			break;
		case R.id.btn_activity_signup:
			signUp();
			break;
		case R.id.btn_activity_result:
			Intent intent = new Intent(this, RatingResultActivity.class);
			// The results screen receives the same activity object under the same extra key.
			intent.putExtra("activitys", active);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A camera result is used only when it is RESULT_OK and carries data; PhotoUtils turns it
		// into a file and hands it back through the callback.
		if (requestCode == CAMERA && resultCode == Activity.RESULT_OK && data != null) {
			PhotoUtils.getPhoto(this, data, new PhotoUtils.onGetPicListener() {
				public void onGetPicFinish(File imageFile) {
					addWork(imageFile);
				}
			});
		} else if (requestCode == IMAGE_CODE && data != null) {
			addWork(new File(BitmapUtils.getInstance().getPath(this, data.getData())));
		}
	}

	private void addWork(File pic) {
		// The count is checked before adding, so a sixth image is refused with a toast and works
		// keeps five entries.
		if (works.size() >= 5) {
			showToast(R.string.sui_upload);
			return;
		}
		works.add(pic);
		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(BitmapUtils.getInstance().reSizeBitmap(this, pic));
		// Each thumbnail is a 50dp square converted to pixels for the screen density, with the
		// image stretched to fill it.
		int size = DensityUtil.dip2px(this, 50);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		ll_activity_works_pics.addView(imageView);
	}
}
