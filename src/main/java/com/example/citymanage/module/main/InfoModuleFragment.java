/*
 * Shows one line of home-page status text: the remind count from a HomeEntity and how many of its
 * modules have status 1.
 */
package com.example.citymanage.module.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.citymanage.R;
import com.example.citymanage.app.data.entity.HomeEntity;
import com.example.citymanage.app.data.entity.HomeModulesEntity;

/**
 * 首页信息栏: the unread messages and the modules marked with a dot.
 */
public class InfoModuleFragment extends Fragment {
    private TextView mInfoTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is cast to TextView, so fragment_info_module must have a TextView as
        // its root.
        mInfoTv = (TextView) inflater.inflate(R.layout.fragment_info_module, container, false);
        return mInfoTv;
    }

    /**
     * Writes into the view made in onCreateView, so it must only be called after the view exists.
     */
    public void setData(HomeEntity home) {
        // A null module list leaves the count at 0. For example, statuses [1, 0, 1] give 2.
        int todo = 0;
        if (home.getModules() != null) {
            for (HomeModulesEntity module : home.getModules()) {
                if (module.getStatus() == 1) {
                    todo++;
                }
            }
        }
        mInfoTv.setText(String.format("未读消息 %d 条    待处理模块 %d 个", home.getRemindNum(), todo));
    }
}
