/* Stand-in for MVPArms' IPresenter: the presenter a BaseActivity holds. */
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
