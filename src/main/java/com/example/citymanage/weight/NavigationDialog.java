/*
 * Navigation picker: it reads the destination's "lng" and "lat" arguments and, on tap, opens a
 * route URI in the Gaode or Baidu map app. Cancel just closes it. If the chosen app is missing, a
 * toast appears and the dialog stays open, so another map can be tried.
 */
package com.example.citymanage.weight;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.example.citymanage.R;
import com.jess.arms.utils.ArmsUtils;

/**
 * 导航: hands the destination (arguments "lng", "lat", GCJ-02) to the Gaode or Baidu map app.
 */
public class NavigationDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title area of the dialog.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weight_dialog_navigation, container, false);
        // requireArguments throws when no arguments were set, and getDouble gives 0.0 for a
        // missing key.
        double lng = requireArguments().getDouble("lng");
        double lat = requireArguments().getDouble("lat");
        view.findViewById(R.id.nav_gaode).setOnClickListener(v -> open("com.autonavi.minimap",
                "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=目的地&dev=0&t=0"));
        view.findViewById(R.id.nav_baidu).setOnClickListener(v -> open("com.baidu.BaiduMap",
                "baidumap://map/direction?destination=latlng:" + lat + "," + lng + "|name:目的地&coord_type=gcj02&mode=driving"));
        view.findViewById(R.id.nav_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    private void open(String app, String uri) {
        // setPackage restricts the intent to that one app, so an app that is not installed raises
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app);
        try {
            startActivity(intent);
            // Dismissed only after a successful start.
            dismiss();
        } catch (ActivityNotFoundException e) {
            ArmsUtils.makeText(requireContext(), "尚未安装该地图");
        }
    }
}
