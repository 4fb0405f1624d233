/*
 * Binds PointMapModel as the implementation injected wherever the point map Model is needed.
 */
package com.example.citymanage.module.pointmap.di;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PointMapModule {
    @Binds
    abstract PointMapContract.Model bindPointMapModel(PointMapModel model);
}
