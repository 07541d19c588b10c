package com.cyrirex.ruijin.culturecenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.sportclub.SportRecentActivity;
import com.cyrirex.ruijin.sportclub.SportTeamActivity;

/**
 * Menu page with three entries, each opening another screen. This page loads no data of its own.
 */
public class SportClubActivity extends Activity implements View.OnClickListener {
    private ImageView iv_menu_left;
    private ImageView iv_menu_right;

    private TextView tv_menu_centre;
    private LinearLayout ll_case_send;
    private LinearLayout ll_sport_team_recommend;
    private LinearLayout ll_sport_game;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_club);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        iv_menu_left = (ImageView) findViewById(R.id.iv_menu_left);
        iv_menu_left.setImageResource(R.drawable.top_icon_l);
        iv_menu_right = (ImageView) findViewById(R.id.iv_menu_right);
        tv_menu_centre = (TextView) findViewById(R.id.tv_menu_centre);
        iv_menu_right.setVisibility(View.GONE);
        tv_menu_centre.setText("体育俱乐部");
        ll_case_send = (LinearLayout) findViewById(R.id.ll_case_send);
        ll_sport_team_recommend = (LinearLayout) findViewById(R.id.ll_sport_team_recommend);
        ll_sport_game = (LinearLayout) findViewById(R.id.ll_sport_game);
    }

    private void initData() {

    }

    private void initListener() {
        iv_menu_left.setOnClickListener(this);
        ll_case_send.setOnClickListener(this);
        ll_sport_team_recommend.setOnClickListener(this);
        ll_sport_game.setOnClickListener(this);
    }

    /**
     * The back icon closes this page. Every other id starts an activity without finishing this
     * one, so back returns here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu_left :
                this.finish();
                break;
            case R.id.ll_case_send :
                intent = new Intent(SportClubActivity.this, CaseSendActivity.class);
                // type is sent as the String "2". The receiver must read it with getStringExtra,
                // because getIntExtra would return its default.
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.ll_sport_team_recommend :
                intent = new Intent(SportClubActivity.this, SportTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_sport_game :
                intent = new Intent(SportClubActivity.this, SportRecentActivity.class);
                startActivity(intent);
                break;

        }
    }
}
