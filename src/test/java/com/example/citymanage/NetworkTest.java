package com.example.citymanage;

import static org.junit.Assert.assertEquals;

import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.standin.StandInServer;
import com.google.gson.JsonObject;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/** The app's HTTP chain as GlobalConfiguration builds it: hosts, envelope, errors. */
public class NetworkTest extends AppTest {

    interface Probe {
        @GET("api/probe")
        Observable<com.example.citymanage.app.data.api.HttpResult<String>> plain(@Query("v") String v);

        @Headers("Domain-Name: URL_Rectification")
        @GET("api/probe")
        Observable<com.example.citymanage.app.data.api.HttpResult<String>> rectification(@Query("v") String v);
    }

    private final List<Object> seen = new ArrayList<>();

    private void call(Observable<com.example.citymanage.app.data.api.HttpResult<String>> call) {
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new HttpResultFunc<>())
                .subscribe(new ErrorHandleSubscriber<String>(component.rxErrorHandler()) {
                    @Override
                    public void onNext(String s) {
                        seen.add(s);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        seen.add(t);
                    }
                });
        int before = seen.size();
        waitUntil("an answer", () -> seen.size() > before);
    }

    private Probe probe() {
        return ArmsUtils.obtainAppComponentFromContext(app).repositoryManager().obtainRetrofitService(Probe.class);
    }

    @Test
    public void domainHeaderPicksTheHostAndDataIsHandedOn() {
        server.route(StandInServer.MAIN + "/api/api/probe", req -> "main:" + req.param("v") + ":" + req.headers.containsKey("domain-name"));
        server.route(StandInServer.RECTIFY + "/score/api/probe", req -> "rectify:" + req.param("v") + ":" + req.headers.containsKey("domain-name"));

        call(probe().plain("1"));
        call(probe().rectification("2"));

        assertEquals("main:1:false", seen.get(0));
        assertEquals("rectify:2:false", seen.get(1));
    }

    @Test
    public void failedCodeShowsTheServersMessage() {
        server.route(StandInServer.MAIN + "/api/api/probe", req -> {
            throw new StandInServer.Fail(500, "密码错误");
        });
        call(probe().plain("1"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkFailureAndServerErrorAreTold() {
        // this test's client has no connection yet, so the first call meets the closed port
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1");
        try {
            call(probe().plain("1"));
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());

        server.route(StandInServer.MAIN + "/api/api/probe", req -> new StandInServer.Reply(502, "text/plain", new byte[0]));
        call(probe().plain("2"));
        assertEquals("服务器发生错误 (502)", ShadowToast.getTextOfLatestToast());
    }
}
