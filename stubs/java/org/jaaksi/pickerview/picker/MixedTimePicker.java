/*
 * Stand-in for jaaksi pickerview's MixedTimePicker: a picker dialog of a date and a time of day
 * together (see BasePicker). The type is TYPE_DATE and/or TYPE_TIME.
 */
package org.jaaksi.pickerview.picker;

import android.content.Context;

import java.util.Date;

public class MixedTimePicker extends BasePicker {
    public static final int TYPE_DATE = 0x01;
    public static final int TYPE_TIME = 0x02;

    private final OnTimeSelectListener listener;

    private MixedTimePicker(Context context, int type, OnTimeSelectListener listener) {
        super(context, (type & TYPE_DATE) != 0, (type & TYPE_TIME) != 0);
        this.listener = listener;
    }

    @Override
    void onTimeSelected(Date date) {
        listener.onTimeSelect(this, date);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(MixedTimePicker picker, Date date);
    }

    public static class Builder {
        private final MixedTimePicker picker;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            picker = new MixedTimePicker(context, type, listener);
        }

        public MixedTimePicker create() {
            return picker;
        }
    }
}
