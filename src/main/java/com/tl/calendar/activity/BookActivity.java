/*
 * Shows book entries in a one-column RecyclerView and opens PdfActivity for the tapped one.
 * initView sets the title, configures the list, builds three BookEntity records in a local list,
 * attaches a BookAdapter and registers a click listener that reads the adapter's own data at the
 * clicked position.
 */
package com.tl.calendar.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.tl.calendar.R;
import com.tl.calendar.adapter.BookAdapter;
import com.tl.calendar.base.BaseActivity;
import com.tl.calendar.entity.BookEntity;
import com.tl.calendar.myinterface.MyOnItemClickListener;
import com.tl.calendar.view.actionbar.ActionBarView;
import com.tl.calendar.view.recyclerView.GridSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BookActivity extends BaseActivity {
    @BindView(R.id.actionBarView)
    ActionBarView actionBarView;
    @BindView(R.id.listView)
    RecyclerView listView;
    private BookAdapter adapter;

    @Override
    public int getLayout() {
        return R.layout.activity_book;
    }

    @Override
    public void initView() {
        actionBarView.setTitle(getResources().getString(R.string.aboutbook));
        // A span count of 1 makes the grid lay its items out as a single vertical column.
        listView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        listView.addItemDecoration(new GridSpacesItemDecoration(10, 10, 1));
        // With nested scrolling off, the list does not send nested scroll events to a scrolling
        // parent.
        listView.setNestedScrollingEnabled(false);
        List<BookEntity> datas = new ArrayList<>();
        BookEntity bookEntity = new BookEntity();
        bookEntity.setImg(R.mipmap.book1);
        bookEntity.setName("\u0f60\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f62\u0fa9\u0f72\u0f66\u0f0b\u0f58\u0f53\u0f0b\u0f44\u0f42\u0f0b\u0f5f\u0fb3\u0f0b\u0f56\u0f60\u0f72\u0f0b\u0f60\u0f7c\u0f51\u0f0b\u0f5f\u0f7a\u0f62\u0f0d");
        // Each path is the entry's name with ".pdf" appended, so the name and file stay paired.
        bookEntity.setPath("\u0f60\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f62\u0fa9\u0f72\u0f66\u0f0b\u0f58\u0f53\u0f0b\u0f44\u0f42\u0f0b\u0f5f\u0fb3\u0f0b\u0f56\u0f60\u0f72\u0f0b\u0f60\u0f7c\u0f51\u0f0b\u0f5f\u0f7a\u0f62\u0f0d.pdf");
        datas.add(bookEntity);

        bookEntity = new BookEntity();
        bookEntity.setImg(R.mipmap.book1);
        bookEntity.setName("\u0f62\u0f72\u0f42\u0f66\u0f0b\u0f63\u0fa1\u0f53\u0f0b\u0f66\u0f99\u0f72\u0f44\u0f0b\u0f50\u0f72\u0f42");
        bookEntity.setPath("\u0f62\u0f72\u0f42\u0f66\u0f0b\u0f63\u0fa1\u0f53\u0f0b\u0f66\u0f99\u0f72\u0f44\u0f0b\u0f50\u0f72\u0f42.pdf");
        datas.add(bookEntity);

        bookEntity = new BookEntity();
        bookEntity.setImg(R.mipmap.book1);
        bookEntity.setName("\u0f63\u0f94\u0f0b\u0f54\u0f0b\u0f60\u0f55\u0fb2\u0f7c\u0f51\u0f0b\u0f66\u0fa6\u0fb1\u0f7c\u0f62\u0f0d");
        bookEntity.setPath("\u0f63\u0f94\u0f0b\u0f54\u0f0b\u0f60\u0f55\u0fb2\u0f7c\u0f51\u0f0b\u0f66\u0fa6\u0fb1\u0f7c\u0f62\u0f0d.pdf");
        datas.add(bookEntity);

        // The adapter receives this activity as its context.
        adapter = new BookAdapter(this);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyOnItemClickListener<String>() {
            @Override
            public void onItemClick(String data, int position) {
                // The extra comes from the adapter's data list at the clicked position, not from
                // the listener's String argument; putExtra compiles here only because BookEntity
                // is Serializable or Parcelable.
                startActivity(new Intent(BookActivity.this, PdfActivity.class)
                        .putExtra("book", adapter.data.get(position)));
            }
        });
    }
}
