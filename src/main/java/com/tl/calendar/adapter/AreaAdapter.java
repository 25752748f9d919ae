/*
 * Shows a list of AreaEntity rows grouped by first letter. The first row of each group carries a
 * header with that letter in upper case. Tapping a name sends it back to the calling activity as
 * the "data" extra with RESULT_OK and finishes that activity. getPositionForSection finds where a
 * group starts with a linear scan, so items sharing a letter must sit next to each other;
 * otherwise the later ones get no header.
 */
package com.tl.calendar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tl.calendar.R;
import com.tl.calendar.base.BaseRecyclerViewAdapter;
import com.tl.calendar.entity.AreaEntity;

import java.util.List;

public class AreaAdapter extends BaseRecyclerViewAdapter<AreaEntity> {

    public AreaAdapter(Object context) {
        super(context);
    }

    public AreaAdapter(Object context, List<AreaEntity> data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        MyHolder mHolder = (MyHolder) holder;
        mHolder.tv_name.setText("书籍");
        // The click listener below captures this entity, so each row returns the name it was bound
        // with.
        AreaEntity data=getItem(position);
        String catalog = data.getFirstLetter();

        // Show the letter header only on the first item of each letter group
        if (position == getPositionForSection(catalog)) {
            mHolder.tv_catalog.setVisibility(View.VISIBLE);
            mHolder.tv_catalog.setText(data.getFirstLetter().toUpperCase());
        } else {
            mHolder.tv_catalog.setVisibility(View.GONE);
        }

        mHolder.tv_name.setText(data.getName());
        mHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data",data.getName());
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
            }
        });


    }


    /**
     * Returns the index of the first item whose first letter matches catalog, ignoring case, or -1
     * if there is none. For the letters a, B, b, C, a call with "b" returns 1. Each call walks the
     * list, so binding one row costs one pass over the data.
     */
    public int getPositionForSection(String catalog) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = getItem(i).getFirstLetter();
            if (catalog.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * ButterKnife.bind fills both fields through the generated binding class when the holder is
     * built.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_catalog)
        TextView tv_catalog;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
