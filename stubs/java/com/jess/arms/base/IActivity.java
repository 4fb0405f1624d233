/* Stand-in for MVPArms' IActivity: what every screen fills in. */
package com.jess.arms.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;

public interface IActivity {
    /** Injects the screen's objects from its Dagger component. */
    void setupActivityComponent(@NonNull AppComponent appComponent);

    /** The layout to show, or 0 for none. */
    int initView(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);
}
