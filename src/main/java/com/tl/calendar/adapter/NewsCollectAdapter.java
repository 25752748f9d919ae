/*
 * Lists saved news entries of one type from Collect records. Each row shows the title, cover and
 * saved time. Tapping the row opens NewsDetailActivity with a NewsEntity built from the record.
 * Tapping the icon passes a new Collect to MCollectDao.collect, then reloads the whole list for
 * the current language and this type, so a row whose entry is no longer saved drops out.
 */
package com.tl.calendar.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrivex.fastreader.dao.Collect;
import com.galrivex.fastreader.dao.MCollectDao;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.R;
import com.tl.calendar.activity.NewsDetailActivity;
import com.tl.calendar.base.BaseRecyclerViewAdapter;
import com.tl.calendar.entity.NewsEntity;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.tools.ToastUtil;
import com.tl.calendar.view.NetImageView;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class NewsCollectAdapter extends BaseRecyclerViewAdapter<Collect> {

    /**
     * Sent to NewsDetailActivity, stored on toggled records, and used as the query key when
     * reloading.
     */
    int type;


    public NewsCollectAdapter(Object context,int type) {
        super(context);
        this.type = type;
    }



    @Override
    public RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_collect, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, final int position) {
        final MyHolder mHolder = (MyHolder) holder;
        final Collect data = getItem(position);
        // Built on every bind and marked saved, since each row comes from the saved list; both
        // click listeners below share this instance.
        final NewsEntity newsEntity = new NewsEntity();
        newsEntity.setCollect(true);
        newsEntity.setId(data.getId());
        newsEntity.setTitle(data.getTitle());
        newsEntity.setCover(data.getCover());

        mHolder.tv_title.setText(data.getTitle());
        mHolder.ivImage.loadImage(data.getCover());
        // Shows the R.string.time label, a colon, and the saved time as yyyy-MM-dd HH:mm.
        mHolder.tv_time.setText(getContext().getResources().getString(R.string.time)+":"+TimeTool.formatLong(data.getTime(), "yyyy-MM-dd HH:mm"));

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewsDetailActivity.class);
                intent.putExtra("data",newsEntity);
                intent.putExtra("type",type);
                startActivity(intent);
            }
        });
        mHolder.collect_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int collectIcon =  R.mipmap.sc2;
                // The new record copies id, cover, title and remark from the row and adds this
                // adapter's type and the current language.
                Collect collect = new Collect();
                collect.setId(data.getId());
                collect.setCover(data.getCover());
                collect.setType(type);
                collect.setTitle(data.getTitle());
                collect.setRemark(data.getRemark());
                collect.setLanguage(MultiLanguageUtil.getInstance().getLanguageType());
                MCollectDao mCollectDao = new MCollectDao();
                Boolean result = mCollectDao.collect(collect);
                // The DAO result becomes the saved flag: true shows the skinned sc2 icon, and
                // false shows sc.
                newsEntity.setCollect(result);
                if (result){
                    ToastUtil.showMessage("收藏成功");
                    mHolder.collect_img.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.mipmap.sc2));
                }else {
                    ToastUtil.showMessage("取消收藏");
                    mHolder.collect_img.setImageResource(!newsEntity.isCollect() ? (R.mipmap.sc):(collectIcon));
                }
                // Replacing the data with a fresh query and notifying rebinds every row, so the
                // list and icons follow the DAO's state.
                List<Collect> datas = mCollectDao.getAll(MultiLanguageUtil.getInstance().getLanguageType(),type);
                setData(datas);
                notifyDataSetChanged();
            }
        });
        // newsEntity was marked saved above, so at bind time this branch sets the skinned sc2
        // icon.
        if (newsEntity.isCollect()){
            mHolder.collect_img.setImageDrawable(SkinCompatResources.getDrawable(getContext(), R.mipmap.sc2));
        }else {
            mHolder.collect_img.setImageResource(!newsEntity.isCollect() ? (R.mipmap.sc):(R.mipmap.sc2));
        }
    }


    /**
     * Fields are filled by ButterKnife.bind through the generated view binding.
     */
    public class MyHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.ivImage)
        NetImageView ivImage;
        @BindView(R.id.collect_img)
        ImageView collect_img;


        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }
}
