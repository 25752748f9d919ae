/*
 * Lists saved news items for the current language and a collection type passed in the arguments.
 * initView sets up the RecyclerView with an adapter built for that type. getData reads the
 * matching Collect rows from MCollectDao and hands them to the adapter.
 */
package com.tl.calendar.fragment;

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
     * Defaults to 1 until getParameter overwrites it from the bundle. The adapter and each query
     * use whatever value it holds at that moment.
     */
    private int type = 1;

    public void getParameter(Bundle bundle) {//用来接收参数，一般Activity跳转到Fragment
        type = bundle.getInt("type");
    }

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

    /**
     * Returns the inverse of the base class's answer.
     */
    public boolean needRefresh() {
        return !super.needRefresh();
    }

    @Override
    public void getData(boolean needRefresh) {
        MCollectDao mCollectDao = new MCollectDao();
        List<Collect> datas = mCollectDao.getAll(MultiLanguageUtil.getInstance().getLanguageType(), type);
        adapter.setData(datas);
    }
}
