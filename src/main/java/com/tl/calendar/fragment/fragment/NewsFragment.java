/*
 * Shows a news list fetched page by page from the server, with pull-to-refresh and load-more.
 * initView wires both gestures to getData2, chooses the language code sent to the server, and
 * loads the first page. getData2(true) restarts from page 0, while getData2(false) requests the
 * next page, and each success appends the items and advances page. getData only asks the adapter
 * to refresh and does not fetch again.
 */
package com.tl.calendar.fragment.fragment;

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

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NewsAdapter adapter;

    /**
     * Stays "zh" for any language other than the three handled in initView.
     */
    private String lanType = "zh";

    @Override
    public int getLayout() {
        return R.layout.fragment_news;
    }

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
        // Maps the app language to the lan request value: LANGUAGE_EN gives "en",
        // LANGUAGE_CHINESE_SIMPLIFIED gives "zh" and LANGUAGE_CHINESE_ZW gives "zw".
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

    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public void getData(boolean showWaitDialog) {
        adapter.refresh();
    }

    public void getData2(final boolean refresh) {
        // A refresh resets page to 0 and re-enables load-more, which may have been turned off
        // after the last page of an earlier pass.
        if (refresh) {
            page = 0;
            refreshLayout.setEnableLoadMore(true);
        }
        HashMap<String, String> params = getParams(true);
        // page is the 0-based index of the next page to request and also the number of pages
        // already appended.
        params.put("p", "" + page);
        params.put("lan", lanType);
        request(getHttp().getNewsList(params), new BaseObserver<BaseList2<NewsEntity>>() {
            @Override
            protected void onHandleSuccess(BaseList2<NewsEntity> baseEntity) {
                // The list is cleared only when the response is for page 0. The old items
                // therefore stay visible until fresh data arrives, and load-more responses only
                // append.
                if (page == 0) {
                    adapter.clearAll();
                }
                if (!baseEntity.isEmpty()) {
                    // Load-more is disabled once the page just received is the last one. For
                    // example, with totalPage 3, receiving page 2 gives 3 == 2 + 1. An empty
                    // response neither advances page nor disables load-more.
                    if (baseEntity.getTotalPage() == page + 1) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    page++;
                    adapter.addData(baseEntity.getDataList());
                }
                // Both finish calls run on success and on error, so whichever spinner the user
                // started, refresh or load-more, always stops.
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
