/*
 * Retrofit interface listing the app's HTTP calls. Each one returns an RxJava Observable of
 * HttpResult typed with the data the call expects, and nothing is sent until that Observable is
 * subscribed. The token travels in one of four ways: a header named token, a query parameter, a
 * form field, or inside the RequestBody or Map the caller builds. Calls whose data is not used
 * declare HttpResult<Object>.
 */
package com.example.citymanage.app.data.api.service;

import com.example.citymanage.app.data.api.Api;
import com.example.citymanage.app.data.api.HttpResult;
import com.example.citymanage.app.data.api.MoreBaseUrlInterceptor;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.PointType1;
import com.example.citymanage.app.data.entity.RectificationDetailEntity;
import com.example.citymanage.app.data.entity.RectificationQuotaDetail;
import com.example.citymanage.app.data.entity.EvaluationDecide;
import com.example.citymanage.app.data.entity.HomeEntity;
import com.example.citymanage.app.data.entity.MainNoticeEntity;
import com.example.citymanage.app.data.entity.MessageEntity;
import com.example.citymanage.app.data.entity.PersonInfoEntity;
import com.example.citymanage.app.data.entity.PowerEntity;
import com.google.gson.JsonObject;
import com.example.citymanage.app.data.entity.SuperviseSearchEntity;
import com.example.citymanage.app.data.entity.GatherListEntity;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.app.data.entity.MapFilter;
import com.example.citymanage.app.data.entity.PanoramicInfo;
import com.example.citymanage.app.data.entity.PointMapEntity;
import com.example.citymanage.app.data.entity.PriceNoticeEntity;
import com.example.citymanage.app.data.entity.PriceTaskDetailEntity;
import com.example.citymanage.app.data.entity.PriceTaskEntity;
import com.example.citymanage.app.data.entity.PriceTaskNumberEntity;
import com.example.citymanage.app.data.entity.PriceTaskUploadEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口 (paths in Api); every answer comes in HttpResult.
 */
public interface CommonService {
    // 首页、我的、消息中心
    @GET(Api.Biz_Home)
    Observable<HttpResult<HomeEntity>> home(@Header("token") String token, @Query("version") String version);

    /**
     * Like every call from home through superviseBell, this one sends the token as a request
     * header rather than as a query parameter.
     */
    @GET(Api.User_NEW_Power)
    Observable<HttpResult<PowerEntity>> getPower(@Header("token") String token);

    @GET(Api.User_Info)
    Observable<HttpResult<PersonInfoEntity>> userInfo(@Header("token") String token);

    /**
     * type is an int query parameter next to the version string, so both reach the server as text
     * in the URL.
     */
    @GET(Api.Main_Notice)
    Observable<HttpResult<MainNoticeEntity>> mainNotice(@Header("token") String token, @Query("version") String version, @Query("type") int type);

    @GET(Api.Evaluation_Decide)
    Observable<HttpResult<EvaluationDecide>> evaluationDecide(@Header("token") String token);

    /**
     * A POST with no body parameter; only the header carries data.
     */
    @POST(Api.User_Cancel)
    Observable<HttpResult<Object>> userCancel(@Header("token") String token);

    /**
     * data is kept as a raw JsonObject, so the caller reads its fields by name.
     */
    @GET(Api.User_Prompt)
    Observable<HttpResult<JsonObject>> userPrompt(@Header("token") String token);

    /**
     * The caller builds the RequestBody, including its media type, and Retrofit sends it as it is.
     */
    @POST(Api.User_Avatar)
    Observable<HttpResult<Object>> saveAvatar(@Header("token") String token, @Body RequestBody body);

    @POST(Api.User_Reset_Password_new)
    Observable<HttpResult<Object>> resetPassword(@Header("token") String token, @Body RequestBody body);

    /**
     * noticeBell and superviseBell share the List<MessageEntity> data type, so one list model can
     * show both.
     */
    @GET(Api.Notice_Bell_List)
    Observable<HttpResult<List<MessageEntity>>> noticeBell(@Header("token") String token);

    @GET(Api.Supervise_Bell_List)
    Observable<HttpResult<List<MessageEntity>>> superviseBell(@Header("token") String token);
    // 央督地督: new, edit, reply, revoke, search
    @POST(Api.Supervise_Send_New)
    Observable<HttpResult<Object>> superviseSend(@Body RequestBody body);

