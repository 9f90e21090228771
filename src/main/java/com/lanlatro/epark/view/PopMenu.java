/*
 * Shows a drop-down list menu where each row carries a label, an icon and a second image that
 * marks the row chosen by the caller. Rows are kept in three parallel lists, filled by addItems or
 * addItem and read by position in the inner adapter. showAsDropDown records the selected position
 * before showing, and getView shows the marker image only on that row. The window spans the given
 * width, wraps its content in height and sits over a translucent dark background.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

/**
 * 下拉菜单功能
 * 使用方法：
 * 1.创建PopMenu popMenu = new PopMenu(context, 宽度,高度);
 * 2添加item
 * 例子：String[] item = { "创建多团", "多团管理", "呼叫贝车" };
 * <p/>
 * int[] img = { R.mipmap.button_bike, R.mipmap.button_bike,
 * R.mipmap.button_bike };
 * int[] img1 = { R.mipmap.button_bike, R.mipmap.button_bike,
 * R.mipmap.button_power };
 * popMenu.addItems(item,img,img1);
 * 3.点击响应  popMenu.setOnItemClickListener(当前页的onClick);
 * 例子 popMenu.setOnItemClickListener(this);
 * 4.引入显示的view   popMenu.showAsDropDown(btnDropmenu, 当前选中项);
 */
public class PopMenu {
    private PopupWindow popupWindow;
    private ListView listView;
    private ArrayList<String> itemList;
    private ArrayList<Integer> imgList;
    private ArrayList<Integer> img1List;
    private Context context;
    private int ScreenGetWidth;
    /**
     * Position of the marked row, set by each showAsDropDown call; a value that matches no row
     * marks none.
     */
    private int status; // 当前正在使用的。

    public PopMenu(Context context, final int ScreenWidth, int ScreeHeight) {
        this.context = context;
        this.ScreenGetWidth = ScreenWidth;
        // 5 is only the starting capacity; the list grows as rows are added.
        itemList = new ArrayList<String>(5);
        imgList = new ArrayList<Integer>();
        img1List = new ArrayList<Integer>();
        View view = LayoutInflater.from(context).inflate(R.layout.popmenu,
                null);
        listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new PopAdapter());
        listView.setFocusableInTouchMode(true);
        listView.setFocusable(true);
        popupWindow = new PopupWindow(view, ScreenGetWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.billpopwindow_anim_style);// 设置动画
        //设置现实背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#50000000")));
    }

    /**
     * 设置菜单项点击监听器
     *
     * @param listener
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * 添加菜单项
     */
    public void addItems(String[] items, int[] img, int[] img1) {
        // Loops over img1, so items and img need at least img1.length entries or this throws, and
        // their extra entries are ignored.
        for (int i = 0; i < img1.length; i++) {
            itemList.add(items[i]);
            imgList.add(img[i]);
            this.img1List.add(img1[i]);
        }
    }

    /**
     * 添加菜单项
     */
    public void addItem(String item) {
        // Adds text only; the images for this row are left empty.
        itemList.add(item);
        imgList.add(0);
        img1List.add(0);
    }

    /**
     * 监听关闭触发
     *
     * @param onDismissListener
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * 在子View下方浮现
     */
    public void showAsDropDown(View parent, int status) {
        // Stored before showing because the rows are bound, and the marker is placed, when the
        // popup lays out its list.
        this.status = status;
        // Offset 10 px to the right of parent's left edge, with no vertical offset. Focus and
        // outside touch are set after showing, so update() applies them to the popup already open.
        popupWindow.showAsDropDown(parent, 10, 0);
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
                        R.layout.item_pomenu, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
                holder.groupItem = (TextView) convertView
                        .findViewById(R.id.textView);
                holder.img = (ImageView) convertView
                        .findViewById(R.id.img);
                holder.imgchoice = (ImageView) convertView
                        .findViewById(R.id.img1);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 设置文本
            holder.groupItem.setText(itemList.get(position));
            // 设置按钮照片
            holder.img.setBackgroundResource(imgList.get(position));
            // The marker image is set on every row; only its visibility varies.
            holder.imgchoice.setBackgroundResource(img1List.get(position));
            // Both branches set visibility because convertView may be a recycled row still showing
            // the marker. Example: status 2 shows the marker on the third row only.
            if (position == status) {
                holder.imgchoice.setVisibility(View.VISIBLE);
            } else {
                holder.imgchoice.setVisibility(View.GONE);
            }
            return convertView;
        }

        private final class ViewHolder {
            TextView groupItem;
            ImageView img;
            ImageView imgchoice;
        }
    }
}
