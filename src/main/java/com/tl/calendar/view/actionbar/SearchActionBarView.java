/*
 * Search title bar whose back image calls onBackPressed and whose text field forwards the
 * keyboard's search action to a listener set from outside. init binds the field and wires both
 * handlers; setOnEditorActionListener stores the listener that the search action later calls.
 */
package com.tl.calendar.view.actionbar;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.calendar.R;
import com.tl.calendar.tools.Tools;

/**
 * 搜索标题
 */

public class SearchActionBarView extends AbstractActionBarView {

    EditText tv_search;

    public SearchActionBarView(@NonNull Context context) {
        super(context);
    }

    public SearchActionBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchActionBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        tv_search = findViewById(R.id.tv_search);
        // The cast expects the host context to be an Activity; any other context throws
        // ClassCastException on click.
        findViewById(R.id.iv_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)getContext()).onBackPressed();
            }
        });

        tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; other actions return false and keep their
                // default handling. l is called without a null check, so it has to be set before
                // the user searches.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    l.onEditorAction(v, actionId, event);
                    handled = true;
                }
                return handled;
            }
        });

    }

    @Override
    public void setTitle(String text) {

    }

    TextView.OnEditorActionListener l;

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        this.l = l;
    }

    @Override
    public int getLayout() {
        return R.layout.actionbar_search_layout;
    }

    @Override
    public int getActionBarHeight() {
        return Tools.dp2px(getContext(), 50);
    }
}
