package com.example.citymanage.app.data.api.service;

import com.example.citymanage.app.data.api.Api;
import com.example.citymanage.app.data.api.HttpResult;
import com.example.citymanage.app.data.entity.AliGatherOss;
import com.example.citymanage.app.data.entity.SuperviseSearchEntity;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口 (paths in Api); every answer comes in HttpResult.
 */
public interface CommonService {
    // 央督地督: new, edit, reply, revoke, search
    @GET(Api.ALI_LIVE_TOKEN)
    Observable<HttpResult<AliGatherOss>> getSuperviseToken(@Query("token") String token, @Query("id") Long supId);

    @POST(Api.Supervise_Send_New)
    Observable<HttpResult<Object>> superviseSend(@Body RequestBody body);

    @POST(Api.Supervise_Spot_Send)
    Observable<HttpResult<Object>> superviseSpotSend(@Body RequestBody body);

    @POST(Api.Supervise_Replay)
    Observable<HttpResult<Object>> superviseReplay(@Body RequestBody body);

    @GET(Api.Supervise_Search)
    Observable<HttpResult<SuperviseSearchEntity>> superviseSearch(@Query("token") String token, @Query("keyword") String keyword);
}
