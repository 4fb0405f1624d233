/*
 * Reroutes OkHttp requests that carry a marker header. When a request has Domain-Name, that header
 * is removed before sending. If its first value is URL_Rectification, the fixed host-and-api
 * prefix in the URL is replaced with the rectification base. Requests without the header pass
 * through unchanged.
 */
package com.example.citymanage.app.data.api;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MoreBaseUrlInterceptor implements Interceptor {
  public static final String URL_Key = "Domain-Name";
  public static final String URL_RECTIFICATION = "URL_Rectification";
  public static String Rectification_Release_URL = "http://rectify.example/score/";
  public static String Rectification_Debug_URL = "http://rectify.example/score/";

  //整改release环境地址
    @Override
    public Response intercept(Chain chain) throws IOException {
      Request request = chain.request();
      HttpUrl newUrl;
      Request.Builder builder = request.newBuilder();

      //获取请求中附带的头
      List<String> headerValues = request.headers(URL_Key);

      //如果有这个header，先将配置的header删除，因此header仅用作app和okhttp之间使用
      if (headerValues != null && headerValues.size() > 0) {
        // 如果有这个header，删除原有   .header("","") 不是设置新值否则还有原始 2个 domain_name
        builder.removeHeader(URL_Key);

        //拿到请求中设置的域名
        String headerValue = headerValues.get(0);
        //获取默认的 api/
        HttpUrl baseURL = HttpUrl.parse(request.url().toString());

        if (headerValue.equals(URL_RECTIFICATION)) {
          newUrl = HttpUrl.parse(request.url().toString()
              .replace("http://203.0.113.10/api/", Rectification_Release_URL));
          //如果设置整改，则替换不同的地址
        } else {
          newUrl = baseURL;
        }
        //设置URL的baseURl
        request = builder.url(newUrl).build();
        return chain.proceed(request);
      } else {
        return chain.proceed(request);
      }
    }

}