    /**
     * The calls in this group have no token parameter of their own; any token has to be inside the
     * body.
     */
    @POST(Api.Supervise_Spot_Send)
    Observable<HttpResult<Object>> superviseSpotSend(@Body RequestBody body);

    @POST(Api.Supervise_Replay)
    Observable<HttpResult<Object>> superviseReplay(@Body RequestBody body);

    /**
     * Retrofit URL-encodes the keyword and leaves a null keyword out of the query.
     */
    @GET(Api.Supervise_Search)
    Observable<HttpResult<SuperviseSearchEntity>> superviseSearch(@Query("token") String token, @Query("keyword") String keyword);

    // 整改 (rectification): the header makes MoreBaseUrlInterceptor send these to the rectification host
    String RECTIFICATION = MoreBaseUrlInterceptor.URL_Key + ": " + MoreBaseUrlInterceptor.URL_RECTIFICATION;

    @Headers(RECTIFICATION)
    @GET(Api.Control_Type_List)
    Observable<HttpResult<List<PointType1>>> controlTypeList(@Query("token") String token, @Query("pointName") String pointName);

    /**
     * Returns a list of the nested CriTwo type rather than a whole RectificationQuotaDetail.
     */
    @Headers(RECTIFICATION)
    @GET(Api.Control_Type_Detail)
    Observable<HttpResult<List<RectificationQuotaDetail.CriTwo>>> controlTypeDetail(@Query("token") String token, @Query("typeId") long typeId, @Query("pointId") long pointId);

    /**
     * Takes the same typeId, pointId and criId trio as bizfilesToken below.
     */
    @Headers(RECTIFICATION)
    @GET(Api.BIZFILES_FILE_LIST)
    Observable<HttpResult<List<RectificationDetailEntity>>> bizfilesFileList(@Query("token") String token, @Query("typeId") long typeId, @Query("pointId") long pointId, @Query("criId") long criId);

    @Headers(RECTIFICATION)
    @GET(Api.BIZFILES_GETTOKEN)
    Observable<HttpResult<AliGatherOss>> bizfilesToken(@Query("token") String token, @Query("typeId") long typeId, @Query("pointId") long pointId, @Query("criId") long criId);

    /**
     * Declares String as the data type, unlike bizfilesSubmit, whose data is Object and not used.
     */
    @Headers(RECTIFICATION)
    @POST(Api.BIZFILES_FILE_CHANGE)
    Observable<HttpResult<String>> bizfilesFileChange(@Body RequestBody body);

    @Headers(RECTIFICATION)
    @POST(Api.BIZFILES_SUBMIT)
    Observable<HttpResult<Object>> bizfilesSubmit(@Body RequestBody body);
    // 价格测评: 任务、测评标准、上传、参照物、检查点通知
    @POST(Api.PRICE_TASK_LIST)
    Observable<HttpResult<List<PriceTaskEntity>>> priceTaskList(@Body RequestBody body);

    /**
     * The configured converter turns a plain Map body into JSON, so each key becomes a field name.
     */
    @POST(Api.PRICE_TASK_NUM)
    Observable<HttpResult<PriceTaskNumberEntity>> priceTaskNumber(@Body Map<String, Object> params);

    @POST(Api.PRICE_TASK_DETAIL_LIST)
    Observable<HttpResult<List<PriceTaskDetailEntity.PriceTaskDetail>>> priceTaskDetailList(@Body RequestBody body);

    /**
     * id and criterionId are ints here, while the rectification calls use longs.
     */
    @GET(Api.PRICE_TASK_Detail)
    Observable<HttpResult<PriceTaskUploadEntity>> priceTaskDetail(@Query("token") String token, @Query("id") int id, @Query("criterionId") int criterionId);

    @POST(Api.PRICE_TASK_Save)
    Observable<HttpResult<Object>> priceTaskSave(@Body RequestBody body);

    @POST(Api.PRICE_TASK_Save_List)
    Observable<HttpResult<Object>> priceTaskSaveList(@Body RequestBody body);

