/*
 * Shows a full-screen popup with up to six wheel columns (year, month, day, hour, minute, second)
 * and reports the chosen time as text to an onTimeSelectListener. Picking a value in a column
 * stores it in the matching select_ field and rebuilds the next column's list. That list starts at
 * startTime's field only while every higher selection equals startTime. The rebuild chains down to
 * seconds, with a short delay and an animation per column. setMode hides columns and
 * setIsDisplayPastTime(false) moves startTime forward, so both belong before showPopWin, which
 * seeds the selections and fills the lists; confirm joins the shown fields and dismisses.
 */
package com.elviza.cenggeche.ui.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.utils.LogUtils;
import com.elviza.cenggeche.R;
import com.elviza.cenggeche.utils.DateUtil;
import com.elviza.cenggeche.utils.DecimalUtil;
import com.elviza.cenggeche.utils.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView extends PopupWindow {

    /**
     * Length in milliseconds of the fade-and-scale played on a column after its list is rebuilt by
     * a slide.
     */
    private final long ANIMATORDURATION = 200l;
    /**
     * 切换到滑动状态的延迟时间
     */
    private final long CHANGEDELAY = 90l;
    /**
     * Mode keys for setMode; the YMDHMS pattern is also the one every parse of startTime and
     * endTime in this class uses.
     */
    public static final String DISPLAY_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String DISPLAY_YMD = "yyyy-MM-dd";
    public static final String DISPLAY_HMS = "HH:mm:ss";
    public static final String DISPLAY_HM = "HH:mm";
    //开始时间和结束时间都格式被定死为yyyy-MM-dd HH:mm:ss
    private String startTime = "1970-01-01 00:00:00";
    /**
     * Only the year of endTime is read, by initYear, so the year column ends at 2031; with the
     * default start that gives 62 years, 1970 through 2031.
     */
    private String endTime = "2031-12-31 00:00:00";
    private Context mContext;
    /**
     * Optional; the confirm handler checks it for null before calling it.
     */
    private onTimeSelectListener onTimeSelectListener;
    /**
     * Text passed to showPopWin; initPickViewDisplayData only checks whether it is empty and
     * otherwise just logs it.
     */
    private String displayTime;
    /**
     * Null until the first initData call; initPickViewDisplayData uses that null to spot a picker
     * whose lists were never built.
     */
    private List<String> year_list;
    private List<String> month_list;
    /**
     * Static, so every picker instance shares this one value and other classes can read the last
     * chosen day.
     */
    public static String select_day;
    private List<String> day_list;
    private List<String> hour_list;
    private List<String> min_list;
    private List<String> sec_list;
    /**
     * One of the DISPLAY_ constants; an unmatched value leaves all columns shown and makes confirm
     * report an empty string.
     */
    private String mode;
    private PickerView pvw_year, pvw_month, pvw_day, pvw_hour, pvw_minute, pvw_second;
    private TextView tvw_year, tvw_month, tvw_day, tvw_hour, tvw_minute, tvw_second;
    /**
     * Text of the current selection in each column, read by the init methods to find each column's
     * lower bound and joined by the confirm handler.
     */
    private String select_year, select_month, select_hour, select_minute, select_second;
    /**
     * Only recorded here; the false path of setIsDisplayPastTime is what actually moves startTime.
     */
    private boolean isDisplayPastTime;


    /**
     * Builds the popup and its columns at once, but the column lists stay empty until a showPopWin
     * call fills them.
     */
    public TimePickerView(Context context) {
        super();
        mContext = context;
        // 设置弹窗可显示以前的时间
        isDisplayPastTime = true;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the layout root's own size params are not applied; the
        // popup sets its size below instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwin_picker_view, null);
        initShowView(view);
        // 设置弹出窗口宽高
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Covers the whole window; with outside touches off, dismissal comes only from the click
        // handlers bound in initShowView.
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 半透明黑色背景
        this.setBackgroundDrawable(new ColorDrawable(0x80000000));
        // 设置外部不可点击
        setOutsideTouchable(false);
        setTouchable(true);
        this.setContentView(view);
    }

    /**
     * mode is assigned before initDisplayMode because that method switches on it, and a switch on
     * a null String throws.
     */
    private void initShowView(View view) {
        mode = DISPLAY_YMDHMS;
        LinearLayout llt_all = view.findViewById(R.id.llt_all);
        TextView tvw_cancel = view.findViewById(R.id.tvw_cancel);
        TextView tvw_confirm = view.findViewById(R.id.tvw_confirm);

        pvw_year = view.findViewById(R.id.pvw_year);
        pvw_month = view.findViewById(R.id.pvw_month);
        pvw_day = view.findViewById(R.id.pvw_day);
        pvw_hour = view.findViewById(R.id.pvw_hour);
        pvw_minute = view.findViewById(R.id.pvw_minute);
        pvw_second = view.findViewById(R.id.pvw_second);

        tvw_year = view.findViewById(R.id.tvw_year);
        tvw_month = view.findViewById(R.id.tvw_month);
        tvw_day = view.findViewById(R.id.tvw_day);
        tvw_hour = view.findViewById(R.id.tvw_hour);
        tvw_minute = view.findViewById(R.id.tvw_minute);
        tvw_second = view.findViewById(R.id.tvw_second);
        //初始化显示模式
        initDisplayMode();
        // A click that lands on llt_all itself dismisses just like cancel, without calling the
        // listener.
        llt_all.setOnClickListener(cancel_onClick);
        tvw_cancel.setOnClickListener(cancel_onClick);
        tvw_confirm.setOnClickListener(tvw_confirm_onClick);

        // Each column's listener stores its value and cascades the rebuild to the next lower
        // column.
        pvw_year.setOnSelectListener(year_onSelect);
        pvw_month.setOnSelectListener(month_onSelect);
        pvw_day.setOnSelectListener(day_onSelect);
        pvw_hour.setOnSelectListener(hour_onSelect);
        pvw_minute.setOnSelectListener(min_onSelect);
        pvw_second.setOnSelectListener(sec_onSelect);
    }

    /**
     * 初始化相关数据 通过设置时间的起点来初始化
     */
    private void initData() {
        // Fresh list objects are made on each call, and the pickers receive them through setData
        // below.
        year_list = new ArrayList<>();
        month_list = new ArrayList<>();
        day_list = new ArrayList<>();
        hour_list = new ArrayList<>();
        min_list = new ArrayList<>();
        sec_list = new ArrayList<>();
        //年份的范围是不变的
        initYear();
        //月份，日，小时，分钟，秒的起点取决于当前选择是否与起始时间相同
        initMonth(false);
        initDay(false);
        initHour(false);
        initMinute(false);
        initSecond(false);
        // The pickers get lists only here, so setData must follow the init calls that fill them.
        pvw_year.setData(year_list);
        pvw_month.setData(month_list);
        pvw_day.setData(day_list);
        pvw_hour.setData(hour_list);
        pvw_minute.setData(min_list);
        pvw_second.setData(sec_list);
    }

    /**
     * Lists every year from startTime's to endTime's, inclusive; a start year after the end year
     * leaves the list empty.
     */
    private void initYear() {
        int start_year = DateUtil.getYear(startTime, DISPLAY_YMDHMS);
        int end_year = DateUtil.getYear(endTime, DISPLAY_YMDHMS);
        year_list.clear();
        for (int i = start_year; i <= end_year; i++) {
            year_list.add(i + "");
        }
    }

    /**
     * 初始化月份
     */
    private void initMonth(boolean isSlide) {
        int start_month = DateUtil.getMonth(startTime, DISPLAY_YMDHMS);
        int start_year = DateUtil.getYear(startTime, DISPLAY_YMDHMS);
        //当前已经选择的年份如果不是起始年，则起始为1月份
        if (!select_year.equals(DecimalUtil.keep2zero_head(start_year + ""))) {
            start_month = 1;
        }
        month_list.clear();
        for (int i = start_month; i <= 12; i++) {
            month_list.add(DecimalUtil.keep2zero_head(i + ""));
        }
        // On a slide the month column jumps to its first entry and animates, and each lower
        // rebuild waits CHANGEDELAY: after a year change the day, hour, minute and second columns
        // rebuild at about 90, 180, 270 and 360 ms.
        if (isSlide) {
            pvw_month.invalidate();
            pvw_month.setSelected(0);
            select_month = pvw_month.getSelected();
            excuteAnimator(ANIMATORDURATION, pvw_month);
            pvw_month.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initDay(true);
                }
            }, CHANGEDELAY);
        }
    }

    /**
     * 初始化天数
     */
    private void initDay(boolean isSlide) {
        int start_day = DateUtil.getDay(startTime, DISPLAY_YMDHMS);
        DateUtil.getDayOfMonth(startTime, DISPLAY_YMDHMS);
        int start_year = DateUtil.getYear(startTime, DISPLAY_YMDHMS);
        int start_month = DateUtil.getMonth(startTime, DISPLAY_YMDHMS);
        // The day bound applies only when year and month both match startTime's; the start month
        // is padded to match the column text.
        String select_time = select_year + "-" + select_month;
        String start_time = start_year + "-" + DecimalUtil.keep2zero_head(start_month + "");
        if (!select_time.equals(start_time)) {
            start_day = 1;
        }
        String now_time = select_year + "-" + select_month + "-01 00:00:00";
        DateUtil.getDayOfMonth(now_time, DISPLAY_YMDHMS);
        day_list.clear();
        for (int i = 0; i <= 2; i++) {
            Date date = new Date();
            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
            String nowDate = sf.format(date);
            System.out.println(nowDate);
            Calendar cal = Calendar.getInstance();
            try {
                cal.setTime(sf.parse(nowDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            //明天
            cal.add(Calendar.DAY_OF_YEAR, 1);
            String nextDate = sf.format(cal.getTime());
            String mingt = nextDate.substring(6, nextDate.length());

            LogUtils.i("TAGD", nextDate + "===mingt " + mingt);

            //今天

            String jint = DecimalUtil.keep2zero_head(start_day + "");
            //明天
            int nextDateInFo = Integer.parseInt(mingt);
            String mingti = DecimalUtil.keep2zero_head(nextDateInFo + "");
            day_list.add(jint);
            day_list.add(mingti);

        }

        // The slide path resets the day to its first entry, publishes it through the static
        // select_day and schedules the hour rebuild.
        if (isSlide) {
            pvw_day.invalidate();
            pvw_day.setSelected(0);
            select_day = pvw_day.getSelected();
            excuteAnimator(ANIMATORDURATION, pvw_day);
            pvw_day.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initHour(true);
                }
            }, CHANGEDELAY);
        }
    }

    private void initHour(boolean isSlide) {
        int start_hour = DateUtil.getHour(startTime, DISPLAY_YMDHMS);
        int start_year = DateUtil.getYear(startTime, DISPLAY_YMDHMS);
        int start_month = DateUtil.getMonth(startTime, DISPLAY_YMDHMS);
        int start_day = DateUtil.getDay(startTime, DISPLAY_YMDHMS);
        // Hours start at startTime's hour only on the exact start date; a start hour of 14 leaves
        // 10 entries, 14 through 23, otherwise 24 entries from 0.
        String select_time = select_year + "-" + select_month + "-" + select_day;
        String start_time = start_year + "-" + DecimalUtil.keep2zero_head(start_month + "") + "-" + DecimalUtil.keep2zero_head(start_day + "");
        if (!select_time.equals(start_time)) {
            start_hour = 0;
        }
        hour_list.clear();
        for (int i = start_hour; i < 24; i++) {
            hour_list.add(DecimalUtil.keep2zero_head(i + ""));
        }
        if (isSlide) {
            pvw_hour.invalidate();
            pvw_hour.setSelected(0);
            select_hour = pvw_hour.getSelected();
            excuteAnimator(ANIMATORDURATION, pvw_hour);
            pvw_hour.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initMinute(true);
                }
            }, CHANGEDELAY);
        }
    }

    private void initMinute(boolean isSlide) {
        int start_min = DateUtil.getMinute(startTime, DISPLAY_YMDHMS);
        int start_year = DateUtil.getYear(startTime, DISPLAY_YMDHMS);
        int start_month = DateUtil.getMonth(startTime, DISPLAY_YMDHMS);
        int start_day = DateUtil.getDay(startTime, DISPLAY_YMDHMS);
        int start_hour = DateUtil.getHour(startTime, DISPLAY_YMDHMS);
        // The minute bound needs year, month, day and hour all equal to startTime's; otherwise all
        // 60 minutes, 0 through 59, are listed.
        String select_time = select_year + "-" + select_month + "-" + select_day + " " + select_hour;
        String start_time = start_year + "-" + DecimalUtil.keep2zero_head(start_month + "") + "-"
                + DecimalUtil.keep2zero_head(start_day + "") + " " + DecimalUtil.keep2zero_head(start_hour + "");
        if (!select_time.equals(start_time)) {
            start_min = 0;
        }
        min_list.clear();
        for (int i = start_min; i < 60; i++) {
            min_list.add(DecimalUtil.keep2zero_head(i + ""));
        }
        if (isSlide) {
            pvw_minute.invalidate();
            pvw_minute.setSelected(0);
            select_minute = pvw_minute.getSelected();
            excuteAnimator(ANIMATORDURATION, pvw_minute);
            pvw_minute.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initSecond(true);
                }
            }, CHANGEDELAY);
        }
    }

    private void initSecond(boolean isSlide) {
        int start_sec = DateUtil.getSecond(startTime, DISPLAY_YMDHMS);
        int start_year = DateUtil.getYear(startTime, DISPLAY_YMDHMS);
        int start_month = DateUtil.getMonth(startTime, DISPLAY_YMDHMS);
        int start_day = DateUtil.getDay(startTime, DISPLAY_YMDHMS);
        int start_hour = DateUtil.getHour(startTime, DISPLAY_YMDHMS);
        int start_min = DateUtil.getMinute(startTime, DISPLAY_YMDHMS);
        // Compares down to the minute; seconds are last in the chain, so the slide path below
        // animates without posting further work.
        String select_time = select_year + "-" + select_month + "-" + select_day + " " + select_hour + ":" + select_minute;
        String start_time = start_year + "-" + DecimalUtil.keep2zero_head(start_month + "") + "-"
                + DecimalUtil.keep2zero_head(start_day + "") + " " + DecimalUtil.keep2zero_head(start_hour + "")
                + ":" + DecimalUtil.keep2zero_head(start_min + "");

        if (!select_time.equals(start_time)) {
            start_sec = 0;
        }
        sec_list.clear();
        for (int i = start_sec; i < 60; i++) {
            sec_list.add(DecimalUtil.keep2zero_head(i + ""));
        }
        if (isSlide) {
            pvw_second.invalidate();
            pvw_second.setSelected(0);
            select_second = pvw_second.getSelected();
            excuteAnimator(ANIMATORDURATION, pvw_second);
        }
    }

    /**
     * 通过设置显示模式来设定哪些PickView需要显示
     */
    private void initDisplayMode() {
        //在这里进行显示模式的切换
        pvw_year.setVisibility(View.VISIBLE);
        pvw_month.setVisibility(View.VISIBLE);
        pvw_day.setVisibility(View.VISIBLE);
        pvw_hour.setVisibility(View.VISIBLE);
        pvw_minute.setVisibility(View.VISIBLE);
        pvw_second.setVisibility(View.VISIBLE);
        tvw_year.setVisibility(View.VISIBLE);
        tvw_month.setVisibility(View.VISIBLE);
        tvw_day.setVisibility(View.VISIBLE);
        tvw_hour.setVisibility(View.VISIBLE);
        tvw_minute.setVisibility(View.VISIBLE);
        tvw_second.setVisibility(View.VISIBLE);
        // Every column is first made visible, so switching modes never leaves one hidden from a
        // previous mode; each case then hides only what it omits. DISPLAY_HM keeps the day column
        // and its label shown beside hour and minute.
        switch (mode) {
            case DISPLAY_YMDHMS:
                break;
            case DISPLAY_YMD:
                pvw_hour.setVisibility(View.GONE);
                pvw_minute.setVisibility(View.GONE);
                pvw_second.setVisibility(View.GONE);
                tvw_hour.setVisibility(View.GONE);
                tvw_minute.setVisibility(View.GONE);
                tvw_second.setVisibility(View.GONE);
                break;
            case DISPLAY_HMS:
                pvw_year.setVisibility(View.GONE);
                pvw_month.setVisibility(View.GONE);
                pvw_day.setVisibility(View.GONE);
                tvw_year.setVisibility(View.GONE);
                tvw_month.setVisibility(View.GONE);
                tvw_day.setVisibility(View.GONE);
                break;
            case DISPLAY_HM:
                pvw_year.setVisibility(View.GONE);
                pvw_month.setVisibility(View.GONE);
                pvw_second.setVisibility(View.GONE);
                tvw_year.setVisibility(View.GONE);
                tvw_month.setVisibility(View.GONE);
                tvw_second.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Shared by the cancel text and the llt_all background; dismisses without reporting a time.
     */
    private View.OnClickListener cancel_onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * 处理确定后的方法
     */
    private View.OnClickListener tvw_confirm_onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String select_time = "";
            // Joins the stored selections in the order of the mode's pattern: with selections
            // 2031, 12, 31, 23, 59 and 00 the YMDHMS result is 2031-12-31 23:59:00 and the HM
            // result is 23:59.
            switch (mode) {
                case DISPLAY_YMDHMS:
                    select_time = select_year + "-" + select_month + "-" + select_day + " " + select_hour + ":" +
                            select_minute + ":" + select_second;
                    break;
                case DISPLAY_YMD:
                    select_time = select_year + "-" + select_month + "-" + select_day;
                    break;
                case DISPLAY_HMS:
                    select_time = select_hour + ":" + select_minute + ":" + select_second;
                    break;
                case DISPLAY_HM:
                    select_time = select_hour + ":" + select_minute;
                    LogUtils.i("TAGD", "当前递减" + select_time);
                    break;
            }
            // With no listener set the popup still closes and the choice is dropped.
            if (onTimeSelectListener != null) {
                onTimeSelectListener.onSelect(select_time);
            }
            dismiss();
        }
    };
    /**
     * 下面开始处理获取当前选择的结果并设置联动关系
     */
    private PickerView.onSelectListener year_onSelect = new PickerView.onSelectListener() {
        @Override
        public void onSelect(String text) {
            select_year = text;
            // A new year can shift every lower bound, so the whole chain below is rebuilt,
            // starting with months.
            initMonth(true);
        }
    };
    private PickerView.onSelectListener month_onSelect = new PickerView.onSelectListener() {
        @Override
        public synchronized void onSelect(String text) {
            select_month = text;
            // Rebuilding the day column resets it to its first entry and continues through hours,
            // minutes and seconds.
            initDay(true);
        }
    };
    private PickerView.onSelectListener day_onSelect = new PickerView.onSelectListener() {
        @Override
        public void onSelect(String text) {
            select_day = text;
            initHour(true);
        }
    };
    private PickerView.onSelectListener hour_onSelect = new PickerView.onSelectListener() {
        @Override
        public void onSelect(String text) {
            select_hour = text;
            initMinute(true);
        }
    };
    private PickerView.onSelectListener min_onSelect = new PickerView.onSelectListener() {
        @Override
        public void onSelect(String text) {
            select_minute = text;
            initSecond(true);
        }
    };
    private PickerView.onSelectListener sec_onSelect = new PickerView.onSelectListener() {
        @Override
        public void onSelect(String text) {
            // Seconds are the last column, so nothing below needs rebuilding.
            select_second = text;
        }
    };

    /**
     * Changes only which columns show; lists and selections follow the new mode on the next
     * showPopWin.
     */
    public void setMode(String mode) {
        this.mode = mode;
        initDisplayMode();
    }

    /**
     * 显示时间选择器
     *
     * @param view 显示位置
     * @param time 当前应该要显示的时间 为空时各列选中第一项
     */
    public void showPopWin(View view, String time) {
        // Any non-empty time takes the branch that builds the selection from DateUtil.addMin(new
        // Date(), 20) rather than from this text.
        displayTime = time;
        initPickViewDisplayData();
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示时间选择器
     *
     * @param view 显示位置
     */
    public void showPopWin(View view) {
        // Null makes each column select its first item without rebuilding the lists; a new
        // picker first builds them from startTime.
        displayTime = null;
        initPickViewDisplayData();
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示当前时间
     *
     * @param view
     */
    public void showPopWinPresentTime(View view) {
        // Formats now in the current mode; a non-empty result sends initPickViewDisplayData down
        // its DateUtil.addMin branch.
        showPopWin(view, DateUtil.formatDate(new Date(), mode));
    }

    /**
     * 是否显示以前的时间
     *
     * @param isDisplayPastTime
     */
    public void setIsDisplayPastTime(boolean isDisplayPastTime) {
        // Call before showing, since the columns are rebuilt from startTime only when a popup is
        // shown; passing true records the flag but leaves startTime unchanged.
        this.isDisplayPastTime = isDisplayPastTime;
        if (!isDisplayPastTime) {
            // startTimes is only logged.
            String startTimes = DateUtil.formatDate(new Date(), DISPLAY_YMDHMS);
            String addTime = DateUtil.addMin(new Date(), 20);
            Date date = DateUtil.str2Date(addTime);
            // startTime becomes the addMin result reparsed by str2Date and reformatted in
            // DISPLAY_YMDHMS, so the init methods can parse it with that pattern.
            startTime = DateUtil.formatDate(date, DISPLAY_YMDHMS);
            LogUtils.i("TAGD", addTime + "stasssrt" + startTimes + "=-------" + date);
            LogUtils.i("TAGD", startTime + "start");


        }
    }

    /**
     * 设置时间返回接口
     *
     * @param onTimeSelectListener
     */
    public void setOnTimeSelectListener(onTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    /**
     * 初始化相关数据，将显示模式对应的PickView显示出来并设置对应的数据
     */
    private void initPickViewDisplayData() {
        // Any exception raised while filling the columns is caught here and its stack trace
        // printed, so the caller still shows the window.
        try {
            // For an empty or null displayTime, a picker that already has lists keeps their
            // contents and is only reset to the first entry.
            if (StringUtil.isEmpty(displayTime)) {
                //没有显示时间时各列直接选中第一项
                if (year_list == null) {
                    // A new picker has no lists yet: they are built with startTime's fields as the
                    // selection, so each column starts at startTime's bound.
                    select_year = DateUtil.getYear(startTime, DISPLAY_YMDHMS) + "";
                    select_month = DecimalUtil.keep2zero_head(DateUtil.getMonth(startTime, DISPLAY_YMDHMS) + "");
                    select_day = DecimalUtil.keep2zero_head(DateUtil.getDay(startTime, DISPLAY_YMDHMS) + "");
                    select_hour = DecimalUtil.keep2zero_head(DateUtil.getHour(startTime, DISPLAY_YMDHMS) + "");
                    select_minute = DecimalUtil.keep2zero_head(DateUtil.getMinute(startTime, DISPLAY_YMDHMS) + "");
                    initData();
                }
                // Index 0 is the lower bound each list was built with; reading the pickers back
                // keeps the select_ fields equal to what is shown.
                pvw_year.setSelected(0);
                pvw_month.setSelected(0);
                pvw_day.setSelected(0);
                pvw_hour.setSelected(0);
                pvw_minute.setSelected(0);
                pvw_second.setSelected(0);
                select_year = pvw_year.getSelected();
                select_month = pvw_month.getSelected();
                select_day = pvw_day.getSelected();
                select_hour = pvw_hour.getSelected();
                select_minute = pvw_minute.getSelected();
                select_second = pvw_second.getSelected();
            } else {
                //以二十分钟后的时分作为显示基准
                String time = DateUtil.addMin(new Date(), 20);
                // hour_minute only feeds the log line below.
                String[] from_time_split = time.split(" ");
                String time_of_day = from_time_split[1];
                String hour_minute = time_of_day.substring(0, 5);
                // The whole time text, in DISPLAY_YMDHMS form, is parsed, so every mode reads its
                // fields from it.
                Date date = DateUtil.str2Date(time);
                LogUtils.i("TAGD", displayTime + "前二十分钟" + hour_minute);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                //日期
                select_year = DateUtil.getYear(startTime, DISPLAY_YMDHMS) + "";
                select_month = DecimalUtil.keep2zero_head(DateUtil.getMonth(startTime, DISPLAY_YMDHMS) + "");
                select_day = DecimalUtil.keep2zero_head(DateUtil.getDay(startTime, DISPLAY_YMDHMS) + "");
                select_hour = DecimalUtil.keep2zero_head(DateUtil.getHour(startTime, DISPLAY_YMDHMS) + "");
                select_minute = DecimalUtil.keep2zero_head(DateUtil.getMinute(startTime, DISPLAY_YMDHMS) + "");
                select_second = DecimalUtil.keep2zero_head(DateUtil.getSecond(startTime, DISPLAY_YMDHMS) + "");
                // Each case overwrites only the fields its mode shows with Calendar values,
                // rebuilds every list, then points the visible columns at those values;
                // Calendar.MONTH is zero-based, hence the +1.
                switch (mode) {
                    case DISPLAY_YMDHMS:
                        select_year = cal.get(Calendar.YEAR) + "";
                        select_month = DecimalUtil.keep2zero_head((cal.get(Calendar.MONTH) + 1) + "");
                        select_day = DecimalUtil.keep2zero_head(cal.get(Calendar.DAY_OF_MONTH) + "");
                        select_hour = DecimalUtil.keep2zero_head(cal.get(Calendar.HOUR_OF_DAY) + "");
                        select_minute = DecimalUtil.keep2zero_head(cal.get(Calendar.MINUTE) + "");
                        select_second = DecimalUtil.keep2zero_head(cal.get(Calendar.SECOND) + "");
                        initData();
                        pvw_year.setSelected(select_year);
                        pvw_month.setSelected(select_month);
                        pvw_day.setSelected(select_day);
                        pvw_hour.setSelected(select_hour);
                        pvw_minute.setSelected(select_minute);
                        pvw_second.setSelected(select_second);
                        break;
                    case DISPLAY_YMD:
                        select_year = cal.get(Calendar.YEAR) + "";
                        select_month = DecimalUtil.keep2zero_head((cal.get(Calendar.MONTH) + 1) + "");
                        select_day = DecimalUtil.keep2zero_head(cal.get(Calendar.DAY_OF_MONTH) + "");
                        initData();
                        pvw_year.setSelected(select_year);
                        pvw_month.setSelected(select_month);
                        pvw_day.setSelected(select_day);
                        break;
                    case DISPLAY_HMS:
                        select_hour = DecimalUtil.keep2zero_head(cal.get(Calendar.HOUR_OF_DAY) + "");
                        select_minute = DecimalUtil.keep2zero_head(cal.get(Calendar.MINUTE) + "");
                        select_second = DecimalUtil.keep2zero_head(cal.get(Calendar.SECOND) + "");
                        initData();
                        pvw_hour.setSelected(select_hour);
                        pvw_minute.setSelected(select_minute);
                        pvw_second.setSelected(select_second);
                        break;
                    case DISPLAY_HM:
                        select_hour = DecimalUtil.keep2zero_head(cal.get(Calendar.HOUR_OF_DAY) + "");
                        select_minute = DecimalUtil.keep2zero_head(cal.get(Calendar.MINUTE) + "");
                        initData();
                        // In HM mode the day column stays visible and is moved to the day seeded
                        // from startTime.
                        pvw_day.setSelected(select_day);
                        pvw_hour.setSelected(select_hour);
                        pvw_minute.setSelected(select_minute);
                        LogUtils.i("TAGD", select_day);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 弹出框返回的结果
     */
    public interface onTimeSelectListener {
        /**
         * Receives the joined selection text in the order of the mode's pattern, or an empty
         * string for an unknown mode.
         */
        void onSelect(String time);
    }

    /**
     * 执行动画
     *
     * @param view
     */
    private void excuteAnimator(long animator_duration, View view) {
        // Fades the column out and back in while scaling it to 1.3 times and back, all over
        // animator_duration milliseconds.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhAlpha, pvhScaleX, pvhScaleY).setDuration(animator_duration).start();
    }

}
