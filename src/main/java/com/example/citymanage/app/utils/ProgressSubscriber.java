/*
 * Wraps an RxJava subscriber that reports errors through RxErrorHandler with a modal progress
 * dialog: onSubscribe opens it, onComplete or onError closes it, and cancelling it disposes the
 * request. Subclasses override onNext to take the result.
 */
package com.example.citymanage.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.example.citymanage.R;

import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 请求时显示加载框, 结束或出错时关闭; cancelling the dialog cancels the request.
 */
public class ProgressSubscriber<T> extends ErrorHandleSubscriber<T> {
    private final Context context;
    private Dialog dialog;

    public ProgressSubscriber(Context context, RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // A Dialog needs an Activity window, so for any other Context, or for an Activity already
        // finishing, no dialog is made and dismiss() finds nothing to close.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new Dialog(context, R.style.Theme_ProgressDialog);
            dialog.setContentView(R.layout.weight_dialog_progress);
            // Back or an outside tap cancels the dialog, which disposes the upstream, so neither
            // onComplete nor onError follows.
            dialog.setOnCancelListener(di -> d.dispose());
            dialog.show();
        }
    }

    /**
     * Empty so that subclasses override only this; errors are already handled by the base class.
     */
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
        super.onComplete();
        dismiss();
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        dismiss();
    }

    /**
     * Copes with a dialog that was never made or is already hidden, and drops the reference so the
     * Dialog and the Activity it holds are not kept.
     */
    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
