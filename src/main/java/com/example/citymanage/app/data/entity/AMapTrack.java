package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 高德猎鹰轨迹服务信息，由首页下发，交给定位服务使用
 */
public class AMapTrack implements Serializable {
}
