/*
 * Photo-source chooser shown as a full-width sheet at the bottom of the screen. The camera view
 * sends 0 and the album view sends 1. The album view is hidden when it is not allowed, so then
 * only 0 can arrive. Cancel only dismisses the dialog, without calling the listener.
 */
package com.example.citymanage.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.citymanage.R;

/**
 * 选择图片来源: camera (0) and, when the album is allowed, the album (1). A choice closes the
 * dialog and then reaches the listener.
 */
public class PickPhotoTypeDialog extends Dialog {
    private final boolean albumAllowed;
    private final OnPickListener listener;

    public PickPhotoTypeDialog(Context context, boolean albumAllowed, OnPickListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.albumAllowed = albumAllowed;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_dialog_pick_photo);
        // Runs after setContentView so that the window layout applies to the inflated content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        findViewById(R.id.pick_album).setVisibility(albumAllowed ? View.VISIBLE : View.GONE);
        findViewById(R.id.pick_camera).setOnClickListener(v -> pick(0));
        findViewById(R.id.pick_album).setOnClickListener(v -> pick(1));
        findViewById(R.id.pick_cancel).setOnClickListener(v -> dismiss());
    }

    private void pick(int type) {
        dismiss();
        // Runs after dismiss, so the dialog is already closing when the listener acts.
        listener.onPick(type);
    }

    public interface OnPickListener {
        void onPick(int type);
    }
}
