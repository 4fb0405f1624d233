package com.example.citymanage.module.supervise.di;

/**
 * 撤回并修改回复: as reply, for a reply already sent.
 */
public interface SuperviseRevokeContract {
    interface View extends SuperviseReplyContract.View {
    }
}
