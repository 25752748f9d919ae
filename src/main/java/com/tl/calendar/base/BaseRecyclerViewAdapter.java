package com.tl.calendar.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tl.calendar.MApplication;
import com.tl.calendar.myinterface.MyOnItemClickListener;
import com.tl.calendar.retrofit.ApiService;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.retrofit.RetrofitFactory;
import com.tl.calendar.tools.ToastUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @BaseRecyclerViewAdapter
 *
 * 自定义的适配器，可自动引入头部和底部布局
 *
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter {
    public List<T> data = new ArrayList<T>();

    private final LayoutInflater layoutInflater;
    private ApiService http;

    private Context context;
    /**
     * context = object ;
     */
    private Object object;
    /**
     * 表示是头部布局
     */
    public static final int SHOW_HEADER = 1111;
    /**
     * 表示是底部布局
     */
    public static final int SHOW_FOOTER = 1112;

    /**
     * Item 点击监听
     */
    public MyOnItemClickListener<T> onItemClickListener;
    /*头和尾布局*/
    private ArrayList<View> mHeaderViewInfos = new ArrayList<>();
    private ArrayList<View> mFooterViewInfos = new ArrayList<>();


    /**
     * Accepts a Fragment, an Activity or any Context. A Fragment is checked first and its own
     * context is used, which is null while the fragment is not attached. Any other type only
     * prints a stack trace, and construction goes on with no context set.
     */
    public BaseRecyclerViewAdapter(Object context) {
        // The original object is kept so request() and the getBase* methods can reach the owning
        // screen.
        object = context;

        if (context instanceof Fragment) {
            this.context = ((Fragment) context).getContext();
        } else if (context instanceof Activity) {
            this.context =  (Activity) context;
        } else if (context instanceof FragmentActivity) {
            this.context =  (FragmentActivity) context;
        } else if (context instanceof Context) {
            this.context =  (Context) context;
        } else {
            try {
                throw new Exception("BaseAdapter异常");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        layoutInflater = LayoutInflater.from(this.context);

    }
    /**
     * The given list is copied into this adapter's own list; the caller's list is not kept.
     */
    public BaseRecyclerViewAdapter(Object context, List<T> data){
        this(context);
        setData(data);

    }
    public void showToast(String msg){
        ToastUtil.showMessage(msg);
    }
    public MyOnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MyOnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 获取传入的对象
     *
     * @return object
     */
    public Object getObject() {
        return object;
    }

    /**
     * 若传入的对象是fragment将返回，不是则返回null
     *
     * @return baseFragment
     */
    public BaseFragment getBaseFragment() {
        return object instanceof BaseFragment ? (BaseFragment) object : null;
    }

    /**
     * 若传入的对象是fragmentActivity将返回，不是则返回null
     *
     * @return baseFragmentActivity
     */
    public BaseFragmentActivity getBaseFragmentActivity() {
        return object instanceof BaseFragmentActivity ? (BaseFragmentActivity) object : null;
    }

    /**
     * 若传入的对象是activity将返回，不是则返回null
     *
     * @return baseActivity
     */
    public BaseActivity getBaseActivity() {
        return object instanceof BaseActivity ? (BaseActivity) object : null;
    }

    /**
     * 获取context中Activity
     * 若传入的对象是activity 或fragment将返回，不是则返回null
     *
     * @return activity
     */
    public Activity getActivity() {
        return object instanceof Activity ? (Activity) object :
                object instanceof Fragment ? ((Fragment) object).getActivity() :
                        context instanceof Activity ? (Activity) object : null;
    }

    /**
     * 异步请求网络 默认会有加载框
     *
     * @param observable 被观察者
     * @param observer   回调
     * @param <F>        要请求数据的实体类
     */
    public <F> void request(Observable<F> observable, BaseObserver<F> observer) {
        request(observable, observer, true);
    }

    /**
     * RxJava网络请求封装 可调用BaseActivity、BaseFragment或BaseFragmentActivity 去请求
     *
     * @param observable 被观察者
     * @param observer   观察者
     * @param <F>        泛型
     */
    public <F> void request(Observable<F> observable, BaseObserver<F> observer, boolean showWaitDialog) {
        // Delegation order is BaseActivity, then BaseFragment, then BaseFragmentActivity. If the
        // owner is none of these, nothing is sent and the observer is never called.
        BaseFragment baseFragment = getBaseFragment();
        BaseFragmentActivity baseFragmentActivity = getBaseFragmentActivity();
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.request(observable, observer, showWaitDialog);
        } else if (baseFragment != null) {
            baseFragment.request(observable, observer, showWaitDialog);
        } else if (baseFragmentActivity != null) {
            baseFragmentActivity.request(observable, observer, showWaitDialog);
        }

    }

    /**
     * 获取service
     *
     * @return service
     */
    public ApiService getHttp() {
        return RetrofitFactory.getInstance();
    }

    /**
     * 获取请求参数 是否需要token
     *
     * @return params
     */
    public HashMap<String, String> getParams(boolean needToken) {
        return MApplication.getInstance().getParams(needToken);
    }


    /**
     * 获取context
     *
     * @return context
     */
    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    /**
     * 在头部添加一个view
     *
     * @param v view
     */
    public void addHeaderView(View v) {
        mHeaderViewInfos.add(v);
        notifyDataSetChanged();
    }

    /**
     * 在尾部添加一个view
     *
     * @param v view
     */
    public void addFooterView(View v) {
        mFooterViewInfos.add(v);
        notifyDataSetChanged();
    }

    /**
     * @return header 数量
     */
    public int getHeadersCount() {
        return mHeaderViewInfos.size();
    }

    /**
     * @return footer 数量
     */
    public int getFootersCount() {
        return mFooterViewInfos.size();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Clears first and then copies, so passing null empties the adapter, and later changes to the
     * caller's list are not seen.
     */
    public void setData(List<T> data) {
        this.data.clear();
        if (data != null)
            this.data.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * 清空数据
     */
    public void clearAll() {
        data.clear();
        notifyDataSetChanged();
    }
    /**
     * 在末尾添加
     *
     * @param data data
     */
    public void addData(T data) {
        // A null item is ignored, so this method never adds a null to data.
        if (data != null) {
            this.data.add(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 修改
     *
     * @param data     data
     * @param position position
     */
    public void replace(int position, T data) {
        // Position must be within 0..size-1, or List.set throws.
        if (data != null) {
            this.data.set(position, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 在末尾添加
     *
     * @param data data
     */
    public void addData(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 在首位添加，顺位向后排序
     *
     * @param data data
     */
    public void addToFirst(T data) {
        if (data != null) {
            this.data.add(0, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 指定位置删除
     *
     * @param position position
     */
    public void removeByPosition(int position) {
        // A position at or past the end is ignored.
        if (position < (this.data == null ? 0 : this.data.size())) {
            this.data.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除指定数据
     *
     * @param data data
     */
    public void remove(T data) {
        if (data != null) {
            // List.remove(Object) drops only the first element that is equal by equals().
            this.data.remove(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 打开一个Activity 由调用方的上下文决定
     *
     * @param cls cls
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(getContext(), cls);
        startActivity(intent);
    }

    /**
     * 打开一个Activity 由调用方的上下文决定
     *
     * @param intent intent
     */
    public void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }

    /**
     * 初始化view
     *
     * @param parent    parent
     * @param viewType  viewType
     * @return holder
     */
    public abstract RecyclerView.ViewHolder initItemView(ViewGroup parent, int viewType);

    /**
     * 绑定data
     *
     * @param holder   holder
     * @param position position
     */
    public abstract void bindData(RecyclerView.ViewHolder holder, int position);

    /**
     * Total rows are headers + data + footers; for example, 2 headers, 3 items and 1 footer give
     * 6. The method is final, so subclasses size the list only through data.
     */
    @Override
    public final int getItemCount() {
        int count = getCount();
        return getFootersCount() + getHeadersCount() + count;
    }

    public int getCount() {
       return this.data == null ? 0 : this.data.size();
    }

    /**
     * A position past the end returns null instead of throwing.
     */
    public T getItem(int position) {
        return  position < (this.data == null ? 0 : this.data.size()) ? this.data.get(position) : null;
    }

    /**
     * Take 2 headers, 3 items and 1 footer. Positions 0-1 are SHOW_HEADER and SHOW_HEADER - 1,
     * 2-4 go to getViewType(0..2), and 5 is SHOW_FOOTER; a second footer would be SHOW_FOOTER + 1.
     * With no data, every position after the headers is a footer.
     */
    @Override
    public final int getItemViewType(int position) {
        int numHeaders = getHeadersCount();
        if (position < numHeaders) { // 在Header区域
            return SHOW_HEADER - position;
        }
        position = position - numHeaders; // 映射到Adapter的坐标范围
        if (this.data == null || this.data.size() <= 0) {
            return SHOW_FOOTER + position;
        }

        int adapterCount = this.data.size();
        if (position < adapterCount) { // 在Adapter区域里
            return getViewType(position);
        } else { // 在Footer区域
            return SHOW_FOOTER + position - adapterCount;
        }

    }

    /**
     * Override this for several item layouts. The values must differ from the header types
     * (SHOW_HEADER downwards) and the footer types (SHOW_FOOTER upwards), or those rows get header
     * or footer holders instead of going through initItemView.
     */
    public int getViewType(int position) {
        return 0;
    }


    /**
     * Header and footer holders wrap the added views directly, each its own view by its type; only
     * other view types reach initItemView.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= SHOW_HEADER && SHOW_HEADER - viewType < getHeadersCount()) { // header
            return new HeaderViewHolder(mHeaderViewInfos.get(SHOW_HEADER - viewType));
        }
        if (viewType >= SHOW_FOOTER && viewType - SHOW_FOOTER < getFootersCount()) { // footer
            return new HeaderViewHolder(mFooterViewInfos.get(viewType - SHOW_FOOTER));
        }

        return initItemView(parent, viewType);
    }


    /**
     * Header and footer rows need no binding. Only data rows reach bindData, with the position
     * already shifted past the headers.
     */
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return ;
        }
        int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            // header
            return;
        }
        position = position - numHeaders;
        if (getCount() == 0) {
            return;
        }

        int adapterCount = getCount();
        if (position >= adapterCount) {
            // footer
            return ;
        }
        // The click listener captures the data index, not the adapter position. Every mutator
        // calls notifyDataSetChanged, so rows are rebound and the captured index stays current. A
        // listener set after binding takes effect only from the next bind.
        final int adjPosition = position;
        if (holder.itemView != null && onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(getItem(adjPosition), adjPosition);
                }
            });
        }
        bindData(holder, adjPosition);
    }

    /**
     * A plain holder around a header or footer view, with no binding of its own.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);

        }
    }
}
