/*
 * Gson maps the Resources array onto Resource objects. Each one carries identifiers, a type
 * number, a URL and the Base64 image text. Keys that are absent leave nulls.
 */
package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A preview's resources; Data holds each image as Base64.
 */
public class ResourceResponseJson {
    @SerializedName("Resources")
    @Expose
    private List<Resource> resources;

    public List<Resource> getResources() {
        return resources;
    }

    public class Resource {

        @SerializedName("ResourceId")
        @Expose
        private Integer resourceId;
        @SerializedName("Name")
        @Expose
        private String name;
        /**
         * A boxed number that is null when absent.
         */
        @SerializedName("ResourceType")
        @Expose
        private Integer resourceType;
        @SerializedName("ResourceUrl")
        @Expose
        private String resourceUrl;
        @SerializedName("EnvironmentId")
        @Expose
        private Integer environmentId;
        /**
         * Base64 text; Utils.convertBase64ToImage decodes it into a Bitmap. It can be large,
         * because the whole image travels inside the JSON.
         */
        @SerializedName("Data")
        @Expose
        private String data;
        /**
         * Kept as the server's raw string.
         */
        @SerializedName("ModifiedOn")
        @Expose
        private String modifiedOn;

        public Integer getResourceId() {
            return resourceId;
        }

        public String getName() {
            return name;
        }

        public Integer getResourceType() {
            return resourceType;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public Integer getEnvironmentId() {
            return environmentId;
        }

        public String getData() {
            return data;
        }

        public String getModifiedOn() {
            return modifiedOn;
        }
    }
}
