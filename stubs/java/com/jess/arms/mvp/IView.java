/* Stand-in for MVPArms' IView: what a presenter may ask of its screen. */
package com.jess.arms.mvp;

import android.app.Activity;

import com.jess.arms.utils.ArmsUtils;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
        if (this instanceof Activity) {
            ArmsUtils.makeText((Activity) this, message);
        }
    }

    default void killMyself() {
        if (this instanceof Activity) {
            ((Activity) this).finish();
        }
    }
}
