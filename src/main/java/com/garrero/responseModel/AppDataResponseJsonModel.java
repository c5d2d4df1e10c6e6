/*
 * Gson binding for a screen-content response: a message, a server timestamp and a list of screens.
 * Each screen carries template info, main and side menu items, social media links and raw content
 * strings. Every field is bound by its @SerializedName key, so JSON keys must match exactly and
 * case-sensitively, while Java field and accessor names do not affect parsing. Each type is a
 * plain holder with getters and setters and no logic. A key missing from the JSON leaves its field
 * null, so list fields stay null rather than empty, and timestamps are kept as unparsed strings.
 */
package com.garrero.responseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppDataResponseJsonModel {

    /**
     * Bound from the capitalised "Message" key; the field's capital M plays no part in the
     * mapping, because Gson takes the name from the annotation.
     */
    @SerializedName("Message")
    @Expose
    private String Message;

    /**
     * Null, not an empty list, when the response has no "Screens" key or sends null for it, so
     * callers iterating it must check for null first.
     */
    @SerializedName("Screens")
    @Expose
    private List<Screen> screens = null;

    /**
     * Kept as the raw text the server sent; no date parsing or format check happens here.
     */
    @SerializedName("ServerResponseDateTime")
    @Expose
    private String serverResponseDateTime;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<Screen> getScreens() {
        return screens;
    }

    public void setScreens(List<Screen> screens) {
        this.screens = screens;
    }

    public String getServerResponseDateTime() {
        return serverResponseDateTime;
    }

    public void setServerResponseDateTime(String serverResponseDateTime) {
        this.serverResponseDateTime = serverResponseDateTime;
    }
    /**
     * One side-menu entry; it binds the same eight JSON keys as MainMenu but is a separate type,
     * so a change made to one is not applied to the other.
     */
    public class SideMenu {

        @SerializedName("ImagePath")
        @Expose
        private String imagePath;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("LinkedScreen")
        @Expose
        private String linkedScreen;
        @SerializedName("Value")
        @Expose
        private String value;
        /**
         * Typed as Object, so Gson fills it with whatever the JSON holds: a String for a string, a
         * Double for any number, a Boolean, a map for an object, a list for an array, or null;
         * callers must check the runtime type before use.
         */
        @SerializedName("Multiline")
        @Expose
        private Object multiline;
        @SerializedName("TextColor")
        @Expose
        private String textColor;
        /**
         * Its key is lower-case "channelIds", unlike the PascalCase keys around it; the match is
         * exact, so "ChannelIds" in the JSON would leave this field null.
         */
        @SerializedName("channelIds")
        @Expose
        private String channelIds;
        /**
         * Like TextColor, kept as the raw string; nothing here parses it into a colour value.
         */
        @SerializedName("CellColor")
        @Expose
        private String CellColor;

        public String getCellColor() {
            return CellColor;
        }

        public void setCellColor(String cellColor) {
            CellColor = cellColor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getLinkedScreen() {
            return linkedScreen;
        }

        public void setLinkedScreen(String linkedScreen) {
            this.linkedScreen = linkedScreen;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Object getMultiline() {
            return multiline;
        }

        public void setMultiline(Object multiline) {
            this.multiline = multiline;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getChannelIds() {
            return channelIds;
        }

        public void setChannelIds(String channelIds) {
            this.channelIds = channelIds;
        }
    }
    /**
     * Main-menu entry with the same key set as SideMenu; if the server's item shape changes, both
     * classes need the same change.
     */
    public class MainMenu {

        @SerializedName("ImagePath")
        @Expose
        private String imagePath;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("LinkedScreen")
        @Expose
        private String linkedScreen;
        @SerializedName("Value")
        @Expose
        private String value;
        /**
         * Object-typed like SideMenu's Multiline, so its runtime type follows the JSON value and
         * must be checked before use.
         */
        @SerializedName("Multiline")
        @Expose
        private Object multiline;
        @SerializedName("TextColor")
        @Expose
        private String textColor;
        /**
         * Same exact lower-case "channelIds" key as in SideMenu.
         */
        @SerializedName("channelIds")
        @Expose
        private String channelIds;
        @SerializedName("CellColor")
        @Expose
        private String CellColor;

        public String getCellColor() {
            return CellColor;
        }

        public void setCellColor(String cellColor) {
            CellColor = cellColor;
        }
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getLinkedScreen() {
            return linkedScreen;
        }

        public void setLinkedScreen(String linkedScreen) {
            this.linkedScreen = linkedScreen;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Object getMultiline() {
            return multiline;
        }

        public void setMultiline(Object multiline) {
            this.multiline = multiline;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getChannelIds() {
            return channelIds;
        }

        public void setChannelIds(String channelIds) {
            this.channelIds = channelIds;
        }

    }
    /**
     * One screen of the response; its menu and social media lists are each null when their own key
     * is absent, independently of each other.
     */
    public class Screen {

        /**
         * A single nested object, not a list; a missing "TemplateInfo" key leaves this null, so
         * callers chaining into getTemplateId() must check it first.
         */
        @SerializedName("TemplateInfo")
        @Expose
        private TemplateInfo templateInfo;
        @SerializedName("MainMenu")
        @Expose
        private List<MainMenu> mainMenu = null;
        @SerializedName("SideMenu")
        @Expose
        private List<SideMenu> sideMenu = null;
        /**
         * The screen identifier is held as a string; a numeric JSON value still binds, since Gson
         * reads numbers into String fields as their text.
         */
        @SerializedName("ScreenId")
        @Expose
        private String screenId;
        @SerializedName("SocialMedia")
        @Expose
        private List<SocialMedium> socialMedia = null;
        /**
         * Held as a string; if the server sent a nested JSON object here instead of a string, Gson
         * would fail the whole parse rather than keep the text.
         */
        @SerializedName("DataContent")
        @Expose
        private String dataContent;
        /**
         * Both timestamps stay as unparsed strings; any comparing is left to the caller.
         */
        @SerializedName("CreatedOn")
        @Expose
        private String createdOn;
        @SerializedName("ModifiedOn")
        @Expose
        private String modifiedOn;

        public String getScreenId() {
            return screenId;
        }

        public void setScreenId(String screenId) {
            this.screenId = screenId;
        }

        public TemplateInfo getTemplateInfo() {
            return templateInfo;
        }

        public void setTemplateInfo(TemplateInfo templateInfo) {
            this.templateInfo = templateInfo;
        }

        public List<SideMenu> getSideMenu() {
            return sideMenu;
        }

        public void setSideMenu(List<SideMenu> sideMenu) {
            this.sideMenu = sideMenu;
        }

        public List<MainMenu> getMainMenu() {
            return mainMenu;
        }

        public void setMainMenu(List<MainMenu> mainMenu) {
            this.mainMenu = mainMenu;
        }

        public List<SocialMedium> getSocialMedia() {
            return socialMedia;
        }

        public void setSocialMedia(List<SocialMedium> socialMedia) {
            this.socialMedia = socialMedia;
        }

        public String getDataContent() {
            return dataContent;
        }

        public void setDataContent(String dataContent) {
            this.dataContent = dataContent;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public void setCreatedOn(String createdOn) {
            this.createdOn = createdOn;
        }

        public String getModifiedOn() {
            return modifiedOn;
        }

        public void setModifiedOn(String modifiedOn) {
            this.modifiedOn = modifiedOn;
        }

    }

    /**
     * One social-media link of a screen: type, title, URL, image fields and colour, all plain
     * strings except the Object-typed hash tag.
     */
    public class SocialMedium {

        @SerializedName("SocialType")
        @Expose
        private String socialType;
        @SerializedName("ImageUrl")
        @Expose
        private String imageUrl;
        @SerializedName("Title")
        @Expose
        private String title;
        @SerializedName("Url")
        @Expose
        private String url;
        /**
         * Object-typed, so a string, number, array or object under "HashTag" each binds as a
         * different Java type.
         */
        @SerializedName("HashTag")
        @Expose
        private Object hashTag;
        /**
         * Bound from "Image", separate from "ImageUrl"; both are kept and neither is derived from
         * the other.
         */
        @SerializedName("Image")
        @Expose
        private String image;
        @SerializedName("Color")
        @Expose
        private String color;

        public String getSocialType() {
            return socialType;
        }

        public void setSocialType(String socialType) {
            this.socialType = socialType;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getHashTag() {
            return hashTag;
        }

        public void setHashTag(Object hashTag) {
            this.hashTag = hashTag;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

    }

    /**
     * Template reference for a screen: an id and its template text.
     */
    public class TemplateInfo {

        @SerializedName("TemplateId")
        @Expose
        private String templateId;
        /**
         * String-typed, so the template must arrive as a JSON string; any JSON inside it stays
         * unparsed text here.
         */
        @SerializedName("TemplateJSON")
        @Expose
        private String templateJSON;

        public String getTemplateId() {
            return templateId;
        }

        public void setTemplateId(String templateId) {
            this.templateId = templateId;
        }

        public String getTemplateJSON() {
            return templateJSON;
        }

        public void setTemplateJSON(String templateJSON) {
            this.templateJSON = templateJSON;
        }

    }

}
