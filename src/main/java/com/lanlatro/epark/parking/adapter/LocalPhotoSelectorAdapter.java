/*
 * Shows album photos as image cells and reports the tapped photo's path to a listener. Each cell
 * is inflated once and its ImageView is kept in a Holder set as the view's tag, so recycled cells
 * skip the lookup. On each bind the image is cleared, the position is stored on the image's tag,
 * and a resized thumbnail is loaded for that photo's path.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.parking.ui.activity.LocalPhotoSelectorActivity;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;

import java.util.List;

public class LocalPhotoSelectorAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final LocalPhotoSelectorActivity mContext;
    private final List<CameraBitmapUtils.AlbumPhoto> mData;

    public LocalPhotoSelectorAdapter(LocalPhotoSelectorActivity context, List<CameraBitmapUtils.AlbumPhoto> data) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = data;
    }

    public void setAlbumSelectListener(OnLocalPhotoSelectListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Null until setAlbumSelectListener is called.
     */
    private OnLocalPhotoSelectListener mListener;

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Items are not exposed through the adapter; clicks resolve the photo from mData by position
     * instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_photo_selector, null);
            holder = new Holder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Clears the picture a recycled cell still shows from its previous position before this
        // position's thumbnail is requested.
        holder.iv.setImageDrawable(null);
        // The click handler reads the position back from this tag at click time.
        holder.iv.setTag(position);
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = (int) v.getTag();
                // With no listener registered, taps are ignored.
                if (mListener != null)
                    mListener.afterSelect(mData.get(p).getImagePath());
            }
        });
        AppFunctionUtil.displayResizeSmalImage(mContext, holder.iv, mData.get(position).getImagePath());
        return convertView;
    }

    /**
     * Caches the cell's ImageView so recycled cells need no findViewById.
     */
    private static class Holder {
        public ImageView iv;
    }

    public interface OnLocalPhotoSelectListener {
        public void afterSelect(String imagePath);
    }
}
