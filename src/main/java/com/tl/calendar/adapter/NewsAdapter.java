package com.tl.calendar.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrivex.fastreader.dao.Collect;
import com.galrivex.fastreader.dao.MCollectDao;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.activity.NewsDetailActivity;
import com.tl.calendar.base.BaseRecyclerViewAdapter;
import com.tl.calendar.entity.NewsEntity;
import com.tl.calendar.view.NetImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The news (type 1) or knowledge (type 2) list: each row shows the cover, the title and the
 * remark. Tapping a row opens NewsDetailActivity with the entity ("data") and the type ("type").
 * Whether an item is in the local collection is read from MCollectDao for the current language
 * and this type.
 */
public class NewsAdapter extends BaseRecyclerViewAdapter<NewsEntity> {

    private final int type;

    public NewsAdapter(Object context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * Re-reads each item's collected state (it may have changed on the detail screen) and redraws
     * the rows. Loads nothing from the network.
     */
    public void refresh() {
        if (getCount() > 0) {
            Set<Long> collected = collectedIds();
            for (NewsEntity item : data) {
                item.setCollect(collected.contains(item.getId()));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
        // The collection list's row: cover, title, a second line (here the remark) and the
        // collect icon, which this list does not use.
        View view = getLayoutInflater().inflate(R.layout.item_news_collect, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position) {
        MyHolder mHolder = (MyHolder) holder;
        final NewsEntity data = getItem(position);
        mHolder.tv_title.setText(data.getTitle());
        mHolder.tv_remark.setText(data.getRemark());
        mHolder.ivImage.loadImage(data.getCover());
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen shows the collect icon from this flag.
                data.setCollect(collectedIds().contains(data.getId()));
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    private Set<Long> collectedIds() {
        List<Collect> collects = new MCollectDao().getAll(MultiLanguageUtil.getInstance().getLanguageType(), type);
        Set<Long> ids = new HashSet<>();
        if (collects != null) {
            for (Collect collect : collects) {
                ids.add(collect.getId());
            }
        }
        return ids;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_remark;
        NetImageView ivImage;

        public MyHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_remark = (TextView) itemView.findViewById(R.id.tv_time);
            ivImage = (NetImageView) itemView.findViewById(R.id.ivImage);
            ImageView collect_img = (ImageView) itemView.findViewById(R.id.collect_img);
            collect_img.setVisibility(View.GONE);
        }
    }
}
