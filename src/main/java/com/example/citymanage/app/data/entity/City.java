package com.example.citymanage.app.data.entity;

import java.io.Serializable;

/**
 * 首页下发的城市信息，点位地图按它初始化
 */
public class City implements Serializable {
}
