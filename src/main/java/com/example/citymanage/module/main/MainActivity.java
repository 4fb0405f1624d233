/*
 * Runs the home screen: a side drawer, a banner carousel, a four-column grid of module tiles and
 * an embedded info fragment, all filled from a HomeEntity. The HomeEntity is first read from the
 * device cache under "SP_Home" and then replaced when the presenter calls updateHome. Tile taps
 * switch on each module's code to choose an ARouter path, while drawer items open account pages
 * or, after a confirmation dialog, cancel the account or log out. When the presenter calls
 * updateUserInfo, the drawer header is filled and an application-wide lifecycle callback is
 * registered that stamps a watermark with the user's name and mobile onto a fixed set of screens.
 * Back presses close the drawer first and otherwise need a second press within one second to reach
 * the launcher, and each creation deletes week-old zip files under the folder from
 * CommonUtils.getGJFolderFile.
 */
package com.example.citymanage.module.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.citymanage.BuildConfig;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.BannerEntity;
import com.example.citymanage.app.data.entity.HomeEntity;
import com.example.citymanage.app.data.entity.HomeModulesEntity;
import com.example.citymanage.app.data.entity.PersonInfoEntity;
import com.example.citymanage.app.event.TrackEvent;
import com.example.citymanage.app.utils.CommonUtils;
import com.example.citymanage.module.evaluation.EvaluationActivity;
import com.example.citymanage.module.evaluation.EvaluationDetailActivity;
import com.example.citymanage.module.evaluation.GatherDataActivity;
import com.example.citymanage.module.evaluation.GatherDataPreActivity;
import com.example.citymanage.module.evaluation.ReferenceActivity;
import com.example.citymanage.module.gjevaluation.DuChaDispatchActivity;
import com.example.citymanage.module.gjevaluation.DuChaPointActivity;
import com.example.citymanage.module.gjevaluation.DuChaSureActivity;
import com.example.citymanage.module.gjevaluation.DuChaTypeActivity;
import com.example.citymanage.module.gjevaluation.GJDetailActivity;
import com.example.citymanage.module.gjevaluation.GJEvaluationActivity;
import com.example.citymanage.module.gjevaluation.GJEvaluationContentActivity;
import com.example.citymanage.module.gjevaluation.GJEvaluationDetailActivity;
import com.example.citymanage.module.gjevaluation.GJReferenceActivity;
import com.example.citymanage.module.gjevaluation.GJSignActivity;
import com.example.citymanage.module.main.adapter.MainAdapter;
import com.example.citymanage.module.main.di.DaggerMainComponent;
import com.example.citymanage.module.main.di.MainContract;
import com.example.citymanage.module.main.di.MainModule;
import com.example.citymanage.module.main.di.MainPresenter;
import com.example.citymanage.module.point.PointTypeActivity;
import com.example.citymanage.module.supervise.SuperviseActivity;
import com.example.citymanage.module.supervise.SuperviseDetailActivity;
import com.example.citymanage.module.supervise.SuperviseEditActivity;
import com.example.citymanage.module.supervise.SuperviseNewActivity;
import com.example.citymanage.module.supervise.SuperviseNewAddressActivity;
import com.example.citymanage.module.supervise.SuperviseNewPointNameActivity;
import com.example.citymanage.module.supervise.SuperviseNewSelectActivity;
import com.example.citymanage.module.supervise.SuperviseReceiverActivity;
import com.example.citymanage.module.supervise.SuperviseReplyActivity;
import com.example.citymanage.module.supervise.SuperviseRevokeActivity;
import com.example.citymanage.module.supervise.SuperviseSearch1Activity;
import com.example.citymanage.module.supervise.SuperviseSearchActivity;
import com.example.citymanage.module.supervise.SuperviseSearchMorePointActivity;
import com.example.citymanage.module.supervise.SuperviseSearchMoreSupActivity;
import com.example.citymanage.module.supervise.SuperviseSearchMoreTypeActivity;
import com.example.citymanage.module.supervise.SuperviseSelectActivity;
import com.example.citymanage.module.supervise.part.SuperviseContactActivity;
import com.example.citymanage.module.video.ShareActivity;
import com.example.citymanage.weight.AlertDialog;
import com.example.citymanage.weight.GlideImageLoader;
import com.example.citymanage.weight.watermark.WatermarkUtils;
import com.example.citymanage.weight.watermark.WatermarkView;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.imageloader.glide.ImageConfigImpl;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * ARouter path under which this screen is registered for navigation by path.
 */
