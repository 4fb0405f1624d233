/*
 * Message centre with two swipeable tabs, each a list filled by its own request: notices from
 * noticeBell and supervision messages from superviseBell. Both requests start in initData as soon
 * as the pages are built, before either tab is shown. The tab headers follow the ViewPager's page
 * through select, which both a swipe and a header tap reach. setupActivityComponent must run
 * first, since initData uses the service it stores.
 */
package com.example.citymanage.module.message;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.api.HttpResult;
import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.MessageEntity;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.module.message.adapter.MessageAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/*消息中心: 通知公告 and 督查消息, one list per tab------------------------------------------- */
@Route(path = "/PAGE/message/main")
public class MessageNoticeActivity extends MySupportActivity {
    /**
     * initData uses the pager and header views at once, so they must be bound before it runs.
     */
    ViewPager mViewPager;
    TextView mLeftTitleTV;
    TextView mRightTitleTV;
    View mLeftLineV;
    View mRightLineV;
    private RxErrorHandler errorHandler;
    private CommonService service;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        errorHandler = appComponent.rxErrorHandler();
        // Obtained once here and shared by both page requests.
        service = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_message_notice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String token = DataHelper.getStringSF(activity, "SP_Token");
        // Both pages are built up front and kept in this array, so each request runs once and
        // returning to a tab never refetches. Index 0 holds notices and index 1 supervision
        // messages, matching the left and right headers.
        View[] pages = {page(service.noticeBell(token)), page(service.superviseBell(token))};
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so an identity check is enough to
                // match a view to its key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Adds a page that was already built. destroyItem removes it from the container
                // while the array keeps it, so the same view can be added again later with its
                // rows intact.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Styles the headers for page 0 at start, because onPageSelected does not fire for the
        // first page.
        select(0);
    }

    /**
     * Builds one list page and subscribes its request. The page appears empty at once and fills
     * when data arrives. The adapter is given this list, so appending to it and notifying
     * refreshes the rows.
     */
    private View page(Observable<HttpResult<List<MessageEntity>>> call) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<MessageEntity> list = new ArrayList<>();
        MessageAdapter adapter = new MessageAdapter(list);
        adapter.bindToRecyclerView(recyclerView);
        // The request runs on io and is delivered on the main thread, unwrapped by HttpResultFunc
        // and tied to this activity's lifecycle. Errors go to the error handler and leave the page
        // empty.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<List<MessageEntity>>(errorHandler) {
                    @Override
                    public void onNext(List<MessageEntity> messages) {
                        // Appends rather than replaces, which is enough because each page
                        // subscribes only once.
                        list.addAll(messages);
                        adapter.notifyDataSetChanged();
                    }
                });
        return recyclerView;
    }

    /**
     * The selected header turns blue and shows its underline. The other turns grey, and its
     * underline is INVISIBLE, not GONE, so the header row keeps its layout.
     */
    private void select(int position) {
        mLeftTitleTV.setTextColor(position == 0 ? Color.parseColor("#2C7BE5") : Color.parseColor("#666666"));
        mRightTitleTV.setTextColor(position == 1 ? Color.parseColor("#2C7BE5") : Color.parseColor("#666666"));
        mLeftLineV.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        mRightLineV.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Header taps only move the pager, and the header styling follows through onPageSelected.
     */
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                finish();
                break;
            case R.id.left_ll:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.right_ll:
                mViewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }
}
