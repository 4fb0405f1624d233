package com.example.citymanage.app.data.api.service;

import com.example.citymanage.app.data.api.Api;
import com.example.citymanage.app.data.api.HttpResult;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.GatherListEntity;
import com.example.citymanage.app.data.entity.ContactPerson;
import com.example.citymanage.app.data.entity.MapFilter;
import com.example.citymanage.app.data.entity.PanoramicInfo;
import com.example.citymanage.app.data.entity.PointMapEntity;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口 (paths in Api); every answer comes in HttpResult.
 */
public interface CommonService {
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

    @POST(Api.EVALUATION_SIGN_SUBMIT)
    Observable<HttpResult<Object>> signSubmit(@Body RequestBody body);
    // 通知、联系人、点位地图
    @GET(Api.User_Contact)
    Observable<HttpResult<List<ContactPerson>>> contactList(@Query("token") String token);

    @GET(Api.ALI_OTHER_TOKEN)
    Observable<HttpResult<AliGatherOss>> getOtherToken(@Query("token") String token);

    @GET(Api.ALI_LIVE_TOKEN)
    Observable<HttpResult<AliGatherOss>> getLiveToken(@Query("token") String token);

    @POST(Api.Point_Notice_Submit)
    Observable<HttpResult<Object>> submitNotice(@Body RequestBody body);

    @GET(Api.Map_Panoramic)
    Observable<HttpResult<PanoramicInfo>> mapPanoramic(@Query("token") String token);

    @GET(Api.Map_Panoramic_info)
    Observable<HttpResult<PanoramicInfo>> mapPanoramicInfo(@Query("token") String token, @Query("areaId") String areaId);

    @GET(Api.Map_Panoramic_type)
    Observable<HttpResult<List<PanoramicInfo.Ranking>>> mapPanoramicType(@Query("token") String token, @Query("areaId") String areaId);

    @GET(Api.Map_Panoramic_500)
    Observable<HttpResult<List<PointMapEntity>>> mapPanoramic500(@Query("token") String token, @Query("lat") double lat, @Query("lng") double lng,
                                                                  @Query("areaName") String areaName, @Query("state") int state);

    @GET(Api.Map_Panoramic_Status)
    Observable<HttpResult<List<MapFilter>>> mapStatus(@Query("token") String token);
}
