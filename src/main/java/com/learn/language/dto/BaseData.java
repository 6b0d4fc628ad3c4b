package com.learn.language.dto;

/**
 * The type whose declared String fields AppUtils.getFieldValue reads by name.
 */
public class BaseData {
}