@Route(path = "/PAGE/base/main")
public class MainActivity extends MySupportActivity<MainPresenter> implements MainContract.View, OnBannerListener {

    /**
     * Created in initData over mList itself, so changes made to mList only appear after a notify
     * call on this adapter.
     */
    private MainAdapter mAdapter;
    /**
     * Banner image URLs, rebuilt in updateHome from each BannerEntity in order, so a banner
     * position is also an index into the HomeEntity banner list.
     */
    private List<String> mImages = new ArrayList<>();
    /**
     * Tile data shared with mAdapter; the click handler reads it by adapter position, so it must
     * stay the same list object the adapter was given.
     */
    private List<HomeModulesEntity> mList = new ArrayList<>();
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.main_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.about_us_tv)
    TextView aboutUsTv;
    @BindView(R.id.tv_num)
    TextView mNumTv;
    @BindView(R.id.user_avatar_iv)
    RoundedImageView userAvatar;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
     * the first press always shows the hint, because the current time minus 0 is far over 1000.
     */
    private long time = 0;
    /**
     * Latest home data, taken from the cache or from the presenter; it stays null until one of
     * them supplies it, and the map tile and banner clicks check for that.
     */
    private HomeEntity mHomeEntity;
    /**
     * Looked up from the layout in initData; updateHome calls setData on it with every new
     * HomeEntity.
     */
    private InfoModuleFragment fragment;
    private ImageLoader mImageLoader;
    /**
     * Kept so the application-level callback can be unregistered when updateUserInfo replaces it
     * and when this activity is destroyed.
     */
    private Application.ActivityLifecycleCallbacks mWatermarkCallbacks;


    /**
     * Builds the Dagger component that injects mPresenter with a MainModule bound to this view,
     * and keeps the app-wide image loader for avatar loading in onResume and updateUserInfo.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent.builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
        mImageLoader = appComponent.imageLoader();
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource returned to the base class, which inflates it before initData runs
        // against the bound views.
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fragment = (InfoModuleFragment) getSupportFragmentManager().findFragmentById(R.id.main_info);
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(6);
        mBanner.setOnBannerListener(this);
        // The adapter wraps mList directly, so updateHome can refill the grid by clearing and
        // adding to the list and then calling notifyDataSetChanged.
        mAdapter = new MainAdapter(mList);
        // Four tiles per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,4));
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Each tap reads the module code of the tapped item and picks a route; a code matched by
        // no case does nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (mList.get(position).getModCode()){
                case "contact":
                    ARouter.getInstance().build("/PAGE/contact/main").navigation();
                    break;
                case "notice":
                    ARouter.getInstance().build("/PAGE/notice/main").navigation();
                    break;
                case "evaluation":
                    ARouter.getInstance().build("/PAGE/evaluation/main").navigation();
                    break;
                case "location":
                    ARouter.getInstance().build("/PAGE/point/type").navigation();
                    break;
                case "map":
                    // The map page receives the city as a serializable extra under "KEY_ATTACH"
                    // only when home data and its city are both present; otherwise it opens with
                    // no extra.
                    if (mHomeEntity != null && mHomeEntity.getCity() != null){
                        ARouter.getInstance().build("/PAGE/point/map/main").withSerializable("KEY_ATTACH", mHomeEntity.getCity()).navigation();
                    }else {
                        ARouter.getInstance().build("/PAGE/point/map/main").navigation();
                    }
                    break;
                case "figure":
                    ARouter.getInstance().build("/PAGE/chart2").navigation();
                    break;
                case "control":
                    ARouter.getInstance().build("/PAGE/rectification/main").navigation();
                    break;
                case "standard":
                    ARouter.getInstance().build("/PAGE/standard/main").navigation();
                    break;
                case "supervise":
                    ARouter.getInstance().build("/PAGE/supervise/main").navigation();
                    break;

                case "more":
                    // This tile only shows a message and opens nothing.
                    showMessage("敬请期待");
                    break;

                case "taskContent":
                    ARouter.getInstance().build("/PAGE/gjtasks/main").navigation();
                    break;
                case "taskProgress":
                    ARouter.getInstance().build("/PAGE/gjevaluation/progress/main").navigation();
                    break;
                case "chinaCheck":
                    // Opens no page directly; what happens next is decided by the presenter's
                    // request.
                    mPresenter.requestEvalDecide();
                    break;

                case "question":
                    ARouter.getInstance().build("/PAGE/survey/paper/question").navigation();
                    break;
                case "cjEvaluation":
                    ARouter.getInstance().build("/PAGE/pricesystem/task/list").navigation();
                    break;
                case "cjNotice":
                    // The tile's status is set to 0 locally and only this position is redrawn
                    // before the notice page opens; the change lasts until the next updateHome
                    // rebuilds mList from the server data.
                    mList.get(position).setStatus(0);
                    mAdapter.notifyItemChanged(position);
                    ARouter.getInstance().build("/PAGE/pricesystem/notice")
                            .navigation();

                    break;

            }
        });
        // Shows the build's version name with a "v" prefix.
        aboutUsTv.setText(String.format("v%s", BuildConfig.VERSION_NAME));
        // Cached home data is drawn at once so the grid is filled while the network request runs;
        // the request's result later goes through updateHome again.
        mHomeEntity = DataHelper.getDeviceData(activity, "SP_Home");
        if (mHomeEntity != null){
            updateHome(mHomeEntity);
        }
        // The presenter handles pull-to-refresh, and the spinner is stopped through hideLoading.
        refreshLayout.setOnRefreshListener(mPresenter);
        mPresenter.request();
        mPresenter.userPrompt();
        // Runs on every creation of this screen, so old zips are cleared each time the home screen
        // starts.
        removeZip();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The avatar is reloaded from cached user info on every resume, so a portrait saved while
        // another screen was open appears on return; nothing is loaded if the cache is missing or
        // the portrait is empty.
        PersonInfoEntity personInfoEntity = DataHelper.getDeviceData(activity, "SP_UserInfo");
        if (personInfoEntity != null && !TextUtils.isEmpty(personInfoEntity.getPortrait())) {
            // Gender 0 picks the girl drawable and any other value the boy drawable, for both the
            // placeholder and the error image; the two conditions are written differently but
            // always make the same choice.
            mImageLoader.loadImage(activity, ImageConfigImpl
                    .builder()
                    .url(personInfoEntity.getPortrait())
                    .placeholder(personInfoEntity.getGender()==0? R.drawable.gril:R.drawable.boy)
                    .errorPic(personInfoEntity.getGender()!=0? R.drawable.boy:R.drawable.gril)
                    .imageView(userAvatar)
                    .build());
        }
    }

    @Override
    protected void onDestroy() {
        // The callback is held by the Application, so without this it would keep running, and keep
        // this activity and the user info reachable, after this screen is gone.
        if (mWatermarkCallbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(mWatermarkCallbacks);
        }
        super.onDestroy();
    }

    @OnClick({R.id.toolbar_left, R.id.toolbar_right, R.id.my_info_ll, R.id.zhengjian,
            R.id.feedback_ll, R.id.about_us_ll, R.id.privacy_ll, R.id.reset_pw_ll,
            R.id.zhuxiao, R.id.logout_tv})
    public void doClick(View view) {
       switch (view.getId()){
           case R.id.toolbar_left:
               mDrawerLayout.openDrawer(Gravity.LEFT);
               break;
           case R.id.toolbar_right:
               ARouter.getInstance().build("/PAGE/message/main").navigation();
               break;
           case R.id.my_info_ll:
                // My-info opens only when user info is cached; otherwise a message is shown and
                // the method returns early.
                if (DataHelper.getDeviceData(activity, "SP_UserInfo") == null){
                    showMessage("尚未获取到用户信息");
                    return;
                }
               ARouter.getInstance().build("/PAGE/base/myinfo").navigation();
               break;
           case R.id.reset_pw_ll:
               ARouter.getInstance().build("/PAGE/base/reset_pw1").navigation();
               break;
           case R.id.privacy_ll:
               ARouter.getInstance().build("/PAGE/base/privacy").navigation();
               break;
           case R.id.zhengjian:
               ARouter.getInstance().build("/PAGE/base/zhengjian").navigation();
               break;
           case R.id.feedback_ll:
               ARouter.getInstance().build("/PAGE/base/feedback").navigation();
               break;
           case R.id.about_us_ll:
               ARouter.getInstance().build("/PAGE/base/about_us").navigation();
               break;
           case R.id.zhuxiao:
               // Only the positive button acts, by asking the presenter to cancel the account; the
               // negative handler is empty.
               AlertDialog.builder(MainActivity.this)
                       .setMsg("确定要注销账号吗？")
                       .setPositiveButton("确定", dialog -> mPresenter.userCancel())
                       .setNegativeButton("取消", dialog -> {

                       }).build().show();

               break;
           case R.id.logout_tv:
               AlertDialog.builder(MainActivity.this)
                       .setMsg("确定要退出登录吗？")
                       .setPositiveButton("确定", dialog -> {
                           // Logout order: the token is removed, the presenter clears cached data
                           // and stops tracking, the login page opens, and then this activity
                           // finishes.
                           DataHelper.removeSF(activity, "SP_Token");
                           mPresenter.removeCache();
                           mPresenter.stopTrack();
                           ARouter.getInstance().build("/PAGE/base/login").navigation();
                           finish();
                       })
                       .setNegativeButton("取消", dialog -> {

                       }).build().show();
               break;
       }
    }

    @Override
    public void hideLoading() {
        // Called when loading ends, which also ends the pull-to-refresh animation.
        refreshLayout.finishRefresh();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open drawer takes the back press and closes, without touching the exit timer.
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                mDrawerLayout.closeDrawer(Gravity.LEFT);
            } else {
                long currentTime = System.currentTimeMillis();
                // Example: with time at 0, a press at 5000 ms passes the test, shows the hint and
                // sets time to 5000; a press at 5600 ms is only 600 ms later and sends the
                // launcher intent. This activity is not finished; it just moves behind the home
                // screen.
                if (currentTime - time > 1000) {
                    showMessage("再按一次返回桌面");// 弹出提示
                    time = currentTime;
                    return true;
                }else {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                    return true;
                }
            }

            // Every back press is consumed here, so the default back handling never finishes this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks only one level down: each subdirectory of the folder is scanned, and files placed
     * directly in the folder are never checked.
     */
    private void removeZip(){
        try {
            File[] files = CommonUtils.getGJFolderFile().listFiles();
            if (files == null || files.length == 0){
                return;
            }
            for (File dir:files){
                if (dir.isDirectory() && dir.listFiles() != null){
                    for (File file:dir.listFiles()){
                        if (file.exists() && file.isFile() && file.getAbsolutePath().endsWith(".zip")){
                            // 1000L*60*60*24*7 is 604,800,000 ms, seven days, computed as a long;
                            // a zip last modified at least that long ago is deleted.
                            if (System.currentTimeMillis() - file.lastModified() >= 1000L*60*60*24*7){
                                file.delete();
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            // Any exception is printed and swallowed, so a failed cleanup never stops the screen
            // from starting.
            e.printStackTrace();
        }
    }


    @Override
    public void showMessage(String message) {
        ArmsUtils.makeText(activity, message);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void updateHome(HomeEntity data) {
        // Replaces the stored home data and refills mList in place; a null module list leaves the
        // grid empty instead of keeping the old tiles.
        mHomeEntity = data;
        mList.clear();
        if (data.getModules() != null){
            mList.addAll(data.getModules());
        }
        mAdapter.notifyDataSetChanged();
        //未读消息
        if (mHomeEntity.getRemindNum() == 0){
            // Badge rules: a count of 0 hides it, 1 to 99 shows the number, and anything above 99
            // shows "99+", for example 150 becomes "99+".
            mNumTv.setVisibility(View.GONE);
        }else if (mHomeEntity.getRemindNum() <= 99){
            mNumTv.setText(String.valueOf(mHomeEntity.getRemindNum()));
            mNumTv.setVisibility(View.VISIBLE);
        }else if (mHomeEntity.getRemindNum() > 99){
            mNumTv.setText("99+");
            mNumTv.setVisibility(View.VISIBLE);
        }else {
            mNumTv.setVisibility(View.GONE);
        }

        //轮播图
        if (mHomeEntity.getBanner() != null){
            // Rebuilt only when the banner list is present; a present but empty list clears
            // mImages but skips the restart, so the carousel keeps showing its previous images.
            mImages.clear();
            for (BannerEntity bannerEntity:mHomeEntity.getBanner()){
                mImages.add(bannerEntity.getImgUrl());
            }
            if (mImages.size()>0){
                mBanner.setImages(mImages)
                        .setImageLoader(new GlideImageLoader()).start();
            }

        }
        //图表
        fragment.setData(mHomeEntity);
    }

    @Override
    public void updateUserInfo(PersonInfoEntity personInfoEntity) {
        // The callback is registered on the Application, so it sees every activity resumed after
        // this call, not only ones opened from this screen. Each call to this method replaces the
        // callback of the call before, and onDestroy removes it.
        if (mWatermarkCallbacks != null) {
            getApplication().unregisterActivityLifecycleCallbacks(mWatermarkCallbacks);
        }
        // The new callback captures this call's personInfoEntity, so the watermark text always
        // comes from the most recent call.
        getApplication().registerActivityLifecycleCallbacks(mWatermarkCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity1) {
                // Only these screen types get a watermark; every other activity resumed in the app
                // is left unchanged.
                if (activity1 instanceof EvaluationActivity || activity1 instanceof EvaluationDetailActivity
                        || activity1 instanceof ReferenceActivity
                        || activity1 instanceof GatherDataPreActivity
                        || activity1 instanceof GatherDataActivity
                        || activity1 instanceof SearchActivity
                        || activity1 instanceof GJEvaluationActivity
                        || activity1 instanceof GJDetailActivity
                        || activity1 instanceof GJEvaluationContentActivity
                        || activity1 instanceof GJEvaluationDetailActivity
                        || activity1 instanceof GJReferenceActivity
                        || activity1 instanceof GJSignActivity
                        || activity1 instanceof DuChaDispatchActivity
                        || activity1 instanceof DuChaPointActivity
                        || activity1 instanceof DuChaSureActivity
                        || activity1 instanceof DuChaTypeActivity
                        || activity1 instanceof SuperviseActivity
                        || activity1 instanceof SuperviseDetailActivity
                        || activity1 instanceof SuperviseEditActivity
                        || activity1 instanceof SuperviseNewActivity
                        || activity1 instanceof SuperviseNewAddressActivity
                        || activity1 instanceof SuperviseNewPointNameActivity
                        || activity1 instanceof SuperviseNewSelectActivity
                        || activity1 instanceof SuperviseReceiverActivity
                        || activity1 instanceof SuperviseReplyActivity
                        || activity1 instanceof SuperviseRevokeActivity
                        || activity1 instanceof SuperviseSearch1Activity
                        || activity1 instanceof SuperviseSearchActivity
                        || activity1 instanceof SuperviseSearchMorePointActivity
                        || activity1 instanceof SuperviseSearchMoreSupActivity
                        || activity1 instanceof SuperviseSearchMoreTypeActivity
                        || activity1 instanceof SuperviseSelectActivity
                        || activity1 instanceof PointTypeActivity
                        || activity1 instanceof ShareActivity
                        || activity1 instanceof SuperviseContactActivity){
                    // addWatermarkView is called on every resume of a listed screen, and a null
                    // return means no watermark is styled.
                    WatermarkView watermarkView = WatermarkUtils.addWatermarkView(activity1);
                    if (watermarkView != null) {
                        // The watermark text is the name directly followed by the mobile number,
                        // with no separator.
                        watermarkView.setWatermarkText(personInfoEntity.getName() + personInfoEntity.getMobile());
                        watermarkView.setWatermarkTextColor(Color.RED);
                        watermarkView.setColorAlpha(10);
                    }
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // Unlike onResume, this always starts an image load, even when the portrait URL is empty.
        userNameTv.setText(personInfoEntity.getName());
        mImageLoader.loadImage(activity, ImageConfigImpl
                .builder()
                .url(personInfoEntity.getPortrait())
                .placeholder(personInfoEntity.getGender()==0? R.drawable.gril:R.drawable.boy)
                .errorPic(personInfoEntity.getGender()!=0? R.drawable.boy:R.drawable.gril)
                .imageView(userAvatar)
                .build());
    }



    @Override
    public void OnBannerClick(int position) {
        // The position is checked against the banner list size, which lines up with mImages
        // because both are built from the same list; a banner with an empty link opens nothing.
        if (mHomeEntity != null && mHomeEntity.getBanner() != null && mHomeEntity.getBanner().size() > position){
            if(!TextUtils.isEmpty(mHomeEntity.getBanner().get(position).getLinks())){
                // The link is passed to the web page under "KEY_URL".
                ARouter.getInstance().build("/PAGE/web").withString("KEY_URL", mHomeEntity.getBanner().get(position).getLinks()).navigation();
            }
        }
    }

    /**
     * EventBus subscriber for events posted with this tag; the event's open flag starts or stops
     * tracking in the presenter, and logout stops tracking as well.
     */
    @Subscriber(tag = "TAG_track_tag")
    void dealTrack(TrackEvent event){
        if (event.isOpen()){
            mPresenter.startTrack();
        }else {
            mPresenter.stopTrack();
        }
    }
}
