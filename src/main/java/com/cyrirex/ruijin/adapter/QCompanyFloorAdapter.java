/*
 * Shows TQytBuilder entries in xculturepractice_item rows as an icon in a CircularImage plus a
 * title. A ViewHolder kept in each view's tag saves the two lookups on recycled views. The icon
 * URL is the image_url resource joined with the entry's icon path.
 */
package com.cyrirex.ruijin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrirex.ruijin.R;
import com.cyrirex.ruijin.domain.TQytBuilder;
import com.cyrirex.ruijin.view.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class QCompanyFloorAdapter extends MyBasicAdapter<TQytBuilder> {

    public QCompanyFloorAdapter(Context ctx, List<TQytBuilder> rows) {
        super(ctx, rows);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(R.layout.xculturepractice_item, parent, false);

            holder = new ViewHolder();

            holder.iv_xculture_item = (CircularImage) convertView.findViewById(R.id.iv_xculture_item);
            holder.tv_practice_title = (TextView) convertView.findViewById(R.id.tv_practice_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TQytBuilder tDjp = rows.get(position);
        // A null icon skips the ImageLoader call, so no request is built from the image_url prefix
        // alone.
        if (tDjp.getIcon() != null) {
            String path_image = ctx.getString(R.string.image_url);
            String imageUrl = path_image + tDjp.getIcon();
            ImageLoader.getInstance().displayImage(imageUrl, holder.iv_xculture_item, options);
        }
        holder.tv_practice_title.setText(tDjp.getTitle());
        return convertView;
    }

    class ViewHolder {
        private CircularImage iv_xculture_item;
        private TextView tv_practice_title;
    }
}
