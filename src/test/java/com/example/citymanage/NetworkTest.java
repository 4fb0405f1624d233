/*
 * Sends one GET through the app's own Retrofit service and RxErrorHandler, and checks the toast
 * shown each time. The first call goes out with connections forced to fail, and the second goes to
 * a route that answers 502. Each call subscribes on an IO thread, maps the result with
 * HttpResultFunc and records whatever arrives, value or error, so the test can wait for it on the
 * main looper.
 */
package com.example.citymanage;

import static org.junit.Assert.assertEquals;

import com.example.citymanage.app.utils.HttpResultFunc;
import com.example.citymanage.standin.StandInServer;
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

/** The app's HTTP chain as GlobalConfiguration builds it: what the user is told when a call fails. */
public class NetworkTest extends AppTest {

    interface Probe {
        @GET("api/probe")
        Observable<com.example.citymanage.app.data.api.HttpResult<String>> get();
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
                        // super passes the error to the app's error handler, which shows the toast
                        // that the test checks.
                        super.onError(t);
                        seen.add(t);
                    }
                });
        // Results are observed on the main thread, which runs only when waitUntil idles it, so the
        // count taken here still comes before this call's answer.
        int before = seen.size();
        waitUntil("an answer", () -> seen.size() > before);
    }

    private Probe probe() {
        return ArmsUtils.obtainAppComponentFromContext(app).repositoryManager().obtainRetrofitService(Probe.class);
    }

    @Test
    public void networkFailureAndServerErrorAreTold() {
        // this test's client has no connection yet, so the first call meets the closed port
        String port = System.getProperty("http.proxyPort");
        // The old value is put back in finally, so the 502 call and later tests reach the server
        // through the real proxy again.
        System.setProperty("http.proxyPort", "1");
        try {
            call(probe().get());
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());

        // The route answers 502 with an empty body, so the message comes from the HTTP status, not
        // from a parsed result.
        server.route(StandInServer.MAIN + "/api/api/probe", req -> new StandInServer.Reply(502, "text/plain", new byte[0]));
        call(probe().get());
        assertEquals("服务器发生错误 (502)", ShadowToast.getTextOfLatestToast());
    }
}
