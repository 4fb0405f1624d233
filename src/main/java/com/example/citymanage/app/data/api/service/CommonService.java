package com.example.citymanage.app.data.api.service;

import com.example.citymanage.app.data.api.Api;
import com.example.citymanage.app.data.api.HttpResult;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.GatherListEntity;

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
}
