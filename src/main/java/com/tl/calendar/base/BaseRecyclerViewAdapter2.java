/*
 * Shows a RecyclerView list whose rows are each a List of T, with any number of extra header views
 * before the rows and footer views after them. Adapter positions run headers first, then rows,
 * then footers. getItemViewType encodes each header or footer by its index next to SHOW_HEADER or
 * SHOW_FOOTER, and onCreateViewHolder decodes that back to the stored view, so only row types
 * reach the subclass's initItemView. onBindViewHolder subtracts the header count, skips headers
 * and footers, and hands bindData the row index. The constructor's caller object also supplies the
 * Context, the LayoutInflater, activity launching and the screen that network requests are routed
 * to.
 */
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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @BaseRecyclerViewAdapter2
 *
 * 自定义的适配器，可自动引入头部和底部布局
 *
 * 与BaseRecyclerViewAdapter类似，每一项数据为一个集合
 */
public abstract class BaseRecyclerViewAdapter2<T> extends RecyclerView.Adapter {
    /**
     * Each entry is one row. getCount, getItem and bindData positions index this list after the
     * headers are subtracted; code that changes it directly must call notifyDataSetChanged itself.
     */
    public List<List<T>> data = new ArrayList<>();

    /**
     * Created once in the constructor from the resolved context.
     */
    private final LayoutInflater layoutInflater;
    private ApiService http;

    /**
     * Resolved once in the constructor; for a Fragment it is whatever getContext() returned at
     * construction time.
     */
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
    public MyOnItemClickListener<List<T>> onItemClickListener;
    /*头和尾布局*/
    private ArrayList<View> mHeaderViewInfos = new ArrayList<>();
    /**
     * The index of a view in these lists is the offset encoded into its view type, so the order
     * views are added fixes their types.
     */
    private ArrayList<View> mFooterViewInfos = new ArrayList<>();


