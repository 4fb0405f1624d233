/*
 * Edits an existing supervision record passed in the launching intent and submits it again.
 * initData loads the record into the form: picture and video grids, occurrence time, title,
 * content, receivers, and either a point with indicators (type 0) or a typed point name. Each part
 * can then be changed through pickers, other screens and EventBus events. On send the form is
 * validated, and the media paths are handed to the presenter's upload methods, or send is called
 * at once with null when there is no media; send merges kept record files, receivers and form
 * fields into one map for submitSend or submitSpotSend. A one-shot location fix is
 * reverse-geocoded and cached in storage with a timestamp, which the camera path in
 * onPermissionsGranted reads for its watermark address and QR code.
 */
package com.example.citymanage.module.supervise;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.example.citymanage.R;
import com.example.citymanage.app.base.MySupportActivity;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.app.data.entity.CriterionSubBean;
import com.example.citymanage.app.data.entity.MediaInfo;
import com.example.citymanage.app.data.entity.PointEntity;
import com.example.citymanage.app.data.entity.PostFileBean;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.example.citymanage.app.data.entity.SuperviseDetailEntity;
import com.example.citymanage.app.event.TimeEvent;
import com.example.citymanage.app.utils.GlideEngine;
import com.example.citymanage.app.utils.ImageUtilsKt;
import com.example.citymanage.app.utils.LubanEngine;
import com.example.citymanage.app.utils.MeSandboxFileEngine;
import com.example.citymanage.app.utils.SPUtils;
import com.example.citymanage.app.utils.TimeUtils;
import com.example.citymanage.app.utils.WatermarkSettings;
import com.example.citymanage.module.notice.adapter.CreateNoticeSpAdapter;
import com.example.citymanage.module.notice.adapter.CreateNoticeTpAdapter;
import com.example.citymanage.module.supervise.adapter.SuperviseNewAdapter;
import com.example.citymanage.module.supervise.di.DaggerSuperviseEditComponent;
import com.example.citymanage.module.supervise.di.SuperviseEditContract;
import com.example.citymanage.module.supervise.di.SuperviseEditModule;
import com.example.citymanage.module.supervise.di.SuperviseEditPresenter;
import com.example.citymanage.weight.PickPhotoTypeDialog;
import com.example.citymanage.weight.TimePickDialog;
import com.example.citymanage.weight.camera.FileUtil;
import com.example.miaow.picture.dialog.PictureEditorDialog;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jaaksi.pickerview.picker.MixedTimePicker;
import org.simple.eventbus.Subscriber;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Routed under /PAGE/supervise/edit; the activity is the contract view, the time-picker and
 * permission callback target, and the reverse-geocode listener for its own location lookups.
 */
