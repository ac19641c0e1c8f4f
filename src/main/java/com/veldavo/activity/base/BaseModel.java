package com.veldavo.activity.base;

/**
 * The type Base model.
 */
public interface BaseModel {
}
