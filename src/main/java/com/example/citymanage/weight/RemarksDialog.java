/*
 * Remark chooser: it builds one check box per preset remark and ticks those whose name appears in
 * the current text. Confirm collects the ticked remarks; with none it shows a toast and stays
 * open, otherwise it dismisses and hands the list to the listener. Cancel only dismisses. The
 * boxes list is kept parallel to remarks so that an index links the two.
 */
package com.example.citymanage.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.Remark;
import com.jess.arms.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择备注: the preset remarks as check boxes, those in the current remark ("；"-separated)
 * ticked. Confirm hands the ticked ones, in list order, to the listener.
 */
public class RemarksDialog extends Dialog {
    private final String current;
    private final List<Remark> remarks;
    private final ContactListener listener;
    /**
     * Box i belongs to remarks.get(i); onCreate adds both in the same loop.
     */
    private final List<CheckBox> boxes = new ArrayList<>();

    public RemarksDialog(Context context, String current, List<Remark> remarks, ContactListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.current = current;
        this.remarks = remarks;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_dialog_remarks);
        // Splits on the full-width "；", so "A；B" ticks the remarks named exactly A and B. Pieces
        // are not trimmed, and a null current ticks nothing.
        List<String> chosen = current == null ? new ArrayList<>() : Arrays.asList(current.split("；"));
        LinearLayout list = findViewById(R.id.remarks_list);
        for (Remark remark : remarks) {
            CheckBox box = new CheckBox(getContext());
            box.setText(remark.getName());
            box.setChecked(chosen.contains(remark.getName()));
            list.addView(box);
            boxes.add(box);
        }
        findViewById(R.id.remarks_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.remarks_submit).setOnClickListener(v -> {
            List<Remark> picked = new ArrayList<>();
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    picked.add(remarks.get(i));
                }
            }
            // With nothing ticked the dialog stays open and the listener is not called.
            if (picked.isEmpty()) {
                ArmsUtils.makeText(getContext(), "请选择备注");
                return;
            }
            dismiss();
            // picked keeps the order of the preset list, not the order of the current text.
            listener.back(picked);
        });
    }

    public interface ContactListener {
        void back(List<Remark> data);
    }
}
