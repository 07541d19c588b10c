/*
 * Fills each row of a list with one TSspActive record, using the item_activity layout. Each row
 * shows the record's title, a picture loaded through Universal Image Loader, a status text chosen
 * from refState, and its description. Views are inflated only when convertView is null and are
 * reused through a ViewHolder kept as the tag. getItem is overridden to return the row already
 * typed as TSspActive.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TSspActive;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 随手拍申请列表
 */
public class ActivityAdapter extends MyBasicAdapter<TSspActive> {

    /**
     * The context and rows go to MyBasicAdapter; getView reads ctx and rows from there, and
     * optionss is also taken from it.
     */
    public ActivityAdapter(Context ctx, List<TSspActive> rows) {
        super(ctx, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null root means the row's root layout_ attributes are not applied
            // against the list as a parent.
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_activity, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_suishoupai_activity_name = (TextView) convertView.findViewById(R.id.tv_suishoupai_activity_name);
            viewHolder.img_activities_pic = (ImageView) convertView.findViewById(R.id.img_activities_pic);
            viewHolder.tv_zhuangtai = (TextView) convertView.findViewById(R.id.tv_zhuangtai);
            viewHolder.tv_activity_introduction = (TextView) convertView.findViewById(R.id.tv_activity_introduction);
            viewHolder.tv_zhuangtai_hao = (TextView) convertView.findViewById(R.id.tv_zhuangtai_hao);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TSspActive tSspActivit = rows.get(position);
        viewHolder.tv_suishoupai_activity_name.setText(tSspActivit.getTitle()); // 活动名称
        // The image URL is the image_url string resource with the pic path appended. A null pic
        // loads nothing and clears what a recycled row showed.
        if (tSspActivit.getPic() != null) {
            String image = ctx.getString(R.string.image_url) + tSspActivit.getPic();
            ImageLoader.getInstance().displayImage(image, viewHolder.img_activities_pic, optionss);
        } else {
            ImageLoader.getInstance().displayImage(null, viewHolder.img_activities_pic, optionss);
        }
        // refState 2 is tested first, but each branch checks a distinct value, so the order does
        // not change the outcome. Codes outside 0 to 3 leave the previous status text.
        if (tSspActivit.getRefState() == 2) { // 活动比赛
            viewHolder.tv_zhuangtai.setText(R.string.activity_compare);
        } else if (tSspActivit.getRefState() == 0) { // 活动状态 0未开始，1进行中，2比赛，3已结束
            viewHolder.tv_zhuangtai.setText(R.string.activity_notstart);
        } else if (tSspActivit.getRefState() == 1) {
            viewHolder.tv_zhuangtai.setText(R.string.activity_carryon);
        } else if (tSspActivit.getRefState() == 3) {
            viewHolder.tv_zhuangtai.setText(R.string.activity_end);
        }
        // The description is set on every call, so a recycled row never keeps another record's
        // text here.
        viewHolder.tv_activity_introduction.setText(tSspActivit.getDesction());   // 活动介绍
        return convertView;
    }

    class ViewHolder {
        private TextView tv_suishoupai_activity_name;
        private TextView tv_zhuangtai;
        private TextView tv_zhuangtai_hao;
        private ImageView img_activities_pic;
        private TextView tv_activity_introduction;
    }

    /**
     * Returns the record at position straight from rows. A position outside the list makes
     * List.get throw IndexOutOfBoundsException.
     */
    @Override
    public TSspActive getItem(int position) {

        return rows.get(position);
    }

}
