/*
 * Shows a pick list of month numbers (1 to 12) or of day numbers for one month, and hands the
 * chosen entry back to the caller through setResult. onCreate reads the caller's TYPE, YEAR, MONTH
 * and LAN extras once, then fills the shared list and sets the title. ListAdapter renders that
 * same list and adds a month or day suffix chosen by the same type and languageType fields.
 * Tapping a row returns its number string under RESULT, the cancel icon returns the int 0 under
 * the same key, and both then finish the activity.
 */
package com.tl.calendar.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnodor.languagelib.LanguageType;
import com.tl.calendar.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerActivity extends Activity {
    private ListView listview;
    private TextView title_tv;
    private ImageView cancel_img;
    private int year=0;
    private int month=0;
    private int day=0;
    /**
     * The value 1 selects month mode. Any other value selects day mode, both for the list contents
     * and for the row labels in getView.
     */
    private int type =1;
    /**
     * Holds bare digit strings with no suffix. The adapter reads it, and the row click handler
     * returns an entry from it unchanged.
     */
    private List<String> list  = new ArrayList<String>();
    ListAdapter adapter = new ListAdapter();
    LayoutInflater mInflater;
    private Button submit_btn;
    private int languageType;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spiner);
        listview = (ListView) findViewById(R.id.listview);
        title_tv = (TextView) findViewById(R.id.title_tv);
        cancel_img = (ImageView) findViewById(R.id.cancel_img);
        cancel_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // On cancel, RESULT holds an int, while a row tap stores a String under the same
                // key.
                intent.putExtra("RESULT",0);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mInflater = LayoutInflater.from(this);
        Intent intent = getIntent();
        // With no Intent, the adapter is never attached and nothing is listed.
        if(intent!=null){
            // Missing extras default to month mode, year and month 0, and simplified Chinese.
            type = intent.getIntExtra("TYPE",1);
            year = intent.getIntExtra("YEAR",0);
            month = intent.getIntExtra("MONTH",0);
            languageType = intent.getIntExtra("LAN",LanguageType.LANGUAGE_CHINESE_SIMPLIFIED);

            if(type == 1){
                if(languageType== LanguageType.LANGUAGE_CHINESE_ZW){
                    title_tv.setText("\u0f5f\u0fb3\u0f0d");
                }else {
                    title_tv.setText("月");
                }
                for (int i = 1;i <= 12;i++){
                    list.add(""+i);
                }
            }else {
                if(languageType== LanguageType.LANGUAGE_CHINESE_ZW){
                    title_tv.setText("\u0f5a\u0f7a\u0f66\u0f0d");
                }else {
                    title_tv.setText("日");
                }
                // Only the month branch adds entries, so the list is already empty here. Clearing
                // it makes day mode start from nothing.
                list.clear();
                // Unless both year and month are positive, the day list stays empty and an empty
                // list is shown.
                if(year>0 && month>0){
                    if(month ==2){
                        // Example: year value 2000 passes the 400 rule, so February gets 29
                        // entries; year value 1900 is divisible by 100 but not by 400, so it gets
                        // 28.
                        if(bissextile(year)){
                            for (int i = 1;i <= 29;i++){
                                list.add(""+i);
                            }
                        }else {
                            for (int i = 1;i <= 28;i++){
                                list.add(""+i);
                            }
                        }
                    }else {
                        // A month above 12 matches no case, which leaves the list empty.
                        switch (month) {
                            case 1:
                            case 3:
                            case 5:
                            case 7:
                            case 8:
                            case 10:
                            case 12:
                                for (int i = 1;i <= 31;i++){
                                    list.add(""+i);
                                }
                                break;
                            case 4:
                            case 6:
                            case 9:
                            case 11:
                                for (int i = 1;i <= 30;i++){
                                    list.add(""+i);
                                }
                                break;
                        }
                    }
                }
            }
            // The list is complete before the adapter is attached, so the first layout pass
            // already sees every entry.
            listview.setAdapter(adapter);
        }
    }
    // Leap-year check
    private boolean bissextile(int year)
    {
        // Example: 2000 % 400 == 0 gives true. 1900 % 100 == 0 with 1900 % 400 != 0 gives false.
        // 2023 % 4 != 0 gives false.
        return( (year%4==0 && year%100!=0) || year%400==0 );
    }
    /**
     * Keeps no data of its own. It reads the activity's list, type and languageType directly.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position, since entries change only during onCreate.
            return position;
        }

        @Override
        @SuppressLint("NewApi")
        public View getView(final int position, View convertView, ViewGroup parent) {
            final String bean = (String) getItem(position);
            HolderItem item = null;
            // A recycled view carries its HolderItem in its tag, so findViewById is not repeated.
            // A freshly inflated view gets a new holder.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.day_month_list_item, parent,false);
                item = new HolderItem(convertView);
            } else {
                item = (HolderItem) convertView.getTag();
            }

             // The suffix is added for display only and the entry keeps its bare digits. For
             // example, entry "3" shows as 3月 in month mode but is returned as "3".
             if(type == 1){
                if(languageType== LanguageType.LANGUAGE_CHINESE_ZW){
                    item.content_tv.setText(bean+"\u0f5f\u0fb3\u0f0d");
                }else {
                    item.content_tv.setText(bean+"月");
                }
            }else {
                if(languageType== LanguageType.LANGUAGE_CHINESE_ZW){
                    item.content_tv.setText(bean+"\u0f5a\u0f7a\u0f66\u0f0d");
                }else {
                    item.content_tv.setText(bean+"日");
                }
            }
            // The listener is replaced on every bind, so a recycled view returns the entry for its
            // current position, not an old one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("RESULT",list.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            // Fresh views need this tag so the next reuse finds the holder; for recycled views,
            // setting it again changes nothing.
            convertView.setTag(item);
            return convertView;
        }

        private class HolderItem {
            TextView content_tv;

            public HolderItem(View view) {
                content_tv = (TextView) view.findViewById(R.id.content_tv);
            }
        }

    }
}
