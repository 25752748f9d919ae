/*
 * Base for ListView adapters that keep a list of items and build rows through a subclass-supplied
 * view holder. The constructor takes the owning fragment, activity or context, which sets the
 * context used to inflate and start activities, and lets request send network calls through the
 * owner's own request method. getView creates a holder, inflates the layout for the row type,
 * binds it with ButterKnife and calls initItemView once, then calls bindData on every call. The
 * list methods change the data and call notifyDataSetChanged. An optional single placeholder row
 * is shown when the list is empty.
 */
package com.tl.calendar.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tl.calendar.MApplication;
import com.tl.calendar.retrofit.ApiService;
import com.tl.calendar.retrofit.BaseObserver;
import com.tl.calendar.retrofit.RetrofitFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseAdapter<T, E extends BaseAdapter.abstractViewHolder> extends android.widget.BaseAdapter {

    private Object object;
    private Context context;
    private List<T> data;
    private LayoutInflater layoutInflater;
    /**
     * When true and the list is empty, getCount reports one row and its type is NODATA, so the
     * holder can supply an empty-state layout.
     */
    private boolean showNoDataItem = false;
    private int NODATA = -1;
    private ApiService http ;

    /**
     *  列表长度为零时是否加载空布局true 加载
     */
    public void isShowNoDataItem(boolean isShowNoDataItem) {
        this.showNoDataItem = isShowNoDataItem;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int size = data == null ? 0 : data.size();
        int type = 1;
        if (showNoDataItem && size == 0) {
            type = NODATA;
        }
        return type;
    }


    /**
     * 列表项ViewHolder基类，按类型提供布局
     */
    public static abstract class abstractViewHolder {
        protected abstract int getItemLayoutID(int viewType);
    }


    public abstract E onCreateViewHolder(int position);

    public abstract void initItemView(int position, View convertView, E viewHolder);

    public abstract void bindData(int position, View convertView, E viewHolder);

    /**
     * When true, a holder is stored in the row's tag and reused with its convertView; when false,
     * a new row is inflated and bound on every getView call.
     */
    public boolean isCache() {
        return true;
    }


    public BaseAdapter(Object object){
        this.object = object;
        // A Fragment yields its current context; an owner of any other kind gets an exception
        // printed and leaves context null.
        if (object instanceof Fragment){
            context = ((Fragment) object).getContext();
        }else if (object instanceof Activity){
            context = (Activity) object;
        }else if (object instanceof FragmentActivity){
            context = (FragmentActivity) object;
        }else if (object instanceof Context){
            context = (Context) object;
        }else {
            try {
                throw new Exception("BaseAdapter异常");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        layoutInflater = LayoutInflater.from(context);
    }

    public Object getObject(){
        return object;
    }

    public BaseFragment getBaseFragment(){
        if(object instanceof BaseFragment){
            return (BaseFragment) object;
        }
        return null;
    }

    public BaseFragmentActivity getBaseFragmentActivity(){
        if(object instanceof BaseFragmentActivity){
            return (BaseFragmentActivity) object;
        }
        return null;
    }

    public BaseActivity getBaseActivity(){
        if(object instanceof BaseActivity){
            return (BaseActivity) object;
        }
        return null;
    }

    public final  <F> void request(Observable<F> observable, final BaseObserver<F> observer){
        request(observable,observer,true);
    }

    /**
     * Hands the call to the first owner type that matches, checked as BaseActivity, BaseFragment,
     * then BaseFragmentActivity; for any other owner the observable is never subscribed.
     */
    public final  <F> void request(Observable<F> observable, final BaseObserver<F> observer,boolean showWaitDialog){
        BaseFragment baseFragment = getBaseFragment();
        BaseFragmentActivity baseFragmentActivity = getBaseFragmentActivity();
        BaseActivity baseActivity = getBaseActivity();
        if(baseActivity != null){
            baseActivity.request(observable,observer,showWaitDialog);
        }else if(baseFragment != null){
            baseFragment.request(observable,observer,showWaitDialog);
        }else if(baseFragmentActivity != null){
            baseFragmentActivity.request(observable,observer,showWaitDialog);
        }
    }

    /**
     *
     * @return ApiService
     */
    public final ApiService getHttp(){
        return RetrofitFactory.getInstance();
    }


    /**
     *
     * @param needToken 是否需要在参数中加入token
     */
    public final HashMap<String,String> getParams(boolean needToken){
        return MApplication.getInstance().getParams(needToken);
    }

    /**
     * This constructor never leaves data null; the one-argument constructor does, and the add
     * methods create the list through initData before use.
     */
    public BaseAdapter(Object object, List<T> dataList) {
        this(object);
        this.data = dataList == null ? new ArrayList<T>() : dataList;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Accepts null; the list then counts as empty until an add method creates a new one.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void clearAll(){
        if (data != null){
            data.clear();
            notifyDataSetChanged();
        }
    }

    public void addData(T mData) {
        if (mData != null){
            initData();
            this.data.add(mData);
            notifyDataSetChanged();
        }
    }

    /**
     * position must be an existing index of the list.
     */
    public void replace(int position,T mData){
        if (mData != null){
            initData();
            this.data.set(position,mData);
            notifyDataSetChanged();
        }
    }

    public void addData(List<T> list) {
        if (list != null){
            initData();
            this.data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addToFirst(T mData) {
        if (mData != null){
            initData();
            this.data.add(0,mData);
            notifyDataSetChanged();
        }
    }


    /**
     * Lazily creates the backing list so the add and replace methods work after the one-argument
     * constructor or setData(null).
     */
    public void initData() {
        if (data == null){
            this.data = new ArrayList<>();
        }
    }

    /**
     * Only the upper bound is checked: with 3 items, position 3 is ignored and position 2 removes
     * the last one.
     */
    public void removeByPosition(int position) {
        if (position < (data == null ? 0 : data.size())){
            data.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first element equal to t.
     */
    public void remove(T t) {
        if (t != null){
            data.remove(t);
            notifyDataSetChanged();
        }
    }

    @Override
    public T getItem(int position) {
        T t = null;
        if (position < (data == null ? 0 : data.size())){
            t = data.get(position);
        }
        return t;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        int count = data == null ? 0 : data.size();
        return showNoDataItem && count == 0 ? 1 : count;
    }

    public void startActivity(Class<?> clz){
        Intent intent = new Intent(getContext(),clz);
        startActivity(intent);
    }

    public void startActivity(Intent intent){
        getContext().startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        E viewHolder;
        if (isCache()){
            if (convertView == null) {
                viewHolder = onCreateViewHolder(position);
                convertView = getLayoutInflater().inflate(viewHolder.getItemLayoutID(getItemViewType(position)), null);
                ButterKnife.bind(viewHolder, convertView);
                initItemView(position, convertView,viewHolder);
                convertView.setTag(viewHolder);
            }else {
                // The holder was stored in the tag when this row was first created, so the cast
                // matches the type from onCreateViewHolder.
                viewHolder = (E) convertView.getTag();
            }
        }else {
            viewHolder = onCreateViewHolder(position);
            convertView = getLayoutInflater().inflate(viewHolder.getItemLayoutID(getItemViewType(position)), null);
            ButterKnife.bind(viewHolder, convertView);
            initItemView(position, convertView,viewHolder);
        }
        // Runs for new and reused rows alike, so bindData has to set every view's state and not
        // rely on what a reused row shows.
        bindData(position, convertView, viewHolder);

        return convertView;
    }
}
