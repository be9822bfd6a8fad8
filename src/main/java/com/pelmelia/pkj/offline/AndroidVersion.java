package com.pelmelia.pkj.offline;

/**
 * This class is a Modal having the getter and setter methods
 * for the values which need to be displayed in the recycler view
 */

public class AndroidVersion {

    private String android_version_name;
    private String android_image_url;

    private String url;
    private String productId;
    private String name;

    public String getAndroid_version_name() {
        return android_version_name;
    }

    /**
     * Only name is set, and no getter exposes it. Every other field stays null until its setter is
     * called.
     */
    AndroidVersion(String name  ) {
        this.name = name;

    }
    public void setAndroid_version_name(String android_version_name) {
        this.android_version_name = android_version_name;
    }

    /**
     * The getter and setter pair reads and writes the url field, not a category field.
     */
    public String getcat() {
        return url;
    }

    public void setcat(String url) {
        this.url = url;
    }

    /**
     * This returns android_image_url, while setplayname writes productId, so a value set here is
     * not read back here.
     */
    public String getplayname() {
        return android_image_url;
    }

    public void setplayname(String productId) {
        this.productId = productId;
    }
    public String getproductId() {
        return productId;
    }
    public void setAndroid_image_url(String android_image_url) {
        this.android_image_url = android_image_url;
    }
}
