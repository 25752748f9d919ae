/*
 * Feeds a RecyclerView with rows inflated from the dialog_msg layout, each showing the same fixed
 * text whatever its data or position.
 */
package com.tl.calendar.test;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tl.calendar.R;
import com.tl.calendar.base.BaseRecyclerViewAdapter;

import java.util.List;

public class testAdapter extends BaseRecyclerViewAdapter<String> {
    public testAdapter(Context context, List<String> data) {
        super(context, data);
    }
    public testAdapter(Context context) {
        super(context);
        // Adds two empty strings, so a list built with this constructor gets two rows.
        addData("");
        addData("");
    }



    @Override
    public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout params set on the root view of dialog_msg.
        View view = getLayoutInflater().inflate(R.layout.dialog_msg, null);
        return new MyHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        MyHolder holder2=(MyHolder) holder;
        holder2.text.setText("dsadsf");


    }



    public  class MyHolder extends RecyclerView.ViewHolder {

        TextView text;
        public MyHolder(View itemView) {
            super(itemView);
            text=(TextView)itemView.findViewById(R.id.text);
        }
    }
}
