/*
 * Dialog without a title bar showing a time picker from its layout. For tv_sure it formats the
 * picker's date and posts it on the event bus under Constants.TIME_TAG; for any view passed to
 * onClick it then closes. ButterKnife binds to the view when it is created and is unbound when the
 * view is destroyed.
 */
package com.example.citymanage.weight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.citymanage.R;
import com.example.citymanage.app.constant.Constants;
import com.example.citymanage.app.event.TimeEvent;
import com.example.citymanage.app.utils.TimeUtils;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 时间选择对话框: confirm posts the picked time as a TimeEvent ("yyyy-MM-dd HH:mm:ss") on
 * "TAG_time_tag"; cancel only closes it.
 */
public class TimePickDialog extends DialogFragment {
    PickTimeView ptTime;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is dropped.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weight_dialog_time_pick, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Only tv_sure posts the time; every other view given here just dismisses.
     */
    void onClick(View view) {
        if (view.getId() == R.id.tv_sure) {
            EventBus.getDefault().post(new TimeEvent(TimeUtils.date2String(ptTime.getDate(), "yyyy-MM-dd HH:mm:ss")), Constants.TIME_TAG);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView so they do not outlive the dialog's view.
        unbinder.unbind();
    }
}
