/*
 * Lists the news items a user has collected, filtered by item type and by the current app
 * language. getParameter sets the type before initView hands it to the adapter. getData reads
 * every matching record from MCollectDao again on each call and replaces the adapter's data with
 * it.
 */
package com.tl.calendar.fragment.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.galrivex.fastreader.dao.Collect;
import com.galrivex.fastreader.dao.MCollectDao;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.adapter.NewsCollectAdapter;
import com.tl.calendar.base.BaseFragment;
import com.tl.calendar.view.recyclerView.SpaceItemDecoration;

import java.util.List;

public class NewsCollectFragment extends BaseFragment {

    @BindView(R.id.listView)
    RecyclerView listView;

    private NewsCollectAdapter adapter;

    /**
     * Defaults to 1, but getParameter overwrites it. Bundle.getInt returns 0 when the "type" key
     * is missing.
     */
    private int type = 1;

    @Override
    public void getParameter(Bundle bundle) {
        type = bundle.getInt("type");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_news_collect;
    }

    @Override
    public void initView() {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.addItemDecoration(new SpaceItemDecoration(10).setShowFooterDivider(false).setShowHeaderDivider(true));
        listView.setNestedScrollingEnabled(false);
        adapter = new NewsCollectAdapter(getContext(), type);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean needRefresh() {
        return !super.needRefresh();
    }

    @Override
    public void getData(boolean showWaitDialog) {
        MCollectDao mCollectDao = new MCollectDao();
        // The query runs against the language at the time of the call, so a language switch is
        // reflected on the next getData.
        List<Collect> datas = mCollectDao.getAll(MultiLanguageUtil.getInstance().getLanguageType(), type);
        adapter.setData(datas);
    }

}