    public BaseRecyclerViewAdapter2(Object context) {

        object = context;

        // Fragment is checked first because a support Fragment is not a Context and needs
        // getContext() to get one.
        if (context instanceof Fragment) {
            this.context = ((Fragment) context).getContext();
        } else if (context instanceof Activity) {
            this.context =  (Activity) context;
        } else if (context instanceof FragmentActivity) {
            this.context =  (FragmentActivity) context;
        } else if (context instanceof Context) {
            this.context =  (Context) context;
        } else {
            // The exception is thrown and caught here only to print a stack trace; construction
            // continues with context left null.
            try {
                throw new Exception("BaseAdapter异常");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        layoutInflater = LayoutInflater.from(this.context);

    }
    /**
     * setData copies the rows into the adapter's own list, so later adds or removes on the passed
     * list do not reach the adapter.
     */
    public BaseRecyclerViewAdapter2(Context context, List<List<T>> data){
        this(context);
        setData(data);
    }
    public MyOnItemClickListener<List<T>> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(MyOnItemClickListener<List<T>> onItemClickListener) {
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
        // Order matters: an Activity object wins, then an Activity context, then the Fragment's
        // host activity, which is null while the fragment is not attached.
        return object instanceof Activity ? (Activity) object :
                context instanceof Activity ? (Activity) context :
                        object instanceof Fragment ? ((Fragment) object).getActivity() : null;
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

        // The object is checked as BaseActivity, then BaseFragment, then BaseFragmentActivity; if
        // it is none of these the request is never started and the observer is never called.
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
        // Delegates to RetrofitFactory on every call.
        return RetrofitFactory.getInstance();
    }

    /**
     * 获取请求参数 是否需要token
     *
     * @return params
     */
    public HashMap<String, String> getParams(boolean needToken) {
        // Delegates to the application instance; needToken is passed through unchanged.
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
        // A header added third gets type SHOW_HEADER - 2; the whole list is refreshed because
        // every row position shifts.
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

    public List<List<T>> getData() {
        return data;
    }

    /**
     * Clears first, then copies; a null list leaves the adapter empty but still notifies.
     */
    public void setData(List<List<T>> data) {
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
     * 修改
     *
     * @param data     data
     * @param position position
     */
    public void replace(int position, List<T> data) {
        if (data != null) {
            // List.set throws IndexOutOfBoundsException for a position outside the rows; a null
            // row is ignored.
            this.data.set(position, data);
            notifyDataSetChanged();
        }
    }

    /**
     * 在末尾添加
     *
     * @param data data
     */
    public void addData(List<List<T>> data) {
        if (data != null) {
            // Appends all given rows in order after the existing ones.
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 在首位添加，顺位向后排序
     *
     * @param data data
     */
    public void addToFirst(List<T> data) {
        if (data != null) {
            // Inserts at row index 0, so every existing row's index grows by one.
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
        // Positions at or past getCount() are ignored.
        if (position < getCount()) {
            this.data.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除指定数据
     *
     * @param data data
     */
    public void remove(List<T> data) {
        if (data != null) {
            // List.remove compares rows with List.equals, so it drops the first row holding the
            // same elements in the same order, not only the same list object.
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
        // Builds an explicit Intent from the adapter's resolved context.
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
     * Headers plus rows plus footers; for example 2 headers, 3 rows and 1 footer give 6.
     */
    @Override
    public int getItemCount() {
        int count = getCount();
        return getFootersCount() + getHeadersCount() + count;
    }


    public int getCount() {
        return this.data == null ? 0 : this.data.size();
    }
    /**
     * Returns the row list at a row index, or null at or past the end.
     */
    public  List<T> getItem(int position){
        return position < getCount() ? this.data.get(position) : null;
    }

    /**
     * Take 1 header, 2 rows and 1 footer. Position 0 is SHOW_HEADER, 1-2 go to getViewType(0..1),
     * and 3 is SHOW_FOOTER. A second header would be SHOW_HEADER - 1 and a second footer
     * SHOW_FOOTER + 1. With no rows, every position after the headers is a footer.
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
     * Override this for several row layouts. The values must differ from the header types
     * (SHOW_HEADER downwards) and the footer types (SHOW_FOOTER upwards), or those rows get header
     * or footer holders.
     */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Since SHOW_FOOTER is SHOW_HEADER + 1 the two ranges never overlap. With 2 headers, type
        // 1110 gives header index 1; with 2 footers, type 1113 gives footer index 1; a type
        // outside both ranges falls through.
        if (viewType <= SHOW_HEADER && SHOW_HEADER - viewType < getHeadersCount()) { // header
            return new HeaderViewHolder(mHeaderViewInfos.get(SHOW_HEADER - viewType));
        }
        if (viewType >= SHOW_FOOTER && viewType - SHOW_FOOTER < getFootersCount()) { // footer
            return new HeaderViewHolder(mFooterViewInfos.get(viewType - SHOW_FOOTER));
        }

        // The subclass receives the value its getViewType returned, unchanged.
        return initItemView(parent, viewType);
    }


    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Returns before touching the holder when none is given.
        if (holder == null) {
            return;
        }
        int numHeaders = getHeadersCount();
        if (position < numHeaders) {
            // header
            return;
        }
        position = position - numHeaders;
        // With no rows every position after the headers is a footer, so nothing is bound.
        if (getCount() == 0) {
            return;
        }

        int adapterCount = getCount();
        if (position >= adapterCount) {
            // footer
            return;
        }
        // A final copy of the row index is needed because the click listener captures it.
        final int adjPosition = position;
        if (holder.itemView != null && onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up when the click happens, so it reports whatever row
                    // holds that index at click time.
                    onItemClickListener.onItemClick(getItem(adjPosition), adjPosition);
                }
            });
        }
        // bindData receives the row index, not the adapter position; subclasses should use
        // getItem(position) with it.
        bindData(holder, adjPosition);
    }

    /**
     * Used for both headers and footers; it only wraps the stored view, and nothing is bound to
     * it.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);

        }
    }
}
