/*
 * A paged news list whose query carries a language code chosen from the app's language setting.
 * initView wires pull-to-refresh and load-more to getData2 and then loads the first page. getData2
 * keeps a page counter: a refresh resets it to zero and clears the list on success, while each
 * non-empty response appends rows and advances the counter. Load-more is switched off once the
 * last reported page has arrived, and both indicators are closed whether the request succeeds or
 * fails.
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

public class knowledgeFragment extends BaseFragment {

    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private NewsAdapter adapter;

    /**
     * Query language code; starts as "zh" and keeps its last value for any language the switch
     * does not name.
     */
    private String lanType="zh";

    @Override
    public int getLayout() {
        return R.layout.fragment_knowledge;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getResources().getString(R.string.main4));
        actionBarView.hideLeftImage();

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new SpaceItemDecoration(5f)
                .setShowFooterDivider(false)
                .setShowHeaderDivider(true));
        listView.setNestedScrollingEnabled(false);
        // The adapter is given the constant 2 at construction.
        adapter = new NewsAdapter(getContext(), 2);
        listView.setAdapter(adapter);

        // Pull-to-refresh restarts from the first page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData2(true);
            }
        });



        // Load-more requests the next page held in page.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData2(false);
            }
        });
        int lan= MultiLanguageUtil.getInstance().getLanguageType();
        // The language code must be set before the first request below, which sends it as the
        // "lan" parameter.
        switch (lan){
            case LanguageType.LANGUAGE_EN://英文
                lanType="en";
                break;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED://中文
                lanType="zh";
                break;
            case LanguageType.LANGUAGE_CHINESE_ZW://藏语
                lanType="zw";
                break;
        }
        // Initial load, run after the listeners and language code are set up.
        getData2(true);
    }

    @Override
    public boolean needRefresh() {
        return true;
    }

    @Override
    public void getData(boolean refresh) {
        // Refreshes the existing adapter only; it does not start a network request.
        adapter.refresh();
    }

    /**
     * refresh=true resets paging and re-enables load-more; false requests the page after the last
     * one received.
     */
    public void getData2(boolean refresh) {

        if (refresh) {
            page = 0;
            refreshLayout.setEnableLoadMore(true);
        }
        HashMap<String, String> params = getParams(true);
        // Pages are zero-based: the first request sends p=0.
        params.put("p", page + "");
        params.put("lan", lanType);
        request(getHttp().getknowledgeList(params), new BaseObserver<BaseList2<NewsEntity>>() {
            @Override
            protected void onHandleSuccess(BaseList2<NewsEntity> newsEntityBaseList) {
                // After a refresh the old rows are cleared only once the response arrives, so a
                // failed refresh leaves them on screen.
                if (page == 0) {
                    adapter.clearAll();
                }
                // An empty response leaves page unchanged and load-more enabled.
                if (!newsEntityBaseList.isEmpty()) {
                    // With totalPage 3, the response for page 2 is the last, so load-more is
                    // disabled and page then becomes 3.
                    if (newsEntityBaseList.getTotalPage() == (page + 1)) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    page++;
                    adapter.addData(newsEntityBaseList.getDataList());
                }

                // Both indicators are finished regardless of which gesture started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            protected void onHandleError(Throwable e) {
                // On error page is not advanced, so the next load-more asks for the same page
                // again.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }, false, false);
    }

}