@Route(path = "/PAGE/supervise/edit")
public class SuperviseEditActivity extends MySupportActivity<SuperviseEditPresenter>
    implements SuperviseEditContract.View, MixedTimePicker.OnTimeSelectListener,
    EasyPermissions.PermissionCallbacks, GeocodeSearch.OnGeocodeSearchListener {

  /**
   * Receiver avatar adapter injected by Dagger; initRv binds it to mSJRRv, it is refreshed after
   * every change to mSelectList, and its item clicks go to the presenter.
   */
  @Inject SuperviseNewAdapter mSnAdapter;

  //时间
  TextView occurTime;
  TextView title;
  EditText content;

  //目标该死的图片和视频的 适配器
  CreateNoticeTpAdapter mTpAdapter;
  /**
   * Grid adapters for pictures (at most 9) and videos (at most 3); each wraps the list below it,
   * so the list is changed first and the adapter notified after.
   */
  private CreateNoticeSpAdapter mSpAdapter;
  //列表
  final ArrayList<LocalMedia> mTpDatas = new ArrayList<>();
  /**
   * Video items; as with mTpDatas, an entry whose path is a readable local file was added here,
   * while one holding a server URL came from the loaded record.
   */
  private final ArrayList<LocalMedia> mSpDatas = new ArrayList<>();

  RecyclerView mTpRv;
  RecyclerView mSpRv;
  LinearLayout mTpLayout;
  LinearLayout mSpLayout;

  //待编辑的督办详情
  SuperviseDetailEntity superviseDetail;
  //接收人
  @Inject List<ContactPerson> mSelectList;
  /**
   * Full receiver list, sent as recipients and shown as the total count; mSelectList holds the
   * shortened list for display and for the non-empty check on send.
   */
  private final List<ContactPerson> mAllList = new ArrayList<>();
  ImageView mAdd;
  ImageView mAddTemp;
  TextView mTvNum;
  RecyclerView mSJRRv;
  TextView tvHint;

  //点位
  TextView pointName;
  TextView pointPhone;
  TextView pointAddress;
  TextView pointPerson;

  RelativeLayout mRlDwmc1;
  RelativeLayout mRlZb;
  TextView mTvFsd;
  TextView mTvZb;
  RelativeLayout mRlDwmc;
  EditText mEtDwmc;
  RelativeLayout mRlDwdz;

  RelativeLayout mRlZrr;
  RelativeLayout mRlZrrdh;
  //type
  int mType = 0;

  /**
   * Occurrence place, built from the record's coordinates and names in setData and replaced by the
   * place picker result on request 104.
   */
  private PoiItem mPoiItem;
  /**
   * Occurrence time, kept as a Date and formatted back to yyyy-MM-dd HH:mm:ss in send; while null,
   * sending is blocked.
   */
  private Date mDate;
  /**
   * Selected point for type 0; it supplies duty person, phone, address and id to the request, and
   * the pointId passed to the indicator picker.
   */
  private PointEntity.PointBean pointEntity;

  /**
   * Selected indicators; in type 0, setData replaces this with the record's own sub list, so later
   * clear and add calls change that list in place.
   */
  private List<SuperviseDetailEntity.SubInfo> mSubId = new ArrayList<>();

  /**
   * Loading dialog, created on the first showLoading and reused afterwards.
   */
  private Dialog progressDialog;
  /**
   * Value of the supId extra, 0 when absent; a positive value empties the receiver display in
   * setData and is sent as oldSupId.
   */
  long supId;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    // initRv and setData rely on the injected mSnAdapter, mSelectList and mPresenter that this
    // builder fills in.
    DaggerSuperviseEditComponent.builder()
            .appComponent(appComponent)
            .superviseEditModule(new SuperviseEditModule(this))
            .build().inject(this);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_supervise_edit;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // superviseDetail comes with the "superviseInfo" extra. Without it the screen closes before any
    // view setup, since setData dereferences it.
    superviseDetail = (SuperviseDetailEntity) getIntent().getSerializableExtra("superviseInfo");
    supId = getIntent().getLongExtra("supId", 0);
    if (superviseDetail == null) {
      finish();
      return;
    }
    // Adapters must exist before setData, which fills their lists and notifies them.
    initRv();
    setData();
    // The time picker is built by the presenter with this activity passed in as the listener whose
    // onTimeSelect receives picks.
    mPresenter.initTimePicker(this);
    // Location is requested up front with request code 1, the same code the picture permission
    // request uses; onPermissionsGranted tells them apart only by how many permissions were
    // granted.
    if (!EasyPermissions.hasPermissions(this, AccessFineLocation)) {
      EasyPermissions.requestPermissions(this, "为了更好的体验,您需要授予我们定位权限", 1, AccessFineLocation);
    }
  }

  private void initRv() {
    // Three-column picture grid; a delete removes the item and hides the section once it becomes
    // empty.
    mTpRv.setLayoutManager(new GridLayoutManager(this, 3));
    mTpAdapter = new CreateNoticeTpAdapter(mTpDatas);
    mTpRv.setAdapter(mTpAdapter);
    mTpAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      int id = view.getId();
      if (id == R.id.del_iv) {
        mTpDatas.remove(position);
        mTpAdapter.notifyDataSetChanged();
        mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
      } else if (id == R.id.tp_iv) {
        // A readable local file means the image was added on this screen and can be edited; server
        // URLs from the record fall back to a read-only preview.
        File file = new File(mTpDatas.get(position).getAvailablePath());
        if (file.exists() && file.isFile() && file.canRead()) {
          PictureEditorDialog.newInstance()
              .setBitmapPath(mTpDatas.get(position).getAvailablePath())
              .setEditorFinishCallback(imagePath -> {
                // Clearing the cut and compressed flags lets getAvailablePath report the edited
                // sandbox path, which the send click then collects.
                mTpDatas.get(position).setCut(false);
                mTpDatas.get(position).setCompressed(false);
                mTpDatas.get(position).setSandboxPath(imagePath);
                mTpAdapter.notifyItemChanged(position);
              }).show(getSupportFragmentManager());
        } else {
          PictureSelector.create(this).openPreview()
              .setImageEngine(GlideEngine.createGlideEngine())
              .startActivityPreview(position, false, mTpDatas);
        }
      }
    });
    mSpRv.setLayoutManager(new GridLayoutManager(this, 3));
    mSpAdapter = new CreateNoticeSpAdapter(mSpDatas);
    mSpRv.setAdapter(mSpAdapter);
    // Videos can only be deleted or previewed, never edited.
    mSpAdapter.setOnItemChildClickListener((adapter, view, position) -> {
      int id = view.getId();
      if (id == R.id.del_iv) {
        mSpDatas.remove(position);
        mSpAdapter.notifyDataSetChanged();
        mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
      } else if (id == R.id.tp_iv) {
        PictureSelector.create(this).openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .startActivityPreview(position, false, mSpDatas);
      }
    });
    // Receivers are shown four per row.
    mSJRRv.setLayoutManager(new GridLayoutManager(activity, 4));
    mSnAdapter.bindToRecyclerView(mSJRRv);
    mSnAdapter.setOnItemClickListener(mPresenter);
  }

  /**
   * Copies the loaded record into the lists, fields and views; record media keeps its server URL
   * as its path, which send later matches to recover file keys.
   */
  private void setData() {
    mType = superviseDetail.getSupType();
    for (MediaInfo bean : superviseDetail.getFiles().getPictures()) {
      LocalMedia media = new LocalMedia();
      media.setPath(bean.getFileUrl());
      mTpDatas.add(media);
    }

    for (MediaInfo bean : superviseDetail.getFiles().getVideos()) {
      LocalMedia media = new LocalMedia();
      media.setPath(bean.getFileUrl());
      mSpDatas.add(media);
    }
    mTpAdapter.notifyDataSetChanged();
    mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
    mSpAdapter.notifyDataSetChanged();
    mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
    // The stored time string is parsed with the full seconds pattern and shown in the shorter
    // display format without seconds.
    mDate = TimeUtils.string2Date(superviseDetail.getOccurTime(), "yyyy-MM-dd HH:mm:ss");
    occurTime.setText(TimeUtils.date2String(mDate, "yyyy年MM月dd日 HH:mm"));
    title.setText(superviseDetail.getTitle());
    content.setText(superviseDetail.getContent());
    // Each receiver is added twice as separate objects, once to the full list and once to the
    // display list.
    for (SuperviseDetailEntity.ReceiversBean bean : superviseDetail.getReceivers()) {
      mAllList.add(new ContactPerson(bean.getReceiverName(), bean.getReceiverGender(), bean.getReceiverId(),
          bean.getPortrait()));
      mSelectList.add(new ContactPerson(bean.getReceiverName(), bean.getReceiverGender(), bean.getReceiverId(),
          bean.getPortrait()));
    }
    // Lists over four keep indices 0 to 2 plus the last entry: with 6 receivers, subList(3, 5)
    // removes entries 3 and 4, leaving 4 shown while mTvNum still reports all 6.
    if (mSelectList.size() > 4) {
      mSelectList.subList(3, mSelectList.size() - 1).clear();
    }
    // With a positive supId the prefilled receivers are dropped from display only, so the send
    // check asks for contacts again while mAllList still holds them.
    if (supId > 0) {
      mSelectList.clear();
    }
    // With receivers, the count and add button show and the hint is made invisible; otherwise only
    // the placeholder add button and the hint show.
    if (mSelectList.size() != 0) {
      mAddTemp.setVisibility(View.GONE);
      mAdd.setVisibility(View.VISIBLE);
      mTvNum.setText("共" + mAllList.size() + "人");
      mTvNum.setVisibility(View.VISIBLE);
      tvHint.setVisibility(View.INVISIBLE);
    } else {
      mAddTemp.setVisibility(View.VISIBLE);
      mTvNum.setVisibility(View.GONE);
      mAdd.setVisibility(View.GONE);
      tvHint.setVisibility(View.VISIBLE);
    }
    mSnAdapter.notifyDataSetChanged();
    // Type 0 is the point-based form with point details and an indicator row; any other type hides
    // those rows and takes a typed point name instead.
    if (mType == 0) {
      mRlZb.setVisibility(View.VISIBLE);
      mRlDwmc.setVisibility(View.GONE);
      mRlDwmc1.setVisibility(View.VISIBLE);
      pointEntity = new PointEntity.PointBean();
      pointEntity.setDutyPerson(superviseDetail.getDutyPerson());
      pointEntity.setDutyPhone(superviseDetail.getDutyPhone());
      pointEntity.setPointAddr(superviseDetail.getPointAddr());
      pointEntity.setPointName(superviseDetail.getPointName());
      pointEntity.setPointId(superviseDetail.getPointId());
      pointName.setText(convertStr(pointEntity.getPointName()));
      pointPhone.setText(convertStr(pointEntity.getDutyPhone()));
      pointAddress.setText(convertStr(pointEntity.getPointAddr()));
      pointPerson.setText(convertStr(pointEntity.getDutyPerson()));

      // The PoiItem id is empty; send reads only its title, snippet and coordinates.
      mPoiItem = new PoiItem("", new LatLonPoint(superviseDetail.getAddrLat(), superviseDetail.getAddrLon()),
          superviseDetail.getOccurredName(), superviseDetail.getOccurredAddr());
      mTvFsd.setText(mPoiItem.getTitle());
      mSubId = superviseDetail.getSubList();
      // One indicator shows its name, otherwise the count followed by 个, so 3 indicators show 3个.
      mTvZb.setText(mSubId.size() == 1 ? mSubId.get(0).getSubName() : mSubId.size() + "个");
    } else {
      mRlDwdz.setVisibility(View.GONE);
      mRlZb.setVisibility(View.GONE);
      mRlZrr.setVisibility(View.GONE);
      mRlZrrdh.setVisibility(View.GONE);
      mRlDwmc.setVisibility(View.VISIBLE);
      mRlDwmc1.setVisibility(View.GONE);
      mPoiItem = new PoiItem("", new LatLonPoint(superviseDetail.getAddrLat(), superviseDetail.getAddrLon()),
          superviseDetail.getOccurredName(), superviseDetail.getOccurredAddr());
      mTvFsd.setText(mPoiItem.getTitle());
      mEtDwmc.setText(superviseDetail.getPointName());
    }
  }

  /**
   * Click handler for the layout's views, dispatched by view id; a failed check shows a message
   * and returns from the method.
   */
  public void doClick(View view) {
    switch (view.getId()) {
      case R.id.toolbar_left:
        finish();
        break;
      case R.id.add_tp_ll:
        // Adding pictures also starts a location fix when location is granted, refreshing the
        // cached address the camera watermark may read; the lookup is asynchronous and does not
        // hold up the picker.
        if (!EasyPermissions.hasPermissions(this, AccessFineLocation)) {
          EasyPermissions.requestPermissions(this, "为了更好的体验,您需要授予我们定位权限", 1, AccessFineLocation);
        } else {
          getLocation();
        }
        // Media actions need all four permissions in perms; the request uses code 1 for pictures
        // and 2 for videos so onPermissionsGranted can resume the matching action.
        if (EasyPermissions.hasPermissions(this, perms)) {
          // Exactly 9 pictures blocks adding; the gallery limit below is 9 minus the current
          // count, so 4 pictures allow 5 more.
          if (mTpDatas.size() == 9) {
            ArmsUtils.makeText(this, "最多只能选择9张图片");
            return;
          }
          // The flag passed to the dialog is true only when the presenter's power entity exists
          // and supervise_send_camera is 1; dialog type 0 opens the camera, type 1 the gallery.
          new PickPhotoTypeDialog(activity, mPresenter.getPowerEn() != null && mPresenter.getPowerEn().getSupervise_send_camera() == 1,
              type -> {
                switch (type) {
                  case 0:
                    PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(new LubanEngine())
                        .setSandboxFileEngine(new MeSandboxFileEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                          @Override
                          public void onResult(ArrayList<LocalMedia> result) {
                            if (result.size() > 0) {
                              for (LocalMedia localMedia : result) {
                                try {
                                  BitmapFactory.Options options = new BitmapFactory.Options();
                                  // inSampleSize 2 halves each side before watermarking, so a
                                  // 4000x3000 photo decodes to 2000x1500, a quarter of the pixels.
                                  options.inSampleSize = 2;
                                  Bitmap bitmap = BitmapFactory.decodeFile(
                                      localMedia.getAvailablePath(), options);
                                  // The watermarked bitmap overwrites the captured file, so the
                                  // path added below already points at the marked image; if this
                                  // throws, the error is only logged and the unmarked photo is
                                  // still added.
                                  FileUtil.saveBitmap(WatermarkSettings.createWatermark(activity, bitmap),
                                      localMedia.getAvailablePath());
                                } catch (Exception e) {
                                  e.printStackTrace();
                                }
                              }
                              mTpDatas.addAll(result);
                              mTpAdapter.notifyDataSetChanged();
                              mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                            }
                          }

                          @Override
                          public void onCancel() {
                          }
                        });
                        break;
                    case 1:
                      // Gallery picks are added without any watermark.
                      PictureSelector.create(this)
                              .openGallery(SelectMimeType.ofImage())
                              .setImageEngine(GlideEngine.createGlideEngine())
                              .setSandboxFileEngine(new MeSandboxFileEngine())
                              .setCompressEngine(new LubanEngine())
                              .setMaxSelectNum(9 - mTpDatas.size())
                              .isPreviewImage(true)
                              .isDisplayCamera(false)
                              .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                  if (result.size() > 0) {
                                    mTpDatas.addAll(result);
                                    mTpAdapter.notifyDataSetChanged();
                                    mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                                  }
                                }

                                @Override
                                public void onCancel() {

                                }
                              });
                      break;
                }
          }).show();
        } else {
          EasyPermissions.requestPermissions(this, "本功能需要您赋予相应权限才可使用", 1, perms);
        }

        break;
      case R.id.add_sp_ll:
        // Exactly 3 videos blocks adding; the gallery path allows 3 minus the current count.
        if (EasyPermissions.hasPermissions(this, perms)) {
          if (mSpDatas.size() == 3) {
            ArmsUtils.makeText(this, "最多只能选择3个视频");
            return;
          }
          // Without a power entity, or with supervise_send_camera at 0, videos come from the
          // camera; otherwise they come from the gallery.
          if (mPresenter.getPowerEn() == null || mPresenter.getPowerEn().getSupervise_send_camera() == 0) {
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofVideo())
                    .setCompressEngine(new LubanEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setMaxVideoSelectNum(3)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                      @Override
                      public void onResult(ArrayList<LocalMedia> result) {
                        if (result.size() > 0) {
                          mSpDatas.addAll(result);
                          mSpAdapter.notifyDataSetChanged();
                          mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                        }
                      }

                      @Override
                      public void onCancel() {
                      }
                    });
          } else {
            PictureSelector.create(this).openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine(new LubanEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setMaxSelectNum(3 - mSpDatas.size())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                      @Override
                      public void onResult(ArrayList<LocalMedia> result) {
                        if (result.size() > 0) {
                          mSpDatas.addAll(result);
                          mSpAdapter.notifyDataSetChanged();
                          mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                        }
                      }

                      @Override
                      public void onCancel() {
                      }
                    });
          }
        } else {
          EasyPermissions.requestPermissions(this, "本功能需要您赋予相应权限才可使用", 2, perms);
        }
        break;
      case R.id.supervise_send:
        // Checks stop at the first failure in this order: receivers, time, content, then point and
        // indicators for type 0 or the typed point name otherwise; the title is not checked.
        if (mSelectList.size() == 0) {
          showMessage("请选择联系人");
          return;
        }
        if (mDate == null) {
          showMessage("请选择发生时间");
          return;
        }
        if (TextUtils.isEmpty(content.getText().toString())) {
          showMessage("内容必填");
          return;
        }
        if (mType == 0) {
          if (pointEntity == null) {
            showMessage("请选择点位");
            return;
          }
          if (mSubId == null || mSubId.isEmpty()) {
            mSubId = new ArrayList<>();
            showMessage("请选择指标");
            return;
          }
        } else {
          if (TextUtils.isEmpty(mEtDwmc.getText().toString().trim())) {
            showMessage("请输入点位名称");
            return;
          }
        }
        // Paths include both new local files and the server URLs of kept record media.
        List<String> tpPaths = new ArrayList<>();
        for (LocalMedia media : mTpDatas) {
          tpPaths.add(media.getAvailablePath());
        }
        List<String> spPaths = new ArrayList<>();
        for (LocalMedia media : mSpDatas) {
          spPaths.add(media.getAvailablePath());
        }
        // Which upload runs depends on which lists are non-empty; with neither, send runs at once
        // with null, and since both media lists are empty then, its loops add nothing to it.
        if (tpPaths.size() > 0 && spPaths.size() > 0) {
          mPresenter.uploadBoth(tpPaths, spPaths);
        } else if (tpPaths.size() > 0) {
          mPresenter.uploadPic(tpPaths);
        } else if (spPaths.size() > 0) {
          mPresenter.uploadVid(spPaths);
        } else {
          send(null);
        }
        break;
      case R.id.supervise_layout_time:
        new TimePickDialog().show(getSupportFragmentManager(), "time-pick");
        break;
      case R.id.contact_ll:
        // With no receivers yet, the contact picker opens with request 100; otherwise the full
        // list goes to the person list screen with request 101, and both results are read from a
        // selectList extra.
        if (mAllList.size() == 0) {
          ARouter.getInstance().build("/PAGE/supervise/contact")
              .navigation(this, 100);
        } else {

          ARouter.getInstance().build("/PAGE/notice/person_list")
              .withSerializable("list", (Serializable) mAllList)
              .navigation(this, 101);
        }
        break;
      case R.id.rl_fsd:
        startActivityForResult(new Intent(this, SuperviseNewSelectActivity.class), 104);
        break;
      case R.id.rl_zb:
        // Indicators depend on the point, so the picker gets the point id and the current
        // selection and answers on request 103.
        if (pointEntity == null) {
          showMessage("请先选择点位");
          return;
        }
        ARouter.getInstance().build("/PAGE/supervise/select")
                .withString("pointId", pointEntity.getPointId() + "")
                .withObject("KEY_LIST", mSubId)
                .navigation(this, 103);
        break;
      case R.id.rl_dwmc_1:
        // The point type screen is opened without a result code; a point reaches this screen only
        // through the pointPicked event handler.
        ARouter.getInstance().build("/PAGE/point/type")
                .withInt("KEY_TYPE", 3)
                .navigation();
        break;
    }
  }

  /**
   * Empties both media lists, hides their sections and refreshes both grids.
   */
  public void clearData() {
    mTpDatas.clear();
    mSpDatas.clear();
    mTpLayout.setVisibility(View.GONE);
    mSpLayout.setVisibility(View.GONE);
    mTpAdapter.notifyDataSetChanged();
    mSpAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK results are handled; a cancelled screen leaves the form unchanged.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 100:
        case 101:
          // Contacts from either screen replace both lists; the display list then gets the same
          // trim and visibility update as in setData.
          List<ContactPerson> selectList = (List<ContactPerson>) data.getSerializableExtra("selectList");
          if (selectList == null) {
            return;
          }
          mSelectList.clear();
          mAllList.clear();
          mSelectList.addAll(selectList);
          mAllList.addAll(selectList);
          if (mSelectList.size() > 4) {
            mSelectList.subList(3, mSelectList.size() - 1).clear();
          }
          if (mSelectList.size() != 0) {
            mAddTemp.setVisibility(View.GONE);
            mAdd.setVisibility(View.VISIBLE);
            mTvNum.setText("共" + mAllList.size() + "人");
            mTvNum.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.INVISIBLE);
          } else {
            mAddTemp.setVisibility(View.VISIBLE);
            mTvNum.setVisibility(View.GONE);
            mAdd.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
          }
          mSnAdapter.notifyDataSetChanged();
          break;
        case 103:
          // Indicator results rebuild mSubId from each bean's id and name, replacing the previous
          // selection.
          List<CriterionSubBean> sec = (List<CriterionSubBean>) data.getSerializableExtra("sec");
          mSubId.clear();
          for (CriterionSubBean criterionSubBean : sec) {
            mSubId.add(new SuperviseDetailEntity.SubInfo(criterionSubBean.getId(), criterionSubBean.getName()));
          }
          mTvZb.setText(mSubId.size() == 1 ? mSubId.get(0).getSubName() : mSubId.size() + "个");
          break;
        case 104:
          // The place picker result replaces the occurrence place and its shown title.
          mPoiItem = data.getParcelableExtra("poiItem");
          mTvFsd.setText(mPoiItem.getTitle());
          break;
      }
    }
  }

  @Override
  public void send(List<PostFileBean> files) {
    // Builds the submit map; record media still in the grids is added back by matching its URL
    // against the record's file entries, which supply the stored key and name.
    for (LocalMedia bean : mTpDatas) {
      File file = new File(bean.getAvailablePath());
      // Readable local files are skipped here; only entries still holding a record URL are
      // matched.
      if (file.exists() && file.isFile() && file.canRead()) {
        continue;
      }
      for (MediaInfo restMedia : superviseDetail.getFiles().getPictures()) {
        if (restMedia.getFileUrl().equals(bean.getAvailablePath())) {
          PostFileBean postFile = new PostFileBean();
          postFile.setKey(restMedia.getFileKey());
          postFile.setName(restMedia.getFileName());
          // Type 1 marks a picture entry and type 2 a video entry.
          postFile.setType(1);
          files.add(postFile);
          break;
        }
      }
    }
    for (LocalMedia bean : mSpDatas) {
      File file = new File(bean.getAvailablePath());
      if (file.exists() && file.isFile() && file.canRead()) {
        continue;
      }
      for (MediaInfo restMedia : superviseDetail.getFiles().getVideos()) {
        if (restMedia.getFileUrl().equals(bean.getAvailablePath())) {
          PostFileBean postFile = new PostFileBean();
          postFile.setKey(restMedia.getFileKey());
          postFile.setName(restMedia.getFileName());
          postFile.setType(2);
          files.add(postFile);
          break;
        }
      }
    }

    // Recipients come from the full list, not the shortened display list.
    List<Long> recipientIds = new ArrayList<>();
    for (ContactPerson person : mAllList) {
      recipientIds.add(person.getId());
    }

    Map<String, Object> map = new HashMap<>();
    map.put("token", DataHelper.getStringSF(activity, "SP_Token"));
    map.put("time", TimeUtils.date2String(mDate, "yyyy-MM-dd HH:mm:ss"));
    map.put("title", title.getText().toString());
    map.put("content", content.getText().toString());
    // A null or empty file list is sent as an empty list.
    if (files != null && files.size() > 0) {
      map.put("files",files);
    } else {
      map.put("files",new ArrayList<>());
    }
    map.put("recipients", recipientIds);
    if (supId > 0) {
      map.put("oldSupId", supId);
    }
    // Type 0 adds point details and joined indicator ids and goes to submitSend; other types add
    // the typed point name and go to submitSpotSend.
    if (mType == 0) {
      map.put("dutyPerson", pointEntity.getDutyPerson());
      map.put("dutyPhone", pointEntity.getDutyPhone());
      map.put("pointAddr", pointEntity.getPointAddr());
      map.put("pointId", pointEntity.getPointId());
      // Occurrence fields are added only when a place title is shown and a place object exists.
      if (!mTvFsd.getText().toString().isEmpty() && mPoiItem != null) {
        map.put("occurredName", mPoiItem.getTitle());
        map.put("occurredAddr", mPoiItem.getSnippet());
        map.put("occurredLon", mPoiItem.getLatLonPoint().getLongitude());
        map.put("occurredLat", mPoiItem.getLatLonPoint().getLatitude());
      }
      // Indicator ids are joined with commas and the last comma is cut off, so ids 12 and 34 give
      // 12,34.
      StringBuilder subIds = new StringBuilder();
      for (SuperviseDetailEntity.SubInfo subInfo : mSubId) {
        subIds.append(subInfo.getSubId()).append(",");
      }
      map.put("subId", subIds.substring(0, subIds.length() - 1));
      mPresenter.submitSend(map);
    } else {
      if (!mTvFsd.getText().toString().isEmpty() && mPoiItem != null) {
        map.put("occurredName", mPoiItem.getTitle());
        map.put("occurredAddr", mPoiItem.getSnippet());
        map.put("occurredLon", mPoiItem.getLatLonPoint().getLongitude());
        map.put("occurredLat", mPoiItem.getLatLonPoint().getLatitude());
      }
      map.put("pointName", mEtDwmc.getText().toString().trim());
      mPresenter.submitSpotSend(map);
    }

  }

  @Override
  public long getSupId() {
    // Returns the loaded record's own id, not the supId extra.
    return superviseDetail.getSupId();
  }

  @Subscriber(tag = "TAG_point_pick_tag")
  void pointPicked(PointEntity.PointBean bean) {
    // A new point invalidates the chosen indicators, so they and their label are cleared.
    pointEntity = bean;
    pointName.setText(convertStr(bean.getPointName()));
    mTvZb.setText("");
    mSubId.clear();
    pointPhone.setText(convertStr(pointEntity.getDutyPhone()));
    pointAddress.setText(convertStr(pointEntity.getPointAddr()));
    pointPerson.setText(convertStr(pointEntity.getDutyPerson()));
  }

  @Override
  public void onTimeSelect(MixedTimePicker timePicker, Date date) {
    // Both this picker callback and the TAG_time_tag event set mDate and refresh its label.
    mDate = date;
    occurTime.setText(TimeUtils.date2String(date, "yyyy年MM月dd日 HH:mm"));
  }

  @Subscriber(tag = "TAG_time_tag")
  void timePicked(TimeEvent event) {
    // The event carries the time as a full yyyy-MM-dd HH:mm:ss string.
    mDate = TimeUtils.string2Date(event.getTime(), "yyyy-MM-dd HH:mm:ss");
    occurTime.setText(TimeUtils.date2String(mDate, "yyyy年MM月dd日 HH:mm"));
  }

  @Override
  public void showMessage(String message) {
    // Posted to the UI thread so it can be called from any thread.
    runOnUiThread(() -> ArmsUtils.makeText(activity, message));
  }

  @Override
  public void showLoading() {
    // The dialog is built once; outside touches do not cancel it, and a cancel, such as a back
    // press, asks the presenter to cancel its task.
    if (progressDialog == null) {
      progressDialog = new Dialog(activity, R.style.Theme_ProgressDialog);
      progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

      progressDialog.setContentView(R.layout.weight_dialog_progress);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setOnCancelListener(dialog -> mPresenter.cancelTask());
    }

    progressDialog.show();
  }

  @Override
  public void hideLoading() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void killMyself() {
    finish();
  }

  private String convertStr(String str) {
    return TextUtils.isEmpty(str) ? "暂无" : str;
  }

  /**
   * Permissions every media action needs; the array's length of 4 is also how onPermissionsGranted
   * recognises a media grant.
   */
  private final String[] perms = new String[] {
          Manifest.permission.READ_PHONE_STATE,
          Manifest.permission.CAMERA,
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.READ_EXTERNAL_STORAGE,
  };
  private final String[] AccessFineLocation = new String[] {
          Manifest.permission.ACCESS_FINE_LOCATION,
  };

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // Only a grant covering all four media permissions continues; a location grant has one entry
    // and returns here even though it also uses request code 1.
    if (perms.size() != this.perms.length) {
      return;
    }
    // Code 1 resumes adding pictures with the same limit and dialog as doClick, but its camera
    // path also builds the location QR code.
    if (requestCode == 1) {
      if (mTpDatas.size() == 9) {
        ArmsUtils.makeText(this, "最多只能选择9张图片");
        return;
      }
      new PickPhotoTypeDialog(activity, mPresenter.getPowerEn() != null && mPresenter.getPowerEn().getSupervise_send_camera() == 1,
              type -> {
        switch (type) {
          case 0:
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(new LubanEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                      @Override
                      public void onResult(ArrayList<LocalMedia> result) {
                        if (result.size() > 0) {
                          for (LocalMedia localMedia : result) {
                            try {
                              BitmapFactory.Options options = new BitmapFactory.Options();
                              options.inSampleSize = 2;
                              Bitmap bitmap = BitmapFactory.decodeFile(
                                  localMedia.getAvailablePath(), options);
                              // Camera captures here read the stored power flag for the QR code
                              // and the cached reverse-geocoded address.
                              int qr_code_state = SPUtils.getObject(activity, PowerEntity.class).getQr_code_state();
                              long address_time =
                                  DataHelper.getDeviceData(activity, "SP_Address_Time") == null ? 0
                                      : (long) DataHelper.getDeviceData(activity, "SP_Address_Time");
                              RegeocodeRoad roadInfo = new Gson().fromJson(DataHelper.getStringSF(activity, "SP_Address"), RegeocodeRoad.class);
                              String address = "未知位置";
                              // The cached address is used only if it was saved less than 3
                              // minutes ago (1000*60*3 = 180000 ms) and parsed; otherwise the
                              // default unknown-location text stays.
                              if (address_time > 0 &&
                                  System.currentTimeMillis() - address_time < 1000 * 60 * 3
                                  && roadInfo != null) {
                                address = roadInfo.getId();
                              }
                              Bitmap newBitmap =
                                  WatermarkSettings.createWatermark(activity, bitmap);
                              // The watermarked size sets the canvas, and the QR side is a quarter
                              // of the shorter side, so 1200x1600 gives 300.
                              int width = newBitmap.getWidth();
                              int height = newBitmap.getHeight();

                              //定义预转换成的图片的宽度和高度
                              Bitmap finalBitmap =
                                  Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                              Canvas canvas = new Canvas(finalBitmap);
                              canvas.drawBitmap(newBitmap, 0, 0, null);
                              // The QR code is drawn only when qr_code_state is 1; its text
                              // carries the address, the cached coordinates when present, and the
                              // current time.
                              if (qr_code_state == 1) {
                                //拼地址，生成导航二维码
                                StringBuilder url = new StringBuilder().append("http://qrnav.example/daohang/?");
                                url.append("address=" + address);
                                if (roadInfo != null) {
                                  url.append("&longitude=" + roadInfo.getLatLngPoint().getLongitude());
                                  url.append("&latitude=" + roadInfo.getLatLngPoint().getLatitude());
                                }
                                url.append("&date=" + TimeUtils.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
                                Bitmap qrBm = ImageUtilsKt.createImage(url.toString(),
                                    (Math.min(height, width) / 4), (Math.min(height, width) / 4), Color.BLACK,
                                    Color.WHITE);
                                // The QR code sits 30 px from the top and right edges: for width
                                // 1200 and a 300 px code, the rect spans x 870 to 1170 and y 30 to
                                // 330.
                                canvas.drawBitmap(qrBm, null,
                                    new RectF(width - qrBm.getWidth() - 30, 30, width - 30, qrBm.getHeight() + 30),
                                    null);
                              }
                              canvas.save();
                              canvas.restore();
                              //保存图片替换源文件
                              FileUtil.saveBitmap(finalBitmap, localMedia.getAvailablePath());
                            } catch (Exception e) {
                              e.printStackTrace();
                            }
                          }
                          mTpDatas.addAll(result);
                          mTpAdapter.notifyDataSetChanged();
                          mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                        }
                      }

                      @Override
                      public void onCancel() {
                      }
                    });
            break;
          case 1:
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCompressEngine(new LubanEngine())
                    .setSandboxFileEngine(new MeSandboxFileEngine())
                    .setMaxSelectNum(9 - mTpDatas.size())
                    .isPreviewImage(true)
                    .isDisplayCamera(false)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                      @Override
                      public void onResult(ArrayList<LocalMedia> result) {
                        if (result.size() > 0) {
                          mTpDatas.addAll(result);
                          mTpAdapter.notifyDataSetChanged();
                          mTpLayout.setVisibility(mTpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                        }
                      }

                      @Override
                      public void onCancel() {

                      }
                    });
            break;
        }
      }).show();
    } else if (requestCode == 2) {
      // Code 2 resumes adding videos with the same limit and source choice as doClick.
      if (mSpDatas.size() == 3) {
        ArmsUtils.makeText(this, "最多只能选择3个视频");
        return;
      }
      if (mPresenter.getPowerEn() == null || mPresenter.getPowerEn().getSupervise_send_camera() == 0) {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofVideo())
                .setCompressEngine(new LubanEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setMaxVideoSelectNum(3)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                  @Override
                  public void onResult(ArrayList<LocalMedia> result) {
                    if (result.size() > 0) {
                      mSpDatas.addAll(result);
                      mSpAdapter.notifyDataSetChanged();
                      mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                    }
                  }

                  @Override
                  public void onCancel() {
                  }
                });
      } else {
        PictureSelector.create(this).openGallery(SelectMimeType.ofVideo())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new LubanEngine())
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setMaxSelectNum(3 - mSpDatas.size())
                .isPreviewVideo(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                  @Override
                  public void onResult(ArrayList<LocalMedia> result) {
                    if (result.size() > 0) {
                      mSpDatas.addAll(result);
                      mSpAdapter.notifyDataSetChanged();
                      mSpLayout.setVisibility(mSpDatas.size() == 0 ? View.GONE : View.VISIBLE);
                    }
                  }

                  @Override
                  public void onCancel() {
                  }
                });
      }
    }
  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    showMessage("权限被拒绝，将无法使用对应功能");
  }

  private GeocodeSearch geocodeSearch;
  /**
   * Latest location client; onDestroy releases it in case no fix has arrived.
   */
  private AMapLocationClient mLocationClient = null;

  @Override
  protected void onDestroy() {
    if (mLocationClient != null) {
      mLocationClient.onDestroy();
    }
    super.onDestroy();
  }

  public void getLocation() {
    // Each call creates a new geocoder and client; the geocoder field is the one
    // getAddressByLatlng later queries.
    geocodeSearch = new GeocodeSearch(this);
    geocodeSearch.setOnGeocodeSearchListener(this);
    AMapLocationClient client = new AMapLocationClient(getApplicationContext());
    // A fix with error code 0 and both coordinates above 0 is reverse-geocoded; with error code 0
    // but a coordinate at or below 0 a retry message shows, and other errors are silent.
    AMapLocationListener mLocationListener = aMapLocation -> {
      if (null != aMapLocation) {
        if (aMapLocation.getErrorCode() == 0) {
          double latitude = aMapLocation.getLatitude();
          double longitude = aMapLocation.getLongitude();
          if (latitude > 0 && longitude > 0) {
            getAddressByLatlng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
          } else {
            showMessage("位置信息获取失败，请稍后重试");
          }
        }
      }
      // Each client stops and is released after its first callback, so only one fix is taken
      // despite the 1000 ms interval.
      client.stopLocation();
      client.onDestroy();
    };
    mLocationClient = client;
    mLocationClient.setLocationListener(mLocationListener);
    AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
    mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    // Interval of 1000 ms and an HTTP timeout of 10000 ms; mock locations are refused.
    mLocationOption.setInterval(1000);
    mLocationOption.setMockEnable(false);
    mLocationOption.setHttpTimeOut(10000);
    mLocationClient.setLocationOption(mLocationOption);
    mLocationClient.startLocation();
  }

  /**
   * Last queried point, written into the cached road by onRegeocodeSearched.
   */
  LatLonPoint latLonPoint;

  private void getAddressByLatlng(double latitude, double longitude) {
    latLonPoint = new LatLonPoint(latitude, longitude);
    // Searches within 500 m of the point using AMap coordinates; the answer arrives in
    // onRegeocodeSearched.
    RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
    geocodeSearch.getFromLocationAsyn(query);
  }

  @Override
  public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    // A failed search or one without roads keeps the cached address. Otherwise the first road is
    // reused as the cache record, carrying the formatted address in its id and the queried point.
    if (rCode != 1000 || result == null || result.getRegeocodeAddress() == null
        || result.getRegeocodeAddress().getRoads() == null || result.getRegeocodeAddress().getRoads().isEmpty()) {
      return;
    }
    RegeocodeRoad item = result.getRegeocodeAddress().getRoads().get(0);
    item.setId(result.getRegeocodeAddress().getFormatAddress());
    if (latLonPoint != null) {
      item.setLatLngPoint(latLonPoint);
    }
    // The road JSON and its save time are read back by the camera watermark path, which uses them
    // for up to 3 minutes.
    DataHelper.setStringSF(activity, "SP_Address", new Gson().toJson(item));
    DataHelper.saveDeviceData(activity, "SP_Address_Time", System.currentTimeMillis());
  }


}
