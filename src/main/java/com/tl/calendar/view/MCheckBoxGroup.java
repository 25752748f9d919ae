/*
 * Makes the MCheckBox children of a LinearLayout act as a single choice. On every layout, init
 * gives each MCheckBox child a checked-change listener that captures the child's raw index.
 * Checking a box stores that index in checkIndex and the box in nowCheck, unchecks every other
 * MCheckBox, and then notifies the group listener. Unchecking the selected box checks it again, so
 * the user cannot clear the selection. setDefault picks a starting box without the listener and
 * shares checkIndex and nowCheck with the listeners.
 */
package com.tl.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class MCheckBoxGroup extends LinearLayout {
    MCheckBox nowCheck;
    public OnCheckedChangeListener listener;
    /**
     * Raw child index of the selected box, counting non-MCheckBox children too; -1 means nothing
     * is selected yet.
     */
    public int checkIndex=-1;
    public MCheckBoxGroup(Context context) {
        super(context);
    }

    public MCheckBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MCheckBoxGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Listeners are attached again after each layout pass, so boxes added at runtime are wired
        // only after the next layout, and none are wired before the first one.
        init();
    }

    public void init(){
        for (int i = 0; i < getChildCount(); i++) {
            if(getChildAt(i) instanceof MCheckBox){
                MCheckBox mCheckBox= (MCheckBox) getChildAt(i);
                // With children [TextView, MCheckBox, MCheckBox], the two boxes capture positions
                // 1 and 2.
                int position=i;
                mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The selected box fires here on any change, including being unchecked,
                        // and is forced back to checked; the group listener is not called for
                        // this.
                        if(checkIndex==position){
                            MCheckBox mCheckBox= (MCheckBox) getChildAt(checkIndex);
                            nowCheck=mCheckBox;
                            mCheckBox.setChecked(true);
                        }else
                        if(isChecked) {
                            // checkIndex must change before the loop below unchecks the old box;
                            // otherwise that box's listener would still match checkIndex and check
                            // itself again.
                            checkIndex = position;
                            for (int i = 0; i < getChildCount(); i++) {
                                if (getChildAt(i) instanceof MCheckBox) {
                                    MCheckBox mCheckBox= (MCheckBox) getChildAt(i);
                                    if (i != position) {
                                        mCheckBox.setChecked(false);
                                    }else{
                                        nowCheck=mCheckBox;
                                        if(listener!=null)
                                            listener.onCheckedChanged(mCheckBox,true);
                                    }

                                }
                            }

                        }
                    }
                });
            }
        }
    }
    /**
     * index counts MCheckBox children only, but checkIndex stores the raw child index. The box
     * checked before is unchecked. An index with no matching box leaves the state unchanged.
     */
    public void setDefault(int index){
        int ind=0;
        for (int i = 0; i < getChildCount(); i++) {
            if(getChildAt(i) instanceof MCheckBox){
                if(ind==index) {
                    if(nowCheck!=null)
                        nowCheck.setDefault(false);
                    checkIndex = i;
                    nowCheck= ((MCheckBox) getChildAt(i));
                    // This method itself makes no call to the group listener.
                    nowCheck.setDefault(true);
                }
                ind++;
            }
        }
    }

    public MCheckBox getNowCheck() {
        return nowCheck;
    }
    public interface OnCheckedChangeListener{
        void onCheckedChanged(MCheckBox mCheckBox, boolean isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
