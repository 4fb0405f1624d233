package com.example.citymanage.weight;

import android.content.Context;
import android.widget.TextView;

import com.example.citymanage.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 提示气泡: a short text shown beside the view it is linked to.
 */
public class PopupTips extends BasePopupWindow {
    public PopupTips(Context context) {
        super(context);
        setContentView(R.layout.weight_popup_tips);
    }

    public void setText(String text) {
        ((TextView) findViewById(R.id.tips_text)).setText(text);
    }
}
