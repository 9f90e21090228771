/*
 * Shows a pop-up list menu with a fixed width and height, where each row is a label with an icon.
 * Labels and icon resource ids are kept in two parallel lists, filled by addItems or addItem and
 * read by position in the inner adapter, so both lists must stay the same length. Add rows before
 * calling showAsDropDown, because nothing notifies the adapter of later additions. Listeners and
 * dismissal are passed straight to the underlying PopupWindow or ListView.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlatro.epark.R;

import java.util.ArrayList;

public class ParkPopMenu {

    private PopupWindow popupWindow;

    private ListView listView;

    private ArrayList<String> itemList;

    /**
     * Icon resource ids aligned by index with itemList; 0 means the row has no icon.
     */
    private ArrayList<Integer> imgList;

    private Context context;

    private int ScreenGetWidth;
    private int ScreenGetHeight;

    public ParkPopMenu(Context context, int ScreenWidth, int ScreeHeight) {
        this.context = context;
        this.ScreenGetWidth = ScreenWidth;
        this.ScreenGetHeight = ScreeHeight;
        itemList = new ArrayList<String>();
        imgList = new ArrayList<Integer>();
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu_park,
                null);
        listView = (ListView) view.findViewById(R.id.park_listView);
        listView.setAdapter(new PopAdapter());
        listView.setFocusableInTouchMode(true);

        listView.setFocusable(true);

        // The size is taken from the constructor arguments as given, in pixels.
        popupWindow = new PopupWindow(view, ScreenGetWidth, ScreenGetHeight);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);// 设置动画
        // A background drawable is set so that the popup can close on an outside touch once
        // showAsDropDown enables outside touch.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());// 设置现实背景
    }

    /**
     * True while the popup is on screen.
     */
    public boolean getTouch() {
        return popupWindow.isShowing();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener ondismiss) {
        popupWindow.setOnDismissListener(ondismiss);
    }

    public void setOnTouchinter(View.OnTouchListener onlistener) {
        popupWindow.setTouchInterceptor(onlistener);

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 添加菜单项
     */
    public void addItems(String[] items, int[] img) {
        // Loops over img, so items needs at least img.length entries or this throws, and labels
        // beyond that count are ignored. Example: three labels with two icons add two rows.
        for (int i = 0; i < img.length; i++) {
            itemList.add(items[i]);
            imgList.add(img[i]);
        }
    }

    /**
     * 添加菜单项
     */
    public void addItem(String item) {
        // Adds text without an icon; resource id 0 leaves that row's icon background empty.
        itemList.add(item);
        imgList.add(0);
    }

    /**
     * 在子View下方浮现
     */
    public void showAsDropDown(View parent, int screen) {
        // screen is the horizontal offset from parent in pixels. Focus and outside touch are set
        // after showing, so update() is needed to apply them to the popup already on screen.
        popupWindow.showAsDropDown(parent, screen, 0);
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 刷新状态

        popupWindow.update();

    }

    /**
     * 结束popupWindow
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    private final class PopAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_pomenupark, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.groupItem = (TextView) convertView
                        .findViewById(R.id.park_textView);
                holder.img = (ImageView) convertView
                        .findViewById(R.id.park_img);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.groupItem.setText(itemList.get(position));
            // The icon is drawn as the background, and id 0 clears it, so a recycled row never
            // keeps another row's icon.
            holder.img.setBackgroundResource(imgList.get(position));
            return convertView;
        }

        private final class ViewHolder {
            TextView groupItem;
            ImageView img;
        }
    }
}