    /**
     * evalId is a String here, though the evaluation calls below take a long.
     */
    @GET(Api.PRICE_TASK_Reference)
    Observable<HttpResult<List<String>>> priceTaskReference(@Query("token") String token, @Query("evalId") String evalId);

    @GET(Api.ALI_AVATAR_TOKEN)
    Observable<HttpResult<AliGatherOss>> getAvatarToken(@Query("token") String token);

    /**
     * priceNoticeList takes a prepared RequestBody, while priceNoticeNumber below takes a Map.
     */
    @POST(Api.PRICE_NOTICE_LIST)
    Observable<HttpResult<List<PriceNoticeEntity>>> priceNoticeList(@Body RequestBody body);

    /**
     * data is a boxed Integer, so a missing data field gives null, not 0.
     */
    @POST(Api.PRICE_NOTICE_LIST_NUM)
    Observable<HttpResult<Integer>> priceNoticeNumber(@Body Map<String, Object> params);

    @POST(Api.PRICE_NOTICE_DETAIL)
    Observable<HttpResult<Object>> priceNoticeSign(@Body RequestBody body);

    @POST(Api.PRICE_NOTICE_DETAIL_All)
    Observable<HttpResult<Object>> priceNoticeSignAll(@Body RequestBody body);

    // 通知、联系人、点位地图
    @GET(Api.User_Contact)
    Observable<HttpResult<List<ContactPerson>>> contactList(@Query("token") String token);

    /**
     * Returns the same AliGatherOss shape as the avatar, live and evaluation token calls.
     */
    @GET(Api.ALI_OTHER_TOKEN)
    Observable<HttpResult<AliGatherOss>> getOtherToken(@Query("token") String token);

    /** id: the supervision's; a notice has none (null is not sent). */
    @GET(Api.ALI_LIVE_TOKEN)
    Observable<HttpResult<AliGatherOss>> getLiveToken(@Query("token") String token, @Query("id") Long id);

    @POST(Api.Point_Notice_Submit)
    Observable<HttpResult<Object>> submitNotice(@Body RequestBody body);

    @GET(Api.Map_Panoramic)
    Observable<HttpResult<PanoramicInfo>> mapPanoramic(@Query("token") String token);

    /**
     * areaId is sent as a String, unlike the numeric ids elsewhere.
     */
    @GET(Api.Map_Panoramic_info)
    Observable<HttpResult<PanoramicInfo>> mapPanoramicInfo(@Query("token") String token, @Query("areaId") String areaId);

    @GET(Api.Map_Panoramic_type)
    Observable<HttpResult<List<PanoramicInfo.Ranking>>> mapPanoramicType(@Query("token") String token, @Query("areaId") String areaId);

    /**
     * lat and lng are doubles and state is an int; Retrofit writes each one in its toString form.
     */
    @GET(Api.Map_Panoramic_500)
    Observable<HttpResult<List<PointMapEntity>>> mapPanoramic500(@Query("token") String token, @Query("lat") double lat, @Query("lng") double lng,
                                                                  @Query("areaName") String areaName, @Query("state") int state);

    @GET(Api.Map_Panoramic_Status)
    Observable<HttpResult<List<MapFilter>>> mapStatus(@Query("token") String token);
    // 测评采集 (evaluation) 与国检测评 (gjevaluation)
    @GET(Api.Standard_Refer)
    Observable<HttpResult<GatherListEntity>> getStandardRefer(@Query("token") String token, @Query("pointTypeId") long pointTypeId);

    @POST(Api.Eval_Mission_Status)
    Observable<HttpResult<Object>> updateEvalStatus(@Body RequestBody body);

    @FormUrlEncoded
    @POST(Api.EVALUATION_QUESTION_CLEAR)
    Observable<HttpResult<Object>> getQuestionClear(@Field("token") String token, @Field("evalId") long evalId, @Field("questionId") long questionId);

    @GET(Api.EVALUATION_TOKEN)
    Observable<HttpResult<AliGatherOss>> getEvaluationToken(@Query("token") String token);

    /**
     * Like the other RequestBody calls, the signing data is assembled by the caller.
     */
    @POST(Api.EVALUATION_SIGN_SUBMIT)
    Observable<HttpResult<Object>> signSubmit(@Body RequestBody body);
}
