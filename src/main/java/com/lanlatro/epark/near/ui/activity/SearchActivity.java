/*
 * Lets the user search places by keyword within a city through Baidu POI search and lists results
 * with their distance from the current location. When the box is empty it shows up to 20 stored
 * past selections instead. Typing longer text or pressing the keyboard search key calls
 * searchButtonProcess, whose answer arrives asynchronously in onGetPoiResult. onGetPoiResult
 * builds entities into tempList, replaces or extends resultList, and posts handlePoiData to
 * rebuild or refresh the list. Pull-to-refresh reloads page 0 and load-more asks for the following
 * page, both using the static lastSearch; tapping a row stores it as history, broadcasts it
 * locally and closes the screen.
 */
package com.lanlatro.epark.near.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.adapter.SearchResultAdapter;
import com.lanlatro.epark.activity.base.BaseListView;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.db.DataBaseHelper;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.SearchKeysEntity;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.near.interfaces.BerthSearchContract;
import com.lanlatro.epark.near.model.BerthSearchModel;
import com.lanlatro.epark.near.presenter.BerthSearchPresenter;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.SpUtil;
import com.lanlatro.epark.util.TagUtil;
import com.lanlatro.epark.view.refresh.SwipeToRefreshLayout;
import com.litesuits.orm.db.DataBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends BasisActivity<BerthSearchPresenter> implements AdapterView.OnItemClickListener, OnGetPoiSearchResultListener, SwipeRefreshLayout.OnRefreshListener, SwipeToRefreshLayout.OnLoadListener, BerthSearchContract.IViewSub {


    BaseListView baseListView;
    View btnBack;
    EditText mEtSearch;
    ImageView mBtnClearSearchText;
    ProgressBar pb_search_loadding;
    View search_none_data_iv;


    /**
     * Message shown whenever a search is attempted with an empty box.
     */
    public static String NONE_INPUTED_KEY = "请输入关键词";
    private List<SearchResultEntity> resultList;
    private List<SearchKeysEntity> searchKeyList;
    private List<SearchResultEntity> keyList;
    private List<SearchResultEntity> tempList;
    private List<String> searchHistory;
    /**
     * Static, so it outlives the instance, and onDestroy resets it. It holds the keyword that
     * refresh and next-page requests repeat.
     */
    public static String lastSearch = "";

    private boolean isNoSearched = true;
    /**
     * True while history rows are shown and false once a POI answer arrives. onItemClick uses it
     * to choose between keyList and resultList.
     */
    private boolean isSearchKey = true;
    /**
     * Guards onQueryTextSubmit: a search from typing starts only while this is false.
     * setListViewData and a usable result set it back to false.
     */
    private boolean isToSearch = false;
    /**
     * Decides whether the next POI answer replaces resultList (a first page) or is appended to it
     * (a later page).
     */
    private boolean isFirstSearch = true;
    /**
     * Set when the text grows and cleared when deletions empty the box. handlePoiData drops a late
     * answer once this is false, so results don't cover the history shown after clearing.
     */
    private boolean isNeedSearch;

    private PoiSearch mPoiSearch = null;
    private Handler handler;
    private int pageIndex;
    private int pageSize;
    SwipeToRefreshLayout mSwipeLayout;
    private CommonBaseAdapter baseAdapter;
    private LayoutInflater mInflater;
    private View headerView;
    private View footerView;
    private SettingPreferences mSp;

    public static void to(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SearchActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.none, R.anim.none);
    }

    /**
     * Suppresses the exit animation, matching the none/none transition used when opening in to().
     * onBackPressed routes here as well.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.none);
    }

    private void setHintGone() {
        search_none_data_iv.setVisibility(View.GONE);

    }


    private void gettedFirstData() {
        if (mSwipeLayout != null) {
            // Clears the layout's full-data flag before the new list is attached, so loading can
            // start over for a fresh result set.
            mSwipeLayout.setIsGetedFullData(false);
        }

        initListView();
        if (mSwipeLayout != null) {


            enableRefresh(true);

            if (baseListView != null && baseListView.getFooterViewsCount() != 0) {
                baseListView.removeViewAt(0);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static keyword keeps a later instance from reusing it. Nulling the handler
        // also makes onGetPoiResult skip its next-page post after destruction.
        lastSearch = "";
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_search_park;
    }

    @Override
    public void initPresenter() {
        mPresenter = new BerthSearchPresenter( this,this,new BerthSearchModel());


    }

    @Override
    public void initData() {
        handler = new Handler();
        /**
         * 页码index赋值
         */
        pageIndex = 1;
        pageSize = 20;
        /**
         * 集合初始化
         */
        searchHistory = new ArrayList<>();
        resultList = new ArrayList<>();
        tempList = new ArrayList<>();
        keyList = new ArrayList<>();
        searchKeyList = new ArrayList<>();

        // 初始化PoiSearch
        mPoiSearch = PoiSearch.newInstance();
        // Every search issued by this instance reports back through the onGetPoi callbacks below.
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSp = SettingPreferences.getInstance();



    }

    @Override
    public void initView() {
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });


        if (baseListView == null) return;
        baseListView.setOnItemClickListener(this);
        headerView = mInflater.inflate(R.layout.include_list_headview_searchkey, null);
        footerView = mInflater.inflate(R.layout.include_list_footview_searchkey, null);

        baseListView.addHeader(headerView);
        baseListView.addFooter(footerView);
        enableRefresh(false);

        footerView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Deletes all stored history rows and redraws the now-empty history. It then
                // removes the header, the footer and the list itself from the swipe layout and
                // shows the empty hint.
                DataBaseHelper dbh = DataBaseHelper.getInstence(getApplicationContext());

                DataBase db = dbh.getDataBase();
                db.deleteAll(SearchResultEntity.class);
                setListViewData();
                gettedFirstData();
                baseListView.deleteHeader(headerView);
                baseListView.deleteFooter(footerView);
                mSwipeLayout.removeAllViews();
                setHintVi();

            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            boolean isLonger;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // An after value above 0 means characters are being inserted, so the change counts
                // as lengthening; a pure deletion gives 0. Example: typing "b" after "a" gives
                // after=1 and searches "ab". Backspacing "ab" to "a" gives after=0 with length 1,
                // so nothing runs and the old results stay.
                TagUtil.showLogDebug("start=" + start + "count=" + count + "after=" + after);
                if (after > 0) {
                    isLonger = true;
                } else {
                    isLonger = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                int textLength = mEtSearch.getText().length();
                if (isLonger) {
                    isNeedSearch = true;
                    if (textLength > 0) {

                        mBtnClearSearchText.setVisibility(View.VISIBLE);
                        onQueryTextSubmit(mEtSearch.getText().toString().trim());
                    } else {
                        mBtnClearSearchText.setVisibility(View.INVISIBLE);
                        setListViewData();
                        enableRefresh(false);
                    }
                } else if (textLength == 0) {
                    isNeedSearch = false;

                    mBtnClearSearchText.setVisibility(View.INVISIBLE);
                    lastSearch = "";
                    setListViewData();
                    enableRefresh(false);

                }
            }
        });

        mBtnClearSearchText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mEtSearch.setText("");

            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard search action, and a blank query shows the hint.
                // Returning false leaves the default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchKey = mEtSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchKey)) {
                        showMsg(NONE_INPUTED_KEY);
                        return false;
                    }
                    saveSeachKeyAndSearch(searchKey, true);
                }
                return false;
            }
        });
        setListViewData();
        initListView();



    }


    /**
     * Shows history by reading every stored SearchResultEntity row, reversing the order and
     * keeping at most the first 20 in keyList under a fresh adapter. Example: 25 stored rows give
     * the last 20 the query returned, in reverse order.
     */
    private void setListViewData() {
        isSearchKey = true;
        mSwipeLayout.setIsGetedFullData(false);
        mSwipeLayout.deleteFooter();
        DataBase db = DataBaseHelper.getInstence(this).getDataBase();
        keyList.clear();
        List<SearchResultEntity> list = db.queryAll(SearchResultEntity.class);
        Collections.reverse(list);
        if (list.isEmpty()) {
            db.insert(new SearchResultEntity());
            db.deleteAll(SearchResultEntity.class);

        }
        int count = 0;
        for (SearchResultEntity searchResultEntity : list) {
            keyList.add(searchResultEntity);
            count++;
            if (count == 20) {
                break;
            }
        }
        // The list is re-added as the swipe layout's only child because the footer handler and
        // handlePoiData can remove it.
        mSwipeLayout.removeAllViews();
        mSwipeLayout.addView(baseListView);
        baseAdapter = new SearchResultAdapter(this, keyList);
        baseListView.setMyAdapter(baseAdapter);
        baseListView.adapterNotify();
        TagUtil.showLogDebug(resultList.toString());
        if (keyList.isEmpty()) {
            setHintVi();
            baseListView.removeHeaderView(headerView);
            baseListView.removeFooterView(footerView);
        } else {
            setHintGone();
            // Header and footer are re-added only when no footer is present, so repeated calls
            // don't add them twice.
            if (baseListView.getFooterViewsCount() == 0) {
                baseListView.addHeader(headerView);
                baseListView.addFooter(footerView);
            }
        }
        isToSearch = false;
    }


    /**
     * 初始化listview
     */
    protected void initListView() {
        if (baseListView != null && baseAdapter != null) {
            baseListView.setMyAdapter(baseAdapter);
            baseListView.adapterNotify();
        }
        if (mSwipeLayout != null) {
            mSwipeLayout.setOnRefreshListener(this);
            mSwipeLayout.setOnLoadListener(this);
        }
    }


    private void setHintVi() {
        search_none_data_iv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Both this and onLoad wait 1000 ms, stop the spinner and then search again. Refresh
        // repeats lastSearch from page 0, and load asks for the next page.
        enableRefresh(false);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mSwipeLayout.setRefreshing(false);
                getFirstData();
            }
        }, 1000L);

    }

    @Override
    public void onLoad() {
        enableRefresh(false);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mSwipeLayout.setLoading(false);
                getNextData();
            }
        }, 1000L);

    }


    protected void enableRefresh(boolean flag) {
    }

    public void searchButtonProcess(String key, boolean isFirst) {
        noneEnableEdit();
        isFirstSearch = isFirst;
        // A first search restarts paging at 0. goToNextPage pre-increments, so a first search
        // followed by two loads requests pages 0, 1 and 2, each capped at 20 results.
        if (isFirst) {
            pageIndex = 0;
        }

        // The city is CITY, or, when that is null, the "city" value saved in the "frist_location"
        // preferences, with an empty string as the default.
        TagUtil.showLogDebug("搜索关键词 = " + key + CITY);
        // 以城市搜索
        mPoiSearch.searchInCity(new PoiCitySearchOption()
                .city(CITY == null ? new SpUtil(this, "frist_location").getData("city", String.class, "") : CITY)
                .keyword(key).pageNum(pageIndex).pageCapacity(20));
        lastSearch = key;

    }

    private void noneEnableEdit() {
        // The progress bar stays visible until EnableEdit runs when the answer is handled.
        pb_search_loadding.setVisibility(View.VISIBLE);
    }

    private void EnableEdit() {
        pb_search_loadding.setVisibility(View.INVISIBLE);
    }

    public void goToNextPage() {
        noneEnableEdit();
        isFirstSearch = false;

        // Pages through lastSearch, the last submitted keyword, rather than the current text in
        // the box.
        mPoiSearch
                .searchInCity(new PoiCitySearchOption()
                        .city(CITY == null ? new SpUtil(this, "frist_location").getData("city", String.class, "") : CITY)
                        .keyword(lastSearch).pageNum(++pageIndex)
                        .pageCapacity(20));
    }

    protected void getNextData() {
        goToNextPage();

    }


    protected void getFirstData() {
        searchButtonProcess(lastSearch, true);

    }


    public boolean onQueryTextSubmit(String query) {

        // Typing starts a search only while isToSearch is false.
        if (!isToSearch) {
            isNoSearched = false;
            querySearchKey(query);
        } else {
            isToSearch = true;
            return false;
        }
        return false;
    }


    private void querySearchKey(String query) {
        searchButtonProcess(query, true);
    }


    @Override
    public void onBackPressed() {
        finish();
    }


    /**
     * Shows the hint and stops on an empty key; otherwise it searches and hides the keyboard.
     * History is written only when a row is tapped, not here.
     */
    protected void saveSeachKeyAndSearch(String searchKey, boolean isFirst) {
        setHintGone();
        isNoSearched = false;
        if (TextUtils.isEmpty(searchKey)) {
            showMsg(NONE_INPUTED_KEY);
            return;
        }

        searchButtonProcess(searchKey, isFirst);
        hideKeyboard();
        lastSearch = searchKey;

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        hideKeyboard();

        DataBase db = DataBaseHelper.getInstence(this).getDataBase();
        // History rows sit below the header, so the header count is subtracted: with one header,
        // position 1 maps to keyList index 0. Result rows use the position as it is.
        SearchResultEntity sEntity = isSearchKey ? keyList.get(position - baseListView.getHeaderViewsCount()) : resultList.get(position);
        // Saving the tapped entity is what builds the history that setListViewData shows.
        db.save(sEntity);

        // Sends the chosen place under "searchresult" through LocalBroadcastManager, so only
        // receivers registered in this process get it.
        Intent intent = new Intent("com.lanlatro.epark.pub.map.acition");
        intent.putExtra("searchresult", sEntity);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        this.finish();

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    private void clearSearch() {
        mSwipeLayout.removeAllViews();
        mSwipeLayout.addView(baseListView);
        // Creates a new adapter over resultList. It is attached only when gettedFirstData later
        // calls initListView, so this step must run first.
        baseAdapter = new SearchResultAdapter(this, resultList);
        baseListView.deleteHeader(headerView);
        baseListView.deleteFooter(footerView);
        isNoSearched = false;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {


    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        EnableEdit();
        enableRefresh(true);
        isSearchKey = false;
        // A null result, RESULT_NOT_FOUND or a missing POI list takes the else branch.
        // AMBIGUOUS_KEYWORD shows a message and stops. NO_ERROR and any other code go on to build
        // entities.
        if (poiResult != null && poiResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND && poiResult.getAllPoi() != null) {
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {//没异常

            } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {//有异常
                showMsg("没有搜索到结果哦~");
                return;
            }

            tempList.clear();
            //获取地点信息
            String[] loc = mSp.getLocInfo();
            // Distances are measured from the fragment's current location. When that is null, the
            // stored location strings are used, parsed as latitude at index 0 and longitude at
            // index 1.
            double lan = ParkNearViewFragment.getLocationData() == null ? Double.parseDouble(loc[0]) : ParkNearViewFragment.getLocationData().latitude;
            double lon = ParkNearViewFragment.getLocationData() == null ?

                    Double.parseDouble(loc[1]) : ParkNearViewFragment.getLocationData().longitude;
            for (PoiInfo pInfo : poiResult.getAllPoi()) {
                // POIs without coordinates are skipped, and entities that report haveNull are
                // dropped below.
                if (pInfo.location == null) continue;
                SearchResultEntity se = new SearchResultEntity();
                se.address = pInfo.address;
                se.ploname = pInfo.name;
                se.latitude = pInfo.location.latitude;
                se.longitude = pInfo.location.longitude;
                //距离计算
                double dis = Math.round(MathsUtil.getShortDistance(se.longitude, se.latitude, lon, lan));
                // Rounded to the nearest whole unit returned by getShortDistance, which takes
                // longitude before latitude for both points.
                se.distance = dis;
                //判断是否为null
                if (se.haveNull()) continue;
                //若都有值则添加
                tempList.add(se);
            }
            TagUtil.showLogDebug("搜索结果" + resultList.toString());
            Message msg = Message.obtain();

            // A first page replaces resultList only when at least one entity survived, so an
            // answer filtered down to nothing leaves the earlier results. Later pages append and
            // post through the field handler, which is null after onDestroy.
            if (isFirstSearch) {
                msg.arg1 = 1048577;
                if (!tempList.isEmpty()) {
                    resultList.clear();
                    resultList.addAll(tempList);
                    Handler handler = new Handler();
                    handler.post(new Runnable() {

                        @Override
                        public void run() {

                            handlePoiData(1048577);
                        }
                    });
                }

            } else {
                resultList.addAll(tempList);
                msg.arg1 = 1048593;
                if (handler != null) handler.post(new Runnable() {

                    @Override
                    public void run() {
                        handlePoiData(1048593);

                    }
                });

            }
            tempList.clear();
            isToSearch = false;

        } else {
            // With no usable answer, a first search falls back to history, while a later page only
            // reports that nothing more was found.
            if (isFirstSearch) {

                setListViewData();
                enableRefresh(false);
            } else {

                showMsg("没有搜索到更多的结果哦~");
            }
        }

    }

    /**
     * 1048577 is posted for a first page and 1048593 for a later page. A first page rebuilds the
     * list over resultList and hides the empty hint. A later page only notifies the adapter so
     * that appended rows appear.
     */
    private void handlePoiData(int category) {
        EnableEdit();
        // Once the progress bar is hidden, this drops the answer if the box was emptied while the
        // search was running.
        if (!isNeedSearch) return;
        if (category == 1048577) {
            if (tempList != null) {
                clearSearch();
                gettedFirstData();

                if (search_none_data_iv != null && search_none_data_iv.isShown()) {
                    setHintGone();

                }
                enableRefresh(true);

            } else if (searchHistory.isEmpty()) {
                baseListView.deleteHeader(headerView);
                baseListView.deleteFooter(footerView);
                mSwipeLayout.removeAllViews();
                setHintVi();
            } else if (category == 1048593) {
                setHintGone();

            }

        } else if (category == 1048593) {

            if (tempList != null) {
                baseAdapter.notifyDataSetChanged();
                baseListView.adapterNotify();
            }

        }

    }
}
