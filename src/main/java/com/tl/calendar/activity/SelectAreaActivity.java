/*
 * Reads a JSON array of area names from the app's assets, wraps each name as an AreaEntity, sorts
 * the list and shows it in a RecyclerView through AreaAdapter. The side bar and the search box in
 * the action bar move the list the same way. Each scans the adapter for the first item whose first
 * letter matches and scrolls to that position. Both listeners read the adapter field, which
 * initView assigns before any user event can reach them.
 */
package com.tl.calendar.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.tl.calendar.R;
import com.tl.calendar.adapter.AreaAdapter;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.entity.AreaEntity;
import com.tl.calendar.retrofit.gson.GsonUtil;
import com.tl.calendar.view.SideBar;
import com.tl.calendar.view.actionbar.SearchActionBarView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectAreaActivity extends BaseActivity {

    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.listView)
    RecyclerView listView;
    @BindView(R.id.actionBarView)
    SearchActionBarView actionBarView;

    /**
     * Raw names parsed from the asset; this stays null if opening or parsing fails.
     */
    private List<String> data;
    AreaAdapter adapter;
    @Override
    public int getLayout() {
        return R.layout.activity_select_area;
    }

    @Override
    public void initView() {
        actionBarView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Scroll to the section of the first area whose name contains the keyword
                List<AreaEntity> data=adapter.getData();
                String keyword=v.getText().toString();
                // An empty keyword matches the first item, because indexOf of an empty string
                // returns 0.
                for (int i=0;i<data.size();i++){
                    AreaEntity item=data.get(i);
                    if(item.getName().indexOf(keyword)>=0){
                        for (int j=0;j<adapter.getCount();j++){
                            if(item.getFirstLetter().equalsIgnoreCase(adapter.getItem(j).getFirstLetter()))
                            {
                                listView.scrollToPosition(j);
                                return true;
                            }
                        }
                        // If a name matches but no adapter item shares its first letter, the list
                        // stays where it is. True is returned on every path, so the editor action
                        // is always consumed.
                        return true;
                    }
                }

                return true;
            }
        });
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // try-with-resources closes the asset stream. Any exception, such as a missing file or
        // malformed JSON, is swallowed below, which leaves data null and the list empty.
        try (InputStream is = getContext().getResources().getAssets().open("area.json")) {
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader bf = new BufferedReader(isr);
            StringBuffer stringBuffer = new StringBuffer();
            String line = "";
            // Lines are joined without separators, which the JSON parse tolerates.
            while ((line = bf.readLine()) != null) {
                stringBuffer.append(line);
            }
            // The anonymous TypeToken subclass carries the List<String> element type that Gson
            // needs at runtime.
            data =  GsonUtil.gson().fromJson(stringBuffer.toString(),new TypeToken<List<String>>(){}.getType());
        }catch (Exception e){}

        List<AreaEntity> datas= new ArrayList<>();
        if(data!=null) {
            for (String item : data) {
                datas.add(new AreaEntity(item));
            }
        }
        // The list is sorted by AreaEntity's natural ordering before the adapter receives it.
        Collections.sort(datas);
        adapter=new AreaAdapter(SelectAreaActivity.this,datas);
        listView.setAdapter(adapter);
        sideBar.setOnStrSelectCallBack(new SideBar.ISideBarSelectCallBack() {
            @Override
            public void onSelectStr(int index, String selectStr) {
                // The loop stops at the first case-insensitive match; a letter with no entry
                // leaves the scroll position unchanged.
                for (int j=0;j<adapter.getCount();j++){
                    if(selectStr.equalsIgnoreCase(adapter.getItem(j).getFirstLetter()))
                    {
                        listView.scrollToPosition(j);
                        break;
                    }
                }
            }
        });
    }
}
