package com.example.citymanage.module.supervise.di;

/**
 * 编辑督办: as new, for an existing supervision.
 */
public interface SuperviseEditContract {
    interface View extends SuperviseNewContract.View {
        long getSupId();
    }
}
