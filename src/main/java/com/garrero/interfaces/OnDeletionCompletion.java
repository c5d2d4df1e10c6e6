package com.garrero.interfaces;

/**
 * Each deletion stage reports that it is done and hands on the flag it was given: whether
 * resources must be downloaded again, or, after the resources, whether data and templates must be
 * cleared too.
 */
public interface OnDeletionCompletion {
    void onAppMainDataDeletion(boolean isAppResourceRequired);
    void onAppTemplateDeletion(boolean isAppResourceRequired);
    void onAppSocialDataDeletion(boolean isAppResourceRequired);
    void onAppSideDataDeletion(boolean isAppResourceRequired);
    void onDeletionChain(boolean isDataAndTemplateRequired);
}
