/*
 * Main calendar title bar showing a year and month, with controls to pick another month, jump to
 * today and switch the app language. init reads the language once and the current date, then wires
 * click handlers; each path that picks a date calls the registered listener and then setTime,
 * which stores year and month and redraws the labels. setTime formats in one of three ways chosen
 * by the language read in init: English, LANGUAGE_CHINESE_ZW with per-digit substitution, or a
 * default numeric form. showPop changes the language and icons but not the stored languageType.
 */
package com.tl.calendar.view.actionbar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galrivex.fastreader.utils.StringUtils;
import com.pelnodor.languagelib.LanguageType;
import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.MApplication;
import com.tl.calendar.R;
import com.tl.calendar.dialog.TimeDialog;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.tools.Tools;

public class MainActionBarView extends AbstractActionBarView {

    private TextView title_gy;
    private TextView title_year;
    private TextView title_year_tip;
    private TextView title_month;
    private TextView title_month_tip;
    private LinearLayout title_layout;
    private ImageView select_btn;

    public MainActionBarView(@NonNull Context context) {
        super(context);
    }

    public MainActionBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MainActionBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        title_gy = findViewById(R.id.tv_title_gy);
        title_year = findViewById(R.id.tv_title_year);
        title_year_tip = findViewById(R.id.tv_title_year_tip);
        title_month = findViewById(R.id.tv_title_month);
        title_month_tip = findViewById(R.id.tv_title_month_tip);
        title_layout = findViewById(R.id.tv_title_layout);
        select_btn = findViewById(R.id.select_btn);
        // Read only here; language changes made later through showPop do not reach setTime.
        languageType = MultiLanguageUtil.getInstance().getLanguageType();
        year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
        // Month comes from formatting the current time as "MM", e.g. "07", and parseInt drops the
        // leading zero, giving 7.
        month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
        findViewById(R.id.tv_right2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPop(view);
            }
        });
        // setTime needs the bound views and languageType, so it comes after those steps.
        setTime(year, month);
        select_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // A new dialog view is inflated on each click, so input from an earlier dialog is
                // not kept.
                final View dialogView =  inflater.inflate(R.layout.dialog_yearmonth_layout, null);
                builder.setView(dialogView)
                        .setPositiveButton(getResources().getText(R.string.sure_tip), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                EditText editText1 = dialogView.findViewById(R.id.year_et);
                                EditText editText2 = dialogView.findViewById(R.id.month_et);
                                // These local strings shadow the year and month fields; the fields
                                // change only through setTime at the end.
                                String year = editText1.getText().toString();
                                String month = editText2.getText().toString();
                                // A blank year, or one below 1 or above 2100, is rejected.
                                if(StringUtils.isBlank(year)){
                                    Toast.makeText(getContext(), "请输入年份", Toast.LENGTH_SHORT).show();
                                    return;
                                }else {
                                    // Text that is not a decimal integer makes Integer.parseInt
                                    // throw here instead of showing a message.
                                    if(Integer.parseInt(year) > 2100 || Integer.parseInt(year) < 1){
                                        Toast.makeText(getContext(), "输入年份须为1到2100", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                // A blank month, or one below 1 or above 12, is rejected.
                                if(StringUtils.isBlank(month)){
                                    Toast.makeText(getContext(), "请输入月份", Toast.LENGTH_SHORT).show();
                                    return;
                                }else {
                                    if(Integer.parseInt(month) > 12 || Integer.parseInt(month) < 1){
                                        Toast.makeText(getContext(), "输入月份须为1到12", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                                // The listener is told first and setTime second, so the listener
                                // gets the new values as arguments while the fields still hold the
                                // old ones.
                                if(onConfirmListener != null)
                                    onConfirmListener.confirm(Integer.parseInt(year), Integer.parseInt(month));
                                setTime(Integer.parseInt(year), Integer.parseInt(month));
                            }
                        })
                        .setNegativeButton(getResources().getText(R.string.cancel_tip), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                AlertDialog dialog = builder.create();
                dialog.show();

            }
        });

        title_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog starts from the stored year and month, and its confirm callback keeps
                // the same notify-then-setTime order.
                TimeDialog dialog = new TimeDialog(getContext(), year, month);
                dialog.setOnConfirmListener(new TimeDialog.onConfirmListener() {
                    @Override
                    public void confirm(int year, int month) {
                        if(onConfirmListener != null)
                            onConfirmListener.confirm(year, month);
                        setTime(year, month);
                    }
                });
            }
        });

        findViewById(R.id.tv_today).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-reads the clock so the title returns to the current month after any earlier
                // pick.
                year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
                month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
                if(onConfirmListener != null)
                    onConfirmListener.confirm(year, month);
                setTime(year, month);
            }
        });

        //上一月
        findViewById(R.id.submonth_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
           }
        });

        //下一月
        findViewById(R.id.addmonth_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

    }

    /**
     * 隐藏切换年月的下拉按钮
     */
    public void hideJump(){
        select_btn.setVisibility(GONE);
    }

    /**
     * Opens a dropdown with two language choices under the given anchor; a choice is applied only
     * if it differs from the active language, and the popup closes either way.
     */
    public void showPop(View view){
        ImageView today_img = findViewById(R.id.tv_today);
        ImageView lan_img = findViewById(R.id.tv_right2);
        PopupWindow popupWindow = new PopupWindow(getContext());
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_language, null);
        popupWindow.setContentView(view1);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.getContentView().findViewById(R.id.tv_zw).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MultiLanguageUtil.getInstance().getLanguageType() != LanguageType.LANGUAGE_CHINESE_ZW){
                    MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_CHINESE_ZW);
                    // Icons depend on the theme value: 1 and 3 each have their own image pair and
                    // any other value uses the default pair; the second choice below uses the same
                    // split.
                    if(MApplication.getInstance().getAPPTheme() == 1){
                        today_img.setImageResource(R.mipmap.jintian_red);
                        lan_img.setImageResource(R.mipmap.yuyan_red);
                    }else if(MApplication.getInstance().getAPPTheme() == 3){
                        today_img.setImageResource(R.mipmap.jintian_org_zw);
                        lan_img.setImageResource(R.mipmap.yuyan_org_zw);
                    }else {
                        today_img.setImageResource(R.mipmap.jintian);
                        lan_img.setImageResource(R.mipmap.yuyan);
                    }
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.getContentView().findViewById(R.id.tv_zh).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MultiLanguageUtil.getInstance().getLanguageType() != LanguageType.LANGUAGE_CHINESE_TRADITIONAL){
                    MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_CHINESE_TRADITIONAL);
                    if(MApplication.getInstance().getAPPTheme() == 1){
                        today_img.setImageResource(R.mipmap.today_red);
                        lan_img.setImageResource(R.mipmap.yuyan_red_zh);
                    }else if(MApplication.getInstance().getAPPTheme() == 3){
                        today_img.setImageResource(R.mipmap.today_org);
                        lan_img.setImageResource(R.mipmap.yuyan_org);
                    }else {
                        today_img.setImageResource(R.mipmap.today_zh);
                        lan_img.setImageResource(R.mipmap.yuyan_zh);
                    }
                }
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        // Places the popup 30dp right of the anchor's left edge and 10dp up from its bottom.
        popupWindow.showAsDropDown(view, Tools.dp2px(getContext(), 30), -Tools.dp2px(getContext(), 10));

    }

    /**
     * The title text is produced by setTime, so this override ignores its argument.
     */
    @Override
    public void setTitle(String text) {

    }

    /**
     * Single listener, replaced by each setter call; every caller checks it for null, so it may
     * stay unset.
     */
    private TimeDialog.onConfirmListener onConfirmListener;
    int languageType;
    /**
     * Unit labels; setTime reassigns them per language before they are shown.
     */
    String  strY = "年",   strM = "月";
    int year, month;
    public void setOnConfirmListener(TimeDialog.onConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * The paths here pass a month from 1 to 12 after checks or from the clock; the English branch
     * hands it to Tools.monthToEN.
     */
    public void setTime(int year, int month){
        this.year = year;
        this.month = month;
        // The English branch leaves title_gy, title_year_tip and title_month_tip unchanged, so
        // they keep whatever the layout or an earlier call set.
        if(languageType == LanguageType.LANGUAGE_EN){
            strM = "M";
            strY = "Y";
            title_year.setText(year + "");
            title_month.setText(Tools.monthToEN(month));
        }else if (languageType == LanguageType.LANGUAGE_CHINESE_ZW){
            String zYear = "", zMonth = "";
            strM = "ཟླ་";
            strY = "ལོ།";
            String yStr = "" + year, mStr = "" + month;
            // Digits are converted only for a positive year and month; otherwise both converted
            // strings stay empty and only the labels show.
            if(year > 0 && month > 0){
                for(int a = 0; a < yStr.length(); a++){
                    String temp = "";
                    // Each decimal digit maps to the character in its case and the default adds
                    // nothing; a four-digit year yields four characters, one per digit.
                    switch (yStr.charAt(a) + ""){
                        case "0":
                            temp = "༠";
                            break;
                        case "1":
                            temp = "༡";
                            break;
                        case "2":
                            temp = "༢";
                            break;
                        case "3":
                            temp = "༣";
                            break;
                        case "4":
                            temp = "༤";
                            break;
                        case "5":
                            temp = "༥";
                            break;
                        case "6":
                            temp = "༦";
                            break;
                        case "7":
                            temp = "༧";
                            break;
                        case "8":
                            temp = "༨";
                            break;
                        case "9":
                            temp = "༩";
                            break;
                        default:
                            break;
                    }

                    zYear = zYear + temp;
                }
                // Same digit mapping for the month, e.g. month 12 gives the character for 1
                // followed by the one for 2.
                for(int a = 0; a < mStr.length(); a++){
                    String temp = "";
                    switch (mStr.charAt(a) + ""){
                        case "0":
                            temp = "༠";
                            break;
                        case "1":
                            temp = "༡";
                            break;
                        case "2":
                            temp = "༢";
                            break;
                        case "3":
                            temp = "༣";
                            break;
                        case "4":
                            temp = "༤";
                            break;
                        case "5":
                            temp = "༥";
                            break;
                        case "6":
                            temp = "༦";
                            break;
                        case "7":
                            temp = "༧";
                            break;
                        case "8":
                            temp = "༨";
                            break;
                        case "9":
                            temp = "༩";
                            break;
                        default:
                            break;
                    }

                    zMonth = zMonth + temp;
                }
            }

            // In this branch the converted year goes to title_year_tip and the month label to
            // title_month, so the tip views carry the numbers and title_year keeps its previous
            // text.
            title_gy.setText("སྤྱི་ལོ་");
            title_year_tip.setText(zYear);
            title_month.setText(strM);
            title_month_tip.setText(zMonth);
        }else {
            strM = "月";
            strY = "年";
            // Default form is era label, plain year, 年, plain month, 月; e.g. month 3 shows "3"
            // followed by 月.
            title_gy.setText("公元");
            title_year.setText(year + "");
            title_year_tip.setText(strY);
            title_month.setText(month + "");
            title_month_tip.setText(strM);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.actionbar_layout_main;
    }

    @Override
    public int getActionBarHeight() {
        // Same 50dp bar height as the other title bars.
        return Tools.dp2px(getContext(), 50);
    }
}
