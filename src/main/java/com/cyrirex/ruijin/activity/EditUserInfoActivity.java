/*
 * Edits the signed-in user's profile held in GloableParams.user: fillData copies its fields into
 * the form, and dialogs let the user choose sex, birth date, a province/city/county triple and two
 * photos. The avatar and the ID card photo share one chooser dialog, and the state field, set on
 * each tap, decides which image a camera or gallery result updates. Avatar images go through the
 * system crop screen and end up in headTemp, while ID card images go straight into idCardTemp.
 * Saving validates the form, writes the values back into GloableParams.user and uploads it with
 * both files on an AsyncTask; temp files are deleted after a successful upload and in onDestroy.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.AbstractWheelTextAdapter;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TUser;
import com.cyrirex.ruijin.utils.BitmapUtils;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.CircularImage;
import com.cyrirex.ruijin.view.PickerView;
import com.cyrirex.ruijin.wheelview.AddressData;
import com.cyrirex.ruijin.wheelview.OnWheelChangedListener;
import com.cyrirex.ruijin.wheelview.WheelView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EditUserInfoActivity extends BasicActivity implements OnClickListener {
	/**
	 * Which image the next camera, gallery or crop result belongs to; CHANGE_HEAD goes through
	 * cropping, CHANGEIDCARD does not.
	 */
	private enum State {
		CHANGE_HEAD, CHANGEIDCARD
	}

	private TextView tv_menu_centre;
	private ImageView iv_menu_left;
	private RelativeLayout rl_menu_all;
	private ImageView iv_menu_right;
	private TextView tv_menu_right;

	private LinearLayout ll_edituser_age;
	private TextView tv_edituser_age;

	private WheelView wv_wheelcity_country;

	private WheelView wv_wheelcity_city;

	private WheelView wv_wheelcity_ccity;

	private LinearLayout ll_edituser_selectcity;

	/**
	 * Province, city and county joined as "province | city | county" by the wheel listeners; the
	 * city done button copies it into et_edit_sheng, and saving reloads it from that text view.
	 */
	private String cityTxt = "";

	private EditText et_edituser_name;

	private TextView et_edituser_sex;

	private TextView et_edituser_mobile;

	private EditText tv_edituser_capacity;

	private CircularImage head_edit_sculpture;

	/**
	 * Today's day, month and year, filled once in setListener and used as the date picker's
	 * starting value; month is 0-based, matching DatePicker.
	 */
	private int date;

	private int month;

	private int year;

	/**
	 * 1-based month string written by the date dialog's done button.
	 */
	private String yue;

	private TextView tv_city_accomplish;

	private TextView tv_age_accomplish;

	private DatePicker dp_dialog_time;

	private EditText et_edituser_address;

	private TextView et_edit_sheng;

	private Button carema;

	private Button album;

	private Button give_up;

	/**
	 * The city dialog currently shown, kept so the shared onClick can dismiss it when
	 * tv_city_accomplish is tapped.
	 */
	private Dialog dialog;

	private ImageView iv_edituser_image;

	/**
	 * Holds the latest crop intent built in onActivityResult.
	 */
	private Intent intent;

	/**
	 * The cropped avatar, always userTemp.jpg at the external storage root; passed to the upload
	 * and deleted after a successful save or on destroy.
	 */
	private File headTemp;

	/**
	 * Set to 1 when the save request returned a response and 2 when it returned null.
	 */
	private int upload_lose = 0;

	private String date_time;

	/**
	 * The ID card image to upload: either idCradTemp.jpg written by the camera or the file behind
	 * a gallery pick.
	 */
	private File idCardTemp;

	private boolean idCardPicked;// idCardTemp is the user's own gallery file: never deleted

	/**
	 * onClick sets this right after upDataHead shows the chooser; show() returns at once, so the
	 * value is in place before the user can tap camera or gallery.
	 */
	private State state;



	/**
	 * Binds the form views; it also inflates age_choose_dialog into view and takes
	 * tv_age_accomplish from it, while selectAge inflates its own copy each time it runs.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_edituserinfo);

		pb_loading=(ProgressBar)findViewById(R.id.pg_loading);

		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		tv_menu_right = (TextView) findViewById(R.id.tv_menu_right);
		ll_edituser_age = (LinearLayout) findViewById(R.id.ll_edituser_age);
		tv_edituser_age = (TextView) findViewById(R.id.tv_edituser_age);
		ll_edituser_selectcity = (LinearLayout) findViewById(R.id.ll_edituser_selectcity);
		et_edituser_name = (EditText) findViewById(R.id.et_edituser_name);
		et_edituser_sex = (TextView) findViewById(R.id.et_edituser_sex);
		et_edituser_mobile = (TextView) findViewById(R.id.et_edituser_mobile);
		et_edituser_address = (EditText) findViewById(R.id.et_edituser_address);
		head_edit_sculpture = (CircularImage) findViewById(R.id.head_edit_sculpture);
		et_edit_sheng = (TextView) findViewById(R.id.tv_edit_sheng);
		tv_edituser_capacity = (EditText) findViewById(R.id.tv_edituser_capacity);
		iv_edituser_image = (ImageView) findViewById(R.id.iv_edituser_image);

		view = getLayoutInflater().inflate(R.layout.age_choose_dialog, null);
		tv_age_accomplish = (TextView) view
				.findViewById(R.id.tv_age_accomplish);
		addActivity(this);

	}

	@Override
	protected void setListener(){
		iv_menu_left.setOnClickListener(this);
		tv_menu_right.setOnClickListener(this);
		ll_edituser_age.setOnClickListener(this);
		ll_edituser_selectcity.setOnClickListener(this);
		iv_menu_right.setOnClickListener(this);
		head_edit_sculpture.setOnClickListener(this);
		iv_edituser_image.setOnClickListener(this);
		et_edituser_sex.setOnClickListener(this);

		// Records today's date once, when listeners are set; the age dialog opens on this date.
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		year = t.year;
		month = t.month;
		date = t.monthDay;
	}

	@Override
	protected void fillData(){
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_right.setVisibility(View.VISIBLE);
		tv_menu_right.setText(getString(R.string.tv_edituser_keep));
		tv_menu_centre.setText(getString(R.string.tv_setup_personal_info));
		tv_menu_centre.setTextColor(0xFF292929);
		rl_menu_all.setBackgroundColor(0xFFFFFFFF);
		foucusChange(et_edituser_name);
		foucusChange(et_edituser_address);
		foucusChange(tv_edituser_capacity);

		// Only overwrites the ID number field when a non-empty value is stored.
		if(!TextUtils.isEmpty(GloableParams.user.getIdCards()))
			tv_edituser_capacity.setText(GloableParams.user.getIdCards());

		et_edituser_name.setText(GloableParams.user.getUserName());

		// Sex is stored as an int: 0 shows "女", any other value shows "男"; saving maps back with
		// "男" to 1 and everything else to 0.
		if (GloableParams.user.getSex() == 0) {
			et_edituser_sex.setText("女");
		} else {
			et_edituser_sex.setText("男");
		}
		tv_edituser_age.setText(GloableParams.user.getBirthday());
		et_edituser_mobile.setText(GloableParams.user.getMobile());
		et_edit_sheng.setText(GloableParams.user.getAddress());
		et_edituser_address.setText(GloableParams.user.getAddesction());

		// A stored picture reference is loaded into the avatar, otherwise the default drawable is
		// shown; the ID card view is loaded only when an ID card image is stored.
		if (GloableParams.user.getPic() != null&&!TextUtils.isEmpty(GloableParams.user.getPic()))
			loadPhoto(GloableParams.user.getPic(), head_edit_sculpture);
		else
			head_edit_sculpture.setImageResource(R.drawable.touxiang);

		if(GloableParams.user.getIdCard()!=null&&!TextUtils.isEmpty(GloableParams.user.getIdCard())){
			loadPhoto(GloableParams.user.getIdCard(), iv_edituser_image);
		}
	}

	/**
	 * One handler serves the top bar, the form rows and the city dialog's done button, which
	 * selectCity registers with this.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_edit_sculpture: // 修改头像
			upDataHead();
			state = State.CHANGE_HEAD;
			break;
		case R.id.et_edituser_sex:
			selectSex();
			break;
		case R.id.ll_edituser_age:
			selectAge();
			break;
		case R.id.ll_edituser_selectcity:
			selectCity();
			break;
		// Opens the same chooser as the avatar; only the state value differs.
		case R.id.iv_edituser_image:
			upDataHead();
			state = State.CHANGEIDCARD;
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		// Applies the current wheel text and closes the dialog that selectCity stored.
		case R.id.tv_city_accomplish:
			et_edit_sheng.setText(cityTxt);
			dialog.dismiss();
			break;
		case R.id.tv_menu_right: // 保存

			// Reads every field, checks them in order and stops at the first failure with a toast;
			// nothing is saved or uploaded on failure.
			String userName = et_edituser_name.getText().toString().trim();
			String userYear = date_time;
			String userAddress = et_edituser_address.getText().toString()
					.trim();
			String identityNumber = tv_edituser_capacity.getText().toString()
					.trim();
			cityTxt = et_edit_sheng.getText().toString().trim();
			String birthday = tv_edituser_age.getText().toString();
			String userSex = et_edituser_sex.getText().toString();

			// A street address needs a chosen region; an empty address with no region passes this
			// check.
			if (!TextUtils.isEmpty(userAddress) && TextUtils.isEmpty(cityTxt)) {
				showToast(R.string.please_select_city);
				break;
			}

			// The ID number must be exactly 18 characters after trimming, so an empty field also
			// fails here; for example 17 characters shows the format error.
			if (identityNumber.length() != 18) {
				showToast(R.string.people_number_style_error);
				break;
			}

			if (TextUtils.isEmpty(userName) && TextUtils.isEmpty(userYear)
					&& TextUtils.isEmpty(identityNumber)
					&& TextUtils.isEmpty(userAddress)
					&& TextUtils.isEmpty(cityTxt)) {
				showToast(getString(R.string.please_write_wan));
				break;
			}

			// GloableParams.user is changed in place before the upload starts, so it keeps the new
			// values even if the request then fails.
			GloableParams.user.setUserName(userName);
			GloableParams.user.setBirthday(birthday);
			
			if("男".equals(userSex)){
				GloableParams.user.setSex(1);
			}else{
				GloableParams.user.setSex(0);
			}
			GloableParams.user.setIdCards(identityNumber);
			GloableParams.user.setAddress(cityTxt);
			GloableParams.user.setAddesction(userAddress);

			savePersonal(GloableParams.user);
			
			break;

		default:
			break;
		}
	}

	/**
	 * Uploads the user with the current headTemp and idCardTemp. A null result counts as a network
	 * failure and keeps the screen open for another try; any response closes the screen, showing a
	 * toast first when the server reports failure.
	 */
	private void savePersonal(final TUser user) {
		new AsyncTask<TUser, Integer, CommonJson<TUser>>() {

			@Override
			protected void onPreExecute() {
				// pd is inherited; here it only gets a message and is made non-cancelable.
				pd.setMessage(getString(R.string.data_upload));
				pd.setCancelable(false);
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(CommonJson<TUser> result) {
				if (result != null) {
					upload_lose = 1;
					if (!result.getSuccess()) {
						showToast(R.string.uesr_keep);
					} else {
						// Only a successful save removes the files; a gallery file picked for the
						// ID card is skipped through idCardPicked.
						if (headTemp != null && headTemp.exists())
							headTemp.delete();
						if (idCardTemp != null && !idCardPicked && idCardTemp.exists())
							idCardTemp.delete();
					}
					finish();

				} else {
					upload_lose = 2;
					showToast(R.string.net_faild);
				}
				super.onPostExecute(result);
			}

			@Override
			protected CommonJson<TUser> doInBackground(TUser... params) {
				// The argument is only null-checked; the request always sends GloableParams.user,
				// the same object onClick passes in.
				if (params == null)
					return null;
				return NetUtils.upUserInfo(EditUserInfoActivity.this,
						GloableParams.user, headTemp,idCardTemp);
			}

		}.execute(user);
	}

	/**
	 * 选择城市
	 */
	public void selectCity() {
		// Builds a three-wheel picker: the province wheel from CountryAdapter, then city and
		// county wheels fed from AddressData.CITIES[province] and
		// AddressData.COUNTIES[province][city].
		View view = getLayoutInflater().inflate(R.layout.city_choose_dialog,
				null);
		wv_wheelcity_country = (WheelView) view
				.findViewById(R.id.wv_wheelcity_country);
		wv_wheelcity_city = (WheelView) view
				.findViewById(R.id.wv_wheelcity_city);
		wv_wheelcity_ccity = (WheelView) view
				.findViewById(R.id.wv_wheelcity_ccity);
		tv_city_accomplish = (TextView) view
				.findViewById(R.id.tv_city_accomplish);
		tv_city_accomplish.setOnClickListener(this);

		wv_wheelcity_country.setVisibleItems(3);
		wv_wheelcity_country.setViewAdapter(new CountryAdapter(this));

		final String cities[][] = AddressData.CITIES;
		final String ccities[][][] = AddressData.COUNTIES;

		wv_wheelcity_city.setVisibleItems(3);
		wv_wheelcity_ccity.setVisibleItems(3);

		// A new province refreshes both lower wheels, the county wheel for city index 0, then
		// rebuilds cityTxt from all three current positions.
		wv_wheelcity_country
				.addChangingListener(new OnWheelChangedListener() {
					public void onChanged(WheelView wheel, int oldValue,
							int newValue) {
						updateCities(wv_wheelcity_city, cities, newValue);
						updatecCities(wv_wheelcity_ccity, ccities,
								wv_wheelcity_country.getCurrentItem(), 0);
						cityTxt = AddressData.PROVINCES[wv_wheelcity_country
								.getCurrentItem()]
								+ " | "
								+ AddressData.CITIES[wv_wheelcity_country
										.getCurrentItem()][wv_wheelcity_city
										.getCurrentItem()]
								+ " | "
								+ AddressData.COUNTIES[wv_wheelcity_country
										.getCurrentItem()][wv_wheelcity_city
										.getCurrentItem()][wv_wheelcity_ccity
										.getCurrentItem()];
					}
				});

		// A new city refreshes only the county wheel before rebuilding the text.
		wv_wheelcity_city.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				updatecCities(wv_wheelcity_ccity, ccities,
						wv_wheelcity_country.getCurrentItem(), newValue);
				cityTxt = AddressData.PROVINCES[wv_wheelcity_country
						.getCurrentItem()]
						+ " | "
						+ AddressData.CITIES[wv_wheelcity_country
								.getCurrentItem()][wv_wheelcity_city
								.getCurrentItem()]
						+ " | "
						+ AddressData.COUNTIES[wv_wheelcity_country
								.getCurrentItem()][wv_wheelcity_city
								.getCurrentItem()][wv_wheelcity_ccity
								.getCurrentItem()];
			}
		});
		// A county change only rebuilds the text. Apart from saving, cityTxt changes only in these
		// listeners, so if none has run, done keeps its previous value.
		wv_wheelcity_ccity.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				cityTxt = AddressData.PROVINCES[wv_wheelcity_country
						.getCurrentItem()]
						+ " | "
						+ AddressData.CITIES[wv_wheelcity_country
								.getCurrentItem()][wv_wheelcity_city
								.getCurrentItem()]
						+ " | "
						+ AddressData.COUNTIES[wv_wheelcity_country
								.getCurrentItem()][wv_wheelcity_city
								.getCurrentItem()][wv_wheelcity_ccity
								.getCurrentItem()];
			}
		});

		// Starts at the first province and fills the dependent wheels for it.
		wv_wheelcity_country.setCurrentItem(0);
		wv_wheelcity_city.setCurrentItem(0);
		wv_wheelcity_ccity.setCurrentItem(0);
		updateCities(wv_wheelcity_city, cities, 0);
		updatecCities(wv_wheelcity_ccity, ccities,
				wv_wheelcity_country.getCurrentItem(), 0);

		// Bottom-sheet setup shared by the dialogs: full width, y set to the display height to
		// push it to the bottom edge, closed by a touch outside.
		Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		LayoutParams wl = window.getAttributes();
		wl.x = 0;// 这两句设置了对话框的位置.0为中间
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		this.dialog = dialog;
	}

	/**
	 * 年龄对话框
	 */
	public void selectAge() {
		// Each call inflates a fresh layout; the picker starts at the date recorded in
		// setListener.
		View view = getLayoutInflater().inflate(R.layout.age_choose_dialog,
				null);
		tv_age_accomplish = (TextView) view
				.findViewById(R.id.tv_age_accomplish);
		dp_dialog_time = (DatePicker) view.findViewById(R.id.dp_dialog_time);
		Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		LayoutParams wl = window.getAttributes();
		wl.x = 0;// 这两句设置了对话框的位置.0为中间
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		tv_age_accomplish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// DatePicker months are 0-based, so one is added; picking 7 May 1990 gives month 4
				// and the text "1990-5-7", with no zero padding.
				yue = (dp_dialog_time.getMonth() + 1) + "";

				tv_edituser_age.setText(dp_dialog_time.getYear() + "-" + yue
						+ "-" + dp_dialog_time.getDayOfMonth());
				dialog.dismiss();
			}
		});

		// Any date after now snaps the picker back to today; passing this back in keeps the same
		// listener guarding later changes.
		dp_dialog_time.init(year, month, date,
				new DatePicker.OnDateChangedListener() {
					// 不允许选择今天以后的日期
					@Override
					public void onDateChanged(DatePicker picker, int year,
							int month, int dayOfMonth) {
						if (isDateAfter(dp_dialog_time)) {
							Calendar mCalendar = Calendar.getInstance();
							dp_dialog_time.init(mCalendar.get(Calendar.YEAR),
									mCalendar.get(Calendar.MONTH),
									mCalendar.get(Calendar.DAY_OF_MONTH), this);
							return;
						} else
							return;
					}

					// Compares midnight of the picked day with the current instant: today's
					// midnight is not after now, so today is allowed, while tomorrow is rejected.
					private boolean isDateAfter(DatePicker tempView) {
						Calendar mCalendar = Calendar.getInstance();
						Calendar tempCalendar = Calendar.getInstance();
						tempCalendar.set(tempView.getYear(),
								tempView.getMonth(),
								tempView.getDayOfMonth(), 0, 0, 0);
						return tempCalendar.after(mCalendar);
					}
				});
	}

	/**
	 * Holds the age dialog layout inflated in initView.
	 */
	View view;

	/**
	 * 修改头像的dialog
	 */
	public void upDataHead() {
		// Chooser with camera, gallery and cancel buttons; results come back to onActivityResult
		// under ACTION_IMAGE_CAPTURE or ACTION_IMAGE_PICK.
		View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog,
				null);
		carema = (Button) view.findViewById(R.id.camera);
		album = (Button) view.findViewById(R.id.album);
		give_up = (Button) view.findViewById(R.id.give_up);
		Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		LayoutParams wl = window.getAttributes();
		wl.x = 0;// 这两句设置了对话框的位置.0为中间
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		carema.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 启动相机拍照，并将原图存入存储卡的userTemp.jpg或idCradTemp.jpg文件中.
				if (checkCameraHardWare(EditUserInfoActivity.this)) { // 判断手机内是否有相机
					// Without mounted external storage the camera button only closes the dialog.
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {// 判断sd卡是否可用,因为涉及到读写
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);

						Uri uri;

						// The camera writes the full image to a fixed file chosen by state:
						// userTemp.jpg for the avatar, idCradTemp.jpg for the ID card.
						if(state==State.CHANGE_HEAD)
							uri = Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(),
								"userTemp.jpg"));
						else 
							uri = Uri.fromFile(new File(Environment
								.getExternalStorageDirectory(),
								"idCradTemp.jpg"));

						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						startActivityForResult(intent, ACTION_IMAGE_CAPTURE);
					}
				} else {
					showToast(R.string.carema_not_available);
				}
			}
		});
		album.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

				startActivityForResult(intent, ACTION_IMAGE_PICK);
			}
		});
		give_up.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Request codes for the chooser; crop results come back under the literal 201.
	 */
	protected static final int ACTION_IMAGE_PICK = 1;

	protected static final int ACTION_IMAGE_CAPTURE = 2;
	
	@Override
	protected void onDestroy() {
		// Deletes the temp files this screen wrote (not a photo picked from the gallery).
		if (headTemp != null && headTemp.exists())
			headTemp.delete();
		if(idCardTemp!=null&&!idCardPicked&&idCardTemp.exists())
			idCardTemp.delete();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Avatar capture and avatar gallery pick both lead to a crop request; the crop result
		// becomes headTemp. ID card capture or pick sets idCardTemp directly and shows a scaled
		// copy.
		switch (requestCode) {
		case ACTION_IMAGE_CAPTURE: // 用相机返回的数据
			if (resultCode != RESULT_OK) // 取消拍照
				break;
			// The ID card uses the camera file as is; idCardPicked false lets the delete calls
			// remove it. The return skips the super call at the end.
			if(state==State.CHANGEIDCARD){
				idCardTemp = new File(Environment.getExternalStorageDirectory(),
						"idCradTemp.jpg");
				idCardPicked = false;
				Bitmap bitmap1 = BitmapUtils.getInstance().reSizeBitmap(
						this,idCardTemp);
				iv_edituser_image.setImageBitmap(bitmap1);
				return;
			}
			// 取得userTemp.jpg的路径做下一步的裁剪处理
			headTemp = new File(Environment.getExternalStorageDirectory(),
					"userTemp.jpg");
			
			// Crop request: square aspect, 150x150 output, and return-data asks for the bitmap in
			// the "data" extra rather than a file.
			Uri uri1;
			uri1 = Uri.fromFile(headTemp);
			intent = new Intent();
			intent.setAction("com.android.camera.action.CROP");
			intent.setDataAndType(uri1, "image/*");
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX,outputY 是剪裁图片的宽高
			intent.putExtra("outputX", 150);
			intent.putExtra("outputY", 150);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 201);
			break;
		case 201: // 返回裁剪后的图片
			// The cropped bitmap arrives in the "data" extra and is written as PNG into
			// userTemp.jpg so the upload has a file; PNG is lossless, so the quality value of 100
			// has no effect. The file is then scaled back for the avatar.
			if (data != null && data.getParcelableExtra("data") != null) {

				Bitmap bitmap = data.getParcelableExtra("data");
				
				
				FileOutputStream b = null;
				
				headTemp = new File(Environment.getExternalStorageDirectory(),
						"userTemp.jpg");
				
				try {
					b = new FileOutputStream(headTemp);

					bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);

					Bitmap bitmap2 = BitmapUtils.getInstance().reSizeBitmap(
							EditUserInfoActivity.this, headTemp);
					head_edit_sculpture.setImageBitmap(bitmap2);

				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} finally {
					try {
						if (b != null) {
							b.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			break;
		case ACTION_IMAGE_PICK:
			// 获得图片的uri
			if (data == null || data.getData() == null)
				break;

			// For the ID card, the picked image's own file path becomes idCardTemp, so the upload
			// reads that file; idCardPicked keeps the delete calls off it.
			if(state!=State.CHANGE_HEAD){
				// Resolves the picked content URI to a file path so the upload can read the image
				// directly.
				String path = BitmapUtils.getInstance().getPath(this, data.getData());

				idCardTemp = new File(path);
				idCardPicked = true;

				Bitmap bitmap1 = BitmapUtils.getInstance().reSizeBitmap(
						this,idCardTemp);
				iv_edituser_image.setImageBitmap(bitmap1);
				break;
			}

			Uri uri;
			uri = data.getData();

			// An avatar from the gallery is cropped straight from the picked content URI; headTemp
			// is set only when the crop returns.
			intent = new Intent();
			intent.setAction("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			intent.putExtra("crop", "true");
			// aspectX aspectY 是宽高的比例
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// outputX,outputY 是剪裁图片的宽高
			intent.putExtra("outputX", 150);
			intent.putExtra("outputY", 150);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 201);

			break;
		default:
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 是否有相机
	 */
	private boolean checkCameraHardWare(Context context) {
		// Reports whether the device declares the camera feature.
		PackageManager packageManager = context.getPackageManager();
		// 先判断有没有相机
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			return true;
		}
		return false;
	}

	/**
	 * 显示sex选择框
	 */
	public void selectSex() {
		// Offers two choices; tv_set_up gets its click handler only inside onSelect, and each
		// selection replaces it with one bound to the new text.
		View view = getLayoutInflater()
				.inflate(R.layout.select_sex_dialog, null);
		final PickerView ll_setmovment_pv = (PickerView) view
				.findViewById(R.id.ll_setmovment_pv);
		final TextView tv_set_up = (TextView) view
				.findViewById(R.id.tv_set_up);
		final Dialog dialog = new Dialog(this,
				R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		LayoutParams wl = window.getAttributes();
		wl.x = 0;// 这两句设置了对话框的位置.0为中间
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		PickerView.init(0x33000000);
		List<String> data = new ArrayList<String>();
		data.add("男");
		data.add("女");
		ll_setmovment_pv.setData(data);
		dialog.show();
		ll_setmovment_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(final String text) {

				tv_set_up.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						et_edituser_sex.setText(text);
					}
				});
			}
		});

	}

	/**
	 * Supplies province names to the first wheel; its index is the first index into
	 * AddressData.CITIES and COUNTIES.
	 */
	public class CountryAdapter extends AbstractWheelTextAdapter {
		// Provinces names
		private String countries[] = AddressData.PROVINCES;

		/**
		 * Constructor
		 */
		protected CountryAdapter(Context context) {
			// Each item uses wheelcity_country_layout, with the text placed in
			// wheelcity_country_name.
			super(context, R.layout.wheelcity_country_layout, 0);
			setItemTextResource(R.id.wheelcity_country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			// Returns the base adapter's view unchanged.
			View view = super.getItem(index, cachedView, parent);

			return view;
		}

		@Override
		public int getItemsCount() {
			return countries.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return countries[index];
		}

	}

}
