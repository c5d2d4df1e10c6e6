package com.garrero.interfaces;

/**
 * Progress values here are floats in percent, while OnAttachmentDownloadListener reports an int
 * percent.
 */
public interface PreviewProgressUpdate {
    /**
     * Called when resource is started downloading to app cache
     */
    void onResourceDownloadingStart();
    /**
     * Called when any resource download completed successfully. @result
     * state of loading
     * @param state shown in percentage
     */
    void onProgressUpdate(float state);

    /**
     * Called when  all the resources downloaded successfully
     * @param state shown in percentage
     */
    void onDownloadCompleted(float state);
}
