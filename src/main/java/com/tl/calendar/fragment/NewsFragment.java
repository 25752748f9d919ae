/*
 * Shows a news list fetched page by page over HTTP, with pull-to-refresh and load-more. initView
 * maps the app language to a code and fetches the first page. getData2 sends the page index as p
 * and the language as lan; on success it appends the results, advances page and turns load-more
 * off after the last page. getData only asks the adapter to refresh what it already holds.
 */
package com.tl.calendar.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tl.calendar.R;
import com.tl.calendar.adapter.NewsAdapter;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.entity.BaseList2;
import com.tl.calendar.entity.NewsEntity;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.view.actionbar.ActionBarView;
import com.tl.calendar.view.recyclerView.SpaceItemDecoration;

import java.util.HashMap;

public class NewsFragment extends BaseFragment {
    @Override
    public int getLayout() {
        return R.layout.fragment_news;
    }

    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private NewsAdapter adapter;

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;

    /**
     * Language code sent as the lan parameter. A language other than the three mapped in initView
     * keeps the default zh.
     */
    private String lanType = "zh";

    @Override
    public void initView() {
        actionBarView.hideLeftImage();
        actionBarView.setTitle(getResources().getString(R.string.main3));
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new SpaceItemDecoration(5).setShowFooterDivider(true).setShowHeaderDivider(true));
        listView.setNestedScrollingEnabled(false);
        adapter = new NewsAdapter(getContext(), 1);
        listView.setAdapter(adapter);


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData2(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData2(false);
            }
        });
        int lan = MultiLanguageUtil.getInstance().getLanguageType();
        switch (lan) {
            case LanguageType.LANGUAGE_EN:
                lanType = "en";
                break;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                lanType = "zh";
                break;
            case LanguageType.LANGUAGE_CHINESE_ZW:
                lanType = "zw";
                break;
        }
        getData2(true);
    }

    public boolean needRefresh() {
        return true;
    }

    @Override
    public void getData(boolean needRefresh) {
        adapter.refresh();
    }

    public void getData2(final boolean refresh) {
        // A refresh restarts at page 0 and re-enables load-more, which may have been switched off
        // after the last page was reached.
        if (refresh) {
            page = 0;
            refreshLayout.setEnableLoadMore(true);
        }
        HashMap<String, String> params = getParams(true);
        params.put("p", "" + page);
        params.put("lan", lanType);
        request(getHttp().getNewsList(params), new BaseObserver<BaseList2<NewsEntity>>() {

            @Override
            protected void onHandleSuccess(BaseList2<NewsEntity> newsEntityBase) {
                // Old items are cleared only when page 0's response arrives, so they stay visible
                // while the request runs.
                if (page == 0) {
                    adapter.clearAll();
                }
                // An empty response leaves page unchanged. After the last page loads, load-more is
                // disabled: with getTotalPage 3, loading page 2 matches 2 + 1. page then advances,
                // so the next request asks for the following index.
                if (!newsEntityBase.isEmpty()) {
                    if (newsEntityBase.getTotalPage() == page + 1) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    page++;
                    adapter.addData(newsEntityBase.getDataList());
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            protected void onHandleError(Throwable e) {
                // On error only the loading indicators stop. page is not advanced, so the next
                // load-more requests the same page again.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }, false, false);
    }
}
