/*
 * greenDAO converter that uses Gson to turn a typed list into JSON text for one column and back.
 */
package com.example.citymanage.app.dao;

import com.google.gson.Gson;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 把列表以JSON文本保存在一列中
 */
public class JsonListConverter<T> implements PropertyConverter<List<T>, String> {
    private final Gson gson = new Gson();
    /**
     * The full generic list type, needed because List<T> alone loses T at run time.
     */
    private final Type type;

    public JsonListConverter(Type type) {
        this.type = type;
    }

    @Override
    public List<T> convertToEntityProperty(String databaseValue) {
        // Null maps to null in both directions; an empty list is stored as [].
        return databaseValue == null ? null : gson.fromJson(databaseValue, type);
    }

    @Override
    public String convertToDatabaseValue(List<T> entityProperty) {
        return entityProperty == null ? null : gson.toJson(entityProperty);
    }
}
