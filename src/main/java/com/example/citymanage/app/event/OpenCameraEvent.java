package com.example.citymanage.app.event;

/**
 * 关闭采集页面的相机，通过TAG_camera_tag发出
 */
public class OpenCameraEvent {
}
