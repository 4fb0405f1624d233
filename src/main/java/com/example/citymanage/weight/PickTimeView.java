/*
 * Date and time picker: the constructor sets a date wheel and a 24-hour time wheel to the current
 * moment, and getDate combines their values into one Date.
 */
package com.example.citymanage.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.example.citymanage.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择: a date wheel and a 24-hour time wheel, starting at now.
 */
public class PickTimeView extends LinearLayout {
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.weight_pick_time, this);
        datePicker = findViewById(R.id.pick_date);
        timePicker = findViewById(R.id.pick_clock);
        timePicker.setIs24HourView(true);
        Calendar now = Calendar.getInstance();
        // Calendar and DatePicker both count months from 0, so the month passes through unchanged.
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(now.get(Calendar.MINUTE));
    }

    /** The picked minute (seconds 0). */
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear resets the milliseconds, which set leaves as they were. Two calls on the same
        // picked minute therefore give equal Dates.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        return calendar.getTime();
    }
}
