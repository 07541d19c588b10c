/*
 * Lets a user file a case report made of a category chosen from radio buttons loaded from the
 * server, a name, an address, a description, and two photo sets (case photos and house-number
 * photos) of up to five files each, and then sends it all in one upload. The two add buttons open
 * the same camera-or-gallery chooser with different request codes. onActivityResult sends each
 * result to getPhoto or getPhotoByPic, which put it into the matching file list and preview row.
 * The file lists are the shared state: addpic only draws previews, while uploadData reads the
 * lists and the form fields, and a successful upload clears them.
 */
package com.cyrirex.ruijin.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.activity.SuiShouPaiActivity;
import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.SspAnJianCate;
import com.cyrirex.ruijin.domain.TsspExposure;
import com.cyrirex.ruijin.utils.BitmapUtils;
import com.cyrirex.ruijin.utils.DensityUtil;
import com.cyrirex.ruijin.utils.DialogUtil;
import com.cyrirex.ruijin.utils.GloableParams;
import com.cyrirex.ruijin.utils.NetUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SuiShouPaiFragment_Photo extends Fragment implements android.view.View.OnClickListener {
	private View view;
	
	private LinearLayout layout_pics,layout_housenum_pics;
	private ImageView btn_jiaru,btn_housenum_jiaru;
	private TextView img_cuo;
	private EditText et_comment;
	private EditText et_case_people;
	private EditText et_case_loc;
	private ProgressDialog pd;

	/**
	 * Request codes: the camera pair and the gallery pair decide in onActivityResult whether a
	 * result goes to file and layout_pics or to houseFile and layout_housenum_pics.
	 */
	private final int CAMERA = 1;// 拍照获取图片
	private final int IMAGE_CODE = 3;   // 这里的IMAGE_CODE是自己任意定义的
	private final int CAMERA_HOUSE = 2;// 拍照获取图片
	private final int IMAGE_CODE_HOUSE = 4;   // 这里的IMAGE_CODE_HOUSE是自己任意定义的
	/**
	 * Set by getPhoto to the Image directory on external storage, not to a photo file; it stays
	 * null until a camera photo is taken, and the success path of uploadData deletes it if it
	 * exists.
	 */
	private File headTemp;
	
	Bitmap bitmaps;
	private ImageView imageView;

	private RadioGroup radio_group;
	private List<SspAnJianCate> sspAnJianCateList;

	/**
	 * Ids understood only by onCreateDialog; LISTDIALOG picks the case-photo request codes and
	 * HOUSE_LIST_DIALOG the house-number ones.
	 */
	private final int LISTDIALOG = 1;
	private final int HOUSE_LIST_DIALOG = 2;
	/**
	 * The message code sent to the activity's handler after a successful upload.
	 */
	public static final int MY_PHOTO = 2;
	/**
	 * file and houseFile hold the photos to upload in the order they were added, matching their
	 * preview rows; getPhoto and getPhotoByPic both cap each list at five entries.
	 */
	private List<File> file = new ArrayList<File>();
	private List<File> houseFile = new ArrayList<File>();
	private ArrayList<Integer> ID = new ArrayList<Integer>();
	private ArrayList<Integer> houseID = new ArrayList<Integer>();
	private List<Bitmap> bit = new ArrayList<Bitmap>();
	private List<Bitmap> houseBit = new ArrayList<Bitmap>();
	

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_suishoupai_photo, container, false);
		// These policies only log main-thread disk or network access and leaked SQLite or closable
		// objects; nothing is thrown, so the file writes in getPhoto still run on the main thread.
		StrictMode.ThreadPolicy.Builder builder = new StrictMode.ThreadPolicy.Builder().detectDiskReads()
				.detectDiskWrites().detectNetwork().penaltyLog();
		StrictMode.setThreadPolicy(builder.build());
		StrictMode.VmPolicy.Builder builder2 = new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
				.detectLeakedClosableObjects().penaltyLog();
		StrictMode.setVmPolicy(builder2.build());
		// 使弹出软键盘不会挤压底部布局
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// init must run before setListener, which attaches listeners to the views init finds;
		// initData only starts the category fetch, and its buttons appear later.
		init();
		initData();
		setListener();
		return view;
	}

	public void init(){
		pd = new ProgressDialog(getActivity());
		layout_pics=(LinearLayout)view.findViewById(R.id.layout_pics);
		btn_jiaru=(ImageView)view.findViewById(R.id.btn_jiaru);
		img_cuo=(TextView)view.findViewById(R.id.img_cuo);
		et_comment = (EditText) view.findViewById(R.id.et_comment);
		layout_housenum_pics=(LinearLayout)view.findViewById(R.id.layout_housenum_pics);
		btn_housenum_jiaru=(ImageView)view.findViewById(R.id.btn_housenum_jiaru);
		radio_group = (RadioGroup) view.findViewById(R.id.radio_group);
		et_case_people = (EditText) view.findViewById(R.id.et_case_people);
		et_case_loc = (EditText) view.findViewById(R.id.et_case_loc);
		// With nobody logged in, GloableParams.user is null and the call throws; the exception is
		// swallowed and the name field stays empty for the user to fill in.
		try{
			et_case_people.setText(GloableParams.user.getUserName());
		}catch (Exception e){
			
		}
	}

	private void initData() {
		getAnJianData();
	}

	private void getAnJianData() {

		// Fetches the categories off the main thread; onPostExecute then builds one radio button
		// per category on the main thread.
		new AsyncTask<String, Integer, CommonListJson<SspAnJianCate>>() {

			@Override
			protected void onPostExecute(CommonListJson<SspAnJianCate> result) {
				// A failed fetch leaves the group empty and sspAnJianCateList null, so uploadData
				// can only reach the "choose a category" toast.
				if (result == null || result.getRows() == null) {
					return;
				}
				sspAnJianCateList = result.getRows();
				for (int i = 0; i < sspAnJianCateList.size(); i++){
					SspAnJianCate sspAnJianCate = sspAnJianCateList.get(i);
					RadioButton radioButton = (RadioButton) View.inflate(getActivity(), R.layout.item_radio_btn, null);
					radioButton.setText(sspAnJianCate.ajTitle);
					// The button id is the list index, so the third category gets id 2; uploadData
					// relies on this to map the checked id back into sspAnJianCateList.
					radioButton.setId(i);
					radio_group.addView(radioButton);
				}
			}

			@Override
			protected CommonListJson<SspAnJianCate> doInBackground(
					String... params) {
				return NetUtils.SspAnJianCategory(getActivity());
			}
		}.execute();

	}

	public void setListener(){
		btn_jiaru.setOnClickListener(this);
		img_cuo.setOnClickListener(this);
		btn_housenum_jiaru.setOnClickListener(this);
	}

	/**
	 * onClick calls this directly and shows a new dialog on each tap. Both cases use the
	 * R.array.select items, where item 0 starts the camera and item 1 opens the gallery, and only
	 * the request codes differ. An unknown id returns null.
	 */
	public Dialog onCreateDialog(int id) {

		Dialog mDialog = null;

		switch (id) {
			case LISTDIALOG:
				AlertDialog.Builder b = new AlertDialog.Builder(getActivity());

				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								startActivityForResult(intent, CAMERA);
								break;
							case 1:
								Intent intent1 = new Intent(
										Intent.ACTION_GET_CONTENT);
								intent1.setType("image/*");
								startActivityForResult(intent1, IMAGE_CODE);
						}

					}
				};
				b.setItems(R.array.select, listener);
				mDialog = b.create();

				break;
			case HOUSE_LIST_DIALOG:
				AlertDialog.Builder b1 = new AlertDialog.Builder(getActivity());

				DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								startActivityForResult(intent, CAMERA_HOUSE);
								break;
							case 1:
								Intent intent1 = new Intent(
										Intent.ACTION_GET_CONTENT);
								intent1.setType("image/*");
								startActivityForResult(intent1, IMAGE_CODE_HOUSE);
						}

					}
				};
				b1.setItems(R.array.select, listener1);
				mDialog = b1.create();
				break;
		}
		return mDialog;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Camera results need RESULT_OK because the thumbnail is carried in the data extras;
		// gallery results are accepted whenever data is present, and getPhotoByPic reads its Uri.
		if (requestCode == CAMERA && resultCode == Activity.RESULT_OK && data != null) {
				getPhoto(resultCode,requestCode,data,file,layout_pics);
		}else if (requestCode == CAMERA_HOUSE && resultCode == Activity.RESULT_OK && data != null) {
			getPhoto(resultCode,requestCode,data,houseFile,layout_housenum_pics);
		}else if(requestCode == IMAGE_CODE&&data!=null){
			getPhotoByPic(data, layout_pics, file);
		} else if(requestCode == IMAGE_CODE_HOUSE&&data!=null){
			getPhotoByPic(data, layout_housenum_pics, houseFile);
		}
	}
	/**
	 * 把 InputStream 转换成 byte[]
	 */
	public static byte[] getBytes(InputStream inputStream) throws IOException {
		// Copies the stream in 1024-byte chunks until read returns -1, so a 2500-byte stream
		// arrives as 1024, 1024 and 452 bytes; inputStream is left open for the caller.
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		int bufferSize = 1024;
		int rblen = 0;
		byte[] buffer = new byte[bufferSize];
		while ((rblen = inputStream.read(buffer)) != -1) {
			byteBuffer.write(buffer, 0, rblen);
		}
		byte[] byteArray = byteBuffer.toByteArray();
		byteBuffer.close();
		return byteArray;
	}
	
	/**
	 * Scales each axis on its own to about 120 by 120 pixels without keeping the aspect ratio; for
	 * example, a 240x480 bitmap uses factors 0.5 and 0.25. The source bitmap is left as it is.
	 */
	public Bitmap convertToBitmap(Bitmap bitmap) {
		Bitmap map;
		int bmpWidth = bitmap.getWidth();
		int bmpHeight = bitmap.getHeight();
		float scaleWidht = ((float) 120) / bmpWidth;
		float scaleHeight = ((float) 120) / bmpHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidht, scaleHeight);
		map = Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix,false);
		return map;
	}

	/**
	 * Saves the camera thumbnail as a JPEG named after the current time in the Image directory on
	 * external storage, adds the file to files and draws its preview. When storage is not mounted,
	 * nothing happens and no message is shown.
	 */
	private void getPhoto(int resultCode, int requestCode, Intent data,List<File> files,LinearLayout container) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String name = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
			// Without an output Uri, ACTION_IMAGE_CAPTURE returns only a small thumbnail in the
			// "data" extra, so the saved file is that thumbnail and not a full-size picture.
			bitmaps = (Bitmap) data.getExtras().get("data");

			headTemp = new File(Environment.getExternalStorageDirectory() + "/Image/");
			if (!headTemp.exists()) {
				headTemp.mkdirs();
			}
			String fileName = Environment.getExternalStorageDirectory() + "/Image/" + name;

			File exposurePhoto = new File(fileName);
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(fileName);
				// The image is written at JPEG quality 50, and the bitmap is recycled right after,
				// so bitmaps must not be drawn again.
				bitmaps.compress(Bitmap.CompressFormat.JPEG, 50,fos);
				bitmaps.recycle();
				bitmaps = null;

				// More than four stored means five are already there, which is the cap; this is
				// the same limit as the size >= 5 check in getPhotoByPic.
				if (files.size() > 4) {
					Toast.makeText(getActivity(), getString(R.string.sui_upload),Toast.LENGTH_LONG).show();
					fos.close();
					return;
				} else {
					files.add(exposurePhoto);
					addpic(exposurePhoto,container);
				}
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (fos != null) // 出错时也关闭文件
					try {
						fos.close();
					} catch (IOException closing) {
					}
			}

			getActivity();
		}
	}
	
	/**
	 * Turns the gallery Uri into a file path through BitmapUtils and lists that file directly,
	 * without copying it. Any failure, such as a null path making new File throw, shows a toast
	 * and adds nothing.
	 */
	private void getPhotoByPic(Intent data,LinearLayout container,List<File> files) {
		FileInputStream fis = null;
		try {
			Uri uri = data.getData();
			String mImagePath = BitmapUtils.getInstance().getPath(getActivity(), uri);
			File headTemp = new File(mImagePath); // the user's own picture: never deleted after the upload

			if (files.size() >= 5) {
				Toast.makeText(getActivity(), getString(R.string.sui_upload),Toast.LENGTH_LONG).show();
				return;
			} else {
				files.add(headTemp);
				addpic(headTemp,container);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			Toast.makeText(getActivity(), "图片文件存在问题,换一张试试吧", Toast.LENGTH_SHORT).show();
		} finally {
			if (fis != null)
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the in-memory lists are emptied; the JPEGs saved under Image on external storage
		// stay on disk.
		houseBit.clear();
		houseFile.clear();
		houseID.clear();
		ID.clear();
		bit.clear();
		file.clear();
	}

	@Override
	public void onClick(View v) {
		// img_cuo works as the submit button.
		switch (v.getId()) {
		case R.id.btn_jiaru:
			onCreateDialog(LISTDIALOG).show();
			break;
		case R.id.btn_housenum_jiaru:
			onCreateDialog(HOUSE_LIST_DIALOG).show();
			break;
		case R.id.img_cuo:
			uploadData();
			break;

		default:
			break;
		}
	}

	public void uploadData() {
		int checkedRadioButtonId = radio_group.getCheckedRadioButtonId();
		// -1 means that no radio button is checked.
		if (checkedRadioButtonId == -1) {
			Toast.makeText(getActivity(), "请选择案件分类", Toast.LENGTH_SHORT).show();
		} else {

			// The checked id is also the list index set when the buttons were built, so ajId and
			// ajTitle come from the chosen category.
			final int anJianCate = sspAnJianCateList.get(radio_group.getCheckedRadioButtonId()).ajId;
			final String anJianTitle = sspAnJianCateList.get(radio_group.getCheckedRadioButtonId()).ajTitle;
			String case_people = et_case_people.getText().toString().trim();
			String case_loc = et_case_loc.getText().toString().trim();
			final String publishName = case_people;
			final String publishAddr = case_loc;
			String comment = et_comment.getText().toString().trim();
			// Checks run in this order: name, address, description, case photos, house-number
			// photos. The first empty one shows a toast and stops; a user who has logged out
			// meanwhile is asked to log in. The progress dialog has not been shown yet at this
			// point.
			if (TextUtils.isEmpty(publishName)) {
				Toast.makeText(getActivity(), R.string.please_enter_table, Toast.LENGTH_LONG).show();
				pd.dismiss();
			} else {
				if (TextUtils.isEmpty(publishAddr)) {
					Toast.makeText(getActivity(), R.string.please_enter_table, Toast.LENGTH_LONG).show();
					pd.dismiss();
				} else {
					if (TextUtils.isEmpty(comment)) {
						Toast.makeText(getActivity(), R.string.please_enter_table, Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else {
						if (file.size() == 0) {
							Toast.makeText(getActivity(),"案件图片不能为空", Toast.LENGTH_LONG).show();
							pd.dismiss();
						}else{
								if (houseFile.size() == 0) {
									Toast.makeText(getActivity(),"门牌号图片不能为空", Toast.LENGTH_LONG).show();
									pd.dismiss();
								}else if (GloableParams.user == null) {// 已退出登录
									// Shows the login dialog instead of uploading, and the form
									// keeps its contents.
									DialogUtil.createUserLoginDialog(getActivity(), R.string.sui_must_login);
								}else{
									// Copies the description into a final local so the background
									// task can read it.
									final String title = comment;
									new AsyncTask<String, Integer, CommonJson<TsspExposure>>() {

										protected void onPreExecute() {
											pd.setMessage("案件发布中...");
											pd.setCancelable(false);
											pd.show();
											super.onPreExecute();
										}

										@Override
										protected void onPostExecute(CommonJson<TsspExposure> result) {
											pd.dismiss();
											// A successful result clears both lists, both preview
											// rows and the description, and sends message 2 to the
											// activity. A refusal shows the server's message and
											// keeps the form.
											if (result != null && result.getSuccess()) {
												Log.e("11111",result.getMessage() + ":"
														+ result.getSuccess());
												// headTemp is the Image directory from getPhoto, or
												// null if no camera photo was taken; File.delete
												// removes a directory only when it is empty, so the
												// saved JPEGs are not removed here.
												if (headTemp != null
														&& headTemp.exists()) {
													headTemp.delete();
												}
												file.clear();
												bit.clear();
												houseFile.clear();
												houseBit.clear();
												layout_housenum_pics.removeAllViews();
												layout_pics.removeAllViews();
												et_comment.setText("");
												Toast.makeText(getActivity(),"发布成功", Toast.LENGTH_LONG).show();
												// handler is read as a static field of
												// SuiShouPaiActivity.
												SuiShouPaiActivity.handler.sendEmptyMessage(MY_PHOTO);
											} else {
												Toast.makeText(getActivity(),result == null ? "发布失败" : result.getMessage(), Toast.LENGTH_LONG).show();
											}

											super.onPostExecute(result);
										}

										@Override
										protected CommonJson<TsspExposure> doInBackground(String... params) {
											// execute() is called with no arguments, which passes
											// an empty array, so params is never null and the
											// upload always runs; GloableParams.user is read again
											// here on the background thread.
											if (params == null) {
												return null;
											} else {
												return NetUtils
														.updaloadExposure(
																getActivity(),
																"标题",
																file,
																title,
																GloableParams.user
																		.getUserId(),
																houseFile,
																publishName,
																publishAddr,
																anJianCate,
																anJianTitle);
											}
										}

									}.execute();
								}
						}

					}
				}

			}
		}
	}

	/**
	 * Only draws a preview, because the caller has already added the file to its list. The preview
	 * is a 50dp square with 5-pixel padding, stretched by FIT_XY. imageView ends up holding the
	 * last preview added.
	 */
	public void addpic(File pic,LinearLayout container) {
		// 添加图片到布局中
		Bitmap bitmap = BitmapUtils.getInstance().reSizeBitmap(getActivity(), pic);
		imageView = new ImageView(getActivity());
		imageView.setImageBitmap(bitmap);// 设置图像
		imageView.setPadding(5, 5, 5, 5);
		int dip2pxTemp = DensityUtil.dip2px(getActivity(), 50);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(dip2pxTemp,dip2pxTemp);
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(imageView);
	}
}
