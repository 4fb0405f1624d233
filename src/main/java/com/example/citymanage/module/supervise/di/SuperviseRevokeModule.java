package com.example.citymanage.module.supervise.di;

import dagger.Module;

/**
 * As reply: the revoke screen is its view.
 */
@Module
public class SuperviseRevokeModule extends SuperviseReplyModule {
    public SuperviseRevokeModule(SuperviseRevokeContract.View view) {
        super(view);
    }
}
