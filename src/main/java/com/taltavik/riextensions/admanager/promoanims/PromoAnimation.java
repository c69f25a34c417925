// Part of the ad SDK stand-in (see README): one promo spot as the SDK describes it: which
// animations to play, where to place the skeleton and the native ad, and at what size.
package com.taltavik.riextensions.admanager.promoanims;

public class PromoAnimation {
    public String name;
    public boolean online;
    public String localAnimation, imageAnimation, iconAnimation, endAnimation, incentiveAnimation;
    public String headBoneName, ctaBoneName;
    /**
     * These floats are kept exactly as passed: nothing here clamps the scales or normalises the
     * angles.
     */
    public float posX, posY, scaleX, scaleY, rotation, rotationOffset;
    public float imageWidth, imageHeight, adWidth, adHeight;
    /**
     * The ints are stored without any range check.
     */
    public int adIndex, incentiveMode;
    public String link;

    /**
     * The arguments come in a different order from the field declarations. Rotation comes between
     * posY and scaleX, imageAnimation after the image size, and rotationOffset after the ad size.
     * A call with positional numbers must follow this list, not the fields above. Every value,
     * null or zero included, is stored as given, and this constructor is the only code here that
     * sets the fields.
     */
    public PromoAnimation(String name, boolean online, String localAnimation, float posX, float posY, float rotation,
                          float scaleX, float scaleY, String headBoneName, String ctaBoneName, float imageWidth,
                          float imageHeight, String imageAnimation, float adWidth, float adHeight, float rotationOffset,
                          String iconAnimation, String endAnimation, String incentiveAnimation, int adIndex,
                          int incentiveMode, String link) {
        this.name = name;
        this.online = online;
        this.localAnimation = localAnimation;
        this.posX = posX;
        this.posY = posY;
        this.rotation = rotation;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.headBoneName = headBoneName;
        this.ctaBoneName = ctaBoneName;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.imageAnimation = imageAnimation;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.rotationOffset = rotationOffset;
        this.iconAnimation = iconAnimation;
        this.endAnimation = endAnimation;
        this.incentiveAnimation = incentiveAnimation;
        this.adIndex = adIndex;
        this.incentiveMode = incentiveMode;
        this.link = link;
    }
}
