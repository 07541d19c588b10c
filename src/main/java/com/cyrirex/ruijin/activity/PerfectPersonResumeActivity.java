/*
 * Lets the user create or edit a personal resume, then preview it or submit it to the server.
 * initView takes an optional TResume from the intent extras, fillData copies it into the form, and
 * the work-experience list lives in the static resume field, which the job-experience screen's
 * result and the static viewHandler both refresh. The avatar comes from the album or from the
 * camera followed by a crop screen, and education level comes from a picker dialog. Save checks
 * the ID number and required fields in getCurrenResume, then uploads through
 * NetUtils.addUserResume in an AsyncTask; preview builds a separate unchecked copy in addInfo.
 */
package com.cyrirex.ruijin.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.WorkThroughAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TResume;
import com.cyrirex.ruijin.domain.TWorkExperience;
import com.cyrirex.ruijin.utils.BitmapUtils;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.CircularImage;
import com.cyrirex.ruijin.view.PickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each form control, the menu-left icon and the avatar route their clicks to onClick, which
 * dispatches on the view id.
 */
public class PerfectPersonResumeActivity extends BasicActivity implements
		View.OnClickListener {
	private Button give_up, carema, album;
	private Uri uri;
	/**
	 * Request code for JobExperienceActivity; the two image codes below are likewise request
	 * codes, matched against requestCode in onActivityResult.
	 */
	private static final int ADD_JOBEXPERIENCE = 0x00;
	protected static final int ACTION_IMAGE_PICK = 1;
	protected static final int ACTION_IMAGE_CAPTURE = 2;
	/**
	 * Unlike the request codes, this value is compared against resultCode, so it marks a finished
	 * crop whatever request produced it.
	 */
	public static final int CUT_AVATAR_FINISH = 0xde;
	private Intent intent;
	private Button btn_prefect_refer, btn_prefectperson_preview;
	private CircularImage head_prefect_sculpture;
	private TextView tv_set_up,tv_prefect_schooling;
	/**
	 * Work experiences on screen; static and shared, set to null when the screen is left through
	 * back or the menu icon, and replaced by the loaded resume's own list in fillData, so adding
	 * an entry also changes that resume's list.
	 */
	public static List<TWorkExperience> resume = new ArrayList<>();
	private ListView lv_prefect_work;
	private WorkThroughAdapter adapter;
	/**
	 * Static so other code can post PERSON_INT to refresh the work list; it is assigned in
	 * setListener and uses whatever adapter exists at that time.
	 */
	public static Handler viewHandler;
	public static int PERSON_INT = 0x01;
	private PickerView ll_setmovment_pv;
	/**
	 * Current picker choice; its initial value is the same string as the fourth entry of the
	 * education list in getEducational.
	 */
	private String select = "\u672c\u79d1";
	private RadioGroup rg_prefect_sex;
	private EditText et_prefectperson_name, et_prefectperson_nation,et_prefectperson_certificate,et_prefectperson_communist,et_prefectperson_code,et_personalheart_height,et_personalheart_weight,et_prefectperson_other,et_prefectperson_cellphone,et_personalheart_seeing,et_personalheart_heart,et_prefectperson_hope,et_prefectperson_census,et_prefectperson_live;
	private TextView btn_prefectperson_increased,tv_prefect_agea;
	private LinearLayout ll_prefect_culture;
	private Bitmap bitmap;
	private File userPic;
	private TResume tResume;
	private ImageView iv_menu_left, iv_menu_right;
	private TextView tv_menu_centre,tv_menu_right;
	private RelativeLayout rl_menu_all;
	/**
	 * Copy built by addInfo only for the preview screen; tResume is the object that is filled by
	 * getCurrenResume and uploaded.
	 */
	private TResume tResumes;
	/**
	 * "1" for man and "0" for woman, as set in getCurrenResume; stays "1" until a save reads the
	 * radio group.
	 */
	private String sex="1";
	/**
	 * Passed to the preview as the "photo" extra: "0" when a new photo file was chosen on this
	 * screen, otherwise "1".
	 */
	private String sign;
	private String yue;
	/**
	 * Set in the save click before getCurrenResume runs, which copies it into the resume.
	 */
	private String idCard;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_prefectpersonresume);
		// Keeps the keyboard hidden on entry and pans the window instead of resizing it when the
		// keyboard opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		pb_loading = (ProgressBar) findViewById(R.id.loading);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		tv_menu_right = (TextView) findViewById(R.id.tv_menu_right);
		
		et_prefectperson_name = (EditText) findViewById(R.id.et_prefectperson_name);
		et_prefectperson_nation = (EditText) findViewById(R.id.et_prefectperson_nation);
		et_prefectperson_certificate = (EditText) findViewById(R.id.et_prefectperson_certificate);
		et_prefectperson_communist = (EditText) findViewById(R.id.et_prefectperson_communist);
		et_prefectperson_code = (EditText) findViewById(R.id.et_prefectperson_code);
		et_personalheart_height = (EditText) findViewById(R.id.et_personalheart_height);
		et_personalheart_weight = (EditText) findViewById(R.id.et_personalheart_weight);
		et_prefectperson_other = (EditText) findViewById(R.id.et_prefectperson_other);
		et_prefectperson_cellphone = (EditText) findViewById(R.id.et_prefectperson_cellphone);
		et_personalheart_seeing = (EditText) findViewById(R.id.et_personalheart_seeing);
		et_personalheart_heart = (EditText) findViewById(R.id.et_personalheart_heart);
		et_prefectperson_hope = (EditText) findViewById(R.id.et_prefectperson_hope);
		btn_prefectperson_increased = (TextView) findViewById(R.id.btn_prefectperson_increased);
		rg_prefect_sex = (RadioGroup) findViewById(R.id.rg_prefect_sex);
		ll_prefect_culture = (LinearLayout) findViewById(R.id.ll_prefect_culture);
		et_prefectperson_census = (EditText) findViewById(R.id.et_prefectperson_census);
		et_prefectperson_live = (EditText) findViewById(R.id.et_prefectperson_live);		
		btn_prefect_refer = (Button) findViewById(R.id.btn_prefect_refer);
		tv_prefect_agea = (TextView) findViewById(R.id.tv_prefect_agea);
		tv_prefect_schooling = (TextView) findViewById(R.id.tv_prefect_schooling);
		lv_prefect_work = (ListView) findViewById(R.id.lv_prefect_work);
		head_prefect_sculpture = (CircularImage) findViewById(R.id.head_prefect_sculpture);
		btn_prefectperson_preview = (Button) findViewById(R.id.btn_prefectperson_preview);
		
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		rl_menu_all.setBackgroundColor(0xffffff);
		tv_menu_centre.setText(getString(R.string.tv_resumemessage_perfectmy));
		tv_menu_centre.setTextColor(0xff292929);
		// A null extra means a new resume is being created rather than an existing one edited.
		if(getIntent().getExtras() != null){
			tResume = (TResume) getIntent().getExtras().getSerializable("tResume");
		}
		// For a new resume the shared static list is replaced, so work entries left from an
		// earlier screen do not reappear.
		if(tResume == null){
			resume = new ArrayList<TWorkExperience>();
		}
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);     
		btn_prefectperson_increased.setOnClickListener(this);
		ll_prefect_culture.setOnClickListener(this);
		head_prefect_sculpture.setOnClickListener(this);
		btn_prefectperson_preview.setOnClickListener(this);
		btn_prefect_refer.setOnClickListener(this);	
		viewHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == PERSON_INT) {
					adapter.notifyDataSetChanged();
					NetUtils.Utility.setListViewHeightBasedOnChildren(lv_prefect_work);
				}
				super.handleMessage(msg);
			}
		};
		// Fills the birthday field from the ID number as the user types.
		et_prefectperson_certificate.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}
			public void afterTextChanged(Editable s) {
				// Only text of 15 or more characters accepted by MyTextUtils.idCardNumber sets the
				// date; characters 6-9 give the year, 10-11 the month and 12-13 the day, so an
				// input whose characters 6 to 13 are "19900512" yields "1990-05-12".
				if(s.length() >= 15){
					if(MyTextUtils.idCardNumber(s.toString())){
						// Birthday is taken from the ID card number
						String year = s.subSequence(6,10).toString();
						String month = s.subSequence(10,12).toString();
						String day = s.subSequence(12,14).toString();											
						String birthday = new StringBuilder().append(year).append("-")
								.append(month).append("-").append(day).toString();						
						tv_prefect_agea.setText(birthday);
					}
				}else if(s.length() != 15 || s.length()!=18){
					tv_prefect_agea.setText("");
				}
			}
		});

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ADD_JOBEXPERIENCE:
			// Creates the list and adapter lazily when fillData did not, for example for a resume
			// without work experiences.
			if (resume == null)
				resume = new ArrayList<TWorkExperience>();
			if(adapter == null){
				adapter = new WorkThroughAdapter(PerfectPersonResumeActivity.this, resume);
				lv_prefect_work.setAdapter(adapter);
				NetUtils.Utility.setListViewHeightBasedOnChildren(lv_prefect_work);
			}
			if (data != null) {
				// The job-experience screen returns its entry under the "tWorkExperience" extra;
				// when data is null nothing is added, though the adapter is still created above.
				TWorkExperience item = (TWorkExperience) data.getExtras()
						.getSerializable("tWorkExperience");			
				resume.add(item);
				adapter.notifyDataSetChanged();
				NetUtils.Utility.setListViewHeightBasedOnChildren(lv_prefect_work);
			}
			break;
		// Resolves the picked content URI to a file path, then shows a resized bitmap; any error
		// is rethrown unchecked.
		case ACTION_IMAGE_PICK:
			if(null != data){
				uri = data.getData();
				String innerPath = BitmapUtils.getInstance().getPath(this, uri);
				userPic = new File(innerPath);
				try {
					bitmap = BitmapUtils.getInstance().reSizeBitmap(this, userPic);
					head_prefect_sculpture.setImageBitmap(bitmap);
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
				// A successful pick breaks out and still reaches the crop-result check and super
				// call below.
				break;
			}
			// A cancelled pick (null data) returns at once, skipping the crop check and the super
			// call.
			return;
		// The camera already wrote userPic.jpg through EXTRA_OUTPUT in changeHead; on success the
		// crop screen is started with request code 100, which no case handles, and its result is
		// recognised only by resultCode below.
		case ACTION_IMAGE_CAPTURE:
			if (resultCode != RESULT_OK) // 取消拍照
				break;
			Intent intent = new Intent(this, CutAvatarActivity.class);			
			startActivityForResult(intent, 100);
			break;
		}

		// Reads the cropped image from the same fixed userPic.jpg path on external storage that
		// the camera wrote and the save step may later delete.
		if(resultCode == CUT_AVATAR_FINISH){
			userPic = new File(Environment.getExternalStorageDirectory(), "userPic.jpg");
			try {
				bitmap = BitmapUtils.getInstance().reSizeBitmap(this, userPic);
				head_prefect_sculpture.setImageBitmap(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			} 
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void fillData() {
		if(tResume != null){
			// Sex "0" checks the second radio button; any other value, null included, checks the
			// first.
			if("0".equals(tResume.getSex())){
				((RadioButton)rg_prefect_sex.getChildAt(1)).setChecked(true);
			}else{
				((RadioButton)rg_prefect_sex.getChildAt(0)).setChecked(true);
			}
			et_prefectperson_name.setText(tResume.getUserName());
			et_prefectperson_nation.setText(tResume.getNation());
			et_prefectperson_certificate.setText(tResume.getIdCard());
			et_prefectperson_cellphone.setText(tResume.getMobile());
			et_prefectperson_code.setText(tResume.getPostCard());
			et_prefectperson_communist.setText(tResume.getPoliticalStatus());
			et_prefectperson_other.setText(tResume.getOtherMobile());
			tv_prefect_schooling.setText(tResume.getEducationalLevel());
			et_prefectperson_hope.setText(tResume.getExpectPosts());
			tv_prefect_agea.setText(tResume.getBirthday());
			et_prefectperson_live.setText(tResume.getLivePlace());
			et_personalheart_height.setText(String.valueOf(tResume.getHeight()));
			et_personalheart_weight.setText(String.valueOf(tResume.getWeight()));
			et_personalheart_seeing.setText(tResume.getEyesight());
			et_personalheart_heart.setText(tResume.getHealth());
			et_prefectperson_census.setText(tResume.getRegister());
			// A non-empty picture path is loaded through loadPhoto; otherwise the default avatar
			// drawable is shown.
			if(!TextUtils.isEmpty(tResume.getPic())){
				loadPhoto(tResume.getPic(), head_prefect_sculpture);
			}else{
				head_prefect_sculpture.setImageResource(R.drawable.touxiang);
			}
			// The static list now refers to the resume's own list; when it is null no adapter is
			// set here and onActivityResult creates one on the first added entry.
			resume= tResume.getWes();
			if (resume != null) {
				adapter = new WorkThroughAdapter(PerfectPersonResumeActivity.this, resume);
				lv_prefect_work.setAdapter(adapter);
				NetUtils.Utility.setListViewHeightBasedOnChildren(lv_prefect_work);
			}
		}
	}
	/**
	 * Copies the form into a fresh TResume for preview without any required-field checks; sex
	 * comes from the field, not from the radio group.
	 */
	private void addInfo(){
		tResumes = new TResume();
		if("1".equals(sex)){
			tResumes.setSex(sex);
		}else{
			tResumes.setSex(sex);
		}
		tResumes.setUserName(et_prefectperson_name.getText().toString());
		
		// A photo chosen on this screen wins; otherwise the loaded resume's picture path, if any,
		// is kept.
		if(userPic != null){
			tResumes.setPic(userPic.getPath());
			sign = "0";
		}else{
			if(tResume != null){
				tResumes.setPic(tResume.getPic());
			}
			sign = "1";
		}
		tResumes.setNation(et_prefectperson_nation.getText().toString());
		tResumes.setIdCard(et_prefectperson_certificate.getText().toString());
		tResumes.setMobile(et_prefectperson_cellphone.getText().toString());
		tResumes.setPostCard(et_prefectperson_code.getText().toString());
		tResumes.setPoliticalStatus(et_prefectperson_communist.getText().toString());
		tResumes.setOtherMobile(et_prefectperson_other.getText().toString());
		tResumes.setEducationalLevel(tv_prefect_schooling.getText().toString());
		tResumes.setExpectPosts(et_prefectperson_hope.getText().toString());
		tResumes.setBirthday(tv_prefect_agea.getText().toString());
		tResumes.setRegister(et_prefectperson_census.getText().toString());
		tResumes.setLivePlace(et_prefectperson_live.getText().toString());
		// Height and weight are set only when both fields are filled; text that is not a number
		// makes Double.valueOf throw NumberFormatException.
		if(!et_personalheart_height.getText().toString().equals("")&&!et_personalheart_weight.getText().toString().equals("")){
			tResumes.setHeight(Double.valueOf(et_personalheart_height.getText().toString()));
			tResumes.setWeight(Double.valueOf(et_personalheart_weight.getText().toString()));
		}	
		tResumes.setEyesight(et_personalheart_seeing.getText().toString());
		tResumes.setHealth(et_personalheart_heart.getText().toString());
		tResumes.setWes(resume);
	}
	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Preview the resume
		case R.id.btn_prefectperson_preview:
			// The preview gets the unchecked copy from addInfo and the sign flag saying whether
			// the photo is a new local file.
			addInfo();
			intent = new Intent(this,PreviewPersonalResume.class);
			intent.putExtra("resume", tResumes);
			intent.putExtra("photo", sign);
			startActivity(intent);
			break;
		// Add work experience
		case R.id.btn_prefectperson_increased:
			intent = new Intent(this, JobExperienceActivity.class);
			startActivityForResult(intent, ADD_JOBEXPERIENCE);
			break;
		// Avatar
		case R.id.head_prefect_sculpture:
			changeHead();
			break;
		// Education level
		case R.id.ll_prefect_culture:
			getEducational();
			break;
		// Save
		case R.id.btn_prefect_refer:
			// The ID number is trimmed and validated first; only a valid one reaches
			// getCurrenResume, which reads idCard.
			idCard = et_prefectperson_certificate.getText().toString().trim();
			if (!MyTextUtils.idCardNumber(idCard)) {
				showToast(R.string.idcode_no);
				
			} else {
				// A null return means a required field is empty; the loaded resume, if any, is
				// filled in place.
				tResume = getCurrenResume();
				if (tResume == null) {
					showToast(R.string.please_enter_table);
					return;
				}
				// doInBackground runs the upload off the UI thread, while onPreExecute and
				// onPostExecute run on it and may touch views.
				new AsyncTask<TResume, Integer, CommonJson>() {
					@Override
					protected void onPreExecute() {
						pd.setMessage(getString(R.string.data_loading));
						super.onPreExecute();
					}

					@Override
					protected void onPostExecute(
							CommonJson result) {
						// A null result is shown as a network failure; a result with success false
						// shows the server's message and the form stays open.
						if (result != null) {
							if (result.getSuccess()) {
								// The app's own photo (userPic.jpg, from the camera and crop) is
								// deleted only after a successful upload, and the screen then
								// closes; a photo picked from the album is the user's and stays.
								// On failure the server message is shown and the form stays open.
								if (userPic != null && userPic.equals(new File(Environment.getExternalStorageDirectory(), "userPic.jpg"))
										&& userPic.exists()) {
									userPic.delete();
								}
								finish();
							}
							if (!result.getSuccess()) {
								showToast(result
										.getMessage());
							}
						} else {
							showToast(R.string.net_faild);
						}
						super.onPostExecute(result);
					}

					@Override
					protected CommonJson doInBackground(
							TResume... params) {
						// userPic is null when no new photo was chosen on this screen, so only the
						// resume data is sent.
						return NetUtils.addUserResume(
								PerfectPersonResumeActivity.this,
								params[0], userPic);
					}
				}.execute(tResume);
			}			
			break;
		case R.id.iv_menu_left:
			// Clears the shared list so the next opening of this screen starts without these
			// entries.
			resume = null;
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the camera, album and cancel choices in a full-width dialog with x at 0 and y at the
	 * display height, with an animation and dismissal on outside touch.
	 */
	public void changeHead() {
		View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog,null);
		carema = (Button) view.findViewById(R.id.camera);
		album = (Button) view.findViewById(R.id.album);
		give_up = (Button) view.findViewById(R.id.give_up);
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		carema.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Without a camera a toast explains why; with a camera but unmounted external
				// storage nothing happens and no message is shown.
				if (checkCameraHardWare(PerfectPersonResumeActivity.this)) {
				   // Check that external storage is mounted
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The capture goes to the fixed userPic.jpg file, which the crop screen
						// and the crop-result handler then use.
						uri = Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(), "userPic.jpg"));
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						startActivityForResult(intent, ACTION_IMAGE_CAPTURE);
					}
				} else {
					showToast(R.string.carema_not_available);
				}

			}
		});
		album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Picks from the external images collection of MediaStore; the result arrives as
				// ACTION_IMAGE_PICK.
				Intent intent = new Intent(
						Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, ACTION_IMAGE_PICK);
			}
		});
		give_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Returns whether the device reports PackageManager.FEATURE_CAMERA.
	 */
	private boolean checkCameraHardWare(Context context) {
		PackageManager pm = context.getPackageManager();

		if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			return true;
		}
		return false;
	}

	/**
	 * Fills tResume from the form in place, creating it when none was loaded, and returns null
	 * when required fields are missing.
	 */
	private TResume getCurrenResume() {
		if(tResume==null){
			tResume = new TResume();
		}
		// When no radio button is checked, sex keeps its earlier value, which starts as "1".
		int sexType = rg_prefect_sex.getCheckedRadioButtonId();
		switch (sexType) {
		case R.id.rb_prefect_man:
			tResume.setSex("1");
			sex = "1";
			break;
		case R.id.rb_prefect_woman:
			tResume.setSex("0");
			sex = "0";
			break;
		default:
			break;
		}
		String name = et_prefectperson_name.getText().toString().trim();
		String nation = et_prefectperson_nation.getText().toString().trim();		
		String postCode = et_prefectperson_code.getText().toString().trim();
		String mobile = et_prefectperson_cellphone.getText().toString().trim();
		String politicalstatus = et_prefectperson_communist.getText().toString().trim();
		String other = et_prefectperson_other.getText().toString();		
		String birthday = tv_prefect_agea.getText().toString().trim();
		String school = tv_prefect_schooling.getText().toString().trim();
		String expectPosts = et_prefectperson_hope.getText().toString().trim();	
		String height = et_personalheart_height.getText().toString().trim();
		String weight = et_personalheart_weight.getText().toString().trim();
		String seeling = et_personalheart_seeing.getText().toString().trim();
		String health = et_personalheart_heart.getText().toString().trim();
		String register = et_prefectperson_census.getText().toString().trim();
		String live = et_prefectperson_live.getText().toString().trim();
		
		// Name, nation, mobile, political status, birthday, education, registered residence, live
		// place and sex are passed to MyTextUtils.isEmpty; post code, other phone, expected posts,
		// height, weight, eyesight and health are not checked.
		if (MyTextUtils.isEmpty(name,nation,mobile,politicalstatus,birthday,school,register,live,sex)) {
			return null;
		}else{
			tResume.setUserName(name);
			tResume.setNation(nation);
			tResume.setPostCard(postCode);		
			tResume.setPic(tResume.getPic());			
			// Uses the ID number trimmed in onClick, so this method must run after that
			// assignment.
			tResume.setIdCard(idCard);
			tResume.setMobile(mobile);
			tResume.setPoliticalStatus(politicalstatus);
			tResume.setOtherMobile(other);
			tResume.setBirthday(birthday);
			tResume.setRegister(register);
			tResume.setLivePlace(live);
			
			// The user id comes from GloableParams.user as a string; text that is not an integer
			// makes parseInt throw NumberFormatException.
			tResume.setUserId(Integer.parseInt(GloableParams.user.getUserId()));
			tResume.setEducationalLevel(school);
			// An empty height or weight leaves the resume's earlier value; non-numeric text makes
			// parseDouble throw NumberFormatException.
			if(height.length() > 0){
				tResume.setHeight(Double.parseDouble(height));
			}
			if(weight.length() > 0){
				tResume.setWeight(Double.parseDouble(weight));
			}
			tResume.setEyesight(seeling);
			tResume.setHealth(health);
			tResume.setWes(resume);
			tResume.setExpectPosts(expectPosts);
			return tResume;
		}
		
	}

	/**
	 * Opens a full-width picker dialog of six education levels; the confirm button copies the
	 * choice into tv_prefect_schooling.
	 */
	public void getEducational() {
		View view = getLayoutInflater().inflate(R.layout.edie_select_schooling, null);
		ll_setmovment_pv = (PickerView) view.findViewById(R.id.ll_setmovment_pv);
		tv_set_up = (TextView) view.findViewById(R.id.tv_set_up);
		final Dialog dialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		PickerView.init(0x33000000);
		List<String> data = new ArrayList<String>();
		data.add("\u521d\u4e2d");
		data.add("\u9ad8\u4e2d");
		data.add("\u4e13\u79d1");
		data.add("\u672c\u79d1");
		data.add("\u7814\u7a76\u751f");
		data.add("\u535a\u58eb");
		ll_setmovment_pv.setData(data);
		dialog.show();
		// Reset on each opening, so confirming without scrolling gives the default entry, not the
		// choice from a previous opening.
		select = "\u672c\u79d1";
		ll_setmovment_pv.setOnSelectListener(new PickerView.onSelectListener() {
			@Override
			public void onSelect(String text) {
				select = text;
			}
		});
		// Confirm copies whatever select holds at click time, so the last value scrolled to, not
		// the value when the dialog opened, reaches the form.
		if ("\u672c\u79d1".equals(select)) {
			tv_set_up.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {					
					tv_prefect_schooling.setText(select);
					dialog.dismiss();
				}
			});
		} else {
			tv_set_up.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv_prefect_schooling.setText(select);
					dialog.dismiss();
				}
			});
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// The first back press clears the shared work list and closes the screen, as the menu-left
		// icon does; repeated key events go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
			resume = null;
		    finish(); 
		    return true; 
		} 
		return super.onKeyDown(keyCode, event); 
	} 
}
