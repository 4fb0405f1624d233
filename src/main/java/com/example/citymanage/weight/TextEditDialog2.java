/*
 * A modal text-input dialog. It can start with prefilled text and has confirm and cancel buttons.
 * On confirm, the input is trimmed and filtered. An empty result shows a toast and keeps the
 * dialog open. Otherwise the dialog dismisses and then hands the filtered text to the registered
 * listener.
 */
package com.example.citymanage.weight;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.example.citymanage.R;
import com.jess.arms.utils.ArmsUtils;

public class TextEditDialog2 extends Dialog {
    private TextView yes;
    private TextView no;
    private EditText edit;
    private String mTitle;
    private String content;

    /**
     * May be null, in which case a valid confirm only closes the dialog.
     */
    private onYesOnclickListener yesOnclickListener;


    public TextEditDialog2(Context context, String title) {
        super(context, R.style.AlertDialogStyle);
        this.mTitle = title;
    }

    public TextEditDialog2(Context context, String title,String content) {
        super(context, R.style.AlertDialogStyle);
        this.mTitle = title;
        this.content = content;
    }

    public void setYesOnclickListener(onYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_dialog_text_edit2);
        setCanceledOnTouchOutside(false);
        // initView must run first, because initEvent dereferences the yes and no views that it
        // looks up.
        initView();
        initEvent();
    }

    private void initView() {
        yes = findViewById(R.id.submit);
        no = findViewById(R.id.cancel);
        edit = findViewById(R.id.edit);
        if (!TextUtils.isEmpty(content)){
            edit.setText(content);
            // Puts the cursor after the prefilled text; for example, "abc" gives selection index
            // 3.
            edit.setSelection(content.length());
        }
    }

    private void initEvent() {
        yes.setOnClickListener(v -> {
            // This local shadows the field, so the field keeps the initial text.
            String content = edit.getText().toString().trim();
            // strip every character outside letters, digits, CJK and common punctuation
            String regex = "[^a-zA-Z0-9\u4E00-\u9FA5\\u3002\\uff0c\\u002d\\uff08\\uff09\\uff01\\u201c\\u201d\\u2018\\u2019\\uff1a\\,\\-\\(\\)\\!\"\\'\\:]";
           content = content.replaceAll(regex,"");
            // For example, input of only spaces or only stripped characters ends up empty here,
            // and the listener is not called.
            if (TextUtils.isEmpty(content)) {
                ArmsUtils.makeText(getContext(), "尚未填写内容");
                return;
            }
            // Dismissing before the callback means the listener runs with the dialog already
            // closed.
            dismiss();
            if (yesOnclickListener!=null){
                yesOnclickListener.onYesOnclick(content);
            }
        });
        no.setOnClickListener(v -> dismiss());
    }

    public interface onYesOnclickListener {
        void onYesOnclick(String content);
    }


}
