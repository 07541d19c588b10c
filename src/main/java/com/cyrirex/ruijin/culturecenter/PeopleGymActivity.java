package com.cyrirex.ruijin.culturecenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.CommonListJson;
import com.cyrirex.ruijin.domain.CultureTeam;
import com.cyrirex.ruijin.utils.NetUtils;
import com.cyrirex.ruijin.view.progressbar.CircularProgressView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Shows one server record for the gym page: an image, a description and a title. The right header
 * text opens the card notice page.
 */
public class PeopleGymActivity extends Activity implements View.OnClickListener {
    private ImageView iv_menu_left;
    private ImageView iv_menu_right;

    private TextView tv_menu_centre;
    private Intent intent;
    private CircularProgressView progress_view;
    private ImageView iv_image;
    private TextView tv_desc;
    private TextView tv_menu_right;
    protected DisplayImageOptions options;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_people_gym);
        initView();
        initData();
        initListener();
    }

    /**
     * The right icon is hidden and the right text is shown in its place. That text is the only
     * right-side control, and initListener wires it.
     */
    private void initView() {
        iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
        iv_menu_left.setImageResource(R.drawable.top_icon_l);
        iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
        tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
        tv_menu_right = (TextView) findViewById(R.id.tv_menu_right);
        tv_menu_right.setVisibility(View.VISIBLE);
        tv_menu_right.setText("办卡须知");
        tv_menu_right.setTextColor(Color.WHITE);
        iv_menu_right.setVisibility(View.GONE);
        tv_menu_centre.setText("百姓健身房");

        progress_view = (CircularProgressView) findViewById(R.id.progress_view);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(0) //设置图片下载期间显示的图片
                .showImageForEmptyUri(0) //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(0) //设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) //设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)  //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .displayer(new FadeInBitmapDisplayer(300)) //图片加载好后渐入的动画时间
                .build();
    }

    /**
     * The request runs in doInBackground. onPreExecute and onPostExecute run on the main thread,
     * so views are changed only there.
     */
    private void initData() {
        new AsyncTask<String,Integer,CommonListJson<CultureTeam>>(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progress_view.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(CommonListJson<CultureTeam> result) {
                // The spinner is hidden before the branch, so it also goes away on failure.
                progress_view.setVisibility(View.GONE);
                if (result != null && result.getSuccess() ) {
                    // A successful response must carry at least one row. Only the first row is
                    // shown.
                    CultureTeam info = result.getRows().get(0);
                    // The URL is the image_url string resource with pic appended as is. For
                    // example, base "B/" plus pic "a.jpg" gives "B/a.jpg". No separator is added,
                    // so one of the two values must supply it.
                    ImageLoader.getInstance().displayImage(getResources().getString(R.string.image_url) + info.pic , iv_image,options);
                    tv_desc.setText(info.mess);
                    // The server title replaces the fixed header text set in initView.
                    tv_menu_centre.setText(info.title);
                }else{
                    // Reached both when the request returned null and when success is false.
                    Toast.makeText(PeopleGymActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected CommonListJson<CultureTeam> doInBackground(String... params) {

                return NetUtils.PeopleGym(PeopleGymActivity.this);
            }

        }.execute();
    }

    private void initListener() {
        iv_menu_left.setOnClickListener(this);
        tv_menu_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_left :
                finish();
                break;
            case R.id.tv_menu_right :
                // The intent field is reused for each navigation. This page stays on the stack, so
                // back returns here.
                intent = new Intent(PeopleGymActivity.this, PeopleNoticeActivity.class);
                startActivity(intent);
                break;

        }
    }
}
