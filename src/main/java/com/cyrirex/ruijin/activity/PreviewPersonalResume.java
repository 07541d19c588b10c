/*
 * A read-only preview of a resume. It takes a TResume from the "resume" intent extra, fills the
 * same layout that is used for editing a resume, and then disables every input so nothing can be
 * changed. initView binds the views and reads the extra, and setListener locks the inputs and
 * hides the preview control. fillData copies the resume fields, shows the avatar and builds the
 * work-experience list. convertToBitmap decodes an image file at reduced size and scales it to a
 * fixed width and height.
 */
package com.cyrirex.ruijin.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.adapter.LookWorkThroughAdapter;
import com.cyrirex.ruijin.domain.TResume;
import com.cyrirex.ruijin.domain.TWorkExperience;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善个人简历后的预览界面
 * 
 */
public class PreviewPersonalResume extends BasicActivity implements
		OnClickListener {
	
	private ImageView iv_menu_left;/*顶部返回按钮*/
	private ImageView iv_menu_right;/*顶部菜单栏icon*/
	private TextView tv_menu_centre;/*顶部文字*/
	private RelativeLayout rl_menu_all;/*顶部图片*/
	private TextView btn_prefectperson_increased;/*增加工作经历*/
	private ListView lv_prefect_work;/*工作经历列表*/
	private LookWorkThroughAdapter adapter;/*工作经历适配器*/
	private LinearLayout ll_prefect_culture;/*文化程度选择*/
	private RadioGroup rg_prefect_sex;/*性别选择*/
	private RadioButton rb_prefect_man, rb_prefect_woman;/*男、女选择按钮*/
	  
	/**
	 * Null when the starting intent has no "resume" extra; fillData then fills nothing and the
	 * layout stays blank.
	 */
	private TResume info;//用户简历
	private List<TWorkExperience> wes;//工作经历信息
	private EditText et_prefectperson_name;/*姓名*/
	private CircularImage head_prefect_sculpture;/*头像*/
	private EditText et_prefectperson_nation;/*民族*/
	private EditText et_prefectperson_certificate;/*身份证号*/
	private TextView tv_prefect_agea;/*年龄*/
	private EditText et_prefectperson_communist;/*政治面貌*/
	private EditText et_prefectperson_code;/*邮政编码*/
	private EditText et_personalheart_height;/*身高*/
	private EditText et_personalheart_weight;/*体重*/
	private EditText et_prefectperson_other;/*其他电话*/
	private EditText et_prefectperson_cellphone;/*手机号*/
	private EditText et_personalheart_seeing;/*视力*/
	private EditText et_personalheart_heart;/*健康状况*/
	private TextView tv_prefect_schooling;/*文化程度*/
	private EditText et_prefectperson_hope;/*期望工作*/
	private EditText et_prefectperson_census;/*户籍证明*/
	private EditText et_prefectperson_live;/*居住地*/
	/**
	 * Holds the positions 0..n-1 of the work-experience entries and is handed to the list adapter
	 * together with wes.
	 */
	private List<Integer> number=new ArrayList<Integer>();
	private LinearLayout ll_resument_preview;/*预览布局*/
	private int IO_BUFFER_SIZE=2048;
	@Override
	protected void initView() {
		setContentView(R.layout.activity_prefectpersonresume);
		tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
		iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
		rl_menu_all = (RelativeLayout) findViewById(R.id.rl_menu_all);
		iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
		rb_prefect_man = (RadioButton) findViewById(R.id.rb_prefect_man);
		rb_prefect_woman = (RadioButton) findViewById(R.id.rb_prefect_woman);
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
		et_prefectperson_census = (EditText) findViewById(R.id.et_prefectperson_census);
		rg_prefect_sex = (RadioGroup) findViewById(R.id.rg_prefect_sex);
		ll_prefect_culture = (LinearLayout) findViewById(R.id.ll_prefect_culture);
		tv_prefect_agea = (TextView) findViewById(R.id.tv_prefect_agea);
		btn_prefectperson_increased = (TextView) findViewById(R.id.btn_prefectperson_increased);
		et_prefectperson_live = (EditText) findViewById(R.id.et_prefectperson_live);
		tv_prefect_schooling = (TextView) findViewById(R.id.tv_prefect_schooling);
		lv_prefect_work = (ListView) findViewById(R.id.lv_prefect_work);
		head_prefect_sculpture = (CircularImage) findViewById(R.id.head_prefect_sculpture);
		ll_resument_preview = (LinearLayout) findViewById(R.id.ll_resument_preview);
		// 顶部样式
		iv_menu_left.setImageResource(R.drawable.top_icon_ll);
		iv_menu_right.setVisibility(View.GONE);
		// 0xffffff has alpha 0, so this sets a fully transparent background, not the opaque white
		// 0xFFFFFFFF used on other screens.
		rl_menu_all.setBackgroundColor(0xffffff);
		tv_menu_centre.setText(getString(R.string.btn_prefectperson_previews));
		tv_menu_centre.setTextColor(Color.rgb(41, 41, 41));
		// The cast expects the extra to be a serialized TResume; a missing extra gives null.
		info = (TResume) getIntent().getSerializableExtra(
				"resume");
		addActivity(this);
	}

	@Override
	protected void setListener() {
		iv_menu_left.setOnClickListener(this);
		ll_resument_preview.setOnClickListener(this);
		// The radio buttons are made unclickable, so the sex shown by fillData cannot be toggled.
		rb_prefect_man.setClickable(false);
		rb_prefect_woman.setClickable(false);
		// The preview control is hidden because this screen already is the preview.
		ll_resument_preview.setVisibility(View.GONE);
		// Every text field is disabled so the values filled in by fillData stay as they are.
		noEdit(et_prefectperson_name);
		noEdit(et_prefectperson_nation);
		noEdit(et_prefectperson_certificate);
		noEdit(et_prefectperson_communist);
		noEdit(et_prefectperson_code);
		noEdit(et_personalheart_height);
		noEdit(et_personalheart_weight);
		noEdit(et_prefectperson_cellphone);
		noEdit(et_personalheart_seeing);
		noEdit(et_personalheart_heart);
		noEdit(et_prefectperson_hope);
		noEdit(et_prefectperson_other);
		noEdit(et_prefectperson_census);
		noEdit(et_prefectperson_live);
		
	}

	@Override
	protected void fillData() {
		if (info != null) {
			// Sex is a string here: "0" checks female, and any other value, including null, checks
			// male.
			if ("0".equals(info.getSex())) {
				rb_prefect_woman.setChecked(true);
			} else {
				rb_prefect_man.setChecked(true);
			}
			et_prefectperson_name.setText(info.getUserName());
			et_prefectperson_nation.setText(info.getNation());
			et_prefectperson_certificate.setText(info.getIdCard());
			et_prefectperson_cellphone.setText(info.getMobile());
			et_prefectperson_code.setText(info.getPostCard());
			et_prefectperson_communist.setText(info.getPoliticalStatus());
			et_prefectperson_other.setText(info.getOtherMobile());
			tv_prefect_schooling.setText(info.getEducationalLevel());
			et_prefectperson_hope.setText(info.getExpectPosts());
			tv_prefect_agea.setText(info.getBirthday());
			// Height and weight are turned into text with String.valueOf, so a height of 170 shows
			// as "170".
			et_personalheart_height.setText(String.valueOf(info.getHeight()));
			et_personalheart_weight.setText(String.valueOf(info.getWeight()));
			et_personalheart_seeing.setText(info.getEyesight());
			et_personalheart_heart.setText(info.getHealth());
			et_prefectperson_census.setText(info.getRegister());
			et_prefectperson_live.setText(info.getLivePlace());
			// The add-experience button is hidden, so no entries can be added from the preview.
			btn_prefectperson_increased.setVisibility(View.GONE);
			if(!TextUtils.isEmpty(info.getPic())){
				// The full image address is the image_url string resource followed by the stored
				// picture value. optionss is an inherited field.
				String photoUrl=getString(R.string.image_url)+info.getPic();
				ImageLoader.getInstance().displayImage(photoUrl, head_prefect_sculpture, optionss);
				// When the "photo" extra is "0", the same picture value is also decoded as a local
				// file path into a 200x200 bitmap, and that bitmap is set on the avatar after the
				// loader request has been made.
				if("0".equals(getIntent().getStringExtra("photo"))){
					head_prefect_sculpture.setImageBitmap(convertToBitmap(info.getPic(),200,200));
				}
			}else{
			head_prefect_sculpture.setImageResource(R.drawable.touxiang);
			}
			wes=info.getWes();
			// The adapter==null check means the list is built only once. Without it, a second
			// fillData call would append the indices again, so number would become 0,1,0,1 for two
			// entries.
			if(wes!=null&&adapter==null){
				for(int i=0;i<wes.size();i++){
					number.add(i);
				}
			adapter=new LookWorkThroughAdapter(PreviewPersonalResume.this, wes,number);
			lv_prefect_work.setAdapter(adapter);
			NetUtils.Utility.setListViewHeightBasedOnChildren(lv_prefect_work);
			}
		}
	}
	/**
	 * Decodes the file in two passes. The first pass reads only the image size; the second decodes
	 * with a sample size taken from the larger of the two size ratios. For example, an 800x600
	 * file with w=h=200 gives ratios 4.0 and 3.0, so inSampleSize is 4 and the decode is about
	 * 200x150. The final scaling step then stretches that to 200x200.
	 */
	public Bitmap convertToBitmap(String path, int w, int h) {
		BitmapFactory.Options opts = new BitmapFactory.Options();//解码选项
		// 设置为ture只获取图片大小
		opts.inJustDecodeBounds = true;//不获取像素，不加载到内存，减少内存开销。
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		// With inJustDecodeBounds set, this call returns no bitmap and only fills outWidth and
		// outHeight.
		BitmapFactory.decodeFile(path, opts);//这个类能够从不同的资源建立一个位图。
		// 返回原始图片的宽高
		int width = opts.outWidth;
		int height = opts.outHeight;
		float scaleWidth = 0.f, scaleHeight = 0.f;
		// Scaling is computed only when the image is larger than the target in either dimension.
		// Otherwise both ratios stay 0, and an inSampleSize of 0 makes BitmapFactory decode at
		// full size.
		if (width > w || height > h) {
		// 缩放
		scaleWidth = ((float) width) / w;
		scaleHeight = ((float) height) / h;
		}
		opts.inJustDecodeBounds = false;
		float scale = Math.max(scaleWidth, scaleHeight);
		// The cast truncates, so a ratio of 3.9 gives 3. BitmapFactory may also round the sample
		// size down to a power of two, which would turn 3 into 2.
		opts.inSampleSize = (int)scale;
		Bitmap decoded = BitmapFactory.decodeFile(path, opts);
		// The result is always exactly w by h, so the source aspect ratio is not kept; 200x120 is
		// stretched to 200x200. A file that cannot be read gives null.
		return decoded == null ? null : Bitmap.createScaledBitmap(decoded, w, h, true);//直接进行尺寸的修改
		}
	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_menu_left:
			finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Disabling the field blocks focus and typing while the view still shows its text.
	 */
	public void noEdit(EditText et){
		et.setEnabled(false);
	}

	
}
