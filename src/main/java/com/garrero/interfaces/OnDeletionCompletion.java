package com.garrero.interfaces;

/**
 * Each deletion stage reports its own result, with isDeleted telling whether that stage succeeded.
 */
public interface OnDeletionCompletion {
    void onAppMainDataDeletion(boolean isDeleted);
    void onAppTemplateDeletion(boolean isDeleted);
    void onAppSocialDataDeletion(boolean isDeleted);
    void onAppSideDataDeletion(boolean isDeleted);
    void onDeletionChain(boolean isDeleted);
}
