/*
 * Fills each row of a candidate list with one TSspActive record, using the item_candidate_list
 * layout. Each row shows the record's picture, title, description and a vote-count text. Views are
 * inflated only when no recycled convertView is given, and are reused through a ViewHolder kept as
 * the tag. getItem is overridden to return the typed record.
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

public class CandidateListAdapter extends MyBasicAdapter<TSspActive> {

    /**
     * Context and rows are kept by MyBasicAdapter; getView uses ctx, rows and the optionss image
     * options from it.
     */
    public CandidateListAdapter(Context ctx, List<TSspActive> rows) {
        super(ctx, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_candidate_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.img_candidate_pic = (ImageView) convertView.findViewById(R.id.img_candidate_pic);
            viewHolder.tv_candidate_title = (TextView) convertView.findViewById(R.id.tv_candidate_title);
            viewHolder.tv_candidate_desc = (TextView) convertView.findViewById(R.id.tv_candidate_desc);
            viewHolder.tv_candidate_count = (TextView) convertView.findViewById(R.id.tv_candidate_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TSspActive tSspActive = rows.get(position);
        // The picture URL is the image_url string resource followed by the pic path. When pic is
        // null no load is started, so a recycled row keeps the image it showed before.
        if (tSspActive.getPic() != null) {
            ImageLoader.getInstance().displayImage(ctx.getString(R.string.image_url) + tSspActive.getPic(), viewHolder.img_candidate_pic, optionss);
        }
        viewHolder.tv_candidate_title.setText(tSspActive.getTitle());
        viewHolder.tv_candidate_desc.setText(tSspActive.getDesction());
        // The vote count is formatted into the ssp_vote_count string resource as its format
        // argument.
        viewHolder.tv_candidate_count.setText(ctx.getString(R.string.ssp_vote_count, tSspActive.getVoteCount()));

        return convertView;
    }


    class ViewHolder {
        private ImageView img_candidate_pic;
        private TextView tv_candidate_title, tv_candidate_desc, tv_candidate_count;
    }

    /**
     * Returns rows.get(position) typed as TSspActive, so callers need no cast.
     */
    @Override
    public TSspActive getItem(int position) {

        return rows.get(position);
    }

}
