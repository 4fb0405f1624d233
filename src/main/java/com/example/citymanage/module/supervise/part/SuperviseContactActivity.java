/*
 * Contact picker: it loads the contact list from the server and shows the names in a
 * multiple-choice list. The toolbar's right button returns the ticked ContactPerson objects as
 * "selectList" with RESULT_OK. The left button finishes without setting a result. The contacts
 * field and the list rows share indices because both are filled from the same response, in the
 * same order.
 */
package com.example.citymanage.module.supervise.part;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.api.service.CommonService;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.app.utils.ProgressSubscriber;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 选择联系人: the server's contacts; the ticked ones go back as "selectList".
 */
@Route(path = "/PAGE/supervise/contact")
public class SuperviseContactActivity extends MySupportActivity {
    private RxErrorHandler errorHandler;
    private IRepositoryManager repositoryManager;
    private ListView listView;
    /**
     * Filled when the response arrives. Index i is the person behind row i, which the confirm
     * handler relies on.
     */
    private final List<ContactPerson> contacts = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        errorHandler = appComponent.rxErrorHandler();
        repositoryManager = appComponent.repositoryManager();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pick_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.<TextView>findViewById(R.id.toolbar_title).setText("选择联系人");
        listView = findViewById(R.id.pick_list);
        findViewById(R.id.toolbar_left).setOnClickListener(v -> finish());
        // If this is pressed before the list loads, contacts is empty and an empty selectList is
        // returned.
        findViewById(R.id.toolbar_right).setOnClickListener(v -> {
            ArrayList<ContactPerson> selectList = new ArrayList<>();
            SparseBooleanArray checked = listView.getCheckedItemPositions();
            for (int i = 0; i < contacts.size(); i++) {
                // SparseBooleanArray.get returns false for a position that was never ticked, so
                // untouched rows are skipped.
                if (checked.get(i)) {
                    selectList.add(contacts.get(i));
                }
            }
            // The ArrayList goes through putExtra's Serializable overload, so the caller receives
            // a deserialized copy of the ticked people.
            setResult(RESULT_OK, new Intent().putExtra("selectList", selectList));
            finish();
        });
        // The token comes from the value stored under "SP_Token". The request runs on IO and is
        // delivered on the main thread. Binding to this activity's lifecycle drops the response
        // once the screen is destroyed.
        repositoryManager.obtainRetrofitService(CommonService.class)
                .contactList(DataHelper.getStringSF(this, "SP_Token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<List<ContactPerson>>())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new ProgressSubscriber<List<ContactPerson>>(this, errorHandler) {
                    @Override
                    public void onNext(List<ContactPerson> list) {
                        // Appends to contacts. The adapter shows only this response's names, so
                        // contacts and the rows line up only while this is the first response.
                        contacts.addAll(list);
                        List<String> names = new ArrayList<>();
                        for (ContactPerson person : list) {
                            names.add(person.getName());
                        }
                        // The rows hold names only; a ticked position maps back to a person
                        // through contacts.
                        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice, names));
                    }
                });
    }
}
