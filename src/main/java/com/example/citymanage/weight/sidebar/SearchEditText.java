/*
 * Edit text kept to one line whose soft keyboard shows a search key.
 */
package com.example.citymanage.weight.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 搜索输入框: a one-line field whose keyboard action is "search".
 */
public class SearchEditText extends AppCompatEditText {
    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The search action shows only on a single-line field; a multi-line one gets an enter key.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
