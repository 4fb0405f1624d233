/*
 * Shows the given text in a dialog whose only in-layout way out is the close view. Touches outside
 * are ignored.
 */
package com.example.citymanage.weight;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.example.citymanage.R;

public class UpdateContentDialog extends Dialog {
    private String mContent;

    public UpdateContentDialog(Activity context,String content) {
        super(context, R.style.AlertDialogStyle);
        this.mContent = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weight_dialog_update_content);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        // The text is set on each onCreate from the constructor argument.
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
        ((TextView)findViewById(R.id.content)).setText(mContent);
    }

}
