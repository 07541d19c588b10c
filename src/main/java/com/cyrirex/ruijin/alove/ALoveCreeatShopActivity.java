/*
 * Collects the fields for a new shop (title, start and end dates, a phone number, a description
 * and one photo) and uploads them with the logged-in user's id. The date text views open a bottom
 * DatePicker dialog through selectTime. The photo text opens a camera or album chooser through
 * upDataHead, and onActivityResult stores the picked file in headTemp and shows a downsampled
 * preview. The submit branch of onClick checks the inputs in order and only then starts an
 * AsyncTask that calls NetUtils.aLoveCreateShop off the main thread, closing the page when the
 * server answers.
 */
package com.cyrirex.ruijin.alove;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.BasicActivity;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TAxlMarket;
import com.cyrirex.ruijin.utils.BitmapUtils;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.MyTextUtils;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.utils.PhotoUtils;

import java.io.File;

/**
 * @Description:创建店铺页面
 */
public class ALoveCreeatShopActivity extends BasicActivity implements
		View.OnClickListener {
	/**
	 * tv_brand_type is an ImageView here; onActivityResult puts the photo preview into it.
	 */
	private ImageView iv_menu_left, iv_menu_right, tv_brand_type;
	private TextView tv_menu_centre, tv_create_start, tv_create_end,
			tv_create_photo;
	private RelativeLayout rl_menu_all;
	private Button btn_create_submit;
	/**
	 * Request code for the camera capture; onActivityResult compares against it and against
	 * IMAGE_CODE to tell the two sources apart.
	 */
	private final int CAMERA = 1;
	/**
	 * Photo file sent with the upload; it stays null until a camera or album result sets it, and
	 * submission is refused while it is null.
	 */
	private File headTemp;
	/**
	 * Most recently decoded preview bitmap, shown in tv_brand_type after each activity result.
	 */
	private Bitmap bitmaps;
	private LinearLayout ll_container;
	private Button carema, album, give_up;
	private final int IMAGE_CODE = 3;
	private EditText et_create_type, et_create_desction;
	private TextView tv_age_accomplish, tv_create_title;
	private DatePicker dp_dialog_time;
	/**
	 * Month text built in selectTime, one-based.
	 */
	private String yue;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_alovecreatshop);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		tv_create_start = (TextView) findViewById(R.id.tv_create_start);
		tv_create_end = (TextView) findViewById(R.id.tv_create_end);
		tv_create_photo = (TextView) findViewById(R.id.tv_create_photo);
		tv_brand_type = (ImageView) findViewById(R.id.tv_brand_type);
		tv_create_title = (TextView) findViewById(R.id.tv_create_title);
		et_create_type = (EditText) findViewById(R.id.et_create_type);
		et_create_desction = (EditText) findViewById(R.id.et_create_desction);
		btn_create_submit = (Button) findViewById(R.id.btn_create_submit);
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		tv_menu_centre.setTextColor(Color.parseColor("#292929"));
		rl_menu_all.setBackgroundColor(Color.WHITE);
		tv_menu_centre.setText(getString(R.string.creat_shop));
		ll_container = (LinearLayout) findViewById(R.id.ll_container);
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		tv_create_start.setOnClickListener(this);
		tv_create_end.setOnClickListener(this);
		tv_create_photo.setOnClickListener(this);
		btn_create_submit.setOnClickListener(this);
	}

	@Override
	protected void fillData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_create_start:
			selectTime(tv_create_start);
			break;
		case R.id.tv_create_end:
			selectTime(tv_create_end);
			break;
		case R.id.tv_create_photo:
			upDataHead();
			break;
		case R.id.btn_create_submit:
			final String title = tv_create_title.getText().toString();
			final String starttime = tv_create_start.getText().toString();
			final String endtime = tv_create_end.getText().toString();
			final String tel = et_create_type.getText().toString();
			final String destion = et_create_desction.getText().toString();
			// All five fields are passed to one isEmpty call; a true result stops submission with
			// a toast before the phone and photo checks run.
			if (MyTextUtils.isEmpty(title, starttime, endtime, tel, destion)) {
				Toast.makeText(ALoveCreeatShopActivity.this,
						R.string.please_enter_table, Toast.LENGTH_LONG).show();
				pd.dismiss();
			} else if (!(MyTextUtils.isPhone(tel))
					&& !(MyTextUtils.isMobileNO(tel))) {
				// The number is accepted when it passes either the landline check or the mobile
				// check, and rejected only when both fail.
				showToast("请检查号码是否正确");
			} else if (headTemp == null) {
				// A photo is required; this is the last check before the upload starts.
				showToast(R.string.select_photo);
			} else {
				// The upload runs on a background thread; the form values are captured as final
				// locals, so later edits to the fields do not change what is sent.
				new AsyncTask<String, Integer, CommonJson<TAxlMarket>>() {
					@Override
					protected void onPreExecute() {
						pd.setMessage(getString(R.string.data_upload));
						// A non-cancelable progress dialog keeps the user from pressing submit
						// again while the upload runs.
						pd.setCancelable(false);
						pd.show();
						super.onPreExecute();
					}

					@Override
					protected void onPostExecute(CommonJson<TAxlMarket> result) {
						pd.dismiss();
						// Any non-null response shows the server's message and closes the page,
						// whatever that message says; only a null result is reported as a failed
						// upload.
						if (result != null) {
							showToast(result.getMessage());
							finish();
						} else {
							showToast("上传失败");
						}
						super.onPostExecute(result);
					}

					@Override
					protected CommonJson<TAxlMarket> doInBackground(
							String... params) {
						if (params == null) {
							return null;
						} else {
							// The user id is read from GloableParams.user at upload time, together
							// with the captured fields and the picked photo file.
							return NetUtils
									.aLoveCreateShop(ALoveCreeatShopActivity.this,
											title, destion, starttime, endtime,
											tel, headTemp, GloableParams.user.getUserId());
						}
					}
				}.execute();
			}
			break;
		case R.id.iv_menu_left:
			finish();
			break;
		}
	}

	/*
	 * 弹出dialog，选择拍照方式
	 */
	public void upDataHead() {
		// Builds a chooser dialog with camera, album and cancel buttons, styled as a full-width
		// sheet at the bottom of the screen.
		View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog,
				null);
		carema = (Button) view.findViewById(R.id.camera);
		album = (Button) view.findViewById(R.id.album);
		give_up = (Button) view.findViewById(R.id.give_up);
		final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialog.setContentView(view, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the display height pushes the window as far down as the screen allows, so
		// the chooser sits at the bottom edge.
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		carema.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button dismisses the dialog first, so it is gone before another activity is
				// started or the chooser is closed.
				dialog.dismiss();
				// Devices without a camera get a toast instead of a capture intent that no
				// activity could handle.
				if (checkCameraHardWare(ALoveCreeatShopActivity.this)) {
					Intent camera = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// No output file is given to the capture intent, so the picture arrives in the
					// result Intent and PhotoUtils.getPhoto turns it into a file.
					startActivityForResult(camera, CAMERA);
				} else {
					showToast(R.string.carema_not_available);
				}
			}
		});
		album.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent album = new Intent(Intent.ACTION_GET_CONTENT);
				album.setType("image/*");
				startActivityForResult(album, IMAGE_CODE);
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

	/*
	 * 更新头像
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The camera branch acts only on RESULT_OK with a non-null Intent, so a cancelled capture
		// changes nothing.
		if (requestCode == CAMERA && resultCode == RESULT_OK && data != null) {
			PhotoUtils.getPhoto(this, data, new PhotoUtils.onGetPicListener() {
				@Override
				public void onGetPicFinish(File imageFile) {
					headTemp = imageFile;
					BitmapFactory.Options options = new BitmapFactory.Options();
					// inSampleSize 10 shrinks the preview to save memory; the decoder rounds it
					// down to a power of two, so a 4000x3000 photo decodes to about 500x375.
					options.inSampleSize = 10;
					bitmaps = BitmapFactory.decodeFile(imageFile
							.getAbsolutePath(),options);
				}
			});
		}
		
		// 从相册选择
		if (requestCode == IMAGE_CODE && data != null){
            // The album branch does not test resultCode; it relies on data being null when the
            // picker is cancelled.
            try {
                // The Uri is resolved to a filesystem path because the upload and BitmapFactory
                // both take a file. If an exception is thrown before an assignment, that field
                // keeps its earlier value, because the catch discards it.
                String mImagePath = BitmapUtils.getInstance().getPath(ALoveCreeatShopActivity.this, data.getData());
                headTemp = new File(mImagePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds false asks for real pixels, not just the image size.
                options.inJustDecodeBounds = false;
                options.inSampleSize = 10;
                bitmaps = BitmapFactory.decodeFile(mImagePath, options);
            } catch (Exception e) {
            }
        }
		// Runs after every result, including cancelled ones, so it redisplays whatever bitmaps
		// holds at that moment; a null bitmap clears the image.
		tv_brand_type.setImageBitmap(bitmaps);
	}

	/*
	 * 判断手机是否有照相设备
	 */
	private boolean checkCameraHardWare(Context context) {
		PackageManager pm = context.getPackageManager();
		// FEATURE_CAMERA reports the device's back-facing camera.
		if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			return true;
		} else {
			return false;
		}
	}

	/*
	 * 日期选择器
	 */
	private void selectTime(final TextView time) {
		// Opens a bottom DatePicker sheet and writes the picked date into the given TextView, so
		// one method serves both the start and end fields.
		View views = getLayoutInflater()
				.inflate(R.layout.age_choose_dialog, null);
		tv_age_accomplish = (TextView) views
				.findViewById(R.id.tv_age_accomplish);
		dp_dialog_time = (DatePicker) views.findViewById(R.id.dp_dialog_time);
		final Dialog dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
		dialogs.setContentView(views, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		Window windows = dialogs.getWindow();
		// 设置显示动画
		windows.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = windows.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = LayoutParams.MATCH_PARENT;
		wl.height = LayoutParams.WRAP_CONTENT;
		// 设置显示位置
		dialogs.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialogs.setCanceledOnTouchOutside(true);
		dialogs.show();
		// The date is written only when the confirm text is tapped; dismissing the sheet by
		// touching outside leaves the TextView unchanged.
		tv_age_accomplish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// DatePicker months are zero-based, so one is added. The text has no zero padding:
				// day 5 of month index 2 gives year-3-5.
				yue = (dp_dialog_time.getMonth()) + 1 + "";
				time.setText(dp_dialog_time.getYear() + "-" + yue + "-"
						+ dp_dialog_time.getDayOfMonth());
				dialogs.dismiss();
			}
		});
	}
}
