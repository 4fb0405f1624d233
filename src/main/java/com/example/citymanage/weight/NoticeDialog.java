/*
 * Notice dialog: it shows the given notice's title and content in weight_dialog_notice.
 */
package com.example.citymanage.weight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.MainNoticeEntity;

/**
 * 首页公告: the notice's title and text; the close view or the back key dismisses it.
 */
public class NoticeDialog extends Dialog {
    private final MainNoticeEntity notice;

    public NoticeDialog(Activity context, MainNoticeEntity notice) {
        super(context, R.style.AlertDialogStyle);
        this.notice = notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_dialog_notice);
        // A touch outside does not close it; the close view or the back key does.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.notice_title)).setText(notice.getTitle());
        ((TextView) findViewById(R.id.notice_content)).setText(notice.getContent());
        findViewById(R.id.notice_close).setOnClickListener(v -> dismiss());
    }
}
