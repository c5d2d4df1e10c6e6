package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The store's application categories.
 */
public class CategoryResponseModel {
    @SerializedName("Categories")
    @Expose
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }

    public class Category {

        @SerializedName("CategoryId")
        @Expose
        private Integer categoryId;
        @SerializedName("CategoryName")
        @Expose
        private String categoryName;

        public Integer getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
