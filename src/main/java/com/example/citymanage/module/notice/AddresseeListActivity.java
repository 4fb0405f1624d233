/*
 * Edits a list of recipients. It shows them by name, removes one when its delete icon is tapped,
 * and opens the contact picker under request code 100, merging the people it returns while
 * skipping ids already present. Leaving by the toolbar or the back button always hands the current
 * list back as OK.
 */
package com.example.citymanage.module.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 收件人列表界面: the given "list"; people are removed here or added through the contact picker,
 * and leaving returns the list as "selectList".
 */
@Route(path = "/PAGE/notice/person_list")
public class AddresseeListActivity extends MySupportActivity {
    RecyclerView recyclerView;
    @Autowired(name = "list")
    ArrayList<ContactPerson> mList;
    private BaseQuickAdapter<ContactPerson, BaseViewHolder> mAdapter;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_addressee_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // The adapter is built on mList itself, so removals and additions made to mList show after
        // notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<ContactPerson, BaseViewHolder>(R.layout.item_notice_name, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ContactPerson item) {
                helper.setText(R.id.name_tv, item.getName());
                helper.addOnClickListener(R.id.del_iv);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.bindToRecyclerView(recyclerView);
        // Only child clicks on del_iv reach here, and the tapped position indexes mList directly
        // because the adapter and the list are one object.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mList.remove(position);
            mAdapter.notifyDataSetChanged();
        });
    }

    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left:
                onBackPressedSupport();
                break;
            case R.id.add_person_tv:
                // Request code 100 is the one onActivityResult checks, and it ignores any other
                // code.
                ARouter.getInstance().build("/PAGE/supervise/contact").navigation(this, 100);
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Returns the list even when nothing changed, so the caller always gets RESULT_OK with
        // "selectList".
        setResult(RESULT_OK, new Intent().putExtra("selectList", mList));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other requests leave the list alone.
        if (requestCode != 100 || resultCode != RESULT_OK) {
            return;
        }
        // 已在列表中的人不再添加
        for (ContactPerson person : (List<ContactPerson>) data.getSerializableExtra("selectList")) {
            // Each person is checked against the list as it grows: with ids 1 and 2 listed and the
            // picker returning 2, 3, 3, only one person with id 3 is added.
            boolean known = false;
            for (ContactPerson p : mList) {
                known |= p.getId() == person.getId();
            }
            if (!known) {
                mList.add(person);
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
