package com.example.citymanage.module.supervise.di;

import dagger.Module;

/**
 * As new: the edit screen is its view.
 */
@Module
public class SuperviseEditModule extends SuperviseNewModule {
    public SuperviseEditModule(SuperviseEditContract.View view) {
        super(view);
    }
}
