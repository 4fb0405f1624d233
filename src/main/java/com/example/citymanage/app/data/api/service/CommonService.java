package com.example.citymanage.app.data.api.service;

/**
 * 接口 (paths in Api); every answer comes in HttpResult.
 */
public interface CommonService {
}
