/*
 * Receives an attachment download's progress as an integer percent, plus separate success, error
 * and finished events.
 */
package com.garrero.interfaces;

public interface OnAttachmentDownloadListener {
    void onAttachmentDownloadUpdate(int percent);
    void onAttachmentDownloadedSuccess();
    void onAttachmentDownloadedError();
    void onAttachmentDownloadedFinished();
}
