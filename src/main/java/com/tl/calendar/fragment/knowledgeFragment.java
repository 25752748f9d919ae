/*
 * Knowledge list tab that loads pages of NewsEntity items into a NewsAdapter, with pull-to-refresh
 * and load-more. initView sets up the list and wires refresh to getData2(true) and load-more to
 * getData2(false). It then picks the language code sent to the server and loads the first page.
 * getData2 and its callback share the page counter: a refresh resets it to 0, each non-empty reply
 * moves it forward, and the reply for the last page turns load-more off.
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

public class knowledgeFragment extends BaseFragment {
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    RecyclerView listView;
    private NewsAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_knowledge;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getResources().getString(R.string.main4));
        actionBarView.hideLeftImage();
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new SpaceItemDecoration(5.0F).setShowFooterDivider(false).setShowHeaderDivider(true));
        listView.setNestedScrollingEnabled(false);
        adapter = new NewsAdapter(getContext(), 2);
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
        // lanType must be set before the getData2 call just below, because that first request
        // reads it. Languages other than the three listed keep the default "zh".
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
            default:
                break;
        }
        getData2(true);
    }

    @Override
    public boolean needRefresh() {
        return true;
    }

    /**
     * Calls adapter.refresh() instead of going through getData2, which is the only path here that
     * requests data from the server.
     */
    @Override
    public void getData(boolean showLoading) {
        adapter.refresh();
    }

    private String lanType = "zh";

    public void getData2(boolean refresh) {
        if (refresh) {
            page = 0;
            // Load-more is turned back on because the last page of an earlier run may have
            // switched it off.
            refreshLayout.setEnableLoadMore(true);
        }
        HashMap<String, String> params = getParams(true);
        // The page index is sent as a string, for example "0" for the first page.
        params.put("p", page + "");
        params.put("lan", lanType);
        request(getHttp().getknowledgeList(params), new BaseObserver<BaseList2<NewsEntity>>() {
            @Override
            protected void onHandleSuccess(BaseList2<NewsEntity> response) {
                // Old items are cleared when the reply arrives, not when the refresh starts, so
                // they stay on screen until page 0 comes back.
                if (page == 0) {
                    adapter.clearAll();
                }
                // An empty reply leaves page and load-more unchanged, so the next load-more asks
                // for the same page again.
                if (!response.isEmpty()) {
                    // Pages are numbered from zero, and getTotalPage is a count. With 3 pages,
                    // requests go out for 0, 1 and 2, and the reply to page 2 matches 3 == 2 + 1,
                    // which disables load-more.
                    if (response.getTotalPage() == page + 1) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    page++;
                    adapter.addData(response.getDataList());
                }
                // Both indicators are stopped on success and on error so that neither spinner
                // keeps running.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            protected void onHandleError(Throwable e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }, false, false);
    }

}
