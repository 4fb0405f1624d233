/*
 * Stand-in for jaaksi pickerview's TimePicker: a date and/or time picker dialog (see BasePicker).
 * The type is a sum of TYPE_* flags, e.g. 7 = year, month and day.
 */
package org.jaaksi.pickerview.picker;

import android.content.Context;

import java.util.Date;

public class TimePicker extends BasePicker {
    public static final int TYPE_YEAR = 0x01;
    public static final int TYPE_MONTH = 0x02;
    public static final int TYPE_DAY = 0x04;
    public static final int TYPE_HOUR = 0x08;
    public static final int TYPE_MINUTE = 0x10;

    private final OnTimeSelectListener listener;

    private TimePicker(Context context, int type, OnTimeSelectListener listener) {
        super(context, (type & (TYPE_YEAR | TYPE_MONTH | TYPE_DAY)) != 0, (type & (TYPE_HOUR | TYPE_MINUTE)) != 0);
        this.listener = listener;
    }

    @Override
    void onTimeSelected(Date date) {
        listener.onTimeSelect(this, date);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    public static class Builder {
        private final TimePicker picker;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            picker = new TimePicker(context, type, listener);
        }

        /** Limits the choice to dates between these two times (milliseconds). */
        public Builder setRangDate(long startMillis, long endMillis) {
            picker.setRange(startMillis, endMillis);
            return this;
        }

        public TimePicker create() {
            return picker;
        }
    }
}
