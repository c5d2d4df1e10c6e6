package com.garrero.responseModel;

/**
 * Answer to the store's category request ({"Categories": [...]}). No screen reads the categories,
 * so the model binds none of them.
 */
public class CategoryResponseModel {
}
