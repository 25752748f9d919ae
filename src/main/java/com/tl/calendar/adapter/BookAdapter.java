/*
 * Shows a list of strings, one row each, with the same cover image on every row and the string as
 * its name. The one-argument constructor fills the list with three fixed entries once the base
 * class is set up. The two-argument constructor uses the caller's list as given. Rows are inflated
 * from item_book, and bindData fills them by position.
 */
package com.tl.calendar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tl.calendar.R;
import com.tl.calendar.base.BaseRecyclerViewAdapter;
import com.tl.calendar.view.NetImageView;

import java.util.List;

public class BookAdapter extends BaseRecyclerViewAdapter<String> {

    public BookAdapter(Object context) {
        super(context);
        // The three entries appear in the order they are added here.
        addData("\u0f60\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f62\u0fa9\u0f72\u0f66\u0f0b\u0f58\u0f53\u0f0b\u0f44\u0f42\u0f0b\u0f5f\u0fb3\u0f0b\u0f56\u0f60\u0f72\u0f0b\u0f60\u0f7c\u0f51\u0f0b\u0f5f\u0f7a\u0f62\u0f0d");
        addData("\u0f62\u0f72\u0f42\u0f66\u0f0b\u0f63\u0fa1\u0f53\u0f0b\u0f66\u0f99\u0f72\u0f44\u0f0b\u0f50\u0f72\u0f42");
        addData("\u0f63\u0f94\u0f0b\u0f54\u0f0b\u0f60\u0f55\u0fb2\u0f7c\u0f51\u0f0b\u0f66\u0fa6\u0fb1\u0f7c\u0f62\u0f0d");
    }

    public BookAdapter(Object context, List<String> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        MyHolder mHolder = (MyHolder) holder;
        // Every row uses the same bundled drawable; only the text changes with position, read
        // directly from the data list held by the base class.
        mHolder.image.setImageResource(R.mipmap.book_head_icon);
        mHolder.tv_name.setText(data.get(position));
    }


    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        NetImageView image;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
